/*
 * Feeds a ListView with card-swipe sign-in records. Each record becomes a row showing the child's
 * name, a circular avatar, the date, a morning or afternoon time line with an optional card
 * number, and a photo that opens a full-screen pager when tapped. When the list is empty the
 * adapter reports one row and renders a no-records placeholder instead. refreshData swaps the
 * backing list and triggers a redraw, and the two inner holder classes bind their views through
 * ButterKnife.
 */
package com.velneto.ui.home.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.other.HomeTSignLogModel;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeTSignLogAdapter extends BaseAdapter {
    private Activity mActivity;
    private Context mContext;
    private List<HomeTSignLogModel.DataBean> dataList = new ArrayList<>();

    /**
     * The context must be an Activity, since it is cast here; the given list is kept by reference
     * and is not copied.
     */
    public HomeTSignLogAdapter(Context mContext, List<HomeTSignLogModel.DataBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
        mActivity = (Activity) mContext;
    }

    /**
     * A null or empty list is replaced by a fresh empty list, so dataList is never null after this
     * call and getView falls through to the placeholder row.
     */
    public void refreshData(List<HomeTSignLogModel.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the placeholder can be drawn; for three records
        // the count is three.
        return dataList.size()==0?1:dataList.size();
    }

    @Override
    public HomeTSignLogModel.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call inflates a fresh row, and the layout chosen
        // depends only on whether the list is empty.
        View itemView = null;
        if (dataList.size() == 0) {
            itemView = View.inflate(mContext, R.layout.common_list_black_page, null);
            BlackPageView view = new BlackPageView(itemView);

            view.mNodataTv.setText("暂无刷卡记录");
        } else {
            itemView = View.inflate(mContext, R.layout.home_sign_log_new_item_layout, null);
            final HomeTSignLogAdapter.ViewHolder holder = new HomeTSignLogAdapter.ViewHolder(itemView);
            final HomeTSignLogModel.DataBean model = dataList.get(position);
            holder.mUserName.setText(model.getKid_name());
            // do_time is split at its first space into a date part and a time part, and the time
            // is then split at colons. For a time part of 08:05:00 this gives hours 08 and minutes
            // 05, and the date part is shown in mTime below.
            String[] mTimes = model.getDo_time().split(" ")[1].split(":");
            if (model.getCard_no() != null) {
                // Hours before 12 get the morning prefix and hours from 12 on the
                // afternoon one. The hour is still shown in 24-hour form, so "14:30" appears after
                // the afternoon prefix. The card number is appended only when it is non-null.
                holder.mInfo.setText((Integer.parseInt(mTimes[0]) < 12 ? "上午 " : "下午 ") + mTimes[0] + ":" + mTimes[1] + " 卡号：" + model.getCard_no());
            } else {
                holder.mInfo.setText((Integer.parseInt(mTimes[0]) < 12 ? "上午 " : "下午 ") + mTimes[0] + ":" + mTimes[1]);
            }
            holder.mTime.setText(model.getDo_time().split(" ")[0]);
            // The avatar uses full disk caching, the default circular icon as both placeholder and
            // error image, and a circle crop; the photo has its own default image and no crop.
            Glide.with(mContext).load(Api.getUrl(model.getKid_headerpic())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.user_default_circular_icon)
                    .error(R.drawable.user_default_circular_icon).
                    transform(new GlideCircleTransform(mContext)).into(holder.mUserIcon);
            Glide.with(mContext).load(Api.getUrl(model.getPic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(holder.mPicImg);

            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager gets a one-element list holding the raw picture path, index 0, and
                    // is_local set to false; the path is passed without the Api.getUrl wrapping
                    // that is used for loading above.
                    List<String> mPathList = new ArrayList<>();
                    mPathList.add(model.getPic());
                    mContext.startActivity(new Intent(mContext, ComonPicPagerActivity.class)
                            .putExtra("imgs", model.getPic())
                            .putExtra("imgList", (Serializable) mPathList)
                            .putExtra("img_index", 0)
                            .putExtra("is_local", false));
                }
            });
        }

        return itemView;
    }

    public interface OperCallBack {
        void onOper(String oper, int position, int number);
    }

    class ViewHolder {
        @BindView(R.id.id_user_icon)
        ImageView mUserIcon;
        @BindView(R.id.id_user_name)
        TextView mUserName;
        @BindView(R.id.id_time)
        TextView mTime;
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_info)
        TextView mInfo;

        ViewHolder(View view) {
            // ButterKnife.bind finds HomeTSignLogAdapter$ViewHolder_ViewBinding by name and lets
            // it fill the annotated fields.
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
}
