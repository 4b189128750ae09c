/*
 * Sets the multiple-table layout as its content on creation and adds nothing else.
 */
package com.ca.dg.activity;

import android.os.Bundle;

import com.ca.dg.R;

public class MultipleTableActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_table);
    }
}
