/*
 * Supplies the items of a horizontal list of users, each showing an avatar that Glide loads from
 * the user's header picture, along with the user's nickname. getView inflates an item only when no
 * recycled view is passed in and keeps its ViewHolder in the view's tag. It then refills both
 * views from the list entry at that position.
 */
package com.velneto.ui.home.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velneto.R;
import com.velneto.model.home.notice.HomeNoticeDetailConfirmListModel;

import java.util.List;

public class HomeNoticeConfirmHorizontalAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<HomeNoticeDetailConfirmListModel.Data.list> mData;
    private int selectIndex = -1;


    /**
     * 构造器初始化参数
     */
    public HomeNoticeConfirmHorizontalAdapter(Context context, List<HomeNoticeDetailConfirmListModel.Data.list> data) {
        this.mContext = context;
        this.mData = data;
        // The inflater is fetched once here and reused for every new item.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the list entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_notice_horizontal_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Loading through Glide into a reused image view replaces that view's earlier request, so
        // a recycled item does not keep the previous user's avatar.
        HomeNoticeDetailConfirmListModel.Data.list model = mData.get(position);

        //Glide加载头像
        Glide.with(mContext).load(model.getHeaderpic()).into(vh.mNoReadUserIcon);
        vh.mNoReadUserName.setText(model.getNickname());
        return convertView;
    }

    public void setSelectIndex(int i) {
        selectIndex = i;
    }

    class ViewHolder {
        @BindView(R.id.id_no_read_user_icon)
        ImageView mNoReadUserIcon;
        @BindView(R.id.id_no_read_user_name)
        TextView mNoReadUserName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
