/*
 * Reads the whole category table into Category objects through the shared database.
 */
package com.lansano.model.db;

import android.database.Cursor;

import com.lansano.bible.dao.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryManager {

    private static final CategoryManager INSTANCE = new CategoryManager();

    public static CategoryManager instance() {
        return INSTANCE;
    }

    /**
     * Every category, ordered by group so that the rows of one group stand together.
     */
    public List<Category> findAll() {
        // Sorting by cgroup_id keeps each group's rows adjacent, and category_id fixes their order
        // within the group; the column indexes below follow the SELECT list.
        Cursor cursor = DBHelper.database().rawQuery("SELECT category_id, cgroup_id, cgroup_name, cchild_name"
                + " FROM category ORDER BY cgroup_id, category_id", null);
        List<Category> categories = new ArrayList<Category>();
        while (cursor.moveToNext()) {
            categories.add(new Category(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3)));
        }
        // The cursor is closed once it has been read to the end; an empty table gives an empty
        // list.
        cursor.close();
        return categories;
    }
}
