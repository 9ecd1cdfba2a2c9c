/*
 * Shows an explanation screen with a fixed device image before a camera is added; its next button
 * opens ReadyCameraActivity for a result with request code 0. BaseActivity drives the screen
 * through the overridden hooks: the layout id, the bundle extras (nothing is read here) and
 * initViewsAndEvents, which looks up the views and wires the button. A private helper opens
 * ScanQrBindActivity with a fixed sid extra, but only once the camera permission is granted. If it
 * is not granted, the helper explains the need in a two-button dialog before asking, and after a
 * permanent denial it offers to open the app's permission settings.
 */
package com.camera.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.utils.ConfigInfo;
import com.camera.utils.MyDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class AddDeviceExplainActivity extends BaseActivity {
    ImageView device_img;
    TextView explain_tv;
    Button next_btn;

    @Override
    protected int getContentViewLayoutID() {
        // BaseActivity inflates this layout, so every findViewById in initViewsAndEvents depends
        // on the ids it declares.
        return R.layout.activity_add_device_explain;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.add_device_explain);
        device_img = findViewById(R.id.device_img);
        explain_tv = findViewById(R.id.explain_tv);
        next_btn = findViewById(R.id.next_btn);
        "x10-linked".equals(ConfigInfo.CHANNEL_FHH);
        // The image is set the same way on every launch.
        device_img.setImageResource(R.mipmap.lianjie2);

        next_btn.setText(R.string.next);
        next_btn.setOnClickListener(v -> {
            "x10-linked".equals(ConfigInfo.CHANNEL_FHH);
            // Request code 0 identifies this launch when ReadyCameraActivity returns a result.
            readyGoForResult(ReadyCameraActivity.class,0);
        });
    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null gives BaseActivity no view to use as a loading target on this screen.
        return null;
    }

    private void addDevice(){
        // A user who already granted the camera permission goes straight to scanning, with no
        // dialog.
        if (XXPermissions.isGranted(mContext, "android.permission.CAMERA")) {
            Intent intent = null;
            intent = new Intent(AddDeviceExplainActivity.this, ScanQrBindActivity.class);
            Bundle bundle = new Bundle();
            // The same fixed sid is put on both paths, so ScanQrBindActivity receives identical
            // extras however the permission was obtained.
            bundle.putString("sid", "sfsew35w35234");
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            // Explains why the camera is needed before the system prompt appears; the cancel
            // (left) button does nothing, so the user stays here.
            MyDialog.dialog2Btn(mContext,getString(R.string.permission_tip),getString(R.string.camera_perssion),
                    getString(R.string.cancel),getString(R.string.ok), new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            XXPermissions.with(mContext).permission("android.permission.CAMERA")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            // allGranted is false when only part of the request
                                            // was granted, and in that case the user stays on this
                                            // screen.
                                            if (!allGranted) {
                                                return;
                                            }
                                            Intent intent = null;
                                            intent = new Intent(mContext, ScanQrBindActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("sid", "sfsew35w35234");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                            // A plain denial returns silently so the request can
                                            // be repeated later; only a "don't ask again" denial
                                            // gets the second dialog, because the system will no
                                            // longer show its own prompt.
                                            if (doNotAskAgain) {
                                                MyDialog.dialog2Btn(mContext,getString(R.string.permission_tip),getString(R.string.camera_perssion_tip),
                                                        getString(R.string.cancel),getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
                                                            @Override
                                                            public void leftOnclick() {

                                                            }

                                                            @Override
                                                            public void rightOnclick() {
                                                                // Opens the system settings page for the denied
                                                                // permissions, since that is the only place left
                                                                // where they can be granted.
                                                                XXPermissions.startPermissionActivity(mContext, permissions);
                                                            }

                                                            @Override
                                                            public void dismiss() {

                                                            }
                                                        });
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
        }
    }
}
