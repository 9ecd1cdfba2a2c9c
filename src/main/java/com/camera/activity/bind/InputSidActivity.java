/*
 * Collects a device sid typed by the user and returns it to the calling activity as a result.
 * Confirming returns RESULT_OK, and Back returns RESULT_CANCELED.
 */
package com.camera.activity.bind;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;

/**
 * 输入sid
 *
 */
public class InputSidActivity extends BaseActivity {

    Button next_btn;
    EditText sid_edt;

    private String bindType="0";
    private DeviceBindBean deviceBindBean;

    @Override
    protected void getBundleExtras(Bundle extras) {
        deviceBindBean=(DeviceBindBean) extras.getSerializable("deviceBindBean");
        // Reads bindType, so the extras must carry deviceBindBean.
        bindType=deviceBindBean.getBindType();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_input_sid;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.input_sid);

        sid_edt=findViewById(R.id.sid_edt);
        next_btn=findViewById(R.id.next_btn);
        // Clicks are routed to this class's onClick override.
        next_btn.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view==next_btn){
            // The trimmed text is returned as it is, so an empty field gives an empty sid with
            // RESULT_OK.
            String sid=sid_edt.getText().toString().trim();
            // The sid is added to the intent that launched this screen, and that intent is
            // returned as the result data.
            setResult(Activity.RESULT_OK, this.getIntent().putExtra("sid", sid));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports a cancel and finishes directly, without calling the default back handling.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

}
