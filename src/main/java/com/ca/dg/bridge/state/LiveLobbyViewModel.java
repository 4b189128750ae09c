/*
 * Tracks the anchor lobby order. Order topics from the network become one-shot events.
 * refreshAnchorOrder sorts the shared anchor list in place, queues the positions whose anchor
 * changed and posts orderChangedEvent, and drainChangedIndices hands those positions out once.
 */
package com.ca.dg.bridge.state;

import android.arch.lifecycle.ViewModel;

import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.livedata.SingleLiveEvent;
import com.ca.dg.util.AnchorComparator;
import com.ca.dg.model.anchor.Anchor;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.netty.command.EventListener;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

public class LiveLobbyViewModel extends ViewModel implements EventListener {

  String[] commandNames = new String[] {
      "COMMAND_LOBBY_ANCHOR_ODRDER",
      "COMMAND_LOBBY_ANCHOR_Crow_ODRDER"
  };

  public SingleLiveEvent<Boolean> orderChangedEvent = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> anchorOrderEvent = new SingleLiveEvent<>();

  public SingleLiveEvent<Boolean> crowOrderEvent = new SingleLiveEvent<>();
  /**
   * Positions changed since the last drain, without duplicates; the synchronized methods below use
   * this object's lock to touch it.
   */
  public Queue<Integer> changedIndices = new ArrayDeque<>();

  public LiveLobbyViewModel() {
    EventCenter.addListener(this, commandNames);
  }

  @Override
  protected void onCleared() {
    EventCenter.removeListener(this, commandNames);
  }

  @Override
  public void onEvent(String topic, int socketFlag, int range, Object obj) {
    switch (topic) {
      case "COMMAND_LOBBY_ANCHOR_ODRDER":
        // No break: an anchor order topic also posts crowOrderEvent.
        anchorOrderEvent.postValue(true);
      case "COMMAND_LOBBY_ANCHOR_Crow_ODRDER":
        crowOrderEvent.postValue(true);
        break;
    }
  }

  public void refreshAnchorOrder() {
    sortAnchors();
    List<Anchor> anchors = AppState.getAnchorLobby().getAnchors();

    for (Anchor anchor : anchors) {
      // Runs after the sort, so every anchor gets the same order value before comPareFollow.
      anchor.setOrder(4);//归为一组
    }
    AppState.getAnchorLobby().comPareFollow(anchors);
  }

  /**
   * Compares each anchor's id at the same position before and after sorting. For ids 5,7,9 sorted
   * to 7,5,9, positions 0 and 1 are queued and the event is posted. An unchanged order posts
   * nothing.
   */
  public synchronized void sortAnchors() {
    List<Anchor> anchors = AppState.getAnchorLobby().getAnchors();
    int[] oldAncho = new int[anchors.size()];
    int[] newAncho = new int[anchors.size()];
    int count = anchors.size();
    for (int i = 0; i < count; i++) {
      oldAncho[i] = anchors.get(i).getId();
    }
    AnchorComparator comparator = new AnchorComparator();
    Collections.sort(anchors, comparator);
    int count1 = anchors.size();
    for (int i = 0; i < count1; i++) {
      newAncho[i] = anchors.get(i).getId();
    }
    boolean[] changeArray = new boolean[anchors.size()];
    boolean isChanged = false;
    for (int i = 0, length = oldAncho.length; i < length; i++) {
      if (oldAncho[i] != newAncho[i]) {
        changeArray[i] = true;
        addChangedIndex(i);
        isChanged = true;
      }
    }
    if (isChanged) {
      orderChangedEvent.postValue(isChanged);
    }
  }

  public synchronized Queue<Integer> drainChangedIndices() {
    // Copy then clear under the same lock, so an index added concurrently lands in this batch or
    // the next and is never lost.
    Queue<Integer> tmp = new ArrayDeque<>();
    tmp.addAll(changedIndices);
    changedIndices.clear();
    return tmp;
  }

  public synchronized void addChangedIndex(Integer i) {
    if (!changedIndices.contains(i)) {
      changedIndices.add(i);
    }
  }
}
