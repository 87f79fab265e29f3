package com.lansano.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lansano.AppManager;
import com.lansano.model.db.CategoryManager;
import com.lansano.model.db.DBHelper;
import com.lansano.view.AcSplash;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Imports the bundled data, assets/data/TABLE.tsv for each table: a header line with the column
 * names, then one tab-separated line per row.
 */
public class AsyncDataLoader {

    private static final AsyncDataLoader INSTANCE = new AsyncDataLoader();
    private static final String[] TABLES = {"category", "subcategory", "verse"};

    private AsyncTasksPoolListener poolListener;

    public static AsyncDataLoader instance() {
        return INSTANCE;
    }

    public void setPoolListener(AsyncTasksPoolListener poolListener) {
        this.poolListener = poolListener;
    }

    /**
     * Data already there sets AcSplash.imported, so that the splash leaves through startNow. Else the
     * bundled data is imported in one transaction and the listener is told.
     */
    public void importInitData() {
        if (!CategoryManager.instance().findAll().isEmpty()) {
            AcSplash.imported = true;
            return;
        }
        poolListener.onLoadingStarted();
        SQLiteDatabase db = DBHelper.database();
        db.beginTransaction();
        try {
            for (String table : TABLES) {
                importTable(db, table);
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            throw new IllegalStateException("Bundled data unreadable", e);
        } finally {
            db.endTransaction();
        }
        poolListener.onAllTaskFinished();
    }

    private void importTable(SQLiteDatabase db, String table) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                AppManager.instance().getAssets().open("data/" + table + ".tsv"), "UTF-8"));
        String[] columns = reader.readLine().split("\t");
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            String[] values = line.split("\t", -1);
            ContentValues row = new ContentValues();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i], values[i]);
            }
            db.insert(table, null, row);
        }
        reader.close();
    }
}
