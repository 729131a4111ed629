/* Stand-in for pinyin4j's PinyinHelper under the obfuscated name c.a.a.a_2: hands the work to the
   served pinyin4j jar. */
package c.a.a;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class a_2 {

    /** toHanyuPinyinStringArray: the spellings of a Chinese character, or null for others. */
    public static String[] a(char ch, c.a.a.a.b_2 format) throws BadHanyuPinyinOutputFormatCombination {
        return PinyinHelper.toHanyuPinyinStringArray(ch, format.format);
    }
}
