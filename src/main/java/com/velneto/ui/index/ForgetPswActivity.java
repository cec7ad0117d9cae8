/*
 * Resets a password by phone number and SMS code. Tapping the get-code label sends an SMS request
 * through UserPresenter, guarded by countDownClickable so that only one request or countdown runs
 * at a time. On the "发送成功" reply, countDownRunnable relabels the control each second and then
 * makes it clickable again. Submitting checks the phone, password, code and confirmation, hashes
 * the password with MD5.MD5Pwd and the phone, and calls updatePwd; the "修改成功" reply shows success
 * and closes the screen about one second later. Errors arrive as HttpErrorModel and are shown in a
 * Snackbar.
 */
package com.velneto.ui.index;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.util.MD5;

public class ForgetPswActivity extends BaseActivity implements
        ILoadPVListener {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_accounts_et)
    EditText mAccountsEt;
    @BindView(R.id.id_pwd_et)
    EditText mPwdEt;
    @BindView(R.id.id_checkcode_et)
    EditText mCheckcodeEt;  //验证码
    @BindView(R.id.id_getcode_tv)
    TextView mGetcodeTv;
    @BindView(R.id.id_pwd_confirm)
    EditText mPwdConfirm;

    private Context mContext = this;
    /**
     * False while a code request is pending or a countdown runs; taps on the get-code label are
     * ignored then.
     */
    private boolean countDownClickable = true; //设置用户可点击标志
    /**
     * Remaining countdown in milliseconds; the value 60000 also marks that no countdown is
     * running, which onLoadComplete relies on.
     */
    private long countDownTime = 60000;
    private String checkcode = "";
    private UserInfoModel user;
    private UserPresenter mUserPresenter = new UserPresenter(this);

    private Handler countDownHandler = new Handler();
    /**
     * Each run shows whole seconds left and reschedules itself one second later. At 60000 it shows
     * 60, then 59 and so on down to 0 at 0 ms; the run at -1000 restores the label, the flag and
     * 60000.
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countDownTime >= 0) {
                mGetcodeTv.setText(String.valueOf(countDownTime / 1000)
                        + "秒后重发");
                countDownTime -= 1000;
                countDownHandler.postDelayed(countDownRunnable, 1000);
            } else {
                countDownClickable = true;
                countDownTime = 60000;
                mGetcodeTv.setText("获取验证码");
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_forgetpsw__activity_layout);
        ButterKnife.bind(this);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        initView();
    }

    private void initView() {
        mRightImage.setVisibility(View.GONE);
        mTitle.setText("找回登录密码");
        mAccountsEt.setInputType(InputType.TYPE_CLASS_PHONE);
        // Both fields get the phone input type, so the keyboard offers digits for the number and
        // for the code.
        mCheckcodeEt.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @OnClick({R.id.id_leftLay, R.id.id_getcode_tv, R.id.id_submit_tv})
    void click(View v) {


        // The soft keyboard closes on every handled click, before the branch is chosen.
        Utils.closeInputPad(this);
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_getcode_tv:
                if (countDownClickable) {
                    // Cleared before the request so that repeated taps while it is in flight do
                    // nothing; a short number or an error reply sets it back.
                    countDownClickable = false;
                    getCheckCode();
                }
                break;
            case R.id.id_submit_tv:
                nextStep();
                break;
        }
    }


    @Override
    public void onLoadComplete(Object data) {
        // Hides the loading indicator shown by nextStep; it also runs for SMS replies.
        dismissLoading();
        if (data instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) data;
            // The get-code control is re-enabled only when no countdown is running (still 60000);
            // during a countdown the runnable re-enables it when it ends.
            if (countDownTime == 60000) {
                countDownClickable = true;
            }

            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (data instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) data;
            String msg = model.getMsg();
            // The reply text decides which request succeeded: sending the code or changing the
            // password.
            if (model.getMsg().equals("发送成功")) {
                // Called directly so the first label update happens at once; later ticks come from
                // postDelayed.
                countDownRunnable.run();
                countDownClickable = false;
                msg = "验证码已发送，请注意查收！";
            } else if (model.getMsg().equals("修改成功")) {
                msg = "密码修改成功！";
                // A separate thread waits one second so the message can be seen before finish is
                // called.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();

                        try {
                            sleep(1000);
                            finish();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
            Snackbar.make(mTitle, msg, Snackbar.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onLoadComplete(Object data, Class classType) {
        // This form only hides the loading indicator.
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks keeps the runnable from touching the label after the activity is
        // destroyed.
        countDownHandler.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }


    /**
     * 获取验证码
     */
    public void getCheckCode() {

        String phone = mAccountsEt.getText().toString().trim();
        // Any number of at least 11 characters is accepted here, while nextStep requires exactly
        // 11. A shorter number re-enables the control and shows a hint.
        if (phone.length() >= 11) {
            mUserPresenter.sendSms(mContext, phone);
            checkcode = String.valueOf(111111);
        } else {
            countDownClickable = true;
            Snackbar.make(mTitle, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * 下一步
     */
    private void nextStep() {
        String phone = mAccountsEt.getText().toString().trim();
        String yanzhengma = mCheckcodeEt.getText().toString().trim();
        String pwd = mPwdEt.getText().toString().trim();
        String pwdConfirm = mPwdConfirm.getText().toString().trim();
        // The checks run in order: phone length, password, code, confirmation, then match. The
        // first one that fails shows its hint and stops.
        if (phone.length() == 11) {
            if (TextUtils.isEmpty(pwd)) {
                Snackbar.make(mTitle, "请输入密码", Snackbar.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(yanzhengma)) {
                Snackbar.make(mTitle, "请输入验证码", Snackbar.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(pwdConfirm)) {
                Snackbar.make(mTitle, "请确认密码", Snackbar.LENGTH_SHORT).show();
                return;
            }

            if (!pwd.equals(pwdConfirm)) {
                Snackbar.make(mTitle, "两次输入的密码不一致", Snackbar.LENGTH_SHORT).show();
                return;
            }

            pwd = MD5.MD5Pwd(phone, pwd);
            // The loading indicator stays up until onLoadComplete hides it.
            showLoading();
            mUserPresenter.updatePwd(mContext, phone, pwd, yanzhengma);
        } else {
            Snackbar.make(mTitle, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
        }
    }

}
