/*
 * Fills a list with pickup reports, one row per HomeReplaceModel.DataBean, or a single placeholder
 * row when there are none. refreshData swaps the backing list and redraws the list. getCount and
 * getView both branch on whether the list is empty, so those two methods must agree. Each row
 * shows the child's avatar and name, the pickup person, time, remark and phone. It then shows
 * either a confirmed state with the confirmation note and photo, or a pending state whose button
 * opens HomeReplaceRatifyActivity for that report.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.sign.HomeReplaceModel;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeReplaceAdapter extends BaseAdapter {
    /**
     * This is the same object as mContext, cast once so that row click handlers can start
     * activities.
     */
    private Activity mActivity;
    private Context mContext;
    private List<HomeReplaceModel.DataBean> dataList = new ArrayList<>();

    /**
     * The context must be an Activity or the cast throws ClassCastException. The list is kept by
     * reference, not copied, and must not be null because getCount reads its size.
     */
    public HomeReplaceAdapter(Context context, List<HomeReplaceModel.DataBean> list) {
        this.dataList = list;
        mContext = context;
        mActivity = (Activity) mContext;
    }

    /**
     * 更新数据
     *
     * @param lis
     */
    public void refreshData(List<HomeReplaceModel.DataBean> lis) {
        // Null and empty input both become a fresh empty list, which switches the adapter to its
        // placeholder row.
        if (lis != null && lis.size() > 0) {
            dataList = lis;
        } else {
            dataList =  new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row even when the list is empty, so the placeholder page gets drawn; for
        // example, 0 items gives a count of 1 and 3 items gives 3.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public HomeReplaceModel.DataBean getItem(int position) {
        // This indexes dataList directly, so in placeholder mode position 0 has no element behind
        // it.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // When the list is empty, the single row is the shared blank page with its message text
        // replaced.
        if (dataList.size() == 0) {
            convertView = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView textView = (TextView) convertView.findViewById(R.id.id_nodata_tv);
            textView.setText("暂无代接报备！");
        } else {
            // A new row is inflated on every call and convertView is never reused, so each row
            // starts from the layout's default visibilities. That is why the confirmed branch can
            // leave mConfireTv untouched when there is no note.
            convertView = View.inflate(mContext, R.layout.home_replace_item_activity_layout, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            final HomeReplaceModel.DataBean model = dataList.get(position);

            // The avatar and the child's name are set only when the report has a kid object. The
            // avatar is drawn as a circle, with the default icon shown while loading and on error.
            if (model.getKid() != null) {
                Glide.with(mContext)
                        .load(Api.getUrl(model.getKid().getHeaderpic()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.user_default_icon)
                        .error(R.drawable.user_default_icon)
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.mUserIcon);
                holder.mUserName.setText(model.getKid().getName());
            }
            holder.mNameTv.setText(model.getInstead_man());
            holder.mTime.setText(model.getAdd_time());
            holder.mRemarkTv.setText(model.getContent());
            holder.mStoptimeTv.setText(model.getInstead_tel());
            // State "2" is treated as confirmed; every other value, including null, falls into the
            // pending branch.
            if ("2".equals(model.getState())) {
                holder.mTakePhoto.setVisibility(View.GONE);
                holder.mView.setVisibility(View.VISIBLE);
                holder.mPicImg.setVisibility(View.VISIBLE);
                holder.mStateTv.setText(Html.fromHtml("<font color = '#9c9c9c'>审核 - </font><font color = '#9ee474'>已确认</font>"));
                if(!TextUtils.isEmpty(model.getConfirm_content())){
                    holder.mConfireTv.setVisibility(View.VISIBLE);
                    holder.mConfireTv.setText(Html.fromHtml("<font color = '#EE4DB5'>代接备注：</font><font color = '#9c9c9c'>" +
                            model.getConfirm_content() + "</font>"));
                }
                // The confirmation photo and its click handler are set only when a confirmation
                // time is present; otherwise mPicImg stays visible with whatever the layout gives
                // it.
                if (!TextUtils.isEmpty(model.getConfirm_time())) {
                    Glide.with(mContext).load(Api.getUrl(model.getConfirm_pic())).placeholder(R.drawable.home_sign_default_image)
                            .error(R.drawable.home_sign_default_image).into(holder.mPicImg);
                    holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //图片点击事件
                            List list = new ArrayList<>();
                            list.add(model.getConfirm_pic());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getConfirm_pic())
                                    .putExtra("imgList", (Serializable) list)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false));
                        }
                    });
                }
            } else {
                holder.mStateTv.setText(Html.fromHtml("<font color = '#9c9c9c'>审核 - </font><font color = '#202020'>待处理</font>"));
                holder.mTakePhoto.setVisibility(View.VISIBLE);
                holder.mView.setVisibility(View.GONE);
                holder.mPicImg.setVisibility(View.GONE);
                holder.mConfireTv.setVisibility(View.GONE);
                holder.mTakePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the report id as instead_id, which HomeReplaceRatifyActivity
                        // reads in init to know which report it is confirming.
                        mContext.startActivity(new Intent(mContext, HomeReplaceRatifyActivity.class).putExtra("instead_id", model.getId()));
                    }
                });
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.id_user_icon)
        ImageView mUserIcon;
        @BindView(R.id.id_user_name)
        TextView mUserName;
        @BindView(R.id.id_time)
        TextView mTime;
        @BindView(R.id.id_state_tv)
        TextView mStateTv;
        @BindView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @BindView(R.id.id_comfire_lin)
        LinearLayout mTakePhoto;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_stoptime_tv)
        TextView mStoptimeTv;
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_view_1)
        View mView;
        @BindView(R.id.id_comfire_content_tv)
        TextView mConfireTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
