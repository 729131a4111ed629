/*
 * Handles PublishModuleFragment's activity list, writing straight into the fragment's
 * activityList, banners, bannerView, adapter, footer and empty views. On page 1 it clears the
 * list, takes the server's banner list, updates the banner header and starts a SaveActivitiesTask
 * with the page as received. Every success advances the page and appends through appendActivities.
 * Every answer, success or failure, then chooses between the empty view and the list. A failure
 * keeps the page and sets the footer to Idle.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.response.ActivityGetListResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.company.juncai.R;

import java.util.List;

/**
 * Handles one page of activities. Page 1 replaces the list, banners and cache, and later pages
 * append, skipping known ids.
 */
class PublishListCallback extends ApiResponseListener<ActivityGetListResponse> {
    final PublishModuleFragment fragment;

    PublishListCallback(PublishModuleFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ActivityGetListResponse response) {
        super.onResponse(response);
        // Ends the pull spinner on both outcomes.
        fragment.listView.onRefreshComplete();
        if (response.isSuccess()) {
            if (fragment.page == 1) {
                // Cleared before appending, so a refresh replaces the old rows.
                fragment.activityList.clear();
                List<ActivityInfo> activities = response.getActivityList();
                if (fragment.banners != null) {
                    fragment.banners.clear();
                }

                // A null banner list from the server leaves the just-cleared list in place, so
                // banners stays non-null if it was before.
                if (response.getBanners() != null) {
                    // The field takes the response's own list object rather than copying into the
                    // cleared one.
                    fragment.banners = response.getBanners();
                }

                if (fragment.banners != null && fragment.banners.size() > 0) {
                    // With banners, the divider shows only when this page also has activities;
                    // auto-scroll starts each time page 1 returns banners.
                    this.fragment.bannerView.setAdvs(fragment.banners);
                    this.fragment.bannerView.setBannerVisible(true);
                    if (activities != null && activities.size() > 0) {
                        this.fragment.bannerView.findViewById(R.id.dividerInterval).setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.bannerView.findViewById(R.id.dividerInterval).setVisibility(View.GONE);
                    }

                    this.fragment.bannerView.startAutoScroll();
                } else {
                    // Without banners the header still gets the current list, and both the banner
                    // and its divider are hidden.
                    this.fragment.bannerView.setAdvs(fragment.banners);
                    this.fragment.bannerView.setBannerVisible(false);
                    this.fragment.bannerView.findViewById(R.id.dividerInterval).setVisibility(View.GONE);
                }

                // The save task runs only for page 1, so the cache holds just the first page.
                fragment.loadTask = new SaveActivitiesTask(this, activities);
                CommonUtils.executeTask(fragment.loadTask, new Object[0]);
            }

            // The page number advances on every success, even an empty one: after the first page
            // it is 2.
            fragment.page++;
            if (response.getActivityList() != null) {
                // A null list appends nothing but still counts as a page.
                PublishModuleFragment.appendActivities(fragment, response.getActivityList());
            }

            // The adapter is given the list again after appending, then redrawn.
            fragment.adapter.setData(fragment.activityList);
            fragment.adapter.notifyDataSetChanged();
            // The empty view shows only with no activities, no banners and the notice row hidden.
            if (fragment.activityList.size() == 0 && fragment.banners.size() == 0 && fragment.bannerView.getllCommentNofityVisible() == View.GONE) {
                fragment.layoutEmptyView.setVisibility(View.VISIBLE);
                this.fragment.showEmptyFindView("暂时没有约伴");
            } else {
                // The list's own empty view is detached and hidden, so it cannot appear behind the
                // banners or the notice row.
                if (fragment.emptyView != null) {
                    fragment.listView.getRefreshableView().setEmptyView((View)null);
                    fragment.emptyView.setVisibility(View.GONE);
                }

                fragment.layoutEmptyView.setVisibility(View.GONE);
            }

            // A full page of 10 or more keeps load-more available. A shorter or missing list ends
            // paging after 500 ms.
            if (response.getActivityList() != null && response.getActivityList().size() >= 10) {
                this.fragment.footerView.setState(LoadState.Idle);
            } else {
                this.fragment.footerView.setStateDelayed(LoadState.TheEnd, 500L);
            }
        } else {
            // On failure the page number is kept, so the next load asks for the same page.
            this.fragment.footerView.setState(LoadState.Idle);
            // A failure applies the same empty rule, so a failed first load with nothing shown
            // displays the hint.
            if (fragment.activityList.size() == 0 && fragment.banners.size() == 0 && fragment.bannerView.getllCommentNofityVisible() == View.GONE) {
                this.fragment.showEmptyFindView("暂时没有约伴");
                fragment.layoutEmptyView.setVisibility(View.VISIBLE);
            } else {
                if (fragment.emptyView != null) {
                    fragment.listView.getRefreshableView().setEmptyView((View)null);
                    fragment.emptyView.setVisibility(View.GONE);
                }

                fragment.layoutEmptyView.setVisibility(View.GONE);
            }
        }

    }
}
