package im.velnetro.colorful.request.livevideo;

import com.velnetro.api.base.BaseRequest;

import java.util.Map;

/**
 * The live video server's "list" (a page of the world's videos, or one room with roomNo) and
 * "create" (a room for an uploaded video) calls, both posted. Both answer with a
 * VideoListResponse; values go in with setParam.
 */
public class LiveVideoParam extends BaseRequest {
    public static final String LIST = "list";
    public static final String CREATE = "create";
    private final String action;

    public LiveVideoParam(String token, String action) {
        super(token);
        this.action = action;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/livevideo/" + action;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<VideoListResponse> getResponseClazz() {
        return VideoListResponse.class;
    }
}
