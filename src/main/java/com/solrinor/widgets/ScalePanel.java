package com.solrinor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

/**
 * Playback time ruler. The line in the middle marks the current time; the minute scale (ten
 * minutes across) moves under it, and the recorded span from the start to the end time is shown
 * in colour. Dragging the scale sideways changes the time within that span: the listener hears
 * each change and the final time when the finger lifts. While a drag runs, isChangeFromInSide is
 * true and times set from outside are ignored.
 */
public class ScalePanel extends View {

    public interface OnValueChangeListener {
        /** v: seconds from the start time. */
        void onValueChange(float v, Calendar value);

        void onValueChangeEnd(Calendar value);
    }

    private static final float SPAN_SECONDS = 600;// seconds across the view

    public boolean isChangeFromInSide = false;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChangeListener listener;
    private Calendar startTime;
    private Calendar endTime;
    private Calendar calendar = Calendar.getInstance();
    private float lastX;

    public ScalePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = (Calendar) startTime.clone();
        invalidate();
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = (Calendar) endTime.clone();
        invalidate();
    }

    public void setCalendar(Calendar calendar) {
        if (isChangeFromInSide) {
            return;
        }
        this.calendar = (Calendar) calendar.clone();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (320 * density), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    private float pixelsPerSecond() {
        return getWidth() / SPAN_SECONDS;
    }

    /** x on screen of a time in ms. */
    private float toX(long millis) {
        return getWidth() / 2f + (millis - calendar.getTimeInMillis()) / 1000f * pixelsPerSecond();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                isChangeFromInSide = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // dragging the scale left moves the time forward
                long millis = calendar.getTimeInMillis() + (long) ((lastX - event.getX()) / pixelsPerSecond() * 1000);
                lastX = event.getX();
                if (startTime != null && millis < startTime.getTimeInMillis()) {
                    millis = startTime.getTimeInMillis();
                }
                if (endTime != null && millis > endTime.getTimeInMillis()) {
                    millis = endTime.getTimeInMillis();
                }
                if (millis != calendar.getTimeInMillis()) {
                    calendar.setTimeInMillis(millis);
                    invalidate();
                    if (listener != null) {
                        float v = startTime == null ? 0 : (millis - startTime.getTimeInMillis()) / 1000f;
                        listener.onValueChange(v, (Calendar) calendar.clone());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isChangeFromInSide = false;
                if (listener != null) {
                    listener.onValueChangeEnd((Calendar) calendar.clone());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.argb(0x80, 0, 0, 0));
        // recorded span
        if (startTime != null && endTime != null) {
            paint.setColor(Color.argb(0xA0, 0x2E, 0x9B, 0xF0));
            canvas.drawRect(Math.max(0, toX(startTime.getTimeInMillis())), h / 2f,
                    Math.min(w, toX(endTime.getTimeInMillis())), h, paint);
        }
        // a tick per minute, labelled every five
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        Calendar tick = (Calendar) calendar.clone();
        tick.set(Calendar.SECOND, 0);
        tick.set(Calendar.MILLISECOND, 0);
        tick.add(Calendar.MINUTE, -(int) (SPAN_SECONDS / 60 / 2) - 1);
        for (int i = 0; i <= SPAN_SECONDS / 60 + 2; i++) {
            float x = toX(tick.getTimeInMillis());
            int minute = tick.get(Calendar.MINUTE);
            boolean major = minute % 5 == 0;
            canvas.drawLine(x, h, x, major ? h / 2f : h * 3 / 4f, paint);
            if (major) {
                String label = String.format(Locale.US, "%02d:%02d", tick.get(Calendar.HOUR_OF_DAY), minute);
                canvas.drawText(label, x, h / 2f - paint.descent() - 2, paint);
            }
            tick.add(Calendar.MINUTE, 1);
        }
        // current time
        paint.setColor(Color.RED);
        canvas.drawLine(w / 2f, 0, w / 2f, h, paint);
    }
}
