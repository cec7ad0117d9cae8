/*
 * Turns feedback entries into list rows, with one placeholder row when there are none. Each row
 * takes its avatar and name from the signed-in user record loaded once in the constructor, and its
 * time, text and images from the entry. Images appear as one tappable picture, as a grid for two
 * or more, or not at all. Tapping a single picture opens the pager screen, and tapping a row opens
 * the detail screen with the entry and its position.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoreFeedbackAdapter extends BaseAdapter {

    private Context mContext;
    private Activity mActivity;
    private List<FeedbackListModel.DataBean> dataList = new ArrayList<>();
    private UserInfoModel user;
    /**
     * Output format for entry times, created once and reused for every row.
     */
    SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd HH:mm" );

    public MoreFeedbackAdapter(Context mContext, List<FeedbackListModel.DataBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
        // The context must be an Activity or this cast throws; it is used to start the picture and
        // detail screens.
        this.mActivity = (Activity) mContext;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * A non-empty list is kept by reference; null or empty swaps in a new empty list, so the
     * adapter stops sharing the caller's list until the next non-empty call.
     */
    public void refreshData(List<FeedbackListModel.DataBean> list) {
        if (list != null && list.size() > 0) {
            this.dataList = list;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 1 for an empty list so getView can draw the single no-data row.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public FeedbackListModel.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The placeholder row is inflated fresh each time and has no tag, which is how the branch
        // below knows not to reuse it as an entry row.
        if (dataList.size() == 0) {
            convertView = View.inflate(mContext, R.layout.common_nodata_item_layout, null);
            TextView mNodataTv = (TextView) convertView.findViewById(R.id.id_nodata_tv);
            mNodataTv.setText("暂无意见反馈");
        } else {
            ViewHolder holder = null;
            // Only a view whose tag holds a ViewHolder is reused; a recycled no-data view is
            // replaced by a new entry row.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(mContext, R.layout.more_feedback_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final FeedbackListModel.DataBean model = dataList.get(position);
            // 先渲染数据
            Glide.with(mContext).load(Api.getUrl(user.getData().getHeaderpic()))
                    .transform(new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.user_default_man_icon)
                    .error(R.drawable.user_default_man_icon)
                    .into(holder.mPicImg);
            // Name and avatar come from the user record, not the entry, so every row shows the
            // same person.
            holder.mNameTv.setText(user.getData().getRealname());
            String time = model.getAdd_time();
            // add_time_i is read as seconds and multiplied by 1000 for Date, so 1500 becomes
            // 1500000 ms; when it is empty the raw add_time text is shown, and a non-numeric value
            // throws.
            if (!TextUtils.isEmpty(model.getAdd_time_i())) {
                Date date = new Date(Long.parseLong(model.getAdd_time_i()) * 1000);
                time = sdf.format(date);
            }
            holder.mTimeTv.setText(time);
            holder.mContentTv.setText(model.getContent());
            // The image branches set visibilities on every bind because the row view may be reused
            // from an entry with a different image count.
            if (model.getRes_list().size() == 1) {
                holder.mImgsLin.setVisibility(View.VISIBLE);
                holder.mOneimgImg.setVisibility(View.VISIBLE);
                holder.mImgsRecy.setVisibility(View.GONE);
                Glide.with(mContext).load(Api.getUrl(model.getRes_list().get(0).getRes()))
                        .placeholder(R.drawable.default_pic_icon)
                        .error(R.drawable.default_pic_icon)
                        .sizeMultiplier(0.6f)
                        .into(holder.mOneimgImg);
                // The listener is reset on each bind, so a reused view opens this entry's picture.
                holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> imgList = new ArrayList<>();
                        imgList.add(model.getRes_list().get(0).getRes());
                        // The pager gets the one picture as a single-item list starting at index
                        // 0, marked as not local.
                        mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                .putExtra("imgs", model.getRes_list().get(0).getRes())
                                .putExtra("imgList", (Serializable) imgList)
                                .putExtra("img_index", 0)
                                .putExtra("is_local", false));
                    }
                });
            } else if (model.getRes_list().size() > 1) {
                holder.mImgsLin.setVisibility(View.VISIBLE);
                holder.mOneimgImg.setVisibility(View.GONE);
                holder.mImgsRecy.setVisibility(View.VISIBLE);
                List<String> imgs = new ArrayList<>();
                for (int i = 0; i < model.getRes_list().size(); i++) {
                    imgs.add(model.getRes_list().get(i).getRes());
                }
                // A new grid adapter is built on every bind; 56f is passed through as given.
                AlbumImgsAdapter imgsAdapter = new AlbumImgsAdapter(mActivity, imgs, holder.mImgsRecy, 56f);
                holder.mImgsRecy.setAdapter(imgsAdapter);
            } else {
                holder.mImgsLin.setVisibility(View.GONE);
            }
            // 点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row listener is replaced on each bind; the detail screen gets the entry
                    // itself and its list position.
                    mContext.startActivity(
                            new Intent(mContext, MoreFeedbackDetailActivity.class)
                            .putExtra("model", model)
                            .putExtra("position", position)
                    );
                }
            });
        }
        return convertView;
    }

    /**
     * Holds one row's views; ButterKnife fills them in the constructor, and the holder is stored
     * as the row's tag for reuse.
     */
    class ViewHolder {
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
