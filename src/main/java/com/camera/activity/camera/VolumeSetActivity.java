/*
 * Lets the user view and change a camera's speaker and microphone volume, which are stored as the
 * strings "1", "2" and "3" and shown as low, medium and high. The device bean arrives in the
 * "camera" extra in getBundleExtras, which runs before initViewsAndEvents uses it to show or hide
 * each row and fill in its label. Tapping a row opens a three-choice dialog, and the chosen level
 * is sent through the device-set manager. A reply of "OK" writes the new level into the bean and
 * refreshes the label. onBackPressed hands the updated bean back to the caller.
 */
package com.camera.activity.camera;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;

import java.util.HashMap;
import java.util.Map;

public class VolumeSetActivity extends BaseActivity {

    /**
     * Always this activity; the listeners below cast it to Activity for toasts, which holds
     * because it is assigned from this.
     */
    private Context mContext;
    private String TAG = "VolumeSetActivity";
    /**
     * The one copy of the camera's settings. Successful changes are written into it, and it is
     * returned whole on back press, so the caller sees the new volumes.
     */
    private DeviceInfoBean deviceInfoBean;
    /**
     * Labels for the current speaker and mic level; both are rewritten after each successful
     * change.
     */
    TextView tv_sound_value, tv_mic_value;
    private String sid;
    private String mac;
    private String uid;
    private String umac;
    private String token;
    private int index;
    View rlSound, rlMic;
    TextView soundTip_tv, mic_tip_tv;
    /**
     * Created in initViewsAndEvents; both rows use this same instance to send their requests and
     * receive their results.
     */
    private ITHKDeviceSetManager ithkDeviceSetManager;


    @Override
    protected void getBundleExtras(Bundle extras) {
        mContext = this;
        // The "camera" extra is required here, since getSid is called on the result right away.
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
        sid = deviceInfoBean.getSid();
        // The account fields come from the application singleton, not the intent.
        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2(); // 获取uid
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();
        index = extras.getInt("index");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_volume_set;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // Must be created before the click handlers below can run, because they call it without a
        // null check.
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        setTitleString(getString(R.string.set_volume));
        soundTip_tv = (TextView) findViewById(R.id.soundTip_tv);
        rlSound = findViewById(R.id.rlSound);
        tv_sound_value = (TextView) findViewById(R.id.tv_sound_value);
        mic_tip_tv = (TextView) findViewById(R.id.mic_tip_tv);
        rlMic = findViewById(R.id.rlMic);
        tv_mic_value = (TextView) findViewById(R.id.tv_mic_value);

        // Writing "1".equals(...) rather than the reverse keeps a null flag from throwing; the row
        // is shown only when the flag is exactly "1".
        if (deviceInfoBean != null && "1".equals(deviceInfoBean.getShowSpeakerVolume())) {
            soundTip_tv.setVisibility(View.VISIBLE);
            rlSound.setVisibility(View.VISIBLE);
            // Any value other than "1", "2" or "3" leaves the label as the layout set it, while
            // null falls back to medium, matching the "2" used as the dialog default below.
            if (deviceInfoBean.getVolume() != null) {
                if (deviceInfoBean.getVolume().equals("1")) {
                    tv_sound_value.setText(getString(R.string.low));
                } else if (deviceInfoBean.getVolume().equals("2")) {
                    tv_sound_value.setText(getString(R.string.medium));
                } else if (deviceInfoBean.getVolume().equals("3")) {
                    tv_sound_value.setText(getString(R.string.high));
                }
            } else {
                tv_sound_value.setText(getString(R.string.medium));
            }



        } else {
            soundTip_tv.setVisibility(View.GONE);
            rlSound.setVisibility(View.GONE);
        }

        // Follows the same rules as the speaker row, but uses the mic flag and the mic level.
        if (deviceInfoBean != null && "1".equals(deviceInfoBean.getShowMicVolume())) {
            mic_tip_tv.setVisibility(View.VISIBLE);
            rlMic.setVisibility(View.VISIBLE);
            if (deviceInfoBean.getMicVolume() != null) {
                if (deviceInfoBean.getMicVolume().equals("1")) {
                    tv_mic_value.setText(getString(R.string.low));
                } else if (deviceInfoBean.getMicVolume().equals("2")) {
                    tv_mic_value.setText(getString(R.string.medium));
                } else if (deviceInfoBean.getMicVolume().equals("3")) {
                    tv_mic_value.setText(getString(R.string.high));
                }
            } else {
                tv_mic_value.setText(getString(R.string.medium));
            }
        } else {
            mic_tip_tv.setVisibility(View.GONE);
            rlMic.setVisibility(View.GONE);
        }

        rlSound.setOnClickListener((v) -> {
            // The current level is passed as the preselected choice, with null treated as "2". For
            // example, a bean with no volume opens the dialog at medium.
            MyDialog.dialogAlarmGrade(mContext, getString(R.string.speaker_volume), getString(R.string.low),
                    getString(R.string.medium), getString(R.string.high), deviceInfoBean.getVolume() == null ? "2" : deviceInfoBean.getVolume(),
                    getString(R.string.ok), new MyDialog.DialogFlipstatListener() {

                @Override
                public void rightOnclick(int status) {
                    // The progress indicator stays up until requestSuccess or requestFail closes
                    // it.
                    CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                    ithkDeviceSetManager.setSpeakerVolume(sid, status);
                    ithkDeviceSetManager.setIthkRequestListener(new ITHKRequestListener() {
                        @Override
                        public void requestSuccess(String result, String action, int code, Object object) {
                            CustomProgress.closeprogress();
                            // Only "OK" changes the bean. For example, a status of 3 is stored as
                            // "3" and the label becomes high. An unmatched result string closes
                            // the progress but shows nothing and leaves the level unchanged.
                            if (result.equals("OK")) {

                                deviceInfoBean.setVolume(status + "");
                                if (deviceInfoBean.getVolume().equals("1")) {
                                    tv_sound_value.setText(R.string.low);
                                } else if (deviceInfoBean.getVolume().equals("2")) {
                                    tv_sound_value.setText(R.string.medium);
                                } else if (deviceInfoBean.getVolume().equals("3")) {
                                    tv_sound_value.setText(R.string.high);
                                }
                            } else if (result.equals("OFFLINE")) {
                                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_offline));
                            } else if (result.equals("ERROR")) {
                                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
                            } else if (result.trim().equalsIgnoreCase("NODEV")) {
                                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_nodev));
                            }
                        }

                        // On failure the progress is closed but no message is shown, and the bean
                        // and label keep their previous level.
                        @Override
                        public void requestFail(int errorCode, String message, int tag) {
                            CustomProgress.closeprogress();

                        }
                    });
                }

                @Override
                public void dismiss() {

                }
            });
        });
        rlMic.setOnClickListener((v) -> {
            // Mirrors the speaker row, using the mic title, the mic level and the same "2"
            // default.
            MyDialog.dialogAlarmGrade(mContext, getString(R.string.mic_volume), getString(R.string.low),
                    getString(R.string.medium), getString(R.string.high), deviceInfoBean.getMicVolume() == null ? "2" : deviceInfoBean.getMicVolume(),
                    getString(R.string.ok), new MyDialog.DialogFlipstatListener() {

                @Override
                public void rightOnclick(int status) {
                    Map map = new HashMap();
                    map.put("uid", uid);
                    map.put("mac", mac);
                    map.put("sid", sid);
                    map.put("status", status + "");
                    map.put("umac", umac);
                    map.put("token", token);
                    CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                    // Sends only sid and the chosen status; the request uses nothing else from
                    // this handler.
                    ithkDeviceSetManager.setMicVolume(sid, status);
                    ithkDeviceSetManager.setIthkRequestListener(new ITHKRequestListener() {
                        @Override
                        public void requestSuccess(String result, String action, int code, Object object) {
                            CustomProgress.closeprogress();
                            if (result.equals("OK")) {
                                // The int status is stored as a string so it matches the
                                // "1"/"2"/"3" form read in initViewsAndEvents. For example, 1
                                // becomes "1" and the label shows low.
                                deviceInfoBean.setMicVolume(status + "");
                                if (deviceInfoBean.getMicVolume().equals("1")) {
                                    tv_mic_value.setText(R.string.low);
                                } else if (deviceInfoBean.getMicVolume().equals("2")) {
                                    tv_mic_value.setText(R.string.medium);
                                } else if (deviceInfoBean.getMicVolume().equals("3")) {
                                    tv_mic_value.setText(R.string.high);
                                }
                            } else if (result.equals("OFFLINE")) {
                                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_offline));
                            } else if (result.equals("ERROR")) {
                                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
                            } else if (result.trim().equalsIgnoreCase("NODEV")) {
                                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_nodev));
                            }
                        }

                        // As with the speaker, a failure only dismisses the progress.
                        @Override
                        public void requestFail(int errorCode, String message, int tag) {
                            CustomProgress.closeprogress();

                        }
                    });

                }

                @Override
                public void dismiss() {

                }
            });
        });


    }

    /**
     * Back is the only exit that returns a result, so changes made here reach the caller only when
     * the user leaves this way.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);
        // The extras are added to the launching intent itself, so the caller gets back its
        // original extras, such as "index", along with the updated "camera" bean.
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }


}
