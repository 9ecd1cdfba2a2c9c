/*
 * Runs the app's native codec wrappers under Robolectric on synthetic input and checks what comes
 * back. A 320×240 NV21 picture is encoded to H.264 access units. These feed the decoder test and,
 * with AAC frames, the MP4 recorder, whose output the MediaStore shadow captures for the box
 * helper to walk. Audio is checked by round trips of sine tones through AAC and Speex. Results are
 * judged by tolerances (mean luma error, RGB565 channel ranges, zero crossings, RMS) rather than
 * exact bytes, since the codecs are lossy.
 */
package com.x10_linked.cam;

import android.net.Uri;
import android.provider.MediaStore;

import com.solrinor.bean.VideoWallBean;
import com.solrinor.capture.audio.ConversionLib;
import com.solrinor.capture.video.SaveMp4File;
import com.solrinor.mediaAudio.AudioDecoder;
import com.solrinor.mediaAudio.aac.DecodeAAC;
import com.solrinor.mediaVideo.VideoLib;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The codec wrappers (libavcodec, libavformat, libspeex) as the app's media classes call them. */
@RunWith(RobolectricTestRunner.class)
public class CodecsTest {
    /**
     * Frame size shared by the picture, encoder, decoder and the MP4 header; both must be even for
     * NV21's 2×2 chroma.
     */
    private static final int W = 320, H = 240;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** NV21: a left-to-right luma ramp, with a red block (V high, U low) at the top left. */
    private static byte[] picture() {
        // NV21 holds W*H luma bytes, then W*H/2 interleaved chroma bytes: 76800 + 38400 = 115200
        // here.
        byte[] p = new byte[W * H * 3 / 2];
        for (int i = 0; i < W * H; i++) {
            // Luma depends on the column only: x = 0 gives 40, and x = 319 gives 40 + 319*160/320
            // = 199.
            p[i] = (byte) (40 + (i % W) * 160 / W);
        }
        // Each chroma row covers two picture rows, and each V,U pair covers two columns. r < 60
        // and c < 80 make the red block the picture's top-left 80 by 120 pixels, which the decoder
        // test samples at column 40, row 30.
        for (int r = 0; r < H / 2; r++) {
            for (int c = 0; c < W; c += 2) {
                boolean red = r < H / 4 && c < W / 4;
                p[W * H + r * W + c] = (byte) (red ? 240 : 128);     // V
                p[W * H + r * W + c + 1] = (byte) (red ? 90 : 128);  // U
            }
        }
        return p;
    }

    /** Access units of the picture as the video call's uplink encodes them. */
    private static List<byte[]> encode(int frames, int fps) {
        // Every frame encodes the same picture; the out buffer of W*H*2 bytes is larger than a raw
        // frame, and each unit is copied to its returned length n.
        VideoLib lib = new VideoLib();
        lib.InitEncoder(W, H, fps);
        byte[] in = picture(), out = new byte[W * H * 2];
        List<byte[]> units = new ArrayList<>();
        for (int i = 0; i < frames; i++) {
            int n = lib.EncoderNal(in, in.length, out, out.length);
            assertTrue(n > 0);
            units.add(Arrays.copyOf(out, n));
        }
        return units;
    }

    /** The NAL units of an Annex-B access unit, without start codes. */
    private static List<byte[]> nals(byte[] au) {
        List<byte[]> out = new ArrayList<>();
        int start = -1;
        for (int i = 0; i + 3 <= au.length; i++) {
            // Matches the three-byte start code 00 00 01. A four-byte code 00 00 00 01 is handled
            // by ending the previous unit one byte earlier. For 00 00 00 01 67 .. 00 00 00 01 68
            // .., the match at index 1 sets start to 4, and the next match ends the first unit at
            // the zero before it.
            if (au[i] == 0 && au[i + 1] == 0 && au[i + 2] == 1) {
                if (start >= 0) {
                    out.add(Arrays.copyOfRange(au, start, i > 0 && au[i - 1] == 0 ? i - 1 : i));
                }
                start = i + 3;
            }
        }
        // The last unit runs to the end of the access unit.
        out.add(Arrays.copyOfRange(au, start, au.length));
        return out;
    }

    private static byte[] nal(List<byte[]> nals, int type) {
        for (byte[] n : nals) {
            // The NAL type is the header byte's low five bits: 7 is a sequence parameter set, 8 a
            // picture parameter set.
            if ((n[0] & 0x1f) == type) {
                return n;
            }
        }
        throw new AssertionError("no NAL unit of type " + type);
    }

    private static byte[] withStartCode(byte[] nal) {
        // The new array is zero-filled, so only the last of the four prefix bytes needs setting to
        // make 00 00 00 01.
        byte[] b = new byte[nal.length + 4];
        b[3] = 1;
        System.arraycopy(nal, 0, b, 4, nal.length);
        return b;
    }

    @Test
    public void encodedPictureDecodesBackAfterParameterSetsFedAlone() {
        List<byte[]> units = encode(2, 10);
        List<byte[]> first = nals(units.get(0));
        byte[] picture = picture();
        VideoLib lib = new VideoLib();
        lib.InitDecoder(W, H, 1);
        // rgb is W*H*2 because DecoderNal fills RGB565, two bytes a pixel; u and v are the
        // quarter-size planes DecoderNalYUV fills.
        byte[] rgb = new byte[W * H * 2], y = new byte[W * H], u = new byte[W * H / 4], v = new byte[W * H / 4];
        // as ControlUDPSocket does on connect: SPS, then PPS, each alone, give no picture
        for (int type : new int[]{7, 8}) {
            byte[] ps = withStartCode(nal(first, type));
            assertEquals(0, lib.DecoderNal(ps, ps.length, rgb));
        }
        // The first unit, carrying parameter sets and a picture, decodes to a full frame; the
        // count W*H is the luma size.
        assertEquals(W * H, lib.DecoderNalYUV(units.get(0), units.get(0).length, y, u, v));
        long diff = 0;
        for (int i = 0; i < W * H; i++) {
            diff += Math.abs((y[i] & 0xff) - (picture[i] & 0xff));
        }
        // The mean absolute luma error over all pixels, on the 0..255 scale, must stay under 4.
        assertTrue("mean luma error " + diff / (W * H), diff / (W * H) < 4);
        // The first chroma samples lie in the red block (V high, U low). The last V sample, index
        // 119*160 + 159 = 19199, at the bottom right stays near the neutral 128.
        assertTrue((v[0] & 0xff) > 200 && (u[0] & 0xff) < 110 && (v[(H / 2 - 1) * W / 2 + W / 2 - 1] & 0xff) < 140);

        // The second unit comes out as RGB565, so DecoderNal returns W*H*2 = 153600 bytes.
        assertEquals(W * H * 2, lib.DecoderNal(units.get(1), units.get(1).length, rgb));
        // Pixel (40, 30) starts at byte 2*(30*320 + 40) = 19280 and is read little-endian. Red is
        // the top 5 bits, green the middle 6 and blue the low 5, so red over 20 of 31 with little
        // green and blue means red.
        int p = (rgb[2 * (30 * W + 40)] & 0xff) | ((rgb[2 * (30 * W + 40) + 1] & 0xff) << 8);  // in the red block
        assertTrue((p >> 11) > 20 && ((p >> 5) & 0x3f) < 16 && (p & 0x1f) < 10);
        // The last pixel has luma near 199 and neutral chroma, so all three channels are high.
        int q = 2 * (H - 1) * W + 2 * (W - 1);                   // bottom-right: light grey
        p = (rgb[q] & 0xff) | ((rgb[q + 1] & 0xff) << 8);
        assertTrue((p >> 11) > 20 && ((p >> 5) & 0x3f) > 40 && (p & 0x1f) > 20);
        lib.UninitDecoder();
        // After UninitDecoder, the same unit gives no picture.
        assertEquals(0, lib.DecoderNal(units.get(1), units.get(1).length, rgb));
    }

    /** Contents of the next box of each type along the path, from b's position on (moved past it). */
    private static ByteBuffer box(ByteBuffer b, String... path) {
        // For each type in the path, reads sibling boxes from b's position: a big-endian 4-byte
        // size that counts the 8-byte header, then the 4-character type. Each box's content is a
        // slice limited to size - 8, and b moves past the box whether or not it matches. A match
        // leaves b after it, and the search goes on inside the found content. Callers pass
        // duplicate() when a parent must be searched again from where it was; the trak loop relies
        // on moov's position moving on. Returns null once any type is not found.
        for (String type : path) {
            ByteBuffer found = null;
            while (found == null && b.remaining() >= 8) {
                int size = b.getInt();
                byte[] t = new byte[4];
                b.get(t);
                ByteBuffer content = b.slice();
                content.limit(size - 8);
                b.position(b.position() + size - 8);
                if (new String(t).equals(type)) {
                    found = content;
                }
            }
            b = found;
            if (b == null) {
                return null;
            }
        }
        return b;
    }

    private static byte[] tone(int rate, int hz, int samples) {
        // Little-endian 16-bit PCM of a sine with amplitude 8000; 1024 samples at 16000 Hz and
        // 1000 Hz hold 64 cycles.
        byte[] b = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            short s = (short) (8000 * Math.sin(2 * Math.PI * hz * i / rate));
            b[2 * i] = (byte) s;
            b[2 * i + 1] = (byte) (s >> 8);
        }
        return b;
    }

    @Test
    public void recordingThroughSaveMp4FileIsAnMp4WithVideoAndAudioTracks() {
        List<byte[]> units = encode(10, 5);
        List<byte[]> first = nals(units.get(0));
        VideoWallBean bean = new VideoWallBean();
        bean.setSps(nal(first, 7));
        bean.setPps(nal(first, 8));
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // Sets the id sequence for MediaStore inserts, so the recorder's file gets the URI whose
        // output stream is registered below and its bytes land in album.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1"), album);

        // in MediaActivity.createMp4File's order: type, frame rate, width, height, channels, rate
        assertTrue(SaveMp4File.createMp4File(bean, dir.getRoot().getPath(), "rec", 0, 5, W, H, 1, 16000));
        ConversionLib aac = new ConversionLib();
        // 16 kHz mono AAC, the same rate and channel count given to createMp4File.
        aac.AACEncoderOpen1(16000, 1, new long[2]);
        byte[] pcm = tone(16000, 1000, 1024), out = new byte[1024];
        int audioFrames = 0;
        for (int i = 0; i < units.size(); i++) {
            // Units 0 and 5 are flagged as key frames, which is why stss lists two.
            SaveMp4File.writeMp4(units.get(i), units.get(i).length, i % 5 == 0 ? 1 : 0);
            for (int k = 0; k < 3; k++) {
                // Three AAC calls are made for each video frame. Only calls that return bytes are
                // written and counted, so audioFrames is the number of audio samples the file must
                // hold.
                int n = aac.AACEncoderstart(pcm, pcm.length, out);
                if (n > 0) {
                    SaveMp4File.writeAudio(out, n);
                    audioFrames++;
                }
            }
        }
        aac.AACEncoderClose1();
        // Closing finishes the file before its boxes are read back.
        SaveMp4File.Mp4Colse(RuntimeEnvironment.getApplication(), false, 2000);

        // moov and mdat are each searched in a fresh wrap, since box moves the buffer it is given.
        ByteBuffer moov = box(ByteBuffer.wrap(album.toByteArray()), "moov");
        assertTrue(moov != null && box(ByteBuffer.wrap(album.toByteArray()), "mdat") != null);
        int tracks = 0;
        for (ByteBuffer trak; (trak = box(moov, "trak")) != null; tracks++) {
            ByteBuffer mdia = box(trak, "mdia");
            // hdlr is searched in a duplicate so mdia keeps its position for the minf search.
            ByteBuffer hdlr = box(mdia.duplicate(), "hdlr");
            ByteBuffer stbl = box(mdia, "minf", "stbl");
            ByteBuffer stsd = box(stbl.duplicate(), "stsd");
            // stsd's content starts with 4 bytes of version and flags and a 4-byte entry count;
            // the first sample entry follows at 8.
            stsd.position(8);
            // In stsz the sample count follows version/flags and the default sample size, at
            // offset 8.
            int samples = box(stbl.duplicate(), "stsz").getInt(8);
            // The handler type sits after version/flags and a reserved word, at offset 8.
            if (hdlr.getInt(8) == 0x76696465) {                                   // vide
                ByteBuffer avcC = box(stsd, "avc1");
                // An avc1 sample entry has 78 bytes of fixed fields before its child boxes.
                avcC.position(78);
                avcC = box(avcC, "avcC");
                // avcC holds the SPS count's byte at 5, the first SPS length at 6 and its bytes
                // from 8, so the stored SPS is compared with the one the bean was given.
                byte[] sps = new byte[avcC.getShort(6)];
                avcC.position(8);
                avcC.get(sps);
                assertArrayEquals(bean.getSps(), sps);
                assertEquals(units.size(), samples);
                // stss's entry count follows version/flags, at offset 4.
                assertEquals(2, box(stbl, "stss").getInt(4));                      // two key frames
            } else {
                assertEquals(0x736f756e, hdlr.getInt(8));                          // soun
                assertTrue(box(stsd, "mp4a") != null);
                assertEquals(audioFrames, samples);
            }
        }
        assertEquals(2, tracks);
    }

    @Test
    public void aacAndSpeexRoundTripsKeepTheTone() {
        ConversionLib enc = new ConversionLib();
        enc.AACEncoderOpen1(16000, 1, new long[2]);
        DecodeAAC dec = new DecodeAAC();
        byte[] pcm = tone(16000, 1000, 1024), aac = new byte[1024], back = new byte[1024 * 10];
        int decoded = 0, crossings = 0;
        for (int i = 0; i < 8; i++) {
            int n = enc.AACEncoderstart(pcm, pcm.length, aac);
            if (n <= 0) {
                continue;
            }
            // The ADTS header starts with a 12-bit sync word, then ID 0 for MPEG-4, layer 0 and
            // protection absent, hence 0xfff1.
            assertEquals(0xfff1, ((aac[0] & 0xff) << 8) | (aac[1] & 0xff));            // ADTS, MPEG-4
            // The 13-bit frame length spans bytes 3 to 5 and counts the header, so it must equal
            // the encoder's returned size n.
            assertEquals(n, ((aac[3] & 3) << 11) | ((aac[4] & 0xff) << 3) | ((aac[5] & 0xff) >> 5));
            decoded = dec.decode(aac, n, back);   // the first frame only sets the decoder up
        }
        enc.AACEncoderClose1();
        // The last decode returns 2048 bytes, the 1024 16-bit samples of one AAC frame.
        assertEquals(2048, decoded);
        for (int i = 2; i < decoded; i += 2) {
            // Rebuilds each signed little-endian sample and counts sign changes between
            // neighbours.
            crossings += ((short) ((back[i - 2] & 0xff) | (back[i - 1] << 8)) < 0) != ((short) ((back[i] & 0xff) | (back[i + 1] << 8)) < 0) ? 1 : 0;
        }
        assertTrue("crossings " + crossings, Math.abs(crossings - 128) < 10);   // 1 kHz over 1024 samples at 16 kHz

        AudioDecoder speex = new AudioDecoder();
        short[] frame = new short[160], last = null;
        for (int i = 0; i < 10; i++) {
            for (int k = 0; k < 160; k++) {
                // The phase runs on across frames through i*160 + k, so the ten frames form one
                // continuous 500 Hz tone at 8 kHz.
                frame[k] = (short) (8000 * Math.sin(2 * Math.PI * 500 * (i * 160 + k) / 8000));
            }
            byte[] coded = speex.encoder(frame);
            // Every 160-sample frame codes to 20 bytes.
            assertEquals(20, coded.length);
            last = speex.decoder(coded);
        }
        assertEquals(160, last.length);
        long energy = 0;
        crossings = 0;
        for (int k = 1; k < 160; k++) {
            energy += last[k] * last[k];
            crossings += (last[k - 1] < 0) != (last[k] < 0) ? 1 : 0;
        }
        assertTrue("crossings " + crossings, Math.abs(crossings - 20) <= 3);    // 500 Hz over 20 ms
        // A sine of amplitude 8000 has an RMS near 5657, and the decoded frame must keep above
        // 2500; the sum covers the 159 samples from index 1.
        assertTrue("rms " + Math.sqrt(energy / 159.0), Math.sqrt(energy / 159.0) > 2500);
    }
}
