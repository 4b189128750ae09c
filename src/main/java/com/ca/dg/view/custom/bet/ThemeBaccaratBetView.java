/*
 * Draws a baccarat betting table with twelve tap areas, places chips on them from taps, from saved
 * bet records and from pool data, and labels each area with its pool amount and bet count.
 * loadBitmaps builds the areas; until it runs, incoming pool models wait in a queue and the water
 * flag and limits are only stored, and all three are applied once the areas exist. The current
 * play method decides which of the three overlapping pairs of side areas (small/big,
 * pBonus/bBonus, anyPair/perfectPair) can be tapped, get labels and have their chips drawn. Pool
 * maps are read as chip value to chip count and turned into chip stacks plus per-area running
 * totals.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class ThemeBaccaratBetView extends BetBaseView {

    /**
     * Pool amounts and counts shown in the labels; setPool(PoolViewModel) replaces it and redraws.
     */
    protected PoolViewModel             poolModel       = new PoolViewModel();
    /**
     * Last per-chip pool model received; its chips are applied through applyPoolModel, not read
     * from this field.
     */
    protected PoolViewEachBetModel      eachBetModel    = new PoolViewEachBetModel();
    /**
     * Running sums of chip value times count for each area, built up across pool models until
     * resetTotals zeroes them; banker has no total.
     */
    private   Integer                   tieTotal        = 0;
    private   Integer                   playerPairTotal = 0;
    private   Integer                   bankerPairTotal = 0;
    private   Integer                   playerTotal     = 0;
    private   Integer                   bigTotal        = 0;
    private   Integer                   smallTotal      = 0;
    private   Integer                   super6AltTotal  = 0;
    private   int                       anyPairTotal     = 0;
    private   int                       perfectPairTotal = 0;
    private   int                       pBonusTotal      = 0;
    private   int                       bBonusTotal      = 0;
    /**
     * Ring icon size and gap in pixels, used by drawLabel to lay out the ring to the left of the
     * label text.
     */
    int iconSize = 0;
    int iconGap  = 0;
    /**
     * Told on release or cancel that every area index is no longer hovered; may be null.
     */
    private ChipListener hoverAction;
    /**
     * Defaults to Classic, so small and big are the active side areas until setPlayMethod is
     * called.
     */
    private PlayMethod playMethod = PlayMethod.Classic;
    protected Paint                 textPaint;
    /**
     * Holds pool models that arrive before the bet areas exist. They are drained in loadBitmaps, or
     * in setPool once the areas are ready.
     */
    private   ArrayList<PoolViewEachBetModel> pendingModels;
    /**
     * Kept so the banker tag can be applied when loadBitmaps builds the areas after setWater was
     * called.
     */
    private boolean water;
    Bitmap      ringBitmap;
    Rect        ringSrc;
    Rect        ringBounds;
    Paint       linePaint;

    public ThemeBaccaratBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        textPaint.setColor(Color.rgb(231, 215, 160));
        textPaint.setStrokeWidth(3);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        pendingModels = new ArrayList<>();
        // The ring is scaled to 11 by 12 percent of the width; ringSrc and ringBounds are 12 by
        // 12.
        ringBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.table_ring);
        ringBitmap = Bitmap.createScaledBitmap(ringBitmap, AutoUtils.getPercentWidthSize(11),
                AutoUtils.getPercentWidthSize(12), false);
        ringSrc = new Rect(0, 0, AutoUtils.getPercentWidthSize(12),
                AutoUtils.getPercentWidthSize(12));
        ringBounds = new Rect(0, 0, AutoUtils.getPercentWidthSize(12),
                AutoUtils.getPercentWidthSize(12));
        // One pixel more than the ring height, so drawLabel reserves this much height and width
        // for the ring.
        iconSize = AutoUtils.getPercentWidthSize(12) + 1;
        iconGap = AutoUtils.getPercentWidthSize(5);
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();

        // Each area takes a tag and four corners (x1,y1 top left, x2,y2 top right, x3,y3 bottom
        // left, x4,y4 bottom right). Areas 6, 8 and 10 share the left side box and 7, 9 and 11 the
        // right one; the play method picks which of each set is live.
        betAreas = new PutChipArea[12];
        betAreas[0] = new PutChipArea(R.id.theme_bac_bet, "tie", 200, 92, 342, 92, 200, 182, 342, 182);
        betAreas[1] = new PutChipArea(R.id.theme_bac_bet, "playerPair", 108, 1, 214, 1, 108, 90, 214, 90);
        betAreas[2] = new PutChipArea(R.id.theme_bac_bet, "super6", 216, 1, 326, 1, 216, 90, 326, 90);
        betAreas[3] = new PutChipArea(R.id.theme_bac_bet, "bankerPair", 328, 1, 434, 1, 328, 90, 434, 90);
        betAreas[4] = new PutChipArea(R.id.theme_bac_bet, "banker", 356, 92, 542, 92, 356, 182, 542, 182);
        betAreas[5] = new PutChipArea(R.id.theme_bac_bet, "player", 1, 92, 186, 92, 1, 182, 186, 182);
        betAreas[6] = new PutChipArea(R.id.theme_bac_bet, "small", 1, 1, 106, 1, 1, 90, 106, 90);
        betAreas[7] = new PutChipArea(R.id.theme_bac_bet, "big", 437, 1, 542, 1, 437, 90, 542, 90);
        betAreas[8] = new PutChipArea(R.id.theme_bac_bet, "pBonus", 1, 1, 106, 1, 1, 90, 106, 90);
        betAreas[9] = new PutChipArea(R.id.theme_bac_bet, "bBonus", 437, 1, 542, 1, 437, 90, 542, 90);
        betAreas[10] = new PutChipArea(R.id.theme_bac_bet, "anyPair", 1, 1, 106, 1, 1, 90, 106, 90);
        betAreas[11] = new PutChipArea(R.id.theme_bac_bet, "perfectPair", 437, 1, 542, 1, 437, 90, 542, 90);

        // Apply the stored water flag, limits and queued pool models now that the areas exist,
        // since the earlier calls found betAreas null and could not touch them.
        setWater(water);
        if (limit != null)
            setAllLimit(limit);
        for (PoolViewEachBetModel model : pendingModels)
            applyPoolModel(model);
        pendingModels.clear();

        // When banker and player report the same x1 the view stays non-interactive; onTouchEvent
        // then calls loadBitmaps again on the next press instead of taking a bet.
        if (betAreas[4].x1 == betAreas[5].x1)
            interactive = false;
        else
            interactive = true;
        sizeReady = true;
    }

    /**
     * Switches the banker area's tag between "banker6" and "banker", so chips and bet lookups on
     * area 4 use the matching key; before loadBitmaps only the flag is stored.
     */
    public void setWater(boolean water) {
        this.water = water;
        if (betAreas != null) {
            if (water)
                betAreas[4].tag = "banker6";
            else
                betAreas[4].tag = "banker";
        }
    }

    @Override
    public void setAllLimit(LimitBean lim) {
        // The limit is stored first so loadBitmaps can apply it if the areas are not built yet;
        // the null check on area 11 stands in for the whole array being filled.
        limit = lim;
        if (betAreas != null && betAreas[11] != null) {
            // Both pair areas share the pair limits, banker and player share the Bp limits, and
            // the two bonus areas share the bonus limits.
            betAreas[1].setLimits(lim.getPairMin(), lim.getPairMax());
            betAreas[2].setLimits(lim.getSuper6Min(), lim.getSuper6Max());
            betAreas[3].setLimits(lim.getPairMin(), lim.getPairMax());
            betAreas[5].setLimits(lim.getBpMin(), lim.getBpMax());
            betAreas[0].setLimits(lim.getTieMin(), lim.getTieMax());
            betAreas[4].setLimits(lim.getBpMin(), lim.getBpMax());
            betAreas[6].setLimits(lim.getSmallMin(), lim.getSmallMax());
            betAreas[7].setLimits(lim.getBigMin(), lim.getBigMax());
            betAreas[8].setLimits(lim.getBpBonusMin(), lim.getBpBonusMax());
            betAreas[9].setLimits(lim.getBpBonusMin(), lim.getBpBonusMax());
            betAreas[10].setLimits(lim.getAnyPairMin(), lim.getAnyPairMax());
            betAreas[11].setLimits(lim.getPerfectPairMin(), lim.getPerfectPairMax());
        }
    }

    @Override
    protected void onAreaClick(int tapX, int tapY) {
        // The table model is looked up by the value of AppState.getMaxBet(); with no matching
        // table, or no play method, the tap is ignored and the hit flag is left as it was.
        TableViewModel table = AppState.getTableModels().get(AppState.getMaxBet());
        if (table == null) return;
        if (playMethod == null) return;
        if (playMethod == PlayMethod.Classic) {
            // Small and big are disabled when that value is strictly between 60000 and 70000, or
            // the table's play id is above 20; for example 65000 disables them, while 60000 or
            // 70000 does not.
            if ((AppState.getMaxBet() > 60000 && AppState.getMaxBet() < 70000) || table.getPlayId() > 20) {
                betAreas[6].setEnabled(false);
                betAreas[7].setEnabled(false);
            } else {
                betAreas[6].setEnabled(true);
                betAreas[7].setEnabled(true);
                betAreas[6].setClickable(true);
                betAreas[7].setClickable(true);
            }
            // In Classic the bonus and pair side areas share the small/big boxes, so they must be
            // made unclickable or a tap could land on them.
            betAreas[8].setClickable(false);
            betAreas[9].setClickable(false);
            betAreas[10].setClickable(false);
            betAreas[11].setClickable(false);
        } else if (playMethod == PlayMethod.Dragon) {
            betAreas[8].setClickable(true);
            betAreas[9].setClickable(true);
            betAreas[10].setClickable(false);
            betAreas[11].setClickable(false);
            betAreas[6].setClickable(false);
            betAreas[7].setClickable(false);
        } else if (playMethod == PlayMethod.Pair) {
            betAreas[6].setClickable(false);
            betAreas[7].setClickable(false);
            betAreas[8].setClickable(false);
            betAreas[9].setClickable(false);
            betAreas[10].setClickable(true);
            betAreas[11].setClickable(true);
        }

        // pending is set whenever a bet area was hit, whether or not the bet was placed
        boolean hit = false;
        // Areas are checked in index order and the loop stops at the first match, so of the
        // overlapping side areas only the one that is both enabled and clickable can take the tap.
        for (int i = 0; i < betAreas.length; i++) {
            if (betAreas[i].isEnabled() && betAreas[i].isClickable() && betAreas[i].isInside(tapX, tapY)) {
                hit = true;
                // The chip uses the currently chosen chip value chipNum.
                ChipData betChip = new ChipData(betAreas[i], chipNum);

                boolean placed = control.placeChip(betChip);

                // When the chip is placed the area is marked not selected, since !placed is false
                // in that branch.
                if (placed) {
                    betAreas[i].setSelected(!placed);
                }

                break;
            }
        }
        // onTouchEvent reads this flag to decide whether to redraw and play the chip sound.
        control.setHasResult(hit);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Labels are drawn after the base drawing so they sit on top of the chips and table.
        drawPoolLabels();
    }

    /**
     * Centres a ring icon plus text on the middle of x1..x2 and ends them 4 pixels above y. With
     * iconSize 13, iconGap 5, text width 40 and centre 100, the label is 58 wide from 71: the ring
     * spans 71 to 84 and the centred text is drawn at 109, spanning 89 to 129, so the text ends
     * where the label does.
     */
    private void drawLabel(String labelText, int x1, int x2, int y) {
        float textWidth = textPaint.measureText(labelText);
        int labelWidth = (int) (iconGap + textWidth + iconSize);
        int centerX = (x1 + x2) / 2;
        int initX = centerX - (labelWidth / 2);
        Rect rect = new Rect(initX, y - iconSize - 4,
                iconSize + initX, y - 4);
        canvas.drawBitmap(ringBitmap, ringSrc, rect, textPaint);
        canvas.drawText(labelText,
                centerX + (labelWidth / 2) - (textWidth / 2),
                y - 5, textPaint);
    }

    /**
     * Every label uses the bottom edge of its area (x3, x4, y3). Text size follows the chip
     * height; a chip height of 50 gives 19.
     */
    protected void drawPoolLabels() {
// Banker
        textPaint.setTextSize(chipHeight * 2 / 5.0f - 1);
        drawLabel(PoolViewModel.getPoolStr(poolModel.getBanker()) + "/" + poolModel.getBankerNum(), betAreas[4].x3, betAreas[4].x4, betAreas[4].y3);
// Player
        drawLabel(PoolViewModel.getPoolStr(poolModel.getPlayer()) + "/" + poolModel.getPlayerNum(), betAreas[5].x3, betAreas[5].x4, betAreas[5].y3);
// Tie
        drawLabel(PoolViewModel.getPoolStr(poolModel.getTie()) + "/" + poolModel.getTieNum(), betAreas[0].x3, betAreas[0].x4, betAreas[0].y3);
// P-Pair
        drawLabel(PoolViewModel.getPoolStr(poolModel.getpPair()) + "/" + poolModel.getpPairNum(), betAreas[1].x3, betAreas[1].x4, betAreas[1].y3);
// B-Pair
        drawLabel(PoolViewModel.getPoolStr(poolModel.getbPair()) + "/" + poolModel.getbPairNum(), betAreas[3].x3, betAreas[3].x4, betAreas[3].y3);
// Super6
        drawLabel(PoolViewModel.getPoolStr(poolModel.getSuper6()) + "/" + poolModel.getSuper6Num(), betAreas[2].x3, betAreas[2].x4, betAreas[2].y3);
// Small/Big
        TableViewModel table = AppState.getTableModels().get(AppState.getMaxBet());
        // Only the side areas of the current play method get labels; with a null play method none
        // of them are drawn.
        if (playMethod != null) {
            if (playMethod == PlayMethod.Classic) {
                // Small and big are labelled only for a known table with play id 20 or less; this
                // check does not look at the max bet range that onAreaClick uses.
                if (table != null && table.getPlayId() <= 20) {
                        drawLabel(PoolViewModel.getPoolStr(poolModel.getSmall()) + "/" + poolModel.getSmallNum(), betAreas[6].x3, betAreas[6].x4, betAreas[6].y3);
                        drawLabel(PoolViewModel.getPoolStr(poolModel.getBig()) + "/" + poolModel.getBigNum(), betAreas[7].x3, betAreas[7].x4, betAreas[7].y3);
                }

            } else if (playMethod == PlayMethod.Dragon) {
                    drawLabel(PoolViewModel.getPoolStr(poolModel.getpBonus()) + "/" + poolModel.getpBonusNum(), betAreas[8].x3, betAreas[8].x4, betAreas[8].y3);
                    drawLabel(PoolViewModel.getPoolStr(poolModel.getbBonus()) + "/" + poolModel.getbBonusNum(), betAreas[9].x3, betAreas[9].x4, betAreas[9].y3);
            } else if (playMethod == PlayMethod.Pair) {
                    drawLabel(PoolViewModel.getPoolStr(poolModel.getAnyPair()) + "/" + poolModel.getAnyPairNum(), betAreas[10].x3, betAreas[10].x4, betAreas[10].y3);
                    drawLabel(PoolViewModel.getPoolStr(poolModel.getPerfectPair()) + "/" + poolModel.getPerfectPairNum(), betAreas[11].x3, betAreas[11].x4, betAreas[11].y3);
            }
        }
    }

    /**
     * Replaces the label data and asks for a redraw; no chips are changed.
     */
    protected void setPool(PoolViewModel val) {
        this.poolModel = val;
        this.invalidate();
    }

    @Override
    public void applyBetInfo(BetInfo betInfo) {
        // Rebuilds the committed bets from a saved record, so the total restarts from zero and
        // grows with each commit.
        totalBet = 0;
        // Banker bets may be stored under either banker key; both are read so the amount is found
        // whichever tag area 4 had. With 100 under "banker6" and 50 under "banker" one chip of 150
        // is committed.
        Integer num = betInfo.getBetNum("banker6");
        Integer num2 = betInfo.getBetNum("banker");
        if (num != null || num2 != null) {
            if (num != null && num2 != null) {
                ChipData betChip = new ChipData(betAreas[4], num + num2);
                control.commitChip(betChip);
                totalBet += num + num2;

            } else {
                if (num != null) {
                    ChipData betChip = new ChipData(betAreas[4], num);
                    control.commitChip(betChip);
                    totalBet += num;
                } else {
                    ChipData betChip = new ChipData(betAreas[4], num2);
                    control.commitChip(betChip);
                    totalBet += num2;
                }
            }
        }
        for (int i = 0; i < betAreas.length; i++) {
            // Area 4 was handled above and is skipped so its bet is not committed twice.
            if (i != 4) {
                // Other areas are looked up by the area itself rather than a fixed key.
                Integer num3 = betInfo.getBetNum(betAreas[i]);
                Logger.e("initBetBet", " num = " + num3 + "  tag = " + betAreas[i].tag);
                if (num3 != null) {
                    ChipData betChip = new ChipData(betAreas[i], num3);
                    control.commitChip(betChip);
                    totalBet += num3;
                }
            }
        }

    }

    /**
     * Routes each non-null map in the model to the method for its area; a null model is ignored.
     * Each call adds chips and totals, so applying the same model twice doubles them.
     */
    private void applyPoolModel(PoolViewEachBetModel model) {
        if (model == null) return;
        if (model.getBanker() != null)
            sumBanker(model.getBanker());
        if (model.getPlayer() != null)
            sumPlayer(model.getPlayer());
        if (model.getTie() != null)
            sumTie(model.getTie());
        if (model.getpPair() != null)
            sumPlayerPair(model.getpPair());
        if (model.getbPair() != null)
            sumBankerPair(model.getbPair());
        if (model.getSmall() != null)
            sumSmall(model.getSmall());
        if (model.getBig() != null)
            sumBig(model.getBig());
        if (model.getSuper6() != null)
            sumSuper6Again(model.getSuper6());
        if (model.getAnyPair() != null)
            sumAnyPair(model.getAnyPair());
        if (model.getPerfectPair() != null)
            sumPerfectPair(model.getPerfectPair());
        if (model.getpBonus() != null)
            sumPBonus(model.getpBonus());
        if (model.getbBonus() != null)
            sumBBonus(model.getbBonus());
    }

    private void sumBanker(Map<String, Integer> map) {
        // Keys are chip values as decimal strings and values are chip counts; a key that is not a
        // number throws NumberFormatException.
        for (String key : map.keySet()) {
            // Arrays.binarySearch needs chipValues sorted ascending; keys that are not a known
            // chip value give a negative result and are skipped.
            int res = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (res >= 0) {
                // Banker only places chips and, unlike the other areas, keeps no running total.
                placeChips(betAreas[4], map.get(key), Integer.parseInt(key));
            }
        }
    }

    /**
     * Data binding adapter for the per-chip pool attribute; a null value is only logged and leaves
     * the view unchanged.
     */
    @BindingAdapter("poolEachBetData")
    public static void bindEachBetModel(ThemeBaccaratBetView view, PoolViewEachBetModel val) {
        if (val != null)
            view.setPool(val);
        else Logger.i("poolData", "poolData = null");
    }

    protected void setPool(PoolViewEachBetModel val) {
        this.eachBetModel = val;
        this.invalidate();
        // Before loadBitmaps the areas do not exist, so the model is queued and applied there.
        if (betAreas == null) {
            pendingModels.add(val);
        } else {
            // The new model is applied before any still-queued ones, so queued chips are added
            // after it.
            applyPoolModel(val);

            if (!pendingModels.isEmpty()) {
                for (PoolViewEachBetModel model : pendingModels) {
                    applyPoolModel(model);
                }
                pendingModels.clear();
            }
        }
    }

    /**
     * Data binding adapter for the label pool attribute; a null value is only logged.
     */
    @BindingAdapter("poolData")
    public static void bindPoolModel(ThemeBaccaratBetView view, PoolViewModel val) {
        if (val != null)
            view.setPool(val);
        else Logger.i("poolData", "poolData = null");
    }

    /**
     * Adds one chip per counted unit, so a count of 3 adds three chips of chipValue; a count of
     * zero or less adds none.
     */
    private void placeChips(PutChipArea betArea, int amount, int chipValue) {
        for (int i = 0; i < amount; i++) {
            ChipData betChip2 = new ChipData(betArea, chipValue);
            control.addChip(betChip2);
        }
    }

    private Integer sumTie(Map<String, Integer> map) {

        for (String key : map.keySet()) {
            int res = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            // Matches the key against the known chip values, the same test as res >= 0.
            if (res > 0 || res == 0) {
                // A null count would throw NullPointerException when unboxed in the next line.
                Integer tengValue = map.get(key);
                // Adds value times count; with {"100":3,"500":1} the tie total grows by 800 and
                // four chips are placed.
                tieTotal += Integer.parseInt(key) * tengValue;
                placeChips(betAreas[0], tengValue, Integer.parseInt(key));

            }
        }


        return tieTotal;
    }

    private Integer sumPlayerPair(Map<String, Integer> map) {
        for (String key : map.keySet()) {
            int res = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (res > 0 || res == 0) {
                Integer tengValue = map.get(key);
                // Same sum and placement as tie, for the player pair area.
                playerPairTotal += Integer.parseInt(key) * tengValue;
                placeChips(betAreas[1], tengValue, Integer.parseInt(key));

            }
        }
        return playerPairTotal;
    }

    private Integer sumBankerPair(Map<String, Integer> map) {
        for (String key : map.keySet()) {
            int res = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (res > 0 || res == 0) {
                Integer tengValue = map.get(key);
                // Same sum and placement as tie, for the banker pair area.
                bankerPairTotal += Integer.parseInt(key) * tengValue;
                placeChips(betAreas[3], tengValue, Integer.parseInt(key));

            }
        }
        return bankerPairTotal;
    }

    private Integer sumPlayer(Map<String, Integer> map) {
        for (String key : map.keySet()) {
            int res = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (res > 0 || res == 0) {
                Integer tengValue = map.get(key);
                // Same sum and placement as tie, for the player area.
                playerTotal += Integer.parseInt(key) * tengValue;
                placeChips(betAreas[5], tengValue, Integer.parseInt(key));

            }
        }
        return playerTotal;
    }

    private Integer sumSmall(Map<String, Integer> map) {
        for (String key : map.keySet()) {
            int res = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (res > 0 || res == 0) {
                Integer tengValue = map.get(key);
                // Same sum and placement as tie, for the small area.
                smallTotal += Integer.parseInt(key) * tengValue;
                placeChips(betAreas[6], tengValue, Integer.parseInt(key));

            }
        }
        return smallTotal;
    }

    private Integer sumBig(Map<String, Integer> map) {
        for (String key : map.keySet()) {
            int res = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (res > 0 || res == 0) {
                Integer tengValue = map.get(key);
                // Same sum and placement as tie, for the big area.
                bigTotal += Integer.parseInt(key) * tengValue;
                placeChips(betAreas[7], tengValue, Integer.parseInt(key));

            }
        }
        return bigTotal;
    }

    private Integer sumSuper6Again(Map<String, Integer> map) {
        for (String key : map.keySet()) {
            int res = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (res > 0 || res == 0) {
                Integer tengValue = map.get(key);
                // Same sum and placement as tie, for the super6 area.
                super6AltTotal += Integer.parseInt(key) * tengValue;
                placeChips(betAreas[2], tengValue, Integer.parseInt(key));

            }
        }
        return super6AltTotal;
    }

    private Integer sumPBonus(Map<String, Integer> map) {
        for (String key : map.keySet()) {
            int res = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (res > 0 || res == 0) {
                Integer tengValue = map.get(key);
                // Same sum and placement as tie, for the player bonus area.
                pBonusTotal += Integer.parseInt(key) * tengValue;
                placeChips(betAreas[8], tengValue, Integer.parseInt(key));

            }
        }
        return pBonusTotal;
    }

    private Integer sumBBonus(Map<String, Integer> map) {
        for (String key : map.keySet()) {
            int res = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (res > 0 || res == 0) {
                Integer tengValue = map.get(key);
                // Same sum and placement as tie, for the banker bonus area.
                bBonusTotal += Integer.parseInt(key) * tengValue;
                placeChips(betAreas[9], tengValue, Integer.parseInt(key));

            }
        }
        return bBonusTotal;
    }

    private Integer sumAnyPair(Map<String, Integer> map) {
        for (String key : map.keySet()) {
            int res = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (res > 0 || res == 0) {
                Integer tengValue = map.get(key);
                // Same sum and placement as tie, for the any pair area.
                anyPairTotal += Integer.parseInt(key) * tengValue;
                placeChips(betAreas[10], tengValue, Integer.parseInt(key));

            }
        }
        return anyPairTotal;
    }

    private Integer sumPerfectPair(Map<String, Integer> map) {
        for (String key : map.keySet()) {
            int res = Arrays.binarySearch(chipValues, Integer.parseInt(key));
            if (res > 0 || res == 0) {
                Integer tengValue = map.get(key);
                // Same sum and placement as tie, for the perfect pair area.
                perfectPairTotal += Integer.parseInt(key) * tengValue;
                placeChips(betAreas[11], tengValue, Integer.parseInt(key));

            }
        }
        return perfectPairTotal;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without areas the event is still consumed, so the rest of the gesture keeps coming to
        // this view.
        if (betAreas == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press on a non-interactive view retries the area setup if the size is known
                // and returns false, so that gesture is not taken as a bet.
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
                    // Taps go through onAreaClick only when a control exists and is enabled.
                    if (control != null) {
                        if (control.isEnabled()) {
                            onAreaClick((int) event.getX(), (int) event.getY());
                            if (control.hasResult()) {
                                invalidate();
                                // The context must be a BaseActivity or this cast throws
                                // ClassCastException; its started flag is passed to the sound
                                // call.
                                MusicController.playSound(SoundManager.chipFlyingSoundId, getContext(), ((BaseActivity) getContext()).started);
                            }
                        }
                    }
                    onTapAt((int) event.getX(), (int) event.getY());
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // On release or cancel every area index is reported to the listener as no longer
                // hovered.
                for (int i = 0; i < betAreas.length; i++) {
                    if (hoverAction != null)
                        hoverAction.onHover(i, false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }
        // Returning true keeps the view receiving the move and release events of the gesture.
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
     * Zeroes only the running totals; chips already placed on the areas stay.
     */
    public void resetTotals() {
        tieTotal = 0;
        playerPairTotal = 0;
        bankerPairTotal = 0;
        playerTotal = 0;
        bigTotal = 0;
        smallTotal = 0;
        super6AltTotal = 0;
        anyPairTotal = 0;
        perfectPairTotal = 0;
        pBonusTotal = 0;
        bBonusTotal = 0;

    }

    public void setPlayMethod(PlayMethod playMethod) {
        this.playMethod = playMethod;
        // Chips of the previous mode are removed because the side areas overlap; control must
        // already be set.
        this.control.clearAllChips();
    }

    @Override
    protected void drawAllChips() {

        // Areas of the two inactive side sets are skipped, matching the clickable rules in
        // onAreaClick; a null play method draws every area.
        for (PutChipArea betArea : chipStacks) {
            if (playMethod == PlayMethod.Classic) {
                if (betArea.tag.equals("anyPair") || betArea.tag.equals("perfectPair") || betArea.tag.equals("bBonus") || betArea.tag.equals("pBonus")) {
                    continue;
                }
            } else if (playMethod == PlayMethod.Pair) {
                if (betArea.tag.equals("small") || betArea.tag.equals("big") || betArea.tag.equals("bBonus") || betArea.tag.equals("pBonus")) {
                    continue;
                }
            } else if (playMethod == PlayMethod.Dragon) {
                if (betArea.tag.equals("anyPair") || betArea.tag.equals("perfectPair") || betArea.tag.equals("small") || betArea.tag.equals("big")) {
                    continue;
                }
            }

            for (int i = 0; i < betArea.chipStack.size(); i++) {
                // Each chip in the stack is drawn at its own stored position with the bitmap
                // chosen by its index, in stack order so later chips cover earlier ones.
                canvas.drawBitmap(chipBitmaps[betArea.chipStack.get(i).bitIndex],
                        betArea.chipStack.get(i).x, betArea.chipStack.get(i).y,
                        paint);
            }

            // The amount label is drawn only for areas with a non-zero bet.
            if (betArea.getBetAmount() != 0)
                drawChipCount(betArea);

        }

        // Extra images are drawn after all stacks, so they appear above the chips.
        for (ImgsLocal imgLoc : extraImgs) {
            canvas.drawBitmap(chipBitmaps[imgLoc.bitIndex], imgLoc.x, imgLoc.y,
                    paint);
        }
    }
}
