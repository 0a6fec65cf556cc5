package com.obsarex.common.indexbar.base;

public interface Index {
    /**
     * make sure {@link #getInitialLetter()} does not return null .
     */
    String getInitialLetter();

    void setInitialLetter(String initialLetter);

    /**
     * IndexAdapter orders items with equal initial letters by this, so it must not be null.
     */
    String getPinyin();
}
