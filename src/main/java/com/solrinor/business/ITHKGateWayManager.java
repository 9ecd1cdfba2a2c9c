/*
 * Wraps the gateway endpoints of the HTTP API. Each public method reads the user id, phone MAC and
 * token from UserInfoBean, adds its own arguments to a string map, and posts the map through
 * ServiceApI to one HttpConstants path. The answer arrives on an anonymous RequestListener, which
 * forwards it to the single ITHKRequestListener held here. Each forwarded answer carries a
 * RequestType code, so one listener can tell the calls apart. The listener is read when the answer
 * arrives, so it may be set or swapped after a request starts, and a null listener at that moment
 * drops the result.
 */
package com.solrinor.business;

import android.app.Activity;
import android.content.Context;

import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.constants.HttpConstants;
import com.solrinor.http.ServiceApI;
import com.solrinor.http.okhttp.response.RequestListener;
import com.solrinor.utils.MD5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 网关接口管理
 */

public class ITHKGateWayManager {

    /**
     * Passed as the tag to every doPostRequest this manager makes, and it is the same for all of
     * its methods.
     */
    private final String TAG = "ITHKGateWayManager";
    private ITHKRequestListener ithkRequestListener;
    /**
     * Used only to be cast to Activity for ServiceApI, so a Context that is not an Activity makes
     * every request method throw ClassCastException at the cast, before anything is posted.
     */
    private Context mContext;

    /**
     * Stores the context only, and no user data is read until a request method runs.
     */
    public ITHKGateWayManager(Context context) {
        mContext = context;
    }

    public ITHKRequestListener getIthkRequestListener() {
        return ithkRequestListener;
    }

    /**
     * Replaces any earlier listener. Requests already in flight report to whichever listener is
     * set when they finish, and null silences them.
     */
    public void setIthkRequestListener(ITHKRequestListener ithkRequestListener) {
        this.ithkRequestListener = ithkRequestListener;
    }


    /**
     * 获取网关列表
     */
    public void loadGateWayList() {
        // Each call builds its own map, so parameters from two requests are never mixed.
        Map<String, String> map = new HashMap<>();
        // Credentials are read on every call, so the next request picks up a change of user or
        // token in UserInfoBean.
        String mac = UserInfoBean.getInstance().getMacAddress();//获取手机MAC地址
        String uid = UserInfoBean.getInstance().getUserID();//用户id
        String token = UserInfoBean.getInstance().getToken();
        map.put("mac", mac);
        map.put("uid", uid);
        // Asks for page 1 with size 1000 in one request, and this method fetches no later page.
        map.put("page", "1");
        map.put("size", "1000");
        map.put("client", "android");
        map.put("token", token);
        // The method returns nothing itself, so callers learn the outcome only through the
        // callbacks below.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.getGatewayList,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        // Checked at response time rather than request time, so if the listener
                        // has been cleared meanwhile the result is discarded.
                        if (ithkRequestListener == null) {
                            return;
                        }

                        // The arguments are reordered here: the callback supplies msg before data,
                        // while the listener gets data first, then msg, then the request-type code
                        // and the untouched request tag.
                        ithkRequestListener.requestSuccess(data, msg, RequestType.GET_GATEWAY_LIST.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String data, int statusCode, String msg) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        // Only the status code and the message are forwarded, and the failure's
                        // data string is not passed on.
                        ithkRequestListener.requestFail(statusCode, msg, RequestType.GET_GATEWAY_LIST.code);
                    }
                });
    }


    /**
     * 修改网关名字
     *
     * @param gateWayId   //网关id
     * @param gateWayName //网关名字
     */
    public void changeGatewayName(final String gateWayId, final String gateWayName) {
        String mac = UserInfoBean.getInstance().getMacAddress();//获取手机MAC地址
        String uid = UserInfoBean.getInstance().getUserID();//用户id
        String token = UserInfoBean.getInstance().getToken();
        Map<String, String> map = new HashMap<>();
        // The gateway id goes under the key sid, which is the key every gateway request here uses
        // for it.
        map.put("sid", gateWayId);
        map.put("uid", uid);//用户id
        map.put("name", gateWayName);//网关名
        map.put("mac", mac);
        map.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths
                        .changeGatewayName,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(data, msg, RequestType.CHANGE_GATEWAY_NAME.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String data, int statusCode, String msg) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestFail(statusCode, msg, RequestType.CHANGE_GATEWAY_NAME.code);
                    }
                });
    }

    /**
     * 设置设备备注
     *
     * @param gateWayId   //网关id
     * @param seconds //备注
     */
    public void devRemark(final String gateWayId, final String seconds) {
        String mac = UserInfoBean.getInstance().getMacAddress();//获取手机MAC地址
        String uid = UserInfoBean.getInstance().getUserID();//用户id
        String token = UserInfoBean.getInstance().getToken();
        Map<String, String> map = new HashMap<>();
        map.put("sid", gateWayId);
        map.put("uid", uid);//用户id
        // The argument named seconds is sent as the remark text.
        map.put("remark", seconds);
        map.put("mac", mac);
        map.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths
                        .devRemark,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(data, msg, RequestType.DEV_REMARK.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String data, int statusCode, String msg) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestFail(statusCode, msg, RequestType.DEV_REMARK.code);
                    }
                });
    }

    /**
     * 删除网关
     *
     * @param gateWayId     //网关id
     * @param loggingOffPwd //注销密码
     */
    public void deleteGateway(final String gateWayId, final String loggingOffPwd) {
        String mac = UserInfoBean.getInstance().getMacAddress();//获取手机MAC地址
        String uid = UserInfoBean.getInstance().getUserID();//用户id
        String token = UserInfoBean.getInstance().getToken();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);//用户id
        map.put("sid", gateWayId);
        // The cancel password is sent as its MD5Util.md5 digest and not in the form the caller
        // gave.
        map.put("psd", MD5Util.md5(loggingOffPwd));//注销密码
        // umac is built as the user id, a comma and the MAC, for example uid 42 and mac aa:bb:cc
        // give 42,aa:bb:cc. It is not read from UserInfoBean.getUMac as in controlTerminal.
        map.put("umac", uid + "," + mac);
        map.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths
                        .deleteGateway,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(data, msg, RequestType.DELETE_GATEWAY.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String msg, int code, String data) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        // These parameters carry different names (msg second, code third, data
                        // fourth), but the positions forwarded match the other methods: the int
                        // status and the fourth string.
                        ithkRequestListener.requestFail(code, data, RequestType.DELETE_GATEWAY.code);
                    }
                });
    }


    /**
     * 控制单个终端
     *
     * @param gatewayId
     * @param terminal_id
     * @param status
     */
    public void controlTerminal(String gatewayId, String terminal_id, String status) {
        // Here umac comes ready-made from UserInfoBean.getUMac instead of being joined from the
        // uid and the MAC.
        final String umac = UserInfoBean.getInstance().getUMac();
        final String uid = UserInfoBean.getInstance().getUserID();//用户id
        String mac = UserInfoBean.getInstance().getMacAddress();//获取手机MAC地址
        String token = UserInfoBean.getInstance().getToken();
        Map<String, String> params = new HashMap();
        params.put("uid", uid);
        params.put("mac", mac);
        params.put("sn", terminal_id);
        params.put("sid", gatewayId);
        // status is passed on unchecked as the operation code ocode.
        params.put("ocode", status);
        params.put("umac", umac);
        params.put("token", token);
        // Uses the same controlTerminal path and RequestType as
        // ITHKTerminalManager.controlTerminal, but this version also sends mac and umac.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.controlTerminal,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(data, msg, RequestType.CONTROL_TERMINAL.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String data, int statusCode, String msg) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestFail(statusCode, msg, RequestType.CONTROL_TERMINAL.code);
                    }
                });
    }

    /**
     * 设置网关布防状态
     *
     * @param mcode
     * @param seconds
     */
    public void setAlarmStatus(String mcode, String seconds) {
        // The two alarm methods read the user data through UserInfoBean.getInfoBean and not
        // through getInstance.
        final String uid = UserInfoBean.getInfoBean().getUserID();//用户id
        String mac = UserInfoBean.getInfoBean().getMacAddress();//获取手机MAC地址
        final String umac = UserInfoBean.getInfoBean().getUMac();
        final String token = UserInfoBean.getInfoBean().getToken();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("mac", mac);
        params.put("umac", umac);
        params.put("sid", mcode);
        // The seconds argument is sent as the arming status, and mcode is sent as the gateway sid.
        params.put("status", seconds);
        params.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setGatewayAlarm,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(data, msg, RequestType.SET_GATEWAY_ALARM.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String data, int statusCode, String msg) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestFail(statusCode, msg, RequestType.SET_GATEWAY_ALARM.code);
                    }
                });
    }


    /**
     * 设置网关定时布防时间
     *
     * @param mcode
     * @param start
     * @param end
     */
    public void setGatewayAlarmTime(String mcode, String start, String end) {
        // Sends the same credential set as setAlarmStatus, with start and end in place of status.
        final String uid = UserInfoBean.getInfoBean().getUserID();//用户id
        String mac = UserInfoBean.getInfoBean().getMacAddress();//获取手机MAC地址
        final String umac = UserInfoBean.getInfoBean().getUMac();
        final String token = UserInfoBean.getInfoBean().getToken();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("mac", mac);
        params.put("umac", umac);
        params.put("sid", mcode);
        // Appending an empty string turns a null start or end into the text null, so the map never
        // holds a null for these two keys.
        params.put("start", start + "");
        params.put("end", end + "");
        params.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setGatewayAlarmTime,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(data, msg, RequestType.SET_GATEWAY_ALARM_TIME.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String data, int statusCode, String msg) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestFail(statusCode, msg, RequestType.SET_GATEWAY_ALARM_TIME.code);
                    }
                });
    }


}
