/*
 * Drives the on-screen virtual baccarat shoe. It has a row of ten sequence card views for boot
 * cards, six seat views for the player and banker cards, a head card and two point totals. Card
 * data comes from AppState.getDefaultCards, keyed by index in the boot. Once per round,
 * initVirPoker2 maps boot indices to row slots in seqIndexMap. applyPokerJson or showPoker then
 * parse a VirPoker, fill in card values and deal each seat card once, updating the running totals.
 * Views change through LiveData observers and through numbered messageHandler steps, and round
 * state stays set until resetFlags runs from scheduleAnimations or hideVirPoker.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.dg.util.BacCardType;
import com.ca.dg.bridge.state.livedata.SingleLiveEvent;
import com.ca.dg.bridge.state.VirViewModel;
import com.ca.dg.model.SparseArray;
import com.ca.dg.model.VirAnimBean;
import com.ca.dg.model.VirCard;
import com.ca.dg.model.VirPoker;
import com.ca.http.util.CallbackHandler;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.vir.VirPokerView;
import com.ca.dg.view.dialog.CheckVirPokerDialog;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Implements Animator.AnimatorListener only to chain the point fade animators: when a fade-out
 * ends, onAnimationEnd writes the new total and starts the matching fade-in.
 */
public class VirShowPokerFragment extends BaseFragment implements Animator.AnimatorListener {
    public View           rootView;
    Activity              activity;
    CheckVirPokerDialog   pokerDialog;
    /**
     * Per-round flags, one per seat card, set when that card is dealt so repeated poker updates in
     * one round never deal it twice; resetState and resetFlags clear them.
     */
    private boolean       banker1Dealt;
    private boolean       banker2Dealt;
    private boolean       bacPlayer1Dealt;
    private boolean       banker3Dealt;
    private boolean       bacPlayer2Dealt;
    private boolean       bacPlayer3Dealt;
    /**
     * Set once the third-card placement or fly for that side has run this round, so a later update
     * does not repeat it.
     */
    private boolean       bankerMoveDone;
    private boolean       playerMoveDone;
    private VirPokerView  playerOneView;
    private VirPokerView  playerTwoView;
    private VirPokerView  bankerOneView;
    private VirPokerView  playerThreeView;
    private VirPokerView  bankerTwoView;
    private VirPokerView  bankerThreeView;
    private View      startPointView;

    private ObjectAnimator playerPointFadeIn;
    private ObjectAnimator playerPointFadeOut;
    private TextView      playerPointText;
    private ObjectAnimator bankerPointFadeOut;
    private TextView      bankerPointText;
    private ImageView     bootLeftImage;
    private ImageView     bootRightImage;
    /**
     * The ten row views looked up from seqIds, indexed by row slot 0 to 9.
     */
    private VirPokerView[] pokerViews;
    private VirAnimBean    headFlyBean;    //头牌飞行
    private VirAnimBean    headBean;
    private VirPokerView              headView;
    private VirAnimBean bankerTwoBean;         //第四张
    private VirAnimBean playerTwoBean;         //第三张
    private VirAnimBean playerOneBean;         //第一张
    private VirAnimBean playerThreeFlyBean;
    private VirAnimBean bankerOneBean;         //第二张
    private VirAnimBean playerOneMoveBean;
    private VirAnimBean bankerThreeFlyBean;
    private VirAnimBean playerTwoMoveBean;
    private VirAnimBean playerThreeMoveBean;
    private VirAnimBean bankerTwoMoveBean;
    private VirAnimBean bankerOneMoveBean;
    private VirAnimBean bankerThreeMoveBean;
    private View      endPointView;
    private              ObjectAnimator bankerPointFadeIn;

    /**
     * Indexed by a card's pokerIndex. Entry 0 is resource 0, which setBackgroundResource treats as
     * no background. A pokerIndex of -1 never reaches this table, because the observers leave such
     * cards unflipped instead.
     */
    public int[] pokerDrawables = new int[]{
            0,
            R.drawable.pk_vir_1, R.drawable.pk_vir_2, R.drawable.pk_vir_3, R.drawable.pk_vir_4, R.drawable.pk_vir_5, R.drawable.pk_vir_6, R.drawable.pk_vir_7, R.drawable.pk_vir_8, R.drawable.pk_vir_9, R.drawable.pk_vir_10, R.drawable.pk_vir_11, R.drawable.pk_vir_12, R.drawable.pk_vir_13,
            R.drawable.pk_vir_14, R.drawable.pk_vir_15, R.drawable.pk_vir_16, R.drawable.pk_vir_17, R.drawable.pk_vir_18, R.drawable.pk_vir_19, R.drawable.pk_vir_20, R.drawable.pk_vir_21, R.drawable.pk_vir_22, R.drawable.pk_vir_23, R.drawable.pk_vir_24, R.drawable.pk_vir_25, R.drawable.pk_vir_26,
            R.drawable.pk_vir_27, R.drawable.pk_vir_28, R.drawable.pk_vir_29, R.drawable.pk_vir_30, R.drawable.pk_vir_31, R.drawable.pk_vir_32, R.drawable.pk_vir_33, R.drawable.pk_vir_34, R.drawable.pk_vir_35, R.drawable.pk_vir_36, R.drawable.pk_vir_37, R.drawable.pk_vir_38, R.drawable.pk_vir_39,
            R.drawable.pk_vir_40, R.drawable.pk_vir_41, R.drawable.pk_vir_42, R.drawable.pk_vir_43, R.drawable.pk_vir_44, R.drawable.pk_vir_45, R.drawable.pk_vir_46, R.drawable.pk_vir_47, R.drawable.pk_vir_48, R.drawable.pk_vir_49, R.drawable.pk_vir_50, R.drawable.pk_vir_51, R.drawable.pk_vir_52,
            R.drawable.pk_vir_53};

    /**
     * Layout ids of the row views in slot order; its length fixes the row at ten slots.
     */
    public int[] seqIds = new int[]{R.id.seq_1, R.id.seq_2, R.id.seq_3, R.id.seq_4, R.id.seq_5, R.id.seq_6, R.id.seq_7, R.id.seq_8, R.id.seq_9, R.id.seq_10};

    /**
     * Running points of each side, kept in 0..9 by taking the sum modulo 10 after every card.
     */
    private int     bankerTotal   = 0;
    private int     bacTotal      = 0;
    /**
     * resetState runs at most once per round: it sets this flag, and resetFlags clears it again.
     */
    private boolean resetDone     = false;
    /**
     * Guards initVirPoker2 so the row is prepared once per round, until resetFlags clears it.
     */
    private boolean virInitDone   = false;
    /**
     * Set through setBlocked. While true, initVirPoker2 neither posts the four opening cards to
     * the seats nor greys their row slots.
     */
    private boolean animationsBlocked = false;

    /**
     * Record that a third card was dealt to that side, so hideVirPoker resets that view's
     * rotation.
     */
    private boolean playerThreeNeedsFly = false;
    private boolean bankerThreeNeedsFly = false;
    private boolean cardAnimating       = false;
    private VirViewModel viewModel;
    private TableViewModel tableModel = null;
    private TextView usedCountText    = null;
    private View     centerView = null;
    /**
     * Row offset checked by the dealing code. It is 0 after a fresh row, and 1 or 2 when slot 0
     * keeps the previous card. Each round advances it by the cards used, and resetPoker sets it to
     * 9. Any value above 6 makes the next initVirPoker2 rebuild the row.
     */
    private int     startIndex = 0;
    /**
     * initialCount is the four opening cards of every round; extraCount is the 0 to 2 third cards,
     * set when dealing.
     */
    private int     initialCount = 4;
    private int     extraCount = 0;

    /**
     * Maps a card's index in the boot to the row slot showing it; the key-0 card and cards whose
     * isRed() is true are never put in it. The dealing code unboxes its lookups, so every dealt
     * boot index must be mapped first.
     */
    private SparseArray<Integer> seqIndexMap = new SparseArray<>();
    /**
     * startX holds the row views' original X positions, captured in initVirPoker2 only in
     * landscape; while it is null no row positioning happens. targetX holds fanned-out X positions
     * computed from the head card.
     */
    private float[] startX = null;
    private float[] targetX = null;
    /**
     * Serialises row rebuilding and dealing: initVirPoker2, movePoker, dealPoker and
     * dealPokerWithAnim all take it.
     */
    private Object lock        = new Object();
    /**
     * Card width and overlap in scaled pixels; fanned cards are placed cardWidth - cardSpacing
     * apart.
     */
    private int     cardWidth   = 0;
    private int     cardSpacing = 0;
    /**
     * One-element array holding the row centre's X, captured together with startX.
     */
    private float[] centerX     = new float[1];
    /**
     * Runs the timed animation steps on the main thread. Message 1 clears the head and row and
     * restores startX, and 2 flies the head off. Message 3 fans the row out and 4 restacks it.
     * Messages 21 to 24 fly the four opening cards, and 31 to 36 move the seat cards to the end
     * point. Any exception is printed and swallowed, and the callback always returns false.
     */
    CallbackHandler messageHandler = new CallbackHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    // Message 1 hides and blanks the head, then blanks every row view and puts it
                    // back at its captured X.
                    headView.setAlpha(0);
                    headView.setBackgroundResource(0);
                    if (startX != null) {
                        for (int i = 0; i< pokerViews.length; i++){
                            pokerViews[i].setBackgroundResource(0);
                            pokerViews[i].setX(startX[i]);
                        }
                    }
                } else if (msg.what == 2) {
                    // Message 2 flies the head card to the end point.
                    headView.startAnimation(getHeadBean().getAnimationSet());
                } else if (msg.what == 3) {
                    // Message 3 fans the first targetX.length row slots out unflipped, numbering
                    // them from 2 as onBackShown does. It then restacks them two seconds later.
                    if (targetX != null) {
                        for (int i = 0; i < targetX.length; i++) {
                            pokerViews[i].resetFlip();
                            pokerViews[i].setSeq(i + 2);
                            pokerViews[i].setAlpha(1);
                            pokerViews[i].setX(targetX[i]);
                        }
                        messageHandler.sendEmptyMessageDelayed(4, 2000);
                    }
                } else if (msg.what == 4) {
                    for (int i = 0; i < targetX.length; i++) {
                        // Puts each card's left edge half a card left of the centre, so the whole
                        // stack is centred on centerX[0].
                        pokerViews[i].setX(centerX[0] - (cardWidth /2));
                    }
                } else if (msg.what == 21) {
                    // Messages 21 to 24 fly the opening cards in deal order player, banker,
                    // player, banker, numbered with boot indices virIndex to virIndex + 3.
                    playerOneView.setSeq(virIndex);
                    playerOneView.resetFlip();
                    playerOneView.startAnimation(playerOneBean.getAnimationSet());
                } else if (msg.what == 22) {
                    bankerOneView.setSeq(virIndex + 1);
                    bankerOneView.resetFlip();
                    bankerOneView.startAnimation(bankerOneBean.getAnimationSet());
                } else if (msg.what == 23) {
                    playerTwoView.setSeq(virIndex + 2);
                    playerTwoView.resetFlip();
                    playerTwoView.startAnimation(playerTwoBean.getAnimationSet());
                } else if (msg.what == 24) {
                    bankerTwoView.setSeq(virIndex + 3);
                    bankerTwoView.resetFlip();
                    bankerTwoView.startAnimation(bankerTwoBean.getAnimationSet());
                } else if (msg.what >= 31 && msg.what <= 36) {
                    // With App.fontCount at 0 the seats are cleared at once instead of animated,
                    // and the message ends there.
                    if (App.fontCount == 0) {
                        hideVirPoker();
                        return false;
                    }
                    if (msg.what == 31) {
                        playerOneView.startAnimation(getPlayerOneMoveBean().getAnimationSet());
                        // Posting null leaves the seat view untouched, because the observers skip
                        // null; it only replaces the card held for that seat.
                        viewModel.playerOneCard.postValue(null);
                    } else if (msg.what == 32) {
                        playerTwoView.startAnimation(getPlayerTwoMoveBean().getAnimationSet());
                        viewModel.playerTwoCard.postValue(null);
                    } else if (msg.what == 33) {
                        bankerOneView.startAnimation(getBankerOneMoveBean().getAnimationSet());
                        viewModel.bankerOneCard.postValue(null);
                    } else if (msg.what == 34) {
                        bankerTwoView.startAnimation(getBankerTwoMoveBean().getAnimationSet());
                        viewModel.bankerTwoCard.postValue(null);
                    } else if (msg.what == 35) {
                        playerThreeView.startAnimation(getPlayerThreeMoveBean().getAnimationSet());
                        viewModel.playerThreeCard.postValue(null);
                    } else if (msg.what == 36) {
                        bankerThreeView.startAnimation(getBankerThreeMoveBean().getAnimationSet());
                        viewModel.bankerThreeCard.postValue(null);
                        // Message 36 is queued last and only when a banker third card was dealt,
                        // so it also discards anything still pending.
                        messageHandler.removeCallbacksAndMessages(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });
    /**
     * Row LiveData by slot, bound in observeCards to the view model's bootCard0 to bootCard9;
     * posting to entry i redraws pokerViews[i].
     */
    private SingleLiveEvent<VirCard>[] cardLiveData = new SingleLiveEvent[10];
    /**
     * virIndex is the boot index of the round's first card (player one). The others follow at +1
     * for banker one, +2, +3, then +4 and +5 for third cards. lastIndex is the boot index carried
     * by the card stored under key 0 of the default cards, called the key-0 card here.
     */
    private int  virIndex     = 0;
    private int  lastIndex    = 0;
    /**
     * Both deal methods return at once while this is false; initVirPoker2 sets it.
     */
    private boolean pokerEnabled = true;
    /**
     * Makes the startIndex advance in showNextPoker and scheduleEndFlip happen only once per
     * round.
     */
    private boolean showStarted     = false;
    private boolean destroyed = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_vir_showpoker, container, false);
        // Every view field, the view model and all LiveData observers are set up here, so nothing
        // else may run before onCreateView.
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View view) {
        // Picks the table record for the current maximum bet; initVirPoker2 fetches it again each
        // round.
        tableModel = AppState.getTableModels().get(AppState.getMaxBet());

        activity = getActivity();

        viewModel = getViewModel(VirViewModel.class);
        pokerViews = new VirPokerView[10];
        playerPointText = view.findViewById(R.id.player_point);
        bankerPointText = view.findViewById(R.id.banker_point);

        usedCountText = view.findViewById(R.id.tv_used_count);

        headView = view.findViewById(R.id.head);
        playerOneView = view.findViewById(R.id.playerP1);
        playerTwoView = view.findViewById(R.id.playerP2);
        playerThreeView = view.findViewById(R.id.playerP3);

        bankerOneView = view.findViewById(R.id.bankerP1);
        bankerTwoView = view.findViewById(R.id.bankerP2);
        bankerThreeView = view.findViewById(R.id.bankerP3);
        bootLeftImage = view.findViewById(R.id.img_boot_left);
        bootRightImage = view.findViewById(R.id.img_boot_right);
        centerView     = view.findViewById(R.id.v_poker_center);
        startPointView = view.findViewById(R.id.poker_start);
        endPointView = view.findViewById(R.id.poker_end);

        for (int i = 0; i < seqIds.length; i++) {
            pokerViews[i] = view.findViewById(seqIds[i]);
        }
        // Scaled from design sizes by AutoUtils, so the fan layout follows the screen height.
        cardWidth = AutoUtils.getPercentHeightSize(101);
        cardSpacing = AutoUtils.getPercentHeightSize(37);
        // Order matters: the point animators must exist before any deal starts them, and
        // observeCards needs the view model fetched above.
        initPointAnimators();
        setupClickListeners();
        observeCards();
    }

    private void observeCards() {
        // The ten row LiveData are gathered into an array so slots can be addressed by index in
        // loops.
        cardLiveData[0] = viewModel.bootCard0;
        cardLiveData[1] = viewModel.bootCard1;
        cardLiveData[2] = viewModel.bootCard2;
        cardLiveData[3] = viewModel.bootCard3;
        cardLiveData[4] = viewModel.bootCard4;
        cardLiveData[5] = viewModel.bootCard5;
        cardLiveData[6] = viewModel.bootCard6;
        cardLiveData[7] = viewModel.bootCard7;
        cardLiveData[8] = viewModel.bootCard8;
        cardLiveData[9] = viewModel.bootCard9;
        // Each seat observer shows the card's boot number and makes the view visible. It shows the
        // face only when pokerIndex is known, and -1 keeps the card unflipped. Null values are
        // ignored.
        viewModel.playerOneCard.observe(this, virCard -> {
            if (virCard != null) {
                playerOneView.setSeq(virCard.getIndexInBoot());
                playerOneView.setAlpha(1);
                if (virCard.getPokerIndex() == -1) {
                    playerOneView.resetFlip();
                } else {
                    playerOneView.setBackgroundResource(pokerDrawables[virCard.getPokerIndex()]);
                    playerOneView.flipInstant();
                }
            }
        });
        viewModel.playerTwoCard.observe(this, virCard -> {
            if (virCard != null) {
                playerTwoView.setSeq(virCard.getIndexInBoot());
                playerTwoView.setAlpha(1);
                if (virCard.getPokerIndex() == -1) {
                    playerTwoView.resetFlip();
                } else {
                    playerTwoView.setBackgroundResource(pokerDrawables[virCard.getPokerIndex()]);
                    playerTwoView.flipInstant();
                }
            }
        });

        viewModel.playerThreeCard.observe(this, virCard -> {
            if (virCard != null) {
                playerThreeView.setSeq(virCard.getIndexInBoot());
                playerThreeView.setAlpha(1);
                if (virCard.getPokerIndex() == -1) {
                    playerThreeView.resetFlip();
                } else {
                    playerThreeView.setBackgroundResource(pokerDrawables[virCard.getPokerIndex()]);
                    playerThreeView.flipInstant();
                }
            }
        });
        viewModel.bankerOneCard.observe(this, virCard -> {
            if (virCard != null) {
                bankerOneView.setSeq(virCard.getIndexInBoot());
                bankerOneView.setAlpha(1);
                if (virCard.getPokerIndex() == -1) {
                    bankerOneView.resetFlip();
                } else {
                    bankerOneView.setBackgroundResource(pokerDrawables[virCard.getPokerIndex()]);
                    bankerOneView.flipInstant();
                }
            }
        });
        viewModel.bankerTwoCard.observe(this, virCard -> {
            if (virCard != null) {
                bankerTwoView.setSeq(virCard.getIndexInBoot());
                bankerTwoView.setAlpha(1);
                if (virCard.getPokerIndex() == -1) {
                    bankerTwoView.resetFlip();
                } else {
                    bankerTwoView.setBackgroundResource(pokerDrawables[virCard.getPokerIndex()]);
                    bankerTwoView.flipInstant();
                }
            }
        });
        viewModel.bankerThreeCard.observe(this, virCard -> {
            if (virCard != null) {
                bankerThreeView.setSeq(virCard.getIndexInBoot());
                bankerThreeView.setAlpha(1);
                if (virCard.getPokerIndex() == -1) {
                    bankerThreeView.resetFlip();
                } else {
                    bankerThreeView.setBackgroundResource(pokerDrawables[virCard.getPokerIndex()]);
                    bankerThreeView.flipInstant();
                }
            }
        });

        // index is copied so each lambda keeps its own slot number.
        for (int i = 0; i < 10; i++) {
            int index = i;
            cardLiveData[i].observe(this, virCard -> {
                if (virCard != null) {
                    if (pokerViews != null && pokerViews[index] != null) {
                        pokerViews[index].setAlpha(1);
                        // Cards whose isRed() is true only change the view's look: their slot
                        // stays out of seqIndexMap and the number shown is not changed.
                        if (virCard.isRed()) {
                            pokerViews[index].setRed(true);
                        } else {
                            // Registers the slot again on delivery, so the map matches what the
                            // row actually shows.
                            seqIndexMap.put(virCard.getIndexInBoot(), index);
                            pokerViews[index].setRed(false);
                            pokerViews[index].setSeq(virCard.getIndexInBoot());
                            if (virCard.getPokerIndex() == -1) {
                                pokerViews[index].resetFlip();
                            } else {
                                pokerViews[index].setBackgroundResource(pokerDrawables[virCard.getPokerIndex()]);
                                pokerViews[index].flipInstant();
                            }
                        }
                    }
                }
            });
        }
    }

    private void setupClickListeners() {
        // Every seat and row view opens the card dialog for its own boot number; showSeatDialog
        // ignores red cards.
        playerOneView.setOnClickListener(v -> showSeatDialog(playerOneView));
        playerTwoView.setOnClickListener(v -> showSeatDialog(playerTwoView));
        playerThreeView.setOnClickListener(v -> showSeatDialog(playerThreeView));
        bankerOneView.setOnClickListener(v -> showSeatDialog(bankerOneView));
        bankerTwoView.setOnClickListener(v -> showSeatDialog(bankerTwoView));
        bankerThreeView.setOnClickListener(v -> showSeatDialog(bankerThreeView));
        for (int i = 0; i < 10; i++) {
            VirPokerView view = pokerViews[i];
            view.setOnClickListener(v -> showSeatDialog(view));
        }

        // Runs after the first layout, when X positions are real. The speed is the distance from
        // the start point to the head view divided by 750, made positive: for example, head at 600
        // and start at 150 gives 0.6. The listener removes itself, so it runs once.
        headView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float speed = (headView.getX() - startPointView.getX()) / 750;
                if (speed < 0) {
                    speed = speed * -1;
                }
                VirAnimBean.setSpeed(speed);
            }
        });
    }

    /**
     * Deals without animation in table states 2 and 4. In state 5 it also advances startIndex once
     * per round by 4 plus the third cards: dealPoker has already set extraCount, so startIndex 1
     * with two third cards becomes 7. Other states do nothing.
     */
    public void showNextPoker() {

        if (tableModel.getState() == 2 || tableModel.getState() == 4) {
            applyPokerJson(tableModel.getPoker());
        } else if (tableModel.getState() == 5) {
            applyPokerJson(tableModel.getPoker());
            if (!showStarted) {
                showStarted = true;
                setStartIndex(startIndex + initialCount + extraCount);
            }
        }
    }

    public void initPointAnimators() {
        // Each side gets a 300 ms fade-out and fade-in. Only the fade-outs carry the listener, so
        // the number changes while the text is invisible.
        playerPointFadeIn = ObjectAnimator.ofFloat(playerPointText, "alpha", 0f, 1f);
        playerPointFadeIn.setDuration(300);
        playerPointFadeOut = ObjectAnimator.ofFloat(playerPointText, "alpha", 1f, 0f);
        playerPointFadeOut.setDuration(300);
        playerPointFadeOut.addListener(this);
        bankerPointFadeIn = ObjectAnimator.ofFloat(bankerPointText, "alpha", 0f, 1f);
        bankerPointFadeIn.setDuration(300);
        bankerPointFadeOut = ObjectAnimator.ofFloat(bankerPointText, "alpha", 1f, 0f);
        bankerPointFadeOut.setDuration(300);
        bankerPointFadeOut.addListener(this);
    }

    /**
     * Prepares the row for a round, once until resetFlags clears virInitDone. It posts the four
     * opening cards to the seats and sets the used count. It captures landscape positions, then
     * either rebuilds the slot map or only advances startIndex.
     */
    public void initVirPoker2() {
        synchronized (lock) {
            if (!virInitDone) {
                Logger.i("method", "initVirPoker()");
                virInitDone = true;
                pokerEnabled = true;
                // Read each round: lobby data (as after a reconnect) may have replaced the record.
                tableModel = AppState.getTableModels().get(AppState.getMaxBet());
                // A local copy; the field still holds the previous round's index until it is
                // assigned below.
                int virIndex = tableModel.getVirIndex();
                android.util.SparseArray<VirCard> defaultArray = AppState.getDefaultCards(tableModel.getTableId());
                if (!animationsBlocked) {
                    viewModel.playerOneCard.postValue(defaultArray.get(virIndex));
                    viewModel.bankerOneCard.postValue(defaultArray.get(virIndex + 1));
                    viewModel.playerTwoCard.postValue(defaultArray.get(virIndex + 2));
                    viewModel.bankerTwoCard.postValue(defaultArray.get(virIndex + 3));
                }
                // Shows the fourth opening card's boot index, or in state 8 the previous card's:
                // virIndex 30 gives 33, or 29 in state 8.
                if (tableModel.getState() != 8) {
                    usedCountText.setText(String.valueOf(virIndex + 3));
                } else {
                    usedCountText.setText(String.valueOf(virIndex - 1));
                }
                bootLeftImage.setBackgroundResource(R.drawable.boot_left);
                bootRightImage.setBackgroundResource(R.drawable.boot_right);
                // Captured once and only in landscape; in portrait startX stays null and every
                // fan-out and restore step is skipped.
                if (startX == null) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        startX = new float[10];
                        for (int i = 0; i < 10; i++) {
                            startX[i] = pokerViews[i].getX();
                        }
                        centerX[0] = centerView.getX();
                    }
                }

                // Boot index of the key-0 card, compared against virIndex below to find where that
                // card falls in the row.
                lastIndex = defaultArray.get(0).getIndexInBoot();
                // The row is rebuilt when it is new (0) or past slot 6. It is also rebuilt at slot
                // 6 when the key-0 card is due within this round's opening four cards. Otherwise
                // the current row is kept.
                boolean clear = startIndex == 0 || startIndex > 6
                        || (startIndex == 6 && lastIndex >= virIndex && lastIndex - virIndex < 4);
                this.virIndex = virIndex;
                Logger.i("method", "virIndex " + this.virIndex);
                if (clear) {
                    Logger.i("method", "seqArray.clear()");
                    seqIndexMap.clear();
                    // With getLastPoker 0 the row starts at virIndex. maxIdendex is the slot right
                    // after boot index lastIndex, which receives the key-0 card, and later slots
                    // shift back by one. Example: virIndex 20 and lastIndex 22 give slots 20, 21,
                    // 22, key-0, then 23 to 28.
                    if (tableModel.getLastPoker() == 0) {
                        setStartIndex(0);
                        int maxIdendex = lastIndex - this.virIndex + 1;
                        Logger.i("method", "seqArray.put()");
                        for (int i = 0; i < 10; i++) {
                            pokerViews[i].setGary(false);
                            if (i < maxIdendex) {
                                seqIndexMap.put(virIndex + i, i);
                                cardLiveData[i].postValue(defaultArray.get(virIndex + i));
                            } else if (i == maxIdendex) {
                                cardLiveData[i].postValue(defaultArray.get(0));
                            } else {
                                seqIndexMap.put(virIndex + i - 1, i);
                                cardLiveData[i].postValue(defaultArray.get(virIndex + i - 1));
                            }
                            // Greys slots 0 to 3, the four opening cards, unless animations are
                            // blocked.
                            if (!animationsBlocked && i < 4) {
                                pokerViews[i].setGary(true);
                            }
                        }
                    } else {
                        // Otherwise slot 0 keeps the previous card, virIndex - 1, and the row
                        // shifts right by one. When lastIndex is that previous card, maxIdendex is
                        // 0: the key-0 card follows it in slot 1 and startIndex becomes 2.
                        int maxIdendex = lastIndex - this.virIndex + 1;
                        if (maxIdendex == 0) {
                            setStartIndex(2);
                        } else {
                            setStartIndex(1);
                        }
                        seqIndexMap.put(this.virIndex - 1, 0);
                        cardLiveData[0].postValue(defaultArray.get(this.virIndex - 1));
                        if (maxIdendex == 0) {
                            cardLiveData[1].postValue(defaultArray.get(0));
                            for (int i = 2; i < 10; i++) {
                                pokerViews[i].setGary(false);
                                seqIndexMap.put(this.virIndex - 2 + i, i);
                                cardLiveData[i].postValue(defaultArray.get(this.virIndex - 2 + i));
                            }
                        } else {
                            // Shifted one for slot 0. Example: virIndex 20 and lastIndex 21 give
                            // maxIdendex 3, so the slots hold 19, 20, 21, key-0, then 22 to 27.
                            // Slots 1, 2, 4 and 5 are greyed, which are boot 20 to 23.
                            maxIdendex = maxIdendex + 1;
                            for (int i = 1; i < 10; i++) {
                                pokerViews[i].setGary(false);
                                if (i < maxIdendex) {
                                    seqIndexMap.put(this.virIndex - 1 + i, i);
                                    cardLiveData[i].postValue(defaultArray.get(this.virIndex - 1 + i));
                                    if (!animationsBlocked && i < 5) {
                                        pokerViews[i].setGary(true);
                                    }
                                } else if (i == maxIdendex) {
                                    cardLiveData[i].postValue(defaultArray.get(0));
                                } else {
                                    seqIndexMap.put(this.virIndex - 2 + i, i);
                                    cardLiveData[i].postValue(defaultArray.get(this.virIndex - 2 + i));
                                    if (!animationsBlocked && i < 6) {
                                        pokerViews[i].setGary(true);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // When the row is kept, startIndex advances by one whenever lastIndex is at
                    // most virIndex + 3.
                    if (this.virIndex >= lastIndex || this.virIndex + 3 >= lastIndex) {
                        setStartIndex(startIndex + 1);
                    }
                }
            }
        }
    }

    /**
     * Stops view animations on the seats and head so a new flight does not run on top of an old
     * one.
     */
    private void clearAnimations() {
        playerOneView.clearAnimation();
        playerTwoView.clearAnimation();
        playerThreeView.clearAnimation();
        bankerOneView.clearAnimation();
        bankerTwoView.clearAnimation();
        bankerThreeView.clearAnimation();
        headView.clearAnimation();
    }
    /**
     * 飞出4张牌
     */
    public void flyFourPoker2() {
        // Cancels pending steps and running animations first, so delayed messages from the
        // previous round cannot fire into this one.
        messageHandler.removeCallbacksAndMessages(null);
        clearAnimations();
        // Makes sure the four opening fly beans exist before messages 21 to 24 use them.
        createFlyBeans();
        usedCountText.setText(String.valueOf(virIndex + 3));
        Integer index = seqIndexMap.get(virIndex + 3);
        Logger.i("method", "flyFourPoker(1)");
        // Nothing is shown unless the fourth opening card's boot index is already mapped to a row
        // slot.
        if (index != null) {
            Logger.i("method", "flyFourPoker(2)");
            if (App.fontCount != 0) {
                // Flights start 750 ms apart in deal order.
                messageHandler.sendEmptyMessage(21);
                messageHandler.sendEmptyMessageDelayed(22,750);
                messageHandler.sendEmptyMessageDelayed(23,1500);
                messageHandler.sendEmptyMessageDelayed(24,2250);
            } else {
                // With App.fontCount at 0 the four cards are posted straight to their seats
                // instead.
                android.util.SparseArray<VirCard> cards = AppState.getDefaultCards(tableModel.getTableId());
                viewModel.playerOneCard.postValue(cards.get(virIndex));
                viewModel.bankerOneCard.postValue(cards.get(virIndex + 1));
                viewModel.playerTwoCard.postValue(cards.get(virIndex + 2));
                viewModel.bankerTwoCard.postValue(cards.get(virIndex + 3));
            }
        }
    }

    /**
     * Rebuilds the row like initVirPoker2's previous-card branch, with slot 0 keeping virIndex -
     * 1, but greys nothing. dealPokerWithAnim calls it before a third card flies when startIndex
     * shows the row is near its end.
     */
    public void movePoker(int ruler, int pIndex) {
        synchronized (lock) {
            Logger.i("method", "moveVirPoker()");
            android.util.SparseArray<VirCard> defaultCards = AppState.getDefaultCards(tableModel.getTableId());
            // Example: key-0 card at boot 21 with virIndex 20 gives 2, then 3 after the shift
            // below, so the key-0 card lands in slot 3.
            int maxIndex = defaultCards.get(0).getIndexInBoot() -virIndex + 1 ;
            if (maxIndex == 0) {
                setStartIndex(2);
            } else {
                setStartIndex(1);
            }
            seqIndexMap.put(virIndex - 1, 0);
            cardLiveData[0].postValue(defaultCards.get(virIndex - 1));
            if (maxIndex == 0) {
                cardLiveData[1].postValue(defaultCards.get(0));
                for (int i = 2; i < 10; i++) {
                    seqIndexMap.put(virIndex - 2 + i, i);
                    cardLiveData[i].postValue(defaultCards.get(virIndex - 2 + i));
                    pokerViews[i].setGary(false);
                }
            } else {
                maxIndex = maxIndex + 1;
                for (int i = 1; i < 10; i++) {
                    pokerViews[i].setGary(false);
                    if (i < maxIndex) {
                        seqIndexMap.put(virIndex - 1 + i, i);
                        cardLiveData[i].postValue(defaultCards.get(virIndex - 1 + i));
                    } else if (i == maxIndex) {
                        cardLiveData[i].postValue(defaultCards.get(0));
                    } else {
                        seqIndexMap.put(virIndex - 2 + i, i);
                        cardLiveData[i].postValue(defaultCards.get(virIndex - 2 + i));
                    }
                }
            }
        }
    }


    /**
     * Clears the third-card and head backgrounds, the dealt flags and the totals at most once per
     * round; resetFlags re-arms it.
     */
    public void resetState() {
        if (!resetDone) {
            bankerThreeView.setBackgroundResource(0);
            playerThreeView.setBackgroundResource(0);
            headView.setBackgroundResource(0);
            banker1Dealt = false;
            banker2Dealt = false;
            banker3Dealt = false;
            bacPlayer1Dealt = false;
            bacPlayer2Dealt = false;
            bacPlayer3Dealt = false;
            bankerMoveDone = false;
            playerMoveDone = false;
            bacTotal = 0;
            bankerTotal = 0;
            resetDone = true;
        }
    }
    /**
     * Deals without animation. It resets if needed, prepares the row, fills values from the JSON
     * and deals with dealPoker. Null or empty JSON returns right after the reset. Parse or deal
     * failures are printed and swallowed, and cards dealt before the failure stay dealt.
     */
    public void applyPokerJson(String pokerJson) {
        if (!resetDone) {
            resetState();
        }
        if (pokerJson == null || pokerJson.isEmpty()) {
            return;
        }
        // Must run before fillCardValues, which reads the virIndex this sets.
        initVirPoker2();
        try {
            VirPoker poker = JSON.parseObject(pokerJson, VirPoker.class);

            fillCardValues(poker, tableModel);

            dealPoker(poker);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Animated counterpart of applyPokerJson: card values are filled through the given model's
     * table, while dealing still reads the tableModel field.
     */
    public void showPoker(String pokerJson, TableViewModel model) {
        if (!resetDone) {
            resetState();
        }
        if (pokerJson == null || pokerJson.isEmpty()) {
            return;
        }
        initVirPoker2();
        try {
            Log.i("VirShowPoker", "showPoker: " + pokerJson);
            VirPoker poker = JSON.parseObject(pokerJson, VirPoker.class);


            fillCardValues(poker, model);

            dealPokerWithAnim(poker);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deals every card in poker not yet dealt this round, in the order player one, player two,
     * player third, banker one, banker two, banker third. Each card is posted to its row slot and
     * seat and added to its side's total. A later call with more cards deals only the new ones.
     */
    public void dealPoker(VirPoker poker) {
        if (poker == null || !pokerEnabled) {
            return;
        }

        int type = BacCardType.getResult(poker.getBacPlayer1(), poker.getBacPlayer2(),
                poker.getBacPlayer3(), poker.getBanker1(), poker.getBanker2(), poker.getBanker3());
        // Third-card count: result type 3 gives 2, type 0 gives none, others 1, and 1 is raised to
        // 2 when both third cards are present. Example: virIndex 10 with one third card shows 14
        // used.
        extraCount = type == 3 ? 2 : (type == 0 ? 0 : 1);
        if (extraCount == 1) {
            if (poker.getBacPlayer3() != 0 && poker.getBanker3() != 0) {
                extraCount = 2;
            }
        }
        usedCountText.setText(String.valueOf(virIndex + 3 + extraCount));
        Logger.i("usedCount", "no:" + usedCountText.getText());
        android.util.SparseArray<VirCard> defaultCards = AppState.getDefaultCards(tableModel.getTableId());
        //player1
        synchronized (lock) {
            if (!bacPlayer1Dealt && poker.getBacPlayer1() > 0) {
                bacPlayer1Dealt = true;
                cardLiveData[seqIndexMap.get(poker.getBacPlayerIndex())].postValue(defaultCards.get(poker.getBacPlayerIndex()));
                // The row slot comes from seqIndexMap, so this boot index must already be mapped.
                viewModel.playerOneCard.postValue(defaultCards.get(poker.getBacPlayerIndex()));
                // A value whose remainder by 13 is 10, 11, 12 or 0 adds nothing; others add the
                // remainder. Example: total 7 plus value 21 (remainder 8) gives 15, stored as 5.
                int cardNum = poker.getBacPlayer1() % 13;
                bacTotal += cardNum >= 10 ? 0 : poker.getBacPlayer1() % 13;
                bacTotal = bacTotal % 10;
                // Fades the text out; onAnimationEnd then writes whatever bacTotal holds, so
                // several cards in one call end up showing only the final total.
                playerPointFadeOut.start();
            }

            //player2
            if (!bacPlayer2Dealt && poker.getBacPlayer2() > 0) {
                bacPlayer2Dealt = true;
                cardLiveData[seqIndexMap.get(poker.getBacPlayer2Index())].postValue(defaultCards.get(poker.getBacPlayer2Index()));
                viewModel.playerTwoCard.postValue(defaultCards.get(poker.getBacPlayer2Index()));
                int cardNum = poker.getBacPlayer2() % 13;
                bacTotal += cardNum >= 10 ? 0 : poker.getBacPlayer2() % 13;
                bacTotal = bacTotal % 10;
                playerPointFadeOut.start();
            }

            //player3Move
            if (bacPlayer2Dealt && bacPlayer1Dealt && !bacPlayer3Dealt && !playerMoveDone && (type == 3 || type == 2) && !playerMoveDone) {
                playerMoveDone = true;
                placePlayerThreeCard();
            }

            //player3
            if (!bacPlayer3Dealt && poker.getBacPlayer3() > 0) {
                bacPlayer3Dealt = true;
                cardLiveData[seqIndexMap.get(poker.getBacPlayer3Index())].postValue(defaultCards.get(poker.getBacPlayer3Index()));
                viewModel.playerThreeCard.postValue(defaultCards.get(poker.getBacPlayer3Index()));

                // Marks the view so hideVirPoker later resets its rotation.
                playerThreeNeedsFly = true;
                int cardNum = poker.getBacPlayer3() % 13;
                bacTotal += cardNum >= 10 ? 0 : poker.getBacPlayer3() % 13;
                bacTotal = bacTotal % 10;
                playerPointFadeOut.start();
            }

            //banker1
            if (!banker1Dealt && poker.getBanker1() > 0) {
                banker1Dealt = true;
                cardLiveData[seqIndexMap.get(poker.getBanker1Index())].postValue(defaultCards.get(poker.getBanker1Index()));
                viewModel.bankerOneCard.postValue(defaultCards.get(poker.getBanker1Index()));
                int cardNum = poker.getBanker1() % 13;
                bankerTotal += cardNum >= 10 ? 0 : poker.getBanker1() % 13;
                bankerTotal = bankerTotal % 10;
                bankerPointFadeOut.start();
            }

            //banker2
            if (!banker2Dealt && poker.getBanker2() > 0) {
                banker2Dealt = true;
                cardLiveData[seqIndexMap.get(poker.getBanker2Index())].postValue(defaultCards.get(poker.getBanker2Index()));
                viewModel.bankerTwoCard.postValue(defaultCards.get(poker.getBanker2Index()));
                int cardNum = poker.getBanker2() % 13;
                bankerTotal += cardNum >= 10 ? 0 : poker.getBanker2() % 13;
                bankerTotal = bankerTotal % 10;
                bankerPointFadeOut.start();
            }

            //banker3Move
            if (banker2Dealt && banker1Dealt && !banker3Dealt && !bankerMoveDone && (type == 3 || type == 1) && !bankerMoveDone) {
                bankerMoveDone = true;
                placeBankerThreeCard();
            }

            //banker3
            if (!banker3Dealt && poker.getBanker3() > 0) {
                banker3Dealt = true;
                cardLiveData[seqIndexMap.get(poker.getBanker3Index())].postValue(defaultCards.get(poker.getBanker3Index()));
                viewModel.bankerThreeCard.postValue(defaultCards.get(poker.getBanker3Index()));

                bankerThreeNeedsFly = true;
                int cardNum = poker.getBanker3() % 13;
                bankerTotal += cardNum < 10 ? poker.getBanker3() % 13 : 0;
                bankerTotal = bankerTotal % 10;
                bankerPointFadeOut.start();
            }
        }
    }
    /**
     * Same dealing order, flags and totals as dealPoker, but the seat cards go through dealCard.
     * Before a third card flies, the row may first be rebuilt with movePoker, depending on
     * startIndex.
     */
    public void dealPokerWithAnim(VirPoker poker) {
        if (poker == null || !pokerEnabled) {
            return;
        }

        int type = BacCardType.getResult(poker.getBacPlayer1(), poker.getBacPlayer2(),
                poker.getBacPlayer3(), poker.getBanker1(), poker.getBanker2(), poker.getBanker3());
        extraCount = type == 3 ? 2 : (type == 0 ? 0 : 1);

        if (extraCount == 1) {
            if (poker.getBacPlayer3() != 0 && poker.getBanker3() != 0) {
                extraCount = 2;
            }
        }
        Logger.i("SparseArray", "  startIndex:" + startIndex);
        Log.i("VirShowPoker", "showPoker: " + poker);
        android.util.SparseArray<VirCard> defaultCards = AppState.getDefaultCards(tableModel.getTableId());
        //player1
        synchronized (lock) {
            if (!bacPlayer1Dealt && poker.getBacPlayer1() > 0) {
                bacPlayer1Dealt = true;
                dealCard(playerOneView, poker.getBacPlayer1(), pokerDrawables,
                        AppState.getDefaultCards(tableModel.getTableId()).get(poker.getBacPlayerIndex()), viewModel.playerOneCard);
                cardLiveData[seqIndexMap.get(poker.getBacPlayerIndex())].postValue(defaultCards.get(poker.getBacPlayerIndex()));
                int cardNum = poker.getBacPlayer1() % 13;
                bacTotal += cardNum >= 10 ? 0 : poker.getBacPlayer1() % 13;
                bacTotal = bacTotal % 10;
                playerPointFadeOut.start();
            }

            //player2
            if (!bacPlayer2Dealt && poker.getBacPlayer2() > 0) {
                bacPlayer2Dealt = true;
                dealCard(playerTwoView, poker.getBacPlayer2(), pokerDrawables,
                        AppState.getDefaultCards(tableModel.getTableId()).get(poker.getBacPlayer2Index()), viewModel.playerTwoCard);

                cardLiveData[seqIndexMap.get(poker.getBacPlayer2Index())].postValue(defaultCards.get(poker.getBacPlayer2Index()));
                int cardNum = poker.getBacPlayer2() % 13;
                bacTotal += cardNum >= 10 ? 0 : poker.getBacPlayer2() % 13;
                bacTotal = bacTotal % 10;
                playerPointFadeOut.start();
            }

            //player3Move
            if (bacPlayer2Dealt && bacPlayer1Dealt && !bacPlayer3Dealt && !playerMoveDone && (type == 3 || type == 2) && !playerMoveDone) {
                playerMoveDone = true;
                Logger.i("补牌", "开始补闲3" + playerThreeView.getSeq());
                // startIndex 5 rebuilds for type 3, or when lastIndex lies from virIndex to
                // virIndex + 4. startIndex 6 or more always rebuilds, and lower values keep the
                // row.
                if (startIndex + 3 == 8) {
                    if (type == 3) {
                        movePoker(type, 5);
                    } else {
                        if (lastIndex >= virIndex && virIndex + 4 >= lastIndex) {
                            movePoker(type, 5);
                        }
                    }
                } else if (startIndex + 3 >= 9) {
                    movePoker(type, 5);
                }
                // Flies the player third card in from the start point.
                flyPlayerThree();
            }

            //player3
            if (!bacPlayer3Dealt && poker.getBacPlayer3() > 0) {
                bacPlayer3Dealt = true;
                dealCard(playerThreeView, poker.getBacPlayer3(), pokerDrawables,
                        AppState.getDefaultCards(tableModel.getTableId()).get(poker.getBacPlayer3Index()),
                        viewModel.playerThreeCard);
                cardLiveData[seqIndexMap.get(poker.getBacPlayer3Index())].postValue(defaultCards.get(poker.getBacPlayer3Index()));
                playerThreeNeedsFly = true;
                int cardNum = poker.getBacPlayer3() % 13;
                bacTotal += cardNum >= 10 ? 0 : poker.getBacPlayer3() % 13;
                bacTotal = bacTotal % 10;
                playerPointFadeOut.start();
            }

            //banker1
            if (!banker1Dealt && poker.getBanker1() > 0) {
                banker1Dealt = true;
                dealCard(bankerOneView, poker.getBanker1(), pokerDrawables,
                        AppState.getDefaultCards(tableModel.getTableId()).get(poker.getBanker1Index()),
                        viewModel.bankerOneCard);

                cardLiveData[seqIndexMap.get(poker.getBanker1Index())].postValue(defaultCards.get(poker.getBanker1Index()));
                int cardNum = poker.getBanker1() % 13;
                bankerTotal += cardNum >= 10 ? 0 : poker.getBanker1() % 13;
                bankerTotal = bankerTotal % 10;
                bankerPointFadeOut.start();
            }

            //banker2
            if (!banker2Dealt && poker.getBanker2() > 0) {
                banker2Dealt = true;
                dealCard(bankerTwoView, poker.getBanker2(), pokerDrawables,
                        AppState.getDefaultCards(tableModel.getTableId()).get(poker.getBanker2Index()),
                        viewModel.bankerTwoCard);

                cardLiveData[seqIndexMap.get(poker.getBanker2Index())].postValue(defaultCards.get(poker.getBanker2Index()));
                int cardNum = poker.getBanker2() % 13;
                bankerTotal += cardNum >= 10 ? 0 : poker.getBanker2() % 13;
                bankerTotal = bankerTotal % 10;
                bankerPointFadeOut.start();
            }

            //banker3Move
            if (banker2Dealt && banker1Dealt && !banker3Dealt && !bankerMoveDone && (type == 3 || type == 1) && !bankerMoveDone) {
                bankerMoveDone = true;
                // Same rule as for the player third card, checked again because the player's
                // flight may have moved startIndex.
                if (startIndex + 3 == 8) {
                    if (type == 3) {
                        Logger.i("SparseArray", " 需要移动");
                        movePoker(type, 5);
                    } else {
                        if (lastIndex >= virIndex && virIndex + 4 >= lastIndex) {
                            movePoker(type, 6);
                        } else {
                            Logger.i("SparseArray", "不 需要移动 startIndex:" + startIndex);
                        }
                    }
                } else if (startIndex + 3 >= 9) {
                    movePoker(type, 6);
                } else {
                    Logger.i("SparseArray", "不 需要移动 startIndex:" + startIndex);
                }
                flyBankerThree();
            }

            //banker3
            if (!banker3Dealt && poker.getBanker3() > 0) {
                banker3Dealt = true;
                dealCard(bankerThreeView, poker.getBanker3(), pokerDrawables,
                        AppState.getDefaultCards(tableModel.getTableId()).get(poker.getBanker3Index()), viewModel.bankerThreeCard);

                cardLiveData[seqIndexMap.get(poker.getBanker3Index())].postValue(defaultCards.get(poker.getBanker3Index()));
                bankerThreeNeedsFly = true;
                int cardNum = poker.getBanker3() % 13;
                bankerTotal += cardNum >= 10 ? 0 : poker.getBanker3() % 13;
                bankerTotal = bankerTotal % 10;
                bankerPointFadeOut.start();
            }
        }
    }

    /**
     * Writes the JSON card strings into the boot's VirCards and copies each card's pokerIndex and
     * boot index back into poker. Opening cards sit at fixed offsets from virIndex, while third
     * cards carry their boot index in the string. A value is written only until that card is
     * dealt. A card still reporting -1 fails the > 0 test when dealing, so a later call can deal
     * it.
     */
    private void fillCardValues(VirPoker poker, TableViewModel model) {
        String[] bachkerArray = poker.getBanker();
        String[] bacVirArray = poker.getPlayer();
        android.util.SparseArray<VirCard> pokerArray = AppState.getDefaultCards(model.getTableId());
        Log.i("VirShowPoker", "virIndex: " + virIndex);
        // An empty string means that card is not out yet; each array must hold three entries.
        if (bachkerArray[0].length() != 0) {
            VirCard card = pokerArray.get(virIndex + 1);
            if (!banker1Dealt) {
                card.setOriValue(bachkerArray[0]);
            }
            poker.setBanker1(card.getPokerIndex());
            poker.setBanker1Index(virIndex + 1);
            Log.i("VirShowPoker", "virIndex card: " + card);
        }
        if (bachkerArray[1].length() != 0) {
            VirCard card = pokerArray.get(virIndex + 3);
            if (!banker2Dealt) {
                card.setOriValue(bachkerArray[1]);
            }
            poker.setBanker2(card.getPokerIndex());
            poker.setBanker2Index(virIndex + 3);
        }
        if (bachkerArray[2].length() != 0) {
            // A third card's boot index is the text before the first '-', with its first two
            // characters dropped, parsed as an integer. Text that does not parse throws, and the
            // caller catches it.
            int index = Integer.valueOf(bachkerArray[2].split("-")[0].substring(2));
            VirCard card = pokerArray.get(index);
            if (!banker3Dealt) {
                card.setOriValue(bachkerArray[2]);
            }
            poker.setBanker3(card.getPokerIndex());
            poker.setBanker3Index(index);
        }
        if (bacVirArray[0].length() != 0) {
            VirCard card = pokerArray.get(virIndex);
            if (!bacPlayer1Dealt) {
                card.setOriValue(bacVirArray[0]);
            }
            poker.setBacPlayer1(card.getPokerIndex());
            poker.setBacPlayerIndex(virIndex);
        }
        if (bacVirArray[1].length() != 0) {
            VirCard card = pokerArray.get(virIndex + 2);
            if (!bacPlayer2Dealt) {
                card.setOriValue(bacVirArray[1]);
            }
            poker.setBacPlayer2(card.getPokerIndex());
            poker.setBacPlayer2Index(virIndex + 2);
        }
        if (bacVirArray[2].length() != 0) {
            int index = Integer.valueOf(bacVirArray[2].split("-")[0].substring(2));
            VirCard card = pokerArray.get(index);
            if (!bacPlayer3Dealt) {
                card.setOriValue(bacVirArray[2]);
            }
            poker.setBacPlayer3(card.getPokerIndex());
            poker.setBacPlayer3Index(index);
        }
    }
    /**
     * Returns the row view for a boot index; when the index is not mapped it logs the whole map
     * and falls back to slot 0.
     */
    private VirPokerView findPokerViewBySeq(int seq) {
        Integer virPokerIndex = seqIndexMap.get(seq);
        if (virPokerIndex == null) {
            for (int i = 0; i < seqIndexMap.size(); i++) {
                Integer key =  seqIndexMap.keyAt(i);
                Integer indexs =  seqIndexMap.get(key);
                Logger.e("SparseArray", "error 这里出错了 编号:  " + String.format("%03d", key) + "位置:" + indexs);
            }
            return pokerViews[0];
        } else {
            Logger.e("error", " openIndex++ 原始的" + startIndex);
            return pokerViews[virPokerIndex];
        }
    }
    /**
     * Every startIndex change except resetPoker's goes through here and is logged.
     */
    private void setStartIndex(int index) {
        startIndex = index;
        Logger.i("SparseArray", "  startIndex:" + startIndex);
    }
    /**
     * Shows the player third card unflipped at boot index virIndex + 4 and greys that card's row
     * slot.
     */
    public void placePlayerThreeCard() {
            playerThreeView.resetFlip();
            playerThreeView.setAlpha(1);
            playerThreeView.setSeq(virIndex + 4);
            markGray(virIndex + 4);
    }

    private void placeBankerThreeCard() {
        bankerThreeView.resetFlip();
        bankerThreeView.setAlpha(1);
        // The banker third card is the round's fifth or sixth card depending on whether the player
        // drew.
        if (playerMoveDone || bacPlayer3Dealt) {
            bankerThreeView.setSeq(virIndex + 5);
            markGray(virIndex + 5);
        } else {
            bankerThreeView.setSeq(virIndex + 4);
            markGray(virIndex + 4);
        }
    }
    /**
     * Flies the player third card in as virIndex + 4; when that is the key-0 card's boot index,
     * startIndex advances by one.
     */
    public void flyPlayerThree() {
        VirAnimBean bean = createPlayerThreeFly();
        playerThreeView.setSeq(virIndex + 4);
        if (virIndex + 4 == lastIndex) {
            setStartIndex(startIndex + 1);
        }
        playerThreeView.startAnimation(bean.getAnimationSet());
    }

    public void flyBankerThree() {
        VirAnimBean bean = createBankerThreeFly();
        if (playerMoveDone || bacPlayer3Dealt) {
            Logger.i("virIndex", " virIndex+ 5 :" + virIndex);
            bankerThreeView.setSeq(virIndex + 5);
            usedCountText.setText(String.valueOf(virIndex + 5));
        } else {
            bankerThreeView.setSeq(virIndex + 4);
            Logger.i("virIndex", " virIndex + 4:" + virIndex);
            usedCountText.setText(String.valueOf(virIndex + 4));
        }
        // Whichever index the banker third card got, startIndex advances by one when it equals
        // lastIndex, as in flyPlayerThree.
        if (bankerThreeView.getSeq() == lastIndex) {
            setStartIndex(startIndex + 1);
        }
        bankerThreeView.setAlpha(1);
        bankerThreeView.startAnimation(bean.getAnimationSet());
    }

    /**
     * Ends a round: advances startIndex once if showNextPoker has not done it yet, then queues the
     * clear-off. Null or empty JSON does nothing.
     */
    public void scheduleEndFlip(String pokerJson) {
        if (pokerJson == null || pokerJson.isEmpty()) {
            return;
        }
        if (!showStarted) {
            showStarted = true;
            setStartIndex(startIndex + initialCount + extraCount);
        }
        scheduleAnimations();
    }
    /**
     * Queues every seat move for 4 s later, third cards only when dealt; equal delays run in the
     * order sent. With App.fontCount at 0 the seats are cleared at once instead.
     */
    public void scheduleAnimations() {
        if (App.fontCount != 0) {
            if (bacPlayer3Dealt) {
                messageHandler.sendEmptyMessageDelayed(35, 4000);
            }
            messageHandler.sendEmptyMessageDelayed(31, 4000);
            messageHandler.sendEmptyMessageDelayed(32, 4000);
            messageHandler.sendEmptyMessageDelayed(33, 4000);
            messageHandler.sendEmptyMessageDelayed(34, 4000);
            if (banker3Dealt) {
                messageHandler.sendEmptyMessageDelayed(36, 4000);
            }
            // Flags reset immediately, not after the moves, so a new round can begin while they
            // are pending; flyFourPoker2 removes them.
            resetFlags();
        } else {
            hideVirPoker();
        }
    }

    /**
     * Re-arms the next round: resetState, initVirPoker2 and the once-per-round startIndex advance
     * can all run again. startIndex, virIndex and the row map are kept.
     */
    private void resetFlags() {
        extraCount = 0;
        showStarted = false;
        animationsBlocked = false;
        resetDone = false;
        virInitDone = false;
        banker1Dealt = false;
        banker2Dealt = false;
        banker3Dealt = false;
        bacPlayer1Dealt = false;
        bacPlayer2Dealt = false;
        bacPlayer3Dealt = false;
        bankerMoveDone = false;
        playerMoveDone = false;
        bacTotal = 0;
        bankerTotal = 0;
    }

    /**
     * Clears all seats at once: blanks backgrounds, restores rotations with the third cards lying
     * at 90 and -90 degrees, empties the seat LiveData and shows 0 for both totals.
     */
    public void hideVirPoker() {
        resetFlags();
        Logger.e("GameBaseActivity", "INIT_VIR_POKER   执行隐蔽 ");
        bankerOneView.setBackgroundResource(0);
        bankerOneView.setRotation(0);
        bankerTwoView.setBackgroundResource(0);
        bankerTwoView.setRotation(0);
        bankerThreeView.setBackgroundResource(0);
        bankerThreeView.setRotation(90);

        playerOneView.setBackgroundResource(0);
        playerOneView.setRotation(0);
        playerTwoView.setBackgroundResource(0);
        playerTwoView.setRotation(0);
        playerThreeView.setBackgroundResource(0);
        playerThreeView.setRotation(-90);
        headView.setBackgroundResource(0);
        viewModel.playerOneCard.postValue(null);
        viewModel.playerTwoCard.postValue(null);
        viewModel.bankerOneCard.postValue(null);
        viewModel.bankerTwoCard.postValue(null);
        viewModel.playerThreeCard.postValue(null);
        viewModel.bankerThreeCard.postValue(null);
        if (bankerThreeNeedsFly) {
            bankerThreeNeedsFly = false;
            resetRotation(bankerThreeView);
        }
        if (cardAnimating) {
            cardAnimating = false;
        }
        if (playerThreeNeedsFly) {
            playerThreeNeedsFly = false;
            resetRotation(playerThreeView);
        }
        playerPointText.setText("0");
        bankerPointText.setText("0");
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Only the fade-outs carry this listener. Totals are read here at the end, so they include
     * every card dealt during the fade.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == playerPointFadeOut) {
            playerPointText.setText(String.valueOf(bacTotal));
            playerPointFadeIn.start();
        }
        if (animation == bankerPointFadeOut) {
            bankerPointText.setText(String.valueOf(bankerTotal));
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
     * Stops pending messages first so no step runs on released views, then cancels every animation
     * with its listener detached and drops view references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        Logger.i("SparseArray", "执行了销毁");
        messageHandler.removeCallbacksAndMessages(null);
        cancelBean(headFlyBean);
        headFlyBean = null;
        cancelBean(playerOneBean);
        playerOneBean = null;
        cancelBean(playerTwoBean);
        playerTwoBean = null;
        cancelBean(playerThreeFlyBean);
        playerThreeFlyBean = null;
        cancelBean(bankerThreeFlyBean);
        bankerThreeFlyBean = null;
        cancelBean(bankerTwoBean);
        bankerTwoBean = null;
        cancelBean(playerOneMoveBean);
        playerOneMoveBean = null;
        cancelBean(bankerOneMoveBean);
        bankerOneMoveBean = null;
        cancelBean(bankerThreeMoveBean);
        bankerThreeMoveBean = null;
        cancelBean(playerTwoMoveBean);
        playerTwoMoveBean = null;
        cancelBean(playerThreeMoveBean);
        playerThreeMoveBean = null;
        cancelBean(bankerTwoMoveBean);
        bankerTwoMoveBean = null;
        cancelBean(bankerOneBean);
        bankerOneBean = null;
        cancelBean(headBean);
        headBean = null;
        cancelAnimator(playerPointFadeIn);
        playerPointFadeIn = null;
        cancelAnimator(playerPointFadeOut);
        playerPointFadeOut = null;
        cancelAnimator(bankerPointFadeIn);
        bankerPointFadeIn = null;
        cancelAnimator(bankerPointFadeOut);
        bankerPointFadeOut = null;
        playerOneView = null;
        playerTwoView = null;
        playerThreeView = null;
        bankerOneView = null;
        bankerTwoView = null;
        bankerThreeView = null;
        playerPointText = null;
        bankerPointText = null;
        if (pokerDialog != null && pokerDialog.isShowing()) {
            pokerDialog.cancel();
        }
        activity = null;
    }

    /**
     * Listeners are removed before end(), so ending cannot trigger onAnimationEnd and start a
     * fade-in.
     */
    private void cancelAnimator(ObjectAnimator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
        }
    }
    private void cancelAnimatorSet(AnimatorSet animatorSet) {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
        }
    }
    /**
     * Detaches the listener before cancelling, so the cancel cannot reach listener code that
     * touches released views.
     */
    private void cancelBean(VirAnimBean bean) {
        if (bean != null && bean.getAnimationSet() != null) {
            bean.getAnimationSet().setAnimationListener(null);
            bean.getAnimationSet().cancel();
        }
    }
    private void cancelAnimation(Animation animation) {
        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
        }
    }

    /**
     * Empties the shoe display. startIndex 9 is above 6, so the next initVirPoker2 rebuilds the
     * row.
     */
    public void resetPoker() {
        startIndex = 9;
        viewModel.clearAll();
        usedCountText.setText("0");
        for (VirPokerView view : pokerViews) {
            view.setBackgroundResource(0);
        }
        if (pokerDialog != null && pokerDialog.isShowing()) {
            pokerDialog.cancel();
        }
        bootLeftImage.setBackgroundResource(R.drawable.boot_empty_left);
        bootRightImage.setBackgroundResource(R.drawable.boot_empty_right);
        seqIndexMap.clear();
    }
    /**
     * 播放第一头牌翻牌动画
     */
    public void showFirstCard() {
        // Animated only when App.fontCount is not 0; the head card is boot index 1.
        if (App.fontCount != 0) {
            VirAnimBean bean = createHeadFly();
            headView.setSeq(1);
            headView.resetFlip();
            headView.startAnimation(bean.getAnimationSet());
        }
    }

    /**
     * Lazily built and reused; each move bean takes its seat card to the end point, and the six
     * getters below work the same way.
     */
    public VirAnimBean getPlayerOneMoveBean() {
        if (playerOneMoveBean == null) {
            playerOneMoveBean = new VirAnimBean(endPointView, playerOneView, 0, 75);
        }
        return playerOneMoveBean;
    }

    public VirAnimBean getPlayerTwoMoveBean() {
        if (playerTwoMoveBean == null) {
            playerTwoMoveBean = new VirAnimBean(endPointView, playerTwoView, 0, 75);
        }
        return playerTwoMoveBean;
    }

    public VirAnimBean getPlayerThreeMoveBean() {
        if (playerThreeMoveBean == null) {
            playerThreeMoveBean = new VirAnimBean(endPointView, playerThreeView, -90, -105);
        }
        return playerThreeMoveBean;
    }

    public VirAnimBean getBankerOneMoveBean() {
        if (bankerOneMoveBean == null) {
            bankerOneMoveBean = new VirAnimBean(endPointView, bankerOneView, 0, 75);
        }
        return bankerOneMoveBean;
    }

    public VirAnimBean getBankerTwoMoveBean() {
        if (bankerTwoMoveBean == null) {
            bankerTwoMoveBean = new VirAnimBean(endPointView, bankerTwoView, 0, 75);
        }
        return bankerTwoMoveBean;
    }

    public VirAnimBean getBankerThreeMoveBean() {
        if (bankerThreeMoveBean == null) {
            bankerThreeMoveBean = new VirAnimBean(endPointView, bankerThreeView, 90, 75);
        }
        return bankerThreeMoveBean;
    }

    public VirAnimBean getHeadBean() {
        if (headBean == null) {
            headBean = new VirAnimBean(endPointView, headView, 0, 75);
        }
        return headBean;
    }

    /**
     * Built once. Its listener keeps the card visible, tilts it at the start, and greys its row
     * slot both at start and end.
     */
    private VirAnimBean createPlayerThreeFly() {
        if (playerThreeFlyBean == null) {
            playerThreeFlyBean = new VirAnimBean(playerThreeView, startPointView, 0, -90, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    playerThreeView.setAlpha(1);
                    playerThreeView.setRotation(-33);
                    markGray(playerThreeView.getSeq());
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    playerThreeView.setAlpha(1);
                    markGray(playerThreeView.getSeq());
                    Log.d("animationSet", "animationSet end;");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }, 750);
        }
        return playerThreeFlyBean;
    }

    /**
     * Greys the row slot showing a boot index; an unmapped index is only logged.
     */
    private void markGray(int seq) {
        Integer index = seqIndexMap.get(seq);
        if (index != null) {
            pokerViews[index].setGary(true);
        } else {
            Logger.i("gary", "null");
        }
    }

    /**
     * Built once; at the end the card is left lying at 90 degrees and its row slot is greyed.
     */
    private VirAnimBean createBankerThreeFly() {
        if (bankerThreeFlyBean == null) {
            bankerThreeFlyBean = new VirAnimBean(bankerThreeView, startPointView, 0, 90, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    bankerThreeView.setRotation(-33);
                    bankerThreeView.setAlpha(1);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bankerThreeView.setAlpha(1);
                    bankerThreeView.setRotation(90);
                    markGray(bankerThreeView.getSeq());
                    Log.d("animationSet", "animationSet end;");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }, 350);
        }
        return bankerThreeFlyBean;
    }
    /**
     * Builds the four opening fly beans once, each greying its row slot when it lands; they are
     * returned in deal order player, banker, player, banker.
     */
    private VirAnimBean[] createFlyBeans() {
        VirAnimBean[] beans = new VirAnimBean[4];
        if (playerOneBean == null) {
            playerOneBean = new VirAnimBean(playerOneView, startPointView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    playerOneView.setRotation(0);
                    playerOneView.setAlpha(1);
                    playerOneView.resetFlip();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    playerOneView.setAlpha(1);
                    markGray(playerOneView.getSeq());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (playerTwoBean == null) {
            playerTwoBean = new VirAnimBean(playerTwoView, startPointView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    playerTwoView.setRotation(0);
                    playerTwoView.resetFlip();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    playerTwoView.setAlpha(1);
                    markGray(playerTwoView.getSeq());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (bankerOneBean == null) {
            bankerOneBean = new VirAnimBean(bankerOneView, startPointView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    bankerOneView.setRotation(0);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bankerOneView.setAlpha(1);
                    Log.d("animationSet", "animationSet end;");
                    markGray(bankerOneView.getSeq());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (bankerTwoBean == null) {
            bankerTwoBean = new VirAnimBean(bankerTwoView, startPointView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    bankerTwoView.setRotation(0);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bankerTwoView.setAlpha(1);
                    Integer index = seqIndexMap.get(bankerTwoView.getSeq());
                    if (index != null) {
                        pokerViews[index].setGary(true);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        beans[0] = playerOneBean;
        beans[1] = bankerOneBean;
        beans[2] = playerTwoBean;
        beans[3] = bankerTwoBean;
        return beans;
    }

    /**
     * On landing the head shows card 1's face if its value is known, derives a fan size from it,
     * and flips the head card.
     */
    private VirAnimBean createHeadFly() {
        if (headFlyBean == null) {
            headFlyBean = new VirAnimBean(headView, startPointView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    headView.setAlpha(1);
                    headView.setRotation(0);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    headView.setRotation(0);
                    headView.setAlpha(1);
                    int num;
                    // Boot index 1 is the head card, the same number showFirstCard gives the head
                    // view.
                    VirCard card = AppState.getDefaultCards(tableModel.getTableId()).get(1);
                    if (card.getPokerIndex() != -1) {
                        headView.setSeq(1);
                        headView.setBackgroundResource(pokerDrawables[card.getPokerIndex()]);
                        // num is the remainder by 13, capped at 10. Example: pokerIndex 18 gives
                        // 5, 25 gives 12 capped to 10, and 26 gives 0, so no cards fan out.
                        num = card.getPokerIndex() % 13 <= 10 ? card.getPokerIndex() % 13 : 10;
                        Logger.i("num", "num:" + num);
                        // Fan width for num overlapping cards. Example: cardWidth 100, cardSpacing
                        // 40 and num 5 give 60 * 5 + 40 = 340, so the fan starts 170 left of
                        // centre with cards 60 apart.
                        int allwidth = (((cardWidth - cardSpacing) * num) + cardSpacing);
                        float startPotion = centerX[0] - (allwidth / 2);
                        targetX = new float[num];
                        for (int i = 0; i < num; i++) {
                            targetX[i] = startPotion + ((cardWidth - cardSpacing) * i);
                        }
                        int count = num;
                        // count is copied because num is not effectively final.
                        headView.setCallBack(new VirPokerView.FlipListener() {
                            @Override
                            public void onBackShown() {
                                Logger.i("num", "onAnimationEnd num:" + count);
                                for (int i = 0; i < count; i++) {
                                    // When start positions were captured, all count cards are
                                    // first stacked centred on centerX[0].
                                    // Message 3 fans them out 200 ms later (landscape only), and
                                    // message 4 restacks them 2 s after that. Messages 1 and 2
                                    // clear the table and fly the head at 3 s.
                                    if (startX != null) {
                                        pokerViews[i].setX(centerX[0] - (cardWidth /2));
                                    }
                                    pokerViews[i].resetFlip();
                                    pokerViews[i].setAlpha(1);
                                    pokerViews[i].setSeq(i + 2);
                                }
                                messageHandler.sendEmptyMessageDelayed(1, 3000);
                                messageHandler.sendEmptyMessageDelayed(2, 3000);
                                if (startX != null) {
                                    messageHandler.sendEmptyMessageDelayed(3, 200);
                                }
                                bootLeftImage.setBackgroundResource(R.drawable.boot_left);
                                bootRightImage.setBackgroundResource(R.drawable.boot_right);
                            }

                            @Override
                            public void onFrontShown() {

                            }
                        });
                        // Flips the head card; the onBackShown callback set above then lays out
                        // the row and queues messages 1 to 3.
                        headView.flipAnimated();
                        cardAnimating = true;
                    } else {
                        // When card 1 has no value yet, nothing else happens and the row keeps its
                        // state.
                        Log.e("animationSet", "这是错误的， 还没有拿到头牌位置");
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        return headFlyBean;
    }

    /**
     * Only read by initVirPoker2; resetFlags clears it each round.
     */
    public void setBlocked(boolean blocked) {
        this.animationsBlocked = blocked;
    }
    /**
     * Red cards open nothing. One dialog is created the first time, then pointed at the tapped
     * card's table and boot number on later taps.
     */
    private void showSeatDialog(VirPokerView pokerView) {
        if (!pokerView.red) {
            if (pokerDialog == null) {
                pokerDialog = new CheckVirPokerDialog(getContext(), tableModel.getTableId(), pokerView.getSeq());
            } else {
                pokerDialog.setCardIndexes(tableModel.getTableId(), pokerView.getSeq());
            }
            pokerDialog.show();
        }
    }

}
