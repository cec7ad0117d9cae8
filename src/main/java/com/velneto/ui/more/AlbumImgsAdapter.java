/*
 * Shows up to nine album image URLs in a grid of fixed height inside a RecyclerView, and opens a
 * full-screen pager when an image is tapped. Every constructor and refreshData stores the list,
 * rebuilds the '&'-joined URL string and runs initRecy. initRecy sets the cell size and the
 * RecyclerView's height and installs a GridLayoutManager with type columns. The cell size it
 * computes is used both to size inflated items and to request images, so it must be set before any
 * holder is created.
 */
package com.velneto.ui.more;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumImgsAdapter extends RecyclerView.Adapter<AlbumImgsAdapter.ViewHolder> {

    private List<String> mDataList;
    private Activity mActivity;
    private String imgStrs = "";
    /**
     * Number of grid columns and the divisor for the cell width; it must be nonzero, or the
     * integer row count in initRecy throws.
     */
    private int type = 3;
    /**
     * Horizontal space in dp taken off the screen width. The default of -1, or any value of zero
     * or less, selects the fixed 80dp variant, which also adds 8dp to each row.
     */
    private float padding = -1;

    private RequestManager requestManager;

    /**
     * Cell width and height and the total grid height in pixels, all recomputed by initRecy.
     */
    float layWidth, layHeight, recyHeight;

    private RecyclerView mRecy;

    public AlbumImgsAdapter(Activity activity, List<String> dataList, RecyclerView recyclerView) {
        mActivity = activity;
        if (dataList != null) {
            mDataList = dataList;
        } else {
            mDataList = new ArrayList<>();
        }
        mRecy = recyclerView;
        requestManager = Glide.with(mActivity);
        requestManager.onLowMemory();
        setImgStrs();
        initRecy();
    }

    public AlbumImgsAdapter(Activity activity, List<String> dataList, RecyclerView recyclerView, float padding) {
        mActivity = activity;
        this.padding = padding;
        if (dataList != null) {
            mDataList = dataList;
        } else {
            mDataList = new ArrayList<>();
        }
        mRecy = recyclerView;
        requestManager = Glide.with(mActivity);
        requestManager.onLowMemory();
        setImgStrs();
        initRecy();
    }

    /**
     * This constructor skips creating the Glide request manager, so onBindViewHolder creates it on
     * first bind.
     */
    public AlbumImgsAdapter(Activity activity, List<String> dataList, RecyclerView recyclerView, int type) {
        mActivity = activity;
        if (dataList != null) {
            mDataList = dataList;
        } else {
            mDataList = new ArrayList<>();
        }
        mRecy = recyclerView;
        this.type = type;
        setImgStrs();
        initRecy();
    }

    /**
     * Joins the URLs with '&' and drops the trailing separator, so ["a","b"] gives "a&b" and an
     * empty list leaves an empty string.
     */
    private void setImgStrs() {
        imgStrs = "";
        if (mDataList != null) {
            for (int j = 0; j < mDataList.size(); j++) {
                imgStrs += mDataList.get(j) + "&";
            }
        }
        if (!TextUtils.isEmpty(imgStrs)) {
            imgStrs = imgStrs.substring(0, imgStrs.length() - 1);
        }
    }

    public void refreshData(List<String> list) {
        if (list != null) {
            mDataList = list;
        } else {
            mDataList = new ArrayList<>();
        }
        setImgStrs();
        initRecy();
        notifyDataSetChanged();
    }

    private void initRecy() {
        // Caps the count at nine rows' worth of items, the same cap getItemCount uses.
        int itemCount = mDataList.size() <= 9 ? mDataList.size() : 9;
        float[] screenSize = Utils.getScreenSize(mActivity);
        if (padding > 0) {
            // Example: with a 1080px-wide screen, 40dp equal to 120px and 3 columns, the width is
            // (1080-120)/3 = 320 and the height is 320*165/190 ≈ 277.9.
            layWidth = (screenSize[0] - Utils.dip2px(mActivity, padding)) / type;
            layHeight = layWidth * 165 / 190;
        } else {
            layWidth = (screenSize[0] - Utils.dip2px(mActivity, 80)) / type;
            layHeight = layWidth * 165 / 190 + Utils.dip2px(mActivity, 8);
        }

        // Rounds the row count up: 7 items in 3 columns give 7/3 = 2 plus a partial row, so 3
        // rows.
        if (itemCount % type == 0) {
            recyHeight = layHeight * (itemCount / type);
        } else {
            recyHeight = layHeight * (itemCount / type + 1);
        }
        // LinearLayout params are set directly, so the RecyclerView is expected to sit in a
        // LinearLayout.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, (int) recyHeight);
        mRecy.setLayoutParams(linearParams);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, type);
        mRecy.setLayoutManager(linearLayoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.alum_imgitem_layout, null);
        ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        inflate.setLayoutParams(linearParams);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (requestManager == null) {
            requestManager = Glide.with(mActivity);
            requestManager.onLowMemory();
        }
        // Requests a square image of side layWidth, even though the cell is layHeight tall.
        requestManager.load(Api.getUrl(mDataList.get(position), (int) layWidth, (int) layWidth))
                .placeholder(R.drawable.default_pic_icon)
                .dontAnimate()
                .into(holder.mPicImg);
        // When more than nine images exist, the ninth cell shows how many are hidden; for example,
        // 12 images give "+\t3".
        if (mDataList.size() > 9 && position == 8) {
            holder.mPicCount.setVisibility(View.VISIBLE);
            int picCount = mDataList.size() - 9;
            holder.mPicCount.setText("+\t" + picCount);
        } else {
            holder.mPicCount.setVisibility(View.GONE);
        }
        // The pager receives the full list, including the images beyond the first nine; the
        // Serializable cast throws if the list implementation is not Serializable.
        holder.mPicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity
                        .class)
                        .putExtra("imgs", imgStrs)
                        .putExtra("imgList", (Serializable) mDataList)
                        .putExtra("img_index", position)
                        .putExtra("is_local", false));
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDataList.size() <= 9 ? mDataList.size() : 9;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_pic_img)
        ImageView mPicImg;

        @BindView(R.id.id_pic_count_tv)
        TextView mPicCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
