/*
 * Sends account and device settings to the server: the user's mode, a device's mode, linking the
 * user to a third-party union id, and an order check. Each method reads uid and token from
 * UserInfoBean, builds a string map and posts it through ServiceApI. It then passes the result to
 * the shared ITHKRequestListener tagged with a RequestType code. Calls are asynchronous and
 * independent, and results are dropped while no listener is set.
 */
package com.solrinor.business;

import android.app.Activity;
import android.content.Context;

import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.constants.HttpConstants;
import com.solrinor.http.ServiceApI;
import com.solrinor.http.okhttp.response.RequestListener;
import com.solrinor.utils.ConfigInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The callback pattern matches ITHKBindManager: the listener is read when each response arrives,
 * and mContext must be an Activity because every request casts it.
 */
public class ITHKBusinessManager {
    private ITHKRequestListener ithkRequestListener;
    private final String TAG = "ITHKBusinessManager";
    private Context mContext;

    public ITHKBusinessManager(Context context) {
        this.mContext = context;
    }

    public com.solrinor.business.ITHKRequestListener getIthkRequestListener() {
        return ithkRequestListener;
    }

    public void setIthkRequestListener(com.solrinor.business.ITHKRequestListener ithkRequestListener) {
        this.ithkRequestListener = ithkRequestListener;
    }

    /**
     * 模式设置
     *
     * @param : mode 模式
     */
    public void setMode(int mode) {
        Map<String, String> paramsMap = new HashMap<>();
        // Sends only uid, mode and token, with no mac or pcode, so the mode applies at the user
        // level rather than to one device.
        String uid = UserInfoBean.getInstance().getUserID();
        String token = UserInfoBean.getInstance().getToken();
        paramsMap.put("uid", uid);
        // The int mode is sent as its decimal text, for example 2 becomes "2".
        paramsMap.put("mode", mode + "");
        paramsMap.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, paramsMap, HttpConstants.Paths.setMode, new RequestListener() {
            @Override
            public void requestSuccess(String serialID, String url, String response, Object o) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestSuccess(response, url, RequestType.SET_MODE.code, o);
            }

            @Override
            public void requestFail(String serialID, String url, int errorCode, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errorCode, response, RequestType.SET_MODE.code);
            }
        });
    }

    /**
     * 用户和微信id的关联请求
     *
     * @param : unionId 微信用户的unionId
     */
    public void wxRelUser(String unionId, String content) {
        // Session values come through getInfoBean here, not getInstance as in setMode.
        String uid = UserInfoBean.getInfoBean().getUserID();
        String token = UserInfoBean.getInfoBean().getToken();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("unionid", unionId);
        paramsMap.put("uid", uid);
        // The content argument is what the server receives as "type".
        paramsMap.put("type", content);
        paramsMap.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, paramsMap, HttpConstants.Paths.wxRelUser, new RequestListener() {
            @Override
            public void requestSuccess(String serialID, String url, String response, Object o) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestSuccess(response, url, RequestType.WX_REL_USER.code, o);
            }

            @Override
            public void requestFail(String serialID, String url, int errorCode, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errorCode, response, RequestType.WX_REL_USER.code);
            }
        });
    }

    /**
     * 通过设备id，设备类型进行模式设置
     *
     * @param code 设备id
     * @param type 设备类型
     * @param mode 设置模式
     */
    public void setDevMode(String code, String type, int mode) {
        String uid = UserInfoBean.getInstance().getUserID();
        String token = UserInfoBean.getInstance().getToken();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", uid);
        // The code argument is sent under the "sid" key, so callers pass the device serial id
        // here.
        paramsMap.put("sid", code);
        paramsMap.put("mode", mode + "");
        paramsMap.put("type", type);
        paramsMap.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, paramsMap, HttpConstants.Paths.setDevMode, new RequestListener() {
            @Override
            public void requestSuccess(String serialID, String url, String response, Object o) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestSuccess(response, url, RequestType.SET_DEV_MODE.code, o);
            }

            @Override
            public void requestFail(String serialID, String url, int errorCode, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errorCode, response, RequestType.SET_DEV_MODE.code);
            }
        });
    }

    /**
     * 检查亚马逊订单
     */
    public void checkAmazonOrder(String blueModel, String wifiName, String orderNo, int type) {
        String uid = UserInfoBean.getInstance().getUserID();
        String token = UserInfoBean.getInstance().getToken();
        // mac comes through getInfoBean while uid and token come through getInstance.
        String mac = UserInfoBean.getInfoBean().getMacAddress();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", uid);
        paramsMap.put("mac", mac);
        // The argument names differ from the keys sent: blueModel goes as "name", wifiName as
        // "mail", orderNo as "order", and the int type as its decimal text.
        paramsMap.put("name", blueModel);
        paramsMap.put("type", type + "");
        paramsMap.put("mail", wifiName);
        paramsMap.put("order", orderNo);
        paramsMap.put("pcode", ConfigInfo.pcode);
        paramsMap.put("token", token);
        // Results are tagged CHECK_AMAZON_ORDER, and failures pass through the server's error code
        // and body unchanged.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, paramsMap, HttpConstants.Paths.checkAmazonOrder, new RequestListener() {
            @Override
            public void requestSuccess(String serialID, String url, String response, Object o) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestSuccess(response, url, RequestType.CHECK_AMAZON_ORDER.code, o);
            }

            @Override
            public void requestFail(String serialID, String url, int errorCode, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errorCode, response, RequestType.CHECK_AMAZON_ORDER.code);
            }
        });
    }
}
