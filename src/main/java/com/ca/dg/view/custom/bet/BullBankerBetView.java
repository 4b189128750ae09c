/*
 * A betting panel for a three-banker game that lays out nine chip areas, keeps each area's limits
 * and turns short taps into chip placements through the inherited control. The areas are built in
 * loadBitmaps, and any limit received earlier is applied to them there. Each draw also writes one
 * pool label per area, taken from a PoolViewModel that data binding supplies. applyBetInfo
 * rebuilds the committed chips from a BetInfo. It sums totalBet from each stake plus an extra
 * amount that depends on the area's bet type.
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
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.SoundManager;
import com.ca.dg.util.MusicController;
import com.ca.http.util.Logger;
import com.ca.dg.viewModel.PoolViewModel;
import com.zhy.autolayout.utils.AutoUtils;

public class BullBankerBetView extends BetBaseView{
    /**
     * Starts with an empty model so measureLayout has values to draw before the "poolData" binding
     * delivers one.
     */
    private PoolViewModel poolViewModel = new PoolViewModel();

    /**
     * Extra amount for the area being processed in applyBetInfo; it is reset per area, so after
     * the loop it holds only the last betted area's value.
     */
    private  int yukou=0;
    private Paint paint5 = new Paint();

    public BullBankerBetView(Context context, AttributeSet attrs){
        super(context,attrs);
        paint5.setColor(Color.WHITE);
        paint5.setStrokeWidth(3);
        paint5.setAntiAlias(true);
        // Centre alignment makes the x given to drawText in measureLayout the middle of the label,
        // not its left edge.
        paint5.setTextAlign(Paint.Align.CENTER);
    }

   @Override
   public void loadBitmaps(){
       super.loadBitmaps();

       // bet areas
       betAreas = new PutChipArea[9];
       // Areas come in three groups of Double, Equal and Many, in that index order; setAllLimit
       // and measureLayout address them by these fixed indexes.
       betAreas[0] = new PutChipArea(-1,116,"banker1Double",44,7,147,2,8,108,121,108);
       betAreas[1] = new PutChipArea(-1,116,"banker1Equal",148,2,256,2,124,108,238,108);
       betAreas[2] = new PutChipArea(-1,116,"banker1Many",258,2,360,7,241,108,355,108);
       betAreas[3] = new PutChipArea(-1,116,"banker2Double",381,7,484,2,366,108,481,108);
       betAreas[4] = new PutChipArea(-1,116,"banker2Equal",486,2,594,2,484,108,598,108);
       betAreas[5] = new PutChipArea(-1,116,"banker2Many",597,2,700,7,600,108,715,108);
       betAreas[6] = new PutChipArea(-1,116,"banker3Double",720,7,822,2,725,108,838,108);
       betAreas[7] = new PutChipArea(-1,116,"banker3Equal",824,2,932,2,841,108,956,108);
       betAreas[8] = new PutChipArea(-1,116,"banker3Many",935,2,1038,7,959,108,1073,108);

       // setAllLimit may have run before the areas existed, storing only the limit; it is applied
       // here once they do.
       if(limit!=null) setAllLimit(limit);

       // Until this point ACTION_DOWN returns false, so no tap is handled before the areas exist.
       interactive = true;
   }

    @Override
    public void setAllLimit(LimitBean limit){
        this.limit = limit;
        // Without areas the limit is only stored; loadBitmaps applies it later.
        if(betAreas==null||betAreas[8]==null) return;
        // All three groups share the same limits per bet type, for example every Many area gets
        // getManyMin..getManyMax.
        betAreas[0].setLimits(limit.getDoubleMin(),limit.getDoubleMax());
        betAreas[1].setLimits(limit.getEqualMin(),limit.getEqualMax());
        betAreas[2].setLimits(limit.getManyMin(),limit.getManyMax());

        betAreas[3].setLimits(limit.getDoubleMin(),limit.getDoubleMax());
        betAreas[4].setLimits(limit.getEqualMin(),limit.getEqualMax());
        betAreas[5].setLimits(limit.getManyMin(),limit.getManyMax());

        betAreas[6].setLimits(limit.getDoubleMin(),limit.getDoubleMax());
        betAreas[7].setLimits(limit.getEqualMin(),limit.getEqualMax());
        betAreas[8].setLimits(limit.getManyMin(),limit.getManyMax());
    }


    @Override
    protected void onAreaClick(int x,int y){
        boolean hit = false;
        // The first area containing the point wins and the loop stops, so overlapping areas
        // resolve to the lower index.
        for(int i=0;i<betAreas.length;i++){

            if(betAreas[i].isInside(x,y)){
                ChipData chipData=new ChipData(betAreas[i],chipNum);
                Logger.e("chipNum","chipnum = "+chipNum);
                boolean placed = control.placeChip(chipData);
                if(placed){
                    // Only runs when placed is true, so a successful placement always leaves the
                    // area unselected.
                    betAreas[i].setSelected(!placed);
                }
                hit = true;
                break;
            }
        }
        // hit is true whenever an area was touched, even if placeChip refused the chip;
        // onTouchEvent uses this to redraw and play the chip sound.
        control.setHasResult(hit);

    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // Labels are drawn after the base view so they appear on top of it.
        measureLayout();
    }

   @Override
    public void applyBetInfo(BetInfo info){
       // Both totals restart, so each call rebuilds the sums from this BetInfo alone.
       totalBet=0;
       yukou=0;
        Logger.i("initBetBet", JSON.toJSONString(info));
        for(int i=0;i< betAreas.length;i++){
            Integer num = info.getBetNum(betAreas[i]);
            Logger.e("initBetBet"," num = "+num+"  tag = "+ betAreas[i].tag);

            // Areas without a bet in the info return null and are skipped.
            if(num!=null){
                yukou=0;
                addYukou(betAreas[i], num);
                final ChipData chipData = new ChipData(betAreas[i],num);
                control.commitChip(chipData);
                totalBet+=num;
                // Example: a Many stake of 100 adds 100 plus 1000, a Double stake of 100 adds 100
                // plus 400, and an Equal stake adds only 100.
                totalBet+=yukou;

            }
        }
    }



    // extra amount held for "Many" (x10) and "Double" (x4) bets
    private void addYukou(PutChipArea area, int num) {

        // Matching is by substring of the tag, so "banker2Many" counts as Many; Equal tags match
        // neither branch and add nothing.
        if(area.tag.contains("Many")){
            yukou=yukou+num*10;

        }else if(area.tag.contains("Double")){
            yukou=yukou+num*4;
        }

    }
    public int getYukou(){
        return yukou;
    }


   private void measureLayout(){
       // Text size is recomputed on each draw from the scaled screen height.
       paint5.setTextSize(AutoUtils.getPercentHeightSize(22));
       Paint.FontMetrics fm = paint5.getFontMetrics();
       // Each label reads as pooled amount from getPoolStrK, a slash, then the count. It is
       // centred between x3 and x4, and every label uses area 0's y3 so all nine share one
       // baseline, with the font descent lifting the text above it.
       canvas.drawText(PoolViewModel.getPoolStrK(poolViewModel.getBanker1Double()) + "/" + poolViewModel.getBanker1DoubleNum(), (betAreas[0].x3 + betAreas[0].x4) / 2, betAreas[0].y3 - fm.descent + 1, paint5);
       canvas.drawText(PoolViewModel.getPoolStrK(poolViewModel.getBanker1Equal()) + "/" + poolViewModel.getBanker1EqualNum(), (betAreas[1].x3 + betAreas[1].x4) / 2, betAreas[0].y3 - fm.descent + 1, paint5);
       canvas.drawText(PoolViewModel.getPoolStrK(poolViewModel.getBanker1Many()) + "/" + poolViewModel.getBanker1ManyNum(), (betAreas[2].x3 + betAreas[2].x4) / 2, betAreas[0].y3 - fm.descent + 1, paint5);
       canvas.drawText(PoolViewModel.getPoolStrK(poolViewModel.getBanker2Double()) + "/" + poolViewModel.getBanker2DoubleNum(), (betAreas[3].x3 + betAreas[3].x4) / 2, betAreas[0].y3 - fm.descent + 1, paint5);
       canvas.drawText(PoolViewModel.getPoolStrK(poolViewModel.getBanker2Equal()) + "/" + poolViewModel.getBanker2EqualNum(), (betAreas[4].x3 + betAreas[4].x4) / 2, betAreas[0].y3 - fm.descent + 1, paint5);
       canvas.drawText(PoolViewModel.getPoolStrK(poolViewModel.getBanker2Many()) + "/" + poolViewModel.getBanker2ManyNum(), (betAreas[5].x3 + betAreas[5].x4) / 2, betAreas[0].y3 - fm.descent + 1, paint5);
       canvas.drawText(PoolViewModel.getPoolStrK(poolViewModel.getBanker3Double()) + "/" + poolViewModel.getBanker3DoubleNum(), (betAreas[6].x3 + betAreas[6].x4) / 2, betAreas[0].y3 - fm.descent + 1, paint5);
       canvas.drawText(PoolViewModel.getPoolStrK(poolViewModel.getBanker3Equal()) + "/" + poolViewModel.getBanker3EqualNum(), (betAreas[7].x3 + betAreas[7].x4) / 2, betAreas[0].y3 - fm.descent + 1, paint5);
       canvas.drawText(PoolViewModel.getPoolStrK(poolViewModel.getBanker3Many()) + "/" + poolViewModel.getBanker3ManyNum(), (betAreas[8].x3 + betAreas[8].x4) / 2, betAreas[0].y3 - fm.descent + 1, paint5);
   }

    private void setPool(PoolViewModel poolViewModel){
        this.poolViewModel = poolViewModel;
        invalidate();
    }

    /**
     * Data binding calls this for the "poolData" attribute; a null model is ignored, so the last
     * pool stays on screen.
     */
    @BindingAdapter("poolData")
    public static void bindPool(BullBankerBetView bullBankerBetView,PoolViewModel poolViewModel){
        if(poolViewModel != null){
            bullBankerBetView.setPool(poolViewModel);
        }
    }

   @Override  
    public boolean onTouchEvent(MotionEvent event){
       // Before loadBitmaps every event is consumed and nothing else happens.
       if(betAreas==null) return true;
       switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(!interactive){
                    // Returning false on ACTION_DOWN means this view receives no further events of
                    // that gesture.
                    return false;
                }else{
                    downX = event.getX();
                    downY = event.getY();
                    Logger.e("xandy", "ACTION_DOWN touch x=" + downX + "  touchy=" + downY);
                }

                break;

            case MotionEvent.ACTION_UP:
                // A tap needs the finger to lift within 10 px of where it went down on both axes.
                // Down at (100,50) and up at (108,45) counts as a tap; up at (112,50) does not.
                if((downX >= event.getX()-10&&downX <= event.getX()+10)&&
                        (downY >= event.getY()-10&&downY <= event.getY()+10))
                {
                    Logger.e("xandy","ACTION_UP touch x="+control.isEnabled());
                    if(control.isEnabled()){
                        Logger.e("xandy", "ACTION_UP touch x=" + downX + "  touchy=" + downY);
                        onAreaClick((int) event.getX(), (int) event.getY());
                        if(control.hasResult()){
                            Logger.e("flayfla",""+control.hasResult());
                            invalidate();
                            // Assumes the view's context is a BaseActivity; any other host context
                            // makes this cast throw.
                            MusicController.playSound(SoundManager.chipFlyingSoundId,getContext(),((BaseActivity) getContext()).started);
                        }
                    }
                    // onTapAt runs for every tap, even when control is disabled and no chip was
                    // placed.
                    onTapAt((int) event.getX(),(int) event.getY());
                }else{
                    // A drag beyond the tolerance is reported as not handled.
                    return false;
                }
            default:break;
        }
        return true;   
    }  

}
