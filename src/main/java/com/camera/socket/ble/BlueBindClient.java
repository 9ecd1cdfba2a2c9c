/*
 * Builds frames with a 5-byte header for the Bluetooth binding exchange, and converts 2-byte
 * lengths between byte arrays and ints in both byte orders.
 */
package com.camera.socket.ble;

import android.util.Base64;

import com.camera.log.Log;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class BlueBindClient {
    public static final int FLAG_BLE_BIND = 0x1;
    public static final int FLAG_BLE_APLIST = 0x2;
    public static final int FLAG_BLE_DEV_INFO = 0x3;

    /**
     * The header is flag, ack and msgid, each cut to its low 8 bits, then the body length as two
     * little-endian bytes. The body is the map's JSON, Base64 encoded without line breaks, so len
     * counts Base64 characters. A null or empty map gives a 5-byte frame; any exception returns
     * null.
     */
    public static synchronized byte[] packag(Map<String, String> map, final int flag,int ack,int msgid) {
        try {
            byte body[]=null;
            int len=0;
            if (map!=null&&map.size() > 0) {
                JSONObject jsonObject = new JSONObject(map);
                body = Base64.encodeToString(jsonObject.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP).getBytes(StandardCharsets.UTF_8);
                len=body.length;
            }
            final byte[] bytes = new byte[len + 5];
            byte head_dataLen[]= intToLittleEndianTwoBytes(len);
            bytes[0] = (byte) flag;//设置命令字
            bytes[1] = (byte) ack;
            bytes[2] = (byte) msgid;
            System.arraycopy(head_dataLen, 0, bytes, 3, 2);
            if(len>0){
                System.arraycopy(body, 0, bytes, 5, len);
            }
            return bytes;
        } catch (Exception e) {
            Log.e("", e);
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Keeps the low 16 bits, high byte first: 300 (0x012C) gives 01 2C.
     */
    public static byte[] toByteArrayBigEndian(int data) {
        byte[] result = new byte[2];
        result[0] = (byte) ((data >> 8) & 0xFF);  // 高字节
        result[1] = (byte) (data & 0xFF);        // 低字节
        return result;
    }

    /**
     * 将整数转换为小端序 (Little Endian) 字节数组
     * @param number 要转换的整数
     * @return 包含两个字节的小端序字节数组
     */
    public static byte[] intToLittleEndianTwoBytes(int number) {
        byte[] result = new byte[2];
        result[0] = (byte) (number & 0xFF);  // 最低字节
        result[1] = (byte) ((number & 0xFFFF) >> 8 & 0xFF); // 次低字节
        return result;
    }


    /**
     * 将两个字节的byte数组转换为int（高字节在前，低字节在后）
     * @param bytes 包含两个字节的数组
     * @return 转换后的int值
     * @throws IllegalArgumentException 如果数组为空或长度不为2
     */
    public static int bytesToInt(byte[] bytes) {
        if (bytes == null || bytes.length != 2) {
            throw new IllegalArgumentException("Array must contain exactly 2 bytes");
        }
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    /**
     * 将两个字节的小端序byte数组转换为int
     * @param bytes 包含两个字节的小端序数组
     * @return 转换后的int值
     */
    public static int bytesToIntLittleEndian(byte[] bytes) {
        if (bytes == null || bytes.length != 2) {
            throw new IllegalArgumentException("Array must contain exactly 2 bytes");
        }
        return ((bytes[1] & 0xFF) << 8) | (bytes[0] & 0xFF);
    }

}
