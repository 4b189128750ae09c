/*
 * Fsic-bo video panel: it inflates the video layout and gives the base VideoFragment its loading
 * views and an endless one-second rotation of the loading icon, then calls initPlayer.
 * setFullscreen sets the surface view's bottom margin and resizes its render view to the display
 * size that the surface view reports.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.view.custom.other.ReSizeSurfaceView;

public class FsicBoVideo extends VideoFragment {

    ReSizeSurfaceView surfaceView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fsicbo_video, container, false);
        surfaceView = (ReSizeSurfaceView) rootView.findViewById(R.id.video_view);
        loadingText = (TextView) rootView.findViewById(R.id.video_loading);
        loadingIcon = (ImageView) rootView.findViewById(R.id.video_loading_iv);
        loadingLayout= (RelativeLayout) rootView.findViewById(R.id.loading_rl);
        loadAnimLayout= (RelativeLayout) rootView.findViewById(R.id.load_anim_rl);
        loadBackground= (ImageView) rootView.findViewById(R.id.load_iv_bg);

        // The icon turns from 0 to 360 degrees each second at constant speed and restarts forever;
        // the animator is only configured here, not started.
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0, 360);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);

        // initPlayer runs only after every base loading field and the animator are set.
        initPlayer();
        return rootView;
    }

    public void setFullscreen(boolean makeit) {
        // Both branches below run the same steps; only the flag passed to setPortrait differs.
        surfaceView.setPortrait(makeit);
        View view = surfaceView.getRenderView();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (makeit) {
            RelativeLayout.LayoutParams layoutParams2=(RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            // The negative margin moves the surface view down by getMarinBottom pixels; for
            // example, 40 gives a bottomMargin of -40.
            layoutParams2.bottomMargin=-surfaceView.getMarinBottom();
            surfaceView.setLayoutParams(layoutParams2);
            // The reported display sizes are cast to int, which drops any fraction.
            layoutParams.width = (int) surfaceView.getDisPlayWidth();
            layoutParams.height = (int) surfaceView.getDisPlayHeight();
            view.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams2=(RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            layoutParams2.bottomMargin=-surfaceView.getMarinBottom();
            surfaceView.setLayoutParams(layoutParams2);
            layoutParams.width = (int) surfaceView.getDisPlayWidth();
            layoutParams.height = (int) surfaceView.getDisPlayHeight();
            view.setLayoutParams(layoutParams);
        }
    }


}
