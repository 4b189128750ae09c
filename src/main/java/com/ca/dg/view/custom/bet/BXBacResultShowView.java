/*
 * Shows a baccarat round result by flashing overlay images and playing announcement audio. The
 * constructor adds seven ImageViews, then waits for the first global layout to size and position
 * them from fixed areas through initAreas and layoutImage. hideImages makes every overlay
 * transparent, and setIsBet records whether the player bet this round. showResult reads a
 * comma-separated result string, blinks the winner and pair overlays, and queues sounds that
 * depend on the bet flag. The hosting Context must be a BaseActivity for showResult to work.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.anim.AnimationEndListener;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.service.SoundManager;
import com.ca.dg.util.MusicController;

import java.util.ArrayList;

public class BXBacResultShowView extends RelativeLayout {

    private ImageView playerImage;
    private ImageView bankerImage;
    private ImageView tieImage;
    private ImageView pBxImage;
    private ImageView bBxImage;
    private ImageView playerPairImage;
    private ImageView bankerPairImage;

    private ResultParam bankerArea;
    private ResultParam tieArea;
    private ResultParam playerArea;
    private ResultParam bBxArea;
    private ResultParam pBxArea;
    private ResultParam bankerPairArea;
    private ResultParam playerPairArea;
    private ResultParam[] areas;

    /**
     * Set through setIsBet; when false, showResult appends the not_bet clip after the result
     * announcement.
     */
    private boolean bet;

    public BXBacResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        playerImage = new ImageView(context);
        bankerImage = new ImageView(context);
        tieImage = new ImageView(context);
        pBxImage = new ImageView(context);
        bBxImage = new ImageView(context);
        playerPairImage = new ImageView(context);
        bankerPairImage = new ImageView(context);
        addView(playerImage);
        addView(bankerImage);
        addView(tieImage);
        addView(pBxImage);
        addView(bBxImage);
        addView(playerPairImage);
        addView(bankerPairImage);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes initAreas run once, after the first layout,
                // instead of on every later layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                initAreas();
            }
        });
    }

    /**
     * Areas with top 1 form the upper row (pBx, playerPair, bankerPair, bBx) and those with top 60
     * form the lower row (player, tie, banker); each image is then placed from its area.
     */
    public void initAreas() {
        areas = new ResultParam[7];
        pBxArea = new ResultParam("pBx", 35f, 1f, 288f, 60f);
        playerPairArea = new ResultParam("playerPair", 277f, 1f, 521f, 60f);
        bankerPairArea = new ResultParam("bankerPair", 520f, 1f, 764f, 60f);
        bBxArea = new ResultParam("bBx", 754f, 1f, 1008f, 60f);
        playerArea = new ResultParam("player", 2f, 60f, 396f, 154f);
        tieArea = new ResultParam("tie", 388f, 60f, 654f, 154f);
        bankerArea = new ResultParam("banker", 646f, 60f, 1039f, 154f);
        layoutImage(bankerImage, bankerArea);
        layoutImage(playerImage, playerArea);
        layoutImage(tieImage, tieArea);
        layoutImage(bBxImage, bBxArea);
        layoutImage(pBxImage, pBxArea);
        layoutImage(playerPairImage, playerPairArea);
        layoutImage(bankerPairImage, bankerPairArea);
    }

    /**
     * Fixes the image to the area's width and height, truncated to int, and offsets it by the
     * area's left and top as margins; FIT_XY stretches the drawable to fill that box.
     */
    private void layoutImage(ImageView image, ResultParam area) {
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((int) (area.getWidth()),
                (int) (area.getHeight()));
        param.setMargins((int) (area.getLeft()), (int) (area.getTop()), 0, 0);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(param);
    }

    private void blinkImage(ImageView image, int drawable) {
        image.setImageResource(drawable);
        ObjectAnimator anim = ObjectAnimator.ofFloat(image, "alpha", 1, 0);
        anim.setDuration(400);
        // Five reverse repeats give six 400 ms passes, 1 to 0 and back, about 2.4 s in all,
        // finishing at full alpha; the end listener also forces alpha 1 so the overlay stays
        // visible until hideImages.
        anim.setRepeatCount(5);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                image.setAlpha(1f);
            }

        });
        anim.start();
    }

    /**
     * Only alpha is reset and the drawables stay set, so the next blinkImage call replaces the
     * drawable and makes the image visible again.
     */
    public void hideImages() {
        playerImage.setAlpha(0f);
        bankerImage.setAlpha(0f);
        tieImage.setAlpha(0f);
        pBxImage.setAlpha(0f);
        bBxImage.setAlpha(0f);
        playerPairImage.setAlpha(0f);
        bankerPairImage.setAlpha(0f);
    }

    public void showResult(String result) {
        if (result != null && result.length() > 0) {
            // Strings without a comma are ignored, and only the first field is read; it must parse
            // as an integer or parseInt below throws.
            if (result.contains(",")) {
                String[] info = result.split(",");
                // Codes 1 to 4 blink banker, 5 to 8 player and 9 to 12 tie; any other first field
                // blinks nothing here.
                switch (info[0]) {
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                        blinkImage(bankerImage, R.drawable.result_banker_bg);
                        break;
                    case "5":
                    case "6":
                    case "7":
                    case "8":
                        blinkImage(playerImage, R.drawable.result_player_bg);
                        break;
                    case "9":
                    case "10":
                    case "11":
                    case "12":
                        blinkImage(tieImage, R.drawable.result_tie_bg);
                        break;
                }
                //音效叫牌
                int data = Integer.parseInt(info[0]);
                // The result code picks its clip at index code minus one, so code 1 plays
                // bjlResultSounds[0].
                ArrayList<Integer> audioList = new ArrayList();
                //叫牌语音
                audioList.add(SoundManager.bjlResultSounds[data - 1]);
                //不下注
                if (!bet){
                    audioList.add(R.raw.not_bet);
                }
                // The cast requires the view to live in a BaseActivity, whose started flag is
                // passed along with the clips.
                MusicController.playSounds(audioList, getContext(), ((BaseActivity) getContext()).started);
                //是否为对子
                switch (info[0]) {
                    // Even codes from 2 to 12 also blink the banker-pair overlay, so code 4 blinks
                    // banker, banker pair and, below, player pair.
                    case "2":
                    case "4":
                    case "6":
                    case "8":
                    case "10":
                    case "12":
                        blinkImage(bankerPairImage, R.drawable.result_bankerpair_bg);
                        break;
                }
                // Codes 3, 4, 7, 8, 11 and 12 blink the player-pair overlay, which can run
                // alongside the banker-pair blink above.
                switch (info[0]) {
                    case "3":
                    case "4":
                    case "7":
                    case "8":
                    case "11":
                    case "12":
                        blinkImage(playerPairImage, R.drawable.result_playerpair_bg);
                        break;
                }
            }
        }
    }

    public void setIsBet(boolean isBet) {
        bet = isBet;
    }
}
