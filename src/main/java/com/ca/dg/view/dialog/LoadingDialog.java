/*
 * Modal loading indicator: a message label beside an image that spins while the dialog is visible.
 * show starts the spin and dismiss stops it. release drops the view references and is meant for
 * when the dialog will not be shown again.
 */
package com.ca.dg.view.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;

public class LoadingDialog extends FullScreenDialog {

    ImageView spinner;
    TextView messageText;
    /**
     * The running rotation, or null after dismiss or before the first show.
     */
    ValueAnimator animator;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_normal);

        spinner = findViewById(R.id.iv);
        messageText = findViewById(R.id.tv);

        messageText.setText(message);
    }


    /**
     * Each show starts a new endless 1-second rotation of the spinner. The animator is kept so that
     * it can be cancelled on the next show or on dismiss.
     */
    @Override public void show() {
        super.show();
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator va = ObjectAnimator.ofFloat(spinner, "rotation", 0f, 360f);
        va.setRepeatMode(ValueAnimator.RESTART);
        va.setRepeatCount(ValueAnimator.INFINITE);
        va.setInterpolator(new LinearInterpolator());
        va.setDuration(1000);
        va.start();
        animator = va;
    }


    @Override public void dismiss() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.dismiss();
    }

    /**
     * Must not be called after release, which sets messageText to null.
     */
    public void setMessage(String message) {
        this.messageText.setText(message);
    }

    /**
     * After this, show and setMessage would fail on the null view references.
     */
    public void release() {
        if (spinner != null) {
            spinner.clearAnimation();
        }
        spinner = null;
        messageText = null;
    }
}
