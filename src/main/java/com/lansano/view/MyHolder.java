/*
 * Holds the body TextView of one pager row, looked up once in the constructor so binding can reuse
 * it.
 */
package com.lansano.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.bible.de.R;

public class MyHolder extends RecyclerView.ViewHolder {
    public TextView mTextBody;

    public MyHolder(View itemView) {
        super(itemView);
        mTextBody = (TextView) itemView.findViewById(R.id.tvParableBody);
    }
}
