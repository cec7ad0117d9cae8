/*
 * Shows one notice's detail screen, using either a teacher or a parent notice model read from the
 * launching Intent. It shows the notice's comment and praise counts and loads reader, confirmer
 * and comment lists into one list adapter through HomeNoticePresenter. Every presenter reply is
 * handled in onLoadComplete, which dispatches on the reply's class. Plain success and error
 * replies carry no request tag, so isFirstTime, isReadTimeSent and oldOper record which request
 * was sent. On opening the calls chain: read list, then comment list, then addReadTime, then on
 * the first success the confirm list (parent) or readBatch (unread teacher notice). Sharing uses a
 * popup whose ShareSDK callbacks are posted to handleMessage.
 */
package com.velneto.ui.home.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.home.notice.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.notice.HomeNoticeDetailConfirmListModel;
import com.velneto.model.home.notice.HomeNoticeDetailReadListModel;
import com.velneto.model.home.notice.HomeParentNoticeModel;
import com.velneto.model.home.notice.HomeTeacherNoticeModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.notice.HomeNoticePresenter;
import com.velneto.ui.widget.LebaosDialog;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公告详情界面
 */
public class NewHomeNoticeInfoActivity extends BaseActivity implements ILoadPVListener, HomeNoticeDetailCommentAdapter.OperCallBack, PlatformActionListener, Handler.Callback {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_right_layout)
    LinearLayout mBottomRight;
    @BindView(R.id.id_comment_list)
    ListView mCommentList;
    @BindView(R.id.id_comment_num)
    TextView mCommentNum;
    @BindView(R.id.id_comment_et)
    EditText mCommentEt;
    @BindView(R.id.id_praise_icon)
    ImageView mPraiseIcon;
    @BindView(R.id.id_praise_num)
    TextView mPraiseNum;
    @BindView(R.id.id_bottom_lin)
    LinearLayout mBottomLin;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_submit_comment)
    TextView mSubmitComment;

    /**
     * The presenter is built with this activity, which implements ILoadPVListener; onLoadComplete
     * is where its replies are handled.
     */
    private HomeNoticePresenter mPresenter = new HomeNoticePresenter(this);
    /**
     * Only one of the two models is set, chosen by type: 1 fills the parent model and 0 fills the
     * teacher model. Any other type leaves both null.
     */
    private HomeParentNoticeModel.DataBean mDataParentModel;
    private HomeTeacherNoticeModel.DataBean mDataTeacherModel;
    private HomeNoticeDetailCommentAdapter homeNoticeDetailCommentAdapter;
    /**
     * These start as empty models so the adapter has objects before the lists load. onLoadComplete
     * replaces them with the loaded models.
     */
    private HomeNoticeDetailReadListModel mReadDataList = new HomeNoticeDetailReadListModel();
    private HomeNoticeDetailConfirmListModel mConfirmDataList = new HomeNoticeDetailConfirmListModel();
    private List<HomeNoticeDetailCommentListModel.Data> mDataCommentList = new ArrayList<>();
    private Context mContext = this;
    private SharePopupWindow share;
    private LebaosDialog lebaosDialog;

    /**
     * Last user action, read when a success reply arrives: 1 is praise, 3 is add comment, 4 is
     * delete comment and 12 is confirm. It is not reset after use, which lets the comment-list
     * reply that follows an added comment still see 3 and scroll.
     */
    private int oldOper = 0;
    /**
     * 1 for a parent notice, 0 for a teacher notice.
     */
    private int type = 0;
    /**
     * Stays 0 until the first HttpSuccessModel arrives, then becomes 1 for good. It gates the
     * opening request chain.
     */
    private int isFirstTime = 0;
    /**
     * Set once addReadTime has been sent, so its own error does not send it again.
     */
    private boolean isReadTimeSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_home_notice_info_activity_layout);
        ButterKnife.bind(this);
        init();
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

    private void init() {
        Intent intent = getIntent();

        if (intent != null) {
            // A missing extra gives 0, so the teacher branch runs and casts the "model" extra to
            // the teacher type.
            type = intent.getIntExtra("type", 0);
            if (type == 1) {
                mDataParentModel = (HomeParentNoticeModel.DataBean) intent.getSerializableExtra("model");
                // Starts the opening chain: read list, then comment list, then addReadTime.
                getReadList();

                // Prepending "" turns the int count into text, so setText does not take it as a
                // resource id.
                mCommentNum.setText("" + mDataParentModel.getComment_num());
                mPraiseNum.setText("" + mDataParentModel.getPraise_num());
                // isPraise 1 shows the praised icon; any other value shows the unpraised one.
                if (mDataParentModel.getIsPraise() == 1) {
                    mPraiseIcon.setBackgroundResource(R.drawable.home_notice_upper_icon);
                } else {
                    mPraiseIcon.setBackgroundResource(R.drawable.home_notice_up_icon);
                }

            } else if (type == 0) {
                mDataTeacherModel = (HomeTeacherNoticeModel.DataBean) intent.getSerializableExtra("model");
                getReadList();

                mCommentNum.setText("" + mDataTeacherModel.getComment_num());
                mPraiseNum.setText("" + mDataTeacherModel.getPraise_num());
                if (mDataTeacherModel.getIsPraise() == 1) {
                    mPraiseIcon.setBackgroundResource(R.drawable.home_notice_upper_icon);
                } else {
                    mPraiseIcon.setBackgroundResource(R.drawable.home_notice_up_icon);
                }
            }

            initAdapter();

            mTitle.setText("园区通知");

            mRightLay.setVisibility(View.VISIBLE);
            mRightText.setVisibility(View.VISIBLE);

            mRightText.setBackgroundResource(R.drawable.lebaos_detail_share_btn);
        }
    }

    /**
     * 获取已读人员列表
     */
    public void getReadList() {
        // type 0 uses the teacher model's id; any other type uses the parent model's. The same
        // choice recurs in the request methods below.
        if (type == 0) {
            mPresenter.getReadList(mContext, mDataTeacherModel.getId(), type);
        } else {
            mPresenter.getReadList(mContext, mDataParentModel.getId(), type);
        }
    }

    /**
     * 获取确认人员列表
     */
    public void getConfirmList() {
        // Uses the parent model only. It is reached just for type 1, from the first success in
        // onLoadComplete.
        mPresenter.getConfirmList(mContext, mDataParentModel.getId());
    }

    /**
     * 确认通知
     */
    public void addConfirm(String id) {
        mPresenter.addConfirm(mContext, id);
    }

    /**
     * 获取通知的评论列表
     */
    public void getNoticeCommentList() {
        if (type == 0) {
            mPresenter.getNoticeCommentList(mContext, mDataTeacherModel.getId(), type);
        } else {
            mPresenter.getNoticeCommentList(mContext, mDataParentModel.getId(), type);
        }
    }

    /**
     * 添加评论
     *
     * @param con 评论内容
     */
    public void addNoticeComment(String con) {
        // oldOper is set before sending so the success reply bumps the comment count and reloads
        // the list.
        oldOper = 3;
        if (type == 0) {
            mPresenter.addNoticeComment(mContext, mDataTeacherModel.getId(), con, type);
        } else {
            mPresenter.addNoticeComment(mContext, mDataParentModel.getId(), con, type);
        }
    }

    /**
     * 添加点赞
     */
    private void addPraise() {
        // The loading indicator is dismissed at the top of onLoadComplete, whatever reply arrives.
        showLoading();
        if (type == 0) {
            mPresenter.addNoticePraise(mContext, mDataTeacherModel.getId(), type);
        } else {
            mPresenter.addNoticePraise(mContext, mDataParentModel.getId(), type);
        }
    }

    /**
     * 添加读取时间
     */
    private void addReadTime() {
        // Set before sending so that, if this request fails, the error branch in onLoadComplete
        // does not call addReadTime again and loop.
        isReadTimeSent = true;
        if (type == 0) {
            mPresenter.addReadTime(mContext, mDataTeacherModel.getId(), type);
        } else {
            mPresenter.addReadTime(mContext, mDataParentModel.getId(), type);
        }
    }

    /**
     * 删除评论
     *
     * @param id 评论id
     */
    private void deleteComment(String id) {
        oldOper = 4;
        // On success the count drops by one and the list reloads. A 404 reply while oldOper is 4
        // instead clears the shown list.
        mPresenter.delComment(mContext, id, type);
    }

    /**
     * 初始化评论列表的Adapter
     */
    public void initAdapter() {
        if (type == 0) {
            // The adapter holds the list and the two list models as they are now. Later replies
            // replace these fields, so onLoadComplete passes each new object to refreshData.
            homeNoticeDetailCommentAdapter = new HomeNoticeDetailCommentAdapter(mContext, mDataCommentList, mDataTeacherModel, mReadDataList, mConfirmDataList, type, this);
        } else {
            homeNoticeDetailCommentAdapter = new HomeNoticeDetailCommentAdapter(mContext, mDataCommentList, mDataParentModel, mReadDataList, mConfirmDataList, type, this);
        }
        mCommentList.setAdapter(homeNoticeDetailCommentAdapter);
        homeNoticeDetailCommentAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.id_leftLay, R.id.id_praise_icon, R.id.id_rightLay, R.id.id_submit_comment})
    void click(View view) {

        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_praise_icon:
                oldOper = 1;

                // Either model may be the null one, so each is null-checked. If the notice is
                // already praised, a notice is shown and no request is sent.
                if ((mDataTeacherModel != null && mDataTeacherModel.getIsPraise() == 1) || (mDataParentModel != null && mDataParentModel.getIsPraise() == 1)) {
                    Snackbar.make(mTitle, "您已经点赞过了", Snackbar.LENGTH_SHORT).show();
                } else {
                    addPraise();
                }
                break;
            case R.id.id_submit_comment:
                // The text is sent as it is, even when empty. The keyboard is then closed and the
                // bottom bar goes back to showing the counts.
                addNoticeComment(mCommentEt.getText().toString());
                Utils.closeInputPad(NewHomeNoticeInfoActivity.this);
                mBottomRight.setVisibility(View.VISIBLE);
                mSubmitComment.setVisibility(View.GONE);
                mCommentEt.setText("");
                break;
            case R.id.id_rightLay:
                // The share URL comes from whichever model matches type. The popup is shown at the
                // bottom centre of the window that holds the right layout.
                ShareSDK.initSDK(this);
                share = new SharePopupWindow(this);
                share.setPlatformActionListener(this);

                ShareModel shareModel = new ShareModel();

                if (type == 1) {
                    shareModel.setUrl(mDataParentModel.getShare_url());
                } else {
                    shareModel.setUrl(mDataTeacherModel.getShare_url());
                }

                share.initShareParams(shareModel);
                share.showShareWindow();
                share.showAtLocation((View) findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    @Override
    public void onLoadComplete(Object entity) {
        dismissLoading();
        if (entity instanceof HttpErrorModel) {
            HttpErrorModel httpErrorModel = (HttpErrorModel) entity;
            // Before the first success, any error except 403, 405 or 408 still moves on to
            // addReadTime once, so the opening chain continues.
            if (isFirstTime == 0 && !isReadTimeSent && (!httpErrorModel.getState().equals("403") && !httpErrorModel.getState().equals("405") && !httpErrorModel.getState().equals("408"))) {
                addReadTime();
            } else {
                // Otherwise only 404 is acted on, and only after a delete; other errors end with
                // just the loading indicator dismissed.
                if (httpErrorModel.getState().equals("404")) {
                    if (oldOper == 4) {
                        mDataCommentList.clear();
                        homeNoticeDetailCommentAdapter.refreshData(mDataCommentList);
                    }
                }
            }
        } else if (entity instanceof HttpSuccessModel) {
            HttpSuccessModel httpSuccessModel = (HttpSuccessModel) entity;
            // The first success moves the opening chain on once: parents load the confirm list,
            // and an unread teacher notice is batch-marked read.
            if (isFirstTime == 0) {
                isFirstTime++;
                if (type == 1) {
                    getConfirmList();
                } else {
                    if (mDataTeacherModel.getIs_read() == 0) {
                        mPresenter.readBatch(mContext, mDataTeacherModel.getId());
                    }
                }
            }

            // The shown number is praise_num plus one, e.g. 5 shows 6, while only isPraise is
            // stored back. isPraise 1 makes further taps show the already-praised notice.
            if (oldOper == 1) {
                mPraiseIcon.setBackgroundResource(R.drawable.home_notice_upper_icon);

                if (type == 0) {
                    mPraiseNum.setText((mDataTeacherModel.getPraise_num() + 1) + "");
                    mDataTeacherModel.setIsPraise(1);
                } else {
                    mPraiseNum.setText((mDataParentModel.getPraise_num() + 1) + "");
                    mDataParentModel.setIsPraise(1);
                }
            } else if (oldOper == 3) {

                // The comment count is shown and stored as one more, e.g. 7 becomes 8. The list
                // then reloads to include the new comment.
                if (type == 0) {
                    mCommentNum.setText((mDataTeacherModel.getComment_num() + 1) + "");
                    mDataTeacherModel.setComment_num(mDataTeacherModel.getComment_num() + 1);
                } else {
                    mCommentNum.setText((mDataParentModel.getComment_num() + 1) + "");
                    mDataParentModel.setComment_num(mDataParentModel.getComment_num() + 1);
                }

                getNoticeCommentList();
            } else if (oldOper == 4) {
                // A delete lowers the count by one, e.g. 8 becomes 7, and reloads the list.
                if (type == 0) {
                    mCommentNum.setText((mDataTeacherModel.getComment_num() - 1) + "");
                    mDataTeacherModel.setComment_num(mDataTeacherModel.getComment_num() - 1);
                } else {
                    mCommentNum.setText((mDataParentModel.getComment_num() - 1) + "");
                    mDataParentModel.setComment_num(mDataParentModel.getComment_num() - 1);
                }

                getNoticeCommentList();
            } else if (oldOper == 12) {
                // A confirm success marks the teacher model confirmed and passes it to the
                // adapter.
                mDataTeacherModel.setIf_confirm(1);
                homeNoticeDetailCommentAdapter.refreshData(mDataTeacherModel);
            }
        } else if (entity instanceof HomeNoticeDetailReadListModel) {
            // The read-list reply continues the opening chain with the comment list.
            mReadDataList = (HomeNoticeDetailReadListModel) entity;
            homeNoticeDetailCommentAdapter.refreshData(mReadDataList);
            getNoticeCommentList();
        } else if (entity instanceof HomeNoticeDetailConfirmListModel) {
            mConfirmDataList = (HomeNoticeDetailConfirmListModel) entity;
            homeNoticeDetailCommentAdapter.refreshData(mConfirmDataList);
        } else if (entity instanceof HomeNoticeDetailCommentListModel) {
            HomeNoticeDetailCommentListModel dataList = (HomeNoticeDetailCommentListModel) entity;

            // An empty reply leaves the current list shown. Otherwise the old list the adapter
            // held is emptied and the field takes the new list.
            if (dataList.getData().size() > 0) {
                mDataCommentList.clear();
                mDataCommentList = dataList.getData();
                homeNoticeDetailCommentAdapter.refreshData(mDataCommentList);
                if (oldOper == 3) {
                    // After adding a comment, selecting the position equal to the item count moves
                    // the list to its end.
                    mCommentList.setSelection(dataList.getData().size());
                }
            }

            // Before any success, the comment-list reply finishes the opening chain by recording
            // the read time, even when the list is empty.
            if (isFirstTime == 0) {
                addReadTime();
            }
        }
    }

    @Override
    public void onLoadComplete(Object entity, Class cls) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch-down outside the bottom bar closes the keyboard and discards the typed text. A
        // touch-down on the input swaps the counts area for the submit button. The event is always
        // passed on afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !CommonUtil.inRangeOfView(mBottomLin, event)) {
            Utils.closeInputPad(this);
            mBottomRight.setVisibility(View.VISIBLE);
            mSubmitComment.setVisibility(View.GONE);
            mCommentEt.setText("");
        } else if (event.getAction() == MotionEvent.ACTION_DOWN && CommonUtil.inRangeOfView(mCommentEt, event)) {
            mBottomRight.setVisibility(View.GONE);
            mSubmitComment.setVisibility(View.VISIBLE);
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * The dialog confirms with the teacher model's id. Choosing yes sets oldOper to 12, sends the
     * confirm, and marks the icon and the adapter confirmed at once, before the reply arrives.
     */
    private void dialog(final ImageView mConfirmIv) {
        lebaosDialog = new LebaosDialog(mContext);
        lebaosDialog.show();
        lebaosDialog.initTitle("温馨提示");
        lebaosDialog.initTipView(getResources().getString(R.string.is_confirm_notice));
        lebaosDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lebaosDialog.dismiss();
            }
        });
        lebaosDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldOper = 12;
                addConfirm(mDataTeacherModel.getId());
                mConfirmIv.setBackgroundResource(R.drawable.is_confirm);
                homeNoticeDetailCommentAdapter.setConfirm(true);
                lebaosDialog.dismiss();
            }
        });
    }

    @Override
    public void onConfirm(ImageView mConfirmIv) {
        dialog(mConfirmIv);
    }

    @Override
    public void delComment(String id) {
        deleteComment(id);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Each ShareSDK callback is posted through UIHandler so that handleMessage does the UI
        // work. what is left at 0 here, so handleMessage treats a success like a cancel and only
        // dismisses the popup.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only what 1, sent from onError, shows the failure notice. Every message dismisses the
        // share popup if one was opened.
        if (message.what == 1) {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }

        return false;
    }
}
