/*
 * Draws a grey ring, then a coloured arc over it whose sweep is the progress share of 360 degrees,
 * with the number and a percent sign centred inside. setProgress clamps to 0..100 and redraws
 * through postInvalidate. The volatile field is read once into a local, so the arc and the text in
 * one draw show the same value.
 */
package com.camera.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress: a ring filled clockwise from the top by progress out of 100, with the percent
 * in the middle. setProgress may be called from any thread.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private volatile int progress = 0;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, MAX));
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The inset of a full stroke width keeps the ring inside the bounds; a view too small for
        // it draws nothing.
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.rgb(0x2E, 0x9B, 0xF0));
        int p = progress;
        // -90 starts the arc at 12 o'clock; example: progress 25 sweeps 90 degrees, up to 3
        // o'clock.
        canvas.drawArc(oval, -90, 360f * p / MAX, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // drawText places the baseline at y, so shifting by half of ascent plus descent centres
        // the digits on cy.
        canvas.drawText(p + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
