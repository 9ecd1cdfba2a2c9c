// Plain stand-in for the AWS SDK's Kinesis Video archived media HLSFragmentSelectorType (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideoarchivedmedia.model;

/** Which timestamps select the fragments; the name is its wire value. */
public enum HLSFragmentSelectorType {
    PRODUCER_TIMESTAMP
}
