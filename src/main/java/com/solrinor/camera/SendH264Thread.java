/*
 * Frames H264 data for UDP: each sent chunk gets an 11-byte header made of the letter 'G', a
 * little-endian length, a little-endian sequence number and two zero bytes, and the result goes to
 * ControlUDPSocket.sendVideoData. Type 2 input is only stored as configuration data. A later type
 * 1 chunk is sent with that stored configuration placed between the header and the chunk, so a
 * type 2 call must come before the first type 1 call. Any other type sends the chunk alone.
 */
package com.solrinor.camera;

import com.solrinor.network.ControlUDPSocket;

/**
 * 给H264数据加上包头，然后通过UDP发出去
 */
public class SendH264Thread extends Thread {

    private ControlUDPSocket controlUDPSocket;

    private byte[] configbyte;


    /**
     * Counts sent packets only, because type 2 calls never reach the increment; past
     * Integer.MAX_VALUE it wraps to a negative value and is still written as four bytes.
     */
    private int seq = 0;

    public SendH264Thread(ControlUDPSocket controlUDPSocket) {

        this.controlUDPSocket = controlUDPSocket;
    }

    /*包头：'G'、4字节长度、4字节序号、两个0字节，之后是数据*/
    public void senH264(byte[] h264Data, int type) {
        int nLen = h264Data.length;
        byte[] head = new byte[1];
        head[0] = (byte) 'G';

        //type为2时只保存配置数据，不发送
        if (type == 2) {
            // Only the reference is kept, and each later type 2 call replaces it.
            configbyte = h264Data;
        } else {

            byte[] lenth = new byte[4];
            // The length field holds only h264Data's length, even when configuration bytes are
            // prepended; a 1000-byte chunk writes E8 03 00 00.
            intToBytes(lenth, nLen, 0);

            byte[] nseq = new byte[4];
            intToBytes(nseq, seq, 0);
            seq++;

            byte[] keyFram = new byte[1];
            keyFram[0] = 0x00;

            byte[] isle = new byte[1];
            isle[0] = 0x00;
            byte[] relData;
            //type为1时，在数据前加上保存的配置数据
            if (type == 1) {

                // The buffer size is the chunk plus the stored configuration plus the 11 header
                // bytes.
                relData = new byte[nLen + configbyte.length + head.length + lenth.length + nseq.length + keyFram.length + isle.length];
                System.arraycopy(head, 0, relData, 0, head.length);
                System.arraycopy(lenth, 0, relData, head.length, lenth.length);
                System.arraycopy(nseq, 0, relData, head.length + lenth.length, nseq.length);
                System.arraycopy(keyFram, 0, relData, head.length + lenth.length + nseq.length, keyFram.length);
                System.arraycopy(isle, 0, relData, head.length + lenth.length + nseq.length + keyFram.length, isle.length);
                System.arraycopy(configbyte, 0, relData, head.length + lenth.length + nseq.length + keyFram.length + isle.length, configbyte.length);
                System.arraycopy(h264Data, 0, relData, head.length + lenth.length + nseq.length + keyFram.length + isle.length + configbyte.length, nLen);
            } else {
                relData = new byte[nLen + head.length + lenth.length + nseq.length + keyFram.length + isle.length];
                System.arraycopy(head, 0, relData, 0, head.length);
                System.arraycopy(lenth, 0, relData, head.length, lenth.length);
                System.arraycopy(nseq, 0, relData, head.length + lenth.length, nseq.length);
                System.arraycopy(keyFram, 0, relData, head.length + lenth.length + nseq.length, keyFram.length);
                System.arraycopy(isle, 0, relData, head.length + lenth.length + nseq.length + keyFram.length, isle.length);
                System.arraycopy(h264Data, 0, relData, head.length + lenth.length + nseq.length + keyFram.length + isle.length, nLen);
            }
            controlUDPSocket.sendVideoData(relData);
        }
    }

    /**
     * int写入byte[]，低位在前
     *
     * @param i 需要写入byte数组的整型值。
     */
    public void intToBytes(byte[] bytes, int i, int offsets) {
        // Writes the least significant byte first, so 0x12345678 becomes 78 56 34 12; the array
        // must have four bytes free starting at offsets.
        bytes[offsets] = (byte) (i & 0xFF);
        bytes[offsets + 1] = (byte) ((i >> 8) & 0xFF);
        bytes[offsets + 2] = (byte) ((i >> 16) & 0xFF);
        bytes[offsets + 3] = (byte) ((i >> 24) & 0xFF);
    }
}
