/*
 * Shows the activity_show layout with no further setup.
 */
package com.ca.dg.activity;

import android.os.Bundle;

import com.ca.dg.R;

public class ShowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
    }
}
