/*
 * Network-error handler that pairs with AppendMembersCallback. It adds no behaviour of its own and
 * only forwards the Volley error to NetworkErrorListener's default handling.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class AppendMembersErrorCallback extends NetworkErrorListener {
    final ClubMemberActivity activity;

    AppendMembersErrorCallback(ClubMemberActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
    }
}
