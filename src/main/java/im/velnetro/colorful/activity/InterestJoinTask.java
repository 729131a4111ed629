/*
 * Saves the result of a successful role creation off the main thread. It flags each returned role
 * id as true in preferences, stores the avatar URL held by the callback, replaces the app's role
 * list and saves the avatars. It then switches to the first role. Nothing runs after the work
 * finishes.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RolesV2CreateResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.manager.AvatarManager;
import im.velnetro.colorful.util.PrefsUtil;

import java.util.List;

class InterestJoinTask extends AsyncTask<Object, Object, Object> {
    final InterestJoinCallback callback;
    final RolesV2CreateResponse response;

    InterestJoinTask(InterestJoinCallback interestJoinCallback, RolesV2CreateResponse rolesV2CreateResponse) {
        this.callback = interestJoinCallback;
        this.response = rolesV2CreateResponse;
    }

    @Override
    protected Object doInBackground(Object... params) {
        List<UserRole> userRoles = this.response.getRolesList();
        if (userRoles != null) {
            for (UserRole role : userRoles) {
                // The preference key is the role id as a string; for example, role id 42 gives the
                // key "42".
                PrefsUtil.putBoolean(role.getId() + "", true);
            }
        }
        PrefsUtil.putString("avatar_url", this.callback.avatarUrl);
        // This runs even when the list is null, so a null role list is passed on to the
        // application as null.
        ColorfulApplication.setUserRoles(userRoles);
        AvatarManager.saveAvatars(this.response.getAvatars());
        // Switches to the first role only when the response holds at least one.
        if (userRoles != null && !userRoles.isEmpty()) {
            ColorfulApplication.switchRole(userRoles.get(0), false);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
    }
}
