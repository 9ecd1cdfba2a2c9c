// Plain stand-in for the AWS SDK's Kinesis Video archived media HLSDiscontinuityMode (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideoarchivedmedia.model;

/** When the playlist marks a discontinuity; the name is its wire value. */
public enum HLSDiscontinuityMode {
    ON_DISCONTINUITY
}
