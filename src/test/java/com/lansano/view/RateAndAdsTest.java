/*
 * Checks the rating prompt that back shows on the category screen, and the interstitial ad cycle
 * that follows consent. The ad classes in this build load at once and, when shown, report shown
 * and then dismissed at once. Log counts therefore track exactly which loads and shows the
 * activity triggers at each lifecycle step. backToPrompt and answer drive the prompt, and logged
 * counts matching log entries.
 */
package com.lansano.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.CheckBox;

import com.lansano.bible.de.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

public class RateAndAdsTest extends AppTest {

    /**
     * Resetting first makes a null result mean that back showed no dialog this time.
     */
    private static AlertDialog backToPrompt(AcCategory screen) {
        ShadowAlertDialog.reset();
        screen.onBackPressed();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The skip box is set before the button is pressed, and idling the main looper lets the
     * answer's effects finish before the caller asserts.
     */
    private static void answer(AlertDialog prompt, boolean skip, int button) {
        ((CheckBox) prompt.findViewById(R.id.skip)).setChecked(skip);
        prompt.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksForRatingUntilTheBoxIsTicked() {
        AcCategory screen = start(AcCategory.class);
        // Declining with the box clear just closes the screen, and the prompt still appears on the
        // next screen.
        answer(backToPrompt(screen), false, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());

        screen = start(AcCategory.class);
        // Accepting with the box ticked opens the store through a market URI and keeps the screen
        // open; afterwards back finishes at once without prompting.
        answer(backToPrompt(screen), true, AlertDialog.BUTTON_POSITIVE);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lansano.bible.de", store.getDataString());
        assertFalse(screen.isFinishing());

        assertNull(backToPrompt(screen));
        assertTrue(screen.isFinishing());
    }

    /**
     * Counts entries under the tag whose level and message both match exactly.
     */
    private static long logged(String tag, int level, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.type == level && log.msg.equals(message)).count();
    }

    @Test
    public void consentLetsCategoriesShowAnInterstitialOnResumeAndLoadTheNext() {
        // Setup loads one interstitial and shows it, and showing dismisses it at once.
        ActivityController<AcCategory> controller = Robolectric.buildActivity(AcCategory.class).setup();
        assertEquals(1, logged("##", Log.INFO, "onAdLoaded"));
        assertEquals(1, logged("TAG", Log.DEBUG, "The ad was shown."));
        assertEquals(1, logged("TAG", Log.DEBUG, "The ad was dismissed."));
        // The first resume only loads a replacement, so the shown count stays at 1; the second
        // resume shows it.
        controller.pause().resume();
        assertEquals(2, logged("##", Log.INFO, "onAdLoaded"));
        assertEquals(1, logged("TAG", Log.DEBUG, "The ad was shown."));
        controller.pause().resume();
        assertEquals(2, logged("TAG", Log.DEBUG, "The ad was shown."));
        assertEquals(3, logged("##", Log.DEBUG, "onAdLoaded"));
    }
}
