/*
 * A bottom-anchored dialog that guides the user through granting Bluetooth scan, connect and
 * fine-location permissions and turning the Bluetooth adapter on. The host supplies an
 * OnClickListener. The two action rows forward taps to perBle and openBle, and show() either
 * reveals the dialog or, once both conditions hold, calls startScanBle and closes it. The row
 * views are looked up only when the window is first created, so haveAllowBle and haveOpenBle
 * change nothing until the dialog has been shown once.
 */
package com.camera.activity.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.activity.R;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

public class BlePreDialog extends Dialog {

    private Context mContext;
    private ImageView close_img;
    public TextView go_setting_tv,go_open_ble_tv;

    /**
     * Each callback is optional; every call site checks for a null listener first.
     */
    public interface OnClickListener{
        void perBle();
        void openBle();
        void startScanBle();
    }

    public OnClickListener onClickListener;

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BlePreDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ble_per);
        setCancelable(false);// 点击Dialog之外的view，不消失
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);

        // The window is anchored to the bottom edge at full width, its height follows the layout,
        // and it enters and exits with the up_down animation.
        window.setWindowAnimations(R.style.up_down_animation);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        initViewsAndEvents(window);
    }

    private void initViewsAndEvents(Window window) {
        close_img = window.findViewById(R.id.close_img);
        close_img.setOnClickListener(v -> dismiss());
        go_setting_tv = window.findViewById(R.id.go_setting_tv);
        // Each row label gets a trailing > after the localized text; haveAllowBle and haveOpenBle
        // later replace it with a grey status text.
        go_setting_tv.setText(mContext.getString(R.string.go_setting)+">");
        go_setting_tv.setOnClickListener(v -> {
            if (onClickListener!=null){
                onClickListener.perBle();
            }
        });
        go_open_ble_tv = window.findViewById(R.id.go_open_ble_tv);
        go_open_ble_tv.setText(mContext.getString(R.string.go_open)+">");
        go_open_ble_tv.setOnClickListener(v -> {
            if (onClickListener!=null){
                onClickListener.openBle();
            }
        });

    }

    /**
     * The permission row is marked done, but its tap listener stays attached, so a tap still calls
     * perBle.
     */
    public void haveAllowBle(){
        if (go_setting_tv!=null){
            go_setting_tv.setText(mContext.getString(R.string.have_allowed));
            go_setting_tv.setTextColor(mContext.getColor(R.color.gray));
        }
    }

    public void haveOpenBle(){
        if (go_open_ble_tv!=null){
            go_open_ble_tv.setText(mContext.getString(R.string.hava_opened));
            go_open_ble_tv.setTextColor(mContext.getColor(R.color.gray));
        }
    }

    /**
     * 检测蓝牙权限，如果没有则提示，有则扫描蓝牙
     */
    @Override
    public void show() {
        // Without the permissions the dialog is shown, with the Bluetooth row marked done if the
        // adapter is already on. With the permissions and Bluetooth on, scanning starts and the
        // dialog closes. With the permissions but Bluetooth off, the dialog is shown with the
        // permission row marked done. With the permissions but no adapter, nothing happens.
        String[] blePer = {
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_CONNECT,
                Permission.ACCESS_FINE_LOCATION};
        boolean isLivePer = XXPermissions.isGranted(mContext, blePer);
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!isLivePer) {
            if (mBluetoothAdapter!=null) {
                if (mBluetoothAdapter.isEnabled()) {
                    // super.show() is used because calling show() here would re-enter this
                    // override. It runs before haveOpenBle so that onCreate has already looked up
                    // the row views.
                    BlePreDialog.super.show();
                    haveOpenBle();
                } else {
                    if (!isShowing())
                        BlePreDialog.super.show();
                }
            }else {
                if (!isShowing())
                    BlePreDialog.super.show();
            }
        } else {
            if (mBluetoothAdapter!=null) {
                if (mBluetoothAdapter.isEnabled()) {
                    //开始扫描蓝牙
                    if (onClickListener != null) {
                        onClickListener.startScanBle();
                    }
                    if (isShowing()) {
                        BlePreDialog.this.dismiss();
                    }
                } else {
                    if (!isShowing())
                        BlePreDialog.super.show();
                    // This runs after the show, so go_setting_tv exists even on the first display.
                    haveAllowBle();
                }
            }

        }
    }
}
