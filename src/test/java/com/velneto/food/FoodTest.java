/*
 * Checks the class menu screen: the day's meals, a week's pictures with its remark, and the empty
 * state, each reached by tapping dates on a week calendar. pick pages the calendar forward or back
 * week by week and then taps the day, keeping the shown field in step with the week on screen.
 * Every test opens through openMenu, which signs in and waits for today's breakfast text.
 */
package com.velneto.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.velneto.Phone;
import com.velneto.ui.home.food.HomeFoodActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** The class's menu for a date on the week calendar: the day's meals, or the week's pictures. */
@RunWith(RobolectricTestRunner.class)
public class FoodTest {
    private Phone phone;
    /**
     * Monday of the week the calendar shows; it starts at this week because the menu opens on
     * today.
     */
    private LocalDate shown = LocalDate.now().with(DayOfWeek.MONDAY);

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    private void openMenu() throws Exception {
        phone = Phone.signedIn();
        phone.tapText("营养餐谱");
        phone.waitFor(HomeFoodActivity.class);
        phone.waitFor(() -> phone.shows("小米粥、鸡蛋饼"), 5000);
    }

    /** Pages the calendar from the week it shows to the day's week and taps the day. */
    private void pick(LocalDate day) {
        // Counts whole weeks between Mondays: a day 14 days ahead gives 2 forward taps, and 7 days
        // back gives 1 back tap.
        long weeks = ChronoUnit.WEEKS.between(shown, day.with(DayOfWeek.MONDAY));
        for (long i = 0; i < Math.abs(weeks); i++) phone.tapText(weeks < 0 ? "\u2039" : "\u203A");
        shown = day.with(DayOfWeek.MONDAY);
        // The day cell is found by its day-of-month number.
        phone.tapText(String.valueOf(day.getDayOfMonth()));
        phone.settle(1000);
    }

    @Test
    public void showsTheDaysMealsAndLastWeeksPictures() throws Exception {
        openMenu();
        assertTrue(phone.shows("番茄牛腩饭、清炒西兰花"));
        assertTrue(phone.shows("南瓜发糕、紫菜汤"));
        assertEquals(2, ((RecyclerView) phone.find("id_imgs_recy")).getAdapter().getItemCount());

        pick(LocalDate.now().minusDays(7));
        assertTrue(phone.shows("上周食谱：少油少盐，每日两次加餐"));
        // One week back, the menu shows that week's remark and 3 pictures instead of meal slots.
        assertEquals(3, ((RecyclerView) phone.find("id_imgs_recy")).getAdapter().getItemCount());
        assertFalse(phone.shows("早餐"));
    }

    @Test
    public void daysWithoutMealsShowTheEmptyStateAndTodayComesBack() throws Exception {
        openMenu();
        // Near a week's end, tomorrow or yesterday fall in another week, and pick pages to it.
        pick(LocalDate.now().plusDays(1));
        assertTrue(phone.shows("清蒸鱼、米饭、冬瓜汤"));
        assertFalse(phone.shows("晚餐"));

        pick(LocalDate.now().minusDays(1));
        assertTrue(phone.shows("暂无餐谱"));
        assertFalse(phone.shows("早餐"));

        pick(LocalDate.now().plusDays(14));
        assertTrue(phone.shows("暂无餐谱"));

        phone.tap("id_today");
        assertTrue(phone.waitFor(() -> phone.shows("小米粥、鸡蛋饼"), 5000));
        assertFalse(phone.shows("暂无餐谱"));
    }
}
