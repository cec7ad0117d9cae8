/*
 * Level-filtered wrappers around android.util.Log: each level method checks its own flag, then
 * logs under a tag built from a fixed prefix and the app version name, with the caller's tag
 * placed inside the message. dt ignores the flags and splits long text into
 * LOG_MAXLENGTH-character pieces at error level.
 */
package com.velneto.ui.util;

import android.util.Log;

import com.common.lib.utils.Utils;
import com.velneto.common.LebaosApplication;

public class GLog {
	private static boolean DEBUG = true;
	private static boolean LOGE_DEBUG = true;
	private static boolean LOGV_DEBUG = false;
	/**
	 * These three flags copy DEBUG once at class load, so changing DEBUG later leaves them as they
	 * were.
	 */
	private static boolean LOGI_DEBUG = DEBUG;
	private static boolean LOGW_DEBUG = DEBUG;
	private static boolean LOGD_DEBUG = DEBUG;

	private static final String TAG = "cbsTeacher";
	private static final int LOG_MAXLENGTH = 2000;

	public static void i(String tag, String msg) {
		if (LOGI_DEBUG) {
			// The version name is fetched on every call, which needs the application instance to
			// exist.
			Log.i(TAG + "_" + Utils.getVersionName(LebaosApplication.getInstance().getApplicationContext()), "<" + tag + ":> ====== " + msg);
		}
	}

	public static void e(String tag, String msg) {
		if (LOGE_DEBUG) {
			Log.e(TAG + "_" + Utils.getVersionName(LebaosApplication.getInstance().getApplicationContext()), "<" + tag + ":> ====== " + msg);
		}
	}

	public static void w(String tag, String msg) {
		if (LOGW_DEBUG) {
			Log.w(TAG + "_" + Utils.getVersionName(LebaosApplication.getInstance().getApplicationContext()), "<" + tag + ":> ====== " + msg);
		}
	}

	public static void d(String tag, String msg) {
		if (LOGD_DEBUG) {
			Log.d(TAG+ "_" + Utils.getVersionName(LebaosApplication.getInstance().getApplicationContext()), "<" + tag + ":> ====== " + msg);
		}
	}

	public static void v(String tag, String msg) {
		if (LOGV_DEBUG) {
			Log.v(TAG+ "_" + Utils.getVersionName(LebaosApplication.getInstance().getApplicationContext()), "<" + tag + ":> ====== " + msg);
		}
	}

	/**
	 * 超长log,日志太长时，进行分割输出
	 */
	public static void dt(String tag, String content) {
		// For 4500 characters this logs 0–2000 with tag suffix 0, 2000–4000 with suffix 1, then
		// the rest under the plain tag; after 100 pieces, anything left is not logged.
		int index = 0;
		int count = 0;
		int max = LOG_MAXLENGTH;
		int length = content.length();

		while (count < 100) {
			if (length <= max) {
				Log.e(TAG, content.substring(index, length));
				break;
			} else {
				Log.e(TAG + count, content.substring(index, max));
				count++;
				index = max;
				max = max + LOG_MAXLENGTH;
			}
		}
	}
}
