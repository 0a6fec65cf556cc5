/*
 * Requests the app configuration with argument 1 and stores the result on MyApplication. Failures
 * are dropped silently, leaving whatever config was stored before. onLoginSuccess calls this after
 * each login.
 */
package com.obsarex.coinclub.startup;

import android.annotation.SuppressLint;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.api.SystemApi;

public class AppConfigLoader {
    @SuppressLint("CheckResult")
    public static void loadAppConfig() {
        //app配置
        if (ServiceFactory.create(SystemApi.class) != null) {
            ServiceFactory.create(SystemApi.class)
                    .getAppConfig(1)
                    .compose(RxTransformers.networkTransformer())
                    .subscribe(appConfigMyData -> MyApplication.setAppConfig(appConfigMyData.getAppConfig()),throwable -> {});
        }
    }
}
