/* Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): page and event statistics.
 * Nothing is reported; a(Context,String,Map,int) is the obfuscated onEventValue. */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    /** onEventValue. */
    public static void a(Context context, String eventId, Map<String, String> attributes, int value) {
    }
}
