/*
 * Plays a round's result sound: the first comma-separated field of the result, a code counted from
 * 1, picks a clip from SoundManager.bjlResultSounds. The "not bet" clip is queued after it when
 * setIsBet last received false, and both play in order through MusicController.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.service.SoundManager;
import com.ca.dg.util.MusicController;

import java.util.ArrayList;

public class BacResultShowView extends RelativeLayout {

    public BacResultShowView(Context context) {
        this(context, null);
    }

    public BacResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyLayout(ImageView imageView, ResultParam param) {
        // Float sizes and top-left margins from ResultParam are truncated to whole pixels, and
        // FIT_XY stretches the image to fill that box.
        LayoutParams params = new LayoutParams((int) param.getWidth(), (int) param.getHeight());
        params.setMargins((int) param.getLeft(), (int) param.getTop(), 0, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(params);
    }

    private void placeholder(ImageView img, int i) {
    }

    // Plays the result sound, followed by the "not bet" sound when no bet was placed
    public void showResult(String result) {
        // For "3,…" the code is 3 and picks array entry 2, so the code must be from 1 to the array
        // length; the Context must be a BaseActivity, since its started flag is passed along.
        int resultF = Integer.parseInt(result.split(",")[0]);
        ArrayList<Integer> soundId = new ArrayList<>();
        soundId.add(SoundManager.bjlResultSounds[resultF - 1]);
        if (!bet) {
            soundId.add(R.raw.not_bet);
        }
        MusicController.playSounds(soundId, getContext(), ((BaseActivity) getContext()).started);

    }

    /**
     * Stays false until setIsBet is called, so the "not bet" clip plays by default.
     */
    private boolean bet;

    public void setIsBet(boolean b) {
        this.bet = b;
    }
}
