/*
 * Wraps a single AppConfigMy under the appConfig key, null until set.
 */
package com.obsarex.coinclub.model.system;

public class AppConfigMyData {

    private AppConfigMy appConfig;

    public AppConfigMy getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfigMy appConfig) {
        this.appConfig = appConfig;
    }
}
