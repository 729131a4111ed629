/*
 * Runs on each activity list response after the base ApiResponseListener handling, reading and
 * writing ActivityListFragment's page, activities, categoryName, banner, footer and empty views
 * directly. Page 1 also starts ActivityListRefreshTask, which rewrites the cached first page in
 * the background while the UI merges the same list. Any later page relies on page having been
 * advanced by an earlier success.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.response.ActivityGetListResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.colorful.widget.LoadState;

import java.util.List;

/**
 * Handles one page of the activity list for ActivityListFragment. Page 1 resets the state, later
 * pages are merged, and the empty and footer views are updated.
 */
class ActivityListResponseListener extends ApiResponseListener<ActivityGetListResponse> {

    final ActivityListFragment fragment;

    ActivityListResponseListener(ActivityListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ActivityGetListResponse response) {
        super.onResponse(response);
        // The pull-to-refresh indicator ends on success and failure alike.
        fragment.listView.onRefreshComplete();
        if (response.isSuccess()) {
            // Page 1 is a fresh load, so old entries are dropped and the banner is rebuilt before
            // merging.
            if (fragment.page == 1) {
                fragment.activities.clear();
                // An empty background from the server falls back to the value stored under the
                // role id concatenated with the module id.
                fragment.categoryName = (TextUtils.isEmpty(response.getBackground()) ? PrefsUtil.getString(ColorfulApplication.getCurrentRole().getId().toString() + fragment.article.getModuleId().toString(), null) : response.getBackground());
                if (!TextUtils.isEmpty(fragment.categoryName)) {
                    fragment.bannerView.setAdvs(fragment.categoryName);
                }
                fragment.bannerView.setBannerVisible(true);
                List<ActivityInfo> tmpActivities = response.getActivityList();
                // Kept on the fragment and given this listener, through which the task reaches the
                // fragment's article.
                fragment.refreshTask = new ActivityListRefreshTask(this, tmpActivities);
                CommonUtils.executeTask(fragment.refreshTask, new Object[0]);

            }
            // The page number advances on every successful response, even an empty one.
            fragment.page++;
            if (response.getActivityList() != null)
                fragment.mergeActivities(response.getActivityList());
            // Refreshes the list on every success, including an empty page.
            fragment.activityAdapter.notifyDataSetChanged();
            // The empty placeholder shows only when there are no activities, no banner text and no
            // visible comment notice.
            if (fragment.activities.size() == 0 && TextUtils.isEmpty(fragment.categoryName) && fragment.bannerView.getllCommentNofityVisible() == View.GONE) {
                fragment.emptyContainer.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyContainer.setVisibility(View.GONE);
            }

            // A missing list or fewer than 10 items marks the last page. The footer switches to
            // TheEnd after 500 ms.
            if (response.getActivityList() == null || response.getActivityList().size() < 10) {
                // A page of 7 entries ends the list; a page of exactly 10 leaves the footer Idle,
                // so the next end-of-list event asks for one more page, which may be empty.
                fragment.footerView.setStateDelayed(LoadState.TheEnd, 500L);
            } else {
                fragment.footerView.setState(LoadState.Idle);
            }

        } else {
            // On failure the page number is not advanced and the footer returns to Idle.
            fragment.footerView.setState(LoadState.Idle);
            // The same empty-placeholder rule as on success.
            if (fragment.activities.size() == 0 && TextUtils.isEmpty(fragment.categoryName) && fragment.bannerView.getllCommentNofityVisible() == View.GONE) {
                fragment.emptyContainer.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyContainer.setVisibility(View.GONE);
            }
        }
    }

}
