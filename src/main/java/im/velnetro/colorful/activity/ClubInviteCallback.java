/*
 * Handles the server's reply to inviting contacts into a club. On success it shows an
 * invitation-sent toast and closes the chooser. Otherwise it only logs the message and error code,
 * and the screen stays open.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubMemberInviteResponse;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;

/**
 * 邀请好友加入圈子
 */
class ClubInviteCallback extends ApiResponseListener<ClubMemberInviteResponse> {

    final ContactsChooseActivity activity;

    ClubInviteCallback(ContactsChooseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(ClubMemberInviteResponse response) {
        // The base listener runs first, whatever the outcome.
        super.onResponse(response);
        if (response.isSuccess()) {
            CommonUtils.showToast(activity.getApplicationContext(), "已发送邀请");
            activity.finish();
        } else {
            LogUtil.debug("mm", "message = " + response.getMsg() + " code = " + response.getErrorCode());
        }
    }
}
