/*
 * Runs a bull-game betting panel with two bet views, player and banker. Each view has its own
 * BetController, ChipHistory and StackBetAnimator, while both share one sendLayout and one chip
 * bar. A TouchSwitchView shows one side at a time, and it refuses to switch while the table model
 * reports state 5. buildBetInfo commits both controllers and merges their chip maps into one
 * BetInfo. Results go to the hover view of whichever side is shown.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.databinding.FragmentBullBetBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoFactory;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.BullBankerBetView;
import com.ca.dg.view.custom.bet.BullBetHoverView;
import com.ca.dg.view.custom.bet.BullPlayerBetView;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.bet.StackBetAnimator;
import com.ca.dg.view.custom.bet.TouchSwitchView;
import com.ca.dg.viewModel.TableViewModel;

import java.util.Iterator;
import java.util.Map;

public class VirBullBetFragment extends BetBaseFragment {

    private FragmentBullBetBinding binding;
    private BullPlayerBetView playerBetView;
    private BullBankerBetView bankerBetView;
    private RelativeLayout bankerLayout;
    private RelativeLayout playerLayout;
    private ImageView bgImage;
    private TouchSwitchView betGroup;
    protected BullBetHoverView hoverView5;
    protected BullBetHoverView hoverView2;
    private boolean isPlayerSide = true;
    private int tableState;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bull_bet, container, false);
        binding = DataBindingUtil.bind(rootView);
        bindViews();
        playerRecord = new ChipHistory();
        playerArea = new BetController(playerBetView, playerRecord);
        // Each controller gets its own animator bound to its own view, so chips stack on the side
        // they were placed on.
        playerArea.setAnimator(new StackBetAnimator(playerBetView));
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);

        bankerRecord = new ChipHistory();
        bankerArea = new BetController(bankerBetView, bankerRecord);
        bankerArea.setAnimator(new StackBetAnimator(bankerBetView));
        bankerArea.setButtonListener(this);
        bankerArea.setSendLayout(sendLayout);

        // The chip bar feeds both bet views. The player view is set first and the banker view is
        // added as a second target.
        chipsView.setBetView(playerBetView);
        chipsView.addBetView(bankerBetView);
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setChips(AppState.getVisibleChips());

        // The hover views are looked up here, after bindViews, so bindViews must not touch them.
        hoverView5 = rootView.findViewById(R.id.bull_hover);
        hoverView2 = rootView.findViewById(R.id.bull_hover2);

        return rootView;
    }

    private void bindViews() {
        playerBetView = rootView.findViewById(R.id.bet);
        bankerBetView = rootView.findViewById(R.id.bet2);
        chipsView = rootView.findViewById(R.id.custom_chipview);
        sendLayout = rootView.findViewById(R.id.bet_send);
        cancelButton = rootView.findViewById(R.id.bet_cancel);
        rebetButton = rootView.findViewById(R.id.bet_rebet);
        commitButton = rootView.findViewById(R.id.bet_commit);
        playerLayout = rootView.findViewById(R.id.bet_player_rl);
        bankerLayout = rootView.findViewById(R.id.bet_banker_rl);
        bgImage = rootView.findViewById(R.id.bet_bg);
        betGroup = rootView.findViewById(R.id.bet_group);
        betGroup.setOnCheckedChangeListener(isChecked -> switchSide(isChecked));
    }

    @Override
    public BetInfo buildBetInfo() {
        // Both controllers are committed before the null check, so each one commits even when the
        // other side has nothing.
        Map<PutChipArea, Integer> player = playerArea.commit();
        Map<PutChipArea, Integer> banker = this.bankerArea.commit();
        // Returns null only when neither side produced a chip map.
        if (player == null && banker == null) {
            return null;
        } else {
            BetInfo betInfo = BetInfoFactory.createBetInfo(betTag);
            // Banker entries are copied into the player map, and a banker value replaces a player
            // value under the same key. For example, player {A:100} plus banker {B:50} gives
            // {A:100, B:50}.
            if (player != null && banker != null) {
                Map.Entry<PutChipArea, Integer> playerEntry;
                Iterator iterator = banker.entrySet().iterator();
                while (iterator.hasNext()) {
                    playerEntry = (Map.Entry<PutChipArea, Integer>) iterator.next();
                    player.put(playerEntry.getKey(), playerEntry.getValue());
                }
                betInfo.setBetNum(player);
            } else if (player != null) {
                betInfo.setBetNum(player);
            } else if (banker != null) {
                betInfo.setBetNum(banker);
            }
            return betInfo;
        }
    }

    private void switchSide(boolean isP) {
        // 桌台状态为 5 时不允许切换，恢复开关状态
        TableViewModel viewModel = AppState.getTableModels().get(tableState);
        if(viewModel!=null){
            if (viewModel.getState() == 5) {
                // Flips the switch back to undo the user's change, then leaves the visible side as
                // it was.
                betGroup.toggle();
                return;
            }
        }
        if (isP) {
            isPlayerSide = true;
            // The hidden side is set INVISIBLE, not GONE, so both layouts keep their space.
            playerLayout.setVisibility(View.VISIBLE);
            bankerLayout.setVisibility(View.INVISIBLE);
        } else {
            isPlayerSide = false;
            bankerLayout.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isPlayerSelected() {
        return isPlayerSide;
    }

    @Override
    public void selectLimit(int maxBet) {
        super.selectLimit(maxBet);
        if (limitBean != null) {
            playerBetView.setAllLimit(limitBean);
            bankerBetView.setAllLimit(limitBean);
        }
        tableState = maxBet;
        // Keys 50001 to 59999, for example 55000, use bull_bet_bg_xg. Other keys leave the current
        // background untouched.
        if (tableState > 50000 && tableState < 60000) {
            bgImage.setBackgroundResource(R.drawable.bull_bet_bg_xg);
        }
    }

    @Override
    public void onBetInfoChanged(BetInfo lastInfo) {
        playerBetView.applyBetInfo(lastInfo);
        bankerBetView.applyBetInfo(lastInfo);
        // Applies the server's bet info to both views, then commits and removes once on both
        // controllers.
        playerArea.commit();
        playerArea.removeOnce();
        bankerArea.commit();
        bankerArea.removeOnce();
    }

    @Override
    public void onDestroy() {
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

    @Override
    public int getBetTotal() {
        // The total is the sum of both sides, whichever side is currently shown.
        return playerBetView.totalBet + bankerBetView.totalBet;
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) {
        String result = table.getResult();
        // A null or empty result is skipped, so the hover views keep what they show.
        if (TextUtils.isEmpty(result)) return;
        // Only the visible side's hover view receives the result.
        if (isPlayerSide) {
            hoverView5.showResult(table.getResult(), isPlayerSide);
        } else {
            hoverView2.showResult(table.getResult(), isPlayerSide);
        }
    }

    @Override
    public void resetBetTotals() {
        super.resetBetTotals();
        // Both hover views are cleared, whichever side is active.
        hoverView5.hideImages();
        hoverView2.hideImages();
    }
}
