package com.camera.widgets;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Shares the grid's spans among the items of each row, as evenly as the span count allows, so
 * the grid shows the given number of columns.
 */
public class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /** Total spans of the grid this is set on (CameraFrag builds it with 6). */
    private static final int TOTAL_SPANS = 6;

    private final int columns;

    public SpanSizeLookup(int columns) {
        this.columns = Math.max(1, Math.min(columns, TOTAL_SPANS));
    }

    @Override
    public int getSpanSize(int position) {
        return TOTAL_SPANS * (position % columns + 1) / columns - TOTAL_SPANS * (position % columns) / columns;
    }
}
