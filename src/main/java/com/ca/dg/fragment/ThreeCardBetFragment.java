/*
 * Drives the three-card betting panel. onCreateView inflates and binds the layout, finds the
 * views, and connects a BetController and a chip history to the bet view. A hover view is linked
 * to the bet view. selectLimit stores the game type, and only when ErrorCode.getGameType maps that
 * value to BCHN_THREE_CARD do table updates and resets also drive the hover view. The result view
 * shows each table result and is cleared on reset.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.databinding.FragmentThreecardBetBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.constant.GameId;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.ThreeCardBetHoverView;
import com.ca.dg.view.custom.bet.ThreeCardBetView;
import com.ca.dg.view.custom.bet.ThreeCardResultShowView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.TableViewModel;

public class ThreeCardBetFragment extends BetBaseFragment {

    private ThreeCardBetView betView;

    /**
     * Receives hover events from the bet view and, for the BCHN_THREE_CARD game only, shows result
     * and poker images.
     */
    protected ThreeCardBetHoverView hoverView4;

    private ThreeCardResultShowView resultView;

    private FragmentThreecardBetBinding binding;

    /**
     * Stays 0 until selectLimit runs, and until then the hover view is left alone.
     */
    private int gameType;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes before findViews and initData, which use the found views and the binding.
        rootView = inflater.inflate(R.layout.fragment_threecard_bet, container, false);
        binding = DataBindingUtil.bind(rootView);

        findViews();

        initData();


        return rootView;
    }

    private void initData() {
        playerRecord = new ChipHistory();
        // Creates a new chip history for each view creation; the controller places chips on
        // betView and reports button events to this fragment.
        playerArea = new BetController(betView, playerRecord);
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);

        chipsView.setBetView(betView);

        binding.setTableViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setVisiableChips(AppState.getVisibleChips());
    }

    private void findViews() {
        chipsView = (CustomChipsView) rootView.findViewById(R.id.custom_chipview);
        resultView = (ThreeCardResultShowView) rootView.findViewById(R.id.result_container);
        sendLayout = (RelativeLayout) rootView.findViewById(R.id.bet_send);
        betView = (ThreeCardBetView) rootView.findViewById(R.id.three_card_bet);
        cancelButton = (ImageButton) rootView.findViewById(R.id.bet_cancel);
        rebetButton = (ImageButton) rootView.findViewById(R.id.bet_rebet);
        commitButton = (ImageButton) rootView.findViewById(R.id.bet_commit);
        hoverView4 = (ThreeCardBetHoverView) rootView.findViewById(R.id.three_hover);
        // This can only run after both the bet view and the hover view have been found.
        betView.setHoverAction(hoverView4.hoverCallback);

    }

    @Override
    public void selectLimit(int gameType) {
        super.selectLimit(gameType);
        if (limitBean != null) {
            // Limits reach the bet view only when limitBean is non-null after the base class has
            // run.
            betView.setAllLimit(limitBean);
        }
        this.gameType = gameType;
    }

    @Override
    public void onBetInfoChanged(BetInfo betInfo) {
        // Applies the server's bet info, then commits the controller's pending chips.
        betView.applyBetInfo(betInfo);
        playerArea.commit();
        playerArea.removeOnce();
    }

    @Override
    public void toggleChips() {
        if (chipsView.getVisibility() == View.VISIBLE) {
            chipsView.setVisibility(View.INVISIBLE);
        } else {
            chipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table data) {
        // The result always goes to the result view; the hover view also gets the poker data only
        // for BCHN_THREE_CARD.
        resultView.showResult(data.getResult());
        if (ErrorCode.getGameType( gameType ) == GameId.BCHN_THREE_CARD)
            hoverView4.showBet(data.getResult(), data.getPoker());
    }

    @Override
    public void resetBetTotals() {
        // After the base reset, the result view is cleared, and the hover images are cleared for
        // BCHN_THREE_CARD.
        super.resetBetTotals();
        resultView.resetView();
        if (ErrorCode.getGameType( gameType ) == GameId.BCHN_THREE_CARD)
            hoverView4.resetImages();
    }

    @Override
    public void undoBet() {
        super.undoBet();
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

    @Override
    public void onDestroy() {
        // Unbinds the layout and releases the bet view after the base class cleanup.
        super.onDestroy();

        if (binding != null){
            binding.unbind();
            binding = null;
        }

        if (betView != null) {
            betView.release();
            betView = null;
        }
        resultView = null;
    }
}
