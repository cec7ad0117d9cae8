/*
 * Runs the login screen: it fills the account field from the stored user, shows that user's
 * avatar, checks the typed phone and password, and sends the login through UserPresenter, which
 * reports back through onLoadComplete. onCreate loads the stored user and creates the presenter
 * before init runs, because init reads the user and onClick can reach the presenter. A successful
 * result is written to the local database, preferences and cache before MainActivity starts. An
 * error with state 40031 also opens VerificationActivity with the entered values. The isLogin flag
 * and the login button's clickability stop a second request from starting while one is pending.
 */
package com.velneto.ui.index;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.common.PermissionRequestActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

import java.text.SimpleDateFormat;
import java.util.List;

public class LoginActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.id_accounts_et)
    EditText mAccountsEt;
    @BindView(R.id.id_pwd_et)
    EditText mPwdEt;
    @BindView(R.id.id_remenber_pwd_img)
    ImageView mRemenberPwdImg;
    @BindView(R.id.id_remenber_pwd_lin)
    LinearLayout mRemenberPwdLin;
    @BindView(R.id.id_forget_pwd_tv)
    TextView mForgetPwdTv;
    @BindView(R.id.id_login_tv)
    TextView mLoginTv;
    @BindView(R.id.id_welcome_tv)
    TextView mWelcomeTv;

    @BindView(R.id.id_accounts_img)
    ImageView mAccountsImg;
    @BindView(R.id.id_pwd_img)
    ImageView mPwdImg;
    @BindView(R.id.id_accounts_lin)
    LinearLayout mAccountsLin;
    @BindView(R.id.id_pwd_lin)
    LinearLayout mPwdLin;
    @BindView(R.id.id_userpic_img)
    ImageView mUserpicImg;
    @BindView(R.id.id_delete_btn)
    View mDeleteBtn;

    private SharedPreferences mSP;
    private Context mContext;
    /**
     * Mirrors the ISREMEBERPWD preference; onClick toggles it, and init uses it to decide whether
     * the stored password is filled in.
     */
    private boolean isRemenberPwd = false;

    private UserPresenter mPresenter;

    /**
     * User shown on screen; it may be null, is replaced when eleven characters are typed as the
     * account, and is replaced again by a successful login result.
     */
    private UserInfoModel user;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * phone, pwd, imei and version are kept as fields because onLoadComplete forwards them to
     * VerificationActivity after checkData has set them.
     */
    private String phone = "";
    private String pwd = "";
    private String imei = "";
    private String version = "";

    /**
     * True while a new login may start; checkData sets it false after sending, and only an
     * HttpErrorModel result sets it back to true.
     */
    private Boolean isLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        requestPermission();   // 获取读取手机信息权限

        // Loaded before init because init and setUser both read it; it is null when nothing is
        // stored.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new UserPresenter(this);
        init();
    }

    private void requestPermission() {
        // 获取手机信息权限
        String[] PersMissionArry = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_SETTINGS};
        // Request code 1001 comes back in the denial callback; granting and cancelling do nothing
        // here.
        PermissionRequestActivity.PermissionRequest(mContext, PersMissionArry, 1001, new PermissionRequestActivity.IPermission() {
            @Override
            public void PermissionGranted() {
            }

            @Override
            public void PermissionDenied(int requestCode, List<String> deniedPermissions) {  // 1001 读取手机数据权限没有申请成功
                // Only a denied READ_PHONE_STATE closes the screen; denying storage, camera or
                // settings access is ignored.
                if (deniedPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                    Snackbar.make(mAccountsEt, "请在设置中打开读取手机信息权限", Snackbar.LENGTH_SHORT).show();
                    finish();
                }

            }

            @Override
            public void PermissionCanceled(int requestCode) {
            }

        });
    }


    /**
     * Loads the avatar only when there is a user with a non-empty header picture; otherwise the
     * image view keeps what it already shows. Sex "2" picks the woman placeholder, and any other
     * value picks the man placeholder. The corner radius is 8.
     */
    private void setUser() {
        if (user != null && !TextUtils.isEmpty(user.getData().getHeaderpic())) {
            if (!TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("2"))
                Glide.with(mContext).load(Api.getUrl(user.getData().getHeaderpic(), true)).
                        transform(new GlideRoundTransform(mContext, 8)).
                        placeholder(R.drawable.user_default_woman_icon).error(R.drawable.user_default_woman_icon).
                        into(mUserpicImg);
            else
                Glide.with(mContext).load(Api.getUrl(user.getData().getHeaderpic(), true)).
                        transform(new GlideRoundTransform(mContext, 8)).
                        placeholder(R.drawable.user_default_man_icon).error(R.drawable.user_default_man_icon).
                        into(mUserpicImg);
        }

    }

    private void init() {
        // Kept in mSP so onClick can write the remember flag later.
        mSP = getSharedPreferences(StaticDataUtils.SPNAME, Context.MODE_PRIVATE);
        isRemenberPwd = mSP.getBoolean(StaticDataUtils.ISREMEBERPWD, false);
        mRemenberPwdImg.setSelected(isRemenberPwd);


        if (user != null) {
            mAccountsEt.setText(user.getData().getAccount());
            // The stored password is restored only when remembering is switched on.
            if (isRemenberPwd) {
                mPwdEt.setText(user.getData().getPassword());
            }
            mWelcomeTv.setText("欢迎回来");
        } else {
            mWelcomeTv.setText("欢迎使用");
        }
        setUser();

        version = getVersion();

        if (mAccountsEt.getText().toString().trim().length() > 0) {
            mDeleteBtn.setVisibility(View.VISIBLE);
        } else {
            mDeleteBtn.setVisibility(View.GONE);
        }

        mAccountsEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mAccountsImg.setImageResource(R.drawable.login_phone_selector_icon);
                    mAccountsLin.setSelected(true);
                } else {
                    mAccountsImg.setImageResource(R.drawable.login_phone_icon);
                    mAccountsLin.setSelected(false);
                }
            }
        });

        mPwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPwdImg.setImageResource(R.drawable.login_pwd_selector_icon);
                    mPwdLin.setSelected(true);
                } else {
                    mPwdImg.setImageResource(R.drawable.login_pwd_icon);
                    mPwdLin.setSelected(false);
                }
            }
        });
        // The watcher is added after the fields were filled above, because the initial setText on
        // the account field would otherwise clear the restored password at once.
        mAccountsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit of the account clears the password, so a password never stays next to a
                // different account.
                mPwdEt.setText(null);
                // Counts raw length, spaces included. Typing the eleventh character looks up a
                // stored user for that account and reloads the avatar; if none is found, user
                // becomes null and setUser leaves the image unchanged.
                if (s.length() == 11) {
                    String account = s.toString().trim();
                    user = LebaosApplication.mLebaoDataBase.loadUserInfo(account);
                    setUser();
                }
                if (s.length() > 0) {
                    mDeleteBtn.setVisibility(View.VISIBLE);
                } else {
                    mDeleteBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 检查数据,符合条件的数据开始登录
     */
    private void checkData() {
        phone = mAccountsEt.getText().toString().trim();    // 用户名
        pwd = mPwdEt.getText().toString().trim();           // 密码
        // May be null or empty, which the fallback below handles.
        imei = getIMEI();              // 获取手机码

        if (TextUtils.isEmpty(phone)) {
            Snackbar.make(mAccountsEt, "请输入先输入账号再登录哦~", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Snackbar.make(mAccountsEt, "请输入先输入密码再登录哦~", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Checked on the trimmed text, so exactly 11 characters are required.
        if (phone.length() != 11) {
            Snackbar.make(mAccountsEt, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Accepts 6 to 20 characters inclusive: 5 is rejected and 20 passes.
        if (pwd.length() < 6 || pwd.length() > 20) {
            Snackbar.make(mAccountsEt, "密码必须是6-20位字符串", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // First reuses an id saved earlier, so the same device keeps one id across logins.
        if (TextUtils.isEmpty(imei)) {
            SharedPreferences sp = getSharedPreferences(StaticDataUtils.SPNAME, MODE_PRIVATE);
            imei = sp.getString(StaticDataUtils.IMEI, "");
            // 如果imei为空则自动生产一个imei
            if (TextUtils.isEmpty(imei)) {
                // Math.random() is in [0,1), so num falls in [10000, 99999], a five-digit value. A
                // ten-digit seconds timestamp is appended, which gives a 15-character id such as
                // 52341 followed by the seconds.
                int num = (int) ((Math.random() * 9 + 1) * 10000);
                long timestamp = System.currentTimeMillis() / 1000;

                imei = String.valueOf(num) + String.valueOf(timestamp);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(StaticDataUtils.IMEI, imei);
                editor.apply();
            }
        }
        // Stored on the application before the request is sent.
        LebaosApplication.setThisImei(imei);
        // Stays unclickable until onLoadComplete restores it.
        mLoginTv.setClickable(false);
        // The password goes through MD5.MD5Pwd together with the phone; the typed pwd field stays
        // in plain form for the success path.
        login(phone, MD5.MD5Pwd(phone,pwd), imei, version);
        isLogin = false;
    }

    /**
     * @param mobile   注册的手机号账号
     * @param password 注册的密码(MD5加密后的密码)
     * @param deviceId imei码(获取不到时由随机数+时间戳生成,生成后保存在本地)
     * @param type     安卓系统版本号
     */
    private void login(String mobile, String password, String deviceId, String type) {
        // Paired with dismissLoading at the start of onLoadComplete.
        showLoading();
        mPresenter.login(this, mobile, password, deviceId, type);
    }

    /**
     * 获取手机设备唯一码
     *
     * @return imei
     */
    private String getIMEI() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Can return null on some devices; checkData then falls back to a saved or generated id.
        return tm.getDeviceId();
    }

    /**
     * 获取安卓系统版本号
     *
     * @return 系统版本号,为空时返回5.0
     */
    private String getVersion() {
        // Sent to the server as the type argument; "5.0" is used when the platform gives no
        // release string.
        String version = Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(version)) {
            version = "5.0";
        }
        return version;
    }


    @Override
    public void onLoadComplete(Object o) {
        // The loading indicator and button state are restored before the result type is examined.
        dismissLoading();
        mLoginTv.setClickable(true);
        if (o instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) o;
            // State 40031 additionally opens VerificationActivity with the entered phone, the
            // plain password, the imei and the version; the error message is still shown
            // afterwards.
            if (error.getState().equals("40031")){
                startActivity(new Intent(mContext,VerificationActivity.class).
                        putExtra("phone",phone).
                        putExtra("pwd",pwd).
                        putExtra("imei",imei).
                        putExtra("version",version));
            }
            Snackbar.make(mAccountsEt, error.getMsg(), Snackbar.LENGTH_SHORT).show();
            // Allows another attempt after an error.
            isLogin = true;
        } else if (o instanceof UserInfoModel) {
            user = (UserInfoModel) o;
            // Stores the typed plain password in the model, so init can refill it on a later visit
            // when remembering is on.
            user.getData().setPassword(pwd);
            LebaosApplication.mLebaoDataBase.saveUserInfo(user);
            SharedPreferences.Editor editor = getSharedPreferences(StaticDataUtils.SPNAME, MODE_PRIVATE).edit();
            editor.putBoolean(StaticDataUtils.ISLOGIN, true);
            editor.apply();
            // The cache path and the current database account are both switched to the logged-in
            // account before MainActivity opens.
            CacheUtils.getInstance().setUserpath(user.getData().getAccount());
            CacheUtils.getInstance().saveCache(StaticDataUtils.USER_ACCOUNT,user.getData().getAccount());
            LebaoDataBase.getInstance(mContext).setCurAccount(user.getData().getAccount());
            Snackbar.make(mPwdEt, "登录成功", Snackbar.LENGTH_SHORT).show();
            // The 200 ms delay lets the success Snackbar appear before MainActivity starts and
            // this screen finishes.
            mPwdEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                }
            }, 200);

        }
    }


    @Override
    public void onLoadComplete(Object o, Class aClass) {

    }

    @OnClick({R.id.id_remenber_pwd_lin, R.id.id_forget_pwd_tv, R.id.id_login_tv, R.id.id_delete_btn, R.id.id_root_lin})
    public void onClick(View v) {
        // Every bound click first hides the soft keyboard.
        Utils.closeInputPad(this);
        switch (v.getId()) {
            case R.id.id_remenber_pwd_lin:
                // The new state is written to preferences at once, so it survives even if login is
                // never attempted.
                isRemenberPwd = !isRemenberPwd;
                mRemenberPwdImg.setSelected(isRemenberPwd);
                SharedPreferences.Editor editor = mSP.edit();
                editor.putBoolean(StaticDataUtils.ISREMEBERPWD, isRemenberPwd);
                editor.apply();
                break;
            case R.id.id_forget_pwd_tv:
                startActivity(new Intent(mContext, ForgetPswActivity.class));
                break;

            // 执行登陆操作
            case R.id.id_login_tv:
                // 检查数据并进入登录
                if (isLogin)
                    checkData();
                break;
            case R.id.id_delete_btn:
                // Emptying the account also fires the text watcher, which clears the password and
                // hides this button.
                mAccountsEt.setText("");
                mPwdEt.setText("");
                break;

            // Tapping the background removes focus from both fields, so the focus listeners switch
            // the icons back.
            case R.id.id_root_lin:
                mAccountsEt.clearFocus();
                mPwdEt.clearFocus();
                break;
        }
    }

}
