/*
 * Builds the sic bo video screen. It finds the surface and the loading views kept in base class
 * fields, prepares an endless spinner for the loading icon, and then starts the player.
 * setFullScreen shifts the surface by its own margins and resizes its render view to the surface's
 * display size.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.view.custom.other.ReSizeSurfaceView;

public class SicBoVideo extends VideoFragment {

    ReSizeSurfaceView surfaceView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sicbo_video, container, false);
        surfaceView = rootView.findViewById(R.id.video_view);
        loadingText = rootView.findViewById(R.id.video_loading);
        loadingIcon = rootView.findViewById(R.id.video_loading_iv);
        loadingLayout = rootView.findViewById(R.id.loading_rl);
        loadAnimLayout=rootView.findViewById(R.id.load_anim_rl);
        loadBackground=rootView.findViewById(R.id.load_iv_bg);
        // The spin is linear, restarting and infinite at 1000 ms per turn, so the icon turns at a
        // steady one turn per second until stopped.
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);
        // Runs last, after every loading view field and the animator have been assigned.
        initPlayer();
        return rootView;
    }

    public void setFullScreen(boolean fullScreen) {
        // The flag goes straight to setPortrait. Both branches then apply the same layout.
        // Negative bottom and left margins equal to the surface's stored margins pull it past
        // those edges, and the render view takes the display width and height, truncated to int.
        surfaceView.setPortrait(fullScreen);
        View renderView = surfaceView.getRenderView();
        ViewGroup.LayoutParams otherParams = renderView.getLayoutParams();
        if (fullScreen){
            RelativeLayout.LayoutParams mp = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            mp.bottomMargin = -surfaceView.getMarinBottom();
            mp.leftMargin = -surfaceView.getMarinLeft();
            surfaceView.setLayoutParams(mp);
            otherParams.width = (int) surfaceView.getDisPlayWidth();
            otherParams.height = (int) surfaceView.getDisPlayHeight();
            renderView.setLayoutParams(otherParams);
        }else {
            RelativeLayout.LayoutParams mp = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            mp.bottomMargin = -surfaceView.getMarinBottom();
            mp.leftMargin = -surfaceView.getMarinLeft();
            surfaceView.setLayoutParams(mp);
            otherParams.width = (int) surfaceView.getDisPlayWidth();
            otherParams.height = (int) surfaceView.getDisPlayHeight();
            renderView.setLayoutParams(otherParams);
        }
    }
}
