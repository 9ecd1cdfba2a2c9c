/*
 * Configures a camera's Wi-Fi over Bluetooth LE while it is being bound. On start, the screen
 * subscribes to the device's notify characteristic and writes a scan request to its write
 * characteristic. The replies arrive as numbered fragments, which are joined in a shared
 * StringBuilder, Base64-decoded and passed to the Handler; the Handler parses them as a JSON list
 * of networks for the RecyclerView. The user then picks or types a network and confirms it, and
 * the SSID, password and a random six-digit code are written back to the device. A successful
 * write stores these values in the DeviceBindBean and moves on to BeingConfigActivity, and
 * destroying the screen disconnects the device by its MAC address.
 */
package com.camera.activity.bind.ble;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.camera.activity.R;
import com.camera.activity.bind.BeingConfigActivity;
import com.camera.adapter.SSIDAdapter;
import com.camera.base.BaseActivity;
import com.camera.bean.SSIDBean;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.bean.blue.BlueControlBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.camera.socket.ble.BleClientManager;
import com.camera.socket.ble.BlueBindClient;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.camera.widgets.ClearEditText;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.solrinor.utils.SpUtil;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 配置设备页面
 */
public class ConfigBleWifiActivity extends BaseActivity {

    /**
     * Each successful scan parse replaces this list entirely. The item click listener reads
     * positions from this field, so it must stay the same list the adapter was last refreshed
     * with.
     */
    private List<SSIDBean> ssidList = new ArrayList<>();
    private SSIDAdapter ssidAdapter;
    RecyclerView recyclerView;    //wifi 列表
    View wifi_info_cl;            //wifi 配网
    ClearEditText edtNetName;     //wifi ssid
    ClearEditText edtNetPass;     //wifi 密码
    CheckBox ckPublicWIFI;
    Button selectWIFI_button, next_btn;
    TextView not_find_tv;
    TextView tip_tv;

    /**
     * Read from the launching intent, then filled in and forwarded to BeingConfigActivity after a
     * successful write.
     */
    private DeviceBindBean deviceBindBean;
    /**
     * Supplies the MAC address and the notify and write service and characteristic UUIDs used by
     * every BLE call in this screen.
     */
    private BlueControlBean mBlueControlBean;
    private String bindType = "0";
    /**
     * provingNumber is generated once per screen, sent to the device under the key "c" and
     * forwarded in deviceBindBean, so both sides carry the same value.
     */
    private String provingNumber, sid;
    private String timeZone;
    private String logFilePath;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getSerializable returns null when the extra is absent, and the next line would then
        // throw, so callers must always pass deviceBindBean.
        deviceBindBean = (DeviceBindBean) extras.getSerializable("deviceBindBean");
        bindType = deviceBindBean.getBindType();
        provingNumber = getRandom() + "";
        timeZone = TimeZone.getDefault().getID();// 设置时区
        logFilePath = deviceBindBean.getLogFilePath();
        sid = deviceBindBean.getSid();
        mBlueControlBean = deviceBindBean.getBlueControlBean();
    }
    /**
     * nextInt(900000) yields 0 to 899999, and adding 100000 shifts that to 100000 to 999999, so
     * the code always has six digits: 0 becomes 100000 and 899999 becomes 999999.
     */
    private String getRandom() {
        Random rand = new SecureRandom();
        int n = rand.nextInt(900000) + 100000;
        return String.valueOf(n);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_config_wifi;
    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString(R.string.config_wifi);
        BaseAppManager.getInstance().addActivity(this);
        recyclerView = findViewById(R.id.ssid_recyclerview);
        wifi_info_cl = findViewById(R.id.wifi_info_cl);
        edtNetName = findViewById(R.id.edtNetName);
        edtNetPass = findViewById(R.id.edtNetPass);
        ckPublicWIFI = findViewById(R.id.ckPublicWIFI);
        selectWIFI_button = findViewById(R.id.selectWIFI_button);
        not_find_tv = findViewById(R.id.not_find_tv);
        next_btn = findViewById(R.id.next_btn);
        tip_tv = findViewById(R.id.tip_tv);
        ssidAdapter = new SSIDAdapter(ssidList);

        // Picking a scanned network swaps the list for the entry form and fills in its SSID. The
        // password is restored only when the SSID matches the last confirmed network saved under
        // wifiName.
        ssidAdapter.setOnItemClickLitener(new SSIDAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                SSIDBean ssidBean = ssidList.get(position);
                not_find_tv.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                wifi_info_cl.setVisibility(View.VISIBLE);
                ckPublicWIFI.setVisibility(View.VISIBLE);
                String ssid = ssidBean.getSsid();
                edtNetName.setText(ssid);
                next_btn.setText(R.string.next);
                edtNetPass.setText("");
                if (ssid.equals(SpUtil.getShareData("wifiName"))) {
                    edtNetPass.setText(SpUtil.getShareData("wifiPass"));
                }

            }
        });

        // Switches back to list mode. The next button then reads rescan, and onClick uses the
        // visibility of wifi_info_cl to tell the two modes apart.
        selectWIFI_button.setOnClickListener(v -> {
            recyclerView.setVisibility(View.VISIBLE);
            not_find_tv.setVisibility(View.VISIBLE);
            wifi_info_cl.setVisibility(View.GONE);
            ckPublicWIFI.setVisibility(View.GONE);
            next_btn.setText(R.string.rescan);
        });
        next_btn.setOnClickListener(this);
        not_find_tv.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(ssidAdapter);
        ssidAdapter.refresh(ssidList);

        // Checked means an open network: the password field is hidden and emptied, so an empty
        // password is what gets sent. The field is cleared in both states.
        ckPublicWIFI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edtNetPass.setVisibility(View.GONE);
                    edtNetPass.setText("");
                } else {
                    edtNetPass.setVisibility(View.VISIBLE);
                    edtNetPass.setText("");

                }
            }
        });


        // Only the exact string "1" selects the 5 GHz tip; null or any other value falls back to
        // the plain tip.
        String support5g = deviceBindBean.getSupport5g();
        if (support5g != null && support5g.equals("1")) {
            tip_tv.setText(getString(R.string.config_wifi_tip_5g));
        } else {
            tip_tv.setText(getString(R.string.config_wifi_tip));
        }

        // The first scan is started through the handler rather than directly, so the initial
        // request and the delayed retries share the same BLE_GET_WIFI_START path.
        CustomProgress.openprogress(mContext, "");
        handler.sendEmptyMessage(BLE_GET_WIFI_START);
    }

    /**
     * Message codes for the handler: START registers notify and sends the scan request, and
     * SUCCESS carries the decoded scan JSON in msg.obj.
     */
    private final int BLE_GET_WIFI_START = 0;
    private final int BLE_GET_WIFI_SUCCESS = 1;
    /**
     * Collects scan-reply fragments across notify callbacks. getBleWifiInfo empties it before each
     * request, so a new scan never appends to an old one.
     */
    private StringBuilder apStringBuilder = new StringBuilder();
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BLE_GET_WIFI_START:
                    // Notify is registered before the request is written, so that replies to the
                    // request already have a listener.
                    notifyBle(mBlueControlBean.getMac(), mBlueControlBean.getNotify().getService(), mBlueControlBean.getNotify().getCharacter());
                    getBleWifiInfo(mBlueControlBean.getMac(), mBlueControlBean.getWrite().getService(), mBlueControlBean.getWrite().getCharacter());
                    break;
                case BLE_GET_WIFI_SUCCESS:
                    CustomProgress.closeprogress();
                    String ssidJson = (String) msg.obj;
                    try {
                        // A reply that is not a valid JSON array of SSIDBean throws here. The
                        // progress dialog is already closed, and the whole scan is repeated after
                        // 1500 ms.
                        ssidList = JSON.parseArray(ssidJson, SSIDBean.class);
                        ssidAdapter.refresh(ssidList);
                    } catch (Exception e) {
                      e.printStackTrace();
                      handler.sendEmptyMessageDelayed(BLE_GET_WIFI_START, 1500);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back simply finishes this screen; onDestroy then disconnects the device.
        finish();
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == next_btn) {
            // A visible form means the user is submitting a network. Otherwise the button is in
            // rescan mode and only repeats the scan request, without registering notify again.
            if (wifi_info_cl.getVisibility() == View.VISIBLE) {
                final String wifi_name = edtNetName.getText().toString();
                final String wifi_pass = edtNetPass.getText().toString();
                String msg = getString(R.string.wifi_confirm, wifi_name, wifi_pass);
                MyDialog.dialog2Btn(mContext, getString(R.string.tips),
                        msg, getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                            @Override
                            public void leftOnclick() {
                                dismiss();
                            }

                            @Override
                            public void rightOnclick() {
                                // Saving before the write lets a later pick of the same SSID
                                // refill the password, even if this write then fails.
                                SpUtil.putShareData("wifiName", wifi_name);
                                SpUtil.putShareData("wifiPass", wifi_pass);
                                CustomProgress.openprogress(mContext, "");
                                sendBleWifiInfo(mBlueControlBean.getMac(), mBlueControlBean.getWrite().getService(), mBlueControlBean.getWrite().getCharacter(), wifi_name, wifi_pass);
                                dismiss();
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
            } else {
                CustomProgress.openprogress(mContext, "");
                getBleWifiInfo(mBlueControlBean.getMac(), mBlueControlBean.getWrite().getService(), mBlueControlBean.getWrite().getCharacter());
            }
        }
        // Manual entry for a network missing from the scan: this opens the same form as picking an
        // item, but with an empty SSID.
        if (v == not_find_tv) {
            not_find_tv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            wifi_info_cl.setVisibility(View.VISIBLE);
            ckPublicWIFI.setVisibility(View.VISIBLE);
            edtNetName.setText("");
            next_btn.setText(R.string.next);
            edtNetPass.setText("");

        }
    }


    /**
     * Writes a request built by BlueBindClient.packag with no content. The write result is
     * ignored, so any scan result is seen only through the notify callback set up in notifyBle.
     */
    private  void  getBleWifiInfo(String mac, UUID service, UUID character){
        //清空一下字符串
        apStringBuilder.setLength(0);
        byte[] bytes = BlueBindClient.packag(null, 2, 1, 1);

        BleClientManager.getClient(mContext).write(mac, service, character, bytes
                , new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                    }
                });
    }

    /**
     * Builds a map with the SSID under "s", the password under "p" and the check code under "c",
     * packs it with BlueBindClient.packag and writes it to the write characteristic. Base64 with
     * NO_WRAP keeps each value free of line breaks, and an empty password encodes to an empty
     * string.
     */
    private  void  sendBleWifiInfo(String mac, UUID service, UUID character, String wifi, String pwd){
        Map<String, String> contentMap = new HashMap<String, String>();
        //转Base64字符串
        contentMap.put("s", Base64.encodeToString(wifi.getBytes(), Base64.NO_WRAP));
        contentMap.put("p", Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP));
        contentMap.put("c", provingNumber + "");

        byte[] bytes = BlueBindClient.packag(contentMap, 1, 1, 1);

        BleClientManager.getClient(mContext).write(mac, service, character, bytes
                , new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        // Only a write result of 0 moves on to the next screen; other codes close
                        // the progress dialog and say so, so the user can try again.
                        if (code != 0) {
                            CustomProgress.closeprogress();
                            Toast.makeText(mContext, getString(R.string.wifi_fail), Toast.LENGTH_SHORT).show();
                        }
                        if (code == 0){
                            //跳转
                            CustomProgress.closeprogress();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(mContext, BeingConfigActivity.class);
                            // Everything the next screen needs is copied into the shared bean
                            // before the bean is passed on in the bundle, including the check code
                            // just sent. This screen then finishes.
                            deviceBindBean.setProvingNumber(provingNumber);
                            deviceBindBean.setSid(sid);
                            deviceBindBean.setType("i2");
                            deviceBindBean.setTimeZone(timeZone);
                            deviceBindBean.setNickName(getString(R.string.app_name));
                            deviceBindBean.setBlueControlBean(mBlueControlBean);
                            deviceBindBean.setBindType(bindType);
                            bundle.putSerializable("deviceBindBean", deviceBindBean);
                            intent.putExtras(bundle);
                            readyGoForResult(BeingConfigActivity.class, 0, bundle);
                            finish();
                        }

                    }
                });
    }

    private void notifyBle(String mac, UUID service, UUID character) {
        BleClientManager.getClient(mContext).notify(mac, service, character,
                new BleNotifyResponse() {
                    @Override
                    public void onResponse(int code) {
                    }

                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        //读取Notify 收到设备返回的内容
                        //解析value
                        if (value == null || value.length < 3) {
                            return;
                        }
                        byte type = value[0];
                        byte index = value[1];
                        byte total = value[2];
                        // Only type 0x02 packets carry scan data; packets of any other type are
                        // ignored.
                        if (type == 0x02) {
                            System.out.println("返回了摄像机ap信息");
                            byte[] subByte = new byte[2];

                            // A fragment's payload length is stored in two little-endian bytes at
                            // offsets 3 and 4, and the payload starts at offset 5. Example: value
                            // = {0x02, 1, 3, 0x04, 0x00, a, b, c, d} gives bl = 4, which passes
                            // because 4 <= 9 - 5, and the four bytes a to d are appended.
                            if (index <= total) {
                                if (value.length < 5) {
                                    return;
                                }
                                System.arraycopy(value, 3, subByte, 0, 2);
                                int bl = BlueBindClient.bytesToIntLittleEndian(subByte);
                                // Rejects a negative length or one that would read past the end of
                                // the packet.
                                if (bl < 0 || bl > value.length - 5) {
                                    return;
                                }

                                byte[] contentByte = new byte[bl];
                                System.arraycopy(value, 5, contentByte, 0, bl);
                                String content = new String(contentByte);

                                apStringBuilder.append(content);
                            }

                            // The fragment whose index equals total closes the sequence, and only
                            // then is the joined text decoded. Fragments are appended in arrival
                            // order; they are never reordered by index.
                            if (index == total) {
                                //等待总包 代表后面数据全到过来了
                                String apstr = apStringBuilder.toString();
                                byte[] apdecode;
                                try {
                                    // Invalid Base64 throws IllegalArgumentException, and the scan
                                    // is then retried after 1500 ms through the same start
                                    // message.
                                    apdecode = Base64.decode(apstr, Base64.DEFAULT);
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessageDelayed(BLE_GET_WIFI_START, 1500);
                                    return;
                                }
                                String wifiScan = new String(apdecode, StandardCharsets.UTF_8);
                                // The result is posted to the handler instead of updating the
                                // adapter here, so list updates run on the handler's thread.
                                Message message = handler.obtainMessage();
                                message.obj = wifiScan;
                                message.what = BLE_GET_WIFI_SUCCESS;
                                handler.sendMessage(message);
                            }
                        }


                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects by MAC whenever the screen is destroyed, including after the finish that
        // follows a successful write.
        BleClientManager.getClient(mContext).disconnect(mBlueControlBean.getMac());
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void hasEventComming(EventCenter obj) {

    }

}
