/*
 * Sets up Log4J to write to a rolling file on Android external storage through LogConfigurator,
 * and builds a timestamp string from the current local time. configure installs the file appender
 * and getData is independent of it, sharing no state.
 */
package com.camera.log;

import android.os.Environment;
import android.text.format.Time;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;

/**
 * Configures Log4J settings.
 *
 */
public class ConfigureLog4J {
	private static String datetime;

	/**
	 * Log output goes to myControl/solrinor_control.log on external storage and rolls over at 5 MB
	 * (5 * 1024 * 1024 = 5,242,880 bytes), keeping up to 10 backups.
	 */
	public static void configure() {
		try {
			final LogConfigurator logConfigurator = new LogConfigurator();
			logConfigurator
					.setFileName(Environment.getExternalStorageDirectory()
							+ File.separator + "myControl" + File.separator
							+ "solrinor_control.log");
			// Both the root logger and the org.apache loggers are capped at ERROR here, and a
			// caller can raise the root level once configure returns.
			logConfigurator.setRootLevel(Level.ERROR);
			logConfigurator.setLevel("org.apache", Level.ERROR);
			logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
			logConfigurator.setMaxBackupSize(10);
			logConfigurator.setMaxFileSize(5 * 1024 * 1024);
			logConfigurator.setImmediateFlush(true);
			// configure() applies every setting above at once; any exception is caught and
			// printed, which leaves the file logging unset.
			logConfigurator.configure();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns year_month_day hh_mm_ss from local time, adding 1 because Time.month counts from 0.
	 * Only hour, minute and second are zero-padded, so a month of 3, day 4 and time 9:05:07 give
	 * "<year>_3_4 09_05_07".
	 */
	public static String getData(){
		Time time =new Time();
		time.setToNow();
		int mYear = time.year;
		int mMonth = time.month+1;
		int mDay = time.monthDay;
		int mHour = time.hour;
		int mMinute = time.minute;
		int mSecond = time.second;
		String data=mYear+"_";
		data+=mMonth+"_";
		data+=mDay+" ";
		data+=(mHour<10?"0"+mHour:mHour+"")+"_";
		data+=(mMinute<10?"0"+mMinute:mMinute+"")+"_";
		data+=(mSecond<10?"0"+mSecond:mSecond+"");
		return data;
	}
}
