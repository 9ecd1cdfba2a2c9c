/*
 * Tracks a finger over a 3x3 grid of dots and builds the ordered list of dots it reaches.
 * onTouchEvent hit-tests each down and move position, addCell appends to the pattern and marks the
 * drawn grid, filling in a skipped middle dot, and onDraw paints lines and dots from that shared
 * state. Listeners get copies of the list: start on the first dot, each addition, and the full
 * pattern on lift; the pattern then stays on screen until the next touch or a cancel clears it.
 */
package com.solrinor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3x3 gesture lock. A finger drawn across the dots adds each dot it reaches (and a dot it jumps
 * over in a straight line); lifting it reports the pattern. A new touch clears the last pattern.
 */
public class LockPatternView extends View {

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    /** A dot of the grid; there is one instance per dot. */
    public static final class Cell {
        /**
         * Nine shared instances, so a cell from Cell.of can be compared by identity; row and
         * column must be 0 to 2 or the array lookup throws.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        static Cell of(int row, int column) {
            return CELLS[row][column];
        }
    }

    /** The pattern as the dots' numbers 1 to 9 (row by row) in drawing order, e.g. "1235". */
    public static String patternToString(List<Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Cell cell : pattern) {
            // Dot number is row * 3 + column + 1, so row 1, column 2 gives 6.
            sb.append(cell.row * 3 + cell.column + 1);
        }
        return sb.toString();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Cell> pattern = new ArrayList<>();
    /**
     * Mirrors the cells in pattern so a dot is found already drawn without searching the list;
     * addCell and clearPattern keep the two in step.
     */
    private final boolean[][] drawn = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternListener onPatternListener;
    private boolean inProgress = false;
    private float touchX, touchY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 260 dp; a side not fixed EXACTLY by the parent takes the smaller of
        // the two resolved sizes, so the grid stays square when it can.
        int size = (int) (260 * getResources().getDisplayMetrics().density);
        int w = resolveSize(size, widthMeasureSpec);
        int h = resolveSize(size, heightMeasureSpec);
        int side = Math.min(w, h);
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? w : side,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? h : side);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    private float dotRadius() {
        return Math.min(cellWidth(), cellHeight()) / 6;
    }

    /** The dot whose touch circle holds the point, or null. */
    private Cell hit(float x, float y) {
        // The touch circle has a third of the cell size as radius, twice the drawn dot's, and
        // stays inside its own cell, so at most one dot can match.
        float touchRadius = Math.min(cellWidth(), cellHeight()) / 3;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= touchRadius * touchRadius) {
                    return Cell.of(r, c);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (pattern.isEmpty() && onPatternListener != null) {
            onPatternListener.onPatternStart();
        }
        if (!pattern.isEmpty()) {
            // a dot jumped over in a straight line counts too
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row;
            int dc = cell.column - last.column;
            // True only when both row and column steps are 0 or 2 and not both 0: from (0,0) to
            // (2,2) the middle is (1,1), to (0,2) it is (0,1); a move like (0,0) to (1,2) has no
            // middle dot.
            if (Math.abs(dr) != 1 && Math.abs(dc) != 1 && (dr != 0 || dc != 0)) {
                Cell middle = Cell.of(last.row + dr / 2, last.column + dc / 2);
                // A middle dot already in the pattern is not added again, so each dot appears at
                // most once.
                if (!drawn[middle.row][middle.column]) {
                    drawn[middle.row][middle.column] = true;
                    pattern.add(middle);
                }
            }
        }
        drawn[cell.row][cell.column] = true;
        pattern.add(cell);
        if (onPatternListener != null) {
            // The listener gets a copy, so changing it cannot alter the view's pattern.
            onPatternListener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    private void clearPattern() {
        // onPatternCleared is reported only when there was something to clear; the Wrong colour is
        // also reset here.
        boolean had = !pattern.isEmpty();
        pattern.clear();
        for (boolean[] row : drawn) {
            Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        if (had && onPatternListener != null) {
            onPatternListener.onPatternCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                inProgress = true;
                // Keeps a scrolling parent from taking over the following moves, so the whole
                // gesture reaches this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the first dot may be under the finger already
            case MotionEvent.ACTION_MOVE:
                Cell cell = hit(touchX, touchY);
                // Dots already drawn are skipped, so sliding back over one adds nothing.
                if (cell != null && !drawn[cell.row][cell.column]) {
                    addCell(cell);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                inProgress = false;
                // A touch that reached no dot reports nothing; the drawn pattern stays shown after
                // lift.
                if (!pattern.isEmpty() && onPatternListener != null) {
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                clearPattern();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x2E, 0x9B, 0xF0);
        float radius = dotRadius();
        // the line through the dots, and on to the finger while drawing
        paint.setColor(color);
        paint.setStrokeWidth(radius / 2);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
        }
        // While the finger is down the line also runs from the last dot to the finger.
        if (inProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                // Dots not in the pattern are drawn light grey; dots in it take the mode colour.
                paint.setColor(drawn[r][c] ? color : Color.LTGRAY);
                canvas.drawCircle(centerX(c), centerY(r), radius, paint);
            }
        }
    }
}
