/*
 * Fantan bet panel with two bet views, one for each betting method. Each view has its own
 * BetController and ChipHistory, kept in the base fragment's player and banker slots, and both
 * share one send layout and one chips view. A switch button flips the visibility of the two view
 * containers, so exactly one shows at a time when they start in opposite states. Building a bet
 * commits both controllers into one BetInfoFantan, and results are highlighted on both result
 * views. onDestroy unbinds the layout, releases both views and sets their fields to null.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.databinding.FragmentFantanBetBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoFantan;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.FantanMethod1BetView;
import com.ca.dg.view.custom.bet.FantanMethod2BetView;
import com.ca.dg.view.custom.bet.FantanResultShowViewOne;
import com.ca.dg.view.custom.bet.FantanResultShowViewTwo;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.Map;

public class FantanBetFragment extends BetBaseFragment {

    private Button switchButton;
    private FantanMethod1BetView method1View;
    private RelativeLayout view1Layout;
    private FantanMethod2BetView method2View;
    private RelativeLayout view2Layout;
    private FragmentFantanBetBinding binding;
    private FantanResultShowViewOne resultView1;
    private FantanResultShowViewTwo resultView2;
    private int position;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fantan_bet, container, false);
        binding = DataBindingUtil.bind(rootView);

        findViews();

        playerRecord = new ChipHistory();
        // The player slot of the base fragment holds the method-one controller.
        playerArea = new BetController(method1View, playerRecord);
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);

        // method1View goes to setBetView here and method2View to addBetView below, so chip picks
        // reach both views.
        chipsView.setBetView(method1View);

        bankerRecord = new ChipHistory();
        // The banker slot holds the method-two controller; both controllers share the same
        // sendLayout.
        bankerArea = new BetController(method2View, bankerRecord);
        bankerArea.setButtonListener(this);
        bankerArea.setSendLayout(sendLayout);

        chipsView.addBetView(method2View);

        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setChips(AppState.getVisibleChips());
        return rootView;
    }

    private void findViews() {
        chipsView = (CustomChipsView) rootView.findViewById(R.id.custom_chipview);
        resultView1 = (FantanResultShowViewOne) rootView.findViewById(R.id.result_container);
        resultView2 = (FantanResultShowViewTwo) rootView.findViewById(R.id.result_container2);
        sendLayout = (RelativeLayout) rootView.findViewById(R.id.bet_send);
        method1View = (FantanMethod1BetView) rootView.findViewById(R.id.fantan_method1_bet);
        method2View = (FantanMethod2BetView) rootView.findViewById(R.id.fantan_method2_bet);
        view2Layout = (RelativeLayout) rootView.findViewById(R.id.bet_view2_rl);
        view1Layout = (RelativeLayout) rootView.findViewById(R.id.bet_view1_rl);
        cancelButton = (ImageButton) rootView.findViewById(R.id.bet_cancel);
        rebetButton = (ImageButton) rootView.findViewById(R.id.bet_rebet);
        commitButton = (ImageButton) rootView.findViewById(R.id.bet_commit);
        switchButton = (Button) rootView.findViewById(R.id.switch_view);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each container toggles on its own between VISIBLE and INVISIBLE; for example,
                // view1 visible with view2 invisible becomes the reverse. A GONE container counts
                // as not visible and becomes VISIBLE.
                if (view1Layout.getVisibility() == View.VISIBLE) {
                    view1Layout.setVisibility(View.INVISIBLE);
                } else {
                    view1Layout.setVisibility(View.VISIBLE);
                }
                if (view2Layout.getVisibility() == View.VISIBLE) {
                    view2Layout.setVisibility(View.INVISIBLE);
                } else {
                    view2Layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void selectLimit(int i) {
        super.selectLimit(i);

        if (limitBean != null) {
            method1View.setAllLimit(limitBean);
            method2View.setAllLimit(limitBean);
        }
        position = i;
    }

    @Override
    public BetInfo buildBetInfo() {
        // Delegates so that the base fragment receives a BetInfoFantan built from both
        // controllers.
        return buildBetInfo2();
    }

    public BetInfoFantan buildBetInfo2() {
        // Both controllers are committed before the null check, so each commit runs even when the
        // other returns null.
        Map<PutChipArea, Integer> playerCofnetion = playerArea.commit();
        Map<PutChipArea, Integer> bankerCofnetion = bankerArea.commit();
        // Returns null only when both maps are null; if just one is null, setBetNum is still
        // called with that null.
        if (playerCofnetion == null && bankerCofnetion == null) return null;
        BetInfoFantan betBaccarat = new BetInfoFantan();
        // Both maps go to the same setBetNum, player first; how the second call combines with the
        // first is decided by BetInfoFantan.
        betBaccarat.setBetNum(playerCofnetion);
        betBaccarat.setBetNum(bankerCofnetion);
        return betBaccarat;
    }

    @Override
    public void onBetInfoChanged(BetInfo betInfo) {
        // Both views get the same bet info, then each controller commits and clears once, player
        // before banker.
        method1View.applyBetInfo(betInfo);
        method2View.applyBetInfo(betInfo);
        playerArea.commit();
        playerArea.removeOnce();
        bankerArea.commit();
        bankerArea.removeOnce();
    }

    @Override
    public void toggleChips() {
        // Logs the chips view's current size, then flips it between VISIBLE and INVISIBLE.
        Logger.i("baccaratHide", "BaccaratBetFragment hide()" + " width = " + chipsView.getWidth() + "   height = " + chipsView.getHeight());
        if (chipsView.getVisibility() == View.VISIBLE) {
            chipsView.setVisibility(View.INVISIBLE);
        } else {
            chipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) {
        // Both result views highlight the table's result string; onResult below does the same with
        // a bare result string.
        resultView1.highlightBet(table.getResult());
        resultView2.highlightBet(table.getResult());
    }

    @Override
    public void onResult(String result) {
        resultView1.highlightBet(result);
        resultView2.highlightBet(result);
    }

    @Override
    public void resetBetTotals() {
        // After the base reset, both result views hide everything and are marked as not bet.
        super.resetBetTotals();
        resultView1.hideAll();
        resultView1.setIsBet(false);
        resultView2.hideAll();
        resultView2.setIsBet(false);
    }

    @Override
    public void undoBet() {
        // After the base undo, both result views are marked as bet again.
        super.undoBet();
        resultView1.setIsBet(true);
        resultView2.setIsBet(true);
    }

    @Override
    public void bindHeader(TextView textView) {
        // The chips view shows its tips in the header text view supplied by the caller.
        chipsView.setTipTextView(textView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks let onDestroy run when creation never happened or the fields were
        // already cleared.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        if (method1View != null) {
            method1View.release();
            method1View = null;
        }

        if (method2View != null) {
            method2View.release();
            method2View = null;
        }
    }

    @Override
    public int getBetTotal() {
        // Sums both views' totals; it must not be called after onDestroy, which sets both views to
        // null.
        return method1View.totalBet + method2View.totalBet;
    }

}
