/*
 * Shows the parenting tasks for one homework id and lets the user comment on them or delete
 * comments. onCreate binds views, loads the user and builds the list, then asks the presenter for
 * task info; every answer comes back through onLoadComplete, which shows an error, fills the
 * adapter, or reloads after a comment change. The adapter calls back into comment and delComment,
 * and the comment bar they show is hidden again by any touch that starts outside it.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessReplyModel;
import com.velneto.model.home.course.ParentingTaskInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.ParentingTaskPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeCheckTaskListActivity extends BaseActivity implements ILoadPVListener, XListView.IXListViewListener, HomeCheckTaskListAdapter.OperCallBack {


    /**
     * The context, presenter and data holder are set at construction; the presenter reports back
     * to this activity through onLoadComplete.
     */
    private Context mContext = this;
    private ParentingTaskPresenter mParentingTaskPresenter = new ParentingTaskPresenter(this);
    private ParentingTaskInfoModel.DataBean mDataList = new ParentingTaskInfoModel.DataBean();

    @BindView(R.id.id_title)
    TextView mTitle;


    @BindView(R.id.id_xListView)
    XListView mXListView;

    @BindView(R.id.id_comment_et)
    EditText mComment_et;
    @BindView(R.id.id_emoji_view)
    ImageView idEmojiView;
    @BindView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @BindView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    @BindView(R.id.id_comment_lin)
    LinearLayout idCommentLin;

    private HomeCheckTaskListAdapter mAdapter;
    private AudioManager audioManager;


    /**
     * Stays empty when the launching intent has no homework_id, in which case the request is sent
     * with an empty id.
     */
    String homework_id = "";
    private UserInfoModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_check_task_list_activity_layout);
        ButterKnife.bind(this);
        // The user from the local database supplies the token for adding and deleting comments, so
        // it must be loaded before either can run.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        init();

    }

    private void init() {
        Intent intent = getIntent();
        // Reads the extra twice; an empty or missing value leaves the default empty id in place.
        if (!TextUtils.isEmpty(intent.getStringExtra("homework_id"))) {
            homework_id = intent.getStringExtra("homework_id");
        }
        mTitle.setText("亲子任务");
        // The loading indicator stays up until onLoadComplete receives either an error or the task
        // data.
        showLoading();
        mAdapter = new HomeCheckTaskListAdapter(this, this);
        mXListView.setAdapter(mAdapter);
        // Only pull-to-refresh is enabled, so onLoadMore is never expected to fire.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        initData();
    }

    private List<ParentingTaskInfoModel.DataBean.HandsBean> mHandsBean;


    private void initData() {
        // Fetches the whole task info for the current homework id; pull-to-refresh and a confirmed
        // change in another screen both come back here.
        mParentingTaskPresenter.getParentingTaskInfo(mContext, homework_id);
    }

    private void deleteComment(String homework_comment_id) {
        // The presenter answers a deletion with an HttpSuccessReplyModel, which triggers a full
        // reload in onLoadComplete.
        mParentingTaskPresenter.delcomment(mContext, user.getToken(), homework_comment_id);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's player is stopped on destroy only when the audio manager reports music
        // playing and the player exists.
        if (audioManager != null && audioManager.isMusicActive() && mAdapter.getPlayer() != null) {
            mAdapter.getPlayer().stop();
        }

    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }


    private void onLoad() {
        mXListView.stopRefresh();
    }

    /**
     * Holds the value of getTayDate from the previous refresh, used to choose the text shown as
     * the refresh time.
     */
    String data = "";

    @Override
    public void onRefresh() {
        mDataList = new ParentingTaskInfoModel.DataBean();
        initData();
        CalendarUtil mUtil = new CalendarUtil();
        // First refresh: data is empty, so today's getTayDate value is shown. A later refresh with
        // the same getTayDate value shows the text "刚刚" instead; if the value has changed, the
        // older stored value is shown. data is then set to the current value either way.
        if (data.equals("")) {
            data = mUtil.getTayDate();
        } else {
            if (data.equals(mUtil.getTayDate())) {
                data = "刚刚";
            }
        }
        mXListView.setRefreshTime(data);
        data = mUtil.getTayDate();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onLoadComplete(Object param) {
        // Stops the pull-to-refresh animation whatever kind of answer arrived.
        onLoad();
        if (param instanceof HttpErrorModel) {
            dismissLoading();
            HttpErrorModel mError = (HttpErrorModel) param;
            // State "404" hides the list without a snackbar; any other error state shows its
            // message and also hides the list.
            if (!mError.getState().equals("404")) {
                Snackbar.make(mTitle, mError.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
            mXListView.setVisibility(View.GONE);
        } else if (param instanceof ParentingTaskInfoModel) {
            dismissLoading();
            mXListView.setVisibility(View.VISIBLE);
            // The whole model replaces the adapter's data; the list is made visible again in case
            // an earlier error hid it.
            info = (ParentingTaskInfoModel) param;
            mAdapter.refreshData(info);
        } else if (param instanceof HttpSuccessReplyModel) {
            // Adding and deleting a comment both answer with this model; the server's message tells
            // which. Loading is not dismissed here; the reload's data result dismisses it.
            Snackbar.make(mTitle, ((HttpSuccessReplyModel) param).getMsg(), Snackbar.LENGTH_SHORT).show();
            onRefresh();
        }
    }

    private ParentingTaskInfoModel info = new ParentingTaskInfoModel();

    @Override
    public void onLoadComplete(Object param, Class clzz) {

    }


    /**
     * Request code whose result, if its intent carries true under "bl", triggers a reload.
     */
    int requsetCode = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (this.requsetCode == requestCode) {
                if (data.getBooleanExtra("bl", false)) {
                    initData();
                    // Passes the success on to whoever started this screen so it can refresh as
                    // well.
                    setResult(Activity.RESULT_OK);
                }
            }
        }
    }

    private String reply_to_account_name = "";
    private String reply_to_account_id = "";
    private int operPosition = 0;

    @Override
    public void comment(int operPosition, String homework_id, String homework_hand_id, String reply_to_account_id, String replyer_to_type, String reply_to_account_name) {
        this.operPosition = operPosition;
        idCommentLin.setVisibility(View.VISIBLE);
        this.reply_to_account_name = reply_to_account_name;
        this.reply_to_account_id = reply_to_account_id;
        if (mComment_et != null && mAddcomment_tv != null) {
            mComment_et.requestFocus();
            Utils.openInputPad(this);
            // A non-empty reply_to_account_id means a reply, so the hint names that account;
            // otherwise a general prompt is shown.
            if (!TextUtils.isEmpty(reply_to_account_id)) {
                mComment_et.setHint("回复 " + reply_to_account_name + ":");
            } else {
                mComment_et.setHint("说点什么吧...");
            }
            // The listener is replaced on each call, so the send button always posts with the ids
            // of the latest comment request.
            mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String s = mComment_et.getText().toString().trim();
                    // Text is trimmed first, so input made only of spaces counts as empty and is
                    // not sent.
                    if (!TextUtils.isEmpty(s)) {
                        mParentingTaskPresenter.addcomment(HomeCheckTaskListActivity.this, user.getToken(), homework_id, homework_hand_id, s, reply_to_account_id, replyer_to_type);
                        mComment_et.setText("");
                        Utils.closeInputPad(HomeCheckTaskListActivity.this);
                        idCommentLin.setVisibility(View.GONE);
                    } else {
                        Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    @Override
    public void delComment(String homework_comment_id) {
        deleteComment(homework_comment_id);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event is checked, so a gesture that starts outside the comment bar closes
        // the keyboard, hides the bar and discards any draft text; the event still goes on to
        // normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !CommonUtil.inRangeOfView(idCommentLin, event)) {
            //关闭软键盘
            Utils.closeInputPad(this);
            //隐藏评论栏
            idCommentLin.setVisibility(View.GONE);
            mComment_et.setText("");
        }
        return super.dispatchTouchEvent(event);
    }
}
