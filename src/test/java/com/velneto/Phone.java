package com.velneto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.velneto.common.Api;
import com.velneto.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device around the app under Robolectric: starts the backend stand-in, grants what the
 * manifest asks for, launches the LAUNCHER activity and then runs the main looper with real time
 * for background work, following startActivity / startActivityForResult (delivering the result
 * when the started screen finishes) and finish, like a small activity stack. Steps act on the
 * front window (a dialog or popup first, then the activity).
 */
public class Phone {
    /** One screen on the stack, with the request it was started for. */
    static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;
        boolean stopped;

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
    private int toasts;
    private long lastCycle = System.currentTimeMillis();
    private Intent lastPush;

    private Phone(StandInServer server) {
        this.server = server;
    }

    /** Starts the backend stand-in, points the app at it and launches the app. */
    public static Phone start() throws Exception {
        StandInServer server = new StandInServer(StandInServer.seeded());
        System.setProperty(Api.SERVER_PROPERTY, server.start(0));
        Phone phone = new Phone(server);
        forgetFileProviderRoots();
        phone.grantPermissions();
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

    /** The user closes every screen and opens the app again; the server keeps running. */
    public void restart() {
        closeScreens();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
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
        server.stop();
    }

    /** The phone's camera: writes a photo to the intent's EXTRA_OUTPUT (a file, or a content uri of a provider). */
    private boolean takePhoto(Intent intent) {
        Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out == null) return false;
        // A picture with detail, so the JPEG has a camera photo's size (screens drop files of 10 KB or less).
        int w = 640, h = 480;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) pixels[y * w + x] = Color.rgb(x * 255 / w, y * 255 / h, (x * y) & 0xff);
        }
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

    private void grantPermissions() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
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
        do {
            cycle();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the app until the condition holds, for at most ms milliseconds; returns whether it held. */
    public boolean waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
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

    /** Runs the main looper's clock along with real time, so the app's timers keep their pace. */
    private void cycle() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - lastCycle)));
        lastCycle = now;
        follow();
    }

    private void follow() {
        if (stack.isEmpty()) return;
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
            }
            stack.remove(i);
            if (top && !stack.isEmpty()) {
                Screen back = stack.get(stack.size() - 1);
                back.controller.restart();
                back.stopped = false;
                if (s.caller == back && s.requestCode >= 0) {
                    ShadowActivity done = shadowOf(s.controller.get());
                    shadowOf(back.controller.get()).callOnActivityResult(s.requestCode, done.getResultCode(), done.getResultIntent());
                }
                back.controller.resume();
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
                int result = MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && takePhoto(intent)
                        ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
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

    /** The shown view with this R.id name, front window first. */
    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(idName, "id", "android");
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = find(w.get(i), id);
            if (v != null) return v;
        }
        throw new AssertionError("no shown view " + idName + " on " + describe(front()) + "\n" + screen());
    }

    private static View find(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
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
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    public boolean shows(String text) {
        return screen().contains("\"" + text + "\"") || screen().contains(text);
    }

    // ---------------------------------------------------------------- steps

    public void tap(String id) {
        tap(find(id));
    }

    public void tap(View v) {
        v.performClick();
        settle(400);
    }

    public void tapText(String text) {
        TextView v = findText(text);
        View clickable = v;
        while (clickable != null && !clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
        tap(clickable == null ? v : clickable);
    }

    public void longTap(String id) {
        find(id).performLongClick();
        settle(400);
    }

    public void type(String id, String text) {
        View v = find(id);
        if (!(v instanceof EditText)) throw new AssertionError(id + " is not an EditText");
        ((EditText) v).setText(text);
        settle(100);
    }

    /** Clicks item n (the adapter position) of the AdapterView or RecyclerView with this id. */
    public void item(String id, int n) {
        View v = find(id);
        View row = row(id, n);
        if (v instanceof AdapterView && !row.hasOnClickListeners()) {
            AdapterView<?> av = (AdapterView<?>) v;
            av.performItemClick(row, n, av.getAdapter().getItemId(n));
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

    /** Taps the view with this id inside item n of the list. */
    public void tapIn(String listId, int n, String id) {
        View v = find(row(listId, n), app.getResources().getIdentifier(id, "id", app.getPackageName()));
        if (v == null) throw new AssertionError("no shown " + id + " in item " + n + " of " + listId);
        tap(v);
    }

    /** The back key, to the front window (a dialog or popup closes, else the activity goes back). */
    public void back() {
        List<View> w = windows();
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
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (name != null || !text.isEmpty()) {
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
