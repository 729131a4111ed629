/*
 * Success side of the role selection request in the WeChat login. It is built with the role that
 * was sent, makes that role's user id and the role itself current through ColorfulApplication, and
 * then asks WeixinLoginHelper to finish. A failed answer only shows the server's message, if it
 * has one.
 */
package im.velnetro.colorful.login;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.UsersUseRolesUpdateResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiResponseListener;

/**
 * The server now uses the chosen role: it becomes the current role and the login ends in
 * MainActivity.
 */
class SelectRoleSuccessListener extends ApiResponseListener<UsersUseRolesUpdateResponse> {
    final WeixinLoginHelper loginHelper;
    final UserRole role;

    SelectRoleSuccessListener(WeixinLoginHelper loginHelper, Context context, boolean showProgress, UserRole role) {
        super(context);
        this.loginHelper = loginHelper;
        this.role = role;
    }

    @Override
    public void onResponse(UsersUseRolesUpdateResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // Taken from the role, which roleOf chose by matching this same user id.
            ColorfulApplication.setUserId(String.valueOf(role.getUid()));
            ColorfulApplication.switchRole(role, true);
            loginHelper.finishLogin();
        } else if (!TextUtils.isEmpty(response.getMsg())) {
            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
