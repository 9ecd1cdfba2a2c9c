/*
 * Checks rules of the live-view link through the links the camera records: which way the server's
 * dowhat value and the network choose, a keep-alive repeating about every 5 s on the same link, a
 * dropped link that still saves the recording as MP4, and how the SD, smooth and HD choices change
 * rate and stream.
 */
package com.x10_linked.cam;

import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.camera.activity.HomeActivity;
import com.solrinor.camera.ControlActivity;
import com.x10_linked.cam.standin.CameraDevice;
import com.x10_linked.cam.standin.CameraLink;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Rules of the live-view link: the way to the camera, keep-alive, a lost link, the quality table. */
public class LiveViewRulesTest extends AppTest {

    /**
     * Opens live view of the first camera, notes the way its first link took, then leaves and
     * waits until the camera has no links, so the next call reads a new link at index 0.
     */
    private String wayOfLink(HomeActivity home, CameraDevice camera) {
        ControlActivity live = liveView(home, 0);
        waitForVideo(live);
        String way = camera.links().get(0).way;
        click(live, R.id.title_left_ll);
        waitUntil(() -> camera.links().isEmpty());
        return way;
    }

    @Test
    public void theServersWayIsTakenARefusedDirectLinkGoesThroughTheRelayAndOnWifiTheLanWins() throws Exception {
        server.addAccount("ann", "secret1");
        CameraDevice camera = camera("ann", "CAM001", "Hall");
        HomeActivity home = logIn("ann", "secret1");
        // Traced from the asserts: dowhat 3 gives lan, 5 relay and 4 nat, while 2 with an
        // unreachable camera falls back to relay; on Wi-Fi, 5 gives lan.
        server.dowhat = 3;
        assertEquals("lan", wayOfLink(home, camera));
        server.dowhat = 5;
        assertEquals("relay", wayOfLink(home, camera));
        server.dowhat = 4;
        assertEquals("nat", wayOfLink(home, camera));
        server.dowhat = 2;
        camera.setReachable(false);
        assertEquals("relay", wayOfLink(home, camera));

        camera.setReachable(true);
        server.dowhat = 5;
        onWifi();
        assertEquals("lan", wayOfLink(home, camera));
    }

    @Test
    public void theAppRepeatsItsAudioCommandEveryFiveSecondsOnTheOpenLink() throws Exception {
        server.addAccount("ann", "secret1");
        CameraDevice camera = camera("ann", "CAM001", "Hall");
        ControlActivity live = liveView(logIn("ann", "secret1"), 0);
        waitForVideo(live);
        CameraLink link = camera.links().get(0);
        // The gap is timed from the second keep-alive to the third and must be 5000 ms within
        // 1000; the link object must still be the one first opened.
        waitUntil(() -> camera.keepAlives() >= 2);
        long second = System.currentTimeMillis();
        waitUntil(() -> camera.keepAlives() >= 3);
        assertEquals(5000, System.currentTimeMillis() - second, 1000);
        assertSame(link, camera.links().get(0));
    }

    @Test
    public void aLostLinkEndsTheRecordingAndKeepsIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Map<Uri, ByteArrayOutputStream> album = album();
        server.addAccount("ann", "secret1");
        CameraDevice camera = camera("ann", "CAM001", "Hall");
        ControlActivity live = liveView(logIn("ann", "secret1"), 0);
        waitForVideo(live);
        click(live, R.id.recordView_rt_img_V);
        // Records until recordTotalTime passes 2, then drops every link of the camera.
        waitUntil(() -> live.recordTotalTime > 2);

        camera.dropLinks();
        waitForHint(live, R.string.video_record_saved);
        // The saved video is the album's entry 1; an MP4 file has the box type "ftyp" in bytes 4
        // to 7, after the 4-byte box size.
        byte[] mp4 = album.get(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1")).toByteArray();
        assertEquals("ftyp", new String(mp4, 4, 4, "US-ASCII"));
    }

    @Test
    public void sdAndHdChangeTheRateOnTheLinkButLeavingSmoothRelinksToTheMainStream() throws Exception {
        onWifi();
        server.addAccount("ann", "secret1");
        CameraDevice camera = camera("ann", "CAM001", "Hall");
        ControlActivity live = liveView(logIn("ann", "secret1"), 0);
        waitForVideo(live);
        CameraLink hd = camera.links().get(0);

        // SD sets the bit rate to 480000 on the same link. Smooth (tv_lc) moves to stream 1, and
        // HD back to stream 0 at 1200000, with the wall's first pane playing again after each
        // change.
        choose(live, R.id.tv_bq);
        waitUntil(() -> camera.bitRate() == 480000);
        assertSame(hd, camera.links().get(0));
        assertEquals("SD", textOf(live, R.id.bitRateTv_V));

        choose(live, R.id.tv_lc);
        waitUntil(() -> camera.stream() == 1 && live.videoWallBean_1.isPlay());
        choose(live, R.id.tv_gq);
        waitUntil(() -> camera.stream() == 0 && camera.bitRate() == 1200000 && live.videoWallBean_1.isPlay());
        assertEquals("HD", textOf(live, R.id.bitRateTv_V));
    }

    /** Picks a quality from the menu, then lets the change settle (the menu opens again after 5 s). */
    private void choose(ControlActivity live, int quality) {
        click(live, R.id.bitRate_LL_V);
        click(inWindows(live, quality));
        idleFor(5000);
    }
}
