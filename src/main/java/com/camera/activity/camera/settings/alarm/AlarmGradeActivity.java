/*
 * Lets the user choose a camera's alarm grade (1 low, 2 normal, 3 high) by moving focus among
 * three rows, and sends the choice to the device. The device bean comes in through the extras. The
 * handler then focuses the row that matches the bean's stored grade. Each focus change resizes the
 * image padding and updates the label. If the focused grade differs from the stored one, it opens
 * a progress dialog and sends a request. The result callbacks close that dialog, and on success
 * store the new grade in the bean, which is handed back to the caller when Back is pressed.
 */
package com.camera.activity.camera.settings.alarm;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;

public class AlarmGradeActivity extends BaseActivity implements ITHKRequestListener {

	ImageView runImg;

	TextView status_tv;

	View alarmGrade_low_ll, alarmGrade_normal_ll, alarmGrade_high_ll;

	private DeviceInfoBean deviceInfoBean;

	// 请求事件管理器
	private ITHKDeviceSetManager ithkDeviceSetManager;

	private String sid, mac, uid, umac, devName, token;

	/**
	 * Grade of the row that most recently gained focus, using the same 1 to 3 scale.
	 */
	private int select_alarm_grade;

	// 最近一次发送给设备的报警等级
	private int request_alarm_grade;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_alarm_grade;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// The extras must hold a DeviceInfoBean under "camera", because later methods use
		// deviceInfoBean without a null check.
		deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
		sid = deviceInfoBean.getSid();
		devName = deviceInfoBean.getName();
		mac = BaseApplication.getInstance().getMac();
		uid = BaseApplication.getInstance().getUserId_2();
		umac = BaseApplication.getInstance().getUMac();
		token = BaseApplication.getInstance().getToken();
	}

	@Override
	protected void initViewsAndEvents() {

		// 设置标题
		setTitleString(getString(R.string.alarm_grade));

		// Registering this activity as the listener routes each setAlarmGrade result to
		// requestSuccess or requestFail.
		ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
		ithkDeviceSetManager.setIthkRequestListener(this);

		runImg = (ImageView) findViewById(R.id.run_img);
		status_tv = (TextView) findViewById(R.id.status_tv);
		alarmGrade_low_ll = findViewById(R.id.alarmGrade_low_ll);
		alarmGrade_normal_ll = findViewById(R.id.alarmGrade_normal_ll);
		alarmGrade_high_ll = findViewById(R.id.alarmGrade_high_ll);

		// Message 0 makes the handler focus the row for the stored grade. That grade equals the
		// stored one, so the focus callback it triggers only updates the UI and sends no request.
		handler.sendEmptyMessageDelayed(0, 100);

		alarmGrade_low_ll.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					// The padding grows with the grade: 10, 20 or 30 dp. For example, on a display
					// with density 2.0, 10 dp becomes 20 px.
					int padding = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 10,
							getResources().getDisplayMetrics());
					runImg.setPadding(padding, padding, padding, padding);

					select_alarm_grade = 1;

					status_tv.setText(getString(R.string.grade_low));

					// A request is sent only when the focused grade differs from the stored
					// string. The progress dialog opened here stays up until requestSuccess or
					// requestFail closes it.
					if (!"1".equals(deviceInfoBean.getAlarmGrade())) {
						CustomProgress.openprogress(mContext, "");
						request_alarm_grade = 1;
						ithkDeviceSetManager.setAlarmGrade(sid, 1);
					}
				}
			}
		});
		alarmGrade_normal_ll.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					int padding = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 20,
							getResources().getDisplayMetrics());
					runImg.setPadding(padding, padding, padding, padding);

					select_alarm_grade = 2;
					status_tv.setText(getString(R.string.grade_normal));

					if (!"2".equals(deviceInfoBean.getAlarmGrade())) {
						CustomProgress.openprogress(mContext, "");
						request_alarm_grade = 2;
						ithkDeviceSetManager.setAlarmGrade(sid, 2);

					}

				}
			}
		});

		alarmGrade_high_ll.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					int padding = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 30,
							getResources().getDisplayMetrics());
					runImg.setPadding(padding, padding, padding, padding);
					select_alarm_grade = 3;

					status_tv.setText(getString(R.string.grade_high));

					if (!"3".equals(deviceInfoBean.getAlarmGrade())) {
						CustomProgress.openprogress(mContext, "");
						request_alarm_grade = 3;
						ithkDeviceSetManager.setAlarmGrade(sid, 3);
					}

				}
			}
		});

		// On Android, passing null still marks each row clickable, but no click action is
		// attached.
		alarmGrade_low_ll.setOnClickListener(null);
		alarmGrade_normal_ll.setOnClickListener(null);
		alarmGrade_high_ll.setOnClickListener(null);

	}

	@Override
	public void onBackPressed() {

		// The bean goes back under the same "camera" key with RESULT_OK. Its grade changes only if
		// a request succeeded.
		Bundle bundle = new Bundle();
		bundle.putSerializable("camera", deviceInfoBean);
		setResult(RESULT_OK, getIntent().putExtras(bundle));
		finish();
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// If the stored grade is null or anything other than "1", "2" or "3", no row is
			// focused and the label keeps its layout text.
			if (msg.what == 0) {

				String alarmGrade = deviceInfoBean.getAlarmGrade();
				if (alarmGrade != null) {
					if (alarmGrade.equals("1")) {
						// Each row is made focusable first, because requestFocus has no effect on
						// a view that cannot take focus.
						alarmGrade_low_ll.setFocusable(true);
						alarmGrade_low_ll.setFocusableInTouchMode(true);
						alarmGrade_low_ll.requestFocus();
						status_tv.setText(getString(R.string.grade_low));
					} else if (alarmGrade.equals("2")) {
						alarmGrade_normal_ll.setFocusable(true);
						alarmGrade_normal_ll.setFocusableInTouchMode(true);
						alarmGrade_normal_ll.requestFocus();
						status_tv.setText(getString(R.string.grade_normal));
					} else if (alarmGrade.equals("3")) {
						alarmGrade_high_ll.setFocusable(true);
						alarmGrade_high_ll.setFocusableInTouchMode(true);
						alarmGrade_high_ll.requestFocus();
						status_tv.setText(getString(R.string.grade_high));
					}
				}

			}
		}
	};

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	public void requestSuccess(String errorid, String errormsg, int code,
			Object result) {
		CustomProgress.closeprogress();
		// The bean is updated only for an "OK" reply to this request type. For example,
		// request_alarm_grade 2 is stored as "2". Any other reply leaves the old grade in the
		// bean, even though the new row stays focused.
		if (code == RequestType.SET_ALARM_GRADE.code) {
			if (errorid.equals("OK")) {
				deviceInfoBean.setAlarmGrade(request_alarm_grade + "");
			}
		}
		// These error toasts are checked for every request code, not only SET_ALARM_GRADE.
		if (errorid.equals("OFFLINE")) {
			ToastAlone.showBigToast((Activity) mContext,
					mContext.getString(R.string.camera_offline));
		} else if (errorid.equals("ERROR")) {
			ToastAlone.showBigToast((Activity) mContext,
					mContext.getString(R.string.request_error));
		} else if (errorid.trim().equalsIgnoreCase("NODEV")) {
			ToastAlone.showBigToast((Activity) mContext,
					mContext.getString(R.string.camera_nodev));
		}
	}

	@Override
	public void requestFail(int code, String errormsg, int id) {
		// On failure the progress dialog is closed and the library's message is shown as is. The
		// bean keeps its previous grade.
		CustomProgress.closeprogress();
		ToastAlone.showBigToast((Activity) mContext, errormsg);
	}
}
