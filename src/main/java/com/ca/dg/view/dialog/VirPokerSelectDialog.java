/*
 * Lets the user pick one card from a 13-column grid. The constructor registers for
 * COMMAND_QUERY_POKER52 and sends the buildShoeInfo request for the type and the indexed card's
 * indexInBoot. onEvent turns the reply's string list into VirCard objects, using the red card and
 * the indexed card where their two-character codes match, then posts message 1. The handler builds
 * the adapter with a callback that passes the picked card to the caller's listener, unregisters
 * and dismisses. Cancelling without a pick also unregisters.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;

import com.ca.dg.R;
import com.ca.dg.adapter.GridSpaceItemDecoration;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.VirCard;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.netty.command.EventListener;
import com.ca.http.util.CallbackHandler;
import com.ca.dg.view.other.ValueCallback;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class VirPokerSelectDialog extends FullScreenDialog implements EventListener {
    private ImageButton cancelButton;
    private RecyclerView cardList;
    /**
     * The card whose two-character code marks which entry is shown as red.
     */
    private VirCard redCard;
    /**
     * The card the request is made for; its indexInBoot is sent in the query and copied to the
     * matching entry.
     */
    private VirCard indexedCard;
    String[] commands = new String[]{"COMMAND_QUERY_POKER52"};
    private List<VirCard> cards;
    private VirCardAdapter adapter;
    private ValueCallback listener;
    /**
     * Runs the adapter setup apart from onEvent; message 1 is the only case handled.
     */
    private CallbackHandler handler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //设置数据
                    ValueCallback listeners = new ValueCallback<VirCard>() {
                        @Override
                        public void onResult(VirCard data) {
                            listener.onResult(data);
                            EventCenter.removeListener(VirPokerSelectDialog.this, commands);
                            dismiss();
                        }
                    };
                    adapter = new VirCardAdapter(cards, listeners);
                    cardList.setAdapter(adapter);
                    break;
            }
            return false;
        }

    });

    public VirPokerSelectDialog(Context context, int type, VirCard indexedCard, VirCard redCard, ValueCallback listener) {
        super(context, R.style.dialog_ret_hot_num);
        this.setContentView(R.layout.dialog_vir_poker_select);
        this.redCard = redCard;
        this.indexedCard = indexedCard;
        this.listener = listener;
        this.cancelButton = (ImageButton) this.findViewById(R.id.cancle);
        this.cardList = (RecyclerView) this.findViewById(R.id.list);
        this.cancelButton.setOnClickListener((view) -> {
            cancel();
        });
        // Item spacing uses 8 and 7 percent of screen width through AutoUtils, and the column
        // count matches the layout manager's 13 spans.
        cardList.addItemDecoration(new GridSpaceItemDecoration(13, AutoUtils.getPercentWidthSize(8), AutoUtils.getPercentWidthSize(7)));
        cardList.setLayoutManager(new GridLayoutManager(getContext(), 13));

        EventCenter.addListener(this, commands);
        NetFacade.sendMessage(ProtoMessages.buildShoeInfo(type, indexedCard.getIndexInBoot()));
    }

    @Override
    public void onEvent(String event, int roomId, int tableId, Object data) {
        switch (event) {
            case "COMMAND_QUERY_POKER52":
                // Only the first reply builds the list; any later reply is ignored so the adapter
                // is not rebuilt.
                if (cards != null) {
                    return;
                }
                // Each code is the first two characters of a value. Both values need at least six
                // characters, because charAt(5) is read below.
                String redCode = redCard.getOriValue().substring(0, 2);
                String indexedCode = indexedCard.getOriValue().substring(0, 2);

                PublicBeanProto.PublicBean bean = (PublicBeanProto.PublicBean) data;
                int count = bean.getListCount();
                cards = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    String temp = bean.getList(i);
                    VirCard newCard = new VirCard();
                    // Red is checked before indexed, so a server entry that matches both codes
                    // becomes the red card and gets no indexInBoot.
                    if (temp.startsWith(redCode)) {
                        // When the sixth character is '-', characters 2 to 4 are dropped: the
                        // first two characters are joined to everything from index 5. For example,
                        // a 10-character value becomes a 7-character one.
                        if (redCard.getOriValue().charAt(5) == '-') {
                            String newstr = redCard.getOriValue().substring(0, 2) + redCard.getOriValue().substring(5);
                            newCard.setOriValueWithOutIndex(newstr);
                        } else {
                            newCard.setOriValueWithOutIndex(redCard.getOriValue());
                        }
                        newCard.setRed(true);
                    } else if (temp.startsWith(indexedCode)) {
                        if (indexedCard.getOriValue().charAt(5) == '-') {
                            String newstr = indexedCard.getOriValue().substring(0, 2) + indexedCard.getOriValue().substring(5);
                            newCard.setOriValueWithOutIndex(newstr);
                            newCard.setIndexInBoot(indexedCard.getIndexInBoot());
                        } else {
                            newCard.setOriValueWithOutIndex(indexedCard.getOriValue());
                            newCard.setIndexInBoot(indexedCard.getIndexInBoot());
                        }
                    } else {
                        // Entries that match neither code keep the server string unchanged.
                        newCard.setOriValueWithOutIndex(temp);
                    }
                    cards.add(newCard);
                }
                // Message 1 is posted only once cards is complete, so the handler never sees a
                // partial list.
                handler.sendMessage(1);
                break;

        }
    }

    @Override
    public void cancel() {
        // Removing the listener here covers the case where the dialog closes without a pick.
        EventCenter.removeListener(this, commands);
        super.cancel();
    }


}
