/*
 * Shows a paged list of poll activities for one article module, with a header holding banners and
 * a comment-notification bar. At view creation it shows the local cache through LoadCacheTask,
 * then fetches pages from the server through loadActivities. Refreshes are posted with a delay
 * through onRestoreArgs, which a tab change, a keyword search or the host can trigger. Praise and
 * un-praise requests share the requesting flag, so only one is in flight at a time. The helper
 * callbacks and tasks reach into the package-visible fields directly, so renaming or retyping
 * those fields affects them too.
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
import com.velnetro.api.domain.ArticleBanner;
import com.velnetro.api.request.ActivityCancelPraiseCall;
import com.velnetro.api.request.ActivityCancelPraiseRequest;
import com.velnetro.api.request.ActivityGetListCall;
import com.velnetro.api.request.ActivityGetListRequest;
import com.velnetro.api.request.ActivityPraiseCall;
import com.velnetro.api.request.ActivityPraiseRequest;

import im.velnetro.colorful.activity.EventDetailActivity;
import im.velnetro.colorful.adapter.EventAdapter;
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

public class PollModuleFragment extends ArticleListFragment{
    /**
     * Holds the most recent SaveCacheTask so onDestroy can cancel it; each saveCache call replaces
     * the reference.
     */
    AsyncTask refreshTask;
    /**
     * The same list object is handed to the adapter by LoadCacheTask, so adding to it changes what
     * the list shows once notified.
     */
    List<ActivityInfo> activities = new ArrayList<ActivityInfo>();
    private ActivityInfo selectedActivity;
    private Handler handler = new Handler();
    List<ArticleBanner> banners = new ArrayList<ArticleBanner>();
    private String keyword;
    private boolean refreshPending = false;
    private View rootView;
    LinearLayout layoutEmptyView;
    ActivityHeaderView header;
    EventAdapter adapter;
    /**
     * Set before a praise or un-praise request is sent. CancelPraiseCallback and
     * PraiseErrorCallback clear it.
     */
    boolean requesting;
    private AsyncTask loadTask;
    /**
     * Page number sent to the server; a pull-to-refresh resets it to 1.
     */
    int page = 1;
    /**
     * Tag value sent with each list request; onPositionSelected sets it.
     */
    private int type = 0;
    /**
     * Appends server items whose ids are not already present. Example: existing ids {1,2} and
     * incoming {2,3} append only 3. Items with a null id never match, so they are always appended.
     * When the current list is empty, the whole incoming list is added without any id check.
     */
    void mergeActivities(List<ActivityInfo> actualList) {
        if (activities.size() == 0 && actualList != null) {
            activities.addAll(actualList);
        } else if (actualList != null && actualList.size() > 0) {
            List<ActivityInfo> newActivities = new ArrayList<ActivityInfo>();
            for (ActivityInfo sentBox : actualList) {
                boolean found = false;
                for (ActivityInfo box : activities) {
                    if (sentBox.getId() != null && box.getId() != null && sentBox.getId().longValue() == box.getId().longValue()) {
                        found = true;
                    }
                }
                if (!found) {
                    newActivities.add(sentBox);
                }
            }
            activities.addAll(newActivities);
        }
    }
    /**
     * Skipped when no article is set, because the cache key needs its module id. The task is kept
     * in loadTask.
     */
    public void loadLocalCache() {
        if (article != null) {
            loadTask = new LoadCacheTask(this);
            CommonUtils.executeTask(loadTask, new Object[0]);
        }
    }

    @Override
    public void onLocationChanged(double latitude, double longitude) {

    }

    @Override
    public void onPositionSelected(final int position) {
      // Changing the tag scrolls back to the top and forces a refresh. A non-null Bundle makes
      // onRestoreArgs run even while one is pending.
      type = position;
      adapter.notifyDataSetChanged();
      listView.getRefreshableView().setSelection(0);
      onRestoreArgs(new Bundle());
    }

    @Override
    public void onRestoreArgs(Bundle args) {
        // Posts a refresh when none is pending and the adapter exists, or whenever args is
        // non-null. Example: args null and refreshPending true falls to the else branch, which
        // only shows the pull spinner while the list is empty.
        if ((!refreshPending && adapter != null) || args != null) {
            refreshPending = true;
            handler.postDelayed(new PollRefreshRunnable(this),500);
        } else {
            if (activities == null || activities.size() == 0) {
                listView.setRefreshing(true);
            }
        }
    }
    /**
     * A call made while another praise request is running is dropped silently. The request
     * identifies the user by token, role id, uid and interest id.
     */
    public void praiseActivity(final ActivityInfo ctx) {
        if (!requesting) {
            requesting = true;
            ActivityPraiseRequest request = new ActivityPraiseRequest(ColorfulApplication.getToken());
            request.setRoleId(ColorfulApplication.getCurrentRole().getId());
            request.setUserId(ColorfulApplication.getUid());
            request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
            request.setActivityId(ctx.getId());
            ActivityPraiseCall call = new ActivityPraiseCall(request, new PollPraiseCallback(this,
                    getActivity(), ctx), new PraiseErrorCallback(this, getActivity()));
            sendRequest(call, false);
        }
    }

    @Override
    public void onCommentNotify(ArticleCommentNotify notify) {
        // The unread count is read on the calling thread. The header update is posted to the
        // handler, which runs on the looper of the thread that built this fragment.
        long unreadCount = ArticleCommentNotifyManager.getUnreadCount(ColorfulApplication.getCurrentRole().getId());
        handler.post(new PollCommentNotifyRunnable(this, unreadCount,notify));
    }

    @Override
    public void onTextReceived(String data) {
       // The keyword is sent as the request's multi-tag. Scrolling to the top and passing a
       // non-null Bundle forces a fresh load.
       this.keyword = data;
       listView.getRefreshableView().setSelection(0);
       onRestoreArgs(new Bundle());
    }

    /**
     * Applies a praise state reported for the item last opened through onItemClick. Nothing
     * changes unless the state really differs, so the count cannot be bumped twice. Un-praising
     * clamps the count at zero.
     */
    public void setPraised(boolean b) {
        if (selectedActivity != null
                && b != CommonUtils.safeBoolean(selectedActivity.getIsPraise())) {
            if (b) {
                selectedActivity.setIsPraise(Boolean.TRUE);
                selectedActivity.setPraiseNum(CommonUtils.safeInteger(selectedActivity.getPraiseNum()) + 1);
            } else {
                selectedActivity.setIsPraise(Boolean.FALSE);
                selectedActivity.setPraiseNum(CommonUtils.safeInteger(selectedActivity.getPraiseNum()) - 1 < 0 ? 0
                        : CommonUtils.safeInteger(selectedActivity.getPraiseNum()) - 1);
            }

            if(adapter != null)
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Requests one page of 10 items of activity type 2, filtered by the current tag and keyword.
     * PollListCallback or PollListErrorCallback handles the reply.
     */
    public void loadActivities() {
        if (article != null) {
            ActivityGetListRequest request = new ActivityGetListRequest(ColorfulApplication.getToken());
            request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
            request.setPageNum(page);
            request.setPageSize(10);
            request.setActivityType(2);
            request.setTag(type);
            request.setMultiTag(this.keyword);
            // The module id is narrowed through intValue before being boxed as a Long.
            if (article.getModuleId() != null) {
                request.setModuleId(Long.valueOf(article.getModuleId().intValue()));
            }
            ActivityGetListCall call = new ActivityGetListCall(request,
                    new PollListCallback(this, getActivity()), new PollListErrorCallback(this, getActivity()));
            sendRequest(call, false);
        }
    }
    /**
     * Updates the join count of the last opened item, as reported back from its detail screen.
     */
    public void updateJoinNumber(int joinNumber) {
        if (selectedActivity != null) {
            selectedActivity.setJoinNumber(joinNumber);
            if(adapter != null)
                adapter.notifyDataSetChanged();
        }
    }
    /**
     * Same single-request guard as praiseActivity; CancelPraiseCallback handles success.
     */
    public void cancelPraiseActivity(final ActivityInfo ctx) {
        if (!requesting) {
            requesting = true;
            ActivityCancelPraiseRequest request = new ActivityCancelPraiseRequest(ColorfulApplication.getToken());
            request.setRoleId(ColorfulApplication.getCurrentRole().getId());
            request.setUserId(ColorfulApplication.getUid());
            request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
            request.setActivityId(ctx.getId());
            ActivityCancelPraiseCall call = new ActivityCancelPraiseCall(request, new CancelPraiseCallback(this,
                    getActivity(), ctx), new PraiseErrorCallback(this,
                    getActivity()));
            sendRequest(call, false);
        }
    }
    /**
     * Persists the adapter's current items through SaveCacheTask off the main thread.
     */
    public void saveCache() {
        refreshTask = new SaveCacheTask(this);
        CommonUtils.executeTask(refreshTask, new Object[0]);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that still has a parent is detached and returned as is, so the list keeps its
        // state. A view that is null or has no parent is rebuilt from scratch, which also reloads
        // the cache.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        } else {
            // Comment notifications are registered only when selectedPosition is 0.
            if (selectedPosition == 0) {
                registerNotify();
            }
            rootView = this.inflater.inflate(R.layout.fragment_latest_info, null);
            layoutEmptyView = (LinearLayout) rootView.findViewById(R.id.vEmpty);
            listView = (PullToRefreshListView) rootView.findViewById(R.id.info_list);
            listView.getRefreshableView().setDivider(null);
            header = new ActivityHeaderView(getActivity());
            header.setClickListener(new CommentNotifyClickListener(this));
            adapter = new EventAdapter(getActivity(), this);
            // A notification that arrived before the view existed is replayed now, once the header
            // exists.
            if (commentNotify != null) {
                onCommentNotify(commentNotify);
            }
            // The header and footer are added before setAdapter, since older ListView versions
            // reject headers added after an adapter is set.
            listView.getRefreshableView().addHeaderView(header);
            footerView = new LoadingFooter(getActivity());
            listView.getRefreshableView().addFooterView(footerView.getFooterView());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            listView.setOnRefreshListener(new PullRefreshListener(this));
            listView.setOnLastItemVisibleListener(new PollLoadMoreListener(this));
            // Runs last because LoadCacheTask uses the header, adapter, footer and empty view set
            // up above.
            loadLocalCache();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the save task is cancelled here; the interrupt flag allows a running database write
        // to be interrupted.
        if(refreshTask != null){
            refreshTask.cancel(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition accounts for the header offset. Header and footer rows return null, so
        // the null check ignores taps on them.
        ActivityInfo item = (ActivityInfo) parent.getItemAtPosition(position);
        if (item != null) {
            selectedActivity = item;
            Intent intent = new Intent(activity, EventDetailActivity.class);
            intent.putExtra("obj", JsonUtil.toJson(item));
            // Started from the parent fragment with request code 275, so the result is delivered
            // to the parent rather than to this fragment.
            getParentFragment().startActivityForResult(intent, 275);
        }
    }

    @Override
    public void onPause() {
        // Ends the analytics page timing and pauses banner scrolling while the fragment is hidden.
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("NewsPage");
        if (header != null && header.isAutoScrolling()) {
            header.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        // Starts the analytics page timing and resumes banner scrolling if it is stopped.
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("NewsPage");
        if (header != null && !header.isAutoScrolling()) {
            header.startAutoScroll();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells the host, such as TabbedFeedFragment, that this child's view exists, so the host
        // can schedule its first refresh.
        if (this.host != null) {
            host.onChildAttached(this);
        }
    }
}
