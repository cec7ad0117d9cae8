package com.velneto.ui.widget.WeekCalendarView.manager;

import org.joda.time.LocalDate;

/**
 * State of a CollapseCalendarView: the selected day and the week shown.
 */
public class CalendarManager {

    /** The range the calendar shows; only the week view exists. */
    public enum State {
        WEEK
    }

    private LocalDate mSelected;
    private final Week mWeek;

    /** Shows the week of selected (state WEEK), paging within [minDate, maxDate]. */
    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        mSelected = selected;
        mWeek = new Week(selected, LocalDate.now(), minDate, maxDate);
    }

    public LocalDate getSelectedDate() {
        return mSelected;
    }

    public void setSelectedDate(LocalDate date) {
        mSelected = date;
    }

    public Week getWeek() {
        return mWeek;
    }
}
