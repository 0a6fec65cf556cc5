/*
 * Lays out a post's images as rows of square, centre-cropped cells loaded with Glide, and rebuilds
 * every child on each setList call. A tap reports the cell's index to the listener.
 */
package com.obsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A grid of square thumbnails for a post's image urls: one column for a single image, two for two
 * or four, else three.
 */
public class MultiImageView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<String> urls) {
        // Clearing first lets setList be called again with a new list; null leaves the view empty.
        removeAllViews();
        if (urls == null) {
            return;
        }
        int n = urls.size();
        // For example, 4 urls give 2 columns in 2 rows. 5 urls give 3 columns in rows of 3 and 2,
        // and the short row keeps weightSum 3 so its cells stay a third wide.
        int columns = n == 1 ? 1 : (n == 2 || n == 4) ? 2 : 3;
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < n; i++) {
            // Index 0 always opens a row, so row is set before the first cell is added.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(columns);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ImageView cell = new SquareImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            // Half the gap on every side puts a full gap between neighbouring cells.
            params.setMargins(gap / 2, gap / 2, gap / 2, gap / 2);
            row.addView(cell, params);
            final int position = i;
            cell.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            Glide.with(getContext()).load(urls.get(i)).centerCrop().into(cell);
        }
    }

    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measuring with the width spec on both axes makes each cell as tall as it is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
