/*
 * Wraps the platform DatePickerDialog in a DialogFragment that keeps the chosen year, month and
 * day in fields. newInstance sets the callback and the starting date, and onCreateDialog builds
 * the platform dialog from the fields. Each pick writes the fields back before it is reported. The
 * fields are put into the saved state and read back in onCreate, so a recreated fragment starts on
 * the same date. The callback is not saved, so a recreated fragment reports to its activity when
 * the activity implements OnDateSetListener.
 */
package com.common.lib.widget.material.timepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

/**
 * Date picker dialog fragment built on the platform date picker dialog. Months are 0-based, as in
 * java.util.Calendar. Shown again, it starts on the last date set.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * Bundle keys for the three date fields.
     */
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    private OnDateSetListener mCallBack;
    private int mYear;
    private int mMonth;
    private int mDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current field values serve as defaults, so a bundle that lacks a key leaves that
            // field unchanged.
            mYear = savedInstanceState.getInt(KEY_YEAR, mYear);
            mMonth = savedInstanceState.getInt(KEY_MONTH, mMonth);
            mDay = savedInstanceState.getInt(KEY_DAY, mDay);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The date is written after the superclass state, under this class's own keys.
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_YEAR, mYear);
        outState.putInt(KEY_MONTH, mMonth);
        outState.putInt(KEY_DAY, mDay);
    }

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        // Kept only in this instance and not put into the saved state.
        dialog.mCallBack = callBack;
        dialog.mYear = year;
        dialog.mMonth = monthOfYear;
        dialog.mDay = dayOfMonth;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The fields are updated before reporting, so reopening the dialog starts on the
                // picked date.
                mYear = year;
                mMonth = month;
                mDay = dayOfMonth;
                OnDateSetListener listener = mCallBack;
                // Falls back to the hosting activity, which is the only listener that can be
                // reached after the fragment has been recreated.
                if (listener == null && getActivity() instanceof OnDateSetListener) {
                    listener = (OnDateSetListener) getActivity();
                }
                if (listener != null) {
                    listener.onDateSet(DatePickerDialog.this, year, month, dayOfMonth);
                }
            }
        }, mYear, mMonth, mDay);
    }
}
