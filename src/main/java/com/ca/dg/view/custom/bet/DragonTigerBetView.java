/*
 * Builds the dragon tiger betting board from eleven tap areas, three main and eight side, applies
 * table limits to them, places chips on tapped areas through the inherited control, and draws chip
 * stacks and pool labels. Limits can arrive before the areas exist: setAllLimit stores them, and
 * loadBitmaps applies them and then marks the view interactive. A down touch runs onAreaClick,
 * which tries the side areas first and the main areas only when no side area was hit. Up and
 * cancel events end hover on every area through the optional ChipListener.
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
import com.game.dg.app.AppState;
import com.ca.dg.util.MusicController;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;
import com.ca.dg.viewModel.PoolViewModel;
import com.zhy.autolayout.utils.AutoUtils;

public class DragonTigerBetView extends BetBaseView {

    private PutChipArea dragonArea, tieArea, tigerArea;
    private PutChipArea dragonOddArea, dragonEvenArea, dragonRedArea, dragonBlackArea,
            tigerOddArea, tigerEvenArea, tigerRedArea, tigerBlackArea;
    /**
     * Empty until the poolData binding sets a real model, so labels can be drawn from the start.
     */
    private PoolViewModel pool = new PoolViewModel();
    private Paint paint7=new Paint();
    /**
     * Optional listener told which area index is pressed or released; each call site checks it for
     * null.
     */
    private ChipListener hoverAction;

    public DragonTigerBetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint7.setColor(Color.WHITE);
        paint7.setStrokeWidth(3);
        paint7.setAntiAlias(true);
        paint7.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();


        // Fixed order: slots 0 to 2 are dragon, tie and tiger, 3 to 6 the dragon side areas, and 7
        // to 10 the tiger side areas in mirrored order. setAllLimit and both click loops depend on
        // these indices.
        betAreas = new PutChipArea[11];
        dragonArea = new PutChipArea("dragon", 273, 0, 450, 174);
        tieArea = new PutChipArea("tie", 450, 0, 632, 174);
        tigerArea = new PutChipArea("tiger", 632, 0, 808, 174);
        dragonOddArea = new PutChipArea("dragonOdd", 153, 0, 278, 80);
        dragonEvenArea = new PutChipArea("dragonEven", 32, 0, 153, 80);
        dragonRedArea = new PutChipArea("dragonRed", 132, 82, 265, 174);
        dragonBlackArea = new PutChipArea("dragonBlack", 8, 82, 132, 174);
        tigerBlackArea = new PutChipArea("tigerBlack", 950, 82, 1072, 174);
        tigerRedArea = new PutChipArea("tigerRed", 816, 82, 950, 174);
        tigerEvenArea = new PutChipArea("tigerEven", 928, 0, 1048, 80);
        tigerOddArea = new PutChipArea("tigerOdd", 804, 0, 928, 80);
        betAreas[0] = dragonArea;
        betAreas[1] = tieArea;
        betAreas[2] = tigerArea;
        betAreas[3] = dragonOddArea;
        betAreas[4] = dragonEvenArea;
        betAreas[5] = dragonRedArea;
        betAreas[6] = dragonBlackArea;
        betAreas[7] = tigerBlackArea;
        betAreas[8] = tigerRedArea;
        betAreas[9] = tigerEvenArea;
        betAreas[10] = tigerOddArea;

        // Limits passed in before the areas existed were only stored, so they are applied here.
        if(limit!=null){
            setAllLimit(limit);
        }
        // Until this is set, a down touch rebuilds the areas instead of placing a chip.
        interactive=true;
    }

    @Override
    public void setAllLimit(LimitBean limitBean) {
        // Storing the limits first lets loadBitmaps apply them later if the areas are not built
        // yet.
        limit=limitBean;
        // Slot 10 is filled last in loadBitmaps, so a non-null slot 10 means every slot is set.
        if(betAreas==null||betAreas[10]==null){
            //betView还没初始化
            return;
        }
        betAreas[0].setLimits(limitBean.getDtMin(),limitBean.getDtMax());
        betAreas[1].setLimits(limitBean.getTieMin(),limitBean.getTieMax());
        // Dragon and tiger share the dt range. Each tiger side area reuses the range of its dragon
        // counterpart: for example, tigerBlack in slot 7 takes the black range, as dragonBlack
        // does in slot 6.
        betAreas[2].setLimits(limitBean.getDtMin(),limitBean.getDtMax());
        betAreas[3].setLimits(limitBean.getDtOddMin(),limitBean.getDtOddMax());
        betAreas[4].setLimits(limitBean.getDtEvenMin(),limitBean.getDtEvenMax());
        betAreas[5].setLimits(limitBean.getDtRedMin(),limitBean.getDtRedMax());
        betAreas[6].setLimits(limitBean.getDtBlkMin(),limitBean.getDtBlkMax());
        betAreas[7].setLimits(limitBean.getDtBlkMin(),limitBean.getDtBlkMax());
        betAreas[8].setLimits(limitBean.getDtRedMin(),limitBean.getDtRedMax());
        betAreas[9].setLimits(limitBean.getDtEvenMin(),limitBean.getDtEvenMax());
        betAreas[10].setLimits(limitBean.getDtOddMin(),limitBean.getDtOddMax());
    }

    @Override
    protected void onAreaClick(int x, int y) {

        // Side areas are handled first, and their result carries into checked. The main loop below
        // runs only when no side area was hit, and stops at its first hit.
        boolean checked =placeCheckedBet(x,y);

        // Only the three main slots, 0 to 2, are tested here.
        for (int i = 0; i < 3 && !checked; i++) {
            if (betAreas[i].isInside(x, y)) {
                if(hoverAction!=null){
                    hoverAction.onHover(i, true);
                }
                //Create a chip on the hit area
                ChipData chipData = new ChipData(betAreas[i], chipNum);
                boolean addSuccess=control.placeChip(chipData);
                if (addSuccess) {
                    betAreas[i].setSelected(!addSuccess);
                }
                checked=true;
                break;
            }
        }
        control.setHasResult(checked);
    }

    //是否需要根据点击位置下注
    private boolean placeCheckedBet(int x,int y){
        boolean checked=false;
        // The table model is looked up by the key returned from AppState.getMaxBet(). If there is
        // no model, control falls to the else branch and side bets stay open.
        if (AppState.getTableModels().get(AppState.getMaxBet()) != null
                && AppState.getTableModels().get(AppState.getMaxBet()).getPlayId() > 20) {
            for (int i = 3; i <= 10; i++) {
                // Disabled side areas are not hit-tested, so checked stays false and only the main
                // areas can take the tap.
                betAreas[i].setEnabled(false);
            }
        } else {
            for (int i = 3; i <= 10; i++) {
                betAreas[i].setEnabled(true);  //重新开放下注
            }
            //遍历所有下注区查看点击的区域
            for (int i = 3; i <= 10; i++) {
                // There is no break, so a point inside several side areas adds a chip to each.
                // checked turns true even if placeChip refuses.
                if (betAreas[i].isInside(x, y)) {
                    if(hoverAction!=null){
                        hoverAction.onHover(i, true);
                    }
                    //创建筹码操作
                    ChipData chipData = new ChipData(betAreas[i], chipNum);
                    // Writes the chip value under the controlBug tag on every side-area hit.
                    Logger.e("controlBug", " mCheckChipNum = "+chipNum);
                    control.placeChip(chipData);
                   checked=true;
                }
            }
        }
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches and does nothing until loadBitmaps has built the areas.
        if (betAreas == null) {//uninitialized betView
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!interactive) {
                    // When sizeReady is set, the areas are built here. Returning false means the
                    // rest of this gesture is not delivered to this view.
                    if (sizeReady) loadBitmaps();
                    return false;
                }

                downX = event.getX();
                downY = event.getY();
                if (downX >= event.getX() - 10 && downX <= event.getX() + 10 && downY >= event.getY() - 10 && downY <= event.getY() + 10) {
                    if (control!=null&&control.isEnabled()) {
                        onAreaClick((int) event.getX(), (int) event.getY());
                        // The redraw and the chip sound happen only when onAreaClick reported a
                        // placed chip.
                        if (control.hasResult()) {
                            invalidate();
                            MusicController.playSound(SoundManager.chipFlyingSoundId, getContext(), ((BaseActivity) getContext()).started);
                        }
                    }
                    // onTapAt runs for every handled down touch, whether or not a chip was placed
                    // and even when control is null.
                    onTapAt((int) event.getX(), (int) event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Every area gets a hover-off while the control is enabled, and a release
                // otherwise.
                for (int i = 0; i < betAreas.length; i++) {
                    if (hoverAction != null) {
                        if (control.isEnabled()) {
                            hoverAction.onHover(i, false);
                        } else {
                            hoverAction.onRelease(i);
                        }
                    }
                }
                break;
        }
        // Returning true keeps the view receiving the up or cancel that ends the gesture.
        return true;
    }

    @Override
    protected void drawAllChips() {

        // Chips are drawn in list order, so later chips in a stack cover earlier ones.
        for (PutChipArea area : chipStacks) {
            for (int i = 0; i < area.chipStack.size(); i++) {
                canvas.drawBitmap(chipBitmaps[area.chipStack.get(i).bitIndex], area.chipStack.get(i).x, area.chipStack.get(i).y, paint);
            }

            if (area.getBetAmount() != 0) //Just paint it if you've bet on it
                drawChipCount(area);
        }
        // Extra images are drawn after all stacks and their counts, so they appear on top.
        for (ImgsLocal zone : extraImgs) {
            canvas.drawBitmap(chipBitmaps[zone.bitIndex], zone.x, zone.y, paint);
        }

    }


    private void measureLayout() {
        // The base size of 22 is converted by AutoUtils into a size relative to the screen height.
        paint7.setTextSize(AutoUtils.getPercentHeightSize(22));
        // Each label is centred halfway between the area's x1 and x2 (for dragon, 273 and 450,
        // about 361) at the chip spot's y. It reads the formatted pool total, a slash and the bet
        // count.
        canvas.drawText(PoolViewModel.getPoolStr(pool.getDragon()) +"/"+ pool.getDragonNum(), (dragonArea.x1 + dragonArea.x2) / 2,dragonArea.chipLocal.y, paint7);
        canvas.drawText(PoolViewModel.getPoolStr(pool.getTiger()) +"/"+ pool.getTigerNum(), (tigerArea.x1 + tigerArea.x2) / 2,tigerArea.chipLocal.y, paint7);
        canvas.drawText(PoolViewModel.getPoolStr(pool.getTie()) +"/"+ pool.getTieNum(), (tieArea.x1 + tieArea.x2) / 2, tieArea.chipLocal.y, paint7);
        canvas.drawText(PoolViewModel.getPoolStr(pool.getTigerOdd()) +"/"+ pool.getTigerOddNum(), (tigerOddArea.x1 + tigerOddArea.x2) / 2, tigerOddArea.chipLocal.y, paint7);
        canvas.drawText(PoolViewModel.getPoolStr(pool.getTigerEven()) +"/"+ pool.getTigerEvenNum(), (tigerEvenArea.x1 + tigerEvenArea.x2) / 2, tigerEvenArea.chipLocal.y, paint7);
        canvas.drawText(PoolViewModel.getPoolStr(pool.getTigerBlack()) +"/"+ pool.getTigerBlackNum(), (tigerBlackArea.x1 + tigerBlackArea.x2) / 2,tigerBlackArea.chipLocal.y, paint7);
        canvas.drawText(PoolViewModel.getPoolStr(pool.getTigerRed()) +"/"+ pool.getTigerRedNum(), (tigerRedArea.x1 + tigerRedArea.x2) / 2, tigerRedArea.chipLocal.y, paint7);
        canvas.drawText(PoolViewModel.getPoolStr(pool.getDragonOdd()) +"/"+ pool.getDragonOddNum(), (dragonOddArea.x1 + dragonOddArea.x2) / 2, dragonOddArea.chipLocal.y, paint7);
        canvas.drawText(PoolViewModel.getPoolStr(pool.getDragonEven()) +"/"+ pool.getDragonEvenNum(), (dragonEvenArea.x1 + dragonEvenArea.x2) / 2, dragonEvenArea.chipLocal.y, paint7);
        canvas.drawText(PoolViewModel.getPoolStr(pool.getDragonBlack()) +"/"+ pool.getDragonBlackNum(), (dragonBlackArea.x1 + dragonBlackArea.x2) / 2,dragonBlackArea.chipLocal.y, paint7);
        canvas.drawText(PoolViewModel.getPoolStr(pool.getDragonRed()) +"/"+ pool.getDragonRedNum(), (dragonRedArea.x1 + dragonRedArea.x2) / 2,dragonRedArea.chipLocal.y, paint7);
    }


    private void setPool(PoolViewModel pool) {
        // Invalidating makes onDraw run again, so the labels show the new pool.
        this.pool=pool;
        invalidate();
    }
    //给下注区域绑定奖池数据
    @BindingAdapter(value = "poolData")
    public static void bindPoolData(DragonTigerBetView betView, PoolViewModel pool) {
        if (pool != null) {
            betView.setPool(pool);
        }
    }

    public ChipListener getHoverAction() {
        return hoverAction;
    }

    public void setHoverAction(ChipListener hoverAction) {
        this.hoverAction = hoverAction;
    }
}
