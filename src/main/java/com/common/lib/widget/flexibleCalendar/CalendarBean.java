package com.common.lib.widget.flexibleCalendar;

import java.util.Date;

/**
 * One day cell of a month page.
 */
public class CalendarBean {
    public int year;
    /** Month of the year, 1 to 12. */
    public int moth;
    public int day;
    /** The day at 00:00 local time. */
    public Date data;
    /** -1: a day of the previous month, 0: a day of the page's month, 1: a day of the next month. */
    public int mothFlag;
}
