/*
 * Stand-in for Weavey dialog's NormalAlertDialog (com.lai.weavey:dialog), which Maven Central does
 * not serve: a title, a message and a left and a right button, sized as fractions of the screen.
 * Members as the app calls them: on the dialog a() = show, b() = dismiss; on the Builder
 * a(float) = setHeight, b(float) = setWidth, b(boolean) = setTitleVisible, a(String) /
 * a(int colorRes) = title text / colour, b(String) / b(int) = content text / colour, d(String) /
 * d(int) = left button text / colour, e(String) / e(int) = right button text / colour,
 * a(listener) = setOnclickListener, v() = build.
 */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalAlertDialog {
    private final Dialog dialog;

    private NormalAlertDialog(final Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        TextView title = text(context, builder.titleText, builder.titleColor, 18);
        title.setVisibility(builder.titleVisible ? View.VISIBLE : View.GONE);
        content.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(text(context, builder.contentText, builder.contentColor, 15),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2));
        LinearLayout buttons = new LinearLayout(context);
        TextView left = text(context, builder.leftText, builder.leftColor, 16);
        TextView right = text(context, builder.rightText, builder.rightColor, 16);
        buttons.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        content.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.a(v);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.b(v);
                }
            }
        });
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        dialog.setContentView(content);
        dialog.getWindow().setLayout((int) (screen.widthPixels * builder.width), (int) (screen.heightPixels * builder.height));
    }

    private static TextView text(Context context, String text, int colorRes, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(context, colorRes));
        }
        return view;
    }

    public void a() {
        dialog.show();
    }

    public void b() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private float height = 0.25f, width = 0.7f;
        private boolean titleVisible = true;
        private String titleText = "", contentText = "", leftText = "", rightText = "";
        private int titleColor, contentColor, leftColor, rightColor;
        private a listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder a(float height) {
            this.height = height;
            return this;
        }

        public Builder b(float width) {
            this.width = width;
            return this;
        }

        public Builder b(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder a(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder a(int titleColorRes) {
            this.titleColor = titleColorRes;
            return this;
        }

        public Builder b(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder b(int contentColorRes) {
            this.contentColor = contentColorRes;
            return this;
        }

        public Builder d(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder d(int leftColorRes) {
            this.leftColor = leftColorRes;
            return this;
        }

        public Builder e(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder e(int rightColorRes) {
            this.rightColor = rightColorRes;
            return this;
        }

        public Builder a(a listener) {
            this.listener = listener;
            return this;
        }

        public NormalAlertDialog v() {
            return new NormalAlertDialog(this);
        }
    }
}
