/*
 * Walks the user through readying a camera for binding before handing off to the next bind screen.
 * The bind details come in through the "deviceBindBean" extra. initViewsAndEvents then shows
 * either a power-on step or a reset step, with 4G wording and images when the bind type starts
 * with "4". The checkbox gates the next button. onClick either switches from the reset step back
 * to the power-on step, or builds a fresh bean and opens the QR, BLE or Wi-Fi screen, depending on
 * channel and bind type. current_set is the shared state that both the check_tv listener and
 * onClick read and change.
 */
package com.camera.activity.bind;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.activity.bind.ble.ConnectBleActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.bean.blue.BlueControlBean;
import com.camera.enum2.BindTypeEnum;
import com.camera.lib.base.BaseAppManager;
import com.camera.utils.ConfigInfo;
import com.camera.utils.ViewDataUtils;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class ReadyCameraActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ready_camera;
    }

    Button next_btn;

    ImageView camera_power_img;

    TextView tip_b_tv;

    TextView tip_tv;

    /**
     * Step shown on screen: 1 is the power-on step, 4 is the reset step. onClick reads it to
     * decide whether next changes step or leaves this screen.
     */
    private int current_set = 1;
    private DeviceBindBean deviceBindBean;

    CheckBox tip_cb;

    /**
     * Reset type taken from the bean; 1 makes the screen open at the reset step instead of the
     * power-on step.
     */
    private int type = 0;

    /**
     * Overwritten in getBundleExtras and must be non-null from then on, because startsWith is
     * called on it throughout.
     */
    private String bindType = "0";

    private String sid;

    TextView check_tv;

    private Map<String, SearchResult> bleMap = new HashMap<>();

    ScrollView scroll_view;

    TextView tip4g_tv;

    private BlueControlBean mBlueControlBean;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras must carry "deviceBindBean", since the next line dereferences it without a
        // null check.
        this.deviceBindBean = (DeviceBindBean) extras.getSerializable("deviceBindBean");

        this.type = deviceBindBean.getResetType();
        this.bindType = deviceBindBean.getBindType();
        this.sid = deviceBindBean.getSid();
        this.mBlueControlBean = deviceBindBean.getBlueControlBean();

    }

    @Override
    protected void initViewsAndEvents() {

        // Clears the app manager and then registers this activity with it.
        BaseAppManager.getInstance().clear();
        BaseAppManager.getInstance().addActivity(this);

        next_btn = (Button) findViewById(R.id.next_btn);
        camera_power_img = (ImageView) findViewById(R.id.camera_power_img);
        tip_b_tv = (TextView) findViewById(R.id.tip_b_tv);
        tip_tv = (TextView) findViewById(R.id.tip_tv);
        tip_cb = (CheckBox) findViewById(R.id.tip_cb);
        check_tv = (TextView) findViewById(R.id.check_tv);
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        tip4g_tv = (TextView) findViewById(R.id.tip4g_tv);

        next_btn.setOnClickListener(this);
        // The button starts unclickable; only the checkbox listener below changes its style once
        // the user confirms.
        next_btn.setClickable(false);

        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)

                || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)

                || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)) {

        } else if ("x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {

        }

        // Jumps from the power-on step to the reset step without leaving the screen. Unchecking
        // the box makes the user confirm again for the new step, and hiding check_tv stops a
        // second tap.
        check_tv.setOnClickListener(view -> {

            current_set = 4;
            setTitleString(getString(R.string.reset_camera));
            tip_tv.setText(getString(R.string.heard_voice_tip));
            tip_b_tv.setText("");
            tip_cb.setText(getString(R.string.camera_around));
            tip_cb.setChecked(false);

            camera_power_img.setImageResource(R.mipmap.reset);
            check_tv.setVisibility(View.INVISIBLE);

        });

        // Reset type 1 opens straight at step 4. For example, a bind type of "4..." gets the 4G
        // reset text and image, and any other bind type gets the plain ones.
        if (type == 1) {
            current_set = 4;
            setTitleString(getString(R.string.reset_camera));
            tip_b_tv.setText("");

            tip_cb.setText(getString(R.string.camera_around));

            tip4g_tv.setVisibility(View.INVISIBLE);

            check_tv.setVisibility(View.INVISIBLE);

            if (bindType.startsWith("4")) {
                tip_tv.setText(getString(R.string.heard_voice_tip_4g));
                camera_power_img.setImageResource(R.mipmap.reset_b10_4g);
            } else {
                tip_tv.setText(getString(R.string.heard_voice_tip));
                camera_power_img.setImageResource(R.mipmap.reset);
            }
        } else {

            // Any other reset type opens at the power-on step.
            current_set = 1;
            setTitleString(getString(R.string.camera_power_on));
            if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)

                    || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)

                    || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)) {

            } else if ("x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {

            }

            // 4G devices hide check_tv and show the 4G tip instead. Other devices show check_tv as
            // the blue "not heard" link that leads to the reset step.
            if (bindType.startsWith("4")) {
                camera_power_img.setImageResource(R.mipmap.power_on_set1_4g);
                setTitleString(getString(R.string.add_camera_device_add));
                tip_tv.setText(getString(R.string.power_light_tip_4g));
                check_tv.setTextColor(getResources().getColor(R.color.red));
                tip_cb.setText(getString(R.string.check_light_4g));
                check_tv.setVisibility(View.INVISIBLE);
                tip4g_tv.setVisibility(View.VISIBLE);
            } else {
                setTitleString(getString(R.string.add_device_add));

                tip_b_tv.setText("");
                tip_tv.setText(getString(R.string.power_light_tip));
                check_tv.setTextColor(getResources().getColor(R.color.blue));
                check_tv.setText(getString(R.string.not_hear));

                tip_cb.setText(getString(R.string.check_light));

                if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)

                        || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)

                        || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)) {

                } else if ("x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {

                }

                check_tv.setVisibility(View.VISIBLE);
                tip4g_tv.setVisibility(View.INVISIBLE);
            }

            // The power-on image is chosen again after the branch above; for 4G it repeats the
            // image already set there.
            if (bindType.startsWith("4")) {
                camera_power_img.setImageResource(R.mipmap.power_on_set1_4g);
            } else {
                camera_power_img.setImageResource(R.mipmap.power_on_set1);
            }
        }

        // Keeps the next button's style in step with the checkbox. Each setChecked(false)
        // elsewhere in this file disables the button through this listener when the box was
        // checked.
        tip_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ViewDataUtils.setButtonClickableStyle(mContext, next_btn, true);
                } else {
                    ViewDataUtils.setButtonClickableStyle(mContext, next_btn, false);
                }
            }
        });


        next_btn.setText(getString(R.string.next));


        // Fires on every layout pass, including ones caused by the text changes above. Posting
        // defers the scroll until the current layout has finished, so the view stays scrolled to
        // the bottom.
        scroll_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scroll_view.post(new Runnable() {
                    public void run() {
                        scroll_view.fullScroll(ScrollView.FOCUS_DOWN);// 滚动到底部
                    }
                });
            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only next_btn is handled here; other clicks go no further than the base class.
        if (v == next_btn) {

            Bundle bundle = new Bundle();

            // A new bean is built instead of reusing the received one, so only bind type, type
            // "i2" and sid go forward. Time zone and the Bluetooth control bean are added only in
            // the branches that set them.
            DeviceBindBean deviceBindBean = new DeviceBindBean();
            deviceBindBean.setBindType(bindType);
            deviceBindBean.setType("i2");
            deviceBindBean.setSid(sid);

            bundle.putSerializable("deviceBindBean", deviceBindBean);

            // The channel check comes first, so for this channel the QR screen opens whatever step
            // or bind type is current, with fixed name, password and the device's default time
            // zone.
            if ("x10-linked".equals(ConfigInfo.CHANNEL_UVRM2M)) {
                deviceBindBean.setName("s");
                deviceBindBean.setPass("p");
                deviceBindBean.setTimeZone(TimeZone.getDefault().getID());
                bundle.putSerializable("deviceBindBean", deviceBindBean);

                readyGoForResult(QrBindActivity.class, 0, bundle);

            } else {

                if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)

                        || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                        || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)) {

                } else if ("x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {

                }

                // From the reset step, next does not leave the screen but returns to the power-on
                // step with the box unchecked. With reset type 1 the flow is therefore reset,
                // next, power-on, next, then on to the bind screen.
                if (current_set == 4) {
                    current_set = 1;
                    tip_b_tv.setText("");
                    tip_cb.setChecked(false);
                    if (bindType.startsWith("4")) {
                        setTitleString(getString(R.string.add_camera_device_add));
                        tip_tv.setText(getString(R.string.power_light_tip_4g));
                        tip_cb.setText(getString(R.string.check_light_4g));
                        camera_power_img.setImageResource(R.mipmap.power_on_set1_4g);
                        check_tv.setVisibility(View.INVISIBLE);
                        tip4g_tv.setVisibility(View.VISIBLE);
                    } else {
                        setTitleString(getString(R.string.add_device_add));
                        tip_tv.setText(getString(R.string.power_light_tip));
                        tip_cb.setText(getString(R.string.check_light));

                        camera_power_img.setImageResource(R.mipmap.power_on_set1);
                        check_tv.setVisibility(View.VISIBLE);
                    }

                } else if (bindType.startsWith(BindTypeEnum.BLUE_TOOTH.getCode())) {

                    Bundle bundle1 = new Bundle();

                    deviceBindBean.setBindType(bindType);
                    deviceBindBean.setSid(sid);
                    deviceBindBean.setTimeZone(TimeZone.getDefault().getID());
                    deviceBindBean.setBlueControlBean(mBlueControlBean);
                    bundle1.putSerializable("deviceBindBean", deviceBindBean);
                    readyGo(ConnectBleActivity.class, bundle1);

                } else {
                    // Every remaining bind type goes to the Wi-Fi instruction screen for a result,
                    // with request code 0 and only bind type, type and sid in the bean.
                    readyGoForResult(WifiInstructionActivity.class, 0, bundle);

                }

            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so no loading target view is supplied to the base class.
        return null;
    }

    private BlueControlBean blueControlBean = new BlueControlBean();

    String address = "";

    private StringBuilder apStringBuilder = new StringBuilder();
}
