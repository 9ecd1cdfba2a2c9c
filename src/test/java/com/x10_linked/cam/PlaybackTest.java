package com.x10_linked.cam;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.camera.activity.HomeActivity;
import com.camera.activity.camera.cloud.CloudHomeActivity;
import com.kubi.timeruler.BaseScaleBar;
import com.kubi.timeruler.TimeRulerBar;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.TimeBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.VideoBean;
import com.solrinor.camera.PlayBackVideoActivity;
import com.solrinor.network.CommunicatParser;
import com.x10_linked.cam.standin.CameraDevice;
import com.x10_linked.cam.standin.CameraSdCard;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playback (PlayBackVideoActivity) of a camera stand-in's SD card and of its cloud clips, from the camera list. */
public class PlaybackTest extends AppTest {
    /** Length of a cloud clip (CloudVideo). */
    static final long CLIP = 4000;
    private final List<PlayBackVideoActivity> players = new ArrayList<>();

    @Before
    public void phone() {
        onWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.addAccount("ann", "secret1");
    }

    @After
    public void leave() {
        for (PlayBackVideoActivity p : players) {
            if (!p.isFinishing()) {
                p.onBackPressed(); // as a person leaves it: its streams and codecs close
            }
        }
        com.solrinor.utils.ConfigInfo.CHANNEL_TYPE = "";
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void theLatestDayPlaysWithItsRecordingsAndAlarmMarksOnTheTimeBar() throws Exception {
        CameraDevice camera = camera40("CAM001");
        String today = CameraSdCard.day(System.currentTimeMillis());
        camera.sdCard.setClock(at(today, "06:30:00"));
        PlayBackVideoActivity p = playback(logIn("ann", "secret1"), 0);
        waitForRecording(p, camera);
        assertEquals(today, CameraSdCard.day(camera.sdCard.playback.position()));
        assertEquals("[00:00-01:00, 02:00-05:00]", spans(p, false).toString());
        assertEquals("[00:15, 02:15]", spans(p, true).toString());
        assertEquals(spans(camera.sdCard.recordings(today)), spans(p, false));
    }

    @Test
    public void anOlderCameraListsItsDaysAndHoursAndPlaysTheLatestHour() throws Exception {
        CameraDevice camera = morningCamera("CAM001", "Hall");
        server.setCameraField("CAM001", "interactPVersion", "v3.0");
        String today = CameraSdCard.day(System.currentTimeMillis());
        PlayBackVideoActivity p = playback(logIn("ann", "secret1"), 0);
        waitForRecording(p, camera);
        assertEquals(1, server.requests("playBack.do").size());
        assertEquals(today + "-04", server.requests("current.do").get(0).get("date"));
        assertEquals(at(today, "04:00:00"), camera.sdCard.playback.position(), 10000);
    }

    @Test
    public void anotherDayFromTheCalendarAndADragOnTheTimeBarPlayThere() throws Exception {
        CameraDevice camera = camera40("CAM001");
        PlayBackVideoActivity p = playback(logIn("ann", "secret1"), 0);
        waitForRecording(p, camera);
        long yesterday = camera.sdCard.now() - 24 * 3600000L;
        pickDay(p, yesterday);
        waitPlaying(() -> camera.sdCard.playback.position() > 0
                && CameraSdCard.day(camera.sdCard.playback.position()).equals(CameraSdCard.day(yesterday)));
        waitForRecording(p, camera);
        waitPlaying(() -> spans(camera.sdCard.recordings(CameraSdCard.day(yesterday))).equals(spans(p, false)));

        long chosen = drag(p, at(CameraSdCard.day(yesterday), "07:30:00"));
        waitPlaying(() -> Math.abs(camera.sdCard.playback.position() - chosen) < 3000);
        waitForRecording(p, camera);
    }

    @Test
    public void pauseResumeFastForwardRewindAndSpeakerReachTheCameraAndThePictureFollows() throws Exception {
        com.solrinor.utils.ConfigInfo.CHANNEL_TYPE = com.solrinor.utils.ConfigInfo.CHANNEL_UVRM2M; // its player has them
        CameraDevice camera = morningCamera("CAM001", "Hall");
        PlayBackVideoActivity p = playback(logIn("ann", "secret1"), 0);
        waitForRecording(p, camera);
        CameraSdCard.Playback playing = camera.sdCard.playback;

        click(p, R.id.playImg_V);
        waitPlaying(playing::paused);
        long at = playing.position();
        SystemClock.sleep(1500);
        assertEquals(at, playing.position());
        assertTrue(near(clock(shown(p)), at));
        click(p, R.id.playImg_V);
        waitPlaying(() -> playing.position() > at + 1000);
        waitForRecording(p, camera);

        long before = playing.position();
        click(p, R.id.fastforward_vb_img_V);
        waitPlaying(() -> playing.position() > before + 25000);
        waitForRecording(p, camera);
        click(p, R.id.fastforward_vb_img_V);
        waitPlaying(() -> playing.position() > before + 55000);
        long later = playing.position();
        click(p, R.id.retreatquickly_VB_V);
        waitPlaying(() -> playing.position() < later - 25000);
        waitForRecording(p, camera);

        assertTrue(camera.listened());
        tapSpeaker(p);
        waitPlaying(() -> !camera.listened());
        tapSpeaker(p);
        waitPlaying(camera::listened);
    }

    /** Taps the speaker in the bar under the picture once the bar shows (it comes and goes every 5 s). */
    private void tapSpeaker(PlayBackVideoActivity p) {
        waitPlaying(() -> inWindows(p, R.id.voiceImg_V).isShown());
        click(inWindows(p, R.id.voiceImg_V));
    }

    @Test
    public void withoutACardThePlayerGoesToTheCloudOfAPlanElseSaysThereIsNoCard() throws Exception {
        morningCamera("CAM001", "Hall").sdCard.inserted = false;
        plan("CAM001", "2099-12-31");
        camera("ann", "CAM002", "Shop").sdCard.inserted = false;
        HomeActivity home = logIn("ann", "secret1");

        PlayBackVideoActivity cloud = playback(home, 0);
        waitPlaying(() -> Boolean.TRUE.equals(cloud.findViewById(R.id.video_yun_img).getTag()) && shown(cloud) != null);
        assertEquals(1, server.requests("getCloudTimes.do").size());
        click(cloud, R.id.title_left_ll);

        PlayBackVideoActivity none = playback(home, 1);
        waitPlaying(() -> home.getString(R.string.dev_list_video_no_sd_card).equals(textOf(none, R.id.status_tip_tv)));
    }

    @Test
    public void theCloudPlaysTheDaysClipsAndARevokedKeyGetsNoVideo() throws Exception {
        CameraDevice camera = morningCamera("CAM001", "Hall");
        plan("CAM001", "2099-12-31");
        camera("ann", "CAM002", "Shop");
        plan("CAM002", "2000-01-01");
        HomeActivity home = logIn("ann", "secret1");
        PlayBackVideoActivity p = playback(home, 0);
        click(p, R.id.video_yun_img);
        String today = CameraSdCard.day(camera.sdCard.now());
        List<Long> clips = camera.sdCard.alarms(today);
        waitPlaying(() -> shown(p) != null && clipTime(shown(p), clips.get(0)));
        List<String> expected = new ArrayList<>();
        for (long t : clips) {
            expected.add(clock(t).substring(0, 5) + "-" + clock(t + CLIP).substring(0, 5));
        }
        assertEquals(expected, spans(p, false));

        server.cloudVideo.revokeKeys("CAM001");
        drag(p, clips.get(1) + 2000);
        waitPlaying(() -> home.getString(R.string.no_video).equals(textOf(p, R.id.status_tip_tv)));
        click(p, R.id.title_left_ll);

        PlayBackVideoActivity ended = playback(home, 1);
        click(ended, R.id.video_yun_img);
        assertEquals(home.getString(R.string.cloud_unavailable), textOf(ended, R.id.cloud_tv));
        assertEquals(View.VISIBLE, ended.findViewById(R.id.cloud_cl).getVisibility());
    }

    @Test
    public void anAlarmFromTheMessageListPlaysFromItsTime() throws Exception {
        CameraDevice camera = camera("ann", "CAM001", "Hall");
        logIn("ann", "secret1");
        long alarm = camera.sdCard.alarms(null).get(0);
        String alarmTime = new SimpleDateFormat("yyyyMMdd-HH-mm-ss").format(new Date(alarm));
        // what MessageFrag hands the player for an alarm row of the camera
        DeviceInfoBean devInfo = new DeviceInfoBean();
        devInfo.setSid("CAM001");
        devInfo.setName("Hall");
        UserInfoBean.getInstance().setDevSid("CAM001");
        UserInfoBean.getInstance().setVideoStatus("2");
        UserInfoBean.getInstance().setPlayBackDate(alarmTime);
        Intent i = new Intent(app, PlayBackVideoActivity.class);
        i.putExtra("camera", devInfo);
        i.putExtra("alarm", "alarm");
        i.putExtra("lock", "0");
        i.putExtra("sid", "CAM001");
        i.putExtra("name", "Hall");
        PlayBackVideoActivity p = player(i);
        waitForRecording(p, camera);
        assertEquals(alarm, camera.sdCard.playback.position(), 10000);
        assertEquals("2", server.requests("current.do").get(0).get("play"));
    }

    @Test
    public void subscribeOpensCloudStorageForTheCamera() throws Exception {
        camera("ann", "CAM001", "Hall");
        PlayBackVideoActivity p = playback(logIn("ann", "secret1"), 0);
        click(p, R.id.video_yun_img);
        assertEquals(p.getString(R.string.cloud_unavailable), textOf(p, R.id.cloud_tip_tv));
        click(p, R.id.sub_btn);
        CloudHomeActivity cloud = next(p, CloudHomeActivity.class);
        assertEquals("CAM001", ((DeviceInfoBean) cloud.getIntent().getSerializableExtra("camera")).getSid());
    }

    @Test
    public void aScreenshotAndARecordingOfThePlaybackLandInTheAlbum() throws Exception {
        CameraDevice camera = morningCamera("CAM001", "Hall");
        PlayBackVideoActivity p = playback(logIn("ann", "secret1"), 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream(), mp4 = new ByteArrayOutputStream();
        shadowOf(p.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), png);
        shadowOf(p.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "2"), mp4);
        waitForRecording(p, camera);

        click(p, R.id.screenshotImg_VB_V);
        long at = camera.sdCard.playback.position();
        waitForHint(p, R.string.media_live_screenshot_succeed);
        Bitmap[] shot = new Bitmap[1];
        waitPlaying(() -> { // once written whole: a picture of the stream's size
            try {
                shot[0] = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
                return shot[0] != null && shot[0].getWidth() == CameraDevice.STREAMS[0][0];
            } catch (RuntimeException e) {
                return false;
            }
        });
        assertTrue(near(clock(shot[0]), at));

        click(p, R.id.recordView_vb_img_V);
        waitPlaying(() -> p.recordTotalTime > 2);
        click(p, R.id.recordView_vb_img_V);
        waitForHint(p, R.string.video_record_saved);
        assertEquals("ftyp", new String(mp4.toByteArray(), 4, 4, "US-ASCII"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void anIndexGivesItsDaysAndTheSpansAndMinuteLongAlarmMarksOfTheAskedOrElseTheLatestDay() throws Exception {
        byte[] index = index(new int[]{20261214, 20261215}, new int[]{3600, 7200, 80000, 86400}, new int[]{4500});
        UserInfoBean user = UserInfoBean.getInstance();
        user.setPlayBackDate("20261214-01-30-00");
        CommunicatParser.avDataInfo(index, 12, index.length - 12);
        assertEquals("[20261214, 20261215]", user.getDateList().toString());
        assertEquals("[20261214 01:00:00-02:00:00, 20261214 22:13:20-20261215 00:00:00, alarm 20261214 01:15:00-01:16:00]",
                beans(user.getVideoBeanList()));

        user.setPlayBackDate("");
        CommunicatParser.avDataInfo(index, 12, index.length - 12);
        assertEquals("20261215 01:00:00-02:00:00", beans(user.getVideoBeanList()).substring(1, 27));

        List<VideoBean> before = user.getVideoBeanList();
        CommunicatParser.avDataInfo(index, 12, 20); // cut short: its day list only
        assertEquals(before, user.getVideoBeanList());
    }

    @Test
    public void aDayEndsAtItsMidnightAndTheNewDayIsAskedForByItsWholeDate() throws Exception {
        CameraDevice camera = camera40("CAM001");
        camera.sdCard.setClock(at("20270105", "00:00:20")); // a camera just past midnight into the 5th
        PlayBackVideoActivity p = playback(logIn("ann", "secret1"), 0);
        waitForRecording(p, camera);
        assertEquals("20270105", UserInfoBean.getInstance().getPlayBackDate());

        long midnight = at("20270105", "00:00:00");
        pickDay(p, midnight - 12 * 3600000L);
        waitPlaying(() -> camera.sdCard.playback.position() < midnight);
        waitPlaying(() -> spans(p, false).size() == 5);
        assertEquals("[00:00-01:00, 02:00-05:00, 07:00-12:00, 13:30-18:00, 19:00-00:00]", spans(p, false).toString());
        waitPlaying(() -> textOf(p, R.id.time_vb_tv).matches("2027/01/04 00:00:0[1-9]")); // the cursor follows the camera
        drag(p, at("20270104", "23:59:56"));
        waitPlaying(() -> p.getString(R.string.media_video_play_end).equals(textOf(p, R.id.status_tip_tv)));
        assertTrue(camera.sdCard.playback.position() < 0);
    }

    @Test
    public void cloudSpansAreReadInTheirZoneAndSummerTime() throws Exception {
        CameraDevice camera = morningCamera("CAM001", "Hall");
        plan("CAM001", "2099-12-31");
        for (String zone : new String[]{"America/New_York", "Australia/Sydney"}) {
            if (java.util.TimeZone.getTimeZone(zone).inDaylightTime(new Date())) {
                server.cloudVideo.zone = zone; // one of them keeps summer time now
            }
        }
        PlayBackVideoActivity p = playback(logIn("ann", "secret1"), 0);
        click(p, R.id.video_yun_img);
        List<String> expected = new ArrayList<>();
        for (long t : camera.sdCard.alarms(CameraSdCard.day(camera.sdCard.now()))) {
            expected.add(clock(t).substring(0, 5) + "-" + clock(t + CLIP).substring(0, 5));
        }
        waitPlaying(() -> expected.equals(spans(p, false)));
    }

    // ---------------------------------------------------------------- helpers

    /** A camera of the account ann whose clock says 06:30 today: the day's recordings so far are done. */
    protected CameraDevice morningCamera(String sid, String name) throws Exception {
        CameraDevice camera = camera("ann", sid, name);
        camera.sdCard.setClock(at(CameraSdCard.day(System.currentTimeMillis()), "06:30:00"));
        return camera;
    }

    /** A camera of the account ann that speaks protocol v4.0 (whose player has the time bar). */
    protected CameraDevice camera40(String sid) throws Exception {
        CameraDevice camera = camera("ann", sid, "Hall");
        server.setCameraField(sid, "interactPVersion", "v4.0");
        return camera;
    }

    /** A cloud plan until the day (yyyy-MM-dd), as CloudApi's order sets it. */
    protected void plan(String sid, String until) {
        server.setCameraField(sid, "cloudStatus", "1");
        server.setCameraField(sid, "cloudDueDate", until);
        server.setCameraField(sid, "cloudStopPlayDate", until + " 23:59:59");
    }

    /** Taps the playback button of a row of the camera list. */
    protected PlayBackVideoActivity playback(HomeActivity home, int row) {
        click(home, R.id.rb_02);
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        waitPlaying(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        list.scrollToPosition(row);
        idleFor(100);
        click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.home_list_video_btn));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayBackVideoActivity.class.getName(), started.getComponent().getClassName());
        return player(started);
    }

    /** Starts the player in the portrait orientation of its manifest entry (the host leaves that to us). */
    protected PlayBackVideoActivity player(Intent intent) {
        ActivityController<PlayBackVideoActivity> c = Robolectric.buildActivity(PlayBackVideoActivity.class, intent);
        c.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        players.add(c.setup().visible().get());
        return c.get();
    }

    /** ms of a time of day (HH:mm:ss) of a day (yyyyMMdd). */
    protected static long at(String day, String time) throws Exception {
        return new SimpleDateFormat("yyyyMMdd HH:mm:ss").parse(day + " " + time).getTime();
    }

    protected static String clock(long time) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(time));
    }

    /** The clock a camera picture shows (HH:mm:ss, CameraPicture's seven-segment digits), or null. */
    protected static String clock(Bitmap picture) {
        if (picture == null) {
            return null;
        }
        int h = picture.getHeight(), dh = Math.max(10, h / 10), dw = dh / 2, t = Math.max(1, dh / 8), half = dh / 2, x = 4, y = 4;
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            if (i % 3 == 2) {
                text.append(':');
                x += t * 3;
                continue;
            }
            int[][] at = {{x + dw / 2, y + t / 2}, {x + dw - 1 - t / 2, y + half / 2}, {x + dw - 1 - t / 2, y + half + half / 2},
                    {x + dw / 2, y + dh - 1 - t / 2}, {x + t / 2, y + half + half / 2}, {x + t / 2, y + half / 2}, {x + dw / 2, y + half}};
            int bits = 0;
            for (int s = 0; s < 7; s++) {
                int c = picture.getPixel(at[s][0], at[s][1]);
                bits |= Color.red(c) + Color.green(c) + Color.blue(c) > 384 ? 1 << s : 0;
            }
            int digit = -1;
            for (int d = 0; d < 10; d++) {
                digit = segments[d] == bits ? d : digit;
            }
            if (digit < 0) {
                return null;
            }
            text.append(digit);
            x += dw + t * 2;
        }
        return text.toString();
    }

    /** Whether the clock shown is of the second of time or of one of the three before (the picture's way). */
    protected static boolean near(String shown, long time) {
        for (int k = 0; k <= 3; k++) {
            if (clock(time - k * 1000L).equals(shown)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a picture shows a time of the cloud clip that starts at the time. */
    protected static boolean clipTime(Bitmap picture, long start) {
        return near(clock(picture), start + CLIP - 1000);
    }

    /** Waits for the condition while the player's clock runs (its delayed steps take place). */
    protected void waitPlaying(java.util.function.BooleanSupplier condition) {
        waitUntil(() -> {
            idleFor(50);
            return condition.getAsBoolean();
        });
    }

    /** Waits until the player shows what the camera recorded where its playback is now. */
    protected void waitForRecording(PlayBackVideoActivity p, CameraDevice camera) {
        waitPlaying(() -> camera.sdCard.playback != null && near(clock(shown(p)), camera.sdCard.playback.position()));
    }

    /** The time bar's recorded spans ("HH:mm-HH:mm") or alarm marks ("HH:mm"). */
    protected static List<String> spans(PlayBackVideoActivity p, boolean alarms) {
        List<String> list = new ArrayList<>();
        try {
            Field f = TimeRulerBar.class.getDeclaredField("mTimeBean");
            f.setAccessible(true);
            TimeBean bean = (TimeBean) f.get(p.findViewById(R.id.timeBar));
            for (VideoBean v : bean == null ? new ArrayList<VideoBean>() : bean.getVideoBeanList()) {
                if (v.isSos == alarms) {
                    list.add(clock(v.getStartTime()).substring(0, 5) + (alarms ? "" : "-" + clock(v.getEndTime()).substring(0, 5)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return list;
    }

    /** A tag-51 index body behind its 12-byte header: DATE, AVIF (start/end pairs) and ALAM blocks, in seconds. */
    protected static byte[] index(int[] days, int[] spans, int[] alarms) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[12], 0, 12);
        int[][] blocks = {days, spans, alarms};
        int[] names = {0x44415445, 0x41564946, 0x414C414D};
        for (int b = 0; b < 3; b++) {
            int[] block = new int[blocks[b].length + 2];
            block[0] = names[b];
            block[1] = blocks[b].length * 4;
            System.arraycopy(blocks[b], 0, block, 2, blocks[b].length);
            for (int v : block) {
                out.write(new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)}, 0, 4);
            }
        }
        return out.toByteArray();
    }

    protected static String beans(List<VideoBean> list) {
        List<String> text = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        for (VideoBean v : list) {
            String end = day.format(new Date(v.getEndTime()));
            text.add((v.isSos ? "alarm " : "") + day.format(new Date(v.getStartTime())) + "-"
                    + (end.startsWith(day.format(new Date(v.getStartTime())).substring(0, 8)) ? end.substring(9) : end));
        }
        return text.toString();
    }

    protected static List<String> spans(List<long[]> recordings) {
        List<String> list = new ArrayList<>();
        for (long[] r : recordings) {
            list.add(clock(r[0]).substring(0, 5) + "-" + clock(r[1]).substring(0, 5));
        }
        return list;
    }

    /** Drags the time bar with a finger until its cursor is at the time; returns where it stopped. */
    protected static long drag(PlayBackVideoActivity p, long time) throws Exception {
        TimeRulerBar bar = p.findViewById(R.id.timeBar);
        Field cursor = BaseScaleBar.class.getDeclaredField("mCursorValue"), unit = BaseScaleBar.class.getDeclaredField("mUnitPixel");
        cursor.setAccessible(true);
        unit.setAccessible(true);
        float x = bar.getWidth() / 2f, to = x - (time - cursor.getLong(bar)) * unit.getFloat(bar);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x + to) / 2, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to, 10, 0));
        idleFor(100);
        return cursor.getLong(bar);
    }

    /** Opens the calendar from the date under the picture, taps the day and OK. */
    protected static void pickDay(PlayBackVideoActivity p, long day) {
        click(p, R.id.time_vb_tv);
        Dialog calendar = ShadowDialog.getLatestDialog();
        View root = calendar.getWindow().getDecorView();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        com.haibin.calendarview.Calendar shown = ((com.haibin.calendarview.CalendarView) root.findViewById(R.id.calendarView)).getSelectedCalendar();
        if (shown.getMonth() != c.get(Calendar.MONTH) + 1) {
            click(root.findViewById(R.id.left_img));
        }
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen)); // as the phone draws it: the month view lays out its days
        View month = ((ViewGroup) root.findViewById(R.id.calendarView)).getChildAt(0);
        Calendar first = (Calendar) c.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + c.get(Calendar.DAY_OF_MONTH) - 1;
        int rows = (first.get(Calendar.DAY_OF_WEEK) - 1 + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        float x = (cell % 7 + 0.5f) * (month.getWidth() / 7), y = (cell / 7 + 0.5f) * (month.getHeight() / rows);
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        click(root.findViewById(R.id.ok_tv));
    }
}
