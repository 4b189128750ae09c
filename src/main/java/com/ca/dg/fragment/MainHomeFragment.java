/*
 * Home screen fragment that lets the user switch between a language-specific banner image and a
 * live video stream through a two-button radio group, using the player and stream methods it
 * inherits from VideoFragment. onCreateView inflates the layout and initViews wires all views, so
 * every view field stays null until then. startLoading and hideLoading show or hide a spinning
 * overlay. The banner URL is built from AppState.language when the views are created and again in
 * refreshLanguage. onStop and resetToAd both put the group back on the banner tab.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.netty.NettyConfig;
import com.ca.http.util.ImageLoader;

public class MainHomeFragment extends com.ca.dg.fragment.VideoFragment {


    RelativeLayout videoLayout;
    private ImageView adImage;
    RadioGroup checkGroup;
    RadioButton videoCheck;
    RadioButton adCheck;
    RelativeLayout loadingLayout2;
    ImageView loadingImage;
    ValueAnimator loadingAnimator;
    private RelativeLayout adLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_home, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        initPlayer();
        videoLayout = (RelativeLayout) rootView.findViewById(R.id.video);
        checkGroup = (RadioGroup) rootView.findViewById(R.id.main_checks);
        adCheck = (RadioButton) rootView.findViewById(R.id.check_guang_gao);
        videoCheck = (RadioButton) rootView.findViewById(R.id.check_video);
        // loadingText is not declared here but inherited, and refreshLanguage relies on it being
        // assigned at this point.
        loadingText = (TextView) rootView.findViewById(R.id.video_loading);
        loadingImage = (ImageView) rootView.findViewById(R.id.video_loading_iv);
        loadingLayout2 = (RelativeLayout) rootView.findViewById(R.id.loading_rl);
        // Spins the loading image one full turn per second, restarting forever; the linear
        // interpolator keeps the speed even so the restart shows no jump.
        loadingAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f);

        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setDuration(1000);

        adLayout = (RelativeLayout) rootView.findViewById(R.id.guang_gao_rl);
        adImage = (ImageView) rootView.findViewById(R.id.guang_gao);

        // Codes 1, 2 and 3 select the cn, hk and en banner, and any other value falls back to en.
        // The current millisecond time is appended as a query string, so each load asks for a
        // different URL than the last one.
        switch (AppState.language) {
            case 1: {
                ImageLoader.loadImage(NettyConfig.apiUrl + "/App/image/banner/banner1-cn.jpg?" + System.currentTimeMillis(), this, adImage);
                break;
            }
            case 2: {
                ImageLoader.loadImage(NettyConfig.apiUrl + "/App/image/banner/banner1-hk.jpg?" + System.currentTimeMillis(), this, adImage);
                break;
            }
            case 3: {
                ImageLoader.loadImage(NettyConfig.apiUrl + "/App/image/banner/banner1-en.jpg?" + System.currentTimeMillis(), this, adImage);
                break;
            }
            default: {
                ImageLoader.loadImage(NettyConfig.apiUrl + "/App/image/banner/banner1-en.jpg?" + System.currentTimeMillis(), this, adImage);
                break;
            }
        }
        // The banner tab is checked before the listener is attached, so this first check fires no
        // callback and no stream starts while the screen is built.
        checkGroup.check(R.id.check_guang_gao);
        checkGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing the video tab hides the banner and starts the stream. Going back to the
                // banner only makes its layout visible again and does not stop the stream here.
                switch (checkedId) {
                    case R.id.check_guang_gao: {
                        adLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.check_video: {
                        adLayout.setVisibility(View.INVISIBLE);
                        startVideo("rtmp://203.0.113.10/live/full01h");
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void startLoading() {
        loadingLayout2.setVisibility(View.VISIBLE);
        loadingAnimator.start();
    }

    @Override
    public void hideLoading() {
        loadingLayout2.setVisibility(View.INVISIBLE);
        // end() jumps the rotation to 360 degrees, which looks the same as the starting angle.
        loadingAnimator.end();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Checking the banner tab fires the listener, so the banner becomes visible before the
        // fragment stops. The null check covers a stop that arrives before initViews has run.
        if (checkGroup != null)
            checkGroup.check(R.id.check_guang_gao);
        super.onStop();
    }

    public void refreshLanguage() {
        adCheck.setText(AppState.resources.getString(R.string.news));
        videoCheck.setText(AppState.resources.getString(R.string.live_video));
        loadingText.setText(AppState.resources.getString(R.string.live_video_loading));
        // Unlike initViews there is no default branch, so a language code outside 1 to 3 leaves
        // the banner that is already loaded.
        switch (AppState.language) {
            case 1: {
                ImageLoader.loadImage(NettyConfig.apiUrl + "/App/image/banner/banner1-cn.jpg?" + System.currentTimeMillis(), this, adImage);
                break;
            }
            case 2: {
                ImageLoader.loadImage(NettyConfig.apiUrl + "/App/image/banner/banner1-hk.jpg?" + System.currentTimeMillis(), this, adImage);
                break;
            }
            case 3: {
                ImageLoader.loadImage(NettyConfig.apiUrl + "/App/image/banner/banner1-en.jpg?" + System.currentTimeMillis(), this, adImage);
                break;
            }
        }
    }

    /**
     * Same reset as onStop, followed by the inherited stopVideo3 call.
     */
    public void resetToAd() {
        if (checkGroup != null)
            checkGroup.check(R.id.check_guang_gao);
        stopVideo3();
    }
}
