/*
 * Shows a pull-to-refresh list of ActivityInfo entries under a banner header, with a loading
 * footer and an empty-state view. onCreateView builds the view tree once, gives
 * ActivityListAdapter2 the same activities list the fragment fills, and starts the first load
 * through LoadActivitiesTask. Later calls to onCreateView only reattach the cached root. loadPage
 * asks for one page of ten items for the current role's interest, and mergeActivities appends
 * results by id. The fragment passes itself to every listener and runnable it creates and keeps
 * page and activities in package-visible fields, so those classes act on this state. onDestroy
 * cancels both tasks.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.domain.ArticleModule;
import com.velnetro.api.request.ActivityGetListCall;
import com.velnetro.api.request.ActivityGetListRequest;

import im.velnetro.colorful.activity.ActivityDetailActivity;
import im.velnetro.colorful.adapter.ActivityListAdapter2;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.widget.BannerHeaderView;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityListFragment extends ArticleListFragment {
    /**
     * The adapter holds this same list object, so items added in place appear once the adapter is
     * notified.
     */
    List<ActivityInfo>           activities = new ArrayList<>();
    /**
     * One-based page number that loadPage sends; onLocationChanged sets it back to 1.
     */
    int                          page       = 1;
    ActivityListAdapter2         activityAdapter;
    AsyncTask                    refreshTask;
    BannerHeaderView             bannerView;
    String                       categoryName;
    private View                 rootView;
    /**
     * Set once onRestoreArgs has scheduled the delayed load, so without saved state that branch
     * runs at most once.
     */
    private boolean              initialized = false;
    private AsyncTask            loadTask;
    private Handler              handler     = new Handler();
    LinearLayout emptyContainer;

    // Appends only the activities whose id is not yet in the list
    void mergeActivities(List<ActivityInfo> newarticles) {
        // When the list is empty, all new items are added as they are, with no id check.
        if (activities.size() == 0 && newarticles != null) {
            activities.addAll(newarticles);
        } else if (newarticles != null && newarticles.size() > 0) {
            List<ActivityInfo> noProcessed = new ArrayList<>();
            for (ActivityInfo newArticle : newarticles) {
                boolean exist = false;
                // Each new item is checked against every existing item. An item whose own id or
                // whose match's id is null never counts as present, so it is always appended.
                // Example: with existing ids 1 and 2 and new ids 2 and 3, only 3 is added.
                for (ActivityInfo existArticle : activities) {
                    exist = (newArticle.getId() != null && existArticle.getId() != null
                                    && newArticle.getId().longValue() == existArticle.getId().longValue()) || exist;
                }
                // Items are collected first and added after the loop, so each new item is compared
                // only with the list as it stood before the call.
                if (!exist) noProcessed.add(newArticle);
            }
            activities.addAll(noProcessed);
        }
    }

    public void loadActivities() {
        // The task is kept in loadTask so that onDestroy can cancel it.
        loadTask = new LoadActivitiesTask(this);
        CommonUtils.executeTask(loadTask, new Object[0]);
    }

    @Override
    public void onLocationChanged(double longitude, double latitude) {
            // Only a module of type 2 restarts paging at page 1; the coordinates are not used
            // here.
            if (article.getModuleType() == 2) {
                page = 1;
            }
    }

    @Override
    public void onRestoreArgs(Bundle savedInstanceState) {
        super.onRestoreArgs(savedInstanceState);
        // The delayed load runs if the adapter exists and the load has not run yet, or whenever
        // saved state is being restored. Otherwise an empty list only shows the refresh spinner.
        if ((!initialized && activityAdapter != null) || savedInstanceState != null) {
            initialized = true;
            // ActivityDelayedLoadRunnable runs 500 ms later, through the handler created with this
            // fragment.
            handler.postDelayed(new ActivityDelayedLoadRunnable(this), 500L);
        } else {
            if (activities == null || activities.size() == 0) {
                listView.setRefreshing(true);
            }
        }
    }

    @Override
    public void setArticle(ArticleModule article) {
        this.article = article;
    }

    @Override
    public void onCommentNotify(final ArticleCommentNotify notify) {
        // The unread count for the current role is read before posting, and the runnable receives
        // that count together with the notification.
        long count = ArticleCommentNotifyManager.getUnreadCount(ColorfulApplication.getCurrentRole().getId());
        handler.post(new ActivityCommentNotifyRunnable(this, count, notify));
    }

    public void loadPage() {
        ActivityGetListRequest request = new ActivityGetListRequest(ColorfulApplication.getToken());
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        // Pages hold ten items. The page number comes from the field, so callers set or advance it
        // before calling.
        request.setPageNum(page);
        request.setPageSize(10);
        sendRequest(new ActivityGetListCall(request, new ActivityListResponseListener(this, getActivity()),
        new ActivityListErrorListener(this, getActivity())), false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bannerView is created in onCreateView, which the fragment lifecycle runs before this
        // method.
        bannerView.clickView.setOnClickListener(new BannerClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root may still be attached to the previous container. It is detached first
        // because a view can have only one parent.
        if (rootView != null) {
            if (((ViewGroup) rootView.getParent()) != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
        } else {
            // Notifications are registered only for the fragment at selected position 0, and only
            // on the first build.
            if (selectedPosition == 0) registerNotify();
            rootView =  inflater.inflate(R.layout.fragment_activity_info, container, false);
            emptyContainer = (LinearLayout) rootView.findViewById(R.id.vEmpty);
            View empty = EmptyViewFactory.createEmptyView(inflater, R.drawable.page_null_icon_find,
                    "暂无活动");
            emptyContainer.addView(empty);
            listView = (PullToRefreshListView) rootView.findViewById(R.id.activity_list);

            bannerView = new BannerHeaderView(getActivity());
            bannerView.setBannerListener(new ActivityBannerListener(this));
            // A notification already stored in commentNotify is applied now that the views exist.
            if (commentNotify != null)
                onCommentNotify(commentNotify);
            activityAdapter = new ActivityListAdapter2(this, inflater, activities);
            footerView = new LoadingFooter(getActivity());
            // The footer and header are added before setAdapter, which older ListView versions
            // require.
            listView.getRefreshableView().addFooterView(footerView.getFooterView());
            listView.getRefreshableView().addHeaderView(bannerView);
            listView.setOnItemClickListener(this);
            listView.setAdapter(activityAdapter);
            listView.setOnRefreshListener(new ActivityPullRefreshListener(this));
            listView.setOnLastItemVisibleListener(new ActivityLastItemListener(this));
            com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "FlashNews");
            // The first load starts only when the view tree is first built, not when the cached
            // root is reattached.
            loadActivities();
        }
        return rootView;
    }
    @Override
    public void onDestroy() {
        // Passing true lets running tasks be interrupted. Either task may still be null if it
        // never started.
        if (loadTask != null) loadTask.cancel(true);
        if (refreshTask != null) refreshTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header and footer rows give null here, so taps on them are ignored.
        ActivityInfo data = (ActivityInfo) parent.getItemAtPosition(position);
        if (data != null) {
            Intent intent = new Intent(activity, ActivityDetailActivity.class);
            // The whole item goes to the detail screen as a JSON string under the key obj.
            intent.putExtra("obj", JsonUtil.toJson(data));
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so the analytics page is timed only while it is
        // visible.
        com.umeng.analytics.MobclickAgent.onPageEnd("NewsPage");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("NewsPage");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host, when set, is told once the view exists.
        if (host != null)
            host.onChildAttached(this);
    }
}
