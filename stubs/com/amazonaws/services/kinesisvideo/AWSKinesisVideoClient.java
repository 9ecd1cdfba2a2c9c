// Plain stand-in for the AWS SDK's Kinesis Video client (com.amazonaws): the cloud video service can't be had here; calls go to the backend stand-in.
package com.amazonaws.services.kinesisvideo;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.kinesisvideo.model.DescribeStreamRequest;
import com.amazonaws.services.kinesisvideo.model.DescribeStreamResult;
import com.amazonaws.services.kinesisvideo.model.GetDataEndpointRequest;
import com.amazonaws.services.kinesisvideo.model.GetDataEndpointResult;
import com.amazonaws.services.kinesisvideo.model.StreamInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST describeStream {"StreamName"} answers {"StreamInfo":{"StreamARN"}}; POST getDataEndpoint
 * {"StreamARN","APIName"} answers {"DataEndpoint"}.
 */
public class AWSKinesisVideoClient extends AmazonWebServiceClient {

    public AWSKinesisVideoClient(BasicAWSCredentials credentials, ClientConfiguration configuration) {
        super(credentials, configuration);
    }

    public DescribeStreamResult describeStream(DescribeStreamRequest request) {
        try {
            JSONObject reply = invoke("describeStream", new JSONObject().put("StreamName", request.getStreamName()));
            // Only the stream ARN is read from the reply, whereas the SDK's StreamInfo also holds
            // the stream name, status, creation time and retention.
            return new DescribeStreamResult(new StreamInfo(reply.getJSONObject("StreamInfo").getString("StreamARN")));
        } catch (JSONException e) {
            throw new RuntimeException("describeStream: bad reply", e);
        }
    }

    public GetDataEndpointResult getDataEndpoint(GetDataEndpointRequest request) {
        try {
            JSONObject body = new JSONObject().put("StreamARN", request.getStreamARN())
                    .put("APIName", request.getAPIName().name());
            return new GetDataEndpointResult(invoke("getDataEndpoint", body).getString("DataEndpoint"));
        } catch (JSONException e) {
            throw new RuntimeException("getDataEndpoint: bad reply", e);
        }
    }
}
