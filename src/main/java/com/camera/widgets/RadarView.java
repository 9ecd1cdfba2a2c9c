/*
 * Draws a fixed three-ring radar face and a 45-degree pie wedge whose angle comes from the uptime
 * clock, so it turns without any stored animation state. Each draw asks for the next frame while
 * the view's own visibility is VISIBLE, and that keeps the sweep moving; once hidden, the loop
 * stops until the view is invalidated again.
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
 * Radar scan: three rings and a sweep that turns once every two seconds while shown.
 */
public class RadarView extends View {

    /**
     * Milliseconds per turn, and also the modulus that wraps the uptime clock.
     */
    private static final long PERIOD = 2000;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.rgb(0x9C, 0xCF, 0xF8));
        sweepPaint.setColor(Color.argb(0x60, 0x2E, 0x9B, 0xF0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 200 dp square; resolveSize lets an exact or smaller at-most size from the
        // parent win.
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The inset keeps the outer ring's stroke inside the view bounds.
        float r = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, r * i / 3, ringPaint);
        }
        // Example: at uptime 4500 ms, 4500 % 2000 = 500, so the angle is 500 * 360 / 2000 = 90 and
        // the wedge covers 45 to 90 degrees, clockwise from 3 o'clock.
        float angle = (SystemClock.uptimeMillis() % PERIOD) * 360f / PERIOD;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, angle - 45, 45, true, sweepPaint);
        // Asking for the next frame from inside onDraw is what animates the sweep.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
