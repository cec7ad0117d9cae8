/*
 * Drives a phone-number verification screen: the user requests an SMS code, types it in and
 * submits it together with the phone number and device id taken from the launching Intent. On
 * success it logs in with the same credentials, stores the returned user, sets the login flag in
 * shared preferences and opens the main screen. Every server reply arrives through the single
 * onLoadComplete callback, so the type field records which request a success reply belongs to. A
 * handler-driven countdown keeps the resend button inactive for about a minute after a code is
 * sent.
 */
package com.velneto.ui.index;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

/**
 * 功能描述：手机号验证
 */

public class VerificationActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_edit_verifican)
    EditText mEditVerifican;
    @BindView(R.id.id_get_verifican)
    TextView mGetVerifican;

    private Context mContext;
    private UserPresenter mPresenter;//登录接口，调用该接口
    private String code = "";
    private String phone = "";
    private String pwd = "";
    private String imei = "";
    private String version = "";
    /**
     * onLoadComplete sets this to -1 after every reply, so a success reply only counts as "code
     * sent" or "code accepted" right after the matching click.
     */
    private int type = 0;//0，获取验证码  1，提交验证码

    /**
     * While false, onClick ignores taps on the resend view; it is cleared once a send succeeds and
     * restored when the countdown ends.
     */
    private boolean countDownClickable = true;
    private long countDownTime = 60000;
    private Handler countDownHandler = new Handler();
    /**
     * Each run shows the remaining seconds and reposts itself one second later. From 60000 it
     * shows 60, 59 … 0 over 61 runs, leaving -1000. The 62nd run takes the else branch, restores
     * the label, re-enables the button and resets the time for the next send.
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if(countDownTime >= 0) {
                mGetVerifican.setText(String.valueOf(countDownTime / 1000)+"秒后重发");
                countDownTime = countDownTime - 1000;
                countDownHandler.postDelayed(this, 1000);
            } else {
                countDownClickable = true;
                countDownTime = 60000;
                mGetVerifican.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_verification_activity);
        ButterKnife.bind(this);
        mPresenter = new UserPresenter(this);
        mContext = this;
        init();
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending tick stops the runnable from updating the label after the activity
        // is destroyed.
        countDownHandler.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }

    private void init() {
        mTitle.setText("手机号验证");
        // These extras replace the empty-string defaults. getStringExtra yields null for any extra
        // the caller did not supply.
        phone = getIntent().getStringExtra("phone");
        pwd = getIntent().getStringExtra("pwd");
        imei = getIntent().getStringExtra("imei");
        version = getIntent().getStringExtra("version");
        mEditVerifican.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * 提交验证码
     */
    private void submitVerifican() {
        // Trimming makes whitespace-only input count as empty, so it triggers the prompt and no
        // request is sent.
        code = mEditVerifican.getText().toString().trim();
        if(code.equals("")) {
            Snackbar.make(mTitle, "请输入您获取到的验证码", Snackbar.LENGTH_SHORT).show();
            return;
        }
        mPresenter.submitVerifican(mContext, phone, code, imei);
    }

    /**
     * 登录
     * @param pwd
     */
    private void login(String account, String pwd, String imei, String version) {
        showLoading();
        // The password is passed through MD5.MD5Pwd with the account before it is sent.
        // showLoading pairs with the dismissLoading at the start of onLoadComplete.
        mPresenter.login(VerificationActivity.this, account, MD5.MD5Pwd(account, pwd), imei, version);
    }

    /**
     * 获取验证码
     */
    public void getCheckCode() {
        mPresenter.sendSms(mContext, phone);
    }

    @OnClick({R.id.id_leftLay, R.id.id_get_verifican, R.id.id_submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay://主界面返回
                finish();
                break;
            case R.id.id_get_verifican://获取验证码
                // Repeated taps during the countdown do nothing and leave type unchanged.
                if (!countDownClickable) {
                    break;
                }
                type = 0;
                getCheckCode();
                break;
            case R.id.id_submit_tv://提交验证码
                type = 1;
                // Hiding the keyboard first keeps the Snackbar shown by the reply from being
                // covered.
                Utils.closeInputPad(this);
                submitVerifican();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadComplete(Object resultObj, Class clazz) {
    }

    @Override
    public void onLoadComplete(Object resultObj) {
        // Error replies show the server's message. type is still reset at the end, so a retry
        // needs a fresh click.
        dismissLoading();
        if (resultObj instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel)resultObj;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (resultObj instanceof HttpSuccessModel) {//post成功回调
            // The server's own message is replaced for types 0 and 1 and shown as-is for any other
            // type.
            String result = ((HttpSuccessModel) resultObj).getMsg();
            if (0 == type) {//获取验证码
                // Running the tick once at once shows "60秒后重发" and schedules the following ticks.
                countDownRunnable.run();
                countDownClickable = false;
                result = "验证码已发送，请注意查收！";
            } else if (1 == type) {//提交验证码
                result = "设备绑定成功！";
                // The login reply returns later as a UserInfoModel, handled by the branch below.
                login(phone, pwd, imei, version);
            }
            Snackbar.make(mTitle, result, Snackbar.LENGTH_SHORT).show();
        } else if (resultObj instanceof UserInfoModel) {
            UserInfoModel info_model = (UserInfoModel) resultObj;
            // The password from the Intent is placed on the user data before it is saved to the
            // database.
            info_model.getData().setPassword(pwd);
            LebaosApplication.mLebaoDataBase.saveUserInfo(info_model);

            // The ISLOGIN flag is written with apply, which saves it in the background.
            SharedPreferences spPreferences = getSharedPreferences(StaticDataUtils.SPNAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spPreferences.edit();
            editor.putBoolean(StaticDataUtils.ISLOGIN, true);
            editor.apply();
            CacheUtils.getInstance().saveCache(StaticDataUtils.USER_ACCOUNT, info_model.getData().getAccount());
            //构造数据库
            LebaoDataBase.getInstance(mContext).setCurAccount(info_model.getData().getAccount());
            // Waits 200 ms on a new thread, then starts MainActivity and finishes this screen.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                        Intent intent = new Intent(VerificationActivity.this,
                                MainActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        type = -1;
    }
}
