/*
 * Spinner that draws a full light grey ring and then a 90 degree blue arc whose start angle comes
 * straight from the uptime clock, so the turning needs no stored state. Each draw asks for the
 * next frame while the view is visible.
 */
package com.camera.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading circle: a grey ring with a quarter arc turning around it while the view is shown.
 */
public class CircleProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // Half the stroke width is taken off the radius so the stroke stays inside the view's
        // bounds.
        float r = Math.min(getWidth(), getHeight()) / 2f - half;
        oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        // One turn per second
        float start = (SystemClock.uptimeMillis() % 1000) * 360f / 1000;
        // An uptime ending in 250 ms puts the arc's start at 90 degrees, clockwise from the right.
        paint.setColor(Color.rgb(0x2E, 0x9B, 0xF0));
        canvas.drawArc(oval, start, 90, false, paint);
        // When the view is not visible no next frame is asked for, so the redraw chain stops.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
