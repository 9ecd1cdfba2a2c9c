package com.solrinor.camera;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.camera.log.Log;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.widgets.LockPatternView;
import com.solrinor.widgets.MarqueeTextView;
import com.x10_linked.cam.R;
import java.util.List;

/**
 * Playback control screen. Most controls exist twice, _V for portrait and _H for landscape, and
 * both copies share this click listener.
 */
public class ControlActivity extends MediaActivity implements View.OnClickListener ,LockPatternView.OnPatternListener{
	private static final String TAG = ControlActivity.class.getSimpleName();

	private boolean audioState=false;
	private PopupWindow controlRightPopupWindow =null,controlLeftPopupWindow=null;
	public PopupWindow controlerBottomV = null;

	private PopupWindow bitRateWindow = null, bitRateHWindow=null,songListWindow = null,songTimePopupWindow = null,directionWindow = null;

	private ImageView screenshotImg_V,screenshotImg_H = null;
	private View bitRate_LL_V,bitRate_LL_H = null;
	private TextView bitRateTv_V,bitRateTv_H = null;

	private ImageView voiceImg_V,voiceImg_H;
	private ImageView pushTalkMicImg_V,pushTalkMicImg_H;
	private View voiceSwitch_LL_V,voiceSwitch_LL_H;

	private View videoWallSwitch_ll_v;
	/** 录制视频按钮 */
	private ImageView recordVideo_VB_V,recordVideo_VB_H= null;
	/** 音乐控制按钮 */
	private View song_list_btn,song_time_btn,random_song_btn,cir_song_btn,stop_song_btn,play_song_btn;

	private MarqueeTextView tvGQ = null,tvBQ = null,tvLC = null,tv15 = null,tv30 = null,tv60 = null;

	/** 标题栏左右按钮 */
	private View title_left_ll,title_right_ll;
	/** 横屏返回按钮 */
	private View backBtn_H = null;
	private View full_LL_H = null, direction_LL_H;

	private View shake_LL_V,mode_LL_V;

	/** 方向控制按钮 */
	private Button btnTurnLeft,btnTurnRight,btnTurnUp,btnTurnDown;

	private View parent;

	private String publicStatus;

	private boolean isAutoPauseVoice=false;

	/**
	 * 控件点击事件
	 */
	private void initEvent() {
		tvGQ.setOnClickListener(this);
		tvBQ.setOnClickListener(this);
		tvLC.setOnClickListener(this);
		tv15.setOnClickListener(this);
		tv30.setOnClickListener(this);
		tv60.setOnClickListener(this);

		bitRate_LL_H.setOnClickListener(this);

		voiceSwitch_LL_H.setOnClickListener(this);
		recordVideo_VB_H.setOnClickListener(this);
		full_LL_H.setOnClickListener(this);
		title_right_ll.setOnClickListener(this);
		direction_LL_H.setOnClickListener(this);

		//截屏控制
		screenshotImg_H.setOnClickListener(this);
		screenshotImg_V.setOnClickListener(this);
		//视频录制
		recordVideo_VB_V.setOnClickListener(this);
		//视频声音
		voiceSwitch_LL_V.setOnClickListener(this);
		//视频质量
		bitRate_LL_V.setOnClickListener(this);
		shake_LL_V.setOnClickListener(this);
		mode_LL_V.setOnClickListener(this);
		//视频墙
		videoWallSwitch_ll_v.setOnClickListener(this);

		/** 方向控制*/
		btnTurnLeft.setOnClickListener(this);
		btnTurnRight.setOnClickListener(this);
		btnTurnUp.setOnClickListener(this);
		btnTurnDown.setOnClickListener(this);

		// Every control ends up disabled, with voice-off and record icons, so the listeners
		// attached above do nothing until the views are enabled again.
		setAllViewEnabled();

		backBtn_H.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				screenToSwitch();
			} });
		title_left_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			} });
	}
	@Override
	public void requestFail(String net,String action,int code, String msg) {
		CustomProgress.closeprogress();
		// The tag of videoWallSwitch_ll_v must already hold a Boolean, since a null tag throws
		// when unboxed.
		if(!(Boolean)videoWallSwitch_ll_v.getTag()){
			/**如果处于视频墙则不影响*/
			getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
			handler.removeMessages(16);
		}
		// A null msg shows the text "null".
		showDialog(""+msg);
	}
	/**
	 * Disables the voice, bit rate, shake, mode, talk, screenshot, record and music controls and
	 * resets the voice and record icons to their idle images.
	 */
	private void setAllViewEnabled(){
		voiceImg_H.setImageResource(R.drawable.selector_voice_off_btn_landscape);
		voiceImg_V.setImageResource(R.drawable.selector_voice_off_btn);
		recordVideo_VB_H.setImageResource(R.drawable.selector_record_landscape_btn);
		recordVideo_VB_V.setImageResource(R.drawable.selector_record_btn);

		voiceSwitch_LL_V.setEnabled(false);
		bitRate_LL_V.setEnabled(false);

		shake_LL_V.setEnabled(false);
		mode_LL_V.setEnabled(false);

		voiceImg_V.setEnabled(false);
		bitRateTv_V.setEnabled(false);

		voiceSwitch_LL_H.setEnabled(false);
		bitRate_LL_H.setEnabled(false);

		voiceImg_H.setEnabled(false);
		bitRateTv_H.setEnabled(false);
		pushTalkMicImg_H.setEnabled(false);
		screenshotImg_H.setEnabled(false);
		recordVideo_VB_H.setEnabled(false);

		pushTalkMicImg_V.setEnabled(false);
		screenshotImg_V.setEnabled(false);
		recordVideo_VB_V.setEnabled(false);

		play_song_btn.setEnabled(false);
		stop_song_btn.setEnabled(false);
		cir_song_btn.setEnabled(false);
		random_song_btn.setEnabled(false);
		song_time_btn.setEnabled(false);
		song_list_btn.setEnabled(false);

	}
	/**
	 * Push-to-talk touch handler. It returns false while playback has not started, so the touch is
	 * not consumed. ACTION_DOWN starts talking, ACTION_UP stops it, and any other action is
	 * consumed with no change.
	 */
	private boolean startInterphone(MotionEvent event) {
		//手指触屏动作开始
		String[] perms = {"android.permission.RECORD_AUDIO"};
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(!isPlayStart){
				return false;
			}
			if(XXPermissions.isGranted(mContext,perms)) {
				pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_highlight);
				pushTalkMicImg_H.setImageResource(R.mipmap.vp_landscape_talk_highlight);
				cancelDelayHide();

				controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO);
				showCustomToast(R.string.media_live_hear_linking, R.mipmap.talk,true);
				// If speaker audio was on, it is paused for the talk and isAutoPauseVoice records
				// that the pause came from here.
				if(audioState){
					audioState=false;
					isAutoPauseVoice=true;
					if(controlUDPSocket!=null){
						// changeAudio runs on its own thread so the touch handler does not wait
						// for it.
						new Thread(new Runnable() {
							@Override
							public void run() {
								controlUDPSocket.changeAudio("pause");
							}
						}).start();
					}
				}
				// Message 8 fires 100 ms after the press; a release within those 100 ms cancels it
				// through removeMessages(8), so a quick tap never reaches it.
				handler.sendEmptyMessageDelayed(8,100);
			}else{
				//用户选择不再提示，或者不授权
				isPermissions=true;
				MyDialog.dialog2Btn(mContext,getString(R.string.permission_tip),getString(R.string.talkback_perssion), getString(com.camera.lib.R.string.cancel),getString(R.string.ok),new MyDialog.Dialog2Listener() {
					@Override
					public void leftOnclick() {

					}

					@Override
					public void rightOnclick() {

						// Granting here does not start talking; the user has to press again.
						XXPermissions.with(mContext)
								.permission(perms)
								.request(new OnPermissionCallback() {
									@Override
									public void onGranted(List<String> permissions, boolean allGranted) {

									}

									@Override
									public void onDenied(List<String> permissions, boolean doNotAskAgain) {
										// The settings page is offered only when the denial is
										// permanent.
										if (doNotAskAgain) {
											MyDialog.dialog2Btn(mContext,getString(R.string.permission_tip),getString(R.string.record_perssion_tip), getString(com.camera.lib.R.string.cancel),getString(R.string.to_authorize),new MyDialog.Dialog2Listener() {
												@Override
												public void leftOnclick() {

												}

												@Override
												public void rightOnclick() {
													XXPermissions.startPermissionActivity(mContext,permissions);

												}

												@Override
												public void dismiss() {

												}
											});
										}
									}
								});
					}

					@Override
					public void dismiss() {
					}
				});
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if(!isPlayStart){
				return false;
			}
			// Releasing always turns speaker audio on and clears isAutoPauseVoice, whether or not
			// audio was on before the press.
			if(XXPermissions.isGranted(mContext,perms)) {
				pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_normal);
				pushTalkMicImg_H.setImageResource(R.mipmap.vp_landscape_talk_normal);
				// canSendAudio is cleared before the stop message is sent.
				canSendAudio=false;
				controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO_STOP);
				handler.removeMessages(8);
				cancelCustomToastProgress();
				voiceImg_H.setImageResource(R.drawable.selector_voice_on_btn_landscape);
				voiceImg_V.setImageResource(R.drawable.selector_voice_on_btn);
				audioState=true;
				isAutoPauseVoice=false;
				if(controlUDPSocket!=null){
					new Thread(new Runnable() {
						@Override
						public void run() {
							controlUDPSocket.changeAudio("running");
						}
					}).start();
				}
				hideControllerDelay();
			}
		}
		return true;
	}

	/**
	 * Runs once, on the first idle of this thread's queue, because queueIdle returns false.
	 * Nothing is queued while isMoveAlarmSet is true.
	 */
	private void addMyIdleHandler() {
		if(isMoveAlarmSet){
			//移动侦测处于开启状态，则直接返回
			return;
		}
		// Each popup is dismissed and given new sizes for its next show, where -2 is WRAP_CONTENT.
		Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
			@Override
			public boolean queueIdle() {
				Log.i(TAG,"addMyIdleHandler!!!!!!!!!!!!");
				if (bitRateWindow != null) {
					bitRateWindow.dismiss();
					bitRateWindow.update(0,0,bitRateWidth, bitRateHeight);
					bitRateWindow.setWidth(bitRateWidth);
					bitRateWindow.setHeight(bitRateHeight);
				}
				if (bitRateHWindow != null) {
					bitRateHWindow.dismiss();
					bitRateHWindow.update(0,0,-2,-2);
					bitRateHWindow.setWidth(-2);
					bitRateHWindow.setHeight(-2);
				}
				if (songTimePopupWindow != null) {
					songTimePopupWindow.dismiss();
					songTimePopupWindow.update(0,0,bitRateWidth, bitRateHeight);
					songTimePopupWindow.setWidth(bitRateWidth);
					songTimePopupWindow.setHeight(bitRateHeight);
				}
				if (songListWindow != null) {
					songListWindow.dismiss();
					songListWindow.update(0,0,-2,-2);
					songListWindow.setWidth(-2);
					songListWindow.setHeight(-2);
				}
				if (directionWindow!= null && getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					directionWindow.update(0,0,-2,-2);
					directionWindow.setWidth(-2);
					directionWindow.setHeight(-2);
					directionWindow.showAtLocation(parent, Gravity.LEFT,0,0);
					directionWindow.dismiss();
				}

				if (controlerBottomV != null) {
					controlerBottomV.dismiss();
					controlerBottomV.update(0,0,screenWidth, -2);
					controlerBottomV.setWidth(screenWidth);
					controlerBottomV.setHeight(-2);
				}
				if(recordTimeWindow!=null){
					recordTimeWindow.dismiss();
					if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
						recordTimeWindow.update(0,110, -2, -2);
					}else{
						recordTimeWindow.update(0,270, -2, -2);
					}
					recordTimeWindow.setWidth(-2);
					recordTimeWindow.setHeight(-2);
				}
				if(controlRightPopupWindow!=null){
					if (getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
						controlRightPopupWindow.update(0,0,-2,-2);
						controlRightPopupWindow.setWidth(-2);
						controlRightPopupWindow.setHeight(-2);
						if(isNavigationBarShow()){
							// With the navigation bar showing, the right panel is shifted 90 px in
							// from the right edge.
							controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT,90,0);
						}else{
							controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT,0,0);
						}

					}
				}
				if (controlLeftPopupWindow!=null){
					if (getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						controlLeftPopupWindow.update(0, 0, -2, -2);
						controlLeftPopupWindow.setWidth(-2);
						controlLeftPopupWindow.setHeight(-2);
						controlLeftPopupWindow.showAtLocation(parent, Gravity.LEFT, 0, 0);
					}
				}
				// Landscape shows both side panels and hides the bottom bar. Portrait shows the
				// bottom bar under the scroll view only for the CHANNEL_UVRM2M channel.
				if (getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					if (isNavigationBarShow()) {
						controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 90, 0);
					} else {
						controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
					}
					controlLeftPopupWindow.showAtLocation(parent, Gravity.LEFT, 0, 0);
					controlerBottomV.dismiss();
				} else {
					if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
						View anchor = findViewById(R.id.my_omnidirectionalScrollView_2);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
							controlerBottomV.showAsDropDown(anchor, 0, 0);
						}else{
							controlerBottomV.showAsDropDown(anchor, 0, 0);
						}
					}
				}
				//录像时长PopupWindows
				View rootView=findViewById(R.id.title_root);
				// Returning false here still removes the handler, so the record time window is not
				// placed on this pass.
				if(null==rootView){
					return false;
				}
				final int additionX = screenWidth / 2;
				int additionY=0;
				if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
					additionY = rootView.getHeight();
				}else{
					// In portrait the record time window sits one and a half title heights down,
					// e.g. a 100 px title gives 150; in landscape it gives 100.
					additionY=rootView.getHeight()/2+rootView.getHeight();
				}
				if(videoWallBean_temp.isRecordingVideo){
					recordTimeWindow.showAtLocation(rootView, Gravity.TOP,0, additionY);
				}
				return false;
			}
		});
	}

	/**
	 * Sizes the four preview views at 16:9 with integer math. Landscape wall with screenHeight
	 * 1080: height 540, width 540*16/9 = 960. Portrait wall with screenWidth 1080: width 540,
	 * height 540*9/16 = 303.
	 */
	private void setPreviewImageLayoutParams() {
		if (cgyView_1 != null) {
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cgyView_1.getLayoutParams();
				RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) cgyView_1.getLayoutParams();
				int width;
				int height;
				if (isVideoWall) {
					//视频墙模式，视频预览比例为16:9
					width = screenHeight / 2 * 16 / 9;
					height = screenHeight / 2;
					lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
					lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				} else {
					//视频预览比例为16:9
					width = screenWidth;
					height = screenWidth * 9 / 16;
					lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
				}
				lp.width = width;
				lp.height = height;

				cgyView_1.setLayoutParams(lp);
				cgyView_2.setLayoutParams(lp2);
				cgyView_3.setLayoutParams(lp);
				cgyView_4.setLayoutParams(lp2);
				// The scroll view fills the parent below the title bar in landscape and wraps its
				// content in portrait.
				RelativeLayout.LayoutParams flexibleControlLp = new RelativeLayout.LayoutParams(-1, -1);
				flexibleControlLp.addRule(RelativeLayout.BELOW, R.id.title_layout);
				findViewById(R.id.my_omnidirectionalScrollView_2).setLayoutParams(flexibleControlLp);
			} else {
				int width ;
				int height ;
				if (isVideoWall) {
					//视频墙模式，视频预览比例为16:9，宽度为屏幕一半
					width = screenWidth / 2;
					height = screenWidth / 2 * 9 / 16;
				} else {
					//视频预览比例为16:9
					width = screenWidth;
					height = screenWidth * 9 / 16;
				}
				// publicStatus must be set before this runs. "1" hides controlView_LL and lets
				// every preview wrap its content, ignoring the computed size.
				if(publicStatus.equals("1")){
					findViewById(R.id.controlView_LL).setVisibility(View.GONE);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
					lp.addRule(RelativeLayout.BELOW, R.id.title_layout);
					cgyView_1.setLayoutParams(lp);
					cgyView_2.setLayoutParams(lp);
					cgyView_3.setLayoutParams(lp);
					cgyView_4.setLayoutParams(lp);
				}else{
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
					cgyView_1.setLayoutParams(lp);
					cgyView_2.setLayoutParams(lp);
					cgyView_3.setLayoutParams(lp);
					cgyView_4.setLayoutParams(lp);
				}

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
				lp.addRule(RelativeLayout.BELOW, R.id.title_layout);
				findViewById(R.id.my_omnidirectionalScrollView_2).setLayoutParams(lp);
			}
		}
	}
}
