/*
 * Lists verses with one text row each.
 */
package com.lansano.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lansano.bible.dao.Verse;

import java.util.List;

/**
 * One row per verse, showing its text in the given TextView layout.
 */
public class AdtParables extends ArrayAdapter<Verse> {

    public AdtParables(Context context, int layout, List<Verse> verses) {
        super(context, layout, verses);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and fills it with the verse's toString, so the
        // layout must be a bare TextView; the body then replaces that text.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getBody());
        return row;
    }
}
