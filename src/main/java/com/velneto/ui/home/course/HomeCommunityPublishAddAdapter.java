/*
 * Shows picked images in a four-column grid with one extra cell at the end that opens a
 * multi-image picker. Each data change resizes the RecyclerView so every row fits without
 * scrolling, then redraws the cells. Deleting a picture shrinks the shared list and resizes the
 * grid again; the picker's result is sent to the hosting activity under request code 1001.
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

public class HomeCommunityPublishAddAdapter extends RecyclerView.Adapter<HomeCommunityPublishAddAdapter.ViewHolder> {

    Activity mActivity;
    List<String> mDataList;
    RecyclerView mDiscoverTalkRecy;

    /**
     * A null list becomes an empty one, so the grid always shows at least the add cell; the given
     * list is kept and changed in place by deletions.
     */
    public HomeCommunityPublishAddAdapter(Activity mActivity, List<String> mDataList, RecyclerView mDiscoverTalkRecy) {
        this.mActivity = mActivity;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        initRecy();
    }

    float recyHeight;
    public void refreshData(List<String> mDataList) {
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        initRecy();
        notifyDataSetChanged();
    }

    float layWidth;
    float layHeight;
    float imgWidth;
    float imgHeight;

    /**
     * Cell size comes from width[0]. With width[0] = 1080 and dip2px giving 96 for 32 and 48 for
     * 16: cells are (1080 - 96) / 4 = 246 square, images are 246 - 48 = 198. Five pictures plus
     * the add cell make 6 cells, which is 2 rows, so the grid is 246 * 2 + 48 = 540 high.
     */
    private void initRecy() {
        float[] width = Utils.getScreenSize(mActivity);
        //左右边距
        int leftRightMargin = Utils.dip2px(mActivity, 32f);
        layWidth = (width[0] - leftRightMargin) / 4.0f;
        imgWidth = layWidth - Utils.dip2px(mActivity, 16f);
        imgHeight = imgWidth;
        //等于图高+上下边距
        layHeight = layWidth;
        int imgOtherLen = mDataList.size() + 1;
        // Rounds the cell count up to whole rows: 4 cells give 1 row, 5 give 2.
        imgOtherLen = imgOtherLen % 4 == 0 ? imgOtherLen / 4 : imgOtherLen / 4 + 1;
        recyHeight = (layHeight * imgOtherLen) + Utils.dip2px(mActivity, 16f);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) recyHeight);
        mDiscoverTalkRecy.setLayoutParams(linearParams);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 4);
        mDiscoverTalkRecy.setLayoutManager(mLayoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.home_community_publish_add_layout_activity, null);
        // The view is inflated without a parent, so the size is set here directly; every cell gets
        // the square computed in initRecy.
        v.setLayoutParams(new ViewGroup.LayoutParams((int) layWidth, (int) layHeight));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions below the list size show a picture with its delete icon; the single last
        // position shows the add icon, and its delete icon is hidden but still takes up space.
        if (position < mDataList.size()) {
            Glide.with(mActivity).load(mDataList.get(position)).into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);
        } else {
            Glide.with(mActivity).load(R.drawable.add_icon).into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        }
        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the picture from the shared list, then refreshData recomputes the grid
                // height because the row count may have dropped.
                if (position < mDataList.size()) {
                    mDataList.remove(position);
                    refreshData(mDataList);
                }
            }
        });
        holder.mPicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the add cell opens the picker; tapping a picture does nothing.
                if (position >= mDataList.size()) {
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", true);
                    intent.putExtra("show_text", false);
                    // Allows up to nine pictures, and the current list is sent as the picker's
                    // preselection when it is not empty.
                    intent.putExtra("max_select_count", 9);
                    intent.putExtra("select_count_mode", 1);
                    if (mDataList != null && mDataList.size() > 0) {
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                    }
                    mActivity.startActivityForResult(intent, 1001);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The one extra cell is the add tile, so an empty list still gives a count of 1.
        return mDataList.size() + 1;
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
}
