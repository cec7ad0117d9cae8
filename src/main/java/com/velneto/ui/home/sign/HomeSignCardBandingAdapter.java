/*
 * Shows bound attendance cards in a ListView, one new row per position, with the row number
 * picking one of five card images. A row's delete button sends the card id to the OperCallBack.
 * The activity handles that callback by asking for confirmation. The adapter uses whatever list it
 * is given as-is, so changes the activity makes to that list show up after refresh.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.model.home.sign.HomeCardListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSignCardBandingAdapter extends BaseAdapter {
    private List<HomeCardListModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    private Activity mActivity;
    private OperCallBack callBack;

    public HomeSignCardBandingAdapter(Context context, List<HomeCardListModel.DataBean> list, OperCallBack callBack) {
        this.dataList = list;
        this.mContext = context;
        this.callBack = callBack;
        // The context must be an Activity, or this cast throws a ClassCastException.
        mActivity = (Activity) context;
    }

    public void refresh(List<HomeCardListModel.DataBean> list) {
        // A null or empty list is swapped for a new empty list, so getCount never sees null. That
        // new list is no longer shared with the caller.
        if (list != null && list.size() > 0) {
            this.dataList = list;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public List<HomeCardListModel.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Unlike refresh, this does not notify the ListView, so the change shows only on the next
     * redraw.
     */
    public void setDataList(List<HomeCardListModel.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeCardListModel.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell cards apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // convertView is ignored and a fresh row is inflated on every call, so rows are never
        // reused.
        convertView = View.inflate(mContext, R.layout.home_sign_card_banding_item_layout, null);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        final HomeCardListModel.DataBean model = dataList.get(i);
        // The image is picked by position, not by card. Position 2 gets lebaos_card_3, and
        // position 5 or higher keeps the layout's default background.
        switch (i) {
            case 0:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_1);
                break;
            case 1:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_2);
                break;
            case 2:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_3);
                break;
            case 3:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_4);
                break;
            case 4:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_5);
                break;
        }
        holder.mName.setText(model.getName() + "•" + model.getKindergarten_name());
        holder.mCardNo.setText(model.getNo());
        holder.mDelBanding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is taken from the model this row was drawn from, so the callback receives
                // that card's own id.
                callBack.onOper(model.getId());
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.id_card_img)
        ImageView mCardImg;
        @BindView(R.id.id_name)
        TextView mName;
        @BindView(R.id.id_card_no)
        TextView mCardNo;
        @BindView(R.id.id_del_banding)
        TextView mDelBanding;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OperCallBack {
        void onOper(String id);
    }

}
