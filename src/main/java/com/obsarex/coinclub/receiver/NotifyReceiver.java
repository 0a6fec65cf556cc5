/*
 * Handles taps on notifications that NotificationHelper built with a broadcast intent. For the
 * "cc_notification_clicked" action it reads the extras that helper packed, logs an analytics click
 * event tagged by push source, and passes the action, url and title to DeepLinkRouter; any other
 * action is ignored.
 */
package com.obsarex.coinclub.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obsarex.baselib.util.Logger;
import com.obsarex.coinclub.helper.DeepLinkRouter;
import com.obsarex.coinclub.service.NotificationHelper;
import com.umeng.analytics.MobclickAgent;

public class NotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cc_notification_clicked".equals(intent.getAction())) {
            Logger.debug("on notification click");
            int type = intent.getIntExtra("type", 0);
            int action = intent.getIntExtra("action", 0);
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");

            // A missing "type" extra defaults to 0, which is also pushTypeFcm's value, so such a
            // click is counted as an FCM click.
            if (type == NotificationHelper.pushTypeFcm) {
                MobclickAgent.onEvent(context, "push_click_from_fcm");
            } else if (type == NotificationHelper.pushTypeXiaomi) {
                MobclickAgent.onEvent(context, "push_click_from_xiaomi");
            }

            DeepLinkRouter.route(context, action, url, title);
        }
    }
}
