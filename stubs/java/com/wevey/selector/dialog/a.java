/*
 * Stand-in for Weavey dialog's DialogOnClickListener (com.lai.weavey:dialog, named a by the app),
 * which Maven Central does not serve: a(view) = clickLeftButton, b(view) = clickRightButton.
 */
package com.wevey.selector.dialog;

import android.view.View;

public interface a {
    void a(View view);

    void b(View view);
}
