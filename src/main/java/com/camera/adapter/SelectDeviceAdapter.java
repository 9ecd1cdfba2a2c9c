/*
 * Grid adapter for choosing a device type; each cell shows an icon and a name read from a map
 * item. Every map must hold an "img" entry whose text is an integer drawable id and a "name"
 * entry, since both are read without checks.
 */
package com.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.base.MyBaseAdapter;
import com.x10_linked.cam.R;

import java.util.Map;

public class SelectDeviceAdapter extends MyBaseAdapter<Map<String, Object>> {

  public SelectDeviceAdapter(Context context) {
    super(context);
  }

  @Override
  public View createView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sd_device_grid_list, null);
      holder = new ViewHolder();
      holder.deivce_img = convertView.findViewById(R.id.deivce_img);
      holder.device_tv = convertView.findViewById(R.id.device_tv);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // The map keys "img" and "name" must both be present; a missing key yields null and toString
    // then throws.
    Map<String, Object> item = getList().get(position);

    // The image value is turned to text and back to int, so it may be stored as an Integer or a
    // numeric String; any other text makes parseInt throw.
    holder.deivce_img.setImageResource(Integer.parseInt(item.get("img").toString()));
    holder.device_tv.setText(item.get("name").toString());

    return convertView;
  }

  public class ViewHolder {

    ImageView deivce_img;//图标
    TextView device_tv;//品牌
  }
}
