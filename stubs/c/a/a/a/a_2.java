/* Stand-in for pinyin4j's HanyuPinyinCaseType under the obfuscated name c.a.a.a.a_2. */
package c.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

public class a_2 {
    public static final a_2 a = new a_2(HanyuPinyinCaseType.UPPERCASE);
    public static final a_2 b = new a_2(HanyuPinyinCaseType.LOWERCASE);

    final HanyuPinyinCaseType type;

    private a_2(HanyuPinyinCaseType type) {
        this.type = type;
    }
}
