/*
 * Methods that page JavaScript can call through the WebView bridge: start an activity by class
 * name with extras taken from a JSON string, show a short toast, and start a phone call. Calls run
 * against the Context given to the constructor.
 */
package com.camera.base.html;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.camera.bean.bind.DeviceBindBean;
import com.solrinor.bean.DeviceInfoBean;

public class JsInteractor {
	protected Context mContext;

	public JsInteractor(Context context) {
		this.mContext = context;
	}

	@JavascriptInterface
	public void openPage(String className, String params) {
		// Any failure, such as an unknown class name, unparsable JSON or a failed start, is caught
		// and printed, so the script call returns quietly. The raw params string is also always
		// passed under "JS".
		try {
			Intent intent = new Intent();
			intent.putExtra("JS", params);
			putExtras(intent, params);
			intent.setClass(mContext, Class.forName(className));
			mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The screens read their extras by name: params, a JSON object, hands each of its entries on
	 * under its own name, a camera ("camera") and a bind ("deviceBindBean") as the beans they are.
	 */
	private static void putExtras(Intent intent, String params) {
		// Only text starting with "{" is parsed. Example: {"id":5,"on":true,"v":1.5} gives int
		// id=5, boolean on=true and the String "1.5" for v.
		if (params == null || !params.trim().startsWith("{")) {
			return;
		}
		JSONObject json = JSON.parseObject(params);
		for (String key : json.keySet()) {
			Object value = json.get(key);
			if (key.equals("camera")) {
				intent.putExtra(key, json.getObject(key, DeviceInfoBean.class));
			} else if (key.equals("deviceBindBean")) {
				intent.putExtra(key, json.getObject(key, DeviceBindBean.class));
			} else if (value instanceof Integer) {
				intent.putExtra(key, (int) (Integer) value);
			} else if (value instanceof Boolean) {
				intent.putExtra(key, (boolean) (Boolean) value);
			} else {
				intent.putExtra(key, String.valueOf(value));
			}
		}
	}

	@JavascriptInterface
	public void finishCurPage() {
	}

	@JavascriptInterface
	public void showToast(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * ACTION_CALL dials at once instead of opening the dialer, which Android allows only with the
	 * CALL_PHONE permission.
	 */
	@JavascriptInterface
	public void dial(String phone) {
		//用intent启动拨打电话  
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		mContext.startActivity(intent);
	}
}
