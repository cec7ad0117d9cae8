/*
 * Drives the live camera screen through the Phone helper against the test server and the EZOpenSDK
 * instance the app plays through. Tests open the camera list, tap cameras by name, wait for
 * playing or for a status message, then check the server's cameras, live_watches, live_checks and
 * live_errors tables. Camera records are edited in the store mid-test to change open hours and
 * online state, and the SDK instance is told a device is offline to force a failed play.
 */
package com.velneto.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.ui.home.online.HomeOnlineActivity;
import com.videogo.openapi.EZOpenSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Watching a class camera live: play and stop, full screen, open hours, status and errors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveTest {
    private Phone phone;

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
        // The SDK instance is shared by all tests, so the device taken offline in
        // refreshShowsAnOfflineCameraAndAFailedPlayIsReported is put back.
        EZOpenSDK.getInstance().setDeviceOnline("D50000501", true);
    }

    private void openCameras() throws Exception {
        phone = Phone.signedIn();
        phone.tapText("在线视频");
        phone.waitFor(HomeOnlineActivity.class);
        // The result is not asserted; the offline label showing is used only as a sign the list
        // has loaded.
        phone.waitFor(() -> phone.shows("不在线"), 5000);
    }

    private JsonObject camera(String id) {
        return phone.server.store().byId("cameras", id);
    }

    private boolean playing() {
        // Both parts are needed: the playing label, and an empty state text, which holds any error
        // or hours message.
        return phone.shows("正在播放") && ((android.widget.TextView) phone.find("id_state_tv")).getText().length() == 0;
    }

    @Test
    public void playsACameraFullScreenAndStopsIt() throws Exception {
        openCameras();
        assertTrue(phone.shows("观看时段:00:00~24:00"));
        phone.tapText("大一班教室");
        assertTrue(phone.waitFor(this::playing, 5000));
        // Starting playback writes exactly one watch row for that camera.
        assertEquals(1, phone.server.store().where("live_watches", "camera_id", "501").size());

        // Touching the player shows its controls; id_rightLay1 goes full screen in landscape, and
        // back returns to portrait without closing the screen.
        phone.touch("id_ysplayer_sv");
        phone.tap("id_rightLay1");
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, phone.front().getResources().getConfiguration().orientation);
        phone.back();
        assertEquals(Configuration.ORIENTATION_PORTRAIT, phone.front().getResources().getConfiguration().orientation);
        assertTrue(phone.front() instanceof HomeOnlineActivity);

        // Waits for the controls to hide; the space after the id keeps the match to that exact
        // name in the screen dump.
        assertTrue(phone.waitFor(() -> !phone.screen().contains("id_title_lin1 "), 5000));
        phone.touch("id_ysplayer_sv");
        phone.tap("id_leftLay1");
        assertFalse(phone.shows("正在播放"));
        assertTrue(phone.find("id_preview_lin").isShown());
    }

    @Test
    public void outsideItsHoursACameraDoesNotPlay() throws Exception {
        openCameras();
        assertTrue(phone.shows("观看时段:暂未开放"));
        phone.tapText("大一班午睡室");
        // A camera with no open hours refuses at once, and no watch row is written.
        assertTrue(phone.waitFor(() -> phone.shows("不在开放时间"), 5000));
        phone.settle(2500);
        assertFalse(phone.shows("正在播放"));
        assertTrue(phone.server.store().where("live_watches", "camera_id", "502").isEmpty());
    }

    @Test
    public void playingStopsWhenTheServerSaysTheHoursAreOver() throws Exception {
        openCameras();
        // check_time is set before play starts, then the hours are emptied while it plays, so the
        // app's next check is expected to stop it and leave a live_checks row.
        camera("501").addProperty("check_time", 1);
        phone.tapText("大一班教室");
        assertTrue(phone.waitFor(this::playing, 5000));
        camera("501").add("hours", new JsonArray());
        assertTrue(phone.waitFor(() -> phone.shows("不在开放时间"), 5000));
        assertFalse(phone.shows("正在播放"));
        assertFalse(phone.server.store().table("live_checks").isEmpty());
    }

    @Test
    public void refreshShowsAnOfflineCameraAndAFailedPlayIsReported() throws Exception {
        openCameras();
        // Marked offline in the store, the camera shows as offline only after the id_rightLay
        // refresh.
        camera("503").addProperty("online", "0");
        phone.tap("id_rightLay");
        phone.settle(1000);
        phone.tapText("中二班教室");
        assertTrue(phone.shows("当前摄像头不在线！"));

        phone.settle(600);
        // Device D50000501 is what camera 501 plays through; offline in the SDK, the play fails
        // with the error code shown.
        EZOpenSDK.getInstance().setDeviceOnline("D50000501", false);
        phone.tapText("大一班教室");
        assertTrue(phone.waitFor(() -> phone.shows("视频暂时无法播放，错误码：395404"), 5000));
        phone.settle(1000);
        // The failure is also sent to the server with the code and the camera id, without showing
        // the general network error.
        JsonObject report = phone.server.store().table("live_errors").get(0).getAsJsonObject();
        assertEquals("395404", report.get("error_code").getAsString());
        assertEquals("501", report.get("camera_id").getAsString());
        assertFalse(phone.shows("网络异常"));
    }
}
