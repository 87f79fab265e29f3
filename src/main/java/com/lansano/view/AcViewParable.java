/*
 * Pages through the verses of one subcategory with a ViewPager2, keeping the page label, the arrow
 * buttons and the favourite checkbox in step with currentParableIndex. onCreate reads the
 * subcategory id, name and start position from the Bundle stored under "BUNDLE", loads the verses
 * and sets up the pager. Swipes, arrow taps and the page-number dialog all end in
 * loadParableByIndex, which records the index and refreshes the controls. The current page is
 * saved in UserPreferences under the subcategory name on pause. The pager adapter and every
 * handler share the verses list, so it must be loaded before any of them runs.
 */
package com.lansano.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lansano.AppManager;
import com.lansano.adapters.AdtParablesPager;
import com.lansano.bible.dao.Verse;
import com.lansano.bible.de.R;
import com.lansano.model.db.VerseManager;
import com.lansano.utils.StringUtils;
import com.lansano.utils.UserPreferences;

import java.util.List;

public class AcViewParable extends AcParent {

    private Button btnLeftArrow, btnRightArrow;
    private TextView tvParableNumber;
    private CheckBox cbFavourite;
    /**
     * Zero-based index of the shown verse; -1 means none is selected yet.
     */
    private int currentParableIndex = -1;
    private UserPreferences userPreferences;
    private ViewPager2 viewPager2;

    private AdtParablesPager adapter;
    private List<Verse> verses;
    private TextView parableDescription;
    private Bundle bundle;
    /**
     * Boxed id read from the Bundle; it stays null when no Bundle was stored and is passed as is
     * to findByCategory.
     */
    private Long subcategory;
    private VerseManager verseManager;
    /**
     * Subcategory display name, reused as the preferences key for the saved page.
     */
    private String subcategoryBookmark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.ac_view_parable);
        btnLeftArrow = (Button) findViewById(R.id.left);
        btnRightArrow = (Button) findViewById(R.id.right);
        tvParableNumber = (TextView) findViewById(R.id.pager);
        cbFavourite = (CheckBox) findViewById(R.id.favourite);
        userPreferences = new UserPreferences(this);
        parableDescription = (TextView) findViewById(R.id.viewGreetingDescription);
        int parablePosition = 0;
        bundle = (Bundle) AppManager.instance().getStoredObject("BUNDLE");
        if (bundle != null) {
            parableDescription.setText(bundle.getString("SUB_CATEGORY_NAME"));
            subcategoryBookmark = bundle.getString("SUB_CATEGORY_NAME");
            // Start page, 0 when the Bundle has no PARABLE_POSITION.
            parablePosition = bundle.getInt("PARABLE_POSITION");
            subcategory = bundle.getLong("SUB_CATEGORY_ID");
        }
        // Must run before the adapter is built and before setCurrentParableIndex, since both read
        // verses.
        workaround();
        // Resets the label and turns both arrows off before any page is chosen.
        setCurrentParableIndex(-1);
        viewPager2 = (ViewPager2) findViewById(R.id.view_pager);
        adapter = new AdtParablesPager(this, verses);
        viewPager2.setAdapter(adapter);

        // The page change callback is registered only after this setCurrentItem, so the start page
        // has to be loaded here by hand.
        loadParableByIndex(parablePosition);
        viewPager2.setCurrentItem(parablePosition, true);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // TODO: if needed add code here to apply some animation or other effect on scrolling
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the index, label, arrows and checkbox in step with swipes.
                loadParableByIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // TODO: if needed add code here to apply some animation or other effect on scrolling
            }
        });


        tvParableNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog dialog = creatingDialog();
                // Opens the soft keyboard together with the dialog so a number can be typed at
                // once.
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
            }
        });
    }

    /**
     * Loads the verses for the stored subcategory and leaves through goHome when the manager is
     * missing or the result is null or empty. goHome only finishes the activity, so onCreate goes
     * on afterwards with whatever list was loaded.
     */
    private void workaround() {

        verseManager = VerseManager.instance();
        if (verseManager != null) {
            verses = verseManager.findByCategory(subcategory);
            if (verses == null || verses.size() == 0) {
                goHome();
            }
        } else {
            goHome();
        }
    }

    private void goHome() {
        onLogoClickHandler(null);
        finish();
    }

    /**
     * This method is used for Imitation dialog, where user could choose parable number.
     * And also dialog preventing wrong inputs from user.
     *
     * @return created dialog
     */
    private AlertDialog creatingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        // Null root: the builder attaches the view, not the inflater.
        final View view = inflater.inflate(R.layout.dialog, null);
        builder.setView(view);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int selectedPage;
                int totalNumberOfParables = verses.size();
                TextView pageView = (TextView) view.findViewById(R.id.tvPage);
                if (pageView != null) {
                    String input = pageView.getText().toString();
                    if (!StringUtils.isNullOrEmpty(input)) {
                        // The typed number is one-based; checkForCorrectPageNumber clamps it and
                        // turns it into an index before both the controls and the pager move
                        // there.
                        selectedPage = Integer.parseInt(pageView.getText()
                                .toString());
                        selectedPage = checkForCorrectPageNumber(selectedPage,
                                totalNumberOfParables);
                        loadParableByIndex(selectedPage);
                        viewPager2.setCurrentItem(selectedPage, true);
                    } else {
                        showToast(getString(R.string.illegal_input));
                    }
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the label, arrows and checkbox for the current index each time the screen
        // comes back to the front.
        loadParableByIndex(currentParableIndex);
        setLogoWithoutArrow(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the pager's current page, not currentParableIndex, keyed by the subcategory name.
        userPreferences.setIntPreference(subcategoryBookmark, viewPager2.getCurrentItem());
    }

    /**
     * Load current parable(part of scripture) to UI
     */
    private void loadParableByIndex(int index) {
        // The index is set first, so the label and arrows update even when the list is empty; the
        // checkbox then shows the verse's favourite flag.
        setCurrentParableIndex(index);
        if (!verses.isEmpty()) {
            Verse parable = verses.get(index);
            if (parable != null) {
                cbFavourite.setChecked(parable.getIs_favorite());
            }
        }
    }

    /**
     * Show current parable number(index)
     *
     * @param j current parable index
     */
    public void setCurrentParableIndex(int j) {
        currentParableIndex = j;
        String pageNumber;
        // number_from_count gets the one-based position and the total, so index 2 of 7 verses
        // passes "3" and "7".
        if (!verses.isEmpty()) {
            pageNumber = getString(R.string.number_from_count,
                    Integer.toString(j + 1),
                    Integer.toString(verses.size()));
        } else {
            pageNumber = getString(R.string.number_from_count_if_empty);
        }
        tvParableNumber.setText(pageNumber);
        // left button
        btnLeftArrow.setEnabled(false);
        // right button
        btnRightArrow.setEnabled(false);
        // Both arrows are switched off above, then this switch turns on the ones valid for j: none
        // for -1, only right for 0, both otherwise.
        switch (j) {
            case -1:
                // no parable selected: both arrows disabled
                // left button
                btnLeftArrow.setEnabled(false);
                // right button
                btnRightArrow.setEnabled(false);
                break;
            case 0:
                // first parable: only the right arrow is enabled
                btnLeftArrow.setEnabled(false);
                btnRightArrow.setEnabled(true);
                break;
            default:
                // both arrows are enabled
                btnLeftArrow.setEnabled(true);
                btnRightArrow.setEnabled(true);
                break;

        }
        // Runs after the switch so the last index wins: with 5 verses, j = 4 leaves only the left
        // arrow on.
        if (j == verses.size() - 1) {
            // last parable: the right arrow is off, the left one too when it is also the first
            btnLeftArrow.setEnabled(j > 0);
            btnRightArrow.setEnabled(false);
        }
    }

    /**
     * Method for handling "Favourite" button clicks
     */
    public void onMarkAsFavouriteHandler(View v) {
        CheckBox fav = (CheckBox) v;
        // Uses currentParableIndex, so the checkbox always applies to the page loaded last.
        Verse parableToUpdate = verses.get(currentParableIndex);
        parableToUpdate.setIs_favorite(fav.isChecked());
        // Numbers the verse by its one-based position before saving, the same number shown in the
        // page label.
        parableToUpdate.setVerse_id(currentParableIndex + 1L);
        verseManager.saveOrUpdate(parableToUpdate);
    }

    /**
     * Handler for "Copy to buffer" button click
     */
    public void onCopyToBufferHandler(View v) {
        Verse selectedParable = verses.get(currentParableIndex);
        String text;
        // Builds the same citation form as the favourites list, but the verse number is the
        // one-based page position: "(Group 5)" without a child, "(Group 2:5)" with child 2.
        if (selectedParable.getSubcategory().getChild_id() == 0) {
            text = selectedParable.getBody()
                    + getString(R.string.line_separator) + "("
                    + selectedParable.getSubcategory().getGroup_name()
                    + " "
                    + (currentParableIndex + 1) + ")"
                    + getString(R.string.line_separator)
                    + getString(R.string.external_url);
        } else {
            text = selectedParable.getBody()
                    + getString(R.string.line_separator) + "("
                    + selectedParable.getSubcategory().getGroup_name()
                    + " "
                    + selectedParable.getSubcategory().getChild_id() + ":"
                    + (currentParableIndex + 1) + ")"
                    + getString(R.string.line_separator)
                    + getString(R.string.external_url);
        }
        copyToBuffer(text);
    }

    /**
     * This method is responsible for correct work
     * of back arrow.
     */
    public void onLeftClickHandler(View v) {
        // The index changes first, then the controls refresh and the pager moves; the resulting
        // page callback loads the same index again. setCurrentParableIndex disables the left arrow
        // at index 0.
        currentParableIndex--;
        loadParableByIndex(currentParableIndex);
        viewPager2.setCurrentItem(currentParableIndex, true);
    }

    /**
     * This method is responsible for correct work
     * of next arrow.
     */
    public void onRightClickHandler(View v) {
        // Mirror of the left arrow; setCurrentParableIndex disables the right arrow on the last
        // index.
        currentParableIndex++;
        loadParableByIndex(currentParableIndex);
        viewPager2.setCurrentItem(currentParableIndex, true);
    }

    /**
     * Compensation for incorrect page number
     *
     * @param selectedPage     corresponded parable index
     * @param totalNumberOfPar total number of parables
     */
    private int checkForCorrectPageNumber(int selectedPage, final int totalNumberOfPar) {
        //in case if user input a greater number then
        //total number of parables
        if (selectedPage >= totalNumberOfPar) return totalNumberOfPar - 1;
        // Example with 10 verses: 15 becomes 9 through the check above, 0 or 1 become 0, and 4
        // becomes 3. So page 1 and anything below it map to the first verse.
        if (selectedPage <= 1) return 0;
        // human-readable to machine-readable
        return selectedPage - 1;
    }

}
