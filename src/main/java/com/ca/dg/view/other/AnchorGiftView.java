/*
 * Shows a slide-up panel listing gift commodities from the app's anchor lobby, lets the user pick
 * one, and sends an anchor gift request for it when the reward button is pressed. Only the
 * two-argument constructor inflates the layout, builds the horizontal list adapter, loads the
 * commodities and wires the click handlers; the other constructors leave every view field null.
 * The selection lives in checkedCommodity and is mirrored by each Commodity's checked flag, which
 * item taps update by unchecking the previous choice. The balance label is filled through a data
 * binding adapter.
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
import com.ca.dg.databinding.AnchGiftItemBinding;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.ca.dg.model.anchor.Commodity;
import com.ca.http.util.ToastUtil;
import com.game.dg.app.AppState;
import com.ca.dg.netty.NetFacade;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Locale;

public class AnchorGiftView extends AutoRelativeLayout {

    private View rootView;
    private RecyclerView giftList;
    private Button rewardButton;
    private View rootLayout;

    private TextView balanceText;

    /**
     * The gift the reward button sends; it stays null until loadCommodities, a row bind or a tap
     * sets it, and the reward click returns early while it is null.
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

    /**
     * Set by loadCommodities to the list the anchor lobby returns, so it may be null or empty.
     */
    List<Commodity> commodities = null;

    public AnchorGiftView(Context context) {
        super(context);
    }

    public AnchorGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate returns this view, so show and hide animate and reveal
        // the whole panel.
        rootView = LayoutInflater.from(context).inflate(R.layout.anch_gift_view, this, true);

        rewardButton = (Button) rootView.findViewById(R.id.bt_reward);
        giftList = (RecyclerView) rootView.findViewById(R.id.rcv_gift);
        rootLayout = rootView.findViewById(R.id.fl_root);

        balanceText = (TextView) rootView.findViewById(R.id.tv_balance);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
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
                // A row's checked flag is adopted only while nothing is selected, so a choice made
                // by loadCommodities or by a tap survives rows being rebound.
                if (checkedCommodity == null && commodity.isChecked())
                {
                    setCheckedCommodity(commodity);

                }

                // Marks the tapped row checked, then clears the old selection's flag only when a
                // different item was selected, so tapping the current choice changes nothing.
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

        // Must run before setItems because it fills commodities and picks the default selection.
        loadCommodities();
        adapter.setItems(commodities);
        adapter.notifyDataSetChanged();

        // Tapping the backdrop hides the panel; show makes this layout clickable again and hide
        // turns that off.
        rootLayout.setOnClickListener((v) -> {
            hide();
        });

        rewardButton.setOnClickListener((v) -> {
            if (checkedCommodity == null) {
                return;
            }
            // The balance must be at least the price: a balance of 10.00 with a price of 10 still
            // sends the gift, and the current AppState.chipCount goes with the commodity id.
            if (AppState.getMemberInit().getMember().getBalance() >= checkedCommodity.getPriceValue()) {
                NetFacade.send(ProtoMessages.createAnchorGift(checkedCommodity.getId(), AppState.chipCount));
            }
            else
            {
                // The toast is raised by screen height / 1500 * 421, for example 1080 / 1500 * 421
                // = 303.12, which gives an offset of -303.
                ToastUtil.showMessageWithOffset(AppState.resources.getString(R.string.nobalance),
                        -(int) (AutoLayoutConifg.getInstance().getScreenHeight() / 1500.0F * 421.0F));
            }
        });
    }


    public AnchorGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // slides the panel up from below the screen
    public void show(){
        rootLayout.setClickable(true);
        // Visibility is set here because hide only moves the panel away and never hides it.
        rootView.setVisibility(VISIBLE);
        ObjectAnimator.ofFloat(rootView, "translationY", AutoUtils.getPercentHeightSize(750), 0).setDuration(400).start();
    }

    public void hide(){
        rootLayout.setClickable(false);
        // Slides from 0 back down by getPercentHeightSize(750) over 400 ms; the view stays VISIBLE
        // and is only moved away.
        ObjectAnimator.ofFloat(rootView,"translationY",0, AutoUtils.getPercentHeightSize(750)).setDuration(400).start();
    }

    public interface OnCommoditySelectedListener {
        void onCommoditySelected(Commodity checkedCommodity);
    }


    /**
     * Selects the last item whose checked flag is set; if none is set, the first item becomes the
     * selection and is flagged. A null or empty list returns early and leaves the selection as it
     * was.
     */
    private void loadCommodities()
    {
        commodities = AppState.getAnchorLobby().getCommoditys();
        if (commodities == null || commodities.isEmpty())
        {
            return;
        }

        for (Commodity commodity : commodities) {
            if (commodity.isChecked())
            {
                setCheckedCommodity(commodity);
            }
        }

        if (checkedCommodity == null)
        {
            checkedCommodity = commodities.get(0);
            commodities.get(0).setChecked(true);
        }
    }

    /**
     * Called by data binding for the updateBalance attribute on this view.
     */
    @BindingAdapter({"updateBalance"})
     public static void bindBalance(AnchorGiftView view, Double balance) {
        view.showBalance(balance);
     }


    private void showBalance(Double balance)
    {
        // Two decimals in the English locale so the separator is always a dot, for example 12.5
        // becomes "12.50".
        balanceText.setText(String.format(Locale.ENGLISH, "%.2f", balance));
    }



}
