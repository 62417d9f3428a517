/*
 * GenerateActivity is driven through Robolectric: the character-class rows are toggled, the length
 * bar is set, and generate, copy and long-press share are tapped. Each step's password text,
 * toasts, clipboard and share chooser are checked. The first test also recreates the activity to
 * check that the shown password survives. The helpers read the password from the result view and
 * advance the paused looper past each switch's animation.
 */
package com.zennora.password.viewer.wifipasswordshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GenerateActivityTest {

    private static String password(GenerateActivity generator) {
        return generator.passwordResult.getText().toString();
    }

    /** Taps a class's row and lets its switch finish moving. */
    private static void toggle(GenerateActivity generator, int row) {
        generator.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void generatesFromTheCheckedClassesAtTheBarsLength() {
        ActivityController<GenerateActivity> controller = Robolectric.buildActivity(GenerateActivity.class).setup();
        GenerateActivity generator = controller.get();
        // A password is already shown after start-up, as long as the bar's starting progress.
        assertEquals(generator.lengthSeekBar.getProgress(), password(generator).length());

        // All four classes start checked, as the digits-only result shows, so these three taps
        // leave only digits.
        toggle(generator, R.id.lower_letters_container);
        toggle(generator, R.id.upper_letters_container);
        toggle(generator, R.id.symbols_container);
        generator.lengthSeekBar.setProgress(20);
        // Moving the bar updates the length hint at once.
        assertEquals("Length: 20", generator.lengthHint.getText().toString());
        generator.findViewById(R.id.generate_password_button).performClick();
        String digits = password(generator);
        // The {20} quantifier checks both the class and the length.
        assertTrue(digits, digits.matches("[0-9]{20}"));

        // Unchecking digits as well leaves no class checked.
        toggle(generator, R.id.digits_container);
        generator.findViewById(R.id.generate_password_button).performClick();
        assertEquals("Please Check One", ShadowToast.getTextOfLatestToast());
        // With no class checked, the old password stays instead of being cleared.
        assertEquals(digits, password(generator));

        // recreate() destroys and rebuilds the activity, as a configuration change would; the same
        // password must come back, not a new one.
        generator = controller.recreate().get();
        assertEquals(digits, password(generator));
    }

    @Test
    public void tapCopiesAndLongPressShares() {
        GenerateActivity generator = Robolectric.buildActivity(GenerateActivity.class).setup().get();
        String shown = password(generator);

        // A single tap on the password row copies it; the clip's first item holds the text.
        generator.findViewById(R.id.generated_password_container).performClick();
        ClipboardManager clipboard = (ClipboardManager) generator.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(generator.getString(R.string.password_copied), ShadowToast.getTextOfLatestToast());

        // A long press starts a chooser that wraps the plain-text share intent in EXTRA_INTENT.
        generator.findViewById(R.id.generated_password_container).performLongClick();
        Intent chooser = shadowOf(generator).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(shown, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
