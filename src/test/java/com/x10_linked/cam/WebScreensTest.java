/*
 * Drives screens that are reached only through a web page's JavaScript bridge. page() logs in,
 * walks Home, About and its web row to a WebViewActivity, and takes the object registered there as
 * ECEJ_JSWB. openPage then calls that object's openPage with a class name and JSON params to start
 * the screen under test. Tests click views and dialog buttons and wait with waitUntil or idleFor.
 * They check results both on screen and by reading camera fields back from server. The web and
 * bridge fields are set only by page(), so page() (or hub()) must run before openPage, and back()
 * hands a finished screen's result to its parent with receiveResult.
 */
package com.x10_linked.cam;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioTrack;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.camera.activity.HomeActivity;
import com.camera.activity.WebViewActivity;
import com.camera.activity.bind.FaiedActivity;
import com.camera.activity.bind.Tip2Activity;
import com.camera.activity.bind.TipActivity;
import com.camera.activity.bind.ViewHelpActivity;
import com.camera.activity.camera.AlarmSetActivity;
import com.camera.activity.camera.BindSucceedActivity;
import com.camera.activity.camera.CameraSettingsActivity;
import com.camera.activity.camera.CheckLedActivity;
import com.camera.activity.camera.ConnectSolrinorActivity;
import com.camera.activity.camera.DeviceOfflineStorageActivity;
import com.camera.activity.camera.InputWifiInfoActivity;
import com.camera.activity.camera.LampActivity;
import com.camera.activity.camera.NVRPassWordActivity;
import com.camera.activity.camera.SelectDeviceActivity;
import com.camera.activity.camera.SongListActivity;
import com.camera.activity.camera.SoundWaveActivity;
import com.camera.activity.camera.TerminalListActivity;
import com.camera.activity.camera.TimeZoneActivity;
import com.camera.activity.camera.UserAccountActivity;
import com.camera.activity.camera.VolumeSetActivity;
import com.camera.activity.camera.WorkModeActivity;
import com.camera.activity.camera.settings.alarm.AlarmSoundSetActivity;
import com.camera.activity.gateway.AddTerminalActivity;
import com.camera.activity.gateway.AddTerminalToQrActivity;
import com.camera.activity.login.AuthModeActivity;
import com.camera.activity.mine.AboutActivity;
import com.camera.activity.order.SDCardOrderActivity;
import com.camera.base.html.JsInteractor;
import com.camera.bean.bind.DeviceBindBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.voice.AudioRegCommon;
import com.x10_linked.cam.standin.CameraPairing;
import com.x10_linked.cam.standin.CameraDevice;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens that only a web page opens: a page calls the web bridge (ECEJ_JSWB) that the web screen
 * registered; Robolectric's WebView runs no script, so the test calls it as the page would.
 */
public class WebScreensTest extends AppTest {
    /**
     * The web screen opened by the latest page() call; openPage reads the screens started from it.
     */
    private WebViewActivity web;
    /**
     * The object the web view exposes under ECEJ_JSWB, cast to JsInteractor; it stays null until
     * page() runs.
     */
    private JsInteractor bridge;

    /**
     * Runs before each test. It creates an account with password secret1 that owns one camera,
     * CAM001 named Hall; the helpers log into this account and camera() picks it as the first row.
     */
    @Before
    public void setUpAccount() throws Exception {
        // Every data source gets empty media info, so a screen that plays a sound does not fail
        // for lack of info about that source.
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
        // The LED field reads "1" until changed (the offline test below relies on this), so one
        // click turns it off to "0".
        assertEquals("0", server.getCameraField("CAM001", "ledStatus"));

        bridge.showToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The bridge starts ACTION_CALL directly rather than a dialer, with the number behind a
        // tel: prefix.
        bridge.dial("5550100");
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());
    }

    // ---------------------------------------------------------------- the older settings hub

    @Test
    public void theHubsSwitchesAndChoicesChangeTheCameraAndItsSimRowOpensTheSimPage() {
        // Gives the camera a SIM; its ICCID has to reach the URL of the SIM page that the sim row
        // opens.
        server.setSim("CAM001", "89860001", "USING", "512", "2030-01-01");
        CameraSettingsActivity hub = hub();
        click(hub, R.id.phoneCard_rl);
        String sim = started(hub, WebViewActivity.class).getStringExtra("url");
        assertTrue(sim, sim.startsWith(server.getUrl() + "getSimInfo.do?") && sim.contains("iccid=89860001"));
        // Each box is toggled once, and the loop waits for the reply before the next click so that
        // each progress dialog closes first; the expected values below are those after one toggle
        // each.
        for (int box : new int[]{R.id.cb_osd, R.id.cb_sleep_mode, R.id.cb_Upload, R.id.cb_vocie}) {
            click(hub, box);
            waitForReply();
        }
        choose(hub, R.id.rlOrientation, R.id.flipstat_down_view);
        // The label changes only once the camera's reply arrives, so the test waits for it instead
        // of asserting at once.
        waitUntil(() -> textOf(hub, R.id.tv_orientation).equals(hub.getString(R.string.camera_down)));
        choose(hub, R.id.rl_season, R.id.flipstat_down_view);
        waitUntil(() -> textOf(hub, R.id.tv_season).equals(hub.getString(R.string.camera_season_winter)));
        String[] fields = {"osdStat", "sleepMode", "uploadPicStatus", "soundLeadStatus", "flipStat", "season"};
        String[] values = {"0", "1", "0", "0", "1", "1"};
        // The field name is passed as the assertion message, so a failure names the field that
        // went wrong.
        for (int i = 0; i < fields.length; i++) {
            assertEquals(fields[i], values[i], server.getCameraField("CAM001", fields[i]));
        }
    }

    @Test
    public void theHubListsTheSharedUsersAndDeletesTheCameraWithTheAccountPassword() {
        // A second account also holds the camera, so it is the row expected in the shared-users
        // list.
        server.addAccount("bob", "secret2");
        server.addCamera("bob", "CAM001", "Hall");
        CameraSettingsActivity hub = hub();
        click(hub, R.id.rlAccount);
        edit("secret1");
        // The user list opens only after the password check and the server's reply, so the test
        // waits for a started screen before reading it.
        waitUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        UserAccountActivity users = next(hub, UserAccountActivity.class);
        ListView list = users.findViewById(R.id.userListView);
        assertEquals("bob", textOf(list.getChildAt(0), R.id.simple_item_1));

        click(hub, R.id.btn_delete);
        edit("wrong");
        // The toast is read without waiting, so a wrong password is refused before any request is
        // made.
        assertEquals(hub.getString(R.string.login_psd_error), toast());
        click(hub, R.id.btn_delete);
        edit("secret1");
        waitUntil(hub::isFinishing);
        // The hub closes with a "delete" extra set to true, and the first account then owns no
        // camera.
        assertTrue(shadowOf(hub).getResultIntent().getBooleanExtra("delete", false));
        assertEquals(List.of(), server.cameras("ann"));
    }

    @Test
    public void theHubSyncsTheCamerasTimeZone() {
        CameraSettingsActivity hub = hub();
        // Selects the fourth zone, GMT-10, through the zone screen; that value must then reach
        // both the camera field and the hub's label.
        syncZone(hub);
        waitUntil(() -> hub.getString(R.string.set_succeed).equals(toast()));
        assertEquals("GMT-10", server.getCameraField("CAM001", "timeZone"));
        assertEquals("GMT-10", textOf(hub, R.id.tv_syn_time_zone));
    }

    @Test
    public void theLampScreenSwitchesTheLampAndSetsItsHours() {
        CameraSettingsActivity hub = hub();
        LampActivity lamp = open(hub, R.id.rlLamp, LampActivity.class);
        click(lamp, R.id.cb_lamp);
        // The hours row appears only once the lamp is on, so the test waits for it before tapping
        // it.
        waitUntil(() -> lamp.findViewById(R.id.rlLampTime).getVisibility() == View.VISIBLE);
        click(lamp, R.id.cb_alarm_lamp);
        waitForReply();
        click(lamp, R.id.rlLampTime);
        Dialog hours = ShadowDialog.getLatestDialog();
        ((SeekBar) hours.findViewById(R.id.start_progress)).setProgress(19);
        ((SeekBar) hours.findViewById(R.id.end_progress)).setProgress(7);
        click(hours.findViewById(R.id.ok_btn));
        // The lamp screen shows the end hour without padding ("19:00~7:00"), while the hub pads it
        // ("19:00~07:00") after back() hands over the result.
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
        // The third choice shows "high" and stores volume "3"; below, the first choice shows "low"
        // and stores micVolume "1", so the choice's position is the stored level.
        choose(volume, R.id.rlSound, R.id.alarmGrade_view03);
        waitUntil(() -> textOf(volume, R.id.tv_sound_value).equals(volume.getString(R.string.high)));
        // The choice dialog has closed by the time the label has changed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        choose(volume, R.id.rlMic, R.id.alarmGrade_view01);
        waitUntil(() -> textOf(volume, R.id.tv_mic_value).equals(volume.getString(R.string.low)));
        assertEquals("3", server.getCameraField("CAM001", "volume"));
        assertEquals("1", server.getCameraField("CAM001", "micVolume"));
    }

    @Test
    public void theVolumeScreenHidesTheMicrophoneOfACameraThatDoesNotSayItHasOne() {
        // With showMicVolume removed, the screen hides the microphone row and keeps the speaker
        // row.
        server.setCameraField("CAM001", "showMicVolume", null);
        VolumeSetActivity volume = open(hub(), R.id.rlSetVolume, VolumeSetActivity.class);
        assertEquals(View.GONE, volume.findViewById(R.id.rlMic).getVisibility());
        assertEquals(View.VISIBLE, volume.findViewById(R.id.rlSound).getVisibility());
    }

    @Test
    public void theWorkModeTurnsOnOfflineRecordingAtTheChosenQuality() {
        CameraSettingsActivity hub = hub();
        WorkModeActivity mode = open(hub, R.id.rlWordMode, WorkModeActivity.class);
        // The offline storage screen opens from the work mode screen; the HD choice is stored as
        // definition "3".
        DeviceOfflineStorageActivity storage = open(mode, R.id.netbreakMode, DeviceOfflineStorageActivity.class);
        click(storage, R.id.hdLl);
        click(storage, R.id.enable_btn);
        confirm();
        waitUntil(storage::isFinishing);
        back(storage, mode);
        // The work mode screen finishes by itself once the storage screen's result reaches it.
        assertTrue(mode.isFinishing());
        back(mode, hub);
        assertEquals(hub.getString(R.string.camera_not_wifi_mode), textOf(hub, R.id.tv_wordMode));
        assertEquals("1", server.getCameraField("CAM001", "offlineModelStatus"));
        assertEquals("3", server.getCameraField("CAM001", "definition"));
    }

    @Test
    @Config(shadows = Speaker.class)
    public void theSoundWaveCodeBringsTheCameraBackFromOfflineRecording() {
        // played is static, so it is cleared first; otherwise samples left by an earlier test
        // could end the wait at once.
        Speaker.played = null;
        server.setCameraField("CAM001", "offlineModelStatus", "1");
        WorkModeActivity mode = open(hub(), R.id.rlWordMode, WorkModeActivity.class);
        open(mode, R.id.networingMode, SoundWaveActivity.class);
        // Each check idles 100 ms so the sound-wave screen gets time to write samples to the
        // speaker.
        waitUntil(() -> {
            idleFor(100);
            return Speaker.played != null;
        });
        // The captured samples and the app's sample rate go to server, which must then end the
        // camera's offline recording.
        server.webScreens.hear("CAM001", Speaker.played, AudioRegCommon.SAMPLE_FREQ);
        assertEquals("0", server.getCameraField("CAM001", "offlineModelStatus"));
    }

    @Test
    public void theSongListPlaysAndStopsASongOnTheCamera() throws Exception {
        CameraDevice camera = server.startCamera("CAM001");
        // The list shows 3 rows for two songs, one group row followed by the songs, so flat
        // position 2 is the second song.
        camera.live.addSongs("Lullaby", "Rain");
        page();
        SongListActivity songs = openPage(SongListActivity.class, camera());
        ExpandableListView list = songs.findViewById(R.id.expandableListView);
        waitUntil(() -> list.getCount() == 3);
        // Idles so the rows are built before getChildAt reads them.
        idleFor(100);
        assertEquals("Rain", textOf(list.getChildAt(2), R.id.name_tv));
        list.performItemClick(list.getChildAt(2), 2, 2);
        waitUntil(() -> "Rain".equals(camera.live.playing()));
        // A second tap on the playing song stops it, so the camera then reports nothing playing.
        list.performItemClick(list.getChildAt(2), 2, 2);
        waitUntil(() -> camera.live.playing() == null);
    }

    @Test
    public void theNvrPasswordIsSetAfterTheAccountPassword() {
        CameraSettingsActivity hub = hub();
        click(hub, R.id.rl_NVR);
        // The NVR screen opens only after the account password has been entered.
        edit("secret1");
        NVRPassWordActivity nvr = next(hub, NVRPassWordActivity.class);
        type(nvr, R.id.cet_pass, "nvr-2468");
        click(nvr, R.id.btn_ok);
        waitUntil(nvr::isFinishing);
        back(nvr, hub);
        assertEquals("nvr-2468", textOf(hub, R.id.tv_NVR));
        assertEquals("nvr-2468", server.getCameraField("CAM001", "rtspPassword"));
    }

    @Test
    public void aSensorIsAddedToTheCameraByHandAndListed() {
        // Camera permission is granted up front, so no permission request interrupts opening the
        // QR screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TerminalListActivity sensors = open(hub(), R.id.rlTerminal, TerminalListActivity.class);
        AddTerminalToQrActivity qr = open(sensors, R.id.imgbtnRight, AddTerminalToQrActivity.class);
        // The right-hand button of the QR screen opens entry by hand with a code and a serial
        // number.
        AddTerminalActivity add = open(qr, R.id.imgbtnRight, AddTerminalActivity.class);
        type(add, R.id.edt_code, "001");
        type(add, R.id.edt_sn, "D1");
        click(add, R.id.btn_add);
        waitUntil(add::isFinishing);
        // Results are handed back one screen at a time, from the entry screen to the QR screen and
        // then to the list, before the grid is checked for its one sensor.
        back(add, qr);
        back(qr, sensors);
        GridView grid = sensors.findViewById(R.id.gateway_device_listview_grid);
        waitUntil(() -> grid.getCount() == 1);
    }

    // ---------------------------------------------------------------- the older alarm screens

    @Test
    public void theOlderAlarmScreenSetsDetectionSoundSensitivityAndHours() {
        // The four boxes each go from off to on, so each field reads "1"; the main alarm switch is
        // turned off last because that hides the hours row, which must be set first.
        page();
        AlarmSetActivity alarm = openPage(AlarmSetActivity.class, camera());
        for (int box : new int[]{R.id.cb_mobile_trace, R.id.cb_sound_detection, R.id.cb_cry_detection, R.id.cb_alarmVoice}) {
            click(alarm, box);
            waitForReply();
        }
        choose(alarm, R.id.rlAlarmGrade, R.id.alarmGrade_view03);
        waitUntil(() -> textOf(alarm, R.id.tv_AlarmGrade).equals(alarm.getString(R.string.alarm_grade_03)));
        click(alarm, R.id.rlAlarmTime);
        Dialog hours = ShadowDialog.getLatestDialog();
        ((SeekBar) hours.findViewById(R.id.start_progress)).setProgress(22);
        ((SeekBar) hours.findViewById(R.id.end_progress)).setProgress(6);
        click(hours.findViewById(R.id.ok_btn));
        // Hours 22 to 6 span midnight and are kept as start 22 and end 6.
        waitUntil(() -> textOf(alarm, R.id.tv_AlarmTime).equals("22:00~6:00"));
        click(alarm, R.id.rlAlarmRing);
        // The ring row opens a system screen for one of the app's notification channels, named by
        // the channel-ID extra.
        Intent ring = shadowOf(alarm).getNextStartedActivity();
        assertEquals("solrinor_camera_id_channel", ring.getStringExtra("android.provider.extra.CHANNEL_ID"));
        click(alarm, R.id.cb_alarm);
        waitUntil(() -> alarm.findViewById(R.id.rlAlarmTime).getVisibility() == View.GONE);
        String[] fields = {"traceStat", "asdStat", "bcdStat", "alarmSoundStatus", "alarmGrade", "alarmStartTime", "alarmEndTime", "alarmStatus"};
        String[] values = {"1", "1", "1", "1", "3", "22", "6", "0"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(fields[i], values[i], server.getCameraField("CAM001", fields[i]));
        }
    }

    @Test
    public void theOlderAlarmScreenSetsTheSensitivityOfACameraThatHasNoneYet() {
        // With no stored grade, choosing one must still write "3".
        server.setCameraField("CAM001", "alarmGrade", null);
        page();
        AlarmSetActivity alarm = openPage(AlarmSetActivity.class, camera());
        choose(alarm, R.id.rlAlarmGrade, R.id.alarmGrade_view03);
        waitUntil(() -> textOf(alarm, R.id.tv_AlarmGrade).equals(alarm.getString(R.string.alarm_grade_03)));
        assertEquals("3", server.getCameraField("CAM001", "alarmGrade"));
    }

    @Test
    public void theAlarmSoundScreenSwitchesTheAlarmSound() {
        page();
        AlarmSoundSetActivity sound = openPage(AlarmSoundSetActivity.class, camera());
        // The off choice starts checked; picking the sound choice writes alarmSoundStatus "1".
        assertTrue(((CompoundButton) sound.findViewById(R.id.off_Radio)).isChecked());
        click(sound, R.id.sound_Radio);
        waitForReply();
        assertEquals("1", server.getCameraField("CAM001", "alarmSoundStatus"));
    }

    // ---------------------------------------------------------------- free SD card

    @Test
    public void theFreeSdCardIsClaimedForAKnownOrderOnly() {
        // Registers the only order number that server will accept for a claim.
        server.webScreens.addAmazonOrder("111-2223334");
        page();
        SDCardOrderActivity form = openPage(SDCardOrderActivity.class, "");
        type(form, R.id.name_edt, "Ann Lee");
        type(form, R.id.mail_edt, "ann.example");
        type(form, R.id.order_id_edt, "111-2223334");
        click(form, R.id.submit_btn);
        // The mail format error shows with no wait, so the address is checked before any request.
        assertEquals(form.getString(R.string.email_format_error), toast());
        type(form, R.id.mail_edt, "ann@example.com");
        type(form, R.id.order_id_edt, "999-0000000");
        click(form, R.id.submit_btn);
        // An unknown order is refused only after a reply, so the test waits for the wrong_order
        // toast.
        waitUntil(() -> form.getString(R.string.wrong_order).equals(toast()));
        type(form, R.id.order_id_edt, "111-2223334");
        click(form, R.id.submit_btn);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(form.isFinishing());
        // The claim list holds exactly one entry, so neither refused attempt recorded anything.
        assertEquals(List.of(Map.of("uid", "ann", "name", "Ann Lee", "mail", "ann@example.com", "order", "111-2223334")),
                server.webScreens.claims());
    }

    // ---------------------------------------------------------------- the older bind screens

    @Test
    public void theBindScreenPollsUntilTheCameraReportsAndBindsIt() throws Exception {
        // A pairing camera with its own ID that has not yet connected; connect4g() later reports
        // it to server.
        CameraPairing camera = new CameraPairing(server, "CAM4G1", "4", false);
        page();
        BindSucceedActivity bind = openPage(BindSucceedActivity.class,
                "{\"deviceBindBean\":{\"type\":\"i2\",\"provingNumber\":\"CAM4G1\"}}");
        // The screen polls both bind endpoints before the camera reports, and the test waits until
        // each has been hit at least once.
        waitUntil(() -> server.requests("checkBindQr.do").size() > 0 && server.requests("checkBindSmartLink.do").size() > 0);
        camera.connect4g();
        waitUntil(() -> {
            // Each check moves the system clock on by 200 ms so the screen's polling timers fire;
            // the test ends once the screen closes and the account lists the new camera.
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            return bind.isFinishing() && server.cameras("ann").contains("CAM4G1");
        });
    }

    @Test
    public void theBindScreenOfAFullAccountStopsItsCountdownAndShowsTheFailureLink() throws Exception {
        // The account already owns CAM001, so with a limit of one camera this bind is refused.
        server.binds.maxCameras = 1;
        CameraPairing camera = new CameraPairing(server, "CAM4G1", "4", false);
        page();
        BindSucceedActivity bind = openPage(BindSucceedActivity.class,
                "{\"deviceBindBean\":{\"type\":\"i2\",\"provingNumber\":\"CAM4G1\"}}");
        camera.connect4g();
        waitUntil(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            return bind.findViewById(R.id.connect_failed_tv).isShown();
        });
        assertEquals(bind.getString(R.string.bind_outmax), toast());
        // Fifteen more seconds pass without the screen closing, which shows that the countdown
        // stopped when the refusal came.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
        idleFor(100);
        assertFalse(bind.isFinishing());
        assertEquals(List.of("CAM001"), server.cameras("ann"));
    }

    @Test
    public void aFailedBindLeadsToTheTipsWhoseLinkClosesTheFlow() {
        page();
        // The params carry no provingNumber here.
        BindSucceedActivity bind = openPage(BindSucceedActivity.class, "{\"deviceBindBean\":{\"type\":\"i2\"}}");
        // The code shows the failure link only for other channels; the page opens the failure screen.
        assertFalse(bind.findViewById(R.id.connect_failed_tv).isShown());
        FaiedActivity failed = openPage(FaiedActivity.class, "");
        TipActivity tip = open(failed, R.id.check_more_btn, TipActivity.class);
        assertEquals(tip.getString(R.string.connect_check_1), textOf(tip, R.id.tip_tv));
        TextView links = tip.findViewById(R.id.tip2_tv);
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[1].onClick(links);
        back(tip, failed);
        assertTrue(failed.isFinishing());
        Tip2Activity tip2 = openPage(Tip2Activity.class, "");
        links = tip2.findViewById(R.id.tip5_tv);
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[0].onClick(links);
        assertEquals(2, shadowOf(tip2).getResultCode()); // try the connection again
    }

    @Test
    public void theOlderBindScreensOpenFromThePageAndLeadOn() {
        page();
        // The type from the page's params is carried on to the Wi-Fi screen that the OK button
        // opens.
        CheckLedActivity led = openPage(CheckLedActivity.class, "{\"type\":\"q1\"}");
        click(led, R.id.okBtn);
        assertEquals("q1", started(led, InputWifiInfoActivity.class).getStringExtra("type"));
        ConnectSolrinorActivity connect = openPage(ConnectSolrinorActivity.class, "{}");
        click(connect, R.id.connectBtn);
        Intent wifi = started(connect, InputWifiInfoActivity.class);
        // With empty params, the connect screen sends the Wi-Fi screen a DeviceBindBean of type
        // i2.
        assertEquals("i2", ((DeviceBindBean) wifi.getSerializableExtra("deviceBindBean")).getType());
        SelectDeviceActivity select = openPage(SelectDeviceActivity.class, "{}");
        GridView grid = select.findViewById(R.id.device_listview_grid);
        // The second device in the grid is sent on as type i2.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("i2", started(select, InputWifiInfoActivity.class).getStringExtra("type"));
        // Null params are accepted, and the help page's URL carries the logged-in account's uid.
        ViewHelpActivity help = openPage(ViewHelpActivity.class, null);
        click(help, R.id.live_help_btn);
        assertTrue(started(help, WebViewActivity.class).getStringExtra("url").startsWith("http://help.vendor.example/helps?uid=ann&"));
        // Params that are not a JSON object are only handed on as they are.
        assertEquals("plain", openPage(AuthModeActivity.class, "plain").getIntent().getStringExtra("JS"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void anOfflineCameraRefusesASwitchAndItGoesBack() {
        CameraSettingsActivity hub = hub();
        // The camera goes offline only after the hub has opened, so the hub loads normally and
        // only the switch request is refused.
        server.setCameraField("CAM001", "status", 0);
        click(hub, R.id.cb_led);
        waitUntil(() -> hub.getString(R.string.camera_offline).equals(toast()));
        // After the refusal, the box goes back to checked and the field stays "1".
        assertTrue(((CompoundButton) hub.findViewById(R.id.cb_led)).isChecked());
        assertEquals("1", server.getCameraField("CAM001", "ledStatus"));
    }

    @Test
    public void theHubOpensWithoutLampHoursAndShowsNoSuccessForARefusedZoneOrUserList() {
        server.setCameraField("CAM001", "lampStatus", "1");
        server.setCameraField("CAM001", "lampStartTime", null);
        CameraSettingsActivity hub = hub();
        // With the lamp on but no start hour, the hub falls back to the label "00:00~06:00".
        assertEquals("00:00~06:00", textOf(hub, R.id.tv_lamp));
        String zone = textOf(hub, R.id.tv_syn_time_zone);
        server.setCameraField("CAM001", "status", 0);
        syncZone(hub);
        waitUntil(() -> hub.getString(R.string.camera_offline).equals(toast()));
        // A refused zone sync leaves the zone label unchanged.
        assertEquals(zone, textOf(hub, R.id.tv_syn_time_zone));

        server.addAccount("bob", "secret2");
        // The camera is moved to the second account, so the first account's user-list request
        // comes back with camera_nodev and no screen opens.
        server.removeCamera("CAM001");
        server.addCamera("bob", "CAM001", "Hall");
        click(hub, R.id.rlAccount);
        edit("secret1");
        waitUntil(() -> hub.getString(R.string.camera_nodev).equals(toast()));
        assertNull(shadowOf(hub).peekNextStartedActivity());
    }

    @Test
    public void offlineRecordingNeedsAnSdCard() {
        // With no SD card reported, enabling offline recording gives a toast; the screen stays
        // open and the field stays "0".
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
        // Each call logs in again and replaces both web and bridge.
        HomeActivity home = logIn("ann", "secret1");
        // The fifth tab of the home screen holds the About row.
        click(home, R.id.rb_05);
        click(home, R.id.rlAbout);
        AboutActivity about = next(home, AboutActivity.class);
        click(about, R.id.rlWeb);
        web = next(about, WebViewActivity.class);
        // Takes the object the web view registered under ECEJ_JSWB; the tests call it directly
        // because Robolectric's WebView runs no script.
        bridge = (JsInteractor) shadowOf((WebView) web.findViewById(R.id.baseweb_webview)).getJavascriptInterface("ECEJ_JSWB");
    }

    /** What the page calls to open a screen, and the screen it starts. */
    private <T extends Activity> T openPage(Class<T> type, String params) {
        // The screen is named by its class name, and params may be JSON, plain text, empty or
        // null.
        bridge.openPage(type.getName(), params);
        return next(web, type);
    }

    /** The params a page hands for the camera of the list's first row, as the list holds it. */
    private static String camera() {
        // LinkedHashMap keeps "camera" before "index", so fastjson writes
        // {"camera":{...},"index":0}.
        Map<String, Object> params = new LinkedHashMap<>();
        // Reads the shared user info filled in at login, so this works only after page() has
        // logged in.
        params.put("camera", UserInfoBean.getInstance().getDeviceInfoBeanList().get(0));
        params.put("index", 0);
        return JSON.toJSONString(params);
    }

    /** The older settings of the first camera, opened by the page. */
    private CameraSettingsActivity hub() {
        page();
        return openPage(CameraSettingsActivity.class, camera());
    }


    /** Picks the fourth zone (GMT-10) on the screen the hub's time-zone row opens, and confirms. */
    private void syncZone(CameraSettingsActivity hub) {
        click(hub, R.id.rl_syn_time_out);
        TimeZoneActivity zones = next(hub, TimeZoneActivity.class);
        ListView list = zones.findViewById(R.id.myListView);
        // Position 3 is the fourth row, GMT-10; tvRight confirms the choice.
        list.performItemClick(list.getChildAt(3), 3, 3);
        click(zones, R.id.tvRight);
        back(zones, hub);
    }

    /** The screen a screen started last, checked by its class. */
    private static Intent started(Activity screen, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the screen
        // started after it.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens a choice dialog from a row, taps a choice (it takes focus) and confirms. */
    private static void choose(Activity screen, int row, int choice) {
        click(screen, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The choice is tapped before OK, so OK confirms that choice.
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
        // Reads only the newest dialog, so it must follow an action that shows a progress dialog.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Leaves a screen with its back key; the screen that started it gets its result. */
    private static void back(Activity screen, Activity parent) {
        // A screen that has already finished itself is not pressed back again, but its result is
        // still handed on.
        if (!screen.isFinishing()) {
            screen.onBackPressed();
        }
        // receiveResult matches the request by the child's starting intent and passes its result
        // code and data, so the parent's result handling runs; idling then lets the parent finish
        // what it does next.
        shadowOf(parent).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idleFor(100);
    }

    /** The phone's speaker (the host's part): keeps the 16-bit samples the app plays. */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        /**
         * volatile, so samples written from the app's playing thread are visible to the test's
         * wait loop; only the latest write is kept.
         */
        static volatile short[] played;

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            // Copies just the written range, so later reuse of the app's buffer cannot change what
            // the test reads; returning size reports every sample as written.
            played = Arrays.copyOfRange(data, offset, offset + size);
            return size;
        }
    }
}
