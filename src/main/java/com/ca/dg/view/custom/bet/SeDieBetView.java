/*
 * Bet board for six ranges (zero, four, even, odd, one and three), built on BetBaseView.
 * loadBitmaps creates the areas, applies any limit stored earlier, replays per-bet models that
 * arrived too early and only then sets interactive. Data binding drives the rest: poolData
 * replaces the pool figures painted under each area in onDraw. poolEachBetData turns per-chip
 * counts into chips added to the control, and into running totals that grow until resetTotals.
 * Taps and applyBetInfo place or restore chips through the same control.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.http.util.Logger;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public class SeDieBetView extends BetBaseView {

    /**
     * Starts as an empty model so onDraw has figures to paint before binding supplies one.
     */
    protected PoolViewModel poolModel = new PoolViewModel();
    protected PoolViewEachBetModel eachBetModel = new PoolViewEachBetModel();



    protected Paint paint12 = new Paint();
    /**
     * Per-bet models received while betAreas is still null; drained by loadBitmaps or by the next
     * setPool call.
     */
    private ArrayList<PoolViewEachBetModel> pendingEachBets=new ArrayList<>();
    public SeDieBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint12.setColor(Color.rgb(197,197,197));
        paint12.setStrokeWidth(3);
        paint12.setAntiAlias(true);
        paint12.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();
        //注册之间的投注区
        betAreas = new PutChipArea[5+1];

        betAreas[0] = new PutChipArea("zero", 34,1,280,77);
        betAreas[2] = new PutChipArea("even", 287,1,549,172);
        betAreas[1] = new PutChipArea("four", 0,84,265,172);
        betAreas[3] = new PutChipArea("odd", 559,1,820,172);
        betAreas[5] = new PutChipArea("three", 845,84,1106,172);
        betAreas[4] = new PutChipArea("one", 826,1,1069,77);

        // setAllLimit only stores the limit while the areas are missing, so it is applied here
        // once they exist.
        if (limit != null)
            setAllLimit(limit);//设置限红
        // Queued models are added now and the queue is cleared, so none is added twice.
        for (PoolViewEachBetModel eachBetModel : pendingEachBets)
            addEachBet(eachBetModel);
        pendingEachBets.clear();
        interactive=true;
    }

    @Override
    public void setAllLimit(LimitBean limit) {
        // The limit is stored before the check so a call made ahead of loadBitmaps is not lost.
        this.limit = limit;
        if(betAreas!=null&&betAreas[5]!=null){
            // Zero and four share the Zf limits, even and odd the Oe limits, one and three the Ot
            // limits.
            betAreas[0].setLimits(limit.getZfMin(), limit.getZfMax());
            betAreas[1].setLimits(limit.getZfMin(), limit.getZfMax());
            betAreas[2].setLimits(limit.getOeMin(), limit.getOeMax());
            betAreas[3].setLimits(limit.getOeMin(), limit.getOeMax());
            betAreas[4].setLimits(limit.getOtMin(), limit.getOtMax());
            betAreas[5].setLimits(limit.getOtMin(), limit.getOtMax());
        }

    }

    @Override
    protected void onAreaClick(int px, int py) {
        boolean matched = false;
        for (int i = 0; i < betAreas.length; i++) {
            // The first area containing the point takes the chip. After a valid placement the area
            // is set to not selected.
            if (betAreas[i].isInside(px, py)) {
                ChipData chip = new ChipData(betAreas[i], chipNum);
                boolean valid = control.placeChip(chip);
                if (valid)
                    betAreas[i].setSelected(!valid);
                matched = true;
                break;
            }
        }
        // matched is true whenever the tap hit an area, even if placeChip refused the chip, and
        // false for a tap outside all six.
        this.control.setHasResult(matched);
    }




    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        measureLayout();
    }



    protected void measureLayout() {
        paint12.setTextSize(chipHeight / 2f);
        // Each label reads pool amount/bet count, centred on the midpoint of the area's x1 and x2
        // at the chip row's y, with text half a chip high.
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getZero())+"/"+poolModel.getZeroNum(), (betAreas[0].x1+betAreas[0].x2)/2, betAreas[0].chipLocal.y, paint12);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getFour())+"/"+poolModel.getFourNum(), (betAreas[1].x1+betAreas[1].x2)/2, betAreas[1].chipLocal.y, paint12);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getEven())+"/"+poolModel.getEvenNum(), (betAreas[2].x1+betAreas[2].x2)/2, betAreas[2].chipLocal.y, paint12);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getOdd())+"/"+poolModel.getOddNum(), (betAreas[3].x1+betAreas[3].x2)/2, betAreas[3].chipLocal.y, paint12);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getOne())+"/"+poolModel.getOneNum(), (betAreas[4].x1+betAreas[4].x2)/2, betAreas[4].chipLocal.y, paint12);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getThree())+"/"+poolModel.getThreeNum(), (betAreas[5].x1+betAreas[5].x2)/2, betAreas[5].chipLocal.y, paint12);

    }

    /**
     * A null model is logged and the previous pool figures stay.
     */
    @BindingAdapter("poolData")
    public static void bindPoolData(SeDieBetView betLayout, PoolViewModel model){
        if(model!=null){
            betLayout.setPool(model);
        }else{
            Logger.i("poolData", "poolData = null");
        }
    }
    /**
     * Overloaded with the PoolViewEachBetModel version; the argument's static type picks which one
     * runs.
     */
    protected void setPool(PoolViewModel model) {
        poolModel = model;

        invalidate();
    }
    @BindingAdapter("poolEachBetData")
    public static void bindEachBetData(SeDieBetView betLayout, PoolViewEachBetModel model){
        if(model!=null){
            betLayout.setPool(model);
        }else{
            Logger.i("poolData", "poolData = null");
        }

    }
    protected void setPool(PoolViewEachBetModel model) {
        // The model is stored and a redraw requested before the betAreas check, so this also
        // happens for models that get queued.
        eachBetModel = model;
        invalidate();
        // bet areas not created yet: keep the model until they are
        if (betAreas == null){

            // The model is queued here and replayed by loadBitmaps or the first call after it.
            pendingEachBets.add(eachBetModel);
            return;
        }
        if(model==null||betAreas==null) return;

            // The current model's chips are added first.
            addEachBet(eachBetModel);

       // Normally empty because loadBitmaps drains the queue. Any leftovers are added after the
       // current model, not in arrival order.
       if(!pendingEachBets.isEmpty()){
           for(PoolViewEachBetModel eachBetModel:pendingEachBets){
               addEachBet(eachBetModel);
           }
           pendingEachBets.clear();
       }
    }

    private void addEachBet(PoolViewEachBetModel model) {
        // Maps each category of the model to an area: black to zero, red to four, threeKind to
        // even, straightFlush to odd, flush to one, straight to three and pair to slot 6. Null
        // categories are skipped.
        if(model==null||betAreas==null) return;
        if (model.getBlack() != null)
            sumZeroBets(model.getBlack());
        if (model.getRed() != null)
            sumFourBets(model.getRed());
        if (model.getThreeKind() != null)
            sumEvenBets(model.getThreeKind());
        if (model.getStraightFlush() != null)
            sumOddBets(model.getStraightFlush());
        if (model.getFlush() != null)
            sumOneBets(model.getFlush());
        if (model.getStraight() != null)
            sumThreeBets(model.getStraight());
        if (model.getPair() != null)
            sumPairBets(model.getPair());
    }

    /**
     * 添加投注筹码
     */
    private void addBets(PutChipArea area, int number, int chipValue) {
        // One ChipData per counted chip, each worth chipValue; a count of 0 or less adds nothing.
        for (int i = 0; i < number; i++) {
            ChipData chip = new ChipData(area, chipValue);
            control.addChip(chip);
        }
    }

    /**
     * Running money totals per area (chip value times count), accumulated over every per-bet model
     * until resetTotals zeroes them.
     */
    Integer zeroTotal=0;
    Integer fourTotal=0;
    Integer evenTotal=0;
    Integer oddTotal=0;
    Integer oneTotal=0;
    Integer threeTotal=0;
    Integer pairTotal=0;


    /**
     * 区间投注累计和显示统计
     *
     * @param betMap <k=chip, v=number>
     */
    private Integer sumZeroBets(Map<String, Integer> betMap) {
        // Keys are chip values as decimal strings and values are chip counts. A non-numeric key
        // makes parseInt throw, and a null count fails on unboxing. binarySearch needs chipValues
        // sorted ascending and returns a non-negative index only for a listed value, so other
        // chips are skipped. Example: {"100"=3} with 100 among chipValues adds 300 to zeroTotal
        // and three 100 chips to area 0.
        Set<String> keySet = betMap.keySet();
        // 在已有每种筹码数量的情况下，累加本次筹码数量
        String[] keys = keySet.toArray(new String[keySet.size()]);
        for (int i = 0; i < keys.length; i++) {
            int binarySearch = Arrays.binarySearch(chipValues, Integer.parseInt(keys[i]));
            // Same as binarySearch >= 0; a negative result encodes an insertion point for a value
            // not found.
            if (binarySearch > 0 || binarySearch == 0) {
                Integer number = (betMap.get(keys[i])) ;
                zeroTotal = zeroTotal + Integer.parseInt(keys[i]) * number;
                addBets(betAreas[0], number, Integer.parseInt(keys[i]));
            }
        }
        return zeroTotal;
    }
    /**
     * Same steps as sumZeroBets, writing fourTotal and area 1.
     */
    private Integer sumFourBets(Map<String, Integer> betMap) {
        Set<String> keySet = betMap.keySet();
        // 在已有每种筹码数量的情况下，累加本次筹码数量
        String[] keys = keySet.toArray(new String[keySet.size()]);
        for (int i = 0; i < keys.length; i++) {
            int binarySearch = Arrays.binarySearch(chipValues, Integer.parseInt(keys[i]));
            if (binarySearch > 0 || binarySearch == 0) {
                Integer number = (betMap.get(keys[i])) ;
                fourTotal = fourTotal + Integer.parseInt(keys[i]) * number;
                addBets(betAreas[1], number, Integer.parseInt(keys[i]));
            }
        }
        return fourTotal;
    }
    /**
     * Same steps as sumZeroBets, writing evenTotal and area 2.
     */
    private Integer sumEvenBets(Map<String, Integer> betMap) {
        Set<String> keySet = betMap.keySet();
        // 在已有每种筹码数量的情况下，累加本次筹码数量
        String[] keys = keySet.toArray(new String[keySet.size()]);
        for (int i = 0; i < keys.length; i++) {
            int binarySearch = Arrays.binarySearch(chipValues, Integer.parseInt(keys[i]));
            if (binarySearch > 0 || binarySearch == 0) {
                Integer number = (betMap.get(keys[i])) ;
                evenTotal = evenTotal + Integer.parseInt(keys[i]) * number;
                addBets(betAreas[2], number, Integer.parseInt(keys[i]));
            }
        }
        return evenTotal;
    }

    /**
     * Same steps as sumZeroBets, writing oddTotal and area 3.
     */
    private Integer sumOddBets(Map<String, Integer> betMap) {
        Set<String> keySet = betMap.keySet();
        // 在已有每种筹码数量的情况下，累加本次筹码数量
        String[] keys = keySet.toArray(new String[keySet.size()]);
        for (int i = 0; i < keys.length; i++) {
            int binarySearch = Arrays.binarySearch(chipValues, Integer.parseInt(keys[i]));
            if (binarySearch > 0 || binarySearch == 0) {
                Integer number = (betMap.get(keys[i])) ;
                oddTotal = oddTotal + Integer.parseInt(keys[i]) * number;
                addBets(betAreas[3], number, Integer.parseInt(keys[i]));
            }
        }
        return oddTotal;
    }
    /**
     * Same steps as sumZeroBets, writing oneTotal and area 4.
     */
    private Integer sumOneBets(Map<String, Integer> betMap) {
        Set<String> keySet = betMap.keySet();
        // 在已有每种筹码数量的情况下，累加本次筹码数量
        String[] keys = keySet.toArray(new String[keySet.size()]);
        for (int i = 0; i < keys.length; i++) {
            int binarySearch = Arrays.binarySearch(chipValues, Integer.parseInt(keys[i]));
            if (binarySearch > 0 || binarySearch == 0) {
                Integer number = (betMap.get(keys[i])) ;
                oneTotal = oneTotal + Integer.parseInt(keys[i]) * number;
                addBets(betAreas[4], number, Integer.parseInt(keys[i]));
            }
        }
        return oneTotal;
    }
    /**
     * Same steps as sumZeroBets, writing threeTotal and area 5.
     */
    private Integer sumThreeBets(Map<String, Integer> betMap) {
        Set<String> keySet = betMap.keySet();
        // 在已有每种筹码数量的情况下，累加本次筹码数量
        String[] keys = keySet.toArray(new String[keySet.size()]);
        for (int i = 0; i < keys.length; i++) {
            int binarySearch = Arrays.binarySearch(chipValues, Integer.parseInt(keys[i]));
            if (binarySearch > 0 || binarySearch == 0) {
                Integer number = (betMap.get(keys[i])) ;
                threeTotal = threeTotal + Integer.parseInt(keys[i]) * number;
                addBets(betAreas[5], number, Integer.parseInt(keys[i]));
            }
        }
        return threeTotal;
    }
    /**
     * Same steps as sumZeroBets for pairTotal, but chips go to slot 6 only when the array has one.
     */
    private Integer sumPairBets(Map<String, Integer> betMap) {
        Set<String> keySet = betMap.keySet();
        // 在已有每种筹码数量的情况下，累加本次筹码数量
        String[] keys = keySet.toArray(new String[keySet.size()]);
        for (int i = 0; i < keys.length; i++) {
            int binarySearch = Arrays.binarySearch(chipValues, Integer.parseInt(keys[i]));
            if (binarySearch > 0 || binarySearch == 0) {
                Integer number = (betMap.get(keys[i])) ;
                pairTotal = pairTotal + Integer.parseInt(keys[i]) * number;
                // This class builds six slots, so here pairTotal still grows but no chips are
                // added.
                if (betAreas.length > 6)
                    addBets(betAreas[6], number, Integer.parseInt(keys[i]));
            }
        }
        return pairTotal;
    }

    /**
     * Only the totals are zeroed; chips already handed to the control stay.
     */
    public void resetTotals(){
        zeroTotal=0;
        fourTotal=0;
        evenTotal=0;
        oddTotal=0;
        oneTotal=0;
        threeTotal=0;
        pairTotal=0;
    }



    @Override
    public void applyBetInfo(BetInfo betInfo) {
        // totalBet is rebuilt from scratch as the sum of restored amounts, and betAreas must
        // already exist.
        totalBet = 0;
        for (int i = 0; i < betAreas.length; i++) {
            Integer num = betInfo.getBetNum(betAreas[i]);
            // A null count means no bet on that area, which is then skipped. Otherwise one
            // ChipData holds the whole amount.
            if(num!=null) {
                ChipData info = new ChipData(betAreas[i], num);
                control.restoreChip(info);
                totalBet += num;
            }
        }
    }
}
