/*
 * Passes the holder and both listeners unchanged to BaseCall, so it builds and sends exactly as
 * BaseCall does.
 */
package com.velnetro.api.base;

import com.android.volley.Response;

/**
 * Same as BaseCall; the api.chat.example calls are named executors.
 */
public class BaseExecutor<T> extends BaseCall<T> {

    public BaseExecutor(BaseRequest request, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
