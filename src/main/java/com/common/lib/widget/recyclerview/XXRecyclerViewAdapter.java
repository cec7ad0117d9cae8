/*
 * Single-selection adapter showing each array string as one TextView row. A tap on another row
 * moves mSelectionPosition, rebinds all rows and reports the index to the listener; binding
 * highlights only the selected row.
 */
package com.common.lib.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.okd100.library.R;

public class XXRecyclerViewAdapter extends RecyclerView.Adapter<XXRecyclerViewAdapter.ViewHolder> {

    private String[] array;
    private XXItemSelectedListener listener;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int mSelectionPosition = 0;  //被选中的下标


    public XXRecyclerViewAdapter(String[] array, XXItemSelectedListener listener) {
        this.array = array;
        this.listener = listener;
    }

    /**
     * 更新被选择position
     */
    public void updateSelectPosition(int position) {
        // Rebinding every row redraws both the old and new selection; calling this from outside
        // moves the highlight without notifying the listener.
        mSelectionPosition = position;
        notifyDataSetChanged();
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xxspinner_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String job = array[position];
        holder.item.setText(job);
        // Example: with row 0 selected, tapping row 2 sets the selection to 2, redraws and reports
        // 2; tapping row 2 again returns early with no callback.
        holder.item.setOnClickListener(v -> {
            //如果点击的选项是被选中的选项则不做任何改变，否则改变选中的选项
            if (position == mSelectionPosition) {
                return;
            } else {
                updateSelectPosition(position);
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });

        //被选中的item设为选中状态并改变背景
        if (position == mSelectionPosition) {
            holder.item.setSelected(true);
            holder.item.setBackgroundResource(R.color.item_bg);
        } else {
            // Holders are recycled, so the unselected look must be reset here or a reused view
            // keeps another row's highlight.
            holder.item.setSelected(false);
            holder.item.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public int getItemCount() {
        // A null array yields an empty list instead of failing.
        return array == null ? 0 : array.length;
    }



    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView item;

        ViewHolder(View view) {
            super(view);
            item = (TextView) view.findViewById(R.id.item_tv);
        }
    }
}
