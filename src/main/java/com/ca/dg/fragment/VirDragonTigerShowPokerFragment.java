/*
 * Shows a ten-slot strip of boot cards plus one player card, one banker card and a head card, and
 * animates dealing and revealing them as table updates arrive. startRound lays out the strip once
 * per round, and seqArray maps each card's boot index to the slot showing it. applyPoker and
 * handlePokerJson parse the result JSON and use fillPokerIndexes to turn the dragon and tiger
 * strings into card indexes, then reveal each side once through its live event and point label.
 * showNextCard, scheduleReveal and the head-card beans queue numbered handler messages that run
 * the timed steps. resetFlags ends the round so the next startRound can run, and clearTable
 * empties the strip and forces a full rebuild.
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
import com.ca.dg.bridge.state.VirViewModel;
import com.ca.dg.bridge.state.livedata.SingleLiveEvent;
import com.ca.dg.model.SparseArray;
import com.ca.dg.model.VirAnimBean;
import com.ca.dg.model.VirCard;
import com.ca.dg.model.VirPoker;
import com.ca.http.util.CallbackHandler;
import com.ca.http.util.Logger;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.vir.VirPokerView;
import com.ca.dg.view.dialog.CheckVirPokerDialog;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * The fragment is the listener of both point fade-out animators, so onAnimationEnd can swap the
 * label text between fade-out and fade-in.
 */
public class VirDragonTigerShowPokerFragment extends BaseFragment implements Animator.AnimatorListener{

    Activity activity11; // 所在的界面
    CheckVirPokerDialog dialog;
    public View rootView10;

    /**
     * isBankerReveal and isAnimReveal (below) let each side's card be revealed at most once per
     * round; resetState and resetFlags clear them.
     */
    private boolean isBankerReveal;
    private boolean isPlayerCardAnimated;
    private boolean isAnimReveal;
    private boolean isPlayerPointUpdated;
    private boolean isBankerCardAnimated;
    private boolean isBankerPointUpdated;

    /**
     * playerCard1 and bankerCard1 are the two hand cards, headCard is flipped at the start of a
     * boot, and throwCard is animated just before each deal.
     */
    private VirPokerView playerCard1;
    private VirPokerView bankerCard1;
    private VirPokerView headCard;
    private VirPokerView throwCard;

    /**
     * Deal animations start from pokerStart and the seq beans move cards to pokerEnd; the
     * horizontal gap between headCard and pokerStart also sets the global animation speed.
     */
    private View pokerStart;
    private View pokerEnd;

    /**
     * Each side's label changes by a 300 ms fade-out, a text update in onAnimationEnd, then a 300
     * ms fade-in.
     */
    private ObjectAnimator playerPointFadeIn;
    private ObjectAnimator playerPointFadeOut;
    private TextView playerPointText; // 闲点数显示

    private TextView bankerPointText; // 庄点数显示
    private ImageView bankerPointValueView;
    /**
     * Filled from seqViewIds in order, so slot i is always the view with id seqViewIds[i].
     */
    private VirPokerView pokerViews[];

    /**
     * These beans are built lazily on first use and then reused; onDestroy cancels and nulls each
     * one.
     */
    private VirAnimBean headAnimBean;
    private VirAnimBean playerAnimBean;
    private VirAnimBean playerSeqBean;
    private VirAnimBean bankerAnimBean;
    private VirAnimBean bankerSeqBean;
    private VirAnimBean headSeqBean;

    private VirViewModel virViewModel;

    private VirAnimBean throwBean;
    private ImageView bootLeft;
    private ObjectAnimator bankerPointFadeIn;
    private ObjectAnimator bankerPointFadeOut;

    /**
     * Indexed directly by a card's poker index, so entry 0 is 0 and clears the background, while 1
     * to 53 are drawables; messages 3 and 21 set entry 53's drawable directly on cards whose face
     * is not shown.
     */
    public int pokerDrawables[] = {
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
            R.drawable.pk_vir_25 ,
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
            R.drawable.pk_vir_53
    };

    /**
     * Must have the same length as pokerViews and cardLiveData, which are both sized 10 and looped
     * to 10.
     */
    public int seqViewIds[]= new int[]{
            R.id.seq_1, // 0
            R.id.seq_2, // 1
            R.id.seq_3, // 2
            R.id.seq_4, // 3
            R.id.seq_5, // 4
            R.id.seq_6, // 5
            R.id.seq_7, // 6
            R.id.seq_8, // 7
            R.id.seq_9, // 8
            R.id.seq_10 // 9
    };

    private String logTag= "VirDTShowPoker";

    /**
     * Text waiting to be shown; it is set before a fade-out starts and written into the label when
     * that fade-out ends.
     */
    private String playerPointValue= "";

    private String bankerpointValue= "";

    /**
     * isAddFlag lets resetState run once per round and isRoundStarted lets startRound run once per
     * round; isAdd, set through setAdd, decides whether startRound posts the hand cards itself and
     * grays their slots.
     */
    private boolean isAddFlag = false;
    private boolean isRoundStarted = false;
    private boolean isAdd = false;
    private boolean isBankerTouchDone = false;
    private boolean isPlayerDataUpdated = false;
    private boolean isAnimShow = false;
    private TableViewModel tableViewModel= null;

    private TextView usedCountText= null;

    private View pokerCenter=null;

    /**
     * startIndex is the strip slot of the round's first card; addIndex is added once when the
     * round's result arrives, e.g. 2 becomes 5.
     */
    private int startIndex= 0;
    private int addIndex= 3;

    /**
     * Maps a boot index to the strip slot showing it; red cards are never recorded, so a lookup
     * for one, or for a card not on the strip, returns null.
     */
    private SparseArray<Integer> seqArray= new SparseArray<>();

    /**
     * x keeps the strip views' original x positions, captured once in landscape; x1 keeps the
     * spread positions worked out from the head card's value.
     */
    private float x[]= null;
    private float x1[]= null;

    /**
     * Held while round setup and reveals check and set their flags, so those flags change
     * together.
     */
    private Object lock5= new Object();
    /**
     * Both are scaled by AutoUtils; cards in the head spread step by cardWidth - over, so
     * neighbours overlap by over.
     */
    private int cardWidth= 0;
    private int over= 0;


    /**
     * Holds pokerCenter's x, the centre used to spread and stack cards; it stays 0 until
     * startRound runs in landscape.
     */
    private float[] cardWith= new float[1];

    /**
     * Message codes: 1 to 4 run the head-card spread, 21 to 23 deal the throw, player and banker
     * cards, and 31 and 33 move the hand cards away or reset the board. Exceptions are printed so
     * that a failed step does not escape handleMessage.
     */
    CallbackHandler handler= new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try{
                if (msg.what == 1) {
                    // Message 1 ends the head sequence by hiding the head card and moving every
                    // strip view back to its saved x.
                    headCard.setAlpha(0);
                    headCard.setBackgroundResource(0);

                    if (x != null) {
                        for (int i = 0; i < pokerViews.length; i++) {
                            pokerViews[i].setBackgroundResource(0);
                            pokerViews[i].setX(x[i]);
                        }
                    }


                } else if (msg.what == 2) {
                    headCard.startAnimation(getHeadSeqBean().getAnimationSet());
                } else if (msg.what == 3) {
                    // Message 3 lays the first x1.length slots face-down at their spread
                    // positions, with boot indexes starting at 2, then queues message 4 two
                    // seconds later.
                    if (x1 != null) {
                        for (int i = 0; i < x1.length; i++) {
                            pokerViews[i].setBackgroundResource(R.drawable.pk_vir_53);
                            pokerViews[i].setSeq(i + 2);
                            pokerViews[i].setAlpha(1);
                            pokerViews[i].setX(x1[i]);
                        }
                        handler.postDelayed(4, 2000);
                    }

                } else if (msg.what == 4) {

                    for (int i = 0; i < x1.length; i++) {

                        // Stacks each card centred on the stored centre x: with centre 640 and
                        // cardWidth 101 the integer half is 50, so x is 590.
                        pokerViews[i].setX(cardWith[0] - cardWidth / 2);
                    }

                } else if (msg.what == 21) {
                    // The throw card takes the boot index before the player card; the player card
                    // takes currentIndex and the banker card currentIndex + 1, as in
                    // fillPokerIndexes.
                    throwCard.setSeq(currentIndex-1);
                    throwCard.setBackgroundResource(R.drawable.pk_vir_53);
                    throwCard.startAnimation(throwBean.getAnimationSet());
                } else if (msg.what == 22) {

                    playerCard1.setSeq(currentIndex);
                    playerCard1.resetFlip();
                    playerCard1.startAnimation(playerAnimBean.getAnimationSet());
                } else if (msg.what == 23) {

                    bankerCard1.setSeq(currentIndex+1);
                    bankerCard1.resetFlip();
                    bankerCard1.startAnimation(bankerAnimBean.getAnimationSet());
                } else if (msg.what == 31) {
                    // When App.fontCount is 0 the hand cards are cleared at once instead of being
                    // animated to pokerEnd.
                    if (App.fontCount == 0){
                        resetBoard();
                    }else{
                        playerCard1.startAnimation(getPlayerSeqBean().getAnimationSet());
                    }
                }else if(msg.what == 33){
                    if (App.fontCount == 0){
                        handler.cancel(null);
                        resetBoard();
                    }else{
                        bankerCard1.startAnimation(getBankerSeqBean().getAnimationSet());
                        handler.cancel(null);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            return false;
        }
    });

    /**
     * One event per strip slot, taken from virViewModel in observeCards; posting a VirCard to slot
     * i redraws pokerViews[i].
     */
    private SingleLiveEvent<VirCard>cardLiveData[] = new SingleLiveEvent[10];

    /**
     * Boot index of the current hand's player card; the banker card is read at currentIndex + 1.
     */
    private int currentIndex= 0;

    /**
     * isAnim limits the addIndex advance to one per round until resetFlags clears it.
     */
    private boolean isAdd1= true;
    private boolean isAnim = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView10 = inflater.inflate(R.layout.fragment_vir_dt_showpoker, container, false);

        initViews(rootView10);
        return rootView10;
    }

    /**
     * Must run before initPointAnimators, bindClicks and observeCards, because they use the views
     * and the pokerViews array set up here.
     */
    private void initViews(View rootView) {
        tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
        activity11 = getActivity();
        virViewModel = getViewModel(VirViewModel.class);
        pokerViews= new VirPokerView[10];


        playerPointText = rootView.findViewById(R.id.player_point);
        bankerPointText = rootView.findViewById(R.id.banker_point);
        usedCountText= rootView.findViewById(R.id.tv_used_count);
        headCard= rootView.findViewById(R.id.head);
        playerCard1 = rootView.findViewById(R.id.playerP1);
        throwCard= rootView.findViewById(R.id.poker_throw);

        bankerCard1 = rootView.findViewById(R.id.bankerP1);

        bootLeft= rootView.findViewById(R.id.img_boot_left);
        bankerPointValueView= rootView.findViewById(R.id.img_boot_right);

        pokerCenter= rootView.findViewById(R.id.v_poker_center);
        pokerStart= rootView.findViewById(R.id.poker_start);
        pokerEnd= rootView.findViewById(R.id.poker_end);

        for (int i = 0; i < seqViewIds.length; i++) {
            pokerViews[i]= rootView.findViewById(seqViewIds[i]);
        }

        // Both sizes are fixed here, before any spread or stacking position is worked out from
        // them.
        cardWidth= AutoUtils.getPercentHeightSize(101);
        over=AutoUtils.getPercentHeightSize(37);

        initPointAnimators();

        bindClicks();
        observeCards();
    }

    /**
     * The slot observers fill seqArray as cards arrive, which is how later reveals and the
     * dealt-card graying find a card's slot.
     */
    private void observeCards() {
        cardLiveData[0]= virViewModel.cardLive0;
        cardLiveData[1]= virViewModel.cardLive1;
        cardLiveData[2]= virViewModel.cardLive2;
        cardLiveData[3]= virViewModel.cardLive3;
        cardLiveData[4]= virViewModel.cardLive4;
        cardLiveData[5]= virViewModel.cardLive5;
        cardLiveData[6]= virViewModel.cardLive6;
        cardLiveData[7]= virViewModel.cardLive7;
        cardLiveData[8]= virViewModel.cardLive8;
        cardLiveData[9]= virViewModel.cardLive9;

        // A poker index of -1 means the face is unknown and the card stays face-down; any other
        // value picks pokerDrawables[index] and flips the card face-up without animation.
        virViewModel.playerLive.observe(this, card -> {

            if (card != null) {
                playerCard1.setSeq(card.getIndexInBoot());
                playerCard1.setAlpha(1);
                if (card.getPokerIndex() == -1) {
                    playerCard1.resetFlip();
                } else {
                    playerCard1.setBackgroundResource(pokerDrawables[card.getPokerIndex()]);
                    playerCard1.flipInstant();
                }

            }
        });


        virViewModel.bankerLive.observe(this, card -> {
            if (card != null) {
                bankerCard1.setSeq(card.getIndexInBoot());
                bankerCard1.setAlpha(1);
                if (card.getPokerIndex() == -1) {
                    bankerCard1.resetFlip();
                } else {
                    bankerCard1.setBackgroundResource(pokerDrawables[card.getPokerIndex()]);
                    bankerCard1.flipInstant();
                }

            }
        });

        for (int i = 0; i < 10; i++) {
            int finalI = i;
            // finalI fixes the slot for each lambda. Red cards only switch to the red look and
            // keep their old seq, so showSeqDialog ignores them and seqArray has no entry for
            // them.
            cardLiveData[i].observe(this, card -> {
                if (card != null) {
                    if (pokerViews != null && pokerViews[finalI] != null) {
                        pokerViews[finalI].setAlpha(1);
                        if (card.isRed()) {
                            pokerViews[finalI].setRed(true);
                        } else {
                            seqArray.put(card.getIndexInBoot(), finalI);
                            pokerViews[finalI].setRed(false);
                            pokerViews[finalI].setSeq(card.getIndexInBoot());
                            if (card.getPokerIndex() == -1) {
                                pokerViews[finalI].resetFlip();
                            } else {
                                pokerViews[finalI].setBackgroundResource(pokerDrawables[card.getPokerIndex()]);
                                pokerViews[finalI].flipInstant();//置反
                            }

                        }

                    }
                }
            });
        }
    }

    private void bindClicks() {


        playerCard1.setOnClickListener(v ->{

            showSeqDialog(playerCard1);
        });
        bankerCard1.setOnClickListener(v ->{

            showSeqDialog(bankerCard1);
        });

        // Each slot opens the card dialog for whatever boot index it shows when it is tapped.
        for(int i=0;i<10;i++){
            VirPokerView pokerView= pokerViews[i];

            pokerView.setOnClickListener(v ->{
                showSeqDialog(pokerView);
            });
        }


        // The listener removes itself on the first layout pass, so the speed is set once: a head
        // card 1500 px from pokerStart gives 1500 / 750 = 2.0, and the sign is dropped so either
        // side gives the same speed.
        headCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                float xnum= (headCard.getX()-pokerStart.getX())/750.0f;
                if(xnum < 0){
                    xnum = (-1) * xnum;
                }

                VirAnimBean.setSpeed(xnum);
            }
        });


    }

    /**
     * State 2 or 4 applies the latest poker JSON; state 5 applies it too and, once per round,
     * moves startIndex on by addIndex. Any other state is ignored.
     */
    public void onTableUpdate() {
        if (tableViewModel.getState() == 2 || tableViewModel.getState() == 4) {
            String json = tableViewModel.getPoker();
            applyPoker(json);
        }else if(tableViewModel.getState()== 5 ){

            applyPoker(tableViewModel.getPoker());

            if (!isAnim) {
                isAnim = true;
                setOpenIndex(startIndex + addIndex);
            }
        }
    }

    /**
     * Only the fade-outs have a listener, so each chain stops after the fade-in shows the new
     * text.
     */
    public void initPointAnimators() {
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
     * Lays out the round once until resetFlags clears isRoundStarted: reads the table's current
     * index and default cards, updates the count and shoe images, and either rebuilds the whole
     * strip or moves startIndex on. Must run before a reveal, because reveals find their slot
     * through the seqArray entries written here and by the observers.
     */
    public void startRound(){
        Logger.i(logTag, "end--------------------------------");
        synchronized (lock5) {
            if (!isRoundStarted) {
                isRoundStarted = true;

                isAdd1 = true;
                // Read each round: lobby data (as after a reconnect) may have replaced the record.
                tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
                int currentIndexPre = tableViewModel.getVirIndex();
                android.util.SparseArray<VirCard> tempCards = AppState.getDefaultCards(tableViewModel.getTableId());
                Logger.i(logTag, "当前回合序号" + currentIndexPre);

                if (isAdd){
                    Logger.i(logTag, "初始化倒计时");
                }else{
                    Logger.i(logTag, "初始化不是倒计时 需要设置序号");
                    ((SingleLiveEvent)virViewModel.playerLive).postValue(tempCards.get(currentIndexPre));
                    ((SingleLiveEvent)virViewModel.bankerLive).postValue(tempCards.get(currentIndexPre+1));
                }

                // In state 5 the count shows currentIndexPre - 1, otherwise currentIndexPre + 1,
                // so index 10 shows 9 or 11.
                if (tableViewModel.getState() != 5) {
                    usedCountText.setText(String.valueOf(currentIndexPre + 1));
                }else{
                    usedCountText.setText(String.valueOf(currentIndexPre - 1));

                }


                bootLeft.setBackgroundResource(R.drawable.boot_left);
                bankerPointValueView.setBackgroundResource(R.drawable.boot_right);

                // Positions are captured once and only in landscape; in portrait x stays null, the
                // head sequence never queues message 3, and message 1 does not move the strip.
                if (x == null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){

                    x= new float[10];

                    for (int i = 0; i < 10; i++) {

                        x[i]= pokerViews[i].getX();
                    }

                    cardWith[0]= pokerCenter.getX();
                }

                Logger.i(logTag, "当前回合第一张牌在数组中(0-9)位置" + startIndex);

                // The boot index of the card stored under key 0 decides the slot where that card
                // is inserted into the strip.
                firstCardIndex = tempCards.get(0).getIndexInBoot();

                boolean isRearrangePoker =false;
                // Rebuild when the first slot is 0 or beyond 8, or when it is 8 and the key-0 card
                // sits within one index of the current one: startIndex 8, currentIndexPre 20 and
                // firstCardIndex 21 pass, since 21 >= 19 and 21 - 20 = 1.
                if (startIndex == 0 || startIndex > 8) {
                    Logger.i(logTag, "需要重新排序 ");
                    isRearrangePoker = true;
                } else {
                    if (startIndex == 8 && firstCardIndex >= (currentIndexPre - 1) && (firstCardIndex - currentIndexPre) <= 1) {
                        Logger.i(logTag, "红牌位置： " + firstCardIndex);
                        Logger.i(logTag, "当前回合序号： " + currentIndexPre);
                        Logger.i(logTag, "需要重新排序");
                        isRearrangePoker= true;
                    }
                }

                currentIndex = currentIndexPre;

                // A rebuild clears seqArray and writes every non-red slot again here; the slot
                // observers then write the same entries as the posted cards arrive.
                if (isRearrangePoker) {
                    seqArray.clear();
                    // Example with currentIndex 10 and firstCardIndex 12: cha = 3, slots 0 to 2
                    // get cards 9 to 11, slot 3 gets the key-0 card, and slots 4 to 9 get cards 12
                    // to 17.
                    if (tableViewModel.getLastPoker() == 0) {

                        setOpenIndex(1);
                        int cha = (firstCardIndex - currentIndex + 1);
                        Logger.i("method", "seqArray.put()");
                        for (int i = 0; i < 10; i++) {

                            pokerViews[i].setGary(false);
                            if (i < cha) {
                                seqArray.put(currentIndex + i - 1, i);

                                ((SingleLiveEvent) cardLiveData[i]).postValue(tempCards.get(currentIndex + i - 1));
                            } else if (i == (cha)) {
                                ((SingleLiveEvent) cardLiveData[i]).postValue(tempCards.get(0));
                            } else {
                                seqArray.put(currentIndex + i - 2, i);

                                ((SingleLiveEvent) cardLiveData[i]).postValue(tempCards.get(currentIndex + i - 2));
                            }
                            // When isAdd is false, slots 1 and 2 are grayed; they hold
                            // currentIndex and currentIndex + 1 whenever cha is at least 3.
                            if (!isAdd && i < 3 &&  i > 0){
                                pokerViews[i].setGary(true);
                            }

                        }
                    } else {
                        // Slot 0 gets currentIndex - 2. With currentIndex 10 and firstCardIndex 8,
                        // cha is 0: slot 1 gets the key-0 card and slots 2 to 9 get cards 9 to 16.
                        int cha = (firstCardIndex - currentIndex + 2);
                        if (cha == 0) {
                            setOpenIndex(3);
                        } else {
                            setOpenIndex(2);
                        }
                        seqArray.put(currentIndex - 2, 0);
                        ((SingleLiveEvent) cardLiveData[0]).postValue(tempCards.get(currentIndex - 2));
                        if (cha == 0) {

                            ((SingleLiveEvent) cardLiveData[1]).postValue(tempCards.get(0));
                            for (int i = 2; i < 10; i++) {
                                pokerViews[i].setGary(false);
                                seqArray.put(currentIndex - 3 + i, i);
                                ((SingleLiveEvent) cardLiveData[i]).postValue(tempCards.get(currentIndex - 3 + i));
                            }
                        } else {
                            // Example with currentIndex 10 and firstCardIndex 12: cha becomes 5,
                            // slots 1 to 4 get cards 9 to 12, slot 5 the key-0 card, and slots 6
                            // to 9 cards 13 to 16.
                            cha = cha + 1;
                            for (int i = 1; i < 10; i++) {
                                pokerViews[i].setGary(false);
                                if (i < cha) {
                                    seqArray.put(currentIndex - 2 + i, i);
                                    ((SingleLiveEvent) cardLiveData[i]).postValue(tempCards.get(currentIndex - 2 + i));

                                    // When isAdd is false, slots 2 and 3 are grayed; they hold
                                    // currentIndex and currentIndex + 1.
                                    if (!isAdd && i > 1 && i < 4){
                                        pokerViews[i].setGary(true);
                                    }
                                } else if (i == (cha)) {
                                    ((SingleLiveEvent) cardLiveData[i]).postValue(tempCards.get(0));
                                } else {
                                    seqArray.put(currentIndex - 3 + i, i);

                                    ((SingleLiveEvent) cardLiveData[i]).postValue(tempCards.get(currentIndex - 3 + i));
                                }
                            }
                        }

                    }

                } else if (currentIndex >= firstCardIndex || (currentIndex + 1) >= firstCardIndex) {
                    // Without a rebuild, a key-0 card at or before currentIndex + 1 pushes the
                    // first slot one further on, e.g. currentIndex 20 and firstCardIndex 21 move
                    // startIndex from 4 to 5.
                    setOpenIndex(startIndex + 1);
                }
            }
        }


    }

    private void clearAnim(){
        playerCard1.clearAnimation();
        bankerCard1.clearAnimation();
        headCard.clearAnimation();
    }

    /**
     * Starts dealing the current hand. handler.cancel(null) and clearAnim run before the beans are
     * built and the deal messages are queued.
     */
    public void showNextCard(){
        handler.cancel(null);
        clearAnim();
        buildRevealBeans();
        usedCountText.setText(String.valueOf(currentIndex+1));
        // Nothing is dealt if no slot holds the banker card's boot index, though the count is
        // still updated.
        if(seqArray.get(currentIndex+1)== null){
            return ;
        }
        if (App.fontCount != 0) {

            // Throw card at once, player card after 750 ms, banker card after 1500 ms.
            handler.post(21);
            handler.postDelayed(22, 750);

            handler.postDelayed(23, 1500);
        }else{
            // Without animation the hand cards go straight to their live events, whose observers
            // draw them face-up or face-down.
            android.util.SparseArray<VirCard> tempCards = AppState.getDefaultCards(tableViewModel.getTableId());
            ((SingleLiveEvent)virViewModel.playerLive).postValue(tempCards.get(currentIndex));
            ((SingleLiveEvent)virViewModel.bankerLive).postValue(tempCards.get(currentIndex+1));
        }


    }

    /**
     * Runs once per round, guarded by isAddFlag: clears the reveal flags and the head card and
     * sets both waiting point values to "0".
     */
    public void resetState() {
        if (!isAddFlag) {
            headCard.setBackgroundResource(0);
            isBankerReveal = false;
            isPlayerCardAnimated = false;
            isPlayerPointUpdated = false;
            isAnimReveal = false;
            isBankerCardAnimated = false;
            isBankerPointUpdated = false;
            bankerpointValue = "0";
            playerPointValue = "0";
            isAddFlag = true;
        }
    }

    /**
     * Reveals using the field tableViewModel and revealCards, which posts cards without a deal
     * animation. Parse or reveal errors are printed; an unmapped boot index fails while unboxing
     * the null slot from seqArray.
     */
    private void applyPoker(String json) {
        if (!isAddFlag) resetState();
        // 没有信息 直接返回
        if (json == null || json.isEmpty()) return;

        startRound();
        try {
            VirPoker poker = JSON.parseObject(json, VirPoker.class);
            fillPokerIndexes(poker, tableViewModel);
            revealCards(poker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same order as applyPoker, but index filling uses the vm passed in and dealPoker sends the
     * hand cards through dealCard.
     */
    public void handlePokerJson(String json, TableViewModel vm) {
        if (!isAddFlag){
            resetState();
        }
        // 没有信息 直接返回
        if (json == null || json.isEmpty()) return;

        startRound();
        try {
            VirPoker poker = JSON.parseObject(json, VirPoker.class);
            fillPokerIndexes(poker, vm);

            dealPoker(poker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each side is revealed only if it has not been revealed this round and its value is above 0;
     * a poker index of -1 from fillPokerIndexes skips it. The card goes both to its strip slot and
     * to the hand card, and the point label fade starts.
     */
    public void revealCards(VirPoker poker) {
        if(poker== null || !isAdd1){
            return ;
        }
        usedCountText.setText(String.valueOf(currentIndex+1));
        Logger.i("usedCount", "no:" + usedCountText.getText());

        android.util.SparseArray<VirCard> tempCards= AppState.getDefaultCards(tableViewModel.getTableId());

        synchronized (lock5) {
            if (!isAnimReveal && poker.getBacPlayer1() > 0) {
                isAnimReveal = true;
                ((SingleLiveEvent)cardLiveData[seqArray.get(poker.getBacPlayerIndex())]).postValue(tempCards.get(poker.getBacPlayerIndex()));
                ((SingleLiveEvent)virViewModel.playerLive).postValue(tempCards.get(poker.getBacPlayerIndex()));

                playerPointValue = pointLabel(poker.getBacPlayer1());
                playerPointFadeOut.start();

            }
            if (!isBankerReveal && poker.getBanker1() > 0) {
                isBankerReveal = true;
                ((SingleLiveEvent)cardLiveData[seqArray.get(poker.getBanker1Index())]).postValue(tempCards.get(poker.getBanker1Index()));
                ((SingleLiveEvent)virViewModel.bankerLive).postValue(tempCards.get(poker.getBanker1Index()));
                bankerpointValue= pointLabel(poker.getBanker1());
                bankerPointFadeOut.start();
            }
        }


    }
    /**
     * Converts a poker index to a rank: 27 % 13 = 1 gives "1", and 26 % 13 = 0 gives "13".
     */
    private String pointLabel(int cardValue) {
        int n = cardValue % 13;
        if (n == 0) {
            return "13";
        }
        return String.valueOf(n);
    }


    /**
     * Like revealCards, but the hand card is drawn through dealCard with the drawables and its
     * live event, and only the strip slot is posted directly.
     */
    public void dealPoker(VirPoker poker) {
        if(poker== null || !isAdd1){
            return ;
        }

        android.util.SparseArray<VirCard> tempCards= AppState.getDefaultCards(tableViewModel.getTableId());

        synchronized (lock5) {
            if (!isAnimReveal && poker.getBacPlayer1() > 0) {
                isAnimReveal = true;
                android.util.SparseArray<VirCard> card = AppState.getDefaultCards(tableViewModel.getTableId());
                dealCard(playerCard1, poker.getBacPlayer1(), pokerDrawables, card.get(poker.getBacPlayerIndex()), virViewModel.playerLive);
                ((SingleLiveEvent)cardLiveData[seqArray.get(poker.getBacPlayerIndex())]).postValue(tempCards.get(poker.getBacPlayerIndex()));

                playerPointValue = pointLabel(poker.getBacPlayer1());
                playerPointFadeOut.start();
            }
            if (!isBankerReveal && poker.getBanker1() > 0) {
                isBankerReveal = true;
                android.util.SparseArray<VirCard> card = AppState.getDefaultCards(tableViewModel.getTableId());
                dealCard(bankerCard1, poker.getBanker1(), pokerDrawables, card.get(poker.getBanker1Index()), virViewModel.bankerLive);
                ((SingleLiveEvent)cardLiveData[seqArray.get(poker.getBanker1Index())]).postValue(tempCards.get(poker.getBanker1Index()));

                bankerpointValue= pointLabel(poker.getBanker1());
                bankerPointFadeOut.start();
            }
        }



    }

    private int firstCardIndex = 0;

    /**
     * The tiger string fills the banker card at currentIndex + 1 and the dragon string fills the
     * player card at currentIndex. setOriValue is skipped once a side is revealed, so repeated
     * JSON does not overwrite it; the card's poker index and boot index are still copied into
     * poker.
     */
    private void fillPokerIndexes(VirPoker poker, TableViewModel vm) {
        String whiteDragon = poker.getTiger();
        String redDragon = poker.getDragon();

        android.util.SparseArray<VirCard> defaultCards = AppState.getDefaultCards(vm.getTableId());
        if (!Utils.isBlank(whiteDragon)) {
            VirCard virCard= defaultCards.get(currentIndex + 1);
            if(!isBankerReveal)
            virCard.setOriValue(whiteDragon);
            poker.setBanker1(virCard.getPokerIndex());
            poker.setBanker1Index(currentIndex + 1);
        }
        if (!Utils.isBlank(redDragon)) {
            VirCard virCard = defaultCards.get(currentIndex + 0);
            if(!isAnimReveal)
            virCard.setOriValue(redDragon);
            poker.setBacPlayer1(virCard.getPokerIndex());
            poker.setBacPlayerIndex(currentIndex + 0);


        }

    }





    private VirPokerView viewForIndex(int index) {
        Integer i = seqArray.get(index);
        if (i == null) {

            for (int license = 0; license < seqArray.size(); license++) {
                Integer inDex= seqArray.keyAt(license);
                Integer value= seqArray.get(inDex);
                Logger.e("SparseArray", "error 这里出错了 编号:  " + String.format("%03d", inDex) + "位置:" + value);
            }
            return pokerViews[0];
        } else {
            Logger.e("error", " openIndex++ 原始的" + startIndex);

            return pokerViews[i.intValue()];
        }
    }
    /**
     * Only setter for startIndex apart from clearTable, and it logs each change.
     */
    private void setOpenIndex(int index){
        startIndex= index; Logger.i(logTag, "当前回合 第一张牌 在数组中(0-9)位置" + startIndex);
    }


    /**
     * Called when the result arrives: moves startIndex on by addIndex once per round, then
     * schedules the hand cards to leave. Empty or null JSON does nothing.
     */
    public void onPokerReceived(String json){
        if (json == null || json.isEmpty()) {
            return ;
        }

        if(!isAnim){
            isAnim = true;
            setOpenIndex(startIndex + addIndex);
        }
        scheduleReveal();

    }
    /**
     * With animation both hand cards move to pokerEnd after 4000 ms, and the flags are cleared at
     * once so the next round's setup is not blocked while that runs; otherwise the board is reset
     * immediately.
     */
    public void scheduleReveal(){
// 执行动画
        if (App.fontCount != 0){
            handler.postDelayed(31, 4000);
            handler.postDelayed(33, 4000);
            resetFlags();

        }else{
            resetBoard();
        }

    }

    /**
     * Clears every round flag, which lets startRound, resetState, the reveals and the addIndex
     * advance run again.
     */
    private void resetFlags(){
        isAnim = false;
        isAdd = false;
        isAddFlag = false;
        isRoundStarted = false;
        isBankerReveal = false;
        isPlayerCardAnimated = false;
        isPlayerPointUpdated = false;
        isAnimReveal = false;
        isBankerCardAnimated = false;
        isBankerPointUpdated = false;
    }

    /**
     * Ends the round without animation: clears the flags, hides and unrotates both hand cards,
     * removes the head card's face and sets both point labels and values to "0".
     */
    public void resetBoard(){
        Logger.i(logTag, "touch" + " startIndex " + startIndex + "addIndex" + addIndex );
        resetFlags();
        Logger.e("GameBaseActivity", "INIT_VIR_POKER   执行隐藏 ");
        bankerCard1.setAlpha(0);
        bankerCard1.setRotation(0);

        playerCard1.setAlpha(0);
        playerCard1.setRotation(0);

        headCard.setBackgroundResource(0);

        if(isPlayerDataUpdated){
            isPlayerDataUpdated = false;
        }
        if(isAnimShow){
            isAnimShow = false;
        }
        if(isBankerTouchDone){
            isBankerTouchDone = false;
        }
        bankerpointValue = "0";
        playerPointValue = "0";
        playerPointText.setText("0");
        bankerPointText.setText("0");
    }

    @Override
    public void onAnimationStart(Animator animation) {


    }

    @Override
    public void onAnimationEnd(Animator animation) {

        if (animation == playerPointFadeOut ) {
            playerPointText.setText(String.valueOf(playerPointValue));
            playerPointFadeIn.start();
        }
        if(animation == bankerPointFadeOut ){
            bankerPointText.setText(String.valueOf(bankerpointValue));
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
     * Cancels the handler, every bean's animation and the four point animators, then drops view
     * and activity references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("SparseArray", "执行了销毁");
        handler.cancel(null);

        cancelBean(headAnimBean);
        headAnimBean= null;

        cancelBean(playerAnimBean);
        playerAnimBean= null;

        cancelBean(bankerAnimBean);
        bankerAnimBean= null;

        cancelBean(playerSeqBean);
        playerSeqBean= null;

        cancelBean(bankerSeqBean);
        bankerSeqBean= null;

        cancelBean(headSeqBean);
        headSeqBean= null;

        cancelAnimator(playerPointFadeIn);
        playerPointFadeIn= null;

        cancelAnimator(playerPointFadeOut);
        playerPointFadeOut= null;

        cancelAnimator(bankerPointFadeIn);
        bankerPointFadeIn= null;

        cancelAnimator(bankerPointFadeOut);
        bankerPointFadeOut= null;


        playerCard1= null;
        bankerCard1= null;

        playerPointText= null;
        bankerPointText= null;
        activity11= null;
    }

    /**
     * Listeners are removed before end(), so ending a fade-out here does not run onAnimationEnd
     * and start a fade-in.
     */
    private void cancelAnimator(ObjectAnimator objectAnimator){
        if (objectAnimator != null){

            objectAnimator.removeAllListeners();
            objectAnimator.end();
        }
    }

    private void cancelSet(AnimatorSet animatorSet){
        if (animatorSet != null){
            animatorSet.removeAllListeners();
            animatorSet.end();
        }
    }

    /**
     * Beans that were never built are skipped.
     */
    private void cancelBean(VirAnimBean bean){

        if(bean != null && bean.getAnimationSet() != null){
            cancelAnimation(bean.getAnimationSet());

        }

    }

    /**
     * The listener is cleared before cancel, so the end logic, such as the head card's flip and
     * spread, does not run during teardown.
     */
    private void cancelAnimation(Animation animation){
        if(animation != null){

            animation.setAnimationListener(null);
            animation.cancel();
        }

    }


    /**
     * Empties the table: startIndex 9 forces the next startRound to rebuild, and the live events,
     * count, strip faces, shoe images, open dialog and seqArray are all cleared.
     */
    public void clearTable() {

        startIndex= 9;
        virViewModel.clearAll();


        usedCountText.setText("0");

        for (VirPokerView v : pokerViews) {
            v.setBackgroundResource(0);
        }
        if (dialog != null && dialog.isShowing()){
            dialog.cancel();
        }
        bootLeft.setBackgroundResource(R.drawable.boot_empty_left);
        bankerPointValueView.setBackgroundResource(R.drawable.boot_empty_right);
        seqArray.clear();
    }
    public void startHeadAnim(){
        animateHead();
    }


    /**
     * Only runs when App.fontCount is not 0; seq 1 matches the key-1 card that the bean's end
     * listener reads.
     */
    public void animateHead() {

        if(App.fontCount != 0){
            VirAnimBean headBean = getHeadAnimBean();
            headCard.setSeq(1);
            headCard.resetFlip();
            headCard.startAnimation(headBean.getAnimationSet());
        }

    }

    /**
     * Bean that moves the player card to pokerEnd; it is built once and used by message 31.
     */
    public VirAnimBean getPlayerSeqBean(){
        if (playerSeqBean == null){
            playerSeqBean= new VirAnimBean(pokerEnd, playerCard1,0,75);
        }
        return playerSeqBean;
    }

    public VirAnimBean getBankerSeqBean(){
        if (bankerSeqBean == null){

            bankerSeqBean = new VirAnimBean(pokerEnd, bankerCard1,0,75);

        }
        return bankerSeqBean;
    }

    public VirAnimBean getHeadSeqBean(){
        if (headSeqBean == null){
            headSeqBean= new VirAnimBean(pokerEnd, headCard,0,75);
        }
        return headSeqBean;
    }



    private void grayCard(int seq){
        Integer i= seqArray.get(seq);
        if (i != null){
            pokerViews[i].setGary(true);
        }else{
            Logger.i("gary", "null");
        }

    }

    /**
     * Builds the throw, player and banker deal beans once; the throw bean is kept in throwBean and
     * the other two are returned.
     */
    private VirAnimBean[] buildRevealBeans() {
        VirAnimBean beans[]= new VirAnimBean[3];
        if(throwBean == null){
            throwBean= new VirAnimBean(throwCard, pokerStart,75);
        }

        if(playerAnimBean == null)

            playerAnimBean = new VirAnimBean(playerCard1, pokerStart, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // When the deal ends the player card stays visible and upright, and the strip slot
                // holding the same boot index is grayed.
                @Override
                public void onAnimationEnd(Animation animation) {
                    playerCard1.setAlpha(1);
                    playerCard1.setRotation(0);
                    Integer object= seqArray.get(playerCard1.getSeq());
                    if (object != null){
                        pokerViews[object].setGary(true);
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        if(bankerAnimBean == null)
            bankerAnimBean = new VirAnimBean(bankerCard1,pokerStart, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Same ending as the player card, for the banker side.
                    bankerCard1.setAlpha(1);
                    bankerCard1.setRotation(0);
                    Log.d("animationSet", "animationSet end;");
                    Integer object= seqArray.get(bankerCard1.getSeq());
                    if (object != null){
                        pokerViews[object].setGary(true);
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        beans[0]= playerAnimBean;
        beans[1]= bankerAnimBean;


        return beans;
    }
    /**
     * Builds the head-card deal bean once. Its end listener shows the key-1 card's face, works out
     * the spread and flips the card; if the key-1 card has no face yet it only logs.
     */
    private VirAnimBean getHeadAnimBean() {
        if (headAnimBean == null) {
            headAnimBean= new VirAnimBean(headCard, pokerStart, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    headCard.setRotation(0);
                    headCard.setAlpha(1);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    headCard.setRotation(0);
                    headCard.setAlpha(1);




                    android.util.SparseArray<VirCard> card = AppState.getDefaultCards(tableViewModel.getTableId());
                    VirCard virCard = card.get(1);
                    if (virCard.getPokerIndex() != -1) {
                        headCard.setSeq(1);
                        headCard.setBackgroundResource(pokerDrawables[virCard.getPokerIndex()]);
                        // Number of strip cards to spread: index % 13 capped at 10, so 12 gives
                        // 10, 5 gives 5 and 13 gives 0, which leaves x1 empty.
                        int  nums= virCard.getPokerIndex() % 13;
                        if (nums > 10){
                            nums= 10;
                        }

                        Logger.i("num", "num:" + nums);

                        // 头牌点数张牌以中心点为准排开
                        int width= (cardWidth-over)*nums+over;

                        // Spread centred on cardWith[0]: with cardWidth 101, over 37 and nums 3,
                        // width is 64 * 3 + 37 = 229, left is centre - 114, and x1 is left, left +
                        // 64 and left + 128.
                        float left= cardWith[0] -width/2;
                        x1= new float[nums];

                        for (int i = 0; i < nums; i++) {
                            x1[i]= left + (cardWidth - over)* i;
                        }

                        int finalNums= nums;
                        headCard.setCallBack(new VirPokerView.FlipListener() {
                            @Override
                            public void onFrontShown() {
                            }
                            // Once the flip shows the back, the first nums slots are stacked at
                            // the centre; message 3 spreads them after 200 ms (if x was captured),
                            // message 4 stacks them at 2200 ms, and messages 1 and 2 at 3000 ms
                            // restore the strip and move the head card away.
                            @Override
                            public void onBackShown() {
                                Logger.i("num", "onAnimationEnd num:" + finalNums);
                                for(int j=0;j< finalNums;j++){
                                    pokerViews[j].setX(cardWith[0]-cardWidth/2);
                                    pokerViews[j].resetFlip();
                                    pokerViews[j].setAlpha(1);
                                    pokerViews[j].setSeq(j+2);
                                }
                                handler.postDelayed(1, 3000);
                                handler.postDelayed(2, 3000);

                                if (x != null) {
                                    handler.postDelayed(3, 200);
                                }

                                bootLeft.setBackgroundResource(R.drawable.boot_left);
                                bankerPointValueView.setBackgroundResource(R.drawable.boot_right);


                            }
                        });
                        headCard.flipAnimated();//置反
                        isAnimShow = true;

                    } else {
                        Log.e("animationSet", "这是错误的， 还没有拿到头牌位置");
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        return headAnimBean;
    }
    /**
     * Read by startRound: false makes it post the hand cards and gray their slots.
     */
    public void setAdd(boolean isAdd1) {
        isAdd = isAdd1;
    }

    /**
     * Red slots open nothing. One dialog is created and then reused, with its table and card index
     * updated on each later tap.
     */
    private void showSeqDialog(VirPokerView pokerView){
        if(pokerView.red){
            return;
        }
        if( dialog == null){
            dialog= new CheckVirPokerDialog(getContext(), tableViewModel.getTableId(), pokerView.getSeq());
        }else{
            dialog.setCardIndexes(tableViewModel.getTableId(), pokerView.getSeq());
        }
        dialog.show();
    }

}
