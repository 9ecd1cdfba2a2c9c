/*
 * Lists terminals in a ListView, each row showing a name and a bind checkbox read from a map.
 * getView reuses a recycled row when one is given and sets the box from the stored flag. On a tap
 * it reports the new checked state, serial, list position and stored index to the listener from
 * setOnChangedListener. The maps are never updated here, so the caller must change the data for a
 * new state to survive rebinding.
 */
package com.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.x10_linked.cam.R;

import java.util.List;
import java.util.Map;

public class TerminalRelAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Each map needs non-null "name", "isaomrel", "sn" and "position" values; a missing one makes
     * getView throw, as does a non-numeric "position".
     */
    private List<? extends Map<String, ?>> mData;
    private String strUid;
    private int delCount;
    OnCheckChangedListener checkChangedListener;

    public TerminalRelAdapter(Context context, List<? extends Map<String, ?>> data) {
        mContext = context;
        mData = data;
    }

    public void setOnChangedListener(OnCheckChangedListener checkChangedListener) {
        this.checkChangedListener = checkChangedListener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View layout;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.item_terminal_rel, null);
        } else {
            layout = convertView;
        }
        final String name = mData.get(position).get("name").toString();
        final String isBind = mData.get(position).get("isaomrel").toString();
        final String sn = mData.get(position).get("sn").toString();
        final int index = Integer.parseInt(mData.get(position).get("position").toString());

        ((TextView) layout.findViewById(R.id.tv_name)).setText(name);
        final CheckBox cb_bind = layout.findViewById(R.id.cb_bind);
        // Only the string "0" leaves the box unchecked; any other value checks it.
        if (isBind.equals("0")) {
            cb_bind.setChecked(false);
        } else {
            cb_bind.setChecked(true);
        }

        // The listener is set anew on every call, so a recycled row reports the data of the item
        // it now shows.
        cb_bind.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked here gives the
                // new state.
                if (checkChangedListener != null) {
                    checkChangedListener.onChange(cb_bind.isChecked(), sn, position, index);
                }
            }
        });

        return layout;
    }

    public interface OnCheckChangedListener {
        void onChange(boolean checked, String sn, int position, int index);
    }
}
