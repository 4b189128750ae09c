/*
 * Shows one baccarat-style round on screen: it slides two card panels in, turns card numbers
 * parsed from JSON into card images, keeps each side's point total, shows that total as a themed
 * digit, and then plays an SVGA animation for the higher side. Callers use showPoker or
 * revealPoker as cards arrive, revealAll or showFirstCards for a one-shot or partial view,
 * showResult or showWinner to pick the winner, and resetRound before the next round. All these
 * methods share the per-card dealt flags, the draw-third flags and the two totals, and
 * revealPoker, showResult and showWinner use them under one lock. A point digit changes only
 * through this fragment's own listener: each point fade-out ends in onAnimationEnd, which sets the
 * image for the current total and fades it back in. setupAnimators has to run before any dealing
 * or reveal call, because those calls start animators it creates.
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
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.util.BacCardType;
import com.ca.dg.model.Poker;
import com.ca.http.util.Logger;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * The fragment listens to its own animators so it can react when they end, but only the two point
 * fade-outs have any effect in onAnimationEnd.
 */
public class ThemeShowPokerFragment extends BaseFragment implements Animator.AnimatorListener {


    String TAG = "ShowPokerFragment";
    /**
     * Root of the inflated layout, kept public and returned by onCreateView.
     */
    public View rootView7;


    private ImageView bankerCard1View;    //庄1牌
    private ImageView bankerCard2View;    //庄2牌
    private ImageView bankerCard3View;    //庄3牌

    private ImageView playerCard1View;   //闲1牌
    private ImageView playerCard2View;   //闲2牌
    private ImageView playerCard3View;   //闲3牌

    private ImageView bankerPointView;   // 庄点
    private ImageView playerPointView;   // 闲点

    private AnimatorSet bankerCardInAnim;   // 庄卡片进场动画
    private AnimatorSet playerCardInAnim;    // 闲卡片进场动画
    private AnimatorSet bankerCardOutAnim;   // 庄卡片出场动画
    private AnimatorSet playerCardOutAnim;    // 闲卡片出场动画

    private ObjectAnimator bankerPointFadeIn;    // 庄点数淡入，表现开牌时点数逐渐增加的效果
    private ObjectAnimator playerPointFadeIn;    // 闲点数淡入

    private ObjectAnimator bankerPointFadeOut;   // 庄点数淡出，表现开牌时点数逐渐增加的效果
    private ObjectAnimator playerPointFadeOut;   // 闲点数淡出

    ObjectAnimator bottomFadeIn; // 底部淡入
    ObjectAnimator bottomFadeOut; // 底部淡出
    private ObjectAnimator leftSlideIn;   // 左侧面板滑入，开始发牌
    private ObjectAnimator rightSlideIn;  // 右侧面板滑入，开始发牌
    private ObjectAnimator leftSlideOut;   // 左侧面板滑出
    private ObjectAnimator rightSlideOut;  // 右侧面板滑出
    private ObjectAnimator leftSlideBounce;   // 左侧面板回弹
    private ObjectAnimator rightSlideBounce;  // 右侧面板回弹

    ImageView bottomView;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;

    /**
     * A card is drawn, counted and animated only while its dealt flag is false, so passing the
     * same hand again, or a fuller one, adds only the new cards. startDealing and resetRound clear
     * these flags.
     */
    private boolean banker1Dealt;   // 庄1牌是否已发
    private boolean banker2Dealt;   // 庄2牌是否已发
    private boolean banker3Dealt;   // 庄3牌是否已发
    private boolean player1Dealt;   // 闲1牌是否已发
    private boolean player2Dealt;   // 闲2牌是否已发
    private boolean player3Dealt;   // 闲3牌是否已发

    /**
     * Set when the pattern first asks for a third card, so each side's replenish placeholder is
     * shown at most once per round.
     */
    private boolean bankerDrawThird;    // 是否该庄抽第三张牌
    private boolean playerDrawThird;   // 是否该闲抽第三张牌

    Activity activity;

    /**
     * Set true when startDealing begins a round and false when revealAll takes over.
     */
    private boolean dealing;  // 是否正在发牌过程中

    private ImageView bankerReplenishView;   // 补牌视图
    private ImageView playerReplenishView;   // 补牌视图

    /**
     * When true, initViews shows only the first card of each side, and showResult may take totals
     * from the dragon and tiger fields.
     */
    private boolean replayMode = false;  // 是否重放模式

    // 扑克牌图片，下标为牌值，0 表示无牌
    public int[] pokerCardIds = {
            0,
            R.drawable.pk_1, R.drawable.pk_2, R.drawable.pk_3, R.drawable.pk_4, R.drawable.pk_5, R.drawable.pk_6, R.drawable.pk_7, R.drawable.pk_8, R.drawable.pk_9, R.drawable.pk_10, R.drawable.pk_11, R.drawable.pk_12, R.drawable.pk_13,

            R.drawable.pk_14, R.drawable.pk_15, R.drawable.pk_16, R.drawable.pk_17, R.drawable.pk_18, R.drawable.pk_19, R.drawable.pk_20, R.drawable.pk_21, R.drawable.pk_22, R.drawable.pk_23, R.drawable.pk_24, R.drawable.pk_25, R.drawable.pk_26,

            R.drawable.pk_27, R.drawable.pk_28, R.drawable.pk_29, R.drawable.pk_30, R.drawable.pk_31, R.drawable.pk_32, R.drawable.pk_33, R.drawable.pk_34, R.drawable.pk_35, R.drawable.pk_36, R.drawable.pk_37, R.drawable.pk_38, R.drawable.pk_39,

            R.drawable.pk_40, R.drawable.pk_41, R.drawable.pk_42, R.drawable.pk_43, R.drawable.pk_44, R.drawable.pk_45, R.drawable.pk_46, R.drawable.pk_47, R.drawable.pk_48, R.drawable.pk_49, R.drawable.pk_50, R.drawable.pk_51, R.drawable.pk_52,
            R.drawable.pk_vir_53
    };
    // 蓝主题的点数图片
    public int[] blueThemeIds = {R.drawable.result_theme_blue_0, R.drawable.result_theme_blue_1, R.drawable.result_theme_blue_2, R.drawable.result_theme_blue_3, R.drawable.result_theme_blue_4, R.drawable.result_theme_blue_5, R.drawable.result_theme_blue_6, R.drawable.result_theme_blue_7, R.drawable.result_theme_blue_8, R.drawable.result_theme_blue_9};
    // 红主题的点数图片
    public int[] redThemeIds = {R.drawable.result_theme_red_0, R.drawable.result_theme_red_1, R.drawable.result_theme_red_2, R.drawable.result_theme_red_3, R.drawable.result_theme_red_4, R.drawable.result_theme_red_5, R.drawable.result_theme_red_6, R.drawable.result_theme_red_7, R.drawable.result_theme_red_8, R.drawable.result_theme_red_9};

    /**
     * Digit images for each side, indexed by the point total, so a total must be 0 to 9 when a
     * point fade-out ends.
     */
    private int[] playerThemeIds = blueThemeIds;
    private int[] bankerThemeIds = redThemeIds;

    /**
     * Running point totals, each kept at 0 to 9 by taking the sum mod 10 after every card.
     */
    private int playerPoints = 0;
    private int bankerPoints = 0;

    /**
     * Set by revealAll so that a repeat call returns at once.
     */
    private boolean animationsReady = false;
    /**
     * Set by setupAnimators; revealAll does nothing until this is true.
     */
    private boolean revealed = false;
    /**
     * Stops startDealing from sliding the panels in twice in one round; resetRound clears it.
     */
    private boolean dealStarted = false;

    /**
     * Record that a third-card animation ran, so resetRound knows which placeholder needs its
     * rotation reset.
     */
    private boolean playerReplenishPending = false;
    private boolean bankerReplenishPending = false;

    /**
     * Winner animations. showResult and showWinner each start at most one, and a tie starts none.
     */
    private SVGAImageView playerResultAnim;
    private SVGAImageView bankerResultAnim;
    /**
     * Placeholder built once in initViews from the rotated pk_vir_53 image and set on both
     * replenish views at the start of each deal.
     */
    private BitmapDrawable emptyCardDrawable = null;

    /**
     * Inflates the layout and sets every view and animator field through initViews before the root
     * is returned.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView7 = inflater.inflate(R.layout.fragment_theme_showpoker, container, false);
        initViews(rootView7);
        return rootView7;
    }

    // 初始化界面视图
    private void initViews(View inflate) {
        // Held so that onDestroy can drop the reference.
        activity = getActivity();

        emptyCardDrawable = new BitmapDrawable(getResources(), rotateBitmap(R.drawable.pk_vir_53));

        // The out and in sets come from the same two resources, but each side gets its own
        // instance, so banker and player animations can target different views at the same time.
        bankerCardOutAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_out1);
        bankerCardInAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_in1);
        playerCardOutAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_out1);
        playerCardInAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_in1);

        // 初始化所有视图
        bottomView = inflate.findViewById(R.id.bottom);
        leftLayout = inflate.findViewById(R.id.left);
        rightLayout = inflate.findViewById(R.id.right);
        playerPointView = inflate.findViewById(R.id.player_point);
        bankerPointView = inflate.findViewById(R.id.banker_point);

        playerResultAnim = inflate.findViewById(R.id.result_player_sg);
        bankerResultAnim = inflate.findViewById(R.id.result_banker_sg);

        // 初始化扑克牌视图
        playerCard1View = inflate.findViewById(R.id.playerP1);
        playerCard2View = inflate.findViewById(R.id.playerP2);
        playerCard3View = inflate.findViewById(R.id.playerP3);
        bankerCard1View = inflate.findViewById(R.id.bankerP1);
        bankerCard2View = inflate.findViewById(R.id.bankerP2);
        bankerCard3View = inflate.findViewById(R.id.bankerP3);
        bankerReplenishView = inflate.findViewById(R.id.bankerP31);
        playerReplenishView = inflate.findViewById(R.id.playerP31);

        // 设置动画监听器
        playerCardOutAnim.addListener(new Animator.AnimatorListener() {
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

        bankerCardOutAnim.addListener(new Animator.AnimatorListener() {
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

        // The animators have to exist before the showPoker or showFirstCards calls below, because
        // those calls start point fade-outs and slide-ins.
        setupAnimators();




        // Restores the current table when the view is created: the model at AppState.getMaxBet()
        // gives the state and the card JSON. States 2 and 4 only show the cards, state 5 also
        // picks the winner, and any other state leaves the panels off screen.
        int state = AppState.getTableModels().get(AppState.getMaxBet()).getState();
        if (state == 2 || state == 4) {
            if (replayMode) {
                showFirstCards(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
            } else {
                showPoker(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
            }

        } else if (state == 5) {
            if (replayMode) {
                showFirstCards(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
            } else {
                showPoker(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
            }
            // The totals are already final here, because revealPoker adds them synchronously; only
            // the digit images wait for their fades to end.
            showWinner();
        }
    }

    // 安装动画效果
    public void setupAnimators() {
        // Marks the animators as built, which revealAll checks before it does anything.
        revealed = true;  // 显示状态为true

        // 底部淡入效果
        int translationX;
        bottomFadeIn = ObjectAnimator.ofFloat(bottomView, "alpha", 0f, 1f);
        bottomFadeIn.setDuration(200);
        // 底部淡出效果
        bottomFadeOut = ObjectAnimator.ofFloat(bottomView, "alpha", 1f, 0f);
        bottomFadeOut.setDuration(300);
        // 左侧面板滑入效果
        translationX = AutoUtils.getPercentWidthSize(602);
        // Each panel starts pushed off screen by the design width 602 as scaled by AutoUtils, the
        // left panel to the negative side and the right panel to the positive side. Slide-ins
        // bring them back to 0, and slide-outs push them out again.
        leftLayout.setTranslationX(-translationX);
        leftSlideIn = ObjectAnimator.ofFloat(leftLayout, "translationX", -translationX, 0);
        leftSlideIn.setDuration(200);

        // The bounce animators move a panel two thirds of the way out. For example, with an offset
        // of 600 the left panel ends at -396 and the right panel at 396.
        leftSlideBounce = ObjectAnimator.ofFloat(leftLayout, "translationX", 0, (float) (-translationX * 0.66));
        leftSlideBounce.setDuration(200);

        // The fragment listens to both slide-ins, but onAnimationEnd ignores them.
        leftSlideIn.addListener(this);
        leftSlideOut = ObjectAnimator.ofFloat(leftLayout, "translationX", 0, -translationX);
        leftSlideOut.setDuration(300);
        // 右侧面板滑入效果
        rightLayout.setTranslationX(translationX);

        rightSlideIn = ObjectAnimator.ofFloat(rightLayout, "translationX", translationX, 0);
        rightSlideIn.setDuration(200);
        rightSlideIn.addListener(this);

        rightSlideBounce = ObjectAnimator.ofFloat(rightLayout, "translationX", 0, (float) (translationX * 0.66));
        rightSlideBounce.setDuration(200);

        rightSlideOut = ObjectAnimator.ofFloat(rightLayout, "translationX", 0, translationX);
        rightSlideOut.setDuration(300);

        // A digit fades out in 150 ms and back in over 150 ms, and the fade-out listener swaps the
        // image in between, so a digit change takes about 300 ms.
        playerPointFadeIn = ObjectAnimator.ofFloat(playerPointView, "alpha", 0, 1f);
        playerPointFadeIn.setDuration(150);
        playerPointFadeOut = ObjectAnimator.ofFloat(playerPointView, "alpha", 1f, 0f);
        playerPointFadeOut.setDuration(150);

        // Without this listener the player digit would keep whatever image resetRound last set.
        playerPointFadeOut.addListener(this);

        bankerPointFadeIn = ObjectAnimator.ofFloat(bankerPointView, "alpha", 0, 1f);
        bankerPointFadeIn.setDuration(150);
        bankerPointFadeOut = ObjectAnimator.ofFloat(bankerPointView, "alpha", 1f, 0f);
        bankerPointFadeOut.setDuration(150);

        bankerPointFadeOut.addListener(this);


    }

    /**
     * Starts a round's visuals: it clears the cards, puts the invisible placeholder on both
     * replenish views, fades the bottom in, slides both panels in and resets all per-round state.
     * A second call before resetRound does nothing, because dealStarted stays true.
     */
    public void startDealing() {

        if (!dealStarted) {

            // Resource id 0 removes any card image left from the last round.
            bankerCard1View.setBackgroundResource(0);
            bankerCard2View.setBackgroundResource(0);
            bankerCard3View.setBackgroundResource(0);
            playerCard1View.setBackgroundResource(0);
            playerCard2View.setBackgroundResource(0);
            playerCard3View.setBackgroundResource(0);
            playerReplenishView.setBackground(emptyCardDrawable);
            bankerReplenishView.setBackground(emptyCardDrawable);
            // The placeholders stay in place but are invisible until a third card is called for.
            playerReplenishView.setAlpha(0);
            bankerReplenishView.setAlpha(0);

            // Clearing the listeners first stops listeners from earlier rounds from piling up on
            // this shared animator. The listener added back has only empty callbacks.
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
            // The 150 ms delay lets most of the 200 ms bottom fade finish before the panels move.
            leftSlideIn.setStartDelay(150);
            leftSlideIn.start();
            rightSlideIn.setStartDelay(150);
            rightSlideIn.start();
            dealing = true;
            // 发牌状态设为起始状态
            banker1Dealt = false;
            banker2Dealt = false;
            banker3Dealt = false;
            player1Dealt = false;
            player2Dealt = false;
            player3Dealt = false;
            bankerDrawThird = false;
            playerDrawThird = false;
            // Both totals return to 0, so the first card of the round starts a new sum.
            bankerPoints = 0;
            playerPoints = 0;
            dealStarted = true;


        }
    }

    // 展示扑克信息
    public void showPoker(String p) {
        // Makes sure dealing has begun, then parses the string as JSON into a Poker and passes it
        // to revealPoker. A null or empty string only starts the deal.
        Logger.i("结果", "showPoker p:" + p);
        if (!dealStarted) {
            startDealing();
        }
        if (p != null && !p.isEmpty()) {
            Poker poker = JSON.parseObject(p, Poker.class);

            revealPoker(poker);
        }
    }

    /**
     * Shared by revealPoker, showResult and showWinner. revealAll and showFirstCards change the
     * same flags and totals without taking it.
     */
    private Object lock = new Object();

    //显示扑克
    public void revealPoker(Poker poker) {
        // Deals every card that is present (value above 0) and not yet dealt, in a fixed order:
        // banker 1 and 2, the banker replenish check, banker 3, and then the same steps for the
        // player. Each new card adds its value to its side's total mod 10 and starts that side's
        // point fade-out. A null Poker does nothing.
        Logger.i("结果", "showPoker poker:" + poker);
        if (poker == null) return;
        synchronized (lock) {
            // The pattern is worked out from all six values on every call. A pattern of 1 or 3
            // shows the banker's replenish placeholder, and 2 or 3 shows the player's, once that
            // side's first two cards are down.
            int pattern = BacCardType.getResult(poker.getBacPlayer1(), poker.getBacPlayer2(), poker.getBacPlayer3(), poker.getBanker1(), poker.getBanker2(), poker.getBanker3());
            // Card numbers index pokerCardIds directly, so a present card has to be 1 to 53; 0
            // means the card has not come yet and is skipped.
            if (!banker1Dealt && poker.getBanker1() > 0) {
                // 创建Bitmap
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBanker1()]);
                // 创建BitmapDrawable
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                bankerCard1View.setBackground(bitmapDrawable);
                flipIndexedSynced(bankerCard1View, poker.getBanker1(), pokerCardIds);
                banker1Dealt = true;
                // Baccarat value: the card number mod 13, where remainders 10 to 12 count as 0.
                // For example, 23 gives 10 and so 0, 21 gives 8, and 13 gives 0. Taking mod 10
                // after adding keeps a single digit, so 7 + 8 = 15 becomes 5.
                bankerPoints += poker.getBanker1() % 13 >= 10 ? 0 : poker.getBanker1() % 13;
                bankerPoints %= 10;
                // onAnimationEnd reads the total when the fade ends, so the digit shown is the
                // total at that moment, not the total when this line ran.
                bankerPointFadeOut.start();
            }

            if (!banker2Dealt && poker.getBanker2() > 0) {
                // 创建Bitmap
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBanker2()]);
                // 创建BitmapDrawable
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                bankerCard2View.setBackground(bitmapDrawable);

                flipIndexedSynced(bankerCard2View, poker.getBanker2(), pokerCardIds);
                banker2Dealt = true;
                bankerPoints += poker.getBanker2() % 13 >= 10 ? 0 : poker.getBanker2() % 13;
                bankerPoints %= 10;
                bankerPointFadeOut.start();
            }

            // The inner check repeats the outer one. The flag means the placeholder appears only
            // the first time the pattern asks for a third card.
            if (banker2Dealt && banker1Dealt && !banker3Dealt && !bankerDrawThird && (pattern == 3 || pattern == 1)) {
                if (!bankerDrawThird) {
                    bankerDrawThird = true;
                    Logger.i("补牌", "开始补庄3");
                    showBankerReplenishCard();
                }

            }


            // The third card arrives as a rotated bitmap, and the view's rotation is reset to 0.
            // The in-animation targets the card view, while the out-animation runs on whichever
            // view showBankerReplenishCard last set as its target, so the placeholder leaves as
            // the real card comes in.
            if (!banker3Dealt && poker.getBanker3() > 0) {

                bankerCard3View.setBackground(new BitmapDrawable(getResources(), rotateBitmap(pokerCardIds[poker.getBanker3()])));
                bankerCard3View.setRotation(0);
                bankerCardInAnim.setTarget(bankerCard3View);
                bankerCardOutAnim.start();
                bankerCardInAnim.start();
                // 补牌动画逻辑
                bankerReplenishPending = true;
                banker3Dealt = true;
                bankerPoints += poker.getBanker3() % 13 >= 10 ? 0 : poker.getBanker3() % 13;
                bankerPoints %= 10;
                bankerPointFadeOut.start();
            }

            // Player cards follow the same steps and the same value formula as the banker's cards.
            if (!player1Dealt && poker.getBacPlayer1() > 0) {
                // 创建Bitmap
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBacPlayer1()]);
                // 创建BitmapDrawable
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                playerCard1View.setBackground(bitmapDrawable);
                flipIndexedSynced(playerCard1View, poker.getBacPlayer1(), pokerCardIds);
                player1Dealt = true;
                playerPoints += poker.getBacPlayer1() % 13 >= 10 ? 0 : poker.getBacPlayer1() % 13;
                playerPoints %= 10;
                playerPointFadeOut.start();
            }

            if (!player2Dealt && poker.getBacPlayer2() > 0) {
                // 创建Bitmap
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBacPlayer2()]);
                // 创建BitmapDrawable
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                playerCard2View.setBackground(bitmapDrawable);

                flipIndexedSynced(playerCard2View, poker.getBacPlayer2(), pokerCardIds);
                player2Dealt = true;
                playerPoints += poker.getBacPlayer2() % 13 >= 10 ? 0 : poker.getBacPlayer2() % 13;
                playerPoints %= 10;
                playerPointFadeOut.start();
            }

            // Same one-time third-card check as the banker's, here for pattern 2 or 3.
            if (player2Dealt && player1Dealt && !player3Dealt && !playerDrawThird && (pattern == 3 || pattern == 2)) {
                if (!playerDrawThird) {
                    playerDrawThird = true;
                    Logger.i("补牌", "开始补闲3");
                    showPlayerReplenishCard();
                }

            }


            // 闲3牌发牌逻辑
            if (!player3Dealt && poker.getBacPlayer3() > 0) {
                // Player's third card: a rotated bitmap on playerCard3View, with the in-animation
                // on that view and the out-animation on the placeholder set by
                // showPlayerReplenishCard.
                player3Dealt = true;
                playerCard3View.setBackground(new BitmapDrawable(getResources(), rotateBitmap(pokerCardIds[poker.getBacPlayer3()])));
                playerCardInAnim.setTarget(playerCard3View);
                playerCardOutAnim.start();
                playerCardInAnim.start();
                // 补牌动画逻辑
                playerReplenishPending = true;

                // Same value rule with the condition reversed: a remainder under 10 counts,
                // anything else counts as 0. For example, 35 gives 9.
                playerPoints += poker.getBacPlayer3() % 13 < 10 ? poker.getBacPlayer3() % 13 : 0;
                playerPoints %= 10;
                playerPointFadeOut.start();
            }

        }

        Logger.i("结果", ":::" + bankerPoints + ":" + playerPoints);
    }

    /**
     * Shows a new rotated placeholder at full opacity and makes it the target of
     * playerCardOutAnim. The out-animation started with the player's third card then moves this
     * view.
     */
    private void showPlayerReplenishCard() {

        playerReplenishView.setBackground(new BitmapDrawable(getResources(), rotateBitmap(R.drawable.pk_vir_53)));
        playerReplenishView.setAlpha(1);
        playerCardOutAnim.setTarget(playerReplenishView);


    }

    /**
     * Banker version of showPlayerReplenishCard: it binds bankerCardOutAnim to the banker
     * placeholder.
     */
    private void showBankerReplenishCard() {

        bankerReplenishView.setBackground(new BitmapDrawable(getResources(), rotateBitmap(R.drawable.pk_vir_53)));
        bankerReplenishView.setAlpha(1);
        bankerCardOutAnim.setTarget(bankerReplenishView);

    }
    // 揭示所有信息
    public void revealAll(String p) {
        // Draws every present card at once, without flips or third-card animations, and rebuilds
        // both totals from zero. It does nothing until setupAnimators has run. animationsReady is
        // set before parsing, so a call whose string parses to null still blocks later calls.
        if (!revealed || animationsReady) return;
        animationsReady = true;
        dealing = false;
        Poker poker = JSON.parseObject(p, Poker.class);
        if (poker == null) return;
        // The totals are rebuilt instead of added to, so cards already counted by revealPoker are
        // not counted twice.
        bankerPoints = playerPoints = 0;

        if (poker.getBanker1() > 0) {
            // 创建Bitmap
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBanker1()]);
            // 创建BitmapDrawable
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            bankerCard1View.setBackground(bitmapDrawable);

            banker1Dealt = true;
            bankerPoints += poker.getBanker1() % 13 >= 10 ? 0 : poker.getBanker1() % 13;
            bankerPoints %= 10;
            bankerPointFadeOut.start();
        }

        if (poker.getBanker2() > 0) {
            // 创建Bitmap
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBanker2()]);
            // 创建BitmapDrawable
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            bankerCard2View.setBackground(bitmapDrawable);

            banker2Dealt = true;
            bankerPoints += poker.getBanker2() % 13 >= 10 ? 0 : poker.getBanker2() % 13;
            bankerPoints %= 10;
            bankerPointFadeOut.start();
        }

        if (poker.getBanker3() > 0) {
            // 创建Bitmap
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBanker3()]);
            // 创建BitmapDrawable
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            bankerCard3View.setBackground(bitmapDrawable);
            // The banker's third card uses the unrotated bitmap and turns the view 90 degrees,
            // while the player's third card below uses a rotated bitmap instead.
            bankerCard3View.setRotation(90);

            banker3Dealt = true;
            bankerPoints += poker.getBanker3() % 13 >= 10 ? 0 : poker.getBanker3() % 13;
            bankerPoints %= 10;
            bankerPointFadeOut.start();
        }

        if (poker.getBacPlayer1() > 0) {
            // 创建Bitmap
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBacPlayer1()]);
            // 创建BitmapDrawable
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            playerCard1View.setBackground(bitmapDrawable);

            player1Dealt = true;
            playerPoints += poker.getBacPlayer1() % 13 >= 10 ? 0 : poker.getBacPlayer1() % 13;
            playerPoints %= 10;
            playerPointFadeOut.start();
        }

        if (poker.getBacPlayer2() > 0) {
            // 创建Bitmap
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBacPlayer2()]);
            // 创建BitmapDrawable
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            playerCard2View.setBackground(bitmapDrawable);

            player2Dealt = true;
            playerPoints += poker.getBacPlayer2() % 13 >= 10 ? 0 : poker.getBacPlayer2() % 13;
            playerPoints %= 10;
            playerPointFadeOut.start();
        }
        if (poker.getBacPlayer3() > 0) {
            playerCard3View.setBackground(new BitmapDrawable(getResources(), rotateBitmap(pokerCardIds[poker.getBacPlayer3()])));

            player3Dealt = true;
            playerPoints += poker.getBacPlayer3() % 13 < 10 ? poker.getBacPlayer3() % 13 : 0;
            playerPoints %= 10;
            playerPointFadeOut.start();
        }

    }

    //显示第一对牌
    public void showFirstCards(String p) {

        // Shows only each side's first card, with a flip, and sets each total to that card's value
        // alone by assignment, not addition. A card already dealt is left alone, and a null, empty
        // or null-parsing string does nothing.
        if (p != null && !p.isEmpty()) {
            Poker poker = JSON.parseObject(p, Poker.class);

            if (poker == null) return;

            if (!banker1Dealt && poker.getBanker1() > 0) {
                // 创建Bitmap
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBanker1()]);
                // 创建BitmapDrawable
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                bankerCard1View.setBackground(bitmapDrawable);
                flipIndexedSynced(bankerCard1View, poker.getBanker1(), pokerCardIds);
                banker1Dealt = true;
                // Holds the first card's baccarat value: ten, jack, queen and king count 0.
                bankerPoints = poker.getBanker1() % 13 >= 10 ? 0 : poker.getBanker1() % 13;
                bankerPointFadeOut.start();
            }

            if (!player1Dealt && poker.getBacPlayer1() > 0) {
                // 创建Bitmap
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerCardIds[poker.getBacPlayer1()]);
                // 创建BitmapDrawable
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                playerCard1View.setBackground(bitmapDrawable);
                flipIndexedSynced(playerCard1View, poker.getBacPlayer1(), pokerCardIds);
                player1Dealt = true;
                playerPoints = poker.getBacPlayer1() % 13 >= 10 ? 0 : poker.getBacPlayer1() % 13;
                playerPointFadeOut.start();
            }

        }
    }

    //显示结果
    public void showResult(String pokerStr) {

        // Picks the winner from the card values in the JSON rather than from the running totals.
        // Each side's three values are summed with the baccarat rule and taken mod 10, the higher
        // side's animation starts, and a tie starts none.
        Logger.i("结果", "showResult pokerStr" + pokerStr);

        if (pokerStr == null || pokerStr.isEmpty()) return;

        // In replay mode, when both totals are still 0, they are first filled from the dragon and
        // tiger fields: the number mod 13, with 0 mapped to 13, giving 1 to 13. For example, "26"
        // gives 13 and "15" gives 2. Here they are only logged, but they remain for a later
        // showWinner. A non-numeric field throws NumberFormatException.
        if (replayMode && bankerPoints == 0 && playerPoints == 0) {
            Poker poker = JSON.parseObject(pokerStr, Poker.class);
            if (poker == null) return;
            playerPoints = Integer.parseInt(poker.getDragon()) % 13 == 0?13:Integer.parseInt(poker.getDragon()) % 13;
            bankerPoints = Integer.parseInt(poker.getTiger()) % 13 == 0?13:Integer.parseInt(poker.getTiger()) % 13;


        }
        Logger.i("结果", "showResult1111 pokerStr2" + bankerPoints + ":" + playerPoints);
        synchronized (lock) {

            Logger.i("结果", "庄赢1111" + bankerPoints + ":" + playerPoints);
            Poker poker = JSON.parseObject(pokerStr, Poker.class);
            Logger.i("结果", "庄赢1111" + poker.getBanker1());
            Logger.i("结果", "庄赢aaaa" + (poker.getBanker1() % 13 >= 10 ? 0 : poker.getBanker1() % 13));
            Logger.i("结果", "庄赢bbbb" + (poker.getBanker2() % 13 >= 10 ? 0 : poker.getBanker2() % 13));
            Logger.i("结果", "庄赢cccc" + (poker.getBanker3() % 13 >= 10 ? 0 : poker.getBanker3() % 13));
            // A missing card is 0 and adds 0. Example: banker 1, 12, 0 gives 1 + 0 + 0 = 1, while
            // player 9, 22, 0 gives 9 + 9 = 18, which is 8, so the player animation starts.
            int bankerResult = (poker.getBanker1() % 13 >= 10 ? 0 : poker.getBanker1() % 13) + (poker.getBanker2() % 13 >= 10 ? 0 : poker.getBanker2() % 13) + (poker.getBanker3() % 13 >= 10 ? 0 : poker.getBanker3() % 13);
            Logger.i("结果", "庄赢eeee" + bankerResult);
            bankerResult = bankerResult % 10;
            Logger.i("结果", "庄赢ffff" + bankerResult);
            int dragonTigerResult = (poker.getBacPlayer1() % 13 >= 10 ? 0 : poker.getBacPlayer1() % 13) + (poker.getBacPlayer2() % 13 >= 10 ? 0 : poker.getBacPlayer2() % 13) + (poker.getBacPlayer3() % 13 < 10 ? poker.getBacPlayer3() % 13 : 0);
            Logger.i("结果", "闲赢1111" + bankerResult + ":" + dragonTigerResult);
            dragonTigerResult = dragonTigerResult % 10;
            Logger.i("结果", "闲赢1111" + bankerResult + ":" + dragonTigerResult);


            if (bankerResult > dragonTigerResult) {
                Logger.i("结果", "庄赢" + bankerResult + ":" + dragonTigerResult);
                bankerResultAnim.startAnimation();
            } else if (bankerResult < dragonTigerResult) {
                Logger.i("结果", "闲赢" + bankerResult + ":" + dragonTigerResult);
                playerResultAnim.startAnimation();

            }
        }

    }

    //显示赢家
    public void showWinner() {
        // Compares the running totals left by revealPoker, revealAll, showFirstCards or the replay
        // branch of showResult. Equal totals, including 0 against 0, start no animation.
        Logger.i("结果", "showResult lock" + lock);
        synchronized (lock) {
            Logger.i("结果", "庄赢" + bankerPoints + ":" + playerPoints);
            if (bankerPoints > playerPoints) {
                Logger.i("结果", "庄赢" + bankerPoints + ":" + playerPoints);
                bankerResultAnim.startAnimation();
            } else if (bankerPoints < playerPoints) {
                Logger.i("结果", "闲赢" + bankerPoints + ":" + playerPoints);
                playerResultAnim.startAnimation();
            }
        }

    }

    // reset for next round
    public void resetRound() {
        // Ends the round: it fades the bottom out, clears all six cards and both placeholders,
        // cancels the card sets, stops both winner animations, slides the panels out and clears
        // every per-round flag and total, so the next startDealing runs again.
        bottomView.setVisibility(View.VISIBLE);
        bottomFadeOut.start();
        // 清除所有卡片背景
        bankerCard1View.setBackgroundResource(0);
        bankerCard2View.setBackgroundResource(0);
        bankerCard3View.setBackgroundResource(0);
        playerCard1View.setBackgroundResource(0);
        playerCard2View.setBackgroundResource(0);
        playerCard3View.setBackgroundResource(0);
        // 停止所有动画
        playerCardOutAnim.cancel();

        playerCardInAnim.cancel();
        bankerCardOutAnim.cancel();

        bankerCardInAnim.cancel();


        // setAnimation(null) drops any view Animation attached to the placeholder; the
        // AnimatorSets above are cancelled separately.
        playerReplenishView.setBackgroundResource(0);
        playerReplenishView.setAnimation(null);
        bankerReplenishView.setBackgroundResource(0);
        bankerReplenishView.setAnimation(null);


        playerResultAnim.stopAnimation();
        bankerResultAnim.stopAnimation();

        // 处理补牌动画的结束
        if (bankerReplenishPending) {
            // Only a placeholder that actually ran a third-card animation has its rotation reset.
            bankerReplenishPending = false;
            resetRotation(bankerReplenishView);
        }
        if (playerReplenishPending) {
            playerReplenishPending = false;
            resetRotation(playerReplenishView);
        }

        // 面板滑出动画
        leftSlideOut.start();
        // The panels slide from 0 back to the off-screen offsets set in setupAnimators.
        rightSlideOut.start();
        // 重置状态

        banker1Dealt = banker2Dealt = banker3Dealt = player1Dealt = player2Dealt = player3Dealt = false;
        bankerDrawThird = playerDrawThird = false;
        bankerPoints = playerPoints = 0;
        // The digits go straight to image 0 with no fade, since no point fade-out is started here.
        playerPointView.setImageResource(playerThemeIds[0]);
        bankerPointView.setImageResource(bankerThemeIds[0]);

        // Cleared last, so the next showPoker or startDealing begins a new round.
        dealStarted = false;
    }

    // 点数淡出结束后更新点数图片并淡入
    @Override
    public void onAnimationEnd(Animator animator) {
        // 处理点数视图的动画
        if (animator == playerPointFadeOut) {
            // Swaps the digit only when a point fade-out ends, then fades it back in. The image
            // index is the side's total at this moment, which has to be 0 to 9. Ends of the
            // slide-ins also reach this method and are ignored.
            playerPointView.setImageResource(playerThemeIds[playerPoints]);
            playerPointFadeIn.start();
        }
        if (animator == bankerPointFadeOut) {
            bankerPointView.setImageResource(bankerThemeIds[bankerPoints]);
            bankerPointFadeIn.start();
        }

    }


    // 清理资源
    @Override
    public void onDestroy() {
        // Listeners are removed before end() is called, because end() on a running animator fires
        // onAnimationEnd, which would otherwise set images on views that are about to be nulled.
        super.onDestroy();
        // 清理所有动画
        finishAnimatorSet(playerCardOutAnim);
        playerCardOutAnim = null;
        finishAnimatorSet(playerCardInAnim);
        playerCardInAnim = null;
        finishAnimatorSet(bankerCardOutAnim);
        bankerCardOutAnim = null;
        finishAnimatorSet(bankerCardInAnim);
        bankerCardInAnim = null;

        finishAnimator(bottomFadeIn);
        bottomFadeIn = null;
        finishAnimator(bottomFadeOut);
        bottomFadeOut = null;
        finishAnimator(leftSlideIn);
        leftSlideIn = null;
        finishAnimator(leftSlideBounce);
        leftSlideBounce = null;
        finishAnimator(leftSlideOut);
        leftSlideOut = null;
        finishAnimator(rightSlideIn);
        rightSlideIn = null;
        finishAnimator(rightSlideBounce);
        rightSlideBounce = null;
        finishAnimator(rightSlideOut);
        rightSlideOut = null;
        finishAnimator(playerPointFadeIn);
        playerPointFadeIn = null;
        finishAnimator(playerPointFadeOut);
        playerPointFadeOut = null;
        finishAnimator(bankerPointFadeIn);
        bankerPointFadeIn = null;
        finishAnimator(bankerPointFadeOut);
        bankerPointFadeOut = null;


        // 清理视图引用
        bottomView = null;
        // View and activity references are dropped so the destroyed fragment no longer holds its
        // layout.
        leftLayout = null;
        rightLayout = null;
        playerCard1View = null;
        playerCard2View = null;
        playerCard3View = null;
        bankerReplenishView = null;
        playerReplenishView = null;
        bankerCard1View = null;
        bankerCard2View = null;
        bankerCard3View = null;
        playerPointView = null;
        bankerPointView = null;
        activity = null;
    }

    // 结束单个动画并移除监听器
    private void finishAnimator(ObjectAnimator anim) {
        // Null-safe. Removing the listeners first keeps end() from reaching this fragment's
        // onAnimationEnd.
        if (anim != null) {
            anim.removeAllListeners();
            anim.end();
        }
    }

    /**
     * AnimatorSet version of finishAnimator, with the same null check and the same order.
     */
    private void finishAnimatorSet(AnimatorSet set) {
        if (set != null) {
            set.removeAllListeners();
            set.end();

        }
    }

    /**
     * For view Animations: it clears the listener before cancelling.
     */
    private void finishAnimation(Animation anim) {
        if (anim != null) {
            anim.setAnimationListener(null);
            anim.cancel();
        }
    }

    /**
     * Start, cancel and repeat need no handling; only the end of a point fade-out matters.
     */
    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
