/*
 * Checks the camera link's byte-level rules under Robolectric, with no screens involved. Control
 * messages packed by CommunicatParser and UDPParser are read field by field and parsed back, which
 * only works under the session key held by the UserInfoBean singleton. A hand-built tag 51 frame
 * goes through avDataInfo, and the day and recording lists it leaves on that singleton are read
 * back. PackAV splits frames into packets that a DataQueue joins again, and packs audio into an
 * AudioQueue. Because UserInfoBean is shared, each test first sets the key or playback date it
 * relies on.
 */
package com.x10_linked.cam;

import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.VideoBean;
import com.solrinor.camera.MediaActivity;
import com.solrinor.http.PackAV;
import com.solrinor.mediaAudio.AudioDataBean;
import com.solrinor.mediaAudio.AudioQueue;
import com.solrinor.mediaVideo.DataQueue;
import com.solrinor.mediaVideo.VideoFrame;
import com.solrinor.network.CommunicatParser;
import com.solrinor.network.udt.UDPParser;
import com.solrinor.utils.HeadParses;
import com.solrinor.utils.NetChannelUtils;
import com.solrinor.utils.VersionComparison;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules of the camera link: control framing, the playback index, frame and audio assembly, versions. */
@RunWith(RobolectricTestRunner.class)
public class CameraLinkRulesTest {

    private static Map<String, String> connectRequest() {
        Map<String, String> m = new HashMap<>();
        m.put("type", "connect");
        m.put("umac", "00:11:22:33:44:55");
        m.put("sid", "SID0001");
        char[] pad = new char[300];
        Arrays.fill(pad, 'x');
        m.put("request-date", new String(pad)); // a body past 255 bytes needs both length bytes
        return m;
    }

    @Test
    public void controlFramesCarryLengthAndSuffixAndOpenUnderTheSessionKey() throws Exception {
        // The key is set before packing and changed afterwards; the parsers read it when they
        // parse, which is how the same frames stop opening below.
        UserInfoBean.getInstance().setKey("sessionKey42");
        Map<String, String> m = connectRequest();

        byte[] tcp = CommunicatParser.packag(m);
        // TCP layout as checked here: byte 0 is tag 50, bytes 1 and 2 hold the body length, bytes
        // 3 to 6 are four ASCII letters or digits, and the body starts at offset 8, so the length
        // is the total minus 8; byte 7 is not checked.
        assertEquals(50, tcp[0]);
        int len = HeadParses.bytesToShort(tcp, 1);
        assertEquals(tcp.length - 8, len);
        assertTrue(new String(tcp, 3, 4, "US-ASCII").matches("[0-9A-Za-z]{4}"));
        JSONObject back = CommunicatParser.parser(tcp, 8, len);
        // Both sides are JSONObjects holding the same pairs, so equal strings mean every field
        // came back unchanged.
        assertEquals(new JSONObject(m).toString(), back.toString());

        // UDP frames take their tag from the caller (67 here) and carry a 16-byte header; the
        // length at offset 1 again counts only the body.
        byte[] udp = UDPParser.packag(m, 67);
        assertEquals(67, udp[0]);
        assertEquals(udp.length - 16, HeadParses.bytesToShort(udp, 1));
        assertEquals(new JSONObject(m).toString(), UDPParser.parser(udp, 16).toString());

        // Under any other session key both parsers return null rather than a message or an
        // exception.
        UserInfoBean.getInstance().setKey("anotherSession");
        assertNull(CommunicatParser.parser(tcp, 8, len));
        assertNull(UDPParser.parser(udp, 16));
    }

    /**
     * Writes one tagged block: a 4-byte tag at at, the values' byte count in 4 bytes at at + 4,
     * then each value in 4 bytes from at + 8; two values take 8 + 2 × 4 = 16 bytes.
     */
    private static void block(byte[] b, int at, int tag, int... values) {
        HeadParses.intTobytes(b, tag, at);
        HeadParses.intTobytes(b, values.length * 4L, at + 4);
        for (int i = 0; i < values.length; i++) {
            HeadParses.intTobytes(b, values[i], at + 8 + i * 4);
        }
    }

    @Test
    public void playbackIndexFrameGivesDaysRecordingsAndAlarms() {
        // With no playback date chosen, the recordings are placed on the last listed day, as the
        // assertions below expect.
        UserInfoBean.getInstance().setPlayBackDate(null);
        // a tag 51 frame as the receive loop hands it on: 12-byte header, then DATE, AVIF, ALAM
        int body = 16 + 24 + 12;
        byte[] frame = new byte[12 + body];
        frame[0] = 51;
        HeadParses.shortTobytes(frame, body, 1);
        // Blocks follow each other without gaps: at 12, then 12 + 16 = 28, then 28 + 24 = 52.
        block(frame, 12, 1145132101, 20240301, 20240302);
        block(frame, 28, 1096173894, 60, 120, 3600, 3660);
        block(frame, 52, 1095516493, 300);

        // avDataInfo is given the body's offset and length, not the whole frame.
        CommunicatParser.avDataInfo(frame, 12, body);

        assertEquals(Arrays.asList("20240301", "20240302"), UserInfoBean.getInstance().getDateList());
        Calendar day = Calendar.getInstance(); // no day chosen: the last day with recordings
        // clear() drops the current time of day, so t0 is midnight of 2 March and the second
        // offsets below are added to it.
        day.clear();
        day.set(2024, Calendar.MARCH, 2);
        long t0 = day.getTimeInMillis();
        List<VideoBean> list = UserInfoBean.getInstance().getVideoBeanList();
        assertEquals(3, list.size());
        // Seconds from midnight become milliseconds: the pair 60, 120 spans t0 + 60 000 to t0 +
        // 120 000, and the pair 3600, 3660 ends at t0 + 3 660 000.
        assertEquals(t0 + 60_000, list.get(0).getStartTime());
        assertEquals(t0 + 120_000, list.get(0).getEndTime());
        assertEquals(t0 + 3_660_000, list.get(1).getEndTime());
        // The single alarm value 300 becomes a third entry marked isSos, starting at 300 s and
        // lasting 60 s to t0 + 360 000.
        assertTrue(list.get(2).isSos);
        assertEquals(t0 + 300_000, list.get(2).getStartTime());
        assertEquals(t0 + 360_000, list.get(2).getEndTime());
    }

    /**
     * Bytes (i × 7 + seed) cut to 8 bits, so frames with different seeds differ and a swapped or
     * shifted payload fails the array comparison.
     */
    private static byte[] filled(int len, int seed) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            b[i] = (byte) (i * 7 + seed);
        }
        return b;
    }

    @Test
    public void framesAreJoinedFromPacketsInAnyOrderAndALostPacketSkipsToTheNextKeyFrame() {
        final List<byte[]> packets = new ArrayList<>();
        // Keeps every packet PackAV hands over, in order, so the packet layout can be read before
        // anything is joined again.
        PackAV packer = new PackAV(new DataQueue() {
            @Override
            public boolean putData(byte[] buffer, MediaActivity activity) {
                packets.add(buffer);
                return true;
            }
        }, null);
        byte[] f1 = filled(3000, 1), f2 = filled(500, 2), f3 = filled(2000, 3), f4 = filled(100, 4);
        // At 1375 payload bytes per packet, 3000 bytes split as 1375, 1375 and 250.
        packer.packVideo(f1, f1.length, true, 0);   // packets 0..2
        packer.packVideo(f2, f2.length, false, 40); // 3
        // 2000 bytes split as 1375 and 625, giving packets 4 and 5.
        packer.packVideo(f3, f3.length, false, 80); // 4, 5
        packer.packVideo(f4, f4.length, true, 120); // 6
        byte[] p = packets.get(2);
        assertEquals(70, p[0]);
        // The last packet of the first frame carries 3000 − 2 × 1375 = 250 bytes.
        assertEquals(3000 - 2 * 1375, HeadParses.bytesToShort(p, 1));
        assertEquals(0, p[3] & 1); // key frame
        // Offset 5 holds the frame number, counted from 1; the fourth frame later comes out with
        // index 4.
        assertEquals(1, HeadParses.bytesToInt(p, 5));
        // Offset 17 holds the frame's packet count (3) and offset 19 this packet's place in it,
        // counted from 0 (2).
        assertEquals(3, HeadParses.bytesToShort(p, 17));
        assertEquals(2, HeadParses.bytesToShort(p, 19));
        // Bit 0 of byte 3 is 1 for a frame that is not a key frame, and offset 13 holds the
        // timestamp given to packVideo.
        assertEquals(1, packets.get(3)[3] & 1);
        assertEquals(40, HeadParses.bytesToInt(packets.get(3), 13));

        // Reassembly runs with the Wi-Fi channel set; the finally block sets the channel back to
        // -10 for later tests.
        NetChannelUtils.setCURRENT_CHANNEL(NetChannelUtils.WIFI_CHANNEL);
        try {
            DataQueue queue = new DataQueue();
            // Every queue call below is made while holding the queue's own lock object.
            synchronized (queue.getLock()) {
                // The first frame's last packet and all of the second frame arrive before its
                // first packet, yet both frames come out whole and in order.
                for (int i : new int[]{2, 3, 0, 1}) {
                    assertTrue(queue.putData(packets.get(i), null));
                }
                assertTrue(queue.checkAvaliableFrame(null));
                VideoFrame first = queue.getVideoFrame(true);
                assertTrue(first.getbIFrame());
                assertArrayEquals(f1, first.getData());
                assertArrayEquals(f2, queue.getVideoFrame(true).getData());

                // Frame 3 can never complete, so the queue moves on to the key frame in packet 6,
                // and once frame 4 is taken nothing of frame 3 is left.
                queue.putData(packets.get(4), null); // packet 5 is lost
                queue.putData(packets.get(6), null);
                assertTrue(queue.checkAvaliableFrame(null));
                VideoFrame next = queue.getVideoFrame(true);
                assertEquals(4, next.getFrameIndex());
                assertArrayEquals(f4, next.getData());
                assertEquals(0, queue.getSize());
            }
        } finally {
            NetChannelUtils.setCURRENT_CHANNEL(-10);
        }
    }

    @Test
    public void audioPacketsKeepPayloadAndTimeAndAFullQueueDropsTheOldest() {
        // Fifty-one audio packets of 301 to 351 bytes with timestamps 64 × i; packing audio needs
        // no video queue or activity.
        AudioQueue queue = new AudioQueue();
        PackAV packer = new PackAV(null, null);
        for (int i = 1; i <= 51; i++) {
            packer.packAudio(queue, filled(300 + i, i), 300 + i, 64 * i);
        }
        AudioDataBean oldest = queue.getDataBean();
        assertEquals(128, oldest.getTimeStamp()); // the first of 51 made room
        // The payload comes back byte for byte as filled(302, 2) made it.
        assertArrayEquals(filled(302, 2), oldest.getData());
    }

    @Test
    public void firmwareVersionsCompareSegmentBySegmentAsNumbers() {
        // checkVersion(a, b) is true only when a is strictly newer than b.
        assertTrue(VersionComparison.checkVersion("4.0", "3.9"));
        // Segments compare as numbers, so 10 beats 9 even though "10" sorts before "9" as text.
        assertTrue(VersionComparison.checkVersion("4.10", "4.9"));
        assertFalse(VersionComparison.checkVersion("4.0", "4.0"));
        // A version that is a prefix of a longer one, such as 4.1 against 4.1.2, does not count as
        // newer.
        assertFalse(VersionComparison.checkVersion("4.1", "4.1.2"));
        assertFalse(VersionComparison.checkVersion("4.0", "10.0"));
        // A null second version gives false rather than an exception.
        assertFalse(VersionComparison.checkVersion("4.0", null));
    }
}
