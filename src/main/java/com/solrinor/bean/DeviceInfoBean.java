/*
 * Carries one device's identity, state and settings as a plain bean: each getter returns its field
 * as stored and each setter overwrites it, with no checks or conversion. Unset Strings and the
 * Integer status are null and unset ints are 0, so callers must tell "not sent" apart themselves.
 * mode is the only field given a value up front. Java serialization writes the nested ModeBean,
 * the terminal list and remindInfoBean along with the bean, so whatever objects those fields hold
 * must be serializable too.
 */
package com.solrinor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A camera or gateway of the account, as the server lists it (devList.do, login.do, getGatewayList.do).
 * Flags and settings are strings as the server sends them.
 */
public class DeviceInfoBean implements Serializable {
    /* identity and state */
    private String sid;//camera id
    /**
     * name and remark are independent; nothing here falls back from one to the other.
     */
    private String name;
    private String remark;
    /**
     * Compare with equals, not ==, since == tests whether two String objects are the same object.
     */
    private String type;//model code
    private String version;//firmware version
    /**
     * Kept beside version as raw text; nothing here compares the two, and plain string order puts
     * "1.10" before "1.9".
     */
    private String latestVersion;
    /**
     * Integer rather than int, so it is null until set; getStatus() == 1 unboxes and throws
     * NullPointerException on null, while Integer.valueOf(1).equals(getStatus()) does not.
     */
    private Integer status;//1 or 2 online
    /**
     * Primitive, so 0 until set and not distinguishable from a sent 0.
     */
    private int init;//1 when this account is the camera's admin
    private int orderId;//place in the device list
    private String img;//thumbnail url
    private String imgServer;
    private String iccid;//SIM card of a 4G camera
    private String innerIP;
    private String macAddress;
    private String wifiName;
    /**
     * Time zone and daylight-saving value are kept as text, with no parsing here.
     */
    private String timeZone;
    private String season;//daylight saving
    /**
     * A new ModeBean with both flags false, so getMode() is non-null unless setMode(null) is
     * called.
     */
    private ModeBean mode = new ModeBean();//home / out mode of this camera
    /**
     * Null, not empty, until setTerminal is called; the setter keeps the caller's list itself, so
     * later changes to that list show through getTerminal.
     */
    private List<TerminalInfoBean> terminal;//sensors of a gateway
    /**
     * Null until set.
     */
    private RemindInfoBean remindInfoBean;
    /**
     * Both protocol versions are text; compare them with equals, or parse them before ordering.
     */
    private String livePVersion;//live link protocol version
    private String interactPVersion;//playback link protocol version
    private String isShake;
    /**
     * Numeric text: parse it before use, and note that Integer.parseInt throws
     * NumberFormatException for null or non-digit text.
     */
    private String shakeInterval;//ms between pan/tilt steps
    private String isScreenCamera;
    private String isFullView;
    /**
     * An int flag among String ones, so it is tested numerically while its neighbours are tested
     * with equals.
     */
    private int isVideoCall;
    private String hideSpeaker;
    private String hideMicrophone;
    /* lock */
    private String lock;//"1" when the video is locked
    private String lockPsd;
    /* alarm */
    private String alarmStatus;
    /**
     * Start and end times are opaque strings; no format or order is checked here.
     */
    private String alarmStartTime;
    private String alarmEndTime;
    private String alarmGrade;
    private String alarmSoundStatus;
    private String alarmLampStatus;
    private String traceStat;
    private String asdStat;
    private String bcdStat;
    private String humanoidStatus;
    private String zoneSecurity;
    /**
     * The four indices are each 0 until set, so an unset area reads as cell 0 to 0; nothing here
     * checks that a start index is at most its end.
     */
    private int alarmStartWIndex;//alarm area, in grid cells
    private int alarmEndWIndex;
    private int alarmStartHIndex;
    private int alarmEndHIndex;
    /* temperature and humidity */
    private String temperatureUnit;
    private String temperatureStatus;
    /**
     * The thresholds are text; parse them before comparing, since string order puts "9" after
     * "10".
     */
    private String lowTemperature;
    private String highTemperature;
    private String humiditeyStatus;
    private String lowHumiditey;
    private String highHumiditey;
    /* settings */
    private String ledStatus;
    private String osdStat;
    private String sleepMode;
    private String uploadPicStatus;
    private String soundLeadStatus;
    private String flipStat;
    private String dayNight;
    private String lampStatus;
    /**
     * Opaque time text, like the alarm start and end times.
     */
    private String lampStartTime;
    private String lampEndTime;
    private String lcdStatus;
    private String lcdBrightness;
    /**
     * Like shakeInterval, volumes are numeric text to parse before any arithmetic.
     */
    private String volume;//speaker volume
    private String micVolume;
    private String definition;
    private String isAutoImgQuality;
    private String offlineModelStatus;
    private String offlineReminderStatus;
    private String rtspPassword;
    private String songModel;
    /* storage */
    private String sdcardStatus;
    /**
     * Sizes are text; both must be parsed before working out a used amount as total minus
     * available.
     */
    private String sdcardTotal;
    private String sdcardAvailable;
    private String storeStatus;
    private String cloudStatus;
    /**
     * Dates are kept as text; nothing here parses or compares them.
     */
    private String cloudDueDate;
    private String cloudStopPlayDate;
    private String cloudRegion;
    /* which settings the camera offers ("1" shows the item) */
    private String showAlarm;
    /**
     * One of two int entries among the String show flags (showCloudStorage is the other), so these
     * two are checked numerically.
     */
    private int showAlarmArea;
    private String showAlarmGrade;
    private String showAlarmSound;
    private String showAsd;
    private String showBcd;
    private String showTrace;
    private String showHumanoid;
    private String showSecurityFence;
    private String showTemperature;
    private String showHumiditey;
    private String showLiveTemperature;
    private String showLiveHumiditey;
    private String showLED;
    private String showOsd;
    private String showSleepMode;
    private String showDevUpload;
    private String showSound;
    private String showFlipStat;
    private String showDayNight;
    private String showLamp;
    private String showSpeakerVolume;
    private String showMicVolume;
    private String showOffLineModel;
    private String showRtspPassword;
    private String showSetTime;
    private String showSetSeason;
    private String showChangeWifi;
    private String showWIFIName;
    private String showTerminal;
    private String showSongList;
    private String showLiveSongList;
    private String showLocalStore;
    private String showDynamicStore;
    private String showSetSDCardFormat;
    private String showRealTimeUpdte;
    private String showSet4G;
    /**
     * 0 until set, which a numeric check reads the same as a sent 0.
     */
    private int showCloudStorage;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * May return null; see the status field.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getInit() {
        return init;
    }

    public void setInit(int init) {
        this.init = init;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgServer() {
        return imgServer;
    }

    public void setImgServer(String imgServer) {
        this.imgServer = imgServer;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getInnerIP() {
        return innerIP;
    }

    public void setInnerIP(String innerIP) {
        this.innerIP = innerIP;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    /**
     * Returns the held ModeBean itself, so setting its flags changes this bean.
     */
    public ModeBean getMode() {
        return mode;
    }

    /**
     * Accepts null, after which getMode returns null.
     */
    public void setMode(ModeBean mode) {
        this.mode = mode;
    }

    /**
     * The stored list itself, not a copy, and null until set.
     */
    public List<TerminalInfoBean> getTerminal() {
        return terminal;
    }

    public void setTerminal(List<TerminalInfoBean> terminal) {
        this.terminal = terminal;
    }

    public RemindInfoBean getRemindInfoBean() {
        return remindInfoBean;
    }

    public void setRemindInfoBean(RemindInfoBean remindInfoBean) {
        this.remindInfoBean = remindInfoBean;
    }

    public String getLivePVersion() {
        return livePVersion;
    }

    public void setLivePVersion(String livePVersion) {
        this.livePVersion = livePVersion;
    }

    public String getInteractPVersion() {
        return interactPVersion;
    }

    public void setInteractPVersion(String interactPVersion) {
        this.interactPVersion = interactPVersion;
    }

    public String getIsShake() {
        return isShake;
    }

    public void setIsShake(String isShake) {
        this.isShake = isShake;
    }

    public String getShakeInterval() {
        return shakeInterval;
    }

    public void setShakeInterval(String shakeInterval) {
        this.shakeInterval = shakeInterval;
    }

    public String getIsScreenCamera() {
        return isScreenCamera;
    }

    public void setIsScreenCamera(String isScreenCamera) {
        this.isScreenCamera = isScreenCamera;
    }

    public String getIsFullView() {
        return isFullView;
    }

    public void setIsFullView(String isFullView) {
        this.isFullView = isFullView;
    }

    public int getIsVideoCall() {
        return isVideoCall;
    }

    public void setIsVideoCall(int isVideoCall) {
        this.isVideoCall = isVideoCall;
    }

    public String getHideSpeaker() {
        return hideSpeaker;
    }

    public void setHideSpeaker(String hideSpeaker) {
        this.hideSpeaker = hideSpeaker;
    }

    public String getHideMicrophone() {
        return hideMicrophone;
    }

    public void setHideMicrophone(String hideMicrophone) {
        this.hideMicrophone = hideMicrophone;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public String getLockPsd() {
        return lockPsd;
    }

    public void setLockPsd(String lockPsd) {
        this.lockPsd = lockPsd;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    public void setAlarmStartTime(String alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
    }

    public String getAlarmEndTime() {
        return alarmEndTime;
    }

    public void setAlarmEndTime(String alarmEndTime) {
        this.alarmEndTime = alarmEndTime;
    }

    public String getAlarmGrade() {
        return alarmGrade;
    }

    public void setAlarmGrade(String alarmGrade) {
        this.alarmGrade = alarmGrade;
    }

    public String getAlarmSoundStatus() {
        return alarmSoundStatus;
    }

    public void setAlarmSoundStatus(String alarmSoundStatus) {
        this.alarmSoundStatus = alarmSoundStatus;
    }

    public String getAlarmLampStatus() {
        return alarmLampStatus;
    }

    public void setAlarmLampStatus(String alarmLampStatus) {
        this.alarmLampStatus = alarmLampStatus;
    }

    public String getTraceStat() {
        return traceStat;
    }

    public void setTraceStat(String traceStat) {
        this.traceStat = traceStat;
    }

    public String getAsdStat() {
        return asdStat;
    }

    public void setAsdStat(String asdStat) {
        this.asdStat = asdStat;
    }

    public String getBcdStat() {
        return bcdStat;
    }

    public void setBcdStat(String bcdStat) {
        this.bcdStat = bcdStat;
    }

    public String getHumanoidStatus() {
        return humanoidStatus;
    }

    public void setHumanoidStatus(String humanoidStatus) {
        this.humanoidStatus = humanoidStatus;
    }

    public String getZoneSecurity() {
        return zoneSecurity;
    }

    public void setZoneSecurity(String zoneSecurity) {
        this.zoneSecurity = zoneSecurity;
    }

    public int getAlarmStartWIndex() {
        return alarmStartWIndex;
    }

    public void setAlarmStartWIndex(int alarmStartWIndex) {
        this.alarmStartWIndex = alarmStartWIndex;
    }

    public int getAlarmEndWIndex() {
        return alarmEndWIndex;
    }

    public void setAlarmEndWIndex(int alarmEndWIndex) {
        this.alarmEndWIndex = alarmEndWIndex;
    }

    public int getAlarmStartHIndex() {
        return alarmStartHIndex;
    }

    public void setAlarmStartHIndex(int alarmStartHIndex) {
        this.alarmStartHIndex = alarmStartHIndex;
    }

    public int getAlarmEndHIndex() {
        return alarmEndHIndex;
    }

    public void setAlarmEndHIndex(int alarmEndHIndex) {
        this.alarmEndHIndex = alarmEndHIndex;
    }

    public String getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public String getTemperatureStatus() {
        return temperatureStatus;
    }

    public void setTemperatureStatus(String temperatureStatus) {
        this.temperatureStatus = temperatureStatus;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(String lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(String highTemperature) {
        this.highTemperature = highTemperature;
    }

    public String getHumiditeyStatus() {
        return humiditeyStatus;
    }

    public void setHumiditeyStatus(String humiditeyStatus) {
        this.humiditeyStatus = humiditeyStatus;
    }

    public String getLowHumiditey() {
        return lowHumiditey;
    }

    public void setLowHumiditey(String lowHumiditey) {
        this.lowHumiditey = lowHumiditey;
    }

    public String getHighHumiditey() {
        return highHumiditey;
    }

    public void setHighHumiditey(String highHumiditey) {
        this.highHumiditey = highHumiditey;
    }

    public String getLedStatus() {
        return ledStatus;
    }

    public void setLedStatus(String ledStatus) {
        this.ledStatus = ledStatus;
    }

    public String getOsdStat() {
        return osdStat;
    }

    public void setOsdStat(String osdStat) {
        this.osdStat = osdStat;
    }

    public String getSleepMode() {
        return sleepMode;
    }

    public void setSleepMode(String sleepMode) {
        this.sleepMode = sleepMode;
    }

    public String getUploadPicStatus() {
        return uploadPicStatus;
    }

    public void setUploadPicStatus(String uploadPicStatus) {
        this.uploadPicStatus = uploadPicStatus;
    }

    public String getSoundLeadStatus() {
        return soundLeadStatus;
    }

    public void setSoundLeadStatus(String soundLeadStatus) {
        this.soundLeadStatus = soundLeadStatus;
    }

    public String getFlipStat() {
        return flipStat;
    }

    public void setFlipStat(String flipStat) {
        this.flipStat = flipStat;
    }

    public String getDayNight() {
        return dayNight;
    }

    public void setDayNight(String dayNight) {
        this.dayNight = dayNight;
    }

    public String getLampStatus() {
        return lampStatus;
    }

    public void setLampStatus(String lampStatus) {
        this.lampStatus = lampStatus;
    }

    public String getLampStartTime() {
        return lampStartTime;
    }

    public void setLampStartTime(String lampStartTime) {
        this.lampStartTime = lampStartTime;
    }

    public String getLampEndTime() {
        return lampEndTime;
    }

    public void setLampEndTime(String lampEndTime) {
        this.lampEndTime = lampEndTime;
    }

    public String getLcdStatus() {
        return lcdStatus;
    }

    public void setLcdStatus(String lcdStatus) {
        this.lcdStatus = lcdStatus;
    }

    public String getLcdBrightness() {
        return lcdBrightness;
    }

    public void setLcdBrightness(String lcdBrightness) {
        this.lcdBrightness = lcdBrightness;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getMicVolume() {
        return micVolume;
    }

    public void setMicVolume(String micVolume) {
        this.micVolume = micVolume;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getIsAutoImgQuality() {
        return isAutoImgQuality;
    }

    public void setIsAutoImgQuality(String isAutoImgQuality) {
        this.isAutoImgQuality = isAutoImgQuality;
    }

    public String getOfflineModelStatus() {
        return offlineModelStatus;
    }

    public void setOfflineModelStatus(String offlineModelStatus) {
        this.offlineModelStatus = offlineModelStatus;
    }

    public String getOfflineReminderStatus() {
        return offlineReminderStatus;
    }

    public void setOfflineReminderStatus(String offlineReminderStatus) {
        this.offlineReminderStatus = offlineReminderStatus;
    }

    public String getRtspPassword() {
        return rtspPassword;
    }

    public void setRtspPassword(String rtspPassword) {
        this.rtspPassword = rtspPassword;
    }

    public String getSongModel() {
        return songModel;
    }

    public void setSongModel(String songModel) {
        this.songModel = songModel;
    }

    public String getSdcardStatus() {
        return sdcardStatus;
    }

    public void setSdcardStatus(String sdcardStatus) {
        this.sdcardStatus = sdcardStatus;
    }

    public String getSdcardTotal() {
        return sdcardTotal;
    }

    public void setSdcardTotal(String sdcardTotal) {
        this.sdcardTotal = sdcardTotal;
    }

    public String getSdcardAvailable() {
        return sdcardAvailable;
    }

    public void setSdcardAvailable(String sdcardAvailable) {
        this.sdcardAvailable = sdcardAvailable;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public String getCloudDueDate() {
        return cloudDueDate;
    }

    public void setCloudDueDate(String cloudDueDate) {
        this.cloudDueDate = cloudDueDate;
    }

    public String getCloudStopPlayDate() {
        return cloudStopPlayDate;
    }

    public void setCloudStopPlayDate(String cloudStopPlayDate) {
        this.cloudStopPlayDate = cloudStopPlayDate;
    }

    public String getCloudRegion() {
        return cloudRegion;
    }

    public void setCloudRegion(String cloudRegion) {
        this.cloudRegion = cloudRegion;
    }

    public String getShowAlarm() {
        return showAlarm;
    }

    public void setShowAlarm(String showAlarm) {
        this.showAlarm = showAlarm;
    }

    public int getShowAlarmArea() {
        return showAlarmArea;
    }

    public void setShowAlarmArea(int showAlarmArea) {
        this.showAlarmArea = showAlarmArea;
    }

    public String getShowAlarmGrade() {
        return showAlarmGrade;
    }

    public void setShowAlarmGrade(String showAlarmGrade) {
        this.showAlarmGrade = showAlarmGrade;
    }

    public String getShowAlarmSound() {
        return showAlarmSound;
    }

    public void setShowAlarmSound(String showAlarmSound) {
        this.showAlarmSound = showAlarmSound;
    }

    public String getShowAsd() {
        return showAsd;
    }

    public void setShowAsd(String showAsd) {
        this.showAsd = showAsd;
    }

    public String getShowBcd() {
        return showBcd;
    }

    public void setShowBcd(String showBcd) {
        this.showBcd = showBcd;
    }

    public String getShowTrace() {
        return showTrace;
    }

    public void setShowTrace(String showTrace) {
        this.showTrace = showTrace;
    }

    public String getShowHumanoid() {
        return showHumanoid;
    }

    public void setShowHumanoid(String showHumanoid) {
        this.showHumanoid = showHumanoid;
    }

    public String getShowSecurityFence() {
        return showSecurityFence;
    }

    public void setShowSecurityFence(String showSecurityFence) {
        this.showSecurityFence = showSecurityFence;
    }

    public String getShowTemperature() {
        return showTemperature;
    }

    public void setShowTemperature(String showTemperature) {
        this.showTemperature = showTemperature;
    }

    public String getShowHumiditey() {
        return showHumiditey;
    }

    public void setShowHumiditey(String showHumiditey) {
        this.showHumiditey = showHumiditey;
    }

    public String getShowLiveTemperature() {
        return showLiveTemperature;
    }

    public void setShowLiveTemperature(String showLiveTemperature) {
        this.showLiveTemperature = showLiveTemperature;
    }

    public String getShowLiveHumiditey() {
        return showLiveHumiditey;
    }

    public void setShowLiveHumiditey(String showLiveHumiditey) {
        this.showLiveHumiditey = showLiveHumiditey;
    }

    public String getShowLED() {
        return showLED;
    }

    public void setShowLED(String showLED) {
        this.showLED = showLED;
    }

    public String getShowOsd() {
        return showOsd;
    }

    public void setShowOsd(String showOsd) {
        this.showOsd = showOsd;
    }

    public String getShowSleepMode() {
        return showSleepMode;
    }

    public void setShowSleepMode(String showSleepMode) {
        this.showSleepMode = showSleepMode;
    }

    public String getShowDevUpload() {
        return showDevUpload;
    }

    public void setShowDevUpload(String showDevUpload) {
        this.showDevUpload = showDevUpload;
    }

    public String getShowSound() {
        return showSound;
    }

    public void setShowSound(String showSound) {
        this.showSound = showSound;
    }

    public String getShowFlipStat() {
        return showFlipStat;
    }

    public void setShowFlipStat(String showFlipStat) {
        this.showFlipStat = showFlipStat;
    }

    public String getShowDayNight() {
        return showDayNight;
    }

    public void setShowDayNight(String showDayNight) {
        this.showDayNight = showDayNight;
    }

    public String getShowLamp() {
        return showLamp;
    }

    public void setShowLamp(String showLamp) {
        this.showLamp = showLamp;
    }

    public String getShowSpeakerVolume() {
        return showSpeakerVolume;
    }

    public void setShowSpeakerVolume(String showSpeakerVolume) {
        this.showSpeakerVolume = showSpeakerVolume;
    }

    public String getShowMicVolume() {
        return showMicVolume;
    }

    public void setShowMicVolume(String showMicVolume) {
        this.showMicVolume = showMicVolume;
    }

    public String getShowOffLineModel() {
        return showOffLineModel;
    }

    public void setShowOffLineModel(String showOffLineModel) {
        this.showOffLineModel = showOffLineModel;
    }

    public String getShowRtspPassword() {
        return showRtspPassword;
    }

    public void setShowRtspPassword(String showRtspPassword) {
        this.showRtspPassword = showRtspPassword;
    }

    public String getShowSetTime() {
        return showSetTime;
    }

    public void setShowSetTime(String showSetTime) {
        this.showSetTime = showSetTime;
    }

    public String getShowSetSeason() {
        return showSetSeason;
    }

    public void setShowSetSeason(String showSetSeason) {
        this.showSetSeason = showSetSeason;
    }

    public String getShowChangeWifi() {
        return showChangeWifi;
    }

    public void setShowChangeWifi(String showChangeWifi) {
        this.showChangeWifi = showChangeWifi;
    }

    public String getShowWIFIName() {
        return showWIFIName;
    }

    public void setShowWIFIName(String showWIFIName) {
        this.showWIFIName = showWIFIName;
    }

    public String getShowTerminal() {
        return showTerminal;
    }

    public void setShowTerminal(String showTerminal) {
        this.showTerminal = showTerminal;
    }

    public String getShowSongList() {
        return showSongList;
    }

    public void setShowSongList(String showSongList) {
        this.showSongList = showSongList;
    }

    public String getShowLiveSongList() {
        return showLiveSongList;
    }

    public void setShowLiveSongList(String showLiveSongList) {
        this.showLiveSongList = showLiveSongList;
    }

    public String getShowLocalStore() {
        return showLocalStore;
    }

    public void setShowLocalStore(String showLocalStore) {
        this.showLocalStore = showLocalStore;
    }

    public String getShowDynamicStore() {
        return showDynamicStore;
    }

    public void setShowDynamicStore(String showDynamicStore) {
        this.showDynamicStore = showDynamicStore;
    }

    public String getShowSetSDCardFormat() {
        return showSetSDCardFormat;
    }

    public void setShowSetSDCardFormat(String showSetSDCardFormat) {
        this.showSetSDCardFormat = showSetSDCardFormat;
    }

    public String getShowRealTimeUpdte() {
        return showRealTimeUpdte;
    }

    public void setShowRealTimeUpdte(String showRealTimeUpdte) {
        this.showRealTimeUpdte = showRealTimeUpdte;
    }

    public String getShowSet4G() {
        return showSet4G;
    }

    public void setShowSet4G(String showSet4G) {
        this.showSet4G = showSet4G;
    }

    public int getShowCloudStorage() {
        return showCloudStorage;
    }

    public void setShowCloudStorage(int showCloudStorage) {
        this.showCloudStorage = showCloudStorage;
    }

    /**
     * Whether the camera follows the account's home and out modes.
     */
    public static class ModeBean implements Serializable {
        /**
         * Primitive booleans, so false until set and never null, unlike the outer bean's String
         * flags; the two are independent, and nothing here stops both being true.
         */
        private boolean homeMode;
        private boolean outMode;

        public boolean isHomeMode() {
            return homeMode;
        }

        public void setHomeMode(boolean homeMode) {
            this.homeMode = homeMode;
        }

        public boolean isOutMode() {
            return outMode;
        }

        public void setOutMode(boolean outMode) {
            this.outMode = outMode;
        }
    }
}
