/*
 * A call that sends a VideoDeleteParam through BaseCall and delivers the VideoDeleteResponse, or
 * the error, to the listeners given.
 */
package im.velnetro.colorful.request.livevideo;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;

public class VideoDeleteRequest extends BaseCall<VideoDeleteResponse> {

    public VideoDeleteRequest(VideoDeleteParam request, Response.Listener<VideoDeleteResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
