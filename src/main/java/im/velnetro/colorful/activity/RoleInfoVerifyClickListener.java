/*
 * Opens the verify screen for the viewed role's id and waits for a result. The result comes back
 * to the activity with request code 1111.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

class RoleInfoVerifyClickListener implements View.OnClickListener {
    final ScanRoleInfoActivity activity;

    RoleInfoVerifyClickListener(ScanRoleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, VerifyActivity.class);
        intent.putExtra("role_id", this.activity.roleScanInfo.getId());
        this.activity.startActivityForResult(intent, 1111);
    }
}
