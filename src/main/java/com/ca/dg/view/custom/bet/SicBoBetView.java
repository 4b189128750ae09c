/*
 * Lays out a sic bo betting table as 52 rectangular chip areas in a fixed coordinate space. It
 * gives each group of areas its stake limits, turns taps into chip placements and draws the
 * stacked chips with their totals. loadBitmaps builds the areas and the count bitmaps, then
 * applies any limit stored earlier, so setAllLimit may be called before or after it. onAreaClick
 * hands a chip of the current value to control. drawAllChips renders every area listed in
 * chipStacks and then the extraImgs chips.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.R;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;

public class SicBoBetView extends BetBaseView {


    PutChipArea oddArea;
    PutChipArea evenArea;
    PutChipArea[] threeForcesAreas;
    PutChipArea bigArea;
    PutChipArea smallArea;
    PutChipArea[] pointsAreas;
    PutChipArea[] nineWayGardsAreas;
    PutChipArea[] pairsAreas;
    PutChipArea[] surroundDicesAreas;
    PutChipArea allDicesArea;

    int[] threeForcesX = {138, 267, 417, 567, 717, 867, 993};// 左边界X，第七个数为最后一个的右边界
    /**
     * Fourteen point columns need 15 edges; column i spans pointsX[i]+5 to pointsX[i+1]+5.
     */
    int[] pointsX = {21, 99, 177, 255, 333, 411, 489, 567, 645, 723, 801, 879, 957, 1035, 1113};
    /**
     * Sixteen edges bound the 15 nine-way columns, which take their labels from ninewayLabels in
     * the same order.
     */
    int[] nineWayX = {21, 91, 164, 237, 310, 383, 456, 529, 602, 675, 748, 821, 894, 967, 1040, 1113};
    String[] ninewayLabels = {"56","46","45","36","35","34","26","25","24","23","16","15","14","13","12"};

    private Paint paint13;

    public SicBoBetView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // Red two-pixel outline paint, prepared once here so it is not allocated during drawing.
        paint13 = new Paint();
        paint13.setColor(Color.RED);
        paint13.setStrokeWidth(2);
        paint13.setStyle(Paint.Style.STROKE);


    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();
        // Index layout: 0 even, 1 odd, 2-7 three-of-a-kind, 8 big, 9 small, 10-23 points, 24-38
        // nine-way, 39-44 pairs, 45-50 surround dice, 51 all dice. onAreaClick scans in this
        // order.
        betAreas = new PutChipArea[52];
        betAreas[0] = evenArea = new PutChipArea("even", 242, 21, 461, 105);
        betAreas[0].tagName = "even";
        betAreas[1] = oddArea = new PutChipArea("odd", 680, 21, 899, 105);
        betAreas[1].tagName = "odd";


        threeForcesAreas = new PutChipArea[6];
        for (int i = 0; i < threeForcesAreas.length; i++) {
            // Labels run from "6" down to "1". For example, i=0 gives "6" spanning x 143 to 272
            // and y 425 to 489.
            betAreas[i + 2] = threeForcesAreas[i] = new PutChipArea(String.valueOf(6 - i), threeForcesX[i] + 5, 425, threeForcesX[i + 1] + 5, 489);
            threeForcesAreas[i].tagName = "threeForces";
        }


        betAreas[8] = bigArea = new PutChipArea("big", 26, 21, 242, 105);//大
        betAreas[8].tagName = "big";
        betAreas[9] = smallArea = new PutChipArea("small", 899, 21, 1118, 105);//小
        betAreas[9].tagName = "small";

        pointsAreas = new PutChipArea[14];
        for (int i = 0; i < pointsAreas.length; i++) {
            // Labels run from "17" down to "4". i=0 gives "17" at x 26 to 104, and i=13 gives "4"
            // at x 1040 to 1118.
            betAreas[i + 10] = pointsAreas[i] = new PutChipArea(String.valueOf(17 - i), pointsX[i] + 5, 339, pointsX[i + 1] + 5, 425);
            pointsAreas[i].tagName = "points";
        }

        nineWayGardsAreas = new PutChipArea[15];
        for (int i = 0; i < nineWayGardsAreas.length; i++) {
            // i=0 gives label "56" at x 26 to 96, y 222 to 311; each later column shifts right by
            // the next gap in nineWayX.
            betAreas[i + 24] = nineWayGardsAreas[i] = new PutChipArea(String.valueOf(ninewayLabels[i]), nineWayX[i] + 5, 222, nineWayX[i + 1] + 5, 311);
            nineWayGardsAreas[i].tagName = "nineWayGards";
        }

        pairsAreas = new PutChipArea[6];
        betAreas[39] = pairsAreas[0] = new PutChipArea("66", 680, 105, 753, 194);
        betAreas[40] = pairsAreas[1] = new PutChipArea("55", 753, 105, 826, 194);
        betAreas[41] = pairsAreas[2] = new PutChipArea("44", 826, 105, 899, 194);
        betAreas[42] = pairsAreas[3] = new PutChipArea("33", 899, 105, 972, 194);
        betAreas[43] = pairsAreas[4] = new PutChipArea("22", 972, 105, 1045, 194);
        betAreas[44] = pairsAreas[5] = new PutChipArea("11", 1045, 105, 1118, 194);
        for (int i = 0; i < pairsAreas.length; i++) {
            pairsAreas[i].tagName = "pairs";
        }

        surroundDicesAreas = new PutChipArea[6];
        betAreas[45] = surroundDicesAreas[0] = new PutChipArea("666", 25, 105, 96, 194);
        betAreas[46] = surroundDicesAreas[1] = new PutChipArea("555", 96, 105, 169, 194);
        betAreas[47] = surroundDicesAreas[2] = new PutChipArea("444", 169, 105, 242, 194);
        betAreas[48] = surroundDicesAreas[3] = new PutChipArea("333", 242, 105, 315, 194);
        betAreas[49] = surroundDicesAreas[4] = new PutChipArea("222", 315, 105, 388, 194);
        betAreas[50] = surroundDicesAreas[5] = new PutChipArea("111", 388, 105, 461, 194);
        for (int i = 0; i < surroundDicesAreas.length; i++) {
            surroundDicesAreas[i].tagName = "surroundDices";
        }

        betAreas[51] = allDicesArea = new PutChipArea("allDices", 461, 21, 680, 222);
        allDicesArea.tagName = "allDices";

        // Integer math truncates at each step: with chipWidth 40 the width is 40*3=120, 120/20=6,
        // then 6*9=54; with chipHeight 40 the height is 40/4*3=30.
        yesBody = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bet_count_yes), chipWidth * 3 / 20 * 9,
                chipHeight / 4 * 3, false);
        noBody = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bet_count_no), chipWidth * 3 / 20 * 9,
                chipHeight / 4 * 3, false);

        // A limit that arrived before the areas existed was only stored by setAllLimit; it is
        // applied here now that the areas exist.
        if (limit != null) {
            setAllLimit(limit);
        }

        // Set last, after every area and its limits are in place.
        interactive=true;
    }


    @Override
    public void setAllLimit(LimitBean limit) {
        // Stored before the guard so a call made before loadBitmaps is not lost.
        this.limit=limit;
        // Index 51 is the last area filled in loadBitmaps, so a non-null entry means every group
        // field is built.
        if (betAreas == null || betAreas[51] == null) {
            return;
        }
        evenArea.setLimits(limit.getOneMin(), limit.getOneMax());
        oddArea.setLimits(limit.getOneMin(), limit.getOneMax());
        bigArea.setLimits(limit.getOneMin(), limit.getOneMax());
        smallArea.setLimits(limit.getOneMin(), limit.getOneMax());
        allDicesArea.setLimits(limit.getAlldiceMin(), limit.getAlldiceMax());
        //三同号
        for (int i = 0; i < threeForcesAreas.length; i++) {
            threeForcesAreas[i].setLimits(limit.getThreeMin(), limit.getThreeMax());
        }
        //对子
        for (int i = 0; i < pairsAreas.length; i++) {
            pairsAreas[i].setLimits(limit.getPairsMin(), limit.getPairsMax());
        }
        for (int i = 0; i < nineWayGardsAreas.length; i++) {
            nineWayGardsAreas[i].setLimits(limit.getNinewayMin(), limit.getNinewayMax());
        }
        //围骰
        for (int i = 0; i < surroundDicesAreas.length; i++) {
            surroundDicesAreas[i].setLimits(limit.getWaidiceMin(), limit.getWaidiceMax());
        }
        // Point totals are paired symmetrically: index k and 13-k share a limit, e.g. 0 ("17")
        // with 13 ("4"). Indices 5 to 8 (totals 12 down to 9) share one limit.
        pointsAreas[0].setLimits(limit.getPoints50Min(), limit.getPoints50Max());
        pointsAreas[13].setLimits(limit.getPoints50Min(), limit.getPoints50Max());
        pointsAreas[1].setLimits(limit.getPoints18Min(), limit.getPoints18Max());
        pointsAreas[12].setLimits(limit.getPoints18Min(), limit.getPoints18Max());
        pointsAreas[2].setLimits(limit.getPoints14Min(), limit.getPoints14Max());
        pointsAreas[11].setLimits(limit.getPoints14Min(), limit.getPoints14Max());
        pointsAreas[3].setLimits(limit.getPoints12Min(), limit.getPoints12Max());
        pointsAreas[10].setLimits(limit.getPoints12Min(), limit.getPoints12Max());
        pointsAreas[4].setLimits(limit.getPairsMin(), limit.getPairsMax());
        pointsAreas[9].setLimits(limit.getPairsMin(), limit.getPairsMax());
        pointsAreas[5].setLimits(limit.getPoints6Min(), limit.getPoints6Max());
        pointsAreas[6].setLimits(limit.getPoints6Min(), limit.getPoints6Max());
        pointsAreas[7].setLimits(limit.getPoints6Min(), limit.getPoints6Max());
        pointsAreas[8].setLimits(limit.getPoints6Min(), limit.getPoints6Max());
    }

    @Override
    protected void onAreaClick(int x, int y) {
        for (int i = 0; i < betAreas.length; i++) {
            // Only the first area containing the point gets the chip, because of the break below;
            // areas are checked in betAreas index order.
            if (betAreas[i].isInside(x, y)) {

                // The chip carries the current chipNum; control decides whether the bet is taken.
                ChipData chipData = new ChipData(betAreas[i], chipNum);
                boolean accepted  = control.placeChip(chipData);

                // Selection is cleared only when control accepts the chip; a refused chip leaves
                // the area as it was.
                if(accepted){
                    betAreas[i].setSelected(!accepted);
                }
                break;
            }
        }
    }

    @Override
    public void applyBetInfo(BetInfo betInfo) {
        super.applyBetInfo(betInfo);
    }


    @Override
    protected void drawAllChips() {
        // chipStacks holds only the areas that have chips, so empty areas cost nothing here.
        for (int i = 0, size = chipStacks.size(); i < size; i++) {
            PutChipArea tempArea = chipStacks.get(i);
            //棧虽筹码
            for (int j = 0; j < tempArea.chipStack.size(); j++) {
                // Chips are drawn in stack order, so later chips cover earlier ones at their
                // stored x and y.
                canvas.drawBitmap(chipBitmaps[tempArea.chipStack.get(j).bitIndex],
                        tempArea.chipStack.get(j).x, tempArea.chipStack.get(j).y, paint);
            }

            //画筹码数字


            if (tempArea.getBetAmount() != 0) {//有投注金额才能画筹码具体数量
                String tag = tempArea.tag;
                // Areas with a one-character tag, or one of the five named wide areas, get the
                // full count display. All other areas get the compact form.
                if (tag.length() == 1 || "allDices".equals(tag)||"even".equals(tag)||"odd".equals(tag)||"big".equals(tag)||"small".equals(tag)) {
                    drawChipCount(tempArea);
                    continue;
                }
                drawChipCountCompact(tempArea);
            }
        }

        //画虚拟筹码
        for (ImgsLocal imgsOrigin : extraImgs) {
            // Drawn after every stack so these chips appear on top of the placed ones.
            canvas.drawBitmap(chipBitmaps[imgsOrigin.bitIndex], imgsOrigin.x, imgsOrigin.y, paint);
        }

    }


}
