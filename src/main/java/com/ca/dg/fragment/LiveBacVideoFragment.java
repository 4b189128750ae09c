/*
 * Inflates the live baccarat video layout into the inherited rootView and only then calls
 * VideoFragment's initViews(), so the view setup sees the inflated layout.
 */
package com.ca.dg.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;

public class LiveBacVideoFragment extends VideoFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_bac_video, container, false);
        initViews();
        return rootView;
    }
}
