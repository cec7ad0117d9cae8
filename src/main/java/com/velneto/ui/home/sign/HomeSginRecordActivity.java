/*
 * Shows one child's attendance for a month: a calendar grid with a status icon on each past day,
 * above a list of the days that have sign records. Each load (from onResume or a month page
 * change) sends the month in mDate through the detail presenter. The result comes back in
 * onLoadComplete, and initSubview turns it into allSignList, which backs the calendar cells, and
 * mSignList, which backs the list. The calendar adapter reverses allSignList in place the first
 * time it draws an eligible day after a load, guarded by isSort. curPage tracks the month offset
 * and is handed to every child screen together with the selected date.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeSignListNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignDetailPresenter;
import com.velneto.presenter.home.sign.HomeSignLeavePresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * <p>  考勤签到
 */

public class HomeSginRecordActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;//自定义的日历视图
    @BindView(R.id.id_month_tv)
    TextView mMonthTv;//时间显示textview
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_today)
    ImageView mToday;//今天
    @BindView(R.id.id_calendar)
    CalendarLayout calendarLayout;
    @BindView(R.id.id_black_view)
    View mBlackView;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_comment_lin)
    LinearLayout mCommentLin;
    @BindView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @BindView(R.id.id_comment_et)
    EditText mComment_et;
    /**
     * Built over mSignList in initView; initSubview and the 404 branch push new contents into it
     * through refreshData.
     */
    private HomeSignRecondAdapter mAdapter;
    private HomeSignDetailPresenter mPresenter;
    private HomeSignLeavePresenter homeSignLeavePresenter;
    private Context mContext;
    /**
     * Loaded once in onCreate; its token and ids go with every list and comment request.
     */
    private UserInfoModel user;
    private String kid_id; // 孩子id
    /**
     * Replaced on each load by initSubview. The calendar adapter reverses it in place once per
     * load, and from then on the grid reads day N at index N-1.
     */
    private List<HomeSignListNewModel.DataBean> allSignList = new ArrayList<HomeSignListNewModel.DataBean>();//接口返回的所有数据
    /**
     * Holds only the days of allSignList whose sign_data is non-empty, in the order the load
     * returned. It is a separate list, so reversing allSignList later does not reorder it. Day
     * clicks compute list positions against it.
     */
    private List<HomeSignListNewModel.DataBean> mSignList = new ArrayList<HomeSignListNewModel.DataBean>();//签到数据
    /**
     * leave_id and the two reply fields are set by the adapter's onComment callback and read by
     * addComment when the comment is sent.
     */
    private String leave_id;//请假ID
    private String reply_to_account_id;//回复人
    private String reply_to_account_name;//回复人
    private String content;//评论内容

    private PopupWindow mPopupWindow;
    private View mPopupwindView;
    /**
     * Reset to false by initSubview, so each new allSignList is reversed exactly once. Without it,
     * every redraw would flip the order again.
     */
    private Boolean isSort = false;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Year and month of the loaded month, joined by '-'. getSignList sends it, and getYM returns
     * its first seven characters.
     */
    private String mDate = "";
    /**
     * The selected day. It starts from the "date" extra, is changed by day clicks, is highlighted
     * in the grid and is passed to every child screen.
     */
    private String date = "";
    private int curPage = 0;
    /**
     * Captured once when the activity is created. Calendar days later than this instant are drawn
     * grey with no status icon.
     */
    private long curTimeMillis = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sgin_record_activity_layout);
        // Binding has to happen before init, because init and initView touch the bound views
        // straight away.
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new HomeSignDetailPresenter(this);
        homeSignLeavePresenter = new HomeSignLeavePresenter(this);
        init();
        LebaosApplication.getHomeRemindModel().setSafe(0);//跟新首页小红点数据
    }

    private void init() {

        kid_id = getIntent().getStringExtra("kid_id");

        mBlackView.setVisibility(View.VISIBLE);
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);//更多

        mRightImage.setImageDrawable(getResources().getDrawable(R.drawable.home_sign_right_icon));
        mRightText.setVisibility(View.GONE);

        mTitle.setText("学生考勤");

        initView();

    }

    // 初始化数据
    private void initView() {

        initPopupwindow();
        // The "date" extra must hold at least a year and a month separated by '-'. A missing
        // extra, or one with no '-', throws on the split calls below.
        date = getIntent().getStringExtra("date");

        // Keeps only the year and month part of the passed date, with the month passed through
        // CommonUtil.zeroFillNew.
        mDate = date.split("-")[0]+"-"+ CommonUtil.zeroFillNew(date.split("-")[1]);

        mMonthTv.setText(date.split("-")[0]+"年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");

        // Draws every calendar cell. A reused convertView keeps whatever its image and leave
        // marker were last set to, because the branches below only set them.
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {

                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    // Each new cell is given a fixed size of 28 by 37 dp, converted to pixels.
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(mContext, 28), Utils.dip2px(mContext, 37)));
                }
                ImageView ivWeek = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView tv = (TextView) convertView.findViewById(R.id.id_data_tv);
                TextView tvLeave = (TextView) convertView.findViewById(R.id.id_leave);
                ImageView todayBgImg = (ImageView) convertView.findViewById(R.id.id_today_bg);

                // Builds the cell's date the same way the selected date is built and compares it
                // with today formatted by sdf. On a match the day number is replaced by "今".
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    tv.setText("今");
                } else {
                    tv.setText(bean.day + "");
                }
                // A non-zero mothFlag marks a cell that is outside the page's month. It gets white
                // text and no status icon.
                if (bean.mothFlag != 0) {
                    tv.setTextColor(getResources().getColor(R.color.white));
                    ivWeek.setVisibility(View.GONE);
                } else {

                    // Days of the page month after curTimeMillis get grey text and no icon. Today
                    // and earlier days show the icon and read their status from allSignList.
                    if(bean.data.getTime() > curTimeMillis){
                        tv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        ivWeek.setVisibility(View.GONE);
                    }else {
                        tv.setTextColor(Color.WHITE);
                        ivWeek.setVisibility(View.VISIBLE);

                        if (!isSort) {//将list顺序反转
                            isSort = true;
                            Collections.reverse(allSignList);
                        }

                        // Days beyond the list's length are skipped. For example, with 10 entries,
                        // day 12 gets neither a leave marker nor a status icon.
                        if (allSignList.size() >= bean.day) {

                            // The leave marker appears if any of the day's sign records has categ
                            // "leave". All other categories are ignored here.
                            if (allSignList.get(bean.day -1).getSign_data() != null && allSignList.get(bean.day -1).getSign_data().size() > 0) {
                                for (int d =0;d<allSignList.get(bean.day -1).getSign_data().size();d++){
                                    switch (allSignList.get(bean.day -1).getSign_data().get(d).getCateg()) {
                                        case "leave":
                                            tvLeave.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                }
                            }

                            // The day's flag selects one of six icons. Any other flag value leaves
                            // the image as it was.
                            switch (allSignList.get(bean.day -1).getFlag()) {
                                case "-1":
                                    ivWeek.setImageResource(R.drawable.home_sign_unsign1_icon);
                                    break;
                                case "-2":
                                    ivWeek.setImageResource(R.drawable.home_sign_late_icon);
                                    break;
                                case "0":
                                    ivWeek.setImageResource(R.drawable.home_sign_signin1_icon);
                                    break;
                                case "1":
                                    ivWeek.setImageResource(R.drawable.home_sign_perfect1_icon);
                                    break;
                                case "-3":
                                    ivWeek.setImageResource(R.drawable.home_sign_early_icon);
                                    break;
                                case "-4":
                                    ivWeek.setImageResource(R.drawable.home_sign_late_early);
                                    break;
                            }
                        }

                    }
                }
                // Only the cell matching the selected date shows the highlight. Other cells use
                // INVISIBLE, so the highlight view still takes up space.
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    todayBgImg.setVisibility(View.VISIBLE);
                } else {
                    todayBgImg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });

        // Only days inside the page's month react. A tap stores the day as date, redraws the page
        // to move the highlight, and scrolls the list to that day.
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, CalendarBean bean) {
                if (bean.mothFlag == 0) {

                    date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                    mCalendarDateView.refreshCalendarView(curPage);
                    List<Date> list = new ArrayList<>();
                    Date d = null;
                    Boolean SetArray = false;
                    try {
                        d = sdf.parse(date);
                        // Looks in mSignList for the first entry whose date, up to the first
                        // space, equals the tapped day. It selects that entry's position plus one.
                        // Every earlier entry's date is parsed into list, so list mirrors
                        // mSignList up to that point.
                        for (int i = 0; i < mSignList.size(); i++) {
                            String[] mDate = mSignList.get(i).getDate().split(" ");
                            if (mDate[0].equals(date)) {
                                mListView.setSelection(i + 1);
                                SetArray = true;
                                break;
                            } else
                                list.add(i, sdf.parse(mDate[0]));
                        }
                        // With no exact match, the collected dates and the tapped day go to
                        // CalendarUtil.findDate, and its index plus one is selected. A
                        // ParseException on any date skips the scroll.
                        if (!SetArray) {
                            mListView.setSelection(CalendarUtil.findDate(list, d) + 1);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Each month page change stores the page offset, rewrites the month label and mDate from
        // the first two parts of the formatted date, and reloads that month's records.
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date mCurDate, int curPage) {
                HomeSginRecordActivity.this.curPage = curPage;

                mDate = sdf.format(mCurDate);
                String[] split = mDate.split("-");
                mMonthTv.setText(split[0]+"年"+split[1]+"月");
                mDate = split[0]+"-"+CommonUtil.zeroFillNew(split[1]);
                getSignList();
            }
        });

        // Replays month paging so the calendar opens on the page the caller was on. curPage counts
        // pages from the opening month: positive is forward, negative is back. The bound is copied
        // because each step fires onCurSelectPage, which rewrites curPage.
        curPage = getIntent().getIntExtra("curPage", 0);
        int time = curPage;
        if(time > 0){
            for(int i=0; i<time;i++){
                mCalendarDateView.nexMonth();
            }
        }else if(time < 0){
            for(int i=0; i<Math.abs(time);i++){
                mCalendarDateView.preMonth();
            }
        }


        // Reports to calendarLayout.setInTop whether the list sits at its very top. That is true
        // only when item 0 is first and its top edge is at 0. If item 0 has no child view yet, the
        // previous state is kept.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = mListView.getChildAt(0);
                    if (firstVisibleItemView != null) {
                        calendarLayout.setInTop(firstVisibleItemView.getTop() == 0);
                    }
                } else {
                    calendarLayout.setInTop(false);
                }
            }
        });

        mAdapter = new HomeSignRecondAdapter(this, mSignList, new HomeSignRecondAdapter.OperCallBack() {

            @Override
            public void onComment(String leaveId, String replayToAccountId, String replayToAccountName) {
                HomeSginRecordActivity.this.leave_id = leaveId;
                HomeSginRecordActivity.this.reply_to_account_id = replayToAccountId;
                HomeSginRecordActivity.this.reply_to_account_name = replayToAccountName;

                mCommentLin.setVisibility(View.VISIBLE);
                if (mComment_et != null && mAddcomment_tv != null) {
                    mComment_et.requestFocus();
                    Utils.openInputPad(HomeSginRecordActivity.this);
                    if (!TextUtils.isEmpty(reply_to_account_id)) {
                        mComment_et.setHint("回复 " + reply_to_account_name + ":");
                    } else {
                        mComment_et.setHint("说点什么吧...");
                    }
                    mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Trimmed text that is empty shows a Snackbar and sends nothing.
                            // Otherwise the comment is sent, the field is cleared, the keyboard
                            // closes and the bar hides after a 200 ms delay. The reload follows
                            // later, when onLoadComplete receives an HttpSuccessModel.
                            content = mComment_et.getText().toString().trim();
                            if (!TextUtils.isEmpty(content)) {
                                addComment();
                                mComment_et.setText("");
                                Utils.closeInputPad(HomeSginRecordActivity.this);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCommentLin.setVisibility(View.GONE);
                                    }
                                }, 200);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void clickToAddSign(String kidId) {
                Intent intent = new Intent(mContext, HomeAddSignActivity.class);
                intent.putExtra("kid_id", kidId);
                intent.putExtra("date",date);
                intent.putExtra("curPage",curPage);
                mContext.startActivity(intent);
            }

            @Override
            public void onOper(String id, int operType, int position) {

            }

            @Override
            public String getYM() {
                if (!TextUtils.isEmpty(mDate))
                    return mDate.substring(0, 7);
                return "";
            }

        });
        mListView.setAdapter(mAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(mCommentLin, ev)) {
                Utils.closeInputPad(this);
                mCommentLin.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void getSignList() {
        // Requests the month in mDate for kid_id. user and its data must be loaded, because their
        // fields are read here. The reply arrives in onLoadComplete.
        mPresenter.getDetailList(mContext, user.getToken(), kid_id, mDate, user.getData().getKindergarten_id(), user.getData().getId());
    }

    private void addComment() {
        // Uses the leave and reply target stored by onComment and the text read by the send click,
        // with a fixed "0" as the last argument.
        homeSignLeavePresenter.addComment(mContext, user.getToken(), user.getData().getId(), leave_id, content, reply_to_account_id, "0");
    }

    // 初始化数据
    private void initSubview(HomeSignListNewModel data) {
        // Null data becomes an empty list. The calendar page is redrawn after the adapter refresh
        // so its icons read the new allSignList, which gets reversed during that draw.
        isSort = false;
        allSignList = data.getData();
        if (allSignList == null) allSignList = new ArrayList<HomeSignListNewModel.DataBean>();
        mSignList.clear();
        for (int i = 0; i < allSignList.size(); i++) {
            if (allSignList.get(i).getSign_data() != null && allSignList.get(i).getSign_data().size() > 0) {
                mSignList.add(allSignList.get(i));
            }
        }

        mAdapter.setKidInfo(data.getKid());
        mAdapter.refreshData(mSignList, kid_id);
        mCalendarDateView.refreshCalendarView(curPage);
    }

    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_clocking_in_popupwindow, null);
        // The popup is focusable and dismisses on outside touches. Its width is a quarter of the
        // screen width plus 50 pixels.
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(mPopupwindView);
        //设置popupWindow的大小
        int i = getWindowManager().getDefaultDisplay().getWidth();
        mPopupWindow.setWidth(i / 4 + 50);

        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.theme_color));
        mPopupWindow.setOutsideTouchable(true);


        // Each of the four entries starts its own screen with kid_id, date and curPage, then
        // dismisses the popup.
        RelativeLayout teacher_remark_rela = (RelativeLayout) mPopupwindView.findViewById(R.id.teacher_remark_rela);
        RelativeLayout replace_rela = (RelativeLayout) mPopupwindView.findViewById(R.id.replace_rela);
        RelativeLayout leave_record_rela = (RelativeLayout) mPopupwindView.findViewById(R.id.leave_record_rela);
        LinearLayout student_log = (LinearLayout) mPopupwindView.findViewById(R.id.student_log);

        //老师备注
        teacher_remark_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HomeRemarkActivity.class).putExtra("kid_id", kid_id).putExtra("date",date)
                        .putExtra("curPage",curPage));
                mPopupWindow.dismiss();
            }
        });

        //代签到
        replace_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HomeReplaceActivity.class).putExtra("kid_id", kid_id).putExtra("date",date)
                        .putExtra("curPage",curPage));
                mPopupWindow.dismiss();
            }
        });

        //请假记录
        leave_record_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HomeSignLeaveActivity.class)
                .putExtra("kid_id",kid_id).putExtra("date",date)
                        .putExtra("curPage",curPage));
                mPopupWindow.dismiss();
            }
        });

        //考勤日志
        student_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HomeSignLogActivity.class)
                        .putExtra("kid_id",kid_id).putExtra("date",date)
                        .putExtra("curPage",curPage));
                mPopupWindow.dismiss();
            }
        });

    }

    @Override
    protected void onResume() {
        // Reloads the current month each time the screen comes to the foreground. This covers the
        // first load and the return from any child screen.
        getSignList();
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

    /**
     * The arrows page one month back or forward. Each page change goes through onCurSelectPage and
     * reloads the month.
     */
    @OnClick({R.id.id_leftLay, R.id.id_preweek_img, R.id.id_nextweek_img, R.id.id_today, R.id.id_rightLay})
    public void onClick(View v) {
        switch (v.getId()) {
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
                // page changes update curPage, so loop over a copy
                if(this.curPage > 0){
                    int curPage = this.curPage;
                    for(int i=0; i<curPage;i++){
                        mCalendarDateView.preMonth();
                    }
                }else if(this.curPage < 0){
                    int curPage = this.curPage;
                    for(int i=0; i<Math.abs(curPage);i++){
                        mCalendarDateView.nexMonth();
                    }
                }
                this.curPage = 0;
                break;
            case R.id.id_rightLay:
                // Opens the menu popup directly under the right-hand title area, with no offset.
                mPopupWindow.showAsDropDown(mRightLay, 0, 0);
                break;
        }
    }

    @Override
    public void onLoadComplete(Object obj) {
        dismissLoading();
        // A "404" (a month with no days yet) empties the list. Other errors only dismiss the
        // loading indicator. A stored comment reloads the month.
        if (obj instanceof HttpErrorModel) {
            if (((HttpErrorModel) obj).getState().equals("404")) {
                mSignList.clear();
                mAdapter.refreshData(mSignList, kid_id);
            }
        } else if (obj instanceof HomeSignListNewModel) {
            initSubview((HomeSignListNewModel) obj);
        } else if (obj instanceof HttpSuccessModel) {
            getSignList();
        }
    }

    @Override
    public void onLoadComplete(Object obj, Class cls) {
        dismissLoading();
    }
}
