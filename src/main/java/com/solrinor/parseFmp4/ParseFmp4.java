/*
 * Native calls into the parseFmp4 library, which is loaded when the class initializes. They mirror
 * the TS parser's start, fetch and stop calls, and add startInitParse, which takes VPS, SPS and
 * PPS buffers with their lengths and an AVInitInfo.
 */
package com.solrinor.parseFmp4;

import com.solrinor.parseTs.AVPktInfo;

public class ParseFmp4 {
    static {
        System.loadLibrary("parseFmp4");
    }

    public native int startInitParse(AVInitInfo initInfo, String title, String streamName, byte[] vps, int vpsLen, byte[] sps, int spsLen, byte[] pps, int ppsLen);

    //启动解析FMP4码流
    public native int startParse(String title, String streamName, int videoLen);

    //停止解析FMP4码流
    public native int stopParse();

    //获取到的AV码流数据，得到数据后把数据写到FilePath地址下，解析后得到的裸数据写到FilePath下的FilePath+".h264"或FilePath+".aac"文件
    public native AVPktInfo getAVFrame(AVPktInfo mAVPktInfo, byte[] filePath, int filePathLen);
}
