/*
 * Binds one role to its row in SlidingMenuLeftFragment; each row built by refresh gets its own
 * instance.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import com.velnetro.api.domain.UserRole;

/**
 * A role row of the side menu: a touch switches to that role.
 */
class RoleSwitchClickListener implements View.OnClickListener {
    private final SlidingMenuLeftFragment fragment;
    private final UserRole role;

    RoleSwitchClickListener(SlidingMenuLeftFragment fragment, UserRole role) {
        this.fragment = fragment;
        this.role = role;
    }

    @Override
    public void onClick(View v) {
        // The switch itself, including the server call, happens in the fragment.
        fragment.switchRole(role);
    }
}
