/*
 * Builds an uppercase key from a string for sorting and indexing. Characters in the range marked
 * as Chinese are replaced by the first letter of their first pinyin reading from pinyin4j,
 * formatted uppercase without tones; characters at or below 128 are kept as they are and other
 * characters are dropped.
 */
package com.obsarex.common.indexbar.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {
    public static String converterToPinyinSpell(String chinese) {
        char[] seperator = chinese.toCharArray();
        String pinyinSpell = "";
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0, len = seperator.length; i < len; i++) {
            // Characters above 128 but outside the Chinese range add nothing to the key.
            if (seperator[i] > 128) {
                try {
                    if (seperator[i] >= 19968 && seperator[i] <= 40869) { // 中文
                        String[] pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(seperator[i], defaultFormat);
                        if (pinyins != null) {
                            // Only the first listed reading is used, and only its first letter, so
                            // each Chinese character contributes exactly one character.
                            pinyinSpell = pinyinSpell + pinyins[0].charAt(0);
                        }
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // A format error skips just this character and the loop goes on.
                    ThrowableExtension.printStackTrace(e);
                }
            } else {
                pinyinSpell += seperator[i];
            }
        }
        // Needed because characters at or below 128 are copied unchanged, e.g. "ab" becomes "AB".
        return pinyinSpell.toUpperCase(); // 全部转成大写
    }
}
