/*
 * Supplies a ListView with one row per teacher remark, or a single placeholder row when the list
 * is empty. refreshData swaps the backing list and triggers a redraw. getCount reports at least 1
 * so the placeholder row is still requested. getView checks the list size to choose between the
 * placeholder layout and a recycled remark row, which it fills with the picture, date, name and
 * remark text.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.sign.HomeTeacherRemarkModel;

import java.util.ArrayList;
import java.util.List;

public class HomeRemarkAdapter extends BaseAdapter {
	/**
	 * The constructor and refreshData assign the caller's list directly, so the adapter reads that
	 * same list object.
	 */
	private List<HomeTeacherRemarkModel.DataBean> dataList = new ArrayList<>();
	private Context mContext;

	public HomeRemarkAdapter(Context context, List<HomeTeacherRemarkModel.DataBean> list) {
		dataList = list;
		mContext = context;
	}

	public void refreshData(List<HomeTeacherRemarkModel.DataBean> list) {
		// Null and empty input both become a fresh empty list, so this path never leaves dataList
		// null, and the placeholder row appears.
		if (list != null && list.size() > 0) {
			dataList = list;
		} else {
			dataList = new ArrayList<>();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Example: 0 remarks gives 1 row (the placeholder), and 3 remarks give 3 rows.
		return dataList.size() > 0 ? dataList.size() : 1;
	}

	@Override
	public HomeTeacherRemarkModel.DataBean getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (dataList.size() == 0) {
			View v = View.inflate(mContext, R.layout.common_list_black_page, null);
			TextView mNoDataTv = v.findViewById(R.id.id_nodata_tv);
			mNoDataTv.setText("暂无老师备注！");
			return v;
		} else {
			ViewHolder mViewHolder;
			// A view without a tag is treated as not reusable. The placeholder view never gets a
			// tag, so a recycled placeholder is replaced by a freshly inflated remark row.
			if (view == null || view.getTag() == null) {
				view = View.inflate(mContext, R.layout.home_remark_item_activity_layout, null);
				mViewHolder = new ViewHolder();
				mViewHolder.id_user_icon = view.findViewById(R.id.id_user_icon);
				mViewHolder.id_time_tv = view.findViewById(R.id.id_time_tv);
				mViewHolder.id_user_name = view.findViewById(R.id.id_user_name);
				mViewHolder.replace_content_tv = view.findViewById(R.id.id_content_tv);
				view.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) view.getTag();
			}
			HomeTeacherRemarkModel.DataBean dataBean = dataList.get(i);
			if (dataBean != null) {
				// The picture URL is built by Api.getUrl from the stored header path. The default
				// icon shows while loading and when loading fails.
				Glide.with(mContext)
						.load(Api.getUrl(dataBean.getHeaderpic()))
						.transform(new GlideRoundTransform(mContext, 6))
						.placeholder(R.drawable.user_default_man_icon)
						.error(R.drawable.user_default_man_icon)
						.into(mViewHolder.id_user_icon);
			}
			mViewHolder.id_time_tv.setText(dataBean.getDate());
			mViewHolder.id_user_name.setText(dataBean.getName());
			mViewHolder.replace_content_tv.setText(dataBean.getTeacher_remark());
		}
		return view;
	}


	/**
	 * Stored as the row's tag so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		ImageView id_user_icon;
		TextView id_user_name;
		TextView id_time_tv;
		TextView replace_content_tv;
	}
}
