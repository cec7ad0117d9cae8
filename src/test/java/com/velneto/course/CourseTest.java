/*
 * Drives the class-course screens through a signed-in Phone under Robolectric and checks both the
 * text the screens show and the rows left in phone.server's store. Every test starts with
 * openCourses, which signs in and reaches the class selection screen. openWeeklyCourse then picks
 * a class from the popup to reach the weekly publishing screen. days and courseOfWeek read the
 * "course_days" and "courses" tables to check what a tap changed. The tests expect the store to
 * already hold class "11" and courses "501" to "503" with their days, and tearDown stops the phone
 * after each test.
 */
package com.velneto.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.R;
import com.velneto.server.Store;
import com.velneto.ui.home.course.HomeCourseNewActivity;
import com.velneto.ui.home.course.HomePublishCourseNewActiviy;
import com.velneto.ui.home.course.HomePublishNewActivity;
import com.velneto.ui.home.course.HomeSelectClassActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;

/** A class's course by day, managing the weekly course, publishing its content. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    /**
     * Set by openCourses and stays null if a test fails before sign-in, which is why tearDown
     * checks it.
     */
    private Phone phone;

    @After
    public void tearDown() {
        // Without the null guard, a failed sign-in would also raise a NullPointerException here on
        // top of the real failure.
        if (phone != null) phone.stop();
    }

    private void openCourses() throws Exception {
        phone = Phone.signedIn();
        phone.tapText("课程安排");
        phone.waitFor(HomeSelectClassActivity.class);
    }

    /** The class's course of the day: "发布", pick the n-th class in the popup, confirm. */
    private void openWeeklyCourse(int classRow) {
        // Opens the class popup; classRow is an adapter position in its list, not a child index.
        phone.tap("id_rightLay");
        ListView classes = (ListView) phone.find("list");
        // A ListView only has child views for rows on screen, so the row is scrolled in and the
        // next line waits until it is visible before getChildAt is used.
        classes.setSelection(classRow);
        phone.waitFor(() -> classes.getFirstVisiblePosition() <= classRow && classes.getLastVisiblePosition() >= classRow, 3000);
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible one; with rows 3 to 7 on screen, classRow 5 gives child 2.
        phone.tap(classes.getChildAt(classRow - classes.getFirstVisiblePosition()).findViewById(R.id.id_class_lin));
        phone.tap("id_confirm");
        phone.waitFor(HomePublishNewActivity.class);
        // Some callers assert on this screen with no wait of their own, so the pause gives its
        // content time to appear.
        phone.settle(500);
    }

    /**
     * All "course_days" rows whose course_id matches; an empty list when the course has none.
     */
    private List<JsonObject> days(String courseId) {
        return phone.server.store().where("course_days", "course_id", courseId);
    }

    /**
     * Matches by week rather than by date: the stored week_of and d are both moved to the Monday
     * of their own week. A Wednesday week_of and a d on that week's Sunday both land on the same
     * Monday. Returns the first match, or null when the class has no course that week; callers use
     * the null to prove nothing was created.
     */
    private JsonObject courseOfWeek(String classId, LocalDate d) {
        for (JsonObject c : phone.server.store().where("courses", "class_id", classId)) {
            // LocalDate.parse needs ISO yyyy-MM-dd text in week_of and throws
            // DateTimeParseException otherwise.
            if (LocalDate.parse(c.get("week_of").getAsString()).with(DayOfWeek.MONDAY).equals(d.with(DayOfWeek.MONDAY))) return c;
        }
        return null;
    }

    @Test
    public void showsAClassCourseForTheChosenDay() throws Exception {
        openCourses();
        // Opens the first class's course view from the class list.
        phone.item("id_class_list", 0);
        phone.waitFor(HomeCourseNewActivity.class);
        phone.tap("calendar_day1");
        assertTrue(phone.waitFor(() -> phone.shows("语言：春天来了") && phone.shows("美术：画小花"), 5000));
        phone.tap("calendar_day3");
        assertTrue(phone.waitFor(() -> phone.shows("科学：种子发芽"), 5000));
        // After calendar_prev the same day1 cell belongs to the previous week, so a different
        // course text is expected.
        phone.tap("calendar_prev");
        phone.tap("calendar_day1");
        assertTrue(phone.waitFor(() -> phone.shows("语言：小蝌蚪找妈妈"), 5000));
    }

    @Test
    public void aDayWithoutCourseShowsTheEmptyStateAndAWeekPlanShowsItsPictures() throws Exception {
        openCourses();
        phone.item("id_class_list", 0);
        phone.waitFor(HomeCourseNewActivity.class);
        phone.tap("calendar_day6");
        assertTrue(phone.waitFor(() -> phone.shows("暂无课程安排"), 5000));
        phone.tap("calendar_next");
        phone.tap("calendar_day2");
        assertTrue(phone.waitFor(() -> phone.shows("暂无课程安排"), 5000));
        // Goes back to the class list so the second class can be opened.
        phone.back();
        phone.item("id_class_list", 1);
        phone.waitFor(HomeCourseNewActivity.class);
        phone.tap("calendar_day6");
        assertTrue(phone.waitFor(() -> phone.shows("本周主题：认识春天，周三去公园观察花草。"), 5000));
        // The count comes from the adapter, so it holds even before the pictures are laid out.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) phone.find("id_imgs_recy")).getAdapter().getItemCount());
    }

    @Test
    public void copiesLastWeekIntoAnEmptyWeekAndDeletesADay() throws Exception {
        openCourses();
        openWeeklyCourse(0);
        // The next week starts empty: it offers the add entry and does not show this week's text.
        phone.tap("id_next_lin");
        assertTrue(phone.waitFor(() -> phone.shows("添加课程") && !phone.shows("语言：春天来了"), 5000));
        phone.tap("id_copy_btn");
        assertTrue(phone.shows("确定复制上周的课程到本周吗？"));
        phone.tap("id_confirm");
        assertTrue(phone.waitFor(() -> phone.shows("语言：春天来了"), 5000));
        // The copy's id is assigned by the server, so it is found by class "11" and next week's
        // Monday; 5 days means every day of the source week was copied.
        JsonObject copied = courseOfWeek("11", LocalDate.now().plusWeeks(1));
        assertEquals(5, days(copied.get("id").getAsString()).size());

        phone.tap("id_today_tv");
        // The week label starts with this Monday in ISO form with dots for dashes, so yyyy-MM-dd
        // becomes yyyy.MM.dd.
        String thisWeek = LocalDate.now().with(DayOfWeek.MONDAY).toString().replace('-', '.');
        assertTrue(phone.waitFor(() -> ((android.widget.TextView) phone.find("id_time_tv")).getText().toString().startsWith(thisWeek), 5000));
        phone.tap("id_delete_btn");
        assertTrue(phone.waitFor(() -> !phone.shows("语言：春天来了"), 5000));
        // Deleting on this week's screen removes day "511" and leaves its course "501" with 4
        // days.
        assertNull(phone.server.store().byId("course_days", "511"));
        assertEquals(4, days("501").size());
    }

    @Test
    public void publishingNeedsAClassAndCopyingNeedsLastWeeksCourse() throws Exception {
        openCourses();
        phone.tap("id_rightLay");
        // Confirming without choosing a class shows the hint and stays on the selection screen.
        phone.tap("id_confirm");
        assertTrue(phone.shows("请选择班级"));
        assertTrue(phone.front() instanceof HomeSelectClassActivity);

        openWeeklyCourse(0);
        phone.tap("id_prev_lin");
        assertTrue(phone.waitFor(() -> phone.shows("语言：小蝌蚪找妈妈"), 5000));
        // Copying from the previous week looks one week further back, which the test expects to
        // have no course, so the course count and course 502's two days must not change.
        int courses = phone.server.store().table("courses").size();
        phone.tap("id_copy_btn");
        phone.tap("id_confirm");
        // A fixed pause instead of waitFor, since the expected result is that nothing changes and
        // there is no condition to wait on.
        phone.settle(1000);
        assertEquals(courses, phone.server.store().table("courses").size());
        assertEquals(2, days("502").size());
        assertTrue(phone.shows("语言：小蝌蚪找妈妈"));
    }

    @Test
    public void publishesDayTextAndWeekPictures() throws Exception {
        openCourses();
        openWeeklyCourse(0);
        phone.tap("id_edit");
        phone.waitFor(HomePublishCourseNewActiviy.class);
        // The editor opens prefilled with the current morning text of day "511".
        assertEquals("语言：春天来了", ((android.widget.EditText) phone.find("id_morning_course")).getText().toString());
        phone.type("id_morning_course", "语言：春天的花");
        phone.tap("id_rightLay");
        phone.waitFor(HomePublishNewActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("语言：春天的花"), 5000));
        // The morning text is stored in the day row's "shang" field.
        assertEquals("语言：春天的花", phone.server.store().byId("course_days", "511").get("shang").getAsString());

        phone.back();
        // The second class's week carries a remark and pictures rather than day texts.
        openWeeklyCourse(1);
        assertTrue(phone.shows("本周主题：认识春天，周三去公园观察花草。"));
        phone.tap("id_change_btn");
        phone.waitFor(HomePublishCourseNewActiviy.class);
        phone.type("id_content_tv", "本周主题：动物朋友");
        phone.tap("id_pic_img");
        // Picks the first entry of the picture chooser's list.
        phone.item("list", 0);
        phone.waitFor(HomePublishCourseNewActiviy.class);
        phone.tap("id_rightLay");
        phone.waitFor(() -> phone.front() instanceof HomePublishNewActivity, 10000);
        assertTrue(phone.waitFor(() -> phone.shows("本周主题：动物朋友"), 5000));
        JsonObject course = phone.server.store().byId("courses", "503");
        assertEquals("本周主题：动物朋友", course.get("remark").getAsString());
        List<JsonObject> pics = phone.server.store().where("course_pics", "course_id", "503");
        assertEquals(1, pics.size());
        // Only the prefix is fixed: the "k-course/" folder, Store.today() and then 101; the rest
        // of the name is left to the server.
        assertTrue(pics.get(0).get("res").getAsString().startsWith("k-course/" + Store.today() + "/101"));
        // Checks that the picture's bytes reached the server, not just the row naming it.
        assertNotNull(phone.server.file(pics.get(0).get("res").getAsString()));
    }

    @Test
    public void aDayNeedsMorningOrAfternoonText() throws Exception {
        openCourses();
        openWeeklyCourse(0);
        phone.tap("id_next_lin");
        assertTrue(phone.waitFor(() -> phone.shows("添加课程"), 5000));
        phone.tap("id_add_course");
        phone.waitFor(HomePublishCourseNewActiviy.class);
        phone.tap("id_rightLay");
        // Saving with both texts empty is refused, and no course row for next week is created.
        assertTrue(phone.shows("上午和下午的课程不能同时为空"));
        assertNull(courseOfWeek("11", LocalDate.now().plusWeeks(1)));
        // An afternoon text alone is enough for the save to go through.
        phone.type("id_afternoon_course", "户外：找春天");
        phone.tap("id_rightLay");
        phone.waitFor(HomePublishNewActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("户外：找春天"), 5000));
        assertFalse(days(courseOfWeek("11", LocalDate.now().plusWeeks(1)).get("id").getAsString()).isEmpty());
    }
}
