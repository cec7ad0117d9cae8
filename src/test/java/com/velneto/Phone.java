package com.velneto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The device around the app under Robolectric: starts the backend stand-in, grants what the
 * manifest asks for, launches the LAUNCHER activity and then runs the main looper with real time
 * for background work, following startActivity / startActivityForResult (delivering the result
 * when the started screen has finished and the caller comes back to the front) and finish, like a small activity stack, and turning the screen
 * when the front activity asks for landscape or portrait. Steps act on the front window (a dialog
 * or popup first, then the activity).
 */
public class Phone {
    /** One screen on the stack, with the request it was started for. */
    static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;
        boolean stopped;
        /** Screens it started for a result that finished while it was behind: their results wait for its return. */
        final List<Screen> results = new ArrayList<>();

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    public final StandInServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    private final List<String> external = new ArrayList<>();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int toasts;
    private long lastCycle = System.currentTimeMillis();
    private Intent lastPush;

    private Phone(StandInServer server) {
        this.server = server;
    }

    /** Starts the backend stand-in, points the app at it and launches the app. */
    public static Phone start() throws Exception {
        // A new app process has no current class yet.
        LebaosApplication.setCurrentClassId("");
        LebaosApplication.setCurrentClassName("");
        StandInServer server = new StandInServer(StandInServer.seeded());
        System.setProperty(Api.SERVER_PROPERTY, server.start(0));
        Phone phone = new Phone(server);
        forgetFileProviderRoots();
        phone.grantPermissions();
        phone.setUpMedia();
        ShadowToast.reset();
        Intent launch = phone.app.getPackageManager().getLaunchIntentForPackage(phone.app.getPackageName());
        phone.open(launch, null, -1);
        phone.settle(300);
        return phone;
    }

    /**
     * A new app process reads the file provider's roots afresh; the support library keeps them in
     * a static cache, which would still name an earlier run's folders.
     */
    private static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Starts the app and signs in as the stand-in's first teacher (13800000001 / 123456). */
    public static Phone signedIn() throws Exception {
        Phone phone = start();
        phone.logIn("13800000001", "123456");
        return phone;
    }

    /** Logs in on the log-in screen and waits for the main screen. */
    public void logIn(String account, String pwd) {
        waitFor(com.velneto.ui.index.LoginActivity.class);
        type("id_accounts_et", account);
        type("id_pwd_et", pwd);
        tap("id_login_tv");
        waitFor(com.velneto.ui.main.MainActivity.class);
        settle(500);
    }

    /** The code in the last SMS the stand-in sent to this mobile. */
    public String lastSms(String mobile) {
        List<com.google.gson.JsonObject> sent = server.store().where("sms", "mobile", mobile);
        return sent.get(sent.size() - 1).get("code").getAsString();
    }

    /** The user closes every screen and opens the app again; the server keeps running. */
    public void restart() {
        closeScreens();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        settle(300);
    }

    /** Starts one of the app's screens on top, as the system would for a screen the app itself never starts. */
    public void launch(Intent intent) {
        open(intent, stack.isEmpty() ? null : stack.get(stack.size() - 1), -1);
        settle(300);
    }

    private void closeScreens() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (s.controller.get().isDestroyed()) continue;
            if (!s.stopped) s.controller.pause().stop();
            s.controller.destroy();
        }
        stack.clear();
    }

    /** Starts a registered screen the way the host (not the app) starts it. */
    public void launch(Class<? extends Activity> screen) {
        open(new Intent(app, screen), null, -1);
        settle(300);
    }

    /** A push notification arriving, as JPush broadcasts it: a title, the text and the JSON extra. */
    public void push(String title, String alert, String extra) {
        lastPush = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", (int) (System.currentTimeMillis() % 100000))
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.ALERT", alert)
                .putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(lastPush);
        settle(200);
    }

    /** The user opening the last push notification from the status bar. */
    public void openPush() {
        app.sendBroadcast(new Intent(lastPush).setAction("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        settle(400);
    }

    public void stop() {
        closeScreens();
        for (ServiceController<? extends Service> c : services.values()) c.destroy();
        services.clear();
        server.stop();
    }

    /** The phone's camera: writes a photo to the intent's EXTRA_OUTPUT (a file, or a content uri of a provider). */
    private boolean takePhoto(Intent intent) {
        Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out == null) return false;
        // A photo with some grain, so its JPEG has a camera photo's size (apps take tiny files for failed shots).
        int w = 640, h = 480;
        int[] pixels = new int[w * h];
        java.util.Random grain = new java.util.Random(7);
        for (int i = 0; i < pixels.length; i++) pixels[i] = Color.rgb(90 + grain.nextInt(40), 160 + grain.nextInt(40), 220 - grain.nextInt(40));
        Bitmap photo = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        try {
            OutputStream os;
            if ("file".equals(out.getScheme())) {
                os = new FileOutputStream(out.getPath());
            } else {
                ProviderInfo info = app.getPackageManager().resolveContentProvider(out.getAuthority(), PackageManager.GET_META_DATA);
                FileProvider provider = new FileProvider();
                provider.attachInfo(app, info);
                os = new ParcelFileDescriptor.AutoCloseOutputStream(provider.openFile(out, "w"));
            }
            try {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The phone's camera in video mode: records a few seconds to the intent's EXTRA_OUTPUT. */
    private boolean recordVideo(Intent intent) {
        Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out == null) return false;
        try {
            File file;
            if ("file".equals(out.getScheme())) {
                file = new File(out.getPath());
            } else {
                ProviderInfo info = app.getPackageManager().resolveContentProvider(out.getAuthority(), PackageManager.GET_META_DATA);
                FileProvider provider = new FileProvider();
                provider.attachInfo(app, info);
                Field f = FileProvider.class.getDeclaredField("mStrategy");
                f.setAccessible(true);
                Object strategy = f.get(provider);
                java.lang.reflect.Method m = strategy.getClass().getMethod("getFileForUri", Uri.class);
                m.setAccessible(true);
                file = (File) m.invoke(strategy, out);
            }
            writeVideo(file, 3, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A video of the given length (and, when size > 0, of that many bytes) at file, known to the
     * phone's media framework: its size and length, and a frame in the middle for thumbnails.
     */
    private static void writeVideo(File file, int seconds, long size) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
            out.write(new byte[4096]);
            if (size > out.length()) out.setLength(size);
        }
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        ShadowMediaMetadataRetriever.addFrame(path, seconds * 1000L * 1000 / 2, frame());
    }

    private static Bitmap frame() {
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(120, 200, 120));
        return frame;
    }

    /** Puts a video in the phone's gallery (DCIM/Camera), e.g. to be picked by the app. */
    public File addVideo(String name, int seconds, long size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        writeVideo(file, seconds, size);
        return file;
    }

    /**
     * The phone's media player: it reads the stream at the data source's URL; an MP3 lasts its
     * length at the bit rate of its first frame, anything else its size at 128 kbps. What can't be
     * fetched can't be played (null).
     */
    private static ShadowMediaPlayer.MediaInfo media(DataSource source) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            HttpURLConnection c = (HttpURLConnection) new URL((String) f.get(source)).openConnection();
            if (c.getResponseCode() != 200) return null;
            byte[] data;
            try (InputStream in = c.getInputStream()) {
                data = in.readAllBytes();
            }
            int rate = 128;
            if (data.length >= 4 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xE6) == 0xE2) {
                int[] kbps = (data[1] & 0x18) == 0x18
                        ? new int[]{0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}
                        : new int[]{0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
                rate = kbps[(data[2] & 0xF0) >> 4];
            }
            return rate == 0 ? null : new ShadowMediaPlayer.MediaInfo((int) Math.max(1000, data.length * 8L / rate), 100);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The phone's media: players stream what the server serves, "music active" follows the playing
     * players, the media store lists the videos on
     * the storage with a thumbnail each, and the gallery holds one video.
     */
    private void setUpMedia() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(Phone::media);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaStore.setStubBitmapForThumbnails(frame());
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider());
        addVideo("VID_20240501_101500.mp4", 8, 0);
    }

    /** The phone's media store, for videos: the .mp4 files on the storage. */
    static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) return null;
            MatrixCursor c = new MatrixCursor(projection);
            List<File> videos = new ArrayList<>();
            find(Environment.getExternalStorageDirectory(), videos);
            for (int i = 0; i < videos.size(); i++) {
                File v = videos.get(i);
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    switch (projection[k]) {
                        case MediaStore.Video.Media.DATA: row[k] = v.getAbsolutePath(); break;
                        case MediaStore.Video.Media._ID: row[k] = i + 1; break;
                        case MediaStore.Video.Media.TITLE: row[k] = v.getName().replace(".mp4", ""); break;
                        case MediaStore.Video.Media.MIME_TYPE: row[k] = "video/mp4"; break;
                        case MediaStore.Video.Media.SIZE: row[k] = v.length(); break;
                        default: row[k] = null;
                    }
                }
                c.addRow(row);
            }
            return c;
        }

        private static void find(File dir, List<File> into) {
            File[] files = dir.listFiles();
            if (files == null) return;
            for (File f : files) {
                if (f.isDirectory()) find(f, into);
                else if (f.getName().endsWith(".mp4")) into.add(f);
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Runs the services the app starts and stops, and tells the app which screen is on top
     * (ActivityManager's running task).
     */
    private void followServices() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            ServiceController<? extends Service> c = services.get(name);
            try {
                if (c == null) {
                    services.put(name, c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create());
                    System.out.println("[phone] start service " + i.getComponent().getShortClassName());
                }
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            c.withIntent(i).startCommand(0, services.size());
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> c = services.remove(i.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        // The app reads the task list from its own threads: it changes only with the front screen,
        // the new task put in before the old one leaves (the shadow hands out the list itself).
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        if (stack.isEmpty()) {
            tasks.clear();
        } else if (tasks.isEmpty() || !front().getComponentName().equals(tasks.get(0).topActivity)
                || !stack.get(0).controller.get().getComponentName().equals(tasks.get(0).baseActivity)) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = front().getComponentName();
            task.baseActivity = stack.get(0).controller.get().getComponentName();
            tasks.add(0, task);
            while (tasks.size() > 1) tasks.remove(1);
        }
    }

    private void grantPermissions() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        // As on a device, the app's external files lie inside the external storage (FileProvider's external-path).
        File files = app.getExternalFilesDir(null);
        while (files.getParentFile() != null && !files.getName().equals("Android")) files = files.getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(files.getParentFile().toPath());
        // FileProvider keeps each authority's roots in a static cache; this phone's storage is new.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public boolean closed() {
        return stack.isEmpty();
    }

    /** Intents the app sent to other apps (the browser, the dialer, settings, ...), as text. */
    public List<String> external() {
        return external;
    }

    /** Runs the app for ms milliseconds of real time. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        lastCycle = System.currentTimeMillis();
        do {
            cycle();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the app until the condition holds, for at most ms milliseconds; returns whether it held. */
    public boolean waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        lastCycle = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            cycle();
            if (condition.getAsBoolean()) return true;
        }
        return condition.getAsBoolean();
    }

    /** Runs the app until the front screen is of the class, for at most 10 s. */
    public <T extends Activity> T waitFor(Class<T> screen) {
        waitFor(() -> screen.isInstance(front()), 10000);
        if (!screen.isInstance(front())) throw new AssertionError("expected " + screen.getSimpleName() + ", front is " + describe(front()));
        return screen.cast(front());
    }

    /**
     * Runs the main looper's clock along with real time, so the app's timers keep their pace while a test waits.
     * settle and waitFor start the clock from their own start: time spent in steps between them passes no app time,
     * so a slow step can't carry the clock past a message that a test then waits for.
     */
    private void cycle() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - lastCycle)));
        lastCycle = now;
        for (View root : allRoots()) computeScroll(root);
        boolean playing = false;
        players.removeIf(p -> p.getState() == ShadowMediaPlayer.State.END);
        for (ShadowMediaPlayer p : players) playing |= p.getState() == ShadowMediaPlayer.State.STARTED;
        shadowOf((AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE)).setIsMusicActive(playing);
        follow();
    }

    /** Moves scrolls in progress on (a ViewPager turning a page), as drawing a frame does on a device. */
    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
        }
    }

    private void follow() {
        if (stack.isEmpty()) return;
        rotate();
        ShadowActivity front = shadowOf(front());
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult s; (s = front.getNextStartedActivityForResult()) != null; ) started.add(0, s);
        // Starts from a non-activity context (the application) are logged without a request.
        List<Intent> plain = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) plain.add(0, i);
        for (Intent i : plain) {
            boolean logged = false;
            for (ShadowActivity.IntentForResult s : started) logged |= s.intent == i;
            if (!logged) started.add(new ShadowActivity.IntentForResult(i, -1));
        }
        for (ShadowActivity.IntentForResult s : started) open(s.intent, stack.get(stack.size() - 1), s.requestCode);
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (!s.controller.get().isFinishing() && !s.controller.get().isDestroyed()) continue;
            boolean top = i == stack.size() - 1;
            if (!s.controller.get().isDestroyed()) {
                if (!s.stopped) s.controller.pause().stop();
                s.controller.destroy();
                closeWindowsOf(s.controller.get());
            }
            stack.remove(i);
            if (s.caller != null && s.requestCode >= 0) s.caller.results.add(s);
            if (top && !stack.isEmpty()) {
                Screen back = stack.get(stack.size() - 1);
                back.controller.restart();
                back.stopped = false;
                for (Screen r : back.results) {
                    ShadowActivity done = shadowOf(r.controller.get());
                    shadowOf(back.controller.get()).callOnActivityResult(r.requestCode, done.getResultCode(), done.getResultIntent());
                }
                back.results.clear();
                back.controller.resume();
            }
        }
        followServices();
    }

    /** Turns the screen when the front activity asks for landscape or portrait. */
    private void rotate() {
        Screen top = stack.get(stack.size() - 1);
        int wanted = top.controller.get().getRequestedOrientation();
        int now = app.getResources().getConfiguration().orientation;
        String to = wanted == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && now != Configuration.ORIENTATION_LANDSCAPE ? "+land"
                : wanted == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && now != Configuration.ORIENTATION_PORTRAIT ? "+port" : null;
        if (to == null) return;
        RuntimeEnvironment.setQualifiers(to);
        top.controller.configurationChange();
        System.out.println("[phone] screen turned " + to.substring(1));
    }

    /** Like the device, removes the popups and dialogs a destroyed screen left open. */
    private static void closeWindowsOf(Activity activity) {
        for (View root : allRoots()) {
            for (android.content.Context c = root.getContext(); c != null;
                 c = c instanceof android.content.ContextWrapper ? ((android.content.ContextWrapper) c).getBaseContext() : null) {
                if (c == activity) {
                    if (root.isAttachedToWindow()) activity.getWindowManager().removeViewImmediate(root);
                    break;
                }
            }
        }
    }

    private void open(Intent intent, Screen caller, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null && app.getPackageName().equals(ri.activityInfo.packageName)) {
                component = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            }
        }
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            external.add(intent.toUri(0));
            System.out.println("[phone] to another app: " + intent.toUri(0));
            if (caller != null && requestCode >= 0) {
                boolean done = MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) ? takePhoto(intent)
                        : MediaStore.ACTION_VIDEO_CAPTURE.equals(intent.getAction()) && recordVideo(intent);
                int result = done ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
                shadowOf(caller.controller.get()).callOnActivityResult(requestCode, result, null);
            }
            return;
        }
        try {
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (Screen s : stack) s.controller.get().finish();
            }
            if (!stack.isEmpty()) {
                Screen top = stack.get(stack.size() - 1);
                if (!top.stopped) top.controller.pause().stop();
                top.stopped = true;
            }
            Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            stack.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), caller, requestCode));
            System.out.println("[phone] start " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- windows and views

    /** The front activity's window and, in front of it, its dialogs and popups (front last). */
    public List<View> windows() {
        List<View> out = new ArrayList<>();
        Activity a = front();
        if (a == null) return out;
        View decor = a.getWindow().getDecorView();
        boolean after = false;
        for (View root : allRoots()) {
            if (root == decor) after = true;
            if (after && root.isShown()) out.add(root);
        }
        if (out.isEmpty()) out.add(decor);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<View> allRoots() {
        try {
            Class<?> c = Class.forName("android.view.WindowManagerGlobal");
            Object g = c.getMethod("getInstance").invoke(null);
            Field f = c.getDeclaredField("mViews");
            f.setAccessible(true);
            return new ArrayList<>((List<View>) f.get(g));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The shown view with this R.id name (the app's, else android's), front window first. */
    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        int platformId = app.getResources().getIdentifier(idName, "id", "android");
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = find(w.get(i), id);
            // The name may also be a platform id (android.R.id.list), which the app's own doesn't shadow.
            if (v == null && platformId != 0) v = find(w.get(i), platformId);
            if (v != null) return v;
        }
        throw new AssertionError("no shown view " + idName + " on " + describe(front()) + "\n" + screen());
    }

    private static View find(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id && onScreen(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Whether the view's middle lies within its window's width (a window not laid out yet, such as
     * a dialog just opened, doesn't tell): a ViewPager keeps its neighbouring pages laid out beside
     * the screen. (What a scrolled view holds below the screen is still reached, as by the user's
     * scrolling.)
     */
    private static boolean onScreen(View v) {
        int middle = inWindow(v)[0] + v.getWidth() / 2;
        return v.getRootView().getWidth() == 0 || middle >= 0 && middle < v.getRootView().getWidth();
    }

    /** Where the view's top left corner lies in its window, where a finger's events sent to the window land. */
    private static int[] inWindow(View v) {
        int[] at = new int[2], rootAt = new int[2];
        v.getLocationOnScreen(at);
        v.getRootView().getLocationOnScreen(rootAt);
        return new int[]{at[0] - rootAt[0], at[1] - rootAt[1]};
    }

    /** The shown TextView holding exactly this text, front window first. */
    public TextView findText(String text) {
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            TextView v = findText(w.get(i), text);
            if (v != null) return v;
        }
        throw new AssertionError("no shown text \"" + text + "\" on " + describe(front()) + "\n" + screen());
    }

    private static TextView findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && onScreen(v)) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Whether a shown TextView's text holds this text, in any window. */
    public boolean shows(String text) {
        for (View root : windows()) if (shows(root, text)) return true;
        return false;
    }

    private static boolean shows(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- steps

    /** Taps the view with this id; a touch on a view that takes no clicks goes to its clickable parent, as on a device. */
    public void tap(String id) {
        View v = find(id);
        // A tap on plain text or a picture lands on its nearest clickable parent, as on a device.
        tap(v instanceof TextView || v instanceof ImageView ? clickable(v) : v);
    }

    public void tap(View v) {
        if (v.isClickable()) {
            v.performClick();
        } else {
            touch(v);
        }
        settle(400);
    }

    /** A finger down and up on the middle of the view, sent to its window (for views that act on touches). */
    private void touch(View v) {
        View root = v.getRootView();
        int[] at = inWindow(v);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            e.setLocation(x, y);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A finger's drag across the view, between these fractions of its width and height, sent to its window. */
    public void drag(View v, float fromX, float fromY, float toX, float toY) {
        View root = v.getRootView();
        int[] at = inWindow(v);
        float x = at[0], y = at[1], w = v.getWidth(), h = v.getHeight();
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            float f = Math.min(i, 10) / 10f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 30, action, x + w * (fromX + (toX - fromX) * f), y + h * (fromY + (toY - fromY) * f), 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        settle(400);
    }

    /** A finger's swipe across the view, left or right: it drifts 12 px down as it crosses, never quite level. */
    public void swipe(View v, boolean left) {
        drag(v, left ? 0.9f : 0.1f, 0.5f, left ? 0.1f : 0.9f, 0.5f + 12f / Math.max(1, v.getHeight()));
    }

    public void tapText(String text) {
        tap(clickable(findText(text)));
    }

    private static View clickable(View v) {
        View clickable = v;
        while (clickable != null && !clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
        return clickable == null ? v : clickable;
    }

    /** A finger's tap (touch down and up) in the middle of the view, for views that read touches rather than clicks. */
    public void touch(String id) {
        touch(find(id));
        settle(400);
    }

    /** Long-presses the shown TextView with exactly that text, or its long-clickable parent. */
    public void longTapText(String text) {
        View v = findText(text);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        settle(400);
    }

    public void longTap(String id) {
        find(id).performLongClick();
        settle(400);
    }

    public void type(String id, String text) {
        View v = find(id);
        if (!(v instanceof EditText)) throw new AssertionError(id + " is not an EditText");
        ((EditText) v).setText(text);
        // Typing leaves the cursor after the text.
        ((EditText) v).setSelection(text.length());
        settle(100);
    }

    /** Clicks item n (the adapter position) of the AdapterView or RecyclerView with this id. */
    public void item(String id, int n) {
        View v = find(id);
        View row = row(id, n);
        if (v instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) v;
            // A list whose rows take their own clicks (no item listener): the row's clickable part is clicked.
            if (!av.performItemClick(row, n, av.getAdapter().getItemId(n))) {
                View part = clickablePart(row);
                if (part != null) part.performClick();
            }
        } else {
            row.performClick();
        }
        settle(400);
    }

    /** The view of item n (the adapter position) of the AdapterView or RecyclerView with this id. */
    public View row(String id, int n) {
        View v = find(id);
        if (v instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) v;
            View child = av.getChildAt(n - av.getFirstVisiblePosition());
            return child != null ? child : av.getAdapter().getView(n, null, av);
        }
        if (v instanceof RecyclerView) {
            RecyclerView.ViewHolder h = ((RecyclerView) v).findViewHolderForAdapterPosition(n);
            if (h == null) throw new AssertionError("no item " + n + " in " + id);
            return h.itemView;
        }
        throw new AssertionError(id + " is not a list");
    }

    /** The texts in item n (the adapter position) of a list, on screen or not, each followed by '|'. */
    public String rowText(String listId, int n) {
        StringBuilder sb = new StringBuilder();
        texts(row(listId, n), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Taps the 查看更多 footer of the XListView with this id, which is below the shown rows. */
    public void loadMore(String listId) {
        ListView list = (ListView) find(listId);
        tap(((ViewGroup) row(listId, list.getCount() - 1)).getChildAt(0));
    }

    /** The view with this R.id name inside root. */
    public View in(View root, String idName) {
        return root.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
    }

    /** Turns the wheels of the front date dialog (year, month, day, then hour and minute if it has them) and confirms. */
    public void pickDate(java.time.LocalDateTime t) {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(windows().get(windows().size() - 1), wheels);
        int[] values = {t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute()};
        for (int i = 0; i < wheels.size(); i++) wheels.get(i).setValue(values[i]);
        tap("id_confirm");
    }

    private static void wheels(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** Taps the view with this id inside item n of the list. */
    public void tapIn(String listId, int n, String id) {
        View v = find(row(listId, n), app.getResources().getIdentifier(id, "id", app.getPackageName()));
        if (v == null) throw new AssertionError("no shown " + id + " in item " + n + " of " + listId);
        tap(v);
    }

    private static View clickablePart(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = clickablePart(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Drags the list with this id up, a screen at a time, until its last item shows (at most 20 drags). */
    public void scrollToEnd(String listId) {
        AbsListView list = (AbsListView) find(listId);
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            float x = list.getWidth() / 2f, from = list.getHeight() * 0.9f, to = list.getHeight() * 0.1f;
            long t = android.os.SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int step = 1; step <= 10; step++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, to, 0));
            settle(300);
        }
    }

    /** The back key, to the front window (a dialog or popup closes, else the activity goes back). */
    public void back() {
        List<View> w = windows();
        // System windows over the app (a floating player) take no keys.
        while (!w.isEmpty() && w.get(w.size() - 1).getLayoutParams() instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) w.get(w.size() - 1).getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
            w.remove(w.size() - 1);
        }
        View root = w.isEmpty() ? front().getWindow().getDecorView() : w.get(w.size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(400);
    }

    // ---------------------------------------------------------------- what is shown

    static String describe(Activity a) {
        return a == null ? "(no screen)" : a.getClass().getSimpleName();
    }

    /** The front screen as text: its class, then a line per shown view with an id or a text. */
    public String screen() {
        StringBuilder sb = new StringBuilder(describe(front())).append('\n');
        for (View root : windows()) dump(root, sb);
        return sb.toString();
    }

    /** Toasts shown since the last call. */
    public List<String> newToasts() {
        List<String> out = new ArrayList<>();
        int n = ShadowToast.shownToastCount();
        if (n > toasts) out.add(ShadowToast.getTextOfLatestToast());
        toasts = n;
        return out;
    }

    private void dump(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        String name = null;
        if (v.getId() != View.NO_ID) {
            try {
                name = app.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                name = null;
            }
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString()
                : v instanceof WebView && ((WebView) v).getUrl() != null ? ((WebView) v).getUrl() : "";
        if ((name != null || !text.isEmpty()) && onScreen(v)) {
            sb.append(name == null ? "-" : name).append(' ').append(v.getClass().getSimpleName());
            if (!text.isEmpty()) sb.append(" \"").append(text.replace("\n", "\\n")).append('"');
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), sb);
        }
    }

    /** Draws the front window (and its dialogs and popups) into a PNG file. */
    public void shot(String file) throws Exception {
        View decor = front().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View root : windows()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
