/*
 * Shows one month of pick-up report records for a child as a calendar grid above a list. The start
 * date, the child id and a starting month offset come from the launching Intent, and
 * initCalendarDateView steps the calendar to that offset. Each month page change, and each
 * onResume, asks HomeReplacePresenter for that month's records. Results arrive in onLoadComplete,
 * which replaces mDataList, refreshes the list adapter and redraws the calendar so day cells can
 * mark dates that have records. The fields date, mDate and curPage are shared by these steps and
 * hold the selected day, the month being queried and the page offset.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.content.Intent;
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
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeReplaceModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeReplacePresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeReplaceActivity extends BaseActivity implements XListView.IXListViewListener, ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;//标题
    @BindView(R.id.id_instead_lv)
    LinearLayout mInsteadLv;//签到布局
    @BindView(R.id.id_today)
    ImageView mToday;//今日
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.list)
    ListView mListView;//列表
    @BindView(R.id.id_data_tv)
    TextView mDateTv;//月份
    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;//日期
    @BindView(R.id.id_calendar)
    CalendarLayout calendarLayout;

    /**
     * Adapter for the list; it gets mDataList in init and again on each refreshData call.
     */
    private HomeReplaceAdapter mAdapter;
    private Context mContext;
    /**
     * Records for the month shown. Both the list and the calendar cell renderer read it, and only
     * onLoadComplete refills it.
     */
    private List<HomeReplaceModel.DataBean> mDataList = new ArrayList<>();
    private HomeReplacePresenter mHomeReplacePresenter = new HomeReplacePresenter(this);
    /**
     * Selected day as yyyy-MM-dd text. The cell renderer draws the selection marker on the
     * matching cell, and a click on a day replaces it.
     */
    private String date = "";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Month sent to the presenter. At start it is the year and month from the Intent date; after a
     * page change it is the page's date formatted by sdf.
     */
    private String mDate = "";
    /**
     * Child id sent to the presenter; it stays empty when the Intent carries no kid_id.
     */
    private String kid_id = "";
    /**
     * Number of month pages away from the starting page, positive for later months. It is passed
     * to refreshCalendarView and undone by the today button.
     */
    private int curPage = 0;
    String data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_instead_new_activity_layout);
        ButterKnife.bind(this);
        mContext = this;

        // init runs first so that kid_id and mAdapter are set before any load or result that
        // initCalendarDateView can start.
        init();

        initCalendarDateView();

    }

    /**
     * 初始化
     */
    private void init() {

        Intent mIntent = getIntent();
        if (mIntent.getStringExtra("kid_id") != null) {
            kid_id = mIntent.getStringExtra("kid_id");
        }

        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        mTitle.setText("代接报备");
        mInsteadLv.setVisibility(View.VISIBLE);

        mAdapter = new HomeReplaceAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);
    }

    private void initData() {
        showLoading();
        // The request runs asynchronously; the result comes back in onLoadComplete, which
        // dismisses the loading indicator.
        mHomeReplacePresenter.getReplaceList(mContext, LebaosApplication.getCurrentClassId(), mDate, kid_id);
    }

    /**
     * 初始化日历布局
     */
    private void initCalendarDateView() {
        // The date extra is split on "-", with index 0 as the year and index 1 as the month, so
        // "2019-03-05" gives year "2019" and month "03".
        date = getIntent().getStringExtra("date");

        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        // Each day cell shows "今" for the current day and a filled icon with white text for days
        // that have a record. Other days get white or dark text by mothFlag, and the selected day
        // gets a marker.
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // Cells are reused; a new one is inflated and sized to 28 by 37 dp only when none
                // is passed in.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(mContext, 28), Utils.dip2px(mContext, 37)));
                }
                ImageView mBgImg = convertView.findViewById(R.id.id_bg_img);
                TextView dateTv = convertView.findViewById(R.id.id_data_tv);
                ImageView mTodayBg = convertView.findViewById(R.id.id_today_bg);

                // Cell dates are compared as text, so year, month and day are built into the same
                // yyyy-MM-dd form that sdf produces.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "" + "-"
                        + CommonUtil.zeroFillNew("" + bean.moth) + "-"
                        + CommonUtil.zeroFillNew("" + bean.day))) {
                    dateTv.setText("今");
                } else {
                    dateTv.setText(bean.day + "");
                }

                //代接
                for (int i = 0; i < mDataList.size(); i++) {
                    // Only the part of add_time before the first space is compared. This local
                    // mDate shadows the field.
                    String mDate = mDataList.get(i).getAdd_time().split(" ")[0];
                    if (mDate.equals(bean.year + "" + "-"
                            + CommonUtil.zeroFillNew("" + bean.moth) + "-"
                            + CommonUtil.zeroFillNew("" + bean.day))) {
                        mBgImg.setImageResource(R.drawable.home_sign_perfect1_icon);
                        mBgImg.setVisibility(View.VISIBLE);
                        dateTv.setTextColor(getResources().getColor(R.color.white));
                        // The loop stops at the first matching record so that later non-matching
                        // records don't reset the icon and colour.
                        break;
                    } else {
                        if (bean.mothFlag != 0) {
                            dateTv.setTextColor(getResources().getColor(R.color.white));
                            mBgImg.setVisibility(View.GONE);
                        } else {
                            dateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                            mBgImg.setVisibility(View.GONE);
                        }
                    }
                }

                // With no records the loop above never runs, so this block sets the colour and
                // hides any icon a reused cell still shows.
                if (mDataList.size() == 0) {
                    if (bean.mothFlag != 0) {
                        dateTv.setTextColor(getResources().getColor(R.color.white));
                        mBgImg.setVisibility(View.GONE);
                    } else {
                        dateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        mBgImg.setVisibility(View.GONE);
                    }
                }
                if (date.equals(bean.year + "" + "-"
                        + CommonUtil.zeroFillNew("" + bean.moth) + "-"
                        + CommonUtil.zeroFillNew("" + bean.day))) {
                    mTodayBg.setVisibility(View.VISIBLE);
                } else {
                    mTodayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });

        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CalendarBean bean) {
                // Only cells with mothFlag 0 react to clicks.
                if (bean.mothFlag == 0) {
                    date = bean.year + "" + "-"
                            + CommonUtil.zeroFillNew("" + bean.moth) + "-"
                            + CommonUtil.zeroFillNew("" + bean.day);

                    // Redraws the current page so the selection marker moves to the new date.
                    mCalendarDateView.refreshCalendarView(curPage);

                    List<Date> dates = new ArrayList<Date>();
                    Boolean flag = false;
                    try {
                        Date minDate = sdf.parse(date);
                        for (int i = 0; i < mDataList.size(); i++) {
                            String[] str = mDataList.get(i).getAdd_time().split(" ");
                            String mDate = str[0];
                            if (mDate.equals(date)) {
                                // Scrolls to the first record whose date equals the clicked date.
                                mListView.setSelection(i);
                                flag = true;
                                break;
                            } else {
                                dates.add(i, sdf.parse(mDate));
                            }
                        }
                        if (!flag) {
                            // With no exact match, the list jumps to the index that
                            // CalendarUtil.findDate returns for the collected record dates and the
                            // clicked date.
                            mListView.setSelection(CalendarUtil.findDate(dates, minDate));
                        }
                    } catch (ParseException e) {
                        // A date that fails to parse is only logged, and the list keeps its
                        // position.
                        e.printStackTrace();
                    }
                }
            }
        });

        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {

            @Override
            public void onCurSelectPage(Date currentDate, int currentPage) {
                curPage = currentPage;
                mDate = sdf.format(currentDate);
                // This local array named date shadows the field, so paging leaves the selected day
                // unchanged. A page date of "2019-04-01" shows the header "2019年04月".
                String date[] = mDate.split("-");
                mDateTv.setText(date[0] + "年" + date[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
                initData();
            }
        });

        // Reopens at the month offset passed in, stepping one month per call. The bound is
        // copied because each step fires onCurSelectPage, which rewrites curPage.
        curPage = getIntent().getIntExtra("curPage", 0);
        int time = curPage;
        if (time > 0) { //下一个月
            for (int i = 0; i < time; i++) {
                mCalendarDateView.nexMonth();
            }
        } else if (time < 0) { //上一个月
            for (int i = 0; i < Math.abs(time); i++) {
                mCalendarDateView.preMonth();
            }
        }

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Marks the calendar layout as at the top only when the first item is showing with
                // its top edge at 0. A first item that is partly scrolled clears it.
                if (i == 0) {
                    View firstChild = mListView.getChildAt(0);
                    if (firstChild != null) {
                        calendarLayout.setInTop(firstChild.getTop() == 0);
                    }
                } else {
                    calendarLayout.setInTop(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records are fetched again each time the screen returns to the foreground.
        initData();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent.onResume call so analytics covers only the visible period.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_today, R.id.id_leftLay, R.id.id_preweek_img, R.id.id_nextweek_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_today:
                // Undoes the offset by stepping the other way the same number of times. For
                // example, curPage 3 calls preMonth three times and curPage -2 calls nexMonth
                // twice.
                if (curPage > 0) {
                    int time = curPage;
                    for (int i = 0; i < time; i++) {
                        mCalendarDateView.preMonth();
                    }
                } else if (curPage < 0) {
                    int time = curPage;
                    for (int i = 0; i < Math.abs(time); i++) {//负数取绝对值
                        mCalendarDateView.nexMonth();
                    }
                }
                // Resets the offset once the calendar is back at the starting month.
                curPage = 0;
                break;
            case R.id.id_leftLay:
                finish();
                break;
            // Despite the id names, these buttons step one month back or forward.
            case R.id.id_preweek_img:
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onLoadComplete(Object obj) {
        // An error with state "400" is treated as an empty month, so the list and calendar are
        // cleared. Any other error only shows its message in a Snackbar and keeps the current
        // records.
        if (obj instanceof HttpErrorModel) {
            dismissLoading();
            HttpErrorModel mErrorModel = (HttpErrorModel) obj;
            if (!mErrorModel.getState().equals("400")) {
                Snackbar.make(mTitle, mErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else {
                mDataList.clear();
                mAdapter.refreshData(mDataList);
                mCalendarDateView.refreshCalendarView(curPage);
            }
            onLoad();

        } else if (obj instanceof HomeReplaceModel) {
            dismissLoading();
            HomeReplaceModel model = (HomeReplaceModel) obj;
            // An empty data list clears the records already shown.
            mDataList.clear();
            if (model.getData().size() > 0) {
                mDataList.addAll(model.getData());
            }
            mAdapter.refreshData(mDataList);
            // Redraws the calendar at the current offset so day cells pick up the new records.
            mCalendarDateView.refreshCalendarView(curPage);
            onLoad();
        }
    }

    private void onLoad() {
    }

    @Override
    public void onLoadComplete(Object obj, Class typeClass) {
    }

}
