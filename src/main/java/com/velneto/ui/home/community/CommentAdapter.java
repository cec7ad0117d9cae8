/*
 * Builds a plain vertical list of comment rows inside a CommentListView, with no view reuse. A
 * caller creates the adapter, calls bindListView, supplies comments with setDatas and then calls
 * notifyDataSetChanged, which clears the list view and inflates one row per comment through
 * getView. Each row is a single TextView that shows the commenter's nickname, then " 回复 " and the
 * replied-to nickname when there is a reply target, then ": " and the content after emoji
 * handling. Taps and long presses on a row reach the list view's item listeners only when the
 * row's CircleMovementMethod reports isPassToTv.
 */
package com.velneto.ui.home.community;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter {

    private Context mContext;

    /**
     * Not null after the constructor or setDatas runs, because setDatas replaces a null argument
     * with an empty list.
     */
    private List<HomeCommunityListModel.DataBean.CommentBean> mDatas;

    private CommentListView mListview;

    public CommentAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
    }

    /**
     * Must run before notifyDataSetChanged, which throws otherwise; a null argument is rejected
     * here, so the error shows at binding time.
     */
    public void bindListView(CommentListView listview) {
        if (listview == null)
            throw new IllegalArgumentException("CommentListView is null....");
        mListview = listview;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list appear on the next
     * notifyDataSetChanged; nothing is redrawn until that call.
     */
    public void setDatas(List<HomeCommunityListModel.DataBean.CommentBean> datas) {
        mDatas = (datas == null) ? new ArrayList<>() : datas;
    }

    public List<HomeCommunityListModel.DataBean.CommentBean> getDatas() {
        return mDatas;
    }

    public int getCount() {
        if (mDatas == null)
            return 0;
        return mDatas.size();
    }

    public HomeCommunityListModel.DataBean.CommentBean getItem(int position){
        if (mDatas == null)
            return null;
        // Positions at or past the size throw ArrayIndexOutOfBoundsException instead of returning
        // null.
        if (position >= mDatas.size()) {
            throw new ArrayIndexOutOfBoundsException();
        } else {
            return mDatas.get(position);
        }
    }


    /**
     * Inflates a new row with no parent for each call, so every refresh pays a full inflation per
     * comment.
     */
    private View getView(final int position) {
        View itemView = View.inflate(mContext, R.layout.im_social_item_comment, null);
        TextView commentTv = (TextView) itemView.findViewById(R.id.commentTv);
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);

        String nickname = "";//评论人的nickname
        String replyNickname = "";//被回复的nickname

        HomeCommunityListModel.DataBean.CommentBean dataBean = mDatas.get(position);

        nickname=dataBean.getNickname();
        if (TextUtils.isEmpty(nickname)){
            nickname = "未知";
        }

        dataBean.getId();
        // A reply target counts only when its account id is non-empty and not "0", and then a
        // missing reply nickname falls back to "未知". So replyNickname stays empty exactly when the
        // comment is not a reply: an id of "0" with nickname "Bob" still yields a plain comment.
        if (!TextUtils.isEmpty(dataBean.getReply_to_account_id()) && !dataBean.getReply_to_account_id().equals("0")){
            if(TextUtils.isEmpty(dataBean.getReply_to_nickname())){
                replyNickname = "未知";
            }else {
                replyNickname=dataBean.getReply_to_nickname();
            }
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // For nickname "Ann" replying to "Bob" with content "hi", the text becomes "Ann 回复 Bob:
        // hi", with both names as clickable spans.
        ssb.append(CommonUtil.setClickableSpan(nickname,"#EE4DB5"));

        if (!TextUtils.isEmpty(replyNickname)){
            ssb.append(" 回复 ");
            ssb.append(CommonUtil.setClickableSpan(replyNickname,"#EE4DB5"));
        }

        ssb.append(": ");

        // If emoji handling throws IOException, the content is left out and the row shows only the
        // names and ": ".
        try {
            ssb.append(EmojiUtil.handlerEmojiText(dataBean.getContent(), mContext));
        } catch (IOException e) {
            e.printStackTrace();
        }

        commentTv.setText(ssb);
        commentTv.setMovementMethod(circleMovementMethod);
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is forwarded with this row's position only when the movement method
                // reports isPassToTv; otherwise the click is ignored here.
                if (circleMovementMethod.isPassToTv()){
                    mListview.getOnItemClickListener().onItemClick(position);
                }
            }
        });
        commentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                boolean passToTv = circleMovementMethod.isPassToTv();
                if (passToTv){
                    // closeMovementM is called before forwarding. Returning true consumes the long
                    // press, so Android does not also fire the click listener for the same touch.
                    circleMovementMethod.closeMovementM();
                    mListview.getOnItemLongClickListener().onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });
        return itemView;
    }

    public void notifyDataSetChanged(){
        if (mListview == null)
            throw new NullPointerException("listview is null, please bindListView first...");

        // Rows are always rebuilt from scratch: every existing child is removed first, so a null
        // or empty list leaves the view blank.
        mListview.removeAllViews();
        if (mDatas == null || mDatas.size() == 0)
            return;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {
            View view = getView(i);
            if (view == null)
                throw new NullPointerException("listview item layout is null, please check getView()...");
            // Each row is inserted at index i with full width and wrapped height, so child order
            // matches list order.
            mListview.addView(view, i, params);
        }
    }

}
