/*
 * Shows a card-reveal table with two sliding panels: banker cards, score and badge on the right,
 * and player cards and score on the left. Card data arrives as JSON parsed by fastjson into Poker.
 * Each deal method reveals only slots not yet marked shown and adds each card's points to myScore
 * (banker) or oppScore (player). A round runs startRound (usually through dealCards), then deal
 * calls as cards arrive, then showWinner or applyDragonTigerResult, then resetTable, which clears
 * hasFlipped so the next startRound can run. Score images change through a fade-out whose end,
 * handled in onAnimationEnd, sets the new image and fades it back in. In dragon tiger mode each
 * side scores a single card valued 1 to 13.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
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

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.Poker;
import com.ca.dg.util.BacCardType;
import com.ca.http.util.Logger;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.utils.AutoUtils;

public class ShowPokerFragment extends BaseFragment implements Animator.AnimatorListener {

    /**
     * These values are stored in winnerResult, and the win_zoom end listener compares against them
     * to choose which rotating highlight to show.
     */
    private static final int DRAW_RESULT = 0;

    private static final int BANKER_WINS = 1;

    private static final int PLAYER_WINS = 2;

    /**
     * This is the inflated layout that initView looks up every view from.
     */
    public View rootView6;
    private RelativeLayout leftLayout, rightLayout;
    /**
     * opponent31 and opponent32 are placeholders for the third player and third banker card while
     * a draw is pending.
     */
    private ImageView player1, player2, player3, banker1, banker2, banker3, opponent31;
    private ImageView bottomImage, opponent32;
    private ImageView playerRotateHor, bankerWinRotate;
    private ImageView rightBg, leftBg, rightOtherBg, leftOtherBg;
    /**
     * xin and xinR slide the left and right panels in, and xout and xin3R slide them back out.
     */
    private ObjectAnimator xin, xin2;
    /**
     * poiH and poi4 fade the banker and player score images out, and poi2 and poi3 fade them back
     * in.
     */
    private ObjectAnimator xout, xinR, xin2R, xin3R, poi2, poi3, poi4, poiH;
    /**
     * anim1 and anim3 load anim_out1, and anim2 and anim4 load anim_in1. Each out/in pair plays
     * together to turn a placeholder into the third card: anim1 and anim2 on the player side,
     * anim3 and anim4 on the banker side.
     */
    private AnimatorSet anim1, anim2, anim3, anim4;
    private Animation vsAnimation, anim;
    /**
     * Only setDragonTigerMode sets this flag.
     */
    private boolean dragonTigerMode = false;
    /**
     * winImg is shown when oppScore is higher and bankerImg when myScore is higher.
     * setDragonTigerMode replaces both.
     */
    private int winImg = R.drawable.player_win;

    private int bankerImg = R.drawable.banker_win;

    // index 0 is unused, card codes run from 1 to 53
    public int[] cardToImage = {0, R.drawable.pk_vir_1, R.drawable.pk_vir_2, R.drawable.pk_vir_3, R.drawable.pk_vir_4,
            R.drawable.pk_vir_5, R.drawable.pk_vir_6, R.drawable.pk_vir_7, R.drawable.pk_vir_8, R.drawable.pk_vir_9,
            R.drawable.pk_vir_10, R.drawable.pk_vir_11, R.drawable.pk_vir_12, R.drawable.pk_vir_13,
            R.drawable.pk_vir_14, R.drawable.pk_vir_15, R.drawable.pk_vir_16, R.drawable.pk_vir_17,
            R.drawable.pk_vir_18, R.drawable.pk_vir_19, R.drawable.pk_vir_20, R.drawable.pk_vir_21,
            R.drawable.pk_vir_22, R.drawable.pk_vir_23, R.drawable.pk_vir_24, R.drawable.pk_vir_25,
            R.drawable.pk_vir_26, R.drawable.pk_vir_27, R.drawable.pk_vir_28, R.drawable.pk_vir_29,
            R.drawable.pk_vir_30, R.drawable.pk_vir_31, R.drawable.pk_vir_32, R.drawable.pk_vir_33,
            R.drawable.pk_vir_34, R.drawable.pk_vir_35, R.drawable.pk_vir_36, R.drawable.pk_vir_37,
            R.drawable.pk_vir_38, R.drawable.pk_vir_39, R.drawable.pk_vir_40, R.drawable.pk_vir_41,
            R.drawable.pk_vir_42, R.drawable.pk_vir_43, R.drawable.pk_vir_44, R.drawable.pk_vir_45,
            R.drawable.pk_vir_46, R.drawable.pk_vir_47, R.drawable.pk_vir_48, R.drawable.pk_vir_49,
            R.drawable.pk_vir_50, R.drawable.pk_vir_51, R.drawable.pk_vir_52, R.drawable.pk_vir_53};
    /**
     * The index is the score value, 0 to 13. Values 10 to 13 are reached only by dragon tiger
     * scoring, where one card counts up to 13.
     */
    public int[] bluePointImages = {R.drawable.result_blue_0, R.drawable.result_blue_1, R.drawable.result_blue_2,
            R.drawable.result_blue_3, R.drawable.result_blue_4, R.drawable.result_blue_5, R.drawable.result_blue_6,
            R.drawable.result_blue_7, R.drawable.result_blue_8, R.drawable.result_blue_9, R.drawable.result_blue_10,
            R.drawable.result_blue_11, R.drawable.result_blue_12, R.drawable.result_blue_13};
    public int[] redPointImages = {R.drawable.result_red_0, R.drawable.result_red_1, R.drawable.result_red_2,
            R.drawable.result_red_3, R.drawable.result_red_4, R.drawable.result_red_5, R.drawable.result_red_6,
            R.drawable.result_red_7, R.drawable.result_red_8, R.drawable.result_red_9, R.drawable.result_red_10,
            R.drawable.result_red_11, R.drawable.result_red_12, R.drawable.result_red_13};

    Activity activity7;
    /**
     * bluePoint draws oppScore on point1 and redPoint draws myScore on point2. setDragonTigerMode
     * swaps which table each one uses.
     */
    private int[] bluePoint = bluePointImages;
    private int[] redPoint = redPointImages;

    String tag = "ShowPokerFragment";

    private ImageView point2;

    private ImageView point1;

    ObjectAnimator fadeInAnimator;
    ObjectAnimator fadeOutAnimator;

    /**
     * Built once in initView from the code-53 drawable and reused for both placeholders in
     * startRound.
     */
    private BitmapDrawable blankC = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's view is added to the container by the
        // fragment framework, not here.
        rootView6 = inflater.inflate(R.layout.fragment_showpoker, container, false);
        activity7 = getActivity();
        initView();
        return rootView6;
    }

    private void initView() {

        // This call needs getResources, so it relies on the fragment being attached, which is true
        // by onCreateView.
        blankC = new BitmapDrawable(getResources(), rotateBitmap(R.drawable.pk_vir_53));
        anim1 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_out1);
        anim2 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_in1);
        anim3 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_out1);
        anim4 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_in1);
        bottomImage = (ImageView) rootView6.findViewById(R.id.bottom);
        playerRotateHor = (ImageView) rootView6.findViewById(R.id.player_win_rotate);
        bankerWinRotate = (ImageView) rootView6.findViewById(R.id.banker_win_rotate);
        leftLayout = (RelativeLayout) rootView6.findViewById(R.id.left);
        rightLayout = (RelativeLayout) rootView6.findViewById(R.id.right);
        point1 = (ImageView) rootView6.findViewById(R.id.player_point);
        point2 = (ImageView) rootView6.findViewById(R.id.banker_point);
        vs = (ImageView) rootView6.findViewById(R.id.vs);
        // The vs badge starts invisible and only becomes visible when xin ends while flashing is
        // set.
        vs.setAlpha(0.0f);
        who = (ImageView) rootView6.findViewById(R.id.who_win);
        player1 = (ImageView) rootView6.findViewById(R.id.playerP1);
        player2 = (ImageView) rootView6.findViewById(R.id.playerP2);
        player3 = (ImageView) rootView6.findViewById(R.id.playerP3);
        banker1 = (ImageView) rootView6.findViewById(R.id.bankerP1);
        banker2 = (ImageView) rootView6.findViewById(R.id.bankerP2);
        banker3 = (ImageView) rootView6.findViewById(R.id.bankerP3);
        opponent32 = (ImageView) rootView6.findViewById(R.id.bankerP31);
        opponent31 = (ImageView) rootView6.findViewById(R.id.playerP31);

        anim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        leftBg = (ImageView) rootView6.findViewById(R.id.left_bg);
        rightBg = (ImageView) rootView6.findViewById(R.id.right_bg);
        rightOtherBg = (ImageView) rootView6.findViewById(R.id.right_other_bg);
        leftOtherBg = (ImageView) rootView6.findViewById(R.id.left_other_bg);


        // This must run before the deal block below, because dealCards and showWinner start the
        // xin, poi and win_zoom animations created here.
        setAnimations();
        // When the view is re-created mid-round, this restores the round from the table model
        // keyed by AppState.getMaxBet(). States 2 and 4 re-deal the cards from getPoker's JSON,
        // and state 5 also re-shows the winner.
        TableViewModel tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
        if(tableViewModel.getState() == 2 || tableViewModel.getState() == 4){
            if(dragonTigerMode){
                setBankerInitialCard(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
            } else
                dealCards(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
        }else if(tableViewModel.getState() == 5) {
            if(dragonTigerMode ){
                setBankerInitialCard(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
            }else
                dealCards(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
            showWinner();
        }
    }

    /**
     * Call this only after onCreateView, since it writes to the views. After the swap, point1
     * draws oppScore with the red images and point2 draws myScore with the blue ones.
     */
    public void setDragonTigerMode(){
        dragonTigerMode = true;
        leftBg.setBackgroundResource(R.drawable.lh_red_bg);
        rightBg.setBackgroundResource(R.drawable.lh_blue_bg);
        winImg = R.drawable.dragon_win;
        bankerImg = R.drawable.tiger_win;
        bluePoint = redPointImages;
        redPoint = bluePointImages;
        // Both score images are reset to 0 from the newly swapped tables.
        point1.setImageResource(bluePoint[0]);
        point2.setImageResource(redPoint[0]);
        rightOtherBg.setBackgroundResource(R.drawable.lh_right);
        leftOtherBg.setBackgroundResource(R.drawable.lh_left);
    }


    public void setAnimations() {
        // Nothing in this class sets isTableCleared back to false. It lets showAllCards and
        // setInitialPoints run only once the animators they start exist.
        isTableCleared = true;
        vsAnimation = AnimationUtils.loadAnimation(activity7, R.anim.vs_zoom);
        anim = AnimationUtils.loadAnimation(activity7, R.anim.win_zoom);
        // One frame animation is shared by both winner highlights. resetTable stops it and rewinds
        // it to frame 0.
        rotateDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.win_rotate_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // showWinner sets winnerResult before starting this animation. The values 1
                // and 2 match BANKER_WINS and PLAYER_WINS, and a draw shows no rotating image.
                if (winnerResult == 1) {
                    bankerWinRotate.setVisibility(View.VISIBLE);
                    bankerWinRotate.setBackground(rotateDrawable);
                    rotateDrawable.start();
                } else if (winnerResult == 2) {
                    playerRotateHor.setVisibility(View.VISIBLE);
                    playerRotateHor.setBackground(rotateDrawable);
                    rotateDrawable.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        fadeInAnimator = ObjectAnimator.ofFloat(bottomImage,"alpha",0,1);
        fadeInAnimator.setDuration(400);
        fadeOutAnimator = ObjectAnimator.ofFloat(bottomImage,"alpha",1,0);
        fadeOutAnimator.setDuration(600);

        // offer is 602 design units scaled to the screen width by AutoUtils. The left panel starts
        // at -offer and the right at +offer, and each slides between that position and 0.
        int offer = AutoUtils.getPercentWidthSize(602);
        leftLayout.setTranslationX(-offer);
        xin = ObjectAnimator.ofFloat(leftLayout, "translationX", -offer, 0);
        xin.setDuration(400);
        // xin2 and xin2R move a panel two thirds of the way out, for example to -397 when offer is
        // 602.
        xin2 = ObjectAnimator.ofFloat(leftLayout, "translationX", 0, (float) (-offer * 0.66));
        xin2.setDuration(400);
        // The fragment is the listener for xin, xinR, poi4 and poiH, so onAnimationEnd below can
        // react when each one finishes.
        xin.addListener(this);
        xout = ObjectAnimator.ofFloat(leftLayout, "translationX", 0, -offer);
        xout.setDuration(600);
        rightLayout.setTranslationX(offer);
        xinR = ObjectAnimator.ofFloat(rightLayout, "translationX", offer, 0);
        xinR.setDuration(400);
        xinR.addListener(this);
        xin2R = ObjectAnimator.ofFloat(rightLayout, "translationX", 0, (float) (offer * 0.66));
        xin2R.setDuration(400);
        xin3R = ObjectAnimator.ofFloat(rightLayout, "translationX", 0, offer);
        xin3R.setDuration(600);

        // Each score change runs as fade-out then fade-in. The fade-in is started from
        // onAnimationEnd only after the image has been replaced.
        poi3 = ObjectAnimator.ofFloat(point1, "alpha", 0.0f, 1.0f);
        poi3.setDuration(300);
        poi4 = ObjectAnimator.ofFloat(point1, "alpha", 1.0f, 0.0f);
        poi4.setDuration(300);
        poi4.addListener(this);
        poi2 = ObjectAnimator.ofFloat(point2,"alpha",0.0f,1.0f);
        poi2.setDuration(300);
        poiH = ObjectAnimator.ofFloat(point2, "alpha", 1.0f, 0.0f);
        poiH.setDuration(300);
        poiH.addListener(this);
        afterAnimationSetup();
    }

    private ImageView who;
    private ImageView vs;

    // card1/card2/card5: banker cards shown, card3/card4/card6: player cards shown
    private boolean card1 = false;
    private boolean card2 = false;
    private boolean card3 = false;
    private boolean card4 = false;
    private boolean card5 = false;
    private boolean card6 = false;

    private boolean bankerReplenishing;
    private boolean playerReplenishing;

    // set while the third banker / player card is shown rotated
    private boolean flagB3 = false;
    private boolean flagP3 = false;

    /**
     * showAllCards and setInitialPoints set this on their first call, and nothing in this class
     * clears it.
     */
    private boolean hasGotOpponent = false;

    // banker points
    private int myScore = 0;
    // player points
    private int oppScore = 0;

    /**
     * The win_zoom end listener reads this. The default, a draw, shows no highlight.
     */
    private int winnerResult = DRAW_RESULT;

    private boolean isTableCleared = false;

    private AnimationDrawable rotateDrawable;

    /**
     * True from startRound until resetTable, which stops the round setup from running twice.
     */
    private boolean hasFlipped=false;

    // shows the vs badge once the left panel has slid in
    private boolean flashing;

    /**
     * Runs once per round, because hasFlipped blocks repeats until resetTable clears it. It
     * clears every card slot, slides both panels in and zeroes the flags and totals that the deal
     * methods rely on.
     */
    public void startRound() {
        if (!hasFlipped) {
            banker1.setBackgroundResource(0);
            banker2.setBackgroundResource(0);
            banker3.setBackgroundResource(0);
            player1.setBackgroundResource(0);
            player2.setBackgroundResource(0);
            player3.setBackgroundResource(0);
            // The placeholders get blankC but stay at alpha 0 until showOpponent or showOpponent1
            // sets alpha to 1.
            opponent31.setBackground(blankC);
            opponent32.setBackground(blankC);
            opponent31.setAlpha(0.0f);
            opponent32.setAlpha(0.0f);

            // Listeners are cleared before each start so they don't pile up on the shared animator
            // across rounds.
            fadeInAnimator.removeAllListeners();
            fadeInAnimator.start();
            fadeInAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // The 300 ms delay lets the panels begin sliding while the 400 ms fade-in of
            // bottomImage is under way.
            xin.setStartDelay(300);
            xin.start();
            xinR.setStartDelay(300);
            xinR.start();
            // With flashing set, the end of xin shows the vs badge. showAllCards clears flashing
            // so the badge is skipped.
            flashing = true;

            card1 = false;
            card2 = false;
            card5 = false;
            card3 = false;
            card4 = false;
            card6 = false;
            bankerReplenishing = false;
            playerReplenishing = false;

            myScore = 0;
            oppScore = 0;
            hasFlipped = true;
        }

    }

    /**
     * A null or empty response only starts the round. Anything else is parsed and passed to the
     * Poker overload.
     */
    public void dealCards(String response) {
        if (!hasFlipped) {
            startRound();
        }
        if (response != null && !response.isEmpty()) {
            dealCards(JSON.parseObject(response, Poker.class));
        }
    }

    /**
     * This may be called again and again as more cards appear. The card flags make each slot
     * reveal and score only once, and a code of 0 means the card is not dealt yet. A null poker
     * returns before any state changes.
     */
    public void dealCards(Poker poker) {
        if (poker == null) {
            return;
        }
        synchronized (lock3) {
            // 1: banker draws a third card, 2: player draws, 3: both draw
            int pattern = BacCardType.getResult(poker.getBacPlayer1(), poker.getBacPlayer2(), poker.getBacPlayer3(),
                    poker.getBanker1(), poker.getBanker2(), poker.getBanker3());

            if (!card1 && poker.getBanker1() > 0) {
                Bitmap tempBitmap1 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBanker1()]);
                BitmapDrawable td1 = new BitmapDrawable(tempBitmap1);
                banker1.setBackground(td1);
                flipIndexedSynced(banker1,poker.getBanker1(),cardToImage);
                card1 = true;
                // A code modulo 13 of 1 to 9 adds that many points, and 10, 11, 12 or 0 add
                // nothing. The total is kept modulo 10. For example, banker codes 7 and 18 give 7,
                // then 7 + 5 = 12, which becomes 2.
                myScore += (poker.getBanker1() % 13 < 10) ? poker.getBanker1() % 13 : 0;
                myScore = myScore % 10;
                // The end handler for poiH reads myScore when the fade finishes, so the image
                // shows the total as it stands at that moment.
                poiH.start();
            }
            if (!card2 && poker.getBanker2() > 0) {
                Bitmap tempBitmap2 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBanker2()]);
                BitmapDrawable td2 = new BitmapDrawable(tempBitmap2);
                banker2.setBackground(td2);
                flipIndexedSynced(banker2,poker.getBanker2(),cardToImage);
                card2 = true;
                myScore += (poker.getBanker2() % 13 < 10) ? poker.getBanker2() % 13 : 0;
                myScore = myScore % 10;
                poiH.start();
            }
            // The banker placeholder appears once both first banker cards are shown and the
            // pattern is 1 or 3. bankerReplenishing limits this to once per round.
            if (card2 && card1 && !card5 && !bankerReplenishing && (pattern == 3 || pattern == 1) && !bankerReplenishing) {
                bankerReplenishing = true;
                Logger.i("\u8865\u724c", "\u5f00\u59cb\u8865\u5e843");
                showOpponent();
            }

            // When the third banker card arrives, banker3 gets the rotated bitmap. anim3 plays on
            // the placeholder that showOpponent made its target, while anim4 plays on banker3.
            if (!card5 && poker.getBanker3() > 0) {

                banker3.setBackground(new BitmapDrawable(getResources(), rotateBitmap(cardToImage[poker.getBanker3()])));
                anim4.setTarget(banker3);
                anim3.start();
                anim4.start();

                // flagB3 tells resetTable to call resetRotation on opponent32.
                flagB3 = true;
                card5 = true;

                myScore += (poker.getBanker3() % 13 < 10) ? poker.getBanker3() % 13 : 0;
                myScore = myScore % 10;

                poiH.start();
            }

            // The player side follows the banker side, using card3, card4 and card6, oppScore,
            // poi4 and pattern 2 or 3.
            if (!card3 && poker.getBacPlayer1() > 0) {
                Bitmap tempBitmap3 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBacPlayer1()]);
                BitmapDrawable td3;

                td3 = new BitmapDrawable(tempBitmap3);
                player1.setBackground(td3);
                flipIndexedSynced(player1,poker.getBacPlayer1(),cardToImage);
                card3 = true;
                oppScore += (poker.getBacPlayer1() % 13 < 10) ? poker.getBacPlayer1() % 13 : 0;
                oppScore = oppScore % 10;
                poi4.start();
            }
            if (!card4 && poker.getBacPlayer2() > 0) {
                Bitmap tempBitmap4 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBacPlayer2()]);
                BitmapDrawable td4;
                td4 = new BitmapDrawable(tempBitmap4);

                player2.setBackground(td4);
                flipIndexedSynced(player2,poker.getBacPlayer2(),cardToImage);
                card4 = true;
                oppScore += (poker.getBacPlayer2() % 13 < 10) ? poker.getBacPlayer2() % 13 : 0;
                oppScore = oppScore % 10;
                poi4.start();
            }
            // The player placeholder appears only once per round, after both first player cards
            // are shown.
            if (card4 && card3 && !card6 && !playerReplenishing && (pattern == 3 || pattern == 2) && !playerReplenishing) {
                playerReplenishing = true;
                Logger.i("\u8865\u724c", "\u5f00\u59cb\u8865\u95f23");
                showOpponent1();
            }
            if (!card6 && poker.getBacPlayer3() > 0) {
                card6 = true;

                player3.setBackground(new BitmapDrawable(getResources(), rotateBitmap(cardToImage[poker.getBacPlayer3()])));
                anim2.setTarget(player3);
                anim1.start();
                anim2.start();
                // flagP3 tells resetTable to call resetRotation on opponent31.
                flagP3 = true;

                oppScore += (poker.getBacPlayer3() % 13 < 10) ? poker.getBacPlayer3() % 13 : 0;
                oppScore = oppScore % 10;
                poi4.start();
            }

            Logger.i("\u7ed3\u679c", ":::" + myScore + ":" + oppScore);
        }
    }

    /**
     * Shows the rotated code-53 image on opponent31 and makes it anim1's target, ready for the
     * player's third card.
     */
    private void showOpponent1() {
        opponent31.setBackground(new BitmapDrawable(getResources(), rotateBitmap(R.drawable.pk_vir_53)));
        opponent31.setAlpha(1.0f);
        anim1.setTarget(opponent31);
    }

    /**
     * Does the same as showOpponent1 for the banker side, using opponent32 and anim3.
     */
    private void showOpponent() {
        opponent32.setBackground(new BitmapDrawable(getResources(), rotateBitmap(R.drawable.pk_vir_53)));
        opponent32.setAlpha(1.0f);
        anim3.setTarget(opponent32);
    }

    /**
     * Reveals every present card at once, with no flip animations. banker3 is turned 90 degrees
     * directly and flashing is cleared so no vs badge appears. The hasGotOpponent guard lets only
     * the first call of this method or setInitialPoints run.
     */
    public void showAllCards(String response) {
        if (!isTableCleared) {
            return;
        }
        if (hasGotOpponent) {
            return;
        }
        hasGotOpponent = true;
        flashing = false;
        Poker poker = JSON.parseObject(response, Poker.class);
        if (poker == null) {
            return;
        }

        if (poker.getBanker1() > 0) {
            Bitmap tempBitmap1 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBanker1()]);
            BitmapDrawable td1 = new BitmapDrawable(tempBitmap1);
            banker1.setBackground(td1);
            card1 = true;
            myScore += (poker.getBanker1() % 13 < 10) ? poker.getBanker1() % 13 : 0;
            myScore = myScore % 10;
            poiH.start();
        }
        if (poker.getBanker2() > 0) {
            Bitmap tempBitmap2 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBanker2()]);
            BitmapDrawable td2 = new BitmapDrawable(tempBitmap2);
            banker2.setBackground(td2);
            card2 = true;
            myScore += (poker.getBanker2() % 13 < 10) ? poker.getBanker2() % 13 : 0;
            myScore = myScore % 10;
            poiH.start();
        }
        if (poker.getBanker3() > 0) {

            Bitmap tempBitmap5 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBanker3()]);
            BitmapDrawable td5;
            td5 = new BitmapDrawable(tempBitmap5);
            banker3.setBackground(td5);
            // resetTable sets this rotation back to 0.
            banker3.setRotation(90);
            card5 = true;
            myScore += (poker.getBanker3() % 13 < 10) ? poker.getBanker3() % 13 : 0;
            myScore = myScore % 10;
            poiH.start();
        }


        if (poker.getBacPlayer1() > 0) {
            Bitmap tempBitmap3 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBacPlayer1()]);
            BitmapDrawable td3;
            td3 = new BitmapDrawable(tempBitmap3);
            player1.setBackground(td3);
            card3 = true;
            oppScore += (poker.getBacPlayer1() % 13 < 10) ? poker.getBacPlayer1() % 13 : 0;
            oppScore = oppScore % 10;
            poi4.start();
        }
        if (poker.getBacPlayer2() > 0) {
            Bitmap tempBitmap4 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBacPlayer2()]);
            BitmapDrawable td4;
            td4 = new BitmapDrawable(tempBitmap4);
            player2.setBackground(td4);
            card4 = true;
            oppScore += (poker.getBacPlayer2() % 13 < 10) ? poker.getBacPlayer2() % 13 : 0;
            oppScore = oppScore % 10;
            poi4.start();
        }
        if (poker.getBacPlayer3() > 0) {
            Bitmap tempBitmap6 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBacPlayer3()]);
            BitmapDrawable td6;
            td6 = new BitmapDrawable(tempBitmap6);
            player3.setBackground(td6);
            card6 = true;
            oppScore += (poker.getBacPlayer3() % 13 < 10) ? poker.getBacPlayer3() % 13 : 0;
            oppScore = oppScore % 10;
            poi4.start();
        }
    }

    /**
     * Uses dragon tiger scoring: only each side's first card counts, and its modulo-13 value
     * replaces the score. Code 14 gives 1, and code 26 gives 0, which becomes 13.
     */
    public void setInitialPoints(String response) {
        Poker poker;
        if (!isTableCleared) {
            return;
        }
        if (hasGotOpponent) {
            return;
        }
        hasGotOpponent = true;

        Poker jsonObject = JSON.parseObject(response, Poker.class);
        poker = jsonObject;
        if (poker == null) {
            return;
        }

        if (!card1 && poker.getBanker1() > 0) {
            Bitmap tempBitmap1 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBanker1()]);
            BitmapDrawable td1;
            td1 = new BitmapDrawable(tempBitmap1);
            banker1.setBackground(td1);
            card1 = true;
            myScore = poker.getBanker1() % 13;
            myScore = (myScore == 0) ? 13 : myScore;
            poiH.start();
        }
        if (!card3 && poker.getBacPlayer1() > 0) {
            Bitmap tempBitmap3 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBacPlayer1()]);
            BitmapDrawable td3;
            td3 = new BitmapDrawable(tempBitmap3);
            player1.setBackground(td3);
            card3 = true;
            oppScore = poker.getBacPlayer1() % 13;
            oppScore = oppScore == 0 ? 13 : oppScore;
            poi4.start();
        }
    }

    /**
     * Dragon tiger counterpart of dealCards, flipping each side's single card. It holds lock3 like
     * dealCards and showWinner.
     */
    public void setBankerInitialCard(String response) {
        if (response == null || response.isEmpty()) {
            return;
        }
        Poker poker = JSON.parseObject(response, Poker.class);
        if (poker == null) {
            return;
        }
        synchronized (lock3) {
            if (!card1 && poker.getBanker1() > 0) {
                Bitmap tempBitmap1 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBanker1()]);
                BitmapDrawable td1;

                td1 = new BitmapDrawable(tempBitmap1);

                banker1.setBackground(td1);
                flipIndexedSynced(banker1,poker.getBanker1(),cardToImage);
                card1 = true;
                // Example: code 39 modulo 13 is 0, so myScore becomes 13. Code 40 gives 1.
                myScore = poker.getBanker1() % 13;
                myScore = myScore == 0 ? 13 : myScore;
                poiH.start();
            }
            if (!card3 && poker.getBacPlayer1() > 0) {
                Bitmap tempBitmap3 = BitmapFactory.decodeResource(getResources(), cardToImage[poker.getBacPlayer1()]);
                BitmapDrawable td3;

                td3 = new BitmapDrawable(tempBitmap3);

                player1.setBackground(td3);

                flipIndexedSynced(player1, poker.getBacPlayer1(), cardToImage);

                card3 = true;
                oppScore = poker.getBacPlayer1() % 13;
                oppScore = oppScore == 0 ? 13 : oppScore;
                poi4.start();
            }
        }
    }

    /**
     * The scores are filled from the dragon and tiger fields only in dragon tiger mode and only
     * when neither score is set yet. Dragon goes to oppScore (the player side) and tiger to
     * myScore. Integer.parseInt throws NumberFormatException on text that is not a decimal
     * integer. A null or empty response returns without showing a winner.
     */
    public void applyDragonTigerResult(String response) {

        Logger.i("\u7ed3\u679c", "showResult pokerStr" + response);
        if (response == null || response.isEmpty()) {
            return;
        }
        if (dragonTigerMode && myScore == 0 && oppScore == 0) {
            Poker poker = JSON.parseObject(response, Poker.class);
            if (poker == null) {
                return;
            }
            // Same 1 to 13 mapping as setBankerInitialCard: a value of 13 modulo 13 is 0, which
            // becomes 13.
            int dragonP = Integer.parseInt(poker.getDragon()) % 13;
            oppScore = dragonP == 0 ? 13 : dragonP;
            int tigerP = Integer.parseInt(poker.getTiger()) % 13;
            myScore = tigerP == 0 ? 13 : tigerP;
        }
        showWinner();

    }

    /**
     * Serialises the score and flag updates in dealCards, setBankerInitialCard and showWinner.
     */
    private Object lock3 = new Object();

    /**
     * A higher myScore shows bankerImg and an equal score shows the tie image. Otherwise winImg is
     * shown; for example, 2 against 7 is a player win. winnerResult is recorded so that when
     * win_zoom ends its listener shows the matching rotating highlight.
     */
    public void showWinner() {
        Logger.i("\u7ed3\u679c", "showResult lock" + lock3);
        synchronized (lock3) {
            who.setAlpha(1.0f);
            Logger.i("\u7ed3\u679c", "\u5e84\u8d62" + myScore + ":" + oppScore);

            if (myScore > oppScore) {
                who.setImageResource(bankerImg);
                who.startAnimation(anim);
                winnerResult = BANKER_WINS;
            } else if (myScore == oppScore) {
                who.setImageResource(R.drawable.tie_win);
                who.startAnimation(anim);
                winnerResult = DRAW_RESULT;
            } else {
                Logger.i("\u7ed3\u679c", "\u95f2\u8d62" + myScore + ":" + oppScore);
                who.setImageResource(winImg);
                who.startAnimation(anim);
                winnerResult = PLAYER_WINS;
            }
        }
    }

    /**
     * Undoes everything a round showed and clears hasFlipped so the next dealCards call runs
     * startRound again. hasGotOpponent is left as it is.
     */
    public void resetTable() {
        bottomImage.setVisibility(View.VISIBLE);
        // bottomImage fades out over 600 ms, the same duration as the xout and xin3R panel slides
        // below.
        fadeOutAnimator.start();
        vs.setAlpha(0.0f);
        who.setAlpha(0.0f);
        banker1.setBackgroundResource(0);
        banker2.setBackgroundResource(0);
        banker3.setBackgroundResource(0);
        player1.setBackgroundResource(0);
        player2.setBackgroundResource(0);
        player3.setBackgroundResource(0);
        // The flip sets are cancelled before the placeholders lose their backgrounds.
        anim1.cancel();
        anim2.cancel();
        anim3.cancel();
        anim4.cancel();
        opponent31.setBackgroundResource(0);
        opponent31.setAnimation(null);
        opponent32.setBackgroundResource(0);
        opponent32.setAnimation(null);

        if (flagB3) {
            flagB3 = false;
            resetRotation(opponent32);
        }
        if (flagP3) {
            flagP3 = false;
            resetRotation(opponent31);
        }

        banker3.setRotation(0);

        xout.start();
        xin3R.start();

        // The shared frame animation is stopped and rewound so the next win starts from its first
        // frame.
        rotateDrawable.stop();
        rotateDrawable.selectDrawable(0);
        playerRotateHor.setVisibility(View.INVISIBLE);
        bankerWinRotate.setVisibility(View.INVISIBLE);

        // These flags and scores must be reset together, because dealCards assumes that an
        // unflagged slot has not been scored.
        card1 = false;
        card2 = false;
        card5 = false;
        card3 = false;
        card4 = false;
        card6 = false;
        bankerReplenishing = false;
        playerReplenishing = false;

        myScore = 0;
        oppScore = 0;
        // The score images return to 0 right away, without the fade used during a round.
        point1.setImageResource(bluePoint[0]);
        point2.setImageResource(redPoint[0]);
        hasFlipped=false;
    }

    /**
     * The checks compare identity against the animators this fragment registered itself on. The
     * end of xin shows the badge only while flashing, and the end of xout hides it.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == xin) {
            if (flashing) {
                vs.setAlpha(1.0f);
                vs.startAnimation(vsAnimation);
            }
        } else if (animation == xout) {
            vs.setAlpha(0.0f);
        }
        if (animation == poi4) {
            // oppScore indexes a 14-entry table, and both scoring schemes keep it between 0 and
            // 13.
            point1.setImageResource(bluePoint[oppScore]);
            poi3.start();
        }
        if (animation == poiH) {
            point2.setImageResource(redPoint[myScore]);
            poi2.start();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    private void afterAnimationSetup() {

    }

    @Override
    public void onDestroy() {
        // Listeners are removed before end(), because end() jumps to the final values and would
        // otherwise call onAnimationEnd, which touches the views set to null below.
        super.onDestroy();

        cancelAnimatorSet(anim1);
        anim1 = null;
        cancelAnimatorSet(anim2);
        anim2 = null;
        cancelAnimatorSet(anim3);
        anim3 = null;
        cancelAnimatorSet(anim4);
        anim4 = null;
        cancelAnimator(fadeInAnimator);
        fadeInAnimator = null;
        cancelAnimator(fadeOutAnimator);
        fadeOutAnimator = null;
        cancelAnimator(xin);
        xin = null;
        cancelAnimator(xin2);
        xin2 = null;
        cancelAnimator(xout);
        xout = null;
        cancelAnimator(xinR);
        xinR = null;
        cancelAnimator(xin2R);
        xin2R = null;
        cancelAnimator(xin3R);
        xin3R = null;
        cancelAnimator(poi3);
        poi3 = null;
        cancelAnimator(poi4);
        poi4 = null;
        cancelAnimator(poi2);
        poi2 = null;
        cancelAnimator(poiH);
        poiH = null;
        bottomImage = null;
        leftLayout = null;
        rightLayout = null;
        player1 = null;
        player2 = null;
        player3 = null;
        opponent31 = null;
        banker1 = null;
        banker2 = null;
        banker3 = null;
        opponent32 = null;
        point1 = null;
        point2 = null;

        activity7 = null;
    }

    /**
     * A null animator is ignored, so this can run on animators that were never created.
     */
    private void cancelAnimator(ObjectAnimator animatorPlayerFadeIn1) {
        if (animatorPlayerFadeIn1 != null) {
            animatorPlayerFadeIn1.removeAllListeners();
            animatorPlayerFadeIn1.end();
        }
    }

    /**
     * Does the same as cancelAnimator for an AnimatorSet.
     */
    private void cancelAnimatorSet(AnimatorSet animatorPlayerSet1) {
        if (animatorPlayerSet1 != null) {
            animatorPlayerSet1.removeAllListeners();
            animatorPlayerSet1.end();
        }
    }

    /**
     * Clears the listener before cancel so no end callback runs for a cancelled view animation.
     */
    private void cancelAnimation(Animation animatorBank) {
        if (animatorBank != null) {
            animatorBank.setAnimationListener(null);
            animatorBank.cancel();
        }
    }
}
