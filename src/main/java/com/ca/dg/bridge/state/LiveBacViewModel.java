/*
 * Tracks joining a live anchor room from network topics and turns them into one-shot UI events. A
 * successful join stores the anchor, which joinTable later reads to release a seat at that
 * anchor's table. The table-init topic is subscribed only between that request and its first
 * arrival.
 */
package com.ca.dg.bridge.state;

import android.arch.lifecycle.ViewModel;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.livedata.SingleLiveEvent;
import com.ca.dg.constant.GameId;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.anchor.Anchor;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.netty.command.EventListener;
import com.ca.http.util.ToastUtil;

public class LiveBacViewModel extends ViewModel implements EventListener {

  public SingleLiveEvent<Boolean> joinRoomState = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> joinFailEvent = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> tableInitEvent = new SingleLiveEvent<>();
  public Anchor anchor;
  String[] commandNames = new String[] {
      "COMMAND_ANCHOR_JOIN_ROOM",
      "COMMAND_ANCHOR_JOIN_ROOM_FAIL",
      "COMMAND_ANCHOR_SWITCH_TABLE"
  };

  public LiveBacViewModel() {
    EventCenter.addListener(this, commandNames);
  }

  @Override
  protected void onCleared() {
    EventCenter.removeListener(this, commandNames);
  }

  @Override
  public void onEvent(String topic, int socketFlag, int range, Object obj) {
    switch (topic) {
      case "COMMAND_ANCHOR_JOIN_ROOM":
        joinRoomState.postValue(false);
        // The anchor stays null until this topic arrives, and both the switch-table case and
        // joinTable dereference it.
        anchor = AppState.getAnchorLobby().getAnchorById(AppState.getChipCount());
        break;
      case "COMMAND_ANCHOR_JOIN_ROOM_FAIL":
        joinFailEvent.postValue(false);
        // Unregisters the three command names, so this instance hears no further join or switch
        // events.
        onCleared();
        break;
      case "COMMAND_ANCHOR_SWITCH_TABLE":   //切台
        if (anchor.getId() == range) {
          joinFailEvent.postValue(true);
        }
        break;
      case "COMMAND_TABLE_INIT":
        EventCenter.removeListener(this, "COMMAND_TABLE_INIT");
        tableInitEvent.postValue(true);
        break;
      default:
        break;
    }
  }

  public void joinTable() {
    int tableId = anchor.getTableId();
    Integer gameId = AppState.getMemberInit().getGameIdByTableId(tableId);
    // A null game id or a Bchn game shows a toast and sends nothing.
    if (gameId == null || GameId.isBchn(gameId)) {
      ToastUtil.show(AppState.resources.getString(R.string.unsupport_vir_live));
      return;
    }
    // Registered before sending so the init reply cannot arrive before the listener exists.
    EventCenter.addListener(this, "COMMAND_TABLE_INIT");
    NetFacade.sendMessage(ProtoMessages.buildSeatRelease(anchor.getTableId()));
  }
}
