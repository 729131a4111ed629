/*
 * A Volley GET for WeChat user info that differs from StringRequest only in how it decodes the
 * body; success and error go to the listeners passed in.
 */
package im.velnetro.colorful.login;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 * GET of WeChat's sns/userinfo. WeChat answers UTF-8 without naming a charset, where Volley would
 * read ISO-8859-1, so the body is read as UTF-8 here (nicknames are mostly Chinese).
 */
class WeixinUserInfoRequest extends StringRequest {
    final WeixinLoginHelper loginHelper;

    WeixinUserInfoRequest(WeixinLoginHelper loginHelper, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        this.loginHelper = loginHelper;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            // The Content-Type charset is never consulted, so the body is always decoded as UTF-8.
            body = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch, which uses the
            // platform default, is not reached in practice.
            body = new String(response.data);
        }
        // Cache headers are still parsed from the response, so Volley's caching works as it does
        // for other requests.
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }
}
