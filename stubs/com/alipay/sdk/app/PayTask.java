/* Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). Alipay can't be reached, so a payment
   is never made: pay answers Alipay's "cancelled by the user" status (6001) unless a test has set
   another answer with setResultForTest. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String RESULT_CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    private static volatile String testResult;

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once; the SDK's pay blocks until its payment screen finishes.
     */
    public String pay(String orderInfo) {
        String result = testResult;
        return result != null ? result : RESULT_CANCELLED;
    }

    /** For tests only: the answer pay gives from now on (null restores the cancelled status). */
    public static void setResultForTest(String result) {
        testResult = result;
    }
}
