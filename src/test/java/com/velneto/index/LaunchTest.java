/*
 * Drives the app's launch path under Robolectric through the shared Phone harness. A restart after
 * a signed-in session lands on the welcome screen with cached ads, and the skip, tap and continue
 * actions there are checked against the ad_reports rows that the fake server stores. A fresh start
 * reaches the login screen, and the guide page is launched from there. Each test assigns the phone
 * field, and teardown stops it.
 */
package com.velneto.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.velneto.Phone;
import com.velneto.ui.index.IndexActivity;
import com.velneto.ui.index.LoginActivity;
import com.velneto.ui.index.WelcomeActivity;
import com.velneto.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launch ads and the guide page. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Phone phone;

    @After
    public void tearDown() {
        // The null check keeps teardown from throwing when a test failed before its phone was
        // created, so the real failure is the one reported.
        if (phone != null) phone.stop();
    }

    /** Signs in once (the home screen caches the ads), then starts the app again. */
    private void restartWithCachedAds() throws Exception {
        phone = Phone.signedIn();
        phone.restart();
        phone.waitFor(WelcomeActivity.class);
    }

    @Test
    public void cachedAdIsShownWithCountdownAndSkipIsReported() throws Exception {
        restartWithCachedAds();
        // waitFor with a predicate returns whether the predicate held within the timeout, so
        // assertTrue turns a timeout into a failure here.
        assertTrue(phone.waitFor(() -> phone.shows("跳过 2"), 3000));
        phone.tap("id_to_mian");
        phone.waitFor(MainActivity.class);
        // Report type "0" records a skip; the ad-tap test expects "1" in the same table.
        assertEquals("0", phone.server.store().table("ad_reports").get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void expiredAdIsDroppedAndTappingAnAdOpensItsLink() throws Exception {
        restartWithCachedAds();
        ViewPager pager = (ViewPager) phone.find("id_view_paper");
        // Per the test's name, the expired cached ad is left out of the pager, so exactly one page
        // must remain.
        assertEquals(1, pager.getAdapter().getCount());
        phone.tap(pager.getChildAt(0).findViewById(com.velneto.R.id.id_loading_img));
        // The first link handed outside the app must be the tapped ad's link.
        assertTrue(phone.external().get(0).contains("https://www.example.com/open-day"));
        assertEquals("1", phone.server.store().table("ad_reports").get(0).getAsJsonObject().get("type").getAsString());
        phone.tap("id_welcome_btn");
        phone.waitFor(MainActivity.class);
    }

    @Test
    public void guidePageLeadsToLoginAndBackAsksToExit() throws Exception {
        phone = Phone.start();
        phone.waitFor(LoginActivity.class);
        phone.launch(IndexActivity.class);
        // Back on the guide page asks before exiting; button1 is Android's positive dialog button,
        // and tapping it must close the app.
        phone.back();
        phone.tap("button1");
        assertTrue(phone.closed());

        phone.restart();
        phone.launch(IndexActivity.class);
        // The guide pager is the first child of id_index_view, and its first page is tapped to
        // leave for login.
        ViewPager guide = (ViewPager) ((android.view.ViewGroup) phone.find("id_index_view")).getChildAt(0);
        phone.tap(guide.getChildAt(0));
        phone.waitFor(LoginActivity.class);
    }
}
