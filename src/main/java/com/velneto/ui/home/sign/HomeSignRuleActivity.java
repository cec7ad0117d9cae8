/*
 * Shows the attendance rules for sign-in and sign-out. onCreate binds views, reads the optional
 * "from" extra and asks HomeSignDetailPresenter for the rule list, and the presenter answers
 * through onLoadComplete. An error model shows its message as a toast. A rule model is split by
 * category into sign-in and sign-out lists, and addView then inflates one row per rule into the
 * matching container, showing its time span and its late/early tolerance in minutes.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeSignRuleModel;
import com.velneto.model.home.sign.HomeSignRuleModel.DataBean;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignDetailPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeSignRuleActivity extends Activity implements ILoadPVListener {
	@BindView(R.id.id_title)
	TextView mTitle;

	@BindView(R.id.id_sign_in_lin)
	LinearLayout mSignInLin;
	@BindView(R.id.id_sign_out_lin)
	LinearLayout mSignOutLin;

	private Context mContext;
	/**
	 * Created with this activity as its listener, so results arrive through onLoadComplete.
	 */
	private HomeSignDetailPresenter mPresenter;
	private List<DataBean> mDataList = new ArrayList<DataBean>();
	private List<DataBean> signInList = new ArrayList<DataBean>();
	private List<DataBean> signOutList = new ArrayList<DataBean>();

	/**
	 * Stays null when the intent has no "from" extra and is passed to the presenter as is.
	 */
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_sign_rule_activity_layout);
		ButterKnife.bind(this);
		mPresenter = new HomeSignDetailPresenter(this);
		mContext = this;
		// init must run before getRuleList so that from is already set when the request is made.
		init();
		getRuleList();
	}

	private void init() {
		if (getIntent().getStringExtra("from") != null) {
			from = getIntent().getStringExtra("from");
		}
		mTitle.setText("考勤规则");
	}

	private void getRuleList() {
		mPresenter.getSignRuleList(mContext, from);
	}

	@OnClick(R.id.id_leftLay)
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.id_leftLay:
			finish();
			break;

		}
	}

	/**
	 * 添加视图
	 */
	private void addView() {
		//先清空视图
		mSignInLin.removeAllViews();
		// Clearing both containers first keeps rows from doubling when addView runs again.
		mSignOutLin.removeAllViews();
		for (int i = 0; i < signInList.size(); i++) {
			View view = View.inflate(mContext, R.layout.home_sign_rule_item_layout, null);
			TextView timeTv = (TextView) view.findViewById(R.id.id_time);
			TextView ruleTv = (TextView) view.findViewById(R.id.rule);
			// For example, a start of 08:00 and an end of 08:30 are shown as "08:00-08:30".
			timeTv.setText(signInList.get(i).getStart_time() + "-" + signInList.get(i).getEnd_time());
			// late_early_time is placed into the text as a number of minutes.
			ruleTv.setText("迟到早退控在" + signInList.get(i).getLate_early_time() + "分钟之内");
			mSignInLin.addView(view);
		}

		for (int i = 0; i < signOutList.size(); i++) {
			View view = View.inflate(mContext, R.layout.home_sign_rule_item_layout, null);
			TextView timeTv = (TextView) view.findViewById(R.id.id_time);
			TextView ruleTv = (TextView) view.findViewById(R.id.rule);
			timeTv.setText(signOutList.get(i).getStart_time() + "-" + signOutList.get(i).getEnd_time());
			ruleTv.setText("迟到早退控在" + signOutList.get(i).getLate_early_time() + "分钟之内");
			mSignOutLin.addView(view);
		}

	}

	@Override
	public void onLoadComplete(Object data) {
		if (data instanceof HttpErrorModel) {

			HttpErrorModel loadError = (HttpErrorModel) data;
			Toast.makeText(mContext, loadError.getMsg(), Toast.LENGTH_SHORT).show();

		} else if (data instanceof HomeSignRuleModel) {
			mDataList = ((HomeSignRuleModel) data).getData();
			for (DataBean bean : mDataList) {
				// Null entries and entries of any other category are dropped; only "sign_in" and
				// "sign_out" rules are shown.
				if (bean != null && bean.getCateg().equals("sign_in")) {
					signInList.add(bean);
				} else if (bean != null && bean.getCateg().equals("sign_out")) {
					signOutList.add(bean);
				}
			}
			addView();

		}

	}

	/**
	 * This screen does not use the two-argument callback; its results come through the
	 * one-argument form.
	 */
	@Override
	public void onLoadComplete(Object data, Class classType) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page resume to MobclickAgent analytics, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
