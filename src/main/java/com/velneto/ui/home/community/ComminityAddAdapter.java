/*
 * Shows the chosen image paths as a four-column grid with one extra add tile after them, and uses
 * the tiles to open the image picker, the full-screen viewer and delete. Both the constructor and
 * refreshData store the list, rebuild the '&'-joined imgStrs string and call initRecy. initRecy
 * sizes square tiles from the screen width and sets the RecyclerView's height to fit every row.
 * The picker and viewer are started with startActivityForResult on the Activity, using request
 * codes 1001 and 1002.
 */
package com.velneto.ui.home.community;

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
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

public  class ComminityAddAdapter extends RecyclerView.Adapter<ComminityAddAdapter.ViewHolder> {
    private List<String> mDataList;
    private Activity mActivity;
    /**
     * All paths joined with '&' and no trailing separator: ["a","b"] gives "a&b", and an empty
     * list gives "".
     */
    private String imgStrs = "";
    private RecyclerView mDiscoverTalkRecy;
    /**
     * Pixel sizes that initRecy recomputes on every data change; onCreateViewHolder uses layWidth
     * and layHeight as the tile size.
     */
    float layWidth;
    float layHeight;
    float imgWidth;
    float imgHeight;
    float recyHeight;

    public ComminityAddAdapter(Activity mActivity, List<String> mDataList, RecyclerView discoverTalkRecy) {
        this.mActivity = mActivity;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }

        setImgStrs();
        mDiscoverTalkRecy = discoverTalkRecy;
        initRecy();
    }

    private void setImgStrs() {
        imgStrs = "";
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                imgStrs += mDataList.get(i)+"&";
            }
        }
        if (!TextUtils.isEmpty(imgStrs))
            imgStrs = imgStrs.substring(0, imgStrs.length() - 1);
    }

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

    private void initRecy() {
        // A tile is a quarter of the first value from Utils.getScreenSize less 16dp, and the image
        // is 16dp smaller again; both are square. With 1080 and 16dp = 48px, the tile is
        // (1080-48)/4 = 258 and the image is 210.
        layWidth = (Utils.getScreenSize(mActivity)[0]- Utils.dip2px(mActivity,16))/ 4.0F;
        imgWidth = layWidth - Utils.dip2px(mActivity,16);
        imgHeight = imgWidth;
        layHeight = layWidth;

        // The count includes the add tile, and rows are num/4 rounded up, plus 16dp. For example,
        // 5 images give num 6 and 2 rows, while 7 images give num 8 and exactly 2 rows.
        int num = mDataList.size() + 1;
        if (num % 4 == 0) {
            recyHeight = num / 4 * layHeight + Utils.dip2px(mActivity,16);
        } else {
            recyHeight = (num / 4 + 1) * layHeight + Utils.dip2px(mActivity,16);
        }
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) recyHeight);
        mDiscoverTalkRecy.setLayoutParams(l);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        mDiscoverTalkRecy.setLayoutManager(gridLayoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.common_add_imgitem_layout, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams((int) layWidth, (int) layHeight));
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions past the data show the add tile: only the add icon is visible, and the delete
        // icon is INVISIBLE, so it still keeps its space.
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
                public void onClick(View view) {
                    // Sends the viewer the joined string, the list itself, the tapped index and
                    // is_local set to true.
                    mActivity.startActivityForResult(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", imgStrs).putExtra("imgList",(Serializable)mDataList)
                            .putExtra("img_index", position).putExtra("is_local", true), 1002);
                }
            });
        }

        // This listener is set on every tile, including the add tile where the icon is hidden; the
        // bound check stops it from removing anything there. Removal edits the list in place, and
        // refreshData then rebuilds imgStrs, resizes the grid and redraws all tiles.
        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position < mDataList.size()) {
                    mDataList.remove(position);
                    refreshData(mDataList);
                }
            }
        });
        holder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the add tile opens the picker, which allows up to 50 selections; the
                // current paths are passed as default_list only when there are any.
                if (position >= mDataList.size()) {
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", true);
                    intent.putExtra("show_text", false);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", 50);
                    // 选择模式
                    intent.putExtra("select_count_mode", 1);
                    //默认选择
                    if (mDataList != null && mDataList.size() > 0) {
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                    }
                    // 开启选择图片activity
                    mActivity.startActivityForResult(intent, 1001);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the data size, for the trailing add tile, so an empty list still shows a
        // single tile.
        return mDataList.size() + 1;
    }

    /**
     * ButterKnife fills these three fields through ComminityAddAdapter$ViewHolder_ViewBinding when
     * bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_delpic_img)
        ImageView mDelpicImg;
        @BindView(R.id.id_addpic_img)
        ImageView mAddpicImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
