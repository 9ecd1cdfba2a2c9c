// Plain stand-in for the AWS SDK's Kinesis Video GetDataEndpointResult (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideo.model;

public class GetDataEndpointResult {

    private final String dataEndpoint;

    public GetDataEndpointResult(String dataEndpoint) {
        this.dataEndpoint = dataEndpoint;
    }

    public String getDataEndpoint() {
        return dataEndpoint;
    }
}
