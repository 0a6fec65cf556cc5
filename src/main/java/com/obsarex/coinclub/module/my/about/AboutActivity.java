/*
 * Launches the in-app browser with the "url" and "title" extras that BrowserActivity reads;
 * because a title is always passed, the page's own title replaces it only if the about string is
 * empty.
 */
package com.obsarex.coinclub.module.my.about;

import android.content.Context;
import android.content.Intent;

import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.common.web.BrowserActivity;

/**
 * The about page: the app config's aboutUrl in the in-app browser.
 */
public class AboutActivity extends BrowserActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class)
                .putExtra("url", MyApplication.getAppConfig().getAboutUrl())
                .putExtra("title", context.getString(R.string.about)));
    }
}
