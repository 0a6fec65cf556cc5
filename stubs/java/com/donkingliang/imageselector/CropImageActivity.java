// Stand-in for ImageSelector's CropImageActivity: no cropping; it hands the given image path back under "imagePath".
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    private static final String EXTRA_PATH = "imagePath";

    public static void a(Activity activity, int requestCode, String imagePath) {
        activity.startActivityForResult(new Intent(activity, CropImageActivity.class).putExtra(EXTRA_PATH, imagePath), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, getIntent().getStringExtra(EXTRA_PATH)));
        finish();
    }
}
