/*
 * Shows one child's sign-in details for a selected day beneath a month calendar, and lets the user
 * pick another day or open a remarks screen. The intent supplies the starting date, a month offset
 * and the child id. initCalendarDateView sets up cell drawing, clicks and paging, and then init
 * configures the title bar and creates the adapter. initData asks the presenter to load the class,
 * child and selected date. The presenter reports back through onLoadComplete, which fills the
 * adapter and remembers the teacher remark. Picking a day in the current month rewrites the shared
 * date field and reloads.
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
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeSignStudentInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignStudentPresenter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeAddSignActivity extends BaseActivity implements ILoadPVListener {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.id_data_tv)
    TextView mDateTv;
    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @BindView(R.id.id_calendar)
    CalendarLayout calendarLayout;

    private HomeSignStudentPresenter mPresenter;
    private HomeAddSignAdapter mAdapter;
    /**
     * Starts as an empty bean so the adapter has something to show before the first response
     * arrives.
     */
    private HomeSignStudentInfoModel.DataBean mData = new HomeSignStudentInfoModel.DataBean();
    private Context mContext;

    /**
     * Selected day, built as year-month-day. It is set from the intent, rewritten by calendar
     * clicks, and sent with every load and to the remarks screen.
     */
    private String date = "";
    /**
     * Tracks the paged month: year and month at start, then the full formatted page date after
     * each page change.
     */
    private String mDate;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Captured once when the activity is created and compared with cell dates while the cells are
     * drawn.
     */
    private long curTimeMillis = System.currentTimeMillis();

    /**
     * Month offset of the visible calendar page; it is updated by the page listener and passed
     * back to refreshCalendarView.
     */
    private int curPage = 0;

    private String kid_id = "";
    /**
     * Teacher remark from the latest successful load, forwarded when the remarks screen is opened.
     */
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_add_sign_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = new HomeSignStudentPresenter(this);
        // The calendar is set up before init because it reads the date extra, which initData sends
        // with the first request.
        initCalendarDateView();
        init();
    }

    private void init() {
        // Without a kid_id extra the id stays an empty string and is still sent.
        if (getIntent().getStringExtra("kid_id") != null) {
            kid_id = getIntent().getStringExtra("kid_id");
        }
        mTitle.setText("签到补签");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("备注");
        // The request starts before the adapter exists; the adapter is built from the initial
        // empty mData and is filled later by onLoadComplete.
        initData();

        mAdapter = new HomeAddSignAdapter(mContext, mData);
        mListView.setAdapter(mAdapter);
    }

    private void initData() {
        showLoading();
        mPresenter.getSignStudentInfo(mContext, LebaosApplication.getCurrentClassId(), kid_id, date);
    }

    private void initCalendarDateView() {
        date = getIntent().getStringExtra("date");
        // The date extra must be non-null and hyphen-separated, with at least a year and a month,
        // because it is split here without checks; the header shows the year, then the month
        // passed through CommonUtil.zeroFillNew.
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // Each cell view is inflated once at a fixed 28 by 37 dp size and recycled after
                // that; only its contents are updated below.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext())
                            .inflate(R.layout.home_sign_calendar_item_layout, null);
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(
                            Utils.dip2px(mContext, 28F),
                            Utils.dip2px(mContext, 37F)));
                }
                ImageView mBgImg = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView mDateTv = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);
                // The cell matching today, as formatted by sdf, shows the single character 今 in
                // place of its day number.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    mDateTv.setText("今");
                } else {
                    mDateTv.setText(bean.day + "");
                }

                // Cells with a nonzero mothFlag get white text and no background; these are also
                // the cells whose clicks are ignored below.
                if (bean.mothFlag != 0) {
                    mDateTv.setTextColor(getResources().getColor(R.color.white));
                    mBgImg.setVisibility(View.GONE);
                } else {
                    if (bean.data.getTime() > curTimeMillis) {
                        mDateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        mBgImg.setVisibility(View.GONE);
                    } else {
                        mDateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        mBgImg.setVisibility(View.GONE);
                    }
                }

                // The marker image follows the selected date, not today; INVISIBLE keeps the
                // marker's space, so the cell layout does not shift.
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    todayBg.setVisibility(View.VISIBLE);
                } else {
                    todayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CalendarBean date) {
                // The parameter shadows the date field, which is why the assignment is qualified.
                // The calendar is then redrawn on the current page to move the marker, and data is
                // reloaded for the new day.
                if (date.mothFlag == 0) {
                    HomeAddSignActivity.this.date = date.year + "-" + CommonUtil.zeroFillNew(date.moth + "") + "-" + CommonUtil.zeroFillNew(date.day + "");
                    mCalendarDateView.refreshCalendarView(curPage);
                    initData();
                }
            }
        });
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date date, int page) {
                // Paging changes only the shown month; the selected day and the loaded data stay
                // as they were.
                curPage = page;
                mDate = sdf.format(date);
                String[] mDates = mDate.split("-");
                mDateTv.setText(mDates[0] + "年" + mDates[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
            }
        });
        // A positive curPage steps forward curPage months with nexMonth, a negative one steps
        // back |curPage| months with preMonth. A value of 0 leaves the initial month. The bound
        // is copied because each step fires onCurSelectPage, which rewrites curPage.
        curPage = getIntent().getIntExtra("curPage", 0);
        int time = curPage;
        if (time > 0) {
            for (int i = 0; i < time; i++) {
                mCalendarDateView.nexMonth();
            }
        } else {
            if (time < 0) {
                for (int i = 0; i < Math.abs(time); i++) {
                    mCalendarDateView.preMonth();
                }
            }
        }
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // The layout is marked at top only when item 0 is first and sits flush at 0. Any
                // other first item clears the flag, and so does item 0 with an offset.
                if (i == 0) {
                    View subView = mListView.getChildAt(0);
                    if (subView != null) {
                        calendarLayout.setInTop(subView.getTop() == 0);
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
        // Runs on every return to the screen, so coming back from the remarks screen reloads the
        // data and the remark; on first start it follows the load already begun in onCreate.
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

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_preweek_img, R.id.id_nextweek_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // The selected date goes under the key data, and the remark from the latest load
                // goes under content.
                startActivity(new Intent(this, HomeRemarkRatifyActivity.class)
                        .putExtra("kid_id", kid_id)
                        .putExtra("data", date)
                        .putExtra("content", content));
                break;
            // These buttons page the calendar by one month; the page listener then updates curPage
            // and the header.
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
            case R.id.id_preweek_img:
                mCalendarDateView.preMonth();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object, Class cls) {

    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            dismissLoading();
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // Every error is shown except state 400, which only closes the loading indicator.
            if (!errorModel.getState().equals("400")) {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof HomeSignStudentInfoModel) {
            dismissLoading();
            HomeSignStudentInfoModel model = (HomeSignStudentInfoModel) object;
            // A response without data changes nothing except closing the loading indicator.
            if (model.getData() != null) {
                mData = model.getData();
                content = model.getData().getRemarks().getTeacher_remark();
                mAdapter.refreshData(mData, kid_id);
            }
        }
    }
}
