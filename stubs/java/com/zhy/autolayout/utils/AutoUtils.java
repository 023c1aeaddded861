/*
 * Stand-in for AutoLayout's AutoUtils (com.zhy:autolayout), which Maven Central does not serve:
 * the two calls the app makes. Sizes in a layout are taken as pixels of a design screen whose
 * width the manifest gives as <meta-data android:name="design_width">, and are scaled to this
 * screen's width. Without that entry the design screen is this screen and sizes stay as written.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {
    private static float scale = -1f;

    /** Scales the view's size, margins, padding and text size. */
    public static void auto(View view) {
        autoSize(view);
        float s = scale(view.getContext());
        if (s == 1f) {
            return;
        }
        view.setPadding(px(view.getPaddingLeft(), s), px(view.getPaddingTop(), s),
                px(view.getPaddingRight(), s), px(view.getPaddingBottom(), s));
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(px(lp.leftMargin, s), px(lp.topMargin, s), px(lp.rightMargin, s), px(lp.bottomMargin, s));
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * s);
        }
    }

    /** Scales the view's fixed width and height. */
    public static void autoSize(View view) {
        float s = scale(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (s == 1f || lp == null) {
            return;
        }
        lp.width = px(lp.width, s);
        lp.height = px(lp.height, s);
        view.setLayoutParams(lp);
    }

    /** Positive sizes are scaled; MATCH_PARENT and WRAP_CONTENT stay. */
    private static int px(int size, float s) {
        return size > 0 ? Math.max(1, Math.round(size * s)) : size;
    }

    private static float scale(Context context) {
        if (scale < 0) {
            scale = 1f;
            try {
                Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                int designWidth = meta == null ? 0 : meta.getInt("design_width");
                if (designWidth > 0) {
                    scale = context.getResources().getDisplayMetrics().widthPixels / (float) designWidth;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // no design size: sizes stay as written
            }
        }
        return scale;
    }
}
