/*
 * Holds the observable state of one game table for data binding: protobuf table messages or a
 * TableInit feed the setters, which store fields and call notifyPropertyChanged so bound views
 * refresh. setTable, setTableInit and setTableState copy message fields. parseLuzi turns road
 * strings into a list of integers, decoded according to the game type looked up from tableId.
 * parseVirIndex and setLastPoker write card positions into the VirCard list that AppState keeps
 * for each table. tableId must be set before the other setters run, because setTableName,
 * parseLuzi, setState and the card logic all read it; setState also sends commands and dispatches
 * sort events when the state moves into or out of 0.
 */
package com.ca.dg.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.ca.dg.BR;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.constant.GameId;
import com.ca.dg.util.GameNameFormatter;
import com.ca.dg.model.Dealer;
import com.ca.dg.model.TableInit;
import com.ca.dg.model.Video;
import com.ca.dg.model.VirCard;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.command.Event;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.observer.CommandObserver;
import com.ca.http.util.Logger;
import com.ca.http.util.StringEncoder;
import com.ca.http.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class TableViewModel extends BaseObservable {
    /**
     * Raw tel strings from the protobuf table, kept by setTable; setTableInit and setTableState
     * read the message's entries directly into card data and leave this field alone.
     */
    private List<String> tel;
    /**
     * The ordinal values put tableId (1) ahead of tableName (2) when fastjson serializes this
     * object.
     */
    @JSONField(ordinal = 2)
    private String tableName;
    @JSONField(ordinal = 1)
    private Integer tableId;
    private Long shoeId;
    private Long playId;
    private String gameNo;
    private int state;
    private int countDown;
    private String result;
    private String poker;
    /**
     * Only grows: setMaxTime ignores smaller values and nothing in this class lowers it.
     */
    private int maxTime;
    private List<String> road;
    private List<String> ext;
    @Bindable
    private Dealer dealer;
    private int onlineCount;
    private int totalAmount;
    private String vipName;
    private String videoUrl;
    @Bindable
    public int getMaxTime() {
        return maxTime;
    }

    /**
     * Keeps the largest countdown seen, since setCountDown passes every value here: with 20 then
     * 15, maxTime stays 20 and no change is notified for the 15.
     */
    public void setMaxTime(int maxTime) {
        if (this.maxTime<maxTime){
            this.maxTime = maxTime;
            notifyPropertyChanged(BR.maxTime);
        }
    }

    /**
     * Goes through the notifying setters, with setTableId first because setTableName, setState and
     * setRoad (via parseLuzi) read tableId for the game type. setRoad parses only a non-empty road
     * list.
     */
    public void setTable(TableInit table){
        setTableId(table.getTableId());
        setPlayId(table.getPlayId());
        setGameNo(table.getGameNo());
        setState(table.getState());
        setCountDown(table.getCountDown());
        setPoker(table.getPoker());
        setRoad(table.getRoads());
        setDealer(table.getDealer());
        setTableName(table.getTableName());
    }

    /**
     * Assigns several fields directly without notification, and uses setters for name, state,
     * countdown and dealer so those raise change events. parseLuzi is called here even for an
     * empty road list, unlike setRoad.
     */
    public void setTable(PublicBeanProto.Table table){
        this.tableId=table.getTableId();
        this.tel=table.getTelList();
        setTableName(table.getTableName());
        this.shoeId=table.getShoeId();
        this.playId=table.getPlayId();
        this.gameNo=table.getGameNo();
        setState(table.getState());
        setCountDown(table.getCountDown());
        this.result=table.getResult();
        this.poker=table.getPoker();
        parseLuzi(table.getRoadsList());
        this.ext=table.getExtList();
        setDealer(table.getDealer());
        this.totalAmount = table.getTotalAmount();
        this.vipName = table.getVipName();
        // playId and shoeId were assigned above without notification; these calls store the same
        // values again so bound views are notified.
        setPlayId(table.getPlayId());
        setShoeId(table.getShoeId());
    }

    /**
     * Card index last decoded by parseVirIndex: 0 means none, otherwise the rank index from
     * VirCard.getIndexIn13 plus a suit offset (S +0, H +13, C +26, D +39).
     */
    private int lastPoker=0;
    /**
     * Position in the table's default VirCard list that setLastPoker writes to; clearVirData
     * resets it to 1.
     */
    private int virIndex;
    /**
     * Refreshes round fields from a protobuf table, then decodes the tel entries: the first goes
     * through parseVirIndex, and a second marks card 0 of the table's default VirCard list as red
     * with a position. "RED12" gives position 12 for any game type; a plain "12" gives 13, but
     * only for BCHN_BULL, BCHN_THREE_FACE or BCHN_THREE_CARD. A second entry that is neither
     * leaves the card untouched.
     */
    public TableViewModel  setTableInit(PublicBeanProto.Table table) {

        this.tableId=table.getTableId();
        setState(table.getState());
        setCountDown(table.getCountDown());
        this.result=table.getResult();
        this.poker=table.getPoker();
        this.gameNo=table.getGameNo();
        setPlayId(table.getPlayId());
        setShoeId(table.getShoeId());
        // Diagnostic log only for the table whose id equals AppState.getMaxBet(); it changes no
        // state.
        if(tableId == AppState.getMaxBet()){
            Logger.i("aaabbb", "aaabbb"+this.state);
        }
        if(table.getTelCount() == 1){
            parseVirIndex(table.getTel(0));
        }else if(table.getTelCount() == 2){
            parseVirIndex(table.getTel(0));
            String tel = table.getTel(1);
            // Only the text after the first three characters is parsed, so "RED7" sets position 7;
            // Integer.valueOf throws NumberFormatException if that rest is not a number.
            if(tel.contains("RED")){
                tel  = tel.substring(3);
                // AppState.getDefaultCards(tableId) must already hold at least one card, or get(0)
                // throws.
                VirCard virCard=  AppState.getDefaultCards(tableId).get(0);
                virCard.setRed(true);
                virCard.setIndexInBoot(Integer.valueOf(tel));
            }else {
                if(Utils.isNumeric(tel)){
                    if(ErrorCode.getGameType(tableId) == GameId.BCHN_BULL || ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_FACE || ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_CARD){
                        VirCard virCard=  AppState.getDefaultCards(tableId).get(0);
                        virCard.setRed(true);
                        // The plain-number form ends one higher than the RED form: "7" becomes
                        // position 8.
                        virCard.setIndexInBoot(Integer.valueOf(tel)+1);
                    }
                }else {
                    return this;
                }

            }
        }
        return this;
    }

    /**
     * Unlike setTableInit, every field here goes through a setter, so each change is notified.
     * tableId is not touched, so an earlier setTable or setTableInit must have set it. setExt
     * ignores an empty list, and setVipName dispatches its event only when the name differs.
     */
    public TableViewModel setTableState(PublicBeanProto.Table table) {
        setState(table.getState());
        setCountDown(table.getCountDown());
        setResult(table.getResult());
        setExt(table.getExtList());
        setGameNo(table.getGameNo());
        setPoker(table.getPoker());
        setPlayId(table.getPlayId());
        setShoeId(table.getShoeId());

        setVipName(table.getVipName());
        if(tableId == AppState.getMaxBet()){
            Logger.i("aaabbb", "aaabbb"+this.state);
        }
        // Same tel handling as setTableInit: the plain-number branch is taken by type 43 or
        // 44/45 only after a numeric check.
        if(table.getTelCount() == 1){
            parseVirIndex(table.getTel(0));
            if(tableId == AppState.getMaxBet()){
                Logger.i("aaabbb", "aaabbb"+this.state);
            }
        }else if(table.getTelCount() == 2){
            parseVirIndex(table.getTel(0));
            String tel = table.getTel(1);
            if(tel.contains("RED")){
                tel  = tel.substring(3);
                VirCard virCard=  AppState.getDefaultCards(tableId).get(0);
                virCard.setRed(true);
                virCard.setIndexInBoot(Integer.valueOf(tel));
            }else {
                if(!Utils.isNumeric(tel)){
                    return this;
                }else if(ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_CARD){
                    VirCard virCard=  AppState.getDefaultCards(tableId).get(0);
                    virCard.setRed(true);
                    virCard.setIndexInBoot(Integer.valueOf(tel)+1);
                }else if(ErrorCode.getGameType(tableId) == GameId.BCHN_BULL || ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_FACE){
                    VirCard virCard=  AppState.getDefaultCards(tableId).get(0);
                    virCard.setRed(true);
                    virCard.setIndexInBoot(Integer.valueOf(tel)+1);
                }

            }
        }
        return this;
    }

    /**
     * Reads one card string: its first character is the rank, read through VirCard.getIndexIn13,
     * its second the suit, and a number follows from the third character on. A null or empty
     * string sets lastPoker to 0 and leaves virIndex as it was.
     */
    public void parseVirIndex(String s) {
       if(s == null || s.isEmpty()){
           setLastPoker(0);
       }else {
           // the number after the first two characters decides where dealing continues
           int num = Integer.valueOf(s.substring(2));
           // With number 1, the rank index capped at 10 plus 2 (BCHN_BACCARAT, BCHN_THREE_CARD) or
           // plus 3 (BCHN_DRAGON_TIGER) becomes virIndex, and lastPoker is reset so no card is
           // written. Example: rank index 12 is capped to 10, giving virIndex 12 in baccarat.
           // Other game types keep their virIndex.
           if(num == 1){
               int indexInBoot;
               int indexIn13 = VirCard.getIndexIn13(s.charAt(0));
               indexIn13 = indexIn13>10?10:indexIn13;
               indexInBoot = indexIn13;
               if (ErrorCode.getGameType(tableId) == GameId.BCHN_BACCARAT||ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_CARD) {
                   setVirIndex(indexInBoot+2);
               }else if(ErrorCode.getGameType(tableId) == GameId.BCHN_DRAGON_TIGER){
                   setVirIndex(indexInBoot+3);
               }
               setLastPoker(0);
           }else {
               // For any other number, virIndex becomes the number plus 1 for the four listed game
               // types or plus 2 for BCHN_DRAGON_TIGER. The card index then goes to setLastPoker.
               // Example: rank index r, suit 'H' and number 5 give lastPoker r+13 and, in
               // baccarat, virIndex 6.
               if (ErrorCode.getGameType(tableId) == GameId.BCHN_BACCARAT
                       ||ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_CARD
                       ||ErrorCode.getGameType(tableId) == GameId.BCHN_BULL
                       ||ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_FACE
                       ) {
                   setVirIndex(Integer.valueOf(s.substring(2))+1);
               }else if(ErrorCode.getGameType(tableId) == GameId.BCHN_DRAGON_TIGER){
                   setVirIndex(Integer.valueOf(s.substring(2))+2);
               }

               int indexInBoot;
               int indexIn13;
               indexIn13 = VirCard.getIndexIn13(s.charAt(0));
               char color1 = s.charAt(1);
               indexInBoot = indexIn13;
               // A suit character other than H, D, S or C makes no setLastPoker call, so lastPoker
               // keeps its previous value.
               if (color1 == 'H') {
                   indexInBoot+=13;
                   setLastPoker(indexInBoot,s);
               } else if (color1 == 'D') {
                   indexInBoot+=13*3;
                   setLastPoker(indexInBoot,s);
               } else if (color1 == 'S') {
                   setLastPoker(indexInBoot,s);
               }else if (color1 == 'C') {
                   indexInBoot+=13*2;
                   setLastPoker(indexInBoot,s);
               }
           }
       }
    }

    /**
     * Stores the index and, when it is nonzero, writes it into the table's default VirCard at
     * virIndex-1 for BCHN_BACCARAT and BCHN_THREE_CARD, or at virIndex-2 for BCHN_DRAGON_TIGER;
     * other game types only store it. virIndex must already be set, which is why parseVirIndex
     * assigns it first. Example: virIndex 6 in baccarat updates list index 5.
     */
    public void setLastPoker(int poker) {
        lastPoker = poker;

        if(lastPoker != 0 ){
            if(ErrorCode.getGameType(tableId) == GameId.BCHN_BACCARAT){
                VirCard virCard=  AppState.getDefaultCards(tableId).get(virIndex-1);
                virCard.setPokerIndex(lastPoker);
            }else if(ErrorCode.getGameType(tableId) == GameId.BCHN_DRAGON_TIGER){
                VirCard virCard=  AppState.getDefaultCards(tableId).get(virIndex-2);
                virCard.setPokerIndex(lastPoker);
            }else if(ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_CARD){
                VirCard virCard=  AppState.getDefaultCards(tableId).get(virIndex-1);
                virCard.setPokerIndex(lastPoker);
            }
        }
    }

    /**
     * Writes the card exactly as setLastPoker(int) does.
     */
    public void setLastPoker(int poker,String s) {
        lastPoker = poker;

        if(lastPoker != 0 ){
            if(ErrorCode.getGameType(tableId) == GameId.BCHN_BACCARAT){
                VirCard virCard=  AppState.getDefaultCards(tableId).get(virIndex-1);
                virCard.setPokerIndex(lastPoker);
            }else if(ErrorCode.getGameType(tableId) == GameId.BCHN_DRAGON_TIGER){
                VirCard virCard=  AppState.getDefaultCards(tableId).get(virIndex-2);
                virCard.setPokerIndex(lastPoker);
            }else if(ErrorCode.getGameType(tableId) == GameId.BCHN_THREE_CARD){
                VirCard virCard=  AppState.getDefaultCards(tableId).get(virIndex-1);
                virCard.setPokerIndex(lastPoker);
            }
        }
    }
    public int getLastPoker(){
       return lastPoker;
    }

    /**
     * Rebuilds the luzi list from road strings split on '#', with the layout chosen by the game
     * type of tableId, then hands the same list object to setLuzi for notification. Types 1, 2, 3,
     * 8, 10, 16, 20, 31, 32, 41, 42 and 45 walk the road list backwards; the others keep its
     * order. A game type with no case adds nothing. A malformed entry throws NumberFormatException
     * or ArrayIndexOutOfBoundsException from the parsing below.
     */
    public void parseLuzi(List<String> road) {
        // The existing list object is cleared and refilled rather than replaced.
        if(luzi != null){
            luzi.clear();
        }
        switch (ErrorCode.getGameType(tableId)){
            case 4:
            case 6:
                for(int i = 0; i < road.size(); i++) {
                    // The field after the first '#' becomes the value: "a#3" adds 3.
                    String[] roadElement = road.get(i).split("#");
                    luzi.add(Integer.parseInt(roadElement[1]));
                }
                break;
            case 1:
            case 2:
            case 8:
            case 10:
            case 31:
            case 41:
                // Reversed order: road ["x#1", "x#2"] yields [2, 1].
                for(int i = road.size()-1; i >= 0; i--) {
                    luzi.add(Integer.parseInt(road.get(i).split("#")[1]));
                }
                break;
            case 20:
                for(int i = road.size()-1; i >= 0; i--) {
                    Log.i("我的信息", "");
                    String[] roadElement = road.get(i).split("#");
                    // Type 20 takes the third '#'-separated field instead of the second.
                    luzi.add(Integer.parseInt(roadElement[2]));
                }
                break;
            case 3:
            case 32:
            case 42:
                for(int i = road.size()-1; i >= 0; i--) {
                    String str=road.get(i);
                    // Commas are removed before splitting, so "x#1,2" yields 12.
                    if(str.contains(",")){
                       str=str.replace(",","");
                    }
                    String[] roadElement = str.split("#");
                    luzi.add(Integer.parseInt(roadElement[1]));

                }
                break;
            case 5:
                for(int i = 0; i < road.size(); i++) {
                    String[] roadElement = road.get(i).split("#");
                    luzi.add(Integer.parseInt(roadElement[1]));
                }
                break;
            case 7:
            case 44:
                if(tableId==AppState.getMaxBet()){

                }
                // Types 7 and 44 join fields 1 to 3 of each entry into one comma-separated string
                // and add every non-empty piece, so one entry can add several values. Numeric
                // pieces are added as they are; a card piece becomes its rank index plus the suit
                // offsets used in parseVirIndex (S 0, H 13, C 26, D 39), and a piece with any
                // other suit adds nothing.
                String Str="";
                for(int i = 0; i < road.size(); i++) {
                    String[] roadElement = road.get(i).split("#");
                    Str+=roadElement[1]+",";
                    Str+=roadElement[2]+",";
                    Str+=roadElement[3]+",";
                }
                String[] strRoad=Str.split(",");
                for(int i = 0; i < strRoad.length; i++) {
                    // Empty pieces come from the trailing comma and from empty fields, and are
                    // skipped.
                    if("".equals(strRoad[i])){
                        continue;
                    }
                    if(Utils.isNumeric(strRoad[i])) {
                        luzi.add(Integer.parseInt(strRoad[i]));
                    } else {
                        char cardType = strRoad[i].charAt(1);
                        char cardNumber = strRoad[i].charAt(0);
                        int pokerIndex = VirCard.getIndexIn13(cardNumber);
                        if (cardType == 'H') {
                            luzi.add(pokerIndex + 13);
                        } else if (cardType == 'D') {
                            luzi.add(pokerIndex + 39);
                        } else if (cardType == 'S') {
                            luzi.add(pokerIndex);
                        } else if (cardType == 'C') {
                            luzi.add(pokerIndex + 26);
                        }
                    }
                }
                break;
            case 11:
            case 43:
                for(int i = 0; i < road.size(); i++) {
                    String[] roadElement = road.get(i).split("#");
                    // The fifth comma-separated value of field 2 picks the variant: field 1 values
                    // 1, 2 and 3 add 1, 2 and 5, or 3, 4 and 6 when that value is above 1.
                    // Example: "x#2#a,b,c,d,3" adds 4. A field 1 outside 1..3 adds nothing.
                    int duizi=Integer.parseInt(roadElement[2].split(",")[4]);
                    if(Integer.parseInt(roadElement[1]) == 1 ){
                        if(duizi>1){
                            luzi.add(3);
                        }else {
                            luzi.add(1);
                        }
                    }else if(Integer.parseInt(roadElement[1]) == 2 ){
                        if(duizi>1){
                            luzi.add(4);
                        }else {
                            luzi.add(2);
                        }
                    }else if(Integer.parseInt(roadElement[1]) == 3 ){
                        if(duizi>1){
                            luzi.add(6);
                        }else {
                            luzi.add(5);
                        }
                    }
                }
                break;
            case 14:
                for(int i = 0; i < road.size(); i++) {
                    String[] roadElement = road.get(i).split("#");
                    luzi.add(Integer.parseInt(roadElement[1]));
                }
                break;
            case 15:
                for(int i = 0; i < road.size(); i++) {
                    String[] roadElement = road.get(i).split("#");
                    luzi.add(Integer.parseInt(roadElement[1]));
                }
                break;
            case 16:
                for(int i = road.size()-1; i >= 0; i--) {
                    String[] roadElement = road.get(i).split("#");
                    String[] str=roadElement[1].split(",");
                    // Only entries whose field 1 holds exactly eight comma values are used; each
                    // adds twelve numbers: four leading values, four values plus 40, three from
                    // field 2 (or three zeros when it does not hold exactly three) and field 3.
                    // Entries of any other length are skipped.
                    if(str.length==8){
                        for (int j=0;j<4;j++) {
                            // A value containing 'P' is decoded by its first character: "1P5" adds
                            // 15, "2P5" adds 25, and any other first character adds 30 whatever
                            // the number.
                            if(str[j].contains("P")){
                                if(str[j].charAt(0) == '1'){
                                    luzi.add(Integer.parseInt(str[j].split("P")[1])+10);
                                }else if(str[j].charAt(0) == '2'){
                                    luzi.add(Integer.parseInt(str[j].split("P")[1])+20);
                                }else {
                                    luzi.add(30);
                                }
                            }else {
                                luzi.add(Integer.parseInt(str[j]));
                            }
                        }
                        for (int j=4;j<8;j++){
                            luzi.add(Integer.parseInt(str[j])+40);
                        }
                        String[] dianshu=roadElement[2].split(",");
                        if(dianshu.length==3){
                            luzi.add(Integer.parseInt(dianshu[0]));
                            luzi.add(Integer.parseInt(dianshu[1]));
                            luzi.add(Integer.parseInt(dianshu[2]));
                        }else{
                            luzi.add(0);
                            luzi.add(0);
                            luzi.add(0);
                        }
                        luzi.add(Integer.parseInt(road.get(i).split("#")[3]));
                    }
                }
                break;
            case 45:
                for(int i = road.size()-1; i >= 0; i--) {
                    String[] roadElement = road.get(i).split("#");
                    String[] str=roadElement[1].split(",");
                    // Same layout as type 16, except that field 3 may be a card, decoded with the
                    // suit offsets of types 7 and 44.
                    if(str.length==8){
                        for (int j=0;j<4;j++) {
                            if(str[j].contains("P")){
                                if(str[j].charAt(0) == '1'){
                                    luzi.add(Integer.parseInt(str[j].split("P")[1])+10);
                                }else if(str[j].charAt(0) == '2'){
                                    luzi.add(Integer.parseInt(str[j].split("P")[1])+20);
                                }else {
                                    luzi.add(30);
                                }
                            }else {
                                luzi.add(Integer.parseInt(str[j]));
                            }

                        }
                        for (int j=4;j<8;j++){
                            luzi.add(Integer.parseInt(str[j]) + 40);
                        }
                        String[] dianshu=roadElement[2].split(",");
                        if(dianshu.length==3){
                            luzi.add(Integer.parseInt(dianshu[0]));
                            luzi.add(Integer.parseInt(dianshu[1]));
                            luzi.add(Integer.parseInt(dianshu[2]));
                        }else{
                            luzi.add(0);
                            luzi.add(0);
                            luzi.add(0);
                        }
                        String strWinTag = road.get(i).split("#")[3];
                        if(Utils.isNumeric(strWinTag)){
                            luzi.add(Integer.parseInt(strWinTag));
                        }else {
                            char cardType = strWinTag.charAt(1);
                            char cardNumber = strWinTag.charAt(0);
                            int pokerIndex = VirCard.getIndexIn13(cardNumber);
                            if (cardType == 'H') {
                                luzi.add(pokerIndex + 13);
                            } else if (cardType == 'D') {
                                luzi.add(pokerIndex + 39);
                            } else if (cardType == 'S') {
                                luzi.add(pokerIndex);
                            } else if (cardType == 'C') {
                                luzi.add(pokerIndex + 26);
                            }
                        }

                    }

                }
                break;
            case 9:
                for(int i = 0; i < road.size(); i++) {
                    String[] roadElement = road.get(i).split("#");
                    String[] str=roadElement[1].split(",");
                    // Field 1 holds two comma values: when the first is above 1 the second is
                    // shifted by 3, so "x#2,1" adds 4 and "x#1,1" adds 1.
                    if(Integer.parseInt(str[0])>1){
                        luzi.add(Integer.parseInt(str[1])+3);
                    }else{
                        luzi.add(Integer.parseInt(str[1]));
                    }
                }
                break;
            case 12:
                for(int i = 0; i < road.size(); i++) {

                    String[] roadElement = road.get(i).split("#");
                    luzi.add(Integer.parseInt(roadElement[1]));

                }
                break;


        }
        // setLuzi keeps this list only when state is neither 0 nor 8; otherwise it puts a new
        // empty list in its place.
        setLuzi(luzi);

    }
    /**
     * Builds a query string for a video path. AppState.noteC, '/', the table's path from
     * video.getTablePath() keyed by tableId as a string, '/', type and the current time in seconds
     * are joined and passed to StringEncoder.encode. The result has the form
     * wsSecret=<encoded>&wsABSTime=<seconds>, and the same seconds value appears in both the
     * encoded text and the plain parameter.
     */
    private String secret(Video video, String type){
        String noteB = AppState.noteC;
        long nowTime = System.currentTimeMillis()/1000;

        StringBuffer str = new StringBuffer();
        str.append(noteB);
        str.append("/");
        str.append(video.getTablePath().get(tableId+""));
        str.append("/");
        str.append(type);
        str.append(nowTime);
        String toencode = str.toString();
        // The buffer is reused: setLength(0) drops the input text before the query string is
        // built.
        str.setLength(0);
        str.append("wsSecret=");
        str.append(StringEncoder.encode(toencode));
        str.append("&wsABSTime=");
        str.append(nowTime);
        return str.toString();
    }

    public List<String> getTel() {
        return tel;
    }

    public void setTel(List<String> tel) {
        this.tel = tel;
    }
    @Bindable
    public String getTableName() {
        return tableName;
    }

    /**
     * Stores the raw name and derives two values from it: tableName1, the display text from
     * GameNameFormatter for the game type (prefixed with the theme_ string for game type 1 tables
     * 10108 and 10109), and tableNameIndex. tableId must be set first for the game type lookup.
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
        int type = ErrorCode.getGameType(tableId);
            if(type == 1){
                if(tableId==10108||tableId==10109){
                    setTableName1(AppState.resources.getString(R.string.theme_)+GameNameFormatter.formatGameName(type, tableName));

                }else {
                    setTableName1(GameNameFormatter.formatGameName(type, tableName));
                }
        }else {
            setTableName1(GameNameFormatter.formatGameName(type, tableName));
        }

        setTableNameIndex(tableName);
    }
    /**
     * Display form of tableName; only this derived name raises a change event.
     */
    public void setTableName1(String tableName1) {
        this.tableName1 = tableName1;
        notifyPropertyChanged(BR.tableName1);
    }
    @Bindable
    public String getTableName1(){
        return  tableName1;
    }
    public Integer getTableId() {
        return tableId;
    }

    /**
     * Does not notify; every game type lookup in this class reads this value.
     */
    public void setTableId(Integer tableId) {
        this.tableId = tableId;
    }
    @Bindable
    public Long getShoeId() {
        return shoeId;
    }

    public void setShoeId(Long shoeId) {
        this.shoeId = shoeId;
        notifyPropertyChanged(BR.shoeId);
    }
    @Bindable
    public Long getPlayId() {
        return playId;
    }

    public void setPlayId(Long playId) {
        this.playId = playId;
        notifyPropertyChanged(BR.playId);
    }
    @Bindable
    public int getState() {
        return state;
    }
    private int hisState;
    public int getHisState() {
        return hisState;
    }

    /**
     * hisState changes only when the state actually differs, so it keeps the last different state.
     * The checks below therefore also require that the state changed on this call.
     */
    public void setState(int state) {
        boolean changed = this.state != state;
        if (changed) {
            hisState = this.state;
        }
        this.state = state;
        // States 0 and 8 empty the list, and while the state stays at one of them setLuzi discards
        // any list it is given, so parseLuzi results are dropped.
        if(state == 0||state == 8){
            setLuzi(new ArrayList<Integer>());
        }
        // When the table is in AppState's pending set and reaches state 5, 0 or 8, it is removed
        // and command 1015 is sent; the removal means later calls do not send it again.
        if ((state == 5||state == 0||state == 8)&&AppState.getPendingIds().contains(tableId)) {
            AppState.getPendingIds().remove(tableId);
            PublicBeanProto.PublicBean.Builder builder = PublicBeanProto.PublicBean.newBuilder();
            builder.setCmd(1015);
            CommandObserver.getInstance().send( builder.build());
        }
        // Entering state 0 from another state sends command 6666 for this table and dispatches a
        // resort; leaving 0 only dispatches the resort. Repeating the same state sends nothing,
        // because changed is false.
        if(changed && state == 0 && hisState != 0 ){
            PublicBeanProto.PublicBean.Builder builder = PublicBeanProto.PublicBean.newBuilder();
            builder.setCmd(6666);
            builder.setTableId(tableId);
            CommandObserver.getInstance().send( builder.build());
            EventCenter.dispatchEvent(new Event("COMMAND_TABLE_SORT", 0, 0, tableId));
        }else if(changed && hisState == 0 && state != 0){
            EventCenter.dispatchEvent(new Event("COMMAND_TABLE_SORT", 0, 0, tableId));
        }



        notifyPropertyChanged(BR.state);
    }
    @Bindable
    public int getCountDown() {
        return countDown;
    }

    /**
     * Every countdown is also passed to setMaxTime, which only raises maxTime.
     */
    public void setCountDown(int countDown) {
        this.countDown = countDown;
        setMaxTime(countDown);
        notifyPropertyChanged(BR.countDown);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPoker() {
        return poker;
    }

    public void setPoker(String poker) {
        this.poker = poker;
    }

    public List<String> getRoad() {
        return road;
    }

    /**
     * A null or empty road list is stored but not parsed, so luzi keeps its previous contents.
     */
    public void setRoad(List<String> road) {
        this.road = road;
        if(road != null && road.size() > 0){
            parseLuzi(road);

        }
    }
    @Bindable
    public  ArrayList<Integer> getLuzi() {
        return luzi;
    }

    /**
     * While state is 0 or 8 the given list is replaced by a new empty one. Otherwise the caller's
     * list object itself becomes luzi, so parseLuzi refilling it changes what getLuzi returns.
     */
    public void setLuzi(ArrayList<Integer> ll) {

        if(state == 8||state == 0){
            this.luzi = new ArrayList<>();
        }else {
            this.luzi =  ll;
        }
        notifyPropertyChanged(BR.luzi);
    }

    /**
     * Initialized here so parseLuzi can clear and append before any setter has run.
     */
    private ArrayList<Integer> luzi = new ArrayList<>();

    public Dealer getDealer() {
        return dealer;
    }

    /**
     * Creates a Dealer on first use and copies the protobuf dealer into it through setDelear, so
     * the same Dealer object stays bound across updates.
     */
    public void setDealer(PublicBeanProto.Dealer dealer) {
        if(this.dealer == null){
            this.dealer = new Dealer();
        }
        this.dealer.setDelear(dealer);
        notifyPropertyChanged(BR.dealer);
    }

    /**
     * The first Dealer passed in is kept as the object itself; later calls copy id, photo, name,
     * no and gender into it instead of replacing it.
     */
    public void setDealer(Dealer dealer) {
        if(this.dealer == null){
            this.dealer = dealer;
        }else {
            this.dealer.setId(dealer.getId());
            this.dealer.setPhoto(dealer.getPhoto());
            this.dealer.setName(dealer.getName());
            this.dealer.setNo(dealer.getNo());
            this.dealer.setGender(dealer.getGender());
        }
        notifyPropertyChanged(BR.dealer);
    }

    public List<String> getExt() {
        return ext;
    }
    /**
     * An empty list leaves the previous ext in place and raises no event.
     */
    @Bindable
    public void setExt(List<String> ext) {
        if (ext.size()>0){
            this.ext = ext;
            notifyPropertyChanged(BR.ext);
        }
    }
    @Bindable
    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
        notifyPropertyChanged(BR.onlineCount);
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getVipName() {
        return vipName;
    }

    /**
     * Dispatches COMMAND_TABLEE_SHOW_HIDE for this table only when the name differs from the
     * stored one, so repeated state updates with the same name dispatch nothing. equals is called
     * on the argument, so it must not be null.
     */
    public void setVipName(String vipName) {
        if(!vipName.equals(this.vipName)){
            this.vipName = vipName;
            EventCenter.dispatchEvent(new Event("COMMAND_TABLEE_SHOW_HIDE", 0, 0, tableId));
        }
    }
    @Bindable
    public String getGameNo() {
        return gameNo;
    }

    public void setGameNo(String gameNo) {
        this.gameNo = gameNo;
        notifyPropertyChanged(BR.gameNo);
    }
    /**
     * Lists the raw fields only; luzi, tableName1, bid and the pool models are not included.
     */
    @Override
    public String toString() {
        return "Table{" +
                "tel=" + tel +
                ", tableName=" + tableName +
                ", tableId=" + tableId +
                ", shoeId=" + shoeId +
                ", playId=" + playId +
                ", gameNo="+gameNo+
                ", state=" + state +
                ", countDown=" + countDown +
                ", result=" + result +
                ", poker=" + poker +
                ", road=" + road +
                ", ext=" + ext +
                ", dealer=" + dealer +
                ", onlineCount=" + onlineCount +
                ", totalAmount=" + totalAmount +
                ", vipName=" + vipName +
                '}';
    }

    /**
     * Sets the listed fields back to null without notifying. tableId, state, countdown, road,
     * dealer and the pool models are kept, and the same object is returned for chaining.
     */
    public TableViewModel stateInit() {

        this.tableName = null;
        this.shoeId = null;
        this.playId = null;
        this.vipName = null;
        this.result = null;
        this.poker = null;
        this.ext =  null;
        return this;
    }
    @Bindable
    public PoolViewModel getPoolViewModel() {
        return poolViewModel;
    }

    /**
     * For SIC_BO tables the JSON is ignored. Otherwise fastjson parses it into a new PoolViewModel
     * that replaces the old one; a parse exception is printed and leaves the previous model in
     * place.
     */
    public void setPoolViewModel(String json) {
        try {
            if (ErrorCode.getGameType(tableId)==GameId.SIC_BO){
                return;
            }
            PoolViewModel poolViewModel1 = JSON.parseObject(json,PoolViewModel.class);
            this.poolViewModel = poolViewModel1;
            notifyPropertyChanged(BR.poolViewModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Bindable
    private PoolViewModel poolViewModel;

    public  PoolViewModel getAnchPoolViewModel() {
        return anchPoolViewModel;
    }

    /**
     * Same as setPoolViewModel, but without the SIC_BO check.
     */
    public void setAnchPoolViewModel(String json) {
        try {
            PoolViewModel anchPoolViewModel1 = JSON.parseObject(json,PoolViewModel.class);
            this.anchPoolViewModel = anchPoolViewModel1;
            notifyPropertyChanged(BR.anchPoolViewModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Bindable
    private PoolViewModel anchPoolViewModel;
    @Bindable
    public PoolViewEachBetModel getPoolViewEachBetModel() {
        return poolViewEachBetModel;
    }

    /**
     * There is no try/catch here, so a parse exception reaches the caller and the previous model
     * stays.
     */
    public void setPoolViewEachBetModel(String json) {
        PoolViewEachBetModel poolViewEachBetModel1 = JSON.parseObject(json,PoolViewEachBetModel.class);
        this.poolViewEachBetModel = poolViewEachBetModel1;
        notifyPropertyChanged(BR.poolViewEachBetModel);
    }
    @Bindable
    private PoolViewEachBetModel poolViewEachBetModel;

    @Bindable
    private AnchPoolViewBetModel anchPoolViewBetModel = new AnchPoolViewBetModel();
    public AnchPoolViewBetModel getAnchPoolViewBetModel() {
        return anchPoolViewBetModel;
    }

    /**
     * Updates the existing AnchPoolViewBetModel in place through update instead of replacing it,
     * then notifies.
     */
    public void setAnchPoolViewBetModel(String json) {
        anchPoolViewBetModel.update(json);
        notifyPropertyChanged(BR.anchPoolViewBetModel);
    }

    private int bid;

    public int getBid() {
        return bid;
    }

    /**
     * Adds to the running total instead of replacing it: setBid(100) twice gives 200. clearBid
     * sets it back to 0.
     */
    public void setBid(int bid) {
        this.bid+=bid;
    }
    public void clearBid(int bid) {
        this.bid=0;
    }

    /**
     * Each stored odd is tagged with the gameNo current when it was set, so the getters return it
     * only while gameNo still matches; after gameNo changes they return null.
     */
    private String hisPNo;
    private String hisBNo;
    private String hisPOdd;
    private String hisBOdd;

    public String getHisPOdd() {
        // equals is called on gameNo, so a round number must have been set before this getter
        // runs.
        if(gameNo.equals(hisPNo)){
            return hisPOdd;
        }
        return null;
    }

    public String getHisBOdd() {
        if(gameNo.equals(hisBNo)){
            return hisBOdd;
        }
        return null;
    }

    public void setHisPOdd(String hisPOdd) {
        this.hisPNo = gameNo;
        this.hisPOdd = hisPOdd;
    }

    public void setHisBOdd(String hisBOdd) {
        this.hisBNo = gameNo;
        this.hisBOdd = hisBOdd;

    }

    /**
     * Numeric part of tableName, set only by setTableNameIndex; it stays 0 until a name with a
     * number after its prefix arrives.
     */
    private int tableNameIndex;

    public int getTableNameIndex() {
        return tableNameIndex;
    }

    /**
     * 设置桌号
     * @param tableName
     */
    public void setTableNameIndex(String tableName) {
        // Drops one leading character when the second character lies between '0' and ':' in char
        // order, otherwise two, and parses the rest as the index. Example: "A12" gives 12 and
        // "AB7" gives 7. A one-character name, or a rest that is not a number, leaves the previous
        // index.
        if(tableName != null && !tableName.isEmpty()){
            if(tableName.length() > 1){
                char second = tableName.charAt(1);
                if('0' <= second && second <= ':'){
                    tableName = tableName.substring(1);
                }else{
                    tableName = tableName.substring(2);
                }
                try {
                    this.tableNameIndex = Integer.parseInt(tableName);
                } catch (Exception e) {
                }
            }
        }
    }

    public int getVirIndex() {
        return virIndex;
    }

    private String tableName1;
    public void setVirIndex(int virIndex) {
        this.virIndex = virIndex;
    }

    /**
     * Resets card decoding to virIndex 1 and lastPoker 0 without writing any VirCard.
     */
    public void clearVirData() {
        this.lastPoker = 0;
        this.virIndex = 1;
    }

    public String getVideoUrl(int play) {
        return "";
    }
}
