/*
 * Provides a baccarat betting surface on top of BetBaseView. loadBitmaps defines seven chip areas,
 * onAreaClick turns a touch into a chip placement through control, and drawAllChips paints each
 * area's chip stack, bet amount and pool totals. setAllLimit and setWater adjust those areas once
 * they exist, and applyBetInfo restores earlier bets from a BetInfo while recomputing totalBet.
 * Pool figures come from a PoolViewModel supplied by the poolData binding adapter, which triggers
 * a redraw. Area indices are fixed (0 banker, 1 player, 2 tie, 3 playerPair, 4 bankerPair, 5 bBX,
 * 6 pBX), and several methods rely on that order.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.game.dg.app.AppState;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.http.util.Logger;
import com.ca.dg.viewModel.PoolViewModel;

public class BXBaccaratBetView extends BetBaseView {

    /**
     * Starts as an empty model so measureLayout has something to draw before bindPool supplies
     * real data.
     */
    protected PoolViewModel pool = new PoolViewModel();
    /**
     * Used only for the pool labels in measureLayout, which sets its text size on each draw.
     */
    protected Paint paint3 = new Paint();

    public BXBaccaratBetView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        //总额文字画笔
        paint3.setColor(Color.rgb(197, 197, 197));
        paint3.setStrokeWidth(3);
        paint3.setAntiAlias(true);
        paint3.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();
        // Each coordinate is written as a value times 2, so banker spans x 648 to 995 and y 60 to
        // 154; the +1 makes bBX end and playerPair start at the same x, 281.
        betAreas = new PutChipArea[7];
        betAreas[0] = new PutChipArea("banker", 324 * 2, 30 * 2, 497 * 2 + 1, 77 * 2);
        betAreas[1] = new PutChipArea("player", 22 * 2, 30 * 2, 196 * 2, 77 * 2);
        betAreas[2] = new PutChipArea("tie", 196 * 2, 30 * 2, 324 * 2, 77 * 2);
        betAreas[3] = new PutChipArea("playerPair", 140 * 2 + 1, 0 * 2, 260 * 2, 30 * 2);
        betAreas[4] = new PutChipArea("bankerPair", 260 * 2, 0 * 2, 379 * 2, 30 * 2);
        betAreas[5] = new PutChipArea("bBX", 40 * 2, 0 * 2, 140 * 2 + 1, 30 * 2);
        betAreas[6] = new PutChipArea("pBX", 379 * 2, 0 * 2, 477 * 2 + 1, 30 * 2);
    }

    /**
     * 设置水钱盘
     */
    public void setWater(boolean isWater) {
        // Only the tag of betAreas[0] changes, so this must run after loadBitmaps has created
        // betAreas; applyBetInfo reads both banker6 and banker, so restored banker bets reach area
        // 0 under either setting.
        if (isWater) {
            betAreas[0].tag = "banker6";
        } else {
            betAreas[0].tag = "banker";
        }
    }

    @Override
    public void setAllLimit(LimitBean limit) {
        this.limit = limit;
        // The limit is stored first so it is kept even before betAreas exist. A non-null betAreas[6]
        // means loadBitmaps has finished. Only betAreas 0 to 4 receive limits.
        if (betAreas == null || betAreas[6] == null) {
            return;
        }
        // Banker and player share the bp limits, and the two pairs share the pair limits.
        betAreas[0].setLimits(limit.getBpMin(), limit.getBpMax());
        betAreas[1].setLimits(limit.getBpMin(), limit.getBpMax());
        betAreas[2].setLimits(limit.getTieMin(), limit.getTieMax());
        betAreas[3].setLimits(limit.getPairMin(), limit.getPairMax());
        betAreas[4].setLimits(limit.getPairMin(), limit.getPairMax());
    }

    @Override
    protected void onAreaClick(int x, int y) {
        // -1 marks a miss, in which case control.setHasResult(false) reports no hit and nothing is
        // placed.
        int tmpSpot = -1;
        betAreas[5].setEnabled(false);
        betAreas[6].setEnabled(false);
        // Only betAreas 0 to 4 are hit-tested, with the side-bet betAreas 5 and 6 disabled and skipped.
        // The first matching spot wins.
        for (int i = 0; i < betAreas.length - 2; i++) {
            if (betAreas[i].isInside(x, y)) {
                tmpSpot = i;
                break;
            }
        }
        if (tmpSpot == -1) {
            control.setHasResult(false);
            return;
        }
        // The chip amount is the current chipNum, bound to the area that was hit.
        ChipData chipData = new ChipData(betAreas[tmpSpot], chipNum);
        Logger.e("controlBug", " mCheckChipNum = " + chipNum);
        boolean flag = control.placeChip(chipData);
        // When control accepts the chip the area is deselected through setSelected(false); a
        // rejected chip leaves the selection as is, and setHasResult(true) follows either way once
        // an area was hit.
        if (flag) {
            betAreas[tmpSpot].setSelected(!flag);
        }
        control.setHasResult(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void drawAllChips() {
        // Each stack entry carries its own bitmap index and position, so later entries in the list
        // are drawn over earlier ones.
        for (PutChipArea spot : chipStacks) {
            int chipSize = spot.chipStack.size();
            for (int i = 0; i < chipSize; i++) {
                //画单个筹码
                canvas.drawBitmap(chipBitmaps[spot.chipStack.get(i).bitIndex],
                        spot.chipStack.get(i).x,
                        spot.chipStack.get(i).y, paint);
            }
            // Areas with no bet draw only their chips and skip the yesBody badge and the amount
            // text.
            if (spot.getBetAmount() == 0) {
                continue;
            }
            String money = String.valueOf(spot.getBetAmount());
            // Amounts under six characters use the larger size, two thirds of chipHeight, so 99999
            // gets the larger text and 100000 the three-fifths size.
            if (money.length() < 6) {
                paint.setTextSize(chipHeight / 3 * 2 + 0.0f);
            } else {
                paint.setTextSize(chipHeight / 5 * 3 + 0.0f);
            }
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // The badge sits at the area's centre x and top y1; the amount is drawn chipWidth*7/8
            // right of that centre and raised by the font descent.
            canvas.drawBitmap(yesBody,
                    spot.getCenterLocal().x,
                    spot.y1, paint);
            //下注金额文本
            canvas.drawText(money,
                    spot.getCenterLocal().x + (chipWidth * 7 / 8),
                    spot.y1 + (chipHeight * 4 / 5) - fm.descent, paint);
        }
        //局部动画
        for (ImgsLocal imgsLocal : extraImgs) {
            // Extra images are drawn after every stack so they appear on top of the chips.
            canvas.drawBitmap(chipBitmaps[imgsLocal.bitIndex], imgsLocal.x, imgsLocal.y,
                    paint);
        }
        //底部池注
        measureLayout();
    }

    /**
     * Each label reads amount/count, for example 5000/3 for the banker pool, and is drawn at the
     * area's chipLocal point.
     */
    protected void measureLayout() {
        //池注文本
        paint3.setTextSize(chipHeight / 2f);
        //庄 池注
        canvas.drawText((pool.getBanker() + "/" + pool.getBankerNum()),
                betAreas[0].chipLocal.x + (chipWidth * 7 / 8),
                betAreas[0].chipLocal.y, paint3);
        //闲 池注
        canvas.drawText((pool.getPlayer() + "/" + pool.getPlayerNum()),
                betAreas[1].chipLocal.x + (chipWidth * 7 / 8),
                betAreas[1].chipLocal.y, paint3);
        //和 池注
        canvas.drawText((pool.getTie() + "/" + pool.getTieNum()),
                betAreas[2].chipLocal.x + (chipWidth * 7 / 8),
                betAreas[2].chipLocal.y, paint3);
        //闲对 池注
        canvas.drawText((pool.getpPair() + "/" + pool.getpPairNum()),
                betAreas[3].chipLocal.x + (chipWidth * 7 / 8),
                betAreas[3].chipLocal.y, paint3);
        //庄对 池注
        canvas.drawText((pool.getbPair() + "/" + pool.getbPairNum()),
                betAreas[4].chipLocal.x + (chipWidth * 7 / 8),
                betAreas[4].chipLocal.y, paint3);
        // The small and big pool labels appear only when the table model stored under
        // AppState.getMaxBet() has a playId of 20 or less.
        if (AppState.getTableModels().get(AppState.getMaxBet()).getPlayId() <= 20) {
            //小 池注
            canvas.drawText((pool.getSmall() + "/" + pool.getSmallNum()),
                    betAreas[5].chipLocal.x,
                    betAreas[5].chipLocal.y, paint3);
            //大 池注
            canvas.drawText((pool.getBig() + "/" + pool.getBigNum()),
                    betAreas[6].chipLocal.x + (chipWidth * 7 / 8),
                    betAreas[6].chipLocal.y, paint3);
        }
    }

    protected void setPool(PoolViewModel pool) {
        // invalidate schedules onDraw, so the new pool figures appear on the next frame.
        this.pool = pool;
        BXBaccaratBetView.this.invalidate();
    }

    @BindingAdapter("poolData")
    public static void bindPool(BXBaccaratBetView betView, PoolViewModel pool) {
        // A null pool is only logged, which keeps the previous figures on screen.
        if (pool != null) {
            betView.setPool(pool);
        } else {
            Logger.i("poolData", "poolData = null");
        }
    }

    /**
     * 抛出的下注信息
     */
    @Override
    public void applyBetInfo(BetInfo info) {
        // Reset first so that repeated calls recompute the total instead of adding to an old one.
        totalBet = 0;
        // A banker bet can arrive under either tag, depending on the water setting. Both are
        // merged onto betAreas[0] as one entry, so banker6 100 plus banker 50 adds one chip entry of
        // 150 and adds 150 to totalBet.
        Integer bank6Num = info.getBetNum("banker6");
        Integer bankNum = info.getBetNum("banker");
        if (bank6Num != null || bankNum != null) {
            if (bank6Num != null && bankNum != null) {
                ChipData data = new ChipData(betAreas[0], bank6Num + bankNum);
                control.restoreChip(data);
                totalBet += bank6Num + bankNum;
            } else if (bank6Num != null) {
                ChipData data = new ChipData(betAreas[0], bank6Num);
                control.restoreChip(data);
                totalBet += bank6Num;
            } else {
                ChipData data = new ChipData(betAreas[0], bankNum);
                control.restoreChip(data);
                totalBet += bankNum;
            }
        }
        // Starts at 1 because area 0 was handled above under both banker tags; each other area is
        // looked up by its own entry, and areas with no bet are skipped.
        for (int i = 1; i < betAreas.length; i++) {
            Integer num = info.getBetNum(betAreas[i]);
            Logger.e("initBetBet", " num = " + num + "  tag = " + betAreas[i].tag);
            if (num == null) {
                continue;
            }
            ChipData data = new ChipData(betAreas[i], num);
            control.restoreChip(data);
            totalBet += num;
        }
    }
}
