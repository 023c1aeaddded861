/*
 * Paints a filled circle behind the TextView's own text, as wide as the shorter side allows.
 * Gravity is set to centre so the text sits in the middle of the circle.
 */
package com.miradex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.miradex.R;

/**
 * A short text (a letter or a count) centred on a filled circle.
 */
public class CircleTextView extends TextView {

    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.fe6900));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, circlePaint);
        // The circle is drawn first, so the text that super draws lands on top of it.
        super.onDraw(canvas);
    }
}
