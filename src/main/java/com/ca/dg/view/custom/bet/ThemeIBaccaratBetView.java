/*
 * Draws a baccarat betting table with eight tap areas. It shows each area's pool amount and bet
 * count as text, and stacks chips for the user's own bets and for other players' bets. loadBitmaps
 * builds the areas, and taps, drawing and chip placement all index into them. Per-player pool
 * updates that arrive before it runs are queued and replayed afterwards. Touches flow from
 * onTouchEvent to onAreaClick, which asks the shared control object to place a chip, while onDraw
 * paints the pool text over the areas. Running totals per bet type build up across updates until
 * resetTotals clears them.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.AppState;
import com.ca.dg.util.MusicController;
import com.ca.dg.enmus.PlayMethod;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * 视图
 * 显示当前桌面下注池资金
 */
public class ThemeIBaccaratBetView extends BetBaseView {
    Paint linePaint;
    private ChipListener hoverAction;
    /**
     * Whether the banker area carries the banker6 tag instead of banker; kept here so loadBitmaps
     * can reapply it to freshly built areas.
     */
    private boolean water;
    /**
     * Pool amounts and bet counts per area, replaced by setPool and read on every draw by
     * measureLayout.
     */
    protected PoolViewModel pool = new PoolViewModel();
    protected PoolViewEachBetModel eachBetPool = new PoolViewEachBetModel();

    /**
     * Running totals of chip value times count, raised by the add methods and lowered only by
     * resetTotals; two 100 chips on tie add 200.
     */
    private Integer tieTotal = 0;
    private Integer pPairTotal = 0;
    private Integer bPairTotal = 0;
    private Integer playerTotal = 0;


    private Integer bBXTotal = 0;
    private Integer pBXTotal = 0;

    private Integer super6BetTotal = 0;
    private int anyPairTotal = 0;
    private int perfectPairTotal = 0;
    private int pBonusTotal = 0;
    private int bBonusTotal = 0;

    /**
     * In Classic mode drawAllChips leaves out the anyPair, perfectPair, bBonus and pBonus stacks.
     */
    private PlayMethod playMethod = PlayMethod.Classic;
    protected Paint textPaint = new Paint();

    public ThemeIBaccaratBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.rgb(197, 197, 197));
        textPaint.setStrokeWidth(3);
        textPaint.setAntiAlias(true);
        // Centre alignment lets measureLayout pass the midpoint of an area's bottom edge as the
        // text x.
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Created here so setPool can queue updates that arrive before loadBitmaps builds the
        // areas.
        pendingEachBetModels = new ArrayList<>();
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();
        // Other methods rely on this index order: 0 tie, 1 player pair, 2 super6, 3 banker pair, 4
        // banker, 5 player, 6 pBX, 7 bBX. Each area is given as four x,y corner pairs.
        betAreas = new PutChipArea[8];
        betAreas[0] = new PutChipArea(R.id.theme_bac_bet, "tie", 200, 92, 342, 92, 200, 182, 342, 182);
        betAreas[1] = new PutChipArea(R.id.theme_bac_bet, "playerPair", 108, 1, 214, 1, 108, 90, 214, 90);
        betAreas[2] = new PutChipArea(R.id.theme_bac_bet, "super6", 216, 1, 326, 1, 216, 90, 326, 90);
        betAreas[3] = new PutChipArea(R.id.theme_bac_bet, "bankerPair", 328, 1, 434, 1, 328, 90, 434, 90);
        betAreas[4] = new PutChipArea(R.id.theme_bac_bet, "banker", 356, 92, 542, 92, 356, 182, 542, 182);
        betAreas[5] = new PutChipArea(R.id.theme_bac_bet, "player", 1, 92, 186, 92, 1, 182, 186, 182);
        betAreas[6] = new PutChipArea(R.id.theme_bac_bet, "pBX", 1, 1, 106, 1, 1, 90, 106, 90);
        betAreas[7] = new PutChipArea(R.id.theme_bac_bet, "bBX", 437, 1, 542, 1, 437, 90, 542, 90);
        // The areas were just recreated, so the banker tag is applied again here. setWater only
        // stores the flag while betAreas is null.
        setWater(water);
        // A limit stored by setAllLimit before the areas existed is applied now.
        if (limit != null) {
            setAllLimit(limit);
        }

        // When the banker and player areas share the same x1 the view is marked non-interactive,
        // and onTouchEvent reruns this method on the next press instead of taking a bet.
        if (betAreas[4].x1 == betAreas[5].x1) {
            interactive = false;
        } else {
            interactive = true;
        }
        sizeReady = true;
        // Replays queued per-player pools in arrival order now that the areas exist. The queue is
        // then emptied so setPool does not apply them a second time.
        if (pendingEachBetModels != null && !pendingEachBetModels.isEmpty()) {
            for (PoolViewEachBetModel eachBetModel : pendingEachBetModels) {
                applyEachBet(eachBetModel);
            }
            pendingEachBetModels.clear();
        }
    }

    /**
     * Stores the water field and retags the existing banker area, to "banker6" or "banker".
     */
    public void setWater(boolean water) {
        this.water = water;
        if (betAreas != null) {
            if (water) {
                betAreas[4].tag = "banker6";
            } else {
                betAreas[4].tag = "banker";
            }
        }
    }

    @Override
    public void setAllLimit(LimitBean limit) {
        this.limit = limit;
        //自动更新下注限制
        if (betAreas != null && betAreas[5] != null) {
            // Both pair areas share the pair limits, and banker and player share the bp limits.
            // pBX and bBX at 6 and 7 get no limits here. Without areas only the limit is stored.
            betAreas[1].setLimits(limit.getPairMin(), limit.getPairMax());
            betAreas[2].setLimits(limit.getSuper6Min(), limit.getSuper6Max());
            betAreas[3].setLimits(limit.getPairMin(), limit.getPairMax());
            betAreas[5].setLimits(limit.getBpMin(), limit.getBpMax());
            betAreas[0].setLimits(limit.getTieMin(), limit.getTieMax());
            betAreas[4].setLimits(limit.getBpMin(), limit.getBpMax());
        }

    }


    @Override
    protected void onAreaClick(int x, int y) {
        // The table model serves only as a gate: if none exists for the current max bet key, the
        // tap is ignored.
        TableViewModel tableModel = AppState.getTableModels().get(AppState.getMaxBet());
        if (tableModel == null) return;
        if (playMethod == null) return;

        // pBX and bBX are switched off on every tap, and the loop stops two short of the end, so
        // only areas 0 to 5 can take a chip here.
        betAreas[6].setEnabled(false);
        betAreas[7].setEnabled(false);

        boolean placed = false;
        for (int i = 0; i < betAreas.length - 2; i++) {
            // Only the first matching area gets the chip, because of the break below.
            if (betAreas[i].isEnabled() && betAreas[i].isClickable() && betAreas[i].isInside(x, y)) {
                ChipData chipData = new ChipData(betAreas[i], chipNum);
                boolean chipPlaced = control.placeChip(chipData);
                if (chipPlaced) {
                    // chipPlaced is true inside this branch, so the area is always deselected.
                    betAreas[i].setSelected(!chipPlaced);
                }
                // placed is set whenever a matching area was found, even if the control refused
                // the chip. onTouchEvent reads it through hasResult to decide whether to redraw
                // and play the chip sound.
                placed = true;
                break;
            }
        }
        control.setHasResult(placed);
    }

    @Override
    protected void onDraw(Canvas canvas) { // 每次重新表自身显示时调用
        super.onDraw(canvas);
        // Runs after the superclass draw so the pool text lands on top. Text height is two fifths
        // of chipHeight, so 50-pixel chips give 20-pixel labels in the form amount/count.
        measureLayout();
    }

    /**
     * 绘制筹码投注池显示
     */
    protected void measureLayout() {
        // 中间字部分
        textPaint.setTextSize(chipHeight * 2 / 5.0F);

        // 绘制庄家投注池
        canvas.drawText(PoolViewModel.getPoolStr(pool.getBanker()) + "/" + pool.getBankerNum(), (betAreas[4].x3 + betAreas[4].x4) / 2, betAreas[4].y3, textPaint);
        // 绘制闲家投注池
        canvas.drawText(PoolViewModel.getPoolStr(pool.getPlayer()) + "/" + pool.getPlayerNum(), (betAreas[5].x3 + betAreas[5].x4) / 2, betAreas[5].y4, textPaint);
        // 绘制和的投注池
        canvas.drawText(PoolViewModel.getPoolStr(pool.getTie()) + "/" + pool.getTieNum(), (betAreas[0].x3 + betAreas[0].x4) / 2, betAreas[0].y3, textPaint);
        // 绘制pp的投注池
        canvas.drawText(PoolViewModel.getPoolStr(pool.getpPair()) + "/" + pool.getpPairNum(), (betAreas[1].x3 + betAreas[1].x4) / 2, betAreas[1].y3, textPaint);
        // 绘制bp的投注池
        canvas.drawText(PoolViewModel.getPoolStr(pool.getbPair()) + "/" + pool.getbPairNum(), (betAreas[3].x3 + betAreas[3].x4) / 2, betAreas[3].y3, textPaint);
        // 绘制super6的投注池
        canvas.drawText(PoolViewModel.getPoolStr(pool.getSuper6()) + "/" + pool.getSuper6Num(), (betAreas[2].x3 + betAreas[2].x4) / 2, betAreas[2].y3, textPaint);


        // 绘制pBX的投注池

        TableViewModel tableModel = AppState.getTableModels().get(AppState.getMaxBet());
        // Side bet labels follow the same layout: centred between bottom corners x3 and x4, with
        // the baseline at y3.
        canvas.drawText(PoolViewModel.getPoolStr(pool.getpBX()) + "/" + pool.getpBXNum(), (betAreas[6].x3 + betAreas[6].x4) / 2, betAreas[6].y3, textPaint);
        // 绘制bBX的投注池
        canvas.drawText(PoolViewModel.getPoolStr(pool.getbBX()) + "/" + pool.getbBXNum(), (betAreas[7].x3 + betAreas[7].x4) / 2, betAreas[7].y3, textPaint);
    }

    /**
     * 显示投注池
     */
    protected void setPool(PoolViewModel pool) {
        this.pool = pool;
        // Redraw only; no chips are added for this model.
        invalidate();

    }


    /**
     * 初始化下注区域筹码
     *
     * @param betInfo 下注额度
     */
    @Override
    public void applyBetInfo(BetInfo betInfo) {
        // totalBet restarts at zero and ends as the sum of every amount restored below.
        totalBet = 0;
        Integer bankerwater = betInfo.getBetNum("banker6");
        Integer bankerNorm = betInfo.getBetNum("banker");
        // Amounts stored under banker6 and banker both go to area 4 as a single ChipData. For
        // example, 100 and 50 restore one chip worth 150 and add 150 to totalBet.
        if (bankerwater != null || bankerNorm != null) {
            ChipData chip;
            if (bankerwater != null && bankerNorm != null) {
                chip = new ChipData(betAreas[4], bankerwater + bankerNorm);
                control.restoreChip(chip);
                totalBet += (bankerwater + bankerNorm);
            } else if (bankerwater != null) {
                chip = new ChipData(betAreas[4], bankerwater);
                control.restoreChip(chip);
                totalBet += bankerwater;
            } else {
                chip = new ChipData(betAreas[4], bankerNorm);
                control.restoreChip(chip);
                totalBet += bankerNorm;
            }
        }

        for (int i = 0; i < betAreas.length; i++) {
            // Area 4 was already handled above, so it is skipped to avoid restoring banker again
            // under its current tag.
            if (i == 4) {
                continue;
            }
            // Areas 6 and 7 are restored here too, together with the main areas.
            Integer num = betInfo.getBetNum(betAreas[i]);
            Logger.e("initBetBet", " num = " + num + "  tag = " + betAreas[i].tag);
            ChipData chip;
            if (num != null) {
                chip = new ChipData(betAreas[i], num);
                control.restoreChip(chip);
                totalBet += num;
            }
        }
    }


    public void restoreSideBets(BetInfo sideBetInfo) {
        // Checking index 7 ensures that both side bet areas exist.
        if (betAreas == null || betAreas[7] == null) return;
        Integer num = sideBetInfo.getBetNum(betAreas[6]);
        ChipData chip;
        if (num != null) {
            chip = new ChipData(betAreas[6], num);
            control.restoreChip(chip);
            // After a pBX amount is restored the method returns, so bBX is read only when pBX has
            // none.
            return;
        }
        num = sideBetInfo.getBetNum(betAreas[7]);
        if (num != null) {
            chip = new ChipData(betAreas[7], num);
            control.restoreChip(chip);
        }
    }

    /**
     * Every non-null map raises a running total and adds chips where the view has an area for it.
     * Nothing already on the table is replaced.
     */
    private void applyEachBet(PoolViewEachBetModel eachBet) {
        if (eachBet != null) {
            if (eachBet.getBanker() != null) {
                addBankerBets(eachBet.getBanker());
            }
            if (eachBet.getPlayer() != null) {
                addPlayerBets(eachBet.getPlayer());
            }
            if (eachBet.getTie() != null) {
                addTieBets(eachBet.getTie());
            }
            if (eachBet.getpPair() != null) {
                addPPairBets(eachBet.getpPair());
            }
            if (eachBet.getbPair() != null) {
                addBPairBets(eachBet.getbPair());
            }


            // small feeds the pBX area and big feeds the bBX area.
            if (eachBet.getSmall() != null) {
                addPBXBets(eachBet.getSmall());
            }
            if (eachBet.getBig() != null) {
                addBBXBets(eachBet.getBig());
            }

            if (eachBet.getSuper6() != null) {
                addSuper6BetTotal(eachBet.getSuper6());
            }
            // With the eight areas built by loadBitmaps, these four only raise their totals,
            // because their chip indexes 8 to 11 do not exist.
            if (eachBet.getAnyPair() != null) {
                addAnyPairBets(eachBet.getAnyPair());
            }
            if (eachBet.getPerfectPair() != null) {
                addPerfectPairBets(eachBet.getPerfectPair());
            }
            if (eachBet.getpBonus() != null) {
                addPBonusBets(eachBet.getpBonus());
            }
            if (eachBet.getbBonus() != null) {
                addBBonusBets(eachBet.getbBonus());
            }
        }
    }

    /**
     * 其他玩家下注额度
     */
    @BindingAdapter(value = "poolEachBetData")
    public static void bindPoolEachBetData(ThemeIBaccaratBetView view, PoolViewEachBetModel eachBetPool) {
        // Data binding calls this for the poolEachBetData attribute. A null model is only logged,
        // and the previous one stays in place.
        if (eachBetPool != null) {
            view.setPool(eachBetPool);
        } else {
            Logger.i("poolData", "poolData = null");
        }
    }

    private ArrayList<PoolViewEachBetModel> pendingEachBetModels;


    protected void setPool(PoolViewEachBetModel eachBetPool) {
        // The model is stored and a redraw requested whether or not the areas exist yet.
        this.eachBetPool = eachBetPool;
        invalidate();
        // 下注区域尚未初始化时先缓存，之后一并处理
        if (betAreas == null) {
            // Updates that arrive before the areas exist are queued here. They are replayed by
            // loadBitmaps or by a later update that arrives after it.
            pendingEachBetModels.add(eachBetPool);
        } else {
            // The new update is applied before any older ones still in the queue.
            applyEachBet(eachBetPool);
            if (!pendingEachBetModels.isEmpty()) {
                for (PoolViewEachBetModel eachBetModel : pendingEachBetModels) {
                    applyEachBet(eachBetModel);
                }
                pendingEachBetModels.clear();
            }
        }
    }

    /**
     * 庄闲跟多下注统计
     */
    @BindingAdapter(value = "poolData")
    public static void bindPoolData(ThemeIBaccaratBetView view, PoolViewModel pool) {
        // Data binding calls this for the poolData attribute. A null model is logged and ignored.
        if (pool != null) {
            view.setPool(pool);
        } else {
            Logger.i("poolData", "poolData = null");
        }
    }

    /**
     * 向指定区域添加下注金额
     *
     * @param putArea  下注区域
     * @param betNum   筹码个数
     * @param chipValu 筹码面值
     */
    private void addChips(PutChipArea putArea, int betNum, int chipValu) {
        // Adds one chip per count, each worth chipValu: betNum 3 with value 100 adds three chips,
        // 300 in all. A betNum of zero or less adds nothing.
        for (int i = 0; i < betNum; i++) {
            ChipData chipData = new ChipData(putArea, chipValu);
            control.addChip(chipData);
        }
    }

    /**
     * 计算投注额度 并在和区域堆积筹码
     *
     * @return 累计投注金额
     */
    private Integer addTieBets(Map<String, Integer> banker) {
        for (String in : banker.keySet()) {
            // Map keys are chip face values written as text. binarySearch expects chipValues
            // sorted ascending and returns a non-negative index only on an exact match, so a key
            // that is not a chip value is neither counted nor drawn. A non-numeric key throws
            // NumberFormatException.
            int value = Arrays.binarySearch(chipValues, Integer.parseInt(in));
            if (value > 0 || value == 0) {
                Integer num = banker.get(in);
                // Example: with 100 and 500 both in chipValues, counts 100 to 2 and 500 to 1 raise
                // tieTotal by 700 and stack three chips.
                tieTotal += Integer.parseInt(in) * num;
                addChips(betAreas[0], num, Integer.parseInt(in));
            }
        }
        // The returned total includes every earlier call since the last resetTotals.
        return tieTotal;
    }

    /**
     * 计算闲对投注额度 并面板上堆积筹码
     *
     * @return 计算闲对总投注金额
     */
    private Integer addPPairBets(Map<String, Integer> player) {
        for (String in : player.keySet()) {
            int value = Arrays.binarySearch(chipValues, Integer.parseInt(in));
            if (value > 0 || value == 0) {
                Integer num = player.get(in);
                pPairTotal += Integer.parseInt(in) * num;
                addChips(betAreas[1], num, Integer.parseInt(in));
            }
        }
        return pPairTotal;
    }

    /**
     * 计算庄对投注额度 并面板上堆积筹码
     *
     * @return 计算庄对总投注
     */
    private Integer addBPairBets(Map<String, Integer> bPair) {
        for (String in : bPair.keySet()) {
            int value = Arrays.binarySearch(chipValues, Integer.parseInt(in));
            if (value > 0 || value == 0) {
                Integer num = bPair.get(in);
                bPairTotal += Integer.parseInt(in) * num;
                addChips(betAreas[3], num, Integer.parseInt(in));
            }
        }
        return bPairTotal;
    }

    /**
     * 计算闲投注额度 并面板上堆积筹码
     *
     * @return 计算闲总投注
     */
    private Integer addPlayerBets(Map<String, Integer> bankerPlayer) {
        for (String in : bankerPlayer.keySet()) {
            int value = Arrays.binarySearch(chipValues, Integer.parseInt(in));
            if (value > 0 || value == 0) {
                Integer num = bankerPlayer.get(in);
                playerTotal += Integer.parseInt(in) * num;
                addChips(betAreas[5], num, Integer.parseInt(in));
            }
        }
        return playerTotal;
    }

    /**
     * 庄投注 并面板上堆积筹码
     */
    private void addBankerBets(Map<String, Integer> banker) {
        for (String in : banker.keySet()) {
            // Unlike the other add methods, banker bets only add chips and keep no running total.
            if (Arrays.binarySearch(chipValues, Integer.parseInt(in)) >= 0) {
                addChips(betAreas[4], banker.get(in), Integer.parseInt(in));
            }
        }
    }

    /**
     * pBX 投注
     */
    private Integer addPBXBets(Map<String, Integer> pBX) {
        for (String in : pBX.keySet()) {
            int value = Arrays.binarySearch(chipValues, Integer.parseInt(in));
            if (value > 0 || value == 0) {
                Integer num = pBX.get(in);
                pBXTotal += Integer.parseInt(in) * num;
                addChips(betAreas[6], num, Integer.parseInt(in));
            }
        }
        return pBXTotal;
    }

    /**
     * bBX 投注
     */
    private Integer addBBXBets(Map<String, Integer> bBX) {
        for (String in : bBX.keySet()) {
            int value = Arrays.binarySearch(chipValues, Integer.parseInt(in));
            if (value > 0 || value == 0) {
                Integer num = bBX.get(in);
                bBXTotal += Integer.parseInt(in) * num;
                addChips(betAreas[7], num, Integer.parseInt(in));
            }
        }
        return bBXTotal;
    }

    /**
     * 超级六投注
     */
    private Integer addSuper6BetTotal(Map<String, Integer> sBet) {
        for (String in : sBet.keySet()) {
            int value = Arrays.binarySearch(chipValues, Integer.parseInt(in));
            if (value > 0 || value == 0) {
                Integer num = sBet.get(in);
                super6BetTotal += Integer.parseInt(in) * num;
                addChips(betAreas[2], num, Integer.parseInt(in));
            }
        }
        return super6BetTotal;
    }

    /**
     * 庄边环宝
     */
    private Integer addBBonusBets(Map<String, Integer> bBonus) {
        for (String in : bBonus.keySet()) {
            int value = Arrays.binarySearch(chipValues, Integer.parseInt(in));
            if (value > 0 || value == 0) {
                Integer num = bBonus.get(in);
                bBonusTotal += Integer.parseInt(in) * num;
                // The length check keeps the lookup from reading past the eight areas that
                // loadBitmaps builds.
                if (betAreas.length > 9) addChips(betAreas[9], num, Integer.parseInt(in));
            }
        }
        return bBonusTotal;
    }

    /**
     * 闲边环宝
     */
    private Integer addPBonusBets(Map<String, Integer> pBonus) {
        for (String in : pBonus.keySet()) {
            int value = Arrays.binarySearch(chipValues, Integer.parseInt(in));
            if (value > 0 || value == 0) {
                Integer num = pBonus.get(in);
                pBonusTotal += Integer.parseInt(in) * num;
                if (betAreas.length > 8) addChips(betAreas[8], num, Integer.parseInt(in));
            }
        }
        return pBonusTotal;
    }

    /**
     * 任意一对
     */
    private Integer addAnyPairBets(Map<String, Integer> anyPair) {
        for (String in : anyPair.keySet()) {
            int value = Arrays.binarySearch(chipValues, Integer.parseInt(in));
            if (value > 0 || value == 0) {
                Integer num = anyPair.get(in);
                anyPairTotal += Integer.parseInt(in) * num;
                if (betAreas.length > 10) addChips(betAreas[10], num, Integer.parseInt(in));
            }
        }
        return anyPairTotal;
    }

    /**
     * 完美一对
     */
    private Integer addPerfectPairBets(Map<String, Integer> perfectPair) {
        for (String in : perfectPair.keySet()) {
            int value = Arrays.binarySearch(chipValues, Integer.parseInt(in));
            if (value > 0 || value == 0) {
                Integer num = perfectPair.get(in);
                perfectPairTotal += Integer.parseInt(in) * num;
                if (betAreas.length > 11) addChips(betAreas[11], num, Integer.parseInt(in));

            }
        }
        return perfectPairTotal;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed but ignored until loadBitmaps has built the areas.
        if (betAreas == null) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // In the non-interactive case a press rebuilds the areas once sizes are known and
                // returns false. This view then receives no further events of this gesture.
                if (!interactive) {
                    if (sizeReady) {
                        loadBitmaps();
                    }
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                //轻触10像素，认为是点击事件
                if (downX >= event.getX() - 10 && downX <= event.getX() + 10 && downY >= event.getY() - 10
                        && downY <= event.getY() + 10) {
                    // Taps are ignored while the control is absent or disabled, but onTapAt still
                    // runs.
                    if (control != null && control.isEnabled()) {
                        onAreaClick((int) event.getX(), (int) event.getY());
                        if (control.hasResult()) {
                            invalidate();
                            // The cast requires the view's context to be a BaseActivity; any other
                            // context throws ClassCastException.
                            MusicController.playSound(SoundManager.chipFlyingSoundId, getContext(), ((BaseActivity) getContext()).started);
                        }
                    }
                    onTapAt((int) event.getX(), (int) event.getY());
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hover is cleared for every area index when the finger lifts or the gesture is
                // cancelled.
                for (int i = 0; i < betAreas.length; i++) {
                    if (hoverAction != null) {
                        hoverAction.onHover(i, false);
                    }
                }
                break;

            default:
                return true;
        }
        return true;
    }

    @Override
    protected void onTapAt(int x, int y) {
    }

    public ChipListener getHoverAction() {
        return hoverAction;
    }

    public void setHoverAction(ChipListener hoverAction) {
        this.hoverAction = hoverAction;
    }

    /**
     * Only this method lowers the per-type totals; the add methods only ever raise them.
     */
    public void resetTotals() {
        tieTotal = 0;
        pPairTotal = 0;
        bPairTotal = 0;
        playerTotal = 0;


        bBXTotal = 0;
        pBXTotal = 0;

        super6BetTotal = 0;
        anyPairTotal = 0;
        perfectPairTotal = 0;
        pBonusTotal = 0;
        bBonusTotal = 0;
    }


    @Override
    protected void drawAllChips() {
        for (PutChipArea putChipArea : chipStacks) {
            // 经典玩法不绘制这些区域的筹码
            if (playMethod == PlayMethod.Classic) {
                // These stacks are skipped entirely in Classic mode, count labels included.
                if (putChipArea.tag.equals("anyPair") || putChipArea.tag.equals("perfectPair")
                        || putChipArea.tag.equals("bBonus") || putChipArea.tag.equals("pBonus")) {
                    continue;
                }
            }
            for (int i = 0; i < putChipArea.chipStack.size(); i++) {
                // Each chip is drawn at its own stored position, using the bitmap at its bitIndex.
                canvas.drawBitmap(chipBitmaps[putChipArea.chipStack.get(i).bitIndex],
                        putChipArea.chipStack.get(i).x, putChipArea.chipStack.get(i).y, paint);
            }
            // Areas whose bet amount is zero show their chips but no count label.
            if (putChipArea.getBetAmount() != 0) {
                drawChipCount(putChipArea);
            }
        }

        // Extra images are drawn after every stack, so they appear on top.
        for (ImgsLocal imgsLocal : extraImgs) {
            canvas.drawBitmap(chipBitmaps[imgsLocal.bitIndex], imgsLocal.x, imgsLocal.y, paint);
        }
    }

    private static Bitmap scaleBitmap(Bitmap original) {
        Matrix matrix = new Matrix();
        // Both sides are scaled by 1.5, so a 40 by 40 bitmap becomes 60 by 60, with filtering on
        // for smoother edges.
        matrix.postScale(1.5f, 1.5f); //长和宽放大缩小的比例
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }
}
