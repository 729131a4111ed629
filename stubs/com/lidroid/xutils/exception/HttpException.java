/* Stand-in for xUtils 2 (com.lidroid.xutils.exception.HttpException): a failed request (an I/O
   error, or an HTTP status of 300 or more). It extends the obfuscated b_2, so it reaches callbacks
   of either kind. */
package com.lidroid.xutils.exception;

import com.lidroid.xutils.b.b_2;

public class HttpException extends b_2 {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
