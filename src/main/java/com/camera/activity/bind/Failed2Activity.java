/*
 * Shows the Wi-Fi setup failure screen and offers either a fresh rebind or a switch to another
 * bind method. The text and the buttons depend on bindType, support5g and x10BindType from the
 * incoming bean. A timeout voice prompt is queued for 500 ms after setup. The player is stopped on
 * pause and released on destroy. Both buttons change the shared deviceBindBean before passing it
 * on.
 */
package com.camera.activity.bind;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.camera.BindDeviceNewActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.bean.blue.BlueControlBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.utils.ConfigInfo;

/**
 * 配置wifi失败
 */
public class Failed2Activity extends BaseActivity {

    Button reset_and_bind_again_btn;
    Button view_help_btn;
    TextView failed_tip_tv;   //失败提示

    /**
     * The default "0" is always replaced in getBundleExtras by the bean's value.
     */
    private String bindType="0";
    private String sid="";
    private String token;
    private String uid;
    private String timeZone;
    private String mac;
    private String umac;
    private String netName;
    private String netPassWord;
    private DeviceBindBean deviceBindBean;
    private BlueControlBean mBlueControlBean;

    ImageView server_qr_img;

    private String TAG="Failed2Activity";

    private String x10BindType;

    private MediaPlayer mediaPlayer01;
    /**
     * Message 9 plays the bind-timeout audio, but only when ConfigInfo.isPlayTipVoice is set.
     * Other message codes are ignored.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 9:
                    //绑定超时
                    if (ConfigInfo.isPlayTipVoice) {
                        mediaPlayer01 = MediaPlayer.create(mContext, R.raw.audio_bind_time_out);
                        mediaPlayer01.start();
                    }
                    break;
            }

            return false;
        }
    });

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras must hold deviceBindBean, and its bindType must be non-null: it is
        // dereferenced below without a check.
        deviceBindBean=(DeviceBindBean) extras.getSerializable("deviceBindBean");
        bindType=deviceBindBean.getBindType();
        sid=deviceBindBean.getSid();
        mac= BaseApplication.getInstance().getMac();
        uid= BaseApplication.getInstance().getUserId_2();
        umac= BaseApplication.getInstance().getUMac();
        token= BaseApplication.getInstance().getToken();
        timeZone=deviceBindBean.getTimeZone();
        netName=deviceBindBean.getName();
        netPassWord=deviceBindBean.getPass();
        x10BindType=deviceBindBean.getX10BindType();
        mBlueControlBean=deviceBindBean.getBlueControlBean();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_failed2;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString(getString(R.string.network_config_fail));
        // Registers this screen with BaseAppManager, the same manager whose exit runs after a
        // rebind starts.
        BaseAppManager.getInstance().addActivity(this);

        reset_and_bind_again_btn=findViewById(R.id.reset_and_bind_again_btn);
        view_help_btn=findViewById(R.id.view_help_btn);
        failed_tip_tv=findViewById(R.id.failed_tip_tv);
        server_qr_img=findViewById(R.id.server_qr_img);

        // A bindType starting with "4" selects the 4G text and shows the service QR image. Any
        // other prefix hides the image and checks support5g.
        if(bindType.startsWith("4")){
            server_qr_img.setVisibility(View.VISIBLE);
            view_help_btn.setText(getString(R.string.g4_top_up));
            failed_tip_tv.setText(getString(R.string.network_failed_tip_4g));
        }else{
            server_qr_img.setVisibility(View.GONE);
            String support5g=deviceBindBean.getSupport5g();
            // Only the exact string "1" selects the 5G tip. null or any other value falls back to
            // the plain tip.
            if(null!=support5g && support5g.equals("1")){
                failed_tip_tv.setText(getString(R.string.network_failed_tip_5g));
            }else{
                failed_tip_tv.setText(getString(R.string.network_failed_tip));
            }
        }

        // This runs after the 4G branch, so it always replaces the label that branch gave
        // view_help_btn.
        if("qrcode".equals(x10BindType)){
            view_help_btn.setText(getString(R.string.to_sw_bind));
        }else{
            view_help_btn.setText(getString(R.string.to_qr_bind));
        }

        // The 500 ms delay lets the screen finish setup before the audio starts. onDestroy removes
        // the message if the screen closes first.
        handler.sendEmptyMessageDelayed(9, 500);

        reset_and_bind_again_btn.setOnClickListener(view->{
            //重新绑定
            if(bindType.startsWith("5") ){
                readyGo(AddDeviceExplainActivity.class);
            }else if(bindType.startsWith("4")){  //4g
                Bundle bundle=new Bundle();
                deviceBindBean.setResetType(1);
                bundle.putSerializable("deviceBindBean",deviceBindBean);
                readyGo(ReadyCameraActivity.class,bundle);
            }else{
                    Bundle bundle=new Bundle();
                    deviceBindBean.setResetType(1);
                    bundle.putSerializable("deviceBindBean",deviceBindBean);
                    readyGo(ReadyCameraActivity.class,bundle);
            }

            BaseAppManager.getInstance().exit();

        });


        view_help_btn.setOnClickListener(view->{
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            // "qrcode" leads to BindDeviceNewActivity. Any other value, including null, leads to
            // QrBindActivity.
            if("qrcode".equals(x10BindType)){
                intent.setClass(mContext, BindDeviceNewActivity.class);
            }else{
                intent.setClass(mContext, QrBindActivity.class);
            }

            // This changes the shared bean's type to "q2", so the bean keeps that type if a later
            // tap reuses it.
            deviceBindBean.setType("q2");
            bundle.putSerializable("deviceBindBean",deviceBindBean);
            intent.putExtras(bundle);
            startActivity(intent);
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped but the player is not released here. onDestroy releases it.
        if (mediaPlayer01 != null && mediaPlayer01.isPlaying()) {
            mediaPlayer01.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending message 9 so the timeout audio cannot start on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer01 != null && mediaPlayer01.isPlaying()) {
            mediaPlayer01.stop();
        }
        if (mediaPlayer01 != null) {
            mediaPlayer01.release();
            mediaPlayer01 = null;
        }
    }

}
