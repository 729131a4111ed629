/*
 * Built by ScanRoleInfoActivity for the validate-create call. It closes that screen's progress
 * and, when the answer is a success, either joins the world or asks for a password.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.RolesValidateCreateResponse;

import im.velnetro.colorful.net.ApiResponseListener;

/**
 * Keeps the role, interest and channel ids so that joinWorld can use them once the server answers.
 */
class ScanRoleValidateCallback extends ApiResponseListener<RolesValidateCreateResponse> {

    /**
     * The arguments l, l1 and s go, in that order, into roleId, interestId and channelId.
     */
    ScanRoleValidateCallback(ScanRoleInfoActivity activity, Context context, long l, long l1, String s) {
        super(context);
        this.activity = activity;
        roleId = l;
        interestId = l1;
        channelId = s;
    }

    @Override
    public void onResponse(RolesValidateCreateResponse rolesvalidatecreateresponse) {
        // The base handling runs first, before the progress is closed and before any branch.
        super.onResponse(rolesvalidatecreateresponse);
        // Progress is dismissed before any branch, so it closes on success and on failure alike.
        activity.dismissProgress();
        // When isCreate is false, a password is required. On failure nothing happens beyond the
        // base handling.
        if(rolesvalidatecreateresponse.isSuccess())
            if(rolesvalidatecreateresponse.getIsCreate())
                activity.joinWorld(roleId, interestId, channelId);
            else
                activity.showPassRequiredDialog();
    }

    /**
     * All four fields are set once in the constructor and read only in onResponse.
     */
    final ScanRoleInfoActivity activity;
    final long roleId;
    final long interestId;
    final String channelId;
}
