/*
 * Builds the bull table's bet screen with two chip areas, one per bet view. Each area is driven by
 * its own BetController, ChipHistory and StackBetAnimator, and both report to this fragment as
 * their button listener. onCreateView must look up the views first, because the controllers, the
 * chips view and the data binding all take those references. A TouchSwitchView flips which of the
 * two area layouts is visible, while both areas stay wired and committable. Building a bet merges
 * the two areas' committed chips into one BetInfo, and the bet total is the sum of both views.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.databinding.FragmentBullBetBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoFactory;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.BullBankerBetView;
import com.ca.dg.view.custom.bet.BullPlayerBetView;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.bet.StackBetAnimator;
import com.ca.dg.view.custom.bet.TouchSwitchView;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.Map;

/**
 * 牛牛下注界面
 */

public class BullBetFragment extends BetBaseFragment{
    private ImageView background;
    private BullPlayerBetView playerBetView;
    private BullBankerBetView bankerBetView;
    private TouchSwitchView groupSwitch;
    private RelativeLayout playerLayout,bankerLayout;
    private FragmentBullBetBinding binding;
    /**
     * The last limitIndex given to selectLimit; it is read right away to pick the background.
     */
    private int currentLimit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bull_bet,container,false);
        binding = DataBindingUtil.bind(rootView);
        // Must run before the controllers are created, since they take playerBetView,
        // bankerBetView and sendLayout.
        initViews();

        playerRecord = new ChipHistory();
        playerArea = new BetController(playerBetView, playerRecord);
        playerArea.setAnimator(new StackBetAnimator(playerBetView));
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);

        bankerRecord = new ChipHistory();
        bankerArea = new BetController(bankerBetView, bankerRecord);
        bankerArea.setAnimator(new StackBetAnimator(bankerBetView));
        bankerArea.setButtonListener(this);
        bankerArea.setSendLayout(sendLayout);

        // The player view is set and the banker view added, so chips from chipsView can reach
        // either view.
        chipsView.setBetView(playerBetView);
        chipsView.addBetView(bankerBetView);

        // The binding model is the table model keyed by AppState.getMaxBet().
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setChips(AppState.getVisibleChips());

        return rootView;
    }

    private void initViews() {
        playerBetView = (BullPlayerBetView) rootView.findViewById(R.id.bet);
        bankerBetView = (BullBankerBetView) rootView.findViewById(R.id.bet2);
        chipsView = (CustomChipsView) rootView.findViewById(R.id.custom_chipview);
        sendLayout = (RelativeLayout) rootView.findViewById(R.id.bet_send);
        cancelButton = (ImageButton) rootView.findViewById(R.id.bet_cancel);
        rebetButton = (ImageButton) rootView.findViewById(R.id.bet_rebet);
        commitButton = (ImageButton) rootView.findViewById(R.id.bet_commit);
        playerLayout = (RelativeLayout) rootView.findViewById(R.id.bet_player_rl);
        bankerLayout = (RelativeLayout) rootView.findViewById(R.id.bet_banker_rl);
        background = (ImageView) rootView.findViewById(R.id.bet_bg);
        groupSwitch = (TouchSwitchView) rootView.findViewById(R.id.bet_group);
        // A checked switch shows the player layout; unchecked shows the banker layout.
        groupSwitch.setOnCheckedChangeListener(checked -> switchSpotLayout(checked));
    }

    @Override
    public BetInfo buildBetInfo() {
        // Both areas are committed before either result is checked, so each controller commits
        // even when the other has nothing.
        Map<PutChipArea, Integer> playerBet = this.playerArea.commit();
        Map<PutChipArea, Integer> bankerBet = this.bankerArea.commit();
        if (playerBet == null && bankerBet == null) {
            return null;
        } else {
            BetInfo result = BetInfoFactory.createBetInfo(betTag);
            // Banker entries are copied into the player map, and on a shared key the banker value
            // wins. Player {A:100} and banker {A:50, B:20} give {A:50, B:20}. The player's
            // returned map itself is modified.
            if (playerBet != null && bankerBet != null) {
                for (Map.Entry<PutChipArea, Integer> catagory : bankerBet.entrySet()) {
                    playerBet.put(catagory.getKey(), catagory.getValue());
                }
                result.setBetNum(playerBet);
            } else if (playerBet != null) {
                result.setBetNum(playerBet);
            } else if (bankerBet != null) {
                result.setBetNum(bankerBet);
            }
            return result;
        }
    }

    private void switchSpotLayout(boolean onMain){
        // Exactly one layout is visible after each call; INVISIBLE keeps the hidden one's space in
        // the layout.
        if (onMain){
            playerLayout.setVisibility(View.VISIBLE);
            bankerLayout.setVisibility(View.INVISIBLE);
        }else {
            bankerLayout.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void selectLimit(int limitIndex) {
        // The base call runs first, so limitBean already holds the newly selected line when both
        // views receive it.
        super.selectLimit(limitIndex);
        if (limitBean != null) {
            playerBetView.setAllLimit(limitBean);
            bankerBetView.setAllLimit(limitBean);
        }
        currentLimit = limitIndex;
        // The bounds are exclusive, so only 50001 to 59999 get the alternate background; this is
        // the only code here that sets the background.
        if (currentLimit>50000&&currentLimit<60000) {
            background.setBackgroundResource(R.drawable.bull_bet_bg_xg);
        }
    }

    @Override
    public void onBetInfoChanged(BetInfo change){
        // Both views take the new info first; then each controller commits and removes its newest
        // batch, player before banker.
        playerBetView.applyBetInfo(change);
        bankerBetView.applyBetInfo(change);
        playerArea.commit();
        playerArea.removeOnce();
        bankerArea.commit();
        bankerArea.removeOnce();
    }

    @Override
    public int getBetTotal() {
        return playerBetView.totalBet + bankerBetView.totalBet;
    }

    @Override
    public void onDestroy() {
        // super releases chipsView and nulls the controllers before the bet views are released and
        // the binding is unbound.
        super.onDestroy();
        if (playerBetView != null) {
            playerBetView.release();
            playerBetView = null;
        }
        if (bankerBetView != null) {
            bankerBetView.release();
            bankerBetView = null;
        }
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }
}
