/*
 * Lists cameras the user bound before, lets the user pick one, then asks the server whether that
 * device already has an owner and routes to the matching setup screen. The incoming DeviceBindBean
 * supplies the bind type. That type picks which previous-binding list is requested, and later
 * which branch of the response handling runs. ITHKBindManager sends both requests, and the replies
 * come back through requestSuccess and requestFail, which this class implements; the request type
 * code tells the two replies apart. The sid stored when the user taps a row is what Next sends to
 * the bind check, and it is written into the bean handed to the next screen.
 */
package com.camera.activity.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.WebViewActivity;
import com.camera.activity.camera.InputWifiInfoActivity;
import com.camera.adapter.OldSSIDAdapter;
import com.camera.base.BaseActivity;
import com.camera.bean.OldSSIDBean;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.constants.SpConstants;
import com.camera.lib.base.BaseAppManager;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.ViewDataUtils;
import com.camera.widgets.CustomDialog;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKBindManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.constants.HttpConstants;
import com.solrinor.http.ServiceApI;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class OldDeviceInfoActivity extends BaseActivity implements  ITHKRequestListener {

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the bean under the same "deviceBindBean" key this screen uses when forwarding it;
        // bindType then replaces the field default of "0".
        deviceBindBean = (DeviceBindBean) extras.getSerializable("deviceBindBean");
        bindType=deviceBindBean.getBindType();
    }

    /**
     * Backing list for the adapter; it is replaced wholesale when the previous-binding reply
     * arrives, so the click handler reads whichever list is current.
     */
    private List<OldSSIDBean> oldSSIDBeans = new ArrayList<>();
    RecyclerView recyclerView;
    private OldSSIDAdapter oldSSIDAdapter;
    Button next_btn;
    private DeviceBindBean deviceBindBean;
    private ITHKBindManager ithkBindManager;
    /**
     * Device id of the row the user last tapped; sent to checkDeviceBind and copied into the bean
     * on success.
     */
    private String sid;
    /**
     * Only its first character is tested: prefix "0" requests list 0, anything else list 2, and in
     * the bind-check reply a "1" prefix takes the 4G route.
     */
    private String bindType = "0";
    /**
     * Bottom sheet shown when the device already has a user, or when the 4G flow gets a non-4G
     * bind method.
     */
    private CustomDialog bindedDialog;
    private Button ok_btn;//摄像机已经绑定
    private TextView tip_tv;

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.lose_qr);
        recyclerView = (RecyclerView) findViewById(R.id.old_ssid_recyclerview);
        next_btn = (Button) findViewById(R.id.next_btn);
        ithkBindManager = new ITHKBindManager(mContext);
        // Example: bindType "0" or "01" requests list 0; "1" or "2" requests list 2.
        if (bindType.startsWith("0")) {
            ithkBindManager.getPreviousBinded(0);
        } else {
            ithkBindManager.getPreviousBinded(2);
        }
        // Both server replies of this screen arrive through this listener.
        ithkBindManager.setIthkRequestListener(this);
        oldSSIDAdapter = new OldSSIDAdapter(oldSSIDBeans, mContext);
        // Tapping a row stores its sid, moves the adapter's highlight and restyles Next as
        // clickable; notifyDataSetChanged redraws every row so the old highlight clears.
        oldSSIDAdapter.setOnItemClickLitener(new OldSSIDAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                OldSSIDBean oldSSIDBean = oldSSIDBeans.get(position);
                sid = oldSSIDBean.getSid();
                oldSSIDAdapter.setSelectIndex(position);
                oldSSIDAdapter.notifyDataSetChanged();
                ViewDataUtils.setButtonClickableStyle(mContext, next_btn, true);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(oldSSIDAdapter);

        // The activity itself is the click listener, and onClick filters by button.
        next_btn.setOnClickListener(this);

        // Built once here; showBindedDialog later only shows it and sets its text.
        initBindedDialog();

    }



    @Override
    public void onClick(View v) {
        // Keeps the base class handling before checking for Next.
        super.onClick(v);
        if (v == next_btn) {
            // The progress indicator is closed in both requestSuccess and requestFail.
            CustomProgress.openprogress(mContext, "");
            //查询设备是否被绑定
            ithkBindManager.checkDeviceBind(sid);

        }
    }



    private void initBindedDialog() {
        // Not cancelable, so only ok_btn closes it.
        bindedDialog = new CustomDialog(mContext, R.style.MyDialog, R.layout.dialog_binded_layout);
        bindedDialog.setCancelable(false);
        Window dialogWindow = bindedDialog.getWindow();
        // Full-width sheet anchored at the bottom, with the up/down animation.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.up_down_animation);
        initBindedDialogView(dialogWindow);
    }

    private void initBindedDialogView(Window dialogWindow) {
        // Views come from the dialog window, using ids from dialog_binded_layout.
        tip_tv = (TextView) dialogWindow.findViewById(R.id.dialog_title_tv);
        ok_btn = (Button) dialogWindow.findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindedDialog.dismiss();
            }
        });
    }

    private void showBindedDialog(final String s) {
        // Skips show when the dialog is already visible or the activity is finishing; errors from
        // show are caught and printed so they do not end the callback.
        if (bindedDialog != null && !bindedDialog.isShowing()&&!isFinishing()) {
            try {
                bindedDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Text is set even when the dialog was already showing, so a second call replaces the
        // message; s fills the format argument of bind_binded_camera.
        if (tip_tv != null) {
            String bindTip = getString(R.string.bind_binded_camera,s);
            tip_tv.setText(bindTip);
        }
    }

    @Override
    public void requestFail(int requestType, String url, int errorType) {
        // Only closes the progress indicator; no message is shown for the failure.
        CustomProgress.closeprogress();
    }

    @Override
    public void requestSuccess(String url, String result, int requestType, Object obj) {
        CustomProgress.closeprogress();
        // CHECK_DEVICE_BIND reply: info holds a nested JSON string with the device's bind state
        // and method, and status may carry NODEV.
        if (requestType == RequestType.CHECK_DEVICE_BIND.code) {
            JSONObject jObject = JSON.parseObject(result);
            if (jObject == null) return;
            String status = jObject.getString("status");//NODEV 无此标识(服务器无此标识对应的设备信息)
            String info = jObject.getString("info");
            if (info != null) {
                // info is itself a JSON string, so it is parsed a second time.
                JSONObject infoObject = JSON.parseObject(info);
                String initUser = infoObject.getString("initUser");//是否已经被绑定
                String bindMethod = infoObject.getString("bindMethod");//绑定方式
                String logUrl = infoObject.getString("logUrl");//日志上传地址
                infoObject.getString("hardware");//硬件参数
                String support5g = infoObject.getString("support5g");//是否支持5g
                // The 5G flag and the log upload URL are stored before branching, so every route
                // below forwards or uses them.
                deviceBindBean.setSupport5g(support5g);
                BaseApplication.getInstance().setLogUrl(logUrl);
                // A non-null initUser means the device already has an owner; its value is shown in
                // the dialog and no navigation happens.
                if (initUser != null) {//已经被绑定
                    showBindedDialog(initUser);
                } else if (bindMethod != null) {//没有被绑定

                    // 4G flow: only a bind method of exactly "4" proceeds; any other value shows
                    // the not-4G message.
                    if (bindType.startsWith("1")) {
                        if (bindMethod.equals("4")) {
                            //跳转到检测流量卡页面
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    Bundle b = new Bundle();
                                    String expBase64 = SpUtil.getShareData(SpConstants.expLocalPub);
                                    String modBase64 = SpUtil.getShareData("modLocalPub");
                                    Map<String, String> map = new HashMap<>();
                                    map.put("sid", sid);
                                    map.put("uid", UserInfoBean.getInstance().getUserID());
                                    map.put("mac", UserInfoBean.getInstance().getMacAddress());
                                    map.put("mod", modBase64);
                                    map.put("pcode", ConfigInfo.pcode);
                                    map.put("exp", expBase64);
                                    map.put("iccid", "");
                                    map.put("token", UserInfoBean.getInstance().getToken());
                                    String getSimUrl = ServiceApI.getInstance().convertToUrl((Activity) mContext, "", map, HttpConstants.Paths.getSimInfo,null);
                                    b.putString("title", "");
                                    b.putString("url", getSimUrl);
                                    Intent mIntent = new Intent(mContext, WebViewActivity.class);
                                    mIntent.putExtras(b);
                                    startActivity(mIntent);
                                }

                            }, 500);
                            // Returning here skips the NODEV status check below.
                            return;
                        }else{
                            showBindedDialog("不是4G摄像机，请确认后重新扫描！");
                        }


                    } else {

                        // Other flows dispatch on the first character of bindMethod. Methods 1 and
                        // 3 go to Wi-Fi input with type i2 or g1. Methods 2, 5 and 6 go to
                        // ReadyCameraActivity. Method 4 goes there for a result, with request code
                        // 0.
                        if (bindMethod.startsWith("1")) {
                            Intent mIntent = new Intent(mContext, InputWifiInfoActivity.class);
                            Bundle b = new Bundle();
                            deviceBindBean.setSid(sid);
                            deviceBindBean.setBindType(bindMethod);
                            deviceBindBean.setType("i2");
                            b.putSerializable("deviceBindBean", deviceBindBean);
                            mIntent.putExtras(b);
                            startActivity(mIntent);
                        } else if (bindMethod.startsWith("2")) {
                            Intent mIntent = new Intent(mContext, ReadyCameraActivity.class);
                            Bundle b = new Bundle();
                            deviceBindBean.setSid(sid);
                            deviceBindBean.setBindType(bindMethod);
                            b.putSerializable("deviceBindBean", deviceBindBean);
                            mIntent.putExtras(b);
                            startActivity(mIntent);
                        } else if (bindMethod.startsWith("3")) {
                            Intent mIntent = new Intent(mContext, InputWifiInfoActivity.class);
                            Bundle b = new Bundle();
                            deviceBindBean.setSid(sid);
                            deviceBindBean.setBindType(bindMethod);
                            deviceBindBean.setType("g1");
                            b.putSerializable("deviceBindBean", deviceBindBean);
                            mIntent.putExtras(b);
                            startActivity(mIntent);
                        } else if (bindMethod.startsWith("4")) {
                            Bundle b = new Bundle();
                            deviceBindBean.setSid(sid);
                            deviceBindBean.setBindType(bindMethod);
                            deviceBindBean.setType("i2");
                            // Method 4 skips Wi-Fi input, so the bean gets the device time zone
                            // and fixed name and pass values here.
                            deviceBindBean.setTimeZone(TimeZone.getDefault().getID()); //时区
                            deviceBindBean.setName("s");//先赋值
                            deviceBindBean.setPass("p");
                            b.putSerializable("deviceBindBean", deviceBindBean);
                            readyGoForResult(ReadyCameraActivity.class, 0, b);

                        } else if (bindMethod.startsWith("5")) {
                            Intent mIntent = new Intent(mContext, ReadyCameraActivity.class);
                            Bundle b = new Bundle();
                            deviceBindBean.setSid(sid);
                            deviceBindBean.setBindType(bindMethod);
                            b.putSerializable("deviceBindBean", deviceBindBean);
                            mIntent.putExtras(b);
                            startActivity(mIntent);


                        } else if (bindMethod.startsWith("6")) {
                            Intent mIntent = new Intent(mContext, ReadyCameraActivity.class);
                            Bundle b = new Bundle();
                            deviceBindBean.setSid(sid);
                            deviceBindBean.setBindType(bindMethod);
                            b.putSerializable("deviceBindBean", deviceBindBean);
                            mIntent.putExtras(b);
                            startActivity(mIntent);
                        }
                        // Runs after whichever branch was taken, including when bindMethod starts
                        // with none of 1 to 6.
                        BaseAppManager.getInstance().exit();
                    }


                }
            }
            // Checked after the info handling, so a NODEV reply with no info shows only this
            // toast.
            if (status != null) {
                if (status.equals("NODEV")) {//无此标识(服务器无此标识对应的设备信息)
                    Toast.makeText(mContext, R.string.camera_nodev, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestType == RequestType.GET_PREVIOUS_BINDED.code) {//之前链接过的摄像机
            JSONObject jObject = JSON.parseObject(result);
            if (jObject != null) {
                String previousBindedList = jObject.getString("previousBindedList");
                // Replaces the field rather than filling it, and the adapter is refreshed with the
                // new list so its positions match what the click handler reads.
                oldSSIDBeans = JSON.parseArray(previousBindedList, OldSSIDBean.class);
                oldSSIDAdapter.refresh(oldSSIDBeans);
            }
        }

    }


    @Override
    protected int getContentViewLayoutID() {
        // Layout that holds old_ssid_recyclerview and next_btn.
        return R.layout.activity_old_device_info;
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target view is given to the base class.
        return null;
    }


}
