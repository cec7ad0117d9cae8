/*
 * Shows one TextView row per ClassListModel.DataBean, holding that item's name. Every getView call
 * inflates a fresh row and binds it through ButterKnife's ViewHolder, so rows are never reused.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.model.home.ClassListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeClassListsAdapter extends BaseAdapter {
	private List<ClassListModel.DataBean> dataList = new ArrayList<>();
	private Context mContext;

	public HomeClassListsAdapter(Context context, List<ClassListModel.DataBean> data) {
		// The given list is held by reference, not copied; refreshData swaps in a new empty list
		// for null or empty input.
		dataList = data;
		mContext = context;
	}

	public void refreshData(List<ClassListModel.DataBean> data) {
		if (data != null && data.size() > 0) {
			dataList = data;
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
	public ClassListModel.DataBean getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates and binds a new row.
		View itemView = View.inflate(mContext, R.layout.home_select_class_popupwindow_lv_item_layout, null);
		ViewHolder viewHolder = new ViewHolder(itemView);
		viewHolder.mClassTv.setText(dataList.get(position).getName());
		return itemView;
	}

	static class ViewHolder {
		@BindView(R.id.item_class_tv)
		TextView mClassTv;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
