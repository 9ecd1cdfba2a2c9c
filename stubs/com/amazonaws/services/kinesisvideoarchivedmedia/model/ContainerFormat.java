// Plain stand-in for the AWS SDK's Kinesis Video archived media ContainerFormat (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideoarchivedmedia.model;

/** Container of the fragments; the name is its wire value. */
public enum ContainerFormat {
    FRAGMENTED_MP4
}
