/*
 * Shows a three-card showdown: two rows of three cards slide in, each card is revealed as its
 * value arrives, and the winner and both hand ranks are announced. On creation it builds the views
 * and animators, then replays the current table state read from AppState so that a fragment
 * created mid-round catches up. showPoker parses a JSON card set, opens the table through
 * openPoker on first use and reveals each slot once, tracked by per-slot flags. showResult parses
 * a comma-separated result string and starts the winner zoom, whose end listener starts the
 * rotating highlight. resetTable reverses the slide-in and clears the flags and text for the next
 * round.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.VirBullPoker;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.other.CheckedImageView;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Implements Animator.AnimatorListener so the slide-in animators report their end directly to this
 * fragment.
 */
public class ThreeCardShowPokerFragment extends BaseFragment implements Animator.AnimatorListener{
    /**
     * Filled in initViews: index 0 holds the tie string and 1 to 7 the tc_1..tc_7 strings;
     * showResult indexes it with the rank fields of the result string, so a rank outside 0..7
     * throws inside its inner try.
     */
    private String[] rankLabels = null;//0-7

    private int blackWinRes = R.drawable.black_win;
    private int redWinRes = R.drawable.red_win;
    private int winSide = 0; // 0 tie 1 player 2 banker
    /**
     * Set only when openPoker actually starts the open animations and cleared by resetTable;
     * showPoker checks it so the table opens once per round.
     */
    private boolean cardsOpened = false;

    /**
     * Indexed by card value, so values 1 to 53 map to pk_1..pk_53; index 0 holds 0 and is never
     * decoded, since showPoker only reads slots whose value is above zero.
     */
    public static int[] pokerResIds = {0, R.drawable.pk_1, R.drawable.pk_2, R.drawable.pk_3, R.drawable.pk_4, R.drawable.pk_5, R.drawable.pk_6, R.drawable.pk_7, R.drawable.pk_8, R.drawable.pk_9, R.drawable.pk_10, R.drawable.pk_11, R.drawable.pk_12, R.drawable.pk_13, R.drawable.pk_14, R.drawable.pk_15, R.drawable.pk_16, R.drawable.pk_17, R.drawable.pk_18, R.drawable.pk_19, R.drawable.pk_20, R.drawable.pk_21, R.drawable.pk_22, R.drawable.pk_23, R.drawable.pk_24, R.drawable.pk_25, R.drawable.pk_26, R.drawable.pk_27, R.drawable.pk_28, R.drawable.pk_29, R.drawable.pk_30, R.drawable.pk_31, R.drawable.pk_32, R.drawable.pk_33, R.drawable.pk_34, R.drawable.pk_35, R.drawable.pk_36, R.drawable.pk_37, R.drawable.pk_38, R.drawable.pk_39, R.drawable.pk_40, R.drawable.pk_41, R.drawable.pk_42, R.drawable.pk_43, R.drawable.pk_44, R.drawable.pk_45, R.drawable.pk_46, R.drawable.pk_47, R.drawable.pk_48, R.drawable.pk_49, R.drawable.pk_50, R.drawable.pk_51, R.drawable.pk_52, R.drawable.pk_53};

    /**
     * One flag per card slot, set once that slot's image is drawn; they stop later showPoker calls
     * from decoding the same card again and are all cleared in resetTable.
     */
    private boolean red1Shown;
    private boolean red2Shown;
    private boolean red3Shown;
    private boolean black1Shown;
    private boolean black2Shown;
    private boolean black3Shown;

    private TextView playerResultText;
    private TextView bankerResultText;

    private ImageView bottomImage;
    private RelativeLayout playerLayout;
    private RelativeLayout bankerLayout;
    private ImageView whoWinImage;
    private ImageView vsImage;
    /**
     * Six slots filled in initViews: 0 to 2 are the banker views, which receive the red cards, and
     * 3 to 5 the player views, which receive the black cards.
     */
    private CheckedImageView[] cardViews;
    public View rootView;
    private Activity hostActivity;

    /**
     * A single frame animation shared by both rotate views; the winning side gets it as
     * background, and resetTable stops it and rewinds it to frame 0.
     */
    private AnimationDrawable winRotateAnim;
    private Animation vsZoomAnim;
    private Animation winZoomAnim;
    private ImageView playerWinRotate;
    private ImageView bankerWinRotate;
    private ObjectAnimator fadeInAnim;
    private ObjectAnimator fadeOutAnim;
    private ObjectAnimator playerSlideIn;
    private ObjectAnimator playerSlideOut;
    private ObjectAnimator bankerSlideIn;
    private ObjectAnimator bankerSlideOut;
    /**
     * Set at the end of initAnimations; openPoker and resetTable leave the animators alone until
     * it is true.
     */
    private boolean animsInitialized;
    /**
     * Set by openPoker and cleared by initAnimations; onAnimationEnd starts the VS zoom only while
     * it is true.
     */
    private boolean animPlayed;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initViews looks up every child through it.
        rootView = inflater.inflate(R.layout.fragment_threecard_poker, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        // Cached for initAnimations, which loads the view animations against this activity.
        hostActivity = getActivity();
        Resources res = getResources();
        rankLabels = new String[]{res.getString(R.string.tie), res.getString(R.string.tc_1), res.getString(R.string.tc_2), res.getString(R.string.tc_3), res.getString(R.string.tc_4), res.getString(R.string.tc_5), res.getString(R.string.tc_6), res.getString(R.string.tc_7)};

        bottomImage = (ImageView) rootView.findViewById(R.id.bottom);
        playerLayout = (RelativeLayout) rootView.findViewById(R.id.player);
        bankerLayout = (RelativeLayout) rootView.findViewById(R.id.banker);
        playerWinRotate = (ImageView) rootView.findViewById(R.id.player_win_rotate);
        bankerWinRotate = (ImageView) rootView.findViewById(R.id.banker_win_rotate);
        vsImage = (ImageView) rootView.findViewById(R.id.vs);
        vsImage.setAlpha(0f);
        whoWinImage = (ImageView) rootView.findViewById(R.id.who_win);
        playerResultText = (TextView) rootView.findViewById(R.id.player_result);
        bankerResultText = (TextView) rootView.findViewById(R.id.banker_result);

        // Order matters: showPoker writes red cards to indexes 0-2 and black cards to 3-5, so this
        // array ties red to the banker views and black to the player views.
        cardViews = new CheckedImageView[6];
        cardViews[0] = (CheckedImageView) rootView.findViewById(R.id.banker1);
        cardViews[1] = (CheckedImageView) rootView.findViewById(R.id.banker2);
        cardViews[2] = (CheckedImageView) rootView.findViewById(R.id.banker3);
        cardViews[3] = (CheckedImageView) rootView.findViewById(R.id.player1);
        cardViews[4] = (CheckedImageView) rootView.findViewById(R.id.player2);
        cardViews[5] = (CheckedImageView) rootView.findViewById(R.id.player3);

        // Must come before the replay below, because openPoker only opens the table once the
        // animators exist.
        initAnimations();

        // Replays the current round for the table selected by AppState.getMaxBet(): in state 2
        // only the cards are shown, in state 5 the cards and the result, and in any other state
        // the table stays closed.
        if(AppState.getTableModels().get(AppState.getMaxBet()).getState() == 2){
            showPoker(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
        }else if(AppState.getTableModels().get(AppState.getMaxBet()).getState() == 5){
            showPoker(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
            showResult(AppState.getTableModels().get(AppState.getMaxBet()).getResult());
        }

    }

    public void initAnimations() {
        Activity activity = hostActivity;
        animPlayed = false;
        vsZoomAnim = AnimationUtils.loadAnimation(activity, R.anim.vs_zoom);

        winZoomAnim = AnimationUtils.loadAnimation(activity, R.anim.win_zoom);
        winRotateAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.win_rotate_anim);

        // When the winner zoom ends, the rotating highlight appears behind the winning side; for a
        // tie winSide is 0 and neither rotate view is shown.
        winZoomAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (winSide == 1) {
                    playerWinRotate.setVisibility(View.VISIBLE);

                    playerWinRotate.setBackground(winRotateAnim);
                    winRotateAnim.start();
                } else if (winSide == 2) {
                    bankerWinRotate.setVisibility(View.VISIBLE);

                    bankerWinRotate.setBackground(winRotateAnim);
                    winRotateAnim.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeInAnim = ObjectAnimator.ofFloat(bottomImage, "alpha", 0, 1);
        fadeInAnim.setDuration(400);
        fadeOutAnim = ObjectAnimator.ofFloat(bottomImage, "alpha", 1, 0);
        fadeOutAnim.setDuration(600);

        // The slide distance is 602 in the layout's design units, scaled by AutoUtils to the
        // screen; the player row is parked that far to the left and the banker row that far to the
        // right before sliding in.
        int diff = AutoUtils.getPercentWidthSize(602);
        playerLayout.setTranslationX(-diff);
        playerSlideIn = ObjectAnimator.ofFloat(playerLayout, "translationX", -diff, 0);
        playerSlideIn.setDuration(400);
        playerSlideOut = ObjectAnimator.ofFloat(playerLayout, "translationX", 0, -diff);
        playerSlideOut.setDuration(600);
        // Only the slide-ins report to this fragment, and onAnimationEnd reacts to the player one
        // alone.
        playerSlideIn.addListener(this);

        bankerLayout.setTranslationX(diff);
        bankerSlideIn = ObjectAnimator.ofFloat(bankerLayout, "translationX", diff, 0);
        bankerSlideIn.setDuration(400);
        bankerSlideOut = ObjectAnimator.ofFloat(bankerLayout, "translationX", 0, diff);
        bankerSlideOut.setDuration(600);
        bankerSlideIn.addListener(this);
        animsInitialized = true;
    }

    public void openPoker() {
        // If animsInitialized is still false the slots are cleared but cardsOpened stays false, so
        // the next showPoker call repeats the open.
        if (!cardsOpened) {
            Logger.e("BullShowPoker", "openPoker");
            for (int i = 0; i < cardViews.length; i++) {
                // Removing backgrounds and checked state leaves empty slots while the rows slide
                // in; showPoker draws the card images afterwards.
                cardViews[i].setBackgroundResource(0);
                cardViews[i].checked = false;
            }
            Logger.e("BullShowPoker", "isInitAnim:" + animsInitialized);
            if (animsInitialized) {
                fadeInAnim.start();
                // The rows start 300 ms into the 400 ms fade-in of the bottom image and take 400
                // ms, so they arrive at about 700 ms; the player row's end then triggers the VS
                // zoom.
                playerSlideIn.setStartDelay(300);
                playerSlideIn.start();
                bankerSlideIn.setStartDelay(300);
                bankerSlideIn.start();
                cardsOpened = true;
                animPlayed = true;
            }
        }
    }

    public void showPoker(String p) {
        // Opens the table even when p is null or empty, so an update with no cards still brings
        // the rows in.
        if (!cardsOpened) {
            openPoker();
        }
        Logger.e("TCPoker", "p = "+p);
        if (p != null && !p.isEmpty()) {
            // A null parse result ends the call after the open; a card value of 0 or below means
            // that slot is skipped and left for a later update.
            VirBullPoker poker = JSON.parseObject(p, VirBullPoker.class);
            if (poker == null) {
                return;
            }
            Bitmap loadedImage;
            // Every slot follows the same rule: a value of 55 draws pk_53 but sets neither flag
            // nor tag, so a later update can still replace it; any other positive value is decoded
            // from pokerResIds, drawn, passed with the table to flipIndexedSynced, tagged with its
            // value and marked shown. For example red1 = 14 decodes pk_14 into slot 0 and sets
            // red1Shown, so the next update skips that slot.
            if (!red1Shown) {
                if(poker.getRed1() > 0){
                    if(poker.getRed1() == 55){
                        cardViews[0].setBackgroundResource(R.drawable.pk_53);
                    }else{
                        // Values must lie within 1 to 53 here, since they index pokerResIds
                        // directly; each reveal decodes a new Bitmap.
                        loadedImage = BitmapFactory.decodeResource(getResources(), pokerResIds[poker.getRed1()]);
                        BitmapDrawable cardBg = new BitmapDrawable(loadedImage);
                        cardViews[0].setBackground(cardBg);
                        flipIndexedSynced(cardViews[0], poker.getRed1(), pokerResIds);

                        red1Shown = true;

                        cardViews[0].setTag(poker.getRed1());
                    }
                }
            }

            if (!red2Shown) {
                if(poker.getRed2() > 0){
                    if(poker.getRed2() == 55){
                        cardViews[1].setBackgroundResource(R.drawable.pk_53);
                    }else{
                        loadedImage = BitmapFactory.decodeResource(getResources(), pokerResIds[poker.getRed2()]);
                        BitmapDrawable cardBg = new BitmapDrawable(loadedImage);
                        cardViews[1].setBackground(cardBg);
                        flipIndexedSynced(cardViews[1], poker.getRed2(), pokerResIds);

                        cardViews[1].setTag(poker.getRed2());
                        red2Shown = true;
                    }
                }
            }
            if (!red3Shown) {
                if(poker.getRed3() > 0) {
                    if (poker.getRed3() == 55) {
                        cardViews[2].setBackgroundResource(R.drawable.pk_53);
                    } else {
                        loadedImage = BitmapFactory.decodeResource(getResources(), pokerResIds[poker.getRed3()]);
                        BitmapDrawable cardBg = new BitmapDrawable(loadedImage);
                        cardViews[2].setBackground(cardBg);
                        flipIndexedSynced(cardViews[2], poker.getRed3(), pokerResIds);

                        cardViews[2].setTag(poker.getRed3());
                        red3Shown = true;
                    }
                }
            }

            // Black cards fill the player slots 3 to 5 by the same rule as the red ones.
            if (!black1Shown) {
                if(poker.getBlack1() > 0) {
                    if (poker.getBlack1() == 55) {
                        cardViews[3].setBackgroundResource(R.drawable.pk_53);
                    } else {
                        loadedImage = BitmapFactory.decodeResource(getResources(), pokerResIds[poker.getBlack1()]);
                        BitmapDrawable cardBg = new BitmapDrawable(loadedImage);
                        cardViews[3].setBackground(cardBg);
                        flipIndexedSynced(cardViews[3], poker.getBlack1(), pokerResIds);

                        cardViews[3].setTag(poker.getBlack1());
                        black1Shown = true;
                    }
                }
            }

            if (!black2Shown) {
                if(poker.getBlack2() > 0) {
                    if (poker.getBlack2() == 55) {
                        cardViews[4].setBackgroundResource(R.drawable.pk_53);
                    } else {
                        loadedImage = BitmapFactory.decodeResource(getResources(), pokerResIds[poker.getBlack2()]);
                        BitmapDrawable cardBg = new BitmapDrawable(loadedImage);
                        cardViews[4].setBackground(cardBg);
                        flipIndexedSynced(cardViews[4], poker.getBlack2(), pokerResIds);

                        cardViews[4].setTag(poker.getBlack2());
                        black2Shown = true;
                    }
                }
            }
            if (!black3Shown) {
                if(poker.getBlack3() > 0) {
                    if (poker.getBlack3() == 55) {
                        cardViews[5].setBackgroundResource(R.drawable.pk_53);
                    } else {
                        loadedImage = BitmapFactory.decodeResource(getResources(), pokerResIds[poker.getBlack3()]);
                        BitmapDrawable cardBg = new BitmapDrawable(loadedImage);
                        cardViews[5].setBackground(cardBg);
                        flipIndexedSynced(cardViews[5], poker.getBlack3(), pokerResIds);

                        cardViews[5].setTag(poker.getBlack3());
                        black3Shown = true;
                    }
                }
            }
        }
    }

    // 1 player, 3 tie, anything else banker
    public void showResult(String result) {
        // The outer catch covers a null result or a non-numeric first field, in which case nothing
        // past the parse runs.
        try {
            Logger.i("result", "result："+result);
            // Expected fields: winner type, player rank, banker rank, player card, banker card.
            // Field 0 picks the image and winSide: 1 uses blackWinRes with winSide 1, 3 the tie
            // image with winSide 0, and any other number redWinRes with winSide 2.
            String[] results = result.split(",");
            int appendType = Integer.parseInt(results[0]);
            // Restores visibility after resetTable set the alpha to 0.
            whoWinImage.setAlpha(1f);
            if (appendType == 1) {
                //player win
                whoWinImage.setImageResource(blackWinRes);
                whoWinImage.startAnimation(winZoomAnim);
                winSide = 1;
            } else if (appendType == 3) {
                //tie
                whoWinImage.setImageResource(R.drawable.tie_win);
                whoWinImage.startAnimation(winZoomAnim);
                winSide = 0;
            } else {
                whoWinImage.setImageResource(redWinRes);
                whoWinImage.startAnimation(winZoomAnim);
                winSide = 2;
            }

            // Kept in its own try so a missing or out-of-range rank field still leaves the winner
            // animation running.
            try {
                // Rank 7 is shown alone; other ranks get the card label appended. Example:
                // "1,3,7,25,0" shows rankLabels[7] for the banker and rankLabels[3] followed by
                // toRankLabel("25"), which is Q, for the player.
                if (Integer.parseInt(results[2]) == 7) {
                    bankerResultText.setText(rankLabels[Integer.parseInt(results[2])]);
                } else {
                    bankerResultText.setText(rankLabels[Integer.parseInt(results[2])] + toRankLabel(results[4]));
                }
                if (Integer.parseInt(results[1]) == 7) {
                    playerResultText.setText(rankLabels[Integer.parseInt(results[1])]);
                } else {
                    playerResultText.setText(rankLabels[Integer.parseInt(results[1])] + toRankLabel(results[3]));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void resetTable() {
        // Does nothing unless the table was opened, so a second call or a call before any round
        // has no effect.
        if (animsInitialized && cardsOpened) {
            // The slide-outs take 600 ms, longer than the 400 ms slide-ins; they have no listener,
            // so closing never starts the VS zoom.
            fadeOutAnim.start();
            vsImage.setAlpha(0f);
            whoWinImage.setAlpha(0f);
            cardViews[0].setBackgroundResource(0);
            cardViews[1].setBackgroundResource(0);
            cardViews[2].setBackgroundResource(0);
            cardViews[3].setBackgroundResource(0);
            cardViews[4].setBackgroundResource(0);
            cardViews[5].setBackgroundResource(0);
            playerSlideOut.start();
            bankerSlideOut.start();
            // Stopping and selecting frame 0 rewinds the shared highlight so the next win starts
            // from its first frame.
            winRotateAnim.stop();
            winRotateAnim.selectDrawable(0);
            playerWinRotate.setVisibility(View.INVISIBLE);
            bankerWinRotate.setVisibility(View.INVISIBLE);
            // Clearing the slot flags lets the next round's showPoker draw every slot again.
            red1Shown = false;
            red2Shown = false;
            red3Shown = false;
            black1Shown = false;
            black2Shown = false;
            black3Shown = false;
            playerResultText.setText("");
            bankerResultText.setText("");
            // Lets the next showPoker call run openPoker again.
            cardsOpened = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each animator loses its listeners before it is ended, so ending the player slide-in
        // cannot reach onAnimationEnd and start the VS zoom on a destroyed fragment.
        cancelAnimator(fadeInAnim);
        fadeInAnim = null;
        cancelAnimator(fadeOutAnim);
        fadeOutAnim = null;
        cancelAnimator(playerSlideIn);
        playerSlideIn = null;
        cancelAnimator(playerSlideOut);
        playerSlideOut = null;
        cancelAnimator(bankerSlideIn);
        bankerSlideIn = null;
        cancelAnimator(bankerSlideOut);
        bankerSlideOut = null;

        bankerResultText = null;
        if (cardViews != null && cardViews.length > 0) {
            for (int i = 0; i < cardViews.length; i++) {
                // Dropping the backgrounds detaches the decoded card bitmaps from the views.
                cardViews[i].setBackground(null);
                cardViews[i] = null;
            }
            cardViews = null;
        }
        bottomImage = null;
        whoWinImage = null;
        vsImage = null;
        playerWinRotate = null;
        playerWinRotate = null;
        bankerWinRotate = null;
    }

    /**
     * Uses end(), which jumps the animator to its final value instead of stopping where it is.
     */
    private void cancelAnimator(Animator animation) {
        if (animation != null) {
            animation.removeAllListeners();
            animation.end();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Called for both slide-ins; the VS image is shown and zoomed only at the end of the player
     * slide-in and only while animPlayed is set.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // vs zoom only enter from left
        if(animation ==  playerSlideIn && animPlayed){
            vsImage.setAlpha(1f);
            vsImage.startAnimation(vsZoomAnim);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Maps a card value to its face by value mod 13: 1 gives A, 11 J, 12 Q, 0 K, and 2 to 10 their
     * digits. For example 14 gives A and 26 gives K; a non-numeric value throws
     * NumberFormatException, which showResult catches.
     */
    private String toRankLabel(String p) {
        int type = Integer.parseInt(p) % 13;
        if(type == 1){
            return "A";
        }else if(type == 11){
            return "J";
        }else if(type == 12){
            return "Q";
        }else if(type == 0){
            return "K";
        }else{
            return type + "";
        }
    }
}
