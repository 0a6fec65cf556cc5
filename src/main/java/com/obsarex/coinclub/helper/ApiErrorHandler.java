/*
 * Handles API errors. Code 1005 opens the login dialog in a new task, and any non-zero code with a
 * non-empty message shows that message as a toast, so a single error can do both.
 */
package com.obsarex.coinclub.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obsarex.baselib.network.api.ApiErrorListener;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.coinclub.account.login.LoginDialogActivity;

public class ApiErrorHandler implements ApiErrorListener {
    private Context context;

    public ApiErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onError(int code, String message) {
        if (code == 1005) {
            // FLAG_ACTIVITY_NEW_TASK lets the stored context start an activity even when it is not
            // an Activity.
            context.startActivity(new Intent(context, LoginDialogActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        if (code != 0 && !TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        }
    }
}
