/*
 * Backs a list that shows one feedback entry as row 0, followed by its replies. Row i for i of 1
 * or more shows reply i-1. The header row shows the logged-in user's avatar and real name, the
 * feedback text and time, and either one tappable image, a grid of images, or nothing. getView
 * inflates a fresh layout for every row. It binds a new holder through ButterKnife, so the
 * refreshData calls only need to swap the data and notify.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoreFeedbackDetailAdapter extends BaseAdapter {

    /**
     * These are the reply items. Element 0 is drawn at list position 1, because position 0 is the
     * header.
     */
    private List<FeedbackReplyModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    private UserInfoModel user;
    private FeedbackListModel.DataBean mFeedbackModel;
    /**
     * Formats timestamps for both header and reply rows; it is shared by every row.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Activity mActivity;

    public MoreFeedbackDetailAdapter(Context mContext, FeedbackListModel.DataBean model, List<FeedbackReplyModel.DataBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.mFeedbackModel = model;
        // The cast means the context passed in must be an Activity, or construction throws
        // ClassCastException. The activity is later used to start the picture pager.
        mActivity = (Activity) mContext;
        // The user is loaded once here. The header's avatar and name do not change on later
        // refreshData calls.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    //刷新数据
    public void refreshData(FeedbackListModel.DataBean model, List<FeedbackReplyModel.DataBean> dataList) {
        // A null or empty list becomes a new empty list, so getCount and getView never see null. A
        // non-empty list is stored by reference, not copied.
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        this.mFeedbackModel = model;
        notifyDataSetChanged();
    }

    //刷新数据
    public void refreshData(List<FeedbackReplyModel.DataBean> dataList) {
        // Same rule as above, but the current feedback model is kept unchanged.
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra slot is the header. With no replies the count is 1, which shows the header
        // alone.
        return dataList.size() + 1;
    }

    @Override
    public FeedbackReplyModel.DataBean getItem(int i) {
        // The header row has no reply behind it, so callers must handle null at position 0.
        if (i == 0)
            return null;
        return dataList.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view parameter is not used. Each call inflates a new layout, so no state
        // carries over between rows.
        View convertView = null;
        if (i == 0) {//第一项添加Feedback的内容展示
            convertView = View.inflate(mContext, R.layout.more_feedback_detail_hearditem_layout, null);
            // With no feedback model, the header layout is returned exactly as inflated, with no
            // data filled in.
            if (mFeedbackModel != null)
                addHeardView(convertView);
        } else {
            convertView = View.inflate(mContext, R.layout.more_feedback_detail_item_layout, null);
            ViewHolder mViewHolder = new ViewHolder(convertView);
            FeedbackReplyModel.DataBean model = dataList.get(i - 1);

            mViewHolder.mNameTv.setText(model.getAccount_name());
            String time = model.getAdd_time();
            // add_time_i holds seconds since the epoch, so it is multiplied by 1000 for Date. For
            // example "1500000000" becomes 1500000000000 ms and is then formatted as yyyy-MM-dd
            // HH:mm. When it is empty, the raw add_time string is shown instead. A non-numeric
            // value makes parseLong throw.
            if (!TextUtils.isEmpty(model.getAdd_time_i())) {
                time = sdf.format(new Date(Long.parseLong(model.getAdd_time_i()) * 1000));
            }
            mViewHolder.mTimeTv.setText(time);
            mViewHolder.mContentTv.setText(model.getContent());
        }
        return convertView;
    }

    private void addHeardView(View view) {
        HeardViewHolder mViewHolder = new HeardViewHolder(view);


        // The avatar comes from the stored user, not from the feedback model. The default icon
        // covers both the loading state and a failed load.
        Glide.with(mContext).load(Api.getUrl(user.getData().getHeaderpic()))
                .transform(new GlideRoundTransform(mContext, 6))
                .placeholder(R.drawable.user_default_man_icon)
                .error(R.drawable.user_default_man_icon)
                .into(mViewHolder.mUserpicImg);
        mViewHolder.mNameTv.setText(user.getData().getRealname());
        mViewHolder.mContentTv.setText(mFeedbackModel.getContent());

        String time = mFeedbackModel.getAdd_time();
        if (!TextUtils.isEmpty(mFeedbackModel.getAdd_time_i())) {
            time = sdf.format(new Date(Long.parseLong(mFeedbackModel.getAdd_time_i()) * 1000));
        }
        mViewHolder.mTimeTv.setText(time);
        // This relies on getRes_list() being non-null. The count picks the layout: 1 shows the
        // single image view, more than 1 shows the grid, and 0 hides the image block. The video
        // frame is hidden in all three cases.
        if (mFeedbackModel.getRes_list().size() == 1) {//显示一张图片
            mViewHolder.mImgsLin.setVisibility(View.VISIBLE);
            mViewHolder.mVideoLin.setVisibility(View.GONE);
            mViewHolder.mOneimgImg.setVisibility(View.VISIBLE);
            mViewHolder.mImgsRecy.setVisibility(View.GONE);
            // The image URL is requested at 160dp by 160dp, converted to pixels for this device.
            Glide.with(mContext).load(Api.getUrl(mFeedbackModel.getRes_list().get(0).getRes(), Utils.dip2px(mContext, 160), Utils.dip2px(mContext, 160))).placeholder(R.drawable.default_pic_icon).dontAnimate().into(mViewHolder.mOneimgImg);

            mViewHolder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pager receives a one-item list and opens at index 0, so only this image
                    // can be swiped to.
                    List<String> tempImgs = new ArrayList<>();
                    tempImgs.add(mFeedbackModel.getRes_list().get(0).getRes());
                    mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", mFeedbackModel.getRes_list().get(0).getRes())
                            .putExtra("imgList", (Serializable) tempImgs).putExtra("img_index", 0).putExtra("is_local", false));
                }
            });
        } else if (mFeedbackModel.getRes_list().size() > 1) {//显示多张图片
            mViewHolder.mImgsLin.setVisibility(View.VISIBLE);
            mViewHolder.mVideoLin.setVisibility(View.GONE);
            mViewHolder.mOneimgImg.setVisibility(View.GONE);
            mViewHolder.mImgsRecy.setVisibility(View.VISIBLE);

            // Copies each resource string in list order. Position k in the grid is res_list entry
            // k.
            List<String> imgsData = new ArrayList<>();
            for (int i = 0; i < mFeedbackModel.getRes_list().size(); i++) {
                imgsData.add(mFeedbackModel.getRes_list().get(i).getRes());
            }
            // A new adapter is built on every header bind because getView always inflates a fresh
            // header.
            AlbumImgsAdapter mAdapter = new AlbumImgsAdapter(mActivity, imgsData, mViewHolder.mImgsRecy, 24.0f);
            mViewHolder.mImgsRecy.setAdapter(mAdapter);
        } else {//什么都不显示
            // mOneimgImg and mImgsRecy are left untouched here; hiding their container is enough.
            mViewHolder.mImgsLin.setVisibility(View.GONE);
            mViewHolder.mVideoLin.setVisibility(View.GONE);
        }
    }

    /**
     * These fields are filled by the generated binding class when the constructor calls
     * ButterKnife.bind.
     */
    class HeardViewHolder {

        @BindView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;
        @BindView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @BindView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @BindView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @BindView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @BindView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @BindView(R.id.id_video_lin)
        FrameLayout mVideoLin;

        HeardViewHolder(View view) {
            // The Unbinder returned by bind is discarded, so unbind is never called for these
            // holders.
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder {
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
