/*
 * Abstract activity base that lets a subclass collect up to maxCount image paths, shown in a
 * three-column GridView with a remove button on each picture and an optional add tile after the
 * last one. A subclass calls setupPicker to bind its grid, an optional trigger view and an
 * optional EditText. Tapping the add tile or the trigger hides the keyboard and opens a bottom
 * sheet with camera, album and cancel buttons. onActivityResult appends a captured photo for
 * request code 1, or replaces the list with a "select_result" list for code 2, then refreshes the
 * adapter and resizes the grid to fit its rows. selectedPaths is the state shared by the adapter,
 * the remove buttons, the result handling and subclasses.
 */
package com.obsarex.common.album;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.obsarex.baselib.util.InputUtils;
import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.common.dialog.PermissionDialogHelper;
import com.obsarex.common.dialog2.ThemedLayoutDialog;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;

public abstract class PicMultiSelectActivity extends BaseActivity {

    /**
     * Ordered image paths, one per grid cell in the same order; subclasses read it as the current
     * selection.
     */
    protected ArrayList<String> selectedPaths = new ArrayList<>();

    private GridAdapter adapter;

    private Handler handler = new Handler();

    private GridView gridView;

    private boolean showCamera;

    private int maxCount;

    private View contentView;

    private EditText editText;

    /**
     * Path of the file the latest camera capture was told to write; null until the first capture
     * is started.
     */
    private String cameraPath;


    /**
     * Builds a bottom sheet that spans the full display width and takes the height of its content.
     */
    private void showPickDialog() {
        final ThemedLayoutDialog dialog = new ThemedLayoutDialog(this, R.style.customDialog,R.layout.common_dialog_take_photo);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);

        dialog.show();

        // The buttons are looked up after show(), because ThemedLayoutDialog sets its layout in
        // onCreate, which runs when the dialog is first shown.
        dialog.findViewById(R.id.btn_camera).setOnClickListener((v) ->{
            takePhoto(dialog);
        });

        dialog.findViewById(R.id.btn_album).setOnClickListener((v) -> {
            ImageSelectorActivity.a(this,
                    2, false, maxCount, null);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.btn_cancel).setOnClickListener((v) -> {
            dialog.dismiss();
        });
    }

    /**
     * Asks for camera and storage permissions at run time; the capture starts only once they are
     * granted, and on denial the sheet closes and an explanation dialog is shown.
     */
    private void takePhoto(Dialog dialog) {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted((permissions) ->{
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes to its own file in the external storage root for each
                    // capture. onActivityResult case 1 adds the path kept in cameraPath.
                    cameraPath = new File(Environment.getExternalStorageDirectory(),
                            "image_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
                    // Request code 1 is matched by case 1 in onActivityResult.
                    startActivityForResult(intent, 1);
                    dialog.dismiss();
                })
                .onDenied((permissions) -> {
                    dialog.dismiss();
                    PermissionDialogHelper.showPermissionDialog(this,
                            getString(R.string.permission_camera_denied));
                })
                .start();
    }

    /**
     * Adapter over selectedPaths; cell count and positions come straight from that list, so it
     * must be told of every change to it.
     */
    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private int selectedIndex = -1;

        GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * With showCamera set, one extra cell after the pictures holds the add tile: 3 paths give
         * 4 cells, with position 3 as the tile.
         */
        @Override
        public int getCount() {
            if (!showCamera) {
                return selectedPaths.size();
            } else {
                return selectedPaths.size() + 1;
            }

        }

        /**
         * Cells are addressed only by position, so no item object or stable id is given.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public class ViewHolder {
            public ImageView image;

            public ImageView removeButton;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.plugin_album_item_grid, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grid_image);
                holder.removeButton = (ImageView) convertView.findViewById(R.id.iv_remove);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Cells are made square, a third of the grid width less the spacing and 4dp: a 1080px
            // grid with 24px spacing at 3px per dp gives (1080 - 24 - 12) / 3 = 348px.
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            layoutParams.height = layoutParams.width = (gridView.getWidth()
                    - gridView.getHorizontalSpacing() - (int) ScreenUtil.dpToPx(4)) / 3;

            // The cell just past the last path is the add tile.
            if (position == selectedPaths.size()) {
                ImageLoader.loadResource(PicMultiSelectActivity.this, holder.image, R.drawable.plugin_camera_add_pic);
                holder.removeButton.setVisibility(View.INVISIBLE);
                // The tile stays visible only below the limit: with maxCount 9 and 9 paths,
                // position 9 equals maxCount and the tile is hidden.
                if (showCamera && position != maxCount) {
                    holder.image.setVisibility(View.VISIBLE);
                } else {
                    holder.image.setVisibility(View.GONE);
                    return convertView;
                }
            } else {
                holder.image.setVisibility(View.VISIBLE);
                ImageLoader.loadCoinPlaceholder(PicMultiSelectActivity.this,
                        holder.image, selectedPaths.get(position));

                holder.removeButton.setVisibility(View.VISIBLE);
                // Removing shifts later paths down one place, so the list is redrawn and the grid
                // height is recomputed in case a row went away.
                holder.removeButton.setOnClickListener((v) -> {
                    selectedPaths.remove(position);
                    notifyDataSetChanged();
                    setGridHeight(gridView);
                });
            }
            return convertView;
        }
    }

    /**
     * Sets the grid height from its row count. The first cell of each row of three is measured,
     * 8dp is added between rows and 12dp above and below. Five cells give rows starting at 0 and
     * 3, so the height is two cell heights plus 8dp plus 24dp.
     */
    private void setGridHeight(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        // Without an adapter there is nothing to measure, and the height is left as it is.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i += 3) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            if (i > 0) {
                totalHeight += (int) ScreenUtil.dpToPx(8);
            }
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight + (int) ScreenUtil.dpToPx(12) * 2;
        gridView.setLayoutParams(params);
    }

    /**
     * Must run before any picker result arrives, since onActivityResult and the adapter use the
     * grid, adapter, maxCount and showCamera stored here.
     */
    protected void setupPicker(GridView gridView, View takePhotoTrigger, int maxCount,
                               boolean showCamera, EditText editText) {
        this.showCamera = showCamera;
        this.editText = editText;
        this.maxCount = maxCount;
        this.gridView = gridView;

        // A transparent selector keeps tapped cells from showing the default highlight.
        this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        this.gridView.setAdapter(adapter);

        // Only the add tile opens the sheet; taps on picture cells do nothing, as removal goes
        // through each cell's remove button.
        this.gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == selectedPaths.size()) {
                if(editText != null)
                    InputUtils.hideKeyboard(editText);
                showPickDialog();
            }
        });

        // The trigger is an optional second way to open the same sheet.
        if (takePhotoTrigger != null) {
            takePhotoTrigger.setOnClickListener((v) -> {
                if(editText != null)
                    InputUtils.hideKeyboard(editText);
                showPickDialog();
            });
        }
    }

    @Override
    protected void onCreate() {
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Results for other request codes, and captures that are rejected, return before the grid is
     * refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // A capture is added only below the limit and on RESULT_OK. Each capture has its
                // own file, so earlier entries keep their pictures.
                if (cameraPath != null && selectedPaths.size() < maxCount && resultCode == RESULT_OK) {
                    selectedPaths.add(cameraPath);
                } else {
                    return;
                }
                break;
            // An album result replaces the whole selection with its "select_result" list, so paths
            // added earlier stay only if that list holds them; a null intent changes nothing.
            case 2:
                if(data == null) return;
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                selectedPaths.clear();
                selectedPaths.addAll(paths);
                break;
            default:
                return;
        }
        adapter.notifyDataSetChanged();
        setGridHeight(gridView);
    }


}
