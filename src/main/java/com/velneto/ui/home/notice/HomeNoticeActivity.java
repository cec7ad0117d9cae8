/*
 * Shows a two-tab list of notices (teacher notices when type is 0, parent notices when type is 1),
 * each tab with a two-way sub-filter held in readType. Tab and filter clicks, pull-to-refresh and
 * load-more all end in getDataList, which asks HomeNoticePresenter for one page. Results come back
 * through onLoadComplete, which merges the page into dataList2 or dataList1 and hands both lists
 * to HomeNoticeAdapter. A selection mode gathers notice ids in ids, and a confirm dialog sends
 * them to readBatch. Adapter callbacks handle share, praise, per-item selection and a delete/unpin
 * popup, and a success reply from the presenter triggers a fresh reload.
 */
package com.velneto.ui.home.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.home.notice.HomeParentNoticeModel;
import com.velneto.model.home.notice.HomeTeacherNoticeModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.notice.HomeNoticePresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.widget.NewDialog;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for HomeNoticePresenter through ILoadPVListener, as the list's
 * refresh/load-more listener, as HomeNoticeAdapter's item callback, and as the share listener
 * whose results come back through handleMessage.
 */
public class HomeNoticeActivity extends BaseActivity implements
        ILoadPVListener, XListView.IXListViewListener, View.OnClickListener,
        HomeNoticeAdapter.OperCallBack ,PlatformActionListener, Handler.Callback{

    private Context mContext;

    @BindView(R.id.id_lefttitle)
    TextView mLefttitle;
    @BindView(R.id.id_righttitle)
    TextView mRighttitle;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightImage)
    ImageView mRightImg;
    @BindView(R.id.id_title_tv)
    TextView mTitleTv;
    @BindView(R.id.id_xListView)
    XListView mXListView;
    private HomeNoticeAdapter mAdapter;
    /**
     * Starts at -1 so the first selectPosition call always matches no tab and applies the full
     * styling for the starting tab.
     */
    private int oldPosition = -1;
    private View mView;
    /**
     * 家长通知
     **/
    private List<HomeParentNoticeModel.DataBean> dataList1 = new ArrayList<HomeParentNoticeModel.DataBean>();
    /**
     * 老师通知
     **/
    private List<HomeTeacherNoticeModel.DataBean> dataList2 = new ArrayList<HomeTeacherNoticeModel.DataBean>();

    /**
     * One-based page index sent to the presenter; onRefresh resets it to 1 and onLoadMore raises
     * it by one.
     */
    private int page = 1;
    /**
     * True only while a load-more request is pending, so a failed reply can tell that it must undo
     * the page increment; onLoadComplete clears it on every reply.
     */
    private boolean mLoadingMore = false;
    private int readType = 0; //0  未读  1  已读
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_no_read_text)
    TextView mNoReadText;
    @BindView(R.id.id_read_text)
    TextView mReadText;
    /**
     * 未读
     **/
    @BindView(R.id.id_no_read_num)
    TextView mNoReadNum;

    /**
     * 未读下划线
     **/
    @BindView(R.id.id_no_read_view)
    View mNoReadView;

    @BindView(R.id.id_read_view)
    View mReadView;
    @BindView(R.id.id_publish_btn)
    ImageView mPublishBtn;

    @BindView(R.id.id_bottom_lin)
    LinearLayout mBottomLin;
    @BindView(R.id.id_select_btn)
    ImageView mSelectBtn;
    @BindView(R.id.id_shadow)
    View mShadow;
    int type = 0;  // 0:老师通知 1:家长通知
    private Boolean isScreenSelect = false;
    /**
     * Notice ids picked in selection mode, without duplicates; readBatch joins them and the
     * confirm dialog clears them afterwards.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Header text source for the list: holds today's date after each refresh, or the server's
     * refresh time after a non-empty page arrives.
     */
    private String refreshtime = "";
    private Boolean isSelectAll = false;
    private NewDialog dialog;
    private SharePopupWindow share;

    private View bottomPopWindowView;
    private PopupWindow mPopupWindow;
    /**
     * Id of the item whose popup is open; the popup's delete and unpin buttons both act on it.
     */
    private String delete_id;
    /**
     * Must be set before initBottomPopWindow runs, because that method calls equals on it; the
     * value "1" shows the unpin button.
     */
    private String itemIsTop;
    private HomeNoticePresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_notice_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // The push for a parent notice (212) opens the parent tab.
        type = getIntent().getIntExtra("type", type);
        // init must run before initView, because initView calls selectPosition, which uses the
        // adapter that init creates.
        init();
        initView();
    }

    @Override
    protected void onResume() {
        // Reloads the first page each time the screen returns, so changes made elsewhere, such as
        // on the publish screen, show up.
        this.onRefresh();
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
     * Swaps the single title for the two tab titles and the right-hand text for the filter icon,
     * then applies the tab given in type, which also starts the first load.
     */
    private void initView() {
        //默认选择老师通知 未读消息
        mRightText.setVisibility(View.GONE);
        mRightImg.setVisibility(View.VISIBLE);
        mRightImg.setBackgroundResource(R.drawable.screen_btn);

        mTitleTv.setVisibility(View.GONE);
        mLefttitle.setVisibility(View.VISIBLE);
        mRighttitle.setVisibility(View.VISIBLE);
        mLefttitle.setText("老师通知");
        mRighttitle.setText("家长通知");
        selectPosition(type);
    }

    /**
     * The adapter keeps references to both lists, and onLoadComplete fills them in place before
     * calling refreshData.
     */
    private void init() {
        this.mPresenter = new HomeNoticePresenter(this);
        mView = mXListView;
        mAdapter = new HomeNoticeAdapter(mContext, type, dataList1, dataList2, this);
        mXListView.setAdapter(mAdapter);
        // Load-more stays off until a reply brings a full page of at least 10 items.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
    }

    /**
     * 获取PopUpWindow背景
     */
    private Drawable getDrawable() {
        // Gives the popup a transparent background; PopupWindow needs some background drawable for
        // outside touches to dismiss it on older Android versions.
        ShapeDrawable bgdDrawable = new ShapeDrawable(new OvalShape());
        bgdDrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        return bgdDrawable;
    }


    /**
     * bottom popWindow
     */
    private void initBottomPopWindow() {
        // Built again for each delete request, so the unpin button's visibility matches the item
        // that was long-pressed.
        bottomPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.bottom_pop_window_layout, null);
        mPopupWindow = new PopupWindow(bottomPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(bottomPopWindowView);
        mPopupWindow.setBackgroundDrawable(getDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        TextView tv1 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
        TextView tv2 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
        TextView tv3 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
        TextView cancel = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);
        tv3.setVisibility(View.GONE);
        // The unpin button appears only for items whose top flag is "1"; the third button is never
        // used here.
        if (itemIsTop.equals("1")) {
            tv2.setVisibility(View.VISIBLE);
        } else {
            tv2.setVisibility(View.GONE);
        }

        tv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteNotice(delete_id);
                mPopupWindow.dismiss();
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelTop(delete_id);
                mPopupWindow.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * Leaves selection mode: hides the bottom bar and shadow, brings back the filter icon and
     * resets the select-all icon. It leaves ids unchanged, so callers clear it when they need to.
     */
    public void clearSelectStatus() {
        mBottomLin.setVisibility(View.GONE);
        mShadow.setVisibility(View.GONE);
        isScreenSelect = false;
        isSelectAll = false;
        mRightText.setVisibility(View.GONE);
        mRightImg.setVisibility(View.VISIBLE);
        mSelectBtn.setImageResource(R.drawable.not_select);
        mAdapter.setScreen(isScreenSelect);
    }

    /**
     * 全选、反选--选中状态
     */
    private void addNoticeSelectId(Boolean isAdd) {
        // Select-all uses the teacher list when type is 0 and the parent list otherwise, skipping
        // ids that are already present; clearing removes every id, including ones picked item by
        // item.
        if (type == 0) {
            if (isAdd) {
                for (int i = 0; i < dataList2.size(); i++) {
                    if (!ids.contains(dataList2.get(i).getId())) {
                        ids.add(dataList2.get(i).getId());
                    }
                }
            } else {
                ids.clear();
            }
        } else {
            if (isAdd) {
                for (int i = 0; i < dataList1.size(); i++) {
                    if (!ids.contains(dataList1.get(i).getId())) {
                        ids.add(dataList1.get(i).getId());
                    }
                }
            } else {
                ids.clear();
            }
        }
    }

    /***
     * 获取通知列表
     */
    private void getDataList() {
        // Only the parent request sends the current class id; both send the page number and
        // readType as strings.
        if (type == 1) {
            mPresenter.getParentNotice(mContext,
                    LebaosApplication.getCurrentClassId(), String.valueOf(page), readType + "");
        } else {
            mPresenter.getTeacherNotice(mContext,
                    String.valueOf(page), readType + "");
        }
    }

    /**
     * 点赞
     */
    private void addPraise(String praise_id) {
        mPresenter.addNoticePraise(mContext, praise_id, type);
    }

    /**
     * 批量设置已读
     **/
    private void readBatch() {
        // Joins the ids with "|" and puts no separator after the last, so ["a","b","c"] becomes
        // "a|b|c" and a single id is sent as it stands.
        String mIds = "";
        for (int i = 0; i < ids.size(); i++) {
            if (i + 1 != ids.size()) {
                mIds += ids.get(i) + "|";
            } else {
                mIds += ids.get(i);
            }

        }
        // The loading indicator is dismissed in onLoadComplete, and a success reply there triggers
        // a reload.
        showLoading();
        mPresenter.readBatch(mContext, mIds);
    }

    /**
     * 删除通知
     */
    private void deleteNotice(String id){
        // The success reply reaches onLoadComplete as an HttpSuccessModel and reloads the list.
        showLoading();
        mPresenter.deleteNotice(mContext, id);
    }

    /**
     * 取消置顶
     */
    private void cancelTop(String id){
        showLoading();
        mPresenter.cancelTop(mContext, id);
    }


    /**
     * Sets type and resets the sub-filter to its first option (readType 0) and hides delete and
     * publish. The styling runs only when the tab changes, so tapping the current tab again only
     * reloads.
     */
    private void selectPosition(int i) {
        type = i;
        // The teacher tab shows an unread count beside the first filter; the parent tab hides it
        // and relabels the filters.
        if (oldPosition != i) {
            oldPosition = i;
            switch (i) {
                case 0:
                    mLefttitle.setSelected(true);
                    mLefttitle.setTextColor(getResources().getColor(
                            R.color.theme_color));
                    mRighttitle.setSelected(false);
                    mRighttitle.setTextColor(Color.WHITE);
                    mNoReadText.setTextColor(Color.parseColor("#EE4DB5"));
                    mNoReadNum.setTextColor(Color.parseColor("#EE4DB5"));
                    mNoReadNum.setVisibility(View.VISIBLE);
                    mNoReadView.setVisibility(View.VISIBLE);
                    mNoReadText.setText("未读");
                    mReadText.setText("已读");
                    mReadText.setTextColor(Color.parseColor("#464646"));
                    mReadView.setVisibility(View.INVISIBLE);
                    mPublishBtn.setVisibility(View.GONE);
                    mAdapter.setShowDelete(false);
                    readType = 0;
                    break;
                case 1:
                    mLefttitle.setSelected(false);
                    mLefttitle.setTextColor(Color.WHITE);
                    mRighttitle.setSelected(true);
                    mRighttitle.setTextColor(getResources().getColor(
                            R.color.theme_color));
                    mRightLay.setVisibility(View.INVISIBLE);
                    mNoReadNum.setVisibility(View.GONE);
                    mNoReadText.setText("全部");
                    mReadText.setText("我的发布");
                    mNoReadText.setTextColor(Color.parseColor("#EE4DB5"));
                    mReadText.setTextColor(Color.parseColor("#464646"));
                    mNoReadView.setVisibility(View.VISIBLE);
                    mReadView.setVisibility(View.INVISIBLE);
                    mPublishBtn.setVisibility(View.GONE);
                    mAdapter.setShowDelete(false);
                    readType = 0;
                    break;
            }
        }
        // Runs even when the tab is unchanged, which resets to page 1 and requests the list again.
        this.onRefresh();
    }

    /**
     * ButterKnife binds the listed view ids to this method, which also serves as the
     * View.OnClickListener.
     */
    @Override
    @OnClick({R.id.id_leftLay, R.id.id_lefttitle, R.id.id_no_read_lin,
            R.id.id_read_lin, R.id.id_rightLay, R.id.id_righttitle
            , R.id.id_publish_btn, R.id.id_select_all_lin, R.id.id_submit_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_lefttitle:
                selectPosition(0);
                break;
            // First filter: leaves selection mode, sets readType to 0 and reloads from page 1 with
            // a loading indicator.
            case R.id.id_no_read_lin:
                mNoReadText.setTextColor(Color.parseColor("#EE4DB5"));
                mReadText.setTextColor(Color.parseColor("#464646"));
                mNoReadNum.setTextColor(Color.parseColor("#EE4DB5"));

                mNoReadView.setVisibility(View.VISIBLE);
                mReadView.setVisibility(View.INVISIBLE);
                this.clearSelectStatus();

                readType = 0;
                mPublishBtn.setVisibility(View.GONE);
                mAdapter.setShowDelete(false);
                showLoading();
                onRefresh();
                break;
            case R.id.id_publish_btn:
                Intent intent = new Intent(this, HomeNoticePublishActivity.class);
                startActivity(intent);
                break;

            // Second filter (readType 1); on the parent tab it also enables item delete and shows
            // the publish button. The filter icon is hidden in both tabs.
            case R.id.id_read_lin:
                mReadText.setTextColor(Color.parseColor("#EE4DB5"));
                mNoReadText.setTextColor(Color.parseColor("#464646"));
                mNoReadNum.setTextColor(Color.parseColor("#464646"));
                mReadView.setVisibility(View.VISIBLE);
                mNoReadView.setVisibility(View.INVISIBLE);
                mRightLay.setVisibility(View.INVISIBLE);
                if (type == 1) {
                    mAdapter.setShowDelete(true);
                    mPublishBtn.setVisibility(View.VISIBLE);
                } else {
                    mAdapter.setShowDelete(false);
                }
                readType = 1;
                showLoading();
                onRefresh();
                break;
            // Toggles selection mode. Entering it sets type to 0 and shows teacher data; leaving
            // it clears the picked ids.
            case R.id.id_rightLay:
                if (isScreenSelect) {
                    this.clearSelectStatus();
                    ids.clear();
                    mAdapter.refreshData(dataList1, dataList2, type);
                    mPublishBtn.setVisibility(View.GONE);
                } else {
                    isScreenSelect = true;
                    mRightText.setText("取消");
                    mRightText.setVisibility(View.VISIBLE);
                    mRightImg.setVisibility(View.GONE);
                    mBottomLin.setVisibility(View.VISIBLE);
                    mShadow.setVisibility(View.VISIBLE);
                    mAdapter.setScreen(isScreenSelect);
                    type = 0;
                    mAdapter.refreshData(dataList1, dataList2, type);
                    mPublishBtn.setVisibility(View.GONE);
                }
                break;
            // Clears the selection and picked ids before switching to the parent tab, which then
            // reloads.
            case R.id.id_righttitle:
                this.clearSelectStatus();
                ids.clear();
                selectPosition(1);
                break;
            // 批量设置已读
            case R.id.id_select_all_lin:
                // Toggles between selecting all of the current list and selecting none, then
                // passes the id list to the adapter so the check marks are redrawn.
                if (isSelectAll) {
                    isSelectAll = false;
                    addNoticeSelectId(false);
                    mSelectBtn.setImageResource(R.drawable.not_select);
                } else {
                    isSelectAll = true;
                    addNoticeSelectId(true);
                    mSelectBtn.setImageResource(R.drawable.is_select);
                }
                mAdapter.setIds(ids);
                mAdapter.refreshData(dataList1, dataList2, type);
                break;
            case R.id.id_submit_tv:
                // Opens the confirm dialog only when at least one id is picked; otherwise a short
                // message asks the user to pick some.
                if (ids.size() > 0) {
                    dialog();
                } else {
                    Snackbar.make(mTitleTv, "请选择需要设置已读的通知", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 加载数据完成
     */
    @Override
    public void onLoadComplete(Object data) {
        // Handles every presenter reply by its runtime class: an error, a plain success after a
        // batch read, delete or unpin, or a page of parent or teacher notices.
        dismissLoading();
        if (data instanceof HttpErrorModel) {
            HttpErrorModel mm = (HttpErrorModel) data;
            onLoad();
            // A 404 on page 1 counts as an empty result: both lists are cleared, the filter icon
            // hidden and, on the teacher tab, the unread count set to "0". A 401 only stops the
            // list's spinners and disables load-more.
            if (mm.getState().equals("404") || mm.getState().equals("401")) {
                if(mm.getState().equals("404")){
                    if (page == 1) {
                        mRightLay.setVisibility(View.INVISIBLE);
                        dataList1.clear();
                        dataList2.clear();
                        if (type == 0) {
                            mNoReadNum.setText("0");
                        }

                    }
                    mXListView.setPullLoadEnable(false);
                }else{
                    if (mView != null && mXListView != null) {
                        mXListView.setPullLoadEnable(false);
                        onLoad();
                    }
                }
            } else {
                if (mView != null && mXListView != null) {
                    Snackbar.make(mView, mm.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
                // Other errors show the server message, and during a load-more the page goes back
                // down, so a failed request for page 3 leaves page at 2 and the next pull asks for
                // page 3 again.
                if (mLoadingMore && page > 1) {
                    page--;
                }
            }
            mAdapter.refreshData(dataList1,
                    dataList2,type);
        } else if (data instanceof HttpSuccessModel) {  //批量设置已读/删除成功
            // Success carries no list data, so the list is reloaded from page 1 to show the new
            // read, deleted or pinned state.
            onRefresh();
        } else if (data instanceof HomeParentNoticeModel) { //家长通知
            HomeParentNoticeModel parentNoticeModel = (HomeParentNoticeModel) data;
            onLoad();
            // An empty page leaves the existing items in place; page 1 replaces the list and later
            // pages are appended.
            if (parentNoticeModel.getData().size() > 0) {
                if (page == 1) {
                    dataList1.clear();
                }
                //设置刷新时间
                refreshtime = parentNoticeModel.getRefreshtime();
                dataList1.addAll(parentNoticeModel.getData());
            }

            // Load-more stays on only after a full page: 10 items enable it, 7 disable it because
            // no further page is expected.
            if (parentNoticeModel.getData().size() < 10) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }
            mAdapter.refreshData(dataList1,
                    dataList2,type);
        } else if (data instanceof HomeTeacherNoticeModel) { //老师通知
            HomeTeacherNoticeModel mModel = (HomeTeacherNoticeModel) data;

            // The unread total and the filter icon are updated only on the first filter, so a
            // reply for the second filter leaves the count from the last first-filter load.
            if(readType == 0){
                mNoReadNum.setText(mModel.getAllnum());
                mRightLay.setVisibility(View.VISIBLE);
            }

            onLoad();
            if (mModel.getData().size() > 0) {
                if (page == 1) {
                    dataList2.clear();
                }
                //设置刷新时间
                refreshtime = mModel.getRefreshtime();
                dataList2.addAll(mModel.getData());
            }
            if (mModel.getData().size() < 10) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }
            mAdapter.refreshData(dataList1,
                    dataList2,type);
        }
        // Clearing this here lets any reply, success or failure, end the load-more state.
        mLoadingMore = false;
    }

    @Override
    public void onLoadComplete(Object data, Class clazz) {
    }

    /**
     * 批量设置已读确认框
     */
    private void dialog() {
        // The confirm button leaves selection mode and, if ids is not empty, sends the batch
        // request; the cancel button only closes the dialog and keeps the selection mode and ids.
        dialog = new NewDialog(mContext);
        dialog.show();
        dialog.initTipView(getResources().getString(R.string.read_notice));
        dialog.initLeftButton(getString(R.string.prompt_no),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
        dialog.initRightButton(getString(R.string.prompt_yes),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // readBatch must build its string before ids.clear() below, or it would
                        // send an empty list.
                        clearSelectStatus();
                        //设置已读
                        if (ids != null && ids.size() > 0) {
                            readBatch();
                        } else {
                            mAdapter.refreshData(dataList1,
                                    dataList2,type);
                        }
                        ids.clear();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Stops both the pull-to-refresh and the load-more spinners, whichever one started the
     * request.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // The page number is raised before the request and lowered again if that request fails.
        mLoadingMore = true;
        // Goes up by one before the request; onLoadComplete lowers it again if that request fails.
        page++;
        this.getDataList();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Requests page 1; the existing items are replaced only when a non-empty reply arrives.
        page = 1;
        this.getDataList();

        CalendarUtil calendarUtil = new CalendarUtil();
        // Works out the header text: with no stored time it shows today's date, with today's date
        // it shows "刚刚", and otherwise it shows the stored time. Today's date is then stored for
        // the next pull.
        if(refreshtime==null || refreshtime.equals("")){
            refreshtime = calendarUtil.getTayDate();
        }else if(refreshtime.equals(calendarUtil.getTayDate())){
            refreshtime = "刚刚";
        }
        mXListView.setRefreshTime(refreshtime);
        refreshtime = calendarUtil.getTayDate();
    }

    /**
     * 点击分享
     */
    @Override
    public void onShare(int position,String msgId) {
        // Each share creates a new popup and keeps it in share, so handleMessage can close the
        // latest one.
        ShareSDK.initSDK(mContext);
        share = new SharePopupWindow(this);
        share.setPlatformActionListener(this);
        ShareModel model = new ShareModel();
        // The message id from the adapter is used as the share URL.
        model.setUrl(msgId);
        share.initShareParams(model);
        share.showShareWindow();
        share.showAtLocation((View) findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);

    }

    /**
     * 点赞
     */
    @Override
    public void opPrise(String praise_id,int position) {

        // Praise runs through the presenter with the current type, and the reply comes back
        // through onLoadComplete.
        addPraise(praise_id);

    }

    /**
     * Flips one id in or out of the selection, so the same item tapped twice ends up unselected.
     */
    @Override
    public void onSelectScreenItem(String id, int position) {
        if (ids.size()>0&& ids.contains(id)) {
            ids.remove(id);
        } else {
            ids.add(id);
        }
        mAdapter.setIds(ids);
        mAdapter.refreshData(dataList1, dataList2, type);
    }

    /**
     * Stores the item's id and top flag for the popup buttons, shows the popup at the bottom and
     * dims the window to 70% alpha; the dismiss listener restores full alpha however the popup
     * closes.
     */
    @Override
    public void onDelete(String id,String isTop,int position) {
        this.delete_id = id;
        this.itemIsTop = isTop;
        initBottomPopWindow();

        mPopupWindow.showAtLocation(mXListView, Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        this.getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Sends the result through UIHandler to handleMessage instead of touching views here; what
     * stays 0, so a completed share only closes the popup.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * what = 1 tells handleMessage to show the share-failed message.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * A cancel uses what = 0, the same as a completed share, so it only closes the popup.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        //发送消息
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Shows the failure message only when what is 1, then always closes the share popup if one was
     * created.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Snackbar.make(mLefttitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if(share!=null)
            share.dismiss();
        return false;
    }
}
