/*
 * Shows a class's course plan for one week and lets the user move between weeks, copy the plan,
 * delete a day and open the publish screen. The shown week is tracked by today, and each request
 * to CoursePresenter passes today's date string. Results come back through onLoadComplete, which
 * handles each reply by its type. A course model fills either the per-day list or the week text
 * and images, a success model reloads after a copy or a delete, and an error with state 40013
 * replaces the list with seven blank days. The adapter gets this activity as its callback,
 * reaching delete and transleToWeek.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.course.HomeCourseNewModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.CoursePresenter;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.widget.LebaosDialog;
import com.velneto.ui.widget.WeekCalendarView.manager.Week;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class HomePublishNewActivity extends Activity implements ILoadPVListener, HomePublishNewAdapter.OperCallBack {

    @BindView(R.id.id_list) ListView mList;
    @BindView(R.id.id_week_content) TextView mWeekContent;
    @BindView(R.id.id_imgs_recy) RecyclerView mImgsRecy;
    @BindView(R.id.id_time_tv) TextView mTime;
    @BindView(R.id.id_list_by_day) FrameLayout mListByDay;
    @BindView(R.id.id_list_by_week) FrameLayout mListByWeek;
    @BindView(R.id.id_title) TextView mTitle;

    private Context mContext;
    private CoursePresenter mPresenter;
    private HomePublishNewAdapter mAdapter;
    private List<HomeCourseNewModel.DataBean> mDataList = new ArrayList<>();
    private List<LocalDate> dayList = new ArrayList<>();
    /**
     * Mode codes shared with the publish screen; the course type from the server is compared with
     * DAY as the string "0".
     */
    public static int DAY = 0,WEEK = 1;
    private int publishType = DAY;
    private String class_id;
    private LocalDate today;
    /**
     * String form of today, sent as the date extra when the publish screen opens.
     */
    private String date;
    private RequestManager requestManager;
    private Week week;
    private LebaosDialog lebaosDialog;
    private LocalDate localDate;
    /**
     * Course id from the last loaded plan; any error clears it, and it is passed to the adapter
     * and to the publish screen.
     */
    private String id = "";
    /**
     * Values stored in oldper to tell which request a later success belongs to.
     */
    public static int COPY = 3,DELCOURSEDATE = 4;
    /**
     * Stays 0 until copy or delete is used, so other successes trigger no reload.
     */
    private int oldper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_publish_new_activity);
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = new CoursePresenter(this);
        initData();
        init();
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        getCourseListByWeek();
    }

    private void init(){
        mTitle.setText(getIntent().getStringExtra("class_name")+"课程安排");
        if (publishType == DAY) {
            mListByDay.setVisibility(View.VISIBLE);
            mListByWeek.setVisibility(View.GONE);
        }else {
            mListByDay.setVisibility(View.GONE);
            mListByWeek.setVisibility(View.VISIBLE);
        }

        // init runs after initData, so class_id is already set when the adapter receives it.
        mAdapter = new HomePublishNewAdapter(mContext,mDataList,id,this);
        mAdapter.setClass_id(class_id);
        mList.setAdapter(mAdapter);
    }

    private void initData(){
        localDate = new LocalDate();
        today = LocalDate.now();
        date = today.toString();
        // The Week supplies the dates of the shown week, and dayList is read from it again after
        // every navigation.
        week = new Week(localDate,today,LocalDate.now().withYear(100),LocalDate.now().plusYears(100));
        dayList = week.getmDates();

        // Indices 0 and 6 label the range from the first to the seventh date, so dayList must hold
        // at least seven entries.
        mTime.setText(CommonUtil.FormatDate(dayList.get(0))+"-"+CommonUtil.FormatDate(dayList.get(6)));
        class_id = getIntent().getStringExtra("class_id");
    }


    private void getCourseListByWeek(){
        // Every request keys on today's date string, so moving to another week works by shifting
        // today.
        mPresenter.getCourseListByWeek(mContext,class_id,today.toString());
    }

    private void getCopyUpCoures(){
        mPresenter.copyUpCourse(mContext,class_id,today.toString());
    }

    private void deleteCourse(String date){
        mPresenter.delCourseDate(mContext,date);
    }

    @OnClick({R.id.id_leftLay,R.id.id_rightLay,R.id.id_change_btn,R.id.id_prev_lin,R.id.id_next_lin,R.id.id_copy_btn,R.id.id_transle_to_day,R.id.id_today_tv}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_change_btn:
                // Opens the publish screen in the current mode for the current date and course id.
                startActivity(new Intent(this, HomePublishCourseNewActiviy.class).putExtra("class_id",class_id).putExtra("date",date).putExtra("publishType",publishType).putExtra("id",id));
                break;
            case R.id.id_prev_lin:
                // week and today move together by seven days, so the label and the request date
                // stay in step.
                week.prev();
                today = today.minusDays(7);
                date = today.toString();
                dayList = week.getmDates();
                mTime.setText(CommonUtil.FormatDate(dayList.get(0))+"-"+CommonUtil.FormatDate(dayList.get(6)));
                getCourseListByWeek();
                break;
            case R.id.id_next_lin:
                week.next();
                today = today.plusDays(7);
                date = today.toString();
                dayList = week.getmDates();
                mTime.setText(CommonUtil.FormatDate(dayList.get(0))+"-"+CommonUtil.FormatDate(dayList.get(6)));
                getCourseListByWeek();
                break;
            case R.id.id_copy_btn:
                // Set before the dialog so that a successful copy reply reloads the week.
                oldper = COPY;
                dialog("copy");
                break;
            case R.id.id_transle_to_day:
                // Day mode is set before the user is asked to confirm.
                publishType = DAY;
                dialog("toDay");
                break;
            case R.id.id_today_tv:
                today = LocalDate.now();
                date = today.toString();
                // Rebuilding the Week instead of stepping it returns to the current week from any
                // offset.
                week = new Week(localDate,today,LocalDate.now().withYear(100),LocalDate.now().plusYears(100));
                dayList = week.getmDates();
                mTime.setText(CommonUtil.FormatDate(dayList.get(0))+"-"+CommonUtil.FormatDate(dayList.get(6)));
                getCourseListByWeek();
                break;
            default:
                break;
        }
    }


    /**
     * Builds a confirm dialog whose tip text and confirm action both depend on action. The left
     * button only closes it, and the right one runs the action and then closes it. An action
     * outside the three cases gets no tip, and its confirm only closes the dialog.
     */
    private void dialog(final String action){
        lebaosDialog = new LebaosDialog(mContext);
        lebaosDialog.show();
        lebaosDialog.initTitle("温馨提示");

        switch (action){
            case "copy":
                lebaosDialog.initTipView(getResources().getString(R.string.copy_course_notice));
                break;

            case "toDay":
                lebaosDialog.initTipView(getResources().getString(R.string.publish_course_notice_by_day));
                break;

            case "toWeek":
                lebaosDialog.initTipView(getResources().getString(R.string.publish_course_notice_by_week));

                break;
        }

        lebaosDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lebaosDialog.dismiss();
            }
        });

        lebaosDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override public void onClick(View view) {
                switch (action){
                    case "copy":
                        getCopyUpCoures();
                        break;
                    case "toDay":
                        publishByDay();
                        break;
                    case "toWeek":
                        // transleToWeek set publishType to WEEK before this dialog, so the publish
                        // screen opens in week mode.
                        startActivity(new Intent(HomePublishNewActivity.this, HomePublishCourseNewActiviy.class).putExtra("class_id",class_id).putExtra("date",date).putExtra("publishType",publishType).putExtra("id",id));

                        break;
                }
                lebaosDialog.dismiss();
            }
        });
    }


    /**
     * Replaces the list with seven blank entries for the shown week: entry i gets dayList(i-1) as
     * its date and i as its week number, so the first is numbered 1 and the seventh 7.
     */
    private void publishByDay(){
        mListByDay.setVisibility(View.VISIBLE);
        mListByWeek.setVisibility(View.GONE);
        mDataList.clear();
        for (int i = 1;i<8;i++){

            HomeCourseNewModel.DataBean model = new HomeCourseNewModel.DataBean();
            model.setDate(dayList.get(i-1).toString());
            model.setWeek(i+"");
            mDataList.add(model);
            mAdapter.refreshData(mDataList,"");
        }
    }


    @Override public void onLoadComplete(Object obj, Class clazz) {
    }

    @Override public void onLoadComplete(Object obj) {
        if (obj instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) obj;
            id="";
            // Only state 40013 shows the blank days; other errors only clear id.
            if (error.getState().equals("40013")){
                publishByDay();
            }
        }else if (obj instanceof HttpSuccessModel){
            HttpSuccessModel model = (HttpSuccessModel) obj;
            // Both copy and delete successes reload the week so the list shows the server's new
            // data.
            if (oldper == COPY){
                getCourseListByWeek();
            }else if (oldper == DELCOURSEDATE){
                getCourseListByWeek();
            }
        }else if (obj instanceof HomeCourseNewModel){
            HomeCourseNewModel model = (HomeCourseNewModel) obj;
            id = model.getCourse().getId();
            if (model.getCourse().getType().equals(DAY+"")){
                mDataList.clear();
                publishType = DAY;
                mListByDay.setVisibility(View.VISIBLE);
                mListByWeek.setVisibility(View.GONE);
                // The list field now points at the model's list, so a later publishByDay clears
                // and refills that list.
                mDataList =  model.getData();
                mAdapter.refreshData(mDataList,id);
            }else {
                publishType = WEEK;
                mListByDay.setVisibility(View.GONE);
                mListByWeek.setVisibility(View.VISIBLE);
                // Week mode shows only the remark when there is no data or the first entry has no
                // resource; otherwise every entry's resource becomes an image in the grid.
                if (model.getData() == null || model.getData().size() <= 0 || model.getData().get(0).getRes() == null){
                    if (model.getCourse() != null){
                        mListByWeek.setVisibility(View.VISIBLE);
                        mImgsRecy.setVisibility(View.GONE);
                        mWeekContent.setText(model.getCourse().getRemark());
                    }
                }else {
                    if (model.getData().size()>0){
                        mImgsRecy.setVisibility(View.VISIBLE);
                        ArrayList<String> imgs = new ArrayList<>();
                        for (int i = 0;i<model.getData().size();i++){
                            imgs.add(model.getData().get(i).getRes());
                        }
                        AlbumImgsAdapter imgAdapter = new AlbumImgsAdapter(this,imgs,mImgsRecy,1);
                        mImgsRecy.setAdapter(imgAdapter);

                        mWeekContent.setText(model.getCourse().getRemark());
                    }
                }
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        // Reloading on each resume shows changes made in the publish screen once the user returns.
        getCourseListByWeek();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void delete(String date) {
        // Marks the pending request as a delete so that its success reloads the week.
        oldper = DELCOURSEDATE;
        deleteCourse(date);
    }

    /**
     * Week mode is set before the user is asked, so the confirm opens the publish screen in week
     * mode.
     */
    @Override public void transleToWeek() {
        publishType = WEEK;
        dialog("toWeek");
    }


    @Override public void onOper(String action, int position, int isCurrent) {

    }


}
