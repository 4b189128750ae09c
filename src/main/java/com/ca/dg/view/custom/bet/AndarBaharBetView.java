/*
 * Draws and handles touches on an Andar Bahar betting board of twelve areas: four side bets across
 * the top row and eight point bets below. loadBitmaps builds the areas from fixed coordinates,
 * applies any stored limit, and replays per-bet pool models that arrived before the areas existed.
 * It also decides whether the board takes touches. A touch-down places one chip of the current
 * value through control and plays a sound, and touch-up or cancel clears hover on every area. Pool
 * data arrives through data-binding adapters and triggers a redraw, and onDraw then writes each
 * area's pool amount and count as text.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.AppState;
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
import java.util.Iterator;
import java.util.Map;

public class AndarBaharBetView extends BetBaseView {
    /**
     * Pool totals drawn as text under each area; replaced by setPool, and starts as a freshly
     * built model so onDraw never reads null before the first binding.
     */
    protected PoolViewModel pool = new PoolViewModel();
    protected PoolViewEachBetModel eachBetPool = new PoolViewEachBetModel();
    /**
     * Per-bet pool models received while betAreas is still null; loadBitmaps or the next setPool
     * replays them once the areas exist, then clears the list.
     */
    private ArrayList<PoolViewEachBetModel> pendingEachBetPools;
    private ChipListener hoverAction;
    /**
     * Running sums for the four side bets; the tally methods add to them and only resetTotals
     * zeroes them, so each tally call builds on the previous result.
     */
    private Integer andarNoTotal = 0;
    private Integer andarTotal = 0;
    private Integer baharTotal = 0;
    private Integer baharNoTotal = 0;
    /**
     * Paint for the pool text: light grey, centred on the x passed to drawText, with its size set
     * on every frame from chipHeight.
     */
    protected Paint paint2 = new Paint();

    public AndarBaharBetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint2.setColor(Color.rgb(197, 197, 197));
        paint2.setStrokeWidth(3);
        paint2.setAntiAlias(true);
        paint2.setTextAlign(Paint.Align.CENTER);

        pendingEachBetPools = new ArrayList<>();
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();

        // Index order matters because setAllLimit, measureLayout and the tally methods address
        // areas by fixed index: 0 to 3 are the top row and 4 to 11 the point bets.
        betAreas = new PutChipArea[12];

        // Each area gets the same view id, a tag naming the bet, and four corner coordinate pairs.
        betAreas[0] = new PutChipArea(R.id.andarbahar_bet, "andarNo", 40, 1, 267, 1, 1, 68, 267, 68);
        betAreas[1] = new PutChipArea(R.id.andarbahar_bet, "andar", 267, 1, 525, 1, 267, 68, 525, 68);
        betAreas[2] = new PutChipArea(R.id.andarbahar_bet, "bahar", 525, 1, 780, 1, 525, 68, 780, 68);
        betAreas[3] = new PutChipArea(R.id.andarbahar_bet, "baharNo", 780, 1, 966, 1, 780, 68, 1040, 68);

        betAreas[4] = new PutChipArea(R.id.andarbahar_bet, "points1", 1, 68, 132, 68, 1, 140, 132, 140);
        betAreas[5] = new PutChipArea(R.id.andarbahar_bet, "points2", 132, 68, 261, 68, 132, 140, 261, 140);
        betAreas[6] = new PutChipArea(R.id.andarbahar_bet, "points3", 261, 68, 392, 68, 261, 140, 392, 140);
        betAreas[7] = new PutChipArea(R.id.andarbahar_bet, "points4", 392, 68, 525, 68, 392, 140, 525, 140);
        betAreas[8] = new PutChipArea(R.id.andarbahar_bet, "points5", 525, 68, 656, 68, 525, 140, 656, 140);
        betAreas[9] = new PutChipArea(R.id.andarbahar_bet, "points6", 656, 68, 787, 68, 656, 140, 787, 140);
        betAreas[10] = new PutChipArea(R.id.andarbahar_bet, "points7", 787, 68, 919, 68, 787, 140, 919, 140);
        betAreas[11] = new PutChipArea(R.id.andarbahar_bet, "points8", 919, 68, 1051, 68, 926, 140, 1022, 140);


        // A limit set before the areas existed was only stored, since setAllLimit skips area
        // updates while betAreas is unset, so it is applied here.
        if (limit != null) {
            setAllLimit(limit);
        }
        // Replay the per-bet pools that setPool queued while betAreas was null, then clear the
        // list so none is applied twice.
        for (PoolViewEachBetModel model : pendingEachBetPools) {
            applyEachBetPool(model);
        }
        pendingEachBetPools.clear();

        // If the first two areas share the same x1, touches are ignored; onTouchEvent then calls
        // loadBitmaps again on the next touch-down to retry.
        if (betAreas[0].x1 == betAreas[1].x1) {
            interactive = false;
        } else
            interactive = true;
        // Tells onTouchEvent that loadBitmaps has run at least once, which it requires before
        // retrying.
        sizeReady = true;
    }

    @Override
    public void setAllLimit(LimitBean limit) {
        this.limit = limit;
        if (betAreas != null && betAreas[11] != null) {
            betAreas[0].setLimits(limit.getAndarNoMin(), limit.getAndarNoMax());
            betAreas[1].setLimits(limit.getAndarMin(), limit.getAndarMax());
            betAreas[2].setLimits(limit.getAndarMin(), limit.getAndarMax());
            betAreas[3].setLimits(limit.getBaharNoMin(), limit.getBaharNoMax());

            betAreas[4].setLimits(limit.getPoints1Min(), limit.getPoints1Max());
            betAreas[5].setLimits(limit.getPoints2Min(), limit.getPoints2Max());
            betAreas[6].setLimits(limit.getPoints3Min(), limit.getPoints3Max());
            betAreas[7].setLimits(limit.getPoints4Min(), limit.getPoints4Max());
            betAreas[8].setLimits(limit.getPoints5Min(), limit.getPoints5Max());
            betAreas[9].setLimits(limit.getPoints6Min(), limit.getPoints6Max());
            betAreas[10].setLimits(limit.getPoints7Min(), limit.getPoints7Max());
            betAreas[11].setLimits(limit.getPoints8Min(), limit.getPoints8Max());
        }
    }

    @Override
    protected void onAreaClick(int x, int y) {
        // Returns without touching control when AppState has no table model under the key that
        // getMaxBet returns.
        TableViewModel tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
        if (tableViewModel == null) {
            return;
        }
        boolean clickOne = false;

        for (int i = 0; i < betAreas.length; i++) {
            if (betAreas[i].isEnabled() && betAreas[i].isClickable()
                    && betAreas[i].isInside(x, y)) {
                // Hover is switched on before the chip is placed; onTouchEvent switches it off for
                // every area on touch-up or cancel.
                hoverAction.onHover(i, true);

                ChipData chipData = new ChipData(betAreas[i], chipNum);
                boolean success = control.placeChip(chipData);
                // A successful placement clears the area's selected state, since !success is false
                // here.
                if (success) {
                    betAreas[i].setSelected(!success);
                }
                clickOne = true; // 点击了控制区域
                // Areas are tested in index order, and only the first hit receives the chip.
                break;
            }
        }
        // 执行链条控制

        control.setHasResult(clickOne);
    }

    /**
     * 在各下注区域上画出下注量
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The base class draws first, so the pool text is overlaid on top.
        super.onDraw(canvas);

        measureLayout();

    }

    /**
     * Draws rather than measures: for each area it writes "amount/count" from the pool through the
     * inherited canvas field, with text half the chip height, for example 20 px when chipHeight is
     * 40.
     */
    protected void measureLayout() {
        paint2.setTextSize(chipHeight / 2f);
        // Because paint2 centres text, the x is the midpoint of x3 and x4; y3 is the baseline.
        canvas.drawText(
                PoolViewModel.getPoolStr(pool.getAndarNo()) + "/" + pool.getAndarNoNum(),
                (betAreas[0].x3 + betAreas[0].x4) / 2, betAreas[0].y3, paint2);

        canvas.drawText(
                PoolViewModel.getPoolStr(pool.getAndar()) + "/" + pool.getAndarNum(),
                (betAreas[1].x3 + betAreas[1].x4) / 2, betAreas[1].y3, paint2);

        canvas.drawText(
                PoolViewModel.getPoolStr(pool.getBahar()) + "/" + pool.getBaharNum(),
                (betAreas[2].x3 + betAreas[2].x4) / 2, betAreas[2].y3, paint2);

        canvas.drawText(
                PoolViewModel.getPoolStr(pool.getBaharNo()) + "/" + pool.getBaharNoNum(),
                (betAreas[3].x3 + betAreas[3].x4) / 2, betAreas[3].y3, paint2);


        canvas.drawText(
                PoolViewModel.getPoolStr(pool.getPoints1()) + "/" + pool.getPoints1Num(),
                (betAreas[4].x3 + betAreas[4].x4) / 2, betAreas[4].y3, paint2);
        canvas.drawText(
                PoolViewModel.getPoolStr(pool.getPoints2()) + "/" + pool.getPoints2Num(),
                (betAreas[5].x3 + betAreas[5].x4) / 2, betAreas[5].y3, paint2);
        canvas.drawText(
                PoolViewModel.getPoolStr(pool.getPoints3()) + "/" + pool.getPoints3Num(),
                (betAreas[6].x3 + betAreas[6].x4) / 2, betAreas[6].y3, paint2);
        canvas.drawText(
                PoolViewModel.getPoolStr(pool.getPoints4()) + "/" + pool.getPoints4Num(),
                (betAreas[7].x3 + betAreas[7].x4) / 2, betAreas[7].y3, paint2);
        canvas.drawText(
                PoolViewModel.getPoolStr(pool.getPoints5()) + "/" + pool.getPoints5Num(),
                (betAreas[8].x3 + betAreas[8].x4) / 2, betAreas[8].y4, paint2);
        canvas.drawText(
                PoolViewModel.getPoolStr(pool.getPoints6()) + "/" + pool.getPoints6Num(),
                (betAreas[9].x3 + betAreas[9].x4) / 2, betAreas[9].y3, paint2);
        canvas.drawText(
                PoolViewModel.getPoolStr(pool.getPoints7()) + "/" + pool.getPoints7Num(),
                (betAreas[10].x3 + betAreas[10].x4) / 2, betAreas[10].y3, paint2);
        canvas.drawText(
                PoolViewModel.getPoolStr(pool.getPoints8()) + "/" + pool.getPoints8Num(),
                (betAreas[11].x3 + betAreas[11].x4) / 2, betAreas[11].y3, paint2);
    }


    /**
     * Swaps in the whole pool model and schedules a redraw, so the next onDraw reads the new
     * values.
     */
    protected void setPool(PoolViewModel pool) {
        this.pool = pool;
        invalidate();
    }

    @Override
    public void applyBetInfo(BetInfo betInfo) {
        totalBet = 0;
        for (int i = 0; i < betAreas.length; i++) {
            final Integer[] num = {betInfo.getBetNum(betAreas[i])};
            Logger.e("initBetBet", " num = " + num[0] + "  tag = " + betAreas[i].tag);
            if (num[0] != null) {
                ChipData chipData = new ChipData(betAreas[i], num[0]);
                control.restoreChip(chipData);
                totalBet += num[0];
            }
        }
    }

    public ChipListener getHoverAction() {
        return hoverAction;
    }

    public void setHoverAction(ChipListener hoverAction) {
        this.hoverAction = hoverAction;
    }


    /**
     * Data-binding entry for the poolEachBetData attribute; a null model is only logged, and the
     * current one stays in place.
     */
    @BindingAdapter("poolEachBetData")
    public static void bindEachBetPool(AndarBaharBetView betView, PoolViewEachBetModel pool) {
        if (pool != null) {
            betView.setPool(pool);
        } else {
            Logger.i("poolData", "poolData = null");
        }
    }

    /**
     * Stores the model and redraws. If the areas are not built yet the model is queued; otherwise
     * it is applied at once and any models still queued are then drained.
     */
    protected void setPool(PoolViewEachBetModel pool) {
        this.eachBetPool = pool;
        invalidate();

        if (betAreas == null) {
            pendingEachBetPools.add(pool);
        } else {
            applyEachBetPool(pool);
            if (!pendingEachBetPools.isEmpty()) {
                for (PoolViewEachBetModel model : pendingEachBetPools) {
                    applyEachBetPool(model);
                }
                pendingEachBetPools.clear();
            }
        }
    }

    private void applyEachBetPool(PoolViewEachBetModel pool) {

    }

    /**
     * Data-binding entry for the poolData attribute; a null model is only logged, and the current
     * pool stays.
     */
    @BindingAdapter("poolData")
    public static void bindPool(AndarBaharBetView betView, PoolViewModel pool) {
        if (pool != null) {
            betView.setPool(pool);
        } else {
            Logger.i("poolData", "poolData = null");
        }
    }

    /**
     * Adds num separate chips, each worth chipNum, to one area; a num of zero or less adds none.
     */
    private void addChips(PutChipArea putChipArea, int num, int chipNum) {
        for (int i = 0; i < num; i++) {
            ChipData chipData = new ChipData(putChipArea, chipNum);
            control.addChip(chipData);
        }
    }

    /**
     * Keys are chip values as strings; only those found in chipValues count, and chipValues must
     * be sorted ascending for the binary search. For example, {"100":3, "50":2} adds 400 and
     * stacks five chips on area 0. A non-numeric key throws NumberFormatException.
     */
    private Integer tallyAndarNo(Map<String, Integer> map) {
        Iterator<String> it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            //用二分查找确认这个key是有效的筹码金额
            int rest = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            // A binary search result of zero or more means the value was found.
            if (rest > 0 || rest == 0) {
                Integer count = map.get(key);
                andarNoTotal += Integer.parseInt(key) * count;
                addChips(betAreas[0], count, Integer.parseInt(key));
            }
        }
        return andarNoTotal;
    }


    /**
     * Same as tallyAndarNo, but accumulates into andarTotal and stacks chips on area 1.
     */
    private Integer tallyAndar(Map<String, Integer> map) {
        Iterator<String> it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            //用二分查找确认这个key是有效的筹码金额
            int rest = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (rest > 0 || rest == 0) {
                Integer count = map.get(key);
                andarTotal += Integer.parseInt(key) * count;
                addChips(betAreas[1], count, Integer.parseInt(key));
            }
        }
        return andarTotal;
    }


    /**
     * Same as tallyAndarNo, but accumulates into baharTotal and stacks chips on area 2.
     */
    private Integer tallyBahar(Map<String, Integer> map) {
        Iterator<String> it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            //用二分查找确认这个key是有效的筹码金额
            int rest = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (rest > 0 || rest == 0) {
                Integer count = map.get(key);
                baharTotal += Integer.parseInt(key) * count;
                addChips(betAreas[2], count, Integer.parseInt(key));
            }
        }
        return baharTotal;
    }


    /**
     * Same as tallyAndarNo, but accumulates into baharNoTotal and stacks chips on area 3.
     */
    private Integer tallyBaharNo(Map<String, Integer> map) {
        Iterator<String> it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            //用二分查找确认这个key是有效的筹码金额
            int rest = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (rest > 0 || rest == 0) {
                Integer count = map.get(key);
                baharNoTotal += Integer.parseInt(key) * count;
                addChips(betAreas[3], count, Integer.parseInt(key));
            }
        }
        return baharNoTotal;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before loadBitmaps has built the areas, every event is consumed and nothing happens.
        if (betAreas == null)
            return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While touches are off, a touch-down retries loadBitmaps once sizes are ready and
                // returns false, so Android delivers no more of this gesture to the view.
                if (!interactive) {
                    if (sizeReady)
                        loadBitmaps();
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                if (downX >= event.getX() - 10 && downX <= event.getX() + 10
                        && downY >= event.getY() - 10
                        && downY <= event.getY() + 10) {

                    // Chips are placed only while control is enabled; onTapAt runs either way.
                    if (control != null && control.isEnabled()) {
                        onAreaClick((int) event.getX(), (int) event.getY());
                        boolean chipNotchange = control.hasResult();// 防止切换chip的时候，多播一个
                        if (chipNotchange) {
                            invalidate();
                            // The sound call reads the started flag of the hosting activity, so
                            // the context must be a BaseActivity.
                            MusicController.playSound(SoundManager.chipFlyingSoundId, this.getContext(),
                                    ((BaseActivity) getContext()).started);
                        }
                    }
                    onTapAt((int) event.getX(), (int) event.getY());
                }
                return true;

            case MotionEvent.ACTION_CANCEL:// 手指滑出区域
            case MotionEvent.ACTION_UP: // 手机触摸按钮离开屏幕
                // Clears hover on all twelve areas, but only when a hover listener is set and
                // control is enabled.
                for (int i = 0; i < betAreas.length; i++) {
                    if (hoverAction != null && control.isEnabled()) {
                        hoverAction.onHover(i, false);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Call this before tallying a new bet map, because the tally methods add to these fields
     * instead of replacing them.
     */
    public void resetTotals() {
        this.andarNoTotal = 0;
        this.andarTotal = 0;
        this.baharTotal = 0;
        this.baharNoTotal = 0;
    }

    @Override
    protected void drawAllChips() {
        for (PutChipArea area : chipStacks) {
            for (int i = 0; i < area.chipStack.size(); i++) {
                // Chips whose bitIndex is -1 have no bitmap and are skipped.
                if (area.chipStack.get(i).bitIndex != -1)
                    canvas.drawBitmap(chipBitmaps[area.chipStack.get(i).bitIndex],
                            area.chipStack.get(i).x, area.chipStack.get(i).y, paint);
            }
            if (area.getBetAmount() != 0)
                drawChipCount(area);
        }
        for (ImgsLocal item : extraImgs) {
            canvas.drawBitmap(chipBitmaps[item.bitIndex], item.x, item.y, paint);
        }
    }

    @Override
    protected void onTapAt(int x, int y) {
    }
}
