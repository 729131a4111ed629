package im.velnetro.colorful.util;

import android.text.TextUtils;

public class PinyinUtil {

    /**
     * Replaces each non-ASCII character by the first letter of its converted spelling;
     * returns "#" when the result is empty.
     */
    public static String toPinyinInitials(String string) {

        if (string != null) {
            string = string.trim();
        }

        char[] nameChar = string != null ? string.toCharArray() : new char[0];
        c.a.a.a.b_2 format = new c.a.a.a.b_2();
        format.a(c.a.a.a.a_2.a);
        format.a(c.a.a.a.c_2.b);
        String pinyinName = "";
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    pinyinName += c.a.a.a_2.a(nameChar[i], format)[0].charAt(0);
                } catch (Exception e) {
                }
            } else {
                pinyinName += nameChar[i];
            }
        }

        return TextUtils.isEmpty(pinyinName)?"#":pinyinName;
    }
}
