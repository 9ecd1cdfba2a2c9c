/*
 * Lays every child out on one circle at two thirds of the half-size, close to the outer of the two
 * guide rings drawn at one and two thirds of the radius. Children are measured with no limit, so
 * each keeps its own wanted size. The group itself asks for a 200 dp square.
 */
package com.camera.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Radar face holding found items: the children are placed evenly on a circle around the centre,
 * over two rings.
 */
public class RadarViewGroup extends ViewGroup {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroup skips onDraw by default; without this the rings are never drawn.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x9C, 0xCF, 0xF8));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED lets each child take its wanted size, whatever the size of the group.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        float cx = (r - l) / 2f;
        float cy = (b - t) / 2f;
        // Example: a 300 x 300 px group gives cx = cy = 150 and a radius of 100.
        float radius = Math.min(cx, cy) * 2 / 3;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Even spacing, clockwise from 3 o'clock because screen y grows downward; four
            // children sit at 0, 90, 180 and 270 degrees. With no children the loop never runs, so
            // count is never used as a divisor of zero.
            double angle = 2 * Math.PI * i / count;
            // Subtracting half the measured size centres the child on its point instead of putting
            // its top-left corner there.
            int x = (int) (cx + radius * Math.cos(angle)) - child.getMeasuredWidth() / 2;
            int y = (int) (cy + radius * Math.sin(angle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        canvas.drawCircle(cx, cy, r / 3, paint);
        canvas.drawCircle(cx, cy, r * 2 / 3, paint);
    }
}
