/* Stand-in for xUtils 2 (com.lidroid.xutils): h is the obfuscated ResponseInfo; a = result,
   d = statusCode. */
package com.lidroid.xutils.c;

public class h<T> {

    /** result */
    public final T a;
    /** statusCode */
    public final int d;

    public h(T result, int statusCode) {
        a = result;
        d = statusCode;
    }
}
