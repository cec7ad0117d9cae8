/*
 * Checks the main screen for signed-in account 13800000001: its tabs, the home dashboard's module
 * tiles and badges, the header's pull gesture, class switching, the school page and the More tab.
 * State is read from LebaosApplication's static getters, CacheUtils' cache and the fake server's
 * store. One test edits the store before logging in, so the dashboard sees changed kindergarten
 * flags.
 */
package com.velneto.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.common.lib.utils.CacheUtils;
import com.velneto.Phone;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.home.ClassListModel;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.home.sign.HomeClockingInActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's tabs and the home dashboard, and the More tab's profile summary. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Phone phone;

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    @Test
    public void tabsSwitchBetweenHomeMessagesAndMore() throws Exception {
        phone = Phone.signedIn();
        phone.tap("id_tab_message");
        assertEquals("消息", ((android.widget.TextView) phone.find("id_title")).getText().toString());
        phone.tap("id_tab_more");
        assertTrue(phone.shows("帐号：13800000001"));
        phone.tap("id_tab_home");
        assertTrue(phone.shows("大一班 | 学员 3"));
    }

    @Test
    public void dashboardShowsTheKindergartensModulesAndCachesClassesAndAds() throws Exception {
        phone = Phone.start();
        // These flags are set to "0" before logging in, because the dashboard reads them during
        // login and must then hide the meal and my-attendance tiles.
        phone.server.store().byId("kindergartens", "1").addProperty("food_model", "0");
        phone.server.store().byId("kindergartens", "1").addProperty("teacher_sign_model", "0");
        phone.logIn("13800000001", "123456");
        assertTrue(phone.shows("班级考勤"));
        assertFalse(phone.shows("营养餐谱"));
        assertFalse(phone.shows("我的考勤"));
        // Login caches the class list under CLASSLIST_URL, with two classes, and the launch
        // configuration under LAUNCHCONF plus the account.
        assertEquals(2, ((ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL)).getData().size());
        assertNotNull(CacheUtils.getInstance().loadCache(StaticDataUtils.LAUNCHCONF + "13800000001"));
    }

    private int badge(String tile) {
        // Finds the tile by its text, steps up to its parent and returns the visibility of that
        // tile's id_remind dot as a View constant.
        return ((View) phone.findText(tile).getParent()).findViewById(com.velneto.R.id.id_remind).getVisibility();
    }

    @Test
    public void pushesBadgeTheirTilesUntilTheTileIsOpened() throws Exception {
        phone = Phone.signedIn();
        // Push code 201 badges the class attendance tile, and code 212 badges the notices tile.
        phone.push("安全接送", "小明已入园", "{\"code\":201}");
        phone.push("园区通知", "周五开放日", "{\"code\":212}");
        // Switching away and back redraws the home tiles with their badges.
        phone.tap("id_tab_message");
        phone.tap("id_tab_home");
        assertEquals(View.VISIBLE, badge("班级考勤"));
        assertEquals(View.VISIBLE, badge("园区通知"));
        phone.tapText("班级考勤");
        phone.waitFor(HomeClockingInActivity.class);
        phone.back();
        phone.waitFor(com.velneto.ui.main.MainActivity.class);
        // Opening class attendance clears only that tile's badge; the notices badge stays.
        assertEquals(View.GONE, badge("班级考勤"));
        assertEquals(View.VISIBLE, badge("园区通知"));
    }

    @Test
    public void pullingTheHeaderTurnsToTheNextPicture() throws Exception {
        phone = Phone.signedIn();
        int before = LebaosApplication.getHomeRemindModel().getHome();
        View scroll = phone.find("scroll_view");
        // Density converts dp to pixels, so the move is 150 dp down from y=10 at event times 0, 50
        // and 100 ms.
        float px = phone.app.getResources().getDisplayMetrics().density;
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, 100, 10 + 150 * px, 0));
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, 100, 10 + 150 * px, 0));
        phone.settle(200);
        // One pull must move the home counter forward by exactly one.
        assertEquals(before + 1, LebaosApplication.getHomeRemindModel().getHome());
    }

    @Test
    public void arrowsSwitchTheCurrentClass() throws Exception {
        phone = Phone.signedIn();
        phone.restart();
        phone.waitFor(com.velneto.ui.main.MainActivity.class);
        phone.tap("img_ic_right");
        assertTrue(phone.shows("中二班 | 学员 2"));
        // The right arrow moves to class 12, and the left arrow returns to the first class.
        assertEquals("12", LebaosApplication.getCurrentClassId());
        phone.tap("img_ic_left");
        assertTrue(phone.shows("大一班 | 学员 3"));
    }

    @Test
    public void schoolIntroductionOpensTheSchoolsPage() throws Exception {
        phone = Phone.signedIn();
        phone.tap("id_park_tv");
        phone.waitFor(CommonWebViewActivity.class);
        assertTrue(phone.shows("阳光幼儿园"));
        // The web view must end up on the school's page for kindergarten 1.
        assertTrue(((android.webkit.WebView) phone.find("id_webview")).getUrl().endsWith("/pages/school-1.html"));
    }

    @Test
    public void moreTabShowsMyProfileAndEnlargesTheAvatar() throws Exception {
        phone = Phone.signedIn();
        phone.tap("id_tab_more");
        assertTrue(phone.shows("王老师"));
        phone.tap("id_userpic_img");
        phone.waitFor(ComonPicPagerActivity.class);
    }
}
