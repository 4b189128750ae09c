/*
 * Models one tappable betting region on a table image and the running wager on it. Constructors
 * map design-draft coordinates to screen pixels, either through the static size and offset fields
 * or through a BetSlot looked up by index, and derive the four vertices, a center point and the
 * chip-stack position. isInside tests a touch against the quadrilateral. placeBet, addAmount and
 * takeOutAmount change betAmount against minBet and maxBet from setLimits and against the member
 * balance read from AppState. chipStack and placedLocals hold where chips are drawn, and reset
 * clears them together with the amounts.
 */
package com.ca.dg.view.custom.bet;

import android.util.Log;

import com.game.dg.app.AppState;
import com.ca.http.util.Logger;

import java.util.ArrayList;

/**
 * 代表可以投注区域如：台面上得标上投注数额的地方
 * <br>通过{@link PutChipArea#isInside(int, int)}来判断，点击的位置是否位于此投注区域内
 * <br>通过{@link #placeBet(int, int, boolean)}设置下注筹码面额
 * <br>通过{@link #takeOutAmount(int)}设置减去筹码面额
 * <br>通过{@link #pushChip}和{@link #addPlacedChip(ImgsLocal, int)}来缓存筹码显示位置（左上角角位置）
 */
public class PutChipArea implements Comparable {
    /**
     * Static scaling inputs shared by all instances; they must be set before any constructor that
     * divides by designWidth or designHeight runs, since a zero divisor makes the integer division
     * throw ArithmeticException.
     */
    public static int screenWidth;       // 真机屏幕宽度
    public static int screenHeight;      // 真机屏幕高度

    public static int designHeight;  // 设计稿高高度
    public static int designWidth;  // 设计稿高宽度

    public static int offsetX;               // 坐标偏移量
    public static int offsetY;               // 坐标偏移量

    /**
     * Chip image size in pixels, subtracted before halving so that a chip's top-left corner is
     * placed to center the chip within a span.
     */
    public static int chipWidth;
    public static int chipHeight;

    /**
     * Screen-pixel vertices; isInside walks them in the order 1, 2, 4, 3, so in the rectangle
     * constructors 1 is top-left, 2 top-right, 3 bottom-left and 4 bottom-right.
     */
    public int x1;
    public int y1;
    public int x2;
    public int y2;
    public int x3;
    public int y3;
    public int x4;
    public int y4;

    public String tag;
    public String tagName;

    /**
     * Set by computeBounds from the vertices: maxX is the larger of x1 and x3, minX the smaller of
     * x2 and x4, maxY the larger of y1 and y2, and minY the smaller of y3 and y4.
     */
    public int maxX;
    public int maxY;
    public int minX;
    public int minY;

    /**
     * Set through setLimits and zero by default; placeBet keeps a non-zero bet between them.
     */
    public int minBet;
    public int maxBet;
    /**
     * 筹码显示位置
     */
    public ImgsLocal chipLocal;
    /**
     * 区域中心位置
     */
    protected ImgsLocal centerLocal;

    protected ImgsLocal baseImage;
    /**
     * 投下的筹码数额
     */
    protected int betAmount = 0;
    /**
     * lastAmount and lastChange hold the amount before, and the difference after, the latest
     * placeChip or addAmount, read back through getLastChange; takeOutAmount updates lastAmount
     * but not lastChange.
     */
    protected int lastAmount = 0;
    protected int lastChange = 0;
    /**
     * Set only by setArea, in screen pixels, to center the chip stack between them.
     */
    protected int leftX = 0;
    protected int rightX = 0;
    /**
     * Running total of the num values passed to addPlacedChip, kept apart from the size of
     * placedLocals.
     */
    protected int chipsPlaced = 0;
    public ArrayList<ImgsLocal> chipStack;
    public ArrayList<ImgsLocal> placedLocals;

    /**
     * Snapshot of betAmount taken by markAmount; placeChip subtracts it from the bet total when
     * comparing against the player's credit.
     */
    protected int markedAmount = 0;

    /**
     * count is written to the log by takeOutAmount; reset zeroes it together with extraCount.
     */
    public int count = 0;
    public int extraCount = 0;
    /**
     * When false, placeBet returns -3 and placeChip returns 0 without touching the bet.
     */
    private boolean enabled = true;
    private boolean clickable = true;

    private boolean selected = false;

    /**
     * 四个顶点按设计稿坐标给出，column为-1时筹码横向居中，row为筹码显示位置的纵坐标
     */
    public PutChipArea(int column, int row, String tag, int pointX1, int pointY1, int pointX2, int pointY2,
                       int pointX3, int pointY3, int pointX4, int pointY4) {
        this.tag = tag;

        baseImage = new ImgsLocal();

        // Each design coordinate is multiplied first and divided last in integer arithmetic, then
        // shifted by the offset; for example, design x 100 with screenWidth 1080 and designWidth
        // 720 gives 100 * 1080 / 720 = 150, plus offsetX.
        x1 = pointX1 * screenWidth / designWidth + offsetX;
        x2 = pointX2 * screenWidth / designWidth + offsetX;
        y1 = pointY1 * screenHeight / designHeight + offsetY;
        y2 = pointY2 * screenHeight / designHeight + offsetY;
        x3 = pointX3 * screenWidth / designWidth + offsetX;
        y3 = pointY3 * screenHeight / designHeight + offsetY;
        x4 = pointX4 * screenWidth / designWidth + offsetX;
        y4 = pointY4 * screenHeight / designHeight + offsetY;

        // Subtracting the chip size before halving centers a chip between x1 and x2 and between y1
        // and y4.
        centerLocal = new ImgsLocal((x2 + x1 - chipWidth) / 2, Math.abs(y1 + y4 - chipHeight) / 2);

        chipStack = new ArrayList<ImgsLocal>();
        placedLocals = new ArrayList<ImgsLocal>();

        // A column of -1 centers the stack between x3 and x4; any other value is a design x
        // coordinate, scaled like the vertices.
        if (column == -1) {
            chipLocal = new ImgsLocal((x4 + x3 - chipWidth) / 2, row * screenHeight / designHeight + offsetY);
        } else {
            chipLocal = new ImgsLocal(column * screenWidth / designWidth + offsetX, row * screenHeight / designHeight + offsetY);

        }
        computeBounds();
    }

    /**
     * slotIndex 桌子尺寸
     *
     * @param column 筹码堆显示位置的横坐标
     */
    public PutChipArea(int slotIndex, String tag, int left, int top, int right, int bottom, int column) {
        // The delegated constructor builds a rectangle with a centered chip position; that
        // position is then replaced by one at the scaled column, four design units above the
        // bottom edge.
        this(slotIndex, tag, left, top, right, bottom);
        BetSlot slot = BetSlot.find(slotIndex);
        chipLocal = new ImgsLocal(column * slot.getScreenWidth() / slot.getDesignWidth() + slot.getOffsetX(), (bottom - 4) * slot.getScreenHeight() / slot.getDesignHeight() + slot.getOffsetY());
    }

    /**
     * slotIndex：为桌子游戏的索引，区分游戏桌子的大小
     * left, top：第一个顶点的坐标；right, bottom：第二个顶点的坐标
     * leftX, leftY：第三个顶点的坐标；rightX, rightY：第四个顶点的坐标
     */
    public PutChipArea(int slotIndex, String tag, int left, int top, int right, int bottom, int leftX, int leftY, int rightX, int rightY) {
        // Takes four arbitrary design vertices scaled by the slot; unlike the other constructors,
        // it does not assign chipLocal.
        BetSlot slot = BetSlot.find(slotIndex);
        this.tag = tag;
        baseImage = new ImgsLocal();

        x1 = left * slot.getScreenWidth() / slot.getDesignWidth() + slot.getOffsetX();
        x2 = right * slot.getScreenWidth() / slot.getDesignWidth() + slot.getOffsetX();
        y1 = top * slot.getScreenHeight() / slot.getDesignHeight() + slot.getOffsetY();
        y2 = bottom * slot.getScreenHeight() / slot.getDesignHeight() + slot.getOffsetY();
        x3 = leftX * slot.getScreenWidth() / slot.getDesignWidth() + slot.getOffsetX();
        y3 = leftY * slot.getScreenHeight() / slot.getDesignHeight() + slot.getOffsetY();
        x4 = rightX * slot.getScreenWidth() / slot.getDesignWidth() + slot.getOffsetX();
        y4 = rightY * slot.getScreenHeight() / slot.getDesignHeight() + slot.getOffsetY();

        computeBounds();

        centerLocal = new ImgsLocal((x2 + x1 - slot.getChipWidth()) / 2, Math.abs(y1 + y4 - slot.getChipHeight()) / 2);

        chipStack = new ArrayList<ImgsLocal>();
        placedLocals = new ArrayList<ImgsLocal>();

    }


    /**
     * slotIndex：为桌子游戏的索引，区分游戏桌子的大小
     * left, top, right, bottom：按设计稿给出的区域坐标，按传入的屏幕尺寸、设计稿尺寸和偏移量换算
     */
    public PutChipArea(int slotIndex, String tag, int left, int top, int right, int bottom, int screenWidth, int screenHeight, int designWidth, int designHeight, int offsetY, int offsetX) {
        // Uses the passed sizes and offsets instead of the slot's, taking only the chip size from
        // the slot; offsetY comes before offsetX in the parameter list. Vertex 3 repeats vertex 1
        // and vertex 4 repeats vertex 2.
        BetSlot slot = BetSlot.find(slotIndex);
        this.tag = tag;
        baseImage = new ImgsLocal();

        x1 = left * screenWidth / designWidth + offsetX;
        y1 = top * screenHeight / designHeight + offsetY;
        x2 = right * screenWidth / designWidth + offsetX;
        y2 = bottom * screenHeight / designHeight + offsetY;
        x3 = x1;
        y3 = y1;
        x4 = x2;
        y4 = y2;

        centerLocal = new ImgsLocal((x2 + x1 - slot.getChipWidth()) / 2, Math.abs(y1 + y4 - slot.getChipHeight()) / 2);

        chipStack = new ArrayList<ImgsLocal>();
        placedLocals = new ArrayList<ImgsLocal>();

        chipLocal = new ImgsLocal((x2 + x1 - slot.getChipWidth()) / 2, (bottom - 4) * screenHeight / designHeight + offsetY);
        computeBounds();
    }

    /**
     * slotIndex：为桌子游戏的索引，区分游戏桌子的大小
     * left：游戏区域起点的横坐标，下同
     */
    public PutChipArea(int slotIndex, String tag, int left, int top, int right, int bottom) {
        // Builds an axis-aligned rectangle: vertices 1 and 3 share the left x, 2 and 4 the right
        // x, 1 and 2 the top y, and 3 and 4 the bottom y.
        BetSlot slot = BetSlot.find(slotIndex);
        this.tag = tag;
        baseImage = new ImgsLocal();

        x1 = left * slot.getScreenWidth() / slot.getDesignWidth() + slot.getOffsetX();
        x3 = left * slot.getScreenWidth() / slot.getDesignWidth() + slot.getOffsetX();
        x2 = right * slot.getScreenWidth() / slot.getDesignWidth() + slot.getOffsetX();
        x4 = right * slot.getScreenWidth() / slot.getDesignWidth() + slot.getOffsetX();
        y1 = top * slot.getScreenHeight() / slot.getDesignHeight() + slot.getOffsetY();
        y2 = top * slot.getScreenHeight() / slot.getDesignHeight() + slot.getOffsetY();
        y3 = bottom * slot.getScreenHeight() / slot.getDesignHeight() + slot.getOffsetY();
        y4 = bottom * slot.getScreenHeight() / slot.getDesignHeight() + slot.getOffsetY();


        centerLocal = new ImgsLocal((x2 + x1 - slot.getChipWidth()) / 2, Math.abs(y1 + y4 - slot.getChipHeight()) / 2);

        chipStack = new ArrayList<ImgsLocal>();

        placedLocals = new ArrayList<ImgsLocal>();

        // The default chip stack is centered horizontally and sits four design units above the
        // bottom edge, converted with the same scale as the vertices.
        chipLocal = new ImgsLocal((x2 + x1 - slot.getChipWidth()) / 2, (bottom - 4) * slot.getScreenHeight() / slot.getDesignHeight() + slot.getOffsetY());
        computeBounds();
    }

    /**
     * left, top, right, bottom：按设计稿给出的区域坐标，按静态的屏幕尺寸、设计稿尺寸和偏移量换算
     */
    public PutChipArea(String tag, int left, int top, int right, int bottom) {
        // Same rectangle layout as the slot-based version, but scaled by the static fields instead
        // of a BetSlot.
        this.tag = tag;
        baseImage = new ImgsLocal();

        x1 = left * screenWidth / designWidth + offsetX;
        x3 = left * screenWidth / designWidth + offsetX;
        x2 = right * screenWidth / designWidth + offsetX;
        x4 = right * screenWidth / designWidth + offsetX;
        y1 = top * screenHeight / designHeight + offsetY;
        y2 = top * screenHeight / designHeight + offsetY;
        y3 = bottom * screenHeight / designHeight + offsetY;
        y4 = bottom * screenHeight / designHeight + offsetY;


        centerLocal = new ImgsLocal((x2 + x1 - chipWidth) / 2, Math.abs(y1 + y4 - chipHeight) / 2);

        chipStack = new ArrayList<ImgsLocal>();

        placedLocals = new ArrayList<ImgsLocal>();

        chipLocal = new ImgsLocal((x2 + x1 - chipWidth) / 2, (bottom - 4) * screenHeight / designHeight + offsetY);
        computeBounds();
    }

    /**
     * @param width  主要用于确定筹码堆起始显示位置应该为初始位置的横向多远位置
     */
    public PutChipArea(String tag, int left, int top, int right, int bottom, int width) {
        // Replaces the centered chip position with one starting at the scaled width coordinate,
        // keeping the default height.
        this(tag, left, top, right, bottom);
        chipLocal = new ImgsLocal(width * screenWidth / designWidth + offsetX, (bottom - 4) * screenHeight / designHeight + offsetY);
    }



    /**
     * @param index  桌子尺寸的索引位置
     * @param column 主要用于确定筹码堆起始显示位置应该为初始位置的横向多远位置，为-1时横向居中
     * @param row    筹码显示位置的纵坐标
     */
    public PutChipArea(int index, String tag, int left, int top, int right, int bottom, int column, int row) {
        // The base rectangle is built first so that x3 and x4 are known for the centered case.
        this(index, tag, left, top, right, bottom);

        BetSlot slot = BetSlot.find(index);

        if (column == -1) {
            chipLocal = new ImgsLocal((x4 + x3 - slot.getChipWidth()) / 2, row * slot.getScreenHeight() / slot.getDesignHeight() + slot.getOffsetY());
        } else {
            chipLocal = new ImgsLocal(column * slot.getScreenWidth() / slot.getDesignWidth() + slot.getOffsetX(), row * slot.getScreenHeight() / slot.getDesignHeight() + slot.getOffsetY());
        }

    }

    /**
     * column为-1时筹码横向居中，row为筹码显示位置的纵坐标
     */
    public PutChipArea(String tag, int left, int top, int right, int bottom, int column, int row) {
        this(tag, left, top, right, bottom);
        if (column == -1) {
            chipLocal = new ImgsLocal((x4 + x3 - chipWidth) / 2, row * screenHeight / designHeight + offsetY);
        } else {
            chipLocal = new ImgsLocal(column * screenWidth / designWidth + offsetX, row * screenHeight / designHeight + offsetY);
        }
    }

    public PutChipArea(String tag, int left, int top, int right, int bottom, int screenWidth, int screenHeight
            , int designHeight, int designWidth, int offsetY, int offsetX) {
        this.tag = tag;
        baseImage = new ImgsLocal();

        x1 = left * screenWidth / designHeight + offsetX;
        x3 = left * screenWidth / designHeight + offsetX;
        x2 = right * screenWidth / designHeight + offsetX;
        x4 = right * screenWidth / designHeight + offsetX;
        y1 = top * screenHeight / designWidth + offsetY;
        y2 = top * screenHeight / designWidth + offsetY;
        y3 = bottom * screenHeight / designWidth + offsetY;
        y4 = bottom * screenHeight / designWidth + offsetY;


        centerLocal = new ImgsLocal((x2 + x1 - chipWidth) / 2, Math.abs(y1 + y4 - chipHeight) / 2);

        chipStack = new ArrayList<ImgsLocal>();

        placedLocals = new ArrayList<ImgsLocal>();

        chipLocal = new ImgsLocal((x2 + x1 - chipWidth) / 2, (bottom - 4) * screenHeight / designWidth + offsetY);
        computeBounds();
    }

    /**
     * 判断点是否位于区域内
     */
    public boolean isInside(int x, int y) {
        // Passes the vertices so that the edges run 1→2→4→3→1.
        return isPointInQuad(x1, y1, x2, y2, x3, y3, x4, y4, x, y);
    }

    // 点在四条边的同一侧时位于四边形内
    private Boolean isPointInQuad(int leftx, int lefty, int rightx, int righty, int bottomRightx, int bottomRighty,
                                  int topRightx, int topRighty, int pointx, int pointy) {

        // Each flag is the cross product of an edge vector with the vector from that edge's start
        // to the point, so its sign tells which side of the edge the point is on. For a convex
        // quadrilateral, all flags non-negative or all non-positive means inside or on the border.
        // For the square (0,0)–(10,10) and the point (5,5), all four flags are 50. A point on an
        // edge gives a zero flag and still counts as inside.
        int leftFlag, topFlag, rightFlag, bottomFlag;
        leftFlag = (rightx - leftx) * (pointy - lefty) - (righty - lefty) * (pointx - leftx);
        topFlag = (topRightx - rightx) * (pointy - righty) - (topRighty - righty) * (pointx - rightx);
        rightFlag = (bottomRightx - topRightx) * (pointy - topRighty) - (bottomRighty - topRighty) * (pointx - topRightx);
        Log.i("\u6211\u7684\u4fe1\u606f", "leftx lefty:" + leftx + "\uff1b" + lefty + "\uff1b" + rightx + "\uff1b" + righty + "\uff1b" + bottomRightx + "\uff1b" + bottomRighty + "\uff1b" + topRightx + "\uff1b" + topRighty + "\uff1b" + pointx + "\uff1b" + pointy + "\uff1b");

        bottomFlag = (leftx - bottomRightx) * (pointy - bottomRighty) - (lefty - bottomRighty) * (pointx - bottomRightx);
        Log.i("\u6211\u7684\u4fe1\u606f", "leftx lefty111:" + leftFlag + "\uff1b" + topFlag + "\uff1b" + rightFlag + "\uff1b" + bottomFlag + "\uff1b");
        return ((leftFlag >= 0 && topFlag >= 0 && rightFlag >= 0 && bottomFlag >= 0) || (leftFlag <= 0 && topFlag <= 0 && rightFlag <= 0 && bottomFlag <= 0));
    }

    /**
     * 下注measureBets为当前已下注筹码的总数
     *
     * @param tempMax     如果金钱超过当前剩余最大，是选择最大值，还是发生改变false取最大
     */
    public int placeBet(int amount, int measureBets, boolean tempMax) {
        // Returns the amount actually added. It returns -3 when disabled and -1 when the balance
        // cannot reach the minimum. It returns -2 when there is no room, or when the request
        // exceeds the room and tempMax is true.
        if (!enabled) {
            return -3;
        }
        Log.i("我的信息", "tempMax:" + tempMax + ";;" + amount);
        // intValue truncates the balance to an int before any comparison.
        int playerCredit = AppState.getMemberInit().getMember().getBalance().intValue();
        int tempbetAmount = amount;
        if (playerCredit < minBet) {
            return -1;
        }

        // Once the bet already reaches minBet, this is zero or negative, so small amounts are no
        // longer raised.
        int outMin = minBet - betAmount;//还差多少最小赔率

        // The free balance left after the bets already on the table (measureBets).
        int outMax = (playerCredit - measureBets);
        if (outMax == 0) {
            return -1;
        }

        int tempMax1 = maxBet - betAmount;
        int tempMax2 = 0;

        // tempMax2 becomes the smaller of the room under maxBet and the free balance.
        if (tempMax1 > outMax) {//tempMax2 剩余可以下注的最大值
            tempMax2 = outMax;
        } else {
            tempMax2 = tempMax1;
        }

        if (tempMax2 <= 0) {
            return -2;
        }
        // The largest possible addition still cannot bring the bet to the minimum: the result is
        // -1 if the balance is short, or -2 if maxBet is.
        if (tempMax2 < outMin) {//当前不是已满赔率，单还需下注一部可以到达最小
            if (outMax < outMin) {
                return -1;
            } else {
                return -2;
            }
        }
        Log.i("我的信息", "tempMax:" + tempbetAmount + ";;" + tempMax2);

        if (tempbetAmount > tempMax2 && tempMax) {
            return -2;
        }

        // Example: minBet 10, maxBet 100, betAmount 0, balance 50 and measureBets 20 give outMin
        // 10 and tempMax2 30. A request of 50 is cut to 30 and a request of 5 is raised to 10; the
        // result is added and returned.
        if (tempbetAmount > tempMax2) {
            tempbetAmount = tempMax2;
        } else if (tempbetAmount < outMin) {
            tempbetAmount = outMin;
        }


        betAmount += tempbetAmount;
        // Zero arrives here only from a zero request with outMin at or below zero, and it leaves
        // betAmount unchanged.
        if (tempbetAmount == 0) return -2;
        return tempbetAmount;
    }

    /**
     * 放置相应面额筹码
     */
    @Deprecated
    public int placeChip(int amount) {
        // Returns the change in betAmount. It returns 0 when disabled or already at maxBet, and -1
        // when the balance is below minBet or the amount ends up zero.
        if (!enabled) {
            return 0;
        }
        if (betAmount >= maxBet) {
            return 0;
        }

        lastAmount = betAmount;

        int playerCredit = AppState.getMemberInit().getMember().getBalance().intValue();
        if (playerCredit < minBet) return -1;
        // If the bet plus the amount, minus the marked part, exceeds the balance, the amount is
        // recomputed from the balance, the current bet and markedAmount.
        if (betAmount + amount - markedAmount > playerCredit) {
            if (playerCredit > 0) {
                int smallestChip = playerCredit - betAmount;
                amount = markedAmount + smallestChip;
            }
        }
        if (amount == 0) {
            return -1;
        }

        // When both the bet and the amount are below minBet, the amount is raised so that the bet
        // lands exactly on minBet. The total is then capped at maxBet, and lastChange records the
        // net difference.
        if (betAmount >= minBet || amount >= minBet) {
            betAmount += amount;
        } else {
            amount = minBet - betAmount;
            betAmount += amount;
        }

        if (betAmount > maxBet) {
            if ("bBX".equals(tag) || "pBX".equals(tag)) {
                System.out.println(1);
            }
            betAmount = maxBet;
        }

        lastChange = betAmount - lastAmount;
        return lastChange;
    }

    /**
     * 标记面额
     */
    public void markAmount() {
        // Saves the current bet as the amount placeChip subtracts; clearMark sets it back to zero.
        markedAmount = betAmount;
    }

    public void clearMark() {
        markedAmount = 0;
    }

    public int addAmount(int amount) {
        // Adds the amount with no limit, enable or balance check and returns it unchanged as the
        // change.
        lastAmount = betAmount;
        betAmount += amount;
        lastChange = betAmount - lastAmount;
        return lastChange;
    }

    public int takeOutAmount(int amount) {
        // Returns how much was actually removed. Example with minBet 10: a bet of exactly 10 loses
        // all of it even for amount 5, returning 10; a bet of 25 with amount 30 drops to -5, is
        // clamped to 0 and returns 25. Zero or negative amounts remove nothing.
        lastAmount = betAmount;

        if (betAmount == minBet && amount > 0) {
            amount = minBet;
        }

        if (betAmount > 0 && amount > 0) {
            betAmount -= amount;
            Logger.e("putarea", "takeOutChip  num = " + amount + "count = " + count);
        }

        if (betAmount <= 0) {
            if ("bBX".equals(tag) || "pBX".equals(tag)) {
                System.out.println(1);
            }
            betAmount = 0;
        }
        return lastAmount - betAmount;
    }

    public void setLimits(int min, int max) {
        minBet = min;
        maxBet = max;
    }

    /**
     * Sets the amount directly, with no check against the limits.
     */
    public void setBetAmount(int amount) {
        if (amount == 0) {
            if ("bBX".equals(tag) || "pBX".equals(tag)) {
                System.out.println(1);
            }
        }
        betAmount = amount;
    }

    public int getBetAmount() {
        return betAmount;
    }

    public int getChipsPlaced() {
        return chipsPlaced;
    }

    public void setChipsPlaced(int chipsPlaced) {
        this.chipsPlaced = chipsPlaced;
    }

    public ImgsLocal getCenterLocal() {
        return centerLocal;
    }

    public void reset() {
        // Zeroes the amounts, the counters and both position lists. It leaves markedAmount, the
        // limits and the enabled, clickable and selected flags as they are.
        setBetAmount(0);
        setChipsPlaced(0);
        lastChange = 0;
        chipStack.clear();
        placedLocals.clear();
        count = 0;
        chipsPlaced = 0;
        extraCount = 0;
    }

    public int getLastChange() {
        return lastChange;
    }

    /**
     * Null is ignored; chips pushed here come back in reverse order from popChip.
     */
    public void pushChip(ImgsLocal pushedChip) {
        if (pushedChip != null) {
            chipStack.add(pushedChip);
        }
    }

    /**
     * A null position is ignored, and its num is then not added either.
     */
    public void addPlacedChip(ImgsLocal addedChip, int num) {
        if (addedChip != null) {
            chipsPlaced = chipsPlaced + num;
            placedLocals.add(addedChip);
        }
    }

    public ImgsLocal popChip() {
        // Returns null instead of throwing when the stack is empty.
        return chipStack.size() > 0 ? chipStack.remove(chipStack.size() - 1) : null;
    }

    public int compareLeft(PutChipArea pc) {
        // Orders by y1 in reverse: the area with the larger y1, which is lower on an Android
        // screen, sorts first, and equal y1 values compare as 0.
        int order = 0;
        if (this.y1 < pc.y1) {
            order = 1;
        } else if (this.y1 > pc.y1) {
            order = -1;
        }
        return order;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private void computeBounds() {
        maxX = x1 > x3 ? x1 : x3;
        minX = x2 > x4 ? x4 : x2;
        maxY = y1 > y2 ? y1 : y2;
        minY = y3 > y4 ? y4 : y3;
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException if the argument is not a PutChipArea.
        return compareLeft((PutChipArea) another);
    }


    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * @param index  扩展对应的桌子尺寸
     */
    public void setArea(int index, int left, int right, int top) {

        // Stores the scaled horizontal span in leftX and rightX and puts the chip stack at its
        // midpoint, four design units above the given top. Unlike the constructors, it does not
        // subtract the chip width, so the stack's left edge, not its center, lands on the
        // midpoint.
        BetSlot slot = BetSlot.find(index);

        leftX = left * slot.getScreenWidth() / slot.getDesignWidth() + slot.getOffsetX();
        rightX = right * slot.getScreenWidth() / slot.getDesignWidth() + slot.getOffsetX();

        chipLocal = new ImgsLocal((leftX + rightX) / 2, (top - 4) * slot.getScreenHeight() / slot.getDesignHeight() + slot.getOffsetY());
    }

    @Override
    public String toString() {
        return "PutChipArea{" +
                "mTag='" + tag + '\'' +
                ", mTagName='" + tagName + '\'' +
                '}';
    }
}
