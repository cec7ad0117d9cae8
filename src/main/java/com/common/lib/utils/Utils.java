/*
 * Static helpers for the soft keyboard, dp-to-pixel conversion, screen size and the app's version
 * name; each reads what it needs from the Activity or Context passed in.
 */
package com.common.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small view and device helpers.
 */
public class Utils {

    /** Hides the soft keyboard of the activity's window. */
    public static void closeInputPad(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token identifies the window, so this works even when no view has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /** Shows the soft keyboard for the focused view of the activity. */
    public static void openInputPad(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus; SHOW_IMPLICIT makes this an
        // implicit request, which the input method may ignore.
        imm.showSoftInput(view != null ? view : activity.getWindow().getDecorView(), InputMethodManager.SHOW_IMPLICIT);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5, and 10dp gives 15.5, which truncates to 15.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width and height in pixels. */
    public static float[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new float[]{dm.widthPixels, dm.heightPixels};
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns an empty string rather than null when the package lookup fails.
            return "";
        }
    }
}
