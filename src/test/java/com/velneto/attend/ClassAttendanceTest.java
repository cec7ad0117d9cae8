/*
 * Drives the teacher's class-attendance screens on a signed-in Phone and checks both what each
 * screen shows and the rows the server's store holds afterward. The helpers build on each other:
 * openClasses signs in and reaches the class list, openClass opens one class's day from it, and
 * openKid and openMenu go one step further to a kid's record or a screen of the class's menu. Each
 * test starts with one of these and then taps, types and asserts. Store checks read tables such as
 * attend_signs, attend_leaves and attend_cards, mostly through signs. The tests before the divider
 * cover the everyday jobs; the ones after it cover refusals, empty months and which month a screen
 * opens on.
 */
package com.velneto.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.model.home.sign.HomeLeaveModel;
import com.velneto.ui.home.sign.HomeAddSignActivity;
import com.velneto.ui.home.sign.HomeClockingInActivity;
import com.velneto.ui.home.sign.HomeClockingInInfoActivity;
import com.velneto.ui.home.sign.HomeLeaveRatifyActivity;
import com.velneto.ui.home.sign.HomeRemarkActivity;
import com.velneto.ui.home.sign.HomeRemarkRatifyActivity;
import com.velneto.ui.home.sign.HomeReplaceActivity;
import com.velneto.ui.home.sign.HomeReplaceRatifyActivity;
import com.velneto.ui.home.sign.HomeSginRatifyActivity;
import com.velneto.ui.home.sign.HomeSginRecordActivity;
import com.velneto.ui.home.sign.HomeSignCardActivity;
import com.velneto.ui.home.sign.HomeSignCardBandingActivity;
import com.velneto.ui.home.sign.HomeSignLeaveActivity;
import com.velneto.ui.home.sign.HomeSignLogActivity;
import com.velneto.ui.home.sign.HomeSignRuleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** Class attendance (班级考勤), from the home tile, against the stand-in's seeded classes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClassAttendanceTest {
    /**
     * Null until a helper or test signs in; every test sets it, either through the helpers or by
     * calling Phone.signedIn itself.
     */
    private Phone phone;

    @After
    public void tearDown() {
        // The null check keeps a test that failed before signing in from raising a second error
        // here on top of its own.
        if (phone != null) phone.stop();
    }

    /** Signs in and opens the class list (班级考勤). */
    void openClasses() throws Exception {
        // A fresh sign-in per test, so no screen or store change carries over from an earlier
        // test.
        phone = Phone.signedIn();
        phone.tapText("班级考勤");
        phone.waitFor(HomeClockingInActivity.class);
        // The list fills after loading, so the test waits up to 5000 ms for the first class's
        // name; assertTrue fails the test if it never appears.
        assertTrue(phone.waitFor(() -> phone.shows("大一班"), 5000));
    }

    /** Opens a class's day (row 0: 大一班, row 1: 中二班). */
    void openClass(int row) throws Exception {
        openClasses();
        // Picks the row by its index in the "list" view, so the row numbers depend on the order
        // the classes are listed in.
        phone.item("list", row);
        phone.waitFor(HomeClockingInInfoActivity.class);
        // "应到 " appears once the day's figures have loaded, which is what the callers' first
        // assertions read.
        assertTrue(phone.waitFor(() -> phone.shows("应到 "), 5000));
    }

    /** Opens a screen of the class's 更多 menu. */
    void openMenu(int row, String entry, Class<? extends android.app.Activity> screen) throws Exception {
        openClass(row);
        // id_rightLay opens the class's 更多 menu, and the entry is then chosen by its visible text.
        phone.tap("id_rightLay");
        phone.tapText(entry);
        phone.waitFor(screen);
        // The extra 800 ms settle lets the new screen load before the caller's first assertion.
        phone.settle(800);
    }

    /**
     * Opens a kid's attendance record by tapping the kid's name on the class day, and waits for
     * the 班级排名 label that the record shows once loaded.
     */
    void openKid(int row, String kid) throws Exception {
        openClass(row);
        phone.tapText(kid);
        phone.waitFor(HomeSginRecordActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("班级排名"), 5000));
    }

    /** Taps a day on the front screen's calendar, paging from this month to the day's month first. */
    void tapDay(LocalDate day) throws Exception {
        // Whole months between this month and the day's month; positive means pages forward,
        // negative means pages back, and at most one of the two loops below runs. Example: from
        // March, a day on 31 January gives -2, so id_preweek_img is tapped twice.
        int pages = (int) java.time.temporal.ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.from(day));
        for (int i = 0; i < pages; i++) phone.tap("id_nextweek_img");
        for (int i = 0; i < -pages; i++) phone.tap("id_preweek_img");
        CalendarDateView calendar = (CalendarDateView) phone.find("calendarDateView");
        // The calendar's pages are kept in its private mPages SparseArray, keyed by page position,
        // so reflection is the only way to reach the cell views; renaming that field makes this
        // throw NoSuchFieldException.
        Field f = CalendarDateView.class.getDeclaredField("mPages");
        f.setAccessible(true);
        ViewGroup page = (ViewGroup) ((SparseArray<?>) f.get(calendar)).get(calendar.getCurrentItem());
        // Blank cells before day 1 in a grid whose weeks start on Sunday: getValue runs Monday=1
        // to Sunday=7, and % 7 turns Sunday into 0. Example: a month starting on a Wednesday gives
        // lead 3, so day 10 is child 3 + 10 - 1 = 12.
        int lead = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        phone.tap(page.getChildAt(lead + day.getDayOfMonth() - 1));
        // Gives whatever the tapped day starts loading 600 ms before the caller checks the screen.
        phone.settle(600);
    }

    /**
     * The kid's rows from attend_signs whose categ matches exactly and whose sign_time starts with
     * day; passing a yyyy-MM-dd date keeps every time on that date. An empty list means no
     * matching sign.
     */
    List<JsonObject> signs(String kid, String categ, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : phone.server.store().where("attend_signs", "kid_id", kid)) {
            if (s.get("categ").getAsString().equals(categ) && s.get("sign_time").getAsString().startsWith(day)) out.add(s);
        }
        return out;
    }

    String text(String id) {
        // The view must be a TextView; any other view under that id fails the cast with
        // ClassCastException.
        return ((TextView) phone.find(id)).getText().toString();
    }

    String today() {
        // ISO yyyy-MM-dd, the same prefix that sign_time and the remark dates in the store begin
        // with.
        return LocalDate.now().toString();
    }

    @Test
    public void showsMyClassesSignInsForADay() throws Exception {
        openClasses();
        assertTrue(phone.shows("中二班"));
        // Today the first class has 2 of its kids signed in and 1 absent, which is what the store
        // holds for today.
        assertTrue(phone.shows("实到:2") && phone.shows("缺勤:1"));
        // Yesterday may fall in last month; tapDay pages back first in that case.
        tapDay(LocalDate.now().minusDays(1));
        assertTrue(phone.waitFor(() -> phone.shows("实到:3"), 5000));
        assertTrue(phone.shows("缺勤:0"));
    }

    @Test
    public void showsAClassKidsInAndOut() throws Exception {
        openClass(0);
        assertEquals("3", text("id_class_num"));
        assertEquals("2", text("id_sign_in_num"));
        assertTrue(phone.shows("小明") && phone.shows("小红") && phone.shows("小刚"));
        // Switches the class day to its sign-out view, where today's count is still zero.
        phone.tapText("签退");
        assertTrue(phone.find("id_sign_out_view").isShown());
        assertEquals("0", text("id_sign_out_num"));
    }

    @Test
    public void signsSeveralKidsInAfterwards() throws Exception {
        openClass(0);
        // The late sign-in picker: choosing 小刚 and confirming raises the count from 2 to 3.
        phone.tap("id_add_sign_btn");
        assertTrue(phone.shows("选择补签学员"));
        phone.tapText("小刚");
        phone.tap("id_confirm");
        assertTrue(phone.waitFor(() -> text("id_sign_in_num").equals("3"), 5000));
        List<JsonObject> in = signs("203", "sign_in", today());
        assertEquals(1, in.size());
        // The new row is marked as a late sign-in ("supplement" 1) and records the signed-in
        // teacher, id 101.
        assertEquals("1", in.get(0).get("supplement").getAsString());
        assertEquals("101", in.get(0).get("teacher_id").getAsString());
    }

    @Test
    public void showsAKidsMonth() throws Exception {
        openKid(0, "小明");
        assertTrue(phone.shows("卡号：10000001"));
        assertTrue(phone.shows("今天爷爷来接"));
        int days = 0;
        // Counts kid 201's sign-ins this month by the yyyy-MM prefix, so the expected figure
        // follows the store instead of a fixed number.
        for (JsonObject s : phone.server.store().where("attend_signs", "kid_id", "201")) {
            if (s.get("categ").getAsString().equals("sign_in") && s.get("sign_time").getAsString().startsWith(today().substring(0, 7))) days++;
        }
        assertEquals(String.valueOf(days), text("id_sign_times"));
    }

    @Test
    public void signsAKidInByHandWithAPhoto() throws Exception {
        // Row 1's kid 乐乐 has no sign-in today, so the hand sign-in path is open for her.
        openKid(1, "乐乐");
        phone.tap("id_binding_btn");
        phone.waitFor(HomeAddSignActivity.class);
        phone.settle(800);
        phone.tap("id_sign_state");
        phone.waitFor(HomeSginRatifyActivity.class);
        assertTrue(phone.shows("补签到"));
        phone.tap("sgin_photograph_img1");
        // The photo tap hands off to a camera intent, which the phone records in external(); only
        // the latest entry is checked.
        assertTrue(phone.external().get(phone.external().size() - 1).contains("IMAGE_CAPTURE"));
        assertTrue(phone.find("sgin_photograph_img2").isShown());
        phone.tap("id_rightLay");
        phone.waitFor(HomeAddSignActivity.class);
        assertTrue(phone.waitFor(() -> text("id_sign_state").equals("签到"), 5000));
        // Exactly one sign-in for kid 204 today, whose sign_pic path starts with k-course/ and
        // names a stored file.
        List<JsonObject> in = signs("204", "sign_in", today());
        assertEquals(1, in.size());
        String pic = in.get(0).get("sign_pic").getAsString();
        assertTrue(pic.startsWith("k-course/"));
        assertNotNull(phone.server.file(pic));
    }

    @Test
    public void writesAndEditsATeacherRemark() throws Exception {
        openKid(1, "乐乐");
        phone.tap("id_binding_btn");
        phone.waitFor(HomeAddSignActivity.class);
        phone.settle(800);
        phone.tap("id_rightLay");
        phone.waitFor(HomeRemarkRatifyActivity.class);
        phone.type("remark_content_edtv", "中午到园，精神不错。");
        phone.tap("id_rightLay");
        phone.waitFor(HomeAddSignActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("中午到园，精神不错。"), 5000));
        // The second save edits the same remark: after both saves only one remark row for kid 204
        // today remains, holding the later text.
        phone.tap("id_remark_edit");
        phone.waitFor(HomeRemarkRatifyActivity.class);
        phone.type("remark_content_edtv", "中午到园，午饭吃得很好。");
        phone.tap("id_rightLay");
        phone.waitFor(HomeAddSignActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("中午到园，午饭吃得很好。"), 5000));
        List<JsonObject> remarks = phone.server.store().where("attend_remarks", "kid_id", "204");
        remarks.removeIf(m -> !m.get("date").getAsString().equals(today()));
        assertEquals(1, remarks.size());
        assertEquals("中午到园，午饭吃得很好。", remarks.get(0).get("teacher_remark").getAsString());
    }

    @Test
    public void browsesTeacherRemarks() throws Exception {
        openMenu(0, "老师备注", HomeRemarkActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("早上有点咳嗽，已提醒家长注意。"), 5000));
        assertTrue(phone.shows("小刚"));
    }

    @Test
    public void browsesPickUpReports() throws Exception {
        openMenu(0, "代接报备", HomeReplaceActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("小明爷爷"), 5000));
        assertTrue(phone.shows("小红姑姑") && phone.shows("审核 - 待处理"));
    }

    @Test
    public void confirmsAPickUpWithAPhoto() throws Exception {
        openMenu(0, "代接报备", HomeReplaceActivity.class);
        // Confirms pick-up report 951 with a remark and a photo; its state then reads "2" and
        // confirm_pic names a stored file.
        phone.tap("id_comfire_lin");
        phone.waitFor(HomeReplaceRatifyActivity.class);
        phone.type("id_beizhu_et", "爷爷出示了身份证");
        phone.tap("replace_photograph_img1");
        phone.tap("id_rightLay");
        phone.waitFor(HomeReplaceActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("审核 - 已确认"), 5000));
        assertTrue(phone.shows("代接备注：爷爷出示了身份证"));
        JsonObject pickUp = phone.server.store().byId("attend_insteads", "951");
        assertEquals("2", pickUp.get("state").getAsString());
        assertNotNull(phone.server.file(pickUp.get("confirm_pic").getAsString()));
    }

    @Test
    public void browsesLeaveRequests() throws Exception {
        openMenu(0, "请假记录", HomeSignLeaveActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("回老家参加婚礼"), 5000));
        assertTrue(phone.shows("小刚奶奶:麻烦老师了") && phone.shows("审核 - 待处理"));
    }

    @Test
    public void approvesALeave() throws Exception {
        openMenu(0, "请假记录", HomeSignLeaveActivity.class);
        // id_agree asks for confirmation first; only after id_confirm is leave 902 moved to state
        // "2".
        phone.tap("id_agree");
        assertTrue(phone.shows("给予关怀，同意请假？"));
        phone.tap("id_confirm");
        assertTrue(phone.waitFor(() -> phone.shows("审核 - 同意"), 5000));
        assertEquals("2", phone.server.store().byId("attend_leaves", "902").get("state").getAsString());
    }

    @Test
    public void approvesALeaveOnTheOlderScreen() throws Exception {
        phone = Phone.signedIn();
        // Opens the ratify screen directly with a leave built from JSON and passed as the leave_id
        // extra; the screen closing after ratify_tv is the sign of success.
        HomeLeaveModel.DataBean leave = new Gson().fromJson("{\"id\":\"903\",\"content\":\"家里有事，请假半天\","
                + "\"start_time\":\"" + today() + " 08:00:00\",\"end_time\":\"" + today() + " 12:00:00\"}", HomeLeaveModel.DataBean.class);
        phone.launch(new Intent(phone.app, HomeLeaveRatifyActivity.class).putExtra("leave_id", leave));
        phone.waitFor(HomeLeaveRatifyActivity.class);
        assertTrue(phone.shows("请假备注:家里有事，请假半天"));
        phone.tap("ratify_tv");
        assertTrue(phone.waitFor(() -> !(phone.front() instanceof HomeLeaveRatifyActivity), 5000));
        assertEquals("2", phone.server.store().byId("attend_leaves", "903").get("state").getAsString());
    }

    @Test
    public void commentsOnALeaveAndDeletesTheComment() throws Exception {
        // The second class's leave list holds leave 903; a comment added there becomes one row in
        // attend_leave_comments, and a long press on it followed by deleteTv removes both the line
        // and the row.
        openMenu(1, "请假记录", HomeSignLeaveActivity.class);
        phone.tap("id_reply_btn");
        phone.type("id_comment_et", "好的，下午见");
        phone.tap("id_addcomment_tv");
        assertTrue(phone.waitFor(() -> phone.shows("王老师:好的，下午见"), 5000));
        assertEquals(1, phone.server.store().where("attend_leave_comments", "leave_id", "903").size());
        phone.findText("王老师:好的，下午见").performLongClick();
        phone.tap("deleteTv");
        assertTrue(phone.waitFor(() -> !phone.shows("王老师:好的，下午见"), 5000));
        assertTrue(phone.server.store().where("attend_leave_comments", "leave_id", "903").isEmpty());
    }

    @Test
    public void browsesTheSwipeLog() throws Exception {
        // The log lists today's swipes for cards 10000001 and 10000003, but not card 10000004.
        openMenu(0, "刷卡记录", HomeSignLogActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("卡号：10000001"), 5000));
        assertTrue(phone.shows("卡号：10000003") && phone.shows(today()));
        assertFalse(phone.shows("卡号：10000004"));
    }

    @Test
    public void bindsAndUnbindsACard() throws Exception {
        openMenu(0, "签到卡管理", HomeSignCardActivity.class);
        phone.tapText("小刚");
        phone.waitFor(HomeSignCardBandingActivity.class);
        phone.settle(800);
        // The parent must be chosen before binding; the new card row then records parent 304, and
        // unbinding deletes that row.
        phone.tap("id_perant_name");
        phone.tapText("小刚奶奶");
        phone.type("id_card_no", "20000003");
        phone.tap("id_banding_btn");
        assertTrue(phone.waitFor(() -> phone.shows("小刚奶奶•阳光幼儿园") && phone.shows("20000003"), 5000));
        JsonObject card = phone.server.store().where("attend_cards", "no", "20000003").get(0);
        assertEquals("304", card.get("parent_id").getAsString());
        phone.tap("id_del_banding");
        phone.tap("id_confirm");
        assertTrue(phone.waitFor(() -> !phone.shows("小刚奶奶•阳光幼儿园"), 5000));
        assertTrue(phone.server.store().where("attend_cards", "no", "20000003").isEmpty());
    }

    @Test
    public void showsTheAttendanceRules() throws Exception {
        openKid(0, "小明");
        phone.tap("id_rule");
        phone.waitFor(HomeSignRuleActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("07:30-09:00"), 5000));
        assertTrue(phone.shows("16:00-18:00") && phone.shows("迟到早退控在15分钟之内"));
    }
    // ---------------------------------------------------------------- rules and mistakes the jobs rest on

    @Test
    public void aDayToComeIsRefused() throws Exception {
        // A day after today is refused with a message; if tomorrow is in next month, tapDay pages
        // forward first.
        openClasses();
        tapDay(LocalDate.now().plusDays(1));
        assertTrue(phone.waitFor(() -> phone.shows("只能查看今天之前的考勤"), 5000));
    }

    @Test
    public void monthsWithoutRecordsShowTheEmptyState() throws Exception {
        // Each menu screen's id_nextweek_img moves to next month, which has no records, so the
        // screen shows its own empty text; back returns to the class day, where the menu is
        // reopened for the next screen.
        openMenu(0, "老师备注", HomeRemarkActivity.class);
        phone.tap("id_nextweek_img");
        assertTrue(phone.waitFor(() -> phone.shows("暂无老师备注！"), 5000));
        phone.back();
        phone.tap("id_rightLay");
        phone.tapText("代接报备");
        phone.waitFor(HomeReplaceActivity.class);
        phone.tap("id_nextweek_img");
        assertTrue(phone.waitFor(() -> phone.shows("暂无代接报备！"), 5000));
        phone.back();
        phone.tap("id_rightLay");
        phone.tapText("请假记录");
        phone.waitFor(HomeSignLeaveActivity.class);
        phone.tap("id_nextweek_img");
        assertTrue(phone.waitFor(() -> phone.shows("暂无请假记录"), 5000));
        phone.back();
        phone.tap("id_rightLay");
        phone.tapText("刷卡记录");
        phone.waitFor(HomeSignLogActivity.class);
        phone.tap("id_nextweek_img");
        assertTrue(phone.waitFor(() -> phone.shows("暂无刷卡记录！"), 5000));
        phone.back();
        phone.tapText("小明");
        phone.waitFor(HomeSginRecordActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("卡号：10000001"), 5000));
        // On the kid's record, next month hides the card line while the 班级排名 label stays.
        phone.tap("id_nextweek_img");
        assertTrue(phone.waitFor(() -> !phone.shows("卡号：10000001"), 5000));
        assertTrue(phone.shows("班级排名"));
    }

    @Test
    public void aMenuScreenOpensOnTheMonthTheClassCalendarShows() throws Exception {
        openClass(0);
        // Moving the class calendar back one month first makes the menu screen open on that month,
        // with a two-digit month in its yyyy年MM月 header and none of this month's pick-ups.
        phone.tap("id_preweek_img");
        phone.tap("id_rightLay");
        phone.tapText("代接报备");
        phone.waitFor(HomeReplaceActivity.class);
        YearMonth last = YearMonth.now().minusMonths(1);
        assertTrue(phone.shows(last.getYear() + "年" + String.format("%02d", last.getMonthValue()) + "月"));
        assertTrue(phone.waitFor(() -> phone.shows("暂无代接报备！"), 5000));
        assertFalse(phone.shows("小明爷爷"));
    }

    /** Teacher remarks started without a date open on this month and its remarks. */
    @Test
    public void teacherRemarksWithoutADateOpenOnThisMonth() throws Exception {
        phone = Phone.signedIn();
        // Started with no extras, so no month is passed in.
        phone.launch(new Intent(phone.app, HomeRemarkActivity.class));
        phone.waitFor(HomeRemarkActivity.class);
        YearMonth now = YearMonth.now();
        assertEquals(now.getYear() + "年" + String.format("%02d", now.getMonthValue()) + "月", text("id_data_tv"));
        assertTrue(phone.waitFor(() -> phone.shows("早上有点咳嗽，已提醒家长注意。"), 5000));
    }

    @Test
    public void aSignInJustAfterNoonReadsAfternoon() throws Exception {
        openClass(0);
        // Moves 小明's first sign-in today to 12:30 before the record screen is opened; the screen
        // must then read it as 下午, so 12 o'clock counts as afternoon.
        signs("201", "sign_in", today()).get(0).addProperty("sign_time", today() + " 12:30:00");
        phone.tapText("小明");
        phone.waitFor(HomeSginRecordActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("下午 12:30 卡号：10000001"), 5000));
    }

    @Test
    public void signingByHandOpensOnTheKidsShownMonth() throws Exception {
        openKid(0, "小明");
        // Paging the kid's record to next month first makes the hand sign-in screen open on that
        // month too.
        phone.tap("id_nextweek_img");
        phone.tap("id_binding_btn");
        phone.waitFor(HomeAddSignActivity.class);
        YearMonth next = YearMonth.now().plusMonths(1);
        assertTrue(phone.shows(next.getYear() + "年" + String.format("%02d", next.getMonthValue()) + "月"));
    }

    @Test
    public void signingByHandNeedsAKidAnOpenSlotAndARemark() throws Exception {
        openClass(0);
        phone.tap("id_add_sign_btn");
        // Confirming with no kid chosen is refused and writes no sign-in for kid 203.
        phone.tap("id_confirm");
        assertTrue(phone.shows("请选择你要补签的学员"));
        assertTrue(signs("203", "sign_in", today()).isEmpty());
        phone.tapText("小刚");
        phone.waitFor(HomeSginRecordActivity.class);
        phone.tap("id_binding_btn");
        phone.waitFor(HomeAddSignActivity.class);
        LocalDate absent = LocalDate.now().minusDays(2);
        // Two days ago may fall in last month; tapDay pages back on this screen's own calendar in
        // that case.
        tapDay(absent);
        assertTrue(phone.waitFor(() -> text("id_time_tv").equals("上午"), 5000));
        phone.tap("id_sign_state");
        // Tapping the sign state on this day leaves the screen in place instead of opening the
        // ratify screen.
        assertTrue(phone.front() instanceof HomeAddSignActivity);
        phone.tap("id_rightLay");
        phone.waitFor(HomeRemarkRatifyActivity.class);
        // Saving an empty remark is refused and keeps the remark screen open.
        phone.tap("id_rightLay");
        assertTrue(phone.shows("老师备注不能为空！"));
        assertTrue(phone.front() instanceof HomeRemarkRatifyActivity);
    }

    @Test
    public void aPickUpIsConfirmedOnlyWithARemarkAndAPhoto() throws Exception {
        openMenu(0, "代接报备", HomeReplaceActivity.class);
        phone.tap("id_comfire_lin");
        phone.waitFor(HomeReplaceRatifyActivity.class);
        // A remark without a photo is refused, and pick-up 951 keeps state "1".
        phone.type("id_beizhu_et", "爷爷来接");
        phone.tap("id_rightLay");
        assertTrue(phone.shows("请填写备注信息或添加现场确认图片"));
        assertEquals("1", phone.server.store().byId("attend_insteads", "951").get("state").getAsString());
        // Back before anything was sent (no loading dialog yet) leaves the screen.
        phone.back();
        phone.waitFor(HomeReplaceActivity.class);
    }

    @Test
    public void leavesAreDecidedOnceAndOnlyOwnCommentsAreDeleted() throws Exception {
        openMenu(0, "请假记录", HomeSignLeaveActivity.class);
        // Long-pressing a parent's comment offers no delete.
        phone.findText("小刚奶奶:麻烦老师了").performLongClick();
        phone.settle(300);
        assertFalse(phone.shows("deleteTv"));
        phone.tap("id_reply_btn");
        // An empty comment is not sent: the hint text shows and leave 902 still has one comment.
        phone.tap("id_addcomment_tv");
        assertTrue(phone.shows("说点什么吧..."));
        assertEquals(1, phone.server.store().where("attend_leave_comments", "leave_id", "902").size());
        // Leave 904 is already decided; ratifying it again shows 该请假已处理 and leaves its state at
        // "-1".
        HomeLeaveModel.DataBean decided = new Gson().fromJson("{\"id\":\"904\",\"content\":\"想在家休息一天\"}", HomeLeaveModel.DataBean.class);
        phone.launch(new Intent(phone.app, HomeLeaveRatifyActivity.class).putExtra("leave_id", decided));
        phone.tap("ratify_tv");
        assertTrue(phone.waitFor(() -> phone.shows("该请假已处理"), 5000));
        assertEquals("-1", phone.server.store().byId("attend_leaves", "904").get("state").getAsString());
    }

    @Test
    public void cardsNeedAKidAParentAndAFreeEightDigitNumber() throws Exception {
        openMenu(0, "签到卡管理", HomeSignCardActivity.class);
        // Searching for an unknown name shows 没有找到相关学员, and clearing the field brings the list
        // back.
        phone.tap("id_search");
        phone.type("id_edittext", "小强");
        phone.tap("id_submit");
        assertTrue(phone.waitFor(() -> phone.shows("没有找到相关学员"), 5000));
        phone.type("id_edittext", "");
        assertTrue(phone.waitFor(() -> phone.shows("小刚"), 5000));
        phone.tapText("小刚");
        phone.waitFor(HomeSignCardBandingActivity.class);
        // The binding checks run in turn: no parent chosen, a 7-digit number, then card 10000001,
        // which is already bound to kid 201; none of them leaves a card for kid 203.
        phone.type("id_card_no", "20000003");
        phone.tap("id_banding_btn");
        assertTrue(phone.shows("请选择需要绑定的家长"));
        phone.tap("id_perant_name");
        phone.tapText("小刚奶奶");
        phone.type("id_card_no", "2000003");
        phone.tap("id_banding_btn");
        assertTrue(phone.shows("请输入8位考勤卡号"));
        phone.type("id_card_no", "10000001");
        phone.tap("id_banding_btn");
        assertTrue(phone.waitFor(() -> phone.shows("该卡已被绑定"), 5000));
        assertEquals("201", phone.server.store().where("attend_cards", "no", "10000001").get(0).get("kid_id").getAsString());
        assertTrue(phone.server.store().where("attend_cards", "kid_id", "203").isEmpty());
    }
}
