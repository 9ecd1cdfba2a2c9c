// Plain stand-in for the AWS SDK's Kinesis Video DescribeStreamRequest (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideo.model;

public class DescribeStreamRequest {

    private String streamName;

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getStreamName() {
        return streamName;
    }
}
