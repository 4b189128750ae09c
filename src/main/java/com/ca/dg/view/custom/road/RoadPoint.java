/*
 * Holds one cell of a road: its grid column and row, the number it shows and the class chosen for
 * it, with a text form listing every field.
 */
package com.ca.dg.view.custom.road;

public class RoadPoint {
    /**
     * 图形坐标，主要用于计算、判断
     */
    public int posX;
    public int posY;
    /**
     * 游戏定位数值
     */
    public int bitIndex;
    /**
     * The class comes from classify: positive once placed, 0 while the point is unplaced.
     */
    public int type;
    /**
     * tabX and tabY are read here only by toString.
     */
    public int tabX;
    public int tabY;

    public RoadPoint(int posX, int posY, int bitIndex) {
        this.posX = posX;
        this.posY = posY;
        this.bitIndex = bitIndex;
    }
    public RoadPoint(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;

    }

    public RoadPoint() {
    }

    public int getPosX() {
        return posX;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosY() {
        return posY;
    }

    public int getBitIndex() {
        return bitIndex;
    }

    public int getType() {
        return type;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public void setBitIndex(int bitIndex) {
        this.bitIndex = bitIndex;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses posX, posY and bitIndex only, so points that differ only in type or tab
        // fields count as equal.
        RoadPoint p = (RoadPoint) obj;
        return posX == p.posX && posY == p.posY &&
                bitIndex == p.bitIndex;
    }

    @Override
    public String toString() {
        return "RoadPoint{" +
                "x=" + posX +
                ", y=" + posY +
                ", bitIndex=" + bitIndex +
                ", type=" + type +
                ", tabX=" + tabX +
                ", tabY=" + tabY +
                "}";
    }
}
