package com.miradex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.miradex.R;

/**
 * Draws a fixed circle and, when an icon attribute is given, that icon centered in a square with a
 * tint layer over it in the target color. setIconAlpha sets the tint's opacity and triggers a
 * redraw. onMeasure computes the square bounds, and onDraw draws the icon, then rebuilds and draws
 * the tint bitmap. The tint is made by filling the bounds with the color and keeping it only where
 * the icon has pixels. onDraw needs the bounds set by onMeasure.
 */
public class ChangeColorIconWithTextView extends View {

    /**
     * ARGB color with an opaque alpha byte; the tint's opacity is set separately from iconAlpha.
     */
    private int targetColor=0xff45c01a;
    /**
     * Expected in 0..1, since onDraw maps it onto 0..255.
     */
    private float iconAlpha = 0;
    private Bitmap iconBitmap;
    private Rect bounds;
    private Canvas targetCanvas;
    private Paint targetPaint,circlePaint;
    private Bitmap targetBitmap;

    public ChangeColorIconWithTextView(Context context) {
        this(context, null);
        Log.e("fdf", "fdf");
    }

    public ChangeColorIconWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        circlePaint=new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.fe6900));
        circlePaint.setStyle(Paint.Style.FILL);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SlideMode);

        // Iterates only the attributes actually present, so a missing icon leaves iconBitmap null.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // Matches by styleable index, the icon attribute's position in SlideMode.
                case R.styleable.SlideMode_slideIcon:
                    // SlideMode 中的图标属性
                    BitmapDrawable drawable = (BitmapDrawable) a.getDrawable(attr);
                    if (drawable != null) {
                        iconBitmap = drawable.getBitmap();
                    }
                    break;
            }
        }
        // Returns the TypedArray for reuse; it must not be read after this.
        a.recycle();

    }


    /**
     * The bitmap covers the whole view so it can be drawn at 0,0 and line up with bounds.
     */
    private void setupTargetBitmap(int alpha) {
        targetBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        targetCanvas = new Canvas(targetBitmap);
        targetPaint = new Paint();
        targetPaint.setColor(targetColor);
        targetPaint.setAntiAlias(true);
        targetPaint.setDither(true);
        targetPaint.setAlpha(alpha);
        // Fills the icon square with the color at the requested alpha.
        targetCanvas.drawRect(bounds, targetPaint);
        // DST_IN keeps the existing fill only where the icon is opaque, scaled by the icon's
        // alpha, leaving the color in the icon's shape.
        targetPaint.setXfermode(
                new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Full alpha for the mask pass so that only the icon's own transparency shapes the result.
        targetPaint.setAlpha(255);
        //绘制蒙板图形
        targetCanvas.drawBitmap(iconBitmap, null, bounds, targetPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fixed pixel position and radius regardless of view size, drawn before the icon check so
        // it appears even without an icon.
        canvas.drawCircle(320,320,100,circlePaint);
        // Without the icon attribute there is no icon to draw or tint.
        if (iconBitmap == null) {
            return;
        }

        // The tint's opacity follows setIconAlpha: 0 leaves it clear, 1 makes it fully opaque.
        int alpha = (int) Math.ceil(255 * iconAlpha);

        // The untinted icon goes first and the tint is layered over it.
        canvas.drawBitmap(iconBitmap, null, bounds, null);

        // A new bitmap and paint are built on every draw.
        setupTargetBitmap(alpha);

        canvas.drawBitmap(targetBitmap, 0, 0, null);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The icon square's side is the smaller padded dimension: a 200x120 view with 10 px
        // padding on each side gives min(180, 100) = 100.
        int iconWidth = Math.min(getMeasuredWidth() - getPaddingLeft()
                - getPaddingRight(), getMeasuredHeight() - getPaddingTop()
                - getPaddingBottom());

        // Centers on the full measured size, so 200x120 gives left 50, top 10, a Rect of
        // (50,10,150,110).
        int left = getMeasuredWidth() / 2 - iconWidth / 2;
        int top = getMeasuredHeight() / 2 - iconWidth / 2;

        bounds = new Rect(left, top, left + iconWidth, top + iconWidth);
    }

    public void setIconAlpha(float alpha) {
        this.iconAlpha = alpha;
        // Forces onDraw to rebuild the tint at the new opacity.
        invalidate();
    }

}
