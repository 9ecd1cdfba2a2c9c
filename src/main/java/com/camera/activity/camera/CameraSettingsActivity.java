/*
 * Shows and edits the settings of one camera. getBundleExtras reads the device bean and the
 * session values, and initViewsAndEvents then binds the views and shows or hides each row from the
 * bean's "show" flags. Clicks open sub-screens or password dialogs, and the checkboxes send
 * requests through ITHKDeviceSetManager. That manager reports back to requestSuccess or
 * requestFail on this activity, which update the bean and the views. The bean is the shared state:
 * sub-screens return a new copy that replaces it and triggers a rebuild, and back or delete hands
 * it to the caller together with index.
 */
package com.camera.activity.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.WebViewActivity;
import com.camera.activity.camera.cloud.CloudHomeActivity;
import com.camera.activity.camera.settings.DeviceUpdateActivity;
import com.camera.activity.camera.settings.alarm.AlarmSetNewActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.constants.SpConstants;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.MD5Util;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.hjq.permissions.XXPermissions;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.constants.HttpConstants;
import com.solrinor.http.ServiceApI;
import com.solrinor.utils.NativeDeviceImageLoader;
import com.solrinor.utils.SpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device settings
 */
public class CameraSettingsActivity extends BaseActivity implements ITHKRequestListener {

	/**
	 * View references are filled only in initViewsAndEvents, so every method that touches them
	 * assumes that method has already run.
	 */
	TextView camera_info, tv_name,tv_orientation,tv_device_version, tv_season,tv_syn_time_zone,tv_NVR, tv_lock, tv_cloud_video;
	TextView tv_alarm,tv_lamp,tv_video,tv_account,tv_wordMode,tv_day_night,upload_tv;
	Button btn_delete;
	CheckBox cb_led,cb_vocie, cb_Upload, cb_osd, cb_sleep_mode;
	ImageView img_camera, newImg, new_version_img;
        RelativeLayout rlCamera;
	ProgressBar progress;
	View rlLed, rlOrientation,rlAlarm, rl_syn_time_out, rl_season,rl_device_version;
	View rlAccount,rlChangeWifi,rlVoice,rlVideo,rlOsd, rlTerminal, rlDayNight, rlCloudVideo;
	View rlLamp,rlFormatSD;
	View rlLock, phoneCard_rl;
	View rl_NVR,rlWordMode,rlSetVolume, rlSongList;
	View rlSleepMode;
	View rlUpload;
	/**
	 * This is the screen's working copy of the device. OK replies change it, a sub-screen result
	 * replaces it, and onBackPressed or a delete returns it to the caller.
	 */
	private DeviceInfoBean deviceInfoBean;
	/**
	 * Holds the picked zone between the setTime request and its SET_TIME reply, which is the point
	 * where it is written into the bean.
	 */
	private String chosenTimeZone;
	/**
	 * The SD strings are copied from the bean once, in getBundleExtras. type is derived in
	 * initViewsAndEvents and only passed to the wifi input screen.
	 */
	private String sdcardStatus, sdcardTotal, sdcardAvailable, type;
	/**
	 * These keep their last parsed values and stay 0 until updateSdStatus parses a reported size.
	 */
	private float sdTotalFloat = 0, sdAvailabelFloat = 0;
	//单位换算
	private final int GB = 1024 * 1024 * 1024;// 定义GB的计算常量
	/**
	 * GB is 1073741824, which still fits in an int. ByteConversionGB divides a float by it, so the
	 * division is done in float.
	 */
	private final int MB = 1024 * 1024;// 定义MB的计算常量
	private final int KB = 1024;// 定义KB的计算常量
	/**
	 * The caller's position for this device, sent back unchanged on back and delete so the caller
	 * knows which entry to update.
	 */
	private int index ;
	/**
	 * sid is taken from the bean once and used in every device request made here.
	 */
	private String sid;
	private String devName;
	private String mac;//本机Mac
	/**
	 * uid, mac and token come from the application object. uid appears in the password prompts,
	 * and all three go into the SIM info URL.
	 */
	private String uid;
	private String umac;//UMac
	private String token;//token

	/**
	 * Passed to ServiceApI.convertToUrl when the SIM info URL is built.
	 */
	private final String TAG = "CameraSettingsActivity";

	@Override
	protected void getBundleExtras(Bundle extras) {
		// The "camera" extra is required. If it is null, the getSid call on the next line throws.
		deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
		this.index = extras.getInt("index");
		sid = deviceInfoBean.getSid();
		devName = deviceInfoBean.getName();
		mac = BaseApplication.getInstance().getMac();
		uid = BaseApplication.getInstance().getUserId_2();
		umac = BaseApplication.getInstance().getUMac();
		token = BaseApplication.getInstance().getToken();
		sdcardStatus = deviceInfoBean.getSdcardStatus();
		sdcardTotal = deviceInfoBean.getSdcardTotal();
		sdcardAvailable = deviceInfoBean.getSdcardAvailable();
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_camera_settings;
	}

	@Override
	protected boolean needsBindEventBus() {
		return false;
	}

	@Override
	protected void hasEventComming(EventCenter eventCenter) {
	}

    /**
     * Recreated on every pass through initViewsAndEvents, with this activity registered as its
     * listener each time.
     */
    private ITHKDeviceSetManager ithkDeviceSetManager;
	/**
	 * Set first from the device type, then replaced by the generic camera image. The replacement
	 * value is the one the orientation dialog receives.
	 */
	private int res_camera_img_id;
	@Override
	protected void initViewsAndEvents() {
        // initViewsAndEvents also runs again after a SET_TIME OK and after a sub-screen result, so
        // each rebuild creates a fresh manager.
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);

		setTitleString(R.string.camera_settings);
		rlCamera=(RelativeLayout) findViewById(R.id.rlCamera);
		img_camera = (ImageView) findViewById(R.id.img_camera);
		camera_info = (TextView) findViewById(R.id.camera_info);
		tv_name = (TextView) findViewById(R.id.tv_name);
		rlLed = findViewById(R.id.rlLed);
		cb_led = (CheckBox) findViewById(R.id.cb_led);
		rlVoice = findViewById(R.id.rlVoice);
		cb_vocie = (CheckBox) findViewById(R.id.cb_vocie);
		rlOrientation = findViewById(R.id.rlOrientation);
		tv_orientation = (TextView) findViewById(R.id.tv_orientation);
		rlAlarm = findViewById(R.id.rlAlarm);
		tv_alarm = (TextView) findViewById(R.id.tv_alarm);
		rlVideo = findViewById(R.id.rlVideo);
		tv_video = (TextView) findViewById(R.id.tv_video);
		rlLock = findViewById(R.id.rlLock);
		tv_lock = (TextView) findViewById(R.id.tv_lock);
		rlAccount = findViewById(R.id.rlAccount);
		tv_account = (TextView) findViewById(R.id.tv_account);
		rlChangeWifi = findViewById(R.id.rlChangeWifi);
		rlWordMode = findViewById(R.id.rlWordMode);
		tv_wordMode = (TextView) findViewById(R.id.tv_wordMode);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		rl_syn_time_out = findViewById(R.id.rl_syn_time_out);
		tv_syn_time_zone = (TextView) findViewById(R.id.tv_syn_time_zone);
		rl_NVR = (View) findViewById(R.id.rl_NVR);
		tv_NVR = (TextView) findViewById(R.id.tv_NVR);
		rl_season = findViewById(R.id.rl_season);
		tv_season = (TextView) findViewById(R.id.tv_season);
		rlTerminal = findViewById(R.id.rlTerminal); 
		rlLamp = findViewById(R.id.rlLamp);
		tv_lamp = (TextView) findViewById(R.id.tv_lamp);
		rlFormatSD = findViewById(R.id.rlFormatSD);
		tv_FormatSD = (TextView) findViewById(R.id.tv_FormatSD);
		tv_sdStatus = (TextView) findViewById(R.id.tv_sdStatus);
		progress = (ProgressBar) findViewById(R.id.progress);
		rlUpload = findViewById(R.id.rlUpload);
		cb_Upload = (CheckBox) findViewById(R.id.cb_Upload);
		rlSongList = findViewById(R.id.rlSongList);
		phoneCard_rl = findViewById(R.id.phoneCard_rl);
		rlOsd = findViewById(R.id.rlOsd);
		cb_osd = (CheckBox) findViewById(R.id.cb_osd);
		rlSleepMode = findViewById(R.id.rlSleepMode);
		cb_sleep_mode = (CheckBox) findViewById(R.id.cb_sleep_mode);
		rlSetVolume = findViewById(R.id.rlSetVolume);
		rlDayNight = findViewById(R.id.rlDayNight);
		tv_day_night = (TextView) findViewById(R.id.tv_day_night);
		upload_tv = (TextView) findViewById(R.id.upload_tv);
		newImg = (ImageView) findViewById(R.id.new_img);
		rlCloudVideo = findViewById(R.id.rlCloudVideo);
		tv_cloud_video= (TextView) findViewById(R.id.tv_cloud_video);
		rl_device_version=findViewById(R.id.rl_device_version);
		tv_device_version=findViewById(R.id.tv_device_version);
		new_version_img = (ImageView) findViewById(R.id.new_version_img);
		upload_tv.setText("Upload Image");
		// Every row sends its clicks to onClick below, which compares the clicked view with each
		// field in turn.
		rlCamera.setOnClickListener(this);
		rlOrientation.setOnClickListener(this);
		rlAlarm.setOnClickListener(this);
		rlVideo.setOnClickListener(this);
		rlLock.setOnClickListener(this);
		rlAccount.setOnClickListener(this);
		rlChangeWifi.setOnClickListener(this);
		rlWordMode.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		rl_syn_time_out.setOnClickListener(this);
		rl_NVR.setOnClickListener(this);
		rl_season.setOnClickListener(this);
		rlTerminal.setOnClickListener(this);
		rlLamp.setOnClickListener(this);
		rlFormatSD.setOnClickListener(this);
		rlSongList.setOnClickListener(this);
		phoneCard_rl.setOnClickListener(this);
		rlSetVolume.setOnClickListener(this);
		rlDayNight.setOnClickListener(this);
		rlCloudVideo.setOnClickListener(this);
		rl_device_version.setOnClickListener(this);
	String version=	deviceInfoBean.getVersion();
	tv_device_version.setText(version);
		// The new-version marker changes only when this flag is "1". Otherwise it keeps whatever
		// visibility it already had.
		if(deviceInfoBean.getShowRealTimeUpdte().equals("1")){
			if(!deviceInfoBean.getLatestVersion().isEmpty()){
				new_version_img.setVisibility(View.VISIBLE);
			}else{
				new_version_img.setVisibility(View.INVISIBLE);
			}
		}
		tv_name.setText(deviceInfoBean.getName());
		/**
		 * Camera
		 */
		if (deviceInfoBean.getType().contains("i1")) {
			type = "i1";
			res_camera_img_id = R.mipmap.c_i1_off;
		} else if (deviceInfoBean.getType().contains("i2")) {
			type = "i2";
			res_camera_img_id = R.mipmap.c_i2_off;
		}else if (deviceInfoBean.getType().contains("q1")) {
			type = "q1";
			res_camera_img_id = R.mipmap.c_q1_off;
		}else if (deviceInfoBean.getType().contains("q2")) {
			type = "q2";
			res_camera_img_id = R.mipmap.c_q2_off;
		}else if(deviceInfoBean.getType().startsWith("z")){
			type="z1";
			res_camera_img_id = R.mipmap.c_z1_off;;
		}else if(deviceInfoBean.getType().contains("y1")) {
			type="y1";
			res_camera_img_id = R.mipmap.c_y1_off;
		}
		else if(deviceInfoBean.getType().contains("y2")) {
			type="y2";
			res_camera_img_id = R.mipmap.c_y2;
		}
		else if(deviceInfoBean.getType().contains("c1")) {
			type="c1";
			res_camera_img_id = R.mipmap.c_c1;
		}
		else if(deviceInfoBean.getType().contains("y3")) {
			type="y1";
			res_camera_img_id = R.mipmap.c_y3;
		}
		else if(deviceInfoBean.getType().contains("y4")) {
			type="y4";
			res_camera_img_id = R.mipmap.c_y4;
		}
		else {
			type = "i2";
			res_camera_img_id = R.mipmap.c_i2_off;
		}
		// The typed image is set and then hidden at once. The id is then swapped to the generic
		// camera image for later use by the flip dialog.
		img_camera.setImageResource(res_camera_img_id);
		img_camera.setVisibility(View.GONE);
		camera_info.setVisibility(View.VISIBLE);
		res_camera_img_id=R.mipmap.c_camera;

		// showCloudStorage is an int and 0 hides the row. The status values "0", "1" and "-1" map
		// to three labels, and any other value, or null, leaves the text as it was.
		if (deviceInfoBean.getShowCloudStorage() == 0) {
			rlCloudVideo.setVisibility(View.GONE);
		} else {
			rlCloudVideo.setVisibility(View.VISIBLE);
			String cloudStatus = deviceInfoBean.getCloudStatus();
			if (cloudStatus != null) {
				if (cloudStatus.equals("0")) {
					tv_cloud_video.setText(getString(R.string.camera_not_open));
				} else if (cloudStatus.equals("1")) {
					tv_cloud_video.setText(getString(R.string.normal));
				} else if (cloudStatus.equals("-1")) {
					tv_cloud_video.setText(getString(R.string.expired));
				}
			}
		}
		// The pattern here is that flag "1" shows the row and sets the checkbox from the status.
		// On the first build no checkbox listener is attached yet, so these setChecked calls send
		// no request.
		if (deviceInfoBean.getShowLED().equals("1")) {
			rlLed.setVisibility(View.VISIBLE);
			if (deviceInfoBean.getLedStatus().equals("1")) {
				cb_led.setChecked(true);
			} else {
				cb_led.setChecked(false);
			}
		} else {
			rlLed.setVisibility(View.GONE);
		}

		// The OSD, sleep, volume, day/night and 4G flags are null-checked, and a null flag hides
		// its row.
		if (deviceInfoBean.getShowOsd() != null && deviceInfoBean.getShowOsd().equals("1")) {
			rlOsd.setVisibility(View.VISIBLE);
			if (deviceInfoBean.getOsdStat().equals("1")) {
				cb_osd.setChecked(true);
			} else {
				cb_osd.setChecked(false);
			}
		} else {
			rlOsd.setVisibility(View.GONE);
		}

		if (deviceInfoBean.getShowSleepMode() != null && deviceInfoBean.getShowSleepMode().equals("1")) {
			rlSleepMode.setVisibility(View.VISIBLE);
			if (deviceInfoBean.getSleepMode().equals("1")) {
				cb_sleep_mode.setChecked(true);
			} else {
				cb_sleep_mode.setChecked(false);
			}
		} else {
			rlSleepMode.setVisibility(View.GONE);
		}
		if (deviceInfoBean.getShowSpeakerVolume() != null && deviceInfoBean.getShowSpeakerVolume().equals("1")) {
			rlSetVolume.setVisibility(View.VISIBLE);
		} else {
			rlSetVolume.setVisibility(View.GONE);
		}

		if (deviceInfoBean.getShowDayNight() != null && deviceInfoBean.getShowDayNight().equals("1")) {
			rlDayNight.setVisibility(View.VISIBLE);
		} else {
			rlDayNight.setVisibility(View.GONE);
		}

		if (deviceInfoBean.getShowSet4G() != null && deviceInfoBean.getShowSet4G().equals("1")) {
			phoneCard_rl.setVisibility(View.VISIBLE);
		} else {
			phoneCard_rl.setVisibility(View.GONE);
		}

		if (deviceInfoBean.getShowDevUpload().equals("1")) {
			rlUpload.setVisibility(View.VISIBLE);
			if (deviceInfoBean.getUploadPicStatus().equals("1")) {
				cb_Upload.setChecked(true);
			} else {
				cb_Upload.setChecked(false);
			}
		} else {
			rlUpload.setVisibility(View.GONE);
		}

		if (deviceInfoBean.getShowSound().equals("1")) {
			rlVoice.setVisibility(View.VISIBLE);
			if (deviceInfoBean.getSoundLeadStatus().equals("1")) {
				cb_vocie.setChecked(true);
			} else {
				cb_vocie.setChecked(false);
			}
		} else {
			rlVoice.setVisibility(View.GONE);
		}

		// Flip status "1" shows the down label. Any other value shows up.
		if (deviceInfoBean.getFlipStat().equals("1")) {
			tv_orientation.setText(R.string.camera_down);
		} else {
			tv_orientation.setText(R.string.camera_up);
		}

		if (deviceInfoBean.getSeason().equals("1")) {
			tv_season.setText(R.string.camera_season_winter);
		} else {
			tv_season.setText(R.string.camera_season_summer);
		}

		// The alarm row is touched only when a user JSON bean exists. "1" shows it with the time
		// text, "0" hides it, and "-1" reaches the inner check, which hides it because the value
		// is not "1".
		if (UserInfoBean.getInstance().getUserJsonBean() != null) {//已登錄
			if (deviceInfoBean.getShowAlarm() != null) {
				if (deviceInfoBean.getShowAlarm().equals("1")) {
					rlAlarm.setVisibility(View.VISIBLE);
					initAlarmTime(deviceInfoBean.getAlarmStatus(), deviceInfoBean.getAlarmStartTime(),
							deviceInfoBean.getAlarmEndTime());
				} else if (deviceInfoBean.getShowAlarm().equals("0")) {
					rlAlarm.setVisibility(View.GONE);
				} else if (deviceInfoBean.getShowAlarm().equals("-1")) {
					if (deviceInfoBean.getShowAlarm().equals("1")) {
						rlAlarm.setVisibility(View.VISIBLE);
						initAlarmTime(deviceInfoBean.getAlarmStatus(), deviceInfoBean.getAlarmStartTime(),
								deviceInfoBean.getAlarmEndTime());
					} else {
						rlAlarm.setVisibility(View.GONE);
					}
				}
			}
		}

		// The lamp row shows the lamp schedule text built by initLampTime.
		if (deviceInfoBean.getShowLamp().equals("1")) {
			rlLamp.setVisibility(View.VISIBLE);
			initLampTime(deviceInfoBean.getLampStatus(), deviceInfoBean.getLampStartTime(), deviceInfoBean.getLampEndTime());
		} else {
			rlLamp.setVisibility(View.GONE);
		}

		// Label priority: recording off gives "not open", then SD status "0" gives "no card", then
		// definition "1", "2" or "3" gives smooth, SD or HD. Any other definition keeps the old
		// text.
		if (deviceInfoBean.getShowLocalStore().equals("1")) {
			rlVideo.setVisibility(View.VISIBLE);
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
			rlVideo.setVisibility(View.GONE);
		}

		// Lock "1" means open, "0" not open and "-1" none. Other values leave the label as it was.
		if (deviceInfoBean.getLock().equals("1")) {
			tv_lock.setText(R.string.camera_lock_open);
		} else if (deviceInfoBean.getLock().equals("0")) {
			tv_lock.setText(R.string.camera_lock_not_open);
		} else if (deviceInfoBean.getLock().equals("-1")) {
			tv_lock.setText(R.string.camera_none);
		}

		// An offline-model status of "0" shows the wifi-mode label. Any other status shows the
		// non-wifi label.
		if (deviceInfoBean.getShowOffLineModel().equals("1")) {
			rlWordMode.setVisibility(View.VISIBLE);
			if (deviceInfoBean.getOfflineModelStatus().equals("0")) {
				tv_wordMode.setText(R.string.camera_wifi_mode);
			} else {
				tv_wordMode.setText(R.string.camera_not_wifi_mode);
			}
		} else {
			rlWordMode.setVisibility(View.GONE);
		}

		// A null time zone or RTSP password is shown as empty text.
		tv_syn_time_zone.setText(deviceInfoBean.getTimeZone()!=null?deviceInfoBean.getTimeZone():"");
		tv_NVR.setText(deviceInfoBean.getRtspPassword()!=null?deviceInfoBean.getRtspPassword():"");

		// Listeners are attached only after the initial checked states are set. From here on, each
		// user toggle sends a request.
		cb_led.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				setLedStatus(isChecked);
			}
		});
		cb_osd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setOsd(isChecked);
			}
		});
		cb_sleep_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				setSleepMode(isChecked);
			}
		});
		cb_Upload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				setUploadStatus(isChecked);
			}
		});
		cb_vocie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				setVoiceStatus(isChecked);
			}
		});
		if (deviceInfoBean.getShowFlipStat().equals("1")) {
			rlOrientation.setVisibility(View.VISIBLE);
		} else {
			rlOrientation.setVisibility(View.GONE);
		}
		if (deviceInfoBean.getShowRtspPassword().equals("1")) {
			rl_NVR.setVisibility(View.VISIBLE);
		} else {
			rl_NVR.setVisibility(View.GONE);
		}
		// This uses the same three-way structure as the alarm flag: "1" shows the row, while "0"
		// and "-1" both end up hiding it.
		if (deviceInfoBean.getShowSetTime().equals("1")) {
			
			rl_syn_time_out.setVisibility(View.VISIBLE);
		} else if (deviceInfoBean.getShowSetTime().equals("0")) {
			rl_syn_time_out.setVisibility(View.GONE);
		}	else if (deviceInfoBean.getShowSetTime().equals("-1")) {
			if (deviceInfoBean.getShowSetTime().equals("1")) {
				rl_syn_time_out.setVisibility(View.VISIBLE);
			} else {
				rl_syn_time_out.setVisibility(View.GONE);
			}
		}
		if (deviceInfoBean.getShowChangeWifi().equals("1")) {
			rlChangeWifi.setVisibility(View.VISIBLE);
		} else {
			rlChangeWifi.setVisibility(View.GONE);
		}

		if (deviceInfoBean.getShowSetSeason().equals("1")) {
			rl_season.setVisibility(View.VISIBLE);
		} else if (deviceInfoBean.getShowSetSeason().equals("0")) {
			rl_season.setVisibility(View.GONE);
		}	else if (deviceInfoBean.getShowSetSeason().equals("-1")) {
			if (deviceInfoBean.getShowSetSeason().equals("1")) {
				rl_season.setVisibility(View.VISIBLE);
			} else {
				rl_season.setVisibility(View.GONE);
			}
		}

		if (deviceInfoBean.getShowTerminal().equals("1")) {
			rlTerminal.setVisibility(View.VISIBLE);
		}else{
			rlTerminal.setVisibility(View.GONE);
		}

		// The song list row ends up hidden whatever getShowSongList returned, because of the line
		// after this branch.
		if (deviceInfoBean.getShowSongList().equals("1")) {
			rlSongList.setVisibility(View.VISIBLE);
		}else{
			rlSongList.setVisibility(View.GONE);
		}
		rlSongList.setVisibility(View.GONE);
		// An init value of 0 hides the rows that need a set-up device. The SD card row is hidden
		// again right after, whatever init is.
		if (deviceInfoBean.getInit() == 0) {
			rlOrientation.setVisibility(View.GONE);
			rlLock.setVisibility(View.GONE);
			rlAccount.setVisibility(View.GONE);
			rlAlarm.setVisibility(View.GONE);
			rlFormatSD.setVisibility(View.GONE);
			rl_syn_time_out.setVisibility(View.GONE);
			rl_season.setVisibility(View.GONE);
			findViewById(R.id.rlSDCard).setVisibility(View.GONE);
		}
		findViewById(R.id.rlSDCard).setVisibility(View.GONE);
		// updateSdStatus runs last, so its SD text and progress bar reflect the SD strings read in
		// getBundleExtras.
		updateSdStatus();
	}
	
	/**
	 * Status "1" parses both sizes and shows the used share. For example, a total of 34359738368
	 * and an available 8589934592 give (32-8)/32*100 = 75 and the text "8.0GB" of "32.0GB". A
	 * total of 0 gives NaN, which casts to 0. A non-numeric size throws NumberFormatException,
	 * which is not caught here.
	 */
	private void updateSdStatus(){
		if (sdcardStatus != null && sdcardStatus.equals("1")) {
			if (sdcardTotal != null) {//剩余空间+已用空间=总空间
				sdTotalFloat = Float.parseFloat(sdcardTotal);
			}
			if (sdcardAvailable != null) {
				sdAvailabelFloat = Float.parseFloat(sdcardAvailable);
			}
			Object[] args = { ByteConversionGB(sdAvailabelFloat), ByteConversionGB(sdTotalFloat) };

			int percent = (int) (((sdTotalFloat - sdAvailabelFloat) / sdTotalFloat) * 100);
			progress.setVisibility(View.VISIBLE);
			progress.setProgress(percent);
			tv_sdStatus.setText(getString(R.string.dev_info_sd_status_size,args));
			if (deviceInfoBean.getShowSetSDCardFormat().equals("1")) {
				rlFormatSD.setVisibility(View.VISIBLE);
				
			}else{
				rlFormatSD.setVisibility(View.GONE);
			}
		}else if(sdcardStatus != null && sdcardStatus.equals("0")){
			tv_sdStatus.setText(R.string.dev_info_sd_status_empty);
			progress.setVisibility(View.GONE);
			rlFormatSD.setVisibility(View.GONE);
		}else{	
			tv_sdStatus.setText(R.string.dev_info_sd_status_unknow);
			progress.setVisibility(View.GONE);
			rlFormatSD.setVisibility(View.GONE);	
		}
		// Whatever branch ran, the format row ends up hidden.
		rlFormatSD.setVisibility(View.GONE);	
	}
	/**
	 * Convert byte size to GB, rounded to two decimals.
	 * 
	 * @param size
	 * @return
	 */
	private String ByteConversionGB(float size) {
		// Rounds to two decimals through an int. For example, 1610612736 bytes gives 1.5, then
		// 150, then "1.5GB". 5000000 bytes gives 0.465 after scaling, which rounds to 0 and prints
		// "0.0GB".
		double r = Math.round((size / GB) * 100) / 100.0;
		return r + "GB";

	}

	/**
	 * tv_FormatSD shows the format progress and result. tv_sdStatus shows the size or presence
	 * text.
	 */
	TextView tv_FormatSD;
	TextView tv_sdStatus;
	/**
	 * Query SD card format progress.
	 */
	private void checkSDCardFormat() {
		// The reply comes back in requestSuccess as CHECK_SDCARD_FORMAT. A FORMATING reply queues
		// another check through handler 10 seconds later.
		ithkDeviceSetManager.checkSDCardFormat(sid);
	}

	/**
	 * 设置LED状态
	 * @param isChecked
     */
	private void setLedStatus(boolean isChecked) {
		// The checkbox has already changed when this runs. The progress dialog opened here is
		// closed in requestSuccess or requestFail, and a SET_LED failure code flips the box back.
		String sid = deviceInfoBean.getSid();
		String status = "";
		if (isChecked) {
			// Open LED.
			CustomProgress.openprogress(mContext,
					getString(R.string.on)+" "+getString(R.string.camera_led)+"…");
			status = "on";
		} else {
			// Close LED.
			CustomProgress.openprogress(mContext,
					getString(R.string.off)+" "+getString(R.string.camera_led)+"…");
			status = "off";
		}
		ithkDeviceSetManager.setLedStatus(sid, status);
	}

	/**
	 * 设置OSD状态
	 * @param isChecked
	 */
	private void setOsd(boolean isChecked) {
		// Same flow as the LED toggle, answered under SET_OSD.
		String sid = deviceInfoBean.getSid();
		String status = "";
		if (isChecked) {
			// Open OSD.
			CustomProgress.openprogress(mContext,
					getString(R.string.on)+" "+getString(R.string.osd)+"…");
			status = "on";
		} else {
			// Close OSD.
			CustomProgress.openprogress(mContext,
					getString(R.string.off)+" "+getString(R.string.osd)+"…");
			status = "off";
		}
		ithkDeviceSetManager.setOsd(sid, status);
	}

	/**
	 * 设置休眠模式状态
	 * @param isChecked
	 */
	private void setSleepMode(boolean isChecked) {
		// Same flow, answered under SET_SLEEP_MODE, which commits or reverts the sleep checkbox.
		String sid = deviceInfoBean.getSid();
		String status = "";
		if (isChecked) {
			// Open sleep mode.
			CustomProgress.openprogress(mContext,
					getString(R.string.on)+" "+getString(R.string.sleep_mode)+"…");
			status = "on";
		} else {
			// Close sleep mode.
			CustomProgress.openprogress(mContext,
					getString(R.string.off)+" "+getString(R.string.sleep_mode)+"…");
			status = "off";
		}
		ithkDeviceSetManager.setSleepMode(sid, status);
	}

	/**
	 * Same flow, answered under SET_DEV_UPLOAD. The progress text names only on or off, not the
	 * feature.
	 */
	private void setUploadStatus(boolean isChecked) {
		String sid = deviceInfoBean.getSid();
		String status = "";
		if (isChecked) {
			// Open upload.
			CustomProgress.openprogress(mContext, getString(R.string.on) + "…");
			status = "on";
		} else {
			// Close upload.
			CustomProgress.openprogress(mContext, getString(R.string.off)+"…");
			status = "off";
		}
		ithkDeviceSetManager.setUploadStatus(sid, status);
	}

	/**
	 * 设置语音状态
	 * @param isChecked
	 */
	private void setVoiceStatus(boolean isChecked) {
		// Same flow, answered under SET_VOICE, which stores the result as the sound lead status.
		String sid = deviceInfoBean.getSid();
		String status = "";
		if (isChecked) {
			// Open voice.
			CustomProgress.openprogress(mContext,
					getString(R.string.on)+" "+getString(R.string.camera_voice)+"…");
			status = "on";
		} else {
			// Close voice.
			CustomProgress.openprogress(mContext,
					getString(R.string.off)+" "+getString(R.string.camera_voice)+"…");
			status = "off";
		}
		ithkDeviceSetManager.setVoice(sid, status);
	}

	/**
	 * 初始化照明时间
	 * @param status
	 * @param startTime
	 * @param endTime
     */
	private void initLampTime(String status, String startTime, String endTime) {
		// Hours are parsed as ints and zero-padded. For example, "7" and "19" give "07:00~19:00".
		// If parsing throws, the exception is printed and any value not yet parsed stays 0. Equal
		// start and end strings show "all day", compared as text, so "7" and "07" do not match. A
		// null or empty status leaves the label unchanged.
		int mStart = 0;
        int mEnd = 0;
        try {
            if (startTime != null && !startTime.equals("")) {
                mStart = Integer.parseInt(startTime);
            }
            if (endTime != null && !endTime.equals("")) {
                mEnd = Integer.parseInt(endTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String start = mStart < 10 ? ("0" + mStart) : mStart+"";
        String end = mEnd < 10 ? ("0" + mEnd) : mEnd+"";
        if (status != null && !status.equals("")) {
            if (status.equals("0")) {
                tv_lamp.setText(R.string.camera_not_open);
            } else {
                if(startTime != null && startTime.equals(endTime) ){
                    tv_lamp.setText(R.string.alarm_all_day);
                }else{
                    tv_lamp.setText(start + ":00~" + end + ":00");
                }

            }
        }

    }

	/**
	 * 初始化报警时间
	 * @param status
	 * @param startTime
	 * @param endTime
     */
	private void initAlarmTime(String status, String startTime, String endTime) {
		// Same parsing and formatting as initLampTime, written to the alarm label instead.
		int mStart = 0;
        int mEnd = 0;
        try {
            if (startTime != null && !startTime.equals("")) {
                mStart = Integer.parseInt(startTime);
            }
            if (endTime != null && !endTime.equals("")) {
                mEnd = Integer.parseInt(endTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String start = mStart < 10 ? ("0" + mStart) : mStart+"";
        String end = mEnd < 10 ? ("0" + mEnd) : mEnd+"";
        if (status != null && !status.equals("")) {
            if (status.equals("0")) {
                tv_alarm.setText(R.string.camera_not_open);
            } else {
                if(startTime != null && startTime.equals(endTime) ){
                    tv_alarm.setText(R.string.alarm_all_day);
                }else{
                    tv_alarm.setText(start + ":00~" + end + ":00");
                }

            }
        }
    }

	@Override
	public void onClick(View v) {
		// These are independent checks. Each row is a distinct view, so at most one of them acts
		// per click.
		if (v == imgbtnBack) {
			onBackPressed();
		}
		if (v == rlCamera) {
			Bundle b = new Bundle();
			b.putSerializable("camera", deviceInfoBean);
			// Most sub-screens use request code 0. onActivityResult treats any RESULT_OK other
			// than code 10000 as returning an updated bean under "camera".
			readyGoForResult(CameraInfoActivity.class, 0, b);
		}

		/**
		 * Orientation setting.
		 */
		if (v == rlOrientation) {
			// The chosen flip value is sent as a string. On an OK reply the bean's flip status is
			// toggled, not set to the value that was chosen.
			MyDialog.dialogFlipstat(mContext,deviceInfoBean.getFlipStat(), res_camera_img_id, getString(R.string.ok), new MyDialog.DialogFlipstatListener() {

				@Override
				public void rightOnclick(int flipStat) {
					CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
					ithkDeviceSetManager.setFlip(sid, flipStat + "");
				}

				@Override
				public void dismiss() {
				}
			});
		}
		if (v == rlAlarm) {
			Bundle b = new Bundle();
			b.putSerializable("camera", deviceInfoBean);
			// The alarm and volume screens also receive index, alongside the bean.
			b.putInt("index", index);
			readyGoForResult(AlarmSetNewActivity.class, 0, b);
		}
		
		/**
		 * Device volume setting.
		 */
		if (v == rlSetVolume) {
			Bundle b = new Bundle();
			b.putSerializable("camera", deviceInfoBean);
			b.putInt("index", index);
			readyGoForResult(VolumeSetActivity.class, 0, b);
		}
		
		/**
		 * Lamp setting.
		 */
		if (v == rlLamp) {
			Bundle b = new Bundle();
			b.putSerializable("camera", deviceInfoBean);
			readyGoForResult(LampActivity.class, 0, b);
		}

		/**
		 * Video recording.
		 */
		if (v == rlVideo) {
			Bundle b = new Bundle();
			b.putSerializable("camera", deviceInfoBean);
			readyGoForResult(VideoSetActivity.class, 0, b);
		}
		/**
		 * Lock setting.
		 */
		if (v == rlLock) {
			Bundle b = new Bundle();
			b.putSerializable("camera", deviceInfoBean);
			readyGoForResult(LockSetupActivity.class, 0, b);
		}

		/**
		 * Bound user accounts.
		 */
		if (v == rlAccount) {
			// The typed text is trimmed, hashed with MD5Util and compared with the stored
			// "user_pass" value. On a mismatch the dialog stays open and a toast is shown.
			MyDialog.dialog2BtnEdit(mContext, getString(R.string.dev_info_input_login_pass,uid), getString(R.string.login_pass_hint), "", 129, getString(
							R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2EditListener() {
						@Override
						public void rightOnclick(EditText editText, Dialog dialog) {
							String loginPsd = SpUtil.getShareData("user_pass");
							String psd = editText.getText().toString().trim();
							psd = MD5Util.md5(psd);
							if(loginPsd.equals(psd)){
								dialog.dismiss();
								CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
								// The reply arrives as BIND_USER_LIST, and on OK it opens
								// UserAccountActivity with the parsed list.
								ithkDeviceSetManager.bindUserList(sid);
							}else{
								ToastAlone.showBigToast((Activity) mContext, R.string.login_psd_error);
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

		/**
		 * Change Wifi
		 */
		if (v == rlChangeWifi) {
			// BaseAppManager's clear runs before the wifi input screen opens, and the derived type
			// is passed along.
			BaseAppManager.getInstance().clear();
			Bundle bundle = new Bundle();
			bundle.putString("type", type);
			readyGo(InputWifiInfoActivity.class, bundle);
		}

		if (v == rlWordMode) {
			Bundle b = new Bundle();
			b.putSerializable("camera", deviceInfoBean);
			readyGoForResult(WorkModeActivity.class, 0, b);
		}

		/**
		 * Delete equipment.
		 */
		if (v == btn_delete) {
			// Deletion sends the hashed password along with sid. A DELETE_DEV reply of OK or NODEV
			// then removes the cached image and closes this screen.
			MyDialog.dialog2BtnEdit(mContext, getString(R.string.dev_info_input_login_pass,uid), getString(R.string.login_pass_hint), "", 129, getString(
							R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2EditListener() {
						@Override
						public void rightOnclick(EditText editText, Dialog dialog) {
							String loginPsd = SpUtil.getShareData("user_pass");
							String psd = editText.getText().toString().trim();
							psd = MD5Util.md5(psd);
							if(loginPsd.equals(psd)){
								dialog.dismiss();
								CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
								ithkDeviceSetManager.deleteDev(sid, psd);
							}else{
								ToastAlone.showBigToast((Activity)mContext, R.string.login_psd_error);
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

		/**
		 * Synchronous time setting.
		 */
		if (v == rl_syn_time_out) {
			// Request code 10000 marks the time-zone picker, whose result starts setTime in
			// onActivityResult.
			readyGoForResult(TimeZoneActivity.class, 10000);
		}

		/**
		 * Season.
		 */
		if (v == rl_season) {
			MyDialog.dialogSeason(mContext,deviceInfoBean.getSeason(), getString(R.string.ok), new MyDialog.DialogFlipstatListener() {

				@Override
				public void rightOnclick(int season) {
					Map<String, String> map = new HashMap<String, String>();
					CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
					// The season picked in the dialog is sent. An OK reply toggles the bean's
					// season between "0" and "1".
					ithkDeviceSetManager.setSenson(sid,season);
				}

				@Override

				public void dismiss() {
				}
			});

		}
		/**
		 * 用于NVR服务器的设置
		 */
		if (v == rl_NVR) {
			// On a correct password, the NVR screen receives the bean and the hashed password
			// under "pass". This dialog is not dismissed here.
			MyDialog.dialog2BtnEdit(mContext, getString(R.string.dev_info_input_login_pass,uid), getString(R.string.login_pass_hint), "", 129, getString(
							R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2EditListener() {
						@Override
						public void rightOnclick(EditText editText, Dialog dialog) {
							String loginPsd = SpUtil.getShareData("user_pass");
							String psd = editText.getText().toString().trim();
							psd = MD5Util.md5(psd);
							if(loginPsd.equals(psd)){
								Bundle b=new Bundle();
								b.putSerializable("camera", deviceInfoBean);
								b.putSerializable("pass", psd);
					            readyGoForResult(NVRPassWordActivity.class, 0,b);
							}else{
								ToastAlone.showBigToast((Activity)mContext, R.string.login_psd_error);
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
		/**
		 * 用于终端设置
		 */
		if (v == rlTerminal) {
			Bundle b = new Bundle();
			b.putSerializable("camera", deviceInfoBean);
			readyGoForResult(TerminalListActivity.class,0, b);
		}
		// Formatting takes two steps: a correct password, then a confirmation dialog. The password
		// dialog is dismissed only when the confirmation is accepted.
		if (v == rlFormatSD) {
			MyDialog.dialog2BtnEdit(mContext, getString(R.string.dev_info_input_login_pass,uid), getString(R.string.login_pass_hint), "", 129, getString(
					R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2EditListener() {
				@Override
				public void rightOnclick(EditText editText, Dialog dialog) {
					String loginPsd = SpUtil.getShareData("user_pass");
					String psd = editText.getText().toString().trim();
					psd = MD5Util.md5(psd);
					if(loginPsd.equals(psd)){
						final String finalPsd = psd;
						MyDialog.dialog2Btn(mContext,getString(R.string.camera_format_tip), getString(R.string.cancel), getString(R.string.camera_format_sd_start),
								new MyDialog.Dialog2Listener() {
									@Override
									public void dismiss() {
									}
									
									@Override
									public void rightOnclick() {
										dialog.dismiss();
										CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
										// An OK reply to SET_SDCARD_FORMAT clears any queued poll
										// and starts the progress checks.
										ithkDeviceSetManager.setSDCardFormat(sid,finalPsd);
									}
									
									@Override
									public void leftOnclick() {
									}
								});

					}else{
						ToastAlone.showBigToast((Activity)mContext, R.string.login_psd_error);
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

		/**
		 * 歌單設置
		 */
		if (v == rlSongList) {
			Bundle b = new Bundle();
			b.putSerializable("camera", deviceInfoBean);
			readyGoForResult(SongListActivity.class,0, b);
		}
		/**
		 * 4g卡管理
		 */
		if (v == phoneCard_rl) {
			Bundle b = new Bundle();
			// Builds the SIM info URL from these query values through convertToUrl and shows it in
			// WebViewActivity with an empty title.
			String expLocalPub = SpUtil.getShareData(SpConstants.expLocalPub);
			String modLocalPub = SpUtil.getShareData("modLocalPub");
			Map<String, String> map = new HashMap<>();
			map.put("sid", sid);
			map.put("uid", uid);
			map.put("mac", mac);
			map.put("mod", modLocalPub);
			map.put("pcode", ConfigInfo.pcode);
			map.put("exp", expLocalPub);
			map.put("iccid", deviceInfoBean.getIccid());
			map.put("token", token);
			String getSimInfo = ServiceApI.getInstance().convertToUrl((Activity)mContext,TAG,map,HttpConstants.Paths.getSimInfo,null);

			b.putString("title", "");
			b.putString("url", getSimInfo);
			readyGoForResult(WebViewActivity.class, 0, b);
		}
		if(v == rlDayNight){
			Bundle b = new Bundle();
			b.putSerializable("camera", deviceInfoBean);
			readyGoForResult(DayNightActivity.class, 0, b);
		}
		if  (v==rlCloudVideo){
			Bundle b = new Bundle();
			b.putSerializable("camera", deviceInfoBean);
			readyGoForResult(CloudHomeActivity.class, 0, b);
		}
		if (v==rl_device_version){
			Bundle b = new Bundle();
			b.putSerializable("camera", deviceInfoBean);
			// Code 10001 falls into the non-10000 branch of onActivityResult, so this screen must
			// return a "camera" extra on RESULT_OK.
			readyGoForResult(DeviceUpdateActivity.class, 10001, b);

		}
	}

	@Override
	public void onBackPressed() {
			// Back always reports RESULT_OK with the current bean and index, even when nothing
			// changed.
			Bundle b = new Bundle();
			b.putSerializable("camera", deviceInfoBean);
			b.putInt("index", index);
			setResult(Activity.RESULT_OK, this.getIntent().putExtras(b));
			finish();
	}

	@Override
	public void requestSuccess(String requestResultCode, String message,
			int requestType, Object requestContentObject) {
		// The progress dialog is closed first, for every reply type.
		CustomProgress.closeprogress();
			// Toggle replies: OK stores the checkbox state in the bean. OFFLINE, NODEV or ERROR
			// flips the box back with its listener removed, so the revert sends no new request,
			// and then reattaches the listener. Other codes change neither the box nor the bean.
			if (requestType == RequestType.SET_LED.code) {
				if (requestResultCode.equals("OK")) {
					if (cb_led.isChecked()) {
						deviceInfoBean.setLedStatus("1");
					} else {
						deviceInfoBean.setLedStatus("0");
					}
				} else if (requestResultCode.equals("OFFLINE") || requestResultCode.trim().equalsIgnoreCase("NODEV") || requestResultCode.equals("ERROR")) {
					cb_led.setOnCheckedChangeListener(null);
					if (cb_led.isChecked()) {
						cb_led.setChecked(false);
					} else {
						cb_led.setChecked(true);
					}
					cb_led.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
							setLedStatus(isChecked);
						}
					});
				}
			} else if (requestType == RequestType.SET_OSD.code) {
				if (requestResultCode.equals("OK")) {
					if (cb_osd.isChecked()) {
						deviceInfoBean.setOsdStat("1");
					} else {
						deviceInfoBean.setOsdStat("0");
					}
				} else if (requestResultCode.equals("OFFLINE") || requestResultCode.trim().equalsIgnoreCase("NODEV") || requestResultCode.equals("ERROR")) {
					cb_osd.setOnCheckedChangeListener(null);
					if (cb_osd.isChecked()) {
						cb_osd.setChecked(false);
					} else {
						cb_osd.setChecked(true);
					}
					cb_osd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
							setOsd(isChecked);
						}
					});
				}
			} else if (requestType == RequestType.SET_SLEEP_MODE.code) {
				if (requestResultCode.equals("OK")) {
					if (cb_sleep_mode.isChecked()) {
						deviceInfoBean.setSleepMode("1");
					} else {
						deviceInfoBean.setSleepMode("0");
					}
				} else if (requestResultCode.equals("OFFLINE") || requestResultCode.trim().equalsIgnoreCase("NODEV") || requestResultCode.equals("ERROR")) {
					cb_sleep_mode.setOnCheckedChangeListener(null);
					if (cb_sleep_mode.isChecked()) {
						cb_sleep_mode.setChecked(false);
					} else {
						cb_sleep_mode.setChecked(true);
					}
					cb_sleep_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
							setSleepMode(isChecked);
						}
					});
				}
			} else if (requestType == RequestType.SET_DEV_UPLOAD.code) {
				if (requestResultCode.equals("OK")) {
					if (cb_Upload.isChecked()) {
						deviceInfoBean.setUploadPicStatus("1");
					} else {
						deviceInfoBean.setUploadPicStatus("0");
					}
				} else if (requestResultCode.equals("OFFLINE") || requestResultCode.trim().equalsIgnoreCase("NODEV") || requestResultCode.equals("ERROR")) {
					cb_Upload.setOnCheckedChangeListener(null);
					if (cb_Upload.isChecked()) {
						cb_Upload.setChecked(false);
					} else {
						cb_Upload.setChecked(true);
					}
					cb_Upload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
							setUploadStatus(isChecked);
						}
					});
				}
			} else if (requestType == RequestType.SET_VOICE.code) {
				if (requestResultCode.equals("OK")) {
					if (cb_vocie.isChecked()) {
						deviceInfoBean.setSoundLeadStatus("1");
					} else {
						deviceInfoBean.setSoundLeadStatus("0");
					}
				} else if (requestResultCode.equals("OFFLINE") || requestResultCode.trim().equalsIgnoreCase("NODEV") || requestResultCode.equals("ERROR")) {
					cb_vocie.setOnCheckedChangeListener(null);
					if (cb_vocie.isChecked()) {
						cb_vocie.setChecked(false);
					} else {
						cb_vocie.setChecked(true);
					}
					cb_vocie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
							setVoiceStatus(isChecked);
						}
					});
				}
			}  else if (requestType == RequestType.SET_FLIP.code) {
				// An OK reply toggles the stored flip value and refreshes the label from it.
				if (requestResultCode.equals("OK")) {
					if (deviceInfoBean.getFlipStat().equals("0")) {
						deviceInfoBean.setFlipStat("1");
					} else {
						deviceInfoBean.setFlipStat("0");
					}
					if (deviceInfoBean.getFlipStat().equals("1")) {
						tv_orientation.setText(R.string.camera_down);
					} else {
						tv_orientation.setText(R.string.camera_up);
					}
				}
			}else if (requestType == RequestType.BIND_USER_LIST.code && requestResultCode.equals("OK")) {
	    		// The reply body is parsed as the user list and passed on under the key "camera",
	    		// the key UserAccountActivity reads. Other replies get the toast below.
	    		SolrinorJsonBean userListBean = JSON.parseObject(message, SolrinorJsonBean.class);
				Bundle b = new Bundle();
				b.putSerializable("camera", userListBean);
				b.putString("sid", sid);
				b.putString("name", devName);
				readyGo(UserAccountActivity.class, b);
	    	}else if (requestType == RequestType.DELETE_DEV.code) {
	    		// OK and NODEV both count as deleted. The return skips the shared toasts below, so
	    		// NODEV shows none here.
	    		if (requestResultCode.equals("OK") || requestResultCode.trim().equalsIgnoreCase("NODEV")) {
					deleteImage();
					Bundle b = new Bundle();
					b.putSerializable("camera", deviceInfoBean);
					b.putInt("index", index);
					b.putBoolean("delete", true);
					setResult(Activity.RESULT_OK, this.getIntent().putExtras(b));
					finish();
					return;
				}
	    	}else if (requestType == RequestType.SET_TIME.code) {
	    		// Only OK puts the chosen zone in the bean, and the whole screen is then rebuilt
	    		// from it. Other replies get the toast below.
	    		if (requestResultCode.equals("OK")) {
	    			deviceInfoBean.setTimeZone(chosenTimeZone);
	    			Toast.makeText(mContext, R.string.set_succeed, Toast.LENGTH_SHORT).show();
	    			// The rebuild creates a new manager and reapplies every row from the updated
	    			// bean.
	    			initViewsAndEvents();
	    		}
	    	}else if (requestType == RequestType.SET_SEASON.code) {
	    		if (requestResultCode.equals("OK")) {
					Toast.makeText(mContext, R.string.set_succeed, Toast.LENGTH_SHORT).show();
					// The season toggles between "0" and "1", with matching labels, instead of
					// being set to the value that was sent.
					if (deviceInfoBean.getSeason().equals("0")) {
						deviceInfoBean.setSeason("1");
						tv_season.setText(R.string.camera_season_winter);
					} else {
						deviceInfoBean.setSeason("0");
						tv_season.setText(R.string.camera_season_summer);
					}
				}
	    	}else if (requestType == RequestType.SET_SDCARD_FORMAT.code) {
				if (requestResultCode.equals("OK")) {
					// Removing any queued poll first keeps a single chain of format checks
					// running.
					handler.removeMessages(0);
					checkSDCardFormat();
				}
			}else if (requestType == RequestType.CHECK_SDCARD_FORMAT.code) {
				// SUCCESS, TIMEOUT and FAIL end the polling. FORMATING expects an "info" field
				// that holds JSON text, for example {"info":"{\"fomatPercent\":\"40\"}"}, which
				// shows "40". A parse failure is printed, and the next check is still queued.
				if (requestResultCode.equals("SUCCESS")) {
					tv_FormatSD.setText(getString(R.string.sd_format_success));
				} else if (requestResultCode.equals("FORMATING")) {
					try {
						JSONObject json = new JSONObject(message);
						String info = json.optString("info");
						JSONObject jsonInfo = new JSONObject(info);
						Object []args = {jsonInfo.optString("fomatPercent")};
						tv_FormatSD.setText(getString(R.string.camera_format_sd_status,args));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					handler.sendEmptyMessageDelayed(0, 10*1000);
				} else if (requestResultCode.equals("TIMEOUT")) {
					tv_FormatSD.setText(getString(R.string.sd_format_timeout));
				} else if (requestResultCode.equals("FAIL")) {
					tv_FormatSD.setText(getString(R.string.sd_format_fail));
				}
			}

			// Shared toasts for the result code run after the type-specific handling, for every
			// reply that did not return early.
			if (requestResultCode.equals("OFFLINE")) {
				ToastAlone.showBigToast((Activity)mContext, mContext.getString(R.string.camera_offline));
			} else if (requestResultCode.equals("ERROR")) {
				ToastAlone.showBigToast((Activity)mContext, mContext.getString(R.string.request_error));
			} else if (requestResultCode.trim().equalsIgnoreCase("NODEV")) {
				ToastAlone.showBigToast((Activity)mContext, mContext.getString(R.string.camera_nodev));
			} else if (requestResultCode.trim().equalsIgnoreCase("ERRORPSD")) {
				ToastAlone.showBigToast((Activity)mContext, mContext.getString(R.string.login_psd_error));
			}
	}
	
	/**
	 * Created without a Looper argument, so it uses the looper of the thread that creates the
	 * activity. Message 0 triggers the next format check.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what==0) {
				checkSDCardFormat();
			}
		};
	};

	@Override
	protected void onDestroy() {
		// Drops any queued format check so it does not run after the screen is destroyed.
		handler.removeMessages(0);
		super.onDestroy();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 16 from any sub-screen closes this screen without setting a result.
		if(resultCode == 16){
			finish();
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			// 10000 is the time-zone picker. The zone goes into the bean once SET_TIME answers
			// OK, so the rebuild shows it.
			if(requestCode==10000){
				CustomProgress.openprogress(mContext, ("") );
				// The picker must return a "timeZone" extra. It is kept in chosenTimeZone until
				// the SET_TIME reply arrives.
				String timeZone = data.getExtras().getString("timeZone");
				chosenTimeZone = timeZone;
				String sid = deviceInfoBean.getSid();
				ithkDeviceSetManager.setTime(timeZone,sid);
			}else{
				// Any other request code replaces the bean and rebuilds the screen. sid and the SD
				// card strings are not re-read from the new bean.
				deviceInfoBean = (DeviceInfoBean) data.getExtras().getSerializable("camera");
				initViewsAndEvents();
			}
		}
	}

	@Override
	public void requestFail(int requestType, String failReason, int errorCode) {
		// Closes the progress dialog and shows the failure reason. errorCode does not affect what
		// is shown.
		CustomProgress.closeprogress();
		ToastAlone.showBigToast((Activity)mContext, "" + failReason);
	}

	/**
	 * 从内存缓存中移除，并删除本地图片
	 */
	private void deleteImage(){
		// The image path is IMGPATH plus sid plus ".jpg". The memory cache entry is always
		// removed, while the file is deleted below API 29 only if write permission is granted, and
		// from API 29 up without that check.
		String fileDirPath = com.solrinor.utils.ConfigInfo.IMGPATH+sid + ".jpg";
		NativeDeviceImageLoader.getInstance().deleteBitmapToMemoryCache(fileDirPath);
		if (Build.VERSION.SDK_INT < 29){
			if (XXPermissions.isGranted(mContext,"android.permission.WRITE_EXTERNAL_STORAGE")){
				deleteFile();
			}
		}else{
			deleteFile();
		}
	}

	/**
	 * 删除指定的SDCard文件中的图片
	 */
	private void deleteFile(){
		// The file is deleted only while external storage is mounted. A file that does not exist
		// is skipped.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File file=new File(com.solrinor.utils.ConfigInfo.IMGPATH+sid + ".jpg");
			if(file.exists()){
				file.delete();
			}
		}
	}
}
