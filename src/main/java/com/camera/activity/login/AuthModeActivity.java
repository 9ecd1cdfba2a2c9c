/*
 * Screen for choosing a verification mode that only inflates activity_auth_mode: it reads no
 * extras, wires no views, supplies no loading view and does not subscribe to the event bus.
 */
package com.camera.activity.login;

import android.os.Bundle;
import android.view.View;

import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;

/**
 * 验证方式
 *
 */
public class AuthModeActivity extends BaseActivity {
	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_auth_mode;
	}

	@Override
	protected void initViewsAndEvents() {

	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected boolean needsBindEventBus() {
		return false;
	}

	@Override
	protected void hasEventComming(EventCenter eventCenter) {

	}

}
