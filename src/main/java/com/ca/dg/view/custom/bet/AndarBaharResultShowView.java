/*
 * Plays the Andar Bahar result sounds. showResult reads the first comma-separated field of the
 * winner string as a 1-based index into the win sounds, and adds a not-bet sound unless setIsBet
 * marked a bet.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.util.MusicController;
import com.ca.dg.service.SoundManager;

import java.util.ArrayList;

public class AndarBaharResultShowView extends RelativeLayout {

    private boolean isBet;

    public AndarBaharResultShowView(Context context) {
        this(context, null);
    }

    public AndarBaharResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sizes the image to the param's width and height, offsets it by the left and top margins, and
     * stretches it to fill with FIT_XY.
     */
    private void layoutImage(ImageView resultImage, ResultParam rp) {
        LayoutParams resultLayoutParams = new LayoutParams(
                (int) rp.getWidth(), (int) rp.getHeight());
        resultLayoutParams.setMargins((int) rp.getLeft(),
                (int) rp.getTop(), 0, 0);
        resultImage.setScaleType(ImageView.ScaleType.FIT_XY);
        resultImage.setLayoutParams(resultLayoutParams);
    }

    private void applyImage(ImageView resultImage, int resId) {
    }

    public void showResult(String winnerStr) {
        // For example, "2,..." plays andarBaharWinSounds[1]; a first field of 0 or a non-numeric
        // one throws.
        String[] wallArray = winnerStr.split(",");
        int wallPaperIndex = Integer.parseInt(wallArray[0]);
        ArrayList<Integer> soundsId = new ArrayList<>();
        soundsId.add(SoundManager.andarBaharWinSounds[wallPaperIndex - 1]);
        // isBet starts false, so the not-bet sound plays unless setIsBet(true) ran first.
        if (!isBet) {
            soundsId.add(R.raw.not_bet);

        }
        MusicController.playSounds(soundsId, this.getContext(),
                ((BaseActivity) getContext()).started);
    }

    public void setIsBet(boolean isBet) {
        this.isBet = isBet;
    }
}
