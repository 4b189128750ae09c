/*
 * Runs the sicbo bet screen: findViews collects the bet and result views, then a BetController
 * with a StackBetAnimator is built on the bet view and a fresh ChipHistory. buildBetInfo turns the
 * controller's committed map of area to amount into a SicBoBetInfo. Table updates and string
 * results go to the result view, and resetBetTotals clears it. onDestroy unbinds the layout and
 * releases the bet view.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.FragmentJisuSicboBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.SicBoBetInfo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.JiSuSicBoBetView;
import com.ca.dg.view.custom.bet.JiSuSicBoResultShowView;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.bet.StackBetAnimator;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.Map;

public class JiSuSicBoBetFragment extends BetBaseFragment {
    private FragmentJisuSicboBetBinding binding;

    JiSuSicBoBetView betView;
    JiSuSicBoResultShowView resultView;
    private int countdown;

    /**
     * Returns null when commit gives no map, so callers must handle a missing bet. Otherwise the
     * whole committed map goes into the SicBoBetInfo.
     */
    public SicBoBetInfo buildSicBoBet() {
        Map<PutChipArea, Integer> map = playerArea.commit();
        SicBoBetInfo betInfo = null;
        if (map != null) {
            betInfo = new SicBoBetInfo();
            betInfo.setBetNum(map);
        }
        return betInfo;
    }

    @Override
    public BetInfo buildBetInfo() {
        return buildSicBoBet();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_jisusicbo_bet, container, false);
        binding = DataBindingUtil.bind(rootView);
        // findViews must run before the controller is built, since BetController and the animator
        // both take betView.
        findViews();
        playerRecord = new ChipHistory();
        playerArea = new BetController(betView, playerRecord);
        playerArea.setAnimator(new StackBetAnimator(betView));
        playerArea.setButtonListener(this);
        chipsView.setBetView(betView);
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setChips(AppState.getVisibleChips());

        return rootView;
    }

    private void findViews() {
        betView = (JiSuSicBoBetView) rootView.findViewById(R.id.bet);
        resultView = (JiSuSicBoResultShowView) rootView.findViewById(R.id.sicbo_result_show);
        chipsView = (CustomChipsView) rootView.findViewById(R.id.custom_chipview);
        cancelButton = (ImageButton) rootView.findViewById(R.id.bet_cancel);
        undoButton = (ImageButton) rootView.findViewById(R.id.bet_undo);
        rebetButton = (ImageButton) rootView.findViewById(R.id.bet_rebet);
        commitButton = (ImageButton) rootView.findViewById(R.id.bet_commit);
    }

    @Override
    public void selectLimit(final int limit) {
        super.selectLimit(limit);
        if (limitBean != null) {
            betView.setAllLimit(limitBean);
        }
        // Keeps the last limit value. The view limits above are only set when limitBean is
        // non-null.
        countdown = limit;
    }

    @Override
    public void onBetInfoChanged(final BetInfo betInfo) {
        // The view shows the bet first, and then the controller commits and runs removeOnce.
        betView.applyBetInfo(betInfo);
        playerArea.commit();
        playerArea.removeOnce();
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) { // 更新桌子
        Logger.i("sicboShowResult", "" + table.toString());
        // A table without a result leaves the current result display unchanged.
        if (table.getResult() != null) {
            resultView.showResult(table.getResult());
        }
    }

    @Override
    public void onResult(String result) {
        // A result that arrives as a plain string goes straight to the result view.
        resultView.showResult(result);
    }

    @Override
    public void resetBetTotals() {
        super.resetBetTotals();
        // Clears the shown result after the base reset.
        resultView.clear();
    }

    @Override
    public int getBetTotal() {
        return betView.totalBet;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears binding and betView so the destroyed layout is not held; betView is released
        // first.
        if(binding!=null){
            binding.unbind();
            binding = null;
        }
        if(betView!=null){
            betView.release();
            betView = null;
        }
    }
}
