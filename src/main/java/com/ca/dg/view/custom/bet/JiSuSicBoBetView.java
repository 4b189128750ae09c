/*
 * Draws the fast sic bo betting board and turns taps on it into chip placements. loadBitmaps
 * builds ten rectangular areas: big, even, odd and small from left to right in the lower row, and
 * the points 6 down to 1 from left to right in the row above. setAllLimit then gives them their
 * min/max bets. A tap counts only if the finger lifts within 10 px of where it went down, and
 * onAreaClick then hands a ChipData for the touched area to the controller. After the base
 * drawing, and again after the chips, measureLayout writes each area's pool as "amount/count" from
 * the PoolViewModel supplied through the poolData binding; it indexes betAreas directly, so
 * loadBitmaps must have run first.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ca.dg.activity.BaseActivity;
import com.ca.dg.util.MusicController;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;
import com.ca.dg.viewModel.PoolViewModel;


public class JiSuSicBoBetView extends BetBaseView {  // 极速骰宝筹码投注
    PutChipArea evenArea; // 双
    PutChipArea oddArea;  // 单
    PutChipArea bigArea;    // 大
    PutChipArea smallArea;  // 小
    /**
     * The six point areas, which are also betAreas 4 to 9, ordered from point 6 down to point 1.
     */
    PutChipArea[] pointAreas;

    /**
     * Starts as a fresh model so the pool text can be drawn before any binding supplies data.
     */
    protected PoolViewModel poolModel = new PoolViewModel();

    /**
     * Centre alignment makes the x passed to drawText the middle of the text, which measureLayout
     * relies on.
     */
    protected Paint textPaint = new Paint();

    public JiSuSicBoBetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textPaint.setColor(Color.rgb(197, 197, 197));
        textPaint.setStrokeWidth(3.f);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();

        // Four outcome areas plus six point areas.
        int typeNum = 10;

        betAreas = new PutChipArea[typeNum];
        // top1 is also the bottom of the point row, so the two rows meet without a gap.
        int top1 = 177;

        // Neighbouring areas share edges (even ends at 567 where odd begins). The array order
        // differs from the screen order, and measureLayout depends on indices 0 to 3 being even,
        // odd, big and small.
        betAreas[0] = evenArea = new PutChipArea("even", 292, top1, 567, 425);
        betAreas[0].tagName = "even";
        betAreas[1] = oddArea = new PutChipArea("odd", 567, top1, 839, 425);
        betAreas[1].tagName = "odd";
        betAreas[2] = bigArea = new PutChipArea("big", 21, top1, 292, 425);
        betAreas[2].tagName = "big";
        betAreas[3] = smallArea = new PutChipArea("small", 839, top1, 1113, 425);
        betAreas[3].tagName = "small";

        int top2 = 21;
        int bottom2 = 177;
        pointAreas = new PutChipArea[6];
        betAreas[4] = pointAreas[0] = new PutChipArea("6", 21, top2, 201, bottom2);
        betAreas[5] = pointAreas[1] = new PutChipArea("5", 201, top2, 383, bottom2);
        betAreas[6] = pointAreas[2] = new PutChipArea("4", 383, top2, 565, bottom2);
        betAreas[7] = pointAreas[3] = new PutChipArea("3", 565, top2, 747, bottom2);
        betAreas[8] = pointAreas[4] = new PutChipArea("2", 747, top2, 929, bottom2);
        betAreas[9] = pointAreas[5] = new PutChipArea("1", 929, top2, 1113, bottom2);

        // All six share one tag; which point an area stands for is only in its first constructor
        // argument.
        pointAreas[0].tagName = "points";
        pointAreas[1].tagName = "points";
        pointAreas[2].tagName = "points";
        pointAreas[3].tagName = "points";
        pointAreas[4].tagName = "points";
        pointAreas[5].tagName = "points";

        // A limit set before the areas existed was only stored, so it is applied here.
        if (limit != null) {
            setAllLimit(limit);
        }

        // Lets onTouchEvent accept ACTION_DOWN.
        interactive = true;
    }

    @Override
    public void setAllLimit(LimitBean limitBean) {
        limit = limitBean;
        // betAreas[9] is the last slot loadBitmaps fills, so this skips until every area exists;
        // the limit is still kept for loadBitmaps to apply.
        if (betAreas == null || betAreas[9] == null) {
            return;
        }

        // The four outcome areas share one pair of limits, and the point areas use the points
        // pair.
        evenArea.setLimits(limitBean.getOneMin(), limitBean.getOneMax());
        oddArea.setLimits(limitBean.getOneMin(), limitBean.getOneMax());
        bigArea.setLimits(limitBean.getOneMin(), limitBean.getOneMax());
        smallArea.setLimits(limitBean.getOneMin(), limitBean.getOneMax());

        for (int i = 0; i < pointAreas.length; i++) {
            pointAreas[i].setLimits(limitBean.getPointsMin(), limitBean.getPointsMax());
        }

    }

    @Override
    protected void onAreaClick(int touchx, int touchy) {
        // The first area in betAreas order that contains the touch takes the chip, and the loop
        // stops there.
        for (int i = 0; i < betAreas.length; i++) {
            if (betAreas[i].isInside(touchx, touchy)) {
                ChipData chip = new ChipData(betAreas[i], chipNum);
                Logger.e("controlBug", " mCheckChipNum = " + chipNum);
                boolean placed = control.placeChip(chip);
                if (placed) {
                    // placed is always true on this branch, so this calls setSelected(false).
                    betAreas[i].setSelected(!placed);
                }
                break;
            }
        }
    }

    @Override
    public void applyBetInfo(BetInfo bi) {
        super.applyBetInfo(bi);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs after the base drawing so the pool text is painted on top of it.
        measureLayout();
    }

    @Override
    protected void drawAllChips() {
        for (PutChipArea hotspot : chipStacks) {
            for (int i = 0; i < hotspot.chipStack.size(); i++) {
                canvas.drawBitmap(chipBitmaps[hotspot.chipStack.get(i).bitIndex], hotspot.chipStack.get(i).x, hotspot.chipStack.get(i).y, paint);
            }

            //绘制底池
            if (hotspot.getBetAmount() != 0) {
                drawChipCount(hotspot);
            }
        }

        for (ImgsLocal imgsLocal : extraImgs) {
            canvas.drawBitmap(chipBitmaps[imgsLocal.bitIndex], imgsLocal.x, imgsLocal.y, paint);
        }

        // Redrawn after the chips so the pool text is not covered by them.
        measureLayout();
    }

    protected void measureLayout() {
        // The text height follows the chip size, at half a chip's height.
        textPaint.setTextSize(chipHeight / 2f);

        // Each label is centred between the area's x1 and x2 at the chip anchor's y.
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getEven()) + "/" + poolModel.getEvenNum(), (betAreas[0].x1 + betAreas[0].x2) / 2, betAreas[0].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getOdd()) + "/" + poolModel.getOddNum(), (betAreas[1].x1 + betAreas[1].x2) / 2, betAreas[1].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getBig()) + "/" + poolModel.getBigNum(), (betAreas[2].x1 + betAreas[2].x2) / 2, betAreas[2].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getSmall()) + "/" + poolModel.getSmallNum(), (betAreas[3].x1 + betAreas[3].x2) / 2, betAreas[3].chipLocal.y, textPaint);

        // Both maps are needed; if either is missing, all six point areas show "0/0" instead. Keys
        // "6" to "1" go to betAreas 4 to 9, in the same order loadBitmaps used.
        if (poolModel.getPoints() != null && poolModel.getPointsNum() != null) {
            canvas.drawText(PoolViewModel.getPoolStr(poolModel.getPoints().get("6")) + "/" + poolModel.getPointsNum().get("6"), (betAreas[4].x1 + betAreas[4].x2) / 2, betAreas[4].chipLocal.y, textPaint);
            canvas.drawText(PoolViewModel.getPoolStr(poolModel.getPoints().get("5")) + "/" + poolModel.getPointsNum().get("5"), (betAreas[5].x1 + betAreas[5].x2) / 2, betAreas[5].chipLocal.y, textPaint);
            canvas.drawText(PoolViewModel.getPoolStr(poolModel.getPoints().get("4")) + "/" + poolModel.getPointsNum().get("4"), (betAreas[6].x1 + betAreas[6].x2) / 2, betAreas[6].chipLocal.y, textPaint);
            canvas.drawText(PoolViewModel.getPoolStr(poolModel.getPoints().get("3")) + "/" + poolModel.getPointsNum().get("3"), (betAreas[7].x1 + betAreas[7].x2) / 2, betAreas[7].chipLocal.y, textPaint);
            canvas.drawText(PoolViewModel.getPoolStr(poolModel.getPoints().get("2")) + "/" + poolModel.getPointsNum().get("2"), (betAreas[8].x1 + betAreas[8].x2) / 2, betAreas[8].chipLocal.y, textPaint);
            canvas.drawText(PoolViewModel.getPoolStr(poolModel.getPoints().get("1")) + "/" + poolModel.getPointsNum().get("1"), (betAreas[9].x1 + betAreas[9].x2) / 2, betAreas[9].chipLocal.y, textPaint);
        } else {
            canvas.drawText("0/0", (betAreas[4].x1 + betAreas[4].x2) / 2, betAreas[4].chipLocal.y, textPaint);
            canvas.drawText("0/0", (betAreas[5].x1 + betAreas[5].x2) / 2, betAreas[5].chipLocal.y, textPaint);
            canvas.drawText("0/0", (betAreas[6].x1 + betAreas[6].x2) / 2, betAreas[6].chipLocal.y, textPaint);
            canvas.drawText("0/0", (betAreas[7].x1 + betAreas[7].x2) / 2, betAreas[7].chipLocal.y, textPaint);
            canvas.drawText("0/0", (betAreas[8].x1 + betAreas[8].x2) / 2, betAreas[8].chipLocal.y, textPaint);
            canvas.drawText("0/0", (betAreas[9].x1 + betAreas[9].x2) / 2, betAreas[9].chipLocal.y, textPaint);
        }
    }

    /**
     * Replaces the model and requests a redraw so the new pool figures show.
     */
    protected void setPool(PoolViewModel poolModel) {
        this.poolModel = poolModel;
        invalidate();
    }


    /**
     * Data binding calls this for the poolData attribute. A null value is only logged, so the
     * previous model stays on screen.
     */
    @BindingAdapter(value = {"poolData"})
    public static void bindPool(JiSuSicBoBetView view, PoolViewModel data) {
        if (data != null) {
            view.setPool(data);
        } else {
            Logger.i("poolData", "poolData = null");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //可以通过判断点击的位置 不在指定页面内 先返回true 把点击事件毙掉
        Logger.e("xandy", "action = " + event.getAction());
        // The event is consumed even before the areas exist.
        if (betAreas == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on ACTION_DOWN means Android sends the rest of that gesture
                // elsewhere, so a disabled board never sees the matching ACTION_UP.
                if (interactive == false) {
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                Logger.e("xandy", "ACTION_DOWN touch x=" + downX + "  touchy=" + downY);
                break;
            case MotionEvent.ACTION_UP:
                // A tap lies within 10 px on both axes. For example, down at (100,100) and up at
                // (108,95) counts, but up at (112,100) does not, because 100 is below 112 - 10.
                if (downX >= (event.getX() - 10) && downX <= (event.getX() + 10) && downY >= (event.getY() - 10) && downY <= (event.getY() + 10)) {
                    // A chip is placed only when a controller is present and enabled, but onTapAt
                    // still runs for every accepted tap.
                    if (control != null && control.isEnabled()) {
                        onAreaClick((int) event.getX(), (int) event.getY());
                        // The redraw and the chip sound follow only when the controller reports a
                        // result after the click.
                        if (control.hasResult()) {
                            invalidate();
                            // The context is cast to BaseActivity, so this view must be hosted in
                            // one; its started flag is passed to the player.
                            MusicController.play(SoundManager.chipFlyingSoundId, getContext(), ((BaseActivity) getContext()).started);
                        }
                    }
                    onTapAt((int) event.getX(), (int) event.getY());
                }
                break;
        }
        return true;
    }
}
