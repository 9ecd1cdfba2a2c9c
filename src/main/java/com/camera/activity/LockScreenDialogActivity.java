/*
 * Shows incoming alerts as a list in a dialog-style screen that can appear over the lock screen
 * and turn the display on. onCreate builds the first row from the launching intent's "title" and
 * "content" extras plus the current time as HH:mm. onNewIntent appends more rows to the same
 * static list, refreshes the adapter and, if the screen is off, holds a bright wake lock for ten
 * seconds. Tapping a row dismisses the keyguard and opens MainActivity with "isAlarm" set, while
 * the delete button only closes the screen.
 */
package com.camera.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.camera.utils.ConfigInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockScreenDialogActivity extends Activity {
	private final String TAG = LockScreenDialogActivity.class
			.getSimpleName();
	private Context context;
	private ListView notice_listview;
	private ImageButton delete_imgbtn;
	private Window win;
	private WakeLock wl;
	/**
	 * Static and shared by every instance: initData replaces it on each onCreate, and onNewIntent
	 * appends to it. The adapter keeps this same list reference, so notifyDataSetChanged picks up
	 * appended rows without a new adapter.
	 */
	private static List<Map<String, Object>> listMap;
	private NoticeInfoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_screen_dialog);
		context = this;
		Bundle bundle = getIntent().getExtras();
		// initView must run before initData, because initData attaches the adapter to
		// notice_listview; initEvent also needs both views to exist.
		initView();
		initData(bundle);
		initEvent();

		// FLAG_SHOW_WHEN_LOCKED lets this screen appear above the keyguard, and
		// FLAG_TURN_SCREEN_ON wakes the display when it opens.
		win = getWindow();
		// 锁屏时也显示并点亮屏幕
		win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
	}

	private void initView() {
		notice_listview = (ListView) findViewById(R.id.notice_listview);
		delete_imgbtn = (ImageButton) findViewById(R.id.delete_imgbtn);
	}

	private void initEvent() {
		delete_imgbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		notice_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 单击选项之后打开监控mainActivity
				win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
				// The target is the launcher activity.
				String packName = ConfigInfo.packageName(context);
				// The explicit component decides the target, so MainActivity in the app's own
				// package opens whatever the action string is.
				ComponentName componentName = new ComponentName(packName,
						MainActivity.class.getName());
				Intent intent = new Intent();
				intent.setAction("android.intent.category.LAUNCHER");
				intent.setComponent(componentName);
				Bundle bundle = new Bundle();
				// MainActivity.onCreate reads this flag and passes it on to LoginActivity or
				// HomeActivity.
				bundle.putBoolean("isAlarm", true);
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();

			}
		});
	}

	@SuppressWarnings("unchecked")
	private void initData(Bundle bundle) {
		listMap = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		// Precondition: the launching intent must carry extras, since bundle is dereferenced
		// without a null check.
		String title = bundle.getString("title");
		String content = bundle.getString("content");
		Time time = new Time();
		time.setToNow();
		String timeStr = "";
		// Hour and minute are zero-padded to two digits, so 9:05 becomes "09:05" and 14:30 stays
		// "14:30".
		if (time.hour < 10) {
			timeStr = new StringBuilder("0").append(time.hour).toString()
					+ ":";
		} else {
			timeStr = new StringBuilder().append(time.hour).append("")
					.toString() + ":";
		}
		if (time.minute < 10) {
			timeStr += new StringBuilder("0").append(time.minute).toString();
		} else {
			timeStr += new StringBuilder().append(time.minute).append("")
					.toString();
		}

		map.put("title", title);
		map.put("content", content);
		map.put("time", timeStr);
		listMap.add(map);
		adapter = new NoticeInfoAdapter(context, listMap,
				R.layout.alarm_notice_layout);
		notice_listview.setAdapter(adapter);
	}

	/**
	 * 追加新的通知，屏幕未亮时点亮屏幕
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Bundle bundle = intent.getExtras();
		String title = bundle.getString("title");
		String content = bundle.getString("content");
		// Rows are appended only when a list already exists, meaning onCreate has run at least
		// once in this process.
		if (listMap != null) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", title);
			map.put("content", content);
			Time time = new Time();
			time.setToNow();
			String timeStr = "";
			if (time.hour < 10) {
				timeStr = new StringBuilder("0").append(time.hour).toString()
						+ ":";
			} else {
				timeStr = new StringBuilder().append(time.hour).append("")
						.toString() + ":";
			}
			if (time.minute < 10) {
				timeStr += new StringBuilder("0").append(time.minute)
						.toString();
			} else {
				timeStr += new StringBuilder().append(time.minute).append("")
						.toString();
			}
			map.put("time", timeStr);
			listMap.add(map);
			adapter.notifyDataSetChanged();
			// Scrolls to the newest row: with three rows, getCount() - 1 selects index 2.
			notice_listview.setSelection(adapter.getCount() - 1);
		}

		PowerManager pManager = ((PowerManager) getSystemService(POWER_SERVICE));
		if (pManager.isScreenOn() == false) {
			// Any lock still held from an earlier alert is released before a new one replaces the
			// reference, so the old lock is not left held.
			if (wl != null && wl.isHeld()) {
				wl.release();
			}
			wl = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
					| PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
			wl.acquire(); // 点亮屏幕
			// Dropping the pending release restarts the 10000 ms countdown, so each new alert
			// while the screen is off gets a full ten seconds.
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 10000);
		}
	}

	/**
	 * Message 0, posted by onNewIntent, releases the wake lock once the ten-second delay has
	 * passed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (wl != null) {
					wl.release(); // 释放
				}
			}
		};
	};

	/**
	 * Renders each row from a map whose "title", "content" and "time" values fill the row's text
	 * views.
	 */
	public class NoticeInfoAdapter extends BaseAdapter {
		private List<? extends Map<String, ?>> mData;
		private int mResource;
		int div = 0;
		/**
		 * Holds in instance of a LayoutInflater
		 */
		protected LayoutInflater mInflater;

		private Context context;

		public NoticeInfoAdapter(Context context, List<? extends Map<String, ?>> mData,
				int mResource) {
			this.mData = mData;
			this.mResource = mResource;
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		/**
		 * Affects only rows inflated after the call; recycled views keep the layout they were
		 * created with.
		 */
		public void setLayoutResource(int mResource) {
			this.mResource = mResource;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			/**
			 * A ViewHolder keeps references to children views to avoid
			 * unneccessary calls to findViewById() on each row.
			 * 
			 */
			ViewHolder holder;

			// A new row is inflated only when there is no view to recycle, and the holder is
			// stored as the view's tag so later reuse can skip the findViewById lookups.
			if (convertView == null) {
				convertView = mInflater.inflate(mResource, null);
				holder = new ViewHolder();
				holder.mImageView = (ImageView) convertView
						.findViewById(R.id.mLogoImageView);
				holder.mTitleView = (TextView) convertView
						.findViewById(R.id.mTitleView);
				holder.mContentView = (TextView) convertView
						.findViewById(R.id.mContentView);
				holder.mTimeView = (TextView) convertView
						.findViewById(R.id.mTimeView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Each map must hold non-null "title", "content" and "time" values, because toString
			// is called on them directly.
			String title = mData.get(position).get("title").toString();
			String content = mData.get(position).get("content").toString();
			String time = mData.get(position).get("time").toString();
			holder.mTitleView.setText(title);
			holder.mContentView.setText(content);
			holder.mTimeView.setText(time);

			return convertView;
		}

		public class ViewHolder {
			private TextView mTitleView;
			private ImageView mImageView;
			private TextView mContentView;
			private TextView mTimeView;
		}
	}
}
