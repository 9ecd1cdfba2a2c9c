package com.x10_linked.cam.standin;

// Part of the backend stand-in (BackendServer): the camera settings endpoints that
// ITHKDeviceSetManager calls. Each setting is kept in the camera's DeviceInfoBean fields, so
// devList.do and login.do return it, and handed to the camera's stand-in when that runs
// (CameraSettings). A change needs the account's binding (NODEV), and one the camera acts on needs
// the camera online (OFFLINE). An SD-card format and a firmware update run
// for WORK_MS from their start and are reported as they stand when polled.

import com.x10_linked.cam.standin.BackendServer.Account;
import com.x10_linked.cam.standin.BackendServer.Camera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.x10_linked.cam.standin.BackendServer.parseInt;
import static com.x10_linked.cam.standin.BackendServer.status;

class SettingsApi implements BackendServer.Api {
    /** How long an SD-card format or a firmware update takes. */
    static final long WORK_MS = 3000;
    /** Accounts a camera can be shared with besides its owner. */
    static final int MAX_USERS = 5;

    /** on/off switches: endpoint, DeviceInfoBean field ("1" on, "0" off). */
    private static final String[] SWITCHES = {
            "setLed.do", "ledStatus", "setOsd.do", "osdStat", "setSleepMode.do", "sleepMode",
            "setDevUpload.do", "uploadPicStatus", "setTrack.do", "traceStat", "setAsd.do", "asdStat",
            "setBcd.do", "bcdStat", "setAlarm.do", "alarmStatus", "setAlarmSound.do", "alarmSoundStatus",
            "setLamp.do", "lampStatus", "setLampAlarm.do", "alarmLampStatus", "setLcd.do", "lcdStatus",
            "setLocalStore.do", "storeStatus", "setStoreDynamic.do", "isAutoImgQuality",
            "setHumanoidAlarm.do", "humanoidStatus", "setOfflineReminder.do", "offlineReminderStatus",
            "setVoice.do", "soundLeadStatus"};
    /** Numbers in a range: endpoint, field, parameter, lowest, highest. */
    private static final Object[] CHOICES = {
            "setFlip.do", "flipStat", "status", 0, 1, "setSeason.do", "season", "season", 0, 1,
            "setDayNight.do", "dayNight", "status", 0, 2, "setAlarmGrade.do", "alarmGrade", "status", 1, 3,
            "setLocalStoreQuality.do", "definition", "quality", 1, 3, "setSpeakerVolume.do", "volume", "volume", 1, 3,
            "setMicVolume.do", "micVolume", "volume", 1, 3, "setTemperatureUnit.do", "temperatureUnit", "unit", 0, 1,
            "setLcdBrightness.do", "lcdBrightness", "brightness", 0, 100};
    /** Ranges: endpoint, status field (or null), low field, high field, low and high parameters, lowest, highest. */
    private static final Object[] RANGES = {
            "setAlarmTime.do", null, "alarmStartTime", "alarmEndTime", "start", "end", 0, 23,
            "setLampTime.do", null, "lampStartTime", "lampEndTime", "start", "end", 0, 23,
            "setTemperatureAlarm.do", "temperatureStatus", "lowTemperature", "highTemperature", "lowTemp", "highTemp", -10, 50,
            "setHumidityAlarm.do", "humiditeyStatus", "lowHumiditey", "highHumiditey", "lowHum", "highHum", 0, 80};

    /** Start of a running SD-card format / firmware update, by sid. */
    private final Map<String, Long> formats = new HashMap<>();
    private final Map<String, Long> updates = new HashMap<>();

    /** A new camera's settings and what it offers (its show* fields), as it reports them. */
    static void defaults(Map<String, Object> f) {
        String[] d = {"showAlarm", "1", "showAlarmGrade", "1", "showAlarmSound", "1", "showAsd", "1", "showBcd", "1",
                "showTrace", "1", "showHumanoid", "1", "showTemperature", "1", "showHumiditey", "1", "showLED", "1",
                "showOsd", "1", "showSleepMode", "1", "showDevUpload", "1", "showFlipStat", "1", "showDayNight", "1",
                "showLamp", "1", "showSpeakerVolume", "1", "showMicVolume", "1", "showRtspPassword", "1",
                "showSetSeason", "1", "showWIFIName", "1", "showLocalStore", "1", "showDynamicStore", "1",
                "showSetSDCardFormat", "1", "alarmStatus", "1", "alarmStartTime", "0", "alarmEndTime", "0",
                "alarmGrade", "2", "alarmSoundStatus", "0", "uploadPicStatus", "1", "humanoidStatus", "0",
                "asdStat", "0", "bcdStat", "0", "traceStat", "0", "temperatureUnit", "0", "temperatureStatus", "0",
                "lowTemperature", "10", "highTemperature", "30", "humiditeyStatus", "0", "lowHumiditey", "30",
                "highHumiditey", "60", "ledStatus", "1", "osdStat", "1", "flipStat", "0", "dayNight", "0",
                "season", "0", "lampStatus", "0", "lampStartTime", "18", "lampEndTime", "6", "alarmLampStatus", "0",
                "lcdStatus", "0", "lcdBrightness", "50", "volume", "2", "micVolume", "2", "definition", "2",
                "isAutoImgQuality", "0", "storeStatus", "1", "offlineReminderStatus", "0", "rtspPassword", "",
                "sdcardStatus", "1", "sdcardTotal", "31914983424", "sdcardAvailable", "31914983424"};
        for (int i = 0; i < d.length; i += 2) {
            f.putIfAbsent(d[i], d[i + 1]);
        }
        f.putIfAbsent("showAlarmArea", 1);
    }

    /** The camera's own stand-in, when it runs, reports what it holds first and takes its settings after. */
    @Override
    public Map<String, Object> handle(BackendServer s, Account a, String name, Map<String, String> p) {
        Camera c = s.cameras.get(p.get("sid"));
        if (c == null || !isMine(name)) {
            return null;
        }
        CameraDevice d = s.reported(c);
        Map<String, Object> r = answer(s, a, c, name, p);
        if (d != null) {
            d.settings.take(c.fields);
        }
        return r;
    }

    private Map<String, Object> answer(BackendServer s, Account a, Camera c, String name, Map<String, String> p) {
        Map<String, Object> refused = BackendServer.refusal(a, c);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> f = c.fields;
        boolean owner = a.uid.equals(c.owner);
        switch (name) {
            case "bindUserList.do":
                Map<String, Object> r = status("OK");
                r.put("userList", users(s, c));
                return r;
            case "addUser.do":
                return owner ? addUser(s, c, p.get("name")) : status("ERROR");
            case "deleteBindUser.do":
                Account u = s.accounts.get(p.get("name"));
                if (!owner || u == null || u == a || !u.sids.remove(c.sid)) {
                    return status(owner ? "NOUSER" : "ERROR");
                }
                return status("OK");
            case "deleteDev.do":
                if (!a.psd.equals(p.get("psd"))) {
                    return status("ERRORPSD");
                }
                for (Account b : s.accounts.values()) {
                    if (owner || b == a) {
                        b.sids.remove(c.sid);
                    }
                }
                if (owner) {
                    c.owner = null;
                }
                return status("OK");
            case "devName.do":
            case "devRemark.do":
                String text = p.get(name.equals("devName.do") ? "name" : "remark");
                if (!owner || text == null || text.trim().isEmpty()) {
                    return status("ERROR");
                }
                f.put(name.equals("devName.do") ? "name" : "remark", text.trim());
                return status("OK");
            case "getDevVersion.do":
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("latestVersion", f.get("latestVersion"));
                v.put("updateStatus", updates.containsKey(c.sid) ? "1" : "0");
                v.put("versionDescription", "".equals(f.get("latestVersion")) ? "" : "Firmware " + f.get("latestVersion"));
                r = status("OK");
                r.put("version", v);
                return r;
            case "checkDevUpdate.do":
                return checkUpdate(c);
            case "checkSDCardFormat.do":
                return checkFormat(c);
            case "setOfflineReminder.do":
                return set(f, p, name);
        }
        if ("0".equals(String.valueOf(f.get("status")))) {
            return status("OFFLINE");
        }
        switch (name) {
            case "updateDev.do":
                if (!owner || "".equals(f.get("latestVersion"))) {
                    return status("ERROR");
                }
                updates.putIfAbsent(c.sid, System.currentTimeMillis());
                f.put("status", 2);
                return status("OK");
            case "setSDCardFormat.do":
                if (!a.psd.equals(p.get("psd"))) {
                    return status("ERRORPSD");
                }
                if (!"1".equals(f.get("sdcardStatus"))) {
                    return status("NOSDCARD");
                }
                formats.putIfAbsent(c.sid, System.currentTimeMillis());
                return status("OK");
            case "setRtspInfo.do":
                if (!a.psd.equals(p.get("psd")) || p.get("rtsp") == null) {
                    return status(p.get("rtsp") == null ? "ERROR" : "ERRORPSD");
                }
                f.put("rtspPassword", p.get("rtsp"));
                return status("OK");
            default:
                return set(f, p, name);
        }
    }

    private static boolean isMine(String name) {
        for (int i = 0; i < SWITCHES.length; i += 2) {
            if (SWITCHES[i].equals(name)) {
                return true;
            }
        }
        for (int i = 0; i < CHOICES.length; i += 5) {
            if (CHOICES[i].equals(name)) {
                return true;
            }
        }
        for (int i = 0; i < RANGES.length; i += 8) {
            if (RANGES[i].equals(name)) {
                return true;
            }
        }
        return List.of("bindUserList.do", "addUser.do", "deleteBindUser.do", "deleteDev.do", "devName.do",
                "devRemark.do", "getDevVersion.do", "checkDevUpdate.do", "updateDev.do", "checkSDCardFormat.do",
                "setSDCardFormat.do", "setRtspInfo.do").contains(name);
    }

    /** A switch, choice or range setting: stored when the value is valid, else ERROR. */
    private static Map<String, Object> set(Map<String, Object> f, Map<String, String> p, String name) {
        for (int i = 0; i < SWITCHES.length; i += 2) {
            if (SWITCHES[i].equals(name)) {
                String on = onOff(p.get("status"));
                if (on == null) {
                    return status("ERROR");
                }
                f.put(SWITCHES[i + 1], on);
                return status("OK");
            }
        }
        for (int i = 0; i < CHOICES.length; i += 5) {
            if (CHOICES[i].equals(name)) {
                int n = parseInt(p.get((String) CHOICES[i + 2]));
                if (n < (int) CHOICES[i + 3] || n > (int) CHOICES[i + 4]) {
                    return status("ERROR");
                }
                f.put((String) CHOICES[i + 1], "" + n);
                return status("OK");
            }
        }
        for (int i = 0; i < RANGES.length; i += 8) {
            if (RANGES[i].equals(name)) {
                String on = RANGES[i + 1] == null ? "" : onOff(p.get("status"));
                Integer low = number(p.get((String) RANGES[i + 4]));
                Integer high = number(p.get((String) RANGES[i + 5]));
                int min = (int) RANGES[i + 6];
                int max = (int) RANGES[i + 7];
                // A time window may pass midnight (22 to 6); a measured range may not be upside down.
                if (on == null || low == null || high == null || low < min || high > max || high < min || low > max
                        || (RANGES[i + 1] != null && low > high)) {
                    return status("ERROR");
                }
                if (RANGES[i + 1] != null) {
                    f.put((String) RANGES[i + 1], on);
                }
                f.put((String) RANGES[i + 2], "" + low);
                f.put((String) RANGES[i + 3], "" + high);
                return status("OK");
            }
        }
        return null;
    }

    private static String onOff(String status) {
        return "on".equals(status) ? "1" : "off".equals(status) ? "0" : null;
    }

    private static Integer number(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /** The accounts bound to the camera, its owner first. */
    private static List<Map<String, Object>> users(BackendServer s, Camera c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account b : s.accounts.values()) {
            if (b.sids.contains(c.sid)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", b.uid);
                m.put("isAdmin", b.uid.equals(c.owner) ? 1 : 0);
                list.add(b.uid.equals(c.owner) ? 0 : list.size(), m);
            }
        }
        return list;
    }

    /** Shares the camera with the account name: it then lists the camera, without its admin rights. */
    private static Map<String, Object> addUser(BackendServer s, Camera c, String name) {
        Account u = name == null ? null : s.accounts.get(name.trim());
        if (u == null) {
            return status("NOUSER");
        }
        if (u.sids.contains(c.sid)) {
            return status("REPEAT");
        }
        if (users(s, c).size() > MAX_USERS) {
            return status("OUTMAX");
        }
        u.sids.add(c.sid);
        Map<String, Object> r = status("OK");
        r.put("userList", users(s, c));
        return r;
    }

    /** Firmware update: UPDATING with its percent, then UPDATED once (the camera runs the new version). */
    private Map<String, Object> checkUpdate(Camera c) {
        Long start = updates.get(c.sid);
        Map<String, Object> f = c.fields;
        if (start == null) {
            return status("OK");
        }
        if ("0".equals(String.valueOf(f.get("status")))) {
            updates.remove(c.sid);
            return status("TIMEOUT");
        }
        long done = System.currentTimeMillis() - start;
        if (done < WORK_MS) {
            return progress("UPDATING", "updatePercent", done);
        }
        updates.remove(c.sid);
        f.put("version", f.get("latestVersion"));
        f.put("latestVersion", "");
        f.put("status", 1);
        return status("UPDATED");
    }

    /** SD-card format: FORMATING with its percent, then SUCCESS once with the emptied card's sizes. */
    private Map<String, Object> checkFormat(Camera c) {
        Long start = formats.get(c.sid);
        Map<String, Object> f = c.fields;
        if ("0".equals(String.valueOf(f.get("status")))) {
            return status(formats.remove(c.sid) != null ? "TIMEOUT" : "OFFLINE");
        }
        if (!"1".equals(f.get("sdcardStatus"))) {
            return status(formats.remove(c.sid) != null ? "FAIL" : "NOSDCARD");
        }
        long done = start == null ? 0 : System.currentTimeMillis() - start;
        if (start != null && done < WORK_MS) {
            return progress("FORMATING", "fomatPercent", done);
        }
        if (start != null) {
            formats.remove(c.sid);
            f.put("sdcardAvailable", f.get("sdcardTotal"));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("sdcardTotal", f.get("sdcardTotal"));
        info.put("sdcardAvailable", f.get("sdcardAvailable"));
        Map<String, Object> r = status(start != null ? "SUCCESS" : "OK");
        r.put("info", info);
        return r;
    }

    private static Map<String, Object> progress(String status, String key, long done) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put(key, "" + done * 100 / WORK_MS);
        Map<String, Object> r = status(status);
        r.put("info", info);
        return r;
    }
}
