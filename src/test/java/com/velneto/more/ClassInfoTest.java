/*
 * Robolectric UI tests that drive the app through a Phone helper backed by an in-process server
 * store, then check both the screen and the stored record of class 11. Each test creates its own
 * Phone, either signed in or started and then logged in after the store is edited, and tearDown
 * stops it so no state carries into the next test. Shared helpers open the class detail from the
 * home header, write a gallery JPEG and run the rename dialog followed by a save. The tests cover
 * renaming, including a blank name being refused, choosing a system or camera picture, a failed
 * upload keeping the old picture, and walking from teachers to kids, parents and cards, including
 * empty lists that open nothing.
 */
package com.velneto.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.AdapterView;

import com.common.lib.utils.CacheUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.home.ClassListModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.more.MoreClassHeadImgActivity;
import com.velneto.ui.more.MoreClassInfoDetailActivity;
import com.velneto.ui.more.MoreClassListsActivity;
import com.velneto.ui.more.MoreParentInfoActivity;
import com.velneto.ui.more.MoreParentListsActivity;
import com.velneto.ui.more.MoreSignListsActivity;
import com.velneto.ui.more.MoreStudentInfoActivity;
import com.velneto.ui.more.MoreStudentListsActivity;
import com.velneto.ui.more.MoreTeacherInfoActivity;
import com.velneto.ui.more.MoreTeacherListsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Class details and renaming, the class picture, its teachers, its kids, their parents and cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassInfoTest {
    /**
     * Assigned by each test; it stays null if a test fails before starting the phone.
     */
    private Phone phone;

    @After
    public void tearDown() {
        // The null check keeps tearDown from throwing when a test failed before creating the
        // phone.
        if (phone != null) phone.stop();
    }

    private JsonObject storedClass(String id) {
        // Reads the record straight from the server store, so assertions see what was actually
        // saved rather than what the screen shows.
        return phone.server.store().byId("classes", id);
    }

    /** The current class's details, from the home header's picture. */
    private void openFromHomeHeader() {
        phone.tap("id_head_img");
        phone.waitFor(MoreClassInfoDetailActivity.class);
        // The "3人" count appearing is the signal that the detail data has loaded, so callers can
        // act on a filled screen.
        phone.waitFor(() -> phone.shows("3人"), 5000);
    }

    /** A photo in the phone's gallery (DCIM). */
    private static File galleryPhoto(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The result of mkdirs is ignored because the directory may already exist.
        dir.mkdirs();
        File f = new File(dir, name);
        // A 200x200 solid yellow bitmap saved as a quality-90 JPEG gives the picker a real,
        // decodable image file.
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private void rename(String name) {
        // Opens the name dialog, types into its edit field and confirms with the positive button,
        // then taps the title bar's right action to save; the save sends whatever name the dialog
        // left behind.
        phone.tap("className_rela");
        phone.type("android:id/edit", name);
        phone.tap("android:id/button1");
        phone.tap("id_rightLay");
    }

    @Test
    public void renamingAClassShowsTheNewNameOnTheHomeHeader() throws Exception {
        phone = Phone.signedIn();
        phone.tap("id_tab_more");
        phone.tap("id_classinfo_lin");
        phone.waitFor(MoreClassListsActivity.class);
        phone.waitFor(() -> phone.shows("中二班"), 5000);
        // Row 0 of the class list is class 11, which is the record checked after the save.
        phone.item("ClassList_lv", 0);
        phone.waitFor(MoreClassInfoDetailActivity.class);
        // Both counts must be on screen before renaming, so the save starts from a fully loaded
        // detail.
        assertTrue(phone.waitFor(() -> phone.shows("2人") && phone.shows("3人"), 5000));
        rename("大一班向日葵");
        assertTrue(phone.waitFor(() -> phone.shows("班级信息完善成功！"), 5000));
        // Checking the store as well as the success message proves the new name reached the
        // server.
        assertEquals("大一班向日葵", storedClass("11").get("name").getAsString());

        phone.back();
        phone.waitFor(MoreClassListsActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("大一班向日葵"), 5000));
        phone.back();
        phone.waitFor(MainActivity.class);
        phone.tap("id_tab_home");
        // The home header joins the class name and the student count, so this shows the rename
        // reached home as "name | 学员 3".
        assertTrue(phone.shows("大一班向日葵 | 学员 3"));
    }

    @Test
    public void oneClassOpensStraightAndAnEmptyNameIsRefused() throws Exception {
        phone = Phone.start();
        // Emptying class 12's teacher_ids before login leaves the teacher with one class, so
        // tapping class info at 111 opens the detail directly instead of the list.
        phone.server.store().byId("classes", "12").add("teacher_ids", new JsonArray());
        phone.logIn("13800000001", "123456");
        phone.tap("id_tab_more");
        phone.tap("id_classinfo_lin");
        phone.waitFor(MoreClassInfoDetailActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("3人"), 5000));
        // A single space counts as an empty name, so the name is expected to be trimmed before the
        // check.
        rename(" ");
        assertTrue(phone.waitFor(() -> phone.shows("班级名称不能为空"), 5000));
        // After the refusal the stored name is unchanged.
        assertEquals("大一班", storedClass("11").get("name").getAsString());
        phone.back();
        phone.waitFor(MainActivity.class);
        phone.tap("id_tab_home");
        assertTrue(phone.shows("大一班 | 学员 3"));
    }

    @Test
    public void classPictureComesFromTheSystemPicturesOrTheCamera() throws Exception {
        phone = Phone.signedIn();
        openFromHomeHeader();
        phone.tap("classHead_img");
        phone.waitFor(MoreClassHeadImgActivity.class);
        // The system picture grid holds four entries; index 2 is the third one and is stored as
        // system/3.png.
        phone.waitFor(() -> ((android.widget.GridView) phone.find("id_gridview")).getCount() == 4, 5000);
        phone.item("id_gridview", 2);
        phone.waitFor(MoreClassInfoDetailActivity.class);
        phone.tap("id_rightLay");
        assertTrue(phone.waitFor(() -> phone.shows("班级信息完善成功！"), 5000));
        assertEquals("class-headerpic/system/3.png", storedClass("11").get("headerpic").getAsString());

        phone.tap("classHead_img");
        phone.waitFor(MoreClassHeadImgActivity.class);
        // Choosing the camera returns straight to the detail, with no confirmation step.
        phone.tap("id_camera_lin");
        phone.waitFor(MoreClassInfoDetailActivity.class);
        phone.tap("id_rightLay");
        // Polls the store because the upload and save finish asynchronously after the tap.
        assertTrue(phone.waitFor(() -> !storedClass("11").get("headerpic").getAsString().contains("system"), 5000));
        String key = storedClass("11").get("headerpic").getAsString();
        // Uploaded keys follow class-headerpic/<yyyy-MM-dd>/101<digits>a0.jpg, with 101 being the
        // signed-in account.
        assertTrue(key, key.matches("class-headerpic/\\d{4}-\\d{2}-\\d{2}/101\\d+a0\\.jpg"));
        // A size above 10000 bytes shows real image data reached the server, not an empty file.
        assertTrue(phone.server.file(key).length > 10000);

        // A gallery picture removed from the phone before saving: its upload fails, the class keeps its picture.
        File gone = galleryPhoto("class.jpg");
        phone.tap("classHead_img");
        phone.waitFor(MoreClassHeadImgActivity.class);
        phone.tap("id_pic_lin");
        // The newest picture comes first.
        phone.waitFor(() -> phone.find("android:id/list") instanceof AdapterView && ((AdapterView<?>) phone.find("android:id/list")).getCount() >= 1, 5000);
        phone.item("android:id/list", 0);
        // Confirms the chosen gallery photo with the dialog's positive button.
        phone.tap("android:id/button1");
        phone.waitFor(MoreClassInfoDetailActivity.class);
        // Deleted after it was picked but before saving, so the upload finds no file.
        assertTrue(gone.delete());
        phone.tap("id_rightLay");
        assertTrue(phone.waitFor(() -> phone.shows("头像上传失败"), 5000));
        // The failed upload leaves the stored camera picture key in place.
        assertEquals(key, storedClass("11").get("headerpic").getAsString());

        // Back home, the cached class list (which the header draws from) holds the new picture.
        phone.back();
        phone.waitFor(MainActivity.class);
        ClassListModel cached = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
        // The first cached class is class 11, and it holds the camera key, not the deleted photo.
        assertEquals(key, cached.getData().get(0).getHeaderpic());
    }

    @Test
    public void aNewPictureIsKeptWhenTheSaveIsRefusedAndSentAgain() throws Exception {
        phone = Phone.signedIn();
        openFromHomeHeader();
        phone.tap("classHead_img");
        phone.waitFor(MoreClassHeadImgActivity.class);
        phone.tap("id_camera_lin");
        phone.waitFor(MoreClassInfoDetailActivity.class);
        // A blank name after taking a camera picture makes the whole save be refused.
        rename(" ");
        assertTrue(phone.waitFor(() -> phone.shows("班级名称不能为空"), 5000));
        // Pauses before retrying, so the second save starts only after the refusal has played out.
        phone.settle(2500);
        rename("大一班");
        assertTrue(phone.waitFor(() -> phone.shows("班级信息完善成功！"), 5000));
        String key = storedClass("11").get("headerpic").getAsString();
        // The picture taken before the refused save is still uploaded by the retry, so it was kept
        // in between.
        assertTrue(key, key.matches("class-headerpic/\\d{4}-\\d{2}-\\d{2}/101\\d+a0\\.jpg"));
    }

    @Test
    public void teachersAndKidsWithTheirParentsAndCards() throws Exception {
        phone = Phone.signedIn();
        openFromHomeHeader();
        phone.tap("teacher_lists_rela");
        phone.waitFor(MoreTeacherListsActivity.class);
        // Row 1 is the second teacher in the class.
        phone.item("teacher_lists_lv", 1);
        phone.waitFor(MoreTeacherInfoActivity.class);
        assertTrue(phone.shows("李明老师") && phone.shows("大一班") && phone.shows("13800000002") && phone.shows("和平街 3 号"));
        phone.tap("id_teacherPic_img");
        phone.waitFor(ComonPicPagerActivity.class);
        // Three backs leave the picture pager, the teacher info and the teacher list, returning to
        // the class detail that owns student_lists_rela.
        phone.back();
        phone.back();
        phone.back();

        phone.tap("student_lists_rela");
        phone.waitFor(MoreStudentListsActivity.class);
        assertTrue(phone.shows("小明") && phone.shows("小红") && phone.shows("小刚"));
        phone.item("student_lists_lv", 0);
        phone.waitFor(MoreStudentInfoActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("2人"), 5000));
        assertTrue(phone.shows("男") && phone.shows("2019-03-02"));
        phone.tap("id_parent_count_tv");
        phone.waitFor(MoreParentListsActivity.class);
        // The parent list reuses the student_lists_lv id; row 1 is the second parent.
        phone.item("student_lists_lv", 1);
        phone.waitFor(MoreParentInfoActivity.class);
        assertTrue(phone.shows("小明爸爸") && phone.shows("爸爸") && phone.shows("13900000002") && phone.shows("1张"));
        phone.tap("id_sign_card_tv");
        phone.waitFor(MoreSignListsActivity.class);
        // The card list shows the parent's card number.
        assertTrue(phone.shows("10000002"));
    }

    @Test
    public void aKidWithoutParentsOrAParentWithoutCardsOpensNothing() throws Exception {
        phone = Phone.start();
        // Removes every parent of kid 202 before login, so the kid in row 1 has no parents.
        for (JsonObject p : phone.server.store().where("parents", "kid_id", "202")) phone.server.store().remove("parents", p.get("id").getAsString());
        phone.logIn("13800000001", "123456");
        openFromHomeHeader();
        phone.tap("student_lists_rela");
        phone.waitFor(MoreStudentListsActivity.class);
        phone.item("student_lists_lv", 1);
        phone.waitFor(MoreStudentInfoActivity.class);
        assertTrue(phone.waitFor(() -> phone.shows("暂无数据"), 5000));
        phone.tap("id_parent_count_tv");
        // With zero parents, tapping the count opens no screen and the kid's info stays in front.
        assertTrue(phone.front() instanceof MoreStudentInfoActivity);
        assertTrue(phone.shows("0人"));

        // 小刚's grandmother has no card.
        phone.back();
        phone.item("student_lists_lv", 2);
        phone.waitFor(MoreStudentInfoActivity.class);
        phone.waitFor(() -> phone.shows("1人"), 5000);
        phone.tap("id_parent_count_tv");
        phone.item("student_lists_lv", 0);
        phone.waitFor(MoreParentInfoActivity.class);
        assertTrue(phone.shows("小刚奶奶") && phone.shows("0张"));
        phone.tap("id_sign_card_tv");
        // With zero cards, tapping the card count also leaves the parent info in front.
        assertTrue(phone.front() instanceof MoreParentInfoActivity);
    }
}
