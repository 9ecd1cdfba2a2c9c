package com.camera.bean;

import java.io.Serializable;

/**
 * The reply's version object; DeviceUpdateActivity reads its keys from the raw JSON.
 */
public class VersionBean implements Serializable {
}
