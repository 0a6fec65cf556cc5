/*
 * Responds to a Firebase instance ID token refresh through the overridden a(). It fetches the
 * current token, logs it, and, if a user is logged in, uploads it with that user's id through
 * PushApi.bindNotification. The request outcome is discarded.
 */
package com.obsarex.coinclub.service;

import android.annotation.SuppressLint;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.Logger;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.api.PushApi;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Called when the InstanceID token is refreshed; uploads it for the logged-in user.
     */
    @Override
    public void a() {
        // The token is fetched again from FirebaseInstanceId rather than taken from a callback
        // argument.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.debug("Refreshed token: " + refreshedToken);
        uploadToken(refreshedToken);
    }

    @SuppressLint("CheckResult")
    private void uploadToken(String token){
        // When no user is logged in, nothing is sent and the token is not kept by this class.
        if (MyApplication.isLoggedIn()) {
            ServiceFactory.create(PushApi.class)
                    .bindNotification(MyApplication.getUserInfo().getUserId(), token, 1)
                    .compose(RxTransformers.networkTransformer())
                    .subscribe(
                            result -> {
                            },
                            throwable -> {
                            });
        }
    }

}
