package com.camera.base.html;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JsInteractor {
	protected Context mContext;

	public JsInteractor(Context context) {
		this.mContext = context;
	}

	@JavascriptInterface
	public void openPage(String className, String params) {
		try {
			Intent intent = new Intent();
			intent.putExtra("JS", params);
			intent.setClass(mContext, Class.forName(className));
			mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void finishCurPage() {
	}

	@JavascriptInterface
	public void showToast(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public void dial(String phone) {
		//用intent启动拨打电话  
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		mContext.startActivity(intent);
	}
}
