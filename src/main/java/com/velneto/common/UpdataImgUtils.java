package com.velneto.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uploads local files to the app's server, one after another on a worker thread: each file is
 * POSTed as raw bytes to {server}/upload?bucket=..&key=.. and is then served at Api.getUrl(key).
 * The callback gets, on the main thread, one onUpdataImgResult(key, success) per file.
 */
public class UpdataImgUtils {
    private final UpdataImgCallBack callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Bumped by cancelUpdata; a batch started under an older value stops and stays silent. */
    private volatile int generation;

    public interface UpdataImgCallBack {
        void onUpdataImgResult(String key, boolean isSuccess);
    }

    public UpdataImgUtils(UpdataImgCallBack callBack, Context context) {
        this.callBack = callBack;
    }

    /** Uploads the file at localPath under key. */
    public void updataImg(String bucket, String key, String localPath) {
        updataImgs(bucket, Collections.singletonList(key), Collections.singletonList(localPath));
    }

    /** Uploads localPaths.get(i) under keys.get(i), for every i. */
    public void updataImgs(final String bucket, List<String> keys, List<String> localPaths) {
        final List<String> keyList = new ArrayList<>(keys);
        final List<String> pathList = new ArrayList<>(localPaths);
        final int batch = generation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < keyList.size() && batch == generation; i++) {
                    final String key = keyList.get(i);
                    final boolean ok = upload(bucket, key, pathList.get(i));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (batch == generation) {
                                callBack.onUpdataImgResult(key, ok);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /** Stops the uploads under way; their remaining results are not reported. */
    public void cancelUpdata() {
        generation++;
    }

    private static boolean upload(String bucket, String key, String localPath) {
        HttpURLConnection c = null;
        try {
            File file = new File(localPath);
            String url = Api.getServer() + "/upload?bucket=" + URLEncoder.encode(bucket, "UTF-8")
                    + "&key=" + URLEncoder.encode(key, "UTF-8");
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(60000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/octet-stream");
            c.setFixedLengthStreamingMode(file.length());
            try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) {
                    out.write(b, 0, n);
                }
            }
            return c.getResponseCode() == 200;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
