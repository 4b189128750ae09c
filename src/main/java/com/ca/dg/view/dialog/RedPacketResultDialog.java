/*
 * Shows the outcome of opening a red packet: two frame animations play while the sender, message
 * and amount are filled in, and the texts and confirm button are made visible 750 ms later.
 * Clicking the confirm button stops both animations and closes the dialog.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.CashGift;

import java.util.Locale;

/**
 * @Title: RedPacketResultDialog
 */
public class RedPacketResultDialog extends FullScreenDialog implements View.OnClickListener {

    TextView sureButton;
    TextView resultText;
    ImageView bgImage;
    ImageView srcImage;
    TextView messageText;
    TextView userNameText;
    AnimationDrawable bgAnimation;
    AnimationDrawable showAnimation;

    public RedPacketResultDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_red_result);
        initViews();
    }

    private void initViews() {
        bgImage = (ImageView) findViewById(R.id.bg);
        srcImage = (ImageView) findViewById(R.id.src);
        sureButton = (TextView) findViewById(R.id.sure);
        resultText = (TextView) findViewById(R.id.result);
        userNameText = (TextView) findViewById(R.id.user_name);
        messageText = (TextView) findViewById(R.id.message);
        showAnimation = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_red_show);
        bgAnimation = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_red_bg);
        bgImage.setImageDrawable(bgAnimation);
        srcImage.setImageDrawable(showAnimation);
        sureButton.setOnClickListener(this);
    }

    /**
     * Calls show before starting the animations. The amount uses two decimals in the English
     * locale, so 3.5 always shows "3.50" with a dot. The new Handler binds to the calling thread's
     * Looper, so this must run on a thread that has one, normally the main thread.
     */
    public void showResult(CashGift cashGift, double money) {
        show();
        showAnimation.start();
        bgAnimation.start();
        userNameText.setText(cashGift.getUserName());
        messageText.setText(cashGift.getMessage());
        resultText.setText(String.format(Locale.ENGLISH, "%.2f", money));
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                sureButton.setVisibility(View.VISIBLE);
                resultText.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                userNameText.setVisibility(View.VISIBLE);
            }
        }, 750);
    }

    /**
     * Only the confirm button has this listener, so any click here ends the dialog.
     */
    @Override
    public void onClick(View v) {
        showAnimation.stop();
        bgAnimation.stop();
        cancel();
    }
}
