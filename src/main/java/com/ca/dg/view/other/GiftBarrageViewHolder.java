/*
 * Barrage item holder that shows a message and an optional gift icon. The adapter calls onBind,
 * which hands off to bindData; the gift is looked up by index in the anchor lobby state.
 */
package com.ca.dg.view.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.BarrageData;
import com.ca.dg.model.anchor.Commodity;
import com.ca.dg.netty.NettyConfig;
import com.ca.http.util.ImageLoader;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;

public class GiftBarrageViewHolder extends BarrageAdapter.BarrageViewHolder {
    private TextView contentView;
    private ImageView giftView;
    @Override
    protected void onBind(Object data) {
        // The data is cast to BarrageData, so any other item type throws ClassCastException here.
        bindData((BarrageData) data);
    }

    public GiftBarrageViewHolder(View view) {
        super(view);
        contentView = view.findViewById(R.id.content);
        giftView = view.findViewById(R.id.gift);
    }

    protected void bindData(BarrageData data) {
        contentView.setText(data.getContent());
        // A gift image is loaded only if a commodity exists for the index. Otherwise giftView is
        // cleared.
        Commodity commodity = AppState.getAnchorLobby().getCommodity(data.getGiftIndex());
        if (commodity != null) {
            // The image URL is NettyConfig.apiUrl followed directly by the commodity logo path,
            // loaded with the text view's context.
            ImageLoader.loadImage(NettyConfig.apiUrl + commodity.getLogo(), contentView.getContext(), giftView);
        } else {
            giftView.setImageDrawable(null);
        }
    }
}
