/*
 * Shows a slide-up panel for sending a gift to the dealer of the current table, offering at most
 * the first six lobby commodities with fixed left spacing between them. Only the two-argument
 * constructor inflates the layout, adds the spacing decoration, loads the commodities into the
 * adapter and wires the click handlers. Selection is kept in checkedCommodity and mirrored by each
 * Commodity's checked flag, which item taps update by clearing the previous choice. The reward
 * button sends a dealer gift for the table keyed by AppState.maxBet, and a data binding adapter
 * fills the balance label.
 */
package com.ca.dg.view.other;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ca.dg.adapter.BaseBindingAdapter;
import com.ca.dg.adapter.SpaceItemDecoration2;
import com.ca.dg.databinding.AnchGiftItemBinding;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.ca.dg.model.anchor.Commodity;
import com.ca.http.util.ToastUtil;
import com.game.dg.app.AppState;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CroupierGiftView extends AutoRelativeLayout {

    private View rootView;
    private RecyclerView giftList;
    private Button rewardButton;
    private View rootLayout;

    private TextView balanceText;

    /**
     * The gift the reward button sends; the reward click does nothing while it is null.
     */
    private Commodity checkedCommodity = null;

    private OnCommoditySelectedListener listener = null;

    public Commodity getCheckedCommodity()
    {
        return checkedCommodity;
    }

    public void setCheckedCommodity(Commodity value){
        checkedCommodity = value;

    }

    List<Commodity> commodities = null;

    public CroupierGiftView(Context context) {
        super(context);
    }

    public CroupierGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.anch_croupier_gift_view, this, true);


        rewardButton = (Button) rootView.findViewById(R.id.bt_reward);
        giftList = (RecyclerView) rootView.findViewById(R.id.rcv_gift);
        rootLayout = rootView.findViewById(R.id.fl_root);

        balanceText = (TextView) rootView.findViewById(R.id.tv_balance);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        HashMap<String,Integer> params = new HashMap<>();
        // Passes a left spacing of getPercentHeightSizeBigger(17) to the item decoration under the
        // "left_space" key.
        params.put("left_space",(AutoUtils.getPercentHeightSizeBigger(17)));
        SpaceItemDecoration2 spaceItemDecoration = new SpaceItemDecoration2(params);
        ((RecyclerView)rootView.findViewById(R.id.rcv_gift)).addItemDecoration(spaceItemDecoration);
        giftList.setLayoutManager(manager);

        final BaseBindingAdapter adapter = new BaseBindingAdapter(R.layout.item_anch_gift) {
            @Override
            protected void onBind(ViewDataBinding databinding, Object data, RecyclerView.ViewHolder holder) {
                final Commodity commodity = (Commodity) data;
                AnchGiftItemBinding itemBinding = (AnchGiftItemBinding) databinding;
                bindCommodity(itemBinding, commodity, holder);
            }

            protected void bindCommodity(final AnchGiftItemBinding itemBinding, final Commodity commodity, final RecyclerView.ViewHolder holder) {
                itemBinding.setCommodity(commodity);
                // A row's checked flag is adopted only while nothing is selected, so an earlier
                // choice is kept on rebind.
                if (checkedCommodity == null && commodity.isChecked())
                {
                    setCheckedCommodity(commodity);
                }

                // Flags the tapped row, then clears the flag of a different previous selection and
                // makes the tapped item the selection.
                itemBinding.itemLayout.setOnClickListener((v) -> {
                    if (!commodity.isChecked())
                    {
                        commodity.setChecked(true);
                    }

                    Commodity checkedCommodity = getCheckedCommodity();

                    // uncheck the previous selection and remember the new one
                    if (checkedCommodity != commodity) {
                        if (checkedCommodity != null) {
                            checkedCommodity.setChecked(false);
                        }
                        setCheckedCommodity(commodity);
                    }
                });
            }
        };
        giftList.setAdapter(adapter);

        loadCommodities();
        // After loadCommodities the list holds either no items or exactly six.
        if (commodities != null) {
            adapter.setItems(commodities);
            adapter.notifyDataSetChanged();
        }

        rootLayout.setOnClickListener((v) -> {
            hide();
        });


        rewardButton.setOnClickListener((v) -> {
            if (checkedCommodity == null) {
                return;
            }
            // The balance must strictly exceed the price, so a balance of 10 with a price of 10
            // shows the no-balance toast instead of sending.
            if (AppState.getMemberInit().getMember().getBalance() > checkedCommodity.getPriceValue()) {
                // The dealer id comes from the table model stored under AppState.maxBet, and that
                // same key is sent with the gift.
                NetFacade.send(ProtoMessages.createDealerGift(checkedCommodity,
                        AppState.getTableModels().get(AppState.maxBet).getDealer().getId(), AppState.maxBet));

            }
            else
            {
                // Unlike the anchor panel, this toast is shown at its default position.
                ToastUtil.showMessage(AppState.resources.getString(R.string.nobalance));
            }
        });
    }


    public CroupierGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // slides the panel up from below the screen
    public void show(){
        // Re-enables tap-to-hide and slides the panel from getPercentHeightSize(750) to 0 over 400 ms.
        rootLayout.setClickable(true);
        rootView.setVisibility(VISIBLE);
        ObjectAnimator.ofFloat(rootView, "translationY", AutoUtils.getPercentHeightSize(750), 0).setDuration(400).start();
    }

    public void hide(){
        // Disables the backdrop click, then slides the panel down by getPercentHeightSize(750)
        // over 400 ms without changing its visibility.
        rootLayout.setClickable(false);
        ObjectAnimator.ofFloat(rootView,"translationY",0, AutoUtils.getPercentHeightSize(750)).setDuration(400).start();
    }

    public interface OnCommoditySelectedListener {
        void onCommoditySelected(Commodity checkedCommodity);
    }


    // only the first six commodities are offered; the rest are unchecked
    private void loadCommodities()
    {
        // A fresh empty list on each call, so the panel shows nothing when the lobby or its list
        // is null or has fewer than six items.
        commodities = new ArrayList<>();
        if (AppState.getAnchorLobby() == null
                || AppState.getAnchorLobby().getCommoditys() == null)
        {
            return;
        }
        List<Commodity> commodities_s = AppState.getAnchorLobby().getCommoditys();
       // With fewer than six commodities nothing is added and no selection is made here.
       if (commodities_s != null && commodities_s.size()>= 6) {
            commodities.addAll(commodities_s.subList(0, 6));
            // The last checked item among the first six becomes the selection.
            for (Commodity commodity : commodities) {
                if (commodity.isChecked()) {
                    setCheckedCommodity(commodity);
                    checkedCommodity = commodity;
                }
            }
            // This keeps a checked flag from staying on an item the panel never shows. For
            // example, with eight commodities and only the seventh checked, its flag is cleared
            // and the first item is then selected.
            for (int i = 6; i < commodities_s.size(); i++) {
                commodities_s.get(i).setChecked(false);
            }

            // Falls back to the first of the six when none of them was checked.
            if (checkedCommodity == null) {
                checkedCommodity = commodities.get(0);
                commodities.get(0).setChecked(true);
            }
        }
    }

    @BindingAdapter({"updateBalance"})
    public static void bindBalance(CroupierGiftView view, Double balance) {
        view.showBalance(balance);
    }


    private void showBalance(Double balance)
    {
        // Two decimals in the English locale so the separator is always a dot, for example 3
        // becomes "3.00".
        balanceText.setText(String.format(Locale.ENGLISH, "%.2f", balance));
    }



}
