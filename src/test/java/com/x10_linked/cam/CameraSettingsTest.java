package com.x10_linked.cam;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.activity.HomeActivity;
import com.camera.activity.camera.settings.CameraSettingsNewActivity;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.MD5Util;
import com.solrinor.utils.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Camera settings: the hub a camera row's settings button opens, and each screen it opens. */
public class CameraSettingsTest extends AppTest {
    private HomeActivity home;

    @Test
    public void theHubShowsTheCameraAndDeletesItWithTheAccountPassword() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File snapshot = new File(ConfigInfo.IMGPATH, "CAM001.jpg");
        snapshot.getParentFile().mkdirs();
        new FileOutputStream(snapshot).close();
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        server.addCamera("ann", "CAM002", "Garden");
        server.setCameraField("CAM001", "dayNight", "2");
        CameraSettingsNewActivity hub = openHub("ann", "secret1", 0);
        assertEquals("Hall", textOf(hub, R.id.camera_name_tv));
        assertEquals(hub.getString(R.string.night_must), textOf(hub, R.id.vision_night_tv));

        // The password was changed on another phone since this log-in: refused, nothing goes.
        SpUtil.putShareData("user_pass", MD5Util.md5("old"));
        click(hub, R.id.btn_delete);
        confirm();
        waitForReply();
        assertFalse(hub.isFinishing());
        SpUtil.putShareData("user_pass", MD5Util.md5("secret1"));
        click(hub, R.id.btn_delete);
        confirm();
        waitUntil(hub::isFinishing);
        back(hub, home);
        assertEquals(List.of("Garden"), listed());
        assertFalse(snapshot.exists());
        assertEquals(List.of("CAM002"), server.cameras("ann"));

        // Deleted from another phone meanwhile: the row goes all the same.
        hub = openHub(0);
        post("deleteDev.do", "sid=CAM002&psd=" + MD5Util.md5("secret1"));
        click(hub, R.id.btn_delete);
        confirm();
        waitUntil(hub::isFinishing);
        back(hub, home);
        assertEquals(List.of(), listed());
    }

    // ---------------------------------------------------------------- helpers

    /** From the start, logged in, to the settings of the camera in the given row. */
    private CameraSettingsNewActivity openHub(String uid, String password, int row) {
        home = logIn(uid, password);
        click(home, R.id.rb_02);
        return openHub(row);
    }

    private CameraSettingsNewActivity openHub(int row) {
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        waitUntil(() -> list.getChildCount() > row);
        click(list.getChildAt(row).findViewById(R.id.home_list_settings_btn));
        return next(home, CameraSettingsNewActivity.class);
    }

    /** The device names the camera list shows. */
    private List<String> listed() {
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.deviceName)).getText().toString());
        }
        return names;
    }

    /** Leaves a screen with its back key; the screen that started it gets its result. */
    private static void back(Activity screen, Activity parent) {
        if (!screen.isFinishing()) {
            screen.onBackPressed();
        }
        shadowOf(parent).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idleFor(100);
    }

    /** The right-hand button of the two-button dialog on top. */
    private static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
    }

    /** Waits until the progress dialog the request opened closes on its reply. */
    private void waitForReply() {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The same request sent from another phone of the logged-in account. */
    private String post(String endpoint, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write((form + "&token=" + SpUtil.getShareData("token")).getBytes("UTF-8"));
        }
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}
