/*
 * Runs the Andar Bahar betting screen. onCreateView inflates the layout and looks up the chip
 * selector, bet view, hover view, result view and action buttons. It then builds a BetController
 * over the bet view and a fresh ChipHistory. The overridden hooks (selectLimit, onBetInfoChanged,
 * undoBet, resetBetTotals, onTableUpdated) keep the bet view's totals, the result view's bet flag
 * and the hover view in step. Every hook uses views found in onCreateView, so none of them may run
 * before it or after onDestroy.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.AndarBaharBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.AndarBaharBetHoverView;
import com.ca.dg.view.custom.bet.AndarBaharBetView;
import com.ca.dg.view.custom.bet.AndarBaharResultShowView;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.other.CustomChipsView;

public class AndarBaharBetFragment extends BetBaseFragment {

    private AndarBaharBetBinding binding;
    private AndarBaharBetView betView;
    private AndarBaharResultShowView resultView;
    protected AndarBaharBetHoverView hoverView3;
    private int betIndex;

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_andarbahar_bet, container, false);
        binding = DataBindingUtil.bind(rootView);
        // initViews must come first: the BetController below and chipsView.setBetView both receive
        // betView, which is still null until initViews finds it.
        initViews();
        playerRecord = new ChipHistory();
        playerArea = new BetController(betView, playerRecord);
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);
        chipsView.setBetView(betView);
        // Binds the table model stored under AppState.getMaxBet() and the visible chip list into
        // the layout's data binding.
        binding.setViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setChips(AppState.getVisibleChips());


        return rootView;
    }

    private void initViews() {
        chipsView = (CustomChipsView) rootView.findViewById(R.id.custom_chipview);
        resultView = (AndarBaharResultShowView) rootView.findViewById(R.id.result_container);
        sendLayout = (RelativeLayout) rootView.findViewById(R.id.bet_send);
        betView = (AndarBaharBetView) rootView.findViewById(R.id.andarbahar_bet);
        cancelButton = (ImageButton) rootView.findViewById(R.id.bet_cancel);
        rebetButton = (ImageButton) rootView.findViewById(R.id.bet_rebet);
        commitButton = (ImageButton) rootView.findViewById(R.id.bet_commit);

        hoverView3 = (AndarBaharBetHoverView) rootView.findViewById(R.id.andarbahar_hover);
        // The hover view has to be found before this line, because its callback is handed to the
        // bet view here.
        betView.setHoverAction(hoverView3.callback);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void selectLimit(int position) {
        super.selectLimit(position);
        // New limits reach the bet view only when limitBean is non-null; otherwise the bet view
        // keeps the limits it had.
        if (limitBean != null) {
            betView.setAllLimit(limitBean);
        }

        betIndex = position;

    }

    @Override
    public void onBetInfoChanged(BetInfo betInfo) {
        // The bet view shows the new bet info first, then the controller commits the pending chips
        // and runs removeOnce, and only then is the result view flagged as having a bet.
        betView.applyBetInfo(betInfo);
        playerArea.commit();
        playerArea.removeOnce();
        resultView.setIsBet(true);
    }

    @Override
    public void toggleChips() {
        Logger.i("baccaratHide", "BaccaratBetFragment hide() width = " + chipsView.getWidth() + "   height = "
                + chipsView.getHeight());
        // Switches between VISIBLE and INVISIBLE rather than GONE, so the chip view keeps its
        // layout space and the width and height logged above stay meaningful.
        if (chipsView.getVisibility() == View.VISIBLE)
            chipsView.setVisibility(View.INVISIBLE);
        else
            chipsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) {

        Log.i("我的信息", "showResult111");
        // The same round result goes to the result view and, together with the dealt cards, to the
        // hover view.
        resultView.showResult(table.getResult());
        hoverView3.showResult(table.getResult(), table.getPoker());


    }

    @Override
    public void resetBetTotals() {
        // The base reset runs first, then the bet flag is cleared and the bet view's totals and
        // the hover view are reset.
        super.resetBetTotals();
        resultView.setIsBet(false);
        betView.resetTotals();
        hoverView3.reset();
    }

    @Override
    public void undoBet() {
        super.undoBet();
        // After an undo the result view is still flagged as having a bet, just as after
        // onBetInfoChanged.
        resultView.setIsBet(true);
    }

    @Override
    public void bindHeader(TextView tipView) {
        chipsView.setTipTextView(tipView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks let onDestroy run even if the binding or bet view was never created.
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
        // Reads the bet view's field directly, so this must not be called after onDestroy has set
        // betView to null.
        return betView.totalBet;
    }
}
