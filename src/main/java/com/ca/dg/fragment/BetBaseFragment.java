/*
 * Provides the shared bet-panel behaviour for a table with up to two chip areas, playerArea and
 * bankerArea, each a BetController over its own view and ChipHistory that a subclass builds. Every
 * bulk operation (clear, undo, rebet, lock, open) forwards to whichever areas are non-null, so a
 * subclass with one area works unchanged. The BetButtonListener callbacks let the controllers swap
 * button drawables and show or hide sendLayout. selectLimit picks the limit line from AppState and
 * wipes both areas, and the empty hooks such as onBetStart and onCountdown exist for subclasses to
 * override. onDestroy drops every view reference, so methods that dereference areas or buttons
 * without a check must not run after it.
 */
package com.ca.dg.fragment;

import android.support.annotation.CallSuper;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoFactory;
import com.ca.dg.model.LimitBean;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.view.custom.bet.BacBetHoverView;
import com.ca.dg.view.custom.bet.BetButtonListener;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.Map;

/**
 * 下注主界面
 */

public class BetBaseFragment extends MainBaseFragment implements BetButtonListener {
    /**
     * The key handed to BetInfoFactory.createBetInfo whenever a bet is built, in this class and in
     * subclasses.
     */
    public String betTag = "BetBaseFragment";

    /**
     * Each history is paired with the controller of the same side when the subclass creates that
     * controller.
     */
    protected ChipHistory playerRecord, bankerRecord;
    public BetController playerArea, bankerArea;

    public CustomChipsView chipsView;
    protected ImageButton cancelButton, undoButton, commitButton, rebetButton, extraButton;
    protected RelativeLayout sendLayout;
    /**
     * Mirrors of the last value passed to the matching set...Enabled callback; undoEnabled is only
     * recorded when undoButton exists.
     */
    public boolean undoEnabled, rebetEnabled, cancelEnabled, commitEnabled;
    protected BacBetHoverView hoverView;
    /**
     * Defaults to true and is changed only through setHoverEnabled.
     */
    protected boolean hoverEnabled = true;

    /**
     * Written by setSpotsEnabled and read by showSendLayout.
     */
    private boolean sendVisible = false;
    protected LimitBean limitBean;
    /**
     * How many of the game's limit lines this table offers; selectLimit treats a stored line past
     * it like one past the end of the list. Tables that never set it offer every line.
     */
    protected int limitCount = Integer.MAX_VALUE;

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void bindHeader(TextView header) {

    }

    /**
     * Stores the flag that showSendLayout checks. Both areas stay active if either one still
     * reports itself available after finish, and both go inactive only when neither does.
     */
    public void setSpotsEnabled(boolean enabled) {
        sendVisible = enabled;
        // An absent area defaults to available, and finish is called on every present area before
        // any rebet decision is made.
        boolean playerAvailable = true, bankerAvailable = true;
        if (playerArea != null)
            playerAvailable = playerArea.finish(enabled);
        if (bankerArea != null)
            bankerAvailable = bankerArea.finish(enabled);
        // With both areas present, one available area is enough: if player finish returns false
        // and banker returns true, both get setCanRebet(true).
        if (playerArea != null && bankerArea != null) {
            if (playerAvailable || bankerAvailable) {
                if (playerArea != null)
                    playerArea.setCanRebet(true);
                if (bankerArea != null)
                    bankerArea.setCanRebet(true);
            } else {
                playerArea.setCanRebet(false);
                bankerArea.setCanRebet(false);
            }
        } else if (playerArea != null) {
            if (playerAvailable)
                playerArea.setCanRebet(true);
            else
                playerArea.setCanRebet(false);
        } else if (bankerArea != null) {
            if (bankerAvailable)
                bankerArea.setCanRebet(true);
            else
                bankerArea.setCanRebet(false);
        }
    }

    /**
     * Undoes the newest chip batch on each area. Missing areas count as true, so clearing is
     * switched off only when an existing area reports nothing left to undo while removed chips
     * wait. This method only switches it off; nothing here turns it back on.
     */
    public void refreshCancelState() {
        boolean playerClear = true, bankerClear = true;
        if (playerArea != null) {
            playerClear = playerArea.undo();
        }
        if (bankerArea != null) {
            bankerClear = bankerArea.undo();
        }
        // Both flags can only be false when both areas exist, because a missing area leaves its
        // flag true, so playerArea is non-null here; only the player side's redo flag is changed.
        if (!(playerClear || bankerClear)) {
            playerArea.setCanRedo(false);
        }
    }

    /**
     * Same rule as refreshCancelState, but takes back every pending chip rather than the newest
     * batch.
     */
    public void refreshClearState() {
        boolean playerClear = true, bankerClear = true;
        if (playerArea != null) {
            playerClear = playerArea.clearAll();
        }
        if (bankerArea != null) {
            bankerClear = bankerArea.clearAll();
        }
        // Reached only when both areas exist, for the same reason as in refreshCancelState.
        if (!(playerClear || bankerClear)) {
            playerArea.setCanRedo(false);
        }
    }

    public void clearBets() {
        if (playerArea != null)
            playerArea.clearAllChips();
        if (bankerArea != null)
            bankerArea.clearAllChips();
    }

    /**
     * Zeroes each view's running total; only the banker side also drops the stack marks that
     * undoBet sets.
     */
    public void resetBetTotals() {
        if (playerArea != null) {
            playerArea.clearOnce();
            playerArea.view.totalBet = 0;
        }
        if (bankerArea != null) {
            bankerArea.clearOnce();
            bankerArea.view.totalBet = 0;
            for (PutChipArea chip : bankerArea.view.chipStacks) {
                chip.clearMark();
            }
        }
    }

    public void rebet() {
        if (playerArea != null)
            playerArea.redrawChips();
        if (bankerArea != null)
            bankerArea.redrawChips();
    }

    /**
     * Each stack first records its current amount, then the controller removes its newest batch;
     * player goes before banker.
     */
    public void undoBet() {
        if (playerArea != null) {
            for (PutChipArea chip : playerArea.view.chipStacks) {
                chip.markAmount();
            }
            playerArea.removeOnce();
        }
        if (bankerArea != null) {
            for (PutChipArea chip : bankerArea.view.chipStacks) {
                chip.markAmount();
            }
            bankerArea.removeOnce();
        }
    }

    public void lockSpots() {
        if (playerArea != null)
            playerArea.cancelAll();
        if (bankerArea != null)
            bankerArea.cancelAll();
    }

    public void closeSpots() {
        if (playerArea != null)
            playerArea.clearPending();
        if (bankerArea != null)
            bankerArea.clearPending();
    }

    public void openSpots() {
        if (playerArea != null)
            playerArea.resetChips();
        if (bankerArea != null)
            bankerArea.resetChips();
    }

    public void unlockSpots() {
        if (playerArea != null)
            playerArea.clearOnce();
        if (bankerArea != null)
            bankerArea.clearOnce();
    }

    public void onBetInfoChanged(BetInfo change) {

    }

    @CallSuper
    public void selectLimit(int limitIndex) {
        Log.i("我的信息","limitBean11:"+limitBean);
        if (AppState.getMemberInit().getLimitBean(ErrorCode.getGameType(limitIndex)).size() <= AppState.limitLine
                || limitCount <= AppState.limitLine)
            AppState.limitLine = 0;
        limitBean = AppState.getMemberInit().getLimitBean(ErrorCode.getGameType(limitIndex)).get(AppState.limitLine);
        // Runs even when the line is unchanged: placed chips are cleared, rebet is switched off,
        // pending chips are dropped and the send layout is hidden.
        clearBets();
        if (playerArea != null) {
            playerArea.refreshAnimator();
            playerArea.setCanRebet(false);
            playerArea.clearAll();
        }
        if (bankerArea != null) {
            bankerArea.refreshAnimator();
            bankerArea.setCanRebet(false);
            bankerArea.clearAll();
        }
        if (sendLayout != null) {
            sendLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The base version commits only the player area and returns null when that commit yields
     * nothing; BullBetFragment overrides it to merge both areas.
     */
    public BetInfo buildBetInfo() {
        Map<PutChipArea, Integer> bets = playerArea.commit();
        if (bets != null) {
            BetInfo result = BetInfoFactory.createBetInfo(betTag);
            if (result != null)
                result.setBetNum(bets);
            return result;
        }
        return null;
    }

    /**
     * Reads the player controller only, whichever side the named stack belongs to.
     */
    public int getSpotBetNum(String chipStackName) {
        return playerArea.sumSavedOn(chipStackName);
    }

    /**
     * Cancel and commit both drive the same sendLayout, so whichever of the two is called last
     * decides whether it shows.
     */
    @Override
    public void setCancelEnabled(boolean enabled) {
        cancelEnabled = enabled;
        if (enabled) {
            cancelButton.setBackgroundResource(R.drawable.bet_cancel_selector);
            if (sendLayout != null) {
                sendLayout.setVisibility(View.VISIBLE);
            }
        } else {
            cancelButton.setBackgroundResource(R.drawable.bet_cancel_cant);
            if (sendLayout != null) {
                sendLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only ever shows the layout; hiding comes from selectLimit or the disabled branches of
     * setCancelEnabled and setCommitEnabled.
     */
    public void showSendLayout() {
        if (sendVisible)
            sendLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUndoEnabled(boolean enabled) {
        if (undoButton != null) {
            undoEnabled = enabled;
            if (enabled) {
                undoButton.setBackgroundResource(R.drawable.bet_undo_selector);
            } else {
                undoButton.setBackgroundResource(R.drawable.bet_undo_cant);
            }
        }
    }

    @Override
    public void setRebetEnabled(boolean enabled) {
        rebetEnabled = enabled;
        if (enabled) {
            rebetButton.setBackgroundResource(R.drawable.bet_rebet_selector);
        } else {
            rebetButton.setBackgroundResource(R.drawable.bet_rebet_cant);
        }
    }

    @Override
    public void setCommitEnabled(boolean enabled) {
        commitEnabled = enabled;
        // Clickability is toggled along with the drawable, so a disabled commit button ignores
        // taps instead of only looking greyed out.
        if (enabled) {
            commitButton.setBackgroundResource(R.drawable.bet_commit_selector);
            commitButton.setClickable(true);
            if (sendLayout != null) {
                sendLayout.setVisibility(View.VISIBLE);
            }
        } else {
            commitButton.setBackgroundResource(R.drawable.bet_commit_cant);
            commitButton.setClickable(false);
            if (sendLayout != null) {
                sendLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setExtraEnabled(boolean enabled) {
        if (extraButton != null) {
            extraButton.setEnabled(enabled);
        }
    }

    @Override
    public void toggleChips() {
        // Any state other than VISIBLE, GONE included, switches to VISIBLE.
        if (chipsView.getVisibility() == View.VISIBLE) {
            chipsView.setVisibility(View.INVISIBLE);
        } else {
            chipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same total is written to both views, not split between them.
     */
    public void setSpotsBetTotal(int total) {
        if (playerArea != null) {
            playerArea.view.totalBet = total;
        }
        if (bankerArea != null) {
            bankerArea.view.totalBet = total;
        }
    }

    /**
     * The base reports 0; subclasses that own bet views override it.
     */
    public int getBetTotal() {
        return 0;
    }

    public void setHoverEnabled(boolean enabled) {
        hoverEnabled = enabled;
    }

    public void onSendToggled(boolean isSend) {

    }

    @Override
    public void onDestroy() {
        // super runs first, then every reference is cleared; chipsView is released before it is
        // dropped.
        super.onDestroy();
        playerRecord = null;
        bankerRecord = null;
        playerArea = null;
        bankerArea = null;
        if (chipsView != null) {
            chipsView.release();
            chipsView = null;
        }
        cancelButton = null;
        undoButton = null;
        rebetButton = null;
        commitButton = null;
        sendLayout = null;
        extraButton = null;
    }

    public void onBetStart() {

    }

    public void onBetEnd() {

    }

    public void onTableUpdated(PublicBeanProto.Table table) {

    }

    public void onCountdown(int remain) {

    }

    public void onResult(String result) {

    }

    public void onStateChanged(boolean open) {

    }
}
