/*
 * Shows a list of mailbox letters with their replies, or a single placeholder row when there are
 * none. getView inflates a new row on each call and fills a ViewHolder from the letter at that
 * position. Deletes and replies go out through the OperCallBack given by the owner, and the nested
 * HomeMailCommentAdapter draws each letter's replies into a CommentListView. refreshData replaces
 * the whole list and redraws it. The context must be a HomeMailActivity, because the constructor
 * casts it and the placeholder row starts HomeMailAddActivity from it.
 */
package com.velneto.ui.home.mail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.mail.HomeMailListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeMailAdapter extends BaseAdapter  {

    /**
     * Holds the list that was passed in, not a copy; refreshData swaps in another list rather than
     * editing this one.
     */
    private List<HomeMailListModel.DataEntity> dataList = new ArrayList<>();
    private Context mContext;
    private Activity mActivity;
    private OperCallBack callBack;
    /**
     * Loaded once, when the adapter is built. It is used to tell whether a tapped reply was
     * written by the signed-in account.
     */
    private UserInfoModel user;
    public HomeMailAdapter(Context context, List<HomeMailListModel.DataEntity> models, OperCallBack callBack) {
        this.dataList = models;
        this.mContext = context;
        this.callBack = callBack;
        // The cast throws ClassCastException if the adapter is created with any context other than
        // a HomeMailActivity.
        this.mActivity = (HomeMailActivity) mContext;
        this.user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void refreshData(List<HomeMailListModel.DataEntity> models) {
        // Null or empty input leaves an empty list, which makes getCount report 1 and getView show
        // the empty-state row.
        if (null != models && models.size() > 0) {
            dataList = models;
        } else {
            dataList = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row when there are no letters, so the placeholder still appears. For
        // example, 0 letters give 1 and 3 letters give 3.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public HomeMailListModel.DataEntity getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // convertView is ignored and a fresh row is inflated each time, so every call builds a new
        // ViewHolder. The branch is chosen by the list size, not by the position.
        if (dataList.size() == 0) {
            convertView = View.inflate(mContext, R.layout.home_mail_nodata_layout, null);
            TextView addMail = (TextView) convertView.findViewById(R.id.id_add_mail);
            addMail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent addMailBox = new Intent(mContext, HomeMailAddActivity.class);
                    // The result comes back to the owning activity's onActivityResult under
                    // request code 1001.
                    mActivity.startActivityForResult(addMailBox,1001);
                }
            });
        } else {
            convertView = View.inflate(mContext, R.layout.home_mail_item_new_layout, null);
            final ViewHolder holder = new ViewHolder(convertView);
            final  HomeMailListModel.DataEntity model = dataList.get(position);
            try {
                // The content is prefixed with seven spaces before emoji handling. Any exception
                // is only logged, which leaves the text view unfilled.
                EmojiUtil.handlerEmojiText(holder.mContentTv,"       " + model.getContent(), mActivity);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The shown date is the text before the first space of add_time. For example, "day
            // time" shows "day", while a value with no space keeps the fixed fallback label.
            String create_time = "最近";
            if (model.getAdd_time().split(" ").length > 1) {
                create_time = model.getAdd_time().split(" ")[0];
            }
            //0=实名,1=匿名
            if("1".equals(model.getAnonymous())){
                holder.mAnonymous.setBackgroundResource(R.drawable.lebaos_anonymous_btn);
            }else{
                holder.mAnonymous.setBackgroundResource(R.drawable.lebaos_leave_word);
            }
            holder.mTimeTv.setText(create_time);
            if(model.getReply_list() != null &&  model.getReply_list().size() > 0){
                holder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int itempos) {
                        // Tapping someone else's reply starts a reply to the letter through
                        // callBack.comment. Tapping one's own reply opens CommentNewDialog with
                        // that reply's id and content.
                        if(!model.getReply_list().get(itempos).getAccount_id().equals(user.getData().getId())){
                            callBack.comment(position,model.getId());
                        }else{
                            CommentNewDialog dialog = new CommentNewDialog(mContext,model.getReply_list().get(itempos).getId(),model.getReply_list().get(itempos).getContent(),callBack,true,itempos-1,1);
                            dialog.show();
                        }
                    }
                });

                // The replies are handed to the holder's comment adapter and drawn right away.
                // That adapter's notifyDataSetChanged throws if no CommentListView was bound to
                // it.
                holder.commentAdapter.setDatas(model.getReply_list());
                holder.commentAdapter.notifyDataSetChanged();
                holder.mCommentlistLin.setVisibility(View.VISIBLE);
            }else{
                holder.mCommentlistLin.setVisibility(View.GONE);
            }
            holder.mComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.comment(position,model.getId() );
                }
            });
            holder.mDelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Deletion is only reported to the owner, as type 1 with the letter id and
                        // row position; the adapter removes nothing itself.
                        callBack.onOper(model.getId(),position,1);
                }
            });

        }
        return convertView;
    }



    class ViewHolder {

        @BindView(R.id.id_anonymous)
        ImageView mAnonymous;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_delete_btn)
        ImageView mDelBtn;

        @BindView(R.id.id_comment)
        LinearLayout mComment;

        @BindView(R.id.id_commentlist_lin)
        LinearLayout mCommentlistLin;

        @BindView(R.id.commentList)
        CommentListView commentList;

        public HomeMailCommentAdapter commentAdapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            commentAdapter =  new HomeMailCommentAdapter(mContext);
            commentList.setAdapter(commentAdapter);
        }

    }

    /**
     * 操作的回调函数
     *
     */
    public interface OperCallBack {
        /**
         * Receives a letter id, a row position and an operation type; this adapter only ever sends
         * type 1, from the delete button.
         */
        public void onOper(String id, int position,int type);

        /**
         * Receives the row position and the letter id when the comment area or another person's
         * reply is tapped.
         */
        public void comment(int position,String inforData);

        public void delComment(String inforData);
    }

}
