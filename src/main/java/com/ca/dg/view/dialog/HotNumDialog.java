/*
 * Full-screen dialog that holds a RoulleteHotNum view and a cancel button. The owner passes a list
 * of integers to setData, which hands it to that view. The cancel button closes the dialog.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.ca.dg.R;
import com.ca.dg.view.custom.other.RoulleteHotNum;

import java.util.ArrayList;

public class HotNumDialog extends FullScreenDialog {
    RoulleteHotNum hotNumView;
    ImageButton cancelBtn;

    public HotNumDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_ret_hot_num);

        hotNumView = (RoulleteHotNum) findViewById(R.id.ret_hot_num);
        cancelBtn = (ImageButton) findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotNumDialog.this.cancel();
            }
        });
    }

    public void setData(ArrayList<Integer> data) {
        // A null or empty list is ignored, so the view keeps whatever data it last received.
        if(data == null || data.size() <=0) return;

        hotNumView.setDatas(data);
    }
}
