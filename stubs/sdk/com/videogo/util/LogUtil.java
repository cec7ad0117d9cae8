// Stand-in for the EZVIZ SDK's logger (com.videogo.util.LogUtil): writes to the Android log.
package com.videogo.util;

import android.util.Log;

public class LogUtil {

    public static void debugLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
