/*
 * Drives device binding from a QR code. The sid comes from a live camera scan through a
 * zxing-based decode handler, a picture picked from the gallery, or a sid returned by another
 * screen, and in each case it is sent to ITHKBindManager.checkDeviceBind. The reply arrives in
 * requestSuccess or requestFail. These either show why binding cannot continue and re-arm scanning
 * after 2.5 s, or fill the shared DeviceBindBean and route it to the next setup screen. The
 * camera, decode handler and beep player are created in onResume or surfaceCreated and released in
 * onPause, so they exist only while this screen is in front.
 */
package com.camera.activity.bind;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.WebViewActivity;
import com.camera.activity.camera.InputWifiInfoActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.constants.SpConstants;
import com.camera.enum2.BindTypeEnum;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.BitmapUtils;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.ScreenUtils;
import com.solrinor.utils.ToastAlone;
import com.camera.widgets.CustomDialog;
import com.camera.zxing.camera.CameraManager;
import com.camera.zxing.decoding.CaptureActivityHandler;
import com.camera.zxing.decoding.RGBLuminanceSource;
import com.camera.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKBindManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.constants.HttpConstants;
import com.solrinor.http.ServiceApI;
import com.camera.log.Log;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.SpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

public class ScanQrBindActivity extends BaseActivity implements SurfaceHolder.Callback , ITHKRequestListener {

	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	private boolean isFlashOn = false;
	private boolean hasSurface;
	/**
	 * Set when the live decoder reports a result. restartScanDelayed restarts decoding only while
	 * it is true and then clears it; the gallery and returned-sid paths do not set it.
	 */
	private boolean scanSuccess = false;
	ImageButton btnBack;
	ImageButton btnEdit;
	ImageButton  btnFlash, btnPhoto;
	TextView loseQRTv;
	View top_cl;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private String sidCode;
	private DeviceBindBean deviceBindBean;
	private CustomDialog bindedDialog;
	private TextView tip_tv;
	private Button ok_btn;
	private ITHKBindManager ithkBindManager;

	/**
	 * Taken from the incoming bean. A value starting with "1" sends requestSuccess down the
	 * SIM-info web page path instead of the bind-method screens.
	 */
	private String bindType="0";

	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	/** When the beep has finished playing, rewind to queue up another one. */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	/**
	 * Vibration length in milliseconds for a successful live scan.
	 */
	private static final long VIBRATE_DURATION = 200L;
	/**
	 * Passed as both channel levels to MediaPlayer.setVolume, whose scale runs from 0 to 1, so the
	 * beep plays at 0.10 of full level.
	 */
	private static final float BEEP_VOLUME = 0.10f;

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// The extras may lack the bean (AddDeviceExplainActivity sends none): an empty one takes
		// what requestSuccess sets, and bindType stays "0".
		deviceBindBean=(DeviceBindBean) extras.getSerializable("deviceBindBean");
		if(deviceBindBean!=null) {
			bindType = deviceBindBean.getBindType();
		} else {
			deviceBindBean = new DeviceBindBean();
		}
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_scan_qr_bind;
	}

	@Override
	protected void initViewsAndEvents() {
		BaseAppManager.getInstance().addActivity(this);
		ithkBindManager = new ITHKBindManager(mContext);
		btnFlash = (ImageButton) findViewById(R.id.flash_btn);
		btnPhoto = (ImageButton) findViewById(R.id.photo_btn);
		btnBack = (ImageButton) findViewById(R.id.back_btn);
		btnEdit = (ImageButton) findViewById(R.id.edit_btn);
		loseQRTv = (TextView) findViewById(R.id.lose_qr_tv);
		top_cl = findViewById(R.id.top_cl);

		// Must run before CameraManager.get() is used in onResume, onPause and the flash button.
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

		btnFlash.setOnClickListener(this);
		btnPhoto.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnEdit.setOnClickListener(this);
		loseQRTv.setOnClickListener(this);
		hasSurface = false;

		setTitleString(R.string.scan_device_qr);

		initBindedDialog();

		// Pushes the top bar below the status bar plus 10 dp. For example, a 63 px status bar at
		// density 3.0 gives a top margin of 63 + 30 = 93 px.
		ConstraintLayout.LayoutParams linearLayoutParams = (ConstraintLayout.LayoutParams) top_cl.getLayoutParams();
		linearLayoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(mContext)
						+ (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()),
						 0, 0);
		top_cl.setLayoutParams(linearLayoutParams);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == btnBack) {
			finish();
		}
		if (v == btnEdit) {
			// 输入设备sid进入绑定流程
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("deviceBindBean", deviceBindBean);
			// Request code 0 marks a sid returned from this screen or from OldDeviceInfoActivity;
			// onActivityResult treats any code other than 1 that way.
			readyGoForResult(InputSidActivity.class, 0, mBundle);
		}
		if (v == btnFlash) {
			try {
				// The icon and isFlashOn flip only when CameraManager reports that the light
				// change succeeded, so the button stays in step with the hardware.
				boolean success = CameraManager.get().setFlashLight(!isFlashOn);
				if (!success) {
					Toast.makeText(mContext, "cannot open flashlight", Toast.LENGTH_SHORT).show();
				} else {
					if (isFlashOn) {
						btnFlash.setImageResource(R.mipmap.shoudian);
						isFlashOn = false;
					} else {
						btnFlash.setImageResource(R.mipmap.shoudian_on);
						isFlashOn = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (v == btnPhoto) {
			// Request code 1 routes the picked image to handleAlbumPic.
			Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
			innerIntent.setType("image/*");
			ScanQrBindActivity.this.startActivityForResult(innerIntent, 1);
		}

		// 老款设备扫码入口
		if (v == loseQRTv) {
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("deviceBindBean", deviceBindBean);
			readyGoForResult(OldDeviceInfoActivity.class, 0, mBundle);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// After a pause the surface may still exist, so the camera opens at once. Otherwise
		// surfaceCreated opens it when the surface is ready, and hasSurface stops a second open.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		// The beep is skipped when the ringer is silent or on vibrate only; vibration stays on in
		// every mode.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Quits the decode handler before the camera driver closes and drops it, so initCamera
		// builds a fresh one on the next resume. The player is released here and rebuilt by
		// initBeepSound on resume.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == -1){  //-1 means RESULT_OK ， 0 means RESULT_CANCEL;
			// For a gallery pick, the image is decoded only when the reply carries a Uri.
			if(requestCode == 1) {
				Uri uri = null;
				if (data != null && resultCode == RESULT_OK) {
					uri = data.getData();
				}
				if (uri != null) {
					handleAlbumPic(data);
				}
			}else{

				// sidCode 返回
				Bundle bundle = data.getExtras();
				// Request code 0 returns the sid in the "sid" extra. Here it goes to
				// checkDeviceBind without the 16-character test applied to scanned codes.
				sidCode = bundle.getString("sid");

				// The progress dialog opened here is closed in requestSuccess or requestFail.
				CustomProgress.openprogress(mContext,"");
				ithkBindManager.checkDeviceBind(sidCode);
				ithkBindManager.setIthkRequestListener(this);

			}
		}

	}

	private void handleAlbumPic(Intent data){

		//获取选中图片的Uri
		final Uri uri = data.getData();

		// onActivityResult already runs on the main thread, so runOnUiThread runs the decode at
		// once, on that thread.
		runOnUiThread(new Runnable(){
			@Override
			public void run(){

				Result result = scanningImage(uri);
				if (result != null)
				{
					// 数据返回
					sidCode = result.getText();

					// Same rule as for live scans: a sid must be 16 characters long. For example,
					// a 12-character code is refused with a toast, while a null text passes on to
					// checkDeviceBind.
					if((sidCode!=null) && (sidCode.length()!=16)){
						ToastAlone.showBigToast((Activity)mContext, R.string.add_terminal_qr_error);
						return;
					}

					CustomProgress.openprogress(mContext,"");
					ithkBindManager.checkDeviceBind(sidCode);
					ithkBindManager.setIthkRequestListener(ScanQrBindActivity.this);


				}else {
					// Reached when scanningImage found no QR code or could not read the image.
					Toast.makeText(mContext, R.string.add_terminal_qr_error,
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/**
	 * 扫描二维码图片的方法
	 */
	public Result scanningImage(Uri uri) {
		// Returns null for a missing Uri, or when zxing finds no code, fails its checksum or
		// cannot parse the format; callers treat null as an unreadable image.
		if(uri == null) {
			return null;
		}
		Hashtable<DecodeHintType, String> hints = new Hashtable<>();
		hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码

		// The picture is loaded with bounds of 500 by 500; HybridBinarizer then turns it into
		// black and white for QRCodeReader.
		Bitmap bitmap = BitmapUtils.decodeUri(this, uri, 500, 500);

		RGBLuminanceSource source = new RGBLuminanceSource(bitmap);
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
		QRCodeReader reader = new QRCodeReader();
		try {
			return reader.decode(binaryBitmap, hints);
		} catch (NotFoundException e) {
			e.printStackTrace();
		} catch (ChecksumException e) {
			e.printStackTrace();
		} catch (FormatException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Logs and prints the string's platform-default bytes as space-separated two-digit hex inside
	 * brackets; for example, "AB" becomes "[41 42]". An empty string yields just "]", because the
	 * trailing-space delete then removes the opening bracket.
	 */
	public static void test(String string){
		byte[] bytes = string.getBytes();
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for(byte b:bytes){
			// The & 0xff turns a negative byte into 0 to 255, so toHexString gives at most two
			// digits; for example, -1 becomes "ff" rather than "ffffffff".
			String str = Integer.toHexString(b & 0xff);
			if(str.length() == 1){
				str = "0" + str;
			}
			sb.append(str).append(" ");
		}
		sb.delete(sb.length()-1,sb.length());
		sb.append("]");
		Log.e("Vine633",sb.toString());
		System.out.printf(sb.toString());
	}

	/**
	 * Called from the decode handler built in initCamera after scanSuccess is set, which lets the
	 * delayed restart below resume the preview.
	 */
	public void handleDecode(final Result obj) {
		playBeepSoundAndVibrate();
		sidCode = obj.getText();

		test(sidCode);
		// A sid of any length other than 16 is refused and scanning resumes after the delay.
		// Unlike the other paths, this request opens no progress dialog.
		if((sidCode!=null) && (sidCode.length()!=16)){
			ToastAlone.showBigToast((Activity)mContext, R.string.add_terminal_qr_error);

			// 延迟一段时间后再恢复扫码状态
			restartScanDelayed();

			return;
		}

		ithkBindManager.checkDeviceBind(sidCode);
		ithkBindManager.setIthkRequestListener(this);
	}

	private void initBindedDialog() {
		// A bottom-anchored, full-width dialog that back presses cannot dismiss; only its OK
		// button closes it.
		bindedDialog = new CustomDialog(mContext, R.style.MyDialog, R.layout.dialog_binded_layout);
		bindedDialog.setCancelable(false);
		Window window = bindedDialog.getWindow();
		//设置布局从屏幕底部显示
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.up_down_animation);
		initBindedDialogView(window);
	}

	private void initBindedDialogView(Window window) {
		tip_tv = (TextView) window.findViewById(R.id.dialog_title_tv);
		ok_btn = (Button) window.findViewById(R.id.ok_btn);
		ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bindedDialog.dismiss();
			}
		});
	}

	private void showBindedDialog(String desc) {
		// The dialog is shown only if it is not already up and the activity is not finishing. The
		// text is set either way, so a second message replaces the first in an open dialog.
		if (bindedDialog != null && !bindedDialog.isShowing() && !isFinishing()) {
			try{
				bindedDialog.show();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		if (tip_tv != null) {
			tip_tv.setText(desc);
		}
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// If the driver cannot open, the method returns with handler still null, so no
			// decoding starts and getHandler returns null.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			// A decode_succeeded message, once the base class has handled it, marks scanSuccess
			// and hands the Result to handleDecode.
			handler = new CaptureActivityHandler(decodeFormats, viewfinderView, characterSet) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what == R.id.decode_succeeded) {
						msg.getData();
						//扫描完成后起失效作用
						scanSuccess = true;
						ScanQrBindActivity.this.handleDecode((Result) msg.obj);
					}

				}
			};
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume waits for surfaceCreated instead of opening the camera on a
		// surface that is gone.
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	private void initBeepSound() {
		// Builds the player at most once per resume, and only when beeping is allowed. On an
		// IOException the player is dropped, so playBeepSoundAndVibrate only vibrates.
		if (playBeep && mediaPlayer == null) {
			// Play on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * Parses rspData as JSON with a "status" string and an "info" string that is itself JSON. A
	 * non-null initUser in info means the camera is already bound: a dialog names that user and
	 * scanning resumes. Otherwise bindMethod picks the next step.
	 */
	@Override
	public void requestSuccess(String msgName, String rspData, int pkg, Object progressCheckBox) {

		System.out.println("bindType->"+rspData);
		CustomProgress.closeprogress();
		JSONObject bindObj = JSON.parseObject(rspData);
		if(bindObj ==null){
			restartScanDelayed();
			return;
		}
		String status = bindObj.getString("status");
		String info = bindObj.getString("info");
		if(info!=null){

			JSONObject infoObj = JSON.parseObject(info);
			String bindBy =  infoObj.getString("initUser");
			String bindMethod = infoObj.getString("bindMethod");
			String logUrl = infoObj.getString("logUrl");
			infoObj.getString("hardware");
			String support5g = infoObj.getString("support5g");
			// support5g and the log URL are stored before the bound check, so they are kept even
			// when binding stops here.
			deviceBindBean.setSupport5g(support5g);
			BaseApplication.getInstance().setLogUrl(logUrl);
			if(bindBy!=null) {
				showBindedDialog(getString(R.string.bind_binded_camera, bindBy));
				restartScanDelayed();
			}else{
				if(bindMethod!=null){
					// When the incoming bindType starts with "1", only a bindMethod of exactly "4"
					// is accepted. After 500 ms it opens WebViewActivity on the getSimInfo URL,
					// built from the sid, user id, MAC, token and values read from shared
					// preferences, with an empty iccid. This path leaves the screen open.
					if(bindType.startsWith("1")){
						if(bindMethod.equals("4")) {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									String iccid = "";
									String uid = UserInfoBean.getInstance().getUserID();
									Bundle bundle = new Bundle();
									String exp = SpUtil.getShareData(SpConstants.expLocalPub);
									String modLocalPub = SpUtil.getShareData("modLocalPub");
									Map<String, String> params = new HashMap<>();
									params.put("sid", sidCode);
									params.put("uid", uid);
									params.put("mac", UserInfoBean.getInstance().getMacAddress());
									params.put("mod", modLocalPub);
									params.put("pcode", ConfigInfo.pcode);
									params.put("exp", exp);
									params.put("iccid", iccid);
									params.put("token", UserInfoBean.getInstance().getToken());
									String url = ServiceApI.getInstance().convertToUrl((Activity) mContext, "", params, HttpConstants.Paths.getSimInfo, null);
									bundle.putString("title", "");
									bundle.putString("url", url);
									Intent intent = new Intent(mContext, WebViewActivity.class);
									intent.putExtras(bundle);
									startActivity(intent);
								}
							}, 500);
						}else{
							showBindedDialog("不是4G摄像机，请确认后重新扫描！");
							restartScanDelayed();
						}
					}else {


						// Only the first character of bindMethod picks the screen; for example,
						// "31" goes to InputWifiInfoActivity with type "g1". Each branch copies
						// the sid and bindMethod into the shared deviceBindBean first.
						if (bindMethod.startsWith("1")) {
							Intent intent = new Intent(mContext, InputWifiInfoActivity.class);
							Bundle mBundle = new Bundle();
							deviceBindBean.setSid(sidCode);
							deviceBindBean.setBindType(bindMethod);
							deviceBindBean.setType("i2");

							mBundle.putSerializable("deviceBindBean", deviceBindBean);
							intent.putExtras(mBundle);
							startActivity(intent);

						} else if (bindMethod.startsWith("2")) {
							Intent intent = new Intent(mContext, ReadyCameraActivity.class);
							Bundle mBundle = new Bundle();
							deviceBindBean.setSid(sidCode);
							deviceBindBean.setBindType(bindMethod);

							mBundle.putSerializable("deviceBindBean", deviceBindBean);
							intent.putExtras(mBundle);
							startActivity(intent);

						} else if (bindMethod.startsWith("3")) {
							Intent intent = new Intent(mContext, InputWifiInfoActivity.class);
							Bundle mBundle = new Bundle();
							deviceBindBean.setSid(sidCode);
							deviceBindBean.setBindType(bindMethod);
							deviceBindBean.setType("g1");
							mBundle.putSerializable("deviceBindBean", deviceBindBean);
							intent.putExtras(mBundle);
							startActivity(intent);

						} else if (bindMethod.startsWith("4")) {
							Bundle mBundle = new Bundle();
							deviceBindBean.setSid(sidCode);
							deviceBindBean.setBindType(bindMethod);
							// Method 4 skips Wi-Fi input: name and pass are set to fixed
							// one-letter values, and the device's default time zone ID is sent
							// along.
							deviceBindBean.setType("i2");
							deviceBindBean.setName("s");
							deviceBindBean.setPass("p");
							TimeZone timeZone = TimeZone.getDefault(); //current system time zone
							deviceBindBean.setTimeZone(timeZone.getID());
							mBundle.putSerializable("deviceBindBean", deviceBindBean);
							readyGoForResult(ReadyCameraActivity.class, 0, mBundle);

						} else if (bindMethod.startsWith("5")) {
							Intent intent = new Intent(mContext, ReadyCameraActivity.class);
							Bundle mBundle = new Bundle();
							deviceBindBean.setSid(sidCode);
							deviceBindBean.setBindType(bindMethod);
							mBundle.putSerializable("deviceBindBean", deviceBindBean);
							intent.putExtras(mBundle);
							startActivity(intent);
						} else if (bindMethod.startsWith(BindTypeEnum.BLUE_TOOTH.getCode())) {
							//蓝牙扫码绑定
							Bundle mBundle = new Bundle();
							deviceBindBean.setSid(sidCode);
							deviceBindBean.setBindType(bindMethod);
							mBundle.putSerializable("deviceBindBean", deviceBindBean);
							readyGo(ReadyCameraActivity.class, mBundle);
						}
						// Reached for every bindMethod in this branch, matched or not, so this
						// screen closes after routing.
						finish();
					}
				}
			}
		}
		// Checked after the info branch. A NODEV status shows a toast and resumes scanning, and
		// any reply without info also resumes scanning.
		if((status!=null)&&(status.equals("NODEV"))){
			Toast.makeText(mContext, R.string.camera_nodev,Toast.LENGTH_SHORT).show();
			// 延迟一段时间后再恢复扫码状态
			restartScanDelayed();
		} else if (info == null) {
			restartScanDelayed();
		}
	}

	/**
	 * Closes the progress dialog, shows the failure text and resumes scanning after the delay.
	 */
	@Override
	public void requestFail(int pkg, String desc, int errorCode) {
		CustomProgress.closeprogress();
		Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
		restartScanDelayed();
	}

	private void restartScanDelayed() {
		// Posts to a Handler on the calling thread's Looper. After 2500 ms, the preview and
		// decoding restart only if a live scan is pending, and scanSuccess is then cleared.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (scanSuccess) {
					if (handler != null) {
						handler.restartPreviewAndDecode();
					}
					scanSuccess = false;
				}
			}
		}, 2500); //2500毫秒延时恢复扫码状态
	}
	@Override
	protected boolean needsBindEventBus() {
		return false;
	}

	@Override
	protected void hasEventComming(EventCenter e) {

	}

}
