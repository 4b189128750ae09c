package com.ca.dg.view.custom.bet;

/**
 * A tapped area of the roulette racetrack (RoulleteCircleBetView). The corners are given in
 * design units and scaled once, when the area is built, to the view size held in the static
 * fields: x * viewWidth / layoutType + cursorX, y * viewHeight / layoutMode + cursorY.
 * layoutType and layoutMode are the design width and height read from the view's attributes;
 * a value of 0 (not given) leaves that axis unscaled.
 */
public class BetArea {
    public static int cursorX;
    public static int cursorY;
    public static int layoutType;
    public static int layoutMode;
    public static int viewWidth;
    public static int viewHeight;

    public String tag;
    public String group;

    // corners: 1 top left, 2 top right, 3 bottom left, 4 bottom right
    public int x1, y1, x2, y2, x3, y3, x4, y4;

    public BetArea(String tag, int leftTopX, int leftTopY, int rightTopX, int rightTopY,
                   int leftBottomX, int leftBottomY, int rightBottomX, int rightBottomY) {
        this.tag = tag;
        x1 = scaleX(leftTopX);
        y1 = scaleY(leftTopY);
        x2 = scaleX(rightTopX);
        y2 = scaleY(rightTopY);
        x3 = scaleX(leftBottomX);
        y3 = scaleY(leftBottomY);
        x4 = scaleX(rightBottomX);
        y4 = scaleY(rightBottomY);
    }

    public BetArea(String tag, int left, int top, int right, int bottom) {
        this(tag, left, top, right, top, left, bottom, right, bottom);
    }

    private static int scaleX(int x) {
        return (layoutType > 0 ? x * viewWidth / layoutType : x) + cursorX;
    }

    private static int scaleY(int y) {
        return (layoutMode > 0 ? y * viewHeight / layoutMode : y) + cursorY;
    }

    /**
     * True when the point lies inside the four-cornered area or on its edge. The edges run
     * 1 -> 2 -> 4 -> 3 -> 1, and the point is inside when it is on the same side of all four.
     */
    public boolean contains(int x, int y) {
        long top = side(x1, y1, x2, y2, x, y);
        long right = side(x2, y2, x4, y4, x, y);
        long bottom = side(x4, y4, x3, y3, x, y);
        long left = side(x3, y3, x1, y1, x, y);
        return (top >= 0 && right >= 0 && bottom >= 0 && left >= 0)
                || (top <= 0 && right <= 0 && bottom <= 0 && left <= 0);
    }

    private static long side(int ax, int ay, int bx, int by, int px, int py) {
        return (long) (bx - ax) * (py - ay) - (long) (by - ay) * (px - ax);
    }
}
