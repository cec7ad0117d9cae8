/*
 * Tests the principal's mailbox as signed-in teacher 101. openMailbox opens it from the home tile
 * and waits for a known letter, and chooseDate picks a day on the date dialog. Each test then
 * checks what the screen shows and what the fake server's mails and mail_replies tables hold.
 * Replies are shown as "name: text", with anonymous writers named 匿名.
 */
package com.velneto.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.ui.home.mail.HomeMailActivity;
import com.velneto.ui.home.mail.HomeMailAddActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The principal's mailbox: letters by date, writing (anonymous or not), deleting, replies. */
@RunWith(RobolectricTestRunner.class)
public class MailTest {
    private Phone phone;

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    private void openMailbox() throws Exception {
        phone = Phone.signedIn();
        phone.tapText("园长信箱");
        phone.waitFor(HomeMailActivity.class);
        // The wait's result is ignored here, so the assertions in each test report a letter that
        // never appeared.
        phone.waitFor(() -> phone.shows("希望组织一次教师读书分享会。"), 5000);
    }

    /** Picks the day (of this month, or early next month) on the date dialog's wheels, as a user scrolls them, and confirms. */
    private void chooseDate(LocalDate day) {
        phone.tap("id_time_lin");
        // pickDate takes a date-time, so the chosen day is passed at midnight.
        phone.pickDate(day.atStartOfDay());
        phone.settle(1000);
    }

    @Test
    public void browsesLettersWithTheirRepliesAndFiltersByDate() throws Exception {
        openMailbox();
        assertTrue(phone.shows("建议户外活动时增加一次饮水提醒🙂"));
        assertTrue(phone.shows("张园长: 收到，下周起执行，谢谢建议！"));
        assertTrue(phone.shows("匿名: 现在好多了，谢谢。"));
        assertFalse(phone.shows("能否给配班老师安排固定的备课时间？"));

        // Choosing today must leave only today's letter; the other letters are filtered out.
        chooseDate(LocalDate.now());
        assertTrue(phone.shows("建议户外活动时增加一次饮水提醒🙂"));
        assertFalse(phone.shows("午睡室的空调有点冷，能否调高两度？"));
        assertFalse(phone.shows("希望组织一次教师读书分享会。"));
    }

    @Test
    public void writesAnAnonymousLetter() throws Exception {
        openMailbox();
        phone.tap("id_rightImage");
        phone.waitFor(HomeMailAddActivity.class);
        phone.type("id_content_et", "建议每月开一次家长开放日");
        phone.tap("id_niming_lin");
        phone.tap("id_rightLay");
        phone.waitFor(HomeMailActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("建议每月开一次家长开放日"), 5000));
        JsonObject letter = phone.server.store().where("mails", "content", "建议每月开一次家长开放日").get(0);
        // The letter is stored with anonymous "1", yet account_id still records the writer as 101.
        assertEquals("1", letter.get("anonymous").getAsString());
        assertEquals("101", letter.get("account_id").getAsString());
    }

    @Test
    public void deletesALetterWithItsReplies() throws Exception {
        openMailbox();
        phone.tap("id_delete_btn");
        // button1 is the confirm dialog's positive button.
        phone.tap("button1");
        assertTrue(phone.waitFor(() -> !phone.shows("建议户外活动时增加一次饮水提醒🙂"), 5000));
        assertTrue(phone.shows("午睡室的空调有点冷，能否调高两度？"));
        assertNull(phone.server.store().byId("mails", "601"));
        // Deleting letter 601 must also delete every reply whose mailbox_id is 601.
        assertTrue(phone.server.store().where("mail_replies", "mailbox_id", "601").isEmpty());
    }

    @Test
    public void repliesWithAnEmojiAndDeletesTheOwnReply() throws Exception {
        openMailbox();
        phone.tap("id_comment");
        phone.type("id_comment_et", "好的");
        phone.tap("id_emoji_view");
        // Picks the first emoji, which the screen shows as 🙂 while the server stores the tag [微笑];
        // get(2) is the third reply by account 101, the new one.
        phone.item("id_gridview", 0);
        phone.tap("id_addcomment_tv");
        assertTrue(phone.waitFor(() -> phone.shows("王老师: 好的🙂"), 5000));
        assertEquals("好的[微笑]", phone.server.store().where("mail_replies", "account_id", "101").get(2).get("content").getAsString());

        phone.tapText("王老师: 谢谢园长👏");
        // Tapping one's own reply offers deleteTv; 702 is that reply's id on the server.
        phone.tap("deleteTv");
        assertTrue(phone.waitFor(() -> !phone.shows("王老师: 谢谢园长👏"), 5000));
        assertNull(phone.server.store().byId("mail_replies", "702"));
    }

    @Test
    public void emptyTextsAreNotSentAndAnEmptyDayShowsTheEmptyRow() throws Exception {
        openMailbox();
        int replies = phone.server.store().table("mail_replies").size();
        phone.tap("id_comment");
        // Text made only of spaces counts as empty, so the prompt appears and the reply count does
        // not change.
        phone.type("id_comment_et", "   ");
        phone.tap("id_addcomment_tv");
        assertTrue(phone.shows("说点什么吧..."));
        assertEquals(replies, phone.server.store().table("mail_replies").size());

        // Tomorrow has no letters, so the empty row shows, and its add button leads to the writing
        // screen.
        chooseDate(LocalDate.now().plusDays(1));
        assertTrue(phone.shows("暂无信件"));
        phone.tap("id_add_mail");
        phone.waitFor(HomeMailAddActivity.class);
        int letters = phone.server.store().table("mails").size();
        phone.tap("id_rightLay");
        // Sending an empty letter shows the prompt and leaves the mails table at the same size.
        assertTrue(phone.shows("说点什么吧！"));
        assertEquals(letters, phone.server.store().table("mails").size());
    }
}
