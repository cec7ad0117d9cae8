/*
 * Shows a three-column grid of picked image paths followed by one extra "add" tile, and sizes the
 * RecyclerView it is given so every row fits without scrolling. The constructor and refreshData
 * share one path: replace the list, rebuild the '&'-joined path string, recompute sizes and layout
 * manager, then redraw. Tapping a picture opens ComonPicPagerActivity, and tapping the add tile
 * opens the multi-image picker; both are started from the host Activity under REQUESTEDIT or
 * REQUESTIMGS, so that Activity receives the results. Deleting removes the item from the list
 * object the caller passed in and refreshes the grid at once.
 */
package com.velneto.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

public class CommonAddImgsAdapter extends RecyclerView.Adapter<CommonAddImgsAdapter.ViewHolder> {

    private Activity mActivity;

    private RecyclerView mDiscoverTalkRecy;

    private List<String> mDataList;

    /**
     * All paths of mDataList joined by '&', rebuilt on every list change and sent to the pager as
     * the "imgs" extra.
     */
    private String imgStrs = "";

    public CommonAddImgsAdapter(Activity mActivity, List<String> mDataList, RecyclerView mDiscoverTalkRecy) {
        super();
        this.mActivity = mActivity;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        setImgStrs();
        initRecy();
    }

    /**
     * Besides swapping the list, this reapplies the RecyclerView height, because the row count
     * changes as images are added or removed.
     */
    public void refreshData(List<String> mDataList) {
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        setImgStrs();
        initRecy();
        notifyDataSetChanged();
    }

    private void setImgStrs() {
        imgStrs = "";
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                imgStrs += mDataList.get(i) + "&";
            }
        }
        if (!TextUtils.isEmpty(imgStrs)) {
            // Drops the trailing separator: ["a","b"] builds "a&b&" and ends as "a&b"; an empty
            // list leaves "".
            imgStrs = imgStrs.substring(0, imgStrs.length() - 1);
        }
    }

    /**
     * 整个conten的布局的高度
     */
    float recyHeight;
    /**
     * 设置图片的宽和高,布局的宽和高计算一样
     */
    float imgWidth;

    float imgHeight;
    /**
     * 设置图片的LinLayout的宽和高
     */
    float layWidth;

    float layHeight;

    public final static int REQUESTIMGS = 1001; // 获取九宫图图片

    public final static int REQUESTEDIT = 1002; // 查看大图

    private void initRecy() {
        // Each cell is a third of the screen width after 32dp of side margins; the image inside is
        // 16dp smaller and square.
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity, 16 + 16)) / 3.0f; //设置layout大小
        imgWidth = layWidth - Utils.dip2px(mActivity, 16);//设置图片的大小
        imgHeight = imgWidth;
        layHeight = layWidth;
        int itemCount = mDataList.size() + 1; // 集合长度+1
        // Row count is the ceiling of items/3, with the add tile counted: 4 images give 5 items
        // and 2 rows, 5 images give 6 items and still 2 rows.
        int addHeight = (itemCount % 3 == 0) ? itemCount / 3 : itemCount / 3 + 1;// 整除
        // The grid's height is rows times cell height plus 16dp, so the RecyclerView shows every
        // row at once.
        recyHeight = layHeight * addHeight + Utils.dip2px(mActivity, 16);//整个conten的布局的高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, (int) (recyHeight));
        mDiscoverTalkRecy.setLayoutParams(layoutParams);
        // A new three-column manager is set on each refresh; the column count must match the
        // one-third cell width above.
        GridLayoutManager gm = new GridLayoutManager(mActivity, 3);
        mDiscoverTalkRecy.setLayoutManager(gm);
    }


    @Override
    public CommonAddImgsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.common_add_imgitem_layout, null);
        // Items get the fixed cell size computed in initRecy, so initRecy must run before any
        // holder is created.
        v.setLayoutParams(new ViewGroup.LayoutParams((int) layWidth, (int) layHeight));
        return new CommonAddImgsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CommonAddImgsAdapter.ViewHolder holder, final int position) {
        // Only the position after the last image is the add tile; the delete badge is INVISIBLE
        // rather than GONE so the tile keeps the same layout as picture cells.
        if (position >= mDataList.size()) {
            holder.mAddpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setVisibility(View.GONE);
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        } else {
            holder.mAddpicImg.setVisibility(View.GONE);
            holder.mPicImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(mDataList.get(position)).into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);

            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager receives both the joined string and the list, plus the tapped
                    // index, so it can open on that image.
                    mActivity.startActivityForResult(new Intent(mActivity,
                                    ComonPicPagerActivity.class).putExtra("imgs", imgStrs).putExtra("imgList", (Serializable) mDataList)
                                    .putExtra("img_index", position).putExtra("is_local", true),
                            REQUESTEDIT);
                }
            });
        }
        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes from the caller's list object and refreshData recomputes height and
                // rebinds every cell, so positions captured by other listeners stay in step.
                if (position < mDataList.size()) {
                    mDataList.remove(position);
                    refreshData(mDataList);
                }
            }
        });
        holder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= mDataList.size()) {
                    Intent intentImgs = new Intent(mActivity, MultiImageSelectorActivity.class);
                    // 是否显示调用相机拍照
                    intentImgs.putExtra("show_camera", true);
                    intentImgs.putExtra("show_text", false);
                    // 最大图片选择数量
                    intentImgs.putExtra(
                            "max_select_count", 9);
                    // 设置模式
                    intentImgs.putExtra(
                            "select_count_mode",
                            1);
                    // The cast needs mDataList to be an ArrayList, otherwise it throws
                    // ClassCastException; the picker receives it to pre-mark images already
                    // chosen.
                    if (mDataList != null && mDataList.size() > 0) {
                        // 已经选择的图片
                        intentImgs.putStringArrayListExtra(
                                "default_list",
                                (ArrayList<String>) mDataList);
                    }
                    mActivity.startActivityForResult(intentImgs, REQUESTIMGS);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the image count for the add tile, so an empty list still shows a single
        // add cell.
        return mDataList.size()+1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_pic_img)
        ImageView mPicImg;

        @BindView(R.id.id_delpic_img)
        ImageView mDelpicImg;

        @BindView(R.id.id_addpic_img)
        ImageView mAddpicImg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
