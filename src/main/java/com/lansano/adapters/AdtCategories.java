/*
 * Names category rows for the expandable list: a group row shows cgroup_name and a child row shows
 * cchild_name of the same Category.
 */
package com.lansano.adapters;

import android.content.Context;

import com.lansano.bible.dao.Category;

import java.util.List;

public class AdtCategories extends AdtExpandable<Category> {

    public AdtCategories(Context context, List<Category> groups, List<? extends List<Category>> childs) {
        super(context, groups, childs);
    }

    @Override
    protected String getName(Category category, boolean child) {
        return child ? category.getCchild_name() : category.getCgroup_name();
    }
}
