/*
 * Builds a week calendar in code from three rows: a header, the weekday names and the day cells.
 * It draws from a CalendarManager that holds the shown week and the selected date, and render
 * repaints all seven cells from it after each change. select stores the date and repaints before
 * telling the listener, so the listener sees the calendar already updated. Until init gets a
 * manager, arrows and day taps do nothing.
 */
package com.velneto.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.ui.widget.WeekCalendarView.manager.CalendarManager;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * A week calendar: a "yyyy年M月" header with arrows to the previous and next week, the weekday
 * names and the seven days. Tapping a day selects it and reports it; init reports the manager's
 * selected day.
 */
public class CollapseCalendarView extends LinearLayout {

    /**
     * Called for every selection, both the one init makes and each day tap.
     */
    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    /**
     * Columns run Monday to Sunday. render and the day taps read the week's dates by index 0 to 6,
     * so the manager's week must hold seven dates in this order.
     */
    private static final String[] WEEKDAYS = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int[] DAY_IDS = {R.id.calendar_day1, R.id.calendar_day2, R.id.calendar_day3, R.id.calendar_day4,
            R.id.calendar_day5, R.id.calendar_day6, R.id.calendar_day7};

    private CalendarManager mManager;
    private OnDateSelect mListener;
    private final TextView mTitleTv;
    private final TextView[] mDayTvs = new TextView[7];
    private final int mThemeColor;
    private final int mTextColor;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The colours are read before the rows are built because cell() gives each new TextView
        // mTextColor.
        mThemeColor = getResources().getColor(R.color.theme_color);
        mTextColor = getResources().getColor(R.color.black_deep);

        // row() adds each new row to this layout, so the call order fixes the vertical order. In
        // the header, the title gets weight 5 against 1 for each arrow, so it takes five sevenths
        // of the width.
        LinearLayout header = row();
        TextView prev = cell(header, "\u2039");
        mTitleTv = cell(header, "");
        TextView next = cell(header, "\u203A");
        prev.setId(R.id.calendar_prev);
        mTitleTv.setId(R.id.calendar_title);
        next.setId(R.id.calendar_next);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paging redraws only when prev() reports a move; it keeps the selected date and
                // does not call the listener.
                if (mManager != null && mManager.getWeek().prev()) {
                    render();
                }
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mManager != null && mManager.getWeek().next()) {
                    render();
                }
            }
        });
        ((LayoutParams) mTitleTv.getLayoutParams()).weight = 5;

        LinearLayout names = row();
        for (String name : WEEKDAYS) {
            cell(names, name).setTextColor(getResources().getColor(R.color.textcolor_9c9c9c));
        }
        LinearLayout days = row();
        for (int i = 0; i < 7; i++) {
            final int index = i;
            mDayTvs[i] = cell(days, "");
            mDayTvs[i].setId(DAY_IDS[i]);
            mDayTvs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mManager != null) {
                        // Selects the date shown in this column of the week currently on screen.
                        select(mManager.getWeek().getmDates().get(index));
                    }
                }
            });
        }
    }

    public void setDateSelectListener(OnDateSelect listener) {
        mListener = listener;
    }

    /** Shows the manager's week and reports its selected day; null empties the calendar. */
    public void init(CalendarManager manager) {
        mManager = manager;
        render();
        if (manager != null) {
            // Also reports the already selected date, so a listener set before init learns the
            // starting day.
            select(manager.getSelectedDate());
        }
    }

    /**
     * Expects mManager to be non-null; each caller checks it first.
     */
    private void select(LocalDate date) {
        mManager.setSelectedDate(date);
        render();
        if (mListener != null) {
            mListener.onDateSelected(date);
        }
    }

    private void render() {
        // Clears text and marks so no day from an earlier manager stays on screen.
        if (mManager == null) {
            mTitleTv.setText("");
            for (TextView tv : mDayTvs) {
                tv.setText("");
                tv.setBackground(null);
            }
            return;
        }
        List<LocalDate> dates = mManager.getWeek().getmDates();
        // The title follows the week's first day, so a week from the 29th of one month into the
        // next is titled with the first month.
        mTitleTv.setText(dates.get(0).getYear() + "年" + dates.get(0).getMonthOfYear() + "月");
        for (int i = 0; i < 7; i++) {
            LocalDate date = dates.get(i);
            TextView tv = mDayTvs[i];
            tv.setText(String.valueOf(date.getDayOfMonth()));
            if (date.equals(mManager.getSelectedDate())) {
                GradientDrawable mark = new GradientDrawable();
                // A radius of half the 36dp cell height rounds the mark's ends.
                mark.setCornerRadius(tv.getLayoutParams().height / 2f);
                mark.setColor(mThemeColor);
                tv.setBackground(mark);
                tv.setTextColor(Color.WHITE);
            } else {
                tv.setBackground(null);
                // The text colour is set in this branch too because the selected branch turns it
                // white; today is shown in the theme colour when not selected.
                tv.setTextColor(date.equals(mManager.getWeek().getToday()) ? mThemeColor : mTextColor);
            }
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(mTextColor);
        // Width 0 with weight 1 shares the row evenly among its cells.
        row.addView(tv, new LayoutParams(0, size, 1));
        return tv;
    }
}
