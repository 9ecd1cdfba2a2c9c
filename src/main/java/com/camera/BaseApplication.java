package com.camera;

import android.app.Application;
import android.content.Intent;

import com.camera.bean.AdmobBean;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.camera.lib.base.BaseAppManager;
import com.camera.receiver.MyFirebaseMessagingService;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.utils.SpUtil;

import java.util.List;

/**
 * The application object: reached through getInstance(), it holds what the screens share and
 * starts push.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private List<AdmobBean> admobList;
    private String trialDuration;
    private String logUrl;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The logged-in account's user id, as saved at log-in. */
    public String getUserId_2() {
        return SpUtil.getShareData("USER_id");
    }

    public String getToken() {
        return SpUtil.getShareData("token");
    }

    public String getMac() {
        return UserInfoBean.getInstance().getMacAddress();
    }

    public String getUMac() {
        return UserInfoBean.getInstance().getUMac();
    }

    public void setAdmobList(List<AdmobBean> admobList) {
        this.admobList = admobList;
    }

    public String getTrialDuration() {
        return trialDuration;
    }

    public void setTrialDuration(String trialDuration) {
        this.trialDuration = trialDuration;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    /**
     * Starts both push services: the Alibaba one makes its device id, and the Firebase service,
     * once running, hands its token to MyFirebaseMessagingService.onNewToken (pref google_token).
     */
    public void initPush() {
        PushServiceFactory.init(this);
        startService(new Intent(this, MyFirebaseMessagingService.class));
    }

    /** Closes the screens that are still open. */
    public void exitApp() {
        BaseAppManager.getInstance().exit();
    }
}
