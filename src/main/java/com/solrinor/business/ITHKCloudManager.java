/*
 * Builds and posts the cloud-service requests (combo list, order creation, order list, payment
 * intent, cloud info) through the ServiceApI singleton and relays each outcome to one
 * ITHKRequestListener. Every method assembles a fresh string map that always carries pcode from
 * ConfigInfo, client "android" and the token read from UserInfoBean at call time, then posts it to
 * a path from HttpConstants.Paths. The anonymous callbacks drop the path and tag the result with a
 * RequestType code, so the single listener can tell which call answered. The stored context is
 * cast to Activity on every post, and the listener field is read only when a response comes back.
 */
package com.solrinor.business;

import android.app.Activity;
import android.content.Context;

import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.constants.HttpConstants;
import com.solrinor.http.ServiceApI;
import com.solrinor.http.okhttp.response.RequestListener;
import com.camera.log.Log;
import com.solrinor.utils.ConfigInfo;

import java.util.HashMap;
import java.util.Map;

public class ITHKCloudManager {

    /**
     * Passed to doPostRequest as the request tag for every call here and used as the log tag in
     * cloudInfo.
     */
    private final String TAG = ITHKCloudManager.class.getSimpleName();

    /**
     * Shared by every callback and read at response time, so replacing it redirects replies to
     * requests already in flight. Only cloudInfo checks it for null; the other callbacks
     * dereference it, so it must be set before their responses arrive.
     */
    private ITHKRequestListener ithkRequestListener;

    public ITHKRequestListener getIthkRequestListener() {
        return ithkRequestListener;
    }

    public void setIthkRequestListener(ITHKRequestListener ithkRequestListener) {
        this.ithkRequestListener = ithkRequestListener;
    }

    /**
     * Cast to Activity in each request method, so it must be an Activity or every call throws
     * ClassCastException.
     */
    private android.content.Context mContext;

    public ITHKCloudManager(Context context){
        mContext = context;
    }

    /**
     * Posts sid and uid with the common fields; the reply reaches the listener tagged with
     * RequestType.CLOUD_COMBO_LIST.code.
     */
    public void cloudComboList(String uid,String sid){

        Map<String, String> params = new HashMap<String, String>();

        // Read per call, so a token changed in UserInfoBean is used by the next request.
        String token = UserInfoBean.getInstance().getToken();

        params.put("sid", sid);

        params.put("uid", uid);

        params.put("pcode", ConfigInfo.pcode);

        params.put("client", "android");

        params.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG,params, HttpConstants.Paths.cloudComboList, new RequestListener() {
            @Override
            public void requestSuccess(String path, String str, String content, Object key) {
                // The listener gets content first, then str, then the request-type code and key;
                // the path argument is dropped.
                ithkRequestListener.requestSuccess(content,str,RequestType.CLOUD_COMBO_LIST.code,key);
            }

            @Override
            public void requestFail(String path, String str, int code, String msg) {
                ithkRequestListener.requestFail(code,msg,RequestType.CLOUD_COMBO_LIST.code);
            }
        });

    }

    /**
     * id is sent as comboId, and code is sent unchanged under "code", separate from the
     * request-type code the callbacks add.
     */
    public void cloudCreateOrder(String sid,String uid,String id,String code){

        Map<String, String> params = new HashMap<String, String>();

        String token = UserInfoBean.getInstance().getToken();

        params.put("sid", sid);

        params.put("uid", uid);

        params.put("pcode", ConfigInfo.pcode);

        params.put("comboId", id);

        params.put("client", "android");

        params.put("code", code);

        params.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG,params, HttpConstants.Paths.cloudCreateOrder, new RequestListener() {
            @Override
            public void requestSuccess(String path, String str, String content, Object key) {
                ithkRequestListener.requestSuccess(content,str, RequestType.CLOUD_CREATE_ORDER.code,key);
            }

            @Override
            public void requestFail(String path, String str, int code, String msg) {
                ithkRequestListener.requestFail(code,msg, RequestType.CLOUD_CREATE_ORDER.code);
            }
        });
    }

    public void cloudOrderList(String sid, String uid){

        Map<String, String> params = new HashMap<String, String>();

        String token = UserInfoBean.getInstance().getToken();

        params.put("sid", sid);

        params.put("uid", uid);

        params.put("pcode", ConfigInfo.pcode);

        params.put("client", "android");

        params.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG,params, HttpConstants.Paths.cloudOrderList, new RequestListener() {
            @Override
            public void requestSuccess(String path, String str, String content, Object key) {
                ithkRequestListener.requestSuccess(content,str, RequestType.CLOUD_ORDER_LIST.code,key);
            }

            @Override
            public void requestFail(String path, String str, int code, String msg) {
                ithkRequestListener.requestFail(code,msg, RequestType.CLOUD_ORDER_LIST.code);
            }
        });
    }


    /**
     * Unlike the other methods here, sends no sid; time is passed through as given.
     */
    public void createPaymentIntent(String uid, String comboId , String time){

        Map<String, String> params = new HashMap<String, String>();

        String token = UserInfoBean.getInstance().getToken();

        params.put("uid", uid);

        params.put("comboId", comboId);

        params.put("pcode", ConfigInfo.pcode);

        params.put("client", "android");

        params.put("token", token);

        params.put("time", time);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG,params, HttpConstants.Paths.createPaymentIntent, new RequestListener() {
            @Override
            public void requestSuccess(String path, String str, String content, Object key) {
                ithkRequestListener.requestSuccess(content,str, RequestType.CREATE_PAYMENT_INTENT.code,key);
            }

            @Override
            public void requestFail(String path, String str, int code, String msg) {
                ithkRequestListener.requestFail(code,msg, RequestType.CREATE_PAYMENT_INTENT.code);
            }
        });

    }


    /**
     * The only method in this class whose callbacks check the listener for null; without one, the
     * outcome is just logged as an error and dropped.
     */
    public void cloudInfo(String uid, String sid){

        Map<String, String> params = new HashMap<String, String>();

        String token = UserInfoBean.getInstance().getToken();

        params.put("uid", uid);

        params.put("sid", sid);

        params.put("pcode", ConfigInfo.pcode);

        params.put("client", "android");

        params.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG,params, HttpConstants.Paths.cloudInfo, new RequestListener() {
            @Override
            public void requestSuccess(String path, String str, String content, Object key) {
                if(ithkRequestListener != null)
                    ithkRequestListener.requestSuccess(content,str, RequestType.CLOUD_INFO.code,key);
                else{
                    Log.e(TAG,"没有设置回调");
                }
            }

            @Override
            public void requestFail(String path, String str, int code, String msg) {
                if(ithkRequestListener != null)
                    ithkRequestListener.requestFail(code,msg, RequestType.CLOUD_INFO.code);
                else{
                    Log.e(TAG,"没有设置回调");
                }
            }
        });

    }

}
