package com.solrinor.camera;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.camera.BaseApplication;
import com.solrinor.bean.UserInfoBean;
import com.camera.log.Log;
import com.solrinor.mediaVideo.MyMatrixState;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.MyTool;
import com.solrinor.utils.SHA1Util;
import com.solrinor.utils.SpUtil;
import com.solrinor.widgets.LockPatternView;
import com.x10_linked.cam.R;
import java.util.List;

public class ControlActivity extends MediaActivity implements View.OnClickListener,  LockPatternView.OnPatternListener {
	private static final String TAG;
	private View titleView;
	private TextView title_center_txt;
	private RelativeLayout rlLoginParent;
	private ImageView pushTalkMicImg_V;
	private ImageView pushTalkMicImg_H;

	private View btnBack;
	private View voiceSwitch_LL_V;
	private View bitRate_LL_V;
	private ImageView voiceImg_V;
	private TextView bitRateTv_V;
	private ImageView screenshotImg_V;

	private ImageView recordVideo_VB_V;
	private View voiceSwitch_LL_H;
	private View bitRate_LL_H = null;
	private TextView bitRateTv_H = null;
	private ImageView voiceImg_H;
	private ImageView screenshotImg_H = null;
	private ImageView recordVideo_VB_H;

	private TextView  txtSid;

	/****** 密码--图案 *****/
	private String sid;
	private String lockPsd;

	private LockPatternView lockPatternView;
	private TextView tvLockTip;
	private Button btn_login;

	private	int lockErrorCount = 0;
	// 视频包序号
	private int seq = 0;

	/**
	 * Toggles only between exact landscape and portrait requests; any other requested orientation
	 * is only logged. Message 63 carries the new orientation in arg1 and is delivered 500 ms
	 * later.
	 */
	private void screenToSwitch(){
		if (this.getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			Log.i(TAG, "如果是横屏就设置成竖屏！");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			Message message = Message.obtain();
			message.arg1 = ActivityInfo. SCREEN_ORIENTATION_PORTRAIT;
			message.what = 63;
			handler.sendMessageDelayed(message, 500);

			titleView.setVisibility(View.VISIBLE);
			findViewById(R.id.controlView_LL).setVisibility(View.VISIBLE);
			fullScreenChange(true);
			// 显示状态栏
			mTintManager.setStatusBarTintEnabled(true);
			// 沉浸式状态栏的颜色
			mTintManager.setStatusBarTintResource(R.color.white);

		} else if (this.getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			Log.i(TAG, "如果是竖屏就设置成横屏！");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			Message message = Message.obtain();
			message.arg1 = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			message.what = 63;
			handler.sendMessageDelayed(message, 500);

			if(titleView != null){
				titleView.setVisibility(View.GONE);
			}
			findViewById(R.id.controlView_LL).setVisibility(View.GONE);
			fullScreenChange(false);
			// 状态栏消失，图标和通知
			mTintManager.setStatusBarTintEnabled(false);
		} else {
			Log.e(TAG, "出错了！！！！！！！！！！！！！！！！！");
		}
	}

	@Override
	public void onPatternStart() {}
	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {}
	/**
	 * The drawn pattern is HMAC-SHA1 hashed and compared with the stored hex value lockPsd.
	 */
	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {

		String lockPsd2 = SHA1Util.hex_hmac_sha1(
				"YOUR_LOCK_HMAC_KEY", LockPatternView
						.patternToString(pattern));

		// A null lockPsd never matches, so the attempt counts as wrong.
		if (lockPsd2.equals(lockPsd)) {

			//操作成功，更新缓存
			UserInfoBean.getInstance().getLockErrorCountMap().put(sid, 5);

			initVideoView();
			getVideoRequest();
			// After unlocking, the orientation is switched only when isMoveAlarmSet is true.
			if (isMoveAlarmSet) {
				screenToSwitch();
			}

		} else {
			lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			// lockErrorCount holds the remaining tries and is cached for each sid, so the count
			// carries over to the next visit.
			lockErrorCount--;
			tvLockTip.setTextColor(Color.RED);
			tvLockTip.setText(String.format(getResources().getString(R.string.lock_try_again_count), lockErrorCount));
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shake_x);
			tvLockTip.startAnimation(animation);

			//操作失败，更新缓存
			UserInfoBean.getInstance().getLockErrorCountMap().put(sid, lockErrorCount);

			// At zero or below, pattern entry is replaced by the login form and the back button is
			// hidden.
			if (lockErrorCount <= 0) {
				lockPatternView.setVisibility(View.GONE);
				rlLoginParent.setVisibility(View.VISIBLE);
				btn_login.setVisibility(View.VISIBLE);
				tvLockTip.setText(R.string.lock_error_limit);
				tvLockTip.startAnimation(animation);
				 btnBack.setVisibility(View.INVISIBLE);

			}
		}
	}
	@Override
	public void onPatternCleared() {}

	public void logOut() {

		// User info is saved before the exit flag is set and the screen is closed.
		userInfos = getUserInfo();
		saveUserInfo();

		isExitLogin = true;
		this.onBackPressed();
		return;
	}

	@Override
	public void scrollBy(int disX, int disY) {

	}

	/**
	 * Views that were never bound stay null and are skipped.
	 */
	private void setDisableView() {
		if (voiceSwitch_LL_V != null) {
			voiceSwitch_LL_V.setEnabled(false);
		}
		if (bitRate_LL_V != null) {
			bitRate_LL_V.setEnabled(false);
		}
		if (voiceImg_V != null) {
			voiceImg_V.setEnabled(false);
		}
		if (bitRateTv_V != null) {
			bitRateTv_V.setEnabled(false);
		}

		if (voiceSwitch_LL_H != null) {
			voiceSwitch_LL_H.setEnabled(false);
		}
		if (bitRate_LL_H != null) {
			bitRate_LL_H.setEnabled(false);
		}
		if (voiceImg_H != null) {
			voiceImg_H.setEnabled(false);
		}
		if (bitRateTv_H != null) {
			bitRateTv_H.setEnabled(false);
		}
		if (pushTalkMicImg_H != null) {
			pushTalkMicImg_H.setEnabled(false);
		}
		if (screenshotImg_H != null) {
			screenshotImg_H.setEnabled(false);
		}
		if (recordVideo_VB_H != null) {
			recordVideo_VB_H.setEnabled(false);
		}

		if (pushTalkMicImg_V != null) {
			pushTalkMicImg_V.setEnabled(false);
		}
		if (screenshotImg_V != null) {
			screenshotImg_V.setEnabled(false);
		}
		if (recordVideo_VB_V != null) {
			recordVideo_VB_V.setEnabled(false);
		}
	}

	private Thread sendH264Thread;

	private void resetConnect() {
		isManualTimeOut = true;
			exitApp();
			resetRequest();

	}
	private void resetRequest() {
		process_view_layout_1.setVisibility(View.VISIBLE);
		proView_ll_1.setVisibility(View.VISIBLE);
		proTv_1.setVisibility(View.VISIBLE);

		myMatrixState_1 = new MyMatrixState();
		videoWallBean_1.setIndex(1);
		videoWallBean_1.setProgress(0);
		videoWallBean_1.setCgyScrollView(cgyView_1);
		videoWallBean_1.setMyMatrixState(myMatrixState_1);
		videoWallBean_1.setProcess_view_layout(process_view_layout_1);
		videoWallBean_1.setPreviewImg(previewImg);
		videoWallBean_1.setProTv(proTv_1);
		videoWallBean_1.setProView(proView_ll_1);
		videoWallBean_1.setPreviewImg(preViewImg_1);
		videoWallBean_1.setSid(SID);

		// Stream id and bit rate are stored per user and per device under
		// "<userId>_<sid>_streamId" and "<userId>_<sid>_bitRate".
		String cacheKey = BaseApplication.getInstance().getUserId_2() + "_" + sid;
		String streamId = SpUtil.getShareData(cacheKey + "_streamId");
		String bitRate = SpUtil.getShareData(cacheKey + "_bitRate");
		videoWallBean_1.setStreamId(streamId);
		videoWallBean_1.setBitRate(bitRate);
		videoWallBean_temp = videoWallBean_1;

		// currentVideo() runs 2 s after the connect message, which is sent at once.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				currentVideo(videoWallBean_1);

			}
		}, 2000);
		isPlayEnd = false;
		// Pending connect messages are removed first so that only one is queued.
		getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
		Message message = new Message();
		message.obj = videoWallBean_1;
		message.what = R.id.MEDIA_CONNECT_YW;
		getHandler().sendMessage(message);

	}
	private void resetView(String sid) {
		exitApp();
		stopGetDeviceVideoThread();
		kbpsStatistics.clear();
		if(txtTime != null){
			txtTime.setVisibility(View.GONE);
		}

		try {
			MyTool.context = mContext;
			int width = MyTool.getWidth();
			int height = MyTool.getHight();

			// 16:9 height from the screen width; multiplying before dividing keeps precision, so
			// 1080 gives 607.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (width * 9) / 16);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			if (previewImg != null) {
				previewImg.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		title_center_txt.setText(sid);
		txtSid.setText(sid);
		// Uses the cached snapshot for this sid. If it is missing or cannot be decoded, decodeFile
		// yields null and the default icon is shown.
		String path =  ConfigInfo.IMGPATH + this.sid + ".jpg";
		Bitmap map = null;
		try {
			map = BitmapFactory.decodeFile(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (map != null) {
			previewImg.setImageBitmap(map);
		} else {
			previewImg.setImageResource(R.mipmap.video_icon);
		}
		progress = 0;
		getHandler().sendEmptyMessage(R.id.MEDIA_CONNECT_YW);
	}

	/**
	 * Builds an 11-byte header in front of the frame on a new thread for each call. The layout is:
	 * byte 0 = 0x47, bytes 1-4 = payload length, bytes 5-8 = sequence number (both little-endian),
	 * byte 9 = frame type 0, byte 10 = fs 0, then the payload.
	 */
	public void h264(final byte[] data) {
		byte[] type = new byte[1];
		type[0] = 0x47;
		sendH264Thread = new Thread(new Runnable() {
			@Override
			public void run() {
				int size = data.length;
				byte[] len = new byte[4];
				intToBytes(len, size, 0);
				byte[] seq = new byte[4];
				// The sequence number is read and incremented when the thread runs, not when
				// h264() is called.
				intToBytes(seq, ControlActivity.this.seq++, 0);
				byte[] frameType = new byte[1];
				frameType[0] = 0;
				byte[] fs = new byte[1];
				fs[0]= 0;
				// A 100-byte frame gives a 111-byte packet whose length field is 64 00 00 00.
				byte[] newData = new byte[size + 11];
				System.arraycopy(type, 0, newData, 0, 1);
				System.arraycopy(len, 0, newData, 1, 4);
				System.arraycopy(seq, 0, newData, 5, 4);
				System.arraycopy(frameType, 0, newData, 9, 1);
				System.arraycopy(fs, 0, newData, 10, 1);
				System.arraycopy(data, 0, newData, 11, size);
				controlUDPSocket.sendVideoData(newData);
			}
		},"send1");
		sendH264Thread.start();
	}
	
	/**
	 * Writes iSource as 4 little-endian bytes starting at b[iArrayLen], so b needs at least
	 * iArrayLen + 4 elements. For example, 0x01020304 at offset 0 gives {0x04, 0x03, 0x02, 0x01}.
	 */
	public void intToBytes(byte[] b, int iSource, int iArrayLen) {  
        b[iArrayLen] = (byte) (iSource & 0xff);  
        b[iArrayLen + 1] = (byte) ((iSource >> 8) & 0xff);  
        b[iArrayLen + 2] = (byte) ((iSource >> 16) & 0xff);  
        b[iArrayLen + 3] = (byte) ((iSource >> 24) & 0xff);  
    }
	/**
	 * Always reports true.
	 */
	private boolean isNavigationBarShow(){
		boolean iss = true;
		return iss;
	}

}
