/*
 * Wraps a server RolesFollower with a follow flag kept on screen that starts true, so every listed
 * role begins as followed and only setFollowed changes it.
 */
package im.velnetro.colorful.bean;

import com.velnetro.api.domain.RolesFollower;

/** A role I follow, as FollowersActivity lists it, with the follow state toggled on screen. */
public class LocalRolesFollow {

    private final RolesFollower rolesFollow;
    /**
     * Starts true; setFollowed changes only this flag and leaves rolesFollow as it was.
     */
    private boolean followed = true;

    public LocalRolesFollow(RolesFollower rolesFollow) {
        this.rolesFollow = rolesFollow;
    }

    public RolesFollower getRolesFollow() {
        return rolesFollow;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
