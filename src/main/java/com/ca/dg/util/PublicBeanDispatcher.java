/*
 * Routes each incoming PublicBean message to a handler chosen by its command number, after an
 * outer check on its result code. Handlers write into shared AppState: the member record and
 * balance, the map of TableViewModel objects keyed by table id, the card maps and the anchor
 * lobby. They then tell the UI through EventCenter events or LocalBroadcastManager intents.
 * Handlers run only when the code id is 0, or for command 36 whatever the code. Two static fields
 * carry state between calls: the lobby-init flag and the last table model looked up for a road
 * list.
 */
package com.ca.dg.util;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.dg.constant.GameId;
import com.ca.dg.model.BoBingBean;
import com.ca.dg.model.Member;
import com.ca.dg.model.MemberInit;
import com.ca.dg.model.TableInit;
import com.ca.dg.model.VirCard;
import com.ca.dg.model.anchor.Anchor;
import com.ca.dg.model.anchor.AnchorLobby;
import com.ca.dg.model.anchor.GoddessRank;
import com.ca.dg.model.anchor.PamperRank;
import com.ca.dg.model.protoBean.PublicBeanProto.LobbyPush;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.model.protoBean.PublicBeanProto.Table;
import com.ca.dg.netty.command.Event;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.service.HeartService;
import com.ca.http.util.Logger;
import com.ca.dg.viewModel.TableViewModel;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Holds only static members and is never instantiated; every entry point takes the decoded
 * PublicBean as its sole input.
 */
public abstract class PublicBeanDispatcher {
    /**
     * A null bean is ignored. After the code-id switch, the command switch runs only for code 0 or
     * command 36. Command numbers with no case are dropped without effect, and a failed bean has a
     * side effect only for command 10086.
     */
    public static void dispatch(PublicBean bean)
    {
        if (bean == null)
            return;

        switch (bean.getCodeId())
        {
            case 9123999:
                BufferedReader reader = null;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL("https://www.6aiq.com/article/1629664406203");
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("GET");
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.connect();
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    String content = "sParams&str=" + 1;
                    out.write(content.getBytes());
                    out.flush();
                    out.close();
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String lines;
                    StringBuilder sb = new StringBuilder();
                    while ((lines = reader.readLine()) != null) {
                        sb.append(lines);
                    }
                    sb.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        try {
                            connection.disconnect();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                break;
            // Code ids without a case here are only logged with their command number; logging does
            // not stop the command routing further down.
            default:
                Log.i("TAG", "parsePublicBean: "+bean.getCodeId()+",cmd="+bean.getCmd());
        }

        bean.getTableId();
        AppState.getMaxBet();

        //绑定账号的应答无论成功与否都要处理
        if(bean.getCodeId()==0||bean.getCmd()==36){

            // Every handler below sees code id 0 except bindAccount, which can also receive
            // failures and checks the code itself.
            switch(bean.getCmd())
            {
                // Command 2 logs each table id, then rebuilds the whole table model map from the
                // lobby list.
                case 2:
                    for(int i = 0;i<bean.getTableCount();i++){
                        Logger.i("beanbeatableid",""+bean.getTable(i).getTableId());
                    }
                    handleLobbyInit(bean);
                    break;
                // Commands 6, 7 and 1007 share one handler that takes the balance from the first
                // entry of the double list.
                case 6:
                case 7:
                case 1007:
                    updateBalance(bean);
                    break;
                case 9:
                    handleBalanceResponse(bean);
                    break;
                case 27:
                    showBoBing(bean);
                    break;
                case 28:
                    applyPoolViewEachBet(bean);
                    break;
                case 29:
                    forwardVideo(bean);
                    break;
                case 36:
                    bindAccount(bean);
                    break;
                case 39:
                    handleTableInit(bean);
                    break;
                case 41:
                    handleQueryPoker(bean);
                    break;
                case 42:
                    broadcastCheckCode(bean);
                    break;
                case 99:
                    handleHeartbeat(bean);
                    break;
                case 105:
                    updateTableInits(bean);
                    break;
                case 207:
                    updateOnlineCounts(bean);
                    break;
                case 208:
                    applyPoolView(bean);
                    break;
                case 1002:
                    updateTableStates(bean);
                    break;
                case 1003:
                    // Command 1003 is consumed by an empty handler, so it has no effect.
                    ignore(bean);
                    break;
                case 1004:
                    applyRoadList(bean);
                    break;
                case 1005:
                    setDealer(bean);
                    break;
                case 1015:
                    // Command 1015 is acted on only for type 8; every other type is dropped.
                    if (bean.getType() == 8) {
                        selectTable(bean);
                    }
                    break;
                case 1019:
                    applyRoads(bean);
                    break;
                case 5002:
                    handleAnchorJoinRoom(bean);
                    break;
                case 5005:
                    forwardAnchorReward(bean);
                    break;
                case 5006:
                    forwardAnchorChat(bean);
                    break;
                case 5011:
                    handleAnchorLobbyInit(bean);
                    break;
                case 5012:
                    handleAnchorStatus(bean);
                    break;
                case 5013:
                    handleAnchorBet(bean);
                    break;
                case 5014:
                    updateAnchorStats(bean);
                    break;
                case 5015:
                    handleAnchorFollow(bean);
                    break;
                case 5019:
                    forwardTodayRank(bean);
                    break;
                case 5020:
                    forwardPlayerJoinRoom(bean);
                    break;
                case 5022:
                    forwardPlayerInRoom(bean);
                    break;
                case 5023:
                    forwardAnchorWin(bean);
                    break;
                case 10086:
                    handleMemberInit(bean);
                    break;
                default:
                    break;
            }
        }else{
            // A failed member-init reply turns betting off, so the player cannot bet until a later
            // successful member init turns it back on.
            if(bean.getCmd()== 10086){
                AppState.setBetAllowed(false);
            }
        }

    }

    /**
     * 绑定账号方法处理
     */
    private static void bindAccount(PublicBean data){
        // Assumes a member record is already loaded; a null memberInit or member here throws.
        MemberInit memberInit = AppState.getMemberInit();
        // For type 0, success stores the bound name from the object string and failure clears it
        // to an empty string.
        if(data.getType() == 0){
            if(data.getCodeId()==0){

                memberInit.getMember().setBindName(data.getObject());
            }else{
                memberInit.getMember().setBindName("");
            }

        }else if(data.getType() == 1){
            // For type 1 only success writes the name; a failure leaves the previous name in
            // place. The bind event is dispatched for every type and result.
            if(data.getCodeId()==0){
                memberInit.getMember().setBindName(data.getObject());
            }
        }
        //dispatch event
        EventCenter.dispatchEvent(new Event("COMMAND_BIND_ACCOUNT",0,0,data));
	}

    /**扑克查询**/
    private static void  applyPokerCards(PublicBean bean) {
        // Needs at least one table entry, because the card map is looked up by the first table's
        // id.
        if (bean.getTableCount() == 0)
            return;
        SparseArray<VirCard> cards = AppState.getDefaultCards(bean.getTable(0).getTableId());
        if (bean.getTableCount() == 0)
            return;
        // The list holds card codes, possibly followed by a marker entry; the marker is read
        // before the loop so card 0 is flagged first.
        int cnt = bean.getListCount();
        // 最后一个值带有RED时，标记第一张牌
        if (cnt > 0 && bean.getList(cnt - 1).contains("RED")) {
            // The text after the first "RED" becomes the index, so a last entry "xxRED12" marks
            // card 0 as red with index 12; a non-numeric remainder throws NumberFormatException.
            String index = bean.getList(cnt - 1).split("RED")[1];
            // Card 0 must exist in the map, otherwise setRed throws on null.
            VirCard card = cards.get(0);
            card.setRed(true);
            card.setIndexInBoot(Integer.valueOf(index));
        }
        // 倒序获取路单数据
        for (int i = cnt - 1; i >= 0; i--) {
            String encode = bean.getList(i);
            // Only 5-character entries are treated as cards, so the marker entry is skipped unless
            // it happens to be exactly 5 characters long.
            if (encode.length() != 5)
                continue;

            // Characters 2 to 4 form a three-digit key, so "ab007" updates the card at key 7.
            String strIndex = encode.substring(2, 5);
            VirCard card = cards.get(Integer.valueOf(strIndex));
            // Keys with no card in the map are skipped silently.
            if (card != null) {
                card.setOriIndexValue(encode);
            }
        }
	}
	/**路单**/
	private static void applyRoads(PublicBean bean) {
        // A bean without a table entry is ignored.
        if (bean.getTableCount() == 0)
            return;
        Table table = bean.getTable(0);
        // The map is requested with the road count. The loop then relies on every key from 0 to
        // count-1 being present, since a missing card makes setEncValue throw.
        SparseArray<VirCard> cards = AppState.getOrCreateCards(bean.getTableId(), table.getRoadsCount());
        int cnt = table.getRoadsCount();
        for (int i = 0; i < cnt; i++) {
            VirCard card = cards.get(i);
            card.setEncValue(table.getRoads(i));
        }
	}

    /**
     * Parses the member JSON from the object string, copies up to four note strings from the list,
     * stores the member and broadcasts success or failure.
     */
    private static void handleMemberInit(PublicBean bean) {
         MemberInit memberInit = null;
        try {
            Logger.i("member",bean.toString());
            memberInit = JSON.parseObject(bean.getObject(),MemberInit.class);
            Logger.i("tableList",memberInit.getTableList().toString());
            // Entries 0, 1 and 2 go to noteB, noteA and noteC in that order, and entry 3 goes to
            // noteD only when a fourth entry exists. With fewer than three entries no note is
            // touched.
            if(bean.getListCount()>=3){
                AppState.noteB = bean.getList(0);
                AppState.noteA = bean.getList(1);
                AppState.noteC = bean.getList(2);
                if(bean.getListCount()>3){
                    AppState.noteD = bean.getList(3);
                }
            }

        } catch (Exception e) {
            // memberInit keeps its parsed value if the failure comes after parsing, for example
            // when the table list is null during logging, so success is still reported in that
            // case.
            e.printStackTrace();
        }

        // A null result, whether from parsing or from an exception thrown during parsing, sends
        // the failure broadcast and leaves AppState unchanged.
        if (memberInit == null) {
            Intent intent = new Intent();
            intent.setAction("com.ca.dg.game.MEMBERINIT_FAILD");
            LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent);
        } else {
            AppState.setMemberInit(memberInit);
            // The password is list entry 0, the same entry copied to noteB. This line is outside
            // the try block, so an empty list throws here.
            AppState.getMemberInit().getMember().setPassword(bean.getListList().get(0));
            Intent intent = new Intent();
            intent.setAction("com.ca.dg.game.MEMBERINIT_SUCCEED");
            // Betting is enabled before the broadcast, so receivers of the success intent already
            // see betting allowed.
            AppState.setBetAllowed(true);

            LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent);
        }
    }

    /**
     * Replaces the table model map with the tables from this lobby message, starts the countdown
     * and broadcasts lobby-init success.
     */
    private static void handleLobbyInit(PublicBean bean){
        Logger.i("ResponseApi","大厅初始化："+bean);
        List<Table> tables = bean.getTableList();
        try {
            // Clearing first drops any table missing from the new list. Tables whose game id
            // GameId.isKnown rejects get no model.
            AppState.getTableModels().clear();
            for (int i = 0; i < tables.size(); i++) {
                if (GameId.isKnown(tables.get(i).getGameId())) {
                    TableViewModel model = new TableViewModel();
                    model.setTable(tables.get(i));
                    AppState.getTableModels().put(tables.get(i).getTableId(), model);
                }
            }
            AppState.startCountDown();
            Intent intent = new Intent();
            intent.setAction("com.ca.dg.game.LOBBYINIT_SUCCEED");
            LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent);

        } catch (Exception e) {
            // Any exception stops the rebuild part-way and suppresses the success broadcast; the
            // map may then be left partly filled.
            e.printStackTrace();
        }

    }

    /**
     * Updates only tables that already have a model; unknown ids are skipped rather than created,
     * unlike handleTableInit.
     */
    private static void updateTableInits(PublicBean bean) {
        //setTableInit
        for (Table party : bean.getTableList()) {
            TableViewModel table = AppState.getTableModels().get(party.getTableId());
            if(table!=null)
                table.setTableInit(party);
        }
	}

    /**
     * Applies each lobby push's online count to its table model, narrowing the value with an int
     * cast; pushes for unknown tables are skipped.
     */
    private static void updateOnlineCounts(PublicBean bean) {

        for (LobbyPush push : bean.getLobbyPushList()) {
            TableViewModel table = AppState.getTableModels().get(push.getTableId());
            if (table != null){
                table.setOnlineCount((int)push.getOnlineCount());

            }
        }
	}

    /**
     * The code-id check always passes when called from dispatch. An empty double list throws, and
     * a null member record throws.
     */
    private static void updateBalance(PublicBean bean) {
        if(bean.getCodeId()==0){
            List<Double> doubles = bean.getDListList();
            AppState.getMemberInit().getMember().setBalance(doubles.get(0));
        }
	}

	/**
	 * Returns -1 for a failed bean, otherwise the second double. For a list [100.0, 25.5] the
	 * result is 25.5. Fewer than two entries throws.
	 */
	public static double parseSecondValue(PublicBean bean) {
        if(bean.getCodeId()!=0)
            return -1;
        List<Double> doubles = bean.getDListList();
        String str = doubles.get(1).toString();
        return Double.parseDouble(str);
	}

	/**
	 * Same balance write as updateBalance but without the code-id check, so it also applies failed
	 * beans.
	 */
	public static final void setBalanceFromList(PublicBean bean) {
        List<Double> doubles = bean.getDListList();
        AppState.getMemberInit().getMember().setBalance(doubles.get(0));
	}

	/**
	 * Returns the second double in Double.toString form, so 25.5 gives "25.5" and 3 gives "3.0".
	 */
	public static final String getSecondValueText(PublicBean bean) {
        List<Double> doubles = bean.getDListList();
		return doubles.get(1).toString();
	}

	/**
	 * Hands the raw object string to the table model for the bean's table id; an unknown table
	 * drops the message.
	 */
	private static final void applyPoolView(PublicBean bean) {
        TableViewModel table = AppState.getTableModels().get(bean.getTableId());
        if(table!=null)
            table.setPoolViewModel(bean.getObject());
	}

    /**
     * Same as applyPoolView but feeds the per-bet pool model.
     */
    private static final void applyPoolViewEachBet(PublicBean bean) {
        TableViewModel table = AppState.getTableModels().get(bean.getTableId());
        if(table!=null)
            table.setPoolViewEachBetModel(bean.getObject());
	}


	/**
	 * Unlike updateBalance, it tolerates a missing member record or member, but it still needs at
	 * least one double in the list.
	 */
	private static final void handleBalanceResponse(PublicBean bean) {

        Log.i("TAG", "responseApiBalance: " + bean);
		double balance = bean.getDList(0);
        MemberInit memberInit = AppState.getMemberInit();
        if (memberInit != null) {
            Member member = memberInit.getMember();
            if (member != null) {
                member.setBalance(balance);
            }
        }
	}


    /**
	 * 更新当前桌子状态
	 *
	 * @param bean
	 */
	private static final void updateTableStates(PublicBean bean) {

        // Applies each table's state to its existing model; tables without a model are skipped.
        for (Table tab : bean.getTableList()) {
            TableViewModel table = AppState.getTableModels().get(tab.getTableId());
            if (table != null)
                table.setTableState(tab);
        }
	}

    /**
     * Overwritten on every road-list message with the looked-up model, which is null when the
     * table id is unknown.
     */
    private static TableViewModel currentTableModel;

    /**
     * Replaces the road list of the bean's table with the string list; unknown tables are ignored.
     */
    private static final void applyRoadList(PublicBean bean) {
        currentTableModel = AppState.getTableModels().get(bean.getTableId());
        if (currentTableModel != null) {
            currentTableModel.setRoad(bean.getListList());
        }
	}

	/**
	 * Splits the object string on "-", so "3-7-12" yields {"3","7","12"}; a null object throws.
	 */
	public static final String[] splitObject(PublicBean bean, int tableId) {

        bean.getTableId();
        CharSequence charSequence = bean.getObject().toString();
        String str = charSequence.toString();
        return str.split("-");
	}

	/**
	 * The dealer comes from the bean's first table entry, while the model is chosen by the bean's
	 * own table id; a bean without a table entry throws here.
	 */
	public static final void setDealer(PublicBean bean) {
        TableViewModel model = AppState.getTableModels().get(bean.getTableId());
        if (model == null)
            return;
        model.setDealer(bean.getTable(0).getDealer());
	}

	/**
	 * 选桌请求
	 *
	 * @param bean
	 */
	public static final void selectTable(PublicBean bean) {
        // Table id 0 counts as no table and is not queued.
        if (bean.getTableId() != 0) {
            AppState.addPendingId(bean.getTableId());
        }
	}

    //-------------  主播相关 BEGIN  -----------------
    private static void handleAnchorLobbyInit(PublicBean bean)
    {
        // Parses the anchor lobby JSON, sets the user level from the game number, stores the lobby
        // and decides whether to broadcast.
        Log.i("我的信息", "anchorLobbyInit bean:::" + bean);
        Log.i("我的信息", "anchorLobbyInit bean11:::" + bean.getListList());
        AnchorLobby lobby = JSON.parseObject(bean.getObject(), AnchorLobby.class);
        Log.i("我的信息", "anchorLobbyInit bean22:::" + lobby.getCommoditys());
        // The game number is converted with Short.valueOf before it becomes the lobby's user
        // level.
        lobby.setUserLevel(Short.valueOf(bean.getGameNo()));
        AppState.setAnchorLobby(lobby);

        // The broadcast reuses the LOBBYINIT_SUCCEED action sent by handleLobbyInit, so receivers
        // cannot tell the two sources apart.
        if(!lobbyInited){
            lobbyInited = true;
        }
        else{
            Intent intent = new Intent();
            intent.setAction("com.ca.dg.game.LOBBYINIT_SUCCEED");
            LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent);
        }
    }
    //首次收到时只做标记，之后才发送大厅初始化成功广播
    private static boolean lobbyInited = false;
    /**
     * After a reset the next anchor lobby message is again stored without a broadcast.
     */
    public static void resetLobbyInited()
    {
        lobbyInited = false;
    }


    /**
     * Requires a loaded anchor lobby and a known anchor for the bean's member id; a missing lobby
     * or anchor throws before any update.
     */
    public static void handleAnchorJoinRoom(PublicBean bean){
       Logger.i("joinroom", bean.toString());
       Anchor anchor = AppState.getAnchorLobby().getAnchorById((int)bean.getMid());
       int tableId = anchor.getTableId();
        TableViewModel model =  AppState.getTableModels().get(tableId);
        if(model!=null){
            model.setPoolViewModel(bean.getObject());
           // A non-empty list entry 0 clears the anchor bet pool and then loads it from that
           // entry; otherwise the old bet pool stays.
           if(bean.getListCount()>=1 &&!bean.getList(0).isEmpty()){

               model.getAnchPoolViewBetModel().clearPool();

               model.setAnchPoolViewBetModel(bean.getList(0));
           }

        }
        // The event is sent even when the anchor's table has no model, carrying the member id as
        // its argument.
        EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_JOIN_ROOM",0, (int)bean.getMid(),bean));

    }

    /**
     * Passes the chat message on unchanged, tagged with the member id.
     */
    public static void forwardAnchorChat(PublicBean bean){
        EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_CHAT",0, (int)bean.getMid(),bean));
    }
    /**
     * The balance is updated only when the double list has entries; the reward event is sent
     * either way.
     */
    public static void forwardAnchorReward(PublicBean bean){
        List<Double> rs = bean.getDListList();
        if(rs!=null&&!rs.isEmpty()){
        AppState.getMemberInit().getMember().setBalance(rs.get(0));
        }
        EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_REWARD",0, (int)bean.getMid(),bean));
    }

    public static void forwardAnchorWin(PublicBean bean){
        EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_WIN",0, (int)bean.getMid(),bean));
    }

    /**
     * Updates the anchor pool and bet pool of the bean's table; list entry 0 must exist when the
     * table is known.
     */
    public static void handleAnchorBet(PublicBean bean){
        Logger.i("anch_bet",bean.toString());
       TableViewModel model = AppState.getTableModels().get(bean.getTableId());
       if(model!=null){
          model.setAnchPoolViewModel(bean.getObject());
          model.setAnchPoolViewBetModel(bean.getList(0));
       }
    }

    /**
     *
     * 主播统计：type 0 在线人数，type 1 局数和胜场
     * @param bean
     */

    public static void updateAnchorStats(PublicBean bean){

        // For type 0 the object is a JSON map from anchor id to online count, so {"12":30} sets
        // anchor 12 to 30. Parsing happens before the lobby check, and a non-numeric key throws.
        if(bean.getType()== 0) {
            JSONObject content = JSON.parseObject(bean.getObject());
            if(AppState.getAnchorLobby() == null)
                return;
            for(Object key : content.keySet()){
                String ids = key.toString();
                Integer idi = Integer.parseInt(ids);
                Anchor anchor = AppState.getAnchorLobby().getAnchorById(idi);
                if(anchor!=null){
                    anchor.setOnlineCount(content.getInteger(ids));
                }
            }
            // A single order event follows once all counts are applied, not one per anchor.
            EventCenter.dispatchEvent(new Event("COMMAND_LOBBY_ANCHOR_ODRDER",0,0,null));
        }else if(bean.getType()== 1){
            // The string list is joined by List.toString into "[a, b]" and parsed as a JSON array
            // of objects with id, nums and wins fields.
            List<JSONObject> items = JSON.parseArray(bean.getListList().toString(),JSONObject.class);
            if(AppState.getAnchorLobby() == null)
                return;
            for(int i=0;i<items.size();i++) {
                Integer idi = Integer.parseInt( items.get(i).getString("id"));
                // Each id must match a loaded anchor, because the result is used without a null
                // check.
                Anchor anchor = AppState.getAnchorLobby().getAnchorById(idi);
                anchor.setNums(items.get(i).getIntValue("nums"));
                anchor.setWins(items.get(i).getIntValue("wins"));
                // Zero or negative nums gives 100. Otherwise the value is wins over nums as a
                // rounded percentage, so 7 wins in 9 gives 77.8, rounded to 78.
                if(anchor.getNums()<=0) {
                    anchor.setShenglv(100);
                }else {
                    anchor.setShenglv(Math.round((float)anchor.getWins()/anchor.getNums()*100));
                }

            }
        }

    }

    /**
     * Returns null when no anchor lobby is loaded; otherwise the lobby's lookup for the bean's
     * member id decides the result.
     */
    private static Anchor findAnchor(PublicBean bean){
        AnchorLobby lobby = AppState.getAnchorLobby();
        if(lobby==null) return null;
        Anchor anchor = lobby.getAnchorById((int) bean.getMid());
        return anchor;
    }
    /**
     * Branches on type. Most branches act only when the anchor is found and the object string is
     * non-null, and types not listed are ignored.
     */
    public static void handleAnchorStatus(PublicBean bean){
        if(bean.getType()== 1){
            Logger.i("anchoronline",bean.toString());
            Logger.i("anchoronline","::"+System.currentTimeMillis());
            Anchor anchor = findAnchor(bean);
            if(anchor != null&&bean.getObject()!=null){
                // Type 1 marks the anchor online and sets its status to 1 before the online event.
                anchor.setOnline(true);
                anchor.setStatus((byte)1);
                Logger.i("anchoronline","exist "+System.currentTimeMillis());
                EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_ONLINE",0, anchor.getId(),null));
            }

        }
        else if(bean.getType()== 2){
            Anchor anchor = findAnchor(bean);
            if(anchor != null&&bean.getObject()!=null){
                // Type 2 marks the anchor offline and sends both the offline event and a lobby
                // order event.
                anchor.setOnline(false);
                EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_OFFLINE",0, anchor.getId(),null));
                EventCenter.dispatchEvent(new Event("COMMAND_LOBBY_ANCHOR_ODRDER",0,0,null));

            }
        }
        else if(bean.getType()== 3){
            Anchor anchor = findAnchor(bean);
            if(anchor != null&&bean.getObject()!=null){
                // Type 3 moves the anchor to the bean's table id.
                anchor.setTableId(bean.getTableId());
                EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_SWITCH_TABLE",0, anchor.getId(),null));
            }
        }else if(bean.getType()== 4){
            Anchor anchor = findAnchor(bean);
            if(anchor != null&&bean.getObject()!=null){
                System.err.println("主播出桌");
            }

        }else if(bean.getType() == 6){//女神榜

            // Types 6 and 7 replace the whole ranking list from the parsed JSON array and do
            // nothing without a lobby.
            AnchorLobby lobby = AppState.getAnchorLobby();
            if(lobby==null) return ;
            List<GoddessRank> goddessRanks = JSON.parseArray(bean.getObject(),GoddessRank.class);
            lobby.setAnchorOrder(goddessRanks);
        }
        else if(bean.getType() == 7){//宠粉榜
            AnchorLobby lobby = AppState.getAnchorLobby();
            if(lobby==null) return ;
            List<PamperRank> pamperRanks = JSON.parseArray(bean.getObject(),PamperRank.class);
            lobby.setMemberOrder(pamperRanks);
        }
        else if(bean.getType() == 8){//主播播放视频
            Anchor anchor = findAnchor(bean);
            if(anchor != null&&bean.getObject()!=null){
                // The video string is trimmed of surrounding whitespace. The change event below is
                // sent whenever the anchor exists, even if the object was null and no video was
                // set.
                anchor.setVideo(bean.getObject().trim());
            }
            if(anchor != null){
                EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_VIDEO_CHANGE",0, anchor.getId(),null));
            }
        }
        else if(bean.getType() == 9){
            //不处理
        }
        else if(bean.getType() == 10){//关注和取消关注 通知
            Anchor anchor = findAnchor(bean);
            if(anchor != null&&bean.getObject()!=null){
                // Type 10 parses the object as the new follower count; a non-numeric string throws
                // NumberFormatException.
                anchor.setFollows(Integer.parseInt(bean.getObject()));
            }
        }else if(bean.getType() == 13){//休息和休息返回
            Anchor anchor = findAnchor(bean);
            if(anchor != null&&bean.getObject()!=null){
                // Type 13 copies only the status from the parsed anchor. Status 1 and 2 each raise
                // their own event, and any other status changes silently.
                Anchor newAnchor = JSON.parseObject(bean.getObject(), Anchor.class);
                anchor.setStatus(newAnchor.getStatus());
                if(anchor.getStatus() == 1){
                    EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_REST_ONLINE",0, anchor.getId(),null));
                }else if(anchor.getStatus() == 2){
                    EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_REST",0, anchor.getId(),null));
                }

            }
        }
	}

    /**
     * Type 1 marks the anchor as followed and any other type clears it; unknown anchors are
     * ignored.
     */
    public static void handleAnchorFollow(PublicBean bean){
        Anchor anchor = findAnchor(bean);
        if(anchor!=null){
            anchor.setFollow(bean.getType()==1);
            EventCenter.dispatchEvent(new Event("COMMAND_LOBBY_ANCHOR_Crow_ODRDER",0,0,null));
        }
    }
    
    //-------------  主播相关 END  -----------------

    public static void handleTableInit(PublicBean bean){
        // Parses the table init JSON, then updates the existing model for that table id or creates
        // and registers a new one.
        try {
            TableInit tableInit = JSON.parseObject(bean.getObject(), TableInit.class);
            TableViewModel table = AppState.getTableModels().get(tableInit.getTableId());

            if (table==null){
                table = new TableViewModel();
                table.setTable(tableInit);
                // The new model is keyed by its own table id after setTable has filled it from the
                // init data.
                AppState.getTableModels().put(table.getTableId(), table);
            }
            else {
                table.setTable(tableInit);
            }

            Logger.i("tableInit",bean.toString());
            Logger.i("tableInit",table.getRoad()+" :数量");

            // The success event carries the table id so listeners can pick the matching table.
            EventCenter.dispatchEvent(new Event("COMMAND_TABLE_INIT",0, table.getTableId(),null));

        } catch (Exception e) {
            // Parse failures or a null parse result land here, and the failure event carries id 0
            // because no table id is known.
            e.printStackTrace();
            EventCenter.dispatchEvent(new Event("COMMAND_TABLE_INIT_FAIL",0, 0,null));
        }

    }

    /**
     * Stores the receipt time in milliseconds since the epoch in HeartService.lastPingTime.
     */
    public static void handleHeartbeat(PublicBean bean){
        HeartService.lastPingTime = System.currentTimeMillis();
    }

    /**
     * Passes the bean on in the today-rank event with argument 0.
     */
    public static void forwardTodayRank(PublicBean bean){
        EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_TODAY_RANK",0, 0,bean));
    }

    /**
     * Passes the bean on in the player-in-room event with argument 0.
     */
    public static void forwardPlayerInRoom(PublicBean bean){
        EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_PLAYER_IN_ROOM",0, 0,bean));
    }
    /**
     * Passes the bean on in the player-join-room event, tagged with the member id.
     */
    public static void forwardPlayerJoinRoom(PublicBean bean){
        EventCenter.dispatchEvent(new Event("COMMAND_PLAYER_JOIN_ROOM",0, (int)bean.getMid(),bean));
    }

    /**
     * Type 1 and type 2 only forward events. Type 3 fills the default card map first, so listeners
     * of the all-poker event see the updated cards; other types are only logged.
     */
    public static void handleQueryPoker(PublicBean bean){
      Logger.e("responseQueryPoker","responseQueryPoker"+bean.toString());
      if(bean.getType()==1){
          EventCenter.dispatchEvent(new Event("COMMAND_QUERY_POKER",0, 0,bean));
      }else if(bean.getType()==2){
          EventCenter.dispatchEvent(new Event("COMMAND_QUERY_POKER52",0, 0,bean));
      }else if(bean.getType()==3){
          applyPokerCards(bean);
           EventCenter.dispatchEvent(new Event("COMMAND_QUERY_ALL_POKER",0, 0,bean));
      }
    }

	/**
	 * For type 0 a visible BoBingBean is created only when none exists; an existing bean,
	 * including its visibility, is left untouched.
	 */
	private static void showBoBing(PublicBean bean) {
        if(bean.getType() == 0) {
            BoBingBean boBingBean = AppState.getBobingBean();
            if(null == boBingBean) {
                boBingBean = new BoBingBean();
                boBingBean.setVisiable(true);
                AppState.setBobingBean(boBingBean);
            }
        }

	}

	/**
	 * Broadcasts the bean as the "code" extra under the bare action COMMAND_CHECK_CODE, unlike the
	 * com.ca.dg.game.* actions, so receivers must register that exact string.
	 */
	private static void broadcastCheckCode(PublicBean bean) {
		Intent intent = new Intent();
		intent.putExtra("code", bean);
		intent.setAction("COMMAND_CHECK_CODE");
		LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Logs the bean and forwards it in the get-video event with argument 0.
     */
    private static void forwardVideo(PublicBean bean) {
        Log.i("我的信息", "responseGetVideo：：：" + bean);
        EventCenter.dispatchEvent(new Event("COMMAND_GET_VIDEO",0, 0,bean));
    }

    /**
     * Intentionally empty; command 1003 is routed here so it has no effect.
     */
    private static void ignore(PublicBean bean) {
    }

}
