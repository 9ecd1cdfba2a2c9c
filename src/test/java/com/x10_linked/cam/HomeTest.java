/*
 * Covers the home screen's five-tab pager, routing of pushed notifications and events, the
 * double-back exit and the camera list's loading, refresh, snapshots, row size, status icons and
 * drag reordering. Tests log in through the shared AppTest helpers, switch tabs with radio-button
 * clicks and read state back from views: listed gives the row names, shownPage the fragment on
 * screen, topIconOf a tab's icon. Pushes are delivered by creating MyFirebaseMessagingService with
 * a data intent; the notification's saved intent or an Events subscriber on the default EventBus
 * then shows where each push went. Touch helpers replay pull and drag gestures as raw
 * MotionEvents.
 */
package com.x10_linked.cam;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.camera.activity.CameraFrag;
import com.camera.activity.GateWayFrag;
import com.camera.activity.HomeActivity;
import com.camera.activity.HomeFrag;
import com.camera.activity.MainActivity;
import com.camera.activity.MessageFrag;
import com.camera.activity.MineFrag;
import com.camera.activity.login.LoginActivity;
import com.camera.lib.eventbus.EventCenter;
import com.camera.receiver.MyFirebaseMessagingService;
import com.solrinor.bean.PushNoticBean;
import com.solrinor.utils.ConfigInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's tabs and push routing, and the camera list (CameraFrag, Camera2Adapter). */
public class HomeTest extends AppTest {

    /** The device names the camera list shows, top to bottom. */
    private static List<String> listed(HomeActivity home) {
        // Only rows currently attached to the RecyclerView are read, so the names come from
        // laid-out rows, not from the whole adapter.
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.deviceName)).getText().toString());
        }
        return names;
    }

    private HomeActivity cameraTab() {
        // The account must already be on the server; rb_02 is the camera tab when all five tabs
        // are present.
        HomeActivity home = logIn("ann", "secret1");
        click(home, R.id.rb_02);
        return home;
    }

    private static MotionEvent touch(long down, int action, float x, float y) {
        // Every event of one gesture shares the down time while the event time is now; meta state
        // is 0.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** The user pulls the camera list down and lets go. */
    private void pullDown(HomeActivity home) {
        View ptr = home.findViewById(R.id.ptrClassicFrameLayout2);
        long down = SystemClock.uptimeMillis();
        // Down near the top, then 21 moves of 30 px from 40 to 640, then up at 640: a long pull
        // that passes the refresh threshold before release.
        ptr.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 50, 10));
        for (int y = 40; y <= 640; y += 30) {
            ptr.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 50, y));
        }
        ptr.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 50, 640));
    }

    /** The user long-presses the first row and drags it below the second. */
    private void dragFirstRowDown(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        View second = list.getChildAt(1);
        float x = list.getWidth() / 2f;
        float y = list.getChildAt(0).getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, x, y));
        // Holding still for a second is longer than the long-press timeout, so the drag starts
        // before any move is sent.
        idleFor(1000);
        // Moves go in 10 px steps with a 16 ms idle after each, letting the list animate as it
        // would under a real finger, until the pointer reaches the second row's bottom.
        for (float to = y; to <= second.getBottom(); to += 10) {
            list.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, x, to));
            idleFor(16);
        }
        list.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, x, second.getBottom()));
    }

    private static Drawable snapshot(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        return ((ImageView) list.getChildAt(0).findViewById(R.id.img)).getDrawable();
    }

    private static int iconOf(View row, int id) {
        // Robolectric records the resource each drawable was inflated from; comparing those ids
        // checks which icon is set.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static boolean bigRows(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        // Only the big row layout contains button_ll, so its presence in the first row tells which
        // size is in use.
        return list.getChildAt(0).findViewById(R.id.button_ll) != null;
    }

    private static Class<?> shownPage(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.xvpContainer);
        // The class of the fragment the adapter gives for the current index is the page on screen,
        // whatever the tab order.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getClass();
    }

    /** Delivers a push as the Firebase service gets it (the host's part of starting the service). */
    private void push(String type) {
        Intent intent = new Intent(app, MyFirebaseMessagingService.class).putExtra("type", type)
                .putExtra("sid", "CAM001").putExtra("uid", "ann").putExtra("title", "Hall").putExtra("body", type);
        // Unlike ring in the services tests, the main looper is not idled here; the caller does
        // that when it needs posted work.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /** The screen the latest notification opens when tapped. */
    private Intent tapLatestNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // The last notification posted is the latest; with no notification the list is empty and
        // the lookup throws.
        return shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
    }

    private static int topIconOf(HomeActivity home, int tab) {
        // Index 1 of the compound drawables is the top one, the tab's icon.
        Drawable top = ((RadioButton) home.findViewById(tab)).getCompoundDrawables()[1];
        return shadowOf(top).getCreatedFromResId();
    }

    /** Receives what is posted on the app's event bus. */
    public static class Events {
        public final List<EventCenter> got = new ArrayList<>();

        /**
         * EventBus finds this public method by its name and delivers each posted EventCenter on
         * the main thread.
         */
        public void onEventMainThread(EventCenter event) {
            got.add(event);
        }
    }

    @Test
    public void tabsSwitchWithTheRadioButtons() {
        server.addAccount("ann", "secret1");
        HomeActivity home = logIn("ann", "secret1");
        assertEquals(HomeFrag.class, shownPage(home));
        click(home, R.id.rb_02);
        assertEquals(CameraFrag.class, shownPage(home));
        click(home, R.id.rb_03);
        assertEquals(GateWayFrag.class, shownPage(home));
        click(home, R.id.rb_04);
        assertEquals(MessageFrag.class, shownPage(home));
        click(home, R.id.rb_05);
        assertEquals(MineFrag.class, shownPage(home));
    }

    @Test
    public void withoutHomeAndGatewayPagesTheTabsShiftLeft() {
        server.addAccount("ann", "secret1");
        // Turning off the home and gateway pages leaves three tabs, so the camera page comes first
        // and rb_02 and rb_03 move on to messages and mine.
        server.showIndex = "0";
        server.showGateway = "0";
        HomeActivity home = logIn("ann", "secret1");
        assertEquals(CameraFrag.class, shownPage(home));
        click(home, R.id.rb_02);
        assertEquals(MessageFrag.class, shownPage(home));
        click(home, R.id.rb_03);
        assertEquals(MineFrag.class, shownPage(home));
        assertEquals(View.GONE, home.findViewById(R.id.rb_05).getVisibility());
    }

    @Test
    public void tappingAnAlarmPushOpensTheMessageTab() {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        // With the gateway page off, rb_03 is the message tab, which the final assertion checks.
        server.showGateway = "0";
        push("alarm");
        // The push arrives before any login; tapping its notification starts MainActivity, which
        // goes through login before reaching home.
        MainActivity tapped = launch(MainActivity.class, tapLatestNotification());
        HomeActivity home = home(logIn(openLogin(tapped), "ann", "secret1"));
        assertEquals(MessageFrag.class, shownPage(home));
        assertTrue(((RadioButton) home.findViewById(R.id.rb_03)).isChecked());
    }

    @Test
    public void aDataOnlyAlarmPushIsStillNotifiedAndPosted() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        Intent data = new Intent(app, MyFirebaseMessagingService.class).putExtra("type", "alarm")
                .putExtra("sid", "CAM001").putExtra("uid", "ann"); // no title or body
        // With no title or body, the notification and the posted event with code 11 must come from
        // the data fields alone.
        Robolectric.buildService(MyFirebaseMessagingService.class, data).create().startCommand(0, 1);
        assertEquals(MainActivity.class.getName(), tapLatestNotification().getComponent().getClassName());
        waitUntil(() -> events.got.size() == 1);
        assertEquals(11, events.got.get(0).getEventCode());
    }

    @Test
    public void tappingAVideoCallPushPostsTheCallEvent() {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        push("requestVideo");
        Intent tapped = tapLatestNotification();
        HomeActivity home = home(logIn(openLogin(launch(MainActivity.class, tapped)), "ann", "secret1"));
        Events events = new Events();
        // The subscriber is registered after login, so the single code-13 event counted here is
        // the one posted on the home screen for the tapped call push.
        EventBus.getDefault().register(events);
        idleFor(1000);
        assertEquals(1, events.got.size());
        assertEquals(13, events.got.get(0).getEventCode());
        assertEquals("CAM001", ((PushNoticBean) events.got.get(0).getData()).getSid());
    }

    @Test
    public void aVideoCallPushStillPostsTheCallEventAfterTheHomeScreenIsRecreated() {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        push("requestVideo");
        LoginActivity login = logIn(openLogin(launch(MainActivity.class, tapLatestNotification())), "ann", "secret1");
        // Home is started only as the login screen finishes, so the started intent is read once it
        // is finishing.
        waitUntil(login::isFinishing);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(login).getNextStartedActivity());
        launch(screen);
        // Recreating the screen may post the call again; each posted call event must still carry
        // its push with the sid, which the loop checks.
        screen.recreate();
        Events events = new Events();
        EventBus.getDefault().register(events);
        idleFor(1000);
        assertFalse(events.got.isEmpty());
        for (EventCenter call : events.got) {
            assertEquals(13, call.getEventCode());
            assertNotNull("a call event without its push", call.getData());
            assertEquals("CAM001", ((PushNoticBean) call.getData()).getSid());
        }
    }

    @Test
    public void aServicePushMarksTheMineTab() {
        server.addAccount("ann", "secret1");
        server.showGateway = "0";
        HomeActivity home = logIn("ann", "secret1");
        // With the gateway page off, rb_04 is the mine tab; a service push swaps its icon for the
        // red-marked selector.
        assertEquals(R.drawable.selector_tab_mine, topIconOf(home, R.id.rb_04));
        push("service");
        assertEquals(R.drawable.selector_tab_mine_red, topIconOf(home, R.id.rb_04));
    }

    @Test
    public void backTwiceExits() {
        server.addAccount("ann", "secret1");
        HomeActivity home = logIn("ann", "secret1");
        home.onBackPressed();
        assertEquals(home.getString(R.string.double_click_exit), toast());
        assertFalse(home.isFinishing());
        // The second press comes straight after the first, inside any time window the exit uses.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theListShowsTheAccountsCamerasAndAPullReloadsThem() {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        server.addCamera("ann", "CAM002", "Garden");
        HomeActivity home = cameraTab();
        waitUntil(() -> listed(home).size() == 2);
        assertEquals(List.of("Hall", "Garden"), listed(home));
        // The add-camera layout hides once the account has cameras.
        assertEquals(View.GONE, home.findViewById(R.id.add_layout_camera).getVisibility());
        server.addCamera("ann", "CAM003", "Porch");
        pullDown(home);
        waitUntil(() -> listed(home).size() == 3);
        // The pulled reload appends the new camera after the existing ones, in server order.
        assertEquals(List.of("Hall", "Garden", "Porch"), listed(home));
    }

    @Test
    public void withNoCamerasTheAddLayoutShowsAndItsRefreshLoadsNewOnes() {
        server.addAccount("ann", "secret1");
        HomeActivity home = cameraTab();
        assertEquals(View.VISIBLE, home.findViewById(R.id.add_layout_camera).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.camera_loadmoreList).getVisibility());
        server.addCamera("ann", "CAM001", "Hall");
        // With no cameras, this button refreshes the list; after loading, its progress view hides
        // and the button shows again.
        click(home, R.id.imgBtnRightCamera);
        waitUntil(() -> listed(home).size() == 1);
        assertEquals(View.GONE, home.findViewById(R.id.add_layout_camera).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.pro_refresh).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgBtnRightCamera).getVisibility());
    }

    @Test
    public void rowsShowTheSavedSnapshots() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(ConfigInfo.IMGPATH);
        dir.mkdirs();
        // Snapshots are looked up by file name as sid plus ".jpg" under the image folder, which
        // needs mounted external storage to be read.
        ImageIO.write(new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "CAM101.jpg"));
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM101", "Hall");
        HomeActivity home = cameraTab();
        // Decoded at a quarter of its width.
        waitUntil(() -> listed(home).size() == 1 && snapshot(home).getIntrinsicWidth() == 160);
    }

    @Test
    public void theRowSizeSwitchesAndIsKeptForTheNextStart() {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        HomeActivity home = cameraTab();
        waitUntil(() -> listed(home).size() == 1);
        assertTrue(bigRows(home));
        // With cameras listed, the same button switches between big and small rows instead of
        // refreshing.
        click(home, R.id.imgBtnRightCamera);
        waitUntil(() -> listed(home).size() == 1 && !bigRows(home));
        home.onBackPressed();
        home.onBackPressed();
        // Two back presses close the home screen; a fresh start from MainActivity must still show
        // small rows, so the choice is saved, not kept in memory.
        HomeActivity again = next(launch(MainActivity.class), HomeActivity.class);
        click(again, R.id.rb_02);
        waitUntil(() -> listed(again).size() == 1);
        assertFalse(bigRows(again));
    }

    @Test
    public void thePushTokenIsRegisteredAfterTheListLoads() {
        server.addAccount("ann", "secret1");
        logIn("ann", "secret1");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyFirebaseMessagingService.class.getName(), started.getComponent().getClassName());
        // The token registration service is started by the app after login; running it here plays
        // the host's part, and it stores the token under the key read next.
        Robolectric.buildService(MyFirebaseMessagingService.class, started).create().startCommand(0, 1);
        String token = app.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE).getString("token", null);
        // The token is sent to the server only after the camera list has loaded, so the wait
        // covers that load before checking.
        idleFor(3000);
        waitUntil(() -> server.pushToken("ann") != null);
        assertEquals(token, server.pushToken("ann"));
    }

    @Test
    public void rowsMarkOfflineAndLockedCameras() {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        server.addCamera("ann", "CAM002", "Garden");
        // Status 0 marks CAM001 offline and lock "1" marks CAM002 locked; rows follow server
        // order, so row 0 is CAM001.
        server.setCameraField("CAM001", "status", 0);
        server.setCameraField("CAM002", "lock", "1");
        HomeActivity home = cameraTab();
        waitUntil(() -> listed(home).size() == 2);
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.offline_img).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.offline_img).getVisibility());
        assertEquals(R.mipmap.icon_camera_play, iconOf(list.getChildAt(0), R.id.play_img));
        // A locked camera shows the lock icon where an unlocked one, even when offline, shows the
        // play icon.
        assertEquals(R.mipmap.icon_lock, iconOf(list.getChildAt(1), R.id.play_img));
    }

    @Test
    public void draggingACameraReordersTheListAndTheOrderHolds() {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        server.addCamera("ann", "CAM002", "Garden");
        HomeActivity home = cameraTab();
        waitUntil(() -> listed(home).size() == 2);
        dragFirstRowDown(home);
        // The new order is written to the server, so the server's list is the signal that the drag
        // finished.
        waitUntil(() -> server.cameras("ann").equals(List.of("CAM002", "CAM001")));
        assertEquals(List.of("Garden", "Hall"), listed(home));
        server.addCamera("ann", "CAM003", "Porch");
        pullDown(home);
        waitUntil(() -> listed(home).size() == 3);
        // A reload keeps the dragged order and places the new camera last.
        assertEquals(List.of("Garden", "Hall", "Porch"), listed(home));
    }
}
