/*
 * Parses short card strings into a rank value, a card index and a position index, and keeps the
 * raw string plus a SHA-512 hex digest of it. Card text starts with a rank character (A, 2–9, T,
 * J, Q, K) and a suit letter (S, H, C, D). Some entry points also read the position digits after
 * those two characters, and some take a '-' suffix as well. Each parser sets value through
 * setValue, which clears red, then pokerIndex through setPokerIndex, then marks the card open.
 * setEncValue sends short strings back into the parsers, so only long digests are stored as
 * encValue.
 */
package com.ca.dg.model;

import android.util.Log;

import com.game.dg.app.AppState;
import com.ca.http.util.Logger;
import com.ca.http.util.Sha512Util;

public class VirCard {

    /**
     * Position read from the digits after the two card characters; -1 until a parser or setter
     * sets it.
     */
    private int indexInBoot = -1;
    /**
     * Rank value plus suit offset (S 0, H 13, C 26, D 39), so valid text gives 1–52; it keeps its
     * previous value when the suit letter is not one of these.
     */
    private int pokerIndex = -1;
    private int value;
    private boolean red;
    public boolean isGary;
    /**
     * Compared with AppState.getMaxBet() in setPokerIndex to decide whether to log; 0 unless the
     * two-argument constructor sets it.
     */
    private int tableId;

    /**
     * Empty means not yet set; setOriValue relies on this to accept only the first value.
     */
    private String oriValue = "";
    private String encValue = "";
    private boolean isOpen = false;
    private String tag1 = "VirCard";

    public VirCard() {
        super();
    }

    public VirCard(int indexInBoot) {
        super();
        this.indexInBoot = indexInBoot;
    }

    public VirCard(int indexInBoot, int tableId) {
        super();
        this.indexInBoot = indexInBoot;
        this.tableId = tableId;
    }

    public int getIndexInBoot() {
        return indexInBoot;
    }

    public void setIndexInBoot(int indexInBoot) {
        this.indexInBoot = indexInBoot;
    }

    public String getOriValue() {
        return oriValue;
    }

    /**
     * Takes bare two-character text such as "KH": value 13, pokerIndex 13 + 13 = 26, and
     * indexInBoot is left unchanged. The SHA-512 hex digest is 128 characters, so setEncValue
     * stores it rather than parsing it.
     */
    public void setOriValueWithOutIndex(String oriValue) {
        this.oriValue = oriValue;

        setEncValue(Sha512Util.sha512Hex(this.oriValue));

        char second = oriValue.charAt(1);
        setValue(getIndexIn13(oriValue.charAt(0)));

        // 确定花色
        if (second == 'H') {
            setPokerIndex(value + 13);
        } else if (second == 'D') {
            setPokerIndex(value + 13 * 3);
        } else if (second == 'S') {
            setPokerIndex(value);
        } else if (second == 'C') {
            setPokerIndex(value + 13 * 2);
        }
        setOpen(true);
    }

    /**
     * Expects rank, suit, then position digits, e.g. "TD5": indexInBoot 5, value 10, pokerIndex 10
     * + 39 = 49. Neither oriValue nor encValue changes, and non-digit position text makes
     * Integer.valueOf throw NumberFormatException.
     */
    public void setOriIndexValue(String oriValue) {
        this.indexInBoot = Integer.valueOf(oriValue.substring(2));
        char second = oriValue.charAt(1);
        setValue(getIndexIn13(oriValue.charAt(0)));

        // 确定花色
        if (second == 'H') {
            setPokerIndex(value + 13);
        } else if (second == 'D') {
            setPokerIndex(value + 13 * 3);
        } else if (second == 'S') {
            setPokerIndex(value);
        } else if (second == 'C') {
            setPokerIndex(value + 13 * 2);
        }
        setOpen(true);
    }

    /**
     * Reads the position from the part before the first '-' after its two card characters, e.g.
     * "AS7-x" gives 7.
     */
    public static int getIndexInBoot(String oriValue) {
        String[] array = oriValue.split("-");
        return Integer.valueOf(array[0].substring(2));
    }

    /**
     * Only the first non-null value is kept: once oriValue is non-empty, later calls return, and
     * they log an error if the text differs. Only the part before '-' is parsed, e.g. "QC12-x"
     * gives indexInBoot 12, value 12 and pokerIndex 12 + 26 = 38; encValue is not computed here.
     */
    public void setOriValue(String oriValue) {
        if (oriValue == null) {
            return;
        }

        if (!this.oriValue.isEmpty()) {
            if (!this.oriValue.equals(oriValue)) {
                Logger.e("virpoker", "出错了");
            }
            return;
        }

        this.oriValue = oriValue;

        String _oriValue = oriValue.split("-")[0];

        this.indexInBoot = Integer.valueOf(_oriValue.substring(2));
        char second = _oriValue.charAt(1);
        setValue(getIndexIn13(_oriValue.charAt(0)));
        Log.i("VirShowPoker", "setOriValue: " + value + ", " + _oriValue.charAt(0));
        // 确定花色
        if (second == 'H') {
            setPokerIndex(value + 13);
        } else if (second == 'D') {
            setPokerIndex(value + 13 * 3);
        } else if (second == 'S') {
            setPokerIndex(value);
        } else if (second == 'C') {
            setPokerIndex(value + 13 * 2);
        }
        setOpen(true);
    }

    /**
     * Unlike setOriValue, this overwrites any earlier value but ignores text without '-'. The
     * digest covers the whole string, suffix included, and is long enough to be stored as
     * encValue.
     */
    public void setOriginValue(String oriValue) {
        if (oriValue == null || !oriValue.contains("-")) {
            return;
        }

        this.oriValue = oriValue;

        setEncValue(Sha512Util.sha512Hex(this.oriValue));

        String _oriValue = oriValue.split("-")[0];

        this.indexInBoot = Integer.valueOf(_oriValue.substring(2));
        char second = _oriValue.charAt(1);
        setValue(getIndexIn13(_oriValue.charAt(0)));
        Log.i("VirShowPoker", "setOriValue: " + value + ", " + _oriValue.charAt(0));
        // 确定花色
        if (second == 'H') {
            setPokerIndex(value + 13);
        } else if (second == 'D') {
            setPokerIndex(value + 13 * 3);
        } else if (second == 'S') {
            setPokerIndex(value);
        } else if (second == 'C') {
            setPokerIndex(value + 13 * 2);
        }
        setOpen(true);
    }

    /**
     * Returns only the rank value of the part before '-', or 0 for null or for text without '-';
     * e.g. "9H3-x" gives 9.
     */
    public static int parseOriValue(String oriValue) {
        if (oriValue == null || !oriValue.contains("-")) {
            return 0;
        }

        String _oriValue = oriValue.split("-")[0];

        return getIndexIn13(_oriValue.charAt(0));
    }

    public String getEncValue() {
        return encValue;
    }

    /**
     * Values under 100 chars are never stored; instead the argument goes to setOriValue or
     * setOriIndexValue, chosen by whether it contains '-'.
     */
    public void setEncValue(String encValue) {

        // Bare text such as "KH" has no '-', so it goes to setOriIndexValue and throws there,
        // because the empty position string cannot be parsed as an integer.
        if (encValue.length() < 100) {
            if (encValue.contains("-")) {
                setOriValue(encValue);
            } else {
                this.setOriIndexValue(encValue);
            }
            return;
        }

        this.encValue = encValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Every value change clears red; the parsers call this before setPokerIndex.
     */
    public void setValue(int value) {
        this.value = value;
        setRed(false);
    }

    public int getPokerIndex() {
        return pokerIndex;
    }

    /**
     * Marks the card open only for a positive index, so 0 leaves isOpen as it is here, though the
     * parsers mark it open afterwards anyway.
     */
    public void setPokerIndex(int pokerIndex) {
        if (pokerIndex > 0) {
            setOpen(true);
        }
        if (tableId == AppState.getMaxBet()) {
            Logger.i(tag1, "序号：" + indexInBoot + "值：" + pokerIndex);
        }
        this.pokerIndex = pokerIndex;
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }

    @Override
    public String toString() {
        return "VirCard{" +
                "red=" + red +
                ", indexInBoot=" + indexInBoot +
                ", pokerIndex=" + pokerIndex +
                ", value=" + value +
                ", oriValue='" + oriValue + '\'' +
                ", encValue='" + encValue + '\'' +
                ", isOpen=" + isOpen +
                '}';
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isGary() {
        return isGary;
    }

    public void setGary(boolean gary) {
        isGary = gary;
    }

    /**
     * Maps a rank character to 1–13 with the ace low (A 1, T 10, J 11, Q 12, K 13); any other
     * character, lowercase included, gives 0.
     */
    public static int getIndexIn13(char pokerText) {
        int cardIndex ;
        switch (pokerText) {
            case '2':
                cardIndex = 2;
                break;
            case '3':
                cardIndex = 3;
                break;
            case '4':
                cardIndex = 4;
                break;
            case '5':
                cardIndex = 5;
                break;
            case '6':
                cardIndex = 6;
                break;
            case '7':
                cardIndex = 7;
                break;
            case '8':
                cardIndex = 8;
                break;
            case '9':
                cardIndex = 9;
                break;
            case 'T':
                cardIndex = 10;
                break;
            case 'J':
                cardIndex = 11;
                break;
            case 'Q':
                cardIndex = 12;
                break;
            case 'K':
                cardIndex = 13;
                break;
            case 'A':
                cardIndex = 1;
                break;
            default:
                cardIndex = 0;
        }
        return cardIndex;
    }

}
