/*
 * Shows an alarm-mode screen with three modes, home, out and off, drawn by HotClickView from an
 * asset picture plus the asset alarm.xml. initViewsAndEvents finds the views, creates
 * ITHKBusinessManager with this fragment as its listener and applies the stored UserInfoBean mode
 * ("1" home, "2" out, "3" off). A tap on the picture reaches mHandler as message 1 carrying a
 * HotAreaBean, whose code picks a mode that redraws the screen and is sent on through setMode. The
 * manager's replies end in requestSuccess or requestFail.
 */
package com.camera.activity;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.R;
import com.camera.activity.home.AlarmMessageActivity;
import com.camera.activity.home.HomeListActivity;
import com.camera.base.BaseFragment;
import com.camera.bean.HotAreaBean;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.FileUtils;
import com.solrinor.utils.ToastAlone;
import com.camera.widgets.HotClickView;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKBusinessManager;
import com.solrinor.business.ITHKRequestListener;

import java.io.InputStream;

public class HomeFrag extends BaseFragment implements ITHKRequestListener{
    private final String TAG = "HomeFrag";
    private static final int CLICK_TYPE = 1;
    ImageView img_home_state_home;
    TextView tv_out;
    TextView tv_home;
    TextView tv_off;
    ImageView img_setup;
    ImageView img_alarm;
    HotClickView mHotView;
    /* 业务处理  */
    private ITHKBusinessManager ithkBusinessManager;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_home;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getLayout() {
        return R.layout.frag_home;
    }

    @Override
    protected void initViewsAndEvents() {
        // Views are looked up in the activity's hierarchy rather than the fragment root, so the
        // frag_home views must already be attached when this runs; mHotView must be set before
        // initFloor_data uses it.
        mHotView = (HotClickView) getActivity().findViewById(R.id.img_mode);
        img_home_state_home = (ImageView)getActivity().findViewById(R.id.img_home_state_home);
        tv_out = (TextView)getActivity().findViewById(R.id.tv_out);
        tv_home = (TextView) getActivity().findViewById(R.id.tv_home);
        tv_off = (TextView) getActivity().findViewById(R.id.tv_off);
        img_setup = (ImageView)getActivity().findViewById(R.id.img_setup);
        img_alarm = (ImageView)getActivity().findViewById(R.id.img_alarm);
        ithkBusinessManager = new ITHKBusinessManager(mContext);
        // Set before any setMode call, so every reply reaches this fragment's callbacks.
        ithkBusinessManager.setIthkRequestListener(this);
        // Starts on the home picture; an empty or unknown stored mode keeps it with the layout's
        // own state image and text sizes.
        initFloor_data("home_home");
        img_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(HomeListActivity.class);
            }
        });
        img_alarm.setVisibility(View.GONE);
        img_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(AlarmMessageActivity.class);
            }
        });
        String mode = UserInfoBean.getInstance().getMode();
        if (!TextUtils.isEmpty(mode)) {
            if (mode.equals("1")) {
                alarmModeHome();
            } else if (mode.equals("2")) {
                alarmModeOut();
            } else if (mode.equals("3")) {
                alarmModeOff();
            }
        }
    }

    /**
     * Opens image_name + ".png" and alarm.xml from assets and hands both to mHotView; the 1 given
     * to setHandler is the what value mHandler checks. Every mode change calls this again. If an
     * open or a view call throws, the trace is printed and no new picture is set; finally passes
     * both streams, possibly still null, to FileUtils.closeInputStream.
     */
    protected void initFloor_data(String image_name) {
        InputStream img_model = null;
        InputStream xml_model = null;
        try {
            AssetManager am = getResources().getAssets();
            img_model = am.open(image_name + ".png");
            xml_model = am.open("alarm.xml");
            /* 框架封装的调用方式 */
            mHotView.setImageBitmap(xml_model, img_model, (short) 2);
            /* 设置事件处理Handler */
            mHotView.setHandler(mHandler, 1);
        }  catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeInputStream(img_model);
            FileUtils.closeInputStream(xml_model);
        }
    }

    /**
     * 在此方法中获取点击了哪个区域
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Taps are dropped once the activity is finishing.
            if (getActivity().isFinishing()) {
                return;
            } else if (msg.what == 1) {/* 框架设置的type类型值 */
                // Codes "off", "out" and "home" map to modes 3, 2 and 1; any other code is
                // ignored. The screen changes before the request is sent, and requestFail does not
                // undo it.
                String code = ((HotAreaBean) msg.obj).getCode();
                if (code.equals("off")) {
                    alarmModeOff();
                    setMode(3);
                } else if (code.equals("out")) {
                    alarmModeOut();
                    setMode(2);
                } else if (code.equals("home")){
                    alarmModeHome();
                    setMode(1);
                }
            }
        }
    };
    /* 在家模式 */
    private void alarmModeHome() {
        // Each mode reloads the picture under its own asset name and enlarges its own label to 18
        // while the other two drop to 14.
        initFloor_data("home_home");
        img_home_state_home.setImageResource(R.mipmap.home_state_home);
        tv_out.setTextSize(14);
        tv_home.setTextSize(18);
        tv_off.setTextSize(14);
    }

    /* 离家模式 */
    private void alarmModeOut() {
        initFloor_data("home_out");
        img_home_state_home.setImageResource(R.mipmap.home_state_out);
        tv_out.setTextSize(18);
        tv_home.setTextSize(14);
        tv_off.setTextSize(14);
    }

    /* 撤防模式 */
    private void alarmModeOff() {
        initFloor_data("home_off");
        img_home_state_home.setImageResource(R.mipmap.home_state_off);
        tv_out.setTextSize(14);
        tv_home.setTextSize(14);
        tv_off.setTextSize(18);
    }

    /* 修改模式类型 */
    private void setMode(int value) {
        // The reply comes back through requestSuccess or requestFail, since this fragment is the
        // manager's listener.
        ithkBusinessManager.setMode(value);
    }

    @Override
    public void requestSuccess(String successMsg, String resultMsg, int apiTpe, Object data) {
        CustomProgress.closeprogress();
    }

    @Override
    public void requestFail(int errorCode, String errorMsg, int apiTpe) {
        CustomProgress.closeprogress();
        // mContext must be an Activity for this cast; "" + errorMsg turns a null message into the
        // text "null".
        ToastAlone.showBigToast((Activity) mContext, "" + errorMsg);
    }

}
