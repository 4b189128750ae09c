/*
 * Lays out a betting board with three areas (bonus, ante, bid), applies table limits to them,
 * turns taps into chip placements through the inherited control, and draws a pool total and count
 * label over each area. A tap on the bonus area is first checked against the ante total. Saved
 * chips count in that check once a non-zero amount has been set through setBetMoney. Pool data
 * arrives through the poolData binding adapter, which swaps the model and forces a redraw.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.LimitBean;
import com.ca.http.util.ToastUtil;
import com.ca.dg.viewModel.PoolViewModel;

public class CasinoHoldBetView extends BetBaseView {

    private PutChipArea bonusArea, anteArea,bidArea;
    /**
     * Starts as an empty model, so labels can be drawn before any pool data is bound.
     */
    private PoolViewModel pool = new PoolViewModel();
    /**
     * When this is zero, the bonus check counts only chips placed now; any other value adds saved
     * chips too.
     */
    private double betMoney;
    private Paint paint6 = new Paint();

    public CasinoHoldBetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint6.setColor(Color.WHITE);
        paint6.setStrokeWidth(3);
        paint6.setAntiAlias(true);
        paint6.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();

        // Slots 0, 1 and 2 hold bonus, ante and bid; setAllLimit and onAreaClick index by these
        // positions.
        betAreas = new PutChipArea[3];
        bonusArea = new PutChipArea("bonus", 22, 0, 337, 93);
        anteArea = new PutChipArea("ante", 355, 0, 670, 93);
        bidArea = new PutChipArea("bid", 687, 0, 1002, 93);
        betAreas[0] = bonusArea;
        betAreas[1] = anteArea;
        betAreas[2] = bidArea;
    }

    @Override
    public void setAllLimit(LimitBean limitBean) {
        betAreas[0].setLimits(limitBean.getBonusMin(),limitBean.getBonusMax());
        betAreas[1].setLimits(limitBean.getAnteMin(),limitBean.getAnteMax());
        // Bid limits are twice the ante limits, so an ante range of 10 to 500 gives a bid range of
        // 20 to 1000.
        betAreas[2].setLimits(limitBean.getAnteMin()*2,limitBean.getAnteMax()*2);
    }

    @Override
    protected void onAreaClick(int x, int y) {
        boolean checked = false;
        // The loop below stops before the last slot, so only bonus and ante can take chips from a
        // tap.
        betAreas[2].setEnabled(false);

        for (int i = 0; i < betAreas.length - 1; i++) {
            if (betAreas[i].isInside(x, y)) {
                if (i == 0) {
                    int allAnte, allBonus;
                    if (betMoney == 0) {
                        allAnte = control.sumPlacedOn("ante");
                        allBonus = control.sumPlacedOn("bonus");
                    } else {
                        allAnte = control.sumPlacedOn("ante") + control.sumSavedOn("ante");
                        allBonus = control.sumPlacedOn("bonus") + control.sumSavedOn("bonus");
                    }
                    // Example: with 100 on ante, 80 on bonus and a chip of 50, the sum of 130
                    // exceeds 100, so a toast is shown and checked stays false.
                    if (allBonus + chipNum > allAnte) {
                        ToastUtil.show(AppState.resources.getString(R.string.bonusShouldLow));
                        break;
                    }
                }
                ChipData chipData = new ChipData(betAreas[i], chipNum);
                boolean addSuccess = control.placeChip(chipData);
                if (addSuccess) {
                    betAreas[i].setSelected(!addSuccess);
                }
                checked = true;
                break;
            }
        }
        // Tells the control whether the tap placed a chip.
        control.setHasResult(checked);
    }

    //总投注金额
    public void setBetMoney(double betMoney) {
        this.betMoney = betMoney;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureLayout();
    }

    private void measureLayout() {
        paint6.setTextSize(chipHeight / 2.0F);
        // Each label sits seven eighths of a chip width right of the area's chip spot; with a
        // chipWidth of 80 that is 70 units.
        canvas.drawText(pool.getBonus() +"/"+ pool.getBonusNum(), bonusArea.chipLocal.x + chipWidth * 7 / 8, bonusArea.chipLocal.y, paint6);
        canvas.drawText(pool.getAnte() +"/"+ pool.getAnteNum(), anteArea.chipLocal.x + chipWidth * 7 / 8, anteArea.chipLocal.y, paint6);
        canvas.drawText(pool.getBid() +"/"+ pool.getBidNum(), bidArea.chipLocal.x + chipWidth * 7 / 8, bidArea.chipLocal.y, paint6);
    }

    private void setPool(PoolViewModel pool) {
        this.pool = pool;
        invalidate();
    }

    @BindingAdapter(value = "poolData")
    public static void bindPoolData(CasinoHoldBetView betView, PoolViewModel pool) {
        // A null pool is ignored, so the last bound pool keeps showing.
        if (pool != null) {
            betView.setPool(pool);
        }
    }
}
