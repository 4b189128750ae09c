/*
 * Feeds a RecyclerView of chat entries from a list of MessageInfo. Each message's getType is used
 * as the view type, which picks one of five layouts and holder classes. onCreateViewHolder
 * inflates the layout through data binding and wraps it in a holder that paints its own rounded
 * background. onBindViewHolder then pushes the message into the holder's binding and, for chat and
 * anchor text, replaces the text with a spannable built from the content. The list is held by
 * reference, so addMessage also grows the list the caller passed in.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.databinding.AnchChatItemAnchMsgBinding;
import com.ca.dg.databinding.AnchChatItemMsgBinding;
import com.ca.dg.databinding.AnchChatItemTipsBinding;
import com.ca.dg.databinding.ChatItemSendGiftBinding;
import com.ca.dg.databinding.WinMsgBinding;
import com.ca.dg.model.MessageInfo;
import com.ca.dg.view.custom.danmu.DanmuTextHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * This is the same object passed to the constructor or to setMessages, and the item count,
     * view types and binding all read it by position.
     */
    private List<MessageInfo> messages;
    private Context context;
    /**
     * Each of these five fields is overwritten every time its layout is inflated, so it holds only
     * the most recent binding; each holder keeps its own.
     */
    private AnchChatItemMsgBinding chatItemBinding;
    private AnchChatItemAnchMsgBinding anchMsgBinding;
    private ChatItemSendGiftBinding giftItemBinding;
    private AnchChatItemTipsBinding tipsBinding;
    private WinMsgBinding winMsgBinding;

    public MessageAdapter(Context context, List<MessageInfo> messages) {
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.context = context;
    }

    /**
     * Swaps the whole list and redraws every row, since no finer change is known.
     */
    public void setMessages(List<MessageInfo> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Inserting at index size and then notifying size - 1 names the new row. For example, a list
     * of 4 gets the item at index 4, and the adapter notifies 4. Being synchronized only keeps two
     * addMessage calls on this adapter from interleaving.
     */
    public synchronized void addMessage(MessageInfo messageInfo) {
        messages.add(messages.size(), messageInfo);
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The message type doubles as the view type, so only rows of the same type reuse each
        // other's holders.
        return messages.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Chat text from oneself and from others shares one layout and one holder class.
        if (type == MessageInfo.Oneself_Chat_Text || type == MessageInfo.Other_Chat_Text) {
            chatItemBinding = DataBindingUtil.inflate(inflater, R.layout.anch_chat_item_msg, parent, false);
            SelfChatHolder holder = new SelfChatHolder(chatItemBinding);
            holder.setBinding(chatItemBinding);
            return holder;
        } else if (type == MessageInfo.Send_Gift_Text) {
            giftItemBinding = DataBindingUtil.inflate(inflater, R.layout.anch_chat_item_send_gift, parent, false);
            GiftHolder holder = new GiftHolder(giftItemBinding);
            holder.setBinding(giftItemBinding);
            return holder;
        } else if (type == MessageInfo.Anch_Chat_Text) {
            anchMsgBinding = DataBindingUtil.inflate(inflater, R.layout.anch_chat_item_anch_msg, parent, false);
            AnchorMsgHolder holder = new AnchorMsgHolder(anchMsgBinding);
            holder.setBinding(anchMsgBinding);
            return holder;
        } else if (type == MessageInfo.Live_Tips_Text) {
            tipsBinding = DataBindingUtil.inflate(inflater, R.layout.anch_chat_item_tips, parent, false);
            TipsHolder holder = new TipsHolder(tipsBinding);
            holder.setBinding(anchMsgBinding);
            return holder;
        } else if (type == MessageInfo.Anch_Win_Text) {
            winMsgBinding = DataBindingUtil.inflate(inflater, R.layout.anch_win_msg, parent, false);
            AnchorVictoryHolder holder = new AnchorVictoryHolder(winMsgBinding);
            holder.setBinding(anchMsgBinding);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelfChatHolder) {
            MessageInfo messageInfo = messages.get(position);
            SelfChatHolder chatHolder = (SelfChatHolder) holder;
            // Passes the message to binding variable id 23. The pending binding changes are then
            // applied at once, so the row is filled in before it is drawn.
            chatHolder.getBinding().setVariable(23, messageInfo);
            chatHolder.getBinding().executePendingBindings();
            // The text is set after the binding has run, so the view ends up showing the spannable
            // that DanmuTextHelper builds from the content.
            chatHolder.text.setText(DanmuTextHelper.buildPhizSpannable(context, messageInfo.getContent()));
        } else if (holder instanceof GiftHolder) {
            GiftHolder giftHolder = (GiftHolder) holder;
            // Gift rows bind only the message; their text is not replaced afterwards.
            giftHolder.getBinding().setVariable(23, messages.get(position));
            giftHolder.getBinding().executePendingBindings();
        } else if (holder instanceof AnchorMsgHolder) {
            MessageInfo messageInfo = messages.get(position);
            AnchorMsgHolder anchorMsgHolder = (AnchorMsgHolder) holder;
            anchorMsgHolder.getBinding().setVariable(23, messageInfo);
            anchorMsgHolder.getBinding().executePendingBindings();
            anchorMsgHolder.text.setText(DanmuTextHelper.buildPhizSpannable(context, messageInfo.getContent()));
        } else if (holder instanceof TipsHolder) {
            // Tip items have nothing to bind.
        } else if (holder instanceof AnchorVictoryHolder) {
            MessageInfo messageInfo = messages.get(position);
            AnchorVictoryHolder anchorVictoryHolder = (AnchorVictoryHolder) holder;
            // Uses the anchor_victory string as a format, with the message content as its
            // argument.
            anchorVictoryHolder.text.setText(String.format(anchorVictoryHolder.text.getResources().getString(R.string.anchor_victory), messageInfo.getContent()));
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class SelfChatHolder extends RecyclerView.ViewHolder {
        protected TextView text;
        /**
         * This is an instance field, so each row gets its own drawable and no background is shared
         * between rows.
         */
        GradientDrawable background = new GradientDrawable();
        private ViewDataBinding binding;

        public SelfChatHolder(AnchChatItemMsgBinding chatItemBinding) {
            super(chatItemBinding.getRoot());
            this.text = chatItemBinding.msgTv;
            // The corner radius is a design height of 18 scaled to the screen by AutoUtils. The
            // ARGB colour has alpha 0x7f, which makes it roughly half-transparent black.
            background.setCornerRadius(AutoUtils.getPercentHeightSize(18));
            background.setColor(0x7f000000);
            background.setShape(GradientDrawable.RECTANGLE);
            chatItemBinding.llRoot.setBackground(background);
            // Applies AutoUtils screen adaptation to the whole row, as each holder here does.
            AutoUtils.auto(chatItemBinding.getRoot(), 2);

        }

        /**
         * Returns null until setBinding is called; onCreateViewHolder calls it right after
         * constructing the holder.
         */
        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }

    public static class GiftHolder extends RecyclerView.ViewHolder {
        GradientDrawable background = new GradientDrawable();
        private ViewDataBinding binding;

        public GiftHolder(ChatItemSendGiftBinding giftItemBinding) {
            super(giftItemBinding.getRoot());

            background.setCornerRadius(AutoUtils.getPercentHeightSize(18));
            // Same rounded shape as the chat rows, but with alpha 0xCC, about 80 percent opaque.
            background.setColor(0xCCAB43DC);
            background.setShape(GradientDrawable.RECTANGLE);
            giftItemBinding.llRoot.setBackground(background);
            AutoUtils.auto(giftItemBinding.getRoot(), 2);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }

    public static class AnchorMsgHolder extends RecyclerView.ViewHolder {
        protected TextView text;
        GradientDrawable background = new GradientDrawable();
        private ViewDataBinding binding;

        public AnchorMsgHolder(AnchChatItemAnchMsgBinding anchMsgBinding) {
            super(anchMsgBinding.getRoot());
            // Keeps tvMsg so that onBindViewHolder can overwrite it with the spannable text.
            this.text = anchMsgBinding.tvMsg;
            background.setCornerRadius(AutoUtils.getPercentHeightSize(18));
            background.setColor(0x7f000000);
            background.setShape(GradientDrawable.RECTANGLE);
            anchMsgBinding.llRoot.setBackground(background);
            AutoUtils.auto(anchMsgBinding.getRoot(), 2);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }

    public static class TipsHolder extends RecyclerView.ViewHolder {
        GradientDrawable background = new GradientDrawable();
        private ViewDataBinding binding;

        public TipsHolder(AnchChatItemTipsBinding tipsBinding) {
            super(tipsBinding.getRoot());
            // Tip rows use a smaller corner radius: 12 design units instead of 18.
            background.setCornerRadius(AutoUtils.getPercentHeightSize(12));
            background.setColor(0x7f000000);
            background.setShape(GradientDrawable.RECTANGLE);
            tipsBinding.llRoot.setBackground(background);
            AutoUtils.auto(tipsBinding.getRoot(), 2);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }

    public static class AnchorVictoryHolder extends RecyclerView.ViewHolder {
        protected TextView text;
        GradientDrawable background = new GradientDrawable();
        private ViewDataBinding binding;

        public AnchorVictoryHolder(WinMsgBinding winMsgBinding) {
            super(winMsgBinding.getRoot());
            // Keeps the message TextView so that onBindViewHolder can write the formatted victory
            // text into it.
            this.text = winMsgBinding.msgText;
            background.setCornerRadius(AutoUtils.getPercentHeightSize(18));
            // Alpha 0xFF makes this background fully opaque, unlike the translucent chat and tip
            // rows; it is set on rootLayout rather than llRoot.
            background.setColor(0xFF279C13);
            background.setShape(GradientDrawable.RECTANGLE);
            winMsgBinding.rootLayout.setBackground(background);
            AutoUtils.auto(winMsgBinding.getRoot(), 2);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }

}
