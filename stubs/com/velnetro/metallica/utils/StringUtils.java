/* Stand-in for the maker's Metallica IM library (com.velnetro.metallica.utils.StringUtils). */
package com.velnetro.metallica.utils;

import android.text.TextUtils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
