/*
 * Names subcategory rows for the expandable list: a book row shows group_name and a chapter row
 * shows child_name of the same Subcategory.
 */
package com.lansano.adapters;

import android.content.Context;

import com.lansano.bible.dao.Subcategory;

import java.util.List;

public class AdtSubCategories extends AdtExpandable<Subcategory> {

    public AdtSubCategories(Context context, List<Subcategory> groups, List<? extends List<Subcategory>> childs) {
        super(context, groups, childs);
    }

    @Override
    protected String getName(Subcategory subcategory, boolean child) {
        return child ? subcategory.getChild_name() : subcategory.getGroup_name();
    }
}
