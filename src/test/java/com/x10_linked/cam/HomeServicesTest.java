/*
 * Drives the home screen's device-list services end to end against the test server: a login, then
 * the package reminder dialog, the SIM and cloud top-up pages, a simulated Bluetooth scan and its
 * add flow, pushed camera calls, the share-experience offer and the help page. Each test seeds the
 * server, logs in through logInAsAnn or logInWithBluetooth, then finds the showing dialog that
 * holds a given view with dialogWith and follows the activity it starts with next. SimulatedRadio
 * is static state shared by every test, so the @After hook empties it.
 */
package com.x10_linked.cam;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.activity.HomeActivity;
import com.camera.activity.R;
import com.camera.activity.WebViewActivity;
import com.camera.activity.bind.ReadyCameraActivity;
import com.camera.activity.camera.cloud.CloudHomeActivity;
import com.camera.activity.login.LoginActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.receiver.MyFirebaseMessagingService;
import com.inuker.bluetooth.library.SimulatedRadio;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.camera.ControlActivity;
import com.solrinor.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device-list services: package reminders, 4G top-up, nearby Bluetooth cameras, calls, offers, help. */
public class HomeServicesTest extends AppTest {

    @After
    public void emptyTheRadio() {
        // Peripherals added to SimulatedRadio stay across tests until cleared, so without this a
        // later scan would also find this test's cameras.
        SimulatedRadio.clear();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void simEndingWithinAWeekIsRemindedAndOpensTheTopUpPage() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "S1", "Door");
        // Expiry is three days from today, inside the under-seven-day reminder window, so the
        // reminder dialog lists this camera on login.
        server.setSim("S1", "89860001", "USING", null, inDays(3));
        HomeActivity home = logInAsAnn();

        // The reminder dialog is found by its top-up button; its rows are the reminded cameras,
        // labelled as name followed by sid in brackets.
        RecyclerView rows = dialogWith(R.id.toUp_btn).findViewById(R.id.view_list);
        assertEquals("Door(S1)", textOf(rows.getChildAt(0), R.id.device_name_tv));
        assertEquals("Your data plan ends in 3 days", textOf(rows.getChildAt(0), R.id.status_tv));
        // The row is selected first; the dialog's top-up button then acts on that selected camera.
        click(rows.getChildAt(0));
        click(dialogWith(R.id.toUp_btn).findViewById(R.id.toUp_btn));

        assertSimPage(next(home, WebViewActivity.class), "89860001");
    }

    @Test
    public void rowTopUpOpensTheSimPage() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "S1", "Door");
        // Sixty days out is outside the reminder window, so no reminder dialog is shown and the
        // top-up comes from the camera row itself.
        server.setSim("S1", "89860001", "USING", null, inDays(60));
        HomeActivity home = logInAsAnn();
        click(home, R.id.rb_02);

        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        click(list.getChildAt(0).findViewById(R.id.toUp4g_img));

        assertSimPage(next(home, WebViewActivity.class), "89860001");
    }

    @Test
    public void nearbyBluetoothCameraIsNamedByItsModelAndAddOpensTheBluetoothWizard() {
        HomeActivity home = logInWithBluetooth();

        // The advertising record carries the maker code, the model type "JH-C100" and the sid
        // "A7Q2" in full (14 bytes), so this peripheral passes the scan filter.
        SimulatedRadio.add(peripheral("11:22:33:44:55:66", "JHB", advertising(0x4A48, "JH-C100", "A7Q2", 14)));
        idleFor(1000);

        Dialog dialog = dialogWith(R.id.add_btn);
        assertEquals("1 new devices found", textOf(dialog.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView grid = dialog.findViewById(R.id.view_list);
        // The row shows the model name the server maps to "JH-C100", not the broadcast name "JHB".
        assertEquals("Garden Cam", textOf(grid.getChildAt(0), R.id.device_tv));
        click(dialog.findViewById(R.id.add_btn));

        ReadyCameraActivity ready = next(home, ReadyCameraActivity.class);
        DeviceBindBean bind = (DeviceBindBean) ready.getIntent().getSerializableExtra("deviceBindBean");
        assertEquals("6", bind.getBindType());
        // The sid in the bind request comes from the last four bytes of the advertising data.
        assertEquals("A7Q2", bind.getSid());
    }

    @Test
    public void aCameraCallCanBeHungUpOrAnsweredIntoLiveViewAsAVideoCall() {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "S1", "Door");
        HomeActivity home = logInAsAnn();
        // The host's part: the app is the running task and the ringtone can be played.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = home.getComponentName();
        // The app checks whether it is in front by looking at the running tasks; this puts the
        // home screen on top of the only task.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // Every data source gets a 3000 ms length and no preparation delay, so the ringtone player
        // can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));

        Dialog call = ring();
        assertEquals("Someone at the door", textOf(call.getWindow().getDecorView(), R.id.tip_tv));
        click(call.findViewById(R.id.hang_up_img));
        assertFalse(call.isShowing());
        // Hanging up also leaves no notification behind for the call.
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        // A second push rings again; answering this time opens live view, with the call flag set
        // to 1 in the camera it passes.
        click(ring().findViewById(R.id.video_img));
        ControlActivity live = next(home, ControlActivity.class);
        assertEquals(1, ((DeviceInfoBean) live.getIntent().getSerializableExtra("camera")).getIsVideoCall());
        // No camera links to the server stand-in, so it answers that the camera is not online.
        waitUntil(() -> "Offline".equals(textOf(live, R.id.status_tip_tv)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the "starting video call" progress closed
        click(live, R.id.close_button);
        assertTrue(live.isFinishing());
    }

    @Test
    public void shareExperienceOfferSendsItsReminderOnceAndOpensTheChat() {
        server.addAccount("ann", "secret1");
        HomeActivity home = logInAsAnn();

        // On login the offer dialog shows; tapping its image opens the chat page and closes the
        // dialog.
        click(dialogWith(R.id.giveaway_img).findViewById(R.id.giveaway_img));
        WebViewActivity chat = next(home, WebViewActivity.class);
        assertTrue(chat.getIntent().getStringExtra("url").contains("/pages/help/open_chat?uid=ann&"));
        assertNull(dialogWith(R.id.giveaway_img));

        // The server stops offering the share-experience reminder once the app has reported it
        // sent; the wait makes sure that report arrived before the app starts again.
        waitUntil(() -> !server.offersShareExp("ann"));
        // A second start through the login screen, which goes on to home with the saved login,
        // checks that the offer dialog does not come back.
        LoginActivity remembered = launch(LoginActivity.class);
        idleFor(1000);
        home(remembered);
        idleFor(1000);
        assertNull(dialogWith(R.id.giveaway_img));
    }

    @Test
    public void rowHelpOpensTheHelpPage() {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "S1", "Door");
        // Status 0 makes the camera offline, which gives its row the panel with the help button.
        server.setCameraField("S1", "status", 0);
        HomeActivity home = logInAsAnn();

        click(home, R.id.rb_02);

        // The row's offline panel, which holds this button, is one that the app never shows, so
        // no person can tap it: the test presses it as the row's code would take a tap.
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        list.getChildAt(0).findViewById(R.id.help_button).performClick();

        WebViewActivity help = next(home, WebViewActivity.class);
        assertEquals("Help", help.getIntent().getStringExtra("title"));
        assertTrue(loadedUrl(help).startsWith("http://help.camera.example/helps?uid=ann&"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void onlyPackagesEndingInUnderSevenDaysOrUsedUpAreRemindedAndACloudOneOpensCloudStorage() {
        server.addAccount("ann", "secret1");
        // Each helper call adds a camera for the test account; the three SIM cases are six days
        // (reminded), seven days (not reminded) and a stopped card whose expiry is far off
        // (reminded as used up).
        sim("S1", "Sim in 6 days", "USING", inDays(6));
        sim("S2", "Sim in 7 days", "USING", inDays(7));
        sim("S3", "Sim used up", "STOP", inDays(90));
        // Cloud packages follow the same rule: two days left is reminded, thirty is not.
        cloud("S4", "Cloud in 2 days", inDays(2));
        cloud("S5", "Cloud in 30 days", inDays(30));
        HomeActivity home = logInAsAnn();

        RecyclerView rows = dialogWith(R.id.toUp_btn).findViewById(R.id.view_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(textOf(rows.getChildAt(i), R.id.device_name_tv));
        }
        // Rows keep the order the cameras were added, so the stopped card S3 is row 1 and the
        // cloud camera S4 is row 2.
        assertEquals("[Sim in 6 days(S1), Sim used up(S3), Cloud in 2 days(S4)]", names.toString());
        assertEquals("Your data is used up", textOf(rows.getChildAt(1), R.id.status_tv));

        // Choosing the cloud row makes the same top-up button open cloud storage for S4 instead of
        // a SIM page.
        click(rows.getChildAt(2));
        click(dialogWith(R.id.toUp_btn).findViewById(R.id.toUp_btn));
        CloudHomeActivity cloud = next(home, CloudHomeActivity.class);
        assertEquals("S4", ((DeviceInfoBean) cloud.getIntent().getSerializableExtra("camera")).getSid());
    }

    @Test
    public void onlyFullAdvertisingWithTheMakersCodeCountsAndAnUnknownModelKeepsItsName() {
        logInWithBluetooth();

        // This code differs from the maker's code, so the peripheral is ignored.
        SimulatedRadio.add(peripheral("11:00:00:00:00:01", "Other", advertising(0x4A49, "JH-C100", "B001", 14)));
        // Thirteen bytes cut off the last sid byte, so this short record is ignored.
        SimulatedRadio.add(peripheral("11:00:00:00:00:02", "Short", advertising(0x4A48, "JH-C100", "B002", 13)));
        SimulatedRadio.add(peripheral("11:00:00:00:00:03", "JHB-X", advertising(0x4A48, "JH-X999", "B003", 14)));
        // The same address reported twice counts once, so the title still says one device.
        SimulatedRadio.add(peripheral("11:00:00:00:00:03", "JHB-X", advertising(0x4A48, "JH-X999", "B003", 14)));
        idleFor(1000);

        Dialog dialog = dialogWith(R.id.add_btn);
        assertEquals("1 new devices found", textOf(dialog.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView grid = dialog.findViewById(R.id.view_list);
        // "JH-X999" has no server model name, so the row falls back to the broadcast name.
        assertEquals("JHB-X", textOf(grid.getChildAt(0), R.id.device_tv));
    }

    // ---------------------------------------------------------------- helpers

    /** A "requestVideo" push from camera S1; returns the call dialog it brings up. */
    private Dialog ring() {
        // The intent extras mirror a push's data fields; devName and body are what the call dialog
        // shows.
        Intent push = new Intent(app, MyFirebaseMessagingService.class).putExtra("type", "requestVideo")
                .putExtra("sid", "S1").putExtra("uid", "ann").putExtra("devName", "Door")
                .putExtra("title", "Door").putExtra("body", "Someone at the door");
        // Creating the service and passing it the intent stands in for the host's delivery of the
        // message.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        // The call dialog is posted to the main thread, so the looper must run before it can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        return dialogWith(R.id.video_img);
    }

    /** From the start screen to the home screen, given a second for its first replies. */
    private HomeActivity logInAsAnn() {
        HomeActivity home = logIn("ann", "secret1");
        // The second of idle time lets the home screen's first server replies arrive, including
        // the reminder and offer dialogs.
        idleFor(1000);
        return home;
    }

    /** Bluetooth on and allowed, one known model; logged in with the model names fetched. */
    private HomeActivity logInWithBluetooth() {
        // Scanning needs these permissions and an enabled adapter; without them no peripheral from
        // SimulatedRadio would be seen.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        server.addAccount("ann", "secret1");
        server.addModel("JH-C100", "Garden Cam");
        HomeActivity home = logInAsAnn();
        // The model names are cached in shared data after login; the scan must not run before they
        // arrive, or a camera would show its broadcast name instead of its model name.
        waitUntil(() -> SpUtil.getShareData("deviceModelName").contains("Garden Cam"));
        return home;
    }

    private void sim(String sid, String name, String cardStatus, String expires) {
        server.addCamera("ann", sid, name);
        // The ICCID is "8986" plus the sid, so S1 gets "8986S1".
        server.setSim(sid, "8986" + sid, cardStatus, null, expires);
    }

    private void cloud(String sid, String name, String dueDate) {
        server.addCamera("ann", sid, name);
        // A cloud status of "1" with a due date is what puts a camera's cloud package under the
        // reminder rule.
        server.setCameraField(sid, "cloudStatus", "1");
        server.setCameraField(sid, "cloudDueDate", dueDate);
    }

    /** An advertising record with one manufacturer-data structure of n bytes: a byte, the code, model type, sid. */
    private static byte[] advertising(int code, String type, String sid, int n) {
        // Layout of the 14 data bytes: byte 0 stays zero, bytes 1 and 2 hold the code high byte
        // first, bytes 3 to 9 the first 7 bytes of type, bytes 10 to 13 the first 4 bytes of sid.
        // The type must be at least 7 bytes long, the sid at least 4 and n at most 14, or
        // arraycopy throws.
        byte[] data = new byte[14];
        data[1] = (byte) (code >> 8);
        data[2] = (byte) code;
        System.arraycopy(type.getBytes(), 0, data, 3, 7);
        System.arraycopy(sid.getBytes(), 0, data, 10, 4);
        // The record is one advertising structure: a length byte counting the type byte and the
        // data, type 0xFF for manufacturer-specific data, then the first n data bytes. For n = 14
        // the record is 16 bytes and its length byte is 15.
        byte[] record = new byte[n + 2];
        record[0] = (byte) (n + 1);
        record[1] = (byte) 0xFF;
        System.arraycopy(data, 0, record, 2, n);
        return record;
    }

    private static SimulatedRadio.Peripheral peripheral(String mac, String name, byte[] record) {
        // The name comes before the address here, the reverse of this helper's parameter order.
        return new SimulatedRadio.Peripheral(name, mac, record, new ArrayList<>(), null);
    }

    /** The showing dialog that holds the view id, or null. */
    private static Dialog dialogWith(int id) {
        // Dialogs are checked in the order Robolectric recorded them being shown; dismissed ones
        // are skipped, so a closed dialog yields null even if it held the view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /** The web view loads the server's SIM page, which shows the card of the signed-in user's camera. */
    private void assertSimPage(WebViewActivity web, String iccid) throws Exception {
        String url = loadedUrl(web);
        // The URL goes in the message so a failing prefix check shows what was loaded.
        assertTrue(url, url.startsWith(server.getUrl() + "getSimInfo.do?"));
        // The page is fetched over HTTP from the server, so the check covers what the user would
        // see, not just the URL.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<td>" + iccid + "</td>"));
        }
    }

    private static String inDays(int days) {
        // Counts from now in the default time zone; adding days rolls over month and year ends, so
        // a date three days before a month's end lands in the next month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
