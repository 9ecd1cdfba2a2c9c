/*
 * Shows Wi-Fi setup instructions and keeps the next button inert until the confirmation checkbox
 * is ticked. Ticking or clearing the box switches the button's clickable style through
 * ViewDataUtils. The next button marks the bean's type as "i2" and starts InputWifiInfoActivity
 * for result with request code 0, passing the bean along.
 */
package com.camera.activity.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.camera.activity.R;
import com.camera.activity.camera.InputWifiInfoActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.utils.ViewDataUtils;

/**
 * 配网说明页，勾选确认后才可进入下一步
 */
public class WifiInstructionActivity extends BaseActivity {

    private DeviceBindBean deviceBindBean;

    Button next_btn;                //下一步

    private int type = 0;
    private String  bindType="0";   //绑定的类型
    private String sid;

    CheckBox tip_cb;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras must hold a DeviceBindBean under "deviceBindBean"; the next lines read from
        // it without a null check.
        deviceBindBean = (DeviceBindBean) extras.getSerializable("deviceBindBean");
        type = deviceBindBean.getResetType();
        bindType=deviceBindBean.getBindType();
        sid=deviceBindBean.getSid();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wifi_instruction;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.config_wifi_title);
        next_btn = (Button) findViewById(R.id.next_btn);
        tip_cb=(CheckBox)findViewById(R.id.tip_cb);

        // Each change of the box applies the enabled or disabled button style to match the checked
        // state.
        tip_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ViewDataUtils.setButtonClickableStyle(mContext,next_btn,true);
                }else{
                    ViewDataUtils.setButtonClickableStyle(mContext,next_btn,false);
                }
            }
        });

        next_btn.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            //i2表示经过这一步过来
            deviceBindBean.setType("i2");
            bundle.putSerializable("deviceBindBean", deviceBindBean);
            WifiInstructionActivity.this.readyGoForResult(InputWifiInfoActivity.class, 0, bundle);
        });

        // Android's setOnClickListener makes a view clickable, so this call must come after the
        // listener is attached, or the button would start out active before the box is ticked.
        next_btn.setClickable(false);

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
