package im.velnetro.colorful.request.livevideo;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;

public class VideoDeleteRequest extends BaseCall<VideoDeleteResponse> {

    public VideoDeleteRequest(VideoDeleteParam request, z<VideoDeleteResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
