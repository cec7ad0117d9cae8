/*
 * Builds a dialog in code with a title, five number wheels (year, month, day, hour, minute) and
 * two buttons, and reports the picked values through DateChooseInterface. The constructor sets
 * every wheel to the current moment. It keeps the day wheel's range in step with year and month
 * through updateDays. setTimePickerGone sets the mode, which both hides wheels and picks which
 * callback the confirm button calls. Without that call the dialog stays in mode 0, date and time.
 */
package com.velneto.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velneto.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date, a date and time, or a month on wheels, starting at now. On 确定 the choice goes to
 * the DateChooseInterface as zero-padded texts: year "2024年", month "03月", day "05日", hour "09",
 * minute "05".
 */
public class DateChooseWheelViewDialog extends Dialog {

    public interface DateChooseInterface {
        /** Mode 2: year, month, day. */
        void getDateTime(String year, String month, String day);

        /** Mode 0: year, month, day, hour, minute. */
        void getMinuteTime(String year, String month, String day, String hour, String minute);

        /** Mode 1: year, month. */
        void getMonthTime(String year, String month);
    }

    private final DateChooseInterface mListener;
    private final TextView mTitleTv;
    private final NumberPicker mYear, mMonth, mDay, mHour, mMinute;
    /**
     * The default, 0, shows date and time and reports through getMinuteTime.
     */
    private int mMode = 0;

    public DateChooseWheelViewDialog(Activity activity, DateChooseInterface listener) {
        super(activity, R.style.comment_dialog);
        mListener = listener;
        Calendar now = Calendar.getInstance();
        // 12dp in pixels, used as padding for the title and the buttons.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTitleTv = new TextView(activity);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleTv.setPadding(pad, pad, pad, pad);
        root.addView(mTitleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(activity);
        mYear = picker(activity, wheels);
        mMonth = picker(activity, wheels);
        mDay = picker(activity, wheels);
        mHour = picker(activity, wheels);
        mMinute = picker(activity, wheels);
        int year = now.get(Calendar.YEAR);
        // The year wheel covers ten years either side of the current year.
        setRange(mYear, year - 10, year + 10, "年", year);
        // Calendar months are zero-based, so one is added to get 1 to 12.
        setRange(mMonth, 1, 12, "月", now.get(Calendar.MONTH) + 1);
        setRange(mHour, 0, 23, "时", now.get(Calendar.HOUR_OF_DAY));
        setRange(mMinute, 0, 59, "分", now.get(Calendar.MINUTE));
        // Must come after the year and month wheels are set, since updateDays reads them to count
        // the days.
        updateDays(now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Passes the current day so it stays when the new month has it and is clamped
                // otherwise; e.g. 31 becomes 30 on moving to a 30-day month.
                updateDays(mDay.getValue());
            }
        };
        mYear.setOnValueChangedListener(monthChange);
        mMonth.setOnValueChangedListener(monthChange);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        TextView cancel = button(activity, buttons, "取消", R.id.id_cancel, pad);
        TextView ok = button(activity, buttons, "确定", R.id.id_confirm, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read before dismiss, so the callback runs after the dialog has been
                // dismissed.
                String y = mYear.getValue() + "年";
                String m = two(mMonth.getValue()) + "月";
                String d = two(mDay.getValue()) + "日";
                dismiss();
                // Any mode other than 1 or 2 falls through to getMinuteTime with hour and minute,
                // even when those wheels are hidden.
                if (mMode == 1) {
                    mListener.getMonthTime(y, m);
                } else if (mMode == 2) {
                    mListener.getDateTime(y, m, d);
                } else {
                    mListener.getMinuteTime(y, m, d, two(mHour.getValue()), two(mMinute.getValue()));
                }
            }
        });
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window spans 90% of the screen width and wraps its height; the transparent
        // background leaves only the white root visible.
        getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDateDialogTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * Which wheels are hidden: 0 none (date and time, getMinuteTime), 1 day and time (month,
     * getMonthTime), 2 the time (date, getDateTime).
     */
    public void setTimePickerGone(int mode) {
        mMode = mode;
        // Day shows in modes 0 and 2, and hour and minute only in mode 0. Hidden wheels are GONE,
        // so their weighted width goes to the wheels still shown.
        mDay.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        mHour.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        mMinute.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    public void showDateChooseDialog() {
        show();
    }

    /** Sets the day wheel to the days of the chosen month, keeping day where it exists. */
    private void updateDays(int day) {
        Calendar c = Calendar.getInstance();
        // Clearing first drops the current time fields, so only the year, the month and day 1
        // decide the month's length; getActualMaximum then gives 28 or 29 for February according
        // to the year.
        c.clear();
        c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        setRange(mDay, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "日", day);
    }

    private static void setRange(NumberPicker p, int min, int max, String suffix, int value) {
        // The old labels are dropped before the bounds change, so the wheel is never left pairing
        // a new range with an array sized for the old one.
        p.setDisplayedValues(null);
        p.setMinValue(min);
        p.setMaxValue(max);
        String[] shown = new String[max - min + 1];
        for (int i = 0; i < shown.length; i++) {
            // Labels are zero-padded and carry the unit; e.g. 5 on the day wheel reads 05日, while
            // the value behind it stays the plain number.
            shown[i] = two(min + i) + suffix;
        }
        p.setDisplayedValues(shown);
        // A starting value outside the range is clamped to the nearest bound.
        p.setValue(Math.max(min, Math.min(max, value)));
    }

    private static NumberPicker picker(Activity activity, LinearLayout parent) {
        NumberPicker p = new NumberPicker(activity);
        // Keeps the wheel's inner text field from taking focus, so the wheel can be scrolled but
        // not typed into.
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 splits the row evenly among the visible wheels.
        parent.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private static TextView button(Activity activity, LinearLayout parent, String text, int id, int pad) {
        TextView b = new TextView(activity);
        b.setId(id);
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setPadding(0, pad, 0, pad);
        parent.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return b;
    }

    private static String two(int v) {
        // Locale.US keeps the digits ASCII whatever the device locale; e.g. 7 becomes 07.
        return String.format(Locale.US, "%02d", v);
    }
}
