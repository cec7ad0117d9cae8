/*
 * Shows the chosen image paths in a four-column grid that ends with one extra "add" tile. Tapping
 * the add tile opens MultiImageSelectorActivity for up to nine images, with request code 1001.
 * Tapping a delete icon removes that path from the shared list, then refreshData resizes the
 * RecyclerView and redraws it. Each time the list changes, initRecy recomputes the cell sizes and
 * the grid height.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.velneto.R;

import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

/**
 * 发布的图片的添加删除
 */

public class HomeCoursePublishAddAdapter extends RecyclerView.Adapter<HomeCoursePublishAddAdapter.ViewHolder> {

    Activity mActivity;
    List<String> mDataList;
    /**
     * The adapter sets this RecyclerView's height and layout manager itself, so the caller should
     * not set them.
     */
    RecyclerView mDiscoverTalkRecy;

    float layWidth;//一个item的宽度
    float layHeight;//一个item的高度
    float imgHeight;//图片的高度
    float imgWidth;//图片的宽度
    float recyHeight ;//整个布局的高度

    public HomeCoursePublishAddAdapter(Activity activity, List<String> dataList, RecyclerView recyclerView) {
        mActivity = activity;
        if(dataList != null){
            // The list passed in is kept, not copied, so removals here also change the caller's
            // list.
            mDataList = dataList;
        }else{
            mDataList = new ArrayList<>();
        }
        mDiscoverTalkRecy = recyclerView;
        initRecy();
    }

    public void refreshData(List<String> dataList){
        if(dataList != null){
            mDataList = dataList;
        }else{
            mDataList = new ArrayList<>();
        }
        initRecy();
        notifyDataSetChanged();
    }

    private void initRecy() {
        // Columns share the first value from Utils.getScreenSize minus 32 dp. For example, 1080 px
        // less 96 px gives 246 px per cell, and images are 16 dp smaller, square.
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity,32)) / 4;
        imgWidth = layWidth - Utils.dip2px(mActivity,16);
        imgHeight = imgWidth;
        layHeight = layWidth ;

        // Rows are ceil((size+1)/4) to count the add tile. For example, 3 paths make 4 cells and 1
        // row, while 4 paths make 5 cells and 2 rows. The height is rows times the cell height,
        // plus 16 dp.
        recyHeight = layHeight * (((mDataList.size() + 1) % 4 == 0) ? (mDataList.size() + 1) / 4 : (((mDataList.size() + 1) / 4) + 1)) + Utils.dip2px(mActivity,16);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)recyHeight);
        mDiscoverTalkRecy.setLayoutParams(params);
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(mActivity,4);
        mDiscoverTalkRecy.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.home_community_publish_add_layout_activity, null);
        view.setLayoutParams(new ViewGroup.LayoutParams((int)layWidth,(int)layHeight));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_delpic_img)
        ImageView mDelpicImg;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions past the list are the add tile, which shows the add icon and hides the delete
        // icon.
        if (position >= mDataList.size()) {
            Glide.with(mActivity).load(R.drawable.add_icon).into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(mActivity).load(mDataList.get(position)).into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);
        }

        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position was captured at bind time; the full redraw in refreshData rebinds
                // every cell with updated positions after a removal.
                if(position < mDataList.size()){
                    mDataList.remove(position);
                    refreshData(mDataList);
                }
            }
        });

        holder.mPicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= mDataList.size()) {//点击添加图片
                    Intent intent = new Intent(mActivity,
                            MultiImageSelectorActivity.class);

                    // 是否显示调用相机拍照
                    intent.putExtra("show_camera", true);
                    intent.putExtra("show_text", false);
                    // Set maximum selectable image count
                    intent.putExtra("max_select_count", 9);
                    // Select mode
                    intent.putExtra("select_count_mode", 1);
                    // Current paths are passed under default_list only when the list has entries.
                    if (mDataList != null && mDataList.size() > 0) {
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                    }

                    // The result goes to the hosting activity's onActivityResult, which must send
                    // the new list back through refreshData.
                    mActivity.startActivityForResult(intent, 1001);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // The extra cell is the add tile, so an empty list still shows one cell.
        return mDataList.size() + 1;
    }

}
