// Plain stand-in for the AWS SDK's Kinesis Video archived media client (com.amazonaws): the cloud video service can't be had here; calls go to the backend stand-in.
package com.amazonaws.services.kinesisvideoarchivedmedia;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.GetHLSStreamingSessionURLRequest;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.GetHLSStreamingSessionURLResult;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.HLSFragmentSelector;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.HLSTimestampRange;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST getHLSStreamingSessionURL {"StreamName","PlaybackMode","HLSFragmentSelector":
 * {"FragmentSelectorType","TimestampRange":{"StartTimestamp","EndTimestamp"}},"ContainerFormat",
 * "DiscontinuityMode","Expires","MaxMediaPlaylistFragmentResults"} (timestamps in epoch seconds)
 * answers {"HLSStreamingSessionURL"}.
 */
public class AWSKinesisVideoArchivedMediaClient extends AmazonWebServiceClient {

    public AWSKinesisVideoArchivedMediaClient(BasicAWSCredentials credentials, ClientConfiguration configuration) {
        super(credentials, configuration);
    }

    public GetHLSStreamingSessionURLResult getHLSStreamingSessionURL(GetHLSStreamingSessionURLRequest request) {
        try {
            JSONObject body = new JSONObject().put("StreamName", request.getStreamName());
            if (request.getPlaybackMode() != null) {
                body.put("PlaybackMode", request.getPlaybackMode().name());
            }
            HLSFragmentSelector selector = request.getHLSFragmentSelector();
            if (selector != null) {
                JSONObject sel = new JSONObject();
                if (selector.getFragmentSelectorType() != null) {
                    sel.put("FragmentSelectorType", selector.getFragmentSelectorType().name());
                }
                HLSTimestampRange range = selector.getTimestampRange();
                if (range != null) {
                    JSONObject r = new JSONObject();
                    if (range.getStartTimestamp() != null) {
                        r.put("StartTimestamp", range.getStartTimestamp().getTime() / 1000.0);
                    }
                    if (range.getEndTimestamp() != null) {
                        r.put("EndTimestamp", range.getEndTimestamp().getTime() / 1000.0);
                    }
                    sel.put("TimestampRange", r);
                }
                body.put("HLSFragmentSelector", sel);
            }
            if (request.getContainerFormat() != null) {
                body.put("ContainerFormat", request.getContainerFormat().name());
            }
            if (request.getDiscontinuityMode() != null) {
                body.put("DiscontinuityMode", request.getDiscontinuityMode().name());
            }
            if (request.getExpires() != null) {
                body.put("Expires", request.getExpires());
            }
            if (request.getMaxMediaPlaylistFragmentResults() != null) {
                body.put("MaxMediaPlaylistFragmentResults", request.getMaxMediaPlaylistFragmentResults());
            }
            return new GetHLSStreamingSessionURLResult(invoke("getHLSStreamingSessionURL", body).getString("HLSStreamingSessionURL"));
        } catch (JSONException e) {
            // A reply that cannot be parsed, or that lacks HLSStreamingSessionURL, ends as a plain
            // RuntimeException in this stub, unlike the AWS SDK, which reports a reply it cannot
            // read as an AmazonClientException.
            throw new RuntimeException("getHLSStreamingSessionURL: bad reply", e);
        }
    }
}
