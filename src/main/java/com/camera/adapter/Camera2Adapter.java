/*
 * Binds a list of DeviceInfoBean cameras into large RecyclerView cards, each with a snapshot,
 * online state, lock icon, cloud and upgrade badges, and buttons for live video, settings,
 * refresh, help and cloud pages. The adapter creates a video manager and a device manager and
 * registers itself as the request listener of both, so their replies arrive in requestSuccess or
 * requestFail. A video click stores the chosen row in deviceInfoBeanVideo and currentIndex, and
 * goToPlayVideo reads that shared state to build the PlayBackVideoActivity intent, whether called
 * from the click or from a playback reply. The free-cloud dialog is built once in the constructor
 * and reused by showFreeCloudDialog.
 */
package com.camera.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.camera.BaseApplication;
import com.camera.activity.CameraFrag;
import com.camera.activity.WebViewActivity;
import com.camera.activity.camera.cloud.CloudHomeActivity;
import com.camera.activity.camera.settings.CameraSettingsNewActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.camera.utils.StringUtil;
import com.camera.utils.TLog;
import com.solrinor.utils.ToastAlone;
import com.camera.widgets.CustomDialog;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.UserJsonBean;
import com.solrinor.business.ITHKDeviceManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.business.ITHKVideoManager;
import com.solrinor.camera.PlayBackVideoActivity;
import com.solrinor.utils.NativeDeviceImageLoader;
import com.solrinor.utils.SpUtil;
import com.x10_linked.cam.R;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class Camera2Adapter extends RecyclerView.Adapter<Camera2Adapter.ViewHolder> implements ITHKRequestListener{

	
	/**
	 * Layout inflated for every card; onCreateViewHolder reads it at creation time, so
	 * setLayoutResource only affects holders created afterwards.
	 */
	private int mResource = R.layout.item_camera_list_big;
	/**
	 * Backing rows; add appends to this same list in place, while refresh swaps in a new list
	 * reference.
	 */
	private List<DeviceInfoBean> mList;

	private CameraFrag cameraFrag;
	private Context mContext;
	/**
	 * Searched by tag in the image-loader callback to find the ImageView that currently shows a
	 * given path.
	 */
	private RecyclerView loadmoreList;
	private ITHKVideoManager ithkVideoManager;
	private ITHKDeviceManager ithkDeviceManager;
	/**
	 * Row chosen by the last video click; goToPlayVideo dereferences it, so a click must set it
	 * before any playback reply reaches requestSuccess.
	 */
	DeviceInfoBean deviceInfoBeanVideo;
	/**
	 * Position of that row, sent to the player as both "position" and "itemIndex".
	 */
	private int currentIndex = 0;
	/**
	 * Read once when the adapter is built and read again in requestSuccess before deciding whether
	 * to offer the SD-card dialog.
	 */
	private String showGetTfCard = UserInfoBean.getInstance().getUserJsonBean().getShowGetTfCard();
	private CustomDialog freeCloudDialog;
	private ImageView freeCloudDialogImg;

	public Camera2Adapter(List<DeviceInfoBean> list, CameraFrag cameraFrag, Context mContext, RecyclerView loadmoreList) {
		this.mList = list;
		this.cameraFrag = cameraFrag;
		this.mContext = mContext;
		this.loadmoreList = loadmoreList;
		
		// Both managers report back to this adapter, so their results share the requestSuccess and
		// requestFail handlers below.
		ithkVideoManager = new ITHKVideoManager(this.mContext);
		ithkDeviceManager = new ITHKDeviceManager(this.mContext);
		ithkVideoManager.setIthkRequestListener(this);
		ithkDeviceManager.setIthkRequestListener(this);

		// Built here, once, because it needs mContext and is reused for every later showing.
		initFreeCloudDialog();//自定义弹框
	}

	public void setLayoutResource(int mResource){
		this.mResource = mResource;
	}

	/**
	 * Listener types come from CameraAdapter rather than from the interfaces declared at the end
	 * of this class.
	 */
	private CameraAdapter.OnPlayListener playListener;

	public CameraAdapter.OnPlayListener getPlayListener() {
		return playListener;
	}
	public void setPlayListener(CameraAdapter.OnPlayListener playListener) {
		this.playListener = playListener;
	}

	/**
	 * 点击开通4g网络监听器
	 */
	private CameraAdapter.OnItemClickLitener toUp4gListener;
	public CameraAdapter.OnItemClickLitener getToUp4gListener(){
		return toUp4gListener;
	}
	public void setToUp4gListener(CameraAdapter.OnItemClickLitener toUp4gListener){
		this.toUp4gListener = toUp4gListener;
	}

	/**
	 * 刷新监听器
	 */
	private CameraAdapter.OnItemClickLitener refreshLitener;
	public void setOnRefreshClickLitener(CameraAdapter.OnItemClickLitener refreshLitener){
		this.refreshLitener = refreshLitener;
	}
	/**
	 * 帮助页面监听器
	 */
	private CameraAdapter.OnItemClickLitener helpLitener;
	public void setOnHelpClickLitener(CameraAdapter.OnItemClickLitener helpLitener){
		this.helpLitener = helpLitener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the card itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(mResource,parent,false);
		final ViewHolder holder = new ViewHolder(v);
		return holder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		final DeviceInfoBean deviceInfoBean = mList.get(position);

		// back_tv exists only in some layouts; when it is present, the three other views are
		// hidden inside the same check without their own null test.
		if (holder.back_tv != null){
			holder.back_tv.setVisibility(View.GONE);
			holder.setting_tv.setVisibility(View.GONE);
			holder.home_flow_toup_tv.setVisibility(View.GONE);
			holder.cloud_status_tv.setVisibility(View.GONE);
		}

		final String sid = deviceInfoBean.getSid();
		// Used as the ImageView tag so the asynchronous image callback and the later tag check can
		// tell whether this holder still shows this device.
		final String imgpath = ConfigInfo.IMGPATH + sid + ".jpg";
		// Status is compared as text; "1" and "2" count as online, which hides the offline marker
		// and removes the gray filter.
		final String status = ""+deviceInfoBean.getStatus();

		holder.mImageView.setTag(imgpath);

		/**
		 * 刷新
		 */
		holder.refresh_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Called with a null view and position 0, so a refresh listener must be set before
				// the button is pressed.
				refreshLitener.onItemClick(null,0);
			}
		});
		// Only ShowSet4G "1" wires the upgrade button; it stays hidden when the channel constant
		// matches, and in the other branch the view is hidden and any listener from a recycled
		// binding is left in place.
		if (deviceInfoBean.getShowSet4G() != null && deviceInfoBean.getShowSet4G().equals("1")){
			if ("x10-linked".equals(ConfigInfo.CHANNEL_FHH)){
				holder.toUp4g_img.setVisibility(View.GONE);
			}else {
				holder.toUp4g_img.setVisibility(View.VISIBLE);
			}
			/**
			 * 立即升级
			 */
			holder.toUp4g_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (toUp4gListener != null){
						// position is the value captured at bind time.
						toUp4gListener.onItemClick(v, position);
					}
				}
			});
		}else {
			holder.toUp4g_img.setVisibility(View.GONE);
		}
		// 帮助页面
		holder.help_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same contract as refresh: a help listener must be set, and it receives a null
				// view and position 0.
				helpLitener.onItemClick(null,0);
			}
		});

		holder.deviceName.setText(deviceInfoBean.getName());
		if(status.equals("1") || status.equals("2")){
			holder.mImageViewOffline.setVisibility(View.INVISIBLE);
		}else {
			holder.mImageViewOffline.setVisibility(View.VISIBLE);
		}

		// 视频播放
		holder.mButtonVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int init = deviceInfoBean.getInit();
				String lockFlag = deviceInfoBean.getLock();
				// An uninitialised (init 0) locked device only gets a one-button notice and no
				// playback; every other case starts playback.
				if( init ==0 && "1".equals(lockFlag)){
					MyDialog.dialog1Btn(mContext, mContext.getString(R.string.dev_list_live_limit), mContext.getString(R.string.ok),
							new MyDialog.Dialog1Listener() {
								@Override
								public void dismiss() {
								}
								@Override
								public void centerOnclick() {
									dismiss();
								}
							});
					return;
				}
				String sid = deviceInfoBean.getSid();
                // Selection is stored before goToPlayVideo because that method reads only these
                // fields; empty strings mean no playback date and no day list.
                currentIndex = position;
                deviceInfoBeanVideo = mList.get(position);
                goToPlayVideo("","");
			}
		});

		/**
		 * 云存储小圆点
		 */
        int [] arrayCloudTipDays=new int[]{7, 8, 9, 10};
		// showCloudStorage 1 enables both the red-dot check below and the cloud entry further
		// down.
		int showCloudStorage = deviceInfoBean.getShowCloudStorage();
		String cloudStatus = deviceInfoBean.getCloudStatus();


		// Feeds the shared newImg badge together with the upgrade flag.
		int showCloudRed=0;//是否显示云存储小红点1显示  0不显示
		if (showCloudStorage == 1){
			if (cloudStatus!=null){
                // Only cloudStatus "0" can raise the dot; null or any other value leaves it at 0.
                if (cloudStatus.equals("0")){
					String key="cloudTipOpen";
					String currentSid=sid;
					// The timestamp key is per device, for example "cloudTipOpen_" followed by the
					// sid.
					String cloudTipOpenTimeKey=key+"_"+currentSid;

					Long cloudTipOpenTime= SpUtil.getLongShareData(cloudTipOpenTimeKey);
                    // First bind for this device: the dot shows at once and the next due time is
                    // stored as now plus a random 7 to 10 days.
                    if (cloudTipOpenTime==null){
                    	//取一个随机数
						showCloudRed=1;
						// randInt(0,3) returns an index from 0 to 3 inclusive, so every entry of
						// the day array can be chosen.
						int day=arrayCloudTipDays[randInt(0,3)];
                        // Computed in int arithmetic; 10 days gives 864,000,000 ms, below the int
                        // limit, so it does not overflow before the long addition.
                        SpUtil.putLongShareData(cloudTipOpenTimeKey,System.currentTimeMillis()+day*24*60*60*1000);
                    }else {
						// Before the stored time the dot is hidden; nothing here moves the stored
						// time forward, so once due the dot keeps showing while the cloud status
						// stays "0".
						if (System.currentTimeMillis()<cloudTipOpenTime){
							showCloudRed=0;
						}else {
							showCloudRed=1;
						}
					}
				}
			}
		}

		// newImg shows when real-time upgrade is on with a non-empty latest version, or when the
		// cloud dot is due; getShowRealTimeUpdte and getLatestVersion are dereferenced without a
		// null test.
		if (deviceInfoBean.getShowRealTimeUpdte().equals("1")){//显示实时升级
			if (!deviceInfoBean.getLatestVersion().isEmpty()){//升级说明不为空
				holder.newImg.setVisibility(View.VISIBLE);//显示红点
			}else if (showCloudRed!=0){
				holder.newImg.setVisibility(View.VISIBLE);
			}else {
				holder.newImg.setVisibility(View.GONE);
			}
		}else {
			if (showCloudRed!=0){
				holder.newImg.setVisibility(View.VISIBLE);
			}else {
				holder.newImg.setVisibility(View.GONE);
			}
		}

		/**
		 * 云存储
		 * 1 未过期，其他视为已过期
		 */
		if (deviceInfoBean.getShowCloudStorage() == 1){
			// Shown only when the device supports cloud storage; otherwise the whole entry is
			// hidden.
			holder.cloud_ll.setVisibility(View.VISIBLE);

			// Only "1" means not expired; null or any other status uses the expired icon.
			if ("1".equals(cloudStatus)){//未过期
				holder.cloud_status_img.setImageResource(R.mipmap.icon_cloud_white);
			}else {//已过期
				holder.cloud_status_img.setImageResource(R.mipmap.icon_cloud_expired);
			}

			// Opens the cloud home page with the bound device under the "camera" key.
			holder.cloud_ll.setOnClickListener((View v) -> {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("camera", deviceInfoBean);
				intent.setClass(mContext, CloudHomeActivity.class);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			});
		}else {
			holder.cloud_ll.setVisibility(View.GONE);
		}

		// 设置
		holder.mButtonSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row is read again at the bind-time position; "index" lets the result handler
				// match the row, and launching through the fragment with request code 0 routes the
				// result to it.
				DeviceInfoBean camera = mList.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("camera", camera);
				bundle.putInt("index", position);
				Intent intent = new Intent();
				intent.setClass(mContext, CameraSettingsNewActivity.class);
				intent.putExtras(bundle);
				cameraFrag.startActivityForResult(intent, 0);
			}
		});

		// Snapshot turns gray for offline devices: a saturation of 0 removes all color.
		String lock = mList.get(position).getLock();
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(matrix);

		// Only lock "1" shows the lock icon; null or any other value shows the play icon.
		if (lock!=null&&lock.equals("1")){
			holder.play_img.setImageResource(R.mipmap.icon_lock);
		}else {
			holder.play_img.setImageResource(R.mipmap.icon_camera_play);
		}

		holder.mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The snapshot tap is ignored when no play listener has been set.
					if (playListener != null){
						playListener.onPlayClick(position);
					}
				}
		});

		if (status.equals("1") || status.equals("2")){
			holder.mImageView.setColorFilter(null);
		}else {
			holder.mImageView.setColorFilter(grayFilter);
		}

		// Locked devices always show the placeholder and their snapshot is never loaded.
		if (lock!=null&&lock.equals("1")){
			holder.mImageView.setImageResource(R.mipmap.video_icon);
		}else{
			// The bitmap returned here is used immediately below; the callback finds its view by
			// the tag equal to the path passed back, so a recycled card now showing another device
			// is not changed, and nothing changes if no view matches or the bitmap is null.
			Bitmap bm = NativeDeviceImageLoader.getInstance().loadNativeImage(sid, "", new NativeDeviceImageLoader.NativeImageCallBack() {
				@Override
				public void onImageLoader(Bitmap bitmap, String path) {
					ImageView imageView = (ImageView)loadmoreList.findViewWithTag(path);
					if( bitmap != null && imageView != null) {
						if (status.equals("1") || status.equals("2")){
							imageView.setColorFilter(null);
						}else {
							imageView.setColorFilter(grayFilter);
						}
						imageView.setImageBitmap(bitmap);
					}
				}
			});

			// Falls back to the placeholder when no bitmap is returned or the tag no longer
			// matches this device's path.
			if (bm != null && holder.mImageView.getTag() != null && holder.mImageView.getTag().equals(imgpath)) {
				holder.mImageView.setImageBitmap(bm);
			} else {
				holder.mImageView.setImageResource(R.mipmap.video_icon);
			}
		}
	}

	private void initFreeCloudDialog(){
		// Not cancelable, so back and outside taps do not close it; only the image click in
		// showFreeCloudDialog dismisses it.
		freeCloudDialog = new CustomDialog(mContext, R.style.MyDialog, R.layout.dialog_free_cloud);
		// false 禁止dialog消失
		freeCloudDialog.setCancelable(false);
		final Window window = freeCloudDialog.getWindow();
		final WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha= 1.0f;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		// Window fills the screen, centered, at full opacity.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

		freeCloudDialogView(window);
	}

	/**
	 * A trial duration of 7, 15 or 30 picks the matching image; any other value or an empty one
	 * leaves the layout's default image.
	 */
	private void freeCloudDialogView(final Window window){
		freeCloudDialogImg = (ImageView) window.findViewById(R.id.free_cloud_img);
		String trialDuration =  BaseApplication.getInstance().getTrialDuration();
		if (!StringUtil.isEmpty(trialDuration)){
			if (trialDuration.equals("7")){
				freeCloudDialogImg.setImageResource(R.mipmap.free_cloud_7);
			}else if (trialDuration.equals("15")){
				freeCloudDialogImg.setImageResource(R.mipmap.free_cloud_15);
			}else if (trialDuration.equals("30")){
				freeCloudDialogImg.setImageResource(R.mipmap.free_cloud_30);
			}
		}
	}
	/**
	 * The click listener is replaced on each call, so a tap opens the cloud page for the device
	 * most recently passed in and then closes the dialog.
	 */
	private void showFreeCloudDialog(final DeviceInfoBean deviceInfoBean){
		freeCloudDialogImg.setOnClickListener((View v) -> {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("camera", deviceInfoBean);
			intent.setClass(mContext, CloudHomeActivity.class);
			intent.putExtras(bundle);
			mContext.startActivity(intent);
			freeCloudDialog.dismiss();
		});
		freeCloudDialog.show();
	}

	/**
	 * Both bounds are inclusive: randInt(0,3) calls nextInt(4) and adds 0, giving 0 to 3.
	 */
	public int randInt(int min, int max) {
		Random rand = new Random();
		int randomNum = rand.nextInt((max - min) + 1) + min;
		return randomNum;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}
	
	/**
	 * Views are looked up once per inflated card; ids missing from the chosen layout leave their
	 * field null, which is why back_tv is checked before use.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder{
		private ImageView mImageView;
		private View mButtonVideo;
		private View mButtonSettings;
		// 设备名称
		private TextView deviceName;
		private ImageView mImageViewOffline;
		private View button_ll;
		private ImageView newImg;
		// 设备离线时间
		private View offline_time_cl;
		private TextView offline_time_tv;
		//刷新
		private Button refresh_button;
		//帮助页面
		private Button help_button;
		//播放按钮
		private ImageView play_img;
		//开通4g网络
		private View toUp4g_img;

		//v4 back
		private TextView back_tv;
		//v4 settings
		private TextView setting_tv;
		//v4 流量
		private TextView home_flow_toup_tv;

		//云服务
		private View cloud_ll;
		private ImageView cloud_status_img;//云存储状态图
		private TextView cloud_status_tv;//云存储状态
		
		public ViewHolder(View view) {
			super(view);
			mImageView = (ImageView) view.findViewById(R.id.img);
			mButtonVideo = (View) view.findViewById(R.id.home_list_video_btn);
			mButtonSettings = (View) view.findViewById(R.id.home_list_settings_btn);
			deviceName = (TextView) view.findViewById(R.id.deviceName);
			mImageViewOffline = (ImageView) view.findViewById(R.id.offline_img);
			button_ll = view.findViewById(R.id.button_ll);
			newImg = view.findViewById(R.id.new_img);
			offline_time_cl = view.findViewById(R.id.offline_time_cl);
			offline_time_tv = view.findViewById(R.id.offline_time_tv);
			refresh_button = view.findViewById(R.id.refresh_button);
			help_button = view.findViewById(R.id.help_button);
			play_img = (ImageView) view.findViewById(R.id.play_img);
			toUp4g_img = view.findViewById(R.id.toUp4g_img);

			back_tv=view.findViewById(R.id.back_tv);
			setting_tv=view.findViewById(R.id.setting_tv);
			home_flow_toup_tv=view.findViewById(R.id.home_flow_toup_tv);

			cloud_ll = view.findViewById(R.id.cloud_ll);
			cloud_status_img = view.findViewById(R.id.cloud_status_img);
			cloud_status_tv = view.findViewById(R.id.cloud_status_tv);

		}

	}
	
	public interface OnItemClickLitener{
		void onItemClick(View view , int position);
	}

	/**
	 * 播放监听器
	 */
	public interface OnPlayListener{
		void onPlayClick(int position);
	}

	public List<DeviceInfoBean> getList(){
		return this.mList;
	}
	
	/**
	 * Inserts after the current last row and notifies only that range, so existing cards are not
	 * rebound; mList must be a mutable list.
	 */
	public void add(List<DeviceInfoBean> list){
		int len = mList.size();
		mList.addAll(len, list);
		notifyItemRangeInserted(len, list.size());
	}
	
	/**
	 * Replaces the list reference and rebinds every card; later add calls grow the new list.
	 */
	public void refresh(List<DeviceInfoBean> mList){
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public void requestSuccess(String result, String json, int action, Object object) {
		CustomProgress.closeprogress();
		try {
			new JSONObject(json);
			// Only playback replies are handled; other action codes are ignored after the progress
			// closes.
			if (action == RequestType.PLAYBACK.code){
				TLog.e("视频回放返回数据->"+json);
				if (result.equals("OK")){
					SolrinorJsonBean solrinorJsonBean = JSON.parseObject(json, SolrinorJsonBean.class);
					String videoDaylist = solrinorJsonBean.getPlayBack().getVideoDaylist();
					if (StringUtil.isNotEmpty(videoDaylist)) {
						// Days are separated by ";" and parts by ","; the last day gives the date
						// string, e.g. "A,B;C,D,E" yields "C-E", passed on with the full list.
						String[] videoDaylistList = videoDaylist.split(";");
						String noData = videoDaylistList[videoDaylistList.length-1];
						String[] noDataArray = noData.split(",");
						String noDataStr = noDataArray[0]+"-"+noDataArray[noDataArray.length-1];
						goToPlayVideo(noDataStr,videoDaylist);
					}else {
						Toast.makeText(mContext,"Error",Toast.LENGTH_SHORT).show();
					}
				} else if (result.equals("NOSDCARD")) {
					// Only these channel checks can offer the SD-card purchase dialog; all others
					// just show the no-card toast.
					if (ConfigInfo.pcode.equals(ConfigInfo.CHANNEL_AIBIEN) ||
							ConfigInfo.pcode.equals(ConfigInfo.CHANNEL_CHEKOH)||
							"x10-linked".equals(ConfigInfo.CHANNEL_FEMII)||
							"x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {

						// Re-read because either dialog button clears this flag, so after one
						// choice later replies fall through to the toast.
						showGetTfCard = UserInfoBean.getInstance().getUserJsonBean().getShowGetTfCard();
						if (showGetTfCard!=null && showGetTfCard.equals("1")) {
							showFreeSdCardDialog();
						} else {
							// The cast requires the adapter to have been built with an Activity
							// context.
							ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.dev_list_video_no_sd_card));
						}
					}else {
						ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.dev_list_video_no_sd_card));
					}
				}else if (result.equals("NOLIST")){
					ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.dev_list_video_no_list));
				}else if (result.equals("OFFLINE")) {
					ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_offline));
				}else if (result.equals("ERROR")){
					ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void requestFail(int action, String result, int status) {
		CustomProgress.closeprogress();
		ToastAlone.showBigToast((Activity) mContext, ""+result);
	}

    /**
     * Besides the bundle, sid, version and playback date are written to the UserInfoBean
     * singleton; launching via the fragment with request code 5 returns the result there.
     */
    private void goToPlayVideo(String playBackDate,String dateStr){
        Intent intent = new Intent();
        intent.setClass(mContext, PlayBackVideoActivity.class);
        Bundle bundle = new Bundle();
        String sid = deviceInfoBeanVideo.getSid();
        String name = deviceInfoBeanVideo.getName();
        String lock = deviceInfoBeanVideo.getLock();
        String lockPsd = deviceInfoBeanVideo.getLockPsd();
        String version = deviceInfoBeanVideo.getVersion();
        UserInfoBean.getInstance().setDevSid(sid);
        UserInfoBean.getInstance().setVersion(version);
        UserInfoBean.getInstance().setPlayBackDate(playBackDate);
        bundle.putString("sid", sid);
        bundle.putString("name", name);
        bundle.putInt("position", currentIndex);
        bundle.putInt("itemIndex", currentIndex);
        // itemTop is always 0 from this adapter.
        bundle.putInt("itemTop", 0);
        bundle.putString("lock", lock);
        bundle.putString("lockPsd",lockPsd);
        bundle.putString("dateStr",dateStr);
        bundle.putSerializable("camera", deviceInfoBeanVideo);
        intent.putExtras(bundle);
        cameraFrag.startActivityForResult(intent, 5);
    }

	/**
	 * Both buttons set the device manager's reminder to "1" and clear the user's tip flag, so the
	 * next NOSDCARD reply shows a toast instead.
	 */
	private void showFreeSdCardDialog(){
		AlertDialog.Builder exitBuilder = new AlertDialog.Builder(mContext);
		exitBuilder
				.setCancelable(false)
				.setTitle(mContext.getString(R.string.tips))
				.setMessage(mContext.getString(R.string.buy_card_tip))
				.setPositiveButton(mContext.getString(R.string.buy_card),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog, final int which) {
								Intent intent = new Intent(mContext,WebViewActivity.class);
								Bundle bundle = new Bundle();
								// The purchase page URL comes from a string resource.
								bundle.putString("url", mContext.getString(R.string.buy_card_url));
								intent.putExtras(bundle);
								mContext.startActivity(intent);

								ithkDeviceManager.setRemind("1");//1不再提醒 0 始终提醒
								UserJsonBean uBean = UserInfoBean.getInstance().getUserJsonBean();
								uBean.setShowGetTfCard("0");
								UserInfoBean.getInstance().setUserJsonBean(uBean);
							}
						})
				.setNegativeButton(
						"Not Interested",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog, final int which) {

								ithkDeviceManager.setRemind("1");//1不再提醒 0 始终提醒
								UserJsonBean uBean = UserInfoBean.getInstance().getUserJsonBean();
								uBean.setShowGetTfCard("0");
								UserInfoBean.getInstance().setUserJsonBean(uBean);

							}

						});
		AlertDialog alertDialog = exitBuilder.show();
		// Buttons exist only after show(), so they are read here rather than on the builder.
		Button btn1 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		Button btn2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		// The positive button's layout params object, with its weight set to 10, is given to both
		// buttons, so they share one params instance.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn1.getLayoutParams();
		params.weight = 10;
		btn1.setLayoutParams(params);
		btn2.setLayoutParams(params);
	}
}
