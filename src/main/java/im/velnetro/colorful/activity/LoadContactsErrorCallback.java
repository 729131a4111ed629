/*
 * On a network error while loading contacts, lets the base listener handle it, then hides
 * AddPhoneContactsActivity's progress overlay and logs the message.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;

class LoadContactsErrorCallback extends NetworkErrorListener {
    final AddPhoneContactsActivity activity;

    LoadContactsErrorCallback(AddPhoneContactsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        // No response follows an error, so the overlay is hidden here.
        this.activity.dismissProgress();
        LogUtil.debug("mm", "error = " + error.getMessage());
    }
}
