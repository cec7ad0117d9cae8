/*
 * Walks a signed-in teacher through the attendance screen and the screens it opens: the month
 * calendar and its counts, the leave form, the leave list with comments, the swipe log and card
 * binding. The open helpers build on one another. open leads to openLeaveForm and then to
 * openLeaves, and openCard branches off open, so each test starts from the screen it needs.
 * Results are checked both on screen and in the tables of phone.server.store(): t_leaves,
 * t_leave_comments and t_cards. Every test runs on a 360 by 640 dp screen set by the Config
 * qualifier.
 */
package com.velneto.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.R;
import com.velneto.ui.home.other.HomeSignActivity;
import com.velneto.ui.home.other.HomeTSignLeaveActivity;
import com.velneto.ui.home.other.HomeTSignLeaveaddActivity;
import com.velneto.ui.home.other.HomeTSignLogActivity;
import com.velneto.ui.home.sign.HomeSignCardBandingActivity;
import com.velneto.ui.home.sign.HomeSignRuleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

/** My attendance month, leave requests and their comments, the swipe log, my card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MyAttendanceTest {
    private Phone phone;

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    private void open() throws Exception {
        phone = Phone.signedIn();
        phone.tapText("我的考勤");
        phone.waitFor(HomeSignActivity.class);
        // The string from phone.screen() becomes the failure message, so a timeout reports what
        // was showing. The pending leave's text marks that this month's records have loaded.
        assertTrue(phone.screen(), phone.waitFor(() -> phone.shows("下午去医院复查"), 5000));
    }

    private void openLeaveForm() throws Exception {
        open();
        phone.tap("id_rightLay");
        phone.tap("id_addleave_lin");
        phone.waitFor(HomeTSignLeaveaddActivity.class);
    }

    private void openLeaves() throws Exception {
        openLeaveForm();
        // On the leave form, the same right header id leads to the leave list, and the pending
        // leave must appear there.
        phone.tap("id_rightLay");
        phone.waitFor(HomeTSignLeaveActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("下午去医院复查"), 5000));
    }

    private void openCard() throws Exception {
        open();
        phone.tap("id_binding_btn");
        phone.waitFor(HomeSignCardBandingActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("10010001"), 5000));
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * find signals a missing view with an AssertionError, which is turned into false here. Any
     * other exception still propagates.
     */
    private boolean shown(String id) {
        try {
            phone.find(id);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private String month(YearMonth m) {
        // The month is zero-padded to two digits, so month 3 of year Y gives Y年03月, the form the
        // month headers use.
        return m.getYear() + "年" + String.format("%02d", m.getMonthValue()) + "月";
    }

    /** The cell of day d on the calendar's shown page, which holds the month m. */
    private View dayCell(YearMonth m, int d) throws Exception {
        ViewPager pager = (ViewPager) phone.find("calendarDateView");
        // ViewPager.LayoutParams.position is read by reflection with setAccessible. This finds the
        // child page whose position equals the current item.
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            if (position.getInt(page.getLayoutParams()) == pager.getCurrentItem()) {
                // The offset puts Sunday first: the weekday value mod 7 counts the blank leading
                // cells, with Monday 1 and Sunday 0. Day d then sits at that count plus d − 1. For
                // example, in a month that starts on a Wednesday (3), day 10 is child 3 + 10 − 1 =
                // 12.
                return page.getChildAt(m.atDay(1).getDayOfWeek().getValue() % 7 + d - 1);
            }
        }
        // Reached only if no child's position matches the current item.
        throw new AssertionError("no shown calendar page");
    }

    private List<JsonObject> comments() {
        // 601 is the pending leave. Deleting it in browsesAndDeletesMyPendingLeave must also empty
        // this list.
        return phone.server.store().where("t_leave_comments", "t_leave_id", "601");
    }

    /** Puts a new picture named NAME.jpg in DCIM and picks it on the leave form. */
    private void attachPicture(String name) throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name + ".jpg");
        // mkdirs creates DCIM if it is missing. Its result is not checked, so an existing
        // directory does no harm.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×30 bitmap compressed as JPEG at quality 90 gives a real image file for the
            // picker to list.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        phone.tap("id_addpic_img");
        phone.waitFor(MultiImageSelectorActivity.class);
        AdapterView<?> grid = phone.front().findViewById(android.R.id.list);
        // The picker grid must reach two entries. The entry at index 1 is then clicked as the new
        // picture.
        assertTrue(phone.waitFor(() -> grid.getAdapter().getCount() == 2, 5000));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // button1 confirms the choice, which returns to the leave form.
        phone.tap("button1");
        phone.waitFor(HomeTSignLeaveaddActivity.class);
        phone.settle(300);
    }

    @Test
    public void seesMyMonthAndTheMonthBefore() throws Exception {
        open();
        // This month's first swipe is listed on the attendance screen itself.
        assertTrue(phone.shows("上午 07:55 卡号：10010001"));
        assertEquals(month(YearMonth.now()), text("id_month_tv"));
        phone.tap("id_rule_lin");
        phone.waitFor(HomeSignRuleActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("07:00-08:00"), 5000));
        assertTrue(phone.shows("17:00-18:30") && phone.shows("迟到早退控在10分钟之内"));
        phone.back();
        phone.waitFor(HomeSignActivity.class);

        YearMonth last = YearMonth.now().minusMonths(1);
        // One step back shows last month, recognised by its 参加朋友婚礼 leave.
        phone.tap("id_preweek_img");
        assertTrue(phone.waitFor(() -> phone.shows("参加朋友婚礼"), 5000));
        assertEquals(month(last), text("id_month_tv"));
        // Last month's expected counts: 4 sign-ins, 3 sign-outs, 2 late arrivals, 2 early leaves
        // and 1 leave.
        assertEquals("4", text("id_sign_times"));
        assertEquals("3", text("id_signout_times"));
        assertEquals("2", text("id_late_times"));
        assertEquals("2", text("id_leave_early_times"));
        assertEquals("1", text("id_leave_times"));
        View tenth = dayCell(last, 10);
        assertEquals(View.VISIBLE, tenth.findViewById(R.id.id_leave).getVisibility());
        // This month's leave (today) leaves no mark on the same day of the month before.
        int today = LocalDate.now().getDayOfMonth();
        // Days 10 and 20 are skipped, and so is a day that is missing from last month. For
        // example, the 31st after a 30-day month has no cell to check.
        if (today != 10 && today != 20 && today <= last.lengthOfMonth()) {
            assertEquals(View.GONE, dayCell(last, today).findViewById(R.id.id_leave).getVisibility());
        }
        // Tapping the 10th, the marked day, lists the leave taken on it.
        phone.tap(tenth);
        assertTrue(phone.waitFor(() -> phone.shows("回老家办事"), 5000));
    }

    @Test
    public void aMonthWithoutRecordsIsShownEmpty() throws Exception {
        open();
        phone.tap("id_nextweek_img");
        assertEquals(month(YearMonth.now().plusMonths(1)), text("id_month_tv"));
        assertTrue(phone.waitFor(() -> !phone.shows("下午去医院复查"), 5000));
        // The wait lets late responses land before the list is counted.
        phone.settle(1000);
        // With no records for the month, the adapter still reports one entry, not zero.
        assertEquals(1, ((ListView) phone.find("list")).getAdapter().getCount());
    }

    @Test
    public void appliesForLeaveWithAPicture() throws Exception {
        openLeaveForm();
        phone.type("id_content_et", "带孩子打疫苗");
        LocalDateTime start = LocalDate.now().plusDays(1).atTime(9, 0);
        phone.tap("id_starttime_lin");
        phone.pickDate(start);
        phone.tap("id_endtime_lin");
        phone.pickDate(start.withHour(17).withMinute(30));
        // 09:00 to 17:30 is 8.5 hours, shown with two decimals as 8.50小时.
        assertEquals("8.50小时", text("id_leavetime_tv"));
        phone.tap("id_teacher_lin");
        assertTrue(phone.waitFor(() -> phone.shows("张园长"), 5000));
        phone.tapText("张园长");
        assertEquals("张园长", text("id_teacher_tv"));
        attachPicture("note");
        phone.tap("id_submit_tv");
        assertTrue(phone.waitFor(() -> phone.shows("请假信息提交后将无法编辑，请确认信息正确后提交。"), 10000));
        phone.tap("button1");
        phone.waitFor(HomeSignActivity.class);

        List<JsonObject> mine = phone.server.store().where("t_leaves", "content", "带孩子打疫苗");
        assertEquals(1, mine.size());
        JsonObject leave = mine.get(0);
        // The server stores the times with seconds, the length as "8.50", approver 103 (张园长) and
        // state "1".
        assertEquals(start.toLocalDate() + " 09:00:00", leave.get("start_time").getAsString());
        assertEquals(start.toLocalDate() + " 17:30:00", leave.get("end_time").getAsString());
        assertEquals("8.50", leave.get("leave_len").getAsString());
        assertEquals("103", leave.get("d_account_id").getAsString());
        assertEquals("1", leave.get("state").getAsString());
        // The picture is uploaded under a leave-pic/ key, and the server holds non-empty bytes for
        // that key.
        String key = leave.getAsJsonArray("res").get(0).getAsString();
        assertTrue(key.startsWith("leave-pic/"));
        assertTrue(phone.server.file(key).length > 0);
    }

    @Test
    public void aPictureRemovedAfterACancelledSubmitIsNotSent() throws Exception {
        openLeaveForm();
        phone.type("id_content_et", "家里水管坏了");
        LocalDateTime start = LocalDate.now().plusDays(1).atTime(9, 0);
        phone.tap("id_starttime_lin");
        phone.pickDate(start);
        phone.tap("id_endtime_lin");
        phone.pickDate(start.withHour(10));
        phone.tap("id_teacher_lin");
        assertTrue(phone.waitFor(() -> phone.shows("张园长"), 5000));
        phone.tapText("张园长");
        attachPicture("pipe");
        phone.tap("id_submit_tv");
        assertTrue(phone.waitFor(() -> phone.shows("请假信息提交后将无法编辑，请确认信息正确后提交。"), 10000));
        // button2 cancels the submit dialog. The picture is then removed before the second submit,
        // so the stored res array must be empty.
        phone.tap("button2");
        phone.tap("id_delpic_img");
        phone.tap("id_submit_tv");
        assertTrue(phone.waitFor(() -> phone.shows("请假信息提交后将无法编辑，请确认信息正确后提交。"), 5000));
        phone.tap("button1");
        phone.waitFor(HomeSignActivity.class);

        JsonObject leave = phone.server.store().where("t_leaves", "content", "家里水管坏了").get(0);
        assertEquals(0, leave.getAsJsonArray("res").size());
    }

    @Test
    public void aLeaveNeedsAReasonTimesInOrderAndAnApprover() throws Exception {
        openLeaveForm();
        phone.tap("id_submit_tv");
        assertTrue(phone.waitFor(() -> phone.shows("请输入请假理由！"), 3000));
        phone.type("id_content_et", "家里有事");
        phone.tap("id_submit_tv");
        assertTrue(phone.waitFor(() -> phone.shows("请选择开始时间！"), 3000));

        phone.tap("id_starttime_lin");
        // A start time from yesterday is refused, and the start field stays empty.
        phone.pickDate(LocalDateTime.now().minusDays(1));
        assertTrue(phone.waitFor(() -> phone.shows("开始时间不能早于当天"), 3000));
        assertEquals("", text("id_starttime_tv"));
        LocalDateTime start = LocalDate.now().plusDays(1).atTime(9, 0);
        phone.tap("id_starttime_lin");
        phone.pickDate(start);
        phone.tap("id_endtime_lin");
        // An end time of 08:00, before the 09:00 start, is refused, and the end field stays empty.
        phone.pickDate(start.withHour(8));
        assertTrue(phone.waitFor(() -> phone.shows("结束时间不能早于开始时间哦！"), 3000));
        assertEquals("", text("id_endtime_tv"));
        phone.tap("id_endtime_lin");
        phone.pickDate(start.withHour(10));
        // 09:00 to 10:00 gives 1.00小时.
        assertEquals("1.00小时", text("id_leavetime_tv"));
        phone.tap("id_submit_tv");
        assertTrue(phone.waitFor(() -> phone.shows("请选择审批人！"), 3000));
        // Three leaves were already stored, so a count of 3 means the refused submits added
        // nothing.
        assertEquals(3, phone.server.store().table("t_leaves").size());
    }

    @Test
    public void browsesAndDeletesMyPendingLeave() throws Exception {
        openLeaves();
        assertTrue(phone.shows("审核 - 待处理"));
        assertTrue(phone.shows("张园长:好的，注意身体"));
        phone.tap("id_delete_btn");
        phone.tap("id_confirm");
        assertTrue(phone.waitFor(() -> phone.shows("暂无请假记录"), 5000));
        // Deleting the leave also removes every comment on leave 601.
        assertNull(phone.server.store().byId("t_leaves", "601"));
        assertTrue(comments().isEmpty());

        // The month before keeps both its approved and its refused leave.
        phone.tap("id_preweek_img");
        assertTrue(phone.waitFor(() -> phone.shows("回老家办事") && phone.shows("参加朋友婚礼"), 5000));
        assertTrue(phone.shows("审核 - 同意"));
        assertTrue(phone.shows("审核 - 拒绝"));
    }

    @Test
    public void onlyAPendingLeaveIsDeletedAndOnlyOnConfirm() throws Exception {
        openLeaves();
        phone.tap("id_delete_btn");
        // Cancelling the confirmation keeps the leave on screen and in the store.
        phone.tap("id_cancel");
        phone.settle(500);
        assertTrue(phone.shows("下午去医院复查"));
        assertEquals(3, phone.server.store().table("t_leaves").size());

        phone.tap("id_preweek_img");
        assertTrue(phone.waitFor(() -> phone.shows("回老家办事"), 5000));
        // Last month's leaves are already decided, so none of them offers a delete button.
        assertFalse(shown("id_delete_btn"));
    }

    @Test
    public void commentsOnMyLeaveRepliesAndDeletesMyOwn() throws Exception {
        open();
        phone.tap("id_reply_btn");
        phone.type("id_comment_et", "明天补交病历");
        phone.tap("id_addcomment_tv");
        assertTrue(phone.waitFor(() -> phone.shows("王老师:明天补交病历"), 5000));

        // Tapping someone else's comment makes the next comment a reply, and the hint names that
        // person.
        phone.tapText("张园长:好的，注意身体");
        assertEquals("回复 张园长:", ((EditText) phone.find("id_comment_et")).getHint().toString());
        phone.type("id_comment_et", "好的");
        phone.tap("id_addcomment_tv");
        assertTrue(phone.waitFor(() -> phone.shows("王老师回复张园长:好的"), 5000));
        JsonObject reply = phone.server.store().where("t_leave_comments", "content", "好的").get(0);
        // 103 is 张园长's account, the one the reply points to.
        assertEquals("103", reply.get("reply_to_account_id").getAsString());

        // Tapping one's own comment offers deleteTv. 702 is the store id of that comment.
        phone.tapText("王老师回复张园长:谢谢园长");
        phone.tap("deleteTv");
        assertTrue(phone.waitFor(() -> !phone.shows("王老师回复张园长:谢谢园长"), 5000));
        assertNull(phone.server.store().byId("t_leave_comments", "702"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndTheLeaveListTakesReplies() throws Exception {
        openLeaves();
        int before = comments().size();
        phone.tap("id_reply_btn");
        phone.tap("id_addcomment_tv");
        // An empty comment brings up the prompt, and the stored count stays as it was.
        assertTrue(phone.waitFor(() -> phone.shows("说点什么吧..."), 3000));
        assertEquals(before, comments().size());

        phone.tapText("张园长:好的，注意身体");
        phone.type("id_comment_et", "下午三点到");
        phone.tap("id_addcomment_tv");
        assertTrue(phone.waitFor(() -> phone.shows("王老师回复张园长:下午三点到"), 5000));
        // The reply must post without the network error message.
        assertFalse(phone.shows("网络异常"));
        assertEquals("103", phone.server.store().where("t_leave_comments", "content", "下午三点到").get(0)
                .get("reply_to_account_id").getAsString());
    }

    /** A comment sent just before turning to the next month is taken without an error and shows back on this month. */
    @Test
    public void aCommentSentJustBeforeTurningTheMonthIsTakenWithoutAnError() throws Exception {
        openLeaves();
        phone.tap("id_reply_btn");
        phone.type("id_comment_et", "周五前补假条");
        // The month is turned before the comment's reply comes back.
        phone.find("id_addcomment_tv").performClick();
        // Both clicks go straight to performClick, one right after the other.
        phone.find("id_nextweek_img").performClick();
        assertTrue(phone.waitFor(() -> phone.shows("暂无请假记录"), 5000));
        // waitFor gives false when the condition never holds within the time, so this asserts that
        // no network error appears within 2000.
        assertFalse(phone.waitFor(() -> phone.shows("网络异常"), 2000));
        // The comment is stored exactly once.
        assertEquals(1, phone.server.store().where("t_leave_comments", "content", "周五前补假条").size());
        phone.tap("id_preweek_img");
        assertTrue(phone.waitFor(() -> phone.shows("王老师:周五前补假条"), 5000));
    }

    @Test
    public void browsesMySwipeLogByMonth() throws Exception {
        open();
        phone.tap("id_rightLay");
        phone.tap("id_log_lin");
        phone.waitFor(HomeTSignLogActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("上午 07:55 卡号：10010001"), 5000));
        assertTrue(phone.shows("下午 17:35 卡号：10010001"));
        phone.tap("id_preweek_img");
        // Last month's swipes replace this month's: the 07:55 swipe is no longer shown.
        assertTrue(phone.waitFor(() -> phone.shows("上午 08:20 卡号：10010001"), 5000));
        assertTrue(phone.shows("上午 07:50 卡号：10010001"));
        assertFalse(phone.shows("上午 07:55 卡号：10010001"));
    }

    @Test
    public void theTodayButtonBringsTheSwipeLogBackToThisMonth() throws Exception {
        open();
        phone.tap("id_rightLay");
        phone.tap("id_log_lin");
        phone.waitFor(HomeTSignLogActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("上午 07:55 卡号：10010001"), 5000));
        phone.tap("id_nextweek_img");
        phone.tap("id_nextweek_img");
        // Two steps forward give this month plus two, and the today button resets the header to
        // this month.
        assertEquals(month(YearMonth.now().plusMonths(2)), text("id_data_tv"));
        phone.tap("id_today");
        assertEquals(month(YearMonth.now()), text("id_data_tv"));
        assertTrue(phone.waitFor(() -> phone.shows("上午 07:55 卡号：10010001"), 5000));
    }

    @Test
    public void aMonthWithoutSwipesSaysSo() throws Exception {
        open();
        phone.tap("id_rightLay");
        phone.tap("id_log_lin");
        phone.waitFor(HomeTSignLogActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("上午 07:55 卡号：10010001"), 5000));
        phone.tap("id_nextweek_img");
        assertTrue(phone.waitFor(() -> phone.shows("暂无刷卡记录"), 5000));
    }

    @Test
    public void unbindsAndBindsMyCard() throws Exception {
        openCard();
        assertTrue(phone.shows("王老师•阳光幼儿园"));
        phone.tap("id_del_banding");
        phone.tap("id_confirm");
        assertTrue(phone.waitFor(() -> !phone.shows("10010001"), 5000));
        // Unbinding removes every t_cards row for teacher 101.
        assertTrue(phone.server.store().where("t_cards", "teacher_id", "101").isEmpty());

        phone.type("id_input_card", "10010009");
        phone.tap("id_submit_btn");
        // Once teacher 101 has no card, a free eight-digit number binds, and its no is stored.
        assertTrue(phone.waitFor(() -> phone.shows("10010009"), 5000));
        assertEquals("10010009", phone.server.store().where("t_cards", "teacher_id", "101").get(0).get("no").getAsString());
    }

    @Test
    public void aCardMustBeLongEnoughFreeAndMyOnlyOne() throws Exception {
        openCard();
        // 1234 has four digits, but eight are required.
        phone.type("id_input_card", "1234");
        phone.tap("id_submit_btn");
        assertTrue(phone.waitFor(() -> phone.shows("请输入8位考勤卡号"), 3000));
        phone.type("id_input_card", "10010009");
        phone.tap("id_submit_btn");
        // While 10010001 is still bound, a second card is refused.
        assertTrue(phone.waitFor(() -> phone.shows("您已绑定考勤卡，请先解绑"), 5000));

        phone.tap("id_del_banding");
        phone.tap("id_confirm");
        assertTrue(phone.waitFor(() -> !phone.shows("10010001"), 5000));
        phone.type("id_input_card", "10020002");
        phone.tap("id_submit_btn");
        // 10020002 is already bound, so it is refused even after unbinding, and teacher 101 stays
        // without a card.
        assertTrue(phone.waitFor(() -> phone.shows("该卡号已被绑定"), 5000));
        assertTrue(phone.server.store().where("t_cards", "teacher_id", "101").isEmpty());
    }
}
