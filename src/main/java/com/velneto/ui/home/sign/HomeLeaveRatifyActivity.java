/*
 * Shows one leave request passed in as an extra and lets the user approve it. onCreate binds views
 * and loads the stored user, then init fills the request texts and builds the confirmation popup.
 * Tapping the approve view calls initDta, which sends the request id and the user id through the
 * presenter. The reply arrives in onLoadComplete: an HttpErrorModel shows its message in a
 * Snackbar, and a HomePermitLeaveModel shows the popup, returns RESULT_OK and closes the screen
 * after 1.5 seconds. The popup has to be built in init before any success reply arrives, because
 * onLoadComplete shows mPopupWindow directly.
 */
package com.velneto.ui.home.sign;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeLeaveModel;
import com.velneto.model.home.sign.HomePermitLeaveModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeLeavePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 请假批准
 */

public class HomeLeaveRatifyActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.leave_conent_tv)
    TextView mLeaveConentTv;
    @BindView(R.id.leave_starttime_tv)
    TextView mLeaveStarttimeTv;
    @BindView(R.id.leave_endtime_tv)
    TextView mLeaveEndtimeTv;
    @BindView(R.id.line_content)
    LinearLayout mLineContent;
    @BindView(R.id.ratify_tv)
    TextView mRatifyTv;
    /**
     * This activity itself, used as the Context for the presenter call and the popup inflater.
     */
    private HomeLeaveRatifyActivity mActivity = this;
    /**
     * Receives this activity, which implements ILoadPVListener and handles replies in
     * onLoadComplete.
     */
    private HomeLeavePresenter mHomeLeavePresenter = new HomeLeavePresenter(this);
    /**
     * onCreate replaces this with the user loaded from the app database, and initDta sends its
     * data id as the approver id.
     */
    private UserInfoModel user = new UserInfoModel();
    /**
     * Stays an empty bean when no "leave_id" extra is given; its id is the request id sent on
     * approval.
     */
    HomeLeaveModel.DataBean dataBean = new HomeLeaveModel.DataBean();
    private PopupWindow mPopupWindow;
    private View mPopupwindViwe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_leave_ratify_activity_layout);
        ButterKnife.bind(this);
        // Has to run before any approve click, because initDta reads user.getData().getId().
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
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

    @Override
    protected void onDestroy() {
        // Closes a visible popup before the window goes away so that it does not outlive the
        // activity.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    private void init() {
        mTitle.setText("请假批准");
        Intent intent = getIntent();
        // The "leave_id" extra carries a whole HomeLeaveModel.DataBean. Each text is set only when
        // its field is non-empty, so an empty field keeps the layout's own text.
        if (intent.getSerializableExtra("leave_id") != null) {
            //请假的id
            dataBean = (HomeLeaveModel.DataBean) intent.getSerializableExtra("leave_id");
            if (!TextUtils.isEmpty(dataBean.getContent())) {
                mLeaveConentTv.setText("请假备注:" + dataBean.getContent());
            }
            if (!TextUtils.isEmpty(dataBean.getStart_time())) {
                // Only the text before the first space is shown, so a value shaped like "day time"
                // displays as "day".
                mLeaveStarttimeTv.setText("开始时间:" + dataBean.getStart_time().substring(0, dataBean.getStart_time().indexOf(" ")));
            }
            if (!TextUtils.isEmpty(dataBean.getEnd_time())) {
                mLeaveEndtimeTv.setText("结束时间:" + dataBean.getEnd_time().substring(0, dataBean.getEnd_time().indexOf(" ")));
            }
        }
        // The popup is built once here, so it exists before an approval reply reaches
        // onLoadComplete.
        showPopupwindow();
    }

    /**
     * 批准请假
     */
    private void initDta() {
        // Both branches of onLoadComplete call dismissLoading to end this loading state.
        showLoading();
        mHomeLeavePresenter.addLeave(mActivity, dataBean.getId(), user.getData().getId());
    }

    @OnClick({R.id.id_leftLay, R.id.ratify_tv})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.id_leftLay) {
            finish();
        } else if (i == R.id.ratify_tv) {
            initDta();
        }
    }

    /**
     * 初始化弹出的popupwindow
     */
    private void showPopupwindow() {
        mPopupwindViwe = LayoutInflater.from(mActivity).inflate(R.layout.home_leave_popupwindow, null);
        ImageView mImg = (ImageView) mPopupwindViwe.findViewById(R.id.sign_img);
        mImg.setBackgroundResource(R.drawable.home_sign_pizhun_icon);
        // The true argument makes the popup focusable. Together with the empty BitmapDrawable
        // background and outside-touchable, a tap outside the popup dismisses it.
        mPopupWindow = new PopupWindow(mPopupwindViwe, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(mPopupwindViwe);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Puts the window back to full opacity whenever the popup closes.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mPopupWindow.setOutsideTouchable(true);
    }

    //修改背景色的透明度
    public void backgroundAlpha(float bgAlpha) {
        //修改背景色的透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Changes the alpha of the whole activity window through its own LayoutParams, so its
        // other attributes are kept.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onLoadComplete(Object result) {
        // Either result hides the loading indicator first. An error shows the server message and
        // leaves the screen open so the user can try again.
        if (result instanceof HttpErrorModel) {
            dismissLoading();
            HttpErrorModel model = (HttpErrorModel) result;
            model.getState().equals("40020");
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (result instanceof HomePermitLeaveModel) {
            dismissLoading();
            HomePermitLeaveModel model = (HomePermitLeaveModel) result;
            //展示popupwindow
            mPopupWindow.showAtLocation((View) findViewById(R.id.parent_line), Gravity.CENTER, 0, 0);
            backgroundAlpha(1.3f);
            // When the screen finishes, the caller receives RESULT_OK with the boolean extra "bl"
            // set to true.
            setResult(RESULT_OK, new Intent().putExtra("bl", true));
            //开始计时，1.5秒消失
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(1500);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * This activity handles replies only in the one-argument version; this overload does nothing.
     */
    @Override
    public void onLoadComplete(Object result, Class clazz) {

    }
}
