/*
 * A full-screen settings dialog with two panels, chip settings and other settings, switched by a
 * radio group. Checking a radio button shows the matching panel and hides the one shown before,
 * and the close button cancels the dialog.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.ca.dg.R;
import com.ca.dg.view.custom.other.SetChipView;
import com.ca.dg.view.custom.other.SetOtherView;

public class SettingDialog extends FullScreenDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    ImageButton closeButton;
    RadioGroup rankGroup;
    SetChipView chipView;
    SetOtherView otherView;
    /**
     * Panel that is visible now; null until the first switch, so the panels' starting visibility
     * comes from the layout.
     */
    View currentView;
    public SettingDialog(Context context) {
        super(context,R.style.set_dialog);
        setContentView(R.layout.dialog_set);
        rankGroup = (RadioGroup) findViewById(R.id.group_rank);
        rankGroup.setOnCheckedChangeListener(this);
        closeButton = (ImageButton) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        chipView = (SetChipView) findViewById(R.id.chip_view);
        otherView = (SetOtherView) findViewById(R.id.other_view);
    }

    /**
     * RadioGroup calls onCheckedChanged only when the checked id really changes, so checking the
     * id that is already checked does not switch panels.
     */
    public void checkRankGroup(int id) {
        rankGroup.check(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.cancel();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than these two buttons leave the shown panel as it is.
        switch (checkedId) {
            case R.id.rbtn_set:
                showView(otherView);
                break;
            case R.id.chip_set:
                showView(chipView);
                break;
        }
    }

    private void showView(View view) {
        if (currentView != null) {
            // INVISIBLE hides the old panel but keeps its space in the layout.
            currentView.setVisibility(View.INVISIBLE);
        }
        view.setVisibility(View.VISIBLE);
        currentView = view;
    }

    @Override
    public void show() {
        super.show();
    }
}
