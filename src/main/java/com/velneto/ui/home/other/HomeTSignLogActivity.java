/*
 * Shows one month of card-swipe records as a list under a paging calendar, and keeps the two in
 * step both ways. The start month and page offset come from the launching intent. Every resume and
 * every calendar page change asks the presenter for that month, and the answer arrives in
 * onLoadComplete, which replaces the list contents. Tapping a day of the shown month highlights it
 * and scrolls the list to that day's record or a nearby one. List scrolling tells the calendar
 * layout whether the list is at its top.
 */
package com.velneto.ui.home.other;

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
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.other.HomeTSignLogModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.other.HomeTSignLogPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @功能描述：刷卡记录页面
 */

public class HomeTSignLogActivity extends BaseActivity implements
        XListView.IXListViewListener, ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;

    @BindView(R.id.id_today)
    ImageView mToday;

    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @BindView(R.id.list)
    ListView mListView;

    @BindView(R.id.id_data_tv)
    TextView  mDateTv;

    @BindView(R.id.calendarDateView)
    CalendarDateView  mCalendarDateView;

    @BindView(R.id.id_calendar)
    CalendarLayout calendarLayout;

    private Context mContext;
    private HomeTSignLogPresenter mPresenter;
    /**
     * Results are copied into this same list, which is then handed to mAdapter.refreshData.
     */
    private List<HomeTSignLogModel.DataBean> mDataList = new ArrayList<>();
    private HomeTSignLogAdapter mAdapter;
    /**
     * Month offset of the calendar's current page from the start month; the today button undoes
     * this many steps.
     */
    private int curPage=0;
    /**
     * The selected day, compared with each cell's yyyy-MM-dd text to place the highlight; it
     * starts as the intent's date value.
     */
    private String date="";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The month sent to the presenter, with year and month joined by '-'.
     */
    private String mDate="";
    /**
     * Taken once at creation, so cells are compared with this moment and not with the time of each
     * redraw.
     */
    private long curTimeMillis=System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_signin_listdata_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // The presenter is created before init, and the first request is sent from onResume rather
        // than here.
        mPresenter = new HomeTSignLogPresenter(this);

        init();
    }

    private void init() {
        // 设置标题布局
        this.mToday.setVisibility(View.VISIBLE);
        this.mRightLay.setVisibility(View.GONE);
        this.mTitle.setText("刷卡记录");

        //初始化listview数据
        mAdapter=new HomeTSignLogAdapter(this,mDataList);
        mListView.setAdapter(mAdapter);

        //初始化日历
        initCalendarDateView();
    }

    private void initCalendarDateView() {
        date= this.getIntent().getStringExtra("date");
        // Expects the "date" extra to hold at least a year and a month separated by '-'. Only
        // those first two parts build the month key and the header.
        mDate=date.split("-")[0]+ "-"+ CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0]+ "年"+ CommonUtil.zeroFillNew(date.split("-")[1])+ "月");
        // 设定适配器
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(mContext,28), Utils.dip2px(mContext,37)));
                }

                ImageView bgImg= (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView  dateTv= (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView todayBg= (ImageView) convertView.findViewById(R.id.id_today_bg);

                // Both strings use the same zero-padded pattern, so plain string equality finds
                // today's cell, which is then labelled instead of numbered.
                String today = sdf.format(new Date(System.currentTimeMillis()));
                String other= bean.year+ "-"+ CommonUtil.zeroFillNew(bean.moth+"")+"-"+ CommonUtil.zeroFillNew(bean.day+ "");
                if(today.equals(other)){
                    dateTv.setText("今");
                }else{
                    dateTv.setText(bean.day+ "");
                }

                // Days from neighbouring months are drawn in white text with no background image.
                if (bean.mothFlag != 0) {// 非本月
                    dateTv.setTextColor(getResources().getColor(R.color.white));
                    bgImg.setVisibility(View.GONE);
                }else {//本月
                    if(bean.data.getTime()>curTimeMillis){
                        dateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        bgImg.setVisibility(View.GONE);
                    }else {
                        dateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        bgImg.setVisibility(View.GONE);
                    }
                }

                // Only the cell whose date string equals the selected date shows the highlight.
                // The others keep their space as INVISIBLE.
                if(date.equals(other)){
                    todayBg.setVisibility(View.VISIBLE);
                }else{
                    todayBg.setVisibility(View.INVISIBLE);
                }

                return convertView;
            }
        });

        // Replays the stored offset one month at a time; for example, curPage = -2 calls preMonth
        // twice.
        curPage=this.getIntent().getIntExtra("curPage",0);
        if(curPage>0){
            for(int i=0;i<curPage;i++){
                mCalendarDateView.nexMonth();
            }
        }else{
            if(curPage<0){
                for(int i=0;i<Math.abs(curPage);i++){
                    mCalendarDateView.preMonth();
                }
            }
        }

        // 设置监听
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CalendarBean bean) {
                if (bean.mothFlag == 0) {
                      date=bean.year+ "-"+ CommonUtil.zeroFillNew(bean.moth+"")+"-"+ CommonUtil.zeroFillNew(bean.day+ "");
                       // Redrawing the page moves the highlight, because getView compares each
                       // cell with the new date.
                       mCalendarDateView.refreshCalendarView(curPage);

                    boolean flag=false;
                    List<Date> tempList=new ArrayList<>();
                    try {
                        Date mFindDate = sdf.parse(date);
                        // Scans records in order and stops at the first whose do_time day part,
                        // the text before the first space, matches. Until then each non-matching
                        // day is stored at its own index, so tempList stays aligned with list
                        // positions for the fallback lookup.
                        for(int i=0;i<mDataList.size();i++){
                            String mActionDate= mDataList.get(i).getDo_time().split(" ")[0];
                            if(mActionDate.equals(date)){
                                mListView.setSelection(i);
                                flag=true;
                                break;
                            }else{
                                tempList.add(i,sdf.parse(mActionDate));
                            }
                        }
                        if(!flag){
                            // When no record has that day, CalendarUtil.findDate picks an index
                            // from the collected dates and the list jumps there.
                            int index= CalendarUtil.findDate(tempList,mFindDate);
                            mListView.setSelection(index);
                        }

                    } catch (ParseException e) {
                        // A parse failure ends the search and is only logged; the list keeps its
                        // current scroll position.
                        e.printStackTrace();
                    }

                }
            }
        });

        this.mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date date,int page) {
                // The calendar reports its page index, which is stored so the today button can
                // step back by that amount. The header then shows the new month and that month's
                // records are fetched.
                curPage=page;
                mDate=sdf.format(date);
                String[] array=mDate.split("-");
                mDateTv.setText(array[0]+ "年"+ array[1]+ "月");
                mCalendarDateView.refreshCalendarView(curPage);

                //请求日历月数据
                getDataList();

            }
        });

        //日历联动
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reports "at top" only when the first row is index 0 and its top edge sits at 0;
                // any further scroll reports false.
                if (firstVisibleItem == 0){
                    View firstView = mListView.getChildAt(0);
                    if (firstView != null){
                        calendarLayout.setInTop(firstView.getTop() == 0);
                    }
                } else{
                    calendarLayout.setInTop(false);
                }
            }
        });
    }

    private void getDataList() {
        // Shows the loading indicator that onLoadComplete dismisses, then requests records for the
        // month in mDate.
        showLoading();
        mPresenter.getSignLogList(mContext,mDate);
    }

    @Override
    protected void onResume() {
        //请求数据
        getDataList();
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

    @OnClick ({R.id.id_today, R.id.id_leftLay,R.id.id_preweek_img,R.id.id_nextweek_img})
    public void onClick(View vv) {
        switch (vv.getId()) {
            case R.id.id_leftLay:// 返回导航
                finish();
                break;
            case R.id.id_today://今天
                // Steps back over the stored offset in the opposite direction: curPage = 3 calls
                // preMonth three times, and -1 calls nexMonth once. The offset is then reset to 0.
                int steps=curPage;
                if(steps>0){
                    for(int i=0;i<steps;i++){
                        mCalendarDateView.preMonth();
                    }
                }else{
                    if(steps<0){
                        for(int i=0;i<Math.abs(steps);i++){
                            mCalendarDateView.nexMonth();
                        }
                    }
                }
                curPage=0;
                break;
            case R.id.id_preweek_img:// 上一月
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:// 下一月
                mCalendarDateView.nexMonth();
                break;
        }}

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onLoadComplete(Object object) {
        dismissLoading();
        // Errors with state "401" or "404" empty the list without a message. Any other error shows
        // its message and keeps the current records.
        if(object instanceof HttpErrorModel){
            HttpErrorModel mHttpErrorModel = (HttpErrorModel) object;
            if (mHttpErrorModel.getState().equals("401") ||
                    mHttpErrorModel.getState().equals("404")) {
                mDataList.clear();
            }else {
                Snackbar.make(mTitle, mHttpErrorModel.getMsg(),  Snackbar.LENGTH_SHORT).show();
            }
        }else if(object instanceof HomeTSignLogModel){
            HomeTSignLogModel mHomeTSignLogModel = (HomeTSignLogModel)object;
            mDataList.clear();
            if(mHomeTSignLogModel.getData().size()>0){
                mDataList.addAll(mHomeTSignLogModel.getData());
            }
        }
        // The list is made visible once there is data; this method does not hide it when the data
        // is empty.
        if(mDataList.size()>0){
            mListView.setVisibility(View.VISIBLE);
        }
        mAdapter.refreshData(mDataList);
    }
    @Override
    public void onLoadComplete(Object o, Class aClass) {
        // This overload only dismisses the loading indicator and ignores its result.
        dismissLoading();
    }
}
