// Stand-in for the timeruler library's BaseScaleBar (com.kubi.timeruler, not served here): a scrollable, zoomable time scale.
package com.kubi.timeruler;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A horizontal scale whose cursor (a time in ms) stays at the centre while the scale moves under
 * it. Dragging moves the cursor, pinching zooms. The mode "unit N second|minute|hour" gives the
 * time between two ticks.
 */
public abstract class BaseScaleBar extends View {

    /** Unit of the current mode. */
    public enum ScaleMode {
        SECOND, MINUTE, HOUR
    }

    public interface OnCursorListener {
        void onStartTrackingTouch(long progress);

        void onProgressChanged(long progress, boolean fromUser);

        void onStopTrackingTouch(long progress);
    }

    public interface OnScaleChangeListener {
        void onScaleChanged(float scaleX, float tickSpacing, float unitPixel, int status, ScaleMode mode);
    }

    /** Status values: idle, the user drags the cursor, the user pinches. */
    protected static final int STATUS_IDLE = 0;
    protected static final int STATUS_DRAG = 1;
    protected static final int STATUS_SCALE = 2;

    protected long mRangeStart;
    protected long mRangeEnd;
    protected long mCursorValue;
    protected boolean mShowCursor = true;
    protected int mStatus = STATUS_IDLE;
    protected ScaleMode mScaleMode = ScaleMode.MINUTE;
    /** Time between two ticks, in ms. */
    protected long mUnitMs = 60000;
    /** Pixels between two ticks at scale ratio 1. */
    protected float mTickSpacing;
    protected float mScaleRatio = 1f;
    /** Pixels per ms. */
    protected float mUnitPixel;
    private String mMode = "unit 1 minute";
    private float mValueStep = 1f;

    private OnCursorListener mCursorListener;
    private OnScaleChangeListener mScaleChangeListener;
    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;
    private float mDownX;
    private long mDownValue;
    private boolean mDragging;
    private boolean mScaled;

    public BaseScaleBar(Context context) {
        this(context, null);
    }

    public BaseScaleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTickSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mUnitPixel = mTickSpacing / mUnitMs;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mDragging) {
                    mDragging = false;
                    if (mCursorListener != null) {
                        mCursorListener.onStopTrackingTouch(mCursorValue);
                    }
                }
                mStatus = STATUS_SCALE;
                mScaled = true;
                mScaleRatio = Math.max(0.1f, Math.min(10f, mScaleRatio * detector.getScaleFactor()));
                mUnitPixel = mTickSpacing * mScaleRatio / mUnitMs;
                invalidate();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (mScaleChangeListener != null) {
                    mScaleChangeListener.onScaleChanged(mScaleRatio, mTickSpacing, mUnitPixel, mStatus, mScaleMode);
                }
                BaseScaleBar.this.onScaleEnd();
            }
        });
    }

    public void setOnCursorListener(OnCursorListener listener) {
        mCursorListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        mScaleChangeListener = listener;
    }

    /** The times the scale covers; an empty range leaves the cursor free. */
    public void setRange(long start, long end) {
        mRangeStart = start;
        mRangeEnd = end;
        mCursorValue = clamp(mCursorValue);
        invalidate();
    }

    /** Moves the cursor, unless the user is dragging or pinching (see setStatus). */
    public void setCursorValue(long value) {
        if (mStatus != STATUS_IDLE) {
            return;
        }
        mCursorValue = clamp(value);
        invalidate();
        if (mCursorListener != null) {
            mCursorListener.onProgressChanged(mCursorValue, false);
        }
    }

    public void setMode(String mode) {
        setMode(mode, true);
    }

    /**
     * @param mode  "unit N second|minute|hour"
     * @param reset true puts the zoom back to ratio 1 for the new unit; false keeps the scale
     *              values set before (as when copying another bar's scale)
     */
    public void setMode(String mode, boolean reset) {
        String[] parts = mode.trim().split("\\s+");
        if (parts.length != 3 || !parts[0].equals("unit")) {
            throw new IllegalArgumentException("Bad mode: " + mode);
        }
        long n = Long.parseLong(parts[1]);
        switch (parts[2]) {
            case "second":
                mScaleMode = ScaleMode.SECOND;
                mUnitMs = n * 1000;
                break;
            case "minute":
                mScaleMode = ScaleMode.MINUTE;
                mUnitMs = n * 60000;
                break;
            case "hour":
                mScaleMode = ScaleMode.HOUR;
                mUnitMs = n * 3600000;
                break;
            default:
                throw new IllegalArgumentException("Bad mode: " + mode);
        }
        mMode = mode;
        if (reset) {
            mScaleRatio = 1f;
            mUnitPixel = mTickSpacing / mUnitMs;
        }
        invalidate();
    }

    public String getMode() {
        return mMode;
    }

    /** Step in ms that cursor values snap to, e.g. 1000 for whole seconds. */
    public void setScale(float step) {
        mValueStep = step > 0 ? step : 1f;
    }

    public void setShowCursor(boolean show) {
        mShowCursor = show;
        invalidate();
    }

    /** 0 idle, 1 dragging, 2 pinching; only when idle does setCursorValue move the cursor. */
    public void setStatus(int status) {
        mStatus = status;
    }

    public void setUnitPixel(float unitPixel) {
        mUnitPixel = unitPixel;
    }

    public void setmScaleRatio(float scaleRatio) {
        mScaleRatio = scaleRatio;
    }

    public void setmTickSpacing(float tickSpacing) {
        mTickSpacing = tickSpacing;
    }

    /** Ends a zoom: the bar goes idle and redraws with its scale values. */
    public void onScaleEnd() {
        mStatus = STATUS_IDLE;
        invalidate();
    }

    private long clamp(long value) {
        long v = Math.round(Math.round(value / (double) mValueStep) * (double) mValueStep);
        if (mRangeEnd > mRangeStart) {
            v = Math.max(mRangeStart, Math.min(mRangeEnd, v));
        }
        return v;
    }

    /** x of time t, with the cursor at the centre. */
    protected float xOf(long t) {
        return getWidth() / 2f + (t - mCursorValue) * mUnitPixel;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN && (mScaled || event.getPointerCount() > 1)) {
            // Part of a pinch: no drag, no click.
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownValue = mCursorValue;
                mDragging = false;
                mScaled = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mStatus = STATUS_DRAG;
                    if (mCursorListener != null) {
                        mCursorListener.onStartTrackingTouch(mCursorValue);
                    }
                }
                if (mDragging) {
                    mCursorValue = clamp(mDownValue - (long) ((event.getX() - mDownX) / mUnitPixel));
                    invalidate();
                    if (mCursorListener != null) {
                        mCursorListener.onProgressChanged(mCursorValue, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    mStatus = STATUS_IDLE;
                    if (mCursorListener != null) {
                        mCursorListener.onStopTrackingTouch(mCursorValue);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
