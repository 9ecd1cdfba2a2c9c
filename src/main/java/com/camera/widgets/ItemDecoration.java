package com.camera.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid of spanCount columns. When there are fewer columns than maxCount, each
 * item is inset so it keeps the width it has in a full row of maxCount, centred in its cell.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int maxCount;
    private final int spacing;

    public ItemDecoration(int spanCount, int maxCount, int spacing) {
        this.spanCount = Math.max(1, spanCount);
        this.maxCount = Math.max(this.spanCount, maxCount);
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // extra room on each side of a cell that is wider than a full-row cell
        int extra = width > 0 ? (width / spanCount - width / maxCount) / 2 : 0;
        outRect.left = spacing - column * spacing / spanCount + extra;
        outRect.right = (column + 1) * spacing / spanCount + extra;
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
