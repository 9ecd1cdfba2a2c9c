/*
 * Paints month cells for the haibin CalendarView: a selected day gets a filled rectangle inset by
 * a padding, a marked day gets a short centred bar near the cell bottom, and every day number is
 * drawn shifted upward. Padding and bar sizes are fixed in dp and converted to pixels once in the
 * constructor, while the per-cell geometry comes from the base class's mItemWidth, mItemHeight and
 * mTextBaseLine.
 */
package com.solrinor.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class IndexMonthView extends MonthView {

    private int mPadding;
    /**
     * 圆点的半径
     */
    private int mRadius;

    /**
     * 用于绘制标记条
     */
    private Paint mSchemeBasicPaint = new Paint();
    private int mH, mW;

    /**
     * Rounds dp to the nearest pixel: at density 2.75, 4dp gives 4*2.75+0.5 = 11.5, which
     * truncates to 11.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale =  context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public IndexMonthView(Context context) {
        super(context);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);

        mPadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first, so a 52px smaller side gives 52/5 = 10, then 20.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The rectangle is inset by mPadding on every side, which leaves a gap of twice mPadding
        // between neighbouring selected cells.
        canvas.drawRect(x + mPadding, y + mPadding, x + mItemWidth - mPadding, y + mItemHeight - mPadding, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        // The bar is mW wide and mH tall, centred horizontally, with its bottom mPadding+mH above
        // the cell bottom; with mItemWidth 100 and mW 22 it spans x+39 to x+61.
        canvas.drawRect(x + mItemWidth / 2 - mW / 2, y + mItemHeight - mH * 2 - mPadding, x + mItemWidth / 2 + mW / 2, y + mItemHeight - mH - mPadding, mSchemeBasicPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Lifting the baseline by a sixth of the cell height leaves room for the bar below the
        // number; a 120px cell moves the text up 20px.
        int top = y - mItemHeight / 6;
        // The paint is picked in priority order: today first, then days flagged by
        // onCalendarIntercept, then the scheme paint or the current-month paint.
        if (hasScheme) {
            //如果是标记的日期
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                                    onCalendarIntercept(calendar) ? mOtherMonthTextPaint :
                                            mSchemeTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                                    onCalendarIntercept(calendar) ? mOtherMonthTextPaint :
                                            mCurMonthTextPaint);
        }

    }
}
