/*
 * Lists the terminals under a gateway in a grid and keeps the list in sync with the screens that
 * add or edit terminals. The sid from the launching device bean scopes every ITHKTerminalManager
 * request, and results come back through this activity's ITHKRequestListener callbacks. Loading
 * happens on open and on pull-to-refresh; the reply's "gateway" object is parsed into beans that
 * fill the adapter, or an empty message is shown instead. Tapping a terminal opens its settings
 * screen and the add button opens QR adding once camera permission is granted, and both return
 * through onActivityResult, which either reloads the list or updates it in place.
 */
package com.camera.activity.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSON;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.gateway.AddTerminalToQrActivity;
import com.camera.activity.gateway.TerminalSetActivity;
import com.camera.adapter.GateWayDeviceListAdapter;
import com.camera.base.BaseActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.camera.widgets.MyGridView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.TerminalInfoBean;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.business.ITHKTerminalManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [设备列表界面]
 */
public class TerminalListActivity extends BaseActivity implements ITHKRequestListener {


    /**
     * Grid of terminals inside a pull-to-refresh layout; the header's add button starts the add
     * flow.
     */
    MyGridView myGridView;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    ImageButton imgbtnRight;

    private DeviceInfoBean deviceInfoBean;
    private String uid;
    private String mac;
    private String token;
    /**
     * Gateway id taken from the device extra; list requests, the adapter, and both child screens
     * all use it.
     */
    private String sid, umac;

    private ITHKTerminalManager ithkTerminalManager;
    private GateWayDeviceListAdapter terminalListAdapter;

    /**
     * The list currently shown; item clicks and result handling index into it by grid position, so
     * it must match the adapter's order.
     */
    private List<TerminalInfoBean> terminalInfoBeanList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_terminal_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras must carry a DeviceInfoBean under "camera"; initViewsAndEvents reads its sid.
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, error and empty views are drawn over root_ll.
        return findViewById(R.id.root_ll);
    }


    @Override
    protected void initViewsAndEvents() {
        ithkTerminalManager = new ITHKTerminalManager(mContext);
        // The listener is registered before the first getTerminalList so that the reply is
        // delivered here.
        ithkTerminalManager.setIthkRequestListener(this);
        setTitleString(getString(R.string.camera_terminal));

        myGridView = findViewById(R.id.gateway_device_listview_grid);
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);
        imgbtnRight = findViewById(R.id.imgbtnRight);

        uid = BaseApplication.getInstance().getUserId_2();
        mac = BaseApplication.getInstance().getMac();
        token = BaseApplication.getInstance().getToken();
        umac = BaseApplication.getInstance().getUMac();
        sid = deviceInfoBean.getSid();

        imgbtnRight.setImageResource(R.mipmap.icon_add_black);
        imgbtnRight.setOnClickListener(this);

        terminalListAdapter = new GateWayDeviceListAdapter(mContext);
        myGridView.setAdapter(terminalListAdapter);
        if (terminalListAdapter != null) {
            terminalListAdapter.setSid(sid);
        }
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position is used directly as the list index, which holds because the
                // adapter is always filled from this same list in order.
                TerminalInfoBean terminalInfoBean = terminalInfoBeanList.get(i);
                Bundle bundle = new Bundle();
                bundle.putSerializable("terminal", terminalInfoBean);
                bundle.putString("sid", sid);
                bundle.putInt("index", i);
                // The index is passed along and comes back in the result, so the edited terminal
                // replaces the right entry.
                readyGoForResult(TerminalSetActivity.class, 0, bundle);
            }
        });

        // The loading view stays until requestSuccess or requestFail hides it.
        showLoading("");
        getTerminalList();
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // The reload starts one second after the pull, and refreshComplete in either
                // callback closes the refresh header.
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTerminalList();
                    }
                }, 1000);
            }
        });
        // The header's last-update time is tracked for this activity, a new pull may start as soon
        // as the previous one ends, and horizontal drags do not start a pull.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
    }


    /**
     * 获取通用设备
     */
    private void getTerminalList() {
        // Used for the first load, pull-to-refresh and reloads after adding; each reply is handled
        // in requestSuccess under GET_TERMINAL_LIST.
        ithkTerminalManager.getTerminalList(sid);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == imgbtnRight) {
            addDevice();
        }
    }

    /**
     * 添加设备
     */
    private void addDevice() {
        // With camera permission already granted, the QR add screen opens at once; otherwise a
        // dialog explains why it is needed first.
        if (XXPermissions.isGranted(mContext, Manifest.permission.CAMERA)) {
            Bundle bundle = new Bundle();
            bundle.putString("sid", sid);
            readyGoForResult(AddTerminalToQrActivity.class, 0, bundle);
        } else {
            MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip),
                    getString(R.string.camera_perssion),
                    getString(R.string.cancel), getString(R.string.ok),
                    new MyDialog.Dialog2Listener() {
                        @Override
                        public void rightOnclick() {
                            // Only the dialog's right button asks the system for the permission;
                            // cancelling or dismissing does nothing.
                            XXPermissions.with(mContext)
                                    .permission(Permission.CAMERA)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // The add screen opens only if every requested
                                            // permission was granted.
                                            if (!all) {
                                                return;
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("sid", sid);
                                                readyGoForResult(AddTerminalToQrActivity.class, 0, bundle);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // When the user has permanently denied the permission,
                                            // another dialog offers to open the system permission
                                            // page; an ordinary denial just ends the flow.
                                            if (never) {
                                                MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip),
                                                        getString(R.string.camera_perssion_tip),
                                                        getString(R.string.cancel), getString(R.string.to_authorize),
                                                        new MyDialog.Dialog2Listener() {
                                                            @Override
                                                            public void rightOnclick() {
                                                                XXPermissions.startPermissionActivity(mContext, permissions);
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

                        @Override
                        public void dismiss() {
                        }

                        @Override
                        public void leftOnclick() {
                        }
                    });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = (Activity) mContext;
        // Both child screens use request code 0, so results are told apart by their extras, and
        // any result other than RESULT_OK is ignored.
        switch (resultCode) {
            case RESULT_OK:
                // An OK result must carry extras, since the bundle is read without a null check.
                Bundle bundle = data.getExtras();
                // The add screen may report success as a string or a boolean under "add", and
                // either form triggers a full reload behind a wait dialog.
                if (bundle.getString("add") != null || bundle.getBoolean("add")) {
                    CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                    getTerminalList();
                }

                if (bundle.getSerializable("terminal") != null) {
                    int index = bundle.getInt("index");
                    TerminalInfoBean terminalChanged = (TerminalInfoBean) bundle.getSerializable("terminal");
                    // The changed terminal first replaces the entry at index; when "delete" is
                    // also set, that same slot is then removed, so a deleted terminal leaves the
                    // list.
                    terminalInfoBeanList.set(index, terminalChanged);
                    if (bundle.getBoolean("delete")) {
                        terminalInfoBeanList.remove(index);
                    }

                    // The adapter is cleared and refilled from the updated list; if the last
                    // terminal was deleted, the empty message is shown.
                    if (terminalInfoBeanList != null && terminalInfoBeanList.size() > 0) {
                        terminalListAdapter.clearList();
                        terminalListAdapter.addListBottom(terminalInfoBeanList);
                    } else {
                        showNoSearchInfo(getString(R.string.camera_terminal_empty));
                    }
                }
                break;
        }

    }

    @Override
    public void requestSuccess(String msg, String rtnJson, int type, Object tag) {
        // Every reply ends the pull-to-refresh and hides the loading view, progress dialog and
        // error view, whatever the request type.
        if (ptrClassicFrameLayout != null)
            ptrClassicFrameLayout.refreshComplete();
        hideLoading();
        CustomProgress.closeprogress();
        hideError();
        if (type == RequestType.GET_TERMINAL_LIST.code) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(rtnJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The list is inside the reply's "gateway" field, which is parsed separately with
            // fastjson.
            SolrinorJsonBean gateway = JSON.parseObject(jsonObject.optString("gateway"), SolrinorJsonBean.class);
            terminalInfoBeanList = gateway.getTerminal();
            // A missing or empty terminal list shows the empty message and leaves the adapter's
            // current rows as they are.
            if (terminalInfoBeanList != null && terminalInfoBeanList.size() > 0) {
                terminalListAdapter.clearList();
                terminalListAdapter.addListBottom(terminalInfoBeanList);
            } else {
                showNoSearchInfo(getString(R.string.camera_terminal_empty));
            }
        }
    }

    @Override
    public void requestFail(int type, String msg, int code) {
        // A failed request only ends the refresh and hides the progress indicators, so the grid
        // keeps its last contents.
        if (ptrClassicFrameLayout != null)
            ptrClassicFrameLayout.refreshComplete();
        hideLoading();
        CustomProgress.closeprogress();
    }
}
