/*
 * Shows a full-screen list of a room's players, ranked by their order in the list. Each show
 * registers for COMMAND_ANCHOR_PLAYER_IN_ROOM and then sends a table query for roomId. The reply
 * reaches onEvent, and loadPlayers parses its payload string into OnlinePlayer objects.
 * loadPlayers then refills the players list and posts to the handler, which tells the adapter to
 * redraw. Dismiss removes the listener that show added, so each show and dismiss form a pair.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.adapter.BaseBindingAdapter;
import com.ca.dg.adapter.SpaceItemDecoration2;
import com.ca.dg.databinding.OnlinePlayerItemBinding;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.anchor.OnlinePlayer;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.netty.command.EventListener;
import com.ca.http.util.CallbackHandler;
import com.ca.http.util.Logger;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnlinePlayerDialog extends FullScreenDialog implements EventListener {

    private RecyclerView playerList;
    private ImageView closeButton;
    private RelativeLayout rootLayout;
    /**
     * The list handed to the adapter in the constructor; loadPlayers clears and refills this same
     * object rather than assigning a new list.
     */
    private List<OnlinePlayer> players = new ArrayList<>();
    private BaseBindingAdapter adapter;
    /**
     * Any message, whatever its what value, only redraws the whole list from the current contents
     * of players.
     */
    CallbackHandler handler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
            return false;
        }
    });

    private int roomId;

    public OnlinePlayerDialog(Context context, int roomId) {
        super(context, R.style.dialog_ret_hot_num);
        this.setContentView(R.layout.dialog_online_player);

        this.closeButton = this.findViewById(R.id.imgv_close);
        this.rootLayout = this.findViewById(R.id.rl_root);
        this.playerList = this.findViewById(R.id.rcy_players);

        this.closeButton.setOnClickListener(view -> dismiss());

        this.roomId = roomId;

        HashMap<String, Integer> dimens = new HashMap<>();
        // Row spacing comes from AutoUtils.getPercentHeightSizeBigger(1) and reaches the
        // decoration under the key top_space.
        dimens.put("top_space", AutoUtils.getPercentHeightSizeBigger(1));

        playerList.addItemDecoration(new SpaceItemDecoration2(dimens));
        playerList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new BaseBindingAdapter(R.layout.anch_online_player_item_layout) {
            @Override
            protected void onBind(ViewDataBinding binding, Object data, RecyclerView.ViewHolder holder) {
                bindPlayer((OnlinePlayerItemBinding) binding, (OnlinePlayer) data, holder);
            }

            protected void bindPlayer(OnlinePlayerItemBinding binding, OnlinePlayer player,
                                         RecyclerView.ViewHolder holder) {
                binding.setPlayer(player);

                // The badge comes from the row's layout position, so rank follows list order.
                // Positions 0, 1 and 2 get the rank_1 to rank_3 drawables with empty text. Any
                // later position shows its 1-based number, e.g. position 5 shows 6.
                final int curPos = holder.getLayoutPosition();
                if (curPos == 0) {
                    binding.rankText.setText("");
                    binding.rankText.setBackgroundResource(R.drawable.anch_rank_1);
                } else if (curPos == 1) {
                    binding.rankText.setText("");
                    binding.rankText.setBackgroundResource(R.drawable.anch_rank_2);
                } else if (curPos == 2) {
                    binding.rankText.setText("");
                    binding.rankText.setBackgroundResource(R.drawable.anch_rank_3);
                } else {
                    binding.rankText.setText(String.valueOf(curPos + 1));
                    // The background must be cleared because RecyclerView reuses item views; a row
                    // that last showed a top-three drawable would otherwise keep it.
                    binding.rankText.setBackground(null);
                }

                binding.rankText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        System.out.println(1);
                    }
                });
            }
        };
        playerList.setAdapter(adapter);
        adapter.setItems(players);
    }

    /**
     * The parsed players replace the existing ones.
     */
    public void loadPlayers(String object) {
        Logger.i("onlineanch", object);
        // The payload is a JSON array, and each element maps onto one OnlinePlayer.
        final List<OnlinePlayer> players = JSON.parseArray(object, OnlinePlayer.class);
        this.players.clear();
        this.players.addAll(players);
        // The adapter refresh is posted through the handler rather than done here, because this
        // method runs from onEvent.
        handler.sendMessage(0);
    }

    @Override
    public void show() {
        super.show();

        // The listener is added after the dialog is shown and before the query goes out, so the
        // reply to that query can reach onEvent.
        EventCenter.addListener(this, "COMMAND_ANCHOR_PLAYER_IN_ROOM");
        NetFacade.sendMessage(ProtoMessages.buildTableQuery(roomId));

    }

    @Override
    public void onEvent(String event, int roomId, int tableId, Object data) {
        // The data is cast without checking the event name, since this is the only event the
        // dialog registers for.
        PublicBeanProto.PublicBean bean = (PublicBeanProto.PublicBean) data;
        loadPlayers(bean.getObject());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventCenter.removeListener(this, "COMMAND_ANCHOR_PLAYER_IN_ROOM");
    }
}
