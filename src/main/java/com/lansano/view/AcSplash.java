/*
 * Splash screen that imports initial data on a background thread and then opens AcCategory. It
 * registers itself as the pool listener of AsyncDataLoader before the import starts, so
 * onAllTaskFinished can schedule the move through a Timer. When the import returns, onPostExecute
 * also moves on, but only if the static imported flag is true. onDestroy detaches background
 * drawables from the view tree.
 */
package com.lansano.view;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lansano.bible.de.R;
import com.lansano.tasks.AsyncDataLoader;
import com.lansano.tasks.AsyncTasksPoolListener;

import java.util.Timer;
import java.util.TimerTask;

public class AcSplash extends Activity implements AsyncTasksPoolListener {

    public static final int DELAY = 0;
    /**
     * Static, so its value outlives a single splash instance within the process.
     */
    public static boolean imported = false;
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_splash);

        // Set before the import begins, so the loader can report to this activity from the start.
        AsyncDataLoader.instance().setPoolListener(this);

        new AsyncTask<Object, Integer, Object>() {
            protected void onPreExecute() {
                super.onPreExecute();
            }

            // importInitData runs off the main thread; onPostExecute then runs back on the main
            // thread.
            protected Object doInBackground(Object... params) {
                AsyncDataLoader.instance().importInitData();
                return null;
            }

            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                startNow();
            }
        }.execute();

    }

    private void startNow() {
        // Nothing happens while imported is false.
        if (imported) {
            Intent intent = new Intent(this, AcCategory.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onAllTaskFinished() {
        // With DELAY at 0 the redirect task is scheduled to run at once, on the Timer's own
        // thread, which the task ends once it has run.
        timer = new Timer();
        timer.schedule(new RedirectionTimeTask(), AcSplash.DELAY);
    }

    /**
     * run is called on the Timer's thread, so startActivity and finish are issued from there.
     */
    private class RedirectionTimeTask extends TimerTask {
        @Override
        public void run() {
            Intent intent = new Intent(AcSplash.this, AcCategory.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
            timer.cancel();
        }
    }

    protected void onDestroy() {
        // Releases the splash background's drawables before the activity is torn down.
        unbindDrawables(findViewById(R.id.splashBg));
        super.onDestroy();
    }

    /**
     * Recursive: clears each view's background callback so the drawable no longer refers to the
     * view, and empties each ViewGroup after visiting its children.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

}
