/*
 * Holds the app-wide session in a single instance built when the class loads, reached through two
 * accessor names. Account id, token and key time are read from the preferences on each call, so
 * they follow whatever login or key exchange last stored. The MAC is resolved once and then read
 * from the preferences as well. Everything else is plain in-memory fields, lost when the process
 * ends, except the password hash, which setUserPass also writes to the preferences.
 */
package com.solrinor.bean;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.camera.BaseApplication;
import com.solrinor.constants.SpConstants;
import com.solrinor.utils.SpUtil;

import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The session of the logged-in user, one per app. The account id, token and key time live in the
 * preferences (USER_id, token, key_time) where login and key exchange store them; the rest is
 * kept here in memory.
 */
public class UserInfoBean {
    /**
     * Created eagerly and final, so there is no race on first use, and the private constructor
     * stops any second object.
     */
    private static final UserInfoBean instance = new UserInfoBean();

    /* session key from security.do, "" until the key exchange succeeds */
    private String key = "";
    /* account, filled at login */
    private UserJsonBean userJsonBean;
    private String userPass;//MD5 of the password
    private String mail;
    private String mode;//1 home, 2 out, 3 off
    private String relWeixin;
    private String showSecureEmail;
    private String showDisableUser;
    private String showIndex;
    private String showMore;
    private String showGateway;//"0" hides the gateway tab
    /**
     * Starts as an empty list so callers can iterate before a device list arrives;
     * setDeviceInfoBeanList can still replace it with null.
     */
    private List<DeviceInfoBean> deviceInfoBeanList = new ArrayList<>();
    private List<TerminalInfoBean> terminalInfoBeanList;//sensors of the gateway shown
    private String cid;//push client id
    private boolean have_new_alarmMessage;

    /* the camera being viewed */
    private String devSid;
    private String devName;
    private String version;//its firmware version
    /**
     * Starts at "0", so a fresh session is in live mode.
     */
    private String videoStatus = "0";//0 live, 1 playback, 2 alarm clip
    private String playBackDate;
    private String adminPhoneNumber;//admin account of a camera bound to someone else
    private List<String> dateList;//days with recordings, yyyyMMdd
    private List<VideoBean> videoBeanList;//recorded segments of the day
    /**
     * Starts empty; a sid with no entry means no wrong attempts have been counted yet.
     */
    private Map<String, Integer> lockErrorCountMap = new HashMap<>();//wrong lock passwords per sid

    /* network check and servers of the media link */
    private int natType;
    private int tcpType;
    private String currentWifiName;
    /**
     * False until setNetCheckFinish(true); natType and tcpType read 0 before the check has run.
     */
    private boolean netCheckFinish;
    private String CL_server_ip;
    private int CL_server_tcp_port;
    private String ZZ_server_ip;//relay server
    private int ZZ_server_tcp_port;
    private int ZZ_server_udp_port;

    private UserInfoBean() {
    }

    /**
     * Returns the same object as getInfoBean; the two names are interchangeable.
     */
    public static UserInfoBean getInstance() {
        return instance;
    }

    public static UserInfoBean getInfoBean() {
        return instance;
    }

    public String getKey() {
        return key;
    }

    /**
     * Kept only in memory, unlike the key time in the preferences, so after a restart getTime can
     * return a stored time while the key is back to "".
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Time of the last key exchange, as stored by it.
     */
    public String getTime() {
        return SpUtil.getShareData("key_time");
    }

    /**
     * The account id (a phone number or mail address) saved at login.
     */
    public String getUserID() {
        // Reads the preference on every call, so a new login is seen at once without resetting
        // this object.
        return SpUtil.getShareData("USER_id");
    }

    public String getPhoneNumber() {
        return getUserID();
    }

    public String getToken() {
        return SpUtil.getShareData("token");
    }

    /**
     * This phone's MAC address, kept in the preferences so the server sees one id per phone.
     * Where the system hides the real address a random locally administered one is made once.
     */
    public synchronized String getMacAddress() {
        // Reads the cached address first, so readMacAddress runs only when nothing or an empty
        // string is stored; synchronized so two first calls cannot make and save two different
        // random addresses.
        String mac = SpUtil.getShareData("mac");
        if (mac == null || mac.isEmpty()) {
            mac = readMacAddress();
            // Saved at once so every later call, and every later run of the app, returns this same
            // address.
            SpUtil.putShareData("mac", mac);
        }
        return mac;
    }

    /**
     * Joins account id and MAC with a comma, e.g. id abc and MAC 02:11:22:33:44:55 give
     * "abc,02:11:22:33:44:55".
     */
    public String getUMac() {
        return getUserID() + "," + getMacAddress();
    }

    /**
     * Tries three sources in turn: the wlan0 interface, then the Wi-Fi connection info, then six
     * random bytes. Bytes are formatted as upper-case hex pairs joined by colons.
     */
    private static String readMacAddress() {
        byte[] hw = null;
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            if (wlan != null) {
                hw = wlan.getHardwareAddress();
            }
            // A missing interface, or an address that is not 6 bytes long, sends the lookup to
            // WifiManager instead.
            if (hw == null || hw.length != 6) {
                WifiManager wifiManager = (WifiManager) BaseApplication.getInstance().getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
                String s = info == null ? null : info.getMacAddress();
                // Accepts only a well-formed six-pair colon address and rejects one fixed value,
                // which sends the lookup on to the random path; an accepted string is returned
                // directly, skipping the byte formatting below.
                if (s != null && s.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}") && !s.equals("02:00:00:00:00:00")) {
                    return s.toUpperCase();
                }
                // Clears any wlan0 result of the wrong length so the random branch runs instead of
                // formatting it.
                hw = null;
            }
        } catch (Exception e) {
            // Any exception from either lookup falls through to a random address instead of
            // reaching the caller.
            hw = null;
        }
        if (hw == null) {
            hw = new byte[6];
            new SecureRandom().nextBytes(hw);
            // Clearing the two low bits with 0xFC and then setting 0x02 turns, e.g., 0xA7 into
            // 0xA4 and then 0xA6, so the first byte always ends in binary 10.
            hw[0] = (byte) ((hw[0] & 0xFC) | 0x02);// unicast, locally administered
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hw.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            // Masking with 0xFF turns a negative byte such as -90 into 166, printed as A6 instead
            // of a sign-extended value.
            sb.append(String.format("%02X", hw[i] & 0xFF));
        }
        return sb.toString();
    }

    public String getAdminPhoneNumber() {
        return adminPhoneNumber;
    }

    public void setAmdinPhoneNumber(String adminPhoneNumber) {
        this.adminPhoneNumber = adminPhoneNumber;
    }

    public UserJsonBean getUserJsonBean() {
        return userJsonBean;
    }

    public void setUserJsonBean(UserJsonBean userJsonBean) {
        this.userJsonBean = userJsonBean;
    }

    /**
     * Holds the value in memory while setUserPass also copies it to the preferences; after a
     * restart this field is null even though the stored copy remains.
     */
    public String getUserPass() {
        return userPass;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
        // The settings screens check the password typed against this stored MD5.
        SpUtil.putShareData(SpConstants.USER_PASS, userPass);
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getRelWeixin() {
        return relWeixin;
    }

    public void setRelWeixin(String relWeixin) {
        this.relWeixin = relWeixin;
    }

    public String getShowSecureEmail() {
        return showSecureEmail;
    }

    public void setShowSecureEmail(String showSecureEmail) {
        this.showSecureEmail = showSecureEmail;
    }

    public String getShowDisableUser() {
        return showDisableUser;
    }

    public void setShowDisableUser(String showDisableUser) {
        this.showDisableUser = showDisableUser;
    }

    public String getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(String showIndex) {
        this.showIndex = showIndex;
    }

    public String getShowMore() {
        return showMore;
    }

    public void setShowMore(String showMore) {
        this.showMore = showMore;
    }

    public String getShowGateway() {
        return showGateway;
    }

    public void setShowGateway(String showGateway) {
        this.showGateway = showGateway;
    }

    public List<DeviceInfoBean> getDeviceInfoBeanList() {
        return deviceInfoBeanList;
    }

    /**
     * Replaces the list reference itself, so lists obtained earlier from the getter keep their old
     * contents.
     */
    public void setDeviceInfoBeanList(List<DeviceInfoBean> deviceInfoBeanList) {
        this.deviceInfoBeanList = deviceInfoBeanList;
    }

    public List<TerminalInfoBean> getTerminalInfoBeanList() {
        return terminalInfoBeanList;
    }

    public void setTerminalInfoBeanList(List<TerminalInfoBean> terminalInfoBeanList) {
        this.terminalInfoBeanList = terminalInfoBeanList;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public boolean isHave_new_alarmMessage() {
        return have_new_alarmMessage;
    }

    public void setHave_new_alarmMessage(boolean have_new_alarmMessage) {
        this.have_new_alarmMessage = have_new_alarmMessage;
    }

    public String getDevSid() {
        return devSid;
    }

    public void setDevSid(String devSid) {
        this.devSid = devSid;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getPlayBackDate() {
        return playBackDate;
    }

    public void setPlayBackDate(String playBackDate) {
        this.playBackDate = playBackDate;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<VideoBean> getVideoBeanList() {
        return videoBeanList;
    }

    public void setVideoBeanList(List<VideoBean> videoBeanList) {
        this.videoBeanList = videoBeanList;
    }

    public Map<String, Integer> getLockErrorCountMap() {
        return lockErrorCountMap;
    }

    public void setLockErrorCountMap(Map<String, Integer> lockErrorCountMap) {
        this.lockErrorCountMap = lockErrorCountMap;
    }

    public int getNatType() {
        return natType;
    }

    /**
     * natType and tcpType are plain ints with no range check here; they read 0 until the network
     * check sets them.
     */
    public void setNatType(int natType) {
        this.natType = natType;
    }

    public int getTcpType() {
        return tcpType;
    }

    public void setTcpType(int tcpType) {
        this.tcpType = tcpType;
    }

    public String getCurrentWifiName() {
        return currentWifiName;
    }

    public void setCurrentWifiName(String currentWifiName) {
        this.currentWifiName = currentWifiName;
    }

    public boolean isNetCheckFinish() {
        return netCheckFinish;
    }

    public void setNetCheckFinish(boolean netCheckFinish) {
        this.netCheckFinish = netCheckFinish;
    }

    /**
     * The CL and ZZ server settings start as null and 0 and hold only what their setters put here;
     * nothing in this class copies them from ServerInfoBean.
     */
    public String getCL_server_ip() {
        return CL_server_ip;
    }

    public void setCL_server_ip(String CL_server_ip) {
        this.CL_server_ip = CL_server_ip;
    }

    public int getCL_server_tcp_port() {
        return CL_server_tcp_port;
    }

    public void setCL_server_tcp_port(int CL_server_tcp_port) {
        this.CL_server_tcp_port = CL_server_tcp_port;
    }

    public String getZZ_server_ip() {
        return ZZ_server_ip;
    }

    public void setZZ_server_ip(String ZZ_server_ip) {
        this.ZZ_server_ip = ZZ_server_ip;
    }

    public int getZZ_server_tcp_port() {
        return ZZ_server_tcp_port;
    }

    public void setZZ_server_tcp_port(int ZZ_server_tcp_port) {
        this.ZZ_server_tcp_port = ZZ_server_tcp_port;
    }

    /**
     * The relay has both TCP and UDP ports here, while the CL server has only a TCP port.
     */
    public int getZZ_server_udp_port() {
        return ZZ_server_udp_port;
    }

    public void setZZ_server_udp_port(int ZZ_server_udp_port) {
        this.ZZ_server_udp_port = ZZ_server_udp_port;
    }
}
