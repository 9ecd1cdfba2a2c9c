package com.x10_linked.cam;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.activity.HomeActivity;
import com.camera.activity.MainActivity;
import com.camera.activity.WebView2Activity;
import com.camera.activity.WebViewActivity;
import com.camera.activity.camera.settings.CameraSettingsNewActivity;
import com.camera.activity.login.LoginActivity;
import com.camera.lib.base.BaseAppManager;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.ControlActivity;
import com.solrinor.camera.MediaActivity;
import com.solrinor.constants.SpConstants;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.NativeDeviceImageLoader;
import com.solrinor.utils.SpUtil;
import com.x10_linked.cam.standin.BackendServer;
import com.x10_linked.cam.standin.CameraDevice;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the backend stand-in on a free port with the app's server setting
 * pointing at it, the app's process-wide state as at a fresh start, and the host's part (starting
 * the screens the app starts, running the main looper while replies come in).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    protected Application app;
    private final List<ActivityController<?>> media = new ArrayList<>();

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(0);
        SpUtil.putShareData(SpConstants.serverAdressSharedName, server.getUrl());
        freshProcess();
    }

    @After
    public void tearDownServer() {
        for (ActivityController<?> screen : media) {
            screen.pause();
        }
        server.stop();
    }

    /**
     * Statics live as long as the process; a test starts like a new process: the app's folders in
     * its own storage, and no snapshot in the image cache (live view leaves its last picture there,
     * and a camera list row takes that picture's size).
     */
    protected static void freshProcess() throws Exception {
        com.camera.utils.ConfigInfo.isLogin = false;
        ConfigInfo.RootPath = ConfigInfo.getPath();
        ConfigInfo.folderPrefix = ConfigInfo.RootPath + "/" + ConfigInfo.pcode;
        ConfigInfo.IMGPATH = ConfigInfo.folderPrefix + "/image/";
        ConfigInfo.ScreenShotPath = ConfigInfo.folderPrefix + "/screenshot/";
        BaseAppManager.getInstance().clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field snapshots = NativeDeviceImageLoader.class.getDeclaredField("mMemoryCache");
        snapshots.setAccessible(true);
        ((LruCache<?, ?>) snapshots.get(NativeDeviceImageLoader.getInstance())).evictAll();
        Constructor<UserInfoBean> c = UserInfoBean.class.getDeclaredConstructor();
        c.setAccessible(true);
        UserInfoBean fresh = c.newInstance();
        for (Field f : UserInfoBean.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                f.set(UserInfoBean.getInstance(), f.get(fresh));
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return launch(Robolectric.buildActivity(type, intent));
    }

    /**
     * Starts a built screen. Live view and playback are left when the test ends, as a phone
     * pauses them, so their links and codecs close.
     */
    protected <T extends Activity> T launch(ActivityController<T> screen) {
        T activity = screen.setup().visible().get();
        if (activity instanceof MediaActivity) {
            media.add(screen);
        }
        return activity;
    }

    /** Starts the screen that the given one started last (the host's part), checking its class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return launch(expected, intent);
    }

    /**
     * Runs the main looper, waiting for the server's replies, until the condition holds. Each task
     * takes 1 ms of the looper's clock, so an animation that re-posts itself (a pull-to-refresh
     * header sliding) ends as on a phone instead of spinning at one instant.
     */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true) {
            while (!main.isIdle() && System.currentTimeMillis() < end) {
                main.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            }
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void waitForToast() {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    /** Text of the latest toast, a plain one or the app's big toast (a custom view). */
    protected String toast() {
        Toast latest = ShadowToast.getLatestToast();
        TextView big = latest == null || latest.getView() == null ? null
                : (TextView) latest.getView().findViewById(R.id.textView_toast);
        return big != null ? big.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String textOf(Activity activity, int id) {
        return textOf(activity.getWindow().getDecorView(), id);
    }

    protected static String textOf(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String loadedUrl(WebViewActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.baseweb_webview)).getLastLoadedUrl();
    }

    /**
     * Runs the main looper for ms of its clock. As in waitUntil, each task takes 1 ms, so an
     * animation that re-posts itself (a late reply's pull-to-refresh header) ends instead of
     * spinning at one instant.
     */
    protected static void idleFor(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        while (true) {
            while (!main.isIdle()) {
                main.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            }
            long now = SystemClock.uptimeMillis(), next = main.getNextScheduledTaskTime().toMillis();
            long until = next == 0 || next > end ? end : next;
            if (until <= now) {
                return;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(until - now));
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        click(view);
    }

    /**
     * A finger's tap, only where a person can tap: the view is shown, has a width and height, and
     * lies in its window, or is brought into it by scrolling its scrolling parent, and draws
     * something; otherwise the test fails and names the view. A disabled or non-clickable view
     * takes it without a click.
     */
    protected static void click(View view) {
        idleFor(20);
        String name = name(view);
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            fail("a person can't tap " + name + ": " + (view.isShown() ? "it has no size" : "it is not shown"));
        }
        if (!draws(view)) {
            fail("a person can't see " + name + ": it draws nothing");
        }
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idleFor(20);
            if (!view.getGlobalVisibleRect(seen)) {
                fail("a person can't tap " + name + ": it is out of its window");
            }
        }
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idleFor(100);
    }

    /**
     * Whether a person sees something of the view: a background that is not clear, an image, words
     * (or a check box's box), a shown child that draws, or its own drawing (a video surface, a seek
     * bar, a custom view).
     */
    private static boolean draws(View view) {
        Drawable background = view.getBackground() == null ? null : view.getBackground().getCurrent();
        if (background != null && !(background instanceof ColorDrawable && ((ColorDrawable) background).getAlpha() == 0)) {
            return true;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0 || view instanceof CompoundButton;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child.getWidth() > 0 && child.getHeight() > 0 && draws(child)) {
                    return true;
                }
            }
            return false;
        }
        return view.getClass() != View.class;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName()
                    + (view.getParent() instanceof View ? " in " + name((View) view.getParent()) : "");
        }
    }

    /** The start screen after its 2 s wait. */
    protected MainActivity startScreen() {
        MainActivity main = launch(MainActivity.class);
        idleFor(2000);
        return main;
    }

    protected LoginActivity openLogin() {
        return openLogin(startScreen());
    }

    /** The start screen's Log in; the first-run privacy prompt is agreed to when it shows. */
    protected LoginActivity openLogin(MainActivity main) {
        click(main, R.id.btnLogin);
        LoginActivity login = next(main, LoginActivity.class);
        if (shadowOf(login).peekNextStartedActivity() != null) {
            click(next(login, WebView2Activity.class), R.id.ok_btn);
        }
        return login;
    }

    /** Types the account, ticks the privacy box and taps Log in. */
    protected static LoginActivity logIn(LoginActivity login, String name, String password) {
        type(login, R.id.edUserName, name);
        type(login, R.id.edPassword, password);
        ((CheckBox) login.findViewById(R.id.privacy_ck)).setChecked(true);
        click(login, R.id.btnLogin);
        return login;
    }

    /** From the start screen to the home screen. */
    protected HomeActivity logIn(String name, String password) {
        return home(logIn(openLogin(), name, password));
    }

    /** Waits for the log-in and opens the home screen it started. */
    protected HomeActivity home(LoginActivity login) {
        waitUntil(login::isFinishing);
        return next(login, HomeActivity.class);
    }

    // ---------------------------------------------------------------- cameras

    /** The host's part: the phone is on Wi-Fi. */
    protected void onWifi() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setBackgroundDataSetting(true);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Binds a camera to an account and starts its camera stand-in. */
    protected CameraDevice camera(String uid, String sid, String name) throws IOException {
        server.addCamera(uid, sid, name);
        return server.startCamera(sid);
    }

    /** Taps the snapshot of a row of the camera list (the camera tab), which opens live view. */
    protected ControlActivity liveView(HomeActivity home, int row) {
        tapCamera(home, row);
        return next(home, ControlActivity.class);
    }

    protected void tapCamera(HomeActivity home, int row) {
        click(home, R.id.rb_02);
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        list.scrollToPosition(row);
        idleFor(100);
        click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img));
    }

    /** The settings hub of the camera in the given row of the camera tab (its settings button). */
    protected CameraSettingsNewActivity settingsHub(HomeActivity home, int row) {
        click(home, R.id.rb_02);
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        waitUntil(() -> list.getChildCount() > row);
        click(list.getChildAt(row).findViewById(R.id.home_list_settings_btn));
        return next(home, CameraSettingsNewActivity.class);
    }

    /** Taps a row of a screen and returns the screen it starts. */
    protected <T extends Activity> T open(Activity screen, int row, Class<T> type) {
        click(screen, row);
        return next(screen, type);
    }

    /** Waits until live view shows the camera's picture. */
    protected void waitForVideo(MediaActivity live) {
        waitUntil(() -> live.videoWallBean_1.isPlay() && shown(live) != null);
    }

    /** The picture live view shows (pane 1), or null. */
    protected static Bitmap shown(MediaActivity live) {
        ViewGroup pane = live.findViewById(R.id.cgyLayoutView_1);
        View first = pane.getChildAt(0);
        Drawable d = first instanceof ImageView ? ((ImageView) first).getDrawable() : null;
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** The view with the id in the activity's other windows (popups, hints), newest first, or null. */
    protected static View inWindows(Activity activity, int id) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Text of the hint box (OnScreenHint) shown over the activity, or null. */
    protected static String hint(Activity activity) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i) instanceof LinearLayout) {
                LinearLayout box = (LinearLayout) windows.get(i);
                return ((TextView) box.getChildAt(box.getChildCount() - 1)).getText().toString();
            }
        }
        return null;
    }

    /** Waits for a hint box over the activity, letting the looper's clock run. */
    protected void waitForHint(Activity activity, int text) {
        waitUntil(() -> {
            idleFor(50);
            return activity.getString(text).equals(hint(activity));
        });
    }

    /** The host's media store: what the app writes to its first new items (ids 1 to 3) is kept. */
    protected Map<Uri, ByteArrayOutputStream> album() {
        Map<Uri, ByteArrayOutputStream> items = new LinkedHashMap<>();
        for (Uri table : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI}) {
            for (int id = 1; id <= 3; id++) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                Uri item = Uri.withAppendedPath(table, String.valueOf(id));
                shadowOf(app.getContentResolver()).registerOutputStream(item, out);
                items.put(item, out);
            }
        }
        return items;
    }

    /**
     * Whether a picture looks like what the camera sees now, sampled on a grid over its middle
     * (the clock is at the top, the moving mark at the bottom): each colour channel within 48.
     */
    protected static boolean showsView(Bitmap picture, CameraDevice camera) {
        int w = picture.getWidth(), h = picture.getHeight();
        int[] view = camera.view(w, h);
        for (int gy = 3; gy <= 7; gy++) {
            for (int gx = 1; gx <= 15; gx++) {
                int x = gx * w / 16, y = gy * h / 10;
                int a = picture.getPixel(x, y), b = view[y * w + x];
                for (int shift = 0; shift <= 16; shift += 8) {
                    if (Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff)) > 48) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
