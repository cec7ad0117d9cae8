/*
 * ViewGroup that lays out one month page. refresh builds one child view per CalendarBean through
 * the CaledarAdapter and attaches a click listener that reports the cell's index and bean.
 * onMeasure gives each cell a seventh of the width and picks a row height shared by all rows.
 * onLayout then centres each cell within its row and column. setAdapter has to come before
 * setData, because setData calls refresh, which uses the adapter.
 */
package com.common.lib.widget.flexibleCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One month page: the day cells in rows of seven, each cell centered in its column.
 */
public class CalendarView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarBean bean);
    }

    /**
     * Starts empty so refresh and measuring work before any data is set.
     */
    private List<CalendarBean> mData = new ArrayList<>();
    private CaledarAdapter mAdapter;
    private OnItemClickListener mListener;
    /**
     * Computed in onMeasure and used by onLayout, so layout relies on the measure pass that ran
     * before it.
     */
    private int mRowHeight;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setAdapter(CaledarAdapter adapter) {
        mAdapter = adapter;
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    void setData(List<CalendarBean> data) {
        mData = data;
        refresh();
    }

    /**
     * Binds every cell again through the adapter, in new cell views: the screens' adapters set
     * some parts of a cell only in some cases (a leave mark, a status icon), so a reused cell
     * would keep them from an earlier bind.
     */
    void refresh() {
        for (int i = 0; i < mData.size(); i++) {
            // The child now at index i, if any, which the new view replaces.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = mAdapter.getView(null, this, mData.get(i));
            // A view the adapter returned that is already in place stays where it is; otherwise
            // the new view takes index i.
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
            // Copied into a final local so that each listener keeps its own index.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Reads mData at click time, so after setData the cell reports the new
                        // list's bean at its index.
                        mListener.onItemClick(v, position, mData.get(position));
                    }
                }
            });
        }
        // Drops extra children when the new list is shorter than the old one.
        while (getChildCount() > mData.size()) {
            removeViewAt(getChildCount() - 1);
        }
        // The cell views may have changed, so a new measure and layout pass is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division: a 1080px width gives 154px cells and leaves 2px unused at the right.
        int cellWidth = width / 7;
        // Rounds up to whole rows: both 42 and 36 cells give 6 rows.
        int rows = (getChildCount() + 6) / 7;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && rows > 0) {
            // An exact height is split evenly among the rows: 600px over 6 rows gives 100px each.
            mRowHeight = MeasureSpec.getSize(heightMeasureSpec) / rows;
        } else {
            // Otherwise every row takes the tallest cell's height.
            mRowHeight = maxHeight;
        }
        setMeasuredDimension(width, resolveSize(mRowHeight * rows, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / 7;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Centres the child in its column: a cellWidth of 154 and a child width of 100 place
            // it 27px in.
            int left = (i % 7) * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
            int top = (i / 7) * mRowHeight + (mRowHeight - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
