package com.camera.bean;

import java.io.Serializable;

/**
 * Element of the reply's notice list; the app reads no member of it.
 */
public class NoticeBean implements Serializable {
}
