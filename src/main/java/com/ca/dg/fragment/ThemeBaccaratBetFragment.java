/*
 * Drives the themed baccarat betting panel. onCreateView inflates and binds the layout, looks up
 * the views, connects a BetController and a chip history to the bet view, and then subscribes to
 * the shared BacViewModel. The background depends on two values, playMethod and waterReady. The
 * view-model observer, setPlayMethod, the toggle listener and selectLimit all change one of these
 * and then call onSendToggled, which repaints the background and the big/small overlay. The water
 * state is shared through AppState.tableReady, and in this class only the toggle listener writes
 * it. The toggle itself comes from outside through setWaterToggle.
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
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ca.dg.databinding.FragmentThemeBaccaratBetBinding;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.BacViewModel;
import com.ca.dg.enmus.PlayMethod;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.bet.BacResultShowView;
import com.ca.dg.view.custom.bet.BetController;
import com.ca.dg.view.custom.bet.ChipHistory;
import com.ca.dg.view.custom.bet.PutChipArea;
import com.ca.dg.view.custom.bet.ThemeBaccaratBetView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.TableViewModel;

/**
 * Implements the checked-change listener so that the toggle handed in through setWaterToggle
 * reports to this fragment.
 */
public class ThemeBaccaratBetFragment extends BetBaseFragment
        implements CompoundButton.OnCheckedChangeListener {

    private BacResultShowView resultView;

    private Button actionButton;

    private ToggleButton waterToggle;

    /**
     * Stays null until the view model or setPlayMethod supplies a value; while it is null,
     * onSendToggled leaves the background unchanged.
     */
    private PlayMethod playMethod;

    private BacViewModel viewModel;

    private ThemeBaccaratBetView betView;

    private ImageView bigSmallView;

    private ImageView background;
    private ImageView border;

    /**
     * Holds the last isSend value passed to updateBigSmall, so a repaint caused by a water or
     * method change keeps the overlay state.
     */
    private boolean bigSmallChecked = false;

    /**
     * The water state that picks the background. It can differ from AppState.tableReady when
     * selectLimit forces it off.
     */
    private boolean waterReady = false;

    private int countdown;

    private FragmentThemeBaccaratBetBinding binding;
    private boolean backgroundChanged = false;
    private Bitmap waterImage;
    private Bitmap noWaterImage;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is bound right after inflation because findViews reads
        // binding.btSwitchMethod; findViews must also run before initData, which uses betView,
        // chipsView and sendLayout.
        rootView = inflater.inflate(R.layout.fragment_theme_baccarat_bet, container, false);
        binding = DataBindingUtil.bind(rootView);

        findViews();

        initData();

        observeViewModel();

        return rootView;
    }

    private void initData() {
        // viewModel has to be assigned here, because observeViewModel subscribes to it next.
        viewModel = getViewModel(BacViewModel.class);

        // Each view creation starts a new ChipHistory. The controller places chips on betView and
        // records them there, and this fragment receives its button callbacks.
        playerRecord = new ChipHistory();
        playerArea = new BetController(betView, playerRecord);
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);

        chipsView.setBetView(betView);

        // The binding gets the table model stored under the key that AppState.getMaxBet() returns.
        binding.setTableViewModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setVisiableChips(AppState.getVisibleChips());
    }

    private void observeViewModel() {
        // The observer is tied to this fragment's lifecycle. A null method is ignored, so the
        // previous playMethod stays in effect.
        viewModel.playMethod.observe(this, method -> {
            if (method == null) return;

            playMethod = method;
            betView.setPlayMethod(method);

            // Repaints for the new method and keeps the current big/small overlay state.
            onSendToggled(bigSmallChecked);

            // The send layout is shown only once the controller has a last chip area.
            PutChipArea area = playerArea.getLastArea();
            if( area == null) return;

            showSendLayout();
            if (area.tag.equals("small") || area.tag.equals("big")
                    || area.tag.equals("bBonus") || area.tag.equals("pBonus")) {
            } else if (area.tag.equals("anyPair")) {
            } else if (area.tag.equals("perfectPair")) {
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the negation of the current loading value, so each click flips
                // loadingEvent.
                viewModel.loadingEvent.postValue(!viewModel.loadingEvent.getValue());
            }
        });
    }

    private void findViews() {
        chipsView = (CustomChipsView) rootView.findViewById(R.id.custom_chipview);
        resultView = (BacResultShowView) rootView.findViewById(R.id.result_container);
        bigSmallView = (ImageView) rootView.findViewById(R.id.bet_big_small_iv);
        border = (ImageView) rootView.findViewById(R.id.border_bg);
        background = (ImageView) rootView.findViewById(R.id.bet_bg);
        sendLayout = (RelativeLayout) rootView.findViewById(R.id.bet_send);
        betView = (ThemeBaccaratBetView) rootView.findViewById(R.id.theme_bac_bet);
        cancelButton = (ImageButton) rootView.findViewById(R.id.bet_cancel);
        rebetButton = (ImageButton) rootView.findViewById(R.id.bet_rebet);
        commitButton = (ImageButton) rootView.findViewById(R.id.bet_commit);
        actionButton = binding.btSwitchMethod;
    }

    /**
     * waterReady is copied from AppState before the listener is attached, so setChecked here does
     * not call onCheckedChanged. The background catches up on the next onSendToggled.
     */
    public void setWaterToggle(ToggleButton waterToggle) {
        this.waterToggle = waterToggle;
        waterReady = AppState.tableReady;
        waterToggle.setChecked(waterReady);
        waterToggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the player's choice is written to the shared flag.
        AppState.tableReady = isChecked;
        // Updates the local state, the bet view and the background in one step.
        waterFunction(isChecked);
    }

    /**
     * waterReady must be set before onSendToggled, which picks the
     * background from it.
     */
    private void waterFunction(boolean isWater){
        waterReady = isWater;
        betView.setWater(isWater);
        onSendToggled(bigSmallChecked);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Limits reach the bet view only when limitBean is non-null after the base class has run.
     */
    @Override
    public void selectLimit(int gameType) {
        super.selectLimit(gameType);
        if (limitBean != null) {
            betView.setAllLimit(limitBean);
        }
        // gameType is kept in countdown. Values from 60001 to 69999 hide the toggle and force
        // water off, for example 65000. Values such as 60000 or 70000 keep the stored
        // AppState.tableReady. Forcing off leaves AppState.tableReady as stored.
        countdown = gameType;
        if (countdown <= 60000 || countdown >= 70000) {
            if (waterToggle != null) {
                waterToggle.setVisibility(View.VISIBLE);
                // setChecked calls onCheckedChanged only if the checked state changes, and that
                // writes the same stored value back. The waterFunction call below then repaints
                // again.
                waterToggle.setChecked(AppState.tableReady);
            }
            waterFunction(AppState.tableReady);
        } else {
            if (waterToggle != null)
                waterToggle.setVisibility(View.INVISIBLE);
            // The toggle is hidden and the bet view shows no water, while the player's stored
            // choice is kept for the next game type outside the range.
            waterFunction(false);
        }
    }

    @Override
    public void onBetInfoChanged(BetInfo betInfo) {
        // Server bet info is applied to the view first. The controller then commits its pending
        // chips, and the result view is marked as having a bet.
        betView.applyBetInfo(betInfo);
        playerArea.commit();
        playerArea.removeOnce();
        resultView.setIsBet(true);
    }

    @Override
    public void toggleChips() {
        // Logs the chip view size before its visibility is flipped.
        Logger.i("baccaratHide", "BaccaratBetFragment hide() width = " + chipsView.getWidth() + "   height = " + chipsView.getHeight());
        if (chipsView.getVisibility() == View.VISIBLE) {
            chipsView.setVisibility(View.INVISIBLE);
        } else {
            chipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isWater is passed on as the isSend argument, so this call changes the big/small overlay and
     * leaves waterReady alone.
     */
    @Deprecated
    @Override
    public void onStateChanged(boolean isWater) {
        backgroundChanged = true;
        onSendToggled(isWater);
    }

    /**
     * The background is chosen from playMethod and waterReady. For example, Classic with water
     * gives theme_bac_bet_bg1 and Pair without water gives theme_bac_bet_pair_bg2. Any other
     * method, including null, leaves the background as it was.
     */
    @Override
    public void onSendToggled(boolean isSend) {
        if (playMethod == PlayMethod.Classic) {
            if (waterReady){
                background.setBackgroundResource(R.drawable.theme_bac_bet_bg1);
            }else {
                background.setBackgroundResource(R.drawable.theme_bac_bet_bg2);
            }
        } else if (playMethod == PlayMethod.Pair) {
            if (waterReady){
                background.setBackgroundResource(R.drawable.theme_bac_bet_pair_bg1);
            }else {
                background.setBackgroundResource(R.drawable.theme_bac_bet_pair_bg2);
            }
        } else if (playMethod == PlayMethod.Dragon) {
            if (waterReady){
                background.setBackgroundResource(R.drawable.theme_bac_bet_dragon_bg1);
            }else {
                background.setBackgroundResource(R.drawable.theme_bac_bet_dragon_bg2);
            }
        }

        updateBigSmall(isSend);
    }

    /**
     * The flag is stored before the early return, so a Pair method with isSend true clears the
     * overlay but brings it back when Classic is set again. Resource 0 removes the background.
     */
    public void updateBigSmall(boolean isSend) {
        bigSmallChecked = isSend;
        if (playMethod != PlayMethod.Classic || !isSend) {
            bigSmallView.setBackgroundResource(0);
            return;
        }

        bigSmallView.setBackgroundResource(R.drawable.theme_bac_big_small_gray);
    }

    /**
     * Unlike the view-model observer, this does not pass the method on to betView; it only
     * repaints.
     */
    public void setPlayMethod(PlayMethod playMethod) {
        this.playMethod = playMethod;
        onSendToggled(bigSmallChecked);
    }

    public PlayMethod getPlayMethod() {
        return playMethod;
    }

    /**
     * The countdown value is ignored; the border is just made visible.
     */
    @Override
    public void onCountdown(int countdown) {
        border.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table data) {
        resultView.showResult(data.getResult());
    }

    @Override
    public void resetBetTotals() {
        // After the base reset, the result view loses its bet flag and the bet view clears its
        // totals.
        super.resetBetTotals();
        resultView.setIsBet(false);
        betView.resetTotals();
    }

    @Override
    public void undoBet() {
        // After an undo, the result view is marked as having a bet again.
        super.undoBet();
        resultView.setIsBet(true);
    }

    @Override
    public int getBetTotal() {
        // Reads the running total kept by the bet view.
        return betView.totalBet;
    }

    @Override
    public void bindHeader(TextView tipText) {
        chipsView.setTipTextView(tipText);
    }

    /**
     * The listener is detached first because the toggle is owned elsewhere and could otherwise
     * keep calling into this destroyed fragment. The bet view is released and the bitmaps are
     * recycled only when present.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (waterToggle != null) {
            waterToggle.setOnCheckedChangeListener(null);
        }
        waterToggle = null;
        if (binding != null){
            binding.unbind();
            binding = null;
        }
        background = null;

        if (betView != null) {
            betView.release();
            betView = null;
        }
        resultView = null;
        if (waterImage != null) {
            waterImage.recycle();
            waterImage = null;
        }
        if (noWaterImage != null) {
            noWaterImage.recycle();
            noWaterImage = null;
        }
    }
}
