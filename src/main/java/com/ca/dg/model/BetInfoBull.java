/*
 * Holds one player's bets for positions numbered 1 to 3 on a player side and on a banker side,
 * with three kinds of bet per position (Double, Equal and Many), eighteen nullable Integer fields
 * in all. getBetNum reads a field whose name matches the chip area's tag. setBetNum copies a
 * tag-keyed map into the fields. getAllBetNum turns the fields into a stake figure by weighting
 * Double amounts by 5 and Many amounts by 11 before each goes to the inherited getOneBetNum. Any
 * new field must be added to both switches and to the total.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.PutChipArea;

import java.util.Map;

public class BetInfoBull extends BetInfo {

    /**
     * The stored number is not the full stake: getAllBetNum counts each Double field five times,
     * so a value of 100 here contributes 500.
     */
    private Integer player1Double;//闲1倍倍数
    private Integer player2Double;
    private Integer player3Double;

    /**
     * Equal fields are the only kind passed to getOneBetNum unscaled, and they are passed even
     * when null.
     */
    private Integer player1Equal;//闲1平倍倍数
    private Integer player2Equal;
    private Integer player3Equal;

    /**
     * Many fields weigh eleven times their stored value in getAllBetNum, so 20 here contributes
     * 220.
     */
    private Integer player1Many;//闲1四花牌数量
    private Integer player2Many;
    private Integer player3Many;

    /**
     * Banker fields mirror the player ones above and carry the same weights in getAllBetNum: 5 for
     * Double, 1 for Equal and 11 for Many.
     */
    private Integer banker1Double;//庄1倍倍数
    private Integer banker2Double;
    private Integer banker3Double;

    private Integer banker1Equal;//庄1平倍倍数
    private Integer banker2Equal;
    private Integer banker3Equal;

    private Integer banker1Many;//庄1四花牌数量
    private Integer banker2Many;
    private Integer banker3Many;

    public Integer getPlayer1Double() {
        return player1Double;
    }

    public Integer getPlayer2Double() {
        return player2Double;
    }

    public Integer getPlayer3Double() {
        return player3Double;
    }

    public Integer getPlayer1Equal() {
        return player1Equal;
    }

    public Integer getPlayer2Equal() {
        return player2Equal;
    }

    public Integer getPlayer3Equal() {
        return player3Equal;
    }

    public Integer getPlayer1Many() {
        return player1Many;
    }

    public Integer getPlayer2Many() {
        return player2Many;
    }

    public Integer getPlayer3Many() {
        return player3Many;
    }

    public void setPlayer1Double(Integer player1Double) {
        this.player1Double = player1Double;
    }

    public void setPlayer2Double(Integer player2Double) {
        this.player2Double = player2Double;
    }

    public void setPlayer3Double(Integer player3Double) {
        this.player3Double = player3Double;
    }

    public void setPlayer1Equal(Integer player1Equal) {
        this.player1Equal = player1Equal;
    }

    public void setPlayer2Equal(Integer player2Equal) {
        this.player2Equal = player2Equal;
    }

    public void setPlayer3Equal(Integer player3Equal) {
        this.player3Equal = player3Equal;
    }

    public void setPlayer1Many(Integer player1Many) {
        this.player1Many = player1Many;
    }

    public void setPlayer2Many(Integer player2Many) {
        this.player2Many = player2Many;
    }

    public void setPlayer3Many(Integer player3Many) {
        this.player3Many = player3Many;
    }


    public Integer getBanker1Double() {
        return banker1Double;
    }

    public void setBanker1Double(Integer banker1Double) {
        this.banker1Double = banker1Double;
    }

    public Integer getBanker2Double() {
        return banker2Double;
    }

    public void setBanker2Double(Integer banker2Double) {
        this.banker2Double = banker2Double;
    }

    public Integer getBanker3Double() {
        return banker3Double;
    }

    public void setBanker3Double(Integer banker3Double) {
        this.banker3Double = banker3Double;
    }

    public Integer getBanker1Equal() {
        return banker1Equal;
    }

    public void setBanker1Equal(Integer banker1Equal) {
        this.banker1Equal = banker1Equal;
    }

    public Integer getBanker2Equal() {
        return banker2Equal;
    }

    public void setBanker2Equal(Integer banker2Equal) {
        this.banker2Equal = banker2Equal;
    }

    public Integer getBanker3Equal() {
        return banker3Equal;
    }

    public void setBanker3Equal(Integer banker3Equal) {
        this.banker3Equal = banker3Equal;
    }

    public Integer getBanker1Many() {
        return banker1Many;
    }

    public void setBanker1Many(Integer banker1Many) {
        this.banker1Many = banker1Many;
    }

    public Integer getBanker2Many() {
        return banker2Many;
    }

    public void setBanker2Many(Integer banker2Many) {
        this.banker2Many = banker2Many;
    }

    public Integer getBanker3Many() {
        return banker3Many;
    }

    public void setBanker3Many(Integer banker3Many) {
        this.banker3Many = banker3Many;
    }

    /**
     * Returns the field whose name equals the chip area's tag; for example, the tag "banker2Many"
     * returns banker2Many. Any other tag matches no case and returns null, which is
     * indistinguishable from a known area with no bet.
     */
    @Override
    public Integer getBetNum(PutChipArea tag) {
        Integer betNum = null;
        // A null tag throws NullPointerException here, because the String switch calls hashCode on
        // it.
        switch (tag.tag) {
            case "player1Equal":
                betNum = getPlayer1Equal();
                break;
            case "player2Equal":
                betNum = getPlayer2Equal();
                break;
            case "player3Equal":
                betNum = getPlayer3Equal();
                break;
            case "player1Double":
                betNum = getPlayer1Double();
                break;
            case "player2Double":
                betNum = getPlayer2Double();
                break;
            case "player3Double":
                betNum = getPlayer3Double();
                break;
            case "player1Many":
                betNum = getPlayer1Many();
                break;
            case "player2Many":
                betNum = getPlayer2Many();
                break;
            case "player3Many":
                betNum = getPlayer3Many();
                break;

            case "banker1Equal":
                betNum = getBanker1Equal();
                break;
            case "banker2Equal":
                betNum = getBanker2Equal();
                break;
            case "banker3Equal":
                betNum = getBanker3Equal();
                break;
            case "banker1Double":
                betNum = getBanker1Double();
                break;
            case "banker2Double":
                betNum = getBanker2Double();
                break;
            case "banker3Double":
                betNum = getBanker3Double();
                break;
            case "banker1Many":
                betNum = getBanker1Many();
                break;
            case "banker2Many":
                betNum = getBanker2Many();
                break;
            case "banker3Many":
                betNum = getBanker3Many();
                break;

            default:
                break;
        }
        return betNum;
    }

    /**
     * Writes each map value into the field named by its key's tag, replacing earlier amounts and
     * leaving fields without an entry untouched; unknown tags are ignored. The map is not cleared
     * here, so the caller still holds its entries after the call.
     */
    @Override
    public void setBetNum(Map<PutChipArea, Integer> playeBets) {
        // A null value stores null. For a Double or Many field, that position is then skipped by
        // getAllBetNum's null checks.
        for (PutChipArea key : playeBets.keySet()) {
            switch (key.tag) {
                case "player1Equal":
                    setPlayer1Equal(playeBets.get(key));
                    break;
                case "player2Equal":
                    setPlayer2Equal(playeBets.get(key));
                    break;
                case "player3Equal":
                    setPlayer3Equal(playeBets.get(key));
                    break;
                case "player1Double":
                    setPlayer1Double(playeBets.get(key));
                    break;
                case "player2Double":
                    setPlayer2Double(playeBets.get(key));
                    break;
                case "player3Double":
                    setPlayer3Double(playeBets.get(key));
                    break;
                case "player1Many":
                    setPlayer1Many(playeBets.get(key));
                    break;
                case "player2Many":
                    setPlayer2Many(playeBets.get(key));
                    break;
                case "player3Many":
                    setPlayer3Many(playeBets.get(key));
                    break;

                case "banker1Equal":
                    setBanker1Equal(playeBets.get(key));
                    break;
                case "banker2Equal":
                    setBanker2Equal(playeBets.get(key));
                    break;
                case "banker3Equal":
                    setBanker3Equal(playeBets.get(key));
                    break;
                case "banker1Double":
                    setBanker1Double(playeBets.get(key));
                    break;
                case "banker2Double":
                    setBanker2Double(playeBets.get(key));
                    break;
                case "banker3Double":
                    setBanker3Double(playeBets.get(key));
                    break;
                case "banker1Many":
                    setBanker1Many(playeBets.get(key));
                    break;
                case "banker2Many":
                    setBanker2Many(playeBets.get(key));
                    break;
                case "banker3Many":
                    setBanker3Many(playeBets.get(key));
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Produces a weighted stake: Equal amounts count once, Double amounts five times and Many
     * amounts eleven times. Example: player1Double=100, player1Equal=50 and banker3Many=10 give
     * contributions of 500, 50 and 110, each passed to getOneBetNum on its own.
     */
    @Override
    public int getAllBetNum() {
        // Reset to zero before accumulating, so each call reflects only the current fields.
        allBetNum = 0;
        // The null checks guard the multiplication, because unboxing a null Integer for * 5 would
        // throw NullPointerException. int arithmetic wraps silently, so a Double amount above
        // 429496729 turns negative when multiplied by 5.
        if (player1Double != null)
            getOneBetNum(player1Double * 5);
        if (player2Double != null)
            getOneBetNum(player2Double * 5);
        if (player3Double != null)
            getOneBetNum(player3Double * 5);
        if (banker1Double != null)
            getOneBetNum(banker1Double * 5);
        if (banker2Double != null)
            getOneBetNum(banker2Double * 5);
        if (banker3Double != null)
            getOneBetNum(banker3Double * 5);

        // Passed as stored, null included, because no arithmetic is done on them before the call.
        getOneBetNum(player1Equal);
        getOneBetNum(player2Equal);
        getOneBetNum(player3Equal);
        getOneBetNum(banker1Equal);
        getOneBetNum(banker2Equal);
        getOneBetNum(banker3Equal);

        // Uses the same null guard as the Double fields. Any Many amount above 195225786 exceeds
        // Integer.MAX_VALUE once multiplied by 11 and wraps.
        if (player1Many != null)
            getOneBetNum(player1Many * 11);
        if (player2Many != null)
            getOneBetNum(player2Many * 11);
        if (player3Many != null)
            getOneBetNum(player3Many * 11);
        if (banker1Many != null)
            getOneBetNum(banker1Many * 11);
        if (banker2Many != null)
            getOneBetNum(banker2Many * 11);
        if (banker3Many != null)
            getOneBetNum(banker3Many * 11);

        return allBetNum;
    }

    /**
     * Produces debug text listing the nine player-side fields; the banker fields are not included
     * in it.
     */
    @Override
    public String toString() {
        return "BetInfoBull{" +
                "player1Double=" + player1Double +
                ", player2Double=" + player2Double +
                ", player3Double=" + player3Double +
                ", player1Equal=" + player1Equal +
                ", player2Equal=" + player2Equal +
                ", player3Equal=" + player3Equal +
                ", player1Many=" + player1Many +
                ", player2Many=" + player2Many +
                ", player3Many=" + player3Many +
                '}';
    }
}
