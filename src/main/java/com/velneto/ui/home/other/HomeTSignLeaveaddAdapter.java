/*
 * Drives a four-column grid of picked picture paths followed by one trailing "add" cell, and
 * resizes the host RecyclerView so every row shows without scrolling. Construction and refreshData
 * both rebuild the '&'-joined path string and rerun the sizing before cells are bound. Tapping an
 * image opens a pager, tapping the add cell opens a multi-image picker, and tapping delete removes
 * the entry and refreshes. The pager and picker report back through the activity's
 * onActivityResult under request codes 1002 and 1001.
 */
package com.velneto.ui.home.other;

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

public class HomeTSignLeaveaddAdapter extends RecyclerView.Adapter<HomeTSignLeaveaddAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so deletions here also change the list
     * the caller holds.
     */
    private List<String> mDataList;
    private Activity mActivity;
    private RecyclerView mDiscoverTalkRecy;
    float layWidth;
    float imgWidth;
    float layHeight;
    float imgHeight;
    float recyHeight;
    private String  imgStrs="";

    public HomeTSignLeaveaddAdapter(Activity mActivity, List<String> dataBeanList,
                                    RecyclerView mDiscoverTalkRecy) {
        this.mActivity = mActivity;
        if(dataBeanList!=null){
            this.mDataList = dataBeanList;
        }else{
            this.mDataList = new ArrayList<>();
        }
        setImgStrs();
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        initRecy();
    }

    /**
     * Joins paths with '&' and trims the trailing separator: ["a","b"] gives "a&b&" and then
     * "a&b". An empty list leaves "", so the substring step is skipped.
     */
    private void setImgStrs(){
        imgStrs="";
        if(mDataList!=null){
            for(int i=0;i<mDataList.size();i++){
                imgStrs+=mDataList.get(i)+"&";
            }
        }
        if(!TextUtils.isEmpty(imgStrs)){
            imgStrs=imgStrs.substring(0,imgStrs.length()-1);
        }
    }

    public void refreshData(List<String> dataBeanList){
        if(dataBeanList!=null){
            this.mDataList=dataBeanList;
        }else{
            this.mDataList=new ArrayList<>();
        }
        setImgStrs();
        initRecy();
        notifyDataSetChanged();
    }

    /**
     * Each cell is a quarter of the screen width minus 16dp. With a 1080px screen and 16dp = 48px,
     * layWidth = (1080-48)/4 = 258. Five pictures plus the add cell make 6 items, which rounds up
     * to 2 rows, so the RecyclerView is set to 2*258+48 = 564px tall.
     */
    private void initRecy() {
        layWidth=(Utils.getScreenSize(mActivity)[0]-Utils.dip2px(mActivity,16))/4.0f;
        imgWidth=layWidth-Utils.dip2px(mActivity,16);
        imgHeight=imgWidth;
        layHeight=layWidth;
        int itemCount=mDataList.size()+1;
        recyHeight=(itemCount%4==0?itemCount/4:(itemCount/4+1))*layHeight+Utils.dip2px(mActivity,16);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, (int)recyHeight);
        mDiscoverTalkRecy.setLayoutParams(linearParams); //使线性布局适应子控件大小
        //声明网格布局管理器，这里需要传入的spanCount就是每一行网格数
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity,4) ;
        //将mDiscoverTalkRecy的布局管理器设置为网格布局
        mDiscoverTalkRecy.setLayoutManager(layoutManager);
    }

    @Override
    public HomeTSignLeaveaddAdapter.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // The cell is inflated without a parent, so its size comes only from the explicit square
        // layWidth by layHeight params set below.
        View inflater = LayoutInflater.from(mActivity).inflate(R.layout.new_common_pic_add_layout, null);
        inflater.setLayoutParams(new ViewGroup.LayoutParams((int) layWidth, (int) layHeight));
        HomeTSignLeaveaddAdapter.ViewHolder holder = new HomeTSignLeaveaddAdapter.ViewHolder(inflater);
        return holder;
    }

    @Override
    public void onBindViewHolder(final HomeTSignLeaveaddAdapter.ViewHolder holder,
                                 final int position) {
        // The extra last position, whose index equals the data size, is the add cell.
        if(position>=mDataList.size()){
            holder.mAddpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setVisibility(View.GONE);
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        }else{
            holder.mAddpicImg.setVisibility(View.GONE);
            holder.mPicImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(mDataList.get(position))
                    .into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pager receives the paths both as the '&'-joined string and as the list,
                    // plus the tapped index.
                    mActivity.startActivityForResult(new Intent(mActivity, ComonPicPagerActivity.class)
                            .putExtra("imgs",imgStrs)
                            .putExtra("imgList",(Serializable) mDataList)
                            .putExtra("img_index",position)
                            .putExtra("is_local",true), 1002);
                }
            });
        }
        // Both listeners are attached to every cell. The position checks inside make a delete tap
        // do nothing on the add cell and an add tap do nothing on image cells. The captured
        // position stays current because refreshData calls notifyDataSetChanged, which rebinds
        // every cell.
        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(position<mDataList.size()){
                    mDataList.remove(position);
                    refreshData(mDataList);
                }

            }
        });
        holder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(position>=mDataList.size()){
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                    // 是否显示调用相机拍照
                    intent.putExtra("show_camera", true);
                    intent.putExtra("show_text", false);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", 9);
                    // 选择模式
                    intent.putExtra("select_count_mode", 1);
                    // 默认选择
                    if(mDataList != null && mDataList.size()> 0){
                        // The cast requires mDataList to be an ArrayList. That holds for lists the
                        // adapter creates itself but otherwise depends on what the caller passed
                        // in.
                        intent.putStringArrayListExtra("default_list",
                                (ArrayList) mDataList);
                    }
                    mActivity.startActivityForResult(intent, 1001);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the data size for the trailing add cell, so an empty list still shows one
        // cell.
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
