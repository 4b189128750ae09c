/*
 * Overlay with a single play button that the player's controller drives through IControlComponent
 * callbacks. It starts hidden. onPlayStateChanged records the state and shows or hides the view
 * for specific state codes. While the recorded state is 3, show/hide requests from
 * onVisibilityChanged and lock changes are ignored. Clicking the button asks the attached
 * ControlWrapper to replay and hides the overlay, so attach must come before any click.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videocontroller.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class BackControlView extends FrameLayout implements View.OnClickListener, IControlComponent {

    private ImageView playButton;

    private ControlWrapper controlWrapper;
    int playState;

    public BackControlView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_back_control_view, this, true);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        // -100 matches no case in onPlayStateChanged and is not 3, so visibility requests take
        // effect before any state arrives.
        playState = -100;
    }

    public BackControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_back_control_view, this, true);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        playState = -100;
    }

    public BackControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_back_control_view, this, true);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        playState = -100;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        this.playState = playState;
        // Only the listed codes change the view; any other code is just recorded for
        // onVisibilityChanged.
        switch (playState) {
            case -1:
            case 0:
            case 5:
                setVisibility(VISIBLE);
                break;
            case 1:
            case 3:
                setVisibility(GONE);
                break;
            case 4:
                playButton.setSelected(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

        // In state 3 the view stays as onPlayStateChanged left it, whatever visibility is
        // requested.
        if (playState == 3) {
            return;
        }

        // Acts and animates only on an actual change, so repeated requests don't restart anim.
        if (isVisible) {
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
                if (anim != null) {
                    startAnimation(anim);
                }
            }
        } else {
            if (getVisibility() == VISIBLE) {
                setVisibility(GONE);
                if (anim != null) {
                    startAnimation(anim);
                }
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the view and unlocking shows it, without animation; in state 3 this does
        // nothing.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_play) {
            // Hides at once instead of waiting for the next state callback to do it.
            controlWrapper.replay(true);
            setVisibility(GONE);
        }
    }

    @Override
    public View getView() {
        return this;
    }


}
