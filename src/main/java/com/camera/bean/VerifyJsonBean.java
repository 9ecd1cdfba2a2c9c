package com.camera.bean;

import java.io.Serializable;

/**
 * The reply's verify object; the app reads no member of it.
 */
public class VerifyJsonBean implements Serializable {
}
