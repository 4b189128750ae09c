/*
 * View model that exposes a one-shot loading flag, initially false, and the play method restored
 * from the stored "playmethod" preference (default 0); it registers with EventCenter but handles
 * no topics.
 */
package com.ca.dg.bridge.state;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.game.dg.app.App;
import com.ca.dg.bridge.state.livedata.SingleLiveEvent;
import com.ca.dg.enmus.PlayMethod;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.netty.command.EventListener;
import com.ca.http.util.UserInfoStore;

public class BacViewModel extends ViewModel implements EventListener {

  public SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
  public MutableLiveData<PlayMethod> playMethod = new MutableLiveData<>();
  /**
   * Empty, so the add and remove calls in the constructor and onCleared subscribe to nothing and
   * onEvent never fires.
   */
  String[] commandNames = new String[] {};

  public BacViewModel() {
    EventCenter.addListener(this, commandNames);
    int playMethodVal = UserInfoStore.init(App.getAppContext()).getPreferences().getInt("playmethod", 0);
    playMethod.postValue(PlayMethod.intance(playMethodVal));
    loadingEvent.postValue(false);
  }

  @Override
  protected void onCleared() {
    EventCenter.removeListener(this, commandNames);
  }

  @Override
  public void onEvent(String topic, int socketFlag, int range, Object obj) {
  }

  public void reset() {

  }
}
