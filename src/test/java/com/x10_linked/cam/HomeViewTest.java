/*
 * Checks, with native graphics, that the home screen's camera tab really shows its five tab
 * buttons and three camera rows. It logs in a user with three cameras, takes the screen picture,
 * saves it as a PNG, and compares each view drawn alone against that picture.
 */
package com.x10_linked.cam;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/** The home screen as a person sees it, in the picture the start command takes. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeViewTest extends AppTest {

    /** The view shows on the screen as it draws alone: its opaque pixels in sight are at their place. */
    private static boolean shows(Bitmap screen, View view) {
        // The view is drawn into a bitmap of its own size, so its top left corner is pixel (0, 0)
        // there.
        Bitmap alone = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(alone));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect seen = new Rect();
        view.getGlobalVisibleRect(seen);
        boolean drawn = false;
        for (int x = seen.left; x < seen.right; x++) {
            for (int y = seen.top; y < seen.bottom; y++) {
                // A screen point and the matching point in the view's own bitmap differ by the
                // view's place: a view at (10, 40) reads its pixel (2, 5) for screen point (12,
                // 45).
                int pixel = alone.getPixel(x - at[0], y - at[1]);
                // Only fully opaque pixels are compared, since a translucent one mixes with what
                // lies under it; the first mismatch fails the check.
                if (Color.alpha(pixel) == 255) {
                    drawn = true;
                    if (screen.getPixel(x, y) != pixel) {
                        return false;
                    }
                }
            }
        }
        // Also false when no opaque pixel is in sight, as for a view whose visible rectangle is
        // empty.
        return drawn;
    }

    @Test
    public void theCameraTabShowsItsTabIconsAndRows() throws Exception {
        server.addAccount("ann", "secret1");
        server.addCamera("ann", "CAM001", "Attic");
        server.addCamera("ann", "CAM002", "Driveway");
        server.addCamera("ann", "CAM003", "Nursery");
        HomeActivity home = logIn("ann", "secret1");
        click(home, R.id.rb_02);
        RecyclerView list = home.findViewById(R.id.camera_loadmoreList);
        waitUntil(() -> list.getChildCount() == 3);
        Bitmap screen = Start.picture(home);
        try (FileOutputStream out = new FileOutputStream("target/home-camera-tab.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int tab : new int[] {R.id.rb_01, R.id.rb_02, R.id.rb_03, R.id.rb_04, R.id.rb_05}) {
            assertTrue(shows(screen, home.findViewById(tab)));
        }
        for (int i = 0; i < 3; i++) {
            assertTrue(shows(screen, list.getChildAt(i)));
        }
    }
}
