// Plain stand-in for the AWS SDK's Kinesis Video DescribeStreamResult (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideo.model;

public class DescribeStreamResult {

    private final StreamInfo streamInfo;

    public DescribeStreamResult(StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }
}
