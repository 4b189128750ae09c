/*
 * Runs the baccarat bet screen: it wires the bet view, a ChipHistory and a BetController, and
 * keeps a water toggle in step with the shared AppState.tableReady flag. The toggle, selectLimit,
 * setPlayMethod and play-method updates from BacViewModel all end in onSendToggled, which picks
 * one of two bet backgrounds from waterOn and stores dealerMode. Bets reach the view either as a
 * BetInfo through onBetInfoChanged or as an amount through placeBetAmount, and both paths then
 * call commit and removeOnce on the controller. onDestroy unbinds the layout and releases the bet
 * view.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.BacViewModel;
import com.ca.dg.databinding.FragmentBxBaccaratBetBinding;
import com.ca.dg.enmus.PlayMethod;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.BacBetHoverView;
import com.ca.dg.view.custom.bet.BacResultShowView;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.NBxBaccaratBetView;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.view.other.ToggleButton;

public class IBaccaratBetFragment extends BetBaseFragment implements ToggleButton.OnCheckedChangeListener 
{
    private BacViewModel viewModel;
    private FragmentBxBaccaratBetBinding binding;

    private BacResultShowView resultView;
    private ImageView betBackground;
    private NBxBaccaratBetView betView;
    private ImageView borderImage;

    /**
     * Stored by setMode and passed back into onSendToggled on each refresh. The background choice
     * itself depends only on waterOn.
     */
    private boolean dealerMode = false;
    /**
     * Selects the background. It is seeded from AppState.tableReady in findViews and changed only
     * through applyWater.
     */
    private boolean waterOn = false;
    private boolean legacyFlag = false;

    /**
     * Holds the last limit value passed to selectLimit.
     */
    private int currentCountdown;

    private Bitmap bgBitmapOne;
    private Bitmap bgBitmapTwo;
    private PlayMethod playMethod;

    private ToggleButton waterToggle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bx_baccarat_bet, container, false);
        binding = DataBindingUtil.bind(rootView);
        // findViews reads the water toggle from binding, and the BetController below needs
        // betView. The order is therefore bind, then findViews, then the controller.
        findViews();
        viewModel = getViewModel(BacViewModel.class);

        playerRecord = new ChipHistory();
        playerArea = new BetController(betView, playerRecord);
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);
        chipsView.setBetView(betView);
        // The table model is looked up with AppState.getMaxBet() as its key.
        binding.setTableViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setVisiableChips(AppState.getVisibleChips());
        observeMethod();
        return rootView;
    }

    private void observeMethod() {
        // Each new play method is pushed to betView and the background is applied again. If the
        // controller has a last chip area, the send layout is shown. Null values are ignored.
        viewModel.playMethod.observe(this, playMethod -> {
            if (playMethod == null) return;
            this.playMethod = playMethod;
            betView.setPlayMethod(playMethod);
            onSendToggled(dealerMode);
            {
                PutChipArea betTag = playerArea.getLastArea();
                // This return leaves only the observer lambda, not observeMethod.
                if (betTag == null) return;
                showSendLayout();
                if (betTag.tag.equals("small") || betTag.tag.equals("big") || betTag.tag.equals("bBonus") || betTag.tag.equals("pBonus") || betTag.tag.equals("anyPair")) {

                } else if (betTag.tag.equals("perfectPair")) {

                }
            }
        });
    }

    private void findViews() {
        chipsView = (CustomChipsView) rootView.findViewById(R.id.custom_chipview);
        resultView = (BacResultShowView) rootView.findViewById(R.id.result_container);
        borderImage = (ImageView) rootView.findViewById(R.id.border_bg);
        waterToggle = binding.waterButton;
        betBackground = (ImageView) rootView.findViewById(R.id.bet_bg);
        sendLayout = (RelativeLayout) rootView.findViewById(R.id.bet_send);
        betView = (NBxBaccaratBetView) rootView.findViewById(R.id.bac_bet);
        cancelButton = (ImageButton) rootView.findViewById(R.id.bet_cancel);
        rebetButton = (ImageButton) rootView.findViewById(R.id.bet_rebet);
        commitButton = (ImageButton) rootView.findViewById(R.id.bet_commit);
        hoverView = (BacBetHoverView) rootView.findViewById(R.id.bac_hover);
        betView.setHoverAction(hoverView.listener);
        waterToggle.setOnCheckedChangeListener(this);
        // The starting state comes from the shared flag, so reopening the screen brings back the
        // player's last choice.
        waterOn = AppState.tableReady;
        waterToggle.setChecked(waterOn);
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Only the player's choice is written to the global, so other readers see the same value.
        AppState.tableReady = isChecked;
        applyWater(isChecked);
    }

    /**
     * Leaves AppState.tableReady untouched. This lets selectLimit force water off and later
     * restore the stored choice.
     */
    private void applyWater(boolean on) {
        waterOn = on;
        betView.setWater(on);
        onSendToggled(dealerMode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void selectLimit(int limit) {
        super.selectLimit(limit);
        // limitBean may be null here; the bet view limits change only when it is set.
        if (limitBean != null) {
            betView.setAllLimit(limitBean);
        }
        currentCountdown = limit;
        // Limits strictly between 60000 and 70000 hide the toggle and force water off. Any other
        // limit shows the toggle again and restores the stored value.
        if (currentCountdown > 60000 && currentCountdown < 70000) {
            binding.waterButton.setVisibility(View.INVISIBLE);
            applyWater(false);
        } else {
            binding.waterButton.setVisibility(View.VISIBLE);
            applyWater(AppState.tableReady);
        }
    }

    @Override
    public void onBetInfoChanged(final BetInfo betInfo) {
        betView.applyBetInfo(betInfo);
        // The view shows the bet first. The controller then commits and runs removeOnce, and the
        // result view is marked as holding a bet.
        playerArea.commit();
        playerArea.removeOnce();
        resultView.setIsBet(true);
    }

    @Override
    public void toggleChips() {
        Logger.i("baccaratHide", "BaccaratBetFragment hide() width = " + chipsView.getWidth() + "   height = " + chipsView.getHeight());
        // Switches between VISIBLE and INVISIBLE, so the chip view keeps its layout space while
        // hidden.
        if (chipsView.getVisibility() == View.VISIBLE) {
            chipsView.setVisibility(View.INVISIBLE);
        } else {
            chipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Deprecated
    public void onStateChanged(boolean isSend) {
        // Records that this older callback was used, then takes the same path as onSendToggled.
        legacyFlag = true;
        onSendToggled(isSend);
    }

    @Override
    public void onSendToggled(boolean dealerMode) {
        // bx_bac_bet_bg1 is used when water is on and bx_bac_bet_bg2 otherwise. The dealerMode
        // argument is only stored.
        if (waterOn) {
            betBackground.setBackgroundResource(R.drawable.bx_bac_bet_bg1);
        } else {
            betBackground.setBackgroundResource(R.drawable.bx_bac_bet_bg2);
        }
        setMode(dealerMode);
    }

    public void setMode(boolean dealerMode) {
        this.dealerMode = dealerMode;
    }

    public void setPlayMethod(PlayMethod method) {
        // Stores the method and refreshes the background with the current dealerMode. It does not
        // pass the method to betView.
        this.playMethod = method;
        onSendToggled(dealerMode);
    }

    @Override
    public void onCountdown(int seconds) {
        borderImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) {
        resultView.showResult(table.getResult());
    }

    @Override
    public void resetBetTotals() {
        // The base reset runs first. Then the result view drops its bet mark and the bet view
        // clears its own totals.
        super.resetBetTotals();
        resultView.setIsBet(false);
        betView.resetTotals();
    }

    @Override
    public void undoBet() {
        super.undoBet();
        // After an undo the result view stays marked as holding a bet.
        resultView.setIsBet(true);
    }

    public void placeBetAmount(double amount, int type) {
        // Type 1 fills bBX, type 2 fills pBX, and any other type sends an empty BetInfoBjl. The
        // amount is cast to int, so 12.9 becomes 12.
        final BetInfoBjl betInfoBjl = new BetInfoBjl();
        if (type == 1) {
            betInfoBjl.setbBX((int) amount);
        } else if (type == 2) {
            betInfoBjl.setpBX((int) amount);
        }
        placeBjlBet(betInfoBjl);

    }

    public void placeBjlBet(BetInfoBjl betInfo) {
        betView.applyBXBets(betInfo);
        // Chips are saved to playerRecord before commit and removeOnce run on the controller.
        playerRecord.saveChips();
        playerArea.commit();
        playerArea.removeOnce();
    }

    @Override
    public void bindHeader(TextView textView) {
        chipsView.setTipTextView(textView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each reference is released only if it is set and is then cleared, so the fragment no
        // longer holds the views or bitmaps.
        if(binding!=null){
            binding.unbind();
            binding = null;
        }
        betBackground = null;
        if(betView!=null){
            betView.release();
            betView = null;
        }
        resultView = null;
        if (bgBitmapOne != null) {
            bgBitmapOne.recycle();
            bgBitmapOne = null;
        }
        if (bgBitmapTwo != null) {
            bgBitmapTwo.recycle();
            bgBitmapTwo = null;
        }

    }

    @Override
    public int getBetTotal() {
        // Reads the running total kept by betView.
        return betView.totalBet;
    }
}
