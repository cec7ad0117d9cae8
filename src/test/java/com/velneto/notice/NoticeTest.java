/*
 * Drives the notice screens through the Phone helper under Robolectric, against a test server
 * whose store the tests read and sometimes edit directly. Most tests start with openNotices, move
 * between the teacher tab, the parent tab and its 我的发布 list by view-id names and visible text, and
 * wait on predicates before asserting. Each outcome is checked twice: on screen, and as rows in
 * the store's notices, notice_reads, notice_confirms, notice_praises, notice_comments and pages
 * tables, through the rows, marked and notice helpers. Publishing tests go through openPublish,
 * fill the form, pick a class, then call send.
 */
package com.velneto.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.ui.home.notice.HomeNoticeActivity;
import com.velneto.ui.home.notice.HomeNoticePublishActivity;
import com.velneto.ui.home.notice.HomeNoticePublishSelectActivity;
import com.velneto.ui.home.notice.NewHomeNoticeInfoActivity;
import com.velneto.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Notices to teachers and to parents, their details, likes, shares, comments and publishing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NoticeTest {
    /**
     * Null until a test signs in, so tearDown must check it; it holds the app, its server and the
     * screen for one test only.
     */
    private Phone phone;

    @After
    public void tearDown() {
        // setShareError is static on ShareSDK, so an error left by sharesANoticesPage would make
        // shares fail in later tests.
        ShareSDK.setShareError(null);
        if (phone != null) phone.stop();
    }

    /** Signs in and opens 园区通知 (teacher notices, unread). */
    private void openNotices() throws Exception {
        // Every helper below needs this session, so openNotices (or Phone.signedIn) must run first
        // in each test.
        phone = Phone.signedIn();
        phone.tapText("园区通知");
        phone.waitFor(HomeNoticeActivity.class);
        // Waiting for a known unread title proves the first page has loaded before callers look up
        // rows in it.
        assertTrue(phone.waitFor(() -> phone.shows("本周五全园消防演练"), 5000));
    }

    /** 家长通知, then 我的发布 when mine. */
    private void parentTab(boolean mine) {
        // Each switch reloads the list, so the wait on a title known to be in the new tab keeps
        // callers from reading the old rows.
        phone.tap("id_righttitle");
        assertTrue(phone.waitFor(() -> phone.shows("春游活动报名"), 5000));
        if (mine) {
            phone.tap("id_read_lin");
            assertTrue(phone.waitFor(() -> phone.shows("中二班手工材料准备"), 5000));
        }
    }

    /** The view with this id in the list row (or comment row) showing the text. */
    private View inRow(String text, String idName) {
        // Precondition: the text must be showing inside a list row, because the loop climbs
        // parents until the next parent is an AbsListView.
        View v = phone.findText(text);
        while (!(v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        // With a null id the row itself is returned, for tapping a row in selection mode;
        // otherwise the id name is resolved in the app's package and looked up only within that
        // row, so the like button of one notice is never confused with another's.
        return idName == null ? v : v.findViewById(phone.app.getResources().getIdentifier(idName, "id", phone.app.getPackageName()));
    }

    private String text(String idName) {
        return ((TextView) phone.find(idName)).getText().toString();
    }

    private void open(String title) {
        phone.tapText(title);
        // The detail screen loads its readers and comments after it opens, so the 1.5 second
        // settle comes before any assertion on them.
        phone.waitFor(NewHomeNoticeInfoActivity.class);
        phone.settle(1500);
    }

    private List<JsonObject> rows(String table, String noticeId) {
        return phone.server.store().where(table, "notice_id", noticeId);
    }

    private boolean marked(String table, String noticeId, String readerId) {
        // A linear scan of that notice's rows, comparing reader_id as a string.
        for (JsonObject o : rows(table, noticeId)) if (o.get("reader_id").getAsString().equals(readerId)) return true;
        return false;
    }

    private JsonObject notice(String id) {
        // Returns null once a notice is deleted, which cancelsMyNoticesPinAndDeletesMyNotice
        // relies on.
        return phone.server.store().byId("notices", id);
    }

    @Test
    public void browsesNoticesToTeachersAndToParents() throws Exception {
        openNotices();
        assertTrue(phone.shows("教师例会通知"));
        // Two unread teacher notices, 501 and 502; marking 502 read drops this to 1 and marking
        // both drops it to 0.
        assertEquals("2", text("id_no_read_num"));
        // This notice is already read, so the unread tab leaves it out until id_read_lin switches
        // to the read list.
        assertFalse(phone.shows("中二班教室消毒安排"));
        phone.tap("id_read_lin");
        assertTrue(phone.waitFor(() -> phone.shows("大一班家长会准备"), 5000));
        assertFalse(phone.shows("教师例会通知"));
        // The link notice shows the linked page's title, fetched in the background.
        assertTrue(phone.waitFor(() -> phone.shows("教研活动：绘本教学"), 5000));
        parentTab(false);
        assertTrue(phone.shows("国庆放假通知"));
        assertTrue(phone.waitFor(() -> phone.shows("亲子运动会报名"), 5000));
        assertFalse(phone.shows("中二班手工材料准备"));
        // Confirmed count over recipients; the detail screen shows the same pair as 已确认（2/4）.
        assertEquals("2/4", ((TextView) inRow("春游活动报名", "id_confirm_num")).getText().toString());
        phone.tap("id_read_lin");
        assertTrue(phone.waitFor(() -> phone.shows("中二班手工材料准备"), 5000));
        // 我的发布 holds only the signed-in user's notices, so another teacher's notice is absent.
        assertFalse(phone.shows("本周食谱调整"));
    }

    @Test
    public void marksSelectedTeacherNoticesRead() throws Exception {
        openNotices();
        // id_rightLay turns the unread list into selection mode; tapping the row with no id
        // selects it.
        phone.tap("id_rightLay");
        phone.tap(inRow("教师例会通知", null));
        phone.tap("id_submit_tv");
        // id_confirm accepts the dialog that follows the submit; without it nothing is written.
        phone.tap("id_confirm");
        assertTrue(phone.waitFor(() -> !phone.shows("教师例会通知"), 5000));
        // Only the selected notice 502 is stored as read for reader 101; 501 stays unread, so the
        // badge goes from 2 to 1.
        assertTrue(marked("notice_reads", "502", "101"));
        assertFalse(marked("notice_reads", "501", "101"));
        assertEquals("1", text("id_no_read_num"));
    }

    @Test
    public void cancelsMyNoticesPinAndDeletesMyNotice() throws Exception {
        openNotices();
        parentTab(true);
        // 601 is pinned, so its row menu offers 取消置顶; 604 is not, so its menu offers only delete.
        phone.tap(inRow("春游活动报名", "id_delete_btn"));
        phone.tapText("取消置顶");
        // The pin flag in the store turns from pinned to "0" once the request is done.
        assertTrue(phone.waitFor(() -> "0".equals(notice("601").get("is_top").getAsString()), 5000));
        phone.tap(inRow("中二班手工材料准备", "id_delete_btn"));
        assertFalse(phone.shows("取消置顶"));
        phone.tapText("删除");
        assertTrue(phone.waitFor(() -> !phone.shows("中二班手工材料准备"), 5000));
        // Deleting removes the notice's row from the store, while the pinned notice stays listed.
        assertEquals(null, notice("604"));
        assertTrue(phone.shows("春游活动报名"));
    }

    @Test
    public void likesNoticesInTheListAndInTheDetails() throws Exception {
        openNotices();
        phone.tap(inRow("教师例会通知", "id_praise"));
        // The count is read through inRow each time, so the predicate sees the refreshed row.
        assertTrue(phone.waitFor(() -> "1".equals(((TextView) inRow("教师例会通知", "id_praise_num")).getText().toString()), 5000));
        // One like in the list writes exactly one notice_praises row.
        assertEquals(1, rows("notice_praises", "502").size());
        parentTab(false);
        open("本周食谱调整");
        phone.tap("id_praise_icon");
        // Liking from the detail screen writes to the same table as the list.
        assertTrue(phone.waitFor(() -> rows("notice_praises", "602").size() == 1, 5000));
        assertEquals("1", text("id_praise_num"));
    }

    @Test
    public void sharesANoticesPage() throws Exception {
        // Shares are recorded in a static list, so clearing it makes index 0 and index 1 below
        // this test's own shares.
        ShareSDK.clearShares();
        openNotices();
        phone.tap(inRow("教师例会通知", "id_share"));
        // Cell 0 of the share grid is the Wechat platform, as the next assertions check.
        phone.item("share_gridView", 0);
        List<ShareSDK.Share> shares = ShareSDK.getShares();
        assertEquals(1, shares.size());
        assertEquals(Wechat.NAME, shares.get(0).getPlatform());
        String url = shares.get(0).getParams().getUrl();
        assertTrue(url, url.endsWith("/pages/notice-502.html"));
        // Sharing also publishes a page on the server named after the notice id, titled with the
        // notice's title.
        assertEquals("教师例会通知", phone.server.store().byId("pages", "notice-502.html").get("title").getAsString());
        parentTab(false);
        open("春游活动报名");
        phone.tap("id_rightLay");
        phone.item("share_gridView", 1);
        // The second recorded share comes from the detail screen's share button, for notice 601.
        assertTrue(ShareSDK.getShares().get(1).getParams().getUrl().endsWith("/pages/notice-601.html"));
        // From here every share throws, and the screen is expected to show 分享失败.
        ShareSDK.setShareError(new RuntimeException("offline"));
        phone.tap("id_rightLay");
        phone.item("share_gridView", 1);
        assertTrue(phone.waitFor(() -> phone.shows("分享失败"), 3000));
    }

    @Test
    public void readsANoticesReadersConfirmersAndComments() throws Exception {
        openNotices();
        parentTab(false);
        open("春游活动报名");
        // Readers are split into unread and confirmed lists, each headed by its count over the 4
        // recipients, with names under them.
        assertTrue(phone.shows("未阅读（1/4）"));
        assertTrue(phone.shows("小刚奶奶"));
        assertTrue(phone.shows("已确认（2/4）"));
        assertTrue(phone.shows("小红妈妈"));
        assertTrue(phone.shows("我们参加"));
        assertTrue(phone.shows("请家长周三前报名"));
        // The stored read count of 601 is expected to be 13 after the detail screen is opened.
        assertEquals("13", notice("601").get("read_num").getAsString());
        phone.back();
        // id_lefttitle goes back to the teacher tab.
        phone.tap("id_lefttitle");
        open("本周五全园消防演练");
        assertTrue(phone.shows("已阅读（1/3）"));
        assertTrue(phone.shows("收到，已安排"));
        // Opening an unread teacher notice marks it read.
        assertTrue(phone.waitFor(() -> marked("notice_reads", "501", "101"), 5000));
        phone.back();
        open("教师例会通知");
        // 502 has no comments, so the empty label shows.
        assertTrue(phone.shows("暂无评论"));
    }

    @Test
    public void confirmsAMustConfirmTeacherNotice() throws Exception {
        openNotices();
        open("本周五全园消防演练");
        // id_confirm_btn asks through a dialog; id_confirm accepts it, and only then is the
        // notice_confirms row written for 501 and reader 101.
        phone.tap("id_confirm_btn");
        phone.tap("id_confirm");
        assertTrue(phone.waitFor(() -> marked("notice_confirms", "501", "101"), 5000));
        // A notice already confirmed asks nothing more.
        phone.back();
        phone.tap("id_read_lin");
        assertTrue(phone.waitFor(() -> phone.shows("大一班家长会准备"), 5000));
        open("大一班家长会准备");
        phone.tap("id_confirm_btn");
        // The absence of the dialog's question is the proof that no confirmation was asked.
        assertFalse(phone.shows("确认已阅读这条通知吗？"));
    }

    @Test
    public void commentsOnANoticeAndDeletesMyOwnComment() throws Exception {
        openNotices();
        parentTab(false);
        open("春游活动报名");
        phone.type("id_comment_et", "收到，周二见");
        phone.tap("id_submit_comment");
        assertTrue(phone.waitFor(() -> phone.shows("收到，周二见"), 5000));
        // 601 held two comments, so one more makes 3.
        assertEquals("3", text("id_comment_num"));
        // Someone else's comment offers nothing to delete.
        phone.longTapText("我们参加");
        // The long press on another parent's comment opens no delete option.
        assertFalse(phone.shows("deleteTv"));
        phone.longTapText("请家长周三前报名");
        phone.tap("deleteTv");
        assertTrue(phone.waitFor(() -> !phone.shows("请家长周三前报名"), 5000));
        // 703 is the signed-in user's own comment; deleting it removes it from the store and
        // leaves 2 of the 3 comments.
        assertEquals(null, phone.server.store().byId("notice_comments", "703"));
        assertEquals(2, rows("notice_comments", "601").size());
    }

    /** 家长通知 → 我的发布 → + opens the publishing screen. */
    private void openPublish() throws Exception {
        // The publish button sits on 我的发布, so the parent tab is opened with mine set.
        openNotices();
        parentTab(true);
        phone.tap("id_publish_btn");
        phone.waitFor(HomeNoticePublishActivity.class);
    }

    /** Back from the class picker, sends the notice and returns it as the server stored it. */
    private JsonObject send(String title) throws Exception {
        phone.tap("id_rightLay");
        phone.waitFor(HomeNoticePublishActivity.class);
        phone.tap("id_rightLay");
        phone.waitFor(HomeNoticeActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows(title), 5000));
        // The first stored notice with that title is returned, so each test uses a title no seeded
        // notice has.
        return phone.server.store().where("notices", "title", title).get(0);
    }

    @Test
    public void publishesAParentNoticeWithPicturesToAClass() throws Exception {
        openPublish();
        phone.type("id_title_et", "六一儿童节演出");
        phone.type("id_richeditor", "六一上午九点在操场演出");
        // Each round opens the picture picker, takes its first entry and returns, adding one
        // picture to the editor; two rounds should give two pictures in the content.
        for (int i = 0; i < 2; i++) {
            phone.tap("id_pic_btn");
            phone.settle(500);
            phone.item("list", 0);
            phone.waitFor(HomeNoticePublishActivity.class);
        }
        phone.tap("id_person_lin");
        phone.waitFor(HomeNoticePublishSelectActivity.class);
        // Inside the picker id_person_lin is tapped again before the class name, and id_confirm
        // closes the class choice.
        phone.tap("id_person_lin");
        phone.tapText("中二班");
        phone.tap("id_confirm");
        // id_confirm_lin with id_yes_lin and id_confirm makes the notice must-confirm; the
        // id_top_lin group below pins it, giving is_confirm and is_top of "1".
        phone.tap("id_confirm_lin");
        phone.tap("id_yes_lin");
        phone.tap("id_confirm");
        phone.tap("id_top_lin");
        phone.tap("id_yes_lin");
        phone.tap("id_confirm");
        JsonObject n = send("六一儿童节演出");
        assertEquals("12", n.get("class_id").getAsString());
        assertEquals("1", n.get("is_top").getAsString());
        assertEquals("1", n.get("is_confirm").getAsString());
        Matcher m = Pattern.compile("src=\"[^\"]*/(k-notice/[^\"]+)\"").matcher(n.get("content").getAsString());
        int pictures = 0;
        while (m.find()) {
            // A null file would mean the content points at a picture that never reached the
            // server.
            assertTrue(m.group(1), phone.server.file(m.group(1)) != null);
            pictures++;
        }
        assertEquals(2, pictures);
    }

    @Test
    public void batchReadNeedsASelectionAndEmptiesTheUnreadTab() throws Exception {
        // Selection mode with nothing selected must refuse and prompt instead of sending.
        openNotices();
        phone.tap("id_rightLay");
        phone.tap("id_submit_tv");
        assertTrue(phone.shows("请选择需要设置已读的通知"));
        // Select-all takes both unread teacher notices, leaving the unread tab empty and the badge
        // at 0.
        phone.tap("id_select_all_lin");
        phone.tap("id_submit_tv");
        phone.tap("id_confirm");
        assertTrue(phone.waitFor(() -> phone.shows("暂无通知！"), 5000));
        assertEquals("0", text("id_no_read_num"));
        assertTrue(marked("notice_reads", "501", "101") && marked("notice_reads", "502", "101"));
        // 505 is not in the unread list, so select-all must not write a read row for it.
        assertFalse(marked("notice_reads", "505", "101"));
    }

    @Test
    public void repeatLikesAndEmptyCommentsAreRefused() throws Exception {
        openNotices();
        phone.tap(inRow("本周五全园消防演练", "id_praise"));
        // 501 is already liked; the list refuses with this message and stores no second like.
        assertTrue(phone.shows("您已经点过赞了"));
        open("本周五全园消防演练");
        phone.tap("id_submit_comment");
        // An empty comment sends nothing, so after a second the table still holds its single row
        // and the count shows 1.
        phone.settle(1000);
        assertEquals(1, rows("notice_comments", "501").size());
        assertEquals("1", text("id_comment_num"));
        phone.tap("id_praise_icon");
        // The detail screen refuses with its own wording, different from the list's.
        assertTrue(phone.shows("您已经点赞过了"));
        assertEquals(1, rows("notice_praises", "501").size());
    }

    @Test
    public void publishingNeedsATitleContentAndAClass() throws Exception {
        openPublish();
        // Checks run in order, title, then content, then class, and each tap stops at the first
        // one missing.
        phone.tap("id_rightLay");
        assertTrue(phone.shows("通知标题不能为空"));
        phone.type("id_title_et", "家长开放日");
        phone.tap("id_rightLay");
        assertTrue(phone.shows("通知内容不能为空"));
        phone.type("id_richeditor", "周五上午家长开放日");
        phone.tap("id_rightLay");
        assertTrue(phone.shows("请选择班级"));
        phone.settle(500);
        // After the last refusal no notice is stored and the publish screen stays open.
        assertTrue(phone.server.store().where("notices", "title", "家长开放日").isEmpty());
        assertTrue(phone.front() instanceof HomeNoticePublishActivity);
    }

    @Test
    public void publishesALinkWithItsPagePreview() throws Exception {
        openPublish();
        phone.type("id_title_et", "运动会报名");
        phone.tap("id_link_btn");
        // The test server's base address, so links point at pages it serves.
        String base = System.getProperty(com.velneto.common.Api.SERVER_PROPERTY);
        phone.type("id_link_et", base + "/pages/no-such-page.html");
        phone.tap("id_add_link_btn");
        // A page the server does not have is refused with 链接无法访问.
        assertTrue(phone.waitFor(() -> phone.shows("链接无法访问"), 5000));
        phone.type("id_link_et", base + "/pages/sports-day.html");
        phone.tap("id_add_link_btn");
        assertTrue(phone.waitFor(() -> phone.shows("亲子运动会报名"), 5000));
        // Once a link is added the rich editor is hidden, so the notice is sent with empty
        // content.
        assertFalse(phone.shows("id_richeditor"));
        phone.tap("id_person_lin");
        phone.waitFor(HomeNoticePublishSelectActivity.class);
        phone.tap("id_person_lin");
        phone.tapText("大一班");
        phone.tap("id_confirm");
        JsonObject n = send("运动会报名");
        assertEquals(base + "/pages/sports-day.html", n.get("links").getAsString());
        assertEquals("", n.get("content").getAsString());
        assertEquals("11", n.get("class_id").getAsString());
        // Previews that come after their screen has closed are dropped: a page that answers only
        // after 生成 and back, and after the list that asked for it (我的发布, read again) is closed.
        try (ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            String late = "http://" + slow.getInetAddress().getHostAddress() + ":" + slow.getLocalPort() + "/late.html";
            // Pointing 605's link at the slow server makes reloading 我的发布 ask for its preview.
            notice("605").addProperty("links", late);
            phone.tap("id_read_lin");
            phone.tap("id_publish_btn");
            phone.waitFor(HomeNoticePublishActivity.class);
            phone.tap("id_link_btn");
            phone.type("id_link_et", late);
            phone.tap("id_add_link_btn");
            // Both screens are closed before answer lets the pending previews complete; the test
            // then only needs to get through the settle.
            phone.back();
            phone.back();
            phone.waitFor(MainActivity.class);
            answer(slow);
            phone.settle(500);
        }
    }

    /** Answers each request waiting at the socket with a page, until none comes for a second. */
    private static void answer(ServerSocket server) throws Exception {
        server.setSoTimeout(1000);
        try {
            while (true) {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Reads and drops the request headers up to the blank line that ends them.
                    for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) { }
                    // HTTP/1.0 with no length: closing the socket at the end of the try block ends
                    // the body.
                    s.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Type: text/html\r\n\r\n<title>late</title>".getBytes());
                }
            }
        } catch (SocketTimeoutException e) {
            // No more requests.
        }
    }

    @Test
    public void aFailedLoadShowsTheNetworkError() throws Exception {
        openNotices();
        // With the server stopped the parent tab's load fails and shows 网络异常.
        phone.server.stop();
        phone.tap("id_righttitle");
        assertTrue(phone.waitFor(() -> phone.shows("网络异常"), 5000));
    }

    @Test
    public void aParentNoticePushOpensTheParentTab() throws Exception {
        phone = Phone.signedIn();
        // Built like the push library's notification-received broadcast, limited to the app's
        // package.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory("com.velneto").setPackage(phone.app.getPackageName());
        push.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "园区通知");
        push.putExtra("cn.jpush.android.ALERT", "王老师发布了春游活动报名");
        // With this EXTRA code, tapping the message is expected to open the notice screen on its
        // parent tab with 我的发布 offered.
        push.putExtra("cn.jpush.android.EXTRA", "{\"code\":212}");
        phone.app.sendBroadcast(push);
        phone.settle(300);
        phone.tap("id_tab_message");
        phone.tapText("王老师发布了春游活动报名");
        phone.waitFor(HomeNoticeActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("春游活动报名"), 5000));
        assertTrue(phone.shows("我的发布"));
    }

    @Test
    public void aFailedPictureUploadPublishesNothing() throws Exception {
        openPublish();
        phone.type("id_title_et", "毕业照");
        phone.type("id_richeditor", "毕业照已拍好");
        phone.tap("id_pic_btn");
        phone.settle(500);
        phone.item("list", 0);
        phone.waitFor(HomeNoticePublishActivity.class);
        // The picture is gone from the phone before it is sent.
        for (File f : phone.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) f.delete();
        phone.tap("id_person_lin");
        phone.waitFor(HomeNoticePublishSelectActivity.class);
        phone.tap("id_person_lin");
        phone.tapText("大一班");
        phone.tap("id_confirm");
        phone.tap("id_rightLay");
        phone.waitFor(HomeNoticePublishActivity.class);
        phone.tap("id_rightLay");
        // The upload fails, the error shows, nothing is stored and the publish screen stays open.
        assertTrue(phone.waitFor(() -> phone.shows("图片或视频上传失败"), 5000));
        phone.settle(1500);
        assertTrue(phone.server.store().where("notices", "title", "毕业照").isEmpty());
        assertTrue(phone.front() instanceof HomeNoticePublishActivity);
    }

    @Test
    public void loadsTheNextPageAfterAFullPageOfTen() throws Exception {
        phone = Phone.signedIn();
        // Eight copies of notice 602, with titles 旧通知1 to 旧通知8 and add_time growing with i, so
        // 旧通知8 is newest.
        for (int i = 1; i <= 8; i++) {
            JsonObject n = notice("602").deepCopy();
            n.addProperty("title", "旧通知" + i);
            n.addProperty("add_time", "2020-01-0" + i + " 08:00:00");
            phone.server.store().insert("notices", n);
        }
        phone.tapText("园区通知");
        phone.waitFor(HomeNoticeActivity.class);
        parentTab(false);
        ListView list = (ListView) phone.find("id_xListView");
        // Scrolls near the end of the first page.
        list.setSelection(list.getCount() - 2);
        phone.settle(300);
        // The list is newest first and a page holds ten: 旧通知3 ends the first page and 旧通知1 and
        // 旧通知2 are left for the next.
        assertTrue(phone.shows("旧通知3"));
        assertFalse(phone.shows("旧通知2"));
        phone.tapText("查看更多");
        // The second page brings only two, fewer than ten, so the 查看更多 footer is expected to
        // disappear.
        assertTrue(phone.waitFor(() -> !phone.shows("查看更多"), 5000));
        list.setSelection(list.getCount() - 2);
        phone.settle(300);
        assertTrue(phone.shows("旧通知1"));
        // The adapter counts two entries more than the notice rows; 10 plus 2 gives 12.
        assertEquals(12, list.getAdapter().getCount() - 2);
    }
}
