package im.velnetro.colorful.request.livevideo;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;

public class VideoDeleteRequest extends BaseCall<VideoDeleteResponse> {

    public VideoDeleteRequest(VideoDeleteParam request, Response.Listener<VideoDeleteResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
