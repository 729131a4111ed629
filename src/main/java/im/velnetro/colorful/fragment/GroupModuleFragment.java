package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.ArticleBanner;
import com.velnetro.api.request.ActivityNotev1GetListCall;
import com.velnetro.api.request.ActivityNotev1GetListRequest;

import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.activity.ReplyArticleCommentActivity;
import im.velnetro.colorful.adapter.LatestInfoAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.widget.LatestInfoHeader;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Module type 11: the group's notes (activity/notev1/getList) in pages of 10 under a banner
 * header. Page 1 replaces the list and the cache (ArticleListCallback); a note opens in
 * ArticleInfoActivity.
 */
public class GroupModuleFragment extends ArticleListFragment implements
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    LatestInfoAdapter adapter;
    List<Article> articleList = new ArrayList<Article>();
    List<ArticleBanner> banners = new ArrayList<ArticleBanner>();
    LatestInfoHeader bannerView;
    View emptyLayout;
    boolean dataLoaded;
    int page = 1;
    AsyncTask saveTask;
    private View rootView;
    private final Handler handler = new Handler();

    static void appendArticles(GroupModuleFragment fragment, List<Article> articles) {
        if (articles != null) {
            fragment.articleList.addAll(articles);
        }
    }

    private void loadPage() {
        ActivityNotev1GetListRequest request = new ActivityNotev1GetListRequest(ColorfulApplication.getToken());
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        request.setModuleId(article.getModuleId());
        request.setPageNum(page);
        request.setPageSize(10);
        sendRequest(new ActivityNotev1GetListCall(request, new ArticleListCallback(this, getActivity()),
                new ArticleListErrorCallback(this, getActivity())), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_latest_info, null);
        emptyLayout = rootView.findViewById(R.id.vEmpty);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.info_list);
        bannerView = new LatestInfoHeader(getActivity());
        bannerView.setClickListener(v -> {
            bannerView.setllCommentNofityVisible(false);
            startActivity(new Intent(getActivity(), ReplyArticleCommentActivity.class));
        });
        listView.getRefreshableView().addHeaderView(bannerView);
        footerView = new LoadingFooter(getActivity());
        listView.getRefreshableView().addFooterView(footerView.getFooterView());
        adapter = new LatestInfoAdapter(this, inflater, articleList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        registerNotify();
        if (commentNotify != null) {
            onCommentNotify(commentNotify);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (host != null) {
            host.onChildAttached(this);
        }
    }

    /** Loads the first page 500 ms later (pull-to-refresh). */
    @Override
    public void onRestoreArgs(Bundle bundle) {
        handler.postDelayed(new ShowEmptyRunnable(this), 500);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        loadPage();
    }

    @Override
    public void onLastItemVisible() {
        if (footerView.getState() == LoadState.Idle && articleList.size() >= 10) {
            footerView.setState(LoadState.Loading);
            loadPage();
        }
    }

    @Override
    public void onLocationChanged(double latitude, double longitude) {
    }

    @Override
    public void onCommentNotify(ArticleCommentNotify notify) {
        long count = ArticleCommentNotifyManager.getUnreadCount3(ColorfulApplication.getCurrentRole().getId());
        handler.post(new ArticleNotifyRunnable(this, count, notify));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Article) {
            Article info = (Article) item;
            Intent intent = new Intent(getActivity(), ArticleInfoActivity.class);
            intent.putExtra("name", info.getTitle());
            intent.putExtra("id", info.getId());
            intent.putExtra("json", JsonUtil.ArticleSerializer.toJson(info));
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null && banners != null && banners.size() > 0) {
            bannerView.startAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        super.onDestroy();
    }
}
