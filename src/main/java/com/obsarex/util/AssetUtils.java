/*
 * Reads a whole asset into memory through a 4 KB buffer and decodes the bytes with the named
 * charset; a missing asset or an unknown charset throws IOException.
 */
package com.obsarex.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    public static String readAssetFile(Context context, String name, String charset) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(charset);
        }
    }
}
