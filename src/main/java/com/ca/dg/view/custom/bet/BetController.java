/*
 * Keeps the chip bet for one betting round in step between a ChipHistory ledger, a BetBaseView
 * board and an animator. Each accepted amount is split greedily into denomination chips, which are
 * drawn, added to the running total and recorded as one batch so undo can take back a whole
 * placement. commit moves the confirmed chips into the round's submitted list and returns per-area
 * totals from history, while the remove, clear and reset methods move chips between the confirmed,
 * submitted, cancelled and removed lists. Every can* setter also pushes its flag to the
 * BetButtonListener, so setButtonListener must be called before any placement, undo, commit or
 * finish call.
 */
package com.ca.dg.view.custom.bet;

import android.util.Log;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.AppState;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;
import com.ca.http.util.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BetController {
    /**
     * One entry per accepted placement, holding how many denomination chips it produced; undo pops
     * the last entry to know how many chips to take off the end of confirmedChips.
     */
    private ArrayList<Integer> batchSizes;
    public BetBaseView view;
    private boolean canCommit;
    private boolean canUndo;
    private boolean canRedo;

    private BetButtonListener buttonListener;
    private boolean canRebet;

    private RelativeLayout popup;
    /**
     * Chips drawn outside the current bet: those drawn by restoreChip and those moved here by
     * removeOnce.
     */
    private ArrayList<ChipData> cancelledChips;

    /**
     * Chips of the current, not yet submitted bet, in placement order; access through
     * removeChipAt, getLastArea and clearConfirmed is guarded by lock.
     */
    private ArrayList<ChipData> confirmedChips;

    /**
     * Chips submitted this round, filled by commit, cancelAll and commitChip and emptied by the
     * clear and remove methods.
     */
    private ArrayList<ChipData> onceChips;

    private int totalBet;
    /**
     * Set by finish; while false, placeChip refuses every chip with code -3 without asking
     * history.
     */
    private boolean sending = false;
    private boolean hasResult = false;
    /**
     * Counts chips while a single amount is being split; it goes into batchSizes and is reset to
     * zero after each placement.
     */
    private int batchCount = 0;
    private BetAnimator animator;
    /**
     * Must stay in descending order: the split loops take as many of each value as fit before
     * moving on, so 1530 becomes 1000, 500, 25 and 5, four chips.
     */
    private int[] denominations = {1000000, 500000, 100000, 50000, 10000, 5000, 1000, 500, 100, 50, 25, 10, 5, 1};

    private boolean enabled = true;
    private Object lock = new Object();

    private ChipHistory history;

    public ArrayList<ChipData> pendingChips;

    /**
     * Chips taken out of the round by removeOnce; while it is non-empty, rebet stays disabled and
     * undo and clearAll return false.
     */
    private ArrayList<ChipData> removedChips;

    /**
     * Registers itself with the view; buttonListener is still null afterwards, so
     * setButtonListener has to follow before any state change.
     */
    public BetController(BetBaseView view, ChipHistory history) {
        this.view = view;
        this.history = history;
        view.setControl(this);
        this.batchSizes = new ArrayList();
        this.confirmedChips = new ArrayList();
        this.cancelledChips = new ArrayList();
        this.onceChips = new ArrayList();

        this.animator = new RandomBetAnimator(view);
        pendingChips = new ArrayList<>();
        removedChips = new ArrayList<>();
    }

    /**
     * Returns true only when history accepted at least part of the amount; on refusal it shows a
     * message and, for the limit and balance cases, plays a sound, then returns false.
     */
    public boolean placeChip(ChipData info) {
        // The false flag marks an unchecked placement. Negative unplaced values are refusal codes
        // handled in the else branch.
        // Betting closed (finish(false), from setSpotsEnabled): refused as a disabled spot is (-3).
        ChipData chipData = sending ? history.placeChip(info, totalBet, false) : new ChipData(info.area, info.num, -3);
        Log.i("我的信息", "countTotal:" + (chipData != null ? chipData.unplaced : null) + ";;" + chipData);
        if (chipData != null && chipData.unplaced >= 0) {

            // Places the popup above the view: at the view's left edge when centring it on the
            // area would go past zero, centred on the area when it fits, otherwise near the right
            // edge. With a width of 120 the last case sets x to the content's right edge minus
            // 160, because 120 / 3 * 4 is 160 in integer arithmetic.
            if (popup != null) {
                if (chipData.area.centerLocal.x + popup.getWidth() <= view.getX() + view.contentWidth) {
                    if (chipData.area.centerLocal.x - popup.getWidth() / 2 < 0) {
                        popup.setX(view.getX());
                        popup.setY(view.getY() - popup.getHeight());
                    } else {
                        popup.setX(view.getX() + chipData.area.centerLocal.x - popup.getWidth() / 2);
                        popup.setY(view.getY() - popup.getHeight());
                    }
                } else {
                    popup.setX(view.getX() + view.contentWidth - popup.getWidth() / 3 * 4);
                    popup.setY(view.getY() - popup.getHeight());
                }

            }

            view.addBetArea(chipData.area);
            // Greedy split of the accepted amount into chips; each chip adds its value to
            // totalBet, so totalBet rises by exactly chipData.num.
            int remaining = chipData.num;
            for (int i = 0; i < denominations.length; i++) {
                while (remaining / denominations[i] > 0) {
                    addChip(new ChipData(chipData.area, denominations[i]));
                    batchCount++;
                    totalBet += denominations[i];
                    remaining = remaining - denominations[i];
                }
            }
            setHasResult(true);
            // The whole split is recorded as one batch so a single undo removes all of its chips.
            batchSizes.add(batchCount);
            batchCount = 0;

            if (enabled) {
                setCanUndo(true);
                setCanRedo(true);
                setCanCommit(true);
                updateButtons(true);
                // Rebet is offered only when this controller has no removed chips and history
                // still holds removed chips to replay.
                setCanRebet(removedChips.size() <= 0 && !history.isRemovedEmpty());

            }

        } else {
            setHasResult(false);
            // A null result from history is reported as the same bet-limit case as code -2.
            if (chipData == null) {
                ((BaseActivity) view.getContext()).statusHelper.showMessage(AppState.resources.getString(R.string.over_big_limit));
                MusicController.play(R.raw.bet_limit, view.getContext(), ((BaseActivity) view.getContext()).started);
                return false;
            }
            if (chipData.unplaced == -3) {
                ((BaseActivity) view.getContext()).statusHelper.showMessage(AppState.resources.getString(R.string.gamestartedeal));
                return false;
            }
            if (chipData.unplaced == -1) {
                if (UIHelper.isSingle2()) {
                    ((BaseActivity) view.getContext()).statusHelper.showMessage(AppState.resources.getString(R.string.nobalance));
                    MusicController.play(SoundManager.balanceSoundId, view.getContext(), ((BaseActivity) view.getContext()).started);
                }
                return false;
            }
            if (chipData.unplaced == -2) {
                ((BaseActivity) view.getContext()).statusHelper.showMessage(AppState.resources.getString(R.string.over_big_limit));
                MusicController.play(R.raw.bet_limit, view.getContext(), ((BaseActivity) view.getContext()).started);
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Same flow as placeChip, but asks history for a checked placement and ignores the sending
     * flag, and it also disables commit on refusal; redrawChips uses it to replay earlier bets.
     */
    public boolean placeChipChecked(ChipData info) {
        ChipData chipData = history.placeChip(info, totalBet, true);
        Log.i("我的信息", "countTotal:" + (chipData != null ? chipData.unplaced : null) + ";;" + chipData);
        if (chipData != null && chipData.unplaced >= 0) {

            if (popup != null) {
                if (chipData.area.centerLocal.x + popup.getWidth() <= view.getX() + view.contentWidth) {
                    if (chipData.area.centerLocal.x - popup.getWidth() / 2 < 0) {
                        popup.setX(view.getX());
                        popup.setY(view.getY() - popup.getHeight());

                    } else {
                        popup.setX(view.getX() + chipData.area.centerLocal.x - popup.getWidth() / 2);
                        popup.setY(view.getY() - popup.getHeight());
                    }
                } else {
                    popup.setX(view.getX() + view.contentWidth - popup.getWidth() / 3 * 4);
                    popup.setY(view.getY() - popup.getHeight());
                }

            }

            view.addBetArea(chipData.area);
            int remaining = chipData.num;
            for (int i = 0; i < denominations.length; i++) {
                while (remaining / denominations[i] > 0) {
                    addChip(new ChipData(chipData.area, denominations[i]));
                    batchCount++;
                    totalBet += denominations[i];
                    remaining = remaining - denominations[i];
                }
            }
            setHasResult(true);
            batchSizes.add(batchCount);
            batchCount = 0;

            if (enabled) {
                setCanUndo(true);
                setCanRedo(true);
                setCanCommit(true);
                updateButtons(true);
                setCanRebet(removedChips.size() <= 0 && !history.isRemovedEmpty());

            }

        } else {
            setCanCommit(false);
            setHasResult(false);
            if (chipData == null) {
                ((BaseActivity) view.getContext()).statusHelper.showMessage(AppState.resources.getString(R.string.over_big_limit));
                MusicController.play(R.raw.bet_limit, view.getContext(), ((BaseActivity) view.getContext()).started);
                return false;
            }
            if (chipData.unplaced == -3) {
                ((BaseActivity) view.getContext()).statusHelper.showMessage(AppState.resources.getString(R.string.gamestartedeal));
                return false;
            }
            if (chipData.unplaced == -1) {
                if (UIHelper.isSingle2()) {
                    ((BaseActivity) view.getContext()).statusHelper.showMessage(AppState.resources.getString(R.string.nobalance));
                    MusicController.play(SoundManager.balanceSoundId, view.getContext(), ((BaseActivity) view.getContext()).started);
                }
                return false;
            }
            if (chipData.unplaced == -2) {
                ((BaseActivity) view.getContext()).statusHelper.showMessage(AppState.resources.getString(R.string.over_big_limit));
                MusicController.play(R.raw.bet_limit, view.getContext(), ((BaseActivity) view.getContext()).started);
                return false;
            }
            return false;
        }
        return true;
    }


    /**
     * Draws a stored chip as-is into cancelledChips; no split, no history entry, no change to
     * totalBet or batchSizes. Null is ignored.
     */
    public void restoreChip(ChipData info) {
        if (info != null) {
            view.addBetArea(info.area);
            addChipTo(info, false);
        }
    }

    /**
     * Splits the amount the same greedy way as placement and hands each piece to removeChip,
     * without changing totalBet, batchSizes or history.
     */
    public void removeChipAmount(ChipData info) {
        view.addBetArea(info.area);
        int remaining = info.num;
        for (int i = 0; i < denominations.length; i++) {
            while (remaining / denominations[i] > 0) {
                removeChip(new ChipData(info.area, denominations[i]));
                remaining = remaining - denominations[i];
            }
        }
    }

    /**
     * Records the chip as submitted this round, then loads it into history and draws its
     * denomination chips as confirmed, updating totals and the undo batch like a normal placement.
     */
    public void commitChip(ChipData info) {

        onceChips.add(info);
        // loadChip yields no refusal codes, only null or a chip.
        ChipData chipData = history.loadChip(info);
        if (chipData != null) {
            view.addBetArea(chipData.area);
            int remaining = chipData.num;
            for (int i = 0; i < denominations.length; i++) {
                while (remaining / denominations[i] > 0) {
                    addChipTo(new ChipData(chipData.area, denominations[i]), true);
                    batchCount++;
                    totalBet += denominations[i];
                    remaining = remaining - denominations[i];
                }
            }
            setHasResult(true);
            batchSizes.add(batchCount);
            batchCount = 0;

            if (enabled) {
                setCanUndo(true);
                setCanRedo(true);
                setCanCommit(true);
                updateButtons(true);
                setCanRebet(removedChips.size() <= 0 && !history.isRemovedEmpty());

            }
        }
    }

    //后退
    public boolean undo() {
        // Does nothing when undo is disabled and then returns true.
        if (canUndo) {
            if (batchSizes.size() > 0) {
                int batch = batchSizes.remove(batchSizes.size() - 1);
                // History yields the undone placement, and its full amount comes off totalBet
                // while the batch count says how many drawn chips to pop; for batches [4, 2], one
                // undo removes the last two chips.
                ChipData undone = history.undoChip();
                totalBet -= undone.num;
                while (batch > 0) {
                    ChipData chip = removeChipAt(confirmedChips.size() - 1);
                    if (chip != null) {
                        animator.animateChipOut(chip);
                    }
                    batch--;
                }
            }
            // With no batches left the bet is empty, so undo, cancel and commit are turned off;
            // the result is false only if chips were also removed from the round.
            if (batchSizes.size() == 0) {
                setCanUndo(false);
                setCanRedo(false);
                setCanCommit(false);
                view.showAllChips();
                if (removedChips.size() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean clearAll() {
        return clearAll(true);
    }

    //重下
    public boolean clearAll(boolean flush) {
        if (canRedo) {
            // History is emptied before the drawn chips are animated out and forgotten, so totals
            // and the board agree at zero.
            history.undoAll();
            animator.animateChipsOut(confirmedChips);
            clearConfirmed();
            batchSizes.clear();
            totalBet = 0;
            setCanRedo(false);
            setCanUndo(false);
            setCanCommit(false);
            if (flush) {
                view.showAllChips();
            }
            setCanRebet(removedChips.size() <= 0 && !history.isRemovedEmpty());

            if (removedChips.size() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replays history's undoAll then redoAll and animates out both the confirmed and the submitted
     * chips, leaving the enabled flag and button states as they were.
     */
    public void resetChips() {
        history.undoAll();
        history.redoAll();
        Logger.e("bitch", "datas.size = " + confirmedChips.size() + "   onceCommit.size = " + onceChips.size());
        animator.animateChipsOut(confirmedChips);
        animator.animateChipsOut(onceChips);
        onceChips.clear();
        clearConfirmed();
        batchSizes.clear();
        totalBet = 0;
    }

    /**
     * Returns per-area totals from history and locks the board against further changes, or null
     * when commit is not allowed; confirmed chips become part of the round's submitted list.
     */
    public Map<PutChipArea, Integer> commit() {
        Logger.e("bitch", "commit canCommit = " + canCommit);
        if (canCommit) {
            setCanCommit(false);
            view.showAllChips();
            setCanUndo(false);
            setCanRedo(false);
            setCanRebet(false);
            setEnabled(false);
            onceChips.addAll(confirmedChips);
            clearConfirmed();
            return history.collectChipTotals();
        }
        return null;
    }

    /**
     * Saves history's chips first, then disables every action and drops confirmed and submitted
     * chips; clearOnce at the end calls setEnabled(true), so the controller finishes enabled.
     */
    public void cancelAll() {
        history.saveChips();
        setCanCommit(false);
        view.showAllChips();
        setCanUndo(false);
        setCanRedo(false);
        setCanRebet(false);
        setEnabled(false);
        onceChips.addAll(confirmedChips);
        clearConfirmed();
        clearOnce();
    }

    /**
     * Same as cancelAll without touching history; it also ends enabled through clearOnce.
     */
    public void resetState() {
        setCanCommit(false);
        view.showAllChips();
        setCanUndo(false);
        setCanRedo(false);
        setCanRebet(false);
        setEnabled(false);
        clearConfirmed();
        clearOnce();
    }


    /**
     * History's removed list is cleared only when this controller has none yet, so repeated calls
     * in one round keep adding to it.
     */
    public void removeOnce() {
        if (removedChips.size() == 0) {
            history.clearRemoved();
        }
        // Submitted chips are kept in both lists: cancelledChips for drawing, removedChips to
        // block rebet.
        cancelledChips.addAll(onceChips);
        removedChips.addAll(onceChips);
        history.releasePending();
        onceChips.clear();
        batchSizes.clear();
        totalBet = 0;
        setEnabled(true);
    }

    /**
     * Like resetChips, but also empties the submitted list, the batches and the total, and
     * re-enables betting.
     */
    public void clearPending() {
        history.undoAll();
        history.redoAll();
        animator.animateChipsOut(confirmedChips);
        animator.animateChipsOut(onceChips);
        clearConfirmed();
        onceChips.clear();
        batchSizes.clear();
        totalBet = 0;
        setEnabled(true);
    }

    public void clearOnce() {
        onceChips.clear();
        batchSizes.clear();
        totalBet = 0;
        setEnabled(true);
    }

    /**
     * Re-enabling restores commit, cancel and undo only when history has placed chips and chips
     * are still drawn as confirmed; disabling changes no button.
     */
    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled && !history.isPlacedEmpty() && confirmedChips.size() > 0) {
            setCanCommit(true);
            setCanRedo(true);
            setCanUndo(true);
        }
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    //重新下注方法
    public void redrawChips() {
        // Clears any current bet without flushing the view, then replays each removed chip whose
        // amount is non-zero and whose area is enabled.
        if (canRebet) {
            if (!history.isPlacedEmpty()) {
                clearAll(false);
            }
            boolean flag = false;
            for (ChipData info : history.getRemovedChips()) {
                if (info.num != 0 && info.area.isEnabled()) {
                    info.area.setSelected(false);
                    Log.i("我的信息", "OneceChipData:" + info.toString());
                    // flag holds the result of the last replayed chip only, so if the last one is
                    // refused commit is not re-enabled here even when earlier ones were placed.
                    flag = placeChipChecked(info);  //重新进行下注提交
                }
            }
            if (flag) {
                setCanCommit(true);
                updateButtons(true);
            }

        }
    }


    /**
     * Full reset: animates out every drawn list, empties all lists, totals and history, and clears
     * the view's chips.
     */
    public void clearAllChips() {
        animator.animateChipsOut(confirmedChips);
        animator.animateChipsOut(onceChips);
        animator.animateChipsOut(cancelledChips);
        clearConfirmed();
        onceChips.clear();
        batchSizes.clear();
        totalBet = 0;
        cancelledChips.clear();
        history.clearAll();
        view.clearChips();
        pendingChips.clear();
        removedChips.clear();
        invalidateView();
    }

    public void addChip(ChipData chip) {
        addChipTo(chip, true);
    }

    /**
     * The confirmed flag picks the list: true joins the current bet, false joins cancelledChips.
     */
    public void addChipTo(ChipData chip, boolean confirmed) {
        if (confirmed) confirmedChips.add(chip);
        else cancelledChips.add(chip);
        view.setCurrentBitIndex(chip.num);
        animator.animateChipIn(chip);
        invalidateView();
    }

    /**
     * Leaves the chip lists unchanged; it only marks the area and passes the chip to the
     * animator's onChipPlaced.
     */
    public void removeChip(ChipData chip) {
        view.addBetArea(chip.area);
        animator.onChipPlaced(chip);
        invalidateView();
    }

    /**
     * Moves every stacked chip to the view's top anchor and zeroes its area's count and amount;
     * areas with an empty stack are left untouched since the reset sits inside the chip loop.
     */
    public void animateIn() {
        for (PutChipArea betArea : view.chipStacks) {
            for (int i = 0; i < betArea.chipStack.size(); i++) {
                betArea.count = 0;
                ImgsLocal freeChip = betArea.chipStack.get(i);
                animator.createMoveAnimator(freeChip, view.topAnchor, freeChip).start();
                betArea.setBetAmount(0);
            }
        }
    }

    /**
     * Same as animateIn but towards the bottom anchor.
     */
    public void animateOut() {
        for (PutChipArea betArea : view.chipStacks) {
            for (int i = 0; i < betArea.chipStack.size(); i++) {
                betArea.count = 0;
                ImgsLocal freeChip = betArea.chipStack.get(i);
                animator.createMoveAnimator(freeChip, view.bottomAnchor, freeChip).start();
                betArea.setBetAmount(0);
            }
        }
    }

    public void invalidateView() {
        view.invalidate();
    }


    /**
     * The argument becomes the sending flag that gates placeChip; all actions are turned off, and
     * the result says whether a rebet could be offered, using the same test as setCanRebet.
     */
    public boolean finish(boolean hasResult) {
        this.sending = hasResult;
        setCanRedo(false);
        setCanUndo(false);
        setCanCommit(false);
        view.showAllChips();
        updateButtons(false);
        return hasResult && removedChips.size() <= 0 && !history.isRemovedEmpty();
    }


    public boolean isSending() {
        return sending;
    }

    /**
     * Sums the amounts of history's placed chips whose area tag is areaTag; zero when none match.
     */
    public int sumPlacedOn(String areaTag) {
        int sum = 0;
        for (int i = 0; i < history.getPlacedChips().size(); i++) {
            if (history.getPlacedChips().get(i).area.tag == areaTag) {
                sum += history.getPlacedChips().get(i).num;
            }
        }
        return sum;
    }

    /**
     * Same sum over history's removed chips.
     */
    public int sumRemovedOn(String areaTag) {
        int sum = 0;
        for (int i = 0; i < history.getRemovedChips().size(); i++) {
            if (history.getRemovedChips().get(i).area.tag == areaTag) {
                sum += history.getRemovedChips().get(i).num;
            }
        }
        return sum;
    }

    /**
     * Same sum over history's saved chips.
     */
    public int sumSavedOn(String areaTag) {
        int sum = 0;
        for (int i = 0; i < history.getSavedChips().size(); i++) {
            if (history.getSavedChips().get(i).area.tag == areaTag) {
                sum += history.getSavedChips().get(i).num;
            }
        }
        return sum;
    }

    public void setHasResult(boolean hasResult) {
        this.hasResult = hasResult;
    }

    public boolean hasResult() {
        return hasResult;
    }

    public void setAnimator(BetAnimator animator) {
        this.animator = animator;
    }

    /**
     * Synchronized like setEnabled, which calls it; the listener is told of every change.
     */
    public synchronized void setCanCommit(boolean canCommit) {
        Log.i("我的信息", "setCanCommit:" + canCommit);
        this.canCommit = canCommit;
        buttonListener.setCommitEnabled(canCommit);
    }

    /**
     * Drives the listener's extra controls; unlike the setters, it stores no flag.
     */
    public void updateButtons(boolean canCommit) {
        buttonListener.setExtraEnabled(canCommit);
    }

    public void setCanUndo(boolean canUndo) {
        this.canUndo = canUndo;
        buttonListener.setUndoEnabled(canUndo);
    }

    /**
     * canRedo gates clearAll, and the listener shows it as the cancel control.
     */
    public void setCanRedo(boolean canRedo) {
        this.canRedo = canRedo;
        buttonListener.setCancelEnabled(canRedo);
    }

    public void setCanRebet(boolean canRebet) {
        this.canRebet = canRebet;
        buttonListener.setRebetEnabled(canRebet);
    }

    public void setButtonListener(BetButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public void setSendLayout(RelativeLayout popup) {
        this.popup = popup;
    }

    /**
     * Only clears history's removed chips, which can make rebet unavailable on the next state
     * update.
     */
    public void refreshAnimator() {
        if (history != null) {
            history.clearRemoved();
        }
    }

    private void sendBetInfo(ArrayList<ChipData> chip) {

        Map<String, Map<String, Integer>> map = new HashMap();
        Map<String, Integer> map1;
        Map<String, List<String>> map2 = new HashMap();

        for (int i = 0; i < chip.size(); i++) {
            ChipData chipData = chip.get(i);
            int betAmount = chipData.num;
            String betStr = chipData.area.tag;
            if ("banker6".equals(betStr)) {
                betStr = "banker";
            }
            if (map2.containsKey(betStr)) {
                map2.get(betStr).add(betAmount + "");
            } else {
                List<String> list = new ArrayList<>();
                list.add(betAmount + "");
                map2.put(betStr, list);
            }
        }

        Iterator<String> iterator = map2.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            map1 = countItems(map2.get(key));
            map.put(key, map1);
        }

        String str = JSON.toJSONString(map);

        Logger.i("我的信息", "betinfoString:" + str);

        NetFacade.sendMessage(ProtoMessages.createBetInfo(AppState.getMaxBet(), str));

    }

    private Map<String, Integer> countItems(List<String> list) {
        Set<String> set = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            set.add(list.get(i));
        }
        Map<String, Integer> map = new HashMap<>();

        for (int a = 0; a < list.size(); a++) {
            if (map.containsKey(list.get(a))) {
                int num = map.get(list.get(a));
                map.put(list.get(a), 1 + num);
            } else {
                map.put(list.get(a), 1);
            }
        }
        Map<String, Integer> map2 = new HashMap<>();
        for (Iterator<String> iterator = set.iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            map2.put(key, map.get(key));
        }
        return map2;
    }

    /**
     * Returns null when no chip is in the current bet, otherwise the area of the most recent
     * confirmed chip.
     */
    public PutChipArea getLastArea() {
        synchronized (lock) {
            if (confirmedChips.isEmpty()) return null;
            return confirmedChips.get(confirmedChips.size() - 1).area;
        }
    }

    /**
     * Returns null instead of removing when index is at or past the end of confirmedChips.
     */
    private ChipData removeChipAt(int index) {
        synchronized (lock) {
            if (index < confirmedChips.size()) return confirmedChips.remove(index);
            else return null;
        }
    }

    private void clearConfirmed() {
        synchronized (lock) {
            confirmedChips.clear();
        }
    }
}
