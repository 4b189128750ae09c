/*
 * Runs the betting panel for a baccarat table. onCreateView inflates and binds the views, then
 * builds one BetController over betView with a fresh ChipHistory and starts watching the shared
 * BacViewModel. The background image depends on two things: the current PlayMethod and the
 * waterEnabled flag. The big/small overlay depends on the PlayMethod and bigSmallEnabled.
 * onSendToggled is the single redraw path, and the observer, setWaterEnabled, setPlayMethod and
 * onStateChanged all end in it. The water flag lives in three places, AppState.tableReady,
 * waterEnabled and betView, and selectLimit can override it for some limit keys.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.databinding.FragmentVirBaccaratBetBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.BacViewModel;
import com.ca.dg.enmus.PlayMethod;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.BacBetHoverView;
import com.ca.dg.view.custom.bet.BacResultShowView;
import com.ca.dg.view.custom.bet.BaccaratBetView;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.other.ToggleButton;

public class VirBaccaratBetFragment extends BetBaseFragment implements ToggleButton.OnCheckedChangeListener {

    private BacResultShowView resultView;
    private ImageView bigSmallImage;
    private ImageView borderImage;
    private ToggleButton waterToggle;
    private ImageView bgImage;
    private BaccaratBetView betView;

    private PlayMethod playMethod;
    private BacViewModel viewModel;
    private FragmentVirBaccaratBetBinding binding;
    private Button betButton;

    private Bitmap bgBitmap;
    private Bitmap bgBitmapAlt;

    private int tableState;
    private boolean bigSmallEnabled = false;
    private boolean waterEnabled = false;
    private boolean bettingLocked = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view must come from a data-binding layout, because DataBindingUtil.bind is
        // called on it next.
        rootView = inflater.inflate(R.layout.fragment_vir_baccarat_bet, container, false);
        binding = DataBindingUtil.bind(rootView);
        // Runs before the BetController and the observers are set up, because they read betView,
        // sendLayout, hoverView and betButton.
        bindViews();
        // The same BacViewModel instance is used here and in initObservers.
        viewModel = getViewModel(BacViewModel.class);
        playerRecord = new ChipHistory();
        playerArea = new BetController(betView, playerRecord);
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);
        chipsView.setBetView(betView);
        // The table model is looked up by the current max bet stored in AppState.
        binding.setTableViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setVisiableChips(AppState.getVisibleChips());
        initObservers();
        return rootView;
    }

    private void initObservers() {
        // Clearing this owner's earlier observers first means a second onCreateView does not leave
        // two callbacks firing on every play-method change.
        viewModel.playMethod.removeObservers(this);
        viewModel.playMethod.observe(this, playMethod -> {
            if (playMethod != null) {
                this.playMethod = playMethod;
                betView.setPlayMethod(playMethod);
                hoverView.setPlaymethod(this.playMethod);
                // Redraws the background and overlay for the new play method, reusing the stored
                // big/small flag.
                onSendToggled(bigSmallEnabled);
                PutChipArea lastArea = playerArea.getLastArea();
                // With no chip placed yet, the send layout stays as it is.
                if (lastArea == null) return;
                showSendLayout();
                if (lastArea.tag.equals("small") || lastArea.tag.equals("big") ||
                        lastArea.tag.equals("bBonus") || lastArea.tag.equals("pBonus") ||
                        lastArea.tag.equals("anyPair") || lastArea.tag.equals("perfectPair")) {
                }
            }
        });
        betButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the boolean held in loadingEvent. postValue delivers the change to
                // observers later, on the main thread.
                viewModel.loadingEvent.postValue(!viewModel.loadingEvent.getValue());
            }
        });
    }

    private void bindViews() {
        chipsView = rootView.findViewById(R.id.custom_chipview);
        resultView = rootView.findViewById(R.id.result_container);
        bigSmallImage = rootView.findViewById(R.id.bet_big_small_iv);
        borderImage = rootView.findViewById(R.id.border_bg);
        waterToggle = binding.waterButton;
        bgImage = rootView.findViewById(R.id.bet_bg);
        sendLayout = rootView.findViewById(R.id.bet_send);
        betView = rootView.findViewById(R.id.bac_bet);
        cancelButton = rootView.findViewById(R.id.bet_cancel);
        rebetButton = rootView.findViewById(R.id.bet_rebet);
        commitButton = rootView.findViewById(R.id.bet_commit);
        hoverView = rootView.findViewById(R.id.bac_hover);
        betView.setHoverAction(hoverView.listener);
        waterToggle.setOnCheckedChangeListener(this);
        // The water flag starts from the shared AppState.tableReady. betView only receives it
        // through setWaterEnabled, from the toggle listener or selectLimit.
        waterEnabled = AppState.tableReady;
        waterToggle.setChecked(waterEnabled);
        // betButton is assigned last, and initObservers attaches its click listener afterwards.
        betButton = binding.btSwitchMethod;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Only the player's choice is written to the shared flag.
        AppState.tableReady = isChecked;
        setWaterEnabled(isChecked);
    }

    /**
     * Keeps the local flag and betView in step, then redraws the background.
     */
    private void setWaterEnabled(boolean enabled) {
        waterEnabled = enabled;
        betView.setWater(waterEnabled);
        // Passes the current big/small flag, so only the water variant of the background changes.
        onSendToggled(bigSmallEnabled);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void selectLimit(int maxBet) {
        super.selectLimit(maxBet);
        // limitBean is read after the base call. When it is null, betView keeps its earlier
        // limits.
        if (limitBean != null) {
            betView.setAllLimit(limitBean);
        }
        tableState = maxBet;
        // Limit keys 60001..69999 (e.g. 65000) hide the toggle and force water off, leaving the
        // shared AppState.tableReady flag as stored.
        if (tableState > 60000 && tableState < 70000) {
            binding.waterButton.setVisibility(View.INVISIBLE);
            setWaterEnabled(false);
        } else {
            // Any other key, e.g. 70000, shows the toggle and reapplies the shared flag.
            binding.waterButton.setVisibility(View.VISIBLE);
            setWaterEnabled(AppState.tableReady);
        }
    }

    @Override
    public void onBetInfoChanged(BetInfo lastInfo) {
        // Draws the confirmed bet on betView, then has the controller commit and remove once, and
        // marks the result view as holding a bet.
        betView.applyBetInfo(lastInfo);
        playerArea.commit();
        playerArea.removeOnce();
        resultView.setIsBet(true);
    }

    @Override
    public void toggleChips() {
        Logger.i("baccaratHide", "BaccaratBetFragment hide() width = " + chipsView.getWidth() + "   height = " + chipsView.getHeight());
        // INVISIBLE keeps the chip bar's layout space, so the width and height logged above stay
        // meaningful after hiding.
        if (chipsView.getVisibility() == View.VISIBLE) {
            chipsView.setVisibility(View.INVISIBLE);
        } else {
            chipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param enabled 大小发可用性
     */
    @Override
    @Deprecated
    public void onStateChanged(boolean enabled) {
        // Sets bettingLocked, then redraws using the flag passed in rather than the stored one.
        bettingLocked = true;
        onSendToggled(enabled);
    }

    @Override
    public void onSendToggled(boolean enabled) {
        // For example, Classic with water on gives bac_bet_bg1, and Pair with water off gives
        // bac_bet_pair_bg2. A play method that is still null, before the observer fires, leaves
        // the background unchanged.
        if (playMethod == PlayMethod.Classic) {
            if (waterEnabled) {
                bgImage.setBackgroundResource(R.drawable.bac_bet_bg1);
            } else {
                bgImage.setBackgroundResource(R.drawable.bac_bet_bg2);
            }
        } else if (playMethod == PlayMethod.Pair) {
            if (waterEnabled) {
                bgImage.setBackgroundResource(R.drawable.bac_bet_pair_bg1);
            } else {
                bgImage.setBackgroundResource(R.drawable.bac_bet_pair_bg2);
            }
        } else if (playMethod == PlayMethod.Dragon) {
            if (waterEnabled) {
                bgImage.setBackgroundResource(R.drawable.bac_bet_dragon_bg1);
            } else {
                bgImage.setBackgroundResource(R.drawable.bac_bet_dragon_bg2);
            }
        }

        // Always runs, whatever the play method, so bigSmallEnabled is stored even when no
        // background was chosen.
        updateBigSmallBackground(enabled);
    }

    public void updateBigSmallBackground(boolean enabled) {
        // The stored value is reused by later redraws from the observer, setWaterEnabled and
        // setPlayMethod.
        bigSmallEnabled = enabled;
        if (playMethod == PlayMethod.Classic && enabled) {
            bigSmallImage.setBackgroundResource(R.drawable.bac_big_small_gray);
        } else {
            // Resource id 0 clears the overlay. This happens for every non-Classic method, and for
            // Classic when the flag is false.
            bigSmallImage.setBackgroundResource(0);
        }
    }

    public void setPlayMethod(PlayMethod playMethod) {
        this.playMethod = playMethod;
        // Lets callers outside the observer change the method and redraw immediately.
        onSendToggled(bigSmallEnabled);
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) {
        // The result string goes to both the result view and the hover view, and the hover view
        // also gets the cards.
        resultView.showResult(table.getResult());
        hoverView.showResult(table.getResult(), table.getPoker());
    }

    @Override
    public void resetBetTotals() {
        super.resetBetTotals();
        // Clears the bet marker, betView's totals and every hover image after the base class
        // resets its own state.
        resultView.setIsBet(false);
        betView.resetTotals();
        hoverView.hideAll();
    }

    @Override
    public void undoBet() {
        super.undoBet();
        // After an undo the result view is still treated as holding a bet.
        resultView.setIsBet(true);
    }

    @Override
    public void bindHeader(TextView tipV) {
        chipsView.setTipTextView(tipV);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds and drops the view references so the destroyed fragment holds no views.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }

        bgImage = null;
        if (betView != null) {
            betView.release();
            betView = null;
        }
        resultView = null;

        // Recycles each bitmap before dropping it. A recycled bitmap must not be drawn again.
        if (bgBitmap != null) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
        if (bgBitmapAlt != null) {
            bgBitmapAlt.recycle();
            bgBitmapAlt = null;
        }
    }

    @Override
    public int getBetTotal() {
        // Reads betView directly, so this must not be called after onDestroy has set betView to
        // null.
        return betView.totalBet;
    }
}
