/*
 * Builds request parameters for a signed-in user and posts them through the shared ServiceApI for
 * two operations: fetching a device's playback list and setting its alarm region. Each call
 * gathers uid, mac, umac, token and pcode, passes the device id as sid, and posts to a fixed path.
 * Replies arrive on an anonymous RequestListener, which forwards them to the ITHKRequestListener
 * given to setIthkRequestListener, tagged with a RequestType code. The listener is read only when
 * a reply arrives, and a reply that arrives while no listener is set is dropped.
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
import com.solrinor.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class ITHKVideoManager {
    private final String TAG = "ITHKVideoManager";
    private Context mContext;
    private int requestType = RequestType.PLAYBACK.code;
    private ITHKRequestListener ithkRequestListener;

    /**
     * Each request later casts this context to Activity, so it must be an Activity.
     */
    public ITHKVideoManager(Context ctx) {
        mContext = ctx;
    }


    public ITHKRequestListener getIthkRequestListener() {
        return ithkRequestListener;
    }

    public void setIthkRequestListener(ITHKRequestListener ithkRequestListener) {
        this.ithkRequestListener = ithkRequestListener;
    }

    public void getPlayBackList(String did) {
        Map<String, String> params = new HashMap<String, String>();
        String uid = SpUtil.getShareData("USER_id");
        String mac = UserInfoBean.getInstance().getMacAddress();
        // uid and token come from SpUtil keys, while mac comes from UserInfoBean; umac is their
        // plain concatenation, so uid "12" and mac "AB" give "12AB".
        String umac = uid + mac;
        String token = SpUtil.getShareData("token");

        params.put("uid", uid);
        params.put("umac", umac);
        params.put("mac", mac);
        params.put("pcode", ConfigInfo.pcode);
        params.put("sid", did);
        params.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.playBack, new RequestListener() {
            @Override
            public void requestSuccess(String url, String errcode, String errmsg, Object response) {
                if (ithkRequestListener == null) return;
                // The arguments are reordered: errmsg goes first and errcode second, followed by
                // the PLAYBACK code and the raw response.
                ithkRequestListener.requestSuccess(errmsg, errcode, RequestType.PLAYBACK.code, response);
            }

            @Override
            public void requestFail(String url, String errcode, int errmsg, String response) {
                if (ithkRequestListener == null) return;
                // The string errcode is not forwarded; only the int errmsg, the response text and
                // the PLAYBACK code are.
                ithkRequestListener.requestFail(errmsg, response, RequestType.PLAYBACK.code);
            }
        });
    }

    /**
     * Unlike getPlayBackList, token and mac come from getInstance() and uid and umac from
     * getInfoBean(), and nothing is read from SpUtil.
     */
    public void setAlarmArea(String sid, int widthStart, int widthEnd, int heightStart, int heightEnd){
        String pcode = ConfigInfo.pcode;
        String token = UserInfoBean.getInstance().getToken();
        String mac = UserInfoBean.getInstance().getMacAddress();
        String uid = UserInfoBean.getInfoBean().getUserID();
        String umac = UserInfoBean.getInfoBean().getUMac();
        Map<String, String> params = new HashMap<String, String>();
        // The coordinates are sent as decimal strings, and no range or start/end order is checked
        // here.
        params.put("widthStart", widthStart+"");
        params.put("widthEnd", widthEnd+"");
        params.put("heightStart", heightStart+"");
        params.put("heightEnd", heightEnd+"");

        params.put("sid", sid);
        params.put("uid", uid);
        params.put("mac", mac);
        params.put("umac", umac);
        params.put("pcode", pcode);
        params.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.setAlarmArea, new RequestListener() {
            @Override
            public void requestSuccess(String url, String errcode, String errmsg, Object response) {
                if (ithkRequestListener == null) return;
                // Tagging replies SET_ALARM_AREA lets one listener tell them apart from playback
                // replies.
                ithkRequestListener.requestSuccess(errmsg, errcode, RequestType.SET_ALARM_AREA.code, response);
            }

            @Override
            public void requestFail(String url, String errcode, int errmsg, String response) {
                if (ithkRequestListener == null) return;
                ithkRequestListener.requestFail(errmsg, response, RequestType.SET_ALARM_AREA.code);
            }
        });
     }
}
