/*
 * Handles a failed network request from the add-contacts screen. The inherited error handling runs
 * first, and then a fixed toast message is shown through the activity's application context.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;

class AddContactsErrorCallback extends NetworkErrorListener {

    AddContactsErrorCallback(AddPhoneContactsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyerror)
    {
        super.onErrorResponse(volleyerror);
        CommonUtils.showToast(activity.getApplicationContext(), "\u597d\u53cb\u7533\u8bf7\u53d1\u9001\u5931\u8d25");
    }

    final AddPhoneContactsActivity activity;
}
