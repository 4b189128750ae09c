/*
 * Drives a three-card table view with six hand card views, a row of ten sequence views and a boot
 * image, all fed from VirViewModel live data. Black cards go to the player views and red cards to
 * the banker views. Table data comes in through applyPokerJson or applyPokerJsonToModel, which
 * call setupRound to map boot indexes to sequence views in indexMap, then fillPokerIndexes to load
 * the deck's VirCard objects, then markPokerShown or showPokerCards to post cards. The observers
 * set up in bindCardObservers redraw the views from those posts. A message handler plays deal
 * animations 750 ms apart and, after showResult, flip animations 4000 ms later, while per-card and
 * per-round flags keep each round's work from repeating.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.livedata.SingleLiveEvent;
import com.ca.dg.bridge.state.VirViewModel;
import com.ca.dg.model.SparseArray;
import com.ca.dg.model.VirAnimBean;
import com.ca.dg.model.VirCard;
import com.ca.dg.model.VirBullPoker;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.Logger;
import com.ca.http.util.CallbackHandler;
import com.ca.dg.view.dialog.CheckVirPokerDialog;
import com.ca.dg.view.custom.vir.VirPokerView;
import com.ca.dg.viewModel.TableViewModel;

/**
 * The Animator.AnimatorListener callbacks at the end of the class are all empty; the deal and flip
 * animations report through the Animation.AnimationListener objects built in initFlipAnimations.
 */
public class VirThreeCardShowPokerFragment extends BaseFragment implements Animator.AnimatorListener {
    public View rootView;
    Activity activity;
    /**
     * Values used as Message.what by the handler: 21 to 26 each start the deal animation of one
     * hand view, and 31 to 36 each start a flip. handleMessage treats the whole range
     * FLIP_BLACK1..FLIP_RED3 as flips, so the FLIP values must stay contiguous and the START
     * values must stay outside that range.
     */
    private static final int START_BLACK_1 = 21;
    private static final int START_RED_1 = 22;
    private static final int START_BLACK_2 = 23;
    private static final int START_RED_2 = 24;
    private static final int START_BLACK_3 = 25;
    private static final int START_RED_3 = 26;
    private static final int FLIP_BLACK1 = 31;
    private static final int FLIP_BLACK2 = 32;
    private static final int FLIP_RED1 = 33;
    private static final int FLIP_RED2 = 34;
    private static final int FLIP_BLACK3 = 35;
    private static final int FLIP_RED3 = 36;

    /**
     * One flag per hand card, set once its card has been posted this round. Repeated poker updates
     * then skip that card, and fillPokerIndexes stops overwriting its value. The flags are cleared
     * by resetFlags (only while not initialized), scheduleFlipAnimations and resetState.
     */
    private boolean red1Dealt, red2Dealt, black1Dealt, red3Dealt, black2Dealt, black3Dealt;

    /**
     * A single dialog is created on the first click and reused afterwards with new indexes. It is
     * cancelled by clearTable and onDestroy.
     */
    CheckVirPokerDialog seqDialog;

    /**
     * Player views take the black cards and banker views take the red cards, in deal order P1, P2,
     * P3.
     */
    private VirPokerView playerP1, playerP2, playerP3, bankerP1, bankerP3, bankerP2;
    private TextView playerResult, bankerResult;
    private ImageView bootLeft, bootRight;
    /**
     * pokerStart is where deal animations begin and pokerEnd is passed to the flip animations.
     * head and pokerStart also fix the animation speed after the first layout.
     */
    private View pokerEnd, head, pokerStart;
    private VirViewModel viewModel;
    private TableViewModel tableViewModel;
    private FrameLayout shuffleLayout;

    /**
     * Set by resetFlags once the per-card flags are cleared, so later calls in the same round keep
     * the flags. It is cleared again by scheduleFlipAnimations and resetState.
     */
    private boolean initialized = false;
    /**
     * Set by the first setupRound of a round so that later calls return at once, even though both
     * JSON entry points call setupRound on every update. It is cleared only by
     * scheduleFlipAnimations and resetState.
     */
    private boolean busy = false;

    /**
     * Initial index of VirCard Deck, 0 means the first position of the boot.
     **/
    private int virIndex = 0;
    /**
     * Boot index of the first card of the deck.
     **/
    private int firstIndex = 0;
    /**
     * Ensures openIndex moves ahead by openOffset once per round, whichever of showNextCard or
     * showResult runs first.
     */
    private boolean resultHandled = false;
    /**
     * When true, setupRound posts no default hand cards and greys no sequence views. It is set
     * from outside via setAnimDisabled and cleared again on each reset.
     */
    private boolean animDisabled = false;
    /**
     * black3Shown and red3Shown are set when markPokerShown posts a third card, and cleared in
     * resetToInitialState.
     */
    private boolean black3Shown = false;
    private boolean red3Shown = false;
    private boolean deferred = false;
    /**
     * The VirPokerView array to be reused to show the beads.
     **/
    private VirPokerView[] seqViews;
    /**
     * Maps a card's index in the boot to the position of its sequence view.
     **/
    private SparseArray<Integer> indexMap = new SparseArray<>();
    /**
     * Live data of the ten sequence views.
     **/
    private SingleLiveEvent<VirCard>[] liveDatas = new SingleLiveEvent[10];
    /**
     * Index of the next sequence view to open.
     **/
    private int openIndex = 0;
    /**
     * Number of cards dealt in a round.
     **/
    private int openOffset = 6;
    /**
     * Ids of the ten sequence views.
     **/
    public int[] seqIds = new int[]{
            R.id.seq_1, R.id.seq_2, R.id.seq_3, R.id.seq_4,
            R.id.seq_5, R.id.seq_6, R.id.seq_7, R.id.seq_8, R.id.seq_9, R.id.seq_10};

    /**
     * The VirCard Drawable IDs by poker index.
     **/
    public int[] cardDrawables = new int[]{
            0, R.drawable.pk_vir_1, R.drawable.pk_vir_2, R.drawable.pk_vir_3,
            R.drawable.pk_vir_4, R.drawable.pk_vir_5, R.drawable.pk_vir_6, R.drawable.pk_vir_7,
            R.drawable.pk_vir_8, R.drawable.pk_vir_9, R.drawable.pk_vir_10, R.drawable.pk_vir_11,
            R.drawable.pk_vir_12, R.drawable.pk_vir_13, R.drawable.pk_vir_14, R.drawable.pk_vir_15,
            R.drawable.pk_vir_16, R.drawable.pk_vir_17, R.drawable.pk_vir_18, R.drawable.pk_vir_19,
            R.drawable.pk_vir_20, R.drawable.pk_vir_21, R.drawable.pk_vir_22, R.drawable.pk_vir_23,
            R.drawable.pk_vir_24, R.drawable.pk_vir_25, R.drawable.pk_vir_26, R.drawable.pk_vir_27,
            R.drawable.pk_vir_28, R.drawable.pk_vir_29, R.drawable.pk_vir_30, R.drawable.pk_vir_31,
            R.drawable.pk_vir_32, R.drawable.pk_vir_33, R.drawable.pk_vir_34, R.drawable.pk_vir_35,
            R.drawable.pk_vir_36, R.drawable.pk_vir_37, R.drawable.pk_vir_38, R.drawable.pk_vir_39,
            R.drawable.pk_vir_40, R.drawable.pk_vir_41, R.drawable.pk_vir_42, R.drawable.pk_vir_43,
            R.drawable.pk_vir_44, R.drawable.pk_vir_45, R.drawable.pk_vir_46, R.drawable.pk_vir_47,
            R.drawable.pk_vir_48, R.drawable.pk_vir_49, R.drawable.pk_vir_50, R.drawable.pk_vir_51,
            R.drawable.pk_vir_52, R.drawable.pk_vir_53};

    /**
     * Inflates the layout and binds every view and observer before returning, so the observers
     * exist by the time the view model posts.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vir_three_card_showpoker, container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Order matters here. seqViews must be filled before bindClickListeners captures each element
     * and before bindCardObservers writes to them. tableViewModel and viewModel must be set before
     * either call uses them.
     */
    private void bindViews(View rootView) {
        // Picks the table record keyed by AppState.getMaxBet(); setupRound reads it again each
        // round in the same way.
        tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
        activity = getActivity();
        viewModel = getViewModel(VirViewModel.class);
        seqViews = new VirPokerView[10];
        playerResult = rootView.findViewById(R.id.player_result);
        bankerResult = rootView.findViewById(R.id.banker_result);
        // Shows how many boot cards are counted as used. setupRound, startRoundAnimation,
        // markPokerShown and clearTable all set this text.
        usedCountText = rootView.findViewById(R.id.tv_used_count);
        head = rootView.findViewById(R.id.head);
        playerP1 = rootView.findViewById(R.id.playerP1);
        playerP2 = rootView.findViewById(R.id.playerP2);
        playerP3 = rootView.findViewById(R.id.playerP3);
        bankerP1 = rootView.findViewById(R.id.bankerP1);
        bankerP2 = rootView.findViewById(R.id.bankerP2);
        bankerP3 = rootView.findViewById(R.id.bankerP3);
        bootLeft = rootView.findViewById(R.id.img_boot_left);
        bootRight = rootView.findViewById(R.id.img_boot_right);
        pokerStart = rootView.findViewById(R.id.poker_start);
        pokerEnd = rootView.findViewById(R.id.poker_end);
        shuffleLayout = rootView.findViewById(R.id.fl_shuffle);
        // The ten views line up with seqIds, so sequence position i is both seqViews[i] and
        // liveDatas[i].
        for (int i = 0; i < seqIds.length; i++) {
            seqViews[i] = rootView.findViewById(seqIds[i]);
        }
        Resources rs = getResources();
        // Indexed by the result codes in showResult: code 0 gives the tie text, and codes 1 to 7
        // give tc_1 to tc_7. A code outside 0..7 throws there and is caught.
        cardNames = new String[]{rs.getString(R.string.tie), rs.getString(R.string.tc_1), rs.getString(R.string.tc_2),
                rs.getString(R.string.tc_3), rs.getString(R.string.tc_4),
                rs.getString(R.string.tc_5), rs.getString(R.string.tc_6), rs.getString(R.string.tc_7)};
        onRoundReset();
        bindClickListeners();
        bindCardObservers();
    }

    private void bindCardObservers() {
        // Live data of the ten sequence views.
        liveDatas[0] = viewModel.seqCard1;
        // Positions 1 to 9 follow in order, so the live data at position i always drives
        // seqViews[i] through the loop below.
        liveDatas[1] = viewModel.seqCard2;
        liveDatas[2] = viewModel.seqCard3;
        liveDatas[3] = viewModel.seqCard4;
        liveDatas[4] = viewModel.seqCard5;
        liveDatas[5] = viewModel.seqCard6;
        liveDatas[6] = viewModel.seqCard7;
        liveDatas[7] = viewModel.seqCard8;
        liveDatas[8] = viewModel.seqCard9;
        liveDatas[9] = viewModel.seqCard10;

        // All six hand observers work the same way. A poker index of -1 resets the flip of the
        // view. Any other index selects its drawable from cardDrawables and flips the view at
        // once. Both cases record the card's boot index with setSeq, which later drives
        // markCardGray and the dialog.
        viewModel.playerCard1.observe(VirThreeCardShowPokerFragment.this, new Observer<VirCard>() {
            @Override
            public void onChanged(VirCard card) {

                // A null value leaves the view as it is.
                if (card != null) {
                    playerP1.setSeq(card.getIndexInBoot());
                    playerP1.setAlpha(1f);
                    if (card.getPokerIndex() == -1) {
                        playerP1.resetFlip();
                    } else {
                        // cardDrawables has 54 entries, so the poker index must be in 0..53. Index
                        // 0 maps to resource 0, which clears the background.
                        playerP1.setBackgroundResource(cardDrawables[card.getPokerIndex()]);
                        playerP1.flipInstant();
                    }
                }
            }
        });
        viewModel.playerCard2.observe(VirThreeCardShowPokerFragment.this, new Observer<VirCard>() {
            @Override
            public void onChanged(VirCard card) {
                if (card != null) {
                    playerP2.setSeq(card.getIndexInBoot());
                    playerP2.setAlpha(1f);
                    if (card.getPokerIndex() == -1) {
                        playerP2.resetFlip();
                    } else {
                        playerP2.setBackgroundResource(cardDrawables[card.getPokerIndex()]);
                        playerP2.flipInstant();
                    }
                }
            }
        });
        viewModel.playerCard3.observe(VirThreeCardShowPokerFragment.this, new Observer<VirCard>() {
            @Override
            public void onChanged(VirCard card) {
                if (card != null) {
                    playerP3.setSeq(card.getIndexInBoot());
                    playerP3.setAlpha(1f);
                    if (card.getPokerIndex() == -1) {
                        playerP3.resetFlip();
                    } else {
                        playerP3.setBackgroundResource(cardDrawables[card.getPokerIndex()]);
                        playerP3.flipInstant();
                    }
                }
            }
        });
        viewModel.bankerCard1.observe(VirThreeCardShowPokerFragment.this, new Observer<VirCard>() {
            @Override
            public void onChanged(VirCard card) {
                if (card != null) {
                    bankerP1.setSeq(card.getIndexInBoot());
                    bankerP1.setAlpha(1f);
                    if (card.getPokerIndex() == -1) {
                        bankerP1.resetFlip();
                    } else {
                        bankerP1.setBackgroundResource(cardDrawables[card.getPokerIndex()]);
                        bankerP1.flipInstant();
                    }
                }
            }
        });
        viewModel.bankerCard2.observe(VirThreeCardShowPokerFragment.this, new Observer<VirCard>() {
            @Override
            public void onChanged(VirCard card) {
                if (card != null) {
                    bankerP2.setSeq(card.getIndexInBoot());
                    bankerP2.setAlpha(1f);
                    if (card.getPokerIndex() == -1) {
                        bankerP2.resetFlip();
                    } else {
                        bankerP2.setBackgroundResource(cardDrawables[card.getPokerIndex()]);
                        bankerP2.flipInstant();
                    }
                }
            }
        });
        viewModel.bankerCard3.observe(VirThreeCardShowPokerFragment.this, new Observer<VirCard>() {
            @Override
            public void onChanged(VirCard card) {
                if (card != null) {
                    bankerP3.setSeq(card.getIndexInBoot());
                    bankerP3.setAlpha(1f);
                    if (card.getPokerIndex() == -1) {
                        bankerP3.resetFlip();
                    } else {
                        bankerP3.setBackgroundResource(cardDrawables[card.getPokerIndex()]);
                        bankerP3.flipInstant();
                    }
                }
            }
        });

        // seat is copied into a final local so that each observer writes to its own sequence view.
        for (int i = 0; i < 10; i++) {
            final int seat = i;
            liveDatas[i].observe(VirThreeCardShowPokerFragment.this, new Observer<VirCard>() {
                @Override
                public void onChanged(VirCard card) {

                    // Guards against values that arrive before the views are bound or after they
                    // are dropped.
                    if (card == null || seqViews == null || seqViews[seat] == null)
                        return;
                    // A red card only marks the view as red and leaves its seq, alpha and face as
                    // they are. showSeqDialog ignores red views.
                    if (card.isRed()) {
                        seqViews[seat].setRed(true);
                    } else {
                        seqViews[seat].setRed(false);
                        // The boot index stored here lets a click open the dialog for this card
                        // and lets markCardGray find the view again.
                        seqViews[seat].setSeq(card.getIndexInBoot());
                        seqViews[seat].setAlpha(1f);
                        if (card.getPokerIndex() == -1) {
                            seqViews[seat].resetFlip();
                        } else {
                            seqViews[seat].setBackgroundResource(cardDrawables[card.getPokerIndex()]);
                            seqViews[seat].flipInstant();
                        }
                    }
                }
            });
        }
    }

    /**
     * Every hand view and sequence view opens the same dialog for the card it currently holds.
     */
    private void bindClickListeners() {
        playerP1.setOnClickListener(v -> showSeqDialog(playerP1));
        playerP2.setOnClickListener(v -> showSeqDialog(playerP2));
        playerP3.setOnClickListener(v -> showSeqDialog(playerP3));
        bankerP1.setOnClickListener(v -> showSeqDialog(bankerP1));
        bankerP2.setOnClickListener(v -> showSeqDialog(bankerP2));
        bankerP3.setOnClickListener(v -> showSeqDialog(bankerP3));
        for (int i = 0; i < 10; i++) {
            // Capturing the view in a local keeps each lambda bound to its own element instead of
            // to the loop index.
            VirPokerView iv = seqViews[i];
            iv.setOnClickListener(v -> showSeqDialog(iv));
        }
        // The listener runs once after the first layout and removes itself, because view positions
        // are only known after layout.
        head.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        head.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The speed is the horizontal distance from pokerStart to head divided by
                        // 750, the same number used for the deal message spacing. For example,
                        // head at x=250 and pokerStart at x=1000 gives -750 / 750 = -1, which is
                        // stored as 1.
                        float speed = (head.getX() - pokerStart.getX()) / 750f;
                        VirAnimBean.setSpeed(speed < 0 ? speed * -1f : speed);
                    }
                });
    }

    /**
     * Apply the poker data of the table's current state to the cards.
     *
     * @see #markPokerShown(VirBullPoker)
     */
    public void showNextCard() {
        // States 2 and 4 only apply the poker data. State 5 also advances openIndex once per
        // round. Any other state does nothing.
        if (tableViewModel.getState() == 2 || tableViewModel.getState() == 4) {
            applyPokerJson(tableViewModel.getPoker());
        } else if (tableViewModel.getState() == 5) {
            applyPokerJson(tableViewModel.getPoker());
            // The same guard appears in showResult, so the 6-card advance happens at most once per
            // round.
            if (!resultHandled) {
                resultHandled = true;
                setOpenIndex(openIndex + openOffset);
            }
        }

    }

    public void logRotations() {
        Logger.i("rotatorotato", "mPlayerP1 " + playerP1.getRotation());
        Logger.i("rotatorotato", "mPlayerP2 " + playerP2.getRotation());
        Logger.i("rotatorotato", "mPlayerP3 " + playerP3.getRotation());
        Logger.i("rotatorotato", "mBankerP1 " + bankerP1.getRotation());
        Logger.i("rotatorotato", "mBankerP2 " + bankerP2.getRotation());
        Logger.i("rotatorotato", "mBankerP3 " + bankerP3.getRotation());
    }

    /**
     * Prepares one round from the current table deck and the table's virIndex. It posts the six
     * default hand cards, sets the used count and boot images, and rebuilds indexMap while filling
     * the ten sequence views. It is guarded by lock and by busy, so only the first call per round
     * does this work.
     */
    public void setupRound() {
        synchronized (lock) {
            if (busy) {
                return;
            }
            busy = true;
            dealReady = true;
            // Deck keys from index follow the deal order player1, banker1, player2, banker2,
            // player3, banker3, matching the START_* messages and fillPokerIndexes.
            // Read each round: lobby data (as after a reconnect) may have replaced the record.
            tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
            // deck is keyed by this index range, so deck.get(index) to deck.get(index + 5) must
            // exist for the posts below.
            final int index = tableViewModel.getVirIndex();
            android.util.SparseArray<VirCard> deck = AppState.getDefaultCards(tableViewModel.getTableId());
            if (!animDisabled) {
                // Show 6 default cards.
                ((SingleLiveEvent<VirCard>) viewModel.playerCard1).postValue(deck.get(index));
                ((SingleLiveEvent<VirCard>) viewModel.bankerCard1).postValue(deck.get(index + 1));
                ((SingleLiveEvent<VirCard>) viewModel.playerCard2).postValue(deck.get(index + 2));
                ((SingleLiveEvent<VirCard>) viewModel.bankerCard2).postValue(deck.get(index + 3));
                ((SingleLiveEvent<VirCard>) viewModel.playerCard3).postValue(deck.get(index + 4));
                ((SingleLiveEvent<VirCard>) viewModel.bankerCard3).postValue(deck.get(index + 5));
            }

            // For index 12, any state other than 8 shows "17", which is the last hand card's
            // index, and state 8 shows "11".
            if (tableViewModel.getState() != 8) {
                usedCountText.setText(String.valueOf(index + 5));
            } else {
                usedCountText.setText(String.valueOf(index - 1));
            }
            // Show the filled boot.
            bootLeft.setBackgroundResource(R.drawable.boot_left);
            bootRight.setBackgroundResource(R.drawable.boot_right);

            // virIndex is also read by the handler's START messages and by fillPokerIndexes, so it
            // must be set here before either runs.
            virIndex = index;
            firstIndex = deck.get(0).getIndexInBoot();
            // Cleared before refilling, so no mapping from the previous round survives.
            indexMap.clear();
            // Fill the sequence views for this round.
            if (tableViewModel.getLastPoker() == 0) {
                // With getLastPoker() equal to 0, sequence view i shows deck.get(index + i) for
                // each i below off, and indexMap maps index + i to i. The remaining views are
                // hidden with alpha 0.
                setOpenIndex(0);
                // Example: firstIndex 30 and virIndex 25 give off 5. Views 0 to 4 then show boot
                // indexes 25 to 29, and views 5 to 9 are hidden.
                int off = firstIndex - virIndex;
                for (int i = 0; i < 10; i++) {
                    seqViews[i].setGary(false);
                    if (i < off) {
                        indexMap.put(index + i, i);
                        liveDatas[i].postValue(deck.get(index + i));
                    } else {
                        seqViews[i].setAlpha(0F);
                    }

                    // Unless animations are disabled, the first six views are greyed whether or
                    // not they were filled. The deal animations ungrey nothing; markCardGray greys
                    // them again as each card lands.
                    if (!animDisabled && i < 6) {
                        seqViews[i].setGary(true);
                    }

                }
            } else {

                // Otherwise, view 0 holds the card just before this round, at virIndex - 1, and
                // the round's cards shift one place to the right.
                int off = firstIndex - virIndex;
                setOpenIndex(1);
                // Initialize the seq at first [0] position.
                indexMap.put(virIndex - 1, 0);
                // deck must hold an entry at virIndex - 1; a missing entry posts null, which the
                // sequence observer ignores.
                liveDatas[0].postValue(deck.get(virIndex - 1));

                // Initialize others.
                int o = off + 1;
                // The loop fills views i = 1 to off with boot index virIndex - 1 + i. Example:
                // virIndex 25 and firstIndex 30 give o = 6, so views 1 to 5 show indexes 25 to 29
                // and views 6 to 9 are hidden. Only views 1 to 6 can be greyed.
                for (int i = 1; i < 10; i++) {
                    seqViews[i].setGary(false);
                    if (i < o) {
                        indexMap.put(virIndex - 1 + i, i);
                        liveDatas[i].postValue(deck.get(virIndex - 1 + i));
                        if (!animDisabled && i < 7) {
                            seqViews[i].setGary(true);
                        }
                    } else {
                        seqViews[i].setAlpha(0F);
                    }
                }

            }

        }
    }


    /**
     * Stops any running view animation on the six hand views before new ones are scheduled.
     */
    private void clearAnimations() {
        playerP1.clearAnimation();
        playerP2.clearAnimation();
        playerP3.clearAnimation();
        bankerP1.clearAnimation();
        bankerP2.clearAnimation();
        bankerP3.clearAnimation();
    }


    /**
     * Starts the deal for the round prepared by setupRound. Pending handler messages are dropped
     * first, so a deal and a flip from an earlier round never overlap. The deal animation objects
     * are created before any START message can need them.
     */
    public void startRoundAnimation() {
        handler.removeCallbacksAndMessages(null);
        clearAnimations();
        initFlipAnimations();
        usedCountText.setText(String.valueOf(virIndex + 5));
        // The deal runs only when the sixth card, at virIndex + 5, has a sequence view in
        // indexMap; otherwise setupRound did not map the full round and nothing is dealt.
        if (indexMap.get(virIndex + 5) == null) {
            return;
        }
        // With App.fontCount at 0, the six default cards are posted directly and no animation
        // runs.
        if (App.fontCount == 0) {
            android.util.SparseArray<VirCard> cardSpare = AppState.getDefaultCards(tableViewModel.getTableId());
            ((SingleLiveEvent<VirCard>) viewModel.playerCard1).postValue(cardSpare.get(virIndex));
            ((SingleLiveEvent<VirCard>) viewModel.bankerCard1).postValue(cardSpare.get(virIndex + 1));
            ((SingleLiveEvent<VirCard>) viewModel.playerCard2).postValue(cardSpare.get(virIndex + 2));
            ((SingleLiveEvent<VirCard>) viewModel.bankerCard2).postValue(cardSpare.get(virIndex + 3));
            ((SingleLiveEvent<VirCard>) viewModel.playerCard3).postValue(cardSpare.get(virIndex + 4));
            ((SingleLiveEvent<VirCard>) viewModel.bankerCard3).postValue(cardSpare.get(virIndex + 5));
        } else {
            // The START messages go out at 0, 750, 1500, 2250, 3000 and 3750 ms, alternating
            // player and banker in deal order.
            handler.sendMessage(START_BLACK_1);
            handler.sendMessageDelayed(START_RED_1, 750);
            handler.sendMessageDelayed(START_BLACK_2, 750 * 2);
            handler.sendMessageDelayed(START_RED_2, 750 * 3);
            handler.sendMessageDelayed(START_BLACK_3, 750 * 4);
            handler.sendMessageDelayed(START_RED_3, 750 * 5);
        }

    }

    /**
     * Reset all flags as to start a new round.
     *
     * @see #initialized
     */
    public void resetFlags() {
        // The flags are cleared only once per round; after that, initialized keeps cards dealt
        // earlier in the round marked as dealt.
        if (!initialized) {
            red1Dealt = false;
            red2Dealt = false;
            red3Dealt = false;
            black1Dealt = false;
            black2Dealt = false;
            black3Dealt = false;
            initialized = true;
        }
    }

    /**
     * Parse this ThreeCard Poker Json information and mark its cards as shown.
     *
     * @param json
     * @see #markPokerShown(VirBullPoker)
     */
    private void applyPokerJson(String json) {
        // Clears the per-card flags on the first update of a round, before the null or empty
        // check, so even an empty update starts a new round.
        if (!initialized) {
            resetFlags();
        }

        if (json == null || json.isEmpty()) {
            return;
        }
        // setupRound must run before fillPokerIndexes because it sets virIndex and indexMap, which
        // fillPokerIndexes and markPokerShown read.
        setupRound();
        // Parse and open animation.
        try {
            // Any parse or lookup failure, such as a missing deck entry, is caught below and skips
            // the rest of this update.
            VirBullPoker poker = JSON.parseObject(json, VirBullPoker.class);
            fillPokerIndexes(poker, tableViewModel);
            markPokerShown(poker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parse this ThreeCard Poker Json information with the cards of the given table
     * and deal its cards.
     *
     * @param json
     * @param tView
     */

    public void applyPokerJsonToModel(String json, TableViewModel tView) {
        // Same flow as applyPokerJson, except that the deck is read from tView's table and cards
        // are dealt with dealCard instead of being marked as shown. setupRound still reads its
        // table from AppState.
        if (!initialized) {
            resetFlags();
        }
        if (json == null || json.isEmpty()) {
            return;
        }
        setupRound();
        // Parse and open animation.
        try {
            VirBullPoker poker = JSON.parseObject(json, VirBullPoker.class);
            fillPokerIndexes(poker, tView);
            showPokerCards(poker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mark this VirBullPoker to be shown.
     *
     * @param poker
     */
    public void markPokerShown(VirBullPoker poker) {
        // Posts each card of the poker that is not dealt yet, has a positive poker index and has a
        // sequence view in indexMap. The card goes to its sequence live data and to the matching
        // hand live data, so both observers draw it at once without animation.
        if (poker == null || !dealReady) {
            return;
        }
        // Uses the same count as the end of the deal, virIndex + 5.
        usedCountText.setText(String.valueOf(virIndex + 5));
        Logger.i("usedCount", "no:" + usedCountText.getText());
        // The deck is fetched outside the lock, and all reads and flag changes happen inside it.
        android.util.SparseArray<VirCard> cards = AppState.getDefaultCards(tableViewModel.getTableId());
        synchronized (lock) {
            // A card whose boot index has no sequence view is left undealt and can be posted by a
            // later update once it is mapped.
            if (!black1Dealt && poker.getBlack1() > 0 && indexMap.get(poker.getBlack1Index()) != null) {
                black1Dealt = true;
                liveDatas[(indexMap.get(poker.getBlack1Index()))].postValue(cards.get(poker.getBlack1Index()));
                ((SingleLiveEvent<VirCard>) viewModel.playerCard1).postValue(cards.get(poker.getBlack1Index()));
            }
            if (!black2Dealt && poker.getBlack2() > 0 && indexMap.get(poker.getBlack2Index()) != null) {
                black2Dealt = true;
                liveDatas[(indexMap.get(poker.getBlack2Index()))].postValue(cards.get(poker.getBlack2Index()));
                ((SingleLiveEvent<VirCard>) viewModel.playerCard2).postValue(cards.get(poker.getBlack2Index()));
            }
            if (!black3Dealt && poker.getBlack3() > 0 && indexMap.get(poker.getBlack3Index()) != null) {
                black3Dealt = true;
                liveDatas[(indexMap.get(poker.getBlack3Index()))].postValue(cards.get(poker.getBlack3Index()));
                ((SingleLiveEvent<VirCard>) viewModel.playerCard3).postValue(cards.get(poker.getBlack3Index()));
                black3Shown = true;
            }
            if (!red1Dealt && poker.getRed1() > 0 && indexMap.get(poker.getRed1Index()) != null) {
                red1Dealt = true;
                liveDatas[(indexMap.get(poker.getRed1Index()))].postValue(cards.get(poker.getRed1Index()));
                ((SingleLiveEvent<VirCard>) viewModel.bankerCard1).postValue(cards.get(poker.getRed1Index()));
            }
            if (!red2Dealt && poker.getRed2() > 0 && indexMap.get(poker.getRed2Index()) != null) {
                red2Dealt = true;
                liveDatas[(indexMap.get(poker.getRed2Index()))].postValue(cards.get(poker.getRed2Index()));
                ((SingleLiveEvent<VirCard>) viewModel.bankerCard2).postValue(cards.get(poker.getRed2Index()));
            }
            if (!red3Dealt && poker.getRed3() > 0 && indexMap.get(poker.getRed3Index()) != null) {
                red3Dealt = true;
                liveDatas[(indexMap.get(poker.getRed3Index()))].postValue(cards.get(poker.getRed3Index()));
                ((SingleLiveEvent<VirCard>) viewModel.bankerCard3).postValue(cards.get(poker.getRed3Index()));
                red3Shown = true;
            }
        }
    }

    /**
     * Deal the cards of this VirBullPoker that are not dealt yet, with animation.
     *
     * @param poker
     * @see #red1Dealt
     * @see #black1Dealt
     * @see #red2Dealt
     * @see #red3Dealt
     * @see #black2Dealt
     * @see #black3Dealt
     */
    public void showPokerCards(VirBullPoker poker) {
        // Deals each card that is not dealt yet and has a positive poker index, handing the hand
        // view, the poker index, the drawable table, the deck card and the hand live data to
        // dealCard. Unlike markPokerShown, there is no indexMap check here, so the card's boot
        // index must already be mapped by setupRound.
        if (poker == null || !dealReady) {
            return;
        }
        android.util.SparseArray<VirCard> cards = AppState.getDefaultCards(tableViewModel.getTableId());
        synchronized (lock) {
            if (!black1Dealt && poker.getBlack1() > 0) {
                black1Dealt = true;
                dealCard(playerP1, poker.getBlack1(), cardDrawables, cards.get(poker.getBlack1Index()), viewModel.playerCard1);
                // This unboxes the mapped position; an unmapped boot index throws here, and
                // applyPokerJsonToModel catches the exception.
                liveDatas[(indexMap.get(poker.getBlack1Index()))].postValue(cards.get(poker.getBlack1Index()));
            }
            if (!black2Dealt && poker.getBlack2() > 0) {
                black2Dealt = true;
                dealCard(playerP2, poker.getBlack2(), cardDrawables, cards.get(poker.getBlack2Index()), viewModel.playerCard2);
                liveDatas[(indexMap.get(poker.getBlack2Index()))].postValue(cards.get(poker.getBlack2Index()));
            }
            if (!black3Dealt && poker.getBlack3() > 0) {
                black3Dealt = true;
                dealCard(playerP3, poker.getBlack3(), cardDrawables, cards.get(poker.getBlack3Index()), viewModel.playerCard3);
                liveDatas[(indexMap.get(poker.getBlack3Index()))].postValue(cards.get(poker.getBlack3Index()));
            }
            if (!red1Dealt && poker.getRed1() > 0) {
                red1Dealt = true;
                dealCard(bankerP1, poker.getRed1(), cardDrawables, cards.get(poker.getRed1Index()), viewModel.bankerCard1);
                liveDatas[indexMap.get(poker.getRed1Index())].postValue(cards.get(poker.getRed1Index()));
            }
            if (!red2Dealt && poker.getRed2() > 0) {
                red2Dealt = true;
                dealCard(bankerP2, poker.getRed2(), cardDrawables, cards.get(poker.getRed2Index()), viewModel.bankerCard2);
                liveDatas[indexMap.get(poker.getRed2Index())].postValue(cards.get(poker.getRed2Index()));
            }
            if (!red3Dealt && poker.getRed3() > 0) {
                red3Dealt = true;
                dealCard(bankerP3, poker.getRed3(), cardDrawables, cards.get(poker.getRed3Index()), viewModel.bankerCard3);
                liveDatas[indexMap.get(poker.getRed3Index())].postValue(cards.get(poker.getRed3Index()));
            }
        }
    }

    /**
     * Fill the poker indexes and boot indexes of the cards into VirBullPoker, taking
     * the cards from the deck of the table.
     *
     * @param poker     VirBullPoker with the red and black card values.
     * @param viewModel TableViewModel of the table whose deck is used.
     */
    private void fillPokerIndexes(VirBullPoker poker, TableViewModel viewModel) {
        // Expects red and black to each hold at least three strings, where an empty string means
        // that card is not known yet. Cards 1 and 2 are taken at fixed offsets from virIndex,
        // following the deal order black1, red1, black2, red2 at virIndex + 0 to 3. Card 3 takes
        // its boot index from its own string. The deck card's poker index and boot index are then
        // stored on the poker.
        String[] red = poker.getRed();
        String[] black = poker.getBlack();
        android.util.SparseArray<VirCard> cards = AppState.getDefaultCards(viewModel.getTableId());
        if (red[0].length() != 0) {
            VirCard virCard = cards.get(this.virIndex + 1);
            // The raw value is applied only while the card is undealt, so a dealt card keeps the
            // value it was shown with.
            if (!red1Dealt) {
                virCard.setOriValue(red[0]);
            }
            poker.setRed1(virCard.getPokerIndex());
            poker.setRed1Index(this.virIndex + 1);
        }
        if (red[1].length() != 0) {
            VirCard virCard = cards.get(this.virIndex + 3);
            if (!red2Dealt) {
                virCard.setOriValue(red[1]);
            }
            poker.setRed2(virCard.getPokerIndex());
            poker.setRed2Index(this.virIndex + 3);
        }
        if (red[2].length() != 0) {
            // The text before the first "-" loses its first two characters and is parsed as the
            // boot index; for example, a value starting "XY27-" gives 27. A value not in this form
            // throws NumberFormatException or StringIndexOutOfBoundsException, which the callers
            // catch.
            String str = red[2].split("-")[0].substring(2);
            int index = Integer.valueOf(str);
            VirCard card = cards.get(index);
            if (!red3Dealt) {
                card.setOriValue(red[2]);
            }
            poker.setRed3(card.getPokerIndex());
            poker.setRed3Index(index);
        }
        if (black[0].length() != 0) {
            VirCard virCard = cards.get(this.virIndex);
            if (!black1Dealt) {
                virCard.setOriValue(black[0]);
            }
            poker.setBlack1(virCard.getPokerIndex());
            poker.setBlack1Index(this.virIndex);
        }
        if (black[1].length() != 0) {
            VirCard vir = cards.get(this.virIndex + 2);
            if (!black2Dealt) {
                vir.setOriValue(black[1]);
            }
            poker.setBlack2(vir.getPokerIndex());
            poker.setBlack2Index(this.virIndex + 2);
        }
        if (black[2].length() != 0) {
            String str = black[2].split("-")[0].substring(2);
            int index = Integer.valueOf(str);
            VirCard virCard = cards.get(index);
            if (!black3Dealt) {
                virCard.setOriValue(black[2]);
            }
            poker.setBlack3(virCard.getPokerIndex());
            poker.setBlack3Index(index);
        }

    }


    /**
     * Filled once in bindViews and indexed by result code in showResult.
     */
    private String[] cardNames = null;

    /**
     * Get the sequence view that shows the card with the given boot index. Logs the
     * whole index map and falls back to the first view when the index is unknown.
     *
     * @return The sequence view of the card.
     * @see #setOpenIndex(int)
     */
    private VirPokerView findPokerView(int index) {
        Integer up = indexMap.get(index);
        if (up == null) {
            for (int i = 0; i < indexMap.size(); i++) {

                Integer key = indexMap.keyAt(i);
                // get the object by the key.
                Integer position = indexMap.get(key);
                Logger.e("SparseArray", "error " + "这里出错了 " + "编号:  " + String.format("%03d", key) + "位置:" + position);
            }
            return seqViews[0];
        }
        Logger.e("error", " openIndex++ 原始的" + openIndex);
        return seqViews[up];
    }

    /**
     * Update the open index.
     *
     * @param index The new index needs to set.
     * @see #findPokerView(int)
     */
    private void setOpenIndex(int index) {
        openIndex = index;
    }

    /**
     * Turns a card number into its rank text using number % 13. For example, 25 gives 12, which is
     * "Q"; 13 gives 0, which is "K"; 14 gives 1, which is "A"; and 7 gives "7". A non-numeric
     * value throws NumberFormatException.
     */
    private String cardText(String value) {
        int number = Integer.parseInt(value);
        int f = number % 13;
        String num = "";
        if (f == 1) {
            num = "A";
        } else if (f == 11) {
            num = "J";
        } else if (f == 12) {
            num = "Q";
        } else if (f == 0) {
            num = "K";
        } else {
            num = String.valueOf(f);
        }
        return num;
    }

    /**
     * Shows both hand names from the table's comma-separated result, then schedules the flips.
     * Field 1 is the player code and field 3 the player card number; field 2 is the banker code
     * and field 4 the banker card number. For example, "x,3,7,25,9" shows cardNames[3] + "(Q)" for
     * the player and cardNames[7] alone for the banker.
     */
    public void showResult(PublicBeanProto.Table table) {
        String re = table.getResult();
        if (re == null || re.isEmpty()) {
            return;
        }
        // Shares the once-per-round advance with showNextCard through resultHandled.
        if (!resultHandled) {
            resultHandled = true;
            setOpenIndex(openIndex + openOffset);
        }

        // Parse and show result.
        String[] field = re.split(",");
        String num = "";
        try {
            // Result code 7 is shown alone. Any other name gets the card's rank in brackets.
            if (Integer.parseInt(field[2]) == 7) {
                // Code 7 needs no field 4, so a result with code 7 on both sides can have just
                // three fields.
                bankerResult.setText(cardNames[Integer.parseInt(field[2])]);
            } else {
                num = cardText(field[4]);
                bankerResult.setText(cardNames[Integer.parseInt(field[2])] + "(" + num + ")");
            }
            if (Integer.parseInt(field[1]) == 7) {
                playerResult.setText(cardNames[Integer.parseInt(field[1])]);
            } else {
                num = cardText(field[3]);
                playerResult.setText(cardNames[Integer.parseInt(field[1])] + "(" + num + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when parsing fails, so the round still ends and the flags are still reset.
        scheduleFlipAnimations();
    }

    /**
     * Ends a round. With App.fontCount at 0, everything is reset at once. Otherwise, the six flips
     * are queued and the round flags are cleared right away, so setupRound and resetFlags can
     * start the next round while the flips are still pending.
     */
    public void scheduleFlipAnimations() {
        if (App.fontCount == 0) {
            resetToInitialState();
        } else {
            // All six flips share the 4000 ms delay and run in the order queued. FLIP_RED3 is
            // queued last and then removes any other pending messages, so it must stay last.
            handler.sendMessageDelayed(FLIP_BLACK3, 4000);
            handler.sendMessageDelayed(FLIP_BLACK1, 4000);
            handler.sendMessageDelayed(FLIP_BLACK2, 4000);
            handler.sendMessageDelayed(FLIP_RED1, 4000);
            handler.sendMessageDelayed(FLIP_RED2, 4000);
            handler.sendMessageDelayed(FLIP_RED3, 4000);
            // Reset all other flags.
            resultHandled = false;
            animDisabled = false;
            initialized = false;
            busy = false;
            red1Dealt = false;
            red2Dealt = false;
            red3Dealt = false;
            black1Dealt = false;
            black2Dealt = false;
            black3Dealt = false;
        }
    }

    /**
     * Clears the same round flags that scheduleFlipAnimations clears, letting setupRound and
     * resetFlags run again.
     */
    private void resetState() {
        // Reset all other flags.
        resultHandled = false;
        animDisabled = false;
        initialized = false;
        busy = false;
        red1Dealt = false;
        red2Dealt = false;
        red3Dealt = false;
        black1Dealt = false;
        black2Dealt = false;
        black3Dealt = false;
    }

    /**
     * Returns the six hand views to no background and no rotation, clears every card in the view
     * model and empties both result texts. The handler also calls this when App.fontCount is 0 at
     * flip time.
     */
    public void resetToInitialState() {
        resetState();
        Logger.e("GameBaseActivity", "INIT_VIR_POKER   执行隐蔽 ");
        // Reset all cards and index and state.
        bankerP1.setBackgroundResource(0);
        bankerP1.setRotation(0);
        bankerP2.setBackgroundResource(0);
        bankerP2.setRotation(0);
        bankerP3.setBackgroundResource(0);
        bankerP3.setRotation(0);
        playerP1.setBackgroundResource(0);
        playerP1.setRotation(0);
        playerP2.setBackgroundResource(0);
        playerP2.setRotation(0);
        playerP3.setBackgroundResource(0);
        playerP3.setRotation(0);

        // Clearing the view model's cards lets a new round post from an empty state.
        viewModel.clearAll();
        if (red3Shown) {
            red3Shown = false;
        }
        if (deferred) {
            deferred = false;
        }
        if (black3Shown) {
            black3Shown = false;
        }

        playerResult.setText("");
        bankerResult.setText("");
    }

    /**
     * Stops pending deal and flip messages first, so none can run on views that are about to be
     * set to null. Then the dialog is closed, every animation is cancelled and its listener is
     * detached, and the views are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (seqDialog != null && seqDialog.isShowing()) {
            seqDialog.cancel();
        }
        seqDialog = null;
        // Destroy animations.
        cancelAnimBean(playerP1Anim);
        playerP1Anim = null;
        cancelAnimBean(playerP2Anim);
        playerP2Anim = null;
        cancelAnimBean(playerP3Anim);
        playerP3Anim = null;
        cancelAnimBean(bankerP1Anim);
        bankerP1Anim = null;
        cancelAnimBean(bankerP2Anim);
        bankerP2Anim = null;
        cancelAnimBean(bankerP3Anim);
        bankerP3Anim = null;
        cancelAnimBean(playerP1Flip);
        playerP1Flip = null;
        cancelAnimBean(playerP2Flip);
        playerP2Flip = null;
        cancelAnimBean(playerP3Flip);
        playerP3Flip = null;
        cancelAnimBean(bankerP1Flip);
        bankerP1Flip = null;
        cancelAnimBean(bankerP2Flip);
        bankerP2Flip = null;
        cancelAnimBean(bankerP3Flip);
        bankerP3Flip = null;

        // Free the others.
        playerP1 = null;
        playerP2 = null;
        playerP3 = null;
        bankerP1 = null;
        bankerP2 = null;
        bankerP3 = null;
        playerResult = null;
        bankerResult = null;
        activity = null;
    }

    private void cancelAnimatorSet(AnimatorSet animatorSet) {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
        }
    }

    /**
     * Detaches the listener before cancelling, so cancelling cannot trigger onAnimationEnd, which
     * would call markCardGray.
     */
    private void cancelAnimBean(VirAnimBean bean) {
        if (bean != null && bean.getAnimationSet() != null) {
            bean.getAnimationSet().setAnimationListener(null);
            bean.getAnimationSet().cancel();
        }
    }


    /**
     * Show the shuffle layout and clear the boot and the sequence views.
     */
    public void clearTable() {
        shuffleLayout.setVisibility(View.VISIBLE);
        // Sets openIndex to 9, the last sequence position, while the table is being shuffled.
        openIndex = 9;
        viewModel.clearAll();
        usedCountText.setText("0");
        for (VirPokerView seqView : seqViews) {
            // Only the backgrounds are cleared; the red flags and alpha of the sequence views stay
            // until the next setupRound.
            seqView.setBackgroundResource(0);
        }
        if (seqDialog != null) {
            if (seqDialog.isShowing()) {
                seqDialog.cancel();
            }
        }
        // Shows the empty boot; setupRound switches back to the filled images.
        bootLeft.setBackgroundResource(R.drawable.boot_empty_left);
        bootRight.setBackgroundResource(R.drawable.boot_empty_right);
        // Cleared so that no card maps to a sequence view until setupRound runs again.
        indexMap.clear();
    }

    /**
     * Checked by markPokerShown and showPokerCards before any card is posted; setupRound sets it
     * to true.
     */
    private boolean dealReady = true;

    /**
     * Serialises setupRound with card posting in markPokerShown and showPokerCards.
     */
    private Object lock = new Object();

    private TextView usedCountText = null;


    /**
     * Deal animations that move each hand view from pokerStart. They are created once by
     * initFlipAnimations and released in onDestroy.
     */
    private VirAnimBean playerP1Anim;
    private VirAnimBean playerP2Anim;
    private VirAnimBean playerP3Anim;
    private VirAnimBean bankerP1Anim;
    private VirAnimBean bankerP2Anim;
    private VirAnimBean bankerP3Anim;

    /**
     * Each flip animation is built lazily on first use by the handler and then reused in later
     * rounds until onDestroy sets it to null.
     */
    public VirAnimBean getPlayerP1Flip() {
        if (playerP1Flip == null) {
            playerP1Flip = new VirAnimBean(pokerEnd, playerP1, 0, 75);
        }
        return playerP1Flip;
    }

    public VirAnimBean getPlayerP2Flip() {
        if (playerP2Flip == null) {
            playerP2Flip = new VirAnimBean(pokerEnd, playerP2, 0, 75);
        }
        return playerP2Flip;
    }

    public VirAnimBean getPlayerP3Flip() {
        if (playerP3Flip == null) {
            playerP3Flip = new VirAnimBean(pokerEnd, playerP3, 0, 75);
        }
        return playerP3Flip;
    }

    public VirAnimBean getBankerP1Flip() {
        if (bankerP1Flip == null) {
            bankerP1Flip = new VirAnimBean(pokerEnd, bankerP1, 0, 75);
        }
        return bankerP1Flip;
    }

    public VirAnimBean getBankerP2Flip() {
        if (bankerP2Flip == null) {
            bankerP2Flip = new VirAnimBean(pokerEnd, bankerP2, 0, 75);
        }
        return bankerP2Flip;
    }

    public VirAnimBean getBankerP3Flip() {
        if (bankerP3Flip == null) {
            bankerP3Flip = new VirAnimBean(pokerEnd, bankerP3, 0, 75);
        }
        return bankerP3Flip;
    }

    /**
     * Lazily created flip animations; they are cancelled and set to null in onDestroy.
     */
    private VirAnimBean playerP1Flip;
    private VirAnimBean playerP2Flip;
    private VirAnimBean playerP3Flip;
    private VirAnimBean bankerP1Flip;
    private VirAnimBean bankerP2Flip;
    private VirAnimBean bankerP3Flip;

    /**
     * Builds the six deal animations, not the flips, once each. Each one resets the view's
     * rotation and flip when it starts. When it ends, it makes the view visible and greys the
     * sequence view of the card the view holds. These must exist before any START message arrives,
     * or the handler throws and skips that card.
     */
    private void initFlipAnimations() {
        if (playerP1Anim == null) {
            playerP1Anim = new VirAnimBean(playerP1, pokerStart,
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Starts from an unrotated, visible, unflipped view, because the
                            // previous round's flip may have left it rotated.
                            playerP1.setRotation(0);
                            playerP1.setAlpha(1f);
                            playerP1.resetFlip();
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            playerP1.setAlpha(1f);
                            // getSeq holds the boot index set by the START message, which
                            // markCardGray looks up in indexMap.
                            markCardGray(playerP1.getSeq());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
        }
        if (playerP2Anim == null) {
            playerP2Anim = new VirAnimBean(playerP2, pokerStart,
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            playerP2.setRotation(0);
                            playerP2.resetFlip();
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            playerP2.setAlpha(1f);
                            markCardGray(playerP2.getSeq());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
        }
        if (playerP3Anim == null) {
            playerP3Anim = new VirAnimBean(playerP3, pokerStart,
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            playerP3.setRotation(0);
                            playerP3.resetFlip();
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            playerP3.setAlpha(1f);
                            markCardGray(playerP3.getSeq());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
        }
        if (bankerP1Anim == null) {
            bankerP1Anim = new VirAnimBean(bankerP1, pokerStart,
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            bankerP1.setRotation(0);
                            Logger.i("rotatorotato", "mBankerP1 set " + bankerP1.getRotation());

                            bankerP1.resetFlip();

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            bankerP1.setAlpha(1f);
                            markCardGray(bankerP1.getSeq());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
        }
        if (bankerP2Anim == null) {
            bankerP2Anim = new VirAnimBean(bankerP2, pokerStart,
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            bankerP2.setRotation(0);
                            Logger.i("rotatorotato", "mBankerP2 set " + bankerP1.getRotation());
                            bankerP2.resetFlip();
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            bankerP2.setAlpha(1f);
                            markCardGray(bankerP2.getSeq());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
        }
        if (bankerP3Anim == null) {
            bankerP3Anim = new VirAnimBean(bankerP3, pokerStart,
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            bankerP3.setRotation(0);
                            Logger.i("rotatorotato", "mBankerP3 set " + bankerP1.getRotation());
                            bankerP3.resetFlip();
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            bankerP3.setAlpha(1f);
                            markCardGray(bankerP3.getSeq());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
        }
    }

    /**
     * Takes a boot index, looks up its sequence position in indexMap and greys that view. An
     * unmapped index only logs.
     */
    private void markCardGray(int seqIndex) {
        Integer curIndex = indexMap.get(seqIndex);
        if (curIndex != null) {
            VirPokerView curSeq = seqViews[curIndex];
            curSeq.setGary(true);
        } else {
            Logger.i("gary", "null");
        }
    }

    /**
     * The value is read by setupRound and cleared again by every round reset.
     */
    public void setAnimDisabled(boolean disabled) {
        animDisabled = disabled;
    }

    /**
     * Opens the card dialog for the boot index the view holds, but only for non-red views. One
     * dialog is reused by updating its table id and index.
     */
    private void showSeqDialog(VirPokerView seq) {
        if (!seq.red) {
            if (seqDialog == null) {
                seqDialog = new CheckVirPokerDialog(getContext(), tableViewModel.getTableId(), seq.getSeq());
            } else {
                seqDialog.setCardIndexes(tableViewModel.getTableId(), seq.getSeq());
            }
            seqDialog.show();
        }
    }

    /**
     * Hides the layout that clearTable shows; it does nothing when the layout is already hidden.
     */
    public void hideShuffle() {
        if (shuffleLayout.getVisibility() == View.VISIBLE)
            shuffleLayout.setVisibility(View.INVISIBLE);
    }

    public void onRoundReset() {
    }

    @Override
    public void onAnimationEnd(Animator animator) {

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



    /**
     * Runs the timed deal and flip steps on the handler's thread. START messages set the hand
     * view's boot index, give it the pk_vir_53 drawable and play its deal animation. FLIP messages
     * play the matching flip animation.
     */
    CallbackHandler handler = new CallbackHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == START_BLACK_1) {
                    // Boot indexes follow the deal order: player1 at virIndex, banker1 at +1,
                    // player2 at +2, banker2 at +3, player3 at +4 and banker3 at +5.
                    playerP1.setSeq(virIndex);
                    playerP1.setBackgroundResource(R.drawable.pk_vir_53);
                    playerP1.startAnimation(playerP1Anim.getAnimationSet());
                } else if (msg.what == START_RED_1) {

                    bankerP1.setSeq(virIndex + 1);
                    bankerP1.setBackgroundResource(R.drawable.pk_vir_53);
                    bankerP1.startAnimation(bankerP1Anim.getAnimationSet());
                } else if (msg.what == START_BLACK_2) {
                    playerP2.setSeq(virIndex + 2);
                    playerP2.setBackgroundResource(R.drawable.pk_vir_53);
                    playerP2.startAnimation(playerP2Anim.getAnimationSet());
                } else if (msg.what == START_RED_2) {

                    bankerP2.setSeq(virIndex + 3);
                    bankerP2.setBackgroundResource(R.drawable.pk_vir_53);
                    bankerP2.startAnimation(bankerP2Anim.getAnimationSet());
                } else if (msg.what == START_BLACK_3) {
                    playerP3.setSeq(virIndex + 4);
                    playerP3.setBackgroundResource(R.drawable.pk_vir_53);
                    playerP3.startAnimation(playerP3Anim.getAnimationSet());
                } else if (msg.what == START_RED_3) {

                    bankerP3.setSeq(virIndex + 5);
                    bankerP3.setBackgroundResource(R.drawable.pk_vir_53);

                    bankerP3.startAnimation(bankerP3Anim.getAnimationSet());

                } else if (msg.what >= FLIP_BLACK1 && msg.what <= FLIP_RED3) {

                    // If App.fontCount has dropped to 0 by flip time, every pending flip is
                    // dropped and the table is reset instead.
                    if (App.fontCount == 0) {
                        handler.removeCallbacksAndMessages(null);
                        resetToInitialState();
                        return false;
                    }

                    if (msg.what == FLIP_BLACK1) {

                        // The flip objects are built here on first use through their getters.
                        playerP1.startAnimation(getPlayerP1Flip().getAnimationSet());


                    } else if (msg.what == FLIP_BLACK2) {
                        playerP2.startAnimation(getPlayerP2Flip().getAnimationSet());
                    } else if (msg.what == FLIP_RED1) {
                        bankerP1.startAnimation(getBankerP1Flip().getAnimationSet());
                    } else if (msg.what == FLIP_RED2) {
                        bankerP2.startAnimation(getBankerP2Flip().getAnimationSet());
                    } else if (msg.what == FLIP_BLACK3) {
                        playerP3.startAnimation(getPlayerP3Flip().getAnimationSet());
                    } else if (msg.what == FLIP_RED3) {
                        bankerP3.startAnimation(getBankerP3Flip().getAnimationSet());
                        // FLIP_RED3 is the last of the six flips queued, so clearing the queue
                        // here drops nothing from this round's flips.
                        handler.removeCallbacksAndMessages(null);
                    }

                }

            } catch (Exception e) {
                // Any failure, such as a missing deal animation, is printed and only that message
                // is skipped.
                e.printStackTrace();
            }
            // Returning false leaves the message unhandled by this callback.
            return false;
        }
    });

}
