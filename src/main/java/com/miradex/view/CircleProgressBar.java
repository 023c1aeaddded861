/*
 * Draws a progress ring sized from the view's shorter side: a full background circle in
 * R.color.e6edf2, an arc that sweeps clockwise from the top in R.color.fe6900, and two centred
 * text lines. Each setter stores its value and calls invalidate, so the next onDraw reads all four
 * fields together. Drawing reuses one Paint and one RectF, and every pass resets the paint's style
 * and colour in a fixed order.
 */
package com.miradex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.miradex.R;

/**
 * A ring filled clockwise from the top by progress out of max, with a figure (the pattern) in its
 * centre and a short label (the mark) under it.
 */
public class CircleProgressBar extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF ring = new RectF();
    private int max;
    private int progress;
    private String pattern = "";
    private String mark = "";

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressTextFormatPattern(String pattern) {
        this.pattern = pattern;
        invalidate();
    }

    public void setProgressTextFormatMark(String mark) {
        this.mark = mark;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        // Subtracting a whole stroke keeps the half of the stroke that spreads outside the path
        // inside the view. A 120 by 120 view gives stroke 10, radius 50, ring bounds 10 to 110 and
        // painted edges 5 to 115.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        ring.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.e6edf2));
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.fe6900));
        // Float arithmetic keeps fractional degrees: max 200 and progress 50 give 360f*50/200 =
        // 90, a quarter ring. Progress above max is clamped to a full circle, and when max is 0
        // nothing is swept.
        canvas.drawArc(ring, -90, max > 0 ? 360f * Math.min(progress, max) / max : 0, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 2);
        // The paint still holds the arc colour at this point. The y value is the text baseline, so
        // the pattern sits just above the centre.
        canvas.drawText(pattern, getWidth() / 2f, getHeight() / 2f, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        paint.setTextSize(radius / 4);
        canvas.drawText(mark, getWidth() / 2f, getHeight() / 2f + radius / 2, paint);
    }
}
