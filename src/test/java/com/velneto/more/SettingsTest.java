/*
 * Robolectric tests for the settings screen: switches, cache size and clearing, password change,
 * update check and download, the about page and logging out. The password test first runs refused
 * cases, then a refusal caused by a stored hash changed behind the app, then a successful change.
 * The update tests compare the file handed to the installer with what the server serves, and check
 * that nothing is handed over when there is no newer version or the download fails. The logout
 * tests check stored login and push alias state, and where a restart or back press lands.
 */
package com.velneto.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.common.Api;
import com.velneto.common.StaticDataUtils;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.index.LoginActivity;
import com.velneto.ui.more.MoreChangepswActivity;
import com.velneto.ui.more.MoreSettingActivity;
import com.velneto.ui.util.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Settings and the cache, the password, updating the app, about us, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Path of the update package under the server's /files/, used to fetch the served bytes for
     * comparison.
     */
    private static final String UPDATE = "app/teacher-1.1.apk";
    private Phone phone;

    /** A fresh app process has no Glide and no disk cache yet (an earlier test's would clear that test's cache). */
    @Before
    public void setUp() throws Exception {
        // Glide.tearDown is not public, so it is reached by reflection, and the static wrapper
        // field is set to null so the disk cache is built again.
        java.lang.reflect.Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        java.lang.reflect.Field wrapper = com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        wrapper.setAccessible(true);
        wrapper.set(null, null);
    }

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    private void openSettings() {
        phone.tap("id_tab_more");
        phone.tap("id_setting_lin");
        phone.waitFor(MoreSettingActivity.class);
    }

    private String cacheSize() {
        return ((android.widget.TextView) phone.find("id_cachesize_tv")).getText().toString();
    }

    private String storedPassword() {
        return phone.server.store().byId("teachers", "101").get("password").getAsString();
    }

    @Test
    public void switchesToggleAndTheCacheIsCleared() throws Exception {
        phone = Phone.signedIn();
        // 20480 bytes in Glide's photo cache directory make the size read at least 20 KB, in a
        // form such as "20.0 KB".
        File cached = new File(Glide.getPhotoCacheDir(phone.app), "cached-picture");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[20480]);
        }
        openSettings();
        String before = cacheSize();
        assertTrue(before, before.matches("\\d+\\.\\d KB") && Float.parseFloat(before.split(" ")[0]) >= 20);
        assertFalse(phone.find("id_switch1").isSelected());
        phone.tap("id_switch1");
        phone.tap("id_switch2");
        assertTrue(phone.find("id_switch1").isSelected() && phone.find("id_switch2").isSelected());
        phone.tap("id_switch1");
        assertFalse(phone.find("id_switch1").isSelected());

        phone.tap("id_clear_cache_lin");
        // The negative button cancels the clear, so the file remains.
        phone.tap("android:id/button2");
        assertTrue(cached.exists());
        phone.tap("id_clear_cache_lin");
        assertTrue(phone.shows("确定清除缓存吗?"));
        phone.tap("android:id/button1");
        // Waits for both the file being deleted and the size label changing, since clearing
        // finishes asynchronously.
        phone.waitFor(() -> !cached.exists() && !cacheSize().equals(before), 5000);
        assertFalse(cached.getPath(), cached.exists());
        assertEquals("0 B", cacheSize());
    }

    @Test
    public void thePasswordChangesOnlyWithTheRightOldOne() throws Exception {
        phone = Phone.signedIn();
        openSettings();
        phone.tap("id_changepsw_lin");
        phone.waitFor(MoreChangepswActivity.class);
        String before = storedPassword();
        // Each row holds the old password, the new password, the repeated new password and the
        // expected message: wrong old, mismatch, unchanged, and four characters against the 6-20
        // rule.
        String[][] refused = {
                {"111111", "654321", "654321", "旧密码错误"},
                {"123456", "654321", "654320", "两次新密码不一样"},
                {"123456", "123456", "123456", "新旧密码一样"},
                {"123456", "6543", "6543", "密码必须是6-20位字符串"},
        };
        for (String[] r : refused) {
            phone.type("id_oldpsw_et", r[0]);
            phone.type("id_newpsw_et", r[1]);
            phone.type("id_newpsw2_et", r[2]);
            phone.tap("id_rightLay");
            assertTrue(r[3], phone.waitFor(() -> phone.shows(r[3]), 3000));
            // Pauses between attempts so each message is judged on its own.
            phone.settle(2500);
        }
        // Changed meanwhile on another phone: the server checks the old password too.
        phone.server.store().byId("teachers", "101").addProperty("password", MD5.MD5Pwd("13800000001", "888888"));
        phone.type("id_oldpsw_et", "123456");
        phone.type("id_newpsw_et", "654321");
        phone.type("id_newpsw2_et", "654321");
        phone.tap("id_rightLay");
        assertTrue(phone.waitFor(() -> phone.shows("旧密码错误"), 5000));
        assertEquals(MD5.MD5Pwd("13800000001", "888888"), storedPassword());
        // Restores the original hash so the same input can now succeed.
        phone.server.store().byId("teachers", "101").addProperty("password", before);

        phone.settle(2500);
        // The fields still hold the values typed at 728-730, so tapping save again resends them.
        phone.tap("id_rightLay");
        assertTrue(phone.waitFor(() -> phone.shows("密码修改成功"), 5000));
        assertEquals(MD5.MD5Pwd("13800000001", "654321"), storedPassword());
        phone.waitFor(MoreSettingActivity.class);
    }

    @Test
    public void anUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        phone = Phone.signedIn();
        openSettings();
        assertTrue(phone.shows("1.0"));
        phone.tap("id_version_lin");
        assertTrue(phone.waitFor(() -> phone.shows("检测到新的版本更新"), 5000));
        assertTrue(phone.shows("版本:1.1") && phone.shows("班级相册支持视频；修复若干问题"));
        phone.tap("android:id/button1");
        assertTrue(phone.waitFor(() -> !phone.external().isEmpty(), 10000));
        // phone.external() records intents leaving the app as URI strings; the first one is the
        // install request.
        Intent install = Intent.parseUri(phone.external().get(0), 0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] served;
        try (InputStream in = new URL(Api.getServer() + "/files/" + UPDATE).openStream()) {
            served = in.readAllBytes();
        }
        // The file at the intent's data path must match the served package byte for byte.
        assertArrayEquals(served, Files.readAllBytes(new File(Uri.parse(install.getDataString()).getPath()).toPath()));
    }

    @Test
    public void theLatestVersionOrAFailedDownloadInstallsNothing() throws Exception {
        phone = Phone.start();
        JsonObject update = phone.server.store().where("app_versions", "version", "1.1").get(0);
        // With version 1.1 removed, 1.0 is the latest, so the check only shows a toast.
        phone.server.store().table("app_versions").remove(update);
        phone.logIn("13800000001", "123456");
        openSettings();
        phone.tap("id_version_lin");
        assertTrue(phone.waitFor(() -> "已经是最新版本了！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertFalse(phone.shows("检测到新的版本更新"));

        // The re-added version points to a file the server does not have, so its download fails.
        update.addProperty("url", "$server/files/app/teacher-1.1-missing.apk");
        phone.server.store().table("app_versions").add(update);
        phone.tap("id_version_lin");
        assertTrue(phone.waitFor(() -> phone.shows("检测到新的版本更新"), 5000));
        phone.tap("android:id/button1");
        assertTrue(phone.waitFor(() -> phone.shows("下载失败"), 5000));
        assertTrue(phone.external().isEmpty());
    }

    @Test
    public void aboutUsOpensTheAboutPage() throws Exception {
        phone = Phone.signedIn();
        openSettings();
        phone.tap("id_about_lin");
        phone.waitFor(CommonWebViewActivity.class);
        assertTrue(phone.shows("关于我们"));
        String url = shadowOf((WebView) phone.find("id_webview")).getLastLoadedUrl();
        // The about URL carries the platform, the version 1.0 and apptype=1.
        assertEquals(Api.getServer() + "/Html5/Mobilev4/about?type=android&version=1.0&apptype=1", url);
        // The served page reflects the version passed in the URL.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), "UTF-8").contains("android 版本 1.0"));
    }

    @Test
    public void loggingOutDropsThePushAliasAndReturnsToLogIn() throws Exception {
        phone = Phone.signedIn();
        // The alias the device was registered under for pushes.
        phone.app.getSharedPreferences("jpush_alias", Context.MODE_PRIVATE).edit().putString("alias", "t101").commit();
        openSettings();
        phone.tap("id_logout_tv");
        // The negative button cancels the logout.
        phone.tap("android:id/button2");
        assertTrue(phone.front() instanceof MoreSettingActivity);
        phone.tap("id_logout_tv");
        assertTrue(phone.shows("你确定要退出该账号吗？"));
        phone.tap("android:id/button1");
        phone.waitFor(LoginActivity.class);
        // ISLOGIN is read with a default of true, so this passes only if false was actually
        // written.
        assertFalse(phone.app.getSharedPreferences(StaticDataUtils.SPNAME, Context.MODE_PRIVATE).getBoolean(StaticDataUtils.ISLOGIN, true));
        assertNull(phone.app.getSharedPreferences("jpush_alias", Context.MODE_PRIVATE).getString("alias", null));

        // After a restart the app still opens on the login screen, so the logout persisted.
        phone.restart();
        phone.waitFor(LoginActivity.class);
    }

    @Test
    public void backOnTheLogInScreenAfterLoggingOutLeavesTheApp() throws Exception {
        phone = Phone.signedIn();
        openSettings();
        phone.tap("id_logout_tv");
        phone.tap("android:id/button1");
        phone.waitFor(LoginActivity.class);
        phone.back();
        // Back on the login screen closes the app, instead of returning to the settings screen.
        assertTrue(phone.closed());
    }
}
