/*
 * Collects the Wi-Fi name and password that a camera should join while it is being bound, and
 * passes them on inside a DeviceBindBean. On start it reads the bean from the launch extras, may
 * play a voice prompt, and sets up a 5 GHz hint that links to the system Wi-Fi picker. It then
 * runs a chain: check that location services are on, get location permission, then read the
 * connected SSID. The SSID is left blank when that network is seen only on 5 GHz, and a saved
 * password is filled in when the SSID matches the stored one. Text watchers and the public-network
 * checkbox keep the Next button's style in step with the fields, and Next confirms the values in a
 * dialog before moving to a time zone screen or straight to binding.
 */
package com.camera.activity.camera;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.activity.bind.CheckWifiActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.enum2.BindTypeEnum;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.camera.log.Log;
import com.camera.utils.ConfigInfo;
import com.camera.utils.MyDialog;
import com.solrinor.utils.NetChannelUtils;
import com.camera.utils.StringUtil;
import com.camera.utils.ViewDataUtils;
import com.camera.widgets.ClearEditText;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solrinor.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class InputWifiInfoActivity extends BaseActivity {
    ClearEditText edtNetName;
    CheckBox ckPublicWIFI;
    ClearEditText edtNetPass;
    /**
     * WIFI管理器
     */
    private WifiManager mWifiManager;

    /**
     * 用来存储网络连接信息
     */
    private List<ScanResult> listResult;
    /**
     * 用来存储一个接入点的所有信息
     */
    private ScanResult mScanResult;

    /**
     * Opens WifiManagersActivity with request code 0 so the user can pick a network by hand; the
     * chosen name comes back in onActivityResult.
     */
    Button selectWIFI_button;
    Button btnNext;

    /**
     * Device type copied from the bean in getBundleExtras; onClick calls equals on it, so it must
     * be non-null before Next is pressed.
     */
    private String type;
    private MediaPlayer mediaPlayer;
    TextView not_support_lable_tv;
    TextView check_wifi_tv;
    ImageView camera_router_img;
    TextView check_wifi_label_tv;
    /**
     * Carries the binding data between screens; onClick writes the SSID and password into it
     * before sending it on.
     */
    private DeviceBindBean deviceBindBean;//我的设备
    private final String TAG = InputWifiInfoActivity.class.getSimpleName();
    TextView pass_tip;
    /*
     *获取当前SSID所需的定位权限
     */
    final String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Bind type code; onClick only checks its first character ("1", "2", "3" or anything else) to
     * choose the next screen.
     */
    private String bindType = "0";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_input_wifi_info;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // The launching Intent must carry a "deviceBindBean" extra; without it the next line has
        // nothing to read the type from.
        deviceBindBean = (DeviceBindBean) extras.getSerializable("deviceBindBean");
        type = deviceBindBean.getType();
        bindType = deviceBindBean.getBindType();
        // When no bind type was given, the voice-and-SmartLink code is used and written back into
        // the bean, so later screens see the same value.
        if (StringUtil.isEmpty(bindType)) {
            bindType = BindTypeEnum.VOICE_AND_SMART_LINK.getCode();//有声音和SmartLink绑定
            deviceBindBean.setBindType(bindType);
        }
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // Views must be looked up before the listeners below use them, and the location chain at
        // the end needs the name and password fields to exist.
        BaseAppManager.getInstance().addActivity(this);
        selectWIFI_button = (Button) findViewById(R.id.selectWIFI_button);
        btnNext = (Button) findViewById(R.id.btnNext);
        edtNetName = (ClearEditText) findViewById(R.id.edtNetName);
        edtNetPass = (ClearEditText) findViewById(R.id.edtNetPass);
        ckPublicWIFI = (CheckBox) findViewById(R.id.ckPublicWIFI);
        not_support_lable_tv = (TextView) findViewById(R.id.not_support_lable_tv);
        check_wifi_tv = (TextView) findViewById(R.id.check_wifi_tv);
        camera_router_img = (ImageView) findViewById(R.id.camera_router_img);
        check_wifi_label_tv = (TextView) findViewById(R.id.check_wifi_label_tv);
        pass_tip = (TextView) findViewById(R.id.pass_tip);
        // The prompt plays only when the config flag is set; onPause and onDestroy stop it, so it
        // never plays past this screen.
        if (ConfigInfo.isPlayTipVoice) {
            mediaPlayer = MediaPlayer.create(mContext, R.raw.audio_input_wifi_psd);
            mediaPlayer.start();
        }
        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII) || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {

        }
        setTitleString(getString(R.string.add_device_wifi));
        edtNetName.addTextChangedListener(new CustomTextWatcher(edtNetName));
        edtNetPass.addTextChangedListener(new CustomTextWatcher(edtNetPass));
        // Next starts out not clickable; its look is then driven by ViewDataUtils from the
        // checkbox and the text watchers.
        btnNext.setClickable(false);
        selectWIFI_button.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnNext.setClickable(false);

        // A public network needs no password, so checking the box hides and clears the password
        // field and enables Next on the name alone. Unchecking it shows an empty password field
        // again, so both fields must be filled before Next is enabled.
        ckPublicWIFI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int WIFINameSize = edtNetName.getText().toString().trim().length();
                int WIFIPwdSize = edtNetPass.getText().toString().trim().length();
                if (isChecked) {
                    edtNetPass.setVisibility(View.GONE);
                    edtNetPass.setText("");
                    pass_tip.setVisibility(View.GONE);
                    if (WIFINameSize > 0) {
                        ViewDataUtils.setButtonClickableStyle(mContext, btnNext, true);
                    } else {
                        ViewDataUtils.setButtonClickableStyle(mContext, btnNext, false);
                    }

                } else {
                    if (WIFINameSize > 0 && WIFIPwdSize > 0) {
                        ViewDataUtils.setButtonClickableStyle(mContext, btnNext, true);
                    } else {
                        ViewDataUtils.setButtonClickableStyle(mContext, btnNext, false);
                    }
                    edtNetPass.setVisibility(View.VISIBLE);
                    edtNetPass.setText("");
                }
            }
        });
        if ("x10-linked".equals(ConfigInfo.CHANNEL_UVRM2M) || "x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)
                || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)
                || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {

        } else {

        }
        initNotSupport5GWIFIView();
        //获取当前正在连接的wifi名称

        // 判断是否已开启定位
        if (isLocationEnabled(mContext)) {
            getLocalPermission();
        } else {
            toOpenGPS(this);
        }

    }



    /**
     * Shows the router-distance picture and a hint line whose trailing part is a link. The picture
     * and the hint text depend on whether the bean's support5g value is exactly "1"; null or any
     * other value counts as no 5G support.
     */
    private void initNotSupport5GWIFIView() {

        not_support_lable_tv.setVisibility(View.VISIBLE);
        check_wifi_tv.setVisibility(View.VISIBLE);
        camera_router_img.setVisibility(View.VISIBLE);
        check_wifi_label_tv.setVisibility(View.VISIBLE);

        String support5g = deviceBindBean.getSupport5g();
        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII) || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {

        }
        //5G路由器图片
        if (support5g != null && support5g.equals("1")) {
            camera_router_img.setImageResource(R.mipmap.close_to_the_router_set4_5g);
        } else {
            camera_router_img.setImageResource(R.mipmap.close_to_the_router_set4);
        }
        String notS5GCit = getString(R.string.not_support_5G_wfii);
        String information = getString(R.string.click_change);

        if (support5g != null && support5g.equals("1")) {
            notS5GCit = getString(R.string.support_5G_wfii);
            // INVISIBLE keeps the check-Wi-Fi link's layout space, so the other views do not shift
            // when a 5G-capable device hides it.
            check_wifi_tv.setVisibility(View.INVISIBLE);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(notS5GCit + information);
        // The link covers only the appended text. For example, a hint of 20 characters followed by
        // a 4-character link text gives a span from 20 to 24.
        int startNext = notS5GCit.length();
        int endNext = notS5GCit.length() + information.length();
        ssb.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent it = new Intent();
                // Opens the system network picker so the user can switch to a 2.4 GHz network; the
                // SSID field is not refreshed when they return.
                it.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                startActivity(it);
            }
        }, startNext, endNext, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), startNext,
                endNext, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it the blue
        // text would not respond.
        not_support_lable_tv.setMovementMethod((LinkMovementMethod.getInstance()));
        not_support_lable_tv.setText(ssb);

        check_wifi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(CheckWifiActivity.class);
            }
        });
    }

    /**
     * 判断定位服务是否开启
     */
    public static boolean isLocationEnabled(Context context) {
        // Reads the system LOCATION_MODE, where 0 means location is off. A missing setting is
        // caught and the method returns false, so the caller then shows the enable-location
        // dialog.
        int locationMode = 0;
        boolean isEnabled = false;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            isEnabled = (locationMode != 0);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * 打开gps
     */
    public static void toOpenGPS(final Activity activity) {
        // The positive button opens the location settings screen with request code 1, which
        // onActivityResult uses to restart the permission step. Cancel only closes the dialog,
        // leaving the name field empty.
        new AlertDialog.Builder(activity).setTitle(R.string.tip).setMessage(R.string.postion_tip)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.on, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivityForResult(intent, 1);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Fills the name field from the connected network only when the channel value from
     * NetChannelUtils is at least 2. The saved password is loaded only when the SSID matches the
     * stored "wifiName", so a different network starts with an empty password.
     */
    private void getWifiInfo() {
        //WIFI名称
        if (NetChannelUtils.getNetChannel(mContext) >= 2) {
            String SSID = getInfo();
            edtNetName.setText(SSID);
            String wifiName = SpUtil.getShareData("wifiName");
            if (SSID.equals(wifiName)) {
                edtNetPass.setText(SpUtil.getShareData("wifiPass"));
            } else {
                edtNetPass.setText("");
            }
        } else {
            edtNetName.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == selectWIFI_button) {//选择wifi按钮
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceBindBean", deviceBindBean);
            readyGoForResult(WifiManagersActivity.class, 0, bundle);
        }
        if (v == btnNext) {
            // Both values are trimmed, so spaces at either end of a password are never sent on to
            // the device.
            String ssid = edtNetName.getText().toString().trim();
            String pwd = edtNetPass.getText().toString().trim();
            String msg = getString(R.string.wifi_confirm, ssid, pwd);

            final Bundle bundle = new Bundle();
            // The bean is updated before the confirm dialog opens, so it holds these values even
            // if the user then cancels.
            deviceBindBean.setName(ssid);
            deviceBindBean.setPass(pwd);

            // Reads the locale's country code, not its language, for example "CN" for a Simplified
            // Chinese China locale; only bind type "3" uses it.
            Locale locale = getResources().getConfiguration().locale;
            String language = locale.getCountry();

            if (type.equals("y1")) {
            }
            if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                    || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII) || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {

            }
            // Passes when the public box is checked or the trimmed password has at least 5
            // characters; otherwise only the password hint is shown.
            if (ckPublicWIFI.isChecked() || edtNetPass.getText().toString().trim().length() >= 5) {
                MyDialog.dialog2Btn(mContext, getString(R.string.tips), msg, getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() {
                        dismiss();
                    }

                    @Override
                    public void rightOnclick() {
                        // Every branch opens TimeZoneActivity except bind type "3" with country
                        // CN, TW or HK, which takes the device default time zone ID and goes
                        // straight to BindDeviceNewActivity.
                        if (bindType.startsWith("1")) {
                            bundle.putSerializable("deviceBindBean", deviceBindBean);
                            // All of these screens are started with request code 0, the same code
                            // the Wi-Fi picker uses, so a RESULT_OK they return also goes through
                            // the "WifiName" branch of onActivityResult.
                            readyGoForResult(TimeZoneActivity.class, 0, bundle);
                        } else if (bindType.startsWith("2")) {
                            bundle.putSerializable("deviceBindBean", deviceBindBean);
                            readyGoForResult(TimeZoneActivity.class, 0, bundle);
                        } else if (bindType.startsWith("3")) {//国内不选时区，直接使用默认时区
                            if (language.equalsIgnoreCase("CN") || language.equalsIgnoreCase("TW") || language.equalsIgnoreCase("HK")) {
                                deviceBindBean.setTimeZone(TimeZone.getDefault().getID());
                                bundle.putSerializable("deviceBindBean", deviceBindBean);
                                readyGoForResult(BindDeviceNewActivity.class, 0, bundle);
                            } else {
                                bundle.putSerializable("deviceBindBean", deviceBindBean);
                                readyGoForResult(TimeZoneActivity.class, 0, bundle);
                            }
                        } else {//默认
                            bundle.putSerializable("deviceBindBean", deviceBindBean);
                            readyGoForResult(TimeZoneActivity.class, 0, bundle);
                        }
                        dismiss();
                    }

                    @Override
                    public void dismiss() {
                    }
                });
            } else {
                pass_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取当前无线网络连接信息
     *
     * @return
     */
    private String getInfo() {
        // Sets mWifiManager, which scan, checkNetCardState and getScanResult all use, so this must
        // run before any of them.
        String SSID = "";
        //我们可以使用Context的getSystemService(Context.WIFI_SERVICE)得到WifiManager
        mWifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        //返回当前连接的SSID，以字符串表示
        SSID = mWifiInfo.getSSID();
        if (SSID != null) {
            // Android wraps a UTF-8 SSID in double quotes; both quotes are removed, so "\"Home\""
            // becomes "Home".
            if (SSID.startsWith("\"") && SSID.endsWith("\"")) {
                SSID = SSID.replaceFirst("\"", "");
                SSID = SSID.substring(0, SSID.length() - 1);
            }
            // Android reports "<unknown ssid>" when it cannot reveal the name. Both that value and
            // a network found only on 5 GHz are cleared, so the user must pick or type a network
            // by hand.
            if (getScanResult(SSID) || SSID.equals("<unknown ssid>")) {
                SSID = "";
            }
        }
        return SSID != null ? SSID : "";
    }

    /**
     * 开始扫描网络
     */
    private int scan() {
        //开始扫描网络
        mWifiManager.startScan();
        // getScanResults returns what the system already holds; startScan only asks for a refresh,
        // so this list may come from an earlier scan.
        listResult = mWifiManager.getScanResults();
        if (listResult != null) {
            Log.i(TAG, "当前区域存在无线网络，请查看扫描结果");
            return 1;
        } else {
            Log.i(TAG, "当前区域没有无线网络");
            return 0;
        }
    }

    /**
     * 检测网卡状态
     */
    private int checkNetCardState() {
        // The values 0 to 3 match the WifiManager constants WIFI_STATE_DISABLING, DISABLED,
        // ENABLING and ENABLED; any other state, such as UNKNOWN (4), returns -1.
        if (mWifiManager.getWifiState() == 0) {
            Log.i(TAG, "网卡正在关闭");
            return 0;
        } else if (mWifiManager.getWifiState() == 1) {
            Log.i(TAG, "网卡已经关闭");
            return 1;
        } else if (mWifiManager.getWifiState() == 2) {
            Log.i(TAG, "网卡正在打开");
            return 2;
        } else if (mWifiManager.getWifiState() == 3) {
            Log.i(TAG, "网卡已经打开");
            return 3;
        } else {
            Log.i(TAG, "---_---晕......没有获取到状态---_---");
            return -1;
        }
    }

    /**
     * 获取扫描的无线路由结果
     * 判断当前网络是否为5G网络
     */
    private boolean getScanResult(String SSID) {
        // Returns true only when the SSID matches an entry at 5000 MHz or above and no 2.4 GHz
        // entry with that SSID comes before a break. The filtered list puts 2.4 GHz WPA and open
        // networks first, so a dual-band "Home" hits its 2.4 GHz entry first and returns false. A
        // "Home" heard only at 5180 MHz returns true. With the radio off (state 1) the result
        // stays false.
        scan();
        int Net_Card_State = checkNetCardState();
        //获取无线路由信息
        listResult = mWifiManager.getScanResults();
        boolean result = false;

        final String EVENT_KEY_SSID = "SSID";
        if (Net_Card_State == 1) {//如果网卡已经关闭，那么提示用户打开无线网卡连接无线路由
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(EVENT_KEY_SSID, getString(R.string.add_device_wifi_manager_no_wifi));
        } else {
            // 得到周围可用无线wifi信号
            List<ScanResult> sortedList = sortBySSID(listResult);

            if (sortedList != null) {

                for (int i = 0; i < sortedList.size(); i++) {

                    mScanResult = sortedList.get(i);

                    String SSIDScanResult = mScanResult.SSID;

                    // A 5 GHz match sets the result but does not stop the loop, so a later 2.4 GHz
                    // match can still reset it to false.
                    if (mScanResult.frequency >= 5000) {
                        if (SSID.equals(SSIDScanResult)) {
                            result = true;
                        } else {
                            continue;
                        }

                    } else {
                        if (SSID.equals(SSIDScanResult)) {//2.4G列表中有此接入点
                            result = false;
                            break;
                        }
                    }

                }
            }

        }
        return result;
    }

    /**
     * 过滤信号弱的网络，5G和WEP网络排在最后
     */
    private List<ScanResult> sortBySSID(List<ScanResult> BSSIDList) {
        // Filters and groups the scan results, keeping their scan order within each group; the
        // list is not sorted. The returned list holds 2.4 GHz WPA and open entries first, followed
        // by 5 GHz and WEP entries in scan order.
        List<ScanResult> fiveGWifiList = new ArrayList<ScanResult>();
        List<ScanResult> list = new ArrayList<ScanResult>();
        for (int i = 0, length = BSSIDList.size(); i < length; i++) {
            int frequency = BSSIDList.get(i).frequency;
            String capabilities = BSSIDList.get(i).capabilities;
            int level = BSSIDList.get(i).level;
            // Signal level is in negative dBm, so the absolute value under 80 keeps entries
            // stronger than -80. For example, -65 is kept and -85 is dropped, as are entries with
            // a blank SSID.
            level = Math.abs(level);
            String scannedSsid = BSSIDList.get(i).SSID;
            scannedSsid = scannedSsid.trim();
            if (level < 80 && scannedSsid.length() > 0) {
                if (frequency >= 5000) {//5G
                    fiveGWifiList.add(BSSIDList.get(i));
                } else {
                    // A 2.4 GHz entry with empty capabilities is dropped entirely, so
                    // getScanResult cannot match it.
                    if (!TextUtils.isEmpty(capabilities)) {
                        if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                            list.add(BSSIDList.get(i));//WPA
                        } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                            fiveGWifiList.add(BSSIDList.get(i));
                        } else {
                            list.add(BSSIDList.get(i));//无密码
                        }
                    }
                }
            }
        }

        list.addAll(fiveGWifiList);

        return list;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the manual network picker, whose data must carry a "WifiName" extra;
        // request code 1 comes back from the location settings screen.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {

                String wifiName = data.getExtras().getString("WifiName").toString();
                edtNetName.setText(wifiName);
                String wifiName2 = SpUtil.getShareData("wifiName");
                if (wifiName.equals(wifiName2)) {
                    edtNetPass.setText(SpUtil.getShareData("wifiPass"));
                } else {
                    edtNetPass.setText("");
                }

            }
        } else if (requestCode == 1) {
            // Result 0 is RESULT_CANCELED, which leaving the settings screen with Back gives; only
            // then does the permission step run again, even if location is still off.
            if (resultCode == 0) {
                getLocalPermission();
            }

        }
    }

    private void getLocalPermission() {

        // When the permissions are already granted the SSID is read at once; otherwise an
        // explanation dialog comes first, and a refusal there leaves the name field empty.
        if (!XXPermissions.isGranted(mContext, perms)) {
            MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.all_wifi_name_perssion),
                    getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            XXPermissions.with(mContext).permission(perms).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Only a full grant of both permissions reads the SSID; a
                                    // partial grant does nothing.
                                    if (!all) {
                                        return;
                                    } else {
                                        getWifiInfo();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // When the user has blocked the prompt for good, the only way
                                    // left is the app's permission settings page, which this
                                    // dialog offers.
                                    if (never) {
                                        MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip),
                                                getString(R.string.all_wifi_name_perssion_tip), getString(R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
                                                    @Override
                                                    public void leftOnclick() {

                                                    }

                                                    @Override
                                                    public void rightOnclick() {
                                                        XXPermissions.startPermissionActivity((Context) mContext, permissions);
                                                    }

                                                    @Override
                                                    public void dismiss() {

                                                    }
                                                });

                                    }
                                }
                            });
                        }

                        @Override
                        public void dismiss() {

                        }
                    });

        } else {
            getWifiInfo();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is stopped and not restarted when the screen comes back, so the voice prompt
        // plays at most once per screen instance.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the native player, and clearing the field stops onPause from using a
        // released instance.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /*
     * 自定义监听器，可用于其他输入框
     */
    private class CustomTextWatcher implements TextWatcher {
        /**
         * Keeps the field it was attached to, but the checks in afterTextChanged always read both
         * fields, so either watcher gives the same result.
         */
        EditText EditId;

        public CustomTextWatcher(EditText myEditText) {
            this.EditId = myEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            int WIFINameSize = edtNetName.getText().toString().trim().length();
            int WIFIPwdSize = edtNetPass.getText().toString().trim().length();
            // Uses the same enable rule as the checkbox listener: the name alone when the public
            // box is checked, otherwise both name and password.
            if (ckPublicWIFI.isChecked()) {
                if (WIFINameSize > 0) {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnNext, true);
                } else {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnNext, false);
                }
            } else {
                if (WIFINameSize > 0 && WIFIPwdSize > 0) {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnNext, true);
                } else {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnNext, false);
                }
                if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                        || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII) || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {

                }
                // The hint is hidden only once the password reaches 8 characters, while onClick
                // accepts 5 or more; at 5 to 7 characters a hint already shown stays visible.
                if (WIFIPwdSize >= 8) {
                    pass_tip.setVisibility(View.GONE);
                }
            }

        }

    }
}
