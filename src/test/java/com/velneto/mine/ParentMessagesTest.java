/*
 * Opens the parents' messages screen as a signed-in teacher. It checks that the list follows the
 * chosen date and that confirming a message stores the teacher as its confirmer. Each row is
 * located through its content text, and the row's state view then tells its status. A state view
 * with a click listener is still pending, and one without a listener is already handled.
 * confirm_acc_id in the reminds table of the server store shows whether a confirmation reached the
 * server.
 */
package com.velneto.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.velneto.Phone;
import com.velneto.R;
import com.velneto.ui.home.other.HomeRemindActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/** The parents' messages of the current class, by date, confirmed by the teacher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ParentMessagesTest {
    private Phone phone;

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    private void open() throws Exception {
        phone = Phone.signedIn();
        phone.tapText("家长留言");
        phone.waitFor(HomeRemindActivity.class);
        assertTrue(phone.screen(), phone.waitFor(() -> phone.shows("小红中午饭后请提醒她吃药"), 5000));
    }

    /** The state icon of the message row showing this content. */
    private View stateOf(String content) {
        // The content is looked up with the same seven leading spaces that the row's text starts
        // with.
        View row = phone.findText("       " + content);
        while (row.findViewById(R.id.id_state_tv) == null) row = (View) row.getParent();
        return row.findViewById(R.id.id_state_tv);
    }

    private String confirmer(String id) {
        return phone.server.store().byId("reminds", id).get("confirm_acc_id").getAsString();
    }

    @Test
    public void readsAndConfirmsTodaysMessages() throws Exception {
        open();
        assertTrue(phone.shows("小明今天下午由奶奶来接，请老师留意"));
        assertTrue(phone.shows("小刚今天穿了厚外套，午睡时请帮忙脱下"));
        assertTrue(phone.shows("小红妈妈"));
        assertFalse(phone.shows("乐乐今天带了水果，请分给小朋友"));
        // This message is already handled, so its state view takes no clicks.
        assertFalse(stateOf("小刚今天穿了厚外套，午睡时请帮忙脱下").hasOnClickListeners());

        phone.tap(stateOf("小红中午饭后请提醒她吃药"));
        assertTrue(phone.shows("你确定要处理这条提醒吗？"));
        phone.tap("button1");
        // Confirming message 802 sets its confirmer to 101, and the row then stops taking clicks
        // while the other pending rows still take them.
        assertTrue(phone.waitFor(() -> confirmer("802").equals("101"), 5000));
        assertTrue(phone.waitFor(() -> !stateOf("小红中午饭后请提醒她吃药").hasOnClickListeners(), 5000));
        assertTrue(stateOf("小明今天下午由奶奶来接，请老师留意").hasOnClickListeners());
    }

    @Test
    public void messagesFollowTheChosenDateAndCancelKeepsThemPending() throws Exception {
        open();
        phone.tap(stateOf("小明今天下午由奶奶来接，请老师留意"));
        phone.tap("button2");
        phone.settle(500);
        // Cancelling the dialog leaves message 801's confirmer empty.
        assertEquals("", confirmer("801"));

        LocalDate tomorrow = LocalDate.now().plusDays(1);
        phone.tap("id_time_lin");
        phone.pickDate(tomorrow.atStartOfDay());
        assertTrue(phone.waitFor(() -> phone.shows("明早小明晚到半小时"), 5000));
        assertFalse(phone.shows("小红中午饭后请提醒她吃药"));
        // The date label is trimmed before it is compared with the ISO form of tomorrow.
        assertEquals(tomorrow.toString(), ((TextView) phone.find("id_time_tv")).getText().toString().trim());

        phone.tap("id_time_lin");
        phone.pickDate(tomorrow.plusDays(1).atStartOfDay());
        // The day after tomorrow has no messages, so the empty notice shows.
        assertTrue(phone.waitFor(() -> phone.shows("暂无家长留言"), 5000));
    }
}
