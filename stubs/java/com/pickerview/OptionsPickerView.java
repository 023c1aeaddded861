/*
 * Stand-in for the options picker of package com.pickerview (the Bigkoo Android-PickerView
 * OptionsPickerView, which Maven Central does not serve here): a dialog with one wheel for the
 * first-level items and one for the second-level items of the chosen first one; 确定 reports the
 * chosen positions to the listener. Items show their toString().
 */
package com.pickerview;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private ArrayList<T> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<T>> options2Items = new ArrayList<>();
    private boolean linkage;
    private String title;
    private boolean cyclic1, cyclic2;
    private boolean cancelable = true;
    private int option1, option2;
    private OnOptionsSelectListener listener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    /** With linkage the second wheel shows the items of the chosen first one, else always the first list. */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.linkage = linkage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Whether each wheel wraps around; there is no third wheel. */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        final NumberPicker first = Wheels.add(row);
        final NumberPicker second = Wheels.add(row);
        Wheels.setItems(first, labels(options1Items), option1, cyclic1);
        Wheels.setItems(second, labels(secondItems(option1)), option2, cyclic2);
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Wheels.setItems(second, labels(secondItems(newVal)), second.getValue(), cyclic2);
            }
        });
        Wheels.show(context, title, row, cancelable, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                option1 = first.getValue();
                option2 = second.getValue();
                if (listener != null) {
                    listener.onOptionsSelect(option1, option2, 0);
                }
            }
        });
    }

    private List<T> secondItems(int option1) {
        int index = linkage ? option1 : 0;
        return index < options2Items.size() ? options2Items.get(index) : new ArrayList<T>();
    }

    private static String[] labels(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }
}
