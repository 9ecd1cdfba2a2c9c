/*
 * Shows the details of one gateway passed in under the "gateway" extra and lets the user rename
 * it, edit its remark, set its alarm period or delete it with the login password. Each edit opens
 * a dialog, shows a progress spinner and sends an ITHKGateWayManager request. The manager reports
 * back through requestSuccess or requestFail on this activity, which close the spinner and apply
 * an accepted change to both the label and gateWayBean. The alarm row starts another activity for
 * a result, and onActivityResult takes back an updated bean. On leaving, onBackPressed hands the
 * current bean plus the delete and add flags back to the caller.
 */
package com.camera.activity.gateway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.camera.settings.alarm.AlarmSetNewActivity;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKGateWayManager;
import com.solrinor.business.ITHKRequestListener;

/**
 * 功能：网关设置
 */

public class GatewaySetActivity extends BaseActivity implements ITHKRequestListener {

    private String uid;
    private String mac;
    private String token;
    private final String TAG = "GatewaySetActivity";
    private DeviceInfoBean gateWayBean;
    private String sid;
    TextView tv_name;
    TextView tv_remark;
    Button btn_delete;
    private ITHKGateWayManager ithkGateWayManager;
    /**
     * Last text confirmed in the name or remark dialog. requestSuccess reads it when the reply
     * arrives, so both edits share this one field and a reply applies whatever was typed most
     * recently.
     */
    private String ed_text;
    /**
     * Set only when a delete reply is OK or NODEV. onBackPressed returns it under "delete" so the
     * caller can tell the gateway was removed.
     */
    private boolean isDelete = false;
    TextView tv_ip;
    TextView tv_mac;
    TextView tv_version;
    TextView tv_type;
    TextView tv_sid;
    TextView tv_alarm;
    private String name;
    View rlAlarm;
    View rlName;
    View rlRemark;
    ImageView imgNmaeRight;
    ImageView imgRemarkRight;
    ImageButton imgbtnRight;
    private String remark;
    /**
     * Becomes true on any RESULT_OK from a started activity and is returned under "add". Nothing
     * in this class resets it to false.
     */
    private boolean add = false;


    /**
     * The session identity is read from the application singleton when the activity object is
     * built, before getBundleExtras or any view setup runs.
     */
    public GatewaySetActivity() {
        this.uid = BaseApplication.getInstance().getUserId_2();
        this.mac = BaseApplication.getInstance().getMac();
        this.token = BaseApplication.getInstance().getToken();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The caller must supply a DeviceInfoBean under "gateway". sid is copied once here and
        // used for every later request, even after onActivityResult replaces gateWayBean.
        this.gateWayBean = (DeviceInfoBean) extras.getSerializable("gateway");
        this.sid = this.gateWayBean.getSid();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gateway_set;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registering this activity as the listener before any request is sent is what routes
        // replies to requestSuccess and requestFail below.
        ithkGateWayManager = new ITHKGateWayManager(mContext);
        ithkGateWayManager.setIthkRequestListener(this);
        setTitleString(R.string.gateway_info);
        rlName = findViewById(R.id.rlName);
        tv_name = (TextView) findViewById(R.id.tv_name);
        rlRemark = findViewById(R.id.rlRemark);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_ip = (TextView) findViewById(R.id.tv_ip);
        tv_mac = (TextView) findViewById(R.id.tv_mac);
        tv_version = (TextView) findViewById(R.id.tv_version);
        rlAlarm = findViewById(R.id.rlAlarm);
        tv_alarm = (TextView) findViewById(R.id.tv_alarm);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        imgbtnRight = (ImageButton) findViewById(R.id.imgbtnRight);
        imgNmaeRight = (ImageView) findViewById(R.id.imgNmaeRight);
        imgRemarkRight = (ImageView) findViewById(R.id.imgRemarkRight);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_sid = (TextView) findViewById(R.id.tv_sid);
        tv_name.setText(gateWayBean.getName());
        tv_remark.setText(gateWayBean.getRemark());
        tv_ip.setText(gateWayBean.getInnerIP());
        tv_mac.setText(gateWayBean.getMacAddress());
        tv_version.setText(gateWayBean.getVersion());
        tv_type.setText(gateWayBean.getType());
        tv_sid.setText(gateWayBean.getSid());
        rlName.setOnClickListener(this);
        rlRemark.setOnClickListener(this);
        rlAlarm.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        imgbtnRight.setOnClickListener(this);
        // The add-terminal button gets a listener and an icon but is hidden here, and this class
        // never makes it visible again.
        imgbtnRight.setVisibility(View.INVISIBLE);
        imgbtnRight.setImageResource(R.mipmap.icon_add_black);
        initAlarmTime();

        // A gateway whose init value is 0 keeps its name and remark read-only: the rows stop
        // taking clicks and their arrow icons are hidden.
        if(gateWayBean.getInit()==0){
            rlName.setEnabled(false);
            rlRemark.setEnabled(false);
            imgNmaeRight.setVisibility(View.INVISIBLE);
            imgRemarkRight.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Fills tv_alarm from the bean's alarm fields, where start and end are hour strings, and a
     * missing or unparsable hour stays 0. Example: status "1", start "7" and end "22" give
     * "07:00~22:00". Status "0" shows the not-open text, and a null or empty status leaves the
     * label as it was.
     */
    private void initAlarmTime() {
        String alarmStatus = gateWayBean.getAlarmStatus();
        String alarmStartTime = gateWayBean.getAlarmStartTime();
        String alarmEndTime = gateWayBean.getAlarmEndTime();
        int alarmBeginHour=0;
        int alarmEndHour=0;
        try {
            if(alarmStartTime!=null&&!alarmStartTime.equals(""))alarmBeginHour =Integer.parseInt(alarmStartTime);
            if(alarmEndTime!=null&&!alarmEndTime.equals(""))alarmEndHour = Integer.parseInt(alarmEndTime);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Hours below 10 get a leading zero, so 7 becomes "07". Larger values, including
        // out-of-range ones such as 25, pass through unchanged.
        String beginStr = (alarmBeginHour < 10 ? "0" + alarmBeginHour : alarmBeginHour) + "";
        String endStr = (alarmEndHour < 10 ? "0" + alarmEndHour : alarmEndHour) + "";
        if(alarmStatus!=null&&!alarmStatus.equals("")){
            if(alarmStatus.equals("0")){
                tv_alarm.setText(R.string.camera_not_open);
            }else{
                // The raw strings are compared, not the parsed hours. So "8" and "8" mean all day,
                // while "8" and "08" fall to the range text "08:00~08:00". Two null times also
                // compare equal.
                if (TextUtils.equals(alarmStartTime, alarmEndTime)) {
                    // 全天
                    tv_alarm.setText(R.string.alarm_all_day);
                } else {
                    tv_alarm.setText(beginStr + ":00~" + endStr + ":00");
                }
            }

        }


    }


    /**
     * Handles clicks for every view registered in initViewsAndEvents. The checks are separate ifs
     * rather than a chain, and each view matches at most one branch.
     */
    @Override
    public void onClick(View v) {
        if (v == rlName) {
            MyDialog.dialog2BtnEdit(mContext, getString(R.string.camera_name), getString(R.string.gateway_input_new_name), gateWayBean.getName(),
                    getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2EditListener() {

                        @Override
                        public void rightOnclick(EditText input_name, Dialog dialog) {
                            ed_text = input_name.getText().toString().trim();
                            // Empty input, or input equal to the current name, is ignored, so no
                            // spinner or request follows a no-op edit. The label and bean change
                            // only later, when the reply is OK.
                            if (!ed_text.equals("") && !ed_text.equals(gateWayBean.getName())) {
                                CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                                ithkGateWayManager.changeGatewayName(sid, ed_text);
                            }
                        }

                        @Override
                        public void leftOnclick() {
                        }

                        @Override
                        public void dismiss() {
                        }
                    });

        }

        if (v == rlRemark) {
            MyDialog.dialog2BtnEdit(mContext, getString(R.string.camera_remark), "", gateWayBean.getRemark(),
                    getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2EditListener() {

                        @Override
                        public void rightOnclick(EditText input_name, Dialog dialog) {
                            ed_text = input_name.getText().toString().trim();
                            // Follows the same rule as the name dialog, checked against the
                            // current remark, so an empty remark can never be saved from here.
                            if (!ed_text.equals("") && !ed_text.equals(gateWayBean.getRemark())) {
                                CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                                ithkGateWayManager.devRemark(sid, ed_text);
                            }
                        }

                        @Override
                        public void leftOnclick() {
                        }

                        @Override
                        public void dismiss() {
                        }
                    });

        }

        if (v == imgbtnBack)
            onBackPressed();

        // 删除
        if (v == btn_delete) {

            // The prompt masks the input, and the request is sent with whatever was entered,
            // including an empty string. requestSuccess interprets OK, NODEV, ERRORPSD and any
            // other reply.
            MyDialog.dialog2BtnEdit(mContext, this.getString(R.string.dev_info_input_login_pass, uid), getString(R.string.login_pass_hint), "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    this.getString(R.string.cancel), this.getString(R.string.ok), new MyDialog.Dialog2EditListener() {

                        @Override
                        public void rightOnclick(EditText input_name, Dialog dialog) {
                            String password = input_name.getText().toString().trim();
                            CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                            ithkGateWayManager.deleteGateway(sid, password);
                        }

                        @Override
                        public void leftOnclick() {
                        }

                        @Override
                        public void dismiss() {
                        }
                    });
        }

        // 添加终端
        if (v == imgbtnRight) {
            Bundle bundle = new Bundle();
            bundle.putString("sid", sid);
            // Request code 0 is shared with the alarm screen, so onActivityResult cannot tell the
            // two apart and treats any RESULT_OK the same way.
            readyGoForResult(AddTerminalToQrActivity.class, 0, bundle);
        }

        // 告警时间段
        if (v == rlAlarm) {
            Bundle b = new Bundle();
            // The whole bean goes under "camera", with "g" as its type. onActivityResult reads an
            // updated bean back from the same key when one is returned.
            b.putSerializable("camera", gateWayBean);
            b.putString("type","g");
            readyGoForResult(AlarmSetNewActivity.class, 0, b);

        }

    }

    @Override
    public void requestSuccess(final String result, String data, int requestType, Object extra) {
        // The spinner opened by onClick is closed on every reply before the result is examined.
        CustomProgress.closeprogress();
        if (requestType == RequestType.CHANGE_GATEWAY_NAME.code) {
            // 改名
            if (result.equals("OK")) {
                tv_name.setText(ed_text);
                gateWayBean.setName(ed_text);
            }
        } else if (requestType == RequestType.DEV_REMARK.code) {
            // 备注
            if (result.equals("OK")) {
                tv_remark.setText(ed_text);
                gateWayBean.setRemark(ed_text);

            }

        } else if (requestType == RequestType.DELETE_GATEWAY.code) {
            // 删除
            if (result.trim().equalsIgnoreCase("OK") || result.trim().equalsIgnoreCase("NODEV")) {
                isDelete = true;
                onBackPressed();
                return;
            } else if (result.trim().equalsIgnoreCase("ERRORPSD")) {
                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.login_psd_error));
            } else {
                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
            }
        }
        // These checks run after the type-specific branch for every request type that did not
        // return above. ERROR is matched exactly, while NODEV is trimmed and matched
        // case-insensitively.
        if (result.equals("ERROR")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
        } else if (result.trim().equalsIgnoreCase("NODEV")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.gateway_nodev));
        }


    }


    @Override
    public void requestFail(int requestType, String errMsg, int err) {
        CustomProgress.closeprogress();
        // Appending "" passes a string even when errMsg is null, in which case the toast reads
        // "null".
        ToastAlone.showBigToast((Activity) mContext, errMsg + "");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void onActivityResult(int id, int resultCode, Intent data) {
        super.onActivityResult(id, resultCode, data);
        // Any RESULT_OK sets add to true, whichever screen returned. The bean is replaced and the
        // alarm label redrawn only when the result carries a "camera" extra; the name, remark and
        // other labels are not refreshed from the new bean.
        if (resultCode == RESULT_OK) {
            add = true;
            Bundle b = data.getExtras();
            if (b != null) {
                if (b.getSerializable("camera") != null) {
                    gateWayBean = (DeviceInfoBean) b.getSerializable("camera");
                    initAlarmTime();
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK on the launching intent, so the caller gets the current bean
        // and both flags whether a delete succeeded, something was edited or nothing changed.
        Bundle b = new Bundle();
        b.putSerializable("gateway", gateWayBean);
        b.putBoolean("delete", isDelete);
        b.putBoolean("add", add);
        setResult(RESULT_OK, getIntent().putExtras(b));
        finish();
    }


}
