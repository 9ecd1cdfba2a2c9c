/*
 * Robolectric tests that drive ControlActivity, the camera's live view, from a logged-in home
 * screen against the test server and the CameraDevice made by camera(...). They check picture,
 * sound, talk-back, panning, full-screen controls, quality, album saves and the reasons a stream
 * is refused. Before each test, phone() sets Wi-Fi, mounts external storage, adds the account and
 * registers a listener that copies every AudioTrack write into the speaker buffer. After each
 * test, quiet() removes that listener and any recording source. Played audio is read back through
 * played() and measured with peak(), and watch() is the shared path into a running live view.
 */
package com.x10_linked.cam;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camera.activity.HomeActivity;
import com.camera.activity.WebViewActivity;
import com.solrinor.camera.ControlActivity;
import com.solrinor.utils.ConfigInfo;
import com.x10_linked.cam.standin.CameraDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live view (ControlActivity) of a camera stand-in, opened from the camera list. */
public class LiveViewTest extends AppTest {
    /**
     * Collects every PCM byte the app writes to any AudioTrack during a test. It is guarded by its
     * own monitor because writes may arrive on a thread other than the one reading it through
     * played().
     */
    private final ByteArrayOutputStream speaker = new ByteArrayOutputStream();
    /**
     * Appends the whole chunk, so the buffer grows by data.length on each write.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener played = (track, data, format) -> {
        synchronized (speaker) {
            speaker.write(data, 0, data.length);
        }
    };

    @Before
    public void phone() {
        onWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered before any activity starts, so no audio the app writes is missed.
        ShadowAudioTrack.addAudioDataListener(played);
        server.addAccount("ann", "secret1");
    }

    @After
    public void quiet() {
        // The listener list is reached through static calls, so a listener left in place would
        // keep filling this instance's buffer during later tests.
        ShadowAudioTrack.removeAudioDataListener(played);
        // Drops the tone source that the mic test installs, so a later test does not read it.
        ShadowAudioRecord.clearSource();
    }

    /**
     * Logs in, opens the first row (index 0) and returns only once video is showing. Tests that
     * need the HomeActivity or a custom launch repeat these steps themselves.
     */
    private ControlActivity watch() {
        ControlActivity live = liveView(logIn("ann", "secret1"), 0);
        waitForVideo(live);
        return live;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void liveViewShowsWhatTheCameraSeesAndLeavesItAsTheRowsSnapshot() throws Exception {
        CameraDevice camera = camera("ann", "CAM001", "Hall");
        ControlActivity live = watch();
        // The title shows the camera's name as added to the server.
        assertEquals("Hall", textOf(live, R.id.title_center_txt));
        waitUntil(() -> showsView(shown(live), camera));

        // Leaving through the title's left area finishes the activity. The snapshot named after
        // the device id is written afterwards, so the check below polls.
        click(live, R.id.title_left_ll);
        assertTrue(live.isFinishing());
        File snapshot = new File(ConfigInfo.IMGPATH + "CAM001.jpg");
        // A throw while decoding or comparing an incomplete file counts as not yet, and polling
        // goes on.
        waitUntil(() -> {
            try {
                return showsView(BitmapFactory.decodeFile(snapshot.getPath()), camera);
            } catch (RuntimeException e) {
                return false; // not written yet
            }
        });
    }

    @Test
    public void anOfflineUnknownOrSilentCameraShowsWhy() throws Exception {
        // Three states on one home screen, in order: registered but not started (the offline tip),
        // started but not answering (loading failed), and removed from the server (not found).
        // Each view is closed before the next one opens.
        server.addCamera("ann", "CAM001", "Hall");
        HomeActivity home = logIn("ann", "secret1");
        ControlActivity live = liveView(home, 0);
        waitUntil(() -> home.getString(R.string.off_line).equals(textOf(live, R.id.status_tip_tv)));
        click(live, R.id.close_button);

        // The device is started with answering turned off, so the expected tip changes from
        // offline to loading failed.
        server.startCamera("CAM001").answering = false;
        ControlActivity silent = liveView(home, 0);
        waitUntil(() -> home.getString(R.string.media_live_loading_failed).equals(textOf(silent, R.id.status_tip_tv)));
        click(silent, R.id.close_button);

        server.removeCamera("CAM001");
        ControlActivity gone = liveView(home, 0);
        waitUntil(() -> home.getString(R.string.media_live_not_find_dev).equals(textOf(gone, R.id.status_tip_tv)));
        // Only the not-found case must show the refresh button.
        assertEquals(View.VISIBLE, gone.findViewById(R.id.refresh_img_btn).getVisibility());
    }

    @Test
    public void soundOnPlaysWhatTheCameraHearsAndSoundOffStopsIt() throws Exception {
        CameraDevice camera = camera("ann", "CAM001", "Hall");
        ControlActivity live = watch();
        // The first click on the voice area turns sound on and shows the open-voice hint.
        click(live, R.id.voiceSwitch_LL_V);
        assertEquals(live.getString(R.string.media_live_open_voice), hint(live));
        // The peak must pass 4000 on the 16-bit scale, well above silence, so only real audio from
        // the camera satisfies it.
        waitUntil(() -> peak(played()) > 4000);

        click(live, R.id.voiceSwitch_LL_V);
        // After the second click the test waits until the camera reports no listener. It then
        // allows 300 ms for audio already in flight before taking the length; if playback went on,
        // the length would grow during the next 600 ms.
        waitUntil(() -> !camera.listened());
        SystemClock.sleep(300); // what was on its way
        int before = played().length;
        SystemClock.sleep(600);
        assertEquals(before, played().length);
    }

    @Test
    public void holdingTheMicSendsWhatThePhoneHearsToTheCamera() throws Exception {
        // Permission is granted first, so pressing the mic can record.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The source produces a 300 Hz sine of amplitude 10000 at 8000 samples a second. Each read
        // sleeps size/16 ms to pace it: a 320-byte read is 160 samples, which is 20 ms.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long n;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                SystemClock.sleep(size / 16); // 8000 samples of 2 bytes a second
                // i + 1 < size stops before a trailing odd byte. n counts samples across calls, so
                // the wave keeps its phase between reads; each sample is stored low byte first.
                for (int i = 0; i + 1 < size; i += 2, n++) {
                    short s = (short) (10000 * Math.sin(2 * Math.PI * 300 * n / 8000));
                    data[offset + i] = (byte) s;
                    data[offset + i + 1] = (byte) (s >> 8);
                }
                return size;
            }
        });
        CameraDevice camera = camera("ann", "CAM001", "Hall");
        ControlActivity live = watch();
        View mic = live.findViewById(R.id.pushTalkMicImg_V);
        long t = SystemClock.uptimeMillis();
        // Only DOWN is sent here, so the button stays held until the UP sent below, stamped 3000
        // ms later.
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idleFor(200);
        assertEquals(live.getString(R.string.media_live_can_speak), hint(live));
        // More than 8000 samples is more than one second of talk at the camera. A peak over 5000
        // shows the 10000-amplitude tone arrived rather than silence.
        waitUntil(() -> camera.talkSamples() > 8000);
        assertTrue(camera.talkPeak() > 5000);

        mic.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 1, 1, 0));
        idleFor(100);
        // After release, at most 2048 samples may still arrive in 600 ms. Sending without pause
        // would add about 4800 in that time (600 ms × 8 samples per ms).
        long heard = camera.talkSamples();
        SystemClock.sleep(600);
        assertTrue(camera.talkSamples() - heard <= 2048);
    }

    @Test
    public void theRockerTurnsTheCameraAndItsPictureFollows() throws Exception {
        CameraDevice camera = camera("ann", "CAM001", "Hall");
        ControlActivity live = watch();
        // The shake area brings up the rocker. The drag goes from its centre to its left edge at
        // the same height.
        click(live, R.id.shake_LL_V);
        View rocker = live.findViewById(R.id.rockerView);
        float cx = rocker.getWidth() / 2f, cy = rocker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 0, cy, 0));
        // A pan below -20 and turning "Left" show the camera moving left while the finger is held.
        waitUntil(() -> camera.pan() < -20);
        assertEquals("Left", camera.turning());

        // After lifting, turning must stop and the pan must hold within 0.01 over 500 ms. The
        // picture must then match the camera's new view.
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 0, cy, 0));
        waitUntil(() -> camera.turning() == null);
        double pan = camera.pan();
        SystemClock.sleep(500);
        assertEquals(pan, camera.pan(), 0.01);
        waitUntil(() -> showsView(shown(live), camera));
    }

    @Test
    public void aTapOnThePictureBringsBackTheFullScreenControlsAfterTheyHide() throws Exception {
        camera("ann", "CAM001", "Hall");
        HomeActivity home = logIn("ann", "secret1");
        tapCamera(home, 0);
        // the host's part: the manifest's portrait
        ActivityController<ControlActivity> phone = Robolectric.buildActivity(ControlActivity.class, shadowOf(home).getNextStartedActivity());
        // The activity is built by hand so portrait can be requested before launch, giving the
        // full-screen click a rotation to ask for.
        phone.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ControlActivity live = launch(phone);
        waitForVideo(live);
        // The title's right area asks for full screen. The test then applies the landscape
        // configuration itself.
        click(live, R.id.title_right_ll);
        // the host's part: the phone turns as full screen asks
        RuntimeEnvironment.setQualifiers("w470dp-h320dp-land");
        phone.configurationChange();
        // The back button must be found in the windows one second after rotating, be gone after
        // five more idle seconds, and come back after one tap on cgyLayoutView_1.
        idleFor(1000);
        assertNotNull(inWindows(live, R.id.imgBtn_back));
        idleFor(5000);
        assertNull(inWindows(live, R.id.imgBtn_back));
        click(live, R.id.cgyLayoutView_1);
        assertNotNull(inWindows(live, R.id.imgBtn_back));
    }

    @Test
    public void aQualityIsChosenForTheCameraAndKeptForItsNextView() throws Exception {
        CameraDevice camera = camera("ann", "CAM001", "Hall");
        HomeActivity home = logIn("ann", "secret1");
        ControlActivity live = liveView(home, 0);
        waitForVideo(live);
        // A camera starts at HD. Choosing tv_lc in the popup must move the device to stream 1 at
        // bit rate 88000 and make the shown frame as wide as STREAMS[1][0].
        assertEquals("HD", textOf(live, R.id.bitRateTv_V));
        click(live, R.id.bitRate_LL_V);
        click(inWindows(live, R.id.tv_lc));
        idleFor(2000);
        waitUntil(() -> camera.stream() == 1 && camera.bitRate() == 88000 && shown(live) != null
                && shown(live).getWidth() == CameraDevice.STREAMS[1][0]);
        assertEquals("Smooth", textOf(live, R.id.bitRateTv_V));

        // Reopening checks that the choice is kept for this camera: stream 1 and "Smooth" hold
        // without choosing again.
        click(live, R.id.title_left_ll);
        ControlActivity again = liveView(home, 0);
        waitForVideo(again);
        assertEquals(1, camera.stream());
        assertEquals("Smooth", textOf(again, R.id.bitRateTv_V));
    }

    @Test
    public void aScreenshotAndARecordingLandInTheAlbum() throws Exception {
        // The map is taken before any save so it collects the bytes written for each inserted Uri.
        Map<Uri, ByteArrayOutputStream> album = album();
        CameraDevice camera = camera("ann", "CAM001", "Hall");
        ControlActivity live = watch();

        click(live, R.id.screenshotImg_V);
        waitForHint(live, R.string.media_live_screenshot_succeed);
        // The screenshot is expected as image id 1 and the recording as video id 2, in the order
        // they were inserted.
        byte[] png = album.get(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")).toByteArray();
        assertTrue(showsView(BitmapFactory.decodeByteArray(png, 0, png.length), camera));

        click(live, R.id.recordView_rt_img_V);
        // Recording runs until recordTotalTime passes 2 before it is stopped, so the saved clip is
        // not empty.
        waitUntil(() -> live.recordTotalTime > 2);
        click(live, R.id.recordView_rt_img_V);
        waitForHint(live, R.string.video_record_saved);
        byte[] mp4 = album.get(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "2")).toByteArray();
        // Bytes 4 to 7 of an MP4 hold the box type "ftyp", so this checks that the recording is an
        // MP4 container.
        assertEquals("ftyp", new String(mp4, 4, 4, "US-ASCII"));
        // Every insert, image or video alike, must carry RELATIVE_PATH DCIM/<pcode>/<account>/.
        String folder = Environment.DIRECTORY_DCIM + File.separator + ConfigInfo.pcode + "/ann/";
        for (ShadowContentResolver.InsertStatement insert : shadowOf(live.getContentResolver()).getInsertStatements()) {
            assertEquals(folder, insert.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        }
    }

    @Test
    public void sleepUpgradingALockedShareAndUsedUpDataStopTheStreamWithTheirReason() throws Exception {
        // Four cameras, each blocked for its own reason: sleepMode 1, status 2, a locked camera
        // shared from the second account, and a SIM whose data is EXHAUSTED.
        server.addAccount("bob", "secret2");
        CameraDevice asleep = camera("ann", "CAM001", "Bedroom");
        server.setCameraField("CAM001", "sleepMode", "1");
        CameraDevice updating = camera("ann", "CAM002", "Hall");
        server.setCameraField("CAM002", "status", 2);
        server.addCamera("bob", "CAM003", "Shop");
        CameraDevice shared = camera("ann", "CAM003", "Shop");
        server.setCameraField("CAM003", "lock", "1");
        CameraDevice noData = camera("ann", "CAM004", "Barn");
        server.setSim("CAM004", "89860004", "EXHAUSTED", "0", null);
        HomeActivity home = logIn("ann", "secret1");
        ShadowDialog.getLatestDialog().dismiss(); // the data plan reminder

        // Sleep and updating stop at a toast. The locked share shows the live-limit dialog and
        // starts no activity.
        tapCamera(home, 0);
        assertEquals(home.getString(R.string.sleep_mode_tip), toast());
        tapCamera(home, 1);
        assertEquals(home.getString(R.string.dev_info_updating), toast());
        tapCamera(home, 2);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        assertNotNull(findText(limit.getWindow().getDecorView(), home.getString(R.string.dev_list_live_limit)));
        limit.dismiss();
        assertNull(shadowOf(home).getNextStartedActivity());

        // Only the no-data camera opens live view. After a second its flow tip must show, and it
        // must link to getSimInfo.do with the card's iccid.
        ControlActivity live = liveView(home, 3);
        idleFor(1000);
        View tip = live.findViewById(R.id.flow_tip_ll);
        assertEquals(View.VISIBLE, tip.getVisibility());
        click(tip);
        WebViewActivity page = next(live, WebViewActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").contains("getSimInfo.do"));
        assertTrue(page.getIntent().getStringExtra("url").contains("iccid=89860004"));
        // None of the four cameras got a link, so none of them streamed.
        for (CameraDevice c : new CameraDevice[]{asleep, updating, shared, noData}) {
            assertTrue(c.links().isEmpty());
        }
    }

    // ---------------------------------------------------------------- helpers

    private byte[] played() {
        // Copied under the same lock the listener writes with, so a read never sees half a chunk.
        synchronized (speaker) {
            return speaker.toByteArray();
        }
    }

    /**
     * Reads little-endian 16-bit samples: the low byte is masked to 0..255 and the high byte is
     * shifted keeping its sign, so bytes 0x10, 0x27 give 10000. Returns the largest magnitude, or
     * 0 for empty or one-byte input.
     */
    private static int peak(byte[] pcm) {
        int peak = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        return peak;
    }

    /**
     * Depth-first search returning the first TextView whose text equals text exactly, or null if
     * the tree has none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
