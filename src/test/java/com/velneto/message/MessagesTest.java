/*
 * Drives a signed-in app under Robolectric to check what happens to pushed notifications: they are
 * kept in a per-user cache, opened to their screens, marked read, deleted after a confirmation,
 * and the list keeps working after taps and swipes. Each test stores its Phone in the field so
 * that tearDown can stop it. kept() reads the stored pushes straight from the cache, not from the
 * screen. Its counts therefore show what was saved, while the phone.shows checks cover what is
 * displayed.
 */
package com.velneto.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.common.lib.utils.CacheUtils;
import com.velneto.Phone;
import com.velneto.common.StaticDataUtils;
import com.velneto.ui.home.course.HomeCourseNewActivity;
import com.velneto.ui.home.other.HomeSignActivity;
import com.velneto.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Pushes kept in the message list, opened, deleted, and the notification prompt. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private Phone phone;

    @After
    public void tearDown() {
        // A test that fails before assigning phone leaves it null, so stop is skipped.
        if (phone != null) phone.stop();
    }

    private List<?> kept() {
        // The key joins the push-data key with the current user's path, so only the signed-in
        // user's pushes are counted. The wildcard cast lets callers take the size without knowing
        // the element type.
        return (List<?>) CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO + CacheUtils.getInstance().getUserpath());
    }

    @Test
    public void aPushIsKeptAndOpeningItBringsUpTheMessages() throws Exception {
        phone = Phone.signedIn();
        phone.push("园区通知", "周五开放日", "{\"code\":212}");
        phone.push("安全接送", "小明已入园", "{\"code\":201}");
        // Each push adds one entry, so two pushes give a size of 2.
        assertEquals(2, kept().size());
        phone.openPush();
        // The wait ends only when MainActivity is in front and shows the later push. The earlier
        // push must then be listed as well.
        phone.waitFor(() -> phone.front() instanceof MainActivity && phone.shows("小明已入园"), 3000);
        assertTrue(phone.shows("周五开放日"));
    }

    @Test
    public void openingAPushMarksItReadAndOpensItsScreen() throws Exception {
        phone = Phone.signedIn();
        phone.push("安全接送", "小明已入园", "{\"code\":201}");
        phone.tap("id_tab_message");
        phone.item("id_xListView", 0);
        phone.waitFor(HomeSignActivity.class);
        phone.back();
        phone.waitFor(MainActivity.class);
        // After returning from the sign screen, the unread marker on row 0 is GONE, so opening an
        // item marks it read.
        assertEquals(View.GONE, phone.row("id_xListView", 0).findViewById(com.velneto.R.id.id_notice_no_read).getVisibility());

        phone.push("课程安排", "本周课程已发布", "{\"code\":202}");
        // The home tab is visited before the message tab is reopened, and the newest push is then
        // expected at row 0.
        phone.tap("id_tab_home");
        phone.tap("id_tab_message");
        phone.item("id_xListView", 0);
        // A code 202 push opens the course screen, and the intent must carry class_id "11".
        assertEquals("11", phone.waitFor(HomeCourseNewActivity.class).getIntent().getStringExtra("class_id"));
    }

    @Test
    public void aPushIsDeletedAfterConfirming() throws Exception {
        phone = Phone.signedIn();
        phone.push("园区通知", "周五开放日", "{\"code\":212}");
        phone.push("安全接送", "小明已入园", "{\"code\":201}");
        phone.tap("id_tab_message");
        // The row's delete button shows when the row is swiped left.
        phone.swipe(phone.row("id_xListView", 0), true);
        // Row 0 holds the later push, 小明已入园, so that one is removed, and the cache drops from 2
        // entries to 1.
        phone.tapIn("id_xListView", 0, "id_delete_btn");
        phone.tap("id_confirm");
        assertFalse(phone.shows("小明已入园"));
        assertEquals(1, kept().size());
    }

    @Test
    public void tapsBelowTheRowsLeaveTheListWorking() throws Exception {
        phone = Phone.signedIn();
        phone.push("安全接送", "小明已入园", "{\"code\":201}");
        phone.tap("id_tab_message");
        View list = phone.find("id_xListView");
        // A tap in the empty part of the list below the only row: first before any row was
        // touched, then after the row was swiped open, which closes it again.
        phone.drag(list, 0.5f, 0.95f, 0.5f, 0.95f);
        phone.swipe(phone.row("id_xListView", 0), true);
        phone.drag(list, 0.5f, 0.95f, 0.5f, 0.95f);
        // A scroll offset of 0 means the swiped row was closed again by the tap below it.
        assertEquals(0, phone.row("id_xListView", 0).getScrollX());
    }

    @Test
    public void promptForNotificationsShowsUntilDeclined() throws Exception {
        phone = Phone.signedIn();
        // The Robolectric shadow reports notifications as disabled, which is the case that raises
        // the prompt.
        shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        phone.tap("id_tab_message");
        assertTrue(phone.shows("系统通知未开启，是否前往设置开启？"));
        phone.tap("id_cancel");
        // After the prompt is declined, a restart checks that it stays away when the message tab
        // is opened again.
        phone.restart();
        phone.waitFor(MainActivity.class);
        phone.tap("id_tab_message");
        assertFalse(phone.shows("系统通知未开启，是否前往设置开启？"));
    }
}
