/*
 * Exercises the parenting-task screens: the weekly list, publishing with its checks, deleting,
 * viewing submissions with pictures, video and audio, commenting and grading. Each test starts
 * with openTasks, which signs in, opens the list and waits for this week's known task. The helpers
 * turn list positions into views: openTask counts the header as row 0, scrollTo brings a row to
 * the top, and inRowOf climbs from a shown name to its row so that ids repeated in every
 * submission row can be told apart. Results are checked both on screen and in the "homeworks",
 * "homework_hands" and "homework_comments" tables of phone.server's store.
 */
package com.velneto.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.R;
import com.velneto.ui.common.CommonPlayvideoActivity;
import com.velneto.ui.home.course.HomeCheckTaskListActivity;
import com.velneto.ui.home.course.HomeCorrectTaskActivity;
import com.velneto.ui.home.course.HomePublishTaskActivity;
import com.velneto.ui.home.course.HomeTaskListActivity;
import com.velneto.ui.widget.ColoredRatingBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/** Parenting tasks by week, publishing and deleting them, the parents' submissions, comments and grades. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * Set by openTasks; null when sign-in itself failed.
     */
    private Phone phone;

    @After
    public void tearDown() {
        // The guard keeps a failed sign-in from adding a NullPointerException to the test's own
        // failure.
        if (phone != null) phone.stop();
    }

    private void openTasks() throws Exception {
        phone = Phone.signedIn();
        phone.tapText("亲子任务");
        phone.waitFor(HomeTaskListActivity.class);
        // Waiting for a known title of this week ensures the list has loaded before a test touches
        // it.
        assertTrue(phone.waitFor(() -> phone.shows("和爸爸妈妈一起种一盆花"), 5000));
    }

    /** The submissions of the list's n-th task (the list's header is row 0). */
    private void openTask(int row) {
        // Row 0 is the list header, so row 1 is the first task.
        phone.item("id_xListView", row);
        phone.waitFor(HomeCheckTaskListActivity.class);
        // The wait's result is not asserted, so if the label never shows, the test goes on and
        // fails at its next check.
        phone.waitFor(() -> phone.shows("已完成"), 5000);
    }

    /** Scrolls the list to its n-th row (0 the pull header, 1 the task, then the submissions newest first). */
    private void scrollTo(int row) {
        android.widget.ListView list = (android.widget.ListView) phone.find("id_xListView");
        list.setSelection(row);
        // The wait needs row to be exactly the first visible one; near the end of a list that
        // cannot scroll that far, it times out after 3 s and the test continues.
        phone.waitFor(() -> list.getFirstVisiblePosition() == row, 3000);
    }

    /** The shown view of this id inside the submission row of the parent with this name. */
    private View inRowOf(String parent, String idName) {
        // findText gives the view holding the parent's name, somewhere inside a submission row.
        View row = phone.findText(parent);
        while (row.getParent() != phone.find("id_xListView")) row = (View) row.getParent();
        // The id is looked up by name, and findViewById searches only this row, which matters
        // because every submission row uses the same ids.
        return row.findViewById(phone.app.getResources().getIdentifier(idName, "id", phone.app.getPackageName()));
    }

    private List<JsonObject> comments(String handId) {
        // Comments belong to one submission, keyed by its hand_id.
        return phone.server.store().where("homework_comments", "hand_id", handId);
    }

    @Test
    public void browsesTasksWeekByWeek() throws Exception {
        openTasks();
        assertTrue(phone.shows("亲子阅读：小熊的礼物"));
        // The previous week lists a different task and no longer shows this week's.
        phone.tap("id_prev_lin");
        assertTrue(phone.waitFor(() -> phone.shows("周末帮家人做一件家务") && !phone.shows("和爸爸妈妈一起种一盆花"), 5000));
        phone.tap("id_next_lin");
        // Two forward taps reach the week after the current one, which has no tasks.
        phone.tap("id_next_lin");
        assertTrue(phone.waitFor(() -> phone.shows("暂无本周亲子任务信息"), 5000));
        phone.tap("id_today_tv");
        assertTrue(phone.waitFor(() -> phone.shows("和爸爸妈妈一起种一盆花"), 5000));
    }

    @Test
    public void publishesATaskWithAPicture() throws Exception {
        openTasks();
        // Kept so the test can later check that the original list is the one back in front.
        HomeTaskListActivity first = (HomeTaskListActivity) phone.front();
        phone.tap("id_rightLay");
        phone.waitFor(HomePublishTaskActivity.class);
        phone.type("id_task_title_edtv", "认识树叶");
        phone.type("task_content_edtv", "捡三片不同的树叶带来");
        phone.tap("release_time_tv");
        // button1 is the dialog's positive button, so the date picker's default date is accepted
        // unchanged.
        phone.tap("button1");
        phone.tap("id_pic_img");
        phone.item("list", 0);
        phone.waitFor(HomePublishTaskActivity.class);
        phone.tap("id_rightLay");
        assertTrue(phone.waitFor(() -> phone.front() instanceof HomeTaskListActivity && phone.shows("认识树叶"), 10000));
        // get(0) throws if no task with this title was saved, failing the test there.
        JsonObject task = phone.server.store().where("homeworks", "title", "认识树叶").get(0);
        assertEquals("11", task.get("class_id").getAsString());
        // The stored date is today because the date dialog was confirmed without changes.
        assertEquals(LocalDate.now().toString(), task.get("date").getAsString());
        // The task's first "res" entry must name a file the server actually holds.
        assertNotNull(phone.server.file(task.getAsJsonArray("res").get(0).getAsString()));
        // Publishing opened a list of its own; back from it, the list it was published from shows the task too.
        phone.back();
        // Identity comparison: the same activity instance, not just one of the same class.
        assertTrue(phone.front() == first);
        assertTrue(phone.waitFor(() -> phone.shows("认识树叶"), 5000));
    }

    @Test
    public void aTaskNeedsTitleContentAndAComingDate() throws Exception {
        openTasks();
        phone.tap("id_rightLay");
        phone.waitFor(HomePublishTaskActivity.class);
        // The checks run in order: title first, then content, then the release time.
        phone.tap("id_rightLay");
        assertTrue(phone.shows("标题不能为空"));
        phone.type("id_task_title_edtv", "认识树叶");
        phone.tap("id_rightLay");
        assertTrue(phone.shows("内容不能为空"));
        phone.type("task_content_edtv", "捡三片不同的树叶带来");
        phone.tap("id_rightLay");
        // This message is read through newToasts rather than shows.
        assertTrue(phone.newToasts().contains("请选择发布时间"));
        phone.tap("release_time_tv");
        LocalDate past = LocalDate.now().minusDays(2);
        ((DatePicker) phone.find("datePicker")).updateDate(past.getYear(), past.getMonthValue() - 1, past.getDayOfMonth());
        phone.tap("button1");
        // The message waits for the earlier Snackbar to leave before it shows.
        assertTrue(phone.waitFor(() -> phone.shows("不能选择已经过去的时间哦！"), 3000));
        phone.tap("id_rightLay");
        // The past date was refused, so the release time is still unset and saving asks for it
        // again.
        assertTrue(phone.newToasts().contains("请选择发布时间"));
        // None of the refused saves created a row.
        assertTrue(phone.server.store().where("homeworks", "title", "认识树叶").isEmpty());
        // Leaving before anything was sent (no loading dialog exists yet).
        phone.back();
        phone.waitFor(HomeTaskListActivity.class);
    }

    @Test
    public void deletesMyTaskOnlyWhenConfirmed() throws Exception {
        openTasks();
        // This task's row hides its delete button, so the id_delete_btn taps below hit the row
        // where it is shown, task 601 as the store checks confirm.
        assertFalse(inRowOfTask("亲子阅读：小熊的礼物").findViewById(R.id.id_delete_btn).isShown());
        phone.tap("id_delete_btn");
        assertTrue(phone.shows("你确定删除这条亲子任务吗？"));
        // button2 is the dialog's negative button, and the task must survive it.
        phone.tap("button2");
        assertNotNull(phone.server.store().byId("homeworks", "601"));
        phone.tap("id_delete_btn");
        phone.tap("button1");
        assertTrue(phone.waitFor(() -> phone.shows("删除亲子任务成功！") && !phone.shows("和爸爸妈妈一起种一盆花"), 5000));
        assertNull(phone.server.store().byId("homeworks", "601"));
        // Deleting a task also removes its submissions.
        assertTrue(phone.server.store().where("homework_hands", "homework_id", "601").isEmpty());
    }

    private View inRowOfTask(String title) {
        // Task titles are shown after five spaces, so the text to find must include them; the
        // whole list row is returned.
        View row = phone.findText("     " + title);
        while (row.getParent() != phone.find("id_xListView")) row = (View) row.getParent();
        return row;
    }

    @Test
    public void showsSubmissionsWithPicturesVideoAndAudio() throws Exception {
        openTasks();
        openTask(1);
        // Three parents have finished this task.
        assertEquals("3", ((android.widget.TextView) phone.find("id_finsh_num")).getText().toString());
        assertTrue(phone.shows("我们种了一盆小雏菊"));
        // The two-picture count is read from that row's adapter, so it holds before the images are
        // laid out.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) inRowOf("小明妈妈", "id_imgs_recy")).getAdapter().getItemCount());

        // Position 3 is the second submission, as row 0 is the header and row 1 the task.
        scrollTo(3);
        assertTrue(phone.shows("小红每天给花浇水"));

        phone.tap(inRowOf("小红妈妈", "id_video_lin"));
        CommonPlayvideoActivity video = phone.waitFor(CommonPlayvideoActivity.class);
        // The player is started with the full server URL in its MP4path extra.
        assertEquals(System.getProperty("app.server") + "/files/homework/702.mp4", video.getIntent().getStringExtra("MP4path"));
        phone.back();
        phone.waitFor(HomeCheckTaskListActivity.class);

        scrollTo(4);
        // The audio length is shown as minutes and seconds before playback starts.
        assertEquals("00:12", ((android.widget.TextView) inRowOf("小刚奶奶", "id_audio_long")).getText().toString());
        phone.tap(inRowOf("小刚奶奶", "id_audio_play"));
        SeekBar progress = (SeekBar) inRowOf("小刚奶奶", "id_seekbar");
        // A positive max and progress show that playback started and its length is known.
        assertTrue(phone.waitFor(() -> progress.getMax() > 0 && progress.getProgress() > 0, 5000));
    }

    @Test
    public void aTaskWithoutSubmissionsSaysSo() throws Exception {
        openTasks();
        // The second task has no submissions and three parents still to finish.
        openTask(2);
        assertTrue(phone.shows("亲子阅读：小熊的礼物"));
        assertTrue(phone.shows("暂无亲子任务完成情况！"));
        assertEquals("3", ((android.widget.TextView) phone.find("id_no_finsh_num")).getText().toString());
    }

    @Test
    public void commentsOnASubmissionAndDeletesTheComment() throws Exception {
        openTasks();
        openTask(1);
        phone.tap(inRowOf("小明妈妈", "id_add_comment"));
        phone.type("id_comment_et", "种得真漂亮");
        phone.tap("id_addcomment_tv");
        // The new comment is shown prefixed with the teacher's name.
        assertTrue(phone.waitFor(() -> phone.shows("评论成功") && phone.shows("王老师: 种得真漂亮"), 5000));
        assertEquals("种得真漂亮", comments("701").get(0).get("content").getAsString());

        // Tapping one's own comment offers the delete option.
        phone.tapText("王老师: 种得真漂亮");
        phone.tap("deleteTv");
        assertTrue(phone.waitFor(() -> phone.shows("删除成功") && !phone.shows("王老师: 种得真漂亮"), 5000));
        assertTrue(comments("701").isEmpty());
    }

    @Test
    public void aBlankCommentIsNotSentAndAParentsCommentGetsAReply() throws Exception {
        openTasks();
        openTask(1);
        phone.tap(inRowOf("小明妈妈", "id_add_comment"));
        // Only spaces counts as blank: the hint shows and nothing is stored.
        phone.type("id_comment_et", "   ");
        phone.tap("id_addcomment_tv");
        assertTrue(phone.shows("说点什么吧..."));
        assertTrue(comments("701").isEmpty());

        scrollTo(3);
        // Tapping a parent's reply turns the next comment into a reply to that parent, as the
        // input's hint shows.
        phone.tapText("小红妈妈 回复 王老师: 谢谢王老师");
        assertEquals("回复 小红妈妈:", ((android.widget.EditText) phone.find("id_comment_et")).getHint().toString());
        phone.type("id_comment_et", "不客气");
        phone.tap("id_addcomment_tv");
        assertTrue(phone.waitFor(() -> phone.shows("王老师 回复 小红妈妈: 不客气"), 5000));
        // Submission 702 goes from two comments to three.
        assertEquals(3, comments("702").size());
    }

    @Test
    public void gradesASubmissionWithStarsAndAComment() throws Exception {
        openTasks();
        openTask(1);
        phone.tap(inRowOf("小明妈妈", "state_tv"));
        phone.waitFor(HomeCorrectTaskActivity.class);
        // Submitting before writing a comment is refused with a prompt.
        phone.tap("id_rightLay");
        assertTrue(phone.shows("请填写评语后再提交哦~"));
        ColoredRatingBar stars = (ColoredRatingBar) phone.find("ratingBar");
        // The grade starts at four stars.
        assertEquals(4, (int) stars.getRating());
        long t = SystemClock.uptimeMillis();
        // x = width - 1 lies inside the last star and y is the vertical middle, so the tap sets
        // the full rating.
        float x = stars.getWidth() - 1, y = stars.getHeight() / 2f;
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, forming a tap.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(5, (int) stars.getRating());
        phone.type("content_edtv", "小雏菊种得真好");
        phone.tap("id_rightLay");
        phone.waitFor(HomeCheckTaskListActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("小雏菊种得真好"), 5000));
        // A graded submission's button text changes to the edit label.
        assertEquals("修改", ((android.widget.TextView) inRowOf("小明妈妈", "state_tv")).getText().toString());
        JsonObject hand = phone.server.store().byId("homework_hands", "701");
        // Five stars are stored as score "100", and the submission's state becomes "2".
        assertEquals("100", hand.get("score").getAsString());
        assertEquals("2", hand.get("state").getAsString());
    }
}
