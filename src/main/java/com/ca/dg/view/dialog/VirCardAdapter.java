/*
 * RecyclerView adapter for a grid of cards to pick from. Each item shows one VirCard's face image,
 * looked up by its poker index. Cards flagged red are drawn as already chosen and cannot be
 * tapped. Tapping any other card passes that VirCard to the ValueCallback given in the
 * constructor. The item count is fixed at 52, so the list passed in must hold at least 52 cards.
 */
package com.ca.dg.view.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.VirCard;
import com.ca.dg.view.other.ValueCallback;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 选择牌-适配器
 */
class VirCardAdapter extends RecyclerView.Adapter<VirCardAdapter.PokerViewHolder> {
    /**
     * Slot 0 holds 0 so that pokerIndex n selects entry n directly; valid indices run 1 to 53, and
     * index 0 gives background resource 0, which removes the background.
     */
    public int[] pokerResIds = new int[]{0,
            R.drawable.pk_1, R.drawable.pk_2, R.drawable.pk_3, R.drawable.pk_4, R.drawable.pk_5, R.drawable.pk_6, R.drawable.pk_7,
            R.drawable.pk_8, R.drawable.pk_9, R.drawable.pk_10, R.drawable.pk_11, R.drawable.pk_12, R.drawable.pk_13, R.drawable.pk_14,
            R.drawable.pk_15, R.drawable.pk_16, R.drawable.pk_17, R.drawable.pk_18, R.drawable.pk_19, R.drawable.pk_20, R.drawable.pk_21,
            R.drawable.pk_22, R.drawable.pk_23, R.drawable.pk_24, R.drawable.pk_25, R.drawable.pk_26, R.drawable.pk_27, R.drawable.pk_28,
            R.drawable.pk_29, R.drawable.pk_30, R.drawable.pk_31, R.drawable.pk_32, R.drawable.pk_33, R.drawable.pk_34, R.drawable.pk_35,
            R.drawable.pk_36, R.drawable.pk_37, R.drawable.pk_38, R.drawable.pk_39, R.drawable.pk_40, R.drawable.pk_41, R.drawable.pk_42,
            R.drawable.pk_43, R.drawable.pk_44, R.drawable.pk_45, R.drawable.pk_46, R.drawable.pk_47, R.drawable.pk_48, R.drawable.pk_49,
            R.drawable.pk_50, R.drawable.pk_51, R.drawable.pk_52, R.drawable.pk_vir_53,
    };


    private ValueCallback<VirCard> callback;
    /**
     * Only the reference is stored, so changes the owner makes to this list show up on the next
     * bind.
     */
    private List<VirCard> cards;//52张正常的牌

    public VirCardAdapter(List<VirCard> cards, ValueCallback<VirCard> callback) {
        this.cards = cards;
        this.callback = callback;
    }

    @Override
    public PokerViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createItemHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(PokerViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // Fixed rather than cards.size(): a shorter list throws IndexOutOfBoundsException on bind,
        // and entries past 52 are never shown.
        return 52;
    }

    public PokerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's XML layout params are not applied here and
        // RecyclerView supplies its default params when adding the view.
        View convertView = View.inflate(parent.getContext(), R.layout.vir_poker_item_select_layout, null);
        return new PokerViewHolder(convertView);
    }

    public void bindItem(PokerViewHolder holder, int position) {
        final VirCard card = cards.get(position);
        // Every branch sets background, visibility and clickability, so a recycled holder does not
        // keep the state of the card it showed before.
        if (card.isRed()) {//已选中
            holder.rootLayout.setBackgroundResource(R.drawable.vir_poker_checked_bg);
            holder.currentText.setVisibility(View.VISIBLE);
            // A listener that a recycled holder still carries from an earlier card stays attached,
            // but with clickable off the view delivers no taps.
            holder.pokerImage.setClickable(false);
        } else {
            holder.currentText.setVisibility(View.GONE);
            holder.rootLayout.setBackgroundResource(0);
            holder.pokerImage.setClickable(true);
            // Setting a listener also makes the view clickable again.
            holder.pokerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The card is captured at bind time, so the tap reports the card that was
                    // bound to this position when the listener was set.
                    callback.onResult(card);
                }
            });
        }
        // Applied in both branches; a pokerIndex outside 0 to 53 throws
        // ArrayIndexOutOfBoundsException here.
        holder.pokerImage.setBackgroundResource(pokerResIds[card.getPokerIndex()]);


    }

    public static class PokerViewHolder extends RecyclerView.ViewHolder {
        public ImageView pokerImage;
        public TextView currentText;
        private FrameLayout rootLayout;

        public PokerViewHolder(View view) {
            super(view);
            AutoUtils.auto(view, 1);
            pokerImage = view.findViewById(R.id.img_poker);
            currentText = view.findViewById(R.id.tv_current);
            rootLayout = view.findViewById(R.id.fl_root);
        }
    }

}
