/*
 * Lists the cloud storage packages for one camera and buys the one the user picks. The list is
 * requested at startup and fills the adapter when its reply arrives. A purchase tap stores the
 * combo id and requests a payment intent, whose reply either opens the Stripe sheet or creates the
 * order directly. A completed payment creates the order with the stored combo id and cache code,
 * and a successful order closes the screen.
 */
package com.camera.activity.camera.cloud;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.camera.activity.R;
import com.camera.adapter.CloudPackageAdapter;
import com.camera.base.BaseActivity;
import com.camera.bean.CloudPackageBean;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.StringUtil;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKCloudManager;
import com.solrinor.business.ITHKRequestListener;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;

import java.util.ArrayList;
import java.util.List;

public class CloudPackageActivity extends BaseActivity implements ITHKRequestListener {

    RecyclerView recyclerView;
    TextView status_tv;
    TextView tip_tv;
    TextView valid_tv;
    private CloudPackageAdapter cloudPackageAdapter;
    /**
     * Starts empty and is replaced, not appended to, by each package-list reply.
     */
    private List<CloudPackageBean> cloudPackageBeanList = new ArrayList<>();
    private DeviceInfoBean deviceInfoBean;
    private ITHKCloudManager ithkCloudManager;
    private PaymentSheet paymentSheet;// Stripe使用的接口
    private String paymentIntentClientSecret; //Stripe使用的id
    private String checkComboId; //记录选中的套餐ID
    private String cacheCode;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "camera" extra is required; its status, due date and sid are read without null
        // checks.
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cloud_package;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViewsAndEvents() {
        recyclerView = (RecyclerView) findViewById(R.id.cloud_package_recyclerView);
        status_tv = (TextView) findViewById(R.id.status_tv);
        tip_tv = (TextView) findViewById(R.id.tip_tv);
        valid_tv = (TextView) findViewById(R.id.valid_tv);
        String cloudDueDate = deviceInfoBean.getCloudDueDate();
        String cloudStatus = deviceInfoBean.getCloudStatus();
        // Only status "1" shows the validity line with the due date. Any other status, including
        // null, shows the tip instead.
        if (cloudStatus != null && cloudStatus.equals("1")) {
            status_tv.setVisibility(View.VISIBLE);
            valid_tv.setVisibility(View.VISIBLE);
            tip_tv.setVisibility(View.GONE);
            valid_tv.setText(getString(R.string.valid, cloudDueDate));
        } else {
            status_tv.setVisibility(View.GONE);
            valid_tv.setVisibility(View.GONE);
            tip_tv.setVisibility(View.VISIBLE);
        }
        setTitleString(getString(R.string.subscribe_cloud_storage));

        // Created during view setup so the sheet is registered before the activity starts.
        paymentSheet = new PaymentSheet(this, this::onPaymentSheetResult);
        ithkCloudManager = new ITHKCloudManager(this);
        CustomProgress.openprogress(mContext, "");

        // The reply to this request is handled in requestSuccess under CLOUD_COMBO_LIST.
        ithkCloudManager.cloudComboList(UserInfoBean.getInstance().getUserID(), deviceInfoBean.getSid());
        ithkCloudManager.setIthkRequestListener(this);
        cloudPackageAdapter = new CloudPackageAdapter(cloudPackageBeanList, this);
        cloudPackageAdapter.setOnItemClickLitener(new CloudPackageAdapter.OnItemClickLitener() {
            @Override
            public void purchase(String comboId) {
                // Stored before the request because the order created after payment reads
                // checkComboId, not the adapter.
                checkComboId = comboId;
                CustomProgress.openprogress(mContext, "");
                ithkCloudManager.createPaymentIntent(UserInfoBean.getInfoBean().getUserID(), comboId, System.currentTimeMillis() + "");
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(cloudPackageAdapter);
    }

    private void onPayClicked() {
        PaymentSheet.Configuration configuration =
                new PaymentSheet.Configuration("Example, Inc.");

        paymentSheet.presentWithPaymentIntent(
                paymentIntentClientSecret,
                configuration
        );
    }

    private void onPaymentSheetResult(
            final PaymentSheetResult paymentSheetResult
    ) {
        // Only a completed payment creates an order. Cancel and failure show a short toast and
        // leave the list open for another try.
        if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
            ithkCloudManager.cloudCreateOrder(deviceInfoBean.getSid(), UserInfoBean.getInfoBean().getUserID(), checkComboId, cacheCode);
        } else if (paymentSheetResult instanceof PaymentSheetResult.Canceled) {
            Toast.makeText(mContext, "Payment canceled!", Toast.LENGTH_SHORT).show();
        } else if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
            ((PaymentSheetResult.Failed) paymentSheetResult).getError();
            Toast.makeText(mContext, "Payment failed!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestSuccess(String success, String data, int requestType, Object extra) {
        CustomProgress.closeprogress();
        if (requestType == RequestType.CLOUD_COMBO_LIST.code) {
            if (success.equals("OK")) {
                JSONObject object = JSON.parseObject(data);
                String listStr = object.getString("cloudComboList");
                // An empty or missing list leaves the adapter's previous content in place.
                if (StringUtil.isEmpty(listStr)) {
                    return;
                }
                cloudPackageBeanList = JSON.parseArray(listStr, CloudPackageBean.class);
                cloudPackageAdapter.refresh(cloudPackageBeanList);
            }
        } else if (requestType == RequestType.CREATE_PAYMENT_INTENT.code) {
            if (success.equals("OK")) {
                JSONObject object = JSON.parseObject(data);
                String cloudStr = object.getString("cloudBean");
                if(cloudStr==null) return;
                JSONObject cloudObject = JSON.parseObject(cloudStr);
                String clientSecret = cloudObject.getString("clientSecret");
                cacheCode=cloudObject.getString("cacheCode");
                // Without a client secret, the order is created at once and the payment sheet is
                // skipped.
                if(clientSecret!=null){
                    paymentIntentClientSecret=clientSecret;
                    onPayClicked();
                }else{
                    ithkCloudManager.cloudCreateOrder(deviceInfoBean.getSid(), UserInfoBean.getInfoBean().getUserID(), checkComboId, cacheCode);
                }

            }
        } else if (requestType == RequestType.CLOUD_CREATE_ORDER.code) {
            // A successful order closes this screen. CloudHomeActivity then reloads the status in
            // its onResume.
            if (success.equals("OK")) {
                ToastAlone.showBigToast(this, getString(R.string.cloud_success));
                finish();
            } else {
                ToastAlone.showBigToast(this, getString(R.string.cloud_fail));
            }
        }
    }

    @Override
    public void requestFail(int type, String error, int errorCode) {
        Toast.makeText(mContext, "失败", Toast.LENGTH_SHORT).show();
    }
}
