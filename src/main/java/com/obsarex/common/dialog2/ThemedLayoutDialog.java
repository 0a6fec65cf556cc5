/*
 * Dialog that takes its theme and layout at construction and sets that layout in onCreate, so its
 * views can be found once show() has run.
 */
package com.obsarex.common.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class ThemedLayoutDialog extends Dialog {

    private Context context;
    private int layoutId;

    public ThemedLayoutDialog(Context context, int theme, int layoutId) {
        super(context,theme);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
    }
}
