/*
 * Lets a user compose and submit a task for a class: a title, body text, a release day chosen in a
 * date picker, an optional class override and an optional set of images. Submitting checks the
 * three text inputs, then checkData either uploads the picked images through UpdataImgUtils or
 * goes straight to addGrow, which sends everything through ParentingTaskPresenter. Upload results
 * arrive in onUpdataImgResult, which counts successes and calls addGrow once every image in the
 * batch has succeeded. Server answers arrive in onLoadComplete. The submit layout is made
 * unclickable while a publish request runs, and is enabled again on an error or when back cancels
 * the loading dialog.
 */
package com.velneto.ui.home.course;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.timepicker.date.DatePickerDialog;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.ParentingTaskPresenter;
import com.umeng.analytics.MobclickAgent;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomePublishTaskActivity extends BaseActivity implements
		DatePickerDialog.OnDateSetListener, ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {
	@BindView(R.id.id_title)
	TextView    mTitle;
	@BindView(R.id.id_rightLay)
	LinearLayout mRightLay;
	@BindView(R.id.id_rightText)
	TextView    mRightText;
	@BindView(R.id.id_task_title_edtv)
	EditText    mTaskTitleEdtv;
	@BindView(R.id.task_content_edtv)
	EditText    mTaskContentEdtv;
	@BindView(R.id.release_time_tv)
	TextView    mReleaseTimeTv;
	@BindView(R.id.pic_recyView)
	RecyclerView mPicRecyView;
	@BindView(R.id.id_classname_rl)
	RelativeLayout mClassnameRl;
	@BindView(R.id.id_classname_tv)
	TextView    mClassnameTv;
	/**
	 * The presenter gets this activity as its listener, so its responses come back through
	 * onLoadComplete.
	 */
	private ParentingTaskPresenter mParentingTaskPresenter = new ParentingTaskPresenter(this);

	private UserInfoModel      user;
	private ClassListModel     classList;
	/**
	 * Copy of the cached class list used as the choices in the class picker; positions in the
	 * dialog index straight into it.
	 */
	List<ClassListModel.DataBean> mClassList = new ArrayList<>();
	private HomeCommunityPublishAddAdapter mAdapter;
	private HomePublishTaskActivity        mActivity = this;
	/**
	 * Class the task is published to; it starts as the application's current class and is replaced
	 * when a class is picked in showClassName.
	 */
	private String classId = "";
	//日期
	private DatePickerDialog datePickerDialog;
	/**
	 * Local paths of the picked images, shown by the adapter and uploaded one-to-one with
	 * objectKey.
	 */
	List<String> mDataList = new ArrayList<>();
	///图片上传
	private UpdataImgUtils mUpdataImgUtils;
	/**
	 * updataNum, updataSusNum and isupdataAllSus are reset together in checkData before each
	 * upload batch and read in onUpdataImgResult to decide when to publish.
	 */
	private int                  updataNum     = 0;    //图片的数量
	private int                  updataSusNum  = 0;    //上传成功的数量
	private boolean isupdataAllSus = true;  //图片是否全部上传成功
	private String titleStr ,contentStr ;
	/**
	 * Upload keys built in checkData; addGrow sends the same list as a quoted array, so its order
	 * matches mDataList.
	 */
	private List<String> objectKey = new ArrayList<>();
	/**
	 * The trailing slash makes the formatted day a separate path segment in the upload keys.
	 */
	private SimpleDateFormat sdf     = new SimpleDateFormat("yyyy-MM-dd/");
	/**
	 * Release day as "year-month-day", set only by onDateSet after the past-day check; while empty
	 * it blocks submission.
	 */
	private String date = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_publish_task_activity_layout);
		ButterKnife.bind(this);
		mUpdataImgUtils = new UpdataImgUtils(this, mActivity);
		user = LebaosApplication.mLebaoDataBase
				.loadUserInfo();
		classList = (ClassListModel) CacheUtils.getInstance().loadCache
				(StaticDataUtils.CLASSLIST_URL);
		// Enables submission; addGrow turns it off while a publish request is in flight.
		mRightLay.setClickable(true);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//友盟 页面统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//友盟 页面统计
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void init() {
		if (classList.getData().size() > 0) {
			mClassList.addAll(classList.getData());
		}
		// The default class comes from the application until one is chosen in the picker.
		mClassnameTv.setText(LebaosApplication.getCurrentClassName());
		classId = LebaosApplication.getCurrentClassId();
		mTitle.setText("亲子任务");
		mRightText.setVisibility(View.VISIBLE);
		mRightText.setText("提交");
		mRightText.setTextColor(getResources().getColor(R.color.white));
		mAdapter = new HomeCommunityPublishAddAdapter(mActivity, mDataList, mPicRecyView);
		mPicRecyView.setAdapter(mAdapter);
	}

	@OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_rightImage,
			R.id.release_time_tv,R.id.id_classname_rl})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.id_leftLay:
				finish();
				break;
			case R.id.id_rightLay:
			case R.id.id_rightText:
				Utils.closeInputPad(HomePublishTaskActivity.this);
				// Inputs are trimmed, so text made only of spaces counts as empty and is rejected
				// below.
				titleStr = mTaskTitleEdtv.getText().toString().trim();
				contentStr = mTaskContentEdtv.getText().toString().trim();
				if (TextUtils.isEmpty(titleStr)) {
					Snackbar.make(mTitle,"标题不能为空",Snackbar.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(contentStr)) {
					Snackbar.make(mTitle,"内容不能为空",Snackbar.LENGTH_SHORT).show();
					return;
				}
				// Checks run in the order title, content, date, and the first missing value stops
				// the submit with its own message.
				if (TextUtils.isEmpty(date)) {
					Toast.makeText(mActivity,"请选择发布时间",Toast.LENGTH_SHORT).show();
					return;
				}
				checkData();
				break;
			case R.id.release_time_tv:
				// The dialog is created once with today's date preselected and reused on later
				// taps.
				if (datePickerDialog == null) {
					Calendar calendar = Calendar.getInstance();
					datePickerDialog = DatePickerDialog.newInstance(mActivity,
							calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH)
					);
				}
				datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
				break;
			case R.id.id_classname_rl:
				showClassName();
				break;
			default:
				break;
		}

	}

	/**
	 * Builds one upload key per picked image and starts the upload, or publishes at once when no
	 * image was chosen. Keys share one timestamp and differ by index: with two images, user id 7
	 * and time T they are "k-course/<day>/7Ta0.jpg" and "k-course/<day>/7Ta1.jpg", where <day> is
	 * the sdf output.
	 */
	private void checkData() {
		//判断是否有选择图片
		if (mDataList.size() > 0) {
			objectKey.clear();
			long currentTimeMillis = System.currentTimeMillis();
			String datestr = sdf.format(new Date(currentTimeMillis));
			for (int i = 0; i < mDataList.size(); i++) {
				objectKey.add("k-course/" + datestr + user.getData()
						.getId() + currentTimeMillis +
						"a" + i + ".jpg");
			}
			// Counters are reset before the upload starts, so callbacks from this batch are
			// counted from zero.
			isupdataAllSus = true;
			updataNum = mDataList.size();
			updataSusNum = 0;
			showLoading();
			mUpdataImgUtils.updataImgs("lebaos-img", objectKey, mDataList);
		}else {
			// An empty key list sends addGrow down its no-image branch.
			objectKey.clear();
			addGrow();
		}
	}

	/*
	*发布亲子任务
	*/
	private void addGrow() {
		// Blocks further submits until onLoadComplete reports an error or back cancels the
		// request.
		mRightLay.setClickable(false);
		if (objectKey.size() > 0) {
			// For keys a and b the loop builds ["a","b", then the substring drops the final comma
			// and the closing bracket gives ["a","b"].
			String obArr = "[";
			for (String str : objectKey) {
				obArr = obArr + "\"" + str + "\"" + "," ;
			}
			obArr = obArr .substring(0,obArr.length()-1);
			obArr = obArr + "]";
			// With images the presenter gets the literal "0" and the key array; without images
			// both of those arguments are null.
			mParentingTaskPresenter.addParentingTask(mActivity, user.getData()
							.getId(), classId, titleStr, contentStr,"" + 0,obArr,
					date);
		}else {
			mParentingTaskPresenter.addParentingTask(mActivity, user.getData()
							.getId(), classId, titleStr, contentStr,null,null,
					date);
		}
	}
	/**
	 * 显示班级
	 */
	private void showClassName() {
		// Dialog items follow mClassList order, so the clicked position maps back to the same
		// entry; -1 preselects no item.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < mClassList.size(); i++) {
			list.add(mClassList.get(i).getName());
		}
		String[] s = list.toArray(new String[list.size()]);
		CZDialogHelp.creatSelSingleDialog(mActivity, "请选择班级",
				s, -1, new CZDialogBaseBuilder.OnItemClickListen() {
			@Override
			public void onItmeClick(Dialog dialog, int position, Object o) {
				mClassnameTv.setText(mClassList.get(position).getName());
				classId = mClassList.get(position).getId();
				dialog.dismiss();
			}
		}).show();
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int month,
						  int dayOfMonth) {
		// The picker's months are zero-based, hence month + 1, and no zero padding is added: month
		// 0, day 5 gives "<year>-1-5".
		String showTime = String.valueOf(year) + "-"
				+ String.valueOf(month + 1) + "-" + String.valueOf(dayOfMonth);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date helfTime;
		try {
			helfTime = formatter.parse(showTime);
			long time = helfTime.getTime();
			// One day is added to the chosen day's midnight, so a day is rejected only once it has
			// fully passed: today gives tomorrow's midnight, still ahead of now, while yesterday
			// gives today's midnight, already behind it.
			long yTime = time + 24 * 60 * 60 * 1000l;
			if (yTime < System.currentTimeMillis()) {
				Snackbar.make(mTitle, "不能选择已经过去的时间哦！", Snackbar.LENGTH_SHORT).show();
			} else {
				date = showTime;
				mReleaseTimeTv.setText(showTime);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with request code 1001 changes the images, and the whole list
		// is replaced rather than appended to.
		if (requestCode == 1001
				&& resultCode == RESULT_OK) {
			//返回的图片地址集合
			List<String> images = data
					.getStringArrayListExtra("select_result");
			mDataList.clear();
			mDataList.addAll(images);
			mAdapter.refreshData(mDataList);
		}
	}

	@Override
	public void onLoadComplete(Object object, Class iLoadPVListener) {
	}

	@Override
	public void onLoadComplete(Object object) {
		// An error closes the loading dialog, shows the server message and enables submission
		// again so the user can retry.
		if (object instanceof HttpErrorModel) {
			dismissLoading();
			HttpErrorModel httpErrorModel = (HttpErrorModel) object;
			httpErrorModel.getState().equals("40020");
			Snackbar.make(mTitle,httpErrorModel.getMsg(),Snackbar.LENGTH_SHORT).show();
			mRightLay.setClickable(true);
		} else if (object instanceof HttpSuccessModel) {
			dismissLoading();
			HttpSuccessModel result = (HttpSuccessModel) object;
			Snackbar.make(mTitle,result.getMsg(),Snackbar.LENGTH_SHORT).show();
			// RESULT_OK tells the caller a task was published; after a 1.5 second pause the task
			// list opens and this screen closes.
			setResult(RESULT_OK);
			new Thread() {
				@Override
				public void run() {
					super.run();
					try {
						sleep(1500);
						Intent intent = new Intent(mActivity,
								HomeTaskListActivity.class);
						startActivity(intent);
						finish();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}
	@Override
	public void onUpdataImgResult(String objectKey, boolean susBoolean) {
		// A failed image cancels the rest of the batch and clears isupdataAllSus, so later
		// successes still count but can no longer start publishing.
		if (!susBoolean) {
			isupdataAllSus= false;
			dismissLoading();
			Snackbar.make(mTitle,"图片上传失败",Snackbar.LENGTH_SHORT).show();
			mUpdataImgUtils.cancelUpdata();
		} else {
			updataSusNum++;
		}
		// Publishing starts when the success count reaches the batch size: with three images, the
		// third success makes 3 >= 3 and calls addGrow.
		if (updataSusNum >= updataNum && isupdataAllSus) {
			addGrow();
		}
	}
	@Override
	public void onBackPressed() {
		// While the loading dialog shows, back cancels the upload and the request and restores the
		// submit button instead of leaving the screen.
		if(waitDialog != null && waitDialog.isShowing()){
			mUpdataImgUtils.cancelUpdata();
			mParentingTaskPresenter.closeHttp();
			mRightLay.setClickable(true);
			dismissLoading();
		}else{
			super.onBackPressed();
		}
	}
}
