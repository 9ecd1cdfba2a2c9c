// Plain stand-in for the AWS SDK's Kinesis Video archived media GetHLSStreamingSessionURLResult (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideoarchivedmedia.model;

public class GetHLSStreamingSessionURLResult {

    private final String hlsStreamingSessionURL;

    public GetHLSStreamingSessionURLResult(String hlsStreamingSessionURL) {
        this.hlsStreamingSessionURL = hlsStreamingSessionURL;
    }

    public String getHLSStreamingSessionURL() {
        return hlsStreamingSessionURL;
    }
}
