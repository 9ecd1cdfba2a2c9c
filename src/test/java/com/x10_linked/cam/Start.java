package com.x10_linked.cam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.x10_linked.cam.standin.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): does the host's part. It starts the backend stand-in on the port the
 * app's server setting names by default (with an account and running cameras when asked),
 * sets the phone's clock to this machine's time (the host's starts at 1970), launches the
 * activity the manifest declares as launcher, runs the main looper (starting each
 * screen the app starts), then prints the screen's views and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("server.port", 8765));
        try {
            // -Daccount=uid:password makes an account; -Dcameras=sid,... binds cameras to it and
            // starts a camera stand-in for each (README)
            String account = System.getProperty("account");
            if (account != null && account.contains(":")) {
                String uid = account.substring(0, account.indexOf(':'));
                server.addAccount(uid, account.substring(uid.length() + 1));
                for (String sid : System.getProperty("cameras", "").split(",")) {
                    if (!sid.trim().isEmpty()) {
                        server.addCamera(uid, sid.trim(), sid.trim());
                        server.startCamera(sid.trim());
                    }
                }
            }
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = launch(intent);
            for (int i = 0; i < 10; i++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = launch(next);
                }
            }
            System.out.println("Screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
            Bitmap bitmap = picture(activity);
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * The screen as a phone shows it. A phone draws a frame at each vsync, stamped with its time, and
     * a view's animation (a list's layout animation) starts at the first frame that draws it and goes
     * on by that time; the host draws no frames, so the time stays 0 and each view would stay at its
     * animation's first frame. So frames are drawn a second apart, stamped with the time: the first
     * starts the animations, the second ends them (a frame shows a moving view as the frame before
     * placed it), and the third is the picture.
     */
    static Bitmap picture(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 3; frame++) {
            ShadowLooper.idleMainLooper(frame == 0 ? 0 : 1, TimeUnit.SECONDS);
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            bitmap.eraseColor(0);
            root.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = null;
        try {
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (RuntimeException e) {
            // an id made at run time names no resource
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (id != null || (text != null && !text.isEmpty())) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null ? " \"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
