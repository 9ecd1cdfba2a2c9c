/*
 * Lets the user switch a camera into offline recording at one of three definitions and sends that
 * setting to the device. Tapping the smooth, SD or HD row shows only that row's image and stores
 * 1, 2 or 3. The enable button asks for confirmation in a two-button dialog, and its right button
 * sends setOffLine with the sid and the stored value. Replies come back to this activity as the
 * manager's ITHKRequestListener. An OK to SET_OFFLINE marks the bean's offline status "1", stores
 * the definition and returns the bean under "camera". An optional voice tip plays on start and is
 * stopped on pause and released on destroy.
 */
package com.camera.activity.camera;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;

public class DeviceOfflineStorageActivity extends BaseActivity implements ITHKRequestListener {

    private final String TAG = "DeviceOfflineStorageActivity";
    /**
     * sid names the camera in the setOffLine request; the rest are copied in getBundleExtras from
     * the bean and BaseApplication.
     */
    private String sid, type, mac, uid, umac, token;
    private DeviceInfoBean deviceInfoBean;
    private Button btnLogin;
    private MediaPlayer mediaPlayer;

    private TextView tipTopTv;

    private Button enableBtn;

    private ITHKDeviceSetManager ithkDeviceSetManager;

    /**
     * Definition sent with setOffLine: 1 for the smooth row, 2 for SD and 3 for HD, matching the
     * check image that the row's listener makes visible.
     */
    private int offLineDefinitionValue = 1;
    private ImageView lcImg;
    private ImageView bqImg;

    private ImageView gqImg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_offline_storage;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        deviceInfoBean = (DeviceInfoBean)extras.getSerializable("camera");
        sid = deviceInfoBean.getSid();
        type = deviceInfoBean.getType();
        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        // The listener is set once here, so every reply from this manager reaches requestSuccess
        // or requestFail below.
        ithkDeviceSetManager.setIthkRequestListener(this);

        // Plays only when ConfigInfo.isPlayTipVoice is set; otherwise mediaPlayer stays null,
        // which the null checks in onPause and onDestroy allow for.
        if(ConfigInfo.isPlayTipVoice){
            mediaPlayer = MediaPlayer.create(mContext, R.raw.audio_offline_mode);
            mediaPlayer.start();
        }

        setTitleString(R.string.work_mode_netbreak);

        initView();
    }

    private void initView() {

        View smoothView = findViewById(R.id.smoothLL);
        View sdView = findViewById(R.id.sdLL);
        View hdView = findViewById(R.id.hdLl);

        lcImg = (ImageView)findViewById(R.id.lcImg);
        bqImg = (ImageView)findViewById(R.id.bqImg);
        gqImg = (ImageView)findViewById(R.id.gqImg);
        enableBtn = (Button)findViewById(R.id.enable_btn);

        tipTopTv = (TextView)findViewById(R.id.tip_top_tv);
        tipTopTv.setText(getString(R.string.dev_info_off_tip));

        // Starts as smooth, so confirming without tapping any row sends "1".
        offLineDefinitionValue = 1;


        // The three row listeners keep one check image visible and the matching value stored. The
        // value is read only when the dialog's right button is pressed, so the last row tapped
        // before confirming wins.
        smoothView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lcImg.setVisibility(View.VISIBLE);
                bqImg.setVisibility(View.INVISIBLE);
                gqImg.setVisibility(View.INVISIBLE);
                offLineDefinitionValue = 1;
            }
        });
        sdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lcImg.setVisibility(View.INVISIBLE);
                bqImg.setVisibility(View.VISIBLE);
                gqImg.setVisibility(View.INVISIBLE);
                offLineDefinitionValue = 2;
            }
        });
        hdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lcImg.setVisibility(View.INVISIBLE);
                bqImg.setVisibility(View.INVISIBLE);
                gqImg.setVisibility(View.VISIBLE);
                offLineDefinitionValue = 3;
            }
        });

        enableBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel and dismissing the dialog do nothing; no request is sent until the right
                // button is pressed.
                MyDialog.dialog2Btn(mContext, getString(R.string.device_offline_storage_tip), getString(R.string.cancel), getString(R.string.on), new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick() {
                        CustomProgress.openprogress(mContext, getString(R.string.normal_wait));

                        // The int becomes a string by concatenation, so HD sends "3".
                        ithkDeviceSetManager.setOffLine(sid, offLineDefinitionValue+"");

                    }

                    @Override
                    public void dismiss() {

                    }
                });
            }
        });
    }



    @Override
    public void requestSuccess(String result,String key,int type, Object data) {
        CustomProgress.closeprogress();
        // Replies for other request types are ignored, though the progress dialog has already been
        // closed for any reply.
        if (type == RequestType.SET_OFFLINE.code) {
            // Only on OK is the bean updated and the screen closed; the stored definition is the
            // value that was sent. Every other reply shows a toast and leaves the screen open.
            if (result.equals("OK")) {
                deviceInfoBean.setOfflineModelStatus("1");
                deviceInfoBean.setDefinition(offLineDefinitionValue+"");
                Bundle extras = new Bundle();
                extras.putSerializable("camera", deviceInfoBean);
                setResult(RESULT_OK, getIntent().putExtras(extras));
                finish();
            } else if (result.equals("NOSDCARD")) {
                ToastAlone.showBigToast(((Activity) mContext),getString(R.string.dev_list_video_no_sd_card));

            } else if (result.equals("OFFLINE")) {
                ToastAlone.showBigToast(((Activity) mContext),getString(R.string.camera_offline));
            } else if (result.equals("NODEV")) {
                ToastAlone.showBigToast(((Activity) mContext),getString(R.string.camera_nodev));
            } else {
                // Any other result string, including ERROR, falls to the generic network-error
                // toast.
                ToastAlone.showBigToast(((Activity) mContext),getString(R.string.net_error));
            }
        }
    }

    /**
     * Returns RESULT_OK with an empty extras bundle. Since putExtras merges into the launching
     * intent, the result still carries the extras this screen was started with, including the
     * unchanged "camera" bean.
     */
    @Override
    public void onBackPressed() {
        Bundle extras = new Bundle();
        setResult(RESULT_OK, getIntent().putExtras(extras));
        finish();
    }

    @Override
    public void requestFail(int type, String msg, int requestType) {
        // Shows the generic network-error text rather than msg, whatever the request type.
        CustomProgress.closeprogress();
        ToastAlone.showBigToast(((Activity) mContext),getString(R.string.net_error));
    }


    @Override
    protected void onPause() {
        super.onPause();

        // stop only halts playback here; the player is released in onDestroy.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }

    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped, released and set to null, so the player's resources are freed and the field no
        // longer refers to a released player.
        if (mediaPlayer != null) {

            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
