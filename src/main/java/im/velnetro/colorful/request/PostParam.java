/*
 * A generic POST request on BaseRequest whose address and answer class are given at construction;
 * subclasses only fix the address. The header, form and path maps are BaseRequest's own and are
 * returned unchanged, so whatever setParam put in before sending is exactly what gets posted.
 */
package im.velnetro.colorful.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;

import java.util.Map;

/**
 * A posted call to one address, its form values set through setParam; the answer is read into
 * the given class.
 */
public class PostParam extends BaseRequest {
    private final String url;
    private final Class<?> responseClass;

    /**
     * The token is handed to BaseRequest.
     */
    public PostParam(String token, String url, Class<?> responseClass) {
        super(token);
        this.url = url;
        this.responseClass = responseClass;
    }

    @Override
    public String getRestUrl() {
        return url;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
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
