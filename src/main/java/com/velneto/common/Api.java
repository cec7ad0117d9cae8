package com.velneto.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velneto.model.common.HttpErrorModel;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts form parameters to the app's server and hands the reply to a CustomHttpHandler on the
 * main thread: the reply text when it carries one of HttpErrorModel's success markers, else the
 * reply read as an HttpErrorModel; onFailure when the server can't be reached.
 */
public class Api {
    /** The hosts the app's URLs name; requests to them go to {@link #getServer()}. */
    static final List<String> SERVER_HOSTS = Arrays.asList("203.0.113.10", "api.app.example", "api.service.example");
    /** The setting: the base URL of the app's server (system property app.server). */
    public static final String SERVER_PROPERTY = "app.server";
    static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    private static Api instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized Api getInstance(Context context) {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    public static String getServer() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    /** The URL as it is sent: an app server host is replaced by the configured server. */
    public static String toServerUrl(String url) {
        try {
            URL u = new URL(url);
            if (!SERVER_HOSTS.contains(u.getHost())) {
                return url;
            }
            String file = u.getFile();
            return getServer() + file + (u.getRef() == null ? "" : "#" + u.getRef());
        } catch (Exception e) {
            return url;
        }
    }

    /** A stored picture's key (or a full URL) as a loadable URL. */
    public static String getUrl(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return toServerUrl(key);
        }
        if (key.startsWith("/")) {
            return key.startsWith(getServer()) ? key : getServer() + "/files" + key;
        }
        return getServer() + "/files/" + key;
    }

    /** The picture, as a thumbnail when small is true. */
    public static String getUrl(String key, boolean small) {
        return small ? getUrl(key, 200, 200) : getUrl(key);
    }

    /** The picture at most width pixels wide. */
    public static String getUrl(String key, int width) {
        return getUrl(key, width, width);
    }

    /** The picture scaled to fit width x height. */
    public static String getUrl(String key, int width, int height) {
        String url = getUrl(key);
        if (TextUtils.isEmpty(url) || !url.startsWith(getServer())) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }

    public void getData(final String url, final Map<String, String> params, final CustomHttpHandler handler) {
        handler.cancelled = false;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object reply;
                Object result;
                try {
                    String text = post(toServerUrl(url), params);
                    result = read(text);
                } catch (Exception e) {
                    result = null;
                }
                reply = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler.cancelled) {
                            return;
                        }
                        if (reply == null) {
                            handler.onFailure(HttpErrorModel.createError());
                        } else {
                            handler.onSuccess(reply);
                        }
                    }
                });
            }
        });
    }

    /** The reply text when it reports success, else the HttpErrorModel it describes. */
    static Object read(String text) {
        if (text.contains(HttpErrorModel.HTTP_ERROR_CONTAINS_STR) || text.startsWith(HttpErrorModel.HTTP_ERROR_CONTAINS_STR2)
                || text.startsWith(HttpErrorModel.HTTP_ERROR_CONTAINS_STR3)) {
            return text;
        }
        try {
            JSONObject json = new JSONObject(text);
            return new HttpErrorModel(json.optString("msg"), json.optString("data"), json.optString("state"));
        } catch (Exception e) {
            return HttpErrorModel.createError();
        }
    }

    static String post(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(20000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; in != null && (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    /**
     * A request's callbacks. onSuccess gets the reply text or an HttpErrorModel; after onCancel
     * the reply of a request still under way is dropped.
     */
    public abstract static class CustomHttpHandler {
        volatile boolean cancelled;

        public abstract void onSuccess(Object rawBean);

        public abstract void onFailure(HttpErrorModel mHttpErrorModel);

        public void onCancel() {
            cancelled = true;
        }
    }
}
