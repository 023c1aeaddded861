/*
 * Stand-in for StatusBarUtil (com.jaeger.statusbarutil:library), which Maven Central does not
 * serve: colours the status bar, darkened by a black veil of the given alpha (0-255).
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= 21) {
            float keep = 1 - statusBarAlpha / 255f;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.rgb(Math.round(Color.red(color) * keep),
                    Math.round(Color.green(color) * keep), Math.round(Color.blue(color) * keep)));
        }
    }
}
