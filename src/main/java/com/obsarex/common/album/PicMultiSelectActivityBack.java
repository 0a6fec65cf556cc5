/*
 * Abstract activity base that shows picked images in a three-column grid, keeping them as
 * ImageItem bitmaps in the static BitmapCache.selectedItems list and taking its limit from
 * AlbumConfig.maxCount. A request code 1 result decodes the capture file image.jpg in the external
 * storage root, scales it down, moves the file to a timestamped name and appends it; codes 11 and
 * 22 only redraw. clearAll resets the shared BitmapCache counters and list and finishes each
 * listed activity; it runs both on the back key and in onDestroy. onRestart asks the adapter to
 * reload, which posts messages from a background thread.
 */
package com.obsarex.common.album;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.album.utils.AlbumConfig;
import com.album.utils.BitmapCache;
import com.album.utils.ImageItem;
import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.coinclub.R;
import com.obsarex.image.BitmapScaler;

import java.io.File;
import java.util.ArrayList;

public abstract class PicMultiSelectActivityBack extends BaseActivity {

    private BackupGridAdapter adapter;

    private GridView gridView;

    protected ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Read by the adapter to decide whether an add tile follows the pictures.
     */
    private boolean showCamera;

    /**
     * Same sizing as the other multi-select base: one measured cell per row of three, 8dp between
     * rows, 12dp above and below.
     */
    private void setGridHeight(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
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
     * Adapter over BitmapCache.selectedItems, reaching the activity's showCamera and gridView
     * through outerActivity.
     */
    @SuppressLint("HandlerLeak")
    public class BackupGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        PicMultiSelectActivityBack outerActivity;

        // viewholder for grid item
        public class ThumbHolder {
            public ImageView image;

            public ImageView removeButton;

        }

        /**
         * Receives the what = 1 messages posted by startLoading's thread.
         */
        Handler handler;

        public void refresh() {
            startLoading();
        }

        /**
         * A background thread raises BitmapCache.loadedCount until it equals the list size,
         * sending one message per step and one more at the end: with 3 items and loadedCount 1, it
         * sends 2 + 1 = 3 messages.
         */
        void startLoading() {
            new Thread(() -> {
                // 要加载的位图未加载完毕
                while (BitmapCache.loadedCount < BitmapCache.selectedItems
                        .size()) {
                    BitmapCache.loadedCount++;
                    // 向Handler发消息
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }

                // 已经加载完毕了
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }).start();
        }

        /**
         * The count is the list size, plus one for the add tile when showCamera is set.
         */
        @Override
        public int getCount() {
            if (!outerActivity.showCamera) {
                return BitmapCache.selectedItems.size();
            } else {
                return BitmapCache.selectedItems.size() + 1;
            }

        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ThumbHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.plugin_album_item_grid, parent, false);
                holder = new ThumbHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grid_image);
                holder.removeButton = (ImageView) convertView.findViewById(R.id.iv_remove);
                convertView.setTag(holder);
            } else {
                holder = (ThumbHolder) convertView.getTag();
            }

            // Square cells, a third of the grid width less the spacing and 8dp, so cells here come
            // out a little smaller than in the other multi-select base.
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            layoutParams.height = layoutParams.width = (outerActivity.gridView.getWidth()
                    - outerActivity.gridView.getHorizontalSpacing() - (int) ScreenUtil.dpToPx(8)) / 3;

            if (position == BitmapCache.selectedItems.size()) {
                holder.image.setImageResource(R.drawable.plugin_camera_add_pic);
                holder.image.setVisibility(View.VISIBLE);
                holder.removeButton.setVisibility(View.INVISIBLE);
                // The empty branch leaves the tile visible as set above; at AlbumConfig.maxCount
                // pictures, or without showCamera, the tile is hidden instead.
                if (outerActivity.showCamera && position != AlbumConfig.maxCount) {

                } else {
                    holder.image.setVisibility(View.GONE);
                    return convertView;
                }
            } else {
                holder.image.setVisibility(View.VISIBLE);
                // The cell shows the bitmap held in memory by the ImageItem, not a reload from its
                // path.
                holder.image.setImageBitmap(BitmapCache.selectedItems.get(position).getBitmap());
                holder.removeButton.setVisibility(View.VISIBLE);
                int final_position = position;
                holder.removeButton.setOnClickListener((v) -> {
                    // Removal edits the static list, so any other reader of
                    // BitmapCache.selectedItems sees the change too.
                    BitmapCache.selectedItems.remove(final_position);
                    notifyDataSetChanged();
                });
            }
            return convertView;
        }
    };

    // Activity销毁时被调用
    public void clearAll() {
        // 已选择图片数设为0
        BitmapCache.selectedCount = 0;
        // 临时文件路径置空
        BitmapCache.tempPath = "";
        // The list is emptied so a later picker starts with no items.
        BitmapCache.selectedItems.clear();
        // 已处理图片初始化为0
        BitmapCache.loadedCount = 0;
        // 关闭所有标识的Activity
        for (int i = 0; i < AlbumConfig.activities.size(); i++) {
            if (AlbumConfig.activities.get(i) != null) {
                    AlbumConfig.activities.get(i).finish();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 清空图片选项栈
            clearAll();
            // Returning false lets back handling go on. Every other key goes to the default
            // handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: {
                // 如果拍照成功
                if (BitmapCache.selectedItems.size() < AlbumConfig.maxCount && RESULT_OK == resultCode) {
                    // The capture time in milliseconds becomes the name of the moved file.
                    String filename = String.valueOf(System.currentTimeMillis());
                    Bitmap bitmap = BitmapFactory
                            .decodeFile(Environment
                                    .getExternalStorageDirectory()
                                    + "/image.jpg");
                    // A capture that cannot be decoded leaves the list and grid untouched.
                    if (bitmap == null) {
                        return;
                    }
                    // Both sides are cut to a fifth before the bitmap is kept in memory: a
                    // 4000x3000 capture becomes 800x600.
                    Bitmap bitmap_new = BitmapScaler.scale(bitmap, bitmap
                            .getWidth() / 5, bitmap.getHeight() / 5);
                    // The full-size bitmap is recycled once the scaled copy exists, as only the
                    // copy is kept.
                    bitmap.recycle();

                    ImageItem imageItem = new ImageItem();
                    imageItem.setBitmap(bitmap_new);
                    // The shared capture file is moved to its own name, so the next capture
                    // leaves this one's picture alone.
                    File photo = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");
                    new File(Environment.getExternalStorageDirectory(), "image.jpg").renameTo(photo);
                    imageItem.setImagePath(photo.getPath());
                    BitmapCache.selectedItems.add(imageItem);
                } else {
                    return;
                }
                break;
            }

            // Codes 11 and 22 carry nothing to read here; they only lead to the resize and redraw
            // below.
            case 11:
            case 22: {
                break;
            }
            default:
                return;
        }

        setGridHeight(gridView);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Static BitmapCache state outlives the activity, so it is reset when the activity is
        // destroyed.
        clearAll();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // Coming back to the activity starts the loading thread again, which posts to the
        // adapter's handler.
        adapter.refresh();
        super.onRestart();
    }
}
