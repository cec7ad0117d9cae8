package com.velneto.ui.widget.WeekCalendarView.manager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * One Monday-to-Sunday week that can step back and forth within [minDate, maxDate].
 */
public class Week {

    private final LocalDate mToday;
    private final LocalDate mMinDate;
    private final LocalDate mMaxDate;
    private LocalDate mFrom;
    private List<LocalDate> mDates;

    /** The week holding date; today is marked by the calendar view. */
    public Week(LocalDate date, LocalDate today, LocalDate minDate, LocalDate maxDate) {
        mToday = today;
        mMinDate = minDate;
        mMaxDate = maxDate;
        setFrom(date.withDayOfWeek(DateTimeConstants.MONDAY));
    }

    /** The seven days, Monday first. */
    public List<LocalDate> getmDates() {
        return mDates;
    }

    public LocalDate getToday() {
        return mToday;
    }

    /** Steps to the next week unless it starts after maxDate; tells whether it moved. */
    public boolean next() {
        LocalDate from = mFrom.plusWeeks(1);
        if (from.isAfter(mMaxDate)) {
            return false;
        }
        setFrom(from);
        return true;
    }

    /** Steps to the previous week unless it ends before minDate; tells whether it moved. */
    public boolean prev() {
        if (mFrom.minusDays(1).isBefore(mMinDate)) {
            return false;
        }
        setFrom(mFrom.minusWeeks(1));
        return true;
    }

    private void setFrom(LocalDate from) {
        mFrom = from;
        mDates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            mDates.add(from.plusDays(i));
        }
    }
}
