/*
 * A small centred dialog that offers copy and delete actions for one comment. Each of the seven
 * constructors takes a different adapter's callback type and stores it in its own field, along
 * with the comment id, the text to copy, and flags that decide which actions are shown. onCreate
 * sizes the window to 65% of the screen width and wires up both actions. Copy puts the text on the
 * clipboard. Delete passes the id to whichever single callback was supplied, and both actions then
 * close the dialog.
 */
package com.velneto.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.velneto.R;
import com.velneto.ui.home.community.HomeCommunityNewAdapter;
import com.velneto.ui.home.course.HomeCheckTaskListAdapter;
import com.velneto.ui.home.mail.HomeMailAdapter;
import com.velneto.ui.home.notice.HomeNoticeDetailCommentAdapter;
import com.velneto.ui.home.other.HomeSignAdapter;
import com.velneto.ui.home.other.HomeTSignLeaveAdapter;
import com.velneto.ui.home.sign.HomeSignLeaveAdapter;

public class CommentNewDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String comment_id;
    /**
     * Of these seven callback fields, each constructor sets exactly one and leaves the others
     * null; onClick relies on this to choose the receiver.
     */
    private HomeCommunityNewAdapter.OperCallBack callBack;
    private HomeSignLeaveAdapter.OperCallBack signLeaveCallBack;
    private HomeTSignLeaveAdapter.OperCallBack tSignLeaveCallBack;
    private HomeCheckTaskListAdapter.OperCallBack checkTaskCallBack;
    private HomeNoticeDetailCommentAdapter.OperCallBack noticeDetailCallBack;
    private HomeMailAdapter.OperCallBack mailCallBack;
    private HomeSignAdapter.OperCallBack signCallBack;
    private String content;
    /**
     * 0 hides the copy action; any other value shows it.
     */
    private int type = 0;
    private boolean isShowdel;
    /**
     * group and comment reach a callback only through the community branch of onClick; the
     * constructors that take no such arguments leave them at 0.
     */
    private int group;
    private int comment;

    /**
     * The only constructor that takes the comment index, because the community callback's
     * delComment needs the group and the comment positions.
     */
    public CommentNewDialog(Context Context, String comment_id, String content, HomeCommunityNewAdapter.OperCallBack callBacktype, boolean isShowdel, int group, int comment, int type) {
        super(Context, R.style.comment_dialog);
        this.mContext = Context;
        this.comment_id = comment_id;
        this.content = content;
        this.callBack = callBacktype;
        this.isShowdel = isShowdel;
        this.group = group;
        this.comment = comment;
        this.type = type;
    }

    public CommentNewDialog(Context Context, String comment_id, String content, HomeCheckTaskListAdapter.OperCallBack callBackType, boolean isShowdel,int group, int type) {
        super(Context, R.style.comment_dialog);
        this.mContext = Context;
        this.comment_id = comment_id;
        this.content = content;
        this.checkTaskCallBack = callBackType;
        this.isShowdel = isShowdel;
        this.group = group;
        this.type = type;
    }

    public CommentNewDialog(Context Context, String comment_id, String content, HomeMailAdapter.OperCallBack callBackType, boolean isShowdel,int group, int type) {
        super(Context, R.style.comment_dialog);
        this.mContext = Context;
        this.comment_id = comment_id;
        this.content = content;
        this.mailCallBack = callBackType;
        this.isShowdel = isShowdel;
        this.group = group;
        this.type = type;
    }

    public CommentNewDialog(Context Context, String comment_id, String content, HomeNoticeDetailCommentAdapter.OperCallBack callBackType, boolean isShowdel,int group, int type) {
        super(Context, R.style.comment_dialog);
        this.mContext = Context;
        this.comment_id = comment_id;
        this.content = content;
        this.noticeDetailCallBack = callBackType;
        this.isShowdel = isShowdel;
        this.group = group;
        this.type = type;
    }

    /**
     * Takes no group, so group stays 0 for this callback, which receives only the id in any case.
     */
    public CommentNewDialog(Context Context, String comment_id, String content, HomeSignAdapter.OperCallBack callBackType, boolean isShowdel, int type) {
        super(Context, R.style.comment_dialog);
        this.mContext = Context;
        this.comment_id = comment_id;
        this.content = content;
        this.signCallBack = callBackType;
        this.isShowdel = isShowdel;
        this.type = type;
    }

    public CommentNewDialog(Context Context, String comment_id, String content, HomeTSignLeaveAdapter.OperCallBack callBackType, boolean isShowdel,int group, int type) {
        super(Context, R.style.comment_dialog);
        this.mContext = Context;
        this.comment_id = comment_id;
        this.content = content;
        this.tSignLeaveCallBack = callBackType;
        this.isShowdel = isShowdel;
        this.group = group;
        this.type = type;
    }

    public CommentNewDialog(Context Context, String comment_id, String content, HomeSignLeaveAdapter.OperCallBack callBackType, boolean isShowdel,int group, int type) {
        super(Context, R.style.comment_dialog);
        this.mContext = Context;
        this.comment_id = comment_id;
        this.content = content;
        this.signLeaveCallBack = callBackType;
        this.isShowdel = isShowdel;
        this.group = group;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        // Must run after setContentView, since initView's findViewById calls return null until the
        // layout is set.
        initWindowParams();
        initView();

    }

    private void initWindowParams() {
        Window window = this.getWindow(); //得到对话框的窗口.
        Display d = ((WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Only the width changes, e.g. a 1080 px display gives a 702 px dialog; the height keeps
        // whatever the style sets.
        p.width = (int) (d.getWidth() * 0.65);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(p);
    }


    private void initView() {
        TextView copyTv = (TextView) findViewById(R.id.copyTv);
        copyTv.setOnClickListener(this);
        TextView deleteTv = (TextView) findViewById(R.id.deleteTv);
        if (type == 0) {
            copyTv.setVisibility(View.GONE);
        } else {
            copyTv.setVisibility(View.VISIBLE);
        }
        if (isShowdel) {
            deleteTv.setVisibility(View.VISIBLE);
        } else {
            deleteTv.setVisibility(View.GONE);
        }
        // Attached even when the action is hidden; a GONE view cannot be clicked, so the handler
        // runs only when isShowdel is true.
        deleteTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copyTv:
                // A null or empty text skips the copy and the toast, but the dialog still closes.
                if (!TextUtils.isEmpty(content)) {
                    ClipboardManager c = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    c.setText(content);
                    Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
            case R.id.deleteTv:
                // Checked in a fixed order, but since only one field is non-null the first match
                // is the callback supplied; if a null callback was passed, nothing is called and
                // the dialog just closes.
                if (callBack != null) {
                    callBack.delComment(comment_id, group, comment);
                } else if (signLeaveCallBack != null) {
                    signLeaveCallBack.delComment(comment_id);
                } else if (tSignLeaveCallBack != null) {
                    tSignLeaveCallBack.delComment(comment_id);
                } else if (noticeDetailCallBack != null) {
                    noticeDetailCallBack.delComment(comment_id);
                } else if (checkTaskCallBack != null) {
                    checkTaskCallBack.delComment(comment_id);
                } else if (mailCallBack != null) {
                    mailCallBack.delComment(comment_id);
                } else if (signCallBack != null) {
                    signCallBack.delComment(comment_id);
                }
                // The callback runs synchronously before the dismiss, so it completes while the
                // dialog is still showing.
                dismiss();
                break;
        }
    }
}
