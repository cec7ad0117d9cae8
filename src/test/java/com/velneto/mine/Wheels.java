package com.velneto.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.velneto.Phone;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** Turns the wheels of the front date dialog (year, month, day, hour, minute) and confirms. */
final class Wheels {
    private Wheels() {
    }

    static void pick(Phone phone, LocalDateTime t) {
        List<View> windows = phone.windows();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(windows.get(windows.size() - 1), wheels);
        int[] values = {t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute()};
        for (int i = 0; i < wheels.size(); i++) wheels.get(i).setValue(values[i]);
        phone.tap("id_confirm");
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
