// Stand-in for the calendarview library's MonthView (com.haibin.calendarview, not served here): draws one month through its hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A grid of 7 columns, weeks starting on Sunday, holding the days of the month its CalendarView
 * shows. Subclasses draw each day through the hooks; a tap on a day goes to the CalendarView.
 */
public abstract class MonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of day text, measured from the top of a cell. */
    protected float mTextBaseLine;

    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Set by the CalendarView that holds this view. */
    CalendarView mCalendarView;
    private final int mRowHeight;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mRowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // Text colors, selection and scheme colors and the 14sp text size are fixed in this stub,
        // whereas the library reads them from the CalendarView's XML attributes.
        setText(mCurMonthTextPaint, 0xFF333333, textSize);
        setText(mOtherMonthTextPaint, 0xFFBBBBBB, textSize);
        setText(mCurDayTextPaint, 0xFF1E88E5, textSize);
        setText(mSchemeTextPaint, 0xFF333333, textSize);
        mSchemePaint.setColor(0xFFFF0000);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x551E88E5);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    private static void setText(Paint paint, int color, float size) {
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Called before each drawing, once the cell size is known. */
    protected abstract void onPreviewHook();

    /** Draws the selected day's background; true lets the day's scheme be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** True when the CalendarView's intercept listener refuses this day. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return mCalendarView != null && mCalendarView.isIntercepted(calendar);
    }

    /**
     * Weeks always start on Sunday in this stub; the library lets the CalendarView choose the
     * first weekday.
     */
    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mCalendarView.mShowYear, mCalendarView.mShowMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int dayCount() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mCalendarView.mShowYear, mCalendarView.mShowMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private int rows() {
        return mCalendarView == null ? 6 : (firstColumn() + dayCount() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mRowHeight * 7 : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(mRowHeight * rows(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCalendarView == null) {
            return;
        }
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / rows();
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        onPreviewHook();
        int first = firstColumn();
        int count = dayCount();
        // Only the shown month's own days are drawn; by default the library also fills the leading
        // and trailing cells with days of the neighbouring months.
        for (int day = 1; day <= count; day++) {
            int cell = first + day - 1;
            int x = (cell % 7) * mItemWidth;
            int y = (cell / 7) * mItemHeight;
            Calendar calendar = mCalendarView.dayOf(day);
            boolean hasScheme = mCalendarView.hasScheme(calendar);
            boolean isSelected = mCalendarView.isSelected(calendar);
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCalendarView == null || mItemWidth == 0 || mItemHeight == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int cell = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            int day = cell - firstColumn() + 1;
            if (day >= 1 && day <= dayCount()) {
                mCalendarView.onDayClick(mCalendarView.dayOf(day));
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
