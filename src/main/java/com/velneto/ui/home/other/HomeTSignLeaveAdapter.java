/*
 * Supplies list rows for leave requests, each showing the teacher's avatar and name, the request
 * times, a remark, an approval state, attached pictures and a comment thread. refreshData swaps in
 * the records and teacher info, and getView inflates a new row per call and binds it through the
 * ButterKnife holders. With no records, getCount reports one row and getView shows a single
 * no-records page instead. Deleting, replying and commenting do not change data here but are
 * forwarded to the OperCallBack given at construction, while tapping a single picture opens the
 * picture pager directly.
 */
package com.velneto.ui.home.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.other.HomeTSignLeaveModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeTSignLeaveAdapter extends BaseAdapter {
    private List<HomeTSignLeaveModel.DataEntity> dataList = new ArrayList<>();
    private Context mContext;
    private OperCallBack mOperCallBack;
    /**
     * Shown as the author of every row; refreshData keeps the old value when given null, and
     * getView reads it for each record row, so it must be set before records are displayed.
     */
    private HomeTSignLeaveModel.TeacherInfo teacherInfo;
    /**
     * Current user, loaded once at construction; comment taps compare its id with each comment's
     * author.
     */
    private UserInfoModel user;
    private Activity mActivity;
    private RequestManager requestManager;

    /**
     * The context must be an Activity, since it is cast to one here and later used to start the
     * picture pager and to render emoji text.
     */
    public HomeTSignLeaveAdapter(Context mContext, List<HomeTSignLeaveModel.DataEntity> list, OperCallBack mCallBack) {
        this.dataList = list;
        this.mContext = mContext;
        this.mOperCallBack = mCallBack;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mActivity = (Activity) mContext;
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
    }

    /**
     * A null or empty list becomes a new empty list, so getCount reports one row and getView shows
     * the blank page; a null teacherInfo leaves the current one in place.
     */
    public void refreshData(List<HomeTSignLeaveModel.DataEntity> list, HomeTSignLeaveModel.TeacherInfo teacherInfo) {
        if (list != null && list.size() > 0) {
            this.dataList = list;
        } else {
            this.dataList = new ArrayList<>();
        }
        if (teacherInfo != null) {
            this.teacherInfo = teacherInfo;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra row when empty holds the no-records page: zero records give a count of 1,
        // three records give 3.
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public HomeTSignLeaveModel.DataEntity getItem(int position) {
        // Only meaningful while records exist, since the empty-state row has no entry behind it.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // convertView is not reused: each call inflates and binds a new row, so visibility and
        // listeners set below never carry over from another record.
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            BlackPageView blackPageHolder = new BlackPageView(view);
            blackPageHolder.mNodataTv.setText("暂无请假记录");
        } else {
            view = View.inflate(mContext, R.layout.home_sign_leave_new_item_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            final HomeTSignLeaveModel.DataEntity model = dataList.get(position);
            // The avatar comes from teacherInfo rather than from the record; it is cached on disk,
            // cropped to a circle, and uses the default icon while loading or on failure.
            Glide.with(mContext).load(Api.getUrl(teacherInfo.getHeaderpic()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.user_default_icon)
                    .error(R.drawable.user_default_icon)
                    .transform(new GlideCircleTransform(mContext))
                    .into(holder.mUserIcon);
            holder.mUserName.setText(teacherInfo.getNickname());
            holder.mTime.setText(model.getAdd_time());
            String str = "";
            try {
                // An IOException from emoji rendering is only logged, leaving the remark view as
                // it was.
                EmojiUtil.handlerEmojiText(holder.mRemarkTv, model.getContent(), mActivity);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Both times go through getTimeStr, so each must have its date and time parts
            // separated by a space.
            holder.mStartToEndTime.setText("开始时间：" + getTimeStr(model.getStart_time()) + " 结束时间：" + getTimeStr(model.getEnd_time()));
            holder.mLeaveTime.setText("请假时长共计" + model.getLeave_len() + "小时");
            //"-1" 拒绝 "1"待处理  "2"同意
            switch (model.getState()) {
                // Only a pending request shows the delete icon and wires it to deleteLeave with
                // the record id. Any state other than these three leaves str empty, so the state
                // text is blank and the icon keeps its layout default.
                case "1":
                    str = "<font color = '#9c9c9c'>审核 - </font><font color = '#202020'>待处理</font>";
                    holder.mDeleteBtn.setVisibility(View.VISIBLE);
                    holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOperCallBack.deleteLeave(model.getId());
                        }
                    });
                    break;
                case "2":
                    str = "<font color = '#9c9c9c'>审核 - </font><font color = '#9ee474'>同意</font>";
                    holder.mDeleteBtn.setVisibility(View.GONE);
                    break;
                case "-1":
                    str = "<font color = '#9c9c9c'>审核 - </font><font color = '#ff6a6a'>拒绝</font>";
                    holder.mDeleteBtn.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // fromHtml turns the font tags into spans: a grey review label followed by the status
            // word in its own colour.
            holder.mState.setText(Html.fromHtml(str));

            // A null picture list skips this block and leaves the picture area as the layout
            // defines it.
            if (model.getRes() != null) {
                if (model.getRes().size() == 1) {
                    holder.mImgsLin.setVisibility(View.VISIBLE);
                    holder.mOneimgImg.setVisibility(View.VISIBLE);
                    holder.mImgsRecy.setVisibility(View.GONE);
                    // Loaded through the shared requestManager at 0.6 of the target size, with the
                    // default picture while loading or on failure.
                    requestManager.load(Api.getUrl(model.getRes().get(0).getRes()))
                            .placeholder(R.drawable.default_pic_icon)
                            .error(R.drawable.default_pic_icon)
                            .sizeMultiplier(0.6f)
                            .into(holder.mOneimgImg);
                    holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pager gets the single path both directly and as a one-item list
                            // at index 0, marked as not local.
                            List<String> list = new ArrayList<>();
                            list.add(model.getRes().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getRes().get(0).getRes())
                                    .putExtra("imgList", (Serializable) list)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false));
                        }
                    });
                } else if (model.getRes().size() > 1) {
                    holder.mImgsLin.setVisibility(View.VISIBLE);
                    holder.mOneimgImg.setVisibility(View.GONE);
                    holder.mImgsRecy.setVisibility(View.VISIBLE);
                    List<String> imgs = new ArrayList<>();
                    for (int i = 0; i < model.getRes().size(); i++) {
                        imgs.add(model.getRes().get(i).getRes());
                    }
                    AlbumImgsAdapter albumImgsAdapter = new AlbumImgsAdapter(mActivity, imgs, holder.mImgsRecy, 39f);
                    holder.mImgsRecy.setAdapter(albumImgsAdapter);
                } else {
                    // A non-null but empty list hides the whole picture area.
                    holder.mImgsLin.setVisibility(View.GONE);
                }
            }

            holder.mReplyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty account id and name make the reply target the leave record itself, not
                    // a comment.
                    mOperCallBack.onComment(model.getId(), "", "", position);
                }
            });
            addCommentView(holder.mCommentLin, model.getComments(), position);
        }
        return view;
    }

    /**
     * Clears the container first, then inflates one row per comment. Each row reads author name,
     * then, when reply_to_account_id is not "0", the reply word and the target's name, then a
     * colon and the text: author A answering B with hi gives A回复B:hi.
     */
    public void addCommentView(LinearLayout linearLayout, final List<HomeTSignLeaveModel.DataEntity.Comments> list, final int position) {
        linearLayout.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View commentView = View.inflate(mContext, R.layout.common_comment_list_item, null);
                CommentView mCommentView = new CommentView(commentView);
                final HomeTSignLeaveModel.DataEntity.Comments model = list.get(i);
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(CommonUtil.setClickableSpan(model.getReply_name(), "#EE4DB5"));
                if (!model.getReply_to_account_id().equals("0")) {
                    ssb.append("回复");
                    ssb.append(CommonUtil.setClickableSpan(model.getReply_to_name(), "#EE4DB5"));
                }
                ssb.append(":" + model.getContent());
                mCommentView.mContentTv.setText(ssb);
                mCommentView.mContentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping someone else's comment starts a reply to that author through
                        // onComment; tapping the current user's own comment opens CommentNewDialog
                        // with its id and text.
                        if (!user.getData().getId().equals(model.getAccount_id())) {
                            mOperCallBack.onComment(model.getT_leave_id(), model.getAccount_id(), model.getReply_name(), position);
                        } else {
                            new CommentNewDialog(mContext, model.getId(), model.getContent(), mOperCallBack, true, position - 1, 1).show();
                        }
                    }
                });
                linearLayout.addView(commentView);
            }
        } else {
            // With no comments the container is hidden; each row is newly inflated, so it never
            // needs to be made visible again here.
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps month, day, hour and minute from input shaped YYYY-MM-DD hh:mm:ss, giving MM月DD日hh:mm.
     * A string without a space, or with fewer than three date parts or two time parts, makes the
     * array indexing throw.
     */
    public String getTimeStr(String time) {
        String[] strArray = time.split(" ");
        String[] dayArray = strArray[0].split("-");
        String[] timeArray = strArray[1].split(":");
        return dayArray[1] + "月" + dayArray[2] + "日" + timeArray[0] + ":" + timeArray[1];
    }

    /**
     * Holds the widgets of one leave row; construction binds them through the generated ViewHolder
     * binding, which needs every id in the row layout.
     */
    class ViewHolder {
        @BindView(R.id.id_user_icon)
        ImageView mUserIcon;
        @BindView(R.id.id_user_name)
        TextView mUserName;
        @BindView(R.id.id_time)
        TextView mTime;
        @BindView(R.id.id_leave_time)
        TextView mLeaveTime;
        @BindView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @BindView(R.id.id_starttoend_time)
        TextView mStartToEndTime;
        @BindView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @BindView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @BindView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @BindView(R.id.comment_lin)
        LinearLayout mCommentLin;
        @BindView(R.id.id_reply_btn)
        RelativeLayout mReplyBtn;
        @BindView(R.id.id_state)
        TextView mState;
        @BindView(R.id.id_delete_btn)
        ImageView mDeleteBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class BlackPageView {
        @BindView(R.id.id_nodata_tv)
        TextView mNodataTv;

        BlackPageView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class CommentView {
        @BindView(R.id.id_content_tv)
        TextView mContentTv;

        CommentView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host to carry out user actions; the adapter passes only ids, names and
     * the row position.
     */
    public interface OperCallBack {
        void deleteLeave(String leave_id);

        void onComment(String leave_id, String account_id, String nick_name, int position);

        void delComment(String leave_id);
    }
}
