/*
 * Shows a class's course schedule for the day picked on a week calendar and lets the user pick a
 * class before opening the publish screen. The calendar's date listener sends the launch intent's
 * class_id and the date to CoursePresenter. The presenter answers through onLoadComplete, which
 * hands a course model to showData. showData then chooses one of four panels: no data, remark
 * only, images with remark, or morning and afternoon text. The add button opens a full-screen
 * popup over the cached class list. The list adapter reports each pick through onOper into
 * class_id and class_name, and the confirm button reads them.
 */
package com.velneto.ui.home.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.home.course.HomeCourseNewModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.CoursePresenter;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.home.notice.HomeNoticeClassAdapter;
import com.velneto.ui.widget.CollapseCalendarView;
import com.velneto.ui.widget.WeekCalendarView.manager.CalendarManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Implements ILoadPVListener to receive presenter results and OperCallBack to receive class picks
 * from the popup's list adapter.
 */
public class HomeCourseNewActivity extends BaseActivity implements ILoadPVListener,HomeNoticeClassAdapter.OperCallBack{

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_black_view)
    View mBlackView;
    @BindView(R.id.id_today)
    ImageView mToday;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.calendar)
    CollapseCalendarView mCalendar;
    @BindView(R.id.id_course_lin)
    LinearLayout mCourseLin;
    @BindView(R.id.id_morning)
    FrameLayout mMorningFl;
    @BindView(R.id.id_afternoon)
    FrameLayout mAfternoonFl;
    @BindView(R.id.id_morning_content_lin)
    LinearLayout mMorningContentLin;
    @BindView(R.id.id_morning_content_tv)
    TextView mMorningContent;
    @BindView(R.id.id_afternoon_content_tv)
    TextView mAfternoonContent;
    @BindView(R.id.id_week_course_lin)
    LinearLayout mWeekCourseLin;
    @BindView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    @BindView(R.id.id_imgs_lin)
    LinearLayout mImgsLin;
    @BindView(R.id.id_week_content)
    TextView mWeekContent;
    @BindView(R.id.id_no_data_lin)
    LinearLayout mNodataLin;
    @BindView(R.id.id_scroll)
    ScrollView mScroll;
    @BindView(R.id.view1)
    View view1;

    /**
     * Replaced with a fresh manager when the today button is pressed, so the calendar returns to
     * the current week.
     */
    private CalendarManager mManager;


    private Context mContext ;

    /**
     * Holds the cached class list, or an empty list when nothing is cached; the popup adapter is
     * built over this list in initPopupwindow.
     */
    public List<ClassListModel.DataBean> mClassList = new ArrayList<>();
    public HomeNoticeClassAdapter mAdapter;//class的adapter

    private RequestManager requestManager;

    private PopupWindow mPopupWindow;
    private View mPopupwindView;

    private CoursePresenter mPresenter ;

    /**
     * Both selection fields stay null until onOper runs, so the confirm button treats them as
     * "nothing chosen".
     */
    private String class_name;//选中的classname
    private String class_id;//选中的classid
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_course_new_activity);
        // Binding must come before init, because init writes to the bound views straight away.
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = new CoursePresenter(this);

        // The class list is read from the cache under the class-list URL key; a missing entry, or
        // one with no data, leaves mClassList empty.
        ClassListModel classModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
        if(classModel != null && classModel.getData() != null){
            mClassList = classModel.getData();
        }
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        init();
    }

    private void init() {
        mTitle.setText("课程安排");
        mToday.setBackgroundResource(R.drawable.lebaos_this_week);
        mToday.setVisibility(View.VISIBLE);
        mBlackView.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.drawable.home_mail_add_icon);
        // The calendar opens in week state on today, with a range from year 100 of the current
        // date up to one hundred years ahead.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now()
                .withYear(100), LocalDate.now().plusYears(100));
        mCalendar.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                // Joda's LocalDate.toString gives the ISO form, for example 2020-03-05, so each
                // date the user selects starts one course request for that day.
                getCourseInfo(date.toString());
            }
        });
        // The select listener is registered before init, so the manager is attached to a calendar
        // that already has its callback.
        mCalendar.init(mManager);
        initPopupwindow();
    }

    /**
     * Builds the class picker popup once; it is reused each time the right-hand button is tapped.
     */
    private void initPopupwindow() {
        //提交按钮的弹窗
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_notice_publish_selectclass_pop, null);
        // 创建一个PopupWindow
        // 参数1：contentView 参数2：宽度 参数3：高度
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置弹窗内容view
        mPopupWindow.setContentView(mPopupwindView);

        // The background drawable of the inflated layout is dimmed in place; the popup has no
        // background of its own set here.
        mPopupwindView.getBackground().setAlpha(40);    //0~255透明度值
        // 设置此属性，点击Popwindow外部时，可以使Popwindow消失
        mPopupWindow.setOutsideTouchable(true);

        ListView listView = (ListView) mPopupwindView.findViewById(R.id.list);
        TextView confirmView = (TextView) mPopupwindView.findViewById(R.id.id_confirm);
        TextView cancelView = (TextView) mPopupwindView.findViewById(R.id.id_cancel);

        TextView notice_tv = (TextView) mPopupwindView.findViewById(R.id.id_notice_tv);
        notice_tv.setText("请选择要发布的班级");

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the publish screen needs a non-empty class_id from onOper; otherwise a
                // snackbar asks for a class.
                if(class_id != null && !class_id.equals("")){
                    startActivity(new Intent(HomeCourseNewActivity.this,HomePublishNewActivity.class)
                            .putExtra("class_id",class_id)
                            .putExtra("class_name",class_name));
                }else{
                    Snackbar.make(mTitle,"请选择班级",Snackbar.LENGTH_SHORT).show();
                }

                // The popup closes on confirm whether or not a class was chosen.
                mPopupWindow.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // The adapter gets this activity as its callback, so a tap on a row ends up in onOper.
        mAdapter = new HomeNoticeClassAdapter(mContext,mClassList,this);
        listView.setAdapter(mAdapter);
    }

    private void getCourseInfo(String date) {
        // The class id comes from the intent that started this activity, not from the popup
        // selection; the popup choice only feeds the publish screen.
        mPresenter.getCourseList(mContext, getIntent().getStringExtra("class_id") + "", date);
    }


    @OnClick({R.id.id_leftLay, R.id.id_rightLay,R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // The popup fills the window because of its MATCH_PARENT size, so its position
                // offsets are zero.
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0); // 精确到相应位置
                break;
            case R.id.id_today:
                // Clearing the calendar with null before giving it a new manager resets it to
                // today's week.
                mCalendar.init(null);
                mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now()
                        .withYear(100), LocalDate.now().plusYears(100));
                mCalendar.init(mManager);
                break;

        }
    }

    /**
     * Picks one panel from the response. No course object shows the no-data panel. A course with
     * an empty data list shows only the course remark. A first entry with a getRes value shows the
     * image grid plus remark. Any other first entry shows the text panels.
     */
    private void showData(HomeCourseNewModel info) {
        // This also catches a null data list, because the first test short-circuits before size is
        // called.
        if(info.getData() == null || info.getData().size() <= 0 || info.getCourse() == null){
            // Within this branch, a missing course shows no data even if data entries exist; a
            // course with no entries falls to the remark-only view.
            if(info.getCourse() == null){
                mWeekCourseLin.setVisibility(View.GONE);
                mNodataLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
            }else{
                mScroll.setBackgroundColor(Color.parseColor("#edf1f6"));
                mNodataLin.setVisibility(View.GONE);
                mImgsLin.setVisibility(View.GONE);
                mWeekCourseLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
                mWeekContent.setText(info.getCourse().getRemark());
            }
        }else{

            mNodataLin.setVisibility(View.GONE);

            // Only the first entry's getRes decides the image mode, but the loop below collects
            // getRes from every entry.
            if(info.getData().size() > 0 && info.getData().get(0).getRes() != null){
                //显示图片模块
                mScroll.setBackgroundColor(Color.parseColor("#edf1f6"));
                mWeekCourseLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
                mImgsLin.setVisibility(View.VISIBLE);
                mImgsRecy.setVisibility(View.VISIBLE);

                ArrayList<String> mImgList = new ArrayList<>();
                for(int i = 0; i < info.getData().size(); i++){
                    mImgList.add(info.getData().get(i).getRes());
                }
                // This local image adapter is separate from the class adapter in the field
                // mAdapter.
                AlbumImgsAdapter mAdapter = new AlbumImgsAdapter(HomeCourseNewActivity.this,mImgList,mImgsRecy,1);
                mImgsRecy.setAdapter(mAdapter);
                mWeekContent.setText(info.getCourse().getRemark());
            }else{
                //显示文字模块
                mScroll.setBackgroundColor(Color.parseColor("#ffffff"));
                mWeekCourseLin.setVisibility(View.GONE);
                mCourseLin.setVisibility(View.VISIBLE);

                // Only entry 0 is used in text mode: its getShang text fills the morning panel
                // when non-empty, and getXia fills the afternoon panel.
                if(!info.getData().get(0).getShang().equals("")){
                    mMorningFl.setVisibility(View.VISIBLE);
                    mMorningContentLin.setVisibility(View.VISIBLE);
                    mMorningContent.setText(info.getData().get(0).getShang());
                }else{
                    mMorningFl.setVisibility(View.GONE);
                    mMorningContentLin.setVisibility(View.GONE);
                }
                if(!info.getData().get(0).getXia().equals("")){
                    mAfternoonFl.setVisibility(View.VISIBLE);
                    mAfternoonContent.setVisibility(View.VISIBLE);
                    mAfternoonContent.setText(info.getData().get(0).getXia());
                    // The divider view1 is shown only with afternoon text; INVISIBLE still keeps
                    // its space in the layout.
                    view1.setVisibility(View.VISIBLE);
                }else{
                    mAfternoonFl.setVisibility(View.GONE);
                    mAfternoonContent.setVisibility(View.GONE);
                    view1.setVisibility(View.INVISIBLE);
                }
                // When both texts are empty, the panels shown above are overridden and the no-data
                // panel is shown instead.
                if(info.getData().get(0).getShang().equals("") && info.getData().get(0).getXia().equals("")){
                    mWeekCourseLin.setVisibility(View.GONE);
                    mNodataLin.setVisibility(View.VISIBLE);
                    mCourseLin.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * The loading indicator is dismissed first for every result. An HttpErrorModel with state
     * "40013" switches to the no-data panel. Any other error leaves the current panels as they
     * are.
     */
    @Override
    public void onLoadComplete(Object object) {
        dismissLoading();
        if(object instanceof HttpErrorModel){
            if(((HttpErrorModel)object).getState().equals("40013")){
                mWeekCourseLin.setVisibility(View.GONE);
                mNodataLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
            }
        }else if(object instanceof HomeCourseNewModel){
            showData((HomeCourseNewModel)object);
        }
    }

    /**
     * This two-argument callback does nothing on this screen.
     */
    @Override
    public void onLoadComplete(Object object, Class jsonclass) {
    }

    /**
     * Stores the chosen class for the confirm button and moves the list's highlight to pos; flag
     * is not used.
     */
    @Override
    public void onOper(String class_id, String class_name, int pos, int flag) {
        this.class_id = class_id;
        this.class_name = class_name;
        mAdapter.setSelectPosition(pos);
    }

    /**
     * MobclickAgent.onResume and onPause are called as a pair, so each visible period of this
     * screen is reported as one session.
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
}
