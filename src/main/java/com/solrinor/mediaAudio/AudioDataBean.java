package com.solrinor.mediaAudio;

/**
 * One audio packet: the payload of a tag 90/91 frame with its sequence number and timestamp (ms).
 */
public class AudioDataBean {
    private byte[] data;
    private int sequenceNumber;
    private long timeStamp;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
