/*
 * Splits encoded video frames and AAC audio buffers into packets with a little-endian binary
 * header. Each packet is pushed into a DataQueue or AudioQueue while holding that queue's lock
 * object. A video frame becomes one or more packets of at most 1400 bytes, including a 25-byte
 * header. An audio buffer becomes one packet with an 11-byte header. The frame, packet and audio
 * counters start at 1 and keep counting across calls on the same instance.
 */
package com.solrinor.http;

import com.solrinor.camera.MediaActivity;
import com.solrinor.mediaAudio.AudioQueue;
import com.solrinor.mediaVideo.DataQueue;

public class PackAV {
    int audioSeq = 1;
    public static final int FLAG_VIDEO = 70;//视频
    public static final int FLAG_AUDIO_AAC = 91;//aac 音频
    public static final int MAXPACKETSIZE_ITK = 1400;
    int videoSeq = 1;
    /**
     * Writes the low 32 bits of v little-endian into indexStart through indexStart+3, so
     * 0x01020304 is stored as 04 03 02 01.
     */
    public static void intToBytes(byte[] buf, long v, int indexStart) {
        buf[indexStart] = (byte) (v & 0xff);
        buf[indexStart + 1] = (byte) ((v >> 8) & 0xff);
        buf[indexStart + 2] = (byte) ((v >> 16) & 0xff);
        buf[indexStart + 3] = (byte) ((v >> 24) & 0xff);
    }


    /**
     * Writes the low 16 bits of v little-endian at indexStart and indexStart+1, so 1375 (0x055F)
     * becomes 5F 05.
     */
    public static void shortToBytes(byte[] buf, int v, int indexStart) {
        buf[indexStart] = (byte) (v & 0xff);
        buf[indexStart + 1] = (byte) ((v >> 8) & 0xff);
    }

    DataQueue dataQueue;
    MediaActivity mediaActivity;

    /**
     * 视频结构
     */
    public class video_struct {
        /**
         * Byte offsets of the 25-byte video header; each field runs from its _start up to but not
         * including its _end, and the payload begins at structLen.
         */
        public static final int expand_start = 21;
        public static final int expand_end = 25;
        public static final int flag_start = 0;
        public static final int flag_end = 1;
        public static final int dataLen_start = 1;
        public static final int dataLen_end = 3;
        public static final int frameInfo_start = 3;
        public static final int frameInfo_end = 4;
        public static final int subIndex_start = 4;
        public static final int subIndex_end = 5;
        public static final int subIndexNew_start = 19;
        public static final int subIndexNew_end = 21;
        public static final int frameIndex_start = 5;
        public static final int frameIndex_end = 9;
        public static final int packetIndex_start = 9;
        public static final int packetIndex_end = 13;
        public static final int timeStamp_start = 13;
        public static final int timeStamp_end = 17;
        public static final int childCount_start = 17;
        public static final int childCount_end = 19;
        public static final int structLen = 25;
    }

    /**
     * aac音频结构
     */
    public class audio_struct {
        /**
         * Offsets of the 11-byte audio header: flag, 2-byte length, 4-byte packet index and 4-byte
         * timestamp, with the payload from offset 11.
         */
        public static final int flag_start = 0;
        public static final int flag_end = 1;
        public static final int dataLen_start = 1;
        public static final int dataLen_end = 3;
        public static final int packetIndex_start = 3;
        public static final int packetIndex_end = 7;
        public static final int timeStamp_start = 7;
        public static final int timeStamp_end = 11;
        public static final int structLen = 11;
    }

    public PackAV(DataQueue dataQueue, MediaActivity mediaActivity) {
        this.mediaActivity = mediaActivity;
        this.dataQueue = dataQueue;
    }

    /**
     * Packet counter that grows with every video packet of every frame, unlike videoSeq, which
     * grows once per frame.
     */
    int packetSqe = 1;

    public void packVideo(byte[] buf, int len, boolean isKeyFrame, int timeStamp) {
        int realLen = len;

        int P_I = isKeyFrame ? 0 : 1; //是否关键帧
        // Split flag: 1 when len is at least the 1375-byte payload size, else 0; len 3000 gives 1
        // and len 1000 gives 0.
        int packetTotal = realLen/(MAXPACKETSIZE_ITK-25) < 1 ?0:1;
        // Packets needed at 1375 payload bytes each: len 3000 gives ceil(2.18) = 3 packets of
        // 1375, 1375 and 250 bytes. A len of 0 gives no packets, though videoSeq still advances.
        int frameTotal = (int) Math.ceil(realLen * 1.0 / (MAXPACKETSIZE_ITK - video_struct.structLen)); //一帧有多少包
        int startIndex = 0;

        for (int j = 0; j < frameTotal; j++) {
            //长度，最大1400
            int childPackageLen = 0;
            // The last packet takes whatever remains, and every earlier one carries the full 1375
            // bytes.
            if (realLen - startIndex < MAXPACKETSIZE_ITK - video_struct.structLen)
                childPackageLen = realLen - startIndex;
            else
                childPackageLen = MAXPACKETSIZE_ITK - video_struct.structLen;

            byte[] frameBuff = new byte[childPackageLen + video_struct.structLen];
            //组包
            System.arraycopy(buf, startIndex, frameBuff, video_struct.structLen, childPackageLen);
            frameBuff[video_struct.flag_start] = FLAG_VIDEO; // 视频
            shortToBytes(frameBuff, childPackageLen, video_struct.dataLen_start);
            //bit1表示是否分包，bit0为1表示非关键帧
            frameBuff[video_struct.frameInfo_start] = (byte) ((packetTotal << 1) | P_I);
            //帧序号从1开始
            intToBytes(frameBuff, videoSeq, video_struct.frameIndex_start);
            intToBytes(frameBuff, packetSqe, video_struct.packetIndex_start);
            intToBytes(frameBuff, timeStamp, video_struct.timeStamp_start);
            // The packet count goes to offsets 17-18 and this packet's position, counted from 0,
            // to offsets 19-20, the subIndexNew field.
            shortToBytes(frameBuff, frameTotal, video_struct.childCount_start); // 一帧多少包
            shortToBytes(frameBuff, j, video_struct.childCount_end); //一帧的顺序
            startIndex += childPackageLen; //下一包的起始位置
            packetSqe++;   //包序号
            // Without a queue the packets are built and dropped, but the counters still advance.
            if (dataQueue != null) {
                synchronized (dataQueue.getLock()) {
                    dataQueue.putData(frameBuff, mediaActivity);
                }
            }
        }

        // The frame number advances once per call, after all of the frame's packets are queued.
        videoSeq++;
    }


    /**
     * @param timeStamp 时间戳
     */
    public void packAudio(AudioQueue audioQueue, byte[] buf, int realLen, int timeStamp) {
        // The payload is copied after the 11-byte header; realLen must fit both the 16-bit length
        // field and buf.
        byte[] values = new byte[realLen + audio_struct.structLen];
        System.arraycopy(buf, 0, values, 11, realLen);
        values[audio_struct.flag_start] = FLAG_AUDIO_AAC; // 音频
        shortToBytes(values, realLen, audio_struct.dataLen_start);
        // Audio numbering starts at 1 and grows by one per packet, independent of the video
        // counters.
        intToBytes(values, audioSeq++, audio_struct.packetIndex_start);
        intToBytes(values, timeStamp, audio_struct.timeStamp_start);
        if (audioQueue != null) {

            synchronized (audioQueue.getLock()) {
                audioQueue.putData(values, mediaActivity);
            }

        }
    }
    public static void main(String[] args) {

    }

}
