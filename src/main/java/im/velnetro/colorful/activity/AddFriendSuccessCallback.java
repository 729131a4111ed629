/*
 * Handles the public-flag response for InsertFriendActivity; on failure it only shows a toast,
 * through the application context.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RolePublicResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

/**
 * The role's public flag was toggled: the role keeps the new flag, and once public the phone
 * contacts screen opens.
 */
class AddFriendSuccessCallback extends ApiResponseListener<RolePublicResponse> {

    final InsertFriendActivity activity;
    final UserRole role;

    AddFriendSuccessCallback(InsertFriendActivity activity, Context context, UserRole role) {
        super(context);
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onResponse(RolePublicResponse response) {
        super.onResponse(response);
        if (!response.isSuccess()) {
            CommonUtils.showToast(activity.getApplicationContext(), "设置失败");
            return;
        }
        // The flag is flipped locally instead of being read from the response: false becomes true
        // and the contacts screen opens, while true becomes false and nothing opens.
        role.setRolePublic(!role.getRolePublic());
        if (role.getRolePublic()) {
            activity.openPhoneContacts();
        }
    }
}
