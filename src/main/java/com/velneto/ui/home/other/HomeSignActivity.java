/*
 * Shows one month of the user's attendance as a calendar with status icons, above a list of the
 * days that have sign records, and lets the user comment on leave entries. getSignList sends mDate
 * to HomeTSignPresenter, and the reply comes back through onLoadComplete. A month model goes to
 * initSubview, which splits the data into allSignList (read by the calendar cells by day of month)
 * and mSignList (shown by the list adapter), then redraws both. Paging the calendar changes
 * curPage and mDate and loads again. Clicking a day moves the marker and scrolls the list, and a
 * successful comment reply triggers a reload.
 */
package com.velneto.ui.home.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.common.lib.widget.flexibleCalendar.CaledarAdapter;
import com.common.lib.widget.flexibleCalendar.CalendarBean;
import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarLayout;
import com.common.lib.widget.flexibleCalendar.CalendarView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.sign.HomeSignListNewModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.other.HomeTSignLeavePresenter;
import com.velneto.presenter.home.other.HomeTSignPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Receives every presenter reply through onLoadComplete, so the type of the returned object
 * decides whether the screen redraws, reloads or only hides the loading state.
 */
public class HomeSignActivity extends BaseActivity implements ILoadPVListener {
	@BindView(R.id.id_rightLay)
	LinearLayout mRightLay;
	@BindView(R.id.id_rightImage)
	ImageView mRightImage;
	@BindView(R.id.list)
	ListView mListView;
	@BindView(R.id.calendarDateView)
	CalendarDateView mCalendarDateView;
	@BindView(R.id.id_calendar)
	CalendarLayout calendarLayout;
	@BindView(R.id.id_black_view)
	View mBlackView;
	@BindView(R.id.id_today)
	ImageView mToday;
	@BindView(R.id.id_title)
	TextView mTitle;//标题
	@BindView(R.id.id_rightText)
	TextView mRightText;
	@BindView(R.id.id_month_tv)
	TextView mMonthTv;
	@BindView(R.id.id_comment_et)
	EditText mComment_et;//文本框
	@BindView(R.id.id_addcomment_tv)
	TextView mAddcomment_tv;//发表
	@BindView(R.id.id_comment_lin)
	LinearLayout mCommentLin;//评论
	private HomeTSignPresenter mPresenter;
	private HomeTSignLeavePresenter homeTSignLeavePresenter ;
	private Context mContext;
	/**
	 * Set by the adapter's onComment callback and read by addComment when the send button is
	 * pressed, so they always describe the most recently tapped comment target.
	 */
	private String leave_id, reply_to_account_id, reply_to_account_name, content;
	/**
	 * Replaced as a whole by initSubview on each load, then reversed in place by the calendar
	 * adapter.
	 */
	private List<HomeSignListNewModel.DataBean> allSignList = new ArrayList<>();// 所有数据
	private List<HomeSignListNewModel.DataBean> mSignList = new ArrayList<>();// 有签到记录的数据
	private HomeSignAdapter mAdapter;

	/**
	 * Reset to false by initSubview, so each newly loaded allSignList is reversed once, when the
	 * first past day of the shown month is drawn.
	 */
	private Boolean isSort = false;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private PopupWindow mPopupWindow;
	private View mPopupwindView;
	/**
	 * Starts as today's full yyyy-MM-dd string, but becomes yyyy-MM after the first page change;
	 * getYM keeps only the first 7 characters, which is the year and month in both forms.
	 */
	private String mDate = "";// 传给接口的日期
	private String date = "";// 选中的日期
	/**
	 * Taken from the page listener's startIndex; the today button pages back by this value,
	 * treating it as a month offset from the page shown at start.
	 */
	private int curPage = 0;
	/**
	 * Fixed when the activity is created; calendar days after this instant are drawn grey with no
	 * status icon.
	 */
	private long curTimeMillis = System.currentTimeMillis();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_sign_new_activity_layout);
		ButterKnife.bind(this);
		mContext = this;
		mPresenter = new HomeTSignPresenter(this);
		homeTSignLeavePresenter = new HomeTSignLeavePresenter(this);
		init();
		LebaosApplication.getHomeRemindModel().setSafe(0);
	}

	@SuppressWarnings("deprecation")
	private void init() {
		mBlackView.setVisibility(View.VISIBLE);
		mToday.setVisibility(View.VISIBLE);// 今天
		mRightLay.setVisibility(View.VISIBLE);
		mRightImage.setVisibility(View.VISIBLE);
		mRightImage.setImageDrawable(getResources().getDrawable(
				R.drawable.home_sign_right_icon));
		mRightText.setVisibility(View.GONE);
		mTitle.setText("我的考勤");
		initView();
	}

	/** 初始化数据 **/
	private void initView() {
		initPopupwindow();
		mDate = sdf.format(new Date(System.currentTimeMillis()));
		// The selected day starts as today; cells compare their own year-month-day string against
		// it to show the selection marker.
		date = mDate.split("-")[0] + "-"
				+ CommonUtil.zeroFillNew("" + mDate.split("-")[1]) + "-"
				+ CommonUtil.zeroFillNew("" + mDate.split("-")[2]);
		mMonthTv.setText(mDate.split("-")[0] + "年" + mDate.split("-")[1] + "月");
		//设置日历 和监听事件
		mCalendarDateView.setAdapter(new CaledarAdapter() {
			@Override
			public View getView(View convertView, ViewGroup parentView,
								CalendarBean bean) {
				// Reuses a recycled cell when given one, so every field below is reset on each
				// call rather than only on inflation.
				if (convertView == null) {
					convertView = LayoutInflater.from(parentView.getContext())
							.inflate(R.layout.home_sign_calendar_item_layout,
									null);
					convertView.setLayoutParams(new ViewGroup.LayoutParams(
							Utils.dip2px(mContext, 28), (int) Utils
							.dip2px(mContext, 37)));
				}
				ImageView statusImg = (ImageView) convertView
						.findViewById(R.id.id_bg_img);
				TextView dataTv = (TextView) convertView
						.findViewById(R.id.id_data_tv);
				TextView leaveTv = (TextView) convertView
						.findViewById(R.id.id_leave);
				leaveTv.setVisibility(View.GONE);
				ImageView todayBg = (ImageView) convertView
						.findViewById(R.id.id_today_bg);
				// The cell for the current date shows the label 今 instead of its day number.
				if (sdf.format(new Date(System.currentTimeMillis())).equals(
						bean.year
								+ "-"
								+ CommonUtil
								.zeroFillNew(bean.moth + "")
								+ "-"
								+ CommonUtil
								.zeroFillNew(bean.day + ""))) {
					dataTv.setText("今");
				} else {
					dataTv.setText("" + bean.day);
				}
				// Only cells with mothFlag 0 and a date not after curTimeMillis get a status icon;
				// the others only get a text colour.
				if (bean.mothFlag != 0) {
					dataTv.setTextColor(getResources().getColor(R.color.white));
					statusImg.setVisibility(View.GONE);
				} else {
					if(bean.data.getTime()>curTimeMillis){
						dataTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));

						statusImg.setVisibility(View.GONE);
					}else{
						dataTv.setTextColor(Color.WHITE);

					statusImg.setVisibility(View.VISIBLE);
					// Clears an icon a recycled cell may still carry before a new one is chosen.
					statusImg.setImageDrawable(null);
					/*数组翻转*/
					if (!isSort) {
						isSort = true;
						Collections.reverse(allSignList);
					}
					// Days past the end of the list get no icon.
					if (allSignList.size() >= bean.day) {
						//请假标记
						if(allSignList.get((bean.day - 1)).getSign_data()!=null&&allSignList.get((bean.day - 1)).getSign_data().size()>0){
						// Any sign_data entry whose categ is "leave" makes the leave label
						// visible; other categories leave it hidden.
						for(int i=0;i< allSignList.get((bean.day - 1)).getSign_data().size();i++){
							String categ= allSignList.get((bean.day - 1)).getSign_data().get(i).getCateg();
							switch (categ){
								case "leave":
									leaveTv.setVisibility(View.VISIBLE);
									break;
								default:
									break;
							}
						}
					     }
							// Flags not listed here get no icon.
							switch (allSignList.get((bean.day - 1)).getFlag()) {
								case "1":// 完美
									statusImg.setImageResource(R.drawable.home_sign_perfect1_icon);
									break;
								case "0":// 正常
									statusImg.setImageResource(R.drawable.home_sign_signin1_icon);
									break;
								case "-1":// 旷工
									statusImg.setImageResource(R.drawable.home_sign_unsign1_icon);
									break;
								case "-2":// 迟到
									statusImg.setImageResource(R.drawable.home_sign_late_icon);
									break;
								case "-3":// 早退
									statusImg.setImageResource(R.drawable.home_sign_early_icon);
									break;
								case "-4"://迟到且早退
									statusImg.setImageResource(R.drawable.home_sign_late_early);
									break;
								default:
									break;
							}
						}

					}
				}
				// Marks the selected day; all other cells hide the marker with INVISIBLE, so the
				// cell keeps its layout space.
				if (date.equals(bean.year
						+ "-"
						+ CommonUtil.zeroFillNew(bean.moth
						+ "")
						+ "-"
						+ CommonUtil.zeroFillNew(bean.day
						+ ""))) {
					todayBg.setVisibility(View.VISIBLE);
				} else {
					todayBg.setVisibility(View.INVISIBLE);
				}
				return convertView;
			}
		});
		mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
					@Override
					public void onItemClick(View v, int position, CalendarBean bean) {
						// Built in the same format the cell renderer compares against, so the
						// refresh below moves the marker to this day.
						date = bean.year
								+ "-"
								+ CommonUtil.zeroFillNew(bean.moth
								+ "")
								+ "-"
								+ CommonUtil.zeroFillNew(bean.day
								+ "");
						mCalendarDateView.refreshCalendarView(curPage);
						int j = 0;
						List<Date> dateList = new ArrayList<Date>();
						Boolean isbool=false;
						try {
							// An exact match on the part of getDate before the first space scrolls
							// to i + 1; otherwise the dates of every scanned entry are collected
							// in list order and CalendarUtil.findDate picks the position, with the
							// same offset of one.
							Date dateTemp = sdf.parse(date);
							for (int i = 0; i < mSignList.size(); i++) {
								String[] mm = mSignList.get(i).getDate().split(" ");
								String a = mm[0];
								if (a.equals(date)) {
									mListView.setSelection(i + 1);
									isbool=true;
									break;
								}else {
									dateList.add(i, sdf.parse(a));
								}
							}
							if(!isbool){
								j = CalendarUtil.findDate(dateList,dateTemp);
								mListView.setSelection(j + 1);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				});
		//滑动切换一月
		mCalendarDateView
				.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {

					@Override
					public void onCurSelectPage(Date date, int startIndex) {
						curPage = startIndex;
						mDate = sdf.format(date);
						String[] ss = mDate.split("-");
						mMonthTv.setText(ss[0] + "年" + ss[1] + "月");
						// Narrows mDate from yyyy-MM-dd to yyyy-MM, so the request below asks for
						// the whole newly shown month.
						mDate = ss[0] + "-" + CommonUtil.zeroFillNew(ss[1]);
						getSignList();
					}
				});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// Tells the calendar layout the list is at its top only when the first row is
				// visible and its top edge is at 0; a missing first child leaves the previous
				// state.
				if (firstVisibleItem == 0) {
					// 如果拉到顶端
					View firstVisibleItemView = mListView.getChildAt(0);
					if (firstVisibleItemView != null) {
						calendarLayout.setInTop(firstVisibleItemView.getTop() == 0);
					}
				} else {
					calendarLayout.setInTop(false);
				}
			}
		});

		// The adapter gets the same mSignList object that initSubview later clears and refills.
		mAdapter = new HomeSignAdapter(this, mSignList,new HomeSignAdapter.OperCallBack() {
			@Override
			public void onComment(String leaveId, String replyToAccountId, String replyToAccountName) {
				leave_id = leaveId;
				reply_to_account_id = replyToAccountId;
				reply_to_account_name = replyToAccountName;
				mCommentLin.setVisibility(View.VISIBLE);
				if (mComment_et == null || mAddcomment_tv == null) {
					return;
				}
				mComment_et.requestFocus();
				Utils.openInputPad(HomeSignActivity.this);
				// A non-empty reply target turns the hint into a reply to that name; otherwise a
				// generic prompt is shown.
				if (!TextUtils.isEmpty(reply_to_account_id)) {
					mComment_et.setHint("回复 " + reply_to_account_name + ":");
				} else {
					mComment_et.setHint("说点什么吧...");
				}
				// The send listener is replaced on each onComment call, so it always posts to the
				// latest target.
				mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						content = mComment_et.getText().toString().trim();
						if (!TextUtils.isEmpty(content)) {
							addComment();//评论
							mComment_et.setText("");
							Utils.closeInputPad(HomeSignActivity.this);
							// The comment bar is hidden 200 ms after the keyboard is closed, not
							// at the same moment.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									mCommentLin.setVisibility(View.GONE);
								}
							}, 200);
							// onLoadComplete reloads once the comment request succeeds. A reload
							// started here would change the presenter's request type before the
							// comment's reply is read.
							mAdapter.notifyDataSetChanged();
						} else {
							Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
						}
					}
				});

			}

			@Override
			public void delComment(String leaveId) {
				homeTSignLeavePresenter.delComment(mContext, leaveId);
			}

			@Override
			public String getYM() {
				// Returns the year and month part of mDate, or an empty string before any date is
				// set.
				if (!TextUtils.isEmpty(mDate)) {
					return mDate.substring(0, 7);
				}
				return "";
			}

			@Override
			public void onOper(String signState, int signMaxDate, int signDailyMax) {
			}
		});
		mListView.setAdapter(mAdapter);
		getSignList();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A touch that starts outside the comment bar closes the keyboard and hides the bar; the
		// event is still dispatched normally.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (!CommonUtil.inRangeOfView(mCommentLin, event)) {
				Utils.closeInputPad(this);
				mCommentLin.setVisibility(View.GONE);
			}
		}
		return super.dispatchTouchEvent(event);
	}


	private void getSignList() {
		// Called from initView, onResume, page changes and successful comment replies, so a fresh
		// start requests the same month twice.
		mPresenter.getSignList(mContext, mDate);
	}

	private void addComment() {
		mPresenter.addComment(mContext, leave_id, content, reply_to_account_id, "2");
	}

	/** 初始化子项 **/
	private void initSubview(HomeSignListNewModel request) {
		// Resetting the flag makes the next calendar draw reverse this new list once.
		isSort = false;
		allSignList = request.getData();
		// A model with no data, as built for a 404 reply, yields an empty month.
		if (allSignList == null) {
			allSignList = new ArrayList<>();
		}
		// mSignList is cleared and refilled in place, so the adapter's reference stays valid; only
		// entries with at least one sign_data record are kept.
		mSignList.clear();
		for (int i = 0; i < allSignList.size(); i++) {
			if (allSignList.get(i).getSign_data().size() > 0) {
				mSignList.add(allSignList.get(i));
			}
		}
		mAdapter.setTeacherInfo(request.getTeacher());
		mAdapter.refreshData(mSignList);
		// Redraws the current page so the cells read the new allSignList.
		mCalendarDateView.refreshCalendarView(curPage);
	}

	/**
	 * 初始化弹出菜单
	 */
	private void initPopupwindow() {
		mPopupwindView = LayoutInflater.from(mContext).inflate(
				R.layout.home_sign_choose_pop_layout, null);
		mPopupWindow = new PopupWindow(mPopupwindView,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setContentView(mPopupwindView);
		// The popup is a quarter of the screen width plus 50 pixels, e.g. 1080 wide gives 320.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		mPopupWindow.setWidth((width / 4) + 50);
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.theme_color));// 设置背景
		mPopupWindow.setOutsideTouchable(true);
		LinearLayout addleave_lin = (LinearLayout) mPopupwindView
				.findViewById(R.id.id_addleave_lin);
		LinearLayout id_log_lin = (LinearLayout) mPopupwindView
				.findViewById(R.id.id_log_lin);

		addleave_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						HomeTSignLeaveaddActivity.class);
				// Both menu targets receive the selected day and the current page offset.
				intent.putExtra("date", date);
				intent.putExtra("curPage", curPage);
				startActivity(intent);
				mPopupWindow.dismiss();
			}
		});

		id_log_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, HomeTSignLogActivity.class);
				intent.putExtra("date", date);
				intent.putExtra("curPage", curPage);
				startActivity(intent);
				mPopupWindow.dismiss();
			}
		});
	}

	@Override
	protected void onResume() {
		// Reloads on every resume, so changes made in the leave or log screens show on return.
		getSignList();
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


	@OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_today,
			R.id.id_nextweek_img, R.id.id_preweek_img})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_leftLay:
				finish();
				break;
			case R.id.id_rightLay:
				mPopupWindow.showAsDropDown(mRightLay, 0, 0);
				break;
			case R.id.id_preweek_img:
				mCalendarDateView.preMonth();
				break;
			case R.id.id_nextweek_img:
				mCalendarDateView.nexMonth();
				break;
			case R.id.id_today:
				// 翻页会回调修改 curPage，先保存页数
				if (this.curPage > 0) {
					int curPage = this.curPage;
					for (int i = 0; i < curPage; i++) {
						mCalendarDateView.preMonth();
					}
				} else if (this.curPage < 0) {
					int curPage = this.curPage;
					for (int i = 0; i < Math.abs(curPage); i++) {
						mCalendarDateView.nexMonth();
					}
				}
				this.curPage = 0;
				break;
			default:
				break;
		}
	}

	@Override
	public void onLoadComplete(Object request) {
		dismissLoading();
		// Only a 404 state redraws, as an empty month; success replies without a month model, from
		// a comment for example, start a reload instead.
		if (request instanceof HttpErrorModel) {
			HttpErrorModel result = (HttpErrorModel) request;
			// A 404 state is a month without records, shown empty. Other error states are only
			// dismissed.
			if (result.getState().equals("404")) {
				initSubview(new HomeSignListNewModel());
			}
		} else if (request instanceof HomeSignListNewModel) {
			HomeSignListNewModel model = (HomeSignListNewModel) request;
			initSubview(model);
		} else if (request instanceof HttpSuccessModel) {
			getSignList();
		}else if(request instanceof HttpSuccessNoDataModel){
			getSignList();
		}
	}

	@Override
	public void onLoadComplete(Object request, @SuppressWarnings("rawtypes") Class clz) {
		dismissLoading();
	}
}
