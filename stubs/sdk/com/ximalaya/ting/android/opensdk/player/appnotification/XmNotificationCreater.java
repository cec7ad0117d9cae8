// Stand-in for the Ximalaya open SDK's player notification builder
// (player.appnotification.XmNotificationCreater): builds the notification the player shows while
// playing; tapping it opens the given activity, closing it sends the close intent.
package com.ximalaya.ting.android.opensdk.player.appnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class XmNotificationCreater {

    private static final String CHANNEL_ID = "xm_player";
    private static XmNotificationCreater instance;

    private Notification notification;
    private PendingIntent closeIntent;

    public static synchronized XmNotificationCreater getInstanse(Context context) {
        if (instance == null) {
            instance = new XmNotificationCreater();
        }
        return instance;
    }

    public Notification initNotification(Context context, Class<?> activityClass) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "播放",
                    NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int icon = context.getApplicationInfo().icon;
        notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_media_play)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("正在播放")
                .setContentIntent(PendingIntent.getActivity(context, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setDeleteIntent(closeIntent)
                .setOngoing(false)
                .build();
        return notification;
    }

    /** Sent when the user closes the notification; also applies to one already built. */
    public void setClosePendingIntent(PendingIntent pendingIntent) {
        closeIntent = pendingIntent;
        if (notification != null) {
            notification.deleteIntent = pendingIntent;
        }
    }
}
