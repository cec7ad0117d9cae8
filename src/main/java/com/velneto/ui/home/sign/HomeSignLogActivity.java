/*
 * Shows a month calendar above a list of card-swipe records for one child, fetched month by month
 * through HomeSignLogPresenter. onCreate installs the calendar adapter and listeners first, then
 * init reads the intent, attaches the list adapter and steps the calendar to the requested page.
 * Each page change updates curPage and mDate and requests data. onLoadComplete refills mDataList,
 * which the list adapter shares, and redraws the calendar. Tapping a day marks it in date and
 * scrolls the list toward its records, and the today button walks back to page 0.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeSignLogModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignLogPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeSignLogActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;

    @BindView(R.id.id_today)
    ImageView mToday;

    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @BindView(R.id.list)
    ListView mListView;


    @BindView(R.id.id_data_tv)
    TextView mDateTv;

    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;

    @BindView(R.id.id_calendar)
    CalendarLayout calendarLayout;

    private Context mContext;
    private HomeSignLogPresenter mPresenter;
    private HomeSignLogAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so refills here are what refreshData shows.
     */
    private List<HomeSignLogModel.DataBean> mDataList = new ArrayList<>();
    /**
     * Month offset of the shown calendar page from the initial page: positive after nexMonth
     * steps, negative after preMonth steps.
     */
    private int curPage = 0;
    /**
     * Selected day, compared with each cell's year-month-day string to place the selection marker;
     * it starts as the intent's date extra.
     */
    private String date = "";
    /**
     * Formats and parses yyyy-MM-dd for today's cell, tapped days and the day part of each
     * record's do_time.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Period sent with each request: built from the intent's year and month at start, then the
     * full formatted page date after each page change.
     */
    private String mDate = "";
    /**
     * Fixed when the activity is created; taps on days after this instant are ignored.
     */
    private long curTimeMillis = System.currentTimeMillis();
    private String kid_id = "";
    String data = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_signin_listdata_activity_layout);
        ButterKnife.bind(this);

        mContext = this;
        mPresenter = new HomeSignLogPresenter(this);
        initCalendarDateView();
        init();
    }

    private void init() {
        // kid_id is read before any month step, so the requests fired by those steps carry it.
        kid_id=getIntent().getStringExtra("kid_id");
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        mTitle.setText("刷卡记录");
        mAdapter = new HomeSignLogAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);
        // Reopens the month page the caller was on by stepping from the initial page one month per
        // unit of curPage. The bound is copied because each step fires onCurSelectPage, which
        // rewrites curPage.
        curPage = getIntent().getIntExtra("curPage", 0);
        int time = curPage;
        if (time > 0) {
            for (int i = 0; i < time; i++) {
                mCalendarDateView.nexMonth();
            }
        } else if (time < 0) {
            for (int i = 0; i < Math.abs(time); i++) {
                mCalendarDateView.preMonth();
            }
        }
        // Fetches the starting page's data; the steps above may already have requested the months
        // they passed through.
        showLoading();
        getDataList();
    }

    private void initCalendarDateView() {
        // Expects the date extra as parts split on '-': index 0 is the year and index 1 the month,
        // which goes through CommonUtil.zeroFillNew before it forms mDate and the header text.
        date = getIntent().getStringExtra("date");
        mDate = date.split("-")[0]+"-"+ CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override

            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {

                // A recycled cell is reused as is; new cells are inflated and sized to 28 by 37
                // dp.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
                    convertView = inflater.inflate(R.layout.home_sign_calendar_item_layout, null);

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            Utils.dip2px(mContext, 28),
                            Utils.dip2px(mContext, 37));
                    convertView.setLayoutParams(params);
                }
                ImageView bgImg = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView mDateTv = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView mToday = (ImageView) convertView.findViewById(R.id.id_today_bg);
                // The cell whose year-month-day string equals today's formatted date shows '今'
                // instead of its day number.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day))) {
                    mDateTv.setText("今");
                } else {
                    mDateTv.setText("" + bean.day);
                }

                // Cells with a nonzero mothFlag get white text; every branch hides the background
                // image.
                if (bean.mothFlag != 0) {
                    mDateTv.setTextColor(getResources().getColor(R.color.white));
                    bgImg.setVisibility(View.GONE);
                } else {
                    if (bean.data.getTime() > curTimeMillis) {
                        mDateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        bgImg.setVisibility(View.GONE);
                    } else {
                        mDateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        bgImg.setVisibility(View.GONE);
                    }
                }

                // Highlight the currently selected day
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day))) {
                    mToday.setVisibility(View.VISIBLE);
                } else {
                    mToday.setVisibility(View.INVISIBLE);

                }
                return convertView;
            }
        });

        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // Ignores cells with a nonzero mothFlag and days later than curTimeMillis, so only
                // those days can change the selection.
                if (bean.mothFlag != 0 || bean.data.getTime() > curTimeMillis) {
                    return;
                }

                date = bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day);
                // Redraws the current page so the selection marker moves to the new date.
                mCalendarDateView.refreshCalendarView(curPage);
                // Scroll the list to the first record of the chosen day, or to the nearest date otherwise
                Boolean scroFlag = false;
                List<Date> dates = new ArrayList<>();
                try {
                    Date data = sdf.parse(date);
                    // Walks records in list order; dates gets the parsed day of each record before
                    // the first match, so index i in dates matches list position i.
                    for (int i = 0; i < mDataList.size(); i++) {
                        String[] strs = mDataList.get(i).getDo_time().split(" ");
                        if (strs[0].equals(date)) {
                            mListView.setSelection(i);
                            scroFlag = true;
                            break;
                        }
                        Date curData = sdf.parse(strs[0]);
                        dates.add(i, curData);
                    }
                    // When no record has the exact day, CalendarUtil.findDate picks the position
                    // from those earlier dates and the chosen date.
                    if (!scroFlag) {
                        int positon = CalendarUtil.findDate(dates, data);
                        mListView.setSelection(positon);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date data, int curPage) {
                // Stores the page index the calendar reports, then rebuilds the header from the
                // page date and refetches that page's records.
                HomeSignLogActivity.this.curPage = curPage;
                mDate = sdf.format(data);
                String[] dates = mDate.split("-");
                mDateTv.setText(dates[0] + "年" + dates[1] + "月");
                mCalendarDateView.refreshCalendarView(HomeSignLogActivity.this.curPage);
                getDataList();
            }
        });


        // Let the calendar layout know whether the list is scrolled to its very top
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Counts as top only when row 0 is first and its top edge sits at 0. A partly
                // scrolled row 0 clears the flag.
                if (i == 0) {
                    View firstVisibleItemView = mListView.getChildAt(0);
                    if (firstVisibleItemView != null) {
                        calendarLayout.setInTop(firstVisibleItemView.getTop() == 0);
                    }
                } else {
                    calendarLayout.setInTop(false);
                }
            }
        });
    }

    /**
     * Requests records for the current class, the child from the intent and mDate; results come
     * back through onLoadComplete.
     */
    private void getDataList() {
        mPresenter.getSignLogList(mContext, LebaosApplication.getCurrentClassId(), kid_id, mDate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports page start and pause to the analytics agent.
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


    @OnClick({R.id.id_leftLay, R.id.id_preweek_img, R.id.id_nextweek_img, R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button closes the screen; the arrow buttons move one month, each step going
            // through the page listener.
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_preweek_img:
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
            case R.id.id_today:
                // Undoes curPage steps in the opposite direction, then sets curPage to 0; for
                // example, curPage 2 gives two preMonth calls.
                int steps = curPage;
                if (steps > 0) {
                    for (int i = 0; i < steps; i++) {
                        mCalendarDateView.preMonth();
                    }
                } else if (steps < 0) {
                    for (int i = 0; i < Math.abs(steps); i++) {
                        mCalendarDateView.nexMonth();
                    }
                }
                curPage = 0;
                break;

        }
    }

    @Override
    public void onLoadComplete(Object beanInfo) {
        dismissLoading();
        // Error states 404 and 401 count as an empty month and clear the list silently; other
        // errors show their message and keep the current records.
        if (beanInfo instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) beanInfo;
            if (model.getState().equals("404") || model.getState().equals("401")) {
                mDataList.clear();
            } else {
                Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
            }

        } else if (beanInfo instanceof HomeSignLogModel) {
            HomeSignLogModel model = (HomeSignLogModel) beanInfo;
            // A successful result replaces the records rather than appending to them.
            mDataList.clear();
            if (model.getData().size() > 0)
                mDataList.addAll(model.getData());
        }
        // Runs on every outcome, so the list and the calendar redraw even after an error.
        mAdapter.refreshData(mDataList);
        mCalendarDateView.refreshCalendarView(curPage);
    }

    @Override
    public void onLoadComplete(Object beanInfo, Class type) {
        dismissLoading();
    }
}
