/*
 * Holds the amounts for seventeen bet tags: a banker, player and tie amount for each of three
 * numbered groups, a pair and tp amount for each group, and bankerPair and bankerTp. setBetNum
 * copies values from a map keyed by PutChipArea into these fields by each key's tag.
 * getBetNum(PutChipArea) reads one back by the same tag. getAllBetNum passes each field that is
 * not null to the inherited getOneBetNum after resetting the inherited allBetNum. Both tag
 * switches must list the same seventeen strings, because any tag missing from one of them is
 * silently dropped on write or returns null on read.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.PutChipArea;

import java.util.Map;

public class BetInfoThreeFace extends BetInfo{
    /**
     * The numeric suffix ties each amount to one of three groups, and the tag strings used by the
     * switches are these field names verbatim, so "banker2" reads and writes banker2. All fields
     * start null, meaning no amount recorded.
     */
    private Integer banker1;
    private Integer player1;
    private Integer tie1;
    private Integer banker2;
    private Integer player2;
    private Integer tie2;
    private Integer banker3;
    private Integer player3;
    private Integer tie3;

    private Integer bankerPair;//庄对子
    private Integer bankerTp;//庄同花
    /**
     * Per-group counterparts of bankerPair and bankerTp, with the same suffix rule as the fields
     * above.
     */
    private Integer pair1;
    private Integer tp1;
    private Integer pair2;
    private Integer tp2;
    private Integer pair3;
    private Integer tp3;

    public Integer getBanker1() {
        return banker1;
    }

    public void setBanker1(Integer banker1) {
        this.banker1 = banker1;
    }

    public Integer getPlayer1() {
        return player1;
    }

    public void setPlayer1(Integer player1) {
        this.player1 = player1;
    }

    public Integer getTie1() {
        return tie1;
    }

    public void setTie1(Integer tie1) {
        this.tie1 = tie1;
    }

    public Integer getTp1() {
        return tp1;
    }

    public void setTp1(Integer tp1) {
        this.tp1 = tp1;
    }

    public Integer getPair1() {
        return pair1;
    }

    public void setPair1(Integer pair1) {
        this.pair1 = pair1;
    }

    public Integer getBanker2() {
        return banker2;
    }

    public void setBanker2(Integer banker2) {
        this.banker2 = banker2;
    }

    public Integer getPlayer2() {
        return player2;
    }

    public void setPlayer2(Integer player2) {
        this.player2 = player2;
    }

    public Integer getTie2() {
        return tie2;
    }

    public void setTie2(Integer tie2) {
        this.tie2 = tie2;
    }

    public Integer getTp2() {
        return tp2;
    }

    public void setTp2(Integer tp2) {
        this.tp2 = tp2;
    }

    public Integer getPair2() {
        return pair2;
    }

    public void setPair2(Integer pair2) {
        this.pair2 = pair2;
    }

    public Integer getBanker3() {
        return banker3;
    }

    public void setBanker3(Integer banker3) {
        this.banker3 = banker3;
    }

    public Integer getPlayer3() {
        return player3;
    }

    public void setPlayer3(Integer player3) {
        this.player3 = player3;
    }

    public Integer getTie3() {
        return tie3;
    }

    public void setTie3(Integer tie3) {
        this.tie3 = tie3;
    }

    public Integer getTp3() {
        return tp3;
    }

    public void setTp3(Integer tp3) {
        this.tp3 = tp3;
    }

    public Integer getPair3() {
        return pair3;
    }

    public void setPair3(Integer pair3) {
        this.pair3 = pair3;
    }

    public Integer getBankerPair() {
        return bankerPair;
    }

    public void setBankerPair(Integer bankerPair) {
        this.bankerPair = bankerPair;
    }

    public Integer getBankerTp() {
        return bankerTp;
    }

    public void setBankerTp(Integer bankerTp) {
        this.bankerTp = bankerTp;
    }


    @Override
    public Integer getBetNum(PutChipArea chip) {
        // The only lookup this class overrides, and it keys on chip.tag. A tag not among the
        // seventeen cases, or a field never assigned, returns null, and a null tag makes the
        // switch throw NullPointerException. For example, a chip tagged "tp2" returns whatever
        // setTp2 last stored, or null if nothing was stored.
        Integer value;
        switch (chip.tag) {
            case "banker1":
                value = getBanker1();
                break;
            case "player1":
                value = getPlayer1();
                break;
            case "tie1":
                value = getTie1();
                break;
            case "banker2":
                value = getBanker2();
                break;
            case "player2":
                value = getPlayer2();
                break;
            case "tie2":
                value = getTie2();
                break;
            case "banker3":
                value = getBanker3();
                break;
            case "player3":
                value = getPlayer3();
                break;
            case "tie3":
                value = getTie3();
                break;
            case "bankerPair":
                value = getBankerPair();
                break;
            case "bankerTp":
                value = getBankerTp();
                break;
            case "pair1":
                value = getPair1();
                break;
            case "tp1":
                value = getTp1();
                break;
            case "pair2":
                value = getPair2();
                break;
            case "tp2":
                value = getTp2();
                break;
            case "pair3":
                value = getPair3();
                break;
            case "tp3":
                value = getTp3();
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public void setBetNum(Map<PutChipArea, Integer> sendMap) {
        // Each key's tag picks the setter, and the value is looked up with that same key, so a
        // null value resets the field to null. When two keys share a tag, the one iterated last
        // wins. Tags outside the list are ignored. This override leaves sendMap untouched, so its
        // entries are still present after the call.
        for (PutChipArea key : sendMap.keySet()) {
            switch (key.tag) {
                case "banker1":
                    setBanker1(sendMap.get(key));
                    break;
                case "player1":
                    setPlayer1(sendMap.get(key));
                    break;
                case "tie1":
                    setTie1(sendMap.get(key));
                    break;
                case "banker2":
                    setBanker2(sendMap.get(key));
                    break;
                case "player2":
                    setPlayer2(sendMap.get(key));
                    break;
                case "tie2":
                    setTie2(sendMap.get(key));
                    break;
                case "banker3":
                    setBanker3(sendMap.get(key));
                    break;
                case "player3":
                    setPlayer3(sendMap.get(key));
                    break;
                case "tie3":
                    setTie3(sendMap.get(key));
                    break;
                case "pair1":
                    setPair1(sendMap.get(key));
                    break;
                case "tp1":
                    setTp1(sendMap.get(key));
                    break;
                case "pair2":
                    setPair2(sendMap.get(key));
                    break;
                case "tp2":
                    setTp2(sendMap.get(key));
                    break;
                case "pair3":
                    setPair3(sendMap.get(key));
                    break;
                case "tp3":
                    setTp3(sendMap.get(key));
                    break;
                case "bankerPair":
                    setBankerPair(sendMap.get(key));
                    break;
                case "bankerTp":
                    setBankerTp(sendMap.get(key));
                    break;
            }
        }
    }

    @Override
    public int getAllBetNum() {
        // Reset so the total comes only from this call and not from a previous one.
        allBetNum=0;
        // Fields still null are skipped here, so only recorded amounts reach getOneBetNum. With
        // banker1 = 100 and tie1 = 20 set and everything else null, getOneBetNum runs exactly
        // twice, on 100 and then on 20.
        if (banker1 != null) {
            getOneBetNum(banker1);
        }
        if (player1 != null) {
            getOneBetNum(player1);
        }
        if (tie1 != null) {
            getOneBetNum(tie1);
        }
        if (banker2 != null) {
            getOneBetNum(banker2);
        }
        if (player2 != null) {
            getOneBetNum(player2);
        }
        if (tie2 != null) {
            getOneBetNum(tie2);
        }
        if (banker3 != null) {
            getOneBetNum(banker3);
        }
        if (player3 != null) {
            getOneBetNum(player3);
        }
        if (tie3 != null) {
            getOneBetNum(tie3);
        }
        // The pair and tp fields follow the nine main amounts, and bankerPair and bankerTp come
        // last; the order only matters if getOneBetNum depends on the sequence of its calls.
        if (pair1 != null) {
            getOneBetNum(pair1);
        }
        if (tp1 != null) {
            getOneBetNum(tp1);
        }
        if (pair2 != null) {
            getOneBetNum(pair2);
        }
        if (tp2 != null) {
            getOneBetNum(tp2);
        }
        if (pair3 != null) {
            getOneBetNum(pair3);
        }
        if (tp3 != null) {
            getOneBetNum(tp3);
        }
        if (bankerPair != null) {
            getOneBetNum(bankerPair);
        }
        if (bankerTp != null) {
            getOneBetNum(bankerTp);
        }
        return allBetNum;
    }

    @Override
    public String toString() {
        // Lists all seventeen fields by name; unset ones print as "null" through string
        // concatenation.
        return "BetInfoThreeFace{" +
                "banker1=" + banker1 +
                ", player1=" + player1 +
                ", tie1=" + tie1 +
                ", banker2=" + banker2 +
                ", player2=" + player2 +
                ", tie2=" + tie2 +
                ", banker3=" + banker3 +
                ", player3=" + player3 +
                ", tie3=" + tie3 +
                ", bankerPair=" + bankerPair +
                ", bankerTp=" + bankerTp +
                ", pair1=" + pair1 +
                ", tp1=" + tp1 +
                ", pair2=" + pair2 +
                ", tp2=" + tp2 +
                ", pair3=" + pair3 +
                ", tp3=" + tp3 +
                '}';
    }
}
