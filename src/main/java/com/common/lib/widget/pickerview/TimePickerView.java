/*
 * Shows a platform DatePicker inside an AlertDialog, limited to the range given at construction
 * and opened on the end date. OK builds a Date at local midnight from the picker's fields and
 * passes it to the listener, while Cancel only closes the dialog. Each show call builds a new
 * picker and a new dialog.
 */
package com.common.lib.widget.pickerview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker popup limited to a time range (start and end in epoch milliseconds), opening on the
 * end day; OK reports the picked day at 00:00.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Activity mActivity;
    /**
     * Both limits are epoch milliseconds, the form that DatePicker.setMinDate and setMaxDate take.
     */
    private final long mStartTime;
    private final long mEndTime;
    private OnTimeSelectListener mListener;

    public TimePickerView(Activity activity, Type type, long startTime, long endTime) {
        mActivity = activity;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        final DatePicker picker = new DatePicker(mActivity);
        // The picker keeps its selectable dates within these limits.
        picker.setMinDate(mStartTime);
        picker.setMaxDate(mEndTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(mEndTime);
        // Opens on the end day; Calendar.MONTH is 0-based, as updateDate expects.
        picker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(mActivity)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar c = Calendar.getInstance();
                        // clear() zeroes the time fields, so the reported Date is the picked day
                        // at 00:00:00.000 local time, not at the current time of day.
                        c.clear();
                        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        // Without a listener, OK only closes the dialog.
                        if (mListener != null) {
                            mListener.onTimeSelect(c.getTime());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
