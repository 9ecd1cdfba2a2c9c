/*
 * Null-or-empty check; a whitespace-only string counts as non-empty.
 */
package com.solrinor.utils;

public class StringUtils {
	private static final String TAG = "StringUtils";

	public static boolean isNullOrEmpty(String str) {
		return str == null || "".equals(str);
	}
}
