/*
 * Checks the bind channels at the level of their encodings and the server's replies, rather than
 * through the whole wizard. A static list of pairing cameras is shared with the Speaker shadow, so
 * each sample written to an AudioTrack reaches every registered camera. One test decodes the
 * smart-link and sound-wave carriers. Another checks that the hotspot and Bluetooth frames carry
 * long UTF-8 names whole. The last checks the already-bound dialog, and that a full account stops
 * the 4G status polls until the screen's time runs out. Each test clears the list and stops its
 * cameras afterwards.
 */
package com.x10_linked.cam;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;

import com.camera.activity.bind.BeingConfigActivity;
import com.camera.activity.bind.Failed2Activity;
import com.camera.activity.camera.BindDeviceNewActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.socket.TcpClient;
import com.camera.socket.ble.BleClientManager;
import com.camera.socket.ble.BlueBindClient;
import com.camera.voice.OutAudio;
import com.inuker.bluetooth.library.BluetoothClient;
import com.solrinor.smartLink.MySmartLinkUDPSend;
import com.x10_linked.cam.standin.CameraPairing;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the bind paths: each channel's coding read back by the camera, and the bind status replies. */
@Config(shadows = BindRulesTest.Speaker.class)
public class BindRulesTest extends AppTest {
    /**
     * Static because Robolectric creates the shadow instances itself, so this list is how the test
     * reaches them; camera() adds to it and stopPairing() empties it after each test.
     */
    private static final List<CameraPairing> PAIRING = new ArrayList<>();

    /** The host's part: what the phone plays reaches the cameras waiting nearby. */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        /**
         * The AudioTrack being shadowed, read for its sample rate so each camera decodes at the
         * rate the app chose.
         */
        @RealObject
        private AudioTrack track;

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            for (CameraPairing camera : PAIRING) {
                // Copying from offset to offset + size hands over just the written slice, e.g.
                // offset 256 with size 512 gives samples 256..767.
                camera.hear(Arrays.copyOfRange(data, offset, offset + size), track.getSampleRate());
            }
            // Reporting the full size as written keeps the app's write loop from retrying or
            // treating the write as short.
            return size;
        }
    }

    /**
     * Stops and clears the cameras so that the next test's Speaker does not feed cameras left over
     * from this one.
     */
    @After
    public void stopPairing() {
        for (CameraPairing p : PAIRING) {
            p.stop();
        }
        // The list is static, so without this it would carry over to every later test in the JVM.
        PAIRING.clear();
    }

    private CameraPairing camera(String sid, String bindMethod, String ssid, String password) throws Exception {
        // Each camera knows one network and password and joins only when it decodes those.
        CameraPairing p = new CameraPairing(server, sid, bindMethod, false).wifi(ssid, password);
        PAIRING.add(p);
        return p;
    }

    /** Lets the looper's clock run on, a second a step, at most the seconds given or until done. */
    private void runClock(int seconds, BooleanSupplier done) {
        // A one-element array so the lambda can count down a local. With 10 seconds, the loop
        // advances ten one-second steps unless done turns true first.
        int[] left = {seconds};
        waitUntil(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
            // Pre-decrement: the check after the n-th step sees seconds − n, so exactly `seconds`
            // steps run when done stays false.
            return --left[0] <= 0 || done.getAsBoolean();
        });
    }

    /** The already-bound dialog that shows, or null. */
    private static View binded() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The dialog title view marks the already-bound dialog; any other showing dialog is
            // passed over.
            if (d.isShowing() && d.findViewById(R.id.dialog_title_tv) != null) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    @Test
    public void smartLinkAndTheSoundWaveCarryTheWifiAndTheCodeToTheCamera() throws Exception {
        // The network name and password hold non-ASCII characters, so the carrier's text coding is
        // exercised beyond plain ASCII.
        CameraPairing sniffing = camera("SL00000000000001", "3", "Café ☕", "pässwörd 12");
        // Network name, password and code are joined with \1 separators; the camera must read the
        // code back as "a1b2c3".
        MySmartLinkUDPSend sender = new MySmartLinkUDPSend("Café ☕\1pässwörd 12\1a1b2c31");
        sender.startSmartLink();
        waitUntil(() -> sniffing.joined() != null);
        // Stopped once the camera reports a network, so the sender does not keep running into the
        // sound-wave half.
        sender.stopSmartLink();
        assertEquals("Café ☕", sniffing.joined());
        assertEquals("a1b2c3", sniffing.code());

        // Drops the smart-link camera from the Speaker's list, so only the two sound-wave cameras
        // hear the tone.
        PAIRING.clear();
        CameraPairing hearing = camera("SW00000000000001", "1", "HomeNet", "secret123");
        // The same network with another password: it hears the same tone but must not join, which
        // shows the password travels in the sound and is checked.
        CameraPairing wrongPassword = camera("SW00000000000002", "1", "HomeNet", "secret456");
        // run() is called directly, so the whole tone is written through the Speaker before the
        // asserts. The fourth argument comes back as the code "32766".
        new OutAudio("HomeNet", "secret123", 0, 32766, new Handler(Looper.getMainLooper()), 6).run();
        assertEquals("HomeNet", hearing.joined());
        assertEquals("32766", hearing.code());
        assertNull(wrongPassword.joined());
    }

    @Test
    public void hotspotAndBluetoothFramesCarryLongNamesWhole() throws Exception {
        // 33 characters, many of them two bytes in UTF-8, and a password of nine characters
        // repeated seven times (63 characters), which makes long byte strings.
        String ssid = "Ünïcödé Wi-Fi Ünïcödé Wi-Fi ÜÜÜÜ", password = "pässwörd ".repeat(7);
        Map<String, String> wifi = new HashMap<>();
        // Name and password go in Base64 of their UTF-8 bytes, with NO_WRAP so no line breaks
        // enter the field.
        wifi.put("s", Base64.encodeToString(ssid.getBytes("UTF-8"), Base64.NO_WRAP));
        wifi.put("p", Base64.encodeToString(password.getBytes("UTF-8"), Base64.NO_WRAP));
        wifi.put("c", "123456");

        CameraPairing hotspot = camera("AP00000000000001", "5", ssid, password);
        // The same map is sent framed by TcpClient with the soft-AP flag, then framed again for
        // Bluetooth below.
        new TcpClient().send(TcpClient.packag(wifi, TcpClient.FLAG_SOFTAP_BIND));
        waitUntil(() -> hotspot.joined() != null);
        assertEquals(ssid, hotspot.joined());

        CameraPairing bluetooth = camera("BT00000000000001", "6", ssid, password);
        byte[] frame = BlueBindClient.packag(wifi, BlueBindClient.FLAG_BLE_BIND, 1, 1);
        // Asserts the Bluetooth frame is longer than 260 bytes, so the whole-name check below
        // covers a frame past that length.
        assertTrue(frame.length > 5 + 255);
        BluetoothClient client = BleClientManager.getClient(app);
        // The write is issued from the connect callback, so it runs only after the connection
        // attempt reports back; the write result is ignored.
        client.connect(bluetooth.mac, (code, profile) -> client.write(bluetooth.mac, CameraPairing.SERVICE,
                CameraPairing.WRITE, frame, written -> {
                }));
        waitUntil(() -> bluetooth.joined() != null);
        assertEquals(ssid, bluetooth.joined());
        assertEquals("123456", bluetooth.code());
    }

    @Test
    public void bindedShowsWhoHoldsTheCameraAndOutmaxEndsThePollsUntilTheTimeRunsOut() throws Exception {
        server.addAccount("ann", "secret1");
        server.addAccount("bob", "secret2");
        server.addCamera("ann", "S1", "Door");
        // This camera is registered before the other account takes it below, so the wired scan
        // finds it already bound.
        camera("BOB0000000000001", "eth", "HomeNet", "secret123");
        server.addCamera("bob", "BOB0000000000001", "Porch");
        logIn("ann", "secret1");
        DeviceBindBean wired = new DeviceBindBean();
        wired.setType("eth");
        BindDeviceNewActivity list = launch(BindDeviceNewActivity.class,
                new Intent(app, BindDeviceNewActivity.class).putExtra("deviceBindBean", wired));
        ListView found = list.findViewById(R.id.list_eth);
        // Waits for exactly one row, the camera found on the LAN, before picking it.
        waitUntil(() -> found.getVisibility() == View.VISIBLE && found.getChildCount() == 1);
        shadowOf(found).performItemClick(0);
        // Up to ten one-second steps, ending as soon as the already-bound dialog shows.
        runClock(10, () -> binded() != null);
        assertEquals(list.getString(R.string.bind_binded_camera, "bob"), textOf(binded(), R.id.dialog_title_tv));
        // The camera stays with the other account: picking it did not move it to the logged-in
        // account.
        assertEquals(Arrays.asList("BOB0000000000001"), server.cameras("bob"));

        // The logged-in account already holds S1, so a limit of one camera makes any further bind
        // overfill it.
        server.binds.maxCameras = 1;
        // Each spoken tip reports a 2000 ms length, so the screen's tips can be prepared and
        // played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0)); // spoken tips
        CameraPairing sim = camera("SIM0000000000001", "4", "HomeNet", "secret123");
        DeviceBindBean bean = new DeviceBindBean();
        bean.setBindType("4");
        bean.setSid("SIM0000000000001");
        bean.setProvingNumber("SIM0000000000001");
        BeingConfigActivity being = launch(BeingConfigActivity.class,
                new Intent(app, BeingConfigActivity.class).putExtra("deviceBindBean", bean));
        sim.connect4g();
        // Exactly ten seconds pass, giving the screen time to poll and learn that the account is
        // full.
        runClock(10, () -> false);
        int polls = server.requests("checkBindSim.do").size();
        // Runs up to 120 more seconds, or until the screen finishes; the unchanged request count
        // then shows that no poll followed the full-account reply.
        runClock(120, being::isFinishing);
        assertEquals(polls, server.requests("checkBindSim.do").size());
        next(being, Failed2Activity.class);
        // The 4G camera never joined the account, which still lists only S1.
        assertEquals(Arrays.asList("S1"), server.cameras("ann"));
    }
}
