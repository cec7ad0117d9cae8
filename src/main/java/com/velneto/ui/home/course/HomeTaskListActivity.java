/*
 * Shows one week of parenting tasks for the current class and lets the user step between weeks,
 * pull to refresh, delete a task after confirming and open the publish screen. Each request goes
 * through ParentingTaskPresenter, which answers in onLoadComplete with a task list, a delete
 * result or an error model; that method updates mDataList and passes it to HomeTaskListAdapter.
 * weekNum is the offset sent to the server, while week and dayList drive the date-range label, so
 * the navigation handlers change them together before reloading.
 */
package com.velneto.ui.home.course;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.course.DelTaskModel;
import com.velneto.model.home.course.ParentingTaskModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.ParentingTaskPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.widget.WeekCalendarView.manager.Week;
import com.umeng.analytics.MobclickAgent;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class HomeTaskListActivity extends BaseActivity implements XListView.IXListViewListener ,ILoadPVListener,
        HomeTaskListAdapter.DelListener,HomeTaskListAdapter.OperCallBack{


    private Context mContext = this;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_xListView)
    XListView mXListView;
    private HomeTaskListAdapter mAdapter;
    /**
     * This is the list handed to the adapter; results clear and refill it rather than replacing
     * it.
     */
    private List<ParentingTaskModel.DataBean> mDataList = new ArrayList<>();
    private ParentingTaskPresenter mParentingTaskPresenter = new ParentingTaskPresenter(this);
    private UserInfoModel user;
    private LocalDate localDate, today;
    private String date;
    private Week week;
    /**
     * Offset from the current week, sent as text. Two taps on previous send "-2", and the today
     * button resets it to 0.
     */
    private int weekNum=0;
    private List<LocalDate> dayList = new ArrayList<>();
    boolean isScroll = true;
    String data = "";
    @BindView(R.id.id_time_tv)
    TextView mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_task_list_activity_layout);
        ButterKnife.bind(this);
        // The user is loaded before init because deleting and caching read its id and account.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        init();
    }

    private void init() {
        mTitle.setText("亲子任务");
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("发布");
        mAdapter=new HomeTaskListAdapter(HomeTaskListActivity.this,mDataList,this,this);
        mXListView.setAdapter(mAdapter);
        // isScroll is true on SCROLL_STATE_IDLE and false while the list is touched or flinging.
        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE: // 停止滚动
                        isScroll = true;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                    case SCROLL_STATE_FLING:
                        isScroll = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        localDate = new LocalDate();
        today = LocalDate.now();
        date=today.toString();
        // The week is built around today, bounded by the current date moved to year 100 and by a
        // date a hundred years ahead. dayList must hold at least seven dates, since indexes 0 and
        // 6 form the label.
        week = new Week(localDate, today, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        dayList = week.getmDates();
        mTime.setText(CommonUtil.FormatDate(dayList.get(0))+"-"+CommonUtil.FormatDate(dayList.get(6)));
        getDataList();
    }

    /**
     * 获取数据
     */
    private void getDataList() {
        mParentingTaskPresenter.getParentingTaskList(mContext,LebaosApplication.getCurrentClassId(),weekNum+"");
    }

    /**
     * 删除亲子作业
     */
    private void delParentingTask(String homeworkId) {
        // The spinner shown here is dismissed in onLoadComplete, whatever result comes back.
        showLoading();
        mParentingTaskPresenter.delParentingTask(mContext, user.getData().getId(),homeworkId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onLoadMore() {

    }
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadComplete(Object data, Class type) {

    }

    @Override
    public void onLoadComplete(Object data) {
        // The loading dialog and the pull indicators are stopped first, for every kind of result.
        dismissLoading();
        onLoad();
        if (data instanceof HttpErrorModel) {
            HttpErrorModel httpErrorModel = (HttpErrorModel) data;
            // State "404" is treated as a week with no tasks and empties the list. Any other error
            // only shows its message and keeps the current rows.
            if (!httpErrorModel.getState().equals("404")) {
                Snackbar.make(mTitle, httpErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();

            } else {
                mDataList.clear();
                mAdapter.refreshData(mDataList);
            }
        } else if (data instanceof ParentingTaskModel) {
            ParentingTaskModel model = (ParentingTaskModel) data;
            // The rows are replaced, by none for a week without tasks. Only a non-empty result is
            // cached.
            mDataList.clear();
            mDataList.addAll(model.getData());
            mAdapter.refreshData(mDataList);
            // The cache key joins WORKLIST_URL, the account, the week's text form and the class
            // id, so each user, week and class gets its own entry.
            if (model.getData().size() > 0) {
                //任务列表缓存
                CacheUtils.getInstance().saveCache(StaticDataUtils.WORKLIST_URL+user.getData().getAccount()+week+"classId="+LebaosApplication.getCurrentClassId(), model);
            }
        } else if (data instanceof DelTaskModel) {
            DelTaskModel model = (DelTaskModel) data;
            // On "200" the row picked in Click is removed. position stays -1 until a delete is
            // first requested, and -1 skips removal.
            if (model.getState().equals("200")) {
                Snackbar.make(mTitle, "删除亲子任务成功！", Snackbar.LENGTH_SHORT).show();
                if (position!=-1){
                    mDataList.remove(position);
                }
                mAdapter.refreshData(mDataList);
            }else{
                Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }
    @OnClick({R.id.id_prev_lin, R.id.id_today_tv, R.id.id_next_lin,R.id.id_leftLay,R.id.id_rightLay})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_prev_lin:
                // The Week object, today, dayList, weekNum and the label all move back seven days
                // together before the reload, so the label and the requested offset stay in step.
                week.prev();
                today=today.minusDays(7);
                date=today.toString();
                dayList = week.getmDates();
                weekNum=weekNum-1;
                mTime.setText(CommonUtil.FormatDate(dayList.get(0))+"-"+CommonUtil.FormatDate(dayList.get(6)));
                getDataList();
                break;
            case R.id.id_today_tv:
                // The Week is rebuilt from localDate, which is the date the screen was opened, and
                // weekNum resets to 0.
                today = LocalDate.now();
                date=today.toString();
                week = new Week(localDate, today, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
                dayList = week.getmDates();
                weekNum=0;
                mTime.setText(CommonUtil.FormatDate(dayList.get(0))+"-"+CommonUtil.FormatDate(dayList.get(6)));
                getDataList();
                break;
            case R.id.id_next_lin:
                week.next();
                today=today.plusDays(7);
                date=today.toString();
                dayList = week.getmDates();
                weekNum=weekNum+1;
                mTime.setText(CommonUtil.FormatDate(dayList.get(0))+"-"+CommonUtil.FormatDate(dayList.get(6)));
                getDataList();
                break;
            case R.id.id_rightLay://发布
                // Request code 0; onActivityResult reloads when this screen returns RESULT_OK.
                startActivityForResult(new Intent(HomeTaskListActivity.this, HomePublishTaskActivity.class), 0);
                break;
        }
    }
    public static final int DELTASK = 0;

    @Override
    public void Click(int type, final String homework_id, int position) {
        // The index is saved before the dialog opens, so the delete result in onLoadComplete knows
        // which row to drop.
        this.position=position;
        switch (type) {
            case DELTASK://删除亲子任务
                CZDialogHelp.creatTipsDialog(mContext, "你确定删除这条亲子任务吗？", true, new CZDialogBaseBuilder.OnBtnClickListen() {
                    @Override
                    public void onBtnClick(Dialog dialog, int whichBtn, Object btn) {
                        dialog.dismiss();
                        // Only button 0 starts the deletion; any other button just closes the
                        // dialog.
                        if (whichBtn== 0){
                            delParentingTask(homework_id);
                        }
                    }
                }).show();
                break;
        }

    }
    @Override
    public void onRefresh() {
        getDataList();
        //刷新时间的显示
        CalendarUtil util = new CalendarUtil();
        // The label shows the time of the previous refresh. The first pull shows the current
        // getTayDate value, a pull while getTayDate still returns the stored value shows "刚刚", and
        // a later pull shows the stored earlier value. The current value is stored after each
        // pull.
        if (data.equals("")) {
            data = util.getTayDate();
        } else if (data.equals(util.getTayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = util.getTayDate();
    }
    /**
     * Index of the row with a pending delete; it stays -1 until a delete is requested.
     */
    private int position=-1;//用于remove列表中指定位置的数据
    @Override
    public void delete(String homeworkId,int position) {
         // Adapter delete requests take the same confirm-and-delete path as DELTASK.
         Click(DELTASK,homeworkId,position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; a successful return reloads the current week and updates
        // the refresh label.
        if (resultCode==RESULT_OK){
            onRefresh();
        }
    }
}
