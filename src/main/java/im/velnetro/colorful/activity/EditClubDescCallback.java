/*
 * Handles the reply to saving a club description. On failure it logs the message and error code,
 * shows a failure toast and leaves the editor open. On success it shows a success toast and
 * finishes with RESULT_OK, returning the text under "club_desc".
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velnetro.api.response.ClubsUpdateDescResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.company.juncai.R;

/**
 * 圈子资料请求响应
 */
class EditClubDescCallback extends ApiResponseListener<ClubsUpdateDescResponse> {

    final EditClubDescActivity activity;

    EditClubDescCallback(EditClubDescActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(ClubsUpdateDescResponse response) {
        super.onResponse(response);
        if (!response.isSuccess()) {
            LogUtil.debug("EditClubDescActivity", " msg = " + response.getMsg() + " code = " + response.getErrorCode());
            CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.edit_des_fail));
        } else {
            CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.edit_des_success));
            Intent i = new Intent(activity, EditClubInfoActivity.class);
            // The text is read from the edit box when the reply arrives, so edits made while
            // waiting are the ones returned.
            i.putExtra("club_desc", activity.descEdit.getText().toString());
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        }
    }

}
