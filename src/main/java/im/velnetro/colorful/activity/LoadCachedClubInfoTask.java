/*
 * Shows a cached club profile before the network refresh in ClubInfoActivity. The background step
 * reads the JSON that ClubProfileCallback saved under "sp_club_info_key" plus the club id and
 * parses it. An empty entry yields null. The main-thread step shows the profile only when one was
 * found.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.velnetro.api.response.ClubsProfileResponse;

import im.velnetro.colorful.util.JsonUtil;

class LoadCachedClubInfoTask extends AsyncTask<Object, Void, ClubsProfileResponse> {
    final ClubInfoActivity activity;

    LoadCachedClubInfoTask(ClubInfoActivity activity){
        this.activity = activity;
    }


    @Override
    protected ClubsProfileResponse doInBackground(Object... params) {
        String json = activity.preferences.getString("sp_club_info_key" + activity.clubId, "");
        if (!TextUtils.isEmpty(json)) {
            ClubsProfileResponse response = JsonUtil.fromJson(json, ClubsProfileResponse.class);
            return response;
        }
        return null;
    }

    @Override
    protected void onPostExecute(ClubsProfileResponse response) {
        super.onPostExecute(response);
        if (response != null) {
            activity.showClubProfile(response);
        }
        // This runs even when nothing was cached, so a first visit still fetches the profile, and
        // the fresh reply then overwrites the cache.
        activity.requestClubProfile(true);
    }
}
