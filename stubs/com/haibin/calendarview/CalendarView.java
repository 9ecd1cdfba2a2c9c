// Stand-in for the calendarview library's CalendarView (com.haibin.calendarview, not served here): one month, tap to select.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one month through a MonthView and keeps the selected day (today at first). The month
 * view is the class named by android:tag (a MonthView subclass with a (Context) constructor),
 * else a plain one.
 */
public class CalendarView extends FrameLayout {

    int mShowYear;
    int mShowMonth;
    private final Calendar mSelected = new Calendar();
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarInterceptListener mInterceptListener;
    private OnMonthChangeListener mMonthChangeListener;
    private final MonthView mMonthView;

    public interface OnCalendarInterceptListener {
        /** True refuses the day: it cannot be selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** month is 1-12. */
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        setDay(mSelected, now);
        mShowYear = mSelected.getYear();
        mShowMonth = mSelected.getMonth();
        // The month view class is read from android:tag in this stub, whereas the library takes it
        // from its own month_view XML attribute on the CalendarView.
        mMonthView = createMonthView(context, getTag());
        mMonthView.mCalendarView = this;
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static MonthView createMonthView(Context context, Object tag) {
        if (tag instanceof String) {
            try {
                return (MonthView) Class.forName((String) tag).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("Not a month view: " + tag, e);
            }
        }
        return new PlainMonthView(context);
    }

    private static void setDay(Calendar calendar, java.util.Calendar day) {
        calendar.setYear(day.get(java.util.Calendar.YEAR));
        calendar.setMonth(day.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public Calendar getSelectedCalendar() {
        Calendar copy = new Calendar();
        copy.setYear(mSelected.getYear());
        copy.setMonth(mSelected.getMonth());
        copy.setDay(mSelected.getDay());
        return copy;
    }

    /** Marks days; keys are Calendar.toString() of the day. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.putAll(schemes);
        mMonthView.invalidate();
    }

    public void clearSchemeDate() {
        mSchemes.clear();
        mMonthView.invalidate();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        mMonthView.invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Shows the month of the given day (month 1-12; out-of-range values roll over) and selects it. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // smoothScroll is ignored in this stub: the month and selection change at once, while the
        // library can page to the month with an animation.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        setDay(mSelected, c);
        showMonth(mSelected.getYear(), mSelected.getMonth());
        mMonthView.invalidate();
    }

    public void scrollToPre(boolean smoothScroll) {
        // smoothScroll is ignored here as well; the library pages between months with an animation
        // when it is true.
        showMonth(mShowMonth == 1 ? mShowYear - 1 : mShowYear, mShowMonth == 1 ? 12 : mShowMonth - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(mShowMonth == 12 ? mShowYear + 1 : mShowYear, mShowMonth == 12 ? 1 : mShowMonth + 1);
    }

    private void showMonth(int year, int month) {
        if (year == mShowYear && month == mShowMonth) {
            return;
        }
        mShowYear = year;
        mShowMonth = month;
        mMonthView.requestLayout();
        mMonthView.invalidate();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    /** The shown month's day, carrying its scheme when it has one. */
    Calendar dayOf(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(mShowYear);
        calendar.setMonth(mShowMonth);
        calendar.setDay(day);
        Calendar scheme = mSchemes.get(calendar.toString());
        return scheme != null ? scheme : calendar;
    }

    boolean hasScheme(Calendar calendar) {
        return mSchemes.containsKey(calendar.toString());
    }

    boolean isSelected(Calendar calendar) {
        return mSelected.toString().equals(calendar.toString());
    }

    boolean isIntercepted(Calendar calendar) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar);
    }

    void onDayClick(Calendar calendar) {
        if (isIntercepted(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        mSelected.setYear(calendar.getYear());
        mSelected.setMonth(calendar.getMonth());
        mSelected.setDay(calendar.getDay());
        mMonthView.invalidate();
    }

    /** Selected day as a filled circle, a scheme as a dot under the number. */
    private static final class PlainMonthView extends MonthView {
        private int mRadius;

        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected void onPreviewHook() {
            mRadius = Math.min(mItemWidth, mItemHeight) * 2 / 5;
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, mRadius, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            mSchemePaint.setColor(calendar.getSchemeColor());
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 6f, mRadius / 8f + 1, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint
                            : onCalendarIntercept(calendar) ? mOtherMonthTextPaint
                            : hasScheme ? mSchemeTextPaint : mCurMonthTextPaint);
        }
    }
}
