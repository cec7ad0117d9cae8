/*
 * Vertical LinearLayout that folds its CalendarDateView child by intercepting vertical drags. A
 * drag up beyond the touch slop hides the calendar (GONE). A drag down beyond the slop shows it
 * again, but only while setInTop(true) says the list is at its top. The first CalendarDateView
 * among the children is the one toggled; without one, touches pass straight through. After a
 * toggle, the rest of the gesture is consumed here.
 */
package com.common.lib.widget.flexibleCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout holding a CalendarDateView above a list. Dragging up folds the calendar away;
 * dragging down unfolds it again once the list is at its top (told through setInTop).
 */
public class CalendarLayout extends LinearLayout {
    private final int mTouchSlop;
    /**
     * Starts true, so the calendar can reopen before the list has reported its position.
     */
    private boolean mInTop = true;
    private float mDownX;
    private float mDownY;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The system distance a finger may move before it counts as a drag, scaled for the screen.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether the list below the calendar is scrolled to its very top. */
    public void setInTop(boolean inTop) {
        mInTop = inTop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View calendar = findCalendar();
        if (calendar == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the origin for both directions of the later moves.
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Moves that are more horizontal than vertical are left to the children, for
                // example for paging the calendar: dx 30 with dy 10 does nothing here.
                if (Math.abs(dy) < Math.abs(ev.getX() - mDownX)) {
                    break;
                }
                boolean open = calendar.getVisibility() == VISIBLE;
                // dy is negative when the finger moves up, so folding needs more than the slop
                // upward.
                if (open && dy < -mTouchSlop) {
                    calendar.setVisibility(GONE);
                    // Returning true takes over the gesture: the child under the finger receives a
                    // cancel, and the following events come to onTouchEvent.
                    return true;
                }
                if (!open && mInTop && dy > mTouchSlop) {
                    calendar.setVisibility(VISIBLE);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event it receives, which covers the rest of an intercepted gesture and
        // touches that no child took.
        return true;
    }

    private View findCalendar() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarDateView) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
