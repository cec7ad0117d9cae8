/*
 * Walks through the kids' playground as signed-in account 101. openPlayground taps the home tile,
 * and helpers move through the audio tabs to an album and a track, read TextViews by id, build
 * list rows and look for visit rows in the fake server's kidplay_visits table. Player state comes
 * from the XmPlayerManager singleton, the mini player from view names on the screen, and
 * notifications from Robolectric's shadow NotificationManager. List counts subtract 2 for the
 * header and footer rows. Teardown stops the phone and clears KidPlayerWindowManager's static
 * instance.
 */
package com.velneto.kidplayground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.R;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.main.kidplayground.KidPlayActivity;
import com.velneto.ui.main.kidplayground.KidPlayAlbumActivity;
import com.velneto.ui.main.kidplayground.KidPlaySoundActivity;
import com.velneto.ui.main.kidplayground.KidPlayerActivity;
import com.velneto.ui.main.kidplayground.KidPlayerWindowManager;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The kids' playground's reading lessons, audio albums and player, mini player, videos. */
@RunWith(RobolectricTestRunner.class)
public class KidPlayTest {
    private Phone phone;

    @After
    public void tearDown() throws Exception {
        if (phone != null) phone.stop();
        // The player's window manager is a process-wide singleton; the next test is a new process.
        Field f = KidPlayerWindowManager.class.getDeclaredField("ourInstance");
        // setAccessible lets the reflective write through the field's declared access; set takes a
        // null target because the field is static.
        f.setAccessible(true);
        f.set(null, null);
    }

    private void openPlayground() throws Exception {
        phone = Phone.signedIn();
        phone.tapText("儿童乐园");
        phone.waitFor(KidPlayActivity.class);
    }

    /** Opens the audio tab, the category tab, the album and the track with these titles; the player plays it. */
    private void playTrack(String tab, String album, String track) {
        phone.tap("id_sound_lin");
        phone.tapText(tab);
        // Each wait returns false on timeout, so a missing album or track fails at that step
        // rather than at a later tap.
        assertTrue(phone.waitFor(() -> phone.shows(album), 5000));
        phone.tapText(album);
        phone.waitFor(KidPlayAlbumActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows(track), 5000));
        phone.tapText(track);
        phone.waitFor(KidPlayerActivity.class);
        // playTrack returns only once the player reports playing, so callers can read the player
        // screen straight away.
        assertTrue(phone.waitFor(() -> player().isPlaying(), 5000));
    }

    private XmPlayerManager player() {
        // Returns the SDK's shared player manager for the application context.
        return XmPlayerManager.getInstance(phone.app);
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * visited returns true at the first row that has the given kind and account_id "101". It
     * returns false when no row matches, which includes an empty table.
     */
    private boolean visited(String kind) {
        for (com.google.gson.JsonElement e : phone.server.store().table("kidplay_visits")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("kind").getAsString().equals(kind) && v.get("account_id").getAsString().equals("101")) return true;
        }
        return false;
    }

    @Test
    public void readingLessonOpensItsPage() throws Exception {
        openPlayground();
        assertTrue(phone.waitFor(() -> phone.shows("好吃的饺子"), 5000));
        phone.tapText("亲亲一家人");
        phone.tapText("爷爷奶奶的故事");
        CommonWebViewActivity page = phone.waitFor(CommonWebViewActivity.class);
        assertEquals("爷爷奶奶的故事", text("id_title"));
        // The page receives its address as the "url" Intent extra; lesson type 11 and id 5104 make
        // up its query.
        assertEquals("http://lessons.example/edu/manager/lesson?type=11&id=5104", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void playsPausesSkipsAndSeeksATrackOfAnAlbum() throws Exception {
        openPlayground();
        playTrack("儿歌", "经典儿歌精选", "两只老虎");
        assertTrue(visited("ximalaya"));
        assertEquals("两只老虎", text("id_track_name_tv"));
        assertEquals("小星星姐姐", text("id_title_tv"));
        // 05:08 is the track's total length, and an elapsed time past 00:00 shows that playback is
        // moving.
        assertTrue(phone.waitFor(() -> text("id_end_tv").equals("05:08") && !text("id_start_tv").equals("00:00"), 5000));

        phone.tap("id_play_img");
        assertFalse(player().isPlaying());
        // After the pause, the elapsed label must stay the same through 1500 ms of settled time.
        String at = text("id_start_tv");
        phone.settle(1500);
        assertEquals(at, text("id_start_tv"));
        phone.tap("id_play_img");
        assertTrue(player().isPlaying());

        phone.tap("seek_bar");
        // The expected prefix fits a jump to the middle: 05:08 is 308 s, half is 154 s, and 154 s
        // is 02:34.
        assertTrue(phone.waitFor(() -> text("id_start_tv").startsWith("02:3"), 3000));

        phone.tap("id_next_img");
        // The next track is 找朋友 at 01:18; previous must come back to 两只老虎 and keep playing.
        assertTrue(phone.waitFor(() -> text("id_track_name_tv").equals("找朋友") && text("id_end_tv").equals("01:18"), 5000));
        phone.tap("id_prev_img");
        assertTrue(phone.waitFor(() -> text("id_track_name_tv").equals("两只老虎") && player().isPlaying(), 5000));
    }

    @Test
    public void miniPlayerFollowsThePlayerAndTheNotificationClosesIt() throws Exception {
        openPlayground();
        playTrack("故事", "童话故事", "小红帽");
        phone.back();
        phone.waitFor(KidPlayAlbumActivity.class);
        // Leaving the player with back must bring up the floating mini player, which is found by
        // its view name big_window_layout.
        assertTrue(phone.waitFor(() -> phone.screen().contains("big_window_layout"), 3000));

        // Tapping the mini player reopens the player on the same track, still playing.
        phone.tap("big_window_layout");
        phone.waitFor(KidPlayerActivity.class);
        assertEquals("小红帽", text("id_track_name_tv"));
        assertTrue(player().isPlaying());

        phone.back();
        assertTrue(phone.waitFor(() -> phone.screen().contains("big_window_layout"), 3000));
        NotificationManager nm = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Exactly one notification is posted while the mini player is up.
        assertEquals(1, shown.size());
        // The system sends deleteIntent when the user dismisses the notification; the app must
        // then hide the mini player, stop playback and remove the notification.
        shown.get(0).deleteIntent.send();
        assertTrue(phone.waitFor(() -> !phone.screen().contains("big_window_layout"), 3000));
        // The player is read through the window manager's own manager, the one the mini player
        // holds.
        assertFalse(KidPlayerWindowManager.getInstance(phone.app).getmPlayerManager().isPlaying());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void videoOpensItsPlayerPage() throws Exception {
        openPlayground();
        phone.tap("id_video_lin");
        assertTrue(phone.waitFor(() -> phone.shows("宝宝睡眠好习惯"), 5000));
        assertTrue(visited("youku"));
        phone.tapText("辅食添加第一步");
        CommonWebViewActivity page = phone.waitFor(CommonWebViewActivity.class);
        assertEquals("辅食添加第一步", text("id_title"));
        assertEquals("http://player.youku.com/embed/XNDE0002", page.getIntent().getStringExtra("url"));
    }

    /** The list of the pager's current page (an XListView: its header and footer are items too). */
    private ListView currentList() {
        ViewPager pager = (ViewPager) phone.find("id_pager");
        // The current page's fragment is taken from the adapter at the pager's index, and its view
        // must already exist, or getView returns null.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return (ListView) page.getView().findViewById(R.id.id_listview);
    }

    private static String rowText(ListView list, int position, int id) {
        // getView with a null convertView inflates a fresh row, so rows that are off screen can
        // still be read; position 0 is the header, so data rows start at 1.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void videosComeTenToAPageAndAnEmptyTagShowsNone() throws Exception {
        openPlayground();
        phone.tap("id_video_lin");
        assertTrue(phone.waitFor(() -> phone.shows("宝宝睡眠好习惯"), 5000));
        ListView list = currentList();
        // The first page holds 10 videos.
        assertEquals(10, list.getAdapter().getCount() - 2);
        phone.scrollToEnd("id_listview");
        // Scrolling to the end loads a second page of 2, for 12 in all. A further scroll adds
        // nothing, and the footer's more text is gone.
        assertTrue(phone.waitFor(() -> list.getAdapter().getCount() - 2 == 12, 5000));
        // Position 12 is the twelfth video, the last one on the second page.
        assertEquals("安全小常识", rowText(list, 12, R.id.id_title_tv));
        phone.scrollToEnd("id_listview");
        assertEquals(12, list.getAdapter().getCount() - 2);
        assertFalse(phone.shows("查看更多"));

        phone.tapText("妈妈");
        phone.settle(1500);
        // The 妈妈 tag has no videos, so only the header and footer remain.
        assertEquals(0, currentList().getAdapter().getCount() - 2);
    }

    @Test
    public void pullingTheAlbumsDownLoadsThemAgainOnce() throws Exception {
        openPlayground();
        phone.tap("id_sound_lin");
        phone.tapText("儿歌");
        assertTrue(phone.waitFor(() -> phone.shows("经典儿歌精选"), 5000));
        ListView list = currentList();
        int rows = list.getAdapter().getCount();
        // Drags from 10% to 90% of the list's height, which pulls the list down from its top.
        phone.drag(list, 0.5f, 0.1f, 0.5f, 0.9f);
        phone.settle(1500);
        // Item 0 is the list's pull header, back to its resting text once the reload is in.
        assertTrue(phone.rowText("id_listview", 0).startsWith("下拉刷新"));
        assertEquals(rows, list.getAdapter().getCount());
    }

    /** Opens the album 三字经（全25讲）; its list shows the first page of 20 tracks. */
    private ListView openThreeCharacterClassic() throws Exception {
        openPlayground();
        phone.tap("id_sound_lin");
        phone.tapText("国学");
        assertTrue(phone.waitFor(() -> phone.shows("三字经（全25讲）"), 5000));
        phone.tapText("三字经（全25讲）");
        phone.waitFor(KidPlayAlbumActivity.class);
        ListView list = (ListView) phone.find("id_listview");
        // The album's title says 25 lessons, and the first page shows 20 of them.
        assertTrue(phone.waitFor(() -> list.getAdapter().getCount() - 2 == 20, 5000));
        return list;
    }

    @Test
    public void tracksComeTwentyToAPageInEitherOrder() throws Exception {
        ListView list = openThreeCharacterClassic();
        phone.scrollToEnd("id_listview");
        // The second page adds the remaining 5, and a third scroll adds none.
        assertTrue(phone.waitFor(() -> list.getAdapter().getCount() - 2 == 25, 5000));
        phone.scrollToEnd("id_listview");
        assertEquals(25, list.getAdapter().getCount() - 2);

        phone.tap("id_sort_tv");
        // Toggling the sort reloads the first 20 rows in reverse order: position 1 is lesson 25,
        // and position 20 is lesson 6, since 25 down to 6 is 20 lessons.
        assertTrue(phone.waitFor(() -> list.getAdapter().getCount() - 2 == 20, 5000));
        assertEquals("三字经 第25讲", rowText(list, 1, R.id.id_name_tv));
        assertEquals("三字经 第6讲", rowText(list, 20, R.id.id_name_tv));
    }

    /** Tracks dragged just after the sort toggle, before the new order comes in, then show that order. */
    @Test
    public void tracksDraggedWhileTheOtherOrderLoadsThenShowIt() throws Exception {
        ListView list = openThreeCharacterClassic();

        // The finger is on the list before the tracks in the new order arrive.
        phone.find("id_sort_tv").performClick();
        // The upward drag from 90% to 10% starts while the reordered page is still loading.
        phone.drag(list, 0.5f, 0.9f, 0.5f, 0.1f);
        assertTrue(phone.waitFor(() -> list.getAdapter().getCount() - 2 == 20, 5000));
        phone.settle(500);
        // Once the 20 rows have arrived and settled, the first shown row must be from the new
        // order.
        assertTrue(phone.rowText("id_listview", 1).contains("三字经 第25讲"));
        assertEquals("三字经 第6讲", rowText(list, 20, R.id.id_name_tv));
    }

    @Test
    public void soundScreenStartedByTheHostShowsTheTagsAndTheirAlbums() throws Exception {
        phone = Phone.signedIn();
        // Starts the sound screen directly rather than from the playground, as a hosting screen
        // would.
        phone.launch(KidPlaySoundActivity.class);
        phone.waitFor(KidPlaySoundActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("经典儿歌精选"), 5000));
        for (String tag : new String[]{"儿歌", "故事", "国学", "英语"}) assertTrue(phone.shows(tag));
        phone.tapText("英语");
        assertTrue(phone.waitFor(() -> phone.shows("英语启蒙单词"), 5000));
    }
}
