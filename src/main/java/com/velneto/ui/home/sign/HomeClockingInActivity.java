/*
 * Shows a month calendar above a list of classes with their attendance for the selected day, and
 * opens a class's detail screen when a row is tapped. onCreate binds views, loads the stored user
 * and builds the list adapter and calendar, which sets the selected date to today; every onResume
 * then asks HomeSignStudentPresenter for that user's class data on that date. Results come back
 * through onLoadComplete(Object), which either shows an error Snackbar or replaces the list
 * contents. Tapping a day in the shown month changes the date and reloads, paging to another month
 * only clears the list, and the today button pages back to the starting month.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeClassSignModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignStudentPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 班级考勤
 */
public class HomeClockingInActivity extends BaseActivity implements XListView.IXListViewListener, ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_today)
    ImageView mToday;

    @BindView(R.id.list)
    ListView mXListView;

    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @BindView(R.id.id_calendar)
    CalendarLayout calendarLayout;

    /**
     * Reference to this activity, used where an inner listener needs the activity as a Context.
     */
    HomeClockingInActivity mActivity = this;
    private HomeClockingInAdapter mAdapter;
    private HomeSignStudentPresenter mHomeSignStudentPresenter = new HomeSignStudentPresenter(this);

    /**
     * The adapter receives this same list, and every update clears and refills it before calling
     * refreshData.
     */
    private List<HomeClassSignModel.DataBean> mDataList = new ArrayList<>();
    private UserInfoModel user = new UserInfoModel();
    private Context mContext;
    /**
     * Selected day as year-month-day text; it is empty until initCalendarDateView sets it to
     * today, so init must run before the first initData.
     */
    private String date = "";
    /**
     * Calendar page offset from the month shown at start, 0 being that month; page changes update
     * it and the today button resets it.
     */
    private int curPage = 0;
    private String mDate = "";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured once when the activity is created, so it does not advance while the screen stays
     * open.
     */
    private long curTimeMillis = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_clocking_in_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // The stored user must carry data with an id, since every request reads
        // user.getData().getId().
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the detail screen or
        // any other activity.
        initData();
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
        mTitle.setText("班级考勤");
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);

        mAdapter = new HomeClockingInAdapter(HomeClockingInActivity.this, mDataList);
        mXListView.setAdapter(mAdapter);
        mXListView.setDivider(null);//去掉线条
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is used as an index into mDataList, so ids must match list positions;
                // the chosen class is stored globally before the detail screen opens with the
                // current date and page.
                LebaosApplication.setCurrentClassId(mDataList.get((int) id).getId());
                LebaosApplication.setCurrentClassName(mDataList.get((int) id).getName());
                startActivity(new Intent(mActivity, HomeClockingInInfoActivity.class)
                        .putExtra("date", date)
                        .putExtra("curPage", curPage)
                );
            }
        });
        initCalendarDateView();
    }

    private void initData() {
        showLoading();
        // The response arrives later through onLoadComplete, which also hides the loading
        // indicator shown here.
        mHomeSignStudentPresenter.getClassSign(mActivity, user.getData().getId(), date);
    }

    private void initCalendarDateView() {
        final Calendar nowCalendar = Calendar.getInstance();
        // Builds the date in the same year-month-day pattern the calendar cells use, so the string
        // comparisons below can match; Calendar.MONTH counts from zero, hence the plus one.
        date = nowCalendar.get(Calendar.YEAR) + "-"
                + CommonUtil.zeroFillNew(nowCalendar.get(Calendar.MONTH) + 1 + "") + "-"
                + CommonUtil.zeroFillNew(nowCalendar.get(Calendar.DATE) + "");
        mDateTv.setText(nowCalendar.get(Calendar.YEAR) + "年" + CommonUtil.zeroFillNew(nowCalendar.get(Calendar.MONTH) + 1 + "") + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {

            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_new_item_layout, null);
                    // A new cell is sized to 28 by 37 dp once; recycled cells keep that size.
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(mContext, 28), Utils.dip2px(mContext, 37)));
                }
                ImageView dayBgImg = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView tv = (TextView) convertView.findViewById(R.id.id_data_tv);
                // Today's cell shows the character for today instead of its day number.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-"
                        + CommonUtil.zeroFillNew(bean.moth + "") + "-"
                        + CommonUtil.zeroFillNew(bean.day + ""))) {
                    tv.setText("今");
                } else {
                    tv.setText(bean.day + "");
                }
                // Days from neighbouring months are drawn in pink without the selection
                // background; days of the shown month are white.
                if (bean.mothFlag != 0) {//不属于本月的
                    tv.setTextColor(Color.parseColor("#EE4DB5"));
                    dayBgImg.setVisibility(View.GONE);
                } else {//属于本月
                    if (bean.data.getTime() > curTimeMillis){//大于当前默认为明天
                        tv.setTextColor(getResources().getColor(R.color.white));
                        dayBgImg.setVisibility(View.GONE);
                    }else{
                        tv.setTextColor(getResources().getColor(R.color.white));
                        dayBgImg.setVisibility(View.GONE);
                    }
                }
                // Checked last so the selected date's background and pink text win over the
                // colours set above.
                if (date.equals(bean.year + "-"
                        + CommonUtil.zeroFillNew(bean.moth + "") + "-"
                        + CommonUtil.zeroFillNew(bean.day + ""))) {
                    dayBgImg.setVisibility(View.VISIBLE);
                    tv.setTextColor(Color.parseColor("#EE4DB5"));
                }
                return convertView;
            }
        });

        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, CalendarBean bean) {
                // Taps on days outside the shown month are ignored, so the selection only changes
                // within it.
                if (bean.mothFlag == 0) {//本月
                    date = bean.year + "-"
                            + CommonUtil.zeroFillNew(bean.moth + "") + "-"
                            + CommonUtil.zeroFillNew(bean.day + "");
                    // Redraws the current page so the old selection loses its highlight, then
                    // reloads for the new date.
                    mCalendarDateView.refreshCalendarView(curPage);
                    initData();
                }
            }
        });
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date date, int page) {
                curPage = page;
                mDate = sdf.format(date);
                // mDate has the yyyy-MM-dd form, so d[0] is the year and d[1] the two-digit month
                // shown in the header.
                String[] d = mDate.split("-");
                mDateTv.setText(d[0] + "年" + d[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
                // Changing the page empties the list but leaves the selected date as it was.
                mDataList.clear();
                mAdapter.refreshData(mDataList);
            }
        });

        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The calendar layout is told the list is at its top only when the first row is
                // visible and sits exactly at the list's top edge; every other scroll position
                // reports false.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = mXListView.getChildAt(0);
                    if (firstVisibleItemView != null) {
                        calendarLayout.setInTop(firstVisibleItemView.getTop() == 0);
                    }
                } else {
                    calendarLayout.setInTop(false);
                }
            }
        });
    }

    @OnClick({R.id.id_leftLay, R.id.id_preweek_img, R.id.id_nextweek_img, R.id.id_today})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_preweek_img://上个月
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img://下个月
                mCalendarDateView.nexMonth();
                break;
            case R.id.id_today://今天
                // Pages back toward the starting month one step at a time: curPage 2 calls
                // preMonth twice, curPage -3 calls nexMonth three times.
                int steps = curPage;
                if (steps > 0) {
                    for (int i = 0; i < steps; i++) {//下滚
                        mCalendarDateView.preMonth();
                    }
                } else if (steps < 0) {
                    for (int i = 0; i < Math.abs(steps); i++) {//上滚
                        mCalendarDateView.nexMonth();
                    }
                }
                // Marks the starting month as current once the stepping is done.
                curPage = 0;
                break;
        }
    }

    String data = "";

    private void onLoad() {
        CalendarUtil calendarUtil = new CalendarUtil();
        if (data.equals("")) {
            data = calendarUtil.getTayDate();
        } else if (data.equals(calendarUtil.getTayDate())) {
            data = "刚刚";
        }
        data = calendarUtil.getTayDate();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the same selected date.
        initData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadComplete(Object obj, Class clazz) {

    }

    @Override
    public void onLoadComplete(Object obj) {
        // The loading indicator is hidden first, so it goes away for errors and successes alike.
        dismissLoading();
        onLoad();
        if (obj instanceof HttpErrorModel) {
            HttpErrorModel e = (HttpErrorModel) obj;
            onLoad();
            // Any error state other than "404" shows the fixed message that only days before today
            // can be viewed; a "404" shows the message that came with the error.
            if (!e.getState().equals("404")) {
                Snackbar.make(mTitle, "只能查看今天之前的考勤", Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(mTitle, e.getMsg(), Snackbar.LENGTH_SHORT).show();
            }

        } else if (obj instanceof HomeClassSignModel) {
            HomeClassSignModel model = (HomeClassSignModel) obj;
            // An empty result clears the previous day's classes.
            mDataList.clear();
            // Replaces the previous rows rather than appending to them, then redraws the shared
            // list.
            mDataList.addAll(model.getData());
            mAdapter.refreshData(mDataList);
        }
    }

}
