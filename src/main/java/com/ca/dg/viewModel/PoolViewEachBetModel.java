/*
 * Holds, for one table round, each player's stake on each bet area as one map per area, keyed by
 * player name. Every map field starts null, and every setter stores the map it receives rather
 * than a copy, so later changes to that map, or to the map a getter returns, show in this model.
 * Unlike PoolViewModel, amounts here are Integer and there are no player counts or formatters; the
 * number of players on an area is the map's size.
 */
package com.ca.dg.viewModel;

import java.util.Map;

/**
 * Who bet how much on each bet area of the table this round: every map goes from player name to
 * amount. A pool message replaces the whole model; an area nobody bet on stays null.
 */
public class PoolViewEachBetModel {
    /**
     * A null map means no bets on the area; an Integer read from a map is null for a name that is
     * not a key, so unboxing it into an int needs a check first.
     */
    private Map<String, Integer> banker;
    private Map<String, Integer> player;
    private Map<String, Integer> tie;
    private Map<String, Integer> pPair;
    private Map<String, Integer> bPair;
    private Map<String, Integer> super6;
    private Map<String, Integer> big;
    private Map<String, Integer> small;
    private Map<String, Integer> anyPair;
    private Map<String, Integer> perfectPair;
    private Map<String, Integer> pBonus;
    private Map<String, Integer> bBonus;
    private Map<String, Integer> red;
    private Map<String, Integer> black;
    private Map<String, Integer> luck;
    private Map<String, Integer> flush;
    private Map<String, Integer> straight;
    private Map<String, Integer> straightFlush;
    private Map<String, Integer> threeKind;
    private Map<String, Integer> pair;

    /**
     * Returns the stored map itself; summing its values gives the area's total, e.g. {a=100,
     * b=250} totals 350.
     */
    public Map<String, Integer> getBanker() {
        return banker;
    }

    /**
     * Stores the reference given, null included; null puts the area back to having no bets.
     */
    public void setBanker(Map<String, Integer> banker) {
        this.banker = banker;
    }

    public Map<String, Integer> getPlayer() {
        return player;
    }

    public void setPlayer(Map<String, Integer> player) {
        this.player = player;
    }

    public Map<String, Integer> getTie() {
        return tie;
    }

    public void setTie(Map<String, Integer> tie) {
        this.tie = tie;
    }

    /**
     * The lower-case p after get keeps the field name pPair intact in the accessor name; the same
     * holds for bPair, pBonus and bBonus, so a search for getPPair finds nothing.
     */
    public Map<String, Integer> getpPair() {
        return pPair;
    }

    public void setpPair(Map<String, Integer> pPair) {
        this.pPair = pPair;
    }

    public Map<String, Integer> getbPair() {
        return bPair;
    }

    public void setbPair(Map<String, Integer> bPair) {
        this.bPair = bPair;
    }

    public Map<String, Integer> getSuper6() {
        return super6;
    }

    public void setSuper6(Map<String, Integer> super6) {
        this.super6 = super6;
    }

    public Map<String, Integer> getBig() {
        return big;
    }

    public void setBig(Map<String, Integer> big) {
        this.big = big;
    }

    public Map<String, Integer> getSmall() {
        return small;
    }

    public void setSmall(Map<String, Integer> small) {
        this.small = small;
    }

    public Map<String, Integer> getAnyPair() {
        return anyPair;
    }

    public void setAnyPair(Map<String, Integer> anyPair) {
        this.anyPair = anyPair;
    }

    public Map<String, Integer> getPerfectPair() {
        return perfectPair;
    }

    public void setPerfectPair(Map<String, Integer> perfectPair) {
        this.perfectPair = perfectPair;
    }

    public Map<String, Integer> getpBonus() {
        return pBonus;
    }

    public void setpBonus(Map<String, Integer> pBonus) {
        this.pBonus = pBonus;
    }

    public Map<String, Integer> getbBonus() {
        return bBonus;
    }

    public void setbBonus(Map<String, Integer> bBonus) {
        this.bBonus = bBonus;
    }

    public Map<String, Integer> getRed() {
        return red;
    }

    public void setRed(Map<String, Integer> red) {
        this.red = red;
    }

    public Map<String, Integer> getBlack() {
        return black;
    }

    public void setBlack(Map<String, Integer> black) {
        this.black = black;
    }

    public Map<String, Integer> getLuck() {
        return luck;
    }

    public void setLuck(Map<String, Integer> luck) {
        this.luck = luck;
    }

    public Map<String, Integer> getFlush() {
        return flush;
    }

    public void setFlush(Map<String, Integer> flush) {
        this.flush = flush;
    }

    public Map<String, Integer> getStraight() {
        return straight;
    }

    public void setStraight(Map<String, Integer> straight) {
        this.straight = straight;
    }

    public Map<String, Integer> getStraightFlush() {
        return straightFlush;
    }

    public void setStraightFlush(Map<String, Integer> straightFlush) {
        this.straightFlush = straightFlush;
    }

    public Map<String, Integer> getThreeKind() {
        return threeKind;
    }

    public void setThreeKind(Map<String, Integer> threeKind) {
        this.threeKind = threeKind;
    }

    public Map<String, Integer> getPair() {
        return pair;
    }

    /**
     * Like every setter here it replaces the whole map for the area rather than merging names into
     * the one already held.
     */
    public void setPair(Map<String, Integer> pair) {
        this.pair = pair;
    }
}
