/*
 * Handles a club-name search reply. It first clears the activity's loading flag so the text
 * watcher can send the next search. If results are still wanted, it either logs the server's error
 * details or replaces the club list with the returned clubs and refreshes the adapter.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubNameSearchResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.LogUtil;

class ClubSearchCallback extends ApiResponseListener<ClubNameSearchResponse> {

    ClubSearchCallback(SearchClubActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(ClubNameSearchResponse clubnamesearchresponse) {
        super.onResponse(clubnamesearchresponse);
        activity.loading = false;
        // The text watcher sets hasMore to false when the search box is emptied, so a late reply
        // does not refill the list it just cleared.
        if(!activity.hasMore)
            return;
        if(!clubnamesearchresponse.isSuccess())
        {
            LogUtil.debug("SearhClubActivity", (new StringBuilder()).append("msg = ").append(clubnamesearchresponse.getMsg()).append(" subMsg = ").append(clubnamesearchresponse.getSubMsg()).append(" code = ").append(clubnamesearchresponse.getErrorCode()).toString());
        } else
        {
            activity.clubs.clear();
            activity.clubs.addAll(clubnamesearchresponse.getClubs());
            activity.clubAdapter.notifyDataSetChanged();
        }
    }

    final SearchClubActivity activity;
}
