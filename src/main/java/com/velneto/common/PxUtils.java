/*
 * Converts dp and sp to whole pixels using the context's display metrics.
 */
package com.velneto.common;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp and sp sizes in pixels for the context's screen.
 */
public class PxUtils {
    public static int dpToPx(int dp, Context context) {
        // The float result is truncated; for example, 10 dp at density 2.625 gives 26.25, returned
        // as 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(int sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
