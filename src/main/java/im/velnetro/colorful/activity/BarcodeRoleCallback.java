/*
 * Receives the users/role/scan/id answer for BarcodeCaptureActivity. The base listener handles the
 * answer first, then showRole opens the role or toasts and closes the scanner.
 */
package im.velnetro.colorful.activity;

import com.velnetro.api.response.UsersRoleScanIdResponse;

import im.velnetro.colorful.net.ApiResponseListener;

/** The role a scanned code names, looked up by id. */
class BarcodeRoleCallback extends ApiResponseListener<UsersRoleScanIdResponse> {
    final BarcodeCaptureActivity activity;

    BarcodeRoleCallback(BarcodeCaptureActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onResponse(UsersRoleScanIdResponse response) {
        super.onResponse(response);
        activity.showRole(response);
    }
}
