package com.camera.utils;

/**
 * Text checks.
 */
public class StringUtil {

    /** True for null, "" or blanks only. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
