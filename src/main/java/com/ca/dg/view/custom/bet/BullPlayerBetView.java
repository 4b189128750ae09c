/*
 * Lays out nine tappable bet areas in a row, three per player in Double, Equal and Many order, and
 * draws a pool amount and count label over each. loadBitmaps builds the areas and reapplies any
 * stored limits. setAllLimit can run before or after it, because it always keeps the limits but
 * only pushes them once all nine areas exist. A short tap travels from onTouchEvent to onAreaClick
 * and places a chip through the shared control. applyBetInfo restores existing bets into the same
 * control and sums totalBet, with extra amounts from addYukou for Many and Double bets. Pool
 * labels come from a PoolViewModel bound through the poolData attribute.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSON;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.util.MusicController;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;
import com.ca.dg.viewModel.PoolViewModel;
import com.zhy.autolayout.utils.AutoUtils;

public class BullPlayerBetView extends BetBaseView {
    /**
     * Starts as an empty model so onDraw can read it before any pool data is bound; bindPool
     * replaces it.
     */
    private PoolViewModel pool = new PoolViewModel();
    /**
     * Set by applyBetInfo. After it finishes, this holds the extra for the last area that had a
     * bet, or zero if no area had one.
     */
    private int yukou = 0;
    /**
     * The constructor makes this paint white, anti-aliased and centre-aligned, so each x passed to
     * drawText in measureLayout is the label's midpoint. Its size is set again on every draw.
     */
    private Paint textPaint = new Paint();

    public BullPlayerBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(3);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }


    @Override
    public void loadBitmaps() {
        super.loadBitmaps();
        // Position matters: setAllLimit and measureLayout address areas by index, with 0–2 for
        // player 1, 3–5 for player 2 and 6–8 for player 3, each as Double, Equal, Many. addYukou
        // depends on the words in each tag.
        betAreas = new PutChipArea[9];

        int height =116;
        betAreas[0] = new PutChipArea(-1, height, "player1Double", 44, 7, 147, 2, 8 ,108,121,108);
        betAreas[1] = new PutChipArea(-1, height, "player1Equal", 148, 2, 256, 2, 124 ,108,238,108);
        betAreas[2] = new PutChipArea(-1, height, "player1Many", 258, 2, 360, 7,241 ,108,355,108);
        betAreas[3] = new PutChipArea(-1, height, "player2Double", 381, 7, 484, 2, 366 ,108,481,108);
        betAreas[4] = new PutChipArea(-1, height, "player2Equal", 486, 2, 594, 2, 484 ,108,598,108);
        betAreas[5] = new PutChipArea(-1, height, "player2Many", 597, 2, 700, 7, 600 ,108,715,108);
        betAreas[6] = new PutChipArea(-1, height, "player3Double", 720, 7, 822, 2, 725 ,108,838,108);
        betAreas[7] = new PutChipArea(-1, height, "player3Equal", 824, 2, 932, 2, 841 ,108,956,108);
        betAreas[8] = new PutChipArea(-1, height, "player3Many", 935, 2, 1038, 7, 959 ,108,1073,108);

        // Limits that arrived before the areas existed were only stored, so they are applied here.
        if (limit!=null){
            setAllLimit(limit);
        }
        // Lets onTouchEvent accept a touch-down.
        interactive = true;
    }

    @Override
    public void applyBetInfo(BetInfo betInfo) {
        // Both totals restart, so repeated calls do not accumulate.
        yukou = 0;
        totalBet = 0;
        Logger.i("initBetBet", JSON.toJSONString(betInfo));
        // Worked example: a Many bet of 100 adds 100 + 1000 = 1100 to totalBet, a Double bet of 50
        // adds 50 + 200 = 250, and an Equal bet of 30 adds just 30.
        for (int i =0;i<betAreas.length;i++){
            // A null count means this area has no bet, and it is skipped.
            Integer num = betInfo.getBetNum(betAreas[i]);
            Logger.e("initBetBet", " num = "+ num +"  tag = "+betAreas[i].tag);
            if (num!=null){
                // Reset for each area so that only this area's extra is added to totalBet below.
                yukou = 0;
                addYukou(betAreas[i],num);
                ChipData chipData = new ChipData(betAreas[i],num);
                // Registers the existing bet with the shared control as though it had just been
                // placed.
                control.commitChip(chipData);
                totalBet+=num;
                totalBet+= yukou;
            }
        }
    }


    // Extra amount held back for "Many" (x10) and "Double" (x4) bets
    private void addYukou(PutChipArea putChipArea, int num) {
        // Many is tested first. A tag containing neither word adds nothing.
        if (putChipArea.tag.contains("Many")){
            yukou+=num*10;
        }else if (putChipArea.tag.contains("Double")){
            yukou+=num*4;
        }
    }

    public int getYukou(){
        return yukou;
    }

    @Override
    public void setAllLimit(LimitBean limit) {
        this.limit = limit;
        // Stores the limits without applying them while the areas are not built. Checking the last
        // slot shows that loadBitmaps has filled the whole array, because it assigns index 8 last.
        if (betAreas==null||betAreas[8]==null){
            return;
        }
        // All players share one limit pair per kind: Double areas use the double min and max,
        // Equal areas the equal pair, and Many areas the many pair.
        betAreas[0].setLimits(limit.getDoubleMin(), limit.getDoubleMax());
        betAreas[1].setLimits(limit.getEqualMin(), limit.getEqualMax());
        betAreas[2].setLimits(limit.getManyMin(), limit.getManyMax());

        betAreas[3].setLimits(limit.getDoubleMin(), limit.getDoubleMax());
        betAreas[4].setLimits(limit.getEqualMin(), limit.getEqualMax());
        betAreas[5].setLimits(limit.getManyMin(), limit.getManyMax());

        betAreas[6].setLimits(limit.getDoubleMin(), limit.getDoubleMax());
        betAreas[7].setLimits(limit.getEqualMin(), limit.getEqualMax());
        betAreas[8].setLimits(limit.getManyMin(), limit.getManyMax());
    }

    @Override
    protected void onAreaClick(int touchX, int touchY) {
        boolean found = false;
        // Areas are tested in index order and the first hit wins, so a point inside two areas goes
        // to the lower index.
        for (int i = 0; i < betAreas.length; ++i) {
            if (betAreas[i].isInside(touchX, touchY)) {
                // chipNum is the amount offered; control.placeChip decides whether it is accepted.
                ChipData chip = new ChipData( betAreas[i], chipNum);
                Logger.e("chipNum", "chipnum = "+chipNum);
                boolean isSelected = this.control.placeChip(chip);
                // When the control accepts the chip, the area's selected state is set to false,
                // since !isSelected is false here.
                if (isSelected) {
                    betAreas[i].setSelected(!isSelected);
                }

                found = true;
                break;
            }
        }

        // Reports whether any area was hit, even if placeChip refused the chip. onTouchEvent reads
        // this through hasResult to decide whether to redraw and play a sound.
        this.control.setHasResult(found);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Labels are drawn after the base view's drawing, so they sit on top of it.
        measureLayout();
    }

    private void measureLayout() {
        // Size is recomputed on each draw from a height percentage through AutoUtils, so it
        // follows the screen scale.
        textPaint.setTextSize(AutoUtils.getPercentHeightSize(22));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // Each label is the pool amount formatted by getPoolStrK, then '/', then the count,
        // centred between the area's x3 and x4. All nine labels share one baseline, betAreas[0].y3
        // minus the font descent plus one, so the text bottom lands one pixel below that y3.
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPlayer1Double()) + "/"+pool.getPlayer1DoubleNum(),(betAreas[0].x3 + betAreas[0].x4) / 2, betAreas[0].y3-fontMetrics.descent+1, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPlayer1Equal()) + "/"+pool.getPlayer1EqualNum(),(betAreas[1].x3 + betAreas[1].x4) / 2, betAreas[0].y3-fontMetrics.descent+1, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPlayer1Many()) + "/"+pool.getPlayer1ManyNum(),(betAreas[2].x3 + betAreas[2].x4) / 2, betAreas[0].y3-fontMetrics.descent+1, textPaint);

        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPlayer2Double()) + "/"+pool.getPlayer2DoubleNum(),(betAreas[3].x3 + betAreas[3].x4) / 2, betAreas[0].y3-fontMetrics.descent+1, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPlayer2Equal()) + "/"+pool.getPlayer2EqualNum(),(betAreas[4].x3 + betAreas[4].x4) / 2, betAreas[0].y3-fontMetrics.descent+1, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPlayer2Many()) + "/"+pool.getPlayer2ManyNum(),(betAreas[5].x3 + betAreas[5].x4) / 2, betAreas[0].y3-fontMetrics.descent+1, textPaint);

        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPlayer3Double()) + "/"+pool.getPlayer3DoubleNum(),(betAreas[6].x3 + betAreas[6].x4) / 2, betAreas[0].y3-fontMetrics.descent+1, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPlayer3Equal()) + "/"+pool.getPlayer3EqualNum(),(betAreas[7].x3 + betAreas[7].x4) / 2, betAreas[0].y3-fontMetrics.descent+1, textPaint);
        canvas.drawText(PoolViewModel.getPoolStrK(pool.getPlayer3Many()) + "/"+pool.getPlayer3ManyNum(),(betAreas[8].x3 + betAreas[8].x4) / 2, betAreas[0].y3-fontMetrics.descent+1, textPaint);

    }

    /**
     * Swaps the model and invalidates, so the next onDraw redraws the labels.
     */
    private void setPool(PoolViewModel poolList) {
        pool = poolList;
        invalidate();
    }

    /**
     * Data-binding adapter for the poolData attribute. A null model is ignored and the previous
     * labels stay.
     */
    @BindingAdapter("poolData")
    public static void bindPool(BullPlayerBetView bullPlayerBetView, PoolViewModel poolViewModel) {
        if (poolViewModel != null) {
            bullPlayerBetView.setPool(poolViewModel);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // There are no areas before loadBitmaps runs, so the event is consumed and nothing else
        // happens.
        if (betAreas == null)
        {
            return true;
        }
        Logger.e("xandy","action = "+event.getAction());
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Returning false on the down makes Android skip the rest of this gesture, so a
                // non-interactive view never sees the matching up.
                if (!interactive)
                    return false;
                downX = event.getX();
                downY = event.getY();
                Logger.e("xandy","ACTION_DOWN touch x="+downX+"  touchy="+downY);
                break;

            case MotionEvent.ACTION_UP:
                // Counts as a tap only if the finger moved at most 10px from the down position
                if (downX >= event.getX()-10&&downX <= event.getX()+10&&downY >= event.getY()-10&&downY <= event.getY()+10){
                    Logger.e("xandy","ACTION_UP touch x="+control.isEnabled());
                    // With the control disabled no chip is placed, but onTapAt still runs below.
                    if(control.isEnabled()){
                        Logger.e("xandy","ACTION_UP touch x="+downX+"  touchy="+downY);
                        onAreaClick((int)event.getX(), (int)event.getY());
                        if (control.hasResult()) {
                            Logger.e("flayfla",control.hasResult()+"");
                            invalidate();
                            // The sound plays only when onAreaClick hit an area. The cast requires
                            // the view's context to be a BaseActivity.
                            MusicController.playSound(SoundManager.chipFlyingSoundId, getContext(), ((BaseActivity)getContext()).started);
                        }
                    }
                    // Runs for every tap, whether or not betting is enabled.
                    onTapAt((int)event.getX(), (int)event.getY());
                }else {
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }
}
