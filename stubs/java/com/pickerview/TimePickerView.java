/*
 * Stand-in for the time picker of package com.pickerview (the Bigkoo Android-PickerView
 * TimePickerView, which Maven Central does not serve here): a dialog with wheels for year (within
 * the range), month, day, hour and minute; 确定 reports the chosen Date to the listener.
 */
package com.pickerview;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows a dialog with the same five wheels (year within the range, month, day, hour, minute)
 * whatever Type is passed, because this stub's constructor ignores it; Bigkoo's TimePickerView
 * chooses its wheels by Type.
 */
public class TimePickerView {
    private final Context context;
    private final Calendar time = Calendar.getInstance();
    private int startYear = 1900, endYear = 2100;
    private boolean cyclic, cancelable = true;
    private OnTimeSelectListener listener;

    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        time.setTime(date);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        final NumberPicker year = Wheels.add(row), month = Wheels.add(row), day = Wheels.add(row);
        final NumberPicker hour = Wheels.add(row), minute = Wheels.add(row);
        Wheels.setItems(year, numbers(startYear, endYear, "年"), time.get(Calendar.YEAR) - startYear, cyclic);
        Wheels.setItems(month, numbers(1, 12, "月"), time.get(Calendar.MONTH), cyclic);
        Wheels.setItems(day, numbers(1, time.getActualMaximum(Calendar.DAY_OF_MONTH), "日"),
                time.get(Calendar.DAY_OF_MONTH) - 1, cyclic);
        Wheels.setItems(hour, numbers(0, 23, "时"), time.get(Calendar.HOUR_OF_DAY), cyclic);
        Wheels.setItems(minute, numbers(0, 59, "分"), time.get(Calendar.MINUTE), cyclic);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar first = Calendar.getInstance();
                first.set(startYear + year.getValue(), month.getValue(), 1);
                Wheels.setItems(day, numbers(1, first.getActualMaximum(Calendar.DAY_OF_MONTH), "日"),
                        day.getValue(), cyclic);
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        Wheels.show(context, null, row, cancelable, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                time.clear();
                time.set(startYear + year.getValue(), month.getValue(), day.getValue() + 1,
                        hour.getValue(), minute.getValue());
                if (listener != null) {
                    listener.onTimeSelect(time.getTime());
                }
            }
        });
    }

    private static String[] numbers(int from, int to, String unit) {
        String[] labels = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (from + i) + unit;
        }
        return labels;
    }
}
