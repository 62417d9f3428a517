/*
 * The home screen is tested under both GPS states, set through the LocationManager shadow before
 * each activity is built, since the check runs in onCreate. With GPS on, the test expects no
 * dialog and checks that each button starts its screen. With GPS off, it presses Yes on one prompt
 * and No on a second activity's prompt.
 */
package com.zennora.password.viewer.wifipasswordshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Call this before buildActivity().setup(), since MainActivity reads the provider only when it
     * is created.
     */
    private static void gps(boolean enabled) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
    }

    @Test
    public void buttonsOpenTheThreeScreensWithoutGpsPromptWhenGpsIsOn() {
        gps(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ShadowDialog records the latest dialog shown in this test; null means no prompt
        // appeared.
        assertNull(ShadowDialog.getLatestDialog());

        int[] buttons = {R.id.finderButton, R.id.generateButton, R.id.analyzeButton};
        Class<?>[] screens = {WiFifinderActivity.class, GenerateActivity.class, AnalyzeActivity.class};
        // buttons and screens are parallel arrays, so button i must start screens[i].
        // getNextStartedActivity also takes the intent off the queue, so each check sees only its
        // own click.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void gpsOffPromptsYesOpensLocationSettingsNoCancels() {
        gps(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Any work the button's listener posted to the main looper runs here before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Yes must start the system location settings screen, named by its action string.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());

        // A fresh home screen shows a new prompt, which is answered with No.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog second = ShadowDialog.getLatestDialog();
        ((AlertDialog) second).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No closes the prompt and starts nothing.
        assertFalse(second.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
