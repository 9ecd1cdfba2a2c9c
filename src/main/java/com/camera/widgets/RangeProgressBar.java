/*
 * Maps values 0..maxValue linearly onto a track that is inset by one thumb radius at each end, and
 * draws the grey track, the coloured span between the two values and a thumb at each value. A
 * touch down picks a thumb, then falls through to the move case, so that thumb jumps to the finger
 * at once; every later move sets it again and calls the listener. Values set from code are clamped
 * to 0..maxValue but not ordered against each other.
 */
package com.camera.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar from 0 to a maximum with two thumbs that mark a range. Dragging the thumb nearest the
 * finger moves it (the first never passes the second) and reports the new value.
 */
public class RangeProgressBar extends View {

    public interface OnDataChanged {
        void onFirstDataChange(float value);

        void onSecondDataChange(float value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 10 dp; it also sets the inset of the track ends and the wanted height of three radii.
     */
    private final float thumbRadius;
    private int maxValue = 100;
    private float firstValue = 0;
    private float secondValue = 100;
    private int dragging = 0;// 1 first thumb, 2 second thumb
    private OnDataChanged onDataChanged;

    public RangeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        paint.setStrokeWidth(4 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaxValue(int maxValue) {
        // Kept at 1 or more so toX and toValue never divide by zero; both values are pulled down
        // into the new range.
        this.maxValue = Math.max(1, maxValue);
        firstValue = Math.min(firstValue, this.maxValue);
        secondValue = Math.min(secondValue, this.maxValue);
        invalidate();
    }

    public void setFirstValue(int value) {
        firstValue = Math.max(0, Math.min(value, maxValue));
        invalidate();
    }

    public void setSecondValue(int value) {
        secondValue = Math.max(0, Math.min(value, maxValue));
        invalidate();
    }

    public float getFirstValue() {
        return firstValue;
    }

    public float getSecondValue() {
        return secondValue;
    }

    public void setOndataChanged(OnDataChanged onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (240 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackLength() {
        // Held at 1 px or more so toValue never divides by zero before layout or when padding and
        // thumbs take the whole width.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float toX(float value) {
        return trackStart() + trackLength() * value / maxValue;
    }

    private float toValue(float x) {
        // Inverse of toX, clamped so a finger past either end gives 0 or maxValue. Example:
        // trackStart 20, trackLength 200, maxValue 100 and x = 120 give 100 / 200 * 100 = 50.
        float v = (x - trackStart()) / trackLength() * maxValue;
        return Math.max(0, Math.min(v, maxValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), cy, trackStart() + trackLength(), cy, paint);
        paint.setColor(Color.rgb(0x2E, 0x9B, 0xF0));
        canvas.drawLine(toX(firstValue), cy, toX(secondValue), cy, paint);
        canvas.drawCircle(toX(firstValue), cy, thumbRadius, paint);
        canvas.drawCircle(toX(secondValue), cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled bar pass touches on untouched.
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb; on a tie the one the move can go with
                float d1 = Math.abs(value - firstValue);
                float d2 = Math.abs(value - secondValue);
                // Example: with both thumbs at 50, a touch at 40 gives d1 == d2 and value <
                // firstValue, so thumb 1 moves down; a touch at 60 picks thumb 2, which can move
                // up.
                dragging = d1 < d2 || (d1 == d2 && value < firstValue) ? 1 : 2;
                // Stops a scrolling parent from taking the drag over once the finger moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // The thumbs may meet but never cross: the first is capped at the second, and
                    // the second is held at or above the first.
                    firstValue = Math.min(value, secondValue);
                    if (onDataChanged != null) {
                        onDataChanged.onFirstDataChange(firstValue);
                    }
                } else if (dragging == 2) {
                    secondValue = Math.max(value, firstValue);
                    if (onDataChanged != null) {
                        onDataChanged.onSecondDataChange(secondValue);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With no thumb selected, moves that arrive without a new down change nothing.
                dragging = 0;
                return true;
            default:
                return true;
        }
    }
}
