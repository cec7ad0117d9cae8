package com.velneto.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velneto.common.LebaosApplication;

/**
 * String settings kept in the app's SharedPreferences file "lebaos_preferences".
 */
public class PreferencesUtil {

    private static SharedPreferences sp() {
        return LebaosApplication.getInstance().getSharedPreferences("lebaos_preferences", Context.MODE_PRIVATE);
    }

    /** The stored value, or null when the key was never put. */
    public static String get(String key) {
        return sp().getString(key, null);
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
