package com.velneto.ui.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * Keeps this app's error log lines (logcat level E and up) in files/logcat.txt while started, so
 * a failed live view can send them to the server.
 */
public class LogcatHelper {

    private static LogcatHelper instance;
    private final File mFile;
    private Process mProcess;

    private LogcatHelper(Context context) {
        mFile = new File(context.getApplicationContext().getFilesDir(), "logcat.txt");
    }

    public static synchronized LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper(context);
        }
        return instance;
    }

    /**
     * Starts logcat writing new lines into the file (-T 1: from now on, Android 5+); does nothing
     * while it already runs.
     */
    public synchronized void start() {
        if (mProcess != null) {
            return;
        }
        try {
            mProcess = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "-T", "1", "-f", mFile.getAbsolutePath(), "*:E"});
        } catch (IOException e) {
            Log.e("LogcatHelper", "logcat could not be started", e);
        }
    }

    public synchronized void stop() {
        if (mProcess != null) {
            mProcess.destroy();
            mProcess = null;
        }
    }

    /** The lines kept so far, or "" when there are none. */
    public synchronized String readLog() {
        if (!mFile.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(mFile)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("LogcatHelper", "log could not be read", e);
            return "";
        }
    }

    /** Empties the file; a running logcat is restarted on the new file. */
    public synchronized void clearLog() {
        boolean running = mProcess != null;
        stop();
        mFile.delete();
        if (running) {
            start();
        }
    }
}
