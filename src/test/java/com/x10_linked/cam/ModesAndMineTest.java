/*
 * Robolectric tests for the home screen's mode picture, the per-camera mode list, the Mine tab's
 * check box, and its album, about and help screens, run against the test server. tapAt turns a tap
 * into DOWN and UP events and then idles, and tapMode aims at a third of the mode picture. Album
 * tests write dated PNGs under the DCIM folder that is set before each test, and may register
 * Media as the media store provider. shown() then reads the grid back as file names under day
 * headers.
 */
package com.x10_linked.cam;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.camera.activity.HomeActivity;
import com.camera.activity.WebView2Activity;
import com.camera.activity.WebViewActivity;
import com.camera.activity.home.HomeListActivity;
import com.camera.activity.login.LoginActivity;
import com.camera.activity.mine.AboutActivity;
import com.camera.activity.mine.AlbumActivity;
import com.camera.activity.mine.HelpActivity;
import com.camera.activity.mine.ImageDetailsActivity;
import com.camera.activity.mine.VideoActivity;
import com.example.stickyheadergridview.GridItem;
import com.solrinor.camera.ControlActivity;
import com.solrinor.utils.ConfigInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home modes (HomeFrag, HomeListActivity) and the Mine tab's album, about, help and WeChat box. */
public class ModesAndMineTest extends AppTest {

    /** A finger's tap on the view at a point of it, in its own coordinates. */
    private static void tapAt(View view, float x, float y) {
        // The UP comes 50 ms after DOWN, so it reads as a short tap. The 500 ms idle lets click
        // handlers and anything they post run.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(500);
    }

    /** Taps the home (0), out (1) or off (2) third of the mode picture. */
    private static void tapMode(HomeActivity home, int third) {
        View picture = home.findViewById(R.id.img_mode);
        // x is the centre of the chosen third: width × (2·third + 1) / 6, so third 1 on a
        // 600-pixel picture is 300.
        tapAt(picture, picture.getWidth() * (third * 2 + 1) / 6f, picture.getHeight() / 2f);
    }

    private static int iconOf(View parent, int id) {
        // Returns the resource id the ImageView's drawable was created from, so icons are compared
        // by resource rather than by pixels.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The picture of the mode shown. */
    private static int modeOf(HomeActivity home) {
        return iconOf(home.getWindow().getDecorView(), R.id.img_home_state_home);
    }

    private static float size(HomeActivity home, int id) {
        // The selected mode's label is drawn larger, so text sizes show which mode is chosen.
        return ((TextView) home.findViewById(id)).getTextSize();
    }

    @Test
    public void tappingAModeSwitchesThePictureAndHoldsAfterANewStart() throws Exception {
        server.addAccount("ann", "secret1");
        HomeActivity home = logIn("ann", "secret1");
        // A new account starts at off. Tapping the middle third selects out and sends setMode.do
        // with mode "2", and the choice must survive a fresh process and a new login.
        assertEquals(R.mipmap.home_state_off, modeOf(home));
        tapMode(home, 1);
        assertEquals(R.mipmap.home_state_out, modeOf(home));
        assertTrue(size(home, R.id.tv_out) > size(home, R.id.tv_home));
        waitUntil(() -> server.requests("setMode.do").size() == 1);
        assertEquals("2", server.requests("setMode.do").get(0).get("mode"));

        freshProcess();
        HomeActivity again = home(logIn(next(startScreen(), LoginActivity.class), "ann", "secret1"));
        assertEquals(R.mipmap.home_state_out, modeOf(again));
    }

    @Test
    public void aModeThatCannotBeSentShowsTheFailure() {
        server.addAccount("ann", "secret1");
        HomeActivity home = logIn("ann", "secret1");
        // With the server stopped the request fails, and the net error toast must appear.
        server.stop();
        tapMode(home, 0);
        waitForToast();
        assertEquals(home.getString(R.string.net_error), toast());
    }

    @Test
    public void eachCameraIsAddedToAndTakenFromTheModesAsTheServerAnswers() {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Hall");
        // The same map is updated after both taps and then compared by its entries with what the
        // server holds.
        Map<String, Object> mode = new LinkedHashMap<>();
        mode.put("homeMode", true);
        mode.put("outMode", false);
        server.setCameraField("CAM001", "mode", mode);
        HomeActivity home = logIn("ann", "secret1");
        click(home, R.id.img_setup);
        HomeListActivity list = next(home, HomeListActivity.class);
        View row = ((ViewGroup) list.findViewById(R.id.loadmoreList)).getChildAt(0);
        assertEquals("Hall", textOf(row, R.id.tv_name));
        assertEquals(R.mipmap.new_home_mode_button_home_sel, iconOf(row, R.id.img_home));
        assertEquals(R.mipmap.new_home_mode_button_out, iconOf(row, R.id.img_out));

        // Each icon tap toggles that mode on the server: out turns on, then home turns off.
        click(row.findViewById(R.id.img_out));
        waitUntil(() -> iconOf(row, R.id.img_out) == R.mipmap.new_home_mode_button_out_sel);
        click(row.findViewById(R.id.img_home));
        waitUntil(() -> iconOf(row, R.id.img_home) == R.mipmap.new_home_mode_button_home);
        mode.put("homeMode", false);
        mode.put("outMode", true);
        assertEquals(mode, server.getCameraField("CAM001", "mode"));

        // With the server stopped the request fails, and the out icon must stay selected.
        server.stop();
        click(row.findViewById(R.id.img_out));
        waitForToast();
        assertEquals(R.mipmap.new_home_mode_button_out_sel, iconOf(row, R.id.img_out));
    }

    @Test
    public void theWeChatBoxTicksAndSendsNothing() {
        server.addAccount("ann", "secret1");
        HomeActivity home = logIn("ann", "secret1");
        click(home, R.id.rb_05);
        // The box ticks locally, and after a second of idling no wxRelUser.do request has been
        // made.
        click(home, R.id.cb_wechat);
        assertTrue(((CheckBox) home.findViewById(R.id.cb_wechat)).isChecked());
        idleFor(1000);
        assertTrue(server.requests("wxRelUser.do").isEmpty());
    }

    // ------------------------------------------------------------------ album

    /** As on a phone, DCIM and the app's files are in the external storage. */
    @Before
    public void albumFolderOfThisRun() {
        // Points external storage at the parent of the public DCIM directory, so DCIM lies inside
        // it as on a device and Media resolves RELATIVE_PATH under it.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
    }

    /** Where live view saves the account's screenshots and recordings: the media store's DCIM/<pcode>/<uid>. */
    private static File media() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ConfigInfo.pcode + "/ann");
    }

    /** A file the app saved in the folder, dated. */
    private static File saved(File dir, String name, String time) throws Exception {
        // Writes an 8×8 PNG and sets its modified time from time, read as yyyy-MM-dd HH:mm in the
        // default zone. The album tests expect files ordered and grouped by that time.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time).getTime());
        return file;
    }

    /**
     * The phone's media store: an item the app adds is a file at its RELATIVE_PATH and DISPLAY_NAME
     * in external storage; it indexes nothing of the app's own folder.
     */
    public static class Media extends ContentProvider {
        /**
         * Inserted files in order. An item's Uri id is its index, so the first insert gets id 0.
         */
        private final List<File> items = new ArrayList<>();
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        /**
         * RELATIVE_PATH is joined to DISPLAY_NAME with no separator, so the path must end in one.
         * No file exists until openFile.
         */
        public Uri insert(Uri u, ContentValues v) {
            items.add(new File(Environment.getExternalStorageDirectory(), v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
                    + v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return ContentUris.withAppendedId(u, items.size() - 1);
        }
        public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            // parseId takes the Uri's last segment as the index into items. The folder is made
            // before opening because the insert only recorded the path.
            File file = items.get((int) ContentUris.parseId(u));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private ActivityController<AlbumActivity> openAlbum(HomeActivity home) {
        // rb_05 selects the Mine tab. The album is built from the checked intent, so the caller
        // keeps the controller and can pause and resume it.
        click(home, R.id.rb_05);
        click(home, R.id.rlAlbum);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AlbumActivity.class, intent).setup().visible();
    }

    /** The names of the album's files in order, each day's header before them as "# day". */
    private static List<String> shown(AlbumActivity album) {
        // Items holding a GridItem are files. A null item of view type 1 is a day header, whose
        // bound view is kept in the row view's tag; any other null item is skipped.
        ListAdapter grid = ((GridView) album.findViewById(R.id.gv_grid)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            Object item = grid.getItem(i);
            if (item != null) {
                rows.add(new File(((GridItem) item).getPath()).getName());
            } else if (grid.getItemViewType(i) == 1) {
                View header = (View) grid.getView(i, null, (ViewGroup) album.findViewById(R.id.gv_grid)).getTag();
                rows.add("# " + textOf(header, R.id.header));
            }
        }
        return rows;
    }

    /** Taps the album's cell of the file. */
    private static void tapCell(AlbumActivity album, File file) {
        View grid = album.findViewById(R.id.gv_grid);
        // Cells are tagged with their file path. The cell's window position minus the grid's gives
        // grid coordinates: a 100×80 cell at (120, 400) in a grid at (0, 300) is tapped at (170,
        // 140).
        View cell = grid.findViewWithTag(file.getPath());
        int[] at = new int[2];
        int[] of = new int[2];
        cell.getLocationInWindow(at);
        grid.getLocationInWindow(of);
        tapAt(grid, at[0] - of[0] + cell.getWidth() / 2f, at[1] - of[1] + cell.getHeight() / 2f);
    }

    @Test
    public void theAlbumShowsTheSavedFilesNewestFirstUnderTheirDay() throws Exception {
        server.addAccount("ann", "secret1");
        // Two screenshots of one day, a clip and its temp thumbnail in the app's own folder, and a
        // text file. The expected list puts the later screenshot first and the clip under its own
        // day, and leaves out the temp thumbnail and the text file.
        File early = saved(media(), "_20240302-100000.png", "2024-03-02 10:00");
        File late = saved(media(), "_20240302-120000.png", "2024-03-02 12:00");
        // an alarm clip downloaded into the app's folder, and its thumbnail
        File clip = saved(new File(ConfigInfo.ScreenShotPath + "ann"), "CAM00120240301.mp4", "2024-03-01 20:00");
        saved(clip.getParentFile(), "CAM00120240301temp.png", "2024-03-02 13:00");
        saved(media(), "notes.txt", "2024-03-02 14:00");
        AlbumActivity album = openAlbum(logIn("ann", "secret1")).get();
        assertEquals(List.of("# 2024-03-02", late.getName(), early.getName(), "# 2024-03-01", clip.getName()), shown(album));
    }

    @Test
    public void aPhotoOpensInTheViewerToSwipeShareAndDelete() throws Exception {
        server.addAccount("ann", "secret1");
        File first = saved(media(), "_20240302-120000.png", "2024-03-02 12:00");
        File second = saved(media(), "_20240302-100000.png", "2024-03-02 10:00");
        // Registered before the album opens, so the viewer's calls to the media store reach Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ActivityController<AlbumActivity> album = openAlbum(logIn("ann", "secret1"));
        tapCell(album.get(), first);
        ImageDetailsActivity viewer = next(album.get(), ImageDetailsActivity.class);
        // first is the newer file, so it opens as item 1 of 2.
        assertEquals("1/2", textOf(viewer, R.id.tvTitle));

        ((ViewPager) viewer.findViewById(R.id.view_pager)).setCurrentItem(1); // a swipe
        assertEquals("2/2", textOf(viewer, R.id.tvTitle));
        click(viewer, R.id.shareImg_btn);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals(2, ((GridView) share.findViewById(R.id.share_gridview)).getAdapter().getCount());
        share.dismiss();

        // Deleting the shown second photo and confirming removes it from disk and drops the count
        // to 1/1. Pausing and resuming the album reloads its grid without it.
        click(viewer, R.id.imgbtnRight);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        assertFalse(second.exists());
        assertEquals("1/1", textOf(viewer, R.id.tvTitle));
        viewer.onBackPressed();
        album.pause().resume();
        assertEquals(List.of("# 2024-03-02", first.getName()), shown(album.get()));
    }

    @Test
    public void aRecordingOpensInThePhonesVideoPlayer() throws Exception {
        server.addAccount("ann", "secret1");
        File clip = saved(media(), "_20240301-200000.mp4", "2024-03-01 20:00");
        ActivityController<AlbumActivity> album = openAlbum(logIn("ann", "secret1"));
        tapCell(album.get(), clip);
        ImageDetailsActivity viewer = next(album.get(), ImageDetailsActivity.class);
        click(viewer, R.id.photo_wall_play_img);
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("com.x10_linked.cam.FileProvider", play.getData().getAuthority());
    }

    @Test
    public void aScreenshotAndARecordingTakenInLiveViewShowInTheAlbum() throws Exception {
        // Storage is mounted and Media registered, so live view saves land under
        // DCIM/<pcode>/<account>, where the album reads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        server.addAccount("ann", "secret1");
        camera("ann", "CAM001", "Hall");
        HomeActivity home = logIn("ann", "secret1");
        ControlActivity live = liveView(home, 0);
        waitForVideo(live);
        click(live, R.id.screenshotImg_V);
        waitForHint(live, R.string.media_live_screenshot_succeed);
        click(live, R.id.recordView_rt_img_V);
        waitUntil(() -> live.recordTotalTime > 2);
        click(live, R.id.recordView_rt_img_V);
        waitForHint(live, R.string.video_record_saved);
        click(live, R.id.title_left_ll);
        List<String> shown = shown(openAlbum(home).get());
        // Three rows: one day header, then the recording, which is newer, before the screenshot.
        assertEquals(3, shown.size());
        assertTrue(shown.get(1).endsWith(".mp4") && shown.get(2).endsWith(".png"));
    }

    @Test
    public void withNothingSavedTheAlbumShowsItsEmptyView() {
        server.addAccount("ann", "secret1");
        AlbumActivity album = openAlbum(logIn("ann", "secret1")).get();
        // With no files saved, the loading message shows album_empty.
        assertEquals(album.getString(R.string.album_empty), textOf(album, R.id.loading_msg));
    }

    // ------------------------------------------------------------------ about, help

    @Test
    public void aboutShowsTheVersionAndOpensEachRowsPage() {
        server.addAccount("ann", "secret1");
        HomeActivity home = logIn("ann", "secret1");
        click(home, R.id.rb_05);
        click(home, R.id.rlAbout);
        AboutActivity about = next(home, AboutActivity.class);
        // The version text starts with V1.0 followed by a line break.
        assertTrue(textOf(about, R.id.versionTv).startsWith("V1.0\n"));

        click(about, R.id.rlWeb);
        assertEquals("http://" + about.getString(R.string.web_value), loadedUrl(next(about, WebViewActivity.class)));
        int[] rows = {R.id.rl_privacy, R.id.rl_service_agreement, R.id.rl_disclaimer};
        String[] pages = {"privacy_policy", "service_agreement", "disclaimer"};
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            Intent page = shadowOf(about).getNextStartedActivity();
            assertEquals(WebView2Activity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").contains(pages[i]));
        }
        // Call asks for confirmation first. Confirming starts a dial intent, not a call, to
        // call_value.
        click(about, R.id.rlCall);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + about.getString(R.string.call_value), dial.getDataString());
    }

    @Test
    public void helpOpensTheIssuesPageAndPlaysTheGuideVideo() throws Exception {
        server.addAccount("ann", "secret1");
        logIn("ann", "secret1");
        // This build's channel hides Mine's help row; the screen is started as the other entries do.
        HelpActivity help = launch(HelpActivity.class);
        click(help, R.id.rlIssues);
        assertEquals(help.getString(R.string.mine_help_issues_url), loadedUrl(next(help, WebViewActivity.class)));

        // The guide video's Uri is opened through the content resolver and its first 8 bytes are
        // read. Bytes 4 to 7 spelling "ftyp" show that an MP4 file is behind it.
        click(help, R.id.rlVideo);
        VideoActivity video = next(help, VideoActivity.class);
        click(video, R.id.guide_img);
        VideoView view = video.findViewById(R.id.mVideoView);
        Uri uri = Uri.parse(shadowOf(view).getVideoURIString());
        byte[] head = new byte[8];
        try (InputStream in = video.getContentResolver().openInputStream(uri)) {
            assertEquals(8, in.read(head));
        }
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
        // the phone's player opens the clip (the host's part) and hands it to the screen
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video, uri), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // A player prepared on the same Uri, with 2000 ms of media info registered, is passed to
        // the view's prepared listener. The screen must then start it playing.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video, uri);
        player.prepare();
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
    }
}
