/*
 * Robolectric tests for the help pages, the class info screen and sharing through ShareSDK. setUp
 * clears ShareSDK's recorded shares and any set share error, so every test starts with nothing
 * recorded. The tests check the URL each help page loads, that one tap in the share grid records
 * exactly one share carrying the download link and then closes the grid, and that with no
 * app_share rows for kindergarten 1 nothing is shared.
 */
package com.velneto.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.common.Api;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.more.MoreClassInfoActivity;
import com.velneto.ui.more.MoreClassListsActivity;
import com.velneto.ui.more.MoreHelpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;

/** The help pages (and the class info screen the host starts), sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class HelpShareTest {
    private Phone phone;

    @Before
    public void setUp() {
        ShareSDK.clearShares();
        ShareSDK.setShareError(null);
    }

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    @Test
    public void helpScreenOpensEachPageAndClassInfoOpensTheClassList() throws Exception {
        phone = Phone.signedIn();
        phone.launch(MoreHelpActivity.class);
        assertTrue(phone.shows("使用帮助"));
        for (String title : new String[]{"如何加入班级", "注册帮助", "怎么绑定接送卡"}) {
            phone.tapText(title);
            phone.waitFor(CommonWebViewActivity.class);
            assertTrue(phone.shows(title));
            // Every help page loads the same URL into the web view; only the title differs from
            // one page to the next.
            assertEquals("http://www.kids-portal.example/", shadowOf((WebView) phone.find("id_webview")).getLastLoadedUrl());
            phone.back();
            phone.waitFor(MoreHelpActivity.class);
        }

        // Launched directly, not through the more tab.
        phone.launch(MoreClassInfoActivity.class);
        assertTrue(phone.shows("班级信息") && phone.shows("班主任"));
        phone.tap("classinfo_lists_rela");
        phone.waitFor(MoreClassListsActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("大一班") && phone.shows("中二班"), 5000));
    }

    @Test
    public void theAppIsSharedWithTheKindergartensLink() throws Exception {
        phone = Phone.signedIn();
        phone.tap("id_tab_more");
        phone.tap("id_share_lin");
        assertTrue(phone.waitFor(() -> phone.shows("微信好友"), 5000));
        // Item 0 of the share grid is the first platform, so exactly one share to it is recorded.
        phone.item("share_gridView", 0);
        List<ShareSDK.Share> shares = ShareSDK.getShares();
        assertEquals(1, shares.size());
        assertEquals("Wechat", shares.get(0).getPlatform());
        // The shared link is built from the API server plus the app download page path.
        assertEquals(Api.getServer() + "/pages/app-download.html", shares.get(0).getParams().getUrl());
        // The grid is dismissed once a platform has been chosen.
        assertFalse(phone.screen().contains("share_gridView"));
    }

    @Test
    public void withoutShareTextNothingIsShared() throws Exception {
        phone = Phone.start();
        // Removes every share text for kindergarten 1 before login, so the share sheet has nothing
        // to offer.
        for (JsonObject s : phone.server.store().where("app_share", "kindergarten_id", "1")) phone.server.store().table("app_share").remove(s);
        phone.logIn("13800000001", "123456");
        phone.tap("id_tab_more");
        phone.tap("id_share_lin");
        assertTrue(phone.waitFor(() -> phone.shows("暂无分享内容"), 5000));
        assertFalse(phone.screen().contains("share_gridView"));
        assertTrue(ShareSDK.getShares().isEmpty());
    }
}
