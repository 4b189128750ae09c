/*
 * Roulette video fragment. It inflates one of two layouts, looks up the surface view and the
 * loading widgets into fields shared with the base class, builds a spinner animator, and starts
 * the player. Callers can then resize the video for portrait or landscape.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.view.custom.other.ReSizeSurfaceView;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 视讯-轮盘
 */
public class RetVideo extends VideoFragment {
    ReSizeSurfaceView surfaceView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A getMaxBet value of 30401 selects the alternate layout and any other value uses the
        // default one. Both layouts must provide every id looked up below.
        if (30401 == AppState.getMaxBet()) {
            rootView = inflater.inflate(R.layout.fragment_ret_video1, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_ret_video, container, false);
        }

        surfaceView = (ReSizeSurfaceView) rootView.findViewById(R.id.video_view);
        loadingText = (TextView) rootView.findViewById(R.id.video_loading);
        loadingIcon = (ImageView) rootView.findViewById(R.id.video_loading_iv);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading_rl);
        loadAnimLayout = (RelativeLayout) rootView.findViewById(R.id.load_anim_rl);
        loadBackground = (ImageView) rootView.findViewById(R.id.load_iv_bg);
        // One full turn per second with a linear rate, restarting forever; the animator is only
        // built here, not started.
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);
        // Called last, once every view field above is assigned.
        initPlayer();


        return rootView;
    }

    /**
     * Description:横竖屏切换
     *
     * @param isPortrait
     */
    public void setFullScreen(boolean isPortrait) {
        // Orientation is passed to the surface view before its display size is read below.
        surfaceView.setPortrait(isPortrait);
        View render = surfaceView.getRenderView();
        ViewGroup.LayoutParams params = render.getLayoutParams();
        if (isPortrait) { //竖屏
            // In portrait, getMarinBottom is negated into the bottom margin, so a value of 40 sets
            // bottomMargin to -40. A result of 0 leaves the surface view's layout params
            // untouched.
            int margin = -surfaceView.getMarinBottom();
            if (margin != 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                layoutParams.bottomMargin = margin;
                surfaceView.setLayoutParams(layoutParams);
            }
            // The render view takes the surface view's display size, and the (int) casts drop any
            // fraction.
            params.width = (int) surfaceView.getDisPlayWidth();
            params.height = (int) surfaceView.getDisPlayHeight();
            render.setLayoutParams(params);
        } else { //横屏
            // The test passes the margin through AutoUtils.getPercentHeightSize, but the raw negated margin is
            // what gets assigned.
            if (-AutoUtils.getPercentHeightSize(surfaceView.getMarinBottom()) != 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                layoutParams.bottomMargin = -surfaceView.getMarinBottom();
                surfaceView.setLayoutParams(layoutParams);
            }
            params.width = (int) surfaceView.getDisPlayWidth();
            params.height = (int) surfaceView.getDisPlayHeight();
            render.setLayoutParams(params);
        }
    }
}
