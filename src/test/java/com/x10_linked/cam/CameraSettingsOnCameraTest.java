/*
 * Drives the settings screens under Robolectric and checks what the camera itself does with each
 * change: the picture in live view, whether the stream keeps running, and the values the started
 * CameraDevice holds. Each test logs in with the account added before it and reaches the first
 * camera's hub through openHub, which also keeps the HomeActivity for later navigation. It waits
 * on each request's progress dialog with waitForReply. The choose and back helpers come from
 * CameraSettingsTest, so their dialog and result handling is shared.
 */
package com.x10_linked.cam;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;


import com.camera.activity.HomeActivity;
import com.camera.activity.camera.DayNightActivity;
import com.camera.activity.camera.VideoDefinitionActivity;
import com.camera.activity.camera.VideoSetActivity;
import com.camera.activity.camera.settings.AdvancedSettingsActivity;
import com.camera.activity.camera.settings.CameraSettingsNewActivity;
import com.camera.activity.camera.settings.volume.VolumeSetNewActivity;
import com.solrinor.camera.ControlActivity;
import com.x10_linked.cam.standin.CameraDevice;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.x10_linked.cam.CameraSettingsTest.back;
import static com.x10_linked.cam.CameraSettingsTest.choose;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Settings the camera itself acts on, changed on the settings screens, in its picture and state. */
public class CameraSettingsOnCameraTest extends AppTest {
    /**
     * Set by openHub; liveView, tapCamera and back(hub, home) read it, so openHub must run first
     * in each test.
     */
    private HomeActivity home;

    @Before
    public void account() {
        // Runs before every test, so each one starts with this account on the server.
        server.addAccount("ann", "secret1");
    }

    @Test
    public void flipOsdAndNightVisionShowInTheNextFrames() throws Exception {
        camera("ann", "CAM001", "Hall");
        CameraSettingsNewActivity hub = openHub();
        AdvancedSettingsActivity advanced = open(hub, R.id.flood_light_rl, AdvancedSettingsActivity.class);
        choose(advanced, R.id.camera_orientation_rl, R.id.flipstat_down_view);
        // The orientation only changes on the camera's reply, so the next step waits for the
        // status text.
        waitUntil(() -> textOf(advanced, R.id.camera_orientation_status_tv).equals(hub.getString(R.string.camera_down)));
        click(advanced, R.id.cb_osd);
        waitForReply();
        back(advanced, hub);
        DayNightActivity night = open(hub, R.id.vision_night_cl, DayNightActivity.class);
        // With night vision forced on, the picture has no colour, which the middle-row check below
        // relies on.
        click(night, R.id.on_rb);
        waitForReply();
        back(night, hub);
        back(hub, home);

        ControlActivity live = liveView(home, 0);
        waitForVideo(live);
        // All grey; the ground (grey 80) at the top, where the sky and the clock were.
        waitUntil(() -> {
            Bitmap frame = shown(live);
            int w = frame.getWidth(), h = frame.getHeight();
            // Samples the middle row at every eighth of the width; one coloured pixel fails the
            // frame, and the wait tries again.
            for (int x = w / 8; x < w; x += w / 8) {
                if (grey(frame, x, h / 2) < 0) {
                    return false;
                }
            }
            // Both top corners must be within 40 of grey level 80, sampled a few pixels in from
            // the edges.
            return Math.abs(grey(frame, 2, 2) - 80) < 40 && Math.abs(grey(frame, w - 3, 3) - 80) < 40;
        });
    }

    @Test
    public void sleepModeStopsTheStreamAndTheNextStartShowsWhy() throws Exception {
        camera("ann", "CAM001", "Hall");
        CameraSettingsNewActivity hub = openHub();
        // Live view is opened before sleep mode is switched on, so the stream is running when the
        // camera goes to sleep.
        ControlActivity live = liveView(home, 0);
        waitForVideo(live);
        AdvancedSettingsActivity advanced = open(hub, R.id.flood_light_rl, AdvancedSettingsActivity.class);
        click(advanced, R.id.cb_sleep_mode);
        waitForReply();
        int[] before = settledPixels(live);
        // Two snapshots, each taken after a 700 ms pause, are identical, so no new frames reach
        // the screen.
        assertArrayEquals(before, settledPixels(live));

        click(live, R.id.title_left_ll);
        back(advanced, hub);
        back(hub, home);
        // The new start is refused, and the toast gives sleep mode as the reason.
        tapCamera(home, 0);
        assertEquals(home.getString(R.string.sleep_mode_tip), toast());
    }

    @Test
    public void theCameraKeepsLedLampLcdVolumeAndQualityAndReportsItsCardAndWhetherItRuns() throws Exception {
        // The camera is added and started on the server directly, so the test holds the device and
        // can read what each screen wrote into its settings.
        server.addCamera("ann", "CAM001", "Hall");
        server.setCameraField("CAM001", "isScreenCamera", "1");
        CameraDevice camera = server.startCamera("CAM001");
        // 10737418240 bytes is 10 × 1024³, shown on the recording screen as 10.0GB.
        camera.settings.set("sdcardAvailable", "10737418240");
        CameraSettingsNewActivity hub = openHub();
        AdvancedSettingsActivity advanced = open(hub, R.id.flood_light_rl, AdvancedSettingsActivity.class);
        click(advanced, R.id.cb_led);
        waitForReply();
        click(advanced, R.id.rlLamp);
        Dialog lamp = ShadowDialog.getLatestDialog();
        click(lamp.findViewById(R.id.cb_lamp));
        waitUntil(() -> lamp.findViewById(R.id.start_time_rl).getVisibility() == View.VISIBLE);
        lamp.dismiss();
        click(advanced, R.id.rlLcd);
        Dialog lcd = ShadowDialog.getLatestDialog();
        click(lcd.findViewById(R.id.cb_lcd));
        waitUntil(() -> lcd.findViewById(R.id.pro_ll).getVisibility() == View.VISIBLE);
        lcd.dismiss();
        VolumeSetNewActivity volume = open(advanced, R.id.rlSound, VolumeSetNewActivity.class);
        click(volume, R.id.alarmGrade_high_ll);
        waitForReply();
        back(volume, advanced);
        back(advanced, hub);
        VideoSetActivity video = open(hub, R.id.video_storage_rl, VideoSetActivity.class);
        waitUntil(() -> textOf(video, R.id.sd_left_tv).endsWith(" 10.0GB"));
        VideoDefinitionActivity quality = open(video, R.id.rlQua, VideoDefinitionActivity.class);
        click(quality, R.id.hd_Radio);
        waitForReply();
        // The values written by the LED, lamp, LCD, volume and quality screens, in that order.
        assertEquals(List.of("0", "1", "1", "3", "3"), List.of(camera.settings.get("ledStatus"),
                camera.settings.get("lampStatus"), camera.settings.get("lcdStatus"), camera.settings.get("volume"),
                camera.settings.get("definition")));

        // With the camera stopped, the next quality change is answered by the offline toast.
        server.stopCamera("CAM001");
        click(quality, R.id.sd_Radio);
        waitUntil(() -> hub.getString(R.string.camera_offline).equals(toast()));
    }

    // ---------------------------------------------------------------- helpers

    /** The grey level of a pixel, or -1 when it has colour. */
    private static int grey(Bitmap picture, int x, int y) {
        // Splits the ARGB int into red, green and blue; when each neighbouring pair differs by
        // less than 24, the pixel counts as grey and its green level is returned.
        int c = picture.getPixel(x, y), r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
        return Math.abs(r - g) < 24 && Math.abs(g - b) < 24 ? g : -1;
    }

    /** The picture live view shows after what was on its way came in. */
    private int[] settledPixels(ControlActivity live) throws InterruptedException {
        // Real time for frames already on their way to arrive before the picture is read.
        Thread.sleep(700);
        waitUntil(() -> true);
        Bitmap picture = shown(live);
        // Copies every pixel row by row, with the width as stride, so two snapshots compare as
        // arrays.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        return pixels;
    }

    /** From the start, logged in, to the settings of the first camera. */
    private CameraSettingsNewActivity openHub() {
        home = logIn("ann", "secret1");
        return settingsHub(home, 0);
    }


    private void waitForReply() {
        // The latest dialog must be the progress dialog the request opened; the wait ends when it
        // closes.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
