package com.ca.dg.bridge.state;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.ca.dg.bridge.state.livedata.SingleLiveEvent;
import com.ca.dg.model.VirCard;

/**
 * Holds card values in public LiveData fields. The liveCard fields are plain MutableLiveData: they
 * keep their last value and hand it again to any observer that subscribes later. The eventCard
 * fields are SingleLiveEvent: each value set on them reaches an observer only once.
 */
public class VirViewModel extends ViewModel {

    /**
     * The latest value here is redelivered on every resubscription, so observers must accept
     * seeing the same card again.
     */
    public MutableLiveData<VirCard> liveCard1 = new MutableLiveData<>();
    /**
     * A value here is consumed by the first observer that receives it. An observer attached
     * afterwards gets nothing until a new value is set.
     */
    public SingleLiveEvent<VirCard> eventCard1 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard2 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard3 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard4 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard5 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard6 = new SingleLiveEvent<>();
    public MutableLiveData<VirCard> liveCard2 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard3 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard4 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard5 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard6 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard7 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard8 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard9 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard10 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard11 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard12 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard13 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard14 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard15 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard16 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard17 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard18 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard19 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard20 = new MutableLiveData<>();
    public MutableLiveData<VirCard> liveCard21 = new MutableLiveData<>();
    public SingleLiveEvent<VirCard> eventCard7 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard8 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard9 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard10 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard11 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard12 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard13 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard14 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard15 = new SingleLiveEvent<>();
    public SingleLiveEvent<VirCard> eventCard16 = new SingleLiveEvent<>();

    /**
     * Uses postValue, so it may be called from any thread. The nulls are applied later on the main
     * thread. Any value posted earlier to the same field but not yet dispatched is replaced by the
     * null. Observers of both kinds of field receive null once and must handle it.
     */
    public void clearAll() {
        eventCard1.postValue(null);
        eventCard2.postValue(null);
        eventCard3.postValue(null);
        eventCard4.postValue(null);
        eventCard5.postValue(null);
        eventCard6.postValue(null);
        liveCard12.postValue(null);
        liveCard13.postValue(null);
        liveCard14.postValue(null);
        liveCard15.postValue(null);
        liveCard16.postValue(null);
        liveCard7.postValue(null);
        liveCard8.postValue(null);
        liveCard9.postValue(null);
        liveCard10.postValue(null);
        liveCard11.postValue(null);
        liveCard17.postValue(null);
        liveCard18.postValue(null);
        liveCard19.postValue(null);
        liveCard20.postValue(null);
        liveCard21.postValue(null);
        liveCard2.postValue(null);
        liveCard3.postValue(null);
        liveCard4.postValue(null);
        liveCard5.postValue(null);
        liveCard6.postValue(null);
        liveCard1.postValue(null);
        eventCard7.postValue(null);
        eventCard8.postValue(null);
        eventCard9.postValue(null);
        eventCard10.postValue(null);
        eventCard11.postValue(null);
        eventCard12.postValue(null);
        eventCard13.postValue(null);
        eventCard14.postValue(null);
        eventCard15.postValue(null);
        eventCard16.postValue(null);
    }
}
