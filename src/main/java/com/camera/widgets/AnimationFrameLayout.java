/*
 * Draws expanding, fading circles centred behind the children of a frame layout. startAnimation
 * records a start time, and onDraw derives every ring's radius and alpha from the time elapsed
 * since then and asks for the next frame, so the rings loop until stopAnimation clears the running
 * flag. Measurement keeps a minimum area for the rings even when the layout has no children.
 */
package com.camera.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Search animation: rings that grow out of the centre and fade, drawn behind the children while
 * the animation runs (startAnimation/stopAnimation).
 */
public class AnimationFrameLayout extends FrameLayout {

    private static final long PERIOD = 2000;// one ring grows for 2 s
    private static final int RINGS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running = false;
    private long startTime;

    public AnimationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // As a ViewGroup a FrameLayout skips onDraw by default; this turns it on so the rings get
        // drawn.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x2E, 0x9B, 0xF0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without children it still takes room for the rings
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The children's size wins when it is larger, and both sizes are resolved against the
        // parent's specs, so an exact or at-most size still limits the result.
        setMeasuredDimension(resolveSize(Math.max(size, getMeasuredWidth()), widthMeasureSpec),
                resolveSize(Math.max(size, getMeasuredHeight()), heightMeasureSpec));
    }

    public void startAnimation() {
        if (!running) {
            running = true;
            // A second start while running is ignored, so the rings don't jump back to their
            // starting phase.
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void stopAnimation() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < RINGS; i++) {
            // Rings are spread evenly over one period
            float f = ((elapsed + i * PERIOD / RINGS) % PERIOD) / (float) PERIOD;
            // With 3 rings the offsets are 0, 666 and 1333 ms; at 500 ms ring 0 has f 0.25 (alpha
            // 191, a quarter of the radius) and ring 1 has f about 0.58.
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(cx, cy, maxRadius * f, paint);
        }
        // Each frame schedules the next; once running is false, onDraw returns before this line
        // and the loop ends.
        postInvalidateOnAnimation();
    }
}
