/*
 * Start screen that lists categories in a two-level expandable list and shows full-screen
 * interstitial ads once consent allows. onCreate gathers ad consent, builds the group and child
 * lists from all stored categories, and wires clicks so that the chosen category is written to
 * AppManager storage under BUNDLE before AcSubCategory is started. Ad state lives in
 * interstitialAd and adIsLoading: loadAd fills the slot, onResume shows a loaded ad or asks for a
 * new one, and the ad's dismiss or show-failure callback empties the slot again. Back goes through
 * the rate dialog on the store build.
 */
package com.lansano.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lansano.AppManager;
import com.lansano.adapters.AdtCategories;
import com.lansano.bible.dao.Category;
import com.lansano.bible.de.R;
import com.lansano.model.db.CategoryManager;
import com.lansano.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AcCategory extends AcParent {

  /**
   * Static, so shared by all instances; onCreate overwrites it from a string resource before any
   * ad can be loaded.
   */
  private static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

  private List<Category> categories;
  private CategoryManager categoryManager;
  private ArrayList<Category> groups;
  private ArrayList<ArrayList<Category>> childs;
  private long ID;
  private ExpandableListView expandableListView;
  private Bundle bundle;
  private InterstitialAd interstitialAd;
  private boolean adIsLoading;
  /**
   * Guards initializeMobileAdsSdk, which both the consent callback and the direct check after it
   * in onCreate may reach.
   */
  private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    overridePendingTransition(0, 0);

    setContentView(R.layout.ac_category);

    AD_UNIT_ID = getString(R.string.admob_publisher_id_full);

    Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

    // Initialize the Google Mobile Ads SDK.
    MobileAds.initialize(this, initializationStatus -> {
    });

    // Create a new GoogleMobileAdsConsentManager object.
    googleMobileAdsConsentManager =
        GoogleMobileAdsConsentManager.getInstance(getApplicationContext());

    // Consent is gathered asynchronously; whatever its outcome, ads are set up only if
    // canRequestAds() allows them.
    googleMobileAdsConsentManager.gatherConsent(this, consentError -> {
      if (consentError != null) {
        // Consent not obtained in current session.
        Log.w(TAG, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
      }

      if (googleMobileAdsConsentManager.canRequestAds()) {
        // Ad requests can be made because canRequestAds() returns true.
        initializeMobileAdsSdk();
      }
    });

    // Ad requests can be made if canRequestAds() returns true.
    if (googleMobileAdsConsentManager.canRequestAds()) {
      // Covers consent already granted in an earlier session, so ad setup need not wait for the
      // consent callback.
      initializeMobileAdsSdk();
    }

    // Must run before the adapter is built, because it fills groups and childs.
    loadData(ID);

    System.out.println();

    final AdtCategories adapter = new AdtCategories(this, groups, childs);

    expandableListView = (ExpandableListView) findViewById(R.id.lvCategories);
    expandableListView.setAdapter(adapter);
    expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        // A group without children acts as a leaf: it opens the sub-category screen and returns
        // true so the list does not try to expand it. Groups with children return false and expand
        // or collapse as usual.
        if (parent.getExpandableListAdapter().getChildrenCount(groupPosition) == 0) {
          Intent intent = new Intent(getApplicationContext(), AcSubCategory.class);
          Category cat = adapter.getGroup(groupPosition);
          // The selection travels through AppManager storage; the intent started next carries no
          // extras.
          getBundle(cat.getCategory_id(), cat.getCgroup_name());
          startActivity(intent);
          return true;
        }

        return false;
      }
    });

    expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent(getApplicationContext(), AcSubCategory.class);
        Category cat = adapter.getChild(groupPosition, childPosition);
        // The stored name joins both levels, e.g. group A with child B gives A/B. Returning false
        // leaves the click to the list's default handling.
        getBundle(cat.getCategory_id(), cat.getCgroup_name() + "/" + cat.getCchild_name());
        startActivity(intent);
        return false;
      }
    });

  }

  /**
   * Builds a new bundle with the category id and name and hands it to AppManager storage under the
   * key BUNDLE; nothing is returned.
   */
  public void getBundle(long categoryId, String categoryName) {
    Bundle bundle = new Bundle();
    bundle.putLong("CATEGORY_ID", categoryId);
    bundle.putString("CATEGORY_NAME", categoryName);
    AppManager.instance().addToStorage("BUNDLE", bundle);
  }

  /**
   * Load an ad.
   */
  public void loadAd() {
    // Do not load ad if there is an unused ad or one is already loading.
    if (adIsLoading || interstitialAd != null) {
      return;
    }

    // Set before the asynchronous load so that repeated onResume calls do not start a second
    // request while this one is pending.
    adIsLoading = true;
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(
            this,
        AD_UNIT_ID,
            adRequest,
            new InterstitialAdLoadCallback() {
              @Override
              public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                adIsLoading = false;
                Log.i(TAG, "onAdLoaded");
                // The callback is attached only once an ad exists; it empties the slot after the
                // ad is dismissed or fails to show, so the next resume loads a fresh one.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                  @Override
                  public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    AcCategory.this.interstitialAd = null;
                    Log.d("TAG", "The ad was dismissed.");
                  }

                  @Override
                  public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    // Set the ad reference to null so you don't show the ad a second time.
                    AcCategory.this.interstitialAd = null;
                    Log.d("TAG", "The ad failed to show.");
                  }

                  @Override
                  public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d("TAG", "The ad was shown.");
                  }
                });
              }

              @Override
              public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                // Both fields are reset so the next displayInterstitial call can try again.
                interstitialAd = null;
                adIsLoading = false;
              }
            });
  }

  /**
   * Groups are cut wherever cgroup_id changes, so categories must arrive ordered by group; child
   * lists are indexed by cgroup_id - 1, which needs group ids to run 1, 2, 3 in that order. E.g.
   * ids 1, 1, 2 give two groups, and a category of group 2 with a child name lands in childs[1].
   * The first category of a group becomes the header and, if it has a child name, is also that
   * group's first child.
   */
  private void loadData(long ID) {
    categoryManager = CategoryManager.instance();
    categories = categoryManager.findAll();

    // With no categories it opens a fresh start screen and finishes this one; finish does not
    // return early, so the code below still runs and builds empty lists.
    if (categories.size() == 0) {
      onLogoClickHandler(null);
      finish();
    }

    groups = new ArrayList<Category>();
    childs = new ArrayList<ArrayList<Category>>();

    // Holds the group id of the previous category; starting at -1 makes the first category open a
    // group for any non-negative id.
    long tmp = -1;

    for (Category category : categories) {

      Long cgroup_id = category.getCgroup_id();

      if (tmp != cgroup_id) {
        groups.add(category);
        childs.add(new ArrayList<Category>());
        tmp = cgroup_id;
      }

      if (!StringUtils.isNullOrEmpty(category.getCchild_name())) {
        childs.get(cgroup_id.intValue() - 1).add(category);
      }
    }

  }

  @Override
  public void onBackPressed() {

    // On the store build the rate dialog decides how the screen is left; otherwise back simply
    // finishes.
    if (isGplayBuild) {
      appRater.checkForRate(false);
    } else {
      finish();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume shows an ad that is ready, so an ad loaded earlier appears when the user returns
    // to this screen.
    displayInterstitial();
    setLogoWithoutArrow(true);
  }

  /**
   * Shows the ad if one is loaded.
   */
  public void displayInterstitial() {

    // If an ad is loaded, show it. Otherwise,
    // load one if ads can be requested.
    if (interstitialAd != null) {
      // The slot is emptied by the dismiss or show-failure callback, not here.
      interstitialAd.show(this);
    } else {
      // With no ad ready a load is started; the ad it yields is shown on a later resume.
      if (googleMobileAdsConsentManager.canRequestAds()) {
        loadAd();
      }
    }
  }

  private void initializeMobileAdsSdk() {
    // getAndSet returns the previous value, so only the first caller gets past this check.
    if (isMobileAdsInitializeCalled.getAndSet(true)) {
      return;
    }

    // Initialize the Google Mobile Ads SDK.
    MobileAds.initialize(this, initializationStatus -> {
      // Load an ad.
      loadAd();
    });
  }

}
