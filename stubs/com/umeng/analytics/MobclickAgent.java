/* Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): session, page and event statistics.
 * Umeng is not on Maven Central, so this stand-in stays; nothing is reported. */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Umeng itself records these calls and uploads them as statistics.
 */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** false: activities are not counted as pages; pages are reported through onPageStart / onPageEnd. */
    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
    }
}
