package com.lansano.model.db;

import android.database.Cursor;

import com.lansano.bible.dao.Subcategory;

import java.util.ArrayList;
import java.util.List;

public class SubcategoryManager {

    /**
     * The columns that read(cursor, first) expects, in its order.
     */
    static final String COLUMNS = "s.subcategory_id, s.group_id, s.group_name, s.child_id, s.child_name";

    private static final SubcategoryManager INSTANCE = new SubcategoryManager();

    public static SubcategoryManager instance() {
        return INSTANCE;
    }

    /**
     * The subcategories of one category, ordered by group so that the rows of one book stand
     * together.
     */
    public List<Subcategory> findAllByCategory(long categoryId) {
        Cursor cursor = DBHelper.database().rawQuery("SELECT " + COLUMNS + " FROM subcategory s"
                + " WHERE s.category_id = ? ORDER BY s.group_id, s.subcategory_id", new String[]{Long.toString(categoryId)});
        List<Subcategory> subcategories = new ArrayList<Subcategory>();
        while (cursor.moveToNext()) {
            subcategories.add(read(cursor, 0));
        }
        cursor.close();
        return subcategories;
    }

    static Subcategory read(Cursor cursor, int first) {
        return new Subcategory(cursor.getLong(first), cursor.getLong(first + 1), cursor.getString(first + 2),
                cursor.getLong(first + 3), cursor.getString(first + 4));
    }
}
