/*
 * Shows the cloud storage order history of one camera. At startup it requests the orders for the
 * camera's sid and the current user. The reply replaces the adapter's data.
 */
package com.camera.activity.camera.cloud;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.camera.activity.R;
import com.camera.adapter.CloudOrderAdapter;
import com.camera.base.BaseActivity;
import com.camera.bean.CloudOrderBean;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.StringUtil;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKCloudManager;
import com.solrinor.business.ITHKRequestListener;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements ITHKRequestListener {

    private CloudOrderAdapter cloudOrderAdapter;
    RecyclerView recyclerView;
    private List<CloudOrderBean> cloudOrderBeanList = new ArrayList<>();
    private DeviceInfoBean deviceInfoBean;
    private ITHKCloudManager ithkCloudManager;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "camera" extra is required, because its sid is read for the order request without a
        // null check.
        deviceInfoBean=(DeviceInfoBean)extras.getSerializable("camera");
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        recyclerView = (RecyclerView) findViewById(R.id.cloud_order_recyclerView);
        CustomProgress.openprogress(mContext, "");
        setTitleString(R.string.cloud_storage_orders);

        ithkCloudManager = new ITHKCloudManager(this);
        // The reply is handled in requestSuccess and closes the progress dialog opened above.
        ithkCloudManager.cloudOrderList(deviceInfoBean.getSid(),UserInfoBean.getInstance().getUserID());
        ithkCloudManager.setIthkRequestListener(this);
        cloudOrderAdapter = new CloudOrderAdapter(cloudOrderBeanList, this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(cloudOrderAdapter);
    }

    @Override
    public void requestSuccess(String success, String data, int requestType, Object extra) {
        CustomProgress.closeprogress();
        JSONObject object = JSON.parseObject(data);
        String listStr = object.getString("cloudOrderList");
        if (StringUtil.isEmpty(listStr)) {
            return;
        }
        cloudOrderBeanList = JSON.parseArray(listStr, CloudOrderBean.class);
        cloudOrderAdapter.refresh(cloudOrderBeanList);
    }

    @Override
    public void requestFail(int type, String error, int errorCode) {
        CustomProgress.closeprogress();
    }
}
