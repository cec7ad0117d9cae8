package com.common.lib.widget.flexibleCalendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes (or rebinds convertView into) the view of one day cell.
 */
public interface CaledarAdapter {
    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
