/*
 * Dragon-tiger bet panel: it inflates its layout, builds one BetController over a single
 * DragonTigerBetView with a new ChipHistory, and binds the table model chosen by
 * AppState.getMaxBet() and the visible chips. Base-fragment callbacks then drive the view:
 * selectLimit pushes limits into the bet view, and onSendToggled, onCountdown and updateXgBg swap
 * background images. onBetInfoChanged applies server bet info, then commits the controller and
 * clears it once. findViews must run before the controller is built, because the controller and
 * the chips view take the views it looks up.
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

import com.ca.dg.databinding.FragmentDragonTigerBetBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.view.custom.bet.BetBaseView;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.DTResultShowView;
import com.ca.dg.view.custom.bet.DragonTigerBetView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.TableViewModel;

public class DragonTigerBetFragment extends BetBaseFragment {

    private FragmentDragonTigerBetBinding binding;

    private BetBaseView betView;
    private DTResultShowView resultView;
    private ImageView betBg, borderBg, betGrayBg;
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before findViews, which searches within it.
        rootView = inflater.inflate(R.layout.fragment_dragontiager_bet, container, false);
        binding = DataBindingUtil.bind(rootView);

        findViews();
        // The history is created first because the controller is constructed around it.
        playerRecord = new ChipHistory();
        playerArea = new BetController(betView, playerRecord);
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);

        // Chip picks from the chips view go to the same bet view that the controller manages.
        chipsView.setBetView(betView);

        // The table model is looked up with AppState.getMaxBet() as the key.
        binding.setTableViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setVisiableChips(AppState.getVisibleChips());
        return rootView;
    }

    private void findViews() {
        betView = (DragonTigerBetView) rootView.findViewById(R.id.bet);
        sendLayout = (RelativeLayout) rootView.findViewById(R.id.bet_send);
        chipsView = (CustomChipsView) rootView.findViewById(R.id.custom_chipview);
        resultView = (DTResultShowView) rootView.findViewById(R.id.result_container);

        cancelButton = (ImageButton) rootView.findViewById(R.id.bet_cancel);
        rebetButton = (ImageButton) rootView.findViewById(R.id.bet_rebet);
        commitButton = (ImageButton) rootView.findViewById(R.id.bet_commit);

        betBg = (ImageView) rootView.findViewById(R.id.bet_bg);
        borderBg = (ImageView) rootView.findViewById(R.id.border_bg);
        betGrayBg = (ImageView) rootView.findViewById(R.id.bet_gray_bg);
    }

    @Override
    public void selectLimit(int i) {
        super.selectLimit(i);

        // limitBean is filled by super.selectLimit; while it is null, the bet view keeps its
        // previous limits.
        if (limitBean != null) {
            betView.setAllLimit(limitBean);
        }
        position = i;
    }

    @Override
    public void onSendToggled(boolean toggled) {
        // While sending, only the gray overlay is set; when sending ends, resource 0 clears the
        // overlay and the normal background is restored.
        if(toggled){
            betGrayBg.setImageResource(R.drawable.dt_bet_bg_gray);
        }else{
            betGrayBg.setImageResource(0);
            betBg.setImageResource(R.drawable.dt_bet_bg);
        }
    }

    @Override
    public void onCountdown(int second) {
        // The border is shown on every tick, but its background changes only at three seconds; for
        // example, ticks 5 and 4 keep the current background and tick 3 switches to
        // dt_xianch_border_bg.
        borderBg.setVisibility(View.VISIBLE);
        if (second == 3) {
            borderBg.setBackgroundResource(R.drawable.dt_xianch_border_bg);
        }
    }

    public void updateXgBg(boolean killing) {
        // true sets only the gray overlay image; false changes only the main background and leaves
        // any overlay in place.
        if (killing) {
            betGrayBg.setImageResource(R.drawable.dt_bet_xg_bg_gray);
        } else {
            betBg.setImageResource(R.drawable.dt_bet_xg_bg);
        }
    }

    @Override
    public void onBetInfoChanged(BetInfo betInfo) {
        // The view is updated first, then the controller commits and clears once; the map returned
        // by commit is not used here.
        betView.applyBetInfo(betInfo);
        playerArea.commit();
        playerArea.removeOnce();
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) {
        // The table's poker and result values go to the result view, which plays the matching
        // sound.
        resultView.playResultSound(table.getPoker(),table.getResult());
    }

    @Override
    public void resetBetTotals() {
        super.resetBetTotals();
        // After the base reset clears the totals, the result images are hidden.
        resultView.hideImages();
    }

    @Override
    public int getBetTotal() {
        // Reads the bet view's totalBet field directly.
        return betView.totalBet;
    }
}
