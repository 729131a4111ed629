/*
 * Handles the reply to a role-creation request from the interest info screen. On success it stores
 * a new background task in the activity's loadTask field and runs it. That task saves the returned
 * roles and the avatar URL passed in here.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.RolesV2CreateResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

class InterestJoinCallback extends ApiResponseListener<RolesV2CreateResponse> {
    final String avatarUrl;
    final ScanInterestInfoActivity activity;

    InterestJoinCallback(ScanInterestInfoActivity scanInterestInfoActivity, Context context, boolean showProgress, String avatarUrl) {
        super(context, showProgress);
        this.activity = scanInterestInfoActivity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onResponse(RolesV2CreateResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            this.activity.loadTask = new InterestJoinTask(this, response);
            CommonUtils.executeTask(this.activity.loadTask, new Object[0]);
        }
    }
}
