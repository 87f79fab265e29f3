/*
 * Base activity that wraps every screen in a shared template with a title bar, banner ad and
 * common actions. onCreate installs the template, and the overridden setContentView puts each
 * subclass layout inside its page_content frame, so subclasses must call super.onCreate first. The
 * banner follows the lifecycle: paused in onPause, reloaded on every onResume and destroyed in
 * onDestroy. The layout id recorded by setContentView decides what onShareClickHandler shares, and
 * the menu's quit action and back handling go through AppRater.
 */
package com.lansano.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lansano.adapters.AdtParablesPager;
import com.lansano.bible.dao.Verse;
import com.lansano.bible.de.R;
import com.lansano.utils.AppRater;

public class AcParent extends Activity {


    /**
     * Chooses the menu resource here and, in AcCategory, whether back goes through the rate
     * dialog.
     */
    public static boolean isGplayBuild = true;

    protected String TAG = "##";

    protected AdView adView;
    protected AppRater appRater;
    protected FrameLayout pageContent;
    private int layoutResID;
    private ImageView favouritesButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls the framework version directly, because the override below needs pageContent,
        // which is only assigned from this template.
        super.setContentView(R.layout.ac_ads_template);

        pageContent = (FrameLayout) findViewById(R.id.page_content);

        TextView appName = (TextView) findViewById(R.id.appName);

        appName.setTypeface(Typeface.createFromAsset(getAssets(), "font/RobotoCondensed-Bold.ttf"));

        appRater = new AppRater(this);

        adView = (AdView) findViewById(R.id.adView);

        // The listener only logs ad events.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d("##", "onAdLoaded");
            }

            public void onAdFailedToLoad(int errorCode) {
                Log.d("##", "onAdFailedToLoad");
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                Log.d("##", "onAdOpened");
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            public void onAdLeftApplication() {
                Log.d("##", "onAdLeftApplication");
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                Log.d("##", "onAdClosed");
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });

    }

    public void setContentView(int layoutResID) {
        // Remembered so that onShareClickHandler knows which screen is shown.
        this.layoutResID = layoutResID;

        LayoutInflater inflater = getLayoutInflater();
        final View pageContentView = inflater.inflate(layoutResID, null);

        // Clears earlier content so a second call replaces the page instead of stacking a second
        // one.
        pageContent.removeAllViews();
        pageContent.addView(pageContentView);
    }

    /**
     * @param msg text to display
     */
    protected void showToast(String msg) {

        Context context = getApplicationContext();

        LayoutInflater inflater = getLayoutInflater();
        // A custom toast layout is used so the text can be centred; the toast lasts LENGTH_SHORT.
        View toastView = inflater.inflate(R.layout.toast, null);

        TextView toastText = (TextView) toastView.findViewById(R.id.toastText);
        toastText.setText(msg);
        toastText.setGravity(Gravity.CENTER);

        Toast toast = new Toast(context);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * @param text To clipboard
     */
    protected void copyToBuffer(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain-text clip labelled Copied Text; the copy is confirmed with a toast.
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
        showToast(getString(R.string.copied));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (isGplayBuild) {
            inflater.inflate(R.menu.menu_gplay, menu);
        } else {
            inflater.inflate(R.menu.menu_samsung, menu);
        }


        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {
            case R.id.info:

                Intent intent = new Intent(getApplicationContext(), AcInfo.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                this.startActivity(intent);
                break;

            case R.id.quit:
                // Passes true, so leaving moves the task to the back instead of finishing the
                // activity, directly or from the dialog's Quit button.
                appRater.checkForRate(true);
                break;


            default:
                break;
        }

        // Returns true for every item, including ones not handled above.
        return true;
    }

    /**
     * @param v View
     */
    public void onShareClickHandler(View v) {
        String text;

        // Only the listed layouts share anything; with any other layout the click has no effect.
        switch (layoutResID) {
            case R.layout.ac_category:
                share(getString(R.string.recommendation), getString(R.string.external_url));
                break;
            case R.layout.ac_parables:
                share(getString(R.string.recommendation), getString(R.string.external_url));
                break;
            case R.layout.ac_favourites:
                share(getString(R.string.recommendation), getString(R.string.external_url));
                break;
            case R.layout.ac_info:
                share(getString(R.string.recommendation), getString(R.string.external_url));
                break;
            case R.layout.ac_sub_category:
                share(getString(R.string.recommendation), getString(R.string.external_url));
                break;
            // On the reader screen the current verse is shared with a reference built from its
            // sub-category and its 1-based pager position.
            case R.layout.ac_view_parable:
                ViewPager2 pager = (ViewPager2) pageContent.findViewById(R.id.view_pager);
                int p = pager.getCurrentItem();
                AdtParablesPager a = (AdtParablesPager) pager.getAdapter();
                // An empty pager falls back to the general recommendation.
                if (a.getItemCount() == 0) {
                    share(getString(R.string.recommendation), getString(R.string.external_url));
                } else {
                    Verse parable = a.getParableByPosition(p);
                    // child_id 0 leaves out the child part: for group G and pager position p = 4
                    // the reference is (G 5); with child_id 3 it is (G 3:5).
                    if (parable.getSubcategory().getChild_id() == 0) {
                        text = parable.getBody() + getString(R.string.line_separator) + "(" + parable.getSubcategory().getGroup_name() + " " + (p + 1) + ")" + getString(R.string.line_separator) + getString(R.string.external_url);
                    } else {
                        text = parable.getBody() + getString(R.string.line_separator) + "(" + parable.getSubcategory().getGroup_name() + " " + parable.getSubcategory().getChild_id() + ":" + (p + 1) + ")" + getString(R.string.line_separator) + getString(R.string.external_url);
                    }
                    share(getString(R.string.subject), text);
                }
                break;
        }
    }

    /**
     * Handle logo click
     *
     * @param v View
     */
    public void onLogoClickHandler(View v) {
        // v is not read, which lets subclasses call this with null to go back to the start screen.
        Intent intent = new Intent(AcParent.this, AcCategory.class);
        startActivity(intent);
    }

    /**
     * @param subject
     * @param text    to share
     */
    protected void share(String subject, String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapped in a chooser titled with share_with, so the user picks the target app each time.
        startActivity(Intent.createChooser(intent, getString(R.string.share_with)));
    }


    public void onFavouritesClickHandler(View v) {
        // The no-history flag drops the favourites screen from the back stack once the user leaves
        // it.
        Intent intent = new Intent(getApplicationContext(), AcViewFavourites.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // Pauses the banner before super.onPause; onResume loads a new one.
        adView.pause();
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.

        adView.loadAd(adRequest);

        // Turns off the transition animation, as the subclasses also do in onCreate.
        overridePendingTransition(0, 0);

    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        adView.destroy();
        super.onDestroy();
    }

    protected void setLogoWithoutArrow(boolean without) {
        ImageView logo = (ImageView) findViewById(R.id.logo);

        // Cleared first, then set to one of two state drawables; AcCategory passes true and
        // AcParables false.
        logo.setBackgroundResource(0);

        if (without) {
            logo.setBackgroundResource(R.drawable.state_logo_without_arrow);
        } else {
            logo.setBackgroundResource(R.drawable.state_logo);
        }
    }

    protected void showFavouritesButton(boolean show) {
        // The view is looked up again on each call and kept in favouritesButton.
        favouritesButton = (ImageView) findViewById(R.id.fav);

        if (!show) {
            favouritesButton.setVisibility(View.GONE);
        } else {
            favouritesButton.setVisibility(View.VISIBLE);
        }
    }
}
