/*
 * Starts the main screen with no remembered account and checks that the login and register buttons
 * are both visible and that no other screen was started on its own.
 */
package com.x10_linked.cam;

import android.view.View;

import com.camera.activity.MainActivity;
import com.camera.activity.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void withNoAccountRememberedTheButtonsShow() {
        MainActivity main = startScreen();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnRegister).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
