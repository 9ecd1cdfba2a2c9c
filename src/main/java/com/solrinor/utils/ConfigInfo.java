/*
 * Holds app-wide constants and mutable static settings: message flag values, link-type codes,
 * network defaults, status codes, and storage paths computed once when the class is loaded.
 */
package com.solrinor.utils;

import android.os.Build;
import android.os.Environment;

/**
 * AV和互动数据发送接收标志位
 */

public class ConfigInfo {
    public static final int FLAG_INTERACTIVE = 50;
    public static final int FLAG_AV_INFO = 51;
    public final static int FLAG_ACK = 9;

    public static final int OffLine = 1;
    public static final int Inner = 2;
    public static final int Mapping = 3;
    public static final int Nat_Penetrate = 4;
    public static final int Transfer = 5;

    public static final int Link_Penetrate_Server = 67; //UDT传输数据、linker服务器转发（FLAG_ACK）
    public static final int Link_Penetrate_Server_ACK = 75; //UDT传输数据回包，linker服务器转发（FLAG_ACK）

    public static final int FLAG_VIDEO = 70;
    public static final int FLAG_VIDEO_TO_CAM = 71;
    public static final int FLAG_AUDIO = 90;
    public static final int FLAG_AUDIO_AAC = 91;
    public static final int FLAG_DOWN_FILE = 110;


    public final static int NetWork_Penetrate = 10;
    public final static int Penetrate_Server_Return = 11;
    public final static int Port_Check = 12;
    public final static int UDTServerIsOK = 16;

    public static final String CHANNEL_ALINCO = "alinco";
    public static String CHANNEL_UVRM2M = "uvrm2m";

    public static String Aim_ip_d = "";
    public static int Aim_port_d = 10088;
    private static int audioSampleRateInHz = 8000;
    private static int audioChannelConfig = 2;
    private static int AUDIO_FLAG = 90;

    public static int VIDEO_TYPE = 0;

    public static boolean LOG = true;
    public static String testWifi = "solrinor_wifi";
    public static boolean USE_TCP_UDP_d = true; // 这里设定的NAT拨测类型 决定了使用TCP还是UDP通道传输数据


    //2.0
    public static final String cp_2_0 = "2.0";
    public static String pcode = "";
    public static String YW_prefix = "";
    public static boolean isPullRefresh = false;
    public static String cp_version = cp_2_0;
    public static final String DemoUid = "13800138000";

    /**
     * On SDK 29 and later it uses the app-specific external files directory through the
     * application held by Globals. Older versions use the shared external storage root.
     */
    public static String getPath() {
        if (Build.VERSION.SDK_INT >= 29) {
            return Globals.getInstance().getApplication().getExternalFilesDir(null).getPath();
        } else {
            return Environment.getExternalStorageDirectory().getPath();
        }

    }

    /**
     * Static fields initialize in textual order at class load, so getPath runs at that point and,
     * on SDK 29 and later, needs the Globals application to already exist. folderPrefix, IMGPATH
     * and ScreenShotPath capture pcode as it stands at that moment, so later changes to pcode or
     * RootPath do not update them.
     */
    public static String RootPath = getPath();
    public static String folderPrefix = ConfigInfo.RootPath + "/" + pcode;
    public static String IMGPATH = folderPrefix + "/image/";
    public static String cloudVideoPath = "/cloudVideo/";
    public static String ScreenShotPath = folderPrefix + "/screenshot/";
    public static boolean isVideoWall = false;

    public static int noticeCount = 0;

    private static final String I2_1 = "i2_1";

    public static final int CLJ_TCP_data_port = 7000;


    public static final int STATUS_SEND = 0;
    public static final int STATUS_REPLY = 1;
    public static final int STATUS_ERROR = -1;

    public static final int VIDEO_TYPE_LIVE = 0; // 0直播
    public static final int VIDEO_TYPE_PLAYBACK = 1; // 1回看

    public static boolean isSupportOpengl20 = true;


    public static int Media_Link_Type = -1;
    public static int Media_Link_Timeout_time = 10000;
    public static String CHANNEL_TYPE = "";

}
