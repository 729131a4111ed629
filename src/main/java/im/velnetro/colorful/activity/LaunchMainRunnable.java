/*
 * Ends the transition screen with RESULT_OK. It opens MainActivity first only when a stored login
 * exists and the application has a current role and at least one user role.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtil;

import java.util.List;

class LaunchMainRunnable implements Runnable {
    final TransitionImageActivity activity;

    LaunchMainRunnable(TransitionImageActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
		activity.setResult(Activity.RESULT_OK);
		String account = ColorfulApplication.getAccountName();
		// All four stored checks must pass: not logged out, a saved username, a nonzero saved role
		// id and a non-empty account name. If any fails, the activity just finishes.
		if (!PrefsUtil.getBoolean("logout", false) && PrefsUtil.getString("login_username", null) != null
				&& PrefsUtil.getLong("current_role_id", 0) != 0 && !TextUtils.isEmpty(account)) {
			
			long currentRoleId = ColorfulApplication.getCurrentRoleId();
			UserRole currentRole = ColorfulApplication.getCurrentRole();
			
			if (currentRoleId != 0 && currentRole != null) {
				List<UserRole> roleList = ColorfulApplication.getUserRoles();
				if (roleList != null && roleList.size() > 0) {
					Intent intent = new Intent(activity, MainActivity.class);
					activity.startActivity(intent);
				}
			}
		}
		// finish runs on every path, whether or not MainActivity was started.
		activity.finish();
	}
}
