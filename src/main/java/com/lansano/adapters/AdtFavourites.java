package com.lansano.adapters;

import android.content.Context;

import com.lansano.bible.dao.Verse;
import com.lansano.model.db.VerseManager;

import java.util.List;

/**
 * The favourite verses. Removing one or all un-marks them in the database, then refreshes the list.
 */
public class AdtFavourites extends AdtParables {

    public AdtFavourites(Context context, int layout, List<Verse> verses) {
        super(context, layout, verses);
    }

    public void removeItem(int position) {
        Verse verse = getItem(position);
        unmark(verse);
        remove(verse);
    }

    public void removeAll() {
        for (int i = 0; i < getCount(); i++) {
            unmark(getItem(i));
        }
        clear();
    }

    private void unmark(Verse verse) {
        verse.setIs_favorite(false);
        VerseManager.instance().saveOrUpdate(verse);
    }
}
