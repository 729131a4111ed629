/*
 * Fills ModuleListFragment's hooks for a group's notes and adds a banner header and comment-notice
 * handling. createAdapter builds the header, shares articleList with the adapter and subscribes to
 * comment notices. onCommentNotify counts unread notices and posts the header update through a
 * Handler. The lifecycle methods start and stop the banner's auto-scroll, and onDestroy drops
 * pending runnables and cancels saveTask.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.ArticleBanner;
import com.velnetro.api.request.ActivityNotev1GetListCall;
import com.velnetro.api.request.ActivityNotev1GetListRequest;

import im.velnetro.colorful.activity.ReplyArticleCommentActivity;
import im.velnetro.colorful.adapter.LatestInfoAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;
import im.velnetro.colorful.widget.LatestInfoHeader;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Module type 11: the group's notes (activity/notev1/getList) in pages of 10 under a banner
 * header. Page 1 replaces the list and the cache (ArticleListCallback); a note opens in
 * ArticleInfoActivity.
 */
public class GroupModuleFragment extends ModuleListFragment {
    LatestInfoAdapter adapter;
    /**
     * The adapter holds this same list, and appendArticles adds to it in place.
     */
    List<Article> articleList = new ArrayList<Article>();
    /**
     * Auto-scroll resumes only when this list has entries.
     */
    List<ArticleBanner> banners = new ArrayList<ArticleBanner>();
    LatestInfoHeader bannerView;
    View emptyLayout;
    boolean dataLoaded;
    AsyncTask saveTask;
    /**
     * Bound to the thread that created the fragment; every runnable it posts is dropped in
     * onDestroy.
     */
    private final Handler handler = new Handler();

    static void appendArticles(GroupModuleFragment fragment, List<Article> articles) {
        // A null page adds nothing.
        if (articles != null) {
            fragment.articleList.addAll(articles);
        }
    }

    @Override
    void loadPage() {
        ActivityNotev1GetListRequest request = new ActivityNotev1GetListRequest(ColorfulApplication.getToken());
        // The request names the current role's world as well as the module.
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        request.setModuleId(article.getModuleId());
        request.setPageNum(page);
        request.setPageSize(10);
        sendRequest(new ActivityNotev1GetListCall(request, new ArticleListCallback(this, getActivity()),
                new ArticleListErrorCallback(this, getActivity())), false);
    }

    @Override
    int rowCount() {
        return articleList.size();
    }

    /** Adds the banner header (its comment notice row opens the replies) and follows comment notices. */
    @Override
    BaseAdapter createAdapter(LayoutInflater inflater, View root) {
        emptyLayout = root.findViewById(R.id.vEmpty);
        bannerView = new LatestInfoHeader(getActivity());
        bannerView.setClickListener(v -> {
            // The notice row is hidden before the replies screen opens.
            bannerView.setllCommentNofityVisible(false);
            startActivity(new Intent(getActivity(), ReplyArticleCommentActivity.class));
        });
        // The header is added while the adapter is being built, since before API 19 a ListView
        // accepts headers only ahead of its adapter.
        listView.getRefreshableView().addHeaderView(bannerView);
        adapter = new LatestInfoAdapter(this, inflater, articleList);
        registerNotify();
        // A notice that arrived before the header existed is shown now.
        if (commentNotify != null) {
            onCommentNotify(commentNotify);
        }
        return adapter;
    }

    /** Loads the first page 500 ms later (pull-to-refresh). */
    @Override
    public void onRestoreArgs(Bundle bundle) {
        handler.postDelayed(new ShowEmptyRunnable(this), 500);
    }

    @Override
    public void onCommentNotify(ArticleCommentNotify notify) {
        // The unread count is read on the calling thread, and the header change is posted to the
        // handler.
        long count = ArticleCommentNotifyManager.getUnreadCount(ColorfulApplication.getCurrentRole().getId());
        handler.post(new ArticleNotifyRunnable(this, count, notify));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            // Auto-scroll stops while the page is paused.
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
        // Pending runnables are dropped so none of them runs on a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        if (saveTask != null) {
            // saveTask is cancelled with interruption allowed.
            saveTask.cancel(true);
        }
        super.onDestroy();
    }
}
