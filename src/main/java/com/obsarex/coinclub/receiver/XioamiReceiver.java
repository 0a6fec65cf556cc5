/*
 * Receives Xiaomi push callbacks. Arrivals and clicks are counted in analytics. A click with
 * non-empty content is routed straight through DeepLinkRouter while the app is in the foreground;
 * otherwise the raw content is handed to SplashActivity. A successful registration stores the
 * token in PushRegistrar and, for a logged-in user, binds it to that user on the server through
 * PushApi. Command results and pass-through messages are only logged.
 */
package com.obsarex.coinclub.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.util.Logger;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.api.PushApi;
import com.obsarex.coinclub.helper.DeepLinkRouter;
import com.obsarex.coinclub.launcher.SplashActivity;
import com.obsarex.coinclub.model.notification.Notify;
import com.obsarex.coinclub.startup.PushRegistrar;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.g;

import java.util.List;

public class XioamiReceiver extends PushMessageReceiver {

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger.debug("xiaomi onNotificationMessageArrived");
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger.debug("xiaomi onNotificationMessageArrived");
        if (message == null) return;
        MobclickAgent.onEvent(context, "receive_push_from_xiaomi");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Logger.debug("xiaomi onNotificationMessageClicked");
        if (message == null) return;

        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            // In the foreground the content is parsed as a Notify JSON here; in the background
            // parsing is left to SplashActivity, which gets the raw string with "from" set to
            // "xiaomi".
            if (MyApplication.isForeground()) {
                Notify notify = JsonUtils.fromJson(content, Notify.class);
                if (notify != null) {
                    DeepLinkRouter.route(context, notify.getJumpType(), notify.getAppJumpLink(), notify.getTitle());
                }
            } else {
                // FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
                // Activity.
                context.startActivity(new Intent(context, SplashActivity.class)
                        .putExtra("from", "xiaomi")
                        .putExtra("content", content)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                );
            }
            // The click is counted whenever content is non-empty, even if parsing produced no
            // Notify and nothing was routed.
            MobclickAgent.onEvent(context, "push_click_from_xiaomi");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage cmd) {
        String command = cmd.getCommand();
        List<String> arguments = cmd.getCommandArguments();
        String token = null;
        // The registration id is the first command argument; with no arguments the token stays
        // null.
        if (arguments != null && arguments.size() > 0) {
            token = arguments.get(0);
        }

        if ("register".equals(command)) {
            // A result code of 0 means registration succeeded; any other code skips storing and
            // binding.
            if (cmd.getResultCode() == 0L) {
                Logger.debug("xaomi regId = " + token);

                // Stored whether or not a user is logged in; the server bind below runs only for a
                // logged-in user.
                PushRegistrar.xiaomiToken = token;
                if (MyApplication.isLoggedIn()) {
                    g.b(context, MyApplication.getUserInfo().getUserId(), null);
                    g.d(context, "news","news");
                    // Result and error callbacks are both empty, so the bind outcome is neither
                    // logged nor retried.
                    ServiceFactory.create(PushApi.class)
                            .bindMiPush(MyApplication.getUserInfo().getUserId(), token, 1)
                            .compose(RxTransformers.networkTransformer())
                            .subscribe(
                                    result -> {
                                    },
                                    throwable -> {
                                    });
                }
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Logger.debug("xiaomi onReceivePassThroughMessage");
    }


}
