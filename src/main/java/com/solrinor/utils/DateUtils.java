package com.solrinor.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class DateUtils {
	/** Date patterns for strToDate: a day, and a day with time. */
	public static final String yyyyMMdd = "yyyy-MM-dd";
	public static final String yyyy_MM_dd = "yyyy-MM-dd HH:mm:ss";

	/**
	 * yyyy-MM-dd
	 * 
	 * @return
	 */
	public static String getDate() {
		return getDate("yyyy-MM-dd");
	}

	/**
	 * yyyy-MM-dd
	 * 
	 * @return
	 */
	public static String getYesterdayDate() {
		// Yesterday relative to the device clock and default time zone.
		return getDate("yyyy-MM-dd", addDays(-1));
	}

	public static String getDate(String format) {
		// A new formatter per call lets these static methods run on several threads, since
		// SimpleDateFormat holds mutable state.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date());
	}

	public static String getDate(String format, Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	/**
	 * yyyy-MM-dd
	 */
	public static String getDateByTime(long format) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(format));
	}

	public static int dateDiffDay(Date time) {
		// 如果time大于当前时间,如:服务器时间大于本地时间. 天数为正
		Date currentTime = new Date();
		// Integer division truncates toward zero. 36 hours ahead gives 1, 36 hours behind gives
		// -1, and 23 hours either way gives 0.
		return (int) ((time.getTime() - currentTime.getTime()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * 增加或减少天数
	 * 
	 * @param date
	 * @param num
	 * @return
	 */
	public static Date addDays(Date date, int num) {
		Calendar startDT = Calendar.getInstance();
		startDT.setTime(date);
		// Calendar carries over month and year ends, so adding 1 to Jan 31 gives Feb 1.
		startDT.add(Calendar.DAY_OF_MONTH, num);
		return startDT.getTime();
	}

	/**
	 * 
	 * @param num
	 *            +1增加一天, -1减少一天
	 */
	public static Date addDays(int num) {
		Date nowTime = new Date();
		Calendar startDT = Calendar.getInstance();
		startDT.setTime(nowTime);
		startDT.add(Calendar.DAY_OF_MONTH, num);
		return startDT.getTime();
	}

	/**
	 * 日期格式化 yyyy-MM-dd HH:mm:ss
	 */
	public static String formatDate(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date);
	}

	/**
	 * 判断是否在当前时间之前
	 */
	public static boolean beforeCurrentDate(Date time) {
		Date currentDate = new Date();
		return time.before(currentDate);
	}

	/**
	 * 相差小时数
	 */
	public static int calcSub(Date startDate, Date endDate) {
		int sub = 0;
		if (startDate != null && endDate != null) {
			Long time1 = Long.valueOf(startDate.getTime());
			Long time2 = Long.valueOf(endDate.getTime());
			// Truncates toward zero, so 90 minutes gives 1. An endDate before startDate gives a
			// negative count, and a null date gives 0.
			sub = (int) ((time2 - time1) / 60L / 60L / 1000L);
		}
		return sub;
	}

	/**
	 * Parses text with pattern; null when it does not fit. Text after the pattern is ignored.
	 */
	public static Date strToDate(String str, String pattern) {
		return new SimpleDateFormat(pattern).parse(str, new ParsePosition(0));
	}

	/**
	 * Whole days from startDate to endDate, counted by calendar day (time of day dropped). A null
	 * date (text that strToDate could not parse) throws ParseException.
	 */
	public static int daysBetween(Date endDate, Date startDate) throws ParseException {
		if (endDate == null || startDate == null) {
			throw new ParseException("no date", 0);
		}
		SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMdd);
		Calendar end = Calendar.getInstance();
		end.setTime(sdf.parse(sdf.format(endDate)));
		Calendar start = Calendar.getInstance();
		start.setTime(sdf.parse(sdf.format(startDate)));
		// Rounded, so a daylight-saving hour does not lose a day.
		long ms = end.getTimeInMillis() - start.getTimeInMillis();
		return (int) Math.round(ms / (1000.0 * 60 * 60 * 24));
	}

	/**
	 * Days from beginDate to endDate (yyyy-MM-dd, time of day ignored); 0 when either does not
	 * parse.
	 */
	public static long getDaySub(String beginDate, String endDate) {
		Date begin = beginDate == null ? null : strToDate(beginDate, yyyyMMdd);
		Date end = endDate == null ? null : strToDate(endDate, yyyyMMdd);
		if (begin == null || end == null) {
			return 0;
		}
		try {
			return daysBetween(end, begin);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
