package com.ca.dg.util;

import com.alibaba.fastjson.JSON;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.PokerParams;
import com.ca.dg.model.anchor.Commodity;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.netty.NettyConfig;
import com.game.dg.app.AppState;
import com.ca.http.util.HttpRequestManager;

/**
 * Builds the requests sent to the game server. Every request is a PublicBean whose cmd is the
 * command the server answers with; sub-requests go in type, ids in tableId/mid, payloads in
 * object, list and dList.
 */
public class ProtoMessages {

    public static PublicBean.Builder createBuilder(int cmd) {
        return PublicBean.newBuilder().setCmd(cmd);
    }

    /** Member init: the first message on a new connection, carrying the login token. Reply 10086. */
    public static PublicBean buildPing(int type) {
        String token = AppState.getToken();
        return createBuilder(10086).setType(type).setToken(token == null ? "" : token).build();
    }

    /** Keep-alive, answered with cmd 99. */
    public static PublicBean buildKeepAlive() {
        return createBuilder(99).build();
    }

    /** Anchor lobby. */
    public static PublicBean buildRefresh5011() {
        return createBuilder(5011).build();
    }

    /** Leave the anchor room. */
    public static PublicBean buildRefresh5003() {
        return createBuilder(5003).build();
    }

    /** Anchor rank of the day. */
    public static PublicBean buildRefresh5019() {
        return createBuilder(5019).build();
    }

    /** Table lobby of the given type, answered with cmd 2 and its tables. */
    public static PublicBean buildLobbyEnter(int lobbyType) {
        return createBuilder(2).setType(lobbyType).build();
    }

    /** Puzzle captcha data: cmd 42 type 1. */
    public static PublicBean buildCaptchaRefresh() {
        return createBuilder(42).setType(1).build();
    }

    /** Puzzle captcha answer: cmd 42 type 2 with the dragged position. */
    public static PublicBean buildPosition(int x, int y) {
        return createBuilder(42).setType(2).addDList(x).addDList(y).build();
    }

    /** Online player count of the lobby: cmd 205. */
    public static PublicBean buildLogout() {
        return createBuilder(205).build();
    }

    /** Balance: cmd 9. */
    public static PublicBean buildSessionRequest() {
        return createBuilder(9).build();
    }

    /** Join a table: cmd 105, answered with the table snapshot. */
    public static PublicBean buildTableJoin(int tableId, int mode) {
        return createBuilder(105).setTableId(tableId).setType(mode).build();
    }

    /** Video address of a table or anchor on a line: cmd 29. */
    public static PublicBean buildVideoUrl(int line, int tableId) {
        return createBuilder(29).setType(line).setTableId(tableId).build();
    }

    /** Bet of the round gameNo at the limit line: cmd 6, the bet areas as JSON. */
    public static PublicBean buildBet(int tableId, String gameNo, int limitLine, BetInfo betInfo) {
        return createBuilder(6).setTableId(tableId).setGameNo(gameNo).setType(limitLine)
                .setObject(JSON.toJSONString(betInfo)).build();
    }

    /** Insurance bet of a round: cmd 6 with the round number in seat. */
    public static PublicBean buildBetConfirm(int tableId, String gameNo, int roundNo, BetInfoBjl betInfo) {
        return createBuilder(6).setTableId(tableId).setGameNo(gameNo).setSeat(roundNo)
                .setObject(JSON.toJSONString(betInfo)).build();
    }

    /** Chips laid on the table (area -> chip -> count): cmd 28. */
    public static PublicBean createBetInfo(int tableId, String chipJson) {
        return createBuilder(28).setTableId(tableId).setObject(chipJson).build();
    }

    /** Cards dealt so far in the shoe of a round: cmd 34. */
    public static PublicBean buildObjectRequest(int tableId, String gameNo) {
        return createBuilder(34).setTableId(tableId).setGameNo(gameNo).build();
    }

    public static PublicBean buildMissionQuery(int tableId, String gameNo) {
        return buildObjectRequest(tableId, gameNo);
    }

    /** Task list: cmd 34 with type 301 and the task kind in seat. */
    public static PublicBean buildMissionQuery(int type, int kind) {
        return createBuilder(34).setType(type).setSeat(kind).build();
    }

    /** Claim the reward of a task: cmd 34 type 303. */
    public static PublicBean buildUserQuery(int taskId) {
        return createBuilder(34).setType(303).setObject(String.valueOf(taskId)).build();
    }

    /** Players at a table: cmd 35. */
    public static PublicBean buildTableClose(int tableId) {
        return createBuilder(35).setTableId(tableId).build();
    }

    /** Grab a red packet: cmd 7. */
    public static PublicBean buildGameResult(int type, String cashGiftId) {
        return createBuilder(7).setType(type).setObject(cashGiftId).build();
    }

    public static PublicBean buildShoeNumber(int type, String cashGiftId) {
        return buildGameResult(type, cashGiftId);
    }

    /** One card of a virtual shoe: cmd 41 type 1. */
    public static PublicBean buildShoeNumber(int bootIndex, int indexInBoot) {
        return createBuilder(41).setType(1).setTableId(bootIndex).setSeat(indexInBoot).build();
    }

    /** The 52 cards around a card of a virtual shoe: cmd 41 type 2. */
    public static PublicBean buildShoeInfo(int tableId, int indexInBoot) {
        return createBuilder(41).setType(2).setTableId(tableId).setSeat(indexInBoot).build();
    }

    /** Every card of a virtual shoe: cmd 41 type 3. */
    public static PublicBean buildShoeClear(int tableId) {
        return createBuilder(41).setType(3).setTableId(tableId).build();
    }

    /** Tip to the dealer: cmd 7. */
    public static PublicBean buildRedPacket(int tableId, int type, double amount) {
        return createBuilder(7).setTableId(tableId).setType(type).addDList(amount).build();
    }

    /** Gift to the dealer of a table: cmd 7 type 2. */
    public static PublicBean createDealerGift(Commodity commodity, long dealerId, int tableId) {
        return createBuilder(7).setType(2).setTableId(tableId).setMid(dealerId)
                .setObject(JSON.toJSONString(commodity)).build();
    }

    /** Gift to an anchor: cmd 5005. */
    public static PublicBean createAnchorGift(int commodityId, int anchorId) {
        return createBuilder(5005).setMid(anchorId).setObject(String.valueOf(commodityId)).build();
    }

    /** Change nickname (1) or head image (2): cmd 16. */
    public static PublicBean buildStatus(int type, String value) {
        return createBuilder(16).setType(type).setObject(value).build();
    }

    /** Bind an account: cmd 36. */
    public static PublicBean buildLoginRequest(int type, String name, String password) {
        return createBuilder(36).setType(type).addList(name).addList(password).build();
    }

    /** Records of a date range: cmd 13 typed. */
    public static PublicBean buildSendMessage(String start, String end, int page, int type, String value) {
        return createBuilder(13).setType(type).addList(start).addList(end)
                .addList(String.valueOf(page)).addList(value).build();
    }

    public static PublicBean buildSendMessageWithCount(String start, String end, int page, int type, String value, int count) {
        return buildSendMessage(start, end, page, type, value).toBuilder().addList(String.valueOf(count)).build();
    }

    /** Join an anchor room: cmd 5002. */
    public static PublicBean buildBalanceQuery(int anchorId) {
        return createBuilder(5002).setMid(anchorId).build();
    }

    /** Anchor table init: cmd 39. */
    public static PublicBean buildSeatRelease(int tableId) {
        return createBuilder(39).setTableId(tableId).build();
    }

    /** Players in an anchor room: cmd 5022. */
    public static PublicBean buildTableQuery(int roomId) {
        return createBuilder(5022).setMid(roomId).build();
    }

    /** Follow or unfollow an anchor: cmd 5015. */
    public static PublicBean buildRecordQuery(int anchorId) {
        return createBuilder(5015).setMid(anchorId).build();
    }

    /** Chat in an anchor room: cmd 5006. */
    public static PublicBean buildBroadcastMessage(String message) {
        return createBuilder(5006).setObject(message).build();
    }

    /** Squeeze of a card: cmd 109 with [card, flipped, rotation, params JSON]. */
    public static PublicBean buildResponse(int tableId, int card, boolean flipped, float rotation, PokerParams params) {
        return createBuilder(109).setTableId(tableId).addList(String.valueOf(card)).addList(String.valueOf(flipped))
                .addList(String.valueOf(rotation)).addList(JSON.toJSONString(params)).build();
    }

    /** Auto-bet report of a date range: cmd 13 type 8. */
    public static PublicBean buildNotice(String start, String end, int page, String dateType) {
        return buildSendMessage(start, end, page, 8, dateType);
    }

    /** Auto-bet records of a date range: cmd 13 type 9. */
    public static PublicBean buildTableTransfer(String start, String end, int page, String dateType) {
        return buildSendMessage(start, end, page, 9, dateType);
    }

    /** Auto-bet settings: cmd 50 type 3 with the settings JSON. */
    public static PublicBean buildNoticeObject(String json) {
        return createBuilder(50).setType(3).setObject(json).build();
    }

    /** Auto-bet start: cmd 50 type 1. */
    public static PublicBean buildSyncInit() {
        return createBuilder(50).setType(1).build();
    }

    /** Auto-bet stop: cmd 50 type 2. */
    public static PublicBean buildSyncStop() {
        return createBuilder(50).setType(2).build();
    }

    /** Auto-bet statistics: cmd 50 type 4. */
    public static PublicBean buildGoodBetStatisticsRequest() {
        return createBuilder(50).setType(4).build();
    }

    /** Token login over HTTP, run off the main thread; returns the login JSON, or null on failure. */
    public static String saveIp(String token) {
        return HttpRequestManager.getSync(NettyConfig.baseUrl + NettyConfig.clientType + "?token=" + token);
    }
}
