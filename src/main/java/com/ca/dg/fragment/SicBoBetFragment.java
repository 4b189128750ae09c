/*
 * Sets up the sic bo betting screen. It wires the bet view to a BetController backed by a
 * ChipHistory and shows round results in a separate result view. Placed chips leave the controller
 * as a map from area to amount, which becomes a SicBoBetInfo. Table updates and results go to the
 * result view, and resetting totals also hides it.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.databinding.FragmentSicboBetBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.SicBoBetInfo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.StackBetAnimator;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.bet.SicBoBetView;
import com.ca.dg.view.custom.bet.SicBoResultShowView;

import java.util.Map;

public class SicBoBetFragment extends BetBaseFragment {
    SicBoBetView betView;
    SicBoResultShowView resultView;
    private FragmentSicboBetBinding binding;
    private int selectedIndex;

    @Override
    public BetInfo buildBetInfo() {
        return getSicBoBetInfo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sicbo_bet, container, false);
        binding = DataBindingUtil.bind(rootView);
        // bindViews must run before the controller is built, because BetController, its animator
        // and the chips view all take betView, which is null until it is looked up.
        bindViews();
        playerRecord = new ChipHistory();
        playerArea = new BetController(betView, playerRecord);
        playerArea.setAnimator(new StackBetAnimator(betView));
        playerArea.setButtonListener(this);
        chipsView.setBetView(betView);
        binding.setVisiableChips(AppState.getVisibleChips());
        return rootView;
    }

    private void bindViews() {
        betView = rootView.findViewById(R.id.bet);
        resultView = rootView.findViewById(R.id.sicbo_result_show);
        chipsView = rootView.findViewById(R.id.custom_chipview);
        cancelButton = rootView.findViewById(R.id.bet_cancel);
        undoButton = rootView.findViewById(R.id.bet_undo);
        rebetButton = rootView.findViewById(R.id.bet_rebet);
        commitButton = rootView.findViewById(R.id.bet_commit);
    }

    @Override
    public void selectLimit(int limitIndex) {
        // The base class runs first. Its limitBean reaches the bet view only when non-null, while
        // the index is stored either way.
        super.selectLimit(limitIndex);
        if (limitBean != null) {
            betView.setAllLimit(limitBean);
        }
        selectedIndex = limitIndex;
    }

    /**
     * Gives null when the controller's commit returns no map, so callers of buildBetInfo must
     * handle a null bet. Otherwise the area-to-amount map becomes the bet numbers.
     */
    public SicBoBetInfo getSicBoBetInfo(){
        Map<PutChipArea, Integer> data = playerArea.commit();
        SicBoBetInfo info = null;
        if (data != null){
            info = new SicBoBetInfo();
            info.setBetNum(data);
        }
        return info;
    }

    @Override
    public void onBetInfoChanged(BetInfo info) {
        // The incoming bet info is drawn first, then the controller commits and removes once.
        betView.applyBetInfo(info);
        playerArea.commit();
        playerArea.removeOnce();
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) {
        // Only a result of exactly three characters is shown. A null, shorter or longer result
        // leaves the result view as it was.
        if (table.getResult() != null && table.getResult().length() == 3) {
            resultView.showResult(table.getResult());
        }
    }

    @Override
    public void onResult(String result) {
        resultView.showResult(result);
    }

    @Override
    public void resetBetTotals() {
        super.resetBetTotals();
        // Totals are cleared by the base class, and the last result is hidden with them.
        resultView.hideAll();
    }

    @Override
    public int getBetTotal() {
        return betView.totalBet;
    }
}
