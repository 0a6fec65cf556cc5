/*
 * Holds one picpath string read-only; the class never assigns it.
 */
package com.obsarex.coinclub.model.file;

public class UploadImage {
    private String picpath;

    public String getPicpath() {
        return picpath;
    }
}
