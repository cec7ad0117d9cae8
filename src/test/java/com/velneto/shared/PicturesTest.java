/*
 * Covers pictures in the full-screen pager, picking pictures into the feedback form's grid, and
 * sending them with the feedback. Gallery photos are written into the public DCIM folder before
 * sign-in so the picker's scan finds them. openFeedbackAdd reaches the form, openPicker waits for
 * a given number of cells, pictures counts the grid, submit sends, and stored reads the result
 * back from the server. Native graphics mode lets Bitmap write real JPEG bytes, which are compared
 * with the uploaded files.
 */
package com.velneto.shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.more.MoreFeedbackActivity;
import com.velneto.ui.more.MoreFeedbackAddActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Pictures full screen, picking pictures into the feedback grid, and the uploads behind it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest {
    /**
     * Null until a test signs in, so tearDown checks it.
     */
    private Phone phone;

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    /** A photo in the phone's gallery (DCIM). */
    private static File galleryPhoto(String name, int color) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File f = new File(dir, name);
        // A 200 by 150 picture in one solid colour, saved as JPEG at quality 90, so photos of
        // different colours give different bytes.
        Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private void openFeedbackAdd() {
        phone.tap("id_tab_more");
        phone.tap("id_feedback_lin");
        phone.waitFor(MoreFeedbackActivity.class);
        phone.tap("id_add_lin");
        phone.waitFor(MoreFeedbackAddActivity.class);
    }

    /** Opens the picker from the grid's add cell and waits for the gallery scan. */
    private AdapterView<?> openPicker(int cells) {
        phone.tap("id_addpic_img");
        // The picker's list holds a camera tile at index 0 followed by one cell per gallery photo,
        // so two photos give 3 cells.
        phone.waitFor(() -> phone.find("android:id/list") instanceof AdapterView
                && ((AdapterView<?>) phone.find("android:id/list")).getCount() == cells, 5000);
        return (AdapterView<?>) phone.find("android:id/list");
    }

    private int pictures() {
        // The grid ends with an add cell, which is not a picture; an empty grid counts 0.
        return ((RecyclerView) phone.find("id_recyView")).getAdapter().getItemCount() - 1;
    }

    private void submit(String content) {
        phone.type("id_content_tv", content);
        // A fixed contact number, filled in on every submit.
        phone.type("id_phone_tv", "13800000001");
        phone.tap("id_checkout_tv");
    }

    private JsonObject stored(String content) {
        // Returns the first stored feedback with that content, or null when none was stored.
        for (JsonObject f : phone.server.store().where("feedback", "content", content)) return f;
        return null;
    }

    @Test
    public void avatarAndFeedbackPicturesOpenFullScreenSwipeAndSave() throws Exception {
        phone = Phone.signedIn();
        phone.tap("id_tab_more");
        // The avatar opens the pager with a single picture; its save button writes it and toasts
        // the saved path.
        phone.tap("id_userpic_img");
        phone.waitFor(ComonPicPagerActivity.class);
        assertTrue(phone.shows("1/1"));
        phone.settle(500);
        phone.tap("save_photo");
        assertTrue(phone.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存图片成功"), 5000));
        String path = ShadowToast.getTextOfLatestToast().toString().replace("保存图片成功！保存路径：", "");
        assertTrue(new File(path).length() > 0);
        // The saved file is non-empty and sits under the public Pictures folder.
        assertTrue(path.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()));
        // The save ran on a thread of its own (an inner class of the screen), which has ended.
        String own = ComonPicPagerActivity.class.getName() + "$";
        // Threads are found by class name: none may be an inner class of the pager screen.
        assertTrue(phone.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith(own)), 5000));

        // A feedback with two pictures: its grid opens the pager at the tapped one, swiping moves on.
        phone.back();
        phone.tap("id_feedback_lin");
        phone.waitFor(() -> phone.shows("大一班教室的空调不制冷，麻烦尽快维修。"), 5000);
        AdapterView<?> list = (AdapterView<?>) phone.find("id_xListView");
        // getChildAt takes the index among visible rows, so the first visible position is
        // subtracted to reach adapter position 2.
        View row = list.getChildAt(2 - list.getFirstVisiblePosition());
        RecyclerView grid = (RecyclerView) phone.in(row, "id_imgs_recy");
        assertEquals(2, grid.getAdapter().getItemCount());
        phone.tap(phone.in(grid.getChildAt(0), "id_pic_img"));
        phone.waitFor(ComonPicPagerActivity.class);
        assertTrue(phone.shows("1/2"));
        ((ViewPager) phone.find("viewPager")).setCurrentItem(1);
        phone.settle(300);
        assertTrue(phone.shows("2/2"));
        phone.tap("id_pic_img");
        phone.waitFor(MoreFeedbackActivity.class);
    }

    @Test
    public void picturesFromGalleryAndCameraAreSentWithTheFeedback() throws Exception {
        File a = galleryPhoto("slide.jpg", Color.RED);
        File b = galleryPhoto("swing.jpg", Color.GREEN);
        // The picker lists the newest first: b, then a.
        a.setLastModified(System.currentTimeMillis() - 60000);
        b.setLastModified(System.currentTimeMillis() - 30000);
        phone = Phone.signedIn();
        openFeedbackAdd();
        openPicker(3);
        // Cells 1 and 2 are b and a, in that order, and the counter shows 2 of at most 9.
        phone.item("android:id/list", 1);
        phone.item("android:id/list", 2);
        assertTrue(phone.shows("完成(2/9)"));
        phone.tap("android:id/button1");
        phone.waitFor(MoreFeedbackAddActivity.class);
        assertEquals(2, pictures());

        // The camera tile adds a new photo to the ones already chosen.
        openPicker(3);
        assertTrue(phone.shows("完成(2/9)"));
        phone.item("android:id/list", 0);
        phone.waitFor(MoreFeedbackAddActivity.class);
        assertEquals(3, pictures());

        // The preview shows the chosen pictures; the grid's delete drops one.
        phone.tap("id_pic_img");
        phone.waitFor(ComonPicPagerActivity.class);
        assertTrue(phone.shows("1/3"));
        // Previewing chosen pictures offers no save button, unlike the avatar.
        assertFalse(phone.screen().contains("save_photo"));
        phone.back();
        phone.waitFor(MoreFeedbackAddActivity.class);
        phone.tap("id_delpic_img");
        // The delete drops the first cell, b, leaving a and then the camera photo.
        assertEquals(2, pictures());

        // The camera photo is the only file in the app's Pictures folder.
        File[] camera = phone.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        File[] sent = {a, camera[0]};
        submit("滑梯的扶手松了");
        phone.waitFor(MoreFeedbackActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("滑梯的扶手松了"), 5000));
        JsonObject f = stored("滑梯的扶手松了");
        assertEquals(2, f.getAsJsonArray("res_list").size());
        for (int i = 0; i < 2; i++) {
            String key = f.getAsJsonArray("res_list").get(i).getAsString();
            // Each key ends in "a" and its position, and its bytes must equal the matching file in
            // sent.
            assertTrue(key, key.matches("app-feedback/\\d{4}-\\d{2}-\\d{2}/101\\d+a" + i + "\\.jpg"));
            assertArrayEquals(Files.readAllBytes(sent[i].toPath()), phone.server.file(key));
        }
    }

    @Test
    public void aFailedUploadOrAnEmptyFeedbackSendsNothing() throws Exception {
        File gone = galleryPhoto("gone.jpg", Color.YELLOW);
        galleryPhoto("kept.jpg", Color.CYAN);
        phone = Phone.signedIn();
        openFeedbackAdd();
        // Sending with no content is refused before any upload.
        phone.tap("id_checkout_tv");
        assertTrue(phone.shows("内容不能为空"));

        openPicker(3);
        phone.item("android:id/list", 1);
        phone.item("android:id/list", 2);
        phone.tap("android:id/button1");
        phone.waitFor(MoreFeedbackAddActivity.class);
        // The picture is removed from the phone before it is sent: its upload fails.
        assertTrue(gone.delete());
        submit("秋千的链条生锈了");
        assertTrue(phone.waitFor(() -> phone.shows("图片上传失败"), 5000));
        phone.settle(1500);
        assertTrue(phone.front() instanceof MoreFeedbackAddActivity);
        assertEquals(null, stored("秋千的链条生锈了"));
    }

    @Test
    public void afterAFailedUploadAFeedbackWithoutPicturesCarriesNone() throws Exception {
        File gone = galleryPhoto("gone.jpg", Color.YELLOW);
        phone = Phone.signedIn();
        openFeedbackAdd();
        // One photo gives 2 cells: the camera tile and the photo.
        openPicker(2);
        phone.item("android:id/list", 1);
        phone.tap("android:id/button1");
        phone.waitFor(MoreFeedbackAddActivity.class);
        assertTrue(gone.delete());
        submit("沙池里有碎玻璃");
        assertTrue(phone.waitFor(() -> phone.shows("图片上传失败"), 5000));
        // After the failure the only picture is deleted; sending again must store an empty
        // res_list, with nothing kept from the failed try.
        phone.tap("id_delpic_img");
        assertEquals(0, pictures());
        phone.tap("id_checkout_tv");
        phone.waitFor(MoreFeedbackActivity.class);
        assertEquals(0, stored("沙池里有碎玻璃").getAsJsonArray("res_list").size());
    }
}
