/*
 * Logs the message of a failed club search under a debug tag, then hands the error to the
 * inherited handler.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;

class ClubSearchErrorCallback extends NetworkErrorListener {

    ClubSearchErrorCallback(SearchClubActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyerror)
    {
        // If getMessage returns null, StringBuilder appends the text null.
        LogUtil.debug("SearhClubActivity", (new StringBuilder()).append("errorMsg = ").append(volleyerror.getMessage()).toString());
        super.onErrorResponse(volleyerror);
    }

    final SearchClubActivity activity;
}
