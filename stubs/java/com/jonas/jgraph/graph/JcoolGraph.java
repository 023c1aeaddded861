/*
 * Stand-in for Jgraph's JcoolGraph (com.github.mychoices:Jgraph), which Maven Central does not
 * serve: a line chart of the points it is fed (each at its upper value), the area under the line
 * shaded with the shader colours, each point's label under the x axis. Line style 0 joins the
 * points with straight lines, others with curves. Selected mode 1 shows the value of the point
 * tapped. Scrollable, each point gets a fixed width and the chart can be dragged sideways; else
 * all points fit the width. clearData() empties the chart before new data is fed.
 */
package com.jonas.jgraph.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jonas.jgraph.models.Jchart;

import java.util.ArrayList;
import java.util.List;

public class JcoolGraph extends View {
    private final float density = getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Jchart> points = new ArrayList<>();
    private boolean scrollAble;
    private int lineShowStyle, selectedMode, linePointRadio = (int) (3 * density);
    private int normalColor = 0xFF3F51B5;
    private int[] shaderAreaColors;
    private int selected = -1;
    private float offset, lastX;

    public JcoolGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
        offset = 0;
        invalidate();
    }

    public void setLineShowStyle(int lineShowStyle) {
        this.lineShowStyle = lineShowStyle;
        invalidate();
    }

    public void setShaderAreaColors(int... colors) {
        shaderAreaColors = colors;
        invalidate();
    }

    public void setSelectedMode(int selectedMode) {
        this.selectedMode = selectedMode;
        selected = -1;
        invalidate();
    }

    public void setLinePointRadio(int radius) {
        linePointRadio = radius;
        invalidate();
    }

    public float getLineWidth() {
        return 2 * density;
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void clearData() {
        points.clear();
        selected = -1;
        offset = 0;
        invalidate();
    }

    public void feedData(List<Jchart> data) {
        points.clear();
        points.addAll(data);
        selected = -1;
        invalidate();
    }

    private float step() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return scrollAble ? 60 * density : width / Math.max(1, points.size());
    }

    private float x(int i) {
        return getPaddingLeft() + step() * (i + 0.5f) - offset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (points.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && scrollAble) {
            float content = step() * points.size() - (getWidth() - getPaddingLeft() - getPaddingRight());
            offset = Math.max(0, Math.min(Math.max(0, content), offset + lastX - event.getX()));
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP && selectedMode == 1) {
            int i = (int) ((event.getX() - getPaddingLeft() + offset) / step());
            selected = Math.max(0, Math.min(points.size() - 1, i));
            invalidate();
        }
        lastX = event.getX();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (points.isEmpty()) {
            return;
        }
        float textSize = 10 * density;
        float top = getPaddingTop() + 2 * textSize;
        float bottom = getHeight() - getPaddingBottom() - 2 * textSize;
        float min = 0, max = 0;
        for (Jchart point : points) {
            min = Math.min(min, Math.min(point.lower, point.upper));
            max = Math.max(max, point.upper);
        }
        float range = max > min ? max - min : 1;
        float[] ys = new float[points.size()];
        Path line = new Path();
        for (int i = 0; i < points.size(); i++) {
            ys[i] = bottom - (points.get(i).upper - min) / range * (bottom - top);
            if (i == 0) {
                line.moveTo(x(i), ys[i]);
            } else if (lineShowStyle == 0) {
                line.lineTo(x(i), ys[i]);
            } else {
                float midX = (x(i - 1) + x(i)) / 2;
                line.cubicTo(midX, ys[i - 1], midX, ys[i], x(i), ys[i]);
            }
        }
        if (shaderAreaColors != null && shaderAreaColors.length > 0) {
            Path area = new Path(line);
            area.lineTo(x(points.size() - 1), bottom);
            area.lineTo(x(0), bottom);
            area.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(shaderAreaColors.length == 1 ? null : new LinearGradient(0, top, 0, bottom,
                    shaderAreaColors, null, Shader.TileMode.CLAMP));
            paint.setColor(shaderAreaColors[0]);
            canvas.drawPath(area, paint);
            paint.setShader(null);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getLineWidth());
        paint.setColor(normalColor);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < points.size(); i++) {
            Jchart point = points.get(i);
            paint.setColor(point.color);
            canvas.drawCircle(x(i), ys[i], linePointRadio, paint);
            paint.setColor(0xFF999999);
            canvas.drawText(point.xmsg == null ? "" : point.xmsg, x(i), bottom + 1.5f * textSize, paint);
            if (i == selected) {
                paint.setColor(normalColor);
                canvas.drawText(String.valueOf(point.upper), x(i), ys[i] - textSize, paint);
            }
        }
    }
}
