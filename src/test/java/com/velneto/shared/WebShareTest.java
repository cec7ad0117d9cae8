/*
 * Robolectric tests that drive the signed-in app through the help page and the school page,
 * checking which pages offer a share button, how the web view routes phone and download links, and
 * what reaches the ShareSDK stub when each grid item is picked. The stub keeps every share and an
 * optional failure in static state, so setUp and tearDown reset both around each test. The last
 * test starts the WeChat callback activity directly with the stub's intent extras, since no WeChat
 * app runs here.
 */
package com.velneto.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.velneto.Phone;
import com.velneto.common.Api;
import com.velneto.common.WXEntryActivity;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;

/** Web pages with and without sharing, sharing to the five platforms and WeChat's callback. */
@RunWith(RobolectricTestRunner.class)
public class WebShareTest {
    /**
     * Order matters: grid item i is tapped in the loop and must come back as recorded share i, so
     * this array lists the platforms in grid order.
     */
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "ShortMessage", "SinaWeibo"};
    private Phone phone;

    @Before
    public void setUp() {
        ShareSDK.clearShares();
        ShareSDK.setShareError(null);
    }

    @After
    public void tearDown() {
        ShareSDK.setShareError(null);
        // phone stays null when Phone.signedIn() throws, so there is nothing to stop.
        if (phone != null) phone.stop();
    }

    private WebView webView() {
        return (WebView) phone.find("id_webview");
    }

    private void openSchoolPage() {
        phone.tapText("校园简介");
        phone.waitFor(CommonWebViewActivity.class);
    }

    @Test
    public void helpPageOpensWithoutShareAndHandsPhoneAndDownloadLinksOn() throws Exception {
        phone = Phone.signedIn();
        phone.tap("id_tab_more");
        phone.tap("id_noice_lin");
        phone.waitFor(CommonWebViewActivity.class);
        assertTrue(phone.shows("使用帮助"));
        String help = shadowOf(webView()).getLastLoadedUrl();
        assertEquals(Api.getServer() + "/Html5/MobileTv4/help?type=", help);
        // Reads the page from the server itself, so this test needs Api.getServer() to answer over
        // the network.
        assertTrue(new String(new java.net.URL(help).openStream().readAllBytes(), "UTF-8").contains("使用帮助"));
        // The help page has no share icon, and tapping the right-hand area must not open the share
        // grid either.
        assertFalse(phone.screen().contains("id_rightImage"));
        phone.tap("id_rightLay");
        assertFalse(phone.screen().contains("share_gridView"));

        // Links the page holds: a phone number and a download go to the system, others stay here.
        android.webkit.WebViewClient client = shadowOf(webView()).getWebViewClient();
        // Per the WebViewClient contract, true means the app handled the link itself and the
        // WebView does not load it.
        assertTrue(client.shouldOverrideUrlLoading(webView(), "tel:4008001234"));
        assertTrue(client.shouldOverrideUrlLoading(webView(), "http://www.share-app.example/android/down/down_y.php"));
        assertFalse(client.shouldOverrideUrlLoading(webView(), "http://api.app.example/Html5/MobileTv4/help?type=2"));
        phone.settle(300);
        List<String> sent = phone.external();
        // Only the two claimed links reached the system; the help link with type=2 was left to the
        // WebView.
        assertEquals(2, sent.size());
        assertEquals("tel:4008001234", sent.get(0));
        assertEquals("http://www.share-app.example/android/down/down_y.php", sent.get(1));
    }

    @Test
    public void aPhoneLinkOnATabletWithoutADialerLeavesThePageOpen() throws Exception {
        phone = Phone.signedIn();
        phone.tap("id_tab_more");
        phone.tap("id_noice_lin");
        phone.waitFor(CommonWebViewActivity.class);
        // A tablet: no app takes a phone number.
        shadowOf(phone.app).checkActivities(true);
        // The link is still claimed even though no activity can take it.
        assertTrue(shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), "tel:4008001234"));
        phone.settle(300);
        // The page stays in front, so the failed dial did not close or crash it.
        assertTrue(phone.front() instanceof CommonWebViewActivity);
        assertTrue(phone.external().isEmpty());
    }

    @Test
    public void schoolPageIsSharedToEachPlatform() throws Exception {
        phone = Phone.signedIn();
        openSchoolPage();
        String url = Api.getServer() + "/pages/school-1.html";
        assertTrue(phone.shows("阳光幼儿园"));
        assertEquals(url, shadowOf(webView()).getLastLoadedUrl());
        assertTrue(phone.find("id_rightImage").isShown());
        for (int i = 0; i < PLATFORMS.length; i++) {
            phone.tap("id_rightLay");
            // The grid is opened again on every pass, because choosing an item closes it.
            assertTrue(phone.shows("微信好友") && phone.shows("微信朋友圈") && phone.shows("QQ") && phone.shows("短信") && phone.shows("微博"));
            phone.item("share_gridView", i);
            assertFalse(phone.screen().contains("share_gridView"));
        }
        List<ShareSDK.Share> shares = ShareSDK.getShares();
        assertEquals(5, shares.size());
        for (int i = 0; i < PLATFORMS.length; i++) assertEquals(PLATFORMS[i], shares.get(i).getPlatform());
        assertEquals(url, shares.get(0).getParams().getUrl());
        assertEquals(url, shares.get(1).getParams().getUrl());
        // QQ carries the page in titleUrl rather than url.
        assertEquals(url, shares.get(2).getParams().getTitleUrl());
        // A short message carries no URL field; the page goes out only through its text.
        assertEquals(null, shares.get(3).getParams().getUrl());
        assertTrue(shares.get(3).getParams().getText().contains("推荐给你"));
        assertEquals(url, shares.get(4).getParams().getUrl());
        assertFalse(phone.shows("分享失败"));
    }

    @Test
    public void aFailedShareSaysSoAndCancelSharesNothing() throws Exception {
        phone = Phone.signedIn();
        openSchoolPage();
        phone.tap("id_rightLay");
        phone.tap("share_cancel");
        assertFalse(phone.screen().contains("share_gridView"));
        assertTrue(ShareSDK.getShares().isEmpty());

        // With a failure set, the stub's Platform.share posts onError instead of onComplete.
        ShareSDK.setShareError(new RuntimeException("WeChat is not installed"));
        phone.tap("id_rightLay");
        phone.item("share_gridView", 0);
        // The error arrives in a posted callback rather than during the tap, hence the wait of up
        // to 3000 ms.
        assertTrue(phone.waitFor(() -> phone.shows("分享失败"), 3000));
        // The failed share is still counted, since the stub records a share before reporting its
        // result.
        assertEquals(1, ShareSDK.getShares().size());
    }

    @Test
    public void weChatShowsItsMessageOrBringsTheAppForward() throws Exception {
        phone = Phone.signedIn();
        // wx_show true takes the stub activity's show-message path, which here produces a toast
        // and leaves MainActivity in front.
        phone.front().startActivity(new Intent(phone.app, WXEntryActivity.class)
                .putExtra("wx_ext_info", "来自微信的邀请").putExtra("wx_show", true));
        phone.settle(500);
        assertEquals("来自微信的邀请", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.front() instanceof MainActivity);

        // A "get message" request starts the app from its launch screen, which signs the stored account in again.
        Activity main = phone.front();
        // Without wx_show the extra defaults to false, so the stub takes the get-message path.
        main.startActivity(new Intent(phone.app, WXEntryActivity.class).putExtra("wx_ext_info", "打开应用"));
        assertTrue(phone.waitFor(() -> phone.front() != main && phone.front() instanceof MainActivity, 10000));
    }
}
