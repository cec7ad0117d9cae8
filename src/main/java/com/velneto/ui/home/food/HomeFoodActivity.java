/*
 * Shows a class's meal plan for a date picked on a week calendar. Picking a date sends the current
 * class id and that date to the presenter. Results come back through onLoadComplete, which either
 * shows the empty panel for a no-records error or hands a HomeFoodNewModel to showData. showData
 * chooses a layout by the food type: type "1" shows a remark and a strip of image paths, while any
 * other type shows five meal rows plus their images, all read from the first data entry. The today
 * icon rebuilds the calendar manager around the current date, and onResume and onPause report to
 * Umeng analytics.
 */
package com.velneto.ui.home.food;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.food.HomeDayFoodModel;
import com.velneto.model.home.food.HomeFoodNewModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.food.HomeFoodPresenter;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.widget.CollapseCalendarView;
import com.velneto.ui.widget.WeekCalendarView.manager.CalendarManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class HomeFoodActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_today)
    ImageView mToday;
    @BindView(R.id.calendar)
    CollapseCalendarView mCalendar;
    private CalendarManager mManager;//日历控制器
    @BindView(R.id.id_course_lin)
    LinearLayout mCourseLin;
    @BindView(R.id.id_breakfast)
    FrameLayout mBreakfastFl;
    @BindView(R.id.id_morning_meal)
    FrameLayout mMorningMealFl;
    @BindView(R.id.id_lunch)
    FrameLayout mLunchFl;
    @BindView(R.id.id_lunch_meal)
    FrameLayout mLunchMealFl;
    @BindView(R.id.id_dinner)
    FrameLayout mDinnerFl;
    @BindView(R.id.id_breakfast_content_tv)
    TextView mBreakFasttv;
    @BindView(R.id.id_morning_meal_content_tv)
    TextView mMorningMealtv;
    @BindView(R.id.id_lunch_content_tv)
    TextView mLunchtv;
    @BindView(R.id.id_lunch_meal_content_tv)
    TextView mLunchMealtv;
    @BindView(R.id.id_dinner_content_tv)
    TextView mDinnertv;
    @BindView(R.id.id_week_food_lin)
    LinearLayout mWeekFoodLin;
    @BindView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    @BindView(R.id.id_week_content)
    TextView mWeekContent;
    @BindView(R.id.id_no_data_lin)
    LinearLayout mNodataLin;
    @BindView(R.id.id_scroll)
    ScrollView mScroll;

    private Context mContext;
    private HomeFoodPresenter mPresenter;
    private RequestManager requestManager;

    /**
     * Holds one bean per non-empty meal of the last daily result, with time "1" to "5" in meal
     * order. It is rebuilt on each call, and only the time of its last entry is ever read.
     */
    private List<HomeDayFoodModel.DataBean> dayFoodList = new ArrayList<>();
    /**
     * These four views are shown or hidden according to which meal is the last one present; see
     * the switch in showData.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_food_new_activity);
        // Must follow setContentView, because binding looks views up under the window's decor
        // view; before this call every @BindView field is null.
        ButterKnife.bind(this);
        mContext = this;
        // The presenter is given this activity, which implements ILoadPVListener; fetched results
        // are handled in onLoadComplete below.
        mPresenter = new HomeFoodPresenter(this);

        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();//尝试去降低显存的压力
        init();
    }

    private void init() {
        mToday.setBackgroundResource(R.drawable.lebaos_this_week);
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        mTitle.setText("营养餐谱");

        // Opens in week state on today, with a selectable range from today's day and month in year
        // 100 up to 100 years ahead. onClick builds an identical manager, so keep the two in step.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));

        mCalendar.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate data) {
                // Joda's LocalDate.toString gives the ISO form yyyy-MM-dd, and that string is what
                // the presenter receives.
                getFoodInfo(data.toString());
            }
        });
        mCalendar.init(mManager);
    }

    private void getFoodInfo(String date) {
        // The class id is read from the application at each call, so the result follows whichever
        // class is current when the date is picked.
        mPresenter.getFoodList(mContext, LebaosApplication.getCurrentClassId(), date);
    }

    /**
     * Left empty; this screen's results are handled by the one-argument overload.
     */
    @Override
    public void onLoadComplete(Object object, Class clazz) {

    }

    @Override
    public void onLoadComplete(Object object) {
        // Loading is dismissed for every result type, including ones that neither branch below
        // handles.
        dismissLoading();
        if (object instanceof HttpErrorModel) {// 40013 表示 暂无任何记录
            // Only this state changes the screen; any other error leaves the previous date's
            // content in place.
            if (((HttpErrorModel) object).getState().equals("40013")) {
                mWeekFoodLin.setVisibility(View.GONE);
                mNodataLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
                // The image strip is hidden too, so no pictures from an earlier date remain under
                // the empty panel.
                mImgsRecy.setVisibility(View.GONE);
            }
        } else if (object instanceof HomeFoodNewModel) {
            showData((HomeFoodNewModel) object);
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_today:
                // Passes null first and then a new manager built with the same arguments as in
                // init, so the calendar is set up again around today.
                mCalendar.init(null);
                mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
                mCalendar.init(mManager);
                break;
        }
    }

    /**
     * The local list collects image paths for the strip in both branches; it starts empty on every
     * call, so no images carry over between dates.
     */
    private void showData(HomeFoodNewModel object) {
        List<String> list = new ArrayList<>();
        if (object.getFood().getType().equals("1")) {//显示图片
            mWeekFoodLin.setVisibility(View.VISIBLE);
            mNodataLin.setVisibility(View.GONE);
            mCourseLin.setVisibility(View.GONE);
            mScroll.setBackgroundColor(Color.parseColor("#edf1f6"));
            if (object.getFood().getRemark() != null && !object.getFood().getRemark().equals("")) {
                mWeekContent.setVisibility(View.VISIBLE);
                mWeekContent.setText(object.getFood().getRemark());
            } else {
                mWeekContent.setVisibility(View.GONE);
            }

            // Takes getRes from every data entry in order. An empty data list leaves the list
            // empty and hides the strip below.
            for (int i = 0; i < object.getData().size(); i++) {
                list.add(object.getData().get(i).getRes());
            }

            if (list.size() > 0) {
                mImgsRecy.setVisibility(View.VISIBLE);
                // This branch always passes 1 as the adapter's last argument, however many images
                // there are.
                AlbumImgsAdapter adapter = new AlbumImgsAdapter(this, list, mImgsRecy, 1);
                mImgsRecy.setAdapter(adapter);
            } else {
                mImgsRecy.setVisibility(View.GONE);
            }

        } else {
            // The daily layout uses a white background, while the image layout above uses the
            // light grey one.
            mScroll.setBackgroundColor(Color.parseColor("#ffffff"));
            mWeekFoodLin.setVisibility(View.GONE);
            mCourseLin.setVisibility(View.VISIBLE);
            mNodataLin.setVisibility(View.GONE);
            // Cleared before the five meal checks so that only meals from this result decide the
            // views below.
            dayFoodList.clear();
            // 早餐
            if (!object.getData().get(0).getZao().equals("")) {
                mBreakFasttv.setVisibility(View.VISIBLE);
                mBreakfastFl.setVisibility(View.VISIBLE);
                mBreakFasttv.setText(object.getData().get(0).getZao());
                // The bean carries only its time; it exists so the switch further down can tell
                // which meal was added last.
                HomeDayFoodModel.DataBean bean = new HomeDayFoodModel.DataBean();
                bean.setTime("1");
                dayFoodList.add(bean);
            } else {
                mBreakFasttv.setVisibility(View.GONE);
                mBreakfastFl.setVisibility(View.GONE);
            }
            // 上午加餐
            if (!object.getData().get(0).getZao_plus().equals("")) {
                mMorningMealFl.setVisibility(View.VISIBLE);
                mMorningMealtv.setVisibility(View.VISIBLE);
                mMorningMealtv.setText(object.getData().get(0).getZao_plus());
                HomeDayFoodModel.DataBean bean = new HomeDayFoodModel.DataBean();
                bean.setTime("2");
                dayFoodList.add(bean);
            } else {
                mMorningMealFl.setVisibility(View.GONE);
                mMorningMealtv.setVisibility(View.GONE);
            }

            // 午餐
            if (!object.getData().get(0).getWu().equals("")) {
                mLunchFl.setVisibility(View.VISIBLE);
                mLunchtv.setVisibility(View.VISIBLE);
                mLunchtv.setText(object.getData().get(0).getWu());
                HomeDayFoodModel.DataBean bean = new HomeDayFoodModel.DataBean();
                bean.setTime("3");
                dayFoodList.add(bean);
            } else {
                mLunchFl.setVisibility(View.GONE);
                mLunchtv.setVisibility(View.GONE);
            }

            // 下午加餐
            if (!object.getData().get(0).getWu_plus().equals("")) {
                mLunchMealFl.setVisibility(View.VISIBLE);
                mLunchMealtv.setVisibility(View.VISIBLE);
                mLunchMealtv.setText(object.getData().get(0).getWu_plus());
                HomeDayFoodModel.DataBean bean = new HomeDayFoodModel.DataBean();
                bean.setTime("4");
                dayFoodList.add(bean);
            } else {
                mLunchMealFl.setVisibility(View.GONE);
                mLunchMealtv.setVisibility(View.GONE);
            }

            // 晚餐
            if (!object.getData().get(0).getWan().equals("")) {
                mDinnerFl.setVisibility(View.VISIBLE);
                mDinnertv.setVisibility(View.VISIBLE);
                mDinnertv.setText(object.getData().get(0).getWan());
                HomeDayFoodModel.DataBean bean = new HomeDayFoodModel.DataBean();
                bean.setTime("5");
                dayFoodList.add(bean);
            } else {
                mDinnerFl.setVisibility(View.GONE);
                mDinnertv.setVisibility(View.GONE);
            }

            // Only the last present meal matters. For example, with breakfast and lunch filled and
            // the rest empty, the list holds "1" and "3", so case "3" runs: view1 and view2 become
            // visible and view3 invisible.
            if (dayFoodList.size() > 0) {
                switch (dayFoodList.get(dayFoodList.size() - 1).getTime()) {
                    case "1":
                        view1.setVisibility(View.INVISIBLE);
                        break;
                    case "2":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.INVISIBLE);
                        break;
                    case "3":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.INVISIBLE);
                        break;
                    case "4":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.INVISIBLE);
                        break;
                    case "5":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.VISIBLE);
                        break;
                }
            }


            // When all five meal texts are empty, the no-data panel replaces the meal rows that
            // were made visible above. The image checks that follow still run.
            if (object.getData().get(0).getZao().equals("")) {
                if (object.getData().get(0).getZao_plus().equals("")) {
                    if (object.getData().get(0).getWu().equals("")) {
                        if (object.getData().get(0).getWu_plus().equals("")) {
                            if (object.getData().get(0).getWan().equals("")) {
                                mWeekFoodLin.setVisibility(View.GONE);
                                mNodataLin.setVisibility(View.VISIBLE);
                                mCourseLin.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            // 无图片时，不显示横向图片recyclerview
            if (object.getData().get(0).getZao_img() != null && !object.getData().get(0).getZao_img().equals("")) {
                // Images are appended in meal order, skipping null or empty paths, and each is
                // independent of whether its meal text was empty.
                list.add(object.getData().get(0).getZao_img());
            }

            if (object.getData().get(0).getZao_plus_img() != null && !object.getData().get(0).getZao_plus_img().equals("")) {
                list.add(object.getData().get(0).getZao_plus_img());
            }

            if (object.getData().get(0).getWu_img() != null && !object.getData().get(0).getWu_img().equals("")) {
                list.add(object.getData().get(0).getWu_img());
            }

            if (object.getData().get(0).getWu_plus_img() != null && !object.getData().get(0).getWu_plus_img().equals("")) {
                list.add(object.getData().get(0).getWu_plus_img());
            }

            if (object.getData().get(0).getWan_img() != null && !object.getData().get(0).getWan_img().equals("")) {
                list.add(object.getData().get(0).getWan_img());
            }

            // The adapter's last argument depends on the count: 4 when there are several images
            // and 1 when there is exactly one.
            if (list.size() > 1) {
                mImgsRecy.setVisibility(View.VISIBLE);
                AlbumImgsAdapter adapter = new AlbumImgsAdapter(this, list, mImgsRecy, 4);
                mImgsRecy.setAdapter(adapter);
            } else if (list.size() == 1) {
                mImgsRecy.setVisibility(View.VISIBLE);
                AlbumImgsAdapter adapter = new AlbumImgsAdapter(this, list, mImgsRecy, 1);
                mImgsRecy.setAdapter(adapter);
            } else {
                // Hidden when no meal has an image, so an adapter left from an earlier result is
                // not shown.
                mImgsRecy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Paired with onPause so that Umeng's analytics session opens and closes with this screen;
     * keep both calls matched.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
