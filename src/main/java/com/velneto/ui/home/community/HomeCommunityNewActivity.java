/*
 * Shows a paged feed of community posts in an XListView and handles the actions the adapter
 * reports back: praise, comment or reply with emoji, delete, hide or show, share, and publishing a
 * new image or video post. Every request goes through HomeCommunityPresenter, and every answer
 * returns through onLoadComplete, which tells list pages, errors and action successes apart by
 * their type. After any success it reloads every loaded item in one page-1 request. Paging state
 * is the static PAGE plus the loadingMore and reloadAll flags. onResume refreshes the feed each
 * time the screen comes back.
 */
package com.velneto.ui.home.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.velneto.common.SaveImgUtils;
import com.velneto.common.ThumbImgUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.community.HomeCommunityPresenter;
import com.velneto.ui.common.CommonChooseVideoActivity;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.imagechoose.utils.FileUtils;

/**
 * Serves as the presenter's load listener, the adapter's operation callback, the list's refresh
 * and load-more listener, the share result listener, the UI message callback and the emoji panel's
 * click listener, so all of these flows meet in this class.
 */
public class HomeCommunityNewActivity extends BaseActivity implements ILoadPVListener, HomeCommunityNewAdapter.OperCallBack, XListView.IXListViewListener, PlatformActionListener, Handler.Callback, FaceFragment.OnEmojiClickListener {
    private Context mContext;
    /**
     * Created again on each share tap; handleMessage dismisses it once a share completes, fails or
     * is cancelled.
     */
    private SharePopupWindow share;
    /**
     * Set by delCommunity before the post menu opens, and read later when the share button is
     * tapped.
     */
    private String shareUrl;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_xListView)
    XListView mXListView;
    /**
     * Static, so it is shared by every instance of this activity. onRefresh sets it to 1,
     * onLoadMore raises it, and a failed load-more lowers it again.
     */
    private static int PAGE = 1;
    private static int PAGE_SIZE = 10;
    /**
     * True only while a load-more request is pending, so that an error can roll PAGE back.
     */
    private boolean loadingMore = false;
    /**
     * Set after an action succeeds, so the next list response replaces mDataList instead of being
     * appended to it.
     */
    private boolean reloadAll = false;
    private List<HomeCommunityListModel.DataBean> mDataList = new ArrayList<>();
    private HomeCommunityNewAdapter mAdapter;
    private HomeCommunityPresenter mPresenter;

    @BindView(R.id.id_comment_et)
    EditText mComment_et;
    @BindView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @BindView(R.id.id_comment_lin)
    LinearLayout idCommentLin;
    @BindView(R.id.id_emoji_view)
    ImageView idEmojiView;
    @BindView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;

    /**
     * Records the last operation: 1 praise, 2 cancel praise, 3 add comment, 4 delete comment. It
     * goes back to 0 once the presenter reports success.
     */
    private int oldOper = 0;
    private int operPosition = 0;
    /**
     * Reply target stored by onComment for the comment bar currently shown; an empty id means a
     * plain comment on the post.
     */
    private String reply_to_account_name = "";
    private String reply_to_account_id = "";
    private String huanxin_id = "";
    private View bottomPopWindowView;
    private PopupWindow mPopupWindow;
    /**
     * Absolute path of the temporary file given to the camera. getOutputMediaFile sets it, and
     * onActivityResult reads it once recording returns.
     */
    private String videoPath;

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_home_community_new);
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = new HomeCommunityPresenter(this);
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        mTitle.setText("园区圈子");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setVisibility(View.VISIBLE);
        //此图是添加图，用于添加谈论等使用的
        mRightImage.setImageResource(R.drawable.home_mail_add_icon);
        mAdapter = new HomeCommunityNewAdapter(mContext, mDataList, this);
        mXListView.setAdapter(mAdapter);

        mXListView.setOnScrollListener(new XListView.OnXScrollListener() {


            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState == SCROLL_STATE_IDLE) {
                    if(mXListView != null) {
                        int firstPosition = mXListView.getFirstVisiblePosition();
                        View firstView = mXListView.getChildAt(0);
                        if (firstView != null) {
                            int top = firstView.getTop() - mXListView.getPaddingTop();
                        }

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        // While the comment bar is open, a touch on the list only closes the bar and is consumed,
        // so it does not also scroll or click an item.
        mXListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if(idCommentLin.getVisibility()==View.VISIBLE)
                {idCommentLin.setVisibility(View.GONE);
                    return true;
                }

                return false;
            }
        });
        // mDataList is still empty at this point, so this always starts with pull-to-load-more
        // disabled; onLoadComplete turns it on once a full page arrives.
        if (mDataList != null && mDataList.size() > 5) {
            mXListView.setPullLoadEnable(true);
        }else
        {
            mXListView.setPullLoadEnable(false);
        }
        // The emoji panel fragment is added once; after recreation the restored one is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.emojiconMenuContainer) == null) {
            FaceFragment fragment = FaceFragment.Instance();
            getSupportFragmentManager().beginTransaction().add(R.id.emojiconMenuContainer, fragment).commit();
        }
    }

    @Override
    public void onEmojiDelete() {
        String text = mComment_et.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            mComment_et.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // A negative selection start means the field has no cursor, so the emoji code is
            // appended; otherwise it goes in at the cursor.
            int index = mComment_et.getSelectionStart();
            Editable editable = mComment_et.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
    }

    private void displayTextView() {
        try {
            // Turns the bracketed codes in the field back into emoji images after an edit;
            // failures are only logged, so the plain text stays as it is.
            EmojiUtil.handlerEmojiText(mComment_et, mComment_et.getText().toString(), HomeCommunityNewActivity.this);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getDataList() {
        // Asks for the page held in the static PAGE with PAGE_SIZE items; the answer arrives in
        // onLoadComplete.
        mPresenter.getCommunityList(mContext, PAGE_SIZE, PAGE);
    }

    private void addCommunityPraise(String group_id) {
        mPresenter.addCommunityPraise(HomeCommunityNewActivity.this, group_id);
    }

    private void delComment(String comment_id) {
        // Marks the pending operation before the request goes out, so the success reply is
        // attributed to a comment deletion.
        oldOper = 4;
        mPresenter.delCommunityCom(HomeCommunityNewActivity.this, comment_id);
    }

    private void cancelCommunityPraise(String group_id) {
        mPresenter.cancelCommunityPraise(HomeCommunityNewActivity.this, group_id);
    }

    private void delCommunity(String group_id) {
        // The loading indicator is hidden again at the top of onLoadComplete, whatever kind of
        // reply arrives.
        showLoading();
        mPresenter.delCommunity(HomeCommunityNewActivity.this, group_id);
    }

    private void hideCommunity(String group_id) {
        mPresenter.hideCommunity(mContext, group_id);
    }

    private void showCommunity(String group_id) {
        mPresenter.showCommunity(mContext, group_id);
    }

    public void refreshData(List<HomeCommunityListModel.DataBean> list) {
        mAdapter.refreshData(list);
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_emoji_view, R.id.id_comment_et})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_comment_et:
                // Tapping the text field hides the emoji panel, so the panel and the soft keyboard
                // are not shown at the same time.
                emojiconMenuContainer.setVisibility(View.GONE);
                break;
            case R.id.id_emoji_view:
                if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
                    emojiconMenuContainer.setVisibility(View.GONE);
                } else {
                    // Closes the keyboard before opening the emoji panel, for the same reason.
                    Utils.closeInputPad(HomeCommunityNewActivity.this);
                    emojiconMenuContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_rightLay:
                // Builds the publish menu (image post, record video, choose video) and shows it at
                // the bottom with the window dimmed to 70% alpha. The dismiss listener set after
                // showing it restores full opacity.
                initBottomPopWindow(false,false,"",true,0);
                mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                lp.alpha = 0.7f;
                this.getWindow().setAttributes(lp);

                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = HomeCommunityNewActivity.this.getWindow().getAttributes();
                        lp.alpha = 1f;
                        HomeCommunityNewActivity.this.getWindow().setAttributes(lp);
                    }
                });
                break;


        }
    }

    @Override
    public void onOper(String group_id, int operPosition, int oper) {
        oldOper = oper;
        this.operPosition = operPosition;
        switch (oldOper) {
            case 1://赞
                addCommunityPraise(group_id);
                break;
            case 2://取消赞
                cancelCommunityPraise(group_id);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOper(String group_id, String comment_id, int operPosition, int comPosition) {
    }

    @Override
    public void onComment(final String group_id, String reply_to_account_id, String reply_to_account_name, String replyer_to_type, int operPosition, String huanxin_id) {
        // Each call replaces the send button's listener, so Send always posts to the group_id and
        // reply target of the latest call.
        this.operPosition = operPosition;
        idCommentLin.setVisibility(View.VISIBLE);
        this.reply_to_account_name = reply_to_account_name;
        this.reply_to_account_id = reply_to_account_id;
        this.huanxin_id = huanxin_id;
        emojiconMenuContainer.setVisibility(View.GONE);
        if (mComment_et == null) {
            return;
        }
        if (mAddcomment_tv == null) {
            return;
        }
        mComment_et.requestFocus();
        Utils.openInputPad(HomeCommunityNewActivity.this);
        // A non-empty reply id switches the hint to a reply addressed to that account name;
        // otherwise the generic prompt is shown.
        if (!TextUtils.isEmpty(reply_to_account_id)) {
            mComment_et.setHint("回复 " + reply_to_account_name + ":");
        } else {
            mComment_et.setHint("说点什么吧...");
        }
        mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = mComment_et.getText().toString().trim();
                // Blank or whitespace-only text sends nothing and shows a short prompt. Otherwise
                // the text is sent, and the field is cleared and the bar closed right away,
                // without waiting for the server's answer.
                if (!TextUtils.isEmpty(comment)) {
                    oldOper = 3;
                    mPresenter.addCommunityCom(HomeCommunityNewActivity.this, comment, group_id, reply_to_account_id, replyer_to_type);
                    mComment_et.setText("");
                    Utils.closeInputPad(HomeCommunityNewActivity.this);
                    idCommentLin.setVisibility(View.GONE);
                } else {
                    Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch down before any child sees it: a touch outside the comment bar
        // closes the keyboard, the emoji panel and the bar. The event is still passed on
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(idCommentLin, ev)) {
                Utils.closeInputPad(this);
                emojiconMenuContainer.setVisibility(View.GONE);
                idCommentLin.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void delComment(String comment_id, int comPosition, int operPosition) {
        delComment(comment_id);
    }


    //自定义弹窗的包含的控件和监听事件
    private void initBottomPopWindow(Boolean canDelete, Boolean canHide,final String communityId,Boolean showPublishButtons,int hideStatus) {
        // A new layout and PopupWindow are built on each call, so listeners and labels from an
        // earlier menu never carry over. Focusable plus outside-touchable lets a tap outside
        // dismiss it.
        bottomPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.bottom_pop_window_layout, null);
        mPopupWindow = new PopupWindow(bottomPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(bottomPopWindowView);
        mPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(mContext));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        final TextView titleView = (TextView) bottomPopWindowView.findViewById(R.id.id_title_tv);
        final TextView button1 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
        final TextView button2 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
        final TextView button3 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
        TextView cancleView = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);
        titleView.setVisibility(View.GONE);
        // Publish mode fills all three buttons with the publish actions; the third button keeps
        // the label from the layout.
        if(showPublishButtons){
            button1.setText("图文");
            button1.setTextColor(Color.parseColor("#EE4DB5"));
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(HomeCommunityNewActivity.this, CommunityAddActivity.class).putExtra("from", "MainActivity")
                            .putExtra("type", "imgs"));
                    mPopupWindow.dismiss();
                }
            });
            button2.setText("录制视频");
            button2.setTextColor(Color.parseColor("#EE4DB5"));
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reconverIntent();
                    mPopupWindow.dismiss();
                }
            });
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(HomeCommunityNewActivity.this, CommonChooseVideoActivity.class));
                    mPopupWindow.dismiss();
                }
            });
        }else{
            button1.setText("分享");
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                    // ShareSDK is initialised at the moment of sharing, then a share window is
                    // built for the URL stored by the latest delCommunity call.
                    ShareSDK.initSDK(mContext);
                    share = new SharePopupWindow(HomeCommunityNewActivity.this);
                    share.setPlatformActionListener(HomeCommunityNewActivity.this);
                    ShareModel shareModel = new ShareModel();
                    shareModel.setUrl(shareUrl);
                    share.initShareParams(shareModel);
                    share.showShareWindow();
                    share.showAtLocation((View) HomeCommunityNewActivity.this.findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
            // The delete listener is attached even when the button is hidden, but a hidden button
            // cannot be clicked.
            if(canDelete) {
                button2.setVisibility(View.VISIBLE);
                button2.setText("删除");
            }else{
                button2.setVisibility(View.GONE);
            }
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delCommunity(communityId);
                    mPopupWindow.dismiss();
                }
            });
            if(canHide) {
                button3.setVisibility(View.VISIBLE);
            }else{
                button3.setVisibility(View.GONE);
            }
            // hideStatus 1 offers the hide action and any other value offers show. The relabel
            // before dismissing only affects this popup, which is rebuilt on the next open.
            if(hideStatus==1){
                button3.setText("隐藏");
            }else {
                button3.setText("显示");
            }
            button3.setTextColor(Color.parseColor("#353535"));
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(hideStatus==1){
                        hideCommunity(communityId);
                        button3.setText("显示");
                        mPopupWindow.dismiss();
                    }else {
                        showCommunity(communityId);
                        button3.setText("隐藏");
                        mPopupWindow.dismiss();
                    }
                }
            });
        }

        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void delCommunity(final String group_id, final HomeCommunityListModel.DataBean item, Boolean canDelete, Boolean canHide, int hideStatus, String shareUrl) {
        // shareUrl is saved before the menu is shown, and the share button reads it only when
        // tapped.
        initBottomPopWindow(canDelete,canHide,group_id,false,hideStatus);
        this.shareUrl=shareUrl;
        mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        this.getWindow().setAttributes(lp);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = HomeCommunityNewActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                HomeCommunityNewActivity.this.getWindow().setAttributes(lp);
            }
        });
    }

    private void onLoad() {
        // Stops both the pull-down and pull-up indicators, because a reply can belong to either
        // gesture.
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadComplete(Object data) {
        dismissLoading();
        if (data instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) data;
            // A failed load-more gives the page number back, so the next pull asks for the same
            // page again. For example, PAGE 3 fails, goes back to 2, and the next onLoadMore makes
            // it 3 again.
            if (loadingMore) {
                PAGE -= 1;
                loadingMore = false;
            }
            reloadAll = false;
            // A 404 state or an empty message is treated as the end of the feed, so load-more is
            // turned off. Any other error shows its message, and the adapter is redrawn from the
            // current list one second later.
            if (error.getState().equals("404") || TextUtils.isEmpty(error.getMsg())) {
                Toast.makeText(HomeCommunityNewActivity.this, "已经到底了！", Toast.LENGTH_SHORT).show();
                if (mXListView != null)
                    mXListView.setPullLoadEnable(false);
            } else {
                Toast.makeText(HomeCommunityNewActivity.this, error.getMsg(), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.refreshData(mDataList);
                    }
                }, 1000);
            }
            if (mXListView != null)
                onLoad();
        } else if (data instanceof HomeCommunityListModel) {
            //获取数据后的处理
            HomeCommunityListModel response = (HomeCommunityListModel) data;
            // Replaces the list on page 1, on the reload sent after a success, or when a response
            // holds more than one page, so the list is replaced rather than doubled.
            if (PAGE == 1 || reloadAll || response.getData().size() > PAGE_SIZE)
                mDataList.clear();
            // Both flags are cleared once a page arrives, so later pages append again.
            reloadAll = false;
            loadingMore = false;
            if (response.getData().size() > 0)
                mDataList.addAll(response.getData());
            if (mXListView != null) {
                onLoad();
                mAdapter.refreshData(mDataList);
            }

            // A page with fewer than 10 items is taken as the last one. For example, 7 items turn
            // pull-to-load off, while 10 keep it on.
            if(response.getData().size() < 10){
                mXListView.setPullLoadEnable(false);
            }else{
                mXListView.setPullLoadEnable(true);
            }

        } else if (data instanceof HttpSuccessModel) {
            // Any action success reloads the feed as a single page 1 whose size is the number of
            // items already loaded. For example, with 23 items shown, it asks for 23 items on page
            // 1, and reloadAll makes that answer replace the list. The scroll depth is kept and
            // the changed post shows its new state.
            reloadAll = true;
            mPresenter.getCommunityList(mContext, mDataList.size(), 1);
            oldOper = 0;
        }
    }

    @Override
    public void onLoadComplete(Object data, Class type) {

    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before the request and marks it as a load-more; onLoadComplete
        // undoes both if the request fails.
        PAGE += 1;
        loadingMore = true;
        getDataList();
    }

    String data = "";

    @Override
    public void onRefresh() {
        PAGE = 1;
        loadingMore = false;
        getDataList();
        //添加刷新数据
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    @Override
    protected void onResume() {
        // Refreshing before super.onResume reloads page 1 every time the screen returns, for
        // example after a post is published in CommunityAddActivity.
        onRefresh();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        List<String> list = new ArrayList<>();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //录制视频后结果
        if (resultCode == Activity.RESULT_OK && requestCode == 3007) {
            showLoading();
            if (!TextUtils.isEmpty(videoPath)) {
                // The thumbnail arrives as a Bitmap in msg.obj through the handler. It is saved as
                // a jpg whose name drops the first seven digits of the current time in
                // milliseconds, and then the editor opens with both paths.
                ThumbImgUtil.getVideoThumbnail(HomeCommunityNewActivity.this, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        try {
                            String videoThumbPath = SaveImgUtils.saveBitmap((Bitmap) msg.obj, 
                                    "thumbnail" + String.valueOf(System.currentTimeMillis()).substring(7) + ".jpg");
                            startActivityForResult(new Intent(HomeCommunityNewActivity.this, CommunityAddActivity.class).putExtra("from", "MainActivity")
                                    .putExtra("type", "video")
                                    .putExtra("videoPath", videoPath)
                                    .putExtra("videoThumbPath", videoThumbPath), 3003);
                            dismissLoading();
                        } catch (IOException e) {
                            e.printStackTrace();
                            dismissLoading();
                            Snackbar.make(mTitle, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }, videoPath);
            } else
                Snackbar.make(mTitle, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The result is handed to UIHandler with this activity as callback, so handleMessage does
        // the UI work. Success leaves what at 0, and only onError sets what to 1.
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
    public boolean handleMessage(Message msg) {
        // Only what == 1, sent by onError, shows the failure message; success and cancel close the
        // share window without a message.
        if (msg.what == 1) {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        return false;
    }

    public void reconverIntent(){
        Intent mediaRecorder = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Before Android N a plain file Uri is passed to the camera app. From N on, a file Uri
        // passed to another app throws FileUriExposedException, so a FileProvider content Uri is
        // used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mediaRecorder.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(getOutputMediaFile()));
        } else {
            mediaRecorder.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(mContext, "com.chuangshibao.teacher.provider", getOutputMediaFile()));
        }
        // Caps recording at 30 seconds, and quality 1 asks the camera for high quality.
        mediaRecorder.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        mediaRecorder.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(mediaRecorder, 3007);
    }

    private File getOutputMediaFile() {
        Log.d("Api", "getOutputMediaFile");
        // Besides returning the temporary file, it stores the file's path in videoPath, which
        // onActivityResult relies on after recording. Each camera launch calls it exactly once,
        // whichever branch runs.
        File mediaStorage = FileUtils.createVideoTmpFile(mContext);
        videoPath = mediaStorage.getAbsolutePath();
        Log.d("Api", videoPath);
        return mediaStorage;
    }

}
