package com.lansano.view;

import android.os.Bundle;

import com.lansano.bible.de.R;

/**
 * The Info page of the options menu.
 */
public class AcInfo extends AcParent {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_info);
    }
}
