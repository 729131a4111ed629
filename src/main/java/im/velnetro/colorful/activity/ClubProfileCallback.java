/*
 * Handles the club-profile reply for ClubInfoActivity. A successful reply that contains a club is
 * shown at once and then cached as JSON in the activity's preferences, under "sp_club_info_key"
 * plus the club id. LoadCachedClubInfoTask reads that entry back. Any other reply is only logged
 * with its message, sub-message and error code.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubsProfileResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.LogUtil;

class ClubProfileCallback extends ApiResponseListener<ClubsProfileResponse>{
    final ClubInfoActivity activity;

    ClubProfileCallback(ClubInfoActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(ClubsProfileResponse response) {
        super.onResponse(response);
        // A success flag with a null club takes the logging branch, so nothing is shown or cached.
        if(response.isSuccess()&&response.getClub()!=null){
            activity.showClubProfile(response);
            // 缓存获取的圈子信息，下次进入时先加载出来然后进行刷新
            activity.preferences.edit().putString("sp_club_info_key" + activity.clubId, JsonUtil.toJson(response)).commit();
        }else{
            LogUtil.log("ClubInfoActivity", "msg = " + response.getMsg() + " submsg = " + response.getSubMsg() + " code = " + response.getErrorCode());
        }
    }
}
