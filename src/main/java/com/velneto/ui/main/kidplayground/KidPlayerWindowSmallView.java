/*
 * Draggable floating view that shows a round cover over a background tab, placed in its own window
 * by KidPlayerWindowManager. onTouchEvent moves the window with the finger through the
 * LayoutParams given to setParams. A release at the exact press point counts as a tap for the
 * click listener, and a release within 200 pixels of an edge snaps the view to that edge. The tab
 * shows a left or right image only when the view sits exactly on that edge, and is hidden
 * elsewhere. setParams must be called before any touch, since every move writes to those params.
 */
package com.velneto.ui.main.kidplayground;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velneto.R;

import java.lang.reflect.Field;

public class KidPlayerWindowSmallView extends LinearLayout {

    /**
     * Taken from the inflated layout's declared size, shared by all instances, and read by the
     * window manager to size the window.
     */
    public static int viewWidth;
    public static int viewHeight;
    /**
     * Looked up once and shared by all instances; it stays 0 while the lookup fails, and positions
     * are then used unadjusted.
     */
    private static int statusBarHeight;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private WindowManager windowManager;
    private WindowManager.LayoutParams mParams;
    /**
     * Where inside the view the finger pressed; subtracting it keeps the same point of the view
     * under the finger while dragging.
     */
    private float xInView;
    private float yInView;
    /**
     * Finger position in screen coordinates below the status bar; snapping sets it to 0 or to the
     * screen size.
     */
    private float xInScreen;
    private float yInScreen;
    private float xDownInScreen;
    private float yDownInScreen;
    private ImageView img;
    private ImageView img_bg;
    private KidPlayerWindowSmallView.ViewClickListener mViewClickListener;


    public float getxInScreen() {
        return xInScreen;
    }

    public ImageView getImg() {
        return img;
    }

    /**
     * Starts with the right-edge tab image, and keeps the position of the previous window so
     * getxInScreen can report it.
     */
    public KidPlayerWindowSmallView(Context context, float xInScreen) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.kid_player_window_big_layout, this);
        View view = findViewById(R.id.big_window_layout);
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
        img = (ImageView) findViewById(R.id.id_img);
        img_bg = (ImageView) findViewById(R.id.id_bg_img);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        if (img_bg != null) {
            img_bg.setVisibility(View.VISIBLE);
            img_bg.setImageResource(R.drawable.kid_player_float_bg_right_icon);
        }
        this.xInScreen = xInScreen;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                // Raw coordinates include the status bar and window coordinates do not, so the
                // status bar height is subtracted.
                yDownInScreen = event.getRawY() - getStatusBarHeight();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // Exact equality means any movement, even a single pixel, turns the press into a
                // drag instead of a tap.
                if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {
                    if (mViewClickListener != null) {
                        mViewClickListener.Click();
                    }
                }
                // Edge snapping, checked in this order, with each snap moving the window again.
                // For example, on a 1080-wide screen a release at x = 900 gives 1080 - 900 = 180,
                // which is at most 200, so x becomes 1080 and the right tab shows.
                if (xInScreen <= 200) {
                    xInScreen = 0;
                    updateViewPosition();
                }
                if (yInScreen <= 200) {
                    yInScreen = 0;
                    updateViewPosition();
                }
                // The bottom distance is measured against the height below the status bar, but the
                // snap sets y to the full screen height.
                if (screenHeight - getStatusBarHeight() - yInScreen <= 200) {
                    yInScreen = screenHeight;
                    updateViewPosition();
                }
                if (screenWidth - xInScreen <= 200) {
                    xInScreen = screenWidth;
                    updateViewPosition();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * Only the exact values set by snapping, 0 or the screen width, pick a tab image; any other x
     * hides the tab.
     */
    private void updateViewPosition() {
        if (img_bg != null) {
            if (xInScreen == 0) {
                img_bg.setVisibility(View.VISIBLE);
                img_bg.setImageResource(R.drawable.kid_player_float_bg_left1_icon);
                Log.e("mm", "左边");
            } else if (xInScreen == screenWidth) {
                img_bg.setVisibility(View.VISIBLE);
                img_bg.setImageResource(R.drawable.kid_player_float_bg_right_icon);
                Log.e("mm", "右边");
            } else {
                img_bg.setVisibility(View.GONE);
            }
        }
        // The window origin is the finger position minus the press offset inside the view.
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * Fill-after holds the image at the end angle, and the 50 ms run ends long before the next 500
     * ms tick, so the cover turns in visible steps.
     */
    public void upImgRotate(float lastAngle, float addAngle) {//lastAngle:起始角度,addAngle:旋转多少度
        RotateAnimation animation = new RotateAnimation(lastAngle, lastAngle + addAngle,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(50);
        animation.setRepeatCount(0);
        animation.setInterpolator(new LinearInterpolator());
        img.startAnimation(animation);
    }

    /**
     * Reads the platform's internal status bar height resource by reflection. On failure the
     * exception is logged, 0 is returned, and the lookup runs again on the next call.
     */
    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    public interface ViewClickListener {
        public void Click();
    }

    public void setmViewClickListener(ViewClickListener mViewClickListener) {
        this.mViewClickListener = mViewClickListener;
    }
}
