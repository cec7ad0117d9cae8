/*
 * Lists classes as rows showing a name, a pupil count and a rounded icon, and a tap on a row opens
 * HomeCourseNewActivity for that class. Rows reuse recycled views through a ViewHolder kept as the
 * view's tag. refreshData swaps in a new list and redraws.
 */
package com.velneto.ui.home.course;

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
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.ClassListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSelectClassAdapter extends BaseAdapter {
    private Context context;
    private Activity mActivity;
    private List<ClassListModel.DataBean> mDataList;
    private RequestManager requestManager;
    public HomeSelectClassAdapter(Context context,List<ClassListModel.DataBean> mDataList){
        this.context=context;
        this.mDataList=mDataList;
        // The context must be a HomeSelectClassActivity or this cast throws; mActivity is later
        // passed to the rounded-corner transform.
        mActivity= (HomeSelectClassActivity) context;
        requestManager= Glide.with(context);
        requestManager.onLowMemory();
    }
    /**
     * The list is kept by reference, not copied. Null or empty input becomes a new empty list, so
     * getCount and getView never meet null.
     */
    public void refreshData(List<ClassListModel.DataBean> mDataList){
        if (mDataList!=null&&mDataList.size()>0){
            this.mDataList=mDataList;
        }else{
            this.mDataList=new ArrayList<ClassListModel.DataBean>();
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A row is inflated and bound only when no recycled view is offered. Otherwise the holder
        // saved in the tag is reused, which skips the id lookups.
        if (convertView==null){
            convertView=View.inflate(context, R.layout.home_select_class_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(HomeSelectClassAdapter.ViewHolder) convertView.getTag();
        }
        final ClassListModel.DataBean model = mDataList.get(position);
        holder.mClassNameTv.setText(model.getName());
        holder.mKidNum.setText("学员："+model.getKid_num());
        // The picture URL comes from Api.getUrl on the model's header path. The same default
        // drawable shows while loading and on failure, and corners are rounded with radius 6.
        requestManager
                .load(Api.getUrl(model.getHeaderpic()))
                .placeholder(R.drawable.default_pic_icon)
                .error(R.drawable.default_pic_icon)
                .transform(new GlideRoundTransform(mActivity, 6))
                .into(holder.mClassInco);
        // The listener is set again on every bind, so a recycled row opens the class it now shows,
        // not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, HomeCourseNewActivity.class).putExtra("class_id",model.getId()));
            }
        });
        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.id_class_name_tv)
        TextView mClassNameTv;//班级名称
        @BindView(R.id.id_class_inco)
        ImageView mClassInco;//班级图标
        @BindView(R.id.id_kid_num)
        TextView mKidNum;//学员个数
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
