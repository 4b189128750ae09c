/*
 * Shows a two-sided card reveal panel for a baccarat-style round. The left side holds banker cards
 * and a red point image, and the right side holds player cards and a blue point image. After the
 * first layout pass, animators are built from measured widths, and if the current table model
 * reports state 2 or 5, its stored card JSON is replayed. openPoker slides both sides in and
 * clears round state. showPoker may be called repeatedly with the same or growing JSON; it draws
 * each newly present card once, adds its value to a running total modulo 10, and refreshes the
 * point image through a fade-out then fade-in chain driven by onAnimationEnd. closePoker slides
 * everything back and resets state for the next round.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.util.BacCardType;
import com.ca.dg.model.Poker;
import com.ca.http.util.Logger;

/**
 * Listens only to the two slide-in animators and the two point fade-out animators; onAnimationEnd
 * acts on just the fade-outs.
 */
public class LiveShowPokerFragment extends BaseFragment implements Animator.AnimatorListener {
    /**
     * When false, openPoker, showPoker and showResult return at once; closePoker does not check
     * it.
     */
    private boolean enabled = true;
    /**
     * Built once in initView from the image at table index 53 passed through rotateBitmap, and set
     * on both extra card slots when a round opens.
     */
    private BitmapDrawable cardBackDrawable = null;
    Activity hostActivity;

    ImageView bottomImage;

    private RelativeLayout leftLayout;
    private ImageView bankerCard1;
    private ImageView bankerCard2;
    private ImageView bankerCard3;
    private ImageView bankerCard4;
    private ImageView bankerPointView;

    private ImageView leftBg;
    private ImageView leftOtherBg;


    private RelativeLayout rightLayout;
    private ImageView playerCard1;
    private ImageView playerCard2;
    private ImageView playerCard3;
    private ImageView playerCard4;
    private ImageView playerPointView;
    private ImageView rightBg;
    private ImageView rightOtherBg;

    public View rootView3;
    String tag = "ShowPokerFragment";

    /**
     * Read only by showResult, which replaces the totals only when this is true and both totals
     * are still zero.
     */
    private boolean resultReceived = false;
    private boolean cardsVisible;        //是否打开牌显示
    /**
     * Per-round flags: each card slot is drawn and counted at most once, so a later showPoker call
     * carrying the same cards changes nothing for them. openPoker and closePoker clear them.
     */
    private boolean bankerCard1Dealt;
    private boolean bankerCard2Dealt;
    private boolean bankerCard3Dealt;
    private boolean playerCard1Dealt;
    private boolean playerCard2Dealt;
    private boolean playerCard3Dealt;
    /**
     * Set once the extra card-back slot on that side has been prepared, so showBankerCard4 or
     * showPlayerCard4 runs at most once per round.
     */
    private boolean bankerRefill;     //是否已经补牌3
    private boolean playerRefill;
    /**
     * Running totals that showPoker keeps in 0..9 and that are used as indexes into the point
     * image arrays; showResult can set them to 1..13.
     */
    private int playerPoint;   //闲家点数
    private int bankerPoint;   //庄家点数
    /**
     * Inflated in initView: the card3 sets come from anim_in1 and the card4 sets from anim_out1.
     * When a third card arrives, the card3 set plays on the third-card view while the card4 set
     * plays on whatever target it was given.
     */
    private AnimatorSet playerCard3Anim;
    private AnimatorSet playerCard4Anim;
    private AnimatorSet bankerCard3Anim;
    private AnimatorSet bankerCard4Anim;
    ObjectAnimator bgFadeIn;
    ObjectAnimator bgFadeOut;
    /**
     * Built in initAnimator from measured widths; each slide-out moves its side from 0 to 66% of
     * that side's hidden offset.
     */
    private ObjectAnimator leftSlideIn;
    private ObjectAnimator leftSlideOut;
    private ObjectAnimator leftSlideBack;
    private ObjectAnimator rightSlideIn;
    private ObjectAnimator rightSlideOut;
    private ObjectAnimator rightSlideBack;
    private ObjectAnimator playerPointFadeIn;
    private ObjectAnimator playerPointFadeOut;
    private ObjectAnimator bankerPointFadeIn;
    private ObjectAnimator bankerPointFadeOut;

    /**
     * 动画初始化完成标识
     */
    private boolean animatorsReady = false;
    private boolean animating = false;
    /**
     * Indexed directly by the card value from the JSON, so only values 1 to 53 fit. Slot 0 holds 0
     * and is never reached, because showPoker only indexes values above 0. A value above 53 would
     * throw ArrayIndexOutOfBoundsException.
     */
    public int[] pokerCardResIds = new int[]{
            0, R.drawable.pk_vir_1, R.drawable.pk_vir_2, R.drawable.pk_vir_3,
            R.drawable.pk_vir_4,
            R.drawable.pk_vir_5, R.drawable.pk_vir_6, R.drawable.pk_vir_7,
            R.drawable.pk_vir_8,
            R.drawable.pk_vir_9, R.drawable.pk_vir_10, R.drawable.pk_vir_11,
            R.drawable.pk_vir_12,
            R.drawable.pk_vir_13, R.drawable.pk_vir_14, R.drawable.pk_vir_15,
            R.drawable.pk_vir_16,
            R.drawable.pk_vir_17, R.drawable.pk_vir_18, R.drawable.pk_vir_19,
            R.drawable.pk_vir_20,
            R.drawable.pk_vir_21, R.drawable.pk_vir_22, R.drawable.pk_vir_23,
            R.drawable.pk_vir_24,
            R.drawable.pk_vir_25, R.drawable.pk_vir_26, R.drawable.pk_vir_27,
            R.drawable.pk_vir_28,
            R.drawable.pk_vir_29, R.drawable.pk_vir_30, R.drawable.pk_vir_31,
            R.drawable.pk_vir_32,
            R.drawable.pk_vir_33, R.drawable.pk_vir_34, R.drawable.pk_vir_35,
            R.drawable.pk_vir_36,
            R.drawable.pk_vir_37, R.drawable.pk_vir_38, R.drawable.pk_vir_39,
            R.drawable.pk_vir_40,
            R.drawable.pk_vir_41, R.drawable.pk_vir_42, R.drawable.pk_vir_43,
            R.drawable.pk_vir_44,
            R.drawable.pk_vir_45, R.drawable.pk_vir_46, R.drawable.pk_vir_47,
            R.drawable.pk_vir_48,
            R.drawable.pk_vir_49, R.drawable.pk_vir_50, R.drawable.pk_vir_51,
            R.drawable.pk_vir_52, R.drawable.pk_vir_53
    };
    /**
     * 点数图片
     */
    public int[] blueResultIds = new int[]{
            R.drawable.result_blue_0, R.drawable.result_blue_1,
            R.drawable.result_blue_2, R.drawable.result_blue_3,
            R.drawable.result_blue_4, R.drawable.result_blue_5,
            R.drawable.result_blue_6, R.drawable.result_blue_7,
            R.drawable.result_blue_8, R.drawable.result_blue_9,
            R.drawable.result_blue_10, R.drawable.result_blue_11,
            R.drawable.result_blue_12, R.drawable.result_blue_13
    };
    /**
     * Fourteen images indexed by a point total, laid out like the blue array; the banker side uses
     * these and the player side uses the blue ones.
     */
    public int[] redResultIds = new int[]{
            R.drawable.result_red_0, R.drawable.result_red_1,
            R.drawable.result_red_2, R.drawable.result_red_3,
            R.drawable.result_red_4, R.drawable.result_red_5,
            R.drawable.result_red_6, R.drawable.result_red_7,
            R.drawable.result_red_8, R.drawable.result_red_9,
            R.drawable.result_red_10, R.drawable.result_red_11,
            R.drawable.result_red_12, R.drawable.result_red_13
    };
    /**
     * Chosen at construction. closePoker resets each point view to index 0, and onAnimationEnd
     * indexes these with the current total.
     */
    private int[] playerPointImages = blueResultIds;
    private int[] bankerPointImages = redResultIds;
    /**
     * True between openPoker and closePoker. It keeps openPoker from restarting the slide-in and
     * clearing totals while a round is on screen.
     */
    private boolean pokerShown = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the fragment system attaches the returned view to the
        // container.
        rootView3 = inflater.inflate(R.layout.fragment_liveshowpoker, container, false);
        initView(rootView3);
        return rootView3;
    }

    /**
     * Loads the card animators and binds the views. Slide animators are deferred to the first
     * layout pass, because slide distances depend on measured widths.
     */
    private void initView(View view) {
        Logger.i("背景", "initView");
        hostActivity = getActivity();
        cardBackDrawable = new BitmapDrawable(getResources(), rotateBitmap(R.drawable.pk_vir_53));
        playerCard4Anim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_out1);
        playerCard3Anim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_in1);
        bankerCard4Anim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_out1);
        bankerCard3Anim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_in1);

        bottomImage = view.findViewById(R.id.bottom);
        leftLayout = view.findViewById(R.id.left);
        rightLayout = view.findViewById(R.id.right);
        playerPointView = view.findViewById(R.id.player_point);
        bankerPointView = view.findViewById(R.id.banker_point);
        playerCard1 = view.findViewById(R.id.playerP1);
        playerCard2 = view.findViewById(R.id.playerP2);
        playerCard3 = view.findViewById(R.id.playerP3);
        bankerCard1 = view.findViewById(R.id.bankerP1);
        bankerCard2 = view.findViewById(R.id.bankerP2);
        bankerCard3 = view.findViewById(R.id.bankerP3);
        bankerCard4 = view.findViewById(R.id.bankerP31);
        playerCard4 = view.findViewById(R.id.playerP31);

        // These listeners do nothing, so the card animations finish without any callback work.
        playerCard4Anim.addListener(new Animator.AnimatorListener() {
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
        bankerCard4Anim.addListener(new Animator.AnimatorListener() {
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
        leftBg = view.findViewById(R.id.left_bg);
        rightBg = view.findViewById(R.id.right_bg);
        rightOtherBg = view.findViewById(R.id.right_other_bg);
        leftOtherBg = view.findViewById(R.id.left_other_bg);


        // 布局完成后才能取得宽度，再初始化动画
        rightBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the setup below runs once and not on every later layout pass.
                rightBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initAnimator();
                // Looks up the table entry keyed by AppState.getMaxBet(). In state 2 or 5, its
                // stored card JSON is passed to showPoker, which opens the panel and draws the
                // cards already dealt; any other state leaves the panel closed.
                if (AppState.getTableModels().get(AppState.getMaxBet()).getState() == 2) {
                    showPoker(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
                } else if (AppState.getTableModels().get(AppState.getMaxBet()).getState() == 5) {
                    showPoker(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
                }
            }
        });
    }


    /**
     * Must run after layout: before then, both panels report width 0, every slide would cover zero
     * distance, and openPoker, showPoker or closePoker would reach animators that are still null.
     */
    public void initAnimator() {
        Logger.i("背景", "initAnimator");
        animatorsReady = true;
        //背景渐变
        bgFadeIn = ObjectAnimator.ofFloat(bottomImage, "alpha", 0f, 1f).setDuration(400);
        bgFadeOut = ObjectAnimator.ofFloat(bottomImage, "alpha", 1f, 0f).setDuration(600);

        //移动场景
        float leftWidth = -leftLayout.getWidth();
        leftLayout.setTranslationX(leftWidth);
        leftSlideIn = ObjectAnimator.ofFloat(leftLayout, "translationX", leftWidth, 0).setDuration(400);
        leftSlideOut = ObjectAnimator.ofFloat(leftLayout, "translationX", 0, (float) (leftWidth * 0.66)).setDuration(400);
        leftSlideIn.addListener(this);
        leftSlideBack = ObjectAnimator.ofFloat(leftLayout, "translationX", 0, leftWidth).setDuration(600);

        // Mirrors the left side with positive offsets, so a 300 px right panel starts at +300, off
        // the right edge.
        float rightWidth = rightLayout.getWidth();
        rightLayout.setTranslationX(rightWidth);
        rightSlideIn = ObjectAnimator.ofFloat(rightLayout, "translationX", rightWidth, 0).setDuration(400);
        rightSlideIn.addListener(this);
        rightSlideOut = ObjectAnimator.ofFloat(rightLayout, "translationX", 0, (float) (rightWidth * 0.66)).setDuration(400);
        rightSlideBack = ObjectAnimator.ofFloat(rightLayout, "translationX", 0, rightWidth).setDuration(600);
        //点数渐隐渐现
        playerPointFadeIn = ObjectAnimator.ofFloat(playerPointView, "alpha", 0f, 1f).setDuration(300);
        playerPointFadeOut = ObjectAnimator.ofFloat(playerPointView, "alpha", 1f, 0f).setDuration(300);
        // Registers this fragment so that when a fade-out finishes, onAnimationEnd swaps in the
        // image for the current total and fades it back in.
        playerPointFadeOut.addListener(this);
        bankerPointFadeIn = ObjectAnimator.ofFloat(bankerPointView, "alpha", 0f, 1f).setDuration(300);
        bankerPointFadeOut = ObjectAnimator.ofFloat(bankerPointView, "alpha", 1f, 0f).setDuration(300);
        bankerPointFadeOut.addListener(this);
    }

    /**
     * 打开牌动画
     */
    public void openPoker() {
        Logger.i("背景", "openPoker");
        if (!enabled) return;

        // Runs once per round; a second call before closePoker does nothing, so the totals and
        // flags built by showPoker survive.
        if (!pokerShown) {
            // Clears the six card views so faces from the previous round do not show during the
            // slide-in.
            bankerCard2.setBackgroundResource(0);
            bankerCard1.setBackgroundResource(0);
            bankerCard3.setBackgroundResource(0);
            playerCard1.setBackgroundResource(0);
            playerCard2.setBackgroundResource(0);
            playerCard3.setBackgroundResource(0);
            // The two extra slots get the card back but start fully transparent; showBankerCard4
            // and showPlayerCard4 make them opaque when an extra card is due.
            playerCard4.setBackground(cardBackDrawable);
            bankerCard4.setBackground(cardBackDrawable);
            playerCard4.setAlpha(0);
            bankerCard4.setAlpha(0);

            bgFadeIn.start();
            // Listeners are cleared after start and replaced with one that does nothing, so
            // bgFadeIn triggers nothing when it ends.
            bgFadeIn.removeAllListeners();
            bgFadeIn.addListener(new Animator.AnimatorListener() {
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
            // Both panels wait 300 ms, so they start sliding when the 400 ms background fade is
            // most of the way in.
            rightSlideIn.setStartDelay(300);
            rightSlideIn.start();
            leftSlideIn.setStartDelay(300);
            leftSlideIn.start();

            // Round state is reset after the animators start; closePoker clears the same fields.
            cardsVisible = true;
            bankerCard1Dealt = false;
            bankerCard2Dealt = false;
            bankerCard3Dealt = false;
            playerCard1Dealt = false;
            playerCard2Dealt = false;
            playerCard3Dealt = false;
            bankerRefill = false;
            playerRefill = false;
            playerPoint = 0;
            bankerPoint = 0;
            pokerShown = true;
        }
    }

    /**
     * 显示开牌结果
     */
    public void showPoker(String json) {
        Logger.i("背景", "showPoker String" + json);
        if (!enabled) return;

        // Opens the panel on first use, so a caller does not need to call openPoker first.
        if (!pokerShown) {
            openPoker();
        }
        if (json == null || json.isEmpty()) {
            return;
        }
        // Parsed with fastjson into Poker; a result of null leaves all state unchanged.
        Poker poker = JSON.parseObject(json, Poker.class);
        if (poker == null) {
            return;
        }
        // The result type decides below which side gets its extra card-back slot: 1 or 3 for the
        // banker, 2 or 3 for the player.
        int type = BacCardType.getResult(
                poker.getBacPlayer1(),
                poker.getBacPlayer2(),
                poker.getBacPlayer3(),
                poker.getBanker1(),
                poker.getBanker2(),
                poker.getBanker3()
        );

        // A card value of 0 or less means the card is not dealt yet. The flag keeps a later call
        // with the same card from redrawing or recounting it.
        if (!bankerCard1Dealt && poker.getBanker1() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardResIds[poker.getBanker1()]);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            bankerCard1.setBackground(drawable);
            flipIndexedSynced(bankerCard1, poker.getBanker1(), pokerCardResIds);
            bankerCard1Dealt = true;
            // Card value is value mod 13 when that is below 10, else 0, so remainders 10, 11 and
            // 12 add nothing. Example: banker cards 7 and 21 give 7, then 7 + 8 = 15, and mod 10
            // leaves 5.
            bankerPoint += poker.getBanker1() % 13 >= 10 ? 0 : poker.getBanker1() % 13;
            bankerPoint = bankerPoint % 10;
            // Starting the fade-out is what updates the point image: its end handler shows
            // bankerPointImages[bankerPoint], so the image shows the total at the moment the fade
            // ends.
            bankerPointFadeOut.start();
        }
        if (!bankerCard2Dealt && poker.getBanker2() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardResIds[poker.getBanker2()]);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            bankerCard2.setBackground(drawable);
            flipIndexedSynced(bankerCard2, poker.getBanker2(), pokerCardResIds);
            bankerCard2Dealt = true;
            bankerPoint += poker.getBanker2() % 13 >= 10 ? 0 : poker.getBanker2() % 13;
            bankerPoint = bankerPoint % 10;
            bankerPointFadeOut.start();
        }

        // Needs both first banker cards already counted. The slot is prepared before the
        // third-card block below, so the same call can animate it if the third card is already
        // present.
        if (bankerCard2Dealt && bankerCard1Dealt && !bankerCard3Dealt && !bankerRefill && (type == 3 || type == 1) && !bankerRefill) {
            bankerRefill = true;
            Logger.i("补牌", "开始补庄3");
            showBankerCard4();
        }

        // Draws the third card as a rotated bitmap on bankerCard3 and plays anim_in1 on it,
        // together with anim_out1 on whatever bankerCard4Anim targets; that target is the extra
        // slot only if showBankerCard4 ran.
        if (!bankerCard3Dealt && poker.getBanker3() > 0) {
            bankerCard3.setBackground(new BitmapDrawable(getResources(), rotateBitmap(pokerCardResIds[poker.getBanker3()])));
            bankerCard3Anim.setTarget(bankerCard3);
            bankerCard4Anim.start();
            bankerCard3Anim.start();
            bankerCard3Dealt = true;
            bankerPoint += poker.getBanker3() % 13 >= 10 ? 0 : poker.getBanker3() % 13;
            bankerPoint = bankerPoint % 10;
            bankerPointFadeOut.start();
        }

        // Follows the same steps as the banker cards; player totals reach playerPointImages
        // through playerPointFadeOut.
        if (!playerCard1Dealt && poker.getBacPlayer1() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardResIds[poker.getBacPlayer1()]);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            playerCard1.setBackground(drawable);
            flipIndexedSynced(playerCard1, poker.getBacPlayer1(), pokerCardResIds);
            playerCard1Dealt = true;
            playerPoint += poker.getBacPlayer1() % 13 >= 10 ? 0 : poker.getBacPlayer1() % 13;
            playerPoint = playerPoint % 10;
            playerPointFadeOut.start();
        }

        if (!playerCard2Dealt && poker.getBacPlayer2() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardResIds[poker.getBacPlayer2()]);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            playerCard2.setBackground(drawable);
            flipIndexedSynced(playerCard2, poker.getBacPlayer2(), pokerCardResIds);
            playerCard2Dealt = true;
            playerPoint += poker.getBacPlayer2() % 13 >= 10 ? 0 : poker.getBacPlayer2() % 13;
            playerPoint = playerPoint % 10;
            playerPointFadeOut.start();
        }

        // Mirrors the banker rule, with result type 2 or 3.
        if (playerCard2Dealt && playerCard1Dealt && !playerCard3Dealt && !playerRefill && (type == 3 || type == 2) && !playerRefill) {
            playerRefill = true;
            Logger.i("补牌", "开始补闲3");
            showPlayerCard4();
        }

        // Follows the banker third-card step, on the player views and animators.
        if (!playerCard3Dealt && poker.getBacPlayer3() > 0) {
            playerCard3Dealt = true;
            playerCard3.setBackground(new BitmapDrawable(getResources(), rotateBitmap(pokerCardResIds[poker.getBacPlayer3()])));
            playerCard3Anim.setTarget(playerCard3);
            playerCard4Anim.start();
            playerCard3Anim.start();
            playerPoint += poker.getBacPlayer3() % 13 >= 10 ? 0 : poker.getBacPlayer3() % 13;
            playerPoint = playerPoint % 10;
            playerPointFadeOut.start();
        }

    }

    /**
     * 新牌动画
     */
    private void showPlayerCard4() {
        // Makes the card back visible and binds playerCard4Anim to it; the animation itself starts
        // only when the third player card arrives in showPoker.
        playerCard4.setAlpha(1);
        playerCard4Anim.setTarget(playerCard4);
    }

    /**
     * Banker counterpart of showPlayerCard4, using bankerCard4 and bankerCard4Anim.
     */
    private void showBankerCard4() {
        bankerCard4.setAlpha(1);
        bankerCard4Anim.setTarget(bankerCard4);
    }

    /**
     * 显示开牌结果
     */
    public void showResult(String json) {
        Logger.i("背景", "showResult String p");
        if (!enabled) return;
        if (json == null || json.isEmpty()) {
            return;
        }
        // Replaces the totals only when resultReceived is set and both totals are zero.
        if (resultReceived && bankerPoint == 0 && playerPoint == 0) {
            Poker poker = JSON.parseObject(json, Poker.class);
            if (poker == null) {
                return;
            }
            // Each value is reduced mod 13 with 0 mapped to 13, giving 1..13, which stays inside
            // the 14-entry image arrays. Example: "26" gives 0 and then 13, and "14" gives 1. A
            // non-numeric string makes Integer.parseInt throw NumberFormatException. No fade
            // starts here, so the images change only on a later fade-out.
            playerPoint = Integer.parseInt(poker.getDragon()) % 13;
            playerPoint = playerPoint == 0 ? 13 : playerPoint;
            bankerPoint = Integer.parseInt(poker.getTiger()) % 13;
            bankerPoint = bankerPoint == 0 ? 13 : bankerPoint;
        }
    }

    /**
     * Reverses openPoker and clears round state, so the next openPoker runs its full setup. It
     * needs initAnimator to have run first.
     */
    public void closePoker() {
        Logger.i("背景", "closeShowPoker  ");

        // Makes the background visible before fading it from alpha 1 to 0 over 600 ms.
        bottomImage.setVisibility(View.VISIBLE);
        bgFadeOut.start();
        bankerCard1.setBackgroundResource(0);
        bankerCard2.setBackgroundResource(0);
        bankerCard3.setBackgroundResource(0);
        playerCard1.setBackgroundResource(0);
        playerCard2.setBackgroundResource(0);
        playerCard3.setBackgroundResource(0);

        // Cancels the card animations so none keeps running on a view whose background is being
        // cleared.
        playerCard4Anim.cancel();
        playerCard3Anim.cancel();
        bankerCard4Anim.cancel();
        bankerCard3Anim.cancel();
        playerCard4.setBackgroundResource(0);
        playerCard4.setAnimation(null);
        bankerCard4.setBackgroundResource(0);
        bankerCard4.setAnimation(null);
        // These slides start from 0, so they assume the panels are resting at their slid-in
        // position.
        leftSlideBack.start();
        rightSlideBack.start();

        bankerCard1Dealt = false;
        bankerCard2Dealt = false;
        bankerCard3Dealt = false;
        playerCard1Dealt = false;
        playerCard2Dealt = false;
        playerCard3Dealt = false;
        bankerRefill = false;
        playerRefill = false;
        bankerPoint = 0;
        playerPoint = 0;
        // Resets the point views straight to index 0 with no fade; both totals are already 0 at
        // this point.
        playerPointView.setImageResource(playerPointImages[0]);
        bankerPointView.setImageResource(bankerPointImages[0]);
        pokerShown = false;
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Only the two fade-out animators cause an effect here; the slide-in animators also call this
     * but match neither branch.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == playerPointFadeOut) {
            // Reads playerPoint when the fade ends, so several cards counted during one 300 ms
            // fade-out show their combined total.
            playerPointView.setImageResource(playerPointImages[playerPoint]);
            playerPointFadeIn.start();
        } else if (animation == bankerPointFadeOut) {
            bankerPointView.setImageResource(bankerPointImages[bankerPoint]);
            bankerPointFadeIn.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


    /**
     * Listeners are removed before end(), so ending a fade-out does not call onAnimationEnd, which
     * would set images on views that this method then nulls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimatorSet(playerCard4Anim);
        playerCard4Anim = null;
        cancelAnimatorSet(playerCard3Anim);
        playerCard3Anim = null;
        cancelAnimatorSet(bankerCard4Anim);
        bankerCard4Anim = null;
        cancelAnimatorSet(bankerCard3Anim);
        bankerCard3Anim = null;
        cancelAnimator(bgFadeIn);
        bgFadeIn = null;
        cancelAnimator(bgFadeOut);
        bgFadeOut = null;
        cancelAnimator(leftSlideIn);
        leftSlideIn = null;
        cancelAnimator(leftSlideOut);
        leftSlideOut = null;
        cancelAnimator(leftSlideBack);
        leftSlideBack = null;
        cancelAnimator(rightSlideIn);
        rightSlideIn = null;
        cancelAnimator(rightSlideOut);
        rightSlideOut = null;
        cancelAnimator(rightSlideBack);
        rightSlideBack = null;
        cancelAnimator(playerPointFadeIn);
        playerPointFadeIn = null;
        cancelAnimator(playerPointFadeOut);
        playerPointFadeOut = null;
        cancelAnimator(bankerPointFadeIn);
        bankerPointFadeIn = null;
        cancelAnimator(bankerPointFadeOut);
        bankerPointFadeOut = null;
        // 置空视图引用
        bottomImage = null;
        leftLayout = null;
        rightLayout = null;
        playerCard1 = null;
        playerCard2 = null;
        playerCard3 = null;
        playerCard4 = null;
        bankerCard1 = null;
        bankerCard2 = null;
        bankerCard3 = null;
        bankerCard4 = null;
        playerPointView = null;
        bankerPointView = null;
        hostActivity = null;
    }

    /**
     * end() rather than cancel() jumps the target to its final value. A null animator is skipped,
     * so this also works if initAnimator never ran.
     */
    private void cancelAnimator(ObjectAnimator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
        }
    }

    /**
     * Does the same for the inflated AnimatorSet card animators.
     */
    private void cancelAnimatorSet(AnimatorSet animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only affects later calls; animations already running keep going.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
