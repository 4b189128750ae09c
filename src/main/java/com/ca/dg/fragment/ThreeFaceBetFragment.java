/*
 * Runs a betting screen with two bet panels, each with its own BetController and ChipHistory, and
 * a switch that shows one panel at a time. onCreateView must run before the other callbacks,
 * because it binds the views and creates both controllers. selectLimit stores the table id that
 * the switch handler later uses to look up table state. buildBetInfo merges what both controllers
 * commit into one BetInfo. Incoming bet info is applied to both panels, and a table result goes to
 * the hover view of whichever panel is shown.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.ThreeFaceBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoFactory;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.bet.StackBetAnimator;
import com.ca.dg.view.custom.bet.ThreeFaceBet1View;
import com.ca.dg.view.custom.bet.ThreeFaceBet2View;
import com.ca.dg.view.custom.bet.ThreeFaceBetHover1View;
import com.ca.dg.view.custom.bet.ThreeFaceBetHover2View;
import com.ca.dg.view.custom.bet.TouchSwitchView;
import com.ca.dg.viewModel.TableViewModel;

import java.util.Map;

public class ThreeFaceBetFragment extends BetBaseFragment {


    private ThreeFaceBet1View bet1View;
    private ThreeFaceBet2View bet2View;
    protected ThreeFaceBetHover1View hoverView1;
    protected ThreeFaceBetHover2View hoverView2;

    /**
     * True while the first panel's layout is shown; onTableUpdated reads it to choose which hover
     * view gets the result.
     */
    private boolean checked = true;

    private RelativeLayout checkedLayout, uncheckedLayout;
    private ImageView background;
    private TouchSwitchView switchView;
    private ThreeFaceBetBinding binding;
    private int tableId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_three_face_bet, container, false);
        // The binding must exist before bindViews, which reads every view from it.
        binding = DataBindingUtil.bind(rootView);
        bindViews();
        playerRecord = new ChipHistory();
        // Built after bindViews because each controller wraps a bet view; both controllers share
        // sendLayout and use this fragment as button listener.
        playerArea = new BetController(bet1View, playerRecord);
        playerArea.setAnimator(new StackBetAnimator(bet1View));
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);

        bankerRecord = new ChipHistory();
        bankerArea = new BetController(bet2View, bankerRecord);
        bankerArea.setAnimator(new StackBetAnimator(bet2View));
        bankerArea.setButtonListener(this);
        bankerArea.setSendLayout(sendLayout);

        chipsView.setBetView(bet1View);
        chipsView.addBetView(bet2View);
        binding.setTableViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setVisiableChips(AppState.getVisibleChips());
        return rootView;
    }

    private void bindViews() {
        bet1View = binding.threeFaceBet1;
        bet2View = binding.threeFaceBet2;
        // Each panel reports hover changes to its own hover overlay.
        bet1View.setHoverAction(binding.threeFaceHover1.visibilityListener);
        bet2View.setHoverAction(binding.threeFaceHover2.visibilityListener);
        chipsView = binding.customChips;
        sendLayout = binding.betSend;
        cancelButton = binding.betCancel;
        rebetButton = binding.betRebet;
        commitButton = binding.betCommit;
        checkedLayout = binding.bet1Rl;
        uncheckedLayout = binding.bet2Rl;
        background = binding.betBg;
        switchView = binding.betGroup;
        hoverView1 = binding.threeFaceHover1;
        hoverView2 = binding.threeFaceHover2;
        // Registered last, so the layouts the handler toggles are already assigned.
        switchView.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    @Override
    public BetInfo buildBetInfo() {
        // Both controllers are committed before the null check, so each one commits even when the
        // other has nothing.
        Map<PutChipArea, Integer> betNum1 = playerArea.commit();
        Map<PutChipArea, Integer> betNum2 = bankerArea.commit();
        // Returns null only when neither panel produced a bet map.
        if (betNum1 == null && betNum2 == null) {
            return null;
        }
        BetInfo betInfo = BetInfoFactory.createBetInfo(betTag);
        if (betNum1 != null && betNum2 != null) {
            // Merge both bet panels into a single bet map
            for(Map.Entry<PutChipArea, Integer> entry : betNum2.entrySet()){
                // The first panel's map is changed in place; a key present in both keeps the
                // second panel's amount.
                betNum1.put(entry.getKey(), entry.getValue());
            }
            betInfo.setBetNum(betNum1);
        } else if (betNum1 != null) {
            betInfo.setBetNum(betNum1);
        } else if (betNum2 != null) {
            betInfo.setBetNum(betNum2);
        }
        return betInfo;
    }

    private void onSwitchChanged(boolean on) {
        // tableId stays 0 until selectLimit runs; if no table model is found, the switch goes
        // ahead.
        final TableViewModel table = AppState.getTableModels().get(tableId);
        // Switching panels is not allowed in state 5; revert the switch
        if (table != null && table.getState() == 5) {
            switchView.toggle();
            return;
        }
        // The chosen panel becomes VISIBLE and the other INVISIBLE, so both keep their place in
        // the layout.
        if (on) {
            checked = true;
            checkedLayout.setVisibility(View.VISIBLE);
            uncheckedLayout.setVisibility(View.INVISIBLE);

        } else {
            checked = false;
            uncheckedLayout.setVisibility(View.VISIBLE);
            checkedLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void selectLimit(int tagId) {
        super.selectLimit(tagId);
        // Limits reach the panels only when the base call left limitBean non-null.
        if (limitBean != null) {
            bet1View.setAllLimit(limitBean);
            bet2View.setAllLimit(limitBean);
        }
        tableId = tagId;
        // Tables with ids in this range use a different background
        if (tableId > 50000 && tableId < 60000) {
            background.setBackgroundResource(R.drawable.bull_bet_bg_xg);
        }
    }

    @Override
    public void onBetInfoChanged(BetInfo betInfo) {
        bet1View.applyBetInfo(betInfo);
        bet2View.applyBetInfo(betInfo);
        // After both views take the new info, each controller is committed and then removeOnce is
        // called, in that order.
        playerArea.commit();
        playerArea.removeOnce();

        bankerArea.commit();
        bankerArea.removeOnce();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks let onDestroy run even if onCreateView never did; nulling the fields
        // stops a second release.
        if (bet1View != null) {
            bet1View.release();
            bet1View = null;
        }
        if (bet2View != null) {
            bet2View.release();
            bet2View = null;
        }

        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public int getBetTotal() {
        // Total across both panels, e.g. 300 on the first and 200 on the second gives 500.
        return bet1View.totalBet + bet2View.totalBet;
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table mSelectedTable) {
        String result = mSelectedTable.getResult();
        // A null or empty result leaves both hover views unchanged.
        if (result == null || result.isEmpty()) {
            return;
        }
        if (checked) {
            hoverView1.showResult(mSelectedTable.getResult());
        } else {
            hoverView2.showResult(mSelectedTable.getResult());
        }
    }

    @Override
    public void resetBetTotals() {
        super.resetBetTotals();
        // Both hover views are reset, whichever panel is shown.
        hoverView1.resetFaces();
        hoverView2.resetFaces();
    }


}
