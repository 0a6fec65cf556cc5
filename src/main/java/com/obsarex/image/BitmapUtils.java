/*
 * Renders a ZXing BitMatrix, such as an encoded QR code, into an ARGB bitmap the same size as the
 * matrix.
 */
package com.obsarex.image;

import android.graphics.Bitmap;

import com.google.zxing.common.BitMatrix;

public class BitmapUtils {

    /**
     * Draws the matrix black on white, one pixel per module.
     */
    public static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: for a 3-wide matrix, (x=2, y=1) lands at 1*3+2=5.
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
