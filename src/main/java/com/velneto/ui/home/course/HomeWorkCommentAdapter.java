/*
 * Builds comment rows by hand inside a CommentListView, adding child views directly rather than
 * going through a list-adapter interface. Callers bind the list view, set the data, then call
 * notifyDataSetChanged, which removes every child and inflates one row per comment in list order.
 * Each row shows the commenter's name, then optionally " 回复 " and the name being replied to, then
 * a colon and the content with emoji converted. Names are tinted with a colour span. Tapping the
 * text forwards the row position to the list view's item click listener when the movement method
 * lets the tap through.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.model.home.course.ParentingTaskInfoModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeWorkCommentAdapter {
    private Context mContext;
    private CommentListView mListview;
    private List<ParentingTaskInfoModel.DataBean.HandsBean.CommentList> mDatas;
    private Activity mActivity;

    public HomeWorkCommentAdapter(Context context) {
        this.mContext = context;
        this.mDatas = new ArrayList<>();
        // The cast requires an Activity context; the activity is passed to the emoji conversion.
        mActivity = (Activity) mContext;
    }

    /**
     * Must be called before notifyDataSetChanged, which throws if no list view is bound.
     */
    public void bindListView(CommentListView listview) {
        if (listview == null) {
            throw new IllegalArgumentException("CommentListView is null....");
        }
        this.mListview = listview;
    }

    public void setDatas(List<ParentingTaskInfoModel.DataBean.HandsBean.CommentList> datas) {
        // Null becomes an empty list, and a given list is kept by reference; nothing is redrawn
        // until notifyDataSetChanged runs.
        mDatas = (datas == null) ? new ArrayList<ParentingTaskInfoModel.DataBean.HandsBean.CommentList>() : datas;
    }

    public List<ParentingTaskInfoModel.DataBean.HandsBean.CommentList> getDatas() {
        return mDatas;
    }

    public int getCount() {
        return (mDatas == null) ? 0 : mDatas.size();
    }

    public ParentingTaskInfoModel.DataBean.HandsBean.CommentList getItem(int i) {
        if (mDatas == null) {
            return null;
        }
        ParentingTaskInfoModel.DataBean.HandsBean.CommentList obj = null;
        // Indices at or past the size throw ArrayIndexOutOfBoundsException here; a negative index
        // reaches mDatas.get.
        if (i < mDatas.size()) {
            obj = mDatas.get(i);
        } else {
            throw new ArrayIndexOutOfBoundsException();
        }
        return obj;
    }

    /**
     * Inflates a new row for each comment, with no view reuse.
     */
    private View getView(final int position) {
        View convertView = View.inflate(mContext, R.layout.im_social_item_comment, null);
        final TextView commentTv = (TextView) convertView.findViewById(R.id.commentTv);
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);

        String name = "";
        String replayname = "";
        ParentingTaskInfoModel.DataBean.HandsBean.CommentList commentAccount = mDatas.get(position);
        if (commentAccount != null) {
            // A blank commenter name is shown as "未知".
            name = TextUtils.isEmpty(commentAccount.getReply_name()) ? "未知" : commentAccount.getReply_name();
        }
        // A null comment yields an empty row with no text.
        if (commentAccount == null) {
            return convertView;
        }

        // A reply target counts only when its account id is non-empty and not "0". For example, id
        // "0" gives "name: content", and id "12" with a blank target name gives "name 回复 未知:
        // content".
        if (!TextUtils.isEmpty(commentAccount.getReply_to_account_id()) && !commentAccount.getReply_to_account_id().equals("0")) {
            replayname = TextUtils.isEmpty(commentAccount.getReply_to_name()) ?
                    "未知" : commentAccount.getReply_to_name();
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(setClickableSpan(name,"未知"));

        if (!TextUtils.isEmpty(replayname)) {
            builder.append(" 回复 ");
            builder.append(setClickableSpan(replayname,commentAccount.getReply_to_account_id()));
        }
        builder.append(": ");
        String content = commentAccount.getContent();
        try {
            // If emoji conversion throws IOException, the content is left out and the row shows
            // only the names and the colon.
            builder.append(EmojiUtil.handlerEmojiText(content, mActivity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        commentTv.setText(builder);
        commentTv.setMovementMethod(circleMovementMethod);
        commentTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Forwards the tap only when CircleMovementMethod reports that it should pass to
                // the TextView; the list view's item click listener must be set by then.
                if (circleMovementMethod.isPassToTv()) {
                    mListview.getOnItemClickListener().onItemClick(position);
                }

            }
        });
        return convertView;
    }

    @NonNull
    private SpannableString setClickableSpan(String userName, String id) {
        SpannableString spanName = new SpannableString(userName);
        spanName.setSpan(new ForegroundColorSpan(Color.parseColor("#EE4DB5")), 0, spanName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanName;
    }



    public void notifyDataSetChanged() {
        if (mListview == null) {
            throw new NullPointerException("listview is null, please bindListView first...");
        }
        // Children are removed first, so a null or empty list leaves the view empty.
        mListview.removeAllViews();
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {
            View itemView = getView(i);
            if (itemView == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            // Each row is inserted at index i, full width and wrapped height, so rows stack in
            // data order.
            mListview.addView(itemView, i, itemParams);
        }
    }
}
