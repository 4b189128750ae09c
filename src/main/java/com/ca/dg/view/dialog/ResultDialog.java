/*
 * Dialog that counts down from 3 after it is shown and closes either when the count reaches 0 or
 * when confirm is tapped, running the given callback on that path. The countdown is a chain of
 * messages on a CallbackHandler: each message's what is the seconds left, which is shown in the
 * time text, and each message schedules the next one a second later. The confirmed and timedOut
 * flags keep the two paths from both running the callback.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.http.util.CallbackHandler;

/**
 * 倒计时结束或点击确定后关闭, 并执行回调
 */

public class ResultDialog extends FullScreenDialog {


    private TextView timeText;

    private Button sureButton;

    private boolean confirmed = false;
    private boolean timedOut = false;


    private Runnable dismissAction;
    private CallbackHandler handler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The text is updated before the confirmed check, so a tick already pending after
            // confirm still changes the number once; the chain then stops because no further tick
            // is sent.
            timeText.setText("(" + msg.what + ")");
            if (confirmed) return false;
            if (msg.what == 0) {
                timedOut = true;
                dismiss();
                // The callback runs after dismiss, and the reference is cleared afterwards.
                dismissAction.run();
                dismissAction = null;
            } else {
                handler.sendMessageDelayed(msg.what - 1, 1000);
            }
            return false;
        }
    });


    public ResultDialog(Context context, final Runnable callback) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_out_anch_room);
        sureButton = findViewById(R.id.sure);
        timeText = findViewById(R.id.tv_time);
        // Back key and outside touches cannot close it, so only the countdown or the confirm
        // button ends the dialog.
        setCancelable(false);


        dismissAction = callback;
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timedOut || confirmed) {
                    return;
                }
                confirmed = true;
                dismiss();
                callback.run();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The first tick carries count 3, and each tick sends count minus one a second later, so
        // the text reads (3), (2), (1), (0) and the dialog closes about three seconds after
        // showing.
        handler.sendMessage(3);
    }
}
