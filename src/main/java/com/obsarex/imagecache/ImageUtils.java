/*
 * Decodes an image file at a reduced sample size, turns it upright from its EXIF orientation tag,
 * and writes it compressed to a target path. saveCompressedBitmap opens the output stream and then
 * calls decodeRotatedBitmap. That method first reads only the bounds, lets calculateInSampleSize
 * pick a power-of-two factor, decodes, and applies the rotation. A file that cannot be decoded
 * ends as an IOException.
 */
package com.obsarex.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageUtils {
  private ImageUtils() {}

  /**
   * Doubles the sample size while the image still covers both bounds. Example: a 3000×4000 (w×h)
   * image with bounds 612×816 gives 1 → 2 → 4, because at 4 the height check 2000/4 = 500 < 816
   * stops the loop. Only power-of-two sampling applies, so the decoded bitmap can still exceed the
   * bounds.
   */
  private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    int inSampleSize = 1;
    // need scaled down?
    if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
      int halfHeight = options.outHeight / 2;
      int halfWidth = options.outWidth / 2;
      while (halfHeight >= reqHeight && halfWidth >= reqWidth) {
        halfHeight /= 2;
        halfWidth /= 2;
        inSampleSize *= 2;
      }
    }
    return inSampleSize;
  }

  static Bitmap decodeRotatedBitmap(File imageFile, int maxWidth, int maxHeight)
      throws IOException {
    // Check dimensions
    BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass fills only outWidth and outHeight without allocating pixels, so the sample
    // size is known before the real decode.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
    // The same Options object is reused. inJustDecodeBounds must be reset to false before the
    // second decode, or no bitmap would be returned.
    options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
    // Decode bitmap
    options.inJustDecodeBounds = false;
    Bitmap bmp =
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
    if (bmp == null) {
      throw new IOException("Cannot decode image: " + imageFile.getAbsolutePath());
    }
    // Get orientation
    ExifInterface ei = new ExifInterface(imageFile.getAbsolutePath());
    int orientation =
        ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
    Matrix matrix = new Matrix();
    // EXIF orientation values 6, 3 and 8 mean clockwise turns of 90, 180 and 270 degrees. Any
    // other value, including undefined and the mirrored variants, leaves the matrix as identity.
    if (orientation == 6) {
      matrix.postRotate(90);
    } else if (orientation == 3) {
      matrix.postRotate(180);
    } else if (orientation == 8) {
      matrix.postRotate(270);
    }
    // Applies the matrix with filtering on. For a 90 or 270 degree turn, the width and height of
    // the result are swapped relative to the decoded bitmap.
    return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
  }

  static File saveCompressedBitmap(File imageFile, int maxWidth, int maxHeight,
      Bitmap.CompressFormat format, int quality, String compressedFilePath) throws IOException {
    File compressedFile = new File(compressedFilePath);
    File parent = compressedFile.getParentFile();
    // mkdirs creates the images directory on first use. Its result is not checked, so a failure
    // shows up when the FileOutputStream constructor throws.
    if (!parent.exists()) {
      parent.mkdirs();
    }
    FileOutputStream stream = null;
    try {
      stream = new FileOutputStream(compressedFilePath);
      Bitmap bitmap = decodeRotatedBitmap(imageFile, maxWidth, maxHeight);
      bitmap.compress(format, quality, stream);
    } finally {
      if (stream != null) {
        stream.flush();
        stream.close();
      }
    }
    return new File(compressedFilePath);
  }
}
