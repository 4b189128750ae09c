/*
 * Runs the live baccarat betting panel: it builds a BetController over the bet view with a chip
 * history and a split animator, binds the table model and the visible chips, and manages a water
 * toggle. The toggle state is shared through AppState.tableReady. User changes write it, while
 * selectLimit forces water off for tables 60000 to 70000 without overwriting it and restores it on
 * other tables. Bet info and table results from the base class callbacks are applied only while
 * hoverEnabled is set.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.FragmentLiveBaccaratBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.BaccaratLiveBetView;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.LiveBacResultShowView;
import com.ca.dg.view.custom.bet.SplitBetAnimator;
import com.ca.dg.viewModel.TableViewModel;

public class LiveBaccaratBetFragment extends BetBaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holds the last table id passed to selectLimit.
     */
    private int tableState;
    private ImageView anchorIcon;
    private BaccaratLiveBetView betView;
    private FragmentLiveBaccaratBetBinding binding;
    private boolean isHovering = false;
    private boolean waterEnabled = false;
    private ToggleButton waterToggle;
    private Bitmap cachedBitmap;
    private Bitmap cachedBitmapAlt;
    private LiveBacResultShowView resultView;
    private ImageView roadImage;
    private ImageView bgImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_livebaccarat_bet, container, false);
        binding = DataBindingUtil.bind(rootView);

        // bindViews must run first, because it assigns betView and sendLayout, which the
        // controller below needs.
        bindViews();
        playerRecord = new ChipHistory();
        playerArea = new BetController(betView, playerRecord);
        playerArea.setAnimator(new SplitBetAnimator(betView));
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);
        chipsView.setBetView(betView);
        // This is the table chosen in the lobby; selectLimit later rebinds the model for the table
        // it receives.
        binding.setTableModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setChips(AppState.getVisibleChips());

        return rootView;
    }


    private void bindViews() {
        chipsView = binding.chipsView;
        resultView = binding.resultContainer;
        roadImage = binding.bigSmallBg;
        waterToggle = binding.waterButton;
        bgImage = binding.borderBg;
        anchorIcon = binding.betBg;
        sendLayout = binding.betSend;
        betView = binding.liveBetView;
        cancelButton = binding.betCancel;
        rebetButton = binding.betRebet;
        commitButton = binding.betCommit;
        hoverView = binding.bacHover;
        betView.setHoverAction(hoverView.listener);
        waterToggle.setOnCheckedChangeListener(this);
        // A CompoundButton fires its listener only when the checked state actually changes, so
        // applyWaterMode is called explicitly to cover the case where the stored value is false
        // and the toggle is already unchecked.
        waterEnabled = AppState.tableReady;
        if (waterEnabled) {
            waterToggle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            waterToggle.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
        waterToggle.setChecked(waterEnabled);
        applyWaterMode(waterEnabled);
        binding.tvTogether.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label flips the toggle, so the change goes through onCheckedChanged
                // and is stored like a direct tap.
                waterToggle.setChecked(!waterEnabled);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Left gravity shows on and right gravity shows off, matching the way bindViews sets up
        // the toggle.
        if (isChecked) {
            buttonView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            buttonView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
        // Only the player's choice is written to the shared flag, which later instances and
        // selectLimit() read.
        AppState.tableReady = isChecked;
        applyWaterMode(isChecked);
    }

    private void applyWaterMode(boolean enabled) {
        waterEnabled = enabled;
        betView.setWater(enabled);
        // Refreshes the anchor background for the new water state; onSendToggled here ignores its
        // argument.
        onSendToggled(isHovering);
    }

    @Override
    public void onSendToggled(boolean isHovered) {
        // The anchor background depends only on waterEnabled.
        if (waterEnabled) {
            anchorIcon.setBackgroundResource(R.drawable.bet_baccarat_nocomm_anchor);
        } else {
            anchorIcon.setBackgroundResource(R.drawable.bet_baccarat_anchor);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void selectLimit(int tableId) {
        super.selectLimit(tableId);
        // limitBean comes from the base class and may be null, so limits are pushed to the bet
        // view only when present.
        if (limitBean != null) {
            betView.setAllLimit(limitBean);
        }
        tableState = tableId;
        // Tables with ids strictly between 60000 and 70000, e.g. 65001, hide the toggle and force
        // water off. AppState.tableReady keeps the earlier choice, which other tables restore.
        if (tableState > 60000 && tableState < 70000) {
            binding.waterButton.setVisibility(View.INVISIBLE);
            binding.tvTogether.setEnabled(false);
            applyWaterMode(false);
        } else {
            binding.waterButton.setVisibility(View.VISIBLE);
            binding.tvTogether.setEnabled(true);
            applyWaterMode(AppState.tableReady);
        }
        TableViewModel tableViewModel = AppState.getTableModels().get(tableId);
        if (tableViewModel != null) {
            // A state of 1 enables betting and any other state disables it. When no model exists
            // for tableId, the enabled flag is left as it was, but the binding still receives null
            // below.
            if (tableViewModel.getState() == 1) {
                if (playerArea != null) playerArea.setEnabled(true);
            } else {
                if (playerArea != null) playerArea.setEnabled(false);
            }
        }
        binding.setTableModel(tableViewModel);

    }

    @Override
    public void onBetInfoChanged(BetInfo betInfo) {
        Logger.i("InitBetInfo", "initBetNum");
        // When hovering is disabled, nothing is applied. Otherwise the bet view takes the server's
        // bet info, pending chips are committed and then cleared once, and the result view is
        // marked as bet.
        if (!hoverEnabled) return;
        Logger.i("InitBetInfo", "initBetNum2");
        betView.applyBetInfo(betInfo);
        playerArea.commit();
        playerArea.removeOnce();
        resultView.setIsBet(true);
    }

    @Override
    public void toggleChips() {
        // Any state other than VISIBLE, GONE included, makes the chips visible.
        if (chipsView.getVisibility() == View.VISIBLE)
            chipsView.setVisibility(View.INVISIBLE);
        else
            chipsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) {
        if (!hoverEnabled) return;
        resultView.showResult(table.getResult());
    }

    @Override
    public void resetBetTotals() {
        super.resetBetTotals();
        // After the base reset, the result view's alpha and bet flag are cleared and the bet
        // view's chips are removed.
        resultView.resetAlpha();
        resultView.setIsBet(false);
        betView.clearBets();
    }

    @Override
    public void undoBet() {
        super.undoBet();
        // After an undo, the result view stays marked as bet.
        resultView.setIsBet(true);
    }

    @Override
    public void bindHeader(TextView header) {
        chipsView.setTipTextView(header);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        if (anchorIcon != null) {
            anchorIcon = null;
        }

        // betView is released and nulled after unbinding, so getBetTotal can no longer be called
        // after destruction.
        if (betView != null) {
            betView.release();
            betView = null;
        }
        resultView = null;
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        if (cachedBitmapAlt != null) {
            cachedBitmapAlt.recycle();
            cachedBitmapAlt = null;
        }
    }

    @Override
    public int getBetTotal() {
        // Reads the bet view's running total field directly.
        return betView.totalBet;
    }

    @Override
    public void setHoverEnabled(boolean hoverEnabled) {
        super.setHoverEnabled(hoverEnabled);
    }
}
