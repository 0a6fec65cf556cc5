/*
 * Base for bottom-anchored list dialogs. Subclasses supply the title, item strings and item
 * layout, and handle row taps through onItemClick. show() builds a full-width dialog at the bottom
 * of the screen with a list, a cancel button and an optional title.
 */
package com.obsarex.common.dialog.list;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obsarex.coinclub.R;
import com.obsarex.common.dialog2.ThemedLayoutDialog;

public abstract class BottomListDialog implements AdapterView.OnItemClickListener {
    protected ThemedLayoutDialog dialog;

    public void show(Activity activity) {
        dialog = new ThemedLayoutDialog(activity, R.style.customDialog, R.layout.common_dialog_bottom_list);

        // The owner activity recorded here is what dismiss() checks before closing.
        dialog.setOwnerActivity(activity);

        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationBottom);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.show();

        TextView title = dialog.findViewById(R.id.dialog_title);
        TextView cancel = dialog.findViewById(R.id.dialog_cancel);
        ListView listView = dialog.findViewById(R.id.dialog_listView);
        View dialog_line = dialog.findViewById(R.id.dialog_line);
        ViewGroup ll_root = dialog.findViewById(R.id.dialog_root);
        // A null or empty title hides both the title and its divider line.
        if (TextUtils.isEmpty(getTitle())) {
            title.setVisibility(View.GONE);
            dialog_line.setVisibility(View.GONE);
        } else {
            title.setText(getTitle());
        }

        // Items and row layout come from the subclass, and row taps are delivered to this object's
        // onItemClick.
        BottomListAdapter adapter = new BottomListAdapter(activity, getItems(), getItemLayout());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        cancel.setOnClickListener(v -> {
            // Cancel and root taps dismiss directly and leave the field set, unlike dismiss().
            dialog.dismiss();
        });
        ll_root.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    protected abstract String getTitle();

    protected abstract String[] getItems();

    protected abstract int getItemLayout();

    /**
     * Closes and clears the dialog only while its owner activity exists and is not finishing;
     * otherwise the dialog and its reference are left as they are.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            Activity activity = dialog.getOwnerActivity();
            if (activity != null && !activity.isFinishing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
