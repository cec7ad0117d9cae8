/*
 * Shows a paged list of mailbox messages for the logged-in user, with a date filter, message
 * deletion and an inline reply bar with an emoji panel. List loads, deletes and replies go through
 * HomeMailPresenter, and results come back to onLoadComplete, which acts on the result's type. The
 * fields curPage, timeStr and mDataList decide what the next list request asks for and how its
 * response is merged. mLoadingMore lets a failed load-more step the page back. The first page is
 * cached per account and shown from the cache before the network result arrives.
 */
package com.velneto.ui.home.mail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.mail.HomeMailAddModel;
import com.velneto.model.home.mail.HomeMailListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.mail.HomeMailPresenter;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeMailActivity extends BaseActivity implements XListView.IXListViewListener, ILoadPVListener, HomeMailAdapter.OperCallBack, FaceFragment.OnEmojiClickListener {

    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_xListView)
    XListView mXListView;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_time_tv)
    TextView mTimeTv;
    @BindView(R.id.id_comment_et)
    EditText mComment_et;
    @BindView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @BindView(R.id.id_comment_lin)
    LinearLayout idCommentLin;
    @BindView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    @BindView(R.id.id_emoji_view)
    ImageView idEmojiView;
    private Context mContext;
    private HomeMailPresenter mPresenter;
    private HomeMailAdapter mAdapter;
    /**
     * Backing list handed to the adapter; a page 1 result replaces its contents and later pages
     * append to it.
     */
    private List<HomeMailListModel.DataEntity> mDataList = new ArrayList<HomeMailListModel.DataEntity>();
    /**
     * 1-based page number sent with each list request; onLoadMore raises it before the request is
     * made.
     */
    private int curPage = 1;
    /**
     * True while a load-more request is waiting for its result.
     */
    private boolean mLoadingMore = false;
    private UserInfoModel user;
    /**
     * Date filter sent with list requests; it stays empty until a date is picked and is reset to
     * empty after a new mail is added. A picked value ends in a space because the day suffix is
     * replaced with one.
     */
    private String timeStr = "";
    /**
     * Formats today's date for the filter label shown while no date is picked.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_mail_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // The user record supplies the token, id and account for every request and the cache key,
        // and is used without a null check, so it must be non-null with non-null data.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new HomeMailPresenter(this);
        init();
    }

    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mTitle.setText("园长信箱");
        mRightImage.setImageDrawable(getResources().getDrawable(R.drawable.home_mail_add_icon));
        mAdapter = new HomeMailAdapter(HomeMailActivity.this, mDataList, this);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));
        // The cached first page, keyed by MAIL_URL plus the account, is shown at once; the network
        // load started below then replaces it.
        HomeMailListModel model = (HomeMailListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.MAIL_URL + user.getData().getAccount());
        if (model != null && model.getData().size() > 0) {
            mDataList.clear();
            mDataList.addAll(model.getData());
            mAdapter.refreshData(mDataList);
            mXListView.setPullLoadEnable(false);
        }
        // Adds the emoji panel only when the container holds none, so a fragment the fragment
        // manager restored after recreation is not added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.emojiconMenuContainer) == null) {
            FaceFragment faceFragment = FaceFragment.Instance();
            getSupportFragmentManager().beginTransaction().add(R.id.emojiconMenuContainer, faceFragment).commit();
        }
        getDataList();
    }

    private void getDataList() {
        showLoading();
        // Sends the current page and date filter; the response arrives in onLoadComplete, which
        // also hides the loading indicator.
        mPresenter.getMailList(mContext, user.getToken(), String.valueOf(curPage), user.getData().getId(), timeStr);
    }

    public void delMail(String messageId) {
        showLoading();
        mPresenter.delMail(mContext, user.getToken(), messageId, user.getData().getId());
    }

    public void addReply(String messageId, String getMessage) {
        showLoading();
        mPresenter.addReply(mContext, user.getToken(), user.getData().getId(), messageId, getMessage, user.getData().getId());
    }

    /**
     * Unlike delMail and addReply, this shows no loading indicator before the request.
     */
    private void deleteComment(final String id) {
        mPresenter.delComment(mContext, user.getToken(), id, user.getData().getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics library can time this
        // page's session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Deletes either one bracketed emoji token or one character. When the text ends with ']',
     * everything from the last '[' to the end is removed, so 'ab[x]' (last '[' at index 2) becomes
     * 'ab'. A ']' with no '[' before it, and any other last character, is handled by a simulated
     * DEL key press at the cursor.
     */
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
                // Redraws the emoji in the text that remains after the deletion.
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
            int index = mComment_et.getSelectionStart();
            Editable editable = mComment_et.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
    }

    /**
     * Any exception from EmojiUtil.handlerEmojiText is printed and swallowed, so the edit already
     * made stays in the field.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(mComment_et, mComment_et.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the clicks wired up in the binding class: back area, add button, date row, comment
     * field and emoji toggle.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightImage, R.id.id_time_lin,R.id.id_comment_et,R.id.id_emoji_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightImage:
                Intent intent = new Intent(mContext, HomeMailAddActivity.class);
                // Request code 1001 is matched in onActivityResult, which reloads the list after a
                // mail is added.
                startActivityForResult(intent, 1001);
                break;
            case R.id.id_time_lin:
                DateChooseWheelViewDialog dateChooseWheelViewDialog = new DateChooseWheelViewDialog(HomeMailActivity.this,
                        new DateChooseWheelViewDialog.DateChooseInterface() {
                            @Override
                            public void getDateTime(String year, String month, String day) {
                                // Month and day go through CommonUtil.zeroFill, then the year,
                                // month and day suffixes are replaced with '-', '-' and a space.
                                // The same string becomes both the label and the request filter,
                                // and onRefresh reloads from page 1.
                                mTimeTv.setText(year.replace("年", "-") + CommonUtil.zeroFill(month).replace("月", "-") + CommonUtil.zeroFill(day).replace("日", " "));
                                timeStr = year.replace("年", "-") + CommonUtil.zeroFill(month).replace("月", "-") + CommonUtil.zeroFill(day).replace("日", " ");
                                onRefresh();
                            }

                            @Override
                            public void getMinuteTime(String year, String month, String day, String hour, String quarterly) {

                            }

                            @Override
                            public void getMonthTime(String year, String month) {

                            }
                        });
                dateChooseWheelViewDialog.setTimePickerGone(2);
                dateChooseWheelViewDialog.setDateDialogTitle("选择时间");
                dateChooseWheelViewDialog.showDateChooseDialog();
                break;
            case R.id.id_comment_et:
                // Tapping the text field hides the emoji panel so it does not stay open beside the
                // keyboard.
                emojiconMenuContainer.setVisibility(View.GONE);
                break;
            case R.id.id_emoji_view:
                // Toggles the panel; when opening it, the keyboard is closed first.
                if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
                    emojiconMenuContainer.setVisibility(View.GONE);
                } else {
                    Utils.closeInputPad(HomeMailActivity.this);
                    emojiconMenuContainer.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs after list responses to clear the load-more flag and stop both pull indicators.
     */
    private void onLoad() {
        mLoadingMore = false;
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; onLoadComplete lowers it again if this load-more
        // fails.
        curPage++;
        mLoadingMore = true;
        getDataList();
        // The refresh-time label follows data. The first call shows today's date. Any later call
        // while data holds today's date shows the fixed string instead. data is then set back to
        // today, so from the second call on the fixed string is shown.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onRefresh() {
        // Clearing the list before the request leaves it empty until the page 1 response arrives.
        curPage = 1;
        mDataList.clear();
        mAdapter.refreshData(mDataList);
        getDataList();
    }

    /**
     * Last refresh-time label value; only onLoadMore reads and writes it.
     */
    String data = "";

    @Override
    public void onLoadComplete(Object object) {
        dismissLoading();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) object;
            if (model.getState().equals("404")) {
                if (curPage == 1) {
                    mDataList.clear();
                    mAdapter.refreshData(mDataList);
                    CacheUtils.getInstance().saveCache(StaticDataUtils.MAIL_URL + user.getData().getAccount(), null);
                }
                onLoad();
                mXListView.setPullLoadEnable(false);
            } else {
                // Other errors show the message and stop the indicators. A failed load-more lowers
                // the page number again.
                Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
                if (mLoadingMore && curPage > 1) {
                    curPage--;
                }
                onLoad();
            }
        } else if (object instanceof HomeMailListModel) {
            HomeMailListModel model = (HomeMailListModel) object;
            if (curPage == 1) {
                mDataList.clear();
            }
            if (model.getData().size() > 0) {
                mDataList.addAll(model.getData());
            }
            onLoad();
            mAdapter.refreshData(mDataList);
            // Fewer than 10 entries is taken as the last page. For example, 7 entries switch
            // pull-load off, while 10 or more leave it on for another page.
            if (model.getData().size() < 10) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }
            if (curPage == 1) {
                CacheUtils.getInstance().saveCache(StaticDataUtils.MAIL_URL + user.getData().getAccount(), model);
            }
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) object;
            // A success result reloads from page 1 so the list shows the change.
            onRefresh();
        } else if (object instanceof HomeMailAddModel) {
            HomeMailAddModel model = (HomeMailAddModel) object;
            // Reloads from page 1.
            onRefresh();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class type) {
        // This overload only hides the loading indicator; its result is not used.
        dismissLoading();
    }

    /**
     * Last isCheck value and row position passed to onOper; only onOper writes them.
     */
    private int oldOper = 0;
    private int operPosition = 0;

    @Override
    public void onOper(final String messageId, int position, int isCheck) {
        this.oldOper = isCheck;
        this.operPosition = position;
        if (oldOper != 0) {
            CZDialogHelp.creatTipsDialog(mContext, "你确定删除这条信件吗？", true, new CZDialogBaseBuilder.OnBtnClickListen() {
                @Override
                public void onBtnClick(Dialog dialog, int id, Object object) {
                    dialog.dismiss();
                    if (id == 0) {
                        delMail(messageId);
                    } else {
                        return;
                    }
                }
            }).show();
        }
    }

    @Override
    public void comment(int position, final String id) {
        idCommentLin.setVisibility(View.VISIBLE);
        emojiconMenuContainer.setVisibility(View.GONE);
        if (mComment_et == null || mAddcomment_tv == null) {
            return;
        }
        mComment_et.requestFocus();
        Utils.openInputPad(this);
        mComment_et.setHint("说点什么吧...");
        mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = mComment_et.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                } else {
                    addReply(id, comment);
                    mComment_et.setText("");
                    Utils.closeInputPad(HomeMailActivity.this);
                    idCommentLin.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void delComment(String commentId) {
        deleteComment(commentId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(idCommentLin, ev)) {
                Utils.closeInputPad(this);
                emojiconMenuContainer.setVisibility(View.GONE);
                idCommentLin.setVisibility(View.GONE);
                mComment_et.setText("");
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a mail is added, the label goes back to today, the request filter is emptied and
        // page 1 is loaded; the page 1 response then replaces the old list.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            curPage = 1;
            mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));
            timeStr = "";
            getDataList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
