/*
 * RecyclerView adapter listing one seat's cards as a grid of numbered slots. Each slot shows the
 * card's index in the boot as a three-digit number. Red cards get a fixed red image and hide the
 * number and tip. Other cards show their face image when open or a fixed image when not, and
 * tapping their light view opens a CheckVirPokerDialog for that seat and card index. The item
 * count comes from the caller rather than from the list size, and the last dialog opened is kept
 * for the owner to reach through getDialog.
 */
package com.ca.dg.view.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.VirCard;
import com.ca.http.util.Logger;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 牌列表-适配器
 */
class VirPokerAdapter extends RecyclerView.Adapter<VirPokerAdapter.PokerViewHolder> {
    /**
     * Slot 0 holds 0 so that pokerIndex n selects entry n directly; valid indices run 1 to 53, and
     * entry 53 is the same image drawn for cards that are not open.
     */
    public int[] pokerResIds = new int[]{0,
            R.drawable.pk_vir_1, R.drawable.pk_vir_2, R.drawable.pk_vir_3, R.drawable.pk_vir_4, R.drawable.pk_vir_5, R.drawable.pk_vir_6, R.drawable.pk_vir_7,
            R.drawable.pk_vir_8, R.drawable.pk_vir_9, R.drawable.pk_vir_10, R.drawable.pk_vir_11, R.drawable.pk_vir_12, R.drawable.pk_vir_13, R.drawable.pk_vir_14,
            R.drawable.pk_vir_15, R.drawable.pk_vir_16, R.drawable.pk_vir_17, R.drawable.pk_vir_18, R.drawable.pk_vir_19, R.drawable.pk_vir_20, R.drawable.pk_vir_21,
            R.drawable.pk_vir_22, R.drawable.pk_vir_23, R.drawable.pk_vir_24, R.drawable.pk_vir_25, R.drawable.pk_vir_26, R.drawable.pk_vir_27, R.drawable.pk_vir_28,
            R.drawable.pk_vir_29, R.drawable.pk_vir_30, R.drawable.pk_vir_31, R.drawable.pk_vir_32, R.drawable.pk_vir_33, R.drawable.pk_vir_34, R.drawable.pk_vir_35,
            R.drawable.pk_vir_36, R.drawable.pk_vir_37, R.drawable.pk_vir_38, R.drawable.pk_vir_39, R.drawable.pk_vir_40, R.drawable.pk_vir_41, R.drawable.pk_vir_42,
            R.drawable.pk_vir_43, R.drawable.pk_vir_44, R.drawable.pk_vir_45, R.drawable.pk_vir_46, R.drawable.pk_vir_47, R.drawable.pk_vir_48, R.drawable.pk_vir_49,
            R.drawable.pk_vir_50, R.drawable.pk_vir_51, R.drawable.pk_vir_52, R.drawable.pk_vir_53,
    };


    /**
     * Kept apart from cards.size(); if it exceeds the list size, binding the extra positions
     * throws IndexOutOfBoundsException.
     */
    private int itemCount;
    private int seatIndex;
    private List<VirCard> cards;
    private CheckVirPokerDialog dialog;

    public VirPokerAdapter(int seatIndex, List<VirCard> cards, int virCardListSize) {
        this.seatIndex = seatIndex;
        this.cards = cards;
        this.itemCount = virCardListSize;
    }

    /**
     * The RecyclerView is not notified here; the display changes only once the caller triggers a
     * rebind.
     */
    public void updateItems(List<VirCard> cards, int virCardListSize) {
        if (this.cards != null) {
            this.cards.clear();
            this.cards.addAll(cards);
        }
        this.cards = cards;
        this.itemCount = virCardListSize;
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
        return itemCount;
    }

    public PokerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(parent.getContext(), R.layout.vir_poker_item_layout, null);
        return new PokerViewHolder(convertView);
    }

    public void bindItem(final PokerViewHolder holder, int position) {
        final VirCard card = cards.get(position);
        // Zero-pads to at least three digits: 7 becomes "007", 123 stays "123", and 1234 prints in
        // full.
        holder.seqText.setText(String.format("%03d", card.getIndexInBoot()));
        if (card.isRed()) {//不可以被看
            holder.pokerImage.setBackgroundResource(R.drawable.vir_poker_red);
            holder.tipView.setVisibility(View.GONE);
            // Turning off clickable keeps a listener left from an earlier bind of this recycled
            // holder from firing on a red card.
            holder.lightView.setClickable(false);
            holder.seqText.setVisibility(View.GONE);
        } else {
            holder.seqText.setVisibility(View.VISIBLE);
            holder.pokerImage.setClickable(true);
            // Setting the listener makes lightView clickable again, undoing the red branch for a
            // recycled holder.
            holder.lightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a new dialog and replaces the stored one, so getDialog
                    // returns only the most recent.
                    dialog = new CheckVirPokerDialog(
                            holder.pokerImage.getContext(),
                            seatIndex,
                            card.getIndexInBoot(),
                            true);
                    dialog.show();
                }
            });
            holder.tipView.setVisibility(View.VISIBLE);
            // Open cards show their face from pokerIndex; cards that are not open show the
            // pk_vir_53 image.
            if (card.isOpen()) {
                // For an out-of-range pokerIndex the card is logged, and the image keeps whatever
                // background the recycled holder already had.
                try {
                    holder.pokerImage.setBackgroundResource(pokerResIds[card.getPokerIndex()]);
                } catch (ArrayIndexOutOfBoundsException e) {
                    Logger.i("error poker", card.toString());
                }
            } else {
                holder.pokerImage.setBackgroundResource(R.drawable.pk_vir_53);
            }
        }
    }

    /**
     * Null until a card has been tapped; afterwards returns the latest dialog even once it has
     * been dismissed.
     */
    public CheckVirPokerDialog getDialog() {
        return dialog;
    }

    public static class PokerViewHolder extends RecyclerView.ViewHolder {
        private View tipView, lightView;
        public ImageView pokerImage;
        public TextView seqText;

        public PokerViewHolder(View view) {
            super(view);
            AutoUtils.auto(view, 1);
            seqText = view.findViewById(R.id.tv_seq);
            pokerImage = view.findViewById(R.id.img_poker);
            tipView = view.findViewById(R.id.v_tip);
            lightView = view.findViewById(R.id.v_light);
        }
    }

}
