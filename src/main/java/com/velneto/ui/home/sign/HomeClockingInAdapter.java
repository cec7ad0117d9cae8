/*
 * Supplies a ListView with one row per class attendance record. Each row shows the class picture,
 * the class name, the total head count, and the present and absent counts. refreshData replaces
 * the backing list and asks the list to redraw. getView reuses recycled rows through a ViewHolder,
 * so the layout is inflated and its views are looked up only once per row view.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.sign.HomeClassSignModel;

import java.util.ArrayList;
import java.util.List;

public class HomeClockingInAdapter extends BaseAdapter {
    private List<HomeClassSignModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;

    public HomeClockingInAdapter(Context context, List<HomeClassSignModel.DataBean> dataBeans) {
        dataList = dataBeans;
        this.mContext = context;
    }


    /**
     * A null or empty input becomes a new empty list, so getCount and getView keep working after
     * the refresh.
     */
    public void refreshData(List<HomeClassSignModel.DataBean> dataBeans) {
        if (dataBeans != null && dataBeans.size() > 0) {
            dataList = dataBeans;
        } else {
            dataList = new ArrayList<>();
        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeClassSignModel.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id refers to a row slot, not to a particular
        // record, once the data is refreshed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its child views are cached in a holder stored as the tag. A
        // recycled row already carries its holder from that earlier pass.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.home_clocking_in_item_activity, null);
            viewHolder = new ViewHolder();
            viewHolder.class_pic_img = (ImageView) convertView.findViewById(R.id.class_pic_img);
            viewHolder.class_name_tv = (TextView) convertView.findViewById(R.id.class_name_tv);
            viewHolder.count_tv = (TextView) convertView.findViewById(R.id.count_tv);
            viewHolder.lack_count_tv = (TextView) convertView.findViewById(R.id.lack_count_tv);
            viewHolder.sign_tv = (TextView) convertView.findViewById(R.id.sign_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeClassSignModel.DataBean dataBean = dataList.get(position);

        // Loads the class picture with a centre crop and rounded corners of radius 10. The
        // placeholder stays visible until the load completes.
        Glide.with(mContext).load(Api.getUrl(dataBean.getHeaderpic())).centerCrop().dontAnimate().placeholder(R.drawable.default_class_pic_icon).bitmapTransform(new GlideRoundTransform(mContext, 10)).into(viewHolder.class_pic_img);
        // Shows the text 未知 ("unknown") when the name is null or empty.
        viewHolder.class_name_tv.setText(TextUtils.isEmpty(dataBean.getName()) ? "未知" : dataBean.getName());
        // The total is derived from the two counts, not read from the record; for example, 28
        // present and 2 absent give a head count of 30.
        int count = dataBean.getSign_in_nums() + dataBean.getSign_no_nums();
        viewHolder.count_tv.setText("人数:" + String.valueOf(count));
        viewHolder.sign_tv.setText("实到:" + String.valueOf(dataBean.getSign_in_nums()));
        viewHolder.lack_count_tv.setText("缺勤:" + String.valueOf(dataBean.getSign_no_nums()));

        return convertView;
    }

    class ViewHolder {
        ImageView class_pic_img;
        TextView class_name_tv;
        TextView count_tv;
        TextView lack_count_tv;
        TextView sign_tv;

    }

}
