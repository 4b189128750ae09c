/*
 * Draws nine tappable bet areas (banker, tie and player for groups 1 to 3) over BetBaseView and
 * writes each area's pool amount and count on top of it. loadBitmaps builds the areas and then
 * marks the view interactive; until that happens, a first touch only triggers the build. The array
 * slot is the key every method shares: limits, pool labels, loaded bets and hover callbacks all
 * address an area by its index. A tap goes through onAreaClick, which records on the chip control
 * whether anything was hit, and onTouchEvent reads that to redraw and play a sound.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.util.MusicController;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;
import com.ca.dg.viewModel.PoolViewModel;
import com.zhy.autolayout.utils.AutoUtils;

public class ThreeFaceBet1View extends BetBaseView {

    /**
     * Starts as a freshly built model so onDraw never meets null before the "poolData" binding
     * supplies one.
     */
    private PoolViewModel pool = new PoolViewModel();
    /**
     * Gets the tapped area's index with true, and every index with false when the touch ends.
     * onAreaClick calls it unguarded, so it must be set before a tap can land in an area.
     */
    private ChipListener hoverAction;
    /**
     * With centre alignment, each area's chipLocal x becomes the middle of its label.
     */
    private Paint textPaint = new Paint();

    public ThreeFaceBet1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xffb3b3b3);
        textPaint.setStrokeWidth(3f);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();
        // Slot order fixes what each index means everywhere else. For example, slot 4 is "tie2",
        // so it gets the tie2 limits and the tie2 pool label.
        betAreas = new PutChipArea[9];
        betAreas[0] = new PutChipArea(R.id.three_face_bet1, "banker1", 46, 4, 144, 4, 11, 106, 122, 106);
        betAreas[0].setArea(R.id.three_face_bet1, 11, 122, 106);
        betAreas[1] = new PutChipArea(R.id.three_face_bet1, "tie1", 150, 4, 254, 4, 128, 106, 238, 106);
        betAreas[1].setArea(R.id.three_face_bet1, 128, 238, 106);
        betAreas[2] = new PutChipArea(R.id.three_face_bet1, "player1", 260, 4, 359, 4, 245, 106, 354, 106);
        betAreas[2].setArea(R.id.three_face_bet1, 245, 354, 106);
        betAreas[3] = new PutChipArea(R.id.three_face_bet1, "banker2", 385, 4, 483, 2, 370, 106, 479, 106);
        betAreas[3].setArea(R.id.three_face_bet1, 370, 479, 106);
        betAreas[4] = new PutChipArea(R.id.three_face_bet1, "tie2", 488, 4, 594, 4, 485, 106, 593, 106);
        betAreas[4].setArea(R.id.three_face_bet1, 485, 593, 106);
        betAreas[5] = new PutChipArea(R.id.three_face_bet1, "player2", 600, 4, 700, 4, 602, 106, 713, 106);
        betAreas[5].setArea(R.id.three_face_bet1, 602, 713, 106);
        betAreas[6] = new PutChipArea(R.id.three_face_bet1, "banker3", 724, 4, 822, 4, 727, 106, 837, 106);
        betAreas[6].setArea(R.id.three_face_bet1, 727, 837, 106);
        betAreas[7] = new PutChipArea(R.id.three_face_bet1, "tie3", 827, 4, 932, 4, 843, 106, 954, 106);
        betAreas[7].setArea(R.id.three_face_bet1, 843, 954, 106);
        betAreas[8] = new PutChipArea(R.id.three_face_bet1, "player3", 938, 4, 1038, 4, 960, 106, 1071, 106);
        betAreas[8].setArea(R.id.three_face_bet1, 960, 1071, 106);
        // Limits that setAllLimit could only store earlier are applied here, now that the areas
        // exist.
        if(limit != null){
            setAllLimit(limit);
        }
        // Set last, so taps count as bets only once every slot is filled.
        interactive = true;
    }

    @Override
    public void applyBetInfo(BetInfo info) {
        // The total is recomputed from scratch. With 100 on banker1, 50 on tie2 and null
        // elsewhere, two chips are added and totalBet ends at 150.
        totalBet = 0;
        Logger.i("initBetBet", JSON.toJSONString(info));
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
        // The bean is stored before the readiness check so an early call is not lost. Slot 8 is
        // filled last, so a null there means the areas are not built yet.
        this.limit = bean;
        if(betAreas==null || betAreas[8] == null){
            return;
        }
        betAreas[0].setLimits(bean.getBanker1Min(), bean.getBanker1Max());
        betAreas[1].setLimits(bean.getTie1Min(), bean.getTie1Max());
        betAreas[2].setLimits(bean.getPlayer1Min(), bean.getPlayer1Max());
        betAreas[3].setLimits(bean.getBanker2Min(), bean.getBanker2Max());
        betAreas[4].setLimits(bean.getTie2Min(), bean.getTie2Max());
        betAreas[5].setLimits(bean.getPlayer2Min(), bean.getPlayer2Max());
        betAreas[6].setLimits(bean.getBanker3Min(), bean.getBanker3Max());
        betAreas[7].setLimits(bean.getTie3Min(), bean.getTie3Max());
        betAreas[8].setLimits(bean.getPlayer3Min(), bean.getPlayer3Max());
    }

    @Override
    protected void onAreaClick(int x, int y) {
        // Because of the break, only the first area in slot order that contains the point gets a
        // chip. effect passes "something was hit" to onTouchEvent through the control.
        boolean effect = false;
        for (int i = 0; i < betAreas.length; i++) {
            if (betAreas[i].isInside(x, y)) {
                effect = true;
                ChipData data = new ChipData(betAreas[i], chipNum);
                hoverAction.onHover(i, true);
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
        super.onDraw(canvas);
        measureLayout();
    }

    private void measureLayout() {
        // The design size 16 is scaled to the screen height by AutoUtils. Each label is
        // getPoolStrK of the amount, a slash, then the count, drawn at the area's chipLocal.
        textPaint.setTextSize(AutoUtils.getPercentHeightSize(16));
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getBanker1()) + "/" + pool.getBanker1Num(), betAreas[0].chipLocal.x, betAreas[0].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getTie1()) + "/" + pool.getTie1Num(), betAreas[1].chipLocal.x, betAreas[1].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPlayer1()) + "/" + pool.getPlayer1Num(), betAreas[2].chipLocal.x, betAreas[2].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getBanker2()) + "/" + pool.getBanker2Num(), betAreas[3].chipLocal.x, betAreas[3].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getTie2()) + "/" + pool.getTie2Num(), betAreas[4].chipLocal.x, betAreas[4].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPlayer2()) + "/" + pool.getPlayer2Num(), betAreas[5].chipLocal.x, betAreas[5].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getBanker3()) + "/" + pool.getBanker3Num(), betAreas[6].chipLocal.x, betAreas[6].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getTie3()) + "/" + pool.getTie3Num(), betAreas[7].chipLocal.x, betAreas[7].chipLocal.y, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPlayer3()) + "/" + pool.getPlayer3Num(), betAreas[8].chipLocal.x, betAreas[8].chipLocal.y, textPaint);
    }

    private void setPool(PoolViewModel pool) {
        // invalidate schedules onDraw so the new totals show.
        this.pool = pool;
        this.invalidate();
    }

    @BindingAdapter("poolData")
    public static void bindPool(ThreeFaceBet1View view, PoolViewModel pool) {
        // A null from the binding keeps the current pool and its labels.
        if (pool != null) {
            view.setPool(pool);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed and ignored until the areas exist.
        if (betAreas == null) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                for (int i = 0; i < betAreas.length; i++) {
                    if (hoverAction != null)
                        hoverAction.onHover(i, false);
                }
                return true;
            case MotionEvent.ACTION_DOWN:
                // While the view is not ready, the touch builds the areas once the size is known.
                // Returning false means Android sends this view no more events from this gesture.
                if (!interactive) {
                    if (sizeReady) {
                        loadBitmaps();
                    }
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                if ((downX >= event.getX() - 10) && (downX <= event.getX() + 10) && (downY >= event.getY() - 10) && (downY <= event.getY() + 10)) {
                    // A chip is placed only when a control exists and is enabled; onTapAt runs
                    // either way.
                    if (control != null && control.isEnabled()) {
                        onAreaClick((int) event.getX(), (int) event.getY());
                        if (control.hasResult()) {
                            invalidate();
                            // getContext() must be a BaseActivity or this cast throws. Its started
                            // flag is passed along with the sound id.
                            MusicController.sendOperationIf(SoundManager.chipFlyingSoundId, getContext(), ((BaseActivity)getContext()).started);
                        }
                    }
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
