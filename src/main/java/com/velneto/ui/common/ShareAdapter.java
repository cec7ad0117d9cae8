/*
 * Supplies the five cells of the share grid from two parallel arrays, NAMES and COLORS, indexed by
 * position. getView builds a new cell on every call and ignores convertView, so no state carries
 * over between positions.
 */
package com.velneto.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Share targets of SharePopupWindow's grid, in the order its share(position) expects:
 * 0 微信好友, 1 微信朋友圈, 2 QQ, 3 短信, 4 微博. Each cell is an icon (a round badge in the
 * platform's colour) over the platform name, built in code.
 */
public class ShareAdapter extends BaseAdapter {
	private static final String[] NAMES = {"微信好友", "微信朋友圈", "QQ", "短信", "微博"};
	/**
	 * Must keep the same length and order as NAMES, because getView reads both arrays with the
	 * same position.
	 */
	private static final int[] COLORS = {0xFF09BB07, 0xFF51A938, 0xFF12B7F5, 0xFFFFA820, 0xFFE6162D};
	private Context mContext;

	public ShareAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return NAMES.length;
	}

	@Override
	public String getItem(int position) {
		return NAMES[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so it matches the index that share(position) expects.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Sizes are given in dp and turned into pixels by the screen density. At density 2.0 the
		// padding is 20 px and the badge is 96 px.
		float density = mContext.getResources().getDisplayMetrics().density;
		LinearLayout cell = new LinearLayout(mContext);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		int pad = (int) (10 * density);
		cell.setPadding(0, pad, 0, pad);

		GradientDrawable badge = new GradientDrawable();
		badge.setShape(GradientDrawable.OVAL);
		badge.setColor(COLORS[position]);
		ImageView icon = new ImageView(mContext);
		icon.setImageDrawable(badge);
		int size = (int) (48 * density);
		cell.addView(icon, new LinearLayout.LayoutParams(size, size));

		TextView name = new TextView(mContext);
		name.setText(NAMES[position]);
		name.setTextColor(Color.DKGRAY);
		name.setGravity(Gravity.CENTER);
		cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return cell;
	}
}
