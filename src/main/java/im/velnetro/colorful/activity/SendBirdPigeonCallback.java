/*
 * Handles the server reply to creating a pigeon message. The progress indicator is dismissed in
 * every case; on success it shows a toast, records an analytics event with value 1 and closes the
 * screen.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.LbsPigeonsCreateResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;

class SendBirdPigeonCallback extends ApiResponseListener<LbsPigeonsCreateResponse> {

    final SendBirdMsgActivity activity;
    SendBirdPigeonCallback(SendBirdMsgActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(LbsPigeonsCreateResponse response) {
        super.onResponse(response);
        activity.dismissProgress();
        if(response.isSuccess()){
            CommonUtils.showToast(activity.getApplicationContext(),"放飞成功");
            com.umeng.analytics.MobclickAgent.onEventValue(activity, "SendPigeon", null, 1);
            activity.finish();
        }else {
            // On failure the screen stays open and the message, sub-message and error code are
            // only logged, with no notice to the user.
            LogUtil.debug("SendBirdMsgActivity", "msg = " + response.getMsg() + " subMsg = " + response.getSubMsg() + " code = " + response.getErrorCode());
        }
    }

}
