package com.ca.dg.model;

/**
 * A "good road" auto-bet plan as sent to the server, and the same plan as a record coming back.
 * The plan: amount per bet, the win and loss at which it stops, the run time (liveTime, in ms),
 * the tables (JSON array of ids) and the road types ("-1-3-5-"). The record adds the id, start
 * and end time, type (1 running, 2 settling, 3 ended), times betted, the total bets and payout,
 * the balance and the time left (ms).
 */
public class AutoBetParams {
    private Long id;
    private String time;
    private String endTime;
    private int type;
    private Double amount;
    private Double win;
    private Double loss;
    private long liveTime;
    private long leftTime;
    private int downUp;
    private String tables;
    private String road;
    private Integer times;
    private Double bets;
    private Double payout;
    private Double balance;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getWin() {
        return win;
    }

    public void setWin(Double win) {
        this.win = win;
    }

    public Double getLoss() {
        return loss;
    }

    public void setLoss(Double loss) {
        this.loss = loss;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public int getDownUp() {
        return downUp;
    }

    public void setDownUp(int downUp) {
        this.downUp = downUp;
    }

    public String getTables() {
        return tables;
    }

    public void setTables(String tables) {
        this.tables = tables;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public Double getBets() {
        return bets;
    }

    public void setBets(Double bets) {
        this.bets = bets;
    }

    public Double getPayout() {
        return payout;
    }

    public void setPayout(Double payout) {
        this.payout = payout;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }
}
