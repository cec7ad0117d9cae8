/*
 * Shows one feedback entry with its reply thread and lets the user post replies. The entry comes
 * from the "id" extra or from a serialized "model" extra; the screen closes at once when both are
 * missing. init first shows cached replies, stored under the reply URL plus account plus "_" plus
 * the feedback id, and then requests fresh ones. onLoadComplete acts on the type of each result:
 * an error, a posted reply that is appended locally, or a loaded reply list that replaces the
 * shown one and is cached. mFeedbackModel starts as the intent's model and is replaced by the
 * detail the server returns.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.FeedbackPresenter;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreFeedbackDetailActivity extends BaseActivity implements ILoadPVListener, XListView.IXListViewListener {

    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @BindView(R.id.id_xListView)
    XListView mXListView;
    private Context mContext;
    private Activity mActivity;
    private UserInfoModel user;
    private String id;
    private MoreFeedbackDetailAdapter mAdapter;
    private List<FeedbackReplyModel.DataBean> mDataList = new ArrayList<>();
    private FeedbackPresenter mPresenter;
    private int communityPosition;
    //page
    private int curPage = 1;
    @BindView(R.id.id_emoji_view)
    ImageView mEmojiView;
    @BindView(R.id.id_comment_et)
    EditText mComment_et;
    @BindView(R.id.id_addcomment_tv)
    TextView mAddcommentTv;
    @BindView(R.id.id_comment_lin)
    LinearLayout mCommentLin;
    /**
     * Keeps the text of the last reply sent so the success result can show it in the list.
     */
    private String commentStr = "";
    @BindView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    private FeedbackListModel.DataBean mFeedbackModel;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processBundle();
        // processBundle may already have called finish; returning here skips the layout and init,
        // which need a feedback id.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.more_feedback_detail_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new FeedbackPresenter(this);
        init();
    }

    private void processBundle() {
        id = getIntent().getStringExtra("id");
        communityPosition = getIntent().getIntExtra("position", -1);
        mFeedbackModel = (FeedbackListModel.DataBean) getIntent().getSerializableExtra("model");
        // The screen closes only when both the model and the id are missing; either one is enough
        // to load the thread.
        if (mFeedbackModel == null && TextUtils.isEmpty(id)) {
            finish();
        }
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("意见反馈");
        mCommentLin.setVisibility(View.VISIBLE);
        mEmojiView.setVisibility(View.GONE);
        mAddcommentTv.setText("回复");
        mAdapter = new MoreFeedbackDetailAdapter(this, mFeedbackModel, mDataList);
        mXListView.setAdapter(mAdapter);
        // Loading more stays off until a page of exactly 10 replies arrives.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        FeedbackReplyModel model = (FeedbackReplyModel)
                CacheUtils.getInstance().loadCache(StaticDataUtils.FEEDBACKREPLY_URL + user.getData().getAccount()
                        + "_" + feedbackId());
        // Cached replies are shown at once, before the network answer.
        if (model != null && model.getData().size() > 0) {
            mDataList.addAll(model.getData());
            mAdapter.refreshData(mDataList);
            mXListView.setPullLoadEnable(false);
        }
        // The loading view is shown only when there is no cache, so cached replies stay visible;
        // the fresh request is made in both cases.
        if (model == null) {
            showLoading();
        }
        getDataList();
    }

    /** The feedback the screen shows: the "id" extra, else the model's id. */
    private String feedbackId() {
        // When id is empty, processBundle has only let the screen open if the model extra was
        // present.
        return TextUtils.isEmpty(id) ? mFeedbackModel.getId() : id;
    }

    private void getDataList() {
        mPresenter.getFeedbackReply(mContext, feedbackId());
    }

    private void addComComment(String commentStr) {
        showLoading();
        mPresenter.addFeedbackReply(mContext, feedbackId(), commentStr);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftLay,  R.id.id_addcomment_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_addcomment_tv: {
                mComment_et.setHint("说点什么吧...");
                commentStr = mComment_et.getText().toString().trim();
                if (!TextUtils.isEmpty(commentStr)) {
                    addComComment(commentStr);
                    // The input is cleared and the keyboard closed as soon as the request is sent,
                    // before its result is known; commentStr still holds the text.
                    mComment_et.setText("");
                    Utils.closeInputPad(this);
                } else {
                    Snackbar.make(mTitle, "说点什么吧？", Snackbar.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // The loading view is hidden for every result type, including an error or a posted reply.
        dismissLoading();
        if (object instanceof HttpErrorModel) {
            onLoad();
            HttpErrorModel model = (HttpErrorModel) object;
            // A "404" state means there are no replies: the empty-state text is shown instead of
            // the error message.
            if (!model.getState().equals("404")) {
                Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else {
                mNodataTv.setVisibility(View.VISIBLE);
            }
        } else if (object instanceof HttpSuccessModel) {
            mNodataTv.setVisibility(View.GONE);
            HttpSuccessModel model = (HttpSuccessModel) object;
            // A posted reply is added as a local entry built from commentStr, with both times in
            // seconds, rather than by reloading the list.
            FeedbackReplyModel.DataBean data = new FeedbackReplyModel.DataBean();
            data.setAccount_name("我的回复");
            data.setAdd_time(String.valueOf(System.currentTimeMillis() / 1000));
            data.setContent(commentStr);
            data.setAdd_time_i(String.valueOf(System.currentTimeMillis() / 1000));
            mDataList.add(data);
            mAdapter.refreshData(mDataList);
        } else if (object instanceof FeedbackReplyModel) {
            mNodataTv.setVisibility(View.GONE);
            FeedbackReplyModel model = (FeedbackReplyModel) object;
            if (curPage == 1) {
                mDataList.clear();
            }
            // The server's detail replaces the model from the intent, so the cache key, and later
            // replies without an "id" extra, use its id.
            mFeedbackModel = model.getDetail();
            if (model != null && model.getData().size() > 0) {
                mDataList.addAll(model.getData());
            }
            mAdapter.refreshData(mFeedbackModel, mDataList);
            onLoad();
            // Exactly 10 items means more may follow, so 10 enables loading more and 7 disables
            // it.
            if (model.getData().size() == 10) {
                mXListView.setPullLoadEnable(true);
            } else {
                mXListView.setPullLoadEnable(false);
            }
            // Only the first page is cached, under the id from the server's detail that replaced
            // mFeedbackModel above.
            if (curPage == 1) {
                CacheUtils.getInstance().saveCache(StaticDataUtils.FEEDBACKREPLY_URL + user.getData().getAccount() + "_"
                        + mFeedbackModel.getId(), model);
            }
        }

    }

    @Override
    public void onLoadComplete(Object object, Class key) {

    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one is running.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    /**
     * The list is cleared and reloaded from page 1. The refresh label shows today's date on the
     * first refresh, then "刚刚" on each later refresh that same day. data then stores today's date
     * for the next comparison.
     */
    @Override
    public void onRefresh() {
        mDataList.clear();
        curPage = 1;
        getDataList();
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    /**
     * Holds the date of the previous refresh; it is empty until the first one.
     */
    String data = "";

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
