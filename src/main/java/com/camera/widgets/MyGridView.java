package com.camera.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header views. Each header fills a whole row: it takes the row's first position
 * and the other positions of that row are empty place holders. So with 2 columns and one header
 * the adapter's items start at position 2.
 */
public class MyGridView extends GridView {

    private final List<View> headers = new ArrayList<>();

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        HeaderBox box = new HeaderBox(getContext());
        box.addView(view);
        headers.add(box);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderAdapter) {
            ((HeaderAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    private int columns() {
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    /** Holds a header and measures it at the grid's full width. */
    private class HeaderBox extends FrameLayout {
        HeaderBox(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // the grid measures it as one column: widen that to all columns and their spacing
            int n = columns();
            int width = MeasureSpec.getSize(widthMeasureSpec) * n + getHorizontalSpacing() * (n - 1);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** Empty cell beside a header, as tall as the header. */
    private class PlaceHolder extends View {
        private final View header;

        PlaceHolder(Context context, View header) {
            super(context);
            this.header = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    /** Puts a row per header in front of the wrapped adapter's items. */
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter inner;

        HeaderAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        private int headerCount() {
            return headers.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCount() + inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCount() ? null : inner.getItem(position - headerCount());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCount() ? -1 : inner.getItemId(position - headerCount());
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCount() && inner.isEnabled(position - headerCount());
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // header rows are never recycled
            return position < headerCount() ? AdapterView.ITEM_VIEW_TYPE_IGNORE : inner.getItemViewType(position - headerCount());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCount()) {
                View header = headers.get(position / columns());
                if (position % columns() == 0) {
                    return header;
                }
                return new PlaceHolder(parent.getContext(), header);
            }
            return inner.getView(position - headerCount(), convertView, parent);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            inner.unregisterDataSetObserver(observer);
        }
    }
}
