/*
 * Handles a list response for PollModuleFragment, writing straight into the fragment's activities,
 * banners, header, adapter and footer. On success the page advances, new events go through
 * mergeActivities, the adapter is given the list again, and saveCache() runs on every successful
 * page. A failure only sets the footer back to Idle and keeps the page, so the next scroll asks
 * for the same page again.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import com.velnetro.api.response.ActivityGetListResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.company.juncai.R;

/**
 * One page of events. Page 1 replaces the list and banners and saves the cache; later pages are
 * merged. Fewer than 10 events ends the paging.
 */
class PollListCallback extends ApiResponseListener<ActivityGetListResponse> {
    final PollModuleFragment fragment;

    PollListCallback(PollModuleFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ActivityGetListResponse response) {
        super.onResponse(response);
        // Stops the pull spinner on both outcomes, before anything else.
        fragment.listView.onRefreshComplete();
        if (response.isSuccess()) {
            if (fragment.page == 1) {
                fragment.activities.clear();
                fragment.banners.clear();
                if (response.getBanners() != null) {
                    fragment.banners.addAll(response.getBanners());
                }
                // The header's banner and divider show only when at least one banner came back.
                fragment.header.setAdvs(fragment.banners);
                fragment.header.setBannerVisible(fragment.banners.size() > 0);
                fragment.header.findViewById(R.id.dividerInterval).setVisibility(
                        fragment.banners.size() > 0 ? View.VISIBLE : View.GONE);
            }
            // Advanced before merging, even when the response has no events.
            fragment.page++;
            fragment.mergeActivities(response.getActivityList());
            fragment.adapter.setData(fragment.activities);
            fragment.adapter.notifyDataSetChanged();
            fragment.saveCache();
            if (response.getActivityList() != null && response.getActivityList().size() >= 10) {
                fragment.footerView.setState(LoadState.Idle);
            } else {
                // A short or missing list sets TheEnd after 500 ms rather than at once.
                fragment.footerView.setStateDelayed(LoadState.TheEnd, 500L);
            }
        } else {
            fragment.footerView.setState(LoadState.Idle);
        }
        // Evaluated after both success and failure; the notice row counts as content just as
        // events and banners do.
        boolean empty = fragment.activities.isEmpty() && fragment.banners.isEmpty()
                && fragment.header.getllCommentNofityVisible() == View.GONE;
        fragment.layoutEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
