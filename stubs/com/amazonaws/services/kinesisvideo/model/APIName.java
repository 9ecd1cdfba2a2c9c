// Plain stand-in for the AWS SDK's Kinesis Video APIName (com.amazonaws): the cloud video service can't be had here.
package com.amazonaws.services.kinesisvideo.model;

/** The API a data endpoint is asked for; the name is its wire value. */
public enum APIName {
    GET_HLS_STREAMING_SESSION_URL
}
