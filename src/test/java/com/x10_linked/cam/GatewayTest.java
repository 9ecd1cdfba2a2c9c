/*
 * Drives the home screen's gateway tab, and the gateway and sensor screens it opens, against the
 * server's gateway store. Each test seeds gateways and terminals through gateways before
 * gatewayTab logs in, since the tab loads its list once opened. It then acts on views and dialogs
 * and checks both the screen and the stored fields the app's requests changed. The helpers play
 * the host's part: touch gestures for the pull-to-reload, activity results through back, the
 * popup's focus return, and the scanner's camera surface and decode message.
 */
package com.x10_linked.cam;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camera.activity.HomeActivity;
import com.camera.activity.camera.settings.alarm.AlarmSetNewActivity;
import com.camera.activity.gateway.AddTerminalActivity;
import com.camera.activity.gateway.AddTerminalToQrActivity;
import com.camera.activity.gateway.GatewaySetActivity;
import com.camera.activity.gateway.TerminalRelActivity;
import com.camera.activity.gateway.TerminalSetActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solrinor.business.ITHKGateWayManager;
import com.x10_linked.cam.standin.GatewayApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Gateway tab (GateWayFrag) and the gateway and sensor screens it opens. */
public class GatewayTest extends AppTest {
    /**
     * The server's gateway store; tests seed it and read back the fields the app wrote.
     */
    private GatewayApi gateways;

    @Before
    public void account() {
        // Gives every media source an empty MediaInfo, so the shadow player accepts any sound the
        // app plays instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the host plays sounds
        gateways = server.gateways;
        server.addAccount("ann", "secret1");
    }

    /** The sensor names the grid shows, after the header row. */
    private static List<String> sensors(HomeActivity home) {
        GridView grid = home.findViewById(R.id.gateway_device_listview_grid);
        List<String> names = new ArrayList<>();
        // each row as the adapter makes it: rows below the screen's edge have no child view yet
        for (int i = 2; i < grid.getAdapter().getCount(); i++) {
            // getView with no convertView builds each row fresh from the adapter.
            names.add(textOf(grid.getAdapter().getView(i, null, grid), R.id.magic_box_name_txt));
        }
        return names;
    }

    private static MotionEvent touch(long down, int action, float y) {
        // Every event shares the gesture's down time, so the frame layout sees one drag; x stays
        // at 50 and only y changes.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 50, y, 0);
    }

    /** The user pulls the grid down and lets go; the reload is sent. */
    private void pullDown(HomeActivity home) {
        View ptr = home.findViewById(R.id.ptrClassicFrameLayout);
        long down = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 10));
        // After the down at 10, 21 moves go from 40 to 640 in 30-pixel steps, a 630-pixel drag
        // before the release.
        for (int y = 40; y <= 640; y += 30) {
            ptr.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, y));
        }
        ptr.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 640));
        waitUntil(() -> true); // the header slides in
        idleFor(1000); // the app reloads a second after the pull
    }

    /** The host delivers the screen's result to the one that started it. */
    private static void back(Activity child, Activity parent) {
        // Passes the child's start intent, result code and data to the parent so its
        // onActivityResult runs; call it once the child has finished.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Types into the latest dialog's field and taps its OK. */
    private static void answer(String text) {
        // The same dialog layout serves names, remarks and passwords, with name_edt as its one
        // field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.name_edt)).setText(text);
        click(dialog.findViewById(R.id.ok_btn));
    }

    /** Picks the hours in the alarm time dialog and confirms. */
    private static void pickHours(int start, int end) {
        // Progress values are the hours, so (8, 20) shows as 8:00~20:00.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.start_progress)).setProgress(start);
        ((SeekBar) dialog.findViewById(R.id.end_progress)).setProgress(end);
        click(dialog.findViewById(R.id.ok_btn));
    }

    /** Taps the grid's cell of the nth sensor. */
    private <T extends Activity> T openSensor(HomeActivity home, int n, Class<T> screen) {
        GridView grid = home.findViewById(R.id.gateway_device_listview_grid);
        // Grid positions 0 and 1 are the header row, so sensor n is cell n + 2; getChildAt only
        // reaches cells on screen.
        grid.performItemClick(grid.getChildAt(n + 2), n + 2, 0);
        return next(home, screen);
    }

    /** Logs in and opens the Gateway tab; its gateway list has loaded. */
    private HomeActivity gatewayTab() {
        HomeActivity home = logIn("ann", "secret1");
        // rb_03 is the gateway tab.
        click(home, R.id.rb_03);
        // The header shows from the start; its sensor count is written once the list has loaded.
        waitUntil(() -> home.findViewById(R.id.tv_status) != null
                && ((TextView) home.findViewById(R.id.tv_status)).length() > 0);
        return home;
    }

    /** Taps the title and picks the nth gateway in the list that drops down. */
    private void pick(HomeActivity home, int n) {
        click(home, R.id.tvTitle);
        // The drop-down list is the content of the latest popup window, and its item n is gateway
        // n in list order.
        ListView picker = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        picker.performItemClick(picker.getChildAt(n), n, n);
        // the window manager gives the screen its focus back when the list closes
        home.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
        idleFor(10);
    }

    /** The scanner's camera surface comes up and it reads the text (the host's part). */
    private static void scan(AddTerminalToQrActivity qr, String text) {
        SurfaceView preview = qr.findViewById(R.id.preview_view);
        // surfaceCreated is called on a copy of the callback list, so a callback that changes the
        // list while the camera opens cannot break the loop.
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceCreated(holder);
        }
        // Posts the decode result as the scanner's decode thread would: a QR code Result carrying
        // the text.
        qr.getHandler().obtainMessage(R.id.decode_succeeded, new Result(text, null, null, BarcodeFormat.QR_CODE)).sendToTarget();
        idleFor(100);
    }

    @Test
    public void theTabListsTheGatewaysSensorsAndAPullReloadsThem() {
        gateways.addGateway("ann", "GW01", "Home");
        gateways.addGateway("ann", "GW02", "Office");
        // GW01 is offline, so the online GW02 is listed and shown first.
        gateways.setGatewayField("GW01", "status", 0);
        gateways.addTerminal("GW01", "D1", "001", "Front door");
        gateways.addTerminal("GW01", "S1", "105", "Lamp plug");
        gateways.addTerminal("GW02", "P1", "003", "Desk PIR");
        HomeActivity home = gatewayTab();
        // online gateways first
        waitUntil(() -> sensors(home).size() == 1);
        assertEquals("Office", textOf(home, R.id.tvTitle));
        assertEquals(List.of("Desk PIR"), sensors(home));
        // Item 1 is now Home; picking it reloads the grid with its two sensors and the offline
        // status.
        pick(home, 1);
        assertEquals("Home", textOf(home, R.id.tvTitle));
        waitUntil(() -> sensors(home).equals(List.of("Front door", "Lamp plug")));
        assertTrue(textOf(home, R.id.tv_gateway_status).endsWith(home.getString(R.string.off_line)));
        // A sensor added on the server only shows after the pull reload.
        gateways.addTerminal("GW01", "P2", "003", "Hall PIR");
        pullDown(home);
        waitUntil(() -> sensors(home).size() == 3);
    }

    @Test
    public void theAlarmSwitchAndItsHoursHoldAfterAReload() {
        gateways.addGateway("ann", "GW01", "Home");
        HomeActivity home = gatewayTab();
        CheckBox alarm = home.findViewById(R.id.cbGateWayAlarm);
        assertFalse(alarm.isChecked());
        // Checking the switch stores alarmStatus 1 and reveals the hours row.
        click(alarm);
        waitUntil(() -> home.findViewById(R.id.rlGataWayAlarmTime).getVisibility() == View.VISIBLE);
        assertEquals("1", gateways.gatewayField("GW01", "alarmStatus"));
        click(home, R.id.rlGataWayAlarmTime);
        pickHours(8, 20);
        // Right after picking, the hours show unpadded. After the reload they come back
        // zero-padded, and the switch stays on.
        waitUntil(() -> textOf(home, R.id.tvGateWayAlarmTime).equals("8:00~20:00"));
        pullDown(home);
        waitUntil(() -> textOf(home, R.id.tvGateWayAlarmTime).equals("08:00~20:00"));
        assertTrue(alarm.isChecked());
        click(alarm);
        waitUntil(() -> "0".equals(gateways.gatewayField("GW01", "alarmStatus")));
    }

    @Test
    public void aSocketSwitchesOnAndOffFromTheGrid() {
        gateways.addGateway("ann", "GW01", "Home");
        gateways.addTerminal("GW01", "S1", "105", "Lamp plug");
        HomeActivity home = gatewayTab();
        View cell = ((GridView) home.findViewById(R.id.gateway_device_listview_grid)).getChildAt(2);
        // Cell 2 is the first sensor's; its on and off buttons store state 001 and 002.
        click(cell.findViewById(R.id.img_on));
        waitUntil(() -> "001".equals(gateways.terminalField("GW01", "S1", "state")));
        click(cell.findViewById(R.id.img_off));
        waitUntil(() -> "002".equals(gateways.terminalField("GW01", "S1", "state")));
    }

    @Test
    public void gatewaySettingsRenameRemarkAndDeleteWithThePassword() {
        gateways.addGateway("ann", "GW01", "Home");
        HomeActivity home = gatewayTab();
        click(home, R.id.llGateWay);
        GatewaySetActivity set = next(home, GatewaySetActivity.class);
        click(set, R.id.rlName);
        // The rename shows on the settings screen; the remark is also checked in the store.
        answer("Upstairs");
        waitUntil(() -> textOf(set, R.id.tv_name).equals("Upstairs"));
        click(set, R.id.rlRemark);
        answer("By the stairs");
        waitUntil(() -> textOf(set, R.id.tv_remark).equals("By the stairs"));
        assertEquals("By the stairs", gateways.gatewayField("GW01", "remark"));
        click(set, R.id.btn_delete);
        // A wrong password keeps the gateway and toasts the password error; the account's own
        // password deletes it and finishes the screen.
        answer("wrong");
        waitForToast();
        assertEquals(set.getString(R.string.login_psd_error), toast());
        click(set, R.id.btn_delete);
        answer("secret1");
        waitUntil(set::isFinishing);
        assertNull(gateways.gatewayField("GW01", "name"));
        back(set, home);
        // With no gateway left, the tab shows its add layout once it gets the result.
        assertEquals(View.VISIBLE, home.findViewById(R.id.add_layout).getVisibility());
    }

    @Test
    public void gatewaySettingsSetTheAlarmAndItsHours() {
        gateways.addGateway("ann", "GW01", "Home");
        HomeActivity home = gatewayTab();
        click(home, R.id.llGateWay);
        GatewaySetActivity set = next(home, GatewaySetActivity.class);
        // The alarm row reads as off for a new gateway.
        assertEquals(set.getString(R.string.camera_not_open), textOf(set, R.id.tv_alarm));
        click(set, R.id.rlAlarm);
        AlarmSetNewActivity alarm = next(set, AlarmSetNewActivity.class);
        click(alarm, R.id.cb_alarm);
        waitUntil(() -> alarm.findViewById(R.id.rlAlarmTime).getVisibility() == View.VISIBLE);
        click(alarm, R.id.rlAlarmTime);
        // Hours from 22 to 6 cross midnight; the store keeps the end hour as 6 and the alarm on.
        pickHours(22, 6);
        waitUntil(() -> textOf(alarm, R.id.tv_AlarmTime).equals("22:00~6:00"));
        assertEquals("6", gateways.gatewayField("GW01", "alarmEndTime"));
        assertEquals("1", gateways.gatewayField("GW01", "alarmStatus"));
        alarm.onBackPressed();
        back(alarm, set);
        // The settings screen shows the hours zero-padded once the alarm screen's result arrives.
        assertEquals("22:00~06:00", textOf(set, R.id.tv_alarm));
    }

    @Test
    public void aSensorIsAddedByItsQrCode() {
        // The camera permission is granted before the scanner opens, so it can start without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        gateways.addGateway("ann", "GW01", "Home");
        HomeActivity home = gatewayTab();
        click(home, R.id.imgBtnLeft);
        AddTerminalToQrActivity qr = next(home, AddTerminalToQrActivity.class);
        scan(qr, "https://example.com/");
        // Text that is not a code and serial pair is refused with a toast, and the scanner stays
        // open.
        assertEquals(qr.getString(R.string.add_terminal_qr_error), toast());
        // A code and serial pair is accepted, and the new sensor is listed under the terminal_hwrt
        // string.
        scan(qr, "code:003&sn:PIR9");
        waitUntil(qr::isFinishing);
        back(qr, home);
        waitUntil(() -> sensors(home).equals(List.of(home.getString(R.string.terminal_hwrt))));
    }

    @Test
    public void aSensorIsAddedByHandAndAnUnknownCodeIsRefused() {
        gateways.addGateway("ann", "GW01", "Home");
        HomeActivity home = gatewayTab();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.imgBtnLeft);
        AddTerminalToQrActivity qr = next(home, AddTerminalToQrActivity.class);
        click(qr, R.id.imgbtnRight);
        AddTerminalActivity add = next(qr, AddTerminalActivity.class);
        // Code 999 is refused with a request error; the serial stays typed when the code is
        // changed to 105.
        type(add, R.id.edt_code, "999");
        type(add, R.id.edt_sn, "PLUG7");
        click(add, R.id.btn_add);
        waitForToast();
        assertEquals(add.getString(R.string.request_error), toast());
        type(add, R.id.edt_code, "105");
        click(add, R.id.btn_add);
        waitUntil(add::isFinishing);
        back(add, qr);
        // The add screen's result also finishes the scanner, whose own result then reaches the
        // tab.
        assertTrue(qr.isFinishing());
        back(qr, home);
        // The code 105 sensor appears under the terminal_cz string.
        waitUntil(() -> sensors(home).equals(List.of(home.getString(R.string.terminal_cz))));
    }

    @Test
    public void sensorSettingsRenameControlBindAndDelete() {
        gateways.addGateway("ann", "GW01", "Home");
        gateways.addTerminal("GW01", "S1", "105", "Lamp plug");
        gateways.addTerminal("GW01", "D1", "001", "Front door");
        HomeActivity home = gatewayTab();
        // Sensor 0 is the first one added, the lamp plug.
        TerminalSetActivity set = openSensor(home, 0, TerminalSetActivity.class);
        click(set, R.id.rlName);
        answer("Heater plug");
        waitUntil(() -> textOf(set, R.id.tv_name).equals("Heater plug"));
        click(set, R.id.rlControl);
        // Confirming the control dialog switches the socket on, to state 001.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        waitUntil(() -> "001".equals(gateways.terminalField("GW01", "S1", "state")));
        click(set, R.id.rlBind);
        View start = ShadowDialog.getLatestDialog().findViewById(R.id.start_bind_tv);
        click(start);
        // The bind dialog's start button marks the sensor bound in the store.
        waitUntil(() -> "1".equals(gateways.terminalField("GW01", "S1", "bound")));
        click(start);
        // Deleting the sensor finishes the screen; after its result, the grid keeps only the door
        // sensor.
        click(set, R.id.btn_delete);
        waitUntil(set::isFinishing);
        back(set, home);
        waitUntil(() -> sensors(home).equals(List.of("Front door")));
    }

    @Test
    public void sensorsAreLinkedToTheSirenAndTheLinksHold() {
        gateways.addGateway("ann", "GW01", "Home");
        gateways.addTerminal("GW01", "A1", "104", "Siren");
        gateways.addTerminal("GW01", "S1", "105", "Lamp plug");
        gateways.addTerminal("GW01", "D1", "001", "Front door");
        gateways.addTerminal("GW01", "P1", "003", "Hall PIR");
        HomeActivity home = gatewayTab();
        // Sensor 0 is the siren; its link screen lists two rows, the second being Hall PIR.
        TerminalSetActivity set = openSensor(home, 0, TerminalSetActivity.class);
        click(set, R.id.rlTerminalRel);
        TerminalRelActivity rel = next(set, TerminalRelActivity.class);
        ListView list = rel.findViewById(R.id.terminal_rel_listview);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Hall PIR", textOf(list.getChildAt(1), R.id.tv_name));
        click(list.getChildAt(1).findViewById(R.id.cb_bind));
        // Checking the row links only P1, while D1 keeps 0.
        waitUntil(() -> "1".equals(gateways.terminalField("GW01", "P1", "isaomrel")));
        assertEquals("0", gateways.terminalField("GW01", "D1", "isaomrel"));
        click(set, R.id.rlTerminalRel);
        TerminalRelActivity again = next(set, TerminalRelActivity.class);
        ListView list2 = again.findViewById(R.id.terminal_rel_listview);
        // A fresh link screen reads the stored link back as checked, and unchecking it stores 0
        // again.
        waitUntil(() -> list2.getChildCount() == 2);
        CheckBox linked = list2.getChildAt(1).findViewById(R.id.cb_bind);
        assertTrue(linked.isChecked());
        click(linked);
        waitUntil(() -> "0".equals(gateways.terminalField("GW01", "P1", "isaomrel")));
    }

    @Test
    public void thePickedGatewayIsTheOneSwitchedAndDeletingItFallsBackToTheOther() {
        gateways.addGateway("ann", "GW01", "Home");
        gateways.addGateway("ann", "GW02", "Office");
        gateways.addTerminal("GW01", "D1", "001", "Front door");
        HomeActivity home = gatewayTab();
        // Both gateways are online here and item 1 is Office, so the alarm switch acts on GW02
        // only.
        pick(home, 1);
        click(home, R.id.cbGateWayAlarm);
        waitUntil(() -> "1".equals(gateways.gatewayField("GW02", "alarmStatus")));
        assertEquals("0", gateways.gatewayField("GW01", "alarmStatus"));
        click(home, R.id.llGateWay);
        GatewaySetActivity set = next(home, GatewaySetActivity.class);
        assertEquals("Office", textOf(set, R.id.tv_name));
        // Deleting the picked gateway returns the tab to the remaining one, Home, with its sensor.
        click(set, R.id.btn_delete);
        answer("secret1");
        waitUntil(set::isFinishing);
        back(set, home);
        assertEquals("Home", textOf(home, R.id.tvTitle));
        waitUntil(() -> sensors(home).equals(List.of("Front door")));
    }

    @Test
    public void aReloadAfterThePickedGatewayWasDeletedElsewhereShowsTheOneLeft() {
        gateways.addGateway("ann", "GW01", "Home");
        gateways.addGateway("ann", "GW02", "Office");
        gateways.addTerminal("GW01", "D1", "001", "Front door");
        HomeActivity home = gatewayTab();
        pick(home, 1);
        assertEquals("Office", textOf(home, R.id.tvTitle));
        // the account's other phone deletes it
        new ITHKGateWayManager(home).deleteGateway("GW02", "secret1");
        // The store is polled until GW02 is gone; the open tab is not told and still shows it
        // until the pull below.
        waitUntil(() -> gateways.gatewayField("GW02", "name") == null);
        // The reload finds the picked gateway gone and shows Home and its sensor.
        pullDown(home);
        waitUntil(() -> sensors(home).equals(List.of("Front door")));
        assertEquals("Home", textOf(home, R.id.tvTitle));
    }

    @Test
    public void aSensorOfAnOfflineGatewayStays() {
        gateways.addGateway("ann", "GW01", "Home");
        gateways.addTerminal("GW01", "S1", "105", "Lamp plug");
        gateways.setGatewayField("GW01", "status", 0);
        HomeActivity home = gatewayTab();
        TerminalSetActivity set = openSensor(home, 0, TerminalSetActivity.class);
        // With the gateway offline, the delete is refused with a toast, the screen stays open and
        // the store keeps the sensor.
        click(set, R.id.btn_delete);
        waitForToast();
        assertEquals(set.getString(R.string.gateway_offliine), toast());
        assertFalse(set.isFinishing());
        assertEquals("Lamp plug", gateways.terminalField("GW01", "S1", "name"));
    }

    @Test
    public void aGuestOfASharedGatewayCannotRenameIt() {
        server.addAccount("bob", "secret2");
        // The other account adds GW01 first, so the test account holds it only as a shared
        // gateway.
        gateways.addGateway("bob", "GW01", "Home");
        gateways.addGateway("ann", "GW01", "Home");
        HomeActivity home = gatewayTab();
        click(home, R.id.llGateWay);
        GatewaySetActivity set = next(home, GatewaySetActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        click(set, R.id.rlName);
        click(set, R.id.rlRemark);
        // Neither tap opens a dialog: the latest dialog is still the one from before.
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
