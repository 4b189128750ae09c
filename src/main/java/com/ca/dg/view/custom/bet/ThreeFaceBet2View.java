/*
 * Shows eight bet areas over BetBaseView: bankerPair and bankerTp, plus a pair and a tp for each
 * of groups 1 to 3. Taps become chips, and each area's pool amount and count is printed over it.
 * Index order ties every method together: loadBitmaps fills the slots, and setAllLimit,
 * applyBetInfo, the pool labels and the hover listener all refer to the same index. loadBitmaps
 * must run before touches act as bets, which the first ACTION_DOWN triggers once the size is
 * known.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.util.MusicController;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;
import com.ca.dg.viewModel.PoolViewModel;
import com.zhy.autolayout.utils.AutoUtils;

public class ThreeFaceBet2View extends BetBaseView {

    /**
     * Replaced whole by setPool, never merged; the initial instance keeps drawing from failing
     * before the binding arrives.
     */
    private PoolViewModel pool = new PoolViewModel();
    /**
     * Indexes passed to it match betAreas slots. It needs to be assigned before any tap reaches an
     * area, since onAreaClick does not check it for null.
     */
    private ChipListener hoverAction;
    private Paint textPaint = new Paint();

    public ThreeFaceBet2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xffb3b3b3);
        textPaint.setStrokeWidth(3f);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();
        // The first two areas use the numbers 3 and 56, and the other six use 69 and 135. Slot 3
        // is "tp1", so it reads the tp1 limits and shows the tp1 label.
        betAreas = new PutChipArea[8];
        betAreas[0] = new PutChipArea(R.id.three_face_bet2, "bankerPair", 47, 3, 541, 3, 30, 56, 541, 56);
        betAreas[0].setArea(R.id.three_face_bet2,30, 541, 56);
        betAreas[1] = new PutChipArea(R.id.three_face_bet2, "bankerTp", 545, 3, 1040, 3, 545, 56, 1054, 56);
        betAreas[1].setArea(R.id.three_face_bet2, 545, 1054, 56);
        betAreas[2] = new PutChipArea(R.id.three_face_bet2, "pair1", 25, 69, 186, 69, 9, 135, 175, 135);
        betAreas[2].setArea(R.id.three_face_bet2, 9, 175, 135);
        betAreas[3] = new PutChipArea(R.id.three_face_bet2, "tp1", 192, 69, 351, 69, 180, 135, 345, 135);
        betAreas[3].setArea(R.id.three_face_bet2, 180, 345, 135);
        betAreas[4] = new PutChipArea(R.id.three_face_bet2, "pair2", 376, 69, 540, 69, 374, 135, 540, 135);
        betAreas[4].setArea(R.id.three_face_bet2, 374, 540, 135);
        betAreas[5] = new PutChipArea(R.id.three_face_bet2, "tp2", 544, 69, 705, 69, 544, 135, 709, 135);
        betAreas[5].setArea(R.id.three_face_bet2, 544, 709, 135);
        betAreas[6] = new PutChipArea(R.id.three_face_bet2, "pair3", 730, 69, 890, 69, 738, 135, 903, 135);
        betAreas[6].setArea(R.id.three_face_bet2, 738, 903, 135);
        betAreas[7] = new PutChipArea(R.id.three_face_bet2, "tp3", 896, 69, 1057, 69, 910, 135, 1075, 135);
        betAreas[7].setArea(R.id.three_face_bet2, 910, 1075, 135);
        // Applies limits that arrived before the slots existed and were only stored.
        if(limit != null){
            setAllLimit(limit);
        }
        // Flipping this last means onTouchEvent stops rebuilding and starts placing chips.
        interactive = true;
    }

    @Override
    public void applyBetInfo(BetInfo info) {
        // Reset first so the sum covers only this info. Bets of 200 on pair1 and 20 on tp3 add two
        // chips and a totalBet of 220; null entries add nothing.
        totalBet = 0;
        for (int i = 0; i < betAreas.length; i++) {
            Integer num = info.getBetNum(betAreas[i]);
            Logger.e("initBetBet", " num = " + num + "  tag = " + betAreas[i].tag);
            if (num != null) {
                ChipData data = new ChipData(betAreas[i], num);
                control.addChip(data);
                totalBet += num;
            }
        }
    }

    @Override
    public void setAllLimit(LimitBean bean) {
        // Kept even when the areas are missing, so loadBitmaps can apply it later. Slot 7 is the
        // last one filled, which makes it the readiness check.
        this.limit = bean;
        if(betAreas==null || betAreas[7] == null){
            return;
        }
        betAreas[0].setLimits(bean.getBankerPairMin(), bean.getBankerPairMax());
        betAreas[1].setLimits(bean.getBankerTpMin(), bean.getBankerTpMax());
        betAreas[2].setLimits(bean.getPair1Min(), bean.getPair1Max());
        betAreas[3].setLimits(bean.getTp1Min(), bean.getTp1Max());
        betAreas[4].setLimits(bean.getPair2Min(), bean.getPair2Max());
        betAreas[5].setLimits(bean.getTp2Min(), bean.getTp2Max());
        betAreas[6].setLimits(bean.getPair3Min(), bean.getPair3Max());
        betAreas[7].setLimits(bean.getTp3Min(), bean.getTp3Max());
    }

    @Override
    protected void onAreaClick(int x, int y) {
        // Stays false when the point misses all eight areas, and the control then reports no
        // result. The break keeps the earliest matching slot as the only one charged.
        boolean effect = false;
        for (int i = 0; i < betAreas.length; i++) {
            if (betAreas[i].isInside(x, y)) {
                effect = true;
                ChipData data = new ChipData(betAreas[i], chipNum);
                hoverAction.onHover(i, true);
                // placeChip's answer only affects the area's selection; hover was raised before
                // it.
                boolean load = control.placeChip(data);
                if(load) {
                    betAreas[i].setSelected(!load);
                }
                break;
            }
        }
        control.setHasResult(effect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The labels are drawn after the base content so they sit above it.
        super.onDraw(canvas);
        measureLayout();
    }

    private void measureLayout() {
        // Re-applied on every draw, scaling the design value 16 by screen height. Each string
        // reads as the formatted amount, a slash, and the number of bets for that slot.
        textPaint.setTextSize(AutoUtils.getPercentHeightSize(16));
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getBankerPair()) + "/" + pool.getBankerPairNum(), betAreas[0].chipLocal.x, betAreas[0].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getBankerTp()) + "/" + pool.getBankerTpNum(), betAreas[1].chipLocal.x, betAreas[1].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPair1()) + "/" + pool.getPair1Num(), betAreas[2].chipLocal.x, betAreas[2].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getTp1()) + "/" + pool.getTp1Num(), betAreas[3].chipLocal.x, betAreas[3].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPair2()) + "/" + pool.getPair2Num(), betAreas[4].chipLocal.x, betAreas[4].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getTp2()) + "/" + pool.getTp2Num(), betAreas[5].chipLocal.x, betAreas[5].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPair3()) + "/" + pool.getPair3Num(), betAreas[6].chipLocal.x, betAreas[6].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getTp3()) + "/" + pool.getTp3Num(), betAreas[7].chipLocal.x, betAreas[7].chipLocal.y, textPaint);
    }

    private void setPool(PoolViewModel pool) {
        // Triggers a redraw with the new figures.
        this.pool = pool;
        this.invalidate();
    }

    @BindingAdapter("poolData")
    public static void bindPool(ThreeFaceBet2View view, PoolViewModel pool) {
        // A null binding value is ignored, so the last pool stays on screen.
        if (pool != null) {
            view.setPool(pool);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing responds until loadBitmaps has created the areas, though the event is still
        // consumed.
        if (betAreas == null) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The end of any touch clears hover on all eight indexes.
                for (int i = 0; i < betAreas.length; i++) {
                    if (hoverAction != null)
                        hoverAction.onHover(i, false);
                }
                return true;
            case MotionEvent.ACTION_DOWN:
                // The first touch builds the areas if the view has been measured and returns
                // false, so this gesture goes no further here.
                if (!interactive) {
                    if (sizeReady) {
                        loadBitmaps();
                    }
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                if ((downX >= event.getX() - 10) && (downX <= event.getX() + 10) && (downY >= event.getY() - 10) && (downY <= event.getY() + 10)) {
                    if (control != null && control.isEnabled()) {
                        onAreaClick((int) event.getX(), (int) event.getY());
                        // hasResult reflects the hit that onAreaClick just recorded; only a hit
                        // redraws and sends the chip sound, gated by the activity's started flag.
                        if (control.hasResult()) {
                            invalidate();
                            MusicController.sendOperationIf(SoundManager.chipFlyingSoundId, getContext(), ((BaseActivity)getContext()).started);
                        }
                    }
                    // Called whether or not a chip was placed.
                    onTapAt((int) event.getX(), (int) event.getY());
                }
                return true;
        }
        return true;
    }

    public ChipListener getHoverAction() {
        return hoverAction;
    }

    public void setHoverAction(ChipListener hoverAction) {
        this.hoverAction = hoverAction;
    }
}
