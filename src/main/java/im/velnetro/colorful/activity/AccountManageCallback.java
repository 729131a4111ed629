/*
 * Handles the accounts response for AccountManageActivity: after the base handling, a successful
 * response with a non-null list is passed to showAccounts, and anything else leaves the current
 * rows as they are.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.UsersAccountsGetResponse;

import im.velnetro.colorful.net.ApiResponseListener;

/** Lists the user's accounts in the maker's apps. */
class AccountManageCallback extends ApiResponseListener<UsersAccountsGetResponse> {
    final AccountManageActivity activity;

    AccountManageCallback(AccountManageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(UsersAccountsGetResponse response) {
        super.onResponse(response);
        if (response.isSuccess() && response.getAccounts() != null) {
            activity.showAccounts(response.getAccounts());
        }
    }
}
