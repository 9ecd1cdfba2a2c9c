/*
 * Enumerates the server request kinds, each pairing a numeric code with a short Chinese
 * description held in the public fields code and info. Callers pick a constant and read those two
 * fields directly; the constructor sets them once per constant, and the enum adds no lookup or
 * other behavior of its own.
 */
package com.solrinor.bean;

public enum RequestType {
    /**
     * The first ten codes run from 100000 to 100009 in declaration order, so each value in this
     * block is 100000 plus the constant's position.
     */
    LOGIN(100000, "登录"),
    CHECK_NAME(100001, "检查名字"),
    REGISTER(100002, "注册"),
    SEND_MAIL_CODE(100003, "邮箱验证码"),
    SEND_PHONE_CODE(100004, "手机验证码"),
    INIT_PSD(100005, "找回密码"),
    SET_MAIL(100006, "设置邮箱"),
    GET_INTERNATION_CODE(100007, "获取国家地区"),
    GET_DEV_LIST(100008, "获取摄像头列表"),
    COMMIT_APN(100009, "提交APN"),

    /**
     * From here the codes have seven digits: this value is 1000010, not 100010, so every code
     * below is larger than all six-digit codes above, and each later constant adds one, up to
     * 1000107.
     */
    SET_MODE(1000010, "首页设置模式"),
    SET_REMIND(1000011, "不再提醒"),
    SET_GATEWAY_ALARM(1000012, "网关设置报警"),
    SET_GATEWAY_ALARM_TIME(1000013, "网关设置报警时间"),
    GET_GATEWAY_LIST(1000014, "获取网关列表"),
    DELETE_ALARM(1000015, "删除报警消息"),
    UPDATE_ALARM_STATUS(1000016, "更新报警消息状态接口"),
    GET_ALARM(1000017, "获取报警消息"),
    MARK_ALL_MESSAGE(1000018, "所有报警消息标记为已读"),
    WX_REL_USER(1000019, "关联微信"),
    /**
     * This constant has the same info text as SET_SDCARD_FORMAT but a different code, so info
     * cannot tell the two apart; compare constants or code instead.
     */
    CHECK_SDCARD_FORMAT(1000020, "格式化内存卡"),
    SET_LED(1000021, "设置led"),
    SET_OSD(1000022, "设置水印"),
    SET_SLEEP_MODE(1000023, "设置隐私模式"),
    SET_DEV_UPLOAD(1000024, "设置上传"),
    SET_VOICE(1000025, "语音播报开关"),
    SET_FLIP(1000026, "图像旋转"),
    BIND_USER_LIST(1000027, "子账号"),
    DELETE_DEV(1000028, "删除设备"),
    SET_SEASON(1000029, "时令设置"),
    SET_SDCARD_FORMAT(1000030, "格式化内存卡"),
    SET_TIME(1000031, "设置时区"),
    SET_TRACK(1000032, "移动追踪"),
    SET_ASD(1000033, "声音侦测"),
    SET_BCD(1000034, "哭声侦测"),
    SET_ALARM(1000035, "设置报警"),
    SET_ALARM_SOUND(1000036, "设置报警声音"),
    SET_ALARM_GRADE(1000037, "设置报警灵敏度"),
    SET_ALARM_TIME(1000038, "设置报警时间"),
    DEV_NAME(1000039, "修改名字"),
    DEV_REMARK(1000040, "修改备注"),
    UPDATE_DEV(1000041, "手动更新设备"),
    CHECK_SMART_BIND(1000042, "检查SMART/网关绑定"),
    CHECK_BIND_VOICE(1000043, "声波绑定检查"),
    CHECK_BIND_QR(1000044, "二维码绑定检查"),
    SET_DAY_NIGHT(1000045, "设置红外灯"),
    SET_OFFLINE(1000046, "设置离线模式"),
    SET_LAMP(1000047, "设置白光灯"),
    SET_LAMP_ALARM(1000048, "设置白光灯报警"),
    SET_LAMP_TIME(1000049, "设置白光灯时间"),
    SET_LOCK(1000050, "设置手势锁"),
    SET_LOCK_PSD(1000051, "设置手势锁密码"),
    CLEAN_LOCK(1000052, "清除手势密码"),

    SET_RTSP_INFO(1000053, "设置NVR密码"),
    GET_SONG_LIST(1000054, "获取歌曲列表"),
    PLAY_SONG(1000055, "播放/暂停歌曲"),
    GET_TERMINAL_LIST(1000056, "获取终端列表"),
    ADD_USER(1000057, "添加子账号"),

    SET_LOCAL_STORE(1000058, "设置本地存储开关"),
    SET_STORE_DYNAMIC(1000059, "设置视频动态存储"),
    SET_LOCAL_STORE_QUALITY(1000060, "设置本地视频存储质量"),
    SET_SPEAKER_VOLUME(1000061, "设置说话声音大小"),
    ADD_TERMINAL(1000062, "添加终端"),
    CHANGE_GATEWAY_NAME(1000063, "修改网关名称"),
    DELETE_GATEWAY(1000064, "删除网关"),
    ADD_TERMINAL_REL(1000065, "关联终端"),
    DEL_TERMINAL_REL(1000066, "删除关联终端"),
    SET_TERMINAL_NAME(1000067, "设置终端名称"),
    DELETE_TERMINAL(1000068, "删除终端"),

    CONTROL_TERMINAL(1000069, "控制终端"),
    BIND_TERMINAL(1000070, "绑定终端"),
    CHANGE_PASSWORD(1000071, "修改密码"),
    SET_QUESTION(1000072, "设置安全问题"),
    CHECK_QUESTION(1000073, "检查安全问题"),
    UPDATE_QUESTION(1000074, "更新安全问题"),
    DISABLE_USER(1000075, "停用用户"),
    SET_ALARM_AREA(1000076, "设置报警区域"),
    CURRENT(1000077, "实时视频"),
    SET_DEV_MODE(1000078, "设置设备模式"),
    DOWN_ALARM_VIDEO(1000079, "下载报警视频"),
    DELETE_BIND_USER(1000080, "删除绑定用户"),
    CHECK_AMAZON_ORDER(1000081, "验证亚马逊订单"),
    CHECK_DEVICE_BIND(1000082, "检查绑定方式"),
    GET_PREVIOUS_BINDED(1000083, "获取以前绑定过的设备列表接口"),
    CHECK_BIND_AP(1000084, "提交AP绑定请求"),
    CHECK_BIND_SIM(1000085, "检测4G摄像机绑定接\u2f1d"),
    UPLOAD_LOG(1000086, "上传设备日志"),
    GET_CLOUD_TIMES(1000087, "获取云存储时间点"),
    CLOUD_COMBO_LIST(1000088, "获取云存储列表"),
    CLOUD_CREATE_ORDER(1000089, "创建订单"),
    CLOUD_ORDER_LIST(1000090, "云存储订单列表"),
    CREATE_PAYMENT_INTENT(1000091, "获取云支付密钥"),
    CLOUD_INFO(1000092, "获取云存储信息"),
    SET_DEV_SEQ(1000093, "设备列表排序"),
    CHECK_DEV_UPDATE(1000094, "设备升级进度检查"),
    GET_DEV_VERSION(1000095, "获取设备新版本信息"),
    SET_TEMPERATURE_UNIT(1000096, "设置温度单位接口"),
    SET_TEMPERATURE_ALARM(1000097, "设置温度报警接口"),
    SET_HUMIDITY_ALARM(1000098, "设置湿度报警接口"),
    SET_HUMANOID_ALARM(1000099, "人形检测报警接口"),
    PLAYBACK(1000100, "视频回放列表"),

    SET_MIC_VOLUME(1000101, "麦克风灵敏度"),
    SET_OFFLINE_REMINDER(1000102, "离线提醒"),
    SET_LCD(1000103, "开关lcd屏幕"),
    SET_LCD_TIME(1000104, "设置lcd开关时间"),
    SET_LCD_BRIGHT_NESS(1000105, "设置lcd屏幕亮度"),
    GET_DEV_MODEL_NAME(1000106, "获取设备型号别名接口"),
    CHECK_BIND_BLE(1000107, "提交蓝牙绑定请求");

    /**
     * Numeric identifier; each constant declared here has a distinct value. The field is public
     * and not final and is read directly, and turning a received code back into a constant means
     * scanning values() for a match.
     */
    public int code;
    /**
     * Human-readable Chinese label; it is not unique across constants, as the two memory-card
     * format entries show.
     */
    public String info;

    /**
     * Runs once per constant when the enum class initializes, storing the code and label exactly
     * as declared.
     */
    RequestType(int code, String info) {
        this.code = code;
        this.info = info;
    }
}
