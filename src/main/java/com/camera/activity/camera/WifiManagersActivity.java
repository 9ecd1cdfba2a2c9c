/*
 * Lets the user pick a Wi-Fi network for device binding and returns its SSID to the calling
 * screen. Setup first checks that location is on, then that both location permissions are granted,
 * and only then scans. The scan is filtered and reordered by sortBySSID, turned into one map per
 * network by getScanResult, and shown by MyAdapter. The same list object feeds the adapter and the
 * item click handler. Networks on 5 GHz or using WEP are grayed out and refused unless the bound
 * device reports support5g "1".
 */
package com.camera.activity.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.MyDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * wifi管理
 *
 *
 */
public class WifiManagersActivity extends BaseActivity {
	private final static String TAG = WifiManagersActivity.class.getSimpleName();

	private MyAdapter adapter;
	private WifiManager mWifiManager;
	private Button btnNext;
	/**
	 * Rebuilt by each getScanResult call and handed to the adapter, so the click handler and the
	 * adapter read the same entries by position.
	 */
	private List<Map<String,Object>> list;
	private TextView tvTitle;
	/**
	 * Read from extras; its getSupport5g value "1" unlocks both 5 GHz and WEP networks in the list
	 * and on click.
	 */
	private DeviceBindBean deviceBindBean;
	private List<ScanResult> listResult;
	private ScanResult mScanResult;
	private View btnBack;
	ListView listView;
	TextView tvRight;

	/**
	 * Both location permissions must be granted before a scan is started from setup.
	 */
	final String [] perms = new String[]{Permission.ACCESS_COARSE_LOCATION,Permission.ACCESS_FINE_LOCATION};

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_wifi_managers;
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
		deviceBindBean = (DeviceBindBean) extras.getSerializable("deviceBindBean");
	}

	@Override
	protected void initViewsAndEvents() {
		setTitleString(R.string.add_device_wifi_manager);
		listView = (ListView) findViewById(R.id.wifiResult);
		tvRight = findViewById(R.id.tvRight);
		tvRight.setText(R.string.scan);
		tvRight.setOnClickListener(this);

		// Location must be on before permissions are asked; otherwise a dialog offers the location
		// settings, and the flow resumes in onActivityResult.
		if (isLocationEnabled(mContext)) {
			getLocalPermission();
		} else {
			toOpenGPS(this);
		}
	}


	/**
	 * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
	 * @return true 表示开启
	 */
	public static boolean isLocationEnabled(Context context) {
		boolean result=false;
		try {
			// Any mode other than off counts as enabled; if the setting is missing, the exception
			// is caught and false is returned.
			int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
			result=locationMode != Settings.Secure.LOCATION_MODE_OFF;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	// 跳转GPS设置
	public static void toOpenGPS(final Activity activity) {
		// Request code 1 matches the check in onActivityResult; the cancel button only closes the
		// dialog.
		new AlertDialog.Builder(activity).setTitle(R.string.tip).setMessage(R.string.postion_tip)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.on, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						activity.startActivityForResult(intent, 1);
						dialog.dismiss();
					}
				}).show();
	}

	private void getWifiInfo(){

		// The application context is used to get the Wi-Fi service before initDatas scans with it.
		mWifiManager = (WifiManager) this.getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);

		initDatas();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode,data);
		// Resultcode 0 is RESULT_CANCELED, the code this check waits for when the location
		// settings screen closes; the permission step then runs again without rechecking location.
		if(requestCode==1 && resultCode == 0){
			getLocalPermission();
		}
	}

	private void getLocalPermission(){
		// If permission is already held it scans at once; otherwise an explanation dialog comes
		// first and the system request is made only from its right button.
		if (XXPermissions.isGranted(mContext,perms)){
			getWifiInfo();
		}else {
			MyDialog.dialog2Btn(mContext,getString(R.string.permission_tip), getString(R.string.all_wifi_name_perssion), getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
				@Override
				public void leftOnclick() {
				}

				@Override
				public void rightOnclick() {
					XXPermissions.with(mContext).permission(perms).request(new OnPermissionCallback() {

						@Override
						public void onGranted(List<String> permissions, boolean all) {
							// A partial grant (for example coarse but not fine) stops here and no
							// scan is made.
							if (!all) {
								return;
							}
							//授权成功的处理
							getWifiInfo();
						}
						@Override
						public void onDenied(List<String> permissions, boolean never) {
							// Only a permanent denial leads to a second dialog that sends the user
							// to the app's permission page; a plain denial does nothing further.
							if (never) {
								MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.all_wifi_name_perssion_tip), getString(R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
									@Override
									public void leftOnclick() { }
									@Override
									public void rightOnclick() {
										//跳转去授权
										XXPermissions.startPermissionActivity(mContext, permissions);
									}
									@Override
									public void dismiss() { }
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
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The scan button checks only coarse location, and if it is not granted the click does
		// nothing; each rescan builds a new adapter.
		if(v==tvRight){
			String[] perms1 = new String[]{Permission.ACCESS_COARSE_LOCATION};
			if (XXPermissions.isGranted(mContext,perms1)){
				getWifiInfo();
			}
		}

	}

	/*
	 * 加载扫描wifi的结果
	 */
	private void initDatas() {

		// getScanResult also reassigns the list field, so the adapter and the click listener share
		// this one list.
		list = getScanResult();
		adapter = new MyAdapter(WifiManagersActivity.this,list, R.layout.wifi_manager_ssid_list);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		setListener();
	}

	private void setListener(){
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Bundle bundle = new Bundle();
				// Placeholder entries are matched by their display text: the empty entry opens
				// system Wi-Fi settings, and the no-Wi-Fi entry is ignored.
				String SSID = list.get(position).get("SSID").toString();
				if(SSID.equals(getResources().getString(R.string.add_device_wifi_manager_empty))){
					startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
				}else if(SSID.equals(getResources().getString(R.string.add_device_wifi_manager_no_wifi))) {
				} else {
					// Entries with no type key give the string "null" here, not "no", so they are
					// always selectable.
					String types = String.valueOf(list.get(position).get("type"));

					String devSupport5g = deviceBindBean.getSupport5g();

					if((devSupport5g == null || !devSupport5g.equals("1")) && types.equals("no")){
						Toast.makeText(mContext,R.string.add_device_wifi_manager_not_support,Toast.LENGTH_SHORT).show();
					}else {
						bundle.putString("WifiName", SSID);
						// The chosen SSID is put on the launching intent under "WifiName" and
						// returned with RESULT_OK.
						setResult(RESULT_OK,getIntent().putExtras(bundle));
						finish();
					}
				}
			}
		});
	}

	/**
	 * Renders each map as one row of SSID text, using the row color and suffix to mark networks
	 * the bound device cannot use.
	 */
	public class MyAdapter extends BaseAdapter {

		private List<Map<String,Object>> mData;
		private int mResource;
		private LayoutInflater mInflater;
		private Context mContext ;

		public MyAdapter(Context context, List<Map<String, Object>> data,
						 int resource) {
			this.mContext = context;
			this.mData = data;
			this.mResource = resource;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
				return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Recycled rows reuse the TextView cached in their tag, so text color set for an
			// earlier position stays unless a branch below sets it again.
			if (convertView == null) {
				convertView = mInflater.inflate(mResource, null);
				holder = new ViewHolder();
				holder.ssidTextView = (TextView) convertView.findViewById(R.id.ssidTxt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String ssid =  mData.get(position).get("SSID").toString();

			// Placeholder maps have only an SSID key, so they are shown as plain text.
			if(mData.get(position).get("frequency") == null){
				holder.ssidTextView.setText(ssid);
			}else{
				String frequency =  mData.get(position).get("frequency").toString();
				int frequencyValue = Integer.parseInt(frequency);

				String capabilities =  mData.get(position).get("capabilities").toString();

				String devSupport5g = deviceBindBean.getSupport5g();

				// For example, frequency 5180 with support5g "0" shows "Name(not-supported-5G
				// text)" in gray, matching type "no" in getScanResult.
				if(frequencyValue>= 5000){
					if(devSupport5g == null || !devSupport5g.equals("1")){
						ssid = ssid + "(" + WifiManagersActivity.this.getString(R.string.add_device_wifi_manager_not_support_5G) + ")";
						holder.ssidTextView.setTextColor(getResources().getColor(R.color.gray));
					}else {
						holder.ssidTextView.setTextColor(getResources().getColor(R.color.black));
					}
				}else {
					if (!TextUtils.isEmpty(capabilities)){
						// WPA is tested first, so capabilities naming both WPA and WEP count as
						// usable; empty capabilities leave the color untouched.
						if(capabilities.contains("WPA") || capabilities.contains("wpa")){
							holder.ssidTextView.setTextColor(getResources().getColor(R.color.black));
						}else if(capabilities.contains("WEP") || capabilities.contains("wep")){
							if(devSupport5g == null || !devSupport5g.equals("1")){
								ssid = ssid + "(" + WifiManagersActivity.this.getString(R.string.add_device_wifi_manager_not_support) + ")";
								holder.ssidTextView.setTextColor(getResources().getColor(R.color.gray));
							}else {
								holder.ssidTextView.setTextColor(getResources().getColor(R.color.black));
							}
						}else {
							holder.ssidTextView.setTextColor(getResources().getColor(R.color.black));
						}
					}
				}
				holder.ssidTextView.setText(ssid);
			}

			return convertView;
		}

		public class ViewHolder {
			private TextView ssidTextView;
		}
	}


	/**
	 * 监测网卡状态
	 */
	private int checkNetCardState() {

		// Returns the raw Wi-Fi state code, or -1 for any other value; getScanResult only acts on
		// 1, which its log text calls switched off.
		if (mWifiManager.getWifiState() == 0) {
			Log.i(TAG, "网卡正在关闭");
			return 0;
		} else if (mWifiManager.getWifiState() == 1) {
			Log.i(TAG, "网卡已经关闭");
			return 1;
		} else if (mWifiManager.getWifiState() == 2) {
			Log.i(TAG, "网卡正在打开");
			return 2;
		} else if (mWifiManager.getWifiState() == 3) {
			Log.i(TAG, "网卡已经打开");
			return 3;
		} else {
			Log.i(TAG, "---_---晕......没有获取到状态---_---");
			return -1;
		}

	}

	/**
	 * 执行扫描
	 */
	private int scan() {
		// startScan completes asynchronously, so getScanResults right after it yields the results
		// the system already holds; the 1/0 return is not used by its caller.
		mWifiManager.startScan();
		listResult = mWifiManager.getScanResults();

		if (listResult != null) {
			Log.i(TAG, "当前区域存在无线网络，请查看扫描结果");
			return 1;
		} else {
			Log.i(TAG, "当前区域没有无线网络");
			return 0;
		}
	}

	private List<Map<String, Object>> getScanResult() {

		// Each call starts a fresh list; the first map object is used only for the no-Wi-Fi
		// placeholder.
		list=new ArrayList<Map<String,Object>>();
		Map<String, Object> map=new HashMap<String, Object>();
		this.scan();
		int checkNetCardState = this.checkNetCardState();
		List<ScanResult> lstResult=listResult=mWifiManager.getScanResults();

		// When Wi-Fi is off, a single placeholder entry is returned and the scan results are not
		// examined.
		if(checkNetCardState == 1){
			map.put("SSID", getString(R.string.add_device_wifi_manager_no_wifi));
			list.add(map);
			return list;
		}

		// Weak, blank-named and some open results are removed here, so an area with networks can
		// still end in the placeholder branch.
		List<ScanResult> lstResults = sortBySSID(lstResult);

		//当前区域有无线网络
		if (lstResults!=null && !lstResults.isEmpty()) {

			for (int i=0;i<lstResults.size();i++) {
				map=new HashMap<String, Object>();

				mScanResult=lstResults.get(i);
				String SSID=mScanResult.SSID;
				String capabilities=mScanResult.capabilities;
				String BSSID=mScanResult.BSSID;
				int frequency=mScanResult.frequency;
				int level=mScanResult.level;
				int describeContents=mScanResult.describeContents();
				map.put("SSID", SSID);
				map.put("capabilities", capabilities);
				map.put("BSSID", BSSID);
				map.put("frequency", frequency);
				map.put("level", level);
				map.put("describeContents", describeContents);

				// Type mirrors the adapter's rules: "no" for 5 GHz or WEP, "yes" for WPA or other
				// capabilities, and no key when capabilities are empty.
				if(frequency >= 5000){
					map.put("type", "no");
				}else if(!TextUtils.isEmpty(capabilities)){
					if(capabilities.contains("WPA") || capabilities.contains("wpa")){
						map.put("type", "yes");
					}else if(capabilities.contains("WEP") || capabilities.contains("wep")){
						map.put("type", "no");
					}else {
						map.put("type", "yes");
					}
				}

				list.add(map);
			}

		}else{
			// An empty filtered result becomes one no-Wi-Fi placeholder, which the click handler
			// ignores.
			map.put("SSID", getString(R.string.add_device_wifi_manager_no_wifi));
			list.add(map);
		}
		return list;
	}

	public boolean isChinese(char c) {
		// Tests the character against the fixed inclusive range 0x4E00 to 0x9FA5.
		return c >= 0x4E00 && c <= 0x9FA5;// 根据字节码判断
	}

	public boolean isChinese(String str) {
		if (str == null)
			return false;
		// Stops at the first character in range; null or empty strings give false.
		for (char c : str.toCharArray()) {
			if (isChinese(c))
				return true;// 有一个中文字符就返回
		}
		return false;
	}

	private String getInfo() {
		WifiManager wifiManager = (WifiManager) this.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);// 获得WifiManager
		// Reads the SSID of the current connection from WifiInfo.
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String ssid=wifiInfo.getSSID();

		return ssid;
	}

	private List<ScanResult> sortBySSID(List<ScanResult> oldList) {
		List<ScanResult> chList = new ArrayList<ScanResult>();
		List<ScanResult> newList = new ArrayList<ScanResult>();
		String str = "";
		int frequency = 0;
		int level=0;
		this.getInfo();
		for (int i = 0, len = oldList.size(); i < len; i++) {
			frequency = oldList.get(i).frequency;
			String capabilities = oldList.get(i).capabilities;

			// Levels are negative dBm, so the absolute value is tested: -85 gives 85 and is
			// dropped, -60 gives 60 and is kept.
			level = Math.abs(oldList.get(i).level);
			str = oldList.get(i).SSID;
			str=str.trim();
			if(level>=80 || str.length() <= 0){
				continue;
			}

			// Results keep their scan order within each group rather than being sorted by SSID;
			// non-5 GHz results with a plain name and empty capabilities are dropped.
			if(frequency >= 5000){
				chList.add(oldList.get(i));
			}else if (isChinese(str)) {
				chList.add(oldList.get(i));
			} else {
				if (!TextUtils.isEmpty(capabilities)) {
					if(capabilities.contains("WPA") || capabilities.contains("wpa")){
						newList.add(oldList.get(i));
					}else if(capabilities.contains("WEP") || capabilities.contains("wep")){
						chList.add(oldList.get(i));
					}else {
						newList.add(oldList.get(i));
					}
				}
			}


		}

		// Usable WPA or other networks come first, followed by 5 GHz, in-range-name and WEP
		// networks.
		newList.addAll(chList);
		return newList;
	}

}
