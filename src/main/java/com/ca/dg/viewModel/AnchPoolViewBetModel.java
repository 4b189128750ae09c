/*
 * Tracks running bet totals for eight baccarat-style areas and the change in each since the
 * previous message. update parses a JSON message with fastjson into a temporary instance, stores
 * each new total minus the old one as a pending delta, then takes the new totals. Each getCur
 * amount getter hands out its delta once and resets it to 0. copy consumes those deltas, so
 * whichever caller copies first receives them. clearPool zeroes totals and deltas, and the two
 * online counts are left only to their own setters.
 */
package com.ca.dg.viewModel;

import com.alibaba.fastjson.JSON;

public class AnchPoolViewBetModel {

    /**
     * Exposed only as the onlineCount property through getOnlineCount/setOnlineCount; update never
     * copies it from a message.
     */
    private int totalBet;//在线人数
    private long banker;
    private long player;
    private long tie;
    private long pPair;
    private long bPair;
    private long big;
    private long small;
    private long super6;

    /**
     * Set only through its setter; update, copy and clearPool leave it alone, and unlike the other
     * cur fields its getter does not reset it.
     */
    private int curOnlineCount;
    private long curBanker;
    private long curPlayer;
    private long curTie;
    private long curPPair;
    private long curBPair;
    private long curBig;
    private long curSmall;
    private long curSuper6;

    public int getOnlineCount() {
        return totalBet;
    }

    public void setOnlineCount(int onlineCount) {
        this.totalBet = onlineCount;
    }

    public long getBanker() {
        return banker;
    }

    public void setBanker(long banker) {
        this.banker = banker;
    }

    public long getPlayer() {
        return player;
    }

    public void setPlayer(long player) {
        this.player = player;
    }

    public long getTie() {
        return tie;
    }

    public void setTie(long tie) {
        this.tie = tie;
    }

    public long getpPair() {
        return pPair;
    }

    public void setpPair(long pPair) {
        this.pPair = pPair;
    }

    public long getbPair() {
        return bPair;
    }

    public void setbPair(long bPair) {
        this.bPair = bPair;
    }

    public long getBig() {
        return big;
    }

    public void setBig(long big) {
        this.big = big;
    }

    public long getSmall() {
        return small;
    }

    public void setSmall(long small) {
        this.small = small;
    }

    public long getSuper6() {
        return super6;
    }

    public void setSuper6(long super6) {
        this.super6 = super6;
    }

    public int getCurOnlineCount() {
        return curOnlineCount;
    }

    public void setCurOnlineCount(int curOnlineCount) {
        this.curOnlineCount = curOnlineCount;
    }

    /**
     * Read-once: returns the delta stored by the last update and zeroes it, so a second call
     * before the next update returns 0; every getCur amount getter below works the same way.
     */
    public long getCurBanker() {
        long delta = curBanker;
        curBanker = 0;
        return delta;
    }

    public void setCurBanker(long curBanker) {
        this.curBanker = curBanker;
    }

    public long getCurPlayer() {
        long delta = curPlayer;
        curPlayer = 0;
        return delta;
    }

    public void setCurPlayer(long curPlayer) {
        this.curPlayer = curPlayer;
    }

    public long getCurTie() {
        long delta = curTie;
        curTie = 0;
        return delta;
    }

    public void setCurTie(long curTie) {
        this.curTie = curTie;
    }

    public long getCurPPair() {
        long delta = curPPair;
        curPPair = 0;
        return delta;
    }

    public void setCurPPair(long curPPair) {
        this.curPPair = curPPair;
    }

    public long getCurBPair() {
        long delta=curBPair;
        curBPair = 0;
        return delta;
    }

    public void setCurBPair(long curBPair) {
        this.curBPair = curBPair;
    }

    public long getCurBig() {
        long delta=curBig;
        curBig = 0;
        return delta;
    }

    public void setCurBig(long curBig) {
        this.curBig = curBig;
    }

    public long getCurSmall() {
        long delta=curSmall;
        curSmall = 0;
        return delta;
    }

    public void setCurSmall(long curSmall) {
        this.curSmall = curSmall;
    }

    public long getCurSuper6() {
        long delta=curSuper6;
        curSuper6 = 0;
        return delta;
    }

    public void setCurSuper6(long curSuper6) {
        this.curSuper6 = curSuper6;
    }

    public void update(String msg) {
        // Keys missing from msg leave the parsed long fields at 0, which yields a delta of minus
        // the stored total for that area.
        AnchPoolViewBetModel p = JSON.parseObject(msg, AnchPoolViewBetModel.class);
        // Deltas must be taken before the totals below are overwritten, or each would come out 0.
        // Example: stored banker 300, message banker 500 gives curBanker 200, then banker becomes
        // 500; a total that falls gives a negative delta.
        setCurBanker(p.getBanker() - getBanker());
        setCurPlayer(p.getPlayer() - getPlayer());
        setCurBig(p.getBig() - getBig());
        setCurSmall(p.getSmall() - getSmall());
        setCurBPair(p.getbPair() - getbPair());
        setCurPPair(p.getpPair() - getpPair());
        setCurSuper6(p.getSuper6() - getSuper6());
        setCurTie(p.getTie() - getTie());

        setBanker(p.getBanker());
        setPlayer(p.getPlayer());
        setBig(p.getBig());
        setSmall(p.getSmall());
        setbPair(p.getbPair());
        setpPair(p.getpPair());
        setSuper6(p.getSuper6());
        setTie(p.getTie());
    }

    @Override
    public String toString() {
        // Prints only the eight totals and reads fields directly, so logging never triggers the
        // resetting cur getters.
        return "PoolViewModel{" +
                "banker=" + banker +
                ", player=" + player +
                ", tie=" + tie +
                ", pPair=" + pPair +
                ", bPair=" + bPair +
                ", big=" + big +
                ", small=" + small +
                ", super6=" + super6 +
                '}';
    }

    /**
     * After this, the next update reports the full incoming totals as deltas; online counts are
     * kept.
     */
    public void clearPool() {
        setBanker(0);
        setPlayer(0);
        setBig(0);
        setSmall(0);
        setbPair(0);
        setpPair(0);
        setSuper6(0);
        setTie(0);
        setCurBanker(0);
        setCurPlayer(0);
        setCurBig(0);
        setCurSmall(0);
        setCurBPair(0);
        setCurPPair(0);
        setCurSuper6(0);
        setCurTie(0);
    }

    /**
     * Moves rather than duplicates the deltas: each getCur call passes the pending delta to the
     * new model and resets it to 0 here. Online counts are not carried over.
     */
    public AnchPoolViewBetModel copy() {
        AnchPoolViewBetModel model = new AnchPoolViewBetModel();
        model.setCurBanker(getCurBanker());
        model.setCurPlayer(getCurPlayer());
        model.setCurBig(getCurBig());
        model.setCurSmall(getCurSmall());
        model.setCurBPair(getCurBPair());
        model.setCurPPair(getCurPPair());
        model.setCurSuper6(getCurSuper6());
        model.setCurTie(getCurTie());

        model.setBanker(getBanker());
        model.setPlayer(getPlayer());
        model.setBig(getBig());
        model.setSmall(getSmall());
        model.setbPair(getbPair());
        model.setpPair(getpPair());
        model.setSuper6(getSuper6());
        model.setTie(getTie());
        return model;
    }

}
