/*
 * Drives the camera settings hub and the screens it opens under Robolectric, against the test
 * server. Most tests create accounts and cameras on the server, open a camera's hub with openHub,
 * and change a setting. They wait for the request's progress dialog to close and leave with back,
 * which passes each screen's result to its parent. They then start the app again with logInAgain,
 * so the value must come back from the server. Dialog helpers act on the latest dialog, so each
 * must follow the click that opened it; post acts as another phone of the same account.
 */
package com.x10_linked.cam;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.activity.HomeActivity;
import com.camera.activity.MainActivity;
import com.camera.activity.camera.CameraInfoActivity;
import com.camera.activity.camera.DayNightActivity;
import com.camera.activity.camera.LockSetupActivity;
import com.camera.activity.camera.UserAccountActivity;
import com.camera.activity.camera.VideoDefinitionActivity;
import com.camera.activity.camera.VideoSetActivity;
import com.camera.activity.camera.cloud.CloudHomeActivity;
import com.camera.activity.camera.settings.AdvancedSettingsActivity;
import com.camera.activity.camera.settings.AlarmTypeSettingsActivity;
import com.camera.activity.camera.settings.CameraSettingsNewActivity;
import com.camera.activity.camera.settings.DeviceUpdateActivity;
import com.camera.activity.camera.settings.alarm.AlarmGradeActivity;
import com.camera.activity.camera.settings.alarm.AlarmSetNewActivity;
import com.camera.activity.camera.settings.volume.VolumeSetNewActivity;
import com.camera.activity.login.LoginActivity;
import com.camera.widgets.RangeProgressBar;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.camera.ControlActivity;
import com.solrinor.constants.SpConstants;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.MD5Util;
import com.solrinor.utils.SpUtil;
import com.xw.repo.BubbleSeekBar;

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
    /**
     * The HomeActivity from the latest openHub; listed() and back(hub, home) use it, and each
     * logInAgain passed to openHub replaces it.
     */
    private HomeActivity home;

    @Test
    public void theHubShowsTheCameraAndDeletesItWithTheAccountPassword() throws Exception {
        // Mounted storage and the write permission let the app reach the snapshot folder; an empty
        // file named after the sid is the camera's saved picture, which deletion must remove.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File snapshot = new File(ConfigInfo.IMGPATH, "CAM001.jpg");
        snapshot.getParentFile().mkdirs();
        new FileOutputStream(snapshot).close();
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        server.addCamera("ann", "CAM002", "Garden");
        // The server's dayNight value 2 is what the hub shows as forced night vision.
        server.setCameraField("CAM001", "dayNight", "2");
        CameraSettingsNewActivity hub = openHub("ann", "secret1", 0);
        assertEquals("Hall", textOf(hub, R.id.camera_name_tv));
        assertEquals(hub.getString(R.string.night_must), textOf(hub, R.id.vision_night_tv));
        click(hub, R.id.cloud_storage_rl);
        // The cloud row starts CloudHomeActivity with the row's camera as a serializable extra,
        // checked by its sid.
        Intent cloud = shadowOf(hub).getNextStartedActivity();
        assertEquals(CloudHomeActivity.class.getName(), cloud.getComponent().getClassName());
        assertEquals("CAM001", ((DeviceInfoBean) cloud.getSerializableExtra("camera")).getSid());

        // The password was changed on another phone since this log-in: refused, nothing goes.
        SpUtil.putShareData("user_pass", MD5Util.md5("old"));
        // Deletion sends the stored password hash; after the refusal the hub stays open.
        click(hub, R.id.btn_delete);
        confirm();
        waitForReply();
        assertFalse(hub.isFinishing());
        // With the hash of the real password stored, the same steps succeed: the hub finishes, the
        // row and the snapshot file go, and the server keeps only CAM002.
        SpUtil.putShareData("user_pass", MD5Util.md5("secret1"));
        click(hub, R.id.btn_delete);
        confirm();
        waitUntil(hub::isFinishing);
        back(hub, home);
        assertEquals(List.of("Garden"), listed());
        assertFalse(snapshot.exists());
        assertEquals(List.of("CAM002"), server.cameras("ann"));

        // Deleted from another phone meanwhile: the row goes all the same.
        hub = settingsHub(home, 0);
        // The camera is removed on the server first, so the app's own delete finds nothing there;
        // the row must still leave the list.
        post("deleteDev.do", "sid=CAM002&psd=" + MD5Util.md5("secret1"));
        click(hub, R.id.btn_delete);
        confirm();
        waitUntil(hub::isFinishing);
        back(hub, home);
        assertEquals(List.of(), listed());
    }

    @Test
    public void theOwnerSharesTheCameraAndTheSharedUserSeesItWithoutTheOwnersRows() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        // Six extra accounts, three of which already share CAM001, so the user list opens with
        // those three and the add row last.
        for (String uid : List.of("bob", "carl", "u1", "u2", "u3", "u4")) {
            server.addAccount(uid, "secret2");
        }
        for (String uid : List.of("u1", "u2", "u3")) {
            server.addCamera(uid, "CAM001", "Hall");
        }
        CameraSettingsNewActivity hub = openHub("ann", "secret1", 0);
        click(hub, R.id.sub_manage_rl);
        waitUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        UserAccountActivity users = next(hub, UserAccountActivity.class);
        assertEquals(List.of("u1", "u2", "u3", hub.getString(R.string.add)), users(users));
        // A name with no account gives the nonexistent-user toast and adds no row.
        share(users, "nobody");
        waitUntil(() -> hub.getString(R.string.user_list_nonentity).equals(toast()));
        share(users, "bob");
        waitUntil(() -> users(users).contains("bob"));
        // Adding the same account twice gives the repeat toast.
        share(users, "bob");
        waitUntil(() -> hub.getString(R.string.user_list_add_repeat).equals(toast()));
        share(users, "u4");
        waitUntil(() -> users(users).contains("u4"));
        // With five accounts now shared, a sixth is refused with the limit toast.
        share(users, "carl");
        waitUntil(() -> hub.getString(R.string.user_list_add_limit).equals(toast()));

        ListView list = users.findViewById(R.id.userListView);
        // The row index comes from users(), which reads the same laid-out children; confirming the
        // tap on simple_item_2 of that row removes the share.
        click(list.getChildAt(users(users).indexOf("u1")).findViewById(R.id.simple_item_2));
        confirm();
        waitUntil(() -> !users(users).contains("u1"));
        // Unsharing also takes the camera off that account on the server.
        assertEquals(List.of(), server.cameras("u1"));

        CameraSettingsNewActivity bobs = openHub(logInAgain("bob", "secret2"), 0);
        assertEquals("Hall", textOf(bobs, R.id.camera_name_tv));
        // A shared account sees the camera under the owner's name, but its sharing, firmware,
        // alarm and advanced rows are hidden.
        for (int row : new int[]{R.id.sub_manage_rl, R.id.device_version_rl, R.id.alarm_cl, R.id.flood_light_rl}) {
            assertEquals(View.GONE, bobs.findViewById(row).getVisibility());
        }
    }

    @Test
    public void cameraInfoRenamesAndRemarksTheCamera() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        CameraSettingsNewActivity hub = openHub("ann", "secret1", 0);
        CameraInfoActivity info = open(hub, R.id.camera_info_cl, CameraInfoActivity.class);
        click(info, R.id.rlName);
        // A name of only a space is not sent: the server receives a single devName.do request, for
        // the real name.
        edit(" ");
        click(info, R.id.rlName);
        edit("Front door");
        waitUntil(() -> textOf(info, R.id.tv_name).equals("Front door"));
        click(info, R.id.rlRemark);
        edit("By the stairs");
        waitUntil(() -> textOf(info, R.id.tv_remark).equals("By the stairs"));
        back(info, hub);
        assertEquals("Front door", textOf(hub, R.id.camera_name_tv));
        back(hub, home);
        assertEquals(List.of("Front door"), listed());
        assertEquals(1, server.requests("devName.do").size());

        // After a new start, the name and remark come back from the server.
        hub = openHub(logInAgain("ann", "secret1"), 0);
        assertEquals(List.of("Front door"), listed());
        assertEquals("By the stairs", textOf(open(hub, R.id.camera_info_cl, CameraInfoActivity.class), R.id.tv_remark));
    }

    @Test
    public void alarmSettingsSwitchSoundUploadAScheduleMayPassMidnightAndAlarm() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        CameraSettingsNewActivity hub = openHub("ann", "secret1", 0);
        AlarmSetNewActivity alarm = open(hub, R.id.alarm_cl, AlarmSetNewActivity.class);
        // Alarms start on; voice and upload are each toggled, and after the new start below voice
        // reads on and upload off.
        assertTrue(checked(alarm, R.id.cb_alarm));
        click(alarm, R.id.cb_alarmVoice);
        waitForReply();
        click(alarm, R.id.cb_Upload);
        waitForReply();
        // From 22 to 6 passes midnight and is kept as one span.
        schedule(alarm, 22, 6);
        waitUntil(() -> textOf(alarm, R.id.tv_AlarmTime).equals("22:00~6:00"));
        click(alarm, R.id.rlAlarmArea);
        // The area row opens live view in motion-zone mode through the isMoveAlarmSet extra.
        Intent zone = shadowOf(alarm).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), zone.getComponent().getClassName());
        assertTrue(zone.getBooleanExtra("isMoveAlarmSet", false));
        // Switching the alarm off hides the schedule row.
        click(alarm, R.id.cb_alarm);
        waitUntil(() -> alarm.findViewById(R.id.rlAlarmTime).getVisibility() == View.GONE);
        back(alarm, hub);
        back(hub, home);

        AlarmSetNewActivity again = open(openHub(logInAgain("ann", "secret1"), 0), R.id.alarm_cl, AlarmSetNewActivity.class);
        assertFalse(checked(again, R.id.cb_alarm));
        assertTrue(checked(again, R.id.cb_alarmVoice));
        assertFalse(checked(again, R.id.cb_Upload));
        // Reloaded from the server, the end hour is padded to two digits, unlike the 6:00 shown
        // straight after the change.
        assertEquals("22:00~06:00", textOf(again, R.id.tv_AlarmTime));
        // The voice row stays hidden while the alarm is off.
        assertEquals(View.GONE, again.findViewById(R.id.rlAlarmVicoe).getVisibility());
        click(again, R.id.cb_alarm);
        waitUntil(() -> again.findViewById(R.id.rlAlarmTime).getVisibility() == View.VISIBLE);
        // Equal hours: all day.
        schedule(again, 7, 7);
        waitUntil(() -> textOf(again, R.id.tv_AlarmTime).equals(again.getString(R.string.alarm_all_day)));
    }

    @Test
    public void alarmTypesSwitchDetectionsAndSetTemperatureAndHumidityRanges() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        AlarmSetNewActivity alarm = open(openHub("ann", "secret1", 0), R.id.alarm_cl, AlarmSetNewActivity.class);
        AlarmTypeSettingsActivity types = open(alarm, R.id.alarm_type_cl, AlarmTypeSettingsActivity.class);
        // Each detection switch sends its own request, so the loop waits for each reply before the
        // next click.
        for (int box : new int[]{R.id.humanoid_cb, R.id.sound_cb, R.id.cry_cb}) {
            click(types, box);
            waitForReply();
        }
        click(types, R.id.temperature_rl);
        ListView units = ShadowDialog.getLatestDialog().findViewById(R.id.listViewResult);
        // Item 1 of the unit list is Fahrenheit, as the ℉ read back after the new start shows.
        units.performItemClick(units.getChildAt(1), 1, 1);
        waitForReply();
        // 68 to 86 on the Fahrenheit bar (14 to 122): 20 to 30 degrees Celsius.
        range(types, R.id.temperature_alarm_rl, 54, 72);
        waitUntil(() -> textOf(types, R.id.temperature_alarm_status_tv).equals("68℉~86℉"));
        // On the humidity bar, the positions are the percentages themselves.
        range(types, R.id.humidity_alarm_rl, 40, 70);
        waitUntil(() -> textOf(types, R.id.humidity_alarm_status_tv).equals("40%~70%"));
        // The main switch off hides the detection rows, and after going back the alarm screen's
        // own switch is off too.
        click(types, R.id.cb_alarm);
        waitUntil(() -> types.findViewById(R.id.humanoid_rl).getVisibility() == View.GONE);
        back(types, alarm);
        assertFalse(checked(alarm, R.id.cb_alarm));

        Activity again = open(open(openHub(logInAgain("ann", "secret1"), 0), R.id.alarm_cl, AlarmSetNewActivity.class),
                R.id.alarm_type_cl, AlarmTypeSettingsActivity.class);
        assertFalse(checked(again, R.id.cb_alarm));
        assertTrue(checked(again, R.id.humanoid_cb) && checked(again, R.id.sound_cb) && checked(again, R.id.cry_cb));
        assertEquals("℉", textOf(again, R.id.temperature_status_tv));
        assertEquals("68℉~86℉", textOf(again, R.id.temperature_alarm_status_tv));
        assertEquals("40%~70%", textOf(again, R.id.humidity_alarm_status_tv));
    }

    @Test
    public void sensitivityIsChosenByTappingItsRow() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        CameraSettingsNewActivity hub = openHub("ann", "secret1", 0);
        AlarmSetNewActivity alarm = open(hub, R.id.alarm_cl, AlarmSetNewActivity.class);
        // Before any change, the screen shows the second grade.
        assertEquals(hub.getString(R.string.alarm_grade_02), textOf(alarm, R.id.tv_AlarmGrade));
        AlarmGradeActivity grade = open(alarm, R.id.rlAlarmGrade, AlarmGradeActivity.class);
        // Time for the grade screen to focus its current level, the normal row.
        idleFor(100);
        assertTrue(grade.findViewById(R.id.alarmGrade_normal_ll).isFocused());
        click(grade, R.id.alarmGrade_high_ll);
        waitForReply();
        assertEquals(hub.getString(R.string.grade_high), textOf(grade, R.id.status_tv));
        back(grade, alarm);
        // Choosing high makes the alarm screen show the third grade.
        assertEquals(hub.getString(R.string.alarm_grade_03), textOf(alarm, R.id.tv_AlarmGrade));

        Activity again = open(openHub(logInAgain("ann", "secret1"), 0), R.id.alarm_cl, AlarmSetNewActivity.class);
        assertEquals(hub.getString(R.string.alarm_grade_03), textOf(again, R.id.tv_AlarmGrade));
    }

    @Test
    public void nightVisionIsForcedOn() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        CameraSettingsNewActivity hub = openHub("ann", "secret1", 0);
        // Night vision starts on automatic.
        assertEquals(hub.getString(R.string.auto), textOf(hub, R.id.vision_night_tv));
        DayNightActivity night = open(hub, R.id.vision_night_cl, DayNightActivity.class);
        assertTrue(checked(night, R.id.auto_rb));
        click(night, R.id.on_rb);
        waitForReply();
        back(night, hub);
        assertEquals(hub.getString(R.string.night_must), textOf(hub, R.id.vision_night_tv));

        hub = openHub(logInAgain("ann", "secret1"), 0);
        assertEquals(hub.getString(R.string.night_must), textOf(hub, R.id.vision_night_tv));
        assertTrue(checked(open(hub, R.id.vision_night_cl, DayNightActivity.class), R.id.on_rb));
    }

    @Test
    public void localRecordingSetsMotionQualityAndFormatsTheCardWithTheAccountPassword() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        // The free card space, 10 × 1024³ bytes, shows as 10.0GB.
        server.setCameraField("CAM001", "sdcardAvailable", "10737418240");
        CameraSettingsNewActivity hub = openHub("ann", "secret1", 0);
        VideoSetActivity video = open(hub, R.id.video_storage_rl, VideoSetActivity.class);
        waitUntil(() -> textOf(video, R.id.sd_left_tv).endsWith(" 10.0GB"));
        click(video, R.id.cb_Dynamic);
        waitForReply();
        VideoDefinitionActivity quality = open(video, R.id.rlQua, VideoDefinitionActivity.class);
        click(quality, R.id.hd_Radio);
        waitForReply();
        back(quality, video);
        assertEquals(hub.getString(R.string.hd), textOf(video, R.id.tv_qua_value));

        click(video, R.id.format_button);
        // A wrong account password stops the format before it starts, with the password-error
        // toast.
        edit("wrong");
        assertEquals(hub.getString(R.string.login_psd_error), toast());
        click(video, R.id.format_button);
        edit("secret1");
        // After the right password, a second dialog must also be confirmed before the format
        // request goes out.
        confirm();
        // A percentage on the progress view means the format is running and being polled.
        waitUntil(() -> textOf(video, R.id.pr_value_tv).endsWith("%"));
        assertEquals(View.VISIBLE, video.findViewById(R.id.format_cl).getVisibility());
        // Each check idles 5 s so the next progress poll can run, until the success toast appears.
        waitUntil(() -> {
            idleFor(5000);
            return hub.getString(R.string.sd_format_success).equals(toast());
        });
        // The screen then shows the card's free space as the server reports it after the format,
        // and one format request was sent in all.
        assertTrue(textOf(video, R.id.sd_left_tv).endsWith(" 29.72GB"));
        assertEquals(1, server.requests("setSDCardFormat.do").size());
        // Switching recording off makes the hub report it as not open.
        click(video, R.id.cb_video);
        waitForReply();
        back(video, hub);
        assertEquals(hub.getString(R.string.camera_not_open), textOf(hub, R.id.video_storage_status_tv));

        Activity again = open(openHub(logInAgain("ann", "secret1"), 0), R.id.video_storage_rl, VideoSetActivity.class);
        assertFalse(checked(again, R.id.cb_video));
        assertTrue(checked(again, R.id.cb_Dynamic));
        assertEquals(hub.getString(R.string.hd), textOf(again, R.id.tv_qua_value));
    }

    @Test
    public void settingsTheNetworkLostGoBackAndAFormatIsFollowedToItsEndAfterALostPoll() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        CameraSettingsNewActivity hub = openHub("ann", "secret1", 0);
        VideoSetActivity video = open(hub, R.id.video_storage_rl, VideoSetActivity.class);
        // The current server address is saved so it can be put back after the requests that must
        // fail.
        String address = SpUtil.getShareData(SpConstants.serverAdressSharedName), nowhere = "http://127.0.0.1:1/";
        SpUtil.putShareData(SpConstants.serverAdressSharedName, nowhere); // nothing answers there
        click(video, R.id.cb_video);
        waitForReply();
        // The request gets no answer, so the switch returns to checked.
        assertTrue(checked(video, R.id.cb_video));
        VideoDefinitionActivity quality = open(video, R.id.rlQua, VideoDefinitionActivity.class);
        click(quality, R.id.hd_Radio);
        waitForReply();
        // The quality change fails too, and standard definition stays selected.
        assertTrue(checked(quality, R.id.sd_Radio));
        back(quality, video);

        // With the server reachable again, the format starts normally.
        SpUtil.putShareData(SpConstants.serverAdressSharedName, address);
        click(video, R.id.format_button);
        edit("secret1");
        confirm();
        waitUntil(() -> textOf(video, R.id.pr_value_tv).endsWith("%"));
        SpUtil.putShareData(SpConstants.serverAdressSharedName, nowhere);
        idleFor(5100); // the next poll is lost
        SpUtil.putShareData(SpConstants.serverAdressSharedName, address);
        // Polling goes on after the lost poll; the format still ends in the success toast, and the
        // button is enabled again.
        waitUntil(() -> {
            idleFor(5000);
            return hub.getString(R.string.sd_format_success).equals(toast());
        });
        assertTrue(video.findViewById(R.id.format_button).isEnabled());
    }

    @Test
    public void firmwareUpdatesToTheLatestVersionAndReportsItsProgress() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        // A newer latest version on the server shows the new-version badge on the hub.
        server.setCameraField("CAM001", "latestVersion", "v1.1.0");
        CameraSettingsNewActivity hub = openHub("ann", "secret1", 0);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.new_version_img).getVisibility());
        click(hub, R.id.device_version_rl);
        DeviceUpdateActivity update = next(hub, DeviceUpdateActivity.class);
        waitUntil(() -> textOf(update, R.id.last_version_tv).endsWith("v1.1.0"));
        click(update, R.id.tvConfirm);
        // Confirming starts the update, and its percentage shows once progress arrives.
        waitUntil(() -> textOf(update, R.id.pr_value_tv).endsWith("%"));
        // Back is ignored while the update runs; the screen finishes by itself when the update
        // ends.
        update.onBackPressed();
        assertFalse(update.isFinishing());
        waitUntil(() -> {
            idleFor(5000);
            return update.isFinishing();
        });
        assertEquals(hub.getString(R.string.update_success), toast());
        back(update, hub);
        assertEquals("v1.1.0", textOf(hub, R.id.tv_device_version));
        // The hub then shows the new version and hides the badge, and a new start keeps the
        // version.
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.new_version_img).getVisibility());

        hub = openHub(logInAgain("ann", "secret1"), 0);
        assertEquals("v1.1.0", textOf(hub, R.id.tv_device_version));
    }

    @Test
    public void advancedSettingsChangeEachRow() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        server.setCameraField("CAM001", "isScreenCamera", "1");
        CameraSettingsNewActivity hub = openHub("ann", "secret1", 0);
        AdvancedSettingsActivity advanced = open(hub, R.id.flood_light_rl, AdvancedSettingsActivity.class);
        // Each switch is toggled once, waiting for its reply; after the new start, offline,
        // tracking and sleep read on, LED and OSD read off, and the server holds upload as 1.
        int[] boxes = {R.id.offline_cb, R.id.cb_mobile_trace, R.id.cb_sleep_mode, R.id.cb_Upload, R.id.cb_led, R.id.cb_osd};
        for (int box : boxes) {
            click(advanced, box);
            waitForReply();
        }
        // Both dialogs use flipstat_down_view for their second choice: camera down for
        // orientation, winter for season.
        choose(advanced, R.id.camera_orientation_rl, R.id.flipstat_down_view);
        waitUntil(() -> textOf(advanced, R.id.camera_orientation_status_tv).equals(hub.getString(R.string.camera_down)));
        choose(advanced, R.id.rl_season, R.id.flipstat_down_view);
        waitUntil(() -> textOf(advanced, R.id.tv_season).equals(hub.getString(R.string.camera_season_winter)));

        click(advanced, R.id.rlLamp);
        Dialog lamp = ShadowDialog.getLatestDialog();
        // Switching the lamp on reveals its time rows.
        click(lamp.findViewById(R.id.cb_lamp));
        waitUntil(() -> lamp.findViewById(R.id.start_time_rl).getVisibility() == View.VISIBLE);
        // The alarm-lamp switch sends its own request at once, so the wait is on that request's
        // dialog closing.
        click(lamp.findViewById(R.id.cb_alarm_lamp));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Hours 19 and 7 are read back after the new start as 19:00 and 07:00.
        hour(lamp, R.id.start_time_rl, 19);
        hour(lamp, R.id.end_time_rl, 7);
        click(lamp.findViewById(R.id.save_btn));
        waitForReply();

        click(advanced, R.id.rlLcd);
        Dialog lcd = ShadowDialog.getLatestDialog();
        click(lcd.findViewById(R.id.cb_lcd));
        waitUntil(() -> lcd.findViewById(R.id.pro_ll).getVisibility() == View.VISIBLE);
        ((BubbleSeekBar) lcd.findViewById(R.id.proBar)).setProgress(80);
        // The brightness set on the bar shows on the advanced screen as the LCD label followed by
        // :80.
        click(lcd.findViewById(R.id.save_btn));
        waitUntil(() -> textOf(advanced, R.id.tv_lcd).endsWith(":80"));

        click(advanced, R.id.rl_NVR);
        // The NVR row is gated by the account password, as the card format is.
        edit("wrong");
        assertEquals(hub.getString(R.string.login_psd_error), toast());
        click(advanced, R.id.rl_NVR);
        edit("secret1");
        // After the password, the latest dialog is the NVR one; its password goes out in one
        // setRtspInfo.do request and is stored on the server.
        Dialog nvr = ShadowDialog.getLatestDialog();
        ((TextView) nvr.findViewById(R.id.cet_pass)).setText("nvr-2468");
        click(nvr.findViewById(R.id.save_btn));
        waitUntil(() -> hub.getString(R.string.set_succeed).equals(toast()));
        assertEquals(1, server.requests("setRtspInfo.do").size());
        click(advanced, R.id.rlLock);
        // The lock row starts LockSetupActivity.
        assertEquals(LockSetupActivity.class.getName(), shadowOf(advanced).getNextStartedActivity().getComponent().getClassName());
        back(advanced, hub);

        Activity again = open(openHub(logInAgain("ann", "secret1"), 0), R.id.flood_light_rl, AdvancedSettingsActivity.class);
        for (int box : new int[]{R.id.offline_cb, R.id.cb_mobile_trace, R.id.cb_sleep_mode}) {
            assertTrue(checked(again, box));
        }
        assertFalse(checked(again, R.id.cb_led) || checked(again, R.id.cb_osd));
        assertEquals(hub.getString(R.string.camera_down), textOf(again, R.id.camera_orientation_status_tv));
        assertEquals(hub.getString(R.string.camera_season_winter), textOf(again, R.id.tv_season));
        assertEquals(hub.getString(R.string.lcd_bir) + ":80", textOf(again, R.id.tv_lcd));
        click(again, R.id.rlLamp);
        Dialog lampAgain = ShadowDialog.getLatestDialog();
        assertTrue(((CompoundButton) lampAgain.findViewById(R.id.cb_alarm_lamp)).isChecked());
        assertEquals("19:00 07:00", textOf(lampAgain.getWindow().getDecorView(), R.id.startTimeTv) + " "
                + textOf(lampAgain.getWindow().getDecorView(), R.id.endTimeTv));
        assertEquals("nvr-2468", server.getCameraField("CAM001", "rtspPassword"));
        assertEquals("1", server.getCameraField("CAM001", "uploadPicStatus"));
    }

    @Test
    public void speakerAndMicrophoneVolumeAreChosenByTappingTheirRow() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        CameraSettingsNewActivity hub = openHub("ann", "secret1", 0);
        AdvancedSettingsActivity advanced = open(hub, R.id.flood_light_rl, AdvancedSettingsActivity.class);
        // Each chosen level shows on the advanced screen and survives a new start.
        volume(advanced, R.id.rlSound, R.id.alarmGrade_high_ll);
        assertEquals(hub.getString(R.string.high), textOf(advanced, R.id.tv_sound_value));
        volume(advanced, R.id.rlMic, R.id.alarmGrade_low_ll);
        assertEquals(hub.getString(R.string.low), textOf(advanced, R.id.tv_mic_value));
        back(advanced, hub);

        Activity again = open(openHub(logInAgain("ann", "secret1"), 0), R.id.flood_light_rl, AdvancedSettingsActivity.class);
        assertEquals(hub.getString(R.string.high), textOf(again, R.id.tv_sound_value));
        assertEquals(hub.getString(R.string.low), textOf(again, R.id.tv_mic_value));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void anOfflineOrUnboundCameraRefusesAChangeAndItsSwitchGoesBack() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        CameraSettingsNewActivity hub = openHub("ann", "secret1", 0);
        AdvancedSettingsActivity advanced = open(hub, R.id.flood_light_rl, AdvancedSettingsActivity.class);
        // Status 0 marks the camera offline on the server; the LED change is refused with the
        // offline toast, and the switch returns to checked.
        server.setCameraField("CAM001", "status", 0);
        click(advanced, R.id.cb_led);
        waitUntil(() -> hub.getString(R.string.camera_offline).equals(toast()));
        assertTrue(checked(advanced, R.id.cb_led));
        // The server keeps the offline reminder itself.
        click(advanced, R.id.offline_cb);
        waitUntil(() -> hub.getString(R.string.offline_on_tip).equals(toast()));
        // Back online but removed from the account, the camera refuses the OSD change with the
        // no-device toast.
        server.setCameraField("CAM001", "status", 1);
        post("deleteDev.do", "sid=CAM001&psd=" + MD5Util.md5("secret1"));
        click(advanced, R.id.cb_osd);
        waitUntil(() -> hub.getString(R.string.camera_nodev).equals(toast()));
        assertTrue(checked(advanced, R.id.cb_osd));
        // Neither refused change reached the server's stored values.
        assertEquals("1", server.getCameraField("CAM001", "ledStatus"));
        assertEquals("1", server.getCameraField("CAM001", "osdStat"));
    }

    // ---------------------------------------------------------------- helpers

    /** Picks the alarm hours in the schedule dialog and confirms. */
    private static void schedule(AlarmSetNewActivity alarm, int start, int end) {
        // Each seek bar's progress is the hour itself.
        click(alarm, R.id.rlAlarmTime);
        Dialog hours = ShadowDialog.getLatestDialog();
        ((SeekBar) hours.findViewById(R.id.start_progress)).setProgress(start);
        ((SeekBar) hours.findViewById(R.id.end_progress)).setProgress(end);
        click(hours.findViewById(R.id.ok_btn));
    }

    /** Opens a volume screen from its row, taps a level and goes back. */
    private void volume(AdvancedSettingsActivity advanced, int row, int level) {
        VolumeSetNewActivity volume = open(advanced, row, VolumeSetNewActivity.class);
        // A short idle for focus; each volume screen opens with the normal row focused.
        idleFor(100);
        assertTrue(volume.findViewById(R.id.alarmGrade_normal_ll).isFocused());
        click(volume, level);
        waitForReply();
        back(volume, advanced);
    }

    /** Opens a two-choice dialog, taps a choice (it takes focus) and confirms. */
    static void choose(Activity screen, int row, int choice) {
        click(screen, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(choice));
        click(dialog.findViewById(R.id.ok_btn));
    }

    /** Picks an hour for a time row of the lamp dialog. */
    private static void hour(Dialog lamp, int row, int hour) {
        // The picker opens over the lamp dialog, so the latest dialog is now the picker.
        click(lamp.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numPicker)).setValue(hour);
        click(picker.findViewById(R.id.ok_btn));
    }

    /** Opens a range dialog, moves its two thumbs and switches its alarm on. */
    private void range(Activity screen, int row, int first, int second) {
        click(screen, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RangeProgressBar bar = dialog.findViewById(R.id.temp_rpb);
        // The values are bar positions, not readings; the wait follows the click on the dialog's
        // alarm switch.
        bar.setFirstValue(first);
        bar.setSecondValue(second);
        click(dialog.findViewById(R.id.temperature_alarm_cb));
        waitForReply();
    }

    private static boolean checked(Activity screen, int id) {
        // Fails with a cast error if the view is not a CompoundButton.
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }


    /** Types into the edit dialog on top and confirms. */
    private static void edit(String text) {
        // The same name_edt field serves names, remarks, account names and passwords.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.name_edt)).setText(text);
        click(dialog.findViewById(R.id.ok_btn));
    }

    /** The rows of the user list: the accounts the camera is shared with, then "add". */
    private static List<String> users(UserAccountActivity users) {
        // Reads only the children laid out in the list; the add row is last.
        ListView list = users.findViewById(R.id.userListView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(textOf(list.getChildAt(i), R.id.simple_item_1));
        }
        return rows;
    }

    /** Taps the list's "add" row and adds the account name. */
    private static void share(UserAccountActivity users, String uid) {
        ListView list = users.findViewById(R.id.userListView);
        // getCount() − 1 is the add row, clicked as the list's own item click, which opens the
        // name dialog that edit fills.
        int last = list.getCount() - 1;
        list.performItemClick(list.getChildAt(last), last, last);
        edit(uid);
    }

    /** From the start, logged in, to the settings of the camera in the given row. */
    private CameraSettingsNewActivity openHub(String uid, String password, int row) {
        return openHub(logIn(uid, password), row);
    }

    private CameraSettingsNewActivity openHub(HomeActivity loggedIn, int row) {
        // Records the home screen so listed() and back(hub, home) use it.
        home = loggedIn;
        return settingsHub(home, row);
    }

    /** A new start of the app: the remembered account's log-in screen logs in with what its fields hold. */
    private HomeActivity logInAgain(String uid, String password) throws Exception {
        // The app starts over, and the loop drains intents started earlier, so next(main, ...)
        // sees only the log-in screen this launch starts.
        freshProcess();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before
        }
        MainActivity main = launch(MainActivity.class);
        // Time for the start screen to move on to log-in.
        idleFor(2000);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.edUserName, uid);
        type(login, R.id.edPassword, password);
        idleFor(200);
        return home(login);
    }

    /** The device names the camera list shows. */
    private List<String> listed() {
        // Reads the device name of each laid-out row of the home list.
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.deviceName)).getText().toString());
        }
        return names;
    }

    /** Leaves a screen with its back key; the screen that started it gets its result. */
    static void back(Activity screen, Activity parent) {
        // A screen that already finished itself, like the hub after deletion, is not sent back
        // again.
        if (!screen.isFinishing()) {
            screen.onBackPressed();
        }
        // Hands the screen's result code and intent to the parent, matched by the screen's start
        // intent, as the parent would get them when the screen closes.
        shadowOf(parent).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idleFor(100);
    }

    /** The right-hand button of the two-button dialog on top. */
    private static void confirm() {
        // Taps the confirm button, tvConfirm, of the latest dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
    }

    /** Waits until the progress dialog the request opened closes on its reply. */
    private void waitForReply() {
        // Ends when the latest dialog closes, so the request must have opened one.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The same request sent from another phone of the logged-in account. */
    private String post(String endpoint, String form) throws Exception {
        // POSTs the form to the server's endpoint with the stored token appended, so the server
        // treats it as the logged-in account; the reply body is returned as UTF-8 text.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write((form + "&token=" + SpUtil.getShareData("token")).getBytes("UTF-8"));
        }
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}
