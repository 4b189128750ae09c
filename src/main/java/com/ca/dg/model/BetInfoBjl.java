/*
 * Holds the chip amount placed on each betting area of a table, with one nullable Integer per
 * area. Areas are named by string tags such as "banker" or "playerPair". The two getBetNum
 * overloads read a field by tag. setBetNum copies a tag-keyed map into the fields and then empties
 * that map. getAllBetNum hands every field to the inherited getOneBetNum to rebuild the inherited
 * allBetNum. The same tag strings appear in three switches, so a new area needs a field and a case
 * in each of them, plus a line in getAllBetNum.
 */
package com.ca.dg.model;

import com.ca.dg.view.custom.bet.PutChipArea;

import java.util.Map;

/**
 * bet entity class
 */
public class BetInfoBjl extends BetInfo {
    /**
     * Null means nothing has been recorded for the area; getOneBetNum still receives that null
     * from getAllBetNum.
     */
    private Integer banker;//庄
    private Integer player;// 闲
    private Integer tie;//和

    /**
     * Read and written under the tag "playerPair", not "pPair"; bPair likewise answers only to
     * "bankerPair".
     */
    private Integer pPair;//闲对
    private Integer bPair;//庄对

    /**
     * From here on, each field is read and written under a tag spelled exactly like its own name.
     */
    private Integer big;
    private Integer small;

    /**
     * banker6 and super6 are separate areas with separate tags, and both are counted in
     * getAllBetNum.
     */
    private Integer banker6;
    private Integer super6;


    /**
     * anyPair and perfectPair follow the same pattern: they have their own tag, their own field
     * and their own entry in the total.
     */
    private Integer  anyPair;
    private Integer  perfectPair;

    /**
     * Tagged "pBonus" and "bBonus", with the lowercase prefix kept, as the getters and setters
     * are.
     */
    private Integer  pBonus;
    private Integer  bBonus;



    /**
     * bBX and pBX are read, stored and totalled like every other area here.
     */
    private Integer  bBX;
    private Integer  pBX;

    public Integer getBanker6() {
        return banker6;
    }

    public void setBanker6(Integer banker6) {
        this.banker6 = banker6;
    }

    public Integer getBanker() {
        return banker;
    }

    public void setBanker(Integer banker) {
        this.banker = banker;
    }

    public Integer getPlayer() {
        return player;
    }

    public void setPlayer(Integer player) {
        this.player = player;
    }

    public Integer getTie() {
        return tie;
    }

    public void setTie(Integer tie) {
        this.tie = tie;
    }

    public Integer getBig() {
        return big;
    }

    public void setBig(Integer big) {
        this.big = big;
    }

    public Integer getSmall() {
        return small;
    }

    public void setSmall(Integer small) {
        this.small = small;
    }

    public Integer getpPair() {
        return pPair;
    }

    public void setpPair(Integer pPair) {
        this.pPair = pPair;


    }

    public Integer getbPair() {
        return bPair;
    }

    public void setbPair(Integer bPair) {
        this.bPair = bPair;
    }


    public Integer getbBX() {
        return bBX;
    }

    public void setbBX(Integer bBX) {
        this.bBX = bBX;
    }

    public Integer getpBX() {
        return pBX;
    }

    public void setpBX(Integer pBX) {
        this.pBX = pBX;
    }

    /**
     * Returns the amount stored for the area named by the chip area's tag field. An unrecognised
     * tag falls to default and returns null, which is the same result as a known area with no bet,
     * so callers cannot tell the two apart.
     */
    @Override
    public Integer getBetNum(PutChipArea tag) {
        Integer betNum = null;
        // A null tag throws NullPointerException here, because Java's switch on a String calls
        // hashCode on it.
        switch (tag.tag) {
            case "banker":
                betNum = getBanker();
                break;
            case "player":
                betNum = getPlayer();
                break;
            case "tie":
                betNum = getTie();
                break;
            case "playerPair":
                betNum = getpPair();
                break;
            case "bankerPair":
                betNum = getbPair();
                break;
            case "small":
                betNum = getSmall();
                break;
            case "big":
                betNum = getBig();
                break;
            case "banker6":
                betNum = getBanker6();
                break;
            case "bBX":
                betNum = getbBX();
                break;
            case "pBX":
                betNum = getpBX();
                break;
            case "super6":
                betNum = getSuper6();
                break;
            case "anyPair":
                betNum = getAnyPair();
                break;
            case "perfectPair":
                betNum = getPerfectPair();
                break;
            case "pBonus":
                betNum = getpBonus();
                break;
            case "bBonus":
                betNum = getbBonus();
                break;
            default:
                break;
        }
        return betNum;
    }

    /**
     * Uses the same mapping as the PutChipArea overload, keyed by the bare string. Keep the two
     * switches in step whenever an area is added or renamed.
     */
    @Override
    public Integer getBetNum(String tag) {
        Integer betNum = null;
        switch (tag) {
            case "banker":
                betNum = getBanker();
                break;
            case "player":
                betNum = getPlayer();
                break;
            case "tie":
                betNum = getTie();
                break;
            case "playerPair":
                betNum = getpPair();
                break;
            case "bankerPair":
                betNum = getbPair();
                break;
            case "small":
                betNum = getSmall();
                break;
            case "big":
                betNum = getBig();
                break;
            case "banker6":
                betNum = getBanker6();
                break;

            case "bBX":
                betNum = getbBX();
                break;
            case "pBX":
                betNum = getpBX();
                break;
            case "super6":
                betNum = getSuper6();
                break;
            case "anyPair":
                betNum = getAnyPair();
                break;
            case "perfectPair":
                betNum = getPerfectPair();
                break;
            case "pBonus":
                betNum = getpBonus();
                break;
            case "bBonus":
                betNum = getbBonus();
                break;
            default:
                break;
        }
        return betNum;
    }

    /**
     * Writes each map value into the field named by its key's tag, overwriting any earlier amount.
     * Areas with no entry keep their old values, and keys with unknown tags are skipped. Example:
     * {banker→100, tie→20} sets banker to 100 and tie to 20 and leaves player as it was.
     */
    @Override
    public void setBetNum(Map<PutChipArea, Integer> playeBets) {
        // A key mapped to null writes null into its field, which clears that area.
        for (PutChipArea key : playeBets.keySet()) {
            switch (key.tag) {
                case "banker":
                    setBanker(playeBets.get(key));
                    break;
                case "player":
                    setPlayer(playeBets.get(key));
                    break;
                case "tie":
                    setTie(playeBets.get(key));
                    break;
                case "playerPair":
                    setpPair(playeBets.get(key));
                    break;
                case "bankerPair":
                    setbPair(playeBets.get(key));
                    break;
                case "big":
                    setBig(playeBets.get(key));
                    break;
                case "small":
                    setSmall(playeBets.get(key));
                    break;
                case "banker6":
                    setBanker6(playeBets.get(key));
                    break;
                case "bBX":
                    setbBX(playeBets.get(key));
                    break;
                case "pBX":
                    setpBX(playeBets.get(key));
                    break;
                case "super6":
                    setSuper6(playeBets.get(key));
                    break;
                case "anyPair":
                    setAnyPair(playeBets.get(key));
                    break;
                case "perfectPair":
                    setPerfectPair(playeBets.get(key));
                    break;
                case "pBonus":
                    setpBonus(playeBets.get(key));
                    break;
                case "bBonus":
                    setbBonus(playeBets.get(key));
                    break;
                default:
                    break;
            }
        }
        // The caller's map is emptied once its entries are copied, so it cannot be read again
        // afterwards. Clearing after the loop rather than inside it avoids a
        // ConcurrentModificationException from the keySet iteration.
        playeBets.clear();
    }

    /**
     * Rebuilds the total on each call by passing all fifteen area fields to getOneBetNum in turn.
     * It returns allBetNum as it stands after the last of those calls.
     */
    @Override
    public int getAllBetNum() {
        // Reset to zero first, so no total from an earlier call is carried into this one.
        allBetNum = 0;
        getOneBetNum(banker);
        getOneBetNum(player);
        getOneBetNum(tie);
        getOneBetNum(pPair);
        getOneBetNum(bPair);
        getOneBetNum(big);
        getOneBetNum(small);
        getOneBetNum(banker6);
        getOneBetNum(bBX);
        getOneBetNum(pBX);
        getOneBetNum(super6);
        getOneBetNum(anyPair);
        getOneBetNum(perfectPair);
        getOneBetNum(pBonus);
        getOneBetNum(bBonus);
        return allBetNum;
    }

    /**
     * Produces logging text from the current field values; Java string concatenation shows an
     * unset field as "null".
     */
    @Override
    public String toString() {
        return "BetInfoBjl{" +
                "banker=" + banker +
                ", player=" + player +
                ", tie=" + tie +
                ", pPair=" + pPair +
                ", bPair=" + bPair +
                ", big=" + big +
                ", small=" + small +
                ", banker6=" + banker6 +
                ", super6=" + super6 +
                ", anyPair=" + anyPair +
                ", perfectPair=" + perfectPair +
                ", pBonus=" + pBonus +
                ", bBonus=" + bBonus +
                '}';
    }

    public Integer getSuper6() {
        return super6;
    }

    public void setSuper6(Integer super6) {
        this.super6 = super6;
    }

    public Integer getAnyPair() {
        return anyPair;
    }

    public void setAnyPair(Integer anyPair) {
        this.anyPair = anyPair;
    }

    public Integer getPerfectPair() {
        return perfectPair;
    }

    public void setPerfectPair(Integer perfectPair) {
        this.perfectPair = perfectPair;
    }

    public Integer getpBonus() {
        return pBonus;
    }

    public void setpBonus(Integer pBonus) {
        this.pBonus = pBonus;
    }

    public Integer getbBonus() {
        return bBonus;
    }

    public void setbBonus(Integer bBonus) {
        this.bBonus = bBonus;
    }
}
