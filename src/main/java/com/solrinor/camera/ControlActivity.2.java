package com.solrinor.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.camera.utils.CameraHelper;
import com.solrinor.utils.CustomProgress;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.camera.log.Log;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.MD5Util;
import com.solrinor.widgets.LockPatternView;
import com.x10_linked.cam.R;
import java.util.ArrayList;
import java.util.List;

public class ControlActivity extends MediaActivity implements View.OnClickListener, LockPatternView.OnPatternListener {
	private static final String TAG = "ControlActivity";

	private UserInfoBean userInfoBeans;
	private View btnBack;
	private TextView title_center_txt;

	private CameraHelper mCameraHelper;

	public PopupWindow controlerBottomV = null;
	private PopupWindow songListWindow = null;

	private LockPatternView lockPatternView;
	private int lockErrorCount = 0;

	private TextView tvLockTip;
	private String lockPsd;
	private String publicStatus;
	private String d_type;
	private String alarm;
	private String sid;
	private String titleName;
	private String isFullView;
	private String hideSpeaker;
	private String hideMicrophone;
	private String isShake;

	private int loginErrorCount = 3;
	private RelativeLayout rlLoginParent;
	private Button btn_login;
	private EditText edtUserPass;
	private EditText edtUserName;
	private boolean isGesture = false;

	private int n_position = -1;
	private List<DeviceInfoBean> deviceInfoBeansAll = new ArrayList<DeviceInfoBean>();

	private int requestTimeOut = 20;

	private View video_call_LL_V;
	private SurfaceView sfv; // 视频通话界面

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.white);
		setStatusBarDarkMode(true, this);
		fullScreenChange(true);

		Bundle bundle = getIntent().getExtras();
		userInfoBeans = UserInfoBean.getInstance();
		position = bundle.getInt("position");
		n_position = position;
		deviceInfoBean = (DeviceInfoBean) bundle.getSerializable("camera");
		if (deviceInfoBean != null) {
			String version = deviceInfoBean.getLivePVersion();
			if (version != null) {
				videoWallBean_1.setProtocol(version);
			}
		}
		lock = bundle.getString("lock");
		lockPsd = bundle.getString("lockPsd");
		publicStatus = bundle.getString("publicStatus");
		d_type = bundle.getString("type");
		sid = bundle.getString("sid");
		titleName = bundle.getString("name");
		SID = sid;

		UserInfoBean.getInstance().setDevSid(sid);

		isShake = bundle.getString("isShake");
		isFullView = deviceInfoBean.getIsFullView();
		hideSpeaker = deviceInfoBean.getHideSpeaker();
		hideMicrophone = deviceInfoBean.getHideMicrophone();

		isMoveAlarmSet = bundle.getBoolean("isMoveAlarmSet");

		ConfigInfo.VIDEO_TYPE = 0;
		alarm = bundle.getString("alarm");
		if (alarm != null) {
			isAlarm = true;
		}

		// 判断锁的状态 次数
		sid = userInfoBeans.getDevSid();
		try {
			lockErrorCount = (Integer) (UserInfoBean.getInstance().getLockErrorCountMap().get(sid));

		} catch (Exception e) {
			lockErrorCount = 5;
		}

		UserInfoBean.getInstance().setVideoStatus("0");
		UserInfoBean.getInstance().setPlayBackDate("20131129-18");

		if (lock != null && lock.equals("1")) {
			initLockView();
		} else {
			initVideoView();
			getVideoRequest();
			if (isMoveAlarmSet) {
				screenToSwitch();
			}
		}

		if (deviceInfoBean.getIsVideoCall() == 1) {
			CustomProgress.openprogress(mContext, getString(R.string.start_video_call));
		}
	}

	/**
	 * 隐藏虚拟按键
	 *
	 */
	public void setHideVirtualKey(Window window) {
		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	private void initVideoView() {
		viewStatus = 1;
		if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
			setContentView(R.layout.activity_play_video_new);
		} else {
			setContentView(R.layout.activity_play_video);
		}

		View mTitleLayout = findViewById(R.id.title_layout);
		RelativeLayout.LayoutParams relayoutparams = new RelativeLayout.LayoutParams(mTitleLayout.getLayoutParams());
		relayoutparams.setMargins(0, getStatusBarHeight(), 0, 0);
		mTitleLayout.setLayoutParams(relayoutparams);
		initData(0);
		refresh_img_btn.setOnClickListener(new View.OnClickListener() {// 点击刷新摄像头
					
					@Override
					public void onClick(View v) {
						getDeviceVideo(videoWallBean_1);// 重启视频
						if (!isVideoWall) {
							getVideoRequestOther(deviceInfoBeansAll);
						} else {
							controlStatusChange(videoWallBean_1, videoWallBean_1.getDeviceInfoBean(), 1);
							requestTimeOut();
						}

					}
				});
		initVideoCallView();
		initVideoCallDialog();

	}

	private void initVideoCallView() {
		sfv = (SurfaceView) findViewById(R.id.sfv);
		sfv.setOnClickListener(view -> {
			if (mCameraHelper != null) {
				mCameraHelper.exchangeCamera();
			}
		});
	}

	private void checkPermission() {
		int cameraCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		if (cameraCheck == PackageManager.PERMISSION_GRANTED) {
			openCamera();
		} else {
			isPermissions = true;
			String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
			requestPermissions(permissions, 0x10);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 0x10:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					openCamera();
				} else {
					CustomProgress.closeprogress();
				}
				break;
		}
	}

	private void openCamera() {
		video_call_LL_V.setTag(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (controlUDPSocket != null) {
					controlUDPSocket.sendVideoCall();
				}
			}
		}).start();
	}

	/**
	 * 初始化锁
	 */
	private void initLockView() {
		viewStatus = 0;
		setContentView(R.layout.activity_lock);
		View mTitleLayout = findViewById(R.id.title);
		LinearLayout.LayoutParams relayoutparams = new LinearLayout.LayoutParams(mTitleLayout.getLayoutParams());
		relayoutparams.setMargins(0, getStatusBarHeight(), 0, 0);
		mTitleLayout.setLayoutParams(relayoutparams);
		title_center_txt = (TextView) findViewById(R.id.tvTitle);
		title_center_txt.setText(titleName);
		btnBack = findViewById(R.id.imgbtnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		tvLockTip = (TextView) findViewById(R.id.tvLockTip);

		lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
		lockPatternView.setOnPatternListener(this);

		if (isGesture) {
			findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.bottom_layout).setVisibility(View.INVISIBLE);
		}
		findViewById(R.id.bottom_layout).setVisibility(View.INVISIBLE);

		ImageView prevDeviceImg = (ImageView) findViewById(R.id.prev_device_img_btn);

		ImageView nextDeviceImg = (ImageView) findViewById(R.id.next_device_img_btn);

		initLoginView();

	}

	private void initLoginView() {
		int mobile_height, mobile_width;
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		mobile_width = metric.widthPixels; // 屏幕宽度（像素）
		mobile_height = metric.heightPixels; // 屏幕高度（像素）
		int px_login_parent_Width = (int) (0.8708 * mobile_width);
		int px_login_parent_Height = (int) (0.2037 * mobile_height);
		int px_login_parent_LM = (int) (0.0730 * mobile_width);
		int px_login_parent_TM = (int) (0.3055 * mobile_height);

		int px_name_edit_Width = (int) (0.625 * mobile_width);
		int px_name_edit_Height = (int) (0.1007 * mobile_height);
		int px_name_edit_LM = (int) (0.106 * mobile_width);

		int px_pass_edit_TM = (int) (0.07 * mobile_height);

		RelativeLayout.LayoutParams rl_loginlp = new RelativeLayout.LayoutParams(px_login_parent_Width,
				px_login_parent_Height);
		rl_loginlp.setMargins(px_login_parent_LM, px_login_parent_TM, 0, 0);
		rlLoginParent = (RelativeLayout) findViewById(R.id.login_div);
		rlLoginParent.setLayoutParams(rl_loginlp);

		RelativeLayout.LayoutParams rl_name_editlp = new RelativeLayout.LayoutParams(px_name_edit_Width,
				px_name_edit_Height);
		rl_name_editlp.leftMargin = px_name_edit_LM;
		edtUserName = (EditText) findViewById(R.id.userLogin_name_edit);
		edtUserName.setLayoutParams(rl_name_editlp);
		edtUserName.setGravity(Gravity.CENTER_VERTICAL);

		RelativeLayout.LayoutParams rl_pass_editlp = new RelativeLayout.LayoutParams(px_name_edit_Width,
				px_name_edit_Height);
		rl_pass_editlp.leftMargin = px_name_edit_LM;
		rl_pass_editlp.topMargin = px_pass_edit_TM;

		edtUserPass = (EditText) findViewById(R.id.userLogin_password_edit);
		edtUserPass.setGravity(Gravity.CENTER_VERTICAL);
		edtUserPass.setLayoutParams(rl_pass_editlp);

		edtUserName.setCompoundDrawables(null, null, null, null);
		edtUserPass.setCompoundDrawables(null, null, null, null);

		edtUserPass.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				double right_postion = (edtUserPass.getRight() - (edtUserPass.getRight() * 0.25));
				int x_postion = (int) event.getX();
				int y_postion = (int) event.getY();

				if (x_postion >= right_postion) {
					edtUserPass.setText("");
				}
				return false;

			}
		});

		// 将登陆用户名填充到文本框
		edtUserName.setText(UserInfoBean.getInstance().getUserID());
		edtUserName.setEnabled(false);

		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String inputPsd = edtUserPass.getText().toString();
				if (inputPsd.equals("")) {
					return;
				}

				String userPass = UserInfoBean.getInstance().getUserPass();

				String md5InputPsd = MD5Util.md5(inputPsd);
				if (md5InputPsd.equals(userPass)) {

					lock = "-1";
					CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
					new Thread(clearDevLockSendable).start();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// 得到InputMethodManager的实例

					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				} else {

					Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake_x);
					loginErrorCount--;
					if (loginErrorCount <= 0) {
						loginErrorCount = 0;
						btn_login.setEnabled(false);
						Toast.makeText(mContext, R.string.lock_exception, 0).show();
						return;
					}
					tvLockTip.setText(String.format(getResources().getString(R.string.lock_try_again_count), loginErrorCount));
					tvLockTip.startAnimation(shake);

				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "onStart--------");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "onStop--------");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(TAG, "onRestart--------");
	}

	@Override
	public void onBackPressed() {
		if (lockErrorCount <= 0) {
			Toast.makeText(mContext, R.string.lock_exception, 0).show();
			return;
		}
		if (isMoveAlarmSet) {
			super.onBackPressed();
		} else {
			int orientation = getRequestedOrientation();
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				screenToSwitch();
			} else {
				if (songListWindow != null && songListWindow.isShowing()) {
					songListWindow.dismiss();
				} else {
					super.onBackPressed();
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (recordTimeWindow != null) {
			recordTimeWindow.dismiss();
		}
		if (controlerBottomV != null) {
			controlerBottomV.dismiss();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setPreviewImageLayoutParams();
		addMyIdleHandler();
	}

	private void checkVideoWall(int viewPosition) {
		resetKs();
		if (viewPosition == 1) {
			if (isVideoWall) {
				cgyView_1.setBackgroundResource(R.drawable.selector_video_wall);
			} else {
				cgyView_1.setBackgroundResource(0);
			}

			cgyView_2.setBackgroundResource(0);
			cgyView_3.setBackgroundResource(0);
			cgyView_4.setBackgroundResource(0);
			controlUDPSocket = videoWallBean_1.getControlUDPSocket();
			videoWallBean_temp = videoWallBean_1;
			controlStatusChange(videoWallBean_1, videoWallBean_1.getDeviceInfoBean(), viewPosition);

		} else if (viewPosition == 2) {
			cgyView_1.setBackgroundResource(0);
			if (isVideoWall) {
				cgyView_2.setBackgroundResource(R.drawable.selector_video_wall);
			} else {
				cgyView_2.setBackgroundResource(0);
			}
			cgyView_3.setBackgroundResource(0);
			cgyView_4.setBackgroundResource(0);
			controlUDPSocket = videoWallBean_2.getControlUDPSocket();
			videoWallBean_temp = videoWallBean_2;
			controlStatusChange(videoWallBean_2, videoWallBean_2.getDeviceInfoBean(), viewPosition);

		} else if (viewPosition == 3) {
			cgyView_1.setBackgroundResource(0);
			cgyView_2.setBackgroundResource(0);
			if (isVideoWall) {
				cgyView_3.setBackgroundResource(R.drawable.selector_video_wall);
			} else {
				cgyView_3.setBackgroundResource(0);
			}
			cgyView_4.setBackgroundResource(0);
			controlUDPSocket = videoWallBean_3.getControlUDPSocket();
			videoWallBean_temp = videoWallBean_3;
			controlStatusChange(videoWallBean_3, videoWallBean_3.getDeviceInfoBean(), viewPosition);

		} else if (viewPosition == 4) {
			cgyView_1.setBackgroundResource(0);
			cgyView_2.setBackgroundResource(0);
			cgyView_3.setBackgroundResource(0);
			if (isVideoWall) {
				cgyView_4.setBackgroundResource(R.drawable.selector_video_wall);
			} else {
				cgyView_4.setBackgroundResource(0);
			}
			controlUDPSocket = videoWallBean_4.getControlUDPSocket();
			videoWallBean_temp = videoWallBean_4;
			controlStatusChange(videoWallBean_4, videoWallBean_4.getDeviceInfoBean(), viewPosition);

		}

	}

}
