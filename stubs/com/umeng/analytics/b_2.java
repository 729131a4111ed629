/* Stand-in for Umeng analytics' MobclickAgent under its obfuscated name (com.umeng.analytics.b_2):
 * a(Context) = onPause, b(Context) = onResume, a(boolean) = a reporting setting, a(String) =
 * onPageStart, b(String) = onPageEnd, a(Context,String) = onEvent, a(Context,String,Map,int) =
 * onEventValue. Nothing is reported. */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class b_2 {
    /** onPause. */
    public static void a(Context context) {
    }

    /** onResume. */
    public static void b(Context context) {
    }

    public static void a(boolean enabled) {
    }

    /** onPageStart. */
    public static void a(String page) {
    }

    /** onPageEnd. */
    public static void b(String page) {
    }

    /** onEvent. */
    public static void a(Context context, String eventId) {
    }

    /** onEventValue. */
    public static void a(Context context, String eventId, Map<String, String> attributes, int value) {
    }
}
