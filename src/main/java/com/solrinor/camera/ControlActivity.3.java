package com.solrinor.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.camera.BaseApplication;
import com.camera.activity.camera.cloud.CloudHomeActivity;
import com.camera.utils.StringUtil;
import com.solrinor.mediaVideo.MyMatrixState;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.NetChannelUtils;
import com.solrinor.utils.SpUtil;
import com.solrinor.widgets.LockPatternView;
import com.solrinor.widgets.MarqueeTextView;
import com.solrinor.widgets.RockerView;
import com.x10_linked.cam.R;

/**
 * Live-view screen for one device, with portrait controls in the activity layout and landscape
 * controls in popup windows. The shared click handler serves both orientations.
 */
public class ControlActivity extends MediaActivity implements
		View.OnClickListener, LockPatternView.OnPatternListener {

	private View parent;
	private String sid, titleName;

	//控件相关的
	private View controlView = null;
	private View controlTopView = null;
	private View bitRateView = null;
	private View bitRateHView = null;
	private View songListView = null;
	private View songTimeView = null;
	private View controlRightView = null;
	private PopupWindow controlRightPopupWindow = null;
	private View controlLeftView = null;
	private PopupWindow controlLeftPopupWindow = null;
	private View controlBottomVView = null;
	public PopupWindow controlerBottomV = null;
	private PopupWindow bitRateWindow = null;
	private PopupWindow bitRateHWindow = null;
	private PopupWindow songListWindow = null;
	private PopupWindow songTimePopupWindow = null;
	private View directionView = null;
	private PopupWindow directionWindow = null;
	private View extralView = null;
	private View extralView2 = null;
	private View play_song_btn;
	private View stop_song_btn;
	private View cir_song_btn;
	private View random_song_btn;
	private View song_time_btn;
	private View song_list_btn;
	private TextView song_time_tv;
	private View play_song_meun_ll;
	private TextView play_song_name_tv;

	private ImageView play_song_img;
	private ImageView cir_song_img;

	private View controlBarView;

	private ImageView screenshotImg_V;
	private ImageView recordVideo_VB_V;
	private ImageView screenshotImg_H;
	private ImageView recordVideo_VB_H;
	private View shake_LL_V;
	private View video_call_LL_V;
	private ImageView end_video_img;
	private View videoWallSwitch_ll_v;
	private View backBtn_H;
	private ImageView voiceImg_V;
	private ImageView voiceImg_H;
	private View voiceSwitch_LL_V;
	private View voiceSwitch_LL_H;
	private ImageView pushTalkMicImg_V;
	private ImageView pushTalkMicImg_H;
	private View direction_LL_H;
	private Button btnTurnLeft;
	private Button btnTurnRight;
	private Button btnTurnUp;
	private Button btnTurnDown;

	private ImageView videoWallImg_V;
	private View mode_LL_V;
	private ImageView mode_img;

	private TextView hd_tv_H;
	private TextView sd_tv_H;
	private TextView smooth_tv_H;
	private ImageView fullImg_H;
	private View full_LL_H;
	private TextView txtSid;

	private TextView bitRateTv_V;
	private View bitRate_LL_V;
	private TextView bitRateTv_H;
	private View bitRate_LL_H;

	private RockerView rockerView_H;
	private MarqueeTextView tvGQ = null;
	private MarqueeTextView tvBQ = null;
	private MarqueeTextView tvLC = null;
	private int netChannel;

	private MarqueeTextView tv15 = null;
	private MarqueeTextView tv30 = null;
	private MarqueeTextView tv60 = null;

	private View video_rl_1;
	private View video_rl_2;
	private View video_rl_3;
	private View video_rl_4;

	private View title_left_ll;
	private View title_right_ll;
	private ImageView title_left_img;
	private ImageView title_right_img;

	private ImageView temperature_img;
	private ImageView water_img;
	private TextView temperature_tv;
	private TextView water_tv;
	private TextView title_center_txt;
	private TextView time_v_rt_txt;
	private View titleView;

	@Override
	public void initData(int position) {
		super.initData(position);
		// 云存储入口只提示一次
		String key = "showCloud" + BaseApplication.getInstance().getUserId_2();
		String status = deviceInfoBean.getCloudStatus();
		// Shown only when showCloudStorage is 1 and the cloud status is exactly "0". A null status
		// skips the prompt.
		if (deviceInfoBean.getShowCloudStorage() == 1 && status!=null && status.equals("0") &&
		StringUtil.isEmpty(SpUtil.getShareData(key))) {
			cloud_img.setImageResource(R.mipmap.icon_cloud_white);
			cloud_img.setOnClickListener(v -> {
				// The flag is saved before the activity starts, so backing out of the cloud screen
				// still counts as seen.
				SpUtil.putShareData(key, "1");
				Intent intent = new Intent(mContext, CloudHomeActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("camera", deviceInfoBean);
				intent.putExtras(bundle);
				startActivity(intent);
			});
		}

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Pixel size of the display in whatever orientation it has at this call. Nothing here
		// refreshes it on rotation.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		songImg_1 = (ImageView) findViewById(R.id.song_img_1);
		songImg_2 = (ImageView) findViewById(R.id.song_img_2);
		songImg_3 = (ImageView) findViewById(R.id.song_img_3);
		songImg_4 = (ImageView) findViewById(R.id.song_img_4);
		songImg_1.setOnClickListener(this);
		songImg_2.setOnClickListener(this);
		songImg_3.setOnClickListener(this);
		songImg_4.setOnClickListener(this);

		cgyView_1 = (RelativeLayout) findViewById(R.id.cgyLayoutView_1);
		cgyView_2 = (RelativeLayout) findViewById(R.id.cgyLayoutView_2);
		cgyView_3 = (RelativeLayout) findViewById(R.id.cgyLayoutView_3);
		cgyView_4 = (RelativeLayout) findViewById(R.id.cgyLayoutView_4);

		cgyView_1.setBackgroundResource(0);// 清空背景
		// With isMoveAlarmSet the first video cell ignores clicks.
		if (isMoveAlarmSet) {
			cgyView_1.setClickable(false);
		}
		myMatrixState_1 = new MyMatrixState();
		myMatrixState_2 = new MyMatrixState();
		myMatrixState_3 = new MyMatrixState();
		myMatrixState_4 = new MyMatrixState();
		video_rl_1 = findViewById(R.id.video_rl_1);
		video_rl_2 = findViewById(R.id.video_rl_2);
		video_rl_3 = findViewById(R.id.video_rl_3);
		video_rl_4 = findViewById(R.id.video_rl_4);

		temperature_img = (ImageView) findViewById(R.id.temperature_img);
		temperature_tv = (TextView) findViewById(R.id.temperature_tv);
		water_img = (ImageView) findViewById(R.id.water_img);
		water_tv = (TextView) findViewById(R.id.water_tv);
		temperature_img.setImageResource(R.mipmap.s_temperature);
		water_img.setImageResource(R.mipmap.s_water);

		String show_temperature = deviceInfoBean.getShowLiveTemperature();
		String show_water = deviceInfoBean.getShowLiveHumiditey();
		if (show_temperature != null && show_temperature.equals("1")) {
			temperature_img.setVisibility(View.VISIBLE);
			temperature_tv.setVisibility(View.VISIBLE);
		} else {
			temperature_img.setVisibility(View.GONE);
			temperature_tv.setVisibility(View.GONE);
		}

		if (show_water != null && show_water.equals("1")) {
			water_img.setVisibility(View.VISIBLE);
			water_tv.setVisibility(View.VISIBLE);
		} else {
			water_img.setVisibility(View.GONE);
			water_tv.setVisibility(View.GONE);
			// When humidity is hidden, the time text is pinned to the parent's right edge. The 45
			// is raw pixels, not dp, so the gap shrinks on denser screens.
			RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.rightMargin = 45;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			txtTime.setLayoutParams(layoutParams);
		}

		play_song_img = (ImageView) findViewById(R.id.play_song_img);
		cir_song_img = (ImageView) findViewById(R.id.cir_song_img);
		// These tags hold Integer state starting at 0, so reads must cast to Integer. Boolean tags
		// set below must be read as Boolean.
		play_song_img.setTag(0);
		cir_song_img.setTag(0);
		play_song_name_tv = (TextView) findViewById(R.id.play_song_name_tv);
		play_song_btn = (View) findViewById(R.id.play_song_ll);
		stop_song_btn = (View) findViewById(R.id.play_stop_ll);
		cir_song_btn = (View) findViewById(R.id.cir_song_ll);
		random_song_btn = (View) findViewById(R.id.random_song_ll);
		song_time_btn = (View) findViewById(R.id.song_time_ll);
		song_list_btn = (View) findViewById(R.id.song_list_ll);
		song_time_tv = (TextView) findViewById(R.id.song_time_tv);
		play_song_meun_ll = (View) findViewById(R.id.play_song_meun_ll);
		play_song_btn.setOnClickListener(this);
		stop_song_btn.setOnClickListener(this);
		cir_song_btn.setOnClickListener(this);
		random_song_btn.setOnClickListener(this);
		song_time_btn.setOnClickListener(this);
		song_list_btn.setOnClickListener(this);
		song_time_btn.setVisibility(View.GONE);

		process_view_layout_1 = (RelativeLayout) findViewById(R.id.process_view_layout_1);
		process_view_layout_2 = (RelativeLayout) findViewById(R.id.process_view_layout_2);
		process_view_layout_3 = (RelativeLayout) findViewById(R.id.process_view_layout_3);
		process_view_layout_4 = (RelativeLayout) findViewById(R.id.process_view_layout_4);

		proView_ll_1 = findViewById(R.id.proView_ll_1);
		proView_ll_2 = findViewById(R.id.proView_ll_2);
		proView_ll_3 = findViewById(R.id.proView_ll_3);
		proView_ll_4 = findViewById(R.id.proView_ll_4);

		proTv_1 = (TextView) findViewById(R.id.proTv);
		proTv_2 = (TextView) findViewById(R.id.proTv_2);
		proTv_3 = (TextView) findViewById(R.id.proTv_3);
		proTv_4 = (TextView) findViewById(R.id.proTv_4);

		preViewImg_1 = (ImageView) findViewById(R.id.previewImg);
		preViewImg_2 = (ImageView) findViewById(R.id.previewImg_2);
		preViewImg_3 = (ImageView) findViewById(R.id.previewImg_3);
		preViewImg_4 = (ImageView) findViewById(R.id.previewImg_4);

		controlBarView = findViewById(R.id.controlView_LL);
		controlBarView.setVisibility(View.VISIBLE);

		bitRate_LL_V = findViewById(R.id.bitRate_LL_V);
		bitRateTv_V = (TextView) findViewById(R.id.bitRateTv_V);

		shake_LL_V = findViewById(R.id.shake_LL_V);
		shake_LL_V.setTag(false);

		video_call_LL_V = findViewById(R.id.video_call_LL_V);
		video_call_LL_V.setTag(false);
		video_call_LL_V.setOnClickListener(this);
		end_video_img = (ImageView) findViewById(R.id.end_video_img);
		end_video_img.setOnClickListener(this);
		videoWallSwitch_ll_v = findViewById(R.id.videoWallSwitch_ll_v);
		videoWallSwitch_ll_v.setTag(false);

		videoWallImg_V = (ImageView) findViewById(R.id.videoWallImg_V);
		String ss = deviceInfoBean.getIsScreenCamera();
		// A null or empty flag is treated like "0", meaning an ordinary camera that gets the
		// video-wall switch instead of video call.
		if (!StringUtil.isEmpty(ss) && !ss.equals("0")){
			videoWallSwitch_ll_v.setVisibility(View.GONE);
			video_call_LL_V.setVisibility(View.VISIBLE);
		}else {
			videoWallSwitch_ll_v.setVisibility(View.VISIBLE);
			video_call_LL_V.setVisibility(View.GONE);
		}

		// Runs after the screen-camera check, so a locked device hides the wall switch either way.
		// INVISIBLE keeps its space in the row, unlike GONE.
		if (deviceInfoBean.getLock()!=null && deviceInfoBean.getLock().equals("1")){
			videoWallSwitch_ll_v.setVisibility(View.INVISIBLE);
		}

		mode_LL_V = findViewById(R.id.mode_LL_V);
		mode_img = (ImageView) findViewById(R.id.mode_img);
		mode_LL_V.setTag(0);

		voiceSwitch_LL_V = findViewById(R.id.voiceSwitch_LL_V);
		voiceImg_V = (ImageView) findViewById(R.id.voiceImg_V);
		// The portrait voice icon gets its own click handling only on the UVRM2M channel.
		if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
			voiceImg_V.setOnClickListener(this);
		}

		pushTalkMicImg_V = (ImageView) findViewById(R.id.pushTalkMicImg_V);
		screenshotImg_V = (ImageView) findViewById(R.id.screenshotImg_V);
		recordVideo_VB_V = (ImageView) findViewById(R.id.recordView_rt_img_V);

		// Same id as preViewImg_1 above, so both fields point to one view.
		previewImg = (ImageView) findViewById(R.id.previewImg);
		previewImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showControllerPopWindow();
			}
		});

		parent = findViewById(R.id.video_chat_root);
		titleView = findViewById(R.id.title_layout);
		title_left_img = (ImageView) findViewById(R.id.title_left_img);
		title_right_img = (ImageView) findViewById(R.id.title_right_img);
		title_left_ll = findViewById(R.id.title_left_ll);
		title_right_ll = findViewById(R.id.title_right_ll);
		title_center_txt = (TextView) findViewById(R.id.title_center_txt);
		time_v_rt_txt = (TextView) findViewById(R.id.time_v_rt_txt);

		title_left_img.setImageResource(R.drawable.selector_title_back_image);
		title_right_img.setImageResource(R.drawable.selector_fullscreen_btn);
		title_left_img.setVisibility(View.VISIBLE);
		title_right_img.setVisibility(View.VISIBLE);
		title_center_txt.setText(titleName);
		findViewById(R.id.backVideo_LL).setVisibility(View.GONE);

		// 预览图片初始化
		String imgPathRoot = ConfigInfo.IMGPATH;
		// decodeFile returns null for a missing or unreadable file. The layout's default image
		// then stays.
		String imgPath = imgPathRoot + sid +".jpg";
		Bitmap viewImg = null;
		try {
			viewImg = BitmapFactory.decodeFile(imgPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (viewImg != null ) {
			previewImg.setImageBitmap(viewImg);
		}
		setPreviewImageLayoutParams();
		addMyIdleHandler();
		// Null checks make these views inflate only once per activity instance, even if initData
		// runs again.
		if (controlView == null) {
			controlView = getLayoutInflater().inflate(
					R.layout.controler_bottom, null);
		}
		if (controlTopView == null) {
			controlTopView = getLayoutInflater().inflate(
					R.layout.controler_top, null);
		}
		if (bitRateView == null) {
			bitRateView = getLayoutInflater().inflate(R.layout.bitrate_select,
					null);
		}
		if (bitRateHView == null){
			bitRateHView = getLayoutInflater().inflate(R.layout.control_bit_right, null);
		}
		if (songTimeView == null){
			songTimeView = getLayoutInflater().inflate(R.layout.song_time_select, null);
		}
		if (songListView == null){
			songListView = getLayoutInflater().inflate(R.layout.activity_song_list, null);
		}
		if (extralView == null) {
			extralView = getLayoutInflater().inflate(R.layout.extral, null);
		}
		if(extralView2 == null){
			extralView2 = getLayoutInflater().inflate(R.layout.extral2,null);
		}
		if (directionView == null) {
			directionView = getLayoutInflater().inflate(R.layout.video_direction_view, null);
		}
		controlRightView = getLayoutInflater().inflate(R.layout.control_right, null);
		controlLeftView = getLayoutInflater().inflate(R.layout.control_left, null);
		controlBottomVView = getLayoutInflater().inflate(R.layout.control_bottom_v, null);
		// On UVRM2M the portrait controls live in the bottom popup. These fields are re-pointed
		// from the activity layout to the popup's copies. This must follow the inflation of
		// controlBottomVView and precede every later use, such as the bit-rate disabling below.
		// Otherwise the hidden layout copies would be changed instead.
		if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)){
			title_right_ll.setVisibility(View.GONE);
			title_right_ll = controlBottomVView.findViewById(R.id.title_right_ll);
			shake_LL_V = controlBottomVView.findViewById(R.id.shake_LL_V);
			// The re-pointed views need their initial tags again, since the tags set earlier
			// belong to the replaced views.
			shake_LL_V.setTag(false);
			bitRateTv_V = (TextView) controlBottomVView.findViewById(R.id.bitRateTv_V);
			bitRate_LL_V = controlBottomVView.findViewById(R.id.bitRate_LL_V);
			videoWallSwitch_ll_v = controlBottomVView.findViewById(R.id.videoWallSwitch_ll_v);
			videoWallSwitch_ll_v.setTag(false);
			videoWallImg_V = (ImageView) controlBottomVView.findViewById(R.id.videoWallImg_V);
		}
		// Tapping the empty left area of the landscape popup toggles the controller popups, like
		// tapping the preview.
		controlLeftView.findViewById(R.id.left_PopupWindow_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showControllerPopWindow();
			}
		});

		if (controlerBottom == null) {
			controlerBottom = new PopupWindow(controlView);
		}
		if (bitRateWindow == null) {
			bitRateWindow = new PopupWindow(bitRateView);
		}
		if (bitRateHWindow == null){
			bitRateHWindow = new PopupWindow(bitRateHView);
		}
		// Only the song menus close on an outside touch. The other popups stay until dismissed in
		// code.
		if (songTimePopupWindow == null){
			songTimePopupWindow = new PopupWindow(songTimeView);
			songTimePopupWindow.setOutsideTouchable(true);
		}
		if (songListWindow == null){
			songListWindow = new PopupWindow(songListView);
			songListWindow.setOutsideTouchable(true);
		}
		if (controlerTop == null) {
			controlerTop = new PopupWindow(controlTopView);
		}
		if (directionWindow == null) {
			directionWindow = new PopupWindow(directionView);
		}
		if (controlRightPopupWindow == null){
			controlRightPopupWindow = new PopupWindow(controlRightView);
		}
		if (controlLeftPopupWindow == null){
			controlLeftPopupWindow = new PopupWindow(controlLeftView);
		}
		if (controlerBottomV == null){
			controlerBottomV = new PopupWindow(controlBottomVView);
		}

		fullImg_H = (ImageView) controlTopView.findViewById(R.id.fullImg_H);
		full_LL_H = controlTopView.findViewById(R.id.full_LL_H);

		txtSid = (TextView) controlTopView.findViewById(R.id.txtSid);
		txtSid.setText(titleName);
		backBtn_H = controlLeftView.findViewById(R.id.imgBtn_back);
		screenshotImg_H = (ImageView) controlRightView.findViewById(R.id.btnScreen);
		recordVideo_VB_H = (ImageView) controlRightView.findViewById(R.id.btnRecord);

		pushTalkMicImg_H = (ImageView) controlRightView.findViewById(R.id.pushTalkMicImg_H);
		voiceSwitch_LL_H = controlRightView.findViewById(R.id.voiceSwitch_LL_H);
		voiceImg_H = (ImageView) controlRightView.findViewById(R.id.voiceImg_H);

		bitRate_LL_H = controlRightView.findViewById(R.id.bitRate_LL_H);
		bitRateTv_H = (TextView) controlRightView.findViewById(R.id.bitRate_tv);
		hd_tv_H = (TextView) bitRateHView.findViewById(R.id.hd_tv);
		sd_tv_H = (TextView) bitRateHView.findViewById(R.id.sd_tv);
		smooth_tv_H = (TextView) bitRateHView.findViewById(R.id.smooth_tv);
		bitRateTv_H.setOnClickListener(this);
		hd_tv_H.setOnClickListener(this);
		sd_tv_H.setOnClickListener(this);
		smooth_tv_H.setOnClickListener(this);

		// The landscape joystick shares shakeListener and distanceLevelListener with the portrait
		// one below. Both drive the same isMove state.
		rockerView_H = (RockerView) controlLeftView.findViewById(R.id.rockerView);
		rockerView_H.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
		rockerView_H.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, shakeListener);
		rockerView_H.setOnDistanceLevelListener(distanceLevelListener);

		direction_LL_H = controlTopView.findViewById(R.id.direction_LL_H);
		btnTurnLeft = (Button) directionView.findViewById(R.id.btnTurnLeft);
		btnTurnRight = (Button) directionView.findViewById(R.id.btnTurnRight);
		btnTurnUp = (Button) directionView.findViewById(R.id.btnTurnUp);
		btnTurnDown = (Button) directionView.findViewById(R.id.btnTurnDown);

		netChannel = NetChannelUtils.getNetChannel(mContext);
		// Below channel 2, bit-rate choice is locked to "smooth" in both orientations. On UVRM2M,
		// bitRateTv_V already refers to the popup's label here.
		if (netChannel < 2) {
			bitRateTv_H.setText(R.string.smooth);
			bitRateTv_H.setEnabled(false);

			bitRateTv_V.setText(R.string.smooth);
			bitRateTv_V.setEnabled(false);
		}

		tvGQ = (MarqueeTextView) bitRateView.findViewById(R.id.tv_gq);
		tvBQ = (MarqueeTextView) bitRateView.findViewById(R.id.tv_bq);
		tvLC = (MarqueeTextView) bitRateView.findViewById(R.id.tv_lc);

		tv15 = (MarqueeTextView) songTimeView.findViewById(R.id.tv_15);
		tv30 = (MarqueeTextView) songTimeView.findViewById(R.id.tv_30);
		tv60 = (MarqueeTextView) songTimeView.findViewById(R.id.tv_60);

		voiceImg_V.setImageResource(R.drawable.selector_voice_off_btn);
		voiceImg_H.setImageResource(R.drawable.selector_voice_off_btn);
		recordVideo_VB_V.setImageResource(R.drawable.selector_record_btn);
		recordVideo_VB_H.setImageResource(R.drawable.selector_record_landscape_btn);
		pushTalkMicImg_V.setImageResource(R.drawable.selector_talk_btn);
		pushTalkMicImg_H.setImageResource(R.drawable.selector_talk_landscape_btn);
		screenshotImg_V.setImageResource(R.drawable.selector_screenshot_btn);
		screenshotImg_H.setImageResource(R.drawable.selector_screenshot_landscape_btn);

		// 竖屏摇杆
		RockerView rockerView = (RockerView) findViewById(R.id.rockerView);
		rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
		rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, shakeListener);
		rockerView.setOnDistanceLevelListener(distanceLevelListener);
		initEvent();
		// switchVideoWallWindows works on videoWallBean_temp, so the first wall entry is selected
		// before the call.
		videoWallBean_temp = videoWallBean_1;
		switchVideoWallWindows();
		// Fills the song list popup inflated above. It must follow that inflation.
		initSongView(songListView);
		if (isMoveAlarmSet) {
			initViewMoveAlarmSet();
		}

	}




	/**
	 * Distance levels 0 to 2 count as resting and anything above as moving, e.g. level 3 sets
	 * isMove to true.
	 */
	private RockerView.OnDistanceLevelListener distanceLevelListener = new RockerView.OnDistanceLevelListener() {
		@Override
		public void onDistanceLevel(int level) {
			if (level > 2) {
				isMove = true;
			} else {
				isMove = false;
			}
		}
	};

}
