/*
 * Backs a list of parents where one row at a time is marked as selected. getView inflates or
 * reuses a row, shows the entry's name, and draws the select image as selected only for the row at
 * selectPosition. Tapping a row's container calls the OperCallBack given to the constructor with
 * the entry's parent id, name, row position and a fixed tag of 1. Both setters only assign, so
 * after setDataList or setSelectPosition the caller has to refresh the list itself.
 */
package com.velneto.ui.home.sign;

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
import com.velneto.model.home.sign.HomeParentListModel.DataBean;

import java.util.ArrayList;
import java.util.List;

public class HomeSignParentAdapter extends BaseAdapter {
	private Context mContext;
	private Activity mActivity;
	private OperCallBack callBack;
	/**
	 * An int field starts at 0, so the first row is drawn selected until setSelectPosition is
	 * called.
	 */
	private int selectPosition;
	private List<DataBean> dataList = new ArrayList<DataBean>();

	public HomeSignParentAdapter(Context mContext, List<DataBean> dataList, OperCallBack callBack) {
		super();
		this.dataList = dataList;
		this.mContext = mContext;
		this.callBack = callBack;
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException here.
		mActivity = (Activity) mContext;
	}

	public List<DataBean> getDataList() {
		return dataList;
	}

	/**
	 * Only the reference is replaced; the adapter keeps using the list it is given.
	 */
	public void setDataList(List<DataBean> dataList) {
		this.dataList = dataList;
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public DataBean getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle: inflate one and keep its holder as
		// the tag, so that later reuse skips the view lookups.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.home_teacher_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final DataBean model = dataList.get(position);

		holder.mNameTv.setText(model.getName());

		//查询家长
		holder.mTeacherLin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// position and model are captured for each bind, so a recycled row's listener is
				// replaced with the current entry's values.
				callBack.onOper(model.getParent_id(), model.getName(), position, 1);
			}
		});

		// Both branches set the image, which keeps a recycled row from showing the previous row's
		// selection state.
		if (selectPosition == position) {
			holder.mSelectBtn.setBackgroundResource(R.drawable.selected_btn);
		} else {
			holder.mSelectBtn.setBackgroundResource(R.drawable.unselected_btn);
		}
		return convertView;
	}

	class ViewHolder {
		@BindView(R.id.id_teacher_lin)
		RelativeLayout mTeacherLin;
		@BindView(R.id.id_name_tv)
		TextView mNameTv;
		@BindView(R.id.id_select_btn)
		ImageView mSelectBtn;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public interface OperCallBack {
		/**
		 * Receives the parent id, the name, the row position and an action tag; row taps send tag
		 * 1.
		 */
		void onOper(String str, String str2, int position, int tag);
	}
}
