/*
 * Checks the class album: the current class's posts listed page by page, a post's pictures in a
 * three-column grid that opens a pager, and switching class from the title. The post helper writes
 * a group row into the server store. Tests call it after Phone.start and before logIn, so the
 * album's first load already includes the post. Picture names from a post also go into the store's
 * pictures table. rows() counts the posts through the list's wrapped adapter.
 */
package com.velneto.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.common.LebaosApplication;
import com.velneto.server.Store;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.more.MoreAlbumActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The class album: the class's posts with pictures or a video, page by page, switching class. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private Phone phone;

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    private void openAlbum() {
        phone.tap("id_tab_more");
        phone.tap("id_classphoto_lin");
        phone.waitFor(MoreAlbumActivity.class);
    }

    private int rows() {
        // The list adapter is a HeaderViewListAdapter. The wrapped adapter's count excludes
        // headers and footers, so it counts only the posts.
        return ((HeaderViewListAdapter) ((ListView) phone.find("id_xListView")).getAdapter()).getWrappedAdapter().getCount();
    }

    /** A class post of teacher 101 with the given pictures, days ago. */
    private static void post(Store store, String classId, String content, int daysAgo, String... pictures) {
        JsonObject g = new JsonObject();
        g.addProperty("kindergarten_id", "1");
        g.addProperty("categ", "class");
        g.addProperty("class_id", classId);
        g.addProperty("account_id", "101");
        g.addProperty("account_type", "1");
        g.addProperty("content", content);
        g.addProperty("res_type", "0");
        JsonArray res = new JsonArray();
        for (String p : pictures) {
            res.add(p);
            // Each picture name is also added to the store's pictures table.
            store.table("pictures").add(p);
        }
        g.add("res", res);
        g.addProperty("state", 1);
        // add_time is daysAgo before today at 10:00. In the paging test the post with the most
        // days ago comes last.
        g.addProperty("add_time", LocalDate.now().minusDays(daysAgo) + " 10:00:00");
        store.insert("groups", g);
    }

    @Test
    public void albumShowsTheClassPicturesAndSwitchesClass() throws Exception {
        phone = Phone.start();
        post(phone.server.store(), "11", "大一班春游：植物园里认识了好多花", 0,
                "group/album/1.png", "group/album/2.png", "group/album/3.png", "group/album/4.png");
        phone.logIn("13800000001", "123456");
        openAlbum();
        assertTrue(phone.waitFor(() -> phone.shows("大一班春游：植物园里认识了好多花"), 5000));
        assertEquals("大一班", ((TextView) phone.find("id_title")).getText().toString());
        // Class 11 shows two posts: the new one at row 1 and an existing one at row 2.
        assertEquals(2, rows());
        assertTrue(phone.rowText("id_xListView", 2).contains("小明今天在家学会了自己穿衣服"));

        // Four pictures lie in a grid of three columns; a picture opens the pager at it.
        RecyclerView grid = (RecyclerView) phone.in(phone.row("id_xListView", 1), "id_imgs_recy");
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        phone.tap(phone.in(grid.getChildAt(1), "id_pic_img"));
        phone.waitFor(ComonPicPagerActivity.class);
        // Tapping the second of four pictures opens the pager at 2/4.
        assertTrue(phone.shows("2/4"));
        phone.back();
        phone.waitFor(MoreAlbumActivity.class);

        phone.tap("id_titleLay");
        phone.item("lv_class", 1);
        assertTrue(phone.waitFor(() -> phone.shows("中二班户外活动"), 5000));
        assertEquals("中二班", ((TextView) phone.find("id_title")).getText().toString());
        assertEquals(1, rows());
        // Choosing 中二班 also changes the application's current class id to 12.
        assertEquals("12", LebaosApplication.getCurrentClassId());
    }

    @Test
    public void anEmptyAlbumSaysSoAndALongOneComesPageByPage() throws Exception {
        phone = Phone.start();
        Store store = phone.server.store();
        // Every class 11 post is removed, so the first class shows the empty notice.
        for (JsonObject g : store.where("groups", "class_id", "11")) store.remove("groups", g.get("id").getAsString());
        // Eleven class 12 posts are dated 11 to 21 days ago, so post 1 is the newest and post 11
        // the oldest.
        for (int i = 1; i <= 11; i++) post(store, "12", "第" + i + "次户外活动", 10 + i, "group/album/" + i + ".png");
        phone.logIn("13800000001", "123456");
        openAlbum();
        assertTrue(phone.waitFor(() -> phone.shows("暂无班级相册数据！"), 5000));

        phone.tap("id_titleLay");
        phone.item("lv_class", 1);
        assertTrue(phone.waitFor(() -> phone.shows("中二班户外活动"), 5000));
        // Class 12 already holds the 中二班户外活动 post, which makes twelve posts. The first page shows
        // ten of them.
        assertEquals(10, rows());
        phone.loadMore("id_xListView");
        // Loading more brings the last two, for 12 in all, with the oldest post, 第11次户外活动, at row
        // 12.
        assertTrue(phone.waitFor(() -> rows() == 12, 5000));
        assertTrue(phone.rowText("id_xListView", 12).contains("第11次户外活动"));
        // The row after the last post does not offer 查看更多, so no further page is offered.
        assertFalse(phone.rowText("id_xListView", 13).contains("查看更多"));
    }
}
