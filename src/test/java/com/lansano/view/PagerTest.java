/*
 * Drives the verse pager screen under Robolectric and checks its label, arrow states, bookmarking,
 * go-to dialog, copy and share against seeded subcategories. Each test seeds a subcategory through
 * storeSubcategory, whose third argument matches the zero-based page the screen opens on, so 1
 * gives "2 von 3". assertPage reads the "n von m" label and both arrows. goTo drives the page
 * dialog. toastText and sharedThroughChooser read the toast and the chooser intent that the last
 * action produced.
 */
package com.lansano.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lansano.AppManager;
import com.lansano.bible.de.R;
import com.lansano.model.db.DBHelper;
import com.lansano.utils.UserPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PagerTest extends AppTest {

    private static final String URL = "https://play.google.com/store/apps/details?id=com.lansano.bible.de";

    /**
     * The left arrow is enabled only when a previous page exists and the right one only when a
     * next one does, so the first of three pages expects false, true.
     */
    private static void assertPage(AcViewParable screen, String label, boolean left, boolean right) {
        assertEquals(label, ((TextView) screen.findViewById(R.id.pager)).getText().toString());
        assertEquals(left, screen.findViewById(R.id.left).isEnabled());
        assertEquals(right, screen.findViewById(R.id.right).isEnabled());
    }

    /**
     * Reads the newest toast's text view, so it reflects only the most recent message shown.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    @Test
    public void arrowsSwipesAndLabelFollowThePageWhichIsBookmarkedOnPause() {
        storeSubcategory(1, "Genesis/Kapitel 1", 1);
        ActivityController<AcViewParable> controller = Robolectric.buildActivity(AcViewParable.class).setup();
        AcViewParable screen = controller.get();
        assertPage(screen, "2 von 3", true, true);
        screen.findViewById(R.id.left).performClick();
        assertPage(screen, "1 von 3", false, true);
        ((ViewPager2) screen.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        assertPage(screen, "2 von 3", true, true);
        screen.findViewById(R.id.right).performClick();
        assertPage(screen, "3 von 3", true, false);
        // Pausing stores the current zero-based page under the subcategory name, so the third page
        // of three gives 2.
        controller.pause();
        assertEquals(2, new UserPreferences(AppManager.instance()).getIntPreference("Genesis/Kapitel 1"));
    }

    @Test
    public void aSingleVerseLeavesBothArrowsOff() {
        // Removing verse 2 leaves subcategory 5 with one verse, so neither arrow may be enabled.
        DBHelper.database().delete("verse", "subcategory_id = ? AND verse_id = ?", new String[]{"5", "2"});
        storeSubcategory(5, "Judas", 0);
        assertPage(start(AcViewParable.class), "1 von 1", false, false);
    }

    /**
     * Opens the page dialog by tapping the label, enters the number and confirms; idling the main
     * looper runs posted work before the caller asserts.
     */
    private static void goTo(AcViewParable screen, String number) {
        screen.findViewById(R.id.pager).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.tvPage)).setText(number);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goToVerseNumberIsClampedAndEmptyInputIsRefused() {
        storeSubcategory(1, "Genesis/Kapitel 1", 0);
        AcViewParable screen = start(AcViewParable.class);
        // Numbers above the count land on the last page (index 2) and 0 lands on the first; an
        // empty entry keeps the page and shows a toast instead.
        goTo(screen, "9");
        assertPage(screen, "3 von 3", true, false);
        assertEquals(2, ((ViewPager2) screen.findViewById(R.id.view_pager)).getCurrentItem());
        goTo(screen, "2");
        assertPage(screen, "2 von 3", true, true);
        goTo(screen, "0");
        assertPage(screen, "1 von 3", false, true);
        goTo(screen, "");
        assertPage(screen, "1 von 3", false, true);
        assertEquals("Bitte eine Versnummer eingeben", toastText());
    }

    @Test
    public void copyPutsVerseWithChapterCitationOnClipboard() {
        storeSubcategory(1, "Genesis/Kapitel 1", 1);
        AcViewParable screen = start(AcViewParable.class);
        screen.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected clipboard text is the verse, then the citation with chapter 1 and verse 2
        // for page index 1, then the store link.
        assertEquals("Dann wurde es Licht, und der erste Tag begann.\n(Genesis 1:2)\n" + URL,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("In die Zwischenablage kopiert", toastText());
    }

    /**
     * The share action must start a chooser, and the intent to send is wrapped inside it as
     * EXTRA_INTENT.
     */
    private static Intent sharedThroughChooser() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareSendsRecommendationOrVerseWithCitation() {
        // From the category screen the share carries only a recommendation subject and the store
        // link.
        start(AcCategory.class).findViewById(R.id.share).performClick();
        Intent shared = sharedThroughChooser();
        assertEquals("Lesen Sie die Bibel auf Deutsch", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(URL, shared.getStringExtra(Intent.EXTRA_TEXT));

        storeSubcategory(4, "Obadja", 1);
        start(AcViewParable.class).findViewById(R.id.share).performClick();
        shared = sharedThroughChooser();
        assertEquals("Ein Bibelvers", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        // For "Obadja", opened on index 1, the citation has no chapter: just the name and verse 2.
        assertEquals("Wer hoch hinaus will, wird tief fallen.\n(Obadja 2)\n" + URL, shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
