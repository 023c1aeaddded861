/*
 * Stand-in for Weavey dialog's DialogOnClickListener (com.lai.weavey:dialog), which Maven Central
 * does not serve: the taps on the dialog's left and right buttons.
 */
package com.wevey.selector.dialog;

import android.view.View;

public interface DialogOnClickListener {
    void clickLeftButton(View view);

    void clickRightButton(View view);
}
