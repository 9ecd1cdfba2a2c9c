/*
 * Sends device-setting and device-query requests to a server. Each public method fills a string
 * map with its arguments plus user id, MAC values and a token read from UserInfoBean or SpUtil,
 * then posts the map through the ServiceApI singleton to one HttpConstants.Paths entry. Every post
 * casts the stored Context to Activity. Results come back through an anonymous RequestListener
 * made for that call, which forwards success or failure to the single ITHKRequestListener held by
 * the manager, tagged with a RequestType code for the operation. Login values are read either into
 * locals on each call or into four shared fields through refreshLoginInfo.
 */
package com.solrinor.business;

import android.app.Activity;
import android.content.Context;

import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.constants.HttpConstants;
import com.solrinor.constants.SpConstants;
import com.solrinor.http.ServiceApI;
import com.solrinor.http.okhttp.response.RequestListener;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * An instance holds one Context and one result listener, and every request it sends shares both.
 * It keeps no per-request state, and nothing here stops a second request from being sent before
 * the first has answered. Callers tell the replies apart only by the RequestType code passed to
 * the shared listener.
 */
public class ITHKDeviceSetManager {
    /**
     * Passed as the tag of every post. Inside the anonymous callbacks a parameter also named TAG
     * shadows this field, and the forwarded tag is that parameter, the value the request layer
     * hands back.
     */
    private final String TAG = "ITHKDeviceSetManager";

    /**
     * 请求操作结果监听
     */
    private ITHKRequestListener ithkRequestListener;

    /**
     * The context must be an Activity, because every request method casts it with (Activity)
     * mContext. Another Context type is accepted here but throws ClassCastException at the first
     * request. Only the reference is stored, and the four login fields have already been filled by
     * their initializers before this body runs.
     */
    public ITHKDeviceSetManager(Context context){
        mContext = context;
    }

    /**
     * Set only by the constructor and never reassigned, so every request from this manager uses
     * the same Activity for its whole lifetime.
     */
    private Context mContext;

    /**
     * These four fields are read when the manager is built and re-read by refreshLoginInfo at the
     * start of each method that declares no locals of the same names: setLock, setLockPsd,
     * setRtspInfo, getSongList, playSong, addUser, setLocalStore, setStoreDynamic,
     * setLocalStoreQuality, the volume setters, deleteBindUser, checkDevUpdate, getDevVersion and
     * the temperature and humidity setters. Those methods send the uid, mac, umac and token that
     * hold at call time.
     */
    private String umac = UserInfoBean.getInstance().getUMac();
    /**
     * Token source for the shared fields: the "token" key in shared data. The locals-based setters
     * such as setLedStatus use the same key, while setFlip, bindUserList, deleteDev and clearLock
     * call getToken() on a UserInfoBean instance instead.
     */
    private String token = SpUtil.getShareData("token");
    private String mac = UserInfoBean.getInstance().getMacAddress();
    private String uid = UserInfoBean.getInstance().getUserID();

    /**
     * Overwrites all four fields from the same sources their initializers use. A method that calls
     * this first therefore sends the values current at that moment. A method that used the fields
     * without calling it would send whatever construction or the last refresh left behind.
     */
    private void refreshLoginInfo() {
        umac = UserInfoBean.getInstance().getUMac();
        token = SpUtil.getShareData("token");
        mac = UserInfoBean.getInstance().getMacAddress();
        uid = UserInfoBean.getInstance().getUserID();
    }

    /**
     * May return null. A null listener makes every callback return early, so results arriving
     * while it is null are lost.
     */
    public ITHKRequestListener getIthkRequestListener() {
        return ithkRequestListener;
    }

    /**
     * The anonymous callbacks read this field when a response arrives, not when the request was
     * sent. Replacing the listener therefore redirects the results of requests already in flight
     * to the new listener, and setting null drops them. Set it before calling any request method
     * if no reply may be missed.
     */
    public void setIthkRequestListener(ITHKRequestListener ithkRequestListener) {
        this.ithkRequestListener = ithkRequestListener;
    }

    /**
     * 检查SD卡格式
     * @param sid
     */
    public void checkSDCardFormat(String sid){
        // uid and token come from UserInfoBean.getInfoBean(), while mac comes from getInstance().
        // The token here is taken from the bean, not from the "token" shared-data key.
        String uid = UserInfoBean.getInfoBean().getUserID();
        String mac = UserInfoBean.getInstance().getMacAddress();
        String token = UserInfoBean.getInfoBean().getToken();
        // exp and mod are read from shared data on every call and sent exactly as stored. The exp
        // key is an SpConstants constant and the mod key is a literal string, so renaming one does
        // not rename the other.
        String pk = SpUtil.getShareData(SpConstants.expLocalPub);
        String pubKey = SpUtil.getShareData("modLocalPub");
        Map<String, String> params = new HashMap<>();
        params.put("sid",sid);
        params.put("uid",uid);
        params.put("mac",mac);
        params.put("mod", pubKey);
        params.put("exp", pk);
        params.put("token",token);

        // The post returns to the caller at once. The outcome reaches the caller only through
        // ithkRequestListener, tagged CHECK_SDCARD_FORMAT, and this method itself returns nothing.
        ServiceApI.getInstance().doPostRequest((Activity)mContext, TAG, params, HttpConstants.Paths.checkSDCardFormat, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                // The null check runs at response time. With no listener set, the result is
                // discarded and nothing else happens, with no logging and no retry.
                if (ithkRequestListener == null){
                    return;
                }

                // Arguments are reordered for the listener: the raw result text first, then the
                // tag given back by the request layer, then the operation code and the parsed data
                // object. The url the request layer supplies is not forwarded.
                ithkRequestListener.requestSuccess(result,TAG,RequestType.CHECK_SDCARD_FORMAT.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                // The failure path forwards the error code and message unchanged, together with
                // the operation code. Nothing here retries or alters the state of the manager.
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.CHECK_SDCARD_FORMAT.code);
            }
        });



    }

    /**
     * 设置LED灯
     * @param sid
     * @param status
     */
    public void setLedStatus(String sid, String status){
        // These locals shadow the four fields of the same names. This method therefore neither
        // reads nor updates the shared fields, yet it still sends values that are current at call
        // time.
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("umac", umac);
        params.put("sid",sid);
        // pcode comes from the static ConfigInfo.pcode. This setter, along with setOsd,
        // setSleepMode, setTrack, setAsd, setBcd, setAlarm, setAlarmSound, setDayNight,
        // setLcdBrightness, setDevName, setHumanoidAlarm and setOfflineReminder, sends it.
        // setUploadStatus, setVoice, setLamp and setLcd do not.
        params.put("pcode", ConfigInfo.pcode);
        // status is placed in the map exactly as given. Nothing here checks it against a set of
        // values or maps it to another form, so any interpretation of it happens after the post.
        params.put("status",status);
        params.put("token",token);

        // Results are tagged SET_LED, the only field that tells this reply apart from other
        // replies on the shared listener.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setLed, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_LED.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_LED.code);
            }
        });



    }

    /**
     * 设置OSD/查询OSD
     * @param sid
     * @param status
     */
    public void setOsd(String sid, String status){
        // Same seven keys as setLedStatus, read from the same sources. Only the path and the
        // SET_OSD code reported back differ.
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("umac", umac);
        params.put("sid",sid);
        params.put("pcode", ConfigInfo.pcode);
        params.put("status",status);
        params.put("token",token);

        // A null status or sid is still stored, because HashMap accepts null values. How the
        // request layer encodes such an entry is left to ServiceApI.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setOsd, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_OSD.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_OSD.code);
            }
        });

    }

    /**
     * 设置休眠模式/查询休眠模式
     * @param sid
     * @param status
     */
    public void setSleepMode(String sid, String status){
        // Same keys and sources as setLedStatus and setOsd. The request is built the same way
        // whatever status holds.
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("umac", umac);
        params.put("sid",sid);
        params.put("pcode", ConfigInfo.pcode);
        params.put("status",status);
        params.put("token",token);

        // Replies carry SET_SLEEP_MODE. If two sleep-mode calls overlap, their replies share that
        // code and can only be told apart by the result contents.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setSleepMode, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_SLEEP_MODE.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_SLEEP_MODE.code);
            }
        });

    }

    /**
     * 设置设备的上传开关
     * @param sid
     * @param status
     */
    public void setUploadStatus(String sid, String status){
        // Unlike the LED, OSD and sleep-mode setters, this request carries no pcode. It sends only
        // mac, uid, umac, sid, status and token.
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("umac", umac);
        params.put("sid",sid);
        params.put("status",status);
        params.put("token",token);

        // Posts to setDevUpload but reports SET_DEV_UPLOAD, so the listener code and the path name
        // differ in wording.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setDevUpload, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_DEV_UPLOAD.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_DEV_UPLOAD.code);
            }
        });

    }

    /**
     * 设置语音
     * @param sid
     * @param status
     */
    public void setVoice(String sid, String status){
        // Builds the same six-key map as setUploadStatus, with no pcode, and the same shadowing
        // locals.
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("umac", umac);
        params.put("sid",sid);
        params.put("status",status);
        params.put("token",token);

        // Replies are tagged SET_VOICE.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setVoice, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_VOICE.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_VOICE.code);
            }
        });

    }

    /**
     * 设置设备的翻转
     * @param sid
     * @param status
     */
    public void setFlip(String sid, String status){
        // All four values, including the token, come from UserInfoBean.getInfoBean() rather than
        // from getInstance() and the "token" shared-data key.
        String mac = UserInfoBean.getInfoBean().getMacAddress();
        String uid = UserInfoBean.getInfoBean().getUserID();
        String umac = UserInfoBean.getInfoBean().getUMac();
        String token = UserInfoBean.getInfoBean().getToken();

        Map<String, String> params = new HashMap<>();
        params.put("mac",mac);
        params.put("sid",sid);
        params.put("uid",uid);
        // status is already a String, so + "" leaves a value such as "1" as "1". It does turn a
        // null status into the four-letter text null instead of a null map entry.
        params.put("status",status+"");
        params.put("umac",umac);
        params.put("token",token);

        // Replies are tagged SET_FLIP. No pcode is sent.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setFlip, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_FLIP.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_FLIP.code);
            }
        });

    }

    /**
     * APP授权用户列表
     * @param sid
     */
    public void bindUserList(String sid){

        // Values come from getInfoBean(), and the request carries sid, uid, mac, paging values and
        // the token.
        String mac = UserInfoBean.getInfoBean().getMacAddress();
        String uid = UserInfoBean.getInfoBean().getUserID();
        String umac = UserInfoBean.getInfoBean().getUMac();
        String token = UserInfoBean.getInfoBean().getToken();

        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("uid", uid);
        params.put("mac", mac);
        // Paging is fixed: only page "1" with size "50" is requested. No later page is asked for,
        // so at most the first page of the list reaches the listener.
        params.put("page", "1");
        params.put("size", "50");
        params.put("token", token);

        // The list arrives as the raw result and the parsed data under BIND_USER_LIST. This
        // manager does not keep or parse the list.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.bindUserList, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.BIND_USER_LIST.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.BIND_USER_LIST.code);
            }
        });

    }

    /**
     * 删除设备
     * @param sid
     */
    public void deleteDev(String sid, String psd){
        String mac = UserInfoBean.getInfoBean().getMacAddress();
        final String uid = UserInfoBean.getInfoBean().getUserID();
        String umac = UserInfoBean.getInfoBean().getUMac();
        String token = UserInfoBean.getInfoBean().getToken();


        Map<String, String> params = new HashMap<>();
        // Only uid, sid, psd and token go into this request. There is no mac, umac or pcode.
        params.put("uid",uid);
        params.put("sid",sid);
        // psd is passed through unmodified, and nothing here hashes, trims or checks it before it
        // is sent.
        params.put("psd",psd);
        params.put("token",token);

        // The manager keeps no device list. After a DELETE_DEV success, callers must update any
        // local state themselves.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.deleteDev, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.DELETE_DEV.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.DELETE_DEV.code);
            }
        });

    }

    /**
     * 设置设备的初始模式
     * @param sid
     * @param season
     */
    public void setSenson(String sid, int season){
        String mac = UserInfoBean.getInfoBean().getMacAddress();
        String uid = UserInfoBean.getInfoBean().getUserID();
        String umac = UserInfoBean.getInfoBean().getUMac();
        String token = UserInfoBean.getInfoBean().getToken();

        Map<String, String> params = new HashMap<>();
        params.put("mac",mac);
        params.put("sid",sid);
        params.put("uid",uid);
        // season is an int turned into decimal text, so 2 is sent as "2" and -1 as "-1". No range
        // is checked before sending.
        params.put("season",season+"");
        params.put("umac",umac);
        params.put("token",token);

        // Posts to setSeason and reports SET_SEASON, while the method name is spelled setSenson.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setSeason, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_SEASON.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_SEASON.code);
            }
        });

    }

    /**
     * SD卡格式化
     * @param sid
     * @param psd
     */
    public void setSDCardFormat(String sid, String psd){

        String mac = UserInfoBean.getInfoBean().getMacAddress();
        final String uid = UserInfoBean.getInfoBean().getUserID();
        String umac = UserInfoBean.getInfoBean().getUMac();
        String token = UserInfoBean.getInfoBean().getToken();

        Map<String, String> params = new HashMap<>();
        // Builds the same four keys as deleteDev, namely uid, sid, psd and token. Only the path
        // and the SET_SDCARD_FORMAT code differ.
        params.put("uid",uid);
        params.put("sid",sid);
        params.put("psd",psd);
        params.put("token",token);

        // Only the server's answer is reported. Nothing here waits for the format to finish or
        // polls for progress.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setSDCardFormat, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_SDCARD_FORMAT.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_SDCARD_FORMAT.code);
            }
        });

    }

    /**
     * 设置时区
     */
    public void setTime(String zone, String sid){
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();

        params.put("mac", mac);
        params.put("uid", uid);
        // zone is sent exactly as given, with no parsing or validation. The request carries only
        // mac, uid, zone, sid and token.
        params.put("zone", zone);
        params.put("sid", sid);
        params.put("token", token);

        // Replies are tagged SET_TIME.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setTime, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_TIME.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_TIME.code);
            }
        });

    }

    /**
     * 设置跟踪/查询跟踪
     * @param sid
     * @param status
     */
    public void setTrack(String sid,String status){

        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();

        // Same seven keys as setAsd, setBcd and setAlarm: mac, uid, umac, sid, status, pcode and
        // token.
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("umac", umac);
        params.put("sid", sid);
        params.put("status", status);
        params.put("pcode", ConfigInfo.pcode);
        params.put("token", token);

        // Replies are tagged SET_TRACK.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setTrack, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_TRACK.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_TRACK.code);
            }
        });

    }

    /**
     * 设置人形识别/查询人形识别
     * @param sid
     * @param status
     */
    public void setAsd(String sid,String status){

        // Locals shadow the shared fields, so each call reads the current values without touching
        // the fields.
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();

        params.put("mac", mac);
        params.put("uid", uid);
        params.put("umac", umac);
        params.put("sid", sid);
        params.put("status", status);
        params.put("pcode", ConfigInfo.pcode);
        params.put("token", token);

        // Replies are tagged SET_ASD.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setAsd, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_ASD.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_ASD.code);
            }
        });

    }

    /**
     * 设置建筑检测/查询建筑检测
     * @param sid
     * @param status
     */
    public void setBcd(String sid,String status){

        // Same request shape as setTrack and setAsd. Only the path and the SET_BCD code differ.
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();

        params.put("mac", mac);
        params.put("uid", uid);
        params.put("umac", umac);
        params.put("sid", sid);
        params.put("status", status);
        params.put("pcode", ConfigInfo.pcode);
        params.put("token", token);

        // Replies are tagged SET_BCD.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setBcd, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_BCD.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_BCD.code);
            }
        });

    }

    /**
     * 设置移动报警/查询移动报警
     * @param sid
     * @param status
     * @param type g：表示网关  其他：设备
     */
    public void setAlarm(String sid,String status, String type){

        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();

        params.put("mac", mac);
        params.put("uid", uid);
        params.put("umac", umac);
        params.put("sid", sid);
        params.put("status", status);
        params.put("pcode", ConfigInfo.pcode);
        params.put("token", token);

        // Path choice: the device path is the default.
        String path = HttpConstants.Paths.setAlarm;
        // Only the exact lower-case string "g" selects the gateway path. Null, "G", "" or any
        // other value keeps the device path, so type "g" posts to setGatewayAlarm and type "d"
        // posts to setAlarm. The null check comes first so that a null type does not throw.
        if (type != null && type.equals("g")){
            path = HttpConstants.Paths.setGatewayAlarm;
        }

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, path, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                // Both paths report SET_ALARM, so the listener cannot tell a gateway reply from a
                // device reply by the code alone.
                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_ALARM.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_ALARM.code);
            }
        });

    }

    /**
     * Same seven keys and sources as setAlarm, but always posted to setAlarmSound with no gateway
     * branch. Results are tagged SET_ALARM_SOUND.
     */
    public void setAlarmSound(String sid,String status){

        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();

        params.put("mac", mac);
        params.put("uid", uid);
        params.put("umac", umac);
        params.put("sid", sid);
        params.put("status", status);
        params.put("pcode", ConfigInfo.pcode);
        params.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setAlarmSound, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_ALARM_SOUND.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_ALARM_SOUND.code);
            }
        });

    }

    /**
     * 设置报警等级
     * @param sid
     * @param status
     */
    public void setAlarmGrade(String sid,int status){

        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("mac",mac);
        params.put("sid",sid);
        // status is an int here, so 3 is sent as "3". No bounds are applied before the post.
        params.put("status",status+"");
        params.put("umac",umac);
        params.put("token",token);

        // No pcode is sent. Replies are tagged SET_ALARM_GRADE.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setAlarmGrade, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_ALARM_GRADE.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_ALARM_GRADE.code);
            }
        });

    }

    /**
     * 设置报警时间
     * @param sid
     * @param start
     * @param end
     * @param type g：表示网关 其他：代表设备
     */
    public void setAlarmTime(String sid,int start,int end, String type){

        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("mac",mac);
        params.put("umac",umac);
        params.put("sid",sid);
        // start and end are ints sent as decimal text, so start 8 and end 20 become "8" and "20".
        // Nothing compares start with end or limits either one.
        params.put("start",start+"");
        params.put("end",end+"");
        params.put("token",token);

        // Same rule as setAlarm: only exactly "g" switches to setGatewayAlarmTime, and null or any
        // other type posts to setAlarmTime.
        String path = HttpConstants.Paths.setAlarmTime;
        if (type != null && type.equals("g")){
            path = HttpConstants.Paths.setGatewayAlarmTime;
        }
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, path, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                // Device and gateway replies share SET_ALARM_TIME.
                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_ALARM_TIME.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_ALARM_TIME.code);
            }
        });

    }

    /**
     * 设置设备名称
     * @param sid
     * @param name
     */
    public void setDevName(String sid, String name){

        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        // name is sent as given, including an empty string. The request carries pcode but no umac.
        params.put("sid",sid);
        params.put("uid",uid);
        params.put("name",name);
        params.put("mac",mac);
        params.put("pcode", ConfigInfo.pcode);
        params.put("token",token);

        // Posts to the devName path. Replies are tagged DEV_NAME.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.devName, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.DEV_NAME.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.DEV_NAME.code);
            }
        });

    }

    /**
     * 设置备注
     * @param sid
     * @param remark
     */
    public void setDevMark(String sid,String remark){

        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        // Like setDevName but without pcode. remark is sent exactly as given.
        params.put("sid",sid);
        params.put("uid",uid);
        params.put("remark",remark);
        params.put("mac",mac);
        params.put("token",token);

        // Replies are tagged DEV_REMARK.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.devRemark, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.DEV_REMARK.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.DEV_REMARK.code);
            }
        });

    }

    /**
     * 设备升级
     * @param sid
     */
    public void updateDev(String sid){

        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        // Only identifiers and the token are sent. The request has no version or file field.
        params.put("sid",sid);
        params.put("uid",uid);
        params.put("mac",mac);
        params.put("umac",umac);
        params.put("token",token);

        // The listener receives only the server's reply to the post. Nothing here waits for the
        // device to finish or tracks its progress.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.updateDev, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                // Replies are tagged UPDATE_DEV.
                ithkRequestListener.requestSuccess(result,TAG,RequestType.UPDATE_DEV.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.UPDATE_DEV.code);
            }
        });

    }

    /**
     * 切换昼夜模式
     */
    public void setDayNight(String sid,String status){
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        // The usual identifiers plus pcode and status. Insertion order in the map has no effect,
        // because a HashMap keeps none.
        params.put("uid",uid);
        params.put("mac",mac);
        params.put("umac",umac);
        params.put("sid",sid);
        params.put("pcode", ConfigInfo.pcode);
        params.put("token",token);
        params.put("status",status);

        // Replies are tagged SET_DAY_NIGHT.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setDayNight, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_DAY_NIGHT.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_DAY_NIGHT.code);
            }
        });


    }

    /**
     * 断网录制开关设置/查询
     * @param sid
     * @param quality
     */
    public void setOffLine(String sid,String quality){
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();
        Map<String, String> params = new HashMap<>();
        params.put("mac",mac);
        params.put("umac",umac);
        params.put("sid",sid);
        params.put("uid",uid);
        // status is always the literal "on". The caller controls only sid and quality.
        params.put("status","on");
        // quality is already a String, so + "" passes "2" through as "2" but turns a null quality
        // into the text null.
        params.put("quality",quality+"");
        params.put("token",token);

        // Replies are tagged SET_OFFLINE.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setOffLine, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_OFFLINE.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_OFFLINE.code);
            }
        });


    }

    /**
     * 电灯开关
     * @param sid
     * @param status
     */
    public void setLamp(String sid,String status){
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        // Six keys without pcode, the same shape as setUploadStatus and setVoice.
        params.put("mac",mac);
        params.put("uid",uid);
        params.put("umac",umac);
        params.put("sid",sid);
        params.put("status",status);
        params.put("token",token);

        // Replies are tagged SET_LAMP.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setLamp, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_LAMP.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_LAMP.code);
            }
        });


    }

    /**
     * 设置液晶灯开关
     * @param sid
     * @param status
     */
    public void setLcd(String sid,String status){
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        // Same six keys as setLamp, posted to the setLcd path.
        params.put("mac",mac);
        params.put("uid",uid);
        params.put("umac",umac);
        params.put("sid",sid);
        params.put("status",status);
        params.put("token",token);

        // Replies are tagged SET_LCD.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setLcd, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_LCD.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_LCD.code);
            }
        });


    }

    /**
     * 设置液晶灯亮度
     * @param sid
     * @param status
     */
    public void setLcdBrightness(String sid,int status){
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        params.put("mac",mac);
        params.put("uid",uid);
        params.put("umac",umac);
        params.put("sid",sid);
        params.put("pcode", ConfigInfo.pcode);
        // The int is sent under the key brightness, not status, so 80 goes out as brightness "80".
        // No range is enforced.
        params.put("brightness",status+"");
        params.put("token",token);

        // Replies are tagged SET_LCD_BRIGHT_NESS.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setLcdBrightness, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_LCD_BRIGHT_NESS.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_LCD_BRIGHT_NESS.code);
            }
        });


    }

    /**
     * 设置液晶灯时间段
     * @param sid
     * @param start
     * @param end
     */
    public void setLcdTime(String sid,String start,String end){
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("mac",mac);
        params.put("umac",umac);
        params.put("sid",sid);
        // start and end are Strings here, unlike the int times of setAlarmTime. They are sent as
        // given with no format check, and a null becomes the text null.
        params.put("start",start+"");
        params.put("end",end+"");
        params.put("token",token);

        // Replies are tagged SET_LCD_TIME.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setLcdTime, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_LCD_TIME.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_LCD_TIME.code);
            }
        });


    }

    /**
     * 设置电灯移动报警
     * @param sid
     * @param status
     */
    public void setLampAlarm(String sid,String status){

        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        // Six keys without pcode, read from shadowing locals on each call.
        params.put("mac",mac);
        params.put("uid",uid);
        params.put("umac",umac);
        params.put("sid",sid);
        params.put("status",status);
        params.put("token",token);

        // Replies are tagged SET_LAMP_ALARM.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setLampAlarm, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_LAMP_ALARM.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_LAMP_ALARM.code);
            }
        });



    }

    /**
     * 设置电灯时间段
     * @param sid
     * @param start
     * @param end
     */
    public void setLampTime(String sid,String start,String end){
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("mac",mac);
        params.put("umac",umac);
        params.put("sid",sid);
        // Same string handling as setLcdTime, so "08:00" or any other text is forwarded as it is.
        params.put("start",start+"");
        params.put("end",end+"");
        params.put("token",token);

        // Replies are tagged SET_LAMP_TIME.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.setLampTime, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_LAMP_TIME.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_LAMP_TIME.code);
            }
        });



    }

    /**
     * 设置开门状态
     * @param sid
     * @param status
     */
    public void setLock(String sid,String status){
        // The refresh must come before the map is built, because the map reads the fields
        // directly. Moving it later would send values from construction or from an earlier call.
        refreshLoginInfo();

        Map<String, String> params = new HashMap<>();
        // This uses the mac, uid, umac and token fields, refreshed at call time.
        params.put("mac",mac);
        params.put("uid",uid);
        params.put("umac",umac);
        params.put("sid",sid);
        params.put("status",status);
        params.put("token",token);

        // Replies are tagged SET_LOCK.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.setLock, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null){
                            return;
                        }

                        ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_LOCK.code,data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_LOCK.code);
                    }
                });
    }

    /**
     * 设置门锁密码
     * @param sid
     * @param psd
     */
    public void setLockPsd(String sid, String psd){
        refreshLoginInfo();

        Map<String, String> params = new HashMap<>();
        params.put("sid",sid);
        params.put("uid",uid);
        params.put("mac",mac);
        params.put("token",token);
        // type is always "set". This method never sends any other value for it.
        params.put("type","set");
        // psd is sent exactly as given, with no empty or null check.
        params.put("psd",psd);

        // Replies are tagged SET_LOCK_PSD.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.setLockPsd, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null){
                            return;
                        }

                        ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_LOCK_PSD.code,data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_LOCK_PSD.code);
                    }
                });
    }

    /**
     * 清空智能锁
     * @param sid
     */
    public void clearLock(String sid){

        // uid, token and mac come from UserInfoBean.getInstance(), with the token taken from the
        // bean rather than from the shared-data key. No umac is read or sent.
        String uid = UserInfoBean.getInstance().getUserID();
        String token = UserInfoBean.getInstance().getToken();
        String mac = UserInfoBean.getInstance().getMacAddress();
        Map<String, String> params = new HashMap<>();
        params.put("mac",mac);
        params.put("sid",sid);
        params.put("uid",uid);
        params.put("token",token);

        // Replies are tagged CLEAN_LOCK, whose name differs from the method name.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.clearLock, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.CLEAN_LOCK.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.CLEAN_LOCK.code);
            }
        });

    }

    /**
     * 设置RTSP地址
     * @param sid
     * @param psd
     * @param rtsp
     */
    public void setRtspInfo(String sid, String psd, String rtsp){
        // The refresh runs first so that the uid and token put into the map below are current.
        refreshLoginInfo();

        // This request uses the uid and token fields, refreshed at call time. It sends psd and rtsp as given,
        // and no mac.
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("sid",sid);
        params.put("psd",psd);
        params.put("rtsp",rtsp);
        params.put("token",token);

        // Replies are tagged SET_RTSP_INFO.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.setRtspInfo, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null){
                            return;
                        }

                        ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_RTSP_INFO.code,data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_RTSP_INFO.code);
                    }
                });
    }

    /**
     * 获取音乐列表
     * @param sid
     */
    public void getSongList(String sid){
        refreshLoginInfo();

        // mod and exp are read fresh on each call, and uid, mac and token are the
        // fields refreshed at call time. All of them therefore follow later changes.
        String pk = SpUtil.getShareData(SpConstants.expLocalPub);
        String pubKey = SpUtil.getShareData("modLocalPub");
        // ConfigInfo.pcode is copied into a local only to be put into the map.
        String pcode = ConfigInfo.pcode;
        Map<String, String> params = new HashMap<>();
        params.put("pcode",pcode);
        params.put("sid",sid);
        params.put("uid",uid);
        params.put("mac",mac);
        params.put("mod", pubKey);
        params.put("exp", pk);
        params.put("token",token);

        // The list arrives as the raw result and the parsed data under GET_SONG_LIST. Nothing is
        // cached here.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.getSongList, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null){
                            return;
                        }

                        ithkRequestListener.requestSuccess(result,TAG,RequestType.GET_SONG_LIST.code,data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.GET_SONG_LIST.code);
                    }
                });

    }

    /**
     * 播放音乐
     * @param sid
     * @param status
     * @param eid
     */
    public void playSong(String sid, String status, String eid){
        // The refresh must precede the puts below, which read the shared fields.
        refreshLoginInfo();

        String pk = SpUtil.getShareData(SpConstants.expLocalPub);
        String pubKey = SpUtil.getShareData("modLocalPub");
        String pcode = ConfigInfo.pcode;
        // This request sends the uid, mac, umac and token refreshed at call time. status and eid are
        // passed through exactly as given.
        Map<String, String> params = new HashMap<>();
        params.put("pcode",pcode);
        params.put("sid",sid);
        params.put("uid",uid);
        params.put("mac",mac);
        params.put("umac",umac);
        params.put("status",status);
        params.put("eid",eid);
        params.put("token",token);
        // Replies are tagged PLAY_SONG.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.playSong, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null){
                            return;
                        }

                        ithkRequestListener.requestSuccess(result,TAG,RequestType.PLAY_SONG.code,data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.PLAY_SONG.code);
                    }
                });

    }

    /**
     * 增加添加用户
     * @param sid
     * @param name
     */
    public void addUser(String sid,String name){
        // The refresh runs before the empty-name check, so an aborted call still updates the
        // shared fields.
        refreshLoginInfo();
        Map<String, String> params = new HashMap<>();
        // name must not be null, because equals is called on it and a null name throws
        // NullPointerException. An empty name returns with no request and no listener callback, so
        // a caller waiting for ADD_USER hears nothing.
        if (name.equals("")){
            return;
        }
        // No umac or pcode is sent.
        params.put("uid",uid);
        params.put("name",name);
        params.put("sid",sid);
        params.put("mac",mac);
        params.put("token",token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.addUser, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null){
                            return;
                        }

                        ithkRequestListener.requestSuccess(result,TAG,RequestType.ADD_USER.code,data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.ADD_USER.code);
                    }
                });
    }

    /**
     * 设置本地存储开关
     * @param sid
     * @param status
     */
    public void setLocalStore(String sid,String status){
        // The refresh must come first, since the puts read the fields.
        refreshLoginInfo();

        Map<String, String> params = new HashMap<>();
        // This uses the fields refreshed at call time. status is sent as given.
        params.put("mac",mac);
        params.put("uid",uid);
        params.put("umac",umac);
        params.put("sid",sid);
        params.put("status",status);
        params.put("token",token);
        // Replies are tagged SET_LOCAL_STORE.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.setLocalStore, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null){
                            return;
                        }

                        ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_LOCAL_STORE.code,data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_LOCAL_STORE.code);
                    }
                });
    }

    /**
     * 设置恒动态模式
     * @param sid
     * @param status
     */
    public void setStoreDynamic(String sid, String status){
        // Fields are refreshed here and then read by the puts that follow.
        refreshLoginInfo();

        Map<String, String> params = new HashMap<>();
        // This uses the fields refreshed at call time, and results report SET_STORE_DYNAMIC.
        params.put("mac",mac);
        params.put("uid",uid);
        params.put("umac",umac);
        params.put("sid",sid);
        params.put("status",status);
        params.put("token",token);
        // Posts to setStoreDynamic.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.setStoreDynamic, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null){
                            return;
                        }

                        ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_STORE_DYNAMIC.code,data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_STORE_DYNAMIC.code);
                    }
                });
    }

    /**
     * 设置本地存储画质等级
     * @param sid
     * @param quality
     */
    public void setLocalStoreQuality(String sid, String quality){
        refreshLoginInfo();

        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("mac",mac);
        params.put("umac",umac);
        params.put("sid",sid);
        params.put("token",token);
        // quality is a String put in as given, unlike the int volume and brightness values
        // elsewhere.
        params.put("quality",quality);
        // Replies are tagged SET_LOCAL_STORE_QUALITY.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.setLocalStoreQuality, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null){
                            return;
                        }

                        ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_LOCAL_STORE_QUALITY.code,data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_LOCAL_STORE_QUALITY.code);
                    }
                });
    }

    /**
     * 设置扬声器音量
     */
    public void setSpeakerVolume(String sid, int volume){
        refreshLoginInfo();

        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("mac",mac);
        params.put("sid",sid);
        // volume is an int sent as decimal text, so 50 becomes "50" and -5 becomes "-5". No range
        // is checked.
        params.put("volume",volume + "");
        params.put("umac",umac);
        params.put("token",token);
        // Replies are tagged SET_SPEAKER_VOLUME.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.setSpeakerVolume, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null){
                            return;
                        }

                        ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_SPEAKER_VOLUME.code,data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_SPEAKER_VOLUME.code);
                    }
                });
    }

    /**
     * 设置麦克风音量/查询麦克风音量
     * @param sid
     * @param volume
     */
    public void setMicVolume(String sid, int volume){
        // The refresh runs before any put reads the fields.
        refreshLoginInfo();
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("mac",mac);
        params.put("sid",sid);
        // This has the same unchecked conversion as the speaker volume. It uses the
        // fields refreshed at call time.
        params.put("volume",volume + "");
        params.put("umac",umac);
        params.put("token",token);
        // Replies are tagged SET_MIC_VOLUME.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.setMicVolume, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null){
                            return;
                        }

                        ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_MIC_VOLUME.code,data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_MIC_VOLUME.code);
                    }
                });
    }

    /**
     * 删除APP授权用户
     * @param sid
     * @param name
     */
    public void deleteBindUser(String sid, String name){
        // Fields are refreshed before use.
        refreshLoginInfo();
        Map<String, String> params = new HashMap<>();

        params.put("sid",sid);
        // name is sent as given, with no empty check. This uses the fields refreshed at call time.
        params.put("mac",mac);
        params.put("uid",uid);
        params.put("name",name);
        params.put("token",token);
        // Replies are tagged DELETE_BIND_USER.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.deleteBindUser, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null){
                            return;
                        }

                        ithkRequestListener.requestSuccess(result,TAG,RequestType.DELETE_BIND_USER.code,data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.DELETE_BIND_USER.code);
                    }
                });

    }

    /**
     * 查询设备是否升级
     * @param sid
     */
    public void checkDevUpdate(String sid) {
        // The refresh must come first.
        refreshLoginInfo();
        Map<String, String> params = new HashMap<>();

        // Only sid, mac, uid and token are sent, all from the fields refreshed at call time.
        params.put("sid", sid);
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("token", token);
        // Only the server's answer under CHECK_DEV_UPDATE is reported. Nothing here starts an
        // update, and updateDev does that separately.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.checkDevUpdate, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(result, TAG, RequestType.CHECK_DEV_UPDATE.code, data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null) {
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.CHECK_DEV_UPDATE.code);
                    }
                });
    }

    /**
     * 获取设备版本号
     * @param sid
     */
    public void getDevVersion(String sid) {
        refreshLoginInfo();
        Map<String, String> params = new HashMap<>();

        // Same four keys as checkDevUpdate. Only the path and the GET_DEV_VERSION code differ.
        params.put("sid", sid);
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("token", token);
        // The version arrives in the raw result and parsed data. Nothing is stored here.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.getDevVersion, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(result, TAG, RequestType.GET_DEV_VERSION.code, data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null) {
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.GET_DEV_VERSION.code);
                    }
                });
    }

    /**
     * 温度单位设置/查询
     * @param sid
     * @param unit
     */
    public void setTemperatureUnit(String sid, int unit) {
        refreshLoginInfo();
        Map<String, String> params = new HashMap<>();

        params.put("sid", sid);
        params.put("mac", mac);
        params.put("uid", uid);
        // unit is an int sent as decimal text, so 1 becomes "1". Nothing limits it to particular
        // values.
        params.put("unit", unit+"");
        params.put("token", token);
        // Replies are tagged SET_TEMPERATURE_UNIT.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.setTemperatureUnit, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(result, TAG, RequestType.SET_TEMPERATURE_UNIT.code, data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null) {
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_TEMPERATURE_UNIT.code);
                    }
                });
    }

    /**
     * 温度报警设置/查询
     * @param sid
     * @param highTemp
     * @param lowTemp
     */
    public void setTemperatureAlarm(String sid,String status, int highTemp, int lowTemp) {
        refreshLoginInfo();
        Map<String, String> params = new HashMap<>();

        params.put("sid", sid);
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("status", status);
        // highTemp and lowTemp are sent as decimal text with no ordering check, so 30 and 10
        // become "30" and "10", and swapped values are sent swapped.
        params.put("highTemp", highTemp+"");
        params.put("lowTemp", lowTemp+"");
        params.put("token", token);
        // Replies are tagged SET_TEMPERATURE_ALARM.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.setTemperatureAlarm, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(result, TAG, RequestType.SET_TEMPERATURE_ALARM.code, data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null) {
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_TEMPERATURE_ALARM.code);
                    }
                });
    }

    /**
     * 湿度报警设置/查询
     * @param sid
     * @param highHum
     * @param lowHum
     */
    public void setHumidityAlarm(String sid, String status,int highHum, int lowHum) {
        refreshLoginInfo();
        Map<String, String> params = new HashMap<>();

        params.put("sid", sid);
        params.put("mac", mac);
        params.put("uid", uid);
        params.put("status", status);
        // highHum and lowHum are converted the same way, so 80 and 20 become "80" and "20".
        // Nothing compares them.
        params.put("highHum", highHum+"");
        params.put("lowHum", lowHum+"");
        params.put("token", token);
        // Replies are tagged SET_HUMIDITY_ALARM.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params,
                HttpConstants.Paths.setHumidityAlarm, new RequestListener<Object>() {

                    @Override
                    public void requestSuccess(String url, String TAG, String result, Object data) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(result, TAG, RequestType.SET_HUMIDITY_ALARM.code, data);
                    }

                    @Override
                    public void requestFail(String url, String TAG, int errCode, String errMsg) {
                        if (ithkRequestListener == null) {
                            return;
                        }
                        ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_HUMIDITY_ALARM.code);
                    }
                });
    }

    /**
     * 人形报警设置/查询
     * @param sid
     * @param status
     */
    public void setHumanoidAlarm(String sid, String status){
        // Like the temperature and humidity setters just above, this method re-reads uid, mac,
        // umac and token on each call, here into locals. The token is taken from the shared data key.
        String umac = UserInfoBean.getInstance().getUMac();
        // These locals shadow the shared fields, so this call leaves the fields as they were.
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();

        params.put("mac", mac);
        params.put("uid", uid);
        params.put("umac", umac);
        params.put("sid", sid);
        params.put("status", status);
        params.put("pcode", ConfigInfo.pcode);
        params.put("token", token);

        // The path is fixed, with no "g" branch as in setAlarm.
        String path = HttpConstants.Paths.setHumanoidAlarm;
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, path, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_HUMANOID_ALARM.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_HUMANOID_ALARM.code);
            }
        });

    }

    /**
     * 断网提醒设置/查询
     * @param sid
     * @param status
     */
    public void setOfflineReminder(String sid, String status){
        // Same seven keys and sources as setHumanoidAlarm, read into shadowing locals.
        String umac = UserInfoBean.getInstance().getUMac();
        String token = SpUtil.getShareData("token");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInstance().getUserID();

        Map<String, String> params = new HashMap<>();

        params.put("mac", mac);
        params.put("uid", uid);
        params.put("umac", umac);
        params.put("sid", sid);
        params.put("status", status);
        params.put("pcode", ConfigInfo.pcode);
        params.put("token", token);

        // The path is fixed for every call.
        String path = HttpConstants.Paths.setOfflineReminder;
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, path, new RequestListener<Object>() {

            @Override
            public void requestSuccess(String url, String TAG, String result, Object data) {
                if (ithkRequestListener == null){
                    return;
                }

                // Replies are tagged SET_OFFLINE_REMINDER, distinct from the SET_OFFLINE code used
                // by setOffLine.
                ithkRequestListener.requestSuccess(result,TAG,RequestType.SET_OFFLINE_REMINDER.code,data);
            }

            @Override
            public void requestFail(String url, String TAG, int errCode, String errMsg) {
                if (ithkRequestListener == null){
                    return;
                }
                ithkRequestListener.requestFail(errCode, errMsg, RequestType.SET_OFFLINE_REMINDER.code);
            }
        });

    }

}
