/*
 * Groups VirCard slots for virtual games into one ViewModel, each public field being an
 * independent observable slot. The declared type does not decide how a slot delivers. bankerCard1
 * to bankerCard3, playerCard1 to playerCard3, playerLive and bankerLive are declared as
 * MutableLiveData but built as SingleLiveEvent, so they deliver once. clearAll is the one method
 * and resets every slot at once.
 */
package com.ca.dg.bridge.state;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.ca.dg.bridge.state.livedata.SingleLiveEvent;
import com.ca.dg.model.VirCard;

/**
 * Holds card values in public LiveData fields, named after the seats of each virtual game. The
 * fields made with new MutableLiveData keep their last value and hand it again to any observer that
 * subscribes later. The fields made with new SingleLiveEvent deliver each value set on them to an
 * observer only once.
 */
public class VirViewModel extends ViewModel {

    /**
     * headCard is a plain MutableLiveData. After clearAll it holds null and replays that null to
     * any later observer, so its observers must handle a null card.
     */
    public MutableLiveData<VirCard> headCard = new MutableLiveData<>();
    /**
     * Player and banker slots for seats one to three. As SingleLiveEvent, a card reaches only the
     * first observer wrapper to run after it is set; other observers of the same field do not get
     * it.
     */
    public SingleLiveEvent<VirCard> playerOneCard = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> bankerOneCard = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> playerTwoCard = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> bankerTwoCard = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> playerThreeCard = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> bankerThreeCard = new SingleLiveEvent<>();
    /**
     * bankerCard1 to bankerCard3 are SingleLiveEvent behind a MutableLiveData type, so they
     * deliver once. bankerCard4 and bankerCard5 are plain and replay their last card.
     */
    public MutableLiveData<VirCard> bankerCard1 = new SingleLiveEvent<>();
    public MutableLiveData<VirCard> bankerCard2 = new SingleLiveEvent<>();
    public MutableLiveData<VirCard> bankerCard3 = new SingleLiveEvent<>();
    public MutableLiveData<VirCard> bankerCard4 = new MutableLiveData<>();
    public MutableLiveData<VirCard> bankerCard5 = new MutableLiveData<>();
    /**
     * Five plain slots for each of player1, player2 and player3. A card set here stays and is
     * replayed to every new observer until clearAll posts null.
     */
    public MutableLiveData<VirCard> player1Card1 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player1Card2 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player1Card3 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player1Card4 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player1Card5 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player2Card1 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player2Card2 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player2Card3 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player2Card4 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player2Card5 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player3Card1 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player3Card2 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player3Card3 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player3Card4 = new MutableLiveData<>();
    public MutableLiveData<VirCard> player3Card5 = new MutableLiveData<>();
    /**
     * Ten once-only slots indexed from 0, while the seq group counts from 1.
     */
    public SingleLiveEvent<VirCard> bootCard0 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> bootCard1 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> bootCard2 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> bootCard3 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> bootCard4 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> bootCard5 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> bootCard6 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> bootCard7 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> bootCard8 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> bootCard9 = new SingleLiveEvent<>();
    /**
     * These are once-only despite the MutableLiveData type: setValue on them runs
     * SingleLiveEvent's override and raises its pending flag.
     */
    public MutableLiveData<VirCard> playerCard1 = new SingleLiveEvent<>();
    public MutableLiveData<VirCard> playerCard2 = new SingleLiveEvent<>();
    public MutableLiveData<VirCard> playerCard3 = new SingleLiveEvent<>();
    /**
     * Ten once-only slots indexed 1 to 10.
     */
    public SingleLiveEvent<VirCard> seqCard1 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> seqCard2 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> seqCard3 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> seqCard4 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> seqCard5 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> seqCard6 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> seqCard7 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> seqCard8 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> seqCard9 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> seqCard10 = new SingleLiveEvent<>();
    /**
     * Two more SingleLiveEvent slots typed as MutableLiveData.
     */
    public MutableLiveData<VirCard> playerLive = new SingleLiveEvent<>();
    public MutableLiveData<VirCard> bankerLive = new SingleLiveEvent<>();
    /**
     * Thirteen once-only slots indexed 0 to 12.
     */
    public SingleLiveEvent<VirCard> cardLive0 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> cardLive1 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> cardLive2 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> cardLive3 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> cardLive4 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> cardLive5 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> cardLive6 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> cardLive7 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> cardLive8 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> cardLive9 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> cardLive10 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> cardLive11 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> cardLive12 = new SingleLiveEvent<>();

    /**
     * Posts null to every field, in an order unlike the declarations. postValue hands the change
     * to the main thread, so the fields are not yet null when this returns. A setValue on a field
     * before that task runs is replaced by the null. On SingleLiveEvent fields the posted null
     * goes through their setValue, so one observer receives a null card once; plain fields keep
     * null for later observers.
     */
    public void clearAll() {
        playerOneCard.postValue(null);
        bankerOneCard.postValue(null);
        playerTwoCard.postValue(null);
        bankerTwoCard.postValue(null);
        playerThreeCard.postValue(null);
        bankerThreeCard.postValue(null);
        player2Card1.postValue(null);
        player2Card2.postValue(null);
        player2Card3.postValue(null);
        player2Card4.postValue(null);
        player2Card5.postValue(null);
        player1Card1.postValue(null);
        player1Card2.postValue(null);
        player1Card3.postValue(null);
        player1Card4.postValue(null);
        player1Card5.postValue(null);
        player3Card1.postValue(null);
        player3Card2.postValue(null);
        player3Card3.postValue(null);
        player3Card4.postValue(null);
        player3Card5.postValue(null);
        bankerCard1.postValue(null);
        bankerCard2.postValue(null);
        bankerCard3.postValue(null);
        bankerCard4.postValue(null);
        bankerCard5.postValue(null);
        headCard.postValue(null);
        bootCard0.postValue(null);
        bootCard1.postValue(null);
        bootCard2.postValue(null);
        bootCard3.postValue(null);
        bootCard4.postValue(null);
        bootCard5.postValue(null);
        bootCard6.postValue(null);
        bootCard7.postValue(null);
        bootCard8.postValue(null);
        bootCard9.postValue(null);
        playerCard1.postValue(null);
        playerCard2.postValue(null);
        playerCard3.postValue(null);
        seqCard1.postValue(null);
        seqCard2.postValue(null);
        seqCard3.postValue(null);
        seqCard4.postValue(null);
        seqCard5.postValue(null);
        seqCard6.postValue(null);
        seqCard7.postValue(null);
        seqCard8.postValue(null);
        seqCard9.postValue(null);
        seqCard10.postValue(null);
        playerLive.postValue(null);
        bankerLive.postValue(null);
        cardLive0.postValue(null);
        cardLive1.postValue(null);
        cardLive2.postValue(null);
        cardLive3.postValue(null);
        cardLive4.postValue(null);
        cardLive5.postValue(null);
        cardLive6.postValue(null);
        cardLive7.postValue(null);
        cardLive8.postValue(null);
        cardLive9.postValue(null);
        cardLive10.postValue(null);
        cardLive11.postValue(null);
        cardLive12.postValue(null);
    }
}
