/*
 * Base activity for video screens with up to four stream slots, videoWallBean_1 to
 * videoWallBean_4, each of which can hold a ControlUDPSocket. Subclasses build the views and
 * supply the controller popups and MyHandleMessage. getDeviceVideo starts the percentage animation
 * and posts the stream request from a worker thread. A request_Success message carrying the slot
 * attaches a fresh ControlUDPSocket, and Start_Render_Vedio hides the loading view and starts a
 * one-second timer that feeds the rate readout. Lifecycle callbacks pause, resume or stop every
 * slot's socket, while other helpers record to MP4, show centred hints and keep the saved account
 * list.
 */
package com.solrinor.camera;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrinor.base.SystemBarTintManager2;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.ServerInfoBean;
import com.camera.bean.UserAccountInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.VideoType;
import com.solrinor.bean.VideoWallBean;
import com.solrinor.camera.sdk.R;
import com.solrinor.capture.video.SaveMp4File;
import com.solrinor.constants.HttpConstants;
import com.solrinor.ethBind.LanDevDetectLib;
import com.solrinor.http.ServiceApI;
import com.solrinor.http.okhttp.response.RequestListener;
import com.camera.log.Log;
import com.solrinor.mediaVideo.CloudQueue;
import com.solrinor.mediaVideo.DrawImage;
import com.solrinor.mediaVideo.MyMatrixState;
import com.solrinor.mediaVideo.VideoFrame;
import com.solrinor.network.ControlUDPSocket;
import com.camera.utils.AESEncryptor;
import com.solrinor.utils.CheckNatType;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.Dec_Enc;
import com.solrinor.utils.NativeDeviceImageLoader;
import com.solrinor.utils.NetChannelUtils;
import com.solrinor.utils.ScreenShot;
import com.solrinor.utils.SpUtil;
import com.camera.utils.StringUtil;
import com.solrinor.utils.VersionComparison;
import com.solrinor.widgets.OnScreenHint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class MediaActivity extends AppCompatActivity implements RequestListener {
	private String TAG = "MediaActivity";
	/**
	 * 手机上下文
	 */
	public Context mContext;
	public Activity activity;
	public RelativeLayout cgyView_1;
	public RelativeLayout cgyView_2;
	public RelativeLayout cgyView_3;
	public RelativeLayout cgyView_4;
	/**
	 * 手机屏幕的宽度
	 */
	public int screenWidth; 
	/**
	 * 手机屏幕的高度
	 */
	public int screenHeight; 
	/**
	 * 视频控制菜单
	 */
	public PopupWindow controlerBottom=null,controlerTop=null;
	public MyMatrixState myMatrixState_1,myMatrixState_2,myMatrixState_3,myMatrixState_4;
	private static final String PREF_USERINFO = "userName_userpass";
	public static ServerInfoBean serverBean;
	public ScreenShot screenShot;
	public View flow_tip_ll;
	/**
	 *加载提示文字
	 */
	private TextView proTv;
	public TextView proTv_1;
	
	public TextView proTv_2;
	
	public TextView proTv_3;
	
	public TextView proTv_4;
	/**
	 *加载提示框布局
	 */
	public View proView_ll_1;
	
	public View proView_ll_2;
	
	public View proView_ll_3;
	
	public View proView_ll_4;
	
	/**
	 * 加载中转图
	 */
	public ImageView previewImg;
	
	public ImageView preViewImg_1;
	
	public ImageView preViewImg_2;
	
	public ImageView preViewImg_3;
	
	public ImageView preViewImg_4;
	
	public ImageView songImg_1;
	
	public ImageView songImg_2;
	
	public ImageView songImg_3;
	
	public ImageView songImg_4;
	
	TextView  txtCountDown;
	
	public RelativeLayout process_view_layout_1;
	
	public RelativeLayout process_view_layout_2;
	
	public RelativeLayout process_view_layout_3;
	
	public RelativeLayout process_view_layout_4;
	
	public int controlHeight = 0;

	public int shotRightHeight = 0;
	
	public int bitRateHeight = 0, bitRateWidth = 0, bitRateX = 0,bitRateY = 0;
	
	public int vedio_width, vedio_height,Surface_width,Surface_height;
	
	ControlUDPSocket controlUDPSocket;
	
	public float x_scale=1,y_scale=1;
	
	public Object render_Lock = new Object();
	
	public int position;
	
	public String lock;
	
	public boolean isAlarm;
	
	public View close_button;

	/**
	 * Read by onResume: 2 skips resuming the sockets once and is then turned into 1. With 1,
	 * coming back after onPause closes the screen.
	 */
	public int viewStatus = -1;

	public VideoWallBean videoWallBean_temp;
	
	private VideoWallBean videoWallBean_s;
	
	public boolean video_playback = false;
	
	public int playbackGap = 0;
	
	public int bitRate = 0;
	
	public String playVideoInitTime = "0";
	
	public boolean isPlayEnd = false, isPlayStart = false;
	public final int Network_TIME_OUT =-3;
	public final int Network__ERROR =-2;
	public final int YWServer__ERROR =-1;
	public final int request_Success = 0;
	public final int request_Fail = 1;
	private final int ZZServer_Response_ERROR = 3;
	public final int cloudVideoSuccess = 6;
	
	public LinearLayout voice_rcd_hint_alert;
	public TextView tvAlert;
	public ImageView cloud_img;
	TextView txtTime;
	long startTime;
	public ImageView imageAlert;
	boolean isOffLine = false;
	MyTimerTask task;
	Timer timer;

	public Thread YWServerThread;
	public Object lock_ob = new Object();
	public VideoWallBean videoWallBean_1 = new VideoWallBean(), videoWallBean_2 = new VideoWallBean(), videoWallBean_3 = new VideoWallBean(),
			videoWallBean_4 = new VideoWallBean();

	public boolean canSendAudio = false; 

	/**
	 * Set by initData; 0 picks the smaller controller height in getScreenSize.
	 */
	private int videoStatus = -1;
	public int currentVideoIndex = 1;

	// 传送时间
	public int transitTime = -1;
	
	
	/**
	 * Tip提示
	 */
	private TextView status_tip_tv;

	private File dir;
	private FileOutputStream out;
	
    /**
     * Receive counter at the previous play_time tick. The rate shown is the difference from this
     * value, so it is reset to 0 whenever rendering restarts.
     */
    private int oldReceiveByteCount = 0;
	
	public Statistics kbpsStatistics = new Statistics();
	private Statistics framesStatistics = new Statistics();
	
	public boolean isVideoWall = false;
	
	/**
	 * Shared by every loading stage in the handler. Each stage adds 1 per tick up to its own cap,
	 * so the stages must run in rising order for the number to keep climbing.
	 */
	public int progress;
	
	public TextView video_record_time_txt;
	private ImageView record_img;
	public int recordTotalTime = 0;
	
	
	public View recordTimeView = null;
	public PopupWindow recordTimeWindow = null;
	
	public boolean isPermissions = false;

	/**
	 * While true, showDialog and the showRefreshButton variants do nothing. onPause sets it so
	 * that failures caused by stopping the streams stay quiet. currentVideo clears it again.
	 */
	public boolean isManualTimeOut = false;
	
	public boolean isMoveAlarmSet = true;
	
	/**
	 * 视频类型
	 */
	public VideoType videoType = VideoType.LIVE;
	public DeviceInfoBean deviceInfoBean;
	
	/**
	 * 自动加载
	 */
	public boolean isAutoLoad = false;

	/**
	 * 是否是拉伸状态
	 */
	public boolean isZoomIn = false;
	
	public boolean isExitPlay = false;

	public boolean isExitLogin = false;
	
	public CloudQueue cloudQueue = new CloudQueue();
	
	private boolean isNew = false;
	
	/**
	 * Set by request_Success and cleared by the first cloudVideoSuccess, so sendStart runs once
	 * per successful request.
	 */
	private boolean cloudVideStart = false;
			
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		// mContext and activity are both this activity; later helpers cast mContext back to
		// Activity.
		super.onCreate(savedInstanceState);
		mContext = this;
		activity = this;
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_play_video);
		// 沉浸式状态栏需要加的
		setTranslucentStatus(true);
		// Kept in a field so subclasses can tint the status bar after it has been made
		// translucent.
		mTintManager = new SystemBarTintManager2(this);

		NetChannelUtils.getNetChannel(this);
		DisplayMetrics dm = new DisplayMetrics();   
		getWindowManager().getDefaultDisplay().getMetrics(dm);    
		screenWidth = dm.widthPixels; 
		screenHeight = dm.heightPixels; 
		// Elapsed-realtime clock, which keeps counting during sleep and does not jump when the
		// wall clock is changed.
		startTime = (long) SystemClock.elapsedRealtime();
		// The record-time popup is inflated here without a parent so updateRecordTime and
		// canceRecordTimer can reach its text even before it is shown.
		recordTimeView =  getLayoutInflater().inflate(R.layout.video_record_time, null);
		recordTimeWindow = new PopupWindow(recordTimeView);

		video_record_time_txt = (TextView) recordTimeView.findViewById(R.id.video_record_time_txt);
		record_img = (ImageView) recordTimeView.findViewById(R.id.record_img);

		screenShot = new ScreenShot();
		initFile();
		// Stored in a static so other classes can choose a renderer without an activity at hand.
		ConfigInfo.isSupportOpengl20 = detectOpenGLES20();
	}

	
	 /**
	  * Builds the saved-account list from two places: the SpUtil value under PREF_USERINFO, and an
	  * AES-encrypted value in the private preferences file of the same name. Records are joined
	  * with ","; each has exactly three fields, name, password and remember flag. With the marker
	  * prefix the separator is "#" and name and password go through Dec_Enc; without it the
	  * separator is "/" and they are plain, so "ab/cd/true" gives name ab, password cd, remember
	  * true.
	  */
	 public List<UserAccountInfoBean> getUserInfo(){
		    String content2 = SpUtil.getShareData(PREF_USERINFO);
			SharedPreferences preferences = getSharedPreferences(PREF_USERINFO, Context.MODE_PRIVATE);
			String content1 = preferences.getString(PREF_USERINFO, "").trim();
			if (!"".equals(content1)) {
				try {
					// If decryption throws, content1 keeps the stored text and is still merged
					// below.
					content1 = AESEncryptor.decrypt("AES_KEY_PLACEHOLDER", content1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// The legacy value is only merged when the SpUtil value is not null; it is appended
			// after a comma.
			if (content2 != null) {
				if (content1 != null && !content1.equals("")) {
					if (!content2.equals(""))
						content2 += "," + content1;
					else
						content2 = content1;
				}
			}
			
			List<UserAccountInfoBean>list =new ArrayList<UserAccountInfoBean>();
			if(content2 ==""||content2==null){
				return list;
			}
			String tag="";
			// Only the start of the merged string is checked. Records appended from the legacy
			// value are therefore parsed with whatever separator the first part selects.
			isNew=content2.startsWith("solrinor:");
			if(isNew){
				content2=content2.substring("solrinor:".length());
			}
			if(isNew){
				tag="#";
			}else{
				tag="/";
			}
				
			if(content2.contains(",")){
				String[] cons=content2.split(",");
				for(int i=0;i<cons.length;i++){
					String item=cons[i];
					String[] ss=item.split(tag);
					// A record with fewer or more than three fields stops parsing: the records
					// already collected are returned and the rest are ignored.
					if(ss.length<3){
						return list;
					}else if(ss.length>3){
						return list;
					}else{
						UserAccountInfoBean uai=new UserAccountInfoBean();
						if(isNew){
							try {
								uai.name=des_dnc.Decode(ss[0],des_dnc.key);
								uai.pwd=des_dnc.Decode(ss[1],des_dnc.key);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else{
							uai.name=ss[0];
							uai.pwd=ss[1];
						}
						uai.isRemember=Boolean.parseBoolean(ss[2]);
						// usernames is an instance list that is not cleared here, so a name
						// collected in any earlier call on this activity is left out as well.
						if(!usernames.contains(uai.name)){
							usernames.add(uai.name);
							list.add(uai);
						}
					}
				}
			}else{
				// A single record without the separator gives an empty list.
				if(!content2.contains(tag)){
					    return list;
				}else{
					UserAccountInfoBean uai=new UserAccountInfoBean();
					String[] ss=content2.split(tag);
					if(ss.length<3){
						return list;
					}else if(ss.length>3){
						return list;
					}else{
						if(isNew){
							try {
								uai.name=des_dnc.Decode(ss[0],des_dnc.key);
								uai.pwd=des_dnc.Decode(ss[1],des_dnc.key);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else{
							uai.name=ss[0];
							uai.pwd=ss[1];
						}
					}
					uai.isRemember=Boolean.parseBoolean(ss[2]);
					if(!usernames.contains(uai.name)){
						usernames.add(uai.name);
						list.add(uai);
					}
				}
			}
		    return list;
	 }
	 public List<UserAccountInfoBean> userInfos=new ArrayList<UserAccountInfoBean>();
	 private ArrayList<String> usernames=new ArrayList<String>();
	 private Dec_Enc des_dnc=new Dec_Enc();
	 /**
	  * Writes "solrinor:" followed by records of encoded name, "#", encoded password, "#", then true
	  * or false, joined with ",". checkUser runs first so the current user is always the first
	  * record.
	  */
	 public void saveUserInfo(){
			// checkUser moves the current user to index 0 with an empty password and remember
			// false, so the saved password is always blank for that user.
			checkUser();
			String tip="";
			for(int i=0;i<userInfos.size();i++){
				UserAccountInfoBean uai=userInfos.get(i);
					String name=des_dnc.Encode(uai.getName(),des_dnc.key);
					String pwd=des_dnc.Encode(uai.getPwd(),des_dnc.key);
					String s=name+"#"+pwd;
					if(uai.isRemember()){
						s=s+"#"+"true";
					}else{
						s=s+"#"+"false";
					}
					if(tip==""){
						tip=s;
					}else{
						tip=tip+","+s;
					}
			}
			/**
			 * 将用户信息保存在SP中
			 */
			tip = "solrinor:"+tip;
			SpUtil.putShareData(PREF_USERINFO, tip);
	 }
	 
	 /**
	  * Removes only the first entry whose name equals the trimmed user ID, then inserts a fresh
	  * entry for it at the front.
	  */
	 public void checkUser(){
		 String useName=UserInfoBean.getInstance().getUserID().trim();
		 int position=-1;
		   for(int i=0;i<userInfos.size();i++){
			    UserAccountInfoBean uai= userInfos.get(i);
				if((uai.getName()).equals(useName)){
					position=i;
					break;
				}
			}
		    if(position>=0){
		    	Log.i(TAG, "移除"+position);
		    	userInfos.remove(position);
		    }
		       UserAccountInfoBean uai =new UserAccountInfoBean();
		       uai.setName(useName);
		       uai.setPwd("");
		       uai.setRemember(false);
		       userInfos.add(0, uai);
	 }
	 
	    /**
	     * 沉浸式--通知栏半透明状态
	     * @param on
	     */
	    private void setTranslucentStatus(boolean on) {
	        Window win = getWindow();
	        WindowManager.LayoutParams winParams = win.getAttributes();
	        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	        // The window flags are cleared here and then set again through winParams, so the final
	        // setAttributes call decides whether the translucent flag stays on.
	        win.addFlags(Integer.MIN_VALUE);
	        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        
	        //用这个 状态栏内显示黑色图标
	        win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	        if (on) {
	            winParams.flags |= bits;
	        } else {
	            winParams.flags &= ~bits;
	        }
	        win.setAttributes(winParams);
	    }

	protected SystemBarTintManager2 mTintManager;

	protected boolean isApplyKitKatTranslucency() {
		return true;
	}

	public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
	}
 
	 private void intiAlertView(){
		 voice_rcd_hint_alert = (LinearLayout) findViewById(R.id.voice_rcd_hint_alert);
		 tvAlert = (TextView) findViewById(R.id.tvAlert);
		 imageAlert = (ImageView) findViewById(R.id.imageAlert);
	 }

	 /**
	  * Must run after the subclass has set its layout, because it looks up views by id. The
	  * handler uses proTv and txtTime, so call it before any progress or rate message arrives. The
	  * status is stored before getScreenSize, which reads it.
	  */
	 public void initData(int videoStatus) {
		 this.videoStatus = videoStatus;
		 getScreenSize();
		 intiAlertView();
		 txtTime = (TextView) findViewById(R.id.txt_video_timer);
		 txtTime.setVisibility(View.VISIBLE);
		 txtTime.setBackgroundColor(Color.argb(0,0,0,0));
		 txtCountDown = (TextView)findViewById(R.id.txt_countDown);
		 // Wires the close and refresh buttons; showProgressBar and the showRefreshButton variants
		 // depend on these lookups.
		 initProgressBarDialogView();
		 flow_tip_ll = findViewById(R.id.flow_tip_ll);
	 }

	 @Override
		protected void onResume() {
		 super.onResume();
		 Log.i(TAG, "调用了onResume方法=======================================================");

		 // Status 2 means the sockets are not resumed on this return; afterwards it is downgraded
		 // to 1, so the next return behaves normally.
		 if (viewStatus != 2) {
			 if (videoWallBean_1.getControlUDPSocket() != null)
				 videoWallBean_1.getControlUDPSocket().OnRes();

			 if (videoWallBean_2.getControlUDPSocket() != null)
				 videoWallBean_2.getControlUDPSocket().OnRes();

			 if (videoWallBean_3.getControlUDPSocket() != null)
				 videoWallBean_3.getControlUDPSocket().OnRes();

			 if (videoWallBean_4.getControlUDPSocket() != null)
				 videoWallBean_4.getControlUDPSocket().OnRes();

		 }

		 // isOnStop is set by onPause, so with status 1 any return from the background closes the
		 // screen through exitActivity rather than resuming playback.
		 if(this.isOnStop&&viewStatus==1) {
			 exitActivity();
		 } else{
			 Log.i(TAG, "isOnStop=false");
		 }

		 if (viewStatus == 2) {
			 viewStatus = 1;
		 }

		}
		



	 private String UMAC = "";
	 public String SID = "";
	  
	  private boolean isOnStop = false;
	  
	  @Override
	  protected void onPause() {
		  super.onPause();
		  // While a permission request is in progress, pausing must not tear the streams down.
		  if(isPermissions){
			  return;
		  }
		  Log.i(TAG, "调用了onPause方法=======================================================");

		  if(task!=null)
			  task.cancel();

		  if(timer!=null)
			  timer.cancel();

		  // Socket pause and teardown each run on their own worker thread, so onPause returns at
		  // once. The two threads are not ordered with each other.
		  new Thread(new Runnable() {
			public void run() {
				if(videoWallBean_1.getControlUDPSocket() != null){
                    videoWallBean_1.getControlUDPSocket().OnPause();
				}
				if(videoWallBean_2.getControlUDPSocket() != null){
					videoWallBean_2.getControlUDPSocket().OnPause();
				}
				if(videoWallBean_3.getControlUDPSocket() != null){
					videoWallBean_3.getControlUDPSocket().OnPause();
				}
				if(videoWallBean_4.getControlUDPSocket() != null){
					videoWallBean_4.getControlUDPSocket().OnPause();
				}	
			}
		}).start();
		  isOnStop = true;
		  // Set before the teardown starts, so the errors that the stopped sockets report do not
		  // raise the refresh dialog.
		  isManualTimeOut  = true;
		  new Thread(new Runnable() {
			public void run() {
				unInit(false);	
			}
		}).start();
	}
	
	  
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "调用了onDestroy方法=======================================================");
		// Popups and the dialog are dismissed here; the platform reports a leaked window if they
		// stay attached to a destroyed activity.
		if(controlerBottom!=null){
			controlerBottom.dismiss();
		}
		if(controlerTop!=null){
			controlerTop.dismiss();
		}
		if(dialog!=null)
			dialog.dismiss();
	}
     
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Only landscape and portrait recompute the sizes; any other orientation returns without
		// telling the sockets.
		switch(newConfig.orientation)
		{
		case Configuration.ORIENTATION_LANDSCAPE:
			Log.i(TAG, "屏幕布局模式为横排时！！！！！！");
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm); 
			screenWidth = dm.widthPixels; 
            screenHeight = dm.heightPixels; 
			break;
		case Configuration.ORIENTATION_PORTRAIT:                                                    
			Log.i(TAG, "屏幕布局模式为竖屏时！！！！！！");
			DisplayMetrics dm2 = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm2); 
			screenWidth = dm2.widthPixels; 
            screenHeight = dm2.heightPixels;
			break;
			default:
				return;
		}
	 // The controller sizes depend on the new width and height, so they are recomputed before each
	 // socket is told that the screen changed.
	 getScreenSize();
	 Log.i(TAG, "当前屏幕的宽=="+screenWidth+",高==="+screenHeight);
	 if(videoWallBean_1.getControlUDPSocket()!=null){
		 videoWallBean_1.getControlUDPSocket().screenChanged();
	 }
	 
	 if(videoWallBean_2.getControlUDPSocket()!=null){
		 videoWallBean_2.getControlUDPSocket().screenChanged();
	 }
	 
	 if(videoWallBean_3.getControlUDPSocket()!=null){
		 videoWallBean_3.getControlUDPSocket().screenChanged();
	 }
	 
	 if(videoWallBean_4.getControlUDPSocket()!=null){
		 videoWallBean_4.getControlUDPSocket().screenChanged();
	 }
	}
	  public void unInit(){
		  unInit(true);
	  }

	  /**
	   * Stops every slot's socket, then the rate timer, then the countdown. The flag is cleared
	   * before the interrupt so that the interrupted sleep cannot start another pass of the loop.
	   */
	  public void unInit(boolean isExitLogin){
		  if(videoWallBean_1.getControlUDPSocket()!=null){
			  videoWallBean_1.getControlUDPSocket().stop_udp();
		  }
		  
		  if(videoWallBean_2.getControlUDPSocket()!=null){
			  videoWallBean_2.getControlUDPSocket().stop_udp();
		  }
		  
		  if(videoWallBean_3.getControlUDPSocket()!=null){
			  videoWallBean_3.getControlUDPSocket().stop_udp();
		  }
		  if(videoWallBean_4.getControlUDPSocket()!=null){
			  videoWallBean_4.getControlUDPSocket().stop_udp();
		  }
		  if(timer!=null){
			  timer.cancel();
			  timer = null;
		  }
		  
		  if(task!=null){
			  task.cancel();
			  task = null;
		  }
		  
		  countDownRun_run = false;
		  
		  if(countDownRun!=null){
			  countDownRun.interrupt();
		  }
	  }

	/**
	 * controlHeight is a sixth of the height when videoStatus is 0, otherwise a quarter; for a
	 * height of 1080 that is 180 or 270, and shotRightHeight is 540. On a 1920x1080 landscape
	 * screen bitRateHeight is 360, bitRateWidth 320 and bitRateX 960. Ends in the subclass's
	 * updateControllerPopWindow.
	 */
	void getScreenSize(){
		int divisor = videoStatus == 0 ? 6 : 4;
		controlHeight = (int)(screenHeight/divisor);
		
		shotRightHeight = (int)(screenHeight/2.0);
		if(screenWidth>screenHeight){
			bitRateHeight = (int)(screenHeight/3);
			bitRateWidth = (int)(screenWidth/6.0);
			bitRateX = (int)(screenWidth/2.0);
		}else{
			bitRateX = (int)(screenWidth/2.0);
			bitRateHeight = (int)(screenHeight/6);
			bitRateWidth = (int)(screenWidth/4.0);
		}
		updateControllerPopWindow();
	}
	
	/**
	 * Exceptions from exitApp are swallowed so that finish() is always reached. With
	 * isMoveAlarmSet, deviceInfoBean must be set; it is returned with isVideoCall 0. Otherwise the
	 * caller gets index, lock and isExitLogin, and the preview images of live video (status "0")
	 * are taken before exitApp closes the streams.
	 */
	void exitActivity(){
		Log.i(TAG, "exitActivity==============!!!!!!");
		// The previews are only taken when the status is live and isMoveAlarmSet is false, before
		// exitApp stops the sockets whose draw objects supply the frames.
		if(!isMoveAlarmSet&&UserInfoBean.getInstance().getVideoStatus().equals("0")){
			savePreImage(videoWallBean_1);
			savePreImage(videoWallBean_2);
			savePreImage(videoWallBean_3);
			savePreImage(videoWallBean_4);
		}
		try {
			exitApp();
		} catch (Exception e) {
		}
		
		if(isMoveAlarmSet){
            Bundle bundle=new Bundle();
            deviceInfoBean.setIsVideoCall(0);
            bundle.putSerializable("camera", deviceInfoBean);
            ((Activity)mContext).setResult(RESULT_OK,((Activity)mContext) .getIntent().putExtras(bundle));
            finish();
		}else{
			Bundle bundle=new Bundle();
			bundle.putInt("index", position);
			bundle.putString("lock", lock);
			bundle.putBoolean("isExitLogin",isExitLogin);
			((Activity)mContext).setResult(RESULT_OK,((Activity)mContext) .getIntent().putExtras(bundle));
			finish();
		}
		// Set after finish(), so code that checks it sees true only once the exit has already been
		// requested.
		isExitPlay = true;
	}
	
	/**
	 * Only for a playing slot with a drawer, taken at the call. The last frame is cached in memory
	 * and then written to IMGPATH + sid + ".jpg", off the UI thread.
	 */
	private void savePreImage(final VideoWallBean videoWallBean){
		// The draw object is read on the calling thread; isPlay and the frame size are read later,
		// on the worker thread.
		final DrawImage drawImage = videoWallBean.getControlUDPSocket() == null ? null : videoWallBean.getControlUDPSocket().mDrawImage;
		new Thread(new Runnable() {
			public void run() {
				if(drawImage!=null&&videoWallBean.isPlay()){
					Bitmap mBitmap = drawImage.getBitmap(videoWallBean.getControlUDPSocket().vedio_width,videoWallBean.getControlUDPSocket().vedio_height);
					String sid = videoWallBean.getSid();
					if(mBitmap!=null){
						String path = ConfigInfo.IMGPATH+sid+ ".jpg";
						NativeDeviceImageLoader.getInstance().addLastBitmapToMemoryCache(path,mBitmap);
						saveLastBitmap(path,mBitmap);
					}
				}	
			}
		}).start();
	}
	
	/**
	 * Writes only while external storage is mounted, creating IMGPATH first. An existing file is
	 * deleted before writing. PNG is lossless, so the quality argument has no effect.
	 */
	private void saveLastBitmap(String file, Bitmap mBitmap) {
		  /* 检查SDcard状态 */
		  if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {	 
			  if (mBitmap == null) {
				return;
			   }
			  FileOutputStream fOut = null;
			  File path=new File(ConfigInfo.IMGPATH);
			  if(!path.exists()){
				  path.mkdirs();
				  }
			   try {
			   File myfile=new File(file);
			   if (myfile.exists()) {  
	                    myfile.delete();
			    }
				
			    fOut = new FileOutputStream(file);
								  		 		 
			    mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
					
			   fOut.flush();
			   fOut.close(); 	        
			   } catch (FileNotFoundException e) {
			  		e.printStackTrace();
			   } catch (IOException e) {
				e.printStackTrace();
			 }  
	  	 }

	  }

	/**
	 * Creates the directory if needed and writes only when createNewFile succeeds, so an existing
	 * file with that name is left as it is. The bitmap is written as JPEG at quality 75, and the
	 * stream is closed in finally.
	 */
	private void addImageAsApplication(String dir_,String fileName,Bitmap bm){
		String dirWithNameName = "";
		FileOutputStream fos = null;

		dirWithNameName = dir_ + "/" + fileName;

		try {
			File dirFile = new File(dir_);
			if(!dirFile.exists())  //创建存放截图的目录
			{
				dirFile.mkdirs();
				Log.d(TAG, dirFile.toString() + " create");
			}

			File file = new File(dir_, fileName);

			if(file.createNewFile())  //产生文件
			{
				fos = new FileOutputStream(file);  //向file文件对象中写数据
				if (bm != null) {
					bm.compress(Bitmap.CompressFormat.JPEG, 75, fos);
				} else {
					fos.write(null);
				}
			}

		} catch (FileNotFoundException e) {
			Log.w(TAG, e.toString());
		} catch (IOException e) {
			Log.w(TAG, e.toString());
		} finally {
			if (fos != null){
				try {
					fos.close();  //关闭文件流
				} catch (Throwable t) {
				}
			}
		}
	}
	/**
	 * videoWallBean_temp must be set. An open recording is closed first, then the request thread
	 * is stopped, the rate statistics cleared, and every progress, timer and render message still
	 * queued is removed so none of them fire after exit. unInit() stops the sockets last.
	 */
	public void exitApp(){
		if(videoWallBean_temp.isRecordingVideo){
			videoWallBean_temp.isRecordingVideo = false;
			closeMp4File();
		}
		stopGetDeviceVideoThread();
		kbpsStatistics.clear();
		
		handler.removeMessages(R.id.MEDIA_CONNECT_YW);
		handler.removeMessages(R.id.MEDIA_NET_CHECK_START);
		handler.removeMessages(R.id.MEDIA_CONNECT_NWZL);
		handler.removeMessages(R.id.MEDIA_CONNECT_DKYS);
		handler.removeMessages(R.id.MEDIA_CONNECT_DD);
		handler.removeMessages(R.id.MEDIA_CONNECT_ZZ);
		handler.removeMessages(R.id.MEDIA_CONNECT_CAMERA);
		handler.removeMessages(R.id.MEDIA_LOADING);
		handler.removeMessages(request_Success);
		handler.removeMessages(R.id.play_time);
		handler.removeMessages(R.id.monitor_countDown);
		handler.removeMessages(R.id.checkNat_finish);
		handler.removeMessages(R.id.Start_Render_Vedio);
		
		
		unInit();
	}

	public void startCountDown(){
		// A Java Thread cannot be started twice. Once the countdown has finished, a new Thread is
		// made that runs the old thread's run body.
		if(countDownRun.getState()==Thread.State.TERMINATED){
			final Thread body = countDownRun;
			countDownRun = new Thread(){
				public void run() {
					body.run();
				}
			};
		}
		// Starting is skipped while the countdown is still running, so repeated calls do not run
		// two countdowns.
		if(!countDownRun.isAlive()){
			countDownRun_run = true;
			countDownRun.start();
		}
	}
	
	/**
	 * Shows the retry state and stops all streams, but only when the stop was not requested
	 * through onPause.
	 */
	public void showDialog(String msg) {
		if(!isManualTimeOut){
			showRefreshButton(msg);
			unInit();
		}
	}

	public void showDialog2(String msg) {
		if(!isManualTimeOut){
			showRefreshButton2(msg);	
		    unInit();
		}
	}

	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The subclass sees every message first; the branches below still run afterwards for
			// the same message.
			MyHandleMessage(msg);
			if(msg.what==R.id.MEDIA_ZOOM_TIP){
				
			}else if(R.id.MEDIA_ZOOM_IN_OR_OUT==msg.what){
				int percentage = msg.arg1 / 100;
							
			}else if(msg.what==R.id.BACKVIDEO_END){
				showDialog2(getResources().getString(R.string.media_video_play_end));
			}else if(msg.what==YWServer__ERROR){
				showDialog(getResources().getString(R.string.network_anomalies));
			}else if(msg.what==Network__ERROR){
				showDialog(getString(R.string.net_error));
				// A network error both shows the message and leaves the screen.
				exitActivity();
			}else if(msg.what==R.id.MEDIA_NET_CHECK_START){
				proTv.setText(R.string.media_init_net_status);
			}else if(msg.what==R.id.MEDIA_CONNECT_YW){
				VideoWallBean videoBean = (VideoWallBean) msg.obj;
				long uptatetime=100;
				int num = 99;
				if(videoType==VideoType.CLOUD){
					uptatetime=500;
				}else{
					num = 30;
				}
				if(progress<num){
					progress++;
					Message mesg = new Message();
					mesg.obj = videoBean;
					mesg.what=R.id.MEDIA_CONNECT_YW;
					handler.sendMessageDelayed(mesg,uptatetime);
				}
				if(videoBean!=null&&videoBean.getProTv()!=null){
					videoBean.getProTv().setText(progress + "%");
				}
				showProgressBar();
				
			}else if(msg.what==R.id.MEDIA_CONNECT_NWZL){
				// The later stages (NWZL, DKYS, DD, ZZ, CAMERA) each cancel the first stage and
				// climb 1 every 100 ms to caps of 60, 65, 70, 85 and 95. A stage whose cap is
				// already passed only refreshes the text.
				handler.removeMessages(R.id.MEDIA_CONNECT_YW);
				if(progress<60){
					progress++;
					handler.sendEmptyMessageDelayed(R.id.MEDIA_CONNECT_NWZL,100);
				}
				
				proTv.setText(progress+"%");
			}else if(msg.what==R.id.MEDIA_CONNECT_DKYS){
				handler.removeMessages(R.id.MEDIA_CONNECT_YW);
				if(progress<65){
					progress++;
					handler.sendEmptyMessageDelayed(R.id.MEDIA_CONNECT_DKYS,100);
				}
				proTv.setText(progress+"%");
			}else if(msg.what==R.id.MEDIA_CONNECT_DD){
				handler.removeMessages(R.id.MEDIA_CONNECT_YW);
				if(progress<70){
					progress++;
					handler.sendEmptyMessageDelayed(R.id.MEDIA_CONNECT_DD,100);
				}
				proTv.setText(progress+"%");
			}else if(msg.what==R.id.MEDIA_CONNECT_ZZ){
				handler.removeMessages(R.id.MEDIA_CONNECT_YW);
				if(progress<85){
					progress++;
					handler.sendEmptyMessageDelayed(R.id.MEDIA_CONNECT_ZZ,100);
				}
				proTv.setText(progress+"%");
			}else if(msg.what==R.id.MEDIA_CONNECT_CAMERA){
				// Cancels all earlier stages; the text only changes while the value is below 95.
				handler.removeMessages(R.id.MEDIA_CONNECT_YW);
				handler.removeMessages(R.id.MEDIA_CONNECT_NWZL);
				handler.removeMessages(R.id.MEDIA_CONNECT_DKYS);
				handler.removeMessages(R.id.MEDIA_CONNECT_DD);
				handler.removeMessages(R.id.MEDIA_CONNECT_ZZ);
				if(progress<95){
					progress++;
					handler.sendEmptyMessageDelayed(R.id.MEDIA_CONNECT_CAMERA,100);
					proTv.setText(progress+"%");
				}
		    }else if(msg.what==R.id.MEDIA_LOADING){
				// The last stage is slower, 1 per second up to 99. It ends when Start_Render_Vedio
				// removes it.
				handler.removeMessages(R.id.MEDIA_CONNECT_CAMERA);
				if(progress<99){
					progress++;
					handler.sendEmptyMessageDelayed(R.id.MEDIA_LOADING,1000);
					proTv.setText(progress+"%");
				}
			}else if(msg.what==R.id.Start_Render_Vedio){
				// The first frame is ready. The one-second rate timer is restarted from a zero
				// baseline, the loading animation is stopped, and the slot's loading view and
				// preview image are hidden.
				oldReceiveByteCount = 0;
				final VideoWallBean videoWallBean2 = (VideoWallBean) msg.obj;
				if(task!=null)
					task.cancel();
				if(timer!=null)
					timer.cancel();
				task = new MyTimerTask();
				timer = new Timer();
				timer.schedule(task, 0, 1000);
				isPlayStart = true;

				handler.removeMessages(R.id.MEDIA_LOADING);
			    
				dismissDialog(videoWallBean2);
				hideControllerDelay();
			}else if(msg.what==cloudVideoSuccess){
				// msg.obj is "WIDTHxHEIGHT": "1280x720" gives 1280 and 720. Integer.parseInt
				// throws on a non-number part. videoWallBean_s must already have been set by
				// request_Success.
				String decodeStr = (String) msg.obj;
				String []decodeArray = decodeStr.split("x");
				if(decodeArray.length>=2){
					int vedio_width = Integer.parseInt(decodeArray[0]);
					int vedio_height = Integer.parseInt(decodeArray[1]);
					videoWallBean_s.setVideoWidth(vedio_width);
				    videoWallBean_s.setVideoHeight(vedio_height);
				    MediaActivity.this.vedio_width = vedio_width;
				    MediaActivity.this.vedio_height = vedio_height;
				    if (cloudVideStart) {
						cloudVideStart = false;
						videoWallBean_s.getControlUDPSocket().sendStart(videoWallBean_s, VideoType.CLOUD, cloudQueue);
					}
				}
			}else if(msg.what==request_Success){
				// msg.obj must be the VideoWallBean being opened; it is kept in videoWallBean_s
				// for the later cloudVideoSuccess message.
				cloudVideStart = true;
				if (videoType != VideoType.CLOUD) {
					handler.removeMessages(R.id.MEDIA_CONNECT_YW);
				}

				videoWallBean_s = (VideoWallBean) msg.obj;
				videoWallBean_s.setProgress(progress);

				// Each success makes a new socket for the slot and replaces any socket it had.
				ControlUDPSocket controlUDPSocket2 = new ControlUDPSocket(MediaActivity.this);
				
				// Only on network channel 4, and only when the device is found on the local
				// network, the server bean's dowhat is set to 2.
				if(NetChannelUtils.getNetChannel(mContext)==4){
					boolean isLan = new LanDevDetectLib().lanDevCheck( videoWallBean_s.getSid());
					if(isLan&&serverBean!=null){
						serverBean.setDowhat(2);
					}
				}
				String videoStatus = UserInfoBean.getInstance().getVideoStatus();
				
				videoWallBean_s.setControlUDPSocket(controlUDPSocket2);
				if(videoStatus != null && videoStatus.equals("0")){
					// For live video the start time is recorded now, and again on each play_time
					// tick.
					playVideoInitTime = screenShot.getCurrentData();	
				}
				// Non-cloud sources open the audio channel at once. Cloud playback is started
				// later, by cloudVideoSuccess.
				if(videoType.getValue() != VideoType.CLOUD.getValue() ){
					controlUDPSocket2.openAudio(serverBean, videoWallBean_s, true);
				}
				
				Log.e(",", "msg.what == request_Success)");
				

			}else if(msg.what==request_Fail){
				showDialog(getResources().getString(R.string.media_live_loading_failed));
			}else if(msg.what==R.id.MEDIA_NOT_ONLINE){
				showRefreshButton(getString(R.string.off_line));
			    isOffLine = true; 
			}else if(msg.what==R.id.BACKVIDEOFILE_EMPTY){
				showDialog(getResources().getString(R.string.media_video_no_file));
			}else if(msg.what==R.id.MEDIA_NO_SDCARD){
				showRefreshButton(getResources().getString(R.string.dev_list_video_no_sd_card));
			}else if(msg.what==R.id.MEDIA_NODEV){
				showDialog(getResources().getString(R.string.media_live_not_find_dev));
			}else if(msg.what==R.id.MEDIA_ERROR){
				showDialog(getResources().getString(R.string.media_live_data_error));
			}else if(msg.what==R.id.play_time){
					// Reads the controlUDPSocket field, not a slot's socket; until it is set the
					// readout shows "0k/s".
					if(controlUDPSocket==null||controlUDPSocket.communicat==null){
						txtTime.setText("0k/s");
						return;
					}
					
					if(videoWallBean_temp.isPlay()){
						int linkType=ConfigInfo.Media_Link_Type;
						String videoStatus = UserInfoBean.getInstance().getVideoStatus();
						if(videoStatus == null){
							return;
						}
						
						// Byte difference since the last one-second tick, times 8 over 1000 over
						// 8. A difference of 250000 bytes gives 250, shown as "250k/s". Integer
						// division drops the remainder.
						String pkgvalue= ((controlUDPSocket.communicat.receiveByteCount-oldReceiveByteCount)*8/1000/8)+"k/s";
					   	oldReceiveByteCount = controlUDPSocket.communicat.receiveByteCount;
					   
					   	System.out.println(TAG+"--playVideoInitTime-->" + playVideoInitTime);
							txtTime.setText(pkgvalue);
							if(videoStatus != null && videoStatus.equals("0")){
								playVideoInitTime = screenShot.getCurrentData();	
							}
					}
			}else if(msg.what==R.id.monitor_countDown||msg.what==R.id.monitor_exit){
			}else if(msg.what==R.id.checkNat_finish){
				// The NAT check has stored its results, so the first loading stage starts.
				getHandler().sendEmptyMessage(R.id.MEDIA_CONNECT_YW);
			}else if(msg.what==R.id.NatChectFail){
				showDialog(getResources().getString(R.string.network_anomalies));
			}else if(msg.what==R.id.show_controller_popwindow){
				showControllerPopWindow();
			}else if(msg.what==R.id.send_scroll){
				scrollBy(msg.arg1, msg.arg2);
			}else if(msg.what==R.id.VIDEO_UPDATE_RECORD_TIME){
				updateRecordTime();
			}else if(msg.what == 19){
				voice_rcd_hint_alert.setVisibility(View.GONE);
			}else if(msg.what == 100){//退出
				exitApp();
			}else if(msg.what == R.id.SAVE_MP4_OK){
				showCustomToast(R.string.video_record_saved,R.mipmap.success);
				recordTotalTime = 0;
			}
			
		}
	};
	
	public abstract void  MyHandleMessage(Message message);
	
	private Timer recordTimer;
	
	public Handler getHandler() {
		return handler;
	}
   
	/**
	 * Loop flag for countDownRun; unInit clears it and startCountDown sets it again.
	 */
	boolean countDownRun_run = true;
	
	/**
	 * 视频传输时间
	 */
	Thread countDownRun = new Thread(){
		public void run() {
			int A;
			do {
				int time = transitTime * 60;
				if (time <= 0) {
					time = 3;
				}
				A = time;
				while ( A >= 0 && countDownRun_run) {
					int minutes = (int) Math.floor((A / 60));
					int seconds = (int) Math.floor((A % 60));
					 Message msg = handler.obtainMessage();
					 msg.arg1 = minutes;
					 msg.arg2 = seconds;
					msg.what = R.id.monitor_countDown;
					handler.sendMessage(msg);
					A--;
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} while (false);
			if (A <= 0) {
				handler.sendEmptyMessage(R.id.monitor_exit);
			}
		};
	};

	/**
	 * The argument is the current state: true clears the fullscreen flags and stores false under
	 * "fullScreen"; false sets them and stores true.
	 */
	public void fullScreenChange(boolean fullScreen) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
      
  		WindowManager.LayoutParams attrs = getWindow().getAttributes();  
  		System.out.println("fullScreen的值:" + fullScreen);
        if(fullScreen) {
        	//取消全屏设置---
  		    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);  
  		    getWindow().setAttributes(attrs);  
  		    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);  
            prefs.edit().putBoolean("fullScreen", false).commit();
        } else {
        	//设置全屏------
  		    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;  
  		    getWindow().setAttributes(attrs);  
  		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);  
            prefs.edit().putBoolean("fullScreen", true).commit();
        }
	}  
	
	 public  void resetKs(){
		oldReceiveByteCount = 0;
		kbpsStatistics.clear();
	}

	/**
	 * 拼接回看时间,格式为 年-月-日 时:分 秒
	 */
	public String getVideoBackData(int second, int minute, int hour, int monthDay, int month, int year){
		Time time = new Time();
		time.set(second, minute, hour, monthDay, month, year);
		String date = time.year + "-" + (time.month + 1) + "-" + time.monthDay + " ";
		String hourStr = time.hour < 10 ? "0" + time.hour : time.hour + "";
		String minuteStr = time.minute < 10 ? "0" + time.minute : time.minute + "";
		String secondStr = time.second < 10 ? "0" + time.second : time.second + "";
		return date + hourStr + ":" + minuteStr + " " + secondStr;
	}

	/**
	 * The detection server addresses are copied into CheckNatType's static fields first, because
	 * its checks read them. The NAT and TCP types and the Wi-Fi name are stored in UserInfoBean,
	 * the check is marked finished, and checkNat_finish starts the loading progress.
	 */
	Runnable  CheckNatTypeRun = new Runnable() {

				@Override
				public void run() {
					CheckNatType.firstIP = ServerInfoBean.getInstance().getFirstDetectionIP();
	                CheckNatType.firstTcpPort =  ServerInfoBean.getInstance().getFirstDetectionPortTcp();
	                CheckNatType.firstUdpPort = ServerInfoBean.getInstance().getFirstDetectionPortUdp();
	                CheckNatType.secondIP = ServerInfoBean.getInstance().getSecondDetectionIP();
	                CheckNatType.secondUdpPort = ServerInfoBean.getInstance().getSecondDetectionPortUdp();
					int type = CheckNatType.checgNatType(MediaActivity.this);
					int tcpType = CheckNatType.CheckTcp();
					CheckNatType.closeRec();
					Log.i(TAG, "NatTyp------>"+type+"tcpType------>"+tcpType);
					UserInfoBean.getInstance().setTcpType(tcpType);
					UserInfoBean.getInstance().setNatType(type);
					UserInfoBean.getInstance().setCurrentWifiName(getInfo());
					UserInfoBean.getInstance().setNetCheckFinish(true);
					MediaActivity.this.handler.sendEmptyMessage(R.id.checkNat_finish);
				}
			};
	    
			
			String getInfo(){
				WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				String ssid = wifiInfo.getSSID();
				return ssid;
			}
			
			/**
			 * 获取现在录像
			 */
			public void getDeviceVideo(VideoWallBean videoBean){
				Message msg = new Message();
				msg.obj=videoBean;
				msg.what=R.id.MEDIA_CONNECT_YW;
				getHandler().sendMessage(msg);
				currentVideo(videoBean);
			}
			
			public void currentVideo(final VideoWallBean videoWallBean) {
				// Cleared so that a failure of this new attempt shows the retry state again.
				isManualTimeOut = false;
				YWServerThread = new Thread(new Runnable() {
					@Override
					public void run() {
						String token = SpUtil.getShareData("token");
						String userID = UserInfoBean.getInstance().getPhoneNumber();
						SpUtil.getShareData("key_time");
						UserInfoBean userInfo = UserInfoBean.getInstance();

						UMAC = userInfo.getPhoneNumber() + "," + userInfo.getMacAddress();
						String videoStatus = userInfo.getVideoStatus();
						String playBackDate = userInfo.getPlayBackDate();
						String inner = CheckNatType.getLocalIP(MediaActivity.this);
						String mac = UserInfoBean.getInstance().getMacAddress();
						int net = NetChannelUtils.getNetChannel(MediaActivity.this);
						int nattype = userInfo.getNatType();
						int status = userInfo.getTcpType();
                        
						Map params = new HashMap();

						// The "2.0" protocol adds ispub 0 and the uid.
						if (ConfigInfo.cp_version.equals("2.0")){
							params.put("ispub", "0");
							params.put("uid", userID);
						}
						if (deviceInfoBean != null) {
							// For live video (status "0") protocol is the device's live version.
							// When VersionComparison.checkVersion("4.1", version) returns false,
							// the version with "v" removed, so "v4.0" becomes "4.0", bitRate and
							// streamId are sent too, with "0" for an empty streamId. Other
							// statuses send the interaction version.
							if (videoStatus.equals("0")) {
								String livePVersion = deviceInfoBean.getLivePVersion();
								if (livePVersion != null) {
									params.put("protocol", livePVersion);
									if (!VersionComparison.checkVersion("4.1", livePVersion.replace("v", ""))) {
										params.put("bitRate", videoWallBean.getBitRate());
										String streamId = videoWallBean.getStreamId();
										params.put("streamId", StringUtil.isEmpty(streamId) ? "0" : streamId);
									}
								}
							} else {
								if (deviceInfoBean.getInteractPVersion() != null) {
									params.put("protocol", deviceInfoBean.getInteractPVersion());
								}
							}
						}

						params.put("sid", videoWallBean.getSid());
						params.put("mac", mac);
						params.put("umac", UMAC);
						params.put("net", net + "");
						params.put("status", status + "");
						params.put("type", nattype + "");
						params.put("inner", inner);
						params.put("play", videoStatus);
						params.put("date", playBackDate);
						params.put("token", token);
						// The slot and this activity as RequestListener go with the request, so
						// the response is tied to the slot that asked for it.
						ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.current, videoWallBean, MediaActivity.this);
					}
				});
				YWServerThread.start();
			 }
			
			 /**
	         * 停止获取视频链接
	         */
	        public void stopGetDeviceVideoThread(){
	           // The reference is cleared so that the next currentVideo starts a new thread.
	           if(YWServerThread!=null){
	        	   YWServerThread.interrupt();
	        	   YWServerThread = null;
	           }
	     
	        }  

	        public void dismissFailDialog(){
	        	if(dialog!=null){
	        		dialog.dismiss();
	        	}
	        }
	   
	        public abstract void updateControllerPopWindow();
	        
	        public abstract void showControllerPopWindow();

	    	public abstract void hideControllerDelay();
	    	
	    	public abstract void scrollBy(int scrollX,int scrollY);
	       
	    	public void setTipViewLayout(int headHeight) {
	    	}
	    	
	    	Dialog dialog ;
	    	public View refresh_img_btn;
	    	private ProgressBar load_probar;
	    	
	    	/**
	    	 * 初始化加载布局
	    	 */
	    	private void initProgressBarDialogView(){
	    		cloud_img = (ImageView) findViewById(R.id.cloud_img);
	    		proTv = (TextView) findViewById(R.id.proTv);
			 	refresh_img_btn = findViewById(R.id.refresh_img_btn);
			 	close_button = findViewById(R.id.close_button);
			 	status_tip_tv = (TextView) findViewById(R.id.status_tip_tv);
			 	load_probar = (ProgressBar) findViewById(R.id.load_probar);
			 	// Close goes through onBackPressed, so it takes the same exit path as the back
			 	// key.
			 	close_button.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
			 	refresh_img_btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showProgressBar();
						// Progress restarts from 0, but a new request is made only for playback
						// (status not "0"). That request rebuilds slot 1 and makes it the current
						// slot.
						progress = 0;
						boolean isBack = !UserInfoBean.getInstance().getVideoStatus().equals("0");
						if(isBack){
							myMatrixState_1 = new MyMatrixState();
							
							videoWallBean_1.setIndex(1);
							videoWallBean_1.setCgyScrollView(cgyView_1);
							videoWallBean_1.setMyMatrixState(myMatrixState_1);
							videoWallBean_1.setProcess_view_layout(process_view_layout_1);
							videoWallBean_1.setPreviewImg(previewImg);
							videoWallBean_1.setProTv(proTv_1);
							videoWallBean_1.setProView(proView_ll_1);
							videoWallBean_1.setPreviewImg(preViewImg_1);
							videoWallBean_1.setSid(SID);
							videoWallBean_temp = videoWallBean_1;
							getDeviceVideo(videoWallBean_1);
							isPlayEnd = false;
						}
					}
				});
		}
	    	
	    	/**
	    	 * For playback the tip is also written into the current slot's own progress view.
	    	 * Refresh and close are shown and the spinner and percentage hidden, so the user can
	    	 * retry or leave.
	    	 */
	    	public void showRefreshButton(String tipText){
				if(isManualTimeOut){
					return;
				}
				boolean isBack = !UserInfoBean.getInstance().getVideoStatus().equals("0");
			
				if(isBack&&videoWallBean_temp!=null&&videoWallBean_temp.getProView()!=null){
					videoWallBean_temp.getProView().setVisibility(View.VISIBLE);
					if(videoWallBean_temp.getProTv()!=null)
					videoWallBean_temp.getProTv().setText(tipText);
				}
			 	if(refresh_img_btn!=null){
			 	refresh_img_btn.setVisibility(View.VISIBLE);
			 	close_button.setVisibility(View.VISIBLE);
			 	status_tip_tv.setText(tipText);
			 	status_tip_tv.setVisibility(View.VISIBLE);
			 	}
			 	if(load_probar!=null){
			 	load_probar.setVisibility(View.GONE);
			 	proTv.setVisibility(View.GONE);
			 	}
			}
	    	
            /**
             * Same as showRefreshButton, but refresh and close stay hidden, so only the tip shows;
             * the handler uses it when playback ends. Unlike showRefreshButton, the slot's views
             * are not null-checked here.
             */
            public void showRefreshButton2(String tipText){
				
				if(isManualTimeOut){
					return;
				}
				boolean isBack = !UserInfoBean.getInstance().getVideoStatus().equals("0");
			
				if(isBack&&videoWallBean_temp!=null){
					videoWallBean_temp.getProView().setVisibility(View.VISIBLE);
					videoWallBean_temp.getProTv().setText(tipText);
				}
				
				
			 	if(refresh_img_btn!=null){
			 	refresh_img_btn.setVisibility(View.GONE);
			 	close_button.setVisibility(View.GONE);
			 	status_tip_tv.setText(tipText);
			 	status_tip_tv.setVisibility(View.VISIBLE);
			 	}
			 	if(load_probar!=null){
			 	load_probar.setVisibility(View.GONE);
			 	proTv.setVisibility(View.GONE);
			 	}
			}
	    	
	    	
	    	/**
	    	 * close_thumb true hides refresh and close, false shows them. The playback tip always
	    	 * goes to slot 1, not to the current slot.
	    	 */
	    	public void showRefreshButton(String tipText,boolean close_thumb){
				if(isManualTimeOut){
					return;
				}
				boolean isBack = !UserInfoBean.getInstance().getVideoStatus().equals("0");
				if(isBack){
					videoWallBean_1.getProView().setVisibility(View.VISIBLE);
					videoWallBean_1.getProTv().setText(tipText);
				}
			 	if(refresh_img_btn!=null){
			 		 if(close_thumb){
			 		    refresh_img_btn.setVisibility(View.GONE);
					 	close_button.setVisibility(View.GONE);
			 		 }else{
			 			refresh_img_btn.setVisibility(View.VISIBLE);
					 	close_button.setVisibility(View.VISIBLE);
			 		 }
			 		
			 	    status_tip_tv.setText(tipText);
			 	    status_tip_tv.setVisibility(View.VISIBLE);
			 	}
			 	if(load_probar!=null){
			 	load_probar.setVisibility(View.GONE);
			 	proTv.setVisibility(View.GONE);
			 	}
			}
	    	
	    	
			public void hideLoadProBar(){
				if(load_probar!=null){
					load_probar.setVisibility(View.GONE);
			 	}
			}
	    	/**
			 * 隐藏狀態
			 */
			public void hideRefreshButton() {
				if(refresh_img_btn!=null){
					proView_ll_1.setBackgroundResource(R.color.transparent);
					refresh_img_btn.setVisibility(View.GONE);
					close_button.setVisibility(View.GONE);
					status_tip_tv.setVisibility(View.GONE);
				}
			}
	    	
			public void showPlayEnd(String tipText){
				if(refresh_img_btn!=null){
					refresh_img_btn.setVisibility(View.GONE);
					close_button.setVisibility(View.GONE);
					status_tip_tv.setText(tipText);
					status_tip_tv.setVisibility(View.VISIBLE);
				}
				
			 	if(load_probar!=null){
			 	load_probar.setVisibility(View.GONE);
			 	proTv.setVisibility(View.GONE);
			 	}
				
			}
	    	
			public void showPlayEnd(){
				if(status_tip_tv!=null){
					status_tip_tv.setVisibility(View.VISIBLE);
				}
				if(refresh_img_btn!=null){
				refresh_img_btn.setVisibility(View.GONE);
				close_button.setVisibility(View.GONE);
				}
			}
	    	
	    	/**
	    	 * Opposite of the refresh state: the buttons and tip are hidden and the spinner and
	    	 * percentage shown.
	    	 */
	    	public void showProgressBar(){
	    		if(refresh_img_btn!=null){
	    		refresh_img_btn.setVisibility(View.GONE);
	    		close_button.setVisibility(View.GONE);
	    		status_tip_tv.setVisibility(View.GONE);
	    		}
				if(load_probar!=null){
               load_probar.setVisibility(View.VISIBLE);
               proTv.setVisibility(View.VISIBLE);
				}
			}

	        /**
	         * A null slot, or a slot without these views, is skipped.
	         */
	        public void dismissDialog(VideoWallBean videoWallBean){
	        	if(videoWallBean!=null&&videoWallBean.getProView()!=null){
	        		videoWallBean.getProView().setVisibility(View.GONE);
	        	}
	        	
	        	if(videoWallBean!=null&&videoWallBean.getPreviewImg()!=null){
	        		videoWallBean.getPreviewImg().setVisibility(View.GONE);
	        	}
			}
		    
		    @Override
			public void onBackPressed() {
		    	Log.i(TAG, "调用了onBackPressed========================");
				// Exceptions from exitActivity are only logged, so back never throws.
				try {
					exitActivity();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

	       
	       public void closeSaveData(){
	           
	       }
	       public void saveData(byte[] temData){
	    	      
	       }
	       
	       /**
	        * Moving average over the last COUNT values. times counts up to COUNT and sum drops the
	        * oldest value once COUNT is passed: pushing 5 and 7 gives 12 / 2 = 6, and after 11
	        * pushes only the latest 10 are summed. average treats times 0 as 1, so an empty
	        * instance gives 0.
	        */
	       class Statistics {
	      		public final int COUNT = 10;
	      		
	      		private int times = 0;
	      		private int sum = 0;
	      		
	      		ArrayList<Integer> arrayList = new ArrayList<Integer>();
	      		
	      		private void push(int value) {
	      			arrayList.add(value);
	      			sum += value;
	      			if (arrayList.size() > COUNT) {
	      				long remove = arrayList.remove(0);
	      				sum -= remove;
	      			} else {
	      				times++;
	      			}
	      		}
	      		
	      		private int average() {
	      			if (times == 0) {
	      				times = 1;
	      			}
	      			return sum / times;
	      		}
	      		
	      		public void clear() {
	      			sum=0;
	      		    times=0;
	      			arrayList.clear();
	      		}
	      	}
	       
	      public static final int REQUEST_DOWN_PROGRESS = 65;
	      public static final int REQUEST_DOWN_FINISH = 66;
	      
	      private String mp4Path = "";
	      private String mp4Name = "";
	      
	     /**
	      * The codec flag is 1 when the slot's type is set and is not "h264", otherwise 0. The
	      * file goes under ScreenShotPath plus the user ID, named pcode + "_" +
	      * SaveMp4File.getData().
	      */
	     public void createMp4File(){//创建MP4文件
			int frame = videoWallBean_temp.getFrame();
			int width = videoWallBean_temp.getVideoWidth();
			int height = videoWallBean_temp.getVideoHeight();
			byte[] sps =  videoWallBean_temp.getSps();
			byte[] pps =  videoWallBean_temp.getPps();
			int audio_samplate =videoWallBean_temp.audioSampleRateInHz;
			int audio_channels=videoWallBean_temp.audioChannel;
			String videoType = videoWallBean_temp.getVideoType();
			mp4Path = ConfigInfo.ScreenShotPath+UserInfoBean.getInstance().getUserID()+"/";
			mp4Name = ConfigInfo.pcode+"_"+SaveMp4File.getData();
			if(videoType!=null&&!videoType.equals("h264")){
				SaveMp4File.createMp4File(videoWallBean_temp, mp4Path,mp4Name,1,frame, width, height,audio_channels,audio_samplate);
			}else{
				SaveMp4File.createMp4File(videoWallBean_temp, mp4Path,mp4Name,0,frame, width, height,audio_channels,audio_samplate);
			}
			
		}
		/**
		 * True until the first keyframe has been written; closeMp4File sets it back.
		 */
		private boolean isFirstWriteData = true;
		public void writeMp4Data(VideoFrame videoFrame){
			int type= 0;
			
			if(videoFrame.getbIFrame()){
				type=1;	
			}else{
				type=0;
			}
			
			 // Frames before the first I-frame are dropped so the file starts on a keyframe; that
			 // frame also starts the record timer.
			 if(isFirstWriteData&&type==0){
				 return;
			 }else if(isFirstWriteData&&type==1){
				 starteRecordTimer();
			 }
			 isFirstWriteData = false;
			 SaveMp4File.writeMp4(videoFrame.getData(),videoFrame.getData().length, type);
		}
		
		public void writeCloudData(byte[] data,int len,int frameType){
			 if(isFirstWriteData&&frameType==0){
				 return;
			 }else if(isFirstWriteData&&frameType==1){
				 starteRecordTimer();
			 }
			 isFirstWriteData = false;
			 SaveMp4File.writeMp4(data, len, frameType);
		}
		
		public void writeAudioData(byte[] data,int len){
			// Audio is dropped until the first keyframe, so sound never comes before picture.
			if(!isFirstWriteData)
			SaveMp4File.writeAudio(data,len);
		}
		/**
		 * 关闭文件
		 */
		public void closeMp4File(){
			  canceRecordTimer();
			  isFirstWriteData = true;
			  // Only recordings longer than one timer tick are kept: 5 ticks finish in the
			  // background with 5000 ms, and SAVE_MP4_OK resets the total. Otherwise the file is
			  // closed with the discard flag and a failure hint is shown.
			  if(recordTotalTime>1){
				  showCustomToastProgress(getString(R.string.video_record_saving));
				  new Thread(new Runnable() {
						@Override
						public void run() {
							  SaveMp4File.Mp4Colse(mContext, false,recordTotalTime*1000L);
							  handler.sendEmptyMessage(R.id.SAVE_MP4_OK);
						}
				}).start();
				 
			  }else{
				  recordTotalTime = 0;
				  showCustomToast(R.string.video_record_failed,R.mipmap.error);
				  SaveMp4File.Mp4Colse(mContext, true,0L);
			  }
			  
			  videoWallBean_temp.isRecordingVideo = false;
		}
		
		/**
		 * 录像计时
		 */
		public void starteRecordTimer(){
			  // The first tick runs at once, so recordTotalTime is 1 immediately and 2 about one
			  // second later.
			  recordTimer = new Timer();
	  		  TimerTask rTask = new TimerTask() {
	  			
	  			@Override
	  			public void run() {
	  				recordTotalTime ++;
	  				handler.sendEmptyMessage(R.id.VIDEO_UPDATE_RECORD_TIME);
	  			}
	  		  };
	  		  
	  		recordTimer.schedule(rTask, 0, 1000);
		}
		
		/**
		 * 取消录像计时
		 */
		public void canceRecordTimer(){
			if(recordTimer!=null){
				recordTimer.cancel();
			}
			video_record_time_txt.setText("00:00:00");
		}
		/**
		 * 显示录像时间
		 */
		public void updateRecordTime(){
			// Runs once a second, showing the elapsed time and flipping the record dot between
			// visible and invisible so it blinks.
			if(videoWallBean_temp.isRecordingVideo){
			    String time = cal(recordTotalTime);
			    video_record_time_txt.setText(time);
			    if(record_img != null){
					if(record_img.getVisibility() == View.VISIBLE){
						record_img.setVisibility(View.INVISIBLE);
					}else{
						record_img.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		private OnScreenHint mOnScreenHint;
		/**
		 * 屏幕中间显示轻提示
		 * @param msgRsd
		 */
		public void showCustomToast(final int msgRsd){
			if (isFinishing()) {
				return;
			}
			if (null != mOnScreenHint) {
				mOnScreenHint.cancel1();
			}
			this.mOnScreenHint = OnScreenHint.makeText(mContext,msgRsd);
			this.mOnScreenHint.setDelayed(1500);
			this.mOnScreenHint.mGravity = Gravity.CENTER;
			this.mOnScreenHint.show();
		}

	public void showCustomToast(final String str){
		if (isFinishing()) {
			return;
		}
		if (null != mOnScreenHint) {
			mOnScreenHint.cancel1();
		}
		this.mOnScreenHint = OnScreenHint.makeText(mContext,str);
		this.mOnScreenHint.setDelayed(1500);
		this.mOnScreenHint.mGravity = Gravity.CENTER;
		this.mOnScreenHint.show();
	}
		
		/**
		 * 取消进度圈
		 */
		public void cancelCustomToastProgress(){
			if (isFinishing()) {
				return;
			}
			if (null != mOnScreenHint) {
				mOnScreenHint.cancel1();
			}
		}
		
		/**
		 *  屏幕中间显示带进度圈的提示
		 * @param msgRsd
		 */
		public void showCustomToastProgress(String msgRsd){
			if (isFinishing()) {
				return;
			}
			if (null != mOnScreenHint) {
				mOnScreenHint.cancel1();
			}
			this.mOnScreenHint = OnScreenHint.makeProgressText(mContext,msgRsd);
			// One hour (1000*60*60 ms), so the progress hint stays until cancelCustomToastProgress
			// or the next hint replaces it.
			this.mOnScreenHint.setDelayed(1000*60*60);
			this.mOnScreenHint.mGravity = Gravity.CENTER;
			this.mOnScreenHint.show();
		}
		
	   public void showCustomToast(final int msgRsd,final int icon){
		   if (isFinishing()) {
				return;
			}
		  if(null != mOnScreenHint){
			   mOnScreenHint.cancel1();
		  }
		  this.mOnScreenHint = OnScreenHint.makeText(mContext, msgRsd,icon);
		  this.mOnScreenHint.setDelayed(1500);
		  this.mOnScreenHint.mGravity = Gravity.CENTER;
		  this.mOnScreenHint.show();
		
		}

	public void showCustomToast(final String msgRsd, final int icon){
		if (isFinishing()) {
			return;
		}
		if(null != mOnScreenHint){
			mOnScreenHint.cancel1();
		}
		this.mOnScreenHint = OnScreenHint.makeText(mContext, msgRsd,icon);
		this.mOnScreenHint.setDelayed(1500);
		this.mOnScreenHint.mGravity = Gravity.CENTER;
		this.mOnScreenHint.show();

	}
	
	
	
	 public void showCustomToast(final int msgRsd,final int icon,boolean isProgress){
		   if (isFinishing()) {
				return;
			}
		   if(null != mOnScreenHint){
			   mOnScreenHint.cancel1();
		   }
		   this.mOnScreenHint = OnScreenHint.makeText(mContext, msgRsd,icon);
		   this.mOnScreenHint.mGravity = Gravity.CENTER;
		   // Only the progress form sets a delay, 30 minutes; otherwise the hint keeps
		   // OnScreenHint's own default.
		   if(isProgress){
			   this.mOnScreenHint.setDelayed(1000*60*30);
		   }
		   this.mOnScreenHint.show();
		}

	
	    
		public Bitmap readBitMap(int resId){        
	          BitmapFactory.Options opt = new BitmapFactory.Options();       
	          // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, at the cost of
	          // alpha. The stream is closed in finally even when decoding throws.
	          opt.inPreferredConfig = Bitmap.Config.RGB_565;
	          opt.inPurgeable = true;       
	          opt.inInputShareable = true;        
	          //获取资源图片        
	          InputStream is = mContext.getResources().openRawResource(resId);
	          try {
	              return BitmapFactory.decodeStream(is,null,opt);
	          } finally {
	              try {
	                  is.close();
	              } catch (IOException e) {
	              }
	          }
		}
					
		
		 /**
		  * Seconds to HH:MM:SS with each part zero-padded to two digits: 59 gives "00:00:59", and
		  * 3725 gives 1 hour, 125 left, so "01:02:05". Hours of 100 or more print in full.
		  */
		 public String cal(int c){  
		        int h=0, m = 0, s = 0;   
		        int temp=0;  
		        char hc = ':',mc = ':'; 
		        if(c<3600){ //小于1小时的情况  
		            m = c/60;			// 分钟数  
		            s = c%60; 		// s钟数  
		            if(s==0) s=0;  
		        }else{ // 不小于1小时的情况 
		            h = c/3600; 		// 小时数 
		            temp = c%3600;    
		            if(temp!=0){  
		                if(temp>=60){  
		                    m = temp/60;
		                    s = temp%60;  
		                    if(s==0) s=0;  
		                }else{  
		                    s = temp;  
		                }  
		            }else{  
		                s = 0;  
		                m = 0;  
		            }  
		        }  
		        return "" + (h>=10?h:("0"+h))+hc+(m>=10?m:("0"+m))+mc+(s>=10?s:("0"+s));
		    }
		
		public int getStatusBarHeight() {
			int result = 0;
			// Looks the platform dimension up by name; 0 when it does not exist.
			int resourceId = getResources().getIdentifier("status_bar_height","dimen", "android");
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
			}
			return result;
		}

		private void initFile() {
		}

		private boolean detectOpenGLES20() {
			ActivityManager am =
					(ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
			ConfigurationInfo info = am.getDeviceConfigurationInfo();
			Log.i(TAG, "是否支持OpenGL20的版本========" + (info.reqGlEsVersion >= 0x20000));
			// reqGlEsVersion holds the major version in the upper 16 bits and the minor in the
			// lower, so 0x20000 is 2.0.
			return (info.reqGlEsVersion >= 0x20000);
		}

		public class MyTimerTask extends TimerTask{

			@Override
			public void run() {
				// Runs on the Timer thread; posting through the handler moves the rate update onto
				// the thread that owns the views.
				handler.sendEmptyMessage(R.id.play_time);
			}
		}
}
