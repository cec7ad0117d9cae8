/*
 * Shows the approvers as rows with a name and a check mark, reusing row views through ViewHolder.
 * A tap on a row only reports the approver's id, name and position to OperCallBack. The mark moves
 * only when the owner then calls setSelectPosition, and getView paints it from that index.
 */
package com.velneto.ui.home.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.model.home.HomeSignTeacherListModel.BeanData;

import java.util.ArrayList;
import java.util.List;

/**
 * Approver list of the leave form's popup. A row click hands the approver's id and name back
 * through OperCallBack; the selected row shows the checked mark.
 */
public class HomeSignTeacherAdapter extends BaseAdapter {
	private Context mContext;
	private OperCallBack callBack;
	// No row is marked until an approver is picked.
	private int selectPosition = -1;
	private List<BeanData> dataList = new ArrayList<BeanData>();

	/**
	 * The list is stored as given, not copied, so the caller's later changes show after a refresh.
	 */
	public HomeSignTeacherAdapter(Context mContext, List<BeanData> dataList, OperCallBack callBack) {
		super();
		this.dataList = dataList;
		this.mContext = mContext;
		this.callBack = callBack;
	}

	public void setDataList(List<BeanData> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	/**
	 * Any index outside the list, such as the starting -1, leaves every row unmarked.
	 */
	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public BeanData getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder in the tag, so the view lookups run once
		// per row view.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.home_teacher_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final BeanData model = dataList.get(position);

		holder.mNameTv.setText(model.getName());

		//选择审批人
		holder.mTeacherLin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is set again on every bind so a reused row reports its current item
				// and position; the last argument is always 1.
				callBack.onOper(model.getId(), model.getName(), position, 1);
			}
		});

		// Both branches set a drawable because a recycled row would otherwise keep the mark of the
		// item it showed before.
		if (selectPosition == position) {
			holder.mSelectBtn.setBackgroundResource(R.drawable.selected_btn);
		} else {
			holder.mSelectBtn.setBackgroundResource(R.drawable.unselected_btn);
		}
		return convertView;
	}

	class ViewHolder {
		RelativeLayout mTeacherLin;
		TextView mNameTv;
		ImageView mSelectBtn;

		ViewHolder(View view) {
			mTeacherLin = (RelativeLayout) view.findViewById(R.id.id_teacher_lin);
			mNameTv = (TextView) view.findViewById(R.id.id_name_tv);
			mSelectBtn = (ImageView) view.findViewById(R.id.id_select_btn);
		}
	}

	public interface OperCallBack {
		void onOper(String id, String name, int position, int oldOper);
	}
}
