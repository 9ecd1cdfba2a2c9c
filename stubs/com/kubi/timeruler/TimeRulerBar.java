// Stand-in for the timeruler library's TimeRulerBar (com.kubi.timeruler, not served here): ticks, time labels, recorded spans.
package com.kubi.timeruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.solrinor.bean.TimeBean;
import com.solrinor.bean.VideoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Draws the recorded spans of a TimeBean as a band (alarm spans in red), ticks with local time
 * labels, and the cursor line at the centre.
 */
public class TimeRulerBar extends BaseScaleBar {

    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mVideoPaint = new Paint();
    private final Paint mSosPaint = new Paint();
    private final Paint mCursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDefaultHeight;
    private TimeBean mTimeBean;
    private int mVideoAreaPercent = 50;

    public TimeRulerBar(Context context) {
        this(context, null);
    }

    public TimeRulerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDefaultHeight = (int) (60 * density);
        mTickPaint.setColor(0xFF999999);
        mTickPaint.setStrokeWidth(density);
        mTextPaint.setColor(0xFF666666);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mVideoPaint.setColor(0xFF64B5F6);
        mSosPaint.setColor(0xFFEF5350);
        mCursorPaint.setColor(0xFFE53935);
        mCursorPaint.setStrokeWidth(2 * density);
    }

    /** The recorded spans to draw; null clears them. */
    public void setColorScale(TimeBean timeBean) {
        mTimeBean = timeBean;
        invalidate();
    }

    /** Height of the recorded-span band, in percent of the bar's height, from the bottom. */
    public void setVideoAreaOffset(int percent) {
        mVideoAreaPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mDefaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || mUnitPixel <= 0) {
            return;
        }
        long visibleStart = mCursorValue - (long) (w / 2f / mUnitPixel);
        long visibleEnd = mCursorValue + (long) (w / 2f / mUnitPixel);
        boolean ranged = mRangeEnd > mRangeStart;

        List<VideoBean> spans = mTimeBean == null ? null : mTimeBean.getVideoBeanList();
        if (spans != null) {
            float top = h - h * mVideoAreaPercent / 100f;
            for (VideoBean span : spans) {
                long s = span.getStartTime();
                long e = span.getEndTime();
                if (ranged) {
                    s = Math.max(s, mRangeStart);
                    e = Math.min(e, mRangeEnd);
                }
                if (e > s && e >= visibleStart && s <= visibleEnd) {
                    canvas.drawRect(xOf(s), top, xOf(e), h, span.isSos ? mSosPaint : mVideoPaint);
                }
            }
        }

        // Ticks fall on whole units of local time; a label every few ticks, so labels don't overlap.
        TimeZone zone = TimeZone.getDefault();
        SimpleDateFormat format = new SimpleDateFormat(mScaleMode == ScaleMode.SECOND ? "HH:mm:ss" : "HH:mm", Locale.getDefault());
        float gap = mUnitMs * mUnitPixel;
        int labelEvery = Math.max(1, (int) Math.ceil(mTextPaint.measureText("00:00:00") * 1.5f / gap));
        long offset = zone.getOffset(visibleStart);
        long first = Math.floorDiv(visibleStart + offset, mUnitMs) * mUnitMs - offset;
        for (long t = first; t <= visibleEnd; t += mUnitMs) {
            if (ranged && (t < mRangeStart || t > mRangeEnd)) {
                continue;
            }
            float x = xOf(t);
            long index = Math.floorDiv(t + zone.getOffset(t), mUnitMs);
            boolean labelled = index % labelEvery == 0;
            canvas.drawLine(x, 0, x, h * (labelled ? 0.35f : 0.2f), mTickPaint);
            if (labelled) {
                canvas.drawText(format.format(new Date(t)), x, h * 0.35f + mTextPaint.getTextSize(), mTextPaint);
            }
        }

        if (mShowCursor) {
            canvas.drawLine(w / 2f, 0, w / 2f, h, mCursorPaint);
        }
    }
}
