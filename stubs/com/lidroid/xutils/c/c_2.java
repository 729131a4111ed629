/* Stand-in for xUtils 2 (com.lidroid.xutils): c_2 is the obfuscated HttpHandler, a running request;
   a() (or cancel()) cancels it. com.lidroid.xutils.http.HttpHandler extends it. */
package com.lidroid.xutils.c;

public abstract class c_2 {

    /** cancel */
    public abstract void a();

    public void cancel() {
        a();
    }
}
