/*
 * It inflates the layout, puts one FsicBoBetView under a BetController with a StackBetAnimator,
 * and feeds it from the chips view. Building a bet wraps the controller's commit into a
 * BetInfoFscSicBo. Table updates show a three-character result, and resets restore the result
 * view's alpha.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ca.dg.databinding.FragmentFsicboBetBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoFscSicBo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.StackBetAnimator;
import com.ca.dg.view.custom.bet.FsicBoBetView;
import com.ca.dg.view.custom.bet.FsicBoResultShowView;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.Map;

/**
 * Fsic-bo bet panel with one bet view and one controller, which stacks its chips like sic bo.
 * Unlike the other bet panels, no send layout is set and no table model is bound here.
 */
public class FsicBoBetFragment extends BetBaseFragment {

    private FragmentFsicboBetBinding binding;

    FsicBoResultShowView resultView;
    FsicBoBetView betView;
    private int position;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_fsicbo_bet, container, false);
        binding = DataBindingUtil.bind(rootView);

        findViews();

        playerRecord = new ChipHistory();
        playerArea = new BetController(betView, playerRecord);
        // The animator is attached right after construction, before any chips can be placed.
        playerArea.setAnimator(new StackBetAnimator(betView));
        playerArea.setButtonListener(this);

        chipsView.setBetView(betView);

        binding.setChips(AppState.getVisibleChips());
        return rootView;
    }

    private void findViews() {
        betView = (FsicBoBetView) rootView.findViewById(R.id.fsic_bet);
        resultView = (FsicBoResultShowView) rootView.findViewById(R.id.sicbo_result_show);

        chipsView = (CustomChipsView) rootView.findViewById(R.id.custom_chipview);
        cancelButton = (ImageButton) rootView.findViewById(R.id.bet_cancel);
        // This panel also looks up undoButton, alongside cancel, rebet and commit.
        undoButton = (ImageButton) rootView.findViewById(R.id.bet_undo);
        rebetButton = (ImageButton) rootView.findViewById(R.id.bet_rebet);
        commitButton = (ImageButton) rootView.findViewById(R.id.bet_commit);
    }

    @Override
    public void selectLimit(int i) {
        super.selectLimit(i);

        // limitBean comes from super.selectLimit; while it is null, the bet view keeps its
        // previous limits.
        if (limitBean != null) {
            betView.setAllLimit(limitBean);
        }
        position = i;
    }

    @Override
    public BetInfo buildBetInfo() {
        return buildBetInfo3();
    }

    public BetInfoFscSicBo buildBetInfo3() {
        // Returns null when the commit gives no map; otherwise it returns one BetInfoFscSicBo
        // holding that map.
        Map<PutChipArea, Integer> playerCofnetion = playerArea.commit();
        BetInfoFscSicBo betFscSicBo = null;
        if (playerCofnetion != null) {
            betFscSicBo = new BetInfoFscSicBo();
            betFscSicBo.setBetNum(playerCofnetion);
        }
        return betFscSicBo;
    }

    @Override
    public void onBetInfoChanged(BetInfo betInfo) {
        // The view is updated before the controller commits and clears once; the commit result is
        // not used here.
        betView.applyBetInfo(betInfo);
        playerArea.commit();
        playerArea.removeOnce();
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) {
        Logger.i("sicboShowResult", "" + table.toString());
        // The null check runs before length(); only a result of exactly three characters is shown,
        // so "123" is shown while "" or "12" is skipped.
        if (table.getResult()!=null&&table.getResult().length() == 3) {
            resultView.showResult(table.getResult());
        }
    }

    @Override
    public void onResult(String result) {
        // The result argument is not used; the fixed string "666" is shown instead.
        resultView.showResult("666");
    }

    @Override
    public void resetBetTotals() {
        super.resetBetTotals();
        // After the base reset, the result view's alpha is restored.
        resultView.resetAlpha();
    }

    @Override
    public int getBetTotal() {
        return betView.totalBet;
    }
}
