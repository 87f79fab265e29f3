/*
 * Feeds a swipeable pager with one page per verse, built from page_parable and filled with the
 * verse body. The list is kept as given, so the page at a position is the verse at that index.
 */
package com.lansano.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.bible.dao.Verse;
import com.lansano.bible.de.R;
import com.lansano.view.MyHolder;

import java.util.List;

/**
 * One page per verse for the ViewPager2 of AcViewParable.
 */
public class AdtParablesPager extends RecyclerView.Adapter<MyHolder> {

    private final Context context;
    private final List<Verse> verses;

    public AdtParablesPager(Context context, List<Verse> verses) {
        this.context = context;
        this.verses = verses;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.page_parable, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mTextBody.setText(verses.get(position).getBody());
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }

    /**
     * Uses the same index as the pages, so position 0 is the first verse of the list.
     */
    public Verse getParableByPosition(int position) {
        return verses.get(position);
    }
}
