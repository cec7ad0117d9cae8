/*
 * Lets the user write a letter to the mailbox, optionally marked anonymous, and submit it.
 * onCreate binds the views, loads the stored user and creates a HomeMailPresenter with this
 * activity as its listener. Submitting trims the text and rejects empty input with a Snackbar.
 * Otherwise it shows a loading state and sends the text, the anonymous flag, and the user's token
 * and id through the presenter. The answer arrives in onLoadComplete, which hides the loading
 * state and then either reports failure or clears the input and closes the screen about a second
 * later with RESULT_OK.
 */
package com.velneto.ui.home.mail;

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

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.other.HomeMailSendModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.mail.HomeMailPresenter;
import com.umeng.analytics.MobclickAgent;

public class HomeMailAddActivity extends BaseActivity implements ILoadPVListener {

    private Context mContext;
    private HomeMailPresenter mPresenter;
    private UserInfoModel user;

    @BindView(R.id.id_title)
    TextView mTitle;

    @BindView(R.id.id_rightText)
    TextView mRightText;

    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @BindView(R.id.id_content_et)
    EditText  mContentEt;
    @BindView(R.id.id_rightImage)
    ImageView  mRightImage;

    @BindView(R.id.id_niming_view)
    View  mNimingView;

    /**
     * The anonymous flag sent with the letter. It starts false, flips on each tap of the
     * id_niming_lin row, and mNimingView's selected state mirrors it.
     */
    private boolean isNiming = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_mailadd_activity_layout);
        ButterKnife.bind(this);
        this.mContext = this;
        this.user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        this.mPresenter = new HomeMailPresenter(this);
        init();
    }

    /**
     * 初始化View
     */
    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mTitle.setText("园长信箱");
        mRightText.setText("提交");
        mNimingView.setSelected(isNiming);
    }

    private void addMailBox(String text){
        showLoading();
        // The loading state stays visible until the presenter calls back into onLoadComplete,
        // where dismissLoading runs.
        mPresenter.addMailBox(mContext,user.getToken(),text,isNiming,user.getData().getId());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so analytics sees when this screen becomes
        // visible and when it is hidden.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @OnClick({R.id.id_leftLay, R.id.id_rightLay,R.id.id_niming_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                // The back button also reports RESULT_OK, so the caller gets the same result
                // whether or not a letter was sent.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.id_rightLay:
                checkData();
                break;
            case R.id.id_niming_lin:
                isNiming = !isNiming;
                mNimingView.setSelected(isNiming);
                break;
            default:
                break;
        }
    }

    private void checkData(){
        // Because of the trim, input made only of spaces counts as empty and is not sent.
        String text = mContentEt.getText().toString().trim();
        if(!TextUtils.isEmpty(text)){
            addMailBox(text);
        }else{
            Snackbar.make(mTitle,"说点什么吧！",Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadComplete(Object modelData) {
        dismissLoading();
        // On failure the typed text is kept so the user can submit again. A model of any other
        // type only hides the loading state.
        if (modelData instanceof HttpErrorModel) {
            HttpErrorModel errModel = (HttpErrorModel) modelData;
            Snackbar.make(mTitle,"信件提交失败，请重试",Snackbar.LENGTH_SHORT).show();
        }else  if (modelData instanceof HomeMailSendModel) {
            HomeMailSendModel model = (HomeMailSendModel) modelData;
            Snackbar.make(mTitle,"信件提交成功",Snackbar.LENGTH_SHORT).show();
            mContentEt.setText("");
            //刷新 数据
            setResult(RESULT_OK);
            // The screen closes after a 1000 ms sleep on a separate thread, and the success
            // Snackbar stays visible during that time. An interrupt skips the close and is only
            // logged.
            Thread t1 = new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(1000);
                        setResult(RESULT_OK);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            t1.start();

        }
    }

    @Override
    public void onLoadComplete(Object modelData, Class loadParams) {
        dismissLoading();
    }
}
