/*
 * Fills rows for gateway terminals, each showing the terminal's name, alarm count and an icon
 * chosen by its code string, and sends on and off commands for a terminal through
 * ITHKGateWayManager. Each row shows one of two panels: codes 104, 105 and 010 show the image
 * panel, every other code the text panel. Tapping the on or off image calls controlTerminal with
 * the sid from setSid, the item's sn and a command code. The adapter is the manager's listener and
 * only closes the progress dialog when a reply comes back.
 */
package com.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camera.base.MyBaseAdapter;
import com.solrinor.utils.CustomProgress;
import com.solrinor.bean.TerminalInfoBean;
import com.solrinor.business.ITHKGateWayManager;
import com.solrinor.business.ITHKRequestListener;
import com.x10_linked.cam.R;

public class GateWayDeviceListAdapter extends MyBaseAdapter<TerminalInfoBean> implements ITHKRequestListener {

    /**
     * Gateway id sent with every command; it is null until setSid is called, so set it before rows
     * can be tapped.
     */
    private String sid;
    private String TAG = "GateWayDeviceListAdapter";
    private ITHKGateWayManager ithkGateWayManager;

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public GateWayDeviceListAdapter(Context mContext) {
        super(mContext);
        // Registers this adapter for every reply of its own manager, so controlTerminal replies
        // arrive in requestSuccess and requestFail.
        ithkGateWayManager = new ITHKGateWayManager(mContext);
        ithkGateWayManager.setIthkRequestListener(this);
    }

    /**
     * Cached views of one row: name and icon, the two panels, the alarm count text and the on and
     * off images.
     */
    public class ViewHolder {
        LinearLayout ll_txt_txt;
        LinearLayout ll_img_img;

        TextView tv_name;
        ImageView mImageView;

        TextView tv_alarmCount;
        ImageView img_on;
        ImageView img_off;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;

        // First use of a row view inflates the layout and caches its views in the tag; a recycled
        // view brings its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_gateway_device_list, null);
            mHolder = new ViewHolder();

            mHolder.ll_txt_txt = (LinearLayout) convertView.findViewById(R.id.ll_txt_txt);
            mHolder.ll_img_img = (LinearLayout) convertView.findViewById(R.id.ll_img_img);

            mHolder.tv_name = (TextView) convertView.findViewById(R.id.magic_box_name_txt);
            mHolder.mImageView = (ImageView) convertView.findViewById(R.id.magic_box_item_img);

            mHolder.tv_alarmCount = (TextView) convertView.findViewById(R.id.tv_alarmCount);
            mHolder.img_off = (ImageView) convertView.findViewById(R.id.img_off);
            mHolder.img_on = (ImageView) convertView.findViewById(R.id.img_on);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // code must not be null, since equals is called on it below.
        TerminalInfoBean terminalInfoBean = getItem(position);
        String code = terminalInfoBean.getCode();
        String alarmCount = terminalInfoBean.getAlarmCount();
        String sn = terminalInfoBean.getName();

        mHolder.tv_name.setText(sn);
        mHolder.tv_alarmCount.setText(alarmCount);
        // Off sends command "002" and on sends "001" for this row's sn; the item is looked up
        // again at tap time by the position captured when the row was bound.
        mHolder.img_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deviceSn = getItem(position).getSn();
                controlTerminal(sid, deviceSn, "002");
            }
        });

        mHolder.img_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deviceSn = getItem(position).getSn();
                controlTerminal(sid, deviceSn, "001");
            }
        });


        // Codes are compared as exact strings, so "1" or "01" does not match "001" and falls to
        // the final else; 001 and 002 share the same icon and text panel.
        if (code.equals("001")) {
            mHolder.mImageView.setImageResource(R.mipmap.terminal_mj_blue);
            mHolder.ll_txt_txt.setVisibility(View.VISIBLE);
            mHolder.ll_img_img.setVisibility(View.GONE);
        } else if (code.equals("002")) {
            mHolder.mImageView.setImageResource(R.mipmap.terminal_mj_blue);
            mHolder.ll_txt_txt.setVisibility(View.VISIBLE);
            mHolder.ll_img_img.setVisibility(View.GONE);
        } else if (code.equals("003")) {//人体
            mHolder.mImageView.setImageResource(R.mipmap.terminal_rt_blue);
            mHolder.ll_txt_txt.setVisibility(View.VISIBLE);
            mHolder.ll_img_img.setVisibility(View.GONE);
        } else if (code.equals("004")) {
            mHolder.mImageView.setImageResource(R.mipmap.terminal_yw_blue);
            mHolder.ll_txt_txt.setVisibility(View.VISIBLE);
            mHolder.ll_img_img.setVisibility(View.GONE);
        } else if (code.equals("005")) {
            mHolder.mImageView.setImageResource(R.mipmap.terminal_rq_blue);
            mHolder.ll_txt_txt.setVisibility(View.VISIBLE);
            mHolder.ll_img_img.setVisibility(View.GONE);
        } else if (code.equals("006")) {
            mHolder.mImageView.setImageResource(R.mipmap.terminal_jj_blue);
            mHolder.ll_txt_txt.setVisibility(View.VISIBLE);
            mHolder.ll_img_img.setVisibility(View.GONE);
        } else if (code.equals("007")) {
            mHolder.mImageView.setImageResource(R.mipmap.terminal_bell);
            mHolder.ll_txt_txt.setVisibility(View.VISIBLE);
            mHolder.ll_img_img.setVisibility(View.GONE);
        } else if (code.equals("008")) {
            mHolder.mImageView.setImageResource(R.mipmap.terminal_infrared);
            mHolder.ll_txt_txt.setVisibility(View.VISIBLE);
            mHolder.ll_img_img.setVisibility(View.GONE);
        } else if (code.equals("100") || code.equals("101")) {//电动窗帘，电动门
            mHolder.mImageView.setImageResource(R.mipmap.terminal_unknown_blue);
            mHolder.ll_txt_txt.setVisibility(View.VISIBLE);
            mHolder.ll_img_img.setVisibility(View.GONE);
        } else if (code.equals("102")) {//LED
            // Code "102" shows the LED icon with the text panel; "100" and "101" get the generic icon.
            mHolder.mImageView.setImageResource(R.mipmap.terminal_led_blue);
            mHolder.ll_txt_txt.setVisibility(View.VISIBLE);
            mHolder.ll_img_img.setVisibility(View.GONE);
        } else if (code.equals("103")) {//RT
            // Code "103" shows the body sensor icon with the text panel.
            mHolder.mImageView.setImageResource(R.mipmap.terminal_rt_blue);
            mHolder.ll_txt_txt.setVisibility(View.VISIBLE);
            mHolder.ll_img_img.setVisibility(View.GONE);
        } else if (code.equals("104")) {//Alarm
            // 104 and 105 show the image panel and hide the text panel, as 010 does further down.
            mHolder.mImageView.setImageResource(R.mipmap.terminal_alarm);
            mHolder.ll_txt_txt.setVisibility(View.GONE);
            mHolder.ll_img_img.setVisibility(View.VISIBLE);
        } else if (code.equals("105")) {//Socket
            mHolder.mImageView.setImageResource(R.mipmap.terminal_socket);
            mHolder.ll_txt_txt.setVisibility(View.GONE);
            mHolder.ll_img_img.setVisibility(View.VISIBLE);
        } else if (code.equals("009")) {//遥控器
            mHolder.mImageView.setImageResource(R.mipmap.terminal_remote_control);
            mHolder.ll_txt_txt.setVisibility(View.VISIBLE);
            mHolder.ll_img_img.setVisibility(View.GONE);
        } else if (code.equals("010")) {//浸水探测器
            mHolder.mImageView.setImageResource(R.mipmap.terminal_water_detector);
            mHolder.ll_txt_txt.setVisibility(View.GONE);
            mHolder.ll_img_img.setVisibility(View.VISIBLE);
        } else {
            // Unknown codes get the generic icon and the text panel.
            mHolder.mImageView.setImageResource(R.mipmap.terminal_unknown_blue);
            mHolder.ll_txt_txt.setVisibility(View.VISIBLE);
            mHolder.ll_img_img.setVisibility(View.GONE);
        }
        // Each branch sets both panels, so a recycled row never keeps the previous row's panel.
        return convertView;
    }

    @Override
    public void requestSuccess(String json, String message, int requestId, Object note) {
        // Any reply only closes the progress dialog; the body is not read and the rows are not
        // changed after a command.
        CustomProgress.closeprogress();

    }

    @Override
    public void requestFail(int code, String message, int requestId) {
        // A failure likewise only closes the progress dialog, with no message shown.
        CustomProgress.closeprogress();
    }

    /**
     * Only forwards to the manager; it opens no progress dialog itself.
     */
    private void controlTerminal(String sid, String deviceSn, String code) {
        ithkGateWayManager.controlTerminal(sid, deviceSn, code);
    }
}
