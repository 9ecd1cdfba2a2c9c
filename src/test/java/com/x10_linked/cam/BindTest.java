package com.x10_linked.cam;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.camera.activity.HomeActivity;
import com.camera.activity.bind.BeingConfigActivity;
import com.camera.activity.bind.QrBindActivity;
import com.camera.activity.bind.ReadyCameraActivity;
import com.camera.activity.bind.WifiInstructionActivity;
import com.camera.activity.camera.InputWifiInfoActivity;
import com.camera.activity.camera.TimeZoneActivity;
import com.x10_linked.cam.standin.CameraPairing;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The add-device wizard's bind paths, with a camera stand-in waiting for its network on the other end. */
public class BindTest extends AppTest {
    private final List<CameraPairing> pairing = new ArrayList<>();

    @Before
    public void setUpAccount() {
        server.addAccount("ann", "secret1");
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
        // The host's part: the wizard's spoken tips can be played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void stopPairing() {
        for (CameraPairing p : pairing) {
            p.stop();
        }
    }

    @Test
    public void qrShownOnThePhoneBindsTheCameraThatReadsIt() throws Exception {
        CameraPairing cam = device("QR00000000000001", "2");
        HomeActivity home = logIn("ann", "secret1");
        click(home, R.id.rb_02);
        click(home.findViewById(R.id.add_layout_camera).findViewById(R.id.home_add_device_btn));
        QrBindActivity qr = next(timeZone(wifi(ready(home))), QrBindActivity.class);

        cam.look(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_img)).getDrawable()).getBitmap());
        click(qr, R.id.tip_cb);
        click(qr, R.id.next_btn);
        BeingConfigActivity being = next(qr, BeingConfigActivity.class);
        waitUntil(() -> {
            idleFor(1000);
            return being.isFinishing();
        });
        assertInList(home, "QR00000000000001");
    }

    // ---------------------------------------------------------------- helpers

    private CameraPairing device(String sid, String bindMethod) throws Exception {
        CameraPairing p = new CameraPairing(server, sid, bindMethod, false).wifi("HomeNet", "secret123");
        pairing.add(p);
        return p;
    }

    /** Ticks the prepare screen's box and goes on to the Wi-Fi instructions. */
    private WifiInstructionActivity ready(HomeActivity home) {
        ReadyCameraActivity ready = next(home, ReadyCameraActivity.class);
        click(ready, R.id.tip_cb);
        click(ready, R.id.next_btn);
        WifiInstructionActivity instruction = next(ready, WifiInstructionActivity.class);
        click(instruction, R.id.tip_cb);
        click(instruction, R.id.next_btn);
        return instruction;
    }

    /** Types the home Wi-Fi and confirms it. */
    private InputWifiInfoActivity wifi(WifiInstructionActivity instruction) {
        InputWifiInfoActivity input = next(instruction, InputWifiInfoActivity.class);
        type(input, R.id.edtNetName, "HomeNet");
        type(input, R.id.edtNetPass, "secret123");
        click(input, R.id.btnNext);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        return input;
    }

    /** Takes the phone's time zone. */
    private TimeZoneActivity timeZone(InputWifiInfoActivity input) {
        TimeZoneActivity zone = next(input, TimeZoneActivity.class);
        click(zone, R.id.tvRight);
        return zone;
    }

    private void assertInList(HomeActivity home, String sid) {
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(sid, server.cameras("ann").get(0));
    }
}
