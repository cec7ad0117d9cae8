/*
 * Shows a leave-record screen: a month calendar above a list of leave entries, with comments and
 * deletion on each entry. The month to open comes from the intent's "date" and "curPage" extras.
 * Each month shown triggers a presenter request for that month, and onResume triggers one as well.
 * Every presenter reply arrives in onLoadComplete, which refreshes both the list and the calendar
 * markers from the shared mDataList. Comment, comment-delete and leave-delete actions come back
 * from the adapter through OperCallBack, then reload the data when the server confirms them.
 */
package com.velneto.ui.home.other;

import android.content.Context;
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
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.other.HomeTSignLeaveModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.other.HomeTSignLeavePresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.widget.LebaosDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 请假记录
 */
public class HomeTSignLeaveActivity  extends BaseActivity implements XListView.IXListViewListener, ILoadPVListener, HomeTSignLeaveAdapter.OperCallBack {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_today)
    ImageView mToday;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_leave_lv)
    LinearLayout mLeaveLv;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;

    @BindView(R.id.id_data_tv)
    TextView mDateTv;

    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @BindView(R.id.id_comment_lin)
    LinearLayout mCommentLin;
    @BindView(R.id.id_comment_et)
    EditText mComment_et;
    @BindView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @BindView(R.id.id_calendar)
    CalendarLayout calendarLayout;
    private Context mContext;
    private  HomeTSignLeavePresenter mPresenter;
    /**
     * The one list the adapter, the calendar cell renderer and the click handler all read.
     * onLoadComplete replaces it, and refreshCalendarView redraws the calendar against whatever
     * this field holds at that moment.
     */
    private List<HomeTSignLeaveModel.DataEntity> mDataList = new ArrayList<>();
    private HomeTSignLeaveAdapter mAdapter;
    private LebaosDialog lebaosDialog;
    // 当前往左或右的月份偏移量，0为当前月，eg: 假设当前为六月，1为7月，-1为5月，0为6月
    private int curPage = 0;
    /**
     * One shared formatter. It builds the string that each calendar cell compares against today,
     * parses entry start dates, and formats the page date into mDate.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The period string sent to getSignLeaveList. At start it holds only the intent date's year
     * and month. After a page change it holds the full yyyy-MM-dd of that page's date.
     */
    private String mDate = "";

    /**
     * content, reply_to_account_id and leave_id are filled by onComment and the send button, then
     * read by addComment. Only the most recently opened comment target is kept.
     */
    private String content;
    private String reply_to_account_id;
    private String leave_id;


    /**
     * The selected day, compared with each cell's year-month-day string to decide which cell shows
     * the id_today_bg highlight.
     */
    private String date = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_instead_new_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = new HomeTSignLeavePresenter(this);
        // init must run after ButterKnife.bind, because it uses the bound views.
        init();
    }

    private void init() {
        mTitle.setText("请假记录");
        mLeaveLv.setVisibility(View.VISIBLE);
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        // The adapter gets this activity twice: once as the Context and once as the OperCallBack
        // for comment and delete actions.
        mAdapter = new HomeTSignLeaveAdapter(this, mDataList, this);
        mListView.setAdapter(mAdapter);
        initCalendarDateView();
    }
    private void initCalendarDateView() {
        // The intent must carry a "date" extra that has at least a year and a month separated by
        // '-'. If the extra is missing, the split call throws; if the string has no month part,
        // indexing [1] throws.
        date = getIntent().getStringExtra("date");
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(mContext, 28.0F), Utils.dip2px(mContext, 37.0F)));
                }

                ImageView bgImg = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView dateTv = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);

                // Each cell rebuilds its own year-month-day string through zeroFillNew and
                // compares it with today, formatted by sdf. Only a match shows "今"; every other
                // cell shows the day number.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day))) {
                    dateTv.setText("今");
                } else {
                    dateTv.setText("" + bean.day);
                }

                // A cell is marked when any entry's start_time date part (the text before the
                // first space) equals the cell's date. The loop stops at the first match. Every
                // entry that fails to match sets the unmarked style again, so a later match still
                // overrides it.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getStart_time().split(" ")[0].equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day))) {
                        bgImg.setImageResource(R.drawable.home_sign_perfect1_icon);
                        bgImg.setVisibility(View.VISIBLE);
                        dateTv.setTextColor(getResources().getColor(R.color.white));
                        break;
                    } else {
                        if (bean.mothFlag != 0) {
                            dateTv.setTextColor(getResources().getColor(R.color.white));
                            bgImg.setVisibility(View.GONE);
                        } else {
                            dateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                            bgImg.setVisibility(View.GONE);
                        }
                    }
                }

                // With no entries the loop above never runs, so this block gives the cell its
                // unmarked style. Without it, a reused convertView could keep an old marker.
                if (mDataList.size() == 0) {
                    if (bean.mothFlag != 0) {
                        dateTv.setTextColor(getResources().getColor(R.color.white));
                        bgImg.setVisibility(View.GONE);
                    } else {
                        dateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        bgImg.setVisibility(View.GONE);
                    }
                }

                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day))) {
                    todayBg.setVisibility(View.VISIBLE);
                } else {
                    todayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });
        // Replays the caller's month offset by paging one month per step. For example, curPage -2
        // calls preMonth twice, so the calendar opens on the same month the caller was showing.
        curPage = getIntent().getIntExtra("curPage", 0);
        if (curPage > 0) {
            for (int i = 0; i < curPage; i++) {
                mCalendarDateView.nexMonth();
            }
        } else if (curPage < 0) {
            for (int i = 0; i < Math.abs(curPage); i++) {
                mCalendarDateView.preMonth();
            }
        }

        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position, CalendarBean bean) {
                // Only taps on cells whose mothFlag is 0 act. Those are also the only cells drawn
                // in the dark text color, since nonzero-flag cells get white text.
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day);
                    mCalendarDateView.refreshCalendarView(curPage);
                    List<Date> disList = new ArrayList<>();
                    Boolean flag = false;
                    try {
                        Date nowMillTime = sdf.parse(date);
                        // List jumping matches on start_time, as calendar marking does.
                        for (int i = 0; i < mDataList.size(); i++) {
                            String nal[] = mDataList.get(i).getStart_time().split(" ");
                            if (nal[0].equals(date)) {
                                flag = true;
                                mListView.setSelection(i);
                                break;
                            } else {
                                // Nothing is added after a match because the loop breaks. So every
                                // add happens at index i equal to the current size, and disList
                                // index i stays the same entry as mDataList index i.
                                disList.add(i, sdf.parse(nal[0]));
                            }
                        }
                        if (!flag) {
                            // No entry starts on the tapped day, so CalendarUtil.findDate picks a
                            // position from the parsed start dates and the tapped date. The list
                            // jumps to that position.
                            mListView.setSelection(CalendarUtil.findDate(disList, nowMillTime));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // 日历翻页监听
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date nowDate, int curPage) {
                HomeTSignLeaveActivity.this.curPage = curPage;
                //  读取当前选中
                mDate = sdf.format(nowDate);
                String[] array = mDate.split("-");
                mDateTv.setText(array[0] + "年" + array[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
                getDataList();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Tells calendarLayout the list is at its top only when item 0 is first and its
                // top edge sits exactly at 0. Any other scroll position reports false.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = mListView.getChildAt(0);
                    if (firstVisibleItemView != null) {
                        calendarLayout.setInTop(firstVisibleItemView.getTop() == 0);
                    }
                    return;
                }
                calendarLayout.setInTop(false);
            }
        });
    }
    private void getDataList() {
        // The loading indicator shown here is dismissed in onLoadComplete, whichever result type
        // arrives.
        showLoading();
        mPresenter.getSignLeaveList(mContext,mDate);
    }
    private void addComment() {
        mPresenter.addComment(mContext, leave_id, content, reply_to_account_id,"2");
    }
    private void deleteComment(String comment_id) {
        mPresenter.delComment(mContext, comment_id);
    }

    private void delLeave(String leave_id) {
        mPresenter.delLeave(mContext, leave_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the foreground, which also covers the first
        // show after onCreate.
        getDataList();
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
    @OnClick({R.id.id_leftLay,R.id.id_preweek_img,R.id.id_nextweek_img,R.id.id_today})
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
                // Undoes the current offset in the opposite direction. For example, curPage 3
                // calls preMonth three times; then the offset is reset to 0.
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
    public void onLoadComplete(Object object) {
        dismissLoading();
        // Dispatches on the result's type. Errors, a list of leave entries, a confirmed comment
        // and a confirmed deletion each take their own branch.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel mHttpErrorModel = (HttpErrorModel) object;
            // State "404" is treated as an empty month: the list is cleared without any message.
            // Any other error state only shows the server message, and the current data stays as
            // it is.
            if (mHttpErrorModel.getState().equals("404")) {
                mDataList.clear();
                mAdapter.refreshData(mDataList,null);
            } else {
                Snackbar.make(mTitle, mHttpErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
            onLoad();
        } else if (object instanceof HomeTSignLeaveModel) {
            // The field gets a fresh list, and the adapter receives it through refreshData. The
            // list view is made visible once entries exist; this method does not hide it again.
            mDataList = new ArrayList<>();
            HomeTSignLeaveModel mModel = (HomeTSignLeaveModel) object;
            mDataList.clear();
            if (mModel.getData().size() > 0) {
                mDataList.addAll(mModel.getData());
            }
            if (mDataList.size() > 0) {
                mListView.setVisibility(View.VISIBLE);
            }
            onLoad();
            // The calendar is redrawn after mDataList changes so the cell markers match the new
            // entries.
            mCalendarDateView.refreshCalendarView(curPage);
            mAdapter.refreshData(mDataList, mModel.getTeacher_info());
        } else if (object instanceof HttpSuccessModel) {
            // A comment was stored: reload to show it.
            getDataList();
        } else if (object instanceof HttpSuccessNoDataModel) {
            // This branch handles replies to delComment and delLeave, which both end with a
            // reload.
            Snackbar.make(mTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
            getDataList();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class cls) {
        dismissLoading();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Every touch-down outside the comment bar closes the keyboard and hides the bar. The
            // event is still passed on, so the tapped view reacts as usual.
            if (!CommonUtil.inRangeOfView(mCommentLin, event)) {//点击位置不在评论栏以内则隐藏键盘和评论栏
                Utils.closeInputPad(this);
                mCommentLin.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(event);
    }
    @Override
    public void onComment(String leave_id, String reply_to_account_id, String reply_to_account_name, int position) {
        // Stored for addComment, which reads these fields when the send button is pressed.
        this.leave_id = leave_id;
        this.reply_to_account_id = reply_to_account_id;
        mCommentLin.setVisibility(View.VISIBLE);
        if (null != mComment_et && null != mAddcomment_tv) {
            mComment_et.requestFocus();
            Utils.openInputPad(this);
            // An empty reply_to_account_id makes this a top-level comment with the general hint.
            // Otherwise the hint names the person being answered.
            if (!TextUtils.isEmpty(reply_to_account_id)) {
                mComment_et.setHint("回复 " + reply_to_account_name + ":");
            } else {
                mComment_et.setHint("说点什么吧...");
            }
            // The listener is replaced on each onComment call, so sending always uses the latest
            // target.
            mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    content = mComment_et.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        addComment();
                        mComment_et.setText("");
                        Utils.closeInputPad(HomeTSignLeaveActivity.this);
                        // The bar is hidden 200 ms after closing the keyboard, not at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCommentLin.setVisibility(View.GONE);
                            }
                        }, 200);
                        // onLoadComplete reloads once the comment request succeeds. A reload
                        // started here would change the presenter's request type before the
                        // comment's reply is read.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    @Override
    public void delComment(String comment_id) {
        deleteComment(comment_id);
    }

    @Override
    public void deleteLeave(String leave_id) {
        // Deletion of a leave entry always goes through a confirmation dialog; only the right-hand
        // button calls delLeave.
        dialog(leave_id);
    }

    private void dialog(final String leave_id) {
        // A new dialog is built on each request, and the field holds only the latest one for its
        // button handlers to dismiss.
        lebaosDialog = new LebaosDialog(mContext);
        lebaosDialog.show();
        lebaosDialog.initTitle("温馨提示");
        lebaosDialog.initTipView(getResources().getString(R.string.is_delete_leave));
        lebaosDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lebaosDialog.dismiss();
            }
        });
        lebaosDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delLeave(leave_id);
                lebaosDialog.dismiss();
            }
        });
    }
    @Override
    public void onRefresh() {
    }
    private void onLoad() {
    }
    @Override
    public void onLoadMore() {
    }
}
