/*
 * Walks the screens from categories down to the verse pager. It checks the bundle each screen
 * stores for the next, the bookmark kept per chapter, the return to the categories when no bundle
 * is stored, and the header and menu buttons.
 */
package com.lansano.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansano.AppManager;
import com.lansano.bible.de.R;
import com.lansano.utils.UserPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class NavigationTest extends AppTest {

    @Test
    public void categoriesOpenSubcategoriesOfChildlessGroupOrChild() {
        ExpandableListView list = start(AcCategory.class).findViewById(R.id.lvCategories);
        // These are flat rows before any expansion. Row 1 is the second group, which has no
        // children, so a click opens its subcategories.
        list.performItemClick(null, 1, 1);
        assertOpened(AcSubCategory.class);
        assertEquals(3, storedBundle().getLong("CATEGORY_ID"));
        assertEquals("Neues Testament", storedBundle().getString("CATEGORY_NAME"));

        // Row 0 only expands the first group; after that, row 2 is its second child, whose name is
        // the group and child names joined by a slash.
        list.performItemClick(null, 0, 0);
        assertNull(nextStarted());
        list.performItemClick(null, 2, 2);
        assertOpened(AcSubCategory.class);
        assertEquals(2, storedBundle().getLong("CATEGORY_ID"));
        assertEquals("Altes Testament/Propheten", storedBundle().getString("CATEGORY_NAME"));
    }

    /**
     * Stores what AcCategory hands on, then checks that the screen shows the category name as its
     * header.
     */
    private static ExpandableListView subcategoriesOf(long categoryId, String name) {
        Bundle bundle = new Bundle();
        bundle.putLong("CATEGORY_ID", categoryId);
        bundle.putString("CATEGORY_NAME", name);
        AppManager.instance().addToStorage("BUNDLE", bundle);
        AcSubCategory screen = start(AcSubCategory.class);
        assertEquals(name, ((TextView) screen.findViewById(R.id.subCategoryDescription)).getText().toString());
        return screen.findViewById(R.id.lvSubCategories);
    }

    @Test
    public void subcategoriesOfOneCategoryOpenVerses() {
        ExpandableListView list = subcategoriesOf(1, "Altes Testament/Gesetz");
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
        // Subcategory 2 is the second chapter of the first book, reached by expanding row 0 and
        // then clicking row 2.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        assertOpened(AcParables.class);
        assertEquals(2, storedBundle().getLong("SUB_CATEGORY_ID"));
        assertEquals("Genesis/Kapitel 2", storedBundle().getString("SUB_CATEGORY_NAME"));

        list = subcategoriesOf(2, "Altes Testament/Propheten");
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // Obadja has no chapters, so clicking the group itself opens its verses under the book
        // name alone.
        list.performItemClick(null, 0, 0);
        assertOpened(AcParables.class);
        assertEquals(4, storedBundle().getLong("SUB_CATEGORY_ID"));
        assertEquals("Obadja", storedBundle().getString("SUB_CATEGORY_NAME"));
    }

    @Test
    public void verseListOpensPagerAtTappedVerseAndKeepsBookmark() {
        storeSubcategory(1, "Genesis/Kapitel 1", 0);
        // An int preference keyed by the chapter name holds the verse to select, here 2 of 3.
        new UserPreferences(AppManager.instance()).setIntPreference("Genesis/Kapitel 1", 2);
        AcParables screen = start(AcParables.class);
        ListView list = screen.findViewById(R.id.lvParables);
        assertEquals(3, list.getCount());
        assertEquals(2, list.getSelectedItemPosition());
        // The tapped row becomes the pager's start position in the stored bundle.
        list.performItemClick(null, 1, 1);
        assertOpened(AcViewParable.class);
        assertEquals(1, storedBundle().getInt("PARABLE_POSITION"));
    }

    @Test
    public void screensWithoutDataGoHome() {
        // No bundle has been stored in this test, so each screen finishes and opens the categories
        // instead.
        for (Class<? extends Activity> screen : new Class[]{AcSubCategory.class, AcParables.class, AcViewParable.class}) {
            assertTrue(start(screen).isFinishing());
            assertOpened(AcCategory.class);
        }
    }

    @Test
    public void headerButtonsOpenCategoriesAndFavourites() {
        AcInfo screen = start(AcInfo.class);
        screen.findViewById(R.id.logo).performClick();
        assertOpened(AcCategory.class);
        screen.findViewById(R.id.fav).performClick();
        assertOpened(AcViewFavourites.class);
    }

    @Test
    public void menuOpensInfoAndQuitAsksForRating() {
        AcCategory screen = start(AcCategory.class);
        shadowOf(screen).clickMenuItem(R.id.info);
        assertOpened(AcInfo.class);
        shadowOf(screen).clickMenuItem(R.id.quit);
        // Quit shows a dialog rather than closing the screen.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
    }
}
