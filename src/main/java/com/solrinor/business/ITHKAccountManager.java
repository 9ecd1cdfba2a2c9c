/*
 * Sends account requests to the server through the ServiceApI singleton and reports each result to
 * one ITHKRequestListener with a RequestType code, covering login, registration, name checks,
 * verification codes, password reset and change, security questions, secure mail and account
 * disabling. Calls that need a session key first save their arguments and a request type in
 * fields; when UserInfoBean holds an empty key they call getKey, and requestSuccess reruns the
 * saved call once the security path answers OK. Login, register and checkName answers come back to
 * this object and are sorted by URL, while the other calls use inline listeners that forward with
 * a fixed type. Only one request can be pending at a time, because each call overwrites the shared
 * fields and requestType.
 */
package com.solrinor.business;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.solrinor.bean.DeviceInfoBean;
import com.camera.bean.SolrinorJsonBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.constants.HttpConstants;
import com.solrinor.constants.SpConstants;
import com.solrinor.http.ServiceApI;
import com.solrinor.http.okhttp.response.RequestListener;
import com.solrinor.utils.AES;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.Dec_Enc;
import com.solrinor.utils.MD5Util;
import com.solrinor.utils.RandomNum;
import com.solrinor.utils.SHA1Util;
import com.solrinor.utils.SpUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * login 2.0 账号相关Manage
 */
public class ITHKAccountManager implements RequestListener {
    /**
     * Passed as the tag argument of every ServiceApI request made here.
     */
    private final String TAG = "ITHKAccountManager";
    /**
     * Every request casts this to Activity, so it must be an Activity or the cast throws
     * ClassCastException.
     */
    private Context mContext;
    /**
     * Receives every result. The result paths of login, register, checkName, getPhoneCode,
     * setMail, getInternationalCode and this object's requestFail call it without a null check, so
     * set it before using those.
     */
    private ITHKRequestListener ithkRequestListener;
    /**
     * 请求类型
     */
    private int requestType = RequestType.CHECK_NAME.code;
    /**
     * The trimmed login name and password are kept so requestSuccess can replay login after a key
     * fetch; mPass is replaced by its MD5 once a login answers OK.
     */
    private String mName;
    private String mPass;
    /**
     * Register password, kept apart from mPass so a pending registration does not overwrite login
     * data.
     */
    private String mRPass;
    /**
     * Shared by register, getEmailCode, getPhoneCode and initPass, so whichever of them ran last
     * decides what a replay sends.
     */
    private String mUid;
    private String mType;
    private String mCode;
    /**
     * Name for a pending checkName replay, kept untrimmed as given.
     */
    private String mCheckName;
    /**
     * Step for a pending initPass replay; it decides which fields initPass adds.
     */
    private int mStep;
    /**
     * Phone number for a pending getPhoneCode replay.
     */
    private String mPhone;
    /**
     * Holds initPass's psd, code, type, value, question and answer in that order; the replay in
     * requestSuccess reads indexes 0 to 5 in the same order.
     */
    private String[] mInitArgs;

    public ITHKRequestListener getIthkRequestListener() {
        return ithkRequestListener;
    }

    public void setIthkRequestListener(ITHKRequestListener ithkRequestListener) {
        this.ithkRequestListener = ithkRequestListener;
    }

    /**
     * 构造函数，保存上下文
     */
    public ITHKAccountManager(Context context) {
        // Stored as passed; nothing here copies or checks it.
        mContext = context;
    }

    /**
     * 获取秘钥
     */
    private void getKey() {
        // If the package lookup fails, this text stays and goes into both the HMAC inputs and the
        // cv parameter, so the server sees the same value in all of them.
        String versionName = "???";
        try {
            versionName = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
        }
        // The AES key is the first 16 hex characters of an HMAC-SHA1 over the client name, app
        // version and protocol version 2.0, so it changes with every app version.
        String AES_KEY = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", "androidithink" + versionName + "2.0").substring(0, 16);
        // Refreshes ServiceApI.pubKey, which the next lines read; it must run before them.
        ServiceApI.getInstance().initRSA();
        try {
            // The public exponent is hex-encoded first and the modulus second.
            // BigInteger.toByteArray gives two's-complement bytes, so a value with its top bit set
            // gains a leading zero byte and its hex begins with "00".
            String modulusString = bytesToHexString(ServiceApI.pubKey.getPublicExponent()
                    .toByteArray());
            String keyString = bytesToHexString(ServiceApI.pubKey.getModulus()
                    .toByteArray());
            // Exponent hex, a colon, then modulus hex.
            String totalKey = modulusString + ":" + keyString; // 公钥
            // totalKey为pk
            long keyTime = System.currentTimeMillis();
            // The stored key_time is later read by register, checkName, initPass and
            // getInternationalCode for their tokens, so it must be saved before any replay runs.
            SpUtil.putShareData(SpConstants.expLocalPub, modulusString);
            SpUtil.putShareData("modLocalPub", keyString);
            SpUtil.putShareData("key_time", keyTime + "");
            // pk is the combined public key text encrypted with the version-derived AES key.
            String pk = AES.Encrypt(totalKey, AES_KEY);
            // This token covers version, timestamp and protocol, and tm carries the same keyTime
            // so both sides use one value.
            String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", versionName + keyTime + "2.0android");
            // Random string from genRandomNum(8); it encodes the parameter text and is then sent
            // in front of it.
            String keymw = RandomNum.genRandomNum(8);
            Map<String, String> param = new HashMap<>();
            param.put("cl", "android");
            param.put("cv", versionName);
            param.put("pv", "2.0");
            param.put("pk", pk);
            param.put("tm", keyTime + "");
            param.put("token", token);
            // The map is serialized to one string, encoded with keymw, and the body is keymw
            // followed by the encoded text.
            String parama = ServiceApI.mapToString(param);
            String paramb = new Dec_Enc().Encode(parama, keymw);
            String path = HttpConstants.Paths.security;
            // This object is the listener, so the answer arrives in requestSuccess with the
            // security path as URL, where the pending request is replayed.
            ServiceApI.getInstance().getKey((Activity) mContext, TAG, path, keymw + paramb, this);
        } catch (Exception e) {
            // Any exception is only printed: the pending request is not sent and the listener gets
            // no callback.
            e.printStackTrace();
        }
    }

    /**
     * byte数组到十六进制
     */
    public static String bytesToHexString(byte[] bytes) {
        // For the bytes {0x0A, 0xFF} the loop builds "0a" then "ff", giving "0aff" in lowercase.
        StringBuilder sb = new StringBuilder("");
        // A null or empty array gives null rather than an empty string.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a negative byte into 0 to 255, so (byte) -1 becomes 255 and then "ff"
            // instead of a sign-extended int.
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Integer.toHexString drops leading zeros, so 0x0A gives "a"; the zero pads it to two
            // characters.
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    /**
     * 登录判断
     */
    public void login(String name, String pass) {
        // A null name or password returns at once without any listener callback.
        if (name == null || pass == null) {

            return;
        }
        // The trimmed values are saved so a replay after getKey sends the same input.
        name = name.trim();
        pass = pass.trim();
        mName = name;
        mPass = pass;
        requestType = RequestType.LOGIN.code;
        // With an empty session key, only the key fetch is sent now; requestSuccess calls login
        // again with mName and mPass.
        if (UserInfoBean.getInstance().getKey().equals("")) {

            getKey();
            return;
        }
        // Token is an HMAC-SHA1 hex over the trimmed name and password joined with no separator.
        String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", name + pass);
        Map<String, String> map = new HashMap<>();
        map.put("uid", name);
        // Only the MD5 of the password is sent; the same hash is stored in UserInfoBean after a
        // successful login.
        map.put("psd", MD5Util.md5(pass));
        map.put("isnew", "1");
        map.put("pcode", ConfigInfo.pcode);
        map.put("token", token);
        // Uses this object as listener, so the answer is handled in requestSuccess under the login
        // path.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.login, this);
    }

    /**
     * 注册功能
     */
    public void register(String uid, String psd, String regType, String code) {
        // All four arguments must be non-null; uid and psd are trimmed, while regType and code are
        // sent as given.
        if (uid == null || psd == null || regType == null || code == null) {

            return;
        }
        uid = uid.trim();
        psd = psd.trim();
        mUid = uid;
        mRPass = psd;
        mType = regType;
        mCode = code;
        requestType = RequestType.REGISTER.code;
        // With no key yet, the arguments stay in mUid, mRPass, mType and mCode and the call is
        // replayed after getKey.
        if (UserInfoBean.getInstance().getKey().equals("")) {

            getKey();
            return;
        }

        // The token joins uid, MAC address and the key_time saved by getKey, so a new key fetch
        // changes it.
        String mac = UserInfoBean.getInstance().getMacAddress();
        String keyTime = (String) SpUtil.getShareData("key_time");
        String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", uid + mac + keyTime);
        String pcode = ConfigInfo.pcode;
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("mac", mac);
        map.put("psd", MD5Util.md5(psd));
        map.put("type", regType);
        map.put("code", code);
        map.put("pcode", pcode);
        map.put("token", token);
        // Answer goes to this object's requestSuccess, which forwards it as REGISTER.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.regist, this);
    }

    /**
     * 单纯地检测是否可以注册
     */
    public void checkName(String name) {
        // Unlike login, the name is not trimmed before it is saved and sent.
        if (name == null) {

            return;
        }

        mCheckName = name;
        requestType = RequestType.CHECK_NAME.code;
        if (UserInfoBean.getInstance().getKey().equals("")) {

            getKey();
            return;
        }

        // Token input is name, MAC and key_time, in that order.
        String keyTime = (String) SpUtil.getShareData("key_time");
        String mac = UserInfoBean.getInstance().getMacAddress();
        String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", name + mac
                + keyTime);
        Map<String, String> map = new HashMap<>();
        map.put("mac", mac);
        map.put("uid", name);
        map.put("token", token);
        // Answer is handled in requestSuccess under the checkName path and forwarded as
        // CHECK_NAME.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.checkName, this);
    }

    /**
     * 获取验证码： 邮箱验证
     *
     * @param mail 邮箱
     */
    public void getEmailCode(String mail, String type) {
        // Only mail is checked; a null type is saved and sent as is.
        if (mail == null) {
            return;
        }
        mail = mail.trim();
        mUid = mail;
        mType = type;
        requestType = RequestType.SEND_MAIL_CODE.code;

        if (UserInfoBean.getInstance().getKey().equals("")) {

            getKey();
            return;
        }
        String mac = UserInfoBean.getInstance().getMacAddress();
        // This token uses the time held by UserInfoBean, not the key_time in SharedPreferences.
        String ptimes = UserInfoBean.getInstance().getTime();
        String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", mail + mac + ptimes);
        Map<String, String> map = new HashMap<>();
        map.put("uid", mail);
        map.put("pcode", ConfigInfo.pcode);
        map.put("type", type);
        // The trimmed address is sent both as uid and as mail.
        map.put("mail", mail);
        map.put("token", token);
        // The inline listener drops url and result, forwards status, json and object, and reports
        // the type as SEND_MAIL_CODE whatever requestType holds by then.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.sendEmailCode, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String status, Object object) {
                // With no listener set, the answer is dropped.
                if (ithkRequestListener == null) {

                    return;
                }
                ithkRequestListener.requestSuccess(status, json, RequestType.SEND_MAIL_CODE.code, object);
            }

            @Override
            public void requestFail(String url, String result, int errorNo, String status) {
                if (ithkRequestListener == null) {

                    return;
                }
                ithkRequestListener.requestFail(errorNo, status, RequestType.SEND_MAIL_CODE.code);
            }
        });
    }

    /**
     * 获取验证码： 手机验证
     *
     * @param uid   用户名
     * @param phone 手机号
     * @param type  类型
     */
    public void getPhoneCode(String uid, String phone, String type) {
        // Both uid and phone must be non-null and are trimmed; type is not checked.
        if (uid == null || phone == null) {

            return;
        }
        uid = uid.trim();
        phone = phone.trim();
        mUid = uid;
        mType = type;
        mPhone = phone;
        requestType = RequestType.SEND_PHONE_CODE.code;
        if (UserInfoBean.getInstance().getKey().equals("")) {

            getKey();
            return;
        }
        String mac = UserInfoBean.getInstance().getMacAddress();
        String ptimes = UserInfoBean.getInstance().getTime();

        // Token joins uid, MAC and the UserInfoBean time, as in getEmailCode, but the phone number
        // is not part of it.
        String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", uid + mac + ptimes);
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pcode", ConfigInfo.pcode);
        map.put("type", type);
        map.put("phone", phone);
        map.put("token", token);
        // Answers are forwarded as SEND_PHONE_CODE.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.sendPhoneCode, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String status, Object object) {
                ithkRequestListener.requestSuccess(status, json, RequestType.SEND_PHONE_CODE.code, object);
            }

            @Override
            public void requestFail(String url, String result, int errorNo, String status) {
                ithkRequestListener.requestFail(errorNo, status, RequestType.SEND_PHONE_CODE.code);


            }
        });
    }

    /**
     * 设置新密码
     *
     * @param uid      用户名
     * @param step     步骤
     * @param psd      密码
     * @param code     验证码
     * @param type     是邮箱、手机还是密保问题
     * @param value    邮箱或者手机验证码
     * @param question 密保问题
     * @param asswer   密保问题答案
     */
    public void initPass(String uid, int step, String psd, String code, String type, String value, String question, String asswer) {
        // Only uid is required; psd is trimmed only when present.
        if (uid == null) {


            return;
        }
        uid = uid.trim();
        if (psd != null) {
            psd = psd.trim();
        }
        requestType = RequestType.INIT_PSD.code;
        mUid = uid;
        mStep = step;
        // Arguments are saved in a fixed order so a replay after getKey can pass them back
        // unchanged.
        mInitArgs = new String[]{psd, code, type, value, question, asswer};
        if (UserInfoBean.getInstance().getKey().equals("")) {

            getKey();
            return;
        }
        String mac = UserInfoBean.getInstance().getMacAddress();
        String keyTime = (String) SpUtil.getShareData("key_time");
        // Token is uid, MAC and key_time, the same inputs as register.
        String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", uid + mac + keyTime);
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("mac", mac);
        // Step is sent as a decimal string; steps other than 2 and 3 send only these base fields.
        map.put("step", step + "");
        map.put("pcode", ConfigInfo.pcode);
        // 步骤判断
        if (step == 2) {
            map.put("type", type);
            if (type.equals("mail")) {
                map.put("mcode", value);
            } else if (type.equals("phone")) {
                map.put("phcode", value);
            } else if (type.equals("issue")) {
                map.put("question", question);
                map.put("answer", asswer);
            }
            map.put("code", code);
        } else if (step == 3) {
            map.put("psd", MD5Util.md5(psd));
            map.put("code", code);
        }
        // Answers are forwarded as INIT_PSD without touching requestType.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.initPassword, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String status, Object object) {
                if (ithkRequestListener == null) {

                    return;
                }
                ithkRequestListener.requestSuccess(status, json, RequestType.INIT_PSD.code, object);
            }

            @Override
            public void requestFail(String url, String result, int errorNo, String status) {
                if (ithkRequestListener == null) {

                    return;
                }
                ithkRequestListener.requestFail(errorNo, status, RequestType.INIT_PSD.code);
            }
        });
    }

    /**
     * 设置账号保密邮箱
     *
     * @param mail 邮箱
     * @param code 验证码
     */
    public void setMail(String mail, String code) {

        // Uses the logged-in user's id and token from UserInfoBean; there is no key check, no
        // replay and no argument check.
        String uid = UserInfoBean.getInstance().getUserID();
        String token = UserInfoBean.getInstance().getToken();

        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pcode", ConfigInfo.pcode);
        map.put("code", code);
        map.put("mail", mail);
        map.put("token", token);
        // Answers are forwarded as SET_MAIL.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.setMail, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String status, Object object) {
                ithkRequestListener.requestSuccess(status, json, RequestType.SET_MAIL.code, object);
            }

            @Override
            public void requestFail(String url, String result, int errorNo, String status) {

                ithkRequestListener.requestFail(errorNo, status, RequestType.SET_MAIL.code);

            }
        });

    }

    /**
     * 获取国际化默认码
     */
    public void getInternationalCode() {
        String mac = UserInfoBean.getInstance().getMacAddress();
        String keyTime = (String) SpUtil.getShareData("key_time");
        String pcode = ConfigInfo.pcode;
        // The token is built before the key check; when getKey runs instead, the replay builds it
        // again from the key_time getKey has just saved.
        String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", mac + keyTime + pcode);

        // requestType is set before the check so a replay after getKey calls this method again.
        requestType = RequestType.GET_INTERNATION_CODE.code;
        if (UserInfoBean.getInstance().getKey().equals("")) {

            getKey();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mac", mac);
        map.put("pcode", pcode);
        map.put("token", token);
        // Answers are forwarded as GET_INTERNATION_CODE.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.getInternationalCode, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String status, Object object) {

                ithkRequestListener.requestSuccess(status, json, RequestType.GET_INTERNATION_CODE.code, object);
            }

            @Override
            public void requestFail(String url, String result, int errorNo, String status) {

                ithkRequestListener.requestFail(errorNo, status, RequestType.GET_INTERNATION_CODE.code);
            }
        });
    }


    /**
     * 修改密码
     *
     * @param psd 新密码
     * @param old 旧密码
     */
    public void changePass(String psd, String old) {
        // Both passwords must be non-null; they are trimmed and sent only as MD5 hashes.
        if (psd == null || old == null) {
            return;
        }
        psd = psd.trim();
        old = old.trim();
        // Reads the user id and token through getInfoBean, whereas the other calls use
        // getInstance.
        String uid = UserInfoBean.getInfoBean().getUserID();
        String token = UserInfoBean.getInfoBean().getToken();

        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("psd", MD5Util.md5(psd));
        map.put("old", MD5Util.md5(old));
        map.put("token", token);

        // No key check or replay is used; answers are forwarded as CHANGE_PASSWORD.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.changePassword, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String status, Object object) {
                if (ithkRequestListener == null) {

                    return;
                }
                ithkRequestListener.requestSuccess(status, json, RequestType.CHANGE_PASSWORD.code, object);
            }

            @Override
            public void requestFail(String url, String result, int errorNo, String status) {
                if (ithkRequestListener == null) {

                    return;
                }
                ithkRequestListener.requestFail(errorNo, status, RequestType.CHANGE_PASSWORD.code);
            }
        });
    }

    /**
     * 设置密保问题
     */
    public void setQuestion(int firstId, int secondId, String answer1,
                            String answer2) {

        // Uses the logged-in user's id, token and MAC with no key check.
        String uid = UserInfoBean.getInstance().getUserID();
        String token = UserInfoBean.getInstance().getToken();
        String mac = UserInfoBean.getInstance().getMacAddress();

        Map<String, String> map = new HashMap<String, String>();

        // When ConfigInfo.cp_version is exactly "2.0", the answers go under fa and sa; any other
        // version uses firstanswer and secondanswer.
        if (ConfigInfo.cp_version.equals("2.0")) {
            map.put("fa", answer1);// 第一个答案
            map.put("sa", answer2);// 第二个答案
        } else {
            map.put("firstanswer", answer1);// 第一个答案
            map.put("secondanswer", answer2);// 第二个答案
        }
        map.put("mac", mac);// mac地址
        // Question ids are sent as decimal strings, so 3 becomes "3".
        map.put("first", firstId + "");// 问题
        map.put("second", secondId + "");// 问题
        map.put("uid", uid);// 用户标识
        map.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.setQuestion, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String status, Object object) {
                if (ithkRequestListener == null) {

                    return;
                }
                ithkRequestListener.requestSuccess(status, json, RequestType.SET_QUESTION.code, object);
            }

            @Override
            public void requestFail(String url, String result, int errorNo, String status) {
                if (ithkRequestListener == null) {

                    return;
                }
                ithkRequestListener.requestFail(errorNo, status, RequestType.SET_QUESTION.code);
            }
        });
    }

    /**
     * 校验密保问题
     */
    public void checkQuestion(int firstId, int secondId, String answer1,
                              String answer2) {

        // Sends the same fields as setQuestion to the check path; answers are forwarded as
        // CHECK_QUESTION.
        String uid = UserInfoBean.getInstance().getUserID();
        String token = UserInfoBean.getInstance().getToken();
        String mac = UserInfoBean.getInstance().getMacAddress();

        Map<String, String> map = new HashMap<String, String>();
        if (ConfigInfo.cp_version.equals("2.0")) {
            map.put("fa", answer1);// 第一个答案
            map.put("sa", answer2);// 第二个答案
        } else {
            map.put("firstanswer", answer1);// 第一个答案
            map.put("secondanswer", answer2);// 第二个答案
        }

        map.put("mac", mac);// mac地址
        map.put("first", firstId + "");// 问题
        map.put("second", secondId + "");// 问题
        map.put("uid", uid);// 用户标识
        map.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.checkQuestion, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String status, Object object) {
                if (ithkRequestListener == null) {

                    return;
                }
                ithkRequestListener.requestSuccess(status, json, RequestType.CHECK_QUESTION.code, object);
            }

            @Override
            public void requestFail(String url, String result, int errorNo, String status) {
                if (ithkRequestListener == null) {

                    return;
                }
                ithkRequestListener.requestFail(errorNo, status, RequestType.CHECK_QUESTION.code);
            }
        });
    }

    /**
     * 更新密保问题
     */
    public void updateQuestion(int firstId, int secondId, String answer1,
                               String answer2, String code) {

        // Same fields as setQuestion plus code, sent to the update path and forwarded as
        // UPDATE_QUESTION.
        String uid = UserInfoBean.getInstance().getUserID();
        String token = UserInfoBean.getInstance().getToken();
        String mac = UserInfoBean.getInstance().getMacAddress();

        Map<String, String> map = new HashMap<String, String>();
        if (ConfigInfo.cp_version.equals("2.0")) {
            map.put("fa", answer1);// 第一个答案
            map.put("sa", answer2);// 第二个答案
        } else {
            map.put("firstanswer", answer1);// 第一个答案
            map.put("secondanswer", answer2);// 第二个答案
        }
        map.put("mac", mac);// mac地址
        map.put("first", firstId + "");// 问题
        map.put("second", secondId + "");// 问题
        map.put("uid", uid);// 用户标识
        map.put("code", code);
        map.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.updateQuestion, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String status, Object object) {
                if (ithkRequestListener == null) {

                    return;
                }
                ithkRequestListener.requestSuccess(status, json, RequestType.UPDATE_QUESTION.code, object);
            }

            @Override
            public void requestFail(String url, String result, int errorNo, String status) {
                if (ithkRequestListener == null) {

                    return;
                }
                ithkRequestListener.requestFail(errorNo, status, RequestType.UPDATE_QUESTION.code);
            }
        });
    }

    /**
     * 删除账号
     */
    public void disableUser(String psd) {
        // The password is sent exactly as passed, with no trim or hash; answers are forwarded as
        // DISABLE_USER.
        String uid = UserInfoBean.getInstance().getUserID();
        String token = UserInfoBean.getInstance().getToken();
        String mac = UserInfoBean.getInstance().getMacAddress();

        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("mac", mac);
        map.put("psd", psd);
        map.put("pcode", ConfigInfo.pcode);
        map.put("token", token);
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, map, HttpConstants.Paths.disableUser, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String status, Object object) {
                if (ithkRequestListener == null) {

                    return;
                }
                ithkRequestListener.requestSuccess(status, json, RequestType.DISABLE_USER.code, object);

            }

            @Override
            public void requestFail(String url, String result, int errorNo, String status) {
                if (ithkRequestListener == null) {
                    return;
                }
                ithkRequestListener.requestFail(errorNo, status, RequestType.DISABLE_USER.code);
            }
        });
    }

    @Override
    public void requestSuccess(String url, String json, String status, Object object) {
        // Answers are told apart by the URL they came from; an answer from any path not handled
        // here is ignored.
        if (url.equals(HttpConstants.Paths.security)) {
            try {
                // 秘钥获取成功后重新发起之前的请求
                if (status.equals("OK")) {
                    if (requestType == RequestType.CHECK_NAME.code) {
                        checkName(mCheckName);

                    } else if (requestType == RequestType.REGISTER.code) {
                        register(mUid, mRPass, mType, mCode);

                    } else if (requestType == RequestType.LOGIN.code) {
                        login(mName, mPass);

                    } else if (requestType == RequestType.SEND_MAIL_CODE.code) {
                        getEmailCode(mUid, mType);

                    } else if (requestType == RequestType.INIT_PSD.code) {
                        initPass(mUid, mStep, mInitArgs[0], mInitArgs[1], mInitArgs[2], mInitArgs[3], mInitArgs[4], mInitArgs[5]);

                    } else if (requestType == RequestType.SEND_PHONE_CODE.code) {
                        getPhoneCode(mUid, mPhone, mType);

                    } else if (requestType == RequestType.GET_INTERNATION_CODE.code) {
                        getInternationalCode();
                    }
                } else {
                    // A non-OK key answer is forwarded under the pending request's type, so the
                    // caller sees its own action fail.
                    ithkRequestListener.requestSuccess(status, json, requestType, object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.equals(HttpConstants.Paths.login)) {
            // The listener is told before UserInfoBean is updated below, so code in its callback
            // still sees the previous user data.
            ithkRequestListener.requestSuccess(status, json, RequestType.LOGIN.code, object);
            if (status.equals("OK")) {
                // Success
                SolrinorJsonBean jsonBean = JSON.parseObject(json, SolrinorJsonBean.class);

                String deviceArray = null;
                //增加了数组，因此给一个强制转换的方法取值
                try {
                    JSONObject obj = new JSONObject(json);
                    // The device list is read from result; a JSONException leaves deviceArray
                    // null.
                    deviceArray = obj.getString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // From here on mPass holds the MD5 hex, the same value sent as psd.
                mPass = MD5Util.md5(mPass);
                // The device list is stored before the user checks, so it is saved even when the
                // answer has no user bean.
                initDatas(deviceArray);
                if (jsonBean != null) {
                    // Stores the user bean and also saves its token in SharedPreferences under
                    // "token".
                    if (jsonBean.getUserBean() != null) {

                        String openToken = jsonBean.getUserBean().getToken();
                        UserInfoBean.getInstance().setUserJsonBean(jsonBean.getUserBean());
                        SpUtil.putShareData("token", openToken);

                    }
                    // Without a user bean, processing stops here, so the show flags, mail, mode
                    // and password below are left unchanged.
                    if (jsonBean == null || jsonBean.getUserBean() == null) {
                        if (status.equals("NOUSR")) {

                        } else if (status.equals("ERRORPSD")) {

                        } else {

                        }
                        return;
                    }

                    String openToken = jsonBean.getUserBean().getToken();
                    UserInfoBean.getInstance().setUserJsonBean(jsonBean.getUserBean());

                    // Copies the display flags from the top level of the answer and the account
                    // details from the user bean.
                    UserInfoBean.getInstance().setShowIndex(jsonBean.getShowIndex());
                    UserInfoBean.getInstance().setShowGateway(jsonBean.getShowGateway());
                    if (jsonBean.getUserBean() != null) {
                        UserInfoBean.getInstance().setMail(jsonBean.getUserBean().getMail());
                        UserInfoBean.getInstance().setMode(jsonBean.getUserBean().getMode());
                        // 用户绑定微信
                        UserInfoBean.getInstance().setRelWeixin(jsonBean.getUserBean().getRelWeixin());
                        UserInfoBean.getInstance().setShowSecureEmail(jsonBean.getUserBean().getShowSecureEmail());
                        UserInfoBean.getInstance().setShowDisableUser(jsonBean.getUserBean().getShowDisableUser());
                    }
                    // The stored password is the MD5 hash, not the typed text.
                    UserInfoBean.getInstance().setUserPass(mPass);


                }
            }

        } else if (url.equals(HttpConstants.Paths.regist)) {
            // Every register answer reaches the listener with its status; the status branches
            // below take no further action.
            ithkRequestListener.requestSuccess(status, json, RequestType.REGISTER.code, object);
            if (status.equals("OK")) {
                // Success
            } else if (status.equals("REPEAT")) {
            } else if (status.equals("ERRORVCODE")) {
            } else if (status.equals("ERROR")) {
            } else {
            }
        } else if (url.equals(HttpConstants.Paths.checkName)) {
            // Name check answers are only forwarded.
            ithkRequestListener.requestSuccess(status, json, RequestType.CHECK_NAME.code, object);
        }
    }

    @Override
    public void requestFail(String url, String result, int errorNo, String status) {
        // Failures of every request that used this object as listener arrive here, including the
        // key fetch.
        ithkRequestListener.requestFail(errorNo, status, typeOfUrl(url));
    }

    /**
     * The login, register and checkName paths map to their own types; any other URL, such as the
     * security path, falls back to the pending requestType, so a failed key fetch for a pending
     * INIT_PSD is reported as INIT_PSD.
     */
    private int typeOfUrl(String url) {
        if (url.equals(HttpConstants.Paths.login)) {
            return RequestType.LOGIN.code;
        } else if (url.equals(HttpConstants.Paths.regist)) {
            return RequestType.REGISTER.code;
        } else if (url.equals(HttpConstants.Paths.checkName)) {
            return RequestType.CHECK_NAME.code;
        }
        return requestType;
    }

    private void initDatas(String string) {
        // fastjson parses the result text into device beans; when that yields null, the stored
        // list is left unchanged.
        List<DeviceInfoBean> deviceBeanList = JSON.parseArray(string, DeviceInfoBean.class);
        if (deviceBeanList != null) {
            //sort
            Collections.sort(deviceBeanList, new Comparator<DeviceInfoBean>() {
                @Override
                public int compare(DeviceInfoBean o1, DeviceInfoBean o2) {
                    Integer cluster1 = o1.getStatus();
                    Integer cluster2 = o2.getStatus();
                    //倒序
                    return cluster2.compareTo(cluster1);
                }
            });
            // The sorted list replaces the one held by UserInfoBean.
            UserInfoBean.getInstance().setDeviceInfoBeanList(deviceBeanList);
        }

    }
}
