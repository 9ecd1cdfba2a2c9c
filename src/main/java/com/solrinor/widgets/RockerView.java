/*
 * Turns a drag inside a round base into joystick events: touches move a knob clamped to the base,
 * and each move yields a distance level from 0 to 10 and one of four directions or centre.
 * moveKnob stores the knob position for onDraw and, after every move or only after a change
 * depending on the call-back mode, passes level and direction to the two listeners. lastLevel and
 * lastDirection carry the previous values between moves and are reset on each new touch; release
 * puts the knob back at the centre and calls onFinish.
 */
package com.solrinor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Joystick for pan/tilt: a knob dragged inside a round base. While it is held it reports the
 * drag's direction and how far the knob is out (level 0 to 10); it springs back on release.
 */
public class RockerView extends View {

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_CENTER
    }

    /** When the listeners are called: on every move, or only when the value changes. */
    public enum CallBackMode {
        CALL_BACK_MODE_MOVE, CALL_BACK_MODE_STATE_CHANGE
    }

    /** Four directions whose 90 degree sectors are centred on the axes (turned 45 degrees). */
    public enum DirectionMode {
        DIRECTION_4_ROTATE_45
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    public interface OnDistanceLevelListener {
        void onDistanceLevel(int level);
    }

    /**
     * The level when the knob is at the edge of its range; levels run from 0 to this.
     */
    private static final int MAX_LEVEL = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_STATE_CHANGE;
    private OnShakeListener onShakeListener;
    private OnDistanceLevelListener onDistanceLevelListener;
    /**
     * A clamped knob always lies inside the view, so a negative value can only mean it is at rest.
     */
    private float knobX = -1, knobY = -1;// -1: at the centre
    private Direction lastDirection;
    /**
     * -1 matches no real level, so the first move of a touch always reports one.
     */
    private int lastLevel = -1;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBackMode(CallBackMode callBackMode) {
        this.callBackMode = callBackMode;
    }

    /**
     * directionMode is not stored; the sectors in moveKnob are always the rotated four.
     */
    public void setOnShakeListener(DirectionMode directionMode, OnShakeListener onShakeListener) {
        // DIRECTION_4_ROTATE_45 is the only mode
        this.onShakeListener = onShakeListener;
    }

    public void setOnDistanceLevelListener(OnDistanceLevelListener onDistanceLevelListener) {
        this.onDistanceLevelListener = onDistanceLevelListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 140 dp on each side unless the parent fixes it.
        int size = (int) (140 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    private float baseRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private float knobRadius() {
        // The knob is a third of the base, so its centre can move two thirds of the base radius.
        return baseRadius() / 3;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Clearing the last values makes the first move of each touch report even in
                // state-change mode.
                lastDirection = null;
                lastLevel = -1;
                if (onShakeListener != null) {
                    onShakeListener.onStart();
                }
                // fall through: the knob follows the finger from the first touch
            case MotionEvent.ACTION_MOVE:
                moveKnob(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only onFinish is called on release; no centre direction or level 0 is sent.
                knobX = -1;
                knobY = -1;
                invalidate();
                if (onShakeListener != null) {
                    onShakeListener.onFinish();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveKnob(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dx = x - cx;
        float dy = y - cy;
        float distance = (float) Math.hypot(dx, dy);
        float maxDistance = baseRadius() - knobRadius();
        // Example: a 210 px view gives a base radius of 105, knob 35, range 70; a finger 140 px
        // right is pulled back to 70 px. The distance > 0 test avoids dividing by zero.
        if (distance > maxDistance && distance > 0) {
            // the knob stays inside the base
            dx = dx * maxDistance / distance;
            dy = dy * maxDistance / distance;
            distance = maxDistance;
        }
        knobX = cx + dx;
        knobY = cy + dy;
        invalidate();

        boolean everyMove = callBackMode == CallBackMode.CALL_BACK_MODE_MOVE;
        // Example: 35 px out of a 70 px range gives round(0.5 * 10) = 5; a view with no range
        // gives 0.
        int level = maxDistance > 0 ? Math.round(distance / maxDistance * MAX_LEVEL) : 0;
        if (onDistanceLevelListener != null && (everyMove || level != lastLevel)) {
            onDistanceLevelListener.onDistanceLevel(level);
        }
        lastLevel = level;

        Direction direction;
        // Level 0 covers distances below 5 percent of the range, so a slight touch counts as
        // centre.
        if (level == 0) {
            direction = Direction.DIRECTION_CENTER;
        } else {
            // screen angle: 0 right, 90 down
            double angle = Math.toDegrees(Math.atan2(dy, dx));
            if (angle < 0) {
                angle += 360;
            }
            // Each direction owns 90 degrees centred on its axis: 30 is right, 100 down, 200 left,
            // 300 up.
            if (angle < 45 || angle >= 315) {
                direction = Direction.DIRECTION_RIGHT;
            } else if (angle < 135) {
                direction = Direction.DIRECTION_DOWN;
            } else if (angle < 225) {
                direction = Direction.DIRECTION_LEFT;
            } else {
                direction = Direction.DIRECTION_UP;
            }
        }
        // In state-change mode the direction is sent only when it differs from the last one.
        if (onShakeListener != null && (everyMove || direction != lastDirection)) {
            onShakeListener.direction(direction);
        }
        lastDirection = direction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        canvas.drawCircle(cx, cy, baseRadius(), paint);
        paint.setColor(Color.rgb(0x2E, 0x9B, 0xF0));
        // The -1 sentinel draws the knob at the centre.
        canvas.drawCircle(knobX < 0 ? cx : knobX, knobY < 0 ? cy : knobY, knobRadius(), paint);
    }
}
