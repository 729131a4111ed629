/*
 * Saves the roles from a successful role creation in the background. It flags each role id as true
 * in preferences, stores the avatar URL and the avatars, replaces the app's role list and makes
 * the first role current. After that, on the main thread, it asks the role info screen to send the
 * friend request.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RolesV2CreateResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.manager.AvatarManager;
import im.velnetro.colorful.util.PrefsUtil;

import java.util.List;

class RoleJoinTask extends AsyncTask<Object, Object, Object> {
    final RoleJoinCallback callback;
    final RolesV2CreateResponse response;

    RoleJoinTask(RoleJoinCallback roleJoinCallback, RolesV2CreateResponse rolesV2CreateResponse) {
        this.callback = roleJoinCallback;
        this.response = rolesV2CreateResponse;
    }

    @Override
    protected Object doInBackground(Object... params) {
        List<UserRole> userRoles = this.response.getRolesList();
        if (userRoles != null) {
            for (UserRole role : userRoles) {
                PrefsUtil.putBoolean(role.getId() + "", true);
            }
        }
        // The avatar URL comes from the callback, which received it when the join request was
        // made.
        PrefsUtil.putString("avatar_url", this.callback.avatarUrl);
        ColorfulApplication.setUserRoles(userRoles);
        AvatarManager.saveAvatars(this.response.getAvatars());
        // Switches role only when the response holds at least one role.
        if (userRoles != null && !userRoles.isEmpty()) {
            ColorfulApplication.switchRole(userRoles.get(0), false);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // This runs only after doInBackground returns, so the friend request is sent after the new
        // role has been switched in, if there was one.
        this.callback.activity.sendFriendRequest(this.callback.interestId, this.callback.interestName, this.callback.targetId, true);
    }
}
