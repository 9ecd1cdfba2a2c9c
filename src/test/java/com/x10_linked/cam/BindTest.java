/*
 * Walks the add-device wizard end to end under Robolectric for each bind path: QR shown on the
 * phone, sound wave, smart link, Bluetooth, camera hotspot, 4G, wired LAN, and the sticker
 * scanner. Each test registers a pairing camera with the fake server through device(), logs in,
 * and steps through the screens. The helpers chain: scan() or scanner() opens the scanner, ready()
 * ticks the prepare and instruction screens, wifi() enters the home network, and timeZone()
 * accepts the zone, each returning the activity the next step starts from. countDown() moves the
 * looper clock through the wizard's timers, and the asserts then check the camera list and the
 * server's bindings.
 */
package com.x10_linked.cam;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.provider.Settings;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.ImageView;

import com.camera.activity.HomeActivity;
import com.camera.activity.WebViewActivity;
import com.camera.activity.bind.BeingConfigActivity;
import com.camera.activity.bind.CheckWifiActivity;
import com.camera.activity.bind.ConfigWifiActivity;
import com.camera.activity.bind.ConnectWifiHotActivity;
import com.camera.activity.bind.Failed2Activity;
import com.camera.activity.bind.InputSidActivity;
import com.camera.activity.bind.OldDeviceInfoActivity;
import com.camera.activity.bind.QrBindActivity;
import com.camera.activity.bind.ReadyCameraActivity;
import com.camera.activity.bind.ScanQrBindActivity;
import com.camera.activity.bind.WifiECActivity;
import com.camera.activity.bind.WifiInstructionActivity;
import com.camera.activity.bind.ble.ConfigBleWifiActivity;
import com.camera.activity.bind.ble.ConnectBleActivity;
import com.camera.activity.camera.BindDeviceNewActivity;
import com.camera.activity.camera.cloud.CloudHomeActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.activity.camera.InputWifiInfoActivity;
import com.camera.activity.camera.TimeZoneActivity;
import com.camera.activity.camera.WifiManagersActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.x10_linked.cam.standin.CameraPairing;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The add-device wizard's bind paths, with a camera stand-in waiting for its network on the other end. */
public class BindTest extends AppTest {
    /**
     * Cameras registered by this test; a fresh list per test instance, and stopPairing() stops
     * each of them.
     */
    private final List<CameraPairing> pairing = new ArrayList<>();

    @Before
    public void setUpAccount() {
        server.addAccount("ann", "secret1");
        // Location mode on and the location and camera permissions granted before each test, so
        // the Wi-Fi and preview screens get past their permission checks.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
        // The host's part: the wizard's spoken tips can be played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void stopPairing() {
        // Stops each camera so that no pairing work runs on into the next test.
        for (CameraPairing p : pairing) {
            p.stop();
        }
    }

    @Test
    public void qrShownOnThePhoneBindsTheCameraThatReadsIt() throws Exception {
        CameraPairing cam = device("QR00000000000001", "2");
        HomeActivity home = logIn("ann", "secret1");
        // Switches home to the camera tab, whose add button starts the prepare screen.
        click(home, R.id.rb_02);
        click(home.findViewById(R.id.add_layout_camera).findViewById(R.id.home_add_device_btn));
        // Home → prepare → instructions → Wi-Fi input → time zone → QR screen, each helper taking
        // the screen the last one returned.
        QrBindActivity qr = next(timeZone(wifi(ready(home))), QrBindActivity.class);

        // The camera reads the QR bitmap the phone shows, the way a lens would see the screen.
        cam.look(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_img)).getDrawable()).getBitmap());
        click(qr, R.id.tip_cb);
        click(qr, R.id.next_btn);
        BeingConfigActivity being = next(qr, BeingConfigActivity.class);
        // Half-second clock steps until the bind screen finishes, after the camera has joined and
        // the server reports it bound.
        countDown(being::isFinishing);
        // The list must show one camera, the new one.
        assertInList(home, 1);
        assertEquals(Arrays.asList("QR00000000000001"), server.cameras("ann"));
    }

    @Test
    public void aCameraTheAccountHoldsAlreadyEndsTheQrBindAsABindDoes() throws Exception {
        CameraPairing cam = device("QR00000000000001", "2");
        HomeActivity home = logIn("ann", "secret1");
        click(home, R.id.rb_02);
        click(home.findViewById(R.id.add_layout_camera).findViewById(R.id.home_add_device_btn));
        // Bound to the same account after the wizard has started, so the bind screen finds it
        // already held by this account.
        server.addCamera("ann", "QR00000000000001", "Hall"); // from another phone meanwhile
        QrBindActivity qr = next(timeZone(wifi(ready(home))), QrBindActivity.class);
        cam.look(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_img)).getDrawable()).getBitmap());
        click(qr, R.id.tip_cb);
        click(qr, R.id.next_btn);
        BeingConfigActivity being = next(qr, BeingConfigActivity.class);
        countDown(being::isFinishing);
        // Finishing with no next screen is what a successful bind does here; no failure screen
        // opens.
        assertNull(shadowOf(being).getNextStartedActivity());
        // Still one entry: the camera is not listed twice.
        assertEquals(Arrays.asList("QR00000000000001"), server.cameras("ann"));
    }

    @Test
    public void theSoundScreenPlaysAndSendsSmartLinkWhichTheCameraTakes() throws Exception {
        device("SW00000000000001", "1");
        // An earlier camera, so the new one must be added after it (the order is checked at the
        // end).
        server.addCamera("ann", "S1", "Door");
        HomeActivity home = logIn("ann", "secret1");
        InputWifiInfoActivity input = next(scan("SW00000000000001"), InputWifiInfoActivity.class);
        click(input, R.id.check_wifi_tv);
        // The check-Wi-Fi screen is only opened here, not stepped through.
        next(input, CheckWifiActivity.class);
        click(input, R.id.selectWIFI_button);
        WifiManagersActivity pick = next(input, WifiManagersActivity.class);
        ListView networks = pick.findViewById(R.id.wifiResult);
        // Row 0 is HomeNet, the only network device() put in the phone's scan results.
        shadowOf(networks).performItemClick(0);
        // The picker's result is handed back to the input screen by hand, since the two screens
        // were started separately under Robolectric.
        shadowOf(input).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("HomeNet", textOf(input, R.id.edtNetName));
        type(input, R.id.edtNetPass, "secret123");
        click(input, R.id.btnNext);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        BindDeviceNewActivity sound = next(timeZone(input), BindDeviceNewActivity.class);

        // The Play button shows once the phone and camera pictures have slid in (about 8 s).
        waitUntil(() -> {
            // Each check idles the looper 500 ms, so the roughly 8 s slide takes about sixteen
            // checks.
            idleFor(500);
            return sound.findViewById(R.id.imagV_play).isShown();
        });
        click(sound, R.id.imagV_play);
        View nextRow = sound.findViewById(R.id.next_LL);
        // The sound plays three times over, in real time (the app's timer): about 30 s.
        for (long end = System.currentTimeMillis() + 60000; nextRow.getVisibility() != View.VISIBLE; Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < end);
            idleFor(100);
        }
        click(sound, R.id.tip_cb);
        click(sound, R.id.next_btn);
        BeingConfigActivity being = next(sound, BeingConfigActivity.class);
        countDown(being::isFinishing);
        assertInList(home, 2);
        // The new camera follows the one the account already held.
        assertEquals(Arrays.asList("S1", "SW00000000000001"), server.cameras("ann"));
    }

    @Test
    public void aGatewayTakesItsWifiBySmartLinkAndAppearsInTheGatewayTab() throws Exception {
        device("GW00000000000001", "3");
        HomeActivity home = logIn("ann", "secret1");
        // The gateway tab, whose add layout holds its own add button.
        click(home, R.id.rb_03);
        click(home.findViewById(R.id.add_layout).findViewById(R.id.home_add_device_btn));
        BindDeviceNewActivity smartLink = next(timeZone(wifi(home)), BindDeviceNewActivity.class);

        // Done when the smart-link screen has finished and the gateway tab's add layout is gone.
        countDown(() -> smartLink.isFinishing() && home.findViewById(R.id.add_layout).getVisibility() == View.GONE);
        // The title checked is the one home shows once the smart-link screen has closed.
        assertEquals("My camera", textOf(home, R.id.tvTitle));
    }

    @Test
    public void aBluetoothCameraTakesItsWifiOverBluetooth() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Bluetooth is on before login so that home can look for nearby Bluetooth cameras.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        HomeActivity home = logIn("ann", "secret1");
        // A second of looper time passes before the camera is registered, so the camera appears
        // only after home is running.
        idleFor(1000);
        device("BT00000000000001", "6");
        // A dialog with an add button shows once the Bluetooth camera is found.
        waitUntil(() -> dialogWith(R.id.add_btn) != null);
        click(dialogWith(R.id.add_btn).findViewById(R.id.add_btn));
        ReadyCameraActivity ready = next(home, ReadyCameraActivity.class);
        click(ready, R.id.tip_cb);
        click(ready, R.id.next_btn);
        ConnectBleActivity connect = next(ready, ConnectBleActivity.class);

        // Waits until the connect screen starts its next screen, which it does after reaching the
        // camera.
        waitUntil(() -> shadowOf(connect).peekNextStartedActivity() != null);
        ConfigBleWifiActivity config = next(connect, ConfigBleWifiActivity.class);
        RecyclerView networks = config.findViewById(R.id.ssid_recyclerview);
        // One row, the camera's list of networks holding HomeNet.
        waitUntil(() -> networks.getChildCount() == 1);
        click(networks.getChildAt(0));
        type(config, R.id.edtNetPass, "secret123");
        click(config, R.id.next_btn);
        // The confirm dialog checks the network before the password is sent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        waitUntil(config::isFinishing);
        BeingConfigActivity being = next(config, BeingConfigActivity.class);
        countDown(being::isFinishing);
        assertInList(home, 1);
        assertEquals(Arrays.asList("BT00000000000001"), server.cameras("ann"));
    }

    @Test
    public void aCameraHotspotTakesItsWifiAndItsLogReachesTheBackend() throws Exception {
        device("AP00000000000001", "5");
        HomeActivity home = logIn("ann", "secret1");
        ReadyCameraActivity ready = next(scan("AP00000000000001"), ReadyCameraActivity.class);
        ConnectWifiHotActivity hot = next(timeZone(wifi(ready(ready))), ConnectWifiHotActivity.class);
        // The screen names the camera's hotspot the phone must join.
        assertEquals("IPC_0001", textOf(hot, R.id.hot_name_tv));

        // The host's part: the phone joins the camera's hotspot.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Waits until the screen has asked ConnectivityManager for a network, then reports one as
        // available (7 is just an id for the fake network).
        waitUntil(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        // Only the first registered callback is told, which is enough for the hotspot screen here.
        shadowOf(cm).getNetworkCallbacks().iterator().next().onAvailable(ShadowNetwork.newInstance(7));
        waitUntil(hot::isFinishing);
        ConfigWifiActivity config = next(hot, ConfigWifiActivity.class);
        RecyclerView networks = config.findViewById(R.id.ssid_recyclerview);
        // Row 0, the first network the camera lists.
        click(networks.getChildAt(0));
        type(config, R.id.edtNetPass, "secret123");
        click(config, R.id.next_btn);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        waitUntil(config::isFinishing);
        BeingConfigActivity being = next(config, BeingConfigActivity.class);
        // The host's part: back on the home Wi-Fi, the phone tells the app.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // A connected Wi-Fi state broadcast with the SSID set to HomeNet lets the bind screen go
        // on once the phone is back on the home network.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED)));
        countDown(being::isFinishing);
        assertInList(home, 1);
        // The server keeps the camera's uploaded log gzipped; unpacking it shows the log request
        // reached the camera.
        assertTrue(new String(gunzip(server.binds.log("AP00000000000001"))).contains("AP00000000000001: log asked"));
    }

    @Test
    public void aHotspotCameraThatAnotherAccountTookMeanwhileNamesItAndOkClosesTheScreen() throws Exception {
        device("AP00000000000002", "5");
        logIn("ann", "secret1");
        ReadyCameraActivity ready = next(scan("AP00000000000002"), ReadyCameraActivity.class);
        // Another account binds the camera after the scan (the scanner would have said so).
        server.addAccount("bob", "secret2");
        // Bound to another account between the scan and the bind, so the bind screen meets a
        // camera someone else holds.
        server.addCamera("bob", "AP00000000000002", "Porch");
        ConnectWifiHotActivity hot = next(timeZone(wifi(ready(ready))), ConnectWifiHotActivity.class);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        waitUntil(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        shadowOf(cm).getNetworkCallbacks().iterator().next().onAvailable(ShadowNetwork.newInstance(7));
        waitUntil(hot::isFinishing);
        ConfigWifiActivity config = next(hot, ConfigWifiActivity.class);
        click(((RecyclerView) config.findViewById(R.id.ssid_recyclerview)).getChildAt(0));
        type(config, R.id.edtNetPass, "secret123");
        click(config, R.id.next_btn);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        waitUntil(config::isFinishing);
        // Built through a controller, not next(), so that the test can move the screen through
        // pause, stop and destroy itself afterwards.
        ActivityController<BeingConfigActivity> screen = Robolectric.buildActivity(BeingConfigActivity.class,
                shadowOf(config).getNextStartedActivity());
        BeingConfigActivity being = launch(screen);

        // The clock runs until the dialog with an OK button shows.
        countDown(() -> dialogWith(R.id.ok_btn) != null);
        Dialog bound = dialogWith(R.id.ok_btn);
        // The dialog names the account that holds the camera.
        assertEquals(being.getString(R.string.bind_binded_camera, "bob"), textOf(bound.getWindow().getDecorView(), R.id.dialog_title_tv));
        click(bound.findViewById(R.id.ok_btn));
        // OK alone finishes the screen.
        assertTrue(being.isFinishing());
        // The host's part: the finished screen is destroyed.
        screen.pause().stop().destroy();
    }

    @Test
    public void a4gCameraIsBoundOnceItComesOnlineAndOffersItsCloudTrial() throws Exception {
        // A 4G pairing; connect4g() below brings it online.
        CameraPairing cam = new CameraPairing(server, "SIM0000000000001", "4", true);
        pairing.add(cam);
        HomeActivity home = logIn("ann", "secret1");
        ReadyCameraActivity ready = next(scan("SIM0000000000001"), ReadyCameraActivity.class);
        assertEquals(ready.getString(R.string.power_light_tip_4g), textOf(ready, R.id.tip_tv));
        BeingConfigActivity being = next(timeZone(wifi(ready(ready))), BeingConfigActivity.class);

        // Three status polls go out before the camera is online; each carries the camera's sid as
        // the code.
        countDown(() -> server.requests("checkBindSim.do").size() == 3);
        assertEquals("SIM0000000000001", server.requests("checkBindSim.do").get(0).get("code"));
        // Only now does the camera come online, so the next poll can find it bound.
        cam.connect4g();
        countDown(being::isFinishing);
        // The list's pull-to-refresh header slides while it reloads; the trial opens after it.
        assertInList(home, 1);
        // After the bind, the cloud screen opens on its free-trial plan.
        CloudHomeActivity trial = next(being, CloudHomeActivity.class);
        assertEquals("Free trial", textOf(trial, R.id.comboName_tv));
    }

    @Test
    public void aWiredCameraFoundOnTheLanTakesTheCode() throws Exception {
        device("ETH0000000000001", "eth");
        HomeActivity home = logIn("ann", "secret1");
        BindDeviceNewActivity wired = wiredCameraPicked();
        // The wired screen finishes once the picked camera has taken the code and is bound.
        countDown(wired::isFinishing);
        assertInList(home, 1);
        assertEquals(Arrays.asList("ETH0000000000001"), server.cameras("ann"));
    }

    @Test
    public void aWiredCameraThatWouldOverfillTheAccountIsRefusedWithTheReason() throws Exception {
        // No cameras allowed, so any bind overfills the account.
        server.binds.maxCameras = 0;
        device("ETH0000000000001", "eth");
        logIn("ann", "secret1");
        BindDeviceNewActivity wired = wiredCameraPicked();
        // Waits for the toast that says the account is full.
        countDown(() -> wired.getString(R.string.bind_outmax).equals(toast()));
        // The screen stays open so the person sees the reason.
        assertFalse(wired.isFinishing());
        assertEquals(List.of(), server.cameras("ann"));
    }

    @Test
    public void aCameraThatNeverComesOnlineRunsOutTheTimeAndFailedOffersHelpAndRetry() throws Exception {
        // This camera never connects, so the bind screen can only time out.
        pairing.add(new CameraPairing(server, "SIM0000000000002", "4", false));
        logIn("ann", "secret1");
        ReadyCameraActivity ready = next(scan("SIM0000000000002"), ReadyCameraActivity.class);
        BeingConfigActivity being = next(timeZone(wifi(ready(ready))), BeingConfigActivity.class);

        // The Wi-Fi help is opened while the bind screen is still counting down.
        click(being, R.id.wifi_comp_btn);
        WifiECActivity help = next(being, WifiECActivity.class);
        click(help, R.id.send_mail_btn);
        // The mail button starts a chooser; the mail intent itself is its EXTRA_INTENT.
        Intent mail = shadowOf(help).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@camera-vendor.example", mail.getDataString());
        click(help, R.id.live_help_btn);
        // The live help opens a web page whose URL ends in that problem parameter.
        assertTrue(loadedUrl(next(help, WebViewActivity.class)).endsWith("problem=Wi-Fi_enviornment_is_complicated"));

        // The clock runs until the bind screen gives up and finishes.
        countDown(being::isFinishing);
        Failed2Activity failed = next(being, Failed2Activity.class);
        // The failure screen shows the 4G tip.
        assertEquals(failed.getString(R.string.network_failed_tip_4g), textOf(failed, R.id.failed_tip_tv));
        click(failed, R.id.view_help_btn);
        // Help opens the QR screen, and the failure screen stays open for the next button.
        next(failed, QrBindActivity.class);
        click(failed, R.id.reset_and_bind_again_btn);
        ReadyCameraActivity again = next(failed, ReadyCameraActivity.class);
        // Retry goes back to the prepare screen with the 4G heard-voice tip and closes the failure
        // screen.
        assertEquals(again.getString(R.string.heard_voice_tip_4g), textOf(again, R.id.tip_tv));
        assertTrue(failed.isFinishing());
    }

    @Test
    public void theFourGScreenReopenedOnTheResetStepGoesBackToTheFourGPowerOnTip() throws Exception {
        pairing.add(new CameraPairing(server, "SIM0000000000003", "4", false));
        logIn("ann", "secret1");
        ReadyCameraActivity ready = next(scan("SIM0000000000003"), ReadyCameraActivity.class);
        BeingConfigActivity being = next(timeZone(wifi(ready(ready))), BeingConfigActivity.class);
        countDown(being::isFinishing);
        Failed2Activity failed = next(being, Failed2Activity.class);
        click(failed, R.id.reset_and_bind_again_btn);
        ReadyCameraActivity again = next(failed, ReadyCameraActivity.class);

        // Ticking and pressing Next here stays on the same screen instead of starting the next
        // one.
        click(again, R.id.tip_cb);
        click(again, R.id.next_btn);
        // The 4G power-on tip is back, with its 4G line shown and the check line hidden.
        assertEquals(again.getString(R.string.power_light_tip_4g), textOf(again, R.id.tip_tv));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tip4g_tv).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.check_tv).getVisibility());
    }

    @Test
    public void theWifiListSaysNoNetworksWereFoundWhenThePhoneSeesNone() throws Exception {
        device("SW00000000000002", "1");
        // The host's part: the phone's scan finds nothing.
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(new ArrayList<>());
        logIn("ann", "secret1");
        InputWifiInfoActivity input = next(scan("SW00000000000002"), InputWifiInfoActivity.class);
        click(input, R.id.selectWIFI_button);
        ListView networks = next(input, WifiManagersActivity.class).findViewById(R.id.wifiResult);
        // A short idle lets the list fill its single row.
        idleFor(100);
        assertEquals(1, networks.getChildCount());
        // The one row is the no-networks text, not a network.
        assertEquals(input.getString(R.string.add_device_wifi_manager_no_wifi), textOf(networks.getChildAt(0), R.id.ssidTxt));
    }

    @Test
    public void anOpenNetworkPickedFromTheWifiListFillsTheNetworkName() throws Exception {
        device("SW00000000000003", "1");
        // The host's part: the phone sees an open 2.4 GHz network with a Chinese name (the list
        // drops open networks with other names).
        ScanResult open = new ScanResult();
        open.SSID = "咖啡店";
        open.capabilities = "";
        open.frequency = 2412;
        open.level = -50;
        // Also set after device(), so this open network is the only one the phone sees.
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(Arrays.asList(open));
        logIn("ann", "secret1");
        InputWifiInfoActivity input = next(scan("SW00000000000003"), InputWifiInfoActivity.class);
        click(input, R.id.selectWIFI_button);
        WifiManagersActivity pick = next(input, WifiManagersActivity.class);
        shadowOf((ListView) pick.findViewById(R.id.wifiResult)).performItemClick(0);
        shadowOf(input).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The name keeps its Chinese characters exactly.
        assertEquals("咖啡店", textOf(input, R.id.edtNetName));
    }

    @Test
    public void theStickerScannerAsksTheBackendAboutTheCameraAndRoutesByItsBindMethod() throws Exception {
        server.addAccount("bob", "secret2");
        // Registered before the other account takes it, so the scanner finds it and reports who
        // holds it.
        device("BOB0000000000001", "1");
        server.addCamera("bob", "BOB0000000000001", "Porch");
        device("SID0000000000001", "1");
        device("OLD0000000000001", "2");
        // The server lists this camera as bound to the account before, so it shows on the
        // old-device screen.
        server.binds.boundBefore("ann", "OLD0000000000001");
        logIn("ann", "secret1");
        ScanQrBindActivity scan = scanner();
        // A sid no camera has: the server knows no such camera and the scanner shows a toast.
        sees(scan, "NONE000000000001");
        waitForToast();
        assertEquals(scan.getString(R.string.camera_nodev), toast());
        // The other account's camera: the scanner shows the already-bound dialog naming that
        // account.
        sees(scan, "BOB0000000000001");
        waitUntil(() -> dialogWith(R.id.dialog_title_tv) != null);
        assertEquals(scan.getString(R.string.bind_binded_camera, "bob"), textOf(dialogWith(R.id.dialog_title_tv)
                .getWindow().getDecorView(), R.id.dialog_title_tv));

        // The lost-QR link opens the list of cameras this account bound before.
        click(scan, R.id.lose_qr_tv);
        OldDeviceInfoActivity old = next(scan, OldDeviceInfoActivity.class);
        RecyclerView boundBefore = old.findViewById(R.id.old_ssid_recyclerview);
        waitUntil(() -> boundBefore.getChildCount() == 1);
        click(boundBefore.getChildAt(0));
        click(old, R.id.next_btn);
        // Picking the old camera and pressing Next closes the scanner too.
        waitUntil(scan::isFinishing);
        // The old camera goes on to the prepare screen with its sid and its bind method "2"
        // carried in the bean.
        DeviceBindBean bean = (DeviceBindBean) next(old, ReadyCameraActivity.class).getIntent().getSerializableExtra("deviceBindBean");
        assertEquals("OLD0000000000001", bean.getSid());
        assertEquals("2", bean.getBindType());

        // A fresh scanner, since the first one has finished.
        scan = scanner();
        click(scan, R.id.edit_btn);
        InputSidActivity input = next(scan, InputSidActivity.class);
        type(input, R.id.sid_edt, "SID0000000000001");
        click(input, R.id.next_btn);
        // The typed sid is handed back to the scanner by hand, as in the Wi-Fi picker above.
        shadowOf(scan).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        waitUntil(scan::isFinishing);
        // The typed camera's method routes it to the Wi-Fi input screen with its sid.
        bean = (DeviceBindBean) next(scan, InputWifiInfoActivity.class).getIntent().getSerializableExtra("deviceBindBean");
        assertEquals("SID0000000000001", bean.getSid());
    }

    // ---------------------------------------------------------------- helpers

    /** Lets the looper's clock run on (the wizard's countdowns) until the condition holds. */
    private void countDown(BooleanSupplier condition) {
        // Half-second steps of looper time, so timers such as the bind screen's countdown run
        // without wall-clock waits; the condition is checked after each step.
        waitUntil(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    /**
     * Registers a camera that knows HomeNet and its password, and makes HomeNet the only network
     * the phone's Wi-Fi scan returns. Each call replaces the scan results, so any other scan list
     * a test wants must be set after its last device() call.
     */
    private CameraPairing device(String sid, String bindMethod) throws Exception {
        CameraPairing p = new CameraPairing(server, sid, bindMethod, false).wifi("HomeNet", "secret123");
        // The host's part: the phone sees the same network.
        ScanResult home = new ScanResult();
        home.SSID = "HomeNet";
        home.capabilities = "[WPA2-PSK-CCMP]";
        home.frequency = 2437;
        home.level = -40;
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(Arrays.asList(home));
        pairing.add(p);
        return p;
    }

    /** Ticks the prepare screen's box and goes on to the Wi-Fi instructions. */
    private WifiInstructionActivity ready(Activity from) {
        // Takes a prepare screen given directly, or else waits for the one started from `from`.
        ReadyCameraActivity ready = from instanceof ReadyCameraActivity ? (ReadyCameraActivity) from
                : next(from, ReadyCameraActivity.class);
        click(ready, R.id.tip_cb);
        click(ready, R.id.next_btn);
        WifiInstructionActivity instruction = next(ready, WifiInstructionActivity.class);
        // The instruction screen is ticked and passed too; the caller then waits for the Wi-Fi
        // input screen it starts.
        click(instruction, R.id.tip_cb);
        click(instruction, R.id.next_btn);
        return instruction;
    }

    /**
     * The wired screen with the camera it found on the LAN picked. Nothing after "+" gives the
     * wired type: the screen is started with it.
     */
    private BindDeviceNewActivity wiredCameraPicked() {
        // The bean's eth type puts the screen on its wired list; no Add button path is used.
        DeviceBindBean bean = new DeviceBindBean();
        bean.setType("eth");
        BindDeviceNewActivity wired = launch(BindDeviceNewActivity.class,
                new Intent(app, BindDeviceNewActivity.class).putExtra("deviceBindBean", bean));
        ListView found = wired.findViewById(R.id.list_eth);
        // Waits for the list to show exactly one camera, then picks row 0.
        waitUntil(() -> found.getVisibility() == View.VISIBLE && found.getChildCount() == 1);
        shadowOf(found).performItemClick(0);
        return wired;
    }

    /** Types the home Wi-Fi and confirms it. */
    private InputWifiInfoActivity wifi(Activity from) {
        InputWifiInfoActivity input = next(from, InputWifiInfoActivity.class);
        // Types the same network and password device() gave the camera, so that the camera can
        // join.
        type(input, R.id.edtNetName, "HomeNet");
        type(input, R.id.edtNetPass, "secret123");
        click(input, R.id.btnNext);
        // Confirms the dialog the Next button opens; the caller waits for the screen that follows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        return input;
    }

    /** Takes the phone's time zone. */
    private TimeZoneActivity timeZone(InputWifiInfoActivity input) {
        TimeZoneActivity zone = next(input, TimeZoneActivity.class);
        // The right-hand button accepts the time zone shown.
        click(zone, R.id.tvRight);
        return zone;
    }

    /** The scanner sees the sticker with the sid (the host's part: the preview's decode). */
    private ScanQrBindActivity scan(String sid) {
        ScanQrBindActivity scan = scanner();
        sees(scan, sid);
        // The scanner finishes once it has routed the sid to the next screen; callers then wait
        // for that screen with next().
        waitUntil(scan::isFinishing);
        return scan;
    }

    /**
     * The scanner on the phone's camera preview, started as the camera list's Add a camera row
     * starts it (CameraFrag.addDevice). Nothing a person reaches starts it: that row's popup is
     * never shown (initPopWindow is not called) and AddDeviceExplainActivity's Next opens the
     * prepare screen (its addDevice is not called).
     */
    private ScanQrBindActivity scanner() {
        DeviceBindBean bean = new DeviceBindBean();
        // Bind type "0" starts the scanner as the camera list's row would.
        bean.setBindType("0");
        ScanQrBindActivity scan = launch(ScanQrBindActivity.class,
                new Intent(app, ScanQrBindActivity.class).putExtra("deviceBindBean", bean));
        // Called by hand so that the preview's camera setup runs under Robolectric, which does not
        // create the surface itself.
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
        return scan;
    }

    private static void sees(ScanQrBindActivity scan, String sid) {
        // Posts a decode-succeeded message whose zxing Result holds the sid as its text, as the
        // preview's decoder would.
        Message.obtain(scan.getHandler(), R.id.decode_succeeded, new Result(sid, null, null, BarcodeFormat.QR_CODE)).sendToTarget();
    }

    /** The showing dialog that holds the view id, or null. */
    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Returns the first showing dialog that contains the id; hidden or dismissed dialogs
            // are skipped.
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private static byte[] gunzip(byte[] b) throws Exception {
        // Unpacks a gzip stream fully into memory; the stream is closed by the try block.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(b))) {
            return in.readAllBytes();
        }
    }

    /** The camera list shows n cameras. */
    private void assertInList(HomeActivity home, int n) {
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        // Waits until the list has an adapter and it reports exactly n items; a count that goes
        // past n keeps waiting.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
    }
}
