/*
 * Turns a name into an initials key: Chinese characters become the uppercase first letter of their
 * pinyin, and other characters stay as they are.
 */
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
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        String pinyinName = "";
        for (int i = 0; i < nameChar.length; i++) {
            // Only chars above 128 are converted, so "张三" gives "ZS" while "Tom" stays "Tom"; a
            // char with no reading throws and is dropped.
            if (nameChar[i] > 128) {
                try {
                    pinyinName += net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(nameChar[i], format)[0].charAt(0);
                } catch (Exception e) {
                }
            } else {
                pinyinName += nameChar[i];
            }
        }

        // A null or blank input, or one whose chars were all dropped, yields "#".
        return TextUtils.isEmpty(pinyinName)?"#":pinyinName;
    }
}
