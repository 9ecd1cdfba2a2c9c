// Plain stand-in for the AWS SDK's Kinesis Video archived media HLSPlaybackMode (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideoarchivedmedia.model;

/** Live or recorded playback; the name is its wire value. */
public enum HLSPlaybackMode {
    ON_DEMAND
}
