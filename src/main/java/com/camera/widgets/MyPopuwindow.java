/*
 * PopupWindow holding a ListView that is built on the first setLocation and fed by an inner
 * adapter over data. selected marks the highlighted row, and setData and setSelected refresh the
 * adapter so shown rows follow them. A row click sets the selection, dismisses the popup, then
 * passes the row index to the listener.
 */
package com.camera.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of names under an anchor view. The selected row is highlighted; picking a row
 * selects it, closes the popup and reports its index.
 */
public class MyPopuwindow extends PopupWindow {

    public interface OnPopClickListener {
        void onClick(int selectIndex);
    }

    private OnPopClickListener onPopClickListener;
    /**
     * setData keeps the caller's list itself; a null list would make getCount throw once the list
     * asks for its count.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Highlighted row; 0 marks the first row until setSelected, and an index outside the list
     * marks none.
     */
    private int selected = 0;
    private ListView listView;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only this adapter creates rows, so a recycled view is always one of its TextViews.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                tv.setGravity(Gravity.CENTER);
            }
            tv.setText(data.get(position));
            // The colour is set on every bind because a recycled row keeps the colour of its last
            // position.
            tv.setTextColor(position == selected ? Color.rgb(0x2E, 0x9B, 0xF0) : Color.DKGRAY);
            return tv;
        }
    };

    public MyPopuwindow() {
        super();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take touches and the back key; with outside touches allowed and
        // a background set, a touch outside dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    public void setData(List<String> data) {
        this.data = data;
        adapter.notifyDataSetChanged();
    }

    public void setSelected(int selected) {
        this.selected = selected;
        adapter.notifyDataSetChanged();
    }

    /** Shows the list under the anchor. */
    public void setLocation(TextView anchor) {
        // The list and its click listener are made once; later calls reuse them.
        if (listView == null) {
            Context context = anchor.getContext();
            listView = new ListView(context);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The selection is stored before dismissing, so reopening shows the picked row
                    // highlighted.
                    setSelected(position);
                    dismiss();
                    if (onPopClickListener != null) {
                        onPopClickListener.onClick(position);
                    }
                }
            });
            setContentView(listView);
        }
        // Rows are rebound before showing, so a selection or data change made while hidden
        // appears.
        adapter.notifyDataSetChanged();
        showAsDropDown(anchor);
    }
}
