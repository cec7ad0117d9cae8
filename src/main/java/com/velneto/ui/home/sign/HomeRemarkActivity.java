/*
 * Shows a month calendar above a list of teacher remarks for the current class, optionally limited
 * to one child, and reloads the list whenever the shown month changes. onCreate calls
 * initCalendarDateView to set the cell adapter and listeners, then init reads the extras, moves
 * the calendar by the requested month offset and sends the first request. Page changes arrive in
 * onCurSelectPage, which stores the offset in curPage and the month in mDate and calls initData.
 * Replies come back in onLoadComplete, which replaces mDataList and refreshes the adapter. Tapping
 * a day scrolls the list to that date's remark or to the position CalendarUtil.findDate picks.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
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
import com.velneto.model.home.sign.HomeTeacherRemarkModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeRemarkPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 老师备注通知
 */
public class HomeRemarkActivity extends BaseActivity  implements ILoadPVListener{

  @BindView(R.id.id_title)
  TextView mTitle;
  @BindView(R.id.id_rightLay)
  LinearLayout mRightLay;
  @BindView(R.id.id_today)
  ImageView mToday;
  private Context mContext;
  @BindView(R.id.id_data_tv)
  TextView mDateTv;
  @BindView(R.id.calendarDateView)
  CalendarDateView mCalendarDateView;
  @BindView(R.id.id_calendar)
  CalendarLayout calendarLayout;
  @BindView(R.id.list)
  ListView mListView;

  private HomeRemarkAdapter mAdapter;
  private List<HomeTeacherRemarkModel.DataBean> mDataList = new ArrayList<>();
  private HomeRemarkPresenter mHomeRemarkPresenter = new HomeRemarkPresenter(this);
  /**
   * Selected day, compared against year-month-day strings built from the calendar cells to place
   * the highlight and to scroll the list.
   */
  private String date = "";
  /**
   * Formats and parses day strings; today's cell is found by formatting the current time with
   * this.
   */
  private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
  /**
   * Sent with every request. It holds the year and zero-filled month from the initial date, and
   * after a page change the sdf-formatted page date.
   */
  private String mDate = "";
  /**
   * Time when the activity was created; the adapter compares each cell's date against it.
   */
  private long curTimeMillis = System.currentTimeMillis();
  /**
   * Stays empty unless a "kid_id" extra is given, and is passed with every request.
   */
  private String kid_id = "";
  /**
   * Offset of the shown page from the initial page. onCurSelectPage keeps it up to date, and the
   * today button resets it to 0.
   */
  private int curPage = 0;
  String data = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.other_signin_listdata_activity_layout);
    ButterKnife.bind(this);
    mContext = this;

    // initCalendarDateView runs first and reads the "date" extra itself, with the same fallback to
    // today as init. A given date must contain year and month separated by "-".
    initCalendarDateView();
    init();
  }

  private void init() {
    mToday.setVisibility(View.VISIBLE);
    mRightLay.setVisibility(View.GONE);
    Intent intent = getIntent();
    CalendarUtil calendarUtil = new CalendarUtil();
    // An empty or missing "date" falls back to CalendarUtil.getdate(0), the same choice
    // initCalendarDateView already made.
    if (TextUtils.isEmpty(intent.getStringExtra("date"))) {
      date = calendarUtil.getdate(0);
    } else {
      date = intent.getStringExtra("date");
    }
    if (getIntent().getStringExtra("kid_id") != null) {
      kid_id = getIntent().getStringExtra("kid_id");
    }
    // After finish() init returns, so the title, request and adapter setup below are skipped.
    if (TextUtils.isEmpty(LebaosApplication.getCurrentClassId()) || TextUtils.isEmpty(date)) {
      finish();
      return;
    }
    mTitle.setText("老师备注");
    // curPage is a month offset from the initial page. For example, -2 calls preMonth twice, so
    // the calendar opens two months back. Each step fires onCurSelectPage, which rewrites curPage,
    // so the bound is copied.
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
    initData();
    // The adapter must exist before onLoadComplete runs, because both of its branches call
    // mAdapter.refreshData.
    mAdapter = new HomeRemarkAdapter(this, mDataList);
    mListView.setAdapter(mAdapter);
  }

  /**
   * 根据班级id请求老师备注列表
   */
  private void initData() {
    // Each branch of onLoadComplete ends this loading state with dismissLoading.
    showLoading();
    // Sends the application's current class id, the month string mDate and kid_id.
    mHomeRemarkPresenter.getTeacherRemarkList(mContext, LebaosApplication.getCurrentClassId(), mDate, kid_id);
  }

  //初始化日历控件
  private void initCalendarDateView() {
    date = TextUtils.isEmpty(getIntent().getStringExtra("date")) ? new CalendarUtil().getdate(0) : getIntent().getStringExtra("date");
    // mDate combines the year with the zero-filled month part of date, and the title shows the
    // same two parts as year 年 month 月.
    mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
    mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
    mCalendarDateView.setAdapter(new CaledarAdapter() {
      @Override
      public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
        // A given convertView is reused; a new cell is inflated and sized to 28 by 37 dp.
        if (convertView == null) {
          convertView = LayoutInflater.from(parentView.getContext()).inflate(
              R.layout.home_sign_calendar_item_layout, null);
          convertView.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(mContext, 28), Utils.dip2px(mContext, 37)));
        }
        ImageView imgView = (ImageView) convertView.findViewById(R.id.id_bg_img);
        TextView dateTv = (TextView) convertView.findViewById(R.id.id_data_tv);
        ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);
        // The cell key is built as year-month-day with zero-filled month and day, so it matches
        // sdf's yyyy-MM-dd; today's cell shows 今 instead of its day number.
        if (sdf.format(new Date(System.currentTimeMillis())).equals(
            bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" +
                CommonUtil.zeroFillNew(bean.day + ""))) {
          dateTv.setText("今");
        } else {
          dateTv.setText(bean.day + "");
        }
        // Cells with a non-zero mothFlag get white text, and onItemClick ignores clicks on them.
        if (bean.mothFlag != 0) {
          dateTv.setTextColor(getResources().getColor(R.color.white));
          imgView.setVisibility(View.GONE);
        } else {
          if (bean.data.getTime() > curTimeMillis) {
            dateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            imgView.setVisibility(View.GONE);
          } else {
            dateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            imgView.setVisibility(View.GONE);
          }
        }
        // The cell equal to the selected date shows the todayBg marker. Other cells use INVISIBLE
        // rather than GONE, so they keep the same layout size.
        if (date.equals(bean.year + "-" + 
            CommonUtil.zeroFillNew(bean.moth + "") + "-" +
            CommonUtil.zeroFillNew(bean.day + ""))) {
          todayBg.setVisibility(View.VISIBLE);
        } else {
          todayBg.setVisibility(View.INVISIBLE);
        }
        return convertView;
      }
    });
    mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
      @Override
      public void onItemClick(View v, int position, CalendarBean bean) {
        if (bean.mothFlag == 0) {
          date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" +
                  CommonUtil.zeroFillNew(bean.day + "");
          // Redraws the current page so the adapter moves the marker to the newly selected date.
          mCalendarDateView.refreshCalendarView(curPage);
          Boolean isExist = false;
          List<Date> listDate = new ArrayList<>();
          Date date1 = null;
          try {
            date1 = sdf.parse(date);
            // Walks the list in order and jumps to the first row whose date string equals the
            // selected day. Otherwise every row date is parsed into listDate, and findDate chooses
            // the position. A date that cannot be parsed throws ParseException, which is caught,
            // and the list does not scroll.
            for (int i = 0; i < mDataList.size(); i++) {
              if (mDataList.get(i).getDate().equals(date)) {
                mListView.setSelection(i);
                isExist = true;
                break;
              }
              listDate.add(i, sdf.parse(mDataList.get(i).getDate()));
            }


            if (!isExist) {
              int index = CalendarUtil.findDate(listDate, date1);
              mListView.setSelection(index);
            }
          } catch (ParseException e) {
            e.printStackTrace();
          }


        }
      }
    });
    mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
      @Override
      public void onCurSelectPage(Date date, int curPage) {
        HomeRemarkActivity.this.curPage = curPage;
        mDate = sdf.format(date);
        String[] split = mDate.split("-");
        // The title takes the year and month parts of the sdf-formatted page date, which already
        // have two-digit months.
        mDateTv.setText(split[0] + "年" + split[1] + "月");
        mCalendarDateView.refreshCalendarView(HomeRemarkActivity.this.curPage);
        initData();
      }
    });

    // Tells calendarLayout whether the list is scrolled fully to the top; that is only the case
    // when row 0 is first and its top edge is at 0.
    mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {

      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //判断第一项是否为第0项
        if (firstVisibleItem == 0) {
          //判断第一项的布局是否完全显示
          View firstView = mListView.getChildAt(0);
          if (firstView != null) {
            //第一项是完全滚到了顶部，允许滚动
            calendarLayout.setInTop(firstView.getTop() == 0);
          }
        } else {
          //第一项不是完全显示，禁止滚动
          calendarLayout.setInTop(false);
        }
      }
    });

  }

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

  @OnClick({R.id.id_leftLay, R.id.id_preweek_img, R.id.id_nextweek_img, R.id.id_today})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.id_leftLay:
        finish();
        break;
      // These ids move the calendar by a whole month per click.
      case R.id.id_preweek_img:
        mCalendarDateView.preMonth();
        break;
      case R.id.id_nextweek_img:
        mCalendarDateView.nexMonth();
        break;
      case R.id.id_today:
        // Undoes the current offset: a curPage of 3 calls preMonth three times, and a curPage of
        // -2 calls nexMonth twice. curPage is then set to 0 explicitly.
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
  public void onLoadComplete(Object result) {
    if (result instanceof HttpErrorModel) {
      dismissLoading();
      HttpErrorModel model = (HttpErrorModel) result;
      // A "404" state counts as having no remarks, so the list is cleared without a message. Any
      // other error shows its message and keeps the current list.
      if (!model.getState().equals("404")) {
        Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
      }else{
        mDataList.clear();
      }
      mAdapter.refreshData(mDataList);
    } else if (result instanceof HomeTeacherRemarkModel){
      dismissLoading();
      HomeTeacherRemarkModel model = (HomeTeacherRemarkModel) result;
      // A successful reply replaces the whole list; when data is empty, the list stays empty.
      mDataList.clear();
      if (model.getData().size() > 0){
        mDataList.addAll(model.getData());
      }
      mAdapter.refreshData(mDataList);
    }
  }

  /**
   * This activity handles replies only in the one-argument version; this overload does nothing.
   */
  @Override
  public void onLoadComplete(Object result, Class clazz) {

  }
}
