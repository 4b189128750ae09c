/*
 * Bet board with three tap zones (dragon, tie and tiger) that BetBaseView hit-tests and turns into
 * chips through its control. loadBitmaps registers the zones and setAllLimit gives them their bet
 * limits. On each onDraw the view paints the pool amount and bet count of every zone from a
 * PoolViewModel, which data binding supplies through the poolData attribute.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.model.LimitBean;
import com.ca.dg.viewModel.PoolViewModel;

public class SHYDragonTigerBetView extends BetBaseView {
    private PutChipArea dragonZone;
    private PutChipArea tigerZone;
    private PutChipArea tieZone;
    private PoolViewModel poolModel = new PoolViewModel();




    private Paint paint11 = new Paint();


    public SHYDragonTigerBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint11.setColor(Color.WHITE);
        paint11.setStrokeWidth(3);
        paint11.setAntiAlias(true);
        paint11.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();
        //注册不规则投注区
        betAreas = new PutChipArea[3];
        dragonZone = new PutChipArea("dragon", 18,0,354,152);
        betAreas[0] =dragonZone;
        tieZone = new PutChipArea("tie", 371,0,623,152);
        betAreas[1] =tieZone;
        tigerZone = new PutChipArea("tiger", 624,0,969,152);
        betAreas[2] =tigerZone;
    }

    @Override
    public void setAllLimit(LimitBean limit) {

        // Needs loadBitmaps to have filled betAreas first. Dragon and tiger share the Dt limits
        // while tie has its own.
        betAreas[0].setLimits(limit.getDtMin(), limit.getDtMax());// 龙
        betAreas[1].setLimits(limit.getTieMin(),limit.getTieMax());// 合
        betAreas[2].setLimits(limit.getDtMin(),limit.getDtMax());// 虎
    }

    @Override
    protected void onAreaClick(int px, int py) {
        for (int i = 0; i < betAreas.length; i++) {
            // The first zone containing the point takes the chip and the loop stops, so a point
            // inside two zones is charged once. After a valid placement the zone is set to not
            // selected.
            if (betAreas[i].isInside(px, py)) {
                ChipData chip = new ChipData(betAreas[i], chipNum);
                boolean valid = control.placeChip(chip);
                if (valid)
                    betAreas[i].setSelected(!valid);
                break;
            }
        }
    }




    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureLayout();
    }


    private void measureLayout() {
        // Text is half a chip high and each label reads amount/count, centred 7/8 of a chip width
        // right of the zone's chip position.
        paint11.setTextSize(chipHeight / 2f);
        canvas.drawText(poolModel.getDragon()+"/"+poolModel.getDragonNum(), dragonZone.chipLocal.x+chipWidth*7/8, dragonZone.chipLocal.y, paint11);
        canvas.drawText(poolModel.getTiger()+"/"+poolModel.getTigerNum(), tigerZone.chipLocal.x+chipWidth*7/8, tigerZone.chipLocal.y, paint11);
        canvas.drawText(poolModel.getTie()+"/"+poolModel.getTieNum(), tieZone.chipLocal.x+chipWidth*7/8, tieZone.chipLocal.y, paint11);

    }

    private void setPool(PoolViewModel model) {
        poolModel = model;
        // invalidate schedules onDraw so the new pool figures appear.
        invalidate();
    }
    @BindingAdapter("poolData")
    public static void bindPoolData(SHYDragonTigerBetView betLayout, PoolViewModel model){
        // A null model is ignored and the previous figures stay on screen.
        if(model!=null){
            betLayout.setPool(model);
        }
    }
}
