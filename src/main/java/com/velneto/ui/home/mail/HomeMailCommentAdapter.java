/*
 * Draws a letter's replies as child rows of a CommentListView, inflating one row per reply with no
 * recycling. setDatas stores the replies, bindListView sets the container, and
 * notifyDataSetChanged then empties the container and adds a row for every reply in list order.
 * Each row shows the writer's name as a colored clickable span, followed by the reply text with
 * emoji. A tap on the text is passed on to the list view's item click listener with the row index.
 * The context must be an Activity, because the constructor casts it.
 */
package com.velneto.ui.home.mail;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.model.home.mail.HomeMailListModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeMailCommentAdapter {
    private Context mContext;
    private Activity mActivity;
    private List<HomeMailListModel.DataEntity.ReplyList> mDatas;
    private CommentListView mListview;

    public HomeMailCommentAdapter(Context mContext) {
        this.mContext = mContext;
        this.mDatas = new ArrayList<>();
        this.mActivity = (Activity) this.mContext;
    }

    /**
     * Must be called before notifyDataSetChanged, which throws otherwise; a null argument is
     * rejected at once.
     */
    public void bindListView(CommentListView listview) {
        if (listview == null)
            throw new IllegalArgumentException("CommentListView is null....");

        this.mListview = listview;
    }

    public void setDatas(List<HomeMailListModel.DataEntity.ReplyList> datas) {
        // Null becomes an empty list, so the redraw shows no replies. A non-null list is stored
        // as-is, so later changes to it appear on the next redraw.
        this.mDatas = (datas == null ? new ArrayList<HomeMailListModel.DataEntity.ReplyList>() : datas);
    }

    public List<HomeMailListModel.DataEntity.ReplyList> getDatas() {
        return this.mDatas;
    }

    public int getCount() {
        if (mDatas == null)
            return 0;

        return mDatas.size();
    }

    public HomeMailListModel.DataEntity.ReplyList getItem(int i) {
        if (mDatas == null) {
            return null;
        }
        // An index at or past the end throws ArrayIndexOutOfBoundsException here, rather than the
        // list's own exception.
        if (i >= mDatas.size()) {
            throw new ArrayIndexOutOfBoundsException();
        }

        return mDatas.get(i);
    }


    private View getView(final int position) {

        View view = View.inflate(mContext,R.layout.im_social_item_comment,null);
        TextView textView = (TextView) view.findViewById(R.id.commentTv);
        final CircleMovementMethod commentMovementMethod = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
        final HomeMailListModel.DataEntity.ReplyList model = mDatas.get(position);
        final String  name1;
        // The writer's name falls back to a fixed label when getName returns null or an empty
        // string.
        if ( null != model) {
            if (!TextUtils.isEmpty(model.getName())) {
                name1 = model.getName();
            } else {
                name1 =  TextUtils.isEmpty(model.getName()) ? "未知"
                        : model.getName();
            }
        } else {
            name1 =  TextUtils.isEmpty(model.getName()) ? "未知"
                    : model.getName();
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The name span is colored #EE4DB5 and followed by ": " and then the content. If emoji
        // parsing throws an IOException, only the name and separator remain.
        sb.append(CommonUtil.setClickableSpan(name1, "#EE4DB5"));
        sb.append(": ");
        try {
            sb.append(EmojiUtil.handlerEmojiText(model.getContent(),mActivity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        textView.setText(sb);
        textView.setMovementMethod(commentMovementMethod);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is forwarded only when the movement method reports that it should pass
                // through to the TextView; the row's position becomes the item index.
                if(commentMovementMethod.isPassToTv()) {
                    mListview.getOnItemClickListener().onItemClick(position);
                }
            }
        });
        return view;
    }

    /**
     * notify data set changed
     */
    public void notifyDataSetChanged() {
        // Rows are rebuilt from scratch on every call, so a letter with n replies costs n
        // inflations per redraw.
        if (mListview == null)
            throw new NullPointerException("listview is null, please bindListView first...");

        // remove all views
        mListview.removeAllViews();

        // if null, just return
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }

        // notify data set changed
        int count = mDatas.size();
        // Each row goes in at its own index with full width and content height, so child i always
        // shows reply i.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < count; i++) {
            final int index = i;
            View view = getView(index);
            if (view == null) throw new NullPointerException("listview item layout is null, please check getView()...");
            mListview.addView(view, index, layoutParams);
        }
    }
}
