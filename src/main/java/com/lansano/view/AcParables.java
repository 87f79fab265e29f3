/*
 * Lists the verses of one sub-category and remembers how far the user scrolled in it. The
 * sub-category id and name come from the bundle the previous screen left in AppManager storage,
 * and the name doubles as the preference key of the scroll bookmark. If no verses can be loaded,
 * it returns to the start screen. A tapped row adds its position to the same bundle, stores it
 * again and opens AcViewParable. The first visible row is saved in onDestroy and restored in
 * onResume.
 */
package com.lansano.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansano.AppManager;
import com.lansano.adapters.AdtParables;
import com.lansano.bible.dao.Verse;
import com.lansano.bible.de.R;
import com.lansano.model.db.VerseManager;
import com.lansano.utils.UserPreferences;

import java.util.List;

public class AcParables extends AcParent {

    private ListView listView;
    private List<Verse> parables;
    private Long subcategory;
    private AdtParables adapter;
    private VerseManager verseManager;
    private Bundle bundle;
    private UserPreferences userPreferences;
    private String subcategoryBookmark;

    public AcParables() {
        userPreferences = new UserPreferences(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(0, 0);

        setContentView(R.layout.ac_parables);

        listView = (ListView) findViewById(R.id.lvParables);

        TextView parablesDescription = (TextView) findViewById(R.id.parablesDescription);

        // When no bundle is stored, the name and id stay null and the verse lookup below decides
        // what happens.
        bundle = (Bundle) AppManager.instance().getStoredObject("BUNDLE");
        if (bundle != null) {

            parablesDescription.setText(bundle.getString("SUB_CATEGORY_NAME"));
            // The sub-category name is the bookmark key, so sub-categories with the same name
            // share one saved position.
            subcategoryBookmark = bundle.getString("SUB_CATEGORY_NAME");
            subcategory = bundle.getLong("SUB_CATEGORY_ID");
        }

        workaround();

        adapter = new AdtParables(this, R.layout.list_item_parable, parables);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getApplicationContext(), AcViewParable.class);
                Log.d("##", "onItemClick");
                getBundle(i);
                startActivity(intent);
            }
        });

    }

    // Returns to the start screen when no verses can be loaded for the subcategory.
    private void workaround() {

        verseManager = VerseManager.instance();

        // The assignment inside the condition loads the verses; short-circuiting skips the lookup
        // when there is no manager, and a null or empty result is handled the same way.
        if (verseManager == null || (parables = verseManager.findByCategory(subcategory)) == null || parables.size() == 0) {
            goHome();
        }
    }

    private void goHome() {
        onLogoClickHandler(null);
        finish();
    }

    public Bundle getBundle(int position) {
        // Adds the tapped position to the bundle read in onCreate, so its sub-category id and name
        // are passed on with it, then stores it under BUNDLE again.
        bundle.putInt("PARABLE_POSITION", position);
        AppManager.instance().addToStorage("BUNDLE", bundle);
        return bundle;
    }

    public void initListPositionByBookMark() {
        final int itemPosition = userPreferences.getIntPreference(subcategoryBookmark);
        // -1 is taken as no saved position.
        if (itemPosition != -1) {
            listView.setSelection(itemPosition);
            adapter.notifyDataSetChanged();
            listView.clearFocus();
            // The selection is set again from a runnable posted to the list, so it runs after work
            // already queued there, such as layout requested by notifyDataSetChanged.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(itemPosition);
                }
            });
        }
    }

    public void saveListPositionForBookmark(int position) {
        userPreferences.setIntPreference(subcategoryBookmark, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        initListPositionByBookMark();
        setLogoWithoutArrow(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the first visible row; a later visit to the same sub-category scrolls back to it
        // in onResume.
        saveListPositionForBookmark(listView.getFirstVisiblePosition());
    }

}
