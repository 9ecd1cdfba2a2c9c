/*
 * Wraps the terminal endpoints of the HTTP API. Each method builds a string map, posts it with
 * ServiceApI to one HttpConstants path, and passes the answer to the single ITHKRequestListener,
 * tagged with a RequestType code. The constructor copies umac, token, MAC and user id into fields,
 * and most methods send those copies. A later login or token change is therefore not seen until a
 * new manager is built. relTerminal and the five-argument deleteTerminal read UserInfoBean again
 * on each call and take the token from getToken, while the field copy comes from SpUtil.
 */
package com.solrinor.business;

import android.app.Activity;
import android.content.Context;

import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.sdk.R;
import com.solrinor.constants.HttpConstants;
import com.solrinor.http.ServiceApI;
import com.solrinor.http.okhttp.response.RequestListener;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 终端接口管理
 */

public class ITHKTerminalManager {
    /**
     * Copy of the user's umac taken once in the constructor. getTerminalList and addTerminal send
     * it, while deleteTerminal(mcode, terminalId) and bindTerminal join their own value from uid
     * and mac.
     */
    private String umac;
    /**
     * Read from SpUtil under the key token at construction, not from UserInfoBean.
     */
    private String token;
    private String mac;
    private String uid;
    private final String TAG = "ITHKTerminalManager";
    private ITHKRequestListener ithkRequestListener;
    private Context mContext;
    /**
     * The context must be an Activity, because every request casts it. addTerminal also uses it to
     * look up localized terminal names.
     */
    public ITHKTerminalManager(Context mContext) {
        this.mContext = mContext;
        // The values read here stay fixed for the life of this manager.
        umac = UserInfoBean.getInstance().getUMac();
        token = SpUtil.getShareData("token");
        mac = UserInfoBean.getInstance().getMacAddress();
        uid = UserInfoBean.getInstance().getUserID();
    }

    public ITHKRequestListener getIthkRequestListener() {
        return ithkRequestListener;
    }

    /**
     * The listener is read when each response arrives, and if it is null then, that result is
     * dropped.
     */
    public void setIthkRequestListener(ITHKRequestListener ithkRequestListener) {
        this.ithkRequestListener = ithkRequestListener;
    }

    /**
     * 获取终端列表数据
     */
    public void getTerminalList(String mcode){
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("mac",mac);
        map.put("umac",umac);
        // The gateway is identified by mcode and sent under sid.
        map.put("sid",mcode);
        map.put("token",token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext,TAG, map, HttpConstants.Paths.getTerminalList,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        // Swaps the order for the listener: data comes first, then msg, then the
                        // request-type code and the request tag.
                        ithkRequestListener.requestSuccess(data, msg, RequestType.GET_TERMINAL_LIST.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String data, int statusCode, String msg) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        // The failure's data string is not forwarded, only the status code and the
                        // message.
                        ithkRequestListener.requestFail(statusCode, msg , RequestType.GET_TERMINAL_LIST.code);
                    }
                });
    }

    /**
     * 向服务器添加终端设备
     */
    public void addTerminal(String mcode,String deviceId,String code,String pcode){
        // Derives the display name from the type code through string resources, so the name sent
        // follows the device language. A null code throws NullPointerException at the first
        // equals, before any request is made.
        String name = null;
        // Matching uses exact string equality. For example, 003 picks terminal_hwrt, while 3 or
        // 0003 fall through to the unknown name.
        if(code.equals("001")){
            name = mContext.getString(R.string.terminal_mc);
        } else if(code.equals("002")) {
            name = mContext.getString(R.string.terminal_cc);

        } else if(code.equals("003")) {
            name = mContext.getString(R.string.terminal_hwrt);

        } else if(code.equals("004")) {
            name = mContext.getString(R.string.terminal_yg);

        } else if(code.equals("005")) {
            name = mContext.getString(R.string.terminal_mq);

        } else if(code.equals("006")) {
            name = mContext.getString(R.string.terminal_sos);

        } else if(code.equals("007")) {
            name = mContext.getString(R.string.terminal_ml);

        } else if(code.equals("008")) {
            name =  mContext.getString(R.string.terminal_mul);

        } else if(code.equals("100")) {
            name = mContext.getString(R.string.terminal_ddcl);

        } else if(code.equals("101")) {
            name = mContext.getString(R.string.terminal_ddm);

        } else if(code.equals("102")) {
            name = mContext.getString(R.string.terminal_led);

        } else if(code.equals("103")) {
            name =  mContext.getString(R.string.terminal_dzs);

        } else if(code.equals("104")) {
            name = mContext.getString(R.string.terminal_sgbj);


        } else if(code.equals("105")) {
            name =  mContext.getString(R.string.terminal_cz);

        }else if(code.equals("009")) {
            name = mContext.getString(R.string.terminal_remote_control);
        }else if(code.equals("010")) {
            name = mContext.getString(R.string.terminal_remote_control);
        }else{
            // Any code not listed above, including an empty string, gets the terminal_unknow name
            // and is still posted.
            name = mContext.getString(R.string.terminal_unknow);
        }
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("mac",mac);
        map.put("sn",deviceId);
        // mcode goes out as the gateway sid, while the pcode argument is sent under the key mcode,
        // so callers must keep the two in this order.
        map.put("sid",mcode);
        // The raw type code is sent along with the name derived from it.
        map.put("code",code);
        map.put("umac",umac);
        map.put("name",name);
        map.put("mcode",pcode);
        map.put("token",token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext,TAG, map, HttpConstants.Paths.addTerminal,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(data, msg, RequestType.ADD_TERMINAL.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String data, int statusCode, String msg) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestFail(statusCode, msg , RequestType.ADD_TERMINAL.code);
                    }
                });
    }

    /**
     * 终端添加至主机
     * @param mcode
     * @param mainSn
     * @param subSn
     * @param code
     * @param operationCode
     */
    public void relTerminal(String mcode,String mainSn,String subSn,int code,int operationCode){
        // These locals shadow the constructor copies, so this call sends the current UserInfoBean
        // values.
        final String token = UserInfoBean.getInstance().getToken();
        final String umac = UserInfoBean.getInstance().getUMac();
        final String uid = UserInfoBean.getInstance().getUserID();
        String mac = UserInfoBean.getInstance().getMacAddress();

        Map<String,String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("mac",mac);
        // ConfigInfo.cp_version chooses the key names: exactly 2.0 sends main and sub, and any
        // other value sends mainsn and subsn. A null cp_version throws at equals.
        if(ConfigInfo.cp_version.equals("2.0")){ //2.0版本参数名
            params.put("main",mainSn);
            params.put("sub",subSn);
        }else{ //旧版本参数名
            params.put("mainsn",mainSn);
            params.put("subsn",subSn);
        }

        params.put("sid",mcode);
        // The mode is always sent as 1.
        params.put("mode","1");
        params.put("umac",umac);
        params.put("token",token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext,TAG, params, HttpConstants.Paths.addTerminalRel,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(data, msg, RequestType.ADD_TERMINAL_REL.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String data, int statusCode, String msg) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestFail(statusCode, msg , RequestType.ADD_TERMINAL_REL.code);
                    }
                });
    }

    /**
     * 终端移除主机
     * @param mcode
     * @param mainSn
     * @param subSn
     * @param code
     * @param operationCode
     */
    public void deleteTerminal(String mcode,String mainSn,String subSn,int code,int operationCode) {

        // Uses the same fresh reads as relTerminal to build the same keys with the same
        // version-dependent names, but posts to delTerminalRel and reports DEL_TERMINAL_REL.
        final String token = UserInfoBean.getInstance().getToken();
        final String umac = UserInfoBean.getInstance().getUMac();
        final String uid = UserInfoBean.getInstance().getUserID();
        String mac = UserInfoBean.getInstance().getMacAddress();

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("mac", mac);
        params.put("umac", umac);
        params.put("sid", mcode);
        params.put("mode", "1");
        params.put("token",token);
        if (ConfigInfo.cp_version.equals("2.0")) { //2.0版本参数名
            params.put("main", mainSn);
            params.put("sub", subSn);
        } else { //旧版本参数名
            params.put("mainsn", mainSn);
            params.put("subsn", subSn);
        }

        ServiceApI.getInstance().doPostRequest((Activity) mContext,TAG, params, HttpConstants.Paths.delTerminalRel,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(data, msg, RequestType.DEL_TERMINAL_REL.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String data, int statusCode, String msg) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestFail(statusCode, msg , RequestType.DEL_TERMINAL_REL.code);
                    }
                });
    }

    /**
     * 修改终端名字
     * @param mcode
     * @param terminalId
     * @param terminalName
     */
    public void setTerminalName(String mcode,String terminalId,String terminalName) {
        // Sends only uid, sn, sid, name and the cached token, with no mac or umac.
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("sn",terminalId);
        map.put("sid",mcode);
        map.put("name",terminalName);
        map.put("token",token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext,TAG, map, HttpConstants.Paths.setTerminalName,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(data, msg, RequestType.SET_TERMINAL_NAME.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String data, int statusCode, String msg) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestFail(statusCode, msg , RequestType.SET_TERMINAL_NAME.code);
                    }
                });
    }


    /**
     * 删除终端
     * @param mcode
     * @param terminalId
     */
    public void deleteTerminal(String mcode,String terminalId) {
        // This overload takes only the gateway and terminal ids and posts to the deleteTerminal
        // path rather than the relation-removal path used above.
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("sn",terminalId);
        // umac is joined from the cached uid and mac instead of taken from the umac field. For
        // example, 42 and aa:bb give 42,aa:bb.
        map.put("umac",uid + "," + mac);
        map.put("sid",mcode);
        map.put("token",token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext,TAG, map, HttpConstants.Paths.deleteTerminal,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(data, msg, RequestType.DELETE_TERMINAL.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String data, int statusCode, String msg) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestFail(statusCode, msg , RequestType.DELETE_TERMINAL.code);
                    }
                });
    }

    /**
     * 控制终端
     * @param mcode
     * @param terminalId
     * @param operationCode
     */
    public void controlTerminal(String mcode,String terminalId,String operationCode) {
        // Uses the same path and RequestType as ITHKGateWayManager.controlTerminal but sends fewer
        // keys: uid, sn, ocode, sid and token.
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("sn",terminalId);
        map.put("ocode",operationCode);
        map.put("sid",mcode);
        map.put("token",token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext,TAG, map, HttpConstants.Paths.controlTerminal,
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

                        ithkRequestListener.requestFail(statusCode, msg , RequestType.CONTROL_TERMINAL.code);
                    }
                });
    }

    /**
     * 绑定终端
     * @param mcode
     * @param code
     * @param deviceId
     */
    public void bindTerminal(String mcode,String code,String deviceId) {
        // The argument order here is (mcode, code, deviceId), unlike addTerminal's (mcode,
        // deviceId, code), so a swapped call still compiles because all three are Strings.
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("mac",mac);
        map.put("sn",deviceId);
        map.put("sid",mcode);
        map.put("code",code);
        // Like the two-argument deleteTerminal, this joins umac from the cached uid and mac rather
        // than using the umac field.
        map.put("umac",uid + "," + mac);
        map.put("token",token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext,TAG, map, HttpConstants.Paths.bindTerminal,
                new RequestListener() {
                    //请求成功
                    @Override
                    public void requestSuccess(String tag, String msg, String data, Object mRequestTag) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        ithkRequestListener.requestSuccess(data, msg, RequestType.BIND_TERMINAL.code, mRequestTag);
                    }

                    //请求失败
                    @Override
                    public void requestFail(String tag, String data, int statusCode, String msg) {
                        if (ithkRequestListener == null) {
                            return;
                        }

                        // Only the status code and the message reach the listener, and the
                        // failure's data string is left out.
                        ithkRequestListener.requestFail(statusCode, msg , RequestType.BIND_TERMINAL.code);
                    }
                });
    }
}
