/* Stand-in for xUtils 2 (com.lidroid.xutils.http.ResponseInfo): the result (a String, or the
   downloaded File) and the HTTP status. It extends the obfuscated h and fills both sets of fields. */
package com.lidroid.xutils.http;

import com.lidroid.xutils.c.h;

public class ResponseInfo<T> extends h<T> {

    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        super(result, statusCode);
        this.result = result;
        this.statusCode = statusCode;
    }
}
