/*
 * Shows one round of a player hand and a banker hand of up to three cards each: cards are dealt
 * into PokerView widgets, turned face up with fade and flip animations, added to running point
 * totals, and the winner is shown. Updates enter through dealPoker, initMipai, showPoker,
 * handleOpenFlags and rotateCardFromList, and the three large-card buttons rotate a card and send
 * its angle through NetFacade. Slots 0 to 5 (player second card, banker first, player first,
 * banker second, player third, banker third) index pokerOpened, cardShown, dealtFlags and
 * cardImages. prepareAnimations must run, after layout, before any slide or fade animator is used.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.ca.dg.databinding.MipaiFragmentBinding;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.ca.dg.activity.MiPaiBaccaratActivity;
import com.game.dg.app.AppState;
import com.ca.dg.model.Poker;
import com.ca.dg.model.PokerParams;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.test.CardFlipHelper;
import com.ca.http.util.BitmapScaler;
import com.ca.http.util.Logger;
import com.ca.http.util.ToastUtil;
import com.ca.dg.view.custom.other.PokerView;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MiPaiFragment extends BaseFragment implements Animator.AnimatorListener, View.OnClickListener {


    /**
     * Bottom bar that slides up from below on open and back down; its slide distance is set in
     * prepareAnimations.
     */
    ImageView bottomImage;

    /**
     * Player-side panel, slid in from the left on open and out again in closeShowPoker.
     */
    RelativeLayout leftLayout;

    RelativeLayout rightLayout;
    /**
     * Container for the three large card views and their buttons; dealCard shows it for a card
     * with canMiPai true, hidePokerView hides it again.
     */
    RelativeLayout mipaiLayout;


    ObjectAnimator bottomUpAnimator;
    ObjectAnimator bottomDownAnimator;
    ObjectAnimator leftInAnimator;
    ObjectAnimator leftOutAnimator;
    ObjectAnimator rightInAnimator;
    ObjectAnimator rightOutAnimator;
    ObjectAnimator pointFadeOutAnimator;
    ObjectAnimator pointFadeInAnimator;
    ObjectAnimator bankerFadeInAnimator;
    ObjectAnimator bankerFadeOutAnimator;


    /**
     * Pixel sizes for cards, computed in initViews from design sizes; the large pair is replaced
     * by the measured size of mipaiPokerView1 after its first layout.
     */
    int cardWidthSmall;
    int cardHeightSmall;
    int cardWidthMid;
    int cardHeightLarge;
    int cardWidthLarge;

    private ImageView playerPointImage;
    private ImageView bankerPointImage;
    private ImageView playerCard2;
    private ImageView playerCard3;


    private ImageView bankerCard1;
    private ImageView bankerCard3;
    private ImageView bankerCard2;

    private Button mipaiButton1;
    private Button slotButton1;
    private Button slotButton2;
    private Button slotButton3;
    private Button slotButton4;
    private Button slotButton5;

    private Button mipaiButton1Field;

    private Button mipaiButton2;
    private Button mipaiButton3;

    /**
     * Small table views, one per slot 0 to 5; pokerViews lists them in slot order before the three
     * large views.
     */
    private PokerView playerPokerView2;
    private PokerView playerPokerView1;
    private PokerView bankerPokerView1;
    private PokerView playerPokerView3;
    private PokerView bankerPokerView2;
    private PokerView bankerPokerView3;

    /**
     * Large card views used when one side handles its own cards; they sit at pokerViews 6 to 8 and
     * carry the slot index plus 12.
     */
    private PokerView mipaiPokerView2;
    private PokerView mipaiPokerView1;
    private PokerView mipaiPokerView3;

    private Handler handler;
    private ImageView leftBg;
    private ImageView rightBg;
    private ImageView rightOtherBg;
    /**
     * Indexed like pokerViews; only entries 6 to 8, the three large-card buttons, are shown,
     * hidden or clicked by this code.
     */
    private Button[] buttons;
    /**
     * Slot order 0 to 5 for the table views, then 6 to 8 for the large views, so rotateCard and
     * rotateCardFromList can reach any card by one index.
     */
    private PokerView[] pokerViews;
    /**
     * Per slot, whether the card counts as opened; set by the open handlers and read by
     * onCardFlipped to decide which cards follow.
     */
    private boolean[] pokerOpened;
    /**
     * Rotation in degrees for each pokerViews entry, raised in steps of 90 and sent out with each
     * button tap.
     */
    private float[] pokerRotations;

    private ImageView playerCard1;
    /**
     * Card values of the current round; every face lookup reads pokerImageIds at one of its
     * getters, and dealPoker and showPoker use it to skip repeated first-round updates.
     */
    private Poker currentPoker;
    private ImageView vsImage;
    private Animation vsAnimation;
    private Animation winAnimation;
    private ImageView whoWinImage;
    /**
     * One drawable shared by playerWinRotate and bankerWinRotate; it is set as the background of
     * whichever side won and stopped on its first frame on close.
     */
    private AnimationDrawable winRotateDrawable;
    private ImageView playerWinRotate;
    private ImageView bankerWinRotate;
    private Button openButton;
    private MipaiFragmentBinding binding;
    private OpenPokerListener openListener;
    /**
     * Face images in slot order (playerCard1, bankerCard1, playerCard2, bankerCard2, playerCard3,
     * bankerCard3), so animateCard can place a face by slot index.
     */
    private ImageView[] cardImages;

    /**
     * Chains the intro and point animations. Only leftInAnimator, leftOutAnimator,
     * pointFadeOutAnimator and bankerFadeOutAnimator register this fragment, so only their ends
     * arrive here. When leftIn ends the vs image appears and zooms; when a point image has faded
     * out its drawable is swapped to the current total and it fades back in, so the number changes
     * while it is invisible.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator == leftInAnimator) {
            vsImage.setAlpha(1);
            vsImage.startAnimation(vsAnimation);
        }
        Logger.e(TAG, "onAnimationEnd " + animator);
        if (animator == pointFadeOutAnimator) {
            // playerPoint stays in 0 to 9 because showPointValue and computePoints reduce it
            // modulo 10, so the lookup stays inside the 14-entry array.
            playerPointImage.setImageResource(playerPointIds[playerPoint]);
            pointFadeInAnimator.start();
        }


        if (animator == bankerFadeOutAnimator) {
            bankerPointImage.setImageResource(bankerPointIds[bankerPoint]);
            bankerFadeInAnimator.start();
        }
    }


    @Override
    public void onAnimationStart(Animator animator) {

    }


    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    public View rootView;
    /**
     * Card drawables indexed by the card values held in Poker: entries 1 to 52 are card faces,
     * entry 53 is the image shown on a card before it turns, and entry 0 has no drawable; a card
     * value of 0 means no card.
     */
    public static int[] pokerImageIds = {0, R.drawable.pk_1, R.drawable.pk_2, R.drawable.pk_3,
            R.drawable.pk_4, R.drawable.pk_5, R.drawable.pk_6, R.drawable.pk_7, R.drawable.pk_8,
            R.drawable.pk_9, R.drawable.pk_10, R.drawable.pk_11, R.drawable.pk_12, R.drawable.pk_13,
            R.drawable.pk_14, R.drawable.pk_15, R.drawable.pk_16, R.drawable.pk_17, R.drawable.pk_18,
            R.drawable.pk_19, R.drawable.pk_20, R.drawable.pk_21, R.drawable.pk_22, R.drawable.pk_23,
            R.drawable.pk_24, R.drawable.pk_25, R.drawable.pk_26, R.drawable.pk_27, R.drawable.pk_28,
            R.drawable.pk_29, R.drawable.pk_30, R.drawable.pk_31, R.drawable.pk_32, R.drawable.pk_33,
            R.drawable.pk_34, R.drawable.pk_35, R.drawable.pk_36, R.drawable.pk_37, R.drawable.pk_38,
            R.drawable.pk_39, R.drawable.pk_40, R.drawable.pk_41, R.drawable.pk_42, R.drawable.pk_43,
            R.drawable.pk_44, R.drawable.pk_45, R.drawable.pk_46, R.drawable.pk_47, R.drawable.pk_48,
            R.drawable.pk_49, R.drawable.pk_50, R.drawable.pk_51, R.drawable.pk_52, R.drawable.pk_vir_53};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_mipai, container, false);

        // Binds the already inflated layout and gives it the table model keyed by
        // AppState.getMaxBet().
        binding = DataBindingUtil.bind(rootView);
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
        Logger.i(TAG, "oncreatFramgent");
        // The host activity must be a MiPaiBaccaratActivity, or this cast throws
        // ClassCastException.
        miPaiActivity = (MiPaiBaccaratActivity) getActivity();
        initViews();
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
        // Created during onCreateView, on the main thread, so postDelayed work from showAllOpened
        // runs there; onDestroyView removes pending posts.
        handler = new Handler();
        return rootView;
    }

    /**
     * Used for runOnUiThread, bitmap decoding and clearData; clearAnimators sets it to null.
     */
    private MiPaiBaccaratActivity miPaiActivity;


    private ImageView leftOtherBg;
    int offsetY;

    /**
     * Looks up every view, sizes the cards, wires the three large-card buttons to onClick, builds
     * the slot-indexed arrays and registers the layout listeners that later size the large cards
     * and start the intro.
     */
    private void initViews() {
        // AutoUtils scales design sizes to the screen: small cards from 190 by 264 across the
        // width, large cards from 363 by 503 along the height until layout gives their real size.
        cardWidthSmall = AutoUtils.getPercentWidthSize(190);
        cardHeightSmall = AutoUtils.getPercentWidthSize(264);
        cardWidthMid = AutoUtils.getPercentWidthSize(131);
        offsetY = AutoUtils.getPercentWidthSize(182);
        cardWidthLarge = AutoUtils.getPercentHeightSize(363);
        cardHeightLarge = AutoUtils.getPercentHeightSize(503);


        bottomImage = rootView.findViewById(R.id.bottom);
        playerWinRotate = rootView.findViewById(R.id.player_win_rotate);
        bankerWinRotate = rootView.findViewById(R.id.banker_win_rotate);


        leftLayout = rootView.findViewById(R.id.left);
        rightLayout = rootView.findViewById(R.id.right);


        playerPointImage = rootView.findViewById(R.id.player_point);
        bankerPointImage = rootView.findViewById(R.id.banker_point);
        vsImage = rootView.findViewById(R.id.vs);
        // Kept invisible until the left panel has slid in; onAnimationEnd then brings it back.
        vsImage.setAlpha(0);
        whoWinImage = rootView.findViewById(R.id.who_win);

        playerCard1 = rootView.findViewById(R.id.playerP1);
        playerCard2 = rootView.findViewById(R.id.playerP2);
        playerCard3 = rootView.findViewById(R.id.playerP3);

        bankerCard1 = rootView.findViewById(R.id.bankerP1);
        bankerCard2 = rootView.findViewById(R.id.bankerP2);
        bankerCard3 = rootView.findViewById(R.id.bankerP3);

        leftBg = rootView.findViewById(R.id.left_bg);
        rightBg = rootView.findViewById(R.id.right_bg);
        rightOtherBg = rootView.findViewById(R.id.right_other_bg);
        leftOtherBg = rootView.findViewById(R.id.left_other_bg);

        mipaiLayout = (RelativeLayout) rootView.findViewById(R.id.mipai_rl);


        playerPokerView1 = (PokerView) rootView.findViewById(R.id.pokerPlayer1);
        playerPokerView2 = (PokerView) rootView.findViewById(R.id.pokerPlayer2);
        playerPokerView3 = rootView.findViewById(R.id.pokerPlayer3);

        bankerPokerView1 = rootView.findViewById(R.id.pokerBanker1);
        bankerPokerView2 = rootView.findViewById(R.id.pokerBanker2);
        bankerPokerView3 = rootView.findViewById(R.id.pokerBanker3);

        mipaiPokerView1 = rootView.findViewById(R.id.poker_mipai1);
        mipaiPokerView2 = rootView.findViewById(R.id.poker_mipai2);
        mipaiPokerView3 = rootView.findViewById(R.id.poker_mipai3);

        mipaiButton1Field = (Button) rootView.findViewById(R.id.button_mipai1);
        mipaiButton2 = rootView.findViewById(R.id.button_mipai2);
        mipaiButton3 = rootView.findViewById(R.id.button_mipai3);
        // These three buttons reach onClick, which turns the large card by 90 degrees and reports
        // the angle.
        mipaiButton1Field.setOnClickListener(this);
        mipaiButton2.setOnClickListener(this);
        mipaiButton3.setOnClickListener(this);
        mipaiLayout.setOnClickListener(this);
        // A click listener makes the layout clickable, so taps on it are consumed and do not reach
        // views behind; this empty listener replaces the fragment, so onClick never gets the
        // layout itself.
        mipaiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Waits for the first layout pass where mipaiPokerView1 has a height, takes its measured
        // size as the large card size and removes itself; a card dealt large before then uses the
        // AutoUtils estimate.
        mipaiPokerView1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mipaiPokerView1.getHeight() != 0) {
                    cardWidthLarge = mipaiPokerView1.getWidth();
                    cardHeightLarge = mipaiPokerView1.getHeight();
                    mipaiPokerView1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        cardImages = new ImageView[]{playerCard1, bankerCard1, playerCard2, bankerCard2, playerCard3, bankerCard3};
        // Copies the pokerOpenedInit values once; later writes go to this array, not to those
        // fields.
        pokerOpened = new boolean[]{pokerOpenedInit0, pokerOpenedInit1, pokerOpenedInit2,
                pokerOpenedInit3, pokerOpenedInit4, pokerOpenedInit5,
                pokerOpenedInit6, pokerOpenedInit7, pokerOpenedInit8};
        buttons = new Button[]{mipaiButton1, slotButton1, slotButton2, slotButton3, slotButton4,
                slotButton5,
                mipaiButton1Field, mipaiButton2, mipaiButton3};
        pokerRotations = new float[]{rotation0, rotation1, rotation2, rotation3, rotation4,
                rotation5, rotation6, rotation7, rotation8};
        pokerViews = new PokerView[]{playerPokerView1,
                bankerPokerView1,
                playerPokerView2,
                bankerPokerView2, playerPokerView3, bankerPokerView3,
                mipaiPokerView1,
                mipaiPokerView2,
                mipaiPokerView3,
        };
        // Not removed after use, so it runs on every layout pass; the animationsPrepared flag
        // inside prepareAnimations lets only the first call with a context do the work.
        bottomImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                prepareAnimations();
            }
        });

        // Shown by dealCard for a large card and hidden once that card's opening finishes; a tap
        // turns the large cards over at once.
        openButton = (Button) rootView.findViewById(R.id.button_open);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPokers();
            }
        });


    }

    /**
     * If the first large view holds a foreground image, the two first-round cards are turned
     * together; otherwise the third-card view is turned if it holds one. Either way the activity
     * is then asked to clearData.
     */
    private void openPokers() {
        if (mipaiPokerView1.getForeImage() != null) {
            mipaiPokerView1.flipCard();
            mipaiPokerView2.flipCard();
            miPaiActivity.clearData();
        } else if (mipaiPokerView3.getForeImage() != null) {
            mipaiPokerView3.flipCard();
            miPaiActivity.clearData();
        }
    }

    /**
     * Clears the three large card views, which also hides their buttons and the container.
     */
    private void resetPokerViews() {
        hidePokerView(mipaiPokerView1);
        hidePokerView(mipaiPokerView2);
        hidePokerView(mipaiPokerView3);
    }

    /**
     * Drops the view's bitmaps, resets its index, actual index and canMiPai flag, and hides it;
     * every call also hides all three large-card buttons and the container.
     */
    private void hidePokerView(PokerView pokerView) {
        pokerView.setLeftBgImage(null);
        pokerView.setForeImage(null);
        pokerView.setIndex(0);
        pokerView.setAutualIndex(0);
        pokerView.setCanMiPai(false);
        pokerView.setBgLeftImageNoFinger(null);
        pokerView.setVisibility(View.GONE);
        mipaiButton1Field.setVisibility(View.GONE);
        mipaiButton2.setVisibility(View.GONE);
        mipaiButton3.setVisibility(View.GONE);
        mipaiLayout.setVisibility(View.GONE);
    }

    /**
     * Builds every slide and fade animator once and starts the intro. It must run after layout,
     * since the bottom slide distance comes from a measured width.
     */
    public void prepareAnimations() {
        if (!animationsPrepared) {

            // Returns before animationsPrepared is set, so a call made while detached leaves the
            // next layout pass to try again.
            if (getContext() == null) {
                return;
            }
            vsAnimation = AnimationUtils.loadAnimation(miPaiActivity, R.anim.vs_zoom);
            winAnimation = AnimationUtils.loadAnimation(miPaiActivity, R.anim.win_zoom);
            winRotateDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.win_rotate_anim);
            // When the win banner's zoom ends, the rotating drawable starts behind the winning
            // side: 1 for banker, 2 for player; for 0, a tie, nothing more happens.
            winAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (whoWinState == 1) {
                        bankerWinRotate.setVisibility(View.VISIBLE);
                        bankerWinRotate.setBackground(winRotateDrawable);
                        winRotateDrawable.start();
                    } else if (whoWinState == 2) {
                        playerWinRotate.setVisibility(View.VISIBLE);
                        playerWinRotate.setBackground(winRotateDrawable);
                        winRotateDrawable.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            Logger.i(TAG, "getcontext11:" + getActivity()+" attachActivity = "+miPaiActivity);
            pokerMoveAnimation = AnimationUtils.loadAnimation(miPaiActivity, R.anim.poker_move);

            // The bottom bar's measured width is used as its slide distance, and the bar is moved
            // off by that much before the slide-up starts.
            int bottomHeight = bottomImage.getWidth();
            bottomImage.setTranslationY(bottomHeight);
            bottomUpAnimator = ObjectAnimator.ofFloat(bottomImage, "translationY", bottomHeight, 0);
            bottomUpAnimator.setDuration(400);


            bottomDownAnimator = ObjectAnimator.ofFloat(bottomImage, "translationY", 0, bottomHeight);
            bottomDownAnimator.setDuration(400);


            // 602 design pixels scaled to the screen; both panels start that far off-screen on
            // their own side.
            int width = AutoUtils.getPercentWidthSize(602);

            leftLayout.setTranslationX(-width);
            leftInAnimator = ObjectAnimator.ofFloat(leftLayout, "translationX", -width, 0);
            leftInAnimator.setDuration(400);
            // Registering the fragment lets onAnimationEnd show the vs image once the left panel
            // is in place.
            leftInAnimator.addListener(this);


            leftOutAnimator = ObjectAnimator.ofFloat(leftLayout, "translationX", 0, -width);
            leftOutAnimator.setDuration(600);
            leftOutAnimator.addListener(this);


            rightLayout.setTranslationX(width);
            // No duration is set for rightInAnimator, so it runs for the ValueAnimator default of
            // 300 ms.
            rightInAnimator = ObjectAnimator.ofFloat(rightLayout, "translationX", width, 0);
            rightOutAnimator = ObjectAnimator.ofFloat(rightLayout, "translationX", 0, width);
            rightOutAnimator.setDuration(600);

            // Point images fade in 300 ms each; only the fade-out animators notify the fragment,
            // which swaps the image and starts the matching fade-in.
            pointFadeInAnimator = ObjectAnimator.ofFloat(playerPointImage, "alpha", 0, 1);
            pointFadeInAnimator.setDuration(300);


            pointFadeOutAnimator = ObjectAnimator.ofFloat(playerPointImage, "alpha", 1, 0);
            pointFadeOutAnimator.setDuration(300);
            pointFadeOutAnimator.addListener(this);


            bankerFadeInAnimator = ObjectAnimator.ofFloat(bankerPointImage, "alpha", 0, 1);
            bankerFadeInAnimator.setDuration(300);

            bankerFadeOutAnimator = ObjectAnimator.ofFloat(bankerPointImage, "alpha", 1, 0);
            bankerFadeOutAnimator.setDuration(300);
            bankerFadeOutAnimator.addListener(this);


            // The intro starts before the flag is set, inside the same call, so it runs once per
            // fragment.
            startOpenAnimation();
            animationsPrepared = true;
        }
    }

    /**
     * 开始开场动画
     */
    public void startOpenAnimation() {
        // Needs the animators from prepareAnimations. Start times are staggered: bottom bar at 0
        // ms, left panel after 300 ms, right panel after 500 ms.
        bottomUpAnimator.start();

        leftInAnimator.setStartDelay(300);
        leftInAnimator.start();

        rightInAnimator.setStartDelay(500);
        rightInAnimator.start();
        Logger.i(TAG, "openpoker");
        opened = true;

        // The listener is told as soon as the animators have been started, not when they finish.
        if (openListener != null) {
            openListener.onPokerOpened();
        }
    }

    public void setOpenPokerListener(OpenPokerListener openListener) {
        this.openListener = openListener;
    }

    /**
     * Callback for the moment startOpenAnimation starts the intro, set by the host through
     * setOpenPokerListener.
     */
    public interface OpenPokerListener {
        void onPokerOpened();
    }

    ObjectAnimator resultAnimator;
    Animation resultAnimation;
    /**
     * Per slot 0 to 5, whether the last openValues entry for that slot was above zero; filled by
     * parseOpenFlags.
     */
    boolean[] openFlags = new boolean[6];
    /**
     * Per slot 0 to 5, whether that card's value has already been added to the totals, so
     * showPointValue adds each card once.
     */
    boolean[] dealtFlags = new boolean[6];
    /**
     * Point images for the player side, indexed by point value; entries 0 to 9 are reachable after
     * the modulo 10.
     */
    public int[] blueResultIds = {
            R.drawable.result_blue_0,
            R.drawable.result_blue_1,
            R.drawable.result_blue_2,
            R.drawable.result_blue_3,
            R.drawable.result_blue_4,
            R.drawable.result_blue_5,
            R.drawable.result_blue_6,
            R.drawable.result_blue_7,
            R.drawable.result_blue_8,
            R.drawable.result_blue_9,
            R.drawable.result_blue_10,
            R.drawable.result_blue_11,
            R.drawable.result_blue_12,
            R.drawable.result_blue_13
    };

    /**
     * Point images for the banker side, indexed the same way as blueResultIds.
     */
    public int[] redResultIds = {
            R.drawable.result_red_0,
            R.drawable.result_red_1,
            R.drawable.result_red_2,
            R.drawable.result_red_3,
            R.drawable.result_red_4,
            R.drawable.result_red_5,
            R.drawable.result_red_6,
            R.drawable.result_red_7,
            R.drawable.result_red_8,
            R.drawable.result_red_9,
            R.drawable.result_red_10,
            R.drawable.result_red_11,
            R.drawable.result_red_12,
            R.drawable.result_red_13
    };

    private int[] playerPointIds = blueResultIds;
    private int bankerWinId = R.drawable.banker_win;
    private int playerWinId = R.drawable.player_win;
    /**
     * Winner chosen by showResult: 0 tie, 1 banker, 2 player; read when the win banner's zoom
     * ends.
     */
    private int whoWinState = 0;
    private int[] bankerPointIds = redResultIds;
    /**
     * Running totals 0 to 9, built card by card in showPointValue and replaced by full-hand totals
     * in computePoints.
     */
    private int playerPoint = 0;
    private int bankerPoint = 0;
    /**
     * Values copied into pokerRotations in initViews.
     */
    private float rotation0 = 0;
    private float rotation2 = 0;
    private float rotation4 = 0;
    private float rotation1 = 0;
    private float rotation3 = 0;
    private float rotation5 = 0;
    private float rotation6 = 0;
    private float rotation7 = 0;
    private float rotation8 = 0;
    /**
     * Values copied into pokerOpened in initViews.
     */
    private boolean pokerOpenedInit0 = false;
    private boolean pokerOpenedInit1 = false;
    private boolean pokerOpenedInit2 = false;
    private boolean pokerOpenedInit3 = false;
    private boolean pokerOpenedInit4 = false;
    private boolean pokerOpenedInit5 = false;
    private boolean pokerOpenedInit6 = false;
    private boolean pokerOpenedInit7 = false;
    private boolean pokerOpenedInit8 = false;
    /**
     * Set by setLeftCard when the matching face image is flipped; onCardFlipped reads the four
     * first-round flags to skip cards already shown as images.
     */
    private boolean playerCard1Flag = false;
    private boolean playerCard2Flag = false;
    private boolean playerCard3Flag = false;
    private boolean bankerCard1Flag = false;
    private boolean bankerCard2Flag = false;
    private boolean bankerCard3Flag = false;
    private String TAG = "mipai";
    private boolean animationsPrepared = false;
    /**
     * Once-per-round guards: fourAllFlag for flipAllCards and twoAllFlag for flipTwoCards.
     */
    private boolean fourAllFlag = false;
    /**
     * Guards in showPoker so each third card's image is flipped once: A for the banker, B for the
     * player.
     */
    private boolean miPaiFlagA = false;
    private boolean miPaiFlagB = false;
    /**
     * From dealPoker. When showFlag is set, banker cards follow once the player pair or player
     * third card is opened; when showFlag2 is set, player cards follow the banker's the same way.
     */
    private boolean showFlag = false;
    private boolean showFlag2 = false;
    /**
     * Set true by startOpenAnimation; left for the host to read.
     */
    public boolean opened = false;
    /**
     * Which side's cards go to the large views in the round; rotateCard, onClick and
     * handleOpenFlags test the player flag first.
     */
    private boolean playerMiPaiFlag = false;
    private boolean bankerMiPaiFlag = false;
    private boolean twoAllFlag = false;
    /**
     * Loaded in prepareAnimations.
     */
    Animation pokerMoveAnimation;

    /**
     * Stops every animator except the two slide-out ones, which are left to finish, and drops each
     * reference, along with the main views and the activity.
     * After this, methods that touch those fields fail.
     */
    private void clearAnimators() {
        cancelAnimator(bottomUpAnimator);
        bottomUpAnimator = null;
        cancelAnimator(bottomDownAnimator);
        bottomDownAnimator = null;
        cancelAnimator(leftInAnimator);
        leftInAnimator = null;
        leftOutAnimator.removeAllListeners();
        leftOutAnimator = null;

        cancelAnimator(rightInAnimator);
        rightInAnimator = null;
        rightOutAnimator.removeAllListeners();
        rightOutAnimator = null;
        cancelAnimator(pointFadeInAnimator);
        pointFadeInAnimator = null;
        cancelAnimator(pointFadeOutAnimator);
        pointFadeOutAnimator = null;

        cancelAnimator(bankerFadeInAnimator);
        bankerFadeInAnimator = null;

        cancelAnimator(bankerFadeOutAnimator);
        bankerFadeOutAnimator = null;

        bottomImage = null;

        leftLayout = null;
        rightLayout = null;


        playerCard1 = null;
        playerCard2 = null;
        playerCard3 = null;
        bankerCard1 = null;
        bankerCard2 = null;
        bankerCard3 = null;


        playerPointImage = null;
        bankerPointImage = null;

        miPaiActivity = null;
    }

    /**
     * Hides the large views and zeroes the points, the rotation and opened fields and the
     * once-only guards; currentPoker, cardShown, dealtFlags and the arrays built in initViews keep
     * their values.
     */
    private void resetState() {
        resetPokerViews();
        playerPoint = 0;
        bankerPoint = 0;
        rotation0 = 0;
        rotation2 = 0;
        rotation4 = 0;
        rotation1 = 0;
        rotation3 = 0;
        rotation5 = 0;
        rotation6 = 0;
        rotation7 = 0;
        rotation8 = 0;
        pokerOpenedInit0 = false;
        pokerOpenedInit2 = false;
        pokerOpenedInit4 = false;

        pokerOpenedInit1 = false;
        pokerOpenedInit3 = false;
        pokerOpenedInit5 = false;
        pokerOpenedInit6 = false;
        pokerOpenedInit7 = false;
        pokerOpenedInit8 = false;
        rotation0 = 0;
        rotation1 = 0;
        rotation2 = 0;
        rotation3 = 0;
        rotation4 = 0;
        rotation5 = 0;
        rotation6 = 0;
        rotation7 = 0;
        rotation8 = 0;
        pokerOpenedInit0 = false;
        pokerOpenedInit1 = false;
        pokerOpenedInit2 = false;
        pokerOpenedInit3 = false;
        pokerOpenedInit4 = false;
        pokerOpenedInit5 = false;
        pokerOpenedInit6 = false;
        pokerOpenedInit7 = false;
        pokerOpenedInit8 = false;
        fourAllFlag = false;
        twoAllFlag = false;
        miPaiFlagA = false;
        miPaiFlagB = false;
        showFlag = false;
        showFlag2 = false;
        playerMiPaiFlag = false;
        bankerMiPaiFlag = false;
    }

    /**
     * Turns every card still face down, replaces the running totals with totals from the table's
     * card data, shows both point images and plays the win banner for the higher side.
     */
    public void showResult(PublicBeanProto.Table table) {
        try {


            // Turning cards first lets animateCard add their values; computePoints then overwrites
            // the totals with values from the full hand, so the point images show the final
            // result.
            flipRemainingCards();
            computePoints(table);
            playerPointImage.setImageResource(playerPointIds[playerPoint]);
            bankerPointImage.setImageResource(bankerPointIds[bankerPoint]);
            Logger.e(TAG, "showResult:" + bottomDownAnimator);
            whoWinImage.setAlpha(1f);
            // Example: banker 7 and player 5 gives the banker image and state 1; 6 and 6 gives the
            // tie image and state 0.
            if (bankerPoint > playerPoint) {
                whoWinImage.setImageResource(bankerWinId);
                if (winAnimation != null && whoWinImage != null) {
                    whoWinImage.startAnimation(winAnimation);
                }
                whoWinState = 1;
            } else if (bankerPoint == playerPoint) {
                whoWinImage.setImageResource(R.drawable.tie_win);
                whoWinImage.startAnimation(winAnimation);
                whoWinState = 0;
            } else {
                whoWinImage.setImageResource(playerWinId);
                whoWinImage.startAnimation(winAnimation);
                whoWinState = 2;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Slides both panels out, stops the win rotation, hides the vs and winner images, resets both
     * points to 0 and then drops the animators. Once clearAnimators has run, leftOutAnimator is
     * null, so a second call does nothing.
     */
    public void closeShowPoker() {

        if (leftOutAnimator != null) {

            leftOutAnimator.start();
            rightOutAnimator.start();
            winRotateDrawable.stop();
            winRotateDrawable.selectDrawable(0);//停止在第一张
            playerWinRotate.setVisibility(View.INVISIBLE);
            bankerWinRotate.setVisibility(View.INVISIBLE);
            vsImage.setAlpha(0);
            whoWinImage.setAlpha(0);


            Logger.e(TAG, "closeShowPoker");
            bankerPoint = 0;
            playerPoint = 0;
            playerPointImage.setImageResource(playerPointIds[0]);
            bankerPointImage.setImageResource(bankerPointIds[0]);
            clearAnimators();
        }
    }

    /**
     * Takes one update of the round's cards. The two flags say whether each side's cards turn face
     * up at once; the two MiPai flags say which side's first two or third card goes to the large
     * views with canMiPai true.
     */
    public void dealPoker(final Poker newPoker, final boolean bankerMiPai, final boolean playerMiPai, final boolean showFlag1, final boolean showFlag2) {
        Logger.i(TAG, "showmipai1:" + currentPoker);

        // Once a round has cards, an update without third cards is ignored, so repeated
        // first-round updates do not deal again.
        if (currentPoker != null) {
            if (newPoker.getBanker3() == 0 && newPoker.getBacPlayer3() == 0) {
                Logger.i(TAG, "showmipai1:不执行");
                return;
            }
        }

        currentPoker = newPoker;
        this.showFlag = showFlag1;
        this.showFlag2 = showFlag2;
        Logger.i(TAG, "showmipai1:不执行");
        playerMiPaiFlag = playerMiPai;
        bankerMiPaiFlag = bankerMiPai;
        Logger.i(TAG, "showmipai1:" + showFlag + ";;" + this.showFlag2);
        // Both sides turn at once: the four first cards go face down to the table views and
        // flipAllCards turns them immediately; a later update deals any third card not yet opened
        // and flipTwoCards turns it.
        if (showFlag1 && showFlag2) {
            if ((newPoker.getBanker3() == 0 && newPoker.getBacPlayer3() == 0) && (!pokerOpened[0]
                    && !pokerOpened[1]) && (!pokerOpened[2] && !pokerOpened[3])) {
                // Slot 0 takes the player's second card and slot 2 the first, matching the order
                // used everywhere else in this code.
                dealCard(playerPokerView1, 0, pokerImageIds[newPoker.getBacPlayer2()], false);
                dealCard(playerPokerView2, 2, pokerImageIds[newPoker.getBacPlayer1()], false);
                dealCard(bankerPokerView1, 1, pokerImageIds[newPoker.getBanker1()], false);
                dealCard(bankerPokerView2, 3, pokerImageIds[newPoker.getBanker2()], false);

                flipAllCards();

            } else {

                if (newPoker.getBanker3() != 0 && !pokerOpened[5]) {
                    dealCard(bankerPokerView3, 5, pokerImageIds[newPoker.getBanker3()], false);
                }
                if (newPoker.getBacPlayer3() != 0 && !pokerOpened[4]) {
                    dealCard(playerPokerView3, 4, pokerImageIds[newPoker.getBacPlayer3()], false);
                }


                flipTwoCards(bankerMiPai, playerMiPai);
            }

        } else {
            // First round with nothing opened: the side named by playerMiPai, or else by
            // bankerMiPai, goes to the large views; the other side goes face down to the table
            // views.
            if ((newPoker.getBanker3() == 0 && newPoker.getBacPlayer3() == 0) && (!pokerOpened[0]
                    && !pokerOpened[1]) && (!pokerOpened[2] && !pokerOpened[3])) {

                if (playerMiPai) {
                    dealCard(mipaiPokerView1, 0, pokerImageIds[newPoker.getBacPlayer2()], true);
                    dealCard(mipaiPokerView2, 2, pokerImageIds[newPoker.getBacPlayer1()], true);
                    dealCard(bankerPokerView1, 1, pokerImageIds[newPoker.getBanker1()], false);
                    dealCard(bankerPokerView2, 3, pokerImageIds[newPoker.getBanker2()], false);
                } else {
                    dealCard(playerPokerView1, 0, pokerImageIds[newPoker.getBacPlayer2()], false);
                    dealCard(playerPokerView2, 2, pokerImageIds[newPoker.getBacPlayer1()], false);

                    if (bankerMiPai) {
                        dealCard(mipaiPokerView1, 1, pokerImageIds[newPoker.getBanker1()], true);
                        dealCard(mipaiPokerView2, 3, pokerImageIds[newPoker.getBanker2()], true);
                    } else {
                        dealCard(bankerPokerView1, 1, pokerImageIds[newPoker.getBanker1()], false);
                        dealCard(bankerPokerView2, 3, pokerImageIds[newPoker.getBanker2()], false);
                    }

                }

                // A sound plays when either side has cards in the large views.
                if (playerMiPai || bankerMiPai) {
                    MusicController.sendState(R.raw.bm_please, getContext());
                }

            } else if (newPoker.getBanker3() != 0 || newPoker.getBacPlayer3() != 0) {
                if (!playerMiPai && !bankerMiPai) {
                    if (newPoker.getBacPlayer3() != 0 && !pokerOpened[4]) {
                        dealCard(playerPokerView3, 4, pokerImageIds[newPoker.getBacPlayer3()], false);
                    }
                    if (newPoker.getBanker3() != 0 && !pokerOpened[5]) {
                        dealCard(bankerPokerView3, 5, pokerImageIds[newPoker.getBanker3()], false);
                    }
                } else if (playerMiPai) {
                    if (newPoker.getBacPlayer3() != 0 && !pokerOpened[4]) {
                        Logger.i("帮别人开牌了", "setPoker(pokerMipai3, 4, pokerArray[newPoker.getBacPlayer3()], true);");

                        dealCard(mipaiPokerView3, 4, pokerImageIds[newPoker.getBacPlayer3()], true);

                        if (newPoker.getBanker3() != 0 && !pokerOpened[5]) {
                            dealCard(bankerPokerView3, 5, pokerImageIds[newPoker.getBanker3()], false);
                        }
                    } else {
                        Logger.i("帮别人开牌了", "if (newPoker.getBanker3() != 0 && !arrayOpen[5]) {");
                        if (newPoker.getBanker3() != 0 && !pokerOpened[5]) {
                            dealCard(bankerPokerView3, 5, pokerImageIds[newPoker.getBanker3()], false);
                            if (showFlag1) {
                                flipTwoCards(bankerMiPai, playerMiPai);
                            }
                        }
                    }
                } else {
                    if (newPoker.getBanker3() != 0 && !pokerOpened[5]) {
                        dealCard(mipaiPokerView3, 5, pokerImageIds[newPoker.getBanker3()], true);
                        Logger.i("帮别人开牌了", "setPoker(pokerMipai3, 5, pokerArray[newPoker.getBanker3()], true);");
                        if (newPoker.getBacPlayer3() != 0 && !pokerOpened[4]) {
                            dealCard(playerPokerView3, 4, pokerImageIds[newPoker.getBacPlayer3()], false);
                        }
                    } else {
                        Logger.i("帮别人开牌了", "if (newPoker.getBacPlayer3() != 0 && !arrayOpen[4]) {");
                        if (newPoker.getBacPlayer3() != 0 && !pokerOpened[4]) {
                            dealCard(playerPokerView3, 4, pokerImageIds[newPoker.getBacPlayer3()], false);
                            if (showFlag2) {
                                Logger.i("pathpath", " 没有人有闲3 咪牌权限 直接开 闲3 中等牌 正面");
                                flipTwoCards(bankerMiPai, playerMiPai);
                            }
                        }
                    }
                }

            }
        }


    }

    /**
     * Rebuilds a round already in progress, for instance when the screen opens mid-round.
     * openValues holds per-slot open counts and pokerFlags the rotation of slots 0 to 3; both
     * arrays need at least six entries.
     */
    public void initMipai(Poker poker, String[] openValues, String[] pokerFlags, boolean playerMiPai, boolean bankerMiPai, boolean showFlag) {

        Logger.i(TAG, "initmipai:" + poker.toString());
        Logger.i(TAG, "initmipai:" + openValues);

        // Blank rotation entries become "0", so Float.parseFloat below reads 0 instead of
        // throwing.
        for (int i = 0; i < pokerFlags.length; i++) {
            if (pokerFlags[i] == null || pokerFlags[i].trim().isEmpty()) {
                pokerFlags[i] = "0";
            }
        }
        currentPoker = poker;
        // Each of the first six openValues must be an integer string, or Integer.parseInt throws
        // NumberFormatException.
        parseOpenFlags(openValues);
        if (showFlag) {
            initShowPoker(poker);
        } else {
            if (playerMiPai) {
                // A pair that is already fully open is flipped straight into its face images, with
                // its points added when each flip finishes; otherwise the pair is dealt again.
                if (openFlags[0] && openFlags[2]) {
                    setLeftCard(playerCard1, pokerImageIds[poker.getBacPlayer2()], () -> showPointValue(0));
                    setLeftCard(playerCard2, pokerImageIds[poker.getBacPlayer1()], () -> showPointValue(2));
                    pokerOpened[0] = true;
                    pokerOpened[2] = true;
                } else {
                    dealCard(mipaiPokerView1, 0, pokerImageIds[poker.getBacPlayer2()], true);
                    dealCard(mipaiPokerView2, 2, pokerImageIds[poker.getBacPlayer1()], true);
                }

                if (openFlags[1] && openFlags[3]) {
                    setLeftCard(bankerCard1, pokerImageIds[poker.getBanker1()], () -> showPointValue(1));
                    setLeftCard(bankerCard2, pokerImageIds[poker.getBanker2()], () -> showPointValue(3));
                    pokerOpened[1] = true;
                    pokerOpened[3] = true;
                } else {
                    // The other side's cards are dealt to the table views, face up if their flag
                    // says so, and get back their saved rotation.
                    dealCard(bankerPokerView1, 1, pokerImageIds[poker.getBanker1()], false, openFlags[1]);
                    dealCard(bankerPokerView2, 3, pokerImageIds[poker.getBanker2()], false, openFlags[3]);
                    pokerRotations[1] = Float.parseFloat(pokerFlags[1]);
                    pokerViews[1].setRotation(pokerRotations[1]);
                    pokerRotations[3] = Float.parseFloat(pokerFlags[3]);
                    pokerViews[3].setRotation(pokerRotations[3]);
                }
            } else if (bankerMiPai) {


                if (openFlags[1] && openFlags[3]) {
                    setLeftCard(bankerCard1, pokerImageIds[poker.getBanker1()], () -> showPointValue(1));
                    setLeftCard(bankerCard2, pokerImageIds[poker.getBanker2()], () -> showPointValue(3));
                    pokerOpened[1] = true;
                    pokerOpened[3] = true;
                } else {
                    dealCard(mipaiPokerView1, 1, pokerImageIds[poker.getBanker1()], true);
                    dealCard(mipaiPokerView2, 3, pokerImageIds[poker.getBanker2()], true);
                }

                if (openFlags[0] && openFlags[2]) {
                    setLeftCard(playerCard1, pokerImageIds[poker.getBacPlayer2()], () -> showPointValue(0));
                    setLeftCard(playerCard2, pokerImageIds[poker.getBacPlayer1()], () -> showPointValue(2));
                    pokerOpened[0] = true;
                    pokerOpened[2] = true;
                } else {
                    dealCard(playerPokerView1, 0, pokerImageIds[poker.getBacPlayer2()], false, openFlags[0]);
                    dealCard(playerPokerView2, 2, pokerImageIds[poker.getBacPlayer1()], false, openFlags[2]);
                    pokerRotations[0] = Float.parseFloat(pokerFlags[0]);
                    pokerViews[0].setRotation(pokerRotations[0]);
                    pokerRotations[2] = Float.parseFloat(pokerFlags[2]);
                    pokerViews[2].setRotation(pokerRotations[2]);


                }
            } else {
                if (openFlags[0] && openFlags[2]) {
                    setLeftCard(playerCard1, pokerImageIds[poker.getBacPlayer2()], () -> showPointValue(0));
                    setLeftCard(playerCard2, pokerImageIds[poker.getBacPlayer1()], () -> showPointValue(2));
                    pokerOpened[0] = true;
                    pokerOpened[2] = true;
                } else {
                    dealCard(playerPokerView1, 0, pokerImageIds[poker.getBacPlayer2()], false, openFlags[0]);
                    dealCard(playerPokerView2, 2, pokerImageIds[poker.getBacPlayer1()], false, openFlags[2]);
                    pokerRotations[0] = Float.parseFloat(pokerFlags[0]);
                    pokerViews[0].setRotation(pokerRotations[0]);
                    pokerRotations[2] = Float.parseFloat(pokerFlags[2]);
                    pokerViews[2].setRotation(pokerRotations[2]);


                }

                if (openFlags[1] && openFlags[3]) {
                    setLeftCard(bankerCard1, pokerImageIds[poker.getBanker1()], () -> showPointValue(1));
                    setLeftCard(bankerCard2, pokerImageIds[poker.getBanker2()], () -> showPointValue(3));
                    pokerOpened[1] = true;
                    pokerOpened[3] = true;
                } else {
                    dealCard(bankerPokerView1, 1, pokerImageIds[poker.getBanker1()], false, openFlags[1]);
                    dealCard(bankerPokerView2, 3, pokerImageIds[poker.getBanker2()], false, openFlags[3]);
                    pokerRotations[1] = Float.parseFloat(pokerFlags[1]);
                    pokerViews[1].setRotation(pokerRotations[1]);
                    pokerRotations[3] = Float.parseFloat(pokerFlags[3]);
                    pokerViews[3].setRotation(pokerRotations[3]);
                }

            }

            // Same prompt sound as in dealPoker when either side has cards in the large views.
            if (playerMiPai || bankerMiPai) {
                MusicController.sendState(R.raw.bm_please, getContext());
            }

        }

        Logger.i(TAG, "initmipai:" + openValues[4] + ";" + openValues[5]);
        // A third card with an open count above 0 is flipped into its face image; otherwise it is
        // dealt to the large view if its side has them, or face down to its table view.
        if (poker.getBacPlayer3() > 0) {
            if (Integer.parseInt(openValues[4]) > 0) {
                setLeftCard(playerCard3, pokerImageIds[poker.getBacPlayer3()], null);
            } else {
                Logger.i(TAG, "initmipai22222:" + openValues[4] + ";" + openValues[5]);
                if (playerMiPai) {
                    dealCard(mipaiPokerView3, 4, pokerImageIds[poker.getBacPlayer3()], playerMiPai);
                } else {
                    dealCard(playerPokerView3, 4, pokerImageIds[poker.getBacPlayer3()], false);
                }
            }
        }

        if (poker.getBanker3() > 0) {
            if (Integer.parseInt(openValues[5]) > 0) {
                Logger.i(TAG, "initmipai333333:" + openValues[4] + ";" + openValues[5]);
                setLeftCard(bankerCard3, pokerImageIds[poker.getBanker3()], null);
            } else {
                Logger.i(TAG, "initmipai444444:" + openValues[4] + ";" + openValues[5]);
                if (bankerMiPai) {
                    dealCard(mipaiPokerView3, 5, pokerImageIds[poker.getBanker3()], bankerMiPai);
                } else {
                    dealCard(bankerPokerView3, 5, pokerImageIds[poker.getBanker3()], false);
                }
            }
        }


    }

    /**
     * Flips the four first-round face images from the card values and adds each card to the
     * totals; dealtFlags stops a card already counted from counting twice.
     */
    public void initShowPoker(Poker newPoker) {
        Logger.i(TAG, "initShowPoker:" + currentPoker + ";");
        setLeftCard(playerCard1, pokerImageIds[newPoker.getBacPlayer2()], null);
        setLeftCard(playerCard2, pokerImageIds[newPoker.getBacPlayer1()], null);
        setLeftCard(bankerCard1, pokerImageIds[newPoker.getBanker1()], null);
        setLeftCard(bankerCard2, pokerImageIds[newPoker.getBanker2()], null);
        showPointValue(0);
        showPointValue(1);
        showPointValue(2);
        showPointValue(3);
    }

    /**
     * Same round guard as dealPoker. A first-round update flips all four table images from the
     * face-down image. A third-card update shows each third card once, guarded by miPaiFlagA and
     * miPaiFlagB.
     */
    public void showPoker(Poker newPoker) {

        Logger.i(TAG, "showpoker:" + currentPoker + ";");
        if (currentPoker != null && newPoker.getBanker3() == 0 && newPoker.getBacPlayer3() == 0) {
            return;
        }


        currentPoker = newPoker;
        if (newPoker.getBanker3() == 0 && newPoker.getBacPlayer3() == 0) {

            // Each image starts on the card-back drawable and CardFlipHelper flips it to the face;
            // cardShown is set first so a later animateCard for that slot does nothing.
            playerCard1.setImageResource(R.drawable.pk_vir_53);
            cardShown[0] = true;
            CardFlipHelper.flipImageResource(miPaiActivity, playerCard1, pokerImageIds[newPoker.getBacPlayer2()]);

            playerCard2.setImageResource(R.drawable.pk_vir_53);
            cardShown[2] = true;
            CardFlipHelper.flipImageResource(miPaiActivity, playerCard2, pokerImageIds[newPoker.getBacPlayer1()]);

            bankerCard1.setImageResource(R.drawable.pk_vir_53);
            cardShown[1] = true;
            CardFlipHelper.flipImageResource(miPaiActivity, bankerCard1, pokerImageIds[newPoker.getBanker1()]);

            bankerCard2.setImageResource(R.drawable.pk_vir_53);
            cardShown[3] = true;
            CardFlipHelper.flipImageResource(miPaiActivity, bankerCard2, pokerImageIds[newPoker.getBanker2()]);

            showPointValue(0);
            showPointValue(1);
            showPointValue(2);
            showPointValue(3);
        } else if (newPoker.getBanker3() != 0 || newPoker.getBacPlayer3() != 0) {
            if (newPoker.getBacPlayer3() != 0 && !miPaiFlagB) {
                setLeftCard(playerCard3, pokerImageIds[newPoker.getBacPlayer3()], null);
                miPaiFlagB = true;
                showPointValue(4);
            }
            if (newPoker.getBanker3() != 0 && !miPaiFlagA) {
                setLeftCard(bankerCard3, pokerImageIds[newPoker.getBanker3()], null);
                miPaiFlagA = true;
                showPointValue(5);
            }
        }

    }

    /**
     * Any value above 0 counts as open: "2" and "1" give true, "0" and "-1" give false.
     */
    private void parseOpenFlags(String[] values) {
        openFlags[0] = Integer.parseInt(values[0]) > 0;
        openFlags[1] = Integer.parseInt(values[1]) > 0;
        openFlags[2] = Integer.parseInt(values[2]) > 0;
        openFlags[3] = Integer.parseInt(values[3]) > 0;
        openFlags[4] = Integer.parseInt(values[4]) > 0;
        openFlags[5] = Integer.parseInt(values[5]) > 0;
    }

    /**
     * 翻开所有牌
     */
    public void flipAllCards() {
        Logger.i(TAG, "转牌fourall:" + fourAllFlag);
        // Turns the four first-round table views that hold a foreground image, once per round, and
        // sets the table model's countdown to 0.
        if (!fourAllFlag) {
            if (playerPokerView2.getForeImage() != null) {
                playerPokerView2.setIsFanPai(true);
                playerPokerView2.invalidate();
                animateCard(playerPokerView2, 2, pokerImageIds[currentPoker.getBacPlayer1()]);
            }
            if (playerPokerView1.getForeImage() != null) {
                playerPokerView1.setIsFanPai(true);
                playerPokerView1.invalidate();
                animateCard(playerPokerView1, 0, pokerImageIds[currentPoker.getBacPlayer2()]);
            }
            if (bankerPokerView2.getForeImage() != null) {
                bankerPokerView2.setIsFanPai(true);
                bankerPokerView2.invalidate();
                animateCard(bankerPokerView2, 3, pokerImageIds[currentPoker.getBanker2()]);
            }
            if (bankerPokerView1.getForeImage() != null) {
                bankerPokerView1.setIsFanPai(true);
                bankerPokerView1.invalidate();
                animateCard(bankerPokerView1, 1, pokerImageIds[currentPoker.getBanker1()]);
            }

            AppState.getTableModels().get(AppState.getMaxBet()).setCountDown(0);
            fourAllFlag = true;
        }
    }

    /**
     * Turns the third-card table views, once per round; a side whose cards are in the large views
     * is skipped, and each turned slot is marked opened first.
     */
    public void flipTwoCards(boolean bankerMiPai, boolean playerMiPai) {

        Logger.i(TAG, "转牌twoall:" + twoAllFlag);
        if (!twoAllFlag) {

            if (!pokerOpened[4] && playerPokerView3.getForeImage() != null && !playerMiPai) {
                pokerOpened[4] = true;
                playerPokerView3.setIsFanPai(true);
                playerPokerView3.invalidate();
                animateCard(playerPokerView3, 4, pokerImageIds[currentPoker.getBacPlayer3()]);
            }
            if (!pokerOpened[5] && bankerPokerView3.getForeImage() != null && !bankerMiPai) {
                Logger.i("pathpath", "arrayOpen[5] = true 这里被调用");
                pokerOpened[5] = true;
                bankerPokerView3.setIsFanPai(true);
                bankerPokerView3.invalidate();
                animateCard(bankerPokerView3, 5, pokerImageIds[currentPoker.getBanker3()]);
            }

            AppState.getTableModels().get(AppState.getMaxBet()).setCountDown(0);

            twoAllFlag = true;
        }

    }

    /**
     * Marks first-round cards as opened from an update of open counts and sets their views'
     * isFanPai flag; unlike the other openers it starts no fade animation.
     */
    public void handleOpenFlags(final String[] openValues) {

        parseOpenFlags(openValues);
        // openFlags is parsed on the calling thread before the view work is posted to the
        // activity's UI thread.
        miPaiActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // For the player's large views, mipaiPokerView1 stands for slot 0 and
                // mipaiPokerView2 for slot 2, while the banker's cards are the table views; the
                // banker branch below swaps the roles.
                if (playerMiPaiFlag) {
                    if (!(pokerOpened[0] && pokerOpened[2])) {

                        if (mipaiPokerView1.getForeImage() != null && openFlags[0]) {
                            pokerOpened[0] = true;
                            mipaiPokerView1.setIsFanPai(true);
                            mipaiPokerView1.invalidate();
                            Logger.i("开开开", "第一张咪牌开");
                        }
                        if (mipaiPokerView2.getForeImage() != null && openFlags[2]) {
                            pokerOpened[2] = true;
                            mipaiPokerView2.setIsFanPai(true);
                            mipaiPokerView2.invalidate();
                            Logger.i("开开开", "第er张咪牌开");
                        }
                    }

                    if (!(pokerOpened[1] && pokerOpened[3])) {
                        if (!pokerOpened[1] && bankerPokerView1.getForeImage() != null && openFlags[1]) {
                            pokerOpened[1] = true;
                            bankerPokerView1.setIsFanPai(true);
                            bankerPokerView1.invalidate();
                        }
                        if (!pokerOpened[3] && bankerPokerView2.getForeImage() != null && openFlags[3]) {
                            pokerOpened[3] = true;
                            bankerPokerView2.setIsFanPai(true);
                            bankerPokerView2.invalidate();
                        }
                    }
                } else if (bankerMiPaiFlag) {
                    if (!(pokerOpened[1] && pokerOpened[3])) {
                        if (!pokerOpened[1] && mipaiPokerView1.getForeImage() != null && openFlags[1]) {
                            pokerOpened[1] = true;
                            mipaiPokerView1.setIsFanPai(true);
                            mipaiPokerView1.invalidate();
                            Logger.i("开开开", "第 2 1张咪牌开");
                        }
                        if (!pokerOpened[3] && mipaiPokerView2.getForeImage() != null && openFlags[3]) {
                            pokerOpened[3] = true;
                            Logger.i("开开开", "第 2 2张咪牌开");
                            mipaiPokerView2.setIsFanPai(true);
                            mipaiPokerView2.invalidate();
                        }

                    }

                    if (!(pokerOpened[0] && pokerOpened[2])) {
                        if (!pokerOpened[0] && playerPokerView1.getForeImage() != null && openFlags[0]) {
                            pokerOpened[0] = true;
                            playerPokerView1.setIsFanPai(true);
                            playerPokerView1.invalidate();
                        }
                        if (!pokerOpened[2] && playerPokerView2.getForeImage() != null && openFlags[2]) {
                            pokerOpened[2] = true;
                            playerPokerView2.setIsFanPai(true);
                            playerPokerView2.invalidate();
                        }
                    }
                } else {
                    if (!pokerOpened[0] && playerPokerView1.getForeImage() != null && openFlags[0]) {
                        pokerOpened[0] = true;
                        playerPokerView1.setIsFanPai(true);
                        playerPokerView1.invalidate();
                    }
                    if (!pokerOpened[2] && playerPokerView2.getForeImage() != null && openFlags[2]) {
                        pokerOpened[2] = true;
                        playerPokerView2.setIsFanPai(true);
                        playerPokerView2.invalidate();
                    }
                    if (!pokerOpened[1] && bankerPokerView1.getForeImage() != null && openFlags[1]) {
                        pokerOpened[1] = true;
                        bankerPokerView1.setIsFanPai(true);
                        bankerPokerView1.invalidate();
                    }
                    if (!pokerOpened[3] && bankerPokerView2.getForeImage() != null && openFlags[3]) {
                        pokerOpened[3] = true;
                        bankerPokerView2.setIsFanPai(true);
                        bankerPokerView2.invalidate();
                    }
                }
            }
        });

    }


    /**
     * Applies one card update given as a list: slot index, open flag text, rotation text and a
     * PokerParams JSON. A rotation above the stored one turns the card by one 90 degree step;
     * otherwise the update may open the card and then moves its drawn image.
     */
    public void rotateCardFromList(final List list) {


        int index = Integer.parseInt(list.get(0).toString());
        String openFlag = list.get(1).toString();
        float rotation = 0;
        Logger.i(TAG, "rotate:" + rotation);
        // Blank rotation text leaves the rotation at 0, so such an update never rotates.
        if (!list.get(2).toString().trim().isEmpty()) {
            rotation = Float.parseFloat(list.get(2).toString());
        }
        PokerParams pokerParam = JSON.parseObject(list.get(3).toString(), PokerParams.class);
        Logger.i(TAG, "pokerParam11:" + pokerParam.toString());

        // Example: stored 90 and incoming 180 turns the view to 180; stored 180 and incoming 180
        // moves on to the open and image steps.
        if (pokerRotations[index] < rotation) {
            rotateCardDelayed(index);
        } else {
            Logger.i("牌顺序 开牌信息", "1009: " + index + "  " + openFlag);
            // Only the exact text "true" opens the card; opening a third card first turns any
            // first-round cards still face down.
            if ("true".equals(openFlag)) {
                Logger.i(TAG, "miPaiIng22:" + openFlag + ";;;" + "true".equals(openFlag));
                if (index == 4 || index == 5) {
                    flipAllCards();


                }
                showPointValue(index);
                pokerViews[index].setIsFanPai(true);
                pokerViews[index].invalidate();
                onCardFlipped(index);

            }
            // The card's direction becomes the position of hotName in PokerView.HOT_NAMES; a null
            // or unmatched name leaves it as it was.
            String hotName = pokerParam.getHotName();
            if (pokerViews[index] != null) {

                pokerViews[index].showForeImage();
                for (int i = 0; i < PokerView.HOT_NAMES.length; i++) {
                    if (hotName != null) {
                        if (hotName.equals(PokerView.HOT_NAMES[i])) {
                            pokerViews[index].setDirection(i);
                        }
                    }
                }
                // With a touch point, the foreground image is hidden and the view redraws from
                // that point.
                if (pokerParam.getMousePoint() != null) {
                    pokerViews[index].hideForeImage();
                    pokerViews[index].setXandY(pokerParam.getMousePoint());
                    pokerViews[index].invalidate();
                }
            }
        }
    }


    /**
     * Forces every card in the round open. Large views still closed are turned and, 1500 ms later,
     * cleared while the squeezing side's face images are set directly; table views still closed
     * are turned with the normal fade.
     */
    public void showAllOpened() {

        // Nothing is dealt before the first update, so there is nothing to open.
        if (currentPoker == null) {
            return;
        }
        Logger.i(TAG, "MiKaiAll11 :" + pokerOpened[0] + ";" + pokerOpened[1] + ";" + pokerOpened[2] + ";" + pokerOpened[3] + ";" + pokerOpened[4] + ";" + pokerOpened[5]);
        if (playerMiPaiFlag || bankerMiPaiFlag) {
            boolean haveMiPai = false;
            if (mipaiPokerView1 != null && mipaiPokerView1.getForeImage() != null && !mipaiPokerView1.isFanPai()) {
                mipaiPokerView1.setIsFanPai(true);
                mipaiPokerView1.invalidate();
                haveMiPai = true;
            }

            if (mipaiPokerView2 != null && mipaiPokerView2.getForeImage() != null && !mipaiPokerView2.isFanPai()) {
                mipaiPokerView2.setIsFanPai(true);
                mipaiPokerView2.invalidate();
                haveMiPai = true;
            }
            if (mipaiPokerView3 != null && mipaiPokerView3.getForeImage() != null && !mipaiPokerView3.isFanPai()) {
                mipaiPokerView3.setIsFanPai(true);
                mipaiPokerView3.invalidate();
                haveMiPai = true;
            }

            if (haveMiPai) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetPokerViews();
                        if (playerMiPaiFlag) {
                            cardImages[0].setImageResource(pokerImageIds[currentPoker.getBacPlayer2()]);
                            cardImages[2].setImageResource(pokerImageIds[currentPoker.getBacPlayer1()]);
                            if (currentPoker.getBacPlayer3() > 0) {
                                // The third card's face goes through scaleBitmap, turned 90
                                // degrees and sized to a small card.
                                cardImages[4].setImageBitmap(scaleBitmap(pokerImageIds[currentPoker.getBacPlayer3()], cardWidthSmall, cardHeightSmall));
                            }
                        } else {
                            cardImages[1].setImageResource(pokerImageIds[currentPoker.getBanker1()]);
                            cardImages[3].setImageResource(pokerImageIds[currentPoker.getBanker2()]);
                            if (currentPoker.getBanker3() > 0) {
                                cardImages[5].setImageBitmap(scaleBitmap(pokerImageIds[currentPoker.getBanker3()], cardWidthSmall, cardHeightSmall));
                            }
                        }
                    }
                }, 1500);
            }
        }

        if (playerPokerView1 != null && playerPokerView1.getForeImage() != null && !playerPokerView1.isFanPai()) {
            playerPokerView1.setIsFanPai(true);
            playerPokerView1.invalidate();
            animateCard(playerPokerView1, 0, pokerImageIds[currentPoker.getBacPlayer2()]);
        }
        if (playerPokerView2 != null && playerPokerView2.getForeImage() != null && !playerPokerView2.isFanPai()) {
            playerPokerView2.setIsFanPai(true);
            playerPokerView2.invalidate();
            animateCard(playerPokerView2, 2, pokerImageIds[currentPoker.getBacPlayer1()]);
        }

        if (playerPokerView3 != null && playerPokerView3.getForeImage() != null && !playerPokerView3.isFanPai()) {
            playerPokerView3.setIsFanPai(true);
            playerPokerView3.invalidate();
            animateCard(playerPokerView3, 4, pokerImageIds[currentPoker.getBacPlayer3()]);
        }
        if (bankerPokerView1 != null && bankerPokerView1.getForeImage() != null && !bankerPokerView1.isFanPai()) {
            bankerPokerView1.setIsFanPai(true);
            bankerPokerView1.invalidate();
            animateCard(bankerPokerView1, 1, pokerImageIds[currentPoker.getBanker1()]);
        }

        if (bankerPokerView2 != null && bankerPokerView2.getForeImage() != null && !bankerPokerView2.isFanPai()) {
            bankerPokerView2.setIsFanPai(true);
            bankerPokerView2.invalidate();
            animateCard(bankerPokerView2, 3, pokerImageIds[currentPoker.getBanker2()]);

        }
        if (bankerPokerView3 != null && bankerPokerView3.getForeImage() != null && !bankerPokerView3.isFanPai()) {
            bankerPokerView3.setIsFanPai(true);
            bankerPokerView3.invalidate();
            animateCard(bankerPokerView3, 5, pokerImageIds[currentPoker.getBanker3()]);
        }

    }

    /**
     * Same as the table part of showAllOpened, run by showResult; any exception, such as from
     * views already set to null, is swallowed.
     */
    private void flipRemainingCards() {
        try {
            if (bankerPokerView2.getForeImage() != null && !bankerPokerView2.isFanPai()) {
                bankerPokerView2.setIsFanPai(true);
                bankerPokerView2.invalidate();
                animateCard(bankerPokerView2, 3, pokerImageIds[currentPoker.getBanker2()]);
            }
            if (bankerPokerView1.getForeImage() != null && !bankerPokerView1.isFanPai()) {
                bankerPokerView1.setIsFanPai(true);
                bankerPokerView1.invalidate();
                animateCard(bankerPokerView1, 1, pokerImageIds[currentPoker.getBanker1()]);
            }

            if (playerPokerView2.getForeImage() != null && !playerPokerView2.isFanPai()) {
                playerPokerView2.setIsFanPai(true);
                playerPokerView2.invalidate();
                animateCard(playerPokerView2, 2, pokerImageIds[currentPoker.getBacPlayer1()]);
            }
            if (playerPokerView1.getForeImage() != null && !playerPokerView1.isFanPai()) {
                playerPokerView1.setIsFanPai(true);
                playerPokerView1.invalidate();
                animateCard(playerPokerView1, 0, pokerImageIds[currentPoker.getBacPlayer2()]);
            }
            if (playerPokerView3.getForeImage() != null && !playerPokerView3.isFanPai()) {
                playerPokerView3.setIsFanPai(true);
                playerPokerView3.invalidate();
                animateCard(playerPokerView3, 4, pokerImageIds[currentPoker.getBacPlayer3()]);
            }
            if (bankerPokerView3.getForeImage() != null && !bankerPokerView3.isFanPai()) {
                bankerPokerView3.setIsFanPai(true);
                bankerPokerView3.invalidate();
                animateCard(bankerPokerView3, 5, pokerImageIds[currentPoker.getBanker3()]);
            }
        } catch (Exception e) {

        }


    }

    /**
     * Puts one card into a view. With canMiPai the card is large, face down, and opened by touch,
     * with its button and the open button shown; without it the card is small and opened through
     * setupSimpleCallback, face up at once when isFanPai is true.
     */
    public void dealCard(PokerView pokerView, int index, int resId, boolean canMiPai, boolean isFanPai) {
        // The actual index keeps the plain slot 0 to 5, while setIndex may get the slot plus 12;
        // the callbacks read the actual index to find the card.
        pokerView.setAutualIndex(index);
        if (canMiPai) {

            mipaiLayout.setVisibility(View.VISIBLE);
            // The foreground is the card-back image; the finger and plain face bitmaps lie under
            // it at the same large size.
            Bitmap foreBitmap = BitmapScaler.decodeScaledResource(getContext(), R.drawable.pk_vir_53, cardWidthLarge, cardHeightLarge);
            pokerView.setLeftBgImage(createBgWithFingers(resId, cardWidthLarge, cardHeightLarge));
            pokerView.setBgLeftImageNoFinger(createBgBitmap(resId, cardWidthLarge, cardHeightLarge));
            pokerView.setForeImage(foreBitmap);
            pokerView.setViewSize(cardWidthLarge, cardHeightLarge);


            // Slots 0 and 1 use button 6, 2 and 3 button 7, 4 and 5 button 8; adding 12 gives 12
            // to 17, which getPlayerButtonIndex maps back to the button.
            if (index == 0 || index == 1) {
                buttons[6].setVisibility(View.VISIBLE);
                index += 12;
            } else if (index == 2 || index == 3) {
                buttons[7].setVisibility(View.VISIBLE);
                index += 12;
            } else if (index == 4 || index == 5) {

                // A toast is shown when a third card goes large for a side whose MiPai flag is not
                // set; dealing still continues.
                if (index == 4 && !playerMiPaiFlag) {
                    ToastUtil.show("这里出错了 mPlayerMiPai");
                } else if (index == 5 && !bankerMiPaiFlag) {
                    ToastUtil.show("这里出错了 mBankerMiPai");

                }
                buttons[8].setVisibility(View.VISIBLE);
                index += 12;
            }

            openButton.setVisibility(View.VISIBLE);
            pokerView.setAlpha(1);
            pokerView.setIndex(index);
            pokerView.setCanMiPai(true);
            setupCallback(pokerView, index, resId);
            pokerView.invalidate();
        } else {
            Logger.i("pathpath", "path:1 6 2" + (pokerView.getVisibility() == View.VISIBLE));
            pokerView.setAlpha(1);

            // Small cards get the face with fingers as background, the plain face as the second
            // background, and the card back or the face itself as foreground.
            pokerView.setLeftBgImage(createFingerBitmap(resId));
            Bitmap fen = createCardBitmap(resId);
            pokerView.setBgLeftImageNoFinger(fen);
            Bitmap foreBitmap = null;
            if (isFanPai) {

                foreBitmap = BitmapScaler.decodeScaledResource(getContext(), resId, cardWidthSmall, cardHeightSmall);
                pokerView.setIsFanPai(true);

            } else {

                foreBitmap = BitmapScaler.decodeScaledResource(getContext(), R.drawable.pk_vir_53, cardWidthSmall, cardHeightSmall);
            }
            pokerView.setForeImage(foreBitmap);
            pokerView.setViewSize(cardWidthSmall, cardHeightSmall);
            pokerView.setIndex(index);
            pokerView.setCanMiPai(canMiPai);
            setupSimpleCallback(pokerView, index, resId);
            pokerView.invalidate();

        }
        pokerView.setVisibility(View.VISIBLE);
    }


    /**
     * Deals a card with isFanPai false, so a small card starts face down.
     */
    public void dealCard(PokerView pokerView, int index, int resId, boolean canMiPai) {
        dealCard(pokerView, index, resId, canMiPai, false);
    }

    /**
     * Card face decoded at small card size.
     */
    private Bitmap createCardBitmap(int bgImage) {
        return BitmapScaler.decodeScaledResource(miPaiActivity, bgImage, cardWidthSmall, cardHeightSmall);
    }

    /**
     * Card face decoded at the given size.
     */
    private Bitmap createBgBitmap(int bgImage, int width, int height) {
        return BitmapScaler.decodeScaledResource(miPaiActivity, bgImage, width, height);
    }

    /**
     * Draws the card face with the right finger image at its top-left corner and the left finger
     * image at its bottom-right. Example at 190 by 264: fingers are requested at 31 by 66 and the
     * left one is drawn from x 158, y 198.
     */
    private Bitmap createBgWithFingers(int bgImage, int width, int height) {

        Logger.i(TAG, "bgImage:" + bgImage);
        Bitmap bottom = BitmapScaler.decodeScaledResource(miPaiActivity, bgImage, width, height);
        Bitmap fingerLeft = BitmapScaler.decodeScaledResource(miPaiActivity, R.drawable.finger_left, width / 6, height / 4);
        Bitmap fingerRight = BitmapScaler.decodeScaledResource(miPaiActivity, R.drawable.finger_right, width / 6, height / 4);
        Logger.i(TAG, "bgImage:" + bottom);
        if (bottom == null) {
            bottom = BitmapScaler.decodeScaledResource(miPaiActivity, bgImage, width, height);
            fingerLeft = BitmapScaler.decodeScaledResource(miPaiActivity, R.drawable.finger_left, width / 6, height / 4);
            fingerRight = BitmapScaler.decodeScaledResource(miPaiActivity, R.drawable.finger_right, width / 6, height / 4);
        }
        // The result copies the face's size and bitmap config, so fingers are painted onto a new
        // bitmap rather than the decoded face.
        Bitmap resultBitmap = Bitmap.createBitmap(bottom.getWidth(),
                bottom.getHeight(), bottom.getConfig());
        Canvas cv = new Canvas(resultBitmap);
        Matrix matrix = new Matrix();
        cv.drawBitmap(bottom, matrix, null);
        cv.drawBitmap(fingerRight, 0, 0, null);
        cv.drawBitmap(fingerLeft, width * 5 / 6, height * 3 / 4, null);

        if (bottom != null && bottom.isRecycled()) {
            bottom.recycle();
        }

        if (fingerLeft != null && fingerLeft.isRecycled()) {
            fingerLeft.recycle();
        }
        if (fingerRight != null && fingerRight.isRecycled()) {
            fingerRight.recycle();
        }

        return resultBitmap;
    }

    /**
     * Face with fingers at small card size.
     */
    private Bitmap createFingerBitmap(int bgImage) {
        return createBgWithFingers(bgImage, cardWidthSmall, cardHeightSmall);
    }

    /**
     * Wires a large card view. When it reports drawing over, on the UI thread, the card is marked
     * opened and counted; a third card fades out after 1500 ms, and a first-round card waits for
     * its partner before both fade out. Touch down hides the card's button and touch up shows it.
     */
    private void setupCallback(final PokerView pokerView, final int index, final int resId) {
        pokerView.setCallBack(new PokerView.Callback2() {
            @Override
            public void onDrawOver() {
                miPaiActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        buttons[getPlayerButtonIndex(index)].setVisibility(View.INVISIBLE);

                        // Points are added only while the slot is not yet opened, so a repeated
                        // callback adds nothing.
                        if (!pokerOpened[pokerView.getAutualIndex()]) {

                            showPointValue(pokerView.getAutualIndex());
                        }
                        pokerOpened[pokerView.getAutualIndex()] = true;
                        // A finished third card hides the open button, clears the activity's data
                        // and fades into its face image; flipIndexes then runs.
                        if (pokerView.getAutualIndex() == 4 || pokerView.getAutualIndex() == 5) {
                            openButton.setVisibility(View.GONE);
                            miPaiActivity.clearData();
                            if (pokerView.getAutualIndex() == 4) {
                                animateCard(pokerView, pokerView.getAutualIndex(), pokerImageIds[currentPoker.getBacPlayer3()], 1500, 500, () -> {
                                    flipIndexes(pokerView.getAutualIndex());
                                }, null);
                            } else if (pokerView.getAutualIndex() == 5) {
                                animateCard(pokerView, pokerView.getAutualIndex(), pokerImageIds[currentPoker.getBanker3()], 1500, 500, () -> {
                                    flipIndexes(pokerView.getAutualIndex());
                                }, null);
                            }


                        } else if (pokerView.getAutualIndex() == 1 || pokerView.getAutualIndex() == 3) {

                            // Only when both slots of the pair are opened: two fades on the same
                            // large view place faces in slots 1 and 3, and the second fade's end
                            // calls flipIndexes.
                            if (pokerOpened[1] && pokerOpened[3]) {
                                miPaiActivity.clearData();
                                openButton.setVisibility(View.GONE);
                                animateCard(pokerView, 1, pokerImageIds[currentPoker.getBanker1()], 1500, 500, null, null);
                                animateCard(pokerView, 3, pokerImageIds[currentPoker.getBanker2()], 1500, 500, () -> {
                                    flipIndexes(1, 3);
                                }, null);

                            }
                        } else if (pokerView.getAutualIndex() == 2 || pokerView.getAutualIndex() == 0) {

                            if (pokerOpened[2] && pokerOpened[0]) {
                                openButton.setVisibility(View.GONE);
                                miPaiActivity.clearData();
                                animateCard(pokerView, 0, pokerImageIds[currentPoker.getBacPlayer2()], 1500, 500, null, null);
                                animateCard(pokerView, 2, pokerImageIds[currentPoker.getBacPlayer1()], 1500, 500, () -> {
                                    flipIndexes(0, 2);
                                }, null);
                            }

                        }
                    }
                });

            }

            @Override
            public void onTouchDown() {
                buttons[getPlayerButtonIndex(index)].setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTouchUp() {
                buttons[getPlayerButtonIndex(index)].setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs after a large card has faded: clears the large views, then turns the other side's
     * matching table cards when that side's show flag allows. Slot 1 or 3 leads to player slots 0
     * and 2, slot 0 or 2 to banker slots 1 and 3, slot 4 to banker slot 5 and slot 5 to player
     * slot 4.
     */
    private void flipIndexes(int... index) {
        resetPokerViews();
        if (index[0] == 1 || index[0] == 3) {
            if (showFlag2 && playerPokerView1.getForeImage() != null) {
                animateCard(playerPokerView1, 0, pokerImageIds[currentPoker.getBacPlayer2()]);
                animateCard(playerPokerView2, 2, pokerImageIds[currentPoker.getBacPlayer1()]);
            }
        } else if (index[0] == 0 || index[0] == 2) {
            if (showFlag && bankerPokerView1.getForeImage() != null) {
                animateCard(bankerPokerView1, 1, pokerImageIds[currentPoker.getBanker1()]);
                animateCard(bankerPokerView2, 3, pokerImageIds[currentPoker.getBanker2()]);
            }

        } else if (index[0] == 4) {
            if (currentPoker.getBanker3() != 0 && showFlag && bankerPokerView3.getForeImage() != null) {
                animateCard(bankerPokerView3, 5, pokerImageIds[currentPoker.getBanker3()]);
            }
        } else if (index[0] == 5) {
            if (currentPoker.getBacPlayer3() != 0 && showFlag2 && playerPokerView3.getForeImage() != null) {
                animateCard(playerPokerView3, 4, pokerImageIds[currentPoker.getBacPlayer3()]);
            }
        }
    }

    /**
     * Wires a small table card. When it reports drawing over, on the UI thread, the card is
     * counted once, a third card fades into its face image, and onCardFlipped marks the slot and
     * turns any cards that follow.
     */
    private void setupSimpleCallback(final PokerView pokerView, final int index, final int resId) {
        pokerView.setCallBack(new PokerView.Callback2() {
            @Override
            public void onTouchDown() {

            }

            @Override
            public void onTouchUp() {

            }

            @Override
            public void onDrawOver() {

                miPaiActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (!pokerOpened[index]) {
                            showPointValue(index);
                        }
                        if (index == 4) {
                            animateCard(playerPokerView3, 4, resId);
                        } else if (index == 5) {
                            animateCard(bankerPokerView3, 5, resId);
                        }
                        onCardFlipped(index);
                    }
                });

            }
        });
    }

    /**
     * Default fade: starts after 1000 ms and lasts 500 ms, with no callbacks.
     */
    public void animateCard(View pPokerView, int index, int resId) {
        animateCard(pPokerView, index, resId, 1000, 500, null, null);
    }

    public void animateCard(View pPokerView, int index, int resId, long startDelay, long duration, Runnable run, Runnable run2) {
        animateCard(pPokerView, index, resId, startDelay, duration, run, run2, true);
    }

    /**
     * Per slot 0 to 5, whether its face image has been shown or scheduled; animateCard runs once
     * per slot.
     */
    boolean[] cardShown = new boolean[6];

    /**
     * Fades a view from opaque to clear after startDelay over duration, then runs run, flips
     * cardImages[index] to the face with run2 as callback, and hides the view when hideView is
     * true. The slot's points are added at the start, before any delay.
     */
    public void animateCard(View pPokerView, int index, int resId, long startDelay, long duration, Runnable run, Runnable run2, boolean hideView) {
        if (cardShown[index]) {
            return;
        }
        cardShown[index] = true;
        showPointValue(index);
        Logger.i(TAG, "rotateyAnimRun：" + index);

        ObjectAnimator flipAnimation = ObjectAnimator.ofPropertyValuesHolder(pPokerView,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        flipAnimation.setDuration(duration);
        flipAnimation.setStartDelay(startDelay);
        flipAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Exceptions in the end steps are swallowed, for instance when views were set to
                // null while the fade ran.
                try {
                    if (run != null) {
                        run.run();
                    }
                    if (cardImages != null) {
                        setLeftCard(cardImages[index], resId, run2);
                    }

                    if (hideView) {

                        if (pPokerView != null) {
                            pPokerView.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        flipAnimation.start();
    }

    /**
     * Flips an image to a face with no callback.
     */
    private void showImage(ImageView imageView, int resId) {
        setLeftCard(imageView, resId, null);
    }

    /**
     * Shows a face in one of the six images and marks its slot as shown. Third-card images also
     * add their points and get the finger face as background before flipToDrawable; first-round
     * images start on the card back and flip through CardFlipHelper, with run2 called after.
     */
    private void setLeftCard(ImageView imageView, int resId, Runnable run2) {
        if (imageView == playerCard3 || imageView == bankerCard3) {
            if (imageView == playerCard3) {

                showPointValue(4);
                cardShown[4] = true;
                playerCard3Flag = true;
            } else if (imageView == bankerCard3) {

                showPointValue(5);
                cardShown[5] = true;
                bankerCard3Flag = true;
            }
            Bitmap bitmap = createFingerBitmap(resId);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            imageView.setBackground(bitmapDrawable);
            flipToDrawable(imageView, bitmapDrawable);
        } else {
            if (imageView == playerCard1) {
                playerCard1Flag = true;

                cardShown[0] = true;
            } else if (imageView == playerCard2) {
                playerCard2Flag = true;
                cardShown[2] = true;
            } else if (imageView == bankerCard1) {
                bankerCard1Flag = true;
                cardShown[1] = true;
            } else if (imageView == bankerCard2) {
                bankerCard2Flag = true;
                cardShown[3] = true;
            }
            imageView.setImageResource(R.drawable.pk_vir_53);
            CardFlipHelper.flipImageResource(miPaiActivity, imageView, resId, run2);
        }


    }

    /**
     * Marks a slot opened, then turns the cards that follow from it: the other card of a fully
     * opened pair, the first-round cards when a third card opens, and the other side's cards when
     * its show flag is set. With neither flag set, all four first-round cards turn once all are
     * opened.
     */
    public void onCardFlipped(int islocationThree) {
        if (islocationThree < pokerOpened.length) {
            pokerOpened[islocationThree] = true;
        }


        // A fully opened banker pair whose face images have not been flipped turns its two table
        // views; the else chain runs at most one of these four cases per call.
        if (pokerOpened[1] && pokerOpened[3] && !bankerCard1Flag && !bankerCard2Flag) {
            if (bankerPokerView2.getForeImage() != null) {
                bankerPokerView2.setIsFanPai(true);
                bankerPokerView2.invalidate();
                animateCard(bankerPokerView2, 3, pokerImageIds[currentPoker.getBanker2()]);

            }
            if (bankerPokerView1.getForeImage() != null) {
                bankerPokerView1.setIsFanPai(true);
                bankerPokerView1.invalidate();
                animateCard(bankerPokerView1, 1, pokerImageIds[currentPoker.getBanker1()]);
            }

        } else if (pokerOpened[0] && pokerOpened[2] && !playerCard1Flag && !playerCard2Flag) {
            if (playerPokerView2.getForeImage() != null) {
                playerPokerView2.setIsFanPai(true);
                playerPokerView2.invalidate();
                animateCard(playerPokerView2, 2, pokerImageIds[currentPoker.getBacPlayer1()]);
            }
            if (playerPokerView1.getForeImage() != null) {
                playerPokerView1.setIsFanPai(true);
                playerPokerView1.invalidate();
                animateCard(playerPokerView1, 0, pokerImageIds[currentPoker.getBacPlayer2()]);
            }
        } else if (pokerOpened[4]) {
            flipAllCards();
            if (playerPokerView3.getForeImage() != null) {
                playerPokerView3.setIsFanPai(true);
                playerPokerView3.invalidate();
                animateCard(playerPokerView3, 4, pokerImageIds[currentPoker.getBacPlayer3()]);
            }
        } else if (pokerOpened[5]) {
            flipAllCards();
            if (bankerPokerView3.getForeImage() != null) {
                bankerPokerView3.setIsFanPai(true);
                bankerPokerView3.invalidate();
                animateCard(bankerPokerView3, 5, pokerImageIds[currentPoker.getBanker3()]);
            }
        }


        Logger.i(TAG, "miKaiNoOneControl:::   " + showFlag + "  ;;;  " + showFlag2 + "  ;;;  " + islocationThree);
        // With showFlag2 set, the player's cards follow the banker's: the first pair when slots 1
        // and 3 are open, the third card when slot 5 is open.
        if (showFlag2) {

            if (pokerOpened[1] && pokerOpened[3]) {
                if (playerPokerView2.getForeImage() != null) {
                    playerPokerView2.setIsFanPai(true);
                    playerPokerView2.invalidate();
                    animateCard(playerPokerView2, 2, pokerImageIds[currentPoker.getBacPlayer1()]);
                }
                if (playerPokerView1.getForeImage() != null) {
                    playerPokerView1.setIsFanPai(true);
                    playerPokerView1.invalidate();
                    animateCard(playerPokerView1, 0, pokerImageIds[currentPoker.getBacPlayer2()]);
                }
            }

            if (pokerOpened[5]) {
                if (playerPokerView3.getForeImage() != null) {

                    playerPokerView3.setIsFanPai(true);
                    playerPokerView3.invalidate();
                    animateCard(playerPokerView3, 4, pokerImageIds[currentPoker.getBacPlayer3()]);
                }
            }


        }

        // With showFlag set, the banker's cards follow the player's in the same way.
        if (showFlag) {
            if (pokerOpened[0] && pokerOpened[2]) {
                if (bankerPokerView2.getForeImage() != null) {
                    bankerPokerView2.setIsFanPai(true);
                    bankerPokerView2.invalidate();
                    animateCard(bankerPokerView2, 3, pokerImageIds[currentPoker.getBanker2()]);
                }
                if (bankerPokerView1.getForeImage() != null) {
                    bankerPokerView1.setIsFanPai(true);
                    bankerPokerView1.invalidate();
                    animateCard(bankerPokerView1, 1, pokerImageIds[currentPoker.getBanker1()]);
                }
            }
            if (pokerOpened[4]) {
                if (bankerPokerView3.getForeImage() != null) {
                    bankerPokerView3.setIsFanPai(true);
                    bankerPokerView3.invalidate();
                    animateCard(bankerPokerView3, 5, pokerImageIds[currentPoker.getBanker3()]);
                }
            }
        }


        if (!showFlag2 && !showFlag) {
            if (pokerOpened[0] && pokerOpened[1] &&
                    pokerOpened[2] && pokerOpened[3]) {
                flipAllCards();
            }
        }


    }

    /**
     * Recomputes both totals from the table's card JSON; an empty string or unreadable JSON leaves
     * the totals as they are. A card adds value % 13 when that is below 10, else 0. Example:
     * player 9, 24, 0 gives 9 + 0 + 0 = 9; banker 20, 17 gives 7 + 4 = 11, so 1.
     */
    private void computePoints(PublicBeanProto.Table table) {

        if (table.getPoker() == null || table.getPoker().isEmpty()) {
            return;
        }
        Poker cardData = null;
        try {
            cardData = JSON.parseObject(table.getPoker(), Poker.class);
        } catch (Exception e) {
        }
        if (cardData == null) {
            return;
        }
        int playerTotal = 0;
        int bankerTotal = 0;

        if (cardData.getBacPlayer2() % 13 < 10) {
            playerTotal += cardData.getBacPlayer2() % 13;
        }
        if (cardData.getBanker1() % 13 < 10) {
            bankerTotal += cardData.getBanker1() % 13;
        }
        if (cardData.getBacPlayer1() % 13 < 10) {
            playerTotal += cardData.getBacPlayer1() % 13;
        }
        if (cardData.getBanker2() % 13 < 10) {
            bankerTotal += cardData.getBanker2() % 13;
        }
        if (cardData.getBacPlayer3() % 13 < 10) {
            playerTotal += cardData.getBacPlayer3() % 13;
        }
        if (cardData.getBanker3() % 13 < 10) {
            bankerTotal += cardData.getBanker3() % 13;
        }
        playerTotal = playerTotal % 10;
        bankerTotal = bankerTotal % 10;
        bankerPoint = bankerTotal;
        playerPoint = playerTotal;
    }

    /**
     * Adds one card to the running totals and updates both point images. Accepts slots 0 to 5 or
     * the offset values 12 to 17; dealtFlags makes repeat calls do nothing. Example: player at 7,
     * slot 2 with value 21 adds 21 % 13 = 8, giving 15 % 10 = 5.
     */
    private void showPointValue(int typeCard) {

        if (typeCard > 11) {
            typeCard -= 12;
        }

        if (dealtFlags[typeCard]) {
            return;
        }
        dealtFlags[typeCard] = true;
        switch (typeCard) {
            case 0:
                playerPoint += (currentPoker.getBacPlayer2() % 13) < 10 ? (currentPoker.getBacPlayer2() % 13) : 0;
                break;
            case 1:
                bankerPoint += (currentPoker.getBanker1() % 13) < 10 ? (currentPoker.getBanker1() % 13) : 0;
                break;
            case 2:
                playerPoint += (currentPoker.getBacPlayer1() % 13) < 10 ? (currentPoker.getBacPlayer1() % 13) : 0;
                break;
            case 3:
                bankerPoint += (currentPoker.getBanker2() % 13) < 10 ? (currentPoker.getBanker2() % 13) : 0;
                break;
            case 4:
                playerPoint += (currentPoker.getBacPlayer3() % 13) < 10 ? (currentPoker.getBacPlayer3() % 13) : 0;
                break;
            case 5:
                bankerPoint += (currentPoker.getBanker3() % 13) < 10 ? (currentPoker.getBanker3() % 13) : 0;
                break;
            default:
                break;
        }
        playerPoint = playerPoint % 10;
        bankerPoint = bankerPoint % 10;
        Logger.i(TAG, "pNum:" + playerPoint + ";" + bankerPoint);
        playerPointImage.setImageResource(playerPointIds[playerPoint]);
        bankerPointImage.setImageResource(bankerPointIds[bankerPoint]);
    }

    /**
     * Decodes a raw image resource at full size, turns it 90 degrees and scales it. The scale
     * factors come from the unrotated size and apply after turning: a 100 by 140 source with
     * target 190 by 264 scales by 1.9 and about 1.886, giving about 266 by 189.
     */
    public Bitmap scaleBitmap(int res, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Matrix m = new Matrix();
        m.postRotate(90);
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream in = getResources().openRawResource(res);
        Bitmap source;
        try {
            source = BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }

        int bitmapWidth = source.getWidth();
        int bitmapHeight = source.getHeight();

        float widthScale = (float) targetWidth / bitmapWidth;
        float heightScale = (float) targetHeight / bitmapHeight;
        m.postScale(widthScale, heightScale);


        return Bitmap.createBitmap(source, 0, 0, bitmapWidth, bitmapHeight, m, true);
    }

    /**
     * Handles a tap on large view 6, 7 or 8: the matching slot is 0, 2 or 4 when the player side
     * uses the large views and 1, 3 or 5 otherwise; a card not yet opened gets 90 more degrees in
     * that slot, and the view turns to it.
     */
    private void rotateCard(int index) {
        Logger.i(TAG, "rotate2:" + index);
        int realIndex = 1;
        if (index == 6) {
            if (playerMiPaiFlag) {
                realIndex = 0;
            } else {
                realIndex = 1;
            }
        } else if (index == 7) {
            if (playerMiPaiFlag) {
                realIndex = 2;
            } else {
                realIndex = 3;
            }
        } else if (index == 8) {
            if (playerMiPaiFlag) {
                realIndex = 4;
            } else {
                realIndex = 5;
            }
        }
        if (pokerViews[index] != null) {
            if (!pokerViews[index].isFanPai()) {
                pokerRotations[realIndex] += 90;
                pokerViews[index].setRotation(pokerRotations[realIndex]);
            }
        }

    }

    /**
     * Adds one 90 degree step to a card's stored rotation on the UI thread; the opened check runs
     * before posting, the increment inside the post.
     */
    private void rotateCardDelayed(final int index) {
        if (pokerViews[index] != null) {
            if (!pokerViews[index].isFanPai()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pokerRotations[index] += 90;
                        System.out.println(index);
                        System.out.println(pokerRotations[index]);
                        pokerViews[index].setRotation(pokerRotations[index]);
                    }
                });
            }
        }
    }

    /**
     * Each of the three large-card buttons turns its card and then reports the slot and its new
     * rotation; the slot follows the same player or banker choice as rotateCard.
     */
    @Override
    public void onClick(View view) {
        int index = -1;
        switch (view.getId()) {
            case R.id.button_mipai1:
                rotateCard(6);
                if (playerMiPaiFlag) {
                    index = 0;
                } else {
                    index = 1;
                }

                break;
            case R.id.button_mipai2:
                rotateCard(7);
                if (playerMiPaiFlag) {
                    index = 2;
                } else {
                    index = 3;
                }
                break;
            case R.id.button_mipai3:

                rotateCard(8);
                if (playerMiPaiFlag) {
                    index = 4;
                } else {
                    index = 5;
                }
                break;
        }


        // 6 + index / 2 maps slots 0 and 1 to view 6, 2 and 3 to 7, 4 and 5 to 8; an opened card
        // sends nothing.
        if (pokerViews[6 + index / 2].isFanPai()) {
            return;
        }
        PointF point = new PointF();
        PokerParams pokerParams = new PokerParams("", point, "");

        // Sends the rotation already raised by rotateCard, with an empty PokerParams, and false in
        // the open position, for the table keyed by the max bet.
        NetFacade.sendMessage(ProtoMessages.buildResponse(AppState.getMaxBet(), index, false, pokerRotations[index], pokerParams));

    }

    /**
     * Releases the table views' resources and drops view and array references, so any later call
     * that reads them throws. Pending handler posts go first, which stops the 1500 ms task from
     * showAllOpened touching cleared views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.i(TAG, "fragment销毁");
        openListener = null;
        handler.removeCallbacksAndMessages(null);
        playerPokerView1.recycle();
        playerPokerView2.recycle();
        playerPokerView3.recycle();
        bankerPokerView1.recycle();
        bankerPokerView2.recycle();
        bankerPokerView3.recycle();

        bankerPokerView1 = null;
        bankerPokerView2 = null;
        bankerPokerView3 = null;

        playerPokerView1 = null;
        playerPokerView2 = null;
        playerPokerView3 = null;

        bankerCard1 = null;
        bankerCard2 = null;
        bankerCard3 = null;
        playerCard1 = null;
        playerCard2 = null;
        playerCard3 = null;
        buttons = null;
        pokerViews = null;
        pokerRotations = null;

        cardImages = null;
        // Children are removed from the root; if that throws, rootView is replaced by a new empty
        // View, or by null once the activity reference has been dropped.
        if (rootView instanceof ViewGroup) {
            try {
                ((ViewGroup) rootView).removeAllViews();

            } catch (Exception e) {
                if (miPaiActivity != null) {
                    rootView = new View(miPaiActivity);
                } else {
                    rootView = null;
                }
            }
        }
        playerPoint = 0;
        bankerPoint = 0;

    }

    /**
     * Listeners are removed before end() because ending runs onAnimationEnd, which here could
     * start the next fade or show the vs image.
     */
    private void cancelAnimator(ObjectAnimator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Maps a large card's offset index to its button: 12 and 13 to 6, 14 and 15 to 7, 16 and 17 to
     * 8; any other value gives 6.
     */
    private int getPlayerButtonIndex(int index) {
        switch (index - 12) {
            case 0:
            case 1:
                return 6;
            case 2:
            case 3:
                return 7;
            case 4:
            case 5:
                return 8;
        }
        return 6;
    }


}
