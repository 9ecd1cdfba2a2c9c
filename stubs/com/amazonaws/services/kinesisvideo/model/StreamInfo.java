// Plain stand-in for the AWS SDK's Kinesis Video StreamInfo (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideo.model;

public class StreamInfo {

    private final String streamARN;

    public StreamInfo(String streamARN) {
        this.streamARN = streamARN;
    }

    public String getStreamARN() {
        return streamARN;
    }
}
