/*
 * Lets the user pick one of the networks the camera reported, enter its password and send the
 * credentials to the camera over TCP, then moves to BeingConfigActivity when the camera reports
 * success. The first network list arrives as JSON in the wifiInfo extra, together with binding
 * values that are later copied into a DeviceBindBean. The screen switches between two modes that
 * share next_btn: in list mode the button asks the camera for a rescan, and in entry mode it
 * confirms and sends the credentials. Results arrive as EventCenter events in hasEventComming,
 * where codes 6 to 9 refresh the list, finish with success or show a failure toast.
 */
package com.camera.activity.bind;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.camera.activity.R;
import com.camera.adapter.SSIDAdapter;
import com.camera.base.BaseActivity;
import com.camera.bean.SSIDBean;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.lib.eventbus.EventCenter;
import com.camera.socket.TcpClient;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.camera.utils.StringUtil;
import com.camera.utils.WIFIHotUtils;
import com.camera.widgets.ClearEditText;
import com.solrinor.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigWifiActivity extends BaseActivity {
    RecyclerView recyclerView;
    CheckBox ckPublicWIFI;
    Button selectWIFI_button;
    ClearEditText edtNetName;
    ClearEditText edtNetPass;
    View wifi_info_cl;
    Button next_btn;
    private String wifiInfo;
    private List<SSIDBean> ssidList = new ArrayList<>();
    private SSIDAdapter ssidAdapter;

    /**
     * This default is replaced in getBundleExtras, and becomes null if the bindType extra is
     * absent, because Bundle.getString returns null for missing keys.
     */
    private String bindType = "0";
    private String provingNumber;
    private String timeZone;
    private String logFilePath;
    private String sid;

    @Override
    protected boolean needsBindEventBus() {
        // Returning true opts this activity into BaseActivity's event bus binding, which is how
        // hasEventComming receives the camera's results.
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_config_wifi;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        wifiInfo = extras.getString("wifiInfo");
        // ssidList must be filled here before initViewsAndEvents builds the adapter from it.
        ssidList = JSON.parseArray(wifiInfo, SSIDBean.class);
        bindType = extras.getString("bindType");
        provingNumber = extras.getString("provingNumber");
        timeZone = extras.getString("timeZone");
        logFilePath = extras.getString("logFilePath");
        sid = extras.getString("sid");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.config_wifi);
        recyclerView = findViewById(R.id.ssid_recyclerview);
        wifi_info_cl = findViewById(R.id.wifi_info_cl);
        edtNetName = findViewById(R.id.edtNetName);
        edtNetPass = findViewById(R.id.edtNetPass);
        ckPublicWIFI = findViewById(R.id.ckPublicWIFI);
        selectWIFI_button = findViewById(R.id.selectWIFI_button);
        next_btn = findViewById(R.id.next_btn);
        // With the back button hidden and onBackPressed empty, the only way this class leaves the
        // screen is the finish call after event code 7.
        findViewById(R.id.imgbtnBack).setVisibility(View.GONE);

        ssidAdapter = new SSIDAdapter(ssidList);
        ssidAdapter.setOnItemClickLitener(new SSIDAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the current ssidList field; code 6 replaces that field and
                // refreshes the adapter with the same object, so the indices stay in step.
                SSIDBean ssid = ssidList.get(position);
                recyclerView.setVisibility(View.GONE);
                wifi_info_cl.setVisibility(View.VISIBLE);
                ckPublicWIFI.setVisibility(View.VISIBLE);

                String ssidText = ssid.getSsid();
                edtNetName.setText(ssidText);
                next_btn.setText(R.string.next);
                edtNetPass.setText("");
                // The password is pre-filled only when the chosen SSID equals the name saved at
                // the last confirmation; otherwise it stays cleared.
                String wifiName = (String) SpUtil.getShareData("wifiName");
                if (ssidText.equals(wifiName)){
                    String wifiPass = (String) SpUtil.getShareData("wifiPass");
                    edtNetPass.setText(wifiPass);
                }
            }
        });
        // Switching back to list mode relabels next_btn as rescan; onClick uses wifi_info_cl's
        // visibility to tell which mode is active.
        selectWIFI_button.setOnClickListener(view -> {
            recyclerView.setVisibility(View.VISIBLE);
            wifi_info_cl.setVisibility(View.GONE);
            ckPublicWIFI.setVisibility(View.GONE);
            next_btn.setText(R.string.rescan);
        });
        // Clicks are routed to this activity's onClick override below.
        next_btn.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(ssidAdapter);
        // Shows the list that came from the wifiInfo extra.
        ssidAdapter.refresh(ssidList);
        ckPublicWIFI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box hides the password field for an open network; both branches
                // clear the text, so toggling always discards whatever password was typed.
                if (b) {
                    edtNetPass.setVisibility(View.GONE);
                    edtNetPass.setText("");
                } else {
                    edtNetPass.setVisibility(View.VISIBLE);
                    edtNetPass.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Entry mode is when wifi_info_cl is visible: an item click shows it and selectWIFI_button
        // hides it.
        if (view == next_btn){
            if (wifi_info_cl.getVisibility() == View.VISIBLE) {//输入wifi账号密码
                final String wifi_name = edtNetName.getText().toString().trim();
                // trim removes leading and trailing spaces, so a password that really contains
                // them is sent without them.
                final String wifi_pass = edtNetPass.getText().toString().trim();
                // The dialog shows both the name and the password so the user can check them
                // before anything is sent.
                String confirm = getString(R.string.wifi_confirm,wifi_name,wifi_pass);
                MyDialog.dialog2Btn(mContext,getString(R.string.tips),confirm,
                        getString(R.string.cancel),getString(R.string.ok), new MyDialog.Dialog2Listener() {
                            @Override
                            public void leftOnclick() {
                                dismiss();
                            }

                            @Override
                            public void rightOnclick() {
                                //保存用户输入的WIFI账号密码
                                SpUtil.putShareData("wifiName", wifi_name);
                                // The credentials are saved before sending, whatever the outcome,
                                // so the next visit can pre-fill the password for this SSID.
                                SpUtil.putShareData("wifiPass", wifi_pass);
                                // The progress dialog stays open until hasEventComming closes it
                                // on the next event of any code.
                                CustomProgress.openprogress(mContext,"");
                                // TcpClient is used on a worker thread because Android does not
                                // allow network calls on the main thread.
                                new Thread(new Runnable() {     //往摄像机发送WiFi账号密码
                                    @Override
                                    public void run() {
                                        TcpClient tcpClient = new TcpClient();
                                        Map<String, String> map = new HashMap<>();
                                        // NO_WRAP yields a single line with no trailing newline;
                                        // for example "ab" encodes to "YWI=". getBytes uses the
                                        // platform default charset, which is UTF-8 on Android.
                                        map.put("s", Base64.encodeToString(wifi_name.getBytes(), Base64.NO_WRAP));
                                        map.put("p", Base64.encodeToString(wifi_pass.getBytes(), Base64.NO_WRAP));
                                        map.put("c", provingNumber + "");
                                        int port = 1095761921;
                                        tcpClient.send(TcpClient.packag(map, port));
                                    }
                                }).start();
                                dismiss();
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
            }else {//重新扫描WIFI
                // A rescan sends an empty map; the new list comes back as event code 6.
                new Thread(new Runnable() {     //获取摄像机可搜索WiFi
                    @Override
                    public void run() {
                        TcpClient tcpClient = new TcpClient();
                        Map<String, String> map = new HashMap<>();
                        int port = 1095761922;
                        tcpClient.send(TcpClient.packag(map, port));
                    }
                }).start();
            }
        }
    }

    /**
     * Without a call to super, the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();
        // The progress dialog is closed for every code before the switch, including codes that
        // have no case.
        CustomProgress.closeprogress();
        switch (code) {
            case 6:{//可搜索WiFi获取成功
                String data = (String) eventCenter.getData();
                // The field is replaced, not filled in place, so item clicks index into this new
                // list.
                ssidList = JSON.parseArray(data, SSIDBean.class);
                ssidAdapter.refresh(ssidList);
                break;
            }
            case 7:{//配网成功
                Bundle bundle = new Bundle();
                DeviceBindBean deviceBindBean = new DeviceBindBean();
                // Values from the extras are copied as they are; provingNumber is turned into a
                // string through concatenation.
                deviceBindBean.setType("i2");
                deviceBindBean.setBindType(bindType);
                deviceBindBean.setProvingNumber(provingNumber+"");
                deviceBindBean.setTimeZone(timeZone);
                deviceBindBean.setLogFilePath(logFilePath);
                deviceBindBean.setSid(sid);
                bundle.putSerializable("deviceBindBean", deviceBindBean);
                // Only a non-empty password is saved, so finishing on an open network keeps the
                // password saved earlier.
                String wifiPass = edtNetPass.getText().toString();
                if (StringUtil.isNotEmpty(wifiPass)) {
                    SpUtil.putShareData("wifiPass", wifiPass);
                }
                // Releases the WIFIHotUtils network registration before the next screen opens.
                WIFIHotUtils.getInstance().unRegisterNetWork();
                readyGo(BeingConfigActivity.class,bundle);
                // Finishing removes this screen, so going back from BeingConfigActivity does not
                // return here.
                finish();
                break;
            }
            // Codes 8 and 9 both count as failure; the screen stays in its current mode so the
            // user can try again.
            case 8:
            case 9:{
                Toast.makeText(mContext, getString(R.string.wifi_fail), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
