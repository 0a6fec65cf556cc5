package com.obsarex.common.dialog.list;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The rows of a BottomListDialog: one text row per item, from the dialog's item layout (a
 * TextView), or a plain list row when the dialog gives none (0).
 */
class BottomListAdapter extends ArrayAdapter<String> {

    BottomListAdapter(Context context, String[] items, int itemLayout) {
        super(context, itemLayout != 0 ? itemLayout : android.R.layout.simple_list_item_1, items);
    }
}
