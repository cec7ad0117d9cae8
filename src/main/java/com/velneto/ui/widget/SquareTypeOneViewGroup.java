/*
 * Lays out children left to right like a flow layout, putting a gap of marginRight before each
 * child and wrapping to a new row when the next child would pass the measured width. onMeasure
 * works out every child's rectangle into the children list and sizes the group. onLayout only
 * replays those rectangles by index, so it depends on a measure pass over the same set of
 * children.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.velneto.R;

import java.util.ArrayList;
import java.util.List;

public class SquareTypeOneViewGroup extends ViewGroup {

	/**
	 * One {left, top, right, bottom} per child, in the same index order as getChildAt.
	 */
	private List<int[]> children;
	private float marginRight;

	public SquareTypeOneViewGroup(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		context.obtainStyledAttributes(attrs,
				R.styleable.SquareTypeOneViewGroup, defStyleAttr, 0);
		children = new ArrayList<int[]>();
	}

	public SquareTypeOneViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		children = new ArrayList<int[]>();
	}

	public float getMarginRight() {
		return marginRight;
	}

	/**
	 * Scales a value given for a 720-px-wide design to the real display width, e.g. 20 on a
	 * 1080-px display gives 20*1080/720 = 30. No relayout is requested here, so the new gap
	 * applies from the next measure pass.
	 */
	public void setMarginRight(float marginRight) {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		float width = 720.0f;
		marginRight = marginRight * wm.getDefaultDisplay().getWidth()
				/ width;
		this.marginRight = marginRight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Must run first, because the wrap test below reads getMeasuredWidth(), which this call
		// sets.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 调用所有的子元素的measure方法,然后再计算自己应该有多大
		measureChildren(widthMeasureSpec, heightMeasureSpec);

		// 计算自己的宽高,确定子元素的位置
		children.clear();
		int childCount = getChildCount();
		int lineCount = 0;
		// 每一行的宽度
		int lineWitdh = 0;

		// 所有行的高度
		int totalHeight = 0;

		// 最大的宽度
		int maxWitdh = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// The extra 35 px is added to the total height only once, for the first row; every row
			// top is also offset by 23.
			int frontHeight = 35;
			if (i == 0) {
				totalHeight += child.getMeasuredHeight() + frontHeight;
			}
			// Wraps when the next gap plus child would overflow. Example: width 600, gap 20, row
			// already 500 wide, child 90 gives 610 > 600, so the row y offset grows by this
			// child's height + 23.
			if (lineWitdh + (int) marginRight + child.getMeasuredWidth() > getMeasuredWidth()) {
				lineCount += child.getMeasuredHeight() + 23;
				lineWitdh = 0;
				totalHeight += child.getMeasuredHeight() + 23;
			}
			int t = 23 + lineCount;
			int b = t + child.getMeasuredHeight();
			int l = lineWitdh + (int)marginRight;
			int r = lineWitdh + (int)marginRight + child.getMeasuredWidth();
			int[] childLoc = new int[] {l, t, r, b };
			children.add(childLoc);
			lineWitdh += (int)marginRight + child.getMeasuredWidth();
			if (lineWitdh > maxWitdh) {
				maxWitdh = lineWitdh;
			}
		}
		// EXACTLY uses the spec size; any other mode uses the widest row and the summed height.
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec
				.getSize(widthMeasureSpec) : maxWitdh;
		int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec
				.getSize(heightMeasureSpec) : totalHeight;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// Assumes the child count has not changed since the last onMeasure.
			int[] childMeasurement = children.get(i);
			child.layout(childMeasurement[0], childMeasurement[1],
					childMeasurement[2], childMeasurement[3]);
		}
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
	}

}
