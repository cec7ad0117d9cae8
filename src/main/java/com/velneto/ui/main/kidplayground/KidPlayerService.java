/*
 * Runs a half-second timer that decides whether the floating mini player window is shown, spun or
 * removed. The decision depends on whether a home screen is in front, whether any
 * KidPlayerActivity is alive, and whether audio is playing. The timer thread only reads this
 * state; every window change is posted to a Handler built with the service, so it runs on the main
 * thread. onCreate fetches the shared KidPlayerWindowManager, onStartCommand starts the timer
 * once, and onDestroy stops the timer and tears down the window and the player.
 */
package com.velneto.ui.main.kidplayground;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.velneto.common.LebaosApplication;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KidPlayerService extends Service {

    /**
     * Created only on the first start command, so repeated startService calls do not stack timers.
     */
    private Timer timer;
    private KidPlayerWindowManager mKidPlayerWindowManager;

    private Handler handler = new Handler();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timer == null) {
            timer = new Timer();
            // Fires at once and then every 500 ms; each tick that finds the window shown during
            // playback turns the cover one step.
            timer.scheduleAtFixedRate(new RefreshTask(), 0, 500);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer = null;
        // The window and the SDK objects are released only while a player manager still exists.
        if (mKidPlayerWindowManager.getmPlayerManager() != null) {
            mKidPlayerWindowManager.removeSmallWindow(getApplicationContext());
            mKidPlayerWindowManager.getmPlayerManager().release();
            mKidPlayerWindowManager.getmXimalaya().destroy();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mKidPlayerWindowManager = KidPlayerWindowManager.getInstance(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Clients cannot bind to this service; it only runs as a started service.
        return null;
    }

    class RefreshTask extends TimerTask {
        @Override
        public void run() {
            // Every branch below works from one snapshot of these four flags, taken on the timer
            // thread.
            boolean isHome = isHome();
            boolean isPlayActivity = isPlayActivity();
            XmPlayerManager playerManager = mKidPlayerWindowManager.getmPlayerManager();
            boolean isPlaying = playerManager != null && playerManager.isPlaying();
            boolean isWindowShowing = mKidPlayerWindowManager.isWindowShowing();
            // With a home screen in front the window is removed, but only on API 19 and above.
            if (isHome) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= 19) {
                            mKidPlayerWindowManager.removeSmallWindow(getApplicationContext());
                        }
                    }
                });

            } else {
                // If the player was released, this tick only recreates it and makes no window
                // change.
                if (mKidPlayerWindowManager != null && mKidPlayerWindowManager.getmPlayerManager() == null) {
                    mKidPlayerWindowManager.creatPlayerManager(getApplicationContext());
                } else if ((!isPlayActivity && isPlaying) || !isWindowShowing) {
                    if (!isWindowShowing && !isPlayActivity && isPlaying) {
                        if (Build.VERSION.SDK_INT >= 19) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mKidPlayerWindowManager.createSmallWindow(getApplicationContext());
                                }
                            });
                        }
                    } else if (!isHome && isWindowShowing) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mKidPlayerWindowManager.updateUsedPercent();
                            }
                        });
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 19) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mKidPlayerWindowManager.removeSmallWindow(getApplicationContext());
                            }
                        });
                    }
                }


            }
        }
    }

    /**
     * Compares the package of the top activity in the most recent task with every package that
     * answers the home intent.
     */
    private boolean isHome() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        return getHomes().contains(rti.get(0).topActivity.getPackageName());
    }


    /**
     * Collects the packages of all activities that resolve ACTION_MAIN with CATEGORY_HOME as a
     * default match; the list is rebuilt on every call.
     */
    private List<String> getHomes() {
        List<String> names = new ArrayList<String>();
        PackageManager packageManager = this.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    /**
     * True if any activity in the application's tracked list is a KidPlayerActivity, not only the
     * one in front. If iteration throws, the exception is logged and the result found so far is
     * returned.
     */
    private boolean isPlayActivity() {
        boolean isPlayer = false;
        List<Activity> activityList = LebaosApplication.getInstance().getActivityList();
        try {
            for (Activity clazz : activityList) {
                if (clazz instanceof KidPlayerActivity) {
                    isPlayer = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPlayer;
    }
}
