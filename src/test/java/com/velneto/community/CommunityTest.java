/*
 * Robolectric tests that drive the community feed through the Phone helper and check two things:
 * what the screens show, and what rows the fake server's store holds afterwards. Each test creates
 * its own signed-in phone, mostly through openFeed, and tearDown stops it. The helpers inRow and
 * sees scroll the feed list until a post's text is visible. They then find a control inside that
 * post's own row, so taps land on the right post even though every row uses the same view ids.
 * After a UI step, most tests read back the store through rows or newestPost to confirm the
 * request reached the server.
 */
package com.velneto.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.common.Api;
import com.velneto.model.common.VideoModel;
import com.velneto.ui.common.CommonChooseVideoActivity;
import com.velneto.ui.common.CommonPlayvideoActivity;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.home.community.CommunityAddActivity;
import com.velneto.ui.home.community.HomeComDetailActivity;
import com.velneto.ui.home.community.HomeCommunityChooseMusicActivity;
import com.velneto.ui.home.community.HomeCommunityNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import me.nereo.imagechoose.MultiImageSelectorActivity;

/** The community feed, a post's detail, likes, comments, deleting, hiding, sharing, publishing. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * Set by each test through openFeed or Phone.signedIn; it is still null if a test fails before
     * that point, which tearDown has to allow for.
     */
    private Phone phone;

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so one test's phone never stays running
        // into the next test.
        if (phone != null) phone.stop();
    }

    private void openFeed() throws Exception {
        phone = Phone.signedIn();
        phone.tapText("园区圈子");
        phone.waitFor(HomeCommunityNewActivity.class);
        // Waits up to 5000 ms for a seeded post, so later steps work on a loaded feed rather than
        // an empty list.
        assertTrue(phone.waitFor(() -> phone.shows("小明今天在家学会了自己穿衣服"), 5000));
    }

    /** The feed's publish menu, then its picture post screen. */
    private void openPictureComposer() throws Exception {
        // The publish menu's first button leads to the picture composer; the video tests use
        // id_btn_2 for a recorded video and id_btn_3 for a picked one.
        openFeed();
        phone.tap("id_rightLay");
        phone.tap("id_btn_1");
        phone.waitFor(CommunityAddActivity.class);
    }

    /** The view with this id in the feed row (or detail list row) that shows the text, scrolled into view. */
    private View inRow(String text, String id) {
        // Scrolls first, because the row holding the text may not be laid out until the list shows
        // it.
        sees(text);
        View row = phone.findText(text);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        // The row was found by walking up from the text view until its parent is the ListView, so
        // this lookup searches only that post's row. The id is resolved from its name at runtime,
        // and the assertion reports both the id and the text when the row lacks it.
        View v = row.findViewById(phone.app.getResources().getIdentifier(id, "id", phone.app.getPackageName()));
        assertNotNull(id + " in the row of " + text, v);
        return v;
    }

    private void scrollTo(int position) {
        ((ListView) phone.find("id_xListView")).setSelection(position);
        // Gives the list time to lay out rows at the new position before anything is looked up.
        phone.settle(100);
    }

    /** Whether the list shows the text somewhere, scrolling through it. */
    private boolean sees(String text) {
        ListView list = (ListView) phone.find("id_xListView");
        // Stops as soon as the text appears, otherwise tries each adapter position once; the
        // adapter count includes two rows beyond the posts (see the "+ 2" counts).
        for (int i = 0; !phone.shows(text) && i < list.getAdapter().getCount(); i++) scrollTo(i);
        return phone.shows(text);
    }

    private List<JsonObject> rows(String table, String field, String value) {
        // Matches rows whose field equals the given string value; an empty list means no such row.
        return phone.server.store().where(table, field, value);
    }

    private JsonObject newestPost() {
        List<JsonElement> all = new ArrayList<>();
        phone.server.store().table("groups").forEach(all::add);
        // Takes the last row of the groups table as the post just published; this throws if the
        // table is empty.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private boolean musicPlays() {
        // Reports any playback on the device, not only this app's, which is why the test with a
        // second player checks that player directly.
        return ((AudioManager) phone.app.getSystemService(Context.AUDIO_SERVICE)).isMusicActive();
    }

    @Test
    public void browsesTheFeedAndOpensPicturesAndVideos() throws Exception {
        openFeed();
        assertTrue(sees("春季运动会圆满结束，感谢各位家长的支持！👏"));
        assertTrue(sees("李老师,小明妈妈"));
        assertTrue(sees("小明妈妈 回复 王老师: 谢谢王老师"));
        phone.tap(inRow("小明今天在家学会了自己穿衣服", "id_oneimg_img"));
        ComonPicPagerActivity pager = phone.waitFor(ComonPicPagerActivity.class);
        assertTrue(pager.getIntent().getSerializableExtra("imgList").toString().contains("group/seed/502-1.png"));
        phone.back();
        phone.tap(inRow("中二班户外活动", "id_video_lin"));
        CommonPlayvideoActivity player = phone.waitFor(CommonPlayvideoActivity.class);
        assertTrue(player.getIntent().getStringExtra("MP4path").endsWith("/files/group/seed/503.mp4"));
        phone.back();
        // Five seeded posts plus the two extra adapter rows, after both detail screens have been
        // closed again.
        assertEquals(5 + 2, ((ListView) phone.find("id_xListView")).getAdapter().getCount());
        assertTrue(sees("明天请带好水杯和毛巾"));
    }

    @Test
    public void detailPlaysTheBackgroundMusicUntilStopped() throws Exception {
        openFeed();
        phone.item("id_xListView", 2);
        phone.waitFor(HomeComDetailActivity.class);
        // Opening the detail starts the post's music by itself; tapping id_bg_music_lin then
        // toggles it off and on.
        assertTrue(phone.waitFor(this::musicPlays, 3000));
        assertTrue(phone.shows("春天在哪里"));
        phone.tap("id_bg_music_lin");
        assertFalse(musicPlays());
        phone.tap("id_bg_music_lin");
        assertTrue(phone.waitFor(this::musicPlays, 3000));
        phone.tap("id_leftLay");
        phone.waitFor(HomeCommunityNewActivity.class);
        // Waiting for playback must fail for the whole second: leaving the detail has to stop the
        // music for good, not just pause it briefly.
        assertFalse(phone.waitFor(this::musicPlays, 1000));
    }

    @Test
    public void anotherAppsMusicLeavesThePostsDetailWorking() throws Exception {
        openFeed();
        // Another player is started before the detail opens, so the detail's music control and its
        // closing are checked against audio the app does not own.
        MediaPlayer other = new MediaPlayer();
        other.setDataSource(Api.getUrl("music/joy.mp3"));
        other.prepare();
        other.start();
        assertTrue(phone.waitFor(this::musicPlays, 3000));
        phone.item("id_xListView", 2);
        phone.waitFor(HomeComDetailActivity.class);
        phone.tap("id_bg_music_lin");
        phone.tap("id_leftLay");
        phone.waitFor(HomeCommunityNewActivity.class);
        // Asks this specific player, since isMusicActive would also be true if the detail's own
        // music were playing.
        assertTrue(other.isPlaying());
        other.release();
    }

    @Test
    public void likesAndUnlikesAPost() throws Exception {
        openFeed();
        // The post starts liked by the signed-in account, so the first tap removes the like: the
        // count drops to 0 and post 502's praise rows go away.
        phone.tap(inRow("小明今天在家学会了自己穿衣服", "id_up_lin"));
        assertTrue(phone.waitFor(() -> ((TextView) inRow("小明今天在家学会了自己穿衣服", "id_up_tv")).getText().toString().equals("0"), 3000));
        assertTrue(rows("group_praises", "group_id", "502").isEmpty());
        phone.tap(inRow("小明今天在家学会了自己穿衣服", "id_up_lin"));
        assertTrue(phone.waitFor(() -> ((TextView) inRow("小明今天在家学会了自己穿衣服", "id_up_tv")).getText().toString().equals("1"), 3000));
        // The second tap likes it again, the count returns to 1, and the new praise row records
        // account 101.
        assertEquals("101", rows("group_praises", "group_id", "502").get(0).get("account_id").getAsString());
    }

    @Test
    public void commentsWithEmojiRepliesAndDeletesOwnComment() throws Exception {
        openFeed();
        phone.tap(inRow("小明今天在家学会了自己穿衣服", "id_comment_lin"));
        phone.type("id_comment_et", "真能干");
        phone.tap("id_emoji_view");
        // Position 16 in the emoji grid is shown as 👍 in the feed but stored as the text code [强],
        // as the two assertions below check.
        phone.item("id_gridview", 16);
        phone.tap("id_addcomment_tv");
        assertTrue(phone.waitFor(() -> sees("王老师: 真能干👍"), 3000));
        // Index 2 because post 502 already has two seeded comments, as the empty-comment test
        // asserts.
        assertEquals("真能干[强]", rows("group_comments", "group_id", "502").get(2).get("content").getAsString());

        // Tapping someone else's comment turns the next comment into a reply to them; the stored
        // row records their account 301 and reply type 2.
        phone.tap(phone.findText("小明妈妈 回复 王老师: 谢谢王老师"));
        phone.type("id_comment_et", "不客气");
        phone.tap("id_addcomment_tv");
        assertTrue(phone.waitFor(() -> sees("王老师 回复 小明妈妈: 不客气"), 3000));
        JsonObject reply = rows("group_comments", "content", "不客气").get(0);
        assertEquals("301", reply.get("reply_to_account_id").getAsString());
        assertEquals("2", reply.get("reply_to_type").getAsString());

        // Tapping one's own comment offers deletion instead; seeded comment 523 must vanish from
        // both the list and the store.
        phone.tap(phone.findText("王老师: 小明真棒！"));
        phone.tap("deleteTv");
        assertTrue(phone.waitFor(() -> !sees("王老师: 小明真棒！"), 3000));
        assertTrue(rows("group_comments", "id", "523").isEmpty());
    }

    @Test
    public void deletesOwnPostFromItsDetail() throws Exception {
        openFeed();
        // Position 3 opens post 503, the teacher's own; in its detail menu id_btn_2 deletes the
        // post and returns to the feed.
        phone.item("id_xListView", 3);
        phone.waitFor(HomeComDetailActivity.class);
        assertTrue(phone.shows("中二班户外活动"));
        phone.tap("id_rightLay");
        phone.tap("id_btn_2");
        phone.waitFor(HomeCommunityNewActivity.class);
        assertTrue(phone.waitFor(() -> !sees("中二班户外活动"), 3000));
        assertTrue(rows("groups", "id", "503").isEmpty());
    }

    @Test
    public void hidesAndShowsAParentsPost() throws Exception {
        openFeed();
        // The hidden marker is initially gone; the menu's third button hides the post (state -1)
        // and then reads "显示", which restores it (state 1).
        assertEquals(View.GONE, inRow("小明今天在家学会了自己穿衣服", "id_hide").getVisibility());
        phone.tap(inRow("小明今天在家学会了自己穿衣服", "id_more_btn"));
        phone.tap("id_btn_3");
        assertTrue(phone.waitFor(() -> inRow("小明今天在家学会了自己穿衣服", "id_hide").isShown(), 3000));
        assertEquals(-1, rows("groups", "id", "502").get(0).get("state").getAsInt());
        phone.tap(inRow("小明今天在家学会了自己穿衣服", "id_more_btn"));
        assertEquals("显示", ((TextView) phone.find("id_btn_3")).getText().toString());
        phone.tap("id_btn_3");
        assertTrue(phone.waitFor(() -> !inRow("小明今天在家学会了自己穿衣服", "id_hide").isShown(), 3000));
        assertEquals(1, rows("groups", "id", "502").get(0).get("state").getAsInt());
    }

    @Test
    public void sharesAPostsPage() throws Exception {
        // Shares are recorded by the library stub; clearing them first makes get(0) this test's
        // share.
        ShareSDK.clearShares();
        openFeed();
        phone.tap(inRow("小明今天在家学会了自己穿衣服", "id_more_btn"));
        phone.tap("id_btn_1");
        phone.item("share_gridView", 0);
        String url = ShareSDK.getShares().get(0).getParams().getUrl();
        assertTrue(url, url.endsWith("/pages/group-502.html"));
        // Fetches the shared link so the test proves the server really serves the post's page, not
        // just that the URL has the right shape.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        // Makes the next share fail; the finally block resets it even when the assertion throws,
        // so later tests share normally.
        ShareSDK.setShareError(new RuntimeException("offline"));
        try {
            phone.tap(inRow("小明今天在家学会了自己穿衣服", "id_more_btn"));
            phone.tap("id_btn_1");
            phone.item("share_gridView", 1);
            assertTrue(phone.shows("分享失败"));
        } finally {
            ShareSDK.setShareError(null);
        }
    }

    /** The shown buttons of the post's menu: a parent's post can be hidden, only one's own deleted. */
    private String menuOf(String content) {
        phone.tap(inRow(content, "id_more_btn"));
        // The menu is the most recently added window.
        View menu = phone.windows().get(phone.windows().size() - 1);
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{com.velneto.R.id.id_btn_1, com.velneto.R.id.id_btn_2, com.velneto.R.id.id_btn_3}) {
            TextView b = menu.findViewById(id);
            if (b.isShown()) shown.append(b.getText()).append(' ');
        }
        // Closes the menu so the next call starts from the plain feed.
        phone.back();
        return shown.toString().trim();
    }

    @Test
    public void postMenusOfferOnlyWhatTheTeacherMayDo() throws Exception {
        openFeed();
        // A parent's post can be shared and hidden, a school post only shared, the teacher's own
        // post shared and deleted, and the last post only shared.
        assertEquals("分享 隐藏", menuOf("小明今天在家学会了自己穿衣服"));
        assertEquals("分享", menuOf("春季运动会圆满结束，感谢各位家长的支持！👏"));
        assertEquals("分享 删除", menuOf("中二班户外活动"));
        assertEquals("分享", menuOf("明天请带好水杯和毛巾"));
    }

    @Test
    public void publishesAPicturePostWithClassAndMusic() throws Exception {
        openPictureComposer();
        phone.type("id_content_tv", "今天的手工课");
        phone.tap("id_addpic_img");
        phone.waitFor(MultiImageSelectorActivity.class);
        // Picks the first image and returns to the composer with it attached.
        phone.item("android:list", 0);
        phone.waitFor(CommunityAddActivity.class);
        phone.tap("id_add_music_lin");
        phone.waitFor(HomeCommunityChooseMusicActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("欢乐颂"), 3000));
        // Position 1 is 小星星, stored as music/star.mp3; choosing it starts a preview, which the
        // next assertion waits for.
        phone.item("id_music_list", 1);
        assertTrue(phone.waitFor(this::musicPlays, 3000));
        phone.tap("id_rightLay");
        phone.waitFor(CommunityAddActivity.class);
        assertTrue(phone.shows("小星星"));
        phone.tap("id_class_lin");
        // Class list position 1 becomes class_id 12; the picked-video test publishes without
        // choosing a class and gets 11.
        phone.item("list", 1);
        phone.tap("id_confirm");
        phone.tap("id_rightLay");
        phone.waitFor(HomeCommunityNewActivity.class);
        assertTrue(phone.waitFor(() -> sees("今天的手工课"), 3000));
        JsonObject post = newestPost();
        assertEquals("今天的手工课", post.get("content").getAsString());
        assertEquals("12", post.get("class_id").getAsString());
        assertEquals("music/star.mp3", post.get("music_url").getAsString());
        assertEquals(1, post.getAsJsonArray("res").size());
        // The post's only resource path must name a file the server actually received.
        assertNotNull(phone.server.file(post.getAsJsonArray("res").get(0).getAsString()));
    }

    @Test
    public void savingTheMusicChoiceUnchangedKeepsIt() throws Exception {
        openPictureComposer();
        phone.type("id_content_tv", "配乐不变");
        phone.tap("id_add_music_lin");
        phone.waitFor(HomeCommunityChooseMusicActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("小星星"), 3000));
        phone.item("id_music_list", 1);
        phone.tap("id_rightLay");
        phone.waitFor(CommunityAddActivity.class);
        // Reopening the chooser and saving without a new selection must keep 小星星, both on screen
        // and in the published music_url.
        phone.tap("id_add_music_lin");
        phone.waitFor(HomeCommunityChooseMusicActivity.class);
        phone.tap("id_rightLay");
        phone.waitFor(CommunityAddActivity.class);
        assertEquals("小星星", ((TextView) phone.find("id_music_name")).getText().toString());
        phone.tap("id_rightLay");
        phone.waitFor(HomeCommunityNewActivity.class);
        assertEquals("music/star.mp3", newestPost().get("music_url").getAsString());
    }

    @Test
    public void publishingRefusesEmptyTextAndAFailedUpload() throws Exception {
        openPictureComposer();
        // Counted before publishing, so the last assertion can show that no post was added.
        int posts = phone.server.store().table("groups").size();
        phone.tap("id_rightLay");
        // Publishing with empty text is refused with a message before any upload starts.
        assertTrue(phone.shows("内容不能为空"));
        phone.tap("id_addpic_img");
        phone.waitFor(MultiImageSelectorActivity.class);
        phone.item("android:list", 0);
        phone.waitFor(CommunityAddActivity.class);
        phone.type("id_content_tv", "照片不见了");
        // The picture is removed from the phone before sending.
        for (File f : phone.app.getExternalFilesDir("Pictures").listFiles()) f.delete();
        // With the picked file deleted, the upload fails and its error dialog appears.
        phone.tap("id_rightLay");
        assertTrue(phone.waitFor(() -> phone.shows("图片上传失败"), 3000));
        phone.tap("id_cancel");
        // After cancelling, the composer must still be in front with no upload progress showing,
        // even after this wait.
        phone.settle(1500);
        assertTrue(phone.front() instanceof CommunityAddActivity);
        assertFalse(phone.shows("图片上传中"));
        assertEquals(posts, phone.server.store().table("groups").size());
    }

    @Test
    public void publishesARecordedVideo() throws Exception {
        openFeed();
        phone.tap("id_rightLay");
        phone.tap("id_btn_2");
        phone.waitFor(CommunityAddActivity.class);
        assertTrue(phone.find("id_video_lin").isShown());
        phone.type("id_content_tv", "户外游戏视频");
        phone.tap("id_range_lin");
        // Choosing the id_no_lin range makes the post's categ "school"; res_type "1" marks a video
        // post.
        phone.tap("id_no_lin");
        phone.tap("id_confirm");
        phone.tap("id_rightLay");
        phone.waitFor(HomeCommunityNewActivity.class);
        assertTrue(phone.waitFor(() -> sees("户外游戏视频"), 3000));
        JsonObject post = newestPost();
        assertEquals("school", post.get("categ").getAsString());
        assertEquals("1", post.get("res_type").getAsString());
        String video = post.getAsJsonArray("res").get(0).getAsString();
        assertTrue(video.endsWith(".mp4"));
        assertNotNull(phone.server.file(video));
        // A recorded video is uploaded together with a .jpg of the same name next to the .mp4.
        assertNotNull(phone.server.file(video.replace(".mp4", ".jpg")));
    }

    @Test
    public void publishesAPickedVideoButNotOneTooLarge() throws Exception {
        openFeed();
        // 21L * 1024 * 1024 = 22020096 bytes; the chooser refuses this video with a message and
        // stays open.
        phone.addVideo("VID_big.mp4", 60, 21L * 1024 * 1024);
        phone.tap("id_rightLay");
        phone.tap("id_btn_3");
        phone.waitFor(CommonChooseVideoActivity.class);
        // Positions are looked up by title because the chooser's order is not fixed by the test.
        phone.item("id_list", videoAt("VID_big"));
        assertTrue(phone.shows("该视频超出最大限制"));
        assertTrue(phone.front() instanceof CommonChooseVideoActivity);
        phone.item("id_list", videoAt("VID_20240501_101500"));
        phone.waitFor(CommunityAddActivity.class);
        phone.type("id_content_tv", "相册里的视频");
        phone.tap("id_rightLay");
        phone.waitFor(HomeCommunityNewActivity.class);
        assertTrue(phone.waitFor(() -> sees("相册里的视频"), 3000));
        assertEquals("11", newestPost().get("class_id").getAsString());
    }

    private int videoAt(String title) {
        ListView list = (ListView) phone.find("id_list");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((VideoModel) list.getAdapter().getItem(i)).getTitle().equals(title)) return i;
        }
        // Fails the test rather than returning a position that does not exist.
        throw new AssertionError("no video " + title);
    }

    @Test
    public void feedPagesAndShowsItsEmptyState() throws Exception {
        // Signs in without opening the feed, so the extra posts are in the store before the first
        // page loads.
        phone = Phone.signedIn();
        for (int i = 0; i < 8; i++) {
            JsonObject post = phone.server.store().byId("groups", "505").deepCopy();
            post.addProperty("content", "第" + i + "条");
            // Each copy of post 505 gets its own add_time, one day apart for i from 0 to 7.
            post.addProperty("add_time", "2020-01-0" + (i + 1) + " 08:00:00");
            phone.server.store().insert("groups", post);
        }
        phone.tapText("园区圈子");
        phone.waitFor(HomeCommunityNewActivity.class);
        ListView list = (ListView) phone.find("id_xListView");
        // 5 seeded + 8 copies = 13 posts; the first page shows 10 of them plus the two extra rows.
        assertTrue(phone.waitFor(() -> list.getAdapter().getCount() == 10 + 2, 3000));
        scrollTo(10);
        phone.tapText("查看更多");
        // "查看更多" loads the remaining 3, giving 13 + 2 rows.
        assertTrue(phone.waitFor(() -> list.getAdapter().getCount() == 13 + 2, 3000));
        assertTrue(sees("第0条"));

        phone.back();
        // Moving every post to kindergarten_id "2" leaves nothing for this user's feed, so
        // reopening it shows the empty state.
        phone.server.store().table("groups").forEach(g -> g.getAsJsonObject().addProperty("kindergarten_id", "2"));
        phone.tapText("园区圈子");
        phone.waitFor(HomeCommunityNewActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("暂无圈子数据"), 3000));
    }

    @Test
    public void aLikeAfterTheLastPageShowsEachPostOnce() throws Exception {
        phone = Phone.signedIn();
        for (int i = 0; i < 5; i++) {
            JsonObject post = phone.server.store().byId("groups", "505").deepCopy();
            post.addProperty("content", "第" + i + "条");
            phone.server.store().insert("groups", post);
        }
        phone.tapText("园区圈子");
        phone.waitFor(HomeCommunityNewActivity.class);
        ListView list = (ListView) phone.find("id_xListView");
        // 5 seeded + 5 copies = 10 posts, exactly one full page.
        assertTrue(phone.waitFor(() -> list.getAdapter().getCount() == 10 + 2, 3000));
        scrollTo(10);
        phone.tapText("查看更多");
        // The next page is empty, so the "查看更多" button disappears.
        assertTrue(phone.waitFor(() -> !phone.shows("查看更多"), 3000));
        phone.tap(inRow("小明今天在家学会了自己穿衣服", "id_up_lin"));
        assertTrue(phone.waitFor(() -> rows("group_praises", "group_id", "502").isEmpty(), 3000));
        phone.settle(1000);
        // The like (here an unlike, since 502 starts liked) must refresh the list without adding
        // rows again; after the wait the count must still be 10 + 2.
        assertEquals(10 + 2, list.getAdapter().getCount());
    }

    @Test
    public void emojiDeleteKeyAndEmptyComment() throws Exception {
        openFeed();
        phone.tap(inRow("小明今天在家学会了自己穿衣服", "id_comment_lin"));
        phone.tap("id_emoji_view");
        phone.item("id_gridview", 0);
        phone.item("id_gridview", 16);
        TextView field = (TextView) phone.find("id_comment_et");
        // Positions 0 and 16 insert [微笑] and [强]; position 27 deletes the last code as a whole,
        // not one character.
        assertEquals("[微笑][强]", field.getText().toString());
        phone.item("id_gridview", 27);
        assertEquals("[微笑]", field.getText().toString());
        phone.type("id_comment_et", "   ");
        phone.tap("id_addcomment_tv");
        // Whitespace-only text is refused with this hint, and post 502 keeps only its two seeded
        // comments.
        assertTrue(phone.shows("说点什么吧..."));
        assertEquals(2, rows("group_comments", "group_id", "502").size());
    }
}
