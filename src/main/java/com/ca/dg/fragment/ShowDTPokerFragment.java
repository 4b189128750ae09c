/*
 * Shows a two-sided card table: two panels slide in from the screen edges, dealt cards appear on
 * each side, each side's point image updates, and the winner badge appears. JSON card data arrives
 * through dealInitialHand and dealFullHand, and showDragonTiger or showWinner then compares the
 * two point totals. A point image changes only at the end of its fade-out, through the shared
 * onAnimationEnd listener, so the image always reflects the total stored at that moment. The
 * per-card flags, point totals and dealStarted are shared by all deal methods. startDeal opens a
 * round and resetTable closes it; all views and animators must be bound first, as bindViews does.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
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
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 显示扑克牌牌面花色及点数
 *
 */
public class ShowDTPokerFragment extends BaseFragment implements ObjectAnimator.AnimatorListener {
    Activity hostActivity;
    /**
     * Loaded in initAnimators; played on vsImage when the left panel finishes sliding in.
     */
    private Animation vsZoomAnim; // VS 图标缩放动画
    /**
     * Its end listener starts the rotating frame animation behind the winning side, chosen by
     * winnerState.
     */
    private Animation winZoomAnim; // 胜利图标缩放动画
    public View pokerLayout;
    private RelativeLayout leftLayout; // 左侧容器
    private RelativeLayout rightLayout; // 右侧容器
    ImageView bottomView;

    private ImageView playerCard1; // 开始时的扑克牌
    private ImageView playerCard2;
    private ImageView playerCard3;
    private ImageView bankerCard1;
    private ImageView bankerCard2;
    private ImageView bankerCard3;

    /**
     * Per-card flags for one round: once a card slot is shown it is skipped on later data, so
     * repeated or growing JSON payloads neither redraw a card nor add its points twice.
     */
    private boolean banker1Dealt;
    private boolean banker2Dealt;
    private boolean banker3Dealt;
    private boolean bacPlayer1Dealt;
    private boolean bacPlayer2Dealt;
    private boolean bacPlayer3Dealt;

    private ImageView playerPoint;  // 点数
    private ImageView bankerPoint;
    private ImageView playerWinRotate; // 旋转动画
    private ImageView bankerWinRotate;
    private ImageView vsImage;
    private ImageView whoWin;

    ObjectAnimator bottomFadeIn;
    ObjectAnimator bottomFadeOut;
    private ObjectAnimator leftSlideIn;
    private ObjectAnimator leftSlideBounce;
    private ObjectAnimator leftSlideOut;
    private ObjectAnimator rightSlideOut;
    private ObjectAnimator rightSlideIn;
    private ObjectAnimator rightSlideBounce;
    private ObjectAnimator playerPointFadeIn;
    private ObjectAnimator playerPointFadeOut;
    private ObjectAnimator bankerPointFadeIn;
    private ObjectAnimator bankerPointFadeOut;

    /**
     * One AnimationDrawable shared by both rotate views; it is attached to whichever side wins.
     */
    private AnimationDrawable winRotateAnim; // 中间旋转的动画
    /**
     * 1 when the banker side wins, 2 when the player side wins, 0 on a tie; read when winZoomAnim
     * ends.
     */
    private int winnerState;

    private ImageView leftBg;
    private ImageView rightBg;
    private ImageView leftOtherBg;
    private ImageView rightOtherBg;
    /**
     * Set by startDeal so that the end of leftSlideIn also reveals the VS image.
     */
    private boolean revealPending;

    // 映射表
    public int pokerCardIds[] = {0,
            R.drawable.pk_1, R.drawable.pk_2, R.drawable.pk_3, R.drawable.pk_4, R.drawable.pk_5,
            R.drawable.pk_6, R.drawable.pk_7, R.drawable.pk_8, R.drawable.pk_9, R.drawable.pk_10,
            R.drawable.pk_11, R.drawable.pk_12, R.drawable.pk_13, R.drawable.pk_14, R.drawable.pk_15,
            R.drawable.pk_16, R.drawable.pk_17, R.drawable.pk_18, R.drawable.pk_19, R.drawable.pk_20,
            R.drawable.pk_21, R.drawable.pk_22, R.drawable.pk_23, R.drawable.pk_24, R.drawable.pk_25,
            R.drawable.pk_26, R.drawable.pk_27, R.drawable.pk_28, R.drawable.pk_29, R.drawable.pk_30,
            R.drawable.pk_31, R.drawable.pk_32, R.drawable.pk_33, R.drawable.pk_34, R.drawable.pk_35,
            R.drawable.pk_36, R.drawable.pk_37, R.drawable.pk_38, R.drawable.pk_39, R.drawable.pk_40,
            R.drawable.pk_41, R.drawable.pk_42, R.drawable.pk_43, R.drawable.pk_44, R.drawable.pk_45,
            R.drawable.pk_46, R.drawable.pk_47, R.drawable.pk_48, R.drawable.pk_49, R.drawable.pk_50,
            R.drawable.pk_51, R.drawable.pk_52, R.drawable.pk_vir_53,
    };

    /**
     * Fourteen entries, indices 0 to 13, so one array covers both the 0 to 9 totals from
     * dealFullHand and the 1 to 13 values from dealInitialHand and showDragonTiger.
     */
    public int blueResultIds[] = {R.drawable.result_blue_0, R.drawable.result_blue_1, R.drawable.result_blue_2, R.drawable.result_blue_3, R.drawable.result_blue_4,
            R.drawable.result_blue_5, R.drawable.result_blue_6, R.drawable.result_blue_7, R.drawable.result_blue_8, R.drawable.result_blue_9,
            R.drawable.result_blue_10, R.drawable.result_blue_11, R.drawable.result_blue_12, R.drawable.result_blue_13};
    public int redResultIds[] = {R.drawable.result_red_0, R.drawable.result_red_1, R.drawable.result_red_2, R.drawable.result_red_3, R.drawable.result_red_4,
            R.drawable.result_red_5, R.drawable.result_red_6, R.drawable.result_red_7, R.drawable.result_red_8, R.drawable.result_red_9,
            R.drawable.result_red_10, R.drawable.result_red_11, R.drawable.result_red_12, R.drawable.result_red_13};

    String TAG = "ShowPokerFragment";
    private boolean isDragonSide = true;
    private int playerWinRes = R.drawable.player_win;
    private int bankerWinRes = R.drawable.banker_win;
    /**
     * Defaults that setupDragonTiger replaces, swapping the colours so the left (player) side uses
     * red and the right (banker) side uses blue.
     */
    private int[] playerPointIds = blueResultIds;
    private int[] bankerPointIds = redResultIds;
    /**
     * Current point values used both as indices into the point image arrays and in the winner
     * comparison; 0 for both means nothing has been recorded this round.
     */
    private int playerPoints = 0;
    private int bankerPoints = 0;
    private boolean animationsReady = false;
    private boolean resultShown = false;


    /**
     * Inflates the layout and binds every view before returning it, so all view fields are set
     * before any deal method can run.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pokerLayout = inflater.inflate(R.layout.fragment_showpoker, container, false);
        bindViews(pokerLayout);
        return pokerLayout;
    }

    private void bindViews(View view) {
        // Cached for loading animations in initAnimators; set to null again in onDestroy.
        hostActivity = getActivity();
        bottomView = (ImageView) view.findViewById(R.id.bottom);
        playerWinRotate = (ImageView) view.findViewById(R.id.player_win_rotate);
        bankerWinRotate = (ImageView) view.findViewById(R.id.banker_win_rotate);
        leftLayout = (RelativeLayout) view.findViewById(R.id.left);
        rightLayout = (RelativeLayout) view.findViewById(R.id.right);
        playerPoint = (ImageView) view.findViewById(R.id.player_point);
        bankerPoint = (ImageView) view.findViewById(R.id.banker_point);
        vsImage = (ImageView) view.findViewById(R.id.vs);
        // VS stays invisible until the left panel finishes sliding in after startDeal.
        vsImage.setAlpha(0);
        whoWin = (ImageView) view.findViewById(R.id.who_win);
        playerCard1 = (ImageView) view.findViewById(R.id.playerP1);
        playerCard2 = (ImageView) view.findViewById(R.id.playerP2);
        playerCard3 = (ImageView) view.findViewById(R.id.playerP3);
        bankerCard1 = (ImageView) view.findViewById(R.id.bankerP1);
        bankerCard2 = (ImageView) view.findViewById(R.id.bankerP2);
        bankerCard3 = (ImageView) view.findViewById(R.id.bankerP3);

        leftBg = (ImageView) view.findViewById(R.id.left_bg);
        rightBg = (ImageView) view.findViewById(R.id.right_bg);
        rightOtherBg = (ImageView) view.findViewById(R.id.right_other_bg);
        leftOtherBg = (ImageView) view.findViewById(R.id.left_other_bg);
        // The colour scheme and animators must exist before the catch-up below, because dealing
        // uses the point arrays and starts the fade animators.
        setupDragonTiger();
        initAnimators();
        // Catch-up for a table that is already in progress when the fragment is created: the table
        // picked by AppState.getMaxBet() is looked up; state 2 shows its first cards, and state 5
        // shows them and then the winner at once. Any other state leaves the table empty until a
        // deal call.
        if (AppState.getTableModels().get(AppState.getMaxBet()).getState() == 2) {
            dealInitialHand(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
        }else if (AppState.getTableModels().get(AppState.getMaxBet()).getState() == 5) {
            dealInitialHand(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
            showWinner();
        }
    }


    /**
     * Applies the red and blue backgrounds, sets the dragon and tiger badges, swaps the point
     * image arrays and resets both point images to index 0.
     */
    public void setupDragonTiger() {
        isDragonSide = true;
        leftBg.setBackgroundResource(R.drawable.lh_red_bg);
        rightBg.setBackgroundResource(R.drawable.lh_blue_bg);
        playerWinRes = R.drawable.dragon_win;
        bankerWinRes = R.drawable.tiger_win;
        playerPointIds = redResultIds;
        bankerPointIds = blueResultIds;
        playerPoint.setImageResource(playerPointIds[0]);
        bankerPoint.setImageResource(bankerPointIds[0]);
        rightOtherBg.setBackgroundResource(R.drawable.lh_right);
        leftOtherBg.setBackgroundResource(R.drawable.lh_left);

    }

    public void initAnimators() {
        // Set before the animators are created; nothing in this method checks it.
        animationsReady = true;
        vsZoomAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.vs_zoom);
        winZoomAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.win_zoom);
        winRotateAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.win_rotate_anim);
        winZoomAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A tie (winnerState 0) shows the badge only, with no rotation behind either side.
                if (winnerState == 1) {
                    bankerWinRotate.setVisibility(View.VISIBLE);
                    bankerWinRotate.setBackground(winRotateAnim);
                    winRotateAnim.start();
                } else if (winnerState == 2) {
                    playerWinRotate.setVisibility(View.VISIBLE);
                    playerWinRotate.setBackground(winRotateAnim);
                    winRotateAnim.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomFadeIn = ObjectAnimator.ofFloat(bottomView, "alpha", 0f, 1f);
        bottomFadeIn.setDuration(400);
        bottomFadeOut = ObjectAnimator.ofFloat(bottomView, "alpha", 1f, 0f);
        bottomFadeOut.setDuration(600);
        // Panel travel distance: the layout width of 602 scaled to the screen by AutoUtils. The
        // left panel is parked this far to the left and the right panel this far to the right, so
        // both start off screen.
        int slideWidth = AutoUtils.getPercentWidthSize(602);
        int slideStartX = -slideWidth;
        leftLayout.setTranslationX(slideStartX);
        leftSlideIn = ObjectAnimator.ofFloat(leftLayout, "translationX", slideStartX, 0);
        leftSlideIn.setDuration(400);
        // Moves the panel from rest two thirds of the way back out; for example, a slideWidth of
        // 600 gives a target of -396 on the left and 396 on the right.
        leftSlideBounce = ObjectAnimator.ofFloat(leftLayout, "translationX", 0, (float) (slideStartX * 0.66));
        leftSlideBounce.setDuration(400);
        // The fragment listens on leftSlideIn and rightSlideIn, but only the end of leftSlideIn
        // triggers anything in onAnimationEnd (the VS reveal).
        leftSlideIn.addListener(this);
        leftSlideOut = ObjectAnimator.ofFloat(leftLayout, "translationX", 0, slideStartX);
        leftSlideOut.setDuration(600);

        rightLayout.setTranslationX(slideWidth);
        rightSlideIn = ObjectAnimator.ofFloat(rightLayout, "translationX", slideWidth, 0);
        rightSlideIn.setDuration(400);
        rightSlideIn.addListener(this);
        rightSlideBounce = ObjectAnimator.ofFloat(rightLayout, "translationX", 0, (float) (slideWidth * 0.66));
        rightSlideBounce.setDuration(400);
        rightSlideOut = ObjectAnimator.ofFloat(rightLayout, "translationX", 0, slideWidth);
        rightSlideOut.setDuration(600);

        playerPointFadeIn = ObjectAnimator.ofFloat(playerPoint, "alpha", 0f, 1f);
        playerPointFadeIn.setDuration(300);
        playerPointFadeOut = ObjectAnimator.ofFloat(playerPoint, "alpha", 1f, 0f);
        playerPointFadeOut.setDuration(300);
        // Each point change runs as fade-out, then a new image, then fade-in; the image swap
        // happens in onAnimationEnd on this animator, so this listener is required for points to
        // update.
        playerPointFadeOut.addListener(this);

        bankerPointFadeIn = ObjectAnimator.ofFloat(bankerPoint, "alpha", 0f, 1f);
        bankerPointFadeIn.setDuration(300);
        bankerPointFadeOut = ObjectAnimator.ofFloat(bankerPoint, "alpha", 1f, 0f);
        bankerPointFadeOut.setDuration(300);
        bankerPointFadeOut.addListener(this);
        onAnimationsReady();
    }


    // 本局是否已开始发牌
    private boolean dealStarted = false;

    /**
     * Opens a round at most once until resetTable clears dealStarted, so the deal methods can call
     * it freely on every data update.
     */
    public void startDeal() {
        if (dealStarted) return;
        bankerCard1.setBackgroundResource(0);
        bankerCard2.setBackgroundResource(0);
        bankerCard3.setBackgroundResource(0);

        playerCard1.setBackgroundResource(0);
        playerCard2.setBackgroundResource(0);
        playerCard3.setBackgroundResource(0);
        // Clears listeners from earlier rounds so they do not accumulate on the reused animator.
        bottomFadeIn.removeAllListeners();
        bottomFadeIn.start();
        bottomFadeIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // Both panels wait 300 ms, so the bottom view is partly faded in before they slide.
        leftSlideIn.setStartDelay(300);
        leftSlideIn.start();
        rightSlideIn.setStartDelay(300);
        rightSlideIn.start();

        revealPending = true;
        // 重置牌点
        banker1Dealt = false;
        banker2Dealt = false;
        banker3Dealt = false;
        bacPlayer1Dealt = false;
        bacPlayer2Dealt = false;
        bacPlayer3Dealt = false;
        // Totals restart at zero; this also re-enables the parse in showDragonTiger, which runs
        // only while both totals are 0.
        bankerPoints = 0;
        playerPoints = 0;
        dealStarted = true;
    }


    /**
     * 普通发牌
     */
    public void dealFullHand(String data) {
        // Starts the round if needed, then shows each card slot that has a positive index and has
        // not yet been shown, in order banker 1 to 3 and then player 1 to 3.
        if (!dealStarted) {
            startDeal();
        }
        if (data == null || data.isEmpty()) return;
            // A null or non-JSON payload yields null or throws from the parser; null ends the
            // call, but startDeal has already run.
            Poker poker = JSON.parseObject(data, Poker.class);
        if (poker == null) return;
        // 庄家首张
        if (!banker1Dealt && poker.getBanker1() > 0) {
            Bitmap bitmap;
            // The card index selects the face from pokerCardIds, whose entry 0 is a placeholder so
            // indices 1 to 53 map directly to the card images.
            bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBanker1()]);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            bankerCard1.setBackground(drawable);
            flipIndexedSynced(bankerCard1, poker.getBanker1(), pokerCardIds);
            banker1Dealt = true;
            // Adds the card's value and keeps the last digit: value is index mod 13, and
            // remainders 10, 11 and 12 count 0. For example, card 22 gives 9 and card 25 gives 0;
            // after a 9 and an 8 the total is 17 mod 10 = 7.
            bankerPoints += (poker.getBanker1() % 13 >= 10 ? 0 : poker.getBanker1() % 13);
            bankerPoints %= 10;
            // The new total becomes visible only when this fade-out ends and onAnimationEnd swaps
            // in bankerPointIds[bankerPoints].
            bankerPointFadeOut.start();
        }
        // 庄家二
        if (!banker2Dealt && poker.getBanker2() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBanker2()]);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            bankerCard2.setBackground(drawable);
            flipIndexedSynced(bankerCard2, poker.getBanker2(), pokerCardIds);
            banker2Dealt = true;
            bankerPoints += (poker.getBanker2() % 13 >= 10 ? 0 : poker.getBanker2() % 13);
            bankerPoints %= 10;
            bankerPointFadeOut.start();
        }
        // 庄家三
        if (!banker3Dealt && poker.getBanker3() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBanker3()]);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            bankerCard3.setBackground(drawable);
            // The third card is turned sideways before flipIndexed runs, unlike the first two,
            // which use flipIndexedSynced.
            bankerCard3.setRotation(90);
            flipIndexed(bankerCard3, poker.getBanker3(), pokerCardIds);
            banker3Dealt = true;
            bankerPoints += (poker.getBanker3() % 13 >= 10 ? 0 : poker.getBanker3() % 13);
            bankerPoints %= 10;
            bankerPointFadeOut.start();
        }
        // 闲家首张
        if (!bacPlayer1Dealt && poker.getBacPlayer1() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBacPlayer1()]);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            playerCard1.setBackground(drawable);
            flipIndexedSynced(playerCard1, poker.getBacPlayer1(), pokerCardIds);
            bacPlayer1Dealt = true;
            playerPoints += (poker.getBacPlayer1() % 13 >= 10 ? 0 : poker.getBacPlayer1() % 13);
            playerPoints %= 10;
            playerPointFadeOut.start();
        }
        // 闲家二
        if (!bacPlayer2Dealt && poker.getBacPlayer2() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBacPlayer2()]);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            playerCard2.setBackground(drawable);
            flipIndexedSynced(playerCard2, poker.getBacPlayer2(), pokerCardIds);
            bacPlayer2Dealt = true;
            playerPoints += (poker.getBacPlayer2() % 13 >= 10 ? 0 : poker.getBacPlayer2() % 13);
            playerPoints %= 10;
            playerPointFadeOut.start();
        }
        // 闲家三
        if (!bacPlayer3Dealt && poker.getBacPlayer3() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBacPlayer3()]);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            playerCard3.setBackground(drawable);
            playerCard3.setRotation(90);
            flipIndexed(playerCard3, poker.getBacPlayer3(), pokerCardIds);
            bacPlayer3Dealt = true;
            playerPoints += (poker.getBacPlayer3() % 13 >= 10 ? 0 : poker.getBacPlayer3() % 13);
            playerPoints %= 10;
            playerPointFadeOut.start();
        }
    }


    /**
     * 普通送牌(庄闲各送出第一张牌)
     */
    public void dealInitialHand(String data) {
        // Shows only the first card of each side and sets each side's point to the card's rank
        // rather than adding to it, so it also serves as a dragon and tiger deal.
        if (!dealStarted) {
            startDeal();
        }
        if (data == null || data.isEmpty()) return;
        Poker poker = JSON.parseObject(data, Poker.class);
        if (poker == null) return;
        // 庄家首张
        if (!banker1Dealt && poker.getBanker1() > 0) {
            Bitmap bitmap;
            bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBanker1()]);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            bankerCard1.setBackground(drawable);
            flipIndexedSynced(bankerCard1, poker.getBanker1(), pokerCardIds);
            banker1Dealt = true;
            // Rank is index mod 13 with a remainder of 0 mapped to 13, giving 1 to 13. For
            // example, card 27 gives 1 and card 26 gives 13; this value indexes the 14-entry point
            // image arrays.
            bankerPoints = (poker.getBanker1() % 13 == 0 ? 13 : poker.getBanker1() % 13);
            bankerPointFadeOut.start();
        }
        // 闲家首张
        if (!bacPlayer1Dealt && poker.getBacPlayer1() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBacPlayer1()]);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            playerCard1.setBackground(drawable);
            flipIndexedSynced(playerCard1, poker.getBacPlayer1(), pokerCardIds);
            bacPlayer1Dealt = true;
            playerPoints = (poker.getBacPlayer1() % 13 == 0 ? 13 : poker.getBacPlayer1() % 13);
            playerPointFadeOut.start();
        }
    }

    /**
     * 龙虎送牌后直接显示赢家
     */
    public void showDragonTiger(String data) {
        // An empty payload shows nothing, not even the winner.
        if (data == null || data.isEmpty()) return;
        // Points already set by dealInitialHand are kept; the payload is parsed only when both are
        // 0.
        if (isDragonSide && bankerPoints == 0 && playerPoints == 0) { // 龙虎且尚未记录点数时，从结果中读取
            Poker poker = JSON.parseObject(data, Poker.class);
            if (poker == null) return;
            // The dragon and tiger fields are numeric strings reduced to ranks 1 to 13 as in
            // dealInitialHand; for example, "39" gives 0 and then 13. A non-numeric string makes
            // Integer.parseInt throw NumberFormatException.
            playerPoints = Integer.parseInt(poker.getDragon()) % 13;
            playerPoints = (playerPoints == 0 ? 13 : playerPoints);
            bankerPoints = Integer.parseInt(poker.getTiger()) % 13;
            bankerPoints = (bankerPoints == 0 ? 13 : bankerPoints);
        }
        showWinner();
    }

    // 比较双方点数并显示胜方
    public void showWinner() {
        // Higher point value wins, and equal values show the tie badge. The badge is set and its
        // zoom started before winnerState is assigned, and the rotation is chosen only when the
        // zoom ends, so it sees the new value.
        whoWin.setAlpha(1f);
        if (bankerPoints > playerPoints) {
            whoWin.setImageResource(bankerWinRes);
            whoWin.startAnimation(winZoomAnim);
            winnerState = 1;
        } else if (bankerPoints == playerPoints) {
            whoWin.setImageResource(R.drawable.tie_win);
            whoWin.startAnimation(winZoomAnim);
            winnerState = 0;
        } else {
            whoWin.setImageResource(playerWinRes);
            whoWin.startAnimation(winZoomAnim);
            winnerState = 2;
        }
    }


    /**
     * Ends a round: fades the bottom view, hides VS and the badge, clears cards, slides both
     * panels out, stops and rewinds the rotation and clears all round state. Because dealStarted
     * becomes false, the next deal call replays the opening animation.
     */
    public void resetTable() {
        bottomView.setVisibility(View.VISIBLE);
        bottomFadeOut.start();

        vsImage.setAlpha(0f);
        whoWin.setAlpha(0f);
        // 清除背景
        bankerCard1.setBackgroundResource(0);
        bankerCard2.setBackgroundResource(0);
        bankerCard3.setBackgroundResource(0);
        playerCard1.setBackgroundResource(0);
        playerCard2.setBackgroundResource(0);
        playerCard3.setBackgroundResource(0);
        leftSlideOut.start();
        rightSlideOut.start();
        winRotateAnim.stop();
        winRotateAnim.selectDrawable(0);
        playerWinRotate.setVisibility(View.INVISIBLE);
        bankerWinRotate.setVisibility(View.INVISIBLE);


        banker1Dealt = false;
        banker2Dealt = false;
        banker3Dealt = false;
        bacPlayer1Dealt = false;
        bacPlayer2Dealt = false;
        bacPlayer3Dealt = false;
        bankerPoints = 0;
        playerPoints = 0;
        // Point images return to index 0 directly, without the fade sequence.
        playerPoint.setImageResource(playerPointIds[0]);
        bankerPoint.setImageResource(bankerPointIds[0]);
        dealStarted = false;
    }



    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Several animators share this listener, so the animator passed in is compared by identity
        // to decide the action.
        if (animator == leftSlideIn && revealPending) {
            vsImage.setAlpha(1f);
            vsImage.startAnimation(vsZoomAnim);
        }
        if (animator == playerPointFadeOut) {
            // Reads playerPoints when the fade ends, not when it started, so several cards in one
            // dealFullHand call show only the final total.
            playerPoint.setImageResource(playerPointIds[playerPoints]);
            playerPointFadeIn.start();
        }
        if (animator == bankerPointFadeOut) {
            bankerPoint.setImageResource(bankerPointIds[bankerPoints]);
            bankerPointFadeIn.start();
        }

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * Each animator is passed through cancelAnimator before its field is cleared, so ending it
     * cannot run onAnimationEnd and touch views that are being released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimator(bottomFadeIn); bottomFadeIn = null;
        cancelAnimator(bottomFadeOut); bottomFadeOut = null;
        cancelAnimator(leftSlideIn); leftSlideIn = null;
        cancelAnimator(leftSlideBounce); leftSlideBounce = null;
        cancelAnimator(leftSlideOut); leftSlideOut = null;
        cancelAnimator(rightSlideIn); rightSlideIn = null;
        cancelAnimator(rightSlideBounce); rightSlideBounce = null;
        cancelAnimator(rightSlideOut); rightSlideOut = null;
        cancelAnimator(playerPointFadeIn); playerPointFadeIn = null;
        cancelAnimator(playerPointFadeOut); playerPointFadeOut = null;
        cancelAnimator(bankerPointFadeIn); bankerPointFadeIn = null;
        cancelAnimator(bankerPointFadeOut); bankerPointFadeOut = null;

        bottomView = null;
        leftLayout = null;
        rightLayout = null;
        playerCard1 = null;
        playerCard2 = null;
        playerCard3 = null;
        bankerCard1 = null;
        bankerCard2 = null;
        bankerCard3 = null;
        playerPoint = null;
        bankerPoint = null;
        hostActivity = null;
    }

    private void onAnimationsReady() {
    }

    private void cancelAnimator(ObjectAnimator animator) {
        // 移除监听器并结束动画
        if (animator == null) return;
        // Listeners are removed before end(), because end() jumps to the final value and would
        // otherwise notify onAnimationEnd.
        animator.removeAllListeners();
        animator.end();
    }

    /**
     * Detaches the listener before cancel(), so a view animation such as winZoomAnim cannot start
     * the rotation after it is stopped.
     */
    private void cancelAnimation(Animation animation) {
        // 移除监听器并取消动画
        if (animation == null) return;
        animation.setAnimationListener(null);
        animation.cancel();
    }
}
