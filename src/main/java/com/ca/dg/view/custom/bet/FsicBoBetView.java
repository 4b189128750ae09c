/*
 * Lays out a dice betting table as 42 hit areas, applies per-category bet limits to them, turns
 * taps into chip placements, and draws the placed chips with their amount labels. loadBitmaps
 * fills the shared betAreas array and four category arrays that point at the same objects, so
 * limits set through a category array apply to the areas used for hit testing. setAllLimit may run
 * before or after loadBitmaps: it always stores the limit, and loadBitmaps applies a stored limit
 * once the areas exist. A tap goes from onTouchEvent to onAreaClick, which hands a ChipData to
 * control, while drawing reads chipStacks and extraImgs from the base class.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.util.MusicController;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;

/**
 * 压注区域View
 */
public class FsicBoBetView extends BetBaseView {

    /**
     * Area spanning the whole top row, also stored at betAreas[0]; setAllLimit gives it the
     * all-dice limits.
     */
    PutChipArea allDiceBet;//全骰
    /**
     * Twenty three-digit areas in two rows of ten, stored at betAreas[1] to betAreas[20].
     */
    PutChipArea[] threeDifferentBets;//三不同
    /**
     * Fifteen two-digit areas in one row, stored at betAreas[21] to betAreas[35].
     */
    PutChipArea[] nineWayBets;//点数
    /**
     * Six single-digit areas labelled 6 down to 1, stored at betAreas[36] to betAreas[41].
     */
    PutChipArea[] threeForceBets;    // 三军

    public FsicBoBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();
        // Sized for 1 + 20 + 15 + 6 areas; i is the next free slot, and each category appends in
        // order.
        betAreas = new PutChipArea[42];
        int i = 0;
        betAreas[i++] = allDiceBet = new PutChipArea("allDices", 21, 21, 1101, 74);     // 全骰
        betAreas[0].tagName = "allDices";

        threeDifferentBets = new PutChipArea[20];                                           // 三不同 20 组
        // Each column is 108 wide, so column c spans 21 + 108c to 129 + 108c, and the tenth ends
        // at 1101, the right edge of the all-dice area.
        betAreas[i++] = threeDifferentBets[0] = new PutChipArea("456", 21, 103, 129, 191);
        betAreas[i++] = threeDifferentBets[1] = new PutChipArea("356", 129, 103, 237, 191);
        betAreas[i++] = threeDifferentBets[2] = new PutChipArea("346", 237, 103, 345, 191);
        betAreas[i++] = threeDifferentBets[3] = new PutChipArea("345", 345, 103, 453, 191);
        betAreas[i++] = threeDifferentBets[4] = new PutChipArea("256", 453, 103, 561, 191);
        betAreas[i++] = threeDifferentBets[5] = new PutChipArea("246", 561, 103, 669, 191);
        betAreas[i++] = threeDifferentBets[6] = new PutChipArea("245", 669, 103, 777, 191);
        betAreas[i++] = threeDifferentBets[7] = new PutChipArea("236", 777, 103, 885, 191);
        betAreas[i++] = threeDifferentBets[8] = new PutChipArea("235", 885, 103, 993, 191);
        betAreas[i++] = threeDifferentBets[9] = new PutChipArea("234", 993, 103, 1101, 191);

        // The second row starts at y 191, where the first row ends, so the two rows share an edge
        // without a gap.
        betAreas[i++] = threeDifferentBets[10] = new PutChipArea("156", 21, 191, 129, 280);
        betAreas[i++] = threeDifferentBets[11] = new PutChipArea("146", 129, 191, 237, 280);
        betAreas[i++] = threeDifferentBets[12] = new PutChipArea("145", 237, 191, 345, 280);
        betAreas[i++] = threeDifferentBets[13] = new PutChipArea("136", 345, 191, 453, 280);
        betAreas[i++] = threeDifferentBets[14] = new PutChipArea("135", 453, 191, 561, 280);
        betAreas[i++] = threeDifferentBets[15] = new PutChipArea("134", 561, 191, 669, 280);
        betAreas[i++] = threeDifferentBets[16] = new PutChipArea("126", 669, 191, 777, 280);
        betAreas[i++] = threeDifferentBets[17] = new PutChipArea("125", 777, 191, 885, 280);
        betAreas[i++] = threeDifferentBets[18] = new PutChipArea("124", 885, 191, 993, 280);
        betAreas[i++] = threeDifferentBets[19] = new PutChipArea("123", 993, 191, 1101, 280);
        // tagName groups all twenty areas under one category name, separate from each area's own
        // label.
        for (int z = 0; z < 20; z++) {
            threeDifferentBets[z].tagName = "threeDifferent";
        }
        nineWayBets = new PutChipArea[15];                                                          // 9 点 15 组
        // Each column here is 72 wide: 21 + 72 × 15 = 1101, matching the rows above.
        betAreas[i++] = nineWayBets[0] = new PutChipArea("56", 21, 308, 93, 397);
        betAreas[i++] = nineWayBets[1] = new PutChipArea("46", 93, 308, 165, 397);
        betAreas[i++] = nineWayBets[2] = new PutChipArea("45", 165, 308, 237, 397);
        betAreas[i++] = nineWayBets[3] = new PutChipArea("36", 237, 308, 309, 397);
        betAreas[i++] = nineWayBets[4] = new PutChipArea("35", 309, 308, 381, 397);
        betAreas[i++] = nineWayBets[5] = new PutChipArea("34", 381, 308, 453, 397);
        betAreas[i++] = nineWayBets[6] = new PutChipArea("26", 453, 308, 525, 397);
        betAreas[i++] = nineWayBets[7] = new PutChipArea("25", 525, 308, 597, 397);
        betAreas[i++] = nineWayBets[8] = new PutChipArea("24", 597, 308, 669, 397);
        betAreas[i++] = nineWayBets[9] = new PutChipArea("23", 669, 308, 741, 397);
        betAreas[i++] = nineWayBets[10] = new PutChipArea("16", 741, 308, 813, 397);
        betAreas[i++] = nineWayBets[11] = new PutChipArea("15", 813, 308, 885, 397);
        betAreas[i++] = nineWayBets[12] = new PutChipArea("14", 885, 308, 957, 397);
        betAreas[i++] = nineWayBets[13] = new PutChipArea("13", 957, 308, 1029, 397);
        betAreas[i++] = nineWayBets[14] = new PutChipArea("12", 1029, 308, 1101, 397);
        for (int z = 0; z < nineWayBets.length; z++) {
            nineWayBets[z].tagName = "nineWayGards";
        }

        threeForceBets = new PutChipArea[6];
        // The two end areas use the eight-coordinate constructor, giving four corner points of a
        // parallelogram; the first takes index 36 through i and the last is written straight to
        // 41, leaving 37 to 40 for the loop below.
        betAreas[i++] = threeForceBets[0] = new PutChipArea(R.id.fsic_bet, "6", 106, 425, 255, 425, 135, 489, 255, 489);//三军部分 平行四边形
        betAreas[41] = threeForceBets[5] = new PutChipArea(R.id.fsic_bet, "1", 855, 425, 1001, 425, 855, 489, 973, 489);//三军部分 平行四边形
        threeForceBets[0].tagName = "threeForces";
        threeForceBets[5].tagName = "threeForces";
        for (int z = 1; z < threeForceBets.length - 1; z++) {
            // For z = 1 to 4 this gives labels 5 down to 2 as 150-wide rectangles: z = 1 spans x
            // 256 to 406 and z = 4 spans 706 to 856, next to the parallelogram labelled 1 that
            // starts at 855.
            betAreas[i++] = threeForceBets[z] = new PutChipArea((6 - z) + "", 256 + (z - 1) * 150, 425, 256 + (z) * 150, 489);
            threeForceBets[z].tagName = "threeForces";
        }


        Resources res = getResources();
        // Integer math runs left to right: chipWidth 40 gives 120 / 20 × 9 = 54 wide, and
        // chipHeight 40 gives 10 × 3 = 30 high; chipWidth 30 truncates 90 / 20 to 4, giving 36.
        yesBody = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bet_count_yes),
                chipWidth * 3 / 20 * 9, chipHeight / 4 * 3, false);
        noBody = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bet_count_no),
                chipWidth * 3 / 20 * 9, chipHeight / 4 * 3, false);
        // A limit that arrived before the areas existed was only stored by setAllLimit, so it is
        // applied here.
        if (limit != null) {
            setAllLimit(limit);
        }
        // Until this flag is set, ACTION_DOWN is refused in onTouchEvent.
        interactive = true;
    }

    @Override
    public void setAllLimit(LimitBean limit2) {
        // The limit is stored before the guard so that loadBitmaps can apply it later; a null slot
        // 41 means loadBitmaps has not built the areas yet.
        this.limit = limit2;
        if (betAreas == null || betAreas[41] == null) {
            return;
        }
        allDiceBet.setLimits(limit2.getAlldiceMin(), limit2.getAlldiceMax());
        // Each category reads its own min and max pair from limit2, which must be non-null once
        // the areas exist.
        for (int i = 0; i < threeForceBets.length; i++) {
            threeForceBets[i].setLimits(limit2.getThreeMin(), limit2.getThreeMax());
        }
        for (int i = 0; i < nineWayBets.length; i++) {
            nineWayBets[i].setLimits(limit2.getNinewayMin(), limit2.getNinewayMax());
        }
        for (int i = 0; i < threeDifferentBets.length; i++) {
            threeDifferentBets[i].setLimits(limit2.getThreeDifferentMin(), limit2.getThreeDifferentMax());
        }
    }

    @Override
    protected void onAreaClick(int x, int y) {
        // Areas are tested in array order; the first one that contains the point takes the chip
        // and the loop stops, and a point outside every area places nothing.
        for (int i = 0; i < betAreas.length; i++) {
            PutChipArea bet = betAreas[i];
            if (!bet.isInside(x, y)) {
                continue;
            }

            ChipData chipData = new ChipData(betAreas[i], chipNum);
            boolean placed = control.placeChip(chipData);
            if (placed) {
                // setSelected receives !placed, so a placed chip leaves the area unselected.
                betAreas[i].setSelected(!placed);
            }
            break;
        }
    }

    @Override
    public void applyBetInfo(BetInfo betInfo) {
        super.applyBetInfo(betInfo);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before loadBitmaps there are no areas, so the event is consumed and ignored.
        if (betAreas == null) {
            return true;
        }
        Logger.e("xandy","action = "+event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!interactive) {
                    // Returning false on ACTION_DOWN makes Android withhold the rest of the
                    // gesture, so a non-interactive table never reaches ACTION_UP.
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                Logger.e("xandy", "ACTION_DOWN touch x=" + downX + "  touchy=" + downY);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // 抬起点与按下点相差在10像素以内时视为点击
                if (downX >= event.getX() - 10 && downX <= (event.getX() + 10) &&
                        downY >= event.getY() - 10 && downY <= (event.getY() + 10)) {
                    // A release within 10 pixels of the press on each axis counts as a tap: down
                    // at (100, 200) and up at (108, 195) passes, but up at (112, 200) does not.
                    if (control != null && control.isEnabled()) {
                        onAreaClick((int) event.getX(), (int) event.getY());
                        // Redraw and the chip sound happen only when control.hasResult() is true
                        // after the placement attempt.
                        if (control.hasResult()) {
                            invalidate();
                            MusicController.play(SoundManager.chipFlyingSoundId, getContext(), ((BaseActivity) getContext()).started);
                        }
                    }
                    // onTapAt runs for every tap, whether or not control was present or enabled.
                    onTapAt((int) event.getX(), (int) event.getY());
                }
                break;
            default:
                break;
        }
        // Every other event is consumed so that the view keeps receiving the gesture.
        return true;
    }


    @Override
    protected void drawAllChips() {
        // Each stack is drawn in list order, so later chips are painted over earlier ones.
        for (PutChipArea bet : chipStacks) {

            for (int i = 0; i < bet.chipStack.size(); i++) {
                canvas.drawBitmap(chipBitmaps[bet.chipStack.get(i).bitIndex], bet.chipStack.get(i).x,
                        bet.chipStack.get(i).y, paint);
            }
            if (bet.getBetAmount() != 0) {
                // Areas whose tag is two characters long get the compact amount label, and all
                // others get the normal one.
                if(bet.tag.length() == 2){
                    drawChipCountCompact(bet);
                } else {
                    drawChipCount(bet);
                }
            }
        }
        // extraImgs are drawn last, above all stacks, each with the chip bitmap at its bitIndex.
        for (ImgsLocal bet : extraImgs) {
            canvas.drawBitmap(chipBitmaps[bet.bitIndex], bet.x, bet.y, paint);
        }
    }


}
