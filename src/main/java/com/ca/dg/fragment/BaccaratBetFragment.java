/*
 * Drives the baccarat betting panel. It inflates the layout and connects the bet view to a
 * BetController and ChipHistory. It keeps the table background and the big/small icon in step with
 * three inputs: the play method from the shared BacViewModel, the water toggle and the big/small
 * flag. The fields playMethod, waterEnabled and bigSmallSelected hold that state, and
 * onSendToggled redraws from all three, so each setter stores its value before calling it.
 * selectLimit applies limits and can force the toggle off during a countdown window, while the bet
 * callbacks forward to baccaratBetView, playerArea and resultView.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.BacViewModel;
import com.ca.dg.databinding.FragmentBaccaratBetBinding;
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
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.view.other.ToggleButton;
import com.ca.dg.viewModel.TableViewModel;

public class BaccaratBetFragment extends BetBaseFragment implements ToggleButton.OnCheckedChangeListener {

    /**
     * Last big/small state passed to updateBigSmallIcon; redraws triggered by the toggle or the
     * play method reuse it.
     */
    private boolean bigSmallSelected = false;

    private FragmentBaccaratBetBinding binding;
    /**
     * 类型选择
     */
    private ToggleButton toggleButton;
    /**
     * Effective toggle state used for the background; it can differ from AppState.tableReady while
     * selectLimit forces it off.
     */
    private boolean waterEnabled = false;
    private BacViewModel viewModel;
    /**
     * 切换 经典， 对子， 龙宝
     */
    private PlayMethod playMethod;

    /**
     * 显示 筹码 + 开牌结果
     */
    private BacResultShowView resultView;
    private BaccaratBetView baccaratBetView;

    private ImageView bigSmallIcon;
    /**
     * 经典，对子， 龙剁， 背景
     */
    private ImageView betBgView;
    private Bitmap bgBitmap;
    private Bitmap bgBitmapAlt;

    private ImageView borderBg;
    private int countdown;

    /**
     * Set once onStateChanged has been called; nothing in this class resets it.
     */
    private boolean hasLegacyCall = false;
    private Button betButton;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_baccarat_bet, container, false);
        // The binding must exist before findViews, which reads the toggle and the rebet button
        // from it.
        binding = DataBindingUtil.bind(rootView);
        findViews();
        // Obtained after findViews but before bindListeners, which observes it and attaches a
        // listener to betButton.
        viewModel = getViewModel(BacViewModel.class);
        // The controller needs baccaratBetView, so it is created only after findViews has looked
        // that view up.
        playerRecord = new ChipHistory();
        playerArea = new BetController(baccaratBetView, playerRecord);
        playerArea.setButtonListener(this);
        playerArea.setSendLayout(sendLayout);
        chipsView.setBetView(baccaratBetView);
        // Binds the table model stored under the current max bet, together with the chips to show.
        binding.setModel(AppState.getTableModels().get(AppState.getMaxBet()));
        binding.setChips(AppState.getVisibleChips());
        bindListeners();

        return rootView;
    }

    private void bindListeners() {
        // Each non-null play method is stored before the redraw because onSendToggled reads the
        // field. The observer returns early when playerArea has no last area, so the send layout
        // appears only once a bet area has been used.
        viewModel.playMethod.observe(this, playMethod -> {
            if (playMethod != null) {
                this.playMethod = playMethod;
                baccaratBetView.setPlayMethod(playMethod);
                onSendToggled(bigSmallSelected);
                PutChipArea betArea = playerArea.getLastArea();
                if (betArea == null) {
                    return;
                }
                // 展示投注信息
                showSendLayout();
                switch (betArea.tag) {
                    case "small":
                    case "big":
                    case "bBonus":
                    case "pBonus":
                    case "anyPair":
                        break;
                    case "perfectPair":
                        break;
                }
            }
        });

        // Each click posts the inverse of loadingEvent's current value, flipping it between true
        // and false.
        betButton.setOnClickListener(v-> {
            viewModel.loadingEvent.postValue(!viewModel.loadingEvent.getValue());
        });
    }

    private void findViews() {
        chipsView = (CustomChipsView) rootView.findViewById(R.id.custom_chipview);
        resultView = (BacResultShowView) rootView.findViewById(R.id.result_container);
        bigSmallIcon = (ImageView) rootView.findViewById(R.id.bet_big_small_iv);
        borderBg = (ImageView) rootView.findViewById(R.id.border_bg);
        toggleButton = binding.switchMethodToggle;
        betBgView = (ImageView) rootView.findViewById(R.id.bet_bg);

        sendLayout = (RelativeLayout) rootView.findViewById(R.id.bet_send);
        baccaratBetView = (BaccaratBetView) rootView.findViewById(R.id.bac_bet);
        cancelButton = (ImageButton) rootView.findViewById(R.id.bet_cancel);
        rebetButton = (ImageButton) rootView.findViewById(R.id.bet_rebet);
        commitButton = (ImageButton) rootView.findViewById(R.id.bet_commit);
        hoverView = (BacBetHoverView) rootView.findViewById(R.id.bac_hover);
        baccaratBetView.setHoverAction(hoverView.listener);

        toggleButton.setOnCheckedChangeListener(this);
        // The toggle starts from the choice saved in AppState.tableReady.
        waterEnabled = AppState.tableReady;
        toggleButton.setChecked(waterEnabled);
        betButton = binding.rebetButton;  // 投注按钮
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Only the player's choice is written to AppState, which the else branch of selectLimit
        // and later fragments restore.
        AppState.tableReady = isChecked;
        setWaterEnabled(isChecked);
    }

    /**
     * Changes only the effective state, not AppState, so selectLimit can force it off without
     * losing the saved choice. The bet view and the background are redrawn with the current
     * big/small flag.
     */
    private void setWaterEnabled(boolean isChecked) {
        waterEnabled = isChecked;
        baccaratBetView.setWater(waterEnabled);
        onSendToggled(bigSmallSelected);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void selectLimit(int countdown) {
        super.selectLimit(countdown);
        // Logs limitBean and applies it to the bet view only when it is non-null after the base
        // call.
        Log.i("我的信息", "limitBean22:"+limitBean);
        if (limitBean != null) {
            baccaratBetView.setAllLimit(limitBean);
        }
        this.countdown = countdown;
        // countdown is compared in thousands, e.g. 65000 falls inside the window; 60000 and 70000
        // do not. Forcing the toggle off leaves AppState.tableReady as stored; later calls show the
        // toggle again and restore it.
        if (countdown > 60 * 1000 && countdown < 70 * 1000) {
            binding.switchMethodToggle.setVisibility(View.INVISIBLE);
            setWaterEnabled(false);
        } else {
            binding.switchMethodToggle.setVisibility(View.VISIBLE);
            setWaterEnabled(AppState.tableReady);
        }
    }

    @Override
    public void onBetInfoChanged(BetInfo betInfo) {
        // Applies the given bet info, then commits the controller, calls removeOnce on it and
        // marks the result view as having a bet.
        baccaratBetView.applyBetInfo(betInfo);
        playerArea.commit();
        playerArea.removeOnce();
        resultView.setIsBet(true);
    }

    @Override
    public void toggleChips() {
        Logger.i("baccaratHide", "BaccaratBetFragment hide() width = " + chipsView.getWidth() + "   height = " + chipsView.getHeight());
        // Flips the chips view between VISIBLE and INVISIBLE, so its space in the layout is kept;
        // a GONE view counts as not visible and becomes VISIBLE.
        if (chipsView.getVisibility() == View.VISIBLE) {
            chipsView.setVisibility(View.INVISIBLE);
        } else {
            chipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Deprecated
    public void onStateChanged(boolean state) {
        // Records that this older callback was used, then behaves exactly like onSendToggled.
        hasLegacyCall = true;
        onSendToggled(state);
    }


    @Override
    public void onSendToggled(boolean state) {
        // Picks one of six backgrounds from playMethod and waterEnabled; for example, Pair with
        // waterEnabled false gives bac_bet_pair_bg2. A null or other play method leaves the
        // background unchanged, but the icon below is still updated.
        if (playMethod == PlayMethod.Classic) {
            if (waterEnabled) {
                betBgView.setBackgroundResource(R.drawable.bac_bet_bg1);
            } else {
                betBgView.setBackgroundResource(R.drawable.bac_bet_bg2);
            }
        } else if (playMethod == PlayMethod.Pair) {
            if (waterEnabled) {
                betBgView.setBackgroundResource(R.drawable.bac_bet_pair_bg1);
            } else {
                betBgView.setBackgroundResource(R.drawable.bac_bet_pair_bg2);
            }
        } else if (playMethod == PlayMethod.Dragon) {
            if (waterEnabled) {
                betBgView.setBackgroundResource(R.drawable.bac_bet_dragon_bg1);
            } else {
                betBgView.setBackgroundResource(R.drawable.bac_bet_dragon_bg2);
            }
        }
        updateBigSmallIcon(state);
    }

    public void updateBigSmallIcon(boolean state) {
        // Stored so later redraws from the toggle or the play method keep the same flag. The gray
        // icon shows only for Classic with state true, and resource 0 clears it in every other
        // case.
        this.bigSmallSelected = state;
        if (playMethod == PlayMethod.Classic && state) {
            bigSmallIcon.setBackgroundResource(R.drawable.bac_big_small_gray);
        } else {
            bigSmallIcon.setBackgroundResource(0);
        }
    }

    public void setPlayMethod(PlayMethod playMethod) {
        // Unlike the LiveData observer, this does not pass the method to baccaratBetView; it only
        // redraws with the stored big/small flag.
        this.playMethod = playMethod;
        onSendToggled(bigSmallSelected);
    }

    public PlayMethod getPlayMethod() {
        return playMethod;
    }

    @Override
    public void onCountdown(int second) {
        // The border is shown for every second, but only 5 sets its drawable, so at 3 or any other
        // value it keeps whatever drawable it last had.
        borderBg.setVisibility(View.VISIBLE);
        switch (second) {
            case 3:
                break;
            case 5:
                borderBg.setBackgroundResource(R.drawable.bac_nanhai_border_bg);
                break;
        }
    }

    @Override
    public void onTableUpdated(PublicBeanProto.Table table) {
        resultView.showResult(table.getResult());
    }

    @Override
    public void resetBetTotals() {
        super.resetBetTotals();
        // After the base reset, the result view drops its bet flag and the bet view clears its
        // totals.
        resultView.setIsBet(false);
        baccaratBetView.resetTotals();
    }

    @Override
    public void undoBet() {
        super.undoBet();
        // After an undo the result view stays in the bet state.
        resultView.setIsBet(true);
    }

    @Override
    public void bindHeader(TextView betLimitTipTv) {
        chipsView.setTipTextView(betLimitTipTv);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the data binding and releases the bet view, then recycles either background
        // bitmap if it was set; each is nulled so a second pass skips it.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        betBgView = null;
        if (baccaratBetView != null) {
            baccaratBetView.release();
            baccaratBetView = null;
        }
        resultView = null;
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
        // Reads the running total straight from the bet view's field.
        return baccaratBetView.totalBet;
    }

}
