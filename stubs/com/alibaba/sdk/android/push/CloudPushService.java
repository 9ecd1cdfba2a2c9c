// Plain stand-in for Alibaba Cloud push's CloudPushService (com.alibaba.sdk.android.push): the push service can't be had here.
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    /** This install's push id; null before PushServiceFactory.init. */
    String getDeviceId();
}
