/*
 * Shows the subcategories of one category as an expandable list and opens AcParables for the
 * tapped entry. onCreate reads the category id and name from the Bundle kept in AppManager under
 * "BUNDLE". loadData turns the flat database rows into a groups list and a parallel list of child
 * lists, and AdtSubCategories renders both. A tap writes the chosen subcategory id and display
 * name into that same shared Bundle through getBundle, then starts the next activity.
 */
package com.lansano.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lansano.AppManager;
import com.lansano.adapters.AdtSubCategories;
import com.lansano.bible.dao.Subcategory;
import com.lansano.bible.de.R;
import com.lansano.model.db.SubcategoryManager;
import com.lansano.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AcSubCategory extends AcParent {

    /**
     * Data from Sqlite
     */
    private List<Subcategory> subcategories;
    /**
     * Expendable list of child-parent
     */
    private ArrayList<ArrayList<Subcategory>> childs;
    /**
     * Parents list
     */
    private ArrayList<Subcategory> groups;
    /**
     * Category id read from the stored Bundle; it stays 0 when no Bundle was stored.
     */
    private long ID;
    private SubcategoryManager subcategoryManager;
    private ExpandableListView expandableListView;
    private Bundle bundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.ac_sub_category);
        TextView description = (TextView) findViewById(R.id.subCategoryDescription);
        bundle = (Bundle) AppManager.instance().getStoredObject("BUNDLE");
        if (bundle != null) {
            description.setText(bundle.getString("CATEGORY_NAME"));
            ID = bundle.getLong("CATEGORY_ID");
        }
        loadData(ID);
        System.out.println();

        final AdtSubCategories adapter = new AdtSubCategories(this, groups, childs);
        expandableListView = (ExpandableListView) findViewById(R.id.lvSubCategories);
        expandableListView.setAdapter(adapter);

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // A group with no children opens its verses directly and returns true so the list
                // does not try to expand it; returning false otherwise lets the list expand or
                // collapse the group.
                if (expandableListView.getExpandableListAdapter().getChildrenCount(i) == 0) {
                    Intent intent = new Intent(getApplicationContext(), AcParables.class);
                    Subcategory q = adapter.getGroup(i);
                    AcSubCategory.this.getBundle(q.getSubcategory_id(), q.getGroup_name());
                    AcSubCategory.this.startActivity(intent);
                    return true;
                } else return false;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long l) {
                Intent intent = new Intent(getApplicationContext(), AcParables.class);
                Subcategory q = adapter.getChild(i, i2);
                // Child entries are titled "group/child", for example "Group A/Part 2", while
                // childless groups use the group name alone.
                AcSubCategory.this.getBundle(q.getSubcategory_id(), q.getGroup_name() + "/" + q.getChild_name());
                AcSubCategory.this.startActivity(intent);
                return false;
            }
        });
    }

    /**
     * Adds the subcategory id and name to the Bundle read in onCreate and stores it again under
     * "BUNDLE", where AcViewParable reads them back as SUB_CATEGORY_ID and SUB_CATEGORY_NAME.
     */
    public Bundle getBundle(final long id, final String category_name) {
        bundle.putLong("SUB_CATEGORY_ID", id);
        bundle.putString("SUB_CATEGORY_NAME", category_name);
        AppManager.instance().addToStorage("BUNDLE", bundle);
        return bundle;
    }

    /**
     * Loads subcategories(Subcategory entity) from sqlite db by category id.
     * Method intended for making parent-child structure of expandable list.
     */
    private void loadData(long ID) {
        subcategoryManager = SubcategoryManager.instance();
        subcategories = subcategoryManager.findAllByCategory(ID);
        // With no rows the activity calls the logo handler and finishes, but the grouping below
        // still runs on the empty list.
        if (subcategories.size() == 0) {
            onLogoClickHandler(null);
            this.finish();
        }
        groups = new ArrayList<Subcategory>();
        childs = new ArrayList<ArrayList<Subcategory>>();
        long currentGroup = -1;
        for (Subcategory subcategory : subcategories) {
            // A new group starts whenever a row's group id differs from the previous row's, so
            // rows of one group must arrive next to each other, and the first row of each group
            // becomes its header. Example: rows (g1, no child), (g2, "a"), (g2, "b") give groups
            // [row1, row2] and childs [[], [row2, row3]], so a header row that has a child name is
            // also its group's first child.
            Long parent_id = subcategory.getGroup_id();
            //Grouping of categories and childs
            //in this stage i use parent-child relationship via parent_id from Subcategory entity
            if (currentGroup != parent_id) {
                groups.add(subcategory);
                childs.add(new ArrayList<Subcategory>());
                currentGroup = parent_id;
            }
            if (!StringUtils.isNullOrEmpty(subcategory.getChild_name())) {
                // Children are placed by group id minus one, so group ids must run 1, 2, 3 in the
                // same order as groups; group id 2 lands in childs.get(1).
                childs.get(parent_id.intValue() - 1).add(subcategory);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setLogoWithoutArrow(false);
    }

}
