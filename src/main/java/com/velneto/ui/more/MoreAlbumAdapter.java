/*
 * Fills a list with class album posts, one row per post, and shows a single "no data" row when the
 * list is empty. Each row shows the post's day and time, its text, and either one image, a video
 * thumbnail or a grid of images, depending on how many resources the post has and whether a single
 * resource ends in ".mp4". Tapping the media opens a picture pager or a video player, and tapping
 * the row opens the post detail screen. Views are recycled through a tagged ViewHolder.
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
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.CommonPlayvideoActivity;
import com.velneto.ui.home.community.HomeComDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreAlbumAdapter extends BaseAdapter {

    /**
     * Replaced wholesale by refreshData; after that call it is never null, but the constructor
     * stores whatever list it is given.
     */
    private List<HomeCommunityListModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    private Activity mActivity;
    private RequestManager requestManager;

    public MoreAlbumAdapter(Context context, List<HomeCommunityListModel.DataBean> modelList) {
        dataList = modelList;
        this.mContext = context;
        // The cast requires the context to be a MoreAlbumActivity; any other context throws here.
        mActivity = (MoreAlbumActivity) context;
        // One Glide request manager is shared by every row to load thumbnails and images.
        requestManager = Glide.with(context);
        requestManager.onLowMemory();
    }

    /**
     * A null or empty list is swapped for a fresh empty list, so getCount and getView then take
     * the single "no data" path.
     */
    public void refreshData(List<HomeCommunityListModel.DataBean> modelList){
        if (modelList!=null && modelList.size()>0){
            dataList = modelList;
        }else {
            dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row when there is no data, so that the list still shows the placeholder row
        // instead of nothing.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public HomeCommunityListModel.DataBean getItem(int position) {
        // Row data is read straight from dataList in getView rather than through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The empty case inflates the placeholder layout with the "no class album data yet"
        // message and never sets a tag on it.
        if (dataList.size() == 0) {
            convertView = View.inflate(mContext, R.layout.common_nodata_item_layout, null);
            TextView idNodataTv = (TextView) convertView.findViewById(R.id.id_nodata_tv);
            idNodataTv.setText("暂无班级相册数据！");
        } else {
            final ViewHolder holder;
            // A recycled placeholder row carries no tag, so it is inflated again as a real row
            // rather than cast to a ViewHolder.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(mContext, R.layout.more_album_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final HomeCommunityListModel.DataBean model = dataList.get(position);
            if (!TextUtils.isEmpty(model.getAdd_time())){
                // The add time is split at the space into date and time, then the date at "-". For
                // an add time of the form "Y-M-D h:m:s", the day view shows D and the time view
                // shows "M月 h:m", because the time is cut at its last colon.
                String[] s = model.getAdd_time().split(" ");
                if (s.length>=2){
                    String[] split = s[0].split("-");
                    if (split.length==3){
                        holder.mDayTv.setText(split[2]);
                        holder.mTimeVt.setText(split[1]+"月 "+s[1].substring(0,s[1].lastIndexOf(":")));
                    }else {
                        // A date part that does not split into exactly three pieces falls back to
                        // fixed day and time text.
                        holder.mDayTv.setText("1");
                        holder.mTimeVt.setText("1月 8：00");
                    }
                }else {
                    holder.mDayTv.setText("1");
                    holder.mTimeVt.setText("1月 8：00");
                }
            }else {
                // With no add time, both views are cleared so that text from a recycled row does
                // not remain.
                holder.mDayTv.setText("");
                holder.mTimeVt.setText("");
            }
            if (!TextUtils.isEmpty(model.getContent())) {
                holder.mContentTv.setVisibility(View.VISIBLE);
                holder.mContentTv.setText(model.getContent());
            } else {
                holder.mContentTv.setVisibility(View.GONE);
            }

            // Exactly one resource shows either the video area or the single-image view; each
            // branch hides the other area, because holders are reused.
            if (model.getRes().size() == 1) {
                if (model.getRes().get(0).getRes().endsWith(".mp4")) {
                    holder.mImgsLin.setVisibility(View.GONE);
                    holder.mVideoLin.setVisibility(View.VISIBLE);
                    // The video thumbnail is loaded from the same path with ".mp4" replaced by
                    // ".jpg", at a 160dp square size.
                    requestManager.load(Api.getUrl(model.getRes().get(0).getRes().replace(".mp4", ".jpg"), Utils.dip2px(mContext, 160), Utils.dip2px(mContext, 160))).placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mVideothumbImg);
                    holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(model.getRes().get(0).getRes())) {
                                String fileUrl = model.getRes().get(0).getRes();
                                // A relative path gets a fixed host prefix, so the player always
                                // receives a full URL.
                                if (!fileUrl.contains("http")) {
                                    fileUrl = "http://image.example/" + fileUrl;
                                }
                                mContext.startActivity(new Intent(mContext, CommonPlayvideoActivity.class)
                                        .putExtra("MP4path", fileUrl)
                                        .putExtra("videoFullname", "community" + model.getCateg() + model.getId()));
                            }
                        }
                    });
                } else {
                    holder.mImgsLin.setVisibility(View.VISIBLE);
                    holder.mVideoLin.setVisibility(View.GONE);
                    holder.mOneimgImg.setVisibility(View.VISIBLE);
                    holder.mImgsRecy.setVisibility(View.GONE);
                    requestManager.load(Api.getUrl(model.getRes().get(0).getRes(), Utils.dip2px(mContext, 160), Utils.dip2px(mContext, 160))).placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mOneimgImg);
                    // The pager receives a one-element list and starts at index 0.
                    holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> imgList = new ArrayList<>();
                            imgList.add(model.getRes().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getRes().get(0).getRes())
                                    .putExtra("imgList", (Serializable) imgList)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false));
                        }
                    });
                }
            } else if (model.getRes().size() > 1) {
                // Two or more resources show the image grid instead of the single image.
                holder.mImgsLin.setVisibility(View.VISIBLE);
                holder.mVideoLin.setVisibility(View.GONE);
                holder.mOneimgImg.setVisibility(View.GONE);
                holder.mImgsRecy.setVisibility(View.VISIBLE);
                List<String> imgsList = new ArrayList<>();
                for (int i = 0; i < model.getRes().size(); i++) {
                    imgsList.add(model.getRes().get(i).getRes());
                }
                // A new grid adapter is built on every bind from the resource paths, in their
                // original order.
                AlbumImgsAdapter listCommonAdapter = new AlbumImgsAdapter(mActivity, imgsList, holder.mImgsRecy, 53f);
                holder.mImgsRecy.setAdapter(listCommonAdapter);
            } else {
                // A post with no resources hides both the image area and the video area.
                holder.mImgsLin.setVisibility(View.GONE);
                holder.mVideoLin.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row index and the post itself are passed to the detail screen.
                    mActivity.startActivity(new Intent(mContext, HomeComDetailActivity.class).putExtra("position",position).putExtra("model",model));
                }
            });
        }

        return convertView;
    }

    /**
     * Its fields are assigned by the generated MoreAlbumAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.id_day_tv)
        TextView mDayTv;
        @BindView(R.id.id_time_vt)
        TextView mTimeVt;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
