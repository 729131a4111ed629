/*
 * Network failure path of club creation: it dismisses the progress, logs the Volley message and
 * shows the create-failed toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.company.juncai.R;

class CreateClubErrorCallback extends NetworkErrorListener {

    final CreateClubActivity activity;

    CreateClubErrorCallback(CreateClubActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError ret) {
        activity.dismissProgress();
        LogUtil.debug("CreateClubActivity", "errorMsg = " + ret.getMessage());
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.create_club_failed));
        // Here the base handling runs last, after the activity's own feedback, while the other
        // error callbacks call it first.
        super.onErrorResponse(ret);
    }
}
