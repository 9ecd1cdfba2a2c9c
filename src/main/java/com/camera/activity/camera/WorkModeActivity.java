/*
 * Shows a camera's two work modes, networked and offline, with the current mode highlighted and
 * only the other one clickable. The mode comes from the offline-model status in the DeviceInfoBean
 * passed under "camera"; the camera type picks the images. A click opens SoundWaveActivity or
 * DeviceOfflineStorageActivity for a result. When that screen returns RESULT_OK, the updated bean
 * is passed back to this screen's caller with "offOrNet" set to "1", and this screen closes.
 */
package com.camera.activity.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.bean.DeviceInfoBean;

public class WorkModeActivity extends BaseActivity {

	private final String TAG =WorkModeActivity.class.getSimpleName();

	private TextView tip01,tip02,tip03,tip04,tip05;
	private View netWorkingMode,netBreakMode;
	private ImageView netWorkingImg,netBreakImg;



	private boolean isCloseOffline =false;

	private String token,uid,sid,mac,umac;
	private String status;
	private String offlineModelStatus;
	private String type;
	private String definition;
	private DeviceInfoBean deviceInfoBean;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_work_mode;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void hasEventComming(EventCenter eventCenter) {

	}

	@Override
	protected boolean needsBindEventBus() {
		return false;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// The bean is required: its status, definition and type are read at once and used
		// unconditionally in initView.
		deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
		sid = deviceInfoBean.getSid();
		type = deviceInfoBean.getType();
		definition = deviceInfoBean.getDefinition();
		status = deviceInfoBean.getOfflineModelStatus();
		mac = BaseApplication.getInstance().getMac();
		uid = BaseApplication.getInstance().getUserId_2();
		umac = BaseApplication.getInstance().getUMac();
		token = BaseApplication.getInstance().getToken();
	}

	@Override
	protected void initViewsAndEvents() {
		initView();
	}


	/**
	 * Single request code for both child screens; onActivityResult does not inspect it.
	 */
	int RESULT = 0;

	private void initView() {
		tip01 = (TextView) findViewById(R.id.tip01);
		tip02 = (TextView) findViewById(R.id.tip02);
		tip03 = (TextView) findViewById(R.id.tip03);
		tip04 = (TextView) findViewById(R.id.tip04);
		tip05 = (TextView) findViewById(R.id.tip05);

		netWorkingMode  =(View) findViewById(R.id.networingMode);
		netBreakMode  =(View) findViewById(R.id.netbreakMode);
		netWorkingImg = (ImageView) findViewById(R.id.networkingImg);
		netBreakImg = (ImageView) findViewById(R.id.netbreakImg);
		netWorkingImg.setVisibility(View.VISIBLE);
		netBreakImg.setVisibility(View.VISIBLE);

		tip01.setTextSize(18f);
		tip02.setTextSize(18f);
		tip03.setTextSize(18f);
		tip04.setTextSize(18f);
		tip05.setTextSize(18f);

		setTitleString(R.string.work_mode_title);

		// Status "1" highlights the offline panel and makes only the networked panel clickable,
		// which opens SoundWaveActivity.
		if (status.equals("1")) {
			netBreakMode.setBackgroundResource(R.drawable.selector_work_mode_on);
			int deffRes = 0;
			// Definition "1", "2" or "3" selects the smooth, SD or HD label that is appended to
			// the camera-open text in tip05.
			if(definition.equals("1")){
				deffRes = R.string.smooth_mode;
			}else if(definition.equals("2")){
				deffRes = R.string.sd_mode;
			}else if(definition.equals("3")){
				deffRes = R.string.hd_mode;
			}
			tip05.setVisibility(View.VISIBLE);
			tip05.setText(getString(R.string.camera_open) + getString(deffRes));
			netWorkingMode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("camera",deviceInfoBean);
					readyGoForResult(SoundWaveActivity.class, RESULT, bundle);
				}
			});
		} else if (status.equals("0")){
			// Status "0" highlights the networked panel and makes only the offline panel
			// clickable.
			netWorkingMode.setBackgroundResource(R.drawable.selector_work_mode_on);
			netBreakMode.setOnClickListener(new View.OnClickListener() {

				@SuppressWarnings("static-access")
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("camera", deviceInfoBean);
					readyGoForResult(DeviceOfflineStorageActivity.class, RESULT, bundle);

				}
			});
		}else {
			// Any status other than "1" or "0" behaves exactly like "0".
			netWorkingMode.setBackgroundResource(R.drawable.selector_work_mode_on);
			netBreakMode.setOnClickListener(new View.OnClickListener() {

				@SuppressWarnings("static-access")
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("camera", deviceInfoBean);
					readyGoForResult(DeviceOfflineStorageActivity.class, RESULT, bundle);
				}
			});
		}

		// Matching is by substring in the order i1, i2, q1, q2: "xq2" gets q2 images, a type
		// holding both "i1" and "q2" gets i1, and no match falls back to i1 images.
		if(type.contains("i1")){
			netWorkingImg.setImageResource(R.mipmap.c_i1_on);
			netBreakImg.setImageResource(R.mipmap.c_i1_blue);
		}else if(type.contains("i2")){
			netWorkingImg.setImageResource(R.mipmap.c_i2_on);
			netBreakImg.setImageResource(R.mipmap.c_i2_blue);
		}else if(type.contains("q1")){
            netWorkingImg.setImageResource(R.mipmap.c_q1_on);
            netBreakImg.setImageResource(R.mipmap.c_q1_blue);
        }else if(type.contains("q2")){
            netWorkingImg.setImageResource(R.mipmap.c_q2_on);
            netBreakImg.setImageResource(R.mipmap.c_q2_blue);
        }else {
			netWorkingImg.setImageResource(R.mipmap.c_i1_on);
			netBreakImg.setImageResource(R.mipmap.c_i1_blue);
		}

	}

	@Override
	public void onClick(View v) {
		// Only the back control is handled, and super.onClick is not called.
		if (v == imgbtnBack) {
			this.onBackPressed();
		}

	}
	@SuppressWarnings("static-access")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child screen returning RESULT_OK passes its updated bean back to the caller together
		// with "offOrNet" = "1".
		if(resultCode == this.RESULT_OK){
			deviceInfoBean = (DeviceInfoBean) data.getExtras().getSerializable("camera");
			Bundle bundle = new Bundle();
			bundle.putSerializable("camera",deviceInfoBean);
			bundle.putString("offOrNet", "1");
			setResult(RESULT_OK,getIntent().putExtras(bundle));
			finish();
		}
	}

}
