/*
 * Shows short, centered toasts from any thread by posting to BaseApplication's main handler. One
 * Toast is created lazily and reused, so a new message replaces the current toast's text instead
 * of stacking another toast.
 */
package com.obsarex.baselib.util;

import android.view.Gravity;
import android.widget.Toast;

import com.obsarex.baselib.BaseApplication;

public class ToastUtil {

    private static Toast toast;

    public static void showToast(final String message) {
        BaseApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.setText(message);
                toast.show();
            }
        });
    }

}
