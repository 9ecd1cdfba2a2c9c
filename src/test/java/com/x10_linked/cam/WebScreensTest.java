package com.x10_linked.cam;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.camera.activity.HomeActivity;
import com.camera.activity.WebViewActivity;
import com.camera.activity.camera.CameraSettingsActivity;
import com.camera.activity.camera.DeviceOfflineStorageActivity;
import com.camera.activity.camera.LampActivity;
import com.camera.activity.camera.NVRPassWordActivity;
import com.camera.activity.camera.TimeZoneActivity;
import com.camera.activity.camera.UserAccountActivity;
import com.camera.activity.camera.VolumeSetActivity;
import com.camera.activity.camera.WorkModeActivity;
import com.camera.activity.mine.AboutActivity;
import com.camera.base.html.JsInteractor;
import com.solrinor.bean.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens that only a web page opens: a page calls the web bridge (ECEJ_JSWB) that the web screen
 * registered; Robolectric's WebView runs no script, so the test calls it as the page would.
 */
public class WebScreensTest extends AppTest {
    private WebViewActivity web;
    private JsInteractor bridge;

    @Before
    public void setUpAccount() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the host plays sounds
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
    }

    @Test
    public void aPageOpensTheOlderSettingsOfACameraShowsAToastAndDials() {
        CameraSettingsActivity hub = hub();
        assertEquals("Hall", textOf(hub, R.id.tv_name));
        click(hub, R.id.cb_led);
        waitForReply();
        assertEquals("0", server.getCameraField("CAM001", "ledStatus"));

        bridge.showToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        bridge.dial("5550100");
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());
    }

    // ---------------------------------------------------------------- the older settings hub

    @Test
    public void theHubsSwitchesAndChoicesChangeTheCamera() {
        CameraSettingsActivity hub = hub();
        for (int box : new int[]{R.id.cb_osd, R.id.cb_sleep_mode, R.id.cb_Upload, R.id.cb_vocie}) {
            click(hub, box);
            waitForReply();
        }
        choose(hub, R.id.rlOrientation, R.id.flipstat_down_view);
        waitUntil(() -> textOf(hub, R.id.tv_orientation).equals(hub.getString(R.string.camera_down)));
        choose(hub, R.id.rl_season, R.id.flipstat_down_view);
        waitUntil(() -> textOf(hub, R.id.tv_season).equals(hub.getString(R.string.camera_season_winter)));
        String[] fields = {"osdStat", "sleepMode", "uploadPicStatus", "soundLeadStatus", "flipStat", "season"};
        String[] values = {"0", "1", "0", "0", "1", "1"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(fields[i], values[i], server.getCameraField("CAM001", fields[i]));
        }
    }

    @Test
    public void theHubListsTheSharedUsersAndDeletesTheCameraWithTheAccountPassword() {
        server.addAccount("bob", "secret2");
        server.addCamera("bob", "CAM001", "Hall");
        CameraSettingsActivity hub = hub();
        click(hub, R.id.rlAccount);
        edit("secret1");
        waitUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        UserAccountActivity users = next(hub, UserAccountActivity.class);
        ListView list = users.findViewById(R.id.userListView);
        assertEquals("bob", textOf(list.getChildAt(0), R.id.simple_item_1));

        click(hub, R.id.btn_delete);
        edit("wrong");
        assertEquals(hub.getString(R.string.login_psd_error), toast());
        click(hub, R.id.btn_delete);
        edit("secret1");
        waitUntil(hub::isFinishing);
        assertTrue(shadowOf(hub).getResultIntent().getBooleanExtra("delete", false));
        assertEquals(List.of(), server.cameras("ann"));
    }

    @Test
    public void theHubSyncsTheCamerasTimeZone() {
        CameraSettingsActivity hub = hub();
        click(hub, R.id.rl_syn_time_out);
        TimeZoneActivity zones = next(hub, TimeZoneActivity.class);
        ListView list = zones.findViewById(R.id.myListView);
        list.performItemClick(list.getChildAt(3), 3, 3);
        click(zones, R.id.tvRight);
        back(zones, hub);
        waitUntil(() -> hub.getString(R.string.set_succeed).equals(toast()));
        assertEquals("GMT-10", server.getCameraField("CAM001", "timeZone"));
        assertEquals("GMT-10", textOf(hub, R.id.tv_syn_time_zone));
    }

    @Test
    public void theLampScreenSwitchesTheLampAndSetsItsHours() {
        CameraSettingsActivity hub = hub();
        LampActivity lamp = open(hub, R.id.rlLamp, LampActivity.class);
        click(lamp, R.id.cb_lamp);
        waitUntil(() -> lamp.findViewById(R.id.rlLampTime).getVisibility() == View.VISIBLE);
        click(lamp, R.id.cb_alarm_lamp);
        waitForReply();
        click(lamp, R.id.rlLampTime);
        Dialog hours = ShadowDialog.getLatestDialog();
        ((SeekBar) hours.findViewById(R.id.start_progress)).setProgress(19);
        ((SeekBar) hours.findViewById(R.id.end_progress)).setProgress(7);
        click(hours.findViewById(R.id.ok_btn));
        waitUntil(() -> textOf(lamp, R.id.tv_LampTime).equals("19:00~7:00"));
        back(lamp, hub);
        assertEquals("19:00~07:00", textOf(hub, R.id.tv_lamp));
        String[] fields = {"lampStatus", "alarmLampStatus", "lampStartTime", "lampEndTime"};
        String[] values = {"1", "1", "19", "7"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(fields[i], values[i], server.getCameraField("CAM001", fields[i]));
        }
    }

    @Test
    public void theVolumeScreenSetsTheSpeakerAndTheMicrophone() {
        VolumeSetActivity volume = open(hub(), R.id.rlSetVolume, VolumeSetActivity.class);
        choose(volume, R.id.rlSound, R.id.alarmGrade_view03);
        waitUntil(() -> textOf(volume, R.id.tv_sound_value).equals(volume.getString(R.string.high)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        choose(volume, R.id.rlMic, R.id.alarmGrade_view01);
        waitUntil(() -> textOf(volume, R.id.tv_mic_value).equals(volume.getString(R.string.low)));
        assertEquals("3", server.getCameraField("CAM001", "volume"));
        assertEquals("1", server.getCameraField("CAM001", "micVolume"));
    }

    @Test
    public void theWorkModeTurnsOnOfflineRecordingAtTheChosenQuality() {
        CameraSettingsActivity hub = hub();
        WorkModeActivity mode = open(hub, R.id.rlWordMode, WorkModeActivity.class);
        DeviceOfflineStorageActivity storage = open(mode, R.id.netbreakMode, DeviceOfflineStorageActivity.class);
        click(storage, R.id.hdLl);
        click(storage, R.id.enable_btn);
        confirm();
        waitUntil(storage::isFinishing);
        back(storage, mode);
        assertTrue(mode.isFinishing());
        back(mode, hub);
        assertEquals(hub.getString(R.string.camera_not_wifi_mode), textOf(hub, R.id.tv_wordMode));
        assertEquals("1", server.getCameraField("CAM001", "offlineModelStatus"));
        assertEquals("3", server.getCameraField("CAM001", "definition"));
    }

    @Test
    public void theNvrPasswordIsSetAfterTheAccountPassword() {
        CameraSettingsActivity hub = hub();
        click(hub, R.id.rl_NVR);
        edit("secret1");
        NVRPassWordActivity nvr = next(hub, NVRPassWordActivity.class);
        type(nvr, R.id.cet_pass, "nvr-2468");
        click(nvr, R.id.btn_ok);
        waitUntil(nvr::isFinishing);
        back(nvr, hub);
        assertEquals("nvr-2468", textOf(hub, R.id.tv_NVR));
        assertEquals("nvr-2468", server.getCameraField("CAM001", "rtspPassword"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void anOfflineCameraRefusesASwitchAndItGoesBack() {
        CameraSettingsActivity hub = hub();
        server.setCameraField("CAM001", "status", 0);
        click(hub, R.id.cb_led);
        waitUntil(() -> hub.getString(R.string.camera_offline).equals(toast()));
        assertTrue(((CompoundButton) hub.findViewById(R.id.cb_led)).isChecked());
        assertEquals("1", server.getCameraField("CAM001", "ledStatus"));
    }

    @Test
    public void offlineRecordingNeedsAnSdCard() {
        server.setCameraField("CAM001", "sdcardStatus", "0");
        WorkModeActivity mode = open(hub(), R.id.rlWordMode, WorkModeActivity.class);
        DeviceOfflineStorageActivity storage = open(mode, R.id.netbreakMode, DeviceOfflineStorageActivity.class);
        click(storage, R.id.enable_btn);
        confirm();
        waitUntil(() -> storage.getString(R.string.dev_list_video_no_sd_card).equals(toast()));
        assertFalse(storage.isFinishing());
        assertEquals("0", server.getCameraField("CAM001", "offlineModelStatus"));
    }

    // ---------------------------------------------------------------- helpers

    /** Logged in as ann, the web page that About's web row opens; the bridge its page calls. */
    private void page() {
        HomeActivity home = logIn("ann", "secret1");
        click(home, R.id.rb_05);
        click(home, R.id.rlAbout);
        AboutActivity about = next(home, AboutActivity.class);
        click(about, R.id.rlWeb);
        web = next(about, WebViewActivity.class);
        bridge = (JsInteractor) shadowOf((WebView) web.findViewById(R.id.baseweb_webview)).getJavascriptInterface("ECEJ_JSWB");
    }

    /** What the page calls to open a screen, and the screen it starts. */
    private <T extends Activity> T openPage(Class<T> type, String params) {
        bridge.openPage(type.getName(), params);
        return next(web, type);
    }

    /** The params a page hands for the camera of the list's first row, as the list holds it. */
    private static String camera() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("camera", UserInfoBean.getInstance().getDeviceInfoBeanList().get(0));
        params.put("index", 0);
        return JSON.toJSONString(params);
    }

    /** The older settings of the first camera, opened by the page. */
    private CameraSettingsActivity hub() {
        page();
        return openPage(CameraSettingsActivity.class, camera());
    }

    /** Taps a row of a screen and returns the screen it starts. */
    private <T extends Activity> T open(Activity screen, int row, Class<T> type) {
        click(screen, row);
        return next(screen, type);
    }

    /** Opens a choice dialog from a row, taps a choice (it takes focus) and confirms. */
    private static void choose(Activity screen, int row, int choice) {
        click(screen, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(choice));
        click(dialog.findViewById(R.id.ok_btn));
    }

    /** Types into the edit dialog on top (the account password) and confirms. */
    private static void edit(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.name_edt)).setText(text);
        click(dialog.findViewById(R.id.ok_btn));
    }

    /** The right-hand button of the two-button dialog on top. */
    private static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
    }

    /** Waits until the progress dialog the request opened closes on its reply. */
    private void waitForReply() {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Leaves a screen with its back key; the screen that started it gets its result. */
    private static void back(Activity screen, Activity parent) {
        if (!screen.isFinishing()) {
            screen.onBackPressed();
        }
        shadowOf(parent).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idleFor(100);
    }
}
