/*
 * Static logging facade that sends each level call to a Log4J logger named by its tag, and writes
 * only while external storage is mounted and isDebug is true. When the class loads, it configures
 * Log4J once if storage is mounted and then opens the root level to ALL, so the ERROR root set by
 * the configurator no longer filters. The error variants prefix the message with the calling
 * thread id, source file and line, which they find by walking the stack.
 */
package com.camera.log;

import android.os.Environment;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class Log {

    static {
        // This runs once per class load, so if storage is not mounted at that moment this block
        // never configures Log4J, even if storage is mounted later.
        if (SDStatus()){
            // Logs of this application will be output to a single file.
            ConfigureLog4J.configure();
            // Replaces the ERROR root level set by ConfigureLog4J so that info, warn and debug
            // messages reach the file.
            LogManager.getRootLogger().setLevel(Level.ALL);
        }
    }

    /**
     * Public and mutable; setting it to false silences every method below.
     */
    public static boolean isDebug = true;

    private static boolean isWFile = false;

    // trace call stacks and return report
    private static String getFunctionName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null) {
            return null;
        }

        try {
            // The top frame of the thrown exception belongs to this class, which gives the class
            // name whose frames are skipped below.
            throw new Exception();
        } catch (Exception e) {
            StackTraceElement[] tmp = e.getStackTrace();
            String classname = tmp[0].getClassName();

            // Skips native frames, Thread frames (getStackTrace itself) and every frame of this
            // class; the first remaining frame is the caller, giving for example "[1:
            // MainActivity.java:42]". Null comes back if no frame qualifies.
            for (StackTraceElement st : sts) {
                if (st.isNativeMethod()) {
                    continue;
                } else if (st.getClassName().equals(Thread.class.getName())) {
                    continue;
                } else if (st.getClassName().equals(classname)) {
                    continue;
                } else {
                    return "[" + Thread.currentThread().getId() + ": " + st.getFileName() + ":" + st.getLineNumber() + "]";
                }
            }

            return null;
        }
    }

    public static void i(String tag, Object msg) { // 信息日志
        if (!SDStatus())
            return;

        if (isDebug) {
			Logger logger = Logger.getLogger(tag);
			logger.info(msg);
        }
    }

    public static void i(String tag, Throwable tr) { // 信息日志
        if (!SDStatus())
            return;

        if (isDebug) {
			Logger logger = Logger.getLogger(tag);
			logger.info("INFO:", tr);
        }
    }

    public static void w(String tag, Object msg) {
        if (!SDStatus())
            return;

        if (isDebug) {
			Logger logger = Logger.getLogger(tag);
			logger.warn(msg);
        }
    }

    public static void w(String tag, Throwable tr) {
        if (!SDStatus())
            return;

        if (isDebug) {
			Logger logger = Logger.getLogger(tag);
			logger.warn("WARN:", tr);
        }
    }

    public static void e(String tag, Throwable tr) { // 错误日志
        if (!SDStatus())
            return;

        if (isDebug) {
            // Only tr.toString() is logged, so unlike the i, w and d variants no stack trace
            // reaches the file.
            String fname = getFunctionName();
            String sb = fname != null ?
                    (fname + " - " + tr) :
                    tr.toString();
			Logger logger = Logger.getLogger(tag);
			logger.error(sb);
        }
    }

    public static void e(String tag, String msg) { // 错误日志
        if (SDStatus() && isDebug) {
            String fname = getFunctionName();
            String sb = fname != null ?
                    (fname + " - " + msg) :
                    msg.toString();
			Logger logger = Logger.getLogger(tag);
			logger.error(sb);
        }
    }

    public static void d(String tag, Object msg) // 调试信息
    {
        if (!SDStatus())
            return;

        if (isDebug) {
			Logger logger = Logger.getLogger(tag);
			logger.debug(msg);
        }
    }

    public static void d(String tag, Throwable tr) // 调试信息
    {
        if (!SDStatus())
            return;

        if (isDebug) {
			Logger logger = Logger.getLogger(tag);
			logger.debug("DEBUG", tr);
        }
    }

    /**
     * True only for MEDIA_MOUNTED; read-only or absent storage yields false and turns every log
     * call into a no-op.
     */
    private static boolean SDStatus() {
        String status = Environment.getExternalStorageState();
        if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
