/*
 * Holds the state of one live anchor room: the current anchor, its online status, video URLs and a
 * queue of chat, gift and win lines. Network topics reach onEvent; those whose range equals the
 * current anchor's id change status or add messages, while the others carry table init results,
 * the user's own chat and video URLs. Chat text is split into lines that fit maxTextWidth measured
 * with textPaint, and chat lines are dropped until both are set. New lines go into messageQueue
 * and are signalled through messageUpdated.
 */
package com.ca.dg.bridge.state;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextPaint;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.livedata.SingleLiveEvent;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.Member;
import com.ca.dg.model.MessageInfo;
import com.ca.dg.model.anchor.Anchor;
import com.ca.dg.model.anchor.LastJoinRoomMember;
import com.ca.dg.model.anchor.LastGift;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.netty.command.EventListener;
import com.ca.http.util.TextMeasureUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class LiveVideoViewModel extends ViewModel implements EventListener {

  String[] commandNames = new String[] {
      "COMMAND_ANCHOR_ONLINE",//主播上线
      "COMMAND_ANCHOR_OFFLINE",//主播下线
      "COMMAND_ANCHOR_REST",//主播休息
      "COMMAND_ANCHOR_REST_ONLINE",//主播休息上线
      "COMMAND_TABLE_INIT",
      "COMMAND_TABLE_INIT_FAIL",
      "COMMAND_ANCHOR_CHAT",
      "COMMAND_PLAYER_JOIN_ROOM",
      "COMMAND_ANCHOR_REWARD",
      "COMMAND_ANCHOR_SELF_CHAT",
      "COMMAND_ANCHOR_VIDEO_CHANGE",
      "COMMAND_ANCHOR_WIN",
      "COMMAND_GET_VIDEO"
  };
  public MutableLiveData<Anchor> currentAnchor = new MutableLiveData<>();
  /**
   * Updated by join-room topics and reset to the user by setCurrentAnchor.
   */
  public LastJoinRoomMember lastJoinRoomMember = new LastJoinRoomMember();
  public LastGift lastGiftEvent = new LastGift();
  /**
   * Last status posted on liveStatus; updateLiveStatus compares against it.
   */
  public boolean liveOnline = false;
  public SingleLiveEvent<Boolean> liveStatus = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> controlsVisible = new SingleLiveEvent<>();
  public SingleLiveEvent<String> anchorVideoUrl = new SingleLiveEvent<>();
  public SingleLiveEvent<String> tableVideoUrl = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> anchorOfflineEvent = new SingleLiveEvent<>();

  public SingleLiveEvent<Boolean> tableInitEvent = new SingleLiveEvent<>();
  /**
   * Lines waiting for display; each add is followed, directly or through dispatchChatMessage, by a
   * messageUpdated post.
   */
  public Queue<MessageInfo> messageQueue = new ArrayDeque<>();
  /**
   * One LastGift per reward topic, signalled by giftEvent.
   */
  public Queue<LastGift> giftQueue = new ArrayDeque<>();
  public SingleLiveEvent<Boolean> tableLoadingEvent = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> giftEvent = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> videoChangeEvent = new SingleLiveEvent<>();
  public SingleLiveEvent<int[]> winScores = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> messageUpdated = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> chatReset = new SingleLiveEvent<>();
  public List<MessageInfo> messages = new ArrayList<>();

  TextPaint textPaint;
  private int maxTextWidth;

  /**
   * Seeds the queue with a tips line so the first read of messageQueue starts with it.
   */
  public LiveVideoViewModel() {
    Log.i("我的信息", "registerEventListener");
    EventCenter.addListener(this, commandNames);
    MessageInfo messageInfo = new MessageInfo();
    messageInfo.setType(MessageInfo.Live_Tips_Text);
    messageQueue.add(messageInfo);
    messageUpdated.postValue(true);
  }

  @Override
  public void onCleared() {
    Log.i("我的信息", "unregisterEventListener");
    EventCenter.removeListener(this, commandNames);
  }

  @Override
  public void onEvent(String topic, int socketFlag, int range, Object obj) {
    Log.i("我的信息", "topic topic:" + topic + ";;" + obj);
    // Every topic is ignored until setCurrentAnchor has run with a non-null anchor.
    if (currentAnchor.getValue() == null) {
      return;
    }
    // Topics whose range equals the current anchor's id go to the first switch; the second switch
    // handles its topics only when range differs.
    if (range == currentAnchor.getValue().getId()) {
      switch (topic) {
        case "COMMAND_ANCHOR_ONLINE":
        case "COMMAND_ANCHOR_REST_ONLINE":
          updateLiveStatus(true, true);
          break;
        case "COMMAND_ANCHOR_OFFLINE":
          // No break: going offline also marks the room as not live, like a rest.
          anchorOfflineEvent.postValue(true);
        case "COMMAND_ANCHOR_REST":
          updateLiveStatus(false, true);
          break;
        case "COMMAND_ANCHOR_CHAT":
          dispatchChatMessage(obj);
          break;
        case "COMMAND_PLAYER_JOIN_ROOM":
          addJoinRoomMessage(obj);
          break;
        case "COMMAND_ANCHOR_REWARD":
          addGiftMessage(obj);
          break;
        case "COMMAND_ANCHOR_VIDEO_CHANGE":
          videoChangeEvent.postValue(true);
          break;
        case "COMMAND_ANCHOR_WIN":
          // dList holds three numbers truncated to int; the third is the win count passed to
          // addWinMessage, and all three are posted.
          PublicBeanProto.PublicBean winBean = (PublicBeanProto.PublicBean) obj;
          int[] scores = new int[3];
          scores[0] = (int) winBean.getDList(0);
          scores[1] = (int) winBean.getDList(1);
          scores[2] = (int) winBean.getDList(2);
          addWinMessage(scores[2]);
          winScores.postValue(scores);
          break;
        default:
          break;
      }
    } else {
      switch (topic) {
        case "COMMAND_TABLE_INIT":
          tableLoadingEvent.postValue(false);
          tableInitEvent.postValue(true);
          break;
        case "COMMAND_TABLE_INIT_FAIL":
          tableLoadingEvent.postValue(false);
          break;
        case "COMMAND_ANCHOR_SELF_CHAT":
          addSelfChatMessage((String) obj);
          break;
        case "COMMAND_GET_VIDEO":
          PublicBeanProto.PublicBean videoBean = (PublicBeanProto.PublicBean) obj;
          Log.i("我的信息", "objobjobjobjaaaaaa:" + obj);
          // A reply for the anchor's id is the anchor stream; any other id, such as the table id
          // from requestTableVideo, is the table stream.
          if (videoBean.getTableId() == currentAnchor.getValue().getId()) {
            Log.i("我的信息", "objobjobjobj anchorVideoUrlGet:" + obj);
            anchorVideoUrl.postValue(videoBean.getObject());
          } else {
            Log.i("我的信息", "objobjobjobj tableVideoUrlGet:" + obj);
            tableVideoUrl.postValue(videoBean.getObject());
          }
          break;
      }
    }
  }

  private void addWinMessage(int winCount) {
    // Only streaks of two or more get a chat line, and the count is stored as text.
    if (winCount < 2) {
      return;
    }
    MessageInfo messageInfo = new MessageInfo();
    messageInfo.setType(MessageInfo.Anch_Win_Text);
    messageInfo.setContent(String.valueOf(winCount));
    messageQueue.add(messageInfo);
    messageUpdated.postValue(true);
  }

  private void addGiftMessage(Object obj) {
    if (obj == null) return;
    PublicBeanProto.PublicBean bean = (PublicBeanProto.PublicBean) obj;
    // The first list entry is gift JSON holding the logo, the second is giver JSON holding
    // nickname, level and deviceType.
    JSONObject giftInfoObj = JSON.parseObject(bean.getList(0));
    JSONObject giverInfoObj = JSON.parseObject(bean.getList(1));
    MessageInfo messageInfo = new MessageInfo();
    messageInfo.setType(MessageInfo.Send_Gift_Text);
    messageInfo.setLogo(giftInfoObj.getString("logo"));
    messageInfo.setWho(maskNickname(giverInfoObj.getString("nickname")));
    messageInfo.setLevel(giverInfoObj.getShort("level"));
    messageInfo.setPort(giverInfoObj.getShort("deviceType"));
    messageQueue.add(messageInfo);
    messageUpdated.postValue(true);
    giftQueue.add(new LastGift(messageInfo.getWho(), messageInfo.getLogo()));
    giftEvent.postValue(true);
  }

  private void dispatchChatMessage(Object obj) {
    if (obj == null) return;
    PublicBeanProto.PublicBean bean = (PublicBeanProto.PublicBean) obj;
    // Type 1 is the anchor, type 2 another viewer, and any other type is dropped. messageUpdated
    // is posted even when the helper returned early for lack of width or paint.
    if (bean.getType() == 1) {
      addAnchorChatMessage(bean);
      messageUpdated.postValue(true);
    } else if (bean.getType() == 2) {
      addOtherChatMessage(bean);
      messageUpdated.postValue(true);
    }
  }

  private void addSelfChatMessage(String msg) {
    // Returns without adding anything until both setMaxTextWidth and setTextPaint have been
    // called.
    if (maxTextWidth == 0 || textPaint == null) return;
    Member member = AppState.getMemberInit().getMember();
    String nickName = maskNickname(member.getNickname()) + ": ";
    short level = AppState.getAnchorLobby().getUserLevel();
    // Each pass measures the nickname plus the rest of the text, so every line's width includes
    // the prefix. Example: a 7-char prefix and 20 chars of text with a 15-char first line give
    // content of chars 7 to 15. The last 12 chars go to the next pass, which fits and ends the
    // loop.
    while (true) {
      String message = nickName + msg;
      int end = TextMeasureUtil.firstLineLength(message, textPaint, maxTextWidth);
      if (message.length() > end) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setType(MessageInfo.Oneself_Chat_Text);
        messageInfo.setContent(message.substring(nickName.length(), end));
        messageInfo.setWho(nickName);
        messageInfo.setLevel(level);
        // Port 3 marks the user's own line, as in setCurrentAnchor.
        messageInfo.setPort(3);
        messageQueue.add(messageInfo);
        msg = message.substring(end);
      } else {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setType(MessageInfo.Oneself_Chat_Text);
        messageInfo.setContent(msg);
        messageInfo.setWho(nickName);
        messageInfo.setLevel(level);
        messageInfo.setPort(3);
        messageQueue.add(messageInfo);
        messageUpdated.postValue(true);
        break;
      }
    }
  }

  private void addOtherChatMessage(PublicBeanProto.PublicBean bean) {
    if (maxTextWidth == 0 || textPaint == null) return;
    String msg = JSON.parseObject(bean.getObject()).getString("message");
    // Level is parsed from the gameNo string and the seat fills the port; messageUpdated is posted
    // by dispatchChatMessage, not here.
    short level = Short.parseShort(bean.getGameNo());
    int seatId = bean.getSeat();
    String nickName = maskNickname(bean.getList(1)) + ": ";
    while (true) {
      String message = nickName + msg;
      int end = TextMeasureUtil.firstLineLength(message, textPaint, maxTextWidth);
      if (message.length() > end) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setType(MessageInfo.Other_Chat_Text);
        messageInfo.setContent(message.substring(nickName.length(), end));
        messageInfo.setWho(nickName);
        messageInfo.setLevel(level);
        messageInfo.setPort(seatId);
        messageQueue.add(messageInfo);
        msg = message.substring(end);
      } else {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setType(MessageInfo.Other_Chat_Text);
        messageInfo.setContent(msg);
        messageInfo.setWho(nickName);
        messageInfo.setLevel(level);
        messageInfo.setPort(seatId);
        messageQueue.add(messageInfo);
        break;
      }
    }
  }

  private void addAnchorChatMessage(PublicBeanProto.PublicBean bean) {
    if (maxTextWidth == 0 || textPaint == null) return;
    String msg = JSON.parseObject(bean.getObject()).getString("message");
    // The anchor's nickname is shown unmasked and the port is fixed at 1; the split works as in
    // addSelfChatMessage.
    String nickName = currentAnchor.getValue().getNickname() + ": ";
    while (true) {
      String message = nickName + msg;
      int end = TextMeasureUtil.firstLineLength(message, textPaint, maxTextWidth);
      if (message.length() > end) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setType(MessageInfo.Anch_Chat_Text);
        messageInfo.setContent(message.substring(nickName.length(), end));
        messageInfo.setWho(nickName);
        messageInfo.setPort(1);
        messageQueue.add(messageInfo);
        msg = message.substring(end);
      } else {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setPort(1);
        messageInfo.setType(MessageInfo.Anch_Chat_Text);
        messageInfo.setContent(msg);
        messageInfo.setWho(nickName);
        messageQueue.add(messageInfo);
        break;
      }
    }
  }

  /**
   * Names longer than 3 chars keep the last three after "**", so "player" gives "**yer". Shorter
   * names are left-padded to five with '*', so "ab" gives "***ab", and any inner space also
   * becomes '*'.
   */
  private String maskNickname(String nickname) {
    return nickname.length() > 3 ? "**" + nickname.substring(nickname.length() - 3) : String.format("%5s", nickname).replace(' ', '*');
  }

  private void addJoinRoomMessage(Object obj) {
    if (obj == null) return;
    PublicBeanProto.PublicBean bean = (PublicBeanProto.PublicBean) obj;
    JSONObject userInfoObj = JSON.parseObject(bean.getList(0));
    // The joining member's nickname is kept unmasked, with seat from the bean and level from the
    // list JSON; updateData refreshes the shared lastJoinRoomMember.
    LastJoinRoomMember last = new LastJoinRoomMember(bean.getSeat(), userInfoObj.getString("nickname"), userInfoObj.getIntValue("level"));
    lastJoinRoomMember.updateData(last);
  }


  public void requestAnchorVideo() {
    // Sends 0 and the anchor id; the COMMAND_GET_VIDEO handler routes a reply whose table id
    // equals the anchor id to anchorVideoUrl.
    NetFacade.sendMessage(ProtoMessages.buildVideoUrl(0, currentAnchor.getValue().getId()));
  }

  public void requestTableVideo() {
    // Uses the member's video line and the anchor's table id; a reply with any id but the anchor's
    // goes to tableVideoUrl.
    NetFacade.sendMessage(ProtoMessages.buildVideoUrl(AppState.getMemberInit().getVideoLine(), currentAnchor.getValue().getTableId()));
  }

  public void setCurrentAnchor(Anchor anchor) {
    if (anchor == null) {
      return;
    }
    Member member = AppState.getMemberInit().getMember();
    // Resets the last joiner to the user, seat 3, on every call.
    lastJoinRoomMember.updateData(new LastJoinRoomMember(3, member.getNickname(), AppState.getAnchorLobby().getUserLevel()));
    // A different anchor is stored synchronously with setValue, so this path must run on the main
    // thread, and its status is posted unconditionally. The same anchor posts status only if it
    // changed. Live means online with status 1.
    if (!anchor.equals(currentAnchor.getValue())) {
      currentAnchor.setValue(anchor);
      controlsVisible.setValue(false);
      updateLiveStatus(anchor.isOnline() && anchor.getStatus() == 1, false);
    } else {
      updateLiveStatus(anchor.isOnline() && anchor.getStatus() == 1, true);
    }
  }

  public void updateLiveStatus(boolean newStatus, boolean force) {
    // Any offline status hides the controls first.
    if (!newStatus) controlsVisible.postValue(false);
    // With force true, only a real change is posted. With force false, the status is always
    // posted, so a newly chosen anchor emits its status even when it is unchanged.
    if (force) {
      if (newStatus != liveOnline) {
        liveOnline = newStatus;
        liveStatus.postValue(liveOnline);
      }
    } else {
      liveOnline = newStatus;
      liveStatus.postValue(liveOnline);
    }
  }

  public int getMaxTextWidth() {
    return maxTextWidth;
  }

  /**
   * Together with setTextPaint this enables the chat helpers; while either is unset or the width
   * is 0, chat lines are dropped.
   */
  public void setMaxTextWidth(int maxTextWidth) {
    this.maxTextWidth = maxTextWidth;
  }

  public void setTextPaint(TextPaint textPaint) {
    this.textPaint = textPaint;
  }
}
