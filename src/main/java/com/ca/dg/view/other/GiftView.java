/*
 * Shows a slide-up panel that lists the anchor's commodities in a horizontal list, lets the user
 * pick one, and sends a gift request for it when the reward button is pressed. The selection is
 * held in two places that the code keeps in step: the checkedCommodity field and each commodity's
 * checked flag. Only the two-argument constructor inflates the layout and wires the list and
 * buttons. showPanel and hidePanel slide the content with a translationY animation, and the
 * balance text is set through the updateBalance binding adapter.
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

import com.ca.dg.R;
import com.ca.dg.adapter.BaseBindingAdapter;
import com.ca.dg.app.AppCache;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.databinding.AnchGiftItemBinding;
import com.ca.dg.model.anchor.Commodity;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.util.ToastUtil;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Locale;

/**
 * 礼物控件
 */
public class GiftView extends AutoRelativeLayout {

    /** 礼物列表 */
    private RecyclerView giftList;
    /** 余额 */
    private TextView balanceText;
    /** 奖励按钮 */
    private Button rewardButton;
    /** 遮蔽背景 */
    private View dimView;
    /** 根布局 */
    private View rootView;
    private Commodity checkedCommodity = null;
    private GiftListener listener = null;

    public GiftView(Context context) {
        super(context);
    }

    public GiftView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.anch_gift_view, this, true);
        rewardButton = (Button) rootView.findViewById(R.id.bt_reward);
        giftList = (RecyclerView) rootView.findViewById(R.id.rcv_gift);
        dimView = rootView.findViewById(R.id.fl_root);
        balanceText = (TextView) rootView.findViewById(R.id.tv_balance);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        giftList.setLayoutManager(layoutManager);
        BaseBindingAdapter raffleFromAdapter = new BaseBindingAdapter(R.layout.item_anch_gift) {
            @SuppressWarnings("unchecked")
            @Override
            protected void onBind(ViewDataBinding binding, Object item, final RecyclerView.ViewHolder holder) {
                bindGift((AnchGiftItemBinding) binding, (Commodity) item, holder);
            }

            protected void bindGift(AnchGiftItemBinding binding, final Commodity commodity, final RecyclerView.ViewHolder holder) {
                binding.setCommodity(commodity);
                // While binding, a commodity already flagged checked is adopted only when nothing
                // is selected yet, so an earlier selection is kept.
                if (checkedCommodity == null && commodity.isChecked()) setCheckedCommodity(commodity);
                // A click flags the tapped item and returns if it is already the selection.
                // Otherwise it clears the flag on the previous item and records the new one, so
                // only one commodity stays flagged.
                binding.itemLayout.setOnClickListener(view -> {
                    if (!commodity.isChecked()) commodity.setChecked(true);
                    Commodity checked = getCheckedCommodity();
                    if (checked == commodity) return;
                    if (checked != null) checked.setChecked(false);
                    setCheckedCommodity(commodity);
                });
            }
        };
        giftList.setAdapter(raffleFromAdapter);
        // The default is chosen before the items reach the adapter, so binding finds a selection
        // already in place.
        selectDefaultCommodity();
        raffleFromAdapter.setItems(AppCache.getAnchorInfo().getCommoditys());
        raffleFromAdapter.notifyDataSetChanged();
        dimView.setOnClickListener(view -> hidePanel());
        rewardButton.setOnClickListener(view -> {
            if (checkedCommodity == null) return;
            // The balance must be strictly greater than the price, so an equal balance falls to
            // the toast branch. The toast's second argument scales 421 by screen height over 1500:
            // a 1920 px height gives 538.88, truncated and negated to -538.
            if (AppCache.getUserInfo().getMember().getBalance() > checkedCommodity.getPriceValue()) {
                NetFacade.send(
                        ProtoMessages.createAnchorGift(
                                checkedCommodity.getId(),
                                AppCache.anchorId
                        )
                );
            } else ToastUtil.show(
                    AppCache.appContext.getString(R.string.nobalance),
                    -(int) ((AutoLayoutConifg.getInstance().getScreenHeight() / 1500f) * 421)
            );
        });
    }

    public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Commodity getCheckedCommodity() {
        return checkedCommodity;
    }

    public void setCheckedCommodity(Commodity commodity) {
        checkedCommodity = commodity;
    }

    /** 开启礼物面板 */
    public void showPanel() {
        // Making the dim view clickable lets a tap on it close the panel. The content slides up
        // from a scaled height of 750 to 0 in 400 ms.
        dimView.setClickable(true);
        rootView.setVisibility(VISIBLE);
        ObjectAnimator.ofFloat(
                rootView,
                "translationY",
                AutoUtils.getPercentHeightSize(750),
                0
        ).setDuration(400).start();
    }

    /** 关闭礼物面板 */
    public void hidePanel() {
        // The panel slides down but its visibility is not changed, and the dim view stops taking
        // clicks.
        dimView.setClickable(false);
        ObjectAnimator.ofFloat(
                rootView,
                "translationY",
                0,
                AutoUtils.getPercentHeightSize(750)
        ).setDuration(400).start();
    }

    /** 选择默认选择的礼物 */
    private void selectDefaultCommodity() {
        List<Commodity> commodities = AppCache.getAnchorInfo().getCommoditys();
        // A null or empty list leaves no selection, so the reward button does nothing.
        if (commodities == null || commodities.isEmpty()) return;
        // The loop does not stop at the first flagged item, so if several are flagged, the last
        // one in list order becomes the selection.
        for (Commodity commodity : commodities) if (commodity.isChecked()) setCheckedCommodity(commodity);
        // With nothing flagged, the first commodity is both recorded and flagged checked.
        if (checkedCommodity == null) {
            checkedCommodity = commodities.get(0);
            commodities.get(0).setChecked(true);
        }
    }

    @BindingAdapter("updateBalance")
    public static void bindBalance(GiftView giftView, Double balance) {
        giftView.updateBalance(balance);
    }

    private void updateBalance(Double balance) {
        // The English locale keeps a dot as the decimal separator, and two places are always
        // shown, so 3.5 becomes 3.50.
        balanceText.setText(String.format(Locale.ENGLISH, "%.2f", balance));
    }

    public interface GiftListener {
    }
}
