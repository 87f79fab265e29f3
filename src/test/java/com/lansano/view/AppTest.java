/*
 * Base for the screen tests: before each test the bundled data is imported, and helpers store the
 * hand-over bundle, start screens and read which screen was opened next.
 */
package com.lansano.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.lansano.AppManager;
import com.lansano.tasks.AsyncDataLoader;
import com.lansano.tasks.AsyncTasksPoolListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Screens on the bundled data, as AcSplash leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void importBundledData() {
        // importInitData calls the listener when it imports, so a listener that does nothing must
        // be set first.
        AsyncDataLoader.instance().setPoolListener(new AsyncTasksPoolListener() {
            public void onLoadingStarted() {
            }

            public void onAllTaskFinished() {
            }
        });
        AsyncDataLoader.instance().importInitData();
    }

    /**
     * Stores what AcSubCategory and AcParables hand on to the verse screens.
     */
    static void storeSubcategory(long id, String name, int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("SUB_CATEGORY_ID", id);
        bundle.putString("SUB_CATEGORY_NAME", name);
        bundle.putInt("PARABLE_POSITION", position);
        // Replaces any bundle stored before, since the storage keeps one value per key.
        AppManager.instance().addToStorage("BUNDLE", bundle);
    }

    static Bundle storedBundle() {
        return (Bundle) AppManager.instance().getStoredObject("BUNDLE");
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup takes the screen through create, start and resume, so its views exist and can be
        // clicked.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static Intent nextStarted() {
        // Idling first runs the work posted by clicks. The result is null when nothing was
        // started, and each call takes the next intent off the queue.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent assertOpened(Class<? extends Activity> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
