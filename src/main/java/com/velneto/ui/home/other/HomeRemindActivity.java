/*
 * Shows a paged list of reminders for the current class on a chosen day, lets the user confirm a
 * pending one, and reloads on pull-to-refresh or a date change. Each request goes through
 * HomeRemindPresenter and comes back to onLoadComplete, which picks its branch by the result's
 * type: an error, a list page or a confirmation. The page counter, the date string and the shared
 * mDataList keep state across those calls. HomeRemindAdapter renders mDataList and calls back
 * through onOper when a pending row's state icon is tapped.
 */
package com.velneto.ui.home.other;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.other.HomeConfirmRemindModel;
import com.velneto.model.home.other.HomeRemindListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.other.HomeRemindPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 家长留言
 */
public class HomeRemindActivity extends BaseActivity implements XListView.IXListViewListener, ILoadPVListener,HomeRemindAdapter.OperCallBack {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_time_tv)
    TextView mTimeTv;
    @BindView(R.id.id_nodata_tv)
    TextView mNodata_tv;//空布局
    @BindView(R.id.id_xListView)
    XListView mXListView;//家长留言列表

    /**
     * Passes this activity as the listener, so the presenter's results arrive in onLoadComplete.
     */
    private HomeRemindPresenter mPresenter = new HomeRemindPresenter(this);
    private HomeRemindAdapter mAdapter;
    private Context mContext;
    private UserInfoModel user;
    /**
     * The same list object is handed to the adapter; list pages are appended to it and it is
     * cleared on refresh.
     */
    private List<HomeRemindListModel.DataEntity> mDataList = new ArrayList<HomeRemindListModel.DataEntity>();
    /**
     * One-based page number sent with each list request; a reply while it is 1 rebuilds the list
     * from scratch.
     */
    private int page = 1;
    /**
     * True only while a load-more request is in flight, so that a failure knows to step page back.
     */
    private boolean mLoadingMore = false;
    private static int PAGE_SIZE = 10;
    /**
     * Date filter sent with each request; set to the current day in init and replaced when a date
     * is picked.
     */
    private String timeStr = "";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.home_remind_activity_layout);
        ButterKnife.bind(this);
        mContext = this;

        // The user must be loaded before init, since getRemindList and confirmRemind read its
        // token and id.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

        init();
    }

    /**
     * 友盟+
     */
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

    private void init() {
        mTitle.setText("家长留言");
        mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));
        // Formatted the same way as the label, so the first request and the displayed date agree.
        timeStr = sdf.format(new Date(System.currentTimeMillis()));

        mAdapter = new HomeRemindAdapter(HomeRemindActivity.this, mDataList,this);
        mXListView.setAdapter(mAdapter);
        // Load-more starts enabled; it is turned off when a page comes back empty and turned on
        // again by onRefresh.
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        getRemindList();
    }

    private void getRemindList() {
        // Asks for PAGE_SIZE (10) items of the current page for the current class and date; the
        // result arrives later in onLoadComplete.
        mPresenter.getRemindList(HomeRemindActivity.this, user.getToken(), LebaosApplication.getCurrentClassId(), timeStr, user.getData().getId(), PAGE_SIZE, page);
    }

    private void confirmRemind(String rid) {
        // The loading indicator shown here is dismissed at the start of onLoadComplete, whatever
        // the result.
        showLoading();
        mPresenter.confirmRemind(this, user.getToken(), user.getData().getId(), rid);
    }

    @OnClick({R.id.id_leftLay, R.id.id_time_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_time_lin:
                DateChooseWheelViewDialog dateChooseWheelViewDialog = new DateChooseWheelViewDialog(HomeRemindActivity.this, new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String month, String mouthText, String dayText) {
                        // The picked year, month and day texts have 年 and 月 turned into "-" and 日
                        // into a space, with month and day passed through CommonUtil.zeroFill, so
                        // this string ends in a space, unlike the value set in init.
                        mTimeTv.setText(month.replace("年", "-") + CommonUtil.zeroFill(mouthText).replace("月", "-") + CommonUtil.zeroFill(dayText).replace("日", " "));
                        timeStr = month.replace("年", "-") + CommonUtil.zeroFill(mouthText).replace("月", "-") + CommonUtil.zeroFill(dayText).replace("日", " ");
                        // Reloads from page 1 with the newly picked date.
                        onRefresh();
                    }

                    @Override
                    public void getMinuteTime(String day, String hour, String minute, String hourText, String minuteText) {

                    }

                    @Override
                    public void getMonthTime(String month, String dayText) {

                    }
                });
                dateChooseWheelViewDialog.setTimePickerGone(2);
                dateChooseWheelViewDialog.setDateDialogTitle("选择时间");
                dateChooseWheelViewDialog.showDateChooseDialog();
                break;
        }
    }

    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Resetting the page, the flag and the list before the request makes the reply count as a
        // first page.
        page = 1;
        mLoadingMore = false;
        mXListView.setPullLoadEnable(true);
        mDataList.clear();
        mAdapter.refreshData(mDataList);
        getRemindList();
        CalendarUtil calendarUtil = new CalendarUtil();
        // Sets the refresh-time label: on the first refresh data is empty and the label shows
        // calendarUtil.getTayDate(); after that data holds that value, so a later refresh where
        // getTayDate returns the same value shows "刚刚" instead.
        if (data.equals("")) {
            data = calendarUtil.getTayDate();
        } else if (data.equals(calendarUtil.getTayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        // Stores the current value for the comparison on the next refresh.
        data = calendarUtil.getTayDate();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and is rolled back if the request fails.
        page++;
        mLoadingMore = true;
        getRemindList();
    }

    @Override
    public void onLoadComplete(Object data) {
        dismissLoading();
        // Only an error whose state is "404" shows its message; any error during a load-more
        // undoes the page++ so the next attempt asks for the same page again.
        if (data instanceof HttpErrorModel) {
            HttpErrorModel errorModel = ((HttpErrorModel) data);
            if (errorModel != null && errorModel.getState().equals("404"))
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            if (mLoadingMore) {
                page--;
                mLoadingMore = false;
            }
            // Stops both pull indicators so the list can be pulled again.
            onLoad();
        } else if (data instanceof HomeRemindListModel) {
            mNodata_tv.setVisibility(View.GONE);
            mXListView.setVisibility(View.VISIBLE);
            mLoadingMore = false;
            // A page-1 reply replaces whatever the list held.
            if (page == 1)
                mDataList.clear();
            HomeRemindListModel remindListModel = ((HomeRemindListModel) data);
            // An empty page turns load-more off: with 25 items and a page size of 10, pages 1 to 3
            // return 10, 10 and 5 items, and only the empty page 4 stops further loading.
            if (remindListModel.getData().size() > 0) {
                mDataList.addAll(remindListModel.getData());
            } else
                mXListView.setPullLoadEnable(false);
            mAdapter.refreshData(mDataList);
            onLoad();
        } else if (data instanceof HomeConfirmRemindModel) {
            HomeConfirmRemindModel model = ((HomeConfirmRemindModel) data);
            // position is the row stored by onOper; the bounds checks skip the update when it is
            // -1 or the list has since shrunk. The adapter treats a row with a non-empty confirm
            // realname or nickname as processed, so filling them shows this row as processed until
            // the reload.
            if (position>=0){
                if (position<mDataList.size()){
                    mDataList.get(position).setConfirm_acc_nickname("klasjd");
                    mDataList.get(position).setConfirm_acc_id("12");
                    mDataList.get(position).setConfirm_acc_realname("klasjd");
                }
            }
            mAdapter.refreshData(mDataList);
            // Reloads from page 1 after a confirm.
            onRefresh();
        }
    }

    private String data = "";
    /**
     * Row index of the last reminder passed to onOper, read when the confirm result arrives; -1
     * until then.
     */
    private int position=-1;

    @Override
    public void onOper(final String rid, int position) {
        // Stored before the dialog opens so the confirm result can find the row.
        this.position=position;
        CZDialogHelp.creatTipsDialog(this, "你确定要处理这条提醒吗？", true, new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int index, Object object) {
                dialog.dismiss();
                // Only button index 0 sends the confirmation; any other button just closes the
                // dialog.
                if (index == 0) {
                    confirmRemind(rid);
                }
            }
        }).show();

    }

    @Override
    public void onLoadComplete(Object data, Class clazz) {
    }
}
