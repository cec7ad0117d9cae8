/*
 * Robolectric tests for editing the signed-in teacher's profile, whose record is teachers 101 in
 * the server store. The main test writes a magenta JPEG into DCIM and picks it as the picture,
 * then edits each field through its dialog, saves, and checks the store, the uploaded bytes, the
 * local database copy and the home screen. The second test checks that a short phone number is
 * refused.
 */
package com.velneto.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.velneto.Phone;
import com.velneto.common.LebaosApplication;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.more.MoreUserinfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Editing my profile: picture, names, sex, birthday, phones and address. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    private Phone phone;

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    private JsonObject me() {
        return phone.server.store().byId("teachers", "101");
    }

    private void openProfile() {
        phone.tap("id_tab_more");
        phone.tap("id_userinfo_lin");
        phone.waitFor(MoreUserinfoActivity.class);
    }

    private void edit(String row, String text) {
        // Taps a profile row, types into the dialog's edit field and confirms with the positive
        // button.
        phone.tap(row);
        phone.type("android:id/edit", text);
        phone.tap("android:id/button1");
    }

    @Test
    public void myProfileIsSavedAndKept() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Written before the phone starts, so the photo is already in the gallery when the picker
        // lists it.
        dir.mkdirs();
        File photo = new File(dir, "me.jpg");
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        phone = Phone.signedIn();
        openProfile();
        assertTrue(phone.shows("王丽") && phone.shows("女") && phone.shows("1990-05-12") && phone.shows("阳光幼儿园"));

        phone.tap("id_mychild_lin");
        // Option 1 of the picture menu leads to a picker whose one entry is the photo written
        // above.
        phone.item("android:id/list", 1);
        phone.waitFor(() -> phone.find("android:id/list") instanceof AdapterView && ((AdapterView<?>) phone.find("android:id/list")).getCount() == 1, 5000);
        phone.item("android:id/list", 0);
        phone.tap("android:id/button1");
        phone.waitFor(MoreUserinfoActivity.class);
        edit("id_nickname_lin", "丽丽老师");
        edit("id_name_lin", "王丽丽");
        phone.tap("id_sex_lin");
        // Sex option 0 is shown as 男 and stored as "1".
        phone.item("android:id/list", 0);
        phone.tap("id_borthday_lin");
        DialogFragment picker = (DialogFragment) phone.front().getFragmentManager().findFragmentByTag("Datepickerdialog");
        ((DatePickerDialog) picker.getDialog()).updateDate(1991, 6, 8);
        phone.tap("android:id/button1");
        edit("id_phone_lin", "13911112222");
        edit("id_sms_tel_lin", "13911113333");
        edit("id_addr_lin", "光明路 6 号");
        assertTrue(phone.shows("男") && phone.shows("1991-7-8"));
        phone.tap("id_rightLay");
        assertTrue(phone.waitFor(() -> phone.shows("个人信息完善成功"), 5000));

        JsonObject me = me();
        assertEquals("丽丽老师", me.get("nickname").getAsString());
        assertEquals("王丽丽", me.get("realname").getAsString());
        assertEquals("1", me.get("sex").getAsString());
        assertEquals("1991-7-8", me.get("birthday").getAsString());
        assertEquals("13911112222", me.get("tel").getAsString());
        assertEquals("13911113333", me.get("sms_tel").getAsString());
        assertEquals("光明路 6 号", me.get("contact_address").getAsString());
        String key = me.get("headerpic").getAsString();
        assertTrue(key, key.matches("p-account/\\d{4}-\\d{2}-\\d{2}/101\\d+a0\\.jpg"));
        // Byte-for-byte equality shows the photo was uploaded without being re-encoded.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), phone.server.file(key));
        // The locally saved user info is updated as well, not only the server record.
        UserInfoModel kept = LebaosApplication.mLebaoDataBase.loadUserInfo();
        assertEquals("丽丽老师", kept.getData().getNickname());
        assertEquals(key, kept.getData().getHeaderpic());

        phone.back();
        phone.waitFor(MainActivity.class);
        // The home screen shows the new nickname after going back.
        assertTrue(phone.shows("丽丽老师"));
    }

    @Test
    public void aWrongPhoneNumberIsRefused() throws Exception {
        phone = Phone.signedIn();
        openProfile();
        // A seven-digit number fails the phone check.
        edit("id_phone_lin", "1391111");
        phone.tap("id_rightLay");
        // Checked with no wait, so the refusal appears as soon as save is tapped.
        assertTrue(phone.shows("请输入正确的手机号码！"));
    }
}
