/*
 * Screen where a teacher writes or edits a remark for one child and submits it. onCreate binds the
 * views and loads the stored user. init then reads kid_id, data and content from the starting
 * intent, fills in the editor and builds a confirmation popup. Submitting sends the class id,
 * child id, user id, text and date through HomeRemarkPresenter.addTeacherRemark. The response
 * comes back to onLoadComplete(Object): an error model is shown in a Snackbar, while a success
 * model shows the popup and then, after 1.5 seconds, sets a result with extra bl true and
 * finishes.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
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
import android.widget.EditText;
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
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeRemarkPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

public class HomeRemarkRatifyActivity extends BaseActivity implements ILoadPVListener {

	@BindView(R.id.id_leftLay)
	LinearLayout mLeftLay;
	@BindView(R.id.id_title)
	TextView mTitle;
	@BindView(R.id.id_rightText)
	TextView mRightText;
	@BindView(R.id.id_rightLay)
	LinearLayout mRightLay;
	@BindView(R.id.remark_content_edtv)
	EditText mRemarkContentEdtv;
	/**
	 * Self reference, passed wherever an explicit Activity is needed, such as the presenter call
	 * and the inflater.
	 */
	private HomeRemarkRatifyActivity mActivity = this;

	private PopupWindow mPopupWindow;
	private View mPopupwindViwe;
	/**
	 * Filled from intent extras in init; any of them is null when its extra is absent.
	 */
	private String kid_id = "";
	private String data = "";
	private String content = "";

	/**
	 * Receives this activity, which implements ILoadPVListener and handles responses in
	 * onLoadComplete.
	 */
	private HomeRemarkPresenter mHomeRemarkPresenter = new HomeRemarkPresenter(this);
	UserInfoModel user = new UserInfoModel();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_remark_ratify_activity_layout);
		ButterKnife.bind(this);
		// Replaces the empty UserInfoModel with the stored one; the submit path later reads
		// user.getData().getId().
		user = LebaosApplication.mLebaoDataBase.loadUserInfo();
		init();
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);//统计时长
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
		// init always builds the popup during onCreate, so mPopupWindow is set by the time this
		// runs.
		mPopupWindow.dismiss();
		super.onDestroy();
	}


	private void init() {
		Intent intent = getIntent();
		kid_id = intent.getStringExtra("kid_id");
		data = intent.getStringExtra("data"); //补签日期
		content = intent.getStringExtra("content");

		// With no current class id or no child id, the screen closes. finish only schedules the
		// close, so the rest of init still runs.
		if (TextUtils.isEmpty(LebaosApplication.getCurrentClassId()) || TextUtils.isEmpty(kid_id)) {
			finish();
		}
		if (!TextUtils.isEmpty(content)) mRemarkContentEdtv.setText(content);

		// Only builds the popup; onLoadComplete shows it after a successful submit.
		showPopupwindow();

		mTitle.setText("老师备注");


		mRightText.setVisibility(View.VISIBLE);
		mRightText.setText("提交");
	}

	@OnClick({R.id.id_leftLay, R.id.id_rightLay})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.id_leftLay:
				mActivity.finish();
				break;
			case R.id.id_rightLay:
				// Whitespace-only text counts as empty, but the text sent is the untrimmed editor
				// content.
				if (TextUtils.isEmpty(mRemarkContentEdtv.getText().toString().trim())) {
					Snackbar.make(mTitle, "老师备注不能为空！", Snackbar.LENGTH_SHORT).show();
				} else {
					// onLoadComplete dismisses this loading indicator for either an error or a
					// success model.
					showLoading();
					CalendarUtil calendarUtil = new CalendarUtil();
					// When no date came with the intent, calendarUtil.getdate(0) supplies the date
					// instead.
					mHomeRemarkPresenter.addTeacherRemark(mActivity, LebaosApplication.getCurrentClassId(),
							kid_id, user.getData().getId(), mRemarkContentEdtv.getText().toString(),
							TextUtils.isEmpty(data) ? calendarUtil.getdate(0) : data);
				}
				break;
		}
	}

	private void showPopupwindow() {
		mPopupwindViwe = LayoutInflater.from(mActivity).inflate(R.layout.home_leave_popupwindow, null);
		ImageView signImg = mPopupwindViwe.findViewById(R.id.sign_img);
		signImg.setBackgroundResource(R.drawable.home_sign_submit_icon);
		// Focusable popup sized to its content. With the background drawable and the
		// outside-touchable flag, a touch outside it dismisses it.
		mPopupWindow = new PopupWindow(mPopupwindViwe, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setContentView(mPopupwindViwe);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Restores full window alpha on dismissal, undoing the value set when the popup is shown.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

		mPopupWindow.setOutsideTouchable(true);
	}

	/*
     * 设置背景透明度
     */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window through its layout attributes.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onLoadComplete(Object object, Class aClass) {

	}

	@Override
	public void onLoadComplete(Object object) {
		// Only these two result types dismiss the loading indicator. Any other object leaves it
		// showing.
		if (object instanceof HttpErrorModel) {
			dismissLoading();
			HttpErrorModel httpErrorModel = (HttpErrorModel) object;

			httpErrorModel.getState().equals("40020");
			Snackbar.make(mTitle, httpErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
		} else if (object instanceof HttpSuccessModel) {
			dismissLoading();

			// On success the popup is centred over the parent_line view, and the window alpha is
			// changed while it shows.
			HttpSuccessModel successModel = (HttpSuccessModel) object;

			//任务成功请求
			mPopupWindow.showAtLocation((View) findViewById(R.id.parent_line), Gravity.CENTER, 0, 0);
			backgroundAlpha(1.3f);
			// Sleeping off the main thread keeps the popup on screen for 1500 ms without blocking
			// the UI. An interrupt skips setResult and finish.
			new Thread() {
				@Override
				public void run() {
					super.run();
					try {
						sleep(1500);

						Intent intent = new Intent();
						intent.putExtra("bl", true);
						setResult(Activity.RESULT_OK, intent);
						finish();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}
}
