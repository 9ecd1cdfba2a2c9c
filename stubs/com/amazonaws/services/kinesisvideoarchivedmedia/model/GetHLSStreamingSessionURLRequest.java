// Plain stand-in for the AWS SDK's Kinesis Video archived media GetHLSStreamingSessionURLRequest (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideoarchivedmedia.model;

/**
 * Unlike the SDK's request, this one has no StreamARN or DisplayFragmentTimestamp, so the stream
 * can be named only by StreamName.
 */
public class GetHLSStreamingSessionURLRequest {

    private String streamName;
    private HLSFragmentSelector hlsFragmentSelector;
    private HLSPlaybackMode playbackMode;
    private Integer expires;
    private HLSDiscontinuityMode discontinuityMode;
    private Long maxMediaPlaylistFragmentResults;
    private ContainerFormat containerFormat;

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setHLSFragmentSelector(HLSFragmentSelector hlsFragmentSelector) {
        this.hlsFragmentSelector = hlsFragmentSelector;
    }

    public HLSFragmentSelector getHLSFragmentSelector() {
        return hlsFragmentSelector;
    }

    public void setPlaybackMode(HLSPlaybackMode playbackMode) {
        this.playbackMode = playbackMode;
    }

    public HLSPlaybackMode getPlaybackMode() {
        return playbackMode;
    }

    /** Seconds the session URL stays valid. */
    public void setExpires(Integer expires) {
        this.expires = expires;
    }

    public Integer getExpires() {
        return expires;
    }

    public void setDiscontinuityMode(HLSDiscontinuityMode discontinuityMode) {
        this.discontinuityMode = discontinuityMode;
    }

    public HLSDiscontinuityMode getDiscontinuityMode() {
        return discontinuityMode;
    }

    public void setMaxMediaPlaylistFragmentResults(Long maxMediaPlaylistFragmentResults) {
        this.maxMediaPlaylistFragmentResults = maxMediaPlaylistFragmentResults;
    }

    public Long getMaxMediaPlaylistFragmentResults() {
        return maxMediaPlaylistFragmentResults;
    }

    public void setContainerFormat(ContainerFormat containerFormat) {
        this.containerFormat = containerFormat;
    }

    public ContainerFormat getContainerFormat() {
        return containerFormat;
    }
}
