/*
 * Draws a baccarat betting layout of eight quadrilateral bet areas, turns taps into chip
 * placements, and paints per-area pool totals along the bottom edge of each area. loadBitmaps must
 * run before most other calls: it creates betAreas, then applies state that arrived earlier (water
 * flag, limits, queued pool maps). Taps go from onTouchEvent to onAreaClick and then to
 * control.placeChip, and the control's hasResult flag decides whether to redraw and play the chip
 * sound. Data binding feeds PoolViewModel summaries for the text and PoolViewEachBetModel
 * chip-count maps, which the accumulate methods expand into individual chips. The running totals
 * keep growing until resetTotals is called.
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
import com.ca.dg.enmus.PlayMethod;
import com.ca.dg.util.MusicController;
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

public class NBxBaccaratBetView extends BetBaseView {

    /**
     * Running per-area amounts added by the accumulate methods; each one is the sum of chip value
     * times chip count over every accepted map entry.
     */
    private Integer tieTotal = 0;
    private Integer playerPairTotal = 0;
    private Integer bankerPairTotal = 0;
    private Integer playerTotal = 0;
    private Integer bankerTotal = 0;

    private Integer bBXTotal=0;
    private Integer pBXTotal=0;

    private Integer super6AltTotal = 0;

    /**
     * Totals for side bets that have no area in the eight-area layout, so they are counted but
     * never drawn here.
     */
    private int anyPairTotal = 0;
    private int perfectPairTotal = 0;
    private int pBonusTotal = 0;
    private int bBonusTotal = 0;
    private PlayMethod playMethod = PlayMethod.Classic;

    protected PoolViewModel pool = new PoolViewModel();
    protected PoolViewEachBetModel poolEachBet = new PoolViewEachBetModel();
    /**
     * Pool chip maps received before betAreas exists; loadBitmaps or the next setPool drains this
     * list.
     */
    private ArrayList<PoolViewEachBetModel> pendingPoolEachBets;
    Paint paint10;

    private boolean water;
    protected Paint textPaint = new Paint();
    private ChipListener hoverAction;

    public NBxBaccaratBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.rgb(197, 197, 197));
        textPaint.setStrokeWidth(3);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        pendingPoolEachBets = new ArrayList<>();
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();
        // Index order matters, because other methods address areas by number: 0 tie, 1 playerPair,
        // 2 super6, 3 bankerPair, 4 banker, 5 player, 6 pBX, 7 bBX. Each area gets four corner
        // points; the last two pairs carry the larger y values (67 or 174) and form the bottom
        // edge where measureLayout draws the text.
        betAreas = new PutChipArea[8];

        betAreas[0] = new PutChipArea(R.id.bac_bet, "tie", 409, 67, 673, 67, 400, 174, 682, 174);
        betAreas[1] = new PutChipArea(R.id.bac_bet, "playerPair", 230, 1, 413, 1, 217, 67, 408, 67);
        betAreas[2] = new PutChipArea(R.id.bac_bet, "super6", 415, 1, 667, 1, 410, 67, 672, 67);
        betAreas[3] = new PutChipArea(R.id.bac_bet, "bankerPair", 669, 1, 851, 1, 674, 67, 865, 67);
        betAreas[4] = new PutChipArea(R.id.bac_bet, "banker", 674, 67, 1059, 67, 683, 174, 1064, 163);
        betAreas[5] = new PutChipArea(R.id.bac_bet, "player", 22, 67, 407, 67, 22, 174, 398, 174);
        betAreas[6] = new PutChipArea(R.id.bac_bet, "pBX", 62, 13, 229, 1, 24, 67, 214, 67);
        betAreas[7] = new PutChipArea(R.id.bac_bet, "bBX", 853, 1, 1011, 12, 867, 67, 1058, 67);
        // Re-applies a water flag that setWater may have stored before any areas existed.
        setWater(water);
        // setAllLimit returns early while areas are missing, so limits stored earlier are applied
        // here.
        if (limit != null) setAllLimit(limit);
        for (PoolViewEachBetModel each : pendingPoolEachBets)
            applyPoolEachBet(each);
        pendingPoolEachBets.clear();
        // When the banker and player areas share a left x the layout is treated as not ready;
        // onTouchEvent then calls loadBitmaps again on the next press instead of handling it.
        if (betAreas[4].x1 == betAreas[5].x1) {
            interactive = false;
        } else {
            interactive = true;
        }
        sizeReady = true;
    }

    /**
     * Switches the banker area's tag between "banker6" and "banker", so later lookups by area use
     * the matching key; applyBetInfo reads both keys.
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
        // Limits are only stored until loadBitmaps has built the areas.
        if (betAreas == null || betAreas[5] == null) return;
        // Both pair areas share the pair limits, and banker and player share the Bp limits; the
        // pBX and bBX areas (6 and 7) get no limits here.
        betAreas[1].setLimits(limit.getPairMin(), limit.getPairMax());
        betAreas[2].setLimits(limit.getSuper6Min(), limit.getSuper6Max());
        betAreas[3].setLimits(limit.getPairMin(), limit.getPairMax());
        betAreas[5].setLimits(limit.getBpMin(), limit.getBpMax());
        betAreas[0].setLimits(limit.getTieMin(), limit.getTieMax());
        betAreas[4].setLimits(limit.getBpMin(), limit.getBpMax());
    }

    @Override
    protected void onAreaClick(int x, int y) {
        // Taps are ignored unless AppState holds a table model under the current max-bet key.
        TableViewModel tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
        if (tableViewModel == null) return;

        if (playMethod == null) return;

        boolean show = false;
        // pBX and bBX are disabled, and the loop below stops at length - 2, so only areas 0 to 5
        // accept taps.
        betAreas[6].setEnabled(false);
        betAreas[7].setEnabled(false);
        for (int i = 0; i < betAreas.length - 2; i++) {
            if (!betAreas[i].isEnabled()) continue;
            if (!betAreas[i].isClickable()) continue;
            // The first enabled, clickable area containing the point wins; overlapping areas later
            // in the array are never checked.
            if (betAreas[i].isInside(x, y)) {
                show = true;
                // hoverAction is called without a null check, so setHoverAction must run before
                // any tap lands inside an area.
                hoverAction.onHover(i, true);
                ChipData real = new ChipData(betAreas[i], chipNum);
                boolean full = control.placeChip(real);
                // placeChip returning true means the area is full, so the area is deselected.
                if (full) {
                    betAreas[i].setSelected(!full);
                }
                break;
            }
        }
        // onTouchEvent reads this flag to decide whether to redraw and play the chip sound.
        control.setHasResult(show);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureLayout();
    }

    protected void measureLayout() {
        // Text is half a chip tall and drawn on the inherited canvas field, not the onDraw
        // argument; each label is "pool amount/bet count", centred on the area's bottom edge.
        textPaint.setTextSize(chipHeight / 2f);
        // banker 1/2
        canvas.drawText(PoolViewModel.getPoolStr(pool.getBanker()) + "/" + pool.getBankerNum(), (betAreas[4].x3 + betAreas[4].x4) / 2, betAreas[4].y3, textPaint);
        // player 1/2
        canvas.drawText(PoolViewModel.getPoolStr(pool.getPlayer()) + "/" + pool.getPlayerNum(), (betAreas[5].x3 + betAreas[5].x4) / 2, betAreas[5].y4, textPaint);
        // tie 1/2
        canvas.drawText(PoolViewModel.getPoolStr(pool.getTie()) + "/" + pool.getTieNum(), (betAreas[0].x3 + betAreas[0].x4) / 2, betAreas[0].y3, textPaint);

        // pPair 1/2
        canvas.drawText(PoolViewModel.getPoolStr(pool.getpPair()) + "/" + pool.getpPairNum(), (betAreas[1].x3 + betAreas[1].x4) / 2, betAreas[1].y3, textPaint);
        // bPair 1/2
        canvas.drawText(PoolViewModel.getPoolStr(pool.getbPair()) + "/" + pool.getbPairNum(), (betAreas[3].x3 + betAreas[3].x4) / 2, betAreas[3].y3, textPaint);
        // super6 1/2
        canvas.drawText(PoolViewModel.getPoolStr(pool.getSuper6()) + "/" + pool.getSuper6Num(), (betAreas[2].x3 + betAreas[2].x4) / 2, betAreas[2].y3, textPaint);

        TableViewModel tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
        canvas.drawText(PoolViewModel.getPoolStr(pool.getpBX()) + "/" + pool.getpBXNum(), (betAreas[6].x3 + betAreas[6].x4) / 2, betAreas[6].y3, textPaint);
        canvas.drawText(PoolViewModel.getPoolStr(pool.getbBX()) + "/" + pool.getbBXNum(), (betAreas[7].x3 + betAreas[7].x4) / 2, betAreas[7].y3, textPaint);
    }


    /**
     * Replaces the summary used by measureLayout and schedules a redraw.
     */
    protected void setPool(PoolViewModel pool) {
        this.pool = pool;
        invalidate();
    }

    @Override
    public void applyBetInfo(BetInfo betInfo) {

        // Rebuilds totalBet from scratch so repeated calls do not add to earlier totals.
        totalBet = 0;
        Integer banker6 = betInfo.getBetNum("banker6");
        Integer banker = betInfo.getBetNum("banker");
        // Both banker keys land on the single banker area; for example banker6 = 100 and banker =
        // 50 restore one stack of 150 and add 150 to totalBet.
        if (banker6 != null || banker != null) {
            if (banker6 != null && banker != null) {
                ChipData real = new ChipData(betAreas[4], banker6 + banker);
                control.restoreChip(real);
                totalBet += banker6 + banker;
            } else if (banker6 != null) {
                ChipData real = new ChipData(betAreas[4], banker6);
                control.restoreChip(real);
                totalBet += banker6;
            } else {
                ChipData real = new ChipData(betAreas[4], banker);
                control.restoreChip(real);
                totalBet += banker;
            }
        }


        for (int i = 0; i < betAreas.length; i++) {
            // Banker was handled above and is skipped so its amount is not counted twice.
            if (i == 4) continue;
            Integer bet = betInfo.getBetNum(betAreas[i]);
            if (bet != null) {
                ChipData real = new ChipData(betAreas[i], bet);
                control.restoreChip(real);
                totalBet += bet;
            }
        }
    }

    /**
     * Restores only one of the two BX areas: when pBX has a bet, bBX is not checked.
     */
    public void applyBXBets(BetInfo betInfo) {
        if (betAreas == null || betAreas[7] == null) return;
        Integer bet = betInfo.getBetNum(betAreas[6]);
        if (bet != null) {
            ChipData real = new ChipData(betAreas[6], bet);
            control.restoreChip(real);
            return;
        }

        bet = betInfo.getBetNum(betAreas[7]);
        if (bet != null) {
            ChipData real = new ChipData(betAreas[7], bet);
            control.restoreChip(real);
        }
    }

    /**
     * Routes each non-null map to its accumulator; "small" goes to the pBX area and "big" to the
     * bBX area.
     */
    private void applyPoolEachBet(PoolViewEachBetModel each) {
        if (each != null) {
            if (each.getBanker() != null)
                accumulateBanker(each.getBanker());
            if (each.getPlayer() != null)
                accumulatePlayer(each.getPlayer());
            if (each.getTie() != null)
                accumulateTie(each.getTie());
            if (each.getpPair() != null)
                accumulatePlayerPair(each.getpPair());
            if (each.getbPair() != null)
                accumulateBankerPair(each.getbPair());
            if (each.getSmall() != null)
                accumulatePBX(each.getSmall());
            if (each.getBig() != null)
                accumulateBBX(each.getBig());
            if (each.getSuper6() != null)
                accumulateSuper6Alt(each.getSuper6());
            if (each.getAnyPair() != null)
                accumulateAnyPair(each.getAnyPair());
            if (each.getPerfectPair() != null)
                accumulatePerfectPair(each.getPerfectPair());
            if (each.getpBonus() != null)
                accumulatePBonus(each.getpBonus());
            if (each.getbBonus() != null)
                accumulateBBonus(each.getbBonus());
        }
    }

    /**
     * Data-binding entry for the "poolEachBetData" attribute; a null value is only logged.
     */
    @BindingAdapter("poolEachBetData")
    public static void bindPoolEachBet(NBxBaccaratBetView view, PoolViewEachBetModel poolEachBetData) {
        if (poolEachBetData != null) {
            view.setPool(poolEachBetData);
        } else Logger.i("poolData", "poolData = null");
    }


    /**
     * Chip maps arrive through this overload, while the PoolViewModel overload only updates the
     * text summary.
     */
    protected void setPool(PoolViewEachBetModel poolEachBet) {
        this.poolEachBet = poolEachBet;
        invalidate();
        // bet areas are not created yet; keep the data until they are
        if (betAreas == null) {
            pendingPoolEachBets.add(poolEachBet);
        } else {
            // The newest map is applied first and any older queued maps afterwards; only chip
            // order depends on this, since totals just add up.
            applyPoolEachBet(poolEachBet);
            if (!pendingPoolEachBets.isEmpty()) {
                for (PoolViewEachBetModel each : pendingPoolEachBets) {
                    applyPoolEachBet(each);
                }
                pendingPoolEachBets.clear();
            }
        }
    }


    /**
     * Data-binding entry for the "poolData" attribute, feeding the text summary; a null value is
     * only logged.
     */
    @BindingAdapter("poolData")
    public static void bindPoolData(NBxBaccaratBetView view, PoolViewModel poolData) {
        if (poolData != null) {
            view.setPool(poolData);
        } else Logger.i("poolData", "poolData = null");
    }


    /**
     * Adds num separate chips of one value rather than one merged stack.
     */
    private void addChipsToArea(PutChipArea area, int num, int bet) {
        for (int i = 0; i < num; i++) {
            ChipData real = new ChipData(area, bet);
            control.addChip(real);
        }
    }

    /**
     * Each key is a chip value as a decimal string and each value is how many such chips to add;
     * parseInt throws on a non-numeric key. binarySearch needs chipValues sorted ascending and
     * returns an index of 0 or more only on an exact match, so values not on the chip list are
     * ignored. Example: {"100": 3} adds 300 to tieTotal and three 100 chips to the tie area.
     */
    private Integer accumulateTie(Map<String, Integer> bet) {
        for (String key : bet.keySet()) {
            int findBet = Integer.parseInt(key);
            int foundBet = Arrays.binarySearch(chipValues, findBet);
            if (foundBet > 0 || foundBet == 0) {
                Integer number = bet.get(key);
                tieTotal += Integer.parseInt(key) * number;
                addChipsToArea(betAreas[0], number, Integer.parseInt(key));
            }
        }
        return tieTotal;
    }

    /**
     * Same rules as accumulateTie, for the player pair area (index 1).
     */
    private Integer accumulatePlayerPair(Map<String, Integer> bet) {
        for (String key : bet.keySet()) {
            int findBet = Integer.parseInt(key);
            int foundBet = Arrays.binarySearch(chipValues, findBet);
            if (foundBet > 0 || foundBet == 0) {
                Integer number = bet.get(key);
                playerPairTotal += Integer.parseInt(key) * number;
                addChipsToArea(betAreas[1], number, Integer.parseInt(key));
            }
        }
        return playerPairTotal;
    }

    /**
     * Same rules as accumulateTie, for the banker pair area (index 3).
     */
    private Integer accumulateBankerPair(Map<String, Integer> bet) {
        for (String key : bet.keySet()) {
            int findBet = Integer.parseInt(key);
            int foundBet = Arrays.binarySearch(chipValues, findBet);
            if (foundBet > 0 || foundBet == 0) {
                Integer number = bet.get(key);
                bankerPairTotal += Integer.parseInt(key) * number;
                addChipsToArea(betAreas[3], number, Integer.parseInt(key));
            }
        }
        return bankerPairTotal;
    }

    /**
     * Same rules as accumulateTie, for the player area (index 5).
     */
    private Integer accumulatePlayer(Map<String, Integer> bet) {
        for (String key : bet.keySet()) {
            int findBet = Integer.parseInt(key);
            int foundBet = Arrays.binarySearch(chipValues, findBet);
            if (foundBet > 0 || foundBet == 0) {
                Integer number = bet.get(key);
                playerTotal += Integer.parseInt(key) * number;
                addChipsToArea(betAreas[5], number, Integer.parseInt(key));
            }
        }
        return playerTotal;
    }

    /**
     * Same rules as accumulateTie, for the banker area (index 4), whatever its current tag.
     */
    private Integer accumulateBanker(Map<String, Integer> bet) {
        for (String key : bet.keySet()) {
            int findBet = Integer.parseInt(key);
            int foundBet = Arrays.binarySearch(chipValues, findBet);
            if (foundBet > 0 || foundBet == 0) {
                Integer number = bet.get(key);
                bankerTotal += Integer.parseInt(key) * number;
                addChipsToArea(betAreas[4], number, Integer.parseInt(key));
            }
        }
        return bankerTotal;
    }

    /**
     * Same rules as accumulateTie, for the pBX area (index 6).
     */
    private Integer accumulatePBX(Map<String, Integer> bet) {
        for (String key : bet.keySet()) {
            int findBet = Integer.parseInt(key);
            int foundBet = Arrays.binarySearch(chipValues, findBet);
            if (foundBet > 0 || foundBet == 0) {
                Integer number = bet.get(key);
                pBXTotal += Integer.parseInt(key) * number;
                addChipsToArea(betAreas[6], number, Integer.parseInt(key));
            }
        }
        return pBXTotal;
    }
    /**
     * Same rules as accumulateTie, for the bBX area (index 7).
     */
    private Integer accumulateBBX(Map<String, Integer> bet) {
        for (String key : bet.keySet()) {
            int findBet = Integer.parseInt(key);
            int foundBet = Arrays.binarySearch(chipValues, findBet);
            if (foundBet > 0 || foundBet == 0) {
                Integer number = bet.get(key);
                bBXTotal += Integer.parseInt(key) * number;
                addChipsToArea(betAreas[7], number, Integer.parseInt(key));
            }
        }
        return  bBXTotal;
    }

    /**
     * Same rules as accumulateTie, for the super6 area (index 2).
     */
    private Integer accumulateSuper6Alt(Map<String, Integer> bet) {
        for (String key : bet.keySet()) {
            int findBet = Integer.parseInt(key);
            int foundBet = Arrays.binarySearch(chipValues, findBet);
            if (foundBet > 0 || foundBet == 0) {
                Integer number = bet.get(key);
                super6AltTotal += Integer.parseInt(key) * number;
                addChipsToArea(betAreas[2], number, Integer.parseInt(key));
            }
        }
        return super6AltTotal;
    }

    /**
     * Chips are only added when an area exists at index 9; with the eight-area layout only the
     * total changes.
     */
    private Integer accumulateBBonus(Map<String, Integer> bet) {
        for (String key : bet.keySet()) {
            int findBet = Integer.parseInt(key);
            int foundBet = Arrays.binarySearch(chipValues, findBet);
            if (foundBet > 0 || foundBet == 0) {
                Integer number = bet.get(key);
                bBonusTotal += Integer.parseInt(key) * number;
                if (betAreas.length > 9) addChipsToArea(betAreas[9], number, Integer.parseInt(key));
            }
        }
        return bBonusTotal;
    }

    /**
     * Chips are only added when an area exists at index 8; with eight areas only the total grows.
     */
    private Integer accumulatePBonus(Map<String, Integer> bet) {
        for (String key : bet.keySet()) {
            int findBet = Integer.parseInt(key);
            int foundBet = Arrays.binarySearch(chipValues, findBet);
            if (foundBet > 0 || foundBet == 0) {
                Integer number = bet.get(key);
                pBonusTotal += Integer.parseInt(key) * number;
                if (betAreas.length > 8) addChipsToArea(betAreas[8], number, Integer.parseInt(key));
            }
        }
        return pBonusTotal;
    }

    /**
     * Needs an area at index 10 before chips are drawn; otherwise only the total is kept.
     */
    private Integer accumulateAnyPair(Map<String, Integer> bet) {
        for (String key : bet.keySet()) {
            int findBet = Integer.parseInt(key);
            int foundBet = Arrays.binarySearch(chipValues, findBet);
            if (foundBet > 0 || foundBet == 0) {
                Integer number = bet.get(key);
                anyPairTotal += Integer.parseInt(key) * number;
                if (betAreas.length > 10) addChipsToArea(betAreas[10], number, Integer.parseInt(key));
            }
        }
        return anyPairTotal;
    }

    /**
     * Needs an area at index 11 before chips are drawn; otherwise only the total is kept.
     */
    private Integer accumulatePerfectPair(Map<String, Integer> bet) {
        for (String key : bet.keySet()) {
            int findBet = Integer.parseInt(key);
            int foundBet = Arrays.binarySearch(chipValues, findBet);
            if (foundBet > 0 || foundBet == 0) {
                Integer number = bet.get(key);
                perfectPairTotal += Integer.parseInt(key) * number;
                if (betAreas.length > 11) addChipsToArea(betAreas[11], number, Integer.parseInt(key));
            }
        }
        return perfectPairTotal;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press that arrives before the layout is interactive retries setup and is not
                // consumed.
                if (!interactive) {
                    if (sizeReady) loadBitmaps();
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                if (downX < event.getX() - 10 || downX > event.getX() + 10 || downY < event.getY() - 10 || downY > event.getY() + 10)
                    ;
                else {
                    // Chips are placed only while the control is enabled; the sound and redraw
                    // follow only when onAreaClick reported a hit.
                    if (control != null && control.isEnabled()) {
                        onAreaClick((int) event.getX(), (int) event.getY());
                        if (control.hasResult()) {
                            invalidate();
                            MusicController.playSound(SoundManager.chipFlyingSoundId, getContext(), ((BaseActivity) getContext()).started);
                        }
                    }
                    // onTapAt is empty in this class, so this call has no effect here.
                    onTapAt((int) event.getX(), (int) event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing or cancelling clears the hover state for every area index, not just
                // the one pressed.
                for (int i = 0; i < betAreas.length; i++) {
                    if (hoverAction != null) hoverAction.onHover(i, false);
                }
                break;
        }

        // Returning true keeps the gesture's later events, including the UP that clears hover,
        // coming to this view.
        return true;
    }

    public ChipListener getHoverAction() {
        return hoverAction;
    }

    public void setHoverAction(ChipListener hoverAction) {
        this.hoverAction = hoverAction;
    }

    /**
     * Zeroes every accumulator; without this, pool maps from a new round add on top of the
     * previous totals.
     */
    public void resetTotals() {
        tieTotal = 0;
        playerPairTotal = 0;
        bankerPairTotal = 0;
        playerTotal = 0;
        bankerTotal = 0;

        bBXTotal=0;
        pBXTotal=0;


        super6AltTotal = 0;
        anyPairTotal = 0;
        perfectPairTotal = 0;
        pBonusTotal = 0;
        bBonusTotal = 0;


    }

    /**
     * Changing mode drops every chip currently held by the control.
     */
    public void setPlayMethod(PlayMethod method) {
        this.playMethod = method;
        control.clearAllChips();
    }

    @Override
    protected void onTapAt(int x, int y) {
    }

    @Override
    protected void drawAllChips() {
        for (PutChipArea area : chipStacks) {
            // Classic mode hides the any-pair, perfect-pair and bonus stacks even if chips exist
            // for those tags.
            if (playMethod == PlayMethod.Classic && (area.tag.equals("anyPair") || area.tag.equals("perfectPair") || area.tag.equals("bBonus") || area.tag.equals("pBonus"))) continue;

            for (int i = 0; i < area.chipStack.size(); i++) {
                canvas.drawBitmap(chipBitmaps[area.chipStack.get(i).bitIndex], area.chipStack.get(i).x, area.chipStack.get(i).y, paint);
            }
            // The count label appears only for stacks with a non-zero bet amount.
            if (area.getBetAmount() != 0) drawChipCount(area);
        }
        // Extra images are drawn after all stacks, so they sit on top.
        for (ImgsLocal locals : extraImgs) {
            canvas.drawBitmap(chipBitmaps[locals.bitIndex], locals.x, locals.y, paint);
        }
    }

    /**
     * Returns a filtered copy scaled by 1.5 on both axes; for example a 40x40 chip becomes 60x60.
     */
    private static Bitmap enlargeBitmap(Bitmap origin) {
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f, 1.5f);
        return Bitmap.createBitmap(
                origin, 0, 0, origin.getWidth(),
                origin.getHeight(), matrix, true);
    }
}
