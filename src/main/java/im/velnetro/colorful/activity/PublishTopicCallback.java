/*
 * Handles the response to publishing an image-and-text topic from WriteTopicImageActivity. On
 * success it shows a short toast, sets RESULT_OK for the caller and finishes; an unsuccessful
 * response leaves the screen open with nothing done beyond the base listener.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.velnetro.api.response.SubjectAddimagetextResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class PublishTopicCallback extends ApiResponseListener<SubjectAddimagetextResponse> {
    final WriteTopicImageActivity activity;

    PublishTopicCallback(WriteTopicImageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(SubjectAddimagetextResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            Toast.makeText(this.activity, "图文已发布", Toast.LENGTH_SHORT).show();
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }
}
