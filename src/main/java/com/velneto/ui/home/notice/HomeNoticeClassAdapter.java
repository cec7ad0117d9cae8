/*
 * Backs a list of classes in which each row shows a class name and a selected or unselected
 * marker. getView reuses recycled rows through a ViewHolder kept in the view's tag and fills the
 * name from the DataBean at that position. A click on the row container reports the class id,
 * name, position and type 1 to the OperCallBack. The marker follows selectPosition, and
 * setSelectPosition redraws the list after changing it.
 */
package com.velneto.ui.home.notice;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.model.home.ClassListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeClassAdapter extends BaseAdapter{

    private List<ClassListModel.DataBean> dataList = new ArrayList<>();

    private Context mContext;

    private OperCallBack callBack;

    private Activity mActivity;

    /**
     * -1 matches no position, so every row shows the unselected image until setSelectPosition is
     * called.
     */
    private int selectPosition = -1;

    public HomeNoticeClassAdapter(Context mContext , List<ClassListModel.DataBean> dataList , OperCallBack callBack){
        this.dataList = dataList;
        this.mContext = mContext;
        this.callBack = callBack;
        // Throws ClassCastException when the given context is not an Activity.
        this.mActivity = (Activity) mContext;
    }

    public List<ClassListModel.DataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ClassListModel.DataBean> dataList) {
        // Unlike setSelectPosition, this does not call notifyDataSetChanged, so the list redraws
        // only when something else triggers it.
        this.dataList = dataList;
    }

    public interface OperCallBack {
        void onOper(String classId , String className , int position , int type);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ClassListModel.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.home_notice_class_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ClassListModel.DataBean model = dataList.get(position);

        holder.mNameTv.setText(model.getName());

        holder.mClassLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is rebuilt on each getView call and captures that call's model and
                // position, so a recycled row reports its current item; the type argument is
                // always 1 here.
                callBack.onOper(model.getId() , model.getName() , position , 1);
            }
        });

        // Both branches set a background because a recycled row keeps whatever image it last
        // showed.
        if (selectPosition == position){
            holder.mSelectBtn.setBackgroundResource(R.drawable.selected_btn);
        }else {
            holder.mSelectBtn.setBackgroundResource(R.drawable.unselected_btn);
        }


        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.id_select_btn)
        ImageView mSelectBtn;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_class_lin)
        RelativeLayout mClassLin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
