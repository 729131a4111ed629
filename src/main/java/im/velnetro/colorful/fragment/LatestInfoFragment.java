/*
 * Shows a module's article list with a banner header, a comment-reply notice and a paging footer.
 * onCreateView builds the views, reads the saved location and calls reload, which fills the list
 * from the local database through LocalArticlesLoadTask for module types 1, 2, 3 and 7. refresh
 * and onLocationChanged instead request the current page from the server, and LoadMoreListener
 * calls refresh for following pages. The helper classes read and write the package-visible fields
 * articles, banners, page, header, adapter and emptyLayout directly. Tasks started here are
 * cancelled in onDestroy.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.ArticleBanner;
import com.velnetro.api.request.ArticlesListV3Api;
import com.velnetro.api.request.ArticlesListV3Request;

import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.activity.WebActivity;
import im.velnetro.colorful.adapter.LatestInfoAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.colorful.widget.LatestInfoHeader;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LatestInfoFragment extends ArticleListFragment {

    LatestInfoAdapter adapter;
    /**
     * Passed to the adapter in onCreateView. The callbacks and tasks change this list in place and
     * then call notifyDataSetChanged.
     */
    List<Article> articles = new ArrayList<Article>();

    /**
     * Unlike articles, this field is reassigned by LocalArticlesLoadTask and
     * ArticlesResponseCallback, so it can become null.
     */
    List<ArticleBanner> banners = new ArrayList<ArticleBanner>();
    /**
     * Ids of articles opened from this list, added in onItemClick and checked by isRead.
     */
    private Set<String> readIds = new HashSet<String>();


    /**
     * Local-load task, cancelled in onDestroy.
     */
    private AsyncTask loadTask;
    /**
     * Set by ArticlesResponseCallback for the page-1 save, and cancelled in onDestroy.
     */
    AsyncTask saveTask;
    LatestInfoHeader header;

    public LatestInfoFragment() {
    }

    /**
     * Next page to request from the server. It starts at 1, is reset to 1 by onLocationChanged,
     * and is advanced by ArticlesResponseCallback.
     */
    int page = 1;
    /**
     * False after a fresh view is built. It is set true in onRestoreArgs when a bundle is given,
     * or when the adapter exists before any load. LocalArticlesLoadTask shows the empty tip only
     * once this is true.
     */
    boolean loaded = false;
    /**
     * Kept across onCreateView calls so the same view tree can be returned again.
     */
    private View rootView;

    private double latitude;
    private double longitude;

    LinearLayout emptyLayout;

    private long lastTime = 0L;
    /**
     * Handler bound to the thread that constructed the fragment; it runs the empty-state and
     * comment-notice runnables.
     */
    private Handler handler = new Handler();

    /**
     * Starts LocalArticlesLoadTask, which reads the cached articles and banners for this module
     * and role off the main thread.
     */
    private void loadLocalArticles(boolean activate, double latitude,
                                   double longitude) {
        loadTask = new LocalArticlesLoadTask(this);
        CommonUtils.executeTask(loadTask);
    }

    /**
     * Builds a request for 10 articles of this module at the current page, adding coordinates only
     * when activate is true, and sends it with this fragment's success and error callbacks.
     */
    private void loadRemoteArticles(boolean activate, double latitude,
                                    double longitude) {
        ArticlesListV3Request articlesApi = new ArticlesListV3Request(
                ColorfulApplication.getToken());

        articlesApi.setModuleId(article.getModuleId());
        articlesApi.setPage(page);
        articlesApi.setPageSize(10);
        if (activate) {
            articlesApi.setLatitude(latitude);
            articlesApi.setLongitude(longitude);
        }

        ArticlesListV3Api getArticlesApi = new ArticlesListV3Api(
                articlesApi,
                new ArticlesResponseCallback(this, getActivity()),
                new ArticlesErrorCallback(this, getActivity()));

        sendRequest(getArticlesApi, false);

    }

    final void updateEmptyState() {
        View writeInfoPanel = header.findViewById(R.id.writeInfoPanel);
        if (writeInfoPanel.getVisibility() != View.VISIBLE && article.getModuleType() != null && article.getModuleType() == 1) {

        }
    }

    /**
     * Chooses the local load by module type. Type 2 passes the stored coordinates, types 1, 3 and
     * 7 pass none, and any other type or a null module does nothing.
     */
    public void reload() {
        if (article != null) {
            if (article.getModuleType() != null && article.getModuleType() == 2) {// 附近
                loadLocalArticles(true, latitude, longitude);
            } else if (article.getModuleType() != null && (article.getModuleType() == 1 ||
                    article.getModuleType() == 3 || article.getModuleType() == 7)) {
                loadLocalArticles(false, 0, 0);
            }

        }
    }

    @Override
    public void onLocationChanged(double latitude, double longitude) {
        if (article == null) {
            return;
        }
        if (article == null || article.getModuleType() == null || article.getModuleType() != 2) {// 附近
            return;
        }
        page = 1;
        this.latitude = latitude;
        this.longitude = longitude;

        loadRemoteArticles(true, latitude, longitude);
    }

    @Override
    public void onRestoreArgs(Bundle bundle) {
        super.onRestoreArgs(bundle);

        if (bundle == null && (loaded || adapter == null)) {
            if (articles.size() == 0 && listView != null) {
                listView.setRefreshing(true);
            }
        } else {
            loaded = true;

            handler.postDelayed(new EmptyStateRunnable(this), 500L);
        }
    }

    @Override
    public void onCommentNotify(final ArticleCommentNotify commentNotify) {
        // The count is read on the calling thread; only the view updates are posted to the
        // handler.
        long newCount = ArticleCommentNotifyManager.getUnreadCount(ColorfulApplication.getCurrentRole().getId());
        handler.post(new CommentNotifyRunnable(this, newCount, commentNotify));
    }

    /**
     * Requests the current page from the server: type 2 sends the stored coordinates, and types 1,
     * 3 and 7 send none. A null or any other type only ends the pull-to-refresh, so the spinner
     * does not stay on.
     */
    public void refresh() {
        if (article == null) {
            return;
        }

        if (article.getModuleType() != null && article.getModuleType() == 2) { // 附近
            loadRemoteArticles(true, latitude, longitude);
        } else if (article.getModuleType() == null || article.getModuleType() != 1) {
            if (article.getModuleType() == null || (article.getModuleType() != 3 && article.getModuleType() != 7)) {
                listView.onRefreshComplete();
                return;
            } else {

                loadRemoteArticles(false, 0, 0);
            }
        } else {

            loadRemoteArticles(false, 0, 0);
        }
    }

    @Override
    protected void showEmptyFindView(String tip) {
        if (article.getModuleType() == null) {
            super.showEmptyFindView(tip);
        } else if (article.getModuleType() != 1) {
            super.showEmptyFindView(tip);
        } else if (ColorfulApplication.getCurrentRole().getType() < 3) {
            super.showEmptyFindView(tip);
        }
    }

    /**
     * Returns true only for ids recorded by onItemClick during this fragment instance's life.
     */
    public boolean isRead(String articleId) {

        for (String item : readIds) {
            if (item.equals(articleId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so header has been built by now.
        header.commentNotifyLayout.setOnClickListener(new ReplyButtonClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view that still has a parent is detached and returned as it is, since a view can have
        // only one parent. When there is no view yet, or the old one has no parent, the whole view
        // tree is built anew.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        } else {
            if (selectedPosition == 0) {
                registerNotify();
            }

            rootView = inflater.inflate(R.layout.fragment_latest_info,
                    null);

            emptyLayout = (LinearLayout) rootView.findViewById(R.id.vEmpty);

            listView = (PullToRefreshListView) rootView
                    .findViewById(R.id.info_list);

            header = new LatestInfoHeader(getActivity());
            // A notice received before the header existed is applied now that the header is built.
            if (commentNotify != null) {
                onCommentNotify(commentNotify);
            }

            listView.getRefreshableView().addHeaderView(header);

            footerView = new LoadingFooter(getActivity());
            listView.getRefreshableView().addFooterView(
                    footerView.getFooterView());

            adapter = new LatestInfoAdapter(this, inflater, articles);
            listView.setOnItemClickListener(this);

            listView.setAdapter(adapter);

            listView.setOnRefreshListener(new LatestInfoRefreshListener(this));
            listView.setOnLastItemVisibleListener(new LoadMoreListener(this));

            com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "FlashNews");

            // Coordinates are saved per role id and fall back to fixed defaults when nothing is
            // stored.
            latitude = PrefsUtil.getFloat("lat" + ColorfulApplication.getCurrentRole().getId(), (float) 22.50937);
            longitude = PrefsUtil.getFloat("lng" + ColorfulApplication.getCurrentRole().getId(), (float) 113.92367);

            // A freshly built view counts as not loaded, so LocalArticlesLoadTask holds back the
            // empty tip until onRestoreArgs sets loaded.
            loaded = false;

            reload();
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        // A cancelled AsyncTask does not reach onPostExecute, so neither task updates this
        // fragment's views after destroy.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        if (saveTask != null) {
            saveTask.cancel(true);
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (articles == null || articles.size() == 0) {
            return;
        }

        // The first two list positions are rows ahead of the articles, so position 2 maps to
        // articles.get(0). Positions past the end of the list are ignored.
        if (position < 2 || articles.size() <= position - 2) {
            return;
        }

        Article info = articles.get(position - 2);

        String json = JsonUtil.ArticleSerializer.toJson(articles.get(position - 2));
        readIds.add(info.getId());
        // A type 5 article carries an action as JSON in its surl and runs that action instead of
        // opening a page; its id has already been marked read.
        if (info.getType() == 5) {
            OperateAction action = JsonUtil.ArticleSerializer.fromJson(info.getSurl(),
                    OperateAction.class);
            OperateActionHandler.handleAction(getActivity(), action);
            return;
        }

        // For module type 7, the article opens in WebActivity at an address built from its id and
        // the role's interest id.
        if (article != null && article.getModuleType() != null && article.getModuleType() == 7) {
            String url = "http://api.news.example/v1/views/article_" + info.getId() + "_1_" + ColorfulApplication.getCurrentRole().getInterestId();
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            return;

        }

        Intent intent = new Intent(getActivity(), ArticleInfoActivity.class);
        intent.putExtra("name", info.getTitle());
        intent.putExtra("id", info.getId());
        intent.putExtra("json", json);
        // Started through the activity with request code 105, so the result goes to the activity's
        // onActivityResult, not to this fragment.
        getActivity().startActivityForResult(intent, 105);

        // The clicked row's title is recolored at once so it looks read without waiting for the
        // list to redraw.
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setTextColor(getResources().getColor(R.color.new_guidance));
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面统计
        com.umeng.analytics.MobclickAgent.onPageEnd("NewsPage");
        // Banner auto-scroll is paused while the fragment is paused and restarted in onResume.
        if (header != null && header.isAutoScrolling()) {
            header.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();

        }
        // 页面统计
        com.umeng.analytics.MobclickAgent.onPageStart("NewsPage");
        if (header != null && !header.isAutoScrolling()) {
            header.startAutoScroll();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells the host, if there is one, that this child's view now exists.
        if (this.host != null) {
            this.host.onChildAttached(this);
        }
    }


}
