/* Stand-in for xUtils 2 (com.lidroid.xutils): b_2 is the obfuscated HttpException, the parent of
   com.lidroid.xutils.exception.HttpException. */
package com.lidroid.xutils.b;

public class b_2 extends Exception {

    public b_2(String detailMessage) {
        super(detailMessage);
    }

    public b_2(Throwable cause) {
        super(cause);
    }
}
