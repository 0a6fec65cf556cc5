// Stand-in for ImageSelector's ImageSelectorActivity: a grid of the device's images (MediaStore); the chosen paths go back under "select_result".
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    private static final String EXTRA_SINGLE = "single", EXTRA_MAX = "max_select_count", EXTRA_SELECTED = "selected";
    public static final String SELECT_RESULT = "select_result";

    private final ArrayList<String> selected = new ArrayList<>();
    private boolean single;
    private int maxCount;
    private Button done;

    public static void a(Activity activity, int requestCode, boolean isSingle, int maxSelectCount, ArrayList<String> selected) {
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class)
                .putExtra(EXTRA_SINGLE, isSingle).putExtra(EXTRA_MAX, maxSelectCount)
                .putStringArrayListExtra(EXTRA_SELECTED, selected), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        maxCount = getIntent().getIntExtra(EXTRA_MAX, 0);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (given != null) {
            selected.addAll(given);
        }

        ArrayList<String> images = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
        }

        int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                view.setLayoutParams(new GridView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = getItem(position);
                view.setAlpha(selected.contains(path) ? 0.4f : 1f);
                Glide.with(ImageSelectorActivity.this).load(new File(path)).into(view);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            if (single) {
                selected.clear();
                selected.add(path);
                finishWithResult();
            } else if (selected.remove(path) || selected.size() < maxCount && selected.add(path)) {
                view.setAlpha(selected.contains(path) ? 0.4f : 1f);
                showCount();
            }
        });

        done = new Button(this);
        done.setOnClickListener(v -> finishWithResult());
        showCount();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private void showCount() {
        done.setText(getString(android.R.string.ok) + " (" + selected.size() + "/" + maxCount + ")");
        done.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECT_RESULT, selected));
        finish();
    }
}
