/*
 * These tests check the terms screen as a gate. Accepting without the checkbox only shows a toast,
 * while accepting with it stores the acceptance in PREFS and moves on to the splash. A stored
 * acceptance skips the screen on later starts.
 */
package com.zennora.password.viewer.wifipasswordshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Android_TermsTest {

    @Test
    public void acceptNeedsTheCheckboxThenStoresTermsAndOpensSplash() {
        Android_Terms terms = Robolectric.buildActivity(Android_Terms.class).setup().get();

        terms.acceptButton.performClick();
        assertEquals("Please accept the Terms and Conditions", ShadowToast.getTextOfLatestToast());
        // Nothing may start while the box is unchecked.
        assertNull(shadowOf(terms).getNextStartedActivity());

        // performClick on a CheckBox toggles it, so it is now checked.
        terms.termsCheckBox.performClick();
        terms.acceptButton.performClick();
        // The stored value under the key terms is the literal text that later starts look for.
        assertEquals("terms accept", terms.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("terms", null));
        Intent started = shadowOf(terms.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // The terms screen finishes, so Back from the splash does not return to it.
        assertTrue(terms.isFinishing());
    }

    @Test
    public void laterStartsGoStraightToSplash() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is in place before the activity reads it in
        // onCreate.
        context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putString("terms", "terms accept").commit();

        Android_Terms terms = Robolectric.buildActivity(Android_Terms.class).setup().get();

        // The button field stays null, so the activity moves on before it binds its views.
        assertNull(terms.acceptButton);
        Intent started = shadowOf(terms.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }
}
