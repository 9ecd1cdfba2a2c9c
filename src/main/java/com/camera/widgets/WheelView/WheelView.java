/*
 * Holds a list of strings, the index of the current one and a drag offset in pixels; onDraw puts
 * item i at (i - currentItem) row heights from the centre, plus the offset. Each time a drag
 * passes half a row, currentItem shifts and that distance is taken back out of the offset, so the
 * text stays under the finger; on release the offset is dropped, which snaps the current item to
 * the middle. setCurrentItem, which dragging also uses, calls the listener, while setItems only
 * clamps the index and calls nothing.
 */
package com.camera.widgets.WheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the items scroll under the finger and the one that stops between the two
 * lines in the middle is the current item.
 */
public class WheelView extends View {

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    /**
     * Rows of height the wheel asks room for.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int currentItem = 0;
    private float offset = 0;// drag offset in pixels, positive when pulled down
    private float lastY;
    private OnWheelChangedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        // Clamps the index into the new list without calling the listener; an empty list leaves it
        // at 0.
        currentItem = Math.max(0, Math.min(currentItem, this.items.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public String getCurrentText() {
        return items.isEmpty() ? "" : items.get(currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (items.isEmpty()) {
            return;
        }
        // Indexes out of range are clamped; the listener fires only on a real change, but the view
        // redraws in every case.
        index = Math.max(0, Math.min(index, items.size() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            if (listener != null) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // A row is twice the text size, so setTextSize rescales both the rows and the wanted
        // height.
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least four digits' width plus one text size of margin, widened to fit the longest
        // item.
        float width = paint.measureText("0000") + paint.getTextSize();
        for (String item : items) {
            width = Math.max(width, paint.measureText(item) + paint.getTextSize());
        }
        setMeasuredDimension(resolveSize((int) width, widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, paint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, paint);
        // Shifting the baseline by half of ascent plus descent centres each item's text on its
        // row.
        float textShift = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            float y = cy + (i - currentItem) * h + offset;
            // Rows more than one row beyond the top or bottom edge are skipped.
            if (y < -h || y > getHeight() + h) {
                continue;
            }
            // Black marks the current item only once it has settled in the middle.
            paint.setColor(i == currentItem && offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(i), getWidth() / 2f, y + textShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel has nothing to scroll, so it takes no touches.
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking the vertical drag over.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // whole items dragged past the middle move the selection
                int steps = Math.round(offset / itemHeight());
                // Clamped at both list ends, so dragging past the first or last item leaves the
                // selection where it is and only the offset moves. Example: row height 60 and
                // offset 35 give steps = round(35 / 60) = 1, so the selection moves up one and the
                // offset becomes 35 - 60 = -25.
                int target = Math.max(0, Math.min(currentItem - steps, items.size() - 1));
                if (target != currentItem) {
                    offset -= (currentItem - target) * itemHeight();
                    setCurrentItem(target);
                }
                // at either end the wheel stops half an item past it
                offset = Math.max(-itemHeight() / 2, Math.min(offset, itemHeight() / 2));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // snap to the current item
                offset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
