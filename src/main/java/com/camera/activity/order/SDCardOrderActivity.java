/*
 * Lets a signed-in user submit a name, an email and an order ID to be checked through
 * ITHKBusinessManager, and opens a web page that explains where to find the order ID. The email
 * field is prefilled from the user ID when that ID passes the same email check used on submit. A
 * submit shows a progress indicator, sends the request with request code 1, and registers a
 * listener that closes the indicator and then shows a confirmation dialog or a toast depending on
 * the outcome. Confirming the dialog finishes the activity.
 */
package com.camera.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.activity.WebViewActivity;
import com.camera.base.BaseActivity;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.google.android.material.button.MaterialButton;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKBusinessManager;
import com.solrinor.business.ITHKRequestListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SDCardOrderActivity extends BaseActivity {
    private EditText nameEdt;
    private EditText mailEdt;
    private EditText orderIdEdt;
    private MaterialButton submitBtn;

    private TextView howFindTv;

    private ITHKBusinessManager ithkBusinessManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sdcard_order;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("SDCARD");
        ithkBusinessManager = new ITHKBusinessManager(mContext);
        nameEdt = (EditText) findViewById(R.id.name_edt);
        mailEdt = (EditText) findViewById(R.id.mail_edt);
        orderIdEdt = (EditText) findViewById(R.id.order_id_edt);
        submitBtn = (MaterialButton) findViewById(R.id.submit_btn);
        howFindTv = (TextView) findViewById(R.id.how_find_tv);
        // Both views use the activity itself as their click listener, so taps arrive in onClick
        // below.
        submitBtn.setOnClickListener(this);
        howFindTv.setOnClickListener(this);
        String account = UserInfoBean.getInstance().getUserID();
        // Only an account ID that looks like an email fills the field; otherwise the user types
        // the address.
        if(isEmail(account)) {
            mailEdt.setText(account);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == submitBtn){
            // Only the email is validated; name and order ID are sent as typed, even when empty.
            String name = nameEdt.getText().toString();
            String mail = mailEdt.getText().toString();
            String orderId = orderIdEdt.getText().toString();
            if(!isEmail(mail)){//邮箱格式不正确
                ToastAlone.showBigToast((Activity)mContext, getString(R.string.email_format_error));
                return;
            }
            CustomProgress.openprogress(mContext, "");
            ithkBusinessManager.checkAmazonOrder(name, mail, orderId, 1);
            ithkBusinessManager.setIthkRequestListener(new ITHKRequestListener() {
                @Override
                public void requestSuccess(String result, String message, int requestcod, Object object) {
                    // The indicator is closed first so it never stays up; a result other than "OK"
                    // or "ERRORORDER" then ends with no message at all.
                    CustomProgress.closeprogress();
                    if(result.equals("OK")){//订单正确
                        showOKDialog();
                    }else if(result.equals("ERRORORDER")){
                        ToastAlone.showBigToast((Activity)mContext, 17, getString(R.string.wrong_order), 0);
                    }
                }

                @Override
                public void requestFail(int requestcod, String messgae, int types) {
                    CustomProgress.closeprogress();
                    ToastAlone.showBigToast((Activity)mContext, messgae);
                }
            });
        }
        if(v == howFindTv){
            Bundle bundle = new Bundle();
            // The URL comes from a string resource and is passed under the "url" key to
            // WebViewActivity.
            bundle.putString("url", getString(R.string.get_card_order_id_url));
            readyGo(WebViewActivity.class,bundle);
        }
    }



    /**
     * Not cancelable, so back presses and outside taps cannot dismiss it; the only way out is the
     * positive button, which finishes the activity.
     */
    private void showOKDialog(){
        AlertDialog.Builder builder =
                new AlertDialog.Builder(mContext);
        builder.setCancelable(false)
                .setTitle(mContext.getString(R.string.tips))
                .setMessage(mContext.getString(R.string.submit_ok_tip))
                .setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        AlertDialog alertDialog = builder.show();
        // getButton is called after show() because the dialog's buttons exist only once it has
        // been shown; weight 10 then lets the button stretch into the row's spare width.
        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
        layoutParams.weight = 10;
        btnPositive.setLayoutParams(layoutParams);
    }

    /**
     * 检测邮箱格式
     * @return 为true时邮箱格式正确
     */
    private boolean isEmail(String str) {
        String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p= Pattern.compile(strPattern);
        Matcher m = p.matcher(str);
        // matches() requires the whole string to fit the pattern, so leading or trailing spaces
        // make the result false.
        return m.matches();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
