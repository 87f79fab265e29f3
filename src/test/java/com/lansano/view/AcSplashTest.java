/*
 * Runs the splash screen on a fresh database and checks that it moves on to the category list with
 * the imported groups, then runs it again over the data already there.
 */
package com.lansano.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.lansano.bible.de.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AcSplashTest {

    private Intent runSplash() throws InterruptedException {
        Robolectric.buildActivity(AcSplash.class).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Polls up to 100 times, idling the main looper and sleeping 50 ms between tries, so the
        // splash has about five seconds to start its next screen.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = app.getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("AcSplash did not leave");
    }

    @Test
    public void firstRunImportsThenOpensCategories() throws Exception {
        Intent next = runSplash();
        assertEquals(AcCategory.class.getName(), next.getComponent().getClassName());
        AcCategory categories = Robolectric.buildActivity(AcCategory.class, next).setup().get();
        ExpandableListView list = categories.findViewById(R.id.lvCategories);
        // The two groups come from the bundled category data.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // The database already holds data now, so this run covers the path without an import.
        Intent later = runSplash();
        assertEquals(AcCategory.class.getName(), later.getComponent().getClassName());
    }
}
