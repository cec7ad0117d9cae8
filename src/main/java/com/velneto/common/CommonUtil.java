/*
 * Groups stateless helpers for the screens: text formatting of dates, durations and byte counts;
 * view and touch checks; network and notification-settings queries; a coloured span; and a
 * web-page preview fetcher. isFastDoubleClick is the only helper that keeps state, a single
 * timestamp shared by every caller. bulidBreviary does blocking network I/O on the calling thread,
 * which Android forbids on the main thread. It sends the link through Api.toServerUrl, so links to
 * the app's own hosts go to the configured server.
 */
package com.velneto.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import com.velneto.ui.widget.SpannableClickable;

import org.joda.time.LocalDate;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small static helpers shared by the screens.
 */
public class CommonUtil {
    /**
     * Time of the last accepted tap, shared by every caller, so a tap on one screen can suppress a
     * tap on another within 500 ms.
     */
    private static long lastClickTime;

    /** A date as shown in week ranges, e.g. 2018.03.05. */
    public static String FormatDate(LocalDate date) {
        return date.toString("yyyy.MM.dd");
    }

    /** A one-digit number, alone or followed by a unit such as 月, gets a leading zero: "3月" -> "03月". */
    public static String zeroFill(String str) {
        // "3" becomes "03" and "7日" becomes "07日"; "12月", strings starting with a non-digit, null
        // and "" are returned as they are.
        if (str != null && str.length() > 0 && Character.isDigit(str.charAt(0))
                && (str.length() == 1 || !Character.isDigit(str.charAt(1)))) {
            return "0" + str;
        }
        return str;
    }

    /** A one-digit month or day gets a leading zero, so dates match yyyy-MM-dd: "3" -> "03". */
    public static String zeroFillNew(String str) {
        // str must not be null: "" becomes "0", "3" becomes "03", and "12" is unchanged.
        return str.length() < 2 ? "0" + str : str;
    }

    /** Seconds as mm:ss, or HH:mm:ss from one hour up. */
    public static String secToTime(int time) {
        // 125 gives minute 2 and "02:05"; 3725 gives minute 62, hour 1 and "01:02:05". Hours are
        // not capped, so 360000 gives "100:00:00".
        if (time <= 0) {
            return "00:00";
        }
        int minute = time / 60;
        if (minute < 60) {
            return twoDigits(minute) + ":" + twoDigits(time % 60);
        }
        int hour = minute / 60;
        return twoDigits(hour) + ":" + twoDigits(minute % 60) + ":" + twoDigits(time % 60);
    }

    private static String twoDigits(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    /** A byte count as text, e.g. 512 B, 12.5 KB, 3.2 MB, 1.1 GB. */
    public static String convertFileSize(long size) {
        // Thresholds are powers of 1024: 1536 gives "1.5 KB" and 1023 gives "1023 B". Locale.US
        // keeps the decimal separator a dot.
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format(Locale.US, "%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.US, "%.1f MB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.US, "%.1f KB", (float) size / kb);
        }
        return size + " B";
    }

    /** Background for popup windows: transparent, so only the popup's own layout shows. */
    public static Drawable getDrawable(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /** The picture file's {width, height} in pixels, read without decoding it. */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap but fills outWidth and
        // outHeight; per BitmapFactory, both are -1 when the file can't be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Whether the touch lies within the view's area on screen. */
    public static boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Uses raw screen coordinates to match getLocationOnScreen; points on the edges count as
        // inside.
        return !(ev.getRawX() < x || ev.getRawX() > x + view.getWidth()
                || ev.getRawY() < y || ev.getRawY() > y + view.getHeight());
    }

    /** True for a tap within 500 ms of the last accepted one. */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Only accepted taps move lastClickTime: taps at 0, 300 and 600 ms give accept, reject,
        // accept, since 600 - 0 is at least 500.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as not
        // connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNotificationEnabled(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /** Opens the system settings where the user allows this app's notifications. */
    public static void goToSet(Activity activity) {
        Intent intent = new Intent();
        // API 26 added a per-app notification settings screen; older versions open the app's
        // details page.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /** A name in the given colour (e.g. "#EE4DB5") that CircleMovementMethod sees as a link. */
    public static SpannableString setClickableSpan(String text, String color) {
        SpannableString span = new SpannableString(text);
        // The click handler is empty; the span only marks the range as clickable, and the colour
        // comes from the second span.
        span.setSpan(new SpannableClickable() {
            @Override
            public void onClick(View widget) {
            }
        }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Color.parseColor throws IllegalArgumentException for a colour string it doesn't
        // recognise.
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * CHARSET captures the encoding name from a Content-Type value or meta tag; TITLE is
     * non-greedy with DOTALL, so it takes the first title even when it spans lines.
     */
    private static final Pattern CHARSET = Pattern.compile("charset=[\"']?([\\w-]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern META = Pattern.compile("<meta[^>]+>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG = Pattern.compile("<img[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    /**
     * A link preview of a web page, fetched on the calling (worker) thread: "title" (the page's
     * og:title or title, else the link) and "img" (og:image or the first picture, as an absolute
     * URL, when there is one), or "error" with a message when the page can't be read.
     */
    public static Map<String, String> bulidBreviary(String link) {
        Map<String, String> map = new HashMap<>();
        try {
            String url = link.trim();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            HttpURLConnection c = (HttpURLConnection) new URL(Api.toServerUrl(url)).openConnection();
            byte[] body;
            String contentType;
            try {
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                // The early return is inside the try, so the finally still disconnects.
                if (c.getResponseCode() >= 400) {
                    map.put("error", "链接无法访问");
                    return map;
                }
                contentType = c.getContentType();
                InputStream in = c.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                // Reading stops once 512 KB are buffered, so body holds at most 512 KB plus one 8
                // KB chunk.
                for (int n; buf.size() < 512 * 1024 && (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                body = buf.toByteArray();
            } finally {
                c.disconnect();
            }
            String charset = "UTF-8";
            Matcher cm = CHARSET.matcher(contentType == null ? "" : contentType);
            if (!cm.find()) {
                // Decoding as ISO-8859-1 maps each byte to one char, so an ASCII charset
                // declaration in a meta tag is found whatever the page's real encoding.
                cm = CHARSET.matcher(new String(body, "ISO-8859-1"));
            }
            // find(0) resets and searches from the start, which works for both the header matcher,
            // already searched once, and the body matcher.
            if (cm.find(0)) {
                charset = cm.group(1);
            }
            String html;
            try {
                html = new String(body, charset);
            } catch (Exception e) {
                // An unknown charset name makes the String constructor throw, so the page falls
                // back to UTF-8.
                html = new String(body, "UTF-8");
            }
            String title = null;
            String img = null;
            Matcher mm = META.matcher(html);
            // Meta tags are scanned in order: the first og:title and the first og:image that have
            // a content attribute win, and tags without content are skipped.
            while (mm.find()) {
                String tag = mm.group();
                String content = attribute(tag, "content");
                if (content == null) {
                    continue;
                }
                if (title == null && tag.matches("(?is).*property\\s*=\\s*[\"']og:title[\"'].*")) {
                    title = content;
                } else if (img == null && tag.matches("(?is).*property\\s*=\\s*[\"']og:image[\"'].*")) {
                    img = content;
                }
            }
            if (title == null) {
                Matcher tm = TITLE.matcher(html);
                if (tm.find()) {
                    title = tm.group(1);
                }
            }
            if (img == null) {
                Matcher im = IMG.matcher(html);
                if (im.find()) {
                    img = im.group(1);
                }
            }
            // Html.fromHtml decodes entities such as &amp; and drops tags; an empty result falls
            // back to the trimmed link.
            title = title == null ? "" : Html.fromHtml(title).toString().trim();
            map.put("title", title.length() > 0 ? title : link.trim());
            if (img != null) {
                // Relative image paths are resolved against the page URL: a src of /img/a.png
                // becomes that page host's /img/a.png.
                map.put("img", new URL(new URL(url), Html.fromHtml(img).toString().trim()).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from the network, parsing or URL building, adds the error entry.
            map.put("error", "链接无法访问");
        }
        return map;
    }

    private static String attribute(String tag, String name) {
        // Takes the first quoted value for the attribute; an unquoted value doesn't match, so null
        // is returned. The name goes into the regex unescaped.
        Matcher m = Pattern.compile(name + "\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE).matcher(tag);
        return m.find() ? m.group(1) : null;
    }
}
