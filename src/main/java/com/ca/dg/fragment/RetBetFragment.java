/*
 * Drives the roulette betting screen with two bet surfaces, a large rectangular table and a
 * smaller one, each with its own BetController, ChipHistory and StackBetAnimator. A circular bet
 * view places chips through the large table's controller and calls back into both rectangles. The
 * shared chips view is attached to both rectangles. Undo, rebet and cancel defer to the base class
 * first, then move per-placement counts between placedBetCounts and placedBetHistory on the large
 * table, so later cancels and rebets replay the right number of base steps. Ten side-note labels
 * pick a number that is passed to the circular view.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.databinding.RoulleteBetBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoRoullete;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.StackBetAnimator;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.bet.RetResultShowView;
import com.ca.dg.view.custom.bet.RetResultSmallShowView;
import com.ca.dg.view.custom.bet.RoulleteBetViewSamllRect;
import com.ca.dg.view.custom.bet.RoulleteCircleBetView;
import com.ca.dg.view.custom.bet.RoulleteRectBetView;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.Map;

/**
 * 轮盘-下注
 */
public class RetBetFragment extends BetBaseFragment implements View.OnClickListener {

    private RoulleteRectBetView rectBigBet;
    private RoulleteBetViewSamllRect rectSmallBet;
    private RoulleteCircleBetView circleBet;
    private RetResultShowView resultView;
    private RetResultSmallShowView resultSmallView;
    private boolean ready;
    /**
     * Two alternative bet layouts; after any toggleBetView call, exactly one of them is visible.
     */
    private RelativeLayout betView1, betView2;
    /**
     * Last limit type passed to selectLimit.
     */
    private int betRound;
    /**
     * Index 0 to 9 of the highlighted side note, set in onClick and passed to circleBet.
     */
    public int selectedSide;
    RoulleteBetBinding binding;
    TextView sideNote0, sideNote1, sideNote2, sideNote3, sideNote4, sideNote5, sideNote6, sideNote7, sideNote8, sideNote9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_roullete_bet, container, false);
        // Binds the already inflated root, and the visible chips list is set on it before any view
        // lookup.
        binding = DataBindingUtil.bind(rootView);
        binding.setChips(AppState.getVisibleChips());
        // bindViews must run first, since every controller, animator and callback below takes the
        // views it assigns.
        bindViews();
        // The large table uses the inherited player fields (playerRecord, playerArea) and the
        // small table uses the banker fields.
        playerRecord = new ChipHistory();
        playerArea = new BetController(rectBigBet, playerRecord);

        StackBetAnimator aniConfig = new StackBetAnimator(rectBigBet);
        playerArea.setAnimator(aniConfig);
        // The fragment receives button events from both controllers through onClick.
        playerArea.setButtonListener(this);

        bankerRecord = new ChipHistory();
        bankerArea = new BetController(rectSmallBet, bankerRecord);

        StackBetAnimator aniConfigBanker = new StackBetAnimator(rectSmallBet);
        bankerArea.setAnimator(aniConfigBanker);
        bankerArea.setButtonListener(this);

        // The circular view places chips through playerArea only; setCallBacks hands it both
        // rectangles, and the large rectangle in turn calls back into the small one.
        circleBet.setControl(playerArea);

        circleBet.setCallBacks(rectBigBet, rectSmallBet);
        rectBigBet.setCallBack(rectSmallBet);

        chipsView = (CustomChipsView) rootView.findViewById(R.id.custom_chipview);
        // The chips view gets the large table as its bet view and the small table as an extra
        // target.
        chipsView.setBetView(rectBigBet);
        chipsView.addBetView(rectSmallBet);

        return rootView;
    }

    private void bindViews() {
        rectBigBet = (RoulleteRectBetView) rootView.findViewById(R.id.rect_big_bet);
        rectSmallBet = (RoulleteBetViewSamllRect) rootView.findViewById(R.id.rect_small_bet);
        circleBet = (RoulleteCircleBetView) rootView.findViewById(R.id.circle_bet);
        resultView = (RetResultShowView) rootView.findViewById(R.id.result_container);
        resultSmallView = (RetResultSmallShowView) rootView.findViewById(R.id.result_small_container);

        cancelButton = (ImageButton) rootView.findViewById(R.id.bet_cancel);
        undoButton = (ImageButton) rootView.findViewById(R.id.bet_undo);
        rebetButton = (ImageButton) rootView.findViewById(R.id.bet_rebet);
        commitButton = (ImageButton) rootView.findViewById(R.id.bet_commit);
        betView1 = (RelativeLayout) rootView.findViewById(R.id.bet_view1);
        betView2 = (RelativeLayout) rootView.findViewById(R.id.bet_view2);

        sideNote0 = (TextView) rootView.findViewById(R.id.sidenote_0);
        sideNote1 = (TextView) rootView.findViewById(R.id.sidenote_1);
        sideNote2 = (TextView) rootView.findViewById(R.id.sidenote_2);
        sideNote3 = (TextView) rootView.findViewById(R.id.sidenote_3);
        sideNote4 = (TextView) rootView.findViewById(R.id.sidenote_4);
        sideNote5 = (TextView) rootView.findViewById(R.id.sidenote_5);
        sideNote6 = (TextView) rootView.findViewById(R.id.sidenote_6);
        sideNote7 = (TextView) rootView.findViewById(R.id.sidenote_7);
        sideNote8 = (TextView) rootView.findViewById(R.id.sidenote_8);
        sideNote9 = (TextView) rootView.findViewById(R.id.sidenote_9);
        sideNote0.setOnClickListener(this);
        sideNote1.setOnClickListener(this);
        sideNote2.setOnClickListener(this);
        sideNote3.setOnClickListener(this);
        sideNote4.setOnClickListener(this);
        sideNote5.setOnClickListener(this);
        sideNote6.setOnClickListener(this);
        sideNote7.setOnClickListener(this);
        sideNote8.setOnClickListener(this);
        sideNote9.setOnClickListener(this);
        // Side note 2 starts with the highlight before any click.
        sideNote2.setBackgroundResource(R.drawable.sidenote_circle);
    }

    @Override
    public void refreshCancelState() {
        // placedBetCounts holds one count per placement on the large table. The last count is
        // popped and super.refreshCancelState runs that many times, so an entry of 3 gives three
        // calls. With an empty list nothing runs, not even the base method.
        if (rectBigBet.placedBetCounts.size() > 0) {
            int temp = rectBigBet.placedBetCounts.remove(rectBigBet.placedBetCounts.size() - 1);
            for (int index = temp; index > 0; index--) {
                super.refreshCancelState();
            }
        }
    }

    @Override
    public void rebet() {
        super.rebet();
        // After the base rebet, the counts list is rebuilt from placedBetHistory, which undoBet
        // saved, so later cancels pop the same per-placement counts as before.
        rectBigBet.placedBetCounts.clear();
        rectBigBet.placedBetCounts.addAll(rectBigBet.placedBetHistory);
    }

    @Override
    public void undoBet() {
        super.undoBet();
        // The snapshot is taken after the base undo. Current counts go into placedBetHistory for a
        // later rebet, and the small table's placedBets are copied into its undoBets.
        rectBigBet.placedBetHistory.clear();
        rectBigBet.placedBetHistory.addAll(rectBigBet.placedBetCounts);
        rectSmallBet.undoBets.clear();
        rectSmallBet.undoBets.addAll(rectSmallBet.placedBets);
    }

    @Override
    public BetInfo buildBetInfo() {
        return getRoulleteBetInfo();
    }

    public BetInfoRoullete getRoulleteBetInfo() {
        // Both controllers are committed, but only playerArea's map becomes the bet info, and
        // bankerArea's result is dropped. If playerArea returns a null map, this method returns
        // null.
        Map<PutChipArea, Integer> betInfos = playerArea.commit();
        BetInfoRoullete info = null;
        bankerArea.commit();
        if (betInfos != null) {
            info = new BetInfoRoullete();
            info.setBetNum(betInfos);
        }
        return info;
    }

    @Override
    public void selectLimit(int type) {
        super.selectLimit(type);
        // When limitBean is null after super.selectLimit, both tables keep their current limits,
        // while betRound still takes the new type.
        if (limitBean != null) {

            rectBigBet.setAllLimit(limitBean);
            rectSmallBet.setAllLimit(limitBean);

        }
        betRound = type;
    }

    @Override
    public void onBetInfoChanged(BetInfo betInfo) {
        // Server bet info is applied to both tables first; then each controller commits and calls
        // removeOnce, player side before banker side.
        rectBigBet.applyBetInfo(betInfo);
        rectSmallBet.applyBetInfo(betInfo);
        playerArea.commit();
        playerArea.removeOnce();
        bankerArea.commit();
        bankerArea.removeOnce();
        Logger.e("onWindowFocusChanged", "RetRectBetFragment initBetNum");
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) {
        // Both result views get the same result, whichever bet layout is visible.
        resultView.showResult(table.getResult());
        resultSmallView.showResult(table.getResult());
    }

    @Override
    public void onResult(String result) {
        resultView.showResult(result);
        resultSmallView.showResult(result);
    }

    @Override
    public void resetBetTotals() {
        super.resetBetTotals();
        // Both result views are released after the base reset.
        resultView.release();
        resultSmallView.release();
    }

    @Override
    public int getBetTotal() {
        // Only the large table's total is reported; the small table's totalBet is not added.
        return rectBigBet.totalBet;
    }

    public void toggleBetView() {
        // INVISIBLE rather than GONE keeps the hidden layout's space in its parent.
        if (betView1.getVisibility() == View.VISIBLE) {
            betView1.setVisibility(View.INVISIBLE);
            betView2.setVisibility(View.VISIBLE);
        } else {
            betView1.setVisibility(View.VISIBLE);
            betView2.setVisibility(View.INVISIBLE);
        }
    }


    private void resetSideNotes() {
        // Resource id 0 clears the background, which removes the highlight from all ten notes.
        sideNote0.setBackgroundResource(0);
        sideNote1.setBackgroundResource(0);
        sideNote2.setBackgroundResource(0);
        sideNote3.setBackgroundResource(0);
        sideNote4.setBackgroundResource(0);
        sideNote5.setBackgroundResource(0);
        sideNote6.setBackgroundResource(0);
        sideNote7.setBackgroundResource(0);
        sideNote8.setBackgroundResource(0);
        sideNote9.setBackgroundResource(0);
    }

    @Override
    public void onClick(View v) {
        // Each branch clears every highlight, stores its note's index in selectedSide, highlights
        // that note and passes the index to circleBet, so only one note is highlighted after a
        // click. Ids other than the ten side notes match no branch and are ignored here.
        if (v.getId() == R.id.sidenote_0) {
            resetSideNotes();
            selectedSide = 0;
            sideNote0.setBackgroundResource(R.drawable.sidenote_circle);
            circleBet.setChooseNum(selectedSide);
        } else if (v.getId() == R.id.sidenote_1) {
            resetSideNotes();
            selectedSide = 1;
            sideNote1.setBackgroundResource(R.drawable.sidenote_circle);
            circleBet.setChooseNum(selectedSide);
        } else if (v.getId() == R.id.sidenote_2) {
            resetSideNotes();
            selectedSide = 2;
            sideNote2.setBackgroundResource(R.drawable.sidenote_circle);
            circleBet.setChooseNum(selectedSide);
        } else if (v.getId() == R.id.sidenote_3) {
            resetSideNotes();
            selectedSide = 3;
            sideNote3.setBackgroundResource(R.drawable.sidenote_circle);
            circleBet.setChooseNum(selectedSide);
        } else if (v.getId() == R.id.sidenote_4) {
            resetSideNotes();
            selectedSide = 4;
            sideNote4.setBackgroundResource(R.drawable.sidenote_circle);
            circleBet.setChooseNum(selectedSide);
        } else if (v.getId() == R.id.sidenote_5) {
            resetSideNotes();
            selectedSide = 5;
            sideNote5.setBackgroundResource(R.drawable.sidenote_circle);
            circleBet.setChooseNum(selectedSide);
        } else if (v.getId() == R.id.sidenote_6) {
            resetSideNotes();
            selectedSide = 6;
            sideNote6.setBackgroundResource(R.drawable.sidenote_circle);
            circleBet.setChooseNum(selectedSide);
        } else if (v.getId() == R.id.sidenote_7) {
            resetSideNotes();
            selectedSide = 7;
            sideNote7.setBackgroundResource(R.drawable.sidenote_circle);
            circleBet.setChooseNum(selectedSide);
        } else if (v.getId() == R.id.sidenote_8) {
            resetSideNotes();
            selectedSide = 8;
            sideNote8.setBackgroundResource(R.drawable.sidenote_circle);
            circleBet.setChooseNum(selectedSide);
        } else if (v.getId() == R.id.sidenote_9) {
            resetSideNotes();
            selectedSide = 9;
            sideNote9.setBackgroundResource(R.drawable.sidenote_circle);
            circleBet.setChooseNum(selectedSide);
        }
    }
}
