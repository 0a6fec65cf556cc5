/*
 * Compresses an image file into the app cache's images directory, scaling it toward a bounding box
 * chosen at construction. The constructor sets the output directory and shrinks the bounds when
 * available storage is low. compressToFile hands the decoding, rotation and writing to ImageUtils,
 * and compress and compressAsync wrap that work in a deferred Flowable.
 */
package com.obsarex.imagecache;

import android.content.Context;
import android.graphics.Bitmap;

import com.obsarex.util.StorageInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public class ImageCompressor {
  /**
   * Default bounds of 612×816. They become the requested size for power-of-two sampling, so they
   * are targets rather than hard limits on the output size.
   */
  private int maxWidth = 612;
  private int maxHeight = 816;
  private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
  /**
   * Quality on the 0–100 scale that Bitmap.compress takes, used with the JPEG format above.
   */
  private int quality = 80;
  private String cacheDir;

  public ImageCompressor(Context context) {
    cacheDir = context.getCacheDir().getPath() + File.separator + "images";
    // use smaller bounds when less than 10 MB is available
    if (StorageInfo.getAvailableSize() < 10485760L) {
      maxWidth = 360;
      maxHeight = 540;
    }
  }

  public Flowable<File> compress(final File imageFile) {
    // The output keeps the source file's name. Two sources with the same name from different
    // folders therefore write to the same cached path.
    return compressAsync(imageFile, imageFile.getName());
  }

  public File compressToFile(File imageFile, String compressedFileName) throws IOException {
    return ImageUtils.saveCompressedBitmap(imageFile, maxWidth, maxHeight, format, quality,
        cacheDir + File.separator + compressedFileName);
  }

  public Flowable<File> compressAsync(final File imageFile, final String compressedFileName) {
    return Flowable.defer(
        new Callable<Flowable<File>>() {
          @Override
          public Flowable<File> call() {
            // compressToFile runs only when call() is invoked. An IOException is passed to Flowable.error
            // rather than thrown out of call().
            try {
              return Flowable.just(compressToFile(imageFile, compressedFileName));
            } catch (IOException exception) {
              return Flowable.error(exception);
            }
          }
        });
  }
}
