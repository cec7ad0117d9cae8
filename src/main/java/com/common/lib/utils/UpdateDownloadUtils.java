/*
 * Downloads a URL over HTTP into an .apk file on a new background thread and reports its state to
 * a Handler, which delivers the messages on the handler's own thread. Progress is sent as whole
 * percentages, and only when the value changes. Success sends the finished File. Any exception
 * deletes the partial file and sends an empty failure message.
 */
package com.common.lib.utils;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK on a worker thread and reports to the handler: what 3 = progress (obj Integer
 * 0-100), 2 = done (obj the File), 1 = failed.
 */
public class UpdateDownloadUtils {
    private final Context mContext;
    private final Handler mHandler;

    public UpdateDownloadUtils(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /** Saves url as fileName + ".apk" in the app's external files dir (internal when none). */
    public void downloadFile(final String url, final String fileName) {
        // getExternalFilesDir returns null when external storage is not available; the internal
        // files dir is used in that case.
        File dir = mContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        // The target is fixed before the thread starts, so two downloads with the same name write
        // to the same file.
        final File file = new File(dir, fileName + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // A non-200 status such as 404 becomes an exception, so it takes the failure
                    // path below.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    // getContentLength returns -1 when the server sends no length; total is then
                    // not positive and progress stays 0 throughout.
                    long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int last = -1;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // Multiplies before dividing, in long, so the percentage stays exact:
                            // 4,096 of 10,000 bytes gives 409,600 / 10,000 = 40.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Only a changed percentage is posted, so many small reads within one
                            // percent send a single message.
                            if (progress != last) {
                                last = progress;
                                mHandler.obtainMessage(3, progress).sendToTarget();
                            }
                        }
                    } finally {
                        // Both streams are closed before the done message, so the file is complete
                        // when the handler receives it.
                        out.close();
                        in.close();
                    }
                    mHandler.obtainMessage(2, file).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removes the partial file so that a failed download can't be mistaken for a
                    // finished one.
                    file.delete();
                    mHandler.sendEmptyMessage(1);
                } finally {
                    if (conn != null) {
                        // Runs after both success and failure so the connection is released either
                        // way.
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
