/*
 * Renders each DevInfoBean held by MyBaseAdapter as one text row, reusing row views through a
 * holder stored in the view's tag.
 */
package com.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camera.base.MyBaseAdapter;
import com.camera.ethBind.DevInfoBean;
import com.x10_linked.cam.R;

/**
 * Wired cameras found on the LAN, one row each with the camera id and its address.
 */
public class EthDeviceAdapter extends MyBaseAdapter<DevInfoBean> {

    public EthDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and wires the holder only for a fresh row. A recycled convertView
        // already carries its holder in its tag, so only the text is reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_eth_device_list, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DevInfoBean item = getList().get(position);
        holder.tvName.setText(item.getSid() + "  (" + item.getIp() + ")");
        return convertView;
    }

    public class ViewHolder {
        TextView tvName;
    }
}
