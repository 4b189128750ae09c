/*
 * Draws and handles a baccarat betting strip with eight tap areas, each mapped to a bet key. It
 * lays out those areas and badge bitmaps in loadBitmaps, places chips through the inherited
 * control when an area is tapped, and paints pool totals, chip stacks and amount badges on each
 * draw. Pool data arrives through three data-binding adapters. Anchor pool models that arrive
 * before loadBitmaps are queued and replayed once the areas exist, where each pool amount is
 * broken into chips. applyBetInfo restores earlier bets onto the areas, and clearBets resets them,
 * which needs loadBitmaps to have run first.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.ca.dg.viewModel.AnchPoolViewBetModel;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class BaccaratLiveBetView extends BetBaseView {
    private ChipListener hoverAction;
    /**
     * Source of the "total/count" text drawn above each area; it is replaced wholesale by setPool
     * and emptied by clearBets.
     */
    protected PoolViewModel poolModel = new PoolViewModel();
    protected PoolViewEachBetModel eachBetPoolModel = new PoolViewEachBetModel();
    protected AnchPoolViewBetModel anchPoolModel = new AnchPoolViewBetModel();
    /**
     * Per-area running totals, all reset to zero by clearBets.
     */
    private Integer bankerChipTotal = 0;
    private Integer playerChipTotal = 0;
    private Integer tieChipTotal = 0;
    private Integer playerPairChipTotal = 0;
    private Integer bankerPairChipTotal = 0;
    private Integer super6ChipTotal = 0;
    private Integer smallChipTotal = 0;
    private Integer bigChipTotal = 0;
    /**
     * Each-bet models received while betAreas is still null; they are replayed on the next setPool
     * call made after the areas exist.
     */
    private ArrayList<PoolViewEachBetModel> pendingEachBetModels;
    /**
     * Anchor pool models received while betAreas is still null; loadBitmaps replays and clears
     * them, and setAllLimit also clears them.
     */
    private ArrayList<AnchPoolViewBetModel> pendingAnchBetModels;
    /**
     * Horizontal shift applied to badge bitmaps so they sit left of the point where their text is
     * centred.
     */
    int countXOffset = AutoUtils.getPercentWidthSize(42);
    int countYOffset = AutoUtils.getPercentWidthSize(47);
    /**
     * Touches that go down with y above this band are ignored in onTouchEvent.
     */
    int topTouchLimit = AutoUtils.getPercentHeightSize(30);
    /**
     * Fixed view width used by onMeasure, computed once in the constructor from the screen size.
     */
    int measuredWidth = 0;
    /**
     * Grey, centred text paint used only for the pool total strings.
     */
    protected Paint paint4;
    /**
     * Remembered so loadBitmaps can apply it to area 4 once the areas exist.
     */
    private boolean water;

    public BaccaratLiveBetView(Context context) {
        this(context, null);
    }

    public BaccaratLiveBetView(final Context paramContext, final AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        // Runs once, so the width follows the screen size at construction time and is not
        // recomputed later.
        computeMeasuredWidth();

        paint4 = new Paint();
        paint4.setColor(Color.rgb(197, 197, 197));
        paint4.setStrokeWidth(3);
        paint4.setAntiAlias(true);
        paint4.setTextAlign(Paint.Align.CENTER);
        pendingEachBetModels = new ArrayList<>();
        pendingAnchBetModels = new ArrayList<>();
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();
        // Array index is the area id used throughout: 0 tie, 1 playerPair, 2 super6, 3 bankerPair,
        // 4 banker, 5 player, 6 small, 7 big. Each area takes four corner points, and the drawing
        // code later uses x1..x4 and y3/y4 from them.
        betAreas = new PutChipArea[8];
        betAreas[0] = new PutChipArea(R.id.live_bac_bet, "tie", 305, 62, 502,
                62, 298, 161, 510, 161);
        betAreas[1] = new PutChipArea(R.id.live_bac_bet, "playerPair", 170, 1, 308,
                1, 160, 62, 302, 62);
        betAreas[2] = new PutChipArea(R.id.live_bac_bet, "super6", 308, 1,
                498, 1, 302, 62, 500, 62);
        betAreas[3] = new PutChipArea(R.id.live_bac_bet, "bankerPair", 498, 1, 632,
                1, 502, 62, 644, 62);
        betAreas[4] = new PutChipArea(R.id.live_bac_bet, "banker", 501, 62, 790,
                62, 508, 160, 800, 160);
        betAreas[5] = new PutChipArea(R.id.live_bac_bet, "player", 16, 62, 307,
                62, 14, 161, 299, 161);
        betAreas[6] = new PutChipArea(R.id.live_bac_bet, "small", 42, 0, 172,
                0, 18, 62, 163, 62);
        betAreas[7] = new PutChipArea(R.id.live_bac_bet, "big", 636, 1, 756,
                1, 646, 62, 788, 62);

        Resources res = getResources();
        // Both badge bitmaps and the spare badge share one scaled size, so the drawing code can
        // use yesBody's height for all three.
        yesBody = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bet_liv_count_yes), AutoUtils.getPercentWidthSize(72), AutoUtils.getPercentWidthSize(25),
                false);
        noBody = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bet_liv_count_no), AutoUtils.getPercentWidthSize(72), AutoUtils.getPercentWidthSize(25),
                false);
        spareBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bet_anch_count), AutoUtils.getPercentWidthSize(72), AutoUtils.getPercentWidthSize(25),
                false);
        // Applies any water value set before this point, since setWater only changed the field
        // while betAreas was null.
        setWater(water);
        // Queued anchor models must be replayed before setAllLimit runs below, because setAllLimit
        // empties this queue.
        for (AnchPoolViewBetModel model : pendingAnchBetModels) {
            drawAnchPool(model);
        }
        pendingAnchBetModels.clear();
        if (limit != null)
            setAllLimit(limit);
        // Taps are refused in onTouchEvent until this point.
        interactive = true;
    }

    /**
     * Stores the water field and switches which bet key area 4 reports. Before loadBitmaps,
     * betAreas is null and only the field is stored.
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
    public void setAllLimit(LimitBean bean) {
            // Also discards anchor models still waiting for loadBitmaps, so calling this before
            // the areas exist drops them.
            pendingAnchBetModels.clear();
            limit = bean;
            // Before loadBitmaps only the bean is stored; loadBitmaps calls back here to apply it.
            if (betAreas != null && betAreas[7] != null) {
                // Both pair areas share the pair limits, and banker (4) and player (5) share the
                // bp limits.
                betAreas[1].setLimits(bean.getPairMin(), bean.getPairMax());
                betAreas[2].setLimits(bean.getSuper6Min(), bean.getSuper6Max());
                betAreas[3].setLimits(bean.getPairMin(), bean.getPairMax());
                betAreas[5].setLimits(bean.getBpMin(), bean.getBpMax());
                betAreas[0].setLimits(bean.getTieMin(), bean.getTieMax());
                betAreas[4].setLimits(bean.getBpMin(), bean.getBpMax());
                betAreas[6].setLimits(bean.getSmallMin(), bean.getSmallMax());
                betAreas[7].setLimits(bean.getBigMin(), bean.getBigMax());
            }

    }

    @Override
    protected void onAreaClick(int x, int y) {
        boolean updateUI = false;
        ChipData chipData;
        boolean result;

        // Because && binds tighter than ||, small/big are turned off either when the max bet lies
        // strictly between 60000 and 70000 or when the table model for that value has a play id
        // above 20. For example, 65000 disables them whatever the play id.
        if (AppState.getMaxBet() > 60000 && AppState.getMaxBet() < 70000 || AppState.getTableModels().get(AppState.getMaxBet()).getPlayId() > 20) {
            betAreas[6].setEnabled(false);
            betAreas[7].setEnabled(false);
        } else {
            betAreas[6].setEnabled(true);
            betAreas[7].setEnabled(true);
            if (betAreas[6].isInside(x, y)) {
                // hoverAction is called here without a null check, so it must be set before taps
                // reach an area.
                hoverAction.onHover(6, true);
                updateUI = true;
                chipData = new ChipData(betAreas[6], chipNum);
                Logger.e("controlBug"," mCheckChipNum = "+chipNum);
                result = control.placeChip(chipData);
                if (result) {
                    // A chip that was placed makes the area unclickable.
                    betAreas[6].setClickable(!result);
                }
            }
            if (betAreas[7].isInside(x, y)) {
                hoverAction.onHover(7, true);
                updateUI = true;
                chipData = new ChipData(betAreas[7], chipNum);
                Logger.e("controlBug"," mCheckChipNum = "+chipNum);
                result = control.placeChip(chipData);
                if (result) {
                    betAreas[7].setClickable(!result);
                }
            }
        }
        // Checks areas 0 to 5 only, because small and big are handled above. The first area hit
        // wins. The small/big checks above do not stop this loop.
        for (int i = 0; i < betAreas.length - 2; i++) {
            if (betAreas[i].isInside(x, y)) {
                hoverAction.onHover(i, true);
                updateUI = true;
                chipData = new ChipData(betAreas[i], chipNum);
                Logger.e("controlBug"," mCheckChipNum = "+chipNum);
                result = control.placeChip(chipData);
                if (result) {
                    betAreas[i].setClickable(!result);
                }
                break;
            }
        }
        // Records whether any area was hit, even if placeChip refused the chip; onTouchEvent reads
        // this to decide whether to redraw and play the sound.
        control.setHasResult(updateUI);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw pool totals and chip stacks
        measureLayout();
    }


    @Override
    protected void drawAllChips() {

    }

    /**
     * Draws on the inherited canvas field. Pool strings are centred between x3 and x4 of each
     * area, and stacked chips, placed chips and their count badges are drawn after them.
     */
    protected void measureLayout() {
        paint4.setTextSize(AutoUtils.getPercentHeightSize(18));
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getBanker())
                        + "/"
                        + poolModel.getBankerNum(), (betAreas[4].x3 + betAreas[4].x4)
                        / 2,
                betAreas[4].y3, paint4);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getPlayer())
                        + "/"
                        + poolModel.getPlayerNum(), (betAreas[5].x3 + betAreas[5].x4)
                        / 2,
                betAreas[5].y4, paint4);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getTie())
                        + "/"
                        + poolModel.getTieNum(), (betAreas[0].x3 + betAreas[0].x4)
                        / 2,
                betAreas[0].y3, paint4);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getpPair())
                        + "/"
                        + poolModel.getpPairNum(), (betAreas[1].x3 + betAreas[1].x4)
                        / 2,
                betAreas[1].y3, paint4);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getbPair())
                        + "/"
                        + poolModel.getbPairNum(), (betAreas[3].x3 + betAreas[3].x4)
                        / 2,
                betAreas[3].y3, paint4);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getSuper6())
                        + "/"
                        + poolModel.getSuper6Num(), (betAreas[2].x3 + betAreas[2].x4)
                        / 2,
                betAreas[2].y3, paint4);
        // Same play id check as onAreaClick, so small and big totals show only while those areas
        // can be tapped.
        if (AppState.getTableModels().get(AppState.getMaxBet()).getPlayId() <= 20) {
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getSmall())
                + "/"
                + poolModel.getSmallNum(), (betAreas[6].x3 + betAreas[6].x4)
                / 2,
                betAreas[6].y3, paint4);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getBig())
                + "/"
                + poolModel.getBigNum(), (betAreas[7].x3 + betAreas[7].x4)
                / 2,
                betAreas[7].y3, paint4);
        }
        for (PutChipArea area : chipStacks) {
            for (int j = 0; j < area.chipStack.size(); j++) {
                canvas.drawBitmap(chipBitmaps[area.chipStack.get(j).bitIndex],
                        area.chipStack.get(j).x,
                        area.chipStack.get(j).y, paint);
            }

            for (int j = 0; j < area.placedLocals.size(); j++) {
                canvas.drawBitmap(chipBitmaps[area.placedLocals.get(j).bitIndex],
                        area.placedLocals.get(j).x,
                        area.placedLocals.get(j).y,
                        paint);
            }
            Logger.i("mRightPoints", area.placedLocals.size() + "");
            if (area.getBetAmount() != 0) {
                // Reads the top stacked chip, so a nonzero bet amount expects at least one entry
                // in chipStack; the badge is drawn just above that chip.
                ImgsLocal local = area.chipStack.get(area.chipStack.size() - 1);
                String str = String.valueOf(area.getBetAmount());

                // Integer maths: with a badge height of 25, amounts under six digits get 25/3*2 =
                // 16 and longer ones get 25/5*3 = 15.
                if (str.length() < 6) {
                    paint.setTextSize(yesBody.getHeight() / 3 * 2 + 0);
                } else {
                    paint.setTextSize(yesBody.getHeight() / 5 * 3 + 0);
                }

                if (area.isSelected()){
                    // The x expression is about three quarters of x1 plus a quarter of x2. For
                    // x1=100 and x2=300 it gives (150+150)/2 = 150, a point a quarter of the way
                    // across the area. The badge style depends on the area's selected state.
                    canvas.drawBitmap(yesBody, (area.x1 * 3 / 2 + area.x2 / 2) / 2 - countXOffset, local.getFinalY() - yesBody.getHeight(), paint);
                }else {
                    canvas.drawBitmap(noBody, (area.x1 * 3 / 2 + area.x2 / 2) / 2  - countXOffset, local.getFinalY() - yesBody.getHeight(), paint);

                }
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = paint.getFontMetrics();
                // The y value moves from the badge centre down by half of |ascent+descent| and
                // then up by 2, which centres the digits vertically on the badge.
                canvas.drawText(str, (area.x1 * 3 / 2 + area.x2 / 2) / 2,
                        local.getFinalY() - yesBody.getHeight() / 2 + Math.abs(fm.ascent + fm.descent) / 2f - 2f,
                        paint);
            }
            if (area.getChipsPlaced() != 0) {
                String str = String.valueOf(area.getChipsPlaced());
                ImgsLocal local = area.placedLocals.get(area.placedLocals.size() - 1);
                if (str.length() < 6) {
                    paint.setTextSize(yesBody.getHeight() / 3 * 2 + 0);
                } else {

                    paint.setTextSize(yesBody.getHeight() / 5 * 3 + 0);
                }
                // Mirrors the bet badge toward x2: for x1=100 and x2=300 it gives (450+50)/2 =
                // 250. The badge sits above the last placed chip.
                canvas.drawBitmap(spareBitmap, (area.x2 * 3 / 2 + area.x1 / 2) / 2  - countXOffset, local.getFinalY() - yesBody.getHeight(), paint);
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = paint.getFontMetrics();
                canvas.drawText(str, (area.x2 * 3 / 2 + area.x1 / 2) / 2, local.getFinalY() - yesBody.getHeight() / 2 + Math.abs(fm.ascent + fm.descent) / 2f - 2f, paint);
            }
        }
        // Extra images are drawn last, on top of every area.
        for (ImgsLocal local : extraImgs) {
            canvas.drawBitmap(chipBitmaps[local.bitIndex], local.x, local.y, paint);
        }
    }


    protected void setPool(PoolViewModel poolModel) {
        this.poolModel = poolModel;
        invalidate();
    }

    @Override
    public void applyBetInfo(BetInfo info) {
        // Rebuilt from scratch, so calling this twice does not double-count.
        totalBet = 0;
        Integer b6 = info.getBetNum("banker6");
        Integer b = info.getBetNum("banker");
        // Area 4 reports either "banker" or "banker6" depending on water, so both keys are merged
        // onto it. For example, banker 100 and banker6 50 restore one chip amount of 150.
        if (b6 != null || b != null) {
            if (b6 != null && b != null) {
                ChipData chipData = new ChipData(betAreas[4],b + b6);
                control.restoreChip(chipData);
                    totalBet += b + b6;
            } else {
                if (b6 != null){
                    ChipData chipData = new ChipData(betAreas[4],b6);
                    control.restoreChip(chipData);
                    totalBet += b6;
                }else {
                    ChipData chipData = new ChipData(betAreas[4],b);
                    control.restoreChip(chipData);
                    totalBet += b;
                }
            }
        }
            // Area 4 is skipped because it was handled above; every other area is looked up by the
            // area itself.
            for (int i = 0; i < betAreas.length; i++) {
                if (i != 4) {
                    Integer num = info.getBetNum(betAreas[i]);
                    Logger.e("initBetBet", " num = " + num + "  tag = " + betAreas[i].tag);
                    if (num != null) {
                        ChipData chipData = new ChipData(betAreas[i],num);
                        control.restoreChip(chipData);
                        totalBet += num;
                    }
                }
            }
    }

    /**
     * Each nonzero current pool is turned into chips on its matching area; zero fields add
     * nothing.
     */
    private void drawAnchPool(AnchPoolViewBetModel poolData) {
        Logger.i("anch_poolData", "poolData = 3");
        if (poolData != null) {

            Logger.i("anch_poolData", "poolData = 31 :" + poolData.toString());
            if (poolData.getCurBanker() != 0) {
                setAnchBankerPool(poolData.getCurBanker());
            }
            if (poolData.getCurPlayer() != 0) {
                setAnchPlayerPool(poolData.getCurPlayer());
            }
            if (poolData.getCurTie() != 0) {
                setAnchTiePool(poolData.getCurTie());
            }
            if (poolData.getCurPPair() != 0) {
                setAnchPlayerPairPool(poolData.getCurPPair());
            }
            if (poolData.getCurSuper6() != 0) {
                setAnchSuper6Pool(poolData.getCurSuper6());
            }
            if (poolData.getCurBPair() != 0) {
                setAnchBankerPairPool(poolData.getCurBPair());
            }
            if (poolData.getCurBig() != 0) {
                setAnchBigPool(poolData.getCurBig());
            }
            if (poolData.getCurSmall() != 0) {
                setAnchSmallPool(poolData.getCurSmall());
            }
        }
    }

    @BindingAdapter("poolEachBetData")
    public static void bindPoolEachBetData(BaccaratLiveBetView view, PoolViewEachBetModel poolData) {
        if (poolData != null) {
            view.setPool(poolData);
        } else {
            Logger.i("poolData", "poolData = null");
        }
    }

    @BindingAdapter(value = {"anchPoolBetData"})
    public static void bindAnchPoolBetData(
            BaccaratLiveBetView view,
            AnchPoolViewBetModel poolData) {
        Logger.i("anch_poolData", "poolData = null"+poolData);
        if (poolData != null) {
            // Hands the view the result of copy() rather than the bound instance.
            view.setPool(poolData.copy());
        } else {
            Logger.i("anch_poolData", "poolData = null");
        }
    }

    /**
     * Triggers a redraw, then either queues the model until loadBitmaps creates the areas or turns
     * it into chips at once.
     */
    protected void setPool(AnchPoolViewBetModel anchPoolModel) {
        Logger.i("anch_poolData", "poolData = 1");
        this.anchPoolModel = anchPoolModel;
        invalidate();
        if (betAreas == null) {

            Logger.i("anch_poolData", "poolData = 2");
            pendingAnchBetModels.add(anchPoolModel);
        } else {
            drawAnchPool(anchPoolModel);
        }
    }

    /**
     * When the areas exist, the new model is processed first and then any models queued earlier,
     * in arrival order.
     */
    protected void setPool(final PoolViewEachBetModel poolModel) {
        this.eachBetPoolModel = poolModel;
        invalidate();
        if (betAreas == null) {
            pendingEachBetModels.add(poolModel);
        } else {
            updateEachBetPool(poolModel);
            if (!pendingEachBetModels.isEmpty()) {
                for (PoolViewEachBetModel model : pendingEachBetModels) {
                    updateEachBetPool(model);
                }
                pendingEachBetModels.clear();
            }

        }
    }

    private void updateEachBetPool(PoolViewEachBetModel model) {

    }

    @BindingAdapter("poolData")
    public static void bindPoolData(BaccaratLiveBetView view, PoolViewModel poolData) {
        if (poolData != null) {
            view.setPool(poolData);
        } else {
            Logger.i("poolData", "poolData = null");
        }
    }

    /**
     * Adds chipCount chips of the same value one at a time through the control.
     */
    private void addRepeatedChips(PutChipArea placedTo,int chipCount,
            int chipDenomination) {
            for (int i = 0; i < chipCount; i++) {
                ChipData chipData = new ChipData(placedTo,chipDenomination);
                control.addChip(chipData);
            }
    }

    private void addAnchChip(PutChipArea placedTo, int chipDenomination) {
        Logger.i("anch_poolData", "poolData = 43 " + chipDenomination);
        ChipData chipData = new ChipData(placedTo,chipDenomination);
        control.addChip(chipData);
    }

    /**
     * Greedy split starting from the highest chipValues index; while the pool is at least the chip
     * value, one chip is added and subtracted. If chipValues held 10, 50 and 100, a pool of 260
     * gives 100, 100, 50 and 10. A remainder below the smallest chip, or a pool that is not
     * positive, adds nothing. The seven setters below repeat this for their own areas.
     */
    private void setAnchTiePool(long tiePool) {
        Logger.i("anch_poolData", "poolData = 41 :" + tiePool);
        for (int i = chipValues.length - 1; i >= 0; i--) {
            while (tiePool / chipValues[i] > 0L) {
                Logger.i("anch_poolData", "poolData = 42");
                addAnchChip(
                        betAreas[0],
                        chipValues[i]);
                tiePool -= chipValues[i];
            }
        }
    }

    private void setAnchPlayerPairPool(long pool) {
        Logger.i("anch_poolData", "poolData = 41 :" + pool);
        for (int i = chipValues.length - 1; i >= 0; i--) {
            while (pool / chipValues[i] > 0L) {
                Logger.i("anch_poolData", "poolData = 42");
                addAnchChip(
                        betAreas[1],
                        chipValues[i]);
                pool -= chipValues[i];
            }
        }
    }

    private void setAnchSuper6Pool(long pool) {
        Logger.i("anch_poolData", "poolData = 41 :" + pool);
        for (int i = chipValues.length - 1; i >= 0; i--) {
            while (pool / chipValues[i] > 0L) {
                Logger.i("anch_poolData", "poolData = 42");
                addAnchChip(
                        betAreas[2],
                        chipValues[i]);
                pool -= chipValues[i];
            }
        }
    }

    private void setAnchBankerPairPool(long pool) {
        Logger.i("anch_poolData", "poolData = 41 :" + pool);
        for (int i = chipValues.length - 1; i >= 0; i--) {
            while (pool / chipValues[i] > 0L) {
                Logger.i("anch_poolData", "poolData = 42");
                addAnchChip(
                        betAreas[3],
                        chipValues[i]);
                pool -= chipValues[i];
            }
        }
    }

    /**
     * Uses area 4 whatever its current banker or banker6 tag.
     */
    private void setAnchBankerPool(long BankerPool) {
        Logger.i("anch_poolData", "poolData = 41 :" + BankerPool);
        for (int i = chipValues.length - 1; i >= 0; i--) {
            while (BankerPool / chipValues[i] > 0L) {
                Logger.i("anch_poolData", "poolData = 42");
                addAnchChip(
                        betAreas[4],
                        chipValues[i]);
                BankerPool -= chipValues[i];
            }
        }
    }

    private void setAnchPlayerPool(long PlayerPool) {
        Logger.i("anch_poolData", "poolData = 41 :" + PlayerPool);
        for (int i = chipValues.length - 1; i >= 0; i--) {
            while (PlayerPool / chipValues[i] > 0L) {
                Logger.i("anch_poolData", "poolData = 42");
                addAnchChip(
                        betAreas[5],
                        chipValues[i]);
                PlayerPool -= chipValues[i];
            }
        }
    }

    private void setAnchSmallPool(long pool) {
        Logger.i("anch_poolData", "poolData = 41 :" + pool);
        for (int i = chipValues.length - 1; i >= 0; i--) {
            while (pool / chipValues[i] > 0L) {
                Logger.i("anch_poolData", "poolData = 42");
                addAnchChip(
                        betAreas[6],
                        chipValues[i]);
                pool -= chipValues[i];
            }
        }
    }

    private void setAnchBigPool(long pool) {
        Logger.i("anch_poolData", "poolData = 41 :" + pool);
        for (int i = chipValues.length - 1; i >= 0; i--) {
            while (pool / chipValues[i] > 0L) {
                Logger.i("anch_poolData", "poolData = 42");
                addAnchChip(
                        betAreas[7],
                        chipValues[i]);
                pool -= chipValues[i];
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.e("xandy", "action = " + event.getAction());
        // Events are consumed but ignored until loadBitmaps has built the areas.
        if (betAreas == null) {
            return true;
        }
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                if (!interactive) {
                    // Returning false on DOWN means Android will not send this gesture's later
                    // events here.
                    return false;
                }
                downX = event.getX();
                downY = event.getY();

                // 顶部区域不可点击
                if (downY<topTouchLimit){
                    return false;
                }

                if ((downX >= event.getX() - 10)
                        && (downX <= event.getX() + 10)
                        && (downY >= event.getY() - 10)
                        && (downY <= event.getY() + 10)) {
                    // The chip sound plays only when onAreaClick hit an area.
                    if (control != null && control.isEnabled()) {
                        onAreaClick((int) event.getX(), (int) event.getY());
                        if (control.hasResult()) {
                            invalidate();
                            MusicController.playSound(SoundManager.chipFlyingSoundId,
                                    getContext(), ((BaseActivity) getContext()).started);
                        }
                    }

                    // Runs whether or not the control was enabled.
                    onTapAt((int) event.getX(),
                            (int) event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the hover state of all eight areas when the finger lifts or the gesture
                // is cancelled.
                for (int i = 0; i < betAreas.length; i++) {
                    if (hoverAction != null)
                        hoverAction.onHover(i, false);
                }
                break;
        }
        return true;
    }

    public ChipListener getHoverAction() {
        return hoverAction;
    }

    public void setHoverAction(ChipListener hoverAction) {
        this.hoverAction = hoverAction;
    }

    /**
     * Needs betAreas to be non-null, so it must follow loadBitmaps.
     */
    public void clearBets() {
        bankerChipTotal = 0;
        playerChipTotal = 0;
        tieChipTotal = 0;
        playerPairChipTotal = 0;
        bankerPairChipTotal = 0;
        super6ChipTotal = 0;
        smallChipTotal = 0;
        bigChipTotal = 0;
        poolModel.clearPool();
        PutChipArea[] areas = betAreas;

        for (PutChipArea area : areas) {
            area.reset();
        }
    }

    private void computeMeasuredWidth() {
        int screenWidth = AutoLayoutConifg.getInstance().getScreenWidth();
        int screenHeight = AutoLayoutConifg.getInstance().getScreenHeight();
        // Scales a 421-per-750 share of the screen height. With a 750 height and a 1334 width,
        // bnavHeight is 421, betHeight is 913 and the width is 913/871*807, which truncates to
        // 845.
        int bnavHeight = (int) ((float) screenHeight / 750f * 421f);
        int betHeight = screenWidth - bnavHeight;

        measuredWidth = (int) ((float) betHeight / 871f * 807f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width always comes from measuredWidth, whatever spec the parent passed.
        setMeasuredDimension(measuredWidth, heightMeasureSpec);
    }
}
