/*
 * Draws a seven-area bet table, places chips on touch, and replays bet data pushed in through data
 * binding as committed chips. loadBitmaps builds the betAreas array, applies any stored limit,
 * drains models that setPool queued while the array was null, and then turns on interaction. A
 * down touch hit-tests the areas in index order, places one chip through control and reports the
 * hit to the hover listener; an up or cancel tells the listener to clear all seven areas. The
 * per-area running totals grow with each applied model until resetTotals clears them.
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
import com.ca.dg.util.MusicController;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class ThreeCardBetView extends BetBaseView {

    protected PoolViewModel poolModel = new PoolViewModel();
    protected PoolViewEachBetModel eachBetModel = new PoolViewEachBetModel();
    /**
     * Holds models that arrive before loadBitmaps has built betAreas; they are applied in arrival
     * order once the areas exist.
     */
    private ArrayList<PoolViewEachBetModel> pendingModels = new ArrayList<>();
    /**
     * Running sums of chip value times chip count for each area. They keep growing across applied
     * models until resetTotals sets them back to zero.
     */
    Integer blackTotal = 0;
    Integer redTotal = 0;
    Integer luckTotal = 0;
    Integer threeKindTotal = 0;
    Integer straightFlushTotal = 0;
    Integer flushTotal = 0;
    Integer straightTotal = 0;
    Integer unusedTotal = 0;
    protected Paint paint14 = new Paint();
    /**
     * Told the area index on each hit and all seven indices on release. It may stay null, and
     * every call to it is guarded.
     */
    private ChipListener hoverAction;

    public ThreeCardBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Light grey, centred text paint for the pool labels; its text size is set on each draw
        // from chipHeight.
        paint14.setColor(Color.rgb(179, 179, 179));
        paint14.setStrokeWidth(3);
        paint14.setAntiAlias(true);
        paint14.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void loadBitmaps() {
        super.loadBitmaps();
        // Index order matters. onAreaClick tests areas from 0 up and stops at the first hit,
        // setAllLimit assigns limits by index, and each add*Bets method writes to a fixed slot: 0
        // black, 1 luck, 2 threeKind, 3 straightFlush, 4 flush, 5 straight, 6 red.
        betAreas = new PutChipArea[7];
        betAreas[0] = new PutChipArea(R.id.three_card_bet, "black", 55, 1, 275, 1, 16, 160, 245, 173);
        betAreas[0].setArea(R.id.three_card_bet, 1, 245, 171);
        betAreas[1] = new PutChipArea(R.id.three_card_bet, "luck", 281, 1, 802, 1, 271, 67, 813, 67);
        betAreas[1].setArea(R.id.three_card_bet, 271, 813, 67);
        betAreas[2] = new PutChipArea(R.id.three_card_bet, "threeKind", 269, 72, 400, 72, 251, 171, 392, 171);
        betAreas[2].setArea(R.id.three_card_bet, 251, 392, 171);
        betAreas[3] = new PutChipArea(R.id.three_card_bet, "straightFlush", 406, 72, 539, 72, 395, 171, 540, 171);
        betAreas[3].setArea(R.id.three_card_bet, 395, 540, 171);
        betAreas[4] = new PutChipArea(R.id.three_card_bet, "flush", 545, 72, 677, 72, 545, 171, 687, 171);
        betAreas[4].setArea(R.id.three_card_bet, 545, 687, 171);
        betAreas[5] = new PutChipArea(R.id.three_card_bet, "straight", 683, 72, 815, 72, 693, 171, 833, 171);
        betAreas[5].setArea(R.id.three_card_bet, 693, 833, 171);
        betAreas[6] = new PutChipArea(R.id.three_card_bet, "red", 809, 1, 1019, 18, 839, 173, 1068, 160);
        betAreas[6].setArea(R.id.three_card_bet, 839, 1084, 171);
        // A limit set before the areas existed was only stored by setAllLimit, so it is applied
        // here.
        if (limit != null)
            setAllLimit(limit);
        // Queued models are replayed now that betAreas is set; clearing the queue afterwards stops
        // them from being committed twice.
        for (PoolViewEachBetModel pendingModel : pendingModels)
            applyBetModel(pendingModel);
        pendingModels.clear();

        // Touches are refused until this point. While this is false, onTouchEvent calls
        // loadBitmaps from a down event instead of placing a chip.
        interactive = true;
    }

    @Override
    public void setAllLimit(LimitBean limitBean) {
        limit = limitBean;
        // Checking the last slot confirms that loadBitmaps has filled the array; otherwise only
        // the limit field is kept for later. Areas 0 and 6 share the same one min and max.
        if (betAreas != null && betAreas[6] != null) {
            betAreas[0].setLimits(limitBean.getOneMin(), limitBean.getOneMax());
            betAreas[1].setLimits(limitBean.getLuckMin(), limitBean.getLuckMax());
            betAreas[2].setLimits(limitBean.getThreeKindMin(), limitBean.getThreeKindMax());
            betAreas[3].setLimits(limitBean.getStraightFlushMin(), limitBean.getStraightFlushMax());
            betAreas[4].setLimits(limitBean.getFlushMin(), limitBean.getFlushMax());
            betAreas[5].setLimits(limitBean.getStraightMin(), limitBean.getStraightMax());
            betAreas[6].setLimits(limitBean.getOneMin(), limitBean.getOneMax());
        }
    }

    @Override
    protected void onAreaClick(int pX, int pY) {
        // Becomes true only when the touch falls inside an area; onTouchEvent reads it back
        // through control.hasResult to decide on the redraw and sound.
        boolean coll = false;
        for (int i = 0; i < betAreas.length; i++) {
            // Areas are tested from 0 up and the loop stops at the first hit, so where areas
            // overlap the lower index wins.
            if (betAreas[i].isInside(pX, pY)) {
                if (hoverAction != null)
                    hoverAction.onHover(i, true);
                ChipData chipData = new ChipData(betAreas[i], chipNum);
                // The area is set to not selected only when control accepts the chip; a rejected
                // chip leaves the selection as it was.
                boolean valid = control.placeChip(chipData);
                if (valid)
                    betAreas[i].setSelected(!valid);
                coll = true;
                break;
            }
        }
        control.setHasResult(coll);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureLayout();
    }

    protected void measureLayout() {
        // Text height is a third of the chip height, for example 30 px for a 90 px chip.
        paint14.setTextSize(chipHeight / 3.0F);
        // Each label reads the pool amount formatted by PoolViewModel.getPoolStr, a slash, then
        // the count, drawn at that area's chip position.
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getBlack()) + "/" + poolModel.getBlackNum(), betAreas[0].chipLocal.x, betAreas[0].chipLocal.y, paint14);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getLuck()) + "/" + poolModel.getLuckNum(), betAreas[1].chipLocal.x, betAreas[1].chipLocal.y, paint14);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getThreeKind()) + "/" + poolModel.getThreeKindNum(), betAreas[2].chipLocal.x, betAreas[2].chipLocal.y, paint14);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getStraightFlush()) + "/" + poolModel.getStraightFlushNum(), betAreas[3].chipLocal.x, betAreas[3].chipLocal.y, paint14);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getFlush()) + "/" + poolModel.getFlushNum(), betAreas[4].chipLocal.x, betAreas[4].chipLocal.y, paint14);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getStraight()) + "/" + poolModel.getStraightNum(), betAreas[5].chipLocal.x, betAreas[5].chipLocal.y, paint14);
        canvas.drawText(PoolViewModel.getPoolStr(poolModel.getRed()) + "/" + poolModel.getRedNum(), betAreas[6].chipLocal.x, betAreas[6].chipLocal.y, paint14);
    }

    @BindingAdapter("poolData")
    public static void setPoolData(ThreeCardBetView view, PoolViewModel poolModel) {
        // A null pool is ignored, so the last pool set keeps being drawn.
        if (poolModel != null)
            view.setPool(poolModel);
    }

    protected void setPool(PoolViewModel poolModel) {
        this.poolModel = poolModel;
        invalidate();
    }

    @BindingAdapter("poolEachBetData")
    public static void setEachBetPoolData(ThreeCardBetView view, PoolViewEachBetModel eachBetModel) {
        // Null data is logged and dropped rather than stored.
        if (eachBetModel != null)
            view.setPool(eachBetModel);
        else
            Logger.i("poolData", "poolData = null");
    }

    /**
     * Stores the model for drawing, then either queues it or commits its chips. Once the areas
     * exist, the new model is applied first, then any queued ones, and then the queue is emptied.
     */
    protected void setPool(PoolViewEachBetModel eachBetModel) {
        this.eachBetModel = eachBetModel;
        invalidate();//1.刷新界面 2.走onDraw
        //betAreas 数组还没有初始化时先缓存数据，避免空指针异常
        if (betAreas == null)
            pendingModels.add(eachBetModel);
        else {
            if (eachBetModel != null) {
                if (betAreas != null) {
                    applyBetModel(eachBetModel);
                    if (!pendingModels.isEmpty()) {
                        for (PoolViewEachBetModel poolViewEachBetModel : pendingModels) {
                            applyBetModel(poolViewEachBetModel);
                        }
                        pendingModels.clear();
                    }
                }
            }
        }
    }

    /**
     * Each non-null map becomes committed chips on its own area, in the order black, luck,
     * threeKind, straightFlush, flush, straight, red.
     */
    private void applyBetModel(PoolViewEachBetModel eachBetModel) {
        if (eachBetModel != null && betAreas != null) {
            if (eachBetModel.getBlack() != null) {
                addBlackBets(eachBetModel.getBlack());
            }
            if (eachBetModel.getLuck() != null) {
                addLuckBets(eachBetModel.getLuck());
            }
            if (eachBetModel.getThreeKind() != null) {
                addThreeKindBets(eachBetModel.getThreeKind());
            }
            if (eachBetModel.getStraightFlush() != null) {
                addStraightFlushBets(eachBetModel.getStraightFlush());
            }
            if (eachBetModel.getFlush() != null) {
                addFlushBets(eachBetModel.getFlush());
            }
            if (eachBetModel.getStraight() != null) {
                addStraightBets(eachBetModel.getStraight());
            }
            if (eachBetModel.getRed() != null) {
                addRedBets(eachBetModel.getRed());
            }
        }
    }

    /**
     * Commits num separate chips of value drawNum to the area; a num of zero or less commits none.
     */
    private void addChips(PutChipArea betArea, int num, int drawNum) {
        for (int i = 0; i < num; i++) {
            ChipData data = new ChipData(betArea, drawNum);
            control.commitChip(data);
        }
    }

    /**
     * Keys are chip values as strings, and values are how many chips of that value. A key "100"
     * mapped to 3 adds 300 to blackTotal and commits three 100 chips, provided 100 is in
     * chipValues; keys not in chipValues are skipped. The other add*Bets methods work the same way
     * on their own area and total.
     */
    private Integer addBlackBets(Map<String, Integer> betMap) {
        for (String game : betMap.keySet()) {
            // Arrays.binarySearch returns a non-negative index only when the value is found, and
            // it is reliable only if chipValues is sorted ascending. A key that is not a number
            // throws NumberFormatException.
            int index = Arrays.binarySearch(chipValues, Integer.parseInt(game));
            if (index > 0 || index == 0) {
                Integer num = betMap.get(game);
                blackTotal += Integer.parseInt(game) * num;
                addChips(betAreas[0], num, Integer.parseInt(game));
            }
        }
        return blackTotal;
    }

    private Integer addLuckBets(Map<String, Integer> betMap) {
        for (String game : betMap.keySet()) {
            int index = Arrays.binarySearch(chipValues, Integer.parseInt(game));
            if (index > 0 || index == 0) {
                Integer num = betMap.get(game);
                luckTotal += Integer.parseInt(game) * num;
                addChips(betAreas[1], num, Integer.parseInt(game));
            }
        }
        return luckTotal;
    }

    private Integer addThreeKindBets(Map<String, Integer> betMap) {
        for (String game : betMap.keySet()) {
            int index = Arrays.binarySearch(chipValues, Integer.parseInt(game));
            if (index > 0 || index == 0) {
                Integer num = betMap.get(game);
                threeKindTotal += Integer.parseInt(game) * num;
                addChips(betAreas[2], num, Integer.parseInt(game));
            }
        }
        return threeKindTotal;
    }

    private Integer addStraightFlushBets(Map<String, Integer> betMap) {
        for (String game : betMap.keySet()) {
            int index = Arrays.binarySearch(chipValues, Integer.parseInt(game));
            if (index > 0 || index == 0) {
                Integer num = betMap.get(game);
                straightFlushTotal += Integer.parseInt(game) * num;
                addChips(betAreas[3], num, Integer.parseInt(game));
            }
        }
        return straightFlushTotal;
    }

    private Integer addFlushBets(Map<String, Integer> betMap) {
        for (String game : betMap.keySet()) {
            int index = Arrays.binarySearch(chipValues, Integer.parseInt(game));
            if (index > 0 || index == 0) {
                Integer num = betMap.get(game);
                flushTotal += Integer.parseInt(game) * num;
                addChips(betAreas[4], num, Integer.parseInt(game));
            }
        }
        return flushTotal;
    }

    private Integer addStraightBets(Map<String, Integer> betMap) {
        for (String game : betMap.keySet()) {
            int index = Arrays.binarySearch(chipValues, Integer.parseInt(game));
            if (index > 0 || index == 0) {
                Integer num = betMap.get(game);
                straightTotal += Integer.parseInt(game) * num;
                addChips(betAreas[5], num, Integer.parseInt(game));
            }
        }
        return straightTotal;
    }

    private Integer addRedBets(Map<String, Integer> betMap) {
        for (String game : betMap.keySet()) {
            int index = Arrays.binarySearch(chipValues, Integer.parseInt(game));
            if (index > 0 || index == 0) {
                Integer num = betMap.get(game);
                redTotal += Integer.parseInt(game) * num;
                addChips(betAreas[6], num, Integer.parseInt(game));
            }
        }
        return redTotal;
    }

    /**
     * Only the totals are cleared; chips already committed through control and any pending models
     * are left as they are.
     */
    public void resetTotals() {
        blackTotal = 0;
        redTotal = 0;
        luckTotal = 0;
        threeKindTotal = 0;
        straightFlushTotal = 0;
        flushTotal = 0;
        straightTotal = 0;
        unusedTotal = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While not interactive, a down touch triggers loadBitmaps once the size is known,
                // and returning false drops the rest of this gesture.
                if (!interactive) {//不允许点击筹碼
                    if (sizeReady)
                        loadBitmaps();
                    return false;
                }
                downX = event.getX();//按下筹碼時X軸位置
                downY = event.getY();//按下筹碼時Y軸位置
                if (downX >= event.getX() - 10 && downX <= event
                        .getX() + 10 && downY >= event.getY() - 10 && downY <= event
                        .getY() + 10) {
                    if (control != null && control.isEnabled()) {
                        onAreaClick((int) event.getX(), (int) event.getY());
                        if (control.hasResult()) {
                            invalidate();//（1）刷新界面 （2）走onDraw（）
                            // getContext() must be a BaseActivity here, or the cast throws
                            // ClassCastException.
                            MusicController.playSound(SoundManager.chipFlyingSoundId, getContext(), ((BaseActivity) getContext()).started);
                        }
                    }
                    // onTapAt runs on every down touch while the view is interactive, even when
                    // control is null or disabled.
                    onTapAt((int) event.getX(), (int) event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Every area gets onHover(i, false), not just the one touched, so any highlight
                // shown on the down touch is cleared. With ThreeCardBetHoverView's hoverCallback
                // this also clears its betPlaced flag.
                for (int i = 0; i < betAreas.length; i++) {
                    if (hoverAction != null)
                        hoverAction.onHover(i, false);
                }
                return true;
        }
        return true;
    }

    public ChipListener getHoverAction() {
        return hoverAction;
    }

    public void setHoverAction(ChipListener hoverAction) {
        this.hoverAction = hoverAction;
    }

    @Override
    protected void drawAllChips() {
        // Each stack's chips are drawn in list order, so later chips cover earlier ones; the
        // amount label is drawn only for areas holding a non-zero bet.
        for (PutChipArea chipArea : chipStacks) {
            for (int i = 0; i < chipArea.chipStack.size(); i++) {
                canvas.drawBitmap(chipBitmaps[chipArea.chipStack.get(i).bitIndex], chipArea.chipStack.get(i).x, chipArea.chipStack
                        .get(i).y, paint);
            }
            if (chipArea.getBetAmount() != 0) {
                drawChipCount(chipArea);
            }
        }
        // Extra images are drawn after all the stacks, so they sit on top of every chip.
        for (ImgsLocal im : extraImgs) {
            canvas.drawBitmap(chipBitmaps[im.bitIndex], im.x, im.y, paint);
        }
    }
}
