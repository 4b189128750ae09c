package com.ca.dg.view.custom.bet;

/**
 * A single-number cell of the roulette result board (RetResultShowView). Its tag is the number,
 * and the index getters say which row, column and outside slots that number wins. The outside
 * indices follow the board order, which is also the order of SoundManager.lpBetSounds:
 * 0 small (1-18), 1 even, 2 red, 3 black, 4 odd, 5 big (19-36).
 */
public class NumberSlot extends ResultParam {

    private static final int[] RED_NUMBERS = {1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36};

    private final int number;

    public NumberSlot(String tag, int left, int top, int right, int bottom) {
        super(tag, left, top, right, bottom);
        this.number = Integer.parseInt(tag);
    }

    /**
     * Row 0 is the top row (3, 6 ... 36), row 1 the middle (2 ... 35), row 2 the bottom (1 ... 34).
     */
    public int getRowIndex() {
        return (3 - number % 3) % 3;
    }

    /**
     * Dozen: 0 for 1-12, 1 for 13-24, 2 for 25-36.
     */
    public int getColumnIndex() {
        return (number - 1) / 12;
    }

    public int getRangeIndex() {
        return number <= 18 ? 0 : 5;
    }

    public int getParityIndex() {
        return number % 2 == 0 ? 1 : 4;
    }

    public int getColorIndex() {
        for (int red : RED_NUMBERS) {
            if (red == number) {
                return 2;
            }
        }
        return 3;
    }
}
