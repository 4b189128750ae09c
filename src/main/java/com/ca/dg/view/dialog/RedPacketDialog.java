/*
 * Dialog for creating a red packet, with fields for a count and an amount plus cancel, confirm and
 * report buttons, all routed through one onClick. Confirm checks that both fields hold text and
 * shows a prompt on the hosting activity if either is empty; otherwise it closes the dialog.
 * Report opens a RedPacketReportDialog on top, and cancel closes the dialog.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;

/**
 * 创建红包弹框
 */

public class RedPacketDialog extends FullScreenDialog  implements View.OnClickListener {

    /**
     * Kept because onClick casts it to BaseActivity to show prompts, so the dialog must be built
     * with a BaseActivity or the cast throws ClassCastException.
     */
    private Context context;
    private int targetId;

    private EditText numInput;
    private EditText moneyInput;

    private ImageButton cancelButton;
    private Button sureButton;
    private Button reportButton;

    public RedPacketDialog(Context context, int targetId) {
        super(context, R.style.dialog_ret_hot_num);
        // Must run before initDialog, because findViewById searches this layout; without it the
        // lookups return null and setting the listeners throws.
        setContentView(R.layout.dialog_red_packet);

        this.context = context;
        this.targetId = targetId;

        initDialog();
    }

    private void initDialog() {
        numInput = findViewById(R.id.red_num);
        moneyInput = findViewById(R.id.red_money);
        cancelButton = findViewById(R.id.red_cancel);
        sureButton = findViewById(R.id.red_sure);
        reportButton = findViewById(R.id.red_report);

        reportButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.red_sure:
                // Only emptiness is checked, so any text such as a space or "0" passes; count is
                // tested first, so with both empty only the count prompt appears.
                if (numInput.getText().toString().length() <= 0 ) {
                    ((BaseActivity)context).statusHelper.showMessage("请输入红包数");
                    return;
                }
                if (moneyInput.getText().toString().length() <= 0) {
                    ((BaseActivity)context).statusHelper.showMessage("请输入红包金额");
                    return;
                }

                // Once both checks pass the dialog just closes; the entered values are not read
                // here.
                cancel();
                break;
            case R.id.red_report:
                new RedPacketReportDialog(getContext()).show();
                break;
            case R.id.red_cancel:
                cancel();
                break;
        }
    }
}
