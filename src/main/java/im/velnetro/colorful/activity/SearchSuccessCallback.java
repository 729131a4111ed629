/*
 * Handles the server's role search answer for InsertFriendActivity. The base handling runs first.
 * A failed answer only shows a toast and leaves the previous results shown as they were.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;

import com.velnetro.api.response.RoleSearchResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

/** Role search results: replaces the list; "no result" shows when nothing matched. */
class SearchSuccessCallback extends ApiResponseListener<RoleSearchResponse> {

    final InsertFriendActivity activity;

    SearchSuccessCallback(InsertFriendActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(RoleSearchResponse response) {
        super.onResponse(response);
        if (!response.isSuccess()) {
            CommonUtils.showToast(activity.getApplicationContext(), "搜索失败");
            return;
        }
        // The list is cleared before adding, so a success with null roles empties it and shows the
        // no-result text.
        activity.userRoles.clear();
        if (response.getRoles() != null) {
            activity.userRoles.addAll(response.getRoles());
        }
        // The adapter is refreshed after the shared userRoles list is replaced, so it redraws from
        // the new contents.
        activity.friendsAdapter.notifyDataSetChanged();
        activity.searchResultText.setVisibility(activity.userRoles.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
