/*
 * Drives the themed baccarat betting panel that has side bets. onCreateView inflates and binds the
 * layout, looks up the views, and in initData connects a BetController and a chip history to the
 * bet view and paints the first background. The background depends only on waterReady. The toggle
 * listener and selectLimit change that value through waterFunction, which repaints through
 * onSendToggled. AppState.tableReady holds the player's water choice across fragments. Side bets
 * go in through placeBjlBet or submitBjlBet, which restore them on the view and commit the
 * controller.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ca.dg.databinding.ThemeIBaccaratBetBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.BacResultShowView;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.bet.ThemeIBaccaratBetView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.TableViewModel;

public class ThemeIBaccaratBetFragment extends BetBaseFragment
        implements CompoundButton.OnCheckedChangeListener {

    private BacResultShowView resultView;

    private ToggleButton waterToggle;

    private ThemeIBaccaratBetView betView;

    private ImageView bigSmallView;

    private ImageView background;
    private ImageView border;

    private boolean bigSmallChecked = false;

    /**
     * When initData paints, this is still false, so the first background is always
     * theme_i_bac_bet_bg2 until a toggle or selectLimit changes it.
     */
    private boolean waterReady = false;

    private int countdown;

    private ThemeIBaccaratBetBinding binding;
    private boolean backgroundChanged = false;
    private Bitmap waterImage;
    private Bitmap noWaterImage;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes before findViews and initData, which both need the bound views.
        rootView = inflater.inflate(R.layout.fragment_theme_i_baccarat_bet, container, false);
        binding = DataBindingUtil.bind(rootView);

        findViews();

        initData();

        return rootView;
    }

    private void initData() {
        playerRecord = new ChipHistory();
        playerArea = new BetController(betView, playerRecord);
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);

        chipsView.setBetView(betView);

        // The binding gets the table model stored under the key that AppState.getMaxBet() returns,
        // along with the visible chips.
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setChips(AppState.getVisibleChips());

        // Paints the initial background and stores the overlay flag, which is false at this point.
        onSendToggled(bigSmallChecked);

        PutChipArea area = playerArea.getLastArea();
        if( area == null) return;

        // The send layout is shown only when the controller already has a last chip area.
        showSendLayout();
        if (area.tag.equals("small") || area.tag.equals("big")
                || area.tag.equals("bBonus") || area.tag.equals("pBonus")) {
        } else if (area.tag.equals("anyPair")) {
        } else if (area.tag.equals("perfectPair")) {
        }
    }

    private void findViews() {
        chipsView = (CustomChipsView) rootView.findViewById(R.id.custom_chipview);
        resultView = (BacResultShowView) rootView.findViewById(R.id.result_container);
        bigSmallView = (ImageView) rootView.findViewById(R.id.bet_big_small_iv);
        border = (ImageView) rootView.findViewById(R.id.border_bg);
        background = (ImageView) rootView.findViewById(R.id.bet_bg);
        sendLayout = (RelativeLayout) rootView.findViewById(R.id.bet_send);
        betView = (ThemeIBaccaratBetView) rootView.findViewById(R.id.theme_bac_bet);
        cancelButton = (ImageButton) rootView.findViewById(R.id.bet_cancel);
        rebetButton = (ImageButton) rootView.findViewById(R.id.bet_rebet);
        commitButton = (ImageButton) rootView.findViewById(R.id.bet_commit);
    }

    /**
     * setChecked runs before the listener is attached, so it does not call onCheckedChanged.
     * waterReady is updated without a repaint.
     */
    public void setWaterToggle(ToggleButton waterToggle) {
        this.waterToggle = waterToggle;
        waterReady = AppState.tableReady;
        waterToggle.setChecked(waterReady);

        waterToggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the player's choice is written to the shared flag.
        AppState.tableReady = isChecked;
        // Sets waterReady, passes the value to the bet view and repaints.
        waterFunction(isChecked);
    }

    /**
     * waterReady must be set before onSendToggled, which picks the
     * background from it.
     */
    private void waterFunction(boolean isWater){
        waterReady = isWater;
        betView.setWater(isWater);
        onSendToggled(bigSmallChecked);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Limits are passed on only when limitBean is non-null after the base class has run.
     */
    @Override
    public void selectLimit(int gameType) {
        super.selectLimit(gameType);
        if (limitBean != null) {
            betView.setAllLimit(limitBean);
        }
        // Values from 60001 to 69999 hide the toggle and force water off, leaving
        // AppState.tableReady as stored. Values outside that range show the toggle and restore it.
        countdown = gameType;
        if (countdown <= 60000 || countdown >= 70000) {
            // Only the visibility changes here; the toggle's checked state is not synced with
            // AppState.tableReady in this branch.
            if (waterToggle != null)
                waterToggle.setVisibility(View.VISIBLE);
            waterFunction(AppState.tableReady);
        } else {
            if (waterToggle != null)
                waterToggle.setVisibility(View.INVISIBLE);
            // The bet view shows no water and the background becomes theme_i_bac_bet_bg2.
            waterFunction(false);
        }
    }

    @Override
    public void onBetInfoChanged(BetInfo betInfo) {
        // Applies the server's bet info, then commits the controller's pending chips and marks the
        // result view as having a bet.
        betView.applyBetInfo(betInfo);
        playerArea.commit();
        playerArea.removeOnce();
        resultView.setIsBet(true);
    }

    @Override
    public void toggleChips() {
        Logger.i("baccaratHide", "BaccaratBetFragment hide() width = " + chipsView.getWidth() + "   height = " + chipsView.getHeight());
        if (chipsView.getVisibility() == View.VISIBLE) {
            chipsView.setVisibility(View.INVISIBLE);
        } else {
            chipsView.setVisibility(View.VISIBLE);
        }
    }

    @Deprecated
    @Override
    public void onStateChanged(boolean isWater) {
        // isWater is passed on as isSend, so only the stored overlay flag changes, not waterReady.
        backgroundChanged = true;
        onSendToggled(isWater);
    }

    /**
     * One background exists for each water state. isSend is only stored, and there is no overlay
     * to draw here.
     */
    @Override
    public void onSendToggled(boolean isSend) {
        if (waterReady){
            background.setBackgroundResource(R.drawable.theme_i_bac_bet_bg1);
        }else {
            background.setBackgroundResource(R.drawable.theme_i_bac_bet_bg2);
        }

        setBigSmallChecked(isSend);
    }

    /**
     * Only stores the flag; no view is updated.
     */
    public void setBigSmallChecked(boolean isSend) {
        bigSmallChecked = isSend;
    }

    @Override
    public void onCountdown(int countdown) {
        // Makes the border visible and ignores the countdown value.
        border.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table data) {
        resultView.showResult(data.getResult());
    }

    @Override
    public void resetBetTotals() {
        // Clears the base state, the result view's bet flag and the bet view's totals.
        super.resetBetTotals();
        resultView.setIsBet(false);
        betView.resetTotals();
    }

    @Override
    public void undoBet() {
        super.undoBet();
        resultView.setIsBet(true);
    }

    /***********************
    * Betting side Method
    ***********************/
    public void placeBjlBet(double value, int BtnNumber) {
        // BtnNumber 1 sets the banker-side field and 2 sets the player-side field; any other
        // number submits an empty BetInfoBjl. The cast truncates, so a value of 25.9 becomes 25.
        BetInfoBjl outSink = new BetInfoBjl();
        if (BtnNumber == 1){
            outSink.setbBX((int) value);
        }else if (BtnNumber == 2){
            outSink.setpBX((int) value);
        }

        submitBjlBet(outSink);
    }

    public void submitBjlBet(BetInfoBjl betInfo) {
        // Restores the side bets on the view, then saves the chip history before the controller
        // commits.
        betView.restoreSideBets(betInfo);
        playerRecord.saveChips();
        playerArea.commit();
        playerArea.removeOnce();
    }

    @Override
    public int getBetTotal() {
        // Reads the running total kept by the bet view.
        return betView.totalBet;
    }

    @Override
    public void bindHeader(TextView tipText) {
        chipsView.setTipTextView(tipText);
    }

    /**
     * Detaches the listener from the externally owned toggle, unbinds the layout, releases the bet
     * view and recycles any bitmaps that are present.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (waterToggle != null) {
            waterToggle.setOnCheckedChangeListener(null);
        }
        waterToggle = null;
        if (binding != null){
            binding.unbind();
            binding = null;
        }
        background = null;

        if (betView != null) {
            betView.release();
            betView = null;
        }
        resultView = null;
        if (waterImage != null) {
            waterImage.recycle();
            waterImage = null;
        }
        if (noWaterImage != null) {
            noWaterImage.recycle();
            noWaterImage = null;
        }
    }
}
