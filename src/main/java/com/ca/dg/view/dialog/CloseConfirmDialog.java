package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ca.dg.R;

/**
 * Shows a confirmation dialog in which cancel only closes it; the sure button does nothing until
 * setSureListener gives it a listener.
 */
public class CloseConfirmDialog extends FullScreenDialog{

    Button cancelButton, sureButton;

    public CloseConfirmDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_close);
        cancelButton = (Button) findViewById(R.id.cancel);
        sureButton = (Button) findViewById(R.id.sure);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseConfirmDialog.this.cancel();
            }
        });

    }

    public void setSureListener(View.OnClickListener listener) {
        sureButton.setOnClickListener(listener);
    }

}
