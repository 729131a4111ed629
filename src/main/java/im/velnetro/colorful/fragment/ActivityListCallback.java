/*
 * Handles a successful page response for JoinedActivityListFragment by writing straight into the
 * fragment's package-visible fields: list view, footer, adapter, page counter and last response. A
 * refresh callback replaces the adapter contents and sets the next page to 2. A load-more callback
 * drops entries whose id is already shown and appends the rest. The footer goes to TheEnd when the
 * page held fewer than 10 entries, and otherwise back to Idle so another page can be requested.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.response.ActivityGetMyActV2Response;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies one page of results to JoinedActivityListFragment; isRefresh decides between replacing and
 * appending.
 */
class ActivityListCallback extends
        ApiResponseListener<ActivityGetMyActV2Response> {

    /**
     * refresh must match how the request was issued: true for the first page and false for a
     * following page, because it picks replace or append.
     */
    ActivityListCallback(JoinedActivityListFragment fragment, Context context, boolean refresh) {
        super(context);

        this.fragment = fragment;
        this.isRefresh = refresh;
    }

    @Override
    public void onResponse(ActivityGetMyActV2Response response) {
        super.onResponse(response);

        fragment.listView.setEmptyView(fragment.emptyView);
        fragment.listView.onRefreshComplete();

        // Returns early whenever the response carried no list. A failed response that
        // still has a list is applied.
        if (response.getActivityList() == null) {
            fragment.footerView.setState(LoadState.Idle);

            return;
        }

        List<ActivityInfo> acts = response.getActivityList();
        fragment.response = response;

        int totalCount;
        if (isRefresh) {
            // Page 1 was just loaded, so the next load-more asks for page 2.
            fragment.page = 2;
            fragment.adapter.setActivities(acts);
            totalCount = acts.size();
        } else {
            fragment.page++;
            // Counted before duplicates are removed, so a full page of 10 that overlaps the shown
            // list still leaves the footer Idle rather than TheEnd.
            totalCount = acts.size();

            // For example, if the adapter shows ids 5 and 6 and the page holds 6 and 7, only 7 is
            // appended.
            List dups = new ArrayList();
            for (ActivityInfo act : acts) {
                for (ActivityInfo addedAct : fragment.adapter.getActivities()) {
                    if (act.getId() == addedAct.getId()) {
                        dups.add(act);
                        break;
                    }
                }
            }
            acts.removeAll(dups);
            fragment.adapter.appendActivities(acts);
        }

        if (totalCount < 10) {
            fragment.footerView.setStateDelayed(LoadState.TheEnd, 500L);
        } else {
            fragment.footerView.setState(LoadState.Idle);
        }

        fragment.adapter.notifyDataSetChanged();
    }

    final boolean isRefresh;
    final JoinedActivityListFragment fragment;
}
