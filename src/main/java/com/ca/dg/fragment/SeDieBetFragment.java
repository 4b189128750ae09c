/*
 * Betting screen with one bet view, driven by a single BetController that uses the inherited
 * player fields and a send layout. The chips view targets the same bet view. The result view's
 * isBet flag follows the round: it is set true on server bet info or undo, and false on reset. The
 * binding takes the table model for AppState.getMaxBet() and the visible chips.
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

import com.ca.dg.databinding.SedieBetBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.SeDieBetView;
import com.ca.dg.view.custom.bet.SeDieResultShowView;
import com.ca.dg.view.custom.other.CustomChipsView;

public class SeDieBetFragment extends BetBaseFragment {

    /**
     * Holds the last limit type passed to selectLimit.
     */
    private int selectedSide;
    private SeDieBetView betView;
    private SeDieResultShowView resultView;
    private SedieBetBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sedie_bet, container, false);
        binding = DataBindingUtil.bind(rootView);
        // Views are looked up before the controller and the chips view use them.
        bindViews();

        playerRecord = new ChipHistory();
        playerArea = new BetController(betView, playerRecord);
        playerArea.setButtonListener(this);
        // sendLayout, looked up in bindViews, is handed to the controller.
        playerArea.setSendLayout(sendLayout);

        chipsView.setBetView(betView);
        binding.setViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setChips(AppState.getVisibleChips());
        return rootView;
    }

    private void bindViews() {
        chipsView = (CustomChipsView) rootView.findViewById(R.id.custom_chipview);
        resultView = (SeDieResultShowView) rootView.findViewById(R.id.result_container);
        sendLayout = (RelativeLayout) rootView.findViewById(R.id.bet_send);
        betView = (SeDieBetView) rootView.findViewById(R.id.sedie_bet);
        cancelButton = (ImageButton) rootView.findViewById(R.id.bet_cancel);
        rebetButton = (ImageButton) rootView.findViewById(R.id.bet_rebet);
        commitButton = (ImageButton) rootView.findViewById(R.id.bet_commit);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void selectLimit(int type) {
        super.selectLimit(type);
        if (limitBean != null) {
            betView.setAllLimit(limitBean);
        }
        selectedSide = type;
    }

    @Override
    public void onBetInfoChanged(BetInfo betInfo) {
        betView.applyBetInfo(betInfo);
        // Pending chips are cleared rather than committed before removeOnce, unlike the roulette
        // screen.
        playerArea.clearPending();
        playerArea.removeOnce();
        resultView.setIsBet(true);
    }

    @Override
    public void toggleChips() {
        Logger.i("baccaratHide", "BaccaratBetFragment hide() width = " + chipsView.getWidth() + "   height = " + chipsView.getHeight());
        // INVISIBLE keeps the chips view's space in the layout while it is hidden.
        if (chipsView.getVisibility() == View.VISIBLE) {
            chipsView.setVisibility(View.INVISIBLE);

        } else {
            chipsView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) {
        resultView.showResult(table.getResult());
    }

    @Override
    public void onResult(String result) {
        resultView.showResult(result);
    }

    @Override
    public void resetBetTotals() {
        // After the base reset, the result view is cleared and marked as having no bet.
        super.resetBetTotals();
        resultView.reset();
        resultView.setIsBet(false);
    }

    @Override
    public void undoBet() {
        super.undoBet();
        resultView.setIsBet(true);
    }

    @Override
    public void bindHeader(TextView header) {
        chipsView.setTipTextView(header);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks let this run even when onCreateView never bound the views. The fields
        // are nulled so the binding and views are not held after destroy.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        if (betView != null) {
            betView.release();
            betView = null;
        }

        resultView = null;
    }

    @Override
    public int getBetTotal() {
        // Valid only while betView is set, between onCreateView and onDestroy.
        return betView.totalBet;
    }
}
