/*
 * Marks verses through the pager's favourite checkbox, then checks the flag in the database and on
 * the favourites screen, including copy, share, remove and clear from its context menu.
 */
package com.lansano.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lansano.bible.dao.Verse;
import com.lansano.bible.de.R;
import com.lansano.model.db.VerseManager;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class FavouritesTest extends AppTest {

    /**
     * Stores the subcategory and verse position the pager opens on, then clicks the checkbox once,
     * which toggles that verse's flag.
     */
    private static void markOnPager(long subcategoryId, int position) {
        storeSubcategory(subcategoryId, "", position);
        start(AcViewParable.class).findViewById(R.id.favourite).performClick();
    }

    private static int shown(AcViewFavourites screen) {
        return ((ListView) screen.findViewById(R.id.lvFavourites)).getCount();
    }

    private static boolean choose(AcViewFavourites screen, int item, int position) {
        // Builds a menu item whose menu info carries the row position, so the screen acts on that
        // row as it would after a long press.
        return screen.onContextItemSelected(new RoboMenuItem(item) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, position);
            }
        });
    }

    @Test
    public void favouriteCheckboxSavesTheFlag() {
        markOnPager(1, 1);
        Verse verse = VerseManager.instance().findAllFavourites().get(0);
        assertEquals("Dann wurde es Licht, und der erste Tag begann.", verse.getBody());
        assertEquals(1, shown(start(AcViewFavourites.class)));

        // Reopening the same verse shows the saved flag; a second click clears it.
        storeSubcategory(1, "", 1);
        CheckBox box = start(AcViewParable.class).findViewById(R.id.favourite);
        assertTrue(box.isChecked());
        box.performClick();
        assertEquals(0, VerseManager.instance().findAllFavourites().size());
    }

    @Test
    public void contextMenuCopiesSharesAndRemovesFavourites() {
        markOnPager(1, 2);
        markOnPager(4, 0);
        markOnPager(5, 1);
        // Favourites come sorted by subcategory, then by row key, so the rows are the verses of
        // subcategories 1, 4 and 5, in that order.
        AcViewFavourites screen = start(AcViewFavourites.class);
        assertEquals(3, shown(screen));

        // Row 1 is the first verse of subcategory 4. The copied text is the body, the reference in
        // parentheses and the store link, each on its own line.
        choose(screen, R.id.context_menu_copy, 1);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Eine kurze Botschaft über Hochmut und seinen Fall.\n(Obadja 1)\n"
                + "https://play.google.com/store/apps/details?id=com.lansano.bible.de",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        choose(screen, R.id.context_menu_share, 0);
        // The started intent is the chooser, which carries the share intent as EXTRA_INTENT. Row 0
        // is verse 3 of chapter 1, hence 1:3.
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Das Wasser und das Land wurden voneinander geschieden.\n(Genesis 1:3)\n"
                + "https://play.google.com/store/apps/details?id=com.lansano.bible.de",
                shared.getStringExtra(Intent.EXTRA_TEXT));

        // Removing row 1 also un-marks the verse in the database, so both the screen and the query
        // drop to 2.
        choose(screen, R.id.context_menu_remove, 1);
        assertEquals(2, shown(screen));
        assertEquals(2, VerseManager.instance().findAllFavourites().size());
        choose(screen, R.id.context_menu_clear, 0);
        assertEquals(0, shown(screen));
        assertEquals(0, VerseManager.instance().findAllFavourites().size());
    }
}
