/*
 * Derives a list item's index letter and sort key from its name on first use and caches both.
 * Reading the letter triggers setInitialLetter with getName, which converts the name through
 * PinyinUtil and keeps the result as the pinyin.
 */
package com.obsarex.common.indexbar.base;

import android.text.TextUtils;

import com.obsarex.common.indexbar.utils.PinyinUtil;

public abstract class IndexBean implements Index {

    private String initialLetter;

    private String pinyin;

    @Override
    public String getInitialLetter() {
        // Computed once, on the first read; until then getPinyin returns null.
        if (initialLetter == null) {
            setInitialLetter(getName());
        }
        return initialLetter;
    }

    public abstract String getName();

    @Override
    public String getPinyin() {
        return pinyin;
    }

    @Override
    public void setInitialLetter(String name) {
        // The argument is a name, not a letter: a null or empty name, or a key not starting with
        // A–Z, yields "#", e.g. "Bob" gives pinyin "BOB" and letter "B", "9x" gives "9X" and "#".
        String initialLetter = "#";
        pinyin = "#";
        if (!TextUtils.isEmpty(name)) {
            pinyin = PinyinUtil.converterToPinyinSpell(name);
            if (!pinyin.isEmpty()) {
                char firstChar = pinyin.charAt(0);
                if (firstChar >= 'A' && firstChar <= 'Z') {
                    initialLetter = pinyin.substring(0, 1);
                }
            }
        }
        this.initialLetter = initialLetter;
    }
}
