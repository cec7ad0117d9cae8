/*
 * Exercises two shared pieces directly, building them as their callers do: the comment long-press
 * dialog, CommentNewDialog, and the video screen, CommonPlayvideoActivity. The dialog tests pass a
 * callback that records deleted ids and check which of copy and delete each argument set offers.
 * The video tests start the screen on top of the main screen with an intent and read
 * phone.external() to see what was handed to an outside player.
 */
package com.velneto.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.widget.ImageView;

import com.velneto.Phone;
import com.velneto.common.Api;
import com.velneto.ui.common.CommonPlayvideoActivity;
import com.velneto.ui.home.notice.HomeNoticeDetailCommentAdapter;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.widget.CommentNewDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Playing a video and the comment long-press dialog, as their callers in the areas' lists
 * start them (the lists themselves are the areas' jobs).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentVideoTest {
    private Phone phone;

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    @Test
    public void commentDialogCopiesAndPassesMyDeleteOn() throws Exception {
        phone = Phone.signedIn();
        Activity screen = phone.front();
        // Collects the ids the dialog passes to delComment; onConfirm is left empty because the
        // dialog is not expected to use it here.
        final List<String> deleted = new ArrayList<>();
        HomeNoticeDetailCommentAdapter.OperCallBack list = new HomeNoticeDetailCommentAdapter.OperCallBack() {
            @Override
            public void onConfirm(ImageView tv) {
            }

            @Override
            public void delComment(String id) {
                deleted.add(id);
            }
        };
        // The true flag marks the comment as the user's own, allowing delete; the last argument 1
        // allows copy.
        new CommentNewDialog(screen, "7", "明天记得带水杯", list, true, 0, 1).show();
        phone.settle(200);
        phone.tapText("复制");
        // Copy writes the comment text to the clipboard and toasts 已复制.
        assertEquals("明天记得带水杯", ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // The dialog closes after copying, so its delete option is gone.
        assertFalse(phone.shows("删除"));

        new CommentNewDialog(screen, "7", "明天记得带水杯", list, true, 0, 1).show();
        phone.settle(200);
        phone.tapText("删除");
        // Delete only calls back with the comment id "7"; the dialog then closes.
        assertEquals("[7]", deleted.toString());
        assertFalse(phone.shows("复制"));

        // Someone else's comment offers no delete; type 0 offers no copy.
        new CommentNewDialog(screen, "8", "收到", list, false, 0, 0).show();
        phone.settle(200);
        assertFalse(phone.screen().contains("copyTv"));
        assertFalse(phone.screen().contains("deleteTv"));
    }

    @Test
    public void videoIsHandedToThePlayerAndNoPathClosesAtOnce() throws Exception {
        phone = Phone.signedIn();
        // Api.getUrl turns the path under the server into a full URL.
        String url = Api.getUrl("group/2026-12-01/1011797424000000.mp4");
        phone.front().startActivity(new Intent(phone.front(), CommonPlayvideoActivity.class).putExtra("MP4path", url)
                .putExtra("videoFullname", "community11001"));
        phone.waitFor(CommonPlayvideoActivity.class);
        phone.settle(300);
        assertTrue(phone.shows("视频播放"));
        // The URL is handed on as an intent whose data is the URL with type video/mp4, recorded in
        // Intent.toUri form.
        assertEquals(url + "#Intent;type=video/mp4;end", phone.external().get(0));
        phone.back();
        phone.waitFor(MainActivity.class);

        // An empty path makes the screen close at once; the external count stays at the 1 from
        // before.
        phone.front().startActivity(new Intent(phone.front(), CommonPlayvideoActivity.class).putExtra("MP4path", ""));
        phone.settle(500);
        assertTrue(phone.front() instanceof MainActivity);
        assertEquals(1, phone.external().size());
    }

    @Test
    public void withoutAVideoPlayerTheVideoScreenCloses() throws Exception {
        phone = Phone.signedIn();
        // A phone with no app that plays videos.
        shadowOf(phone.app).checkActivities(true);
        phone.front().startActivity(new Intent(phone.front(), CommonPlayvideoActivity.class)
                .putExtra("MP4path", Api.getUrl("group/2026-12-01/1011797424000000.mp4")));
        phone.settle(500);
        assertTrue(phone.front() instanceof MainActivity);
        assertTrue(phone.external().isEmpty());
    }
}
