/*
 * Builds binary headers for socket packets from one shared instance. That instance holds a text
 * flag, a TCP flag byte, an extension field and a device id, all set by initHeaderInfo.
 * getBytesUDP(int) lays out a 32-byte header: the flag at 0, a 4-byte little-endian sequence
 * number at 8 and the id at 12. The other getBytesUDP overload writes two 2-byte values and a
 * 4-byte time into bytes 16–23 of a given buffer. getInstance(Object) creates and initialises the
 * instance; getInstance() only succeeds after initialisation.
 */
package com.solrinor.utils;

import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

/**
 * SOCKET传输用的请求头
 */
public class Headers {



    private String TAG = getClass().getSimpleName();
    char other[] = new char[20];

    char flag[] = new char[8];
    byte tcpflag = 0;
    char[] sid = new char[20];//设备唯一编码

    private static Headers instance;
    private static boolean isInit = false;

    private Headers() {
    }

    public
    static void initHeaderInfo() {
        isInit = true;
        instance.setFlag("device"); // 设备标识
        // Binary 00000010 parses to 2, which getBytes writes as byte 0 of each TCP packet.
        instance.setTcpFlag((byte) Integer.parseInt("00000010", 2));
        instance.setOther("extend");// 扩展域
        instance.setSid("2342355443443");



    }

    public static Headers getInstance() {
        if (instance == null) {
            if (isInit) {
                instance = new Headers();
            } else {
                throw new RuntimeException("header is not init!!!!");
            }

        }
        return instance;
    }

    public static Headers getInstance(Object obj) {

        // The instance must exist before initHeaderInfo runs, because that method writes into it.
        if (instance == null) {
            instance = new Headers();
            if (!isInit) {
                Headers.initHeaderInfo();

            }

        }
        return instance;
    }

    private byte[] getBytes(Map<String, String> map) {
        String strJson = new JSONObject(map).toString();
        // Packet is a 16-byte header plus the JSON body. Byte 0 is the flag, bytes 4–7 hold the
        // body length in encoded bytes (little-endian), the rest of the header stays zero, and the
        // body starts at offset 16.
        int datalen = (int)(strJson.getBytes().length + 16);
        byte[] bytes = new byte[datalen];

        bytes[0] = tcpflag; // 标志
        int jsonLen = strJson.getBytes().length;
        byte[] w = toByte4(jsonLen);
        System.arraycopy(w, 0, bytes, 4, 4);


        Log.e(TAG,"jsonLen=="+jsonLen);



        System.arraycopy(strJson.getBytes(), 0, bytes, bytes.length - jsonLen, jsonLen);
        Log.e(TAG,"TCP包内容："+new String(bytes));
        return bytes;
    }

    public byte[] getBytesUDP(int sequenceNumber) {
        byte[] bytes = new byte[32];

        System.arraycopy((new String(flag)).getBytes(), 0, bytes, 0, (new String(flag)).getBytes().length);

        long time = sequenceNumber;

        toByte4(time);
        System.arraycopy(toByte4(time), 0, bytes, 8, 4);


        System.arraycopy((new String(sid)).getBytes(), 0, bytes, 12, (new String(sid)).getBytes().length);
        System.out.println("flag=" + new String(flag) + ",sid=" + new String(sid));
        return bytes;
    }

    public boolean getBytesUDP(byte[] bytes, int first, int second, long time) {

        System.arraycopy(toByte2(first), 0, bytes, 16, 2);
        System.arraycopy(toByte2(second), 0, bytes, 18, 2);
        System.arraycopy(toByte4(time), 0, bytes, 20, 4);
        System.out.println("flag=" + new String(flag) + ",sid=" + new String(sid));
        return true;
    }

    /**
     * 长整型转为4位的长度
     *
     * @param bytes
     * @param num
     * @param index
     */
    public static void intToBytes(byte[] bytes, long num, int index) {
        bytes[index] = (byte) (num & 0xff);
        bytes[index + 1] = (byte) ((num >> 8) & 0xff);
        bytes[index + 2] = (byte) ((num >> 16) & 0xff);
        bytes[index + 3] = (byte) ((num >> 24) & 0xff);

    }


    /**
     * 短整型转为2位字节
     *
     * @param bytes
     * @param num
     * @param index
     */
    public static void shortToBytes(byte[] bytes, int num, int index) {
        bytes[index] = (byte) (num & 0xff);
        bytes[index + 1] = (byte) ((num >> 8) & 0xff);

    }

    /**
     * 输入long类型，转化为4位byte型字节
     *
     * @param value
     * @return
     */
    private static byte[] toByte4(long value) {
        byte[] result = new byte[4];

        // Keeps the low 32 bits: 260 gives 04 01 00 00, and higher bits of a long are dropped.
        result[0] = (byte) ((value) & 0xFF);
        result[1] = (byte) ((value >> 8) & 0xFF);
        result[2] = (byte) ((value >> 16) & 0xFF);
        result[3] = (byte) ((value >> 24) & 0xFF);

        return result;
    }

    /**
     * 输入short类型，转化为2位byte型字节
     *
     * @param value
     * @return
     */
    private static byte[] toByte2(int value) {
        byte[] result = new byte[2];

        result[0] = (byte) ((value) & 0xFF);
        result[1] = (byte) ((value >> 8) & 0xFF);


        return result;
    }

    public void setOther(String value) {
        System.arraycopy(value.toCharArray(), 0, other, 0, value.toCharArray().length);
    }


    /**
     * Text longer than the target array makes arraycopy throw.
     */
    public void setFlag(String value) {
        System.arraycopy(value.toCharArray(), 0, flag, 0, value.toCharArray().length);
    }


    public void setTcpFlag(byte flag) {
        this.tcpflag = flag;
    }


    public void setSid(String value) {
        System.arraycopy(value.toCharArray(), 0, sid, 0, value.toCharArray().length);
    }


    /**
     * 打印当前包信息
     *
     * @param bytes
     * @param from
     * @param len
     * @return
     */
    public static String printBuffer(byte[] bytes, int from, int len) {

        String inf = "";

        // Covers indices from 'from' up to but not including len, appending only those below 1500,
        // each as ',' plus unpadded lowercase hex (0x0a prints as ',a').
        for (int i = from; i < len; i++) {
            if (i < 1500) {
                inf += "," + Integer.toHexString((bytes[i] & 0xff));
            }
        }

        return inf;

    }
}
