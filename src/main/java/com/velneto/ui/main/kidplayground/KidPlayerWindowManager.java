/*
 * Keeps one process-wide holder for the audio SDK's player and request objects, the floating mini
 * player window, and the cover image shown in it. getInstance creates the player, registers this
 * object as its status listener, and initialises it with a notification whose close action targets
 * kidPlayNotificationBroadcastReceiver. creatPlayerManager repeats that setup after
 * removePlayerManager has released the player. Every player status callback is passed on to at
 * most one KidPlayerListener, and track switches also refresh the cover in the mini window.
 * KidPlayerService's timer adds, spins and removes the window on the main thread, and a tap on the
 * window reopens KidPlayerActivity at the current track.
 */
package com.velneto.ui.main.kidplayground;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.appnotification.XmNotificationCreater;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

public class KidPlayerWindowManager implements IXmPlayerStatusListener {
    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static KidPlayerWindowManager ourInstance;
    /**
     * Context from the first getInstance call; it is used for the player, the notification, Glide
     * and launching the player screen.
     */
    private static Context mContext;
    private WindowManager mWindowManager;
    private ActivityManager mActivityManager;
    private XmPlayerManager mPlayerManager;
    private CommonRequest mXimalaya;
    private KidPlayerListener mKidPlayerListener;
    /**
     * Non-null exactly while the window is attached; isWindowShowing relies on this.
     */
    private KidPlayerWindowSmallView smallWindow;
    /**
     * Built once and reused, and the view's dragging writes its position into it, so a recreated
     * window comes back where it was last moved.
     */
    private WindowManager.LayoutParams smallWindowParams;
    /**
     * Angle at which the next spin step starts; it steps by 15 and stays within 0 to 345.
     */
    private float lastAngle = 0;
    /**
     * Horizontal finger position saved from the last removed window and passed to the next one.
     */
    private float xInScreen = 0;
    /**
     * Cover URL of the current track, loaded into each newly created window; empty until the first
     * track switch.
     */
    private String ImageUrl = "";


    public static KidPlayerWindowManager getInstance(Context context) {
        if (ourInstance == null) {
            mContext = context;
            ourInstance = new KidPlayerWindowManager();
            ourInstance.mXimalaya = CommonRequest.getInstanse();
            ourInstance.mPlayerManager = XmPlayerManager.getInstance(mContext);
            ourInstance.addListener();
            Notification notification = XmNotificationCreater.getInstanse(mContext).initNotification(mContext, KidPlayerActivity.class);
            // The current time cast to int serves as the notification id.
            ourInstance.mPlayerManager.init((int) System.currentTimeMillis(), notification);
            Intent mintent = new Intent(context, kidPlayNotificationBroadcastReceiver.class);
            mintent.setAction("notification_cancelled");
            // FLAG_ONE_SHOT lets this close intent be sent only once.
            PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0, mintent, PendingIntent.FLAG_ONE_SHOT);
            XmNotificationCreater.getInstanse(mContext).setClosePendingIntent(mPendingIntent);
        }
        return ourInstance;
    }

    public CommonRequest getmXimalaya() {
        return mXimalaya;
    }

    public XmPlayerManager getmPlayerManager() {
        return mPlayerManager;
    }

    /**
     * Acts only after removePlayerManager has set the player to null. The setup mirrors
     * getInstance, but it uses the saved context for the SDK and the argument for the intent.
     */
    public void creatPlayerManager(Context context) {
        if (mPlayerManager == null) {
            ourInstance.mPlayerManager = XmPlayerManager.getInstance(mContext);
            ourInstance.addListener();
            Notification notification = XmNotificationCreater.getInstanse(mContext).initNotification(mContext, KidPlayerActivity.class);
            ourInstance.mPlayerManager.init((int) System.currentTimeMillis(), notification);
            Intent mintent = new Intent(context, kidPlayNotificationBroadcastReceiver.class);
            mintent.setAction("notification_cancelled");
            PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0, mintent, PendingIntent.FLAG_ONE_SHOT);
            XmNotificationCreater.getInstanse(mContext).setClosePendingIntent(mPendingIntent);
        }
    }

    /**
     * Releases the SDK player and clears the field, so the service's next tick away from the home
     * screen calls creatPlayerManager.
     */
    public void removePlayerManager() {
        if (mPlayerManager != null) {
            mPlayerManager.release();
            mPlayerManager = null;
        }
    }

    /**
     * Does nothing while a window already exists, so repeated timer ticks add at most one view.
     */
    public void createSmallWindow(Context context) {
        WindowManager windowManager = getWindowManager(context);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        if (smallWindow == null) {
            smallWindow = new KidPlayerWindowSmallView(context, xInScreen);
            if (smallWindowParams == null) {
                smallWindowParams = new WindowManager.LayoutParams();
                // A toast-type window; the flags let touches outside it reach the app behind and
                // keep it from taking focus.
                smallWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                smallWindowParams.format = PixelFormat.RGBA_8888;
                smallWindowParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                smallWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
                smallWindowParams.width = KidPlayerWindowSmallView.viewWidth;
                smallWindowParams.height = KidPlayerWindowSmallView.viewHeight;
                // The first placement uses x equal to the screen width and y equal to half the
                // screen height.
                smallWindowParams.x = screenWidth;
                smallWindowParams.y = screenHeight / 2;
            }
            // Shows the last known cover cropped to a circle, with the default icon as placeholder
            // while it loads.
            Glide.with(mContext).load(ImageUrl)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                    .placeholder(R.drawable.kid_player_float_default_icon).dontAnimate().into(smallWindow.getImg());
            smallWindow.setParams(smallWindowParams);
            windowManager.addView(smallWindow, smallWindowParams);
            // A tap opens KidPlayerActivity in a new task, because the stored context need not be
            // an activity. It passes the play list as "data" and the current index as "position".
            // The cast requires the SDK's play list to be an ArrayList of tracks.
            smallWindow.setmViewClickListener(new KidPlayerWindowSmallView.ViewClickListener() {
                @Override
                public void Click() {
                    if (mContext != null) {
                        List<Track> playList = (List<Track>) mPlayerManager.getPlayList();
                        int index = mPlayerManager.getCurrentIndex();
                        Intent mKidPlayerIntent = new Intent(mContext, KidPlayerActivity.class).putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) playList).putExtra("position", index);
                        mKidPlayerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(mKidPlayerIntent);
                    }
                }
            });
        }
    }

    private void addListener() {
        mPlayerManager.addPlayerStatusListener(this);
    }

    private void removeListener() {
        mPlayerManager.removePlayerStatusListener(this);
    }


    /**
     * Saves the window's last horizontal position before dropping the view, so the next window
     * starts there; does nothing when no window exists.
     */
    public void removeSmallWindow(Context context) {
        if (smallWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(smallWindow);
            xInScreen = smallWindow.getxInScreen();
            smallWindow = null;
        }
    }

    /**
     * Turns the cover 15 degrees from lastAngle on each call and advances the angle with
     * wrap-around; for example 345 becomes (345 + 15) % 360 = 0.
     */
    public void updateUsedPercent() {
        if (smallWindow != null) {
            smallWindow.upImgRotate(lastAngle, 15);
            lastAngle = (lastAngle + 15) % 360;
        }
    }

    public boolean isWindowShowing() {
        return smallWindow != null;
    }


    /**
     * Cached from the first context passed in; later contexts are ignored.
     */
    private WindowManager getWindowManager(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    private ActivityManager getActivityManager(Context context) {
        if (mActivityManager == null) {
            mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return mActivityManager;
    }

    public void setmKidPlayerListener(KidPlayerListener mKidPlayerListener) {
        this.mKidPlayerListener = mKidPlayerListener;
    }

    /**
     * Clears the current listener, whatever argument is passed.
     */
    public void removeKidPlayerListener(KidPlayerListener mKidPlayerListener) {
        this.mKidPlayerListener = null;
    }


    @Override
    public void onPlayStart() {
        if (mKidPlayerListener != null) {
            mKidPlayerListener.onPlayStart();
        }
    }

    @Override
    public void onPlayPause() {
        if (mKidPlayerListener != null) {
            mKidPlayerListener.onPlayPause();
        }
    }

    @Override
    public void onPlayStop() {
        if (mKidPlayerListener != null) {
            mKidPlayerListener.onPlayStop();
        }
    }

    @Override
    public void onSoundPlayComplete() {
        if (mKidPlayerListener != null) {
            mKidPlayerListener.onSoundPlayComplete();
        }
    }

    @Override
    public void onSoundPrepared() {
        if (mKidPlayerListener != null) {
            mKidPlayerListener.onSoundPrepared();
        }
    }

    @Override
    public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
        if (mKidPlayerListener != null) {
            mKidPlayerListener.onSoundSwitch(lastModel,curModel);
        }
        PlayableModel playableModel = mPlayerManager.getCurrSound();
        if (playableModel != null) {
            String trackTitle = "";
            String author = "";
            String coverUrlLarge = "";
            String imageUrl = null;
            String playCount = "";

            if (playableModel instanceof Track) {
                Track playingTrack = (Track) playableModel;
                trackTitle = playingTrack.getTrackTitle();
                if (playingTrack.getAnnouncer() != null) {
                    author = playingTrack.getAnnouncer().getNickname();
                }
                coverUrlLarge = playingTrack.getCoverUrlLarge();
                imageUrl = playingTrack.getCoverUrlMiddle();
                playCount = playingTrack.getPlayCount() + "";
            }
            if (isWindowShowing()) {
                Glide.with(mContext).load(imageUrl)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                        .placeholder(R.drawable.kid_player_float_default_icon).dontAnimate().into(smallWindow.getImg());
            }
            ImageUrl = imageUrl;
        }
    }

    @Override
    public void onBufferingStart() {
        if (mKidPlayerListener != null) {
            mKidPlayerListener.onBufferingStart();
        }
    }

    @Override
    public void onBufferingStop() {
        if (mKidPlayerListener != null) {
            mKidPlayerListener.onBufferingStop();
        }
    }

    @Override
    public void onBufferProgress(int i) {
        if (mKidPlayerListener != null) {
            mKidPlayerListener.onBufferProgress(i);
        }
    }

    @Override
    public void onPlayProgress(int i, int i1) {
        if (mKidPlayerListener != null) {
            mKidPlayerListener.onPlayProgress(i, i1);
        }
    }

    @Override
    public boolean onError(XmPlayerException e) {
        if (mKidPlayerListener != null) {
            mKidPlayerListener.onError(e);
        }
        // Always reports false to the player SDK, whatever the listener returns.
        return false;
    }
}
