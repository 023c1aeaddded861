/*
 * Part of the stand-in for the pickers of package com.pickerview (the Bigkoo Android-PickerView
 * API, which Maven Central does not serve here): the wheels and the dialog both pickers show.
 */
package com.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

class Wheels {

    /** Adds a wheel to the row. */
    static NumberPicker add(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(row.getContext());
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows the given labels on the wheel, keeping the position when it still exists. */
    static void setItems(NumberPicker wheel, String[] labels, int position, boolean cyclic) {
        if (labels.length == 0) {
            labels = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.min(Math.max(position, 0), labels.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
    }

    /** Shows the row in a dialog with 取消 and 确定; confirm runs on 确定. */
    static AlertDialog show(Context context, String title, LinearLayout row, boolean cancelable,
                            DialogInterface.OnClickListener confirm) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", confirm)
                .create();
        dialog.show();
        return dialog;
    }
}
