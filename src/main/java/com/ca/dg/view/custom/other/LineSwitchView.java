/*
 * Popup of four radio buttons labelled 1 to 4 for picking a line. The layout variant depends on
 * AppState.getSeatIndex(). Selection changes go to the listener given to setLineListerner,
 * setClicked checks a button by zero-based index, and any touch that reaches the view itself hides
 * it.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ca.dg.R;
import com.game.dg.app.AppState;

public class LineSwitchView extends LinearLayout {
    private RadioGroup lineGroup;
    RadioButton line1Button;
    RadioButton line2Button;
    RadioButton line3Button;
    RadioButton line4Button;

    public LineSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View lineSwitchView;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Both layouts are inflated attached to this view, so the lookups on this and on the
        // returned view find the same children.
        if (AppState.getSeatIndex() == 1) {
            lineSwitchView = layoutInflater.inflate(R.layout.line_switch_view2, this,true);
        } else {
            lineSwitchView = layoutInflater.inflate(R.layout.line_switch_view, this,true);
        }
        lineGroup = (RadioGroup) findViewById(R.id.lineGroup);
        line1Button = (RadioButton) lineSwitchView.findViewById(R.id.line1);
        line2Button = (RadioButton) lineSwitchView.findViewById(R.id.line2);
        line3Button = (RadioButton) lineSwitchView.findViewById(R.id.line3);
        line4Button = (RadioButton) lineSwitchView.findViewById(R.id.line4);
        line1Button.setText("1");
        line1Button.setVisibility(View.VISIBLE);
        line2Button.setText("2");
        line2Button.setVisibility(View.VISIBLE);
        line3Button.setText("3");
        line3Button.setVisibility(View.VISIBLE);
        line4Button.setText("4");
        line4Button.setVisibility(View.VISIBLE);
    }
    /**
     * Indexes 0 to 3 map to buttons 1 to 4; any other index changes nothing. Checking a button
     * this way also notifies the group's listener when the checked button changes.
     */
    private void setVideo(int id) {
        switch (id) {
            case 0:
                line1Button.setChecked(true);
                break;
            case 1:
                line2Button.setChecked(true);
                break;
            case 2:
                line3Button.setChecked(true);
                break;
            case 3:
                line4Button.setChecked(true);
                break;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides before default handling, so the first touch the view itself receives closes it.
        this.setVisibility(GONE);
        return super.onTouchEvent(event);
    }
    /**
     * Replaces any earlier listener on the group.
     */
    public void setLineListerner(RadioGroup.OnCheckedChangeListener listerner){
        lineGroup.setOnCheckedChangeListener(listerner);
    }
    public void setClicked(int id){
        setVideo(id);
    }
}
