/*
 * Lists the verses marked as favourite and offers a context menu on each row to copy or share it,
 * remove it, or clear the whole list. onCreate loads the favourites once from VerseManager into
 * AdtFavourites, and all removals go through that adapter. While this screen is open the
 * favourites button is hidden, and onDestroy shows it again.
 */
package com.lansano.view;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lansano.adapters.AdtFavourites;
import com.lansano.bible.dao.Verse;
import com.lansano.bible.de.R;
import com.lansano.model.db.VerseManager;

import java.util.List;

public class AcViewFavourites extends AcParent {
    /**
     * List of favourite verses
     */
    private ListView listView;

    /**
     * Owns the favourite verses shown in listView; context menu positions index into it.
     */
    private AdtFavourites adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_favourites);
        VerseManager verseManager = VerseManager.instance();
        listView = (ListView) findViewById(R.id.lvFavourites);
        List<Verse> fav_verses = verseManager.findAllFavourites();
        adapter = new AdtFavourites(this, R.layout.list_item_favourites, fav_verses);
        listView.setAdapter(adapter);
        registerForContextMenu(listView);

    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);
        showFavouritesButton(false);
        setLogoWithoutArrow(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showFavouritesButton(true);
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v,
                                    final ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        final MenuInflater inflater = getMenuInflater();
        // The same menu is built for every row; the pressed row is found later from the item's
        // menu info.
        inflater.inflate(R.menu.context_menu_favorites, menu);
    }


    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        //extract info about this item
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        //extract item at the index position
        final Verse verse = adapter.getItem(info.position);
        // The citation text is built before the switch, so it is computed for every action,
        // including clear and remove.
        String textToInsertInBuffer;
        // A child id of 0 means the verse has no child subcategory, giving "(Group 12)" for verse
        // 12; otherwise the child id is added, giving "(Group 3:12)" for child 3. Both forms end
        // with a line separator and the external_url string.
        if (verse.getSubcategory().getChild_id() == 0) {
            textToInsertInBuffer = verse.getBody()
                    + getString(R.string.line_separator) + "("
                    + verse.getSubcategory().getGroup_name() + " "
                    + verse.getVerse_id() + ")"
                    + getString(R.string.line_separator)
                    + getString(R.string.external_url);
        } else {
            textToInsertInBuffer = verse.getBody()
                    + getString(R.string.line_separator) + "("
                    + verse.getSubcategory().getGroup_name() + " "
                    + verse.getSubcategory().getChild_id() + ":"
                    + verse.getVerse_id() + ")"
                    + getString(R.string.line_separator)
                    + getString(R.string.external_url);
        }
        switch (item.getItemId()) {
            case R.id.context_menu_clear:
                // Clears every favourite through the adapter, not only the pressed row.
                adapter.removeAll();
                return true;
            case R.id.context_menu_remove:
                adapter.removeItem(info.position);
                return true;
            case R.id.context_menu_copy:
                copyToBuffer(textToInsertInBuffer);
                return true;
            case R.id.context_menu_share:
                share(getString(R.string.subject), textToInsertInBuffer);
                return true;
            default:
                // Returning false lets normal menu processing go on for items this screen does not
                // handle.
                return false;
        }
    }
}
