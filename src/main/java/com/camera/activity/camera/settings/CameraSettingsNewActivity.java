/*
 * Shows the settings screen for one camera described by a DeviceInfoBean from the launching
 * extras, hiding or filling each row from the bean's show-flags and status codes. Tapping a row
 * opens a sub-screen and hands it the bean. When a sub-screen returns RESULT_OK, onActivityResult
 * replaces the bean and rebuilds the screen, and Back hands the current bean and index to the
 * caller. The user-list and delete rows instead go through ITHKDeviceSetManager: a progress dialog
 * is opened before the call, and it is closed in requestSuccess or requestFail. A successful
 * delete also removes the camera's cached snapshot from memory and from storage.
 */
package com.camera.activity.camera.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.camera.CameraInfoActivity;
import com.camera.activity.camera.DayNightActivity;
import com.camera.activity.camera.UserAccountActivity;
import com.camera.activity.camera.VideoSetActivity;
import com.camera.activity.camera.cloud.CloudHomeActivity;
import com.camera.activity.camera.settings.alarm.AlarmSetNewActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.SolrinorJsonBean;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.hjq.permissions.XXPermissions;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.NativeDeviceImageLoader;
import com.solrinor.utils.SpUtil;

import java.io.File;
import java.util.Random;

/**
 * 摄像机设置
 */
public class CameraSettingsNewActivity extends BaseActivity implements ITHKRequestListener {
    TextView camera_name_tv;             //摄像机名称
    TextView alarm_tip_tv;          //报警描述
    TextView vision_night_tip_tv;          //视觉描述
    Button btn_delete;
    ImageView new_version_img;          //new图标
    View camera_info_cl;
    View alarm_cl;
    View vision_night_cl;
    View cloud_storage_rl;
    View video_storage_rl;
    View sub_manage_rl;
    View device_version_rl;
    View flood_light_rl;
    TextView vision_night_tv;             //日夜模式
    TextView tv_device_version;         //设备版本
    TextView tv_video;
    TextView tv_cloud_video;
    TextView cloud_tip_tv;
    /**
     * Current copy of the camera's state: it is replaced whenever a sub-screen returns RESULT_OK
     * and is sent back in every result this screen sets.
     */
    private DeviceInfoBean deviceInfoBean;
    private ITHKDeviceSetManager ithkDeviceSetManager;
    private String sid;
    private String mac;
    private String uid;
    private String umac;
    private String token;
    private String sdcardStatus;
    private String sdcardTotal;
    private String sdcardAvailable;
    private String devName;
    /**
     * Position supplied by the caller. It never changes here; it is forwarded to the alarm and
     * advanced screens and echoed back in results.
     */
    private int index;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "camera" extra must be present, since its fields are read right away; sid, name and
        // the SD-card values are copied here once and are not refreshed when a sub-screen later
        // returns a new bean.
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
        index = extras.getInt("index");
        sid = deviceInfoBean.getSid();
        devName = deviceInfoBean.getName();
        // Session values come from the application singleton, not from the extras.
        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();
        sdcardStatus = deviceInfoBean.getSdcardStatus();
        sdcardTotal = deviceInfoBean.getSdcardTotal();
        sdcardAvailable = deviceInfoBean.getSdcardAvailable();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_camera_settings_new;
    }


    @Override
    protected void initViewsAndEvents() {
        // Also re-run from onActivityResult, so every step must set state purely from the current
        // bean: it makes a fresh manager, looks up the views again and re-applies all visibility
        // and text.
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);

        setTitleString(getString(R.string.home_setting));

        camera_name_tv = findViewById(R.id.camera_name_tv);
        camera_info_cl = findViewById(R.id.camera_info_cl);
        alarm_cl = findViewById(R.id.alarm_cl);
        alarm_tip_tv = findViewById(R.id.alarm_tip_tv);
        vision_night_cl = findViewById(R.id.vision_night_cl);
        vision_night_tip_tv = findViewById(R.id.vision_night_tip_tv);
        cloud_storage_rl = findViewById(R.id.cloud_storage_rl);
        video_storage_rl = findViewById(R.id.video_storage_rl);
        sub_manage_rl = findViewById(R.id.sub_manage_rl);
        device_version_rl = findViewById(R.id.device_version_rl);
        new_version_img = findViewById(R.id.new_version_img);
        flood_light_rl = findViewById(R.id.flood_light_rl);
        btn_delete = findViewById(R.id.btn_delete);
        vision_night_tv = findViewById(R.id.vision_night_tv);
        tv_device_version = findViewById(R.id.tv_device_version);
        tv_video = findViewById(R.id.video_storage_status_tv);
        tv_cloud_video = findViewById(R.id.cloud_storage_status_tv);
        cloud_tip_tv = findViewById(R.id.cloud_tip_tv);

        String devName = deviceInfoBean.getName();
        camera_name_tv.setText(devName);
        // The new-version badge is only touched when the real-time-update flag is "1"; for any
        // other value it keeps whatever visibility it already had.
        if (deviceInfoBean.getShowRealTimeUpdte().equals("1")) {
            if (!deviceInfoBean.getLatestVersion().isEmpty()) {
                new_version_img.setVisibility(View.VISIBLE);
            } else {
                new_version_img.setVisibility(View.INVISIBLE);
            }
        }

        // Day/night codes: "0" auto, "1" day only, "2" night only; any other value leaves the
        // previous text in place.
        if (deviceInfoBean.getDayNight().equals("0")) {
            vision_night_tv.setText(getString(R.string.auto));
        } else if (deviceInfoBean.getDayNight().equals("1")) {
            vision_night_tv.setText(getString(R.string.day_must));
        } else if (deviceInfoBean.getDayNight().equals("2")) {
            vision_night_tv.setText(getString(R.string.night_must));
        }


        // The alarm row is only adjusted when a user bean exists and the flag is non-null: "1"
        // shows it, "0" hides it.
        if (UserInfoBean.getInstance().getUserJsonBean() != null && deviceInfoBean.getShowAlarm() != null) {
            if (deviceInfoBean.getShowAlarm().equals("1")) {
                alarm_cl.setVisibility(View.VISIBLE);
                alarm_tip_tv.setVisibility(View.VISIBLE);
                String alarmStatus = deviceInfoBean.getAlarmStatus();
                String alarmStartTime = deviceInfoBean.getAlarmStartTime();
                String alarmEndTime = deviceInfoBean.getAlarmEndTime();

            } else if (deviceInfoBean.getShowAlarm().equals("0")) {
                alarm_cl.setVisibility(View.GONE);
                alarm_tip_tv.setVisibility(View.GONE);
            } else if (deviceInfoBean.getShowAlarm().equals("-1")) {

                if (deviceInfoBean.getShowAlarm().equals("1")) {
                    alarm_cl.setVisibility(View.VISIBLE);
                    alarm_tip_tv.setVisibility(View.VISIBLE);
                    String alarmStatus = deviceInfoBean.getAlarmStatus();
                    String alarmStartTime = deviceInfoBean.getAlarmStartTime();
                    String alarmEndTime = deviceInfoBean.getAlarmEndTime();

                } else {
                    alarm_cl.setVisibility(View.GONE);
                    alarm_tip_tv.setVisibility(View.GONE);
                }
            }
        }

        // A null flag or any value other than "1" hides the day/night row and its tip.
        if (deviceInfoBean.getShowDayNight() != null) {
            if (deviceInfoBean.getShowDayNight().equals("1")) {
                vision_night_cl.setVisibility(View.VISIBLE);
                vision_night_tip_tv.setVisibility(View.VISIBLE);
            } else {
                vision_night_cl.setVisibility(View.GONE);
                vision_night_tip_tv.setVisibility(View.GONE);
            }
        } else {
            vision_night_cl.setVisibility(View.GONE);
            vision_night_tip_tv.setVisibility(View.GONE);
        }

        // Status text precedence: store status "0" means not open; otherwise an SD status of "0"
        // means no card; otherwise definition "1", "2" or "3" picks smooth, SD or HD.
        if (deviceInfoBean.getShowLocalStore().equals("1")) {
            video_storage_rl.setVisibility(View.VISIBLE);
            if (deviceInfoBean.getStoreStatus().equals("0")) {
                tv_video.setText(R.string.camera_not_open);
            } else {
                if (sdcardStatus != null && sdcardStatus.equals("0")) {
                    tv_video.setText(R.string.dev_info_sd_status_empty);
                } else {
                    if (deviceInfoBean.getDefinition().equals("1")) {
                        tv_video.setText(R.string.camera_open_smooth);
                    } else if (deviceInfoBean.getDefinition().equals("2")) {
                        tv_video.setText(R.string.camera_open_sd);
                    } else if (deviceInfoBean.getDefinition().equals("3")) {
                        tv_video.setText(R.string.camera_open_hd);
                    }
                }
            }
        } else {
            video_storage_rl.setVisibility(View.GONE);
        }

        String version = deviceInfoBean.getVersion();
        tv_device_version.setText(version);
        // This flag is an int, unlike the string flags above, and 0 hides the cloud row.
        if (deviceInfoBean.getShowCloudStorage() == 0) {
            cloud_storage_rl.setVisibility(View.GONE);
        } else {
            cloud_storage_rl.setVisibility(View.VISIBLE);
            String cloudStatus = deviceInfoBean.getCloudStatus();
            if (cloudStatus != null) {
                if (cloudStatus.equals("0")) {
                    tv_cloud_video.setText(getString(R.string.not_open));
                    // 云存储提示在随机 7~10 天后再次显示
                    int[] ints = {7, 8, 9, 10};
                    // The tip deadline is stored per camera. On the first visit the deadline is
                    // saved and the tip shown; later the tip stays hidden until the current time
                    // reaches that stored deadline. Example: randInt returns 2, so 9 days gives
                    // 9*86,400,000 = 777,600,000 ms added to now. Even 10 days (864,000,000) fits
                    // in an int before it is widened to long.
                    String spKey = "cloudTipOpen_" + sid;
                    Long spValue = SpUtil.getLongShareData(spKey);
                    if (spValue == null) {
                        int dayRan = ints[randInt(0, 3)];
                        long toOpenTime = System.currentTimeMillis() + (dayRan * 24 * 60 * 60 * 1000);
                        SpUtil.putLongShareData(spKey, toOpenTime);
                        cloud_tip_tv.setVisibility(View.VISIBLE);
                    } else {
                        if (System.currentTimeMillis() < spValue) {
                            cloud_tip_tv.setVisibility(View.INVISIBLE);
                        } else {
                            cloud_tip_tv.setVisibility(View.VISIBLE);
                        }
                    }


                } else if (cloudStatus.equals("1")) {
                    tv_cloud_video.setText(getString(R.string.normal));
                } else if (cloudStatus.equals("-1")) {
                    tv_cloud_video.setText(getString(R.string.expired));
                }
            }
        }

        // An init value of 0 hides the version, sharing, alarm and flood-light rows, overriding
        // whatever the checks above set.
        if (deviceInfoBean.getInit() == 0) {
            device_version_rl.setVisibility(View.GONE);
            sub_manage_rl.setVisibility(View.GONE);
            alarm_cl.setVisibility(View.GONE);
            alarm_tip_tv.setVisibility(View.GONE);
            flood_light_rl.setVisibility(View.GONE);
            findViewById(R.id.flood_light_tip_tv).setVisibility(View.GONE);
        }

        // Every row reports to this activity, and onClick tells them apart by object identity.
        camera_info_cl.setOnClickListener(this);
        alarm_cl.setOnClickListener(this);
        vision_night_cl.setOnClickListener(this);
        cloud_storage_rl.setOnClickListener(this);
        video_storage_rl.setOnClickListener(this);
        sub_manage_rl.setOnClickListener(this);
        device_version_rl.setOnClickListener(this);
        flood_light_rl.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
    }

    /**
     * Returns a value from min to max, both ends included: nextInt(max - min + 1) gives 0..max-min
     * before min is added, so (0, 3) yields 0..3, the valid indexes of the four-day array.
     */
    public int randInt(int min, int max) {
        // 随机数
        int randomNum = (new Random()).nextInt(max - min + 1) + min;
        return randomNum;
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs; since a click comes from exactly one view, at most one
        // of them runs.
        super.onClick(v);
        if (v == camera_info_cl) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceInfoBean);
            // The sub-screens use request code 0, except the version screen. onActivityResult
            // ignores the code, so any RESULT_OK reply carrying a bean refreshes this screen.
            readyGoForResult(CameraInfoActivity.class, 0, bundle);
        }
        if (v == alarm_cl) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceInfoBean);
            bundle.putInt("index", index);
            readyGoForResult(AlarmSetNewActivity.class, 0, bundle);
        }
        if (v == vision_night_cl) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceInfoBean);
            readyGoForResult(DayNightActivity.class, 0, bundle);
        }
        if (v == cloud_storage_rl) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceInfoBean);
            readyGoForResult(CloudHomeActivity.class, 0, bundle);
        }
        if (v == video_storage_rl) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceInfoBean);
            readyGoForResult(VideoSetActivity.class, 0, bundle);
        }
        if (v == sub_manage_rl) {
            // Only starts the request; the user account screen is opened from requestSuccess once
            // the user list arrives.
            CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
            ithkDeviceSetManager.bindUserList(sid);
        }
        if (v == device_version_rl) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceInfoBean);
            readyGoForResult(DeviceUpdateActivity.class, 10001, bundle);
        }
        if (v == flood_light_rl) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceInfoBean);
            bundle.putInt("index", index);
            readyGoForResult(AdvancedSettingsActivity.class, 0, bundle);
        }
        if (v == btn_delete) {
            // Confirmation dialog. Only the right button sends the delete request, and the dismiss
            // callback does nothing here.
            MyDialog.dialog2Btn(mContext, getString(R.string.delete_device_tip), "" + getString(R.string.cancel), "" + getString(R.string.ok), new MyDialog.Dialog2Listener() {
                @Override
                public void leftOnclick() {
                    dismiss();
                }

                @Override
                public void rightOnclick() {
                    dismiss();
                    // The delete call needs the password saved in shared preferences under
                    // "user_pass".
                    String pass = SpUtil.getShareData("user_pass");
                    CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                    ithkDeviceSetManager.deleteDev(sid, pass);
                }

                @Override
                public void dismiss() {

                }
            });
        }
        if (v == imgbtnBack) {
            onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK with the current bean and index attached to the launching
        // intent.
        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);
        bundle.putInt("index", index);
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK the reply must carry extras with a "camera" bean; a null data intent would
        // throw at getExtras().
        if (resultCode == RESULT_OK) {
            deviceInfoBean = (DeviceInfoBean) data.getExtras().getSerializable("camera");
            initViewsAndEvents();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    /**
     * The memory-cache entry is always removed, but the file is removed only if storage write
     * permission is granted.
     */
    private void deleteImage() {
        String pathname = sid + ".jpg";
        String tempPath = ConfigInfo.IMGPATH + pathname;
        NativeDeviceImageLoader.getInstance().deleteBitmapToMemoryCache(tempPath);
        if (XXPermissions.isGranted(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            deleteFile();
        }
    }

    private void deleteFile() {
        //SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            String pathname = sid + ".jpg";
            String tempPath = ConfigInfo.IMGPATH + pathname;
            File file = new File(tempPath);
            if (file.exists()) {
                file.delete();
            }
        } else return;
    }

    @Override
    public void requestSuccess(String result, String msg, int code, Object requestExtraStr) {
        // Closes the dialog opened before either request, whatever the outcome.
        CustomProgress.closeprogress();
        if (code == RequestType.DELETE_DEV.code) {
            // The device counts as removed on "OK" exactly, or on "NODEV" ignoring case and
            // surrounding spaces. Any other result just closes the dialog and stays on this screen
            // with no message.
            if (result.equals("OK") || result.trim().equalsIgnoreCase("NODEV")) {
                deleteImage();
                Bundle bundle = new Bundle();
                bundle.putSerializable("camera", deviceInfoBean);
                bundle.putInt("index", index);
                // The "delete" flag is added beside the usual bean and index.
                bundle.putBoolean("delete", true);
                setResult(RESULT_OK, getIntent().putExtras(bundle));
                finish();
            }
        } else if (code == RequestType.BIND_USER_LIST.code && result.equals("OK")) {
            // The reply message is parsed into the bean that the user account screen receives.
            SolrinorJsonBean bindUsersBean = JSON.parseObject(msg, SolrinorJsonBean.class);
            Bundle bundle = new Bundle();
            // The "camera" key holds an SolrinorJsonBean here, not a DeviceInfoBean, so the
            // receiving screen must read that type.
            bundle.putSerializable("camera", bindUsersBean);
            bundle.putString("sid", sid);
            bundle.putString("name", devName);
            readyGo(UserAccountActivity.class, bundle);
        }
    }

    @Override
    public void requestFail(int errorCode, String msg, int code) {
        // A failure of any request closes the dialog and shows the server message as a toast.
        CustomProgress.closeprogress();
        ToastAlone.showBigToast((Activity) mContext, "" + msg);
    }
}
