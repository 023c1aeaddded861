/*
 * Stand-in for the mylhyl ScannerView (com.mylhyl:zxingscanner), which Maven Central does not
 * serve. There is no camera preview: the view draws the viewfinder (frame corners and a moving
 * laser line) while it runs, and a decoded zxing Result is handed to it through handleDecode, so
 * a scan can be driven. As with a camera scanner, after each read it waits until
 * restartPreviewAfterDelay lets it read again; onResume starts it and onPause stops it.
 */
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

public class ScannerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final float density = getResources().getDisplayMetrics().density;
    private OnScannerCompletionListener listener;
    private int frameColor = Color.GREEN, laserColor = Color.GREEN, laserHeight = 2;
    private boolean running, waiting;
    private float laserPosition;
    private final Runnable restart = new Runnable() {
        @Override
        public void run() {
            waiting = false;
        }
    };

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setLaserFrameBoundColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setLaserColor(int color) {
        laserColor = color;
        invalidate();
    }

    public void setLaserLineHeight(int heightDp) {
        laserHeight = heightDp;
        invalidate();
    }

    public void restartPreviewAfterDelay(long delayMillis) {
        handler.removeCallbacks(restart);
        handler.postDelayed(restart, delayMillis);
    }

    public void onResume() {
        running = true;
        waiting = false;
        invalidate();
    }

    public void onPause() {
        running = false;
        handler.removeCallbacks(restart);
    }

    /** A code was read: the listener is told while the scanner runs and is not waiting. */
    public boolean handleDecode(Result rawResult) {
        if (!running || waiting || listener == null) {
            return false;
        }
        waiting = true;
        listener.OnScannerCompletion(rawResult, ResultParser.parseResult(rawResult), null);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = (int) (Math.min(getWidth(), getHeight()) * 0.7f);
        int left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        canvas.drawColor(Color.argb(200, 0, 0, 0));
        paint.setColor(frameColor);
        float corner = side / 8f, thick = 4 * density;
        float right = left + side, bottom = top + side;
        canvas.drawRect(left, top, left + corner, top + thick, paint);
        canvas.drawRect(left, top, left + thick, top + corner, paint);
        canvas.drawRect(right - corner, top, right, top + thick, paint);
        canvas.drawRect(right - thick, top, right, top + corner, paint);
        canvas.drawRect(left, bottom - thick, left + corner, bottom, paint);
        canvas.drawRect(left, bottom - corner, left + thick, bottom, paint);
        canvas.drawRect(right - corner, bottom - thick, right, bottom, paint);
        canvas.drawRect(right - thick, bottom - corner, right, bottom, paint);
        if (running) {
            paint.setColor(laserColor);
            float y = top + laserPosition * side;
            canvas.drawRect(left + thick, y, right - thick, y + laserHeight * density, paint);
            laserPosition = (laserPosition + 0.01f) % 1f;
            postInvalidateDelayed(16);
        }
    }
}
