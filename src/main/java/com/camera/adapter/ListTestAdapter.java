/*
 * Test list adapter that shows each entity's name in a row; tapping a row opens the login screen
 * and toasts that row's position.
 */
package com.camera.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.camera.activity.login.LoginActivity;
import com.camera.base.MyBaseAdapter;
import com.camera.bean.BaseEntity;
import com.camera.utils.ActivityIntentUtil;
import com.solrinor.utils.ToastAlone;
import com.x10_linked.cam.R;

public class ListTestAdapter extends MyBaseAdapter<BaseEntity> {

    public ListTestAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_lv_test, null);
            holder = new ViewHolder();
            holder.itemAll = (RelativeLayout) convertView.findViewById(R.id.itemAll);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is taken straight from getList(), so position must be within the list the base
        // adapter holds.
        BaseEntity item = (BaseEntity) getList().get(position);

        holder.tvContent.setText(item.getName());
        // A new listener is attached on every bind, so a recycled row always reports its current
        // position rather than an older one.
        holder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityIntentUtil.readyGo(mContext, LoginActivity.class);
                // The toast shows the zero-based position, so the first row reports 0; mContext
                // must be an Activity for this cast.
                ToastAlone.showToastShort((Activity) mContext,"第"+position+"行");

            }
        });

        return convertView;
    }
    public class ViewHolder {
        RelativeLayout itemAll;
        TextView tvContent;
    }

}
