/*
 * Lists the device models that can be added as grid tiles and starts the setup flow for the tapped
 * one. The tile set depends on ConfigInfo.CHANNEL_EASYMATE, and each tile's "type" string is
 * passed to InputWifiInfoActivity. It also builds a bottom dialog with a Wi-Fi option and an
 * Ethernet option. An optional voice prompt starts on creation, stops in onPause and is released
 * in onDestroy.
 */
package com.camera.activity.camera;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import com.camera.activity.R;
import com.camera.adapter.SelectDeviceAdapter;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.ConfigInfo;
import com.camera.widgets.CustomDialog;
import com.camera.widgets.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明:设备添加页面
 */
public class SelectDeviceActivity extends BaseActivity {

    MyGridView myGridView;
    /**
     * One map per tile with the keys "img", "type" and "name". The grid position indexes this
     * list, so its order must match the adapter's.
     */
    private List<Map<String, Object>> listMap = new ArrayList<>();
    private SelectDeviceAdapter selectDeviceAdapter;
    /**
     * Stays null unless ConfigInfo.isPlayTipVoice is set, which is why onPause and onDestroy check
     * for null.
     */
    private MediaPlayer mediaPlayer;
    private CustomDialog z_type_dialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        if (ConfigInfo.isPlayTipVoice) {
            mediaPlayer = MediaPlayer.create(mContext, R.raw.audio_sel_device);
            mediaPlayer.start(); // 开始播放语音
        }
        myGridView = (MyGridView) findViewById(R.id.device_listview_grid);
        BaseAppManager.getInstance().addActivity(this);
        if (isApplyKitKatTranslucency()) {
            setSystemBarTintDrawable(getResources().getDrawable(R.drawable.sr_primary));
        }
        setTitleString(R.string.camera_add_device_title);
        initDeviceData();
        initDialogView();
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type comes from the tapped entry. The Q2 and Q3 tiles both carry "q2", so
                // they start the same flow; for example, position 4 yields "q2".
                String type = listMap.get(position).get("type").toString();
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                readyGoForResult(InputWifiInfoActivity.class, 0, bundle);
            }
        });
    }

    private void initDialogView() {
        // The dialog sits at the bottom of the screen at full width, slides in with the up_down
        // animation and closes on back.
        z_type_dialog = new CustomDialog(mContext, R.style.MyDialog, R.layout.dialog_z_bind_type);
        Window window = z_type_dialog.getWindow();
        z_type_dialog.setCancelable(true);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        View ll_wifi = window.findViewById(R.id.ll_wifi);
        View ll_eth = window.findViewById(R.id.ll_eth);
        ll_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                z_type_dialog.dismiss();
                Bundle bundle = new Bundle();
                // The Wi-Fi choice starts the same flow as the grid's "z1" tile.
                bundle.putString("type", "z1");
                readyGoForResult(InputWifiInfoActivity.class, 0, bundle);
            }
        });
        ll_eth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                z_type_dialog.dismiss();
                Bundle bundle = new Bundle();
                // The Ethernet choice skips Wi-Fi entry. It hands TimeZoneActivity a
                // DeviceBindBean with type "z1_eth" and name "netName".
                DeviceBindBean bean = new DeviceBindBean();
                bean.setType("z1_eth");
                bean.setName("netName");
                bundle.putSerializable("deviceBindBean", bean);
                readyGoForResult(TimeZoneActivity.class, 0, bundle);
            }
        });
    }


    private void initDeviceData() {
        // These are parallel arrays, so index i in each must describe the same tile. For example,
        // index 5 gives image c_z1_off, type "z1" and name "Z2". The loop runs to imgIds.length,
        // so the type and name arrays must be at least that long.
        int[] imgIds_think = {R.mipmap.c_i1_off, R.mipmap.c_i2_off, R.mipmap.c_q1_off,
                R.mipmap.c_q2_off, R.mipmap.c_q2_off, R.mipmap.c_z1_off, R.mipmap.c_y1_off};
        String[] types_think = {"i1", "i2", "q1", "q2", "q2", "z1", "y1"};
        String[] names_think = {"I1", "I2", "Q1", "Q2", "Q3", "Z2", "Y1"};
        int[] imgIds_xten = {R.mipmap.c_y1_off, R.mipmap.c_z1_off};
        String[] types_xten = {"y1", "z1"};
        String[] names_xten = {"340503", "340504"};
        int[] imgIds = imgIds_think;
        String[] type = types_think;
        String[] names = names_think;
        // The "x10-linked" channel swaps in a two-tile set. Every other channel keeps the
        // seven-tile set.
        if ("x10-linked".equals(ConfigInfo.CHANNEL_EASYMATE)) {
            imgIds = imgIds_xten;
            type = types_xten;
            names = names_xten;
        }
        for (int i = 0; i < imgIds.length; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("img", imgIds[i]);
            item.put("type", type[i]);
            item.put("name", names[i]);
            listMap.add(item);
        }
        selectDeviceAdapter = new SelectDeviceAdapter(mContext);
        selectDeviceAdapter.addListBottom(listMap);
        myGridView.setAdapter(selectDeviceAdapter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_device;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // Playback stops whenever the screen leaves the foreground. onDestroy stops it again,
            // releases it and nulls the field so later calls skip it.
            mediaPlayer.stop(); // 停止音频的播放
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop(); // 停止音频的播放
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

}
