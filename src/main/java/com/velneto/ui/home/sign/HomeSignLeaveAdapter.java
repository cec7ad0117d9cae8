package com.velneto.ui.home.sign;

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
import com.velneto.model.home.sign.HomeSignLeaveListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: HomeSignLeaveAdapter
 * @Description: 我的假期adapter
 */
public class HomeSignLeaveAdapter extends BaseAdapter {


    /**
     * Replaced by refreshData with a fresh empty list on null or empty input, so the other methods
     * never see null after a refresh. The constructor stores the list it is given as-is.
     */
    private List<HomeSignLeaveListModel.DataEntity> dataList = new ArrayList<HomeSignLeaveListModel.DataEntity>();
    private Context mContext;
  
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    private OperCallBack operCallBack;
    private Activity mActivity;
    private RequestManager requestManager;
    private UserInfoModel user;

    /**
     * The context must be an Activity. The current user is loaded once here, so the own-comment
     * checks use the user from construction time.
     */
    public HomeSignLeaveAdapter(Context context, List<HomeSignLeaveListModel.DataEntity> data, OperCallBack operCallBack) {
        this.dataList = data;
        this.mContext = context;
        this.operCallBack = operCallBack;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        // Throws ClassCastException if the context is not an Activity.
        mActivity = (Activity)context;
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
    }

    /**
     * Null and empty input both end as an empty list, which getView shows as a single "no records"
     * row.
     */
    public void refreshData(List<HomeSignLeaveListModel.DataEntity> data){
        if(data != null && data.size() > 0){
            dataList = data;
        }else{
            dataList = new ArrayList<HomeSignLeaveListModel.DataEntity>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // When empty, one row is reported so getView can show the placeholder page.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public HomeSignLeaveListModel.DataEntity getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is never reused. Each call inflates a fresh layout, so a row starts from the
     * layout's default visibility and carries no listeners from earlier rows.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View resultView ;
        // The placeholder page gets no tag and no click handling.
        if(dataList.size() == 0){
            resultView = View.inflate(mContext, R.layout.common_list_black_page, null);
            BlackPageView bpv = new BlackPageView(resultView);
            bpv.mNodataTv.setText("暂无请假记录");
        }else{
            resultView = View.inflate(mContext, R.layout.home_sign_leave_item_layout, null);
            ViewHolder vh = new ViewHolder(resultView);
            resultView.setTag(vh);
            final HomeSignLeaveListModel.DataEntity model = dataList.get(position);
            Glide.with(mContext).load(Api.getUrl(model.getKid_info().getHeaderpic()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder( R.drawable.user_default_icon)
                    .error( R.drawable.user_default_icon)
                    .transform(new GlideCircleTransform(mContext))
                    .into(vh.mUserIcon);
            vh.mUserName.setText(model.getKid_info().getName());
            vh.mTime.setText(model.getAdd_time());
            vh.mRemarkTv.setText(model.getContent());
            // getTimeStr needs both times in "date time" form, for example "2018-02-11 15:30".
            vh.mStartToEndTime.setText("开始时间：" + getTimeStr(model.getStart_time()) + " 结束时间：" + getTimeStr(model.getEnd_time()));
            vh.mLeaveTime.setText("请假时长共计" + model.getLeave_len()+"小时");

            // A state other than "1", "2" or "-1" leaves this empty. The agree and refuse buttons
            // then keep the layout's default visibility.
            String s = "";
            // A switch on a String throws NullPointerException when getState() returns null.
            switch (model.getState()){
                case "1":
                    s = "<font color = '#9c9c9c'>" +
                            "审核 - " + "</font>"+
                            "<font color = '#202020'>" +
                            "待处理" + "</font>";
                    // Only a pending record ("1") offers agree and refuse. Both report the leave
                    // id, with true for agree and false for refuse.
                    vh.mAgree.setVisibility(View.VISIBLE);
                    vh.mRefuse.setVisibility(View.VISIBLE);
                    vh.mAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operCallBack.onOper(model.getId(), true);
                        }
                    });
                    vh.mRefuse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operCallBack.onOper(model.getId(), false);
                        }
                    });
                    break;
                case "2":
                    s = "<font color = '#9c9c9c'>" +
                            "审核 - " + "</font>"+
                            "<font color = '#9ee474'>" +
                            "同意" + "</font>";
                    vh.mAgree.setVisibility(View.GONE);
                    vh.mRefuse.setVisibility(View.GONE);
                    break;
                case "-1":
                    s = "<font color = '#9c9c9c'>" +
                            "审核 - " + "</font>"+
                            "<font color = '#ff6a6a'>" +
                            "拒绝" + "</font>";
                    vh.mAgree.setVisibility(View.GONE);
                    vh.mRefuse.setVisibility(View.GONE);
                    break;
            }
            // The gray "审核 - " label comes first, then the status in its own color.
            vh.mState.setText(Html.fromHtml(s));

            vh.mReplyLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty account id and name mean the reply targets the leave itself, not a
                    // comment.
                    operCallBack.onComment(model.getId(), "", "", position);
                }
            });

            // With null res, the image area keeps the layout's default visibility.
            if(model.getRes() != null){
                if(model.getRes().size() == 1){
                    vh.mImgsLin.setVisibility(View.VISIBLE);
                    vh.mOneimgImg.setVisibility(View.VISIBLE);
                    vh.mImgsRecy.setVisibility(View.GONE);
                    // sizeMultiplier(0.6f) loads at 60% of the target size, so a 500 px view gets
                    // a 300 px image.
                    requestManager.load(Api.getUrl(model.getRes().get(0).getRes()))
                            .placeholder(R.drawable.default_pic_icon)
                            .error(R.drawable.default_pic_icon)
                            .sizeMultiplier(0.6f)
                            .into(vh.mOneimgImg);
                    vh.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer gets a one-element list and starts at index 0.
                            List<String> imgList = new ArrayList<>();
                            imgList.add(model.getRes().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getRes().get(0).getRes())
                                    .putExtra("imgList", (Serializable) imgList)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false)
                            );
                        }
                    });
                }else if(model.getRes().size() > 1){
                    vh.mImgsLin.setVisibility(View.VISIBLE);
                    vh.mOneimgImg.setVisibility(View.GONE);
                    vh.mImgsRecy.setVisibility(View.VISIBLE);
                    // Several images go to a grid adapter instead of the single ImageView.
                    List<String> imgList = new ArrayList<>();
                    for (int i = 0; i < model.getRes().size(); i++) {
                        imgList.add(model.getRes().get(i).getRes());
                    }
                    AlbumImgsAdapter aa = new AlbumImgsAdapter(mActivity, imgList, vh.mImgsRecy, 39f);
                    vh.mImgsRecy.setAdapter(aa);
                }else{
                    vh.mImgsLin.setVisibility(View.GONE);
                }
            }

            // Called for every row. Null or empty comments hide the container.
            addCommentView(vh.mCommentLin, model.getComments(), position);
        }
        return resultView;
    }

    /**
     * 给整个评论区域添加子view
     * @param commentLin
     * @param comments
     */
    public void addCommentView(LinearLayout commentLin, List<HomeSignLeaveListModel.DataEntity.Comments> comments, final int position) {
        // Cleared first so the container holds exactly the given comments.
        commentLin.removeAllViews();
        if(comments != null && comments.size() > 0){
            for (int i = 0; i < comments.size(); i++) {
                View view = View.inflate(mContext, R.layout.common_comment_list_item, null);
                CommentView cv = new CommentView(view);
                final HomeSignLeaveListModel.DataEntity.Comments model = comments.get(i);
                SpannableStringBuilder sssb = new SpannableStringBuilder();
                sssb.append(CommonUtil.setClickableSpan(model.getReply_name(), "#EE4DB5"));
                // An account id of "0" means no reply target, giving "A:text". Otherwise the line
                // reads "A回复B:text".
                if(!model.getReply_to_account_id().equals("0")){
                    sssb.append("回复");
                    sssb.append(CommonUtil.setClickableSpan(model.getReply_to_name(), "#EE4DB5"));
                }
                String content = model.getContent();
                // If emoji handling throws, the ":content" part is left out and only the names are
                // shown.
                try {
                    sssb.append(":"+ EmojiUtil.handlerEmojiText(content, mActivity));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                cv.mContentTv.setText(sssb);
                cv.mContentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping another user's comment replies to its author. Tapping your own
                        // does nothing.
                        if(!user.getData().getId().equals(model.getAccount_id())){
                            operCallBack.onComment(model.getLeave_id(), model.getAccount_id(), model.getReply_name(), position);
                        }
                    }
                });
                cv.mContentTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only the author's own comments open the dialog. Returning false leaves
                        // the long press unconsumed.
                        if(user.getData().getId().equals(model.getAccount_id())){
                            CommentNewDialog commentNewDialog = new CommentNewDialog(mContext, model.getId(), model.getContent(), operCallBack, true, position-1, 1);
                            commentNewDialog.show();
                        }
                        return false;
                    }
                });
                commentLin.addView(view);
            }
        }else{
            // Only hidden here, never set visible in this method.
            commentLin.setVisibility(View.GONE);
        }
    }

    /**
     * 格式化时间
     * @param time 2018-02-11 15:30
     * @return 02月11日15:30
     */
    public String getTimeStr(String time){
        String[] s = time.split(" ");
        String[] ss = s[0].split("-");
        String[] sss = s[1].split(":");
        return ss[1] + "月" + ss[2] + "日" + sss[0] + ":" + sss[1];
    }

    /**
     * Fields are filled by the matching _ViewBinding class through ButterKnife.bind.
     */
    class ViewHolder{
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
        @BindView(R.id.id_reply_btn)
        RelativeLayout mReplyLin;
        @BindView(R.id.comment_lin)
        LinearLayout mCommentLin;
        @BindView(R.id.id_agree)
        LinearLayout mAgree;
        @BindView(R.id.id_refuse)
        LinearLayout mRefuse;
        @BindView(R.id.id_state)
        TextView mState;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    class CommentView{
        @BindView(R.id.id_content_tv)
        TextView mContentTv;

        CommentView(View view){
            ButterKnife.bind(this, view);
        }
    }

    class BlackPageView{
        @BindView(R.id.id_nodata_tv)
        TextView mNodataTv;

        BlackPageView(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onOper reports a decision on a leave. onComment carries the reply target and the row
     * position.
     */
    public interface OperCallBack{
        void onOper(String id, Boolean isAgree);
        void onComment(String leave_id, String reply_to_account_id, String reply_to_name, int position);
        void delComment(String id);
    }
}
