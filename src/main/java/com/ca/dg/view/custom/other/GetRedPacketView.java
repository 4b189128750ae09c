/*
 * Shows one cash-gift notice with the sender's name and message, and on the first tap sends a
 * network message built from the gift id.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.ca.dg.model.CashGiftNotice;
import com.ca.dg.netty.NetFacade;

public class GetRedPacketView extends RelativeLayout implements View.OnClickListener {

    View root;
    private TextView userNameView;
    private TextView messageView;
    private String cashGiftId;
    private String sender;
    boolean clicked;

    public GetRedPacketView(Context context, CashGiftNotice cashGiftNotice) {
        super(context, null);
        root = LayoutInflater.from(context).inflate(R.layout.custom_get_red_packet, this, false);
        userNameView = root.findViewById(R.id.user_name);
        messageView = root.findViewById(R.id.message);
        if (cashGiftNotice.getUsername() != null) {
            // Adds a full-width colon after the username; a null name or message leaves the
            // layout's text in place.
            userNameView.setText(cashGiftNotice.getUsername()+"：");
        }
        if (cashGiftNotice.getMessage() != null) {
            messageView.setText(cashGiftNotice.getMessage());

        }
        this.setOnClickListener(this);
        this.addView(root);
        this.cashGiftId = cashGiftNotice.getCashGiftId();
    }

    @Override
    public void onClick(View view) {
        // clicked makes each view instance send the message at most once, however often it is
        // tapped.
        if (!clicked) {
            NetFacade.sendMessage(ProtoMessages.buildGameResult(1, cashGiftId));
            clicked = true;
        }
    }
}
