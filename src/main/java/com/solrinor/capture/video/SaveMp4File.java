/*
 * Records a stream into an MP4 file through the native recorder rec, then publishes or discards
 * the file. createMp4File joins the stream's parameter sets into one configuration block and opens
 * the file. writeMp4 and writeAudio pass frames to rec. Mp4Colse closes the file, then either
 * deletes it, copies it into MediaStore on API 29 and later, or registers it with MediaStore on
 * older systems. fPath, mp4name and date are static and are set by createMp4File for Mp4Colse to
 * read, so the calls must run in that order, and a second createMp4File before Mp4Colse overwrites
 * them.
 */
package com.solrinor.capture.video;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Log;

import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.VideoWallBean;
import com.solrinor.utils.ConfigInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SaveMp4File {
    private static final String TAG = "SaveMp4File";

    /**
     * Every call in this class goes to this one recorder instance and passes key as its last
     * argument.
     */
    static RECLibC rec = new RECLibC();
    private static List<String> fileList = new ArrayList<String>();

    /**
     * Set by createMp4File to objectPath + "/" + date + ".mp4"; Mp4Colse renames or deletes this
     * path.
     */
    private static String fPath =null;
    private static String mp4name =null;
    private static String date =null;
    /**
     * Written only by copyFile; Mp4Colse reads it right after that call to decide whether the
     * source file may be deleted.
     */
    private static boolean copied = false;
    /**
     * 400 * 1024 * 1024 = 419430400 bytes; int arithmetic, which stays below Integer.MAX_VALUE
     * before the widening to long.
     */
    public static final long availableSize = 400 * 1024 * 1024;

    private static int configSize = 2;
    private static int key = 1;
    private static byte[] pConfig8k={(byte) 0x15,(byte) 0x88};
    private static byte[] pConfig16k={(byte) 0x14,(byte) 0x08};

    /**
     * Returns whatever mp4InitN returns. info must supply non-null sps and pps, and also vps when
     * mediaType is not 0; otherwise the arraycopy calls throw before the file is opened.
     */
    public static boolean createMp4File(VideoWallBean info,String objectPath,String date,int mediaType, int width, int height, int fps, int stillBitRate, int GOPSize) {
        SaveMp4File.date =date ;
        mp4name = date + ".mp4";
        Log.i(TAG, "系统log:准备创建Mp4File!！！！");

        fPath=objectPath + "/"+mp4name;
        File file = new File(objectPath);
        // Exceptions from mkdirs are ignored here, and its boolean result is not checked.
        if (!file.exists()) {
            try {
                file.mkdirs();
            }catch (Exception e){

            }
        }
        boolean ret;
        // mediaType 0 builds a block from two parameter sets (sps, pps); any other value builds
        // one from three (vps, sps, pps). Each set is preceded by the 4-byte start code 00 00 00
        // 01.
        if(mediaType==0) {
            byte[] sCode= new byte[]{0x00, 0x00, 0x00, 0x01};
            byte[] sps = info.getSps();
            byte[] pps = info.getPps();
            // Example: sps of 10 bytes and pps of 4 bytes gives 22 bytes: start code at 0–3, sps
            // at 4–13, start code at 14–17, pps at 18–21.
            int mCfgSize = sps.length + pps.length + 8;
            byte[] mCfg = new byte[mCfgSize];
            System.arraycopy(sCode, 0, mCfg, 0, 4);
            System.arraycopy(sps, 0, mCfg, 4, sps.length);
            System.arraycopy(sCode, 0, mCfg, sps.length + 4, 4);
            System.arraycopy(pps, 0, mCfg, sps.length + 8, pps.length);
            ret = rec.mp4InitN(fPath, mediaType, width, height, fps, stillBitRate, GOPSize, mCfg, mCfgSize, key);
        }else{
            byte[] sCode= new byte[]{0x00, 0x00, 0x00, 0x01};
            byte[] vps = info.getVps();
            byte[] sps = info.getSps();
            byte[] pps = info.getPps();
            // Example: vps 20, sps 30 and pps 5 bytes gives 67 bytes. vps starts at 4, the second
            // start code at 24, sps at 28, the third start code at 58 and pps at 62.
            int mCfgSize = vps.length + sps.length + pps.length + 12;
            byte[] mCfg = new byte[mCfgSize];
            System.arraycopy(sCode, 0, mCfg, 0, 4);
            System.arraycopy(vps, 0, mCfg, 4, vps.length);
            System.arraycopy(sCode, 0, mCfg, vps.length + 4, 4);
            System.arraycopy(sps, 0, mCfg, vps.length + 8, sps.length);
            System.arraycopy(sCode, 0, mCfg, vps.length + 8+sps.length, 4);
            System.arraycopy(pps, 0, mCfg, vps.length + 12+sps.length, pps.length);
            ret = rec.mp4InitN(fPath, mediaType, width, height, fps, stillBitRate, GOPSize, mCfg, mCfgSize, key);
        }
        return ret;
    }

    public static void writeMp4(byte[] frame, int length, int lastIFLength) {
        rec.mp4packVideoN(frame, length, lastIFLength,key);
    }

    public static void writeAudio(byte[] a, int length) {
        rec.mp4packAudioN(a,length,key);
    }

    /**
     * Does nothing when rec is null. mp4closeN runs before any rename, copy or delete, so the file
     * is finalized before it is moved or removed.
     */
    public static void Mp4Colse(Context context,boolean isCover,long duration) {
        Log.i(TAG,"关闭Mp4文件！！！");
        Log.i(TAG, "系统log:关闭Mp4文件！！！");
        if(rec!=null) {
            Log.i(TAG,"rec!=null");
            rec.mp4closeN(key);
            // isCover discards the recording and skips publishing.
            if(isCover){
                delete(fPath);
            }else{
                // mp4name already ends in ".mp4", so the ".temp" replacement leaves it unchanged
                // and finalFile names the same path as fPath.
                File finalFile=fixFileName(mp4name,fPath);
                // On API 29 and later, the file is copied into shared storage through MediaStore
                // with RELATIVE_PATH; older systems only get a database row.
                if(Build.VERSION.SDK_INT>=29) {
                    copyFile(context,finalFile);
                    // copyFile catches its own errors, so the source is deleted only when the copy
                    // succeeded.
                    if (copied) {
                        delete(fPath);
                    }
                }else{
                    // date, the base name without ".mp4", becomes the title and display name of
                    // the media row.
                    updataMediaDB(context, date,duration);
                }
            }
        }
    }

    /**
     * Does nothing when the path does not exist; the result of File.delete is ignored.
     */
    public static void delete(String path) {
        File file = new File(path);
        if (file.exists())
            file.delete();
    }

    /**
     * 更新媒体数据库
     *
     * @param grantUri  文件名（不含后缀）
     * @param duration  时长
     */
    private static void updataMediaDB(Context context,String grantUri,long duration){
        // Inserts one row into the external video table. DATA points at ScreenShotPath + userId +
        // "/" + name + ".mp4", which is built independently of fPath.
        long dateTaken = System.currentTimeMillis();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String userId= UserInfoBean.getInstance().getUserID();
        String filePath= ConfigInfo.ScreenShotPath+userId+"/"+grantUri+".mp4";
        ContentValues values = new ContentValues(7);
        values.put(MediaStore.Video.Media.TITLE, grantUri);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, grantUri+".mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATA, filePath);
        values.put(MediaStore.Video.Media.DURATION, duration);
        context.getContentResolver().insert(uri, values);
    }

    /**
     * Returns null for a null or empty path, or if an exception is thrown. It returns finalFile
     * even when renameTo fails, so the caller cannot tell whether the rename happened.
     */
    private static File fixFileName(String videoName,String oldPath){
        if (oldPath==null||oldPath.equals("")) {
            return null;
        }
        try {
            File newFile = new File(oldPath);
            String fileName = videoName;
            fileName = fileName.replace(".temp", ".mp4");
            File finalFile = new File(newFile.getParent() + File.separator + fileName);
            if (newFile.renameTo(finalFile)) {
                Log.i(TAG, "修改成功!");
            } else {
                Log.i(TAG,"修改失败");
            }
            return finalFile;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Builds a 14-digit yyyyMMddHHmmss stamp from the current local time. Time.month is 0-based,
     * so month 2 becomes "03". Each field below 10 gets a leading zero, so hour 9 becomes "09".
     */
    public static String getData() {
        String day = "";
        Time t = new Time();
        t.setToNow();
        int year = t.year;
        day = day + year;
        int tmp = t.month + 1;
        day = day + ((tmp < 10) ? ("0" + (tmp)) : ((tmp) + ""));
        tmp = t.monthDay;
        day = day + ((tmp < 10) ? ("0" + (tmp)) : ((tmp) + ""));
        tmp =t.hour;
        day = day + ((tmp < 10) ? ("0" + (tmp)) : ((tmp) + ""));

        tmp = t.minute;
        day = day + ((tmp < 10) ? ("0" + (tmp)) : ((tmp) + ""));

        tmp = t.second;
        day = day + ((tmp < 10) ? ("0" + (tmp)) : ((tmp) + ""));

        return day;
    }

    private static void copyFile(Context context, File data){
        String userId= UserInfoBean.getInstance().getUserID();
        long now = System.currentTimeMillis();
        // The name has the form pcode_yyyyMMdd-HHmmss.mp4, taken from the current time.
        String fileName = String.format(ConfigInfo.pcode+"_%s.mp4", new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(now)));
        String path=Environment.DIRECTORY_DCIM + File.separator+ ConfigInfo.pcode+ "/" + userId+"/";
        ContentValues values=new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH,path);//设置路径
        values.put(MediaStore.MediaColumns.DISPLAY_NAME,fileName);//设置文件名
        values.put(MediaStore.MediaColumns.MIME_TYPE,"video/mp4");//设置文件类型
        values.put(MediaStore.MediaColumns.DATE_ADDED, now/1000);//设置文件创建时间
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, now/1000);//设置文件修改时间
        // now plus 86400000 ms (24 hours), divided by 1000 because these MediaStore date columns
        // are in seconds.
        values.put(MediaStore.MediaColumns.DATE_EXPIRES, (now + 86400000L)/1000);//设置文件的过期时间（一天后）
        // The item stays pending while its bytes are written; the update after the copy clears the
        // flag.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver=context.getContentResolver();
        Uri insertUri=resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,values);
        // Reset before the copy starts, so any exception leaves it false and Mp4Colse keeps the
        // source file.
        copied = false;
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(data);
            byte []buffer = new byte[8192];
            os = context.getContentResolver().openOutputStream(insertUri);
            int len;
            // Copies the file in 8192-byte chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            is.close();
            os.flush();
            os.close();
            values.clear();
            // Clearing IS_PENDING and nulling DATE_EXPIRES publishes the item and removes the
            // one-day expiry set at insert time.
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            values.putNull( MediaStore.MediaColumns.DATE_EXPIRES);
            resolver.update(insertUri, values, null, null);
            copied = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both paths. After a successful copy the streams are already closed, and any
            // exception from this second close is ignored.
            try { if (is != null) is.close(); } catch (Exception e) { }
            try { if (os != null) os.close(); } catch (Exception e) { }
        }
    }

}
