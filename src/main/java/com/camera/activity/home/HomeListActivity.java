/*
 * Shows the device list stored in the UserInfoBean singleton, added once when the views are set
 * up, with load more turned off because no further pages are ever requested.
 */
package com.camera.activity.home;

import android.os.Bundle;
import android.view.View;

import com.camera.activity.R;
import com.camera.adapter.HomeListAdapter;
import com.camera.base.BaseActivity;
import com.camera.bean.BaseEntity;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.AnimUtil;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.UserInfoBean;

import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class HomeListActivity extends BaseActivity {
	private final String TAG = HomeListActivity.class.getSimpleName();
	private LoadMoreListView loadmoreList;
	private HomeListAdapter homeListAdapter;
	/**
	 * Replaced by the singleton's list in initDatas.
	 */
	private List<DeviceInfoBean> deviceInfoBeanList = new ArrayList<>();
	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_home_list;
	}
	@Override
	protected void initViewsAndEvents() {
		setTitleString(getString(R.string.device_list));
		loadmoreList = (LoadMoreListView) findViewById(R.id.loadmoreList);
		homeListAdapter = new HomeListAdapter(mContext);
		loadmoreList.setAdapter(homeListAdapter);
		loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
		loadmoreList.setHasLoadMore(false);
		initDatas();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	private void initDatas(){
		// Takes whatever list the singleton holds at this moment; this class does not reload it
		// later.
		deviceInfoBeanList = UserInfoBean.getInstance().getDeviceInfoBeanList();
		homeListAdapter.addListBottom(deviceInfoBeanList);
	}

	/**
	 * Builds 15 entities with ids "0" to "14" and names made of "我的" followed by the same number.
	 */
	private List<BaseEntity> getBaseEntities(){
		List<BaseEntity> list = new ArrayList<>();
		for (int i = 0; i < 15; i++) {
			list.add(new BaseEntity(i+"","我的"+i));
		}
		return list;
	}
	@Override
	protected void getBundleExtras(Bundle extras) {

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
