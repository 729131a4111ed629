/*
 * Receives a role search by nickname and hands DataListFragment the role whose nickname matches
 * exactly, or null.
 */
package im.velnetro.colorful.fragment;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RoleSearchResponse;

import im.velnetro.colorful.net.ApiResponseListener;

/** The personal page's role, looked up by nickname: the search result with exactly that name. */
class RoleNicknameCallback extends ApiResponseListener<RoleSearchResponse> {

    final DataListFragment fragment;
    final String nickname;

    RoleNicknameCallback(DataListFragment fragment, String nickname) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.nickname = nickname;
    }

    @Override
    public void onResponse(RoleSearchResponse response) {
        super.onResponse(response);
        // Stays null on a failed response, a missing role list or no exact match; the fragment
        // gets null in each case.
        UserRole found = null;
        if (response.isSuccess() && response.getRoles() != null) {
            for (UserRole role : response.getRoles()) {
                // Case-sensitive comparison; the first exact match wins when several roles share
                // the name.
                if (nickname.equals(role.getNickname())) {
                    found = role;
                    break;
                }
            }
        }
        fragment.onRoleLoaded(found);
    }
}
