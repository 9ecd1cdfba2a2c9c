/*
 * Sends device-binding checks and a log upload to the server for the signed-in user. Each public
 * method builds a parameter map from the session held in UserInfoBean, and often from pcode in
 * ConfigInfo and stored mod/exp values in SpUtil. It then fires one asynchronous POST through
 * ServiceApI. Both callbacks forward the response or error to the single ITHKRequestListener,
 * tagged with a RequestType code that tells the listener which call finished. Calls return at
 * once; results arrive only through that listener. None of the methods keep state between calls,
 * so they can be called in any order.
 */
package com.solrinor.business;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.constants.HttpConstants;
import com.solrinor.constants.SpConstants;
import com.solrinor.http.ServiceApI;
import com.solrinor.http.okhttp.response.RequestListener;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.SHA1Util;
import com.solrinor.utils.SpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance can serve many requests at once; they all report to the same listener and are told
 * apart only by the RequestType code passed with each result.
 */
public class ITHKBindManager {
    /**
     * Read when each response arrives, not when the request is sent, so a listener set or cleared
     * after a call still decides where that call's result goes; while it is null, results are
     * dropped without notice.
     */
    private ITHKRequestListener ithkRequestListener;
    /**
     * Passed to doPostRequest with every request this class makes; uploadLog does not pass it.
     */
    private final String TAG = "ITHKBindManager";
    /**
     * Each request casts this to Activity, so the constructor must be given an Activity, otherwise
     * the first request throws ClassCastException.
     */
    private Context mContext;

    public ITHKBindManager(Context context) {
        this.mContext = context;
    }

    public com.solrinor.business.ITHKRequestListener getIthkRequestListener() {
        return ithkRequestListener;
    }

    public void setIthkRequestListener(com.solrinor.business.ITHKRequestListener ithkRequestListener) {
        this.ithkRequestListener = ithkRequestListener;
    }

    /**
     * check the smart link / ethernet / gateway bind status
     *
     * @param code code
     * @param name name
     * @param zone zone
     * @param type "eth" selects the ethernet path, "g1" the gateway path, otherwise smart link
     * @function 网络交互
     */
    public void smartLinkOrEthBindStatus(String code, String name, String zone, String type) {
        // Session values are read again on every call, so a call after re-login sends the new
        // token; uid comes from getInfoBean while token and mac come from getInstance.
        String token = UserInfoBean.getInstance().getToken();
        String macAddress = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInfoBean().getUserID();
        Map<String, String> parmaHashMap = new HashMap();
        parmaHashMap.put("uid", uid);
        parmaHashMap.put("mac", macAddress);
        // Concatenating with an empty string turns a null code into the four-character text "null"
        // instead of a null map value.
        parmaHashMap.put("code", code + "");
        parmaHashMap.put("name", name);
        parmaHashMap.put("zone", zone);
        parmaHashMap.put("token", token);
        // Smart link is the default path, and the checks are substring matches with "eth" tested
        // first: "eth1" gives ethernet, "g1_eth" also gives ethernet, "g1" gives gateway, and
        // "wifi" keeps smart link; a null type throws NullPointerException before any request is
        // sent.
        String path = HttpConstants.Paths.checkBindSmartLink;
        if (type.contains("eth")) {
            path = HttpConstants.Paths.checkBindEthernet;
        } else if (type.contains("g1")) {
            path = HttpConstants.Paths.checkGatewayBind;
        }
        // All three paths report RequestType.CHECK_SMART_BIND.code, so the listener sees the same
        // code whichever endpoint answered.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, parmaHashMap, path, new RequestListener() {
            @Override
            public void requestSuccess(String serialID, String url, String response, Object o) {
                // Guard runs inside the callback because the listener may have changed since the
                // request was sent.
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestSuccess(response, url, RequestType.CHECK_SMART_BIND.code, o);
            }

            @Override
            public void requestFail(String serialID, String url, int errorCode, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errorCode, response, RequestType.CHECK_SMART_BIND.code);
            }
        });
    }

    /**
     * check the voice bind status
     *
     * @param code code
     * @param name name
     * @param zone zone
     * @function 网络交互
     */
    public void checkVoiceBindStatus(String code, String name, String zone) {
        // Sends the same six fields as the smart-link check but no pcode, mod or exp, and always
        // goes to the voice path.
        String token = UserInfoBean.getInstance().getToken();
        String macAddress = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInfoBean().getUserID();
        Map<String, String> parmaHashMap = new HashMap();

        parmaHashMap.put("uid", uid);
        parmaHashMap.put("mac", macAddress);
        parmaHashMap.put("code", code + "");
        parmaHashMap.put("name", name);
        parmaHashMap.put("zone", zone);
        parmaHashMap.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, parmaHashMap, HttpConstants.Paths.checkBindVoice, new RequestListener() {
            @Override
            public void requestSuccess(String serialID, String url, String response, Object o) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestSuccess(response, url, RequestType.CHECK_BIND_VOICE.code, o);

            }

            @Override
            public void requestFail(String serialID, String url, int errorCode, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errorCode, response, RequestType.CHECK_BIND_VOICE.code);
            }
        });
    }

    /**
     * check is the qr code bind status
     *
     * @param code code
     * @param name name
     * @param zone zone
     * @function 网络交互
     */
    public void checkBind(String code, String name, String zone) {
        String token = UserInfoBean.getInstance().getToken();
        String macAddress = UserInfoBean.getInstance().getMacAddress();
        // Both keys are read from shared storage on every call, so they reflect whatever was saved
        // last; exp uses the SpConstants key while mod uses a literal key, so renaming one does
        // not rename the other.
        String expKey = SpUtil.getShareData(SpConstants.expLocalPub);
        String modKey = SpUtil.getShareData("modLocalPub");
        String uid = UserInfoBean.getInfoBean().getUserID();
        Map<String, String> parmaHashMap = new HashMap();
        parmaHashMap.put("uid", uid);
        parmaHashMap.put("mac", macAddress);
        parmaHashMap.put("code", code + "");
        parmaHashMap.put("name", name);
        parmaHashMap.put("zone", zone);
        parmaHashMap.put("mod", modKey);
        parmaHashMap.put("exp", expKey);
        parmaHashMap.put("token", token);
        // Results are tagged CHECK_BIND_QR, which is how the listener tells them from the other
        // bind checks sharing it.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, parmaHashMap, HttpConstants.Paths.checkBindQr, new RequestListener() {
            @Override
            public void requestSuccess(String serialID, String url, String response, Object o) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestSuccess(response, url, RequestType.CHECK_BIND_QR.code, o);

            }

            @Override
            public void requestFail(String serialID, String url, int errorCode, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errorCode, response, RequestType.CHECK_BIND_QR.code);
            }
        });
    }

    /**
     * check the device bind status
     *
     * @param sid device serial id
     * @function 看看是否绑定了设备
     */
    public void checkDeviceBind(String sid) {
        // Identifies the device by serial id instead of code, name and zone, and adds the product
        // code from ConfigInfo.
        String token = UserInfoBean.getInstance().getToken();
        String macAddress = UserInfoBean.getInstance().getMacAddress();
        String expKey = SpUtil.getShareData(SpConstants.expLocalPub);
        String modKey = SpUtil.getShareData("modLocalPub");
        String uid = UserInfoBean.getInfoBean().getUserID();
        Map<String, String> parmaHashMap = new HashMap();
        parmaHashMap.put("uid", uid);
        parmaHashMap.put("mac", macAddress);
        parmaHashMap.put("sid", sid);
        parmaHashMap.put("pcode", ConfigInfo.pcode);
        parmaHashMap.put("mod", modKey);
        parmaHashMap.put("exp", expKey);
        parmaHashMap.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, parmaHashMap, HttpConstants.Paths.checkDeviceBind, new RequestListener() {
            @Override
            public void requestSuccess(String serialID, String url, String response, Object o) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestSuccess(response, url, RequestType.CHECK_DEVICE_BIND.code, o);

            }

            @Override
            public void requestFail(String serialID, String url, int errorCode, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errorCode, response, RequestType.CHECK_DEVICE_BIND.code);
            }
        });
    }

    /**
     * get the previously bound devices
     *
     * @param type device type
     * @function 获取之前绑定的设备
     */
    public void getPreviousBinded(int type) {
        String token = UserInfoBean.getInstance().getToken();
        String macAddress = UserInfoBean.getInstance().getMacAddress();
        String expKey = SpUtil.getShareData(SpConstants.expLocalPub);
        String modKey = SpUtil.getShareData("modLocalPub");
        String uid = UserInfoBean.getInfoBean().getUserID();
        Map<String, String> parmaHashMap = new HashMap();
        parmaHashMap.put("uid", uid);
        parmaHashMap.put("mac", macAddress);
        // The int type is sent as its decimal text, for example 3 becomes "3".
        parmaHashMap.put("type", type + "");
        parmaHashMap.put("pcode", ConfigInfo.pcode);
        parmaHashMap.put("mod", modKey);
        parmaHashMap.put("exp", expKey);
        parmaHashMap.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, parmaHashMap, HttpConstants.Paths.getPreviousBinded, new RequestListener() {
            @Override
            public void requestSuccess(String serialID, String url, String response, Object o) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestSuccess(response, url, RequestType.GET_PREVIOUS_BINDED.code, o);

            }

            @Override
            public void requestFail(String serialID, String url, int errorCode, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errorCode, response, RequestType.GET_PREVIOUS_BINDED.code);
            }
        });
    }


    /**
     * check is the ap bind status
     *
     * @param code code
     * @param name name
     * @param zone zone
     * @function 网络交互
     */
    public void checkBindAp(String code, String name, String zone) {
        String token = UserInfoBean.getInstance().getToken();
        String macAddress = UserInfoBean.getInstance().getMacAddress();
        String expKey = SpUtil.getShareData(SpConstants.expLocalPub);
        String modKey = SpUtil.getShareData("modLocalPub");
        String uid = UserInfoBean.getInfoBean().getUserID();
        Map<String, String> parmaHashMap = new HashMap();
        parmaHashMap.put("uid", uid);
        parmaHashMap.put("mac", macAddress);
        parmaHashMap.put("pcode", ConfigInfo.pcode);
        parmaHashMap.put("mod", modKey);
        parmaHashMap.put("exp", expKey);
        // Unlike the QR and voice checks, code is put in as-is, so a null code stays null in the
        // map rather than becoming "null".
        parmaHashMap.put("code", code);
        parmaHashMap.put("name", name);
        parmaHashMap.put("zone", zone);
        parmaHashMap.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, parmaHashMap, HttpConstants.Paths.checkBindAp, new RequestListener() {
            @Override
            public void requestSuccess(String serialID, String url, String response, Object o) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestSuccess(response, url, RequestType.CHECK_BIND_AP.code, o);
            }

            @Override
            public void requestFail(String serialID, String url, int errorCode, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errorCode, response, RequestType.CHECK_BIND_AP.code);
            }
        });
    }

    /**
     * check is the sim card bind status
     *
     * @param sid   设备序列号
     * @param code  code
     * @param name  name
     * @param usage sent as the zone parameter
     * @function 网络交互
     */
    public void checkBindSim(String sid, String code, String name, String usage) {
        String token = UserInfoBean.getInstance().getToken();
        String macAddress = UserInfoBean.getInstance().getMacAddress();
        String expKey = SpUtil.getShareData(SpConstants.expLocalPub);
        String modKey = SpUtil.getShareData("modLocalPub");
        String uid = UserInfoBean.getInfoBean().getUserID();
        Map<String, String> parmaHashMap = new HashMap();
        parmaHashMap.put("uid", uid);
        parmaHashMap.put("sid", sid);
        parmaHashMap.put("mac", macAddress);
        parmaHashMap.put("pcode", ConfigInfo.pcode);
        parmaHashMap.put("mod", modKey);
        parmaHashMap.put("exp", expKey);
        parmaHashMap.put("code", code);
        parmaHashMap.put("name", name);
        // The usage argument is sent under the "zone" key, so the server reads it where the other
        // checks send their zone.
        parmaHashMap.put("zone", usage);
        parmaHashMap.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, parmaHashMap, HttpConstants.Paths.checkBindSim, new RequestListener() {
            @Override
            public void requestSuccess(String serialID, String url, String response, Object o) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestSuccess(response, url, RequestType.CHECK_BIND_SIM.code, o);
            }

            @Override
            public void requestFail(String serialID, String url, int errorCode, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errorCode, response, RequestType.CHECK_BIND_SIM.code);
            }
        });
    }

    /**
     * upload log file to server
     *
     * @param sid
     * @param filePath
     * @param url
     * @function 网络交互
     */
    public void uploadLog(String sid, String filePath, String url) {
        // Unlike the other methods, no session token is sent: the token is computed below, values
        // are Objects so a File can travel with the text fields, and the caller supplies the full
        // url.
        String macAddress = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInfoBean().getUserID();
        String phoneModel = Build.MODEL;
        String phoneOSVersion = Build.VERSION.RELEASE;
        // token is an HMAC-SHA1 over sid + uid
        String Token = SHA1Util.hex_hmac_sha1("YOUR_HMAC_KEY", sid + uid);
        Map<String, Object> params = new HashMap<>();

        // The File is built from the path and put in the map as it is; this method does not check
        // that the path exists.
        File file = new File(filePath);
        params.put("logFile", file);
        params.put("phoneModel", phoneModel);
        params.put("osVersion", phoneOSVersion);
        params.put("sid", sid);
        params.put("uid", uid);
        params.put("mac", macAddress);
        params.put("token", Token);
        // Goes through doPostLogRequest with the caller's url and no TAG; in the callbacks s1 is
        // the url, s2 the response body and i the error code.
        ServiceApI.getInstance().doPostLogRequest((Activity) mContext, url, params, new RequestListener() {
            @Override
            public void requestSuccess(String s, String s1, String s2, Object o) {
                if (ithkRequestListener == null) return;
                // Arguments are reordered so the listener gets response before url, the same order
                // the other methods use.
                ithkRequestListener.requestSuccess(s2, s1, RequestType.UPLOAD_LOG.code, o);
            }

            @Override
            public void requestFail(String s, String s1, int i, String s2) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(i, s2, RequestType.UPLOAD_LOG.code);
            }
        });
    }

    /**
     * 根据pcode返回型号名称
     */
    public void getDevModelName() {
        // Takes no arguments: every field comes from the session, ConfigInfo or shared storage, so
        // the server's answer depends only on the current product code and user.
        String token = UserInfoBean.getInstance().getToken();
        String macAddress = UserInfoBean.getInstance().getMacAddress();
        String expKey = SpUtil.getShareData(SpConstants.expLocalPub);
        String modKey = SpUtil.getShareData("modLocalPub");
        String uid = UserInfoBean.getInfoBean().getUserID();
        Map<String, String> parmaHashMap = new HashMap();
        parmaHashMap.put("uid", uid);
        parmaHashMap.put("mac", macAddress);
        parmaHashMap.put("pcode", ConfigInfo.pcode);
        parmaHashMap.put("mod", modKey);
        parmaHashMap.put("exp", expKey);
        parmaHashMap.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, parmaHashMap, HttpConstants.Paths.getDevModelName, new RequestListener() {
            @Override
            public void requestSuccess(String serialID, String url, String response, Object o) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestSuccess(response, url, RequestType.GET_DEV_MODEL_NAME.code, o);
            }

            @Override
            public void requestFail(String serialID, String url, int errorCode, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errorCode, response, RequestType.GET_DEV_MODEL_NAME.code);
            }
        });
    }

    /**
     * check is the ble bind status
     *
     * @param code code
     * @param name name
     * @param zone zone
     * @function 网络交互
     */
    public void checkBindBle(String code, String name, String zone) {
        String token = UserInfoBean.getInstance().getToken();
        String macAddress = UserInfoBean.getInstance().getMacAddress();
        String expKey = SpUtil.getShareData(SpConstants.expLocalPub);
        String modKey = SpUtil.getShareData("modLocalPub");
        String uid = UserInfoBean.getInfoBean().getUserID();
        Map<String, String> parmaHashMap = new HashMap();
        parmaHashMap.put("uid", uid);
        parmaHashMap.put("mac", macAddress);
        parmaHashMap.put("pcode", ConfigInfo.pcode);
        parmaHashMap.put("mod", modKey);
        parmaHashMap.put("exp", expKey);
        // As in checkBindAp, code, name and zone go in unchanged, so nulls stay null rather than
        // becoming "null".
        parmaHashMap.put("code", code);
        parmaHashMap.put("name", name);
        parmaHashMap.put("zone", zone);
        parmaHashMap.put("token", token);
        // Results are tagged CHECK_BIND_BLE; the field set matches checkBindAp, and only the path
        // and this code differ.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, parmaHashMap, HttpConstants.Paths.checkBindBle, new RequestListener() {
            @Override
            public void requestSuccess(String serialID, String url, String response, Object o) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestSuccess(response, url, RequestType.CHECK_BIND_BLE.code, o);
            }
            @Override
            public void requestFail(String serialID, String url, int errorCode, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errorCode, response, RequestType.CHECK_BIND_BLE.code);
            }
        });
    }
}
