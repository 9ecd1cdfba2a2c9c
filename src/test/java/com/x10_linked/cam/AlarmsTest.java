/*
 * Robolectric tests that drive the app's alarm list on the home screen's message tab, the older
 * alarm screen, pushed alarms, their notifications and the lock-screen popup, against the backend
 * server that AppTest starts for each test. Each test seeds alarms through AlarmApi and logs in
 * through the start screen. It then runs the main looper with waitUntil, idleFor or
 * waitAsTimePasses until the rows read by shown match. Touches go in as raw MotionEvents, so taps,
 * long presses, pulls and scrolls pass through the app's own gesture handling. Pushes reach the
 * app only when runStartedServices hands each started intent to the one service kept for the test.
 */
package com.x10_linked.cam;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.camera.activity.HomeActivity;
import com.camera.activity.LockScreenDialogActivity;
import com.camera.activity.MainActivity;
import com.camera.activity.home.AlarmMessageActivity;
import com.camera.receiver.MyFirebaseMessagingService;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.PlayBackVideoActivity;
import com.solrinor.utils.ConfigInfo;
import com.x10_linked.cam.standin.AlarmApi;
import com.x10_linked.cam.standin.CameraDevice;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Message tab (MessageFrag), the older alarm screen, alarm pushes, their notifications and the lock-screen popup. */
@Config(qualifiers = "h1000dp") // a phone's height: the rows in view
public class AlarmsTest extends AppTest {
    /**
     * The push channel setting as first loaded; firebaseChannel writes it back after each test,
     * since some tests change this static.
     */
    private static final String CHANNEL = ConfigInfo.CHANNEL_UVRM2M;
    private AlarmApi alarms;
    /**
     * Null until the first started push intent, then reused for every later push of the same test,
     * so the service's state carries over between pushes.
     */
    private MyFirebaseMessagingService firebase;

    @Before
    public void account() {
        // JUnit runs the superclass's setUpApp first, so server is already running here.
        alarms = AlarmApi.of(server);
        // One account with two cameras; most tests read their rows by the names Hall and Garden.
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        server.addCamera("ann", "CAM002", "Garden");
        server.showGateway = "0"; // the message tab is rb_03
    }

    @After
    public void firebaseChannel() {
        // The static outlives the test, so without this a test that switched the channel would
        // carry that setting into the next test.
        ConfigInfo.CHANNEL_UVRM2M = CHANNEL;
    }

    private static long at(String time) throws Exception {
        // Parses a clock time on the pattern's fixed day in the JVM's default time zone; the list
        // shows the same local time back, so at("08:00:00") is listed with 08:00:00.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-01 " + time).getTime();
    }

    private HomeActivity messageTab() {
        // Goes through the start screen, the login and the home screen before the tab is tapped.
        HomeActivity home = logIn("ann", "secret1");
        // rb_03 is the message tab only because account set showGateway to 0.
        click(home, R.id.rb_03);
        return home;
    }

    /** Device name and time of each row of the screen's alarm list. */
    private static List<String> shown(Activity screen) {
        ListView list = screen.findViewById(R.id.loadmoreList);
        List<String> rows = new ArrayList<>();
        // The adapter is read on every step and a null adapter ends the loop, so a list not yet
        // filled gives an empty result instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Only map items count, so any other kind of item the adapter holds is left out of the
            // size.
            if (list.getAdapter().getItem(i) instanceof Map) {
                Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(i);
                // A row reads as the device name, a space and the alarm time, e.g. Garden followed
                // by its 09:30:00 time.
                rows.add(row.get("deviceName") + " " + row.get("tvAlarmTime"));
            }
        }
        return rows;
    }

    private static View row(Activity screen, int i) {
        // getChildAt counts only rows laid out on screen, so i is a position among the visible
        // rows.
        return ((ListView) screen.findViewById(R.id.loadmoreList)).getChildAt(i);
    }

    /** A finger on row i of a list, held for ms. */
    private static void touchRow(ListView list, int i, long ms) {
        // Children are numbered from the first visible row, so the adapter position i is shifted
        // by getFirstVisiblePosition.
        View row = list.getChildAt(i - list.getFirstVisiblePosition());
        float x = row.getWidth() / 2f;
        // The centre of the row, in the list's own coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The looper's clock runs while the finger is down, so a long ms such as 1000 lets the
        // list see a long press, while 50 stays a tap.
        idleFor(ms);
        // The up event's time is ms after the down, matching the clock that idleFor moved on.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, x, y, 0));
        // Half a second after lifting lets the click or long-click handlers and the work they post
        // run.
        idleFor(500);
    }

    private static void tapRow(Activity screen, int i) {
        // 50 ms down is well under the long-press timeout, so the list takes it as a tap.
        touchRow(screen.findViewById(R.id.loadmoreList), i, 50);
    }

    /** The user pulls the list down and lets go. */
    private static void pullDown(Activity screen) {
        // The events go to the list's parent, the view around the list that handles the pull, not
        // to the list itself.
        View ptr = (View) screen.findViewById(R.id.loadmoreList).getParent();
        long down = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // 21 moves in 30-pixel steps from 40 to 640, a drag of 630 pixels downward from the down
        // point at 10.
        for (int y = 40; y <= 640; y += 30) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        // Lifting at the last move's point releases the pull; the looper is not run here, so the
        // refresh runs in the caller's wait.
        ptr.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 50, 640, 0));
    }

    /** The user drags the list up slowly, until its end shows, and lets go. */
    private static void scrollToEnd(Activity screen) {
        ListView list = screen.findViewById(R.id.loadmoreList);
        float x = list.getWidth() / 2f;
        int h = list.getHeight();
        // At most 30 drags, and none once the last position is on screen, so a list already at its
        // end gets no touch.
        for (int n = 0; n < 30 && list.getLastVisiblePosition() < list.getCount() - 1; n++) {
            long t = SystemClock.uptimeMillis();
            // Each drag starts 5 pixels above the list's bottom.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h - 5, 0));
            for (int k = 1; k <= 10; k++) {
                // Ten moves with event times 500 ms apart, each a tenth of h-10; for a height of
                // 1000 the finger goes 99 pixels a step, from 995 down to 5.
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 500, MotionEvent.ACTION_MOVE, x, h - 5 - k * (h - 10) / 10f, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, x, 5, 0));
            // 100 ms of looper clock between drags lets the list lay out and its scroll handlers
            // run before the end is checked again.
            idleFor(100);
        }
    }

    /**
     * Waits until the condition holds while the looper's clock runs on a millisecond a step, as on a
     * phone (the tab's refresh asks a second after it starts), then lets two more seconds pass for
     * the pull header to slide back. Its slide must not start while the looper idles at one
     * instant, where it would never end.
     */
    private static void waitAsTimePasses(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // A ten-second wall-clock limit; the assertion in the loop fails the test once it passes.
        long end = System.currentTimeMillis() + 10000;
        // after drops by one only on passes where the condition holds, so the loop ends after 2000
        // such passes of 1 ms each; a pass where it fails again does not reset the count.
        for (int after = 2000; after > 0; after -= condition.getAsBoolean() ? 1 : 0) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            // One pending task per pass, so no task runs at a frozen clock; when nothing is
            // pending and the condition fails, a 1 ms sleep lets replies from other threads
            // arrive.
            if (!main.isIdle()) {
                main.runOneTask();
            } else if (!condition.getAsBoolean()) {
                Thread.sleep(1);
            }
            // The clock moves 1 ms on every pass, whether or not a task ran, so delayed tasks come
            // due.
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    /**
     * The host's part: hands each started intent (Firebase's pushes) to the service, created once
     * and kept running. Its commands don't idle the looper at one instant, where the message tab's
     * sliding pull header would never end.
     */
    private void runStartedServices() {
        // Drains the started-service intents in order until none is left.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            // Any started service other than the Firebase one fails the test.
            assertEquals(MyFirebaseMessagingService.class.getName(), i.getComponent().getClassName());
            if (firebase == null) {
                // Built and created from the first intent only.
                firebase = Robolectric.buildService(MyFirebaseMessagingService.class, i).create().get();
            }
            // Called on the instance with flags 0 and start id 1, so nothing here runs the looper;
            // what the command posts runs in the caller's next wait.
            firebase.onStartCommand(i, 0, 1);
        }
    }

    /** Waits until the app has registered its push token (CameraFrag, after the list loads). */
    private void pushRegistered() {
        // Delivers any service intents started during log-in before waiting.
        runStartedServices();
        // Three seconds of looper clock for the home screen's loading.
        idleFor(3000);
        // The server's record decides: waits until it holds a push token for the test account.
        waitUntil(() -> server.pushToken("ann") != null);
    }

    private List<Notification> notifications() {
        // Read from the NotificationManager shadow, which records each notification the app posts.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The notification with this title or text (their ids are random, a later one can come first). */
    private Notification notified(String words) {
        // The first match is returned; a title or a text equal to words both count.
        for (Notification n : notifications()) {
            if (words.equals(n.extras.getString(Notification.EXTRA_TITLE)) || words.equals(n.extras.getString(Notification.EXTRA_TEXT))) {
                return n;
            }
        }
        // No waiting here: callers run the started services first, so the notification has been
        // posted.
        throw new AssertionError("no notification " + words);
    }

    private void appRunsWith(Activity top) {
        // One running task whose top activity is the given screen, so the activity manager reports
        // the app in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top.getComponentName();
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void theTabListsTheAccountsAlarmsNewestFirstWithSnapshotsAndAPullAddsNewOnes() throws Exception {
        // A second account's camera alarm, which the first account's tab must not list.
        server.addAccount("bob", "secret2");
        server.addCamera("bob", "CAM009", "Shed");
        alarms.cameraAlarm("CAM001", at("08:00:00"), false);
        alarms.cameraAlarm("CAM002", at("09:30:00"), false);
        alarms.cameraAlarm("CAM009", at("10:00:00"), false);
        HomeActivity home = messageTab();
        waitUntil(() -> shown(home).size() == 2);
        // Newest first: Garden at 09:30 above Hall at 08:00, and CAM009's 10:00 alarm absent.
        assertEquals(List.of("Garden 2024-05-01 09:30:00", "Hall 2024-05-01 08:00:00"), shown(home));
        assertEquals("Garden", textOf(row(home, 0), R.id.deviceName));
        // The snapshot the server drew, decoded at a third of its width.
        waitUntil(() -> ((ImageView) row(home, 0).findViewById(R.id.img)).getDrawable().getIntrinsicWidth() == 213);

        // Added after the list loaded, so it can only show through the pull.
        alarms.cameraAlarm("CAM001", at("11:00:00"), false);
        pullDown(home);
        // waitAsTimePasses keeps the clock moving while the refresh and its header run.
        waitAsTimePasses(() -> shown(home).size() == 3);
        // At 11:00 it sorts above both earlier alarms.
        assertEquals("Hall 2024-05-01 11:00:00", shown(home).get(0));
    }

    @Test
    public void tappingACameraAlarmPlaysTheCamerasRecordingFromItsTime() throws Exception {
        CameraDevice camera = server.startCamera("CAM002");
        // The first alarm time on the camera's card, so a recording exists at that time.
        long alarm = camera.sdCard.alarms(null).get(0);
        alarms.cameraAlarm("CAM002", alarm, true);
        HomeActivity home = messageTab();
        waitUntil(() -> shown(home).size() == 1);
        // A camera alarm's tap starts playback of that camera.
        tapRow(home, 0);
        PlayBackVideoActivity player = next(home, PlayBackVideoActivity.class);
        waitUntil(() -> {
            // idleFor(50) inside the check lets the player's clock-driven work run before shown
            // reads pane 1's picture.
            idleFor(50);
            return shown(player) != null;
        });
        // The card's playback position must lie within 10000 ms of the alarm time.
        assertEquals(alarm, camera.sdCard.playback.position(), 10000);
    }

    @Test
    public void tappingASensorAlarmMarksItRead() throws Exception {
        server.gateways.addGateway("ann", "GW01", "Gateway");
        server.gateways.addTerminal("GW01", "SN01", "001", "Door");
        // The gateway's alarmStatus field is set before the terminal is triggered.
        server.gateways.setGatewayField("GW01", "alarmStatus", "1");
        assertTrue(server.gateways.trigger("GW01", "SN01")); // the door opens
        HomeActivity home = messageTab();
        waitUntil(() -> shown(home).size() == 1);
        // A new alarm shows its unread mark.
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.alarm_new_message_imageV).getVisibility());
        tapRow(home, 0);
        // The server is checked first: the tap must reach it as a read mark before the row's mark
        // is checked.
        waitUntil(() -> alarms.unread("ann").isEmpty());
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.alarm_new_message_imageV).getVisibility());
        // A sensor alarm's tap starts no screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aClipDownloadsFromTheCameraIntoTheAlbumAndOpensInThePhonesVideoPlayer() throws Exception {
        // Mounted external storage gives the download a place to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a phone's media store that takes a file's path (the host's refuses _data, as Android 10 did)
        Robolectric.setupContentProvider(ModesAndMineTest.Media.class, MediaStore.AUTHORITY);
        CameraDevice camera = server.startCamera("CAM001");
        long alarm = camera.sdCard.alarms(null).get(0);
        alarms.cameraAlarm("CAM001", alarm, true);
        HomeActivity home = messageTab();
        waitUntil(() -> shown(home).size() == 1);
        // The row's download button.
        click(row(home, 0).findViewById(R.id.dwon_video_btn));
        waitUntil(() -> {
            // The check itself runs 50 ms of clock each time, so the progress updates come due.
            idleFor(50); // the row shows the progress once a second
            ProgressBar bar = row(home, 0).findViewById(R.id.message_center_alarma_dwon_progress);
            return bar.getVisibility() == View.VISIBLE && bar.getProgress() > 0;
        });
        waitUntil(() -> home.getString(R.string.download_finish).equals(toast()));
        // The file name joins ScreenShotPath, the account, the camera id and the alarm time as
        // yyyyMMddHHmmss.
        File clip = new File(ConfigInfo.ScreenShotPath + "ann/CAM001" + new SimpleDateFormat("yyyyMMddHHmmss").format(alarm) + ".mp4");
        // Bytes 4 to 7 of an MP4 file hold the ftyp box type, so this checks the saved bytes form
        // an MP4.
        assertEquals("ftyp", new String(Files.readAllBytes(clip.toPath()), 4, 4, StandardCharsets.US_ASCII));
        // The first insert into the media store must carry the clip's path in its _data column.
        ContentValues media = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(clip, new File(media.getAsString(MediaStore.Video.Media.DATA)));
        // Once downloaded the row shows play_img, and a tap then opens the file in a viewer.
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.play_img).getVisibility());
        tapRow(home, 0);
        Intent player = shadowOf(home).getNextStartedActivity();
        // An ACTION_VIEW intent with the file's Uri and a video type, so the phone's player takes
        // it.
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals(Uri.fromFile(clip), player.getData());
        assertEquals("video/*", player.getType());
    }

    @Test
    public void aLongPressDeletesOneAlarmAndTheOthersStillOpenTheirCamera() throws Exception {
        alarms.cameraAlarm("CAM001", at("08:00:00"), false);
        alarms.cameraAlarm("CAM002", at("09:00:00"), false);
        HomeActivity home = messageTab();
        waitUntil(() -> shown(home).size() == 2);
        // Held 1000 ms, a long press on row 0, which opens the confirm dialog.
        touchRow(home.findViewById(R.id.loadmoreList), 0, 1000);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        waitUntil(() -> shown(home).size() == 1);
        // Row 0 was Garden at 09:00, the newest, so Hall is what remains.
        assertEquals(List.of("Hall 2024-05-01 08:00:00"), shown(home));
        // The server also holds only one alarm for the account.
        assertEquals(1, alarms.ids("ann").size());
        tapRow(home, 0);
        Intent play = shadowOf(home).getNextStartedActivity();
        // The remaining row opens its own camera, CAM001, so rows still map to the right cameras
        // after the delete.
        assertEquals("CAM001", ((DeviceInfoBean) play.getSerializableExtra("camera")).getSid());
    }

    @Test
    public void deleteAllEmptiesTheListHere() throws Exception {
        alarms.cameraAlarm("CAM001", at("08:00:00"), false);
        alarms.cameraAlarm("CAM002", at("09:00:00"), false);
        HomeActivity home = messageTab();
        waitUntil(() -> shown(home).size() == 2);
        click(home, R.id.btn_delete);
        // bt1 confirms deleting every alarm of the account.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt1));
        waitUntil(() -> home.findViewById(R.id.tv_none_message).getVisibility() == View.VISIBLE);
        assertTrue(alarms.ids("ann").isEmpty());
        // ll_btn is hidden along with the list's rows.
        assertEquals(View.GONE, home.findViewById(R.id.ll_btn).getVisibility());
    }

    @Test
    public void markAllReadClearsEveryBadge() throws Exception {
        alarms.cameraAlarm("CAM001", at("08:00:00"), false);
        alarms.cameraAlarm("CAM002", at("09:00:00"), false);
        HomeActivity home = messageTab();
        waitUntil(() -> shown(home).size() == 2);
        click(home, R.id.btn_mark);
        // bt1 confirms marking all alarms read.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt1));
        waitUntil(() -> alarms.unread("ann").isEmpty());
        // Both rows' unread marks must clear after the server has none unread.
        waitUntil(() -> row(home, 0).findViewById(R.id.alarm_new_message_imageV).getVisibility() == View.GONE
                && row(home, 1).findViewById(R.id.alarm_new_message_imageV).getVisibility() == View.GONE);
    }

    @Test
    public void theOlderAlarmScreenListsAndOpensTheSameAlarms() throws Exception {
        alarms.cameraAlarm("CAM001", at("08:00:00"), false);
        // A sensor alarm on GW01, listed under the gateway's name.
        alarms.sensorAlarm("ann", "GW01", "Gateway", at("09:00:00"));
        logIn("ann", "secret1");
        AlarmMessageActivity old = launch(AlarmMessageActivity.class); // its home-tab button is hidden
        waitUntil(() -> shown(old).size() == 2);
        // The same newest-first order as on the message tab.
        assertEquals(List.of("Gateway 2024-05-01 09:00:00", "Hall 2024-05-01 08:00:00"), shown(old));
        // Row 1 is the camera alarm; it opens playback and keeps the alarm time as the playback
        // date in yyyyMMdd-HH-mm-ss form.
        tapRow(old, 1);
        assertEquals(PlayBackVideoActivity.class.getName(), shadowOf(old).getNextStartedActivity().getComponent().getClassName());
        assertEquals("20240501-08-00-00", UserInfoBean.getInstance().getPlayBackDate());
        // Row 0, the sensor alarm, only marks itself read, leaving the camera alarm the one
        // unread.
        tapRow(old, 0);
        waitUntil(() -> alarms.unread("ann").size() == 1);
    }

    @Test
    public void theOlderAlarmScreenEmptiesWhenAPullFindsTheLastAlarmDeleted() throws Exception {
        alarms.cameraAlarm("CAM001", at("08:00:00"), false);
        HomeActivity home = messageTab();
        waitUntil(() -> shown(home).size() == 1);
        // Both screens now hold the same single alarm.
        AlarmMessageActivity old = launch(AlarmMessageActivity.class);
        waitUntil(() -> shown(old).size() == 1);
        click(home, R.id.btn_delete); // deleted on the message tab
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt1));
        // The clock keeps moving until the server has no alarm left for the account.
        waitAsTimePasses(() -> alarms.ids("ann").isEmpty());
        // The request count before the pull, so the wait below sees a new one.
        int asked = server.requests("getAlarm.do").size();
        PtrFrameLayout ptr = old.findViewById(R.id.ptrClassicFrameLayout);
        pullDown(old);
        // Waits for the pull's request and for the header to stop refreshing; the list must then
        // be empty, not still showing the deleted row.
        waitAsTimePasses(() -> server.requests("getAlarm.do").size() > asked && !ptr.isRefreshing());
        assertEquals(List.of(), shown(old));
    }

    @Test
    public void aMotionAlarmTheCameraRaisesIsPushedByFirebaseNotifiedAndListedWithItsClip() throws Exception {
        CameraDevice camera = server.startCamera("CAM001");
        camera.sdCard.setClock(at("08:00:00")); // recording
        HomeActivity home = messageTab();
        // The token is registered before the camera raises its motion alarm.
        pushRegistered();
        // motion returns the alarm's time, later looked up on the card.
        long time = camera.motion();
        // The push arrives as a started service intent; handing it over posts the notification.
        runStartedServices();
        notified("Hall");
        waitAsTimePasses(() -> shown(home).size() == 1);
        // The row shows its download button for the recorded alarm.
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.dwon_video_btn).getVisibility());
        assertTrue(camera.sdCard.alarms(null).contains(time));
    }

    @Test
    public void anAlarmPushedByAlibabaIsNotifiedAndListed() throws Exception {
        ConfigInfo.CHANNEL_UVRM2M = "x10-linked"; // a build of the Alibaba push channel
        HomeActivity home = messageTab();
        pushRegistered();
        // With this channel setting, the first commitApn.do request carries ptype al.
        assertEquals("al", server.requests("commitApn.do").get(0).get("ptype"));
        // This test hands no started intents to the service, yet the alarm must still be listed
        // and notified.
        alarms.cameraAlarm("CAM001", at("08:00:00"), false);
        waitAsTimePasses(() -> shown(home).size() == 1);
        notified("Hall");
    }

    @Test
    public void theNotificationOpensTheStartScreenOrTheRunningAppsMessageTab() throws Exception {
        HomeActivity home = logIn("ann", "secret1");
        pushRegistered();
        alarms.cameraAlarm("CAM001", at("08:00:00"), false);
        runStartedServices();
        // With no running task reported, the notification's intent opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(notified("Hall").contentIntent).getSavedIntent().getComponent().getClassName());
        waitAsTimePasses(() -> shown(home).size() == 1); // the message tab refreshes

        // From here the activity manager reports HomeActivity in front.
        appRunsWith(home);
        alarms.cameraAlarm("CAM002", at("09:00:00"), false);
        runStartedServices();
        waitAsTimePasses(() -> shown(home).size() == 2);
        Intent tapped = shadowOf(notified("Garden").contentIntent).getSavedIntent();
        // Launching HomeActivity with the intent the notification holds plays the tap; the new
        // screen must start on the message tab.
        HomeActivity again = launch(HomeActivity.class, tapped);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_03)).isChecked());
    }

    @Test
    public void onALockedScreenAnAlarmShowsThePopupWhoseRowOpensTheApp() throws Exception {
        ConfigInfo.CHANNEL_UVRM2M = "x10-linked";
        HomeActivity home = logIn("ann", "secret1");
        pushRegistered();
        // Restricted input mode makes the keyguard report a locked screen.
        shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
        alarms.cameraAlarm("CAM001", at("08:00:00"), false);
        waitAsTimePasses(() -> shown(home).size() == 1);
        // The popup is started from the application, so its intent is read from the app's shadow.
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenDialogActivity.class.getName(), shown.getComponent().getClassName());
        LockScreenDialogActivity popup = launch(LockScreenDialogActivity.class, shown);
        ListView notices = popup.findViewById(R.id.notice_listview);
        // The popup's first row is titled with the camera's name.
        assertEquals("Hall", textOf(notices.getChildAt(0), R.id.mTitleView));
        touchRow(notices, 0, 50);
        // Touching the row must start MainActivity from the popup; next fails the test otherwise.
        next(popup, MainActivity.class);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void firebasePushesAreRoutedByType() throws Exception {
        logIn("ann", "secret1");
        pushRegistered();
        // Collects the events the app posts on the default EventBus into got, in order.
        HomeTest.Events events = new HomeTest.Events();
        EventBus.getDefault().register(events);
        // The count before the pushes, for the final wait.
        int asked = server.requests("getAlarm.do").size();

        alarms.push("ann", "service", "", "", "News", "New plans");
        runStartedServices();
        idleFor(100);
        // A push of type service posts no notification.
        assertTrue(notifications().isEmpty());
        alarms.push("ann", "requestVideo", "CAM001", "Hall", "Hall", "Calling");
        runStartedServices();
        // requestVideo is notified on the video_call channel.
        assertEquals("video_call", notified("Calling").getChannelId());
        alarms.push("ann", "alarm", "CAM001", "Hall", "Hall", "Motion");
        runStartedServices();
        // alarm is notified on its own channel, not the video one.
        assertEquals("solrinor_camera_id_channel", notified("Motion").getChannelId());
        // Two events in all; their codes are checked in the order posted.
        waitUntil(() -> events.got.size() == 2);
        assertEquals(4, events.got.get(0).getEventCode());
        assertEquals(11, events.got.get(1).getEventCode());
        waitAsTimePasses(() -> server.requests("getAlarm.do").size() > asked); // the message tab's answer comes in this test
    }

    @Test
    public void aDownloadSaysTheCardHoldsNoClipThenHasNoCardThenTheCameraIsOffline() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CameraDevice camera = server.startCamera("CAM001");
        alarms.cameraAlarm("CAM001", at("08:00:00"), true); // before the days on its card
        HomeActivity home = messageTab();
        waitUntil(() -> shown(home).size() == 1);
        click(row(home, 0).findViewById(R.id.dwon_video_btn));
        // The first tap's answer: the card holds no file for that time.
        waitUntil(() -> home.getString(R.string.media_video_no_file).equals(toast()));
        // With the card taken out, the next tap reports no card.
        camera.sdCard.inserted = false;
        click(row(home, 0).findViewById(R.id.dwon_video_btn));
        waitUntil(() -> home.getString(R.string.dev_list_video_no_sd_card).equals(toast()));
        server.stopCamera("CAM001"); // after the list showed it online
        click(row(home, 0).findViewById(R.id.dwon_video_btn));
        // The third tap reports the camera offline.
        waitUntil(() -> home.getString(R.string.camera_offline).equals(toast()));
    }

    @Test
    public void aDownloadTheServerCannotBeAskedForSaysSoAndLeavesTheRowIdle() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.startCamera("CAM001");
        alarms.cameraAlarm("CAM001", at("08:00:00"), true);
        HomeActivity home = messageTab();
        waitUntil(() -> shown(home).size() == 1);
        // With the server stopped, the download request cannot be sent.
        server.stop();
        click(row(home, 0).findViewById(R.id.dwon_video_btn));
        waitUntil(() -> home.getString(R.string.net_error).equals(toast()));
        idleFor(100);
        // The progress bar stays invisible after the failure.
        assertEquals(View.INVISIBLE, row(home, 0).findViewById(R.id.message_center_alarma_dwon_progress).getVisibility());
    }

    @Test
    public void pagesComeNewestFirstUntilAShortOne() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Twelve alarms a minute apart from 08:00 to 08:11, even i on CAM001 (Hall) and odd i
            // on CAM002 (Garden), so 08:11 is Garden.
            alarms.cameraAlarm("CAM00" + (1 + i % 2), at("08:00:00") + i * 60000L, false);
        }
        HomeActivity home = messageTab();
        // The first page holds 10, the newest first.
        waitUntil(() -> shown(home).size() == 10);
        assertEquals("Garden 2024-05-01 08:11:00", shown(home).get(0));
        scrollToEnd(home);
        // Reaching the end loads page 2 with the remaining 2.
        waitUntil(() -> shown(home).size() == 12);
        // i 0 is Hall at 08:00, the oldest, last in the list.
        assertEquals("Hall 2024-05-01 08:00:00", shown(home).get(11));
        scrollToEnd(home);
        // Two seconds of clock give a third request, if any, time to go out.
        idleFor(2000);
        // Page 2 held 2, fewer than 10, so the second scroll asks for nothing more.
        assertEquals(2, server.requests("getAlarm.do").size());
        assertEquals("2", server.requests("getAlarm.do").get(1).get("page"));
    }
}
