/*
 * Binds each DeviceInfoBean to a reusable list row that shows the device name, snapshot, online
 * state, lock, update badge and 4G badge, and wires the row's buttons either to listeners set from
 * outside or to activities started through the hosting CameraFrag. The video button either opens
 * playback at once or, when the device has no interact version, asks ITHKVideoManager for a
 * playback list. The reply comes back through requestSuccess or requestFail, because the adapter
 * registers itself as the listener of both managers. currentIndex and deviceInfoBeanVideo carry
 * the tapped row from that click to goToPlayVideo, so a video click must come before any playback
 * reply is handled.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.camera.activity.CameraFrag;
import com.camera.activity.WebViewActivity;
import com.camera.activity.camera.CameraSettingsActivity;
import com.camera.base.MyBaseAdapter;
import com.camera.bean.SolrinorJsonBean;
import com.camera.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.camera.utils.TLog;
import com.solrinor.utils.ToastAlone;
import com.camera.widgets.WheelView.WheelMain;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.UserJsonBean;
import com.solrinor.business.ITHKDeviceManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.business.ITHKVideoManager;
import com.solrinor.camera.PlayBackVideoActivity;
import com.solrinor.utils.NativeDeviceImageLoader;
import com.x10_linked.cam.R;

import org.json.JSONObject;

public class CameraAdapter extends MyBaseAdapter<DeviceInfoBean> implements ITHKRequestListener{
	
	/**
	 * Row layout. setLayoutResource may replace it, but the new layout must contain every id
	 * looked up in createView, and only rows inflated after the change use it.
	 */
	private int mResource = R.layout.item_camera_list_big;
	private final String TAG = "CameraAdapter";
	private Context mContext;
	CameraFrag cameraFrag;
	private boolean isDemo = false;
	private ListView listView;
	private ITHKVideoManager ithkVideoManager;
	private ITHKDeviceManager ithkDeviceManager;
	/**
	 * Free-card flag read from the user bean when the adapter is built; the NOSDCARD branch reads
	 * it again before using it.
	 */
	private String showGetTfCard = UserInfoBean.getInstance().getUserJsonBean().getShowGetTfCard();
	private OnItemClickLitener refreshLitener;
	private OnItemClickLitener helpLitener;
	private OnItemClickLitener toUp4gListener;
	private OnPlayListener playListener;

	public OnPlayListener getPlayListener() {
		return playListener;
	}

	public void setPlayListener(OnPlayListener playListener) {
		this.playListener = playListener;
	}

	public OnItemClickLitener getToUp4gListener() {
		return toUp4gListener;
	}

	public void setToUp4gListener(OnItemClickLitener toUp4gListener) {
		this.toUp4gListener = toUp4gListener;
	}

	public void setOnRefreshClickLitener(OnItemClickLitener onItemClickLitener){
		this.refreshLitener = onItemClickLitener;
	}
	public void setOnHelpClickLitener(OnItemClickLitener onItemClickLitener){
		this.helpLitener = onItemClickLitener;
	}
	public interface OnItemClickLitener
	{
		void onItemClick(View view, int position);
	}
	public interface OnPlayListener
	{
		void onPlayClick(int position);
	}
	/**
	 * Registers this adapter as the request listener of both managers, so replies to their
	 * requests arrive in requestSuccess and requestFail.
	 */
	public CameraAdapter(Context mContext, CameraFrag cameraFrag, ListView listView) {
		super(mContext);
		this.mContext = mContext;
		this.cameraFrag = cameraFrag;
		this.listView = listView;
		ithkVideoManager = new ITHKVideoManager(mContext);
		ithkDeviceManager = new ITHKDeviceManager(mContext);
		ithkVideoManager.setIthkRequestListener(this);
		ithkDeviceManager.setIthkRequestListener(this);
	}
	/**
	 * Leaves cameraFrag, ithkVideoManager and ithkDeviceManager null; when isDemo is true,
	 * createView hides button_ll.
	 */
	public CameraAdapter(Context context,boolean isDemo, ListView listView) {
		super(context);
		this.mContext = context;
		this.isDemo = isDemo;
		this.listView = listView;
	}

	public void setLayoutResource(int layoutResource) {
		mResource = layoutResource;
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Views are inflated and looked up once per row view, then taken from the tag when the
		// ListView hands back a recycled view.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(mResource, null);
			holder = new ViewHolder();
			holder.mImageView = convertView.findViewById(R.id.img);
			holder.mButtonVideo = convertView.findViewById(R.id.home_list_video_btn);
			holder.mButtonSettings = convertView.findViewById(R.id.home_list_settings_btn);
			holder.deviceName = convertView.findViewById(R.id.deviceName);
			holder.mImageViewOffline = convertView.findViewById(R.id.offline_img);
			holder.button_ll = convertView.findViewById(R.id.button_ll);
			holder.newImg = convertView.findViewById(R.id.new_img);
			holder.offline_time_cl = convertView.findViewById(R.id.offline_time_cl);
			holder.offline_time_tv = convertView.findViewById(R.id.offline_time_tv);
			holder.refresh_button = convertView.findViewById(R.id.refresh_button);
			holder.help_button = convertView.findViewById(R.id.help_button);
			holder.play_img = convertView.findViewById(R.id.play_img);
			holder.toUp4g_img = convertView.findViewById(R.id.toUp4g_img);
			holder.back_tv =  convertView.findViewById(R.id.back_tv);
			holder.setting_tv =  convertView.findViewById(R.id.setting_tv);
			holder.home_flow_toup_tv =  convertView.findViewById(R.id.home_flow_toup_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only back_tv is null-checked, so this assumes setting_tv and home_flow_toup_tv exist in
		// every layout that has back_tv.
		if( holder.back_tv != null){
			holder.back_tv.setVisibility(View.GONE);
			holder.setting_tv.setVisibility(View.GONE);
			holder.home_flow_toup_tv.setVisibility(View.GONE);
		}
		final DeviceInfoBean deviceInfoBean = getItem(position);
		String sid = getItem(position).getSid();
		// path is stored as the image tag and compared again after the snapshot load, to tell
		// whether this recycled row still belongs to the same device.
		final String path = ConfigInfo.IMGPATH + sid +".jpg";
		// Status is compared as text; "1" and "2" count as online everywhere below, and every
		// other value counts as offline.
		final String status= ""+ deviceInfoBean.getStatus();
		holder.mImageView.setTag(path);
		// Refresh and help clicks pass a null view and position 0, so their listeners cannot tell
		// which row was tapped.
		holder.refresh_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				refreshLitener.onItemClick(null, 0);
			}
		});
		// The 4G badge shows only for the exact string "1"; null or any other value hides it.
		if(deviceInfoBean.getShowSet4G() != null && deviceInfoBean.getShowSet4G().equals("1")){
			holder.toUp4g_img.setVisibility(View.VISIBLE);
			holder.toUp4g_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(toUp4gListener != null){
						toUp4gListener.onItemClick(view, position);
					}
				}
			});
		}else{
			holder.toUp4g_img.setVisibility(View.GONE);
		}

		holder.help_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				helpLitener.onItemClick(null, 0);
			}
		});
		holder.deviceName.setText(deviceInfoBean.getName());
		if(isDemo){
			holder.button_ll.setVisibility(View.GONE);
		}
		// INVISIBLE rather than GONE keeps the offline overlay's space in the layout.
		if(status.equals("1") || status.equals("2")){
			holder.mImageViewOffline.setVisibility(View.INVISIBLE);
		}else{
			holder.mImageViewOffline.setVisibility(View.VISIBLE);
		}

		holder.mButtonVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int init = getItem(position).getInit();
				String lock = getItem(position).getLock();
				// A device with init 0 that is locked cannot be played; a one-button dialog
				// explains why and the click ends here.
				if(init == 0 && "1".equals(lock)){
					MyDialog.dialog1Btn(mContext,mContext.getString(R.string.dev_list_live_limit),
							mContext.getString(R.string.ok), new MyDialog.Dialog1Listener() {
								@Override
								public void centerOnclick() {
									dismiss();
								}

								@Override
								public void dismiss() {

								}
							});

					return;
				}
				// The tapped row is stored before any request, so goToPlayVideo, which may run
				// later from the playback reply, opens that device.
				String sid = getItem(position).getSid();
				currentIndex = position;
				deviceInfoBeanVideo = getItem(position);
				//老版本设备先获取回看列表，新版本直接进入播放页
				if(deviceInfoBean.getInteractPVersion() == null){
					// The progress dialog stays open until requestSuccess or requestFail closes
					// it.
					CustomProgress.openprogress(mContext,mContext.getString(R.string.normal_wait));
					ithkVideoManager.getPlayBackList(sid);
				}else{
					// Playback starts straight away with an empty time string.
					goToPlayVideo("");
				}
			}
		});
		// Expects getShowRealTimeUpdte to be non-null and, when it is "1", getLatestVersion too;
		// the new badge shows only when updates are flagged and a latest version is present.
		if(deviceInfoBean.getShowRealTimeUpdte().equals("1")){
			if(!deviceInfoBean.getLatestVersion().isEmpty()){
				holder.newImg.setVisibility(View.VISIBLE);
			}else{
				holder.newImg.setVisibility(View.INVISIBLE);
			}
		}else{
			holder.newImg.setVisibility(View.INVISIBLE);
		}

		holder.mButtonSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Opens settings through the fragment with request code 0, passing the device
					// and its row index.
					DeviceInfoBean camera = getItem(position);
					Bundle bundle = new Bundle();
					bundle.putSerializable("camera", camera);
					bundle.putInt("index",position);
					Intent intent = new Intent();
					intent.setClass(mContext, CameraSettingsActivity.class);
					intent.putExtras(bundle);
					cameraFrag.startActivityForResult(intent, 0);
			}
		});
		String lock = getItem(position).getLock();
		//滤镜
		ColorMatrix cm = new ColorMatrix();
		// Zero saturation turns the snapshot grey; offline rows get this filter and online rows
		// get none.
		cm.setSaturation(0);// 饱和度 0
		ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
		// Only the exact value "1" shows the lock icon; null or any other value shows the play
		// icon.
		if(lock != null && lock.equals("1")){
			holder.play_img.setImageResource(R.mipmap.icon_lock);
		}else{
			holder.play_img.setImageResource(R.mipmap.icon_camera_play);
		}
		holder.play_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The play icon reports its row position only when a play listener has been set.
				if(playListener != null){
					playListener.onPlayClick(position);
				}
			}
		});
		// The loader can return a bitmap at once or call back later; the callback looks up the
		// view with findViewWithTag, using the sid it receives, and changes it only when both the
		// view and the bitmap exist.
		Bitmap bitmap = NativeDeviceImageLoader.getInstance().loadNativeImage(sid, "", new NativeDeviceImageLoader.NativeImageCallBack() {
			@Override
			public void onImageLoader(Bitmap bitmap, String sid) {
				ImageView mImageView = (ImageView) listView.findViewWithTag(sid);
				if(bitmap != null && mImageView != null){
					if(status.equals("1") || status.equals("2")){
						mImageView.setColorFilter(null);
					}else{
						mImageView.setColorFilter(grayColorFilter);
					}

					mImageView.setImageBitmap(bitmap);
				}
			}
		});
		// The returned bitmap is used only if the row's tag still equals this device's path;
		// otherwise the row shows the video_icon placeholder, with the same online or offline
		// filter.
		if( bitmap != null && holder.mImageView.getTag() != null && holder.mImageView.getTag().equals(path)){
			if(status.equals("1") || status.equals("2")){
				holder.mImageView.setColorFilter(null);
			}else{
				holder.mImageView.setColorFilter(grayColorFilter);
			}
			holder.mImageView.setImageBitmap(bitmap);

		} else {
			if(status.equals("1") || status.equals("2")){
				holder.mImageView.setColorFilter(null);
			}else{
				holder.mImageView.setColorFilter(grayColorFilter);
			}
			holder.mImageView.setImageResource(R.mipmap.video_icon);
		}
		return convertView;
	}
	/**
	 * Shared between the video click and goToPlayVideo; they hold the last tapped row, so a second
	 * tap before a reply arrives changes which device a later playback opens.
	 */
	private int currentIndex = 0;
	DeviceInfoBean deviceInfoBeanVideo;
	@Override
	public void requestSuccess(String url, String content, int requestCode, Object httpHeaderMap) {
		CustomProgress.closeprogress();
		try {
			new JSONObject(content);
			if(requestCode == RequestType.PLAYBACK.code){
				TLog.e("视频回放返回数据->"+content);
				// On OK, the day list from the reply feeds a time picker; confirming it starts
				// playback at the picked time, while cancel and dismiss do nothing.
				if(url.equals("OK")){
					//选择回看时间
					String videoDaylist = JSON.parseObject(content, SolrinorJsonBean.class).getPlayBack().getVideoDaylist();

					MyDialog.dialog2BtnTimePicker(mContext, videoDaylist, mContext.getString(R.string.select_time),
							mContext.getString(com.camera.lib.R.string.cancel),
							mContext.getString(R.string.ok), new MyDialog.Dialog2TimePickerListener() {
								@Override
								public void rightOnclick(WheelMain wheelMain) {
									String time = wheelMain.getTime();
									goToPlayVideo(time);
								}

								@Override
								public void leftOnclick() {

								}

								@Override
								public void dismiss() {

								}
							});

				}else if(url.equals("NOSDCARD")){
					// For these channel conditions, the free-card offer appears only when the
					// freshly read flag is "1"; otherwise, and for every other channel, a
					// no-SD-card toast is shown.
					if (ConfigInfo.pcode.equals(ConfigInfo.CHANNEL_AIBIEN)
							|| ConfigInfo.pcode.equals(ConfigInfo.CHANNEL_CHEKOH) ||
							"x10-linked".equals(ConfigInfo.CHANNEL_FEMII)|| "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
						showGetTfCard = UserInfoBean.getInstance().getUserJsonBean().getShowGetTfCard();
						if (showGetTfCard != null && showGetTfCard.equals("1")) {
							showFreeSdCardDialog();
						}else{
							// These toasts cast mContext to Activity, so the adapter must be built
							// with an Activity context.
							ToastAlone.showBigToast((Activity)mContext,mContext.getString(R.string.dev_list_video_no_sd_card));
						}
					}else{
						ToastAlone.showBigToast((Activity)mContext,mContext.getString(R.string.dev_list_video_no_sd_card));
					}

				}else if(url.equals("NOLIST")){
					ToastAlone.showBigToast((Activity)mContext,mContext.getString(R.string.dev_list_video_no_list));
				}else if(url.equals("OFFLINE")){
					ToastAlone.showBigToast((Activity)mContext,mContext.getString(R.string.camera_offline));
				}else if(url.equals("ERROR")){
					ToastAlone.showBigToast((Activity)mContext,mContext.getString(R.string.request_error));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Copies sid, version and time into the UserInfoBean singleton, then starts
	 * PlayBackVideoActivity with request code 5; position and itemIndex both carry currentIndex,
	 * and itemTop is always 0. deviceInfoBeanVideo must already be set by a video click.
	 */
	private void goToPlayVideo(String time){
		Intent intent = new Intent();
		intent.setClass(mContext, PlayBackVideoActivity.class);
		Bundle bundle = new Bundle();
		String sid = deviceInfoBeanVideo.getSid();
		String name =deviceInfoBeanVideo.getName() ;
		String lock = deviceInfoBeanVideo.getLock();
		String lockPsd = deviceInfoBeanVideo.getLockPsd();
		String version = deviceInfoBeanVideo.getVersion();
		UserInfoBean.getInstance().setDevSid(sid);
		UserInfoBean.getInstance().setVersion(version);
		UserInfoBean.getInstance().setPlayBackDate(time);
		bundle.putString("sid", sid);
		bundle.putString("name", name);
		bundle.putInt("position", currentIndex);
		bundle.putInt("itemIndex", currentIndex);
		bundle.putInt("itemTop", 0);
		bundle.putString("lock",lock);
		bundle.putString("lockPsd",lockPsd);
		bundle.putSerializable("camera", deviceInfoBeanVideo);	//	设备信息
		intent.putExtras(bundle);
		cameraFrag.startActivityForResult(intent, 5);
	}

	@Override
	public void requestFail(int requestCode, String errorMsg, int statusCode) {
		// Every failure closes the progress dialog and shows the raw message; a null message shows
		// as "null".
		CustomProgress.closeprogress();
		ToastAlone.showBigToast((Activity) mContext, errorMsg+"");
	}
	//弹出是否购买领取免费sd卡
	private void showFreeSdCardDialog() {
		// The dialog cannot be cancelled, so the user must press a button. Both buttons call
		// setRemind("1") and store showGetTfCard as "0" in the user bean, which stops later
		// NOSDCARD replies from offering the card again; the buy button also opens the buy-card
		// page in WebViewActivity.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		AlertDialog dialog = builder.setCancelable(false)
				.setTitle(mContext.getString(R.string.tips))
				.setMessage(mContext.getString(R.string.buy_card_tip))
				.setPositiveButton(mContext.getString(R.string.buy_card), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(mContext,WebViewActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("url",mContext.getString(R.string.buy_card_url));
						intent.putExtras(bundle);
						mContext.startActivity(intent);
						ithkDeviceManager.setRemind("1");
						UserJsonBean userJsonBean = UserInfoBean.getInstance().getUserJsonBean();
						userJsonBean.setShowGetTfCard("0");
						UserInfoBean.getInstance().setUserJsonBean(userJsonBean);
					}
				}).setNegativeButton("Not Interested", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ithkDeviceManager.setRemind("1");
						UserJsonBean userJsonBean = UserInfoBean.getInstance().getUserJsonBean();
						userJsonBean.setShowGetTfCard("0");
						UserInfoBean.getInstance().setUserJsonBean(userJsonBean);
					}
				}).show();
		// After show(), both buttons get the positive button's params with weight 10, so they
		// share the width equally; the cast assumes the button bar is a LinearLayout.
		Button positionButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		Button nagativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positionButton.getLayoutParams();
		positiveButtonLL.weight = 10;
		positionButton.setLayoutParams(positiveButtonLL);
		nagativeButton.setLayoutParams(positiveButtonLL);
	}
	/**
	 * 
	 * <p>ViewHolder</p>
	 * <p>组件对象的辅助类</p>
	 *
	 */
	public class ViewHolder{
		private View button_ll;
		private View offline_time_cl;
		private ImageView mImageView,mImageViewOffline,newImg,play_img;
		private View toUp4g_img;
		private View mButtonVideo,mButtonSettings;
		private TextView deviceName,offline_time_tv,back_tv,setting_tv,home_flow_toup_tv;
		private Button refresh_button,help_button;
	}
	
}
