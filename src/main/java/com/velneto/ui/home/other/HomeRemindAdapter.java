/*
 * Renders reminder rows for HomeRemindActivity from a list it shares by reference with the
 * activity. An empty list shows one placeholder row instead. Otherwise each row shows sender,
 * class, content and remind time. Unconfirmed rows get background #EE4DB5 and a clickable state
 * icon, and confirmed rows get #e3e3e3. Tapping that icon reports the reminder id and row position
 * through OperCallBack, which the activity uses to confirm and then refresh.
 */
package com.velneto.ui.home.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.other.HomeRemindListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeRemindAdapter extends BaseAdapter {
    private Context mContext;
    private Activity mActivity;
    private List<HomeRemindListModel.DataEntity> dataList = new ArrayList<HomeRemindListModel.DataEntity>();
    private OperCallBack callBack;

    public HomeRemindAdapter(Context mContext, List<HomeRemindListModel.DataEntity> dataList,OperCallBack callBack) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.callBack=callBack;
        // The context must be an Activity, since it is cast here and later used for resources and
        // Glide.
        mActivity = (Activity) mContext;
    }

    /**
     * Keeps the caller's list only when it has items; an empty or null list is replaced by a new
     * empty one, so the adapter shares the activity's list again only after that list becomes
     * non-empty.
     */
    public void refreshData(List<HomeRemindListModel.DataEntity> dataList) {
        if (dataList != null && dataList.size() > 0)
            this.dataList = dataList;
        else
            this.dataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so getView can draw the placeholder.
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public HomeRemindListModel.DataEntity getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Matches the extra row from getCount; position is then 0 and is not used as an index.
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView textView = ((TextView) view.findViewById(R.id.id_nodata_tv));
            textView.setText("暂无家长留言");
        } else {
            // A fresh row is inflated and bound on every call; the view passed in is not reused.
            view = View.inflate(mContext, R.layout.home_remind_item_layout, null);
            final ViewHolder holder = new ViewHolder(view);

            final HomeRemindListModel.DataEntity model=dataList.get(position);

            holder.mUserNameTv.setText(model.getNickname());
            holder.mClassNameTv.setText(model.getClass_name());
            // The leading spaces indent the first line of the content.
            holder.mRemindRemarkTv.setText(("       ")+ model.getContent());
            holder.mRemindTimeTv.setText("提醒时间:"+model.getRemind_time());

            // A row counts as unconfirmed only when both confirm names are empty; only then does
            // the state icon get a click listener.
            if (TextUtils.isEmpty(model.getConfirm_acc_realname())&&TextUtils.isEmpty(model.getConfirm_acc_nickname())) {
                holder.mRemindTimeTv.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mTimeView.setBackgroundResource(R.drawable.home_realnotice_clock_icon_white);
                holder.mRemindLin.setBackgroundColor(Color.parseColor("#EE4DB5"));
                holder.mStateTv.setBackgroundResource(R.drawable.lebaos_pending);
                holder.mStateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the list index, which the activity keeps so it can update
                        // the same entry after confirming.
                        callBack.onOper(model.getId(),position);
                    }
                });
            } else {
                // Confirmed rows get no click listener, so their state icon does nothing.
                holder.mRemindTimeTv.setTextColor(mActivity.getResources().getColor(R.color.textcolor_9c9c9c));
                holder.mTimeView.setBackgroundResource(R.drawable.home_realnotice_clock_icon_gray);
                holder.mRemindLin.setBackgroundColor(Color.parseColor("#e3e3e3"));
                holder.mStateTv.setBackgroundResource(R.drawable.lebaos_processed);
            }

            // Loads the sender's picture from the URL built by Api.getUrl through
            // GlideRoundTransform(mActivity, 6). The default user icon shows while loading and on
            // failure.
            Glide.with(mActivity)
                    .load(Api.getUrl(model.getHeaderpic(), true))
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(mActivity, 6)})
                    .placeholder(R.drawable.user_default_man_icon)
                    .error(R.drawable.user_default_man_icon)
                    .into(holder.mUserpicImg);

        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.id_user_name_tv)
        TextView mUserNameTv;
        @BindView(R.id.id_state_tv)
        ImageView mStateTv;

        @BindView(R.id.id_class_name_tv)
        TextView mClassNameTv;

        @BindView(R.id.id_remind_lin)
        LinearLayout mRemindLin;
        @BindView(R.id.id_time_view)
        View mTimeView;

        @BindView(R.id.id_content_tv)
        TextView mRemindRemarkTv;

        @BindView(R.id.id_time_tv)
        TextView mRemindTimeTv;

        @BindView(R.id.id_user_icon)
        ImageView mUserpicImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by HomeRemindActivity and called from the state icon's click listener with the
     * reminder id and row index.
     */
    public interface OperCallBack{
        public void onOper(String rid,int position);
    }
}
