/*
 * A LinearLayout that leaves filling itself to one of three comment adapter types, each of which
 * receives this view through bindListView. It also stores a click listener and a long-click
 * listener, with getters so binding code can fetch them; both report a plain int position.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velneto.ui.home.community.CommentAdapter;
import com.velneto.ui.home.course.HomeWorkCommentAdapter;
import com.velneto.ui.home.mail.HomeMailCommentAdapter;

public class CommentListView extends LinearLayout {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;


    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * The view keeps no reference to the adapter; each overload only passes itself to that
     * adapter's bindListView, which does all the binding.
     */
    public void setAdapter(CommentAdapter commentAdapter) {
        commentAdapter.bindListView(this);
    }

    public void setAdapter(HomeWorkCommentAdapter commentAdapter) {
        commentAdapter.bindListView(this);
    }

    public void setAdapter(HomeMailCommentAdapter commentAdapter) {
        commentAdapter.bindListView(this);
    }

    /**
     * Only stores the listener; a null value clears it, and nothing here calls it.
     */
    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClick(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Returns whatever was last set, or null if nothing has been set.
     */
    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

}
