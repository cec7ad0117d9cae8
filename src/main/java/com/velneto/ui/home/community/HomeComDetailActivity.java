/*
 * Shows one community post passed in by Intent, together with its comments, and lets the user like
 * or unlike it, comment or reply, delete comments, and hide, show, delete or share the post. Each
 * action helper stores a numeric code in oldOper and then calls HomeComDeltailPresenter. The
 * presenter answers through onLoadComplete, which switches on oldOper to patch mCommunityModel and
 * mDataList in place, refresh the adapter and set a result Intent with the updated model and its
 * list position. Reply targets are set by onComment and cleared after a comment succeeds. Share
 * outcomes are routed through UIHandler into handleMessage.
 */
package com.velneto.ui.home.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.community.HomeComDeltailPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the list listener, presenter listener, adapter callback, share listener, message
 * callback and emoji listener, so all of these events arrive at methods of this activity.
 */
public class HomeComDetailActivity extends BaseActivity implements
        XListView.IXListViewListener, ILoadPVListener, HomeCommunityNewAdapter.OperCallBack, PlatformActionListener, Handler.Callback, FaceFragment.OnEmojiClickListener {
    private Context mContext;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_xListView)
    XListView mXListView;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @BindView(R.id.id_comment_lin)
    LinearLayout mCommentLin;
    @BindView(R.id.id_addcomment_tv)
    TextView mAddcommentTv;
    @BindView(R.id.id_comment_et)
    EditText mCommentEt;
    @BindView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    @BindView(R.id.id_emoji_view)
    ImageView idEmojiView;//表情

    /**
     * The post received from the caller; it is changed in place after each successful request and
     * returned through setResult.
     */
    private HomeCommunityListModel.DataBean mCommunityModel;
    private HomeComDetailAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is seeded from the post's comments, and successful
     * requests add to it or remove from it before it is written back with setComment.
     */
    private List<HomeCommunityListModel.DataBean.CommentBean> mDataList = new ArrayList<>();

    private HomeComDeltailPresenter mPresenter;
    private Activity mActivity;
    /**
     * Index of the post in the caller's list, or -1 when no "position" extra was passed; it is
     * echoed in every result Intent.
     */
    private int communityPosition;
    private UserInfoModel user;
    /**
     * True when the current user owns a "teacher" post; it decides whether the delete button
     * appears in the bottom menu.
     */
    private Boolean isDel = false;
    /**
     * Text shown as the last refresh time; it is empty until the first pull-to-refresh.
     */
    String data="";
    /**
     * Formats add_time for comments that are built locally after a successful post.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Code of the pending request: 1 like, 2 unlike, 3 comment, 4 delete comment, 7 hide, 8 show,
     * 9 delete post, 0 none. Only one code is held, so a result is matched to the most recently
     * started operation.
     */
    private int oldOper = 0;
    private AudioManager audioManager;//音频管理者
    /**
     * Index in mDataList of the comment to remove when a delete-comment request (code 4) succeeds.
     */
    private int operPosition = 0;
    /**
     * Reply target set by onComment and sent with the next comment; it is reset to empty after the
     * comment succeeds.
     */
    private String reply_to_account_name = "";
    /**
     * Trimmed text of the comment being sent; it is kept until case 3 copies it into the local
     * comment.
     */
    private String commentStr = "";
    private String reply_to_account_id = "";
    private PopupWindow mPopupWindow;
    private View bottomPopWindowView;
    /**
     * Reply type passed to the presenter; it becomes "-1" after a successful comment.
     */
    private String replyer_to_type = "";
    private String huanxin_to_id = "";

    /**
     * Share popup, created each time Share is tapped and dismissed in handleMessage after any
     * share outcome.
     */
    private SharePopupWindow share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_comdetail_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = (Activity) mContext;
        // Must run before init, which reads mCommunityModel.
        processBundle();
        // The stored user; its getData().getId() is sent with like, comment and delete requests.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The presenter receives this activity as its listener, so its results come back to
        // onLoadComplete.
        mPresenter = new HomeComDeltailPresenter(this);
        init();
    }

    private void processBundle() {
        communityPosition = getIntent().getIntExtra("position", -1);
        mCommunityModel = (HomeCommunityListModel.DataBean) getIntent().getSerializableExtra("model");
        // Without a post there is nothing to show, so the activity is closed.
        if (mCommunityModel == null) {
            finish();
        }

    }

    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mTitle.setText("圈子详情和评论");
        mRightText.setVisibility(View.GONE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setBackgroundResource(R.drawable.lebaos_more_btn_white);
        mNodataTv.setVisibility(View.GONE);
        mCommentLin.setVisibility(View.VISIBLE);
        // The adapter holds the same mDataList reference and gets this activity as its
        // OperCallBack for taps inside rows.
        mAdapter = new HomeComDetailAdapter(mContext, mCommunityModel, mDataList, this);
        mXListView.setAdapter(mAdapter);
        // Paging is off: load-more only stops the indicator, and refresh only updates the time
        // label.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        // Seeds the list from the comments embedded in the post; a null or empty comment list
        // leaves the list empty.
        if (mCommunityModel.getComment() != null && mCommunityModel.getComment().size() > 0) {
            mDataList.addAll(mCommunityModel.getComment());
            mAdapter.refreshData(mCommunityModel, mDataList);
            mXListView.setPullLoadEnable(false);
        }

        // When the container already holds a FaceFragment, for example one restored by the
        // fragment manager after the activity is recreated, adding another would stack two of
        // them.
        if (getSupportFragmentManager().findFragmentById(R.id.emojiconMenuContainer) == null) {
            FaceFragment faceFragment = FaceFragment.Instance();
            getSupportFragmentManager().beginTransaction().add(R.id.emojiconMenuContainer, faceFragment).commit();
        }


    }

    @Override
    public void onEmojiDelete() {
        // Removes either a whole bracketed emoji token or a single character from the end of the
        // input.
        String text = mCommentEt.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        // Bracketed text counts as one emoji: "hi[smile]" loses everything from the last "["
        // onward and becomes "hi".
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            // A "]" with no "[" before it is treated as plain text, so a single DEL key press
            // removes just that character.
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                mCommentEt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            mCommentEt.getText().delete(index, text.length());
            // Re-renders the remaining text so the emoji tokens left in it are shown as images
            // again.
            displayTextView();
            return;

        }
        // For ordinary trailing text, a simulated DEL key press lets the EditText delete one
        // character as if it had been typed.
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        mCommentEt.onKeyDown(KeyEvent.KEYCODE_DEL, event);

    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {


            // getSelectionStart is -1 when the field has no cursor; the emoji text is then
            // appended to the end instead of inserted at the cursor.
            int index = mCommentEt.getSelectionStart();
            Editable editable = mCommentEt.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }


        }
    }

    // 解析文字
    private void displayTextView() {

        // Parses the whole input into emoji spans through EmojiUtil; any exception is printed and
        // not passed on.
        try {
            EmojiUtil.handlerEmojiText(mCommentEt, mCommentEt.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点赞
    private void addCommunityPraise() {
        // Each helper sets oldOper before calling the presenter so that onLoadComplete knows which
        // success branch to run.
        oldOper = 1;
        mPresenter.addCommunityPraise(mContext, user.getData().getId(), mCommunityModel.getId());
    }

    //取消点赞
    private void cancelCommunityPraise() {
        oldOper = 2;
        mPresenter.cancelCommunityPraise(mContext, user.getData().getId(), mCommunityModel.getId());
    }

    //隐藏圈子
    private void hideCommunity() {
        oldOper = 7;
        mPresenter.hideCommunity(mContext, mCommunityModel.getId());
    }

    //显示圈子
    private void showCommunity() {
        oldOper = 8;
        mPresenter.showCommunity(mContext, mCommunityModel.getId());
    }

    //添加评论
    private void addComComment(String content, String communityId, String reply_to_account_id, String replyer_to_type) {
        // The presenter is sent the commentStr field, which onClick filled with the same trimmed
        // text as content.
        oldOper = 3;
        showLoading();
        mPresenter.addComComment(mContext, user.getData().getId(), commentStr, communityId, reply_to_account_id, replyer_to_type);

    }

    //删除圈子
    private void delCommunity() {
        // oldOper is not set here; the menu's delete button sets it to 9 before calling this
        // method.
        showLoading();
        mPresenter.delCommunity(this, user.getData().getId(), mCommunityModel.getId());

    }

    //删除评论
    private void delComComment(String comid) {
        // operPosition must already hold the comment's index in mDataList, because case 4 removes
        // by that index.
        oldOper = 4;
        showLoading();
        mPresenter.delComComment(mContext, user.getData().getId(), comid);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟计数
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟计数
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @OnClick({R.id.id_rightLay, R.id.id_leftLay, R.id.id_addcomment_tv, R.id.id_comment_et, R.id.id_emoji_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                //关闭键盘
                Utils.closeInputPad(this);
                finish();
                break;
            case R.id.id_rightLay:
                // Delete is offered only when the current user wrote the post and its post_type is
                // "teacher".
                if (user.getData().getId().equals(mCommunityModel.getAccount_id())) {
                    if (!TextUtils.isEmpty(mCommunityModel.getPost_type())) {
                        if (mCommunityModel.getPost_type().equals("teacher")) {
                            isDel = true;
                        }
                    }
                }
                // The popup and its view are rebuilt on every tap, so the buttons always reflect
                // the post's current state.
                initBottomPopWindow(isDel);
                mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);

                // Dims the activity window to 70% alpha while the menu is open; the dismiss
                // listener sets it back to 1.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                // 设置pop关闭监听，用于改变背景透明度
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });


                break;
            case R.id.id_addcomment_tv:
                // Trimming makes a whitespace-only input count as empty, so it shows the prompt
                // instead of sending.
                commentStr = mCommentEt.getText().toString().trim();
                if (!TextUtils.isEmpty(commentStr)) {
                    addComComment(commentStr, mCommunityModel.getId(), reply_to_account_id, replyer_to_type);
                    // The field is cleared at once; commentStr keeps the text for the success
                    // branch.
                    mCommentEt.setText("");
                    Utils.closeInputPad(this);
                } else {
                    Snackbar.make(mTitle, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_comment_et:
                // Tapping the input hides the emoji panel so the keyboard can take its place.
                emojiconMenuContainer.setVisibility(View.GONE);
                break;
            case R.id.id_emoji_view:
                // Toggles the emoji panel; the keyboard is closed before the panel is shown, so
                // the two do not overlap.
                if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
                    emojiconMenuContainer.setVisibility(View.GONE);
                } else {
                    Utils.closeInputPad(this);
                    emojiconMenuContainer.setVisibility(View.VISIBLE);
                }

                break;


        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // 在这个范围内,不做处理.表情列表的 出现点击效果
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch-down outside both the comment bar and the emoji panel closes the keyboard
            // and the panel. Touches inside either one are left alone so the emoji grid still gets
            // its taps.
            if (!CommonUtil.inRangeOfView(mCommentLin, ev) && !CommonUtil.inRangeOfView(emojiconMenuContainer, ev)) {
                Utils.closeInputPad(this);
                emojiconMenuContainer.setVisibility(View.GONE);
            }

        }
        // The event is always passed on, so the touched view still handles it.
        return super.dispatchTouchEvent(ev);
    }
    /**
     * @return 获取PopupWindow背景
     */
    private Drawable getDrawable() {
        // Gives the popup a non-null background that draws nothing, because its color is
        // transparent.
        ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
        mDrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        return mDrawable;
    }

    private void initBottomPopWindow(Boolean isDel) {
        bottomPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.bottom_pop_window_layout, null);

        //设置pop样式
        mPopupWindow = new PopupWindow(bottomPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(bottomPopWindowView);
        mPopupWindow.setBackgroundDrawable(getDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        //pop中的id
        TextView mTitle = (TextView) bottomPopWindowView.findViewById(R.id.id_title_tv);
        TextView mBtnA = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
        TextView mBtnB = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
        TextView mBtnC = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
        TextView mCancel = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);
        mTitle.setVisibility(View.GONE);
        mBtnA.setText("分享");
        mBtnA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                // ShareSDK is initialized before the share popup is built; the ShareModel carries
                // only the post's share URL.
                ShareSDK.initSDK(mContext);
                share = new SharePopupWindow(HomeComDetailActivity.this);
                share.setPlatformActionListener(HomeComDetailActivity.this); // 设置分享事件回调
                ShareModel model=new ShareModel();
                model.setUrl(mCommunityModel.getShare_url());
                share.initShareParams(model);
                share.showShareWindow();
                // 显示窗口
                share.showAtLocation((View) findViewById(R.id.id_rightLay),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // The delete button is shown only when isDel is true, but its click listener is attached
        // either way.
        if (isDel) {
            mBtnB.setVisibility(View.VISIBLE);
            mBtnB.setText( "删除");
        } else {
            mBtnB.setVisibility(View.GONE);
        }
        mBtnB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Code 9 makes a successful response close the screen as a deleted post.
                oldOper = 9;
                delCommunity();
                mPopupWindow.dismiss();

            }
        });
        // The hide/show button exists only for "parent" posts. State 1 labels it hide (隐藏); any
        // other state labels it show (显示).
        if (!TextUtils.isEmpty(mCommunityModel.getPost_type())) {
            if (mCommunityModel.getPost_type().equals("parent")) {
                mBtnC.setTextColor(Color.parseColor("#353535"));
                mBtnC.setVisibility(View.VISIBLE);
                if (mCommunityModel.getState() == 1) {
                    mBtnC.setText( "隐藏");
                } else {
                    mBtnC.setText("显示");
                }
                mBtnC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // State is read again at click time, so the action matches the label that
                        // was built from the same field.
                        if (mCommunityModel.getState() == 1) {
                            oldOper = 7;
                            hideCommunity();
                            mPopupWindow.dismiss();
                        } else {

                            oldOper = 8;
                            showCommunity();
                            mPopupWindow.dismiss();
                        }


                    }
                });

            } else {
                mBtnC.setVisibility(View.GONE);
            }
        } else {
            mBtnC.setVisibility(View.GONE);
        }

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

    }


    /**
     * Stops both the refresh and the load-more indicators; it is called after a refresh, after
     * load-more and after an error.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        onLoad();
    }

    @Override
    public void onRefresh() {
        /* 设置顶部刷新的文本 */
        CalendarUtil cal = new CalendarUtil();
        // First refresh: data is "", so the label shows the getTayDate string. A later refresh
        // where data already equals that string shows "刚刚" (just now). In every case data is then
        // set to the current getTayDate string.
        if (data.equals("")){
            data=cal.getTayDate();
        }else {
            if (data.equals(cal.getTayDate())){
                data="刚刚";
            }
        }
        mXListView.setRefreshTime( data);
       data = cal.getTayDate();
        onLoad();
    }

    @Override
    public void onLoadComplete(Object data) {
        dismissLoading();
        // An error stops the list indicators and shows the server's message; the local model is
        // left unchanged.
        if (data instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) data;
            mXListView.setPullLoadEnable(false);
            model.getState().equals("404");
            onLoad();
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();

        } else if (data instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) data;
            switch (oldOper) {
                case 1:
                    Snackbar.make(mTitle, "点赞成功", Snackbar.LENGTH_SHORT).show();
                    // Like: the count goes up by 1 and a praise entry for the current user is
                    // appended, so the adapter shows it without reloading.
                    mCommunityModel.setPraisenum(mCommunityModel.getPraisenum() + 1);
                    HomeCommunityListModel.DataBean.PraiseBean praiseBean = new HomeCommunityListModel.DataBean.PraiseBean();
                    praiseBean.setAccount_id(user.getData().getId());
                    praiseBean.setNickname(user.getData().getNickname());
                    praiseBean.setEasemob_username(user.getData().getEasemob_username());
                    praiseBean.setReplyer_type("1");
                    mCommunityModel.getPraise().add(praiseBean);
                    mAdapter.refreshData(mCommunityModel, mDataList);
                    // The result is overwritten after every change, so the caller receives the
                    // last state of the post when this screen finishes.
                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra("position", communityPosition));
                    oldOper = 0;
                    break;
                case 2:
                    // Unlike: the count goes down by 1 and praise entries whose account_id matches
                    // the current user are removed.
                    mCommunityModel.setPraisenum(mCommunityModel.getPraisenum() - 1);
                    Snackbar.make(mTitle, "取消点赞成功", Snackbar.LENGTH_SHORT).show();
                    List<HomeCommunityListModel.DataBean.PraiseBean> dataList = mCommunityModel.getPraise();

                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getAccount_id().equals(user.getData().getId())) {
                            dataList.remove(dataList.get(i));
                        }
                    }
                    mCommunityModel.setPraise(dataList);
                    mAdapter.refreshData(mCommunityModel, mDataList);
                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra("position", communityPosition));
                    oldOper = 0;
                    break;
                case 3:
                    Snackbar.make(mTitle, "评论成功", Snackbar.LENGTH_SHORT).show();
                    // Builds the new comment locally from the returned id and the current user,
                    // with the reply target filled in by onComment.
                    HomeCommunityListModel.DataBean.CommentBean commentBean = new HomeCommunityListModel.DataBean.CommentBean();
                    commentBean.setId(model.getId());
                    // add_time_i is in seconds: 12345678 ms gives "12345".
                    commentBean.setAdd_time_i(String.valueOf(System.currentTimeMillis() / 1000));
                    commentBean.setAdd_time(sdf.format(new Date(System.currentTimeMillis())));
                    commentBean.setContent(commentStr);
                    commentBean.setAccount_id(user.getData().getId());
                    commentBean.setHeaderpic(user.getData().getHeaderpic());
                    commentBean.setNickname(user.getData().getNickname());
                    commentBean.setReply_to_account_id(reply_to_account_id);
                    commentBean.setReply_to_nickname(reply_to_account_name);
                    commentBean.setEasemob_username(user.getData().getEasemob_username());
                    commentBean.setReply_to_easemob_username(huanxin_to_id);
                    commentBean.setReplyer_type("1");

                    mDataList.add(commentBean);
                    mCommunityModel.setComment(mDataList);
                    mCommunityModel.setCommentnum(mCommunityModel.getCommentnum() + 1);
                    // The count ends up equal to mDataList.size(), because this call replaces the
                    // value set on the line before.
                    mCommunityModel.setCommentnum(mDataList.size());
                    mAdapter.refreshData(mCommunityModel, mDataList);

                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra("position", communityPosition));
                    // Clears the reply target so the next comment goes to the post itself, and
                    // resets the hint.
                    reply_to_account_name = "";
                    commentStr = "";
                    reply_to_account_id = "";
                    huanxin_to_id = "";
                    replyer_to_type="-1";
                    mCommentEt.setHint("说点什么吧...");
                    //关闭键盘
                    Utils.closeInputPad(mActivity);
                    oldOper = 0;
                    break;
                case 4:
                    Snackbar.make(mTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
                    // Removes by index (the int overload); operPosition was set by delComment or
                    // onOper just before the request.
                    mDataList.remove(operPosition);
                    mCommunityModel.setComment(mDataList);
                    mCommunityModel.setCommentnum(mDataList.size());
                    mAdapter.refreshData(mCommunityModel, mDataList);
                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra("position", communityPosition));
                    oldOper = 0;
                    break;
                case 7:
                    Snackbar.make(mTitle, "隐藏成功", Snackbar.LENGTH_SHORT).show();
                    // Hide stores state -1 and show stores 1, which matches the menu's state==1
                    // test for the hide label.
                    mCommunityModel.setState(-1);
                    mAdapter.refreshData(mCommunityModel, mDataList);
                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra("position", communityPosition));
                    oldOper = 0;
                    break;
                case 8:
                    Snackbar.make(mTitle, "显示成功", Snackbar.LENGTH_SHORT).show();
                    mCommunityModel.setState(1);
                    mAdapter.refreshData(mCommunityModel, mDataList);
                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra("position", communityPosition));
                    oldOper = 0;
                    break;
                case 9:
                    Snackbar.make(mTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
                    // The delCom extra tells the caller the post is gone. The activity finishes
                    // 1500 ms later on a background thread, which leaves time for the Snackbar to
                    // show.
                    setResult(RESULT_OK, new Intent().putExtra("model", mCommunityModel).putExtra("delCom", true).putExtra("position", communityPosition));
                    oldOper = 0;
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sleep(1500);
                                finish();

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    break;
            }
        }
    }

    @Override
    public void onLoadComplete(Object data, Class objectName) {
        // This overload only hides the loading indicator.
        dismissLoading();

    }


    /**
     * Adapter callback. An oper of 0 is ignored; otherwise oper becomes operPosition and operText
     * becomes the operation code, using the same numbers as oldOper.
     */
    @Override
    public void onOper(String activityId, int oper, int operText) {
        if (oper!=0){
            operPosition=oper;
            oldOper=operText;
            switch (oldOper){
                case 1:
                    addCommunityPraise();

                    break;
                case 2:
                    cancelCommunityPraise();
                    break;
                // Code 3 only focuses the input and opens the keyboard; the comment is sent later
                // by the send button.
                case 3:
                    //键盘唤起
                    mCommentEt.requestFocus();
                    Utils.openInputPad(this);
                    break;
                case 4:
                    // Button 0 confirms and button 1 cancels; the dialog is dismissed in both
                    // cases before the switch.
                    CZDialogHelp.creatTipsDialog(mContext, "你确定删除这条评论吗？", true,
                            new CZDialogBaseBuilder.OnBtnClickListen() {
                                @Override
                                public void onBtnClick(Dialog p_dialog, int p_which_btn, Object p_tag) {
                                    p_dialog.dismiss();
                                    switch (p_which_btn) {
                                        case 0://确定
                                            delComComment(activityId);
                                            break;
                                        case 1://取消
                                            break;
                                    }
                                }
                            }).show();
                    break;
                case 7:
                    hideCommunity();
                    break;
                case 8:
                    showCommunity();
                    break;
            }
        }
    }

    @Override
    public void onOper(String activityName, String activityTime, int oper, int operText) {

    }

    @Override
    public void delCommunity(String communityId, HomeCommunityListModel.DataBean bean, Boolean isDel, Boolean isHide, int position, String postType) {

    }

    /**
     * Stores the reply target from a tapped comment, then opens the keyboard and hides the emoji
     * panel so the next send becomes a reply.
     */
    @Override
    public void onComment(String comment_id, String reply_to_account_id, String reply_to_account_name, String reply_type, int comment_position, String reply_to_easemod_user) {
        oldOper=3;
        operPosition=comment_position;
        this.reply_to_account_name=reply_to_account_name;
        this.reply_to_account_id=reply_to_account_id;
        this.huanxin_to_id=reply_to_easemod_user;
        this.replyer_to_type=reply_type;
        this.operPosition=comment_position;
        mCommentEt.requestFocus();
        Utils.openInputPad((Activity) mContext);
        emojiconMenuContainer.setVisibility(View.GONE);
        // A non-empty target account changes the hint to "回复 name:" (reply to name); otherwise it
        // shows the default prompt.
        if (!TextUtils.isEmpty(reply_to_account_id)){
            mCommentEt.setHint("回复 "+reply_to_account_name+":");
        }else {
            mCommentEt.setHint("说点什么吧...");
        }
    }

    @Override
    public void delComment(String comment_id, int comment_position, int operText) {
        CZDialogHelp.creatTipsDialog(mContext, "你确定删除这条评论吗？", true,
                new CZDialogBaseBuilder.OnBtnClickListen() {
                    @Override
                    public void onBtnClick(Dialog p_dialog, int p_which_btn, Object p_tag) {
                        p_dialog.dismiss();
                        switch (p_which_btn) {
                            case 0://确定
                                oldOper = 4;
                                operPosition = operText;
                                delComComment(comment_id);

                                break;
                            case 1://取消
                                break;
                        }
                    }
                }).show();

    }




    @Override
    protected void onDestroy() {
        //释放内存
        if(audioManager.isMusicActive() && mAdapter.getPlayer() != null){
            mAdapter.getPlayer().stop();
        }
        super.onDestroy();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        // A completed share leaves what at its default of 0, so handleMessage only dismisses the
        // popup; arg1 and arg2 are not read there.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        // what = 1 makes handleMessage show the share-failed message (分享失败).
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled share uses what = 0, which, like success, only dismisses the popup.
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // UIHandler.sendMessage delivers share outcomes here, so the Snackbar and the dismiss run
        // through the handler.
        switch (message.what) {
            case 1:

                    Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();

                break;
            case 0:

                break;
        }
        // The share popup is closed after every outcome; returning false means the message is not
        // marked as consumed.
        if (share != null) {
            share.dismiss();
        }

        return false;
    }
}
