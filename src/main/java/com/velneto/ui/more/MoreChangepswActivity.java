/*
 * Lets the signed-in user change their password. The screen binds its views, loads the stored user
 * record and creates a ChangePswPresenter. Tapping the right title button runs checkData, which
 * stops at the first failed rule with a Snackbar message; if every rule passes, changePsw sends
 * hashed new and old passwords through the presenter. The result returns in onLoadComplete: an
 * error shows the server's message, while success stores the new password in the local user record
 * and closes the screen after a delay.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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
import com.velneto.presenter.more.ChangePswPresenter;
import com.velneto.ui.util.MD5;

public class MoreChangepswActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_oldpsw_et)
    EditText mOldpswEt;
    @BindView(R.id.id_newpsw_et)
    EditText mNewpswEt;
    @BindView(R.id.id_newpsw2_et)
    EditText mNewpsw2Et;

    private Context mContext;
    /**
     * Loaded once in onCreate; it supplies the token, the account used for hashing, and the stored
     * password that the old one is compared against.
     */
    private UserInfoModel user;
    /**
     * Filled by checkData; changePsw and onLoadComplete read these values after it runs.
     */
    String oldpswStr;
    String newpswStr1;
    String newpswStr2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_changepsw_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        // The activity passes itself as the listener, so the presenter's results arrive in
        // onLoadComplete.
        mPresenter = new ChangePswPresenter(this);
        init();
    }

    private ChangePswPresenter mPresenter;

    /**
     * 初始化界面和控件
     */
    private void init() {
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");
        mTitle.setText("修改密码");
    }

    private void changePsw(){
        showLoading();
        // Both passwords are hashed together with the account name, and the new one is passed
        // before the old one.
        mPresenter.changePsw(mContext,user.getToken(),MD5.MD5Pwd(user.getData().getAccount(),newpswStr1),MD5.MD5Pwd(user.getData().getAccount(),oldpswStr));
    }

    /**
     * Activity的回调生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 页面最小化，或者手机锁屏的时的回调
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({
            R.id.id_leftLay,
            R.id.id_rightLay})
    public void onClick(View view) {
        // The soft keyboard is closed before either action.
        Utils.closeInputPad(this);
        switch (view.getId()) {
            case R.id.id_rightLay:
                checkData();
                break;
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message shows at
     * a time.
     */
    private void checkData() {
        oldpswStr = mOldpswEt.getText().toString().trim();
        newpswStr1 = mNewpswEt.getText().toString().trim();
        newpswStr2 = mNewpsw2Et.getText().toString().trim();
        if (TextUtils.isEmpty(oldpswStr)){
            Snackbar.make(mTitle, "请输入旧密码", Snackbar.LENGTH_SHORT).show();
            return;
        }else if (TextUtils.isEmpty(newpswStr1)){
            Snackbar.make(mTitle, "请输入新密码", Snackbar.LENGTH_SHORT).show();
            return;
        }else if (TextUtils.isEmpty(newpswStr2)){
            Snackbar.make(mTitle, "请确认新密码", Snackbar.LENGTH_SHORT).show();
            return;
        }else if (!newpswStr1.equals(newpswStr2)){
            Snackbar.make(mTitle, "两次新密码不一样", Snackbar.LENGTH_SHORT).show();
            return;
        }else if (oldpswStr.equals(newpswStr2)){
            Snackbar.make(mTitle, "新旧密码一样", Snackbar.LENGTH_SHORT).show();
            return;
        }else if (newpswStr1.length()<6 || newpswStr1.length()>20){
            Snackbar.make(mNewpswEt, "密码必须是6-20位字符串", Snackbar.LENGTH_SHORT).show();
            return;
        }else if (!oldpswStr.equals(user.getData().getPassword())){
            Snackbar.make(mTitle, "旧密码错误", Snackbar.LENGTH_SHORT).show();
            return;
        }
        changePsw();
    }

    @Override
    public void onLoadComplete(Object model) {
        dismissLoading();
        // The loading indicator is dismissed first, so it closes whatever the outcome.
        if (model instanceof HttpErrorModel) {
            HttpErrorModel data = (HttpErrorModel) model;
            Snackbar.make(mTitle, data.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (model instanceof HttpSuccessModel) {
            HttpSuccessModel data = (HttpSuccessModel) model;
            // The plain new password is saved locally, so that the next change compares against
            // it.
            user.getData().setPassword(newpswStr1);
            LebaosApplication.mLebaoDataBase.saveUserInfo(user);
            Snackbar.make(mTitle, "密码修改成功", Snackbar.LENGTH_SHORT).show();
            // The one-second sleep gives the success Snackbar time to show before the screen
            // finishes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        MoreChangepswActivity.this.finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onLoadComplete(Object t, Class clazz) {
        dismissLoading();
    }
}
