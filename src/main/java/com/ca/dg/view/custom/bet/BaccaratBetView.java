/*
 * Draws a baccarat betting table of twelve four-cornered bet areas, places chips when one is
 * tapped, and shows each area's pool amount and bet count. loadBitmaps builds the areas, then
 * reapplies the water flag, any stored limits and any each-bet pool models that arrived earlier,
 * so those setters may run before the areas exist. A tap goes from onTouchEvent to onAreaClick,
 * which first sets which areas are clickable for the current play method and then asks the shared
 * control to place a chip in the first matching area. The play method also decides which side
 * areas get pool text in measureLayout and whose chip stacks drawAllChips paints.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.AppState;
import com.ca.dg.enmus.PlayMethod;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.SoundManager;
import com.ca.dg.util.MusicController;
import com.ca.http.util.Logger;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BaccaratBetView extends BetBaseView {

    protected Paint textPaint;
    /**
     * Starts as an empty model so measureLayout has something to read before the binding adapter
     * delivers pool data.
     */
    protected PoolViewModel pool = new PoolViewModel();
    protected PoolViewEachBetModel poolEachBet = new PoolViewEachBetModel();
    /**
     * Told true for an area when a tap lands on it, and false for every area when the touch ends
     * or is cancelled.
     */
    private ChipListener hoverAction;
    /**
     * Running sums of chip value times chip count per area; the accumulate methods only ever add
     * to them, and resetTotals zeroes them.
     */
    private Integer tieTotal = 0;
    private Integer pPairTotal = 0;
    private Integer bPairTotal = 0;
    private Integer playerTotal = 0;
    private Integer bigTotal = 0;
    private Integer smallTotal = 0;

    Paint linePaint;
    private Integer super6SumBets = 0;
    private int anyPairTotal = 0;
    private int perfectPairTotal = 0;
    private int pBonusTotal = 0;
    private int bBonusTotal = 0;
    /**
     * Kept so that loadBitmaps can retag area 4 when setWater ran before the areas existed.
     */
    private boolean water;
    /**
     * Null until setPlayMethod runs; while it is null, onAreaClick ignores taps and measureLayout
     * draws only the six common labels.
     */
    private PlayMethod playMethod;

    public BaccaratBetView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // Center alignment makes the x given to drawText the middle of the label, which
        // measureLayout relies on.
        textPaint = new Paint();
        textPaint.setColor(Color.rgb(197, 197, 197));
        textPaint.setStrokeWidth(3);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Created here because the binding adapter can call setPool before loadBitmaps has built
        // the areas, and those models must be buffered.
        pendingEachBets = new ArrayList<>();
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();
        // Area indices are fixed from here on: 0 tie, 1 player pair, 2 super six, 3 banker pair, 4
        // banker, 5 player, 6 small, 7 big, 8 and 9 the bonus areas, 10 any pair, 11 perfect pair.
        // Every method below addresses areas by these indices.
        betAreas = new PutChipArea[12];
        // Corners 1 and 2 give the upper edge and corners 3 and 4 the lower edge; measureLayout
        // places each pool label on that lower edge.
        betAreas[0] = new PutChipArea(R.id.bac_bet, "tie",  409, 67, 673, 67, 400, 174, 682, 174);
        betAreas[1] = new PutChipArea(R.id.bac_bet, "playerPair", 230, 1, 413,1, 217, 67, 408, 67);//闲对
        betAreas[2] = new PutChipArea(R.id.bac_bet, "super6", 415,1, 667,1, 410, 67, 672, 67);//超六
        betAreas[3] = new PutChipArea(R.id.bac_bet, "bankerPair", 669,1, 851,1, 674, 67, 865, 67);//庄对
        betAreas[4] = new PutChipArea(R.id.bac_bet, "banker", 674, 67, 1059, 67,683,174,1064,163);//庄
        betAreas[5] = new PutChipArea(R.id.bac_bet, "player", 22, 67, 407, 67,22,174, 398, 174); // 闲
        betAreas[6] = new PutChipArea(R.id.bac_bet, "small", 62, 13, 229, 1, 24, 67, 214, 67); // 小
        betAreas[7] = new PutChipArea(R.id.bac_bet, "big", 853,1, 1011, 12, 867, 67, 1058, 67); // 大
        // Areas 8 and 10 reuse the small corners, and 9 and 11 reuse the big corners, so they
        // overlap; onAreaClick makes only one of each overlapping group clickable for a given play
        // method.
        betAreas[8] = new PutChipArea(R.id.bac_bet, "pBonus", 62, 13, 229, 1, 24, 67, 214, 67);
        betAreas[9] = new PutChipArea(R.id.bac_bet, "bBonus", 853,1, 1011, 12, 867, 67, 1058, 67);
        betAreas[10] = new PutChipArea(R.id.bac_bet, "anyPair", 62, 13, 229, 1, 24, 67, 214, 67);
        betAreas[11] = new PutChipArea(R.id.bac_bet, "perfectPair", 853,1, 1011, 12, 867, 67, 1058, 67);

        // Applies a water flag set before the areas existed, so area 4 carries the right tag.
        setWater(water);

        // Limits given to setAllLimit before the areas existed were stored but not applied; they
        // are applied here.
        if (limit != null) {
            setAllLimit(limit);
        }
        // Adds the chips for pool models buffered by setPool while betAreas was null, then empties
        // the buffer so they are not added twice.
        for (PoolViewEachBetModel p : pendingEachBets) {
            applyEachBetPool(p);
        }
        pendingEachBets.clear();

        // When areas 4 and 5 report the same x1 the view is marked not interactive, and
        // onTouchEvent will call loadBitmaps again on the next touch-down.
        if (betAreas[4].x1 == betAreas[5].x1) {
            interactive = false;
        } else {
            interactive = true;
        }
        // Lets onTouchEvent know that loadBitmaps has run at least once and may be retried.
        sizeReady = true;
    }

    /**
     * Switches the tag of area 4 between "banker6" and "banker"; that tag is what applyBetInfo and
     * chip records use to identify the banker area.
     */
    public void setWater(boolean water){
        this.water = water;
        if(betAreas != null) {
            if(water){
            betAreas[4].tag = "banker6";
        } else {
            betAreas[4].tag = "banker";
        }
        }
    }

    /**
     * Stores the limits before the null check so loadBitmaps can apply them later; betAreas[11] is
     * the last area built, so a non-null entry there means all twelve exist.
     */
    @Override
    public void setAllLimit(LimitBean limitBean) {
        Log.i("我的信息","limitBean33:"+limitBean);
        limit = limitBean;
        if (betAreas == null || betAreas[11] == null)
            return;

        //扑对
        betAreas[1].setLimits(limitBean.getPairMin(),limitBean.getPairMax());
        betAreas[2].setLimits(limitBean.getSuper6Min(),limitBean.getSuper6Max());
        betAreas[3].setLimits(limitBean.getPairMin(),limitBean.getPairMax());
        // Banker and player share the same min and max, and the two pair areas above share the
        // pair limits.
        betAreas[4].setLimits(limitBean.getBpMin(),limitBean.getBpMax());
        betAreas[5].setLimits(limitBean.getBpMin(),limitBean.getBpMax());
        betAreas[0].setLimits(limitBean.getTieMin(),limitBean.getTieMax());
        betAreas[6].setLimits(limitBean.getSmallMin(),limitBean.getSmallMax());
        betAreas[7].setLimits(limitBean.getBigMin(),limitBean.getBigMax());
        // Both bonus areas use the same bonus limits.
        betAreas[8].setLimits(limitBean.getBpBonusMin(),limitBean.getBpBonusMax());
        betAreas[9].setLimits(limitBean.getBpBonusMin(),limitBean.getBpBonusMax());
        betAreas[10].setLimits(limitBean.getAnyPairMin(),limitBean.getAnyPairMax());
        betAreas[11].setLimits(limitBean.getPerfectPairMin(),limitBean.getPerfectPairMax());
    }

    /**
     * Called from onTouchEvent with the touch x and y in betAreaId and chipNum; the chip value
     * placed comes from the chipNum field instead.
     */
    @Override
    protected void onAreaClick(int betAreaId, int chipNum) {


        // The table model is looked up with the max-bet value as key; with no model, or with no
        // play method yet, the method returns without touching the control.
        TableViewModel game = AppState.getTableModels().get(AppState.getMaxBet());
        if (game == null) return;
        if(playMethod==null)return;

        if (playMethod == PlayMethod.Classic) {
            // && binds tighter than ||, so max bet 65000 disables small and big whatever the
            // playId, while max bet 80000 disables them only when playId exceeds 20.
            if(AppState.getMaxBet()>60000&&AppState.getMaxBet()<70000 ||  game.getPlayId() > 20){
                // Only the enabled flag is cleared here; clickability of areas 6 and 7 keeps its
                // last value.
                betAreas[6].setEnabled(false);
                betAreas[7].setEnabled(false);
            }else{
                betAreas[6].setEnabled(true);
                betAreas[7].setEnabled(true);
                betAreas[6].setClickable(true);
                betAreas[7].setClickable(true);

            }
            // Classic turns off the bonus, any-pair and perfect-pair areas that overlap small and
            // big.
            betAreas[8].setClickable(false);
            betAreas[9].setClickable(false);
            betAreas[10].setClickable(false);
            betAreas[11].setClickable(false);

        }else  if(playMethod==PlayMethod.Dragon){
            betAreas[8].setClickable(true);
            betAreas[9].setClickable(true);
            betAreas[10].setClickable(false);
            betAreas[11].setClickable(false);
            betAreas[6].setClickable(false);
            betAreas[7].setClickable(false);
        }else if(playMethod==PlayMethod.Pair){
            betAreas[6].setClickable(false);
            betAreas[7].setClickable(false);
            betAreas[8].setClickable(false);
            betAreas[9].setClickable(false);
            betAreas[10].setClickable(true);
            betAreas[11].setClickable(true);
        }

        boolean chipPlaced = false; // 用于标记是否找到了可以放置筹码的区域
        // The first area in index order that is enabled, clickable and contains the point wins,
        // which is why the overlapping side areas must not be clickable together.
        for (int i = 0; i < betAreas.length; i++) {
            if (betAreas[i].isEnabled() && betAreas[i].isClickable() && betAreas[i].isInside(betAreaId, chipNum)) {
                hoverAction.onHover(i, true);
                // Uses the currently selected chip value held in the chipNum field, not the y
                // coordinate passed in under the same name.
                ChipData chipData = new ChipData(betAreas[i], this.chipNum);
                // 尝试加载筹码并获取结果
                boolean loadResult = control.placeChip(chipData);
                // When the control accepts the chip, the area's selected state is set to false.
                if (loadResult) {
                    betAreas[i].setSelected(!loadResult);
                }
                chipPlaced = true; // 设置标记为 true，表示找到了可以放置筹码的区域
                break; // 跳出循环
            }
        }
        // The flag is set even if placeChip failed, and it is false only when no area matched the
        // tap.
        control.setHasResult(chipPlaced);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs after the base drawing so the pool labels are painted on top of the table and
        // chips.
        measureLayout();
    }

    protected void measureLayout() {
        // Text height is half a chip height, e.g. 20 for a chipHeight of 40. Each label below
        // reads amount/count and is centred between corners 3 and 4 of its area at y3 (y4 for
        // player); x3 of 400 and x4 of 682 centre it at 541.
        textPaint.setTextSize(chipHeight / 2.0F);


        //庄赔率
        canvas.drawText(PoolViewModel.getPoolStr(pool.getBanker()) + "/" + pool.getBankerNum(), (betAreas[4].x3 + betAreas[4].x4) / 2, betAreas[4].y3, textPaint);

        //闲赔率
        canvas.drawText(PoolViewModel.getPoolStr(pool.getPlayer()) + "/" + pool.getPlayerNum(), (betAreas[5].x3 + betAreas[5].x4) / 2, betAreas[5].y4, textPaint);

        //和赔率
        canvas.drawText(PoolViewModel.getPoolStr(pool.getTie()) + "/" + pool.getTieNum(), (betAreas[0].x3 + betAreas[0].x4) / 2, betAreas[0].y3, textPaint);

        //闲对赔率
        canvas.drawText(PoolViewModel.getPoolStr(pool.getpPair()) + "/" + pool.getpPairNum(), (betAreas[1].x3 + betAreas[1].x4) / 2, betAreas[1].y3, textPaint);

        //庄对赔率
        canvas.drawText(PoolViewModel.getPoolStr(pool.getbPair()) + "/" + pool.getbPairNum(), (betAreas[3].x3 + betAreas[3].x4) / 2, betAreas[3].y3, textPaint);

        //超6赔率
        canvas.drawText(PoolViewModel.getPoolStr(pool.getSuper6()) + "/" + pool.getSuper6Num(), (betAreas[2].x3 + betAreas[2].x4) / 2, betAreas[2].y3, textPaint);


        // May be null; the Classic branch then draws no small or big labels.
        TableViewModel game = AppState.getTableModels().get(AppState.getMaxBet());
        //小赔率 &【此处判断的是遊戏的玩法】
        if(playMethod==null)return;
        // Small and big labels appear only while playId is at most 20, the same cutoff onAreaClick
        // uses to disable those areas.
        if (playMethod == PlayMethod.Classic) {
            if (game!=null&&game.getPlayId() <= 20) {
                canvas.drawText(PoolViewModel.getPoolStr(pool.getSmall()) + "/" + pool.getSmallNum(), (betAreas[6].x3 + betAreas[6].x4) / 2, betAreas[6].y3, textPaint);
                //大赔率 &【此处判断的是遊戏的玩法】
                canvas.drawText(PoolViewModel.getPoolStr(pool.getBig()) + "/" + pool.getBigNum(), (betAreas[7].x3 + betAreas[7].x4) / 2, betAreas[7].y3, textPaint);
            }
        }else if (playMethod== PlayMethod.Dragon){
            // Dragon shows labels on the bonus areas, which share the small and big positions.
            canvas.drawText(PoolViewModel.getPoolStr(pool.getpBonus()) + "/" + pool.getpBonusNum(), (betAreas[8].x3 + betAreas[8].x4) / 2, betAreas[8].y3, textPaint);
            canvas.drawText(PoolViewModel.getPoolStr(pool.getbBonus()) + "/" + pool.getbBonusNum(), (betAreas[9].x3 + betAreas[9].x4) / 2, betAreas[9].y3, textPaint);
        }else if (playMethod==PlayMethod.Pair){
            // Pair mode shows any pair and perfect pair in those same positions.
            canvas.drawText(PoolViewModel.getPoolStr(pool.getAnyPair()) + "/" + pool.getAnyPairNum(), (betAreas[10].x3 + betAreas[10].x4) / 2, betAreas[10].y3, textPaint);
            canvas.drawText(PoolViewModel.getPoolStr(pool.getPerfectPair()) + "/" + pool.getPerfectPairNum(), (betAreas[11].x3 + betAreas[11].x4) / 2, betAreas[11].y3, textPaint);
        }

    }

    /**
     * Replaces the aggregate pool model and schedules a redraw so measureLayout shows the new
     * figures.
     */
    protected void setPool(PoolViewModel pool) {
        this.pool = pool;
        invalidate();
    }

    /**
     * Rebuilds committed chips from a bet record and recomputes totalBet from zero; it needs
     * loadBitmaps to have built betAreas first.
     */
    @Override
    public void applyBetInfo(BetInfo betInfo) {
        totalBet = 0;
        // Area 4 can carry either banker tag, so both amounts are read and committed as one chip:
        // banker6 100 and banker 50 give one chip of 150 and add 150 to totalBet.
        Integer bet_t = betInfo.getBetNum("banker6");
        Integer bet_p = betInfo.getBetNum("banker");
        if (bet_t != null || bet_p != null) {
            if (bet_t != null && bet_p != null) {
                ChipData chipData = new ChipData(betAreas[4], bet_t + bet_p);
                control.commitChip(chipData);
                totalBet += bet_t + bet_p;
            } else if (bet_t != null) {
                ChipData chipData = new ChipData(betAreas[4], bet_t);
                control.commitChip(chipData);
                totalBet += bet_t;

            } else {
                ChipData chipData = new ChipData(betAreas[4], bet_p);
                control.commitChip(chipData);
                totalBet += bet_p;

            }
        }

        // Area 4 is skipped here because both of its tags were already handled above, so the
        // banker bet is not counted twice.
        for (int i = 0; i < betAreas.length; i++) {
            if (i != 4) {
                // Other areas are looked up by the area itself; a null amount means no bet there
                // and nothing is committed.
                Integer num = betInfo.getBetNum(betAreas[i]);
                Logger.e("initBetBet", " num = " + num + "  tag = " + betAreas[i].tag);
                if (num != null) {
                    ChipData chipData = new ChipData(betAreas[i], num);
                    control.commitChip(chipData);
                    totalBet += num;
                }
            }
        }

    }

    /**
     * Each-bet pool models that arrive before betAreas exists; drained by loadBitmaps or by the
     * next setPool call.
     */
    private ArrayList<PoolViewEachBetModel> pendingEachBets;

    // 统一处理每个模型
    private void applyEachBetPool(PoolViewEachBetModel pool) {
        // Each non-null map adds chips and raises totals without clearing earlier ones, so
        // applying the same model twice doubles both.
        if (pool != null) {
            if (pool.getBanker() != null)
                accumulateBanker(pool.getBanker());
            if (pool.getPlayer() != null)
                accumulatePlayer(pool.getPlayer());
            if (pool.getTie() != null)
                accumulateTie(pool.getTie());
            if (pool.getpPair() != null)
                accumulatePPair(pool.getpPair());
            if (pool.getbPair() != null)
                accumulateBPair(pool.getbPair());
            if (pool.getSmall() != null)
                accumulateSmall(pool.getSmall());
            if (pool.getBig() != null)
                accumulateBig(pool.getBig());
            if (pool.getSuper6() != null)
                accumulateSuper6Sum(pool.getSuper6());
            if (pool.getAnyPair() != null)
                accumulateAnyPair(pool.getAnyPair());
            if (pool.getPerfectPair() != null)
                accumulatePerfectPair(pool.getPerfectPair());
            if (pool.getpBonus() != null)
                accumulatePBonus(pool.getpBonus());
            if (pool.getbBonus() != null)
                accumulateBBonus(pool.getbBonus());
        }
    }

    //庄
    private void accumulateBanker(Map<String, Integer> bankerBets) {
        // Keys are chip values as decimal strings and values are chip counts; a key that is not a
        // number makes parseInt throw.
        for (Map.Entry<String, Integer> e : bankerBets.entrySet()) {
            int bet = Integer.parseInt(e.getKey());
            // binarySearch needs chipValues sorted ascending and returns zero or more only for an
            // exact match, so amounts that are not chip values are skipped. Unlike the other
            // areas, banker keeps no running total.
            if (Arrays.binarySearch(chipValues, bet) >= 0) {
                addChips(betAreas[4], e.getValue(), bet);
            }
        }
    }

    /**
     * Data-binding adapter for the poolEachBetData attribute; a null model is only logged and the
     * view keeps its current chips.
     */
    @BindingAdapter({"poolEachBetData"})
    public static void bindEachBetPool(BaccaratBetView view, PoolViewEachBetModel pool) {
        if (pool != null) {
            view.setPool(pool);
        } else {
            Logger.d("poolData", "poolData = null");
        }
    }

    /**
     * Stores the model and invalidates before adding chips.
     */
    protected void setPool(PoolViewEachBetModel pool) {
        this.poolEachBet = pool;
        invalidate();
        // Areas are not built yet, so the model waits in the buffer until loadBitmaps runs.
        if (betAreas == null) {
            pendingEachBets.add(pool);
        } else {
            applyEachBetPool(pool);
            // The incoming model is applied before any buffered ones.
            if (!pendingEachBets.isEmpty()) {
                for (PoolViewEachBetModel p : pendingEachBets) {
                    applyEachBetPool(p);
                }
                pendingEachBets.clear();
            }
        }
    }

    /**
     * Data-binding adapter for the poolData attribute; a null model is logged and the labels keep
     * showing the previous pool.
     */
    @BindingAdapter({"poolData"})
    public static void bindPool(BaccaratBetView view, PoolViewModel pool) {
        if (pool != null) {
            view.setPool(pool);
        } else {
            Logger.d("poolData", "poolData = null");
        }
    }

    //遍历，为每个分区根据具体额度添加筹码图标
    private void addChips(PutChipArea betArea, int num, int chipVal) {
        // Adds one chip of chipVal per count: a count of 3 with value 100 adds three chips of 100,
        // and a count of zero or less adds none.
        int index = num;
        for (int i = 0; i < index; i++) {
            ChipData chipData = new ChipData(betArea, chipVal);
            control.addChip(chipData);
        }
    }

    //和
    private Integer accumulateTie(Map<String, Integer> tieBets) {
        // Same pattern as the other accumulators: for each chip value in the map that matches
        // chipValues, value times count is added to the running total and that many chips go onto
        // the area.
        Set keySet = tieBets.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String betStr = (String) iterator.next();

            // 遍历数组并验证筹码额度（chipValues为定义的数组）
            if (Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) > 0 || Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) == 0) {
                // e.g. key "100" with count 3 adds 300 to tieTotal and three chips of 100 to area
                // 0; a key missing from chipValues adds nothing.
                Integer betNum = tieBets.get(betStr);
                tieTotal += Integer.parseInt(betStr) * betNum;
                addChips(betAreas[0], betNum, Integer.parseInt(betStr));
            }
        }
        return tieTotal;
    }

    //闲被
    private Integer accumulatePPair(Map<String, Integer> pPairBets) {
        // Player-pair chips go to area 1, with the running sum in pPairTotal.
        Set keySet = pPairBets.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String betStr = (String) iterator.next();
            if (Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) > 0 || Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) == 0) {
                Integer betNum = pPairBets.get(betStr);
                pPairTotal += Integer.parseInt(betStr) * betNum;
                addChips(betAreas[1], betNum, Integer.parseInt(betStr));
            }
        }
        return pPairTotal;
    }

    //庄被
    private Integer accumulateBPair(Map<String, Integer> bPairBets) {
        // Banker-pair chips go to area 3, with the running sum in bPairTotal.
        Set keySet = bPairBets.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String betStr = (String) iterator.next();
            if (Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) > 0 || Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) == 0) {
                Integer betNum = bPairBets.get(betStr);
                bPairTotal += Integer.parseInt(betStr) * betNum;
                addChips(betAreas[3], betNum, Integer.parseInt(betStr));
            }
        }
        return bPairTotal;
    }

    //闲赢
    private Integer accumulatePlayer(Map<String, Integer> playerBets) {
        // Player chips go to area 5, with the running sum in playerTotal.
        Set keySet = playerBets.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String betStr = (String) iterator.next();
            if (Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) > 0 || Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) == 0) {
                Integer betNum = playerBets.get(betStr);
                playerTotal += Integer.parseInt(betStr) * betNum;
                addChips(betAreas[5], betNum, Integer.parseInt(betStr));
            }
        }
        return playerTotal;
    }

    //小
    private Integer accumulateSmall(Map<String, Integer> smallBets) {
        // Small chips go to area 6, with the running sum in smallTotal.
        Set keySet = smallBets.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String betStr = (String) iterator.next();
            if (Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) > 0 || Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) == 0) {
                Integer betNum = smallBets.get(betStr);
                smallTotal += Integer.parseInt(betStr) * betNum;
                addChips(betAreas[6], betNum, Integer.parseInt(betStr));
            }
        }
        return smallTotal;
    }

    //大
    private Integer accumulateBig(Map<String, Integer> bigBets) {
        // Big chips go to area 7, with the running sum in bigTotal.
        Set keySet = bigBets.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String betStr = (String) iterator.next();
            if (Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) > 0 || Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) == 0) {
                Integer betNum = bigBets.get(betStr);
                bigTotal += Integer.parseInt(betStr) * betNum;
                addChips(betAreas[7], betNum, Integer.parseInt(betStr));
            }
        }
        return bigTotal;
    }

    /**
     * Adds chips to area 2 (super six) and keeps its total in super6SumBets.
     */
    private Integer accumulateSuper6Sum(Map<String, Integer> super6Bets) {
        Set keySet = super6Bets.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String betStr = (String) iterator.next();
            if (Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) > 0 || Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) == 0) {
                Integer betNum = super6Bets.get(betStr);
                // super6SumBets keeps growing across calls until resetTotals zeroes it.
                super6SumBets += Integer.parseInt(betStr) * betNum;
                addChips(betAreas[2], betNum, Integer.parseInt(betStr));
            }
        }
        return super6SumBets;

    }

    /**
     * Player-bonus chips go to area 8, with the running sum in pBonusTotal.
     */
    private Integer accumulatePBonus(Map<String, Integer> pBonusBets) {
        Set keySet = pBonusBets.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String betStr = (String) iterator.next();
            if (Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) > 0 || Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) == 0) {
                Integer betNum = pBonusBets.get(betStr);
                pBonusTotal += Integer.parseInt(betStr) * betNum;
                addChips(betAreas[8], betNum, Integer.parseInt(betStr));
            }
        }
        return pBonusTotal;
    }

    /**
     * Banker-bonus chips go to area 9, with the running sum in bBonusTotal.
     */
    private Integer accumulateBBonus(Map<String, Integer> bBonusBets) {
        Set keySet = bBonusBets.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String betStr = (String) iterator.next();
            if (Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) > 0 || Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) == 0) {
                Integer betNum = bBonusBets.get(betStr);
                bBonusTotal += Integer.parseInt(betStr) * betNum;
                addChips(betAreas[9], betNum, Integer.parseInt(betStr));
            }
        }
        return bBonusTotal;
    }

    /**
     * Any-pair chips go to area 10, with the running sum in anyPairTotal.
     */
    private Integer accumulateAnyPair(Map<String, Integer> anyPairBets) {
        Set keySet = anyPairBets.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String betStr = (String) iterator.next();
            if (Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) > 0 || Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) == 0) {
                Integer betNum = anyPairBets.get(betStr);
                anyPairTotal += Integer.parseInt(betStr) * betNum;
                addChips(betAreas[10], betNum, Integer.parseInt(betStr));
            }
        }
        return anyPairTotal;
    }

    /**
     * Perfect-pair chips go to area 11, with the running sum in perfectPairTotal.
     */
    private Integer accumulatePerfectPair(Map<String, Integer> perfectPairBets) {
        Set keySet = perfectPairBets.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String betStr = (String) iterator.next();
            if (Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) > 0 || Arrays.binarySearch(chipValues, Integer.parseInt(betStr)) == 0) {
                Integer betNum = perfectPairBets.get(betStr);
                perfectPairTotal += Integer.parseInt(betStr) * betNum;
                addChips(betAreas[11], betNum, Integer.parseInt(betStr));
            }
        }
        return perfectPairTotal;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Before the areas exist, touches are consumed and nothing else happens.
        if (betAreas == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A view not yet interactive retries loadBitmaps once sizes are known and returns
                // false, so the rest of this gesture is not delivered here.
                if (!interactive) {
                    if (sizeReady)
                        loadBitmaps();

                    return false;
                }

                downX = event.getX();
                downY = event.getY();

                if (downX >= (event.getX() - 10) && downX <= (event.getX() + 10) && downY >= (event.getY() - 10) && downY <= (event.getY() + 10)) {
                    // Chips are placed only while the control is enabled; onAreaClick sets
                    // hasResult, which decides whether the view redraws and plays the chip sound.
                    if (control != null && control.isEnabled()) {
                        onAreaClick((int) event.getX(),
                                (int) event.getY());
                        if (control.hasResult()) {
                            invalidate();
                            // The cast requires the view to be hosted in a BaseActivity; its
                            // started flag is passed on to MusicController.
                            MusicController.playSound(SoundManager.chipFlyingSoundId, getContext(), ((BaseActivity) getContext()).started);
                        }
                    }
                    // Called on every qualifying tap whether or not a chip was placed; in this
                    // class it does nothing.
                    onTapAt((int) event.getX(),
                            (int) event.getY());
                }

                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clears the hover state of all twelve areas, whichever one was touched.
                for (int i = 0; i < betAreas.length; i++) {
                    if (hoverAction != null) {
                        hoverAction.onHover(i, false);
                    }
                }

                break;

        }

        // Returning true keeps the rest of the gesture coming here so that UP and CANCEL arrive.
        return true;
    }

    public ChipListener getHoverAction() {
        return hoverAction;
    }

    public void setHoverAction(ChipListener hoverAction) {
        this.hoverAction = hoverAction;
    }

    /**
     * Zeroes the running totals only; chips already on the areas stay in place.
     */
    public void resetTotals() {
        tieTotal = 0;
        pPairTotal = 0;
        bPairTotal = 0;

        playerTotal = 0;
        bigTotal = 0;
        smallTotal = 0;
        super6SumBets = 0;
        anyPairTotal = 0;
        perfectPairTotal = 0;
        pBonusTotal = 0;
        bBonusTotal = 0;
    }

    /**
     * Clears every chip but does not redraw, and clickability follows the new mode only from the
     * next tap.
     */
    public void setPlayMethod(PlayMethod playMethod){
        this.playMethod =playMethod;
        control.clearAllChips();


    }

    @Override
    protected void drawAllChips() {
        // chipStacks may hold areas for every mode, so records for areas hidden in the current
        // mode are filtered out here; with a null play method nothing is skipped.
        for (PutChipArea betArea : chipStacks) {
            // 根据playMethod过滤不需要显示的下注区域和筹码记录
            boolean shouldSkip = false;

            // Banker tags are never skipped, so a banker or banker6 stack draws in every mode.
            if (playMethod == PlayMethod.Classic) {
                // 经典玩法：跳过 anyPair、perfectPair、bBonus、pBonus 区域
                shouldSkip = betArea.tag.equals("anyPair") ||
                        betArea.tag.equals("perfectPair") ||
                        betArea.tag.equals("bBonus") ||
                        betArea.tag.equals("pBonus") ;
            } else if (playMethod == PlayMethod.Pair) {
                // 对子玩法：跳过 small、big、bBonus、pBonus 区域
                shouldSkip = betArea.tag.equals("small") ||
                        betArea.tag.equals("big") ||
                        betArea.tag.equals("bBonus") ||
                        betArea.tag.equals("pBonus") ;
            } else  if (playMethod == PlayMethod.Dragon) {
                // Dragon 玩法：跳过 anyPair、perfectPair、small、big 区域
               shouldSkip = betArea.tag.equals("anyPair") ||
                        betArea.tag.equals("perfectPair") ||
                        betArea.tag.equals("small") ||
                        betArea.tag.equals("big") ;
            }




            // 跳过不需要显示的区域
            if (shouldSkip) {
                continue;
            }

            // 检查并绘制区域内的筹码
            for (int i = 0; i < betArea.chipStack.size(); i++) {
                // A bitIndex of -1 marks a record with no chip image, which is not drawn.
                if (betArea.chipStack.get(i).bitIndex != -1) {
                    canvas.drawBitmap(
                            chipBitmaps[betArea.chipStack.get(i).bitIndex],
                            betArea.chipStack.get(i).x,
                            betArea.chipStack.get(i).y, paint);
                }
            }

            // 如果有下注金额，则绘制筹码金额
            if (betArea.getBetAmount() != 0) {
                drawChipCount(betArea);
            }
        }

        // 绘制其他额外的图像
        for (ImgsLocal img : extraImgs) {
            canvas.drawBitmap(chipBitmaps[img.bitIndex], img.x, img.y, paint);
        }
    }

    /**
     * Overrides the base hook with an empty body, so taps need no handling beyond onAreaClick.
     */
    @Override
    protected void onTapAt(int touchX, int touchY) {

    }
}
