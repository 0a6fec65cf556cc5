/*
 * Builds and posts a system notification from a Notify. Each distinct title gets a stable
 * notification id, which also serves as the PendingIntent request code. Jump-type notifications
 * send their routing data as a broadcast to NotifyReceiver; the rest open MainActivity. The
 * notification uses the default channel, the default sound and auto-cancel.
 */
package com.obsarex.coinclub.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.main.MainActivity;
import com.obsarex.coinclub.model.notification.Notify;
import com.obsarex.coinclub.receiver.NotifyReceiver;

import java.util.HashMap;
import java.util.Map;

public class NotificationHelper {
    /**
     * Never assigned, so it holds 0, matching NotifyReceiver's default for a missing "type".
     */
    public static int pushTypeFcm;
    public static int pushTypeXiaomi = 1;
    /**
     * Created lazily on the first show() and kept for the whole process; it maps a title to its
     * notification id.
     */
    public static Map<String, Integer> notificationIds;

    public static void show(Context context, Notify notify, int pushType){
        if (notificationIds == null) {
            notificationIds = new HashMap<>();
        }
        Integer notificationId = notificationIds.get(notify.getTitle());
        if (notificationId == null ) {
            // Ids count up from 1 in order of first appearance. A first title gets 1 and a second
            // distinct title gets 2. When a title repeats it reuses its id, so the new
            // notification replaces the earlier one. A null title is also a valid HashMap key, so
            // all null-titled notifications share one id.
            notificationId = notificationIds.size() + 1;
            notificationIds.put(notify.getTitle(), notificationId);
        }
        PendingIntent pendingIntent;
        // Jump notifications go through NotifyReceiver for routing; others open MainActivity,
        // clearing activities above it. The notification id is the request code, so each shown
        // notification keeps its own extras.
        if (notify.getIsJump() > 0) {
            Intent intent = new Intent(context, NotifyReceiver.class);
            intent.setAction("cc_notification_clicked");
            intent.putExtra("action", notify.getJumpType());
            intent.putExtra("url", notify.getAppJumpLink());
            intent.putExtra("title", notify.getTitle());
            intent.putExtra("type", pushType);
            pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder's channel id must match the channel created below for Oreo and later.
        String channelId = "default_notification_channel_id";
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.mipush_notification)
                        .setContentTitle(notify.getTitle())
                        .setContentText(notify.getContent())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every show, but reusing the same id re-registers the existing channel
            // instead of adding a new one.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Coin Club",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        if (notificationManager != null) {
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }
}
