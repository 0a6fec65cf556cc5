/*
 * Checks that ImageCompressor shrinks a photo by a factor chosen from free disk space and stores
 * it upright according to its EXIF orientation. The test writes a JPEG with an orientation tag and
 * sets the data directory's free space through ShadowStatFs. It then compresses the file and reads
 * the output's size with a bounds-only decode. NATIVE graphics mode makes the bitmaps really
 * encode and decode, so the sizes are real.
 */
package com.obsarex.imagecache;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompressorTest {

    /**
     * A 2880x2160 photo taken rotated (EXIF 6): with room on the disk it is sampled by 2 and
     * turned upright; with under 10 MB free the smaller bounds sample it by 4.
     */
    @Test
    public void compressionSamplesWithinItsBoundsAndTurnsThePhotoUpright() throws Exception {
        File photo = rotatedPhoto(2880, 2160);

        freeSpace(100 * 1024 * 1024);
        // Trace: 2880x2160 sampled by 2 is 1440x1080, and turning it 90 degrees gives 1080 wide by
        // 1440 high.
        assertSize(new ImageCompressor(RuntimeEnvironment.getApplication()).compress(photo).blockingFirst(), 1080, 1440);

        freeSpace(5 * 1024 * 1024);
        // Trace: sampling by 4 gives 720x540, and turning it gives 540x720.
        assertSize(new ImageCompressor(RuntimeEnvironment.getApplication()).compress(photo).blockingFirst(), 540, 720);
    }

    private static void freeSpace(long bytes) {
        // The count uses 4096-byte blocks, so 100 MB is 25600 blocks. The total is set to twice
        // that, and both free and available blocks equal it.
        int blocks = (int) (bytes / 4096);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks * 2, blocks, blocks);
    }

    private static File rotatedPhoto(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // ORIENTATION_ROTATE_90 is the tag value 6 that the Javadoc refers to.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return file;
    }

    private static void assertSize(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so the asserted size is the stored width and height, not a
        // decoded bitmap's.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        assertEquals(width, options.outWidth);
        assertEquals(height, options.outHeight);
    }
}
