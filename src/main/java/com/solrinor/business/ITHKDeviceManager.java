/*
 * Posts device, alarm, reminder, cloud-time and APN requests through the ServiceApI singleton and
 * forwards each response to a single ITHKRequestListener tagged with a RequestType code. Each
 * method fills a fresh string map, mostly with user id, token and MAC address read from
 * UserInfoBean at call time, then posts it with TAG as the request tag, which cancelRequest hands
 * back to ServiceApI. Every post casts the stored context to Activity. The class also implements
 * RequestListener itself, but each request method passes its own anonymous listener, and the
 * class-level callbacks only forward device-list responses and ignore failures.
 */
package com.solrinor.business;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.constants.HttpConstants;
import com.solrinor.http.ServiceApI;
import com.solrinor.http.okhttp.response.RequestListener;
import com.solrinor.utils.CheckNatType;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.NetChannelUtils;

import java.util.HashMap;
import java.util.Map;

public class ITHKDeviceManager implements RequestListener {

    /**
     * Tag for every request posted here; cancelRequest passes the same value to
     * ServiceApI.cancelRequest.
     */
    private final String TAG = ITHKDeviceManager.class.getSimpleName();

    /**
     * Read when a response arrives. The callbacks of setRemind, downAlarmVideo and setDevSequence
     * skip silently when it is null; all other callbacks here dereference it directly, so it must
     * be set before their responses come back.
     */
    private ITHKRequestListener ithkRequestListener;

    public ITHKRequestListener getIthkRequestListener() {
        return ithkRequestListener;
    }
    public void setIthkRequestListener(ITHKRequestListener ithkRequestListener) {
        this.ithkRequestListener = ithkRequestListener;
    }

    /**
     * Cast to Activity for each post and also used for the package-info, local-IP and
     * network-channel lookups.
     */
    private android.content.Context mContext;

    public ITHKDeviceManager(Context context){

        mContext = context;
    }

    /**
     * str is the user id; the request is fixed at page "1" and size "1000", with no way for the
     * caller to page.
     */
    public void getCameraList(String str){

        String uid = str;

        Map<String, String> params = new HashMap<String, String>();

        String token = UserInfoBean.getInstance().getToken();
        // Fallback sent as "version" when the package lookup throws NameNotFoundException, which
        // is otherwise swallowed.
        String versionName ="???";
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        params.put("uid", uid);

        String page ="1";

        String size ="1000";

        params.put("page",page);

        params.put("size",size);

        params.put("pcode", ConfigInfo.pcode);

        params.put("version", versionName);

        params.put("client", "android");

        params.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG,params, HttpConstants.Paths.devList, new RequestListener() {
            @Override
            public void requestSuccess(String path, String str, String content, Object key) {

                // Reply tagged with RequestType.GET_DEV_LIST.code; content precedes str in the
                // listener call.
                ithkRequestListener.requestSuccess(content,str, RequestType.GET_DEV_LIST.code,key);
            }

            @Override
            public void requestFail(String path, String str, int code, String msg) {

                ithkRequestListener.requestFail(code,msg, RequestType.GET_DEV_LIST.code);
            }
        });
    }

    /**
     * Callback for this instance in its own RequestListener role: only a path equal to
     * HttpConstants.Paths.devList is forwarded, tagged with RequestType.LOGIN.code, and any other
     * path is dropped. path is dereferenced first, so it must not be null.
     */
    @Override
    public void requestSuccess( String path,String str, String content, Object key ) {

        if(path.equals(HttpConstants.Paths.devList)){

            ithkRequestListener.requestSuccess(content,str, RequestType.LOGIN.code,key);
        }
    }

    /**
     * Failures delivered to this instance directly are ignored.
     */
    @Override
    public void requestFail( String path,String str, int code, String msg ) {

    }

    /**
     * Because every request here carries TAG, this call passes that one tag to ServiceApI for all
     * of them.
     */
    public void cancelRequest(){
        ServiceApI.getInstance().cancelRequest(TAG);
    }


    /**
     * uid, token and MAC come from UserInfoBean, status is always "off" and stype goes out as
     * type; pcode here is ConfigInfo.CHANNEL_TYPE, not ConfigInfo.pcode used elsewhere, and no
     * client field is sent.
     */
    public void setRemind(String stype){

        String uid = UserInfoBean.getInstance().getUserID();

        String token =  UserInfoBean.getInstance().getToken();

        String mac = UserInfoBean.getInstance().getMacAddress();

        String channel = ConfigInfo.CHANNEL_TYPE;

        String status = "off";

        String type = stype;

        Map<String, String> params = new HashMap<String, String>();

        params.put("uid",uid);

        params.put("token",token);

        params.put("mac",mac);

        params.put("status",status);

        params.put("pcode",channel);

        params.put("type",type);

        ServiceApI.getInstance()
                .doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setRemind, new RequestListener() {
                    @Override
                    public void requestSuccess(String path, String str, String content, Object key) {
                       if(ithkRequestListener != null)
                            ithkRequestListener.requestSuccess(content, str, RequestType.SET_REMIND.code,key);
                    }

                    @Override
                    public void requestFail(String path, String str, int code, String msg) {
                       if(ithkRequestListener != null)
                           ithkRequestListener.requestFail(code,  msg, RequestType.SET_REMIND.code);
                    }
                });
    }

    /**
     * @param str country code, mapped to the language sent as "lan"
     * @param pid
     * @param ptype
     * @param action
     */
    public void commitApn(String str ,String pid,String ptype,String action){

        String mac = UserInfoBean.getInstance().getMacAddress();

        // Kept for a null country code or any code not matched below.
        String lan = "en";

        if(str != null){

            // Case-insensitive comparison: for example "tw" or "Hk" give "cn", "Ru" gives "ru",
            // "it" gives "it", and "FR" keeps "en".
            if(str.equalsIgnoreCase("CN")
                    || str.equalsIgnoreCase("TW")
                    || str.equalsIgnoreCase("HK")){
                lan = "cn";
            }else if(str.equalsIgnoreCase("RU")){
                lan = "ru";
            }else if(str.equalsIgnoreCase("IT")){
                lan = "it";
            }
        }

        // Unlike the MAC and language, uid and token are not passed in but read from UserInfoBean
        // at call time.
        String uid = UserInfoBean.getInstance().getUserID();

        String token =  UserInfoBean.getInstance().getToken();

        Map<String, String> params = new HashMap<String, String>();

        params.put("mac", mac);
        params.put("uid", uid);
        params.put("action", action);
        params.put("pid", pid);
        params.put("client", "android");
        params.put("ptype", ptype);
        params.put("lan", lan);
        params.put("token", token);
        // type is always "key" and client always "android" for this request, whatever the caller
        // passes.
        params.put("type", "key");
        params.put("pcode", ConfigInfo.pcode);

        ServiceApI.getInstance()
                .doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.commitApn, new RequestListener() {

                    @Override
                    public void requestSuccess(String path, String str, String content, Object key) {
                       ithkRequestListener.requestSuccess(content, str, RequestType.COMMIT_APN.code,key);
                    }

                    @Override
                    public void requestFail(String path, String str, int code, String msg) {

                        ithkRequestListener.requestFail(code, msg, RequestType.COMMIT_APN.code);
                    }
                });

    }

    /**
     * sids goes out under "id" and type is passed through unchanged; only uid, id, type and token
     * are sent, with no pcode.
     */
    public void deleteAlarm(String sids,String type){

        String uid =  UserInfoBean.getInstance().getUserID();

        String token =  UserInfoBean.getInstance().getToken();

        Map<String, String> params = new HashMap<String, String>();

        params.put("uid", uid);

        params.put("id", sids);

        params.put("type", type);

        params.put("token", token);

        ServiceApI
                .getInstance()
                .doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.deleteAlarm, new RequestListener() {

                    @Override
                    public void requestSuccess(String path, String str, String content, Object key) {
                        ithkRequestListener.requestSuccess(content, str, RequestType.DELETE_ALARM.code, key);
                    }

                    @Override
                    public void requestFail(String path, String str, int code, String msg) {
                        ithkRequestListener.requestFail(code, msg, RequestType.DELETE_ALARM.code);
                    }
                });
    }


    //将报警信息置成已读
    public void updateAlarmStatus(String sid , String id){

        // Marks an alarm as read, as the existing comment says; sid and id are passed unchanged
        // alongside uid and token.
        String uid =  UserInfoBean.getInstance().getUserID();

        String token =  UserInfoBean.getInstance().getToken();

        Map<String, String> params = new HashMap<String, String>();

        params.put("uid", uid);

        params.put("sid", sid);

        params.put("id", id);

        params.put("token", token);

        ServiceApI
                .getInstance()
                .doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.updateAlarmStatus, new RequestListener() {

                    @Override
                    public void requestSuccess(String path, String str, String content, Object key) {
                        ithkRequestListener.requestSuccess(content, str, RequestType.UPDATE_ALARM_STATUS.code, key);
                    }

                    @Override
                    public void requestFail(String path, String str, int code, String msg) {

                        ithkRequestListener.requestFail(code, msg, RequestType.UPDATE_ALARM_STATUS.code);
                    }
                });

    }

    //获得报警列表
    public void getAlarm(int page,int size){

        // page and size become decimal strings by concatenation, e.g. page 2 and size 20 send "2"
        // and "20"; no range check is made, so zero or negative values are sent as given.
        Map<String, String> params = new HashMap<String, String>();

        String uid =  UserInfoBean.getInstance().getUserID();

        String token =  UserInfoBean.getInstance().getToken();

        params.put("uid", uid);

        params.put("page", "" + page);

        params.put("size", "" + size);

        params.put("token", token);

        ServiceApI
                .getInstance()
                .doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.getAlarm, new RequestListener() {

                    @Override
                    public void requestSuccess(String path, String str, String content, Object key) {

                        ithkRequestListener.requestSuccess(content, str, RequestType.GET_ALARM.code,key);
                    }

                    @Override
                    public void requestFail(String path, String str, int code, String msg) {


                        ithkRequestListener.requestFail(code, msg, RequestType.GET_ALARM.code);
                    }
                });

    }

    /**
     * Sends only uid and token, with no sid or id, so the request names no single device or
     * message.
     */
    public void markAllMessage(){

        String uid =  UserInfoBean.getInstance().getUserID();

        String token =  UserInfoBean.getInstance().getToken();

        Map<String, String> params = new HashMap<String, String>();

        params.put("uid", uid);

        params.put("token", token);

        ServiceApI
                .getInstance()
                .doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.markAllMessage, new RequestListener() {

                    @Override
                    public void requestSuccess(String path, String str, String content, Object key) {

                        ithkRequestListener.requestSuccess(content, str, RequestType.MARK_ALL_MESSAGE.code,key);
                    }

                    @Override
                    public void requestFail(String path, String str, int code, String msg) {


                        ithkRequestListener.requestFail(code, msg, RequestType.MARK_ALL_MESSAGE.code);
                    }
                });
    }

    /**
     * str is sent as sid and id as id; extra is boxed and passed to doPostRequest as a separate
     * argument, not placed in the parameter map.
     */
    public void downAlarmVideo(String str,int extra ,String id){

        String mac =  UserInfoBean.getInstance().getMacAddress();

        String uid =  UserInfoBean.getInstance().getUserID();

        // Joins uid then MAC with a comma, e.g. uid "42" and MAC "m1" give "42,m1".
        String umac = uid + "," +mac;

        // Each dash is removed from the stored playback value, so "12-34" becomes "1234";
        // getPlayBackDate must not return null or replace throws NullPointerException.
        String name = UserInfoBean.getInstance().getPlayBackDate().replace("-", "");

        String inner = CheckNatType.getLocalIP(mContext);

        // The three ints are sent as decimal strings under crossed-looking keys: "net" gets this
        // channel, "status" the TCP type and "type" the NAT type.
        int type = NetChannelUtils.getNetChannel(mContext);

        String token = UserInfoBean.getInstance().getToken();

        int natType = UserInfoBean.getInstance().getNatType();

        int tcpType = UserInfoBean.getInstance().getTcpType();

        Map<String, String> params = new HashMap<String, String>();

        params.put("uid", uid);

        params.put("sid", str);

        params.put("umac", umac);

        params.put("net", "" + type);

        params.put("status", "" + tcpType);

        params.put("type", "" + natType);

        params.put("inner", inner);

        params.put("name", name);

        params.put("id", id);

        params.put("token", token);

        ServiceApI
                .getInstance()
                .doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.downAlarmVideo, Integer.valueOf(extra), new RequestListener() {

                    @Override
                    public void requestSuccess(String path, String str, String content, Object key) {

                        // With no listener the response is dropped silently, whereas cloudInfo
                        // logs the missing callback.
                        if(ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestSuccess(content, str, RequestType.DOWN_ALARM_VIDEO.code,key);
                    }

                    @Override
                    public void requestFail(String path, String str, int code, String msg) {

                        if(ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(code, msg, RequestType.DOWN_ALARM_VIDEO.code);
                    }
                });
    }

    /**
     * sids and date are passed unchanged under "sid" and "date", with pcode from ConfigInfo.
     */
    public void getCloudTimes(String sids,String date){

        Map<String, String> params = new HashMap<String, String>();

        String uid =  UserInfoBean.getInstance().getUserID();

        String token = UserInfoBean.getInstance().getToken();

        String packageName = ConfigInfo.pcode;

        params.put("uid", uid);

        params.put("sid", sids);

        params.put("date", date);

        params.put("pcode", packageName);

        params.put("token", token);

        ServiceApI
                .getInstance()
                .doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.getCloudTimes, new RequestListener() {

                    @Override
                    public void requestSuccess(String path, String str, String content, Object key) {

                        ithkRequestListener.requestSuccess(content, str, RequestType.GET_CLOUD_TIMES.code,key);
                    }

                    @Override
                    public void requestFail(String path, String str, int code, String msg) {

                        ithkRequestListener.requestFail(code, msg, RequestType.GET_CLOUD_TIMES.code);

                    }
                });
    }


    /**
     * str is sent unchanged under "sids", together with the MAC and user id from UserInfoBean and
     * pcode from ConfigInfo; the callbacks return early when no listener is set.
     */
    public void setDevSequence(String str){

        Map<String, String> params = new HashMap<String, String>();

        String uid =  UserInfoBean.getInstance().getUserID();

        String mac = UserInfoBean.getInstance().getMacAddress();

        String token = UserInfoBean.getInstance().getToken();

        String packageName = ConfigInfo.pcode;

        params.put("mac", mac);

        params.put("uid", uid);

        params.put("sids", str);

        params.put("pcode", packageName);

        params.put("token", token);

        ServiceApI
                .getInstance()
                .doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setDevSequence, new RequestListener() {

                    @Override
                    public void requestSuccess(String path, String str, String content, Object key) {
                        if(ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestSuccess(content, str, RequestType.SET_DEV_SEQ.code,key);
                    }

                    @Override
                    public void requestFail(String path, String str, int code, String msg) {
                        if(ithkRequestListener == null){
                            return;
                        }
                        ithkRequestListener.requestFail(code, msg, RequestType.SET_DEV_SEQ.code);
                    }
                });


    }
}
