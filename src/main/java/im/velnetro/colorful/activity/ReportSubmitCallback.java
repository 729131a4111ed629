/*
 * Handles the server's reply to a report submission. Success shows a post-success toast and closes
 * the report screen. Any other reply shows the post-failed toast and keeps the screen open.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.CommonReportResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

class ReportSubmitCallback extends ApiResponseListener<CommonReportResponse> {
    final ReportActivity activity;

    ReportSubmitCallback(ReportActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(CommonReportResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.post_success));
            this.activity.finish();
            // Returning here stops the failure toast from showing after a success.
            return;
        }
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.post_failed));
    }
}
