/*
 * Runs a confirm/cancel dialog with a five-second countdown that picks sure on its own when the
 * count runs out. show resets the state and starts the tick chain; each tick shows the count and
 * schedules the next one a second later. The synchronized waiting flag is set from outside through
 * setPending. The next tick or button press takes the flag and restarts the count at 5 instead of
 * deciding. A press sets finished and a count reaching 0 sets timeUp; after either one, no later
 * tick or press decides again.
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

public class FollowAnchorDialog extends FullScreenDialog {

    private volatile boolean finished = false;
    private volatile boolean timeUp = false;
    private boolean waiting = false;

    /**
     * msg.what carries the seconds left. Example: after show the label reads (5), (4) … (0) one
     * second apart, and onSure runs at (0), about five seconds in.
     */
    private CallbackHandler countdownHandler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            timeText.setText("(" + msg.what + ")");

            // The label is set before this check, so a tick already queued when a button was
            // pressed still shows its number but schedules nothing more.
            if (finished) {
                return false;
            }
            if (msg.what == 0) {
                if (takePending()) {
                    countdownHandler.send(5); // restart the countdown from 5
                    return false;
                }
                // The timeout sets timeUp, not finished, and that alone makes both buttons ignore
                // later presses.
                timeUp = true;
                cancel();
                if (onSure != null) {
                    onSure.run();
                }

            } else {
                if (takePending()) {
                    countdownHandler.send(5);
                    return false;
                }
                countdownHandler.sendDelayed(msg.what - 1, 1000);
            }
            return false;
        }
    });

    private TextView timeText;
    private Button sureButton;
    private Button cancelButton;

    private Runnable onSure;
    private Runnable onCancel;

    public FollowAnchorDialog(Context context, final Runnable onSure, final Runnable onCancel) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_follow_anch);

        sureButton = findViewById(R.id.sure);
        cancelButton = findViewById(R.id.cancel);
        timeText = findViewById(R.id.tv_time);

        setCancelable(false);

        this.onSure = onSure;
        this.onCancel = onCancel;
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeUp || finished) {
                    return;
                }
                if (takePending()) {
                    // Queued ticks are cancelled first so the old chain does not run beside the
                    // restarted one.
                    countdownHandler.cancel(null);
                    countdownHandler.send(5); // restart the countdown from 5
                    return;
                }

                // finished is set before cancel() and the callback, so a tick delivered in between
                // stops without reaching onSure.
                finished = true;
                cancel();
                if (onSure != null) {
                    onSure.run();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeUp || finished) {
                    return;
                }
                if (takePending()) {
                    countdownHandler.cancel(null);
                    countdownHandler.send(5); // restart the countdown from 5
                    return;
                }

                finished = true;
                cancel();
                if (onCancel != null) {
                    onCancel.run();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        finished = false;
        timeUp = false;
        this.setPending(false);
        countdownHandler.cancel(null);
        countdownHandler.send(5);
    }

    /**
     * Reads and clears the flag in one synchronized step, so one setPending(true) causes at most
     * one restart.
     */
    public synchronized boolean takePending() {
        boolean w = waiting;
        if (waiting) {
            waiting = false;
        }

        return w;
    }

    /**
     * Returns true while no button has decided; after a timeout alone it also returns true,
     * because timeUp is not checked.
     */
    public synchronized boolean setPending(boolean w) {
        waiting = w;
        return finished == false;
    }

    /**
     * Drops both callbacks so a later press or timeout runs nothing; it returns the same value as
     * setPending.
     */
    public synchronized boolean clearCallbacks(boolean w) {
        onSure = null;
        onCancel = null;
        return finished == false;
    }

    @Override
    public void cancel() {
        // Exceptions from closing are printed, not rethrown, so the callback calls that follow
        // cancel() in the handlers still run.
        try {
            super.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
