/*
 * Two-button mall prompt: the cancel button closes it, and the caller supplies the sure action.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ca.dg.R;

public class MallDialog extends FullScreenDialog {

    Button cancelButton;
    Button sureButton;

    public MallDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_mall);

        cancelButton = findViewById(R.id.cancel);
        sureButton = findViewById(R.id.sure);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * The constructor sets no sure listener, so the sure button does nothing until this is called.
     */
    public void setSureListener(View.OnClickListener listener) {
        sureButton.setOnClickListener(listener);
    }
}
