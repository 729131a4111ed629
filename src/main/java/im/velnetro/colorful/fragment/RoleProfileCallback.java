/*
 * Receives a role lookup by id and passes the role, or null on failure, to DataListFragment.
 */
package im.velnetro.colorful.fragment;

import com.velnetro.api.response.UsersRoleScanIdResponse;

import im.velnetro.colorful.net.ApiResponseListener;

/** The personal page's role, looked up by id. */
class RoleProfileCallback extends ApiResponseListener<UsersRoleScanIdResponse> {

    final DataListFragment fragment;

    RoleProfileCallback(DataListFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public void onResponse(UsersRoleScanIdResponse response) {
        super.onResponse(response);
        // onRoleLoaded is always called, so the fragment must accept null.
        fragment.onRoleLoaded(response.isSuccess() ? response.getRole() : null);
    }
}
