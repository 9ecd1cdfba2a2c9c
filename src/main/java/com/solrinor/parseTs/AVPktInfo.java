/*
 * Per-frame result that is passed into and returned from the native getAVFrame calls.
 */
package com.solrinor.parseTs;

/**
 * 解析到的截取后的AV码流片数据
 */

public class AVPktInfo {
    public int framePts;
    public int isIFrame;
    public int isVideo;
    public int isSuc;
    public int dataLen;
}
