/*
 * Drives the Bluetooth LE step of binding a camera. A pre-dialog walks the user through
 * permissions, switching Bluetooth on and starting the search; the activity then either connects
 * straight to a device passed in through the bundle or scans for one whose advertised serial
 * matches the expected sid. Once connected it picks a write and a notify characteristic,
 * subscribes, asks the camera for its info and, when the reply carries a sid, asks the server
 * through ITHKBindManager whether the camera is already bound. A 30-second timer, cancelled on a
 * successful connection, sends the user to a Wi-Fi setup screen instead, and isExit stops retries
 * and notification handling once the activity is destroyed.
 */
package com.camera.activity.bind.ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.bind.WifiInstructionActivity;
import com.camera.activity.camera.InputWifiInfoActivity;
import com.camera.activity.dialog.BlePreDialog;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.bean.blue.BlueControlBean;
import com.camera.bean.blue.BlueInfoBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.socket.ble.BleClientManager;
import com.camera.socket.ble.BlueBindClient;
import com.camera.utils.MyDialog;
import com.camera.widgets.CustomDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.beacon.BeaconItem;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKBindManager;
import com.solrinor.business.ITHKRequestListener;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ConnectBleActivity extends BaseActivity implements ITHKRequestListener {
    private int tryCount = 0;
    private int provingNumber = getRandom(0, Short.MAX_VALUE);
    TextView hot_name_tv, connect_tip_tv, wait_tip_tv;
    Button next_btn;
    private AnimationDrawable animDrawable;
    private Timer timer;
    private DeviceBindBean deviceBindBean;
    private String sid, bindType, timeZone;
    private ITHKBindManager ithkBindManager;
    private String SSID;
    private CustomDialog bindedDialog;
    private Button ok_btn;
    private TextView tip_tv;
    private String logFilePath;
    private String nickName;
    /**
     * Message codes handled by the handler below; each one moves the flow to its next step on the
     * main thread.
     */
    private final int BLE_GET_WIFI_START = 0;
    private final int START_CONNECT_BLE_DEVICE = 2;
    private BlueControlBean mBlueControlBean;
    private boolean isExit = false; // 离开本页面的标志位
    private BlePreDialog blePreDialog;
    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult checks for it.
     */
    private int REQUEST_ENABLE_BT = 10001;
    /**
     * Scan results keyed by MAC address; cleared at the start of each scan and only read once the
     * scan stops.
     */
    private Map<String, SearchResult> bleMap = new HashMap<>();
    private BlueControlBean blueControlBean = new BlueControlBean();

    /**
     * Starts a one-shot RemindTask after the given number of seconds, e.g. 30 becomes 30000 ms.
     * Each call stores a new Timer in the field, so later cancel calls only reach the latest one.
     */
    public void timerExample(int second) {
        timer = new Timer();
        timer.schedule(new RemindTask(), second * 1000);
    }

    /**
     * Fallback that runs when no BLE connection succeeded before the delay ran out. It picks the
     * Wi-Fi setup screen, releases the device and closes this activity.
     */
    class RemindTask extends TimerTask {
        public void run() {
            // The task fires once, so cancelling lets the Timer's thread end.
            timer.cancel(); //终止此计时器。
            String support5g = deviceBindBean.getSupport5g();  //设备是否支持5g
            // Only the exact string "1" counts as 5 GHz support; null or any other value leads to
            // the instruction screen.
            if (support5g != null && support5g.equals("1")) { //支持5g
                Bundle bundle = new Bundle();
                deviceBindBean.setType("i2");
                bundle.putSerializable("deviceBindBean", deviceBindBean);
                readyGoForResult(InputWifiInfoActivity.class, 0, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceBindBean", deviceBindBean);
                readyGo(WifiInstructionActivity.class, bundle);
            }
            // Drops the connection and queued requests for the device's MAC before the activity
            // closes.
            if (mBlueControlBean != null) {
                BleClientManager.getClient(mContext).disconnect(mBlueControlBean.getMac());
                BleClientManager.getClient(mContext).clearRequest(mBlueControlBean.getMac(), 0);
            }
            ConnectBleActivity.this.finish();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_connect_wifi_hot;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The bundle must carry a deviceBindBean. A non-null BlueControlBean inside it makes
        // startConnectBleDevice skip scanning.
        deviceBindBean = (DeviceBindBean) extras.getSerializable("deviceBindBean");
        sid = deviceBindBean.getSid();
        bindType = deviceBindBean.getBindType();
        timeZone = deviceBindBean.getTimeZone();
        mBlueControlBean = deviceBindBean.getBlueControlBean();
        nickName = getString(R.string.camere_default_name);//摄像机默认名称
        provingNumber = getRandom(0, Short.MAX_VALUE);
    }

    /**
     * Worked example with min 0 and max 32767: nextInt(32767) yields 0..32766, the modulo by 32768
     * leaves that unchanged and adding 0 keeps it, so max itself is never returned.
     */
    private int getRandom(int min, int max) {
        Random random = new Random();
        int s = random.nextInt(max) % (max - min + 1) + min;
        return s;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.connect_ble_tip);
        BaseAppManager.getInstance().addActivity(this);
        ithkBindManager = new ITHKBindManager(mContext);
        ithkBindManager.setIthkRequestListener(this);
        hot_name_tv = findViewById(R.id.hot_name_tv);
        connect_tip_tv = findViewById(R.id.connect_tip_tv);
        wait_tip_tv = findViewById(R.id.wait_tip_tv);
        next_btn = findViewById(R.id.next_btn);
        ImageView ivLoading = findViewById(R.id.iv_loading);
        // 获取背景，即一个AnimationDrawable对象
        animDrawable = (AnimationDrawable) ivLoading.getBackground();
        if (animDrawable != null) {
            animDrawable.start();
        }

        if (sid != null) {
            SSID = sid;
        }
        hot_name_tv.setText("");
        // The button only shows a "please wait" toast and is hidden right after, so it plays no
        // part in the flow.
        next_btn.setOnClickListener(v -> Toast.makeText(mContext, getString(R.string.normal_wait), Toast.LENGTH_SHORT).show());

        next_btn.setVisibility(View.GONE);
        connect_tip_tv.setText(getString(R.string.ble_connect));

        wait_tip_tv.setText(getString(R.string.ble_connect_wait));

        // The dialog's three callbacks map to the three setup steps: request permissions, turn
        // Bluetooth on, then search and connect.
        blePreDialog = new BlePreDialog(mContext);
        blePreDialog.setOnClickListener(new BlePreDialog.OnClickListener() {
            @Override
            public void perBle() {
                // Requests the scan, connect and fine-location permissions only when at least one
                // of them is missing; otherwise the tap does nothing.
                String[] permissions = new String[]{Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT, Permission.ACCESS_FINE_LOCATION};
                if (!XXPermissions.isGranted(mContext, permissions)) {
                    blePerms(permissions);
                }
            }

            @Override
            public void openBle() {
                checkBluetoothStatus();
            }

            @Override
            public void startScanBle() {
                startConnectBleDevice();
            }
        });

        if (blePreDialog != null) {
            blePreDialog.show();
        }
        initBindedDialog();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Connects directly when a device is already known, otherwise scans first. The 30-second
     * fallback timer starts on both paths, so scanning and connecting together must succeed within
     * that window.
     */
    private void startConnectBleDevice() {
        if (mBlueControlBean != null) {
            handler.sendEmptyMessage(START_CONNECT_BLE_DEVICE);
        } else {
            scanBleDevice();
        }
        String[] split = bindType.split(",");
        timerExample(30);

    }

    /**
     * A full grant re-shows the pre-dialog so the user can continue. A partial grant returns
     * silently, and a permanent denial offers to open the app's permission settings.
     */
    private void blePerms(String[] permissions) {
        XXPermissions.with(mContext)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }
                        if (blePreDialog != null) {
                            blePreDialog.show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the user blocked further prompts, so only the
                        // settings screen can grant the permissions.
                        if (never) {
                            MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.ble_perssion_tip),
                                    getString(R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {

                                        @Override
                                        public void rightOnclick() {
                                            XXPermissions.startPermissionActivity((Context) mContext, permissions);
                                        }

                                        @Override
                                        public void dismiss() {
                                        }

                                        @Override
                                        public void leftOnclick() {

                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Does nothing when the device has no Bluetooth adapter. When Bluetooth is off, the system
     * prompt's answer arrives in onActivityResult, which re-shows the pre-dialog rather than
     * scanning at once.
     */
    private void checkBluetoothStatus() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                scanBleDevice();
            }
        }
    }

    private void scanBleDevice() {
        bleMap.clear();
        // Searches for LE devices for 3000 ms; matching happens only in onSearchStopped, after the
        // whole window.
        SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(3000).build();
        BleClientManager.getClient(mContext).search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                String Name = device.getName();
                String MacAddress = device.getAddress();
                // The first sighting of a MAC is kept, and later results for the same address are
                // ignored.
                SearchResult result = bleMap.get(MacAddress);
                if (result == null) {
                    bleMap.put(MacAddress, device);
                }
            }

            @Override
            public void onSearchStopped() {
                // Checks each collected device's advertising record for a manufacturer item
                // carrying the expected marker and a serial.
                Iterator itera = bleMap.entrySet().iterator();
                while (itera.hasNext()) {
                    Map.Entry entry = (Map.Entry) itera.next();
                    SearchResult value = (SearchResult) entry.getValue();
                    String Name = value.getName();
                    String MacAddress = value.getAddress();
                    Beacon beacon = new Beacon(value.scanRecord);
                    for (BeaconItem item : beacon.mItems) {
                        // 0xFF is the Bluetooth advertising type for manufacturer-specific data.
                        // Within it, bytes 1–2 hold the marker, bytes 3–9 a 7-byte model string
                        // and bytes 10–13 a 4-byte serial.
                        if (item.type == 0xFF) {
                            byte[] bytes = item.bytes;
                            // At least 3 bytes are needed to copy indices 1 and 2 for the marker.
                            if (bytes == null || bytes.length < 3) {
                                continue;
                            }
                            //获取前2个字节,获取厂商标识，是两个字符部分
                            byte[] byteLeft = new byte[2];
                            byte[] bytesNext = new byte[7];
                            byte[] bytesSN = new byte[4];
                            System.arraycopy(bytes, 1, byteLeft, 0, 2);
                            // BlueBindClient.bytesToInt turns the two marker bytes into an int,
                            // which is compared with the fixed constant below.
                            int zhan = BlueBindClient.bytesToInt(byteLeft);
                            final int magic = 0x4A48;
                            if (magic == zhan) {
                                // 14 bytes are the minimum for reading up to index 13, the last
                                // serial byte.
                                if (bytes.length < 14) {
                                    continue;
                                }
                                //后4个字节解析设备SN，是4个字节部分
                                System.arraycopy(bytes, 3, bytesNext, 0, 7);
                                System.arraycopy(bytes, 10, bytesSN, 0, 4);
                                String productModle = new String(bytesNext, StandardCharsets.UTF_8);
                                String productSN = new String(bytesSN, StandardCharsets.UTF_8);
                                BlueControlBean bean = new BlueControlBean();
                                bean.setName(Name);
                                bean.setMac(MacAddress);
                                bean.setSid(productSN);
                                bean.setType(productModle);
                                // Matches when the expected sid ends with the advertised
                                // 4-character serial, e.g. sid "CAM001234" and serial "1234". Each
                                // matching device overwrites mBlueControlBean and queues another
                                // connect message.
                                if (sid.endsWith(productSN)) {
                                    mBlueControlBean = bean;
                                    handler.sendEmptyMessage(START_CONNECT_BLE_DEVICE);
                                }
                                // After the first item carrying the marker, the device's other
                                // items are skipped whether or not the serial matched.
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onSearchCanceled() {

            }
        });
    }

    /**
     * Connects to the MAC and, on success, records which characteristics to write to and listen
     * on. On any other code it retries every 1500 ms until isExit is set, which happens once the
     * fallback timer finishes the activity.
     */
    private void connectBleDevice(String mac) {
        BleClientManager.getClient(mContext).connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                // Code 0 is treated as success; cancelling the timer here stops the Wi-Fi fallback
                // from firing once a connection exists.
                if (code == 0) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    for (BleGattService service : profile.getServices()) {
                        UUID uuid_service = service.getUUID();

                        for (BleGattCharacter character : service.getCharacters()) {
                            int property = character.getProperty();
                            UUID uuid_chara = character.getUuid();
                            // A characteristic counts as the write target only if it has both the
                            // write and write-without-response flags. Because of the else-if, such
                            // a characteristic is never taken as the notify one. Later matches
                            // overwrite earlier ones, so the last match in service order wins.
                            if ((property & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0 && (property & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                                BlueInfoBean info = new BlueInfoBean();
                                info.setService(uuid_service);
                                info.setCharacter(uuid_chara);
                                mBlueControlBean.setWrite(info);
                            } else if ((property & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                BlueInfoBean info = new BlueInfoBean();
                                info.setService(uuid_service);
                                info.setCharacter(uuid_chara);
                                mBlueControlBean.setNotify(info);
                            }
                        }

                    }
                    // The next step needs both the write and the notify characteristic to have
                    // been found.
                    handler.sendEmptyMessage(BLE_GET_WIFI_START);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isExit) {
                                connectBleDevice(mBlueControlBean.getMac());
                            }
                        }
                    }, 1500);
                }
            }
        });
    }

    /**
     * Subscribes to the notify characteristic and reads camera-info replies. A reply frame has a
     * command byte at index 0, a little-endian data length at bytes 3–4, then that many bytes of
     * Base64 text holding JSON.
     */
    private void notifyBle(String mac, UUID service, UUID character) {
        BleClientManager.getClient(mContext).notify(mac, service, character, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                if (isExit) {
                    return;
                }
                if (value == null || value.length < 3) {
                    return;
                }
                byte b1 = value[0];
                byte b2 = value[1];
                byte b3 = value[2];
                // 0x03 is the same command sent by getBleDeviceInfo, so only the reply to that
                // request is processed.
                if (b1 == 0x03) {
                    System.out.println("返回了摄像机信息");
                    // Five bytes are needed before the length field at indices 3–4 can be read.
                    if (value.length < 5) {
                        return;
                    }
                    //获取data_length长度，值用2个字节部分
                    byte[] bytesLength = new byte[2];
                    System.arraycopy(value, 3, bytesLength, 0, 2);
                    // 数据内容
                    int type = BlueBindClient.bytesToIntLittleEndian(bytesLength);
                    // Example: for a 20-byte value, a length of 15 is accepted and bytes 5..19 are
                    // copied, while 16 would run past the end and the frame is dropped.
                    if (type < 0 || type > value.length - 5) {
                        return;
                    }
                    byte[] bytesData = new byte[type];
                    System.arraycopy(value, 5, bytesData, 0, bytesData.length);
                    byte[] decode = Base64.decode(new String(bytesData), Base64.DEFAULT);
                    JSONObject jsonObject = JSON.parseObject(new String(decode, StandardCharsets.UTF_8));
                    // ret "1" means the camera reported its sid. That value replaces the field and
                    // starts the server bind check, whose answer arrives in requestSuccess.
                    if (jsonObject.getString("ret").equals("1")) {
                        sid = jsonObject.getString("sid");
                        ithkBindManager.checkDeviceBind(sid);
                    }
                }
            }

            @Override
            public void onResponse(int code) {

            }
        });
    }

    /**
     * Builds a command 0x03 frame with no payload through BlueBindClient.packag and writes it. The
     * answer comes back through the notify subscription, not through this write callback, whose
     * result is ignored.
     */
    private void getBleDeviceInfo(String mac, UUID service, UUID character) {
        byte[] packag = BlueBindClient.packag(null, 0x03, 1, 1);
        BleClientManager.getClient(mContext).write(mac, service, character, packag, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
            }
        });
    }

    /**
     * 跳转到GPS设置界面
     */
    public static void toOpenGPS(final Activity activity) {
        // Offers to open the system location settings; request code 1 is not handled in
        // onActivityResult.
        new AlertDialog.Builder(activity).setTitle(R.string.tip).setMessage(R.string.postion_tip).setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.on, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivityForResult(intent, 1);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 判定 是否开启GPS
     */
    public static boolean isLocationEnabled(Context context) {
        // Reports false when the location-mode setting cannot be read; any mode other than off
        // counts as enabled.
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Created on the activity's main thread, so both steps run there. Both cases read
     * mBlueControlBean, which is set before each message is sent.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_CONNECT_BLE_DEVICE:
                    connectBleDevice(mBlueControlBean.getMac());
                    break;
                case BLE_GET_WIFI_START:
                    // Subscribing comes before the info request so the camera's reply cannot
                    // arrive before anything is listening.
                    notifyBle(mBlueControlBean.getMac(), mBlueControlBean.getNotify().getService(), mBlueControlBean.getNotify().getCharacter());
                    getBleDeviceInfo(mBlueControlBean.getMac(), mBlueControlBean.getWrite().getService(), mBlueControlBean.getWrite().getCharacter());
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }


    /**
     * Setting isExit stops pending connection retries and later notifications. Cancelling the
     * timer keeps the fallback from opening another screen after this one is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBlueControlBean != null) {
            BleClientManager.getClient(mContext).disconnect(mBlueControlBean.getMac());
            BleClientManager.getClient(mContext).clearRequest(mBlueControlBean.getMac(), 0);
        }
        isExit = true;
        if (animDrawable != null) {
            animDrawable.stop();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Handles only the bind-check answer. The "info" field is itself a JSON string and is parsed a
     * second time.
     */
    @Override
    public void requestSuccess(String url, String responseInfo, int requestCode, Object obj) {
        isFinishing();
        if (requestCode == RequestType.CHECK_DEVICE_BIND.code) {
            JSONObject object = JSON.parseObject(responseInfo);
            if (object == null) {
                return;
            }
            String status = object.getString("status");
            String info = object.getString("info");
            if (info != null) {
                JSONObject infoObj = JSON.parseObject(info);
                String initUser = infoObj.getString("initUser");  //初妆用户
                String bindMethod = infoObj.getString("bindMethod");
                String logUrl = infoObj.getString("logUrl"); //日志上报地址
                String hardware = infoObj.getString("hardware");//设备的硬件版本号
                String support5g = infoObj.getString("support5g");
                deviceBindBean.setSupport5g(support5g);
                // The log URL is stored on the application object, where other screens can read
                // it.
                BaseApplication.getInstance().setLogUrl(logUrl);
                // An initial user means the camera is already bound; this takes precedence over
                // bindMethod.
                if (initUser != null) {
                    showBindedDialog(initUser);
                } else if (bindMethod != null) {
                    Bundle bundle = new Bundle();
                    deviceBindBean.setBindType(bindMethod);
                    // With a known BLE device, the sid read from the camera and its characteristic
                    // details go along, so ConfigBleWifiActivity gets the device's MAC and
                    // characteristics.
                    if (mBlueControlBean != null) {
                        deviceBindBean.setSid(sid);
                        deviceBindBean.setBlueControlBean(mBlueControlBean);
                    }
                    bundle.putSerializable("deviceBindBean", deviceBindBean);
                    readyGo(ConfigBleWifiActivity.class, bundle);
                }
            }
            // Checked separately from info, so the "no device" toast can appear alongside either
            // outcome above.
            if (status != null && status.equals("NODEV")) {
                Toast.makeText(mContext, R.string.camera_nodev, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A failed bind check changes nothing here; the screen simply stays on its current step.
     */
    @Override
    public void requestFail(int errorCode, String errorMsg, int requestCode) {
        isFinishing();
    }

    /**
     * Builds a full-width dialog anchored to the bottom. It cannot be cancelled, so the OK button
     * is the only way out, and that button also closes the activity.
     */
    private void initBindedDialog() {
        bindedDialog = new CustomDialog(mContext, R.style.MyDialog, R.layout.dialog_binded_layout);
        bindedDialog.setCancelable(false);
        Window dialogWindow = bindedDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.up_down_animation);
        initBindedDialogView(dialogWindow);
    }

    /**
     * Views are looked up in the dialog's window, not the activity layout.
     */
    private void initBindedDialogView(Window dialogWindow) {
        tip_tv = (TextView) dialogWindow.findViewById(R.id.dialog_title_tv);
        ok_btn = (Button) dialogWindow.findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindedDialog.dismiss();
                ConnectBleActivity.this.finish();
            }
        });
    }

    /**
     * Shows the dialog only if it is not already visible and the activity is not finishing, and
     * swallows any error from show. The text is set either way, with the passed value inserted
     * into the bind_binded_camera string.
     */
    private void showBindedDialog(String sid) {
        if (bindedDialog != null && !bindedDialog.isShowing() && !isFinishing()) {
            try {
                bindedDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tip_tv != null) {
            String tip = getString(R.string.bind_binded_camera, sid);
            tip_tv.setText(tip);
        }
    }

    /**
     * Only a successful enable-Bluetooth result re-shows the pre-dialog so the user can go on to
     * scanning; a declined prompt leaves the screen as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                if (blePreDialog != null) {
                    blePreDialog.show();
                }
            }
        }
    }
}
