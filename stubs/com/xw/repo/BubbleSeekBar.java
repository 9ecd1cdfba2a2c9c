// Stand-in for BubbleSeekBar (com.xw.repo, not served here): a 0-100 seek bar showing its value in a bubble over the thumb.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {

    /**
     * The range is fixed at 0-100 in this stub. The library's BubbleSeekBar takes min and max from
     * XML attributes such as bsb_min and bsb_max, or from its config builder, so a layout that
     * sets them still gets 0-100 here.
     */
    private static final float MIN = 0f;
    private static final float MAX = 100f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mBubbleRadius;
    private float mProgress = MIN;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 8 * density;
        mBubbleRadius = 14 * density;
        mTrackPaint.setColor(0xFFCCCCCC);
        mTrackPaint.setStrokeWidth(3 * density);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mDonePaint.setColor(0xFF1E88E5);
        mDonePaint.setStrokeWidth(3 * density);
        mDonePaint.setStrokeCap(Paint.Cap.ROUND);
        mBubblePaint.setColor(0xFF1E88E5);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** Values outside 0-100 are held to the ends. */
    public void setProgress(float progress) {
        mProgress = Math.max(MIN, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * mBubbleRadius + 2 * mThumbRadius + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + mBubbleRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - mBubbleRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - mThumbRadius;
        float x = left() + (right() - left()) * (mProgress - MIN) / (MAX - MIN);
        canvas.drawLine(left(), y, right(), y, mTrackPaint);
        canvas.drawLine(left(), y, x, y, mDonePaint);
        canvas.drawCircle(x, y, mThumbRadius, mDonePaint);
        float bubbleY = y - mThumbRadius - mBubbleRadius;
        // This stub draws the bubble on every frame. The library by default shows it only while
        // the thumb is dragged, unless bsb_always_show_bubble is set.
        canvas.drawCircle(x, bubbleY, mBubbleRadius, mBubblePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(String.valueOf(getProgress()), x, bubbleY - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || right() <= left()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float ratio = (event.getX() - left()) / (right() - left());
                setProgress(MIN + ratio * (MAX - MIN));
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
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
