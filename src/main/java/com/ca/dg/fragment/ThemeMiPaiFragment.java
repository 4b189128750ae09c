/*
 * Drives the baccarat card table screen. It slides the card area in, then lays each dealt card
 * either as a small seat card, face down or face up, or as one of up to three large squeeze cards
 * the viewer can peel and rotate, and it shows running player and banker point totals as digit
 * images. Seats are numbered 0 to 5 (player 1, banker 1, player 2, banker 2, player 3, banker 3).
 * The same number indexes cardImages, openedFlags, cardFlipped, pointAdded and the first six
 * pokerViews, while slots 6 to 8 are the squeeze views. Server updates arrive through showMipai,
 * initPokers, setCardOrder, onPokerPush, refreshCards and onTableUpdate, and each places cards
 * through setupPoker. The view callbacks that setupPoker installs then call addPoint,
 * animateCardFlip and onCardRevealed to fade a card, turn its seat image to the face and open the
 * cards it unlocks, all reading currentPoker, which must already be set.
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
import com.ca.dg.databinding.ThemeMipaiBinding;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.ca.dg.activity.ThemeMiPaiBaccaratActivity;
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
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ThemeMiPaiFragment extends BaseFragment implements Animator.AnimatorListener, View.OnClickListener {
    /**
     * Maps a card value to its drawable: values 1 to 52 pick pk_1..pk_52, and 53 picks pk_vir_53,
     * which setupPoker and flipImage use as the card back. Slot 0 holds 0 for the value that means
     * no card was dealt. Values are used as direct indexes, so a server value outside 0..53 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] cardResIds = new int[]{0,
            R.drawable.pk_1, R.drawable.pk_2, R.drawable.pk_3,
            R.drawable.pk_4, R.drawable.pk_5, R.drawable.pk_6,
            R.drawable.pk_7, R.drawable.pk_8, R.drawable.pk_9,
            R.drawable.pk_10, R.drawable.pk_11, R.drawable.pk_12, R.drawable.pk_13,
            R.drawable.pk_14, R.drawable.pk_15, R.drawable.pk_16,
            R.drawable.pk_17, R.drawable.pk_18, R.drawable.pk_19,
            R.drawable.pk_20, R.drawable.pk_21, R.drawable.pk_22, R.drawable.pk_23,
            R.drawable.pk_24, R.drawable.pk_25, R.drawable.pk_26,
            R.drawable.pk_27, R.drawable.pk_28, R.drawable.pk_29,
            R.drawable.pk_30, R.drawable.pk_31, R.drawable.pk_32, R.drawable.pk_33,
            R.drawable.pk_34, R.drawable.pk_35, R.drawable.pk_36,
            R.drawable.pk_37, R.drawable.pk_38, R.drawable.pk_39,
            R.drawable.pk_40, R.drawable.pk_41, R.drawable.pk_42, R.drawable.pk_43,
            R.drawable.pk_44, R.drawable.pk_45, R.drawable.pk_46,
            R.drawable.pk_47, R.drawable.pk_48, R.drawable.pk_49,
            R.drawable.pk_50, R.drawable.pk_51, R.drawable.pk_52, R.drawable.pk_vir_53
    };
    public View rootView;
    ImageView bottomImage;
    RelativeLayout leftLayout;
    RelativeLayout rightLayout;
    /**
     * The slide and point-fade animators are built in playSlideIn. They are null before the bottom
     * image's first layout and again after clearAnimators or onDestroy.
     */
    ObjectAnimator leftOutAnim;
    ObjectAnimator leftInAnim;
    ObjectAnimator rightOutAnim;
    ObjectAnimator rightInAnim;
    ObjectAnimator bankerPointShowAnim;
    ObjectAnimator bankerPointHideAnim;
    ObjectAnimator playerPointHideAnim;
    ObjectAnimator playerPointShowAnim;
    ObjectAnimator bottomOutAnim;
    ObjectAnimator bottomInAnim;
    Animation slideInAnim;
    RelativeLayout mipaiLayout;
    private ThemeMipaiBinding binding;
    /**
     * Host activity, cast in onCreateView. Its clearData is called whenever a squeeze or reveal
     * finishes, and it is set to null by clearAnimators and onDestroy.
     */
    private ThemeMiPaiBaccaratActivity activity;
    private String logTag = "themeMipai";
    private ImageView playerPointImage;
    private ImageView bankerPointImage;
    private ImageView playerP1Image;
    private ImageView playerP2Image;
    private ImageView playerP3Image;
    private ImageView bankerP1Image;
    private ImageView bankerP2Image;
    private ImageView bankerP3Image;
    private Button cardButton0;
    private Button cardButton1;
    private Button cardButton2;
    private Button cardButton3;
    private Button cardButton4;
    private Button cardButton5;
    private Button buttonMipai1;
    private Button buttonMipai2;
    private Button buttonMipai3;
    private Button buttonOpen;
    private PokerView pokerBanker1;
    private PokerView pokerBanker2;
    private PokerView pokerPlayer1;
    private PokerView pokerPlayer2;
    private PokerView pokerPlayer3;
    private PokerView pokerBanker3;
    private PokerView pokerMipai1;
    private PokerView pokerMipai2;
    private PokerView pokerMipai3;
    /**
     * Created in onCreateView and used by refreshCards for its 1.5 s delayed cleanup.
     * onDestroyView clears its pending callbacks.
     */
    private Handler handler;
    /**
     * Seat ImageViews in seat order, so animateCardFlip can turn cardImages[index] for the same
     * seat index it is given.
     */
    private ImageView[] cardImages;
    /**
     * Only slots 6 to 8, the three squeeze rotate buttons, are read: setupPoker shows only 6, 7 or
     * 8, and buttonIndexFor never returns less than 6.
     */
    private Button[] cardButtons;
    /**
     * Cumulative angle in degrees per pokerViews slot, grown by 90 per rotate step. onPokerPush
     * compares it with a pushed angle to decide whether to rotate.
     */
    private float[] pokerRotations;
    /**
     * Small seat views 0..5 in seat order, followed by squeeze views 1, 2 and 3 at slots 6..8.
     * onPokerPush and the rotate methods index it directly with pushed or button slot numbers.
     */
    private PokerView[] pokerViews;
    /**
     * Opened marks over the same nine slots. They are set by the view callbacks, setCardOrder,
     * flipTwoAll and onCardRevealed, and they decide which cards showMipai still places and which
     * ones onCardRevealed opens next.
     */
    private boolean[] openedFlags;
    /**
     * Set by showMipai, showPoker and initPokers. Once it is non-null, later pushes that carry no
     * third card are ignored by showMipai and showPoker.
     */
    private Poker currentPoker;//保存牌值
    private SVGAImageView resultBankerSg;
    private SVGAImageView resultPlayerSg;
    /**
     * Set once startSlideAnims has run.
     */
    public boolean miPaiShown = false;
    /**
     * Filled by parseMiPaiRights from the first six rights strings; an entry is true when its
     * number is above zero. initPokers and setCardOrder then show that seat's face.
     */
    boolean[] hasMiPaiRight = new boolean[6];
    /**
     * Guards addPoint so that each seat's value is added to its side's total at most once,
     * whichever flip path reaches that seat first.
     */
    boolean[] pointAdded = new boolean[6];
    /**
     * Digit images 0..9, indexed by a point total. addPoint and updatePlayerPoints keep each total
     * in that range by taking it modulo 10.
     */
    public int[] blueDigitRes = new int[]{
            R.drawable.result_theme_blue_0,
            R.drawable.result_theme_blue_1,
            R.drawable.result_theme_blue_2,
            R.drawable.result_theme_blue_3,
            R.drawable.result_theme_blue_4,
            R.drawable.result_theme_blue_5,
            R.drawable.result_theme_blue_6,
            R.drawable.result_theme_blue_7,
            R.drawable.result_theme_blue_8,
            R.drawable.result_theme_blue_9};
    public int[] redDigitRes = new int[]{
            R.drawable.result_theme_red_0,
            R.drawable.result_theme_red_1,
            R.drawable.result_theme_red_2,
            R.drawable.result_theme_red_3,
            R.drawable.result_theme_red_4,
            R.drawable.result_theme_red_5,
            R.drawable.result_theme_red_6,
            R.drawable.result_theme_red_7,
            R.drawable.result_theme_red_8,
            R.drawable.result_theme_red_9
    };
    /**
     * Player totals are drawn with the blue digits and banker totals with the red ones.
     */
    private int[] playerDigitRes = blueDigitRes;
    private int[] bankerDigitRes = redDigitRes;
    /**
     * Running baccarat points per side. addPoint keeps them in 0..9, updatePlayerPoints overwrites
     * them, and closeShowPoker and onDestroyView reset them to 0.
     */
    private int playerPointSum = 0;
    private int bankerPointSum = 0;
    private FinishListener finishListener;
    /**
     * These primitives only seed pokerRotations in initViews; the array holds the live angles.
     */
    private float rotation0 = 0f;
    private float rotation1 = 0f;
    private float rotation2 = 0f;
    private float rotation3 = 0f;
    private float rotation4 = 0f;
    private float rotation5 = 0f;
    private float rotation6 = 0f;
    private float rotation7 = 0f;
    private float rotation8 = 0f;
    /**
     * These primitives only seed openedFlags in initViews; the array holds the live opened marks.
     */
    private boolean opened0 = false;
    private boolean opened1 = false;
    private boolean opened2 = false;
    private boolean opened3 = false;
    private boolean opened4 = false;
    private boolean opened5 = false;
    private boolean opened6 = false;
    private boolean opened7 = false;
    private boolean opened8 = false;
    /**
     * Set by flipImage when the matching seat ImageView is turned. onCardRevealed checks the first
     * four so it does not flip an already-turned pair again.
     */
    private boolean playerP1Turned = false;
    private boolean playerP2Turned = false;
    private boolean bankerP1Turned = false;
    private boolean bankerP2Turned = false;
    private boolean playerP3Turned = false;
    private boolean bankerP3Turned = false;
    /**
     * Limits playSlideIn to one run, because the bottom image's layout listener calls it on every
     * layout pass.
     */
    private boolean slideInStarted = false;
    /**
     * One-shot guards for flipFourAll and flipTwoAll. Only resetState clears them.
     */
    private boolean fourAllDone = false;
    private boolean twoAllDone = false;
    /**
     * Let showPoker reveal each third card once.
     */
    private boolean bankerP3Revealed = false;
    private boolean playerP3Revealed = false;
    /**
     * Copied from showMipai. When set, revealByIndex and onCardRevealed open that side's small
     * cards by themselves once the other side's matching cards have been revealed.
     */
    private boolean anyBankerRightOn = false;
    private boolean anyPlayerRightOn = false;
    /**
     * The viewer's own rights. They decide which side's cards go to squeeze views and which seat
     * each squeeze button stands for.
     */
    private boolean playerRightOn = false;
    private boolean bankerRightOn = false;
    /**
     * Marks seats whose ImageView has begun turning. animateCardFlip returns at once for a marked
     * seat, so each seat is faded and turned once.
     */
    boolean[] cardFlipped = new boolean[6];
    boolean spareFlag = false;
    /**
     * Squeeze card size. initViews sets it from a scaled design size, and pokerMipai1's measured
     * size replaces it after that view's first layout with a non-zero height.
     */
    int largeWidth;
    int largeHeight;
    int smallWidth;
    int smallHeight;
    int spareIndex;
    int spareInt;
    Animation spareAnimation;
    ObjectAnimator spareAnim;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_theme_mipai, container, false);
        binding = DataBindingUtil.bind(rootView);
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
        Logger.i(logTag, "oncreatFramgent");
        // The host must be a ThemeMiPaiBaccaratActivity, or this cast throws ClassCastException.
        activity = (ThemeMiPaiBaccaratActivity) getActivity();
        initViews();
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
        handler = new Handler();
        return rootView;
    }

    /**
     * Looks up every view, builds the seat-ordered arrays and installs the layout listeners. The
     * slide-in is started from the bottom image's first layout rather than here, because its
     * offsets use measured sizes.
     */
    private void initViews() {
        // Design sizes 106×146 and 363×503 are both converted with the percent-height helper, so
        // both card sizes scale with screen height and keep their aspect ratio.
        smallWidth = AutoUtils.getPercentHeightSize(106);
        smallHeight = AutoUtils.getPercentHeightSize(146);
        largeWidth = AutoUtils.getPercentHeightSize(363);
        largeHeight = AutoUtils.getPercentHeightSize(503);
        bottomImage = (ImageView) rootView.findViewById(R.id.bottom);
        leftLayout = (RelativeLayout) rootView.findViewById(R.id.left);
        rightLayout = (RelativeLayout) rootView.findViewById(R.id.right);
        playerPointImage = (ImageView) rootView.findViewById(R.id.player_point);
        bankerPointImage = (ImageView) rootView.findViewById(R.id.banker_point);
        playerP1Image = (ImageView) rootView.findViewById(R.id.playerP1);
        playerP2Image = (ImageView) rootView.findViewById(R.id.playerP2);
        playerP3Image = (ImageView) rootView.findViewById(R.id.playerP3);
        bankerP1Image = (ImageView) rootView.findViewById(R.id.bankerP1);
        bankerP2Image = (ImageView) rootView.findViewById(R.id.bankerP2);
        bankerP3Image = (ImageView) rootView.findViewById(R.id.bankerP3);
        resultPlayerSg = (SVGAImageView) rootView.findViewById(R.id.result_player_sg);
        resultBankerSg = (SVGAImageView) rootView.findViewById(R.id.result_banker_sg);
        mipaiLayout = (RelativeLayout) rootView.findViewById(R.id.mipai_rl);
        pokerPlayer1 = (PokerView) rootView.findViewById(R.id.pokerPlayer1);
        pokerPlayer2 = (PokerView) rootView.findViewById(R.id.pokerPlayer2);
        pokerPlayer3 = (PokerView) rootView.findViewById(R.id.pokerPlayer3);
        pokerBanker1 = (PokerView) rootView.findViewById(R.id.pokerBanker1);
        pokerBanker2 = (PokerView) rootView.findViewById(R.id.pokerBanker2);
        pokerBanker3 = (PokerView) rootView.findViewById(R.id.pokerBanker3);
        pokerMipai1 = (PokerView) rootView.findViewById(R.id.poker_mipai1);
        pokerMipai2 = (PokerView) rootView.findViewById(R.id.poker_mipai2);
        pokerMipai3 = (PokerView) rootView.findViewById(R.id.poker_mipai3);
        buttonMipai1 = (Button) rootView.findViewById(R.id.button_mipai1);
        buttonMipai2 = (Button) rootView.findViewById(R.id.button_mipai2);
        buttonMipai3 = (Button) rootView.findViewById(R.id.button_mipai3);
        buttonMipai1.setOnClickListener(this);
        buttonMipai2.setOnClickListener(this);
        buttonMipai3.setOnClickListener(this);

        // The second setOnClickListener call replaces this one. Taps on the squeeze layout are
        // therefore consumed without any action, and onClick receives only the three squeeze
        // buttons.
        mipaiLayout.setOnClickListener(this);
        mipaiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Waits for the first layout pass in which pokerMipai1 has a non-zero height, then uses
        // its real size for the squeeze bitmaps. The listener removes itself, so later layouts do
        // not change that size.
        pokerMipai1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (pokerMipai1.getHeight() != 0) {
                    largeWidth = pokerMipai1.getWidth();
                    largeHeight = pokerMipai1.getHeight();
                    pokerMipai1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        // Seat order: player 1, banker 1, player 2, banker 2, player 3, banker 3. This is the same
        // numbering used by setupPoker, addPoint and animateCardFlip.
        cardImages = new ImageView[]{playerP1Image, bankerP1Image,
                playerP2Image, bankerP2Image,
                playerP3Image, bankerP3Image};
        // These arrays copy the current values of the primitive fields. From here on, the rest of
        // the class reads and writes the arrays.
        openedFlags = new boolean[]{opened0, opened1, opened2, opened3, opened4, opened5, opened6, opened7, opened8};
        cardButtons = new Button[]{cardButton0, cardButton1,
                cardButton2, cardButton3,
                cardButton4, cardButton5, buttonMipai1, buttonMipai2, buttonMipai3};
        pokerRotations = new float[]{rotation0, rotation1,
                rotation2, rotation3,
                rotation4, rotation5, rotation6, rotation7, rotation8};
        pokerViews = new PokerView[]{pokerPlayer1, pokerBanker1,
                pokerPlayer2, pokerBanker2, pokerPlayer3, pokerBanker3, pokerMipai1,
                pokerMipai2, pokerMipai3};
        // Fires on every layout of the bottom image; playSlideIn's own flag stops repeat runs.
        bottomImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                playSlideIn();
            }
        });
        buttonOpen = (Button) rootView.findViewById(R.id.button_open);
        buttonOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonOpen();
            }
        });

    }

    /**
     * The open button reveals whatever is in the squeeze area. If squeeze view 1 holds a top
     * image, the pair in views 1 and 2 is flipped; otherwise the single third card in view 3 is
     * flipped. The activity's data is then cleared. Nothing happens when neither view holds an
     * image.
     */
    private void onButtonOpen() {
        if (pokerMipai1.getForeImage() != null) {
            pokerMipai1.flipCard();
            pokerMipai2.flipCard();
            activity.clearData();
        } else
            if (pokerMipai3.getForeImage() != null) {
                pokerMipai3.flipCard();
                activity.clearData();
            }
    }

    private void resetMiPaiPokers() {
        resetMiPaiView(pokerMipai1);
        resetMiPaiView(pokerMipai2);
        resetMiPaiView(pokerMipai3);
    }

    /**
     * Clears a squeeze view's images and indices, disables squeezing on it and hides it. It also
     * hides all three rotate buttons and the squeeze layout, so one call hides the whole squeeze
     * area even if the other views still hold images.
     */
    private void resetMiPaiView(PokerView view) {
        view.setLeftBgImage(null);
        view.setForeImage(null);
        view.setIndex(0);
        view.setAutualIndex(0);
        view.setCanMiPai(false);
        view.setBgLeftImageNoFinger(null);
        view.setVisibility(View.GONE);

        buttonMipai1.setVisibility(View.GONE);
        buttonMipai2.setVisibility(View.GONE);
        buttonMipai3.setVisibility(View.GONE);
        mipaiLayout.setVisibility(View.GONE);

    }

    /**
     * Builds the slide and point-fade animators and starts the slide-in once. Views are moved
     * off-screen before the animators start so they do not show in place first: the bottom strip
     * moves down by its own width, and the two side panels move left and right by 602 design
     * units. With no context yet it returns without setting slideInStarted, so the next layout
     * pass tries again.
     */
    public void playSlideIn() {
        if (slideInStarted) {
            return;
        } else {
            if (getContext() == null) {
                return;
            }
            slideInAnim = AnimationUtils.loadAnimation(activity, R.anim.poker_move);
            bottomImage.setTranslationY(bottomImage.getWidth());
            bottomInAnim = ObjectAnimator.ofFloat(bottomImage, "translationY", bottomImage.getWidth(), 0);
            bottomInAnim.setDuration(400);
            bottomOutAnim = ObjectAnimator.ofFloat(bottomImage, "translationY", 0, bottomImage.getWidth());
            bottomOutAnim.setDuration(400);
            int leftX = AutoUtils.getPercentWidthSize(602);
            leftLayout.setTranslationX(-leftX);
            leftInAnim = ObjectAnimator.ofFloat(leftLayout, "translationX", -leftX, 0);
            leftInAnim.setDuration(400);
            // The fragment listens to both left slide animators and both point-hide animators, but
            // onAnimationEnd acts only on the hide animators.
            leftInAnim.addListener(this);
            leftOutAnim = ObjectAnimator.ofFloat(leftLayout, "translationX", 0, -leftX);
            leftOutAnim.setDuration(600);
            leftOutAnim.addListener(this);
            rightLayout.setTranslationX(leftX);
            rightInAnim = ObjectAnimator.ofFloat(rightLayout, "translationX", leftX, 0);
            rightOutAnim = ObjectAnimator.ofFloat(rightLayout, "translationX", 0, leftX);
            rightOutAnim.setDuration(600);
            playerPointShowAnim = ObjectAnimator.ofFloat(playerPointImage, "alpha", 0, 1);
            playerPointShowAnim.setDuration(300);
            playerPointHideAnim = ObjectAnimator.ofFloat(playerPointImage, "alpha", 1, 0);
            playerPointHideAnim.setDuration(300);
            playerPointHideAnim.addListener(this);
            bankerPointShowAnim = ObjectAnimator.ofFloat(bankerPointImage, "alpha", 0, 1);
            bankerPointShowAnim.setDuration(300);
            bankerPointHideAnim = ObjectAnimator.ofFloat(bankerPointImage, "alpha", 1, 0);
            bankerPointHideAnim.setDuration(300);
            bankerPointHideAnim.addListener(this);
            startSlideAnims();
            slideInStarted = true;
        }
    }

    /**
     * Starts the bottom strip at once, the left panel after 300 ms and the right panel after 500
     * ms. miPaiShown and the finish listener are set and called right away, before the animations
     * end. It needs the animators that playSlideIn builds.
     */
    public void startSlideAnims() {
        bottomInAnim.start();
        leftInAnim.setStartDelay(300);
        leftInAnim.start();
        rightInAnim.setStartDelay(500);
        rightInAnim.start();
        miPaiShown = true;
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    // 处理推来的牌
    public void showMipai(Poker poker, boolean banker_right, boolean player_right, boolean anyone_bank_right, boolean anyone_player_right) {
        // Places dealt cards for one push. A push with no third card is ignored once currentPoker
        // is set, so only the first four-card push lays out cards, and later pushes act only when
        // a third card appears. When anyone_bank_right and anyone_player_right are both true,
        // every card goes to a small view and is flipped automatically. Otherwise banker_right or
        // player_right sends that side's cards to the squeeze views, and the rest stay small and
        // face down.
        Logger.i("pathpath", " 牌 " + currentPoker);
        if (currentPoker != null) {
            if (poker.getBanker3() == 0 && poker.getBacPlayer3() == 0) {
                Logger.i("pathpath","showmipai1:不执行");
                return;
            }
        }
        currentPoker = poker;
        anyBankerRightOn = anyone_bank_right;
        anyPlayerRightOn = anyone_player_right;
        playerRightOn = player_right;
        bankerRightOn = banker_right;
        Logger.i("pathpath", "是否有人有庄咪牌权:" + anyBankerRightOn + " 是否有人有闲咪牌权:" + anyPlayerRightOn);
        // Both flags true: nothing is placed in a squeeze view on this branch.
        if (anyone_bank_right && anyone_player_right) {
            Logger.i("pathpath", "没有人有咪牌权 ");
            // First round, with none of the first four seats opened. Seat 0 shows bacPlayer2 and
            // seat 2 shows bacPlayer1, the same order used throughout the class.
            if (poker.getBanker3() == 0 && poker.getBacPlayer3() == 0 && !openedFlags[0] && !openedFlags[1] && !openedFlags[2] && !openedFlags[3]) {

                Logger.i("pathpath", " 已经知道四张牌值， 设置四张中等牌的值 不咪牌 ");
                // 直接设置中等牌的值
                setupPoker(pokerPlayer1, 0, cardResIds[poker.getBacPlayer2()], false);
                setupPoker(pokerPlayer2, 2, cardResIds[poker.getBacPlayer1()], false);
                setupPoker(pokerBanker1, 1, cardResIds[poker.getBanker1()], false);
                setupPoker(pokerBanker2, 3, cardResIds[poker.getBanker2()], false);
                flipFourAll();


            } else {
                Logger.i("pathpath", "  已经知道 第五张第六张 设置 中等牌的值 不咪牌 ");
                // 第五张第六张 设置 中等牌的值 不咪牌
                if (poker.getBanker3() != 0 && !openedFlags[5]) {
                    setupPoker(pokerBanker3, 5, cardResIds[poker.getBanker3()], false);
                }
                if (poker.getBacPlayer3() != 0 && !openedFlags[4]) {
                    setupPoker(pokerPlayer3, 4, cardResIds[poker.getBacPlayer3()], false);
                }
                // flipTwoAll skips a third card on a side whose right is passed as true, leaving
                // it face down.
                flipTwoAll(banker_right, player_right);
            }

        } else {
            // First round with the flags not both true. When the first four are already opened and
            // no third card exists, neither this branch nor the next runs, and the push only
            // updates the stored poker and flags.
            if (poker.getBanker3() == 0 && poker.getBacPlayer3() == 0 && !openedFlags[0] && !openedFlags[1] && !openedFlags[2] && !openedFlags[3]) {
                Logger.i("pathpath", "   前四张未开， 第五 第六牌值不知道");
                // 前四张未开， 第五 第六牌值不知道
                if (player_right) {
                    Logger.i("pathpath", " 有闲家 咪牌权限， 设置 闲家大牌 咪牌  设置庄家 中等牌值");
                    // 有闲家 咪牌权限， 设置 闲家大牌 咪牌  设置庄家 中等牌值
                    setupPoker(pokerMipai1, 0, cardResIds[poker.getBacPlayer2()], true);
                    setupPoker(pokerMipai2, 2, cardResIds[poker.getBacPlayer1()], true);
                    setupPoker(pokerBanker1, 1, cardResIds[poker.getBanker1()], false);
                    setupPoker(pokerBanker2, 3, cardResIds[poker.getBanker2()], false);

                } else {
                    Logger.i("pathpath", " 没有闲家 咪牌权限， 设置中等牌 第值 不咪牌");
                    // 没有闲家 咪牌权限，设置中等牌 不咪牌
                    setupPoker(pokerPlayer1, 0, cardResIds[poker.getBacPlayer2()], false);
                    setupPoker(pokerPlayer2, 2, cardResIds[poker.getBacPlayer1()], false);
                    if (banker_right) {
                        Logger.i("pathpath", " 有庄家 咪牌权限， 设置 庄大牌 咪牌");
                        // 有庄家 咪牌权限， 设置 庄大牌 咪牌
                        setupPoker(pokerMipai1, 1, cardResIds[poker.getBanker1()], true);
                        setupPoker(pokerMipai2, 3, cardResIds[poker.getBanker2()], true);

                    } else {
                        Logger.i("pathpath", " 没有庄家 咪牌权限， 设置 庄中等牌值 不咪牌");
                        // 没有庄家 咪牌权限， 设置 庄中等牌值 不咪牌
                        setupPoker(pokerBanker1, 1, cardResIds[poker.getBanker1()], false);
                        setupPoker(pokerBanker2, 3, cardResIds[poker.getBanker2()], false);
                    }
                }
                // The prompt sound plays only when the viewer has something to squeeze.
                if (player_right || banker_right) {
                    MusicController.sendState(R.raw.bm_please, getContext());
                }
            } else if (poker.getBanker3() != 0 || poker.getBacPlayer3() != 0) {
                Logger.i("pathpath", " 第五张或 第六张已经有值");
                if (player_right || banker_right) {
                    Logger.i("pathpath", "  有庄 或闲咪牌权限");
                    if (player_right) {
                        Logger.i("pathpath", "  有闲家咪牌权限");
                        if (poker.getBacPlayer3() != 0 && !openedFlags[4]) {
                            Logger.i("pathpath", " 闲家未开 第三张， 而且有值  咪牌闲三");
                            // 闲家未开 第三张，而且有值  咪牌闲三
                            setupPoker(pokerMipai3, 4, cardResIds[poker.getBacPlayer3()], true);
                            if (poker.getBanker3() != 0 && !openedFlags[5]) {
                                Logger.i("pathpath", " 庄3 未开第三张， 而且有值   设置中等牌第三张");
                                // 庄三 未开第三张，而且有值   设置中等牌第三张
                                setupPoker(pokerBanker3, 5, cardResIds[poker.getBanker3()], false);
                            }
                        } else if (poker.getBanker3() != 0 && !openedFlags[5]) {
                            Logger.i("pathpath", "庄三 有值 未开 设置庄三中等牌 值");
                            // 庄三 有值 未开 设置庄三中等牌 值
                            setupPoker(pokerBanker3, 5, cardResIds[poker.getBanker3()], false);
                            if (anyone_bank_right) {
                                Logger.i("pathpath", "如果没人有 庄3 咪牌权限， 直接开庄 中等牌");
                                // 如果没人有 庄三 咪牌权限， 直接开庄 中等牌
                                flipTwoAll(banker_right, player_right);
                            }

                        }
                    } else {
                        Logger.i("pathpath", "有庄家咪牌权限");
                        if (poker.getBanker3() != 0 && !openedFlags[5]) {
                            Logger.i("pathpath", " 庄3 有值 未开 设置庄3 咪牌");
                            // 庄三 有值 未开 设置庄三 咪牌
                            setupPoker(pokerMipai3, 5, cardResIds[poker.getBanker3()], true);
                            if (poker.getBacPlayer3() != 0 && !openedFlags[4]) {
                                Logger.i("pathpath", "闲3 有值 未开， 设置闲3中等牌 值  背面");
                                // 闲三 有值 未开， 设置闲三中等牌 值  背面
                                setupPoker(pokerPlayer3, 4, cardResIds[poker.getBacPlayer3()], false);
                            }
                        } else if (poker.getBacPlayer3() != 0 && !openedFlags[4]) {
                            Logger.i("pathpath", " 闲3 有值 未开， 设置闲3 中等牌 背面");
                            // 闲三 有值 未开， 设置闲三 中等牌 背面
                            setupPoker(pokerPlayer3, 4, cardResIds[poker.getBacPlayer3()], false);
                            if (anyone_player_right) {
                                Logger.i("pathpath", " 没有人有闲3 咪牌权限 直接开 闲3 中等牌 正面");
                                // 没有人有闲三 咪牌权限 直接开 闲三 中等牌 正面
                                flipTwoAll(banker_right, player_right);
                            }
                        }
                    }
                } else {
                    // With no right of their own, the viewer gets both new third cards as small
                    // face-down cards.
                    Logger.i("pathpath", "  没有庄 或闲咪牌权限");
                    if (poker.getBacPlayer3() != 0 && !openedFlags[4]) {
                        Logger.i("pathpath", " 设置闲3 中等牌 背面");
                        setupPoker(pokerPlayer3, 4, cardResIds[poker.getBacPlayer3()], false);
                    }
                    if (poker.getBanker3() != 0 && !openedFlags[5]) {
                        Logger.i("pathpath", " 设置庄3 中等牌 背面");
                        setupPoker(pokerBanker3, 5, cardResIds[poker.getBanker3()], false);
                    }
                }


            }

        }


    }

    /**
     * Lays banker 3 as a small face-down card from currentPoker, which must already be set.
     */
    public void flipBankerThird() {
        setupPoker(pokerBanker3, 5, cardResIds[currentPoker.getBanker3()], false);
    }

    /**
     * Reads the first six entries as integers. A non-numeric entry throws NumberFormatException,
     * and fewer than six entries throws ArrayIndexOutOfBoundsException; either stops before the
     * later entries are set. Example: {"1","0","2","0","0","0"} gives true for seats 0 and 2 only.
     */
    private void parseMiPaiRights(String[] rights) {
        hasMiPaiRight[0] = Integer.parseInt(rights[0]) > 0;
        hasMiPaiRight[1] = Integer.parseInt(rights[1]) > 0;
        hasMiPaiRight[2] = Integer.parseInt(rights[2]) > 0;
        hasMiPaiRight[3] = Integer.parseInt(rights[3]) > 0;
        hasMiPaiRight[4] = Integer.parseInt(rights[4]) > 0;
        hasMiPaiRight[5] = Integer.parseInt(rights[5]) > 0;
    }

    /**
     * Rebuilds the table from a full snapshot. Blank rotation strings are rewritten to "0" inside
     * the caller's array before any is parsed. With all_show, the first four faces are shown and
     * counted. Otherwise each side's pair is shown face up when both of its rights entries are
     * above zero, and is placed in the squeeze views or small views with its saved rotation when
     * not. Third cards are handled afterwards in both cases.
     */
    public void initPokers(Poker poker, String[] rights, String[] rotations, boolean banker_right, boolean player_right, boolean all_show) {
        Logger.i(logTag, "初始化 咪牌:" + poker.toString());
        Logger.i(logTag, "初始化 咪牌:" + rights);
        for (int i = 0; i < rotations.length; i++) {
            if (rotations[i] == null || rotations[i].trim().isEmpty()) {
                rotations[i] = "0";
            }
        }
        currentPoker = poker;
        playerRightOn = player_right;
        bankerRightOn = banker_right;
        parseMiPaiRights(rights);

        if (all_show) {
            initShowPoker(poker);

        } else {
            if (banker_right) {
                // With banker_right, a player pair that is not fully open goes to the squeeze
                // views, and the banker pair is laid small. A banker card with its own right above
                // zero shows its face through the fanPai argument.
                if (hasMiPaiRight[0] && hasMiPaiRight[2]) {

                    // flipImage hands this listener to CardFlipHelper, which runs addPoint for the
                    // seat.
                    flipImage(playerP1Image, cardResIds[poker.getBacPlayer2()], () -> addPoint(0));
                    flipImage(playerP2Image, cardResIds[poker.getBacPlayer1()], () -> addPoint(2));
                    openedFlags[0] = true;
                    openedFlags[2] = true;
                } else {
                    setupPoker(pokerMipai1, 0, cardResIds[poker.getBacPlayer2()], true);
                    setupPoker(pokerMipai2, 2, cardResIds[poker.getBacPlayer1()], true);
                }
                if (hasMiPaiRight[1] && hasMiPaiRight[3]) {
                    flipImage(bankerP1Image, cardResIds[poker.getBanker1()], () -> addPoint(1));
                    flipImage(bankerP2Image, cardResIds[poker.getBanker2()], () -> addPoint(3));
                    openedFlags[1] = true;
                    openedFlags[3] = true;
                } else {
                    setupPoker(pokerBanker1, 1, cardResIds[poker.getBanker1()], false, hasMiPaiRight[1]);
                    setupPoker(pokerBanker2, 3, cardResIds[poker.getBanker2()], false, hasMiPaiRight[3]);
                    // Saved rotations are applied only to small seat views; a pair placed in the
                    // squeeze views gets no saved rotation here.
                    pokerRotations[1] = Float.parseFloat(rotations[1]);
                    pokerViews[1].setRotation(pokerRotations[1]);
                    pokerRotations[3] = Float.parseFloat(rotations[3]);
                    pokerViews[3].setRotation(pokerRotations[3]);
                }

            } else if (player_right) {
                if (hasMiPaiRight[1] && hasMiPaiRight[3]) {
                    flipImage(bankerP1Image, cardResIds[poker.getBanker1()], () -> addPoint(1));
                    flipImage(bankerP2Image, cardResIds[poker.getBanker2()], () -> addPoint(3));
                    openedFlags[1] = true;
                    openedFlags[3] = true;
                } else {
                    setupPoker(pokerMipai1, 1, cardResIds[poker.getBanker1()], true);
                    setupPoker(pokerMipai2, 3, cardResIds[poker.getBanker2()], true);
                }
                if (hasMiPaiRight[0] && hasMiPaiRight[2]) {
                    flipImage(playerP1Image, cardResIds[poker.getBacPlayer2()], () -> addPoint(0));
                    flipImage(playerP2Image, cardResIds[poker.getBacPlayer1()], () -> addPoint(2));
                    openedFlags[0] = true;
                    openedFlags[2] = true;
                } else {
                    setupPoker(pokerPlayer1, 0, cardResIds[poker.getBacPlayer2()], false, hasMiPaiRight[0]);
                    setupPoker(pokerPlayer2, 2, cardResIds[poker.getBacPlayer1()], false, hasMiPaiRight[2]);
                    pokerRotations[0] = Float.parseFloat(rotations[0]);
                    pokerViews[0].setRotation(pokerRotations[0]);
                    pokerRotations[2] = Float.parseFloat(rotations[2]);
                    pokerViews[2].setRotation(pokerRotations[2]);
                }
            } else {
                if (hasMiPaiRight[0] && hasMiPaiRight[2]) {
                    flipImage(playerP1Image, cardResIds[poker.getBacPlayer2()], () -> addPoint(0));
                    flipImage(playerP2Image, cardResIds[poker.getBacPlayer1()], () -> addPoint(2));
                    openedFlags[0] = true;
                    openedFlags[2] = true;
                } else {
                    setupPoker(pokerPlayer1, 0, cardResIds[poker.getBacPlayer2()], false, hasMiPaiRight[0]);
                    setupPoker(pokerPlayer2, 2, cardResIds[poker.getBacPlayer1()], false, hasMiPaiRight[2]);
                    pokerRotations[0] = Float.parseFloat(rotations[0]);
                    pokerViews[0].setRotation(pokerRotations[0]);
                    pokerRotations[2] = Float.parseFloat(rotations[2]);
                    pokerViews[2].setRotation(pokerRotations[2]);
                }
                if (hasMiPaiRight[1] && hasMiPaiRight[3]) {
                    flipImage(bankerP1Image, cardResIds[poker.getBanker1()], () -> addPoint(1));
                    flipImage(bankerP2Image, cardResIds[poker.getBanker2()], () -> addPoint(3));
                    openedFlags[1] = true;
                    openedFlags[3] = true;
                } else {
                    setupPoker(pokerBanker1, 1, cardResIds[poker.getBanker1()], false, hasMiPaiRight[1]);
                    setupPoker(pokerBanker2, 3, cardResIds[poker.getBanker2()], false, hasMiPaiRight[3]);
                    pokerRotations[1] = Float.parseFloat(rotations[1]);
                    pokerViews[1].setRotation(pokerRotations[1]);
                    pokerRotations[3] = Float.parseFloat(rotations[3]);
                    pokerViews[3].setRotation(pokerRotations[3]);
                }
            }
            if (banker_right || player_right) {
                MusicController.sendState(R.raw.bm_please, getContext());
            }
        }
        Logger.i(logTag, "initmipai:" + rights[4] + ";" + rights[5]);
        // Third cards: a right above 0 shows the face directly. Otherwise the card goes to the
        // squeeze view when its own side's right flag is set, or to a small face-down card.
        if (poker.getBacPlayer3() > 0) {
            // Example: rights[4] = "1" with bacPlayer3 = 20 shows pk_20 on the player 3 image, and
            // flipImage counts 20 % 13 = 7 points for the player.
            if (Integer.parseInt(rights[4]) > 0) {
                flipImage(playerP3Image, cardResIds[poker.getBacPlayer3()], null);
            } else {
                Logger.i(logTag, "initmipai22222:" + rights[4] + ";" + rights[5]);
                if (player_right) {
                    setupPoker(pokerMipai3, 4, cardResIds[poker.getBacPlayer3()], player_right);
                } else {
                    setupPoker(pokerPlayer3, 4, cardResIds[poker.getBacPlayer3()], false);
                }
            }
        }

        // Example: rights[5] = "0", banker_right false and banker3 = 10 lay a small face-down card
        // on seat 5, which adds 0 points when opened because 10 % 13 is not below 10.
        if (poker.getBanker3() > 0) {
            if (Integer.parseInt(rights[5]) > 0) {
                Logger.i(logTag, "initmipai333333:" + rights[4] + ";" + rights[5]);
                flipImage(bankerP3Image, cardResIds[poker.getBanker3()], null);
            } else {
                Logger.i(logTag, "initmipai444444:" + rights[4] + ";" + rights[5]);
                if (banker_right) {
                    setupPoker(pokerMipai3, 5, cardResIds[poker.getBanker3()], banker_right);
                } else {
                    setupPoker(pokerBanker3, 5, cardResIds[poker.getBanker3()], false);
                }
            }
        }
    }

    /**
     * Turns the first four seat images to their faces and counts them at once without waiting for
     * the flips to end. addPoint skips any seat already counted.
     */
    public void initShowPoker(Poker poker) {
        Logger.i(logTag, "initShowPoker:" + currentPoker + ";");
        flipImage(playerP1Image, cardResIds[poker.getBacPlayer2()], null);
        flipImage(playerP2Image, cardResIds[poker.getBacPlayer1()], null);
        flipImage(bankerP1Image, cardResIds[poker.getBanker1()], null);
        flipImage(bankerP2Image, cardResIds[poker.getBanker2()], null);
        addPoint(0);
        addPoint(1);
        addPoint(2);
        addPoint(3);
    }

    /**
     * 显示牌
     *
     * @param poker
     */
    public void showPoker(Poker poker) {
        // Reveals cards without squeezing. The same guard as in showMipai ignores later pushes
        // that lack a third card. On the first push, each of the four images is set to the back,
        // flipped to its face by CardFlipHelper and counted right away. On a third-card push, each
        // new third card is flipped once, guarded by its revealed flag.
        Logger.i("pathpath", "显示牌:" + currentPoker + ";");
        //如果没有 第五张第六张 返回
        if (currentPoker != null) {
            if (poker.getBanker3() == 0 && poker.getBacPlayer3() == 0) {
                return;
            }
        }
        currentPoker = poker;


        if (poker.getBanker3() == 0 && poker.getBacPlayer3() == 0) {
            playerP1Image.setImageResource(R.drawable.pk_vir_53);
            cardFlipped[0] = true;
            CardFlipHelper.flipImageResource(activity, playerP1Image, cardResIds[poker.getBacPlayer2()]);
            playerP2Image.setImageResource(R.drawable.pk_vir_53);
            cardFlipped[2] = true;
            CardFlipHelper.flipImageResource(activity, playerP2Image,cardResIds[poker.getBacPlayer1()]);
            bankerP1Image.setImageResource(R.drawable.pk_vir_53);
            cardFlipped[1] = true;
            CardFlipHelper.flipImageResource(activity, bankerP1Image,  cardResIds[poker.getBanker1()]);
            bankerP2Image.setImageResource(R.drawable.pk_vir_53);
            cardFlipped[3] = true;
            CardFlipHelper.flipImageResource(activity, bankerP2Image,  cardResIds[poker.getBanker2()]);
            addPoint( 0 );
            addPoint( 1 );
            addPoint( 2 );
            addPoint( 3 );
        } else {
            if (poker.getBanker3() != 0 || poker.getBacPlayer3() != 0) {

                if (poker.getBacPlayer3() != 0 && !playerP3Revealed) {
                    playerP3Revealed = true;
                    flipImage(playerP3Image, cardResIds[poker.getBacPlayer3()], null);
                    addPoint( 4 );
                }
                if (poker.getBanker3() != 0 && !bankerP3Revealed) {
                    bankerP3Revealed = true;
                    flipImage(bankerP3Image, cardResIds[poker.getBanker3()], null);
                    addPoint( 5 );
                }

            }
        }

    }

    /**
     * 发牌后信息更新
     *
     * @param table
     */
    public void onTableUpdate(PublicBeanProto.Table table) {

        // Shows the round's final result. It flips every small card still face down, recomputes
        // both totals from the table's card JSON and shows them. The result animation plays for
        // the banker when the banker total is higher, for the player when it is lower, and for
        // neither on a tie. An exception at any step skips the remaining steps without a report.
        try {
            flipRemaining();
            updatePlayerPoints(table);

            activity.clearData();

            // Example: player 6 against banker 6 is a tie, so both digits show 6 and no result
            // animation starts.
            playerPointImage.setImageResource(playerDigitRes[playerPointSum]);
            bankerPointImage.setImageResource(bankerDigitRes[bankerPointSum]);
            if (bankerPointSum > playerPointSum) {
                resultBankerSg.startAnimation();
            } else if (bankerPointSum != playerPointSum) {
                resultPlayerSg.startAnimation();
            }

        }catch (Exception e){}
    }

    /**
     * Runs only after playSlideIn has built the animators. It starts the slide-out, stops both
     * result animations and resets both totals and digits to 0. clearAnimators then removes the
     * listeners and ends every animator, which puts the panels straight at their off-screen end
     * positions, and sets the views and the activity to null.
     */
    public void closeShowPoker() {
        if (leftOutAnim != null) {
            leftOutAnim.start();
            rightOutAnim.start();
            resultPlayerSg.stopAnimation();
            resultBankerSg.stopAnimation();
            Logger.e(logTag, "closeShowPoker");
            bankerPointSum = 0;
            playerPointSum = 0;
            playerPointImage.setImageResource(playerDigitRes[0]);
            bankerPointImage.setImageResource(bankerDigitRes[0]);
            clearAnimators();

        }
    }

    /**
     * Same teardown as onDestroy. Animators are ended without their listeners, then the image
     * views, layouts and activity references are set to null.
     */
    private void clearAnimators() {
        cancelAnimator(bottomInAnim);
        bottomInAnim = null;
        cancelAnimator(bottomOutAnim);
        bottomOutAnim = null;
        cancelAnimator(leftInAnim);
        leftInAnim = null;
        cancelAnimator(leftOutAnim);
        leftOutAnim = null;
        cancelAnimator(rightInAnim);
        rightInAnim = null;
        cancelAnimator(rightOutAnim);
        rightOutAnim = null;
        cancelAnimator(playerPointShowAnim);
        playerPointShowAnim = null;
        cancelAnimator(playerPointHideAnim);
        playerPointHideAnim = null;
        cancelAnimator(bankerPointShowAnim);
        bankerPointShowAnim = null;
        cancelAnimator(bankerPointHideAnim);
        bankerPointHideAnim = null;
        bottomImage = null;
        leftLayout = null;
        rightLayout = null;
        playerP1Image = null;
        playerP2Image = null;
        playerP3Image = null;
        bankerP1Image = null;
        bankerP2Image = null;
        bankerP3Image = null;
        playerPointImage = null;
        bankerPointImage = null;
        activity = null;
    }


    /**
     * Hides the squeeze area, zeroes both totals, and clears the one-shot flip guards, the
     * third-card guards and the right flags for a new round.
     */
    private void resetState() {
        resetMiPaiPokers();
        playerPointSum = 0;
        bankerPointSum = 0;
        rotation0 = 0f;
        rotation2 = 0f;
        rotation4 = 0f;
        rotation1 = 0f;
        rotation3 = 0f;
        rotation5 = 0f;
        rotation6 = 0f;
        rotation7 = 0f;
        rotation8 = 0f;
        opened0 = false;
        opened2 = false;
        opened4 = false;
        opened1 = false;
        opened3 = false;
        opened5 = false;
        opened6 = false;
        opened7 = false;
        opened8 = false;
        //控制rotate
        rotation0 = 0f;
        rotation1 = 0f;
        rotation2 = 0f;
        rotation3 = 0f;
        rotation4 = 0f;
        rotation5 = 0f;
        rotation6 = 0f;
        rotation7 = 0f;
        rotation8 = 0f;
        //控制card翻过没
        opened0 = false;
        opened1 = false;
        opened2 = false;
        opened3 = false;
        opened4 = false;
        opened5 = false;
        opened6 = false;
        opened7 = false;
        opened8 = false;
        //全开
        fourAllDone = false;
        twoAllDone = false;
        //第三张有没有翻过
        bankerP3Revealed = false;
        playerP3Revealed = false;
        //权限
        anyBankerRightOn = false;
        anyPlayerRightOn = false;
        playerRightOn = false;
        bankerRightOn = false;
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Point digits change in two steps. A hide animator fades the digit to zero alpha; when it
     * ends, the image is swapped to the current total and the matching show animator fades it back
     * in. Other animators that reach this listener are ignored.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        ObjectAnimator leftIn = leftInAnim;
        Logger.e(logTag, "onAnimationEnd " + animator);
        //点数先渐隐，换图后再渐显
        if (animator == playerPointHideAnim) {
            playerPointImage.setImageResource(playerDigitRes[playerPointSum]);
            playerPointShowAnim.start();
        }
        if (animator == bankerPointHideAnim) {
            bankerPointImage.setImageResource(bankerDigitRes[bankerPointSum]);
            bankerPointShowAnim.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Lays a card without forcing its face up.
     */
    public void setupPoker(PokerView pokerView, int index, int bg, boolean canMiPai) {
        setupPoker(pokerView, index, bg, canMiPai, false);
    }

    /**
     * Loads one card into a view and wires its callback. With canMiPai, the view becomes a large
     * squeeze card: the face with finger marks as the under image, the plain face, and the back on
     * top. Its index is shifted by 12 so buttonIndexFor and addPoint can tell a squeeze tag from a
     * seat. Without canMiPai, it is a small card whose top image is the face when fanPai is set
     * and the back otherwise. In both cases the real seat is stored with setAutualIndex.
     */
    public void setupPoker(PokerView pokerView, int index, int bg, boolean canMiPai, boolean fanPai) {
        pokerView.setAutualIndex(index);
        //选择手动摸牌
        if (canMiPai) {
            mipaiLayout.setVisibility(View.VISIBLE);
            // The back is decoded at the squeeze size so it covers the face exactly.
            Bitmap drawable = BitmapScaler.decodeScaledResource(getContext(), R.drawable.pk_vir_53, largeWidth, largeHeight);

            pokerView.setLeftBgImage(createBgImage(bg, largeWidth, largeHeight));
            //正面图片
            pokerView.setBgLeftImageNoFinger(loadScaledCard(bg, largeWidth, largeHeight));
            //牌背
            pokerView.setForeImage(drawable);
            pokerView.setViewSize(largeWidth, largeHeight);
            // Example: seat 3 shows rotate button 7 and becomes index 15. buttonIndexFor(15) gives
            // 7 again, and addPoint(15) counts seat 3.
            if (index == 0 || index == 1) {
                cardButtons[6].setVisibility(View.VISIBLE);
                index += 12;
            } else if (index == 2 || index == 3) {
                cardButtons[7].setVisibility(View.VISIBLE);
                index += 12;
            } else if (index == 4 || index == 5) {
                // A third-card squeeze without the matching right flag shows an error toast, but
                // the card is still set up.
                if (index == 4) {
                    if (!playerRightOn) {
                        ToastUtil.show("这里出错了 mPlayerMiPai");
                    }
                } else if (index == 5) {
                    if (!bankerRightOn) {
                        ToastUtil.show("这里出错了 mBankerMiPai");
                    }
                }
                cardButtons[8].setVisibility(View.VISIBLE);
                index += 12;
            }
            //显示打开按钮


            buttonOpen.setVisibility(View.VISIBLE);
            pokerView.setAlpha(1.0f);
            pokerView.setIndex(index);
            pokerView.setCanMiPai(true);
            // The squeeze callback identifies its rotate button by the shifted index.
            setCardCallback(pokerView, index, bg);
            pokerView.invalidate();

        } else {
            //不是手选择摸牌
            Logger.i("pathpath", "path:1 6 2" + (pokerView.getVisibility() == View.VISIBLE) + "");

            pokerView.setAlpha(1.0f);
            pokerView.setLeftBgImage(createSmallBgImage(bg));
            //正面图
            pokerView.setBgLeftImageNoFinger(loadCardBitmap(bg));
            // A small card's under images use the small size, so both card sizes reuse the same
            // composition code.
            Bitmap foreImage;
            if (fanPai) {
                foreImage = BitmapScaler.decodeScaledResource(getContext(), bg, smallWidth, smallHeight);
                pokerView.setIsFanPai(true);
            } else {
                //牌背
                foreImage = BitmapScaler.decodeScaledResource(getContext(), R.drawable.pk_vir_53, smallWidth, smallHeight);
            }
            pokerView.setForeImage(foreImage);
            pokerView.setViewSize(smallWidth, smallHeight);
            pokerView.setIndex(index);
            pokerView.setCanMiPai(canMiPai);
            // Small views get the simpler callback, keyed by the plain seat index.
            setMiPaiCallback(pokerView, index, bg);
            pokerView.invalidate();

        }
        pokerView.setVisibility(View.VISIBLE);
    }

    /**
     * Decodes a card face at the requested size, using the host activity as context.
     */
    private Bitmap loadScaledCard(int imageRes, int width, int height) {

        return BitmapScaler.decodeScaledResource(activity, imageRes, width, height);
    }

    /**
     * Decodes a card face at the small card size.
     */
    private Bitmap loadCardBitmap(int imageRes) {
        return BitmapScaler.decodeScaledResource(activity, imageRes, smallWidth, smallHeight);
    }

    /**
     * Builds a card's under image: the face at width×height, with finger_right drawn at the
     * top-left and finger_left at the bottom-right, each scaled to a sixth of the width and a
     * quarter of the height. Example: for 106×146 the fingers are 17×36, and finger_left is drawn
     * at (88, 109), ending at (105, 145) inside the card. The three source bitmaps are recycled
     * after drawing, so only the returned composite stays usable.
     */
    private Bitmap createBgImage(int bgRes, int width, int height) {
        Logger.i(logTag, "bgImage:" + bgRes);
        //bg 小牌或大牌
        Bitmap bgBitmap = BitmapScaler.decodeScaledResource(activity, bgRes, width, height);
        //手图压缩
        Bitmap halfLife = BitmapScaler.decodeScaledResource(activity, R.drawable.finger_left, width / 6, height / 4);
        Bitmap higherLife = BitmapScaler.decodeScaledResource(activity, R.drawable.finger_right, width / 6, height / 4);
        Logger.i(logTag, "bgImage:" + bgBitmap);
        // A failed decode of the face is retried once at the same sizes.
        if (bgBitmap == null) {
            bgBitmap = BitmapScaler.decodeScaledResource(activity, bgRes, width, height);
            halfLife = BitmapScaler.decodeScaledResource(activity, R.drawable.finger_left, width / 6, height / 4);
            higherLife = BitmapScaler.decodeScaledResource(activity, R.drawable.finger_right, width / 6, height / 4);
        }
        //三个图形 绘制 合并  成 一张图
        Bitmap resultBitmap = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap
            .getHeight(), bgBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bgBitmap, new Matrix(), null);
        canvas.drawBitmap(higherLife, 0, 0, null);
        canvas.drawBitmap(halfLife, width * 5 / 6, height * 3 / 4, null);
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
        if (halfLife != null && !halfLife.isRecycled()) {
            halfLife.recycle();
        }
        if (higherLife != null && !higherLife.isRecycled()) {
            higherLife.recycle();
        }
        return resultBitmap;
    }

    /**
     * 创建带手的bg图片
     *
     * @param bgRes
     * @return
     */
    private Bitmap createSmallBgImage(int bgRes) {
        return createBgImage(bgRes, smallWidth, smallHeight);
    }

    /**
     * Callback for a squeeze view. Touching the card hides its rotate button and releasing shows
     * it again. On onDrawOver the work is posted to the UI thread because it changes views: the
     * button is hidden, the seat's points are added once and the seat is marked opened. A third
     * card then fades and the other side is revealed; a pair waits until both of its seats are
     * opened and then fades both.
     */
    private void setCardCallback(PokerView pokerView, int poker_index, int poker_bg) {

        pokerView.setCallBack(new PokerView.Callback2() {
            @Override
            public void onDrawOver() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cardButtons[buttonIndexFor(poker_index)].setVisibility(View.INVISIBLE);
                        if (openedFlags[pokerView.getAutualIndex()] == false) {
                            addPoint(pokerView.getAutualIndex());
                        }
                        // The seat is marked after addPoint, so the check above sees this seat as
                        // not yet opened on its first report.
                        openedFlags[pokerView.getAutualIndex()] = true;
                        if (pokerView.getAutualIndex() == 4 || pokerView.getAutualIndex() == 5) {

                            buttonOpen.setVisibility(View.GONE);
                            activity.clearData();
                            if (pokerView.getAutualIndex() == 4) {
                                // The 1500 ms delay keeps the fully peeled card on screen before
                                // it fades over 500 ms. revealByIndex then hides the squeeze area
                                // and opens the matching card on the other side.
                                animateCardFlip(pokerView, pokerView.getAutualIndex(), cardResIds[currentPoker.getBacPlayer3()],1500,500, () -> revealByIndex(pokerView.getAutualIndex()), null);
                            } else if (pokerView.getAutualIndex() == 5) {
                                animateCardFlip(pokerView, pokerView.getAutualIndex(), cardResIds[currentPoker.getBanker3()],1500,500, () -> revealByIndex(pokerView.getAutualIndex()), null);
                            }
                        } else if (pokerView.getAutualIndex() == 1 || pokerView.getAutualIndex() == 3) {
                            if (openedFlags[1] && openedFlags[3]) {
                                activity.clearData();
                                buttonOpen.setVisibility(View.GONE);
                                // Both calls fade the same squeeze view but turn different seat
                                // images. Only the second runs revealByIndex, so the squeeze area
                                // is reset once, after the pair has faded.
                                animateCardFlip(pokerView, 1, cardResIds[currentPoker.getBanker1()],1500,500, null, null);
                                animateCardFlip(pokerView, 3, cardResIds[currentPoker.getBanker2()],1500,500, () -> revealByIndex(1, 3), null);
                            }
                        } else if (pokerView.getAutualIndex() == 2 || pokerView.getAutualIndex() == 0) {
                            if (openedFlags[2] && openedFlags[0]) {
                                buttonOpen.setVisibility(View.GONE);
                                activity.clearData();
                                animateCardFlip(pokerView, 0, cardResIds[currentPoker.getBacPlayer2()],1500,500, null, null);
                                animateCardFlip(pokerView, 2, cardResIds[currentPoker.getBacPlayer1()],1500,500, () -> revealByIndex(0, 2), null);
                            }
                        }
                    }
                });
            }

            @Override
            public void onTouchDown() {
                //隐藏手动摸牌按钮
                cardButtons[buttonIndexFor(poker_index)].setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTouchUp() {
                cardButtons[buttonIndexFor(poker_index)].setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Runs after a squeezed group has faded. It clears the squeeze area and flips the opposite
     * side's matching small cards when that side's anyXRightOn flag is set and the small card
     * holds an image. Only the first index decides: a banker seat opens the player pair, a player
     * seat the banker pair, seat 4 banker 3, and seat 5 player 3.
     */
    private void revealByIndex(int... indexs) {
        resetMiPaiPokers();
        if (indexs[0] == 1 || indexs[0] == 3) {
            if (anyPlayerRightOn && pokerPlayer1.getForeImage() != null) {
                //开牌
                animateCardFlip(pokerPlayer1, 0, cardResIds[currentPoker.getBacPlayer2()]);
                animateCardFlip(pokerPlayer2, 2, cardResIds[currentPoker.getBacPlayer1()]);
            }
        } else if (indexs[0] == 0 || indexs[0] == 2) {
            if (anyBankerRightOn && pokerBanker1.getForeImage() != null) {
                //开牌
                animateCardFlip(pokerBanker1, 1, cardResIds[currentPoker.getBanker1()]);
                animateCardFlip(pokerBanker2, 3, cardResIds[currentPoker.getBanker2()]);
            }
        } else if (indexs[0] == 4) {
            if (currentPoker.getBanker3() != 0) {
                if (anyBankerRightOn) {
                    if (pokerBanker3.getForeImage() != null) {
                        animateCardFlip(pokerBanker3, 5, cardResIds[currentPoker.getBanker3()]);
                    }
                }
            }
        } else if (indexs[0] == 5) {
            if (currentPoker.getBacPlayer3() != 0) {
                if (anyPlayerRightOn) {
                    if (pokerPlayer3.getForeImage() != null) {
                        animateCardFlip(pokerPlayer3, 4, cardResIds[currentPoker.getBacPlayer3()]);
                    }
                }
            }
        }

    }

    /**
     * Callback for a small card. On onDrawOver the seat's points are added once; a third card is
     * also faded and its seat image turned. onCardRevealed then opens whatever this seat unlocks.
     * Touch events do nothing here.
     */
    private void setMiPaiCallback(PokerView pokerView, int autoIndex, int bg) {
        pokerView.setCallBack(new PokerView.Callback2() {
            @Override
            public void onDrawOver() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (openedFlags[autoIndex] == false) {
                            addPoint(autoIndex);
                        }
                        if (autoIndex == 4) {
                            animateCardFlip(pokerPlayer3, autoIndex, bg);
                        } else if (autoIndex == 5) {
                            animateCardFlip(pokerBanker3, autoIndex, bg);
                        }
                        onCardRevealed(autoIndex);
                    }
                });
            }

            @Override
            public void onTouchDown() {
            }

            @Override
            public void onTouchUp() {
            }
        });
    }

    /**
     * Defaults: wait 1 s, fade over 0.5 s, no callbacks, and hide the view afterwards.
     */
    public void animateCardFlip(View view, int index, int imgsrc) {
        animateCardFlip(view, index, imgsrc,1000,500, null, null);
    }

    public void animateCardFlip(View view, int index, int imgsrc, long delay ,long duration,Runnable listen, Runnable listenOverDoSomething) {
        animateCardFlip(view, index, imgsrc,delay,duration,listen, listenOverDoSomething, true);
    }

    /**
     * Fades a card view out, then turns the seat image to its face. cardFlipped makes a second
     * request for the same seat return at once, and the points are added when the fade is
     * scheduled, not when it ends. After the fade, listen runs first, then the seat image turns
     * with listenOverDoSomething as its completion, and the view is hidden when removeViewSelf is
     * set. The index must be a seat 0..5.
     */
    public void animateCardFlip(View view, int index, int imgsrc, long delay ,long duration,Runnable listen, Runnable listenOverDoSomething, boolean removeViewSelf) {
        if (cardFlipped[index]) {
            return;
        }
        cardFlipped[ index ] = true;
        addPoint( index);
        final int imgsrc1 = imgsrc;
        Logger.i(logTag, "rotateyAnimRun：" + index);
        ObjectAnimator flipAnim = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
        flipAnim.setDuration(duration);
        flipAnim.setStartDelay(delay);
        flipAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Any exception in these steps is dropped, and the steps after it are skipped.
                try {
                    if (listen != null) {
                        listen.run();
                    }
                    if (cardImages != null) {
                        flipImage(cardImages[index], imgsrc1, listenOverDoSomething);
                    }
                    if (removeViewSelf&view!=null) {
                        view.setVisibility(View.GONE);
                    }
                }catch (Exception e){}
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        flipAnim.start();

    }

    private void setCardImage(ImageView imageView, int imageRes) {
        flipImage(imageView, imageRes, null);
    }

    /**
     * Turns a seat ImageView to a face and records that it turned. A third-card view counts its
     * points at once and passes the face, as a scaled background, to flipToDrawable; the listener
     * is not used on this path. The four first-round views start from the back image and are
     * turned by CardFlipHelper, which receives the listener, so their points come from that
     * listener or from the caller.
     */
    private void flipImage(ImageView imageView, int imageRes, Runnable listener) {

        if (imageView == playerP3Image || imageView == bankerP3Image) {
            if (imageView == playerP3Image) {
                addPoint(4);
                cardFlipped[4] = true;
                playerP3Turned = true;

            } else if (imageView == bankerP3Image) {
                addPoint(5);
                cardFlipped[5] = true;
                bankerP3Turned = true;
            }
            BitmapDrawable drawable = new BitmapDrawable(getResources(), loadCardBitmap(imageRes));
            imageView.setBackground(drawable);
            flipToDrawable(imageView, drawable);
        } else {
            if (imageView == playerP1Image) {
                playerP1Turned = true;
                cardFlipped[0] = true;
            } else if (imageView == playerP2Image) {
                playerP2Turned = true;
                cardFlipped[2] = true;
            } else if (imageView == bankerP1Image) {
                bankerP1Turned = true;
                cardFlipped[1] = true;
            } else if (imageView == bankerP2Image) {
                bankerP2Turned = true;
                cardFlipped[3] = true;
            }
            imageView.setImageResource(R.drawable.pk_vir_53);
            CardFlipHelper.flipImageResource(activity, imageView, imageRes, listener);
        }

    }

    /**
     * Recomputes both totals from the server's table JSON rather than from the cards already
     * turned. A card is worth value % 13 when that is below 10, and 0 otherwise; a missing third
     * card has value 0 and adds 0. Example: player 7 and 22 with no third card gives 7 + 9 = 16,
     * stored as 6. Empty or unparsable JSON leaves both totals unchanged.
     */
    private void updatePlayerPoints(PublicBeanProto.Table table) {

        if (table.getPoker() == null || table.getPoker().isEmpty()) {
            return;
        }
        Poker poker = null;
        try {
            poker = JSON.parseObject(table.getPoker(), Poker.class);
        } catch (Exception e) {

        }
        if (poker == null) {
            return;
        }

        // These locals shadow the fields, which are written only at the end.
        int playerPointSum =0;
        int bankpointSum =0;
        if(poker.getBacPlayer2()%13<10){
            playerPointSum+=poker.getBacPlayer2()%13;
        }else {
            playerPointSum+=0;
        }
        if(poker.getBanker1() %13<10){
            bankpointSum +=poker.getBanker1() %13;
        }else {
            bankpointSum +=0;
        }
        if (poker.getBacPlayer1() %13<10){
            playerPointSum +=poker.getBacPlayer1() %13;
        }else {
            playerPointSum +=0;
        }
        if (poker.getBanker2() %13<10){
            bankpointSum +=poker.getBanker2() %13;
        } else {
            bankpointSum +=0;
        }

        if(poker.getBacPlayer3() %13<10){
            playerPointSum +=poker.getBacPlayer3() %13;
        } else {
            playerPointSum +=0;
        }
        if(poker.getBanker3() %13<10){
            bankpointSum +=poker.getBanker3() %13;
        } else
        {
            bankpointSum +=0;
        }
        this.playerPointSum = playerPointSum %10;
        this.bankerPointSum = bankpointSum %10;
    }

    /**
     * 显示局部点数
     *
     * @param index
     */
    private void addPoint(int index) {
        // Adds one seat to its side's total and redraws both digits. Squeeze tags 12..17 are
        // mapped back to seats 0..5, and pointAdded counts each seat once. An index that is still
        // above 5 after mapping throws. Example: a banker total of 7 plus banker 2 = 19 adds 19 %
        // 13 = 6, giving 13 % 10 = 3.
        if (index > 11) {
            index = index - 12;
        }
        if (pointAdded[index]) {
            return;
        }
        pointAdded[index] = true;
        switch (index) {
            case 0:
                playerPointSum += currentPoker.getBacPlayer2() % 13 < 10 ? currentPoker.getBacPlayer2() % 13 : 0;
                break;
            case 1:
                bankerPointSum += currentPoker.getBanker1() % 13 < 10 ? currentPoker.getBanker1() % 13 : 0;
                break;
            case 2:
                playerPointSum += currentPoker.getBacPlayer1() % 13 < 10 ? currentPoker.getBacPlayer1() % 13 : 0;
                break;
            case 3:
                bankerPointSum += currentPoker.getBanker2() % 13 < 10 ? currentPoker.getBanker2() % 13 : 0;
                break;
            case 4:
                playerPointSum += currentPoker.getBacPlayer3() % 13 < 10 ? currentPoker.getBacPlayer3() % 13 : 0;
                break;
            case 5:
                bankerPointSum += currentPoker.getBanker3() % 13 < 10 ? currentPoker.getBanker3() % 13 : 0;
                break;
        }
        // Reducing after each addition gives the same result as reducing the final sum, and keeps
        // both totals valid indexes into the digit arrays.
        playerPointSum %= 10;
        bankerPointSum %= 10;
        Logger.i(logTag, "pNum:" + playerPointSum + ";" + bankerPointSum);
        playerPointImage.setImageResource(playerDigitRes[playerPointSum]);
        bankerPointImage.setImageResource(bankerDigitRes[bankerPointSum]);

    }

    /**
     * Decodes a card resource and turns it sideways: a 90° rotation followed by a scale. The scale
     * factors come from the unrotated size, so x multiplies the source height by width/w and y
     * multiplies the source width by height/h. Example: a 100×140 source with width 106 and height
     * 146 comes out about 148×104. The source bitmap is recycled when a new one is returned.
     */
    public Bitmap loadRotatedBitmap(int imgRes, int width, int height) {

        BitmapFactory.Options opt = new BitmapFactory.Options();

        Matrix mA = new Matrix();
        mA.postRotate(90);
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = getResources().openRawResource(imgRes);
        Bitmap bmp;
        try {
            bmp = BitmapFactory
                    .decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        float x_scal = (float) width / w;
        float y_scal = (float) height / h;
        mA.postScale(x_scal, y_scal);

        Bitmap result = Bitmap.createBitmap(bmp, 0, 0, w, h, mA, true);
        if (result != bmp) {
            bmp.recycle();
        }
        return result;


    }

    /**
     * Maps squeeze view 6..8 to the seat it shows: 6 gives 0 or 1, 7 gives 2 or 3, 8 gives 4 or 5,
     * taking the player seat when playerRightOn. The seat's stored rotation grows by 90° and is
     * applied to the squeeze view. A squeeze card already flipped is not turned.
     */
    private void rotateMiPaiCard(int index) {
        int temp = 1;
        Logger.i(logTag, "rotate2:" + index);
        if (index == 6) {
            temp = 1;
            if (playerRightOn) {
                temp = 0;
            }
        } else if (index == 7) {
            temp = 0;
            if (playerRightOn) {
                temp = 2;
            } else {
                temp = 3;
            }
        } else if (index == 8) {
            temp = 0;
            if (playerRightOn) {
                temp = 4;
            } else {
                temp = 5;
            }
        }
        // This check comes after the seat is chosen, so a squeeze card already showing its face
        // keeps both its view rotation and its stored angle.
        if (pokerViews[index] == null||pokerViews[index].isFanPai()) {
            return;
        }

        // Example: button 7 with playerRightOn picks seat 2; a stored 90° becomes 180°, and
        // pokerMipai2 is set to 180.
        pokerViews[index].setRotation(pokerRotations[temp] += 90f);


    }

    /**
     * Rotates a pokerViews slot one 90° step on the UI thread, for rotation pushes from other
     * clients. The angle is stored per slot, not per seat, and a view already showing its face is
     * left unchanged.
     */
    private void rotateCardOnUi(final int index) {
        if (pokerViews[index] == null||pokerViews[index].isFanPai()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pokerRotations[index] += 90f;
                System.out.println(index);
                System.out.println(pokerRotations[index]);
                pokerViews[index].setRotation(pokerRotations[index]);
            }
        });
    }


    /**
     * Rotates the tapped squeeze card and sends its seat and new angle to the server. The seat
     * depends on the viewer's right: button 1 is seat 0 with a player right and seat 1 otherwise,
     * and buttons 2 and 3 follow the same pattern. Example: seat 3 gives 6 + 3 / 2 = 7, the second
     * squeeze view; if that view already shows its face, nothing is sent.
     */
    @Override
    public void onClick(View v) {
        int temp = -1;
        switch (v.getId()) {
            case R.id.button_mipai1:
                rotateMiPaiCard(6);
                if (playerRightOn) {
                    temp = 0;
                } else {
                    temp = 1;
                }
                break;
            case R.id.button_mipai2:
                rotateMiPaiCard(7);
                if (playerRightOn) {
                    temp = 2;
                } else {
                    temp = 3;
                }
                break;
            case R.id.button_mipai3:
                rotateMiPaiCard(8);
                if (playerRightOn) {
                    temp = 4;
                } else {
                    temp = 5;
                }
                break;
        }
        if (pokerViews[6 + temp / 2].isFanPai()) {
            return;
        }
        // The message carries empty strings and a (0, 0) point, together with the seat and angle.
        PokerParams pokerParams = new PokerParams("", new PointF(), "");
        NetFacade.sendMessage(ProtoMessages
                .buildResponse(AppState.getMaxBet(), temp, false, pokerRotations[temp],
                    pokerParams));
    }

    /**
     * Drops pending handler work first, so refreshCards' delayed task cannot run after the views
     * are cleared. It then recycles the six small card views and clears references. If removing
     * the child views throws, rootView becomes a bare View, or null when no activity is held.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        Logger.i(logTag, "fragment销毁");
        finishListener = null;
        pokerPlayer1.recycle();
        pokerPlayer2.recycle();
        pokerPlayer3.recycle();
        pokerBanker1.recycle();
        pokerBanker2.recycle();
        pokerBanker3.recycle();

        pokerBanker1 = null;
        pokerBanker2 = null;
        pokerBanker3 = null;
        pokerPlayer1 = null;
        pokerPlayer2 = null;
        pokerPlayer3 = null;
        bankerP1Image = null;
        bankerP2Image = null;
        bankerP3Image = null;
        playerP1Image = null;
        playerP2Image = null;
        playerP3Image = null;
        cardButtons = null;
        pokerViews = null;
        pokerRotations = null;
        cardImages = null;
        if (this.rootView instanceof ViewGroup) {
            try {
                ((ViewGroup) rootView).removeAllViews();
            }catch (Exception e){
                if (activity!=null){
                    rootView = new View(activity);
                }else {
                    rootView = null;
                }
            }

        }
        bankerPointSum = 0;
        playerPointSum = 0;
    }

    /**
     * Decides which cards open by themselves after one is revealed. It marks the slot opened, then
     * the first matching case wins: an opened banker pair not yet turned flips the small banker
     * cards; otherwise the player pair is handled the same way; otherwise an opened player 3 or
     * banker 3 opens the first four and that small third card. The two anyXRightOn blocks then
     * open the other side's matching cards, and with neither flag set, all four opened triggers
     * flipFourAll.
     */
    public void onCardRevealed(int autualIndex) {
        // Slots 6..8 are marked too, since openedFlags has nine entries; larger values are
        // ignored.
        if (autualIndex < openedFlags.length) {
            openedFlags[autualIndex] = true;
        }
        if (openedFlags[1] && openedFlags[3] && !bankerP1Turned && !bankerP2Turned) {
            if (pokerBanker2.getForeImage() != null) {
                pokerBanker2.setIsFanPai(true);
                pokerBanker2.invalidate();
                animateCardFlip(pokerBanker2, 3, cardResIds[currentPoker.getBanker2()]);
            }
            if (pokerBanker1.getForeImage() != null) {
                pokerBanker1.setIsFanPai(true);
                pokerBanker1.invalidate();
                animateCardFlip(pokerBanker1, 1, cardResIds[currentPoker.getBanker1()]);
            }

        } else if (openedFlags[0] && openedFlags[2] && !playerP1Turned && !playerP2Turned) {
            if (pokerPlayer2.getForeImage() != null) {
                pokerPlayer2.setIsFanPai(true);
                pokerPlayer2.invalidate();
                animateCardFlip(pokerPlayer2, 2, cardResIds[currentPoker.getBacPlayer1()]);
            }
            if (pokerPlayer1.getForeImage() != null) {
                pokerPlayer1.setIsFanPai(true);
                pokerPlayer1.invalidate();
                animateCardFlip(pokerPlayer1, 0, cardResIds[currentPoker.getBacPlayer2()]);
            }

        } else if (openedFlags[4]) {
            flipFourAll();

            if (pokerPlayer3.getForeImage() != null) {
                pokerPlayer3.setIsFanPai(true);
                pokerPlayer3.invalidate();
                animateCardFlip(pokerPlayer3, 4, cardResIds[currentPoker.getBacPlayer3()]);
            }

        } else if (openedFlags[5]) {
            flipFourAll();

            if (pokerBanker3.getForeImage() != null) {
                pokerBanker3.setIsFanPai(true);
                pokerBanker3.invalidate();
                animateCardFlip(pokerBanker3, 5, cardResIds[currentPoker.getBanker3()]);
            }

        }

        Logger.i(logTag, "miKaiNoOneControl:::   " + anyBankerRightOn + "  ;;;  " + anyPlayerRightOn + "  ;;;  " + autualIndex);
        // Example: with anyPlayerRightOn set and banker seats 1 and 3 opened, both small player
        // cards flip; an opened banker 3 also flips player 3.
        if (anyPlayerRightOn) {
            if (openedFlags[1] && openedFlags[3]) {
                if (pokerPlayer2.getForeImage() != null) {
                    pokerPlayer2.setIsFanPai(true);
                    pokerPlayer2.invalidate();
                    animateCardFlip(pokerPlayer2, 2, cardResIds[currentPoker.getBacPlayer1()]);
                }
                if (pokerPlayer1.getForeImage() != null) {
                    pokerPlayer1.setIsFanPai(true);
                    pokerPlayer1.invalidate();
                    animateCardFlip(pokerPlayer1, 0, cardResIds[currentPoker.getBacPlayer2()]);
                }
            }

            if (openedFlags[5]) {
                if ( pokerPlayer3.getForeImage() != null) {
                    pokerPlayer3.setIsFanPai(true);
                    pokerPlayer3.invalidate();
                    animateCardFlip(pokerPlayer3, 4, cardResIds[currentPoker.getBacPlayer3()]);
                }
            }
        }
        if (anyBankerRightOn) {
            if (openedFlags[0] && openedFlags[2]) {
                if (pokerBanker2.getForeImage() != null) {
                    pokerBanker2.setIsFanPai(true);
                    pokerBanker2.invalidate();
                    animateCardFlip(pokerBanker2, 3, cardResIds[currentPoker.getBanker2()]);
                }
                if (pokerBanker1.getForeImage() != null) {
                    pokerBanker1.setIsFanPai(true);
                    pokerBanker1.invalidate();
                    animateCardFlip(pokerBanker1, 1, cardResIds[currentPoker.getBanker1()]);
                }

            }
            if (openedFlags[4]) {
                if ( pokerBanker3.getForeImage() != null) {
                    pokerBanker3.setIsFanPai(true);
                    pokerBanker3.invalidate();
                    animateCardFlip(pokerBanker3, 5, cardResIds[currentPoker.getBanker3()]);
                }
            }

        }
        // With neither side's flag set, the first four are flipped together only after all four
        // are opened.
        if (!anyPlayerRightOn && !anyBankerRightOn){
            if (openedFlags[0] && openedFlags[1] && openedFlags[2] && openedFlags[3]){
                flipFourAll();
            }
        }

    }

    /**
     * Flips every small seat card that still holds an image and is not yet face up, so the final
     * result shows every card. Any exception stops the remaining flips.
     */
    private void flipRemaining() {

        try {
            if (pokerBanker2.getForeImage() != null && !pokerBanker2.isFanPai()) {
                pokerBanker2.setIsFanPai(true);
                pokerBanker2.invalidate();
                animateCardFlip(pokerBanker2, 3, cardResIds[currentPoker.getBanker2()]);
            }
            if (pokerBanker1.getForeImage() != null && !pokerBanker1.isFanPai()) {
                pokerBanker1.setIsFanPai(true);
                pokerBanker1.invalidate();
                animateCardFlip(pokerBanker1, 1, cardResIds[currentPoker.getBanker1()]);
            }
            if (pokerPlayer2.getForeImage() != null && !pokerPlayer2.isFanPai()) {
                pokerPlayer2.setIsFanPai(true);
                pokerPlayer2.invalidate();
                animateCardFlip(pokerPlayer2, 2, cardResIds[currentPoker.getBacPlayer1()]);
            }
            if (pokerPlayer1.getForeImage() != null && !pokerPlayer1.isFanPai()) {
                pokerPlayer1.setIsFanPai(true);
                pokerPlayer1.invalidate();
                animateCardFlip(pokerPlayer1, 0, cardResIds[currentPoker.getBacPlayer2()]);
            }


            if (pokerPlayer3.getForeImage() != null) {
                if (!pokerPlayer3.isFanPai()) {

                    pokerPlayer3.setIsFanPai(true);
                    pokerPlayer3.invalidate();
                    animateCardFlip(pokerPlayer3, 4, cardResIds[currentPoker.getBacPlayer3()]);
                }
            }
            if (pokerBanker3.getForeImage() != null) {
                if (!pokerBanker3.isFanPai()) {

                    pokerBanker3.setIsFanPai(true);
                    pokerBanker3.invalidate();
                    animateCardFlip(pokerBanker3, 5, cardResIds[currentPoker.getBanker3()]);
                }
            }
        }catch (Exception e){}
    }

    /**
     * Flips the four first-round small cards, skipping views without an image, and zeroes the
     * table model's countdown. fourAllDone makes later calls only log until resetState clears it.
     */
    public void flipFourAll() {
        Logger.i(logTag, "转牌fourall:" + fourAllDone);
        if (!fourAllDone) {
            if (pokerPlayer2.getForeImage() != null) {
                pokerPlayer2.setIsFanPai(true);
                pokerPlayer2.invalidate();
                animateCardFlip(pokerPlayer2, 2, cardResIds[currentPoker.getBacPlayer1()]);
            }

            if (pokerPlayer1.getForeImage() != null) {
                pokerPlayer1.setIsFanPai(true);
                pokerPlayer1.invalidate();
                animateCardFlip(pokerPlayer1, 0, cardResIds[currentPoker.getBacPlayer2()]);
            }

            if (pokerBanker2.getForeImage() != null) {
                pokerBanker2.setIsFanPai(true);
                pokerBanker2.invalidate();
                animateCardFlip(pokerBanker2, 3, cardResIds[currentPoker.getBanker2()]);
            }

            if (pokerBanker1.getForeImage() != null) {
                pokerBanker1.setIsFanPai(true);
                pokerBanker1.invalidate();
                animateCardFlip(pokerBanker1, 1, cardResIds[currentPoker.getBanker1()]);
            }

            //清除回调倒计时
            AppState.getTableModels().get(AppState.getMaxBet()).setCountDown(0);
            fourAllDone = true;
        }
    }

    /**
     * Flips the small third cards once until resetState clears twoAllDone. A seat is skipped when
     * it is already opened, holds no image, or belongs to a side whose right is passed as true;
     * each flipped seat is marked opened. The parameters shadow the fields of the same names, so
     * the caller's values decide. The countdown is zeroed even when nothing was flipped.
     */
    public void flipTwoAll(boolean bankerRightOn, boolean playerRightOn) {
        Logger.i(logTag, "转牌twoall:" + twoAllDone);
        if (!twoAllDone) {
            if (openedFlags[4] == false && pokerPlayer3.getForeImage() != null && !playerRightOn) {
                openedFlags[4] = true;
                pokerPlayer3.setIsFanPai(true);
                pokerPlayer3.invalidate();
                animateCardFlip(pokerPlayer3, 4, cardResIds[currentPoker.getBacPlayer3()]);
            }
            if (openedFlags[5] == false && pokerBanker3.getForeImage() != null && !bankerRightOn) {
                Logger.i("pathpath", "arrayOpen[5] = true 这里被调用");
                openedFlags[5] = true;
                pokerBanker3.setIsFanPai(true);
                pokerBanker3.invalidate();
                animateCardFlip(pokerBanker3, 5, cardResIds[currentPoker.getBanker3()]);
            }

            //清除回调倒计时
            AppState.getTableModels().get(AppState.getMaxBet()).setCountDown(0);
            twoAllDone = true;
        }
    }

    /**
     * Applies a rights update that turns cards face up. The rights are parsed on the calling
     * thread, and the view changes are posted to the UI thread. Each seat whose entry is above
     * zero is set face up on the view that holds it: a squeeze view for the viewer's own side, a
     * small view for the other side. Only flags and images change here; no points are added and
     * nothing fades.
     */
    public void setCardOrder(String[] rights) {

        parseMiPaiRights(rights);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a player right, player seats 0 and 2 sit in squeeze views 1 and 2, and
                // banker seats sit in the small views.
                if (playerRightOn) {
                    if (!openedFlags[0] || !openedFlags[2]) {

                        if(pokerMipai1.getForeImage() != null&&hasMiPaiRight[0]){
                            openedFlags[0] =true;
                            pokerMipai1.setIsFanPai(true);
                            pokerMipai1.invalidate();
                            Logger.i("开开开","第一张咪牌开");
                        }
                        if(pokerMipai2.getForeImage() != null&&hasMiPaiRight[2]){
                            openedFlags[2] =true;
                            pokerMipai2.setIsFanPai(true);
                            pokerMipai2.invalidate();
                            Logger.i("开开开","第er张咪牌开");
                        }

                    }

                    if (openedFlags[1] && openedFlags[3]) {

                    } else {
                        if(!openedFlags[1]&&pokerBanker1.getForeImage() != null&&hasMiPaiRight[1]){
                            openedFlags[1] = true;//翻过要置标志，每一次
                            pokerBanker1.setIsFanPai(true);
                            pokerBanker1.invalidate();
                        }
                        if(!openedFlags[3]&&pokerBanker2.getForeImage() != null&&hasMiPaiRight[3]){
                            openedFlags[3] = true;//翻过要置标志，每一次
                            pokerBanker2.setIsFanPai(true);
                            pokerBanker2.invalidate();
                        }

                    }
                } else if (bankerRightOn) {
                    if (openedFlags[1] && openedFlags[3]) {

                    } else {
                        if(!openedFlags[1] && pokerMipai1.getForeImage() != null&&hasMiPaiRight[1]){
                            openedFlags[1] = true;//翻过要置标志，每一次
                            pokerMipai1.setIsFanPai(true);
                            pokerMipai1.invalidate();
                            Logger.i("开开开","第 2 1张咪牌开");
                        }
                        if(!openedFlags[3] && pokerMipai2.getForeImage() != null&&hasMiPaiRight[3]){
                            openedFlags[3] = true;//翻过要置标志，每一次
                            Logger.i("开开开","第 2 2张咪牌开");
                            pokerMipai2.setIsFanPai(true);
                            pokerMipai2.invalidate();
                        }
                    }

                    if (openedFlags[0] && openedFlags[2]) {

                    } else {
                        if(!openedFlags[0]&&pokerPlayer1.getForeImage() != null&&hasMiPaiRight[0]){
                            openedFlags[0] = true;//翻过要置标志，每一次
                            pokerPlayer1.setIsFanPai(true);
                            pokerPlayer1.invalidate();
                        }
                        if(!openedFlags[2]&&pokerPlayer2.getForeImage() != null&&hasMiPaiRight[2]){
                            openedFlags[2] = true;//翻过要置标志，每一次
                            pokerPlayer2.setIsFanPai(true);
                            pokerPlayer2.invalidate();
                        }
                    }
                } else {
                    if(!openedFlags[0]&&pokerPlayer1.getForeImage() != null&&hasMiPaiRight[0]){
                        openedFlags[0] = true;//翻过要置标志，每一次
                        pokerPlayer1.setIsFanPai(true);
                        pokerPlayer1.invalidate();
                    }

                    if(!openedFlags[2]&&pokerPlayer2.getForeImage() != null&&hasMiPaiRight[2]){
                        openedFlags[2] = true;//翻过要置标志，每一次
                        pokerPlayer2.setIsFanPai(true);
                        pokerPlayer2.invalidate();
                    }

                    if(!openedFlags[1]&&pokerBanker1.getForeImage() != null&&hasMiPaiRight[1]){
                        openedFlags[1] = true;//翻过要置标志，每一次
                        pokerBanker1.setIsFanPai(true);
                        pokerBanker1.invalidate();
                    }

                    if(!openedFlags[3]&&pokerBanker2.getForeImage() != null&&hasMiPaiRight[3]){
                        openedFlags[3] = true;//翻过要置标志，每一次
                        pokerBanker2.setIsFanPai(true);
                        pokerBanker2.invalidate();
                    }
                }
            }
        });

    }

    /**
     * Mirrors another client's squeeze on one view. The list holds the pokerViews slot, a "true"
     * or "false" reveal flag, the angle as text, and PokerParams JSON. A pushed angle above the
     * stored one rotates the view by a single 90° step. Otherwise a reveal sets the view face up,
     * counts points for seats 0..5 and runs onCardRevealed, and then the finger direction and
     * touch point from the params are applied.
     */
    public void onPokerPush(List objects) {
        int index = Integer.parseInt(objects.get(0).toString());
        String miPaiIng = objects.get(1).toString();
        float rotate = 0.0f;
        Logger.i(logTag, "rotate:" + rotate);
        if (!objects.get(2).toString().trim().isEmpty()) {
            rotate = Float.parseFloat(objects.get(2).toString());
        }
        PokerParams pokerParam = JSON.parseObject(objects.get(3).toString(), PokerParams.class);
        Logger.i(logTag, "pokerParam11:" + pokerParam.toString());
        // Example: with 90 stored and 270 pushed, the view turns to 180 now and needs another push
        // to reach 270.
        if (pokerRotations[index] < rotate) {
            rotateCardOnUi(index);
        } else {

            Logger.i("牌顺序 开牌信息","1009: "+index+"  "+miPaiIng);
            if("true".equals(miPaiIng)){
                Logger.i(logTag, "miPaiIng22:" + miPaiIng + ";;;" + "true".equals(miPaiIng));
                if (index == 4 || index == 5) {
                    flipFourAll();
                }
                if (index < pointAdded.length) {
                    addPoint(index);
                }
                pokerViews[index].setIsFanPai(true);
                pokerViews[index].invalidate();
                onCardRevealed(index);
            }

            String hotName = pokerParam.getHotName();
            if (pokerViews[index] != null) {
                pokerViews[index].showForeImage();
            }else {
                return;
            }
            // The direction is the position of hotName in PokerView.HOT_NAMES; with no match, the
            // direction is left unchanged.
            for (int i = 0; i < PokerView.HOT_NAMES.length; i++) {
                if (hotName != null && hotName.equals(PokerView.HOT_NAMES[i])) {
                    pokerViews[index].setDirection(i);
                }
            }

            // With a touch point present, the top image is hidden and the point is passed to the
            // view before it redraws.
            if (pokerParam.getMousePoint() != null) {
                pokerViews[index].hideForeImage();
                pokerViews[index].setXandY(pokerParam.getMousePoint());
                pokerViews[index].invalidate();
            }
        }
    }

    /**
     * Forces every card face up. If the viewer holds a right, squeeze views still showing the back
     * are set face up; 1.5 s later the squeeze area is hidden and the viewer side's seat images
     * get the faces directly, with third cards drawn as sideways bitmaps. Every small card still
     * face down is then flipped through animateCardFlip. Nothing happens before currentPoker is
     * set.
     */
    public void refreshCards() {
        if(currentPoker==null){
            return;
        }
        Logger.i(logTag, "MiKaiAll11 :" + openedFlags[0] + ";" + openedFlags[1] + ";" + openedFlags[2] + ";" + openedFlags[3] + ";" + openedFlags[4] + ";" + openedFlags[5]);
        if (playerRightOn || bankerRightOn) {
            boolean hasUnopened = false;
            if (pokerMipai1 != null) {
                if (pokerMipai1.getForeImage() != null && !pokerMipai1.isFanPai()) {
                    pokerMipai1.setIsFanPai(true);
                    pokerMipai1.invalidate();
                    hasUnopened = true;
                }
            }
            if (pokerMipai2 != null) {
                if (pokerMipai2.getForeImage() != null && !pokerMipai2.isFanPai()) {
                    pokerMipai2.setIsFanPai(true);
                    pokerMipai2.invalidate();
                    hasUnopened = true;
                }
            }
            if (pokerMipai3 != null) {
                if (pokerMipai3.getForeImage() != null && !pokerMipai3.isFanPai()) {
                    pokerMipai3.setIsFanPai(true);
                    pokerMipai3.invalidate();
                    hasUnopened = true;
                }
            }
            if (hasUnopened) {
                // The delayed task is posted to the handler, whose pending callbacks onDestroyView
                // removes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetMiPaiPokers();
                        if (playerRightOn) {
                            //翻转闲家0 2
                            cardImages[0].setImageResource(cardResIds[currentPoker.getBacPlayer2()]);
                            cardImages[2].setImageResource(cardResIds[currentPoker.getBacPlayer1()]);
                            //闲三
                            if (currentPoker.getBacPlayer3() > 0) {
                                // For a source with the same aspect ratio as the small card,
                                // loadRotatedBitmap returns an image smallHeight wide and
                                // smallWidth tall.
                                cardImages[4].setImageBitmap(loadRotatedBitmap(cardResIds[currentPoker.getBacPlayer3()], smallWidth, smallHeight));
                            }
                        } else {
                            cardImages[1].setImageResource(cardResIds[currentPoker.getBanker1()]);
                            cardImages[3].setImageResource(cardResIds[currentPoker.getBanker2()]);

                            //庄三
                            if (currentPoker.getBanker3() > 0) {
                                cardImages[5].setImageBitmap(loadRotatedBitmap(cardResIds[currentPoker.getBanker3()], smallWidth, smallHeight));
                            }
                        }
                    }
                }, 1500);
            }

        }

        if (pokerPlayer1 != null) {
            if (pokerPlayer1.getForeImage() != null && !pokerPlayer1.isFanPai()) {
                pokerPlayer1.setIsFanPai(true);
                pokerPlayer1.invalidate();
                animateCardFlip(pokerPlayer1, 0, cardResIds[currentPoker.getBacPlayer2()]);
            }
        }
        if (pokerPlayer2 != null) {
            if (pokerPlayer2.getForeImage() != null && !pokerPlayer2.isFanPai()) {
                pokerPlayer2.setIsFanPai(true);
                pokerPlayer2.invalidate();
                animateCardFlip(pokerPlayer2, 2, cardResIds[currentPoker.getBacPlayer1()]);
            }

        }
        if (pokerPlayer3 != null) {
            if (pokerPlayer3.getForeImage() != null && !pokerPlayer3.isFanPai()) {
                pokerPlayer3.setIsFanPai(true);
                pokerPlayer3.invalidate();
                animateCardFlip(pokerPlayer3, 4, cardResIds[currentPoker.getBacPlayer3()]);
            }

        }

        if (pokerBanker1 != null) {
            if (pokerBanker1.getForeImage() != null && !pokerBanker1.isFanPai()) {
                pokerBanker1.setIsFanPai(true);
                pokerBanker1.invalidate();
                animateCardFlip(pokerBanker1, 1, cardResIds[currentPoker.getBanker1()]);
            }
        }
        if (pokerBanker2 != null) {

            if (pokerBanker2.getForeImage() != null && !pokerBanker2.isFanPai()) {
                pokerBanker2.setIsFanPai(true);
                pokerBanker2.invalidate();
                animateCardFlip(pokerBanker2, 3, cardResIds[currentPoker.getBanker2()]);
            }
        }
        if (pokerBanker3 != null) {
            if (pokerBanker3.getForeImage() != null && !pokerBanker3.isFanPai()) {
                pokerBanker3.setIsFanPai(true);
                pokerBanker3.invalidate();
                animateCardFlip(pokerBanker3, 5, cardResIds[currentPoker.getBanker3()]);
            }
        }

    }

    /**
     * Listeners are removed before end(), so ending an animator does not run onAnimationEnd and
     * restart a point fade.
     */
    private void cancelAnimator(ObjectAnimator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
        }
    }

    /**
     * Ends and releases every slide and point animator, then sets the views and activity to null,
     * as clearAnimators does.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimator(bottomInAnim);
        bottomInAnim = null;
        cancelAnimator(bottomOutAnim);
        bottomOutAnim = null;
        cancelAnimator(leftInAnim);
        leftInAnim = null;
        cancelAnimator(leftOutAnim);
        leftOutAnim = null;
        cancelAnimator(rightInAnim);
        rightInAnim = null;
        cancelAnimator(rightOutAnim);
        rightOutAnim = null;
        cancelAnimator(playerPointShowAnim);
        playerPointShowAnim = null;
        cancelAnimator(playerPointHideAnim);
        playerPointHideAnim = null;
        cancelAnimator(bankerPointShowAnim);
        bankerPointShowAnim = null;
        cancelAnimator(bankerPointHideAnim);
        bankerPointHideAnim = null;
        bottomImage = null;
        leftLayout = null;
        rightLayout = null;
        playerP1Image = null;
        playerP2Image = null;
        playerP3Image = null;
        bankerP1Image = null;
        bankerP2Image = null;
        bankerP3Image = null;
        playerPointImage = null;
        bankerPointImage = null;
        activity = null;
    }

    /**
     * Sets the small banker 1 view to an absolute 90° without changing pokerRotations, so the next
     * rotate step starts from the stored angle instead.
     */
    public void rotateBanker1() {
        pokerViews[1].setRotation(90f);
    }

    /**
     * Maps a squeeze tag 12..17 to its rotate button: seats 0 and 1 to 6, seats 2 and 3 to 7,
     * seats 4 and 5 to 8. Example: 16 gives seat 4 and button 8. Any other value falls back to 6.
     */
    private int buttonIndexFor(int index) {
        int localIndex = index - 12;
        if (localIndex == 0 || localIndex == 1) {
            return 6;
        } else if (localIndex == 2 || localIndex == 3) {
            return 7;
        } else if (localIndex == 4 || localIndex == 5) {
            return 8;
        }
        return 6;
    }

    /**
     * Called by startSlideAnims as soon as the slide-in has been started.
     */
    public interface FinishListener {
        void onFinish();
    }
}
