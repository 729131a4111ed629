/*
 * Handles the server reply to creating a club. Progress is dismissed first, for any outcome. On
 * success it records an analytics event, shows a toast, calls FeedBroadcaster.sendMeUpdate and
 * finishes with RESULT_OK. On failure the generic create-failed toast appears unless the error
 * code is "4" or "5"; for those two codes this callback shows nothing.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;

import com.velnetro.api.response.ClubsCreateResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.FeedBroadcaster;
import im.velnetro.company.juncai.R;

class CreateClubCallback extends ApiResponseListener<ClubsCreateResponse> {

    final CreateClubActivity activity;

    CreateClubCallback(CreateClubActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(ClubsCreateResponse response) {
        super.onResponse(response);
        activity.dismissProgress();
        if (response.isSuccess()) {
            //友盟发送创建圈子统计
            com.umeng.analytics.MobclickAgent.onEventValue(activity, "CreateClub",null, 1);
            CommonUtils.showToast(activity.getApplicationContext(), "圈子创建成功");
            FeedBroadcaster.sendMeUpdate();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        else if(!"4".equals(response.getErrorCode())&&!"5".equals(response.getErrorCode())){
            CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.create_club_failed));
        }
    }
}
