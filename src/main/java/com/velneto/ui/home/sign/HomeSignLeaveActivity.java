/*
 * Shows a month calendar above a list of leave records for one child, marks the days that have a
 * record, and lets the user comment on a leave or approve or reject it. onCreate binds the views,
 * loads the stored user and builds the presenter, then init sets up the list and
 * initCalendarDateView sets up the calendar from the "date" and "curPage" intent extras.
 * getDataList is called on each page change and on every onResume. Results come back through
 * onLoadComplete, which refills the shared mDataList that the calendar cells and the list both
 * read. Adapter callbacks open the comment bar, delete comments or confirm approvals, and a
 * successful write triggers a reload.
 */
package com.velneto.ui.home.sign;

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
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessReplyModel;
import com.velneto.model.home.sign.HomeSignLeaveListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignLeavePresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.widget.NewDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeSignLeaveActivity extends BaseActivity implements ILoadPVListener, HomeSignLeaveAdapter.OperCallBack {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_today)
    ImageView mToday;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    private Context mContext;
    @BindView(R.id.id_leave_lv)
    LinearLayout mLeaveLv;
    @BindView(R.id.list)
    ListView mListView;    //内嵌的listview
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

    private NewDialog dialog;
    private HomeSignLeaveAdapter mAdapter;
    /**
     * Cleared and refilled in place, never reassigned; the calendar cell renderer, the
     * tap-to-scroll lookup and the list adapter all read this one list.
     */
    private List<HomeSignLeaveListModel.DataEntity> mDataList = new ArrayList<>();
    private UserInfoModel user;
    private HomeSignLeavePresenter mPresenter;
    /**
     * Same pattern as the date part of each record's add_time, so dates can be matched as plain
     * strings.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Sent as the month parameter of the list request; set from the intent date here and from the
     * page date in onCurSelectPage.
     */
    private String mDate = "";//当前月份 yyyy-MM
    private String date = "";//选中日期 yyyy-MM-dd
    /**
     * Month offset of the visible page, passed to refreshCalendarView and undone by the today
     * button.
     */
    private int curPage = 0;
    private String kid_id = "";
    /**
     * Comment target and text, filled by onComment and the send click, then read by addComment.
     */
    private String content, leave_id, reply_to_account_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_instead_new_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // Its token and id go into every presenter request below.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new HomeSignLeavePresenter(this);
        init();
        initCalendarDateView();
    }

    private void init() {
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        // kid_id stays "" when the extra is absent.
        if (getIntent().getStringExtra("kid_id") != null)
            kid_id = getIntent().getStringExtra("kid_id");

        mTitle.setText("请假记录");
        mLeaveLv.setVisibility(View.VISIBLE);
        mAdapter = new HomeSignLeaveAdapter(HomeSignLeaveActivity.this, mDataList, this);
        mListView.setAdapter(mAdapter);
    }

    private void initCalendarDateView() {
        if (getIntent().getStringExtra("date") != null)
            date = getIntent().getStringExtra("date");
        // Needs a dash-separated "date" extra: with the default "", split("-") gives one element
        // and index 1 throws ArrayIndexOutOfBoundsException.
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        // Draws one day cell; runs again for visible cells on each refreshCalendarView, so it must
        // reset every view state it sets.
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {

                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    // A fixed 28 by 37 dp cell size, converted to pixels for this screen.
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(mContext, 28), Utils.dip2px(mContext, 37)));
                }
                ImageView mImg = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView mText = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView todayBgImg = (ImageView) convertView.findViewById(R.id.id_today_bg);

                String currentDate = sdf.format(new Date(System.currentTimeMillis()));// 当期日期
                // Built in the same year-month-day form as sdf's output, so it compares equal to
                // currentDate and to the record dates.
                String bgDate = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                if (currentDate.equals(bgDate)) {
                    mText.setText("今");
                } else {
                    mText.setText(bean.day + "");
                }
                // Each record whose add_time date (the part before the space) matches shows the
                // marker in white text and stops the loop. A non-matching record hides the marker
                // and colours the text by mothFlag. With records on days 3 and 9, drawing day 9
                // first hides the marker, then shows it and breaks.
                for (int i = 0; i < mDataList.size(); i++) {
                    String tmp[] = mDataList.get(i).getAdd_time().split(" ");
                    if (tmp[0].equals(bgDate)) {
                        mImg.setImageResource(R.drawable.home_sign_perfect1_icon);
                        mImg.setVisibility(View.VISIBLE);
                        mText.setTextColor(getResources().getColor(R.color.white));
                        break;
                    } else {
                        if (bean.mothFlag != 0) {
                            mText.setTextColor(getResources().getColor(R.color.white));
                            mImg.setVisibility(View.GONE);
                        } else {
                            mText.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                            mImg.setVisibility(View.GONE);
                        }
                    }
                }

                // With no records the loop above never runs, so the cell is reset here; otherwise
                // a recycled convertView could keep a marker from an earlier month.
                if (mDataList.size() == 0) {
                    if (bean.mothFlag != 0) {
                        mText.setTextColor(getResources().getColor(R.color.white));
                        mImg.setVisibility(View.GONE);
                    } else {
                        mText.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        mImg.setVisibility(View.GONE);
                    }
                }
                // Rings the selected day; INVISIBLE rather than GONE keeps the cell layout the
                // same for every day.
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    todayBgImg.setVisibility(View.VISIBLE);
                } else {
                    todayBgImg.setVisibility(View.INVISIBLE);
                }

                return convertView;
            }
        });
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, CalendarBean bean) {
                // Only cells with mothFlag 0 react to taps.
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" +
                            CommonUtil.zeroFillNew(bean.moth + "") + "-" +
                            CommonUtil.zeroFillNew(bean.day + "");
                    // Redraws so the selection ring moves to the tapped day.
                    mCalendarDateView.refreshCalendarView(curPage);

                    // Collects the dates of the records passed before a match, indexed like the
                    // list positions.
                    List<Date> dd = new ArrayList<>();
                    Boolean isSelect = false;
                    try {
                        Date da = sdf.parse(date);
                        for (int i = 0; i < mDataList.size(); i++) {
                            String s[] = mDataList.get(i).getAdd_time().split(" ");
                            if (s[0].equals(date)) {
                                mListView.setSelection(i);
                                isSelect = true;
                                break;
                            } else {
                                // Inserting at i works because dd already holds exactly i elements
                                // at this point.
                                dd.add(i, sdf.parse(s[0]));
                            }
                        }
                        if (!isSelect) {
                            // No record on the tapped day, so dd now holds every record date and
                            // CalendarUtil.findDate picks the list position to scroll to.
                            mListView.setSelection(CalendarUtil.findDate(dd, da));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date y, int curpage) {
                curPage = curpage;
                mDate = sdf.format(y);
                String dys[] = mDate.split("-");
                // Header is rebuilt from the first two parts of the formatted page date.
                mDateTv.setText(dys[0] + "年" + dys[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
                getDataList();
            }
        });
        // Replays the saved month offset one page at a time, forwards for positive and backwards
        // for negative. The bound is copied because each step fires onCurSelectPage, which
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
        //处理CalendarLayout嵌套ListView的滑动冲突
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reports the list as at its top only when the first row's top edge is at 0, so
                // the calendar layout can take a drag; a null first child leaves the state
                // unchanged.
                if (firstVisibleItem == 0) {  // 第一个item[0]
                    View firstVisibleItemView = mListView.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        calendarLayout.setInTop(true);
                    } else if (firstVisibleItemView != null) {
                        calendarLayout.setInTop(false);
                    }
                } else {
                    calendarLayout.setInTop(false);
                }
            }
        });
    }

    /**
     * Shows the loading indicator and asks for the records of the user, kid_id, the month in mDate
     * and the current class; onLoadComplete hides the indicator.
     */
    private void getDataList() {
        showLoading();
        mPresenter.getSignLeaveList(mContext, user.getToken(), user.getData().getId(), kid_id
                , mDate, LebaosApplication.getCurrentClassId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, which also covers the first display.
        getDataList();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftLay, R.id.id_nextweek_img, R.id.id_preweek_img, R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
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
                // Steps back by the saved offset in the opposite direction, then zeroes it; with
                // curPage 2, preMonth runs twice. The count is copied because each step fires
                // onCurSelectPage, which rewrites curPage.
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
        if (object instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) object;
            // State "404" is handled as a month with no records: the list is emptied and both
            // views are redrawn. Any other error shows its message and keeps the current list.
            if (!error.getState().equals("404")) {
                onLoad();
                Snackbar.make(mTitle, ((HttpErrorModel) object).getMsg(),
                        Snackbar.LENGTH_SHORT).show();
            } else {
                mDataList.clear();
                mCalendarDateView.refreshCalendarView(curPage);
                mAdapter.refreshData(mDataList);
            }
        } else if (object instanceof HomeSignLeaveListModel) {
            HomeSignLeaveListModel model = (HomeSignLeaveListModel) object;
            // A response replaces mDataList, so an empty data list clears it.
            mDataList.clear();
            // Assumes getData() is never null; a response with no records leaves the list empty.
            if (model.getData().size() > 0) {
                mDataList.addAll(model.getData());
            }
            onLoad();
            mCalendarDateView.refreshCalendarView(curPage);
            mAdapter.refreshData(mDataList);
        } else if (object instanceof HttpSuccessModel) {
            getDataList();
        } else if (object instanceof HttpSuccessReplyModel) {
            getDataList();
        }
    }

    private void onLoad() {
    }

    @Override
    public void onLoadComplete(Object object, Class clas) {
        dismissLoading();
    }

    private void LeavePermit(String action, String gid) {
        // action is "2" for approve and "-1" for reject, as chosen in onOper.
        mPresenter.leavePermit(mContext, user.getToken(), user.getData().getId(), action, gid);
    }

    /**
     * Uses the leave id, text and reply target stored by onComment and the send click; the last
     * argument is always "0".
     */
    private void addComment() {
        mPresenter.addComment(mContext, user.getToken(), user.getData().getId(), leave_id
                , content, reply_to_account_id, "0");
    }

    private void deleteComment(String commentId) {
        mPresenter.delComment(mContext, user.getToken(), commentId, user.getData().getId());
    }

    @Override
    public void onComment(String relate_gid, String reply_to_account_id, String reply, int position) {
        leave_id = relate_gid;
        this.reply_to_account_id = reply_to_account_id;

        mCommentLin.setVisibility(View.VISIBLE);
        if (mComment_et != null && mAddcomment_tv != null) {
            mComment_et.requestFocus();
            Utils.openInputPad(HomeSignLeaveActivity.this);//打开输入法
            if (!TextUtils.isEmpty(reply_to_account_id)) {
                mComment_et.setHint("回复 " + reply + ":");
            } else {
                mComment_et.setHint("说点什么吧...");
            }
            mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trimmed text that is empty sends nothing and only shows a prompt.
                    content = mComment_et.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        addComment();//添加评论
                        mComment_et.setText("");
                        Utils.closeInputPad(HomeSignLeaveActivity.this);
                        // Hides the bar 200 ms later, after the keyboard has started closing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCommentLin.setVisibility(View.GONE);
                            }
                        }, 200);

                        // The list reloads when the comment is stored (HttpSuccessModel).
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Snackbar.make(mComment_et, "说点什么吧...",
                                Snackbar.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Any touch down outside the comment bar closes the keyboard and hides the bar. The event is
     * still passed on, so that touch also reaches the view underneath.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(mCommentLin, event)) {
                Utils.closeInputPad(HomeSignLeaveActivity.this);//关闭输入法
                mCommentLin.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onOper(final String relate_gid, final Boolean isAgree) {
        String tip;
        // The prompt text depends on whether the adapter reported approve or reject.
        if (isAgree) {
            tip = "给予关怀，同意请假？";
        } else {
            tip = "残忍拒绝该请假？";
        }
        dialog = new NewDialog(mContext);
        dialog.show();
        dialog.initTipView(tip);
        dialog.initLeftButton(mContext.getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Only the confirm button sends the request; the other button just closes the dialog.
        dialog.initRightButton(mContext.getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAgree) {
                    LeavePermit("2", relate_gid);
                } else {
                    LeavePermit("-1", relate_gid);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void delComment(String relate_gid) {
        deleteComment(relate_gid);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the analytics call in onResume.
        MobclickAgent.onPause(this);
    }
}
