/*
 * On click, calls the activity's enterWorld. It passes the scanned role's interest id, an empty
 * string, the role's operate type and id, and the current role's nickname. Each boxed value is
 * unboxed, so a null one throws a NullPointerException.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;

class ScanRoleInviteListener implements android.view.View.OnClickListener {

    ScanRoleInviteListener(ScanRoleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enterWorld(activity.roleScanInfo.getInterestId().longValue(), "", activity.roleScanInfo.getOperateType().intValue(), activity.roleScanInfo.getId().longValue(), ColorfulApplication.getCurrentRole().getNickname());
    }

    final ScanRoleInfoActivity activity;
}
