// Plain stand-in for the AWS SDK's Kinesis Video GetDataEndpointRequest (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideo.model;

public class GetDataEndpointRequest {

    private String streamARN;
    private APIName apiName;

    public void setStreamARN(String streamARN) {
        this.streamARN = streamARN;
    }

    public String getStreamARN() {
        return streamARN;
    }

    public void setAPIName(APIName apiName) {
        this.apiName = apiName;
    }

    public APIName getAPIName() {
        return apiName;
    }
}
