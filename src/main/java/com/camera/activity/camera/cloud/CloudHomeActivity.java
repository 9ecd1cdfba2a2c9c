/*
 * Shows a camera's cloud storage status and lets the user buy or try a package, in one of two
 * modes. If a "bindInfo" extra is present, one fixed package is offered with a try button.
 * Otherwise the server status is reloaded on every resume, and a free-trial dialog may be shown.
 * Every server reply comes back through requestSuccess and is dispatched on its request type. A
 * purchase runs in this order: payment intent, then the Stripe sheet or a direct order, then order
 * creation, then a status reload. checkComboId and cacheCode carry state between these steps.
 */
package com.camera.activity.camera.cloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.bean.BeingConfigBean;
import com.camera.bean.CloudPackageBean;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.StringUtil;
import com.solrinor.utils.ToastAlone;
import com.camera.widgets.CustomDialog;
import com.google.android.material.button.MaterialButton;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKCloudManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.SpUtil;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;

import de.greenrobot.event.EventBus;

import java.util.Random;

public class CloudHomeActivity extends BaseActivity implements ITHKRequestListener {

    Group cloud_status_layout;
    MaterialButton sub_btn;
    TextView device_name_tv, device_id_tv, label_tv, valid_tv, activated_tv, check_tv, validityPeriod,
            mount_value_tv,discount_mount_value_tv,yuan_tv;
    ImageButton imgbtnBack;
    ImageView activated_bg_img;
    MaterialButton purchaseBtn;
    View comb_layout;
    TextView comboIntroduce,comboName;
    TextView tvRight;
    ImageView trial_img;
    /**
     * Camera whose cloud service is shown. It is taken from the bind info when present, else from
     * the "camera" extra, and each cloud-info reply updates its due date and status.
     */
    private DeviceInfoBean deviceInfoBean;
    /**
     * Non-null only when the screen opens with a "bindInfo" extra. It switches the screen to the
     * single-package try flow and suppresses the status refresh in onResume.
     */
    private BeingConfigBean bindInfo;
    private String uid = BaseApplication.getInstance().getUserId_2();
    private String sid;
    /**
     * Status from the latest cloud-info reply. The values "1", "-1" and "0"/null select the three
     * status layouts, and onBackPressed copies this value into the device bean.
     */
    private String cloudStatus;
    private ITHKCloudManager ithkCloudManager;
    private PaymentSheet paymentSheet;// Stripe使用的接口
    private String paymentIntentClientSecret; //Stripe使用的id
    private String cloudDueDate;
    /**
     * Set before createPaymentIntent is sent and read again when the order is created, so it must
     * still hold the chosen combo when the payment sheet completes.
     */
    private String checkComboId;//记录选中的套餐ID
    /**
     * Code returned with the payment intent and passed unchanged to cloudCreateOrder. It stays
     * null until a payment-intent reply has arrived.
     */
    private String cacheCode;
    private CustomDialog freeCloudDialog;
    private ImageView freeCloudDialogImg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cloud_home;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Either "camera" or "bindInfo" must be present, since sid is read from deviceInfoBean
        // without a null check. A bind info's device bean replaces the "camera" one.
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
        bindInfo = (BeingConfigBean) extras.getSerializable("bindInfo");
        if (bindInfo != null) {
            deviceInfoBean = bindInfo.getDevBean();
        }
        sid = deviceInfoBean.getSid();
    }

    @Override
    protected void initViewsAndEvents() {
        sub_btn = (MaterialButton) findViewById(R.id.sub_btn);
        device_name_tv = (TextView) findViewById(R.id.device_name_tv);
        device_id_tv = (TextView) findViewById(R.id.device_id_tv);
        label_tv = (TextView) findViewById(R.id.label_tv);
        valid_tv = (TextView) findViewById(R.id.valid_tv);
        activated_bg_img = (ImageView) findViewById(R.id.activated_bg_img);
        activated_tv = (TextView) findViewById(R.id.activated_tv);
        tvRight = (TextView) findViewById(R.id.tvRight);
        comb_layout = (View) findViewById(R.id.comb_layout);
        comboName = (TextView) findViewById(R.id.comboName_tv);
        comboIntroduce = (TextView) findViewById(R.id.comboIntroduce_tv);
        validityPeriod = (TextView) findViewById(R.id.day_tv);
        mount_value_tv = (TextView) findViewById(R.id.mount_value_tv);
        purchaseBtn = (MaterialButton) findViewById(R.id.purchase_btn);
        cloud_status_layout = (Group) findViewById(R.id.cloud_status_layout);
        check_tv = (TextView) findViewById(R.id.check_tv);
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtnBack);
        trial_img = findViewById(R.id.trial_img);
        discount_mount_value_tv = findViewById(R.id.discount_mount_value_tv);
        yuan_tv=findViewById(R.id.yuan_tv);
        ithkCloudManager = new ITHKCloudManager(mContext);
        ithkCloudManager.setIthkRequestListener(this);
        // Created during view setup so the sheet is registered before the activity starts. Only a
        // completed payment creates the order, using the combo id and cache code stored by the
        // payment-intent step; cancel or failure changes nothing here.
        paymentSheet = new PaymentSheet(this, (result) -> {
            if (result instanceof PaymentSheetResult.Completed) {
                ithkCloudManager.cloudCreateOrder(deviceInfoBean.getSid(), UserInfoBean.getInfoBean().getUserID(), checkComboId, cacheCode);
            }
        });
        // Single format argument for the cloud_device_name string.
        Object[] objects = new Object[1];
        objects[0] = deviceInfoBean.getName();
        sub_btn.setOnClickListener(this);
        setTitleString(R.string.cloud_storage);
        tvRight.setText(R.string.orders);

        // Opens the order history for this camera with request code 0.
        tvRight.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceInfoBean);
            readyGoForResult(OrderListActivity.class, 0, bundle);
        });

        device_name_tv.setText(getString(R.string.cloud_device_name, objects));
        device_id_tv.setText(getString(R.string.cloud_device_id, sid));

        String cloudStatus = deviceInfoBean.getCloudStatus();
        if (cloudStatus == null || cloudStatus.equals("0")) {
            // Picks 7, 8, 9 or 10 days at random and stores "now plus that many days" in ms under
            // a per-camera key. For example, 7 days adds 7 * 86,400,000 = 604,800,000 ms, and even
            // 10 days (864,000,000) fits in an int before being widened to long.
            int[] randArray = new int[]{7, 8, 9, 10};
            int randomday = randArray[randInt(0, randArray.length - 1)];
            long temptime = System.currentTimeMillis() + randomday * 24 * 60 * 60 * 1000;
            SpUtil.putLongShareData("cloudTipOpen_" + sid, temptime);
        }


        // Bind-info mode hides the back button, the orders link, the status block and the price
        // views, and shows the package card from the bind info.
        if (bindInfo != null) {
            purchaseBtn.setText(R.string.try_now);
            imgbtnBack.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            cloud_status_layout.setVisibility(View.GONE);
            check_tv.setVisibility(View.VISIBLE);
            trial_img.setVisibility(View.VISIBLE);
            discount_mount_value_tv.setVisibility(View.GONE);
            mount_value_tv.setVisibility(View.GONE);
            yuan_tv.setVisibility(View.GONE);
            CloudPackageBean cloudPackageBean = bindInfo.getCloudComboBean();
            comboName.setText(cloudPackageBean.getComboName());
            comboIntroduce.setText(cloudPackageBean.getComboIntroduce());
            mount_value_tv.setText(cloudPackageBean.getComboAmount());
            validityPeriod.setText(mContext.getString(R.string.validity_day, cloudPackageBean.getValidityPeriod()));
            comb_layout.setVisibility(View.VISIBLE);

            // The package id is stored first because the payment-intent reply and the later order
            // creation both read checkComboId. The current time in ms is sent as the third
            // argument.
            purchaseBtn.setOnClickListener((v) -> {
                checkComboId = cloudPackageBean.getComboId();

                CustomProgress.openprogress(mContext, "");
                ithkCloudManager.createPaymentIntent(UserInfoBean.getInfoBean().getUserID(), checkComboId, System.currentTimeMillis() + "");
            });
        }

        if (bindInfo == null) {
            // The dialog is always built in this mode but shown only when the condition below
            // holds.
            initFreeCloudDialog();
            int showCloudStorage = deviceInfoBean.getShowCloudStorage();
            SpUtil.getBooleanShareData("showFreeDialog", true);
            // Shown only when the device's cloud storage flag is 1 and its status is exactly "0";
            // the isEmpty check keeps a null status out. Each time the dialog is shown, the stored
            // "showFreeDialog" flag is set to false.
            if (showCloudStorage == 1 && !StringUtil.isEmpty(cloudStatus) && cloudStatus.equals("0")) {
                SpUtil.putBooleanShareData("showFreeDialog", false);
                showFreeCloudDialog(deviceInfoBean);
            }
        }
    }

    /**
     * Uniform over [min, max]: nextInt(max - min + 1) gives 0..max-min, then min is added. For
     * example, randInt(0, 3) calls nextInt(4) for 0 to 3. max must be at least min or nextInt
     * throws.
     */
    public int randInt(int min, int max) {
        // 定义随机类
        Random rand = new Random();
        // 生成[min,max]区间的整数
        int randomNum = rand.nextInt(max - min + 1) + min;
        return randomNum;
    }

    @Override
    public void onBackPressed() {
        // Returns the device bean, with the server's latest status and due date, to the caller as
        // RESULT_OK, reusing this activity's start intent as the result.
        deviceInfoBean.setCloudStatus(cloudStatus);
        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);
        bundle.putString("cloudStatus", "1");
        setResult(Activity.RESULT_OK, this.getIntent().putExtras(bundle));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //需要重新联网来判断云存储的状态
        if (bindInfo == null) {
            // Runs on every resume, including the return from the package or order screens, so a
            // purchase made there shows up here. It is skipped in bind-info mode.
            CustomProgress.openprogress(mContext, "");
            ithkCloudManager.cloudInfo(uid, sid);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The subscribe/extend button opens the package list for this camera with request code 0.
        if (v == sub_btn) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceInfoBean);
            readyGoForResult(CloudPackageActivity.class, 0, bundle);
        }
    }

    private void onPayClicked() {
        // Presents the sheet for the stored client secret under a merchant display name. It must
        // run only after a payment-intent reply has set paymentIntentClientSecret.
        PaymentSheet.Configuration configuration =
                new PaymentSheet.Configuration("Example, Inc.");

        paymentSheet.presentWithPaymentIntent(
                paymentIntentClientSecret,
                configuration
        );
    }

    private void initFreeCloudDialog() {
        // Full-screen and not cancelable, so the user can leave it only by tapping its image.
        freeCloudDialog = new CustomDialog(mContext, R.style.MyDialog, R.layout.dialog_free_cloud);
        freeCloudDialog.setCancelable(false);

        Window dialogWindow = freeCloudDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        freeCloudDialogView(dialogWindow);
    }

    private void freeCloudDialogView(Window dialogWindow) {
        freeCloudDialogImg = dialogWindow.findViewById(R.id.free_cloud_img);
        // A trial length of "7", "15" or "30" selects the matching image. Any other or empty value
        // keeps the layout's default image.
        String duration = BaseApplication.getInstance().getTrialDuration();
        if (!StringUtil.isEmpty(duration)) {
            if (duration.equals("7")) {
                freeCloudDialogImg.setImageResource(R.mipmap.free_cloud_7);
            } else if (duration.equals("15")) {
                freeCloudDialogImg.setImageResource(R.mipmap.free_cloud_15);
            } else if (duration.equals("30")) {
                freeCloudDialogImg.setImageResource(R.mipmap.free_cloud_30);
            }
        }
    }

    private void showFreeCloudDialog(DeviceInfoBean deviceBean) {
        // Tapping the image starts the package list directly (not for a result) and dismisses the
        // dialog. The listener is set again each time the dialog is shown.
        freeCloudDialogImg.setOnClickListener((view) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceBean);
            intent.setClass(mContext, CloudPackageActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            freeCloudDialog.dismiss();
        });
        freeCloudDialog.show();
    }

    @Override
    public void requestSuccess(String success, String data, int requestType, Object extra) {
        // Every reply closes the progress dialog first, including the status reload after an
        // order, which opened none.
        CustomProgress.closeprogress();
        if (requestType == RequestType.CLOUD_INFO.code) {
            // Any cloud-info reply reveals the status block and the orders link, so bind-info mode
            // switches to the normal view once its order succeeds.
            cloud_status_layout.setVisibility(View.VISIBLE);
            check_tv.setVisibility(View.INVISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            JSONObject object = JSON.parseObject(data);
            // Status and due date are nested JSON inside "devBean". When that field is absent, the
            // views are revealed but their texts are left unchanged.
            String devStr = object.getString("devBean");
            if (devStr != null) {
                JSONObject devObject = JSON.parseObject(devStr);
                cloudDueDate = devObject.getString("cloudDueDate");
                cloudStatus = devObject.getString("cloudStatus");
                deviceInfoBean.setCloudDueDate(cloudDueDate);
                deviceInfoBean.setCloudStatus(cloudStatus);

                String validLabel = "";
                String activeLabel = "";
                // Status "1" shows the activated badge and the due date, and the button becomes
                // extend. Status "-1" shows the expired label with the due date. Null or "0" hides
                // the badge and the date. Any other value leaves the previous texts.
                if (cloudStatus != null && cloudStatus.equals("1")) {
                    validLabel = "";
                    activeLabel = getString(R.string.activated);
                    label_tv.setText(validLabel);
                    valid_tv.setText(getString(R.string.valid, cloudDueDate));
                    sub_btn.setText(R.string.extent);

                    activated_bg_img.setVisibility(View.VISIBLE);
                    activated_tv.setVisibility(View.VISIBLE);
                    activated_tv.setText(activeLabel);
                    valid_tv.setVisibility(View.VISIBLE);
                } else if (cloudStatus != null && cloudStatus.equals("-1")) {
                    activeLabel = getString(R.string.expired);
                    activated_bg_img.setVisibility(View.INVISIBLE);
                    activated_tv.setVisibility(View.VISIBLE);
                    activated_tv.setText(activeLabel);
                    valid_tv.setVisibility(View.VISIBLE);
                    valid_tv.setText(getString(R.string.valid, cloudDueDate));
                    sub_btn.setText(R.string.subscribe);
                    label_tv.setText("");
                } else if (cloudStatus == null || cloudStatus.equals("0")) {
                    activeLabel = "";
                    validLabel = "";
                    activated_bg_img.setVisibility(View.INVISIBLE);
                    activated_tv.setVisibility(View.INVISIBLE);
                    valid_tv.setVisibility(View.INVISIBLE);
                    sub_btn.setText(R.string.subscribe);
                    label_tv.setText(validLabel);
                }
            }
        } else if (requestType == RequestType.CREATE_PAYMENT_INTENT.code) {
            // Replies other than "OK" are ignored. A missing "cloudBean" ends the flow with no
            // message.
            if (success.equals("OK")) {
                JSONObject object = JSON.parseObject(data);
                String cloudStr = object.getString("cloudBean");
                if (cloudStr == null) {
                    return;
                }
                JSONObject cloudObject = JSON.parseObject(cloudStr);
                String clientSecret = cloudObject.getString("clientSecret");
                cacheCode = cloudObject.getString("cacheCode");
                // With a client secret, the Stripe sheet is shown and the order waits for it to
                // complete. Without one, the order is created at once with no payment step.
                if (clientSecret != null) {
                    paymentIntentClientSecret = clientSecret;
                    onPayClicked();
                } else {
                    ithkCloudManager.cloudCreateOrder(deviceInfoBean.getSid(), UserInfoBean.getInfoBean().getUserID(), checkComboId, cacheCode);
                }
            }
        } else if (requestType == RequestType.CLOUD_CREATE_ORDER.code) {
            if (success.equals("OK")) {
                // On success this posts an event carrying 1 on the default bus, hides the package
                // card, reloads the status and restores the back button hidden in bind-info mode.
                EventBus.getDefault().post(new EventCenter<Integer>(1));
                comb_layout.setVisibility(View.GONE);
                ToastAlone.showBigToast(CloudHomeActivity.this, getString(R.string.cloud_success));
                ithkCloudManager.cloudInfo(uid, sid);
                imgbtnBack.setVisibility(View.VISIBLE);
            } else {
                ToastAlone.showBigToast(CloudHomeActivity.this, getString(R.string.cloud_fail));
            }
        }
    }

    @Override
    public void requestFail(int type, String error, int errorCode) {
        CustomProgress.closeprogress();
    }
}
