/*
 * After login, registers this device for push under the current user id. It sends the Firebase
 * token when one exists, subscribes to the "news" topic, and sends the Xiaomi token when
 * xiaomiToken holds one. Every server reply and error is ignored. Nothing happens when no user is
 * logged in.
 */
package com.obsarex.coinclub.startup;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.Logger;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.api.PushApi;
import com.xiaomi.mipush.sdk.g;

public class PushRegistrar {
    /**
     * Must be assigned before registerPushTokens runs; null or empty skips the Xiaomi steps.
     */
    public static String xiaomiToken;

    @SuppressLint("CheckResult")
    public static void registerPushTokens() {
        if (MyApplication.isLoggedIn()) {

            //fcm
            if (!TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken())) {
                Logger.debug("fcm token = " + FirebaseInstanceId.getInstance().getToken());
                ServiceFactory.create(PushApi.class)
                        .bindNotification(MyApplication.getUserInfo().getUserId(), FirebaseInstanceId.getInstance().getToken(), 1)
                        .compose(RxTransformers.networkTransformer())
                        .subscribe(data -> {

                        }, throwable -> {

                        });
            }

            // The topic subscription runs on every call, even without a Firebase token. The
            // listener logs on completion whether or not the task succeeded.
            FirebaseMessaging.getInstance().subscribeToTopic("news").addOnCompleteListener(task -> Logger.debug("fcm subscribe success"));

            //小米推送
            if (!TextUtils.isEmpty(xiaomiToken)) {
                Logger.debug("xiaomi token = " + xiaomiToken);
                g.b(MyApplication.getAppContext(), MyApplication.getUserInfo().getUserId(), null);

                ServiceFactory.create(PushApi.class)
                        .bindMiPush(MyApplication.getUserInfo().getUserId(), xiaomiToken, 1)
                        .compose(RxTransformers.networkTransformer())
                        .subscribe(data -> {

                        }, throwable -> {

                        });
            }
        }
    }
}
