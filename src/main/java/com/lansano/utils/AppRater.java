/*
 * Shows a rate-the-app dialog before the activity is left, unless the user earlier ticked the
 * dialog's checkbox. checkForRate reads the DONT_SHOW_RATE_DIALOG_AGAIN preference and either
 * leaves at once or calls showRateDialog. Both dialog buttons store the checkbox state under that
 * key, so later calls skip the dialog. Leaving means moveTaskToBack when finishAfter is true and
 * finish otherwise. Two private helpers keep a launch counter and a first-launch time in the same
 * preferences.
 */
package com.lansano.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.lansano.bible.de.R;

public class AppRater {

    /**
     * Keys for the helper entries below; the skip flag itself is stored under the literal
     * DONT_SHOW_RATE_DIALOG_AGAIN.
     */
    private static final String LAUNCH_COUNT = "LAUNCH_COUNT";
    private static final String DATE_FIRST_LAUNCH = "DATE_FIRST_LAUNCH";
    private static final String DONT_SHOW_AGAIN = "DONT_SHOW_AGAIN";

    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 7;

    private String APP_TITLE;
    private String APP_PACKAGE_NAME;

    private Activity activity;
    private UserPreferences userPreferences;

    /**
     * Caches the app name for the dialog message and the package name for the store link opened by
     * the Rate button.
     */
    public AppRater(Activity activity) {
        this.activity = activity;
        userPreferences = new UserPreferences(activity);
        APP_TITLE = activity.getString(R.string.app_name);
        APP_PACKAGE_NAME = activity.getPackageName();
    }

    /**
     * Reads the stored count (0 when absent), adds one, writes it back and returns it narrowed to
     * int; a stored 6 becomes 7.
     */
    private int incrementLaunchCounter() {
        long launchCounter = userPreferences.getLongPreference(LAUNCH_COUNT, 0) + 1;
        userPreferences.setLongPreference(LAUNCH_COUNT, launchCounter);
        return (int) launchCounter;
    }

    /**
     * A stored 0 means no first launch has been recorded, so the current time in milliseconds is
     * saved and returned; later calls return that saved value.
     */
    private Long getDateOfFirstLaunch() {
        Long dateFirstLaunch = userPreferences.getLongPreference(DATE_FIRST_LAUNCH, 0);
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            userPreferences.setLongPreference(DATE_FIRST_LAUNCH, dateFirstLaunch);
        }
        return dateFirstLaunch;
    }

    public void checkForRate(boolean finishAfter) {

        // Opted out: skip the dialog and leave directly, the same way the Quit button does.
        if (userPreferences.getBooleanPreference("DONT_SHOW_RATE_DIALOG_AGAIN")) {

            if (finishAfter) {
                activity.moveTaskToBack(true);
            } else {
                activity.finish();
            }

            return;
        }

        showRateDialog(activity, finishAfter);

    }

    /**
     * The dialog is built on the activity argument, while the checkbox layout is inflated from the
     * activity given to the constructor.
     */
    public void showRateDialog(final Activity activity, final boolean finishAfter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = LayoutInflater.from(this.activity);

        final View view = inflater.inflate(R.layout.checkbox, null);

        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.skip);

        builder.setView(view);

        builder.setTitle(activity.getString(R.string.rate_title));

        builder.setMessage(activity.getString(R.string.main_title, APP_TITLE));

        builder.setPositiveButton(activity.getString(R.string.rate), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Saved on Rate as well as on Quit, so a ticked box suppresses the dialog on later
                // calls whichever button is pressed.
                userPreferences.setBooleanPreference("DONT_SHOW_RATE_DIALOG_AGAIN", checkBox.isChecked());

                dialog.dismiss();

                // Opens the store page for this package; on this path the activity itself is
                // neither finished nor moved to the back.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + APP_PACKAGE_NAME)));

            }
        });

        builder.setNegativeButton(activity.getString(R.string.quit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                userPreferences.setBooleanPreference("DONT_SHOW_RATE_DIALOG_AGAIN", checkBox.isChecked());

                dialog.dismiss();

                if (finishAfter) {
                    activity.moveTaskToBack(true);
                } else {
                    activity.finish();
                }

            }
        });

        builder.show();
    }
}
