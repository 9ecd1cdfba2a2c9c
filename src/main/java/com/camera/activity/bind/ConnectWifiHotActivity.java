/*
 * Moves the phone onto the camera's own Wi-Fi hotspot, then asks the camera for its log. At start
 * it builds the hotspot name from sid and calls checkBindAp with a random proving number. Both the
 * success and the failure callback of that request lead to connectHot, and so does the next
 * button. connectHot joins the hotspot through a NetworkCallback on API 29 and later, or through
 * WifiApUtils below that. The callback or the Wi-Fi broadcast receiver then sends the log request
 * over TCP from a background thread. Event bus code 10 saves the returned log bytes, and code 6
 * hands the proving number, log path and error text to ConfigWifiActivity and closes this screen.
 */
package com.camera.activity.bind;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.lib.eventbus.EventCenter;
import com.camera.socket.TcpClient;
import com.camera.utils.ConfigInfo;
import com.camera.utils.WIFIHotUtils;
import com.camera.utils.WifiApUtils;
import com.solrinor.business.ITHKBindManager;
import com.solrinor.business.ITHKRequestListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.security.SecureRandom;

/**
 * 连接热点界面
 *
 */
public class ConnectWifiHotActivity extends BaseActivity {

    /**
     * Counts every connectHot call, including button taps and request callbacks. The receiver
     * retries only while the count is below 3; after that, a connection to any other network shows
     * a failure toast instead.
     */
    private int tryCount = 0;
    private WifiManager mWifiManager;

    private WifiReceiver mWifiReceiver = new WifiReceiver();
    /**
     * Stays null when sid is absent, and connectHot then returns without trying to connect.
     */
    private String SSID ;
    TextView hot_name_tv;
    Button  next_btn;
    private AnimationDrawable animDrawable;

    private String sid;
    /**
     * Drawn once per instance when the field is initialised. With bounds 0 and 32767 it falls in
     * 0..32766. The same value goes to checkBindAp and is later forwarded to ConfigWifiActivity.
     */
    private int provingNumber = getRandom(0, 32767);
    private String timeZone;
    private String bindType;
    private ITHKBindManager ithkBindManager;
    private String nickName;
    /**
     * Null until event 10 has saved a log file.
     */
    private String logFilePath;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras must carry deviceBindBean, because it is dereferenced with no null check.
        DeviceBindBean deviceBindBean = (DeviceBindBean) extras.getSerializable("deviceBindBean");
        sid=deviceBindBean.getSid();
        bindType=deviceBindBean.getBindType();
        timeZone=deviceBindBean.getTimeZone();
        // The nickname always comes from the string resource, never from the bean.
        nickName= getString(R.string.camere_default_name); //默认昵称

     }


    /**
     * 方法说明：获取随机验证码
     */
    private int getRandom(int min, int max) {
        // nextInt(max) is below max, so the modulo by max-min+1 leaves it unchanged. Example: min
        // 0 and max 32767 give nextInt(32767) in 0..32766, then %32768 and +0, so the result is
        // 0..32766.
        return new SecureRandom().nextInt(max) % (max - min + 1) + min;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.connect_wifi_hot);
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        hot_name_tv=findViewById(R.id.hot_name_tv);
        next_btn=findViewById(R.id.next_btn);
        ithkBindManager = new ITHKBindManager(mContext);
        // The proving number is sent as its decimal string, for example 1234 becomes "1234".
        ithkBindManager.checkBindAp(provingNumber+"",nickName,timeZone);
        ithkBindManager.setIthkRequestListener(new ITHKRequestListener() {
            @Override
            public void requestSuccess(String apiName, String description, int requestCode, Object data) {

                // runOnUiThread makes connectHot run on the main thread, where it may build a
                // dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        connectHot();
                    }
                });
            }

            @Override
            public void requestFail(int requestCode, String description, int errorCode) {
                // A failed request retries the connection after 2000 ms. new Handler() binds to
                // the looper of the thread that called requestFail.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       connectHot();
                    }
                }, 2000);

            }
        });

        ImageView ivLoading = findViewById(R.id.iv_loading);
        // The layout must give iv_loading an AnimationDrawable background, or this cast fails.
        animDrawable = (AnimationDrawable) ivLoading.getBackground();
        if (animDrawable != null) {
            animDrawable.start();
        }

        if(null!=sid){
            // The name is "IPC_" plus the last four characters of sid, so sid must be at least
            // four characters long. Example: "ABCD12345" becomes "IPC_2345".
            SSID="IPC_"+sid.substring(sid.length()-4);
        }

        hot_name_tv.setText(SSID);

        next_btn.setOnClickListener(view->{
            Toast.makeText(mContext,getString(R.string.normal_wait),Toast.LENGTH_SHORT).show();
            connectHot();
        });

        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        registerWifiReceiver();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_connect_wifi_hot;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    /**
     *定位服务判断
     * @param activity
     */
    public static void toOpenGPS(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.tip)
                .setMessage(R.string.postion_tip)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.on,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // The settings screen is opened with request code 1.
                                activity.startActivityForResult(intent, 1);
                                d.dismiss();
                            }
                        }).show();
    }

    /**
     * 手机定位服务是否开启
     * @param context
     * @return true 表示开启
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        try {
            // If LOCATION_MODE cannot be found, the method reports location as off.
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }



    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {

            case 10:   //获取日志回调
                byte[] logDatas=(byte[]) eventCenter.getData();
                String logPath= ConfigInfo.logPath;
                // The file is named after sid and written to ConfigInfo.logPath. Each new event 10
                // replaces the file and the stored path.
                String fileName=sid + ".gzip";
                File tempFile = receiveLog(fileName, logPath, logDatas);
                logFilePath=tempFile.getAbsolutePath();
                break;

            case 6:
                String errorMsg=(String) eventCenter.getData();
                // logFilePath is still null if event 6 arrives before any event 10.
                Intent intent = new Intent(mContext, ConfigWifiActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("logFilePath", logFilePath);
                bundle.putString("provingNumber", provingNumber + "");
                bundle.putString("wifiInfo", errorMsg);
                bundle.putString("bindType", bindType);
                bundle.putString("timeZone", timeZone);
                bundle.putString("sid", sid);
                intent.putExtras(bundle);
                startActivity(intent);
                // Closing here keeps Back from returning to the hotspot step.
                finish();
                break;
        }
    }



    private void connectHot() {
       // The count goes up before the SSID check, so even calls that return early use up one try.
       tryCount++;
       if(null==SSID){
           return;
       }
       //检查手机Wifi是否打开
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // The dialog does not block. The method goes on to the connect attempt while the dialog is
        // showing, even with Wi-Fi off.
        if (!wifiManager.isWifiEnabled()) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(ConnectWifiHotActivity.this);
        dialog.setTitle(R.string.tip)
                .setMessage(R.string.open_wlan)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.on, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On API 29 and later, setWifiEnabled no longer turns Wi-Fi on for regular
                        // apps, so the connectivity panel is opened instead.
                        if(Build.VERSION.SDK_INT >= 29){
                            Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                            startActivity(panelIntent);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            return;
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (!wifiManager.isWifiEnabled()) {
                            wifiManager.setWifiEnabled(true);
                        }
                    }
                }).show();
          }

        if(Build.VERSION.SDK_INT >= 29){

            //发送请求
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback(){
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    // Binding the whole process to the hotspot network sends the later TcpClient
                    // socket over it rather than over mobile data.
                    WIFIHotUtils.getInstance().getCm().bindProcessToNetwork(network);
                    //获取日志
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sendLogRequest(1095761923);
                        }
                    }).start();

                }
                @Override
                public void onUnavailable() {
                    //连接失败才会回到
                }
            };

            WIFIHotUtils.getInstance().changeToWifiQ(mContext,SSID,sid,networkCallback);
        }else{
            // The result callback is empty. Progress on older releases is seen only through
            // WifiReceiver's broadcasts.
            WifiApUtils.connectWifiApByNameAndPwd(mContext, SSID, sid,new WifiApUtils.CallBack(){
                @Override
                public void connectResult(boolean isSuccess) {

                }
            });
        }


    }

    /**
     *  获取日志请求
     */
    private void sendLogRequest(int cmdType){
        HashMap<String, String> msgBody = new HashMap<>();
        // The packed message has an empty body and carries only the command code.
        byte[] dataBytes = TcpClient.packag(msgBody,cmdType);
        new TcpClient().send(dataBytes);
    }

    /**
     * 接收日志文件
     */
    private File receiveLog(String fileName, String fileDir, byte[] byteArr){
        FileOutputStream fos = null;
        // mkdirs creates the whole missing directory chain before the file is made.
        File file = new File(fileDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File fileName2=new File(fileDir,fileName);
        try {
            // createNewFile returns false when the file already exists. In that case the old
            // file's content is replaced with the new bytes. An IOException is only printed, and the
            // path is returned either way.
            boolean hasFile=fileName2.createNewFile();
            if (hasFile || fileName2.isFile()) {
                fos = new FileOutputStream(fileName2);
                fos.write(byteArr);
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileName2;
    }

    /**
     * 监听系统Wifi变化
     */
    private class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            // Only network-state changes are acted on. The Wi-Fi-state and connectivity actions
            // that are also registered fall through with nothing done.
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                } else {
                    if (info.getState().equals(NetworkInfo.State.CONNECTED) && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        // getSSID returns the name in double quotes, so the quotes are removed
                        // before comparing. Example: "\"IPC_2345\"" becomes IPC_2345.
                        String ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");//解析wifi名字
                        if (ssid.equals(SSID)) {    //连上目标热点
                            //获取日志
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // When the SSID matches, the log request goes out from a
                                        // new thread 3500 ms later, and the return skips the retry
                                        // branch.
                                        Thread.sleep(3500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    sendLogRequest(1095761923);
                                }
                            }).start();
                            return;
                        } else if(tryCount < 3){
                            // A connection to any other Wi-Fi network triggers another attempt
                            // while tryCount is below 3.
                            connectHot();
                        } else{
                            Toast.makeText(mContext,getString(R.string.wifi_hot_fail,SSID),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }


    private void registerWifiReceiver() {
        if (mWifiReceiver == null) {
            return;
        }
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mWifiReceiver, filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animDrawable != null) {
            // Stops the loading animation started in initViewsAndEvents.
            animDrawable.stop();
        }
        if (mWifiReceiver != null) {
            unregisterReceiver(mWifiReceiver);
        }

    }
}
