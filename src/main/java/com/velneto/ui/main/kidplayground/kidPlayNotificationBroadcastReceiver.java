package com.velneto.ui.main.kidplayground;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Gets the player notification's close button ("notification_cancelled", set up by
 * KidPlayerWindowManager). Closing stops playback: the mini window goes, the player is released,
 * and a fresh idle player (with a new one-shot close intent) takes its place, so KidPlayerService
 * and the player screen always find one.
 */
public class kidPlayNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("notification_cancelled".equals(intent.getAction())) {
            Context app = context.getApplicationContext();
            KidPlayerWindowManager manager = KidPlayerWindowManager.getInstance(app);
            manager.removeSmallWindow(app);
            manager.removePlayerManager();
            manager.creatPlayerManager(app);
        }
    }
}
