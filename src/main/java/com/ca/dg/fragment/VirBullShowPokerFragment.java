/*
 * Runs a bull poker table view with twenty-one card slots: a head card at slot 0, then a banker
 * hand and three player hands of five slots each. Server JSON comes in through onFlyHead,
 * onSpecialFlyHead, onPokerLoaded or onPokerUpdate. Each of these parses a VirBullPoker, writes
 * the card strings into the shared AppState card map through matchFirstCard, and then lets
 * syncCurrentCard fix the head card's boot position and the deal order under lock. Cards reach the
 * views in one of two ways: by animation, where delayHandler messages time the head card and four
 * five-card group flights, or directly, by posting VirCard values to per-slot LiveData whose
 * observers draw faces or backs. When a hand's fifth card is revealed, its bull result is scored,
 * shown and announced, and the cardFlipped, groupRevealed, tableReady, suppressAnim and cleanedUp
 * flags keep revealed cards and results from being revealed again until onTableReset, clearAll or
 * resetTable clears them.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.SparseArray;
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
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.VirViewModel;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.NumberUtil;
import com.ca.dg.model.VirAnimBean;
import com.ca.dg.model.VirBullPoker;
import com.ca.dg.model.VirCard;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.CallbackHandler;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.vir.VirPokerView;
import com.ca.dg.view.dialog.CheckVirPokerDialog;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The AnimatorListener callbacks are left empty; clicks on the card views open the card check
 * dialog.
 */
public class VirBullShowPokerFragment extends BaseFragment implements Animator.AnimatorListener, View.OnClickListener {

    public View rootView;
    /**
     * Table record keyed by AppState.getMaxBet(); syncCurrentCard re-reads it each round, so the
     * other methods see whichever record it fetched last.
     */
    private TableViewModel tableViewModel = null;
    private TextView usedCountText = null;
    private ImageView bootLeft;
    private ImageView bootRight;
    /**
     * Point the dealt cards fly from; setupClickListeners also measures the animation speed from
     * it.
     */
    private View pokerStart;
    /**
     * Point the hide animations send every card toward at the end of a round.
     */
    private View pokerEnd;
    private FrameLayout shuffleLayout;
    private VirViewModel viewModel;
    Activity activity;

    /**
     * Card views by slot: 0 is the head, 1-5 the banker, 6-10 player 1, 11-15 player 2 and 16-20
     * player 3; every array indexed by slot follows this layout.
     */
    private VirPokerView[] allPokers;
    private ImageView bankerResult, player1Result, player2Result, player3Result;
    /**
     * Filled lazily and only at slots 5, 10, 15 and 20; each entry flies the five views that end
     * at that slot.
     */
    private VirAnimBean[] showAnims;
    private VirAnimBean[] hideAnims;
    /**
     * Head card flight, built on first use by getFirstCardAnim and then reused.
     */
    private VirAnimBean firstCardAnim;
    /**
     * Indexed by the result showBullResult computes: 0 when no three cards make a multiple of ten,
     * 1-9 for the remaining points, and 10 and 11 for the two zero-total cases; entry 12 repeats
     * the 10 drawable.
     */
    private static int[] bullResultIds = new int[]{
            R.drawable.vir_bull_ret_0,
            R.drawable.vir_bull_ret_1,
            R.drawable.vir_bull_ret_2,
            R.drawable.vir_bull_ret_3,
            R.drawable.vir_bull_ret_4,
            R.drawable.vir_bull_ret_5,
            R.drawable.vir_bull_ret_6,
            R.drawable.vir_bull_ret_7,
            R.drawable.vir_bull_ret_8,
            R.drawable.vir_bull_ret_9,
            R.drawable.vir_bull_ret_10,
            R.drawable.vir_bull_ret_11,
            R.drawable.vir_bull_ret_10,
    };

    /**
     * Face drawables indexed by VirCard.getPokerIndex(); entry 0 holds no drawable, and entry 53
     * is the image these methods put on face-down cards before they fly.
     */
    public int[] pokerImageIds = new int[]{
            0,
            R.drawable.pk_vir_1,
            R.drawable.pk_vir_2,
            R.drawable.pk_vir_3,
            R.drawable.pk_vir_4,
            R.drawable.pk_vir_5,
            R.drawable.pk_vir_6,
            R.drawable.pk_vir_7,
            R.drawable.pk_vir_8,
            R.drawable.pk_vir_9,
            R.drawable.pk_vir_10,
            R.drawable.pk_vir_11,
            R.drawable.pk_vir_12,
            R.drawable.pk_vir_13,
            R.drawable.pk_vir_14,
            R.drawable.pk_vir_15,
            R.drawable.pk_vir_16,
            R.drawable.pk_vir_17,
            R.drawable.pk_vir_18,
            R.drawable.pk_vir_19,
            R.drawable.pk_vir_20,
            R.drawable.pk_vir_21,
            R.drawable.pk_vir_22,
            R.drawable.pk_vir_23,
            R.drawable.pk_vir_24,
            R.drawable.pk_vir_25,
            R.drawable.pk_vir_26,
            R.drawable.pk_vir_27,
            R.drawable.pk_vir_28,
            R.drawable.pk_vir_29,
            R.drawable.pk_vir_30,
            R.drawable.pk_vir_31,
            R.drawable.pk_vir_32,
            R.drawable.pk_vir_33,
            R.drawable.pk_vir_34,
            R.drawable.pk_vir_35,
            R.drawable.pk_vir_36,
            R.drawable.pk_vir_37,
            R.drawable.pk_vir_38,
            R.drawable.pk_vir_39,
            R.drawable.pk_vir_40,
            R.drawable.pk_vir_41,
            R.drawable.pk_vir_42,
            R.drawable.pk_vir_43,
            R.drawable.pk_vir_44,
            R.drawable.pk_vir_45,
            R.drawable.pk_vir_46,
            R.drawable.pk_vir_47,
            R.drawable.pk_vir_48,
            R.drawable.pk_vir_49,
            R.drawable.pk_vir_50,
            R.drawable.pk_vir_51,
            R.drawable.pk_vir_52,
            R.drawable.pk_vir_53,
    };
    /**
     * Number of slots. It is also the message what that starts the head flight, because card
     * messages only ever use slots 1-20.
     */
    private final int cardCount = 21;
    /**
     * Message what for the round-end hide, kept outside the 1-21 range that the card branch of
     * delayHandler accepts.
     */
    private final int endMessageWhat = 36;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vir_bull_showpoker, container, false);
        // initViews finds every child through the inflated root, so the inflate must come first.
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
        activity = getActivity();
        viewModel = getViewModel(VirViewModel.class);
        
        // 初始化21张牌数组
        allPokers = new VirPokerView[cardCount];
        // Each view goes into both its named field and allPokers, so the slot index and the field
        // name refer to the same view.
        allPokers[0] = headPoker = rootView.findViewById(R.id.head);
        allPokers[1] = bankerPoker1 = rootView.findViewById(R.id.bankerP1);
        allPokers[2] = bankerPoker2 = rootView.findViewById(R.id.bankerP2);
        allPokers[3] = bankerPoker3 = rootView.findViewById(R.id.bankerP3);
        allPokers[4] = bankerPoker4 = rootView.findViewById(R.id.bankerP4);
        allPokers[5] = bankerPoker5 = rootView.findViewById(R.id.bankerP5);
        allPokers[6] = player1Poker1 = rootView.findViewById(R.id.player1_1);
        allPokers[7] = player1Poker2 = rootView.findViewById(R.id.player1_2);
        allPokers[8] = player1Poker3 = rootView.findViewById(R.id.player1_3);
        allPokers[9] = player1Poker4 = rootView.findViewById(R.id.player1_4);
        allPokers[10] = player1Poker5 = rootView.findViewById(R.id.player1_5);
        allPokers[11] = player2Poker1 = rootView.findViewById(R.id.player2_1);
        allPokers[12] = player2Poker2 = rootView.findViewById(R.id.player2_2);
        allPokers[13] = player2Poker3 = rootView.findViewById(R.id.player2_3);
        allPokers[14] = player2Poker4 = rootView.findViewById(R.id.player2_4);
        allPokers[15] = player2Poker5 = rootView.findViewById(R.id.player2_5);
        allPokers[16] = player3Poker1 = rootView.findViewById(R.id.player3_1);
        allPokers[17] = player3Poker2 = rootView.findViewById(R.id.player3_2);
        allPokers[18] = player3Poker3 = rootView.findViewById(R.id.player3_3);
        allPokers[19] = player3Poker4 = rootView.findViewById(R.id.player3_4);
        allPokers[20] = player3Poker5 = rootView.findViewById(R.id.player3_5);
        
        bankerResult = rootView.findViewById(R.id.banker_result);
        player1Result = rootView.findViewById(R.id.player1_result);
        player2Result = rootView.findViewById(R.id.player2_result);
        player3Result = rootView.findViewById(R.id.player3_result);
        usedCountText = rootView.findViewById(R.id.tv_used_count);
        bootLeft = rootView.findViewById(R.id.img_boot_left);
        bootRight = rootView.findViewById(R.id.img_boot_right);
        pokerStart = rootView.findViewById(R.id.poker_start);
        pokerEnd = rootView.findViewById(R.id.poker_end);
        shuffleLayout = rootView.findViewById(R.id.fl_shuffle);
        // Listeners and observers are attached only after every view is found, because both read
        // allPokers and player2Poker3.
        setupClickListeners();
        observeCards();
    }

    /**
     * Per-slot LiveData with the same slot layout as allPokers; revealAllCards and onPokerLoaded
     * update a card view by posting a VirCard here.
     */
    @SuppressWarnings("unchecked")
    private MutableLiveData<VirCard>[] cardLiveData = new MutableLiveData[cardCount];

    private void observeCards() {
        // 初始化 LiveData 数组
        cardLiveData[0] = viewModel.headCard;
        cardLiveData[1] = viewModel.bankerCard1;
        cardLiveData[2] = viewModel.bankerCard2;
        cardLiveData[3] = viewModel.bankerCard3;
        cardLiveData[4] = viewModel.bankerCard4;
        cardLiveData[5] = viewModel.bankerCard5;
        cardLiveData[6] = viewModel.player1Card1;
        cardLiveData[7] = viewModel.player1Card2;
        cardLiveData[8] = viewModel.player1Card3;
        cardLiveData[9] = viewModel.player1Card4;
        cardLiveData[10] = viewModel.player1Card5;
        cardLiveData[11] = viewModel.player2Card1;
        cardLiveData[12] = viewModel.player2Card2;
        cardLiveData[13] = viewModel.player2Card3;
        cardLiveData[14] = viewModel.player2Card4;
        cardLiveData[15] = viewModel.player2Card5;
        cardLiveData[16] = viewModel.player3Card1;
        cardLiveData[17] = viewModel.player3Card2;
        cardLiveData[18] = viewModel.player3Card3;
        cardLiveData[19] = viewModel.player3Card4;
        cardLiveData[20] = viewModel.player3Card5;

        // 循环注册观察者：未开的牌显示背面，已开的牌直接绘制牌面
        for (int i = 0; i < cardCount; i++) {
            final int index = i;
            // The fragment is the lifecycle owner, so values reach this observer on the main
            // thread while the fragment is active, even when they were posted with postValue.
            cardLiveData[i].observe(this, card -> {
                if (card != null && allPokers != null && allPokers[index] != null) {
                    // seq is the card's position in the boot, which openOperateDialog later passes
                    // to the check dialog.
                    allPokers[index].setSeq(card.getIndexInBoot());
                    allPokers[index].setAlpha(1.0f);

                    // A pokerIndex of -1 marks an unopened card: its view is unlit and flipped
                    // back. Any other index sets that face drawable and shows it without
                    // animation.
                    if (card.getPokerIndex() == -1) {
                        allPokers[index].setLight(false);
                        allPokers[index].resetFlip();
                    } else {
                        allPokers[index].setBackgroundResource(pokerImageIds[card.getPokerIndex()]);
                        allPokers[index].flipInstant();
                    }
                }
            });
        }
    }

    /**
     * Boot position of the head card; the twenty dealt cards sit at currentSeq+1 to currentSeq+20,
     * so a head at 40 means cards 41-60 and a used count of 60.
     */
    private int currentSeq = 0;

    /**
     * The end listener reads currentCard, cardSlots and currentSeq when it fires, so
     * syncCurrentCard must have set them before the head message is sent.
     */
    private VirAnimBean getFirstCardAnim() {
        if (firstCardAnim == null) {
            firstCardAnim = new VirAnimBean(headPoker, pokerStart, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    headPoker.setAlpha(1f);
                    // Marking position 0 as flipped keeps revealAllCards and matchFirstCard from
                    // handling the head card again this round.
                    cardFlipped[0] = true;
                    dealCard(headPoker, currentCard.getPokerIndex(), pokerImageIds, currentCard, viewModel.headCard);
                    
                    // 显式设置所有牌的 seq
                    for (int i = 1; i < cardSlots.length; i++) {
                        allPokers[cardSlots[i]].setSeq(currentSeq + i);
                    }

                    // Every other card becomes a transparent, unlit back until its group flight
                    // sets alpha to 1. Only positions 5, 10, 15 and 20 schedule a message, because
                    // each group's show animation moves all five of its views.
                    for (int i = 1; i < cardSlots.length; i++) {
                        allPokers[cardSlots[i]].setBackgroundResource(R.drawable.pk_vir_53);
                        allPokers[cardSlots[i]].setAlpha(0f);
                        allPokers[cardSlots[i]].setLight(false);
                        Message message = Message.obtain();
                        // The what is the slot, which at these positions is 5, 10, 15 or 20 in
                        // every pick order, because each order keeps whole hands together in
                        // blocks of five.
                        message.what = cardSlots[i];
                        Bundle data = new Bundle();
                        data.putInt("seq", currentSeq + i);
                        message.setData(data);

                        // Groups leave 1.1 seconds apart, starting one second after the head card
                        // lands: 1.0, 2.1, 3.2 and 4.3 seconds.
                        if (i == 5) {
                            delayHandler.send(message, 1000L);
                        } else if (i == 10) {
                            delayHandler.send(message, 2100L);
                        } else if (i == 15) {
                            delayHandler.send(message, 3200L);
                        } else if (i == 20) {
                            delayHandler.send(message, 4300L);
                        }

                    }
                }
            });
        }
        return firstCardAnim;
    }

    private VirPokerView headPoker;

    private VirPokerView bankerPoker1;
    private VirPokerView bankerPoker2;
    private VirPokerView bankerPoker3;
    private VirPokerView bankerPoker4;
    private VirPokerView bankerPoker5;

    private VirPokerView player1Poker1;
    private VirPokerView player1Poker2;
    private VirPokerView player1Poker3;
    private VirPokerView player1Poker4;
    private VirPokerView player1Poker5;

    private VirPokerView player2Poker1;
    private VirPokerView player2Poker2;
    private VirPokerView player2Poker3;
    private VirPokerView player2Poker4;
    private VirPokerView player2Poker5;

    private VirPokerView player3Poker1;
    private VirPokerView player3Poker2;
    private VirPokerView player3Poker3;
    private VirPokerView player3Poker4;
    private VirPokerView player3Poker5;

    /**
     * Runs the timed steps: what 21 starts the head flight, 1-20 start the group flight ending at
     * that slot, and 36 runs the round-end hide; an exception is printed rather than thrown out of
     * the callback.
     */
    CallbackHandler delayHandler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // The accepted range is 1 to 21, so endMessageWhat (36) skips this branch and is
                // handled below.
                if (msg.what > 0 && msg.what < cardCount + 1) {
                    if (msg.what == cardCount) {
                        VirAnimBean animBean = getFirstCardAnim();
                        headPoker.setAlpha(0f); // 确保动画开始前是透明的
                        // The head view takes currentSeq directly, and its rotation and old
                        // animation are cleared so the reused view starts flat.
                        headPoker.setSeq(currentSeq);
                        headPoker.setRotation(0);
                        headPoker.setBackgroundResource(R.drawable.pk_vir_53);
                        headPoker.clearAnimation();
                        headPoker.startAnimation(animBean.getAnimationSet());
                    } else {
                        Bundle data = msg.getData();
                        int seq = data.getInt("seq");
                        // When the slot-20 group starts, suppressAnim is set, which also clears
                        // cleanedUp; later fly-head events this round then skip the animation.
                        if (msg.what == cardCount - 1) {
                            setSuppressAnim(true);
                        }
                        allPokers[msg.what].setSeq(seq); 
                        allPokers[msg.what].setAlpha(1f);
                        allPokers[msg.what].setBackgroundResource(R.drawable.pk_vir_53);
                        allPokers[msg.what].setLight(false);
                        allPokers[msg.what].setRotation(0);
                        allPokers[msg.what].clearAnimation();
                        // showAnims must already exist: onFlyHead and onSpecialFlyHead call
                        // initShowAnims before they send the head message that leads here.
                        allPokers[msg.what].startAnimation(showAnims[msg.what].getAnimationSet());
                    }
                }
                if (msg.what == endMessageWhat) {
                    // A nonzero App.fontCount animates the cards out; a zero value clears the
                    // table at once, the same split scheduleReset makes.
                    if (App.fontCount != 0) {
                        bankerResult.setVisibility(View.INVISIBLE);
                        player1Result.setVisibility(View.INVISIBLE);
                        player2Result.setVisibility(View.INVISIBLE);
                        player3Result.setVisibility(View.INVISIBLE);
                        // Hide animations are built on the first round end and reused afterwards.
                        initHideAnims();
                        for (int i = 0; i < cardCount; i++) {
                            allPokers[i].clearAnimation();
                            allPokers[i].startAnimation(hideAnims[i].getAnimationSet());
                        }
                        delayHandler.cancel(null);
                    } else {
                        bankerResult.setVisibility(View.INVISIBLE);
                        player1Result.setVisibility(View.INVISIBLE);
                        player2Result.setVisibility(View.INVISIBLE);
                        player3Result.setVisibility(View.INVISIBLE);
                        clearAll();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });
    /**
     * VirCard of the head card, set by syncCurrentCard and dealt when the head flight ends.
     */
    VirCard currentCard;
    /**
     * Maps a deal position (0-20) to a slot; it is one of the four pickOrder arrays, chosen by
     * getSlotOrder.
     */
    private int[] cardSlots;
    /**
     * Guards syncCurrentCard and the reveal loops that read and set cardFlipped and groupRevealed.
     */
    private final Object lock = new Object();
    /**
     * Set once syncCurrentCard has fixed currentSeq and cardSlots for the round; onFlyHead,
     * onSpecialFlyHead and onPokerLoaded return early until then.
     */
    private boolean tableReady = false;
    /**
     * True once cards are being shown for the round; fly-head events then skip the animation, and
     * onPokerLoaded skips its per-card pass.
     */
    private boolean suppressAnim = false;

    /**
     * True after clearAll until suppressAnim is next set; fly-head events clear the table only
     * when it is false.
     */
    private boolean cleanedUp = false;
    /**
     * Indexed by deal group (i - 1) / 5, so positions 5, 10, 15 and 20 map to 0-3; an entry is set
     * when that group's bull result is shown.
     */
    private boolean[] groupRevealed = new boolean[4];
    /**
     * Indexed by deal position, not by slot, so it tracks the boot card currentSeq + i.
     */
    private boolean[] cardFlipped = new boolean[21];
    /**
     * Deal position to slot maps. Each keeps the head at slot 0 and deals five-card hands in
     * rotation, starting with the banker here, then player 1, player 2 and player 3 in the next
     * three arrays.
     */
    private int[] pickOrder1 = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    private int[] pickOrder2 = new int[]{0, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 1, 2, 3, 4, 5};
    private int[] pickOrder3 = new int[]{0, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    private int[] pickOrder4 = new int[]{0, 16, 17, 18, 19, 20, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    /**
     * Opens the check dialog only when the clicked view sits two levels inside a VirPokerView, and
     * passes that card view on.
     */
    @Override
    public void onClick(View v) {
        if (v.getParent().getParent() instanceof VirPokerView) {
            VirPokerView pokerView = (VirPokerView) v.getParent().getParent();
            openOperateDialog(pokerView);
        }
    }

    private void setupClickListeners() {
        for (VirPokerView color : allPokers) {
            color.setOnClickListener(this);
        }
        // Waits for the first layout so getX() returns placed positions; the listener removes
        // itself, so the speed is computed only once.
        player2Poker3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                player2Poker3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Horizontal gap from the start point to player 2's middle card, divided by 750; a
                // 300-pixel gap gives 0.4, and a -300 gap gives the same speed after the sign
                // flip.
                float pokerDistance = (player2Poker3.getX() - pokerStart.getX()) / 750.0f;
                // 取距离的绝对值作为速度
                VirAnimBean.setSpeed(pokerDistance < 0 ? pokerDistance * -1.0f : pokerDistance);
            }
        });
    }

    /**
     * Replays the table's stored poker JSON through onPokerUpdate only when the table state is 2
     * or 5.
     */
    public void playPendingPoker() {
        if (tableViewModel.getState() == 2 || tableViewModel.getState() == 5) {
            onPokerUpdate(tableViewModel.getPoker());
        }
    }

    /**
     * Runs once per round: after tableReady is set it returns at once until a reset clears the
     * flag. It returns without setting tableReady while the head card is unopened, so callers
     * check tableReady afterwards.
     */
    public void syncCurrentCard() {
        synchronized (lock) {
            if (tableReady) return;
            // Read each round: lobby data (as after a reconnect) may have replaced the record.
            tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
            // Replaces any currentSeq that matchFirstCard set with the table's own index.
            currentSeq = tableViewModel.getVirIndex();
            currentCard = AppState.getDefaultCards(tableViewModel.getTableId()).get(currentSeq);
            if (currentCard.getPokerIndex() == -1) return;
            bootLeft.setBackgroundResource(R.drawable.boot_left);
            bootRight.setBackgroundResource(R.drawable.boot_right);
            bankerResult.setVisibility(View.INVISIBLE);
            player1Result.setVisibility(View.INVISIBLE);
            player2Result.setVisibility(View.INVISIBLE);
            player3Result.setVisibility(View.INVISIBLE);
            // The deal order follows the head card's value; for example, value 6 picks pickOrder2,
            // so player 1 is dealt first and the banker last.
            cardSlots = getSlotOrder(currentCard.getValue());
            tableReady = true;
        }
    }

    /**
     * Values 1, 5, 9 and 13 start with the banker; 2, 6 and 10 with player 1; 3, 7 and 11 with
     * player 2; every other value, including 4, 8 and 12, with player 3.
     */
    private int[] getSlotOrder(int value) {
        if (value == 1 || value == 5 || value == 9 || value == 13) {
            return pickOrder1;
        }
        if (value == 2 || value == 6 || value == 10) {
            return pickOrder2;
        }
        if (value == 3 || value == 7 || value == 11) {
            return pickOrder3;
        }
        return pickOrder4;
    }

    /**
     * Like onFlyHead, but it stops when matchFirstCard left firstcardValue at 0, and it starts a
     * deal only while the card after the head is still unopened; otherwise it only updates card
     * data and sync state.
     */
    public void onSpecialFlyHead(String pokerJson) {
        if (pokerJson != null && !pokerJson.isEmpty()) {
            // Clears the previous round at most once until suppressAnim is set again, since
            // clearAll leaves cleanedUp true.
            if (!cleanedUp) {
                clearAll();
                Logger.i("fly", "sepcialFlyHead vm.cleanData()");
            }
            VirBullPoker poker = JSON.parseObject(pokerJson, VirBullPoker.class);
            matchFirstCard(poker, tableViewModel);
            // matchFirstCard writes firstcardValue only when the event carries a first card and
            // position 0 is not yet flipped.
            if (poker.getFirstcardValue() == 0) {
                return;
            }
            syncCurrentCard();
            if (!tableReady) return;
            SparseArray<VirCard> cards = AppState.getDefaultCards(tableViewModel.getTableId());
            if (cards.get(currentSeq + 1).getPokerIndex() == -1) {
                initShowAnims();
                usedCountText.setText(String.valueOf(currentSeq + 20));
                // If cards are already being shown this round, only the used count is refreshed.
                if (suppressAnim) return;
                setSuppressAnim(true);
                // With a nonzero App.fontCount the head message fires after one second and the
                // animated deal follows; with zero, every card is revealed at once.
                if (App.fontCount != 0) {
                    delayHandler.send(cardCount, (long) (1000 * 1f));
                } else {
                    revealAllCards(poker);
                }
            }
        }
    }

    /**
     * Handles the head-card event: it clears the last round if needed, syncs, builds the show
     * animations, and then schedules the animated deal or reveals everything, unless cards are
     * already being shown this round.
     */
    public void onFlyHead(String pokerJson) {
        if (pokerJson != null && !pokerJson.isEmpty()) {
            if (!cleanedUp) {
                clearAll();
                Logger.i("fly", "flyHead vm.cleanData()");
            }
            final VirBullPoker poker = JSON.parseObject(pokerJson, VirBullPoker.class);
            matchFirstCard(poker, tableViewModel);
            syncCurrentCard();
            if (!tableReady) return;
            
            // Built before the head message is sent, because the group messages that follow read
            // showAnims in delayHandler.
            initShowAnims(); 
            usedCountText.setText(String.valueOf(currentSeq + 20));
            
            if (suppressAnim) return;
            
            setSuppressAnim(true);
            if (App.fontCount != 0) {
                delayHandler.send(cardCount, (long) (1000 * 1f));
            } else {
                revealAllCards(poker);
            }
        }
    }

    /**
     * Uses the caller's table model to look up the first card and in the per-card pass, while
     * setOriginalValues, syncCurrentCard and revealGroupCards read the tableViewModel field.
     */
    public void onPokerLoaded(String pokerJson, final TableViewModel vm) {
        if (pokerJson != null && !pokerJson.isEmpty()) {
            final VirBullPoker poker = JSON.parseObject(pokerJson, VirBullPoker.class);
            matchFirstCard(poker, vm);
            syncCurrentCard();
            if (!tableReady) return;
            try {
                synchronized (lock) {
                    // The first load of a round places every card: unopened ones become visible
                    // backs carrying their seq, and opened ones are posted to LiveData and marked
                    // flipped.
                    if (!suppressAnim) {
                        SparseArray<VirCard> cards = AppState.getDefaultCards(vm.getTableId());
                        // Position i reads boot card currentSeq + i and writes slot cardSlots[i];
                        // missing map entries are skipped.
                        for (int i = 0; i <= 20; i++) {
                            VirCard card = cards.get(currentSeq + i);
                            if (card != null) {
                                allPokers[cardSlots[i]].setLight(false);
                                if (card.getPokerIndex() == -1) {
                                    allPokers[cardSlots[i]].setSeq(currentSeq + i);
                                    allPokers[cardSlots[i]].setAlpha(1f);
                                } else {
                                    if (!cardFlipped[i]) {
                                        cardFlipped[i] = true;
                                        allPokers[cardSlots[i]].setSeq(currentSeq + i);
                                        cardLiveData[cardSlots[i]].postValue(card);
                                    }
                                }
                            }
                        }
                        // After this pass, later loads in the round go straight to
                        // revealGroupCards.
                        setSuppressAnim(true);
                    }
                }
                // Runs on every load. It deals only opened cards that are not yet flipped, so a
                // group's result appears only when that group's fifth card is dealt in this call.
                revealGroupCards(poker);
            } catch (Exception e) {
                Logger.e("fly", "出异常了");
                e.printStackTrace();
            }
        }
    }

    /**
     * Deals newly opened cards one by one through dealCard with the slot's LiveData, under the
     * same lock and flags as revealAllCards.
     */
    private void revealGroupCards(VirBullPoker poker) {
        synchronized (lock) {
            SparseArray<VirCard> cards = AppState.getDefaultCards(tableViewModel.getTableId());
            for (int i = 1; i <= 20; i++) {
                VirCard card = cards.get(currentSeq + i);
                if (card == null || card.getPokerIndex() == -1) continue;
                if (cardFlipped[i]) continue;
                cardFlipped[i] = true;
                dealCard(allPokers[cardSlots[i]], card.getPokerIndex(), pokerImageIds, card, cardLiveData[cardSlots[i]]);
                // Position 5 completes group 0, 10 group 1, 15 group 2 and 20 group 3, which (i -
                // 1) / 5 computes.
                if (i % 5 == 0 && !groupRevealed[(i - 1) / 5]) {
                    groupRevealed[(i - 1) / 5] = true;
                    showBullResult(i, cards);
                }
            }
        }
    }

    /**
     * Unlike the fly-head paths, it continues without checking tableReady, and an exception from
     * parsing or revealing is caught and printed.
     */
    public void onPokerUpdate(String pokerJson) {
        if (pokerJson != null && !pokerJson.isEmpty()) {
            try {
                final VirBullPoker poker = JSON.parseObject(pokerJson, VirBullPoker.class);
                matchFirstCard(poker, tableViewModel);
                syncCurrentCard();
                revealAllCards(poker);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows every card without animation by posting values to the slot LiveData. Unopened cards
     * are posted again on each call, so their views stay face down, while opened cards are posted
     * only once.
     */
    public void revealAllCards(VirBullPoker poker) {
        if (poker == null) return;
        setSuppressAnim(true);
        usedCountText.setText(String.valueOf(currentSeq + 20));
        synchronized (lock) {
            SparseArray<VirCard> cards = AppState.getDefaultCards(tableViewModel.getTableId());
            if (!cardFlipped[0]) {
                cardFlipped[0] = true;
                final VirCard card = cards.get(currentSeq);
                // cardSlots[0] is 0 in all four pick orders, so the head always goes to slot 0.
                cardLiveData[cardSlots[0]].postValue(card);
            }
            for (int i = 1; i <= 20; i++) {
                VirCard card = cards.get(currentSeq + i);
                if (card == null) continue;
                // An unopened card is reposted even when its position is marked flipped, so the
                // observer resets the view to its back.
                if (card.getPokerIndex() == -1) {
                    cardLiveData[cardSlots[i]].postValue(card);
                    continue;
                }
                if (cardFlipped[i]) continue;
                cardFlipped[i] = true;
                cardLiveData[cardSlots[i]].postValue(card);
                if (i % 5 == 0 && !groupRevealed[(i - 1) / 5]) {
                    groupRevealed[(i - 1) / 5] = true;
                    showBullResult(i, cards);
                }
            }
        }
    }

    /**
     * Stores each card string of the event in the shared card map through setOriValue, keyed by
     * the boot index that VirCard.getIndexInBoot derives from the string. The head card is handled
     * only while position 0 is unflipped, and its pokerIndex is copied back into the poker object
     * for onSpecialFlyHead's zero check.
     */
    private void matchFirstCard(VirBullPoker poker, final TableViewModel vm) {
        String firstcard = poker.getFirstcard();
        String[] banker = poker.getBanker();
        String[] player1 = poker.getPlayer1();
        String[] player2 = poker.getPlayer2();
        String[] player3 = poker.getPlayer3();
        if (firstcard.length() != 0) {
            if (!cardFlipped[0]) {
                SparseArray<VirCard> cards = AppState.getDefaultCards(vm.getTableId());
                int index = VirCard.getIndexInBoot(firstcard);
                // currentSeq follows the first card's boot index here, but syncCurrentCard
                // replaces it with the table's index whenever the round is not yet ready.
                if (index != currentSeq) {
                    currentSeq = index;
                }
                final VirCard card = cards.get(currentSeq);
                card.setOriValue(firstcard);
                poker.setFirstcardValue(card.getPokerIndex());
            }
        }
        setOriginalValues(banker);
        setOriginalValues(player1);
        setOriginalValues(player2);
        setOriginalValues(player3);
    }

    /**
     * Empty strings mark positions with no card and are skipped; every other string must map to an
     * entry in the card map.
     */
    private void setOriginalValues(String[] pokerString) {
        SparseArray<VirCard> cards = AppState.getDefaultCards(tableViewModel.getTableId());
        for (int i = 0; i < pokerString.length; i++) {
            if (!pokerString[i].isEmpty()) {
                cards.get(VirCard.getIndexInBoot(pokerString[i])).setOriValue(pokerString[i]);
            }
        }
    }

    /**
     * Schedules the visual reset and clears the round flags at once, so the next event syncs a new
     * round even while the four-second hide is still pending.
     */
    public void onTableReset(PublicBeanProto.Table table) {
        scheduleReset();
        tableReady = false;
        setSuppressAnim(false);
        if (cardFlipped != null) {
            for (int i = 0; i < cardFlipped.length; i++) {
                cardFlipped[i] = false;
            }
        }
        if (groupRevealed != null) {
            for (int i = 0; i < groupRevealed.length; i++) {
                groupRevealed[i] = false;
            }
        }
    }

    /**
     * With a nonzero App.fontCount the hide waits four seconds through endMessageWhat, leaving the
     * results on screen until then; with zero, the results are hidden and the table cleared now.
     */
    public void scheduleReset() {
        if (App.fontCount != 0) {
            delayHandler.send(endMessageWhat, (long) (1000 * 4f));
        } else {
            bankerResult.setVisibility(View.INVISIBLE);
            player1Result.setVisibility(View.INVISIBLE);
            player2Result.setVisibility(View.INVISIBLE);
            player3Result.setVisibility(View.INVISIBLE);
            clearAll();
        }
    }

    /**
     * Resets the data and views for a new round. Setting cleanedUp stops the next fly-head event
     * from clearing again, and it stays true because setSuppressAnim(false) does not touch it.
     */
    public void clearAll() {
        cleanedUp = true;
        setSuppressAnim(false);
        viewModel.clearAll();
        tableReady = false;
        setSuppressAnim(false);
        if (cardFlipped != null) {
            for (int i = 0; i < cardFlipped.length; i++) {
                cardFlipped[i] = false;
            }
        }
        if (groupRevealed != null) {
            for (int i = 0; i < groupRevealed.length; i++) {
                groupRevealed[i] = false;
            }
        }
        // Background 0 removes any face or back drawable, and rotation and light are reset because
        // show animations and bull results change them.
        for (VirPokerView imageView : allPokers) {
            imageView.setBackgroundResource(0);
            imageView.clearAnimation();
            imageView.setRotation(0);
            imageView.setLight(false);
        }
    }

    /**
     * The handler's callbacks reference this fragment's views, so it is cancelled when the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        delayHandler.cancel(null);
        activity = null;
    }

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

    /**
     * Listeners are removed before end(), so ending the set fires no end callbacks.
     */
    private void stopAnimatorSet(AnimatorSet set) {
        if (set != null) {
            set.removeAllListeners();
            set.end();
        }
    }

    /**
     * Shows the shuffle overlay and marks the boot empty. Unlike clearAll, it leaves cleanedUp,
     * rotation and light unchanged, and it also closes an open check dialog.
     */
    public void resetTable() {
        shuffleLayout.setVisibility(View.VISIBLE);
        viewModel.clearAll();
        for (VirPokerView imageView : allPokers) {
            imageView.setBackgroundResource(0);
        }
        tableReady = false;
        setSuppressAnim(false);
        if (cardFlipped != null) {
            for (int i = 0; i < cardFlipped.length; i++) {
                cardFlipped[i] = false;
            }
        }
        if (groupRevealed != null) {
            for (int i = 0; i < groupRevealed.length; i++) {
                groupRevealed[i] = false;
            }
        }
        usedCountText.setText("0");
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        bootLeft.setBackgroundResource(R.drawable.boot_empty_left);
        bootRight.setBackgroundResource(R.drawable.boot_empty_right);
    }

    /**
     * Entries other than 5, 10, 15 and 20 stay null; delayHandler asks only for these slots.
     */
    private void initShowAnims() {
        if (showAnims == null) {
            showAnims = new VirAnimBean[cardCount];
            for (int i = 1; i < cardCount; i++) {
                if (i % 5 == 0) {
                    showAnims[i] = createShowAnim(i);
                }
            }
        }
    }

    private void initHideAnims() {
        if (hideAnims == null) {
            hideAnims = new VirAnimBean[cardCount];
            for (int i = 0; i < cardCount; i++) {
                hideAnims[i] = createHideAnim(i);
            }
        }
    }

    /**
     * Each slot gets its own hide animation from its view toward pokerEnd.
     */
    private VirAnimBean createHideAnim(int index) {
        return new VirAnimBean(pokerEnd, allPokers[index], 0, 75);
    }

    /**
     * One animation flies the five views ending at slot i from pokerStart, so i must be 5, 10, 15
     * or 20 for those views to form one hand; when it ends, all five rotations are reset.
     */
    private VirAnimBean createShowAnim(final int i) {
        return new VirAnimBean(pokerStart,
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        allPokers[i].setRotation(0);
                        allPokers[i - 1].setRotation(0);
                        allPokers[i - 2].setRotation(0);
                        allPokers[i - 3].setRotation(0);
                        allPokers[i - 4].setRotation(0);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                }, allPokers[i], allPokers[i - 1], allPokers[i - 2], allPokers[i - 3], allPokers[i - 4]);
    }

    /**
     * Single dialog, created on the first click and retargeted on later ones.
     */
    CheckVirPokerDialog dialog;

    /**
     * A card whose red flag is set opens nothing; any other card shows the dialog for this table
     * and the card's boot seq.
     */
    private void openOperateDialog(VirPokerView pokerView) {
        if (!pokerView.red) {
            if (dialog == null) {
                dialog = new CheckVirPokerDialog(getContext(), tableViewModel.getTableId(), pokerView.getSeq());
            } else {
                dialog.setCardIndexes(tableViewModel.getTableId(), pokerView.getSeq());
            }
            dialog.show();
        }
    }

    public void hideShuffle() {
        if (shuffleLayout.getVisibility() == View.VISIBLE) {
            shuffleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * groupType is deal position 5, 10, 15 or 20. Its slot picks the hand, result view and
     * announcer sound, and the five boot cards ending at currentSeq + groupType are scored; for
     * example, pickOrder2 with groupType 5 scores currentSeq+1 to +5 for player 1 (slots 6-10,
     * offset 1).
     */
    private void showBullResult(int groupType, SparseArray<VirCard> cards) {
        int beVisibleAudioId;
        ImageView beVisible;
        int offset;
        if(cardSlots[groupType] <= 5){
            beVisible = bankerResult;
            beVisibleAudioId = R.raw.bull_b;
            offset = 0;
        }else if(cardSlots[groupType] <= 10){
            beVisible = player1Result;
            beVisibleAudioId = R.raw.bull_p1;
            offset = 1;
        }else if(cardSlots[groupType] <= 15){
            beVisible = player2Result;
            beVisibleAudioId = R.raw.bull_p2;
            offset = 2;
        }else if(cardSlots[groupType] <= 20){
            beVisible = player3Result;
            beVisibleAudioId = R.raw.bull_p3;
            offset = 3;
        }else{
            beVisible = bankerResult;
            beVisibleAudioId = R.raw.bull_b;
            offset = 0;
        }
        // Card values pass through NumberUtil.modThirteenCapped before scoring, while the
        // 11-or-above check below uses the raw values.
        int value = NumberUtil.modThirteenCapped(cards.get(currentSeq + groupType).getValue());
        int value1 = NumberUtil.modThirteenCapped(cards.get(currentSeq + groupType - 1).getValue());
        int value2 = NumberUtil.modThirteenCapped(cards.get(currentSeq + groupType - 2).getValue());
        int value3 = NumberUtil.modThirteenCapped(cards.get(currentSeq + groupType - 3).getValue());
        int value4 = NumberUtil.modThirteenCapped(cards.get(currentSeq + groupType - 4).getValue());
        // Five-card total mod 10, which becomes the points when a bull exists.
        int sum = (value + value1 + value2 + value3 + value4) % 10;
        // 没有三张凑成 10 的倍数时结果为 0（无牛）
        int result = 0;
        Set<Integer> light;
        // The array runs from the earliest card dealt to the latest, matching slot order within
        // the hand, so index i lights slot 1 + 5 * offset + i.
        if ((light = findBullGroups(new int[]{value4, value3, value2, value1, value}, sum)).size() > 0) {
            // A zero total gives 10, or 11 when every raw value is 11 or more. When no triple
            // makes ten, the result stays 0 whatever the total.
            if (sum == 0) {
                if (!(cards.get(currentSeq + groupType).getValue() >= 11 && cards.get(currentSeq + groupType - 1).getValue() >= 11 && cards.get(currentSeq + groupType - 2).getValue() >= 11 && cards.get(currentSeq + groupType - 3).getValue() >= 11 && cards.get(currentSeq + groupType - 4).getValue() >= 11)) {
                    result = 10;
                } else {
                    result = 11;
                }
            } else {
                result = sum;
            }
            for (Integer i : light) {
                // For example, offset 2 and index 3 light slot 14, the fourth card of player 2.
                allPokers[1 + 5 * offset + i].setLight(true);
            }
        }
        // The result picks both the image and the sound, so it must stay within bullResultIds and
        // SoundManager.bullSounds.
        setBullImage(beVisible, result);
        ArrayList<Integer> audioList = new ArrayList<>();
        audioList.add(beVisibleAudioId);
        audioList.add(SoundManager.bullSounds[result]);
        // The hand's announcement plays before the result sound. The context is cast to
        // BaseActivity for its started flag, so this fragment must sit in a BaseActivity.
        MusicController.playSounds(audioList, getContext(), ((BaseActivity) getContext()).started);
    }

    /**
     * Scans the ten three-card combinations in order i < j < k and stops at the first whose total
     * is a multiple of ten. It returns those three indices when sum is nonzero, all five when sum
     * is zero, and an empty set when no triple works; for example, {3, 7, 10, 4, 5} hits 0, 1, 2
     * (total 20), sum is 29 % 10 = 9, so indices 0-2 light up and the result is 9.
     */
    private static Set<Integer> findBullGroups(int[] values, int sum) {
        Set<Integer> result = new HashSet<>();

        for (int i = 0; i < 3; i++) {
            for (int j = i + 1; j < 4; j++) {
                for (int k = j + 1; k < 5; k++) {
                    int total = values[i] + values[j] + values[k];
                    // 满足是 10 的倍数
                    if (total % 10 == 0) {
                        result.add(i);
                        result.add(j);
                        result.add(k);
                        if (sum != 0) {
                            return result;
                        } else {
                            // 总和也是 10 的倍数时五张牌全部高亮
                            result.clear();
                            result.add(0);
                            result.add(1);
                            result.add(2);
                            result.add(3);
                            result.add(4);
                            return result;
                        }

                    }
                }
            }
        }
        return result;
    }

    /**
     * The index passed in is showBullResult's result (0-11), not a raw total, and it selects the
     * drawable from bullResultIds.
     */
    private void setBullImage(ImageView imageView, int sum) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(AppState.resources.getDrawable(bullResultIds[sum]));
    }

    /**
     * Setting true also clears cleanedUp, so the next round's fly-head event runs clearAll before
     * dealing; setting false leaves cleanedUp as it is.
     */
    public void setSuppressAnim(boolean suppressAnim) {
        this.suppressAnim = suppressAnim;
        if (this.suppressAnim) {
            this.cleanedUp = false;
        }
    }
}
