/*
 * Holds the position and chip-bitmap index of one image drawn over the bet table; FsicBoBetView
 * draws each entry of extraImgs with chipBitmaps[bitIndex] at (x, y).
 */
package com.ca.dg.view.custom.bet;

public class ImgsLocal {
    public int x;
    public int y;
    public int finalY;
    public int bitIndex;

    public ImgsLocal() {

    }

    public ImgsLocal(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public ImgsLocal(int x, int y, int bitIndex) {
        this.x = x;
        this.y = y;
        this.bitIndex = bitIndex;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getBitIndex() {
        return bitIndex;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getFinalY() {
        return finalY;
    }

    public void setFinalY(int finalY) {
        this.finalY = finalY;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setBitIndex(int bitIndex) {
        this.bitIndex = bitIndex;
    }

    /**
     * Compares position and bitmap index but ignores finalY; the argument is cast and read without
     * checks, so it must be a non-null ImgsLocal.
     */
    @Override
    public boolean equals(Object o) {

        ImgsLocal i = (ImgsLocal) o;
        return x == i.x && y == i.y && bitIndex == i.bitIndex;
    }
}
