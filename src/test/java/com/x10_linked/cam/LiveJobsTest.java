/*
 * Drives the live-view screen through its side features against the test server and camera
 * devices: the four-pane video wall, lullaby playback, the temperature and humidity overlay, a
 * video call from the phone's camera, the full-view display modes, the motion-zone editor, and the
 * gesture lock with its try limit. Each test adds cameras to the account the @Before method
 * creates, logs in and opens a screen. It then waits on state recorded by the camera or the
 * server. The helpers at the end turn taps, patterns and drags into touch events, and walk the
 * settings screens to the zone and lock screens.
 */
package com.x10_linked.cam;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.camera.activity.HomeActivity;
import com.camera.activity.MainActivity;
import com.camera.activity.camera.LockSetupActivity;
import com.camera.activity.camera.settings.AdvancedSettingsActivity;
import com.camera.activity.camera.settings.alarm.AlarmSetNewActivity;
import com.camera.activity.login.LoginActivity;
import com.solrinor.camera.ControlActivity;
import com.solrinor.camera.PlayBackVideoActivity;
import com.solrinor.widgets.ChoiceBorderView;
import com.solrinor.widgets.LockPatternView;
import com.x10_linked.cam.standin.CameraDevice;
import com.x10_linked.cam.standin.CameraLive;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live view's other jobs: video wall, lullabies, climate, video call, fisheye, motion zone, gesture lock. */
public class LiveJobsTest extends AppTest {

    /**
     * Every test here starts with the account ann / secret1 on the server; each test adds its own
     * cameras.
     */
    @Before
    public void phone() {
        server.addAccount("ann", "secret1");
    }

    /**
     * Each camera is aimed 90 degrees further than the last, so each sends a different picture and
     * a tile can be matched to one camera; live view opens on index 2, the third camera.
     */
    @Test
    public void theWallShowsFourCamerasEachItsOwnPictureFillingFromBeforeTheOpenedOne() throws Exception {
        CameraDevice[] cameras = new CameraDevice[4];
        for (int i = 0; i < 4; i++) {
            cameras[i] = camera("ann", "CAM00" + (i + 1), "Room " + (i + 1));
            cameras[i].aim(90 * i, 0);
        }
        ControlActivity live = liveView(logIn("ann", "secret1"), 2);
        waitForVideo(live);
        click(live, R.id.videoWallSwitch_ll_v);
        // the third camera, then the one after it, then those before it
        int[] order = {2, 3, 1, 0};
        int[] tiles = {R.id.cgyLayoutView_1, R.id.cgyLayoutView_2, R.id.cgyLayoutView_3, R.id.cgyLayoutView_4};
        // Tiles fill in turn: waitUntil polls until tile i holds a picture and that picture is
        // camera order[i]'s.
        for (int i = 0; i < 4; i++) {
            CameraDevice camera = cameras[order[i]];
            int tile = tiles[i];
            waitUntil(() -> tile(live, tile) != null && showsView(tile(live, tile), camera));
        }
        // Opening the wall must not add a second link to the camera already shown: each camera
        // holds exactly one, and the server gets one current.do per camera, four in all.
        for (CameraDevice camera : cameras) {
            assertEquals(1, camera.links().size());
        }
        assertEquals(4, server.requests("current.do").size());
    }

    /**
     * Tile 2 holds the second camera, Shed, so a single tap on its picture changes the title and
     * moves the background mark from tile 1 to tile 2; two taps on tile 3 then leave only the
     * third video frame shown.
     */
    @Test
    public void aTapOnAWallTilePicksItsCameraAndADoubleTapShowsThatTileAlone() throws Exception {
        String[] names = {"Hall", "Shed", "Dock"};
        for (int i = 0; i < 3; i++) {
            camera("ann", "CAM00" + (i + 1), names[i]);
        }
        ControlActivity live = liveView(logIn("ann", "secret1"), 0);
        waitForVideo(live);
        click(live, R.id.videoWallSwitch_ll_v);
        waitUntil(() -> tile(live, R.id.cgyLayoutView_2) != null && tile(live, R.id.cgyLayoutView_3) != null);
        click(picture(live, R.id.cgyLayoutView_2));
        assertEquals("Shed", textOf(live, R.id.title_center_txt));
        assertNull(live.findViewById(R.id.cgyLayoutView_1).getBackground());
        assertNotNull(live.findViewById(R.id.cgyLayoutView_2).getBackground());
        click(picture(live, R.id.cgyLayoutView_3));
        click(picture(live, R.id.cgyLayoutView_3));
        int[] tiles = {R.id.video_rl_1, R.id.video_rl_2, R.id.video_rl_3, R.id.video_rl_4};
        // i == 2 is the third frame, video_rl_3; the other three must be hidden.
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2, live.findViewById(tiles[i]).isShown());
        }
    }

    /**
     * CAM001 takes its songs from the server, and CAM002, with songModel 1, from the camera
     * itself, so only CAM001 may appear in the getSongList.do and playSong.do requests.
     */
    @Test
    public void lullabiesFromTheServerOrTheCameraPlayOnItAndTheScreenShowsWhatPlays() throws Exception {
        CameraDevice nursery = camera("ann", "CAM001", "Nursery");
        nursery.live.addSongs("Brahms", "Twinkle");
        CameraDevice cot = camera("ann", "CAM002", "Cot");
        cot.live.addSongs("Rain", "Sea");
        server.setCameraField("CAM001", "showLiveSongList", "1");
        server.setCameraField("CAM002", "showLiveSongList", "1");
        server.setCameraField("CAM002", "songModel", "1");
        HomeActivity home = logIn("ann", "secret1");

        ControlActivity live = liveView(home, 0);
        waitForVideo(live);
        // Position 2 is the second song after the album row: Twinkle here, and Sea for the cot.
        chooseSong(live, 2);
        waitUntil(() -> "Twinkle".equals(nursery.live.playing()));
        // Waits for the dialog shown while the song starts to close before leaving the screen.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(live, R.id.title_left_ll);
        // A new live view of the same camera must show the song that went on playing after the
        // first view closed.
        ControlActivity again = liveView(home, 0);
        waitUntil(() -> "Twinkle".equals(textOf(again, R.id.play_song_name_tv)));
        click(again, R.id.play_stop_ll);
        waitUntil(() -> nursery.live.playing() == null);
        click(again, R.id.title_left_ll);

        ControlActivity cotView = liveView(home, 1);
        waitForVideo(cotView);
        chooseSong(cotView, 2);
        waitUntil(() -> "Sea".equals(cot.live.playing()));
        // After one tap on the cycle button, the camera's play mode reads "3".
        click(cotView, R.id.cir_song_ll);
        waitUntil(() -> "3".equals(cot.live.mode()));
        click(cotView, R.id.play_stop_ll);
        waitUntil(() -> cot.live.playing() == null);
        for (String endpoint : new String[]{"getSongList.do", "playSong.do"}) {
            for (Map<String, String> request : server.requests(endpoint)) {
                assertEquals("CAM001", request.get("sid")); // the camera's own songs go over the link
            }
        }
    }

    @Test
    public void theOverlayShowsTheCamerasTemperatureAndHumidityAsTheyChange() throws Exception {
        CameraDevice camera = camera("ann", "CAM001", "Nursery");
        server.setCameraField("CAM001", "showLiveTemperature", "1");
        server.setCameraField("CAM001", "showLiveHumiditey", "1");
        camera.live.setClimate(21.5, 40);
        ControlActivity live = liveView(logIn("ann", "secret1"), 0);
        waitForVideo(live);
        waitUntil(() -> "21.5℃".equals(textOf(live, R.id.temperature_tv)) && "40.0%".equals(textOf(live, R.id.water_tv)));
        camera.live.setClimate(24.0, 55);
        waitUntil(() -> {
            idleFor(500);
            return "24.0℃".equals(textOf(live, R.id.temperature_tv)) && "55.0%".equals(textOf(live, R.id.water_tv));
        });
    }

    /**
     * Grants camera and microphone permission and registers a front camera at index 0, so the
     * phone has a camera to open for the call.
     */
    @Test
    public void aVideoCallSendsThePhonesPictureToTheCameraUntilHangingUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        CameraDevice camera = camera("ann", "CAM001", "Door");
        server.setCameraField("CAM001", "isScreenCamera", "1");
        ControlActivity live = liveView(logIn("ann", "secret1"), 0);
        waitForVideo(live);

        click(live, R.id.video_call_LL_V);
        waitUntil(camera.live::calling);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // "starting video call"
        SurfaceView preview = live.findViewById(R.id.sfv);
        assertEquals(View.VISIBLE, preview.getVisibility());
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder()); // the host's part: the preview's surface is there
        }
        // Reaches the phone camera the app opened, held in the private field camera of its
        // mCameraHelper, so preview frames can be fed to it.
        Camera phone = (Camera) field(field(live, "mCameraHelper"), "camera");
        // One YUV 4:2:0 frame of CALL_WIDTH by CALL_HEIGHT: a luma byte per pixel, then half as
        // many chroma bytes. Luma 200 with chroma 128, the neutral value, makes an even grey that
        // the camera should measure as about 200.
        byte[] frame = new byte[CameraLive.CALL_WIDTH * CameraLive.CALL_HEIGHT * 3 / 2];
        Arrays.fill(frame, 0, CameraLive.CALL_WIDTH * CameraLive.CALL_HEIGHT, (byte) 200);
        Arrays.fill(frame, CameraLive.CALL_WIDTH * CameraLive.CALL_HEIGHT, frame.length, (byte) 128);
        // At most 60 frames about 33 ms apart, roughly two seconds at 30 per second, stopping once
        // five have arrived.
        for (int i = 0; i < 60 && camera.live.callFrames() < 5; i++) {
            shadowOf(phone).invokePreviewCallback(frame);
            SystemClock.sleep(33);
        }
        waitUntil(() -> camera.live.callFrames() >= 5);
        // The camera's mean luma must be 200 within 8.
        assertEquals(200, camera.live.callLuma(), 8);

        click(live, R.id.video_call_LL_V);
        waitUntil(() -> !camera.live.calling());
        // After hanging up, a further preview frame must not reach the camera: 500 ms later the
        // count is still where it was.
        int received = camera.live.callFrames();
        shadowOf(phone).invokePreviewCallback(frame);
        SystemClock.sleep(500);
        assertEquals(received, camera.live.callFrames());
        assertEquals(View.GONE, preview.getVisibility());
    }

    @Test
    public void aFullViewCameraOffersTheModeButtonWhichSetsTheRenderersView() throws Exception {
        camera("ann", "CAM001", "Hall");
        server.setCameraField("CAM001", "isFullView", "1");
        ControlActivity live = liveView(logIn("ann", "secret1"), 0);
        waitForVideo(live);
        View mode = live.findViewById(R.id.mode_LL_V);
        assertEquals(View.VISIBLE, mode.getVisibility());
        ImageView picture = (ImageView) ((ViewGroup) live.findViewById(R.id.cgyLayoutView_1)).getChildAt(0);

        click(mode);
        idleFor(100);
        assertEquals(ImageView.ScaleType.CENTER_CROP, picture.getScaleType());
        click(mode);
        idleFor(100);
        assertEquals(ImageView.ScaleType.FIT_CENTER, picture.getScaleType());
        click(mode);
        waitUntil(() -> shown(live).getWidth() == shown(live).getHeight()); // cut to a circle
        assertEquals(0, shown(live).getPixel(0, 0) >>> 24);
    }

    @Test
    public void theMotionZoneDraggedAndSavedIsKeptForTheCameraAndShownAgain() throws Exception {
        camera("ann", "CAM001", "Hall");
        HomeActivity home = logIn("ann", "secret1");
        ControlActivity zone = zone(home);
        ChoiceBorderView border = zone.findViewById(R.id.zoom_choiceborder_view);
        int[] before = border.getCoordinatePositions();
        drag(border, 2, 1);
        int[] after = border.getCoordinatePositions();
        assertArrayEquals(new int[]{before[0], before[1] + 2, before[2], before[3] + 1}, after);
        click(zone, R.id.ok_btn);
        waitUntil(() -> !server.requests("setAlarmArea.do").isEmpty());
        Map<String, String> sent = server.requests("setAlarmArea.do").get(0);
        assertEquals(after[0] + "," + after[1] + "," + after[2] + "," + after[3],
                sent.get("widthStart") + "," + sent.get("widthEnd") + "," + sent.get("heightStart") + "," + sent.get("heightEnd"));
        waitUntil(() -> zone.getString(R.string.set_succeed).equals(toast()));
        assertEquals(after[1], server.getCameraField("CAM001", "alarmEndWIndex"));

        ControlActivity again = zone(logInAgain());
        assertArrayEquals(after, ((ChoiceBorderView) again.findViewById(R.id.zoom_choiceborder_view)).getCoordinatePositions());
    }

    @Test
    public void aGestureLockSetInSettingsGuardsLiveViewAndPlayback() throws Exception {
        CameraDevice camera = camera("ann", "CAM001", "Hall");
        HomeActivity home = lock(logIn("ann", "secret1"), "1235");
        ControlActivity live = liveView(home, 0);
        assertTrue(camera.links().isEmpty());
        draw(live, "1235");
        waitForVideo(live);
        click(live, R.id.title_left_ll);

        PlayBackVideoActivity playback = playback(home);
        assertTrue(server.requests("current.do").stream().noneMatch(r -> "1".equals(r.get("play"))));
        draw(playback, "1235");
        waitUntil(() -> server.requests("current.do").stream().anyMatch(r -> "1".equals(r.get("play"))));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void wrongPatternsCountOnAcrossPlaybackAndLiveViewThenOnlyThePasswordClearsTheLock() throws Exception {
        // Five wrong patterns are allowed in all, counted across screens: three in playback leave
        // 2, one in live view leaves 1, and the fifth reaches the limit and hides the pattern.
        // Before the limit the password form is hidden and back leaves the screen; after it, back
        // does not. A wrong password sends no clearLock.do; the right one sets the lock to "-1"
        // and opens the link.
        CameraDevice camera = camera("ann", "CAM001", "Hall");
        HomeActivity home = lock(logIn("ann", "secret1"), "1235");
        PlayBackVideoActivity playback = playback(home);
        for (String wrong : new String[]{"5321", "1236", "123"}) { // the same dots in another order too
            draw(playback, wrong);
        }
        assertEquals("Wrong, 2 tries left", textOf(playback, R.id.tvLockTip));
        playback.onBackPressed();
        assertTrue(playback.isFinishing());

        ControlActivity live = liveView(home, 0);
        draw(live, "1236");
        assertEquals("Wrong, 1 tries left", textOf(live, R.id.tvLockTip));
        assertEquals(View.GONE, live.findViewById(R.id.login_div).getVisibility());
        draw(live, "1236");
        assertEquals(live.getString(R.string.lock_error_limit), textOf(live, R.id.tvLockTip));
        assertEquals(View.GONE, live.findViewById(R.id.lock_pattern).getVisibility());
        live.onBackPressed();
        assertFalse(live.isFinishing());
        password(live, "wrong1");
        assertEquals("Wrong, 2 tries left", textOf(live, R.id.tvLockTip));
        assertTrue(server.requests("clearLock.do").isEmpty());
        password(live, "secret1");
        waitForVideo(live);
        assertEquals("-1", server.getCameraField("CAM001", "lock"));
        assertEquals(1, camera.links().size());
    }

    // ---------------------------------------------------------------- helpers

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only the fields a class declares itself, so the search climbs the
        // superclasses and throws NoSuchFieldException only when none of them has the name.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // in a superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The picture a pane of the wall shows, or null. */
    private static Bitmap tile(Activity live, int id) {
        // Null until the tile's first child is an ImageView holding a BitmapDrawable, so a
        // waitUntil can poll on it.
        View first = picture(live, id);
        Drawable d = first instanceof ImageView ? ((ImageView) first).getDrawable() : null;
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** The view that shows a tile's picture, under the tile's frame. */
    private static View picture(Activity live, int id) {
        // The id must name a ViewGroup, and its first child is taken as the picture.
        return ((ViewGroup) live.findViewById(id)).getChildAt(0);
    }

    /** Opens the song list and taps the song at that place (1 the first, after the album's row). */
    private static void chooseSong(ControlActivity live, int position) {
        click(live, R.id.song_list_ll);
        ExpandableListView songs = (ExpandableListView) inWindows(live, R.id.expandableListView);
        // The same number serves as child index and as adapter position; these agree only while
        // the list's first visible row is position 0, as when the list has just opened.
        songs.performItemClick(songs.getChildAt(position), position, songs.getItemIdAtPosition(position));
        idleFor(100);
    }

    /** Draws a pattern (dots 1 to 9, row by row) on the screen's lock view. */
    private static void draw(Activity screen, String dots) {
        LockPatternView view = screen.findViewById(R.id.lock_pattern);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length(); i++) {
            // Dots run 1 to 9 row by row: dot d sits in column d % 3 and row d / 3, at the centre
            // of its third of each side. For example, '5' gives d = 4, column 1, row 1, the view's
            // centre (w/2, h/2), and '9' gives (5w/6, 5h/6).
            int dot = dots.charAt(i) - '1';
            float x = view.getWidth() * (dot % 3 * 2 + 1) / 6f, y = view.getHeight() * (dot / 3 * 2 + 1) / 6f;
            // DOWN on the first dot, then MOVE on each next dot 1 ms apart, then UP on the last. A
            // one-dot pattern sends a DOWN and an UP; an empty one sends nothing.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == dots.length() - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idleFor(100);
    }

    /** Drags the zone's bottom right corner by whole cells of the grid, a little at a time. */
    private static void drag(ChoiceBorderView border, int cellsRight, int cellsDown) {
        int[] c = border.getCoordinatePositions();
        // the grid as the view draws it
        float w = border.getMeasuredWidth() / (float) border.getW_line(), h = border.getMeasuredHeight() / (float) border.getH_line();
        float x = c[1] * w, y = c[3] * h;
        long t = SystemClock.uptimeMillis();
        border.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Eight moves 10 ms apart, each an eighth of the way, then UP exactly on the target at 100
        // ms; with 40 px cells and 2 cells right, each move adds 10 px.
        for (int i = 1; i <= 8; i++) {
            border.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x + w * cellsRight * i / 8, y + h * cellsDown * i / 8, 0));
        }
        border.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + w * cellsRight, y + h * cellsDown, 0));
        idleFor(500);
    }

    /** A new start of the app, which logs the remembered account in. */
    private HomeActivity logInAgain() throws Exception {
        freshProcess();
        // Drains the intents of screens started before the restart, so next() below finds the
        // login screen that the new start opens.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before
        }
        MainActivity main = launch(MainActivity.class);
        // Gives the first screen 2 s to move on to login with the remembered account.
        idleFor(2000);
        LoginActivity login = next(main, LoginActivity.class);
        idleFor(200);
        return home(login);
    }

    /** Sets the first camera's gesture lock in its settings; returns the home screen of a new start. */
    private HomeActivity lock(HomeActivity home, String pattern) throws Exception {
        // From camera 0's settings hub, flood_light_rl leads to advanced settings, and rlLock from
        // there to the lock setup screen.
        LockSetupActivity lock = open(open(settingsHub(home, 0), R.id.flood_light_rl, AdvancedSettingsActivity.class), R.id.rlLock, LockSetupActivity.class);
        click(lock, R.id.btnCPSW);
        // The pattern is drawn twice, to enter it and to confirm it, before right_btn saves it.
        draw(lock, pattern);
        draw(lock, pattern);
        click(lock, R.id.right_btn);
        // The save is done once the server holds lock "1" and a lock password that is not empty.
        waitUntil(() -> "1".equals(server.getCameraField("CAM001", "lock")));
        assertFalse(String.valueOf(server.getCameraField("CAM001", "lockPsd")).isEmpty());
        return logInAgain();
    }

    /** Playback of the first camera, from its row's video button. */
    private PlayBackVideoActivity playback(HomeActivity home) {
        // rb_02 is the tab that lists the cameras, and row 0 is the first camera.
        click(home, R.id.rb_02);
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        click(list.getChildAt(0).findViewById(R.id.home_list_video_btn));
        return next(home, PlayBackVideoActivity.class);
    }

    /** Types the account password on the lock screen (the field has the focus as typed in) and logs in. */
    private static void password(Activity screen, String text) {
        View field = screen.findViewById(R.id.userLogin_password_edit);
        // Focus is set both on the view and in the activity's shadow, so the typed text goes to
        // this field.
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        type(screen, R.id.userLogin_password_edit, text);
        click(screen, R.id.btn_login);
    }


    /** The motion-zone screen of the first camera (settings, alarm, zone), with its video. */
    private ControlActivity zone(HomeActivity home) {
        AlarmSetNewActivity alarm = open(settingsHub(home, 0), R.id.alarm_cl, AlarmSetNewActivity.class);
        click(alarm, R.id.rlAlarmArea);
        // the host's part: the manifest's portrait, and a phone's screen that turns as the zone
        // screen asks when it starts
        RuntimeEnvironment.setQualifiers("w891dp-h411dp-land");
        ActivityController<ControlActivity> started = Robolectric.buildActivity(ControlActivity.class, shadowOf(alarm).getNextStartedActivity());
        started.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ControlActivity zone = launch(started);
        // Started in portrait, the zone screen must have asked for landscape by itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, zone.getRequestedOrientation());
        waitForVideo(zone);
        // Idles a further half second after the video starts; drag later reads the border view's
        // measured size, which needs layout to have run.
        idleFor(500);
        return zone;
    }
}
