/*
 * Creates the schema on first open and gives every caller the same writable database, reached
 * lazily through a helper stored in the application object.
 */
package com.lansano.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lansano.AppManager;

/**
 * The app's SQLite database with the category, subcategory and verse tables, which AsyncDataLoader
 * fills from the bundled data. One helper per application, kept in AppManager's storage.
 */
public class DBHelper extends SQLiteOpenHelper {

    private DBHelper(Context context) {
        super(context, "bible.db", null, 1);
    }

    /**
     * Synchronized so that concurrent first calls build only one helper. AppManager.onCreate must
     * have run, since the helper is built on that instance. getWritableDatabase opens the file and
     * runs onCreate when the file is new.
     */
    public static synchronized SQLiteDatabase database() {
        AppManager app = AppManager.instance();
        DBHelper helper = (DBHelper) app.getStoredObject("DATABASE");
        if (helper == null) {
            helper = new DBHelper(app);
            app.addToStorage("DATABASE", helper);
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE category (category_id INTEGER PRIMARY KEY, cgroup_id INTEGER,"
                + " cgroup_name TEXT, cchild_name TEXT)");
        // subcategory.category_id and verse.subcategory_id link each row to its parent; the
        // managers filter and join on them.
        db.execSQL("CREATE TABLE subcategory (subcategory_id INTEGER PRIMARY KEY, category_id INTEGER,"
                + " group_id INTEGER, group_name TEXT, child_id INTEGER, child_name TEXT)");
        // is_favorite defaults to 0, so rows inserted without that column are not favourites.
        db.execSQL("CREATE TABLE verse (id INTEGER PRIMARY KEY, verse_id INTEGER, subcategory_id INTEGER,"
                + " body TEXT, is_favorite INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
