/* Stand-in for Volley's Response.ErrorListener under its obfuscated name (com.a.a.y); errors arrive as com.a.a.ae. */
package com.a.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface y extends Response.ErrorListener {

    void onErrorResponse(ae error);

    @Override
    default void onErrorResponse(VolleyError error) {
        onErrorResponse(error instanceof ae ? (ae) error : new ae(error));
    }
}
