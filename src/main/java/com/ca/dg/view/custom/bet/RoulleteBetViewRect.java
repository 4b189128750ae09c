/*
 * Lays out the touchable bet areas of a roulette table for a custom betting view, hit-tests
 * touches against them, applies table limits and draws chips and per-area count badges. onMeasure
 * records the view size and padding. initBets uses those values to size the shared Bet and layout
 * geometry, then builds 157 areas: six grid rows of 24 cells through createBets, plus 13 outside
 * areas. initBets sorts the areas into category lists, which setAllLimit walks to assign a min and
 * max per category; a limit given before initBets is stored and applied at the end of initBets.
 * Chips come from placeBetAt for a single touch, from the add*Bets methods for fixed groups of
 * single-number cells, or from addNumberBet by index, and each placement appends one entry to
 * betCounts and betTotals.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ca.dg.R;
import com.ca.dg.model.LimitBean;

import java.util.ArrayList;

public class RoulleteBetViewRect extends BetBaseView implements BetCallBack {
    /**
     * Grid lines in table units. Cell i of a row spans xCoords[i+1] to xCoords[i+2], so 26 entries
     * cover 24 columns. Row k spans yCoords[k] to yCoords[k+1], so seven entries give six rows.
     */
    int[] xCoords = {20, 68, 103, 144, 183, 224, 263, 304, 343, 384, 423, 464, 503, 544, 583, 624, 663, 704, 743, 784, 823, 864, 903, 942, 983, 1044};
    int[] yCoords = {51, 109, 169, 227, 287, 345, 391};
    /**
     * Each array holds one grid row of 24 cells and shares its Bet objects with bets; the group
     * arrays built in initBets reuse these same objects.
     */
    Bet[] firstBets, angleSetBets, betsC, angleSetBetsB, thirdBets, lineBets;
    Bet[] rowcolBets, columnBets, edgeBets, splitBets, cornerBets, allBets;
    public int multiplier = 1;
    /**
     * Next free index in bets while initBets fills it; initBets resets it to 0, so a rebuild
     * overwrites from the start.
     */
    private int count = 0;
    /**
     * One entry per placement: 1 for a single area, or the group size when a whole group is added.
     */
    public ArrayList<Integer> betCounts = new ArrayList<>();
    public ArrayList<Integer> betTotals = new ArrayList<>();

    /**
     * Keys are concatenated two-digit numbers. Even indices name two numbers ("0306" is 03 and 06)
     * and odd indices name one, matching the separate/direct categories that createBets assigns
     * for this row.
     */
    String[] keysA = {"0003", "03", "0306", "06", "0609", "09", "0912", "12", "1215", "15", "1518", "18", "1821", "21", "2124", "24", "2427", "27", "2730", "30", "3033", "33", "3336", "36"};
    /**
     * Even entries hold four numbers and odd entries two, except entry 0, which holds three and is
     * recategorised as "three" in initBets.
     */
    String[] keysB = {"000203", "0203", "02030506", "0506", "05060809", "0809", "08091112", "1112", "11121415", "1415", "14151718", "1718", "17182021", "2021", "20212324", "2324", "23242627", "2627", "26272930", "2930", "29303233", "3233", "32333536", "3536"};
    String[] keysC = {"0002", "02", "0205", "05", "0508", "08", "0811", "11", "1114", "14", "1417", "17", "1720", "20", "2023", "23", "2326", "26", "2629", "29", "2932", "32", "3235", "35"};
    String[] keysD = {"000102", "0102", "01020405", "0405", "04050708", "0708", "07081011", "1011", "10111314", "1314", "13141617", "1617", "16171920", "1920", "19202223", "2223", "22232526", "2526", "25262829", "2829", "28293132", "3132", "31323435", "3435"};
    String[] keysE = {"0001", "01", "0104", "04", "0407", "07", "0710", "10", "1013", "13", "1316", "16", "1619", "19", "1922", "22", "2225", "25", "2528", "28", "2831", "31", "3134", "34"};
    /**
     * Odd entries hold three numbers and even entries six, except entry 0, which holds four and is
     * recategorised as "four".
     */
    String[] keysF = {"00010203", "010203", "010203040506", "040506", "040506070809", "070809", "070809101112", "101112", "101112131415", "131415", "131415161718", "161718", "161718192021", "192021", "192021222324", "222324", "222324252627", "252627", "252627282930", "282930", "282930313233", "313233", "313233343536", "343536"};
    /**
     * Names of the 13 outside areas in rowcolBets order; initBets also copies each name into that
     * area's category.
     */
    String[] rowcolNames = {"firstCol", "sndCol", "thrCol", "low", "even", "red", "black", "odd", "high", "thrRow", "sndRow", "firstRow", "00"};
    /**
     * These buckets are filled by categorizeBet during initBets and read by setAllLimit to choose
     * each bet's limits.
     */
    ArrayList<Bet> directBets = new ArrayList<>(); //数字单点
    ArrayList<Bet> separateBets = new ArrayList<>(); //分注
    ArrayList<Bet> streetBets = new ArrayList<>(); //街注
    ArrayList<Bet> angleBets = new ArrayList<>(); //四注
    ArrayList<Bet> lineBetList = new ArrayList<>(); //六注
    ArrayList<Bet> threeBets = new ArrayList<>();//三注

    public RoulleteBetViewRect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds one grid row. Cell i takes keys[i] and the bounds between neighbouring coordinates,
     * and is stored both in bs and in bets at count. Even cells get cat1 and odd cells get cat2.
     * For example, with k=0 and i=0 the cell spans x 68..103 and y 51..109, has key "0003" and
     * gets cat1. bs may hold at most 24 cells and k must be at most 5 to stay inside the
     * coordinate tables.
     */
    private void createBets(Bet[] bs, String[] keys, int k, String cat1, String cat2) {
        for (int i = 0; i < bs.length; i++) {
            bets[count] = (bs[i] = new Bet(keys[i], xCoords[i + 1], yCoords[k], xCoords[i + 2], yCoords[k + 1]));
            count++;
            if (i % 2 == 0) {
                bs[i].category = cat1;
            } else bs[i].category = cat2;
        }
    }

    /**
     * Adds b to the bucket that matches its category. Any other category, such as "four" or the
     * outside-area names like "low", joins no bucket; those bets get their limits by direct index
     * in setAllLimit. A null category would throw from the string switch.
     */
    private void categorizeBet(Bet b) {
        switch (b.category) {
            case "direct":
                directBets.add(b);
                break;
            case "separate":
                separateBets.add(b);
                break;
            case "street":
                streetBets.add(b);
                break;
            case "angle":
                angleBets.add(b);
                break;
            case "line":
                lineBetList.add(b);
                break;
            case "three":
                threeBets.add(b);
                break;
        }
    }

    @Override
    public void initBets() {
        super.initBets();
        host.setId(R.id.rect_big_bet);
        //设置图层尺寸和偏移
        Bet.startX = layout.startX = paddingLeft;
        Bet.startY = layout.startY = paddingTop;
        contentWidth = measuredWidth - paddingLeft - paddingRight;
        Bet.width = layout.width = contentWidth;
        contentHeight = measuredHeight - paddingTop - paddingBottom;
        Bet.height = layout.height = contentHeight;
        Bet.offsetX = layout.offsetX = gapX;
        Bet.offsetY = layout.offsetY = gapY;

        //加载下注数背景位图
        Resources res = getResources();
        // Badge size is 1.5 chip widths by 3/4 chip height, using integer steps: a 40×42 chip
        // gives 60 by 42/4*3 = 30.
        betCountYes = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bet_count_yes), chipWidth * 3 / 2, chipHeight / 4 * 3, false);
        betCountNo = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bet_count_no), chipWidth * 3 / 2, chipHeight / 4 * 3, false);

        //构造所有下注点
        count = 0;
        // 144 grid cells (six rows of 24) plus 13 outside areas. setAllLimit treats a filled last
        // slot as the sign that building has finished.
        bets = new Bet[157];
        firstBets = new Bet[24];
        createBets(firstBets, keysA, 0, "separate", "direct");
        angleSetBets = new Bet[24];
        createBets(angleSetBets, keysB, 1, "angle", "separate");
        // Cell 0 of this row has a three-number key, so it moves from "angle" to "three" before
        // categorizeBet runs, which later gives it street limits.
        angleSetBets[0].category = "three";
        betsC = new Bet[24];
        createBets(betsC, keysC, 2, "separate", "direct");
        angleSetBetsB = new Bet[24];
        createBets(angleSetBetsB, keysD, 3, "angle", "separate");
        angleSetBetsB[0].category = "three";
        thirdBets = new Bet[24];
        createBets(thirdBets, keysE, 4, "separate", "direct");
        lineBets = new Bet[24];
        createBets(lineBets, keysF, 5, "line", "street");
        // "four" matches no bucket in categorizeBet, so this cell's limit is assigned separately
        // in setAllLimit.
        lineBets[0].category = "four";

        rowcolBets = new Bet[13];
        rowcolBets[0] = new Bet(R.id.rect_big_bet, rowcolNames[0], 114, 391, 403, 438);
        rowcolBets[1] = new Bet(R.id.rect_big_bet, rowcolNames[1], 403, 391, 723, 438);
        rowcolBets[2] = new Bet(R.id.rect_big_bet, rowcolNames[2], 723, 391, 1042, 438);
        rowcolBets[3] = new Bet(R.id.rect_big_bet, rowcolNames[3], 152, 440, 280, 517);
        rowcolBets[4] = new Bet(R.id.rect_big_bet, rowcolNames[4], 280, 440, 403, 517);
        rowcolBets[5] = new Bet(R.id.rect_big_bet, rowcolNames[5], 403, 440, 562, 517);
        rowcolBets[6] = new Bet(R.id.rect_big_bet, rowcolNames[6], 562, 440, 723, 517);
        rowcolBets[7] = new Bet(R.id.rect_big_bet, rowcolNames[7], 723, 440, 842, 517);
        rowcolBets[8] = new Bet(R.id.rect_big_bet, rowcolNames[8], 842, 440, 968, 517);
        rowcolBets[9] = new Bet(R.id.rect_big_bet, rowcolNames[9], 1042, 21, 1123, 139);
        rowcolBets[10] = new Bet(R.id.rect_big_bet, rowcolNames[10], 1042, 139, 1123, 257);
        rowcolBets[11] = new Bet(R.id.rect_big_bet, rowcolNames[11], 1042, 257, 1123, 375);
        rowcolBets[12] = new Bet(R.id.rect_big_bet, rowcolNames[12], 32, 21, 82, 376);
        for (int i = 0; i < rowcolBets.length; i++) {
            bets[count] = rowcolBets[i];
            // While this loop runs, each outside area's category equals its name, which keeps most
            // of them out of every bucket.
            rowcolBets[i].category = rowcolBets[i].name;
            count++;
        }
        // This must run after the loop, which had set the category to "00". As "direct", this
        // single-number area joins directBets and gets number limits.
        rowcolBets[12].category = "direct";

        // This must follow every category change above, because each bucket is filled from the
        // category each bet has at this moment.
        for (int i = 0; i < bets.length; i++) {
            categorizeBet(bets[i]);
        }
        //Tiers：5、8、10、11、13、16、23、24、27、30、33、36
        columnBets = new Bet[12];
        // Odd cells of the grid rows hold single-number keys, so every group picks odd indices;
        // for example, firstBets[15] is the "24" cell.
        columnBets[0] = firstBets[15];
        columnBets[1] = firstBets[17];
        columnBets[2] = firstBets[19];
        columnBets[3] = firstBets[21];
        columnBets[4] = firstBets[23];
        columnBets[5] = betsC[3];
        columnBets[6] = betsC[5];
        columnBets[7] = betsC[7];
        columnBets[8] = betsC[15];
        columnBets[9] = thirdBets[7];
        columnBets[10] = thirdBets[9];
        columnBets[11] = thirdBets[11];
        //Orphelins：1、6、9、14、17、20、31、34
        edgeBets = new Bet[8];
        edgeBets[0] = firstBets[3];
        edgeBets[1] = firstBets[5];
        edgeBets[2] = betsC[9];
        edgeBets[3] = betsC[11];
        edgeBets[4] = betsC[13];
        edgeBets[5] = thirdBets[1];
        edgeBets[6] = thirdBets[21];
        edgeBets[7] = thirdBets[23];
        //Voisins du zéro：17 个号码
        splitBets = new Bet[17];
        splitBets[0] = firstBets[11];
        splitBets[1] = firstBets[13];
        splitBets[2] = betsC[1];
        splitBets[3] = betsC[19];
        splitBets[4] = thirdBets[3];
        splitBets[5] = rowcolBets[12];
        splitBets[6] = firstBets[1];
        splitBets[7] = firstBets[7];
        splitBets[8] = firstBets[9];
        splitBets[9] = betsC[17];
        splitBets[10] = betsC[21];
        splitBets[11] = betsC[23];
        splitBets[12] = thirdBets[5];
        splitBets[13] = thirdBets[13];
        splitBets[14] = thirdBets[15];
        splitBets[15] = thirdBets[17];
        splitBets[16] = thirdBets[19];
        //Jeu zéro：0、3、12、15、26、32、35
        cornerBets = new Bet[7];
        cornerBets[0] = rowcolBets[12];
        cornerBets[1] = firstBets[1];
        cornerBets[2] = firstBets[7];
        cornerBets[3] = firstBets[9];
        cornerBets[4] = betsC[17];
        cornerBets[5] = betsC[21];
        cornerBets[6] = betsC[23];
        //按轮盘上的顺序排列的全部 37 个号码
        allBets = new Bet[37];
        // addNumberBet indexes this array. allBets[0] is the "10" cell and allBets[19] is the "00"
        // outside area.
        allBets[0] = thirdBets[7];
        allBets[1] = betsC[3];
        allBets[2] = firstBets[15];
        allBets[3] = thirdBets[11];
        allBets[4] = firstBets[21];
        allBets[5] = thirdBets[1];
        allBets[6] = betsC[13];
        allBets[7] = betsC[9];
        allBets[8] = thirdBets[21];
        allBets[9] = firstBets[5];
        allBets[10] = thirdBets[15];
        allBets[11] = firstBets[11];
        allBets[12] = betsC[19];
        allBets[13] = thirdBets[5];
        allBets[14] = thirdBets[19];
        allBets[15] = firstBets[7];
        allBets[16] = betsC[23];
        allBets[17] = firstBets[1];
        allBets[18] = betsC[17];
        allBets[19] = rowcolBets[12];
        allBets[20] = betsC[21];
        allBets[21] = firstBets[9];
        allBets[22] = thirdBets[13];
        allBets[23] = thirdBets[3];
        allBets[24] = firstBets[13];
        allBets[25] = betsC[1];
        allBets[26] = thirdBets[17];
        allBets[27] = betsC[11];
        allBets[28] = thirdBets[23];
        allBets[29] = firstBets[3];
        allBets[30] = firstBets[17];
        allBets[31] = thirdBets[9];
        allBets[32] = firstBets[23];
        allBets[33] = betsC[7];
        allBets[34] = firstBets[19];
        allBets[35] = betsC[5];
        allBets[36] = betsC[15];

        // Applies a limit that arrived before the areas existed, when setAllLimit could only store
        // it.
        if (limit != null) {
            setAllLimit(limit);
        }
        initialized = true;
    }

    @Override
    public void setAllLimit(LimitBean lim) {
        limit = lim;
        // Before initBets has built all 157 areas, the limit is only kept, for initBets to apply
        // later.
        if (bets == null || bets[156] == null) return;
        for (Bet b : directBets) {
            b.setLimit(lim.getNumberMin(), lim.getNumberMax());
        }
        for (Bet b : separateBets) {
            b.setLimit(lim.getPartMin(), lim.getPartMax());
        }
        for (Bet b : streetBets) {
            b.setLimit(lim.getStreetMin(), lim.getStreetMax());
        }
        for (Bet b : angleBets) {
            b.setLimit(lim.getAngleMin(), lim.getAngleMax());
        }
        for (Bet b : lineBetList) {
            b.setLimit(lim.getLineMin(), lim.getLineMax());
        }
        // Three-number cells share the street limits.
        for (Bet b : threeBets) {
            b.setLimit(lim.getStreetMin(), lim.getStreetMax());
        }
        lineBets[0].setLimit(lim.getAngleMin(), lim.getAngleMax());
        // Outside areas 0-2 and 9-11 take row/column limits, and areas 3-8 take the "one" limits.
        // Area 12 already got number limits through directBets.
        rowcolBets[0].setLimit(lim.getRowcolMin(), lim.getRowcolMax());
        rowcolBets[1].setLimit(lim.getRowcolMin(), lim.getRowcolMax());
        rowcolBets[2].setLimit(lim.getRowcolMin(), lim.getRowcolMax());
        rowcolBets[9].setLimit(lim.getRowcolMin(), lim.getRowcolMax());
        rowcolBets[10].setLimit(lim.getRowcolMin(), lim.getRowcolMax());
        rowcolBets[11].setLimit(lim.getRowcolMin(), lim.getRowcolMax());
        rowcolBets[3].setLimit(lim.getOneMin(), lim.getOneMax());
        rowcolBets[4].setLimit(lim.getOneMin(), lim.getOneMax());
        rowcolBets[5].setLimit(lim.getOneMin(), lim.getOneMax());
        rowcolBets[6].setLimit(lim.getOneMin(), lim.getOneMax());
        rowcolBets[7].setLimit(lim.getOneMin(), lim.getOneMax());
        rowcolBets[8].setLimit(lim.getOneMin(), lim.getOneMax());
    }

    @Override
    protected void placeBetAt(int x, int y) {
        // Hit-tests in bets order and stops at the first match, so grid cells win over outside
        // areas wherever their shapes overlap. A miss adds no chip and no count entry.
        for (int i = 0; i < bets.length; i++) {
            if (!bets[i].contains(x, y)) continue;
            BetChip c = new BetChip(bets[i], chipStyle);
            chipLayer.add(c);
            betCounts.add(1);
            betTotals.add(1);
            break;
        }
    }

    @Override
    protected void drawBets() {
        // Chips of every placed bet are drawn first, so that all count badges and their text
        // appear above them.
        for (Bet b : placedBets) {
            for (int i = 0; i < b.chips.size(); i++) {
                canvas.drawBitmap(chipImages[b.chips.get(i).bitIndex], b.chips.get(i).x, b.chips.get(i).y, paint);
            }
        }
        Bet b;
        // Badges are drawn from the last placed bet back to the first, so the earliest bet's badge
        // ends up on top where badges overlap.
        for (int i = placedBets.size() - 1; i >= 0; i--) {
            b = placedBets.get(i);
            String disp = b.label() + "";
            // A bet whose label is "0" gets no badge.
            if ("0".equals(disp)) continue;
            // Labels of six or more characters get a smaller font: a 30-pixel badge gives 30/3*2 =
            // 20 for short labels and 30/5*3 = 18 for long ones.
            if (disp.length() < 6) {
                paint.setTextSize(betCountYes.getHeight() / 3 * 2);
            } else {
                paint.setTextSize(betCountYes.getHeight() / 5 * 3);
            }
            // Inactive bets show the other badge. Both bitmaps were scaled to the same size, so
            // betCountYes dimensions position either one. The badge is centred horizontally on the
            // area and vertically on its top edge.
            if (b.isActive()) {
                canvas.drawBitmap(betCountYes, (b.left + b.right - betCountYes.getWidth()) / 2, b.top - betCountYes.getHeight() / 2, paint);
            } else {
                canvas.drawBitmap(betCountNo, (b.left + b.right - betCountYes.getWidth()) / 2, b.top - betCountYes.getHeight() / 2, paint);
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            paint.setTextAlign(Paint.Align.CENTER);
            // Text is centred horizontally, and its baseline is moved down by half of
            // |ascent+descent| so the glyphs sit vertically centred on the area's top edge, inside
            // the badge.
            canvas.drawText(disp, (b.left + b.right) / 2, b.top + Math.abs(fm.ascent + fm.descent) / 2, paint);
        }
        // chipList images are painted last, above chips and badges.
        for (ImgsLocal img : chipList) {
            canvas.drawBitmap(chipImages[img.bitIndex], img.x, img.y, paint);
        }
    }

    @Override
    public void addColumnBets() {
        // Each member gets its own chip and is set inactive, so its badge uses betCountNo. A
        // single count entry equal to the group size (12 here) records the whole action.
        for (int i = 0; i < columnBets.length; i++) {
            BetChip b = new BetChip(columnBets[i], chipStyle);
            columnBets[i].setActive(false);
            chipLayer.add(b);
        }
        betCounts.add(columnBets.length);
        betTotals.add(columnBets.length);
    }

    @Override
    public void addEdgeBets() {
        // Same pattern as addColumnBets, applied to the eight-cell group.
        for (int i = 0; i < edgeBets.length; i++) {
            BetChip b = new BetChip(edgeBets[i], chipStyle);
            edgeBets[i].setActive(false);
            chipLayer.add(b);
        }
        betCounts.add(edgeBets.length);
        betTotals.add(edgeBets.length);
    }

    @Override
    public void addSplitBets() {
        // Seventeen chips, one per member; the "00" outside area is among them.
        for (int i = 0; i < splitBets.length; i++) {
            BetChip b = new BetChip(splitBets[i], chipStyle);
            splitBets[i].setActive(false);
            chipLayer.add(b);
        }
        betCounts.add(splitBets.length);
        betTotals.add(splitBets.length);
    }

    @Override
    public void addCornerBets() {
        // This group shares members with splitBets, such as the "00" area and firstBets[1] ("03"),
        // so calling both methods adds a chip for those areas each time.
        for (int i = 0; i < cornerBets.length; i++) {
            BetChip b = new BetChip(cornerBets[i], chipStyle);
            cornerBets[i].setActive(false);
            chipLayer.add(b);
        }
        betCounts.add(cornerBets.length);
        betTotals.add(cornerBets.length);
    }

    @Override
    public void addNumberBet(int i) {
        // i must be between 0 and 36, or the array access throws. The call counts as one
        // placement.
        BetChip b = new BetChip(allBets[i], chipStyle);
        allBets[i].setActive(false);
        chipLayer.add(b);
        betCounts.add(1);
        betTotals.add(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the raw spec sizes, not the size chosen by super.onMeasure, together with the
        // padding; initBets reads all six values.
        measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        //获取四边内边距
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
    }
}
