/*
 * Setup values passed to native startInitParse: video size, parameter-set lengths, codec flag and
 * audio settings.
 */
package com.solrinor.parseFmp4;

/**
 * 获取FMP4视频码流的分辨率参数Class
 */

public class AVInitInfo {
    public int videoWidth;
    public int videoHeight;

    public int vpsLen;
    public int spsLen;
    public int ppsLen;
    public int isH264;

    public int audioSample;
    public int audioChannel;
}
