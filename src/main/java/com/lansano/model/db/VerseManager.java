/*
 * Reads verses, each joined with its subcategory, and writes a verse back as a whole row. Both
 * finders go through find, which selects four verse columns followed by SubcategoryManager.COLUMNS
 * and orders the rows by subcategory, then by row key. saveOrUpdate replaces the row that has the
 * same id.
 */
package com.lansano.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lansano.bible.dao.Verse;

import java.util.ArrayList;
import java.util.List;

public class VerseManager {

    private static final VerseManager INSTANCE = new VerseManager();

    public static VerseManager instance() {
        return INSTANCE;
    }

    /**
     * The verses of one subcategory, in their order.
     */
    public List<Verse> findByCategory(Long subcategoryId) {
        return find("v.subcategory_id = ?", String.valueOf(subcategoryId));
    }

    public List<Verse> findAllFavourites() {
        // saveOrUpdate stores the flag as 1 or 0, so this matches only marked verses.
        return find("v.is_favorite = ?", "1");
    }

    /**
     * Writes the verse's number and favourite flag under its row key.
     */
    public void saveOrUpdate(Verse verse) {
        ContentValues values = new ContentValues();
        values.put("id", verse.getId());
        values.put("verse_id", verse.getVerse_id());
        values.put("subcategory_id", verse.getSubcategory().getSubcategory_id());
        values.put("body", verse.getBody());
        values.put("is_favorite", verse.getIs_favorite());
        // CONFLICT_REPLACE drops the old row with the same id and inserts this one; all five
        // columns are put so that the body and the link survive.
        DBHelper.database().insertWithOnConflict("verse", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private List<Verse> find(String where, String value) {
        Cursor cursor = DBHelper.database().rawQuery("SELECT v.id, v.verse_id, v.body, v.is_favorite, "
                + SubcategoryManager.COLUMNS + " FROM verse v JOIN subcategory s ON s.subcategory_id = v.subcategory_id"
                + " WHERE " + where + " ORDER BY v.subcategory_id, v.id", new String[]{value});
        List<Verse> verses = new ArrayList<Verse>();
        while (cursor.moveToNext()) {
            // Column 3 is the flag, true only for 1. The subcategory starts at column 4, so its
            // subcategory_id is at index 4 and its child_name at index 8.
            verses.add(new Verse(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getInt(3) == 1,
                    SubcategoryManager.read(cursor, 4)));
        }
        cursor.close();
        return verses;
    }
}
