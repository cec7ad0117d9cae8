/*
 * Robolectric tests for the feedback list and thread screens, run against the server store's
 * feedback and feedback_replies tables. The list test removes account 101's feedback to see the
 * empty state, then inserts eleven older items and puts the removed rows back, checking
 * newest-first order, a first page of 10 rows and a second page of 3. The thread tests insert or
 * send replies and check both the rendered rows and the stored reply. Two tests launch the detail
 * screen by Intent directly, once with no extras and once with only an id.
 */
package com.velneto.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.server.Store;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.more.MoreFeedbackActivity;
import com.velneto.ui.more.MoreFeedbackDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/** My feedback, page by page or empty; a feedback's thread and replying to it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private Phone phone;

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    private void openFeedback() {
        phone.tap("id_tab_more");
        phone.tap("id_feedback_lin");
        phone.waitFor(MoreFeedbackActivity.class);
    }

    private int rows() {
        // The list wraps its adapter with a header and footer, so the wrapped adapter's count
        // leaves those rows out.
        return ((HeaderViewListAdapter) ((ListView) phone.find("id_xListView")).getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void myFeedbackIsEmptyOrComesNewestFirstPageByPage() throws Exception {
        phone = Phone.start();
        Store store = phone.server.store();
        // The account's seeded rows are kept in mine so they can be re-added after the empty state
        // is checked.
        List<JsonObject> mine = store.where("feedback", "account_id", "101");
        for (JsonObject f : mine) store.table("feedback").remove(f);
        phone.logIn("13800000001", "123456");
        openFeedback();
        assertTrue(phone.waitFor(() -> phone.shows("暂无意见反馈"), 5000));
        phone.back();

        // Older ones first, as they were sent.
        for (int i = 11; i >= 1; i--) {
            // Item i is dated today minus (10 + i) days, so item 11 is 21 days old and item 1 is
            // 11 days old, all older than the restored rows.
            JsonObject f = new JsonObject();
            f.addProperty("account_id", "101");
            f.addProperty("kindergarten_id", "1");
            f.addProperty("content", "第" + i + "条反馈");
            f.add("res_list", new JsonArray());
            f.addProperty("add_time", LocalDate.now().minusDays(10 + i) + " 08:00:00");
            store.insert("feedback", f);
        }
        // Re-adds the seeded rows after the inserts; being newer, they still sort above the added
        // ones.
        for (JsonObject f : mine) store.table("feedback").add(f);
        openFeedback();
        assertTrue(phone.waitFor(() -> phone.shows("门口的打卡机有时识别不了卡片。"), 5000));
        assertFalse(phone.shows("暂无意见反馈"));
        assertFalse(phone.shows("希望相册能按月份查看。"));
        // The first page holds 10 rows: the newer seeded rows followed by the most recent added
        // ones.
        assertEquals(10, rows());
        assertTrue(phone.rowText("id_xListView", 2).contains("大一班教室的空调不制冷"));
        // rowText positions count the list header as position 0, so the newest added item, 第1条,
        // sits at position 3, just after the seeded row at 2.
        assertTrue(phone.rowText("id_xListView", 3).contains("第1条反馈"));
        phone.loadMore("id_xListView");
        // 13 rows after one more page means 10 plus 3, and 第11条, the oldest, lands last at
        // position 13.
        assertTrue(phone.waitFor(() -> rows() == 13, 5000));
        assertTrue(phone.rowText("id_xListView", 13).contains("第11条反馈"));
        // Position 14 is the footer, which no longer offers more once every row is loaded.
        assertFalse(phone.rowText("id_xListView", 14).contains("查看更多"));
    }

    @Test
    public void aThreadShowsItsRepliesAndTakesMine() throws Exception {
        phone = Phone.start();
        JsonObject late = new JsonObject();
        late.addProperty("feedback_id", "501");
        late.addProperty("account_id", "0");
        late.addProperty("account_name", "客服小乐");
        late.addProperty("content", "师傅下午四点到。");
        // The reply is dated three days ago at 16:05:00, and the list is expected to show it to
        // the minute.
        String day = LocalDate.now().minusDays(3).toString();
        late.addProperty("add_time", day + " 16:05:00");
        phone.server.store().insert("feedback_replies", late);
        phone.logIn("13800000001", "123456");
        openFeedback();
        assertTrue(phone.waitFor(() -> phone.shows("大一班教室的空调不制冷，麻烦尽快维修。"), 5000));
        // Row 2 is feedback 501, the one the inserted reply belongs to.
        phone.item("id_xListView", 2);
        phone.waitFor(MoreFeedbackDetailActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("已安排师傅明天上午上门检修。"), 5000));
        assertTrue(phone.rowText("id_xListView", 3).contains("好的，谢谢！"));
        // The inserted reply comes after the seeded replies, at row 4.
        assertTrue(phone.rowText("id_xListView", 4).contains(day + " 16:05"));

        // Tapping send with an empty box shows a prompt and sends nothing.
        phone.tap("id_addcomment_tv");
        assertTrue(phone.shows("说点什么吧？"));
        phone.type("id_comment_et", "请师傅先到门卫登记。");
        phone.tap("id_addcomment_tv");
        // The sent reply is added at row 5, labelled as my own.
        assertTrue(phone.waitFor(() -> phone.rowText("id_xListView", 5).contains("我的回复|"), 5000));
        assertTrue(phone.rowText("id_xListView", 5).contains("请师傅先到门卫登记。"));
        JsonObject sent = phone.server.store().where("feedback_replies", "content", "请师傅先到门卫登记。").get(0);
        assertEquals("501", sent.get("feedback_id").getAsString());
        // The stored name comes from the signed-in account, not from the text typed in.
        assertEquals("王老师", sent.get("account_name").getAsString());

        // A feedback nobody answered yet.
        phone.back();
        phone.waitFor(MoreFeedbackActivity.class);
        // Row 1 is a feedback with no replies.
        phone.item("id_xListView", 1);
        phone.waitFor(MoreFeedbackDetailActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("暂无回复"), 5000));
        assertTrue(phone.shows("门口的打卡机有时识别不了卡片。"));
    }

    /** A feedback screen opened without naming a feedback closes and leaves the app where it was. */
    @Test
    public void aFeedbackScreenOpenedWithoutAFeedbackCloses() throws Exception {
        phone = Phone.signedIn();
        // The Intent carries no id extra, so the screen closes and leaves MainActivity in front.
        phone.launch(new Intent(phone.app, MoreFeedbackDetailActivity.class));
        assertTrue(phone.waitFor(() -> phone.front() instanceof MainActivity, 3000));
    }

    /** A feedback opened by its id alone, with no replies yet, takes a reply to that feedback. */
    @Test
    public void aFeedbackOpenedByIdWithoutRepliesTakesMine() throws Exception {
        phone = Phone.signedIn();
        phone.launch(new Intent(phone.app, MoreFeedbackDetailActivity.class).putExtra("id", "502"));
        phone.waitFor(MoreFeedbackDetailActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("暂无回复"), 5000));
        phone.type("id_comment_et", "打卡机今天又没识别。");
        phone.tap("id_addcomment_tv");
        Store store = phone.server.store();
        assertTrue(phone.waitFor(() -> !store.where("feedback_replies", "content", "打卡机今天又没识别。").isEmpty(), 5000));
        assertEquals("502", store.where("feedback_replies", "content", "打卡机今天又没识别。").get(0).get("feedback_id").getAsString());
        // The new reply lands at row 2, directly under the feedback itself.
        assertTrue(phone.rowText("id_xListView", 2).contains("我的回复|"));
    }
}
