/*
 * Shows one round of a thirteen-card table: a head card, then three cards each for a banker and
 * three players, laid out in thirteen VirPokerView slots. Round data arrives as JSON through
 * handleBullData, onFlyPokerJson, initLocation or showPokerJson. Each of these parses it, writes
 * the revealed card strings into the shared card cache from AppState.getDefaultCards, then calls
 * prepareRound, which picks the seat order from the head card's value. Cards reach the views in
 * one of two ways: by posting VirCard values to one LiveData per slot, whose observers draw them,
 * or, when App.fontCount is non-zero, through delayHandler messages that fly the head card and
 * then deal each hand 1.1 s apart. The ready, showing, dataCleared, cardLoaded and bullFlags
 * fields carry state between these calls; cleanData, resetTable and onShuffle reset them, and a
 * lock guards round setup and card posting.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.VirViewModel;
import com.ca.dg.model.VirAnimBean;
import com.ca.dg.model.VirBullPoker;
import com.ca.dg.model.VirCard;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.Logger;
import com.ca.http.util.CallbackHandler;
import com.ca.dg.view.dialog.CheckVirPokerDialog;
import com.ca.dg.view.custom.vir.VirPokerView;
import com.ca.dg.viewModel.TableViewModel;

public class VirThreeFaceShowPokerFragment extends BaseFragment implements
        Animator.AnimatorListener, View.OnClickListener {

    private VirViewModel viewModel;
    private ImageView bootLeft, bootRight;
    private View pokerStart, pokerEnd;
    private final int maxPokerCount = 21;
    private View shuffleLayout;
    private VirPokerView headPoker, bankerPoker2, bankerPoker3, bankerPoker4,
            player1Poker2, player1Poker3, player1Poker4, player2Poker2,
            player2Poker3, player2Poker4, player3Poker3, player3Poker2, player3Poker4;
    /**
     * Slot index to view: 0 is the head, 1-3 the banker, 4-6 player1, 7-9 player2 and 10-12
     * player3. The same slot index is used for cardLiveData, the delayHandler message codes and
     * startAnims.
     */
    private VirPokerView[] pokerViews;
    private TextView bankerResult, player1Result, player2Result, player3Result;

    private AnimatorSet startAnimator, endAnimator;
    /**
     * Indexed by slot. startAnims only fills 3, 6, 9 and 12, each entry moving a whole hand. Both
     * arrays are built once and reused across rounds.
     */
    private VirAnimBean[] startAnims, endAnims;
    private VirAnimBean flyAnim;

    /**
     * Deal order to slot map chosen by getSeatOrder for the current round; pokerSlots[i] is the
     * slot that shows the card at boot position startIndex + i.
     */
    private int[] pokerSlots;

    /**
     * 牌面图片，下标为牌序号
     */
    public int[]
            pokerDrawables = {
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
            R.drawable.pk_vir_53
    };

    /**
     * Record for the table at AppState.getMaxBet(); prepareRound reloads it each round, and the
     * card cache is looked up by its table id.
     */
    private TableViewModel tableViewModel = null;
    private TextView usedCountView = null;
    /**
     * Guards prepareRound and the loops that post cards and set cardLoaded, so a round is set up
     * once and each card is posted once when several data paths run.
     */
    private final Object lock = new Object();
    Activity hostActivity;


    private int[] seatOrder1 = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};//序号对应发牌次序，值对应牌的座位
    /**
     * Same layout rotated by one hand: seatOrder2 starts dealing at player1 (slot 4) and deals the
     * banker last, seatOrder3 starts at player2 and seatOrder4 at player3.
     */
    private int[] seatOrder2 = new int[]{0, 4, 5, 6, 7, 8, 9, 10, 11, 12, 1, 2, 3};
    private int[] seatOrder3 = new int[]{0, 7, 8, 9, 10, 11, 12, 1, 2, 3, 4, 5, 6};
    private int[] seatOrder4 = new int[]{0, 10, 11, 12, 1, 2, 3, 4, 5, 6, 7, 8, 9};

    private static int[] bullRetIcons = new int[]{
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
            R.drawable.vir_bull_ret_10
    };


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_vir_three_face_show_poker, container, false);
        initViews(contentView);
        return contentView;
    }

    public View contentView;

    private void initViews(final View rootView) {
        // The table record is taken before any card data arrives, and the ViewModel must exist
        // before observeCards reads its LiveData fields.
        tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
        hostActivity = getActivity();
        viewModel = getViewModel(VirViewModel.class);
        endAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_y_out1);
        startAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_y_in1);


        pokerViews = new VirPokerView[13];
        pokerViews[0] = headPoker = (VirPokerView) rootView.findViewById(R.id.head);
        pokerViews[1] = bankerPoker2 = contentView.findViewById(R.id.bankerP2);
        pokerViews[2] = bankerPoker3 = contentView.findViewById(R.id.bankerP3);
        pokerViews[3] = bankerPoker4 = contentView.findViewById(R.id.bankerP4);
        pokerViews[4] = player1Poker2 = contentView.findViewById(R.id.player1_2);
        pokerViews[5] = player1Poker3 = contentView.findViewById(R.id.player1_3);
        pokerViews[6] = player1Poker4 = contentView.findViewById(R.id.player1_4);
        pokerViews[7] = player2Poker2 = contentView.findViewById(R.id.player2_2);
        pokerViews[8] = player2Poker3 = contentView.findViewById(R.id.player2_3);
        pokerViews[9] = player2Poker4 = contentView.findViewById(R.id.player2_4);
        pokerViews[10] = player3Poker2 = contentView.findViewById(R.id.player3_2);
        pokerViews[11] = player3Poker3 = contentView.findViewById(R.id.player3_3);
        pokerViews[12] = player3Poker4 = contentView.findViewById(R.id.player3_4);

        bankerResult = contentView.findViewById(R.id.banker_result);
        player1Result = contentView.findViewById(R.id.player1_result);
        player2Result = contentView.findViewById(R.id.player2_result);
        player3Result = contentView.findViewById(R.id.player3_result);

        usedCountView = rootView.findViewById(R.id.tv_used_count);
        bootLeft = rootView.findViewById(R.id.img_boot_left);
        bootRight = rootView.findViewById(R.id.img_boot_right);
        pokerStart = rootView.findViewById(R.id.poker_start);
        pokerEnd = rootView.findViewById(R.id.poker_end);
        shuffleLayout = rootView.findViewById(R.id.fl_shuffle);

        // Both listeners and observers need pokerViews already filled, so these calls run last.
        setupListeners();
        observeCards();
    }

    /**
     * 数据变化观察者
     */
    private void observeCards() {
        // Slot i is bound to viewModel.cardLive i, so other methods draw a card by posting a
        // VirCard to cardLiveData[slot] rather than touching the view.
        cardLiveData[0] = viewModel.cardLive0;
        cardLiveData[1] = viewModel.cardLive1;
        cardLiveData[2] = viewModel.cardLive2;
        cardLiveData[3] = viewModel.cardLive3;
        cardLiveData[4] = viewModel.cardLive4;
        cardLiveData[5] = viewModel.cardLive5;
        cardLiveData[6] = viewModel.cardLive6;
        cardLiveData[7] = viewModel.cardLive7;
        cardLiveData[8] = viewModel.cardLive8;
        cardLiveData[9] = viewModel.cardLive9;
        cardLiveData[10] = viewModel.cardLive10;
        cardLiveData[11] = viewModel.cardLive11;
        cardLiveData[12] = viewModel.cardLive12;

        for (int i = 0; i < 13; i++) {
            final int index = i;
            // Observed with the fragment as lifecycle owner, so values posted with postValue are
            // applied later on the main thread while the fragment is active, not at the moment
            // they are posted.
            cardLiveData[i].observe(this, card -> {
                if (card != null && pokerViews != null && pokerViews[index] != null) {
                    pokerViews[index].setSeq(card.getIndexInBoot());
                    pokerViews[index].setAlpha(1f);
                    // A pokerIndex of -1 means the face is still unknown, so the slot shows a back
                    // with the light off and the flip reset. Otherwise the face drawable is picked
                    // by pokerIndex; entry 0 of pokerDrawables is resource id 0, which leaves no
                    // image.
                    if (card.getPokerIndex() == -1) {
                        pokerViews[index].setLight(false);
                        pokerViews[index].resetFlip();
                    } else {
                        pokerViews[index].setBackgroundResource(pokerDrawables[card.getPokerIndex()]);
                        pokerViews[index].flipInstant();
                    }
                }
            });
        }
    }


    /**
     * 获取飞牌动画
     */
    private VirAnimBean getFlyAnimation() {
        // Built once and reused. The listener reads currentCard, startIndex and pokerSlots when
        // the animation ends, so it works on the round set up by the latest prepareRound.
        if (flyAnim == null) {
            flyAnim = new VirAnimBean(headPoker, pokerStart, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    headPoker.setAlpha(1f);//重置
                    // Marking the head as loaded keeps showPokerWithoutAnim, initLocation and
                    // setCardValues from handling the head again this round.
                    cardLoaded[0] = true;
                    // 设置头结点Value值
                    dealCard(headPoker, currentCard.getPokerIndex(), pokerDrawables, currentCard, viewModel.cardLive0);

                    // Every dealt slot first gets its boot sequence number and a back face, so the
                    // hands show the right seq while they wait for their delayed deal animation.
                    for (int i = 1; i < pokerSlots.length; i++) {
                        pokerViews[pokerSlots[i]].setSeq(startIndex + i);

                        // 将牌面置为背面
                        pokerViews[pokerSlots[i]].setBackgroundResource(R.drawable.pk_vir_53);
                        pokerViews[pokerSlots[i]].setLight(false);

                        // 动画执行完之后，延迟翻牌
                        Message msg = Message.obtain();
                        msg.what = pokerSlots[i];
                        Bundle bdl = new Bundle();
                        bdl.putInt("seq", startIndex + i);
                        msg.setData(bdl);
                        // Only the third card of each hand in deal order (3, 6, 9, 12) is queued.
                        // Its message code is its slot, and that slot's start animation moves all
                        // three cards of the hand. Delays of 1000, 2100, 3200 and 4300 ms space
                        // the hands 1.1 s apart.
                        if (i == 3) {
                            delayHandler.sendMessageDelayed(msg, 1000);
                        } else if (i == 6) {
                            delayHandler.sendMessageDelayed(msg, 2100);
                        } else if (i == 9) {
                            delayHandler.sendMessageDelayed(msg, 3200);
                        } else if (i == 12) {
                            delayHandler.sendMessageDelayed(msg, 4300);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return flyAnim;
    }

    /**
     * Message codes: 21 starts the head flight, 1 to 12 are slots whose start animation runs, and
     * 36 ends the round. The range check in delayHandler depends on 21 staying above 12 and on 36
     * staying outside 1 to 21.
     */
    private final int flyMessageWhat = 21;
    private final int endMessageWhat = 36;

    /**
     * 延迟发牌动画
     */
    CallbackHandler delayHandler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            try {
                if (msg.what > 0 && msg.what < 22) {
                    //动画执行
                    if (msg.what == flyMessageWhat) {
                        // The head is hidden and reset to a back face before it flies; the
                        // flight's end listener makes it visible again and lays out the hands.
                        VirAnimBean bean = getFlyAnimation();
                        headPoker.setAlpha(0f);
                        headPoker.setSeq(startIndex);
                        headPoker.setRotation(0f);
                        headPoker.setBackgroundResource(R.drawable.pk_vir_53);
                        headPoker.clearAnimation();
                        headPoker.startAnimation(bean.getAnimationSet());
                        Logger.i("fly", "已经执行飞");
                    } else {
                        //翻转真实牌
                        int seq = msg.getData().getInt("seq");
                        // Slot 12 is player3's last card. showing is set when that hand's message
                        // arrives, whichever seat order is in use.
                        if (msg.what == 12) {//最后一张
                            setShowing(true);
                        }
                        // The slot's view is reset to a visible, unrotated back face before its
                        // animation starts, whatever state it was left in.
                        pokerViews[msg.what].setSeq(seq);
                        pokerViews[msg.what].setAlpha(1f);
                        pokerViews[msg.what].setBackgroundResource(R.drawable.pk_vir_53);
                        pokerViews[msg.what].setLight(false);
                        pokerViews[msg.what].setRotation(0f);
                        pokerViews[msg.what].clearAnimation();
                        // startAnims must already be built by initStartAnims; only entries 3, 6, 9
                        // and 12 exist, which matches the codes that are sent.
                        pokerViews[msg.what].startAnimation(startAnims[msg.what].getAnimationSet());
                    }

                }

                if (msg.what == endMessageWhat) {

                    // A non-zero App.fontCount selects the animated path: results are hidden and
                    // all thirteen cards fly to pokerEnd, without calling cleanData. Otherwise the
                    // table is cleared at once, the same split that finishPoker uses.
                    if (App.fontCount != 0) {
                        bankerResult.setVisibility(View.INVISIBLE);
                        player1Result.setVisibility(View.INVISIBLE);
                        player2Result.setVisibility(View.INVISIBLE);
                        player3Result.setVisibility(View.INVISIBLE);

                        initEndAnims();

                        for (int i = 0; i < 13; i++) {
                            pokerViews[i].clearAnimation();
                            pokerViews[i].startAnimation(endAnims[i].getAnimationSet());
                        }

                        delayHandler.removeCallbacks(null);
                    } else {
                        bankerResult.setVisibility(View.INVISIBLE);
                        player1Result.setVisibility(View.INVISIBLE);
                        player2Result.setVisibility(View.INVISIBLE);
                        player3Result.setVisibility(View.INVISIBLE);
                        cleanData();
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return false;
        }
    });

    /**
     * 牌是否已接收过
     */
    private boolean[] cardLoaded = new boolean[13];
    /**
     * One LiveData per slot, filled by observeCards from the ViewModel. cardLoaded above is
     * indexed by deal order i, so code maps i through pokerSlots before posting here.
     */
    private MutableLiveData<VirCard>[] cardLiveData = new MutableLiveData[13];
    /**
     * Head card of the current round, read from the card cache by prepareRound.
     */
    VirCard currentCard;
    /**
     * Boot position of the head card; the round's other cards are at startIndex + 1 to startIndex
     * + 12.
     */
    private int startIndex = 0;
    /**
     * 是否可以发牌
     */
    private boolean ready = false;
    /**
     * 是否已发牌
     */
    private boolean showing = false;
    /**
     * 是否已清除过缓存数据
     */
    private boolean dataCleared = false;

    @Override
    public void onClick(View v) {
        // The card dialog opens only when the clicked view's grandparent is a VirPokerView, and
        // that grandparent is what showSeatDialog receives.
        if(v.getParent().getParent() instanceof VirPokerView)
        showSeatDialog((VirPokerView) ((v.getParent()).getParent()));
    }

    private void setupListeners() {

        //点击显示
        for (VirPokerView pokerView : pokerViews) {
            // Every slot, the head included, uses this fragment as its click listener.
            pokerView.setOnClickListener(this);
        }

        //设置动画飞行时间
        player2Poker3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                player1Poker2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float newSpeed = (player1Poker2.getX() - pokerStart.getX()) / 750F;

                VirAnimBean.setSpeed(newSpeed < 0 ? (-1 * newSpeed) : newSpeed);
            }
        });


    }


    /**
     * 桌台处于开牌状态时显示牌
     */
    public void showPokerIfReady() {
        // Only table states 2 and 5 lead to drawing the table's stored poker JSON; in any other
        // state nothing is shown.
        if (tableViewModel.getState() == 2 || tableViewModel.getState() == 5) {

            String virPoker = tableViewModel.getPoker();
            showPokerJson(virPoker);

        }

    }

    /**
     * 准备好播放发牌动画，找到每手牌的位置
     */
    public void prepareRound() {
        synchronized (lock) {
            // Once ready, later calls keep this round's startIndex and seat order until cleanData
            // or resetTable clears ready.
            if (ready) return;
            // Read each round: lobby data (as after a reconnect) may have replaced the record.
            tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
            startIndex = tableViewModel.getVirIndex();
            currentCard = AppState.getDefaultCards(tableViewModel.getTableId()).get(startIndex);
            // If the head card's face is still unknown, the seat order cannot be chosen. ready
            // stays false, and every caller that checks ready stops.
            if (currentCard.getPokerIndex() == -1) {
                return;
            }

            bootLeft.setBackgroundResource(R.drawable.boot_left);
            bootRight.setBackgroundResource(R.drawable.boot_right);
            // The head card's value decides which hand is dealt first.
            pokerSlots = getSeatOrder(currentCard.getValue());

            bankerResult.setVisibility(View.INVISIBLE);
            player1Result.setVisibility(View.INVISIBLE);
            player2Result.setVisibility(View.INVISIBLE);
            player3Result.setVisibility(View.INVISIBLE);

            ready = true;
        }
    }


    /**
     * 根据牌点获取发牌次序
     * 每手牌摆放有一定规则
     */
    private int[] getSeatOrder(int value) {

        // Values cycle through the four hands: 1, 5, 9 and 13 start at the banker; 2, 6 and 10 at
        // player1; 3, 7 and 11 at player2; 4, 8, 12 or any other value at player3. For example,
        // value 6 gives seatOrder2, so the first dealt card goes to slot 4 and the tenth to slot
        // 1.
        switch (value) {
            case 13:
            case 1:
            case 5:
            case 9:
                return seatOrder1;//0 1 2 3 4 5 6 7 8 9 10 11 12
            case 10:
            case 6:
            case 2:
                return seatOrder2;//0 4 5 6 7 8 9 10 11 12 1 2 3
            case 11:
            case 7:
            case 3:
                return seatOrder3;//0 7 8 9 10 11 12 1 2 3 4 5 6
            default:
                return seatOrder4;
        }
    }

    /*************************外部接口*****************************/

    /**
     * 初始化牌的信息
     */
    public void handleBullData(String s) {
        // Data for a new round clears the previous one first, but only once, since dataCleared
        // stays true until setShowing(true).
        if (s != null && !s.isEmpty()) {
            if (!dataCleared) cleanData();
            VirBullPoker boot = JSON.parseObject(s, VirBullPoker.class);
            setCardValues(boot, tableViewModel);
            // Stops when firstcardValue is 0. setCardValues overwrites it with the head card's
            // pokerIndex only when a head string is present and the head is not yet loaded.
            if (boot.getFirstcardValue() == 0) return;

            prepareRound();
            if (!ready) return;

            // If the first dealt card already has a face, the hands are past dealing, so this path
            // neither animates nor draws them.
            if (AppState.getDefaultCards(tableViewModel.getTableId()).get(startIndex + 1).getPokerIndex() != -1)
                return;

            initStartAnims();
            // Shows the boot position of the round's last card: the head at startIndex plus twelve
            // dealt cards, so startIndex 40 shows 52.
            usedCountView.setText(String.valueOf(startIndex + 12));
            // showing blocks a second deal of the same round when the data arrives more than once.
            if (showing) return;

            setShowing(true);
            // The head flight starts after a 1000 ms delay; without animation, every known card is
            // posted at once.
            if (App.fontCount != 0) delayHandler.sendEmptyMessageDelayed(flyMessageWhat, 1000);
            else showPokerWithoutAnim(boot);
        }
    }

    /**
     * 正式发牌
     */
    public void onFlyPokerJson(final String s) {
        // Same flow as handleBullData, but it deals even when the head value is 0 or the first
        // hand card is already known, as long as prepareRound reaches ready.
        if (s != null && !s.isEmpty()) {
            if (!dataCleared) {cleanData();
                Logger.i("fly", "flyHead vm.cleanData()");}
            final VirBullPoker boot = JSON.parseObject(s, VirBullPoker.class);
            setCardValues(boot, tableViewModel);
            prepareRound();

            if (!ready) return;
            Logger.i("fly", "fly head");
            initStartAnims();
            usedCountView.setText(String.valueOf(startIndex + 12));

            Logger.i("fly", "send command fly");
            if (showing) return;
            setShowing(true);

            if (App.fontCount != 0) {
                Logger.i("fly", "sendEmptyMessage ");
                delayHandler.sendEmptyMessageDelayed(flyMessageWhat, 1000);
            } else {

                Logger.i("fly", "initOpenedPoker ");
                showPokerWithoutAnim(boot);
            }

        }
    }

    /**
     * 刷新页面，加载已接入数据
     */
    public void initLocation(final String s, final TableViewModel vm) {
        // Restores a round already under way without animation: cards known now are posted
        // straight to their slots, then openRemainingCards passes any known but not yet loaded
        // cards to dealCard.
        if (s != null && !s.isEmpty()) {
            final VirBullPoker boot = JSON.parseObject(s, VirBullPoker.class);
        setCardValues(boot, vm);
        prepareRound();

        try {
            synchronized (lock) {
                Logger.i("fly", " initLocation  " + showing);
                // When a round is already showing, this loop is skipped and openRemainingCards
                // handles the known, not yet loaded cards 1 to 12 instead.
                if (!showing) {
                    SparseArray<VirCard> virDefaultCards = AppState.getDefaultCards(vm.getTableId());
                    VirCard card;

                    for (int i = 0; i <= 12; i++) {
                        card = virDefaultCards.get(startIndex + i);
                        if (card != null && card.getPokerIndex() != -1 && !cardLoaded[i]) {
                            cardLoaded[i] = true;
                            // cardLoaded uses the deal order i, while the LiveData uses the slot
                            // pokerSlots[i].
                            cardLiveData[pokerSlots[i]].postValue(card);//设置牌信息
                            // A hand's result appears when its third card in deal order (i = 3, 6,
                            // 9, 12) is posted. (i - 1) / 3 maps these to flags 0 to 3 so each
                            // result is set once; for example, i = 9 gives flag 2.
                            if (i > 0 && i % 3 == 0 && !bullFlags[(i - 1) / 3]) {
                                bullFlags[(i - 1) / 3] = true;
                                setResultText(i, virDefaultCards);//设置牌结果为text
                            }
                        }
                    }
                    setShowing(true);
                }
            }
            openRemainingCards(boot);

        } catch (Exception e) {
            Logger.e("bullerror","出异常了");
            e.printStackTrace();
        }
        }
            }

    /**
     * 翻开已到达的手牌，并显示每手牌的结果
     */
    private void openRemainingCards(VirBullPoker boot) {
        // Unlike the loop in initLocation, this loop goes through dealCard and starts at i = 1, so
        // the head is never handled here.
        synchronized (lock) {
            SparseArray<VirCard> virDefaultCards = AppState.getDefaultCards(tableViewModel.getTableId());
            VirCard card;

            for (int i = 1; i <= 12; i++) {
                card = virDefaultCards.get(startIndex + i);
                if (card != null && card.getPokerIndex() != -1 && !cardLoaded[i]) {
                    cardLoaded[i] = true;

                    dealCard(pokerViews[pokerSlots[i]], card.getPokerIndex(), pokerDrawables, card, cardLiveData[pokerSlots[i]]);//发牌
                    if (i % 3 == 0 && !bullFlags[(i - 1) / 3]) {
                        bullFlags[(i - 1) / 3] = true;
                        setResultText(i, virDefaultCards);//设置牌结果为text
                    }
                }
            }

        }
    }

    /**
     * 展示数据.
     */
    public void showPokerJson(final String s) {
        // Parse or cache errors are printed and not rethrown.
        if (s != null && !s.isEmpty()) {
            try {
                VirBullPoker boot = JSON.parseObject(s, VirBullPoker.class);
                setCardValues(boot, tableViewModel);
                prepareRound();
                showPokerWithoutAnim(boot);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Indexed by hand in deal order, (i - 1) / 3 for i = 3, 6, 9, 12, not by seat.
     */
    private boolean[] bullFlags = new boolean[4];//每手牌结果是否已显示

    /**
     * 翻开牌不加动画
     */
    public void showPokerWithoutAnim(VirBullPoker boot) {
        Logger.i("fly", "showPokerWithOutAnm ");
        // The round is marked as showing before posting, so handleBullData and onFlyPokerJson will
        // not start an animated deal over it.
        if (boot == null) return;
        setShowing(true);
        usedCountView.setText(String.valueOf(startIndex + 12));

        synchronized (lock) {
            SparseArray<VirCard> virDefaultCards = AppState.getDefaultCards(tableViewModel.getTableId());
            VirCard card;

            // The head is posted even if its cache entry is null or its face unknown; the slot
            // observer ignores a null card.
            if (!cardLoaded[0]) {
                cardLoaded[0] = true;
                card = virDefaultCards.get(startIndex);
                cardLiveData[pokerSlots[0]].postValue(card);//头结点牌
            }

            for (int i = 1; i <= 12; i++) {
                card = virDefaultCards.get(startIndex + i);
                // Cards missing from the cache are skipped. A known card is posted once; an
                // unknown one is posted on every call so its slot shows a back, and it stays
                // unmarked so a later call can post its face.
                if (card == null) continue;
                if (card.getPokerIndex() != -1) {
                    if (!cardLoaded[i]) {
                        cardLoaded[i] = true;
                        //设置牌信息（value/结果/座位/图片）
                        cardLiveData[pokerSlots[i]].postValue(card);

                        if (i % 3 == 0 && !bullFlags[(i - 1) / 3]) {
                            bullFlags[(i - 1) / 3] = true;
                            setResultText(i, virDefaultCards);//设置牌结果为text
                        }
                    }
                } else {
                    //没有正牌的直接发出（未开牌）

                    cardLiveData[pokerSlots[i]].postValue(card);//设置牌信息（value/结果/座位/图片）
                }
            }
        }

    }

    /**
     * 设置手牌点数，所有手牌发牌前调用
     */
    private void setCardValues(VirBullPoker boot, TableViewModel vm) {
        // Writes each revealed card string into the cached VirCard at that string's boot position.
        // Callers run this before prepareRound, which reads the head card from the same cache.
        String head = boot.getFirstcard();
        String[] banker = boot.getBanker();
        String[] player1 = boot.getPlayer1();
        String[] player2 = boot.getPlayer2();
        String[] player3 = boot.getPlayer3();

        // An empty head string, or a head already loaded this round, leaves startIndex and
        // firstcardValue untouched.
        if (head.length() != 0 && !cardLoaded[0]) {
            VirCard card;
            SparseArray<VirCard> virDefaultCards = AppState.getDefaultCards(vm.getTableId());
            int s = VirCard.getIndexInBoot(head);

            // startIndex follows the head string's boot position here, but prepareRound replaces
            // it with the table's virIndex whenever the round is not yet ready.
            if (s != startIndex) startIndex = s;
            card = virDefaultCards.get(startIndex);
            card.setOriValue(head);//牌card赋值
            boot.setFirstcardValue(card.getPokerIndex());//牌index
        }
        setOriValues(banker);
        setOriValues(player1);
        setOriValues(player2);
        setOriValues(player3);
    }


    /**
     * 设置一手牌的原始牌值
     */
    private void setOriValues(String[] oris) {
        // Empty strings are cards not yet revealed and are skipped. Each other string is looked up
        // by its own boot index, so its order within the array does not matter.
        SparseArray<VirCard> virDefaultCards = AppState.getDefaultCards(tableViewModel.getTableId());
        for (int i = 0; i < oris.length; i++) {
            if (oris[i].isEmpty()) continue;
            virDefaultCards.get(VirCard.getIndexInBoot(oris[i])).setOriValue(oris[i]);
        }
    }

    /**
     * 换桌
     */
    public void resetTable(PublicBeanProto.Table table) {
        // finishPoker either clears the table now or schedules the end step 4 s later. The flags
        // are reset right away in both cases, so the next data starts a new round.
        finishPoker();
        Logger.i("fly", " vm.cleanData()");
        ready = false;
        setShowing(false);
        if (cardLoaded != null) for (int i = 0; i < cardLoaded.length; i++)
            cardLoaded[i] = false;
        if (bullFlags != null) for (int i = 0; i < bullFlags.length; i++)
            bullFlags[i] = false;
    }

    /**
     * 结束本轮
     */
    public void finishPoker() {
        // With animation, the end step runs 4000 ms later through delayHandler and moves the cards
        // back without calling cleanData. Without animation, the results are hidden and the data
        // is cleared now.
        if (App.fontCount != 0)
            delayHandler.sendEmptyMessageDelayed(endMessageWhat, 4000);
        else {
            bankerResult.setVisibility(View.INVISIBLE);
            player1Result.setVisibility(View.INVISIBLE);
            player2Result.setVisibility(View.INVISIBLE);
            player3Result.setVisibility(View.INVISIBLE);
            cleanData();
        }
    }

    /**
     * 清理数据
     */
    public void cleanData() {
        // dataCleared stays true until setShowing(true), so incoming round data triggers at most
        // one clean per round.
        dataCleared = true;
        ready = false;
        setShowing(false);
        viewModel.clearAll();
        if (cardLoaded != null) for (int i = 0; i < cardLoaded.length; i++)
            cardLoaded[i] = false;
        if (bullFlags != null) for (int i = 0; i < bullFlags.length; i++)
            bullFlags[i] = false;

        Logger.i("fly", "closeShowPoker vm.cleanData()");
        // Every view loses its image (resource 0), its animation, rotation and light, whatever the
        // observers last drew.
        for (VirPokerView pokerView : pokerViews) {
            pokerView.setBackgroundResource(0);
            pokerView.clearAnimation();
            pokerView.setRotation(0);
            pokerView.setLight(false);
        }
    }

    /*****************************清除界面****************************/


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending dealing and end messages are dropped, so no delayed step touches the views after
        // destruction.
        delayHandler.removeCallbacksAndMessages(null);
        cancelAnimator(endAnimator);
        endAnimator = null;
        cancelAnimator(startAnimator);
        startAnimator = null;
        hostActivity = null;
    }

    private void cancelAnimator(AnimatorSet animator) {
        if (animator != null) {
            // Listeners are removed before end(), so ending the set fires no callbacks.
            animator.removeAllListeners();
            animator.end();
        }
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
     * 洗牌.
     */
    public void onShuffle() {
        shuffleLayout.setVisibility(View.VISIBLE);

        Logger.i("fly", "shuffle vm.cleanData()");
        cleanData();
        ready = false;
        setShowing(false);
        if (bullFlags != null) for (int i = 0; i < bullFlags.length; i++)
            bullFlags[i] = false;
        if (cardLoaded != null) for (int i = 0; i < cardLoaded.length; i++)
            cardLoaded[i] = false;
        // The used count restarts at 0 and the boot images switch to their empty versions until
        // the next prepareRound restores them.
        usedCountView.setText("0");
        // An open card dialog is cancelled along with the round data.
        if (seatDialog != null && seatDialog.isShowing())
            seatDialog.cancel();
        bootLeft.setBackgroundResource(R.drawable.boot_empty_left);//设置牌盒为空
        bootRight.setBackgroundResource(R.drawable.boot_empty_right);
    }

    private void initStartAnims() {
        // Built once; the listener of each entry resets rotation on its own three views, which
        // stay the same objects across rounds.
        if (startAnims == null) {
            startAnims = new VirAnimBean[13];
            for (int i = 1; i < 13; i++) {
                if (i % 3 == 0)
                    startAnims[i] = createStartAnim(i);
            }
        }
    }

    private void initEndAnims() {//手牌回去动画
        // Each of the thirteen slots gets its own return animation toward pokerEnd, built on first
        // use by the end message.
        if (endAnims == null) {
            endAnims = new VirAnimBean[13];
            for (int i = 0; i < 13; i++) endAnims[i] = createEndAnim(i);
        }
    }

    /**
     * 手牌回去动画
     */
    private VirAnimBean createEndAnim(int index) {
        return new VirAnimBean(pokerEnd, pokerViews[index], 0, 75);
    }

    /**
     * 创建发牌动画
     */
    private VirAnimBean createStartAnim(final int index) {
        // index must be 3, 6, 9 or 12, so that index - 2 to index are one hand's three slots; the
        // animation moves them together from pokerStart and resets their rotation at the end.
        return new VirAnimBean(pokerStart, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pokerViews[index].setRotation(0f);
                pokerViews[index - 1].setRotation(0f);
                pokerViews[index - 2].setRotation(0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, pokerViews[index], pokerViews[index - 1], pokerViews[index - 2]);
    }

    CheckVirPokerDialog seatDialog;


    private void showSeatDialog(VirPokerView view) {
        // Views with red set open no dialog. A single dialog is created on first use and then
        // reused, with its table id and card sequence updated before each show.
        if (view.red) return;
        if (seatDialog == null)
            seatDialog = new CheckVirPokerDialog(getContext(), tableViewModel.getTableId(), view.getSeq());
        else seatDialog.setCardIndexes(tableViewModel.getTableId(), view.getSeq());
            seatDialog.show();
    }


    /**
     * 隐藏正在洗牌ui
     */
    public void hideShuffle() {
        if (shuffleLayout.getVisibility() == View.VISIBLE)
            shuffleLayout.setVisibility(View.GONE);
    }

    /**
     * 设置牛几字样以及结果
     */
    private void setResultText(int i, SparseArray<VirCard> PokerDefaultCards) {

        // i is a deal order position (3, 6, 9 or 12). Its slot picks the hand's label, and the
        // cards at startIndex + i - 2 to startIndex + i supply the values. With seatOrder2 and i =
        // 3, slot 6 selects player1Result and cards startIndex + 1 to + 3 are scored.
        TextView target = bankerResult;


        if (pokerSlots[i] <= 3) {
            target = bankerResult;
        } else if (pokerSlots[i] <= 6) {
            target = player1Result;
        } else if (pokerSlots[i] <= 9) {
            target = player2Result;
        } else if (pokerSlots[i] <= 12) {
            target = player3Result;
        }
        updateResultText(target,
                PokerDefaultCards.get(startIndex + i).getValue(),
                PokerDefaultCards.get(startIndex + i - 1).getValue(),
                PokerDefaultCards.get(startIndex + i - 2).getValue());
    }

    /**
     * 按三张牌的花牌数量与点数显示结果
     */
    private void updateResultText(TextView target, int v1, int v2, int v3) {
        // A card counts as a face when value % 13 is 0 or above 10, that is 11, 12, 13 and every
        // 13 after them. Faces then score 0 and other cards score value % 13; the total mod 10 is
        // shown with a label chosen by the face count.
        target.setVisibility(View.VISIBLE);
        int sum;
        int level = 0;

        //统计花牌数量
        if (v1 % 13 == 0 || v1 % 13 > 10) level++;//取v1除13之后的余数
        if (v2 % 13 == 0 || v2 % 13 > 10) level++;
        if (v3 % 13 == 0 || v3 % 13 > 10) level++;

        v1 = v1 % 13;
        v2 = v2 % 13;
        v3 = v3 % 13;

        if(v1 > 10) v1 = 0;
        if(v2 > 10) v2 = 0;
        if(v3 > 10) v3 = 0;

        // Example: values 12, 13 and 7 give two faces and (0 + 0 + 7) % 10 = 7, so pair_face_s is
        // shown with 7; values 5, 9 and 8 give no face and 22 % 10 = 2.
        sum = (v1 + v2 + v3) % 10;
        // Three faces show a fixed string with no number.
        if (level == 3) {
            target.setText(R.string.san_face_s);
        } else if (level == 2) {
            target.setText(String.format(AppState.resources.getString(R.string.pair_face_s), String.valueOf(sum)));
        } else if (level == 1) {
            target.setText(String.format(AppState.resources.getString(R.string.single_face_s), String.valueOf(sum)));
        } else {
            target.setText(String.format(AppState.resources.getString(R.string.single_s), String.valueOf(sum)));
        }


    }

    public void setShowing(boolean showing) {
        // Only true resets dataCleared, letting the next round's data clean the table once more;
        // false leaves it as it is.
        this.showing = showing;
        if (showing) dataCleared = false;
    }
}
