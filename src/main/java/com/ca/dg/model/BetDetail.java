/*
 * Holds one bet record: ids, times, amounts, the result and win/loss, each read and written
 * through its own getter and setter. A few accessors normalise values: setBetTime and setCalTime
 * turn null into "", getIsRevocation turns null into 0, and setResult parses a JSON string with
 * fastjson into resultDetail while keeping only its inner result string. toString prints most, but
 * not all, fields.
 */
package com.ca.dg.model;

import com.alibaba.fastjson.JSON;

public class BetDetail {
    private Long id;
    private Integer lobbyId;
    private Long shoeId;
    private Long playId;
    private Integer tableId;
    private String calTime;
    private String betTime;
    private Double betPoints;
    private Double availableBet;
    /**
     * Holds the inner string taken from the parsed Result, never the JSON handed to setResult. It
     * is "" when that parse gives no Result or no inner result.
     */
    private String result;
    private Double winOrLoss;
    /**
     * May stay null until getIsRevocation is called, which then stores 0 here.
     */
    private Integer isRevocation;
    private Integer road;
    private String ext;
    private Integer gameId;
    private Long memberId;
    private String userName;
    private String betDetail;
    private String ip;
    private Integer gameType;
    private Integer currencyId;
    private Integer deviceType;
    /**
     * Set by setResult together with result, or directly by setResultDetail, which leaves result
     * unchanged.
     */
    private Result resultDetail;
    private Double winLoss;
    private String issue;
    private Double betPointsz;
    private Double winOrLossz;

    public Integer getRoad() {
        return road;
    }

    public void setRoad(Integer road) {
        this.road = road;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getBetTime() {
        return betTime;
    }

    public void setBetTime(String betTime) {
        // Null becomes "", so once this setter has run getBetTime never returns null. Before any
        // call it still returns null.
        if (betTime!=null){
            this.betTime = betTime;
        }else {
            this.betTime = "";
        }
    }

    public Integer getIsRevocation() {
        // Writes the default back into the field, so toString shows isRevocation=0 after this
        // getter has run and null before it.
        if(isRevocation==null){
            isRevocation = 0;
        }
        return isRevocation;
    }

    public void setIsRevocation(Integer isRevocation) {
        this.isRevocation = isRevocation;
    }

    public Integer getTableId() {
        return tableId;
    }

    public String getCalTime() {
        return calTime;
    }

    public Double getBetPoints() {
        return betPoints;
    }

    public Double getAvailableBet() {
        return availableBet;
    }

    public String getResult() {
        return result;
    }

    public Double getWinOrLoss() {
        return winOrLoss;
    }

    public void setTableId(Integer tableId) {
        this.tableId = tableId;
    }

    public void setCalTime(String calTime) {
        // Same null-to-"" rule as setBetTime: after this call getCalTime is non-null.
        if (calTime!=null){
            this.calTime = calTime;
        }else {
            this.calTime = "";
        }
    }

    public void setBetPoints(Double betPoints) {
        this.betPoints = betPoints;
    }

    public void setAvailableBet(Double availableBet) {
        this.availableBet = availableBet;
    }

    /**
     * The argument is JSON for a Result object; null or an empty string leaves resultDetail null
     * and result "". Only the inner result string is kept in result, not the raw JSON passed in.
     */
    public void setResult(String result) {
        // Malformed JSON makes fastjson throw a JSONException here, before either field changes,
        // so both keep their earlier values.
        Result r = JSON.parseObject(result,Result.class);
        // Stored before result is chosen. A Result whose own result is null still lands in
        // resultDetail, while result becomes "".
        setResultDetail(r);
        if (r!=null && r.getResult()!=null){
            this.result = r.getResult();
        }else{
            this.result = "";
        }
    }

    public void setWinOrLoss(Double winOrLoss) {
        this.winOrLoss = winOrLoss;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getLobbyId() {
        return lobbyId;
    }

    public void setLobbyId(Integer lobbyId) {
        this.lobbyId = lobbyId;
    }

    public Long getShoeId() {
        return shoeId;
    }

    public void setShoeId(Long shoeId) {
        this.shoeId = shoeId;
    }

    public Long getPlayId() {
        return playId;
    }

    public void setPlayId(Long playId) {
        this.playId = playId;
    }

    public Integer getGameType() {
        return gameType;
    }

    public void setGameType(Integer gameType) {
        this.gameType = gameType;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public String getBetDetail() {
        return betDetail;
    }

    public void setBetDetail(String betDetail) {
        this.betDetail = betDetail;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Result getResultDetail() {
        return resultDetail;
    }

    /**
     * Does not touch result; only setResult updates the two together.
     */
    public void setResultDetail(Result resultDetail) {
        this.resultDetail = resultDetail;
    }

    public Double getWinLoss() {
        return winLoss;
    }

    public void setWinLoss(Double winLoss) {
        this.winLoss = winLoss;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public Double getBetPointsz() {
        return betPointsz;
    }

    public void setBetPointsz(Double betPointsz) {
        this.betPointsz = betPointsz;
    }

    public Double getWinOrLossz() {
        return winOrLossz;
    }

    public void setWinOrLossz(Double winOrLossz) {
        this.winOrLossz = winOrLossz;
    }

    /**
     * Leaves out winLoss, issue, betPointsz and winOrLossz. It shows isRevocation as stored, so it
     * may print null where getIsRevocation would return 0.
     */
    @Override
    public String toString() {
        return "BetDetail{" +
                "id=" + id +
                ", lobbyId=" + lobbyId +
                ", shoeId=" + shoeId +
                ", playId=" + playId +
                ", tableId=" + tableId +
                ", calTime='" + calTime + '\'' +
                ", betTime='" + betTime + '\'' +
                ", betPoints=" + betPoints +
                ", availableBet=" + availableBet +
                ", result='" + result + '\'' +
                ", winOrLoss=" + winOrLoss +
                ", isRevocation=" + isRevocation +
                ", road=" + road +
                ", ext='" + ext + '\'' +
                ", gameId=" + gameId +
                ", memberId=" + memberId +
                ", userName='" + userName + '\'' +
                ", betDetail='" + betDetail + '\'' +
                ", ip='" + ip + '\'' +
                ", gameType=" + gameType +
                ", currencyId=" + currencyId +
                ", deviceType=" + deviceType +
                ", resultDetail=" + resultDetail +
                '}';
    }
}
