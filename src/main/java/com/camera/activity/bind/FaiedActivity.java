/*
 * Offers two ways forward after a failed connection: entering the Wi-Fi details again, or opening
 * reset tips, where the tip screen depends on channel constants. Results from either screen are
 * passed back to this screen's caller.
 */
package com.camera.activity.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.camera.activity.R;
import com.camera.activity.camera.InputWifiInfoActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.utils.ConfigInfo;

/**
 * 连接失败处理
 *
 */
public class FaiedActivity extends BaseActivity {

    Button again_btn;
    Button check_more_btn;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_faied;

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString(getString(R.string.connect_failed));

        again_btn=(Button) findViewById(R.id.again_btn);
        check_more_btn=(Button) findViewById(R.id.check_more_btn);
        again_btn.setOnClickListener(view-> {
            Bundle bundle = new Bundle();
            DeviceBindBean deviceBindBean=new DeviceBindBean();
            // The retry path sends a fresh bean with type "i2" to InputWifiInfoActivity.
            deviceBindBean.setType("i2");
            bundle.putSerializable("deviceBindBean",deviceBindBean);
            readyGoForResult(InputWifiInfoActivity.class,0,bundle);
            // exit is called right after the launch request, in the same click.
            BaseAppManager.getInstance().exit();
        });
        check_more_btn.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            DeviceBindBean deviceBindBean=new DeviceBindBean();
            // Reset type 1 is set on a fresh bean before it goes to the tip screen.
            deviceBindBean.setResetType(1);
            bundle.putSerializable("deviceBindBean",deviceBindBean);
            // Tip2Activity is used when either channel constant equals "x10-linked"; otherwise
            // TipActivity is used.
            if("x10-linked".equals(ConfigInfo.CHANNEL_FEMII) || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)){
                readyGoForResult(Tip2Activity.class,0,bundle);
            }else {
                readyGoForResult(TipActivity.class, 0, bundle);
            }
        });

        check_more_btn.setBackgroundResource(R.drawable.selector_pressed_btn);
        again_btn.setBackgroundResource(R.drawable.selector_pressed_btn);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode,resultCode,result);
        // RESULT_OK and the custom code 2 are passed back up and close this screen. Any other
        // result code leaves it open.
        if(resultCode==Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }else if(resultCode==2){
            setResult(2);
            finish();
        }
    }
}
