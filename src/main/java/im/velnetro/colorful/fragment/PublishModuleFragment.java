/*
 * Shows a paged, searchable list of activities for one module, with a banner header and a
 * comment-notify row. When the view is created, it fills the list from the local cache through
 * LoadLocalDataTask. Server pages come from requestActivities and are merged into activityList by
 * id through appendActivities. Selecting a position or receiving search text scrolls to the top
 * and calls onRestoreArgs, which posts UpdateRefreshStateRunnable. Comment notifications read the
 * unread count and post ActivityNotifyRunnable to update the banner.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.domain.ArticleBanner;
import com.velnetro.api.request.ActivityGetListCall;
import com.velnetro.api.request.ActivityGetListRequest;

import im.velnetro.colorful.activity.TogatherDetailActivity;
import im.velnetro.colorful.adapter.Adapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.widget.ActivityHeaderView;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class PublishModuleFragment extends ArticleListFragment {
    /**
     * Backing list for the adapter; LoadLocalDataTask clears and refills it, and mergeActivities
     * extends it.
     */
    List<ActivityInfo> activityList = new ArrayList<>();
    private Handler handler = new Handler();
    AsyncTask loadTask;
    /**
     * LoadLocalDataTask replaces this list on its worker thread, and SaveActivitiesTask reads it
     * again later.
     */
    List<ArticleBanner> banners = new ArrayList<>();
    ActivityHeaderView bannerView;
    private boolean loaded = false;
    LinearLayout layoutEmptyView;
    Adapter adapter;
    private String keyword;
    int page = 1;
    private AsyncTask refreshTask;
    /**
     * Kept when the view is recreated, so onCreateView can hand back the same tree.
     */
    private View rootView;

    /**
     * Adds a page to activityList. An empty list takes every item; otherwise an item is kept only
     * if no listed activity has the same non-null id. For example, listed ids 1 and 2 with
     * incoming 2 and 3 add only 3. An incoming item with a null id is always added, and items
     * within one incoming page are not compared with each other.
     */
    private void mergeActivities(List<ActivityInfo> list) {
        if (activityList.size() == 0 && list != null) {
            activityList.addAll(list);
        } else if (list != null && list.size() > 0) {
            List newActivities = new ArrayList<>();
            for (ActivityInfo activity : list) {
                boolean found = false;
                for (ActivityInfo listedActivity : activityList) {
                    // Scans the whole list without stopping early; once found is true it stays
                    // true.
                    found = activity.getId() != null && listedActivity.getId() != null && activity.getId().longValue() == listedActivity.getId().longValue() ? true : found;
                }
                if (!found) {
                    newActivities.add(activity);
                }
            }
            activityList.addAll(newActivities);
        }
    }

    // Lets the list callback add a loaded page, skipping activities already in the list.
    static void appendActivities(PublishModuleFragment fragment, List list) {
        fragment.mergeActivities(list);
    }

    public void loadLocalData() {
        if (this.article != null) {
            LoadLocalDataTask task = new LoadLocalDataTask(this);
            this.refreshTask = task;
            CommonUtils.executeTask(task, new Object[0]);
        }
    }

    @Override
    public void onLocationChanged(double latitude, double longitude) {
    }

    @Override
    public void onPositionSelected(int position) {
        super.onPositionSelected(position);
        this.adapter.notifyDataSetChanged();
        this.listView.getRefreshableView().setSelection(0);
        // A non-null bundle makes onRestoreArgs take its first branch and schedule the
        // refresh-state check.
        this.onRestoreArgs(new Bundle());
    }

    @Override
    public void onRestoreArgs(Bundle bundle) {
        super.onRestoreArgs(bundle);
        // Read as (!loaded && adapter != null) || bundle != null. Any non-null bundle schedules
        // the delayed check; a null bundle does so only before the first load, once the adapter
        // exists. Otherwise an empty list starts refreshing at once.
        if (!this.loaded && this.adapter != null || bundle != null) {
            this.loaded = true;
            this.handler.postDelayed(new UpdateRefreshStateRunnable(this), 500L);
        } else if (this.activityList == null || this.activityList.size() == 0) {
            this.listView.setRefreshing(true);
        }
    }

    @Override
    public void onCommentNotify(ArticleCommentNotify notify) {
        // The unread count is read on the calling thread; only the view update is posted to the
        // handler.
        long unreadCount = ArticleCommentNotifyManager.getUnreadCount(ColorfulApplication.getCurrentRole().getId());
        this.handler.post(new ActivityNotifyRunnable(this, unreadCount, notify));
    }

    @Override
    public void onTextReceived(String text) {
        // Stored before the refresh, so the next requestActivities sends it as the multi-tag
        // filter.
        this.keyword = text;
        super.onTextReceived(text);
        this.adapter.notifyDataSetChanged();
        this.listView.getRefreshableView().setSelection(0);
        this.onRestoreArgs(new Bundle());
    }

    public void requestActivities() {
        if (this.article != null) {
            ActivityGetListRequest request = new ActivityGetListRequest(ColorfulApplication.getToken());
            request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
            // Callbacks advance page on success, and PublishRefreshListener resets it to 1.
            request.setPageNum(this.page);
            request.setPageSize(10);
            request.setActivityType(3);
            if (this.article.getModuleId() != null) {
                request.setModuleId((long) this.article.getModuleId().intValue());
            }

            if (!TextUtils.isEmpty(this.keyword)) {
                request.setMultiTag(this.keyword);
            }

            this.sendRequest(new ActivityGetListCall(request, new PublishListCallback(this, this.getActivity()), new PublishListErrorCallback(this, this.getActivity())), false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept root view is detached from its old parent and returned as it is, with its list,
        // adapter and banner. A kept root view without a parent falls through, and a new tree is
        // inflated.
        if (this.rootView != null && this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            return this.rootView;
        } else {
            if (this.selectedPosition == 0) {
                this.registerNotify();
            }

            this.rootView = this.inflater.inflate(R.layout.fragment_latest_info, (ViewGroup) null);
            this.layoutEmptyView = (LinearLayout) this.rootView.findViewById(R.id.vEmpty);
            this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.info_list);
            this.listView.getRefreshableView().setDivider(null);
            this.bannerView = new ActivityHeaderView(this.getActivity());
            this.bannerView.setClickListener(new ReplyNotifyClickListener(this));
            this.adapter = new Adapter(this.getActivity(), this);
            // A notify that arrived before the view existed is replayed now that bannerView is
            // set.
            if (this.commentNotify != null) {
                this.onCommentNotify(this.commentNotify);
            }

            // Header and footer are added before setAdapter; older ListView versions throw if a
            // header is added after the adapter is set.
            this.listView.getRefreshableView().addHeaderView(this.bannerView);
            this.footerView = new LoadingFooter(this.getActivity());
            this.listView.getRefreshableView().addFooterView(this.footerView.getFooterView());
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(this);
            this.listView.setOnRefreshListener(new PublishRefreshListener(this));
            this.listView.setOnLastItemVisibleListener(new PublishLoadMoreListener(this));
            // Fills the list from the cache right away.
            this.loadLocalData();
            return this.rootView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityInfo activityInfo = (ActivityInfo) parent.getItemAtPosition(position);
        // Header and footer rows yield a null item, so taps on them are ignored.
        if (activityInfo != null) {
            Intent intent = new Intent(this.getActivity(), TogatherDetailActivity.class);
            intent.putExtra("obj", JsonUtil.toJson(activityInfo));
            this.getParentFragment().startActivityForResult(intent, 819);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewsPage");
        // Auto-scroll stops here while the fragment is paused and restarts in onResume; each step
        // runs only if the banner exists.
        if (this.bannerView != null && this.bannerView.isAutoScrolling()) {
            this.bannerView.stopAutoScroll();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewsPage");
        if (this.bannerView != null && !this.bannerView.isAutoScrolling()) {
            this.bannerView.startAutoScroll();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.host != null) {
            this.host.onChildAttached(this);
        }

    }
}
