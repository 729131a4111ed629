/*
 * On a network error while publishing a topic, lets the base listener handle it, then shows a
 * short toast asking the user to publish again, leaving WriteTopicImageActivity open.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.Toast;

import im.velnetro.colorful.net.NetworkErrorListener;

class PublishTopicErrorCallback extends NetworkErrorListener {
    final WriteTopicImageActivity activity;

    PublishTopicErrorCallback(WriteTopicImageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        Toast.makeText(this.activity, "发布图文失败，请重新发布", Toast.LENGTH_SHORT).show();
    }
}
