/*
 * Native calls into the parseTs library, which is loaded when the class initializes. startParse
 * takes a stream URL, getAVFrame fills an AVPktInfo, and stopParse ends parsing.
 */
package com.solrinor.parseTs;

/**
 * 解析TS直播码流Class(只解析出H264和AAC的裸数据)
 * Url:输入的需要解析的直播流数据地址
 * 得到数据后把数据写到FilePath地址下，解析后得到的裸数据写到FilePath下的FilePath+".h264"或FilePath+".aac"文件
 */

public class ParseTs {
    static {
        System.loadLibrary("parseTs");
    }

    //启动解析TS码流
    public native int startParse(String url);

    //停止解析TS码流
    public native int stopParse();

    //获取到的AV码流数据，得到数据后把数据写到FilePath地址下，解析后得到的裸数据写到FilePath下的FilePath+".h264"或FilePath+".aac"文件
    public native AVPktInfo getAVFrame(AVPktInfo mAVPktInfo, byte[] filePath, int filePathLen);
}
