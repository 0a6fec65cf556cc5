/*
 * Reports whether a file or directory exists at path; null gives false.
 */
package com.obsarex.baselib.util;

import java.io.File;

public class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
