package im.velnetro.colorful.request.cloud;

import com.velnetro.api.base.BaseRequest;

import java.util.Map;

/**
 * A call to the cloud file server under /v1/cloud/ ("folder/detail", "delete", "visible"), with
 * its form values set through setParam; the answer is read into the given CloudResponse class.
 */
public class CloudParam extends BaseRequest {
    private final String path;
    private final Class<? extends CloudResponse> responseClass;

    public CloudParam(String token, String path, Class<? extends CloudResponse> responseClass) {
        super(token);
        this.path = path;
        this.responseClass = responseClass;
    }

    @Override
    public String getRestUrl() {
        return "http://upload.example/v1/cloud/" + path;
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
    public Class<?> getResponseClazz() {
        return responseClass;
    }
}
