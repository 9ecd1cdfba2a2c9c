/*
 * Lists saved login options as text rows, each with a delete icon. Neither tap acts on the list
 * itself; each posts a Message to the Handler given by the caller, carrying the row position in a
 * Bundle. The text posts what 4 with key "selIndex", and the icon posts what 5 with key
 * "delIndex", so the Handler must check both the what code and its key.
 */
package com.camera.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.base.MyBaseAdapter;
import com.x10_linked.cam.R;

public class OptionsAdapter extends MyBaseAdapter<String> {

 private Activity activity;
 /**
  * Receives every selection and delete message; it must be non-null before any row is tapped.
  */
 private Handler handler;
    public OptionsAdapter(Activity activity,Handler handler) {
        super(activity);
     this.activity =activity;
     this.handler =handler;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_login_user_option, null);
            holder.textView = (TextView) convertView.findViewById(R.id.item_text);
            holder.imageView=(ImageView)convertView.findViewById(R.id.delImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        String bean = getItem(position);
        holder.textView.setText(bean);
        // Sends what 4 with the row position under "selIndex"; tapping the third row sends 2.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("selIndex", position);
                message.setData(bundle);
                message.what = 4;
                handler.sendMessage(message);
            }
        });

        // The delete icon sends what 5 with the position under "delIndex"; removing the item and
        // redrawing is left to the Handler.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("delIndex", position);
                message.setData(bundle);
                message.what = 5;
                handler.sendMessage(message);
            }
        });
        return convertView;
    }


    /**
     * Uses the position as the item id, so ids shift whenever items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
