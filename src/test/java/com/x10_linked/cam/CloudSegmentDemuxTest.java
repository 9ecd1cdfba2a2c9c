/*
 * Builds minimal fMP4 init and media segments byte by byte (H.264 with avcC, AAC with esds),
 * writes them under a temporary folder and drives ParseFmp4 through startInitParse, startParse,
 * repeated getAVFrame calls and stopParse, in that order. The checks cover the parsed init info
 * and that frames come out as Annex B or ADTS, merged across the two tracks by timestamp.
 */
package com.x10_linked.cam;

import com.solrinor.parseFmp4.AVInitInfo;
import com.solrinor.parseFmp4.ParseFmp4;
import com.solrinor.parseTs.AVPktInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The fMP4 demuxer (JNI) on small synthesized cloud segments, called as CloudDecoder calls it; in
 * the sandbox of the other tests, where the playback tests load the same library.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSegmentDemuxTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Big-endian fields: n bytes per value. */
    private static byte[] be(int n, long... values) {
        byte[] b = new byte[n * values.length];
        for (int v = 0; v < values.length; v++) {
            for (int i = 0; i < n; i++) {
                // Most significant byte first; be(2, 1280) gives 0x05, 0x00.
                b[v * n + i] = (byte) (values[v] >> (8 * (n - 1 - i)));
            }
        }
        return b;
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        // The size counts the 8-byte header (size plus four-character type), so an empty body
        // gives 8.
        return cat(be(4, body.length + 8), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    private static byte[] track(long timescale, byte[] sampleEntry) {
        // Version-0 mdhd: version/flags, creation, modification, timescale, duration, then the
        // language word.
        byte[] mdhd = box("mdhd", be(4, 0, 0, 0, timescale, 0), be(4, 0));
        // Version/flags 0 and an entry count of 1.
        byte[] stsd = box("stsd", be(4, 0, 1), sampleEntry);
        return box("moov", box("trak", box("mdia", mdhd, box("minf", box("stbl", stsd)))));
    }

    /** moof (tfhd, tfdt, trun with its data offset, then the given fields) + mdat. */
    private static byte[] segment(byte[] tfhd, long dts, int trunFlags, long[] fields, int count, byte[] mdat) {
        byte[] moof = null;
        // The trun data offset runs from the moof start to the first mdat payload byte, i.e. moof
        // length plus the 8-byte mdat header; pass one measures moof with offset 0, and the offset
        // field's size is fixed, so pass two's moof has the same length.
        for (int pass = 0, offset = 0; pass < 2; pass++, offset = moof.length + 8) {
            byte[] trun = box("trun", be(4, trunFlags, count, offset), be(4, fields));
            moof = box("moof", box("mfhd", be(4, 0, 1)),
                    box("traf", box("tfhd", tfhd), box("tfdt", be(4, 1L << 24), be(8, dts)), trun));
        }
        return cat(moof, box("mdat", mdat));
    }

    private File file(String name, byte[] data) throws Exception {
        File f = new File(dir.getRoot(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
        return f;
    }

    private static AVPktInfo next(ParseFmp4 p, byte[] out) {
        // A fresh AVPktInfo each call; the payload lands in out.
        return p.getAVFrame(new AVPktInfo(), out, out.length);
    }

    @Test
    public void cloudSegmentsComeOutAsAnnexBAndAdtsInTimeOrder() throws Exception {
        byte[] sps = {0x67, 0x42, 0, 0x1e, (byte) 0xab};
        byte[] pps = {0x68, (byte) 0xce, 0x38};
        // 0xff gives 4-byte NAL length prefixes, 0xe1 says one SPS follows, and the later 1 counts
        // one PPS.
        byte[] avcC = box("avcC", new byte[]{1, 0x42, 0, 0x1e, (byte) 0xff, (byte) 0xe1}, be(2, sps.length), sps,
                new byte[]{1}, be(2, pps.length), pps);
        byte[] avc1 = box("avc1", new byte[24], be(2, 1280, 720), new byte[50], avcC);
        // AAC-LC, 44100 Hz (index 4), 2 channels; the sample entry says otherwise, esds wins
        byte[] dsi = {5, 2, 0x12, 0x10};
        // DecoderConfigDescriptor (tag 4): object type 0x40, stream type byte 0x15, 11 zeroed
        // buffer/bitrate bytes, then the tag-5 decoder info; 13 is those 2 + 11 bytes.
        byte[] dcd = cat(new byte[]{4, (byte) (13 + dsi.length), 0x40, 0x15}, new byte[11], dsi);
        // ES_Descriptor (tag 3): ES_ID 1 and a zero flags byte ahead of the config descriptor.
        byte[] es = cat(new byte[]{3, (byte) (3 + dcd.length), 0, 1, 0}, dcd);
        // Sample rate is 16.16 fixed point, hence the shift.
        byte[] mp4a = box("mp4a", new byte[16], be(2, 1, 16), new byte[4], be(4, 16000L << 16),
                box("esds", be(4, 0), es));
        File vInit = file("Video/init.mp4", track(90000, avc1));
        File aInit = file("Audio/init.mp4", track(44100, mp4a));

        byte[] idr = {0x65, (byte) 0x88, (byte) 0x84, 0x00, 0x10};
        byte[] p = {0x41, (byte) 0x9a, 0x02};
        // default sample flags: non-sync; the first sample's flags: sync
        byte[] vTfhd = cat(be(4, 0x020020, 1), be(4, 0x10000));
        // trun flags 0x305: data offset, first-sample flags (0, so sync), then duration/size per
        // sample; sizes 9 and 7 are each NAL plus its 4-byte length.
        File vSeg = file("Video/seg1.m4s", segment(vTfhd, 900000, 0x305, new long[]{0, 3600, 9, 3600, 7}, 2,
                cat(be(4, idr.length), idr, be(4, p.length), p)));
        byte[] a1 = {0x21, 0x10, 0x05}, a2 = {0x21, 0x10, 0x06, 0x07};
        // Default sample duration 1024; trun 0x201 carries only data offset and per-sample sizes.
        byte[] aTfhd = cat(be(4, 0x020008, 1), be(4, 1024));
        File aSeg = file("Audio/seg1.m4s", segment(aTfhd, 0, 0x201, new long[]{a1.length, a2.length}, 2, cat(a1, a2)));

        ParseFmp4 parser = new ParseFmp4();
        AVInitInfo info = new AVInitInfo();
        byte[] first = new byte[64], second = new byte[64], third = new byte[64];
        // Zero means success.
        assertEquals(0, parser.startInitParse(info, vInit.getPath(), aInit.getPath(),
                first, first.length, second, second.length, third, third.length));
        assertEquals(1280, info.videoWidth);
        assertEquals(720, info.videoHeight);
        assertEquals(1, info.isH264);
        assertArrayEquals(sps, Arrays.copyOf(first, info.spsLen)); // CloudDecoder passes sps, pps, vps
        assertArrayEquals(pps, Arrays.copyOf(second, info.ppsLen));
        assertEquals(44100, info.audioSample);
        assertEquals(2, info.audioChannel);

        assertEquals(0, parser.startParse(vSeg.getPath(), aSeg.getPath(), info.isH264));
        byte[] out = new byte[256];
        AVPktInfo f = next(parser, out);
        assertEquals(1, f.isVideo);
        assertEquals(1, f.isIFrame);
        assertEquals(0, f.framePts);
        // The 4-byte length prefix becomes a 00 00 00 01 start code.
        assertArrayEquals(cat(new byte[]{0, 0, 0, 1}, idr), Arrays.copyOf(out, f.dataLen));

        // Audio at 0 ms comes before video's second frame at 3600/90000 s = 40 ms.
        f = next(parser, out);
        assertEquals(0, f.isVideo);
        // A 7-byte ADTS header with no CRC (0xFFF1) precedes the raw frame.
        assertEquals(7 + a1.length, f.dataLen);
        assertArrayEquals(new byte[]{(byte) 0xff, (byte) 0xf1}, Arrays.copyOf(out, 2));
        // The profile field holds object type minus one.
        assertEquals(1, (out[2] & 0xff) >> 6);                                   // AAC-LC
        assertEquals(4, (out[2] >> 2) & 0x0f);                                    // 44100 Hz
        assertEquals(2, ((out[2] & 1) << 2) | ((out[3] & 0xff) >> 6));            // channels
        // The 13-bit frame length includes the header: 7 + 3 = 10.
        assertEquals(f.dataLen, ((out[3] & 3) << 11) | ((out[4] & 0xff) << 3) | ((out[5] & 0xff) >> 5));
        assertArrayEquals(a1, Arrays.copyOfRange(out, 7, f.dataLen));

        f = next(parser, out);
        assertEquals(0, f.isVideo);
        // 1024 samples at 44100 Hz, integer division gives 23 ms, still before 40.
        assertEquals(1024 * 1000 / 44100, f.framePts);

        f = next(parser, out);
        assertEquals(1, f.isVideo);
        assertEquals(0, f.isIFrame);
        assertEquals(40, f.framePts);
        assertArrayEquals(cat(new byte[]{0, 0, 0, 1}, p), Arrays.copyOf(out, f.dataLen));

        // isSuc drops to 0 once both segments are used up.
        assertEquals(0, next(parser, out).isSuc);
        parser.stopParse();
    }
}
