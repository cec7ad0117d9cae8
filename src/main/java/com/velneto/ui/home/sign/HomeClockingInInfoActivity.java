/*
 * Shows one class's attendance for a chosen day and lets staff add missed sign-ins or sign-outs. A
 * calendar sets the selected day in date (yyyy-MM-dd); getData sends that day and the current
 * class id to the presenter, and the results come back through onLoadComplete into the list
 * adapter. The adapter calls addSign, which rebuilds a full-screen popup of students whose entry
 * in the chosen list has state false. Taps there collect ids that Supplements sends as one batch
 * request, and its success triggers a reload. A top-right menu starts related screens and passes
 * them date and curPage, the calendar page index that this screen also reads back from its own
 * intent.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.velneto.model.home.sign.HomeAddSignList;
import com.velneto.model.home.sign.HomeClockingInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignStudentPresenter;
import com.velneto.ui.widget.SquareTypeOneViewGroup;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//点击考勤显示的页面
public class HomeClockingInInfoActivity extends BaseActivity implements ILoadPVListener, HomeClockingInInfoAdapter.OperCallBack {

    /**
     * These views are bound by ButterKnife.bind in onCreate, so nothing may touch them before that
     * call.
     */
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_titleLay)
    LinearLayout mTitleLay;
    @BindView(R.id.id_title_view)
    View mTitleView;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_black_view)
    View mBlackView;
    @BindView(R.id.id_today)
    ImageView mToday;
    @BindView(R.id.id_calendar)
    CalendarLayout calendarLayout;

    /**
     * Alias for this, so the inner listener classes below can pass the activity as a Context or a
     * presenter caller.
     */
    HomeClockingInInfoActivity mActivity = this;
    private Context mContext;
    private HomeClockingInInfoAdapter mAdapter;
    /**
     * Starts as an empty DataBean so the adapter built in setHeardView has an object before the
     * first response; onLoadComplete replaces it with each new result.
     */
    private HomeClockingInfoModel.DataBean mData = new HomeClockingInfoModel.DataBean();//接口返回的考勤签到名单
    /**
     * Built with this activity as its listener, so every response from it arrives in
     * onLoadComplete.
     */
    private HomeSignStudentPresenter mHomeSignStudentPresenter = new HomeSignStudentPresenter(this);
    /**
     * Uses the same yyyy-MM-dd form as sdf and the strings built for each calendar cell, so plain
     * equals checks can find the selected cell.
     */
    private String date = "";//当前选中的日期
    /**
     * Written only by the page-change listener, from the first date of the page it reports.
     */
    private String mDate;//当前日历所显示日期

    /**
     * Read once when the activity is created, so it does not advance while the screen stays open.
     */
    private long curTimeMillis = System.currentTimeMillis();

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private PopupWindow mPopupWindow;//title右侧更多按钮弹出的popupwindow
    private View mPopupwindViwe;
    private PopupWindow mPopupWindow2;//添加补签 popupwindow
    private View mPopupwindViwe2;

    /**
     * Page index reported by the calendar; getIntent's curPage is replayed onto it at start, and
     * the today button steps it back to 0.
     */
    private int curPage = 0;//当前日历显示月份位置
    /**
     * Ids of the students toggled on in the add-sign popup. Confirm, Cancel and the popup's
     * dismiss listener all clear it, so a selection never carries over to the next popup.
     */
    private List<String> addSignIdList = new ArrayList<>();//补签学员id
    /**
     * Holds one item view for each SignList entry, in the same order; initKeyWordView rebuilds it
     * and addSignAction walks it.
     */
    private View[] views;


    /**
     * Set by addSign; it decides whether initKeyWordView reads the in-list or the out-list.
     */
    private Boolean isSignIn = true;//补签的的是哪种签到[签到为true，签退为false]
    /**
     * Set to "sign_in" or "sign_out" by initKeyWordView and sent with the batch request, so it
     * always matches the list last shown.
     */
    private String categ;
    /**
     * Holds new HomeAddSignList copies, so toggling their state in the popup leaves the entries in
     * mData unchanged.
     */
    private List<HomeAddSignList> SignList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_clocking_in_info_activity_layout);
        // Binding must come before init, because init and the methods it calls use the bound
        // views.
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume: the first start after onCreate and each return from a screen
        // started here.
        getData();
        // Umeng analytics session tracking, paired with MobclickAgent.onPause below.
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
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightLay.setVisibility(View.VISIBLE);
        mBlackView.setVisibility(View.VISIBLE);
        mToday.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.drawable.more_icon);
        // setHeardView must run first, because the adapter it creates is what later responses
        // refresh.
        setHeardView();
        initCalendarDateView();
        // The menu popup is built once; its listeners read date and curPage when tapped, so they
        // always pass the current values.
        showPopupwindow1();//给popupwindow绑定控件
    }

    private void setHeardView() {
        mTitle.setText("班级考勤");
        mTitleView.setVisibility(View.GONE);
        // The adapter gets this activity as its OperCallBack, which leads into addSign and
        // clickToSignRecord.
        mAdapter = new HomeClockingInInfoAdapter(this, mData, this);
        mList.setAdapter(mAdapter);
    }

    private void initCalendarDateView() {
        // Needs a "date" extra with at least two '-'-separated parts; a missing extra makes the
        // split below throw a NullPointerException.
        date = getIntent().getStringExtra("date");
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {

            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_new_item_layout, null);
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(mContext, 28), Utils.dip2px(mContext, 37)));
                }

                ImageView data_bg_img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView data_tv = (TextView) convertView.findViewById(R.id.id_data_tv);
                // Today's cell shows "今" in place of its day number. The cell's date is rebuilt
                // from year, moth and day with zeroFillNew so it can be compared with sdf's
                // output.
                if (sdf.format(new Date(System.currentTimeMillis())).equals((bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "")))) {
                    data_tv.setText("今");
                } else {
                    data_tv.setText(bean.day + "");
                }

                // Cells with a nonzero mothFlag get pink text and no background, and the click
                // listener below ignores them too.
                if (bean.mothFlag != 0) {
                    data_tv.setTextColor(Color.parseColor("#EE4DB5"));
                    data_bg_img.setVisibility(View.GONE);
                } else {
                    if (bean.data.getTime() > curTimeMillis) {
                        data_tv.setTextColor(getResources().getColor(R.color.white));
                        data_bg_img.setVisibility(View.GONE);
                    } else {
                        data_tv.setTextColor(getResources().getColor(R.color.white));
                        data_bg_img.setVisibility(View.GONE);
                    }
                }

                // Applied last, so the selected day's pink text and visible background override
                // whatever the checks above set.
                if (date.equals((bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "")))) {
                    data_bg_img.setVisibility(View.VISIBLE);
                    data_tv.setTextColor(Color.parseColor("#EE4DB5"));
                }

                return convertView;
            }
        });
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CalendarBean bean) {
                // Only cells with mothFlag 0 can become the selected day.
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                    // Redraws the current page so the highlight moves to the new date, then loads
                    // that day's lists.
                    mCalendarDateView.refreshCalendarView(curPage);
                    getData();
                }
            }
        });

        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date date, int curSelectPage) {
                curPage = curSelectPage;
                mDate = sdf.format(date);
                // No zeroFillNew is needed here, because sdf already pads the month to two digits.
                mDateTv.setText(mDate.split("-")[0] + "年" + mDate.split("-")[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
            }
        });
        // The bound is copied because each step fires onCurSelectPage, which rewrites curPage.
        curPage = getIntent().getIntExtra("curPage", 0);
        int time = curPage;
        // Replays the opener's page offset. For example, a curPage of 2 calls nexMonth twice, a
        // curPage of -3 calls preMonth three times, and 0 leaves the first page.
        if (time > 0) {
            for (int i = 0; i < time; i++) {
                mCalendarDateView.nexMonth();
            }
        } else if (time < 0) {
            for (int i = 0; i < Math.abs(time); i++) {
                mCalendarDateView.preMonth();
            }
        }

        // Keeps the collapsible calendarLayout informed about the list's scroll position.
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Tells calendarLayout whether the list sits at its very top. The flag is set true
                // only when the first row is first and its top edge is exactly 0. If the first row
                // is partly scrolled, the flag is set false.
                if (i == 0) {
                    View c = mList.getChildAt(0);
                    if (c != null) {
                        calendarLayout.setInTop(c.getTop() == 0);
                    }
                } else {
                    calendarLayout.setInTop(false);
                }
            }
        });

    }


    /**
     * The loading indicator shown here is dismissed in onLoadComplete when an error or a
     * HomeClockingInfoModel arrives.
     */
    private void getData() {
        showLoading();
        mHomeSignStudentPresenter.getSignStudentList(mActivity, LebaosApplication.getCurrentClassId(), date);  //获取班级考勤签到名单
    }

    //确定补签
    private void Supplements() {

        //判断是否选择了学员，如果没有选择学员弹出提示
        if (addSignIdList.size() > 0) {
            // Joins the ids with '|' and no trailing separator. For example, ids a, b and c give
            // "a|b|c", and a single id a gives "a".
            String kidIds = "";
            for (int i = 0; i < addSignIdList.size(); i++) {
                if (i != addSignIdList.size() - 1)
                    kidIds = kidIds + addSignIdList.get(i) + "|";
                else
                    kidIds = kidIds + addSignIdList.get(i);
            }
            // The reply arrives in onLoadComplete; a HttpSuccessModel there triggers getData,
            // which reloads the list and the popup.
            mHomeSignStudentPresenter.addSignStudentInfoBatch(mActivity, LebaosApplication.getCurrentClassId(), kidIds, date, categ);
        } else {
            // With nothing selected no request is sent; only a short Snackbar hint appears.
            Snackbar.make(mTitle, "请选择你要补签的学员", Snackbar.LENGTH_SHORT).show();
        }

    }

    @OnClick({R.id.id_leftLay, R.id.id_preweek_img, R.id.id_nextweek_img, R.id.id_rightLay, R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_preweek_img:
                // Each step fires onCurSelectPage, which updates curPage, the header text and the
                // cell highlighting.
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
            case R.id.id_rightLay:
                mPopupWindow.showAsDropDown(mRightLay, 0, 0);
                break;
            case R.id.id_today:
                // 翻页回调会改写curPage，先保存翻页次数
                if (this.curPage > 0) {
                    int curPage = this.curPage;
                    for (int i = 0; i < curPage; i++) {
                        mCalendarDateView.preMonth();
                    }
                } else if (this.curPage < 0) {
                    int curPage = this.curPage;
                    for (int i = 0; i < Math.abs(curPage); i++) {
                        mCalendarDateView.nexMonth();
                    }
                }
                // The loop has already stepped back to page 0, the page the calendar opened on.
                // The selected date is left as it is and no reload happens.
                this.curPage = 0;
                break;
            default:
                break;
        }
    }

    /*
     * 弹出考勤更多操作的popupwindow
     */
    private void showPopupwindow1() {
        mPopupwindViwe = LayoutInflater.from(mActivity).inflate(R.layout.home_clocking_info_popupwindow, null);
        mPopupWindow = new PopupWindow(mPopupwindViwe, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow的View
        mPopupWindow.setContentView(mPopupwindViwe);

        Display display = getWindowManager().getDefaultDisplay();

        // Width is a quarter of the display width plus 50 px. For example, a 1080 px display gives
        // 320.
        mPopupWindow.setWidth(display.getWidth() / 4 + 50);

        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.click_bg));
        // Together with the focusable flag passed to the constructor, this lets a touch outside
        // the menu dismiss it.
        mPopupWindow.setOutsideTouchable(true);

        RelativeLayout TeacherRemark_rela = (RelativeLayout) mPopupwindViwe.findViewById(R.id.teacher_remark_rela);
        RelativeLayout Replace_rela = (RelativeLayout) mPopupwindViwe.findViewById(R.id.replace_rela);
        RelativeLayout Leave_record_rela = (RelativeLayout) mPopupwindViwe.findViewById(R.id.leave_record_rela);
        LinearLayout StudentLog = (LinearLayout) mPopupwindViwe.findViewById(R.id.student_log);
        LinearLayout StudentCard = (LinearLayout) mPopupwindViwe.findViewById(R.id.student_card);


        TeacherRemark_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each menu entry closes the menu after starting its screen. This one, like the
                // next three, passes the selected date and curPage.
                startActivity(new Intent(mActivity, HomeRemarkActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                mPopupWindow.dismiss();
            }
        });

        Replace_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, HomeReplaceActivity.class).putExtra("date", date).putExtra("curPage", curPage));//补签
                mPopupWindow.dismiss();
            }
        });

        Leave_record_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, HomeSignLeaveActivity.class).putExtra("date", date).putExtra("curPage", curPage));  //请假记录
                mPopupWindow.dismiss();
            }
        });

        StudentLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, HomeSignLogActivity.class).putExtra("date", date).putExtra("curPage", curPage));  //班级考勤日报
                mPopupWindow.dismiss();
            }
        });

        StudentCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This entry passes only curPage, with no date.
                startActivity(new Intent(mActivity, HomeSignCardActivity.class).putExtra("curPage", curPage));  //签到卡管理
                mPopupWindow.dismiss();
            }
        });


    }

    /**
     * 补签学员选择的popupwindow
     */
    private void showPopupwindow2() {
        // Rebuilt after every successful data load and on every addSign call, each time replacing
        // the popup and its item views from the current mData and isSignIn.
        mPopupwindViwe2 = LayoutInflater.from(mActivity).inflate(R.layout.home_add_sign_pop, null);
        mPopupWindow2 = new PopupWindow(mPopupwindViwe2, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, true);
        // 设置PopupWindow的View
        mPopupWindow2.setContentView(mPopupwindViwe2);

        mPopupWindow2.setBackgroundDrawable(CommonUtil.getDrawable(mContext));
        mPopupWindow2.setOutsideTouchable(true);
        mPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal by any route, including an outside touch, empties the selection.
                addSignIdList.clear();
            }
        });

        TextView Confirm = (TextView) mPopupwindViwe2.findViewById(R.id.id_confirm);
        TextView Cancel = (TextView) mPopupwindViwe2.findViewById(R.id.id_cancel);

        SquareTypeOneViewGroup myviewgroup = (SquareTypeOneViewGroup) mPopupwindViwe2.findViewById(R.id.myviewgroup);
        // If either list is null the grid stays empty, and initKeyWordView, which reads both lists
        // by mode, is skipped.
        if (mData.getIn_sign_list() != null && mData.getOut_sign_list() != null) {
            initKeyWordView(myviewgroup);
        }

        Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Supplements has to read addSignIdList before it is cleared on the next line.
                // Dismissing then clears the list once more through the dismiss listener.
                Supplements();
                addSignIdList.clear();
                mPopupWindow2.dismiss();
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSignIdList.clear();
                mPopupWindow2.dismiss();
            }
        });

    }


    //流式布局
    public void initKeyWordView(SquareTypeOneViewGroup myviewgroup) {
        // Clears the grid and SignList first, so repeated calls rebuild the grid instead of adding
        // to it.
        myviewgroup.removeAllViews();
        myviewgroup.setMarginRight(55);
        SignList.clear();
        // The sign-in branch and the sign-out branch differ only in the source list and the categ
        // value.
        if (isSignIn) {
            categ = "sign_in";
            for (int i = 0; i < mData.getIn_sign_list().size(); i++) {   //将还没签到的学员放到补签名单
                // Copies only the students whose state is false.
                if (!mData.getIn_sign_list().get(i).getState()) {
                    HomeAddSignList homeAddSignList = new HomeAddSignList();
                    homeAddSignList.setId(mData.getIn_sign_list().get(i).getId());
                    homeAddSignList.setName(mData.getIn_sign_list().get(i).getName());
                    homeAddSignList.setState(mData.getIn_sign_list().get(i).getState());
                    SignList.add(homeAddSignList);
                }
            }
            // Sized to SignList, so views[i] and SignList.get(i) always refer to the same student.
            views = new View[SignList.size()];
            for (int i = 0; i < SignList.size(); i++) {


                View homeAddSignView = View.inflate(mContext, R.layout.add_sign_item_pop, null);
                TextView mName_tv = (TextView) homeAddSignView.findViewById(R.id.id_name_tv);
                mName_tv.setText(SignList.get(i).getName());
                // The tag holds the student id, which addSignAction matches against the clicked
                // view.
                homeAddSignView.setTag(SignList.get(i).getId());

                // Blue with white text marks a selected student and gray marks an unselected one,
                // the same two looks addSignAction switches between.
                if (SignList.get(i).getState()) {
                    mName_tv.setTextColor(-1);
                    mName_tv.setBackgroundResource(R.drawable.blue_radius_full_bg);
                } else {
                    mName_tv.setTextColor(Color.parseColor("#353535"));
                    mName_tv.setBackgroundResource(R.drawable.gray_radius_slid_bg);
                }
                // Passes index i, the shared SignList and this item's TextView, so a tap toggles
                // the right entry and the right label.
                addSignAction(homeAddSignView, i, SignList, mName_tv);
                views[i] = homeAddSignView;
                myviewgroup.addView(views[i]);


            }

        } else {
            categ = "sign_out";
            for (int i = 0; i < mData.getOut_sign_list().size(); i++) {
                if (!mData.getOut_sign_list().get(i).getState()) {
                    HomeAddSignList homeAddSignList = new HomeAddSignList();
                    homeAddSignList.setId(mData.getOut_sign_list().get(i).getId());
                    homeAddSignList.setName(mData.getOut_sign_list().get(i).getName());
                    homeAddSignList.setState(mData.getOut_sign_list().get(i).getState());
                    SignList.add(homeAddSignList);
                }

            }
            views = new View[SignList.size()];
            for (int i = 0; i < SignList.size(); i++) {
                // Same item setup as in the sign-in branch above.
                View homeAddSignView = View.inflate(mContext, R.layout.add_sign_item_pop, null);
                TextView mName_tv = (TextView) homeAddSignView.findViewById(R.id.id_name_tv);
                mName_tv.setText(SignList.get(i).getName());
                homeAddSignView.setTag(SignList.get(i).getId());

                if (SignList.get(i).getState()) {
                    mName_tv.setTextColor(-1);
                    mName_tv.setBackgroundResource(R.drawable.blue_radius_full_bg);
                } else {
                    mName_tv.setTextColor(Color.parseColor("#353535"));
                    mName_tv.setBackgroundResource(R.drawable.gray_radius_slid_bg);
                }
                addSignAction(homeAddSignView, i, SignList, mName_tv);
                views[i] = homeAddSignView;

                myviewgroup.addView(views[i]);
            }

        }

    }


    String data = "";
    int requsetCode = 1;


    /**
     * The first tap selects a student: the label turns blue, the id is added to addSignIdList and
     * the state is set to true. A second tap undoes all three.
     */
    private void addSignAction(View homeAddSignView, final int i, final List<HomeAddSignList> signList, final TextView mName_tv) {
        homeAddSignView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (View homeAddSignView : views) {
                    // The toggle runs once for each entry in views whose tag equals the clicked
                    // view's tag; with distinct ids, that is exactly once.
                    if (homeAddSignView.getTag().toString().equals(view.getTag().toString())) {
                        if (!signList.get(i).getState()) {
                            mName_tv.setTextColor(-1);
                            mName_tv.setBackgroundResource(R.drawable.blue_radius_full_bg);
                            addSignIdList.add(signList.get(i).getId());
                            signList.get(i).setState(true);
                        } else {
                            mName_tv.setTextColor(Color.parseColor("#353535"));
                            mName_tv.setBackgroundResource(R.drawable.gray_radius_slid_bg);
                            // remove(Object) takes out the first id string equal to this one.
                            addSignIdList.remove(signList.get(i).getId());
                            signList.get(i).setState(false);
                        }
                    }

                }

            }
        });
    }


    /**********************************
     * 接口调用返回数据的刷新
     *
     ******************************************/
    @Override
    public void onLoadComplete(Object object) {
        // Any error state other than "404" shows a fixed message saying only attendance before
        // today can be viewed; "404" shows the server's own message.
        if (object instanceof HttpErrorModel) {
            dismissLoading();
            HttpErrorModel model = (HttpErrorModel) object;
            if (!model.getState().equals("404")) {
                Snackbar.make(mTitle, "只能查看今天之前的考勤", Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof HomeClockingInfoModel) {                     //获取班级考勤签到名单
            dismissLoading();
            HomeClockingInfoModel model = (HomeClockingInfoModel) object;
            // If data is null, the old list and popup stay as they were.
            if (model.getData() != null) {
                mData = model.getData();
                mAdapter.refreshData(mData);
                // Rebuilds the popup so its names follow the new lists; it is shown only when
                // addSign is called.
                showPopupwindow2();
            }
        } else if (object instanceof HttpSuccessModel) {                          //批量补签等操作成功后刷新
            // After a batch succeeds, the day's lists are reloaded.
            getData();
        }
    }

    /**
     * The two-argument callback is left empty here.
     */
    @Override
    public void onLoadComplete(Object object, Class className) {

    }

    @Override
    public void addSign(Boolean signIn) {
        // The mode must be set before showPopupwindow2, because initKeyWordView reads it to choose
        // a list and categ.
        isSignIn = signIn;
        showPopupwindow2();
        // Shows the freshly built popup centered on the screen.
        mPopupWindow2.showAtLocation(mPopupwindViwe2, Gravity.CENTER, 0, 0);
    }

    @Override
    public void clickToSignRecord(String kId) {
        // Opens the record screen for the student id given by the adapter, passing the selected
        // date and curPage.
        startActivity(new Intent(mContext, HomeSginRecordActivity.class).putExtra("kid_id", kId).putExtra("date", date).putExtra("curPage", curPage));

    }


}
