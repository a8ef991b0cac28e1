/*
 * Keeps one notification id and a single reused Notification.Builder. Each later call changes the
 * title or text and re-posts under the same id, replacing the notification already shown. From
 * Android O a low-importance channel is created first, since builders there need a channel id.
 * removeNotification cancels it by id.
 */
package com.ax.ad.cpc.pkg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * The download progress notification of one APK, shown under the given id.
 */
public class AxNotification {
    private static final String CHANNEL_ID = "ax_download";
    private final NotificationManager manager;
    private final Notification.Builder builder;
    private final int id;

    public AxNotification(Context context, PendingIntent pendingIntent, int id) {
        this.id = id;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values does nothing, so
            // building one instance per download is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Ongoing keeps the notification from being swiped away. Alert-once means repeated notify
        // calls for progress sound or vibrate only the first time.
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
    }

    public void sendNotification(String title) {
        builder.setContentTitle(title);
        manager.notify(id, builder.build());
    }

    /**
     * Takes effect with the next changeNotificationText.
     */
    public void setTitle(String title) {
        builder.setContentTitle(title);
    }

    public void changeNotificationText(String text) {
        builder.setContentText(text);
        manager.notify(id, builder.build());
    }

    public void removeNotification() {
        manager.cancel(id);
    }
}
