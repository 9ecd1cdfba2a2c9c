/*
 * Shows the user's gateways one at a time, with the selected gateway's alarm switch, alarm hours,
 * online state and linked terminals in a grid, and lets the user switch gateway, edit it, add
 * terminals or add a new gateway. Every server call goes through one gateway manager whose replies
 * come back to requestSuccess or requestFail, which close the loading UI and then branch on the
 * request code. The fetched gateway list and the parallel name list are both indexed by
 * selectIndex, which the popup picker, the header views and the child-screen results all read or
 * change. Header views must be built before the listeners that use them, and the alarm checkbox
 * listener is detached whenever code sets the box, so only user taps send requests.
 */
package com.camera.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.camera.BaseApplication;
import com.camera.R;
import com.camera.activity.camera.InputWifiInfoActivity;
import com.camera.activity.gateway.AddTerminalToQrActivity;
import com.camera.activity.gateway.GatewaySetActivity;
import com.camera.activity.gateway.TerminalSetActivity;
import com.camera.adapter.GateWayDeviceListAdapter;
import com.camera.base.BaseFragment;
import com.camera.bean.BaseEntity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.DebugUtil;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.camera.widgets.MyGridView;
import com.camera.widgets.MyPopuwindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.TerminalInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKGateWayManager;
import com.solrinor.business.ITHKRequestListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 网关
 */
public class GateWayFrag extends BaseFragment implements ITHKRequestListener, View.OnClickListener, MyPopuwindow.OnPopClickListener {

    private final String TAG = "GateWayFrag";
    MyGridView myGridView;
    View add_layout;
    View home_add_device_btn;
    TextView home_buy_device_tv;
    TextView add_tip_tv;
    TextView add_tv;

    CheckBox cbGateWayAlarm;
    TextView tv_status;
    TextView tv_gateway_status;

    TextView tvGateWayAlarmTime;
    View rlGataWayAlarmTime;
    TextView tvTitle;
    ImageView imgMore;
    View llGateWay;
    View llAllGateway;
    private GateWayDeviceListAdapter terminalListAdapter;
    ImageButton imgBtnRight;
    ProgressBar pro_refresh;
    ImageButton imgBtnLeft;
    PtrClassicFrameLayout ptrClassicFrameLayout;

    private ITHKGateWayManager ithkGateWayManager;

    /**
     * Sorted so gateways with a higher status come first; replaced on each list load and edited in
     * place by child-screen results.
     */
    private List<DeviceInfoBean> gatewayInfoBeanList; //包含网关各种属性的

    /**
     * Hours chosen in the alarm-time dialog, held until the server confirms, so requestSuccess can
     * store and show them.
     */
    private int newAlarmStartTime;
    private int newAlarmEndTime;

    /**
     * Built on the first title tap that finds names in list, then reused for later taps.
     */
    private MyPopuwindow myPopuwindow;

    private String uid = BaseApplication.getInstance().getUserId_2();
    private String mac = BaseApplication.getInstance().getMac();
    private String token = BaseApplication.getInstance().getToken();
    private String umac = uid + "," + mac;
    /**
     * Index of the shown gateway into both gatewayInfoBeanList and list; reset to 0 when a reload
     * returns fewer gateways.
     */
    private int selectIndex = 0;

    /**
     * Gateway names in the same order as gatewayInfoBeanList, rebuilt by selectGateWay and given
     * to the picker popup.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_gate_way;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_gate_way;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void onFirstUserVisible() {
        //执行一些耗时操作的初始化
        CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
        // The progress dialog opened above stays up until requestSuccess or requestFail closes it
        // when the list load answers.
        loadGateWayList();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // Views are looked up through the host activity rather than through a root view returned
        // by this fragment.
        myGridView = (MyGridView) getActivity().findViewById(R.id.gateway_device_listview_grid);
        tvTitle = (TextView) getActivity().findViewById(R.id.tvTitle);
        imgMore = (ImageView) getActivity().findViewById(R.id.imgMore);
        add_layout = getActivity().findViewById(R.id.add_layout);
        home_add_device_btn = add_layout.findViewById(R.id.home_add_device_btn);
        home_buy_device_tv = (TextView) getActivity().findViewById(R.id.home_buy_device_tv);
        add_tip_tv = (TextView) getActivity().findViewById(R.id.add_tip_tv);
        add_tv = (TextView) getActivity().findViewById(R.id.add_tv);
        pro_refresh = (ProgressBar) getActivity().findViewById(R.id.pro_refresh);
        imgBtnRight = (ImageButton) getActivity().findViewById(R.id.imgBtnRight);
        imgBtnLeft = (ImageButton) getActivity().findViewById(R.id.imgBtnLeft);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) getActivity().findViewById(R.id.ptrClassicFrameLayout);

        // Every reply from this manager is delivered to requestSuccess and requestFail on this
        // fragment.
        ithkGateWayManager = new ITHKGateWayManager(mContext);
        ithkGateWayManager.setIthkRequestListener(this);

        DebugUtil.setTextViewColor(mContext, tvTitle);

        imgBtnLeft.setVisibility(View.GONE);
        terminalListAdapter = new GateWayDeviceListAdapter(mContext);
        // Creates the header row and assigns cbGateWayAlarm, rlGataWayAlarmTime, llGateWay and the
        // status views; it has to run before the listeners below, which use those fields.
        addLvHeader();
        myGridView.setAdapter(terminalListAdapter);

        rlGataWayAlarmTime.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        llGateWay.setOnClickListener(this);
        imgBtnLeft.setOnClickListener(this);
        home_add_device_btn.setOnClickListener(this);
        home_buy_device_tv.setOnClickListener(this);

        //关闭在线购买网关
        home_buy_device_tv.setVisibility(View.GONE);

        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below 2 are ignored and the rest are shifted down by 2 to index the
                // selected gateway's terminals, so position 5 opens terminal 3; the shifted index
                // goes into the bundle so onActivityResult can update that entry.
                if (position < 2) {
                    return;
                }
                position = position - 2;
                TerminalInfoBean terminalInfoBean = gatewayInfoBeanList.get(selectIndex).getTerminal().get(position);//先要获得点击的时候网关设备的index
                String sid = gatewayInfoBeanList.get(selectIndex).getSid();
                Bundle bundle = new Bundle();
                bundle.putSerializable("terminal", terminalInfoBean);
                bundle.putString("sid", sid);
                bundle.putInt("index", position);
                readyGoForResult(TerminalSetActivity.class, 0, bundle);
            }
        });

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Loading starts 1000 ms after the pull; the spinner is stopped through
                // refreshComplete in requestSuccess or requestFail.
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadGateWayList();
                    }
                }, 1000);
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        add_tip_tv.setText(getString(R.string.add_gateway_tip));
        add_tv.setText(getString(R.string.add_gateway));
    }

    /**
     * Reattaches the listener that turns a checkbox change into an alarm on or off request;
     * callers detach it with null before setting the box from data and call this afterwards.
     */
    private void setAlarmCBCheckEvent() {

        cbGateWayAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The progress dialog stays open until the manager answers; success stores the new
                // state, and a non-OK reply flips the box back through alarmStatusRestore.
                if (isChecked) {
                    CustomProgress.openprogress(mContext, getString(R.string.on) + " " + getString(R.string.camera_alarm) + "…");
                    setAlarmStatus("on");
                } else {
                    CustomProgress.openprogress(mContext, getString(R.string.off) + " " + getString(R.string.camera_alarm) + "…");
                    setAlarmStatus("off");
                }
            }
        });
    }

    /**
     * Sends the on or off value for the selected gateway's sid; the reply arrives in
     * requestSuccess under the alarm-set request code.
     */
    private void setAlarmStatus(String on) {
        String sid = gatewayInfoBeanList.get(selectIndex).getSid();
        ithkGateWayManager.setAlarmStatus(sid, on);
    }

    /**
     * Inflates the grid header holding the alarm switch, alarm time row, gateway entry and status
     * labels, and adds it before initViewsAndEvents sets the adapter.
     */
    private void addLvHeader() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.gateway_device_listview_grid_header, null);
        myGridView.addHeaderView(view);
        cbGateWayAlarm = (CheckBox) view.findViewById(R.id.cbGateWayAlarm);
        tvGateWayAlarmTime = (TextView) view.findViewById(R.id.tvGateWayAlarmTime);
        rlGataWayAlarmTime = (View) view.findViewById(R.id.rlGataWayAlarmTime);

        llGateWay = view.findViewById(R.id.llGateWay);
        llAllGateway = view.findViewById(R.id.llAllGateway);
        tv_status = (TextView) view.findViewById(R.id.tv_status);
        tv_gateway_status = (TextView) view.findViewById(R.id.tv_gateway_status);
    }

    /**
     * Opens the terminal QR add screen for the selected gateway when camera permission is held;
     * otherwise a dialog explains the need, and if the user agrees the permission is requested.
     */
    private void addDevice() {
        if (XXPermissions.isGranted(mContext, Manifest.permission.CAMERA)) {
            DeviceInfoBean deviceInfoBean = gatewayInfoBeanList.get(selectIndex);//先要获得点击的时候网关设备的index
            Bundle bundle = new Bundle();
            bundle.putString("sid", deviceInfoBean.getSid());
            readyGoForResult(AddTerminalToQrActivity.class, 0, bundle);
        } else {
            MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.camera_perssion), getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                @Override
                public void rightOnclick() {
                    XXPermissions.with(mContext)
                            // 申请单个权限
                            .permission(Manifest.permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Proceeds only when every requested permission was granted,
                                    // then does the same as the already-granted branch above.
                                    if (!all) {
                                        return;
                                    } else {
                                        DeviceInfoBean deviceInfoBean = gatewayInfoBeanList.get(selectIndex);//先要获得点击的时候网关设备的index
                                        Bundle bundle = new Bundle();
                                        bundle.putString("sid", deviceInfoBean.getSid());
                                        readyGoForResult(AddTerminalToQrActivity.class, 0, bundle);

                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // When the user has refused for good, a second dialog offers
                                    // to open the permission settings screen; a plain denial does
                                    // nothing.
                                    if (never) {
                                        MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.camera_perssion_tip), getString(R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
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

    /**
     * Each check is its own if, so a tap runs the branch whose view matches; gateway-dependent
     * branches index gatewayInfoBeanList with selectIndex.
     */
    @Override
    public void onClick(View v) {
        if (v == home_add_device_btn) {
            addGatewayIntent();
        }

        // imgBtnLeft is made visible only in selectGateWay's non-empty branch, so addDevice runs
        // when at least one gateway exists.
        if (v == imgBtnLeft) {
            addDevice();
        }

        if (v == tvTitle) {
            // The popup is created once, on the first tap that finds gateway names; its data is
            // passed only at creation, and later taps just show it again at the title.
            if (myPopuwindow == null) {
                if (list.size() == 0) {
                    return;
                }
                myPopuwindow = new MyPopuwindow();
                myPopuwindow.setOnPopClickListener(this);
                if (list != null) {
                    myPopuwindow.setData(list);
                }
                try {
                    // Showing is skipped while the activity is finishing; any exception from
                    // showing is printed and swallowed.
                    if (!((Activity) mContext).isFinishing()) {
                        myPopuwindow.setLocation(tvTitle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (!((Activity) mContext).isFinishing()) {
                        myPopuwindow.setLocation(tvTitle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (v == rlGataWayAlarmTime) {
            gateWayAlarmDialog(selectIndex);
        }
        // Passes the whole selected gateway object; the edited or deleted gateway comes back in
        // onActivityResult under the same key.
        if (v == llGateWay) {
            Bundle bundle = new Bundle();
            DeviceInfoBean deviceInfoBean = gatewayInfoBeanList.get(selectIndex);
            bundle.putSerializable("gateway", deviceInfoBean);
            readyGoForResult(GatewaySetActivity.class, 0, bundle);
        }
        if (v == home_buy_device_tv) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.add_not_device));
            bundle.putString("url", getString(R.string.dev_list_buy_links));
            readyGo(WebViewActivity.class, bundle);
        }
    }

    /**
     * Every child screen here is started with request code 0, so the returned extras decide what
     * changed: an add flag reloads the list, a gateway replaces or removes the selected gateway,
     * and a terminal replaces or removes one entry of its list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = (Activity) mContext;
        if (resultCode == Activity.RESULT_OK) {
            // Returning RESULT_OK requires an intent with extras, since the keys below are read
            // from them directly.
            Bundle bundle = data.getExtras();
            String add = bundle.getString("add");
            // Adding can be signalled either as a non-null string or as a boolean true under the
            // same key.
            if (add != null || bundle.getBoolean("add")) {
                CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                loadGateWayList();
            }
            if (bundle.getSerializable("gateway") != null) {
                DeviceInfoBean deviceInfoBean = (DeviceInfoBean) bundle.getSerializable("gateway");
                String did = deviceInfoBean.getName();
                // The returned name is written into the picker list and the title before the
                // delete check runs.
                list.set(selectIndex, did);
                gatewayInfoBeanList.set(selectIndex, deviceInfoBean);
                tvTitle.setText(did);

                // Example: with three gateways and index 2 deleted, the size drops to 2, equals
                // selectIndex, so the index moves to 1; deleting the only gateway leaves index 0
                // and selectGateWay shows the empty state.
                if (bundle.getBoolean("delete")) {
                    gatewayInfoBeanList.remove(selectIndex);
                    if (selectIndex == gatewayInfoBeanList.size()) {
                        selectIndex = (selectIndex - 1) >= 0 ? (selectIndex - 1) : 0;
                    }
                    selectGateWay();
                }
            }
            if (bundle.getSerializable("terminal") != null) {
                int index = bundle.getInt("index");
                TerminalInfoBean terminalInfoBean = (TerminalInfoBean) bundle.getSerializable("terminal");
                // The returned terminal is written at its index first; on delete that slot is then
                // removed, and the grid and count are rebuilt from the updated list.
                gatewayInfoBeanList.get(selectIndex).getTerminal().set(index, terminalInfoBean);
                if (bundle.getBoolean("delete")) {
                    gatewayInfoBeanList.get(selectIndex).getTerminal().remove(index);
                }
                terminalListAdapter.clearList();
                terminalListAdapter.addListBottom(gatewayInfoBeanList.get(selectIndex).getTerminal());
                tv_status.setText(getString(R.string.gageway_rel_num, gatewayInfoBeanList.get(selectIndex).getTerminal().size()));//总计关联终端
            }
        }
    }

    /**
     * 添加网关
     */
    private void addGatewayIntent() {
        BaseAppManager.getInstance().clear();
        Bundle bundle = new Bundle();
        DeviceBindBean deviceBindBean = new DeviceBindBean();
        // The bind flow receives a bean whose type is set to g1 and starts at the Wi-Fi input
        // screen.
        deviceBindBean.setType("g1");
        bundle.putSerializable("deviceBindBean", deviceBindBean);
        readyGo(InputWifiInfoActivity.class, bundle);
    }

    /**
     * Opens the hour picker seeded with the gateway's stored start and end hours, which must parse
     * as integers; on confirm the chosen hours are kept in fields until requestSuccess stores
     * them.
     */
    private void gateWayAlarmDialog(int currentIndex) {
        int mAlarmStartTime = Integer.parseInt(gatewayInfoBeanList.get(currentIndex).getAlarmStartTime());
        int mAlarmEndTime = Integer.parseInt(gatewayInfoBeanList.get(currentIndex).getAlarmEndTime());
        MyDialog.dialogAlarmTime(mContext, mAlarmStartTime, mAlarmEndTime, getString(R.string.ok), new MyDialog.DialogAlarmTimeListener() {
            @Override
            public void rightOnclick(int startTime, int endTime) {
                String sid = gatewayInfoBeanList.get(currentIndex).getSid();
                newAlarmStartTime = startTime;
                newAlarmEndTime = endTime;
                CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                // Hours are sent as decimal strings, so 8 and 20 are sent as "8" and "20".
                ithkGateWayManager.setGatewayAlarmTime(sid, startTime + "", endTime + "");
            }

            @Override
            public void dismiss() {

            }

        });
    }

    private void loadGateWayList() {
        // The reply lands in requestSuccess under the gateway-list request code, where the list is
        // sorted and the screen redrawn.
        ithkGateWayManager.loadGateWayList();
    }


    private List<BaseEntity> getBaseEntities() {
        List<BaseEntity> baseEntityList = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            baseEntityList.add(new BaseEntity(i + "", "我的" + i));
        }
        return baseEntityList;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // Event code 1 starts the pull-to-refresh animation, which runs the delayed reload; other
        // codes are ignored, as is an event that comes before the layout is bound.
        if (eventCenter.getEventCode() == 1) {
            if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.autoRefresh();
            }
        }

    }

    /**
     * Rebuilds all gateway UI from gatewayInfoBeanList and selectIndex; when the list is not
     * empty, callers must keep selectIndex below its size.
     */
    private void selectGateWay() {
        list.clear();
        tv_status.setText("");
        if (gatewayInfoBeanList.size() > 0) {
            add_layout.setVisibility(View.GONE);

            imgBtnLeft.setVisibility(View.VISIBLE);
            // Names are copied in list order so indexes in list line up with gatewayInfoBeanList.
            for (int i = 0; i < gatewayInfoBeanList.size(); i++) {
                list.add(gatewayInfoBeanList.get(i).getName());
            }
            tv_status.setText(getString(R.string.gageway_rel_num, gatewayInfoBeanList.get(selectIndex).getTerminal().size()));//总计关联终端
            terminalListAdapter.clearList();
            terminalListAdapter.addListBottom(gatewayInfoBeanList.get(selectIndex).getTerminal());
            // The selected gateway's terminals are also published to the shared user info
            // singleton.
            UserInfoBean.getInstance().setTerminalInfoBeanList(gatewayInfoBeanList.get(selectIndex).getTerminal());
            imgMore.setVisibility(View.VISIBLE);
            // Detached here so that setting the box from stored data below sends no request;
            // setAlarmCBCheckEvent reattaches it.
            cbGateWayAlarm.setOnCheckedChangeListener(null);
            initAlarmTime(selectIndex);
            tvTitle.setText(list.get(selectIndex));
            String gateway = getString(R.string.gateway_status) + ": <font color=\"#B7B7B7\">" + getString(R.string.off_line) + "</font>";
            // Status 0 counts as offline and any other value as online; the label is HTML with a
            // different font color for each state.
            if (gatewayInfoBeanList.get(selectIndex).getStatus() == 0) {
                gateway = getString(R.string.gateway_status) + ": <font color=\"#B7B7B7\">" + getString(R.string.off_line) + "</font>";
            } else {
                gateway = getString(R.string.gateway_status) + ": <font color=\"#FD7922\">" + getString(R.string.on_line) + "</font>";
            }
            tv_gateway_status.setText(Html.fromHtml(gateway));

            // Alarm status "0" means off and hides the alarm time row; any other value means on.
            if (gatewayInfoBeanList.get(selectIndex).getAlarmStatus().equals("0")) {
                cbGateWayAlarm.setChecked(false);
                rlGataWayAlarmTime.setVisibility(View.GONE);
            } else {
                cbGateWayAlarm.setChecked(true);
                rlGataWayAlarmTime.setVisibility(View.VISIBLE);
            }
            setAlarmCBCheckEvent();
            llAllGateway.setVisibility(View.VISIBLE);
            // The popup exists only after a title tap; when it does, its selected row follows
            // selectIndex.
            if (myPopuwindow != null) {
                myPopuwindow.setSelected(selectIndex);
            }
            if (terminalListAdapter != null) {
                terminalListAdapter.setSid(gatewayInfoBeanList.get(selectIndex).getSid());
            }
        } else {
            // Empty state: the add prompt is shown and the right button becomes a refresh button,
            // which swaps itself for the progress bar until a reply restores it.
            imgBtnLeft.setVisibility(View.GONE);
            terminalListAdapter.clearList();
            tvTitle.setText(R.string.gateway);
            imgMore.setVisibility(View.GONE);
            llAllGateway.setVisibility(View.INVISIBLE);
            add_layout.setVisibility(View.VISIBLE);

            pro_refresh.setVisibility(View.GONE);
            imgBtnRight.setVisibility(View.VISIBLE);
            imgBtnRight.setImageDrawable(getResources().getDrawable(R.mipmap.refresh));
            imgBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pro_refresh.setVisibility(View.VISIBLE);
                    imgBtnRight.setVisibility(View.GONE);
                    loadGateWayList();
                }
            });
        }
    }

    @Override
    public void requestSuccess(String result, String json, int requestCode, Object data) {
        CustomProgress.closeprogress();
        if (pro_refresh != null) {
            pro_refresh.setVisibility(View.GONE);
        }
        if (imgBtnRight != null) {
            imgBtnRight.setVisibility(View.VISIBLE);
        }
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        if (requestCode == RequestType.GET_GATEWAY_LIST.code) {
            if (result.equals("OK")) {
                // The response is parsed as a wrapper whose result is the gateway list.
                SolrinorJsonBean solrinorJsonBean = JSON.parseObject(json, SolrinorJsonBean.class);
                gatewayInfoBeanList = solrinorJsonBean.getResult();
                //对gatewayInfoBeanList 进行排序
                Collections.sort(gatewayInfoBeanList, new Comparator<DeviceInfoBean>() {
                    @Override
                    public int compare(DeviceInfoBean o1, DeviceInfoBean o2) {
                        // Sorts by status in descending order, so statuses 0, 1, 0 become 1, 0, 0
                        // with the online gateway first; equal statuses keep their order because
                        // the sort is stable.
                        Integer i1 = o1.getStatus();
                        Integer i2 = o2.getStatus();
                        return i2.compareTo(i1);
                    }
                });
                // A reload can return fewer gateways, e.g. selectIndex 3 with two gateways resets
                // to 0.
                if (selectIndex >= gatewayInfoBeanList.size()) {
                    selectIndex = 0;
                }
                selectGateWay();
            }


        } else if (requestCode == RequestType.SET_GATEWAY_ALARM.code) {
            // This branch trims the result and ignores case, while the list and time branches need
            // exactly OK.
            if (result.trim().equalsIgnoreCase("OK")) {

                // The checkbox already shows the state the user asked for, so it decides the
                // stored value: checked stores 1 and shows the time row, unchecked stores 0 and
                // hides it.
                if (cbGateWayAlarm.isChecked()) {
                    gatewayInfoBeanList.get(selectIndex).setAlarmStatus("1");
                    rlGataWayAlarmTime.setVisibility(View.VISIBLE);
                } else {
                    gatewayInfoBeanList.get(selectIndex).setAlarmStatus("0");
                    rlGataWayAlarmTime.setVisibility(View.GONE);
                }

            } else {
                // Any other reply flips the checkbox back to the state it had before the tap.
                alarmStatusRestore();
            }

        } else if (requestCode == RequestType.SET_GATEWAY_ALARM_TIME.code) {
            if (result.equals("OK")) {
                gatewayInfoBeanList.get(selectIndex).setAlarmStartTime(newAlarmStartTime + "");
                gatewayInfoBeanList.get(selectIndex).setAlarmEndTime(newAlarmEndTime + "");
                // Equal start and end hours mean all day; otherwise the hours are shown as given,
                // e.g. 8 and 20 become 8:00~20:00.
                if (newAlarmStartTime == newAlarmEndTime) {
                    tvGateWayAlarmTime.setText(R.string.alarm_all_day);
                } else {
                    tvGateWayAlarmTime.setText(newAlarmStartTime + ":00~" + newAlarmEndTime + ":00");
                }
            }
        }
        // These checks run after the branches above whatever the request code, so an ERROR,
        // OFFLINE or NODEV reply to any request also shows a toast.
        if (result.equalsIgnoreCase("ERROR")) {
            ToastAlone.showBigToast(((Activity) mContext), mContext.getString(R.string.request_error));
        } else if (result.trim().equalsIgnoreCase("OFFLINE")) {
            ToastAlone.showBigToast(((Activity) mContext), mContext.getString(R.string.gateway_offliine));
        } else if (result.trim().equalsIgnoreCase("NODEV")) {
            ToastAlone.showBigToast(((Activity) mContext), mContext.getString(R.string.gateway_nodev));
        }
    }

    /**
     * Inverts the checkbox without sending a request by detaching the listener around setChecked
     * and reattaching it afterwards.
     */
    private void alarmStatusRestore() {
        cbGateWayAlarm.setOnCheckedChangeListener(null);
        if (cbGateWayAlarm.isChecked()) {
            cbGateWayAlarm.setChecked(false);
        } else {
            cbGateWayAlarm.setChecked(true);
        }
        setAlarmCBCheckEvent();
    }

    /**
     * Hours below 10 get a leading zero, e.g. 8 and 20 show as 08:00~20:00, and equal hours show
     * the all-day text; the parameter shadows the selectIndex field.
     */
    private void initAlarmTime(int selectIndex) {
        int mAlarmStartTime = Integer.parseInt(gatewayInfoBeanList.get(selectIndex).getAlarmStartTime());
        int mAlarmEndTime = Integer.parseInt(gatewayInfoBeanList.get(selectIndex).getAlarmEndTime());

        String sTime = mAlarmStartTime < 10 ? ("0" + mAlarmStartTime) : mAlarmStartTime + "";
        String eTime = mAlarmEndTime < 10 ? ("0" + mAlarmEndTime) : mAlarmEndTime + "";
        if (eTime.equals(sTime)) {
            tvGateWayAlarmTime.setText(R.string.alarm_all_day);
        } else {
            tvGateWayAlarmTime.setText(sTime + ":00~" + eTime + ":00");
        }
    }

    @Override
    public void requestFail(int requestCode, String reason, int errorCode) {
        CustomProgress.closeprogress();
        if (pro_refresh != null) {
            pro_refresh.setVisibility(View.GONE);
        }
        if (imgBtnRight != null) {
            imgBtnRight.setVisibility(View.VISIBLE);
        }
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        if (errorCode == RequestType.SET_GATEWAY_ALARM.code) {
            alarmStatusRestore();
        }
        // The failure reason is shown as a toast after the loading state is cleared.
        ToastAlone.showBigToast((Activity) mContext, reason);
    }

    @Override
    public void onClick(int selectIndex) {
        this.selectIndex = selectIndex;//选中某个网关的时候
        tvTitle.setText(list.get(selectIndex));
        initAlarmTime(selectIndex);
        terminalListAdapter.clearList();

        tv_status.setText(getString(R.string.gageway_rel_num, gatewayInfoBeanList.get(this.selectIndex).getTerminal().size()));//总计关联终端
        String gateway = getString(R.string.gateway_status) + ": <font color=\"#B7B7B7\">" + getString(R.string.off_line) + "</font>";
        if (gatewayInfoBeanList.get(this.selectIndex).getStatus() == 0) {
            gateway = getString(R.string.gateway_status) + ": <font color=\"#B7B7B7\">" + getString(R.string.off_line) + "</font>";
        } else {
            gateway = getString(R.string.gateway_status) + ": <font color=\"#FD7922\">" + getString(R.string.on_line) + "</font>";
        }
        tv_gateway_status.setText(Html.fromHtml(gateway));
        terminalListAdapter.addListBottom(gatewayInfoBeanList.get(selectIndex).getTerminal());
        UserInfoBean.getInstance().setTerminalInfoBeanList(gatewayInfoBeanList.get(selectIndex).getTerminal());
        // Detached so that syncing the box to the new gateway's alarm state sends no request;
        // setAlarmCBCheckEvent below reattaches it.
        cbGateWayAlarm.setOnCheckedChangeListener(null);
        if (gatewayInfoBeanList.get(selectIndex).getAlarmStatus().equals("0")) {
            cbGateWayAlarm.setChecked(false);
            rlGataWayAlarmTime.setVisibility(View.GONE);
        } else {
            cbGateWayAlarm.setChecked(true);
            rlGataWayAlarmTime.setVisibility(View.VISIBLE);
        }
        setAlarmCBCheckEvent();

        if (terminalListAdapter != null) {
            terminalListAdapter.setSid(gatewayInfoBeanList.get(this.selectIndex).getSid());
        }
    }
}
