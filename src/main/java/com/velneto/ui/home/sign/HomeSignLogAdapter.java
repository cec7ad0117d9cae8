/*
 * Backs the record list with one row per HomeSignLogModel.DataBean: child name, a morning or
 * afternoon label with hour, minute and card number, the record date, a round avatar and a photo
 * that opens a full-screen pager. An empty list still reports one row, drawn as a placeholder
 * page. The activity passes its own list in at construction and, after each load, calls
 * refreshData, which either keeps that list or swaps in a fresh empty one.
 */
package com.velneto.ui.home.sign;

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
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.sign.HomeSignLogModel;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeSignLogAdapter extends BaseAdapter {

    private List<HomeSignLogModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    private RequestManager requestManager;
    int layWidth = 0;
    private Activity mActivity;

    public HomeSignLogAdapter(Context mContext, List<HomeSignLogModel.DataBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
        // The context is cast to Activity, so only an activity may construct this adapter.
        mActivity = (Activity) mContext;
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        // Screen width minus 24 dp, in pixels.
        layWidth = (int) (Utils.getScreenSize(mContext)[0] - Utils.dip2px(mContext, 24));
    }

    public void refreshData(List<HomeSignLogModel.DataBean> dataList) {
        // Null and empty input both become a new empty list, so getCount and getView never see
        // null.
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }

        notifyDataSetChanged();
    }


    // An empty list still shows one row: the "no records" page
    @Override
    public int getCount() {
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public HomeSignLogModel.DataBean getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final HomeSignLogModel.DataBean model;
        ViewHolder holder;

        View rootView;
        // The placeholder is rebuilt each time and gets no tag, so it is never taken for a
        // recycled record row below.
        if (dataList.size() == 0) {
            rootView = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView mNoDataTv = (TextView) rootView.findViewById(R.id.id_nodata_tv);
            mNoDataTv.setText("暂无刷卡记录！");
            return rootView;
        }

        model = dataList.get(i);
        // A passed-in view is reused only when it carries a ViewHolder tag.
        if (view != null && view.getTag() != null) {
            rootView = view;
            holder = (ViewHolder) view.getTag();
        } else {
            rootView = View.inflate(mContext, R.layout.other_signin_log_item_layout, null);
            holder = new ViewHolder(rootView);
            rootView.setTag(holder);
        }

        holder.mUserName.setText(model.getKid_name());

        // Hour and minute come from the time part of do_time. For example "<date> 14:05:00" shows
        // "下午 14:05", while hours before 12 get "上午".
        String[] s = model.getDo_time().split(" ")[1].split(":");

        if (model.getCard_no() != null) {
            holder.mInfo.setText((Integer.parseInt(s[0]) < 12 ? "上午 " : "下午 ") + s[0] + ":" + s[1] + " 卡号：" + model.getCard_no());
        } else {
            holder.mInfo.setText((Integer.parseInt(s[0]) < 12 ? "上午 " : "下午 ") + s[0] + ":" + s[1]);
        }

        // do_time must contain a space, and the part before it is shown as the date.
        holder.mTime.setText(model.getDo_time().split(" ")[0]);
        // Avatar URLs go through Api.getUrl, are cached on disk and drawn cropped to a circle,
        // falling back to the default icon.
        Glide.with(mContext)
                .load(Api.getUrl(model.getKid_headerpic()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.user_default_circular_icon)
                .error(R.drawable.user_default_circular_icon)
                .transform(new GlideCircleTransform(mContext))
                .into(holder.mUserIcon);

        Glide.with(mContext)
                .load(Api.getUrl(model.getPic()))
                .placeholder(R.drawable.home_sign_default_image)
                .error(R.drawable.home_sign_default_image)
                .into(holder.mPicImg);
        // The listener is set on every bind, so a recycled row opens the photo of the record it
        // now shows, as a one-item remote list starting at index 0.
        holder.mPicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> imgList = new ArrayList<>();
                imgList.add(model.getPic());
                mContext.startActivity(new Intent(mContext, ComonPicPagerActivity.class)
                        .putExtra("imgs", model.getPic())
                        .putExtra("imgList", (Serializable) imgList)
                        .putExtra("img_index", 0)
                        .putExtra("is_local", false));
            }
        });


        return rootView;
    }

    /**
     * Holds a row's views, bound by ButterKnife, and is stored as that row's tag.
     */
    class ViewHolder {
        @BindView(R.id.id_user_icon)
        ImageView mUserIcon;

        @BindView(R.id.id_user_name)
        TextView mUserName;
        @BindView(R.id.id_time)
        TextView mTime;

        @BindView(R.id.id_info)
        TextView mInfo;

        @BindView(R.id.id_pic_img)
        ImageView mPicImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callback that takes an operation name with group and child positions.
     */
    public interface OperCallBack {
        void onOper(String oper, int groupPosition, int childPosition);
    }
}
