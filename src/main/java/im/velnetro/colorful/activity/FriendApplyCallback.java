/*
 * Handles the reply to a friend request sent from the scanned-role screen. A failed reply only
 * shows a toast. A successful reply shows a confirmation toast and closes the activity, with extra
 * steps chosen by the viaInterest flag given at construction.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;

import com.velnetro.api.response.FriendsApplyResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.FeedBroadcaster;

class FriendApplyCallback extends ApiResponseListener<FriendsApplyResponse> {

    FriendApplyCallback(ScanRoleInfoActivity activity, Context context, boolean flag) {
        super(context);
        this.activity = activity;
        viaInterest = flag;
    }

    @Override
    public void onResponse(FriendsApplyResponse friendsapplyresponse) {
        super.onResponse(friendsapplyresponse);
        if(!friendsapplyresponse.isSuccess())
        {
            CommonUtils.showToast(activity, "\u7533\u8bf7\u597d\u53cb\u5931\u8d25");
        } else
        if(viaInterest)
        {
            // Looks up the interest by the scanned role's interest name. When one is found, its
            // role image is opened before the activity finishes.
            if(ColorfulApplication.getInterestByName(activity.roleScanInfo.getInterestName()) != null)
                activity.openRoleImage(ColorfulApplication.getInterestByName(activity.roleScanInfo.getInterestName()));
            CommonUtils.showToast(activity.getApplicationContext(), "\u597d\u53cb\u7533\u8bf7\u5df2\u53d1\u9001");
            activity.finish();
        } else
        {
            // Without the interest flag, records an analytics event named Hello with value 1 and
            // broadcasts a profile update. It then returns RESULT_OK to the calling screen before
            // finishing.
            com.umeng.analytics.MobclickAgent.onEventValue(activity, "Hello", null, 1);
            CommonUtils.showToast(activity.getApplicationContext(), "\u597d\u53cb\u7533\u8bf7\u5df2\u53d1\u9001");
            FeedBroadcaster.sendMeUpdate();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    final ScanRoleInfoActivity activity;
    final boolean viaInterest;
}
