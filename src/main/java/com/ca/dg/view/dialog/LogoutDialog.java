/*
 * Logout notice whose sure button ends the whole app through ActivityStack.exitProcess.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ca.dg.R;
import com.ca.dg.activity.GameBaseActivity;
import com.game.dg.app.ActivityStack;

public class LogoutDialog extends FullScreenDialog {

    private Button sureButton;

    /**
     * Not cancelable, so back cannot close it. It also stops video on the top activity when that
     * activity is a GameBaseActivity.
     */
    public LogoutDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_logout);
        sureButton = findViewById(R.id.sure);
        this.setCancelable(false);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ActivityStack.getInstance().exitProcess();
            }
        });

        if (ActivityStack.getInstance().getTopActivity() != null
                && ActivityStack.getInstance().getTopActivity() instanceof GameBaseActivity) {
            ((GameBaseActivity) ActivityStack.getInstance().getTopActivity()).stopVideo2();
        }
    }

    /**
     * Unlike the first constructor, this one keeps the default cancelability and leaves any video
     * running.
     */
    public LogoutDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_logout);
        sureButton = findViewById(R.id.sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ActivityStack.getInstance().exitProcess();
            }
        });

    }

}
