/*
 * Shows parenting task rows in a list, with one "no tasks this week" placeholder row when the list
 * is empty. getView fills each row from a DataBean: teacher avatar and name, time, title, content,
 * class name, counts, a badge chosen by the from field, a delete button only on tasks the
 * logged-in user added, and zero, one or several images. Taps leave the adapter three ways: the
 * delete button passes the task id and position to OperCallBack, the single image opens the
 * picture pager, and the row opens the check-task screen for a result. refreshData swaps in new
 * data and redraws, and the constructor loads the current user once.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.course.ParentingTaskModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeTaskListAdapter extends BaseAdapter {

    /**
     * Backing list; the constructor and refreshData keep the caller's list by reference instead of
     * copying it.
     */
    private List<ParentingTaskModel.DataBean> dataList = new ArrayList<>();

    private Context mContext;
    /**
     * Same object as mContext, used to start the picture pager and check-task screens.
     */
    private Activity mActivity;

    private DelListener delListener;

    /**
     * Glide manager for the context, used for the single-image load; the avatar load calls
     * Glide.with on each bind instead.
     */
    private RequestManager requestManager;

    private OperCallBack operCallBack;

    /**
     * Logged-in user, read once here; the delete-button check compares task adders against this
     * user's id, so a user change is only seen by a new adapter.
     */
    private UserInfoModel user;

    public HomeTaskListAdapter(Context context, List<ParentingTaskModel.DataBean> dataList, DelListener delListener, OperCallBack operCallBack) {
        this.dataList = dataList;
        mContext = context;
        // The cast throws ClassCastException for any other context, so this adapter can only be
        // built inside HomeTaskListActivity.
        mActivity = (HomeTaskListActivity)context;
        this.delListener = delListener;
        this.operCallBack = operCallBack;
        requestManager =  Glide.with(context);
        requestManager.onLowMemory();
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * Gets the id of the task whose delete button was tapped and that row's position.
     */
    public interface OperCallBack {
        void delete(String id, int position);
    }

    public void refreshData(List<ParentingTaskModel.DataBean> dataList) {
        // Null and empty input both become a fresh empty list, so getCount falls back to the
        // single placeholder row; a non-empty list is kept by reference.
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else
            this.dataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    // An empty list still shows one placeholder row
    @Override
    public int getCount() {
        // For example, three tasks give three rows, and zero tasks give one row.
        if (dataList.size() > 0)
            return dataList.size();
        else
            return 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the DataBean; callers that need the task must read the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Placeholder path: inflated fresh on each call and never tagged, so the tag check below
        // never reuses it as a task row.
        if(dataList.size()==0){
            View view = View.inflate(mContext, R.layout.common_list_black_page, null);
            ((TextView)view.findViewById(R.id.id_nodata_tv)).setText("暂无本周亲子任务信息");
            return view;
        }

        ViewHolder holder;
        // An untagged recycled view is the placeholder layout, so a task row is inflated in its
        // place.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.home_task_list_item_activity_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Recycled holders keep the previous task's visibility and images, so each branch below
        // sets the visibility of every view it uses.
        final ParentingTaskModel.DataBean dataBean = dataList.get(position);

        Glide.with(mContext).load(Api.getUrl(dataBean.getTeacher_pic()))
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.user_default_circular_icon)
                .error(R.drawable.user_default_circular_icon)
                .into(holder.mUserImg);

        holder.mNameTv.setText(dataBean.getTeacher_name());

        holder.mTimeTv.setText(dataBean.getAdd_time());

        holder.mWorkTitle.setText("     "+dataBean.getTitle());

        holder.mContentTv.setText(dataBean.getContent());

        holder.mClassName.setText(dataBean.getClass_name()+"任务");
        holder.mHandNum.setText(dataBean.getHands_num());
        holder.mReviewNum.setText(dataBean.getCheck_hands_num());

        // A from value of "1" selects the teacher badge and any other value the other badge; from
        // must not be null, since equals is called on it.
        holder.mUserState.setBackgroundResource(dataBean.getFrom().equals("1")?R.drawable.teacher_logo:R.drawable.yuanzhang_logo);

        // The delete button appears only when the task's adder id equals the logged-in user's id.
        // The listener captures this row's id and position; in the GONE branch an older listener
        // may remain, but it cannot be tapped.
        if(dataBean.getAdder_id().equals(user.getData().getId())){
            holder.mDeleteBtn.setVisibility(View.VISIBLE);
            holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    operCallBack.delete(dataBean.getId(), position);
                }
            });
        }else {
            holder.mDeleteBtn.setVisibility(View.GONE);
        }

        // Image area: exactly one resource shows the single ImageView, more than one shows the
        // grid, and none hides the whole container. getRes must not return null.
        if(dataBean.getRes().size()==1){

            holder.mImgLin.setVisibility(View.VISIBLE);
            holder.mOneImg.setVisibility(View.VISIBLE);
            holder.mImgsRecy.setVisibility(View.GONE);

            // sizeMultiplier 0.6f makes Glide load the image at 60% of the target view's size.
            requestManager.load(Api.getUrl(dataBean.getRes().get(0).getRes()))
                    .placeholder(R.drawable.default_pic_icon)
                    .error(R.drawable.default_pic_icon)
                    .sizeMultiplier(0.6f)
                    .into(holder.mOneImg);

            holder.mOneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pager gets the one URL both as "imgs" and as a one-element "imgList",
                    // opens at index 0, and is_local false marks it as a remote image.
                    List<String> imgList = new ArrayList<>();
                    imgList.add(dataBean.getRes().get(0).getRes());
                    mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                            .putExtra("imgs", dataBean.getRes().get(0).getRes()).putExtra("imgList", (Serializable) imgList)
                            .putExtra("img_index",0).putExtra("is_local",false));
                }
            });
        }else if(dataBean.getRes().size()>1){
            holder.mImgLin.setVisibility(View.VISIBLE);
            holder.mOneImg.setVisibility(View.GONE);
            holder.mImgsRecy.setVisibility(View.VISIBLE);

            // Collects every resource URL in order; a new AlbumImgsAdapter is built on each bind
            // of a multi-image row.
            List<String> imgs = new ArrayList<>();
            for (int i=0;i<dataBean.getRes().size();i++){
                imgs.add(dataBean.getRes().get(i).getRes());
            }

            AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, imgs,holder.mImgsRecy,108f);
            holder.mImgsRecy.setAdapter(adapter);
        }else{
            holder.mImgLin.setVisibility(View.GONE);
        }

        // The whole row opens HomeCheckTaskListActivity with the task id as homework_id; the
        // result comes back to the hosting activity with request code 1001.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Activity) mContext).startActivityForResult(new Intent(mActivity, HomeCheckTaskListActivity.class).putExtra("homework_id", dataBean.getId()), 1001);
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the fields, and the holder is kept in the
     * row's tag for reuse.
     */
    class ViewHolder {
        @BindView(R.id.id_userpic_img)
        ImageView mUserImg;
        @BindView(R.id.id_user_state)
        ImageView mUserState;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_delete_btn)
        ImageView mDeleteBtn;
        @BindView(R.id.id_work_title)
        TextView mWorkTitle;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;
        @BindView(R.id.id_imgs_lin)
        LinearLayout mImgLin;
        @BindView(R.id.id_oneimg_img)
        ImageView mOneImg;
        @BindView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;

        @BindView(R.id.id_class_name)
        TextView mClassName;
        @BindView(R.id.id_hand_num)
        TextView mHandNum;
        @BindView(R.id.id_review_num)
        TextView mReviewNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    interface DelListener {
        void Click(int position, String id, int type);
    }
}
