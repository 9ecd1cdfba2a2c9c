/*
 * Builds and reads encrypted JSON frames and parses playback index data. packag encrypts a map's
 * JSON with a key made of the user key plus a random 4-character suffix, and writes that suffix
 * into bytes 3 to 6 of an 8-byte header. parser reads the suffix back from the same place to
 * rebuild the key and decrypt. avDataInfo walks three tag-length blocks holding dates, minute
 * ranges and alarm points, and stores the results in the UserInfoBean singleton. All three methods
 * are static synchronized, so they share the one codec instance one call at a time.
 */
package com.solrinor.network;

import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.VideoBean;
import com.camera.log.Log;
import com.solrinor.utils.Dec_Enc;
import com.solrinor.utils.HeadParses;
import com.solrinor.utils.Headers;
import com.solrinor.utils.RandomNum;
import com.solrinor.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommunicatParser {
    private static String TAG = "CommunicatParser";
    /**
     * parser and packag share this single codec instance; the class-level lock on the methods
     * serializes their use of it.
     */
    private static Dec_Enc des_dnc = new Dec_Enc();

    public synchronized static JSONObject parser(byte[] b, int off, int len) {
        JSONObject jsonObject = null;

        try {
            byte[] session = new byte[4];
            // The suffix is always read from bytes 3 to 6 of b, whatever off is, which matches
            // where packag writes it, so b must hold at least 7 bytes.
            System.arraycopy(b, 3, session, 0, 4);
            String ltmp = UserInfoBean.getInstance().getKey();
            String rtmp = new String(session);

            try {
                // Only the range off..off+len is decrypted; if decryption or JSON parsing throws,
                // jsonObject stays null and the method returns null.
                String encode = des_dnc.Decode(new String(b, off, len).trim(), new String(ltmp + rtmp));
                jsonObject = new JSONObject(encode);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Log.i(TAG, "parser jsonObject=" + jsonObject.toString());
        } catch (Exception ex) {
            Log.e(TAG, ex);
            ex.printStackTrace();
        }

        return jsonObject;
    }

    public synchronized static byte[] packag(Map<String, String> jsonMap) {
        byte[] buf = null;
        try {
            int len = 0;
            String ltmp = UserInfoBean.getInstance().getKey();
            // Each message gets a fresh suffix, and the receiver recovers it from the header, so
            // both sides must join the user key and the suffix in the same order.
            String rtmp = RandomNum.genRandomNum(4);
            JSONObject jsonObject = new JSONObject(jsonMap);

            String encode = des_dnc.Encode(jsonObject.toString(), ltmp + rtmp).trim();

            len = encode.getBytes().length;

            // Frame layout: byte 0 is a marker, bytes 1-2 hold the payload byte length, bytes 3-6
            // hold the suffix, byte 7 is left zero and the payload starts at byte 8. For example,
            // a 100-byte payload gives a 108-byte frame.
            buf = new byte[len + 8];

            buf[0] = (byte) 0x32;
            Headers.shortToBytes(buf, len, 1);
            System.arraycopy(rtmp.getBytes(), 0, buf, 3, rtmp.getBytes().length);
            System.arraycopy(encode.getBytes(), 0, buf, 8, len);
            Log.i(TAG, "packag json=" + encode + ",jsonLen=" + len);

        } catch (Exception ex) {
            Log.e(TAG, ex);
            ex.printStackTrace();
            // On any failure the method returns null, so callers must check the result before
            // sending it.
            buf = null;
        }
        return buf;
    }

    /**
     * 回放获取月、天、分钟点信息
     *
     * @param b   需解析的数据
     * @param off 起始数据下标
     * @param len 数据长度
     */
    public synchronized static void avDataInfo(byte b[], int off, int len) {
        List<String> dateList = new ArrayList<>();
        List<VideoBean> videoBeanList = new ArrayList<VideoBean>();
        List<Integer> sosList = new ArrayList<>();

        byte[] headBuf = new byte[4];
        byte[] bodyLen = new byte[4];

        // The playback date is read as yyyyMMdd; when it is set it fixes the base day, otherwise
        // the last entry of the date block does.
        String playbackDate = UserInfoBean.getInstance().getPlayBackDate();
        Calendar mCalendar = Calendar.getInstance();
        if (playbackDate != null && !playbackDate.equals("")) {
            int year = Integer.parseInt(playbackDate.substring(0, 4));
            int month = Integer.parseInt(playbackDate.substring(4, 6));
            int day = Integer.parseInt(playbackDate.substring(6, 8));
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, month - 1);
            mCalendar.set(Calendar.DAY_OF_MONTH, day);
        }
        // The base time is midnight of the chosen day, and every later offset is added to it.
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);

        // 月数据
        if (b == null || len < 8) {
            return;
        }
        // From here on, all offsets are relative to the copied slice.
        b = java.util.Arrays.copyOfRange(b, off, off + len); // the blocks start at off
        System.arraycopy(b, 0, headBuf, 0, 4);
        System.arraycopy(b, 4, bodyLen, 0, 4);

        int head = HeadParses.bytesToInt(headBuf, 0);
        int body_len = HeadParses.bytesToInt(bodyLen, 0);
        // The date body must leave room for its own header and the next 8-byte header. For
        // example, with a 40-byte slice, body_len may be at most 24.
        if (body_len < 0 || body_len > b.length - 16) {
            return;
        }

        if (body_len > 0) {
            byte[] address = new byte[body_len];
            System.arraycopy(b, 8, address, 0, body_len);

            if (head == 1145132101) {
                // Each 4-byte entry is one date integer in yyyyMMdd form; the list is saved only
                // when the tag matches.
                for (int i = 0; i < body_len / 4; i++) {
                    byte[] tmp = new byte[4];
                    System.arraycopy(address, i * 4, tmp, 0, 4);
                    int intVs = HeadParses.bytesToInt(tmp, 0);

                    dateList.add(intVs + "");
                    if (StringUtils.isNullOrEmpty(playbackDate)) {
                        // When no playback date has been chosen, the last listed date becomes the
                        // base day.
                        if (i == body_len / 4 - 1) {
                            String str = intVs + "";
                            int year = Integer.parseInt(str.substring(0, 4));
                            int month = Integer.parseInt(str.substring(4, 6));
                            int day = Integer.parseInt(str.substring(6, 8));
                            mCalendar.set(Calendar.YEAR, year);
                            mCalendar.set(Calendar.MONTH, month - 1);
                            mCalendar.set(Calendar.DAY_OF_MONTH, day);
                        }
                    }
                }
                UserInfoBean.getInstance().setDateList(dateList);
            }
        }

        // 当前日期
        long mTime = mCalendar.getTimeInMillis();

        // 分钟点数据
        System.arraycopy(b, body_len + 8, headBuf, 0, 4);
        System.arraycopy(b, body_len + 12, bodyLen, 0, 4);

        // The minute block follows straight after the date body. With body_len 8, its tag is at
        // 16, its length at 20 and its body at 24.
        int head2 = HeadParses.bytesToInt(headBuf, 0);
        int body_len2 = HeadParses.bytesToInt(bodyLen, 0);
        // This check leaves room for the third block's 8-byte header after this body.
        if (body_len2 < 0 || body_len2 > b.length - body_len - 24) {
            return;
        }
        if (body_len2 > 0) {
            byte[] address = new byte[body_len2];
            System.arraycopy(b, body_len + 16, address, 0, body_len2);
            if (head2 == 1096173894) {
                VideoBean videoBean = null;
                // Values are seconds after midnight, taken in pairs: the first starts a range and
                // the next ends it, and an unpaired last value is dropped. For example, 3600 then
                // 3900 gives a range from 01:00 to 01:05 of the base day.
                for (int i = 0; i < body_len2 / 4; i++) {
                    byte[] tmp = new byte[4];
                    System.arraycopy(address, i * 4, tmp, 0, 4);
                    int intVs = HeadParses.bytesToInt(tmp, 0);
                    if (videoBean == null) {
                        videoBean = new VideoBean();
                        videoBean.setStartTime(intVs * 1000 + mTime);
                    } else {
                        videoBean.setEndTime(intVs * 1000 + mTime);
                        videoBeanList.add(videoBean);
                        videoBean = null;
                    }
                }
                UserInfoBean.getInstance().setVideoBeanList(videoBeanList);
            }
        }

        // sos数据
        System.arraycopy(b, body_len + body_len2 + 16, headBuf, 0, 4);
        System.arraycopy(b, body_len + body_len2 + 20, bodyLen, 0, 4);

        // The third block starts at body_len + body_len2 + 16 in the slice.
        int head3 = HeadParses.bytesToInt(headBuf, 0);
        int body_len3 = HeadParses.bytesToInt(bodyLen, 0);
        // This check makes sure the third body fits inside the slice.
        if (body_len3 < 0 || body_len3 > b.length - body_len - body_len2 - 24) {
            return;
        }
        if (body_len3 > 0) {
            byte[] address = new byte[body_len3];
            System.arraycopy(b, body_len + body_len2 + 24, address, 0, body_len3);
            if (head3 == 1095516493) {
                // Each value becomes a 60-second alarm span appended after the ranges, so the
                // stored list holds both kinds. If the minute tag did not match, only these spans
                // are stored.
                for (int i = 0; i < body_len3 / 4; i++) {
                    byte[] tmp = new byte[4];
                    System.arraycopy(address, i * 4, tmp, 0, 4);
                    int intVs = HeadParses.bytesToInt(tmp, 0);
                    sosList.add(intVs);
                    VideoBean videoBean = new VideoBean();
                    videoBean.setStartTime(intVs * 1000 + mTime);
                    videoBean.setEndTime((intVs + 60) * 1000 + mTime);
                    videoBean.setSos(true);
                    videoBeanList.add(videoBean);
                }
                UserInfoBean.getInstance().setVideoBeanList(videoBeanList);
            }
        }
    }
}
