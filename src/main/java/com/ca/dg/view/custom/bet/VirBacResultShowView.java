/*
 * Highlights baccarat result areas over a table image with seven ImageViews, placed at fixed pixel
 * rectangles once the first layout pass has run. showResult reads a comma-separated result whose
 * first field is a code from 1 to 12. The code picks the winner area and the pair areas, and a
 * second field picks big or small when the current table's record list is short. Each chosen area
 * blinks, and result sounds play, with an extra clip when no bet was placed. hideHighlights makes
 * every area transparent again before the next round.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.AppState;
import com.ca.dg.anim.AnimationEndListener;
import com.ca.dg.util.MusicController;
import com.ca.dg.service.SoundManager;

import java.util.ArrayList;

public class VirBacResultShowView extends RelativeLayout {

    private ImageView playerImage;
    private ImageView bankerImage;
    private ImageView tieImage;
    private ImageView smallImage;
    private ImageView bigImage;
    private ImageView playerPairImage;
    private ImageView bankerPairImage;


    private ResultParam[] areaRects;
    private ResultParam smallRect;
    private ResultParam playerPairRect;
    private ResultParam bankerPairRect;
    private ResultParam bigRect;
    private ResultParam playerRect;
    private ResultParam tieRect;
    private ResultParam bankerRect;
    /**
     * Set through setIsBet. When false, showResult adds the not_bet clip after the result sound.
     */
    private boolean betPlaced;

    public void setIsBet(boolean betPlaced) {
        this.betPlaced = betPlaced;
    }

    public VirBacResultShowView(Context context) {
        this(context, null);
    }

    public VirBacResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerImage = new ImageView(context);
        bankerImage = new ImageView(context);
        tieImage = new ImageView(context);
        smallImage = new ImageView(context);
        bigImage = new ImageView(context);
        playerPairImage = new ImageView(context);
        bankerPairImage = new ImageView(context);

        // The images are added now but only get sizes and positions in layoutAreas, after the
        // first layout.
        addView(playerImage);
        addView(bankerImage);
        addView(tieImage);
        addView(smallImage);
        addView(bigImage);
        addView(playerPairImage);
        addView(bankerPairImage);

        // Deregistered before layoutAreas runs, so the area views are positioned once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutAreas();
            }
        });
    }

    public void layoutAreas() {
        areaRects = new ResultParam[7];
        // These pixel rectangles are not scaled here, and areaRects is only allocated.
        smallRect = new ResultParam("small", 35, 1, 288, 60 );
        playerPairRect = new ResultParam("playerPair", 277, 1, 521, 60);
        bankerPairRect = new ResultParam("bankerPair", 520, 1, 764, 60 );
        bigRect = new ResultParam("big", 754, 1, 1008, 60 );
        playerRect = new ResultParam("player", 2, 60, 396, 154 );
        tieRect = new ResultParam("tie", 388, 60, 654, 154 );
        bankerRect = new ResultParam("banker", 646, 60, 1039, 154 );

        placeArea(bankerImage, bankerRect);
        placeArea(playerImage, playerRect);
        placeArea(tieImage, tieRect);
        placeArea(smallImage, smallRect);
        placeArea(bigImage, bigRect);
        placeArea(playerPairImage, playerPairRect);
        placeArea(bankerPairImage, bankerPairRect);
    }

    private void placeArea(ImageView areaView, ResultParam areaParam) {
        // Each area view is sized from the ResultParam width and height and offset by its left and
        // top margins inside this RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) areaParam.getWidth(), (int) areaParam.getHeight());
        params.setMargins((int) areaParam.getLeft(), (int) areaParam.getTop(), 0, 0);
        // FIT_XY stretches the highlight drawable to fill the whole rectangle.
        areaView.setScaleType(ImageView.ScaleType.FIT_XY);
        areaView.setLayoutParams(params);
    }

    private void showHighlight(final ImageView areaView, int highlightResource) {
        areaView.setImageResource(highlightResource);
        // Alpha runs 1 to 0 in 400 ms and then reverses five times, six passes in all, and the end
        // listener restores alpha 1 even if the animator is cancelled.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(areaView, "alpha", 1, 0).setDuration(400);
        animator.setRepeatCount(5);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                areaView.setAlpha(1f);
            }
        });
        animator.start();
    }

    public void hideHighlights() {
        // Only alpha is cleared. The last drawable stays set until showHighlight replaces it and
        // its animation raises alpha again.
        playerImage.setAlpha(0);
        bankerImage.setAlpha(0);
        tieImage.setAlpha(0);
        smallImage.setAlpha(0);
        bigImage.setAlpha(0);
        playerPairImage.setAlpha(0);
        bankerPairImage.setAlpha(0);
    }

    public void showResult(String result) {
        // A string with no comma is ignored, so nothing is highlighted and no sound plays.
        if (result == null || result.length() <= 0 || !result.contains(",")) {
            return;
        }
        String[] results = result.split(",");
        Log.e("bacResult", "result = " + result);
        // Codes 1 to 4 light banker, 5 to 8 player and 9 to 12 tie. Any other string lights
        // nothing here.
        switch (results[0]) {
            case "1":
            case "2":
            case "3":
            case "4":
                showHighlight(bankerImage, R.drawable.result_banker_bg);
                break;
            case "5":
            case "6":
            case "7":
            case "8":
                showHighlight(playerImage, R.drawable.result_player_bg);
                break;
            case "9":
            case "10":
            case "11":
            case "12":
                showHighlight(tieImage, R.drawable.result_tie_bg);
                break;
        }

        // A first field that is not a number makes parseInt throw after the winner highlight has
        // started. A code of 1 maps to sound index 0.
        int resultIndex = Integer.parseInt(results[0]);
        ArrayList<Integer> resultSounds = new ArrayList<>();
        resultSounds.add(SoundManager.bjlResultSounds[resultIndex - 1]);
        if (!betPlaced){
            resultSounds.add(R.raw.not_bet);
        }
        // Requires the view's context to be a BaseActivity, because the cast reads its started
        // field.
        MusicController.playSounds(resultSounds, getContext(), ((BaseActivity) getContext()).started);

        //庄对    对子结果
        switch (results[0]) {
            // Every even code also lights banker pair, so code 4 lights banker, banker pair and,
            // below, player pair.
            case "2":
            case "4":
            case "6":
            case "8":
            case "10":
            case "12":
                showHighlight(bankerPairImage, R.drawable.result_bankerpair_bg);
                break;
        }
        //闲对    对子结果
        switch (results[0]) {
            // Codes whose remainder after dividing by 4 is 3 or 0 light player pair. For example,
            // codes 7 and 8 light it but 5 and 6 do not.
            case "3":
            case "4":
            case "7":
            case "8":
            case "11":
            case "12":
                showHighlight(playerPairImage, R.drawable.result_playerpair_bg);
                break;
        }
        //大小
        if (AppState.getTableModels().get(AppState.getMaxBet()).getLuzi().size() < 20){
            switch (results[1]) {
                case "1":
                    showHighlight(smallImage, R.drawable.result_small_bg);
                    break;
                case "2":
                    showHighlight(bigImage, R.drawable.result_big_bg);
                    break;
            }
        }


    }

}
