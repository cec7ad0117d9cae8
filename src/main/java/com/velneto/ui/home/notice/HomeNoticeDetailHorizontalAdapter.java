/*
 * Fills a list widget with one row per entry of the given list, each showing the entry's header
 * picture and nickname. A row view is inflated only when none is handed in for reuse. Its holder,
 * bound through the generated binding, is kept in the view's tag so later calls skip the view
 * lookups.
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
import com.velneto.common.Api;
import com.velneto.model.home.notice.HomeNoticeDetailReadListModel;

import java.util.List;

public class HomeNoticeDetailHorizontalAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held as passed in, not copied, so the row count and contents follow that list.
     */
    private List<HomeNoticeDetailReadListModel.Data.list> mData;
    private int selectIndex = -1;

    public HomeNoticeDetailHorizontalAdapter(Context mContext, List<HomeNoticeDetailReadListModel.Data.list> mData) {
        this.mContext = mContext;
        this.mData = mData;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count always equals the number of entries, so positions 0 to size minus 1 are
        // valid for mData.get in getView.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With a recycled view, the holder stored in its tag is reused instead of binding again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_notice_horizontal_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Data is applied on every call, for new and recycled rows alike, so a reused row never
        // keeps the previous entry's picture or name.
        HomeNoticeDetailReadListModel.Data.list model = mData.get(position);
        Glide.with(mContext).load(Api.getUrl(model.getHeaderpic(), true)).into(holder.mNoReadUserIcon);
        holder.mNoReadUserName.setText(model.getNickname());
        return convertView;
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

    /*
     * 设置选中的position
     */
    public void setSelectIndex(int i) {
        selectIndex = i;

    }
}
