package com.camera.bean;

import java.io.Serializable;

/**
 * The reply's thirdPartyAccount object; the app reads no member of it.
 */
public class ThirdPartyAccountBean implements Serializable {
}
