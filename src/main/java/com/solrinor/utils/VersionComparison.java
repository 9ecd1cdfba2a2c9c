/*
 * Compares dotted numeric version strings one segment at a time as integers. checkVersion returns
 * true only when the first version is strictly greater. It also returns false when compare throws
 * for an empty input or a non-numeric segment.
 */
package com.solrinor.utils;

import android.util.Log;

public class VersionComparison {
	private static String TAG = "VersionComparison";
	public static void main(String[] args) {
		// 9 is less than 10 as a number, so compare returns -1 and this prints false.
		System.out.println(VersionComparison.checkVersion("1.9","1.10"));
	}
    public static boolean checkVersion(String ver, String lastVersion) {
    	try {
			Log.i(TAG, "last版本=="+lastVersion);
			// Any result other than 1, whether equal, older or an exception, yields false.
			if (compare(ver, lastVersion) == 1){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return false;
	}
	/**
	 * 版本比较
	 * @param version1  
	 * @param version2  
	 * @return 1表示version1较大，-1表示version2较大，0表示相同
	 */
    public static int compare(String version1, String version2) {  
        if (version1 == null || version1.length() == 0  
                || version2 == null || version2.length() == 0) {  
            throw new IllegalArgumentException("Invalid parameter!");  
        }  
        int index1 = 0;  
        int index2 = 0;  
        while (index1 < version1.length() && index2 < version2.length()) {  
            // getValue returns the segment's value and the index of the dot or end that stopped
            // it; the next segment starts one past that index.
            int[] number1 = getValue(version1, index1);  
            int[] number2 = getValue(version2, index2);  
            if (number1[0] < number2[0]) {  
                return -1;  
            } else if (number1[0] > number2[0]) {  
                return 1;  
            } else {  
                index1 = number1[1] + 1;  
                index2 = number2[1] + 1;  
            }  
        }  
        // If both strings run out together they are equal; otherwise the one with segments left
        // wins, so "1.2.0" beats "1.2".
        if (index1 >= version1.length() && index2 >= version2.length()) {  
            return 0;  
        }  
        if (index1 < version1.length()) {  
            return 1;  
        } else {  
            return -1;  
        }  
    }  
  
    /** 
     * 从start位置开始获取版本中的某一位的数值，返回的是包含该位数值和"."下标的数组 
     * @param version 版本号，如1.5或者1.5.3 
     * @param start 开始位置 
     * @return 返回包含该位数值和"."下标的int数组 
     */  
    public static int[] getValue(String version, int start) {  
        StringBuilder sb = new StringBuilder();  
        int index = start;  
        while (index < version.length() && version.charAt(index) != '.') {  
            sb.append(version.charAt(index));  
            ++index;  
        }  
        // parseInt throws on an empty segment, as in "1..2", or on non-digits, as in "1.2b".
        return new int[] { Integer.parseInt(sb.toString()), index };  
    }  
}
