/*
 * Exercises sign-in against the fake server held by Phone. The logIn helper types an account and a
 * password and taps the login button; each test then waits for the screen its flow should reach
 * and checks the stored user, the shared preferences or the server's tables. Account 13800000001
 * signs in directly, while 13800000002 is sent to SMS verification. Tests that need an existing
 * session start from Phone.signedIn, and the others start from Phone.start.
 */
package com.velneto.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velneto.Phone;
import com.velneto.common.LebaosApplication;
import com.velneto.ui.index.ForgetPswActivity;
import com.velneto.ui.index.LoginActivity;
import com.velneto.ui.index.VerificationActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in, automatically and by hand, a new device's SMS check, a reset password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private Phone phone;

    @After
    public void tearDown() {
        if (phone != null) phone.stop();
    }

    /**
     * logIn only fills the fields and taps, and it waits for nothing, so each caller waits for the
     * outcome it expects.
     */
    private void logIn(String account, String pwd) {
        phone.type("id_accounts_et", account);
        phone.type("id_pwd_et", pwd);
        phone.tap("id_login_tv");
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        phone = Phone.start();
        phone.waitFor(LoginActivity.class);
        logIn("13800000001", "123456");
        phone.waitFor(MainActivity.class);
        assertTrue(phone.shows("大一班 | 学员 3"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        phone = Phone.start();
        phone.waitFor(LoginActivity.class);
        logIn("13800000001", "654321");
        assertTrue(phone.waitFor(() -> phone.shows("密码错误"), 5000));
        // This is checked after the refusal text appeared, so the app had the server's answer and
        // still stayed on LoginActivity.
        assertTrue(phone.front() instanceof LoginActivity);
    }

    @Test
    public void aStoredAccountLogsInOnStart() throws Exception {
        phone = Phone.signedIn();
        // The token of the session that Phone.signedIn created is read before the restart, so it
        // can be compared with the token from the automatic login.
        String before = LebaosApplication.mLebaoDataBase.loadUserInfo().getToken();
        phone.restart();
        phone.waitFor(MainActivity.class);
        // The stored password logged in again: the app keeps the new session's token.
        String token = LebaosApplication.mLebaoDataBase.loadUserInfo().getToken();
        assertFalse(token.equals(before));
        // The server must map the new token to teacher 101, the same account as before.
        assertEquals("101", phone.server.store().teacherByToken(token).get("id").getAsString());
    }

    @Test
    public void aStoredAccountSurvivesAnUpdateFromAnOlderSchema() throws Exception {
        phone = Phone.signedIn();
        // The previous release had stored the account in the same user_list at an older schema
        // version; the updated app opens that database at the current one.
        LebaoDataBase previous = new LebaoDataBase(phone.app);
        // A second LebaoDataBase writes the current user, so a row exists before the stored
        // version is lowered.
        previous.openDB();
        previous.saveUserInfo(LebaosApplication.mLebaoDataBase.loadUserInfo());
        previous.closeDB();
        // The SQLite file is opened directly to set its user_version one below VERSION, so the
        // next open at VERSION finds an older version on disk.
        SQLiteDatabase db = phone.app.openOrCreateDatabase(LebaoDataBase.DB_NAME, 0, null);
        db.setVersion(LebaoDataBase.VERSION - 1);
        db.close();
        LebaoDataBase updated = new LebaoDataBase(phone.app);
        updated.openDB();
        // The account must still load by its number after that open at the current version.
        assertEquals("13800000001", updated.loadUserInfo("13800000001").getData().getAccount());
    }

    @Test
    public void rememberedPasswordIsFilledInAfterLogout() throws Exception {
        phone = Phone.start();
        phone.waitFor(LoginActivity.class);
        // Ticks the remember-password option before logging in, so the password is kept for later.
        phone.tap("id_remenber_pwd_lin");
        logIn("13800000001", "123456");
        phone.waitFor(MainActivity.class);
        // commit writes ISLOGIN=false synchronously before the restart; the test then expects the
        // login screen rather than an automatic login.
        phone.app.getSharedPreferences(com.velneto.common.StaticDataUtils.SPNAME, Context.MODE_PRIVATE).edit()
                .putBoolean(com.velneto.common.StaticDataUtils.ISLOGIN, false).commit();
        phone.restart();
        phone.waitFor(LoginActivity.class);
        assertEquals("123456", ((android.widget.EditText) phone.find("id_pwd_et")).getText().toString());
    }

    @Test
    public void aNewDeviceIsBoundBySmsCode() throws Exception {
        phone = Phone.start();
        phone.waitFor(LoginActivity.class);
        logIn("13800000002", "123456");
        phone.waitFor(VerificationActivity.class);
        phone.tap("id_get_verifican");
        // Waits until the server has recorded an SMS for this number, because lastSms reads the
        // code from that record.
        phone.waitFor(() -> !phone.server.store().where("sms", "mobile", "13800000002").isEmpty(), 5000);
        // A wrong code goes first: 000000 must be refused with the server's message, and the
        // screen must stay open for a second try.
        phone.type("id_edit_verifican", "000000");
        phone.tap("id_submit_tv");
        assertTrue(phone.waitFor(() -> phone.shows("验证码错误"), 5000));
        phone.type("id_edit_verifican", phone.lastSms("13800000002"));
        phone.tap("id_submit_tv");
        phone.waitFor(MainActivity.class);
        // The server's device for teacher 102 must no longer equal 860000000000002, which shows
        // that submitting the right code rebound the account.
        assertFalse(phone.server.store().byId("teachers", "102").get("device").getAsString().equals("860000000000002"));
    }

    @Test
    public void aForgottenPasswordIsResetBySms() throws Exception {
        phone = Phone.start();
        phone.waitFor(LoginActivity.class);
        phone.tap("id_forget_pwd_tv");
        phone.waitFor(ForgetPswActivity.class);
        phone.type("id_accounts_et", "13800000001");
        phone.tap("id_getcode_tv");
        // The code typed below comes from the SMS the server recorded for this number, so the test
        // waits for that record to exist.
        phone.waitFor(() -> !phone.server.store().where("sms", "mobile", "13800000001").isEmpty(), 5000);
        phone.type("id_checkcode_et", phone.lastSms("13800000001"));
        phone.type("id_pwd_et", "abcdef");
        phone.type("id_pwd_confirm", "abcdef");
        phone.tap("id_submit_tv");
        phone.waitFor(LoginActivity.class);
        // Logging in with abcdef proves the reset reached the server's password.
        logIn("13800000001", "abcdef");
        phone.waitFor(MainActivity.class);
    }
}
