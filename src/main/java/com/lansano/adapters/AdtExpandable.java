/*
 * Backs an ExpandableListView with a list of groups and a parallel list of child lists, so that
 * childs.get(i) holds the children of groups.get(i); both lists must have the same length and
 * order. Counts and items are read straight from these lists. Both row kinds go through row, which
 * fills a built-in one-line layout with the name the subclass gives.
 */
package com.lansano.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Groups and their children for an expandable list, one text row each; subclasses name the rows.
 */
public abstract class AdtExpandable<T> extends BaseExpandableListAdapter {

    private final Context context;
    private final List<T> groups;
    private final List<? extends List<T>> childs;

    public AdtExpandable(Context context, List<T> groups, List<? extends List<T>> childs) {
        this.context = context;
        this.groups = groups;
        this.childs = childs;
    }

    protected abstract String getName(T item, boolean child);

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childs.get(groupPosition).size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return childs.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, getName(getGroup(groupPosition), false), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, getName(getChild(groupPosition, childPosition), true), convertView, parent);
    }

    private View row(int layout, String name, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; otherwise the layout is inflated without attaching
        // it to the parent, because the list attaches it itself. Both built-in layouts have a
        // TextView as their root, which the cast relies on.
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        row.setText(name);
        return row;
    }
}
