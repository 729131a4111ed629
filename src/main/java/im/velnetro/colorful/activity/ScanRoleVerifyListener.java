/*
 * On click, opens the verification screen for a result with request code 1111. It passes the
 * scanned role's id, and under interest_id the role id looked up for that role's interest. The
 * result comes back to the activity's onActivityResult.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;

class ScanRoleVerifyListener implements android.view.View.OnClickListener {

    ScanRoleVerifyListener(ScanRoleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VerifyActivity.class);
        intent.putExtra("role_id", activity.roleScanInfo.getId());
        intent.putExtra("interest_id", ColorfulApplication.getRoleIdForInterest(activity.roleScanInfo.getInterestId().longValue()));
        activity.startActivityForResult(intent, 1111);
    }

    final ScanRoleInfoActivity activity;
}
