/*
 * Handles incoming FCM messages. Every message is counted in analytics. When the data payload is
 * non-empty, its "content" entry is parsed as a Notify JSON and shown through NotificationHelper
 * tagged as FCM. A notification payload is only logged, never displayed here.
 */
package com.obsarex.coinclub.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.util.Logger;
import com.obsarex.coinclub.model.notification.Notify;
import com.umeng.analytics.MobclickAgent;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Logger.debug("From: " + message.getFrom());
        // Counted before any payload check, so empty or unparseable messages are still recorded.
        MobclickAgent.onEvent(this, "receive_push_from_firebase");
        // Check if message contains a data payload.
        if (message.getData().size() > 0) {
            Logger.debug("Message data payload: " + message.getData());
            Notify notify = JsonUtils.fromJson(message.getData().get("content"), Notify.class);
            if (notify != null) {
                // pushTypeFcm ends up in the notification's "type" extra, which NotifyReceiver
                // uses to pick its analytics event.
                NotificationHelper.show(this, notify, NotificationHelper.pushTypeFcm);
            }
        }

        // Check if message contains a notification payload.
        if (message.getNotification() != null) {
            Logger.debug("Message Notification Body: " + message.getNotification().getBody());
        }
    }



}
