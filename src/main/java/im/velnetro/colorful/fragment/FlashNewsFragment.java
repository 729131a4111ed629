package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Article;
import com.velnetro.api.request.ArticlesListV3Api;
import com.velnetro.api.request.ArticlesListV3Request;
import com.velnetro.api.response.ArticlesListV3Response;

import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.adapter.LatestInfoAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flash news: the module's articles (articles/listV3) in pages of 10, newest first; a row opens
 * the article. Pull to refresh reloads page 1 (RefreshListener).
 */
public class FlashNewsFragment extends ArticleListFragment implements
        PullToRefreshBase.OnLastItemVisibleListener {
    LatestInfoAdapter adapter;
    final List<Article> articles = new ArrayList<Article>();
    int page = 1;
    private View rootView;

    void loadPage() {
        ArticlesListV3Request request = new ArticlesListV3Request(ColorfulApplication.getToken());
        request.setModuleId(article.getModuleId());
        request.setPage(page);
        request.setPageSize(10);
        sendRequest(new ArticlesListV3Api(request, new ListCallback(this), new ListFailure(this)), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_latest_info, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.info_list);
        footerView = new LoadingFooter(getActivity());
        listView.getRefreshableView().addFooterView(footerView.getFooterView());
        adapter = new LatestInfoAdapter(this, inflater, articles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnLastItemVisibleListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (host != null) {
            host.onChildAttached(this);
        }
    }

    @Override
    public void onRestoreArgs(Bundle bundle) {
        if (articles.size() == 0) {
            page = 1;
            loadPage();
        }
    }

    @Override
    public void onLastItemVisible() {
        if (footerView.getState() == LoadState.Idle && articles.size() >= 10) {
            footerView.setState(LoadState.Loading);
            loadPage();
        }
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
    public void onLocationChanged(double latitude, double longitude) {
    }

    @Override
    public void onCommentNotify(ArticleCommentNotify notify) {
    }

    /** One page: page 1 replaces the list; under 10 rows ends it. */
    static class ListCallback extends ApiResponseListener<ArticlesListV3Response> {
        final FlashNewsFragment fragment;

        ListCallback(FlashNewsFragment fragment) {
            super(fragment.getActivity());
            this.fragment = fragment;
        }

        @Override
        public void onResponse(ArticlesListV3Response response) {
            super.onResponse(response);
            fragment.listView.j();
            if (!response.isSuccess()) {
                fragment.footerView.setState(LoadState.Idle);
                return;
            }
            if (fragment.page == 1) {
                fragment.articles.clear();
            }
            List<Article> list = response.getArticles();
            if (list != null) {
                fragment.articles.addAll(list);
            }
            fragment.page++;
            fragment.adapter.notifyDataSetChanged();
            fragment.footerView.setState(list == null || list.size() < 10 ? LoadState.TheEnd : LoadState.Idle);
            if (fragment.articles.size() == 0) {
                fragment.showEmptyFindView("暂时没有快讯");
            }
        }
    }

    static class ListFailure extends NetworkErrorListener {
        final FlashNewsFragment fragment;

        ListFailure(FlashNewsFragment fragment) {
            super(fragment.getActivity());
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(com.a.a.ae error) {
            super.onErrorResponse(error);
            fragment.listView.j();
            fragment.footerView.setState(LoadState.Idle);
        }
    }
}
