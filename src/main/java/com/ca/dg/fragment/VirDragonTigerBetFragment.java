/*
 * Runs a dragon-tiger betting panel. onCreateView inflates and binds the layout, then wires one
 * DragonTigerBetView to a BetController and the chip bar. Table results play a sound through the
 * result view and are drawn on the hover view. A gray overlay marks the send-enabled state.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ca.dg.databinding.DragonTigerBetBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.view.custom.bet.BetBaseView;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.DTResultShowView;
import com.ca.dg.view.custom.bet.DragonTigerBetView;
import com.ca.dg.view.custom.bet.DtBetHoverView;

public class VirDragonTigerBetFragment extends BetBaseFragment {

    private DragonTigerBetBinding binding;
    private ImageView bgImage;
    private ImageView grayBgImage;
    private BetBaseView betView;
    private DTResultShowView resultView;
    private ImageView borderImage;
    protected DtBetHoverView hoverView6;
    private int tableState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vir_dragontiager_bet, container, false);
        binding = DataBindingUtil.bind(rootView);
        bindViews();
        playerRecord = new ChipHistory();
        playerArea = new BetController(betView, playerRecord);
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);
        chipsView.setBetView(betView);
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setVisiableChips(AppState.getVisibleChips());
        return rootView;
    }

    private void bindViews() {
        // The view is cast to DragonTigerBetView because the field is typed as BetBaseView. The
        // hover hookup below needs the subclass.
        betView = (DragonTigerBetView) rootView.findViewById(R.id.bet);
        sendLayout = rootView.findViewById(R.id.bet_send);
        chipsView = rootView.findViewById(R.id.custom_chipview);
        resultView = rootView.findViewById(R.id.result_container);
        cancelButton = rootView.findViewById(R.id.bet_cancel);
        rebetButton = rootView.findViewById(R.id.bet_rebet);
        commitButton = rootView.findViewById(R.id.bet_commit);
        bgImage = rootView.findViewById(R.id.bet_bg);
        borderImage = rootView.findViewById(R.id.border_bg);
        grayBgImage = rootView.findViewById(R.id.bet_gray_bg);
        hoverView6 = rootView.findViewById(R.id.dt_hover);
        ((DragonTigerBetView) betView).setHoverAction(hoverView6.listener);
    }

    @Override
    public void selectLimit(int maxBet) {
        super.selectLimit(maxBet);
        if (limitBean != null) {
            // When limitBean is null, betView keeps its earlier limits.
            betView.setAllLimit(limitBean);
        }
        tableState = maxBet;
    }

    @Override
    public void onSendToggled(boolean enabled) {
        // When enabled, only the gray overlay is drawn and the base image is left as it was. When
        // disabled, the overlay is cleared with id 0 and the base image is reset to dt_bet_bg.
        if (enabled) {
            grayBgImage.setImageResource(R.drawable.dt_bet_bg_gray);
        } else {
            grayBgImage.setImageResource(0);
            bgImage.setImageResource(R.drawable.dt_bet_bg);
        }
    }

    @Override
    public void onBetInfoChanged(BetInfo lastInfo) {
        // Shows the confirmed bet on betView, then commits and removes once on the single
        // controller.
        betView.applyBetInfo(lastInfo);
        playerArea.commit();
        playerArea.removeOnce();
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) {
        // The result view gets the cards and result for its sound, and the hover view gets the
        // same data to display.
        resultView.playResultSound(table.getPoker(), table.getResult());
        hoverView6.showResult(table.getResult(), table.getPoker());
    }

    @Override
    public void resetBetTotals() {
        super.resetBetTotals();
        // Clears the result images and all hover images after the base class resets.
        resultView.hideImages();
        hoverView6.hideAll();
    }

    @Override
    public int getBetTotal() {
        // Reads betView directly, so it depends on onCreateView having run.
        return betView.totalBet;
    }
}
