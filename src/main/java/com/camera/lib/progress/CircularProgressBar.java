/*
 * Draws a rotating, breathing arc that always fits its view. It sizes itself to 40dp unless the
 * parent limits it, and it redraws itself every animation frame while visible, using the uptime
 * clock for its phase.
 */
package com.camera.lib.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate circular progress of the loading box: an arc that grows and shrinks while it
 * turns.
 */
public class CircularProgressBar extends View {

    /**
     * Length of one full cycle in milliseconds of uptime.
     */
    private static final long PERIOD = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4dp wide.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x2E, 0x9B, 0xF0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius leaves a full stroke width inside the view. A view too small for that draws
        // nothing.
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        // f is the position in the current cycle, from 0 to 1. Example: 375 ms into the cycle
        // gives f=0.25, a sweep of 150 and a start angle of 0 degrees.
        float f = (SystemClock.uptimeMillis() % PERIOD) / (float) PERIOD;
        // sweep goes 20..280..20 degrees over a period while the start turns a full circle
        float sweep = 20 + 260 * (f < 0.5f ? f * 2 : (1 - f) * 2);
        // The -90 puts the start at the top when f is 0.
        canvas.drawArc(oval, f * 360 - 90, sweep, false, paint);
        // Only a visible bar keeps scheduling frames, so a hidden one stops the loop.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
