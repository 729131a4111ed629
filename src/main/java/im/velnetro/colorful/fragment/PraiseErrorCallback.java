/*
 * Network-error handler shared by praise and un-praise calls. It clears the requesting flag so the
 * user can try again after a failure.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class PraiseErrorCallback extends NetworkErrorListener {
    final PollModuleFragment owner;

    PraiseErrorCallback(PollModuleFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        owner.requesting = false;
    }

}
